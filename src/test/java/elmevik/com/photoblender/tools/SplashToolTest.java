/*
 * Robolectric tests that open SplashFragment on a stored 200x100 red and blue photo, optionally
 * pick a shape and style from its list, save, and read the result from ImageHolder.pendingBitmap.
 * Inside the shape the photo keeps its colours. Outside it the chosen style applies, grey by
 * default, and pixels at chosen points tell which applied where.
 */
package elmevik.com.photoblender.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.fragment.SplashFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashToolTest {

    private final List<Bundle> results = new ArrayList<>();
    private View root;

    private void openSplash() throws Exception {
        String path = ToolHost.storePhoto(ToolHost.redBlue(200, 100));
        ToolHost host = ToolHost.start();
        SplashFragment splash = SplashFragment.newInstance(results::add, path);
        host.open(splash);
        root = splash.getView();
    }

    private Bitmap save() {
        root.findViewById(R.id.btn_splash_save).performClick();
        ToolHost.idle();
        assertEquals("SPLASH", results.get(0).getString("fun_fragment"));
        return ImageHolder.pendingBitmap;
    }

    private RecyclerView.ViewHolder row(int position) {
        return ((RecyclerView) root.findViewById(R.id.splash_rview)).findViewHolderForAdapterPosition(position);
    }

    /**
     * True when the three channels are equal, as in any grey from black to white.
     */
    private static boolean grey(int color) {
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    @Test
    public void colourStaysInsideTheShapeAndTurnsGreyOutside() throws Exception {
        openSplash();
        Bitmap result = save();
        // The photo is decoded at the screen width; the circle fills its height, centred.
        int w = result.getWidth(), h = result.getHeight();
        assertEquals(2f, w / (float) h, 0.02f);
        // A quarter of the height left and right of centre lies inside a centred circle of radius
        // h / 2, and on the red and blue halves of the photo.
        assertEquals(Color.RED, result.getPixel(w / 2 - h / 4, h / 2));
        assertEquals(Color.BLUE, result.getPixel(w / 2 + h / 4, h / 2));
        int corner = result.getPixel(3, 3);
        assertEquals(true, grey(corner));
        assertNotEquals(Color.RED, corner);
        assertEquals(true, grey(result.getPixel(w - 3, h - 3)));
    }

    @Test
    public void theChosenShapeAndStyleChangeWhatKeepsItsColour() throws Exception {
        openSplash();
        row(1).itemView.findViewById(R.id.img_splash).performClick();
        ToolHost.idle();
        // Shape 2 is a square: its corner, outside the circle, now keeps its colour.
        row(1).itemView.findViewById(R.id.img_stype).performClick();
        Bitmap result = save();
        int w = result.getWidth(), h = result.getHeight();
        // x = w / 2 - h / 2 + 3 is three pixels inside the left side of a centred h-by-h square,
        // and y = 3 is near its top: a point that a circle of that height leaves out.
        assertEquals(Color.RED, result.getPixel(w / 2 - h / 2 + 3, 3));
        // The style toggle moved from black and white to mosaic: outside the shape the photo is
        // in tiles of its own colours.
        assertEquals(Color.RED, result.getPixel(3, h / 2));
        assertEquals(Color.BLUE, result.getPixel(w - 3, h / 2));
    }
}
