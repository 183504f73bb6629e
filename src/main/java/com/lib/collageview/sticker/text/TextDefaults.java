/*
 * Text sticker. It sizes itself to its widest line and its line count plus padding, and draws the
 * background and then each line, aligned. Every setter that changes the size takes the bounds
 * first and calls keepCentre afterwards, so the text grows or shrinks about the same centre
 * instead of about its top-left corner. Display metrics come from the owning view's resources, so
 * the view must already have them at construction.
 */
package com.lib.collageview.sticker.text;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.lib.collageview.CollageView;
import com.lib.collageview.sticker.Sticker;

/**
 * A text sticker: one or more lines in a typeface, size, colour and alignment, with an optional
 * shadow and a background (colour or pattern) around the text by its padding.
 */
public class TextDefaults extends Sticker {

    /**
     * Text size in sp; the size slider runs from MIN_TEXT_SIZE up.
     */
    public static final int DEFAULT_TEXT_SIZE = 22;
    public static final int MIN_TEXT_SIZE = 14;

    public static final int ALIGN_LEFT = 17;
    public static final int ALIGN_CENTER = 18;
    public static final int ALIGN_RIGHT = 19;

    private static final float SHADOW_RADIUS = 4f;

    private String text = "";
    /**
     * In sp; updateTextPaint turns it into pixels on the paint.
     */
    private float textSize = DEFAULT_TEXT_SIZE;
    /**
     * Padding around the text, 0 to 100 half-dp.
     */
    private int padding;
    /**
     * Any value other than ALIGN_LEFT or ALIGN_RIGHT is drawn centred.
     */
    private int textMode = ALIGN_CENTER;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Records that setBackgroundBitmap raised the colour itself, so clearing the pattern undoes
     * only that change and keeps a colour the user picked.
     */
    private boolean patternMadeOpaque;

    public TextDefaults(CollageView collageView) {
        super(collageView);
        textPaint.setColor(Color.BLACK);
        backgroundPaint.setColor(Color.TRANSPARENT);
        // The paint needs its pixel size before getWidth or getHeight first measures text.
        updateTextPaint();
    }

    private DisplayMetrics metrics() {
        return collageView.getResources().getDisplayMetrics();
    }

    private void updateTextPaint() {
        // For example, 22 sp at scaledDensity 3 gives 66 px.
        textPaint.setTextSize(textSize * metrics().scaledDensity);
    }

    private float paddingPx() {
        // For example, padding 100 at density 3 gives 150 px.
        return padding * metrics().density / 2f;
    }

    private String[] lines() {
        // A limit of -1 keeps trailing empty strings, so "a\n" is two lines and a trailing newline
        // adds a line of height; "" is one empty line.
        return text.split("\n", -1);
    }

    @Override
    public int getWidth() {
        float width = 0;
        for (String line : lines()) width = Math.max(width, textPaint.measureText(line));
        // For example, a widest line of 200.4 px with 15 px padding gives ceil(230.4) = 231.
        return (int) Math.ceil(width + 2 * paddingPx());
    }

    @Override
    public int getHeight() {
        // For example, two lines at 77 px spacing with no padding give 154.
        return (int) Math.ceil(lines().length * textPaint.getFontSpacing() + 2 * paddingPx());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        int width = getWidth();
        canvas.drawRect(0, 0, width, getHeight(), backgroundPaint);
        float pad = paddingPx();
        // ascent() is negative, so subtracting it puts the first baseline one ascent below the top
        // padding.
        float y = pad - textPaint.ascent();
        for (String line : lines()) {
            float lineWidth = textPaint.measureText(line);
            // Left starts at the padding, right ends one padding short of the width, and centre
            // splits the leftover width evenly.
            float x = textMode == ALIGN_LEFT ? pad
                    : textMode == ALIGN_RIGHT ? width - pad - lineWidth
                    : (width - lineWidth) / 2f;
            canvas.drawText(line, x, y, textPaint);
            y += textPaint.getFontSpacing();
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        RectF before = getBounds();
        this.text = text == null ? "" : text;
        keepCentre(before);
    }

    public int getTextSize() {
        // Rounded, so a fractional size set through setTextSize reads back as the nearest whole
        // number.
        return Math.round(textSize);
    }

    public void setTextSize(float textSize) {
        RectF before = getBounds();
        this.textSize = textSize;
        updateTextPaint();
        keepCentre(before);
    }

    public int getSizeProgress() {
        // For example, size 22 gives slider position 8.
        return getTextSize() - MIN_TEXT_SIZE;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        RectF before = getBounds();
        this.padding = padding;
        keepCentre(before);
    }

    /**
     * Moves the sticker so a change of its size keeps it centred where it was.
     */
    private void keepCentre(RectF before) {
        RectF after = getBounds();
        // Both boxes come through the same matrix, so shifting by the difference of their centres
        // puts the new box where the old one was centred.
        matrix.postTranslate(before.centerX() - after.centerX(), before.centerY() - after.centerY());
        collageView.invalidate();
    }

    public int getPaddingProgress() {
        // The same value as getPadding, because padding is stored in slider units already.
        return padding;
    }

    /**
     * ALIGN_LEFT, ALIGN_CENTER or ALIGN_RIGHT.
     */
    public void setTextMode(int textMode) {
        this.textMode = textMode;
        collageView.invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        collageView.invalidate();
    }

    /**
     * A shadow in color under the text; a fully transparent colour removes it.
     */
    public void setShadow(int color) {
        if (Color.alpha(color) == 0) {
            // A transparent colour clears the layer instead of drawing a shadow that can't be
            // seen.
            textPaint.clearShadowLayer();
        } else {
            // Offset 2 px right and 2 px down.
            textPaint.setShadowLayer(SHADOW_RADIUS, 2f, 2f, color);
        }
        collageView.invalidate();
    }

    public void setTypeface(Typeface typeface) {
        RectF before = getBounds();
        textPaint.setTypeface(typeface);
        keepCentre(before);
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    /**
     * Tiles bitmap behind the text; null goes back to the background colour.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            backgroundPaint.setShader(null);
            if (patternMadeOpaque) {
                backgroundPaint.setColor(Color.TRANSPARENT);
                patternMadeOpaque = false;
            }
        } else {
            // Only a transparent colour is raised. Paint alpha scales the shader, so alpha 0 would
            // hide the pattern; an existing visible colour is left alone.
            if (Color.alpha(backgroundPaint.getColor()) == 0) {
                backgroundPaint.setColor(Color.BLACK);
                patternMadeOpaque = true;
            }
            backgroundPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        collageView.invalidate();
    }
}
