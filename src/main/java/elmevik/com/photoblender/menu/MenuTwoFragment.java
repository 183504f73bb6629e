/*
 * Shows the second menu page with studio, feedback, share and ads buttons, and forwards each tap
 * to a MenuTwoListener set by the host through setListener. Buttons are wired in onViewCreated.
 * The ads button starts hidden when the ad-free state is stored, and setAdsVisible can toggle it
 * later.
 */
package elmevik.com.photoblender.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.util.SharedPrefs;

public class MenuTwoFragment extends DialogBaseFragment implements View.OnClickListener {

    @Override
    public void onAdjustCleared() {

    }

    public interface MenuTwoListener {
        void openStudio();
        void sendFeedback();
        void share();
        void openAds();
    }

    /**
     * Held so setAdsVisible can reach it; it is null before onViewCreated.
     */
    private View adsButton;
    private MenuTwoListener listener;

    public static MenuTwoFragment newInstance() {
        return new MenuTwoFragment();
    }

    private void setupButtons(View rootView) {
        adsButton = rootView.findViewById(R.id.btn_ads);
        // The click listener is still attached below, so a hidden button is only invisible, not
        // disabled.
        if(SharedPrefs.isAdFreeActive(getContext())) {
            adsButton.setVisibility(View.INVISIBLE);
        }
        rootView.findViewById(R.id.btn_studio).setOnClickListener(this);
        rootView.findViewById(R.id.btn_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.btn_share).setOnClickListener(this);
        adsButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_two, container, false);
    }

    /**
     * Hiding uses INVISIBLE, so the button keeps its layout slot; calls made before the view
     * exists are ignored.
     */
    public void setAdsVisible(boolean visible) {
        if (adsButton != null)
            adsButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when no listener is set, and nothing is logged here.
        switch (v.getId()) {
            case R.id.btn_ads:
                if (listener != null) listener.openAds();
                break;
            case R.id.btn_feedback:
                if (listener != null) listener.sendFeedback();
                break;
            case R.id.btn_share:
                if (listener != null) listener.share();
                break;
            case R.id.btn_studio:
                if (listener != null) listener.openStudio();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupButtons(view);
    }

    public void setListener(MenuTwoListener listener) {
        this.listener = listener;
    }

}
