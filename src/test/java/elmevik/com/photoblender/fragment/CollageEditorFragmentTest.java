/*
 * Robolectric tests of the single-photo editor, reached through mirror mode at a fixed 400 x 700
 * dp mdpi screen. openMirrorMode puts a half-red, half-blue PNG into the media store, clicks
 * mirror on the home screen, runs the real GalleryActivity to pick that photo and hands its result
 * back. openEditor then saves one mirror choice to reach CollageEditorFragment. The tests compare
 * the editor's shown bitmap, checked by shown() to be ImageHolder.shownBitmap, with the saved file
 * and with a render of the screen. They cover the tools, stickers and text, back and exit, and
 * recreation. controller and function are replaced by every openMirrorMode call, so each test
 * starts from that.
 */
package elmevik.com.photoblender.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import elmevik.com.lib_filter.filter.FilterFragment;
import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.activity.SaveActivity;
import elmevik.com.photoblender.custom.text.BaseLayerView;
import elmevik.com.photoblender.custom.text.CollageView;
import elmevik.com.photoblender.custom.text.TextItem;
import elmevik.com.photoblender.editor.fragments.TextEditFragment;
import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.ui.dialog.LoadingDialog;
import elmevik.com.photoblender.util.AppState;

/**
 * The single-photo editor, reached from the home screen through mirror mode (6): a photo picked
 * in the gallery, mirrored, then edited with the editor's tools.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class CollageEditorFragmentTest {

    /**
     * Kept so a test can recreate the activity while a tool is open.
     */
    private ActivityController<FunctionActivity> controller;
    private FunctionActivity function;

    @Before
    public void storage() {
        // Points saving at the external Pictures folder plus the app's folder; the save test
        // checks the file lands there.
        MainActivity.SAVE_DIR = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + AppState.FOLDER_NAME).getPath();
    }

    @Test
    public void mirrorModeOpensTheEditorWhoseToolsReplaceThePhotoUntilResetThenExitAsks() throws Exception {
        CollageEditorFragment editor = openEditor();
        // The editor is given the mirrored picture as a file in the cache directory.
        assertEquals(new File(function.getCacheDir(), "img_mirror").getPath(),
                editor.getArguments().getString("pick_image"));
        Bitmap mirrored = shown();
        // Samples at 1/8, 3/8, 5/8 and 7/8 of the width at mid height, one in each quarter. For
        // example, a 600-wide picture is read at x 75, 225, 375 and 525.
        int[] halves = {Color.BLUE, Color.RED, Color.RED, Color.BLUE};
        for (int i = 0; i < 4; i++) {
            assertEquals(halves[i], mirrored.getPixel(mirrored.getWidth() * (2 * i + 1) / 8, mirrored.getHeight() / 2));
        }

        // Each tool opens in content_main; leaving it brings the editor back on the same photo.
        Object[][] tools = {{R.id.btn_Filter, FilterFragment.class}, {R.id.btn_Adjust, AdjustFragment.class},
                {R.id.btn_Edit, EditFragment.class}, {R.id.btn_Flare, FlaresFragment.class},
                {R.id.btn_Mirror, MirrorFragment.class}, {R.id.btn_Slash, SplashFragment.class},
                {R.id.btn_Blur, BlurFragment.class}, {R.id.overlay_texture, OverlayFragment.class},
                {R.id.overlay_noise, OverlayFragment.class}};
        // Each tool must replace content_main with its own class. Popping the back stack must
        // bring back the same bitmap object, not a copy.
        for (Object[] tool : tools) {
            function.findViewById((Integer) tool[0]).performClick();
            HomeLauncher.idle();
            assertEquals(tool[1], screen().getClass());
            function.getSupportFragmentManager().popBackStack();
            HomeLauncher.idle();
            assertSame(mirrored, shown());
        }

        // Edit's rotate: the turned picture comes back as the editor's photo.
        function.findViewById(R.id.btn_Edit).performClick();
        HomeLauncher.idle();
        function.findViewById(R.id.btn_rotate_right).performClick();
        function.findViewById(R.id.btn_edit_save).performClick();
        HomeLauncher.idle();
        Bitmap turned = shown();
        // The width serves both axes below, so the turned picture is taken to be square.
        int size = turned.getWidth();
        for (int i = 1; i < 8; i += 2) {
            // A clockwise quarter turn sends the middle row into the middle column, so the
            // picture's quarters along its width must appear top to bottom along the turned
            // picture's height.
            assertEquals(mirrored.getPixel(size * i / 8, size / 2), turned.getPixel(size / 2, size * i / 8));
        }
        // The first quarter differs at the same spot, so the picture really was turned.
        assertNotEquals(mirrored.getPixel(size / 8, size / 2), turned.getPixel(size / 8, size / 2));

        // Reset asks, then decodes the editor's picture again.
        function.findViewById(R.id.btn_library_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeLauncher.idle();
        // sameAs compares pixels, since the decoded picture is a new bitmap object.
        assertTrue(mirrored.sameAs(shown()));

        // Exit asks too; yes leaves.
        function.findViewById(R.id.btn_library_exit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The leave prompt is a LoadingDialog with yes and no buttons.
        assertTrue(ask instanceof LoadingDialog);
        ask.findViewById(R.id.btn_leave_yes).performClick();
        assertTrue(function.isFinishing());
    }

    @Test
    public void aStickerAndATextAreSavedOnThePhoto() throws Exception {
        openEditor();
        CollageView collage = addStickerAndText();
        // Layer 0 is the sticker and layer 1 is the text.
        Bitmap text = collage.getListItem().get(1).getBitmap();

        function.findViewById(R.id.btn_library_save).performClick();
        HomeLauncher.idle();
        Intent saved = shadowOf(function).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("save_img_file_path"));
        // The saved file lands in the folder set as SAVE_DIR before the test.
        assertEquals(MainActivity.SAVE_DIR, file.getParent());
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        // The file keeps the width of the editor's picture.
        assertEquals(shown().getWidth(), picture.getWidth());

        // The sticker, shrunk to 0.8 at the top left, then the text in the accent colour over it.
        try (InputStream in = function.getAssets().open("sticker3/2.png")) {
            // 32 x 0.8 = 25.6, so the sticker's pixel 32, 32 lands near 26, 26 in the picture.
            assertClose(BitmapFactory.decodeStream(in).getPixel(32, 32), picture.getPixel(26, 26));
        }
        int accent = function.getResources().getColor(R.color.colorAccent);
        // The letters are saved in the accent colour: their pixels come out much nearer to it than
        // the pixels between them.
        int[] count = new int[2];
        int[] away = new int[2];
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                int alpha = Color.alpha(text.getPixel(x, y));
                if (alpha == 0 || alpha == 255) {
                    count[alpha / 255]++;
                    away[alpha / 255] += distance(accent, picture.getPixel(x, y));
                }
            }
        }
        // More than 10 opaque letter pixels, so the mean below is taken over the letters.
        assertTrue(count[1] > 10);
        // Integer means of the distance from the accent colour. The letters must average under
        // half the distance of the gaps.
        assertTrue(away[1] / count[1] < away[0] / count[0] / 2);

        // The picture is saved as the screen shows it, the layers over the same places.
        View frame = function.findViewById(R.id.library_photo_frame);
        Bitmap screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(screen));
        // Points are in collage coordinates, shifted by the collage's place in the frame for the
        // screen and read as they are from the file.
        for (int[] point : new int[][]{{26, 26}, {60, 60}, {150, 300}, {350, 300}}) {
            assertClose(screen.getPixel(collage.getLeft() + point[0], collage.getTop() + point[1]), picture.getPixel(point[0], point[1]));
        }
    }

    @Test
    public void backAndExitCloseTheFirstMenuThenAskToLeave() throws Exception {
        openEditor();
        function.findViewById(R.id.btn_sticker).performClick();
        HomeLauncher.idle();
        assertTrue(menu() instanceof StickerFragment);
        function.onBackPressed();
        HomeLauncher.idle();
        // Back with the sticker menu open closes it and stays in the editor.
        assertNull(menu());

        function.findViewById(R.id.btn_text).performClick();
        HomeLauncher.idle();
        assertTrue(menu() instanceof TextEditFragment);
        // Exit with the text menu open closes the menu rather than asking to leave.
        function.findViewById(R.id.btn_library_exit).performClick();
        HomeLauncher.idle();
        assertNull(menu());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        function.onBackPressed();
        // Back with no menu open shows the leave prompt.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void aStickerAndATextStayThroughFlaresAndAreSaved() throws Exception {
        openEditor();
        CollageView collage = addStickerAndText();
        closeMenus();
        function.findViewById(R.id.btn_Flare).performClick();
        HomeLauncher.idle();
        ((RecyclerView) function.findViewById(R.id.flares_rview)).findViewHolderForAdapterPosition(1).itemView.performClick();
        function.findViewById(R.id.btn_flares_save).performClick();
        // Saving goes through background work, so the test waits for the editor to return.
        idleUntil(() -> screen() instanceof CollageEditorFragment);
        // The same CollageView, with both layers, survives the trip through the flare tool.
        assertSame(collage, function.findViewById(R.id.collageview_photo));
        assertEquals(2, collage.getListItem().size());
        assertSavedAsShown(collage);
    }

    @Test
    public void onATallPictureAStickerNearTheBottomRightIsSavedWhereShown() throws Exception {
        // A 300 x 500 photo; mirror ratio row 10 is then chosen before saving.
        openMirrorMode(300, 500);
        function.findViewById(R.id.btn_mirror_rario).performClick();
        HomeLauncher.idle();
        row(function.findViewById(R.id.mirror_recycler), 10).performClick();
        HomeLauncher.idle();
        saveMirror();
        CollageView collage = addStickerAndText();
        closeMenus();
        BaseLayerView sticker = collage.getListItem().get(0);
        // The sticker bitmap's centre mapped through its matrix gives its centre on the collage,
        // where the drag starts.
        float[] centre = {sticker.getBitmap().getWidth() / 2f, sticker.getBitmap().getHeight() / 2f};
        sticker.getMatrix().mapPoints(centre);
        touch(collage, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        // The drag ends at 75% of the width and 82% of the height, near the bottom right.
        touch(collage, MotionEvent.ACTION_MOVE, collage.getWidth() * 0.75f, collage.getHeight() * 0.82f);
        touch(collage, MotionEvent.ACTION_UP, collage.getWidth() * 0.75f, collage.getHeight() * 0.82f);
        HomeLauncher.idle();
        assertSavedAsShown(collage);
    }

    @Test
    public void aFontOrTexturePickedAfterTappingBesideTheNewTextChangesNothingAndThePanelStays() throws Exception {
        openEditor();
        CollageView collage = function.findViewById(R.id.collageview_photo);
        function.findViewById(R.id.btn_text).performClick();
        HomeLauncher.idle();
        // Text is typed through the collage's input connection, which adds the text layer and
        // makes it current.
        collage.onCreateInputConnection(new EditorInfo()).commitText("Hi", 1);
        TextItem text = (TextItem) collage.getCurrentItem();
        Typeface typeface = text.getTextPaint().getTypeface();
        // A tap on the picture beside the text hits no layer: no layer is current any more.
        touch(collage, MotionEvent.ACTION_DOWN, collage.getWidth() * 0.75f, collage.getHeight() * 0.75f);
        touch(collage, MotionEvent.ACTION_UP, collage.getWidth() * 0.75f, collage.getHeight() * 0.75f);
        HomeLauncher.idle();
        assertTrue(menu() instanceof TextEditFragment);

        // The tab views sit in the first child of text_tabs; child 1 is the font tab and child 2
        // the texture tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) function.findViewById(R.id.text_tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        HomeLauncher.idle();
        row(function.findViewById(R.id.font_rview), 1).performClick();
        tabs.getChildAt(2).performClick();
        HomeLauncher.idle();
        row(function.findViewById(R.id.recycle_view_pattenr), 0).findViewById(R.id.img_pattern_1).performClick();
        HomeLauncher.idle();
        assertTrue(screen() instanceof CollageEditorFragment);
        assertTrue(menu() instanceof TextEditFragment);
        // The font and the texture leave the text's paint unchanged: the same typeface object and
        // no shader.
        assertSame(typeface, text.getTextPaint().getTypeface());
        assertNull(text.getTextPaint().getShader());
    }

    @Test
    public void aToolTheSystemRecreatesStillHandsItsResultToTheEditor() throws Exception {
        int[][] tools = {{R.id.btn_Blur, R.id.btn_blur_save}, {R.id.btn_Flare, R.id.btn_flares_save},
                {R.id.btn_Slash, R.id.btn_splash_save}};
        for (int[] tool : tools) {
            openEditor();
            function.findViewById(tool[0]).performClick();
            HomeLauncher.idle();
            // The activity is recreated while the tool is open, and function must point at the new
            // instance.
            function = controller.recreate().get();
            HomeLauncher.idle();
            function.findViewById(tool[1]).performClick();
            HomeLauncher.idle();
            assertTrue(screen() instanceof CollageEditorFragment);
            // The tool's result is both the pending bitmap and the one the editor shows.
            assertSame(ImageHolder.pendingBitmap, shown());
            // The editor's tools open on the result.
            function.findViewById(R.id.btn_Edit).performClick();
            HomeLauncher.idle();
            assertTrue(screen() instanceof EditFragment);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        // Down and event times of 0 are enough for a direct dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private Fragment menu() {
        // The editor's sticker and text menus open in container_menu_bottom, which is empty when
        // none is open.
        return function.getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
    }

    /** A sticker from the third category and the text "Hi", the text panel left open. */
    private CollageView addStickerAndText() {
        CollageView collage = function.findViewById(R.id.collageview_photo);
        function.findViewById(R.id.btn_sticker).performClick();
        HomeLauncher.idle();
        // Row 2 is the third sticker category; child 1 of its grid is the second icon.
        row(function.findViewById(R.id.sticker_rview), 2).findViewById(R.id.btn_icon_sticker).performClick();
        HomeLauncher.idle();
        ((GridView) function.findViewById(R.id.sticker_gridview)).getChildAt(1).performClick();
        HomeLauncher.idle();
        function.findViewById(R.id.btn_text).performClick();
        HomeLauncher.idle();
        collage.onCreateInputConnection(new EditorInfo()).commitText("Hi", 1);
        return collage;
    }

    /** Back until the sticker and text menus are closed; the layers stay. */
    private void closeMenus() {
        // Presses back at most three times, stopping once neither a menu nor the sticker grid is
        // open.
        for (int i = 0; i < 3 && (menu() != null || function.findViewById(R.id.sticker_gridview) != null); i++) {
            function.onBackPressed();
            HomeLauncher.idle();
        }
        assertNull(menu());
    }

    /**
     * Saves; at the same fractions of the picture as a layer's opaque pixels on screen, the file
     * comes out much nearer to their colour there than at the layer's clear pixels.
     */
    private void assertSavedAsShown(CollageView collage) {
        // The frame is rendered before saving, so the screen and the file show the same state.
        View frame = function.findViewById(R.id.library_photo_frame);
        Bitmap screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(screen));
        function.findViewById(R.id.btn_library_save).performClick();
        HomeLauncher.idle();
        Bitmap picture = BitmapFactory.decodeFile(shadowOf(function).getNextStartedActivity().getStringExtra("save_img_file_path"));
        for (BaseLayerView layer : collage.getListItem()) {
            // Sums of the screen's and the file's colours at opaque pixels, and the file's at clear ones.
            int[][] sums = new int[3][4];
            for (int x = 0; x < layer.getBitmap().getWidth(); x++) {
                for (int y = 0; y < layer.getBitmap().getHeight(); y++) {
                    int alpha = Color.alpha(layer.getBitmap().getPixel(x, y));
                    // Pixel centres are mapped by the layer's matrix into collage coordinates,
                    // then scaled by the file's size over the collage's. For example, x 100 on a
                    // 400-wide collage saved 800 wide is read at x 200.
                    float[] point = {x + 0.5f, y + 0.5f};
                    layer.getMatrix().mapPoints(point);
                    int saved = picture.getPixel((int) (point[0] / collage.getWidth() * picture.getWidth()),
                            (int) (point[1] / collage.getHeight() * picture.getHeight()));
                    if (alpha == 255) {
                        add(sums[0], screen.getPixel(collage.getLeft() + (int) point[0], collage.getTop() + (int) point[1]));
                        add(sums[1], saved);
                    } else if (alpha == 0) {
                        add(sums[2], saved);
                    }
                }
            }
            int shown = mean(sums[0]);
            // The file at opaque pixels must be under half as far from the screen's colour as the
            // file at clear pixels. A layer with no opaque or no clear pixel makes mean divide by
            // 0 and throw.
            assertTrue(distance(shown, mean(sums[1])) < distance(shown, mean(sums[2])) / 2);
        }
    }

    private static void add(int[] sum, int color) {
        sum[0] += Color.red(color);
        sum[1] += Color.green(color);
        sum[2] += Color.blue(color);
        sum[3]++;
    }

    private static int mean(int[] sum) {
        // Integer division by the count in sum[3] gives the mean of each channel.
        return Color.rgb(sum[0] / sum[3], sum[1] / sum[3], sum[2] / sum[3]);
    }

    /** The saved picture is a JPEG: its colours come back close, not equal. */
    private static void assertClose(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), distance(expected, actual) < 40);
    }

    /**
     * The sum of the three channel differences, from 0 to 765.
     */
    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private Bitmap shown() {
        ImageView photo = function.findViewById(R.id.img_photo);
        Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The editor's image view shows the exact bitmap ImageHolder holds.
        assertSame(ImageHolder.shownBitmap, bitmap);
        return bitmap;
    }

    private Fragment screen() {
        return function.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Home, mirror, a red and blue photo picked in the gallery, mirror item 2 saved. */
    private CollageEditorFragment openEditor() throws Exception {
        openMirrorMode(300, 200);
        // Mirror row 2, which the first test's colour check expects to give blue, red, red, blue.
        row(function.findViewById(R.id.mirror_recycler), 2).performClick();
        HomeLauncher.idle();
        return saveMirror();
    }

    /** Home, mirror, a red and blue photo of the given size picked in the gallery. */
    public FunctionActivity openMirrorMode(int width, int height) throws Exception {
        // The photo is inserted before the gallery opens, so its first album and first photo are
        // this picture.
        insert(width, height);
        MainActivity home = HomeLauncher.launch();
        home.findViewById(R.id.btn_mirror).performClick();
        controller = Robolectric.buildActivity(FunctionActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        function = controller.get();
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        // The pick intent is pointed at GalleryActivity explicitly, so the real gallery runs on
        // it.
        pick.setClass(function, GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        HomeLauncher.idle();
        row(gallery.findViewById(R.id.gallery_rv_albums), 0).performClick();
        row(gallery.findViewById(R.id.gallery_rv_photos), 0).performClick();
        // The gallery's own result is handed back to the waiting activity as an OK answer.
        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        HomeLauncher.idle();
        assertTrue(screen() instanceof MirrorFragment);
        return function;
    }

    private CollageEditorFragment saveMirror() {
        function.findViewById(R.id.btn_mirror_save).performClick();
        // Waits until the editor is showing and its bitmap has been set.
        idleUntil(() -> screen() instanceof CollageEditorFragment && ImageHolder.shownBitmap != null);
        return (CollageEditorFragment) screen();
    }

    private static void idleUntil(BooleanSupplier condition) {
        // Up to 200 rounds of pending work, then one more, so work queued by the last round also
        // runs.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            HomeLauncher.idle();
        }
        HomeLauncher.idle();
    }

    private static View row(RecyclerView list, int position) {
        // A 3000 x 3000 layout gives room for rows up to the asked position before its holder is
        // looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A PNG photo in the media store, its left half red and its right half blue. */
    private static void insert(int width, int height) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // TYPE_INT_RGB has no alpha. Columns below width / 2 are red; for example, at width 300
        // columns 0 to 149 are red and 150 to 299 blue.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, x < width / 2 ? 0xFF0000 : 0x0000FF);
            }
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // ImageIO writes the PNG straight into the stream the resolver opens for the new media
            // entry.
            ImageIO.write(image, "png", out);
        }
    }
}
