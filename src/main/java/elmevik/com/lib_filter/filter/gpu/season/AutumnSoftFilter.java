/*
 * Builds a fixed group that runs in list order: WhiteBalanceFilter at 5600, then
 * HighlightShadowFilter with 0.25 and 0.95, then ContrastFilter at 0.9. Contrast is reduced last,
 * after the shadow and highlight step.
 */
package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.HighlightShadowFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * An autumn look: warm and soft, with lifted shadows.
 */
public class AutumnSoftFilter extends ImageFilterGroup {

    public AutumnSoftFilter() {
        super(Arrays.asList(
                new WhiteBalanceFilter(5600f),
                new HighlightShadowFilter(0.25f, 0.95f),
                new ContrastFilter(0.9f)));
    }
}
