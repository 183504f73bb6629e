/*
 * Wraps GPUImage's add blend for a chain; the second picture must come from setBitmap, and
 * intensity sets only the share a group keeps through getMix.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Adds the second picture to the first.
 */
public class AddBlendFilter extends GPUImageAddBlendFilter implements ImageFilter {

    /**
     * At 0.5 a group keeps half of the added result and half of the first picture.
     */
    private float intensity = 1f;

    public AddBlendFilter() {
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
