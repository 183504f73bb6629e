/*
 * A GLSurfaceView that owns one GPUImageRenderer and keeps the latest filter and picture.
 * Whichever of setFilter and setImage runs second binds the picture into the filter, so either
 * call order works, because each setter checks the field the other one sets.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

/**
 * Shows a picture through a filter, drawn by GPUImage's renderer on this surface. It redraws
 * when asked to ({@link #requestRender}) and when the picture or the filter changes.
 */
public class GPUImageView extends GLSurfaceView {

    private final GPUImageRenderer renderer;
    private ImageFilter filter;
    private Bitmap image;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with GPUImage's pass-through filter, so the surface can draw before any filter is
        // set.
        renderer = new GPUImageRenderer(new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter());
        setEGLContextClientVersion(2);
        // Asks for 8-bit RGBA with a 16-bit depth buffer and no stencil, matching the RGBA_8888
        // surface format below.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setRenderer(renderer);
        // Set after setRenderer, which GLSurfaceView requires before the render mode; frames are
        // then drawn only when requested.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
        if (image != null) {
            FilterFactory.bindSource(filter, image);
        }
        // The filter is wrapped as a group on each call, so its intensity applies.
        renderer.setFilter(FilterRenderer.drawable(filter));
        requestRender();
    }

    public ImageFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        if (filter != null) {
            FilterFactory.bindSource(filter, bitmap);
        }
        renderer.setImageBitmap(bitmap, false);
        requestRender();
    }
}
