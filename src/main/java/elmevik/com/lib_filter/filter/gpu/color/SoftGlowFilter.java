/*
 * Brightens light areas in a single shader pass. Each pixel takes a weighted 3x3 blur of its
 * neighbourhood, screens that blur over its own colour and mixes the result in by a glow fixed at
 * construction. The glow reaches the shader only once the program is built: onInit finds its
 * uniform, then onInitialized writes the value.
 */
package elmevik.com.lib_filter.filter.gpu.color;

import android.opengl.GLES20;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;

/**
 * Soft glow: screens a blurred copy of the picture over it, so that light areas bloom. The glow
 * runs from 0 (none) to 1.
 */
public class SoftGlowFilter extends GPUImage3x3TextureSamplingFilter implements ImageFilter {

    /**
     * The blur weights are 4 for the centre, 2 for each side and 1 for each corner, which sum to
     * 16. Example: colour 0.5 with blur 0.6 screens to 1 - 0.5 * 0.4 = 0.8, and glow 0.5 then
     * gives 0.65.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 leftTextureCoordinate;\n" +
            "varying highp vec2 rightTextureCoordinate;\n" +
            "varying highp vec2 topTextureCoordinate;\n" +
            "varying highp vec2 topLeftTextureCoordinate;\n" +
            "varying highp vec2 topRightTextureCoordinate;\n" +
            "varying highp vec2 bottomTextureCoordinate;\n" +
            "varying highp vec2 bottomLeftTextureCoordinate;\n" +
            "varying highp vec2 bottomRightTextureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float glow;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  lowp vec3 blur = (color.rgb * 4.0\n" +
            "      + (texture2D(inputImageTexture, leftTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, rightTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, topTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, bottomTextureCoordinate).rgb) * 2.0\n" +
            "      + texture2D(inputImageTexture, topLeftTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, topRightTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, bottomLeftTextureCoordinate).rgb\n" +
            "      + texture2D(inputImageTexture, bottomRightTextureCoordinate).rgb) / 16.0;\n" +
            "  lowp vec3 screen = 1.0 - (1.0 - color.rgb) * (1.0 - blur);\n" +
            "  gl_FragColor = vec4(mix(color.rgb, screen, glow), color.a);\n" +
            "}";

    private float intensity = 1f;
    private final float glow;
    private int glowLocation;

    public SoftGlowFilter(float glow) {
        super(SHADER);
        this.glow = glow;
        // Spaces the eight neighbour samples six pixels from the centre instead of one, which
        // widens the blur.
        setLineSize(6f);
    }

    @Override
    public void onInit() {
        super.onInit();
        glowLocation = GLES20.glGetUniformLocation(getProgram(), "glow");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Set after super.onInitialized so the program exists; because glow is final and has no
        // setter, the shader's value never changes after this.
        setFloat(glowLocation, glow);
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
