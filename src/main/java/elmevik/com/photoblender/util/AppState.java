/*
 * Holds static lists of asset paths that the screens show as thumbnails, plus a few static slider
 * values; the reset, prepare, init and load methods rebuild the lists when asked. Every list is
 * public and mutable. Each one is filled through fill or by hand, and both ways clear it first, so
 * a repeated call replaces the contents instead of appending. loadBackgroundItems and loadFrames
 * build on StickerRepository's counts and ItemCatalog's folder naming, and loadFrames only finds
 * frames once ItemCatalog holds a square_frame list.
 */
package elmevik.com.photoblender.util;

import java.util.ArrayList;
import java.util.Locale;

/**
 * State shared by the app's screens.
 */
public class AppState {

    /**
     * The folder under Pictures that saved images go to.
     */
    public static final String FOLDER_NAME = "PhotoBlender";

    /**
     * Only getInstance creates this. Its constructor is what fills blurShapes, so that list stays
     * empty until the first getInstance call.
     */
    private static AppState instance;

    /**
     * Thumbnails (asset paths) of the mirror screen's three lists: 15 mirror layouts, 24 3D
     * frames and 11 ratios.
     */
    public static final ArrayList<String> mirror1Paths = new ArrayList<>();
    public static final ArrayList<String> mirror3dPaths = new ArrayList<>();
    public static final ArrayList<String> ratioPaths = new ArrayList<>();

    /**
     * Splash shapes (asset paths); each picture is both the list thumbnail and the mask, whose
     * opaque part keeps the photo's colour.
     */
    public static final ArrayList<String> splashStyles = new ArrayList<>();

    /**
     * Shape-blur thumbnails (asset paths). Item n (from 1) uses the masks
     * blur/blur_frame/n_mask.png and n_shadow.png; shape 1 is drawn in code.
     */
    public static final ArrayList<String> blurShapes = new ArrayList<>();

    private AppState() {
        fill(blurShapes, "blur/blur_icon/%d.png", 4);
    }

    /**
     * The first call builds the lists kept for the app's lifetime (the shape-blur list).
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public static void resetMirror1() {
        fill(mirror1Paths, "mirror/mirror_%d.png", 15);
    }

    public static void resetMirror3d() {
        fill(mirror3dPaths, "mirror/3d_%d.png", 24);
    }

    public static void resetRatio() {
        fill(ratioPaths, "mirror/ratio_%d.png", 11);
    }

    /**
     * Rebuilds all three mirror lists.
     */
    public static void resetState() {
        // Each reset clears and refills its list, so after this call the three lists hold exactly
        // 15, 24 and 11 paths, whatever came before.
        resetMirror1();
        resetMirror3d();
        resetRatio();
    }

    public static void prepareSplashData() {
        fill(splashStyles, "splash/shape_%d.png", 4);
    }

    private static void fill(ArrayList<String> list, String format, int count) {
        list.clear();
        for (int i = 1; i <= count; i++) {
            // Locale.US keeps the digits ASCII whatever the device language. For example,
            // fill(mirror1Paths, "mirror/mirror_%d.png", 15) yields mirror/mirror_1.png through
            // mirror/mirror_15.png, numbered from 1.
            list.add(String.format(Locale.US, format, i));
        }
    }

    /**
     * The opacity (0..255) the sticker opacity panel starts from.
     */
    public static int stickerOpacity = 255;

    /**
     * Text patterns (asset paths) shown side by side in the text settings: row i holds
     * primaryPaths[i] and secondaryPaths[i].
     */
    public static final java.util.ArrayList<String> primaryPaths = new java.util.ArrayList<>();
    public static final java.util.ArrayList<String> secondaryPaths = new java.util.ArrayList<>();

    /**
     * Refills the text pattern lists: text_pattern/1.png … 12.png, odd ones on the first row.
     */
    public static void reset() {
        primaryPaths.clear();
        secondaryPaths.clear();
        // Steps by two from 1 to 11, giving six rows: (1, 2), (3, 4), … (11, 12).
        for (int i = 1; i <= 12; i += 2) {
            primaryPaths.add("text_pattern/" + i + ".png");
            secondaryPaths.add("text_pattern/" + (i + 1) + ".png");
        }
    }

    /**
     * Flare thumbnails (asset paths), one for each lens flare of FlareGroupAdapter, in its order.
     */
    public static final ArrayList<String> flareItems = new ArrayList<>();

    public static void initFlares() {
        // The count is taken from FlareGroupAdapter.COUNT, so the thumbnails and the flares always
        // have the same length.
        fill(flareItems, "flares/thumb_%d.png",
                elmevik.com.photoblender.custom.flares.FlareGroupAdapter.COUNT);
    }

    /**
     * The overlay tool's textures and noises are listed and read by OverlayFilter from the
     * filter/art assets, so there is nothing to build here.
     */
    public static void prepareOverlayData() {
    }

    /**
     * The overlay tool starts each time at its default intensity, held by the tool itself.
     */
    public static void prepareOverlayState() {
    }

    /**
     * Icons of the square screen's popular list, in the order SquareFragment.onPopularClick reads
     * the positions: white background, blurred photo, shadow, border, fade.
     */
    public static final ArrayList<String> popularItems = new ArrayList<>();

    public static void loadPopularItems() {
        fill(popularItems, "square_popular/%d.png", 5);
    }

    /**
     * The square background groups: position 0 picks a photo, positions 1..8 stand for the
     * pattern1..pattern8 groups (each shown by its first pattern).
     */
    public static final ArrayList<String> backgroundItems = new ArrayList<>();

    public static void loadBackgroundItems() {
        // Position 0 is always the gallery icon, so pattern group n sits at position n. With
        // PATTERN_CATEGORIES at 8 the list holds 9 entries, and each path follows the n/1.png
        // naming that StickerRepository registers.
        backgroundItems.clear();
        backgroundItems.add("square_popular/gallery.png");
        for (int i = 1; i <= StickerRepository.PATTERN_CATEGORIES; i++) {
            backgroundItems.add(app.decor.ItemCatalog.PATTERN_DIR + i + "/1.png");
        }
    }

    /**
     * The square frames, in the order of ItemCatalog's square_frame list.
     */
    public static final ArrayList<String> frameList = new ArrayList<>();

    public static void loadFrames() {
        frameList.clear();
        java.util.List<String> frames = app.decor.ItemCatalog.itemsByCategory.get(app.decor.ItemCatalog.SQUARE_FRAME_DIR);
        // A missing square_frame category leaves frameList empty instead of failing.
        if (frames != null) {
            frameList.addAll(frames);
        }
    }

    /**
     * The square cascade panel's count slider (0..3, one layered copy more than its value).
     */
    public static int squareCascadeCount = 3;
}
