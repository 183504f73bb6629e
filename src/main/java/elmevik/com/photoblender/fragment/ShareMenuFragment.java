/*
 * Menu screen whose buttons share the app, call ShareUtils to open Facebook or Twitter, start a
 * feedback message, show an interstitial ad, or close the menu. onViewCreated wires every button
 * to onClick, which dispatches on the clicked view's id.
 */
package elmevik.com.photoblender.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elmevik.core.AdManager;
import com.elmevik.core.CrossAppsDialog;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.util.ShareUtils;

public class ShareMenuFragment extends DialogBaseFragment implements View.OnClickListener {

    /**
     * Must run after the view is inflated, since it looks up each button through getView().
     */
    private void bindButtons() {
        getView().findViewById(R.id.btn_share).setOnClickListener(this);
        getView().findViewById(R.id.btn_face).setOnClickListener(this);
        getView().findViewById(R.id.btn_tw).setOnClickListener(this);
        getView().findViewById(R.id.btn_feed).setOnClickListener(this);
        getView().findViewById(R.id.btn_ads).setOnClickListener(this);
        getView().findViewById(R.id.btn_navi_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_ads).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialogfragment, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindButtons();
    }

    /**
     * Shows the cross-app dialog through the activity's fragment manager under the tag
     * crsDialogFragment; being cancelable, it can be dismissed with Back.
     */
    private void showPromoDialog() {
        final CrossAppsDialog crossAppsDialog = new CrossAppsDialog();
        crossAppsDialog.setCancelable(true);
        crossAppsDialog.show(getActivity().getSupportFragmentManager(), "crsDialogFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                ShareUtils.shareApp(getActivity(), getResources().getString(R.string.app_name));
                break;
            case R.id.btn_face:
                ShareUtils.openFacebook(getActivity());
                break;
            case R.id.btn_tw:
                ShareUtils.openTwitter(getActivity());
                break;
            case R.id.btn_feed:
                // The feedback message gets the app name and the address from the email string
                // resource.
                ShareUtils.sendFeedback(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.elmevik_email));
                break;
            case R.id.btn_ads:
                AdManager.showInterstitial();
                break;
            case R.id.btn_navi_exit:
                // Pops the back stack of this fragment's own fragment manager, which closes the
                // menu.
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onAdjustCleared() {
    }
}
