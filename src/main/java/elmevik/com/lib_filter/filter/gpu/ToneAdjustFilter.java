/*
 * The tone is fixed at construction, its uniform location is found after the program compiles, and
 * it is uploaded once the filter is initialized. The shader then adds a tone-scaled colour shift
 * to every pixel and clamps the result, keeping alpha unchanged.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.opengl.GLES20;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Shifts the colour tone from cool to warm: the tone runs from -1 (blue) through 0 (no change) to
 * 1 (amber), moving red and blue up to a tenth in opposite directions.
 */
public class ToneAdjustFilter extends GPUImageFilter implements ImageFilter {

    private static final String SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float tone;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  lowp vec3 shift = vec3(0.1, 0.02, -0.1) * tone;\n" +
            "  gl_FragColor = vec4(clamp(color.rgb + shift, 0.0, 1.0), color.a);\n" +
            "}";

    private final float tone;
    private int toneLocation;
    private float intensity = 1f;

    public ToneAdjustFilter(float tone) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
        // No range check: a tone beyond -1 or 1 shifts further, limited only by the clamp.
        this.tone = tone;
    }

    @Override
    public void onInit() {
        super.onInit();
        // The location exists only after super.onInit has compiled the program, so it is looked up
        // here rather than in the constructor.
        toneLocation = GLES20.glGetUniformLocation(getProgram(), "tone");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The single upload of the fixed tone, done once the location is known.
        setFloat(toneLocation, tone);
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
