/*
 * Wraps the GPUImage levels shader behind one five-value setter, plus an intensity value. The
 * class only stores that value and returns it from getMix.
 */
package elmevik.com.lib_filter.filter.gpu.levels;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

/**
 * Levels for all three channels at once.
 */
public class ToneLevelsFilter extends GPUImageLevelsFilter implements ImageFilter {

    /**
     * Never read by this class except in getMix.
     */
    private float intensity = 1f;

    public ToneLevelsFilter() {
        super();
    }

    /**
     * Input black point, mid-tone gamma, input white point, output black point and output white
     * point (points from 0 to 1).
     */
    public void setLevels(float min, float mid, float max, float minOut, float maxOut) {
        // setMin applies the same five values to red, green and blue together, so the channels
        // cannot differ here.
        setMin(min, mid, max, minOut, maxOut);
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
