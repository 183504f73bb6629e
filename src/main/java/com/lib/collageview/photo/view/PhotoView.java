/*
 * Holds one slot's outline, its photo and the photo's pan, zoom, rotation and flips, and draws the
 * photo masked to the outline with an optional border. setSlot must come before hit tests or
 * drawing, because both use the bounds it caches. Offsets are stored relative to the slot size, so
 * a layout at another scale keeps the photo in the same relative place. getImageMatrix turns the
 * stored state into pixels each time draw runs.
 */
package com.lib.collageview.photo.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

/**
 * One slot of a collage and the photo in it. The photo fills its slot (centre-cropped) and can be
 * moved, zoomed, rotated and flipped inside it; the slot may have a border of its own.
 */
public class PhotoView {

    private Bitmap bitmap;
    /**
     * Only a flag; nothing in this class applies a filter.
     */
    private boolean filtered;
    /**
     * The slot outline in the coordinates it was last laid out for.
     */
    private final Path slot = new Path();
    /**
     * Cached by setSlot from the exact path bounds, and read by hit tests, moves and drawing.
     */
    private final RectF bounds = new RectF();
    /**
     * Photo offset from the slot centre, in slot widths and heights.
     */
    private float offsetX;
    /**
     * For example, offsetX 0.5 in a slot 200 px wide puts the photo centre 100 px right of the
     * slot centre.
     */
    private float offsetY;
    /**
     * Kept between 0.2 and 10 by zoom().
     */
    private float zoom = 1f;
    /**
     * In degrees, accumulated modulo 360, so it stays strictly between -360 and 360.
     */
    private float rotation;
    private boolean flipHorizontal;
    private boolean flipVertical;
    /**
     * Starts transparent, so draw skips the border until a colour or pattern is set.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoView() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    public void setBorderColor(int color) {
        borderPaint.setShader(null);
        borderPaint.setColor(color);
    }

    public void setBorderPattern(Bitmap pattern) {
        // Paint alpha still scales a shader, so an opaque colour keeps the pattern visible and
        // lets draw's alpha check pass.
        borderPaint.setColor(Color.BLACK);
        borderPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    /**
     * Empties the slot: no photo, no filter, no move or zoom.
     */
    public void reset() {
        bitmap = null;
        filtered = false;
        resetTransform();
    }

    public void resetTransform() {
        offsetX = 0;
        offsetY = 0;
        zoom = 1f;
        rotation = 0;
        flipHorizontal = false;
        flipVertical = false;
    }

    public void setSlot(Path path) {
        slot.set(path);
        slot.computeBounds(bounds, true);
    }

    public Path getSlot() {
        return slot;
    }

    public RectF getBounds() {
        return bounds;
    }

    public boolean contains(float x, float y) {
        // Region.setPath needs a clip region; the bounds are rounded outward so that edge pixels
        // of the slot still count.
        Region clip = new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
        Region region = new Region();
        region.setPath(slot, clip);
        // The touch point is cast to int, which truncates any fraction toward zero.
        return region.contains((int) x, (int) y);
    }

    /**
     * Moves the photo by (dx, dy) pixels.
     */
    public void move(float dx, float dy) {
        // Dividing by the slot size keeps the offset in slot units; a zero-size slot ignores the
        // move instead of dividing by zero.
        if (bounds.width() > 0) offsetX += dx / bounds.width();
        if (bounds.height() > 0) offsetY += dy / bounds.height();
    }

    public void zoom(float factor) {
        // For example, 9 × 1.5 = 13.5 is clamped to 10.
        zoom = Math.max(0.2f, Math.min(10f, zoom * factor));
    }

    public void rotate(float degrees) {
        // Java's % keeps the sign, so -10 followed by -355 gives -365 % 360 = -5.
        rotation = (rotation + degrees) % 360f;
    }

    public void flipHorizontal() {
        flipHorizontal = !flipHorizontal;
    }

    public void flipVertical() {
        flipVertical = !flipVertical;
    }

    /**
     * Maps the photo into its slot: centre-cropped to the slot bounds, then zoomed, rotated and
     * flipped about the slot centre and moved by the offset.
     */
    public Matrix getImageMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap == null) return matrix;
        // The larger ratio makes the photo cover the whole slot. A 200×100 slot and a 400×400
        // bitmap give ratios 0.5 and 0.25; at 0.5 the photo is 200×200, so it overflows
        // vertically.
        float base = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        // Moves the bitmap centre to the origin, so the scale, the flips (negative scale) and the
        // rotation all act about it.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(base * zoom * (flipHorizontal ? -1 : 1), base * zoom * (flipVertical ? -1 : 1));
        matrix.postRotate(rotation);
        // Last step: puts the photo centre at the slot centre plus the offset converted to pixels.
        matrix.postTranslate(bounds.centerX() + offsetX * bounds.width(), bounds.centerY() + offsetY * bounds.height());
        return matrix;
    }

    /**
     * Draws the photo clipped to the slot shape (maskPaint carries the corner rounding), or the
     * empty slot in emptyPaint's colour, then the border at borderWidth.
     */
    public void draw(Canvas canvas, Paint maskPaint, Paint photoPaint, Paint emptyPaint, float borderWidth) {
        Rect layerBounds = new Rect();
        bounds.roundOut(layerBounds);
        // Draws the mask and the photo into an offscreen layer, so the way photoPaint combines the
        // photo with the mask touches only this slot and not what is already on the canvas.
        int save = canvas.saveLayer(new RectF(layerBounds), null);
        canvas.drawPath(slot, maskPaint);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, getImageMatrix(), photoPaint);
        } else {
            // An empty slot fills the whole layer, and the mask then shapes it just as it shapes a
            // photo.
            canvas.drawRect(layerBounds, emptyPaint);
        }
        canvas.restoreToCount(save);
        // The border is drawn after the layer, unmasked. It takes the mask's path effect so that
        // it follows the same corners.
        if (Color.alpha(borderPaint.getColor()) != 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setPathEffect(maskPaint.getPathEffect());
            canvas.drawPath(slot, borderPaint);
        }
    }
}
