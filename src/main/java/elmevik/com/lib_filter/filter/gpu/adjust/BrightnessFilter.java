/*
 * Wraps GPUImage's brightness filter as one chain step: the offset reaches the shader through the
 * library class, while intensity stays on the Java side.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/**
 * Adds a brightness offset, from -1 to 1 (0 leaves the picture as it is).
 */
public class BrightnessFilter extends GPUImageBrightnessFilter implements ImageFilter {

    /**
     * Read back by getMix only; 1 keeps the whole brightened output, 0.5 keeps half of it.
     */
    private float intensity = 1f;

    public BrightnessFilter() {
        super();
    }

    public BrightnessFilter(float brightness) {
        super(brightness);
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
