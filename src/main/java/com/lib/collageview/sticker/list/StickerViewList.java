/*
 * An ArrayList of stickers that also records the selected index. The index isn't validated or
 * shifted when stickers are removed or reordered, so callers must keep it consistent with the
 * list.
 */
package com.lib.collageview.sticker.list;

import com.lib.collageview.sticker.Sticker;

import java.util.ArrayList;

/**
 * The stickers of a collage in drawing order (the last is on top), with the selected one (-1 for
 * none).
 */
public class StickerViewList extends ArrayList<Sticker> {

    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
