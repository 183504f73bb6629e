/*
 * Opens the blur screen on a 400 by 200 photo and saves it; the assertions show the photo is red
 * on the left half and blue on the right. The saved bitmap is then read from
 * ImageHolder.pendingBitmap. Pixels just either side of the middle line must stay pure where the
 * chosen shape keeps the photo sharp, and must mix where the blur reaches. This is checked at
 * default and full intensity and with the second shape.
 */
package elmevik.com.photoblender.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.fragment.BlurFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurToolTest {

    /**
     * Collects every bundle the screen passes to its callback. save reads only the first, so each
     * test saves once.
     */
    private final List<Bundle> results = new ArrayList<>();
    private ToolHost host;
    private BlurFragment blur;
    private View root;

    /**
     * Each test gets a fresh photo, host and fragment. The photo is stored before the host starts.
     */
    private void openBlur() throws Exception {
        ToolHost.storePhoto(ToolHost.redBlue(400, 200));
        host = ToolHost.start();
        blur = BlurFragment.newInstance(results::add);
        host.open(blur);
        root = blur.getView();
    }

    /**
     * idle lets posted work finish, so the callback has fired and pendingBitmap is set before
     * either is read.
     */
    private Bitmap save() {
        host.drawScreen();
        root.findViewById(R.id.btn_blur_save).performClick();
        ToolHost.idle();
        assertEquals("BLUR", results.get(0).getString("fun_fragment"));
        return ImageHolder.pendingBitmap;
    }

    /** Both red and blue show in a pixel where the two halves were blurred together. */
    private static boolean mixed(int color) {
        // Pure red has a blue of 0 and pure blue a red of 0. So both channels above 40 means the
        // blur carried colour across the middle line.
        return Color.red(color) > 40 && Color.blue(color) > 40;
    }

    @Test
    public void thePhotoIsSharpInsideTheShapeAndBlurredOutside() throws Exception {
        openBlur();
        Bitmap result = save();
        int w = result.getWidth(), h = result.getHeight();
        // Only the 2:1 aspect of the 400 by 200 input is checked, within 0.02. The saved size
        // itself may differ.
        assertEquals(2f, w / (float) h, 0.02f);
        // Shape 1 is a circle as tall as the photo, around the red-blue edge in the middle.
        assertEquals(Color.RED, result.getPixel(w / 2 - 3, h / 2));
        assertEquals(Color.BLUE, result.getPixel(w / 2 + 3, h / 2));
        // Just beside the middle line, near the top and bottom edges, the pixels must show both
        // colours.
        assertTrue(mixed(result.getPixel(w / 2 - 3, 2)));
        assertTrue(mixed(result.getPixel(w / 2 + 3, h - 3)));
        // The default blur (radius 15) brings no blue 20 pixels into the red half.
        assertEquals(0, Color.blue(result.getPixel(w / 2 - 20, 2)));
    }

    @Test
    public void fullIntensityBlursFurtherFromTheEdge() throws Exception {
        openBlur();
        SeekBar intensity = root.findViewById(R.id.blur_intencity);
        // setProgress raises no tracking callbacks. Calling onStopTrackingTouch by hand stands in
        // for the user releasing the slider.
        intensity.setProgress(100);
        blur.onStopTrackingTouch(intensity);
        Bitmap result = save();
        int w = result.getWidth();
        // This is the same pixel that kept a blue of 0 at default intensity; it must now be mixed.
        assertTrue(mixed(result.getPixel(w / 2 - 20, 2)));
    }

    @Test
    public void anotherShapeChangesWhatStaysSharp() throws Exception {
        openBlur();
        RecyclerView list = root.findViewById(R.id.blur_recycler);
        // Adapter position 1 is the second shape. The item must already be laid out, or
        // findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_blur).performClick();
        Bitmap result = save();
        int w = result.getWidth();
        // Shape 2 is a square as tall as the photo: its top corners, outside the circle, are sharp.
        assertEquals(Color.RED, result.getPixel(w / 2 - 3, 2));
        assertEquals(Color.BLUE, result.getPixel(w / 2 + 3, 2));
    }
}
