/*
 * Turns the library's soft light blend into an ImageFilter step; the second texture still comes
 * from setBitmap.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Soft light of the second picture over the first.
 */
public class SoftLightBlendFilter extends GPUImageSoftLightBlendFilter implements ImageFilter {

    /**
     * Held only for getMix; values at or below 0 make the group show the step's input instead of
     * its output.
     */
    private float intensity = 1f;

    public SoftLightBlendFilter() {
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
