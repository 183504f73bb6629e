/*
 * Wraps GPUImage's dissolve blend for a chain; the library's own mix sets the dissolve, while this
 * intensity is a separate share read through getMix.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;

/**
 * Two-input blend: the first input is the picture, the second the texture given with setBitmap.
 * Dissolves the second picture into the first by its mix value.
 */
public class DissolveBlendFilter extends GPUImageDissolveBlendFilter implements ImageFilter {

    /**
     * setIntensity never changes the dissolve mix in the shader; the two act one after the other.
     */
    private float intensity = 1f;

    public DissolveBlendFilter() {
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
