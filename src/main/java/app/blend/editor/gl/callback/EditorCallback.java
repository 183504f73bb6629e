/*
 * Callbacks from the blender's GL surface to its host: the moved item's lock state, operation
 * overlays being added, changed or removed, fit resets, the end of a gesture, surface set-up and a
 * finished bitmap.
 */
package app.blend.editor.gl.callback;

import android.graphics.Bitmap;

import app.overlay.Overlay;

/**
 * What the blender's GL surface (app.editor.gl.BlenderEditorSurfaceView) tells its host. The GL
 * lifecycle calls (onSurfaceCreated, onReady, onBitmapCreated) come on the GL thread.
 */
public interface EditorCallback {

    /** The moved item refused the last move (locked = true) or accepts moves again. */
    void onLockChanged(boolean locked);

    void onOperationAdded(Overlay op);

    void onOperationChanged(Overlay op);

    void onOperationRemoved(Overlay op);

    /** The items were fitted back to the screen. */
    void onReset();

    /** The touch gesture ended. */
    void onFinished();

    void onSurfaceCreated();

    /** The surface has its size and the items are fitted to it. */
    void onReady();

    /**
     * Comes on the GL thread, so a host that shows this bitmap has to post that work to the main
     * thread.
     */
    void onBitmapCreated(Bitmap bitmap);
}
