/*
 * Wraps GPUImage's hard light blend for a chain; the library shader blends, and intensity only
 * feeds getMix.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Hard light of the second picture over the first.
 */
public class HardLightBlendFilter extends GPUImageHardLightBlendFilter implements ImageFilter {

    /**
     * At 0.75, three quarters of the hard-light result is kept over the first picture.
     */
    private float intensity = 1f;

    public HardLightBlendFilter() {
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
