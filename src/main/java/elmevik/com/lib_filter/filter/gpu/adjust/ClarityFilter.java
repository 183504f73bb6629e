/*
 * Builds a mid-tone local-contrast shader on SmoothFilter's blur3x3 helper and runs it through
 * GPUImage's 3x3 sampling filter. amount is stored at construction. Its uniform location is found
 * in onInit, once the program exists, and onInitialized then pushes the stored value.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import android.opengl.GLES20;
import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;

/**
 * Clarity: raises local contrast in the mid tones by pushing each pixel away from the average of
 * a wide neighbourhood. The amount runs from 0 (no change) to about 1.
 */
public class ClarityFilter extends GPUImage3x3TextureSamplingFilter implements ImageFilter {

    private float intensity = 1f;

    /**
     * local is the pixel minus its weighted neighbourhood, and midtones falls from 1 at luma 0.5
     * to 0 at black or white. So amount 0.3, local 0.1 and luma 0.5 add 0.1 × 0.3 × 2 × 1 = 0.06
     * to the channel.
     */
    private static final String SHADER = SmoothFilter.BLUR_3X3 + "uniform highp float amount;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  lowp vec3 local = color.rgb - blur3x3();\n" +
            "  lowp float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n" +
            "  lowp float midtones = 1.0 - abs(luma - 0.5) * 2.0;\n" +
            "  gl_FragColor = vec4(clamp(color.rgb + local * amount * 2.0 * midtones, 0.0, 1.0), color.a);\n" +
            "}";
    private float amount;
    private int amountLocation;

    public ClarityFilter() {
        this(0.3f);
    }

    public ClarityFilter(float amount) {
        super(SHADER);
        this.amount = amount;
        setLineSize(4f);
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public float getMix() {
        return intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        amountLocation = GLES20.glGetUniformLocation(getProgram(), "amount");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setAmount(amount);
    }

    private void setAmount(float amount) {
        this.amount = amount;
        setFloat(amountLocation, amount);
    }
}
