/*
 * Holds the current item and reacts to events given to handleTouch. A down first checks the item's
 * handles, then every event goes to a drag detector and a pinch-and-turn detector that post
 * changes onto the item's output, scale and rotate matrices. Handles exist only while touching is
 * set; FreeView sets it when adding a sticker, and setCurrentItem(null) clears it. A delete
 * removes the item from the layer first and then tells FreeView, so its lists follow.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Controls the current item of a sticker layer: draws its outline with a delete handle (top left)
 * and a flip handle (top right), and moves, scales and turns it by touch: one finger drags it,
 * two fingers pinch and turn it.
 */
public class ScrapbookHost {
    /** Whether the current item shows its outline and handles (cleared before a page render). */
    public boolean touching;
    public boolean touchable;

    private final FreeView view;
    private final StickerView layer;
    private StickerItem currentItem;
    private final TranslateGestureDetector translateDetector;
    private final RotateGestureDetector rotateDetector;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    /** A touch that began on a handle moves nothing until the fingers are lifted. */
    private boolean onHandle;

    public ScrapbookHost(FreeView view, StickerView layer) {
        this.view = view;
        this.layer = layer;
        // The radius, in pixels, is used for both drawing and hit testing. It is 14 dp, so 42
        // pixels at density 3.
        handleRadius = 14 * view.getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * view.getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.rgb(0, 235, 232));
        deletePaint.setColor(Color.RED);
        flipPaint.setColor(Color.BLUE);
        translateDetector = new TranslateGestureDetector(view.getContext(), new TranslateGestureDetector.DefaultTranslateListener() {
            @Override
            public boolean onGestureUpdate(TranslateGestureDetector detector) {
                // Moves the item in page coordinates by the finger's change since the last event.
                // Ignored while a handle gesture is under way.
                if (currentItem != null && !onHandle) {
                    PointF delta = detector.getDelta();
                    currentItem.getOutputMatrix().postTranslate(delta.x, delta.y);
                }
                return true;
            }
        });
        rotateDetector = new RotateGestureDetector(view.getContext(), new RotateGestureDetector.DefaultRotateListener() {
            @Override
            public boolean onGestureUpdate(RotateGestureDetector detector) {
                if (currentItem != null && !onHandle) {
                    // Ratio of the current finger distance to the previous one. Spreading from 200
                    // to 220 pixels multiplies the scale by 1.1, and updates compound because each
                    // one is posted onto the matrix.
                    float scale = detector.getCurrentDistance() / detector.getPreviousDistance();
                    currentItem.getScaleMatrix().postScale(scale, scale);
                    // The detector's angle is applied negated.
                    currentItem.getRotateMatrix().postRotate(-detector.getRotationDegrees());
                }
                return true;
            }
        });
    }

    public Context getContext() {
        return view.getContext();
    }

    public StickerItem getCurrentItem() {
        return currentItem;
    }

    /**
     * Clearing the item also clears touching, so no handles are shown or hit without an item;
     * setting an item leaves touching as it was.
     */
    public void setCurrentItem(StickerItem item) {
        currentItem = item;
        if (item == null) {
            touching = false;
        }
    }

    /**
     * Other names for getCurrentItem and setCurrentItem.
     */
    public StickerItem getSelectedSticker() {
        return getCurrentItem();
    }

    public void setSelectedSticker(StickerItem item) {
        setCurrentItem(item);
    }

    /**
     * The corners (0,0) and (width,0) of the current item on the page; null without one.
     */
    private float[] topCorners() {
        if (currentItem == null) {
            return null;
        }
        // The item's local top-left and top-right corners are mapped through its full matrix to
        // page coordinates, so the handles follow moves, scaling and turns.
        float[] points = {0, 0, currentItem.width, 0};
        currentItem.buildMatrix().mapPoints(points);
        return points;
    }

    private boolean near(float px, float py, int x, int y) {
        float dx = px - x;
        float dy = py - y;
        // Compares squared distances, avoiding a square root. Radius 42 accepts points within 1764
        // squared pixels.
        return dx * dx + dy * dy <= handleRadius * handleRadius;
    }

    public boolean hitsDelete(int x, int y) {
        float[] p = topCorners();
        // False without an item or while touching is off, so a hidden handle cannot be hit.
        return p != null && touching && near(p[0], p[1], x, y);
    }

    public boolean hitsFlip(int x, int y) {
        float[] p = topCorners();
        return p != null && touching && near(p[2], p[3], x, y);
    }

    /**
     * Other names for hitsDelete and hitsFlip.
     */
    public boolean isOnControl(int x, int y) {
        return hitsDelete(x, y);
    }

    public boolean isOnFlipControl(int x, int y) {
        return hitsFlip(x, y);
    }

    /**
     * A down on the delete handle removes the current item, a down on the flip handle mirrors it;
     * other events move, scale and turn it.
     */
    public boolean handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Reset on each first finger down. It then stays set for the rest of that gesture, so
            // moves after a delete or flip do nothing.
            onHandle = false;
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Delete is tested first, so where the two circles overlap on a very small item, a
            // press deletes.
            if (hitsDelete(x, y)) {
                onHandle = true;
                // Kept before removal, so FreeView can look up the deleted item's content.
                StickerItem removed = currentItem;
                layer.removeCurrentSticker();
                view.onItemDeleted(removed);
            } else if (hitsFlip(x, y)) {
                onHandle = true;
                Bitmap image = currentItem.getContent().getImage();
                Matrix mirror = new Matrix();
                mirror.setScale(-1, 1);
                // Mirrors the image about its vertical axis into a new bitmap of the same size;
                // the old bitmap is not recycled here.
                layer.replaceCurrentBitmap(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), mirror, true));
            }
        }
        // Both detectors get every event, the down included, so they track start points even when
        // a handle was hit. The onHandle check in their listeners blocks the change.
        translateDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        view.invalidate();
        // Always true, so the rest of the gesture keeps arriving.
        return true;
    }

    public void draw(Canvas canvas) {
        // Draws nothing without an item or while touching is off, which keeps the outline out of
        // rendered pages.
        if (currentItem == null || !touching) {
            return;
        }
        float w = currentItem.width;
        float h = currentItem.height;
        // The four corners, mapped to the page in order, form the outline, which can be a turned
        // quadrilateral rather than an axis-aligned box.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        currentItem.buildMatrix().mapPoints(points);
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        path.lineTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.lineTo(points[6], points[7]);
        path.close();
        canvas.drawPath(path, outlinePaint);
        // The handles sit on the same mapped top corners, with the same radius, that the hit tests
        // use, so what is seen is what can be hit.
        canvas.drawCircle(points[0], points[1], handleRadius, deletePaint);
        canvas.drawCircle(points[2], points[3], handleRadius, flipPaint);
    }
}
