/*
 * The scan runs whatever delete returned, so a file that is already gone still has its entry
 * refreshed; the return value only reports whether this call removed the file.
 */
package elmevik.com.photoblender.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * The saved pictures on storage.
 */
public class FileUtils {

    /**
     * Deletes the picture file, then has the media scanner look at its path again, which drops
     * the picture's MediaStore entry so galleries stop listing it.
     */
    public static boolean deleteFile(Context context, String path) {
        boolean deleted = new File(path).delete();
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        return deleted;
    }
}
