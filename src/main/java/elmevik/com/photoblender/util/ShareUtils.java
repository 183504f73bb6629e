package elmevik.com.photoblender.util;

import android.content.Context;
import android.net.Uri;

import com.elmevik.core.IntentHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Sharing the app and the pictures it saved.
 */
public class ShareUtils {

    private static final String STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    public static void shareApp(Context context, String appName) {
        IntentHelper.shareApp(context, appName);
    }

    public static void sendFeedback(Context context, String appName, String email) {
        IntentHelper.sendFeedbackEmail(context, appName, email);
    }

    /**
     * Shares the app's store listing on Facebook, in the browser.
     */
    public static void openFacebook(Context context) {
        IntentHelper.openUrl(context, "https://www.facebook.com/sharer/sharer.php?u="
                + Uri.encode(STORE_URL_PREFIX + context.getPackageName()));
    }

    /**
     * Shares the app's store listing on Twitter, in the browser.
     */
    public static void openTwitter(Context context) {
        IntentHelper.openUrl(context, "https://twitter.com/intent/tweet?url="
                + Uri.encode(STORE_URL_PREFIX + context.getPackageName()));
    }

    /**
     * How list thumbnails are shown: kept in memory and on disk, so scrolling back shows them at
     * once.
     */
    public static DisplayImageOptions getDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
