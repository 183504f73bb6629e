/*
 * Draws three balls and animates them from one shared phase value. A repeating animator is built
 * when the view is attached and cancelled when it is detached. Each animator update stores the
 * phase and invalidates the view, and onDraw turns that phase into each ball's size.
 */
package elmevik.com.photoblender.custom.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: three balls in a row that grow and shrink one after another while the view
 * is attached.
 */
public class AVLoadingIndicatorView extends View {

    private static final int BALLS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // One full grow-and-shrink cycle of each ball lasts 750 ms and repeats without end.
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // The animator repeats forever, so it has to be cancelled here. A new one is built on
            // each attach, and null means none is running.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) BALLS;
        // The radius is 80% of half the smaller of the cell width and the view height. A ball at
        // full scale therefore stays inside its own cell.
        float maxRadius = Math.min(cell, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < BALLS; i++) {
            // Each ball lags the one before it by a third of the cycle.
            float t = (phase + 1f - i / (float) BALLS) % 1f;
            // The scale is 1 at t = 0, falls to 0.3 at t = 0.5 and climbs back to 1. For t = 0.867
            // it is 0.3 + 0.7 * 0.733 = 0.813.
            float scale = 0.3f + 0.7f * Math.abs(1f - 2f * t);
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, maxRadius * scale, paint);
        }
    }
}
