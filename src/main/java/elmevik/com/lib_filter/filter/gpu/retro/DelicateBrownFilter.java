package elmevik.com.lib_filter.filter.gpu.retro;

import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;

/**
 * The delicate brown look: a tone curve, read from its curve file by FilterFactory.createCurveFilter.
 */
public class DelicateBrownFilter extends CurveMixFilter {
}
