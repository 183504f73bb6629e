package elmevik.com.lib_scrapbook.customview.layout;

/**
 * Callbacks receive the sticker's content, not the StickerItem.
 */
public interface StickerListener {
    void onStickerDown(ItemContent sticker);
    void onBackgroundDown();
    void onStickerTap(ItemContent sticker);
    void onBackgroundTap();
    void onDoubleTap();
}
