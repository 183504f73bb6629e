/*
 * Drives exposure from the Adjust tool's fourth slider through GPUImage's exposure filter, with
 * the level set at construction and replaced by setLevel.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

/**
 * The Adjust tool's fourth slider: exposure.
 */
public class FourthToolFilter extends GPUImageExposureFilter implements ImageFilter {

    private float intensity = 1f;

    public FourthToolFilter(float level) {
        super(level);
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public float getMix() {
        return intensity;
    }

    /**
     * The level the slider gives (see AdjustLevels).
     */
    public void setLevel(float level) {
        // Passed on unchanged, in the same stops as ExposureFilter; intensity stays as it was.
        setExposure(level);
    }
}
