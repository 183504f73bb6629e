/*
 * Builds, without showing it, a spinner dialog with indeterminate progress and the scrapbook
 * loading text; the caller shows and dismisses it.
 */
package elmevik.com.lib_scrapbook.customview.indicators;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown while the scrapbook lays its items out again.
 */
public class LoadingDialog {

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        // Not cancelable, so the back key cannot close it; it stays until the caller dismisses it.
        dialog.setCancelable(false);
        dialog.setMessage(context.getString(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.string.scrapbook_loading));
        return dialog;
    }
}
