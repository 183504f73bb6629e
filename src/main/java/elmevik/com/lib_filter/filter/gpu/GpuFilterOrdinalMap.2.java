package elmevik.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import elmevik.com.lib_filter.filter.FilterValueMapper;
import elmevik.com.lib_filter.filter.gpu.adjust.BrightnessFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.ClarityFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.DetailFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.ExposureFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.GammaFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.HighlightShadowFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.HueFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.RgbFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SmoothFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.base.FilterGroup;
import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.blend.AddBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.AlphaBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.ChromaKeyBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.ColorBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.ColorBurnBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.ColorDodgeBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.DarkenBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.DifferenceBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.DissolveBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.DivideBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.ExclusionBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.HardLightBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.HueBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.LightenBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.LinearBurnBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.LuminosityBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.MixBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.MultiplyBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.NormalBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.OverlayBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.SaturationBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.ScreenBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.SoftLightBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.SourceOverBlendFilter;
import elmevik.com.lib_filter.filter.gpu.blend.SubtractBlendFilter;
import elmevik.com.lib_filter.filter.gpu.color.ColorBalanceFilter;
import elmevik.com.lib_filter.filter.gpu.color.SoftGlowFilter;
import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;
import elmevik.com.lib_filter.filter.gpu.effect.ColorMapFilter;
import elmevik.com.lib_filter.filter.gpu.effect.CompositeEffectFilter;
import elmevik.com.lib_filter.filter.gpu.effect.ConvolutionFilter;
import elmevik.com.lib_filter.filter.gpu.effect.EdgeDetectionFilter;
import elmevik.com.lib_filter.filter.gpu.effect.EmbossFilter;
import elmevik.com.lib_filter.filter.gpu.effect.LookupFilter;
import elmevik.com.lib_filter.filter.gpu.effect.MonochromeFilter;
import elmevik.com.lib_filter.filter.gpu.effect.NormalFilter;
import elmevik.com.lib_filter.filter.gpu.effect.PatternEffectFilter;
import elmevik.com.lib_filter.filter.gpu.effect.PosterizeFilter;
import elmevik.com.lib_filter.filter.gpu.effect.PresetEffectFilter;
import elmevik.com.lib_filter.filter.gpu.effect.SepiaFilter;
import elmevik.com.lib_filter.filter.gpu.effect.SketchEffectFilter;
import elmevik.com.lib_filter.filter.gpu.effect.ToonEffectFilter;
import elmevik.com.lib_filter.filter.gpu.fade.BeautifullyFilter;
import elmevik.com.lib_filter.filter.gpu.fade.FadeFilter;
import elmevik.com.lib_filter.filter.gpu.film.CarinaFilter;
import elmevik.com.lib_filter.filter.gpu.film.ClassicBlueFilter;
import elmevik.com.lib_filter.filter.gpu.film.CoolBreezeFilter;
import elmevik.com.lib_filter.filter.gpu.film.CoolerFilter;
import elmevik.com.lib_filter.filter.gpu.film.FilmCurveFilter;
import elmevik.com.lib_filter.filter.gpu.film.FilmFilter;
import elmevik.com.lib_filter.filter.gpu.film.FilmPresetFilter;
import elmevik.com.lib_filter.filter.gpu.film.FilmToneFilter;
import elmevik.com.lib_filter.filter.gpu.film.FilmVolumeFilter;
import elmevik.com.lib_filter.filter.gpu.film.FreeSpiritFilter;
import elmevik.com.lib_filter.filter.gpu.film.NightFateFilter;
import elmevik.com.lib_filter.filter.gpu.film.RendezvousFilter;
import elmevik.com.lib_filter.filter.gpu.food.FoodFilter;
import elmevik.com.lib_filter.filter.gpu.food.FoodFreshFilter;
import elmevik.com.lib_filter.filter.gpu.food.FoodWarmFilter;
import elmevik.com.lib_filter.filter.gpu.levels.AutoLevelsFilter;
import elmevik.com.lib_filter.filter.gpu.levels.ToneLevelsFilter;
import elmevik.com.lib_filter.filter.gpu.retro.ChestnutBrownFilter;
import elmevik.com.lib_filter.filter.gpu.retro.DelicateBrownFilter;
import elmevik.com.lib_filter.filter.gpu.retro.RetroFilter;
import elmevik.com.lib_filter.filter.gpu.retro.RetroPremiumFilter;
import elmevik.com.lib_filter.filter.gpu.retro.RetroVolumeFilter;
import elmevik.com.lib_filter.filter.gpu.retro.VintageRetroFilter;
import elmevik.com.lib_filter.filter.gpu.season.AutumnFadeFilter;
import elmevik.com.lib_filter.filter.gpu.season.AutumnLeafFilter;
import elmevik.com.lib_filter.filter.gpu.season.AutumnSoftFilter;
import elmevik.com.lib_filter.filter.gpu.season.AutumnWarmFilter;
import elmevik.com.lib_filter.filter.gpu.season.IcedFilter;
import elmevik.com.lib_filter.filter.gpu.season.SoftBrownFilter;
import elmevik.com.lib_filter.filter.gpu.season.SummerFreshFilter;
import elmevik.com.lib_filter.filter.gpu.season.SummerLightFilter;
import elmevik.com.lib_filter.filter.gpu.season.SummerWarmFilter;
import elmevik.com.lib_filter.filter.gpu.season.WinterFilter;
import elmevik.com.lib_filter.filter.gpu.sweet.PremiumFilter;
import elmevik.com.lib_filter.filter.gpu.sweet.RomanceFilter;
import elmevik.com.lib_filter.filter.gpu.sweet.RustyTintFilter;
import elmevik.com.lib_filter.filter.gpu.sweet.SweetFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.BlurVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.BrightnessVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.ColorVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.ContrastVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.DatVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.EdgeVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.ExposureVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.GammaVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.HueVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.MapVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.OverlayVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.SaturationVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.SharpenVignetteFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.VignetteFilter;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns a FilterType into a ready-made image filter. Each type is first mapped to a case number
 * through the ordinal table, and that number picks the filter recipe below.
 */
public class GpuFilterOrdinalMap {
    /**
     * Indexed by FilterType.ordinal(). Each entry holds the case number used by
     * createFilterForType, so changing the enum's order means this table must change with it.
     */
    private static int[] ordinalMap;
    /**
     * Case number for the icy classic recipe. It is public so callers can compare against the
     * value the ordinal table produces for that type.
     */
    public static final int CLASSIC_ICY_TYPE = 101;
    /**
     * Builds a new filter or filter group on every call, so callers get a fresh instance each
     * time. Any case number without a branch below ends in IllegalStateException. That includes 3,
     * 100, 215, 264, 474, 512, 513 and 518.
     */
    public static ImageFilter createFilterForType(Context context, FilterType type) {

        // Vignette centre in normalised image coordinates, where 0.5,0.5 is the middle of the
        // frame. Cases that need another centre overwrite x and y before building their vignettes.
        PointF centerCoordinatePoint = new PointF();
        centerCoordinatePoint.x = 0.5f;
        centerCoordinatePoint.y = 0.5f;

        // Colour-balance offsets for the red, green and blue channels. The arrays are allocated
        // fresh on each call, so every case starts from all zeros. A case only has to set the
        // entries it wants to differ from zero.
        float[] shadow = new float[]{0f, 0f, 0f};
        float[] midtones = new float[]{0f, 0f, 0f};
        float[] highlights = new float[]{0f, 0f, 0f};

        // Filters are added in the order they should be chained, and that same list is passed to
        // FilterGroup. Reordering the add calls in a case changes the order the steps are handed
        // over.
        List<ImageFilter> gpuFilterLinkedList = new LinkedList<>();
        // Logs the resolved case number on every call, which helps trace which recipe a FilterType
        // reached.
        Log.d("createFilterForType ", " "+getOrdinalMap()[type.ordinal()]);
        // The lookup goes through the ordinal table rather than the enum itself, so several types
        // can share one recipe and case numbers can have gaps.
        switch (getOrdinalMap()[type.ordinal()]) {
            case 1:
                return new NormalFilter();
            case 2:
                // A single lookup-table filter wrapped in a group. Callers therefore get a
                // FilterGroup here, not the bare texture filter.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/test/Fotor_yj.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 4:
                // Cases 4 to 52 each load one numbered curve asset. The file number is the case
                // number minus 3, so case 4 loads a1 and case 52 loads a49.
                return FilterFactory.createCurveFilter(context,"filter/a1.acv");
            case 5:
                return FilterFactory.createCurveFilter(context,"filter/a2.acv");
            case 6:
                return FilterFactory.createCurveFilter(context,"filter/a3.acv");
            case 7:
                return FilterFactory.createCurveFilter(context,"filter/a4.acv");
            case 8:
                return FilterFactory.createCurveFilter(context,"filter/a5.acv");
            case 9:
                return FilterFactory.createCurveFilter(context,"filter/a6.acv");
            case 10:
                return FilterFactory.createCurveFilter(context,"filter/a7.acv");
            case 11:
                return FilterFactory.createCurveFilter(context,"filter/a8.acv");
            case 12:
                return FilterFactory.createCurveFilter(context,"filter/a9.acv");
            case 13:
                return FilterFactory.createCurveFilter(context,"filter/a10.acv");
            case 14:
                return FilterFactory.createCurveFilter(context,"filter/a11.acv");
            case 15:
                return FilterFactory.createCurveFilter(context,"filter/a12.acv");
            case 16:
                return FilterFactory.createCurveFilter(context,"filter/a13.acv");
            case 17:
                return FilterFactory.createCurveFilter(context,"filter/a14.acv");
            case 18:
                return FilterFactory.createCurveFilter(context,"filter/a15.acv");
            case 19:
                return FilterFactory.createCurveFilter(context,"filter/a16.acv");
            case 20:
                return FilterFactory.createCurveFilter(context,"filter/a17.acv");
            case 21:
                return FilterFactory.createCurveFilter(context,"filter/a18.acv");
            case 22:
                return FilterFactory.createCurveFilter(context,"filter/a19.acv");
            case 23:
                return FilterFactory.createCurveFilter(context,"filter/a20.acv");
            case 24:
                return FilterFactory.createCurveFilter(context,"filter/a21.acv");
            case 25:
                return FilterFactory.createCurveFilter(context,"filter/a22.acv");
            case 26:
                return FilterFactory.createCurveFilter(context,"filter/a23.acv");
            case 27:
                return FilterFactory.createCurveFilter(context,"filter/a24.acv");
            case 28:
                return FilterFactory.createCurveFilter(context,"filter/a25.acv");
            case 29:
                return FilterFactory.createCurveFilter(context,"filter/a26.acv");
            case 30:
                return FilterFactory.createCurveFilter(context,"filter/a27.acv");
            case 31:
                return FilterFactory.createCurveFilter(context,"filter/a28.acv");
            case 32:
                return FilterFactory.createCurveFilter(context,"filter/a29.acv");
            case 33:
                return FilterFactory.createCurveFilter(context,"filter/a30.acv");
            case 34:
                return FilterFactory.createCurveFilter(context,"filter/a31.acv");
            case 35:
                return FilterFactory.createCurveFilter(context,"filter/a32.acv");
            case 36:
                return FilterFactory.createCurveFilter(context,"filter/a33.acv");
            case 37:
                return FilterFactory.createCurveFilter(context,"filter/a34.acv");
            case 38:
                return FilterFactory.createCurveFilter(context,"filter/a35.acv");
            case 39:
                return FilterFactory.createCurveFilter(context,"filter/a36.acv");
            case 40:
                return FilterFactory.createCurveFilter(context,"filter/a37.acv");
            case 41:
                return FilterFactory.createCurveFilter(context,"filter/a38.acv");
            case 42:
                return FilterFactory.createCurveFilter(context,"filter/a39.acv");
            case 43:
                return FilterFactory.createCurveFilter(context,"filter/a40.acv");
            case 44:
                return FilterFactory.createCurveFilter(context,"filter/a41.acv");
            case 45:
                return FilterFactory.createCurveFilter(context,"filter/a42.acv");
            case 46:
                return FilterFactory.createCurveFilter(context,"filter/a43.acv");
            case 47:
                return FilterFactory.createCurveFilter(context,"filter/a44.acv");
            case 48:
                return FilterFactory.createCurveFilter(context,"filter/a45.acv");
            case 49:
                return FilterFactory.createCurveFilter(context,"filter/a46.acv");
            case 50:
                return FilterFactory.createCurveFilter(context,"filter/a47.acv");
            case 51:
                return FilterFactory.createCurveFilter(context,"filter/a48.acv");
            case 52:
                return FilterFactory.createCurveFilter(context,"filter/a49.acv");
            case 53:
                gpuFilterLinkedList.add(
                        FilterFactory.createCurveFilter(context,"filter/a50.acv"));
            case 54:
                // Cases 54 to 97 each load one numbered .dat asset. The file number is the case
                // number minus 53, so case 54 loads d1 and case 97 loads d44.
                return FilterFactory.createDatFilter(context, "filter/d1.dat");
            case 55:
                return FilterFactory.createDatFilter(context, "filter/d2.dat");
            case 56:
                return FilterFactory.createDatFilter(context, "filter/d3.dat");
            case 57:
                return FilterFactory.createDatFilter(context, "filter/d4.dat");
            case 58:
                return FilterFactory.createDatFilter(context, "filter/d5.dat");
            case 59:
                return FilterFactory.createDatFilter(context, "filter/d6.dat");
            case 60:
                return FilterFactory.createDatFilter(context, "filter/d7.dat");
            case 61:
                return FilterFactory.createDatFilter(context, "filter/d8.dat");
            case 62:
                return FilterFactory.createDatFilter(context, "filter/d9.dat");
            case 63:
                return FilterFactory.createDatFilter(context, "filter/d10.dat");
            case 64:
                return FilterFactory.createDatFilter(context, "filter/d11.dat");
            case 65:
                return FilterFactory.createDatFilter(context, "filter/d12.dat");
            case 66:
                return FilterFactory.createDatFilter(context, "filter/d13.dat");
            case 67:
                return FilterFactory.createDatFilter(context, "filter/d14.dat");
            case 68:
                return FilterFactory.createDatFilter(context, "filter/d15.dat");
            case 69:
                return FilterFactory.createDatFilter(context, "filter/d16.dat");
            case 70:
                return FilterFactory.createDatFilter(context, "filter/d17.dat");
            case 71:
                return FilterFactory.createDatFilter(context, "filter/d18.dat");
            case 72:
                return FilterFactory.createDatFilter(context, "filter/d19.dat");
            case 73:
                return FilterFactory.createDatFilter(context, "filter/d20.dat");
            case 74:
                return FilterFactory.createDatFilter(context, "filter/d21.dat");
            case 75:
                return FilterFactory.createDatFilter(context, "filter/d22.dat");
            case 76:
                return FilterFactory.createDatFilter(context, "filter/d23.dat");
            case 77:
                return FilterFactory.createDatFilter(context, "filter/d24.dat");
            case 78:
                return FilterFactory.createDatFilter(context, "filter/d25.dat");
            case 79:
                return FilterFactory.createDatFilter(context, "filter/d26.dat");
            case 80:
                return FilterFactory.createDatFilter(context, "filter/d27.dat");
            case 81:
                return FilterFactory.createDatFilter(context, "filter/d28.dat");
            case 82:
                return FilterFactory.createDatFilter(context, "filter/d29.dat");
            case 83:
                return FilterFactory.createDatFilter(context, "filter/d30.dat");
            case 84:
                return FilterFactory.createDatFilter(context, "filter/d31.dat");
            case 85:
                return FilterFactory.createDatFilter(context, "filter/d32.dat");
            case 86:
                return FilterFactory.createDatFilter(context, "filter/d33.dat");
            case 87:
                return FilterFactory.createDatFilter(context, "filter/d34.dat");
            case 88:
                return FilterFactory.createDatFilter(context, "filter/d35.dat");
            case 89:
                return FilterFactory.createDatFilter(context, "filter/d36.dat");
            case 90:
                return FilterFactory.createDatFilter(context, "filter/d37.dat");
            case 91:
                return FilterFactory.createDatFilter(context, "filter/d38.dat");
            case 92:
                return FilterFactory.createDatFilter(context, "filter/d39.dat");
            case 93:
                return FilterFactory.createDatFilter(context, "filter/d40.dat");
            case 94:
                return FilterFactory.createDatFilter(context, "filter/d41.dat");
            case 95:
                return FilterFactory.createDatFilter(context, "filter/d42.dat");
            case 96:
                return FilterFactory.createDatFilter(context, "filter/d43.dat");
            case 97:
                return FilterFactory.createDatFilter(context, "filter/d44.dat");
            case 98:
                // Shifts the centre right of and above the middle. All three vignettes in this
                // recipe share this one point.
                centerCoordinatePoint.x = 0.55f;
                centerCoordinatePoint.y = 0.45f;
                gpuFilterLinkedList.add(new ContrastFilter(1.1f));
                gpuFilterLinkedList.add(FilterFactory.createVignetteFilter(context, "filter/Classic/Gloss/map.png", centerCoordinatePoint, 0.2f, 0.75f, MapVignetteFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.00f, -0.20f, 0.3f, 0.75f));
                gpuFilterLinkedList.add(FilterFactory.createVignetteFilter(context, "filter/Classic/Gloss/overlay_map.png", centerCoordinatePoint, 0.30f, 0.75f, OverlayVignetteFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            // Three vignettes with different centres follow. A new PointF is created before each
            // new centre is set, so the point already handed to an earlier vignette is never
            // changed afterwards.
            case 99:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Versa/colorGradient.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Versa/colorOverlay.png", NormalBlendFilter.class));
                centerCoordinatePoint.x = 0.3f;
                centerCoordinatePoint.y = 0.48f;
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.08f, 0.00f, 0.1f, 0.25f));
                // Reallocated rather than edited in place. The vignette added just above keeps its
                // own centre object.
                centerCoordinatePoint = new PointF();
                centerCoordinatePoint.x = 0.6f;
                centerCoordinatePoint.y = 0.55f;
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.05f, 0.00f, 0.1f, 0.2f));
                centerCoordinatePoint = new PointF();
                centerCoordinatePoint.x = 0.53f;
                centerCoordinatePoint.y = 0.99f;
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.1f, 0.00f, 0.1f, 0.25f));
                return new FilterGroup(gpuFilterLinkedList);

            // Uses the named constant instead of the literal 101, so the label stays tied to the
            // public value.
            case CLASSIC_ICY_TYPE:
                centerCoordinatePoint.x = 0.6f;
                centerCoordinatePoint.y = 0.65f;
                gpuFilterLinkedList.add(new ContrastFilter(1.10f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Icy/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, .09f, -0.20f, 0.3f, 0.80f));
                return new FilterGroup(gpuFilterLinkedList);


            case 102:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Fade/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Fade/gradient_map.png", NormalBlendFilter.class));
                gpuFilterLinkedList.add(new BrightnessFilter(0.02f));
                return new FilterGroup(gpuFilterLinkedList);
            case 103:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Mild/soft_light.png", NormalBlendFilter.class));
                // This recipe keeps the default 0.5,0.5 centre.
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.10f,-0.25f,0.3f,0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Mild/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 104:
                gpuFilterLinkedList.add(FilterFactory.createVignetteFilter(context, "filter/Classic/Vigour/map.png", centerCoordinatePoint, 0.30f, 0.75f,MapVignetteFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.16f,-0.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Vigour/color_shift_map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 105:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Drama/luma_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Drama/blowout_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Drama/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                return new FilterGroup(gpuFilterLinkedList);
            case 106:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Pale/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 107:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Passion/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 108:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Pizazz/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 109:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Alone/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 110:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));

                gpuFilterLinkedList.add(new ContrastFilter(1.10f));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.18f,-0.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Era/1970/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 111:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/Era/1974/1974.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 112:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Era/1977/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 113:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Era/1970/map.png", LookupFilter.class));
                // Same chain as case 121 except for the lookup texture.
                return new FilterGroup(gpuFilterLinkedList);
            case 114:
                // The centre is moved off the middle before the vignette captures the point.
                centerCoordinatePoint.x = 0.55f;
                centerCoordinatePoint.y = 0.45f;
                gpuFilterLinkedList.add(new ContrastFilter(1.1f));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.18f,-0.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/Selium/willowMap.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 115:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/Kopan/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                return new FilterGroup(gpuFilterLinkedList);
            case 116:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(new ExposureFilter(-0.5f));
                // The three vignette filters below all share this centre. Its coordinates must be
                // set before they are built.
                centerCoordinatePoint.x = 0.35f;
                centerCoordinatePoint.y = 0.35f;
                gpuFilterLinkedList.add(new SaturationVignetteFilter(centerCoordinatePoint,0.2f,-0.5f,0.4f,0.85f));
                gpuFilterLinkedList.add(new ContrastVignetteFilter(centerCoordinatePoint,0.7f,1.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(new ExposureVignetteFilter(centerCoordinatePoint, 0.18f, -0.45f, 0.2f, 0.75f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/BW/BWRetro/BWRetro.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 117:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Weson/curves_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Weson/overlay_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Weson/blowout_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Weson/map_2d.png", NormalBlendFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.12f, -0.30f, 0.2f, 0.75f));
                return new FilterGroup(gpuFilterLinkedList);
            case 118:
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.12f, -0.2f, 0.2f, 0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Lethe/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 119:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Film/Agx100/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.06f,-0.20f,0.2f,0.75f));
                gpuFilterLinkedList.add(new ExposureVignetteFilter(centerCoordinatePoint,0.30f,0.00f,0.3f,0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Film/Agx100/vignette_map.png", NormalBlendFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 120:
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.10f, -0.25f, 0.3f, 0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Film/Kuc100/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 121:
                centerCoordinatePoint.x = 0.35f;
                centerCoordinatePoint.y = 0.35f;
                gpuFilterLinkedList.add(new ContrastFilter(1.1f));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.18f,-0.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/ashby/tonemap.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 122:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/brooklyn/curves.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 123:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/charmes/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 124:
                // Same three-spot pattern as case 99, with different centres. A fresh PointF is
                // used per spot so each vignette keeps its own centre.
                centerCoordinatePoint.x = 0.3f;
                centerCoordinatePoint.y = 0.18f;
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.08f, 0.00f, 0.1f, 0.25f));
                centerCoordinatePoint = new PointF();
                centerCoordinatePoint.x = 0.45f;
                centerCoordinatePoint.y = 0.55f;
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.05f, 0.00f, 0.1f, 0.2f));
                centerCoordinatePoint = new PointF();
                centerCoordinatePoint.x = 0.83f;
                centerCoordinatePoint.y = 0.99f;
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.1f, 0.00f, 0.1f, 0.25f));

                // Desaturation comes after the spot vignettes and before the lookup texture, so
                // the lookup sees a grey image.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/clarendon/Glacial1.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 125:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/dogpatch/curves1.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 126:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/gingham/curves1.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 127:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/ginza/curves1.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 128:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/helena/epic_1.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 129:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/maven/Lansdowne1.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 130:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/moon/curves1.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 131:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/skyline/curves.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 132:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/stinson/curves.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 133:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/vesper/map.png", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 134:
                return FilterFactory.createTextureFilter(context,"filter/Dat/abao.png", ColorMapFilter.class);
            case 135:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Dat/rixi.png", ColorMapFilter.class));
                gpuFilterLinkedList.add(new BrightnessFilter(-0.1f));
                return new FilterGroup(gpuFilterLinkedList);
            case 136:
                return new PresetEffectFilter();
            case 137:
                gpuFilterLinkedList.add(FilterFactory.createDatFilter(context, "filter/Dat/zi_ran.dat"));
                gpuFilterLinkedList.add(new DetailFilter(0.002f, -0.2f, 0.8f));
                return new FilterGroup(gpuFilterLinkedList);
            case 138:
                return FilterFactory.createDatFilter(context, "filter/Dat/lake_path.dat");
            case 139:
                return FilterFactory.createDatFilter(context, "filter/Dat/lan_diao.dat");
            case 140:
                return FilterFactory.createDatFilter(context, "filter/Dat/xiao_zhen.dat");
            case 141:
                return FilterFactory.createDatFilter(context, "filter/Dat/lomo_path.dat");
            case 142:
                // The .dat curve is loaded by hand here instead of through FilterFactory, because
                // the vignette variant needs a centre and radii.
                DatVignetteFilter lomoFilterPath = new DatVignetteFilter(centerCoordinatePoint,0.2f, 0.75f);
                try {
                    // An asset that fails to open is only logged. The filter is still added
                    // without a curve stream, and no exception leaves this method.
                    lomoFilterPath.setCurveStream(context.getAssets().open("filter/Dat/lomo_path.dat"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                lomoFilterPath.setFileType("dat");
                // Only the first dat vignette is explicitly enabled. The second one keeps whatever
                // its default state is.
                lomoFilterPath.setEnabled(true);
                gpuFilterLinkedList.add(lomoFilterPath);
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0f,-0.2f, 0.3f, 0.75f));
                // Second dat vignette with a wider inner radius of 0.3 instead of 0.2, built the
                // same way as the first.
                DatVignetteFilter secondPath = new DatVignetteFilter(centerCoordinatePoint, 0.3f, 0.75f);
                try {
                    // A failed open is logged and the filter is still added, just like the first
                    // asset above.
                    secondPath.setCurveStream(context.getAssets().open("filter/Dat/lomo.dat"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                secondPath.setFileType("dat");
                gpuFilterLinkedList.add(secondPath);
                return new FilterGroup(gpuFilterLinkedList);
            case 143:
                gpuFilterLinkedList.add(FilterFactory.createDatFilter(context, "filter/Dat/hei_bai.dat"));
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                return new FilterGroup(gpuFilterLinkedList);
            case 144:
                return FilterFactory.createDatFilter(context, "filter/Dat/wei_mei.dat");
            case 145:
                return FilterFactory.createDatFilter(context, "filter/Dat/shen_lan.dat");
            case 146:
                return FilterFactory.createDatFilter(context, "filter/Dat/qing_xin.dat");
            case 147:
                return FilterFactory.createDatFilter(context, "filter/Dat/fen_nen.dat");
            case 148:
                return FilterFactory.createDatFilter(context, "filter/Dat/qiu_se.dat");
            case 149:
                gpuFilterLinkedList.add(new ContrastFilter(0.85f));
                gpuFilterLinkedList.add(new SaturationFilter(0.75f));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, -0.1f,-0.3f,0.3f,0.75f));
                gpuFilterLinkedList.add(FilterFactory.createDatFilter(context, "filter/Dat/hui_yi.dat"));
                gpuFilterLinkedList.add(FilterFactory.createDatFilter(context, "filter/Dat/hui_yi.dat"));
                return new FilterGroup(gpuFilterLinkedList);
            case 150:
                return FilterFactory.createDatFilter(context, "filter/Dat/banbo.dat");
            case 151:
                return FilterFactory.createDatFilter(context, "filter/Dat/better_skin.dat");
            case 152:
                return FilterFactory.createDatFilter(context, "filter/Dat/deep_white.dat");
            case 153:
                return FilterFactory.createDatFilter(context, "filter/Dat/HDR.dat");
            case 154:
                return FilterFactory.createDatFilter(context, "filter/Dat/jingdianHDR.dat");
            case 155:
                return FilterFactory.createDatFilter(context, "filter/Dat/natural_white.dat");
            case 156:
                return FilterFactory.createDatFilter(context, "filter/Dat/skin_smooth.dat");
            case 157:
                return FilterFactory.createDatFilter(context, "filter/Dat/sunny.dat");
            case 158:
                return FilterFactory.createDatFilter(context, "filter/Dat/sweety.dat");
            case 159:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/7AM.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 160:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/1974.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 161:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Absinth.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 162:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Buenos Aires.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 163:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Denim.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 164:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Royal Blue.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 165:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Smoky.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 166:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Toaster.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 167:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh1.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 168:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh2.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 169:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh3.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 170:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh4.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 171:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh5.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 172:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh6.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 173:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh7.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 174:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/bokeh/bokeh8.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 175:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/paper.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/pencil.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 176:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/pencil.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/oldpaper.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 177:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/pencil.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/colorpencil.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 178:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/blot.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/kraft.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 179:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/spot.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/oldpaper2.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 180:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/moviespot.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/oldmovie.jpg"));
                return new FilterGroup(gpuFilterLinkedList);
            case 181:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/1974.png"));
                return new FilterGroup(gpuFilterLinkedList);
            case 182:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/absinth02.png"));
                return new FilterGroup(gpuFilterLinkedList);
            case 183:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/buenos_aires.png"));
                return new FilterGroup(gpuFilterLinkedList);
            case 184:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/denim.png"));
                return new FilterGroup(gpuFilterLinkedList);
            case 185:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/denim02.png"));
                return new FilterGroup(gpuFilterLinkedList);
            case 186:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/royalblue.png"));
                return new FilterGroup(gpuFilterLinkedList);
            case 187:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/smoky.png"));
                return new FilterGroup(gpuFilterLinkedList);
            case 188:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/toaster.png"));
                return new FilterGroup(gpuFilterLinkedList);
            case 189:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/A4.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 190:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/A5.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 191:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/A6.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 192:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/B1.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 193:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/B5.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 194:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/C1.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 195:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/F2.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 196:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/G3.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 197:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/HB1.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 198:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/HB2.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 199:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/M3.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 200:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/M5.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 201:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/P5.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 202:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/SE1.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 203:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/SE2.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 204:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/SE3.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 205:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/T1.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 206:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/X1.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 207:
                return new ContrastFilter();
            case 208:
                return new ClarityFilter();
            case 209:
                return new GammaFilter();
            case 210:
                return new BrightnessFilter();
            case 211:
                return new SaturationFilter();
            case 212:
                return new ExposureFilter();
            case 213:
                return new WhiteBalanceFilter();
            case 214:
                return new SepiaFilter(1.0f);
            case 216:
                return new EdgeDetectionFilter();
            case 217:
                return new SketchEffectFilter();
            case 218:
                // A 3x3 kernel handed to the convolution filter in row-major order.
                ConvolutionFilter sobelEdgeDetection = new ConvolutionFilter();
                // This is the horizontal Sobel kernel. The weights sum to 0, so flat areas give 0
                // and only horizontal intensity changes produce output.
                float[] colorMatrix = new float[]{
                        -1.0f, 0.0f, 1.0f,
                        -2.0f, 0.0f, 2.0f,
                        -1.0f, 0.0f, 1.0f
                };
                sobelEdgeDetection.setConvolutionKernel(colorMatrix);
                return sobelEdgeDetection;
            case 219:
                return new EmbossFilter();
            case 220:
                return new PosterizeFilter();
            case 221:
                return new PatternEffectFilter();
            case 222:
                return new ToonEffectFilter();
            case 223:
                return new HighlightShadowFilter(0.0f, 1f);
            case 224:
                return new MonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case 225:
                return new RgbFilter(1.0f, 1.0f, 1.0f);
            case 226:
                return new HueFilter();
            case 227:
                return FilterFactory.createBlendFilter(context, ColorBurnBlendFilter.class);
            case 228:
                return FilterFactory.createBlendFilter(context, ColorDodgeBlendFilter.class);
            case 229:
                return FilterFactory.createBlendFilter(context, DarkenBlendFilter.class);
            case 230:
                return FilterFactory.createBlendFilter(context, DifferenceBlendFilter.class);
            case 231:
                return FilterFactory.createBlendFilter(context, DissolveBlendFilter.class);
            case 232:
                return FilterFactory.createBlendFilter(context, ExclusionBlendFilter.class);
            case 233:
                return FilterFactory.createBlendFilter(context, SourceOverBlendFilter.class);
            case 234:
                return FilterFactory.createBlendFilter(context, HardLightBlendFilter.class);
            case 235:
                return FilterFactory.createBlendFilter(context, LightenBlendFilter.class);
            case 236:
                return FilterFactory.createBlendFilter(context, AddBlendFilter.class);
            case 237:
                return FilterFactory.createBlendFilter(context, DivideBlendFilter.class);
            case 238:
                return FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class);
            case 239:
                return FilterFactory.createBlendFilter(context, OverlayBlendFilter.class);
            case 240:
                return FilterFactory.createBlendFilter(context, ScreenBlendFilter.class);
            case 241:
                return FilterFactory.createBlendFilter(context, AlphaBlendFilter.class);
            case 242:
                return FilterFactory.createBlendFilter(context, ColorBlendFilter.class);
            case 243:
                return FilterFactory.createBlendFilter(context, HueBlendFilter.class);
            case 244:
                return FilterFactory.createBlendFilter(context, SaturationBlendFilter.class);
            case 245:
                return FilterFactory.createBlendFilter(context, LuminosityBlendFilter.class);
            case 246:
                return FilterFactory.createBlendFilter(context, LinearBurnBlendFilter.class);
            case 247:
                return FilterFactory.createBlendFilter(context, SoftLightBlendFilter.class);
            case 248:
                return FilterFactory.createBlendFilter(context, SubtractBlendFilter.class);
            case 249:
                return FilterFactory.createBlendFilter(context, ChromaKeyBlendFilter.class);
            case 250:
                // An all-zero RGB vignette colour, which darkens toward the edges.
                return new ColorVignetteFilter(new float[]{0.0f, 0.0f, 0.0f}, centerCoordinatePoint, 0.3f, 0.75f);
            case 251:
                return new ContrastVignetteFilter(centerCoordinatePoint, 0.90f, 1.5f, 0.2f, 0.75f);
            case 252:
                return new VignetteFilter(centerCoordinatePoint, 0.12f, -0.3f, 0.2f, 0.75f);
            case 253:
                return new BrightnessVignetteFilter(centerCoordinatePoint, 0.00f, 1.0f, 0.2f, 0.75f);
            case 254:
                return new SaturationVignetteFilter(centerCoordinatePoint, 0.2f, -0.5f, 0.2f, 0.75f);
            case 255:
                return new SharpenVignetteFilter(centerCoordinatePoint, 0.9f, 1.5f, 0.2f, 0.75f);
            case 256:
                // The blur step is 1/384, about 0.0026 of the image size per sample.
                return new BlurVignetteFilter(centerCoordinatePoint, 0.00f, 1.0f / 384.0f, 0.2f, 0.75f);
            case 257:
                return new GammaVignetteFilter(centerCoordinatePoint, 1.2f, 0.0f, 0.2f, 0.75f);
            case 258:
                return new HueVignetteFilter(centerCoordinatePoint, 0.00f, 60f, 0.3f, 0.75f);
            case 259:
                return FilterFactory.createVignetteFilter(context,"", centerCoordinatePoint, 0.2f, 0.75f,OverlayVignetteFilter.class);
            case 260:
                return new ExposureVignetteFilter(centerCoordinatePoint, 0.3f, -0.70f, 0.2f, 0.75f);
            case 261:
                return FilterFactory.createVignetteFilter(context,"", centerCoordinatePoint, 0.2f, 0.75f, MapVignetteFilter.class);
            case 262:
                return new DetailFilter();
            case 263:
                return new SmoothFilter();
            case 265:
                return new NormalBlendFilter();
            case 266:
                return new MixBlendFilter();
            case 267:
                return new CompositeEffectFilter();
            case 268:
                return FilterFactory.createBlendFilter(context, LookupFilter.class);
            case 269:
                // Five passes of the same 1/512 smoothing step, about 0.00195 each. The repeated
                // passes stack to give a stronger smoothing than a single pass.
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                return new FilterGroup(gpuFilterLinkedList);
            case 270:
                gpuFilterLinkedList.add(new BrightnessFilter(0.05f));
                gpuFilterLinkedList.add(new SaturationFilter(1.1582757f));
                gpuFilterLinkedList.add(new ContrastFilter(1.4586205f));
                gpuFilterLinkedList.add(new ClarityFilter(0.4229886f));
                // The white balance values in this block look like colour temperatures in kelvin.
                // They are kept as exact floats so each preset reproduces the same result.
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5270.1147f));
                gpuFilterLinkedList.add(new HighlightShadowFilter(0.37659633f, 0.6542146f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.0161124f));
                return new FilterGroup(gpuFilterLinkedList);
            case 271:
                gpuFilterLinkedList.add(new BrightnessFilter(0.059866f));
                gpuFilterLinkedList.add(new SaturationFilter(1.1310344f));
                gpuFilterLinkedList.add(new ContrastFilter(1.1677182f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6504.31f));
                gpuFilterLinkedList.add(new HighlightShadowFilter(0.2095685f, 0.8061302f));
                return new FilterGroup(gpuFilterLinkedList);
            case 272:
                gpuFilterLinkedList.add(new BrightnessFilter(0.1591954f));
                gpuFilterLinkedList.add(new SaturationFilter(1.3798850f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2655170f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5287356f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5133.6206f));
                gpuFilterLinkedList.add(new HighlightShadowFilter(0.26747108f, 0.6436780f));
                return new FilterGroup(gpuFilterLinkedList);
            case 273:
                gpuFilterLinkedList.add(new BrightnessFilter(0.0655174f));
                gpuFilterLinkedList.add(new SaturationFilter(1.7224138f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2310346f));
                gpuFilterLinkedList.add(new ClarityFilter(0.2804598f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6778.736f));
                return new FilterGroup(gpuFilterLinkedList);
            case 274:
                gpuFilterLinkedList.add(new BrightnessFilter(0.0201150f));
                gpuFilterLinkedList.add(new SaturationFilter(1.2752872f));
                gpuFilterLinkedList.add(new ContrastFilter(1.1448278f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5632186f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5321.839f));
                return new FilterGroup(gpuFilterLinkedList);
            case 275:
                gpuFilterLinkedList.add(new BrightnessFilter(0.066f));
                gpuFilterLinkedList.add(new SaturationFilter(1.411f));
                gpuFilterLinkedList.add(new ContrastFilter(1.231f));
                gpuFilterLinkedList.add(new ClarityFilter(0.28f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4500.f));
                return new FilterGroup(gpuFilterLinkedList);
            case 276:
                gpuFilterLinkedList.add(new BrightnessFilter(0.06752875f));
                gpuFilterLinkedList.add(new SaturationFilter(1.547414f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2873555f));
                gpuFilterLinkedList.add(new ClarityFilter(0.48850575f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5639.368f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.9181035f));
                gpuFilterLinkedList.add(new RgbFilter(1.09482750f, 1.1954023f, 0.98563224f));
                return new FilterGroup(gpuFilterLinkedList);
            case 277:
                gpuFilterLinkedList.add(new BrightnessFilter(0.10201175f));
                gpuFilterLinkedList.add(new SaturationFilter(1.2844827f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2356323f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5114945f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6734.9136f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.3265085f));
                gpuFilterLinkedList.add(new RgbFilter(1.2715517f, 1.0488505f, 1.0272988f));
                return new FilterGroup(gpuFilterLinkedList);
            case 278:
                gpuFilterLinkedList.add(new BrightnessFilter(0.08908050f));
                gpuFilterLinkedList.add(new SaturationFilter(1.1163793f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2270114f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5344830f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(7467.6724f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.3275863f));
                gpuFilterLinkedList.add(new RgbFilter(1.1666665f, 1.0790232f, 0.7557467f));
                return new FilterGroup(gpuFilterLinkedList);
            case 279:
                gpuFilterLinkedList.add(new BrightnessFilter(0.04166650f));
                gpuFilterLinkedList.add(new SaturationFilter(1.0862070f));
                gpuFilterLinkedList.add(new ContrastFilter(0.9885060f));
                gpuFilterLinkedList.add(new ClarityFilter(0.37931025f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4400.1436f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.3394397f));
                gpuFilterLinkedList.add(new RgbFilter(1.0114943f, 1.0100574f, 1.0847702f));
                return new FilterGroup(gpuFilterLinkedList);
            case 280:
                gpuFilterLinkedList.add(new BrightnessFilter(0.068966f));
                gpuFilterLinkedList.add(new SaturationFilter(0.810345f));
                gpuFilterLinkedList.add(new ContrastFilter(1.160920f));
                gpuFilterLinkedList.add(new ClarityFilter(0.344828f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6522.9883f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.112069f));
                gpuFilterLinkedList.add(new RgbFilter(1.316092f, 1.086207f, .867816f));
                return new FilterGroup(gpuFilterLinkedList);
            case 281:
                gpuFilterLinkedList.add(new BrightnessFilter(0.074713f));
                gpuFilterLinkedList.add(new SaturationFilter(0.856322f));
                gpuFilterLinkedList.add(new ContrastFilter(1.218391f));
                gpuFilterLinkedList.add(new ClarityFilter(0.459770f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5316.092f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.866379f));
                gpuFilterLinkedList.add(new RgbFilter(1.517241f, .971264f, 0.977012f));
                return new FilterGroup(gpuFilterLinkedList);
            case 282:
                gpuFilterLinkedList.add(new BrightnessFilter(0.074713f));
                gpuFilterLinkedList.add(new SaturationFilter(0.856322f));
                gpuFilterLinkedList.add(new ContrastFilter(1.218391f));
                gpuFilterLinkedList.add(new ClarityFilter(0.459770f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(7025.8623f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.866379f));
                gpuFilterLinkedList.add(new RgbFilter(1.431034f, 1.143678f, 0.735632f));
                return new FilterGroup(gpuFilterLinkedList);
            case 283:
                gpuFilterLinkedList.add(new BrightnessFilter(0.074713f));
                gpuFilterLinkedList.add(new SaturationFilter(0.856322f));
                gpuFilterLinkedList.add(new ContrastFilter(1.218391f));
                gpuFilterLinkedList.add(new ClarityFilter(0.459770f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4511.494f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.866379f));
                gpuFilterLinkedList.add(new RgbFilter(1.183908f, 1.114943f, 1.649425f));
                return new FilterGroup(gpuFilterLinkedList);
            case 284:
                gpuFilterLinkedList.add(new BrightnessFilter(-0.034483f));
                gpuFilterLinkedList.add(new SaturationFilter(1.040230f));
                gpuFilterLinkedList.add(new ContrastFilter(0.988506f));
                gpuFilterLinkedList.add(new ClarityFilter(0.275862f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4267.241f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.120690f));
                gpuFilterLinkedList.add(new RgbFilter(1.149425f, 1.040230f, 0.718391f));
                return new FilterGroup(gpuFilterLinkedList);
            case 285:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/A4.acv"));
                // Slider-style values are converted through AdjustValues before being passed to
                // the filters, so the literals here are on the slider scale, not the filter scale.
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(30f)));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-23f)));
                gpuFilterLinkedList.add(new HueFilter(3f));
                return new FilterGroup(gpuFilterLinkedList);
            case 286:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/A5.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-30f)));
                gpuFilterLinkedList.add(new HueFilter(-7f));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(100f)));
                return new FilterGroup(gpuFilterLinkedList);
            case 287:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/A6.acv"));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(58f)));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-12f)));
                return new FilterGroup(gpuFilterLinkedList);
            case 288:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/ADEN.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-52f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(-25f)));
                gpuFilterLinkedList.add(new HueFilter(-5f));
                return new FilterGroup(gpuFilterLinkedList);
            case 289:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/B1.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-100f)));
                return new FilterGroup(gpuFilterLinkedList);
            case 290:
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-100f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(100f)));
                return new FilterGroup(gpuFilterLinkedList);
            case 291:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/CREMA.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-33f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(-50f)));
                gpuFilterLinkedList.add(new BrightnessFilter(AdjustValues.toOffset(5f)));
                return new FilterGroup(gpuFilterLinkedList);
            case 292:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/HB1.acv"));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(100f)));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-40f)));
                gpuFilterLinkedList.add(new HueFilter(-7f));
                return new FilterGroup(gpuFilterLinkedList);
            case 293:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/LUDWING.acv"));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(64f)));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-20f)));
                gpuFilterLinkedList.add(new HueFilter(8f));
                return new FilterGroup(gpuFilterLinkedList);
            case 294:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/M5.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-20f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(50f)));
                gpuFilterLinkedList.add(new HighlightShadowFilter(AdjustValues.toOffset(5f)));
                return new FilterGroup(gpuFilterLinkedList);
            case 295:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/SLUMBER.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-40f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(-7f)));
                gpuFilterLinkedList.add(new HueFilter(5f));
                gpuFilterLinkedList.add(new HighlightShadowFilter(AdjustValues.toOffset(7f)));
                return new FilterGroup(gpuFilterLinkedList);
            case 296:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/T1.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-4f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(-50f)));
                gpuFilterLinkedList.add(new HueFilter(-1f));
                // Packed ARGB int. Its partial intensity of 0.45 is set after construction.
                ImageFilter glossFilter = new SolidColorFilter(-7829368);
                glossFilter.setIntensity(0.45f);
                gpuFilterLinkedList.add(glossFilter);
                return new FilterGroup(gpuFilterLinkedList);
            case 297:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/X1.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-100f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(26f)));
                return new FilterGroup(gpuFilterLinkedList);
            case 298:
                ToneLevelsFilter levelsFilter1 = new ToneLevelsFilter();
                // Each ToneLevelsFilter preset sets five level values. Only the first three differ
                // between cases 298 to 304, and the last two stay at 0 and 1.
                levelsFilter1.setLevels(0f, 0.81f, 0.7058824f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter1);
                return new FilterGroup(gpuFilterLinkedList);
            case 299:
                ToneLevelsFilter levelsFilter2 = new ToneLevelsFilter();
                levelsFilter2.setLevels(0.05882353f, 1.8f, 0.75686276f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter2);
                return new FilterGroup(gpuFilterLinkedList);
            case 300:
                ToneLevelsFilter levelsFilter3 = new ToneLevelsFilter();
                levelsFilter3.setLevels(0f, 0.75f, 1f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter3);
                return new FilterGroup(gpuFilterLinkedList);
            case 301:
                ToneLevelsFilter levelsFilter4 = new ToneLevelsFilter();
                levelsFilter4.setLevels(0.11764706f, 1.2f, 0.9098039f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter4);
                return new FilterGroup(gpuFilterLinkedList);
            case 302:
                ToneLevelsFilter levelsFilter5 = new ToneLevelsFilter();
                levelsFilter5.setLevels(0.05490196f, 0.64f, 1f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter5);
                return new FilterGroup(gpuFilterLinkedList);
            case 303:
                ToneLevelsFilter levelsFilter6 = new ToneLevelsFilter();
                levelsFilter6.setLevels(0f, 1.5f, 0.7921569f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter6);
                return new FilterGroup(gpuFilterLinkedList);
            case 304:
                ToneLevelsFilter levelsFilter7 = new ToneLevelsFilter();
                levelsFilter7.setLevels(0.06666667f, 1.0f, 0.7529412f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter7);
                return new FilterGroup(gpuFilterLinkedList);
            case 305:
                gpuFilterLinkedList.add(new AutoLevelsFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 306:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_backlit.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 307:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_cloudy.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 308:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_darken.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 309:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_flash.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 310:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_fluorescent.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 311:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_food.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 312:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_landscape.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 313:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_night.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 314:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_portrait.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 315:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_sandsnow.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 316:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_shade.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 317:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_sunset.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 318:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_theatre.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 319:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/SceneW/scene_w_fengjing.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 320:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/SceneW/scene_w_shiwu.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 321:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/SceneW/scene_w_yanhuo.jpg", LookupFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 322:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Suri.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 323:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Taylor.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 324:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Monroe.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 325:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Shirley.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 326:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Hepburn.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 327:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Lily.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 328:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Alsa.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 329:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Garbo.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 330:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Ingrid.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 331:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Miho.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 332:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Betty.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 333:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Sophia.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 334:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(new ExposureFilter(-0.5f));
                centerCoordinatePoint.x = 0.35f;
                centerCoordinatePoint.y = 0.35f;
                gpuFilterLinkedList.add(new SaturationVignetteFilter(centerCoordinatePoint,0.2f,-0.5f,0.4f,0.85f));
                gpuFilterLinkedList.add(new ContrastVignetteFilter(centerCoordinatePoint,0.7f,1.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(new ExposureVignetteFilter(centerCoordinatePoint, 0.18f, -0.45f, 0.2f, 0.75f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/name_acv/Vivien.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 335:
                Log.d("xxxxxxxxx ", "");
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/Kopan/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                return new FilterGroup(gpuFilterLinkedList);
            case 336:
                // The curve is applied at reduced intensity, and setIntensity is called before the
                // filter joins the group. Cases 337, 338, 340, 344, 345 and 351 follow the same
                // pattern with their own strengths.
                ImageFilter filterOption1 = FilterFactory.createCurveFilter(context,"filter/lomo/l1.acv");
                filterOption1.setIntensity(0.6f);

                gpuFilterLinkedList.add(filterOption1);
                // Every lomo recipe from 336 to 365 ends with a default EdgeVignetteFilter, so the
                // vignette is the last step handed to the group.
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 337:
                gpuFilterLinkedList.add(new PreFilter());

                ImageFilter filterOption2 = FilterFactory.createCurveFilter(context,"filter/lomo/l2.acv");
                filterOption2.setIntensity(0.6f);

                gpuFilterLinkedList.add(filterOption2);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 338:
                ImageFilter filterOption3 = FilterFactory.createCurveFilter(context,"filter/lomo/l3.acv");
                filterOption3.setIntensity(0.875f);

                gpuFilterLinkedList.add(filterOption3);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 339:
                gpuFilterLinkedList.add(new SaturationFilter(0.63f));

                LevelsFilter toneCurveFilter = new LevelsFilter();
                // With three arguments only the first three level values are given. The variants
                // elsewhere with five arguments also set the output range.
                toneCurveFilter.setLevels(0f,0.71f, 0.8901961f);
                gpuFilterLinkedList.add(toneCurveFilter);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l4.acv"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context,OverlayBlendFilter.class));
                gpuFilterLinkedList.add(new SepiaFilter(0.14f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 340:
                ImageFilter filterOption4 = FilterFactory.createCurveFilter(context,"filter/lomo/l5.acv");
                filterOption4.setIntensity(0.9f);

                gpuFilterLinkedList.add(filterOption4);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 341:
                gpuFilterLinkedList.add(new SaturationFilter(0.75f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l6.acv"));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 342:

                LevelsFilter toneCurveFilter1 = new LevelsFilter();
                toneCurveFilter1.setLevels(0.0f, 0.42f, 0.92156863f);
                toneCurveFilter1.setRedLevels(0.0f, 1.56f, 0.7019608f, 0.39215687f, 0.48235294f);
                gpuFilterLinkedList.add(toneCurveFilter1);

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 343:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l8.acv"));
                ColorBalanceFilter colorBalanceFilter1 = new ColorBalanceFilter();
                colorBalanceFilter1.setShadows(new float[] {
                        -0.1f, -0.135f, 0
                });
                // Luminosity preservation is turned off, so the shadow shift is allowed to change
                // brightness as well as hue.
                colorBalanceFilter1.setPreserveLuminosity(false);
                gpuFilterLinkedList.add(colorBalanceFilter1);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 344:
                ImageFilter filterOption5 = FilterFactory.createCurveFilter(context,"filter/lomo/l9.acv");
                filterOption5.setIntensity(0.6f);

                gpuFilterLinkedList.add(filterOption5);

                LevelsFilter toneCurveFilter2 = new LevelsFilter();
                toneCurveFilter2.setLevels(0.0f, 0.8f, 1.0f, 0.13333334f, 0.8627451f);

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 345:
                gpuFilterLinkedList.add(new SaturationFilter(0.85f));

                ImageFilter filterOption6 = FilterFactory.createCurveFilter(context,"filter/lomo/l10.acv");
                filterOption6.setIntensity(0.55f);

                gpuFilterLinkedList.add(filterOption6);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 346:
                // The three arrays are shadows, midtones and highlights in that order, matching
                // the order in which the shared arrays are passed elsewhere in this method.
                gpuFilterLinkedList.add(new ColorBalanceFilter(new float[]{
                        0, -0.05f, 0
                }, new float[]{
                        -0.12f, 0.09f, -0.03f
                }, new float[]{
                        0, -0.065f, 0.13f
                }));

                // The int is a packed colour handed to FilterFactory together with the blend
                // class. The same pattern appears in every createColorBlendFilter call below.
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,863504640, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l11.acv"));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 347:
                gpuFilterLinkedList.add(new SepiaFilter(0.6f));

                ColorBalanceFilter colorBalanceFilter2 = new ColorBalanceFilter();
                colorBalanceFilter2.setShadows(new float[] {
                        0f, 0f, 0.105f
                });
                colorBalanceFilter2.setMidtones(new float[] {
                        -0.23f, 0.01f, -0.16f
                });
                colorBalanceFilter2.setPreserveLuminosity(false);
                gpuFilterLinkedList.add(colorBalanceFilter2);

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -5456156, LinearBurnBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -16767389, LightenBlendFilter.class));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 348:
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-9652759, LinearBurnBlendFilter.class));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 349:
                gpuFilterLinkedList.add(new SaturationFilter(1.21f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l14.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-16185051, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(new ClarityFilter());
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 350:

                LevelsFilter toneCurveFilter3 = new LevelsFilter();
                toneCurveFilter3.setLevels(0.0f, 1.0f, 1.0f, 0.11372549f, 0.8745098f);
                gpuFilterLinkedList.add(toneCurveFilter3);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l15.acv"));

                toneCurveFilter3.setLevels(0.1764706f, 1.16f, 0.8784314f, 0.08627451f, 0.85882354f);
                gpuFilterLinkedList.add(toneCurveFilter3);

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 351:
                LevelsFilter toneCurveFilter4 = new LevelsFilter();
                toneCurveFilter4.setLevels(0.11764706f, 0.7f, 1.0f, 0.19215687f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter4);

                ImageFilter filterOption7 = FilterFactory.createCurveFilter(context,"filter/lomo/l16.acv");
                filterOption7.setIntensity(0.6f);

                gpuFilterLinkedList.add(filterOption7);
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l16.acv"));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 352:
                gpuFilterLinkedList.add(new ColorBalanceFilter(new float[]{
                        -0.21f, -0.04f, 0.365f
                }, new float[]{
                        -0.115f, 0.065f, 0.15f
                }, new float[]{
                        0.21f, -0.01f, -0.335f
                }));

                LevelsFilter toneCurveFilter5 = new LevelsFilter();
                toneCurveFilter5.setLevels(0.03529412f, 1.74f, 0.80784315f, 0.09803922f, 0.8980392f);
                gpuFilterLinkedList.add(toneCurveFilter5);

                gpuFilterLinkedList.add(new SepiaFilter(0.6f));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 353:
                LevelsFilter toneCurveFilter6 = new LevelsFilter();
                toneCurveFilter6.setLevels(0.0f, 0.6f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter6);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l18.acv"));
                gpuFilterLinkedList.add(new HueFilter());
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 354:
                gpuFilterLinkedList.add(new BrightnessFilter(-0.25f));
                gpuFilterLinkedList.add(new ContrastFilter(2.0f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l19.acv"));
                // The trailing false turns luminosity preservation off for this colour balance.
                gpuFilterLinkedList.add(new ColorBalanceFilter(new float[]{
                        0, -0.025f, 0.12f
                }, new float[]{
                        0f, 0f, 0.31f
                }, new float[]{
                        0, -0.015f, -0.065f
                }, false));

                // Two brightness and contrast pairs come after the curve. They are added
                // separately, so the adjustments are applied one after another rather than merged
                // into one.
                gpuFilterLinkedList.add(new BrightnessFilter(0.27f));
                gpuFilterLinkedList.add(new ContrastFilter(0.76f));

                gpuFilterLinkedList.add(new BrightnessFilter(0.03f));
                gpuFilterLinkedList.add(new ContrastFilter(1.11f));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 355:
                gpuFilterLinkedList.add(new ContrastFilter(1.25f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/lomo/l20.acv"));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 356:
                ColorBalanceFilter colorBalanceFilter3 = new ColorBalanceFilter();
                colorBalanceFilter3.setMidtones(new float[] {
                        -0.125f, 0.0f, 0.135f
                });
                colorBalanceFilter3.setPreserveLuminosity(false);
                gpuFilterLinkedList.add(colorBalanceFilter3);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 357:
                ColorBalanceFilter midtoningFilter = new ColorBalanceFilter();
                midtoningFilter.setMidtones(new float[] {
                        0.195f, 0.0f, -0.37f
                });
                gpuFilterLinkedList.add(midtoningFilter);
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-2613, MultiplyBlendFilter.class));

                ColorBalanceFilter midtoningFilter2 = new ColorBalanceFilter();
                midtoningFilter2.setMidtones(new float[] {
                        0.315f, 0.0f, 0f
                });
                gpuFilterLinkedList.add(midtoningFilter2);

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 358:

                ColorBalanceFilter midtoningFilter3 = new ColorBalanceFilter();
                midtoningFilter3.setMidtones(new float[] {
                        0.415f, 0.0f, 0f
                });
                gpuFilterLinkedList.add(midtoningFilter3);
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -2613, MultiplyBlendFilter.class));
                ColorBalanceFilter midtoningFilter4 = new ColorBalanceFilter();
                midtoningFilter4.setMidtones(new float[] {
                        -0.24f, 0.0f, 0.11f
                });
                gpuFilterLinkedList.add(midtoningFilter4);

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 359:
                // The shared arrays are filled per step. A later step sets every entry it needs
                // again, so values from the previous step never carry over unintentionally.
                midtones[0] = -0.315f;
                midtones[1] = -0.085f;
                midtones[2] = 0.230f;
                highlights[2] = -0.5f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                LevelsFilter toneCurveFilter7 = new LevelsFilter();
                toneCurveFilter7.setLevels(0f, 1.23f, 0.7647059f);
                gpuFilterLinkedList.add(toneCurveFilter7);

                // Highlights are reset to zero here so that the -0.5 blue highlight set for the
                // first balance step applies only to that step.
                midtones[0] = 0.125f;
                midtones[1] = 0f;
                midtones[2] = 0.185f;
                highlights[0] = 0f;
                highlights[1] = 0f;
                highlights[2] = 0f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));
                midtones[0] = -0.190f;
                midtones[1] = 0f;
                midtones[2] = 0.220f;
                highlights[0] = 0f;
                highlights[1] = 0f;
                highlights[2] = 0f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));


                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -2104, MultiplyBlendFilter.class));

                midtones[0] = -0.305f;
                midtones[1] = -0.095f;
                midtones[2] = -0.105f;
                highlights[0] = 0f;
                highlights[1] = 0f;
                highlights[2] = 0f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 360:
                // Only three entries are set. The rest are still zero because the arrays are
                // allocated fresh for each call.
                midtones[2] = -0.195f;
                highlights[1] = 0.145f;
                shadow[2] = 0.330f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));

                midtones[0] = -0.450f;
                midtones[1] = -0.320f;
                midtones[2] = -0.450f;
                highlights[0] = -0.085f;
                highlights[1] = 0.000f;
                // The blue shadow is set back to zero, so the 0.330 shift applies only to the
                // first colour balance.
                shadow[2] = 0.000f;

                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 361:
                midtones[1] = -0.290f;
                midtones[2] = -0.145f;
                highlights[2] = 0.175f;
                shadow[0] = -0.490f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, shadow));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -2063609232, MultiplyBlendFilter.class));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 362:
                midtones[2] = -0.125f;
                highlights[2] = 0.13f;
                shadow[0] = -0.49f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                // These entries are zeroed before the second balance so that it receives only the
                // blue shadow shift.
                midtones[2] = 0f;
                highlights[2] = 0f;
                shadow[0] = 0f;
                shadow[2] = 0.34f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -9559, MultiplyBlendFilter.class));
                gpuFilterLinkedList.add(new SepiaFilter(0.55f));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 363:
                gpuFilterLinkedList.add(new SaturationFilter(0f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l28.acv"));

                // Every entry is written, including the negative zeros, so nothing depends on what
                // earlier steps in this case left behind.
                midtones[0] = -0.055f;
                midtones[1] = -0f;
                midtones[2] = 0.080f;
                shadow[0] = 0.145f;
                shadow[1] = -0f;
                shadow[2] = 0.085f;
                highlights[0] = -0f;
                highlights[1] = -0f;
                highlights[2] = -0f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));


                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -19456, MultiplyBlendFilter.class));

                gpuFilterLinkedList.add(new SepiaFilter(0.09f));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 364:
                midtones[0] = 0.315f;
                midtones[1] = 0.300f;
                midtones[2] = 0.345f;
                shadow[0] = 0.055f;
                shadow[1] = -0.245f;
                shadow[2] = -0.270f;
                highlights[0] = 0f;
                highlights[1] = 0.120f;
                highlights[2] = 0.260f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(new SolidColorFilter(-3417159));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,  -3417159, MultiplyBlendFilter.class));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 365:
                midtones[0] = 0.230f;
                midtones[1] = -0.145f;
                midtones[2] = 0.030f;
                highlights[0] = -0.250f;
                highlights[1] = 0.050f;
                highlights[2] = -0.150f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -16763238, ExclusionBlendFilter.class));

                gpuFilterLinkedList.add(new SepiaFilter(0.51f));

                midtones[0] = 0.000f;
                midtones[1] = -0.170f;
                midtones[2] = -0.010f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 366:
                // Cases 366 to 377 put an edge vignette at 0.95 before the curve. Case 377 also
                // passes a second argument of 0.5.
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_1.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 367:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 368:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_3.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 369:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_4.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 370:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_5.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 371:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_6.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 372:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_7.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 373:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_8.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 374:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_9.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 375:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_10.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 376:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_11.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 377:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f, 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_12.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 378:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_1.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 379:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 380:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_3.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 381:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_4.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 382:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_5.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 383:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_6.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 384:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_7.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 385:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_8.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 386:
                // Cases 386 to 397 lower saturation to 0.7 before each curve. Cases 408 to 413 use
                // 0.6 and cases 427 to 431 use 0.57.
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_1.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 387:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 388:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_3.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 389:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_4.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 390:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_5.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 391:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_6.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 392:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_7.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 393:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_8.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 394:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_9.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 395:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_10.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 396:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_11.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 397:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_12.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 398:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_1.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 399:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 400:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_3.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 401:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_4.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 402:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_5.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 403:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_6.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 404:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_7.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 405:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_8.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 406:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_9.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 407:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_10.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 408:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_1.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 409:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 410:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_3.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 411:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_4.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 412:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_5.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 413:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_6.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 414:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_1.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 415:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 416:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_3.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 417:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_4.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 418:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_5.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 419:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_6.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 420:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_7.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 421:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_8.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 422:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_9.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 423:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_10.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 424:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_11.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 425:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_12.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 426:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_13.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 427:
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_1.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 428:
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 429:
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_3.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 430:
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_4.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 431:
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_5.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 432:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                // The second argument appears alongside the temperature in cases 432 to 438. In
                // those cases it takes the values 0, 40 and 90.
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4850f,40f));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.8f));
                return new FilterGroup(gpuFilterLinkedList);
            case 433:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4490f,0f));
                // The saturation here is mapped through FilterValueMapper from a slider-style
                // integer rather than given as a direct multiplier.
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(42)));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.4f));
                return new FilterGroup(gpuFilterLinkedList);
            case 434:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4850f,40f));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.4f));
                return new FilterGroup(gpuFilterLinkedList);
            case 435:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(7900f,0f));
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(34)));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.4f));
                return new FilterGroup(gpuFilterLinkedList);

            case 436:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(36)));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.2f));
                return new FilterGroup(gpuFilterLinkedList);
            case 437:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(25)));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6300f, 0f));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.4f));
                return new FilterGroup(gpuFilterLinkedList);
            case 438:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(40)));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4300f, 90f));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.64f));
                return new FilterGroup(gpuFilterLinkedList);
            case 439:
                return new SummerLightFilter();
            case 440:
                return new SummerWarmFilter();
            case 441:
                return new SummerFreshFilter();
            case 442:
                gpuFilterLinkedList.add(new BrightnessFilter(0.04f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/season/summer/classic_1.acv"));

                gpuFilterLinkedList.add(new BrightnessFilter(0.13f));
                LevelsFilter toneCurveFilter11 = new LevelsFilter();
                // Per-channel levels only. No overall setLevels call is made for this filter.
                toneCurveFilter11.setRedLevels(0.0f, 0.94f, 1.0f);
                toneCurveFilter11.setGreenLevels(0.0f, 0.96f, 1.0f);
                toneCurveFilter11.setBlueLevels(0.05490196f, 0.89f, 0.96862745f);
                gpuFilterLinkedList.add(toneCurveFilter11);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/season/summer/classic_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 443:
                return new AutumnLeafFilter();
            case 444:
                return new AutumnWarmFilter();
            case 445:
                LevelsFilter toneCurveFilterSeasonList = new LevelsFilter();
                toneCurveFilterSeasonList.setLevels(0.078431375f, 1.0f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilterSeasonList);

                gpuFilterLinkedList.add(new ExposureFilter(0.355f));
                gpuFilterLinkedList.add(new SaturationFilter(1.1f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/season/autumn/dawood_hamada.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 446:
                return new AutumnFadeFilter();
            case 447:
                return new AutumnSoftFilter();
            case 448:
                gpuFilterLinkedList.add(new SaturationFilter(1.3f));
                LevelsFilter toneCurveFilterWinter = new LevelsFilter();
                toneCurveFilterWinter.setLevels(0.09019608f, 1.16f, 0.88235295f, 0.07058824f, 0.9607843f);
                gpuFilterLinkedList.add(toneCurveFilterWinter);
                // The curve is loaded into IcedFilter instead of the default curve filter class.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/season/winter/iced.acv", IcedFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 449:
                return new WinterFilter();
            case 450:
                return FilterFactory.createCurveFilter(context, "filter/season/winter/soft_brown.acv", SoftBrownFilter.class);
            case 451:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/premium_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/premium_2.acv"));
                gpuFilterLinkedList.add(new PremiumFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 452:
                return new ToneAdjustFilter(-1.0f);

            case 453:

                LevelsFilter toneCurveFilter88 = new LevelsFilter();
                toneCurveFilter88.setLevels(0f,1.23f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter88);

                LevelsFilter toneCurveFilter99 = new LevelsFilter();
                toneCurveFilter99.setRedLevels(0f, 1.10f, 1f, 0f, 0.827451f);
                toneCurveFilter99.setGreenLevels(0.0f, 1.0f, 0.98039216f);
                toneCurveFilter99.setBlueLevels(0.0f, 1.0f, 0.85490197f);
                gpuFilterLinkedList.add(toneCurveFilter99);
                return new FilterGroup(gpuFilterLinkedList);

            case 454:

                LevelsFilter toneCurveFilter77 = new LevelsFilter();
                toneCurveFilter77.setLevels(0f,0.81f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter77);
                LevelsFilter toneCurveFilter87 = new LevelsFilter();
                toneCurveFilter87.setRedLevels(0f, 1f, 1f, 0.11764706f, 1.0f);
                toneCurveFilter87.setGreenLevels(0.0f, 1.0f, 1f, 0f, 0.95686275f);
                toneCurveFilter87.setBlueLevels(0.0f, 1.11f, 1f, 0.078431375f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter87);

                return new FilterGroup(gpuFilterLinkedList);

            case 455:

                LevelsFilter toneCurveFilter75 = new LevelsFilter();
                toneCurveFilter75.setLevels(0.09803922f,1.29f, 1f, 0.25490198f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter75);
                LevelsFilter toneCurveFilter85 = new LevelsFilter();
                toneCurveFilter85.setRedLevels(0.17254902f, 1.10f, 0.95686275f);
                toneCurveFilter85.setGreenLevels(0.0f, 1.14f, 1f, 0.023529412f, 1.0f);
                toneCurveFilter85.setBlueLevels(0.0f, 1.0f, 1f, 0.06666667f, 0.9372549f);
                gpuFilterLinkedList.add(toneCurveFilter85);
                gpuFilterLinkedList.add(new SepiaFilter(0.65f));

                return new FilterGroup(gpuFilterLinkedList);
            case 456:
                LevelsFilter toneCurveFilter89 = new LevelsFilter();
                toneCurveFilter89.setLevels(0.07450981f,1.24f, 1f, 0.1882353f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter89);

                LevelsFilter toneCurveFilter90 = new LevelsFilter();
                toneCurveFilter90.setRedLevels(0.11372549f, 1.08f, 0.99215686f, 0.2901961f, 0.98039216f);
                toneCurveFilter90.setBlueLevels(0.10980392f, 1.07f, 1f, 0.2901961f, 0.93333334f);
                gpuFilterLinkedList.add(toneCurveFilter90);

                return new FilterGroup(gpuFilterLinkedList);
            case 457:
                LevelsFilter toneCurveFilter100 = new LevelsFilter();
                toneCurveFilter100.setRedLevels(0f, 1.0f, 1.0f, 0.10980392f, 1.0f);
                toneCurveFilter100.setGreenLevels(0.0f, 1.0f, 1.0f, 0.0f, 0.95686275f);
                toneCurveFilter100.setBlueLevels(0.0f, 1.0f, 1.0f, 0.078431375f, 1.0f);
                return toneCurveFilter100;
            case 458:
                LevelsFilter toneCurveFilter101 = new LevelsFilter();
                toneCurveFilter101.setBlueLevels(0.0f, 1.3f, 1.0f);
                return toneCurveFilter101;
            case 459:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/primuem_1.acv"));
                // Blend colours are packed ARGB ints passed straight to FilterFactory.
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,142677526, LinearBurnBlendFilter.class));

                // Every entry of all three arrays is assigned before the colour balance is built.
                midtones[0] = -0.06f;
                midtones[1] = -0.03f;
                midtones[2] = 0.115f;
                shadow[0] = 0f;
                shadow[1] = -0.06f;
                shadow[2] = -0.06f;
                highlights[0] = -0.06f;
                highlights[1] = 0f;
                highlights[2] = 0.025f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 993300109, ScreenBlendFilter.class));
                LevelsFilter toneCurveFilter102 = new LevelsFilter();
                toneCurveFilter102.setLevels(0.08235294f, 0.77f, 1.0f, 0.12941177f, 1.0f);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/primuem_2.acv"));
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.05f));

                return new FilterGroup(gpuFilterLinkedList);
            case 460:
                return FilterFactory.createCurveFilter(context, "filter/sweet/romance.acv", RomanceFilter.class);
            case 461:
                return FilterFactory.createCurveFilter(context, "filter/sweet/rusty_tint.acv", RustyTintFilter.class);
            case 462:
                return new SweetFilter();
            case 463:
                LevelsFilter toneCurveFilter103 = new LevelsFilter();
                toneCurveFilter103.setLevels(0.0f, 1.5f, 1.0f, 0.078431375f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter103);
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/sweet.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 464:
                return FilterFactory.createCurveFilter(context, "filter/sweet/sweet_fall_embrace.acv");
            case 465:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/wake_up_1.acv"));

                LevelsFilter toneCurveFilter104 = new LevelsFilter();
                toneCurveFilter104.setLevels(0.050980393f, 1.13f, 1.0f, 0.13725491f, 0.9529412f);
                gpuFilterLinkedList.add(toneCurveFilter104);

                toneCurveFilter104.setLevels(0.0f, 1.0f, 1.0f, 0.0f, 1.0f);
                toneCurveFilter104.setBlueLevels(0.0f, 1.0f, 1.0f, 0.20784314f, 0.89411765f);
                gpuFilterLinkedList.add(toneCurveFilter104);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fresh/wake_up_2.acv"));

                toneCurveFilter104.setBlueLevels(0.0f, 1.0f, 1.0f, 0.0f, 1.0f);
                toneCurveFilter104.setGreenLevels(0.0f, 1.11f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter104);

                return new FilterGroup(gpuFilterLinkedList);
            case 466:
                return FilterFactory.createColorBlendFilter(context,-65794, LinearBurnBlendFilter.class);

            case 467:
                return FilterFactory.createCurveFilter(context, "filter/fade/beautifully.acv", BeautifullyFilter.class);
            case 468:
                return new FadeFilter();
            case 469:
                LevelsFilter toneCurveFilter84 = new LevelsFilter();
                toneCurveFilter84.setLevels(0.039215688f, 1.0f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter84);

                gpuFilterLinkedList.add(new ContrastFilter(0.80f));
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.25f));
                gpuFilterLinkedList.add(new SaturationFilter(0.45f));
                gpuFilterLinkedList.add(new ExposureFilter(0.06f));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 450746289, LinearBurnBlendFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 470:
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-620159955, ExclusionBlendFilter.class));
                LevelsFilter toneCurveFilter86 = new LevelsFilter();
                toneCurveFilter86.setRedLevels(0f, 1.03f, 0.99607843f);
                toneCurveFilter86.setBlueLevels(0f, 0.97f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter86);

                return new FilterGroup(gpuFilterLinkedList);
            case 471:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fade/everyday.acv"));

                LevelsFilter toneCurveFilter78 = new LevelsFilter();
                toneCurveFilter78.setLevels(0.039215688f, 1.1f, 0.9607843f);
                gpuFilterLinkedList.add(toneCurveFilter78);
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.12f));

                gpuFilterLinkedList.add(new SaturationFilter(0.88f));
                gpuFilterLinkedList.add(new ContrastFilter(0.96f));
                gpuFilterLinkedList.add(new ExposureFilter(0.03f));
                return new FilterGroup(gpuFilterLinkedList);
            case 472:
                gpuFilterLinkedList.add(new BrightnessFilter(0.07f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fade/lime.acv"));

                gpuFilterLinkedList.add(new BrightnessFilter(0.07f));
                return new FilterGroup(gpuFilterLinkedList);
            case 473:
                gpuFilterLinkedList.add(new ContrastFilter(1.34f));
                gpuFilterLinkedList.add(new SaturationFilter(0.81f));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 704643071, ChromaKeyBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 451103820, ScreenBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,447183225, LightenBlendFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 475:
                gpuFilterLinkedList.add(new SaturationFilter(0.55f));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,862786269, AddBlendFilter.class));

                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fade/retro.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 476:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fade/white_wash.acv"));
                gpuFilterLinkedList.add(new ToneAdjustFilter(-0.3f));
                return new FilterGroup(gpuFilterLinkedList);
            case 477:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/ps.acv"));
                gpuFilterLinkedList.add(new HueFilter(12f));
                gpuFilterLinkedList.add(new SaturationFilter(0.83f));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 301989888, ChromaKeyBlendFilter.class));
                LevelsFilter toneCurveFilter105 = new LevelsFilter();
                toneCurveFilter105.setLevels(0.12941177f, 1.0f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter105);

                gpuFilterLinkedList.add(new ContrastFilter(1.08f));
                return new FilterGroup(gpuFilterLinkedList);

            case 478:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/a_vol_1_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/a_vol_1_2.acv"));
                gpuFilterLinkedList.add(new HueFilter(1f));
                gpuFilterLinkedList.add(new SaturationFilter(0.52f));
                return new FilterGroup(gpuFilterLinkedList);
            case 479:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/a_vol_2_1.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 480:
                return FilterFactory.createCurveFilter(context, "filter/retro/a_vol_3_1.acv");
            case 481:
                return FilterFactory.createCurveFilter(context, "filter/retro/a_vol_4_1.acv");
            case 482:
                return FilterFactory.createCurveFilter(context, "filter/retro/a_vol_12_1.acv");
            case 483:
                gpuFilterLinkedList.add(new SaturationFilter(0.75f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/a_vol_20_1.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 484:
                return FilterFactory.createCurveFilter(context, "filter/retro/a_vol_22_1.acv");
            case 485:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/ambitious_1.acv"));
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.39f));
                gpuFilterLinkedList.add(new SaturationFilter(0.9f));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,452954624, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/ambitious_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 486:
                // The float argument is a mix strength of 0.5 for this curve. The middle curve is
                // added at full strength.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/brisk_1.acv", 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/brisk_2.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/brisk_3.acv", 0.5f));
                return new FilterGroup(gpuFilterLinkedList);
            case 487:
                return FilterFactory.createCurveFilter(context, "filter/retro/c_vol_2_1.acv");
            case 488:
                return FilterFactory.createCurveFilter(context, "filter/retro/c_vol_8_1.acv", RetroVolumeFilter.class);
            case 489:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/c_vol_13_1.acv"));
                midtones[0] = 0.100f;
                midtones[1] = -0.215f;
                midtones[2] = -0.260f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));
                gpuFilterLinkedList.add(new SaturationFilter(0.85f));
                return new FilterGroup(gpuFilterLinkedList);
            case 490:
                return FilterFactory.createCurveFilter(context, "filter/retro/chestnut_brown_1.acv", ChestnutBrownFilter.class);
            case 491:
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,1506150620, SaturationBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/cp_24.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 452393048, ExclusionBlendFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 492:
                return FilterFactory.createCurveFilter(context, "filter/retro/delicate_brown.acv", DelicateBrownFilter.class);
            case 493:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/flash_back_1.acv", 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/flash_back_2.acv"));
                // The last curve is built as a CurveMixFilter at 0.5. Cases 499 and 511 use the
                // same three-step layout.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/flash_back_3.acv", 0.5f, CurveMixFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 494:
                return FilterFactory.createCurveFilter(context, "filter/retro/premium_1.acv", RetroPremiumFilter.class);
            case 495:
                gpuFilterLinkedList.add(new SaturationFilter(0.8f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/retro/3.acv"));

                LevelsFilter toneCurveFilter97 = new LevelsFilter();
                toneCurveFilter97.setLevels(0f, 1f, 1f, 0.05882353f, 0.93333334f);
                gpuFilterLinkedList.add(toneCurveFilter97);

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 1303359540, HardLightBlendFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 496:
                return new RetroFilter();
            case 497:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/royal_1.acv"));
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.30f));
                return new FilterGroup(gpuFilterLinkedList);
            case 498:
                gpuFilterLinkedList.add(new PreFilter());

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-15526634, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-1558043296, ExclusionBlendFilter.class));

                // The green shadow and all midtone and highlight entries are written as zeros, so
                // the balance only shifts red and blue in the shadows.
                shadow[0] = 0.055f;
                shadow[1] = 0f;
                shadow[2] = 0.055f;
                midtones[0] = 0f;
                midtones[1] = 0f;
                midtones[2] = 0f;
                highlights[0] = 0f;
                highlights[1] = 0f;
                highlights[2] = 0f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/night_fate.acv"));


                return new FilterGroup(gpuFilterLinkedList);
            case 499:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/spirited_1.acv", 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/retro/spirited_2.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/spirited_3.acv", 0.5f, CurveMixFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 500:
                return new VintageRetroFilter();
            case 501:
                return FilterFactory.createCurveFilter(context, "filter/Film/16.acv");
            case 502:
                LevelsFilter toneCurveFilter93 = new LevelsFilter();
                toneCurveFilter93.setRedLevels(0.003921569f, 1f, 1f);
                toneCurveFilter93.setGreenLevels(0.003921569f, 1f, 1f);
                toneCurveFilter93.setBlueLevels(0.003921569f, 1f, 0.99607843f);
                gpuFilterLinkedList.add(toneCurveFilter93);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/3.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 503:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/b_vol_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-8938919, LinearBurnBlendFilter.class));

                // All nine entries are assigned because this case does not rely on the fresh-array
                // zeros for any of them.
                midtones[0] = -0.105f;
                midtones[1] = -0.145f;
                midtones[2] = 0.205f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = -0.065f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));


                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-2020108894, MultiplyBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/b_vol_2.acv"));


                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,1208420126, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.08f));

                gpuFilterLinkedList.add(new FilmVolumeFilter());
                return new FilterGroup(gpuFilterLinkedList);
            case 504:
                return FilterFactory.createCurveFilter(context, "filter/Film/carina.acv", CarinaFilter.class);
            case 505:
                return FilterFactory.createCurveFilter(context, "filter/Film/classic_blue.acv", ClassicBlueFilter.class);
            case 506:
                return FilterFactory.createCurveFilter(context, "filter/Film/cool_breeze.acv", CoolBreezeFilter.class);
            case 507:
                return FilterFactory.createCurveFilter(context, "filter/Film/cooler.acv", CoolerFilter.class);
            case 508:
                return FilterFactory.createCurveFilter(context, "filter/Film/cp_12.acv", FilmPresetFilter.class);
            case 509:
                // The first curve uses the FreeSpiritFilter class. The later curves use the
                // default class.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/free_spirit_1.acv", FreeSpiritFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/free_spirit_2.acv"));

                midtones[0] = -0.035f;
                midtones[1] = 0.000f;
                midtones[2] = 0.020f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.015f;
                highlights[1] = 0.000f;
                highlights[2] = -0.085f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/free_spirit_3.acv"));

                return new FilterGroup(gpuFilterLinkedList);
            case 510:
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 436247807, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 872403601, DarkenBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/grey_light.acv"));

                midtones[0] = 0.035f;
                midtones[1] = -0.050f;
                midtones[2] = -0.080f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-1027423550, OverlayBlendFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 511:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/lust_1.acv", 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/lust_2.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/lust_3.acv", 0.5f, CurveMixFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 514:
                return new FilmFilter();
            case 515:
                return FilterFactory.createCurveFilter(context, "filter/Film/premium_6.acv");
            case 516:
                LevelsFilter toneCurveFilter96 = new LevelsFilter();
                toneCurveFilter96.setRedLevels(0.0f, 1.0f, 1.0f, 0.22745098f, 0.91764706f);
                toneCurveFilter96.setGreenLevels(0.0f, 1.0f, 1.0f, 0.03137255f, 0.9019608f);
                toneCurveFilter96.setBlueLevels(0.0f, 1.0f, 1.0f, 0.31764707f, 0.7490196f);
                gpuFilterLinkedList.add(toneCurveFilter96);

                midtones[0] = 0.000f;
                midtones[1] = 0.025f;
                midtones[2] = 0.000f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));
                return new FilterGroup(gpuFilterLinkedList);
            case 517:
                return new FilmToneFilter();
            case 519:
                gpuFilterLinkedList.add(new RendezvousFilter());

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/rendezvous_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/rendezvous_2.acv"));

                midtones[0] = -0.045f;
                midtones[1] = 0.005f;
                midtones[2] = 0.000f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = -0.060f;
                highlights[1] = 0.035f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                // The last curve is applied at half strength.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/rendezvous_3.acv", 0.5f));
                return new FilterGroup(gpuFilterLinkedList);
            case 520:
                return FilterFactory.createCurveFilter(context, "filter/Film/18.acv", FilmCurveFilter.class);
            case 521:
                gpuFilterLinkedList.add(new SaturationFilter(0.45f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/night_fate_2.acv"));

                // The values are written out in full before each balance step. Case 522 uses the
                // arrays three times in a row and rewrites them each time.
                midtones[0] = 0.150f;
                midtones[1] = 0.000f;
                midtones[2] = -0.250f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));
                return new FilterGroup(gpuFilterLinkedList);
            case 522:
                midtones[0] = -0.235f;
                midtones[1] = 0.000f;
                midtones[2] = 0.000f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                // Only this first balance turns off luminosity preservation. The later ones in
                // this case use the three-argument form.
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));

                gpuFilterLinkedList.add(new SaturationFilter(0.55f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/night_fate_6_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-15855326, DifferenceBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-2059065023, ExclusionBlendFilter.class));

                midtones[0] = 0.200f;
                midtones[1] = 0.000f;
                midtones[2] = 0.030f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/night_fate_6_2.acv"));

                midtones[0] = -0.105f;
                midtones[1] = 0.000f;
                midtones[2] = 0.110f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));
                return new FilterGroup(gpuFilterLinkedList);
            case 523:
                gpuFilterLinkedList.add(new SaturationFilter(1.30f));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,1505957186, LightenBlendFilter.class));

                midtones[0] = -0.185f;
                midtones[1] = 0.000f;
                midtones[2] = 0.220f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(new NightFateFilter());


                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/night_fate_3_1.acv"));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,536857607, ChromaKeyBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/night_fate_3_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 524:
                midtones[0] = 0.045f;
                midtones[1] = -0.085f;
                midtones[2] = -0.115f;
                shadow[0] = -0.035f;
                shadow[1] = -0.030f;
                shadow[2] = -0.005f;
                highlights[0] = -0.035f;
                highlights[1] = -0.055f;
                highlights[2] = -0.155f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/toning_evolution.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 525:
                midtones[0] = -0.015f;
                midtones[1] = 0.130f;
                midtones[2] = -0.045f;
                shadow[0] = 0.020f;
                shadow[1] = -0.005f;
                shadow[2] = 0.050f;
                highlights[0] = -0.115f;
                highlights[1] = 0.070f;
                highlights[2] = 0.045f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/toning_hazard.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 526:
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-37888, ColorBlendFilter.class));

                LevelsFilter toneCurveFilter79 = new LevelsFilter();
                toneCurveFilter79.setLevels(0.043137256f, 1.0f, 1.0f, 0.039215688f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter79);
                toneCurveFilter79.setRedLevels(0.039215688f, 1.0f, 1.0f, 0.08627451f, 0.9607843f);
                toneCurveFilter79.setGreenLevels(0.0f, 1.0f, 1.0f, 0.0f, 1.0f);
                toneCurveFilter79.setBlueLevels(0.0f, 1.0f, 1.0f, 0.015686275f, 0.96862745f);
                gpuFilterLinkedList.add(toneCurveFilter79);

                midtones[0] = -0.070f;
                midtones[1] = -0.015f;
                midtones[2] = 0.000f;
                shadow[0] = -0.040f;
                shadow[1] = -0.015f;
                shadow[2] = 0.000f;
                highlights[0] = -0.040f;
                highlights[1] = 0.005f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));
                return new FilterGroup(gpuFilterLinkedList);
            case 527:
                midtones[0] = -0.185f;
                midtones[1] = 0.040f;
                midtones[2] = 0.015f;
                shadow[0] = -0.045f;
                shadow[1] = -0.070f;
                shadow[2] = 0.010f;
                highlights[0] = 0.000f;
                highlights[1] = 0.025f;
                highlights[2] = -0.095f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/toning_urban_criminal.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 528:

                LevelsFilter toneCurveFilter49 = new LevelsFilter();
                toneCurveFilter49.setLevels(0.05882353f,1.27f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter49);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/vintage_made_simple_1.acv"));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/vintage_made_simple_2.acv"));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 449676912, ChromaKeyBlendFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 529:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/warm_tones.acv"));

                LevelsFilter toneCurveFilter66 = new LevelsFilter();
                toneCurveFilter66.setRedLevels(0f, 1.14f, 1.0f);
                toneCurveFilter66.setGreenLevels(0.0f, 1.1f, 1.0f);
                toneCurveFilter66.setBlueLevels(0.0f, 0.84f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter66);
                gpuFilterLinkedList.add(new BrightnessFilter(0.04f));


                midtones[0] = 0.05f;
                midtones[1] = 0.01f;
                midtones[2] = -0.01f;
                shadow[0] = -0.015f;
                shadow[1] = 0.01f;
                shadow[2] = -0.03f;
                highlights[0] = 0.04f;
                highlights[1] = -0.01f;
                highlights[2] = -0.050f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));
                return new FilterGroup(gpuFilterLinkedList);
            case 530:
                return new FoodFilter();
            case 531:
                LevelsFilter toneCurveFilterOne = new LevelsFilter();
                toneCurveFilterOne.setLevels(0.019607844f, 1.18f, 0.9882353f);
                // Returned as a bare LevelsFilter instead of a FilterGroup, so callers get this
                // type directly.
                return toneCurveFilterOne;
            case 532:
                return new FoodWarmFilter();
            case 533:
                LevelsFilter toneCurveFilterthree = new LevelsFilter();
                toneCurveFilterthree.setLevels(0.11764706f, 1.28f, 0.9254902f);
                return toneCurveFilterthree;
            case 534:
                return new SaturationFilter(1.3f);
            case 535:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/food/first_class_1.acv"));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,450154641, ScreenBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,452971520, MultiplyBlendFilter.class));

                // Only the blue midtone is non-zero. Every other entry is written explicitly as
                // zero.
                midtones[0] = 0.0f;
                midtones[1] = 0.0f;
                midtones[2] = 0.095f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/food/first_class_2.acv"));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 1110847565, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(new BrightnessFilter(0.05f));
                gpuFilterLinkedList.add(new ContrastFilter(1.08f));
                return new FilterGroup(gpuFilterLinkedList);
            case 536:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/food/gemma_1.acv"));

                gpuFilterLinkedList.add(new SaturationFilter(1.22f));

                midtones[0] = -0.085f;
                midtones[1] = -0.010f;
                midtones[2] = 0.080f;
                shadow[0] = -0.120f;
                shadow[1] = 0.045f;
                shadow[2] = 0.105f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = -0.060f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -3170897, LinearBurnBlendFilter.class));
                gpuFilterLinkedList.add(new ExposureFilter(-0.060f));


                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/food/gemma_2.acv"));
                return new FilterGroup(gpuFilterLinkedList);
            case 537:
                return new FoodFreshFilter();
            case 538:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/food/luciana_1.acv"));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 444612473, DifferenceBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/food/luciana_2.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 729739007, LinearBurnBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,906761779, ScreenBlendFilter.class));
                return new FilterGroup(gpuFilterLinkedList);
            case 539:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/food/orton.acv"));
                gpuFilterLinkedList.add(new BrightnessFilter(0.12f));

                LevelsFilter toneCurveFilter1011 = new LevelsFilter();
                toneCurveFilter1011.setRedLevels(0.078431375f, 0.91f, 0.94509804f);
                toneCurveFilter1011.setBlueLevels(0.0f, 0.94f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter1011);
                return new FilterGroup(gpuFilterLinkedList);
            case 540:
                gpuFilterLinkedList.add(new BrightnessFilter(0.04f));
                gpuFilterLinkedList.add(new ContrastFilter(1.41f));
                gpuFilterLinkedList.add(new SaturationFilter(1.3f));
                return new FilterGroup(gpuFilterLinkedList);
            case 541:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/food/restore_color.acv"));

                LevelsFilter toneCurveFilter913 = new LevelsFilter();
                toneCurveFilter913.setLevels(0f, 1.1f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter913);

                gpuFilterLinkedList.add(new SaturationFilter(1.3f));
                return new FilterGroup(gpuFilterLinkedList);
            default:
                break;
        }
        // Reached for any case number without a branch here, including values missing from the
        // ordinal table.
        throw new IllegalStateException("No filter of that type!");
    }
}
