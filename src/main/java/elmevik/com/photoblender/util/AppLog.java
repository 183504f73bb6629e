/*
 * Debug logging helpers gated by a compile-time constant flag; log uses the fixed app tag and
 * logWithTag uses a tag given by the caller.
 */
package elmevik.com.photoblender.util;

import android.util.Log;

public final class AppLog {

    public static final String TAG = "PhotoBlender";

    private static final boolean DEBUG = true;

    public static void log(final String info) {
        if (DEBUG) {
            Log.d(TAG, info);
        }
    }

    public static void logWithTag(final String tag, final String info) {
        if (DEBUG) {
            Log.d(tag, info);
        }
    }

}
