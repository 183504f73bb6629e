/*
 * Builds a fixed group that runs in list order. WhiteBalanceFilter runs at 6200, then RgbFilter
 * scales red, green and blue by 1.1, 1.03 and 0.9. SaturationFilter at 1.15 then acts on the
 * shifted colours.
 */
package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.adjust.RgbFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * An autumn look: warm leaves, with red and yellow raised.
 */
public class AutumnLeafFilter extends ImageFilterGroup {

    public AutumnLeafFilter() {
        super(Arrays.asList(
                new WhiteBalanceFilter(6200f),
                new RgbFilter(1.1f, 1.03f, 0.9f),
                new SaturationFilter(1.15f)));
    }
}
