/*
 * Holds the string constants that senders and receivers share as intent actions, extra keys, tags
 * and stored flags, so both sides match on the same text. Most are final; SQUARE_PIC_IMAGE_KEY and
 * URI_KEY_NAME are not.
 */
package elmevik.com.photoblender.util;

public class IntentKeys {
    public static final String PICK_IMAGE_ACTION="pick_image";
    public static final String SPLASH_PICK_IMAGE_ACTION="splash_pick_img";


    public static final String SPLASH_ACTION="splash";
    public static final String BLUR_PICK_IMAGE_ACTION="blur_pick_img";
    public static final String BLUR_ACTION="blur";




    public static final String IMG_PATH_KEY="img_path";



    /**
     * A tag only finds its target if the same string was used when it was registered, so changing
     * one of these values affects both ends.
     */
    public static final String FUN_FRAGMENT_TAG="fun_fragment";
    public static final String OVERLAY_TAG="overlay";
    public static final String CROP_IMAGE_TAG="crop_image";
    public static final String ICON_STICKER_TAG="icon_sticker";





    public static final String URI_EXTRA_KEY="com.elmevik.keys.URI";
    public static final String LANG_EXTRA_KEY="com.elmevik.keys.LANG";

    public static final String IMG_PATH_MIRROR_KEY="img_path_mirror";
    public static final String TXT_HEIGHT_KEY="txt_height";
    public static final String H_ADS_KEY="h_ads";
    public static final String PHOTO_TYPE_KEY="photo_type";
    /**
     * These two are not final, so any code can reassign them, and every later reader then sees the
     * new key.
     */
    public static String SQUARE_PIC_IMAGE_KEY="square_pic_image";
    public static String URI_KEY_NAME="URI_KEY";
    public static final String CHECK_STUDIO_KEY="KEY_CHECK_STUDIO";
}
