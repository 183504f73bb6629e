/*
 * Plugs a flat brightness shift into RadialAdjustFilter; inner 0 with outer -0.2 darkens only the
 * rim, by 0.2, clamped by the shared tail.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * A brightness vignette: adds the value, from inner at the centre to outer at the edges, to each
 * channel.
 */
public class VignetteFilter extends RadialAdjustFilter {

    public VignetteFilter(PointF center, float inner, float outer, float start, float end) {
        super("  rgb = rgb + vec3(value);\n",
                center, inner, outer, start, end);
    }
}
