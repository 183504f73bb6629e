/*
 * Estimates free heap as the maximum minus what is in use. For example, 48 MiB free gives a 16 MiB
 * third, which is 4,194,304 pixels at 4 bytes each, so a side of 2048, then capped at maxSide.
 */
package elmevik.com.photoblender.util;

/**
 * Output sizes that fit the memory left to the app.
 */
public class ScaleUtils {

    /**
     * The longest side, at most maxSide, of a square ARGB_8888 picture that takes no more than a
     * third of the heap still free.
     */
    public static int computeScale(int maxSide) {
        Runtime runtime = Runtime.getRuntime();
        long free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        int side = (int) Math.sqrt(free / 3.0 / 4.0);
        return Math.min(maxSide, side);
    }
}
