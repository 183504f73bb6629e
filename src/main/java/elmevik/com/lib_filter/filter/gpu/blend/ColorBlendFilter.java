/*
 * Wraps GPUImage's colour blend for a chain; the second picture comes from setBitmap, and
 * intensity only decides how much of the result a group keeps.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Takes hue and saturation from the second picture and luminosity from the first.
 */
public class ColorBlendFilter extends GPUImageColorBlendFilter implements ImageFilter {

    /**
     * 1 by default, so the full recoloured result is kept.
     */
    private float intensity = 1f;

    public ColorBlendFilter() {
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
