/*
 * Shows the first page of the main menu as a set of feature buttons. Each tap goes to a
 * host-supplied MenuOneListener and is logged as an analytics event through RemoteConfigHelper.
 * The host creates the fragment with newInstance and must call setListener to receive taps; until
 * then, taps are only logged. Buttons are wired in onViewCreated, once the layout from
 * onCreateView exists. The remove-ads button depends on a remote config flag and the stored
 * ad-free state.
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
import elmevik.com.photoblender.util.RemoteConfigHelper;
import elmevik.com.photoblender.util.SharedPrefs;

public class MenuOneFragment extends DialogBaseFragment implements View.OnClickListener {

    @Override
    public void onAdjustCleared() {

    }

    /**
     * Callbacks the host implements, one for each menu button that onClick can dispatch.
     */
    public interface MenuOneListener {
        void removeAds();
        void openPip();
        void openSquare();
        void openBlender();
        void openScrapBook();
        void openCollage();

        void openMirror();
    }

    /**
     * Kept as a field so setAdsVisible can change it after setup; it is null until onViewCreated
     * runs.
     */
    private View removeAdsButton;

    private MenuOneListener listener;

    public static MenuOneFragment newInstance() {
        return new MenuOneFragment();
    }

    /**
     * With rewarded removal enabled and ad-free active, the button is invisible but still wired.
     * With rewarded removal disabled, it is invisible and gets no click listener, so its onClick
     * case cannot fire.
     */
    private void setupButtons(View rootView) {
        removeAdsButton = rootView.findViewById(R.id.btn_remove_ads);
        if (RemoteConfigHelper.hasRewardedAdRemoval()) {

            // the button stays clickable even while hidden
            if(SharedPrefs.isAdFreeActive(requireContext())) {
                removeAdsButton.setVisibility(View.INVISIBLE);
            }
            removeAdsButton.setOnClickListener(this);
        } else {
            removeAdsButton.setVisibility(View.INVISIBLE);
        }

        rootView.findViewById(R.id.btn_pip).setOnClickListener(this);
        rootView.findViewById(R.id.btn_square).setOnClickListener(this);
        rootView.findViewById(R.id.btn_blender).setOnClickListener(this);
        rootView.findViewById(R.id.btn_scrap_book).setOnClickListener(this);
        rootView.findViewById(R.id.btn_collage_view).setOnClickListener(this);
        rootView.findViewById(R.id.btn_mirror).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_one, container, false);
    }

    /**
     * The null check ignores calls made before the view exists. False uses GONE, so the button
     * gives up its layout space, unlike the INVISIBLE used in setupButtons.
     */
    public void setAdsVisible(boolean visible) {
        if (removeAdsButton != null)
            removeAdsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each case calls the listener first, when one is set, and logs the event whether or not a
        // listener exists.
        switch (v.getId()) {
            case R.id.btn_blender:
                if (listener != null) listener.openBlender();
                RemoteConfigHelper.logEvent(getContext(),
                        "FUNC_BLENDER",
                        "FUNC_BLENDER");
                break;
            case R.id.btn_collage_view:
                if (listener != null) listener.openCollage();
                RemoteConfigHelper.logEvent(getContext(),
                        "FUNC_COLLAGE",
                        "FUNC_COLLAGE");
                break;
            case R.id.btn_mirror:
                if (listener != null) listener.openMirror();
                RemoteConfigHelper.logEvent(getContext(),
                        "FUNC_MIRROR",
                        "FUNC_MIRROR");
                break;
            case R.id.btn_pip:
                if (listener != null) listener.openPip();
                RemoteConfigHelper.logEvent(getContext(),
                        "FUNC_PIP",
                        "FUNC_PIP");
                break;
            case R.id.btn_remove_ads:
                if (listener != null) {
                    listener.removeAds();
                }
                // Logged with a distinct event name and value, while the feature buttons pass the
                // same string for both.
                RemoteConfigHelper.logEvent(getContext(),
                        "btn_remove_ad_clicked",
                        "step1");
                break;
            case R.id.btn_scrap_book:
                if (listener != null) listener.openScrapBook();
                RemoteConfigHelper.logEvent(getContext(),
                        "FUNC_SCRAP_BOOK",
                        "FUNC_SCRAP_BOOK");
                break;
            case R.id.btn_square:
                if (listener != null) listener.openSquare();
                RemoteConfigHelper.logEvent(getContext(),
                        "FUNC_SQUARE",
                        "FUNC_SQUARE");
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupButtons(view);
    }

    public void setListener(MenuOneListener listener) {
        this.listener = listener;
    }

}
