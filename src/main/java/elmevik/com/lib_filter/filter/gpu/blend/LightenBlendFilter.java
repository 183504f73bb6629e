/*
 * Wraps GPUImage's lighten blend for a chain; blending happens in the library shader, and
 * intensity is only returned by getMix.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Keeps the lighter of the two pictures.
 */
public class LightenBlendFilter extends GPUImageLightenBlendFilter implements ImageFilter {

    /**
     * At 0.5 each pixel ends halfway between the first picture and the lighter of the two.
     */
    private float intensity = 1f;

    public LightenBlendFilter() {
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
