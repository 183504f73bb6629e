/*
 * Builds and shows an OK-only message dialog that back presses and outside taps cannot cancel.
 */
package elmevik.com.photoblender.custom.collage;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A message dialog with one OK button.
 */
public class AlertDialogHelper {

    /**
     * The dialog is returned so that the caller can dismiss it; okListener runs the caller's
     * follow-up when OK is tapped.
     */
    public static AlertDialog showAlertDialog(Activity activity, String message, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener)
                .show();
    }
}
