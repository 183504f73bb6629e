/*
 * Builds a fixed two-step group. ColorBalanceFilter gets zero first and third arrays and a middle
 * array of 0.05, 0.01 and -0.04. ContrastFilter at 0.95 then runs on the rebalanced colours.
 */
package elmevik.com.lib_filter.filter.gpu.film;

import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.color.ColorBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A film look: warm mid tones and soft contrast.
 */
public class RendezvousFilter extends ImageFilterGroup {

    public RendezvousFilter() {
        super(Arrays.asList(
                new ColorBalanceFilter(new float[]{0f, 0f, 0f}, new float[]{0.05f, 0.01f, -0.04f}, new float[]{0f, 0f, 0f}),
                new ContrastFilter(0.95f)));
    }
}
