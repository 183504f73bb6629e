/*
 * Clips the image view's drawing to a rounded rectangle. The path is rebuilt on each size change
 * and applied in onDraw.
 */
package elmevik.com.photoblender.custom.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to rounded corners, for pattern and colour choices.
 */
public class CustomRoundImage extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 6f;

    private final Path clip = new Path();

    public CustomRoundImage(Context context) {
        super(context);
    }

    public CustomRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is 6 dp converted to pixels, so at density 3 it is 18 px.
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Clipping in onDraw affects the image but not the view's background, which draw() paints
        // before onDraw runs.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so later drawing on this canvas is not
        // clipped.
        canvas.restoreToCount(save);
    }
}
