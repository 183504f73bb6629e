/*
 * Wraps the library's colour balance. Its constructors set all three tone ranges at once, and its
 * setters copy each array before passing it on.
 */
package elmevik.com.lib_filter.filter.gpu.color;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;

/**
 * Colour balance: red, green and blue shifts (-1 to 1) for the shadows, mid tones and highlights,
 * with or without keeping each pixel's luminosity. The arrays are copied, so a caller may reuse
 * and change its own arrays after handing them over.
 */
public class ColorBalanceFilter extends GPUImageColorBalanceFilter implements ImageFilter {

    private float intensity = 1f;

    public ColorBalanceFilter() {
        super();
    }

    public ColorBalanceFilter(float[] shadows, float[] midtones, float[] highlights) {
        // Keeps luminosity when the flag is not given.
        this(shadows, midtones, highlights, true);
    }

    public ColorBalanceFilter(float[] shadows, float[] midtones, float[] highlights,
                              boolean preserveLuminosity) {
        super();
        // Each setter clones its array, so a null array throws NullPointerException here, before
        // the remaining ranges are set.
        setShadows(shadows);
        setMidtones(midtones);
        setHighlights(highlights);
        setPreserveLuminosity(preserveLuminosity);
    }

    public void setShadows(float[] shadows) {
        // Not an override: the shadows go to the superclass's setShowdows, as a copy.
        setShowdows(shadows.clone());
    }

    @Override
    public void setMidtones(float[] midtones) {
        super.setMidtones(midtones.clone());
    }

    @Override
    public void setHighlights(float[] highlights) {
        super.setHighlights(highlights.clone());
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /**
     * Only ImageFilterGroup reads this, to fade the balanced picture back toward the input.
     */
    @Override
    public float getMix() {
        return intensity;
    }
}
