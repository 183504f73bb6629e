/*
 * Wraps GPUImage's colour burn blend for a chain, adding only an intensity field that getMix
 * returns.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Colour burn of the second picture over the first.
 */
public class ColorBurnBlendFilter extends GPUImageColorBurnBlendFilter implements ImageFilter {

    /**
     * A value of 0.25 keeps a quarter of the burned result and three quarters of the first
     * picture.
     */
    private float intensity = 1f;

    public ColorBurnBlendFilter() {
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
