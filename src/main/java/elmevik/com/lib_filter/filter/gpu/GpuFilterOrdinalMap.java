package elmevik.com.lib_filter.filter.gpu;

/**
 * Maps each FilterType constant to an integer filter id, built once and cached. The table is
 * indexed by ordinal, so reordering or inserting FilterType constants changes which slot each id
 * lands in. The table is rebuilt from names on its next construction, so it stays correct as long
 * as the names still exist.
 */
public class GpuFilterOrdinalMap {
    public static final int ID_153 = 153;
    public static final int ID_124 = 124;
    public static final int ID_103 = 103;
    public static final int ID_104 = 104;
    public static final int ID_105 = 105;
    public static final int CLASSIC_ICY_TYPE = 101;
    public static final float DURATION_LONG = 60.0f;
    public static final float DURATION_SHORT = 30.0f;

    /**
     * Null until the first call to getOrdinalMap. After that it holds the same fully filled array
     * for every later call.
     */
    private static int[] ordinalMap;

    /**
     * Lazily builds the table from a {@link FilterType} ordinal to its GPU filter id.
     * Constants missing at runtime are skipped.
     */
    static int[] getOrdinalMap() {
        // The static field is read once into a local. The null check and the return then use the
        // same array, even if another caller assigns the field in between.
        int[] map = ordinalMap;
        // The table is built only when nothing is cached yet. If two callers race here, each
        // builds its own array with identical contents, and whichever assigns last is kept.
        if (map == null) {
            // The array is sized from the enum's current constant count, so every ordinal is a
            // valid index. Any constant not assigned below keeps the int default of 0. Callers
            // therefore see 0 for a type with no id, and no assigned id here is 0.
            map = new int[FilterType.values().length];
            // Each assignment has its own try block. A NoSuchFieldError raised while resolving one
            // constant skips only that entry, and the remaining entries are still filled. This
            // error occurs when FilterType, as loaded at runtime, lacks a constant this class was
            // compiled against.
            try {
                // NOFILTER takes the first id, 1. Because 0 is left for unmapped types, a stored 0
                // can be told apart from a real mapping.
                map[FilterType.NOFILTER.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.TEST.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F0.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.F49.ordinal()] = 52;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.F50.ordinal()] = 53;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.F94.ordinal()] = 97;
            } catch (NoSuchFieldError e) {
            }
            try {
                // The entries from here on stop following the one-more-than-the-previous pattern
                // of the F-series. Each id must be read from its own line rather than worked out
                // from its position in the list.
                map[FilterType.AMARO.ordinal()] = 98;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.MAYFAIR.ordinal()] = 99;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HUDSON.ordinal()] = 101;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.VALENCIA.ordinal()] = 102;
            } catch (NoSuchFieldError e) {
            }
            try {
                // Named constants are used for some ids here and further down; the value stored is
                // the constant's value.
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
                map[FilterType.VSCO14.ordinal()] = 107;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.HEFE.ordinal()] = 107;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.Y1970.ordinal()] = 110;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.WILLOW.ordinal()] = 114;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.INKWELL.ordinal()] = 115;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.BWRetro.ordinal()] = 116;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.EARLYBIRD.ordinal()] = 117;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.ABAO.ordinal()] = 134;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.RIXI.ordinal()] = 135;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.ABAO2.ordinal()] = 136;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.DAT_ZIRAN.ordinal()] = 137;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.SHARPEN.ordinal()] = 208;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.CONTRAST.ordinal()] = 207;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.OPACITY.ordinal()] = 214;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.GRAYSCALE.ordinal()] = 215;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.EMBOSS.ordinal()] = 219;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.POSTERIZE.ordinal()] = 220;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.INVERT.ordinal()] = 221;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.PIXELATION.ordinal()] = 222;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.COM_FILTER_GROUP.ordinal()] = 269;
            } catch (NoSuchFieldError e) {
            }
            try {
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
                map[FilterType.FILM_M5.ordinal()] = 293;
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
                map[FilterType.LOMO19.ordinal()] = 254;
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

            // Entries continue the same per-constant guarded pattern. Adding a new FilterType
            // constant needs a new guarded assignment, or its slot stays 0.
            try {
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
                map[FilterType.FADE_BEAUTIFULLY.ordinal()] = 467;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[FilterType.FADE_COOL_HAZE.ordinal()] = 486;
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
            // The cache is published only after every entry has been attempted. A caller that sees
            // a non-null field therefore never gets a half-filled table from this thread's build.
            ordinalMap = map;
        }
        // Returns the cached array itself, not a copy. Writing into the returned array changes the
        // ids every later caller sees.
        return map;
    }
}
