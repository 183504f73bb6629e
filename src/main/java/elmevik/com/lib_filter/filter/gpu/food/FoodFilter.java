/*
 * Builds a fixed group that runs in list order: SaturationFilter at 1.25, WhiteBalanceFilter at
 * 5400, then ContrastFilter at 1.05. The contrast step therefore sees colours already saturated
 * and rebalanced.
 */
package elmevik.com.lib_filter.filter.gpu.food;

import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A food look: more colour and warmth.
 */
public class FoodFilter extends ImageFilterGroup {

    public FoodFilter() {
        super(Arrays.asList(
                new SaturationFilter(1.25f),
                new WhiteBalanceFilter(5400f),
                new ContrastFilter(1.05f)));
    }
}
