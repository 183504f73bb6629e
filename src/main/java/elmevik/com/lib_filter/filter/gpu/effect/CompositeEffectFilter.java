/*
 * Builds a fixed three-step group: contrast 1.2, then saturation 1.2, then the edge vignette, each
 * step reading the previous step's output.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import java.util.Arrays;

import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.lib_filter.filter.gpu.vignette.EdgeVignetteFilter;

/**
 * Several effects in one: more contrast and colour, with darkened edges.
 */
public class CompositeEffectFilter extends ImageFilterGroup {

    public CompositeEffectFilter() {
        // Three steps mean two offscreen framebuffers; the vignette draws straight into the
        // caller's target.
        super(Arrays.asList(new ContrastFilter(1.2f), new SaturationFilter(1.2f), new EdgeVignetteFilter()));
    }
}
