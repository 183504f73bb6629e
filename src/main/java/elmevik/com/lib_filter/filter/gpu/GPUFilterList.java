/*
 * Builds one group's entries at construction by walking FilterType ordinals from FIRST[group] to
 * LAST[group] inclusive and skipping NO_RECIPE members. The list therefore follows the enum's
 * declaration order. Every entry shares the one thumbnail bitmap, decoded once. The ranges depend
 * on enum order, so adding, removing or reordering FilterType constants changes which types each
 * group holds.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The looks of one of the Filter tool's ten groups, in FilterType order. Group n holds the types
 * from FIRST[n] to LAST[n]; types whose case number has no recipe are left out.
 */
public class GPUFilterList implements FilterSource {

    /**
     * Parallel with LAST: index n of both arrays bounds group n, so both arrays need ten entries
     * in the same order.
     */
    private static final FilterType[] FIRST = {
            FilterType.F1, FilterType.AMARO, FilterType.ABAO, FilterType.OLD_T7AM,
            FilterType.VSCO1, FilterType.SCENE_MS, FilterType.SURI, FilterType.LOMO1,
            FilterType.SHX_PURE_1, FilterType.SEASON_SPRING_GLORIOUS_BABY};
    private static final FilterType[] LAST = {
            FilterType.F94, FilterType.VESPER, FilterType.DAT_SWEETY, FilterType.OLD_TOASTER_SHOT,
            FilterType.VSCO18, FilterType.SCENE_WN_YANHUO, FilterType.AUDREY, FilterType.SHX_LOMO_12,
            FilterType.HALO7, FilterType.FOOD_WARM_SHARP};
    /**
     * Types whose case number GpuFilterOrdinalMap.createFilterForType has no branch for.
     */
    private static final EnumSet<FilterType> NO_RECIPE = EnumSet.of(
            FilterType.F0, FilterType.RISE, FilterType.GRAYSCALE, FilterType.LOOKUP_AMATORKA, FilterType.SHX_PURE_8, FilterType.FADE_MIST,
            FilterType.FILM_MARINE, FilterType.FILM_NASHVILLE, FilterType.FILM_PRO_7,
            FilterType.FOOD_CUPCAKE, FilterType.FOOD_CUSTARD, FilterType.FOOD_ICE_COLD,
            FilterType.FOOD_PASTA, FilterType.FOOD_WARM_SHARP);

    private final List<GPUImageFilter> filters = new ArrayList<>();

    /**
     * @param group         0 to 9
     * @param thumbnailPath the asset every look of the group shows as its picture; empty for
     *                      looks without a picture
     */
    public GPUFilterList(Context context, int group, String thumbnailPath) {
        // An empty path skips the asset read and gives every entry a null picture.
        Bitmap thumbnail = thumbnailPath.isEmpty() ? null : loadThumbnail(context, thumbnailPath);
        FilterType[] types = FilterType.values();
        // The bounds are inclusive. A group outside 0 to 9 throws ArrayIndexOutOfBoundsException,
        // and a FIRST later than its LAST gives an empty group.
        for (int i = FIRST[group].ordinal(); i <= LAST[group].ordinal(); i++) {
            if (!NO_RECIPE.contains(types[i])) {
                filters.add(new GPUImageFilter(types[i], thumbnail));
            }
        }
    }

    private static Bitmap loadThumbnail(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // Returns null rather than throwing when the asset is not an image, and every entry
            // then has no picture.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable thumbnail " + path, e);
        }
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getCount() minus one.
     */
    public FilterItem getFilter(int index) {
        return filters.get(index);
    }
}
