package elmevik.com.lib_filter.filter.gpu.film;

import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;

/**
 * The cooler film look: a tone curve, read from its curve file by FilterFactory.createCurveFilter.
 */
public class CoolerFilter extends CurveMixFilter {
}
