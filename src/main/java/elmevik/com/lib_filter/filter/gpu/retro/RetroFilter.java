/*
 * Builds a fixed three-step group. SepiaFilter runs at 0.4, then a levels step narrows the output
 * to 0.08 through 0.94. Last comes the default EdgeVignetteFilter, black from 0.3 to 0.75 from the
 * centre. Because the vignette is last, the levels step does not remap the darkened edges.
 */
package elmevik.com.lib_filter.filter.gpu.retro;

import elmevik.com.lib_filter.filter.gpu.LevelsFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.lib_filter.filter.gpu.effect.SepiaFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.EdgeVignetteFilter;
import java.util.Arrays;

/**
 * A retro look: sepia-tinted, faded and darker at the edges.
 */
public class RetroFilter extends ImageFilterGroup {

    public RetroFilter() {
        super(Arrays.asList(
                new SepiaFilter(0.4f),
                levels(0f, 1f, 1f, 0.08f, 0.94f),
                new EdgeVignetteFilter()));
    }

    /**
     * Creates a LevelsFilter with all five values set in one call, for use as one entry of the
     * group's list.
     */
    private static LevelsFilter levels(float min, float mid, float max, float minOut, float maxOut) {
        LevelsFilter levels = new LevelsFilter();
        levels.setLevels(min, mid, max, minOut, maxOut);
        return levels;
    }
}
