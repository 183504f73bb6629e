package com.elmevik.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

/**
 * Static helpers for store, share, email, browser and permission intents. FLAG_ACTIVITY_NEW_TASK
 * is added so they can be started from a non-Activity Context.
 */
public class IntentHelper
{
    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";
    private static final String STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens the Google Play listing for the app.
     */
    public static void rateApp(Context context)
    {
        // Targets this app's own package id.
        openStoreListing(context, context.getPackageName());
    }

    /**
     * Opens an email chooser for the user to send feedback for the app.
     */
    public static void sendFeedbackEmail(Context context, String appName, String email)
    {
        // The mailto scheme limits the chooser to email apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName + ": " + context.getString(R.string.feedback));
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.feedback)));
    }

    /**
     * Opens share dialog for the app given.
     */
    public static void shareApp(Context context, String appName)
    {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
            appName + ": " + STORE_URL_PREFIX + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /**
     * Opens Google Play listing for the app specified by the package name given.
     */
    public static void openStoreListing(Context context, String packageName)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(STORE_URL_PREFIX + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pinned to the Play Store app. If that app is missing, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        intent.setPackage(GOOGLE_PLAY_PACKAGE);
        context.startActivity(intent);
    }

    /**
     * Opens a URL using a web browser
     */
    public static void openUrl(Context context, String url)
    {
        // When no handler exists, only a toast is shown and the exception does not reach the
        // caller.
        try
        {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
        catch (android.content.ActivityNotFoundException anfe)
        {
            Toast.makeText(context, "No application can handle this request." +
                " Please install a web browser or check your URL.", Toast.LENGTH_SHORT).show();
            anfe.printStackTrace();
        }
    }

    /**
     * Returns true if the application specified by the "pack" parameter is currently
     * installed on this device and false otherwise.
     *
     * @param pack    The package info for the application we want to know if it is installed.
     *                Example: "com.mybrowser.android".
     * @return boolean True if the application is installed and false otherwise.
     */
    public static boolean isPackageInstalled(String pack, Context c)
    {
        PackageManager pm = c.getPackageManager();

        try
        {
            // Any lookup that succeeds counts as installed. Only NameNotFoundException maps to
            // false.
            pm.getPackageInfo(pack, PackageManager.GET_ACTIVITIES);

            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // if we can't find the app here
            return false;
        }
    }

    public static void showPermissionDialog(final Activity context, final int intentValue,
        final DialogInterface.OnClickListener cancelListener)
    {
        // -1 stands for "no style" and selects the theme-less builder.
        showPermissionDialogStyled(context, -1, intentValue, cancelListener);
    }

    public static void showPermissionDialogStyled(final Activity context, int styleResId,
        final int intentValue, DialogInterface.OnClickListener cancelListener)
    {
        AlertDialog.Builder builder = null;
        if (styleResId == -1)
        {
            builder = new AlertDialog.Builder(context);
        }
        else
        {
            builder = new AlertDialog.Builder(context, styleResId);
        }

        builder.setTitle(R.string.title_need_permissions);
        builder.setMessage(R.string.msg_need_permission);
        builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> openAppSettings(context, intentValue));
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        // The dialog is not cancelable, so the user must pick settings or cancel.
        builder.setCancelable(false);
        builder.show();
    }

    private static void openAppSettings(Activity context, int intentValue)
    {
        // Open the permission Settings dialog
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // The caller's request code comes back in onActivityResult once the user returns from
        // settings.
        context.startActivityForResult(intent, intentValue);
    }

    public static void showCrossAppsDialog(FragmentManager fm)
    {
        CrossAppsDialog dialogFragment = new CrossAppsDialog();
        dialogFragment.show(fm, "CrsDialogFragment");
    }

    /**
     * Shows a "Buy Pro" dialog
     * @param playStoreId The Play Store ID for the pro version
     * @param repeat How frequently to repeat showing the dialog.
     */
    public static void showBuyProDialog(final Activity activity, final String playStoreId, int repeat)
    {
        // The stored count together with repeat decides whether the dialog appears on this call.
        int buyProCount = ActivityUtils.getBuyProCount(activity);

        if (!RateManager.shouldShowBuyPro(buyProCount, repeat))
        {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.lib_core_dialog_buy_pro, null);
        // build dialog
        final Dialog dialog = new AlertDialog.Builder(activity)
            .setView(view)
            .create();
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            IntentHelper.openStoreListing(activity, playStoreId);
            dialog.cancel();
        });
        view.findViewById(R.id.btn_no).setOnClickListener(v -> {
            // Only "no" records a showing. Tapping buy leaves the counter unchanged.
            ActivityUtils.markBuyProShown(activity);
            dialog.cancel();
        });

        dialog.show();
    }

    /**
     * First tries opening the Facebook app to the 'fbPageId'. If that fails, opens the 'fbFallbackUrl' in a
     * browser.
     *
     * @param fbPageId      - The page ID
     * @param fbFallbackUrl - Fallback classic URL
     */
    public static void openFacebookPage(Context context, String fbPageId, String fbFallbackUrl)
    {
        try
        {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + fbPageId));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
        catch (Exception e)
        {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(fbFallbackUrl));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }

    public static boolean hasPermissions(@NonNull Context context,
        @NonNull @Size(min = 1) String... perms)
    {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < 23)
        {
            return true;
        }

        // Returns false on the first missing permission, so every one listed must be granted.
        for (String perm : perms)
        {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);

            if (!hasPerm)
            {
                return false;
            }
        }

        return true;
    }
}
