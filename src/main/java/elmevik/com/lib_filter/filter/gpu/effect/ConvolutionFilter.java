/*
 * Adapts the library's 3x3 convolution to ImageFilter; the kernel is set through the superclass.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;

/**
 * Convolves the picture with a 3x3 kernel given in row-major order.
 */
public class ConvolutionFilter extends GPUImage3x3ConvolutionFilter implements ImageFilter {

    /**
     * Used only by the group, to fade the convolved picture back toward its input.
     */
    private float intensity = 1f;

    public ConvolutionFilter() {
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
