/*
 * Mutable holder for a frame bitmap with its width, height, rotation and index; release recycles
 * the bitmap and drops the reference.
 */
package elmevik.com.lib_scrapbook.customview.border;

import android.graphics.Bitmap;

public class FrameData {
    public Bitmap bitmap;
    public int width;
    public int rotation;
    public int height;
    public int index;

    public FrameData(Bitmap bitmap, int width, int rotation , int height, int index) {
        super();
        this.bitmap = bitmap;
        this.width = width;
        this.rotation = rotation;
        this.height = height;
        this.index = index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return  width;
    }
    public int getHeight() {
        return  height;
    }
    public int getRotation() {
        return  rotation;
    }

    /**
     * Nulling the field makes later calls do nothing and makes getBitmap return null, so a
     * reference taken earlier must not be drawn after release.
     */
    public void release() {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
    }

    public int getIndex() {
        return index;
    }
}
