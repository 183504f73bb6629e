/*
 * Wraps GPUImage's chroma key blend for a chain; the key colour and its thresholds stay on the
 * library class, and intensity only feeds getMix.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Replaces the key colour of the first picture with the second picture.
 */
public class ChromaKeyBlendFilter extends GPUImageChromaKeyBlendFilter implements ImageFilter {

    /**
     * At 0 a group keeps the first picture with the key colour still in place.
     */
    private float intensity = 1f;

    public ChromaKeyBlendFilter() {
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
