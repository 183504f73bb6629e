/*
 * Drives the home screen's scrapbook flow end to end under Robolectric and checks the result by
 * reading pixels of the page. start() puts three one-colour photos in the media store, opens the
 * scrapbook from home, sends FunctionActivity's pick intent to GalleryActivity, picks the three
 * photos and hands the gallery's result back, so the page shows them. The tests then tap bar tools
 * and compare pixels from getResultBitmap, or the started intents and the saved file. The fields
 * function and page are set only by start(), so each test must call it first. Every tap is
 * followed by idle(), because the screen's work runs on delayed main-looper messages.
 */
package app.collage.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;

import elmevik.com.lib_filter.filter.FilterFragment;
import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.lib_scrapbook.customview.layout.FreeView;
import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.activity.SaveActivity;
import elmevik.com.photoblender.util.AppState;

/**
 * The scrapbook from the home screen: three photos (red, green, blue) picked in the gallery and
 * laid out on a 400 x 400 page (the screen is 408 dp wide, less the 8 dp margin).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w408dp-h800dp-mdpi")
public class FreeCollageFragmentTest {

    /**
     * Expected colours: BORDER_1_LEFT is compared exactly, while BG_3 and STICKER_2 are compared
     * one channel at a time, because the background's half-clear foreground lies over what they
     * colour.
     */
    private static final int BG_3 = 0xFF98E55B, BORDER_1_LEFT = 0xFFE55BBE, STICKER_2 = 0xFFDAE55B;
    /**
     * Folder that the saved picture must land in; the save step compares the written file's parent
     * with it.
     */
    private File dir;
    private FunctionActivity function;
    private FreeView page;

    @Before
    public void storage() {
        // External storage, then the Pictures folder, then AppState.FOLDER_NAME, the same path
        // that SAVE_DIR is given below.
        dir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + AppState.FOLDER_NAME);
        // SAVE_DIR is static, so it is set again before every test to make the save step write
        // into dir.
        MainActivity.SAVE_DIR = dir.getPath();
    }

    /** Lets the thumbnails still loading in the background finish before the next test. */
    @After
    public void finishLoading() {
        HomeLauncher.idle();
    }

    @Test
    public void eachBarToolChangesThePageAndSaveAndExitEndIt() throws Exception {
        // Must run first: it fills function and page, which every step below reads.
        start();
        // grid: red at the top left, green at the top right, blue below in the middle
        assertEquals(3, page.getStickerFreeCount());
        // On the 400 x 400 page, (100, 100) and (300, 100) are the centres of the top quadrants,
        // (200, 300) is below the middle, and (360, 360) is a corner no photo covers.
        assertEquals(Color.RED, pixel(100, 100));
        assertEquals(Color.GREEN, pixel(300, 100));
        assertEquals(Color.BLUE, pixel(200, 300));
        assertEquals(Color.WHITE, pixel(360, 360));

        // frame: the first border round each photo
        tap(R.id.btn_frame);
        row(R.id.recycler_frame, 0).findViewById(R.id.img_frame).performClick();
        // x = 10 lies in the strip left of the red photo, and (100, 100) stays red, so the border
        // frames the photo without covering it.
        assertEquals(BORDER_1_LEFT, pixel(10, 100));
        assertEquals(Color.RED, pixel(100, 100));
        closeMenu(R.id.btn_exit_frame);

        // layout: the third layout of layout_3 is the cascade, which moves blue to the bottom right
        tap(R.id.free_btn_layout);
        // Three layouts are offered because there are three photos; row 2 is the third, and
        // getComposeIndex() returning 2 shows that the row position and the layout index match.
        assertEquals(3, list(R.id.recycler_layout).getAdapter().getItemCount());
        row(R.id.recycler_layout, 2).findViewById(R.id.img_layout).performClick();
        // The new layout is applied after delays of 300 + 100 ms, so pixels are read only after
        // the looper has run past them.
        idle();
        assertEquals(2, page.getComposeIndex());
        assertEquals(Color.BLUE, pixel(360, 360));
        closeMenu(R.id.btn_exit_layout);

        // blur: with no background chosen, the first photo blurred fills the page
        tap(R.id.btn_blur);
        // (395, 5) is the top right corner, which no photo covers after the cascade, so only the
        // blurred background shows there.
        assertEquals(Color.RED, pixel(395, 5));
        // ... or a picture picked from elsewhere
        String yellow = insert("yellow.png", Color.YELLOW, 100);
        tap(R.id.img_preview);
        // Tapping the preview starts a chooser for a result; the test answers it directly with the
        // yellow file's URI, and no picker runs.
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uriOf(yellow)));
        idle();
        assertEquals(Color.YELLOW, pixel(395, 5));
        closeMenu(R.id.btn_exit_blur);

        // background: the first is chosen on opening, a tap on the third shows it with its
        // half-clear 1:1 foreground over it
        tap(R.id.free_btn_bg);
        // Opening the background menu applies the first background at once, which replaces the
        // yellow blur in the corner.
        int first = pixel(395, 5);
        assertNotEquals(Color.YELLOW, first);
        row(R.id.recycler_bg, 2).findViewById(R.id.img_bg).performClick();
        int third = pixel(395, 5);
        assertNotEquals(first, third);
        // Only the red channel is checked, within 40, because the half-clear foreground tints the
        // rest of the pixel.
        assertEquals(Color.red(BG_3), Color.red(third), 40);
        closeMenu(R.id.btn_exit_bg);

        // sticker: a category, then a sticker of it, which lands in the middle over the photos
        tap(R.id.btn_sticker);
        assertEquals(15, list(R.id.recycler_sticker).getAdapter().getItemCount());
        row(R.id.recycler_sticker, 1).findViewById(R.id.img_sticker).performClick();
        idle();
        GridView icons = function.findViewById(R.id.sticker_gridview);
        assertEquals(4, icons.getAdapter().getCount());
        // The grid is never laid out, so the first cell is built through the adapter and clicked
        // directly.
        icons.getAdapter().getView(0, null, icons).findViewById(R.id.img_icon).performClick();
        idle();
        // under the background's half-clear foreground (green E5 too), the sticker's green shows
        assertEquals(Color.green(STICKER_2), Color.green(pixel(200, 200)));
        // Picking an icon closes the icon grid over the page, while the sticker menu stays open
        // until its exit button.
        assertNull(child(R.id.content_main_free));
        closeMenu(R.id.btn_exit_sticker);

        // ratio: 4:5 makes the page 400 x 500, and back
        tap(R.id.btn_scale);
        // The width stays 400, so 4:5 gives 400 × 5 / 4 = 500; a second tap brings the height back
        // to 400.
        assertEquals(500, page.getLayoutParams().height);
        tap(R.id.btn_scale);
        assertEquals(400, page.getLayoutParams().height);

        // filter: only for a pressed photo; its result replaces the photo
        tap(R.id.btn_free_filter);
        // With no photo pressed, the filter tool only shows the done_select toast.
        assertEquals(function.getString(R.string.done_select), ShadowToast.getTextOfLatestToast());
        // A down and an up at (60, 60) select the photo under that point; its bitmap is kept so
        // the filter's output can be compared with it by identity.
        press(60, 60);
        Bitmap photo = page.getBitmapFilter();
        tap(R.id.btn_free_filter);
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_main_free) instanceof FilterFragment);
        tap(R.id.btn_filter_save);
        assertNotSame(photo, page.getBitmapFilter());

        // random: another layout
        int before = page.getComposeIndex();
        tap(R.id.img_random);
        assertNotEquals(before, page.getComposeIndex());

        // save: the page at screen width into SAVE_DIR, then SaveActivity
        shadowOf(function).clearNextStartedActivities();
        tap(R.id.free_save);
        HomeLauncher.idle();
        Intent saved = shadowOf(function).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("save_img_file_path"));
        assertEquals(dir, file.getParentFile());
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        // 408 is the screen width (408 dp at mdpi), not the page's 400, so the picture is written
        // at screen width.
        assertEquals(408, written.getWidth());
        assertEquals(408, written.getHeight());

        // exit: back home
        tap(R.id.free_exit);
        assertTrue(function.isFinishing());
    }

    /**
     * Back closes what is open, the icons over the page first, then the bar's menu, and only then
     * the screen.
     */
    @Test
    public void backClosesTheOpenMenusBeforeTheScreen() throws Exception {
        // Back is tested with the sticker menu and its icon grid open, so it has two layers to
        // close before the screen.
        start();
        tap(R.id.btn_sticker);
        row(R.id.recycler_sticker, 0).findViewById(R.id.img_sticker).performClick();
        idle();
        function.onBackPressed();
        idle();
        // First back: the icon grid over the page closes, and the sticker menu is still in the
        // bottom bar.
        assertNull(child(R.id.content_main_free));
        assertTrue(child(R.id.bottombar_free) instanceof StickerFragment);
        function.onBackPressed();
        idle();
        // Second back: the bar menu closes and the top tool bar shows again.
        assertNull(child(R.id.bottombar_free));
        assertEquals(View.VISIBLE, function.findViewById(R.id.topbar).getVisibility());
        assertTrue(!function.isFinishing());
        // Third back, with nothing left open, finishes the activity.
        function.onBackPressed();
        assertTrue(function.isFinishing());
    }

    /** Home, btn_scrap_book, three photos picked in the gallery, and the page laid out. */
    private void start() throws Exception {
        // The modified times 300, 200 and 100 sort newest first, so gallery rows 0, 1 and 2 are
        // red, green and blue.
        insert("red.png", Color.RED, 300);
        insert("green.png", Color.GREEN, 200);
        insert("blue.png", Color.BLUE, 100);
        MainActivity home = HomeLauncher.launch();
        home.findViewById(R.id.btn_scrap_book).performClick();
        // FunctionActivity is built from the intent that the scrapbook button started on home.
        function = Robolectric.buildActivity(FunctionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        // The pick intent is pointed at GalleryActivity so that the gallery can be built with the
        // extras FunctionActivity put on it.
        pick.setClass(function, GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        HomeLauncher.idle();
        // The first album row opens its photo list, from which the three rows are picked in order.
        row(gallery.findViewById(R.id.gallery_rv_albums), 0).performClick();
        for (int i = 0; i < 3; i++) {
            row(gallery.findViewById(R.id.gallery_rv_photos), i).performClick();
        }
        gallery.findViewById(R.id.gallery_btn_done).performClick();
        // The gallery's own result intent is handed back to FunctionActivity as the answer to its
        // pick.
        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        HomeLauncher.idle();
        idle();
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FreeCollageFragment);
        page = function.findViewById(R.id.free_view);
        // 408 dp of screen less the 8 dp margin gives 400 px at mdpi, and the page is square.
        assertEquals(400, page.getWidth());
        assertEquals(400, page.getHeight());
    }

    private void tap(int id) {
        function.findViewById(id).performClick();
        idle();
    }

    /** Closes the open bar menu with its button; the tool bar shows again. */
    private void closeMenu(int id) {
        tap(id);
        // A closed menu leaves the bottom bar container empty.
        assertNull(child(R.id.bottombar_free));
        assertEquals(View.VISIBLE, function.findViewById(R.id.topbar).getVisibility());
    }

    private Fragment child(int container) {
        // The menus and the icon grid are child fragments of the fragment in content_main, not of
        // the activity.
        return function.getSupportFragmentManager().findFragmentById(R.id.content_main)
                .getChildFragmentManager().findFragmentById(container);
    }

    /** Runs the delayed work of taps (100 ms) and of a new layout (300 + 100 ms). */
    private static void idle() {
        // 500 ms covers the longest delay, 300 + 100 ms for a new layout, with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private int pixel(int x, int y) {
        // Rendered at the page's own width, so the x and y passed in are page coordinates.
        return page.getResultBitmap(page.getWidth()).getPixel(x, y);
    }

    private void press(float x, float y) {
        // A down and then an up 10 ms later at the same point, which the page takes as a press on
        // the photo there.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private RecyclerView list(int id) {
        return function.findViewById(id);
    }

    private View row(int id, int position) {
        return row(list(id), position);
    }

    /** Lays the list out large enough for all its rows, then gives the row at position. */
    private static View row(RecyclerView list, int position) {
        // An exact 3000 × 3000 layout makes the RecyclerView bind every row; otherwise
        // findViewHolderForAdapterPosition gives null for rows off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Uri uriOf(String path) {
        return Uri.fromFile(new File(path));
    }

    /** Adds a one-colour PNG photo to the media store, newest first by `modified`; gives its path. */
    private static String insert(String name, int color, long modified) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // Stored under DCIM/ with the given name and PNG type, so it shows up as a photo in the
        // gallery's albums.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // DATE_MODIFIED sets the order in which the gallery lists the photos.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A 300 × 300 image filled with one colour, so any pixel of the photo on the page can be
        // checked against it.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The DATA column gives the file path that the store chose for the new item.
        try (android.database.Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
