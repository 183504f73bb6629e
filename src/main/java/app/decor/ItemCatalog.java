package app.decor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemCatalog {
    // Prefix of layout items
    public static final String PREFIX_LAYOUT = "layout_";

    // Prefix of background items
    public static final String PREFIX_BG = "bg_";

    // Prefix of border items
    public static final String PREFIX_BORDER = "border_";

    // Names of the sticker, pattern and square frame categories
    public static final String STICKER_DIR = "sticker";
    public static final String PATTERN_DIR = "pattern";
    public static final String SQUARE_FRAME_DIR = "square_frame";

    /**
     * Registered items of each category.
     */
    public static Map<String, List<String>> itemsByCategory = new HashMap<>();

    /**
     * Later calls replace the list of any category already present, since putAll overwrites by
     * key. The map is static and shared by every caller.
     */
    public static void registerItems(Map<String, List<String>> items) {
        itemsByCategory.putAll(items);
    }
}
