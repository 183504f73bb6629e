/*
 * Renders a template preview. For a non-magazine item, it scales the item's frame to fit inside
 * the padding, centres it, paints it white, then fills each slot's path grey with a white outline
 * so that touching slots show a gap. setWidth fixes the measured width and takes the height from
 * the item's aspect. Magazine mode measures square and draws like a plain ImageView.
 */
package elmevik.com.photoblender.custom.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lib.collageview.helpers.svg.SVGItem;

/**
 * A template thumbnail: draws the slots of its SVGItem as grey shapes on white, or, for a
 * magazine template, shows the image set on it.
 */
public class SvgImageView extends AppCompatImageView {

    private static final int SLOT_COLOR = Color.rgb(0xB0, 0xBE, 0xC5);

    private SVGItem item;
    private boolean isMagazine;
    /**
     * The width to take, in pixels; 0 measures as an ImageView.
     */
    private int width;
    private final Paint slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();

    public SvgImageView(Context context) {
        this(context, null);
    }

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slotPaint.setColor(SLOT_COLOR);
        gapPaint.setColor(Color.WHITE);
        gapPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.WHITE);
    }

    public void setItem(SVGItem item) {
        this.item = item;
        invalidate();
    }

    public void setIsMagazine(boolean isMagazine) {
        this.isMagazine = isMagazine;
        // Leaving magazine mode drops any drawable, so only the drawn slots show.
        if (!isMagazine) setImageDrawable(null);
        invalidate();
    }

    public void setWidth(int width) {
        this.width = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = width;
        // For example, width 300 with an item 400 wide and 600 high gives height round(300 * 600 /
        // 400) = 450; magazine thumbnails stay square.
        if (!isMagazine && item != null) height = Math.round(width * item.getHeight() / item.getWidth());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Magazine thumbnails, and a view with no item, draw as an ordinary ImageView.
        if (isMagazine || item == null) {
            super.onDraw(canvas);
            return;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (availableWidth <= 0 || availableHeight <= 0) return;
        // The smaller scale keeps the whole item visible: 200 x 300 available for a 400 x 400 item
        // gives min(0.5, 0.75) = 0.5, a 200 x 200 frame moved 50 px down.
        float scale = Math.min(availableWidth / item.getWidth(), availableHeight / item.getHeight());
        canvas.save();
        canvas.translate(getPaddingLeft() + (availableWidth - item.getWidth() * scale) / 2f,
                getPaddingTop() + (availableHeight - item.getHeight() * scale) / 2f);
        canvas.drawRect(0, 0, item.getWidth() * scale, item.getHeight() * scale, backgroundPaint);
        // The gap is 3% of the shorter available side and at least 1 px, so 200 px gives 6 px; the
        // stroke eats half its width into each slot it borders.
        gapPaint.setStrokeWidth(Math.max(1f, 0.03f * Math.min(availableWidth, availableHeight)));
        for (int i = 0; i < item.getPhotoCount(); i++) {
            // Each slot is scaled by the same factor in x and y as the frame drawn above.
            Path path = item.getPath(i, scale, scale);
            // The fill is drawn first and the white outline over it, so the outline stays visible.
            canvas.drawPath(path, slotPaint);
            canvas.drawPath(path, gapPaint);
        }
        canvas.restore();
    }
}
