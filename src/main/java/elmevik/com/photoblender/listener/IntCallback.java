/*
 * Callback that passes one integer value, named progress, to its listener.
 */
package elmevik.com.photoblender.listener;

public interface IntCallback {
    void onInt(int progress);
}
