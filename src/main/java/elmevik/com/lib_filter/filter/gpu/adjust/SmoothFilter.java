/*
 * Supplies the 3x3 blur shared by the clarity and detail shaders and also uses it on its own as a
 * smoothing step. GPUImage's 3x3 sampling filter supplies the nine neighbour coordinates as
 * varyings. Their spacing comes from the texel width and height. Intensity is kept only for
 * getMix.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;

/**
 * Smooths the picture with a 3x3 blur whose samples lie sampleStep apart (a share of the picture
 * size); several in a row smooth more.
 */
public class SmoothFilter extends GPUImage3x3TextureSamplingFilter implements ImageFilter {

    private float intensity = 1f;

    /**
     * The 3x3 sampler inputs and blur3x3(), the weighted average of a pixel's neighbourhood.
     */
    static final String BLUR_3X3 = "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 leftTextureCoordinate;\n" +
            "varying highp vec2 rightTextureCoordinate;\n" +
            "varying highp vec2 topTextureCoordinate;\n" +
            "varying highp vec2 topLeftTextureCoordinate;\n" +
            "varying highp vec2 topRightTextureCoordinate;\n" +
            "varying highp vec2 bottomTextureCoordinate;\n" +
            "varying highp vec2 bottomLeftTextureCoordinate;\n" +
            "varying highp vec2 bottomRightTextureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "lowp vec3 blur3x3() {\n" +
            "  lowp vec3 sum = texture2D(inputImageTexture, textureCoordinate).rgb * 4.0;\n" +
            "  sum += (texture2D(inputImageTexture, leftTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, rightTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, topTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, bottomTextureCoordinate).rgb) * 2.0;\n" +
            "  sum += texture2D(inputImageTexture, topLeftTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, topRightTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, bottomLeftTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, bottomRightTextureCoordinate).rgb;\n" +
            "  return sum / 16.0;\n" +
            "}\n";

    /**
     * blur3x3 weights the centre 4, each edge neighbour 2 and each corner 1, which sums to 16, so
     * the division keeps the brightness: a flat area at 0.4 blurs to 0.4. Alpha is taken unblurred
     * from the centre pixel.
     */
    private static final String SHADER = BLUR_3X3 + "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  gl_FragColor = vec4(blur3x3(), color.a);\n" +
            "}";

    /**
     * Leaves the sample spacing to GPUImage's own default.
     */
    public SmoothFilter() {
        super(SHADER);
    }

    /**
     * Fixes the spacing as a share of the picture: 1/256 puts neighbours four pixels apart on a
     * 1024-pixel picture, so a larger step smooths more per pass.
     */
    public SmoothFilter(float sampleStep) {
        super(SHADER);
        setTexelWidth(sampleStep);
        setTexelHeight(sampleStep);
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public float getMix() {
        return intensity;
    }
}
