package elmevik.com.lib_filter.filter.gpu.season;

import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;

/**
 * The soft brown look: a tone curve, read from its curve file by FilterFactory.createCurveFilter.
 */
public class SoftBrownFilter extends CurveMixFilter {
}
