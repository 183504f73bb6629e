/*
 * Tracks two-finger gestures. recordMove measures the vector between pointer 0 and pointer 1 in
 * the gesture's down event and in the current event, and the distance getters turn those vectors
 * into lengths that subclasses compare for pinch scaling. isNearEdge reports touches within the
 * system edge slop of the screen border. Subclasses supply the down and move handling.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TouchGestureHandler extends TouchHandler {

    /**
     * Marks a distance that has not been computed yet; a real length is never negative, so it
     * cannot collide.
     */
    public static final float UNSET = -1;

    private final float edgeSlop;
    private float maxX;
    private float maxY;

    protected float previousDeltaX;
    protected float previousDeltaY;
    protected float currentDeltaX;
    protected float currentDeltaY;
    private float previousDistance;
    private float currentDistance;
    private MotionEvent previousEvent;

    public TouchGestureHandler(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    /**
     * Turns a pointer's view-relative x into a screen x by adding the raw-minus-local offset
     * measured on the first pointer. Example: raw 300 and x 100 give an offset of 200, so pointer
     * 1 at x 150 maps to 350. An index past the pointer count gives 0.
     */
    protected static float getAdjustedX(MotionEvent event, int index) {
        float offset = event.getRawX() - event.getX();
        if (index < event.getPointerCount()) {
            return event.getX(index) + offset;
        }
        return 0f;
    }

    protected static float getAdjustedY(MotionEvent event, int index) {
        float offset = event.getRawY() - event.getY();
        if (index < event.getPointerCount()) {
            return event.getY(index) + offset;
        }
        return 0f;
    }

    @Override
    protected void recordMove(MotionEvent event) {
        super.recordMove(event);
        Log.d("nguuuuuuu"," "+previousEvent);
        // The reference event the deltas are measured from.
        previousEvent = downEvent;

        // Resetting the cache makes the getters recompute their lengths from the new deltas.
        previousDistance = currentDistance = UNSET;

        float x0 = previousEvent.getX(0);
        float y0 = previousEvent.getY(0);
        float x1 = previousEvent.getX(1);
        float y1 = previousEvent.getY(1);

        // Example: a down event with pointers at (100,100) and (200,100) gives (100,0). If they
        // move to (50,100) and (250,100), the current delta is (200,0), so the distances are 100
        // and 200, a ratio of 2.
        previousDeltaX = x1 - x0;
        previousDeltaY = y1 - y0;

        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);

        currentDeltaX = x1 - x0;
        currentDeltaY = y1 - y0;
    }

    /**
     * The bounds are recomputed from the display metrics on each call. The result is true when
     * either the raw first pointer or the adjusted second pointer lies within edge slop of any
     * screen edge. With one pointer, the second reads as (0,0), which counts as near the edge
     * whenever the slop is positive.
     */
    protected boolean isNearEdge(MotionEvent event) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        maxX = metrics.widthPixels - edgeSlop;
        maxY = metrics.heightPixels - edgeSlop;

        final float adjMaxX = maxX;
        final float adjMaxY = maxY;

        final float rawX = event.getRawX();
        final float rawY = event.getRawY();

        final float x1 = TouchGestureHandler.getAdjustedX(event, 1);
        final float y1 = TouchGestureHandler.getAdjustedY(event, 1);

        boolean isRawBorderX = rawX < edgeSlop || rawY < edgeSlop || rawX > adjMaxX || rawY > adjMaxY;
        boolean isAdjBorderX = x1 < edgeSlop || y1 < edgeSlop || x1 > adjMaxX || y1 > adjMaxY;

        if (isRawBorderX && isAdjBorderX) {
            return true;
        } else if (isRawBorderX || isAdjBorderX) {
            return true;
        }
        return false;
    }

    @Override
    protected abstract void onGestureMove(int i, MotionEvent event);

    @Override
    protected abstract void onGestureDown(int i, MotionEvent event);

    /**
     * Euclidean length of the current delta, cached until the next recordMove.
     */
    public float getCurrentDistance() {
        if (currentDistance == UNSET) {
            currentDistance = (float) Math.sqrt(currentDeltaX * currentDeltaX + currentDeltaY * currentDeltaY);
        }
        return currentDistance;
    }

    public float getPreviousDistance() {
        if (previousDistance == UNSET) {
            previousDistance = (float) Math.sqrt(previousDeltaX * previousDeltaX + previousDeltaY * previousDeltaY);
        }
        return previousDistance;
    }


}
