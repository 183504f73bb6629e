package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects the rotation of the line between two pointers.
 */
public class RotateGestureDetector extends TouchGestureHandler {

	public interface RotateListener {
		/**
		 * Respond to the beginning of a rotation gesture. Reject the gesture by
		 * returning false.
		 * 
		 * @param detector the detector reporting the event - use this to
		 *            retrieve extended info about event state.
		 * @return Whether or not the gesture should advance
		 */
		boolean onGestureBegin(RotateGestureDetector detector);

		/**
		 * Clients should return true if the current event should become the
		 * reference event for the next rotation step.
		 */
		boolean onGestureUpdate(RotateGestureDetector detector);

		/**
		 * Respond to the end of a rotation gesture.
		 */
		void onGestureEnd(RotateGestureDetector detector);
	}

	public static class DefaultRotateListener implements RotateListener {
		@Override
		public boolean onGestureUpdate(RotateGestureDetector detector) {
			return false;
		}

		@Override
		public boolean onGestureBegin(RotateGestureDetector detector) {
			return true;
		}

		@Override
		public void onGestureEnd(RotateGestureDetector detector) {
			// Do nothing by default.
		}
	}

	private boolean rotating;
	private final RotateListener listener;

	public RotateGestureDetector(Context context, RotateListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void onGestureDown(int action, MotionEvent event) {
		switch (action) {
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				if (rotating) {
					rotating = isNearEdge(event) ;
					if (!rotating)
						inGesture = listener.onGestureBegin(this);
				}
				return;
			default:
				return;
		}

		// A second pointer takes a fresh reference event. The listener is asked to begin
		// only when isNearEdge reports false.
		reset();
		downEvent = MotionEvent.obtain(event);
		timeDelta = 0;
		recordMove(event);
		rotating = isNearEdge(event) ;
		if (!rotating)
			inGesture = listener.onGestureBegin(this);
	}

	@Override
	protected void onGestureMove(int action, MotionEvent event) {
		switch (action) {
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				recordMove(event);
				// This uses the same 67% pressure ratio as the translate detector before the
				// reference event is replaced.
				if ((currentPressure / downPressure) > 0.67f) {
					if (listener.onGestureUpdate(this)) {
						downEvent.recycle();
						downEvent = MotionEvent.obtain(event);
					}
				}
				return;
			case MotionEvent.ACTION_CANCEL:
				if (!rotating)
					listener.onGestureEnd(this);
				reset();
				return;
			default:
				return;
		}

        recordMove(event);
        if (!rotating)
            listener.onGestureEnd(this);
        reset();
	}

	@Override
	protected void reset() {
		super.reset();
		rotating = false;
	}

	/**
	 * Return the angle in degrees between the previous and the current line
	 * through the two pointers.
	 */
	public float getRotationDegrees() {
		// The previous angle minus the current one, not wrapped into ±180. For example, a previous
		// line at 0 rad and a current one at π/2 give -90. A line going from 170° to -170° gives
		// 340.
		float theta = (float)((Math.atan2(previousDeltaY, previousDeltaX) -
				Math.atan2(currentDeltaY, currentDeltaX))
		                *
		                // Convert from radians to degrees.
		                180.0 / Math.PI);

		return theta;
	}

}
