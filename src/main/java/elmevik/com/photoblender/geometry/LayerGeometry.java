/*
 * Holds the geometry of one layer: its float bounds with an integer copy kept in step, source and
 * target rectangles, a transform matrix, flags and padding. The longer constructor also takes
 * start and end rectangles and matrices, which the shorter one leaves null. Both constructors
 * store the passed objects themselves rather than copies.
 */
package elmevik.com.photoblender.geometry;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class LayerGeometry {

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    private static final String MIRROR_MODE_TAG = "MirrorMode";
    public Matrix matrix;
    public RectF startRect;
    public RectF targetRect;
    public Matrix startMatrix;
    public RectF endRect;
    public Matrix endMatrix;
    public int flags;
    public RectF bounds;
    public Rect roundedBounds;
    public int index;
    public RectF sourceRect;
    public RectF padding;

    public LayerGeometry(int index, RectF bounds, RectF sourceRect, RectF targetRect, Matrix matrix, int flags, RectF padding) {
        this.index = index;
        this.bounds = bounds;
        // The rounded copy is made at construction, so roundedBounds matches bounds from the
        // start.
        this.roundedBounds = new Rect();
        this.bounds.round(this.roundedBounds);
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.matrix = matrix;
        this.flags = flags;
        this.padding = padding;
    }

    /**
     * Copies the values into the existing bounds object, then refreshes the rounded copy.
     */
    public void setBounds(RectF rect) {
        this.bounds.set(rect);
        roundBounds();
    }

    public RectF getBounds() {
        return this.bounds;
    }

    /**
     * Rounds each edge to the nearest integer: bounds of 0.4, 1.5, 10.6, 20.5 give 0, 2, 11, 21.
     * Call it after changing the object returned by getBounds, because that change does not update
     * roundedBounds.
     */
    public void roundBounds() {
        this.bounds.round(this.roundedBounds);
    }

    public Rect getRoundedBounds() {
        return this.roundedBounds;
    }

    public LayerGeometry(int index, RectF bounds, RectF sourceRect, RectF targetRect, RectF startRect, RectF endRect, Matrix matrix, Matrix startMatrix, Matrix endMatrix, int flags, RectF padding) {
        this.index = index;
        this.bounds = bounds;
        this.roundedBounds = new Rect();
        this.bounds.round(this.roundedBounds);
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.startRect = startRect;
        this.endRect = endRect;
        this.matrix = matrix;
        this.startMatrix = startMatrix;
        this.endMatrix = endMatrix;
        this.flags = flags;
        this.padding = padding;
    }
}
