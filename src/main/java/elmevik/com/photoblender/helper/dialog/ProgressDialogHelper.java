/*
 * Creates an indeterminate progress dialog with the given message that neither back nor an outside
 * tap can close, so only the caller's dismiss ends it.
 */
package elmevik.com.photoblender.helper.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the app's "please wait" dialog, which the caller shows and dismisses.
 */
public final class ProgressDialogHelper {

    private ProgressDialogHelper() {
    }

    public static ProgressDialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
