/*
 * Drives the picture-in-picture screen end to end under Robolectric with native graphics. Photos
 * are put in the media store, the home screen's PiP button starts FunctionActivity, and the
 * gallery it asks for is built by hand and its result fed back. Pixels are read from render(),
 * which draws the frame canvas into a screen-sized bitmap, at places worked out from the geometry
 * in the class comment. Every helper reads views through the shared function field, so
 * startFromHome or open must run first. HomeLauncher.idle() follows each step whose effect is read
 * next.
 */
package elmevik.com.photoblender.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;

import elmevik.com.lib_filter.filter.FilterFragment;
import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.activity.SaveActivity;
import elmevik.com.photoblender.custom.text.BaseLayerView;
import elmevik.com.photoblender.custom.text.CollageView;
import elmevik.com.photoblender.editor.fragments.TextEditFragment;
import elmevik.com.photoblender.util.AppState;

/**
 * PiP from the home screen on a 360x640 screen. The frame square starts at y = 92 + (640 - 140 -
 * 360) / 2 = 162 and is 360 wide: frame pixels (300 wide) are 1.2 screen pixels. The picked photo
 * is 400x400 (loaded 360x360), red on its left half and blue on its right, so its edge stands at x = 180 on screen
 * wherever the picture is centred; the second photo is green.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PipFragmentTest {
    /**
     * Positions in the frame list (recycler_pip) that frame() clicks.
     */
    private static final int CIRCLE = 0, WIDE = 1, TALL = 2;
    /**
     * Screen row of the frame square's top; subtracting it turns a screen row into a row of the
     * saved square.
     */
    private static final int TOP = 162;

    /**
     * Set by open() and read by every helper; null until a test has started the mode.
     */
    private FunctionActivity function;
    /**
     * Folder the save tests expect the written file's parent to be.
     */
    private File dir;

    @Before
    public void photos() throws Exception {
        // The halves photo is newer than the green one, so the gallery lists it at position 0 and
        // green at 1, which pick() and replace() rely on.
        insert("halves.png", 300, false, 400);
        insert("green.png", 200, true, 400);
        dir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + AppState.FOLDER_NAME);
        // SAVE_DIR is static, so it is set again before every test to point saves at dir.
        MainActivity.SAVE_DIR = dir.getPath();
    }

    @Test
    public void pipShowsThePhotoSharpInTheFrameOverItsBlurredCopy() {
        startFromHome();
        frame(CIRCLE);
        // The circle window is 180 wide: x 90..270 is frame x 75..225 at 1.2.
        Bitmap shot = render();
        // Inside the circle's window (x 90..270, y 252..432) the photo's edge is sharp.
        assertColor(Color.RED, shot.getPixel(176, 342));
        // Probes 4 pixels either side of the edge at x 180, on the window's middle row.
        assertColor(Color.BLUE, shot.getPixel(184, 342));
        // Above the window the blurred copy: radius 5 mixes the colours only near the edge.
        assertMixed(shot.getPixel(178, 200));
        // 6 pixels left of the edge lies outside the 5-pixel blur, so the colour stays pure red.
        assertColor(Color.RED, shot.getPixel(174, 200));
        // The frame's overlay bar lies over the square's top.
        assertColor(0xFFE91E63, shot.getPixel(20, TOP + 10));

        // A replaced background is blurred harder (radius 15).
        replace(1, 0);
        // With radius 15, x 174 is now 6 pixels inside the blur and mixed.
        assertMixed(render().getPixel(174, 200));
    }

    @Test
    public void theWindowFollowsTheFrameAndShowsTheReplacedForeground() {
        startFromHome();
        frame(CIRCLE);
        // Kept so the background can be checked unchanged after only the foreground is replaced.
        int background = render().getPixel(170, 200);
        replace(0, 1);
        Bitmap shot = render();
        assertColor(Color.GREEN, shot.getPixel(180, 342));
        // x 70 lies left of the circle window (it starts at 90), so the green foreground must not
        // show there.
        assertNotGreen(shot.getPixel(70, 342));
        assertEquals(background, shot.getPixel(170, 200));

        // The wide window: 200x120 frame pixels at (50, 90) → x 60..300, y 270..414.
        frame(WIDE);
        shot = render();
        // Each window edge is probed 3 pixels inside (green) and 4 pixels outside (not green).
        assertColor(Color.GREEN, shot.getPixel(63, 342));
        assertNotGreen(shot.getPixel(56, 342));
        assertColor(Color.GREEN, shot.getPixel(297, 342));
        assertNotGreen(shot.getPixel(304, 342));
        assertColor(Color.GREEN, shot.getPixel(180, 273));
        assertNotGreen(shot.getPixel(180, 266));
        assertColor(Color.GREEN, shot.getPixel(180, 411));
        assertNotGreen(shot.getPixel(180, 418));
    }

    @Test
    public void theFrameListOffersTheFourFramesAndRandomNeverThePlainPicture() {
        startFromHome();
        function.findViewById(R.id.btn_sub_pip).performClick();
        HomeLauncher.idle();
        // Exactly four frames in the list: CIRCLE, WIDE, TALL and one more.
        assertEquals(4, ((RecyclerView) function.findViewById(R.id.recycler_pip)).getAdapter().getItemCount());
        // Twelve random picks; any one that lands on the plain picture fails the blur check below.
        for (int i = 0; i < 12; i++) {
            function.findViewById(R.id.btn_random_pip).performClick();
            // A frame, not the plain picture: the blurred copy shows above the window.
            assertMixed(render().getPixel(178, 200));
        }
    }

    @Test
    public void theFilteredForegroundFillsTheWindowUntilAnotherForegroundIsPicked() {
        startFromHome();
        frame(CIRCLE);
        function.findViewById(R.id.btn_pip_filter).performClick();
        // Position 0 of the list dialog is the foreground, so the filter opens on it.
        choose(0);
        assertTrue(content() instanceof FilterFragment);
        function.findViewById(R.id.btn_filter_save).performClick();
        HomeLauncher.idle();
        assertTrue(content() instanceof PipFragment);
        // Back in PipFragment after the filter, the foreground's edge is still centred in the
        // window.
        assertEdgeAt(180);
        replace(0, 1);
        // Picking a new foreground replaces the filtered one.
        assertColor(Color.GREEN, render().getPixel(180, 342));
    }

    @Test
    public void aStickerAndATextLayerGoOverThePicture() {
        startFromHome();
        addSticker();
        CollageView layers = layers();
        assertEquals(BaseLayerView.ItemType.STICKER, layers.getCurrentItem().getItemType());

        function.findViewById(R.id.btn_pip_text).performClick();
        HomeLauncher.idle();
        // The text button adds a second layer after the sticker and makes it the current one.
        assertEquals(2, layers.getListItem().size());
        assertEquals(BaseLayerView.ItemType.TEXT, layers.getCurrentItem().getItemType());
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.pip_bottom) instanceof TextEditFragment);
    }

    @Test
    public void draggingMovesTheForegroundOnlyAsFarAsItStillFillsTheWindow() {
        startFromHome();
        // The tall window (x 108..252) is narrower than the picture (240 wide, centred on it).
        frame(TALL);
        // The picture spans x 60..300, centred on the window's centre 180.
        assertEdgeAt(180);
        drag(150, 170);
        // Dragging from 150 to 170 moves the picture 20 pixels: edge 180 → 200, picture 80..320.
        assertEdgeAt(200);
        // A 100-pixel drag would put the picture at 180..420, leaving the window's left side (108)
        // bare.
        drag(150, 250);
        // The move stops once the picture's left edge meets the window's: 60 → 108 is 48 pixels,
        // so the edge lands at 180 + 48 = 228.
        assertEdgeAt(228);
        // A drag that starts outside the window moves nothing.
        drag(20, -80);
        assertEdgeAt(228);
    }

    @Test
    public void saveWritesTheFrameSquareWithItsLayersAndOpensSaveActivity() {
        startFromHome();
        frame(CIRCLE);
        addSticker();
        function.findViewById(R.id.btn_pip_save).performClick();
        HomeLauncher.idle();
        // Saving hid the sticker's handles; the preview is the picture with its layers.
        Bitmap picture = render();
        Bitmap preview = render();
        // Layers are drawn on top so preview shows what the save should contain.
        layers().draw(new Canvas(preview));
        Intent started = shadowOf(function).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), started.getComponent().getClassName());
        File file = new File(started.getStringExtra("save_img_file_path"));
        // The file lands in dir, the folder set into MainActivity.SAVE_DIR before the test.
        assertEquals(dir, file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The 360-pixel square is saved at 1280 by 1280.
        assertEquals(1280, saved.getWidth());
        assertEquals(1280, saved.getHeight());
        // The saved picture is the preview's square (y 162..522) at 1280/360, the sticker included.
        int sticker = 0;
        // Samples every 8 pixels with a 4-pixel margin, so uniform()'s 5x5 block stays inside the
        // square.
        for (int y = TOP + 4; y < TOP + 356; y += 8) {
            for (int x = 4; x < 356; x += 8) {
                // Only flat areas are compared; near edges scaling blends neighbours and the
                // colours would differ.
                if (uniform(preview, x, y)) {
                    float scale = 1280f / 360;
                    // Maps a screen pixel to the saved one by its centre: x 4 → (4.5 × 3.556) = 16
                    // in the saved image.
                    assertColor(preview.getPixel(x, y), saved.getPixel((int) ((x + 0.5f) * scale), (int) ((y - TOP + 0.5f) * scale)));
                    // A sample where preview and picture differ belongs to the sticker, and it
                    // must also match in the saved file.
                    sticker += preview.getPixel(x, y) != picture.getPixel(x, y) ? 1 : 0;
                }
            }
        }
        assertTrue(sticker > 0);
    }

    @Test
    public void onThePlainPictureTheStickerAndTextAreSavedWhereShownAndStayThereInAFrame() throws Exception {
        // A 400x300 photo, the newest: shown plain it is 360x270 at y 161 = 92 + (408 - 270) / 2.
        // About one start in four shows the plain picture, with nothing drawn below it.
        insert("wide.png", 400, false, 300);
        // Counts restarts so the loop below gives up after 40.
        int starts = 0;
        do {
            startFromHome();
        } while (Color.alpha(render().getPixel(180, 480)) != 0 && ++starts < 40);
        addSticker();
        // Moves the sticker into the left half of the screen.
        dragLayer(80, 280);
        function.findViewById(R.id.btn_pip_text).performClick();
        HomeLauncher.idle();
        // Types "Hi" into the new text layer through the collage's input connection.
        layers().onCreateInputConnection(new EditorInfo()).commitText("Hi", 1);
        // The text panel's last tab, its size at the most.
        ((ViewPager) function.findViewById(R.id.text_pager)).setCurrentItem(2);
        HomeLauncher.idle();
        ((SeekBar) function.findViewById(R.id.sb_size_text)).setProgress(50);
        // Moves the text into the right half, so the two layers fall into different halves of
        // layer[].
        dragLayer(260, 320);

        function.findViewById(R.id.btn_pip_save).performClick();
        HomeLauncher.idle();
        Bitmap picture = render();
        Bitmap screen = render();
        ((View) layers().getParent()).draw(new Canvas(screen));
        File file = new File(shadowOf(function).getNextStartedActivity().getStringExtra("save_img_file_path"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(1280, saved.getWidth());
        // 400x300 scaled to 1280 wide keeps its 4:3 shape: 960 high.
        assertEquals(960, saved.getHeight());
        // Then a frame: the layers stay where they were shown.
        frame(CIRCLE);
        Bitmap framed = render();
        ((View) layers().getParent()).draw(new Canvas(framed));
        // The saved picture is the shown one (y 161..431) at 1280/360, the sticker (left) and the
        // text (right) included.
        int[] layer = new int[2];
        // Rows 165..427 sit 4 pixels inside the shown picture (161..431), so uniform() stays
        // within it.
        for (int y = 165; y < 427; y += 2) {
            for (int x = 4; x < 356; x += 2) {
                if (uniform(screen, x, y)) {
                    float scale = 1280f / 360;
                    // Rows are measured from the picture's top at 161, not from TOP, since no
                    // frame square is shown.
                    assertColor(screen.getPixel(x, y), saved.getPixel((int) ((x + 0.5f) * scale), (int) ((y - 161 + 0.5f) * scale)));
                    if (screen.getPixel(x, y) != picture.getPixel(x, y)) {
                        // x / 180 is 0 for the left half (sticker) and 1 for the right half
                        // (text).
                        layer[x / 180]++;
                        // After choosing a frame, the same layer pixel must appear at the same
                        // screen place.
                        assertColor(screen.getPixel(x, y), framed.getPixel(x, y));
                    }
                }
            }
        }
        // Both the sticker and the text must have been seen in the saved picture.
        assertTrue(layer[0] > 0 && layer[1] > 0);
    }

    @Test
    public void exitAsksAndLeaves() {
        startFromHome();
        function.findViewById(R.id.btn_pip_exit).performClick();
        // The first click only opens a dialog; the activity stays.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(function.isFinishing());
        confirmExit();
        assertTrue(function.isFinishing());
    }

    @Test
    public void studioCreateNewOpensPip() {
        MainActivity home = HomeLauncher.launch();
        home.findViewById(R.id.btn_studio_home).performClick();
        FunctionActivity studio = Robolectric.buildActivity(FunctionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        HomeLauncher.idle();
        studio.findViewById(R.id.btn_create_new).performClick();
        // Create new must start the same mode 3 intent as the home screen's PiP button; open()
        // checks this.
        open(shadowOf(studio).getNextStartedActivity());
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof PipFragment);
    }

    /** Home, btn_pip, and the first photo picked. */
    private void startFromHome() {
        // Each call launches a fresh home screen and replaces function.
        MainActivity home = HomeLauncher.launch();
        home.findViewById(R.id.btn_pip).performClick();
        open(shadowOf(home).getNextStartedActivity());
    }

    private void open(Intent mode) {
        // The mode must be 3, or the test fails before anything is built.
        assertEquals(3, mode.getIntExtra(FunctionActivity.EXTRA_MODE, 0));
        function = Robolectric.buildActivity(FunctionActivity.class, mode).setup().get();
        // The new activity asks for a photo at once; position 0 is the newest one.
        pick(shadowOf(function).getNextStartedActivityForResult().intent, 0);
    }

    /** Picks the photo at position in the gallery the intent starts, and hands it back. */
    private void pick(Intent intent, int position) {
        // Points the request at GalleryActivity so Robolectric can build it from the same intent
        // and extras.
        intent.setClass(function, GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        HomeLauncher.idle();
        // The first album, then the photo at position, the way a user picks.
        row(gallery.findViewById(R.id.gallery_rv_albums), 0).performClick();
        row(gallery.findViewById(R.id.gallery_rv_photos), position).performClick();
        assertTrue(gallery.isFinishing());
        // Hands the gallery's result back as the answer to the activity's own request.
        shadowOf(function).receiveResult(intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        HomeLauncher.idle();
    }

    /** The frame list's row, then done. */
    private void frame(int position) {
        function.findViewById(R.id.btn_sub_pip).performClick();
        HomeLauncher.idle();
        // The click goes to the row's item_pip view, not the row itself.
        row(function.findViewById(R.id.recycler_pip), position).findViewById(R.id.item_pip).performClick();
        // Done closes the list; without it the chosen frame is not kept.
        function.findViewById(R.id.btn_done_pip).performClick();
        HomeLauncher.idle();
    }

    /** Replace, the foreground (0) or background (1), and the photo at position. */
    private void replace(int which, int position) {
        function.findViewById(R.id.btn_replace).performClick();
        choose(which);
        // Replace opens the gallery again; the next started request is its intent.
        pick(shadowOf(function).getNextStartedActivityForResult().intent, position);
    }

    /** The foreground (0) or background (1) in the list dialog just shown. */
    private static void choose(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        HomeLauncher.idle();
    }

    private Fragment content() {
        return function.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    private void confirmExit() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave_yes).performClick();
        HomeLauncher.idle();
    }

    /** The sticker button, the third category and its second icon. */
    private void addSticker() {
        function.findViewById(R.id.btn_pip_sticker).performClick();
        HomeLauncher.idle();
        // The row is laid out by row() first so the view holder exists.
        row(function.findViewById(R.id.sticker_rview), 2).findViewById(R.id.btn_icon_sticker).performClick();
        HomeLauncher.idle();
        ((GridView) function.findViewById(R.id.sticker_gridview)).getChildAt(1).performClick();
        HomeLauncher.idle();
    }

    private CollageView layers() {
        return function.findViewById(R.id.collage_pip);
    }

    /** The 5x5 pixels around (x, y) are alike. */
    private static boolean uniform(Bitmap bitmap, int x, int y) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                // Compares each of the 25 pixels with the centre; callers must keep x and y at
                // least 2 from the bitmap's edge.
                int p = bitmap.getPixel(x + dx, y + dy), q = bitmap.getPixel(x, y);
                // Summed RGB difference above 6 counts as an edge; alpha is ignored.
                if (Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                        + Math.abs(Color.blue(p) - Color.blue(q)) > 6) {
                    return false;
                }
            }
        }
        return true;
    }

    private View canvas() {
        // The first child of container_pip is the frame canvas; the collage layers are a separate
        // view.
        return ((ViewGroup) function.findViewById(R.id.container_pip)).getChildAt(0);
    }

    private Bitmap render() {
        // Screen-sized and transparent where nothing draws, which the plain-picture test checks at
        // y 480.
        Bitmap shot = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        canvas().draw(new Canvas(shot));
        return shot;
    }

    private void drag(float x, float toX) {
        // Row 342 is the middle of both the frame square (162..522) and every window used here.
        float y = 342;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, toX, y);
        touch(MotionEvent.ACTION_UP, toX, y);
    }

    /** Drags the current layer from where it is shown to (x, y). */
    private void dragLayer(float x, float y) {
        BaseLayerView layer = layers().getCurrentItem();
        // The layer bitmap's centre, mapped through its matrix, is where the layer is shown inside
        // the collage view.
        float[] at = {layer.getBitmap().getWidth() / 2f, layer.getBitmap().getHeight() / 2f};
        layer.getMatrix().mapPoints(at);
        // Adds the collage's offset in its parent, since touch() sends events to the parent.
        touch(MotionEvent.ACTION_DOWN, layers().getLeft() + at[0], layers().getTop() + at[1]);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Lets the move take effect before the next step reads the layers.
        HomeLauncher.idle();
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both 0; only the action and position vary.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        ((View) layers().getParent()).dispatchTouchEvent(event);
        // Events from obtain() are returned to the pool after dispatch.
        event.recycle();
    }

    /** The foreground's red-blue edge, on the window's middle row, stands at x. */
    private void assertEdgeAt(int x) {
        Bitmap shot = render();
        // 4 pixels either side, outside any blending right at the edge.
        assertColor(Color.RED, shot.getPixel(x - 4, 342));
        assertColor(Color.BLUE, shot.getPixel(x + 4, 342));
    }

    private static void assertColor(int expected, int actual) {
        // Manhattan distance over red, green and blue; alpha is not compared.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // Under 30 passes, which leaves room for scaling and compression rounding.
        assertTrue(String.format("expected %08x, was %08x", expected, actual), d < 30);
    }

    private static void assertMixed(int pixel) {
        // Both red and blue above 25 means the blur has mixed the two halves here.
        assertTrue(String.format("%08x", pixel), Color.red(pixel) > 25 && Color.blue(pixel) > 25);
    }

    private static void assertNotGreen(int pixel) {
        // Green under 60 means the green photo does not show here.
        assertTrue(String.format("%08x", pixel), Color.green(pixel) < 60);
    }

    private static View row(RecyclerView list, int position) {
        // A 2000-pixel layout binds every row of these short lists, so the holder for position is
        // not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A 400-wide PNG in the media store: red and blue halves, or green. */
    private static void insert(String name, long modified, boolean green, int height) throws Exception {
        // Always 400 wide; height sets the shape: 400 gives a square, 300 a 4:3 picture.
        Bitmap photo = Bitmap.createBitmap(400, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < height; y++) {
                // Red for x 0..199, blue for 200..399, so the edge is at the middle: x 180 once
                // shown 360 wide.
                photo.setPixel(x, y, green ? Color.GREEN : x < 200 ? Color.RED : Color.BLUE);
            }
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // Placed in DCIM so the gallery's album list picks it up.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The gallery orders by this value, newest first.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG is lossless, so the colours read back exactly.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
