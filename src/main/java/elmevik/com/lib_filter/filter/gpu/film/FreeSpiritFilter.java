package elmevik.com.lib_filter.filter.gpu.film;

import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;

/**
 * The free spirit look: a tone curve, read from its curve file by FilterFactory.createCurveFilter.
 */
public class FreeSpiritFilter extends CurveMixFilter {
}
