/*
 * A Robolectric test that opens FlaresFragment over a plain 400x200 photo, picks a flare, drags it
 * with one finger and doubles it with a two-finger spread, then saves. Touch positions on the
 * flare view are mapped to photo pixels by the ratio of the photo width to the view width. Pixels
 * of the saved ImageHolder.pendingBitmap then show the light at its new place and size, and absent
 * from where it started.
 */
package elmevik.com.photoblender.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.fragment.FlaresFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlaresToolTest {

    /**
     * Opaque dark grey, so any pixel the flare covers reads as a different colour.
     */
    private static final int BACKGROUND = 0xFF202020;
    /** The light of the second flare (assets flares/light_2.png). */
    private static final int LIGHT_2 = 0xFFFF7043;

    /**
     * Each (x, y) pair in xy becomes one pointer whose id is its index, so four floats make a
     * two-pointer event; an odd last value is dropped.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void settle() {
        // Advances the main looper's clock by 300 ms and runs whatever falls due; the test calls
        // it twice, for 600 ms in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aFlareDraggedAndResizedIsSavedWhereItWasPlaced() {
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BACKGROUND);
        // The fragment is given no photo, so the photo is left in ImageHolder.shownBitmap before
        // it opens.
        ImageHolder.shownBitmap = photo;
        List<Bundle> results = new ArrayList<>();
        ToolHost host = ToolHost.start();
        FlaresFragment flares = FlaresFragment.newInstance(results::add);
        host.open(flares);
        settle();
        settle();
        View root = flares.getView();
        View flareView = root.findViewById(R.id.flare_view);
        // The flare view is fitted to the photo as shown.
        float w = flareView.getWidth(), h = flareView.getHeight();
        assertEquals(2f, w / h, 0.02f);

        RecyclerView list = root.findViewById(R.id.flares_rview);
        // Adapter position 1 picks the second flare, the one whose light is LIGHT_2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The light starts at a third of the view across and down, a third of its height wide;
        // drag it, then spread two fingers to twice their distance to double its size.
        float x = w / 3, y = h / 3, size = h / 3;
        // One finger moves the light by a third of the view's width and a quarter of its height.
        flareView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        flareView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + w / 3, y + h / 4));
        flareView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + w / 3, y + h / 4));
        x += w / 3;
        y += h / 4;
        flareView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 10, y));
        // The second finger goes down at pointer index 1, 20 px from the first; the move spreads
        // them to 40 px, twice the distance.
        flareView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 10, y, x + 10, y));
        flareView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 20, y, x + 20, y));
        flareView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y));
        flareView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x - 20, y));
        size *= 2;

        root.findViewById(R.id.btn_flares_save).performClick();
        assertEquals("FLARE", results.get(0).getString("fun_fragment"));
        Bitmap result = ImageHolder.pendingBitmap;
        assertEquals(400, result.getWidth());
        // Converts view positions to photo pixels: a view 200 wide gives 2, so the view point
        // (100, 50) lands on pixel (200, 100).
        float scale = 400 / w;
        int cx = Math.round(x * scale), cy = Math.round(y * scale);
        assertEquals(LIGHT_2, result.getPixel(cx, cy));
        // Within the doubled size, beyond the first one.
        assertEquals(LIGHT_2, result.getPixel(cx + Math.round(size * 0.4f * scale), cy));
        // 0.6 of the width lies past the light's half-width edge, so this pixel shows the light
        // grew no further than double.
        assertNotEquals(LIGHT_2, result.getPixel(cx + Math.round(size * 0.6f * scale), cy));
        // Where the light started.
        assertNotEquals(LIGHT_2, result.getPixel(Math.round(w / 3 * scale), Math.round(h / 3 * scale)));
        // A corner far from the light keeps the photo's colour.
        assertEquals(BACKGROUND, result.getPixel(2, 2));
    }
}
