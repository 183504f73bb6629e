/*
 * Stateless conversions from a centred slider value: contrast changes exponentially, while
 * saturation and offset change linearly.
 */
package elmevik.com.lib_filter.filter.gpu;

/**
 * Turns values on a -100 to 100 slider scale (0 = no change) into filter parameters.
 */
public class AdjustValues {

    /**
     * Contrast factor: -100 gives 0.5, 0 gives 1, 100 gives 2.
     */
    public static float toContrast(float value) {
        // Each 100 steps doubles or halves the factor, so 50 gives about 1.41 and -50 about 0.71.
        return (float) Math.pow(2.0, value / 100.0);
    }

    /**
     * Saturation factor: -100 gives 0 (grey), 0 gives 1, 100 gives 2.
     */
    public static float toSaturation(float value) {
        return 1f + value / 100f;
    }

    /**
     * An offset: -100 gives -1, 100 gives 1.
     */
    public static float toOffset(float value) {
        return value / 100f;
    }
}
