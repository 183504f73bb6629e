/*
 * Single-method callback that delivers one packed ARGB color integer to a listener.
 */
package elmevik.com.photoblender.listener;

public interface ColorCallback {
    void onColor(@androidx.annotation.ColorInt final int color);
}
