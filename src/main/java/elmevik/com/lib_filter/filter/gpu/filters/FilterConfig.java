/*
 * Wraps one given blend filter in a group with exactly one member, so the blend can go wherever an
 * ImageFilterGroup is expected.
 */
package elmevik.com.lib_filter.filter.gpu.filters;

import java.util.Collections;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;

/**
 * An overlay ready to draw: a blend of a texture over the picture, shown at its intensity.
 */
public class FilterConfig extends ImageFilterGroup {

    public FilterConfig(ImageFilter blend) {
        super(Collections.singletonList(blend));
    }
}
