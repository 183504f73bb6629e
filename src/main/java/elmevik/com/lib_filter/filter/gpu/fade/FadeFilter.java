/*
 * Builds a two-step group: a levels step that narrows the output range, then saturation at 0.8.
 */
package elmevik.com.lib_filter.filter.gpu.fade;

import elmevik.com.lib_filter.filter.gpu.LevelsFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import java.util.Arrays;

/**
 * A faded look: lifted blacks, lowered whites and softer colour.
 */
public class FadeFilter extends ImageFilterGroup {

    public FadeFilter() {
        // Two steps need one offscreen framebuffer, and the saturation step draws into the
        // caller's target.
        super(Arrays.asList(
                levels(0f, 1f, 1f, 0.12f, 0.92f),
                new SaturationFilter(0.8f)));
    }

    /**
     * Sets all five values in one call, in the order LevelsFilter.setLevels takes them.
     */
    private static LevelsFilter levels(float min, float mid, float max, float minOut, float maxOut) {
        LevelsFilter levels = new LevelsFilter();
        levels.setLevels(min, mid, max, minOut, maxOut);
        return levels;
    }
}
