/*
 * A single-pass GPUImage filter whose fragment shader moves each pixel's colour a quarter of the
 * way toward a smoothstep curve, keeping the pixel's alpha unchanged.
 */
package elmevik.com.lib_filter.filter.gpu;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The first step of some looks: a gentle S-curve that deepens the shadows and lifts the
 * highlights a little before the look's own steps run.
 */
public class PreFilter extends GPUImageFilter implements ImageFilter {

    private static final String SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  lowp vec3 curved = color.rgb * color.rgb * (3.0 - 2.0 * color.rgb);\n" +
            "  gl_FragColor = vec4(mix(color.rgb, curved, 0.25), color.a);\n" +
            "}";

    /**
     * Starts at full strength and is stored for getMix to report.
     */
    private float intensity = 1f;

    public PreFilter() {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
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
