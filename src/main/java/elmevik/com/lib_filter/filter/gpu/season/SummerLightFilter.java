/*
 * Builds a fixed group that runs in list order: ExposureFilter at 0.2, then HighlightShadowFilter
 * with 0.3 and 1, then SaturationFilter at 1.05. The shadow step works on the already brightened
 * picture.
 */
package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.adjust.ExposureFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.HighlightShadowFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A summer look: light and airy.
 */
public class SummerLightFilter extends ImageFilterGroup {

    public SummerLightFilter() {
        super(Arrays.asList(
                new ExposureFilter(0.2f),
                new HighlightShadowFilter(0.3f, 1f),
                new SaturationFilter(1.05f)));
    }
}
