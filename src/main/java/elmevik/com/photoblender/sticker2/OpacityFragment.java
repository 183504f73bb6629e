/*
 * A dialog-based panel with a sticker opacity seek bar running from 0 to 255. The bar starts at
 * AppState.stickerOpacity and reports every progress change to the OpacityListener. Unlike the
 * square blur panel, values go out continuously while the thumb moves, not only on release. The
 * views are bound in onViewCreated, and the host can hide the bottom bar afterwards.
 */
package elmevik.com.photoblender.sticker2;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.util.AppState;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class OpacityFragment extends DialogBaseFragment implements SeekBar.OnSeekBarChangeListener {

    private AppCompatSeekBar opacitySeekBar;
    private LinearLayout bottomBar;
    /**
     * Set only through newInstance; a null listener makes progress changes no-ops.
     */
    private OpacityListener listener;

    public interface OpacityListener {
        void onOpacityChanged(int opacity);
    }

    public static OpacityFragment newInstance(Bundle bundle, OpacityListener listener) {
        OpacityFragment fragment = new OpacityFragment();
        fragment.listener = listener;
        fragment.setArguments(bundle);
        return fragment;
    }

    /** initialize controls */
    private void bindViews() {
        opacitySeekBar = getView().findViewById( R.id.seekbar_opacity);
        bottomBar = getView().findViewById(R.id.bottombar_opacity_sticker);

        opacitySeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        opacitySeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_IN);
        // The range is 0 to 255, covering the full alpha value.
        opacitySeekBar.setMax(255);
        // Restores the last opacity from AppState; values above 255 are clamped by the seek bar.
        opacitySeekBar.setProgress(AppState.stickerOpacity);

        // Attached after setMax and setProgress, so restoring the saved opacity produces no
        // callback.
        opacitySeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Works only after onViewCreated has run bindViews; before that, bottomBar is null.
     */
    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opacity, container, false);

    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
    }

    /**
     * Overrides the DialogBaseFragment hook with no action; this panel keeps no adjustment state
     * of its own to reset.
     */
    @Override public void onAdjustCleared() {

    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reports user drags and programmatic changes alike, since fromUser is ignored. It leaves
        // AppState.stickerOpacity unchanged, so any saving is up to the listener.
        if(listener != null) listener.onOpacityChanged(progress);
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
