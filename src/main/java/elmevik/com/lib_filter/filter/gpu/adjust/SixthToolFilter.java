/*
 * Drives shadows from the Adjust tool through GPUImage's highlight-and-shadow filter. Both levels
 * are set at construction, and only the shadows change afterwards.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/**
 * The Adjust tool's sixth slider: shadows, with the highlights kept at their own level.
 */
public class SixthToolFilter extends GPUImageHighlightShadowFilter implements ImageFilter {

    private float intensity = 1f;

    public SixthToolFilter(float shadows, float highlights) {
        super(shadows, highlights);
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
        // Highlights keep the constructor's value; passing highlights of 1 there leaves them as
        // they are.
        setShadows(level);
    }
}
