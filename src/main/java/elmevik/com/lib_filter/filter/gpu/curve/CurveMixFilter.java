/*
 * Wraps the library's tone curve so it can be set from a four-curve array and faded by
 * ImageFilterGroup through getMix.
 */
package elmevik.com.lib_filter.filter.gpu.curve;

import android.graphics.PointF;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * A tone curve (a composite curve and one per channel, as a curve file holds them), mixed with
 * the picture by its intensity: 0.5 shows half of the curve's change.
 */
public class CurveMixFilter extends GPUImageToneCurveFilter implements ImageFilter {

    private float intensity = 1f;

    public CurveMixFilter() {
        super();
    }

    /**
     * Sets the four curves in the order a curve file holds them: composite, red, green, blue.
     */
    public void setCurves(PointF[][] curves) {
        // Needs at least four arrays: composite at 0, then red, green and blue. Fewer throw
        // ArrayIndexOutOfBoundsException, leaving the earlier curves already set.
        setRgbCompositeControlPoints(curves[0]);
        setRedControlPoints(curves[1]);
        setGreenControlPoints(curves[2]);
        setBlueControlPoints(curves[3]);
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
