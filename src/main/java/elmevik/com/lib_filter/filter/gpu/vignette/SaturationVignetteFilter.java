/*
 * Plugs a saturation step into RadialAdjustFilter; mixing from grey by 1 + value means value 0.5
 * pushes colours 1.5 times as far from grey, clamped by the shared tail.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * A saturation vignette: changes saturation by the value (0 none, -1 grey), from inner at the
 * centre to outer at the edges.
 */
public class SaturationVignetteFilter extends RadialAdjustFilter {

    public SaturationVignetteFilter(PointF center, float inner, float outer, float start, float end) {
        super("  highp float luma = dot(rgb, vec3(0.2125, 0.7154, 0.0721));\n" +
            "  rgb = mix(vec3(luma), rgb, 1.0 + value);\n",
                center, inner, outer, start, end);
    }
}
