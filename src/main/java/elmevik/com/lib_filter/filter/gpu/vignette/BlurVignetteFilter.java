/*
 * Gives RadialAdjustFilter a shader fragment that replaces rgb with a 3x3 weighted blur around the
 * pixel. The offset between samples is taken from value.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * A blur vignette: blurs with samples the value apart (a share of the picture size; 0 none), from
 * inner at the centre to outer at the edges.
 */
public class BlurVignetteFilter extends RadialAdjustFilter {

    public BlurVignetteFilter(PointF center, float inner, float outer, float start, float end) {
        // Weights are 4 for the centre, 2 for each of the four axis neighbours and 1 for each of
        // the four diagonals: 4 + 8 + 4 = 16, so dividing by 16 leaves flat areas unchanged. With
        // value 0 all nine samples hit the same point, and the result equals rgb. The same offset
        // is used in both texture axes, so on a non-square picture the step in pixels differs
        // between x and y.
        super("  highp vec3 sum = rgb * 4.0;\n" +
            "  sum += (texture2D(inputImageTexture, textureCoordinate + vec2(value, 0.0)).rgb\n" +
            "      + texture2D(inputImageTexture, textureCoordinate - vec2(value, 0.0)).rgb\n" +
            "      + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, value)).rgb\n" +
            "      + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, value)).rgb) * 2.0;\n" +
            "  sum += texture2D(inputImageTexture, textureCoordinate + vec2(value, value)).rgb\n" +
            "      + texture2D(inputImageTexture, textureCoordinate - vec2(value, value)).rgb\n" +
            "      + texture2D(inputImageTexture, textureCoordinate + vec2(value, -value)).rgb\n" +
            "      + texture2D(inputImageTexture, textureCoordinate - vec2(value, -value)).rgb;\n" +
            "  rgb = sum / 16.0;\n",
                center, inner, outer, start, end);
    }
}
