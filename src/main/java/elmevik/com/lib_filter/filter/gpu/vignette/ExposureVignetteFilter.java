/*
 * Gives RadialAdjustFilter a fragment that multiplies rgb by 2 to the power value. Value 1 doubles
 * each channel, -1 halves it, and 0 leaves it unchanged.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * An exposure vignette: changes exposure by the value in stops, from inner at the centre to outer
 * at the edges.
 */
public class ExposureVignetteFilter extends RadialAdjustFilter {

    public ExposureVignetteFilter(PointF center, float inner, float outer, float start, float end) {
        super("  rgb = rgb * pow(2.0, value);\n",
                center, inner, outer, start, end);
    }
}
