/*
 * Adapts the library's vignette to ImageFilter, driving only its end distance from the slider.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The Adjust tool's seventh slider: a black vignette whose level is the distance from the centre
 * where it reaches full black.
 */
public class SeventhToolFilter extends GPUImageVignetteFilter implements ImageFilter {

    /**
     * Separate from the level: the group fades the vignetted result toward the input by this
     * value.
     */
    private float intensity = 1f;

    public SeventhToolFilter() {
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

    /**
     * The level the slider gives (see AdjustLevels).
     */
    public void setLevel(float level) {
        // Only the vignette's end changes; its start and colour stay as the superclass has them.
        setVignetteEnd(level);
    }
}
