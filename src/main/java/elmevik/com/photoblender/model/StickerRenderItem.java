/*
 * Wraps a bitmap, matrix and alpha for saving, storing the alpha in BitmapTransform's rotation
 * slot and reading it back through getAlpha.
 */
package elmevik.com.photoblender.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A sticker as a saver draws it: bitmap, matrix and alpha. It is a BitmapTransform whose third
 * value, which the other savers also fill with the sticker's alpha, is read as the alpha.
 */
public class StickerRenderItem extends BitmapTransform {

    public StickerRenderItem(Bitmap bitmap, Matrix matrix, int alpha) {
        super(bitmap, matrix, alpha);
    }

    public int getAlpha() {
        return getRotation();
    }
}
