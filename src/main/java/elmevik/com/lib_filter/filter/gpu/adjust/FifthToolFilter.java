/*
 * Turns the fifth slider into the red gain of GPUImage's RGB filter, leaving green and blue at the
 * values given to the constructor.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/**
 * The Adjust tool's fifth slider: warmth, as the gain of the red channel; green and blue keep
 * their own gains.
 */
public class FifthToolFilter extends GPUImageRGBFilter implements ImageFilter {

    private float intensity = 1f;

    public FifthToolFilter(float red, float green, float blue) {
        super(red, green, blue);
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
        // Only red changes: with green and blue at 1, a level of 1.2 lifts red by a fifth and a
        // level of 0.8 lowers it by a fifth.
        setRed(level);
    }
}
