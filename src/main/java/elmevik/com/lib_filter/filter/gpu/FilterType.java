/*
 * Declares a closed set of filter identifiers with no fields, constructors or methods, so each
 * constant carries only its name and its declaration position. Blank lines and heading comments
 * group the constants by prefix for readers but have no meaning in the type. Calls such as
 * values(), ordinal() and compareTo(), and iteration over EnumSet or EnumMap, all follow
 * declaration order, so moving or inserting a constant shifts the ordinal of every constant after
 * it. valueOf(String) matches only the exact, case-sensitive name, so renaming a constant breaks
 * any string that named it.
 */
package elmevik.com.lib_filter.filter.gpu;

/**
 * No ordinal is assigned explicitly; each constant's ordinal is its zero-based position in the
 * whole list below, counted across all groups and lines.
 */
public enum FilterType {
    /**
     * NOFILTER is declared first, so it has ordinal 0 and compares lower than every other
     * constant; TEST follows with ordinal 1.
     */
    NOFILTER,
    TEST,
    /**
     * F0 through F94 are 95 consecutive constants. F0 has ordinal 2, so Fn has ordinal n + 2: F10
     * is 12, F94 is 96, and AMARO after them is 97.
     */
    F0,
    F1,
    F2,
    F3,
    F4,
    F5,
    F6,
    F7,
    F8,
    F9,
    F10,
    F11,
    F12,
    F13,
    F14,
    F15,
    F16,
    F17,
    F18,
    F19,
    F20,
    F21,
    F22,
    F23,
    F24,
    F25,
    F26,
    F27,
    F28,
    F29,
    F30,
    F31,
    F32,
    F33,
    F34,
    F35,
    F36,
    F37,
    F38,
    F39,
    F40,
    F41,
    F42,
    F43,
    F44,
    F45,
    F46,
    F47,
    F48,
    F49,
    F50,
    F51,
    F52,
    F53,
    F54,
    F55,
    F56,
    F57,
    F58,
    F59,
    F60,
    F61,
    F62,
    F63,
    F64,
    F65,
    F66,
    F67,
    F68,
    F69,
    F70,
    F71,
    F72,
    F73,
    F74,
    F75,
    F76,
    F77,
    F78,
    F79,
    F80,
    F81,
    F82,
    F83,
    F84,
    F85,
    F86,
    F87,
    F88,
    F89,
    F90,
    F91,
    F92,
    F93,
    F94,
    AMARO,
    MAYFAIR,
    RISE,
    HUDSON,
    VALENCIA,
    SIERRA,
    /**
     * TOASTER and OLD_TOASTER further down are separate constants. valueOf("TOASTER") returns only
     * this one, and == or equals never treats the two as the same.
     */
    TOASTER,
    BRANNAN,
    WALDEN,
    HEFE,
    NASHVILLE,
    KELVIN,
    Y1970,
    Y1975,
    Y1977,
    Y1980,
    WILLOW,
    INKWELL,
    /**
     * BWRetro is the only constant that mixes upper and lower case, so valueOf("BWRETRO") throws
     * IllegalArgumentException because the name match is exact.
     */
    BWRetro,
    EARLYBIRD,
    SUTRO,
    LOFI,
    XPRO2,
    ASHBY,
    BROOKLYN,
    CHARMES,
    CLARENDON,
    DOGPATCH,
    GINGHAM,
    GINZA,
    HELENA,
    MAVEN,
    MOON,
    SKYLINE,
    STINSON,
    VESPER,
    ABAO,
    RIXI,
    ABAO2,

    /**
     * A shared word in two names creates no link between them: DAT_LOMO, LOMO1 and SHX_LOMO_1 are
     * unrelated distinct constants, and only the full name identifies one.
     */
    DAT_ZIRAN,
    DAT_LANDIAOPATH,
    DAT_LANDIAO,
    DAT_XIAOZHEN,
    DAT_LOMOPATH,
    DAT_LOMO,
    DAT_HEIBAI,
    DAT_WEIMEI,
    DAT_SHENLAN,
    DAT_QINGXIN,
    DAT_FENNEN,
    DAT_QIUSE,
    DAT_HUIYI,
    DAT_BANBO,
    DAT_BETTERSKIN,
    DAT_DEEPWHITE,
    DAT_HDR,
    DAT_JDHDR,
    DAT_NATURALWHITE,
    DAT_SKINSMOOTH,
    DAT_SUNNY,
    DAT_SWEETY,


    OLD_T7AM,
    OLD_Y1974,
    OLD_ABSINTH,
    OLD_BUENOS_AIRES,
    OLD_DENIM,
    OLD_ROYAL_BLUE,
    OLD_SMOKY,
    OLD_TOASTER,
    OLD_BK1,
    OLD_BK2,
    OLD_BK3,
    OLD_BK4,
    OLD_BK5,
    OLD_BK6,
    OLD_BK7,
    OLD_BK8,
    OLD_SKETCH,
    OLD_CLASSICSKETCH,
    OLD_COLORSKETCH,
    OLD_KRAFT,
    OLD_OLDPHOTO,
    OLD_OLDMOVIE,
    OLD_Y1974_SHOT,
    OLD_ABSINTH_SHOT,
    OLD_BUENOS_AIRES_SHOT,
    OLD_DENIM_SHOT,
    OLD_DENIM2_SHOT,
    OLD_ROYAL_BLUE_SHOT,
    OLD_SMOKY_SHOT,
    OLD_TOASTER_SHOT,

    // VSCO
    VSCO1,VSCO2,VSCO3,VSCO4,VSCO5,VSCO6,
    VSCO7,VSCO8,VSCO9,VSCO10,VSCO11,VSCO12,VSCO13,
    VSCO14,VSCO15,VSCO16,VSCO17,VSCO18,

    // OTHER FILTERS
    CONTRAST,
    SHARPEN,
    GAMMA,
    BRIGHTNESS,
    SATURATION,
    EXPOSURE,
    WHITE_BALANCE,
    OPACITY,
    GRAYSCALE,
    SEPIA,
    SOBEL_EDGE_DETECTION,
    THREE_X_THREE_CONVOLUTION,
    EMBOSS,
    POSTERIZE,
    INVERT,
    PIXELATION,
    HIGHLIGHT_SHADOW,
    MONOCHROME,
    RGB,
    HUE,

    // BLEND FILTERS
    BLEND_COLOR_BURN,
    BLEND_COLOR_DODGE,
    BLEND_DARKEN,
    BLEND_DIFFERENCE,
    BLEND_DISSOLVE,
    BLEND_EXCLUSION,
    BLEND_SOURCE_OVER,
    BLEND_HARD_LIGHT,
    BLEND_LIGHTEN,
    BLEND_ADD,
    BLEND_DIVIDE,
    BLEND_MULTIPLY,
    BLEND_OVERLAY,
    BLEND_SCREEN,
    BLEND_COLOR,
    BLEND_HUE,
    BLEND_SATURATION,
    BLEND_LUMINOSITY,
    BLEND_LINEAR_BURN,
    BLEND_SOFT_LIGHT,
    BLEND_SUBTRACT,
    BLEND_CHROMA_KEY,
    BLEND_NORMAL,

    // OTHER FILTERS
    VIGNETTE,
    VIGNETTE_CONTRAST,
    VIGNETTE_BRIGHTNESS,
    VIGNETTE_COLORINVERT,
    VIGNETTE_EXPOSURE,
    VIGNETTE_GAMMA,
    VIGNETTE_GSBLUR,
    VIGNETTE_GRAYSCALE,
    VIGNETTE_HUE,
    VIGNETTE_MAPSELFBLEND,
    VIGNETTE_SHARPNESS,
    VIGNETTE_TONECURVEMAP,
    SOFTLIGHT,
    GSBLUR,
    LOOKUP_AMATORKA,

    //filters with params
    MAPSELFBLEND,
    MAPBLEND,
    TONE_CURVE,
    TONE_CURVE_MAP,

    //filter group
    COM_FILTER_GROUP,


    //GPU滤镜
    SCENE_MS,//美食
    SCENE_SN,//森女
    SCENE_NG,//暖光
    SCENE_RL,//人像 景物
    SCENE_SGD,//闪光灯
    SCENE_FJ,//风景

    //LEMO滤镜系列
    LEMO_JD,
    LEMO_PR,
    LEMO_PY,
    LEMO_PB,
    LEMO_PO,
    LEMO_JDR,
    LEMO_JDY,
    LEMO_JDB,
    LEMO_PB2,

    //专业滤镜集
    FILM_A4,//电影
    FILM_A5,//电影
    FILM_A6,//电影
    FILM_ADEN,//电影
    FILM_B1,//电影
    FILM_B5,//电影
    FILM_CREMA,//电影
    FILM_HB1,//电影
    FILM_LUDWIG,//电影
    FILM_M5,//电影
    FILM_SLUMBER,//电影
    FILM_T1,//电影
    FILM_X1,//电影


    SCENE_W_FIREWORK,//烟花大会
    SCENE_W_NIGHT,//夜晚
    SCENE_W_SUNSET,//夕阳
    SCENE_W_BACKLIT,//强烈逆光
    SCENE_W_DARKEN,//黑暗
    SCENE_W_BRIGHTEN,//明亮
    SCENE_W_HIGHSAT,//高饱和
    SCENE_W_LOWSAT,//低饱和

    SCENE_F_BACKLIT,//逆光
    SCENE_F_CLOUDY,//阴天
    SCENE_F_DARKEN,//死黑
    SCENE_F_FLASH,//怒闪
    SCENE_F_FLUORESCENT,//日光灯
    SCENE_F_FOOD,//甜美食物
    SCENE_F_LANDSCAPE,//风景
    SCENE_F_NIGHT,//夜景
    SCENE_F_PORTRAIT,
    SCENE_F_SANDSNOW,//沙滩雪地
    SCENE_F_SHADE,//阴影
    SCENE_F_SUNSET,//夕阳
    SCENE_F_THEATRE,

    SCENE_WN_FENGJING,//风景色彩
    SCENE_WN_SHIWU,//实物色彩
    SCENE_WN_YANHUO,//烟花色彩

    //【明星系列】滤镜
    SURI,
    TAYLOR,
    MONROE,
    SHIRLEY,
    HEPBURN,
    LILIANE,
    ALSA,
    GARBO,
    INGRID,
    MIHO,
    BETTY,
    SOPHIA,
    VIVIEN,
    AUDREY,

    //【lomo】系列1-30
    LOMO1, LOMO2, LOMO3, LOMO4, LOMO5, LOMO6, LOMO7, LOMO8, LOMO9,
    LOMO10, LOMO11, LOMO12, LOMO13, LOMO14, LOMO15, LOMO16, LOMO17,
    LOMO18, LOMO19, LOMO20, LOMO21, LOMO22, LOMO23, LOMO24, LOMO25,
    LOMO26, LOMO27, LOMO28, LOMO29, LOMO30,

    //滤镜仓库滤镜系列
    //lomo12
    SHX_LOMO_1,
    SHX_LOMO_2,
    SHX_LOMO_3,
    SHX_LOMO_4,
    SHX_LOMO_5,
    SHX_LOMO_6,
    SHX_LOMO_7,
    SHX_LOMO_8,
    SHX_LOMO_9,
    SHX_LOMO_10,
    SHX_LOMO_11,
    SHX_LOMO_12,

    //pure_1_8
    SHX_PURE_1,
    SHX_PURE_2,
    SHX_PURE_3,
    SHX_PURE_4,
    SHX_PURE_5,
    SHX_PURE_6,
    SHX_PURE_7,
    SHX_PURE_8,

    //pure_s_1_12
    SHX_PURE_S_1,
    SHX_PURE_S_2,
    SHX_PURE_S_3,
    SHX_PURE_S_4,
    SHX_PURE_S_5,
    SHX_PURE_S_6,
    SHX_PURE_S_7,
    SHX_PURE_S_8,
    SHX_PURE_S_9,
    SHX_PURE_S_10,
    SHX_PURE_S_11,
    SHX_PURE_S_12,

    //film_1_10
    SHX_FILM_1,
    SHX_FILM_2,
    SHX_FILM_3,
    SHX_FILM_4,
    SHX_FILM_5,
    SHX_FILM_6,
    SHX_FILM_7,
    SHX_FILM_8,
    SHX_FILM_9,
    SHX_FILM_10,

    //film_s_1_6
    SHX_FILM_S_1,
    SHX_FILM_S_2,
    SHX_FILM_S_3,
    SHX_FILM_S_4,
    SHX_FILM_S_5,
    SHX_FILM_S_6,

    //retro_1_13
    SHX_RETRO_1,
    SHX_RETRO_2,
    SHX_RETRO_3,
    SHX_RETRO_4,
    SHX_RETRO_5,
    SHX_RETRO_6,
    SHX_RETRO_7,
    SHX_RETRO_8,
    SHX_RETRO_9,
    SHX_RETRO_10,
    SHX_RETRO_11,
    SHX_RETRO_12,
    SHX_RETRO_13,

    //retro_s_1_5
    SHX_RETRO_S_1,
    SHX_RETRO_S_2,
    SHX_RETRO_S_3,
    SHX_RETRO_S_4,
    SHX_RETRO_S_5,

    //辉光滤镜组合
    HALO1,
    HALO2,
    HALO3,
    HALO4,
    HALO5,
    HALO6,
    HALO7,

    //Season系列滤镜
    SEASON_SPRING_GLORIOUS_BABY,
    SEASON_SPRING_BLOSSOM,
    SEASON_SPRING_LIGHT,
    SEASON_SUMMER_CLASSIC,
    SEASON_SUMMER_INDIAN,
    SEASON_SUMMER_DAY,
    SEASON_AUTUMN_DAWOOD_HAMADA,
    SEASON_AUTUMN_GENTLE,
    SEASON_AUTUMN_PREMIUM,
    SEASON_WINTER_ICED,
    SEASON_WINTER_SNAPPY_BABY,
    SEASON_WINTER_SOFT_BROWN,

    //台湾滤镜
    SWEET_PREMIUM,
    SWEET_ACTION,
    SWEET_CERULEAN_BLUE,
    SWEET_DEEP_PURPLE,
    SWEET_HAZY_TEAL,
    SWEET_LAVENDER_HAZE,
    SWEET_MAGENTA,
    SWEET_MORNING_GLOW,
    SWEET_PRIMUEM,
    SWEET_ROMANCE,
    SWEET_RUSTY_TINT,
    SWEET_SO_COOL,
    SWEET_SWEET,
    SWEET_SWEETFALLEMBRACE,
    SWEET_WAKE_UP,
    SWEET_CUSTOM_CLEAN_LIGHT,

    //Luts滤镜
    FADE_BEAUTIFULLY,
    FADE_COOL_HAZE,
    FADE_DARK_DESATURATE,
    FADE_DIFFUSED_MATTE,
    FADE_EVERYDAY,
    FADE_LIME,
    FADE_LUCID,
    FADE_MIST,
    FADE_RETRO,
    FADE_WHITE_WASH,

    RETRO_PS,
    RETRO_A_VOL_1,
    RETRO_A_VOL_2,
    RETRO_A_VOL_3,
    RETRO_A_VOL_4,
    RETRO_A_VOL_12,
    RETRO_A_VOL_20,
    RETRO_A_VOL_22,
    RETRO_AMBITIOUS,
    RETRO_BRISK,
    RETRO_C_VOL_2,
    RETRO_C_VOL_8,
    RETRO_C_VOL_13,
    RETRO_CHESTNUT_BROWN,
    RETRO_CP_24,
    RETRO_DELICATE_BROWN,
    RETRO_FLASH_BACK,
    RETRO_PREMIUM,
    /**
     * Declaration order here is not numeric: RETRO_3 and RETRO_17 come after RETRO_PREMIUM, and
     * RETRO_A_VOL_12 comes after RETRO_A_VOL_4. Sorting by ordinal therefore does not sort by the
     * number in the name.
     */
    RETRO_3,
    RETRO_17,
    RETRO_ROYAL,

    RETRO_NIGHT_FATE,
    RETRO_SPIRITED,
    RETRO_VINTAGE,


    /**
     * FILM_16 precedes FILM_3, and FILM_18 comes last in this run, so values() yields them in this
     * written order rather than by number.
     */
    FILM_16,
    FILM_3,
    FILM_B_VOL,
    FILM_CARINA,
    FILM_CLASSIC_BLUE,
    FILM_COOL_BREEZE,
    FILM_COOLER,
    FILM_CP_12,
    FILM_FREE_SPIRIT,
    FILM_GREY_LIGHT,
    FILM_LUST,
    FILM_MARINE,
    FILM_NASHVILLE,
    FILM_PAPRIKA,
    FILM_PREMIUM_6,
    FILM_PREMIUM_19,
    FILM_PREMIUM_31,
    FILM_PRO_7,
    FILM_RENDEZVOUS,
    FILM_18,

    /**
     * values() yields FILM_NIGHT_FATE_2, then _6, then _3, because order follows declaration and
     * not the trailing number.
     */
    FILM_NIGHT_FATE_2,
    FILM_NIGHT_FATE_6,
    FILM_NIGHT_FATE_3,

    FILM_TONING_EVOLUTION,
    FILM_TONING_HAZARD,
    FILM_TONING_RUST,
    FILM_TONING_URBAN_CRIMINAL,

    FILM_VINTAGE_MADE_SIMPLE,
    FILM_WARM_TONES,

    //food filters
    FOOD_ADJUST_TONE_COOL_SHADOWS,
    FOOD_BRIGHTEN_MIDTONES,
    FOOD_CALI,
    FOOD_CONTRAST_HIGH_KEY,
    FOOD_DETAILS_PAINT_IN_SATURATION,
    FOOD_FIRST_CLASS,
    FOOD_GEMMA,
    FOOD_ICE,
    FOOD_LUCIANA,
    FOOD_ORTON,
    FOOD_PRETTY_PEEPERS,
    FOOD_RESTORE_COLOR,
    FOOD_CUPCAKE,
    FOOD_CUSTARD,
    FOOD_ICE_COLD,
    FOOD_PASTA,
    /**
     * The trailing comma after this last constant is legal and leaves the enum without a body.
     * Adding a field, constructor or method needs a semicolon after the last constant. Appending
     * new constants here, rather than inserting them earlier, leaves every existing ordinal
     * unchanged.
     */
    FOOD_WARM_SHARP,
}
