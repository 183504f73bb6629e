package elmevik.com.photoblender.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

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
import org.robolectric.annotation.GraphicsMode;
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
import elmevik.com.photoblender.editor.fragments.TextEditFragment;
import elmevik.com.photoblender.fragment.AdjustFragment;
import elmevik.com.photoblender.fragment.FlaresFragment;
import elmevik.com.photoblender.fragment.OverlayFragment;
import elmevik.com.photoblender.fragment.SquareFragment;
import elmevik.com.photoblender.ui.dialog.LoadingDialog;
import elmevik.com.photoblender.util.BitmapUtils;
import elmevik.com.photoblender.util.AppState;

/**
 * Square mode from the home screen: a picked 300x200 photo on a square canvas and its tools.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareFragmentTest {

    private static final int LEFT = 0xFFD02020;
    private static final int RIGHT = 0xFF2020D0;
    private File dir;
    private FunctionActivity function;
    private SquareFragment square;

    @Before
    public void storage() throws Exception {
        dir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + AppState.FOLDER_NAME);
        MainActivity.SAVE_DIR = dir.getPath();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void thePhotoStandsOnASquareOverItsOwnBlurAndIsSavedSquare() throws Exception {
        start();
        Bitmap canvas = render();
        assertEquals(canvas.getWidth(), canvas.getHeight());
        // 300x200 fits the width: the photo's middle band, the blurred photo above and below.
        assertEquals(RIGHT, pixel(canvas, 0.8f, 0.5f));
        assertEquals(LEFT, pixel(canvas, 0.1f, 0.5f));
        assertReddish(pixel(canvas, 0.02f, 0.05f));
        assertBluish(pixel(canvas, 0.98f, 0.05f));

        function.findViewById(R.id.btn_square_save).performClick();
        HomeLauncher.idle();
        Intent started = shadowOf(function).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), started.getComponent().getClassName());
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
        assertTrue(panel() instanceof PopularFragment);
        row(function.findViewById(R.id.recycler_popular), 0).findViewById(R.id.img_popular).performClick();
        assertEquals(Color.WHITE, pixel(render(), 0.5f, 0.05f));
        function.findViewById(R.id.btn_exit_popular).performClick();
        HomeLauncher.idle();

        // Backgrounds: the pattern groups, then the first group's patterns; one tiles behind.
        function.findViewById(R.id.btn_square_bg).performClick();
        HomeLauncher.idle();
        RecyclerView list = function.findViewById(R.id.recycler_square_bg);
        assertEquals(9, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.img_bg).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 2).findViewById(R.id.img_bg).performClick();
        Bitmap pattern = BitmapUtils.loadFromAssets(function.getResources(), "pattern1/3.png");
        assertEquals(pattern.getPixel(32, 32), pixel(render(), 0.5f, 0.05f));
        assertEquals(RIGHT, pixel(render(), 0.8f, 0.5f));
        // Back shows the groups again, a second back closes the panel.
        function.onBackPressed();
        assertEquals(9, list.getAdapter().getItemCount());
        function.onBackPressed();
        HomeLauncher.idle();
        assertEquals(null, panel());

        // Blur: the photo blurred behind it again, at the slider's level.
        function.findViewById(R.id.btn_square_blur).performClick();
        HomeLauncher.idle();
        SquareBlurFragment blur = (SquareBlurFragment) panel();
        SeekBar level = function.findViewById(R.id.square_blur_seekbar);
        level.setProgress(40);
        blur.onStopTrackingTouch(level);
        assertEquals(40, SquareFragment.cascadeCount);
        assertReddish(pixel(render(), 0.02f, 0.05f));
        function.findViewById(R.id.btn_exit_square_blur).performClick();
        HomeLauncher.idle();

        // Cascade: layered copies; the count slider sets how many.
        function.findViewById(R.id.btn_square_cascade).performClick();
        HomeLauncher.idle();
        assertEquals(2, field(squareView(), "mode"));
        ((SeekBar) function.findViewById(R.id.seekbar_scount)).setProgress(1);
        assertEquals(2, field(squareView(), "cascadeNumber"));
        assertEquals(1, AppState.squareCascadeCount);
        function.findViewById(R.id.btn_exit_square_cascade).performClick();
        HomeLauncher.idle();

        // Frames: the chosen square_frame stretched over the photo.
        function.findViewById(R.id.btn_square_frame).performClick();
        HomeLauncher.idle();
        row(function.findViewById(R.id.recycler_square_frame), 1).findViewById(R.id.img_sframe).performClick();
        Bitmap frame = BitmapUtils.loadFromAssets(function.getResources(), "square_frame/2.png");
        assertEquals(frame.getPixel(1, 32), pixel(render(), 0.001f, 0.5f));
    }

    @Test
    public void stickerTextFilterAndToolsWorkOnTheSquare() throws Exception {
        start();
        CollageView layers = function.findViewById(R.id.collageview_square);
        function.findViewById(R.id.btn_square_sticker).performClick();
        HomeLauncher.idle();
        row(function.findViewById(R.id.sticker_rview), 0).findViewById(R.id.btn_icon_sticker).performClick();
        HomeLauncher.idle();
        ((GridView) function.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
        HomeLauncher.idle();
        assertEquals(1, layers.getListItem().size());
        assertTrue(layers.getListItem().get(0) instanceof StickerLayer);
        function.onBackPressed();
        HomeLauncher.idle();

        function.findViewById(R.id.btn_square_text).performClick();
        HomeLauncher.idle();
        assertTrue(panel() instanceof TextEditFragment);
        assertEquals(2, layers.getListItem().size());
        assertTrue(layers.getListItem().get(1) instanceof TextItem);
        function.onBackPressed();
        HomeLauncher.idle();

        function.findViewById(R.id.btn_square_filter).performClick();
        HomeLauncher.idle();
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_square) instanceof FilterFragment);
        function.onBackPressed();
        HomeLauncher.idle();

        // Tools: each opens its tool over the screen; the flare's result becomes the photo.
        int[] buttons = {R.id.img_sadjust, R.id.img_tools_noise, R.id.img_tools_texture, R.id.img_sflare};
        Class<?>[] tools = {AdjustFragment.class, OverlayFragment.class, OverlayFragment.class, FlaresFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            function.findViewById(R.id.btn_square_tools).performClick();
            HomeLauncher.idle();
            function.findViewById(buttons[i]).performClick();
            HomeLauncher.idle();
            assertTrue(tools[i].isInstance(function.getSupportFragmentManager().findFragmentById(R.id.content_main)));
            if (i < buttons.length - 1) {
                function.getSupportFragmentManager().popBackStack();
                HomeLauncher.idle();
            }
        }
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        dialog.findViewById(R.id.btn_leave_no).performClick();
        assertFalse(function.isFinishing());
        function.findViewById(R.id.btn_square_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave_yes).performClick();
        assertTrue(function.isFinishing());
    }

    private void start() throws Exception {
        String path = insert("square.png", 300, 200);
        MainActivity home = HomeLauncher.launch();
        home.openSquare();
        function = Robolectric.buildActivity(FunctionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        pick.setClass(function, GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        HomeLauncher.idle();
        row(gallery.findViewById(R.id.gallery_rv_albums), 0).performClick();
        row(gallery.findViewById(R.id.gallery_rv_photos), 0).performClick();
        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        HomeLauncher.idle();
        square = (SquareFragment) function.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    private Object squareView() throws Exception {
        Field field = SquareFragment.class.getDeclaredField("squareView");
        field.setAccessible(true);
        return field.get(square);
    }

    private Bitmap render() throws Exception {
        Object view = squareView();
        Method method = view.getClass().getDeclaredMethod("renderToBitmap");
        method.setAccessible(true);
        return (Bitmap) method.invoke(view);
    }

    private Fragment panel() {
        return function.getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
    }

    private static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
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
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
    }

    private static void assertReddish(int color) {
        assertTrue(Integer.toHexString(color), Color.red(color) > Color.blue(color) + 40);
    }

    private static void assertBluish(int color) {
        assertTrue(Integer.toHexString(color), Color.blue(color) > Color.red(color) + 40);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String insert(String name, int width, int height) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, x < width / 3 ? LEFT : RIGHT);
            }
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            ImageIO.write(image, "png", out);
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
