/*
 * Defines a single no-argument callback that implementers receive as onZoomChanged.
 */
package elmevik.com.lib_blender.custom.zoom.util;

public interface ZoomListener {
    public abstract void onZoomChanged();
}
