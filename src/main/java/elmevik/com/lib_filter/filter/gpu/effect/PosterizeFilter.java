/*
 * Puts the library's posterize filter behind ImageFilter, keeping an intensity for the group.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;

/**
 * Reduces each channel to a few levels (10 unless set).
 */
public class PosterizeFilter extends GPUImagePosterizeFilter implements ImageFilter {

    /**
     * The group mixes the banded result with the input by this, so 0.5 gives an even mix of banded
     * and original colours.
     */
    private float intensity = 1f;

    public PosterizeFilter() {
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
