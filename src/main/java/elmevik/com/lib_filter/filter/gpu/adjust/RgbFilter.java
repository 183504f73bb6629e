/*
 * Wraps GPUImage's RGB filter for a chain, with the three channel gains set once at construction;
 * intensity is kept for getMix.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/**
 * Scales the red, green and blue channels (1 leaves a channel as it is).
 */
public class RgbFilter extends GPUImageRGBFilter implements ImageFilter {

    /**
     * Mixing through getMix leaves the gains unchanged; a value of 0 returns the input.
     */
    private float intensity = 1f;

    public RgbFilter(float red, float green, float blue) {
        super(red, green, blue);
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
