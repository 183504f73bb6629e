/*
 * Draws the ratio from setRatio as a centred, stroked rectangle that is as large as fits inside
 * the view less a margin of one stroke width.
 */
package elmevik.com.photoblender.custom.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ratio choice: the outline of a rectangle of that width-to-height ratio, centred.
 */
public class MyRatioRectView extends View {

    private float ratio = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRatioRectView(Context context) {
        this(context, null);
    }

    public MyRatioRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        // The stroke is 2 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset keeps the stroke, which straddles the rectangle's edge, inside the view.
        float inset = paint.getStrokeWidth();
        float availableWidth = getWidth() - 2 * inset;
        float availableHeight = getHeight() - 2 * inset;
        // Nothing is drawn when there is no room or the ratio is not positive, which also avoids
        // dividing by zero.
        if (availableWidth <= 0 || availableHeight <= 0 || ratio <= 0) return;
        // For example, a 100 x 100 view at density 1 leaves 96 x 96; ratio 2 gives width min(96,
        // 192) = 96 and height 48, drawn from (2, 26).
        float width = Math.min(availableWidth, availableHeight * ratio);
        float height = width / ratio;
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        canvas.drawRect(left, top, left + width, top + height, paint);
    }
}
