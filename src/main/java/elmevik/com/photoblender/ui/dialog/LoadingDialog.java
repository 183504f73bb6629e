/*
 * Shows a title-less dialog from the dialog_leave_editor layout whose two buttons share one click
 * handler: both close it, and only the yes button reaches the listener.
 */
package elmevik.com.photoblender.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Asks whether to leave the editing screen; "yes" tells the listener, "no" only closes.
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {

    /**
     * Told when the user confirms leaving.
     */
    public interface LoadingListener {
        void onExitConfirmed();
    }

    /**
     * May be null; onClick checks it.
     */
    private final LoadingListener listener;

    public LoadingDialog(Context context, LoadingListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_leave_editor);
        findViewById(R.id.btn_leave_yes).setOnClickListener(this);
        findViewById(R.id.btn_leave_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog before the listener runs, so it is already gone by the time the exit
        // is handled.
        dismiss();
        if (v.getId() == R.id.btn_leave_yes && listener != null) {
            listener.onExitConfirmed();
        }
    }
}
