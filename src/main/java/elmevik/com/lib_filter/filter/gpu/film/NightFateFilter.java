/*
 * Builds a fixed group that runs in list order: ExposureFilter at -0.2, then WhiteBalanceFilter at
 * 4300, then SaturationFilter at 0.85. Saturation comes last, so it acts on colours already
 * darkened and rebalanced.
 */
package elmevik.com.lib_filter.filter.gpu.film;

import elmevik.com.lib_filter.filter.gpu.adjust.ExposureFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A night film look: cool and dark.
 */
public class NightFateFilter extends ImageFilterGroup {

    public NightFateFilter() {
        super(Arrays.asList(
                new ExposureFilter(-0.2f),
                new WhiteBalanceFilter(4300f),
                new SaturationFilter(0.85f)));
    }
}
