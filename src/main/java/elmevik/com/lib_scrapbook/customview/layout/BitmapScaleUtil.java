/*
 * Wraps Bitmap.createScaledBitmap with filtering on, so the result has exactly the given size
 * whatever the source's aspect ratio.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to an exact size.
 */
public class BitmapScaleUtil {

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
