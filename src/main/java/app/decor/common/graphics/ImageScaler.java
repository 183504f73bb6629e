/*
 * Static bitmap helpers: decodeResource forwards to loadAssetBitmap, loadResourceBitmap decodes a
 * resource id, and scaleToWidth resizes one bitmap with filtering.
 */
package app.decor.common.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads decoration bitmaps from assets or drawable resources and scales bitmaps to a width.
 * The one home of the roles app.decor.image.ImageScaler, app.decor.common.graphics.ImageScaler
 * and app.collage.free.util.ImageScaler.
 */
public class ImageScaler {

    /**
     * Decodes an asset such as "bg_1/1.png"; null when it cannot be opened or decoded.
     */
    public static Bitmap loadAssetBitmap(Resources resources, String assetPath) {
        // try-with-resources closes the asset stream whether decoding succeeds or throws;
        // decodeStream gives null for data it cannot decode, with no exception.
        try (InputStream stream = resources.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadResourceBitmap(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * Decodes a decoration image by its asset path.
     */
    public static Bitmap decodeResource(Resources resources, String assetPath) {
        return loadAssetBitmap(resources, assetPath);
    }

    /**
     * Scales to the given width keeping the aspect ratio; the same bitmap comes back when it
     * already has that width.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap.getWidth() == width) {
            // The same object comes back, so a caller that recycles the result also recycles the
            // input.
            return bitmap;
        }
        // The height keeps the ratio, rounded and at least 1; e.g. 400x300 to width 200 gives 150,
        // and 1000x1 to width 10 rounds 0.01 to 0 and is lifted to 1. A width of 0 or less makes
        // createScaledBitmap throw.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
