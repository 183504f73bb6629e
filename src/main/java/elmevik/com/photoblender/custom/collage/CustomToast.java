/*
 * Posts a short toast through runOnUiThread and does nothing when either the context or the
 * activity is null.
 */
package elmevik.com.photoblender.custom.collage;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * A short toast shown on the activity's main thread, so background work may call it too.
 */
public class CustomToast {

    public static void showToast(Context context, Activity activity, String message) {
        if (context == null || activity == null) return;
        // runOnUiThread runs the action at once when already on the main thread, and otherwise
        // posts it.
        activity.runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
