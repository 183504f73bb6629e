/*
 * Turns 0 to 100 slider values into filter parameters by linear mapping. Shadows, fade and
 * smoothness use reversed ranges, and sharpness and temperature use a different slope on each side
 * of 50.
 */
package elmevik.com.lib_filter.filter;

public class FilterValueMapper {

    public static float getContrast(int value) {
        // A value of 50 gives 2.0 * 50 / 100 + 0 = 1.0.
        return mapRange(value, 0.0f, 2.0f);
    }

    public static float getBrightness(int value) {
        return mapRange(value, -0.2f, 0.2f);
    }

    public static float getSharpness(int value) {
        // Below 50 the slope is 0.4 per 100, and from 50 up it is 0.8; both halves give about 1.0
        // at the split (49 gives 0.996, 50 gives 1.0).
        if (value < 50) {
            return mapRange(value, 0.8f, 1.2f);
        } else {
            return mapRange(value, 0.6f, 1.4f);
        }
    }

    public static float getExposure(int value) {
        return mapRange(value, -0.2f, 0.2f);
    }

    public static float getGamma(int value) {
        return mapRange(value, 0.0f, 2.0f);
    }

    public static float getShadows(int value) {
        // Reversed range: 0 gives 1.2 and 100 gives 0.8.
        return mapRange(value, 1.2f, 0.8f);
    }

    public static float getFade(int value) {
        return mapRange(value, 1.0f, 0f);
    }

    public static float getHue(int value) {
        return mapRange(value, 0.0f, 360.0f);
    }

    public static float getVibrance(int value) {
        return mapRange(value, 0.0f, 2.0f);
    }

    public static float getSaturation(int value) {
        return mapRange(value, 0.0f, 2.0f);
    }

    public static float getStrength(int value) {
        return mapRange(value, 0.0f, 1.0f);
    }

    public static float getTint(int value) {
        return mapRange(value, -0.5f, 0.5f);
    }

    public static float getTemperature(int value) {
        // Both halves pass 5000 at the split: 49 gives 4980, and 50 gives 2000 + 6000 * 0.5 =
        // 5000.
        if (value < 50) {
            return mapRange(value, 4000f, 6000f);
        } else {
            return mapRange(value, 2000f, 8000f);
        }
    }

    public static float getTone(int value) {
        return mapRange(value, -100f, 100f);
    }

    public static float getSmoothness(int value) {
        return mapRange(value, 0.75f, 0.3f);
    }

    // Maps a 0..100 value linearly onto [outputMin, outputMax].
    public static float mapRange(int value, float outputMin, float outputMax) {
        // Input outside 0 to 100 is not clamped: 150 with a range of 0 to 2 gives 3.0.
        return (outputMax - outputMin) * value / 100f + outputMin;
    }

}
