/*
 * Builds a fixed group that runs in list order: BrightnessFilter at 0.05, then WhiteBalanceFilter
 * at 4800, then SaturationFilter at 1.15. Saturation is raised last, on the brightened, rebalanced
 * colours.
 */
package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.adjust.BrightnessFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A summer look: bright, clear and a little cool.
 */
public class SummerFreshFilter extends ImageFilterGroup {

    public SummerFreshFilter() {
        super(Arrays.asList(
                new BrightnessFilter(0.05f),
                new WhiteBalanceFilter(4800f),
                new SaturationFilter(1.15f)));
    }
}
