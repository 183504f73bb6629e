/*
 * Blends a second texture into the picture with a fixed shader. It also keeps a separate intensity
 * that the filter group reads through getMix to fade the whole result back toward its input.
 */
package elmevik.com.lib_filter.filter.gpu.blend;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;

/**
 * Two-input blend: mixes the texture given with setBitmap over the picture, by the mix value (0.5
 * unless set).
 */
public class MixBlendFilter extends GPUImageMixBlendFilter implements ImageFilter {

    private float intensity = 1f;

    /**
     * Mixes only the colour channels, e.g. base 0.2 and overlay 0.8 at mixturePercent 0.5 give
     * 0.5; the alpha always stays the base's.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp float mixturePercent;\n" +
            "void main() {\n" +
            "  lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "  gl_FragColor = vec4(mix(base.rgb, overlay.rgb, mixturePercent), base.a);\n" +
            "}";

    public MixBlendFilter() {
        super(SHADER, 0.5f);
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /**
     * Reports intensity, not the shader's mixturePercent, so the two act one after the other.
     */
    @Override
    public float getMix() {
        return intensity;
    }
}
