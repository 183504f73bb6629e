package elmevik.com.lib_gallery.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
    /**
     * Converts dp to pixels
     * @param dp
     * @return pixel integer
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(((float) dp) * getDensity(context));
    }

    /**
     * Get screen width and height
     * @return array with screen width/height
     */
    public static int[] getScreenSize(Context context) {
        //Get screen size
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }

    /**
     * Returns the current display's density.
     * @return the display's density
     */
    private static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi / ((float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
