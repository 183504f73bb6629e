/*
 * Applies a fixed colour matrix through the library's colour matrix filter.
 */
package elmevik.com.lib_filter.filter.gpu.effect;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * A warm, slightly faded colour-matrix look; its intensity is how much of the look shows.
 */
public class PresetEffectFilter extends GPUImageColorMatrixFilter implements ImageFilter {

    public PresetEffectFilter() {
        // Starts the superclass at intensity 1 with the 4x4 matrix, written one row per line.
        super(1f, new float[]{
                1.1f, 0.05f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                -0.05f, 0.0f, 0.85f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
