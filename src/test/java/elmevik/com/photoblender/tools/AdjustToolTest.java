/*
 * Drives the adjust screen through its seven tool icons and one shared slider, then inspects the
 * GPU view's filter group by reflection. The parallel arrays below are indexed by tool: icon id,
 * expected filter class, the class declaring the checked field, that field's name, and the
 * AdjustLevels function giving the expected value. Each tool is clicked in turn, its slider
 * maximum is checked and its progress set. The group must then hold exactly seven filters, with
 * position n holding tool n at the level computed from its progress. Adding or reordering a tool
 * means changing every array together.
 */
package elmevik.com.photoblender.tools;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SeekBar;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.IntToDoubleFunction;

import elmevik.com.lib_filter.filter.AdjustLevels;
import elmevik.com.lib_filter.filter.gpu.GPUImageView;
import elmevik.com.lib_filter.filter.gpu.adjust.FifthToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.FirstToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.FourthToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SecondToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SixthToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.ThirdToolFilter;
import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.lib_filter.filter.gpu.effect.SeventhToolFilter;
import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.fragment.AdjustFragment;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustToolTest {

    private static final int[] ICONS = {R.id.img_adjust_1, R.id.img_adjust_2, R.id.img_adjust_3,
            R.id.img_adjust_4, R.id.img_adjust_5, R.id.img_adjust_6, R.id.img_adjust_7};
    /**
     * The group's filters must be exactly these classes, in this order.
     */
    private static final Class<?>[] TOOLS = {FirstToolFilter.class, SecondToolFilter.class,
            ThirdToolFilter.class, FourthToolFilter.class, FifthToolFilter.class,
            SixthToolFilter.class, SeventhToolFilter.class};
    /**
     * These are the classes that declare each field. getDeclaredField sees only fields declared on
     * the exact class, so the lookup goes to these GPUImage classes rather than to the tool
     * subclasses. getFloat then needs the tool filter to be an instance of its owner.
     */
    private static final Class<?>[] OWNERS = {GPUImageBrightnessFilter.class,
            GPUImageContrastFilter.class, GPUImageSaturationFilter.class,
            GPUImageExposureFilter.class, GPUImageRGBFilter.class,
            GPUImageHighlightShadowFilter.class, GPUImageVignetteFilter.class};
    /**
     * Only one field per tool is checked; for example, the fifth tool's red and the sixth tool's
     * shadows.
     */
    private static final String[] PARAMETERS = {"brightness", "contrast", "saturation", "exposure",
            "red", "shadows", "vignetteEnd"};
    /**
     * The expected value is recomputed through the same level functions. So the test checks that
     * each slider reaches the right filter and field, not the shape of the curves.
     */
    private static final IntToDoubleFunction[] LEVELS = {AdjustLevels::firstToolLevel,
            AdjustLevels::secondToolLevel, AdjustLevels::thirdToolLevel,
            AdjustLevels::fourthToolLevel, AdjustLevels::fifthToolLevel,
            AdjustLevels::sixthToolLevel, AdjustLevels::seventhToolLevel};
    /** Where each slider is moved; the fifth slider ends at 50. */
    private static final int[] PROGRESS = {80, 20, 70, 10, 40, 60, 90};

    /**
     * setAccessible lets the read through whatever access modifier the field has. getFloat fails
     * if the field is not a float.
     */
    private static float parameter(Class<?> owner, Object filter, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(filter);
    }

    @Test
    public void eachSliderSetsItsOwnFilterInTheGroupToItsLevel() throws Exception {
        // A small 40 by 20 picture is placed in ImageHolder before the screen is created and
        // opened.
        ImageHolder.shownBitmap = ToolHost.redBlue(40, 20);
        ToolHost host = ToolHost.start();
        // The callback is empty because this test never finishes the screen.
        AdjustFragment adjust = AdjustFragment.newInstance(() -> { });
        host.open(adjust);
        View root = adjust.getView();
        GPUImageView gpu = root.findViewById(R.id.img_adjust_gpu);
        SeekBar seekBar = root.findViewById(R.id.adjust_seekbar);

        for (int tool = 0; tool < 7; tool++) {
            // Clicking an icon selects that tool for the shared slider. So the progress set just
            // after goes to this tool only.
            root.findViewById(ICONS[tool]).performClick();
            // Index 4, the fifth tool, has a range of 0 to 50; every other tool uses 0 to 100.
            assertEquals(tool == 4 ? 50 : 100, seekBar.getMax());
            seekBar.setProgress(PROGRESS[tool]);
        }

        // One filter of each tool in the one group on the view, each at its slider's level.
        List<ImageFilter> filters = ((ImageFilterGroup) gpu.getFilter()).getFilters();
        assertEquals(7, filters.size());
        for (int tool = 0; tool < 7; tool++) {
            assertEquals(TOOLS[tool], filters.get(tool).getClass());
            // The field name is the failure message. The expected double is narrowed to float to
            // match the stored field, with a 1e-6 tolerance.
            assertEquals(PARAMETERS[tool], (float) LEVELS[tool].applyAsDouble(PROGRESS[tool]),
                    parameter(OWNERS[tool], filters.get(tool), PARAMETERS[tool]), 1e-6f);
        }
    }
}
