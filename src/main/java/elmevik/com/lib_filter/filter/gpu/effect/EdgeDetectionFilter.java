/*
 * Puts the library's Sobel edge detection behind ImageFilter with a stored intensity.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

/**
 * Sobel edge detection: light edges on black.
 */
public class EdgeDetectionFilter extends GPUImageSobelEdgeDetectionFilter implements ImageFilter {

    /**
     * At 0.5 the group shows half the edge image over half the original picture.
     */
    private float intensity = 1f;

    public EdgeDetectionFilter() {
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
