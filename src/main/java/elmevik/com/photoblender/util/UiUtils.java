/*
 * Converts dp sizes to whole pixels and forces a window redraw, ignoring a null activity.
 */
package elmevik.com.photoblender.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/**
 * Small screen helpers of the picture-in-picture screen.
 */
public class UiUtils {

    /**
     * The given dp in pixels of this display, truncated.
     */
    public static int toPixels(Context context, float dp) {
        // Multiplies by the display density and drops the fraction. For example, 10 dp at density
        // 2.625 is 26.25, returned as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Redraws the activity's whole window.
     */
    public static void refresh(Activity activity) {
        if (activity != null) {
            activity.getWindow().getDecorView().invalidate();
        }
    }
}
