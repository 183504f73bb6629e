/*
 * Drives contrast from the Adjust tool's second slider: the level is the library's contrast value,
 * set at construction and replaced by setLevel.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/**
 * The Adjust tool's second slider: contrast.
 */
public class SecondToolFilter extends GPUImageContrastFilter implements ImageFilter {

    private float intensity = 1f;

    public SecondToolFilter(float level) {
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
        // The intensity field is left alone, so the slider level and the mix share stay separate.
        setContrast(level);
    }
}
