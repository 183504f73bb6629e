/*
 * Callback that carries either a text string or a packed ARGB color, each through its own method.
 */
package elmevik.com.photoblender.listener;

public interface TextColorCallback {

    void onText(final String text);

    void onColor(@androidx.annotation.ColorInt final int color);
}
