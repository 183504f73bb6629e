/*
 * Only hands the text layer's bitmap, matrix and paint to RenderState, adding no state or
 * behaviour.
 */
package elmevik.com.photoblender.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextPaint;

/**
 * A text layer as a saver draws it: its text-shape bitmap, matrix and paint (a RenderState).
 */
public class TextRenderItem extends RenderState {

    public TextRenderItem(Bitmap bitmap, Matrix matrix, TextPaint paint) {
        super(bitmap, matrix, paint);
    }
}
