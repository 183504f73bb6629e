/*
 * Mutable bundle of what is needed to draw one item: a Bitmap, a Matrix, a TextPaint, an optional
 * Shader and a text color. The constructor fills only bitmap, matrix and paint, so shader stays
 * null and textColor stays 0 until they are set.
 */
package elmevik.com.photoblender.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextPaint;

public class RenderState {

    private Bitmap bitmap = null;
    private Matrix matrix = null;
    /**
     * Stays null unless setShader is called, so code that reads it must handle null.
     */
    private Shader shader = null;
    private int textColor = 0;
    private TextPaint paint = null;

    /**
     * Stores the given references without copying them, so later changes the caller makes to the
     * Matrix or paint also show up here.
     */
    public RenderState(final Bitmap bitmap, final Matrix matrix, final TextPaint paint) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.paint = paint;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public Shader getShader() {
        return this.shader;
    }

    public TextPaint getPaint() {
        return this.paint;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setShader(Shader shader) {
        this.shader = shader;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setPaint(TextPaint paint) {
        this.paint = paint;
    }
}
