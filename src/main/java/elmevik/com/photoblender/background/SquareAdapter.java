/*
 * Declares only the callback through which the square screen's chosen background colour is
 * delivered.
 */
package elmevik.com.photoblender.background;

/**
 * The square screen's background colours.
 */
public class SquareAdapter {

    /**
     * Receives the background colour chosen for the square canvas.
     */
    public interface SquareSource {
        void onBackgroundColorSelected(int color);
    }
}
