package elmevik.com.lib_filter.filter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the Filter tool's list: its icon (an asset path) and its looks.
 */
public class FilterGroup {

    /**
     * Kept by reference: setFilterItems swaps the list, and getFilterItems returns the live list.
     */
    private List<FilterItem> filterItems = new ArrayList<>();
    private String iconPath;

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    public void setFilterItems(List<FilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
