/*
 * Renames GPUImageLevelsFilter's setMin, setRedMin, setGreenMin and setBlueMin calls as setLevels
 * calls, forwarding the arguments unchanged. It also stores the intensity that ImageFilter
 * requires.
 */
package elmevik.com.lib_filter.filter.gpu;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

/**
 * Levels, for all channels or one channel at a time: input black point, mid-tone gamma, input
 * white point and, optionally, output black and white points (points from 0 to 1; without them
 * the output keeps 0 to 1).
 */
public class LevelsFilter extends GPUImageLevelsFilter implements ImageFilter {

    /**
     * Starts at 1, full strength, until setIntensity changes it.
     */
    private float intensity = 1f;

    public LevelsFilter() {
        super();
    }

    /**
     * Sets all three channels at once; for example, setLevels(0.1, 1, 0.9) stretches inputs 0.1 to
     * 0.9 over the full range, and input 0.5 stays 0.5.
     */
    public void setLevels(float min, float mid, float max) {
        setMin(min, mid, max);
    }

    public void setLevels(float min, float mid, float max, float minOut, float maxOut) {
        setMin(min, mid, max, minOut, maxOut);
    }

    /**
     * Sets red only, leaving the green and blue levels as they were.
     */
    public void setRedLevels(float min, float mid, float max) {
        setRedMin(min, mid, max);
    }

    public void setRedLevels(float min, float mid, float max, float minOut, float maxOut) {
        setRedMin(min, mid, max, minOut, maxOut);
    }

    public void setGreenLevels(float min, float mid, float max) {
        setGreenMin(min, mid, max);
    }

    public void setGreenLevels(float min, float mid, float max, float minOut, float maxOut) {
        setGreenMin(min, mid, max, minOut, maxOut);
    }

    public void setBlueLevels(float min, float mid, float max) {
        setBlueMin(min, mid, max);
    }

    public void setBlueLevels(float min, float mid, float max, float minOut, float maxOut) {
        setBlueMin(min, mid, max, minOut, maxOut);
    }

    @Override
    public void setIntensity(float intensity) {
        // Stored for getMix to report.
        this.intensity = intensity;
    }

    @Override
    public float getMix() {
        return intensity;
    }
}
