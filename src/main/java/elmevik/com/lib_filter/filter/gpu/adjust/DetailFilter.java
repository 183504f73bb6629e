/*
 * Builds a detail-boost shader on the shared blur3x3 helper: each pixel gains its own difference
 * from a 3x3 weighted average, clamped per channel. The sample spacing goes straight to the texel
 * width and height. The two limits follow the same order as the amount in ClarityFilter: uniform
 * locations are found in onInit after the program is built, and the values are pushed in
 * onInitialized.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import android.opengl.GLES20;
import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;

/**
 * Detail: adds back the difference between each pixel and the average around it, sampled
 * sampleStep apart (a share of the picture size), with that difference kept between lowerLimit
 * and upperLimit.
 */
public class DetailFilter extends GPUImage3x3TextureSamplingFilter implements ImageFilter {

    private float intensity = 1f;

    /**
     * With the default limits of -0.1 and 0.1, a channel at 0.8 over a blur of 0.5 gives a
     * difference of 0.3, clamped to 0.1, so the output is 0.9; a flat area gives 0 and stays as it
     * is.
     */
    private static final String SHADER = SmoothFilter.BLUR_3X3 + "uniform highp float lowerLimit;\n" +
            "uniform highp float upperLimit;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  lowp vec3 detail = clamp(color.rgb - blur3x3(), vec3(lowerLimit), vec3(upperLimit));\n" +
            "  gl_FragColor = vec4(clamp(color.rgb + detail, 0.0, 1.0), color.a);\n" +
            "}";
    private float lowerLimit;
    private int lowerLimitLocation;
    private float upperLimit;
    private int upperLimitLocation;

    public DetailFilter() {
        // Samples 1/512 of the picture size apart, which is two pixels on a 1024-pixel-wide
        // picture.
        this(1f / 512f, -0.1f, 0.1f);
    }

    public DetailFilter(float sampleStep, float lowerLimit, float upperLimit) {
        super(SHADER);
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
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

    @Override
    public void onInit() {
        super.onInit();
        lowerLimitLocation = GLES20.glGetUniformLocation(getProgram(), "lowerLimit");
        upperLimitLocation = GLES20.glGetUniformLocation(getProgram(), "upperLimit");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setLowerLimit(lowerLimit);
        setUpperLimit(upperLimit);
    }

    private void setLowerLimit(float lowerLimit) {
        this.lowerLimit = lowerLimit;
        setFloat(lowerLimitLocation, lowerLimit);
    }

    private void setUpperLimit(float upperLimit) {
        this.upperLimit = upperLimit;
        setFloat(upperLimitLocation, upperLimit);
    }
}
