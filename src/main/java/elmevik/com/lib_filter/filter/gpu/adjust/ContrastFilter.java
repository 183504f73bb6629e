/*
 * Wraps GPUImage's contrast filter for a filter chain; the contrast goes to the library uniform,
 * and intensity is only kept for getMix.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/**
 * Scales contrast around mid grey, from 0 to 4 (1 leaves the picture as it is).
 */
public class ContrastFilter extends GPUImageContrastFilter implements ImageFilter {

    /**
     * Default 1 means a group keeps the full contrast result; setIntensity changes no uniform.
     */
    private float intensity = 1f;

    public ContrastFilter() {
        super();
    }

    public ContrastFilter(float contrast) {
        super(contrast);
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
