/*
 * Exposes the library's screen blend as an ImageFilter step with its own intensity.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Screens the second picture over the first.
 */
public class ScreenBlendFilter extends GPUImageScreenBlendFilter implements ImageFilter {

    /**
     * Starts at 1, so until setIntensity is called the group draws the screen result with no fade
     * toward the input.
     */
    private float intensity = 1f;

    public ScreenBlendFilter() {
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
