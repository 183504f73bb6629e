/*
 * Custom view that shows one frame bitmap built from a FrameResource, stretched over a width by
 * height area. setResource drops the previous bitmap and builds a new one. For the IMAGE type it
 * scales the resource's own bitmap to the view width; otherwise it renders the frame through
 * FrameRenderer from a StickerTemplate holding the resource's image paths. It then requests a
 * redraw. Both paths read the public width and height fields, so those must be set before
 * setResource.
 */
package elmevik.com.lib_scrapbook.customview.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.decor.common.graphics.ImageScaler;
import elmevik.com.lib_scrapbook.customview.layout.StickerTemplate;

public class FramesViewProcess extends View {
    Paint paint = new Paint();
    Matrix matrix = new Matrix();
    private Bitmap bitmap = null;
    public int width;
    public int height;
    private FrameResource currentRes;
    private Context context;
    public FramesViewProcess(Context context) {
        super(context);
        this.context = context;
    }

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private boolean loaded = false;
    /**
     * The view owns its bitmap: the previous one is recycled before it is replaced, so a bitmap
     * taken earlier from getBitmap becomes unusable.
     */
    public void setResource(FrameResource res) {
        currentRes = res;

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        bitmap = null;
        if (currentRes == null) {
            invalidate();
            return;
        }

        StickerTemplate stickerTemplate = new StickerTemplate(getContext());
        stickerTemplate.setItemCount(res.getItemCount());
        stickerTemplate.setFlipImagePath(res.getFlipImagePath());

        stickerTemplate.setLeftImagePath(res.getLeftImagePath());
        stickerTemplate.setRightImagePath(res.getRightImagePath());
        stickerTemplate.setImagePath(res.getImagePath());
        stickerTemplate.setBackImagePath(res.getBackImagePath());
        stickerTemplate.setFrontImagePath(res.getFrontImagePath());
        stickerTemplate.setBottomImagePath(res.getBottomImagePath());
        stickerTemplate.setTopImagePath(res.getTopImagePath());

        // IMAGE resources use their own bitmap; every other type, including a null type, is
        // rendered from the template.
        if (res.getResourceType() != null && res.getResourceType() == FrameResource.ResourceType.IMAGE) {
            Bitmap temp = res.getBitmap();
            bitmap = ImageScaler.scaleToWidth(temp, width);
            // The source is recycled only when the scaler returned a new bitmap, so the one kept
            // for drawing is never freed here.
            if (temp != bitmap && !temp.isRecycled()) {
                temp.recycle();
            }

        } else {
            bitmap = FrameRenderer.renderFrame(context, width, height, stickerTemplate, null);
        }
        loaded = true;

        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
    public FrameResource getCurrentRes() {
        return currentRes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null && !bitmap.isRecycled()) {

            // a missing height falls back to a square frame
            if (height == 0) {
                height = width;
            }
            // The null source rect draws the whole bitmap, stretched to the destination whatever
            // its own size.
            canvas.drawBitmap(bitmap, null, new Rect(0,0,width,height), paint);
        }
    }

    /**
     * There is no invalidate here, so the last frame stays on screen until the next draw, which
     * then finds no bitmap and draws nothing.
     */
    public void reset() {

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        bitmap = null;
        currentRes = null;

    }

}
