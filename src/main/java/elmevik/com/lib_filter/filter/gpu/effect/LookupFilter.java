/*
 * Makes the library's lookup filter usable as an ImageFilter step. It adds only a constructor, so
 * setting the table and the strength is left to the superclass.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * Maps every colour through the 512x512 lookup table given with setBitmap; its intensity is how
 * much of the mapped colour shows.
 */
public class LookupFilter extends GPUImageLookupFilter implements ImageFilter {

    public LookupFilter() {
        super();
    }
}
