/*
 * Builds a two-step group: contrast 1.1, then a colour balance that keeps luminosity.
 */
package elmevik.com.lib_filter.filter.gpu.film;

import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.color.ColorBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A film look: gentle contrast, cool shadows and warm highlights.
 */
public class FilmFilter extends ImageFilterGroup {

    public FilmFilter() {
        // Each array holds red, green and blue; the midtones stay zero, so only shadows and
        // highlights shift.
        super(Arrays.asList(
                new ContrastFilter(1.1f),
                new ColorBalanceFilter(new float[]{-0.05f, 0f, 0.08f}, new float[]{0f, 0f, 0f}, new float[]{0.06f, 0.02f, -0.05f})));
    }
}
