/*
 * Static helpers for angles, dates, dp conversion, package info and bitmap loading, plus a lazily
 * created singleton that keeps the application context for reading assets. loadSampledBitmap
 * measures an image's bounds and picks a power-of-two sample size. It then hands off to
 * loadRotatedBitmap, which decodes at that size and turns the pixels upright from the EXIF
 * orientation through rotateBitmap.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.util.TypedValue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Direction values for flipBitmap; any other value returns the source bitmap.
     */
    public static final int FLIP_VERTICAL = 1;
    public static final int FLIP_HORIZONTAL = 2;

    private static final String TAG = "AppUtils";
    private static AppUtils instance;

    private Context appContext;

    private AppUtils(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Angle in radians from the direction of the first vector to the second, each taken from the
     * origin. Example: (1, 0) to (0, 1) gives pi / 2. The result is not wrapped, so it can range
     * past plus or minus pi.
     */
    public static double angleBetween(float startX, float startY, float endX, float endY) {
        double startAngle = Math.atan2(startY, startX);
        double endAngle = Math.atan2(endY, endX);
        return endAngle - startAngle;
    }

    public static String getFileDate(String pathOrUrl) {
        File file = new File(pathOrUrl);
        // Uses the file's last-modified time, formatted as yyyy-MM-dd.
        if (file.exists()) {
            long timestamp = file.lastModified();
            return formatDate(timestamp);
        }
        // A fixed fallback date is returned when the path does not exist, so callers get a string
        // and not null.
        return "1970-01-01";
    }

    public static int dpToPx(Context context, int dp) {
        // The pixel value is truncated, not rounded, when cast to int.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    public static Bitmap flipBitmap(Bitmap source, int direction) {
        Matrix matrix = new Matrix();
        // A scale of -1 on one axis mirrors the image; createBitmap returns a new bitmap and
        // leaves the source as it was.
        if (direction == FLIP_VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        } else if (direction == FLIP_HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return source;
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static String getTimestamp() {
        // Uses the device's default locale, unlike formatDate.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        return formatter.format(new Date());
    }

    /**
     * Double-checked locking creates the instance once. Later calls return it and ignore their
     * context argument.
     */
    public static AppUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's context, so the
                    // singleton does not hold on to an activity.
                    instance = new AppUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static String formatDate(long timestamp) {
        return formatDate(timestamp, "yyyy-MM-dd");
    }

    /**
     * Returns null until getInstance has been called.
     */
    public static AppUtils peekInstance() {
        return instance;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package with no extra flags.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty PackageInfo instead of null when the lookup fails.
            PackageInfo fallbackInfo = new PackageInfo();
            fallbackInfo.packageName = "";
            return fallbackInfo;
        }
    }

    /**
     * Decodes at the given sample size in ARGB_8888, then rotates by the EXIF orientation. A
     * failed decode yields null, which rotateBitmap passes through unchanged.
     */
    public static Bitmap loadRotatedBitmap(String imagePath, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        int rotationAngle = 0;
        if (imagePath != null) {
            try {
                ExifInterface exif = new ExifInterface(imagePath);
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                );
                Log.d("readFileBitmap  ", "      " + orientation);
                // Undefined and normal orientations keep the picture as it is.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAngle = 270;
                        break;
                    case ExifInterface.ORIENTATION_UNDEFINED:
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        rotationAngle = 0;
                }
            } catch (IOException e) {
                // On a read error the angle stays 0 and the decoded bitmap is returned unrotated.
                e.printStackTrace();
            }
        }
        Log.d("readFileBitmap  ", "111111 " + rotationAngle);
        bitmap = rotateBitmap(bitmap, rotationAngle);
        return bitmap;
    }

    public static Bitmap loadSampledBitmap(String imagePath, int maxWidth, int maxHeight) {
        int sampleSize = 1;

        // Decode image bounds only
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate size dimensions
        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;

        // Calculate sample size (power of 2) needed to sufficiently reduce memory usage
        while ((originalHeight * originalWidth) > (2 * maxWidth * maxHeight)) {
            originalHeight /= 2;
            originalWidth /= 2;
            sampleSize *= 2;
        }

        // Load the image with the calculated sample size
        return loadRotatedBitmap(imagePath, sampleSize);
    }

    public static String formatDate(long timestamp, String pattern) {
        // Uses a fixed locale, so the output does not change with the device settings.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = new Date(timestamp);
        return formatter.format(date);
    }

    private static Bitmap rotateBitmap(Bitmap source, int rotationAngle) {
        Bitmap rotatedBitmap = source;
        // A null source or zero angle returns the source itself, with no copy made.
        if (source != null && rotationAngle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);
            rotatedBitmap = Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.getWidth(),
                    source.getHeight(),
                    matrix,
                    true
            );
        }
        return rotatedBitmap;
    }

    /**
     * Loads at full size, with a sample size of 1.
     */
    public Bitmap loadAssetBitmap(String fileName) {
        return loadAssetBitmap(fileName, 1);
    }

    /**
     * If open fails, null is returned.
     */
    public Bitmap loadAssetBitmap(String fileName, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // try-with-resources closes the asset stream even when decoding throws.
        try (InputStream inputStream = appContext.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
