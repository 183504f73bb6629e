/*
 * Converts the ARGB int to four floats in the constructor, finds the uniform's location once the
 * shader program is compiled, and uploads the colour once the filter is initialized. The shader
 * mixes each pixel toward the colour by the colour's alpha and keeps the pixel's own alpha.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.graphics.Color;
import android.opengl.GLES20;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Lays one colour (a packed ARGB int) over the picture, by the colour's alpha.
 */
public class SolidColorFilter extends GPUImageFilter implements ImageFilter {

    private static final String SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp vec4 solidColor;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  gl_FragColor = vec4(mix(color.rgb, solidColor.rgb, solidColor.a), color.a);\n" +
            "}";

    private final float[] color;
    private int colorLocation;
    private float intensity = 1f;

    public SolidColorFilter(int argb) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
        // Each 0 to 255 channel becomes 0 to 1; for example, 0x80FF0000 gives (1, 0, 0, 0.502), so
        // pixels move about halfway to red.
        color = new float[]{Color.red(argb) / 255f, Color.green(argb) / 255f,
                Color.blue(argb) / 255f, Color.alpha(argb) / 255f};
    }

    @Override
    public void onInit() {
        super.onInit();
        // The location exists only after super.onInit has compiled and linked the program, so it
        // is looked up here.
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "solidColor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Uploaded after initialization, when the location is known. The colour is fixed at
        // construction, so this is the only upload.
        setFloatVec4(colorLocation, color);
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
