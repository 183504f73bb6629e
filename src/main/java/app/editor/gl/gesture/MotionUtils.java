/*
 * Keeps a snapshot of each gesture's start and turns every later event into an absolute placement
 * rather than a delta, so error does not build up across moves. start must run again whenever the
 * finger count changes, or track compares against fingers that are gone. The returned PointerInfo
 * is one reused object that every track call overwrites.
 */
package app.editor.gl.gesture;

import android.view.MotionEvent;

import app.overlay.Overlay;
import app.util.AppUtils;

/**
 * Follows a one- or two-finger gesture on an Overlay. A gesture starts from the item's placement
 * and is restarted whenever a finger goes down or up; each move then gives the item's new
 * placement: offset moved with the fingers' centre, scale times the change of their distance,
 * rotation plus the turn of the line between them.
 */
public class MotionUtils {

    /** Placement an Overlay is asked to take: offset from its container centre, scales, radians. */
    public static class PointerInfo {
        private float x;
        private float y;
        private float scale;
        private float scaleX;
        private float scaleY;
        private float rotation;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getRotation() {
            return rotation;
        }
    }

    private final PointerInfo info = new PointerInfo();
    /**
     * Holds x0, y0, x1, y1 of the two followed fingers. With one finger, the second pair copies
     * the first.
     */
    private final float[] points = new float[4];
    /**
     * Set only by start. track reads fingers into points but leaves this count as it was.
     */
    private int pointerCount;
    private float startCentreX, startCentreY, startDx, startDy, startSpan;
    private float startOffsetX, startOffsetY, startScaleX, startScaleY, startRotation;

    /** Starts the gesture from the item's placement and the fingers still down in the event. */
    public void start(MotionEvent event, Overlay item) {
        pointerCount = readPoints(event);
        startCentreX = centreX();
        startCentreY = centreY();
        startDx = points[2] - points[0];
        startDy = points[3] - points[1];
        // The span is zero with one finger, and the check in track keeps it from being used as a
        // divisor.
        startSpan = (float) Math.hypot(startDx, startDy);
        startOffsetX = item.getOffsetX();
        startOffsetY = item.getOffsetY();
        startScaleX = item.getUserScaleX();
        startScaleY = item.getUserScaleY();
        startRotation = item.getRotation();
    }

    public PointerInfo track(MotionEvent event) {
        readPoints(event);
        float ratio = 1.0f;
        float turn = 0.0f;
        // Example: fingers start at (100,200) and (300,200) with scale 1, then move to (100,300)
        // and (500,300). The span goes from 200 to 400, so ratio is 2 and scale becomes 2. The
        // centre goes from (200,200) to (300,300), adding (100,100) to the offset.
        if (pointerCount > 1 && startSpan > 0) {
            float dx = points[2] - points[0];
            float dy = points[3] - points[1];
            ratio = (float) Math.hypot(dx, dy) / startSpan;
            turn = (float) AppUtils.angleBetween(startDx, startDy, dx, dy);
        }
        info.x = startOffsetX + centreX() - startCentreX;
        info.y = startOffsetY + centreY() - startCentreY;
        info.scale = startScaleX * ratio;
        info.scaleX = startScaleX * ratio;
        info.scaleY = startScaleY * ratio;
        info.rotation = startRotation + turn;
        return info;
    }

    /** Fingers the gesture follows: 1 or 2. */
    public int getPointerCount() {
        return pointerCount;
    }

    /** Reads up to two fingers, leaving out the one going up; returns how many were read. */
    private int readPoints(MotionEvent event) {
        // On a finger lift the event still lists the lifting finger. Skipping its index lets the
        // remaining fingers carry on without a jump.
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i != lifted) {
                points[count * 2] = event.getX(i);
                points[count * 2 + 1] = event.getY(i);
                count++;
            }
        }
        // With one finger, this copy puts the centre on that finger and makes the span zero.
        if (count < 2) {
            points[2] = points[0];
            points[3] = points[1];
        }
        return count;
    }

    private float centreX() {
        return (points[0] + points[2]) / 2.0f;
    }

    private float centreY() {
        return (points[1] + points[3]) / 2.0f;
    }
}
