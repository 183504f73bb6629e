/*
 * Builds nine-part border layout items from the ItemCatalog and serves them by index as a
 * FrameSource. Each constructor records the context and resource type and calls buildItems.
 * buildItems reads one catalog entry per number up to ratio and turns its image names into a
 * LayoutConfig through createItem. Lookup by id is not supported: hasItem returns false and
 * findItem null.
 */
package elmevik.com.lib_scrapbook.customview.border;

import android.content.Context;
import android.util.Log;

import app.decor.ItemCatalog;
import elmevik.com.lib_scrapbook.customview.layout.LayoutConfig;
import elmevik.com.lib_scrapbook.customview.layout.LayoutElement;

import java.util.ArrayList;
import java.util.List;

public class BorderProvider implements FrameSource {


    private List<LayoutConfig> items = new ArrayList<LayoutConfig>();
    public enum ItemKind{
        BASIC,
        FRAME,
    }

    private Context context;
    private FrameResource.ResourceType resourceType = FrameResource.ResourceType.IMAGE;
    private List<String> names;

    public BorderProvider( Context context,  FrameResource.ResourceType resourceType, int ratio) {
        names = new ArrayList<>();
        this.context = context;
        this.resourceType = resourceType;
        buildItems(ratio);
    }


    /**
     * Builds one nine-part border item per catalog entry "border_1" .. "border_{ratio}".
     */
    private void buildItems(int ratio) {
        // Clearing first means a rebuild replaces the items rather than appending; a ratio below 1
        // leaves the list empty.
        if (items.size() > 0) items.clear();
        for (int i = 1; i <= ratio; i++) {
            String name = "border" + i;

            // The catalog list for border_i must hold at least nine names (indexes 0 to 8); a
            // missing key gives null here.
            names =
                    ItemCatalog.itemsByCategory.get("border_"+i);
            // The mapping is positional: index 1 becomes the source image, 2 the right, 5 the
            // bottom, 8 the top, 0 the background, 4 the left, 3 the center, 7 the top-right and 6
            // the top-left image.
            items.add(createItem(  name, names.get(1), names.get(2), names.get(5),
                    names.get(8),names.get(0),names.get(4),names.get(3),names.get(7),names.get(6)));
        }
    }

    @Override
    public LayoutElement getItem(int index) {
        return items.get(index);
    }

    public LayoutElement getLayoutItem(int index) {
        return items.get(index);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean hasItem(String id) {
        return false;
    }

    @Override
    public LayoutElement findItem(String id) {
        return null;
    }

    private LayoutConfig createItem( String name, String flip, String left, String right,
                                     String back, String bg, String top,String bottom,String front, String top2){
        Log.d("right"," "+right);

        LayoutConfig layoutElement = new LayoutConfig();
        layoutElement.setContext(context);
        layoutElement.setName(name);

        layoutElement.setImageSource(LayoutElement.ElementType.ASSERT);
        layoutElement.setSourceImage(flip);    // Flip
        layoutElement.setRightImage(left);      // left
        layoutElement.setBottomImage(right);    // right
        layoutElement.setTopImage(back);        // rear
        layoutElement.setBgImage(bg);
        layoutElement.setLeftImage(top);     // top
        layoutElement.setCenterImage(bottom);       // bottom
        layoutElement.setTopRightImage(front);     // front
        layoutElement.setTopLeftImage(top2);   // top
        layoutElement.setLayoutType(LayoutConfig.LayoutType.NINE);
        return layoutElement;
    }

    /**
     * The resource type is set to NINE only after the items are built; names is assigned inside
     * buildItems.
     */
    public BorderProvider(Context context,int ratio) {
        this.context = context;
        buildItems(ratio);
        resourceType = FrameResource.ResourceType.NINE;
    }
}
