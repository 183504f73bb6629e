/*
 * Exposes the library's crosshatch filter as an ImageFilter step.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;

/**
 * Draws the picture as a crosshatch pattern.
 */
public class PatternEffectFilter extends GPUImageCrosshatchFilter implements ImageFilter {

    /**
     * Lets the group fade the crosshatch back toward the untouched picture; 1 shows only the
     * pattern.
     */
    private float intensity = 1f;

    public PatternEffectFilter() {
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
