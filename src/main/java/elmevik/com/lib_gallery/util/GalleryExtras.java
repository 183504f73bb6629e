/*
 * String key constants for gallery values such as photo count, selected index, photo list, changed
 * photos, style and ads flag, plus a 300 ms animation duration.
 */
package elmevik.com.lib_gallery.util;

public class GalleryExtras {
    public static final String NUM_OF_PHOTOS_KEY = "EXTRA_NUM_OF_PHOTOS";
    public static final String CURRENT_INDEX_KEY = "EXTRA_CURRENT_INDEX_SELECTED";
    public static final String PHOTO_MODEL_LIST_KEY = "EXTRA_PHOTO_MODEL_LIST";

    // changed photos during gallery
    public static final String CHANGED_PHOTOS_KEY = "EXTRA_CHANGED_PHOTOS";

    public static final long ANIMATION_DURATION_MS = 300;

    public static final String PHOTO_STYLE_KEY = "EXTRA_PHOTO_STYPE";

    public static final String REMOVE_ADS_KEY = "EXTRA_REMOVE_ADS";
}
