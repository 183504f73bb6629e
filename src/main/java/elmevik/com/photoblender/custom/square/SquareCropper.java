/*
 * Cuts a region out of a bitmap through Bitmap.createBitmap, with no matrix. The region must lie
 * inside the bitmap, otherwise createBitmap throws.
 */
package elmevik.com.photoblender.custom.square;

import android.graphics.Bitmap;

/**
 * Cuts a window out of a picture.
 */
public class SquareCropper {

    /**
     * The width x height window at (x, y) of the bitmap, filtered or not; the bitmap itself when
     * the window is all of an immutable bitmap.
     */
    public static Bitmap crop(Bitmap bitmap, int x, int y, int width, int height, boolean filter) {
        return Bitmap.createBitmap(bitmap, x, y, width, height, null, filter);
    }
}
