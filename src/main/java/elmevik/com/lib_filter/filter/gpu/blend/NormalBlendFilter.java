/*
 * Wraps the library's normal blend as an ImageFilterGroup step, adding only a stored intensity.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Lays the second picture over the first by its alpha.
 */
public class NormalBlendFilter extends GPUImageNormalBlendFilter implements ImageFilter {

    /**
     * Read back by getMix; the group skips its extra blending pass whenever this is 1 or more.
     */
    private float intensity = 1f;

    public NormalBlendFilter() {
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
