/*
 * Callback that reports which integer index the user selected.
 */
package elmevik.com.photoblender.listener;

public interface IndexSelectListener {
    public void onIndexSelected(final int value);
}
