/*
 * Extends the editable surface with a blend of several photos. Changes to the photos, the context
 * or the size mark the scene dirty. The next frame then rebuilds one framebuffer and texture per
 * photo and a new BlendRenderer. After that, each frame renders every photo off screen and blends
 * up to three of those textures onto the screen, all under the items lock.
 */
package app.editor.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.view.MotionEvent;

import app.blend.editor.gl.callback.EditorCallback;
import app.editor.gl.view.EditableGLSurfaceView;
import app.overlay.BlendRenderer;
import app.overlay.ImageItem;
import app.overlay.Overlay;
import app.util.OpenGLUtils;

/**
 * The blender's surface: each photo is drawn, as the user placed it, into a texture of its own,
 * then BlendRenderer mixes the textures with the operation's shader code. The moving id picks
 * what a touch moves: the photo of that index, or, past the last photo, the blend's centre
 * point (ptX, ptY in texture coordinates, which the operations' code reads).
 */
public class BlenderEditorSurfaceView extends EditableGLSurfaceView {

    /**
     * Index into items. Any value outside 0 to items.size() - 1, negative values included, makes
     * getMovingItem return null, so touches move the blend centre instead.
     */
    private int movingId;
    private float ptX = 0.5f;
    private float ptY = 0.5f;
    private BlendRenderer blendRenderer;
    /**
     * Parallel arrays with one entry per photo once setupScene has run. They stay empty until
     * then, so the first delete calls remove nothing.
     */
    private int[] frameBuffers = new int[0];
    private int[] frameTextures = new int[0];

    public BlenderEditorSurfaceView(Context context, EditorCallback callback, int movingId) {
        super(context, callback);
        this.movingId = movingId;
    }

    public void setMovingId(int movingId) {
        this.movingId = movingId;
    }

    /** Puts every photo back to its fitted place: centred, unscaled, unturned. */
    public void fitItemsToScreen() {
        synchronized (items) {
            for (ImageItem item : items) {
                item.setOffsetX(0.0f);
                item.setOffsetY(0.0f);
                item.setUserScaleX(1.0f);
                item.setUserScaleY(1.0f);
                item.setRotation(0.0f);
                item.setSize(surfaceWidth, surfaceHeight);
            }
        }
        callback.onReset();
        requestRender();
    }

    @Override
    protected Overlay getMovingItem() {
        synchronized (items) {
            return movingId >= 0 && movingId < items.size() ? items.get(movingId) : null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a photo selected, or before the first scene build has made a renderer, the base
        // class handles the event. Only otherwise does the touch move the centre point.
        if (getMovingItem() != null || blendRenderer == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            callback.onFinished();
        } else {
            // Normalised by the view size: a touch at (540, 960) on a 1080×1920 view gives (0.5,
            // 0.5). Every event except up and cancel lands here.
            ptX = event.getX() / getWidth();
            ptY = event.getY() / getHeight();
            callback.onOperationChanged(blendRenderer);
            requestRender();
        }
        return true;
    }

    @Override
    protected void onContextCreated() {
        super.onContextCreated();
        // The old context's framebuffers went with it; nothing is left to delete.
        frameBuffers = new int[0];
        frameTextures = new int[0];
    }

    @Override
    protected void applyOperation(EditOperation operation) {
        // The renderer is null until setupScene builds it. setupScene calls this method again
        // afterwards, so an operation set earlier is not lost.
        if (blendRenderer != null) {
            blendRenderer.setOperations(operation);
            if (operation != null) {
                blendRenderer.setBlurRadius(operation.getBlur());
            }
        }
    }

    @Override
    protected void drawScene() {
        synchronized (items) {
            // The rebuild happens inside the same lock as the draw, so frameBuffers always has one
            // entry per item by the time the loop indexes it.
            if (sceneDirty) {
                sceneDirty = false;
                setupScene();
            }
            if (items.isEmpty()) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                items.get(i).draw();
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // With fewer than three photos, the first texture fills the missing slots: with two
            // photos the ids are (t0, t1, t0).
            blendRenderer.setTextureIds(frameTextures[0], frameTextures[items.size() > 1 ? 1 : 0],
                    frameTextures[items.size() > 2 ? 2 : 0]);
            blendRenderer.setPtX(ptX);
            blendRenderer.setPtY(ptY);
            blendRenderer.draw();
        }
    }

    /** GL thread, holding items: photos, one framebuffer each, and the blend over them. */
    private void setupScene() {
        setupItems(surfaceWidth, surfaceHeight);

        // After a context loss the arrays were emptied, so these deletes touch only objects made
        // in the current context.
        GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
        GLES20.glDeleteTextures(frameTextures.length, frameTextures, 0);
        frameBuffers = new int[items.size()];
        frameTextures = new int[items.size()];
        GLES20.glGenFramebuffers(frameBuffers.length, frameBuffers, 0);
        for (int i = 0; i < frameBuffers.length; i++) {
            frameTextures[i] = OpenGLUtils.createTexture(surfaceWidth, surfaceHeight, GLES20.GL_RGBA);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameTextures[i], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        blendRenderer = new BlendRenderer(surfaceWidth, surfaceHeight, items.size());
        blendRenderer.fitContentOutside();
        applyOperation(operation);
    }
}
