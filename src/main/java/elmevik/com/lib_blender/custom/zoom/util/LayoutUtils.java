/*
 * Static helpers that convert between dp and pixels using the display density, report the screen
 * size in either unit, and scale a view's layout params in place.
 */
package elmevik.com.lib_blender.custom.zoom.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class LayoutUtils {

    public static int dpToPx(Context c, float dp) {
        Resources r = c.getResources();
        // Adding 0.5 before the int cast rounds to nearest for positive input: 10 dp at density
        // 2.625 gives 26.25 + 0.5 = 26.75, so 26.
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * The argument is divided by density, so it is treated as pixels: 1080 at density 2.625 gives
     * 411.43 + 0.5, so 411.
     */
    public static int pxToDp(Context c, float dp) {
        return (int) (dp / c.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeightDp(Context c) {
        return pxToDp(c, c.getResources().getDisplayMetrics().heightPixels);
    }

    public static int getScreenWidthPx(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDp(Context c) {
        return pxToDp(c, c.getResources().getDisplayMetrics().widthPixels);
    }

    public static int getScreenHeightPx(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context c) {
        return c.getResources().getDisplayMetrics().density;
    }


    // Scales margins and fixed sizes; MATCH_PARENT / WRAP_CONTENT (negative) sizes are left as they are.
    public static void scaleLayoutParams(View v, float scaleX, float scaleY) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();

        // FrameLayout and RelativeLayout params are separate MarginLayoutParams subclasses, so at
        // most one branch runs; any other params type is left unchanged, and nothing here requests
        // a new layout.
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;

            // Each margin is scaled and rounded like dpToPx: a left margin of 15 with scaleX 1.5
            // becomes 22.5 + 0.5, cast to 23.
            flp.setMargins((int) (flp.leftMargin * scaleX + 0.5), (int) (flp.topMargin * scaleY + 0.5), (int) (flp.rightMargin * scaleX + 0.5), (int) (flp.bottomMargin * scaleY + 0.5));

            if (flp.width >= 0)
                flp.width = (int) (flp.width * scaleX + 0.5);
            if (flp.height >= 0)
                flp.height = (int) (flp.height * scaleY + 0.5);
        }

        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) lp;

            flp.setMargins((int) (flp.leftMargin * scaleX + 0.5), (int) (flp.topMargin * scaleY + 0.5), (int) (flp.rightMargin * scaleX + 0.5), (int) (flp.bottomMargin * scaleY + 0.5));

            if (flp.width >= 0)
                flp.width = (int) (flp.width * scaleX + 0.5);
            if (flp.height >= 0)
                flp.height = (int) (flp.height * scaleY + 0.5);
        }

    }
}
