/*
 * Plugs a sharpening step into RadialAdjustFilter, comparing each pixel with the mean of its four
 * neighbours, each one 512th of the texture away.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * A sharpness vignette: sharpens by the value less one (1 none, below 1 softens), from inner at
 * the centre to outer at the edges.
 */
public class SharpenVignetteFilter extends RadialAdjustFilter {

    public SharpenVignetteFilter(PointF center, float inner, float outer, float start, float end) {
        // Red 0.6 beside a neighbour mean of 0.5: value 1.5 gives 0.6 + 0.1 × 0.5 × 4 = 0.8, and
        // value 0.75 gives 0.5, the plain mean.
        super("  highp vec2 texel = vec2(1.0 / 512.0);\n" +
            "  highp vec3 around = (texture2D(inputImageTexture, textureCoordinate + vec2(texel.x, 0.0)).rgb\n" +
            "      + texture2D(inputImageTexture, textureCoordinate - vec2(texel.x, 0.0)).rgb\n" +
            "      + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texel.y)).rgb\n" +
            "      + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texel.y)).rgb) / 4.0;\n" +
            "  rgb = rgb + (rgb - around) * (value - 1.0) * 4.0;\n",
                center, inner, outer, start, end);
    }
}
