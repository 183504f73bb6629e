/*
 * Builds a fixed group that runs in list order: WhiteBalanceFilter at 6800, SaturationFilter at
 * 1.2, then ContrastFilter at 1.08. The contrast step sees colours already rebalanced and
 * saturated.
 */
package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * An autumn look: strongly warm and rich.
 */
public class AutumnWarmFilter extends ImageFilterGroup {

    public AutumnWarmFilter() {
        super(Arrays.asList(
                new WhiteBalanceFilter(6800f),
                new SaturationFilter(1.2f),
                new ContrastFilter(1.08f)));
    }
}
