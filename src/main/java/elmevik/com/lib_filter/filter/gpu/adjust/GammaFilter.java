/*
 * Wraps GPUImage's gamma filter, with the library's default gamma, as a chain step; intensity is
 * stored and returned by getMix without reaching the shader.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

/**
 * Gamma correction, from 0 to 3 (1 leaves the picture as it is).
 */
public class GammaFilter extends GPUImageGammaFilter implements ImageFilter {

    private float intensity = 1f;

    public GammaFilter() {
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
