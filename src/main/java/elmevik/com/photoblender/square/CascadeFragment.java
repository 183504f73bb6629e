/*
 * Holds the square editor's cascade controls: a blur slider, a count slider and an exit button,
 * each reporting to the CascadeListener passed to newInstance. The sliders start from static
 * values held in SquareFragment and AppState. The count slider reports on every change and writes
 * its value back to AppState. The blur slider reports only when the user releases it.
 */
package elmevik.com.photoblender.square;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.fragment.SquareFragment;
import elmevik.com.photoblender.util.AppState;

public class CascadeFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public interface CascadeListener {
        void onExit();
        void onCascadeBlurChanged(int value);
        void onCountChanged(int value);
    }

    private AppCompatSeekBar blurSeekBar;
    private AppCompatSeekBar countSeekBar;

    /**
     * Set only through newInstance; while it is null, every callback below is skipped.
     */
    private CascadeListener listener;

    public static CascadeFragment newInstance(CascadeListener listener) {
        CascadeFragment fragment = new CascadeFragment();
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Views come from getView(), so this must run after the view is created.
     */
    private void setupViews() {
        blurSeekBar = getView().findViewById(R.id.seekbar_sblur);
        countSeekBar = getView().findViewById(R.id.seekbar_scount);
        getView().findViewById(R.id.btn_exit_square_cascade).setOnClickListener(this);

        blurSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        blurSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        countSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        countSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        // Initial positions come from static state shared with the rest of the square editor.
        blurSeekBar.setProgress(SquareFragment.cascadeCount);
        countSeekBar.setProgress(AppState.squareCascadeCount);
        // Limits the count slider to the range 0 to 3.
        countSeekBar.setMax(3);

        // Listeners are attached last, so the setProgress and setMax calls above do not reach
        // onProgressChanged or overwrite AppState.squareCascadeCount.
        blurSeekBar.setOnSeekBarChangeListener(this);
        countSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exit_square_cascade) {
            if (listener != null) listener.onExit();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()){
            // The count is stored in AppState only when a listener is present; without one, the
            // slider moves but the shared value stays unchanged.
            case R.id.seekbar_scount:
                if (listener != null) {
                    AppState.squareCascadeCount = progress;
                    listener.onCountChanged(progress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Blur is sent once per drag, on release, with the final position: dragging from 10 to 40
     * sends a single call with 40.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()){
            case R.id.seekbar_sblur:
                if (listener != null) listener.onCascadeBlurChanged(seekBar.getProgress());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cascade, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

}
