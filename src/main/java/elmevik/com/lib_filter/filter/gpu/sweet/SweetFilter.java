/*
 * Builds a fixed group that runs in list order: BrightnessFilter at 0.06, then RgbFilter scaling
 * the channels by 1.08, 0.98 and 1.04, then ContrastFilter at 0.92. Contrast is lowered last.
 */
package elmevik.com.lib_filter.filter.gpu.sweet;

import elmevik.com.lib_filter.filter.gpu.adjust.BrightnessFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.RgbFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A sweet look: bright, pink and soft.
 */
public class SweetFilter extends ImageFilterGroup {

    public SweetFilter() {
        super(Arrays.asList(
                new BrightnessFilter(0.06f),
                new RgbFilter(1.08f, 0.98f, 1.04f),
                new ContrastFilter(0.92f)));
    }
}
