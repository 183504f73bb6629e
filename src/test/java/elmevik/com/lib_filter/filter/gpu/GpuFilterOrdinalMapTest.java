/*
 * Runs GpuFilterOrdinalMap.createFilterForType over the whole FilterType enum and checks the shape
 * of selected recipes. Recipes that are groups are unwrapped with group(). Parameters held
 * privately inside GPUImage base classes are read with the static field() helper, which
 * FilterFactoryTest also imports. Recipes load bitmaps, curves and tables from the application's
 * assets, so everything runs under Robolectric.
 */
package elmevik.com.lib_filter.filter.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elmevik.com.lib_filter.filter.FilterValueMapper;
import elmevik.com.lib_filter.filter.gpu.adjust.BrightnessFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;
import elmevik.com.lib_filter.filter.gpu.effect.LookupFilter;
import elmevik.com.lib_filter.filter.gpu.fade.FadeFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.DatVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.EdgeVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.VignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

@RunWith(RobolectricTestRunner.class)
public class GpuFilterOrdinalMapTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every type builds its recipe from the assets, except the types whose case number has no
     * branch, which end in the documented IllegalStateException.
     */
    @Test
    public void everyTypeReachesARecipeOrTheDocumentedException() {
        // Types that threw are collected in enum order, to be compared with the expected list at
        // the end.
        List<FilterType> noRecipe = new ArrayList<>();
        for (FilterType type : FilterType.values()) {
            try {
                // The type name is the assertion message, so a null result names the type that
                // produced it.
                assertNotNull(type.name(), GpuFilterOrdinalMap.createFilterForType(context, type));
            } catch (IllegalStateException e) {
                // An IllegalStateException with any other message fails here rather than being
                // counted as having no recipe.
                assertEquals("No filter of that type!", e.getMessage());
                noRecipe.add(type);
            }
        }
        // values() iterates in declaration order, so this list follows the enum. Giving one of
        // these types a branch, or reordering the enum, means editing the list.
        assertEquals(Arrays.asList(FilterType.F0, FilterType.RISE, FilterType.GRAYSCALE, FilterType.LOOKUP_AMATORKA, FilterType.SHX_PURE_8,
                FilterType.FADE_MIST, FilterType.FILM_MARINE, FilterType.FILM_NASHVILLE,
                FilterType.FILM_PRO_7, FilterType.FOOD_CUPCAKE, FilterType.FOOD_CUSTARD,
                FilterType.FOOD_ICE_COLD, FilterType.FOOD_PASTA, FilterType.FOOD_WARM_SHARP), noRecipe);
    }

    @Test
    public void recipesBuildTheirGroupsInOrder() throws Exception {
        // The icy classic: contrast, a lookup table from its map, a vignette.
        List<ImageFilter> icy = group(FilterType.HUDSON);
        assertEquals(3, icy.size());
        // 1.10 is the contrast the recipe passes in, read back from GPUImageContrastFilter's
        // private field.
        assertEquals(1.10f, (Float) field(GPUImageContrastFilter.class, icy.get(0), "contrast"), 1e-6f);
        // A non-null bitmap shows that the lookup map was loaded when the recipe was built.
        assertNotNull(((LookupFilter) icy.get(1)).getBitmap());
        assertTrue(icy.get(2) instanceof VignetteFilter);

        // F50 loads its own curve instead of falling through to the first .dat recipe.
        List<ImageFilter> f50 = group(FilterType.F50);
        assertEquals(1, f50.size());
        assertTrue(f50.get(0) instanceof CurveMixFilter);

        // A lomo look: the curve at 0.6 of its strength, then the edge vignette.
        List<ImageFilter> lomo = group(FilterType.LOMO1);
        assertEquals(0.6f, lomo.get(0).getMix(), 0f);
        // Index 1 is the second control point of the RGB composite curve.
        PointF[] composite = (PointF[]) field(GPUImageToneCurveFilter.class, lomo.get(0), "rgbCompositeControlPoints");
        assertEquals(new PointF(1f, 1f), composite[1]);
        assertTrue(lomo.get(1) instanceof EdgeVignetteFilter);

        // Two dat vignettes read by hand around a plain vignette.
        List<ImageFilter> datLomo = group(FilterType.DAT_LOMO);
        assertTrue(datLomo.get(0) instanceof DatVignetteFilter);
        assertTrue(datLomo.get(2) instanceof DatVignetteFilter);
        // The two dat vignettes are separate instances, so each keeps what it read.
        assertNotSame(datLomo.get(0), datLomo.get(2));

        // A saturation given through FilterValueMapper's slider scale.
        ImageFilter saturation = group(FilterType.HALO2).get(2);
        assertTrue(saturation instanceof SaturationFilter);
        // Comparing with the mapper's own output ties the recipe to the slider scale, and the next
        // assertion pins that scale at 42 to 0.84.
        assertEquals(FilterValueMapper.getSaturation(42),
                (Float) field(GPUImageSaturationFilter.class, saturation, "saturation"), 1e-6f);
        assertEquals(0.84f, FilterValueMapper.getSaturation(42), 1e-6f);
    }

    @Test
    public void typesReachTheirOwnRecipesAndStepsAreSeparateFilters() {
        // M5 follows its curve with a saturation; the Ludwig recipe before it has a contrast there.
        assertTrue(group(FilterType.FILM_M5).get(1) instanceof SaturationFilter);
        // LOMO19 is the l19 group that starts with a brightness, not the saturation vignette.
        assertTrue(group(FilterType.LOMO19).get(0) instanceof BrightnessFilter);
        // This type builds a single FadeFilter rather than a group, so it is checked without
        // group().
        assertTrue(GpuFilterOrdinalMap.createFilterForType(context, FilterType.FADE_COOL_HAZE) instanceof FadeFilter);
        // LOMO15's two levels steps are two filters, so the first keeps its own levels.
        List<ImageFilter> lomo15 = group(FilterType.LOMO15);
        // If the two levels steps were one shared instance, setting the second would overwrite the
        // first.
        assertEquals(4, lomo15.size());
        assertNotSame(lomo15.get(0), lomo15.get(2));
    }

    /**
     * The cast throws ClassCastException for a type whose recipe is a single filter.
     */
    private List<ImageFilter> group(FilterType type) {
        return ((ImageFilterGroup) GpuFilterOrdinalMap.createFilterForType(context, type)).getFilters();
    }

    /**
     * getDeclaredField does not search superclasses, so owner must be the class that declares the
     * field; the method is package-private so FilterFactoryTest can import it.
     */
    static Object field(Class<?> owner, Object target, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // setAccessible lifts the private access check for this Field object only.
        field.setAccessible(true);
        return field.get(target);
    }
}
