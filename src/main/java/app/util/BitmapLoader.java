/*
 * Loads an image file scaled to a computed target size and turned upright from its EXIF
 * orientation. Each public loadBitmap reads the rotation into a field, sets the width and height
 * fields through a compute method, and only then calls decodeScaledBitmap with those values. The
 * order matters because these fields carry state between the steps. Decoding first uses a
 * power-of-two sample size, then a matrix scale and rotation to reach the exact size.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapLoader {

    private Context  context;
    /**
     * Target size written by the compute methods and read by loadBitmap. Since these fields are
     * shared, one load on an instance should finish before the next begins.
     */
    private int width;
    private int height;
    /**
     * The subsampled decode before scaling and rotation; it is still held after the call returns.
     */
    private Bitmap bitmap;
    /**
     * EXIF rotation in degrees, set at the start of each loadBitmap.
     */
    float rotation;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    /**
     * Fits the source aspect ratio inside maxWidth by maxHeight, pinning the side that limits it.
     * Example: 4000x3000 into 1000x1000 gives ratios 1.33 and 1, so newScale is 0.75, width 1000
     * and height 750. A 3000x4000 source gives height 1000 and width 750.
     */
    private void computeFitInside(String filePath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        float srcRatio = (float)options.outWidth / options.outHeight;
        float destRatio = (float)maxWidth / maxHeight;
        float newScale = 1.0f;

        if (srcRatio > destRatio) {
            newScale = destRatio / srcRatio;
            width = maxWidth;
            height = (int)(newScale * maxHeight);
        } else {
            newScale = srcRatio / destRatio;
            height = maxHeight;
            width = (int)(newScale * maxWidth);
        }
    }

    /**
     * Also fits the source inside the box while keeping its ratio. Example: for a ratio of 0.5 in
     * 1000x1000, the height would be 2000, so the width drops to 500 and the height to 1000. For a
     * ratio of 2, scaledWidth 2000 exceeds 1000, so the height becomes 500 and the width 1000.
     */
    private void computeFitCrop(String filePath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        float srcRatio = (float)options.outWidth / options.outHeight;
        float newWidth;
        float newHeight;

        if (srcRatio < 1.0f) {
            newWidth = maxWidth;
            newHeight = newWidth / srcRatio;
            if (newHeight > maxHeight) {
                newWidth /= newHeight / maxHeight;
                newHeight = maxHeight;
            }
        } else {
            newHeight = maxHeight;
            float scaledWidth = srcRatio * newHeight;
            newWidth = maxWidth;
            if (scaledWidth > newWidth) {
                newHeight = newHeight / (scaledWidth / newWidth);
            } else {
                newWidth = scaledWidth;
            }
        }
        width = (int) newWidth;
        height = (int) newHeight;
    }


    private Bitmap decodeScaledBitmap(String filePath, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // The first pass reads only the bounds; a fresh stream is opened for the real decode
            // because this one is closed.
            decodeAndClose(new FileInputStream(filePath), options);

            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 1;
            // Halves the sample while half the width still exceeds maxWidth, so the decode stays
            // at least maxWidth wide. Example: 4000 wide with max 1000 stops at sample 2 and width
            // 2000, giving desiredScale 0.5.
            while (width / 2 > maxWidth){
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }

            float desiredScale = (float) maxWidth / width;
            // Height is scaled on its own, so the target size fixes the output shape exactly.
            float desiredScaleH = (float) maxHeight / height;
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = inSampleSize;
            // inScaled false keeps the decode from applying density scaling, so inSampleSize alone
            // sets the decoded size.
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            this.bitmap = decodeAndClose(new FileInputStream(filePath), options);
            if (this.bitmap == null)
                return null;

            // Resize
            Matrix matrix = new Matrix();
            matrix.postScale(desiredScale, desiredScaleH);
            // Rotation is applied after scaling; at 90 or 270 degrees the output width and height
            // swap.
            matrix.postRotate(this.rotation);
            return Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        } catch (FileNotFoundException e) {
            // A missing file shows a short toast when a context exists and returns null.
            if (context != null)
                Toast.makeText(context, "Image format not supported...please choose other image...",
                        Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Closes the stream in every case; a failure on close is ignored so the decode result or
     * exception is what reaches the caller.
     */
    private static Bitmap decodeAndClose(FileInputStream in, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Limits the longer side to width, measured on the unrotated image, and the rotation is
     * applied afterwards.
     */
    public Bitmap loadBitmap(String filePath, int width) {
        rotation = readExifRotation(filePath);
        computeFitWidth(filePath, width);
        return decodeScaledBitmap(filePath, this.width, this.height);
    }

    public BitmapLoader() {}

    /**
     * Fits the unrotated image inside width by height, then rotates it.
     */
    public Bitmap loadBitmap(String filePath, int width, int height) {
        rotation = readExifRotation(filePath);
        computeFitInside(filePath, width, height);
        return decodeScaledBitmap(filePath, this.width, this.height);
    }

    /**
     * Returns 0 for normal, undefined and mirrored orientations and on a read error.
     */
    private float readExifRotation(String filePath) {
        float rotation = 0.0f;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90.0f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180.0f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270.0f;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    private void computeFitWidth(String filePath, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // A bounds-only decode fills outWidth and outHeight without loading pixels.
        float srcRatio = (float)options.outWidth / options.outHeight;


        // The longer side takes the given width. Example: a 3000x4000 source with width 1000 gives
        // ratio 0.75, height 1000 and width 750.
        if (srcRatio > 1.0f) {
            this.width = width;
            this.height = (int)(width / srcRatio);
        } else {
            this.height = width;
            this.width = (int)(width * srcRatio);
        }
    }
}
