package elmevik.com.photoblender.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

@SuppressWarnings({"unused","WeakerAccess"})
public class DisplayUtils {

	private DisplayUtils() {
	}

	/**
	 * Method to convert device independent pixels (dp unit) to relative pixels (px unit)
	 *
	 * @param context
	 *            the context to get the display properties from
	 * @param dp
	 *            the number of dp's to be converted
	 * @return the number of pixels which scale the same as in dp's
	 */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * getDensityScale(context));
	}

	/**
	 * Method to convert pixels (px) to density independent pixels (dp)
	 *
	 * @param context
	 *            the context which to use for calculations
	 * @param px
	 *            the pixels which to convert to dp
	 * @return the dp which represents the given pixels
	 */
	public static int pxToDp(Context context, int px) {
		// Rounds to the nearest dp. At a scale of 2.0, 15 px becomes 8 dp.
		return Math.round(px / getDensityScale(context));
	}

	/**
	 * Method to retrieve the current density scale
	 *
	 * @return the density scale
	 */
	private static float getDensityScale(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Uses the logical display density. For example, a density of 2.0 gives a scale of
		// 2.0, so 10 dp becomes 20 px.
		return metrics.density;
	}

	/**
	 * Converts a value in the given unit to pixels
	 * 
	 * @param unit
	 *            the TypedValue unit of the value
	 * @param value
	 *            the value to convert
	 * @return the value in pixels, truncated to an int
	 */
	public static int toPixels(int unit, float value) {
		/* get the display metrics */
		final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

		float val = TypedValue.applyDimension(unit, value, metrics);

		// Truncates toward zero, so 2.75 px becomes 2.
		return (int) val;
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics=new DisplayMetrics();
		// Reads the default display as the window manager reports it; window insets may or may not
		// be counted, depending on the platform version.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static int getScreenWidthPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeightPx(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The screen width in dp, truncated: 1080 px at density 3.0 gives 360.
	 */
	public static int getScreenWidthDp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (metrics.widthPixels / metrics.density);
	}

	public static int getScreenHeightDp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (metrics.heightPixels / metrics.density);
	}

	/**
	 * The longest side, in pixels, that a saved picture is rendered at.
	 */
	public static int getMaxSize() {
		return MAX_SIZE;
	}

	private static final int MAX_SIZE = 2048;
}
