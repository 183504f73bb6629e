/*
 * A pass-through step whose stored intensity the group reads through getMix.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Leaves the picture as it is.
 */
public class NormalFilter extends GPUImageFilter implements ImageFilter {

    /**
     * Any value gives the same picture here, since an unchanged output blended with its input
     * equals that input.
     */
    private float intensity = 1f;

    public NormalFilter() {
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
