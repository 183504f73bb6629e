/*
 * Wraps the library's subtract blend as an ImageFilter step whose strength the group controls.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Subtracts the second picture from the first.
 */
public class SubtractBlendFilter extends GPUImageSubtractBlendFilter implements ImageFilter {

    /**
     * ImageFilterGroup keeps this share of the subtracted picture, e.g. 0.6 leaves 60% of it over
     * 40% of the input.
     */
    private float intensity = 1f;

    public SubtractBlendFilter() {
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
