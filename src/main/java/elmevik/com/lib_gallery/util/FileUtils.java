/*
 * Static helpers for file names and external storage space. getExtension cuts the suffix after a
 * name's last dot. The storage methods read free space with StatFs from the external storage
 * directory, and only while the media is mounted. isLowStorage compares that space in whole
 * megabytes with MIN_FREE_SPACE_MB, and getAvailableStorage turns it into text through formatSize.
 */
package elmevik.com.lib_gallery.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class FileUtils {
    public static final int MIN_FREE_SPACE_MB = 2;
    private static final long BYTES_PER_MB = 1024 * 1024;

    public static String getExtension(String path) {
        String extension = null;
        // Get file extension
        int i = path.lastIndexOf('.');
        // The dot must come after the last forward or back slash, so photo.jpg gives jpg (5 > -1)
        // while dir.v2/photo gives null. A null path throws, since lastIndexOf is called on it
        // directly.
        if (i > Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'))) {
            extension = path.substring(i + 1);
        }
        return extension;
    }
    /**
     * @return available storage formatted, with 'ERROR' if something went wrong.
     */
    private static String getAvailableStorage() {
        String res = "ERROR";
        if (isStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            res = formatSize(availableBlocks * blockSize);
        }
        return res;
    }
    private static long getAvailableBytes() {
        // -1 is returned when storage is not mounted.
        long res = -1;
        if (isStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize;
            long availableBlocks;
            // The long StatFs getters exist from API 18 (JELLY_BEAN_MR2); older releases fall back
            // to the int ones.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            } else {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            }
            res = availableBlocks * blockSize;
        }
        return res;
    }
    public static boolean isLowStorage() {
        boolean result = false;
        // Integer division truncates before floor ever runs: 3,500,000 bytes gives 3 MB, which is
        // not low. The -1 returned for unmounted storage divides to 0, which counts as low.
        int availableMb = (int) Math.floor(getAvailableBytes() / BYTES_PER_MB);
        if (availableMb < MIN_FREE_SPACE_MB) {
            result = true;
        }
        return result;
    }
    private static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Format a file size into a human-readable String
     *
     * @param size
     * Size of file in number of bytes
     * @return Formatted string
     */
    private static String formatSize(long size) {
        String suffix = null;

        // Divides at most twice, so MB is the largest unit: 5,368,709,120 bytes become 5,242,880
        // KB and then 5,120 MB.
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }
        // Parsing
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        // Inserts a comma every three digits from the right. 5120 has length 4, so one comma goes
        // in at offset 1, giving 5,120, and MB is appended with no space. Sizes under 1024 get no
        // suffix.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }
}
