/*
 * Lets frame lists be read by index, with getCount as the bound, or searched by id, without
 * exposing how they are stored.
 */
package elmevik.com.lib_scrapbook.customview.border;

import elmevik.com.lib_scrapbook.customview.layout.LayoutElement;

/**
 * A list of frame items, looked up by position or by id.
 */
public interface FrameSource {
    LayoutElement getItem(int index);

    int getCount();

    boolean hasItem(String id);

    LayoutElement findItem(String id);
}
