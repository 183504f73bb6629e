/*
 * Gives the content screens a shared back hook and a yes/no alert helper; the alert last shown is
 * kept in a field so that onStop can close it.
 */
package elmevik.com.photoblender.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * Base of the screens shown in FunctionActivity's content_main: back on the activity goes to
 * onAdjustCleared, and a yes/no alert is dismissed when the screen stops.
 */
public abstract class DialogBaseFragment extends Fragment {

    /**
     * Only the latest alert; showing another replaces the reference.
     */
    private AlertDialog dialog;

    @Override
    public void onStop() {
        super.onStop();
        // An alert that is already closed is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showAlertDialog(@Nullable String title, @Nullable String message,
                                   @Nullable DialogInterface.OnClickListener yesCallback, @NonNull String yes,
                                   @Nullable DialogInterface.OnClickListener noCallback, @NonNull String no) {
        // show() builds and displays the alert in one step; with a null callback a button only
        // closes it.
        dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, yesCallback)
                .setNegativeButton(no, noCallback)
                .show();
    }

    /**
     * Redraws the screen from its current state; screens with nothing to redraw keep this.
     */
    public void refreshView() {
    }

    /**
     * The back handler of the screen.
     */
    public abstract void onAdjustCleared();
}
