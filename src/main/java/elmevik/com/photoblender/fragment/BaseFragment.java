/*
 * Base for fragments that turns on the options menu, shows yes/no alert dialogs and dismisses the
 * latest one when the fragment stops; each subclass must implement onAdjustCleared.
 */
package elmevik.com.photoblender.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /**
     * Only the most recent dialog is held, so onStop can dismiss only that one.
     */
    private AlertDialog dialog;

    @Override
    public void onStop() {
        super.onStop();

        // Dismissed on stop so the dialog does not stay up once the fragment is no longer visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showAlertDialog(
            @Nullable String title,
            @Nullable String message,
            @Nullable DialogInterface.OnClickListener yesCallback,
            @NonNull String yes,
            @Nullable DialogInterface.OnClickListener noCallback,
            @NonNull String no) {
        // The dialog is shown and kept, so that onStop can close it; a later call replaces the
        // earlier one.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(yes, yesCallback);
        builder.setNegativeButton(no, noCallback);
        dialog = builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    /**
     * Hook each subclass must provide; AdjustFragment leaves it empty.
     */
    public abstract void onAdjustCleared();

}
