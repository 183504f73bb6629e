/*
 * Gives RadialAdjustFilter a fragment that raises each channel to 1 / (1 + value). Value is
 * floored at -0.9, so the exponent never exceeds 10. For example, value 1 turns 0.25 into 0.5.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * A gamma vignette: brightens the mid tones by the value (0 none), from inner at the centre to
 * outer at the edges.
 */
public class GammaVignetteFilter extends RadialAdjustFilter {

    public GammaVignetteFilter(PointF center, float inner, float outer, float start, float end) {
        super("  rgb = pow(rgb, vec3(1.0 / (1.0 + max(value, -0.9))));\n",
                center, inner, outer, start, end);
    }
}
