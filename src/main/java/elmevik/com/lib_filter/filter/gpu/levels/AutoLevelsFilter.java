/*
 * Computes black and white input points for each channel from a sampled histogram of a bitmap and
 * passes them to the levels shader of the GPUImage base class. Call analyse with the picture
 * before drawing, or the levels stay at the base class defaults. The intensity kept here is only
 * reported through getMix.
 */
package elmevik.com.lib_filter.filter.gpu.levels;

import android.graphics.Bitmap;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

/**
 * Auto levels: stretches each channel so that its darkest and lightest half percent of pixels
 * reach black and white. The levels come from the picture given to {@link #analyse}; until then
 * the picture is left as it is.
 */
public class AutoLevelsFilter extends GPUImageLevelsFilter implements ImageFilter {

    /**
     * Share of samples allowed to fall outside the stretch at each end: 0.005, or half a percent.
     */
    private static final float CLIP = 0.005f;

    /**
     * Only stored and returned by getMix; this class never applies it.
     */
    private float intensity = 1f;

    public AutoLevelsFilter() {
        super();
    }

    /**
     * Reads the channel histograms of the picture (every pixel of a picture up to 256 pixels
     * wide, a grid of samples of a larger one) and sets the levels from them.
     */
    public void analyse(Bitmap picture) {
        // Sets the sample spacing. A 1024x768 picture gives step 4, so about 256x192 pixels are
        // read; a picture up to 511 pixels on its longer side gives step 1.
        int step = Math.max(1, Math.max(picture.getWidth(), picture.getHeight()) / 256);
        // One 256-bin histogram per channel: index 0 for red, 1 for green, 2 for blue.
        int[][] histogram = new int[3][256];
        int count = 0;
        for (int y = 0; y < picture.getHeight(); y += step) {
            for (int x = 0; x < picture.getWidth(); x += step) {
                int pixel = picture.getPixel(x, y);
                // Red, green and blue are bits 16–23, 8–15 and 0–7 of the ARGB int; alpha is not
                // counted.
                histogram[0][(pixel >> 16) & 0xff]++;
                histogram[1][(pixel >> 8) & 0xff]++;
                histogram[2][pixel & 0xff]++;
                count++;
            }
        }
        float[][] range = new float[3][];
        for (int c = 0; c < 3; c++) {
            range[c] = clippedRange(histogram[c], count);
        }
        // Middle value held at 1, so only the two end points move for each channel.
        setRedMin(range[0][0], 1f, range[0][1]);
        setGreenMin(range[1][0], 1f, range[1][1]);
        setBlueMin(range[2][0], 1f, range[2][1]);
    }

    private static float[] clippedRange(int[] histogram, int count) {
        // With 10000 samples, clip is 50: each loop below skips levels while its running total
        // stays at or below 50 samples.
        int clip = (int) (count * CLIP);
        int low = 0;
        // Stops at 254 at most, which leaves room for a white point above it.
        for (int sum = 0; low < 254 && (sum += histogram[low]) <= clip; ) {
            low++;
        }
        int high = 255;
        // Counts down from 255 and never passes low, so high is at least low.
        for (int sum = 0; high > low && (sum += histogram[high]) <= clip; ) {
            high--;
        }
        // Math.max keeps white above black. A flat picture of value 128 gives low 128 and high
        // 128, which come back as 128/255 and 129/255.
        return new float[]{low / 255f, Math.max(low + 1, high) / 255f};
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public float getMix() {
        return intensity;
    }
}
