/*
 * Shows a loading dialog that the user cannot dismiss, on a transparent window with no title,
 * holding a "Please" text and a loading indicator. Cancel, outside touches and the Back and Search
 * keys are all blocked, so only the code that showed it can close it.
 */
package elmevik.com.photoblender.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import elmevik.com.photoblender.custom.indicators.AVLoadingIndicatorView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class ProgressDialogFragment extends DialogFragment {
    /**
     * The simple class name, usable as the tag when showing or finding this dialog.
     */
    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        // Starts with an empty arguments bundle.
        fragment.setArguments(new Bundle());
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the dialog window, not a container, decides the view's
        // size.
        View view =  inflater.inflate(R.layout.fragment_progress_dialog, null, false);
        TextView tvFilter = (TextView) view.findViewById(R.id.crop_tv);
        tvFilter.setText(R.string.Please);
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.crop_loading);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before content is set; onCreateDialog runs before the
        // fragment's view is attached, so the no-title request still takes effect.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Together with setCancelable(false), this key listener keeps the dialog on screen until
        // code dismisses it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // Consume back and search so the dialog cannot be dismissed by them.
                    return true;
                }
                // Other keys get the default handling

                return false;
            }


        });

        return dialog;
    }

}
