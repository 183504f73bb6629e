/*
 * Robolectric tests that open OverlayFragment over a 40x20 red and blue photo, with an "overlay"
 * argument naming a kind. They then inspect the GPUImageView's filter: how many items the list
 * offers, which blend class is used, its mix, and which texture bitmap it blends.
 */
package elmevik.com.photoblender.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import elmevik.com.lib_filter.filter.gpu.GPUImageFilter;
import elmevik.com.lib_filter.filter.gpu.GPUImageView;
import elmevik.com.lib_filter.filter.gpu.OverlayFilter;
import elmevik.com.lib_filter.filter.gpu.blend.OverlayBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.ScreenBlendFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.lib_filter.filter.gpu.filters.FilterConfig;
import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.fragment.OverlayFragment;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayToolTest {

    private View open(String overlay) {
        ImageHolder.shownBitmap = ToolHost.redBlue(40, 20);
        ToolHost host = ToolHost.start();
        Bundle args = new Bundle();
        args.putString("overlay", overlay);
        // The callback does nothing; these tests read the view's filter, not a saved result.
        OverlayFragment fragment = OverlayFragment.newInstance(args, () -> { });
        host.open(fragment);
        return fragment.getView();
    }

    /** The blend the view shows, and the texture it blends over the photo. */
    private static GPUImageTwoInputFilter blend(GPUImageView gpu) {
        // Takes the first filter of the view's ImageFilterGroup; the casts fail if the filter is
        // built any other way.
        return (GPUImageTwoInputFilter) ((ImageFilterGroup) gpu.getFilter()).getFilters().get(0);
    }

    @Test
    public void aChosenTextureIsBlendedAtTheSeekBarsIntensity() {
        View root = open("TEXTURE");
        GPUImageView gpu = root.findViewById(R.id.img_overlay_gpu);
        RecyclerView list = root.findViewById(R.id.overlay_recycler);
        // The TEXTURE kind lists six items, where NOISE lists four.
        assertEquals(6, list.getAdapter().getItemCount());
        // The first texture shows at once, at 0.4.
        assertTrue(gpu.getFilter() instanceof FilterConfig);
        assertEquals(0.4f, gpu.getFilter().getMix(), 1e-6f);

        ((SeekBar) root.findViewById(R.id.overlay_seekbar)).setProgress(70);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(0.7f, gpu.getFilter().getMix(), 1e-6f);
        GPUImageTwoInputFilter blend = blend(gpu);
        assertEquals(OverlayBlendFilter.class, blend.getClass());
        // A new OverlayFilter gives texture item 2 of the TEXTURE kind; sameAs compares the two
        // bitmaps pixel by pixel.
        Bitmap texture = ((GPUImageFilter) new OverlayFilter(RuntimeEnvironment.getApplication(),
                OverlayFilter.TEXTURE).getFilterItem(2)).getBitmap();
        assertTrue(texture.sameAs(blend.getBitmap()));
    }

    @Test
    public void noiseListsTheNoisesScreenedOverThePhoto() {
        View root = open("NOISE");
        assertEquals(4, ((RecyclerView) root.findViewById(R.id.overlay_recycler)).getAdapter().getItemCount());
        // Noise uses a screen blend, where textures use an overlay blend.
        assertEquals(ScreenBlendFilter.class, blend((GPUImageView) root.findViewById(R.id.img_overlay_gpu)).getClass());
    }
}
