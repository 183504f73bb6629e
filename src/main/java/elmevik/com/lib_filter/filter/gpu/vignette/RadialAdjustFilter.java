/*
 * Builds a single-input fragment shader from a shared head, one subclass's GLSL adjustment and a
 * shared tail. The head works out value per pixel from its distance to the centre, the adjustment
 * changes rgb by it, and the tail clamps and writes the pixel. The five settings are fixed at
 * construction and sent as uniforms, locations in onInit and values in onInitialized, which
 * GPUImage calls in that order once the program is linked.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The common part of the vignette adjustments: one value that runs from {@code inner} within
 * {@code start} of the centre to {@code outer} beyond {@code end} (distances in picture widths),
 * fed to the adjustment each subclass writes in GLSL.
 */
abstract class RadialAdjustFilter extends GPUImageFilter implements ImageFilter {

    /**
     * With inner 0, outer -0.3, start 0.3 and end 0.7, a pixel 0.5 from the centre gets value
     * -0.15; inside 0.3 it gets 0 and beyond 0.7 it gets -0.3.
     */
    private static final String HEAD = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp vec2 vignetteCenter;\n" +
            "uniform highp float vignetteStart;\n" +
            "uniform highp float vignetteEnd;\n" +
            "uniform highp float innerValue;\n" +
            "uniform highp float outerValue;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  highp float d = distance(textureCoordinate, vignetteCenter);\n" +
            "  highp float value = mix(innerValue, outerValue, smoothstep(vignetteStart, vignetteEnd, d));\n" +
            "  highp vec3 rgb = color.rgb;\n";
    /**
     * Because of this clamp an adjustment may push rgb below 0 or above 1.
     */
    private static final String TAIL = "  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n}";

    private final PointF center;
    private final float inner;
    private final float outer;
    private final float start;
    private final float end;
    private int centerLocation;
    private int startLocation;
    private int endLocation;
    private int innerLocation;
    private int outerLocation;
    /**
     * Held for getMix; nothing in the shader reads it.
     */
    private float intensity = 1f;

    /**
     * @param adjustment GLSL that changes {@code rgb} by {@code value}; it may sample
     *                   {@code inputImageTexture} around {@code textureCoordinate}
     */
    RadialAdjustFilter(String adjustment, PointF center, float inner, float outer, float start, float end) {
        // The no-filter vertex shader hands textureCoordinate through for the whole picture.
        super(NO_FILTER_VERTEX_SHADER, HEAD + adjustment + TAIL);
        // A copy, so later changes to the caller's point don't move the centre.
        this.center = new PointF(center.x, center.y);
        this.inner = inner;
        this.outer = outer;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteCenter");
        startLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
        innerLocation = GLES20.glGetUniformLocation(getProgram(), "innerValue");
        outerLocation = GLES20.glGetUniformLocation(getProgram(), "outerValue");
    }

    /**
     * Uses the locations found in onInit, so it has to run after it.
     */
    @Override
    public void onInitialized() {
        super.onInitialized();
        setPoint(centerLocation, center);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
        setFloat(innerLocation, inner);
        setFloat(outerLocation, outer);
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
