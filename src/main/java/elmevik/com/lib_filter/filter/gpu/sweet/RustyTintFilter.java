package elmevik.com.lib_filter.filter.gpu.sweet;

import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;

/**
 * The rusty tint look: a tone curve, read from its curve file by FilterFactory.createCurveFilter.
 */
public class RustyTintFilter extends CurveMixFilter {
}
