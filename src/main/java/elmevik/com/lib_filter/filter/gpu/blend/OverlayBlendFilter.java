/*
 * Adapts the library's overlay blend to ImageFilter; the blend maths stays in the superclass.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Overlay of the second picture over the first.
 */
public class OverlayBlendFilter extends GPUImageOverlayBlendFilter implements ImageFilter {

    /**
     * Given to the group through getMix; for example 0.25 keeps a quarter of the overlay result
     * over three quarters of the input.
     */
    private float intensity = 1f;

    public OverlayBlendFilter() {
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
