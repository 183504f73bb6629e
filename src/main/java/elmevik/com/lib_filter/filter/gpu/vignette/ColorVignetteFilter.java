/*
 * Passes a centre, a colour and the two distances straight to GPUImage's vignette shader. It also
 * keeps an intensity that getMix returns but this class never applies.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * A vignette in one colour (red, green, blue from 0 to 1), starting at {@code start} from the
 * centre and covering the picture beyond {@code end}.
 */
public class ColorVignetteFilter extends GPUImageVignetteFilter implements ImageFilter {

    private float intensity = 1f;

    public ColorVignetteFilter(float[] color, PointF center, float start, float end) {
        // The centre and colour are copied, so later changes to the caller's PointF or array do
        // not reach the filter.
        super(new PointF(center.x, center.y), color.clone(), start, end);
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
