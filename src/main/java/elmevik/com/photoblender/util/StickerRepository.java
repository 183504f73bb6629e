/*
 * Builds one map from category key to a numbered list of asset paths. Separate loops fill it for
 * stickers, backgrounds, borders, layouts and patterns, plus one square_frame list, and the whole
 * map goes to ItemCatalog.registerItems. The constants set both how many keys each loop makes and
 * how many files each key lists. AppState reads PATTERN_CATEGORIES and the square_frame list back
 * from here.
 */
package elmevik.com.photoblender.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.decor.ItemCatalog;

/**
 * Registers the decoration images that ship in assets in ItemCatalog, by category. Like
 * BagIconRegistry, the asset paths follow fixed names: each category has a folder named as its
 * key, holding 1.png, 2.png, …
 */
public class StickerRepository {

    public static final int STICKER_CATEGORIES = 15;
    public static final int STICKERS_PER_CATEGORY = 4;
    public static final int BG_CATEGORIES = 6;
    public static final int BGS_PER_CATEGORY = 5;
    /**
     * A border is a nine-part frame.
     */
    public static final int BORDER_COUNT = 9;
    public static final int BORDER_PARTS = 9;
    /**
     * Layouts are kept per number of photos, from one to nine.
     */
    public static final int LAYOUT_PHOTO_COUNTS = 9;
    public static final int LAYOUTS_PER_COUNT = 3;
    public static final int PATTERN_CATEGORIES = 8;
    public static final int PATTERNS_PER_CATEGORY = 4;
    public static final int SQUARE_FRAME_COUNT = 4;

    public static void loadStickers() {
        Map<String, List<String>> items = new HashMap<>();
        for (int i = 1; i <= STICKER_CATEGORIES; i++) {
            put(items, ItemCatalog.STICKER_DIR + i, STICKERS_PER_CATEGORY);
        }
        for (int i = 1; i <= BG_CATEGORIES; i++) {
            put(items, ItemCatalog.PREFIX_BG + i, BGS_PER_CATEGORY);
        }
        for (int i = 1; i <= BORDER_COUNT; i++) {
            put(items, ItemCatalog.PREFIX_BORDER + i, BORDER_PARTS);
        }
        for (int i = 1; i <= LAYOUT_PHOTO_COUNTS; i++) {
            put(items, ItemCatalog.PREFIX_LAYOUT + i, LAYOUTS_PER_COUNT);
        }
        for (int i = 1; i <= PATTERN_CATEGORIES; i++) {
            put(items, ItemCatalog.PATTERN_DIR + i, PATTERNS_PER_CATEGORY);
        }
        // In total the map gets 48 keys and 234 paths: 60 stickers, 30 backgrounds, 81 border
        // parts, 27 layouts, 32 patterns and 4 square frames.
        put(items, ItemCatalog.SQUARE_FRAME_DIR, SQUARE_FRAME_COUNT);
        ItemCatalog.registerItems(items);
    }

    private static void put(Map<String, List<String>> items, String key, int count) {
        List<String> paths = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Paths are key, a slash, n and .png, counting from 1. For example,
            // ItemCatalog.STICKER_DIR + 3 with count 4 yields four paths ending in 3/1.png through
            // 3/4.png.
            paths.add(key + "/" + i + ".png");
        }
        items.put(key, paths);
    }
}
