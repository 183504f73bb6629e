/*
 * Wraps the library's sketch filter as an ImageFilter step with a stored intensity.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/**
 * Draws the picture as a pencil sketch.
 */
public class SketchEffectFilter extends GPUImageSketchFilter implements ImageFilter {

    /**
     * Group-side fade: values below 1 let the original picture show through the sketch.
     */
    private float intensity = 1f;

    public SketchEffectFilter() {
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
