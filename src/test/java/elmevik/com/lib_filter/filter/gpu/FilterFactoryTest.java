/*
 * Checks FilterFactory's asset readers and builders, plus how the custom filter classes keep their
 * values. Curve files and .dat tables are parsed from packaged assets and from bytes in memory.
 * Two-input blends are built first, and then bindSource walks a nested ImageFilterGroup to fill
 * them. Constructor and setLevel results are read from private fields of the GPUImage base classes
 * through GpuFilterOrdinalMapTest.field, so these assertions depend on those field names.
 */
package elmevik.com.lib_filter.filter.gpu;

import static elmevik.com.lib_filter.filter.gpu.GpuFilterOrdinalMapTest.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.Arrays;

import elmevik.com.lib_filter.filter.AdjustLevels;
import elmevik.com.lib_filter.filter.gpu.adjust.FifthToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.FirstToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SecondToolFilter;
import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.blend.MultiplyBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.OverlayBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.ScreenBlendFilter;
import elmevik.com.lib_filter.filter.gpu.color.ColorBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.lib_filter.filter.gpu.effect.SeventhToolFilter;
import elmevik.com.lib_filter.filter.gpu.levels.AutoLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

    /**
     * Robolectric's application gives access to the packaged assets read below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readersParseCurveFilesAndTables() throws Exception {
        // This curve asset is expected to hold four identity curves, each made of the two points
        // (0,0) and (1,1).
        try (InputStream in = context.getAssets().open("filter/lomo/l1.acv")) {
            PointF[][] curves = FilterFactory.readCurves(in);
            assertEquals(4, curves.length);
            for (PointF[] curve : curves) {
                assertArrayEquals(new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)}, curve);
            }
        }
        // One curve, (output 128, input 64): the missing channel curves are straight lines.
        byte[] oneCurve = {0, 4, 0, 1, 0, 1, 0, (byte) 128, 0, 64};
        PointF[][] curves = FilterFactory.readCurves(new ByteArrayInputStream(oneCurve));
        // Values come back scaled to 0..1, with input as x and output as y: 64 becomes x = 64/255
        // and 128 becomes y = 128/255.
        assertEquals(new PointF(64 / 255f, 128 / 255f), curves[0][0]);
        assertArrayEquals(new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)}, curves[3]);

        // Tables are indexed first by table, then by an input of 0..255, and the entries checked
        // here map an input to itself.
        try (InputStream in = context.getAssets().open("filter/Dat/lomo.dat")) {
            int[][] tables = FilterFactory.readDatTables(in);
            assertEquals(255, tables[2][255]);
            assertEquals(100, tables[1][100]);
        }
        try {
            // 300 bytes are fewer than the reader needs, so it is expected to end in EOFException
            // instead of returning partly filled tables.
            FilterFactory.readDatTables(new ByteArrayInputStream(new byte[300]));
            fail("a short table file reads");
        } catch (EOFException expected) {
        }
    }

    @Test
    public void twoInputStepsGetTheirTexturesAndTheSourceFillsTheRest() throws Exception {
        // The colour blend's second input is a bitmap filled with the given colour, so any pixel,
        // here (1,1), equals it exactly.
        ImageFilter colour = FilterFactory.createColorBlendFilter(context, 0x80FF0000, MultiplyBlendFilter.class);
        assertEquals(0x80FF0000, ((GPUImageTwoInputFilter) colour).getBitmap().getPixel(1, 1));
        // Given an asset path, the blend loads that image as its texture when it is built.
        ImageFilter textured = FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh1.jpg");
        Bitmap texture = ((GPUImageTwoInputFilter) textured).getBitmap();
        // Without a path, this blend has no texture until bindSource supplies one.
        ImageFilter selfBlend = FilterFactory.createBlendFilter(context, OverlayBlendFilter.class);
        // AutoLevelsFilter takes its levels from whatever source it is bound to.
        AutoLevelsFilter autoLevels = new AutoLevelsFilter();

        Bitmap source = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // A uniform colour makes each channel's minimum that channel's value: 0x40, 0x80 and 0xC0,
        // each over 255.
        source.eraseColor(0xFF4080C0);
        // selfBlend and autoLevels sit one group deeper than textured, so bindSource has to
        // descend into inner groups to reach them.
        FilterFactory.bindSource(new ImageFilterGroup(Arrays.asList(textured,
                new ImageFilterGroup(Arrays.asList(selfBlend, autoLevels)))), source);

        // A filter that already has a texture keeps the same bitmap instance.
        assertSame(texture, ((GPUImageTwoInputFilter) textured).getBitmap());
        // The empty second input receives the source bitmap itself, not a copy.
        assertSame(source, ((GPUImageTwoInputFilter) selfBlend).getBitmap());
        float[] min = (float[]) field(GPUImageLevelsFilter.class, autoLevels, "min");
        assertArrayEquals(new float[]{0x40 / 255f, 0x80 / 255f, 0xC0 / 255f}, min, 1e-6f);
    }

    @Test
    public void filtersKeepTheValuesTheyAreGiven() throws Exception {
        float[] midtones = {0.1f, 0.2f, 0.3f};
        // The caller's midtones array is changed right after construction, to show the filter
        // holds its own copy.
        ColorBalanceFilter balance = new ColorBalanceFilter(new float[3], midtones, new float[3], false);
        midtones[0] = 0.9f;
        float[] kept = (float[]) field(GPUImageColorBalanceFilter.class, balance, "midtones");
        // A different instance that still holds 0.1 shows that the later write did not reach the
        // filter.
        assertNotSame(midtones, kept);
        assertEquals(0.1f, kept[0], 0f);

        // The Adjust tool's sliders: the first four leave the picture alone at 50.
        FirstToolFilter brightness = new FirstToolFilter(AdjustLevels.firstToolLevel(50));
        // Slider 50 maps to brightness 0, which leaves the picture unchanged.
        assertEquals(0f, (Float) field(GPUImageBrightnessFilter.class, brightness, "brightness"), 1e-6f);
        SecondToolFilter contrast = new SecondToolFilter(0f);
        // The filter was built with 0, so reading 2 afterwards shows setLevel overwrote the
        // constructor value; slider 100 means contrast 2.
        contrast.setLevel(AdjustLevels.secondToolLevel(100));
        assertEquals(2f, (Float) field(GPUImageContrastFilter.class, contrast, "contrast"), 1e-6f);
        FifthToolFilter warmth = new FifthToolFilter(1f, 1f, 1f);
        // Red starts at 1 and slider 50 moves it to 1.5.
        warmth.setLevel(AdjustLevels.fifthToolLevel(50));
        assertEquals(1.5f, (Float) field(GPUImageRGBFilter.class, warmth, "red"), 1e-6f);
        SeventhToolFilter vignette = new SeventhToolFilter();
        // Slider 100 sets vignetteEnd to 0.3, so changing the AdjustLevels mapping means changing
        // these expectations.
        vignette.setLevel(AdjustLevels.seventhToolLevel(100));
        assertEquals(0.3f, (Float) field(GPUImageVignetteFilter.class, vignette, "vignetteEnd"), 1e-6f);
    }
}
