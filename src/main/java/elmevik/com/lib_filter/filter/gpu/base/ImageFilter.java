/*
 * Defines what every chain step offers: setIntensity records its strength, and getMix gives the
 * share of output a group keeps over the input, 1 by default. Every wrapper here returns its
 * stored intensity instead.
 */
package elmevik.com.lib_filter.filter.gpu.base;

/**
 * One step of a filter chain. Every implementer is a GPUImage filter
 * ({@link jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter}), so a chain can be handed to
 * GPUImage as it is.
 */
public interface ImageFilter {

    /**
     * How strongly this step shows, from 0 (its input unchanged) to 1 (the full effect).
     */
    void setIntensity(float intensity);

    /**
     * The share of this step's output that a filter group keeps when it mixes the step's output
     * with the step's input. A step whose shader applies its intensity itself keeps all of its
     * output.
     */
    default float getMix() {
        return 1f;
    }
}
