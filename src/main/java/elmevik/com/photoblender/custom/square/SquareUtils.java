/*
 * Holds centerCrop, which draws a source into a new ARGB bitmap of the requested size, scaled to
 * cover that size and centred.
 */
package elmevik.com.photoblender.custom.square;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Bitmap helpers of the square screen.
 */
public class SquareUtils {

    /**
     * Scales the source to cover width x height and keeps its centre: a 300x200 source cropped to
     * 400x400 is scaled by 2 and cut 100 pixels on the left and right.
     */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
        // The larger of the two ratios makes the scaled source cover both sides. The smaller ratio
        // would leave empty bands.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The offset is negative on the overflowing axis, which cuts an equal amount from each
        // end. In the 300x200 example, x is (400 - 600) / 2 = -100 and y is 0.
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bitmap filtering smooths the pixels when they are scaled.
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
