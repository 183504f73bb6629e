/*
 * Sticker whose content is a bitmap drawn at its natural size. Its size follows the bitmap and is
 * 0 × 0 until one is set, which leaves the base class's bounds empty and hit tests false.
 */
package com.lib.collageview.sticker.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lib.collageview.CollageView;
import com.lib.collageview.sticker.Sticker;

/**
 * A picture sticker.
 */
public class ImageSticker extends Sticker {

    private Bitmap bitmap;

    public ImageSticker(CollageView collageView) {
        super(collageView);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        collageView.invalidate();
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // A null or recycled bitmap is skipped, because Android throws when asked to draw a
        // recycled one.
        if (bitmap != null && !bitmap.isRecycled()) canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
