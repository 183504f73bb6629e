/*
 * Callback that delivers a single string name to its listener.
 */
package elmevik.com.photoblender.listener;

public interface NameCallback {
    public void onName(final String name);
}
