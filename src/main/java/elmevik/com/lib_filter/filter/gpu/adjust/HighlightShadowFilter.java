/*
 * Wraps GPUImage's highlight-and-shadow filter for a chain; both levels go to the library class,
 * and intensity is kept for getMix.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/**
 * Lifts the shadows (0 to 1, 0 leaves them) and lowers the highlights (0 to 1, 1 leaves them).
 */
public class HighlightShadowFilter extends GPUImageHighlightShadowFilter implements ImageFilter {

    private float intensity = 1f;

    public HighlightShadowFilter(float shadows, float highlights) {
        super(shadows, highlights);
    }

    public HighlightShadowFilter(float shadows) {
        // Highlights fixed at 1 are left as they are, so this form changes only the shadows.
        super(shadows, 1f);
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
