/*
 * Keeps a static list of saved pictures, which loadItems rebuilds from the save folder. Wraps
 * Android intents that send or view those pictures through the app's FileProvider, and ones that
 * share the app itself through IntentHelper. shareFile, shareFiles and openInGallery turn files
 * into content URIs with getShareUri before any intent is built, since other apps receive only
 * those URIs and a read grant. items and images are cleared and refilled together, so one position
 * indexes both.
 */
package elmevik.com.photoblender.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.elmevik.core.IntentHelper;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.model.ResourceInfo;

/**
 * Sharing the app and the pictures it saved.
 */
public class ShareUtils {

    /**
     * Joined with the package name and URL-encoded, so the store address travels as one query
     * value in openFacebook and openTwitter.
     */
    private static final String STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    /**
     * The saved pictures, newest first, as loadItems last found them; images holds the same
     * pictures in the same order, so one position indexes both.
     */
    public static final List<ResourceInfo> items = new ArrayList<>();
    public static final List<File> images = new ArrayList<>();

    /**
     * Set when a save was started to share its result.
     */
    public static boolean shareRequested = false;

    /**
     * Built on first use by getDisplayOptions, then reused.
     */
    private static DisplayImageOptions displayOptions;

    /**
     * Reloads items and images from the pictures in MainActivity.SAVE_DIR, newest first. Each item
     * holds the file name (icon path), the path (label), the size in bytes (order), the time it
     * was saved and its date as text (version); the first item of each date shows that date as a
     * header (visible). The folder itself is read, so pictures MediaStore has not scanned yet are
     * listed too.
     */
    public static void loadItems(ContentResolver resolver) {
        // Both lists are cleared first, so a missing or unreadable folder leaves them empty
        // instead of stale.
        items.clear();
        images.clear();
        // Only .jpg, .jpeg and .png names, in any letter case, are listed. listFiles returns null
        // when the path is not a readable folder.
        File[] files = new File(MainActivity.SAVE_DIR).listFiles((dir, name) -> {
            String lower = name.toLowerCase(Locale.ROOT);
            return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
        });
        if (files == null) {
            return;
        }
        // Compares b with a, so later lastModified times come first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String lastDate = null;
        for (File file : files) {
            ResourceInfo info = new ResourceInfo(file.getName(), file.getPath(),
                    (int) file.length(), file.lastModified());
            info.version = dateFormat.format(new Date(file.lastModified()));
            // The header flag compares only with the previous item's date text. For example, dates
            // A, A, B give visible true, false, true, so the first picture of each date group
            // carries the header.
            info.visible = !info.version.equals(lastDate);
            lastDate = info.version;
            items.add(info);
            images.add(file);
        }
    }

    /**
     * Sends the pictures to another app: one with ACTION_SEND, none or several with
     * ACTION_SEND_MULTIPLE; through the system chooser when chooser is set.
     */
    public static void share(Activity activity, ArrayList<Uri> uris, boolean chooser) {
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("image/*");
        // The read grant lets the receiving app open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(chooser
                ? Intent.createChooser(intent, activity.getString(R.string.share)) : intent);
    }

    public static ArrayList<Uri> fromUri(Uri uri) {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        return uris;
    }

    public static void shareFile(File file, Activity activity) {
        // Wraps the one URI in a list, so share picks ACTION_SEND.
        share(activity, fromUri(getShareUri(file, activity)), true);
    }

    public static void shareFiles(List<File> files, Activity activity) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(getShareUri(file, activity));
        }
        share(activity, uris, true);
    }

    /**
     * A content:// address other apps may read, from the app's FileProvider.
     */
    public static Uri getShareUri(File file, Context context) {
        // FileProvider throws IllegalArgumentException when no path configured for this authority
        // covers the file.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Opens the picture in the user's gallery or image viewer.
     */
    public static void openInGallery(Activity activity, File file) {
        openInGallery(activity, getShareUri(file, activity));
    }

    public static void openInGallery(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // Without the grant the viewer could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Image loader options for list thumbnails: kept in memory and on disk.
     */
    public static DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return displayOptions;
    }

    public static void shareApp(Context context, String appName) {
        // Both methods pass their arguments straight through to IntentHelper.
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
}
