/*
 * Callback contract through which a collage view reports to its host: layout readiness, slot and
 * sticker selection, photo swaps, load failures, requests for menus or text editing, and how a
 * save ended.
 */
package com.lib.collageview.listener;

/**
 * What a CollageView reports to its host. All calls come on the main thread.
 */
public interface CollageViewListener {

    /**
     * The layout is loaded and the collage's main menu can show.
     */
    void onShowMainMenu();

    /**
     * A photo was dragged and dropped; the selected slot may now hold another photo.
     */
    void onPhotoSelected();

    /**
     * A slot holding a photo was tapped: its photo tools can show.
     */
    void onPanelSelected(int index);

    /**
     * A photo was dropped on another slot and the two photos changed places.
     */
    void onPhotosSwapped(int fromIndex, int toIndex);

    /**
     * The photo file for slot index could not be read; the slot is left empty.
     */
    void onPhotoLoadFailed(int index);

    /**
     * The text sticker at index became the selected one.
     */
    void onStickerChanged(int index);

    /**
     * The text sticker at index was tapped twice: its text can be edited.
     */
    void onTextStickerEdit(int index);

    /**
     * A tap asks for a menu: -1 nothing was hit (main menu), 274 a text sticker, 258 an image
     * sticker, 306 an empty slot (pick its photo).
     */
    void onMenuAction(int actionId);

    /**
     * Gives the path of the file the collage was written to.
     */
    void onSaveSuccess(String filePath);

    /**
     * Reports that a save ended without a file; no path is given.
     */
    void onSaveFailed();
}
