/*
 * Builds a fixed four-step group that runs in list order: WhiteBalanceFilter at 5800,
 * SaturationFilter at 0.85, ToneAdjustFilter at 0.2, and last ContrastFilter at 0.9. Each step
 * works on the output of the one before it.
 */
package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.ToneAdjustFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * An autumn look: warm, faded and a little less colourful.
 */
public class AutumnFadeFilter extends ImageFilterGroup {

    public AutumnFadeFilter() {
        super(Arrays.asList(
                new WhiteBalanceFilter(5800f),
                new SaturationFilter(0.85f),
                new ToneAdjustFilter(0.2f),
                new ContrastFilter(0.9f)));
    }
}
