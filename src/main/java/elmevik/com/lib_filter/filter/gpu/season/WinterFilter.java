/*
 * Builds a fixed group that runs in list order: WhiteBalanceFilter at 4200, SaturationFilter at
 * 0.75, then BrightnessFilter at 0.05. Brightness is raised last, after the colour has been cooled
 * and reduced.
 */
package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.adjust.BrightnessFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A winter look: cold, pale and quiet.
 */
public class WinterFilter extends ImageFilterGroup {

    public WinterFilter() {
        super(Arrays.asList(
                new WhiteBalanceFilter(4200f),
                new SaturationFilter(0.75f),
                new BrightnessFilter(0.05f)));
    }
}
