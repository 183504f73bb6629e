/*
 * Holds image limits: a maximum size, an allowed image count and an aspect ratio. The no-argument
 * constructor uses the defaults of 2500, 1 and 1.0.
 */
package app.config;

public class ImageConfig {

    public final static int DEFAULT_MAX_SIZE = 2500;
    public final static int DEFAULT_LIMIT = 1;
    public final static float DEFAULT_RATIO = 1.0f;
    private final float ratio;
    private int count;
    private int maxSize;
    private final int limit;

    public ImageConfig() {
        this(DEFAULT_MAX_SIZE, DEFAULT_LIMIT, DEFAULT_RATIO);
    }

    public float getRatio() {
        return ratio;
    }

    public int getCount() {
        return count;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * True while count is at most limit. With the default limit of 1, a count of 0 or 1 passes and
     * 2 fails.
     */
    protected boolean isWithinLimit() {
        return count <= limit;
    }

    public ImageConfig(int maxSizePixels, int allowedImageCount, float aspectRatio) {
        this.maxSize = maxSizePixels;
        this.limit = allowedImageCount;
        this.ratio = aspectRatio;
    }
}
