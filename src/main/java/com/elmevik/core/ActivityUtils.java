/*
 * Static getters and setters over one private SharedPreferences file, with writes applied
 * asynchronously. The values persist across launches.
 */
package com.elmevik.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The library's per-app settings, kept in its own preferences file.
 */
public final class ActivityUtils
{
    private static final String PREFS_NAME = "lib_core";
    private static final String KEY_AD_ID = "ad_id";
    private static final String KEY_DISMISSIBLE = "dismissible";
    private static final String KEY_BUY_PRO_COUNT = "buy_pro_count";

    private ActivityUtils()
    {
    }

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setAdId(Context context, String adId)
    {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        prefs(context).edit().putString(KEY_AD_ID, adId).apply();
    }

    /**
     * An app that gave no ad id shows no ads.
     */
    public static boolean isAdFree(Context context)
    {
        // Also true when an empty string was stored, since isEmpty treats null and empty alike.
        return TextUtils.isEmpty(prefs(context).getString(KEY_AD_ID, null));
    }

    public static void setDismissible(Context context, boolean dismissible)
    {
        prefs(context).edit().putBoolean(KEY_DISMISSIBLE, dismissible).apply();
    }

    /**
     * Package-private. An unset value counts as dismissible, and AdDialog uses it as the exit
     * alert's cancelable flag.
     */
    static boolean isDismissible(Context context)
    {
        return prefs(context).getBoolean(KEY_DISMISSIBLE, true);
    }

    public static int getBuyProCount(Context context)
    {
        return prefs(context).getInt(KEY_BUY_PRO_COUNT, 0);
    }

    public static void markBuyProShown(Context context)
    {
        // Adds one to the stored count, which reads as 0 before the first call.
        prefs(context).edit().putInt(KEY_BUY_PRO_COUNT, getBuyProCount(context) + 1).apply();
    }
}
