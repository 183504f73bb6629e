/*
 * Lets a list show an entry by the bitmap that getBitmap returns.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.graphics.Bitmap;

/**
 * An entry of a filter list, shown by its picture.
 */
public interface FilterItem {

    Bitmap getBitmap();
}
