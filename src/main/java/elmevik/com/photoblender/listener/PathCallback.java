/*
 * Callback that delivers a single path string to its listener.
 */
package elmevik.com.photoblender.listener;

public interface PathCallback {
    void onPath(final String path);
}
