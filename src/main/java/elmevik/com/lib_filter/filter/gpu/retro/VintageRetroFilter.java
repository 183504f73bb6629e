/*
 * Builds a fixed group that runs in list order. RgbFilter scales the channels by 1.05, 1.0 and
 * 0.85, then SaturationFilter runs at 0.7. An EdgeVignetteFilter comes last, starting at 0.3 and
 * full at 0.85, wider than its 0.75 default.
 */
package elmevik.com.lib_filter.filter.gpu.retro;

import elmevik.com.lib_filter.filter.gpu.adjust.RgbFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.lib_filter.filter.gpu.vignette.EdgeVignetteFilter;
import java.util.Arrays;

/**
 * A vintage look: yellowed, low in colour, darker at the edges.
 */
public class VintageRetroFilter extends ImageFilterGroup {

    public VintageRetroFilter() {
        super(Arrays.asList(
                new RgbFilter(1.05f, 1.0f, 0.85f),
                new SaturationFilter(0.7f),
                new EdgeVignetteFilter(0.85f)));
    }
}
