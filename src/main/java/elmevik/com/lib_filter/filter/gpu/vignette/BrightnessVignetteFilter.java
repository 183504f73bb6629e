/*
 * Gives RadialAdjustFilter a fragment that mixes rgb toward white. Value is clamped to 0 through
 * 1, so 0 leaves the pixel as it is and 0.5 takes it halfway to white.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * A white vignette: mixes the picture toward white by the value, from inner at the centre to
 * outer at the edges.
 */
public class BrightnessVignetteFilter extends RadialAdjustFilter {

    public BrightnessVignetteFilter(PointF center, float inner, float outer, float start, float end) {
        super("  rgb = mix(rgb, vec3(1.0), clamp(value, 0.0, 1.0));\n",
                center, inner, outer, start, end);
    }
}
