/*
 * Combines three bitmaps: the caller's photo, a styled copy that restyle() rebuilds whenever the
 * photo or the style changes, and a shape mask loaded from assets. drawSplash paints the styled
 * copy, then paints the mask and the photo in a separate layer using srcInMode. The same routine
 * draws to the screen through drawContent at the display scale and exports through drawTo at scale
 * 1. setBitmap must be called before anything is drawn, and without a mask only the styled copy
 * appears.
 */
package elmevik.com.photoblender.custom.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.BitmapUtils;

/**
 * Colour splash: the photo keeps its colour inside the chosen shape and is shown in the chosen
 * style (black and white, mosaic or polka dots) outside it. The shape is fitted into the photo,
 * as large as it fits, centred.
 */
public class SplashShapeView extends ReDrawView {

    public enum SplashStyle {
        B_W, MOSAIC, POLKA_DOT
    }

    /**
     * Mosaic tiles and dots are this many to the photo's longer side.
     */
    private static final int CELLS = 40;

    private Bitmap sourceBitmap;
    /**
     * Owned by this view: restyle() recreates it and release() frees it. It always has the photo's
     * pixel size, so it is drawn with the same matrix as the photo.
     */
    private Bitmap styledBitmap;
    private Bitmap maskBitmap;
    /**
     * The on-screen scale from setBitmap. drawContent uses it, while drawTo ignores it.
     */
    private float scale = 1f;
    private SplashStyle style = SplashStyle.B_W;

    public SplashShapeView(Context context) {
        super(context);
    }

    /**
     * The photo, and the scale it is shown at on screen.
     */
    public void setBitmap(Bitmap bitmap, float scale) {
        this.sourceBitmap = bitmap;
        this.scale = scale;
        restyle();
    }

    /**
     * Shape n (from 1) is item n - 1 of AppState.splashStyles.
     */
    public void setShapeIndex(int index) {
        // The previous mask is recycled before the next one loads, so only one mask is held at a
        // time.
        BitmapUtils.recycle(maskBitmap);
        maskBitmap = BitmapUtils.loadFromAssets(getResources(), AppState.splashStyles.get(index - 1));
        invalidate();
    }

    public void setStyleMode(SplashStyle style) {
        this.style = style;
        restyle();
    }

    /**
     * Frees the mask and the styled copy; the photo belongs to the caller.
     */
    public void release() {
        BitmapUtils.recycle(maskBitmap);
        BitmapUtils.recycle(styledBitmap);
        maskBitmap = null;
        styledBitmap = null;
        sourceBitmap = null;
    }

    /**
     * Draws the result at the photo's own size.
     */
    public void drawTo(Canvas canvas) {
        drawSplash(canvas, 1f);
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawSplash(canvas, scale);
    }

    private void drawSplash(Canvas canvas, float drawScale) {
        // Nothing is drawn until a photo has been set and restyle has made its styled copy. After
        // release() both are null again.
        if (sourceBitmap == null || styledBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // The styled copy and the photo have the same size, so this single matrix places both of
        // them.
        matrix.postScale(drawScale, drawScale);
        canvas.drawBitmap(styledBitmap, matrix, paint);
        if (maskBitmap == null) {
            return;
        }
        // The coloured photo is kept only where the mask is opaque (SRC_IN inside its own layer).
        int layer = canvas.saveLayer(null, null);
        canvas.drawBitmap(maskBitmap, maskMatrix(drawScale), paint);
        paint.setXfermode(srcInMode);
        canvas.drawBitmap(sourceBitmap, matrix, paint);
        // The transfer mode on the shared paint is cleared, so later draws with this paint are
        // plain again.
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    private Matrix maskMatrix(float drawScale) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // The fit factor scales the mask to the largest size that still fits the photo. A 500x500
        // mask on a 2000x1000 photo gives min(4, 2) = 2, so the mask becomes 1000x1000.
        float fit = Math.min((float) width / maskBitmap.getWidth(), (float) height / maskBitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(fit, fit);
        // This centres the fitted mask inside the photo. In the same example the offset is ((2000
        // - 1000) / 2, (1000 - 1000) / 2) = (500, 0).
        matrix.postTranslate((width - maskBitmap.getWidth() * fit) / 2f, (height - maskBitmap.getHeight() * fit) / 2f);
        // The display scale is applied last, so the mask is fitted in photo pixels and then
        // shrinks together with the photo.
        matrix.postScale(drawScale, drawScale);
        return matrix;
    }

    private void restyle() {
        BitmapUtils.recycle(styledBitmap);
        // The old styled copy is recycled before the new one is made. Without a photo the copy
        // stays null, and drawing is skipped.
        styledBitmap = sourceBitmap == null ? null : stylize(sourceBitmap, style);
        invalidate();
    }

    private static Bitmap stylize(Bitmap source, SplashStyle style) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The tile or dot pitch in pixels, never below 2. A photo 4000 pixels long gives 100, and
        // a 60-pixel photo gives max(2, 1) = 2.
        int cell = Math.max(2, Math.max(width, height) / CELLS);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        switch (style) {
            case MOSAIC:
                // Each tile takes one colour: shrink, then enlarge without smoothing.
                Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / cell),
                        Math.max(1, height / cell), true);
                canvas.drawBitmap(Bitmap.createScaledBitmap(small, width, height, false), 0, 0, null);
                break;
            case POLKA_DOT:
                canvas.drawColor(Color.WHITE);
                for (int y = 0; y < height; y += cell) {
                    for (int x = 0; x < width; x += cell) {
                        // Each dot takes the colour of the source pixel at its cell's centre. The
                        // position is clamped to the last column or row for the partial cells at
                        // the right and bottom edges.
                        paint.setColor(source.getPixel(Math.min(x + cell / 2, width - 1),
                                Math.min(y + cell / 2, height - 1)));
                        // A radius of 0.45 of the cell leaves a white gap between neighbouring
                        // dots on the white background filled above.
                        canvas.drawCircle(x + cell / 2f, y + cell / 2f, cell * 0.45f, paint);
                    }
                }
                break;
            default:
                ColorMatrix grey = new ColorMatrix();
                // Saturation 0 turns each pixel into a grey of the same brightness and keeps its
                // alpha.
                grey.setSaturation(0f);
                paint.setColorFilter(new ColorMatrixColorFilter(grey));
                canvas.drawBitmap(source, 0, 0, paint);
                break;
        }
        return result;
    }
}
