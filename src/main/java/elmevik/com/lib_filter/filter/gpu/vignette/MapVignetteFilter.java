/*
 * Recolours the picture toward its edges by looking each pixel up in a second texture and blending
 * the result in by distance from a centre point. The fragment shader is put together from a shared
 * head, a snippet that sets mapped from color, and a shared tail that mixes the two by a
 * smoothstep of that distance, so subclasses replace only the snippet. The centre and the two
 * radii are sent as uniforms: their locations are read in onInit and their values set in
 * onInitialized, which GPUImage calls in that order once the program is linked.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Maps each channel through the map given with setBitmap (read left to right along its middle
 * row) toward the edges: not at all within {@code start} of the centre, fully beyond {@code end}.
 */
public class MapVignetteFilter extends GPUImageTwoInputFilter implements ImageFilter {

    /**
     * A channel's value picks the column of the map's middle row and keeps that same channel of
     * the texel, so red 0.25 takes the red a quarter of the way across.
     */
    private static final String MAPPING = "  lowp vec3 mapped = vec3(texture2D(inputImageTexture2, vec2(color.r, 0.5)).r,\n" +
            "      texture2D(inputImageTexture2, vec2(color.g, 0.5)).g,\n" +
            "      texture2D(inputImageTexture2, vec2(color.b, 0.5)).b);\n";

    private static final String SHADER_HEAD = "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform highp vec2 vignetteCenter;\n" +
            "uniform highp float vignetteStart;\n" +
            "uniform highp float vignetteEnd;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n";

    /**
     * Distance is in texture coordinates, 0 to 1 on each axis; with start 0.3 and end 0.7, a pixel
     * 0.5 from the centre gets edge 0.5, half original and half mapped.
     */
    private static final String SHADER_TAIL = "  highp float edge = smoothstep(vignetteStart, vignetteEnd, distance(textureCoordinate, vignetteCenter));\n" +
            "  gl_FragColor = vec4(mix(color.rgb, mapped, edge), color.a);\n" +
            "}";

    private final PointF center;
    private final float start;
    private final float end;
    private int centerLocation;
    private int startLocation;
    private int endLocation;
    private float intensity = 1f;

    public MapVignetteFilter(PointF center, float start, float end) {
        this(MAPPING, center, start, end);
    }

    /**
     * The shader lines given set {@code mapped} from {@code color}, the picture's pixel.
     */
    protected MapVignetteFilter(String mapping, PointF center, float start, float end) {
        super(SHADER_HEAD + mapping + SHADER_TAIL);
        // A copy, so later changes to the caller's PointF don't move the centre.
        this.center = new PointF(center.x, center.y);
        this.start = start;
        this.end = end;
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteCenter");
        startLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setPoint(centerLocation, center);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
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
