package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;

/**
 * The icy winter look: a tone curve, read from its curve file by FilterFactory.createCurveFilter.
 */
public class IcedFilter extends CurveMixFilter {
}
