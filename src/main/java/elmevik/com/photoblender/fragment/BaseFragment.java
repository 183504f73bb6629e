package elmevik.com.photoblender.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * Base for editor screens; it holds one alert dialog and closes it when the host lifecycle
 * callback runs.
 */
public abstract class BaseFragment extends Fragment {

    private AlertDialog dialog;

    @Override
    public void G1() {
        super.G1();

        // Closes a dialog still showing so it isn't left tied to a screen that is going away.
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
        // The dialog is built and kept but not shown here; a later call replaces the earlier one.
        AlertDialog.Builder builder = new AlertDialog.Builder(B0());
        builder.b(title);
        builder.a(message);
        builder.c(yes, yesCallback);
        builder.a(no, noCallback);
        dialog = builder.c();
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);

        // Runs on every creation pass, so each subclass gets this setting even if it overrides the
        // method but calls super.
        j(true);
    }

    public abstract void onAdjustCleared();

}
