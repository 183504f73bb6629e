/*
 * Decodes pictures from files and assets, scaled down by a power-of-two sample size, and turns
 * file-decoded bitmaps upright from their EXIF rotation. recycle frees the pixels once a caller is
 * done with them.
 */
package elmevik.com.photoblender.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding pictures at a bounded size, upright.
 */
public class BitmapUtils {

    /**
     * Decodes the file, halving its size until both sides fit in targetSize.
     */
    public static Bitmap decodeBitmap(String path, int targetSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size. For example, a 4000×3000 file with targetSize 1024
        // goes 1 → 2 (2000 is still too wide) → 4 (1000×750 fits), so the second decode returns
        // about 1000×750.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > targetSize || options.outHeight / sampleSize > targetSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Turns the bitmap by the rotation its file's EXIF data records; null stays null.
     */
    public static Bitmap rotateIfRequired(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            // An unreadable EXIF block leaves the bitmap as it was decoded.
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Builds a new, filtered, rotated bitmap. The one passed in is not recycled here, so the
        // caller still owns it. A 90 or 270 degree turn swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes a picture from the app's assets; null when it is missing or unreadable.
     */
    public static Bitmap loadFromAssets(Resources resources, String path) {
        // try-with-resources closes the stream, and decodeStream itself returns null for data it
        // cannot decode.
        try (InputStream stream = resources.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Frees the bitmap's pixels; null and already recycled bitmaps are left alone.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
