/*
 * Checks CollageView through its listener and through pictures saved to disk. twoPhotoCollage()
 * sets up a 400 × 400 view from the first two-slot square template, with a red photo in slot 0 and
 * a blue one in slot 1; Recorder writes each callback into events and the save path into
 * savedPath. save() starts saveCollage and polls until exactly one callback comes back, then
 * decodes the saved file. The tests use touches to drive taps, swaps and pinches, change margins,
 * corners and stickers, and compare colours within a tolerance; one test draws a template
 * thumbnail on its own.
 */
package com.lib.collageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.listener.CollageViewListener;
import com.lib.collageview.sticker.image.ImageSticker;
import com.lib.collageview.sticker.text.TextDefaults;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.custom.collage.SvgImageView;
import elmevik.com.photoblender.model.TemplateModel;
import elmevik.com.photoblender.template.TemplateLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Recorder's callbacks, in order; save() and some tests clear it first.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set only by onSaveSuccess; save() clears it so that a failed save decodes nothing.
     */
    private String savedPath;

    /**
     * A collage of the two-photo template the app loaded at start (two halves side by side), with
     * a red photo in the left slot and a blue one in the right.
     */
    private CollageView twoPhotoCollage() throws Exception {
        // Launching home is what makes TemplateLoader's templates available.
        HomeLauncher.launch();
        TemplateModel model = TemplateLoader.getTemplates(TemplateModel.TYPE_SQUARE, 2).get(0);
        // Pins the template, because the pixel coordinates below assume its two side-by-side
        // halves.
        assertEquals("11/Square/2/square_1.xml", model.getFullPath());
        CollageView view = new CollageView(RuntimeEnvironment.getApplication());
        view.setTypeCollage(17);
        view.setLayoutStyle(model.getSvgItem());
        view.setCollageListener(new Recorder());
        view.loadLayout();
        // Laid out at 400 × 400, so each slot is a 200 × 400 half, and touch coordinates are view
        // pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // Slot indices and paths go in matching order: slot 0 red, slot 1 blue.
        view.setChangedPhotos(new ArrayList<>(Arrays.asList(0, 1)),
                new ArrayList<>(Arrays.asList(photo("red.png", Color.RED), photo("blue.png", Color.BLUE))));
        return view;
    }

    private String photo(String name, int color) throws Exception {
        // 200 × 300, a different shape from a 200 × 400 slot.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private Bitmap save(CollageView view, int width, int height) {
        savedPath = null;
        events.clear();
        view.saveCollage(width, height);
        // Saving finishes later, so this idles the main looper and sleeps 20 ms up to 100 times
        // (about 2 s), and stops at the first callback.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            HomeLauncher.idle();
            SystemClock.sleep(20);
        }
        // Every save must end in exactly one callback, success or failure.
        assertEquals(1, events.size());
        return savedPath == null ? null : BitmapFactory.decodeFile(savedPath);
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may be off by less than 40, to allow for scaling and for blending at the
        // edges; the message shows both colours in hex.
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 40
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void savesEachPhotoInItsSlotAndMarginAndCornersMoveTheEdges() throws Exception {
        CollageView view = twoPhotoCollage();

        // The square collage keeps its shape within the size asked for.
        Bitmap saved = save(view, 600, 300);
        assertEquals("onSaveSuccess", events.get(0));
        assertTrue(new File(savedPath).isFile());
        assertEquals(300, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertColor(Color.RED, saved.getPixel(75, 150));
        assertColor(Color.BLUE, saved.getPixel(225, 150));
        // No margin is set by default, so the red photo reaches the very corner.
        assertColor(Color.RED, saved.getPixel(2, 2));
        assertColor(Color.RED, saved.getPixel(20, 20));

        // The widest margin is 5% of the short side (15 px here), on every side of every slot.
        view.setMargin(0, 0, 100);
        saved = save(view, 600, 300);
        assertColor(Color.WHITE, saved.getPixel(5, 150));
        assertColor(Color.WHITE, saved.getPixel(150, 150));
        assertColor(Color.RED, saved.getPixel(20, 20));
        assertColor(Color.BLUE, saved.getPixel(225, 150));

        // The roundest corners have a radius of 10% of the short side: the slot corner is cut.
        view.setRange(100, 0, 100);
        view.setBackgroundColor(Color.GREEN);
        saved = save(view, 600, 300);
        assertColor(Color.GREEN, saved.getPixel(20, 20));
        assertColor(Color.RED, saved.getPixel(75, 150));
    }

    @Test
    public void dragSwapsPhotosTapsAskForMenusAndFailuresAreReported() throws Exception {
        CollageView view = twoPhotoCollage();

        // A tap on the left slot selects panel 0.
        touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        touch(view, MotionEvent.ACTION_UP, 100, 200);
        // Pressing on the left slot and lifting over the right one swaps photos 0 and 1, after
        // which onPhotoSelected is reported.
        touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        touch(view, MotionEvent.ACTION_MOVE, 200, 200);
        touch(view, MotionEvent.ACTION_UP, 300, 200);
        assertEquals(Arrays.asList("onPanelSelected 0", "onPhotosSwapped 0 1", "onPhotoSelected"), events);
        Bitmap saved = save(view, 400, 400);
        // After the swap, the saved picture has blue on the left and red on the right.
        assertColor(Color.BLUE, saved.getPixel(100, 200));
        assertColor(Color.RED, saved.getPixel(300, 200));

        events.clear();
        // A path with no file behind it makes loading slot 1 fail, which the listener reports.
        view.setChangedPhotos(new ArrayList<>(Arrays.asList(1)), new ArrayList<>(Arrays.asList("/no/such.jpg")));
        // A tap on slot 1 reports menu action 306; a tap at y = 450, below the 400 px view,
        // reports -1.
        touch(view, MotionEvent.ACTION_DOWN, 300, 200);
        touch(view, MotionEvent.ACTION_UP, 300, 200);
        touch(view, MotionEvent.ACTION_DOWN, 200, 450);
        touch(view, MotionEvent.ACTION_UP, 200, 450);
        assertEquals(Arrays.asList("onPhotoLoadFailed 1", "onMenuAction 306", "onMenuAction -1"), events);

        // A width of 0 makes the save fail, which is reported through onSaveFailed.
        save(view, 0, 400);
        assertEquals("onSaveFailed", events.get(0));
    }

    @Test
    public void aPinchThatEndsOverAnotherSlotSwapsNothing() throws Exception {
        CollageView view = twoPhotoCollage();

        // Two fingers on the left photo spread apart; the first lifts, the other over the right slot.
        touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        // Both fingers start on the left photo; the second goes down at x = 150 and spreads to x =
        // 300, over the right slot.
        pinch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150);
        pinch(view, MotionEvent.ACTION_MOVE, 300);
        // The pointer index bits are 0, so the first finger lifts, and only the finger over the
        // right slot is left down.
        pinch(view, MotionEvent.ACTION_POINTER_UP, 300);
        touch(view, MotionEvent.ACTION_UP, 300, 200);
        // A gesture that had two fingers swaps nothing when it ends over another slot; only
        // onPhotoSelected is reported.
        assertEquals(Arrays.asList("onPhotoSelected"), events);
        Bitmap saved = save(view, 400, 400);
        assertColor(Color.RED, saved.getPixel(100, 200));
        assertColor(Color.BLUE, saved.getPixel(300, 200));
    }

    @Test
    public void stickersDrawOverThePhotosAndTapsOnTextAskForItsEditor() throws Exception {
        CollageView view = twoPhotoCollage();
        Bitmap green = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ImageSticker image = new ImageSticker(view);
        image.setBitmap(green);
        view.addSticker(image);
        // (210, 200) is in the blue right half and under the sticker, so the sticker's green is
        // what gets saved there.
        assertColor(Color.GREEN, save(view, 400, 400).getPixel(210, 200));
        image.setOpacity(0);
        // At opacity 0 the sticker draws nothing, and the blue photo shows again.
        assertColor(Color.BLUE, save(view, 400, 400).getPixel(210, 200));

        TextDefaults text = new TextDefaults(view);
        view.addSticker(text);
        text.setText("Hi");
        events.clear();
        // Two taps at the centre, where the text sticker lies over the image sticker.
        for (int i = 0; i < 2; i++) {
            touch(view, MotionEvent.ACTION_DOWN, 200, 200);
            touch(view, MotionEvent.ACTION_UP, 200, 200);
        }
        // Each tap selects sticker 1, the text, and reports menu action 274; the second tap, on
        // the text already current, also asks for its editor.
        assertEquals(Arrays.asList("onStickerChanged 1", "onMenuAction 274",
                "onStickerChanged 1", "onMenuAction 274", "onTextStickerEdit 1"), events);
        assertEquals(text, view.getCurrentSticker());
    }

    @Test
    public void thumbnailDrawsTheTemplateSlots() throws Exception {
        SVGItem item = TemplateLoader.loadSvgItem(RuntimeEnvironment.getApplication(), "11/Circle/1/circle_1.xml");
        SvgImageView thumb = new SvgImageView(RuntimeEnvironment.getApplication());
        thumb.setItem(item);
        thumb.setWidth(100);
        // With an unspecified measure, the height comes out equal to the set width of 100.
        thumb.measure(0, 0);
        thumb.layout(0, 0, thumb.getMeasuredWidth(), thumb.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        thumb.draw(new Canvas(bitmap));
        assertEquals(100, thumb.getMeasuredHeight());
        // The middle falls inside the circle template's slot and is drawn; the corner at (3, 3) is
        // left white.
        assertNotEquals(Color.WHITE, bitmap.getPixel(50, 50));
        assertEquals(Color.WHITE, bitmap.getPixel(3, 3));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        // The event is recycled once the view has handled it, because obtain takes it from a
        // shared pool.
        event.recycle();
    }

    /** The first finger stays at (100, 200), the second is at (x, 200). */
    private static void pinch(View view, int action, float x) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 100 : x;
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private class Recorder implements CollageViewListener {
        @Override
        public void onShowMainMenu() {
        }

        @Override
        public void onPhotoSelected() {
            events.add("onPhotoSelected");
        }

        @Override
        public void onPanelSelected(int index) {
            events.add("onPanelSelected " + index);
        }

        @Override
        public void onPhotosSwapped(int fromIndex, int toIndex) {
            events.add("onPhotosSwapped " + fromIndex + " " + toIndex);
        }

        @Override
        public void onPhotoLoadFailed(int index) {
            events.add("onPhotoLoadFailed " + index);
        }

        @Override
        public void onStickerChanged(int index) {
            events.add("onStickerChanged " + index);
        }

        @Override
        public void onTextStickerEdit(int index) {
            events.add("onTextStickerEdit " + index);
        }

        @Override
        public void onMenuAction(int actionId) {
            events.add("onMenuAction " + actionId);
        }

        @Override
        public void onSaveSuccess(String filePath) {
            // The path is set before the event is added, so it is already there when save() sees a
            // callback.
            savedPath = filePath;
            events.add("onSaveSuccess");
        }

        @Override
        public void onSaveFailed() {
            events.add("onSaveFailed");
        }
    }
}
