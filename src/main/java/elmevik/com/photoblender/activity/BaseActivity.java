/*
 * Gives the app's activities three shared helpers: a one-time setup of the process-wide image
 * loader, a light status bar on Android 6.0 (API 23) and later, and an alert dialog that is closed
 * when the activity stops. initImageLoader can be called from every activity's onCreate, because
 * it returns early once the loader is set up. showAlertDialog keeps the dialog it shows, so that
 * onStop can dismiss it.
 */
package elmevik.com.photoblender.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Base of the app's activities: sets up the shared image loader (which reads file://, assets://
 * and drawable:// addresses), a light status bar, and one alert dialog at a time.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds only the most recent dialog from showAlertDialog, and onStop dismisses only this one.
     */
    private AlertDialog dialog;

    public void initImageLoader() {
        // The loader is a single instance for the whole process, so a second init is skipped and
        // the configuration of the first caller stays in force.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        // These are the defaults for every display call: a 200 ms fade-in, with decoded images
        // cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Loader threads run below normal priority, the memory cache keeps one size per image, and
        // LIFO serves the newest queued request first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Dark status bar icons on a white bar, where the platform allows it.
     */
    public void setLightStatusBar(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); on older versions the bar is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The flag is OR-ed into the current flags, so other system UI flags stay set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    protected void showAlertDialog(@Nullable String title, @Nullable String message,
                                   @Nullable DialogInterface.OnClickListener yesCallback, @NonNull String yes,
                                   @Nullable DialogInterface.OnClickListener noCallback, @NonNull String no) {
        // The dialog is shown at once and stored in dialog, which replaces any earlier reference.
        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, yesCallback)
                .setNegativeButton(no, noCallback)
                .show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the dialog on stop keeps it from outliving the activity's window; a dialog that
        // is already closed is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
