/*
 * Builds a fixed film look as a group of three filters that run in list order. First a levels step
 * gets (0, 1, 1, 0.06, 0.95), which narrows its output to 0.06 through 0.95. Then ToneAdjustFilter
 * runs at 0.15, and SaturationFilter at 0.9.
 */
package elmevik.com.lib_filter.filter.gpu.film;

import elmevik.com.lib_filter.filter.gpu.LevelsFilter;
import elmevik.com.lib_filter.filter.gpu.ToneAdjustFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A film look: toned, slightly faded colour.
 */
public class FilmToneFilter extends ImageFilterGroup {

    public FilmToneFilter() {
        super(Arrays.asList(
                levels(0f, 1f, 1f, 0.06f, 0.95f),
                new ToneAdjustFilter(0.15f),
                new SaturationFilter(0.9f)));
    }

    /**
     * Creates a LevelsFilter and sets all five values in one call, so that it can sit as a single
     * expression inside the group's list.
     */
    private static LevelsFilter levels(float min, float mid, float max, float minOut, float maxOut) {
        LevelsFilter levels = new LevelsFilter();
        levels.setLevels(min, mid, max, minOut, maxOut);
        return levels;
    }
}
