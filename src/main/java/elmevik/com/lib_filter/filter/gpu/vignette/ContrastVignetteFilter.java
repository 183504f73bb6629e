/*
 * Gives RadialAdjustFilter a fragment that scales each channel's distance from 0.5 by value. Value
 * 1 leaves the pixel, 0 flattens it to 0.5, and 2 maps 0.7 to 0.9.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * A contrast vignette: scales contrast by the value, from inner at the centre to outer at the
 * edges.
 */
public class ContrastVignetteFilter extends RadialAdjustFilter {

    public ContrastVignetteFilter(PointF center, float inner, float outer, float start, float end) {
        super("  rgb = (rgb - 0.5) * value + 0.5;\n",
                center, inner, outer, start, end);
    }
}
