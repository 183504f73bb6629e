/*
 * Static bitmap helpers: decoding an asset through the asset manager, and making a blank ARGB_8888
 * bitmap of matching size.
 */
package com.lib.collageview.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the collage view.
 */
public class BitmapUtils {

    /**
     * Decodes an asset, e.g. "bg/ic_bag_3.png"; null when it is missing or unreadable.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // try-with-resources closes the stream on every path. A failure to open the asset
            // lands in the catch, while data that can't be decoded makes decodeStream itself
            // return null.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A fully transparent bitmap of the same size, so a slot keeps its photo size but shows
     * nothing; null for null.
     */
    public static Bitmap createEmptyCopy(Bitmap bitmap) {
        if (bitmap == null) return null;
        // A new ARGB_8888 bitmap starts with every pixel transparent. The source bitmap's config
        // and pixels are not carried over.
        return Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
