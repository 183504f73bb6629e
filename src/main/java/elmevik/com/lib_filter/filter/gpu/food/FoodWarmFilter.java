/*
 * Builds a fixed group that runs in list order: WhiteBalanceFilter at 6000, SaturationFilter at
 * 1.15, then ExposureFilter at 0.1. The exposure step scales colours that are already rebalanced
 * and saturated.
 */
package elmevik.com.lib_filter.filter.gpu.food;

import elmevik.com.lib_filter.filter.gpu.adjust.ExposureFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A food look: warm and appetising.
 */
public class FoodWarmFilter extends ImageFilterGroup {

    public FoodWarmFilter() {
        super(Arrays.asList(
                new WhiteBalanceFilter(6000f),
                new SaturationFilter(1.15f),
                new ExposureFilter(0.1f)));
    }
}
