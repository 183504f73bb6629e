/*
 * Builds GPUImage's vignette with a fixed black colour, centre (0.5, 0.5) and start 0.3. Callers
 * choose only the end distance and a strength.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Darkens the edges: a black vignette around the centre that starts at 0.3 from it and is full
 * at {@code end} (0.75 unless given), shown at {@code strength} (1 unless given).
 */
public class EdgeVignetteFilter extends GPUImageVignetteFilter implements ImageFilter {

    /**
     * Start distance from the centre, shared by every constructor.
     */
    private static final float START = 0.3f;

    private float intensity = 1f;

    public EdgeVignetteFilter() {
        this(0.75f);
    }

    public EdgeVignetteFilter(float end) {
        // A new colour array and centre point are made per instance, so no two filters share them.
        super(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, START, end);
    }

    public EdgeVignetteFilter(float end, float strength) {
        this(end);
        // Strength only sets the stored intensity, the same value setIntensity changes and getMix
        // returns; the vignette shader is not given it.
        intensity = strength;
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
