/*
 * Holds two sizes. width and height are the pixel size that FreeView sets from the view and from
 * getResultBitmap. The logical size is used by draw and by the base getters. Nothing here scales
 * between the two. draw always fills the page with white first.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * The page under the items: a white page with an optional background drawable stretched over it.
 * Drawing happens at the logical size (the view's); width and height are the pixel size of a
 * rendered page.
 */
public class PageBackground {
    private int width;
    private int height;
    private int logicalWidth;
    private int logicalHeight;
    private Drawable drawable;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLogicalWidth() {
        return logicalWidth;
    }

    public int getLogicalHeight() {
        return logicalHeight;
    }

    public void setLogicalWidth(int logicalWidth) {
        this.logicalWidth = logicalWidth;
    }

    public void setLogicalHeight(int logicalHeight) {
        this.logicalHeight = logicalHeight;
    }

    /**
     * Same value as getLogicalWidth; the base and logical sizes are one.
     */
    public int getBaseWidth() {
        return logicalWidth;
    }

    public int getBaseHeight() {
        return logicalHeight;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void draw(Canvas canvas) {
        // White goes under the drawable, so transparent parts of a background, or no background at
        // all, show as a white page.
        canvas.drawColor(Color.WHITE);
        if (drawable != null) {
            // Bounds are set on each draw, so the drawable follows later changes to the logical
            // size, and bounds set elsewhere are replaced.
            drawable.setBounds(0, 0, logicalWidth, logicalHeight);
            drawable.draw(canvas);
        }
    }
}
