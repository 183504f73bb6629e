/*
 * Drives gamma from the Adjust tool: the constructor and setLevel both pass the level straight to
 * GPUImage's gamma filter.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

/**
 * The Adjust tool's eighth slider: gamma.
 */
public class EighthToolFilter extends GPUImageGammaFilter implements ImageFilter {

    /**
     * Independent of the slider level; only getMix reads it, so mixing this step never changes the
     * gamma value.
     */
    private float intensity = 1f;

    public EighthToolFilter(float level) {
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
        setGamma(level);
    }
}
