/*
 * Work is split between threads with volatile flags. Setters store a request and wake the
 * renderer, and onDrawFrame clears each flag before acting, so a request made meanwhile sets the
 * flag again for the next frame. Subclasses get GL-thread hooks for context creation, resizing,
 * the operation and the scene.
 */
package app.editor.gl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.blend.editor.gl.callback.EditorCallback;
import app.editor.gl.EditOperation;
import app.util.AppUtils;

/**
 * An OpenGL ES 2 surface that is its own renderer and draws on demand. The operation and the
 * capture are asked for on the UI thread and carried out by the next frame on the GL thread; a
 * capture reads that frame back into a Bitmap for EditorCallback.onBitmapCreated.
 */
public abstract class CmGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {

    protected final EditorCallback callback;
    /**
     * Written on the UI thread before operationChanged is set, so when the GL thread sees the flag
     * it also sees this value.
     */
    protected volatile EditOperation operation;
    protected int surfaceWidth;
    protected int surfaceHeight;
    private volatile boolean operationChanged;
    private volatile boolean captureRequested;
    private float whRatio;

    public CmGLSurfaceView(Context context, EditorCallback callback) {
        super(context);
        this.callback = callback;
        // FileItem loads operation textures, and BlendBase thumbnails, through this instance.
        AppUtils.getInstance(context);
        // The client version has to be set before setRenderer, and the render mode after it.
        // RENDERMODE_WHEN_DIRTY means frames come only from requestRender.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setOperation(EditOperation operation) {
        this.operation = operation;
        operationChanged = true;
        requestRender();
    }

    public void requestCapture() {
        captureRequested = true;
        requestRender();
    }

    /** Width/height ratio the view keeps inside the size it is offered; 0 keeps that size. */
    public void setWhRatio(float whRatio) {
        this.whRatio = whRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (whRatio > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Shrinks whichever side is too long for the ratio: 1080×1920 with ratio 1 becomes
            // 1080×1080, and 1920×1080 with ratio 4/3 becomes 1440×1080.
            if (width > height * whRatio) {
                width = (int) (height * whRatio);
            } else {
                height = (int) (width / whRatio);
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // The subclass hook runs first, so its state is reset before the callback hears of the new
        // surface.
        onContextCreated();
        callback.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Kept for readFrame and for subclasses that size their textures to the surface.
        surfaceWidth = width;
        surfaceHeight = height;
        onSurfaceSized(width, height);
        callback.onReady();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (operationChanged) {
            operationChanged = false;
            applyOperation(operation);
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        drawScene();
        // Checked after drawScene so the capture holds this frame. The callback then runs on the
        // GL thread.
        if (captureRequested) {
            captureRequested = false;
            callback.onBitmapCreated(readFrame());
        }
    }

    /** The frame just drawn. GL rows run bottom up, so they are flipped into the bitmap's order. */
    private Bitmap readFrame() {
        // Four bytes per RGBA pixel, so a 1080×1080 surface needs 4,665,600 bytes. The buffer is
        // direct so glReadPixels can write into it.
        ByteBuffer pixels = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap frame = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
        frame.copyPixelsFromBuffer(pixels);
        Matrix flip = new Matrix();
        flip.postScale(1.0f, -1.0f);
        Bitmap bitmap = Bitmap.createBitmap(frame, 0, 0, surfaceWidth, surfaceHeight, flip, false);
        // Only the flipped copy is returned; the unflipped frame is recycled here.
        frame.recycle();
        return bitmap;
    }

    /** GL thread: a new context; everything made in the old one is gone. */
    protected abstract void onContextCreated();

    /** GL thread: the surface has a new size. */
    protected abstract void onSurfaceSized(int width, int height);

    /** GL thread: the operation set last (possibly null) takes effect. */
    protected abstract void applyOperation(EditOperation operation);

    /** GL thread: draws the frame into the bound framebuffer, cleared already. */
    protected abstract void drawScene();
}
