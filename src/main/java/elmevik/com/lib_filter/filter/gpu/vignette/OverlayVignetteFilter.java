/*
 * Swaps the lookup step for an overlay blend of the second texture, sampled at the pixel's own
 * place, and keeps the parent's edge falloff.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Overlay-blends the texture given with setBitmap over the picture toward the edges: not at all
 * within {@code start} of the centre, fully beyond {@code end}.
 */
public class OverlayVignetteFilter extends MapVignetteFilter {

    /**
     * Below 0.5 a channel becomes 2·c·o, otherwise 1 − 2(1 − c)(1 − o); with o at 0.5 both halves
     * give c back.
     */
    private static final String OVERLAY = "  lowp vec3 over = texture2D(inputImageTexture2, textureCoordinate2).rgb;\n" +
            "  lowp vec3 mapped = mix(2.0 * color.rgb * over, 1.0 - 2.0 * (1.0 - color.rgb) * (1.0 - over), step(0.5, color.rgb));\n";

    public OverlayVignetteFilter(PointF center, float start, float end) {
        super(OVERLAY, center, start, end);
    }
}
