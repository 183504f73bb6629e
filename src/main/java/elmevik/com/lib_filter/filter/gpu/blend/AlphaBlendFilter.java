/*
 * Wraps GPUImage's alpha blend for a chain; the library's own mix value and this intensity are
 * separate, since setIntensity never touches the shader's mix.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Mixes the second picture over the first by its mix value.
 */
public class AlphaBlendFilter extends GPUImageAlphaBlendFilter implements ImageFilter {

    /**
     * Default 1 keeps the whole blend; the library mix acts inside the shader first, and this
     * share applies on top of it.
     */
    private float intensity = 1f;

    public AlphaBlendFilter() {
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
