/*
 * Base for gesture detectors that split a touch stream in two. While inGesture is false, each
 * event goes to onGestureDown; once a subclass sets it, events go to onGestureMove. recordMove
 * keeps a copy of the latest move and derives the time since the stored down event and both
 * pressures. reset recycles the stored events and ends the gesture.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

public abstract class TouchHandler {

    protected static final float PRESSURE_THRESHOLD = 0.67f;

    protected final Context context;

    protected boolean inGesture;

    protected MotionEvent downEvent;

    protected MotionEvent lastMoveEvent;

    protected long timeDelta;

    protected float currentPressure;

    protected float downPressure;

    public TouchHandler(Context context) {
        this.context=context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK drops the pointer index bits, so a second finger's ACTION_POINTER_DOWN
        // (0x0105) becomes 5.
        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        Log.d("onTouchEvent","333");
        if (inGesture) {
            Log.d("onTouchEvent","222");
            onGestureMove(actionCode, event);
        } else {
            Log.d("onTouchEvent","111");
            onGestureDown(actionCode, event);
        }

        // Every event is consumed, whatever the subclass did with it.
        return true;
    }

    protected abstract void onGestureDown(int actionCode, MotionEvent event);

    protected abstract void onGestureMove(int actionCode, MotionEvent event);

    protected void recordMove(MotionEvent lastMoveEvent) {
        MotionEvent downEvent = this.downEvent;

        MotionEvent event = lastMoveEvent;
        if (event == null) {
            return;
        }

        if (downEvent == null) {
            return;
        }

        // Recycle the previously stored event before replacing it.
        MotionEvent lastEvent = this.lastMoveEvent;
        if (lastEvent != null) {
            lastEvent.recycle();
            this.lastMoveEvent = null;
        }

        // A copy is kept because the dispatched event may be reused after delivery; the previous
        // copy is recycled first.
        this.lastMoveEvent = MotionEvent.obtain(event);

        // A down event at 1000 ms and this move at 1250 ms give a timeDelta of 250.
        timeDelta = event.getEventTime() - downEvent.getEventTime();

        final int lastEventPointerIndex = event.getActionIndex();
        final int downEventPointerIndex = downEvent.getActionIndex();
        currentPressure = event.getPressure(lastEventPointerIndex);
        downPressure = downEvent.getPressure(downEventPointerIndex);
    }

    public boolean isInGesture() {
        return inGesture;
    }

    protected void reset() {
        MotionEvent downEvent = this.downEvent;

        if (downEvent != null) {
            downEvent.recycle();
            this.downEvent = null;
        }

        MotionEvent lastMoveEvent = this.lastMoveEvent;

        if (lastMoveEvent != null) {
            lastMoveEvent.recycle();
            this.lastMoveEvent = null;
        }

        inGesture = false;
    }

    /**
     * Valid only after recordMove has stored an event and before reset clears it.
     */
    public long getLastEventTime() {
        return lastMoveEvent.getEventTime();
    }

    public long getTimeDelta() {
        return timeDelta;
    }

}
