/*
 * Gives RadialAdjustFilter a fragment that rotates a colour's hue.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * A hue vignette: rotates the hue by the value in degrees, from inner at the centre to outer at
 * the edges.
 */
public class HueVignetteFilter extends RadialAdjustFilter {

    public HueVignetteFilter(PointF center, float inner, float outer, float start, float end) {
        // Converts rgb to YIQ and rotates the I/Q chroma vector by value degrees, subtracted from
        // its angle, then converts back. Luma y and the chroma length stay the same, so only the
        // hue moves. Value 0 and value 360 both return the input colour.
        super("  highp float y = dot(rgb, vec3(0.299, 0.587, 0.114));\n" +
            "  highp float i = dot(rgb, vec3(0.595716, -0.274453, -0.321263));\n" +
            "  highp float q = dot(rgb, vec3(0.211456, -0.522591, 0.31135));\n" +
            "  highp float hue = atan(q, i) - radians(value);\n" +
            "  highp float chroma = sqrt(i * i + q * q);\n" +
            "  i = chroma * cos(hue);\n" +
            "  q = chroma * sin(hue);\n" +
            "  rgb = vec3(y + 0.9563 * i + 0.6210 * q, y - 0.2721 * i - 0.6474 * q, y - 1.1070 * i + 1.7046 * q);\n",
                center, inner, outer, start, end);
    }
}
