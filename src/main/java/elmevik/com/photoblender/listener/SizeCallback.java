/*
 * Callback that reports a width and height pair when a size changes.
 */
package elmevik.com.photoblender.listener;

public interface SizeCallback {
    void onSizeChanged(final int width, final int height);
}
