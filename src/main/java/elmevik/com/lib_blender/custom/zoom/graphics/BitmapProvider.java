/*
 * Lets a caller obtain a Bitmap from any implementing object without knowing its concrete type.
 */
package elmevik.com.lib_blender.custom.zoom.graphics;

import android.graphics.Bitmap;

public interface BitmapProvider {
    public Bitmap getBitmap();
}
