/*
 * Holds a layer's bitmap and its placement matrix, and turns touches and calls into changes of
 * that matrix. Every transform is a post-operation in screen space, made about pivot, which
 * resetState recomputes from the matrix before use. For a touch, hitTest must run before onTouch:
 * hitTest records whether the handles were showing, and onTouch uses that record on the down to
 * pick a mode. Moves then drag or resize, and an up finishes a delete or flip only on the same
 * handle.
 */
package elmevik.com.photoblender.custom.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * A layer of a CollageView: a bitmap drawn through this.matrix, with handles on its corners while
 * it is selected. A touch on the body drags the layer; on the selected layer's handles it deletes
 * (deleteRect), scales and turns (resizeRect) or mirrors (topRect, where the flip icon is drawn).
 */
public abstract class BaseLayerView {

    public enum ItemType {
        STICKER, TEXT
    }

    /**
     * What a layer tells its screen. onLayerTouched comes at once on a touch-down; onLayerSelected
     * follows it once the layer list has settled the selection.
     */
    public interface LayerListener {
        void onLayerTouched(BaseLayerView layer);

        void onLayerSelected(BaseLayerView layer, boolean selected);

        void onLayerMoved(BaseLayerView layer);

        /**
         * A selected text layer was touched again: its text is edited.
         */
        void onLayerEdit(BaseLayerView layer);

        void onLayerDeleted(BaseLayerView layer);
    }

    /**
     * Modes of the touch in progress. Each is chosen on the down and reset to NONE on up or
     * cancel.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int DELETE = 2;
    private static final int RESIZE = 3;
    private static final int FLIP = 4;

    protected final CollageView collageView;
    protected final Context context;
    protected DisplayMetrics displayMetrics;
    protected ItemType type;
    protected Bitmap bitmap;
    /**
     * Maps bitmap pixels to view coordinates. Drawing, hit testing and every gesture go through
     * it.
     */
    protected Matrix matrix = new Matrix();
    /**
     * The layer's centre in view coordinates, refreshed by resetState().
     */
    protected PointF pivot = new PointF();
    /**
     * resizeTo keeps the matrix scale within these bounds. A step that would leave them is
     * skipped, but its turn still applies.
     */
    protected float minScale = 0.1f;
    protected float maxScale = 1.0f;
    /**
     * Half the bitmap's diagonal in its own pixels.
     */
    protected double diagonal;
    protected int bitmapWidth;
    /**
     * Copied from the CollageView when the layer is built, and updated by addLayer and
     * onSizeChanged. A layer built before layout gets 0 here.
     */
    protected int viewWidth;
    protected int viewHeight;
    protected boolean hidden;
    protected boolean showControls;
    protected Paint borderPaint;
    protected Rect deleteRect = new Rect();
    protected Rect resizeRect = new Rect();
    protected Rect topRect = new Rect();
    protected Rect flipRect = new Rect();
    protected Bitmap deleteBitmap;
    protected Bitmap resizeBitmap;
    protected Bitmap flipBitmap;
    protected Bitmap topBitmap;
    protected int deleteHalfWidth;
    protected int deleteHalfHeight;
    protected int resizeHalfWidth;
    protected int resizeHalfHeight;
    protected int flipHalfWidth;
    protected int flipHalfHeight;
    protected int topHalfWidth;
    protected int topHalfHeight;

    private LayerListener listener;
    private int mode = NONE;
    /**
     * Whether the handles were showing when the current touch began; handles act only then.
     */
    private boolean controlsArmed;
    private float lastX;
    private float lastY;

    public BaseLayerView(CollageView collageView) {
        this.collageView = collageView;
        this.context = collageView.getContext();
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.viewWidth = collageView.getWidth();
        this.viewHeight = collageView.getHeight();
    }

    public abstract void onDraw(Canvas canvas);

    /**
     * Places a new layer: height 0 puts it at the origin, otherwise it is centred across the view
     * and vertically within the given height.
     */
    public abstract void centerImage(int height);

    public void draw(Canvas canvas) {
        onDraw(canvas);
    }

    public float[] getMatrixValues() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /**
     * True when the point lies on the transformed bitmap, or on a handle of the selected layer.
     */
    public boolean hitTest(MotionEvent event) {
        // Recorded on every call, even a miss, so the onTouch for this same touch acts on handles
        // only if they were already showing.
        controlsArmed = showControls;
        if (hidden || bitmap == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Handles are tested first and in raw view coordinates, because their rectangles are not
        // mapped through the matrix.
        if (showControls && (deleteRect.contains(x, y) || resizeRect.contains(x, y) || topRect.contains(x, y))) {
            return true;
        }
        Matrix inverse = new Matrix();
        // A matrix scaled to zero has no inverse, and such a layer can never be hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // The touch is mapped back into bitmap pixels, and the edges count as inside. For a
        // 200x100 bitmap scaled by 2 and moved to (50, 50), a touch at (450, 250) maps to (200,
        // 100) and hits.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    public boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pivot is refreshed so that a resize or flip starting with this touch uses
                // the layer's current centre.
                resetState();
                // When handles overlap, the order decides the winner: delete first, then resize,
                // then flip.
                if (controlsArmed && deleteRect.contains((int) x, (int) y)) {
                    mode = DELETE;
                } else if (controlsArmed && resizeRect.contains((int) x, (int) y)) {
                    mode = RESIZE;
                } else if (controlsArmed && topRect.contains((int) x, (int) y)) {
                    mode = FLIP;
                } else {
                    mode = DRAG;
                }
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onLayerTouched(this);
                    // A drag that starts on a text layer whose handles were showing also asks for
                    // editing. The drag itself still goes ahead.
                    if (mode == DRAG && controlsArmed && type == ItemType.TEXT) {
                        listener.onLayerEdit(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Each move adds only its own step since the previous event, because lastX and
                    // lastY are updated below.
                    matrix.postTranslate(x - lastX, y - lastY);
                    if (listener != null) {
                        listener.onLayerMoved(this);
                    }
                } else if (mode == RESIZE) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                // Delete and flip fire only if the finger is still on the same handle when lifted.
                // Sliding off cancels them.
                if (mode == DELETE && deleteRect.contains((int) x, (int) y)) {
                    delete();
                } else if (mode == FLIP && topRect.contains((int) x, (int) y)) {
                    flip();
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        // Other actions, such as a second finger going down, are not handled.
        return false;
    }

    /**
     * Dragging the resize handle from (lastX, lastY) to (x, y) scales the layer by the change of
     * the handle's distance from the centre, within minScale..maxScale, and turns it by the change
     * of the handle's angle.
     */
    private void resizeTo(float x, float y) {
        // The pivot is recomputed so the scaling and turning stay about the layer's current
        // centre.
        resetState();
        double before = distanceFromCenter(lastX, lastY);
        double after = distanceFromCenter(x, y);
        if (before > 0 && after > 0 && diagonal > 0) {
            float[] values = new float[9];
            matrix.getValues(values);
            // This is the length of the matrix's first column, which is the layer's scale whatever
            // its rotation or mirroring. For example, scale 0.5 turned 90 degrees has MSCALE_X 0
            // and MSKEW_Y 0.5, which gives 0.5.
            double scale = Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
            // Example: at scale 0.5, moving the handle from 100 to 120 pixels from the centre
            // wants 0.6, which is applied as a factor of 1.2.
            double wanted = scale * after / before;
            if (wanted >= minScale && wanted <= maxScale) {
                matrix.postScale((float) (after / before), (float) (after / before), pivot.x, pivot.y);
            }
        }
        // The turn is the change in the handle's direction as seen from the centre. A step across
        // the ±180 seam comes out near ±358, which is the same turn as the small one.
        double turn = Math.toDegrees(Math.atan2(y - pivot.y, x - pivot.x) - Math.atan2(lastY - pivot.y, lastX - pivot.x));
        matrix.postRotate((float) turn, pivot.x, pivot.y);
    }

    /**
     * Mirrors the layer left to right about its centre.
     */
    private void flip() {
        resetState();
        // The mirror is taken in screen space. On a rotated layer, the axis is the vertical screen
        // line through the centre, not the layer's own axis.
        matrix.postScale(-1.0f, 1.0f, pivot.x, pivot.y);
    }

    private void delete() {
        // The layer leaves the list before its bitmap is recycled. The listener is told last,
        // after a redraw has been requested.
        collageView.getListItem().remove(this);
        collageView.getListItem().deselectAll();
        recycle();
        collageView.invalidate();
        if (listener != null) {
            listener.onLayerDeleted(this);
        }
    }

    /**
     * Refreshes the pivot: the bitmap's centre mapped through the matrix.
     */
    protected void resetState() {
        if (bitmap == null) {
            return;
        }
        // The bitmap's own centre, mapped through the matrix. A 200x100 bitmap moved to (50, 50)
        // at scale 1 gives a pivot of (150, 100).
        float[] centre = {bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f};
        matrix.mapPoints(centre);
        pivot.set(centre[0], centre[1]);
    }

    protected double distanceFromCenter(float x, float y) {
        return Math.hypot(x - pivot.x, y - pivot.y);
    }

    /**
     * Moves the layer by (dx, dy). The direction (1 up, 2 down, 3 left, 4 right) names the edge of
     * the view the layer's centre may not pass: a step that would take it out is refused.
     */
    public void move(int direction, float dx, float dy) {
        resetState();
        float x = pivot.x + dx;
        float y = pivot.y + dy;
        // Only the edge named by direction is checked, and other values never refuse. Example:
        // direction 1 with pivot y 5 and dy -10 gives -5, so the step is refused.
        if ((direction == 1 && y < 0) || (direction == 2 && y > collageView.getHeight())
                || (direction == 3 && x < 0) || (direction == 4 && x > collageView.getWidth())) {
            return;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * Turns the layer by the given degrees (clockwise) about its centre.
     */
    public void rotate(float degrees) {
        resetState();
        matrix.postRotate(degrees, pivot.x, pivot.y);
    }

    public void setSelected(boolean selected) {
        this.showControls = selected;
    }

    public LayerListener getListener() {
        return listener;
    }

    public void setLayerListener(LayerListener listener) {
        this.listener = listener;
    }

    public ItemType getItemType() {
        return type;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isReady() {
        return bitmap != null && !bitmap.isRecycled();
    }

    public boolean isVisible() {
        return !hidden;
    }

    public void release() {
        // Only the layer's own bitmap is recycled, not the handle icons. Afterwards isReady
        // returns false even though bitmap is not null.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public void recycle() {
        // This is what delete and CollageView.commitEdits call, so a subclass that overrides it
        // can free more.
        release();
    }
}
