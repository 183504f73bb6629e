/*
 * Owns the photo list and a MotionUtils gesture tracker, and turns touch events into placement
 * changes on the layer that getMovingItem picks. Every change to the list, the context or the size
 * only sets sceneDirty; the subclass's drawScene sees it on the GL thread and calls setupItems.
 * locked records whether the last move was refused, and callback hears only when that changes.
 */
package app.editor.gl.view;

import android.content.Context;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.blend.editor.gl.callback.EditorCallback;
import app.editor.gl.gesture.MotionUtils;
import app.overlay.ImageItem;
import app.overlay.Overlay;

/**
 * A GL surface holding photo layers (ImageItem, one per file) that the user moves with one finger
 * and scales and turns with two. Which layer a touch moves is the subclass's choice.
 */
public abstract class EditableGLSurfaceView extends CmGLSurfaceView {

    /** Guarded by itself: the UI thread edits the layers, the GL thread draws them. */
    protected final List<ImageItem> items = new ArrayList<>();
    /** The layers need loading and fitting (new files, new context or new size). */
    protected boolean sceneDirty;
    private final MotionUtils motion = new MotionUtils();
    private boolean locked;

    public EditableGLSurfaceView(Context context, EditorCallback callback) {
        super(context, callback);
    }

    public void addFiles(ArrayList<File> files) {
        synchronized (items) {
            for (File file : files) {
                // type 0 loads the file itself; the size comes with the surface.
                ImageItem item = new ImageItem(file.getAbsolutePath(), 0, 0, 0, 0, Overlay.MODE_FIT_INSIDE);
                items.add(item);
                callback.onOperationAdded(item);
            }
            // Set under the lock, so the GL thread cannot see the new items without also seeing
            // the flag.
            sceneDirty = true;
        }
        requestRender();
    }

    public void clearItems() {
        synchronized (items) {
            for (ImageItem item : items) {
                callback.onOperationRemoved(item);
            }
            items.clear();
            sceneDirty = true;
        }
        requestRender();
    }

    @Override
    protected void onContextCreated() {
        synchronized (items) {
            // The lock is taken because the GL thread reads this flag under it.
            sceneDirty = true;
        }
    }

    @Override
    protected void onSurfaceSized(int width, int height) {
        synchronized (items) {
            sceneDirty = true;
        }
    }

    /** GL thread, holding items: loads each photo at the surface's size and fits it there. */
    protected void setupItems(int width, int height) {
        for (ImageItem item : items) {
            item.onSizeChanged(width, height);
            item.fitContentOutside();
            item.setSize(width, height);
        }
    }

    /** The layer touches move, or null. */
    protected abstract Overlay getMovingItem();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Overlay item = getMovingItem();
        if (item == null) {
            // Returning false when no layer is picked declines the down event, so the rest of that
            // gesture is not delivered here.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            // A lifting finger restarts the gesture too, so the remaining finger continues from
            // the item's current placement instead of jumping.
            case MotionEvent.ACTION_POINTER_UP:
                motion.start(event, item);
                break;
            case MotionEvent.ACTION_MOVE:
                boolean moved;
                // Tracking and handleTouch run under the lock because they change the layer the GL
                // thread is drawing.
                synchronized (items) {
                    MotionUtils.PointerInfo pointer = motion.track(event);
                    int fingers = motion.getPointerCount();
                    // Two followed fingers scale and turn; one finger moves.
                    moved = item.handleTouch(pointer, fingers, fingers > 1 ? Overlay.TOUCH_SCALE : Overlay.TOUCH_MOVE);
                }
                // A move the layer did not take reports locked. The next move it takes, or the
                // lift, reports unlocked.
                setLocked(!moved);
                callback.onOperationChanged(item);
                requestRender();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setLocked(false);
                callback.onFinished();
                break;
        }
        return true;
    }

    private void setLocked(boolean locked) {
        if (this.locked != locked) {
            this.locked = locked;
            callback.onLockChanged(locked);
        }
    }
}
