/*
 * Robolectric tests that drive the square editor end to end, from the home screen through the
 * gallery pick to the canvas, its panels, tools and save. Each test calls start(), which stores a
 * 300x200 two-colour PNG in the media store, opens square mode and answers the gallery pick,
 * leaving controller, function and square set for the test body. Tests press buttons, call
 * HomeLauncher.idle() before reading results, and inspect the canvas through reflection into the
 * fragment's squareView via render, field and assertBounds. Pixel checks sample by fraction of the
 * bitmap size, so they hold whatever pixel size the square canvas gets.
 */
package elmevik.com.photoblender.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import javax.imageio.ImageIO;

import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.lib_filter.filter.FilterFragment;
import elmevik.com.photoblender.activity.SaveActivity;
import elmevik.com.photoblender.custom.text.CollageView;
import elmevik.com.photoblender.custom.text.StickerLayer;
import elmevik.com.photoblender.custom.text.TextItem;
import elmevik.com.photoblender.editor.fragments.CropFragment;
import elmevik.com.photoblender.editor.fragments.TextEditFragment;
import elmevik.com.photoblender.fragment.AdjustFragment;
import elmevik.com.photoblender.fragment.FlaresFragment;
import elmevik.com.photoblender.fragment.OverlayFragment;
import elmevik.com.photoblender.fragment.SquareFragment;
import elmevik.com.photoblender.sticker2.StickerIconFragment;
import elmevik.com.photoblender.ui.dialog.LoadingDialog;
import elmevik.com.photoblender.util.BitmapUtils;
import elmevik.com.photoblender.util.AppState;

/**
 * Square mode from the home screen: a picked 300x200 photo on a square canvas and its tools.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareFragmentTest {

    /**
     * Fixture colours: in the start photo LEFT fills the left third and RIGHT the rest, so a
     * sampled pixel tells which part of the photo, or of its blur, lands at that point.
     */
    private static final int LEFT = 0xFFD02020;
    private static final int RIGHT = 0xFF2020D0;
    private static final int GREEN = 0xFF20A020;
    private static final int YELLOW = 0xFFE0D020;
    /**
     * Folder that saved images are expected in; set by storage() before each test.
     */
    private File dir;
    /**
     * Kept so recreate() can rebuild the activity; function is replaced then, square is only set
     * by start().
     */
    private ActivityController<FunctionActivity> controller;
    private FunctionActivity function;
    private SquareFragment square;

    @Before
    public void storage() throws Exception {
        // Builds the Pictures subfolder under external storage and hands it to
        // MainActivity.SAVE_DIR, so a saved file's parent can be compared with dir.
        dir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + AppState.FOLDER_NAME);
        MainActivity.SAVE_DIR = dir.getPath();
        // FileProvider keeps a static map read here with a null owner; clearing it stops path data
        // built against one test's storage from carrying into the next.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void thePhotoStandsOnASquareOverItsOwnBlurAndIsSavedSquare() throws Exception {
        start();
        Bitmap canvas = render();
        // The rendered canvas must be square whatever the 3:2 photo is.
        assertEquals(canvas.getWidth(), canvas.getHeight());
        // 300x200 fits the width: the photo's middle band, the blurred photo above and below.
        assertEquals(RIGHT, pixel(canvas, 0.8f, 0.5f));
        // The photo fits the width, so a horizontal fraction maps straight onto the photo: 0.1
        // falls in its left third (x < 100 of 300) and 0.8 in the blue rest.
        assertEquals(LEFT, pixel(canvas, 0.1f, 0.5f));
        // At 5% height the point lies above the photo band, which spans 1/6 to 5/6 of the side, so
        // it samples the blurred copy; near the left edge the red third dominates and near the
        // right edge the blue.
        assertReddish(pixel(canvas, 0.02f, 0.05f));
        assertBluish(pixel(canvas, 0.98f, 0.05f));

        function.findViewById(R.id.btn_square_save).performClick();
        HomeLauncher.idle();
        Intent started = shadowOf(function).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), started.getComponent().getClassName());
        // The save screen is handed the written file's path in the "save_img_file_path" extra; the
        // decoded file is checked to be square with the photo still on it.
        File file = new File(started.getStringExtra("save_img_file_path"));
        assertEquals(dir, file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(RIGHT, pixel(saved, 0.8f, 0.5f));
    }

    @Test
    public void backgroundsGoBehindThePhotoAndAFrameOverIt() throws Exception {
        start();
        // Popular 0: a white background.
        function.findViewById(R.id.btn_square_popular).performClick();
        HomeLauncher.idle();
        // panel() reads whatever fragment sits in the bottom bar, so the button is judged by the
        // fragment it puts there.
        assertTrue(panel() instanceof PopularFragment);
        // Popular entry 0 is expected to paint white behind the photo; the sample at 5% height is
        // above the photo band.
        row(function.findViewById(R.id.recycler_popular), 0).findViewById(R.id.img_popular).performClick();
        assertEquals(Color.WHITE, pixel(render(), 0.5f, 0.05f));
        function.findViewById(R.id.btn_exit_popular).performClick();
        HomeLauncher.idle();

        // Backgrounds: the pattern groups, then the first group's patterns; one tiles behind.
        function.findViewById(R.id.btn_square_bg).performClick();
        HomeLauncher.idle();
        RecyclerView list = function.findViewById(R.id.recycler_square_bg);
        // The list first shows 9 pattern groups; clicking group 1 replaces its contents with that
        // group's 4 patterns, and pattern 2 is then applied.
        assertEquals(9, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.img_bg).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 2).findViewById(R.id.img_bg).performClick();
        Bitmap pattern = BitmapUtils.loadFromAssets(function.getResources(), "pattern1/3.png");
        // Pixel (32, 32) of the asset is compared with the canvas above the photo, while the photo
        // itself still shows blue at its usual point.
        assertEquals(pattern.getPixel(32, 32), pixel(render(), 0.5f, 0.05f));
        assertEquals(RIGHT, pixel(render(), 0.8f, 0.5f));
        // Back shows the groups again, a second back closes the panel.
        function.onBackPressed();
        assertEquals(9, list.getAdapter().getItemCount());
        function.onBackPressed();
        HomeLauncher.idle();
        // After the second back the bottom bar holds no fragment.
        assertEquals(null, panel());

        // Blur: the photo blurred behind it again, at the slider's level.
        function.findViewById(R.id.btn_square_blur).performClick();
        HomeLauncher.idle();
        SquareBlurFragment blur = (SquareBlurFragment) panel();
        SeekBar level = function.findViewById(R.id.square_blur_seekbar);
        // setProgress alone does not end a drag, so the test calls onStopTrackingTouch itself, as
        // a release of the slider would; the level is then read from the static
        // SquareFragment.cascadeCount.
        level.setProgress(40);
        blur.onStopTrackingTouch(level);
        assertEquals(40, SquareFragment.cascadeCount);
        assertReddish(pixel(render(), 0.02f, 0.05f));
        function.findViewById(R.id.btn_exit_square_blur).performClick();
        HomeLauncher.idle();

        // Cascade: layered copies; the count slider sets how many.
        function.findViewById(R.id.btn_square_cascade).performClick();
        HomeLauncher.idle();
        // Entering cascade puts the view in mode 2.
        assertEquals(2, field(squareView(), "mode"));
        ((SeekBar) function.findViewById(R.id.seekbar_scount)).setProgress(1);
        assertEquals(2, field(squareView(), "cascadeNumber"));
        assertEquals(1, AppState.squareCascadeCount);
        function.findViewById(R.id.btn_exit_square_cascade).performClick();
        HomeLauncher.idle();

        // Frames: the chosen square_frame stretched over the photo.
        function.findViewById(R.id.btn_square_frame).performClick();
        HomeLauncher.idle();
        // Frame row 1 is square_frame/2.png; column 1 of the asset is compared with the canvas's
        // left edge at mid-height, where the photo would otherwise show.
        row(function.findViewById(R.id.recycler_square_frame), 1).findViewById(R.id.img_sframe).performClick();
        Bitmap frame = BitmapUtils.loadFromAssets(function.getResources(), "square_frame/2.png");
        assertEquals(frame.getPixel(1, 32), pixel(render(), 0.001f, 0.5f));
    }

    @Test
    public void stickerTextFilterAndToolsWorkOnTheSquare() throws Exception {
        start();
        CollageView layers = function.findViewById(R.id.collageview_square);
        // The plain canvas is kept so the sticker's effect can be shown by a pixel comparison with
        // sameAs.
        Bitmap plain = render();
        function.findViewById(R.id.btn_square_sticker).performClick();
        HomeLauncher.idle();
        // First icon group, then the first grid cell; exactly one layer, a StickerLayer, must
        // result.
        row(function.findViewById(R.id.sticker_rview), 0).findViewById(R.id.btn_icon_sticker).performClick();
        HomeLauncher.idle();
        ((GridView) function.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
        HomeLauncher.idle();
        assertEquals(1, layers.getListItem().size());
        assertTrue(layers.getListItem().get(0) instanceof StickerLayer);
        Bitmap withSticker = render();
        assertFalse(plain.sameAs(withSticker));
        function.onBackPressed();
        HomeLauncher.idle();

        function.findViewById(R.id.btn_square_text).performClick();
        HomeLauncher.idle();
        assertTrue(panel() instanceof TextEditFragment);
        // Opening text adds a TextItem as the second layer, after the sticker, and key presses
        // sent to the collage view type into it.
        assertEquals(2, layers.getListItem().size());
        assertTrue(layers.getListItem().get(1) instanceof TextItem);
        layers.onKeyDown(KeyEvent.KEYCODE_H, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H));
        layers.onKeyDown(KeyEvent.KEYCODE_I, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_I));
        assertEquals("hi", ((TextItem) layers.getListItem().get(1)).getText());
        assertFalse(withSticker.sameAs(render()));
        function.onBackPressed();
        HomeLauncher.idle();

        function.findViewById(R.id.btn_square_filter).performClick();
        HomeLauncher.idle();
        // The filter opens in content_square, not in the bottom bar.
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_square) instanceof FilterFragment);
        function.onBackPressed();
        HomeLauncher.idle();

        // Tools: each opens its tool over the screen; the flare's result becomes the photo.
        int[] buttons = {R.id.img_sadjust, R.id.img_tools_noise, R.id.img_tools_texture, R.id.img_sflare};
        // Buttons and expected fragment classes are paired by index; noise and texture both open
        // an OverlayFragment.
        Class<?>[] tools = {AdjustFragment.class, OverlayFragment.class, OverlayFragment.class, FlaresFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            function.findViewById(R.id.btn_square_tools).performClick();
            HomeLauncher.idle();
            function.findViewById(buttons[i]).performClick();
            HomeLauncher.idle();
            assertTrue(tools[i].isInstance(function.getSupportFragmentManager().findFragmentById(R.id.content_main)));
            // Every tool but the last is popped so the next pass starts from the square screen;
            // the flare tool stays open so its save can be tested.
            if (i < buttons.length - 1) {
                function.getSupportFragmentManager().popBackStack();
                HomeLauncher.idle();
            }
        }
        // The bitmap reference before saving the flare; assertNotSame then shows the result was
        // swapped in as a new object, not drawn into the old one.
        Object before = field(square, "filterBitmap");
        function.findViewById(R.id.btn_flares_save).performClick();
        HomeLauncher.idle();
        assertNotSame(before, field(square, "filterBitmap"));
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof SquareFragment);
    }

    @Test
    public void exitAsksAndLeaves() throws Exception {
        start();
        function.findViewById(R.id.btn_square_exit).performClick();
        // The exit button shows a LoadingDialog carrying the leave yes/no buttons; no keeps the
        // activity, yes finishes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        dialog.findViewById(R.id.btn_leave_no).performClick();
        assertFalse(function.isFinishing());
        function.findViewById(R.id.btn_square_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave_yes).performClick();
        assertTrue(function.isFinishing());
    }

    @Test
    public void aPickedImageIsBlurredBehindAndAGalleryPhotoCroppedBecomesTheBackground() throws Exception {
        start();
        // Blur panel: a tap on the preview picks an image, which is then blurred behind the photo.
        function.findViewById(R.id.btn_square_blur).performClick();
        HomeLauncher.idle();
        function.findViewById(R.id.img_square_preview).performClick();
        // A preview tap starts a chooser for a result, which the test answers with the URI of a
        // freshly inserted green image.
        ShadowActivity.IntentForResult chooser = shadowOf(function).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri green = insert("green.png", 200, 300, GREEN, 1);
        shadowOf(function).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(green));
        HomeLauncher.idle();
        assertEquals(GREEN, pixel(render(), 0.5f, 0.05f));
        function.findViewById(R.id.btn_exit_square_blur).performClick();
        HomeLauncher.idle();

        // Backgrounds, first entry: the gallery, then a square crop of the picked photo tiles
        // behind the photo.
        function.findViewById(R.id.btn_square_bg).performClick();
        HomeLauncher.idle();
        // Background row 0 is the gallery entry rather than a pattern.
        row(function.findViewById(R.id.recycler_square_bg), 0).findViewById(R.id.img_bg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(function).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Modified time 2 is newer than the start photo's 0 and green's 1, so with the newest
        // first the yellow image is the first photo pickFirstPhoto takes.
        insert("yellow.png", 200, 300, YELLOW, 2);
        pickFirstPhoto(pick.intent);
        // The picked photo first goes through a crop screen; its save puts the crop behind the
        // photo while the photo keeps its place.
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.container_main_square) instanceof CropFragment);
        function.findViewById(R.id.btn_save).performClick();
        HomeLauncher.idle();
        assertEquals(YELLOW, pixel(render(), 0.5f, 0.05f));
        assertEquals(RIGHT, pixel(render(), 0.8f, 0.5f));
    }

    @Test
    public void aCropClosesAndTheStickerPanelStillWorksWhenTheSystemRecreatesTheScreen() throws Exception {
        start();
        function.findViewById(R.id.btn_square_bg).performClick();
        HomeLauncher.idle();
        row(function.findViewById(R.id.recycler_square_bg), 0).findViewById(R.id.img_bg).performClick();
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        // No new image is inserted, so the first photo is the start image itself.
        pickFirstPhoto(pick);
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.container_main_square) instanceof CropFragment);
        // After recreation the crop screen is gone from its container while the square screen is
        // restored in content_main.
        recreate();
        assertNull(function.getSupportFragmentManager().findFragmentById(R.id.container_main_square));
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof SquareFragment);

        function.findViewById(R.id.btn_square_sticker).performClick();
        HomeLauncher.idle();
        // Recreated with the sticker panel open; its icon row must still open a
        // StickerIconFragment in content_square.
        recreate();
        row(function.findViewById(R.id.sticker_rview), 0).findViewById(R.id.btn_icon_sticker).performClick();
        HomeLauncher.idle();
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_square) instanceof StickerIconFragment);
    }

    /** The system recreates the screen, as after a configuration change. */
    private void recreate() {
        // Rebuilds the activity through the same controller; function must be reassigned because
        // the old instance is destroyed.
        function = controller.recreate().get();
        HomeLauncher.idle();
    }

    @Test
    public void thePhotoFitsMovesTurnsAndFillsTheSquare() throws Exception {
        start();
        Object view = squareView();
        // viewWidthPx is the square's side and must equal viewHeightPx.
        int side = (int) field(view, "viewWidthPx");
        // Fitting 300x200 to the side gives height side*200/300 = 2/3 side, centred, so the top
        // sits at side/6 and the bottom at 5/6 side.
        assertEquals(side, (int) field(view, "viewHeightPx"));
        // Fit: the whole photo, centred.
        assertBounds(view, 0, side / 6f, side, side * 5 / 6f);

        // A touch on the photo moves it; one outside is not taken.
        View canvas = (View) view;
        // Centre of the square in view coordinates: offsetX/offsetY locate the square inside the
        // view.
        float x = (int) field(view, "offsetX") + side / 2f;
        float y = (int) field(view, "offsetY") + side / 2f;
        assertTrue(canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
        canvas.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 10, y + 20, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 10, y + 20, 0));
        assertBounds(view, 10, side / 6f + 20, side + 10, side * 5 / 6f + 20);
        // A down 2 pixels below the square's top is above the photo, which starts at side/6, so
        // the view declines the touch and returns false.
        assertFalse(canvas.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, x, (int) field(view, "offsetY") + 2, 0)));

        // Original fills the square (the photo's short side on it), a second tap fits it again.
        function.findViewById(R.id.btn_square_original).performClick();
        // Filling puts the short side on the square: height side, width 1.5 side, centred, so it
        // spans -side/4 to 5/4 side.
        assertBounds(view, -side / 4f, 0, side * 5 / 4f, side);
        assertEquals(function.getString(R.string.insquare), ((TextView) function.findViewById(R.id.tv_square)).getText().toString());
        function.findViewById(R.id.btn_square_original).performClick();
        assertBounds(view, 0, side / 6f, side, side * 5 / 6f);

        // Two fingers turn it: within 4 degrees of upright it holds still and shows the guides,
        // further it follows the fingers.
        x = (int) field(view, "offsetX") + side / 2f;
        y = (int) field(view, "offsetY") + side / 2f;
        // The first finger lands at x - 50, where twoFingers puts finger 0 at 0 degrees, so the
        // pointer-down adds a second finger without a jump.
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 50, y, 0));
        // Pointer index 1 is shifted into the action so the down is for the second finger.
        twoFingers(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 0);
        // A 2-degree turn is within the 4-degree hold, so the matrix stays upright and the guides
        // show; at 30 degrees the photo follows and the guides hide.
        twoFingers(canvas, MotionEvent.ACTION_MOVE, x, y, 2);
        assertEquals(0, angle(view), 0.5f);
        assertTrue((boolean) field(view, "showGuide"));
        twoFingers(canvas, MotionEvent.ACTION_MOVE, x, y, 30);
        assertEquals(30, angle(view), 0.5f);
        assertFalse((boolean) field(view, "showGuide"));
        // Two taps, fill then fit, return the photo to the fitted, upright state that the
        // quarter-turn bounds below assume.
        function.findViewById(R.id.btn_square_original).performClick();
        function.findViewById(R.id.btn_square_original).performClick();

        // A quarter turn stands the photo upright around its centre.
        Method transform = view.getClass().getDeclaredMethod("applyTransform", int.class);
        transform.setAccessible(true);
        transform.invoke(view, 2);
        assertBounds(view, side / 6f, 0, side * 5 / 6f, side);

        // A wider background than the square is fitted by its width.
        Bitmap fitted = square.scaleToFit(Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888));
        assertEquals(canvas.getWidth(), fitted.getWidth());
        assertEquals(canvas.getWidth() * 4 / 5, fitted.getHeight());
    }

    @Test
    public void shadowAndBorderWrapThePhotoAndComeOffAgain() throws Exception {
        start();
        // filterBitmap is the photo without decoration; currentBitmap is what shows, and after the
        // second tap of each entry it must be that same object again.
        Bitmap photo = (Bitmap) field(square, "filterBitmap");
        function.findViewById(R.id.btn_square_popular).performClick();
        HomeLauncher.idle();
        RecyclerView list = function.findViewById(R.id.recycler_popular);

        // Border: four nested copies, each inset by a 24th of the side, so the red third grows.
        row(list, 3).findViewById(R.id.img_popular).performClick();
        Bitmap bordered = (Bitmap) field(square, "currentBitmap");
        // x = 106 lies just right of the red third (x < 100) in the photo; after the border the
        // red third is wider and covers it.
        int x = photo.getWidth() / 3 + 6;
        assertEquals(RIGHT, photo.getPixel(x, 100));
        assertEquals(LEFT, bordered.getPixel(x, 100));
        row(list, 3).findViewById(R.id.img_popular).performClick();
        assertSame(photo, field(square, "currentBitmap"));

        // Shadow: the photo shrinks onto a card whose shadow fills the 15-pixel margin.
        row(list, 2).findViewById(R.id.img_popular).performClick();
        Bitmap shadowed = (Bitmap) field(square, "currentBitmap");
        assertEquals(photo.getWidth(), shadowed.getWidth());
        assertEquals(RIGHT, shadowed.getPixel(photo.getWidth() / 2, 100));
        assertNotEquals(LEFT, shadowed.getPixel(5, 100));
        assertEquals(LEFT, shadowed.getPixel(20, 100));
        row(list, 2).findViewById(R.id.img_popular).performClick();
        assertSame(photo, field(square, "currentBitmap"));
    }

    private void start() throws Exception {
        // Colour 0 gives the red-third-and-blue pattern; modified time 0 makes this the oldest
        // image.
        insert("square.png", 300, 200, 0, 0);
        MainActivity home = HomeLauncher.launch();
        home.openSquare();
        // openSquare starts FunctionActivity, which is built from that started intent and set up.
        controller = Robolectric.buildActivity(FunctionActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        function = controller.get();
        // FunctionActivity asks for a photo as soon as it starts; the request is pointed at
        // GalleryActivity explicitly so pickFirstPhoto can build that activity from it.
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        pick.setClass(function, GalleryActivity.class);
        pickFirstPhoto(pick);
        // The square screen is read from content_main only after the pick has been delivered.
        square = (SquareFragment) function.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** The gallery that the pick opened, answered with its first photo. */
    private void pickFirstPhoto(Intent pick) {
        // Built from the same intent the app started, so the gallery sees the app's request
        // extras.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        HomeLauncher.idle();
        // First album, then its first photo; the gallery's result intent is then delivered to
        // function as the answer to that request.
        row(gallery.findViewById(R.id.gallery_rv_albums), 0).performClick();
        row(gallery.findViewById(R.id.gallery_rv_photos), 0).performClick();
        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        HomeLauncher.idle();
    }

    private Object squareView() throws Exception {
        // The view is held in a private field, so it is reached by reflection and handled as a
        // plain Object.
        Field field = SquareFragment.class.getDeclaredField("squareView");
        field.setAccessible(true);
        return field.get(square);
    }

    private Bitmap render() throws Exception {
        Object view = squareView();
        // renderToBitmap is private on the view's class and is called reflectively to get the
        // canvas as drawn.
        Method method = view.getClass().getDeclaredMethod("renderToBitmap");
        method.setAccessible(true);
        return (Bitmap) method.invoke(view);
    }

    private Fragment panel() {
        return function.getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
    }

    private static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        // Walks up from the runtime class until a class declares the field; if none does,
        // getSuperclass finally yields null and the next getDeclaredField call throws
        // NullPointerException.
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    private static int pixel(Bitmap bitmap, float x, float y) {
        // Fractions scale by size minus one and truncate, so 1.0 stays inside the bitmap; on a
        // 300-pixel width, 0.1 gives (int) 29.9 = 29.
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
    }

    private static void assertReddish(int color) {
        // Red must exceed blue by more than 40; the failure message is the colour in hex.
        assertTrue(Integer.toHexString(color), Color.red(color) > Color.blue(color) + 40);
    }

    private static void assertBluish(int color) {
        assertTrue(Integer.toHexString(color), Color.blue(color) > Color.red(color) + 40);
    }

    private static View row(RecyclerView list, int position) {
        // Measured and laid out at 3000x3000 so the list creates holders for enough rows; a
        // position without a holder makes findViewHolderForAdapterPosition return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds a PNG to the media store (colour 0: red third, blue rest), newest first. */
    private static Uri insert(String name, int width, int height, int color, long modified) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // DATE_MODIFIED sets the order the gallery lists photos in, as the callers rely on newest
        // first.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The PNG is drawn with desktop ImageIO, then written through the resolver's stream into
        // the stored entry.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // With colour 0, columns below width/3 get LEFT and the rest RIGHT: for a width of
                // 300, x 0..99 is LEFT.
                image.setRGB(x, y, color != 0 ? color : x < width / 3 ? LEFT : RIGHT);
            }
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            ImageIO.write(image, "png", out);
        }
        return uri;
    }

    /** Two fingers 100 pixels apart around (x, y), turned clockwise by degrees. */
    private static void twoFingers(View view, int action, float x, float y, double degrees) {
        // Each finger sits 50 pixels from the centre on opposite sides; screen y grows downward,
        // so a positive angle turns the pair clockwise, and at 0 degrees finger 0 is at x - 50.
        double r = Math.toRadians(degrees);
        float dx = (float) (50 * Math.cos(r));
        float dy = (float) (50 * Math.sin(r));
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x - dx;
        at[0].y = y - dy;
        at[1].x = x + dx;
        at[1].y = y + dy;
        // Two pointers, with meta state, buttons, device, edge flags, source and flags all 0 and
        // both precisions 1.
        view.onTouchEvent(MotionEvent.obtain(0, 10, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The photo's clockwise turn on screen, in degrees. */
    private static float angle(Object view) throws Exception {
        float[] values = new float[9];
        ((Matrix) field(view, "imageMatrix")).getValues(values);
        // For a rotation matrix the y skew is sin and the x scale is cos, each times the scale, so
        // atan2 recovers the turn with scale cancelled.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    private void assertBounds(Object view, float left, float top, float right, float bottom) throws Exception {
        // The photo's own rectangle is mapped through imageMatrix and compared, relative to the
        // square's offset, with one pixel of tolerance.
        RectF bounds = new RectF(0, 0, (float) field(view, "imageWidth"), (float) field(view, "imageHeight"));
        ((Matrix) field(view, "imageMatrix")).mapRect(bounds);
        float x = (int) field(view, "offsetX");
        float y = (int) field(view, "offsetY");
        assertEquals(x + left, bounds.left, 1f);
        assertEquals(y + top, bounds.top, 1f);
        assertEquals(x + right, bounds.right, 1f);
        assertEquals(y + bottom, bounds.bottom, 1f);
    }
}
