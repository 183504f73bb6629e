package elmevik.com.photoblender.util;

/**
 * State shared by the app's screens.
 */
public class AppState {

    /**
     * The folder under Pictures that saved images go to.
     */
    public static final String FOLDER_NAME = "PhotoBlender";

    /**
     * The blender's last saved blend, kept for the single-photo editor until that opens on it.
     */
    public static android.graphics.Bitmap blendedBitmap;
}
