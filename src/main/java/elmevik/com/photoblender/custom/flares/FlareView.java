/*
 * Keeps the light's position and the flare size as view state. onSizeChanged seeds them on the
 * first real size and rescales them on later resizes, and onTouchEvent drags the light or pinches
 * the size. drawFlare lays each element of the group on the line from the light to its mirror
 * point through the centre. getFlareBitmap reuses drawFlare on an off-screen canvas, so it has the
 * same layout and alpha as the screen; nothing is drawn until setFlareGroup supplies a list.
 */
package elmevik.com.photoblender.custom.flares;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Draws a lens flare over the photo: the light where the user drags it, and the other elements
 * on the line from the light through the centre. One finger moves the light, two fingers
 * pinching or spreading resize the flare. The flare can be taken as a bitmap of this view's size.
 */
public class FlareView extends View {

    /**
     * Lower bound in pixels for pinch resizing, so the flare never shrinks to nothing.
     */
    private static final float MIN_SIZE = 8f;

    /**
     * Lets the owner follow size changes; it is told after this view has rescaled its flare.
     */
    public interface SizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private SizeChangedListener sizeChangedListener;
    private List<Flare> group;
    /**
     * Becomes true once a non-zero size has seeded the light, so that later resizes rescale the
     * flare instead of seeding it again.
     */
    private boolean placed;
    private float lightX, lightY;
    /**
     * The light's diameter in pixels; the other elements are sized from it.
     */
    private float flareSize;

    /**
     * Set by the second finger and cleared by the next first finger; while it is set, moves resize
     * the flare and never drag it.
     */
    private boolean zooming;
    private float lastX, lastY;
    private float startDistance, startSize;

    public FlareView(Context context) {
        super(context);
    }

    public FlareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeChangedListener(SizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    public void setFlareGroup(List<Flare> group) {
        this.group = group;
        invalidate();
    }

    /**
     * The flare's opacity in percent, 0 to 100.
     */
    public void setGroupAlpha(int alpha) {
        // For example, 50 percent gives 50 * 255 / 100 = 127 in integer arithmetic.
        paint.setAlpha(alpha * 255 / 100);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero old width or height also reseeds, which keeps the divisions below from dividing
        // by zero.
        if (!placed || oldw == 0 || oldh == 0) {
            // The light starts up and left of the centre, a third of the shorter side across.
            lightX = w / 3f;
            lightY = h / 3f;
            // For example, 900 x 600 starts the light at (300, 200) with a size of 200 px.
            flareSize = Math.min(w, h) / 3f;
            placed = w > 0 && h > 0;
        } else {
            // The flare keeps its place and size relative to the photo when the view is fitted to it.
            lightX = lightX * w / oldw;
            lightY = lightY * h / oldh;
            // For example, going from 900 x 600 to 450 x 300 halves the light's coordinates, and
            // the shorter sides, 600 to 300, halve the size.
            flareSize = flareSize * Math.min(w, h) / Math.min(oldw, oldh);
        }
        if (sizeChangedListener != null) {
            // The listener is called only after the flare's state has been updated.
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh first finger always starts a drag from its own position.
                zooming = false;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger leaves the starting
                // distance and size unchanged.
                if (event.getPointerCount() == 2) {
                    zooming = true;
                    startDistance = distance(event);
                    startSize = flareSize;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    // A zero starting distance would divide by zero, so the size is left alone.
                    // Otherwise, spreading from 100 px to 150 px apart turns a 200 px flare into
                    // 300 px.
                    if (startDistance > 0) {
                        flareSize = Math.max(MIN_SIZE, startSize * distance(event) / startDistance);
                    }
                } else if (!zooming) {
                    // The light moves by the first pointer's change since the last event.
                    lightX += event.getX() - lastX;
                    lightY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A finger left over from a pinch doesn't move the light until it is put down anew.
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /**
     * Measures between pointers 0 and 1 only; both callers check first that two pointers are down.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFlare(canvas);
    }

    private void drawFlare(Canvas canvas) {
        if (group == null) {
            return;
        }
        // The point opposite the light through the centre.
        float oppositeX = getWidth() - lightX;
        float oppositeY = getHeight() - lightY;
        RectF rect = new RectF();
        for (Flare flare : group) {
            // Position 0 is the light and 1 the opposite point. For example, a light at (300, 200)
            // in a 900 x 600 view has its opposite at (600, 400), and position 0.6 lands at (480,
            // 320).
            float x = lightX + flare.getPosition() * (oppositeX - lightX);
            float y = lightY + flare.getPosition() * (oppositeY - lightY);
            // Each element is a square flareSize times its scale across, centred on its point, and
            // the whole bitmap is stretched to fill it.
            float half = flareSize * flare.getScale() / 2f;
            rect.set(x - half, y - half, x + half, y + half);
            // The shared paint carries the alpha from setGroupAlpha and bitmap filtering.
            canvas.drawBitmap(flare.getBitmap(), null, rect, paint);
        }
    }

    /**
     * The flare alone, on a transparent bitmap of this view's size; null before the view has a
     * size.
     */
    public Bitmap getFlareBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // A new ARGB_8888 bitmap starts fully transparent, so only the flare's pixels are set.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The flare is drawn in the view's own coordinates, so the bitmap matches the screen,
        // alpha included.
        drawFlare(new Canvas(bitmap));
        return bitmap;
    }
}
