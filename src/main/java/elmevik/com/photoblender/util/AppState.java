package elmevik.com.photoblender.util;

/**
 * State shared by the app's screens.
 */
public class AppState {

    /**
     * The folder under Pictures that saved images go to.
     */
    public static final String FOLDER_NAME = "PhotoBlender";
}
