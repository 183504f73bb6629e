/*
 * Wraps GPUImage's luminosity blend for a chain; the library shader blends, and intensity is kept
 * only for getMix.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Takes the luminosity from the second picture.
 */
public class LuminosityBlendFilter extends GPUImageLuminosityBlendFilter implements ImageFilter {

    /**
     * At 0 the first picture keeps its own luminosity; at 1 it fully takes the second picture's.
     */
    private float intensity = 1f;

    public LuminosityBlendFilter() {
        super();
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public float getMix() {
        return intensity;
    }
}
