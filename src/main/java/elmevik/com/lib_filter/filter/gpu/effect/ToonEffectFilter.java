/*
 * Gives the library's toon filter the ImageFilter type and an intensity for the group.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

/**
 * Cartoon look: dark outlines and a few flat colour levels.
 */
public class ToonEffectFilter extends GPUImageToonFilter implements ImageFilter {

    /**
     * At 0.75 the group keeps three quarters of the cartoon result and a quarter of the input.
     */
    private float intensity = 1f;

    public ToonEffectFilter() {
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
