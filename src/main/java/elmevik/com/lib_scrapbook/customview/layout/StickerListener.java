/*
 * Reports sticker and background touches. The default methods forward the alternate event names to
 * the five abstract callbacks.
 */
package elmevik.com.lib_scrapbook.customview.layout;

public interface StickerListener {
    void onStickerDown(ItemContent sticker);
    void onBackgroundDown();
    void onStickerTap(ItemContent sticker);
    void onBackgroundTap();
    void onDoubleTap();

    // The names ScrapbookLayer calls the same events by.
    default void onItemPressed(ItemContent sticker) {
        onStickerDown(sticker);
    }

    default void onEmptyPressed() {
        onBackgroundDown();
    }

    default void onItemTapped(ItemContent sticker) {
        onStickerTap(sticker);
    }

    /**
     * A flip request reaches the listener as a background tap.
     */
    default void onFlipRequested() {
        onBackgroundTap();
    }
}
