package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Tracks the movement of the centroid of all pointers touching the screen.
 */
public class TranslateGestureDetector extends TouchHandler {

	public interface TranslateListener {
		/**
		 * Respond to the beginning of a translation gesture. Reject the gesture
		 * by returning false.
		 * 
		 * @param detector the detector reporting the event - use this to
		 *            retrieve extended info about event state.
		 * @return Whether or not the gesture should  be performed
		 */
		boolean onGestureBegin(TranslateGestureDetector detector);

		/**
		 * Clients should return true if the current event should become the
		 * reference event for the next delta.
		 */
		boolean onGestureUpdate(TranslateGestureDetector detector);

		/**
		 * Respond to the end of a translation gesture.
		 */
		void onGestureEnd(TranslateGestureDetector detector);
	}
	

	public static class DefaultTranslateListener implements TranslateListener {

		@Override
		public boolean onGestureUpdate(TranslateGestureDetector detector) {
			return false;
		}

		@Override
		public boolean onGestureBegin(TranslateGestureDetector detector) {
			return true;
		}

		@Override
		public void onGestureEnd(TranslateGestureDetector detector) {
			// Do nothing by default.
		}
	}

	private static final PointF ZERO = new PointF();
	private final TranslateListener listener;
	private PointF currentCentroid;
	private PointF previousCentroid;
	// The translation from the start of the gesture
	private PointF translation = new PointF();
	// The translation up to the current reference event
	private PointF baseTranslation = new PointF();
	private PointF delta = new PointF();

	public TranslateGestureDetector(Context context, TranslateListener listener) {
		super(context);
		this.listener = listener;
	}

	/**
	 * Return the absolute x-distance of the translation from the start of the
	 * gesture
	 */
	public float getTranslationX() {
		return translation.x;
	}

	/**
	 * Return the absolute y distance of the translation from the start of the
	 * gesture
	 */
	public float getTranslationY() {
		return translation.y;
	}


	/**
	 * Return the x,y delta of the translation. If more/less fingers are
	 * touching than in the reference event, this will return 0,0.
	 */
	public PointF getDelta() {
		return delta;
	}

	/**
	 * Returns the mean position of all pointers, or (0,0) for a null event. For example, pointers
	 * at (0,0) and (10,20) give (5,10).
	 */
	private PointF centroid(MotionEvent event) {
		if (event == null)
			return new PointF(0,0);
		float x = 0;
		float y = 0;
		final int pointerCount = event.getPointerCount();
		for (int pointerIndex = 0; pointerIndex < pointerCount; ++pointerIndex) {
			x += event.getX(pointerIndex);
			y += event.getY(pointerIndex);
		}
		x = x / pointerCount;
		y = y / pointerCount;
		return new PointF(x, y);
	}
	@Override
	protected void recordMove(MotionEvent event) {
		// Nothing is recorded until a reference event exists, because every delta is measured
		// against downEvent.
		if (event == null || downEvent == null)
			return;
		super.recordMove(event);

		MotionEvent prev = downEvent;
        Log.d("updateStateByEvent", " "+downEvent);
		currentCentroid = centroid(event);
		previousCentroid = centroid(prev);
		// The delta is zero when the pointer count differs from the reference, so the centroid
		// jump from a finger landing or lifting is not counted as movement. ZERO is shared and
		// getDelta hands it out directly, so callers must not modify the returned point.
		delta = prev.getPointerCount() != event.getPointerCount() ? ZERO
				: new PointF(currentCentroid.x - previousCentroid.x,
						currentCentroid.y - previousCentroid.y);
		// Translation is the translation up to the reference event plus the current delta. Each
		// delta is measured from downEvent, not from the previous move.
		translation.x = baseTranslation.x + delta.x;
		translation.y = baseTranslation.y + delta.y;

	}

	@Override
	protected void onGestureMove(int action, MotionEvent event) {
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				break;
			// The end is reported before reset so the listener can still read the final
			// translation.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				listener.onGestureEnd(this);
				reset();
				return;
			default:
				return;
		}

		recordMove(event);

		// The reference moves only while pressure stays above 67% of the down pressure. For
		// example, a down pressure of 0.9 needs a current pressure above 0.603.
		if ((currentPressure / downPressure) > 0.67f) {
			if (listener.onGestureUpdate(this)) {
				if (downEvent != null) {
					// The old reference is recycled before it is replaced, because obtain returns
					// a separate event that this detector owns.
					downEvent.recycle();
				}
				downEvent = MotionEvent.obtain(event);
				baseTranslation.set(translation.x, translation.y);
			}
		}

	}

	@Override
	protected void onGestureDown(int action, MotionEvent event) {
		Log.d("aaaaaaaa",  "11111");
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Only ACTION_DOWN clears state and takes a new reference. ACTION_MOVE only asks
				// the listener again whether to begin.
				reset();
				downEvent = MotionEvent.obtain(event);
				timeDelta = 0;
                Log.d("updateStateByEvent", " "+downEvent);
				recordMove(event);
				break;
            case MotionEvent.ACTION_MOVE:
				break;
			default:
				return;
		}
		// inGesture follows the listener's answer, so returning false rejects the gesture.
		inGesture = listener.onGestureBegin(this);
	}

}
