/*
 * An immutable pair of a filter type and its display bitmap. The recipe itself is built from the
 * type only when the look is applied.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.graphics.Bitmap;

/**
 * A look the user can pick: its filter type (the recipe GpuFilterOrdinalMap builds for it) and
 * the picture that shows it in a list (null for none).
 */
public class GPUImageFilter implements FilterItem {

    private final FilterType filterType;
    private final Bitmap bitmap;

    public GPUImageFilter(FilterType filterType, Bitmap bitmap) {
        this.filterType = filterType;
        this.bitmap = bitmap;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
}
