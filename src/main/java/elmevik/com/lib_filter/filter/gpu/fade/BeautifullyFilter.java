package elmevik.com.lib_filter.filter.gpu.fade;

import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;

/**
 * The faded, airy look: a tone curve, read from its curve file by FilterFactory.createCurveFilter.
 */
public class BeautifullyFilter extends CurveMixFilter {
}
