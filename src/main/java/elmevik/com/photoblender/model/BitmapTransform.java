/*
 * Mutable holder that pairs a Bitmap with the Matrix and rotation value used to draw it. The
 * constructor and setters store the given references without copying them. A caller that keeps the
 * same Matrix and later changes it also changes what this holder returns.
 */
package elmevik.com.photoblender.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapTransform {

    private Bitmap bitmap = null;
    private Matrix matrix = null;
    private int rotation = 0;

    public BitmapTransform(final Bitmap bitmap, final Matrix matrix, final int rotation) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.rotation = rotation;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
