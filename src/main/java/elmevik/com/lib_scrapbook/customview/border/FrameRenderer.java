/*
 * Builds a frame bitmap from a template's images in a fixed back-to-front order, so later images
 * cover earlier ones. Every loaded image is drawn and then recycled, so the template's load
 * methods must hand over bitmaps that nothing else still uses. The only bitmap that survives is
 * the returned result, which the caller owns. Edge thicknesses come from the edge images' own
 * pixel sizes, not from the page size.
 */
package elmevik.com.lib_scrapbook.customview.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import elmevik.com.lib_scrapbook.customview.layout.StickerTemplate;

/**
 * Assembles a nine-part frame from a template into a width x height bitmap: the back image fills
 * the page, the four edges run along the sides (stretched, or repeated in TILE mode), the flip
 * image sits in the four corners mirrored for each, and the front image covers the page last.
 * The image of the template is drawn in the middle.
 */
public class FrameRenderer {

    public static Bitmap renderFrame(Context context, int width, int height, StickerTemplate template, Paint paint) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // A null paint falls back to an antialiased, filtered one; a given paint is used as it is
        // for every image.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }
        boolean tile = template.getResizeMode() == StickerTemplate.ResizeMode.TILE;

        drawRelease(canvas, template.loadBackImage(), new RectF(0, 0, width, height), paint);

        Bitmap top = template.loadTopImage();
        Bitmap bottom = template.loadBottomImage();
        Bitmap left = template.loadLeftImage();
        Bitmap right = template.loadRightImage();
        // A missing edge counts as zero thickness, so the centre area grows into its place.
        // Heights of the top and bottom images and widths of the side images are taken unscaled.
        float topH = top != null ? top.getHeight() : 0;
        float bottomH = bottom != null ? bottom.getHeight() : 0;
        float leftW = left != null ? left.getWidth() : 0;
        float rightW = right != null ? right.getWidth() : 0;

        Bitmap center = template.loadImage();
        // The centre fills what the edges leave. On a 400 x 300 page with 20-pixel top and bottom
        // images and 10-pixel side images, it covers (10, 20) to (390, 280). It is drawn before
        // the edges, so they lie over its border.
        drawRelease(canvas, center, new RectF(leftW, topH, width - rightW, height - bottomH), paint);

        // Top and bottom span the full width and the sides span the full height, so the edges
        // overlap in the corners. The corner image drawn next covers those overlaps.
        drawEdge(canvas, top, new RectF(0, 0, width, topH), tile, true, paint);
        drawEdge(canvas, bottom, new RectF(0, height - bottomH, width, height), tile, true, paint);
        drawEdge(canvas, left, new RectF(0, 0, leftW, height), tile, false, paint);
        drawEdge(canvas, right, new RectF(width - rightW, 0, width, height), tile, false, paint);

        Bitmap corner = template.loadFlipImage();
        if (corner != null) {
            int cw = corner.getWidth();
            int ch = corner.getHeight();
            Matrix m = new Matrix();
            // The identity matrix puts the corner image unchanged at the top left.
            canvas.drawBitmap(corner, m, paint);
            // A scale of -1 in x flips the image about x = 0, leaving it at -cw..0. Translating by
            // width moves it to width-cw..width, the top-right corner. The next two steps do the
            // same for the bottom corners with height.
            m.setScale(-1, 1);
            m.postTranslate(width, 0);
            canvas.drawBitmap(corner, m, paint);
            m.setScale(1, -1);
            m.postTranslate(0, height);
            canvas.drawBitmap(corner, m, paint);
            m.setScale(-1, -1);
            m.postTranslate(width, height);
            canvas.drawBitmap(corner, m, paint);
            // Recycled only after all four corners are drawn from it.
            corner.recycle();
        }

        // The front image is drawn last over the whole page, above the edges and corners.
        drawRelease(canvas, template.loadFrontImage(), new RectF(0, 0, width, height), paint);
        return result;
    }

    /**
     * Stretches the edge over its band, or repeats it along the band at its own length.
     */
    private static void drawEdge(Canvas canvas, Bitmap edge, RectF band, boolean tile, boolean horizontal, Paint paint) {
        if (edge == null) {
            return;
        }
        // Stretch mode scales the edge into its band, so the band's thickness is kept and the
        // image's length changes.
        if (!tile) {
            canvas.drawBitmap(edge, null, band, paint);
        } else if (horizontal) {
            // Copies start at the band's start and step by the image's native width. The last copy
            // may run past the band and is cut only by the canvas. For example, a 70-pixel edge on
            // a 200-pixel band is drawn at 0, 70 and 140.
            for (float x = band.left; x < band.right; x += edge.getWidth()) {
                canvas.drawBitmap(edge, x, band.top, paint);
            }
        } else {
            for (float y = band.top; y < band.bottom; y += edge.getHeight()) {
                canvas.drawBitmap(edge, band.left, y, paint);
            }
        }
        // Recycled after drawing, in either mode.
        edge.recycle();
    }

    /**
     * Stretches the bitmap into rect and then recycles it. A null bitmap, meaning the template has
     * no such part, is skipped.
     */
    private static void drawRelease(Canvas canvas, Bitmap bitmap, RectF rect, Paint paint) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, rect, paint);
            bitmap.recycle();
        }
    }
}
