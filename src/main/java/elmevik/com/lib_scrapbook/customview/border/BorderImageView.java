/*
 * Draws the normal image first, then optionally a bitmap stretched over the whole view, then
 * optionally a rectangular stroke along its edges. Each setter stores its value and calls
 * invalidate, so the next onDraw shows the change.
 */
package elmevik.com.lib_scrapbook.customview.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A thumbnail that marks its selection with a coloured border and can show a frame bitmap over
 * its image. The one home of the BorderImageView of photoblender.custom.border,
 * lib_blender.custom.border and lib_scrapbook.customview.border.
 */
public class BorderImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private boolean showBorder;
    private boolean showBorderBitmap;
    private Bitmap borderBitmap;

    public BorderImageView(Context context) {
        super(context);
        init();
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Defaults used by all three constructors: a white outline two pixels wide, drawn as a stroke
     * so the image stays visible inside it.
     */
    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Shows (or hides) the bitmap stretched over the image, under the selection border.
     */
    public void setBorderBitmap(boolean show, Bitmap bitmap) {
        showBorderBitmap = show;
        borderBitmap = bitmap;
        invalidate();
    }

    /**
     * Another name for setBorderBitmap, with the same effect.
     */
    public void setBorderIcon(boolean show, Bitmap bitmap) {
        setBorderBitmap(show, bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or recycled bitmap is skipped rather than drawn. The null source rectangle takes
        // the whole bitmap and stretches it to the view's bounds, whatever its aspect ratio.
        if (showBorderBitmap && borderBitmap != null && !borderBitmap.isRecycled()) {
            canvas.drawBitmap(borderBitmap, null, new RectF(0, 0, getWidth(), getHeight()), bitmapPaint);
        }
        if (showBorder) {
            // A stroke is centred on its path, so the rectangle is inset by half the width to keep
            // the whole line inside the view. With width 4 on a 100 x 100 view the rectangle runs
            // from 2 to 98, and the stroke covers 0 to 100.
            float half = borderPaint.getStrokeWidth() / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
