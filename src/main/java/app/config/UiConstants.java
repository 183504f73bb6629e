/*
 * Groups UI constants: a snap distance and the maximum alpha value.
 */
package app.config;

public class UiConstants {

    public class SnapLimits {
        public static final float SNAP_DISTANCE = 20.0f;
    }

    public class AlphaLimits {
        public static final int MAX_ALPHA = 255;
    }
}
