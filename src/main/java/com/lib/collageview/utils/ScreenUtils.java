/*
 * Static readers of display size: the full display height in pixels, and the status bar height
 * looked up by name among the platform's dimension resources.
 */
package com.lib.collageview.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen metrics the text panels place themselves by.
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The status bar height in pixels, 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such resource exists, which is the case the check below
        // maps to 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
