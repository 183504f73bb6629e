/*
 * Receives editor events: a loaded bitmap, overlays being added, removed or changed, the enabled
 * state, and lifecycle stages from start to stop.
 */
package app.overlay.callback;

import android.graphics.Bitmap;

import app.overlay.Overlay;

public interface EditorCallback {

    void onBitmapLoaded(Bitmap bitmap);

    void onFilterRemoved(Overlay current);

    void onFilterAdded(Overlay current);

    void onFilterChanged(Overlay current);

    void setEnabled(boolean isEnabled);

    void onStart();
    void onResume();
    void onPause();
    void onStop();

}
