/*
 * Robolectric tests that open MirrorFragment over a stored 200x100 photo, red on the left and blue
 * on the right, choose layout, ratio or 3D items, save, and decode the file the save writes to
 * img_mirror in the cache. The AsyncTask executor is replaced so the save runs on the clicking
 * thread, and idleUntil waits for the result Bundle. Colours sampled along the middle row show
 * which way the halves were mirrored; one test draws the shown view instead, to check its fit.
 */
package elmevik.com.photoblender.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.fragment.CollageEditorFragmentTest;
import elmevik.com.photoblender.fragment.MirrorFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorToolTest {

    private final List<Bundle> results = new ArrayList<>();
    private ToolHost host;
    private View root;

    /**
     * The save's task runs in line, so its result is reported before the test reads it.
     */
    @Before
    public void renderInLine() {
        // Runnable::run makes every AsyncTask body run on the thread that executes it, with no
        // background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void openMirror() throws Exception {
        // The fragment takes no path, so the photo is first written to the cache file and its path
        // stored under img_path.
        ToolHost.storePhoto(ToolHost.redBlue(200, 100));
        host = ToolHost.start();
        MirrorFragment mirror = MirrorFragment.newInstance(results::add);
        host.open(mirror);
        root = mirror.getView();
    }

    private void pick(int position) {
        RecyclerView list = root.findViewById(R.id.mirror_recycler);
        // Scrolling and idling first gets the holder at that position laid out;
        // findViewHolderForAdapterPosition gives null for one that is not.
        list.scrollToPosition(position);
        ToolHost.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ToolHost.idle();
    }

    private Bitmap save() throws Exception {
        File file = new File(host.getCacheDir(), "img_mirror");
        // A file left by an earlier save is removed, so a decoded picture can only come from this
        // save.
        file.delete();
        root.findViewById(R.id.btn_mirror_save).performClick();
        ToolHost.idleUntil(() -> !results.isEmpty());
        assertEquals("MIRROR", results.get(0).getString("fun_fragment"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(saved);
        return saved;
    }

    private static void assertRow(Bitmap bitmap, int... colors) {
        for (int i = 0; i < colors.length; i++) {
            // x is the centre of the i-th of n equal columns: four colours on a width of 200 give
            // 25, 75, 125 and 175.
            int x = bitmap.getWidth() * (2 * i + 1) / (2 * colors.length);
            assertEquals("part " + i, colors[i], bitmap.getPixel(x, bitmap.getHeight() / 2));
        }
    }

    @Test
    public void theChosenMirrorItemDecidesHowTheSavedPictureIsMirrored() throws Exception {
        openMirror();
        // The first layout shows the photo's middle in the left half and its mirror image in the
        // right half; item 2 turns that round.
        pick(2);
        Bitmap saved = save();
        assertEquals(saved.getWidth(), saved.getHeight());
        // Blue in the outer quarters and red in the inner ones means the two halves meet on their
        // red sides.
        assertRow(saved, Color.BLUE, Color.RED, Color.RED, Color.BLUE);
        assertEquals(null, host.getSupportFragmentManager().findFragmentById(R.id.content_main));
    }

    @Test
    public void inMirrorModeExitLeavesForHome() throws Exception {
        FunctionActivity function = new CollageEditorFragmentTest().openMirrorMode(300, 500);
        function.findViewById(R.id.btn_mirror_exit).performClick();
        assertTrue(function.isFinishing());
    }

    @Test
    public void aRatioItemSetsTheSavedPictureRatio() throws Exception {
        openMirror();
        root.findViewById(R.id.btn_mirror_rario).performClick();
        ToolHost.idle();
        // Item 9 of the ratio list, opened just before, sets the ratio the assert below checks.
        pick(9);
        Bitmap saved = save();
        assertEquals(16 / 9f, saved.getWidth() / (float) saved.getHeight(), 0.01f);
        // Here the halves meet on their blue sides instead.
        assertRow(saved, Color.RED, Color.BLUE, Color.BLUE, Color.RED);
    }

    @Test
    public void a3dItemLaysItsFrameOverTheMirroredPhoto() throws Exception {
        openMirror();
        root.findViewById(R.id.btn_mirror_3d).performClick();
        ToolHost.idle();
        pick(0);
        Bitmap saved = save();
        // The frame is a translucent oval: the corners keep the photo, the inside is tinted.
        assertEquals(Color.RED, saved.getPixel(2, 2));
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() - 3, saved.getHeight() - 3));
        int tinted = saved.getPixel(saved.getWidth() / 8, saved.getHeight() / 2);
        // Inside the oval the pixel is no longer pure red, yet a red channel above 200 shows the
        // photo's red still under the tint.
        assertTrue(tinted != Color.RED && Color.red(tinted) > 200);
    }

    @Test
    public void aTallRatioMirroredTopToBottomStaysInsideTheView() throws Exception {
        openMirror();
        root.findViewById(R.id.btn_mirror_rario).performClick();
        ToolHost.idle();
        pick(10);
        root.findViewById(R.id.btn_mirror1).performClick();
        ToolHost.idle();
        // Item 3 shows the photo's top half over its mirror image, at 9:16.
        pick(3);
        View mirror = ((ViewGroup) root.findViewById(R.id.mirror_photo)).getChildAt(0);
        Bitmap shown = Bitmap.createBitmap(mirror.getWidth(), mirror.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the first child of mirror_photo into an offscreen bitmap the size of that view, to
        // read what it shows.
        mirror.draw(new Canvas(shown));
        // The stacked pair fills the view's height, so it is narrower than the view and the sides
        // stay empty; the drawn part keeps the ratio.
        int y = shown.getHeight() / 2;
        int drawn = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            // Counts the pixels with any colour along the middle row; transparent ones lie outside
            // the drawn pair.
            drawn += shown.getPixel(x, y) == Color.TRANSPARENT ? 0 : 1;
        }
        assertEquals(Color.TRANSPARENT, shown.getPixel(2, y));
        assertEquals(Color.TRANSPARENT, shown.getPixel(shown.getWidth() - 3, y));
        // The drawn width over the view height must be 9/16: a view 480 high should show about 270
        // drawn pixels.
        assertEquals(9 / 16f, drawn / (float) shown.getHeight(), 0.02f);
    }
}
