/*
 * Builds a look's recipe, wraps it with optional steps before and after it, and sends the result
 * to FilterRenderer, which renders off the main thread.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.photoblender.listener.BitmapCallback;

/**
 * Applies a look to a picture.
 */
public class GPUImageProcessor {

    /**
     * Builds the look's recipe, between the optional steps {@code before} and {@code after} (null
     * for none), renders the picture through it off screen and hands the result to the callback
     * on the main thread.
     */
    public static void applyFilter(Context context, Bitmap bitmap, GPUImageFilter look,
                                   ImageFilter before, ImageFilter after, BitmapCallback callback) {
        FilterRenderer.render(bitmap, chain(context, look, before, after), callback);
    }

    /**
     * With neither extra step the recipe is returned alone. Otherwise the order is before, recipe,
     * after; for example, an after step alone gives the two-step group [recipe, after].
     */
    static ImageFilter chain(Context context, GPUImageFilter look, ImageFilter before, ImageFilter after) {
        ImageFilter recipe = GpuFilterOrdinalMap.createFilterForType(context, look.getFilterType());
        if (before == null && after == null) {
            return recipe;
        }
        List<ImageFilter> steps = new ArrayList<>();
        if (before != null) {
            steps.add(before);
        }
        steps.add(recipe);
        if (after != null) {
            steps.add(after);
        }
        return new ImageFilterGroup(steps);
    }
}
