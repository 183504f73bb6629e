/*
 * Callback that hands a finished Bitmap to the code that asked for it.
 */
package elmevik.com.photoblender.listener;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapReady(final Bitmap bitmap);
}
