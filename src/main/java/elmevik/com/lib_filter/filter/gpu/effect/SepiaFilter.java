/*
 * Makes the library's sepia tone an ImageFilter step.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * Sepia toning; its intensity is how much of the sepia shows.
 */
public class SepiaFilter extends GPUImageSepiaToneFilter implements ImageFilter {

    public SepiaFilter(float intensity) {
        // The starting strength goes straight to the superclass.
        super(intensity);
    }
}
