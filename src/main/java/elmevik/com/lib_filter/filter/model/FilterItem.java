/*
 * Carries one filter, which FilterAdapter copies out of each item when it opens that item's group.
 */
package elmevik.com.lib_filter.filter.model;

import elmevik.com.lib_filter.filter.gpu.GPUImageFilter;

/**
 * A row of the Filter tool's list: one look.
 */
public class FilterItem {

    private GPUImageFilter filter;

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }
}
