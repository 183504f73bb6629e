/*
 * Gives the library's emboss the ImageFilter type, adding no members of its own beyond a
 * constructor.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;

/**
 * Embosses the picture; its intensity is the emboss strength.
 */
public class EmbossFilter extends GPUImageEmbossFilter implements ImageFilter {

    public EmbossFilter() {
        super();
    }
}
