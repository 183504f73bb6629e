/*
 * Callback that reports an integer progress value; this interface fixes no range for it.
 */
package elmevik.com.photoblender.listener;

public interface ProgressCallback {
    void onProgress(int progress);
}
