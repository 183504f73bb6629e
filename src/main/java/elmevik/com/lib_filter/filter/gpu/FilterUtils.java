/*
 * Builds an overlay's recipe by type, binds the texture into it before any rendering, then renders
 * through FilterRenderer.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.filters.FilterConfig;
import elmevik.com.photoblender.listener.BitmapCallback;

/**
 * Builds and applies overlays.
 */
public class FilterUtils {

    /**
     * The recipe of {@code type} (a blend) with {@code texture} as the image it blends over the
     * picture.
     */
    public static FilterConfig createFilter(Context context, FilterType type, Bitmap texture) {
        // Binding the texture now fills the blend's empty second input. bindSource during
        // rendering fills only empty inputs, so it later leaves this texture in place instead of
        // putting in the picture.
        ImageFilter blend = GpuFilterOrdinalMap.createFilterForType(context, type);
        FilterFactory.bindSource(blend, texture);
        return new FilterConfig(blend);
    }

    /**
     * Renders the picture through the overlay off screen; the result reaches the listener on the
     * main thread.
     */
    public static void applyFilterAsync(Bitmap bitmap, FilterConfig config, BitmapCallback listener) {
        FilterRenderer.render(bitmap, config, listener);
    }
}
