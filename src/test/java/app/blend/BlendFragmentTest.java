/*
 * Drives the blender end to end under Robolectric. Photos inserted into the media store are picked
 * through the home screen, the function activity and the gallery, and the resulting BlendFragment
 * is checked through its GL surface view. The GL thread never runs here, so start() calls
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame itself, and every tap that changes the blend
 * is followed by one drawn frame. The current program is read back from shader text logged under a
 * fixed tag, and private members of the fragment and the surface are reached by reflection. A
 * separate test checks that a JPEG with no orientation tag loads unrotated.
 */
package app.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.blend.editor.gl.filter.StripeBlend;
import app.blend.editor.gl.filter.triple.SpecialBlend;
import app.editor.gl.BlenderEditorSurfaceView;
import app.editor.gl.EditOperation;
import app.overlay.Overlay;
import app.util.AppUtils;
import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.fragment.CollageEditorFragment;

/**
 * The blender from the home screen: photos picked in the gallery, blended on the GL surface
 * whose GL-thread calls (never made under Robolectric) the test makes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class BlendFragmentTest {

    /**
     * Media-store file paths of the inserted photos, in insertion order. Photo i gets modified
     * time 300 - i, so photo 0 is the newest, and paths.get(i) is also the gallery row i that
     * start() taps.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Activity hosting the blend fragment; set by start() and used by every later view and
     * fragment lookup.
     */
    private FunctionActivity function;
    /**
     * First child of the fragment's surface container; the test makes the GL thread's calls on it.
     */
    private BlenderEditorSurfaceView view;

    @Test
    public void twoPhotosBlendThirtyWaysAndTheSavedBlendGoesOn() throws Exception {
        start(2);
        List<EditOperation> operations = operations();
        // Two photos give thirty operations; start()'s first frame must already show the one at
        // INITIAL_INDEX.
        assertEquals(30, operations.size());
        assertProgram(operations.get(BlendFragment.INITIAL_INDEX));

        // The strip's rows pick the blends in list order; the last one only random reaches.
        RecyclerView strip = function.findViewById(R.id.blend_recycler);
        // Twenty-nine rows for thirty operations: row i selects operations.get(i), so operation 29
        // has no row.
        assertEquals(29, strip.getAdapter().getItemCount());
        for (int i = 0; i < 29; i++) {
            row(strip, i).performClick();
            // A frame is drawn after each tap because the check reads the last logged shader;
            // without the frame assertProgram would still compare against the previous blend.
            view.onDrawFrame(null);
            assertProgram(operations.get(i));
        }
        String stripe = new StripeBlend().getShaderCode();
        // Random is tapped until the stripe blend's code appears in the logged shader. The bound
        // of 1000 keeps the loop finite: if random never reaches it, the assertProgram below
        // fails.
        for (int n = 0; n < 1000 && !lastBlendShader().contains(stripe); n++) {
            function.findViewById(R.id.blend_btn_random).performClick();
            view.onDrawFrame(null);
        }
        assertProgram(operations.get(29));

        // Move 1 and 2 pick the photos; move 3, past them, the blend's centre point.
        assertEquals(paths.get(0), move(R.id.blend_move1).getName());
        assertFalse(((RadioButton) function.findViewById(R.id.blend_move3)).isChecked());
        assertEquals(paths.get(1), move(R.id.blend_move2).getName());
        assertFalse(((RadioButton) function.findViewById(R.id.blend_move1)).isChecked());
        // With two photos, move 3 gives no overlay, so getMovingItem returns null.
        assertNull(move(R.id.blend_move3));

        // The saved blend is written to a file, and the single-photo editor opens on it.
        function.findViewById(R.id.blend_btn_save).performClick();
        // The save needs a drawn frame and background work, and both run before the editor
        // fragment is looked up.
        view.onDrawFrame(null);
        HomeLauncher.idle();
        Fragment editor = function.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(editor instanceof CollageEditorFragment);
        // The editor receives the saved file's path in its pick_image argument. The file decodes
        // to 400 x 400, the size start() passes to onSurfaceChanged.
        Bitmap blend = BitmapFactory.decodeFile(editor.getArguments().getString("pick_image"));
        assertEquals(400, blend.getWidth());
        assertEquals(400, blend.getHeight());
        ImageView photo = function.findViewById(R.id.img_photo);
        // Compared by identity: the editor shows the very bitmap held in ImageHolder.shownBitmap.
        assertSame(ImageHolder.shownBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertFalse(function.isFinishing());
    }

    @Test
    public void threePhotosHaveOnlyTheSpecialBlendOverAllThree() throws Exception {
        start(3);
        List<EditOperation> operations = operations();
        // With three photos there is exactly one operation, the special blend over all three.
        assertEquals(1, operations.size());
        assertTrue(operations.get(0) instanceof SpecialBlend);
        assertProgram(operations.get(0));

        // The strip offers the one blend there is; tapping it keeps it.
        RecyclerView strip = function.findViewById(R.id.blend_recycler);
        assertEquals(1, strip.getAdapter().getItemCount());
        row(strip, 0).performClick();
        view.onDrawFrame(null);
        assertProgram(operations.get(0));

        // Random has only one blend to choose from, so the program stays the same.
        function.findViewById(R.id.blend_btn_random).performClick();
        view.onDrawFrame(null);
        assertProgram(operations.get(0));
        // Here move 3 names the third photo, unlike the two-photo case where it gives null.
        assertEquals(paths.get(2), move(R.id.blend_move3).getName());

        function.findViewById(R.id.blend_btn_exit).performClick();
        // The exit button finishes the function activity.
        assertTrue(function.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoWithNoOrientationTagLoadsUpright() throws Exception {
        // The image is 60 x 30, blue with its top 15 rows red. A rotated load would come out 30
        // wide or show blue at (30, 5). Native graphics mode gives real pixels and real JPEG
        // encoding.
        Bitmap photo = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Canvas top = new Canvas(photo);
        top.clipRect(0, 0, 60, 15);
        top.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upright.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The file is written straight from compress, so it carries no orientation tag, and the
        // loaded width must stay 60.
        Bitmap loaded = AppUtils.loadRotatedBitmap(file.getPath(), 1);
        assertEquals(60, loaded.getWidth());
        // JPEG is lossy, so the top band is checked with thresholds rather than as exact red.
        assertTrue(Color.red(loaded.getPixel(30, 5)) > 200 && Color.blue(loaded.getPixel(30, 5)) < 60);
    }

    /** Home, the blender button, the gallery with `count` photos picked, and the surface up. */
    private void start(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Photo i is 300 x 400 when i is even and 400 x 300 when odd, modified at 300 - i. For
            // three photos that gives 300x400 at 300, 400x300 at 299 and 300x400 at 298.
            paths.add(insert("photo" + i + ".png", 300 + 100 * (i % 2), 400 - 100 * (i % 2), 300 - i));
        }
        MainActivity home = HomeLauncher.launch();
        home.findViewById(R.id.btn_blender).performClick();
        // The blender button only records a started intent, so the test builds the function
        // activity from it.
        function = Robolectric.buildActivity(FunctionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The pick request is made explicit for GalleryActivity so Robolectric can build it. The
        // same intent object is later passed to receiveResult, so the result matches the request.
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        pick.setClass(function, GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        HomeLauncher.idle();
        // The first album row opens its photos, and photo rows are tapped in gallery order, newest
        // first.
        row(gallery.findViewById(R.id.gallery_rv_albums), 0).performClick();
        for (int i = 0; i < count; i++) {
            row(gallery.findViewById(R.id.gallery_rv_photos), i).performClick();
        }
        // Only fewer than three picks press the done button; with three, the gallery's result
        // intent is forwarded as the picks left it.
        if (count < 3) {
            gallery.findViewById(R.id.gallery_btn_done).performClick();
        }
        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // idle() runs the work that follows the result, until the blend fragment is in
        // content_main.
        HomeLauncher.idle();
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof BlendFragment);

        view = (BlenderEditorSurfaceView) ((ViewGroup) function.findViewById(R.id.container_suface)).getChildAt(0);
        // The GL thread's three calls are made by hand with null GL objects at a 400 x 400
        // surface; the first frame draws the initial blend.
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 400, 400);
        view.onDrawFrame(null);
    }

    @SuppressWarnings("unchecked")
    private List<EditOperation> operations() throws Exception {
        // Reads the fragment's private list by reflection. The test gets the same list object the
        // fragment holds, so its indexes are the ones the strip rows select.
        Field field = BlendFragment.class.getDeclaredField("operations");
        field.setAccessible(true);
        return (List<EditOperation>) field.get(function.getSupportFragmentManager().findFragmentById(R.id.content_main));
    }

    /** Taps a move button and gives what a touch on the surface now moves. */
    private Overlay move(int button) throws Exception {
        function.findViewById(button).performClick();
        // getMovingItem is private; reflection returns what a touch on the surface would move now,
        // or null.
        Method method = BlenderEditorSurfaceView.class.getDeclaredMethod("getMovingItem");
        method.setAccessible(true);
        return (Overlay) method.invoke(view);
    }

    /** The operation's code stands in the blend's program text, with no marker left. */
    private static void assertProgram(EditOperation operation) {
        String shader = lastBlendShader();
        // The operation's code must be followed directly by the gl_FragColor line, which ties the
        // match to the blend's output and not to text elsewhere. No //{operation marker may remain
        // in the program.
        assertTrue(shader.contains(operation.getShaderCode() + " gl_FragColor= vec4(texel, 1.0);"));
        assertFalse(shader.contains("//{operation"));
    }

    private static String lastBlendShader() {
        String shader = null;
        // The trailing space is part of the tag. Messages are scanned in log order and the last
        // match wins, giving the most recently built blend shader. The result is null if none was
        // logged, which makes assertProgram throw a NullPointerException.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("setOperations ")) {
            if (item.msg.startsWith("11111") && item.msg.contains("srcTexel")) {
                shader = item.msg;
            }
        }
        return shader;
    }

    /** Lays the list out large enough for all its rows, then gives the row at position. */
    private static View row(RecyclerView list, int position) {
        // An exact 3000 x 3000 spec leaves room for rows such as the strip's 29, so their holders
        // are bound; a row that was not laid out would give a null holder and a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds a PNG photo to the media store, newest first by `modified`, and gives its path. */
    private static String insert(String name, int width, int height, long modified) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // The relative path and PNG type file the entry under external images, and DATE_MODIFIED
        // sets its gallery order.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // A black image of the requested size is written through the resolver, so the entry
            // has real content to decode.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // The DATA column gives the file path, the value the surface later reports as each photo
        // overlay's name.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
