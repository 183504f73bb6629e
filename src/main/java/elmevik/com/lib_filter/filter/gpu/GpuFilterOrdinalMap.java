/*
 * Turns a FilterType into a ready-to-use ImageFilter in two steps. First, getOrdinalMap converts
 * the constant's ordinal into an integer id. Then createFilterForType switches on that id to build
 * the recipe for it. Many recipes add several steps to a LinkedList and wrap them in an
 * ImageFilterGroup. Others return one filter, made directly or through FilterFactory from an asset
 * path such as an .acv curve, a .dat file or a lookup image. The id table is static state that is
 * built on first use and shared by every later call, and an id that reaches no case ends in an
 * IllegalStateException.
 */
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
import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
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
 *
 * Maps each FilterType constant to an integer filter id, built once and cached. The table is
 * indexed by ordinal, so reordering or inserting FilterType constants changes which slot each id
 * lands in. The table is rebuilt from names on its next construction, so it stays correct as long
 * as the names still exist.
 */
public class GpuFilterOrdinalMap {
    /**
     * The table stores ID_103, ID_104, ID_105, ID_124 and ID_153 for SIERRA, TOASTER, BRANNAN,
     * CLARENDON and DAT_HDR. The switch matches those types with the literal labels 103, 104, 105,
     * 124 and 153. They meet only because the values are equal, so changing one of these constants
     * without its case label would send that type to the exception.
     */
    public static final int ID_153 = 153;
    public static final int ID_124 = 124;
    public static final int ID_103 = 103;
    public static final int ID_104 = 104;
    public static final int ID_105 = 105;
    /**
     * CLASSIC_ICY_TYPE is the one named constant used as a switch label. The table stores the
     * plain literal 101 for HUDSON, and equal values are all the switch needs.
     */
    public static final int CLASSIC_ICY_TYPE = 101;
    public static final float DURATION_LONG = 60.0f;
    public static final float DURATION_SHORT = 30.0f;

    /**
     * Indexed by FilterType.ordinal(). Each entry holds the case number used by
     * createFilterForType, so changing the enum's order means this table must change with it.
     * Null until the first call to getOrdinalMap. After that it holds the same fully filled array
     * for every later call.
     */
    private static int[] ordinalMap;

    /**
     * Lazily builds the table from a {@link FilterType} ordinal to its GPU filter id.
     * Constants missing at runtime are skipped.
     */
    static int[] getOrdinalMap() {
        // Reads the static field into a local once. The null test, the building and the final
        // return then all work on one reference, even if another caller writes the field in
        // between.
        int[] map = ordinalMap;
        // A null field means no table exists yet, and only then are the several hundred
        // assignments below executed. If two callers arrive together on first use, each may build
        // its own table. The statements are fixed, so both tables hold the same values and either
        // can end up stored.
        if (map == null) {
            // The table is sized from FilterType.values().length, so every constant has a slot and
            // no ordinal can index past the end. A slot that no statement below writes keeps
            // Java's default of 0. No case in createFilterForType matches 0, so such a type
            // reaches the exception instead.
            map = new int[FilterType.values().length];
            // Each assignment sits in its own try block. If the FilterType loaded at run time
            // lacks a constant this class was compiled against, reading that field throws
            // NoSuchFieldError at that one statement. The empty catch leaves that slot at 0 and
            // execution goes on to the next block, so one missing name costs only its own entry.
            try {
                // Worked example: whatever ordinal NOFILTER has, that slot becomes 1. Case 1 then
                // returns a NormalFilter with no asset and no group.
                map[FilterType.NOFILTER.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                // TEST gets 2. Case 2 loads one lookup texture from filter/test and wraps it in a
                // group.
                map[FilterType.TEST.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                // F0 to F94 follow id = n + 3, so F0 gets 3, F10 gets 13 and F94 gets 97. The id
                // comes only from the suffix written here, not from where the constant sits in the
                // enum.
                map[FilterType.F0.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                // From F1 (id 4) to F49 (id 52), each case loads the curve file with the same
                // number as the suffix. F1 loads filter/a1.acv. F20 gets id 23 and loads
                // filter/a20.acv.
                map[FilterType.F1.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F2.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F3.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F4.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F5.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F6.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F7.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F8.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F9.ordinal()] = 12;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F10.ordinal()] = 13;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F11.ordinal()] = 14;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F12.ordinal()] = 15;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F13.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F14.ordinal()] = 17;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F15.ordinal()] = 18;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F16.ordinal()] = 19;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F17.ordinal()] = 20;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F18.ordinal()] = 21;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F19.ordinal()] = 22;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F20.ordinal()] = 23;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F21.ordinal()] = 24;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F22.ordinal()] = 25;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F23.ordinal()] = 26;
            } catch (NoSuchFieldError e) {
            }
            try {
                // F24 gets 27, which loads filter/a24.acv. That is consistent with suffix n
                // selecting aN.acv through id n + 3.
                map[FilterType.F24.ordinal()] = 27;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F25.ordinal()] = 28;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F26.ordinal()] = 29;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F27.ordinal()] = 30;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F28.ordinal()] = 31;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F29.ordinal()] = 32;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F30.ordinal()] = 33;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F31.ordinal()] = 34;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F32.ordinal()] = 35;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F33.ordinal()] = 36;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F34.ordinal()] = 37;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F35.ordinal()] = 38;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F36.ordinal()] = 39;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F37.ordinal()] = 40;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F38.ordinal()] = 41;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F39.ordinal()] = 42;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F40.ordinal()] = 43;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F41.ordinal()] = 44;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F42.ordinal()] = 45;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F43.ordinal()] = 46;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F44.ordinal()] = 47;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F45.ordinal()] = 48;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F46.ordinal()] = 49;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F47.ordinal()] = 50;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F48.ordinal()] = 51;
            } catch (NoSuchFieldError e) {
            }
            try {
                // F49 gets 52. That is the last id whose case returns the curve filter on its own
                // (filter/a49.acv) rather than inside a group.
                map[FilterType.F49.ordinal()] = 52;
            } catch (NoSuchFieldError e) {
            }
            try {
                // F50 gets 53. Its case puts filter/a50.acv alone into an ImageFilterGroup, so for
                // this type the caller receives a group instead of a bare curve filter.
                map[FilterType.F50.ordinal()] = 53;
            } catch (NoSuchFieldError e) {
            }
            try {
                // From F51 on, the ids select .dat assets, with file number = n - 50. F51 gets id
                // 54 and loads filter/d1.dat. F60 gets id 63 and loads filter/d10.dat.
                map[FilterType.F51.ordinal()] = 54;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F52.ordinal()] = 55;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F53.ordinal()] = 56;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F54.ordinal()] = 57;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F55.ordinal()] = 58;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F56.ordinal()] = 59;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F57.ordinal()] = 60;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F58.ordinal()] = 61;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F59.ordinal()] = 62;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F60.ordinal()] = 63;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F61.ordinal()] = 64;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F62.ordinal()] = 65;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F63.ordinal()] = 66;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F64.ordinal()] = 67;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F65.ordinal()] = 68;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F66.ordinal()] = 69;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F67.ordinal()] = 70;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F68.ordinal()] = 71;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F69.ordinal()] = 72;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F70.ordinal()] = 73;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F71.ordinal()] = 74;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F72.ordinal()] = 75;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F73.ordinal()] = 76;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F74.ordinal()] = 77;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F75.ordinal()] = 78;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F76.ordinal()] = 79;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F77.ordinal()] = 80;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F78.ordinal()] = 81;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F79.ordinal()] = 82;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F80.ordinal()] = 83;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F81.ordinal()] = 84;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F82.ordinal()] = 85;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F83.ordinal()] = 86;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F84.ordinal()] = 87;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F85.ordinal()] = 88;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F86.ordinal()] = 89;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F87.ordinal()] = 90;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F88.ordinal()] = 91;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F89.ordinal()] = 92;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F90.ordinal()] = 93;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F91.ordinal()] = 94;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F92.ordinal()] = 95;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F93.ordinal()] = 96;
            } catch (NoSuchFieldError e) {
            }
            try {
                // F94 ends the numbered series at id 97. Case 97 loads filter/d44.dat, since 94 -
                // 50 = 44.
                map[FilterType.F94.ordinal()] = 97;
            } catch (NoSuchFieldError e) {
            }
            try {
                // AMARO gets 98, a four-step chain: contrast 1.1, a map vignette, a plain vignette
                // and an overlay vignette. All three vignettes use the centre (0.55, 0.45).
                map[FilterType.AMARO.ordinal()] = 98;
            } catch (NoSuchFieldError e) {
            }
            try {
                // MAYFAIR gets 99. The next value stored in this table is 101, for HUDSON.
                map[FilterType.MAYFAIR.ordinal()] = 99;
            } catch (NoSuchFieldError e) {
            }
            try {
                // HUDSON stores the literal 101. That value equals CLASSIC_ICY_TYPE, so the switch
                // picks the Icy recipe: contrast 1.10, the Icy lookup map, then a vignette centred
                // at (0.6, 0.65).
                map[FilterType.HUDSON.ordinal()] = 101;
            } catch (NoSuchFieldError e) {
            }
            try {
                // VALENCIA gets 102, a three-step chain. It applies the Fade lookup, lays a
                // gradient map on top with NormalBlendFilter, then adds a brightness step of 0.02.
                map[FilterType.VALENCIA.ordinal()] = 102;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SIERRA, TOASTER and BRANNAN store the named constants ID_103 to ID_105. Their
                // switch labels are the plain numbers with the same values.
                map[FilterType.SIERRA.ordinal()] = ID_103;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.TOASTER.ordinal()] = ID_104;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BRANNAN.ordinal()] = ID_105;
            } catch (NoSuchFieldError e) {
            }
            try {
                // VSCO14 is written here with 107 and again further down with 202. The statements
                // run top to bottom, so the later write replaces this one before the table is
                // stored. VSCO14's final id is 202.
                map[FilterType.VSCO14.ordinal()] = 107;
            } catch (NoSuchFieldError e) {
            }
            try {
                // HEFE gets 107, whose case wraps only the Passion lookup map in a group.
                map[FilterType.HEFE.ordinal()] = 107;
            } catch (NoSuchFieldError e) {
            }
            try {
                // These ids do not follow line order: WALDEN gets 106, NASHVILLE 108 and KELVIN
                // 109. Only the stored number chooses the recipe, so the order of the statements
                // matters only when one constant is written twice.
                map[FilterType.WALDEN.ordinal()] = 106;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.KELVIN.ordinal()] = 109;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.NASHVILLE.ordinal()] = 108;
            } catch (NoSuchFieldError e) {
            }
            try {
                // Y1970 to Y1980 take ids 110 to 113. Y1980's case 113 loads the same Era/1970
                // lookup map that case 110 ends with. It does so without the saturation, contrast
                // and vignette steps that 110 puts in front.
                map[FilterType.Y1970.ordinal()] = 110;
            } catch (NoSuchFieldError e) {
            }
            try {
                // Y1975 gets 111. That case wraps one curve, read from filter/Era/1974/1974.acv,
                // in a group.
                map[FilterType.Y1975.ordinal()] = 111;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.Y1977.ordinal()] = 112;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.Y1980.ordinal()] = 113;
            } catch (NoSuchFieldError e) {
            }
            try {
                // WILLOW gets 114. Its chain runs contrast 1.1, a vignette, saturation 0.0f and
                // the willow lookup, with the centre moved to (0.55, 0.45).
                map[FilterType.WILLOW.ordinal()] = 114;
            } catch (NoSuchFieldError e) {
            }
            try {
                // INKWELL gets 115. Its chain (Kopan lookup, then saturation 0.0f) is built
                // identically by id 335.
                map[FilterType.INKWELL.ordinal()] = 115;
            } catch (NoSuchFieldError e) {
            }
            try {
                // BWRetro gets 116. Its six steps match id 334 step for step, except for the curve
                // file at the end.
                map[FilterType.BWRetro.ordinal()] = 116;
            } catch (NoSuchFieldError e) {
            }
            try {
                // EARLYBIRD gets 117. That case applies three Weson lookups, lays a 2D map on with
                // NormalBlendFilter, and places a vignette at the default centre last.
                map[FilterType.EARLYBIRD.ordinal()] = 117;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SUTRO gets 118, LOFI 119 and XPRO2 120. Each pairs a lookup map with vignette
                // steps that use the default centre (0.5, 0.5).
                map[FilterType.SUTRO.ordinal()] = 118;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOFI.ordinal()] = 119;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.XPRO2.ordinal()] = 120;
            } catch (NoSuchFieldError e) {
            }
            try {
                // ASHBY to VESPER take ids 121 to 133, a run of recipes built on lookup maps under
                // filter/BW. Most of them put a saturation step of 0.0f in front of the lookup.
                map[FilterType.ASHBY.ordinal()] = 121;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BROOKLYN.ordinal()] = 122;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.CHARMES.ordinal()] = 123;
            } catch (NoSuchFieldError e) {
            }
            try {
                // CLARENDON stores ID_124. Case 124 places three vignettes at three separate
                // centres before its saturation and lookup steps.
                map[FilterType.CLARENDON.ordinal()] = ID_124;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DOGPATCH.ordinal()] = 125;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.GINGHAM.ordinal()] = 126;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.GINZA.ordinal()] = 127;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HELENA.ordinal()] = 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.MAVEN.ordinal()] = 129;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.MOON.ordinal()] = 130;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SKYLINE.ordinal()] = 131;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.STINSON.ordinal()] = 132;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VESPER.ordinal()] = 133;
            } catch (NoSuchFieldError e) {
            }
            try {
                // ABAO gets 134, which returns a ColorMapFilter texture on its own. RIXI (135)
                // puts a ColorMapFilter into a group and follows it with brightness -0.1.
                map[FilterType.ABAO.ordinal()] = 134;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RIXI.ordinal()] = 135;
            } catch (NoSuchFieldError e) {
            }
            try {
                // ABAO2 gets 136. That case returns a new PresetEffectFilter and opens no asset.
                map[FilterType.ABAO2.ordinal()] = 136;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The DAT_ constants take ids 137 to 158. Nearly all of them load a .dat asset
                // from filter/Dat, mostly through FilterFactory.createDatFilter.
                map[FilterType.DAT_ZIRAN.ordinal()] = 137;
            } catch (NoSuchFieldError e) {
            }
            try {
                // DAT_LANDIAOPATH gets 138, whose case loads filter/Dat/lake_path.dat. DAT_LANDIAO
                // gets 139, which loads lan_diao.dat.
                map[FilterType.DAT_LANDIAOPATH.ordinal()] = 138;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_LANDIAO.ordinal()] = 139;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_XIAOZHEN.ordinal()] = 140;
            } catch (NoSuchFieldError e) {
            }
            try {
                // DAT_LOMOPATH (141) returns lomo_path.dat as a plain dat filter. DAT_LOMO (142)
                // reads the same file into a DatVignetteFilter and adds a second DatVignetteFilter
                // built from lomo.dat.
                map[FilterType.DAT_LOMOPATH.ordinal()] = 141;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_LOMO.ordinal()] = 142;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_HEIBAI.ordinal()] = 143;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_WEIMEI.ordinal()] = 144;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_SHENLAN.ordinal()] = 145;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_QINGXIN.ordinal()] = 146;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_FENNEN.ordinal()] = 147;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_QIUSE.ordinal()] = 148;
            } catch (NoSuchFieldError e) {
            }
            try {
                // DAT_HUIYI gets 149. Its case lowers contrast to 0.85 and saturation to 0.75 and
                // adds a vignette before the dat steps.
                map[FilterType.DAT_HUIYI.ordinal()] = 149;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_BANBO.ordinal()] = 150;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_BETTERSKIN.ordinal()] = 151;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_DEEPWHITE.ordinal()] = 152;
            } catch (NoSuchFieldError e) {
            }
            try {
                // DAT_HDR stores ID_153, and case 153 loads filter/Dat/HDR.dat. DAT_JDHDR's 154
                // loads jingdianHDR.dat.
                map[FilterType.DAT_HDR.ordinal()] = ID_153;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_JDHDR.ordinal()] = 154;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_NATURALWHITE.ordinal()] = 155;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_SKINSMOOTH.ordinal()] = 156;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_SUNNY.ordinal()] = 157;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_SWEETY.ordinal()] = 158;
            } catch (NoSuchFieldError e) {
            }
            try {
                // OLD_T7AM to OLD_TOASTER take ids 159 to 166. Each case wraps one curve from
                // filter/curves/acv in a group. Two file names there, for 162 and 164, contain
                // spaces, and an asset path has to match the file name exactly.
                map[FilterType.OLD_T7AM.ordinal()] = 159;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_Y1974.ordinal()] = 160;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_ABSINTH.ordinal()] = 161;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_BUENOS_AIRES.ordinal()] = 162;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_DENIM.ordinal()] = 163;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_ROYAL_BLUE.ordinal()] = 164;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_SMOKY.ordinal()] = 165;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_TOASTER.ordinal()] = 166;
            } catch (NoSuchFieldError e) {
            }
            try {
                // OLD_BK1 to OLD_BK8 take ids 167 to 174, and each case blends one bokeh image.
                // Ids 167 to 173 use ScreenBlendFilter, and 174 uses MultiplyBlendFilter.
                map[FilterType.OLD_BK1.ordinal()] = 167;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_BK2.ordinal()] = 168;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_BK3.ordinal()] = 169;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_BK4.ordinal()] = 170;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_BK5.ordinal()] = 171;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_BK6.ordinal()] = 172;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_BK7.ordinal()] = 173;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_BK8.ordinal()] = 174;
            } catch (NoSuchFieldError e) {
            }
            try {
                // OLD_SKETCH, OLD_CLASSICSKETCH and OLD_COLORSKETCH take ids 175 to 177. Each
                // starts with saturation 0.0f and then blends two art textures, with a different
                // pair of blend modes per id.
                map[FilterType.OLD_SKETCH.ordinal()] = 175;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_CLASSICSKETCH.ordinal()] = 176;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_COLORSKETCH.ordinal()] = 177;
            } catch (NoSuchFieldError e) {
            }
            try {
                // OLD_KRAFT (178) and OLD_OLDPHOTO (179) screen one texture and then multiply
                // another, with no saturation step. OLD_OLDMOVIE (180) puts saturation 0.0f in
                // front of the same kind of pair.
                map[FilterType.OLD_KRAFT.ordinal()] = 178;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_OLDPHOTO.ordinal()] = 179;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_OLDMOVIE.ordinal()] = 180;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The _SHOT constants take ids 181 to 188. Each case multiplies one PNG from
                // filter/lens over the image.
                map[FilterType.OLD_Y1974_SHOT.ordinal()] = 181;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_ABSINTH_SHOT.ordinal()] = 182;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_BUENOS_AIRES_SHOT.ordinal()] = 183;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_DENIM_SHOT.ordinal()] = 184;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_DENIM2_SHOT.ordinal()] = 185;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_ROYAL_BLUE_SHOT.ordinal()] = 186;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_SMOKY_SHOT.ordinal()] = 187;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.OLD_TOASTER_SHOT.ordinal()] = 188;
            } catch (NoSuchFieldError e) {
            }
            try {
                // VSCO1 to VSCO18 follow id = n + 188. VSCO1 gets 189 and the A4 lookup. VSCO5
                // gets 193 and the B5 lookup behind a saturation step. VSCO18 gets 206 and the X1
                // lookup.
                map[FilterType.VSCO1.ordinal()] = 189;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO2.ordinal()] = 190;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO3.ordinal()] = 191;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO4.ordinal()] = 192;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO5.ordinal()] = 193;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO6.ordinal()] = 194;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO7.ordinal()] = 195;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO8.ordinal()] = 196;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO9.ordinal()] = 197;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO10.ordinal()] = 198;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO11.ordinal()] = 199;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO12.ordinal()] = 200;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO13.ordinal()] = 201;
            } catch (NoSuchFieldError e) {
            }
            try {
                // This second write to VSCO14 stores 202 over the 107 written earlier. VSCO14
                // therefore builds the SE1 lookup, and HEFE is left as the constant holding 107.
                map[FilterType.VSCO14.ordinal()] = 202;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO15.ordinal()] = 203;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO16.ordinal()] = 204;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO17.ordinal()] = 205;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VSCO18.ordinal()] = 206;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SHARPEN and CONTRAST are stored out of numeric order, 208 then 207. By the
                // switch, 207 returns a default ContrastFilter and 208 returns a default
                // ClarityFilter.
                map[FilterType.SHARPEN.ordinal()] = 208;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.CONTRAST.ordinal()] = 207;
            } catch (NoSuchFieldError e) {
            }
            try {
                // From GAMMA (209) to WHITE_BALANCE (213), each id returns one adjustment filter
                // built with its no-argument constructor, not wrapped in a group.
                map[FilterType.GAMMA.ordinal()] = 209;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BRIGHTNESS.ordinal()] = 210;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SATURATION.ordinal()] = 211;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.EXPOSURE.ordinal()] = 212;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.WHITE_BALANCE.ordinal()] = 213;
            } catch (NoSuchFieldError e) {
            }
            try {
                // OPACITY gets 214, and case 214 returns SepiaFilter(1.0f). The recipe for every
                // constant is whatever its id's case builds.
                map[FilterType.OPACITY.ordinal()] = 214;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.GRAYSCALE.ordinal()] = 215;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SEPIA gets 216, which returns an EdgeDetectionFilter. SOBEL_EDGE_DETECTION's 217
                // returns a SketchEffectFilter. THREE_X_THREE_CONVOLUTION's 218 returns a
                // ConvolutionFilter with a fixed kernel.
                map[FilterType.SEPIA.ordinal()] = 216;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SOBEL_EDGE_DETECTION.ordinal()] = 217;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.THREE_X_THREE_CONVOLUTION.ordinal()] = 218;
            } catch (NoSuchFieldError e) {
            }
            try {
                // EMBOSS gets 219 (EmbossFilter) and POSTERIZE gets 220 (PosterizeFilter). Both
                // cases return a default instance on its own.
                map[FilterType.EMBOSS.ordinal()] = 219;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.POSTERIZE.ordinal()] = 220;
            } catch (NoSuchFieldError e) {
            }
            try {
                // INVERT's 221 returns a PatternEffectFilter, and PIXELATION's 222 returns a
                // ToonEffectFilter.
                map[FilterType.INVERT.ordinal()] = 221;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.PIXELATION.ordinal()] = 222;
            } catch (NoSuchFieldError e) {
            }
            try {
                // HIGHLIGHT_SHADOW to HUE take ids 223 to 226. Each returns one filter with the
                // fixed arguments written in its case.
                map[FilterType.HIGHLIGHT_SHADOW.ordinal()] = 223;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.MONOCHROME.ordinal()] = 224;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RGB.ordinal()] = 225;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HUE.ordinal()] = 226;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The BLEND_ constants take ids 227 to 249. Each case calls
                // FilterFactory.createBlendFilter with only the context and one blend class, so no
                // texture path is chosen in this class.
                map[FilterType.BLEND_COLOR_BURN.ordinal()] = 227;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_COLOR_DODGE.ordinal()] = 228;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_DARKEN.ordinal()] = 229;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_DIFFERENCE.ordinal()] = 230;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_DISSOLVE.ordinal()] = 231;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_EXCLUSION.ordinal()] = 232;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_SOURCE_OVER.ordinal()] = 233;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_HARD_LIGHT.ordinal()] = 234;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_LIGHTEN.ordinal()] = 235;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_ADD.ordinal()] = 236;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_DIVIDE.ordinal()] = 237;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_MULTIPLY.ordinal()] = 238;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_OVERLAY.ordinal()] = 239;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_SCREEN.ordinal()] = 240;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_COLOR.ordinal()] = 241;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_HUE.ordinal()] = 242;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_SATURATION.ordinal()] = 243;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_LUMINOSITY.ordinal()] = 244;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_LINEAR_BURN.ordinal()] = 245;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_SOFT_LIGHT.ordinal()] = 246;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_SUBTRACT.ordinal()] = 247;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_CHROMA_KEY.ordinal()] = 248;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BLEND_NORMAL.ordinal()] = 249;
            } catch (NoSuchFieldError e) {
            }
            try {
                // VIGNETTE to VIGNETTE_TONECURVEMAP take ids 250 to 261. None of those cases moves
                // the centre, so each uses (0.5, 0.5).
                map[FilterType.VIGNETTE.ordinal()] = 250;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_CONTRAST.ordinal()] = 251;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_BRIGHTNESS.ordinal()] = 252;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_COLORINVERT.ordinal()] = 253;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_EXPOSURE.ordinal()] = 254;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_GAMMA.ordinal()] = 255;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_GSBLUR.ordinal()] = 256;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_GRAYSCALE.ordinal()] = 257;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_HUE.ordinal()] = 258;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_MAPSELFBLEND.ordinal()] = 259;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_SHARPNESS.ordinal()] = 260;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIGNETTE_TONECURVEMAP.ordinal()] = 261;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SOFTLIGHT gets 262, which returns a default DetailFilter. GSBLUR gets 263, which
                // returns a default SmoothFilter.
                map[FilterType.SOFTLIGHT.ordinal()] = 262;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.GSBLUR.ordinal()] = 263;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOOKUP_AMATORKA.ordinal()] = 264;
            } catch (NoSuchFieldError e) {
            }
            try {
                // MAPSELFBLEND (265) returns a NormalBlendFilter and MAPBLEND (266) a
                // MixBlendFilter. TONE_CURVE (267) returns a CompositeEffectFilter, and
                // TONE_CURVE_MAP (268) asks the factory for a LookupFilter blend.
                map[FilterType.MAPSELFBLEND.ordinal()] = 265;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.MAPBLEND.ordinal()] = 266;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.TONE_CURVE.ordinal()] = 267;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.TONE_CURVE_MAP.ordinal()] = 268;
            } catch (NoSuchFieldError e) {
            }
            try {
                // COM_FILTER_GROUP gets 269, whose case chains five identical SmoothFilter steps.
                map[FilterType.COM_FILTER_GROUP.ordinal()] = 269;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SCENE_MS to SCENE_FJ take ids 270 to 275. Their cases set every step from fixed
                // numbers and read no asset.
                map[FilterType.SCENE_MS.ordinal()] = 270;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_SN.ordinal()] = 271;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_NG.ordinal()] = 272;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_RL.ordinal()] = 273;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_SGD.ordinal()] = 274;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_FJ.ordinal()] = 275;
            } catch (NoSuchFieldError e) {
            }
            try {
                // LEMO_JD to LEMO_PB2 take ids 276 to 284. Each case adds brightness, saturation,
                // contrast, clarity, white balance, an edge vignette and an RGB step, in that
                // order.
                map[FilterType.LEMO_JD.ordinal()] = 276;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LEMO_PR.ordinal()] = 277;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LEMO_PY.ordinal()] = 278;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LEMO_PB.ordinal()] = 279;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LEMO_PO.ordinal()] = 280;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LEMO_JDR.ordinal()] = 281;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LEMO_JDY.ordinal()] = 282;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LEMO_JDB.ordinal()] = 283;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LEMO_PB2.ordinal()] = 284;
            } catch (NoSuchFieldError e) {
            }
            try {
                // FILM_A4 to FILM_X1 take ids 285 to 297. Those cases mostly load one curve from
                // filter/curves/acv and then adjust it with values converted by AdjustValues.
                map[FilterType.FILM_A4.ordinal()] = 285;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_A5.ordinal()] = 286;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_A6.ordinal()] = 287;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_ADEN.ordinal()] = 288;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_B1.ordinal()] = 289;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_B5.ordinal()] = 290;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_CREMA.ordinal()] = 291;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_HB1.ordinal()] = 292;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_LUDWIG.ordinal()] = 293;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_M5.ordinal()] = 294;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_SLUMBER.ordinal()] = 295;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_T1.ordinal()] = 296;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_X1.ordinal()] = 297;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SCENE_W_FIREWORK to SCENE_W_LOWSAT take ids 298 to 305. Ids 298 to 304 each use
                // one ToneLevelsFilter, and 305 uses an AutoLevelsFilter.
                map[FilterType.SCENE_W_FIREWORK.ordinal()] = 298;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_W_NIGHT.ordinal()] = 299;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_W_SUNSET.ordinal()] = 300;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_W_BACKLIT.ordinal()] = 301;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_W_DARKEN.ordinal()] = 302;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_W_BRIGHTEN.ordinal()] = 303;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_W_HIGHSAT.ordinal()] = 304;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_W_LOWSAT.ordinal()] = 305;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SCENE_F_BACKLIT to SCENE_F_THEATRE take ids 306 to 318. Each case wraps one
                // scene lookup image from filter/Scene in a group.
                map[FilterType.SCENE_F_BACKLIT.ordinal()] = 306;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_CLOUDY.ordinal()] = 307;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_DARKEN.ordinal()] = 308;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_FLASH.ordinal()] = 309;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_FLUORESCENT.ordinal()] = 310;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_FOOD.ordinal()] = 311;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_LANDSCAPE.ordinal()] = 312;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_NIGHT.ordinal()] = 313;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_PORTRAIT.ordinal()] = 314;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_SANDSNOW.ordinal()] = 315;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_SHADE.ordinal()] = 316;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_SUNSET.ordinal()] = 317;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_F_THEATRE.ordinal()] = 318;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SCENE_WN_ constants take ids 319 to 321. They load their lookup images from
                // filter/SceneW instead of filter/Scene.
                map[FilterType.SCENE_WN_FENGJING.ordinal()] = 319;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_WN_SHIWU.ordinal()] = 320;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SCENE_WN_YANHUO.ordinal()] = 321;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SURI to SOPHIA take ids 322 to 333, and each loads one curve from
                // filter/name_acv. VIVIEN (334) and AUDREY (335) build longer chains.
                map[FilterType.SURI.ordinal()] = 322;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.TAYLOR.ordinal()] = 323;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.MONROE.ordinal()] = 324;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHIRLEY.ordinal()] = 325;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HEPBURN.ordinal()] = 326;
            } catch (NoSuchFieldError e) {
            }
            try {
                // LILIANE gets 327, and case 327 loads filter/name_acv/Lily.acv.
                map[FilterType.LILIANE.ordinal()] = 327;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.ALSA.ordinal()] = 328;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.GARBO.ordinal()] = 329;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.INGRID.ordinal()] = 330;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.MIHO.ordinal()] = 331;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BETTY.ordinal()] = 332;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SOPHIA.ordinal()] = 333;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VIVIEN.ordinal()] = 334;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.AUDREY.ordinal()] = 335;
            } catch (NoSuchFieldError e) {
            }
            try {
                // LOMO1 to LOMO30 follow id = n + 335, so LOMO1 gets 336 and LOMO30 gets 365. For
                // example, LOMO4 gets 339, which is the chain with a LevelsFilter and a sepia
                // step.
                map[FilterType.LOMO1.ordinal()] = 336;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO2.ordinal()] = 337;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO3.ordinal()] = 338;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO4.ordinal()] = 339;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO5.ordinal()] = 340;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO6.ordinal()] = 341;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO7.ordinal()] = 342;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO8.ordinal()] = 343;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO9.ordinal()] = 344;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO10.ordinal()] = 345;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO11.ordinal()] = 346;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO12.ordinal()] = 347;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO13.ordinal()] = 348;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO14.ordinal()] = 349;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO15.ordinal()] = 350;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO16.ordinal()] = 351;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO17.ordinal()] = 352;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO18.ordinal()] = 353;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO19.ordinal()] = 354;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO20.ordinal()] = 355;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO21.ordinal()] = 356;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO22.ordinal()] = 357;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO23.ordinal()] = 358;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO24.ordinal()] = 359;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO25.ordinal()] = 360;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO26.ordinal()] = 361;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO27.ordinal()] = 362;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO28.ordinal()] = 363;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO29.ordinal()] = 364;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.LOMO30.ordinal()] = 365;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SHX_LOMO_1 to SHX_LOMO_12 follow id = n + 365, giving 366 to 377. Each case
                // places an edge vignette before its curve.
                map[FilterType.SHX_LOMO_1.ordinal()] = 366;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_2.ordinal()] = 367;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_3.ordinal()] = 368;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_4.ordinal()] = 369;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_5.ordinal()] = 370;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_6.ordinal()] = 371;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_7.ordinal()] = 372;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_8.ordinal()] = 373;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_9.ordinal()] = 374;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_10.ordinal()] = 375;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_11.ordinal()] = 376;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_LOMO_12.ordinal()] = 377;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SHX_PURE_1 to SHX_PURE_7 follow id = n + 377, giving 378 to 384. Each case loads
                // shx_pure_N.acv with the same N.
                map[FilterType.SHX_PURE_1.ordinal()] = 378;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_2.ordinal()] = 379;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_3.ordinal()] = 380;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_4.ordinal()] = 381;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_5.ordinal()] = 382;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_6.ordinal()] = 383;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_7.ordinal()] = 384;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SHX_PURE_S_1 to SHX_PURE_S_12 follow id = n + 385, giving 386 to 397. Each case
                // puts saturation 0.7 in front of shx_pure_s_N.acv.
                map[FilterType.SHX_PURE_S_1.ordinal()] = 386;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_2.ordinal()] = 387;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_3.ordinal()] = 388;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_4.ordinal()] = 389;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_5.ordinal()] = 390;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_6.ordinal()] = 391;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_7.ordinal()] = 392;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_8.ordinal()] = 393;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_9.ordinal()] = 394;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_10.ordinal()] = 395;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_11.ordinal()] = 396;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_PURE_S_12.ordinal()] = 397;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SHX_FILM_1 to SHX_FILM_10 follow id = n + 397, giving 398 to 407. Each case
                // wraps shx_film_N.acv alone in a group.
                map[FilterType.SHX_FILM_1.ordinal()] = 398;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_2.ordinal()] = 399;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_3.ordinal()] = 400;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_4.ordinal()] = 401;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_5.ordinal()] = 402;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_6.ordinal()] = 403;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_7.ordinal()] = 404;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_8.ordinal()] = 405;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_9.ordinal()] = 406;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_10.ordinal()] = 407;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SHX_FILM_S_1 to SHX_FILM_S_6 follow id = n + 407, giving 408 to 413. Each case
                // puts saturation 0.6 in front of shx_film_s_N.acv.
                map[FilterType.SHX_FILM_S_1.ordinal()] = 408;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_S_2.ordinal()] = 409;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_S_3.ordinal()] = 410;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_S_4.ordinal()] = 411;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_S_5.ordinal()] = 412;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_FILM_S_6.ordinal()] = 413;
            } catch (NoSuchFieldError e) {
            }
            try {
                // SHX_RETRO_1 to SHX_RETRO_13 follow id = n + 413, giving 414 to 426. Each case
                // wraps shx_retro_N.acv alone.
                map[FilterType.SHX_RETRO_1.ordinal()] = 414;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_2.ordinal()] = 415;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_3.ordinal()] = 416;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_4.ordinal()] = 417;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_5.ordinal()] = 418;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_6.ordinal()] = 419;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_7.ordinal()] = 420;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_8.ordinal()] = 421;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_9.ordinal()] = 422;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_10.ordinal()] = 423;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_11.ordinal()] = 424;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_12.ordinal()] = 425;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_13.ordinal()] = 426;
            } catch (NoSuchFieldError e) {
            }

            try {
                // SHX_RETRO_S_1 to SHX_RETRO_S_5 follow id = n + 426, giving 427 to 431. Each case
                // puts saturation 0.57 in front of shx_retro_s_N.acv.
                map[FilterType.SHX_RETRO_S_1.ordinal()] = 427;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_S_2.ordinal()] = 428;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_S_3.ordinal()] = 429;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_S_4.ordinal()] = 430;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SHX_RETRO_S_5.ordinal()] = 431;
            } catch (NoSuchFieldError e) {
            }
            try {
                // HALO1 to HALO7 follow id = n + 431, giving 432 to 438. All seven cases start
                // from the same filter/softlight.acv curve and end with a SoftGlowFilter.
                map[FilterType.HALO1.ordinal()] = 432;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HALO2.ordinal()] = 433;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HALO3.ordinal()] = 434;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HALO4.ordinal()] = 435;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HALO5.ordinal()] = 436;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HALO6.ordinal()] = 437;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HALO7.ordinal()] = 438;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The SEASON_ constants take ids 439 to 450. Several of those cases return a
                // single dedicated filter class, such as SummerLightFilter for 439.
                map[FilterType.SEASON_SPRING_GLORIOUS_BABY.ordinal()] = 439;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_SPRING_BLOSSOM.ordinal()] = 440;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_SPRING_LIGHT.ordinal()] = 441;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_SUMMER_CLASSIC.ordinal()] = 442;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_SUMMER_INDIAN.ordinal()] = 443;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_SUMMER_DAY.ordinal()] = 444;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_AUTUMN_DAWOOD_HAMADA.ordinal()] = 445;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_AUTUMN_GENTLE.ordinal()] = 446;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_AUTUMN_PREMIUM.ordinal()] = 447;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_WINTER_ICED.ordinal()] = 448;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_WINTER_SNAPPY_BABY.ordinal()] = 449;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SEASON_WINTER_SOFT_BROWN.ordinal()] = 450;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The SWEET_ constants take ids 451 to 466. SWEET_PRIMUEM is a separate constant
                // from SWEET_PREMIUM and gets its own id, 459.
                map[FilterType.SWEET_PREMIUM.ordinal()] = 451;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_ACTION.ordinal()] = 452;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_CERULEAN_BLUE.ordinal()] = 453;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_DEEP_PURPLE.ordinal()] = 454;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_HAZY_TEAL.ordinal()] = 455;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_LAVENDER_HAZE.ordinal()] = 456;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_MAGENTA.ordinal()] = 457;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_MORNING_GLOW.ordinal()] = 458;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_PRIMUEM.ordinal()] = 459;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_ROMANCE.ordinal()] = 460;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_RUSTY_TINT.ordinal()] = 461;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_SO_COOL.ordinal()] = 462;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_SWEET.ordinal()] = 463;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_SWEETFALLEMBRACE.ordinal()] = 464;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_WAKE_UP.ordinal()] = 465;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.SWEET_CUSTOM_CLEAN_LIGHT.ordinal()] = 466;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The FADE_ constants take ids 467 upward, from FADE_BEAUTIFULLY at 467 to
                // FADE_WHITE_WASH at 476.
                map[FilterType.FADE_BEAUTIFULLY.ordinal()] = 467;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_COOL_HAZE.ordinal()] = 468;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_DARK_DESATURATE.ordinal()] = 469;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_DIFFUSED_MATTE.ordinal()] = 470;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_EVERYDAY.ordinal()] = 471;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_LIME.ordinal()] = 472;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_LUCID.ordinal()] = 473;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_MIST.ordinal()] = 474;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_RETRO.ordinal()] = 475;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_WHITE_WASH.ordinal()] = 476;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The RETRO_ constants take ids 477 to 500. The suffixes such as A_VOL_12 are part
                // of the names only and play no part in the id arithmetic.
                map[FilterType.RETRO_PS.ordinal()] = 477;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_A_VOL_1.ordinal()] = 478;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_A_VOL_2.ordinal()] = 479;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_A_VOL_3.ordinal()] = 480;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_A_VOL_4.ordinal()] = 481;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_A_VOL_12.ordinal()] = 482;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_A_VOL_20.ordinal()] = 483;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_A_VOL_22.ordinal()] = 484;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_AMBITIOUS.ordinal()] = 485;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_BRISK.ordinal()] = 486;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_C_VOL_2.ordinal()] = 487;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_C_VOL_8.ordinal()] = 488;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_C_VOL_13.ordinal()] = 489;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_CHESTNUT_BROWN.ordinal()] = 490;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_CP_24.ordinal()] = 491;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_DELICATE_BROWN.ordinal()] = 492;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_FLASH_BACK.ordinal()] = 493;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_PREMIUM.ordinal()] = 494;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_3.ordinal()] = 495;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_17.ordinal()] = 496;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_ROYAL.ordinal()] = 497;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_NIGHT_FATE.ordinal()] = 498;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_SPIRITED.ordinal()] = 499;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RETRO_VINTAGE.ordinal()] = 500;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The FILM_ constants written from here take ids 501 to 529, a range separate from
                // the FILM_A4 to FILM_X1 block at 285 to 297.
                map[FilterType.FILM_16.ordinal()] = 501;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_3.ordinal()] = 502;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_B_VOL.ordinal()] = 503;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_CARINA.ordinal()] = 504;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_CLASSIC_BLUE.ordinal()] = 505;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_COOL_BREEZE.ordinal()] = 506;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_COOLER.ordinal()] = 507;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_CP_12.ordinal()] = 508;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_FREE_SPIRIT.ordinal()] = 509;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_GREY_LIGHT.ordinal()] = 510;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_LUST.ordinal()] = 511;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_MARINE.ordinal()] = 512;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_NASHVILLE.ordinal()] = 513;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_PAPRIKA.ordinal()] = 514;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_PREMIUM_6.ordinal()] = 515;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_PREMIUM_19.ordinal()] = 516;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_PREMIUM_31.ordinal()] = 517;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_PRO_7.ordinal()] = 518;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_RENDEZVOUS.ordinal()] = 519;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_18.ordinal()] = 520;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_NIGHT_FATE_2.ordinal()] = 521;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_NIGHT_FATE_6.ordinal()] = 522;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_NIGHT_FATE_3.ordinal()] = 523;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_TONING_EVOLUTION.ordinal()] = 524;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_TONING_HAZARD.ordinal()] = 525;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_TONING_RUST.ordinal()] = 526;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_TONING_URBAN_CRIMINAL.ordinal()] = 527;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_VINTAGE_MADE_SIMPLE.ordinal()] = 528;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FILM_WARM_TONES.ordinal()] = 529;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The FOOD_ constants take ids from 530 upward. Each value is fixed in this
                // statement, whatever the constant's position in the enum.
                map[FilterType.FOOD_ADJUST_TONE_COOL_SHADOWS.ordinal()] = 530;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_BRIGHTEN_MIDTONES.ordinal()] = 531;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_CALI.ordinal()] = 532;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_CONTRAST_HIGH_KEY.ordinal()] = 533;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_DETAILS_PAINT_IN_SATURATION.ordinal()] = 534;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_FIRST_CLASS.ordinal()] = 535;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_GEMMA.ordinal()] = 536;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_ICE.ordinal()] = 537;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_LUCIANA.ordinal()] = 538;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_ORTON.ordinal()] = 539;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_PRETTY_PEEPERS.ordinal()] = 540;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_RESTORE_COLOR.ordinal()] = 541;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_CUPCAKE.ordinal()] = 542;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_CUSTARD.ordinal()] = 543;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_ICE_COLD.ordinal()] = 544;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_PASTA.ordinal()] = 545;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FOOD_WARM_SHARP.ordinal()] = 546;
            } catch (NoSuchFieldError e) {
            }
            // The table is stored into the field only after every assignment has run. A later null
            // check therefore finds either nothing or a complete table.
            ordinalMap = map;
        }
        // On later calls this is the cached array. Callers index it with type.ordinal(), and
        // because the same array is handed to everyone, a write into it would change the ids seen
        // by all later lookups.
        return map;
    }

    /**
     * Builds a fresh filter each call. The id from getOrdinalMap selects one case, which either
     * returns a single filter or fills gpuFilterLinkedList and wraps it in an ImageFilterGroup. A
     * null type throws NullPointerException at type.ordinal(). Context is handed to FilterFactory
     * for asset reads, and case 142 calls context.getAssets() on it directly.
     */
    public static ImageFilter createFilterForType(Context context, FilterType type) {

        // The default vignette centre is (0.5, 0.5). Cases that need another centre overwrite x
        // and y before handing the point to their first vignette.
        PointF centerCoordinatePoint = new PointF();
        centerCoordinatePoint.x = 0.5f;
        centerCoordinatePoint.y = 0.5f;

        // These scratch arrays for ColorBalanceFilter are created zeroed on every call, three
        // entries each. A case sets only the entries it needs. Case 489, for example, writes only
        // midtones, so it passes zero shadows and highlights.
        float[] shadow = new float[]{0f, 0f, 0f};
        float[] midtones = new float[]{0f, 0f, 0f};
        float[] highlights = new float[]{0f, 0f, 0f};

        // Steps are appended in chain order, and LinkedList keeps insertion order. Moving an add
        // therefore moves that step's position in the group it is handed to.
        List<ImageFilter> gpuFilterLinkedList = new LinkedList<>();
        // Logs the chosen id. On the very first use this call also builds the table, so the switch
        // below reads the cached array.
        Log.d("createFilterForType ", " "+getOrdinalMap()[type.ordinal()]);
        // The recipe is chosen by id, not by constant, so constants sharing an id share one case.
        // A slot left at 0 matches no label and reaches default.
        switch (getOrdinalMap()[type.ordinal()]) {
            case 1:
                // Id 1 reads no asset and returns a NormalFilter directly, without a group.
                return new NormalFilter();
            case 2:
                // Id 2 wraps a single LookupFilter, loaded from the test texture Fotor_yj.jpg, in
                // a group.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/test/Fotor_yj.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 4:
                // Ids 4 to 52 each return the curve filter for filter/aN.acv with N = id - 3. Id 4
                // loads a1.acv and id 52 loads a49.acv, and no group is built.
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
                // Id 53 wraps its curve in a group, so unlike ids 4 to 52 the caller gets an
                // ImageFilterGroup of one step.
                gpuFilterLinkedList.add(
                        FilterFactory.createCurveFilter(context,"filter/a50.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 54:
                // Ids 54 to 97 each return a dat filter with file number id - 53. Id 54 loads
                // d1.dat, and id 97 loads d44.dat.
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
                // Moves the shared centre to (0.55, 0.45) before any step takes it. The map
                // vignette, plain vignette and overlay vignette below are all given this same
                // PointF object.
                centerCoordinatePoint.x = 0.55f;
                centerCoordinatePoint.y = 0.45f;
                // Contrast 1.1 comes first, so the three vignette steps work on the
                // contrast-raised image.
                gpuFilterLinkedList.add(new ContrastFilter(1.1f));
                gpuFilterLinkedList.add(FilterFactory.createVignetteFilter(context, "filter/Classic/Gloss/map.png", centerCoordinatePoint, 0.2f, 0.75f, MapVignetteFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.00f, -0.20f, 0.3f, 0.75f));
                gpuFilterLinkedList.add(FilterFactory.createVignetteFilter(context, "filter/Classic/Gloss/overlay_map.png", centerCoordinatePoint, 0.30f, 0.75f, OverlayVignetteFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 99:
                // Applies the Versa colour gradient lookup, then lays colorOverlay.png on top with
                // NormalBlendFilter, before any vignette.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Versa/colorGradient.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Versa/colorOverlay.png", NormalBlendFilter.class));
                // The first of three vignettes is centred at (0.3, 0.48). Each later centre is set
                // on a new PointF, so the point already given to an earlier vignette stays as it
                // was.
                centerCoordinatePoint.x = 0.3f;
                centerCoordinatePoint.y = 0.48f;
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.08f, 0.00f, 0.1f, 0.25f));
                // Replaces the reference instead of writing x and y on the old object. Writing to
                // the old object would change the point that the previous VignetteFilter was
                // given.
                centerCoordinatePoint = new PointF();
                centerCoordinatePoint.x = 0.6f;
                centerCoordinatePoint.y = 0.55f;
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.05f, 0.00f, 0.1f, 0.2f));
                centerCoordinatePoint = new PointF();
                centerCoordinatePoint.x = 0.53f;
                centerCoordinatePoint.y = 0.99f;
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.1f, 0.00f, 0.1f, 0.25f));
                return new ImageFilterGroup(gpuFilterLinkedList);

            case CLASSIC_ICY_TYPE:
                // The Icy recipe moves the centre to (0.6, 0.65). The vignette added after the
                // contrast and lookup steps uses it.
                centerCoordinatePoint.x = 0.6f;
                centerCoordinatePoint.y = 0.65f;
                gpuFilterLinkedList.add(new ContrastFilter(1.10f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Icy/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, .09f, -0.20f, 0.3f, 0.80f));
                return new ImageFilterGroup(gpuFilterLinkedList);


            case 102:
                // The Fade recipe applies a lookup map, then a gradient map through
                // NormalBlendFilter, and finally raises brightness by 0.02.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Fade/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Fade/gradient_map.png", NormalBlendFilter.class));
                gpuFilterLinkedList.add(new BrightnessFilter(0.02f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 103:
                // The Mild recipe never moves the centre, so its vignette sits at (0.5, 0.5),
                // between the soft-light blend and the lookup map.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Mild/soft_light.png", NormalBlendFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.10f,-0.25f,0.3f,0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Mild/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 104:
                // The Vigour recipe puts the map vignette and the plain vignette at the default
                // centre, then applies a colour-shift lookup last.
                gpuFilterLinkedList.add(FilterFactory.createVignetteFilter(context, "filter/Classic/Vigour/map.png", centerCoordinatePoint, 0.30f, 0.75f,MapVignetteFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.16f,-0.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Vigour/color_shift_map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 105:
                // The Drama recipe chains three lookups, each receiving the previous one's output
                // (luma, blowout, then the main map), and ends with saturation 0.6.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Drama/luma_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Drama/blowout_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Classic/Drama/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 106:
                // Ids 106 to 109 each wrap one lookup map from filter/Classic in a group: Pale,
                // Passion, Pizazz and Alone in turn.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Pale/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 107:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Passion/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 108:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Pizazz/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 109:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Classic/Alone/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 110:
                // The 1970 recipe lowers saturation to 0.7 and raises contrast to 1.10. It then
                // adds a vignette at the default centre and applies the Era/1970 lookup last.
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));

                gpuFilterLinkedList.add(new ContrastFilter(1.10f));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.18f,-0.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Era/1970/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 111:
                // Id 111 reads its curve from filter/Era/1974/1974.acv. That file is separate from
                // the one id 160 loads from filter/curves/acv.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/Era/1974/1974.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 112:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Era/1977/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 113:
                // Id 113 reuses the Era/1970 map alone, with none of the steps that id 110 adds
                // before it.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Era/1970/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 114:
                // The Willow recipe centres its vignette at (0.55, 0.45). Contrast comes before
                // the vignette, so the darkening is applied to the contrast-raised image.
                centerCoordinatePoint.x = 0.55f;
                centerCoordinatePoint.y = 0.45f;
                gpuFilterLinkedList.add(new ContrastFilter(1.1f));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.18f,-0.2f,0.2f,0.75f));
                // Saturation 0.0f sits before the willow lookup, so the lookup receives the output
                // of the saturation step rather than the original colours.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/Selium/willowMap.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 115:
                // The Kopan recipe runs the lookup first and saturation 0.0f second, the reverse
                // of the Willow order above.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/Kopan/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 116:
                // This chain starts with saturation 0.0f and exposure -0.5. Neither step takes a
                // centre, so the centre is set to (0.35, 0.35) only afterwards, for the three
                // vignette filters.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(new ExposureFilter(-0.5f));
                centerCoordinatePoint.x = 0.35f;
                centerCoordinatePoint.y = 0.35f;
                gpuFilterLinkedList.add(new SaturationVignetteFilter(centerCoordinatePoint,0.2f,-0.5f,0.4f,0.85f));
                gpuFilterLinkedList.add(new ContrastVignetteFilter(centerCoordinatePoint,0.7f,1.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(new ExposureVignetteFilter(centerCoordinatePoint, 0.18f, -0.45f, 0.2f, 0.75f));
                // The BWRetro curve is the last step, so it shapes the image after all three
                // vignette-type filters have run.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/BW/BWRetro/BWRetro.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 117:
                // Three Weson maps go through LookupFilter, each working on the previous output,
                // before the 2D map is blended in with NormalBlendFilter.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Weson/curves_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Weson/overlay_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Weson/blowout_map.png", LookupFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Weson/map_2d.png", NormalBlendFilter.class));
                // The vignette comes after every map in this recipe and uses the default centre.
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.12f, -0.30f, 0.2f, 0.75f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 118:
                // The Lethe recipe puts its vignette first and its lookup second, so the lookup
                // also remaps the darkened edges.
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.12f, -0.2f, 0.2f, 0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Vintage/Lethe/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 119:
                // The Agx100 recipe layers a lookup, a plain vignette and an exposure vignette,
                // then blends vignette_map.png on top with NormalBlendFilter.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Film/Agx100/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.06f,-0.20f,0.2f,0.75f));
                gpuFilterLinkedList.add(new ExposureVignetteFilter(centerCoordinatePoint,0.30f,0.00f,0.3f,0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Film/Agx100/vignette_map.png", NormalBlendFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 120:
                // The Kuc100 recipe darkens with a vignette at the default centre before its
                // lookup map.
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, 0.10f, -0.25f, 0.3f, 0.75f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Film/Kuc100/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 121:
                // The Ashby recipe centres its vignette at (0.35, 0.35), then runs contrast,
                // vignette, saturation 0.0f and the ashby tone map in that order.
                centerCoordinatePoint.x = 0.35f;
                centerCoordinatePoint.y = 0.35f;
                gpuFilterLinkedList.add(new ContrastFilter(1.1f));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0.18f,-0.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/ashby/tonemap.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 122:
                // Brooklyn wraps a single curves lookup with no saturation step in front.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/brooklyn/curves.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 123:
                // Charmes runs saturation 0.0f before the charmes map.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/charmes/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 124:
                // The Clarendon recipe sets three vignette centres in turn, (0.3, 0.18), (0.45,
                // 0.55) and (0.83, 0.99). A new PointF is made for each, so every vignette keeps
                // its own point object.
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

                // After the three vignettes comes saturation 0.0f, and the Glacial1 lookup is the
                // final step.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/clarendon/Glacial1.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 125:
                // Ids 125 to 127 and 129 to 133 follow one pattern: saturation 0.0f, then a single
                // lookup map from filter/BW. Only the map file differs.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/dogpatch/curves1.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 126:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/gingham/curves1.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 127:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/ginza/curves1.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 128:
                // Helena is a BW-folder recipe with no saturation step; it wraps only the epic_1
                // lookup.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/helena/epic_1.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 129:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/maven/Lansdowne1.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 130:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/moon/curves1.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 131:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/skyline/curves.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 132:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/stinson/curves.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 133:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/vesper/map.png", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 134:
                // Returns the abao ColorMapFilter texture on its own rather than in a group.
                return FilterFactory.createTextureFilter(context,"filter/Dat/abao.png", ColorMapFilter.class);
            case 135:
                // Rixi applies a ColorMapFilter texture and then lowers brightness by 0.1.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/Dat/rixi.png", ColorMapFilter.class));
                gpuFilterLinkedList.add(new BrightnessFilter(-0.1f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 136:
                // Returns a new PresetEffectFilter built without any asset.
                return new PresetEffectFilter();
            case 137:
                // The zi_ran dat filter runs first, then a DetailFilter with the fixed arguments
                // 0.002, -0.2 and 0.8.
                gpuFilterLinkedList.add(FilterFactory.createDatFilter(context, "filter/Dat/zi_ran.dat"));
                gpuFilterLinkedList.add(new DetailFilter(0.002f, -0.2f, 0.8f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 138:
                // Ids 138 to 141 each return the dat filter for their own .dat file directly,
                // without a group.
                return FilterFactory.createDatFilter(context, "filter/Dat/lake_path.dat");
            case 139:
                return FilterFactory.createDatFilter(context, "filter/Dat/lan_diao.dat");
            case 140:
                return FilterFactory.createDatFilter(context, "filter/Dat/xiao_zhen.dat");
            case 141:
                return FilterFactory.createDatFilter(context, "filter/Dat/lomo_path.dat");
            case 142:
                // This DatVignetteFilter takes the current centre, still (0.5, 0.5), with 0.2 and
                // 0.75 as its other two arguments.
                DatVignetteFilter lomoFilterPath = new DatVignetteFilter(centerCoordinatePoint,0.2f, 0.75f);
                // The asset is opened here and the stream handed to the filter. If open throws
                // IOException, the stack trace is printed and the filter is still added, without a
                // curve stream set.
                try {
                    lomoFilterPath.setCurveStream(context.getAssets().open("filter/Dat/lomo_path.dat"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The file type is set to dat, and the filter is explicitly enabled before it
                // joins the list.
                lomoFilterPath.setFileType("dat");
                lomoFilterPath.setEnabled(true);
                gpuFilterLinkedList.add(lomoFilterPath);
                // A plain vignette sits between the two dat vignettes and uses the same PointF
                // object as both.
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint,0f,-0.2f, 0.3f, 0.75f));
                // The second DatVignetteFilter reads lomo.dat. It takes 0.3 and 0.75 where the
                // first took 0.2 and 0.75.
                DatVignetteFilter secondPath = new DatVignetteFilter(centerCoordinatePoint, 0.3f, 0.75f);
                try {
                    secondPath.setCurveStream(context.getAssets().open("filter/Dat/lomo.dat"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                secondPath.setFileType("dat");
                gpuFilterLinkedList.add(secondPath);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 143:
                // The hei_bai dat curve runs first, and saturation 0.0f follows it.
                gpuFilterLinkedList.add(FilterFactory.createDatFilter(context, "filter/Dat/hei_bai.dat"));
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                return new ImageFilterGroup(gpuFilterLinkedList);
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
                // Contrast 0.85 and saturation 0.75 come before a vignette with a negative first
                // amount. The dat steps follow after that.
                gpuFilterLinkedList.add(new ContrastFilter(0.85f));
                gpuFilterLinkedList.add(new SaturationFilter(0.75f));
                gpuFilterLinkedList.add(new VignetteFilter(centerCoordinatePoint, -0.1f,-0.3f,0.3f,0.75f));
                // hui_yi.dat is read twice here, producing two separate filter objects. Both are
                // added to the group one after the other.
                gpuFilterLinkedList.add(FilterFactory.createDatFilter(context, "filter/Dat/hui_yi.dat"));
                gpuFilterLinkedList.add(FilterFactory.createDatFilter(context, "filter/Dat/hui_yi.dat"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 150:
                // Ids 150 to 158 each return the dat filter for one file in filter/Dat, with no
                // other step.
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
                // Ids 159 to 166 each wrap one curve from filter/curves/acv in a group, even
                // though the group has a single member.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/7AM.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 160:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/1974.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 161:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Absinth.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 162:
                // The asset name contains a space. It is passed to the factory exactly as written,
                // so renaming the file requires the same change here.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Buenos Aires.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 163:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Denim.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 164:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Royal Blue.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 165:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Smoky.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 166:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/Toaster.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 167:
                // Ids 167 to 173 each screen-blend one bokeh image from filter/bokeh over the
                // photo.
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh1.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 168:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh2.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 169:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh3.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 170:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh4.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 171:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh5.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 172:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh6.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 173:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh7.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 174:
                // Id 174 uses MultiplyBlendFilter for bokeh8.jpg, where ids 167 to 173 use
                // ScreenBlendFilter.
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/bokeh/bokeh8.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 175:
                // The sketch recipe sets saturation to 0.0f before either texture is blended in.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                // Id 175 multiplies paper.jpg and then screens pencil.jpg. Id 176 multiplies
                // pencil.jpg and then screens oldpaper.jpg, so the pencil texture changes role
                // between the two.
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/paper.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/pencil.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 176:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/pencil.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/oldpaper.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 177:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                // Id 177 screens both pencil.jpg and colorpencil.jpg, with no multiply step.
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/pencil.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/colorpencil.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 178:
                // Id 178 screens blot.jpg and then multiplies kraft.jpg, with no saturation step.
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/blot.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/kraft.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 179:
                // Id 179 screens spot.jpg and then multiplies oldpaper2.jpg.
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/spot.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/oldpaper2.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 180:
                // The old-movie recipe starts with saturation 0.0f, then screens moviespot.jpg and
                // multiplies oldmovie.jpg.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, ScreenBlendFilter.class, "filter/art/moviespot.jpg"));
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/art/oldmovie.jpg"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 181:
                // Ids 181 to 188 each multiply one PNG from filter/lens over the image.
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/1974.png"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 182:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/absinth02.png"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 183:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/buenos_aires.png"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 184:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/denim.png"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 185:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/denim02.png"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 186:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/royalblue.png"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 187:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/smoky.png"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 188:
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/toaster.png"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 189:
                // Ids 189 to 206 each wrap one lookup image from filter/Vintage/AS. The file names
                // follow their own labels, not the id numbers.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/A4.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 190:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/A5.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 191:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/A6.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 192:
                // Ids 192, 193 and 206 put saturation 0.0f before their lookup. The other ids in
                // this run use the lookup alone.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/B1.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 193:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/B5.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 194:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/C1.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 195:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/F2.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 196:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/G3.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 197:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/HB1.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 198:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/HB2.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 199:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/M3.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 200:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/M5.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 201:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/P5.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 202:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/SE1.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 203:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/SE2.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 204:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/SE3.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 205:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/T1.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 206:
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Vintage/AS/X1.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 207:
                // Ids 207 to 213 return one adjustment filter each, built with its no-argument
                // constructor, so each keeps its own defaults.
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
                // Id 214 returns a SepiaFilter with a fixed argument of 1.0f.
                return new SepiaFilter(1.0f);
            case 216:
                // Ids 216 and 217 return default instances of EdgeDetectionFilter and
                // SketchEffectFilter respectively.
                return new EdgeDetectionFilter();
            case 217:
                return new SketchEffectFilter();
            case 218:
                // A ConvolutionFilter is built with its default constructor and then given an
                // explicit 3x3 kernel.
                ConvolutionFilter sobelEdgeDetection = new ConvolutionFilter();
                // The kernel's nine weights sum to zero: (-1+0+1)+(-2+0+2)+(-1+0+1) = 0. On a
                // region of one flat colour the weighted sum is therefore 0, and the middle row
                // carries twice the weight of the outer rows.
                float[] colorMatrix = new float[]{
                        -1.0f, 0.0f, 1.0f,
                        -2.0f, 0.0f, 2.0f,
                        -1.0f, 0.0f, 1.0f
                };
                // The kernel is set before the filter is returned on its own, without a group.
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
                // Id 223 returns a HighlightShadowFilter with the fixed arguments 0.0f and 1f.
                return new HighlightShadowFilter(0.0f, 1f);
            case 224:
                // Id 224 returns a MonochromeFilter with intensity argument 1.0f and a four-entry
                // float array.
                return new MonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case 225:
                // Id 225 passes 1.0f for all three channel arguments of RgbFilter.
                return new RgbFilter(1.0f, 1.0f, 1.0f);
            case 226:
                return new HueFilter();
            case 227:
                // Ids 227 to 249 each let FilterFactory.createBlendFilter build a blend of the
                // named class. This method supplies no texture.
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
                // Id 250 passes a zero colour array, the default centre, 0.3 and 0.75 to
                // ColorVignetteFilter.
                return new ColorVignetteFilter(new float[]{0.0f, 0.0f, 0.0f}, centerCoordinatePoint, 0.3f, 0.75f);
            case 251:
                // Ids 251 to 258 each return one vignette-type filter at the default centre (0.5,
                // 0.5). Each has its own two amounts followed by two range values.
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
                // The second amount for BlurVignetteFilter is 1.0f / 384.0f, about 0.0026.
                return new BlurVignetteFilter(centerCoordinatePoint, 0.00f, 1.0f / 384.0f, 0.2f, 0.75f);
            case 257:
                return new GammaVignetteFilter(centerCoordinatePoint, 1.2f, 0.0f, 0.2f, 0.75f);
            case 258:
                // HueVignetteFilter takes 0.00 and 60 as its two amounts, with 0.3 and 0.75 as the
                // last two values.
                return new HueVignetteFilter(centerCoordinatePoint, 0.00f, 60f, 0.3f, 0.75f);
            case 259:
                return FilterFactory.createVignetteFilter(context,"", centerCoordinatePoint, 0.2f, 0.75f,OverlayVignetteFilter.class);
            case 260:
                // Id 260 returns an ExposureVignetteFilter with amounts 0.3 and -0.70 at the
                // default centre.
                return new ExposureVignetteFilter(centerCoordinatePoint, 0.3f, -0.70f, 0.2f, 0.75f);
            case 261:
                return FilterFactory.createVignetteFilter(context,"", centerCoordinatePoint, 0.2f, 0.75f, MapVignetteFilter.class);
            case 262:
                // Ids 262 and 263 return DetailFilter and SmoothFilter with their default
                // constructors.
                return new DetailFilter();
            case 263:
                return new SmoothFilter();
            case 265:
                // Ids 265 to 267 return a NormalBlendFilter, a MixBlendFilter and a
                // CompositeEffectFilter, each new and with no asset set here.
                return new NormalBlendFilter();
            case 266:
                return new MixBlendFilter();
            case 267:
                return new CompositeEffectFilter();
            case 268:
                // Id 268 asks the factory for a LookupFilter through the blend-filter path, giving
                // no texture path of its own.
                return FilterFactory.createBlendFilter(context, LookupFilter.class);
            case 269:
                // Five SmoothFilter steps, each built with 1.0f / 512.0f (about 0.00195). They are
                // five separate objects in sequence, each working on the previous step's output.
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                gpuFilterLinkedList.add(new SmoothFilter(1.0f / 512.0f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 270:
                // The SCENE recipes (ids 270 to 275) all run brightness, saturation, contrast,
                // clarity and white balance in the same order. Only the numbers change.
                gpuFilterLinkedList.add(new BrightnessFilter(0.05f));
                gpuFilterLinkedList.add(new SaturationFilter(1.1582757f));
                gpuFilterLinkedList.add(new ContrastFilter(1.4586205f));
                gpuFilterLinkedList.add(new ClarityFilter(0.4229886f));
                // The white balance values here, such as 5270.1147 for id 270, are passed to the
                // constructor exactly as written.
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5270.1147f));
                // Ids 270 to 272 add a HighlightShadowFilter with two arguments. Id 270 also ends
                // with an EdgeVignetteFilter.
                gpuFilterLinkedList.add(new HighlightShadowFilter(0.37659633f, 0.6542146f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.0161124f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 271:
                gpuFilterLinkedList.add(new BrightnessFilter(0.059866f));
                gpuFilterLinkedList.add(new SaturationFilter(1.1310344f));
                gpuFilterLinkedList.add(new ContrastFilter(1.1677182f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6504.31f));
                gpuFilterLinkedList.add(new HighlightShadowFilter(0.2095685f, 0.8061302f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 272:
                gpuFilterLinkedList.add(new BrightnessFilter(0.1591954f));
                gpuFilterLinkedList.add(new SaturationFilter(1.3798850f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2655170f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5287356f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5133.6206f));
                gpuFilterLinkedList.add(new HighlightShadowFilter(0.26747108f, 0.6436780f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 273:
                // Ids 273 to 275 stop after white balance, with no highlight/shadow or vignette
                // step.
                gpuFilterLinkedList.add(new BrightnessFilter(0.0655174f));
                gpuFilterLinkedList.add(new SaturationFilter(1.7224138f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2310346f));
                gpuFilterLinkedList.add(new ClarityFilter(0.2804598f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6778.736f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 274:
                gpuFilterLinkedList.add(new BrightnessFilter(0.0201150f));
                gpuFilterLinkedList.add(new SaturationFilter(1.2752872f));
                gpuFilterLinkedList.add(new ContrastFilter(1.1448278f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5632186f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5321.839f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 275:
                // Id 275 uses three-decimal values and a white balance of 4500.
                gpuFilterLinkedList.add(new BrightnessFilter(0.066f));
                gpuFilterLinkedList.add(new SaturationFilter(1.411f));
                gpuFilterLinkedList.add(new ContrastFilter(1.231f));
                gpuFilterLinkedList.add(new ClarityFilter(0.28f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4500.f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 276:
                // The LEMO recipes add an EdgeVignetteFilter with one argument and an RgbFilter
                // with three channel values after white balance.
                gpuFilterLinkedList.add(new BrightnessFilter(0.06752875f));
                gpuFilterLinkedList.add(new SaturationFilter(1.547414f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2873555f));
                gpuFilterLinkedList.add(new ClarityFilter(0.48850575f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5639.368f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.9181035f));
                gpuFilterLinkedList.add(new RgbFilter(1.09482750f, 1.1954023f, 0.98563224f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 277:
                gpuFilterLinkedList.add(new BrightnessFilter(0.10201175f));
                gpuFilterLinkedList.add(new SaturationFilter(1.2844827f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2356323f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5114945f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6734.9136f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.3265085f));
                gpuFilterLinkedList.add(new RgbFilter(1.2715517f, 1.0488505f, 1.0272988f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 278:
                gpuFilterLinkedList.add(new BrightnessFilter(0.08908050f));
                gpuFilterLinkedList.add(new SaturationFilter(1.1163793f));
                gpuFilterLinkedList.add(new ContrastFilter(1.2270114f));
                gpuFilterLinkedList.add(new ClarityFilter(0.5344830f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(7467.6724f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.3275863f));
                gpuFilterLinkedList.add(new RgbFilter(1.1666665f, 1.0790232f, 0.7557467f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 279:
                gpuFilterLinkedList.add(new BrightnessFilter(0.04166650f));
                gpuFilterLinkedList.add(new SaturationFilter(1.0862070f));
                gpuFilterLinkedList.add(new ContrastFilter(0.9885060f));
                gpuFilterLinkedList.add(new ClarityFilter(0.37931025f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4400.1436f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.3394397f));
                gpuFilterLinkedList.add(new RgbFilter(1.0114943f, 1.0100574f, 1.0847702f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 280:
                gpuFilterLinkedList.add(new BrightnessFilter(0.068966f));
                gpuFilterLinkedList.add(new SaturationFilter(0.810345f));
                gpuFilterLinkedList.add(new ContrastFilter(1.160920f));
                gpuFilterLinkedList.add(new ClarityFilter(0.344828f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6522.9883f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.112069f));
                gpuFilterLinkedList.add(new RgbFilter(1.316092f, 1.086207f, .867816f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 281:
                // Ids 281, 282 and 283 share the same brightness, saturation, contrast, clarity
                // and edge vignette values. They differ only in white balance (5316.092,
                // 7025.8623, 4511.494) and in the RgbFilter triple.
                gpuFilterLinkedList.add(new BrightnessFilter(0.074713f));
                gpuFilterLinkedList.add(new SaturationFilter(0.856322f));
                gpuFilterLinkedList.add(new ContrastFilter(1.218391f));
                gpuFilterLinkedList.add(new ClarityFilter(0.459770f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(5316.092f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.866379f));
                gpuFilterLinkedList.add(new RgbFilter(1.517241f, .971264f, 0.977012f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 282:
                gpuFilterLinkedList.add(new BrightnessFilter(0.074713f));
                gpuFilterLinkedList.add(new SaturationFilter(0.856322f));
                gpuFilterLinkedList.add(new ContrastFilter(1.218391f));
                gpuFilterLinkedList.add(new ClarityFilter(0.459770f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(7025.8623f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.866379f));
                gpuFilterLinkedList.add(new RgbFilter(1.431034f, 1.143678f, 0.735632f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 283:
                gpuFilterLinkedList.add(new BrightnessFilter(0.074713f));
                gpuFilterLinkedList.add(new SaturationFilter(0.856322f));
                gpuFilterLinkedList.add(new ContrastFilter(1.218391f));
                gpuFilterLinkedList.add(new ClarityFilter(0.459770f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4511.494f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.866379f));
                gpuFilterLinkedList.add(new RgbFilter(1.183908f, 1.114943f, 1.649425f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 284:
                // Id 284 is the only LEMO recipe with a negative brightness step, -0.034483.
                gpuFilterLinkedList.add(new BrightnessFilter(-0.034483f));
                gpuFilterLinkedList.add(new SaturationFilter(1.040230f));
                gpuFilterLinkedList.add(new ContrastFilter(0.988506f));
                gpuFilterLinkedList.add(new ClarityFilter(0.275862f));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4267.241f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter(1.120690f));
                gpuFilterLinkedList.add(new RgbFilter(1.149425f, 1.040230f, 0.718391f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 285:
                // The FILM recipes give their amounts as plain values such as 30 and -23 and
                // convert them through AdjustValues. The numbers written here are inputs to that
                // conversion, not the filters' own parameters.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/A4.acv"));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(30f)));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-23f)));
                gpuFilterLinkedList.add(new HueFilter(3f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 286:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/A5.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-30f)));
                gpuFilterLinkedList.add(new HueFilter(-7f));
                // Id 286 applies contrast last, after saturation and hue, whereas id 285 applies
                // contrast straight after the curve.
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(100f)));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 287:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/A6.acv"));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(58f)));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-12f)));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 288:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/ADEN.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-52f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(-25f)));
                gpuFilterLinkedList.add(new HueFilter(-5f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 289:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/B1.acv"));
                // Id 289 loads the B1 curve and then converts a saturation value of -100.
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-100f)));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 290:
                // Id 290 loads no curve. It applies only a converted saturation of -100 and a
                // converted contrast of 100.
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-100f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(100f)));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 291:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/CREMA.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-33f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(-50f)));
                // Brightness for id 291 goes through AdjustValues.toOffset instead of toContrast
                // or toSaturation.
                gpuFilterLinkedList.add(new BrightnessFilter(AdjustValues.toOffset(5f)));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 292:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/HB1.acv"));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(100f)));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-40f)));
                gpuFilterLinkedList.add(new HueFilter(-7f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 293:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/LUDWING.acv"));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(64f)));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-20f)));
                gpuFilterLinkedList.add(new HueFilter(8f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 294:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/M5.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-20f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(50f)));
                // Id 294 builds a HighlightShadowFilter with a single converted argument, unlike
                // the two-argument form used for the SCENE recipes.
                gpuFilterLinkedList.add(new HighlightShadowFilter(AdjustValues.toOffset(5f)));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 295:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/SLUMBER.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-40f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(-7f)));
                gpuFilterLinkedList.add(new HueFilter(5f));
                gpuFilterLinkedList.add(new HighlightShadowFilter(AdjustValues.toOffset(7f)));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 296:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/T1.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-4f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(-50f)));
                gpuFilterLinkedList.add(new HueFilter(-1f));
                // A SolidColorFilter takes a packed colour int. Its intensity is set to 0.45 on
                // the object before it is added as the last step of id 296.
                ImageFilter glossFilter = new SolidColorFilter(-7829368);
                glossFilter.setIntensity(0.45f);
                gpuFilterLinkedList.add(glossFilter);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 297:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/curves/acv/X1.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(AdjustValues.toSaturation(-100f)));
                gpuFilterLinkedList.add(new ContrastFilter(AdjustValues.toContrast(26f)));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 298:
                // Ids 298 to 304 each configure one ToneLevelsFilter with five values through
                // setLevels, and only the values differ.
                ToneLevelsFilter levelsFilter1 = new ToneLevelsFilter();
                levelsFilter1.setLevels(0f, 0.81f, 0.7058824f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter1);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 299:
                ToneLevelsFilter levelsFilter2 = new ToneLevelsFilter();
                levelsFilter2.setLevels(0.05882353f, 1.8f, 0.75686276f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter2);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 300:
                ToneLevelsFilter levelsFilter3 = new ToneLevelsFilter();
                levelsFilter3.setLevels(0f, 0.75f, 1f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter3);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 301:
                ToneLevelsFilter levelsFilter4 = new ToneLevelsFilter();
                levelsFilter4.setLevels(0.11764706f, 1.2f, 0.9098039f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter4);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 302:
                ToneLevelsFilter levelsFilter5 = new ToneLevelsFilter();
                levelsFilter5.setLevels(0.05490196f, 0.64f, 1f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter5);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 303:
                ToneLevelsFilter levelsFilter6 = new ToneLevelsFilter();
                levelsFilter6.setLevels(0f, 1.5f, 0.7921569f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter6);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 304:
                ToneLevelsFilter levelsFilter7 = new ToneLevelsFilter();
                levelsFilter7.setLevels(0.06666667f, 1.0f, 0.7529412f, 0f, 1f);
                gpuFilterLinkedList.add(levelsFilter7);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 305:
                // Id 305 uses an AutoLevelsFilter with no fixed values.
                gpuFilterLinkedList.add(new AutoLevelsFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 306:
                // Ids 306 to 318 each wrap one .jpg lookup image from filter/Scene.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_backlit.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 307:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_cloudy.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 308:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_darken.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 309:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_flash.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 310:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_fluorescent.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 311:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_food.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 312:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_landscape.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 313:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_night.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 314:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_portrait.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 315:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_sandsnow.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 316:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_shade.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 317:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_sunset.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 318:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/Scene/scene_theatre.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 319:
                // Ids 319 to 321 take their lookup images from filter/SceneW.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/SceneW/scene_w_fengjing.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 320:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/SceneW/scene_w_shiwu.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 321:
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context, "filter/SceneW/scene_w_yanhuo.jpg", LookupFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 322:
                // Ids 322 to 333 each wrap one curve from filter/name_acv in a group.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Suri.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 323:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Taylor.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 324:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Monroe.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 325:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Shirley.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 326:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Hepburn.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 327:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Lily.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 328:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Alsa.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 329:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Garbo.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 330:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Ingrid.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 331:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Miho.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 332:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Betty.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 333:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/name_acv/Sophia.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 334:
                // Id 334 repeats the chain of id 116: saturation 0, exposure -0.5, centre (0.35,
                // 0.35) and three vignette types. Only the closing curve, Vivien.acv, differs.
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                gpuFilterLinkedList.add(new ExposureFilter(-0.5f));
                centerCoordinatePoint.x = 0.35f;
                centerCoordinatePoint.y = 0.35f;
                gpuFilterLinkedList.add(new SaturationVignetteFilter(centerCoordinatePoint,0.2f,-0.5f,0.4f,0.85f));
                gpuFilterLinkedList.add(new ContrastVignetteFilter(centerCoordinatePoint,0.7f,1.2f,0.2f,0.75f));
                gpuFilterLinkedList.add(new ExposureVignetteFilter(centerCoordinatePoint, 0.18f, -0.45f, 0.2f, 0.75f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/name_acv/Vivien.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 335:
                Log.d("xxxxxxxxx ", "");
                // Id 335 builds the same two-step chain as id 115, the Kopan lookup followed by
                // saturation 0.0f.
                gpuFilterLinkedList.add(FilterFactory.createTextureFilter(context,"filter/BW/Kopan/map.png", LookupFilter.class));
                gpuFilterLinkedList.add(new SaturationFilter(0.0f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 336:
                // The curve filter's intensity is set to 0.6 on the returned object before it is
                // added. Ids 336 to 365 all end with a default EdgeVignetteFilter.
                ImageFilter filterOption1 = FilterFactory.createCurveFilter(context,"filter/lomo/l1.acv");
                filterOption1.setIntensity(0.6f);

                gpuFilterLinkedList.add(filterOption1);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 337:
                // Id 337 puts a PreFilter in front of its l2 curve, which is set to intensity 0.6.
                gpuFilterLinkedList.add(new PreFilter());

                ImageFilter filterOption2 = FilterFactory.createCurveFilter(context,"filter/lomo/l2.acv");
                filterOption2.setIntensity(0.6f);

                gpuFilterLinkedList.add(filterOption2);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 338:
                ImageFilter filterOption3 = FilterFactory.createCurveFilter(context,"filter/lomo/l3.acv");
                // Id 338 gives its l3 curve intensity 0.875, and id 340 gives its l5 curve 0.9.
                filterOption3.setIntensity(0.875f);

                gpuFilterLinkedList.add(filterOption3);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 339:
                gpuFilterLinkedList.add(new SaturationFilter(0.63f));

                // A LevelsFilter is configured with three values through setLevels. Saturation
                // 0.63 comes before it, and the l4 curve comes after.
                LevelsFilter toneCurveFilter = new LevelsFilter();
                toneCurveFilter.setLevels(0f,0.71f, 0.8901961f);
                gpuFilterLinkedList.add(toneCurveFilter);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l4.acv"));
                // This overlay blend is created with only the context and class, and it sits
                // between the curve and a SepiaFilter of 0.14.
                gpuFilterLinkedList.add(FilterFactory.createBlendFilter(context,OverlayBlendFilter.class));
                gpuFilterLinkedList.add(new SepiaFilter(0.14f));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 340:
                ImageFilter filterOption4 = FilterFactory.createCurveFilter(context,"filter/lomo/l5.acv");
                filterOption4.setIntensity(0.9f);

                gpuFilterLinkedList.add(filterOption4);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 341:
                // Id 341 places saturation 0.75 before its l6 curve.
                gpuFilterLinkedList.add(new SaturationFilter(0.75f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l6.acv"));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 342:

                LevelsFilter toneCurveFilter1 = new LevelsFilter();
                toneCurveFilter1.setLevels(0.0f, 0.42f, 0.92156863f);
                // After the three-value setLevels, the red channel gets its own five values
                // through setRedLevels.
                toneCurveFilter1.setRedLevels(0.0f, 1.56f, 0.7019608f, 0.39215687f, 0.48235294f);
                gpuFilterLinkedList.add(toneCurveFilter1);

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 343:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l8.acv"));
                // This ColorBalanceFilter gets only shadow values through setShadows and has
                // setPreserveLuminosity(false) called before it is added.
                ColorBalanceFilter colorBalanceFilter1 = new ColorBalanceFilter();
                colorBalanceFilter1.setShadows(new float[] {
                        -0.1f, -0.135f, 0
                });
                colorBalanceFilter1.setPreserveLuminosity(false);
                gpuFilterLinkedList.add(colorBalanceFilter1);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 344:
                ImageFilter filterOption5 = FilterFactory.createCurveFilter(context,"filter/lomo/l9.acv");
                filterOption5.setIntensity(0.6f);

                gpuFilterLinkedList.add(filterOption5);

                LevelsFilter toneCurveFilter2 = new LevelsFilter();
                toneCurveFilter2.setLevels(0.0f, 0.8f, 1.0f, 0.13333334f, 0.8627451f);

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 345:
                // Id 345 places saturation 0.85 before its l10 curve, which is set to intensity
                // 0.55.
                gpuFilterLinkedList.add(new SaturationFilter(0.85f));

                ImageFilter filterOption6 = FilterFactory.createCurveFilter(context,"filter/lomo/l10.acv");
                filterOption6.setIntensity(0.55f);

                gpuFilterLinkedList.add(filterOption6);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 346:
                // This ColorBalanceFilter receives three inline arrays, each with a red, green and
                // blue entry, instead of the shared scratch arrays.
                gpuFilterLinkedList.add(new ColorBalanceFilter(new float[]{
                        0, -0.05f, 0
                }, new float[]{
                        -0.12f, 0.09f, -0.03f
                }, new float[]{
                        0, -0.065f, 0.13f
                }));

                // The colour blend is built from a packed colour int and a blend class by
                // FilterFactory.createColorBlendFilter.
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,863504640, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l11.acv"));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 347:
                // Id 347 begins with SepiaFilter(0.6), then a colour balance with shadow and
                // midtone values and preserve-luminosity off.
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

                // Two colour blends follow, a linear burn and then a lighten, each with its own
                // colour int.
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -5456156, LinearBurnBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -16767389, LightenBlendFilter.class));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 348:
                // Id 348 uses one linear-burn colour blend before the edge vignette.
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-9652759, LinearBurnBlendFilter.class));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 349:
                // Id 349 raises saturation to 1.21 first, then applies the l14 curve, an exclusion
                // colour blend and a default ClarityFilter.
                gpuFilterLinkedList.add(new SaturationFilter(1.21f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l14.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-16185051, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(new ClarityFilter());
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 350:

                // Id 350 wraps the l15 curve between two LevelsFilter steps, each given five
                // values.
                LevelsFilter toneCurveFilter3 = new LevelsFilter();
                toneCurveFilter3.setLevels(0.0f, 1.0f, 1.0f, 0.11372549f, 0.8745098f);
                gpuFilterLinkedList.add(toneCurveFilter3);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l15.acv"));

                LevelsFilter toneCurveFilter3b = new LevelsFilter();
                toneCurveFilter3b.setLevels(0.1764706f, 1.16f, 0.8784314f, 0.08627451f, 0.85882354f);
                gpuFilterLinkedList.add(toneCurveFilter3b);

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 351:
                // Id 351 starts with a five-value LevelsFilter before its curve steps.
                LevelsFilter toneCurveFilter4 = new LevelsFilter();
                toneCurveFilter4.setLevels(0.11764706f, 0.7f, 1.0f, 0.19215687f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter4);

                // l16.acv is read twice. The first copy gets intensity 0.6, and the second copy is
                // added with whatever intensity the factory sets.
                ImageFilter filterOption7 = FilterFactory.createCurveFilter(context,"filter/lomo/l16.acv");
                filterOption7.setIntensity(0.6f);

                gpuFilterLinkedList.add(filterOption7);
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l16.acv"));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 352:
                gpuFilterLinkedList.add(new ColorBalanceFilter(new float[]{
                        -0.21f, -0.04f, 0.365f
                }, new float[]{
                        -0.115f, 0.065f, 0.15f
                }, new float[]{
                        0.21f, -0.01f, -0.335f
                }));

                // Id 352 follows its three-array colour balance with a five-value LevelsFilter and
                // then SepiaFilter(0.6).
                LevelsFilter toneCurveFilter5 = new LevelsFilter();
                toneCurveFilter5.setLevels(0.03529412f, 1.74f, 0.80784315f, 0.09803922f, 0.8980392f);
                gpuFilterLinkedList.add(toneCurveFilter5);

                gpuFilterLinkedList.add(new SepiaFilter(0.6f));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 353:
                LevelsFilter toneCurveFilter6 = new LevelsFilter();
                // Id 353 sets levels to 0.0, 0.6 and 1.0, then applies the l18 curve and a default
                // HueFilter.
                toneCurveFilter6.setLevels(0.0f, 0.6f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter6);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l18.acv"));
                gpuFilterLinkedList.add(new HueFilter());
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 354:
                // Id 354 uses three brightness/contrast pairs: (-0.25, 2.0) before the curve, then
                // (0.27, 0.76) and (0.03, 1.11) after the colour balance.
                gpuFilterLinkedList.add(new BrightnessFilter(-0.25f));
                gpuFilterLinkedList.add(new ContrastFilter(2.0f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l19.acv"));
                // This colour balance passes false as a fourth argument, which the three-argument
                // form used in other cases does not take.
                gpuFilterLinkedList.add(new ColorBalanceFilter(new float[]{
                        0, -0.025f, 0.12f
                }, new float[]{
                        0f, 0f, 0.31f
                }, new float[]{
                        0, -0.015f, -0.065f
                }, false));

                gpuFilterLinkedList.add(new BrightnessFilter(0.27f));
                gpuFilterLinkedList.add(new ContrastFilter(0.76f));

                gpuFilterLinkedList.add(new BrightnessFilter(0.03f));
                gpuFilterLinkedList.add(new ContrastFilter(1.11f));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 355:
                // Id 355 raises contrast to 1.25 before the l20 curve.
                gpuFilterLinkedList.add(new ContrastFilter(1.25f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/lomo/l20.acv"));
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 356:
                // Id 356 sets only midtones and turns preserve-luminosity off before adding the
                // filter.
                ColorBalanceFilter colorBalanceFilter3 = new ColorBalanceFilter();
                colorBalanceFilter3.setMidtones(new float[] {
                        -0.125f, 0.0f, 0.135f
                });
                colorBalanceFilter3.setPreserveLuminosity(false);
                gpuFilterLinkedList.add(colorBalanceFilter3);
                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 357:
                // Id 357 wraps a multiply colour blend between two midtone-only ColorBalanceFilter
                // steps. setPreserveLuminosity is not called on either of them.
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 358:

                // Id 358 has the same layout as id 357, with midtones (0.415, 0, 0) before the
                // blend and (-0.24, 0, 0.11) after it.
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 359:
                // The shared scratch arrays are filled in place: midtones (-0.315, -0.085, 0.230)
                // and highlights[2] = -0.5. Shadows stay zero throughout this case because nothing
                // writes them.
                midtones[0] = -0.315f;
                midtones[1] = -0.085f;
                midtones[2] = 0.230f;
                highlights[2] = -0.5f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                LevelsFilter toneCurveFilter7 = new LevelsFilter();
                toneCurveFilter7.setLevels(0f, 1.23f, 0.7647059f);
                gpuFilterLinkedList.add(toneCurveFilter7);

                // The arrays are rewritten and passed again. The first ColorBalanceFilter was
                // handed these same array objects, so any change to these statements should keep
                // that shared reference in mind.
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


                // The multiply colour blend comes between the third and fourth colour balance
                // steps.
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -2104, MultiplyBlendFilter.class));

                // The fourth balance uses midtones (-0.305, -0.095, -0.105) with highlights
                // cleared. All balances after the first pass false as the fourth argument.
                midtones[0] = -0.305f;
                midtones[1] = -0.095f;
                midtones[2] = -0.105f;
                highlights[0] = 0f;
                highlights[1] = 0f;
                highlights[2] = 0f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 360:
                // The first balance of id 360 has midtones (0, 0, -0.195), highlights (0, 0.145,
                // 0) and shadows (0, 0, 0.330).
                midtones[2] = -0.195f;
                highlights[1] = 0.145f;
                shadow[2] = 0.330f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));

                // For the second balance, all midtones change, highlights become (-0.085, 0, 0)
                // and shadow[2] is cleared. highlights[2] was never written in this case, so it is
                // still 0.
                midtones[0] = -0.450f;
                midtones[1] = -0.320f;
                midtones[2] = -0.450f;
                highlights[0] = -0.085f;
                highlights[1] = 0.000f;
                shadow[2] = 0.000f;

                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 361:
                // Id 361 sets midtones (0, -0.290, -0.145), highlights (0, 0, 0.175) and shadows
                // (-0.490, 0, 0) for one balance, then adds a multiply colour blend.
                midtones[1] = -0.290f;
                midtones[2] = -0.145f;
                highlights[2] = 0.175f;
                shadow[0] = -0.490f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -2063609232, MultiplyBlendFilter.class));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 362:
                // The first balance of id 362 has midtones (0, 0, -0.125), highlights (0, 0, 0.13)
                // and shadows (-0.49, 0, 0).
                midtones[2] = -0.125f;
                highlights[2] = 0.13f;
                shadow[0] = -0.49f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                // Traced from the values above, the second balance receives midtones and
                // highlights all zero and shadows (0, 0, 0.34).
                midtones[2] = 0f;
                highlights[2] = 0f;
                shadow[0] = 0f;
                shadow[2] = 0.34f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -9559, MultiplyBlendFilter.class));
                gpuFilterLinkedList.add(new SepiaFilter(0.55f));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 363:
                // Id 363 applies saturation 0 and the l28 curve before its single colour balance,
                // then a multiply blend and SepiaFilter(0.09).
                gpuFilterLinkedList.add(new SaturationFilter(0f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/lomo/l28.acv"));

                midtones[0] = -0.055f;
                // Writing -0f and 0f gives equal results in these float comparisons. The entries
                // end up as midtones (-0.055, 0, 0.080), shadows (0.145, 0, 0.085) and zero
                // highlights.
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 364:
                // Id 364 sets all nine balance entries explicitly, so no value carries over from
                // the zeroed start.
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

                // The same colour int is used both for a SolidColorFilter and for a multiply
                // colour blend directly after it.
                gpuFilterLinkedList.add(new SolidColorFilter(-3417159));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,  -3417159, MultiplyBlendFilter.class));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 365:
                // The first balance of id 365 has midtones (0.230, -0.145, 0.030), highlights
                // (-0.250, 0.050, -0.150) and zero shadows.
                midtones[0] = 0.230f;
                midtones[1] = -0.145f;
                midtones[2] = 0.030f;
                highlights[0] = -0.250f;
                highlights[1] = 0.050f;
                highlights[2] = -0.150f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, -16763238, ExclusionBlendFilter.class));

                gpuFilterLinkedList.add(new SepiaFilter(0.51f));

                // The second balance has midtones (0, -0.170, -0.010) with highlights reset to
                // zero. It comes after the exclusion blend and SepiaFilter(0.51).
                midtones[0] = 0.000f;
                midtones[1] = -0.170f;
                midtones[2] = -0.010f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));

                gpuFilterLinkedList.add(new EdgeVignetteFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 366:
                // Ids 366 to 377 put an EdgeVignetteFilter(0.95) before the curve rather than
                // after it, the reverse of the LOMO order.
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_1.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 367:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 368:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_3.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 369:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_4.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 370:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_5.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 371:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_6.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 372:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_7.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 373:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_8.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 374:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_9.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 375:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_10.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 376:
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_11.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 377:
                // Id 377 uses the two-argument EdgeVignetteFilter(0.95, 0.5). Ids 366 to 376 pass
                // only 0.95.
                gpuFilterLinkedList.add(new EdgeVignetteFilter(0.95f, 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_lomo/shx_lomo_12.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 378:
                // Ids 378 to 385 each wrap one curve from filter/shx_pure. Id N loads shx_pure_(N
                // - 377).acv.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_1.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 379:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 380:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_3.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 381:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_4.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 382:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_5.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 383:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_6.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 384:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_7.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 385:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure/shx_pure_8.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 386:
                // Ids 386 to 397 apply saturation 0.7, then shx_pure_s_(id - 385).acv. Id 386
                // loads shx_pure_s_1.acv.
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_1.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 387:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 388:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_3.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 389:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_4.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 390:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_5.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 391:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_6.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 392:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_7.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 393:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_8.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 394:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_9.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 395:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_10.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 396:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_11.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 397:
                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_12.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 398:
                // Ids 398 to 407 each wrap shx_film_(id - 397).acv alone.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_1.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 399:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 400:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_3.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 401:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_4.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 402:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_5.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 403:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_6.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 404:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_7.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 405:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_8.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 406:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_9.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 407:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film/shx_film_10.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 408:
                // Ids 408 to 413 apply saturation 0.6, then shx_film_s_(id - 407).acv.
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_1.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 409:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 410:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_3.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 411:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_4.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 412:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_5.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 413:
                gpuFilterLinkedList.add(new SaturationFilter(0.6f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_film_s/shx_film_s_6.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 414:
                // Ids 414 to 426 each wrap shx_retro_(id - 413).acv alone.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_1.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 415:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 416:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_3.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 417:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_4.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 418:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_5.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 419:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_6.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 420:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_7.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 421:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_8.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 422:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_9.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 423:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_10.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 424:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_11.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 425:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_12.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 426:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro/shx_retro_13.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 427:
                // Ids 427 to 431 apply saturation 0.57, then shx_retro_s_(id - 426).acv.
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_1.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 428:
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 429:
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_3.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 430:
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_4.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 431:
                gpuFilterLinkedList.add(new SaturationFilter(0.57f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_5.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 432:
                // Every HALO recipe starts from filter/softlight.acv. Changing that file changes
                // ids 432 to 438 together.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                // WhiteBalanceFilter is given two arguments here, 4850 and 40, unlike the
                // one-argument form in the SCENE and LEMO recipes.
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4850f,40f));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.8f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 433:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4490f,0f));
                // The saturation amount is computed by FilterValueMapper.getSaturation from an
                // integer setting, 42 here.
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(42)));
                // Ids 432 and 438 use the stronger soft-glow amounts 0.8 and 0.64. Ids 433 to 435
                // and 437 use 0.4, and id 436 uses 0.2.
                gpuFilterLinkedList.add(new SoftGlowFilter(0.4f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 434:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4850f,40f));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.4f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 435:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(7900f,0f));
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(34)));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.4f));
                return new ImageFilterGroup(gpuFilterLinkedList);

            case 436:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(36)));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.2f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 437:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(25)));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(6300f, 0f));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.4f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 438:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/softlight.acv"));
                gpuFilterLinkedList.add(new SaturationFilter(FilterValueMapper.getSaturation(40)));
                gpuFilterLinkedList.add(new WhiteBalanceFilter(4300f, 90f));
                gpuFilterLinkedList.add(new SoftGlowFilter(0.64f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 439:
                // Ids 439 to 441 each return a dedicated season filter with its default
                // constructor.
                return new SummerLightFilter();
            case 440:
                return new SummerWarmFilter();
            case 441:
                return new SummerFreshFilter();
            case 442:
                // Id 442 raises brightness twice, by 0.04 before the first curve and by 0.13 after
                // it. Per-channel levels and a second curve follow.
                gpuFilterLinkedList.add(new BrightnessFilter(0.04f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/season/summer/classic_1.acv"));

                gpuFilterLinkedList.add(new BrightnessFilter(0.13f));
                LevelsFilter toneCurveFilter11 = new LevelsFilter();
                // Red, green and blue get their own three-value levels. No combined setLevels call
                // is made here.
                toneCurveFilter11.setRedLevels(0.0f, 0.94f, 1.0f);
                toneCurveFilter11.setGreenLevels(0.0f, 0.96f, 1.0f);
                toneCurveFilter11.setBlueLevels(0.05490196f, 0.89f, 0.96862745f);
                gpuFilterLinkedList.add(toneCurveFilter11);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/season/summer/classic_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 443:
                // Ids 443 and 444 each return one autumn filter object directly.
                return new AutumnLeafFilter();
            case 444:
                return new AutumnWarmFilter();
            case 445:
                LevelsFilter toneCurveFilterSeasonList = new LevelsFilter();
                // Id 445 sets levels (0.078431375, 1.0, 1.0), then exposure 0.355 and saturation
                // 1.1, and finishes with the dawood_hamada curve.
                toneCurveFilterSeasonList.setLevels(0.078431375f, 1.0f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilterSeasonList);

                gpuFilterLinkedList.add(new ExposureFilter(0.355f));
                gpuFilterLinkedList.add(new SaturationFilter(1.1f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/season/autumn/dawood_hamada.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 446:
                return new AutumnFadeFilter();
            case 447:
                return new AutumnSoftFilter();
            case 448:
                // Id 448 raises saturation to 1.3, applies five-value levels, and ends with the
                // iced curve built as an IcedFilter.
                gpuFilterLinkedList.add(new SaturationFilter(1.3f));
                LevelsFilter toneCurveFilterWinter = new LevelsFilter();
                toneCurveFilterWinter.setLevels(0.09019608f, 1.16f, 0.88235295f, 0.07058824f, 0.9607843f);
                gpuFilterLinkedList.add(toneCurveFilterWinter);
                // This createCurveFilter overload takes a class, so the factory builds the curve
                // as that type, IcedFilter here.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/season/winter/iced.acv", IcedFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 449:
                // Id 449 returns a WinterFilter, and id 450 returns the soft_brown curve built as
                // a SoftBrownFilter.
                return new WinterFilter();
            case 450:
                return FilterFactory.createCurveFilter(context, "filter/season/winter/soft_brown.acv", SoftBrownFilter.class);
            case 451:
                // Id 451 chains two premium curves and then a PremiumFilter.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/premium_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/premium_2.acv"));
                gpuFilterLinkedList.add(new PremiumFilter());
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 452:
                // Id 452 returns a ToneAdjustFilter(-1.0) on its own.
                return new ToneAdjustFilter(-1.0f);

            case 453:

                LevelsFilter toneCurveFilter88 = new LevelsFilter();
                // Id 453 uses two LevelsFilter steps: all channels at (0, 1.23, 1), then separate
                // red, green and blue values.
                toneCurveFilter88.setLevels(0f,1.23f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter88);

                LevelsFilter toneCurveFilter99 = new LevelsFilter();
                toneCurveFilter99.setRedLevels(0f, 1.10f, 1f, 0f, 0.827451f);
                toneCurveFilter99.setGreenLevels(0.0f, 1.0f, 0.98039216f);
                toneCurveFilter99.setBlueLevels(0.0f, 1.0f, 0.85490197f);
                gpuFilterLinkedList.add(toneCurveFilter99);
                return new ImageFilterGroup(gpuFilterLinkedList);

            case 454:

                LevelsFilter toneCurveFilter77 = new LevelsFilter();
                // Id 454 sets combined levels (0, 0.81, 1), then a second filter with five values
                // for each channel.
                toneCurveFilter77.setLevels(0f,0.81f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter77);
                LevelsFilter toneCurveFilter87 = new LevelsFilter();
                toneCurveFilter87.setRedLevels(0f, 1f, 1f, 0.11764706f, 1.0f);
                toneCurveFilter87.setGreenLevels(0.0f, 1.0f, 1f, 0f, 0.95686275f);
                toneCurveFilter87.setBlueLevels(0.0f, 1.11f, 1f, 0.078431375f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter87);

                return new ImageFilterGroup(gpuFilterLinkedList);

            case 455:

                LevelsFilter toneCurveFilter75 = new LevelsFilter();
                // Id 455 follows two LevelsFilter steps with SepiaFilter(0.65).
                toneCurveFilter75.setLevels(0.09803922f,1.29f, 1f, 0.25490198f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter75);
                LevelsFilter toneCurveFilter85 = new LevelsFilter();
                toneCurveFilter85.setRedLevels(0.17254902f, 1.10f, 0.95686275f);
                toneCurveFilter85.setGreenLevels(0.0f, 1.14f, 1f, 0.023529412f, 1.0f);
                toneCurveFilter85.setBlueLevels(0.0f, 1.0f, 1f, 0.06666667f, 0.9372549f);
                gpuFilterLinkedList.add(toneCurveFilter85);
                gpuFilterLinkedList.add(new SepiaFilter(0.65f));

                return new ImageFilterGroup(gpuFilterLinkedList);
            case 456:
                LevelsFilter toneCurveFilter89 = new LevelsFilter();
                // Id 456 uses five-value combined levels, then red and blue levels only. The green
                // channel of the second filter is left at its defaults.
                toneCurveFilter89.setLevels(0.07450981f,1.24f, 1f, 0.1882353f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter89);

                LevelsFilter toneCurveFilter90 = new LevelsFilter();
                toneCurveFilter90.setRedLevels(0.11372549f, 1.08f, 0.99215686f, 0.2901961f, 0.98039216f);
                toneCurveFilter90.setBlueLevels(0.10980392f, 1.07f, 1f, 0.2901961f, 0.93333334f);
                gpuFilterLinkedList.add(toneCurveFilter90);

                return new ImageFilterGroup(gpuFilterLinkedList);
            case 457:
                LevelsFilter toneCurveFilter100 = new LevelsFilter();
                // Id 457 returns one LevelsFilter directly instead of a group.
                toneCurveFilter100.setRedLevels(0f, 1.0f, 1.0f, 0.10980392f, 1.0f);
                toneCurveFilter100.setGreenLevels(0.0f, 1.0f, 1.0f, 0.0f, 0.95686275f);
                toneCurveFilter100.setBlueLevels(0.0f, 1.0f, 1.0f, 0.078431375f, 1.0f);
                return toneCurveFilter100;
            case 458:
                LevelsFilter toneCurveFilter101 = new LevelsFilter();
                // Id 458 sets only the blue channel to (0, 1.3, 1) and returns the filter
                // directly.
                toneCurveFilter101.setBlueLevels(0.0f, 1.3f, 1.0f);
                return toneCurveFilter101;
            case 459:
                // Id 459 starts with primuem_1.acv and a linear-burn colour blend before the
                // colour balance.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/primuem_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,142677526, LinearBurnBlendFilter.class));

                // All nine scratch entries are set here, so this balance does not depend on values
                // from earlier in the call.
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

                // A screen colour blend follows the balance. After it come the primuem_2 curve and
                // a ToneAdjustFilter(0.05).
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 993300109, ScreenBlendFilter.class));
                LevelsFilter toneCurveFilter102 = new LevelsFilter();
                toneCurveFilter102.setLevels(0.08235294f, 0.77f, 1.0f, 0.12941177f, 1.0f);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/primuem_2.acv"));
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.05f));

                return new ImageFilterGroup(gpuFilterLinkedList);
            case 460:
                // Ids 460, 461 and 490 each pass a curve file and a class to the factory and
                // return the result directly.
                return FilterFactory.createCurveFilter(context, "filter/sweet/romance.acv", RomanceFilter.class);
            case 461:
                return FilterFactory.createCurveFilter(context, "filter/sweet/rusty_tint.acv", RustyTintFilter.class);
            case 462:
                // Id 462 returns a SweetFilter with its default constructor.
                return new SweetFilter();
            case 463:
                LevelsFilter toneCurveFilter103 = new LevelsFilter();
                // Id 463 applies five-value levels before the sweet curve.
                toneCurveFilter103.setLevels(0.0f, 1.5f, 1.0f, 0.078431375f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter103);
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/sweet.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 464:
                // Id 464 returns the sweet_fall_embrace curve alone, without a group.
                return FilterFactory.createCurveFilter(context, "filter/sweet/sweet_fall_embrace.acv");
            case 465:
                // Id 465 mixes two curves with three LevelsFilter steps. The second curve is read
                // from filter/fresh, not filter/sweet.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/sweet/wake_up_1.acv"));

                LevelsFilter toneCurveFilter104 = new LevelsFilter();
                toneCurveFilter104.setLevels(0.050980393f, 1.13f, 1.0f, 0.13725491f, 0.9529412f);
                gpuFilterLinkedList.add(toneCurveFilter104);

                LevelsFilter toneCurveFilter104b = new LevelsFilter();
                // The combined levels are set to (0, 1, 1, 0, 1) first, and then the blue channel
                // gets its own five values.
                toneCurveFilter104b.setLevels(0.0f, 1.0f, 1.0f, 0.0f, 1.0f);
                toneCurveFilter104b.setBlueLevels(0.0f, 1.0f, 1.0f, 0.20784314f, 0.89411765f);
                gpuFilterLinkedList.add(toneCurveFilter104b);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fresh/wake_up_2.acv"));

                LevelsFilter toneCurveFilter104c = new LevelsFilter();
                // The third levels step sets blue to (0, 1, 1, 0, 1) and green to (0, 1.11, 1).
                toneCurveFilter104c.setBlueLevels(0.0f, 1.0f, 1.0f, 0.0f, 1.0f);
                toneCurveFilter104c.setGreenLevels(0.0f, 1.11f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter104c);

                return new ImageFilterGroup(gpuFilterLinkedList);
            case 466:
                // Id 466 returns one linear-burn colour blend directly.
                return FilterFactory.createColorBlendFilter(context,-65794, LinearBurnBlendFilter.class);

            case 467:
                // Id 467 builds the beautifully curve as a BeautifullyFilter, and id 468 returns a
                // FadeFilter.
                return FilterFactory.createCurveFilter(context, "filter/fade/beautifully.acv", BeautifullyFilter.class);
            case 468:
                return new FadeFilter();
            case 469:
                LevelsFilter toneCurveFilter84 = new LevelsFilter();
                // Id 469 sets levels (0.039215688, 1, 1), then contrast 0.80, tone 0.25,
                // saturation 0.45 and exposure 0.06, with a linear-burn blend last.
                toneCurveFilter84.setLevels(0.039215688f, 1.0f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter84);

                gpuFilterLinkedList.add(new ContrastFilter(0.80f));
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.25f));
                gpuFilterLinkedList.add(new SaturationFilter(0.45f));
                gpuFilterLinkedList.add(new ExposureFilter(0.06f));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 450746289, LinearBurnBlendFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 470:
                // Id 470 applies an exclusion colour blend, then separate red and blue levels.
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-620159955, ExclusionBlendFilter.class));
                LevelsFilter toneCurveFilter86 = new LevelsFilter();
                toneCurveFilter86.setRedLevels(0f, 1.03f, 0.99607843f);
                toneCurveFilter86.setBlueLevels(0f, 0.97f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter86);

                return new ImageFilterGroup(gpuFilterLinkedList);
            case 471:
                // Id 471 runs the everyday curve, then levels, tone 0.12, saturation 0.88,
                // contrast 0.96 and exposure 0.03.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fade/everyday.acv"));

                LevelsFilter toneCurveFilter78 = new LevelsFilter();
                toneCurveFilter78.setLevels(0.039215688f, 1.1f, 0.9607843f);
                gpuFilterLinkedList.add(toneCurveFilter78);
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.12f));

                gpuFilterLinkedList.add(new SaturationFilter(0.88f));
                gpuFilterLinkedList.add(new ContrastFilter(0.96f));
                gpuFilterLinkedList.add(new ExposureFilter(0.03f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 472:
                // Id 472 adds brightness 0.07 both before and after the lime curve, as two
                // separate steps.
                gpuFilterLinkedList.add(new BrightnessFilter(0.07f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fade/lime.acv"));

                gpuFilterLinkedList.add(new BrightnessFilter(0.07f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 473:
                // Id 473 raises contrast to 1.34 and lowers saturation to 0.81, then adds
                // chroma-key, screen and lighten colour blends in that order.
                gpuFilterLinkedList.add(new ContrastFilter(1.34f));
                gpuFilterLinkedList.add(new SaturationFilter(0.81f));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 704643071, ChromaKeyBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 451103820, ScreenBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,447183225, LightenBlendFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 475:
                // Id 475 has two saturation steps, 0.55 before the add blend and 0.7 after it,
                // then the retro curve.
                gpuFilterLinkedList.add(new SaturationFilter(0.55f));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,862786269, AddBlendFilter.class));

                gpuFilterLinkedList.add(new SaturationFilter(0.7f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fade/retro.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 476:
                // Id 476 follows the white_wash curve with ToneAdjustFilter(-0.3).
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/fade/white_wash.acv"));
                gpuFilterLinkedList.add(new ToneAdjustFilter(-0.3f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 477:
                // Id 477 chains the ps curve, hue 12, saturation 0.83, a chroma-key blend, levels
                // and contrast 1.08.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/ps.acv"));
                gpuFilterLinkedList.add(new HueFilter(12f));
                gpuFilterLinkedList.add(new SaturationFilter(0.83f));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 301989888, ChromaKeyBlendFilter.class));
                LevelsFilter toneCurveFilter105 = new LevelsFilter();
                toneCurveFilter105.setLevels(0.12941177f, 1.0f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter105);

                gpuFilterLinkedList.add(new ContrastFilter(1.08f));
                return new ImageFilterGroup(gpuFilterLinkedList);

            case 478:
                // Id 478 chains two a_vol_1 curves, then hue 1 and saturation 0.52.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/a_vol_1_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/a_vol_1_2.acv"));
                gpuFilterLinkedList.add(new HueFilter(1f));
                gpuFilterLinkedList.add(new SaturationFilter(0.52f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 479:
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/a_vol_2_1.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 480:
                // Ids 480 to 482, 484 and 487 each return one retro curve directly, while id 479
                // wraps its curve in a group.
                return FilterFactory.createCurveFilter(context, "filter/retro/a_vol_3_1.acv");
            case 481:
                return FilterFactory.createCurveFilter(context, "filter/retro/a_vol_4_1.acv");
            case 482:
                return FilterFactory.createCurveFilter(context, "filter/retro/a_vol_12_1.acv");
            case 483:
                // Id 483 puts saturation 0.75 before the a_vol_20 curve.
                gpuFilterLinkedList.add(new SaturationFilter(0.75f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/a_vol_20_1.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 484:
                return FilterFactory.createCurveFilter(context, "filter/retro/a_vol_22_1.acv");
            case 485:
                // Id 485 places tone 0.39, saturation 0.9 and an exclusion blend between the two
                // ambitious curves.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/ambitious_1.acv"));
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.39f));
                gpuFilterLinkedList.add(new SaturationFilter(0.9f));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,452954624, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/ambitious_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 486:
                // The first and third brisk curves use the factory overload with an extra float,
                // 0.5, and the middle curve uses the plain form.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/brisk_1.acv", 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/brisk_2.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/brisk_3.acv", 0.5f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 487:
                return FilterFactory.createCurveFilter(context, "filter/retro/c_vol_2_1.acv");
            case 488:
                // Id 488 builds the c_vol_8 curve as a RetroVolumeFilter.
                return FilterFactory.createCurveFilter(context, "filter/retro/c_vol_8_1.acv", RetroVolumeFilter.class);
            case 489:
                // Id 489 writes only the midtones, (0.100, -0.215, -0.260). Shadows and highlights
                // pass as the zeros from the top of the method.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/c_vol_13_1.acv"));
                midtones[0] = 0.100f;
                midtones[1] = -0.215f;
                midtones[2] = -0.260f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights));
                gpuFilterLinkedList.add(new SaturationFilter(0.85f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 490:
                return FilterFactory.createCurveFilter(context, "filter/retro/chestnut_brown_1.acv", ChestnutBrownFilter.class);
            case 491:
                // Id 491 wraps the cp_24 curve between a saturation colour blend and an exclusion
                // colour blend.
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,1506150620, SaturationBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/cp_24.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 452393048, ExclusionBlendFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 492:
                // Ids 492 and 494 each return a curve built as a dedicated retro class.
                return FilterFactory.createCurveFilter(context, "filter/retro/delicate_brown.acv", DelicateBrownFilter.class);
            case 493:
                // Id 493 uses three flash_back curves. The last one is built as a CurveMixFilter
                // with the extra 0.5 argument.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/flash_back_1.acv", 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/flash_back_2.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/flash_back_3.acv", 0.5f, CurveMixFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 494:
                return FilterFactory.createCurveFilter(context, "filter/retro/premium_1.acv", RetroPremiumFilter.class);
            case 495:
                // Id 495 chains saturation 0.8, the 3.acv curve, five-value levels and a
                // hard-light colour blend.
                gpuFilterLinkedList.add(new SaturationFilter(0.8f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/retro/3.acv"));

                LevelsFilter toneCurveFilter97 = new LevelsFilter();
                toneCurveFilter97.setLevels(0f, 1f, 1f, 0.05882353f, 0.93333334f);
                gpuFilterLinkedList.add(toneCurveFilter97);

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 1303359540, HardLightBlendFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 496:
                // Id 496 returns a RetroFilter with its default constructor.
                return new RetroFilter();
            case 497:
                // Id 497 follows the royal_1 curve with ToneAdjustFilter(0.30).
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/royal_1.acv"));
                gpuFilterLinkedList.add(new ToneAdjustFilter(0.30f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 498:
                // Id 498 starts with a PreFilter, then two exclusion colour blends with different
                // colour ints.
                gpuFilterLinkedList.add(new PreFilter());

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-15526634, ExclusionBlendFilter.class));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-1558043296, ExclusionBlendFilter.class));

                // This balance has shadows (0.055, 0, 0.055). Midtones and highlights are zeroed
                // explicitly before it is built.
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


                return new ImageFilterGroup(gpuFilterLinkedList);
            case 499:
                // Id 499 has the same layout as 493, with spirited curves in place of the
                // flash_back ones.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/spirited_1.acv", 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/retro/spirited_2.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/retro/spirited_3.acv", 0.5f, CurveMixFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 500:
                // Id 500 returns a VintageRetroFilter, and id 501 returns the 16.acv curve
                // directly.
                return new VintageRetroFilter();
            case 501:
                return FilterFactory.createCurveFilter(context, "filter/Film/16.acv");
            case 502:
                LevelsFilter toneCurveFilter93 = new LevelsFilter();
                // Id 502 sets the black point of each channel to 0.003921569 before the 3.acv
                // curve. Blue also gets a different third value.
                toneCurveFilter93.setRedLevels(0.003921569f, 1f, 1f);
                toneCurveFilter93.setGreenLevels(0.003921569f, 1f, 1f);
                toneCurveFilter93.setBlueLevels(0.003921569f, 1f, 0.99607843f);
                gpuFilterLinkedList.add(toneCurveFilter93);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/3.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 503:
                // Id 503 is one of the longest chains: curve, linear burn, balance, multiply, a
                // second curve, exclusion, tone 0.08, and a FilmVolumeFilter last.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/b_vol_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-8938919, LinearBurnBlendFilter.class));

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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 504:
                // Ids 504 to 508 each return a film curve built as its own class, from
                // CarinaFilter to FilmPresetFilter.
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
                // Id 509 builds its first curve as a FreeSpiritFilter. The later two curves are
                // plain, and a colour balance sits between them.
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

                return new ImageFilterGroup(gpuFilterLinkedList);
            case 510:
                // Id 510 applies exclusion and darken colour blends before the grey_light curve,
                // and ends with an overlay colour blend.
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 511:
                // Id 511 has the same three-curve layout as 493 and 499, using the lust files.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/lust_1.acv", 0.5f));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/lust_2.acv"));
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/lust_3.acv", 0.5f, CurveMixFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 514:
                // Id 514 returns a FilmFilter, and id 515 returns the premium_6 curve alone.
                return new FilmFilter();
            case 515:
                return FilterFactory.createCurveFilter(context, "filter/Film/premium_6.acv");
            case 516:
                LevelsFilter toneCurveFilter96 = new LevelsFilter();
                // Id 516 gives each channel five level values, then adds a balance whose only
                // non-zero entry is midtones[1] = 0.025.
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 517:
                // Id 517 returns a FilmToneFilter with its default constructor.
                return new FilmToneFilter();
            case 519:
                // Id 519 puts a RendezvousFilter first, then two curves, a colour balance and a
                // third curve with the extra 0.5 argument.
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

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/rendezvous_3.acv", 0.5f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 520:
                // Id 520 builds the 18.acv curve as a FilmCurveFilter.
                return FilterFactory.createCurveFilter(context, "filter/Film/18.acv", FilmCurveFilter.class);
            case 521:
                // Id 521 lowers saturation to 0.45 before the night_fate_2 curve, then applies a
                // midtone balance (0.150, 0, -0.250).
                gpuFilterLinkedList.add(new SaturationFilter(0.45f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/night_fate_2.acv"));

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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 522:
                // Id 522 starts with a red-only midtone balance of -0.235 that passes false as the
                // fourth argument.
                midtones[0] = -0.235f;
                midtones[1] = 0.000f;
                midtones[2] = 0.000f;
                shadow[0] = 0.000f;
                shadow[1] = 0.000f;
                shadow[2] = 0.000f;
                highlights[0] = 0.000f;
                highlights[1] = 0.000f;
                highlights[2] = 0.000f;
                gpuFilterLinkedList.add(new ColorBalanceFilter(shadow, midtones, highlights, false));

                gpuFilterLinkedList.add(new SaturationFilter(0.55f));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/night_fate_6_1.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-15855326, DifferenceBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-2059065023, ExclusionBlendFilter.class));

                // The later two balances in this case use the three-argument form, with midtones
                // (0.200, 0, 0.030) and then (-0.105, 0, 0.110).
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 523:
                // Id 523 raises saturation to 1.30, applies a lighten colour blend, then a midtone
                // balance before the NightFateFilter.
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

                // NightFateFilter sits in the middle of the chain. Two night_fate_3 curves and a
                // chroma-key blend follow it.
                gpuFilterLinkedList.add(new NightFateFilter());


                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/night_fate_3_1.acv"));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,536857607, ChromaKeyBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/night_fate_3_2.acv"));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 524:
                // Ids 524, 525 and 527 set all nine balance entries and then apply one toning
                // curve.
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
                return new ImageFilterGroup(gpuFilterLinkedList);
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 526:
                // Id 526 has no curve. It uses a colour blend, two LevelsFilter steps and a final
                // colour balance.
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,-37888, ColorBlendFilter.class));

                LevelsFilter toneCurveFilter79 = new LevelsFilter();
                toneCurveFilter79.setLevels(0.043137256f, 1.0f, 1.0f, 0.039215688f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter79);
                LevelsFilter toneCurveFilter79b = new LevelsFilter();
                toneCurveFilter79b.setRedLevels(0.039215688f, 1.0f, 1.0f, 0.08627451f, 0.9607843f);
                toneCurveFilter79b.setGreenLevels(0.0f, 1.0f, 1.0f, 0.0f, 1.0f);
                toneCurveFilter79b.setBlueLevels(0.0f, 1.0f, 1.0f, 0.015686275f, 0.96862745f);
                gpuFilterLinkedList.add(toneCurveFilter79b);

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
                return new ImageFilterGroup(gpuFilterLinkedList);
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 528:

                LevelsFilter toneCurveFilter49 = new LevelsFilter();
                // Id 528 sets levels (0.05882353, 1.27, 1) before two vintage curves and a
                // chroma-key blend.
                toneCurveFilter49.setLevels(0.05882353f,1.27f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter49);

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/vintage_made_simple_1.acv"));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/Film/vintage_made_simple_2.acv"));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 449676912, ChromaKeyBlendFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 529:
                // Id 529 runs the warm_tones curve, per-channel levels, brightness 0.04 and a
                // nine-value balance.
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 530:
                // Ids 530, 532 and 537 return dedicated food filter classes directly.
                return new FoodFilter();
            case 531:
                LevelsFilter toneCurveFilterOne = new LevelsFilter();
                // Ids 531 and 533 each return a single three-value LevelsFilter without a group.
                toneCurveFilterOne.setLevels(0.019607844f, 1.18f, 0.9882353f);
                return toneCurveFilterOne;
            case 532:
                return new FoodWarmFilter();
            case 533:
                LevelsFilter toneCurveFilterthree = new LevelsFilter();
                toneCurveFilterthree.setLevels(0.11764706f, 1.28f, 0.9254902f);
                return toneCurveFilterthree;
            case 534:
                // Id 534 returns a SaturationFilter of 1.3 on its own.
                return new SaturationFilter(1.3f);
            case 535:
                // Id 535 places screen and multiply colour blends and a balance with midtones[2] =
                // 0.095 between its two curves. It then finishes with exclusion, brightness 0.05
                // and contrast 1.08.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/food/first_class_1.acv"));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,450154641, ScreenBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,452971520, MultiplyBlendFilter.class));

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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 536:
                // Id 536 chains the gemma_1 curve, saturation 1.22, a nine-value balance, a linear
                // burn, exposure -0.060 and the gemma_2 curve.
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
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 537:
                return new FoodFreshFilter();
            case 538:
                // Id 538 interleaves two luciana curves with difference, linear-burn and screen
                // colour blends.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/food/luciana_1.acv"));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 444612473, DifferenceBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context, "filter/food/luciana_2.acv"));
                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context, 729739007, LinearBurnBlendFilter.class));

                gpuFilterLinkedList.add(FilterFactory.createColorBlendFilter(context,906761779, ScreenBlendFilter.class));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 539:
                // Id 539 follows the orton curve with brightness 0.12 and red and blue levels.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/food/orton.acv"));
                gpuFilterLinkedList.add(new BrightnessFilter(0.12f));

                LevelsFilter toneCurveFilter1011 = new LevelsFilter();
                toneCurveFilter1011.setRedLevels(0.078431375f, 0.91f, 0.94509804f);
                toneCurveFilter1011.setBlueLevels(0.0f, 0.94f, 1.0f);
                gpuFilterLinkedList.add(toneCurveFilter1011);
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 540:
                // Id 540 reads no asset and applies brightness 0.04, contrast 1.41 and saturation
                // 1.3.
                gpuFilterLinkedList.add(new BrightnessFilter(0.04f));
                gpuFilterLinkedList.add(new ContrastFilter(1.41f));
                gpuFilterLinkedList.add(new SaturationFilter(1.3f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            case 541:
                // Id 541 follows the restore_color curve with levels (0, 1.1, 1) and saturation
                // 1.3.
                gpuFilterLinkedList.add(FilterFactory.createCurveFilter(context,"filter/food/restore_color.acv"));

                LevelsFilter toneCurveFilter913 = new LevelsFilter();
                toneCurveFilter913.setLevels(0f, 1.1f, 1f);
                gpuFilterLinkedList.add(toneCurveFilter913);

                gpuFilterLinkedList.add(new SaturationFilter(1.3f));
                return new ImageFilterGroup(gpuFilterLinkedList);
            // Any id without a label, including the 0 held by slots that were never written,
            // leaves the switch here.
            default:
                break;
        }
        // Reached only when no case returned. Every case either returns or is absent, so a caller
        // never receives null from this method.
        throw new IllegalStateException("No filter of that type!");
    }
}
