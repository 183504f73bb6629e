/*
 * A zoomable image view that turns raw touch events into pans, pinch scaling and two-finger
 * rotation of the shown bitmap, through the base class's panBy, scaleBy and rotateBy. onTouchEvent
 * is a small state machine on the inherited touchMode field. One finger pans by its movement since
 * lastPoint, and a second finger switches to scale and rotate using the distance and angle between
 * the first two pointers. Lifting a pointer passes through a state that re-anchors lastPoint, so
 * panning does not jump. A Path traces pointer 0 from down to up, and scroll and center helpers
 * pan using the current rectangle from getBitmapRect.
 */
package elmevik.com.lib_blender.custom.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public class ImageViewTouch extends ImageViewTouchBase {

    static final float UNIT_SCALE = 1f;
    protected int touchSlop;
    protected int viewState;

    protected PointF touchPoint = new PointF();

    protected ScaleGestureDetector scaleGestureDetector;

    protected GestureDetector gestureDetector;

    private float lastTouchX;
    private float lastTouchY;
    private Path trailPath = new Path();

    protected float zoomStep;

    static final private String TAG = "ImageViewTouch";
    protected boolean doubleTapEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean translateEnabled = true;
    private boolean longPressEnabled = true;
    public LongPressListener longPressListener;
    private int radius = 30;

    private float minScale = 1f;

    protected boolean touchLocked = false;

    private boolean longPressed = false;

    private int defaultMode = 0;

    boolean gestureStarted = false;

    public interface LongPressListener {
        void onLongPress(int pointIndex);
    }

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        viewState = 1;
    }

    public void scrollToLeft() {
        // Panning by the negated left edge puts the bitmap's left edge at view x=0; for example,
        // left=-120 pans right by 120.
        panBy(-getBitmapRect().left, 0);
    }

    public void scrollToRight() {
        // Aligns the bitmap's right edge with the view's right edge; with width 1080 and right
        // 1300 it pans by -220.
        panBy(getWidth() - getBitmapRect().right, 0);
    }

    public void scrollToTop() {
        panBy(0, -getBitmapRect().top);
    }

    public void scrollToBottom() {
        RectF bitmapRect = getBitmapRect();
        panBy(0, getHeight() - bitmapRect.bottom);
    }

    public void scrollAndRedraw(float deltaScale) {
        scaleBy(deltaScale);
        invalidate();
    }

    /**
     * Change the current scale factor
     *
     * @param scale scale factor to apply
     */
    public void setZoom(float scale) {
        scaleBy(scale);
    }

    /**
     * Change the current scale factor and call invalidate()
     *
     * @param scale scale factor to apply
     */
    public void setZoomAndRedraw(float scale) {
        scaleBy(scale);
        invalidate();
    }

    /**
     * Pans by half of the difference between the right margin (width minus right) and the left
     * margin (left). With width 1000, left 100 and right 700, deltaX is (300-100)/2=100, which
     * leaves both margins at 200.
     */
    public void centerBitmap() {
        RectF bitmapRect = getBitmapRect();

        float deltaX = getWidth() - bitmapRect.right;

        // center bitmap by bounds of current bitmap.
        float deltaY = getHeight() - bitmapRect.bottom;

        deltaX -= bitmapRect.left;
        deltaY -= bitmapRect.top;

        deltaX /= 2f;
        deltaY /= 2f;
        panBy(deltaX, deltaY);
    }


    @Override
    protected void onDrawableSet(Drawable drawable, Matrix initial_matrix, float min_scale, float max_scale) {
        super.onDrawableSet(drawable, initial_matrix, min_scale, max_scale);

        // Recomputed whenever a drawable is set, as a third of the maximum scale; a max scale of 3
        // gives a step of 1.
        zoomStep = getMaxScale() / 3f;
    }

    public boolean getDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    public boolean isLongPressEnabled() {
        return longPressEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }


    /**
     * A message with what 0 marks a long press and reports pointer index 0 to the listener, if one
     * is set.
     */
    private Handler longPressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                longPressed = true;
                if (longPressListener != null)
                    longPressListener.onLongPress(0);
            }
        }
    };

    public int getRadius() {
        return radius;
    }

    /**
     * Distance in pixels between pointers 0 and 1, so the event must hold at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes into the caller's point instead of returning a new object.
     */
    private void midpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }


    /**
     * Angle in degrees from pointer 1 to pointer 0. Pointer 0 at (100,0) and pointer 1 at (0,0)
     * give 0; moving pointer 0 to (0,100) gives 90.
     */
    private float angle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));

        double delta_y = (event.getY(0) - event.getY(1));

        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getX() and getY() read pointer index 0, so touchPoint always follows whichever finger
        // currently holds that index.
        touchPoint.set(event.getX(), event.getY());
        // touchMode: 1 = single-finger drag, 2 = second pointer lifted, 3 = two-finger scale/rotate
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("action down ", "");
                startTrail(touchPoint);
                touchMode = 1;
                // Anchors the pan so the first move measures from the touch-down position.
                lastPoint.set(touchPoint.x, touchPoint.y);
                break;


            case MotionEvent.ACTION_UP:
                Log.d("ACTION_POINTER_DOWN up ", "");
                finishTrail();
                // Mode 0 makes later moves do nothing until the next ACTION_DOWN.
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("ACTION_POINTER move ", "");
                updateTrail(touchPoint);

                float dif_x = touchPoint.x - lastPoint.x;
                float dif_y = touchPoint.y - lastPoint.y;
                if (touchMode == 1) {
                    Log.d("ACTION_POINTER ", "1111");
                    panBy(dif_x, dif_y);
                    // Re-anchoring after each pan makes every move shift the image only by the
                    // step since the previous event.
                    lastPoint.set(touchPoint.x, touchPoint.y);
                }
                if (touchMode == 2) {
                    Log.d("ACTION_POINTER ", "222");
                    // After a pointer lifts, index 0 may belong to a different finger. This move
                    // therefore only re-anchors lastPoint and resumes panning on the next move,
                    // instead of jumping by the gap between the two fingers.
                    touchMode = 1;
                    lastPoint.set(touchPoint.x, touchPoint.y);
                }
                Log.d("MOVE ", " "+touchMode);
                if (touchMode == 3) {
                    Log.d("ACTION_POINTER ", "444");
                    float dist = spacing(event);
                    midpoint(midPoint, event);
                    // Scales by the ratio of the new spacing to the previous one, for example
                    // 220/200 = 1.1. Storing dist afterwards makes successive factors multiply to
                    // the overall spread ratio.
                    scaleBy(dist / oldDistance);
                    Log.d("SACLE ", " "+dist/oldDistance);
                    oldDistance = dist;
                    float angle = angle(event);
                    // Rotates by the change in angle since the last move, then stores the new
                    // angle so rotation stays incremental.
                    rotateBy(angle - oldAngle);
                    oldAngle = angle;
                }else{
                    Log.d("ACTION_POINTER ", "333");
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d("ACTION_POINTER_DOWN ", "ACTION_POINTER_DOWN "+event.getActionIndex());

                // Only the arrival of exactly the second pointer starts scale/rotate; a third
                // pointer changes nothing here.
                if(event.getPointerCount()==2) {
                    // When the new finger took index 0, touchPoint is now that finger, so
                    // lastPoint moves to it.
                    if(event.getActionIndex()<1)
                        lastPoint.set(touchPoint.x, touchPoint.y);
                    oldDistance = spacing(event);
                    Log.d("ACTION_POINTER_DOWN ", "ACTION_POINTER_DOWN " + oldDistance);
                    oldAngle = angle(event);
                    touchMode = 3;
                    midpoint(midPoint, event);
                }
                break;


            case MotionEvent.ACTION_POINTER_UP:
                // Any pointer lift enters mode 2 and ends scaling, even if two or more fingers
                // remain down.
                touchMode = 2;
                break;
        }

        return true;
    }

    private void startTrail(PointF startPoint) {
        trailPath.reset();
        trailPath.moveTo(startPoint.x, startPoint.y);
        lastTouchX = startPoint.x;
        lastTouchY = startPoint.y;
    }

    private void updateTrail(PointF newPoint) {
        // Moves smaller than 1 pixel on both axes are skipped, so jitter adds no segments.
        float dx = Math.abs(newPoint.x - lastTouchX);
        float dy = Math.abs(newPoint.y - lastTouchY);
        if (dx >= 1 || dy >= 1) {
            // Uses the previous point as control and the midpoint to the new point as end, which
            // yields a smooth curve through successive samples.
            trailPath.quadTo(lastTouchX, lastTouchY, (newPoint.x + lastTouchX) / 2, (newPoint.y + lastTouchY) / 2);
            lastTouchX = newPoint.x;
            lastTouchY = newPoint.y;
        }
    }

    private void finishTrail() {
        trailPath.lineTo(lastTouchX, lastTouchY);
        // The trail is cleared as soon as the gesture ends.
        trailPath.reset();
    }

    public void setLockTouch(boolean lockTouch) {
        this.touchLocked = lockTouch;
    }

    public void setLongPressEnabled(boolean longPressEnabled) {
        this.longPressEnabled = longPressEnabled;
    }

}
