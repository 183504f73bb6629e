/*
 * Base for the items laid over a collage. Each keeps a matrix from its content coordinates to view
 * coordinates, draws through it at its opacity, and hit-tests by mapping a touch back through the
 * inverse. Moves, scales and rotations are post-multiplied onto the matrix. Subclasses supply only
 * the size and the content drawing, and every change asks the owning view to redraw.
 */
package com.lib.collageview.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lib.collageview.CollageView;

/**
 * A picture or text laid over the collage, placed by its own matrix (content to view
 * coordinates), drawn with an opacity of 0 to 255.
 * <p>
 * The sticker menu's steps: {@link #attach()}/{@link #detach()} turn it 5° forward or back,
 * {@link #open()}/{@link #close()} move it up or down, {@link #enable()}/{@link #disable()} move it
 * left or right, {@link #expand()}/{@link #restore()} zoom it in or out.
 */
public abstract class Sticker {

    private static final float ROTATE_STEP = 5f;
    private static final float ZOOM_STEP = 1.1f;
    /**
     * A move step, as a part of the collage width.
     */
    private static final float MOVE_STEP = 0.02f;

    protected final CollageView collageView;
    protected final Matrix matrix = new Matrix();
    /**
     * Shared with subclasses for drawing their content.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int opacity = 255;

    public Sticker(CollageView collageView) {
        this.collageView = collageView;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the content in its own coordinates, (0, 0) to (getWidth(), getHeight()).
     */
    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // The layer is opened after concat, so it is in content coordinates and the opacity
        // applies to the finished content as a whole, without overlapping strokes blending twice.
        canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), opacity);
        drawContent(canvas);
        // Two restores: the first ends the alpha layer, the second undoes the concat.
        canvas.restore();
        canvas.restore();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * The sticker's outline in view coordinates.
     */
    public RectF getBounds() {
        // mapRect gives the axis-aligned box around the mapped corners, so a rotated sticker's box
        // is larger than the sticker itself.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that can't be inverted, such as one scaled to zero, hits nothing.
        if (!matrix.invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = Math.max(0, Math.min(255, opacity));
        collageView.invalidate();
    }

    /**
     * Scales and rotates about the sticker's centre.
     */
    public void transform(float scale, float degrees) {
        // One centre, taken before the change, serves both the scale and the rotation. Under an
        // affine matrix the centre of the box is still the sticker's own centre, even when the
        // sticker is rotated.
        RectF bounds = getBounds();
        matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
        matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
        collageView.invalidate();
    }

    public void move(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        collageView.invalidate();
    }

    private float step() {
        // For example, a view 1080 px wide gives 21.6 px per step.
        return collageView.getWidth() * MOVE_STEP;
    }

    public void attach() {
        transform(1f, ROTATE_STEP);
    }

    public void detach() {
        transform(1f, -ROTATE_STEP);
    }

    public void open() {
        move(0, -step());
    }

    public void close() {
        move(0, step());
    }

    public void enable() {
        move(-step(), 0);
    }

    public void disable() {
        move(step(), 0);
    }

    public void expand() {
        transform(ZOOM_STEP, 0);
    }

    public void restore() {
        // Divides by the same factor, so one restore exactly undoes one expand.
        transform(1f / ZOOM_STEP, 0);
    }
}
