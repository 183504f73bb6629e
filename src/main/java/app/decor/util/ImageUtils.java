package app.decor.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a decoration thumbnail of the item catalog, given by its asset path such as "bg_1/5.png",
 * through the shared image loader, as IconAdapter does.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    public static void loadImage(String assetPath, ImageView imageView) {
        ImageLoader.getInstance().displayImage("assets://" + assetPath, imageView);
    }
}
