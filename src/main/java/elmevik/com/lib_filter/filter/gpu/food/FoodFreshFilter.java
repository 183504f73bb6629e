/*
 * Builds a fixed group that runs in list order: BrightnessFilter at 0.05, SaturationFilter at 1.2,
 * then WhiteBalanceFilter at 4900. The white balance is applied last, to colours already
 * brightened and saturated.
 */
package elmevik.com.lib_filter.filter.gpu.food;

import elmevik.com.lib_filter.filter.gpu.adjust.BrightnessFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A food look: fresh, bright and clean.
 */
public class FoodFreshFilter extends ImageFilterGroup {

    public FoodFreshFilter() {
        super(Arrays.asList(
                new BrightnessFilter(0.05f),
                new SaturationFilter(1.2f),
                new WhiteBalanceFilter(4900f)));
    }
}
