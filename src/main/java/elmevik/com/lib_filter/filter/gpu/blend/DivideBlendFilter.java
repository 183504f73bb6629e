/*
 * Wraps GPUImage's divide blend for a chain, with the second picture from setBitmap and intensity
 * kept only for getMix.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Divides the first picture by the second.
 */
public class DivideBlendFilter extends GPUImageDivideBlendFilter implements ImageFilter {

    /**
     * A group that keeps 0.5 of the divided result halves how far each pixel moves from the first
     * picture.
     */
    private float intensity = 1f;

    public DivideBlendFilter() {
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
