/*
 * Drives brightness from the Adjust tool: the starting level goes to GPUImage's brightness filter,
 * and setLevel replaces it later.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/**
 * The Adjust tool's first slider: brightness.
 */
public class FirstToolFilter extends GPUImageBrightnessFilter implements ImageFilter {

    /**
     * Kept apart from the level; getMix returns it, so mixing this step never changes the
     * brightness offset.
     */
    private float intensity = 1f;

    public FirstToolFilter(float level) {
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
        setBrightness(level);
    }
}
