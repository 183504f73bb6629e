/*
 * Tests the sticker and text layers of a CollageView on their own. setUp builds FunctionActivity
 * in mode 2 and places in content_main a 400 x 400 CollageView whose background is a flat-coloured
 * photo, with two empty frames below it; panels are shown in the first frame. The inner Host does
 * the editor screen's work, turning panel callbacks into calls on the current layer and logging
 * layer events in order. Layers are added with a second number that sets where they start, then
 * read back through their matrices and checked by drawing the view into a 400 x 400 bitmap, while
 * touches go through dispatchTouchEvent.
 */
package elmevik.com.photoblender.custom.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.decor.ItemCatalog;
import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.editor.fragments.TextEditFragment;
import elmevik.com.photoblender.editor.fragments.TextSettingFragment;
import elmevik.com.photoblender.fragment.StickerFragment;
import elmevik.com.photoblender.panel.FontAdapter;
import elmevik.com.photoblender.sticker.StickerAdapter;
import elmevik.com.photoblender.sticker.StickerIconAdapter;
import elmevik.com.photoblender.sticker2.EditorFragment;
import elmevik.com.photoblender.sticker2.OpacityFragment;
import elmevik.com.photoblender.util.StickerRepository;

/**
 * The sticker and text layers on a CollageView over a photo, with the panels hosted in
 * FunctionActivity's content_main. The host below does what the editor screen's listeners do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class StickerTextLayersTest {
    /**
     * The photo's colour; wherever no layer draws, a rendered pixel must equal this value exactly.
     */
    private static final int PHOTO = Color.rgb(10, 20, 30);

    private FunctionActivity activity;
    private CollageView collageView;
    /**
     * One Host serves every panel and layer, so events gathers callbacks from every layer given it
     * as listener.
     */
    private final Host host = new Host();
    /**
     * Panels replace into this frame, while libraryId is passed to StickerFragment.
     */
    private int menuId;
    private int libraryId;
    private Bitmap photo;

    @Before
    public void setUp() {
        // Called first in every test so the sticker categories read later are loaded.
        StickerRepository.loadStickers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class)
                .putExtra(FunctionActivity.EXTRA_MODE, 2);
        activity = Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
        photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // Built by hand rather than from a layout, and given a generated id so TextEditFragment
        // can be handed it.
        collageView = new CollageView(activity);
        collageView.setId(View.generateViewId());
        // The photo is the view's background, so render() shows it wherever no layer draws.
        collageView.setBackground(new BitmapDrawable(activity.getResources(), photo));
        FrameLayout menu = new FrameLayout(activity);
        menuId = View.generateViewId();
        menu.setId(menuId);
        FrameLayout library = new FrameLayout(activity);
        libraryId = View.generateViewId();
        library.setId(libraryId);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        // Exactly 400 x 400, matching render()'s bitmap so view and bitmap pixels line up.
        screen.addView(collageView, new LinearLayout.LayoutParams(400, 400));
        screen.addView(menu, new LinearLayout.LayoutParams(-1, -2));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the menu frame wraps its panel, and the
        // library frame gets a fixed 200 px height.
        screen.addView(library, new LinearLayout.LayoutParams(-1, 200));
        ((ViewGroup) activity.findViewById(R.id.content_main)).addView(screen);
        // Drains the looper so the added views are attached before the tests use them.
        HomeLauncher.idle();
    }

    /** What the editor screen does with the panels' calls. */
    private class Host implements StickerIconAdapter.IconSelectListener, StickerAdapter.StickerActionListener,
            OpacityFragment.OpacityListener, FontAdapter.FontSelectListener, TextSettingFragment.TextSettingListener,
            BaseLayerView.LayerListener {
        /**
         * Layer callbacks in arrival order, which the selection test checks as exact lists.
         */
        final List<String> events = new ArrayList<>();

        StickerLayer sticker() {
            // Casts the current item, so a sticker tool used while a text is current throws
            // ClassCastException.
            return (StickerLayer) collageView.getCurrentItem();
        }

        TextItem text() {
            return (TextItem) collageView.getCurrentItem();
        }

        @Override
        public void onIconSelected(String iconPath) {
            // Adds the layer the same way addSticker does with 0 as the second number, which the
            // first test shows puts it at the origin at scale 0.8.
            StickerLayer layer = new StickerLayer(collageView);
            layer.setLayerListener(this);
            layer.setBitmap(asset(iconPath));
            collageView.addLayer(layer, 0);
        }

        @Override public void adjustOpacity() {
            // Shows the opacity panel in the menu frame, replacing the toolbar.
            show(OpacityFragment.newInstance(null, this));
        }
        /**
         * Each toolbar button is one fixed step: 2 degrees, 5 px, or a scale of 1.05 or 0.95;
         * move's first argument is a direction code from 1 to 4 for up, down, left and right.
         */
        @Override public void rotateRight() { sticker().rotate(2.0f); }
        @Override public void rotateLeft() { sticker().rotate(-2.0f); }
        @Override public void moveUp() { sticker().move(1, 0.0f, -5.0f); }
        @Override public void moveDown() { sticker().move(2, 0.0f, 5.0f); }
        @Override public void moveLeft() { sticker().move(3, -5.0f, 0.0f); }
        @Override public void moveRight() { sticker().move(4, 5.0f, 0.0f); }
        @Override public void zoomIn() { sticker().scale(1.05f); }
        @Override public void zoomOut() { sticker().scale(0.95f); }
        @Override public void onOpacityChanged(int opacity) { sticker().setAlpha(opacity); }
        @Override public void onTypefaceSelected(Typeface typeface) { text().setTypeface(typeface); }
        @Override public void onSizeChanged(int size) { text().setTextSize(size); }
        @Override public void onPaddingChanged(int padding) { text().setPadding(padding); }
        @Override public void onColorChanged(int color) {
            // The shader is cleared first so that the flat colour is what gets drawn.
            text().setShader(null);
            text().setTextColor(color);
        }
        /**
         * Font name changes are ignored; the typeface callback carries the change.
         */
        @Override public void onFontChanged(String text) { }
        @Override public void onLayerTouched(BaseLayerView layer) { events.add("touched"); }
        @Override public void onLayerSelected(BaseLayerView layer, boolean selected) { events.add("selected"); }
        @Override public void onLayerMoved(BaseLayerView layer) { events.add("moved"); }
        @Override public void onLayerEdit(BaseLayerView layer) { events.add("edit"); }
        @Override public void onLayerDeleted(BaseLayerView layer) { events.add("deleted"); }
    }

    private Bitmap asset(String path) {
        // Decodes an image from the app's assets; a missing file fails the test with an
        // AssertionError.
        try (InputStream in = activity.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private void show(Fragment fragment) {
        // Replaces the menu frame's fragment, then idles so the panel's views exist when this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().replace(menuId, fragment).commit();
        HomeLauncher.idle();
    }

    private StickerLayer addSticker(String path, int height) {
        // Adds a layer from an asset with the host as listener; height is passed to addLayer as it
        // is, and 400 places the 64 px sticker at the view centre before the 0.8 shrink.
        StickerLayer layer = new StickerLayer(collageView);
        layer.setLayerListener(host);
        layer.setBitmap(asset(path));
        collageView.addLayer(layer, height);
        return layer;
    }

    private Bitmap render() {
        // Draws the whole view, background photo and layers, into a fresh 400 x 400 bitmap.
        Bitmap shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        collageView.draw(new Canvas(shot));
        return shot;
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both 0, so gestures built from these events have no
        // duration.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        collageView.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The idle is needed because selection is reported only after the up and a pass of the
        // looper.
        HomeLauncher.idle();
    }

    private static float[] values(BaseLayerView layer) {
        // The layer matrix's nine values, read with Matrix constants such as MSCALE_X and
        // MTRANS_X.
        float[] v = new float[9];
        layer.getMatrix().getValues(v);
        return v;
    }

    private static View item(RecyclerView list, int position) {
        // No layout is forced here, so the list must already hold a view holder at that position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choosingACategoryThenAnIconAddsAStickerLayer() {
        ArrayList<String> firstIcons = new ArrayList<>();
        // Takes the first icon of each category, sticker1 to sticker15, as the category
        // thumbnails.
        for (int i = 1; i <= 15; i++) {
            firstIcons.add(ItemCatalog.itemsByCategory.get("sticker" + i).get(0));
        }
        show(StickerFragment.newInstance(null, firstIcons, host, libraryId));
        // Row 2 is category sticker3, whose grid should hold four icons.
        item(activity.findViewById(R.id.sticker_rview), 2).findViewById(R.id.btn_icon_sticker).performClick();
        HomeLauncher.idle();

        GridView icons = activity.findViewById(R.id.sticker_gridview);
        assertEquals(4, icons.getAdapter().getCount());
        // Icon index 1 is sticker3/2.png, which the pixel check below compares with the layer's
        // bitmap.
        icons.getChildAt(1).performClick();

        BaseLayerView layer = collageView.getCurrentItem();
        assertEquals(1, collageView.getListItem().size());
        assertEquals(BaseLayerView.ItemType.STICKER, layer.getItemType());
        assertEquals(asset("sticker3/2.png").getPixel(32, 32), layer.getBitmap().getPixel(32, 32));
        // Height 0 puts the sticker at the origin, shrunk to 0.8.
        assertEquals(0.8f, values(layer)[Matrix.MSCALE_X], 1e-4);
        assertEquals(0.0f, values(layer)[Matrix.MTRANS_X], 1e-4);
    }

    @Test
    public void theStickerToolbarMovesZoomsTurnsAndFadesTheCurrentSticker() {
        // 400 centres the layer, so the nudges start from the middle of the view.
        StickerLayer layer = addSticker("sticker1/1.png", 400);
        show(EditorFragment.newInstance(null, host));
        RecyclerView toolbar = activity.findViewById(R.id.editer_rview);
        assertEquals(9, toolbar.getAdapter().getItemCount());

        float[] before = values(layer);
        item(toolbar, 3).performClick();   // up
        item(toolbar, 6).performClick();   // right
        // Moves are exact 5 px steps: up lowers translate Y by 5 and right raises translate X by
        // 5.
        assertEquals(before[Matrix.MTRANS_Y] - 5, values(layer)[Matrix.MTRANS_Y], 1e-3);
        assertEquals(before[Matrix.MTRANS_X] + 5, values(layer)[Matrix.MTRANS_X], 1e-3);

        item(toolbar, 7).performClick();   // zoom in
        // Zoom multiplies the starting 0.8 by 1.05, giving 0.84.
        assertEquals(0.8f * 1.05f, values(layer)[Matrix.MSCALE_X], 1e-4);

        item(toolbar, 1).performClick();   // rotate right: 2 degrees clockwise
        float[] v = values(layer);
        // atan2 of skew Y over scale X recovers the rotation angle from the matrix whatever the
        // scale, so a 2 degree turn reads as 2.
        assertEquals(2.0, Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])), 1e-3);

        item(toolbar, 0).performClick();   // opacity panel
        HomeLauncher.idle();
        AppCompatSeekBar seekBar = activity.findViewById(R.id.seekbar_opacity);
        // Progress 100 reaches the layer's alpha through the Host's onOpacityChanged.
        seekBar.setProgress(100);
        assertEquals(100, layer.getAlpha());
    }

    @Test
    public void typingThenPickingAFontAndAColourMakesATextLayerWithThem() {
        show(TextEditFragment.newInstance(collageView.getId(), host, host));
        TextItem text = new TextItem(collageView);
        text.setLayerListener(host);
        text.setTextColor(Color.BLUE);
        collageView.addLayer(text, 0);
        // deselectAll leaves the item current, as the selection test also shows, so typed input
        // still reaches it.
        collageView.deselectAll();

        // The text arrives through the view's InputConnection, as a keyboard would send it.
        collageView.onCreateInputConnection(new EditorInfo()).commitText("Hi", 1);
        assertEquals("Hi", text.getText());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.text_tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        HomeLauncher.idle();
        RecyclerView fonts = activity.findViewById(R.id.font_rview);
        assertEquals(3, fonts.getAdapter().getItemCount());   // default, Mono, Serif
        item(fonts, 1).performClick();
        Typeface mono = text.getTextPaint().getTypeface();
        assertNotNull(mono);
        assertNotEquals(Typeface.DEFAULT, mono);

        tabs.getChildAt(2).performClick();
        HomeLauncher.idle();
        RecyclerView colours = activity.findViewById(R.id.recycle_view);
        item(colours, 2).findViewById(R.id.btn_color).performClick();
        // Colour row 2 should set the paint to 0xFFF44336.
        assertEquals(0xFFF44336, text.getTextPaint().getColor());

        // The letters are drawn in the colour over the photo.
        Bitmap shot = render();
        int red = 0;
        // Counts exact colour matches over a region the size of the text bitmap from the top-left
        // corner, where a layer added with 0 sits.
        for (int x = 0; x < text.getBitmap().getWidth(); x++) {
            for (int y = 0; y < text.getBitmap().getHeight(); y++) {
                red += shot.getPixel(x, y) == 0xFFF44336 ? 1 : 0;
            }
        }
        assertTrue(red > 10);
        // (200, 300) lies outside the text, so it shows the bare photo.
        assertEquals(PHOTO, shot.getPixel(200, 300));
    }

    @Test
    public void theDeleteHandleRemovesTheSelectedLayer() {
        // Two layers, so the test can see that only the selected one is removed.
        StickerLayer below = addSticker("sticker1/1.png", 400);
        StickerLayer layer = addSticker("sticker2/1.png", 200);
        render();
        // The delete handle sits on the top-right corner of the selected layer.
        float[] corner = {64, 0};
        // Maps the local corner (64, 0), the top-right of the 64 px wide bitmap, into view
        // coordinates.
        layer.getMatrix().mapPoints(corner);
        tap(corner[0], corner[1]);

        assertEquals(1, collageView.getListItem().size());
        // The layer left is the earlier one, so the delete took the selected layer.
        assertSame(below, collageView.getListItem().get(0));
        assertTrue(host.events.contains("deleted"));
        assertNull(collageView.getCurrentItem());
    }

    @Test
    public void theSavedViewShowsTheLayerOverThePhoto() {
        Bitmap sticker = asset("sticker1/1.png");
        addSticker("sticker1/1.png", 400);
        // Committed before drawing, so the render matches a saved view without handles.
        collageView.commitEdits();
        Bitmap shot = render();
        // Centred: 168..232 before the 0.8 shrink about the origin, so about 134..186 after.
        assertEquals(sticker.getPixel(32, 32), shot.getPixel(160, 160));
        assertEquals(PHOTO, shot.getPixel(300, 300));

        ((StickerLayer) collageView.getCurrentItem()).setAlpha(0);
        // Alpha 0 hides the layer completely, so the photo shows at that point.
        assertEquals(PHOTO, render().getPixel(160, 160));
    }

    @Test
    public void aTouchSelectsTheTopmostLayerAndAMissClearsTheSelection() {
        StickerLayer bottom = addSticker("sticker1/1.png", 400);
        StickerLayer top = addSticker("sticker2/1.png", 400);
        collageView.deselectAll();
        // The later layer stays current after deselectAll.
        assertSame(top, collageView.getCurrentItem());
        // Both lie over (160, 160); the later one is drawn and touched first.
        assertEquals(asset("sticker2/1.png").getPixel(32, 32), render().getPixel(160, 160));

        touch(MotionEvent.ACTION_DOWN, 160, 160);
        // touched arrives on the down alone; selected follows only after the up and an idle.
        assertEquals(List.of("touched"), host.events);
        touch(MotionEvent.ACTION_UP, 160, 160);
        HomeLauncher.idle();
        assertEquals(List.of("touched", "selected"), host.events);
        assertSame(top, collageView.getCurrentItem());

        // Direction 3 with -100 moves the lower layer 100 px left, from about 134..186 to 34..86,
        // so a tap at (60, 160) hits only that layer.
        bottom.move(3, -100, 0);
        tap(60, 160);
        assertSame(bottom, collageView.getCurrentItem());

        // (390, 390) misses both layers, which clears the current item.
        tap(390, 390);
        assertNull(collageView.getCurrentItem());
    }

    @Test
    public void dragsMoveTheLayerButNudgesKeepItsCentreInTheView() {
        StickerLayer layer = addSticker("sticker1/1.png", 400);
        // A drag from (160, 160) to (150, 100) shifts the layer by the same -10 and -60, checked
        // at its centre pixel (32, 32).
        touch(MotionEvent.ACTION_DOWN, 160, 160);
        touch(MotionEvent.ACTION_MOVE, 150, 100);
        touch(MotionEvent.ACTION_UP, 150, 100);
        float[] centre = {32, 32};
        layer.getMatrix().mapPoints(centre);
        assertEquals(160 - 10, centre[0], 1e-3);
        assertEquals(160 - 60, centre[1], 1e-3);

        // Forty upward nudges of 5 px would move the centre 200 px, from 100 to -100, yet it ends
        // between 0 and 5, so nudges stop near the top edge.
        for (int i = 0; i < 40; i++) {
            layer.move(1, 0, -5);
        }
        centre = new float[]{32, 32};
        layer.getMatrix().mapPoints(centre);
        assertTrue(centre[1] > -0.01 && centre[1] < 5);

        // The sticker cannot shrink below one eighth of the view width: 50 / 64.
        layer.scale(0.95f);
        float shrunk = values(layer)[Matrix.MSCALE_X];
        layer.scale(0.95f);
        // The first 0.95 step from 0.8 is applied in full, giving 0.76; the second leaves the
        // scale unchanged.
        assertEquals(0.76f, shrunk, 1e-4);
        assertEquals(shrunk, values(layer)[Matrix.MSCALE_X], 1e-6);
    }

    @Test
    public void theHandlesOfTheSelectedLayerFlipAndResizeIt() {
        StickerLayer layer = addSticker("sticker1/1.png", 400);
        render();
        // Local (0, 64) and (64, 64) are the bitmap's bottom-left and bottom-right corners, mapped
        // into the view.
        float[] corners = {0, 64, 64, 64};
        layer.getMatrix().mapPoints(corners);
        tap(corners[0], corners[1]);   // the flip icon, bottom-left
        assertTrue(values(layer)[Matrix.MSCALE_X] < 0);

        // Resets to a plain scale of 2, so the bitmap spans 0..128 and its bottom-right handle
        // sits at (128, 128).
        layer.getMatrix().reset();
        layer.getMatrix().postScale(2, 2);
        render();
        touch(MotionEvent.ACTION_DOWN, 128, 128);   // the resize handle, bottom-right
        touch(MotionEvent.ACTION_MOVE, 160, 160);
        touch(MotionEvent.ACTION_UP, 160, 160);
        // The drag takes the handle's offset from the layer's centre (64, 64) from 64 to 96 px on
        // each axis, so the scale goes from 2 to 2 * 96 / 64 = 3.
        assertEquals(2 * 96f / 64f, values(layer)[Matrix.MSCALE_X], 1e-3);
    }

    @Test
    public void committingDropsEmptyTextsAndATouchOnASelectedTextEditsIt() {
        // An empty text with no listener, added first so that committing must drop it.
        TextItem empty = new TextItem(collageView);
        collageView.addLayer(empty, 0);
        TextItem text = new TextItem(collageView);
        text.setLayerListener(host);
        collageView.addLayer(text, 400);
        // Each call opens a new InputConnection, and the edits go to the current layer, the text
        // added last; deleting 1 before the cursor removes the final character.
        collageView.onCreateInputConnection(new EditorInfo()).commitText("Hello", 1);
        collageView.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
        assertEquals("Hell", text.getText());
        assertEquals("", empty.getText());

        render();
        float[] centre = {text.getBitmap().getWidth() / 2f, text.getBitmap().getHeight() / 2f};
        text.getMatrix().mapPoints(centre);
        // A tap on a text that is already selected reports edit rather than selecting it again.
        tap(centre[0], centre[1]);
        assertTrue(host.events.contains("edit"));

        // Committing removes the empty text and hides the kept text's controls.
        collageView.commitEdits();
        assertEquals(List.of(text), collageView.getListItem());
        assertFalse(text.showControls);
    }
}
