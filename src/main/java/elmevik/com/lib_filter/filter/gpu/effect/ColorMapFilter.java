/*
 * Turns each pixel's luminance into a horizontal position in the second texture and takes the
 * colour found there, keeping the pixel's own alpha.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Gradient map: replaces each pixel with the colour that the map given with setBitmap holds at
 * the pixel's luminance, read left to right along its middle row.
 */
public class ColorMapFilter extends GPUImageTwoInputFilter implements ImageFilter {

    private float intensity = 1f;

    /**
     * The luma weights sum to 1, so luma stays within 0 to 1 and spans the map's full width. Black
     * reads x 0, white reads x 1, and mid-grey 0.5 reads x 0.5, all at height 0.5.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  lowp float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n" +
            "  lowp vec3 mapped = texture2D(inputImageTexture2, vec2(luma, 0.5)).rgb;\n" +
            "  gl_FragColor = vec4(mapped, color.a);\n" +
            "}";

    public ColorMapFilter() {
        super(SHADER);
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
