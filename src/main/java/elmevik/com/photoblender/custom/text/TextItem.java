/*
 * Turns a string into a collage text layer. Every change of text, size, padding or typeface
 * re-renders the letters' shape into a colourless alpha bitmap, while colour and shader stay on
 * the paint and take effect at the next draw. onDraw draws that shape through the layer's matrix
 * with the text paint, then maps the bitmap's corners through the same matrix to place the outline
 * and the delete and resize handles. render adjusts the matrix so that a shape of a new size stays
 * centred where the old one was.
 */
package elmevik.com.photoblender.custom.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

/**
 * A text layer. The text is rendered into an ALPHA_8 bitmap (its shape only, padding around it),
 * which is drawn through the matrix with the text paint, so the paint's colour or shader fills the
 * letters. Savers draw getBitmap() the same way with a copy of getTextPaint().
 */
public class TextItem extends BaseLayerView {
    /**
     * Starting size in sp; the constructor casts it to int, so 22 is applied.
     */
    private static final float DEFAULT_SIZE = 22.0f;

    /**
     * Holds the colour, shader, typeface and pixel size: render copies it to draw the shape, and
     * onDraw uses it as it is.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    /**
     * Kept in sp as given, while the paint holds pixels: 22 sp at a scaledDensity of 3 gives a
     * paint size of 66 px.
     */
    private float textSize;
    /**
     * In dp; render turns it into whole pixels with the display density.
     */
    private int padding;

    public TextItem(CollageView collageView) {
        super(collageView);
        this.type = ItemType.TEXT;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#4ca67f"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
        deleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icondelete);
        resizeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.iconresize);
        minScale = 0.3f;
        maxScale = 5.0f;
        textPaint.setColor(Color.WHITE);
        // Runs after the colour is set and builds the first bitmap: with empty text the shape is
        // one text size wide and one line high.
        setTextSize((int) DEFAULT_SIZE);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        render();
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public void setTextColor(int color) {
        // No re-render is needed, because the shape bitmap holds only coverage and the paint's
        // colour is applied when it is drawn.
        textPaint.setColor(color);
    }

    public void setShader(Shader shader) {
        // Like the colour, the shader is applied only when onDraw draws the shape, so the bitmap
        // is kept.
        textPaint.setShader(shader);
    }

    /**
     * The size in sp, as the text settings panel shows it.
     */
    public void setTextSize(int size) {
        this.textSize = size;
        // scaledDensity includes the user's font scale, so the pixel size follows that setting.
        textPaint.setTextSize(size * displayMetrics.scaledDensity);
        render();
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Space around the text in dp; it widens the layer and its touch area.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        render();
    }

    public int getPadding() {
        return padding;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        render();
    }

    /**
     * Re-renders the text shape. The layer keeps its centre when its size changes.
     */
    private void render() {
        // The -1 limit keeps trailing empty strings, so "a\n" gives two lines and the box grows by
        // one line for the final newline.
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this difference is the full height of one line, used as the pitch
        // between baselines.
        float lineHeight = metrics.descent - metrics.ascent;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        // An empty line keeps a box one text size wide so the new layer can be seen and touched.
        width = Math.max(width, textPaint.getTextSize());
        // E.g. padding 8 dp at density 2.5 gives 20 px on every side; the cast truncates
        // fractions.
        int space = (int) (padding * displayMetrics.density);
        // E.g. a widest line of 101.3 px with 20 px of space gives 102 + 40 = 142 px.
        int w = (int) Math.ceil(width) + 2 * space;
        int h = (int) Math.ceil(lineHeight * lines.length) + 2 * space;
        Bitmap shape = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(shape);
        // The copy keeps size and typeface but drops the shader and uses opaque black, so only the
        // letters' coverage reaches the ALPHA_8 pixels.
        Paint ink = new Paint(textPaint);
        ink.setShader(null);
        ink.setColor(Color.BLACK);
        for (int i = 0; i < lines.length; i++) {
            // Baseline of line i: top padding plus i line heights, lowered by the ascent so the
            // first line's tops sit at the padding.
            canvas.drawText(lines[i], space, space + i * lineHeight - metrics.ascent, ink);
        }
        if (bitmap != null) {
            // Reads the old bitmap's size, so it must come before the swap. The shift is in the
            // bitmap's own coordinates, before the matrix's scale and rotation: growing from 100
            // to 140 px wide moves the origin by -20, keeping the centre still.
            matrix.preTranslate((bitmap.getWidth() - w) / 2.0f, (bitmap.getHeight() - h) / 2.0f);
            bitmap.recycle();
        }
        bitmap = shape;
        bitmapWidth = w;
        // Half the bitmap's diagonal, recomputed for the new size.
        diagonal = Math.hypot(w, h) / 2.0d;
    }

    @Override
    public void centerImage(int height) {
        // A height of 0 puts the layer at the origin. setTranslate replaces the whole matrix, so
        // any earlier scale or rotation is lost in both cases.
        if (height == 0) {
            matrix.setTranslate(0.0f, 0.0f);
        } else {
            matrix.setTranslate((viewWidth - bitmap.getWidth()) / 2.0f, (height - bitmap.getHeight()) / 2.0f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null || hidden || bitmap == null) {
            return;
        }
        // Drawing an ALPHA_8 bitmap with a paint fills the covered pixels with that paint's colour
        // or shader.
        canvas.drawBitmap(bitmap, matrix, textPaint);
        // Corner pairs in the order top-left, top-right, bottom-right, bottom-left, as x and y.
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(corners);
        // The handle rects follow the matrix on every draw, even when the controls are not shown:
        // delete goes on the mapped top-right corner, resize on the mapped bottom-right.
        place(deleteRect, corners[2], corners[3], deleteBitmap);
        place(resizeRect, corners[4], corners[5], resizeBitmap);
        if (showControls) {
            for (int i = 0; i < 8; i += 2) {
                // The modulo wraps the last edge from bottom-left back to top-left.
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
            }
            canvas.drawBitmap(deleteBitmap, null, deleteRect, null);
            canvas.drawBitmap(resizeBitmap, null, resizeRect, null);
        }
    }

    /**
     * A handle box half the icon's size, centred on the corner, as the sticker layer draws them.
     */
    private static void place(Rect rect, float x, float y, Bitmap icon) {
        // E.g. a 64 px icon gives a 32 px box, from 16 px before the corner to 16 px after it on
        // each axis.
        RectF box = new RectF(x - icon.getWidth() / 4.0f, y - icon.getHeight() / 4.0f,
                x + icon.getWidth() / 4.0f, y + icon.getHeight() / 4.0f);
        box.round(rect);
    }

    @Override
    public void release() {
        // Each item decodes its own handle icons in the constructor, so it recycles them here.
        super.release();
        deleteBitmap.recycle();
        resizeBitmap.recycle();
    }
}
