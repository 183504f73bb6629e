/*
 * Callback that delivers a single string label to its listener.
 */
package elmevik.com.photoblender.listener;

public interface LabelCallback {
    void onLabel(final String label);
}
