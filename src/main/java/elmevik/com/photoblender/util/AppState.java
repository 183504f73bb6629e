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
     * The opacity (0..255) the sticker opacity panel starts from.
     */
    public static int stickerOpacity = 255;

    /**
     * Text patterns (asset paths) shown side by side in the text settings: row i holds
     * primaryPaths[i] and secondaryPaths[i].
     */
    public static final java.util.ArrayList<String> primaryPaths = new java.util.ArrayList<>();
    public static final java.util.ArrayList<String> secondaryPaths = new java.util.ArrayList<>();

    /**
     * Refills the text pattern lists: text_pattern/1.png … 12.png, odd ones on the first row.
     */
    public static void reset() {
        primaryPaths.clear();
        secondaryPaths.clear();
        for (int i = 1; i <= 12; i += 2) {
            primaryPaths.add("text_pattern/" + i + ".png");
            secondaryPaths.add("text_pattern/" + (i + 1) + ".png");
        }
    }
}
