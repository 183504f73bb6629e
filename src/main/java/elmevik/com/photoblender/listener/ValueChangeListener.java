/*
 * Callback that reports a changed integer value to its listener.
 */
package elmevik.com.photoblender.listener;

public interface ValueChangeListener {
    void onValueChanged(final int value);
}
