/*
 * Wraps GPUImage's hue filter for a chain, passing the rotation in degrees to the library class
 * and keeping intensity only for getMix.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/**
 * Rotates the hue by the given degrees (0 leaves the picture as it is).
 */
public class HueFilter extends GPUImageHueFilter implements ImageFilter {

    /**
     * 1 by default, so a group keeps the whole rotated output.
     */
    private float intensity = 1f;

    public HueFilter() {
        super();
    }

    public HueFilter(float hue) {
        super(hue);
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
