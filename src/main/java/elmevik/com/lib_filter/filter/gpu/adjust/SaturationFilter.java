/*
 * Wraps GPUImage's saturation filter for a chain; the saturation goes to the library class, and
 * intensity is only stored for getMix.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Scales saturation, from 0 (grey) to 2 (1 leaves the picture as it is).
 */
public class SaturationFilter extends GPUImageSaturationFilter implements ImageFilter {

    /**
     * A group that keeps 0.5 of a saturation-0 result gives a half-desaturated picture.
     */
    private float intensity = 1f;

    public SaturationFilter() {
        super();
    }

    public SaturationFilter(float saturation) {
        super(saturation);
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
