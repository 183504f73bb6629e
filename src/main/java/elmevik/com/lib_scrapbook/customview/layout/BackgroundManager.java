/*
 * Builds the background list once, in the constructor, from the static catalog's name lists. It
 * numbers categories from 1 and keeps them in order. getItems returns the live list, not a copy.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.decor.ItemCatalog;

/**
 * The page backgrounds of the catalog categories "bg_1" .. "bg_{count}" that are registered. Each
 * category holds the background (1.png), the 1:1 foreground (2.png), the 4:5 foreground (3.png)
 * and, fifth, the menu icon, which is the item's asset.
 */
public class BackgroundManager {
    private final List<LayoutElement> items = new ArrayList<>();

    public BackgroundManager(Context context, int count) {
        for (int i = 1; i <= count; i++) {
            List<String> names = ItemCatalog.itemsByCategory.get(ItemCatalog.PREFIX_BG + i);
            // Stops at the first missing category, so a gap ends the list. With bg_1, bg_2 and
            // bg_4 registered and count 4, only two items are made.
            if (names == null) {
                break;
            }
            BackgroundItem item = new BackgroundItem(names.get(0), names.get(1), names.get(2));
            item.setContext(context);
            item.setSource(LayoutElement.ElementType.ASSERT);
            // The fifth name, at index 4, becomes the asset, and index 3 is not read here. A list
            // shorter than five names makes get throw.
            item.setAssetName(names.get(4));
            item.setTitle(ItemCatalog.PREFIX_BG + i);
            items.add(item);
        }
    }

    public List<LayoutElement> getItems() {
        return items;
    }
}
