/*
 * Wraps GPUImage's exposure filter as a chain step; exposure is handled by the library class and
 * intensity is kept separately for getMix.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

/**
 * Changes the exposure in stops, from -10 to 10 (0 leaves the picture as it is).
 */
public class ExposureFilter extends GPUImageExposureFilter implements ImageFilter {

    /**
     * At 1 a group keeps all of the exposed output; at 0 it keeps the input.
     */
    private float intensity = 1f;

    public ExposureFilter() {
        super();
    }

    public ExposureFilter(float exposure) {
        super(exposure);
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
