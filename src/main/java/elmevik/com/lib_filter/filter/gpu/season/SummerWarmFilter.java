/*
 * Builds a fixed group that runs in list order: WhiteBalanceFilter at 6000, SaturationFilter at
 * 1.25, then ContrastFilter at 1.1. The contrast step sees colours already rebalanced and
 * saturated.
 */
package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A summer look: sunny warmth and strong colour.
 */
public class SummerWarmFilter extends ImageFilterGroup {

    public SummerWarmFilter() {
        super(Arrays.asList(
                new WhiteBalanceFilter(6000f),
                new SaturationFilter(1.25f),
                new ContrastFilter(1.1f)));
    }
}
