/*
 * Wraps the library's monochrome tint as an ImageFilter step.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

/**
 * Tints the picture in one colour (red, green, blue, alpha); its intensity is how much of the
 * tint shows.
 */
public class MonochromeFilter extends GPUImageMonochromeFilter implements ImageFilter {

    public MonochromeFilter(float intensity, float[] color) {
        // Both the strength and the colour array go straight to the superclass.
        super(intensity, color);
    }
}
