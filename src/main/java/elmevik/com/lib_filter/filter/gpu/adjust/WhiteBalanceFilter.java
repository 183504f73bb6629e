/*
 * Wraps GPUImage's white balance filter for a chain. Its three constructors fill in the library
 * defaults or a zero tint, and intensity is only kept for getMix.
 */
package elmevik.com.lib_filter.filter.gpu.adjust;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * White balance: a colour temperature in kelvin (5000 leaves the picture as it is) and a tint (0
 * leaves it as it is).
 */
public class WhiteBalanceFilter extends GPUImageWhiteBalanceFilter implements ImageFilter {

    private float intensity = 1f;

    public WhiteBalanceFilter() {
        super();
    }

    public WhiteBalanceFilter(float temperature) {
        // Tint 0 leaves the tint as it is, so only the temperature moves, for example away from
        // the neutral 5000.
        super(temperature, 0f);
    }

    public WhiteBalanceFilter(float temperature, float tint) {
        super(temperature, tint);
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
