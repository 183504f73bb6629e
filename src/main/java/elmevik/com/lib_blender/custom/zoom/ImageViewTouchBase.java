/*
 * Image view that keeps two matrices: a base matrix that fits the drawable into the view, and a
 * supplementary one that collects pan, scale and rotation. Every image matrix set here is their
 * product. Setting a drawable, or a layout that changes the bounds, refits the base matrix and
 * discards the supplementary transform. Subclasses keep the touch state fields and call panBy,
 * scaleBy and rotateBy. onDrawableSet is a hook that receives the fit matrix and the scale range
 * after each refit.
 */
package elmevik.com.lib_blender.custom.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose drawable is fitted into the view, then panned, scaled and rotated by a matrix
 * on top of that fit. Subclasses drive it from touch.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * The gesture in progress and its anchors, kept by the touch handling of subclasses.
     */
    protected int touchMode;
    protected PointF lastPoint = new PointF();
    protected PointF midPoint = new PointF();
    protected float oldDistance = 1f;
    protected float oldAngle;

    private static final float MAX_SCALE = 3f;
    /**
     * baseMatrix holds the fit, suppMatrix the user's changes, and displayMatrix is a reused
     * buffer for their product.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * getDisplayMatrix returns this same instance each time, so a caller that holds on to it sees
     * it change at the next call unless it makes a copy.
     */
    private final Matrix displayMatrix = new Matrix();
    private float maxScale = MAX_SCALE;

    public ImageViewTouchBase(Context context) {
        this(context, null, 0);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before the first layout the view has zero size, so this returns early and onLayout does
        // the fit later.
        fitDrawable();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refits only when the bounds changed, so a relayout at the same size keeps the user's
        // zoom and pan.
        if (changed) {
            fitDrawable();
        }
    }

    /**
     * Centres the drawable in the view at the largest scale that shows all of it, and drops any
     * pan, zoom or rotation.
     */
    private void fitDrawable() {
        Drawable drawable = getDrawable();
        // Nothing can be fitted without a drawable, without a view size yet, or for a drawable
        // with no intrinsic size; a colour drawable, for one, reports -1.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // For example, a 1000×500 drawable in a 400×400 view gives min(0.4, 0.8) = 0.4, so it is
        // drawn at 400×200 and translated by (0, 100).
        float scale = Math.min(getWidth() / width, getHeight() / height);
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
        suppMatrix.reset();
        // Passes a scale range of 1 to MAX_SCALE; the default hook only stores the maximum.
        onDrawableSet(drawable, baseMatrix, 1f, MAX_SCALE);
        setImageMatrix(getDisplayMatrix());
    }

    protected void onDrawableSet(Drawable drawable, Matrix initialMatrix, float minScale, float maxScale) {
        this.maxScale = maxScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        // postConcat applies the base first and the user's changes after it, so pans are measured
        // in view pixels.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * Where the drawable is drawn, in view coordinates.
     */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // Without a drawable the result is an empty rectangle at the origin.
            return new RectF();
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDisplayMatrix().mapRect(rect);
        return rect;
    }

    protected void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Scales by the factor about the drawable's centre.
     */
    protected void scaleBy(float factor) {
        RectF rect = getBitmapRect();
        // Scales about the image's current centre on screen, so it grows or shrinks in place.
        suppMatrix.postScale(factor, factor, rect.centerX(), rect.centerY());
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Turns by the degrees about the drawable's centre.
     */
    protected void rotateBy(float degrees) {
        RectF rect = getBitmapRect();
        // Pivots on the current on-screen centre, as scaleBy does.
        suppMatrix.postRotate(degrees, rect.centerX(), rect.centerY());
        setImageMatrix(getDisplayMatrix());
    }
}
