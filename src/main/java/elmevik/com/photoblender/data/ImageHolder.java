package elmevik.com.photoblender.data;

import android.graphics.Bitmap;

/**
 * The pictures handed between the editor screens and their tools.
 */
public class ImageHolder {

    /**
     * The picture the editor shows; the tools open on it.
     */
    public static Bitmap shownBitmap;

    /**
     * A tool's result, which the editor takes when the tool reports back.
     */
    public static Bitmap pendingBitmap;
}
