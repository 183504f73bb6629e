/*
 * Builds a fixed two-step group. ContrastFilter runs at 1.15, then HighlightShadowFilter with 0
 * and 0.9, so the shadow step works on the picture after the contrast change.
 */
package elmevik.com.lib_filter.filter.gpu.film;

import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.HighlightShadowFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A film look: more depth, with deeper shadows.
 */
public class FilmVolumeFilter extends ImageFilterGroup {

    public FilmVolumeFilter() {
        super(Arrays.asList(
                new ContrastFilter(1.15f),
                new HighlightShadowFilter(0f, 0.9f)));
    }
}
