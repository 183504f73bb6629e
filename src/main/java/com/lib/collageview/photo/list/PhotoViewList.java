/*
 * An ArrayList of slot photos that also records the selected index. The index is neither checked
 * against the size nor shifted when items are added or removed, so callers keep it in range.
 */
package com.lib.collageview.photo.list;

import com.lib.collageview.photo.view.PhotoView;

import java.util.ArrayList;

/**
 * The photos of a collage in slot order, with the selected one (-1 for none).
 */
public class PhotoViewList extends ArrayList<PhotoView> {

    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
