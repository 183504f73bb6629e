/*
 * Draws a sticker bitmap on the collage canvas through the layer's matrix and, when controls are
 * shown, a border and control icons around it. setBitmap resets the matrix, then derives the
 * half-diagonal and the min and max scale limits from the bitmap size against the collage width,
 * and decodes the icon bitmaps on first use. onDraw maps the four bitmap corners through the
 * matrix on each frame and rebuilds the delete, resize, flip and top hit rectangles around them.
 * scale uses the half-diagonal and limits to refuse zooming past the bounds, and fitToWidth scales
 * by collage width over a reference width and then shifts by a fixed offset. release recycles all
 * bitmaps, so the layer must not be drawn afterwards.
 */
package elmevik.com.photoblender.custom.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class StickerLayer extends BaseLayerView {
    public static final float DEFAULT_SCALE = 1.0f;
    /**
     * Pixel offset that fitToWidth adds after scaling.
     */
    private static final float OFFSET_X = 100f;
    private static final float OFFSET_Y = 95f;
    private static final String TAG = "c";
    private Paint bitmapPaint;
    /**
     * Multiplies the width ratio in fitToWidth; the default of 1 leaves that ratio unchanged.
     */
    private float scaleFactor = 1.0f;
    /**
     * Collage width at which fitToWidth scales by exactly scaleFactor; with a 1080 wide collage
     * the ratio is 1080 / 720 = 1.5.
     */
    private float referenceWidth = 720.0f;
    private final long startTime;

    public StickerLayer(CollageView collageView) {
        super(collageView);
        this.startTime = 0;
        // initPaints reads context, which must already be set when it runs.
        initPaints();
    }

    /**
     * The four rectangles are created once here and overwritten in place by every onDraw. maxScale
     * 1.2 holds only until a bitmap is set.
     */
    private void initPaints() {
        this.type = BaseLayerView.ItemType.STICKER;
        this.maxScale = 1.2f;
        this.deleteRect = new Rect();
        this.resizeRect = new Rect();
        this.topRect = new Rect();
        this.flipRect = new Rect();
        Paint paint = new Paint();
        this.borderPaint = paint;
        paint.setColor(Color.parseColor("#4ca67f"));
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0f);
        this.bitmapPaint = new Paint();
        this.displayMetrics = this.context.getResources().getDisplayMetrics();
    }

    /**
     * Sets the zoom limits from the longer bitmap side. Example: collage 800 wide, bitmap 400x200:
     * the bound is 800 / 8 = 100 (integer division), so minScale = 100 / 400 = 0.25 and maxScale =
     * 800 / 400 = 2. With a collage of width 0, minScale becomes 0 and maxScale 1.
     */
    private void updateBitmapSizes() {
        if (this.bitmap.getWidth() >= this.bitmap.getHeight()) {
            float width = this.collageView.getWidth() / 8;
            if (((float) this.bitmap.getWidth()) < width) {
                this.minScale = 1.0f;
            } else {
                this.minScale = (1.0f * width) / ((float) this.bitmap.getWidth());
            }
            if (((float) this.bitmap.getWidth()) > ((float) this.collageView.getWidth())) {
                this.maxScale = 1.0f;
            } else {
                this.maxScale = (((float) this.collageView.getWidth()) * 1.0f) / ((float) this.bitmap.getWidth());
            }
        } else {
            // Portrait case: the same limits with the height as the longer side, still measured
            // against the collage width.
            float height = this.collageView.getWidth() / 8;
            if (((float) this.bitmap.getHeight()) < height) {
                this.minScale = 1.0f;
            } else {
                this.minScale = (1.0f * height) / ((float) this.bitmap.getHeight());
            }
            if (((float) this.bitmap.getHeight()) > ((float) this.collageView.getWidth())) {
                this.maxScale = 1.0f;
            } else {
                this.maxScale = (((float) this.collageView.getWidth()) * 1.0f) / ((float) this.bitmap.getHeight());
            }
        }
        // Icons are decoded only while null, so repeated setBitmap calls reuse them.
        if (this.topBitmap == null) {
            this.topBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icontopenable);
        }
        if (this.deleteBitmap == null) {
            this.deleteBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icondelete);
        }
        if (this.flipBitmap == null) {
            this.flipBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.iconflip);
        }
        if (this.resizeBitmap == null) {
            this.resizeBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.iconresize);
        }
        // These are halved again in onDraw with integer division, so a 64 px icon gives 32, then
        // 16 on each side of its corner: a 32 px square.
        this.deleteHalfWidth = (int) (((float) this.deleteBitmap.getWidth()) * 0.5f);
        this.deleteHalfHeight = (int) (((float) this.deleteBitmap.getHeight()) * 0.5f);
        this.resizeHalfWidth = (int) (((float) this.resizeBitmap.getWidth()) * 0.5f);
        this.resizeHalfHeight = (int) (((float) this.resizeBitmap.getHeight()) * 0.5f);
        this.flipHalfWidth = (int) (((float) this.flipBitmap.getWidth()) * 0.5f);
        this.flipHalfHeight = (int) (((float) this.flipBitmap.getHeight()) * 0.5f);
        this.topHalfWidth = (int) (((float) this.topBitmap.getWidth()) * 0.5f);
        this.topHalfHeight = (int) (((float) this.topBitmap.getHeight()) * 0.5f);
    }

    private void updateDiagonal() {
        // Half the bitmap diagonal, e.g. 300x400 gives 250; scale divides the corner's
        // distanceFromCenter by it and compares the result with the scale limits.
        this.diagonal = Math.hypot((double) this.bitmap.getWidth(), (double) this.bitmap.getHeight()) / 2.0d;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null && !this.hidden && this.bitmap != null) {
            // Indices 0, 1, 2 and 3, 4, 5 are the affine rows, so a point maps as x' = v[0]x +
            // v[1]y + v[2], y' = v[3]x + v[4]y + v[5]; the perspective row is ignored.
            float[] fArr2 = new float[9];
            this.matrix.getValues(fArr2);
            // Zero coordinate used for the top edge and left edge in the corner mapping below.
            float f2 = 0.0f;
            // Transformed corners of the bitmap: top-left, top-right, bottom-left, bottom-right
            float f3 = (fArr2[0] * 0.0f) + (fArr2[1] * f2) + fArr2[2];
            float f4 = (fArr2[3] * 0.0f) + (fArr2[4] * f2) + fArr2[5];
            float width = (fArr2[0] * ((float) this.bitmap.getWidth())) + (fArr2[1] * f2) + fArr2[2];
            float width2 = (fArr2[3] * ((float) this.bitmap.getWidth())) + (fArr2[4] * f2) + fArr2[5];
            float height = (fArr2[0] * f2) + (fArr2[1] * ((float) this.bitmap.getHeight())) + fArr2[2];
            float height2 = (fArr2[3] * f2) + (((float) this.bitmap.getHeight()) * fArr2[4]) + fArr2[5];
            float width3 = (fArr2[0] * ((float) this.bitmap.getWidth())) + (fArr2[1] * ((float) this.bitmap.getHeight())) + fArr2[2];
            float height3 = (fArr2[3] * ((float) this.bitmap.getWidth())) + (((float) this.bitmap.getHeight()) * fArr2[4]) + fArr2[5];
            canvas.save();
            canvas.drawBitmap(this.bitmap, this.matrix, this.bitmapPaint);
            // Hit rectangles are rebuilt on each draw even when controls are hidden: delete at the
            // top-right corner, resize at bottom-right, flip at top-left, top at bottom-left.
            this.deleteRect.left = (int) (width - ((float) (this.deleteHalfWidth / 2)));
            Rect rect = this.deleteRect;
            rect.right = (int) (((float) (this.deleteHalfWidth / 2)) + width);
            rect.top = (int) (width2 - ((float) (this.deleteHalfHeight / 2)));
            rect.bottom = (int) (width2 + ((float) (this.deleteHalfHeight / 2)));
            this.resizeRect.left = (int) (width3 - ((float) (this.resizeHalfWidth / 2)));
            Rect rect2 = this.resizeRect;
            rect2.right = (int) (width3 + ((float) (this.resizeHalfWidth / 2)));
            rect2.top = (int) (height3 - ((float) (this.resizeHalfHeight / 2)));
            rect2.bottom = (int) (((float) (this.resizeHalfHeight / 2)) + height3);
            this.flipRect.left = (int) (f3 - ((float) (this.flipHalfWidth / 2)));
            Rect rect3 = this.flipRect;
            rect3.right = (int) (((float) (this.flipHalfWidth / 2)) + f3);
            rect3.top = (int) (f4 - ((float) (this.flipHalfHeight / 2)));
            rect3.bottom = (int) (f4 + ((float) (this.flipHalfHeight / 2)));
            this.topRect.left = (int) (height - ((float) (this.topHalfWidth / 2)));
            Rect rect4 = this.topRect;
            rect4.right = (int) (height + ((float) (this.topHalfWidth / 2)));
            rect4.top = (int) (height2 - ((float) (this.topHalfHeight / 2)));
            rect4.bottom = (int) (((float) (this.topHalfHeight / 2)) + height2);
            if (this.showControls) {
                canvas.drawLine(f3, f4, width, width2, this.borderPaint);
                canvas.drawLine(width, width2, width3, height3, this.borderPaint);
                canvas.drawLine(height, height2, width3, height3, this.borderPaint);
                canvas.drawLine(height, height2, f3, f4, this.borderPaint);
                // Three icons are drawn; the flip icon is painted into topRect at the bottom-left
                // corner, and flipRect is not painted.
                canvas.drawBitmap(this.deleteBitmap, (Rect) null, this.deleteRect, (Paint) null);
                canvas.drawBitmap(this.resizeBitmap, (Rect) null, this.resizeRect, (Paint) null);
                canvas.drawBitmap(this.flipBitmap, (Rect) null, this.topRect, (Paint) null);
            }
            canvas.restore();
        }
    }

    @Override
    public float[] getMatrixValues() {
        return null;
    }

    public void onScaleChanged(int i, float f) {
    }

    public void scale(float f) {
        // Reads the bottom-right corner after resetState, so the limit check uses the current
        // matrix.
        resetState();
        float[] fArr2 = new float[9];
        this.matrix.getValues(fArr2);
        float width = (fArr2[0] * ((float) this.bitmap.getWidth())) + (fArr2[1] * ((float) this.bitmap.getHeight())) + fArr2[2];
        float width2 = (fArr2[3] * ((float) this.bitmap.getWidth())) + (((float) this.bitmap.getHeight()) * fArr2[4]) + fArr2[5];
        // Stop shrinking below the minimum and growing beyond the maximum scale
        if (distanceFromCenter(width, width2) / this.diagonal <= ((double) this.minScale) && f < 1.0f) {
            return;
        }
        if (distanceFromCenter(width, width2) / this.diagonal >= ((double) this.maxScale) && f > 1.0f) {
            return;
        }
        // Scales about the inherited pivot point.
        this.matrix.postScale(f, f, this.pivot.x, this.pivot.y);
    }

    public void centerImage(int i) {
        // Does nothing until the view has a positive size.
        if (this.viewHeight > 0 && this.viewWidth > 0) {
            float[] fArr = new float[9];
            this.matrix.getValues(fArr);
            float f = fArr[3];
            this.bitmap.getWidth();
            float f2 = fArr[4];
            float f3 = fArr[5];
            float f4 = fArr[3];
            this.bitmap.getWidth();
            float f5 = fArr[4];
            this.bitmap.getHeight();
            float f6 = fArr[5];
            // 0 puts the bitmap at the origin; otherwise it is centred across viewWidth and within
            // a height of i. Example: viewWidth 1000, i 800, bitmap 400x200 gives translate (300,
            // 300).
            if (i == 0) {
                this.matrix.setTranslate(0.0f, 0.0f);
            } else {
                this.matrix.setTranslate((float) ((this.viewWidth / 2) - (this.bitmap.getWidth() / 2)), (float) ((i / 2) - (this.bitmap.getHeight() / 2)));
            }
            // setTranslate replaced the matrix above, so the 0.8 shrink about half the pivot is
            // applied to a fresh transform.
            this.matrix.postScale(0.8f, 0.8f, this.pivot.x / 2.0f, this.pivot.y / 2.0f);
            this.collageView.invalidate();
        }
    }

    /**
     * Only takes effect on the next fitToWidth call.
     */
    public void setReferenceWidth(float f) {
        this.referenceWidth = f;
    }

    @Override
    public void release() {
        if (this.deleteBitmap != null) {
            this.deleteBitmap.recycle();
        }
        if (this.flipBitmap != null) {
            this.flipBitmap.recycle();
        }
        if (this.topBitmap != null) {
            this.topBitmap.recycle();
        }
        if (this.resizeBitmap != null) {
            this.resizeBitmap.recycle();
        }
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }
    }

    public int getAlpha() {
        // Alpha of the sticker bitmap only, 0 to 255; the border uses borderPaint and the icons
        // are drawn with no paint.
        return this.bitmapPaint.getAlpha();
    }

    public void computeCorners() {
        float[] fArr = new float[9];
        this.matrix.getValues(fArr);
        this.bitmap.getWidth();
        this.bitmap.getWidth();
        this.bitmap.getHeight();
        this.bitmap.getHeight();
        this.bitmap.getWidth();
        this.bitmap.getHeight();
        this.bitmap.getWidth();
        this.bitmap.getHeight();
    }

    public void fitToWidth() {
        // postScale composes with the current matrix, so each call compounds the scale. The pivot
        // is the bitmap centre in bitmap coordinates, which matches the drawn centre only while
        // the matrix is the identity.
        float width = ((float) this.collageView.getWidth()) / this.referenceWidth;
        int width2 = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        float f = this.scaleFactor;
        this.matrix.postScale(width * f, width * f, ((float) width2) / 2.0f, ((float) height) / 2.0f);
        Matrix matrix3 = new Matrix();
        // Applied after the scale, so the offset stays at a fixed 100, 95 view pixels whatever the
        // scale.
        matrix3.setTranslate(OFFSET_X, OFFSET_Y);
        this.matrix.postConcat(matrix3);
    }

    public void setAlpha(int i) {
        this.bitmapPaint.setAlpha(i);
    }

    public void setScaleFactor(float f) {
        // Read by fitToWidth only when it runs, so it must be set before that call.
        this.scaleFactor = f;
    }

    public void setMatrix(Matrix matrix) {
        // Stores the caller's Matrix object itself, so later changes by the caller move this
        // sticker too.
        this.matrix = matrix;
    }

    public void setBitmapResource(int i) {
        // Decodes the resource and applies it through setBitmap, which resets any transform.
        setBitmap(BitmapFactory.decodeResource(this.context.getResources(), i));
    }

    public void setBitmap(Bitmap bitmap) {
        // Resetting first gives every new bitmap an untransformed start; the diagonal and limits
        // are then derived from the new bitmap, which must not be null.
        this.matrix.reset();
        this.bitmap = bitmap;
        updateDiagonal();
        updateBitmapSizes();
        this.bitmapWidth = this.bitmap.getWidth();
    }
}
