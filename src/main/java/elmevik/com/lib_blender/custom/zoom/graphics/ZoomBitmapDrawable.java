/*
 * Wraps one Bitmap as a Drawable that paints it unscaled at the canvas origin, using a Paint with
 * dithering, anti-aliasing and bitmap filtering that the alpha and color-filter calls adjust. The
 * constructor fixes the intrinsic size and a single rectangle from the bitmap, and draw and the
 * size getters read them. Any zoom or offset therefore has to come from the canvas transform, and
 * the bitmap can be read back through the BitmapProvider contract.
 */
package elmevik.com.lib_blender.custom.zoom.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ZoomBitmapDrawable extends Drawable implements BitmapProvider {

    protected Bitmap bitmap;
    protected Paint paint;
    protected Rect bounds;
    protected RectF boundsF;
    /**
     * Set once in the constructor, and 0 when the bitmap is null, so the drawable then reports an
     * empty size.
     */
    protected int bitmapWidth;
    protected int bitmapHeight;
    protected PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private float focusX = 0f, focusY = 0f;

    public ZoomBitmapDrawable(Bitmap bitmap) {
        super();
        this.bitmap = bitmap;
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        } else {
            bitmapWidth = 0;
            bitmapHeight = 0;
        }
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // draw uses this one rectangle as both source and destination, so pixels map one to one.
        bounds = new Rect(0, 0, bitmapWidth, bitmapHeight);
        boundsF = new RectF(bounds);
    }

    public ZoomBitmapDrawable(Resources res, InputStream is) {
        // The Resources argument is not used; if decodeStream cannot decode the stream it returns
        // null, and the drawable ends up 0 by 0 and draws nothing.
        this(BitmapFactory.decodeStream(is));
    }

    public void setBitmap(Bitmap bitmap) {
        // Only the reference changes: the size fields and bounds keep the values measured for the
        // first bitmap, and no redraw is requested.
        this.bitmap = bitmap;
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void draw(final Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bounds, bounds, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    @Override
    public int getMinimumHeight() {
        return bitmapHeight;
    }

    @Override
    public int getMinimumWidth() {
        return bitmapWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    public void setFocus(float focusX, float focusY) {
        this.focusX = focusX;
        this.focusY = focusY;
    }

    public void setAntiAlias(boolean aa) {
        paint.setAntiAlias(aa);
        // Unlike setAlpha and setColorFilter, this requests a redraw itself.
        invalidateSelf();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

}
