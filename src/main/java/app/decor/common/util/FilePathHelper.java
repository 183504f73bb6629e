/*
 * Turns a Uri into a path by its kind: document Uris are split into type and id and resolved by
 * provider authority, other content Uris are queried for the MediaStore DATA column, and file Uris
 * give their own path.
 */
package app.decor.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picture's Uri (file://, content:// or a documents-provider Uri) into a file path.
 */
public class FilePathHelper {

    private FilePathHelper() {
    }

    /**
     * Returns the file path behind the Uri, or null when the provider gives none.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // An id such as "image:42" splits into "image" and "42"; the media branch reads
            // split[1], so an id without a colon throws ArrayIndexOutOfBoundsException there.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is resolved, by joining the external storage root
                    // with the relative part; other volumes give null.
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.media.documents":
                    Uri contentUri;
                    // Any type other than video or audio, "image" included, is looked up among
                    // images.
                    if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    // The id is bound to _id=? as a selection argument rather than put into the
                    // selection text.
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme gives null.
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // query may return null, which try-with-resources accepts without closing anything; the
        // cursor is otherwise closed on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; a result without the DATA column makes
                // getColumnIndexOrThrow throw IllegalArgumentException.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
