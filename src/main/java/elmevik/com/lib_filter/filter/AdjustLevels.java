/*
 * Maps each of the Adjust tool's eight slider positions to a filter level by handing it to
 * FilterValueMapper. The class keeps no state, so each method depends only on its argument and the
 * methods can be called in any order.
 */
package elmevik.com.lib_filter.filter;

/**
 * Turns the Adjust tool's slider positions into the levels of its filters. The first four and
 * the eighth slider leave the picture as it is at 50; the fifth (0 to 50), sixth and seventh at 0.
 */
public class AdjustLevels {

    /**
     * Brightness, -0.2 to 0.2.
     */
    public static float firstToolLevel(int value) {
        return FilterValueMapper.getBrightness(value);
    }

    /**
     * Contrast, 0 to 2.
     */
    public static float secondToolLevel(int value) {
        return FilterValueMapper.getContrast(value);
    }

    /**
     * Saturation, 0 to 2.
     */
    public static float thirdToolLevel(int value) {
        return FilterValueMapper.getSaturation(value);
    }

    /**
     * Exposure, -0.2 to 0.2 stops.
     */
    public static float fourthToolLevel(int value) {
        return FilterValueMapper.getExposure(value);
    }

    /**
     * Warmth as the red gain: 0 gives 1, 50 gives 1.5.
     */
    public static float fifthToolLevel(int value) {
        // mapRange runs from its first bound at slider 0 to its second at 100, so 100 gives a red
        // gain of 2.
        return FilterValueMapper.mapRange(value, 1.0f, 2.0f);
    }

    /**
     * Shadow lift, 0 to 1.
     */
    public static float sixthToolLevel(int value) {
        return FilterValueMapper.getStrength(value);
    }

    /**
     * Where the vignette reaches black: 1 (hardly any vignette) at 0, 0.3 at 100.
     */
    public static float seventhToolLevel(int value) {
        // The bounds are given high to low, so the value falls as the slider rises; halfway, 50
        // gives 0.65.
        return FilterValueMapper.mapRange(value, 1.0f, 0.3f);
    }

    /**
     * Gamma, 0 to 2.
     */
    public static float eighthToolLevel(int value) {
        return FilterValueMapper.getGamma(value);
    }
}
