/*
 * Builds a fixed two-step group. RgbFilter scales red, green and blue by 1.06, 0.98 and 1.02.
 * HighlightShadowFilter with 0.2 and 1 then runs on the tinted result.
 */
package elmevik.com.lib_filter.filter.gpu.sweet;

import elmevik.com.lib_filter.filter.gpu.adjust.HighlightShadowFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.RgbFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A sweet look: soft pink warmth.
 */
public class PremiumFilter extends ImageFilterGroup {

    public PremiumFilter() {
        super(Arrays.asList(
                new RgbFilter(1.06f, 0.98f, 1.02f),
                new HighlightShadowFilter(0.2f, 1f)));
    }
}
