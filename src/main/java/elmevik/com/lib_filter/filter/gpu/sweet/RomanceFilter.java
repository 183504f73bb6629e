package elmevik.com.lib_filter.filter.gpu.sweet;

import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;

/**
 * The romance look: a tone curve, read from its curve file by FilterFactory.createCurveFilter.
 */
public class RomanceFilter extends CurveMixFilter {
}
