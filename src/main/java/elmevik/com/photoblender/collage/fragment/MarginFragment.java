/*
 * Shows the margin tab with two sliders, one for the collage margin and one for corner rounding.
 * setupViews restores both sliders from stored preferences and then registers this fragment as
 * their change listener. onProgressChanged tells the sliders apart by view id, saves each new
 * position back to the same preference key, and reports the size with the slider's range to the
 * MarginListener. The expand button reports menu item 3 to the editor fragment.
 */
package elmevik.com.photoblender.collage.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import elmevik.com.photoblender.util.AppPreferences;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class MarginFragment extends BottomMenuFragment implements SeekBar.OnSeekBarChangeListener {
    private MarginListener listener;

    private SeekBar marginSeekBar;
    private SeekBar roundSeekBar;

    public static MarginFragment newInstance() {
        MarginFragment instace = new MarginFragment();
        Bundle args = new Bundle();
        instace.setArguments(args);
        return instace;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_margin_editor, null, false);
        return v;
    }

    public void setupViews() {
        setListener((OnMenuSelectedListener) findEditorFragment());

        this.getView().findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MarginFragment.this.getListener() != null) {
                    MarginFragment.this.getListener().onMenuItemSelected(3);

                }
            }
        });

        marginSeekBar = this.getView().findViewById(R.id.discreteMargin);
        roundSeekBar = this.getView().findViewById(R.id.discreteRoundConner);
        marginSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
        marginSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);

        roundSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
        roundSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);

        // Progress is restored before the listener is attached, so restoring triggers no save or
        // callback; with nothing stored both sliders start at 0.
        int margin = AppPreferences.getInstance().getInt("KEY_MARGIN_SIZE", 0);
        marginSeekBar.setProgress(margin);
        marginSeekBar.setOnSeekBarChangeListener(this);

        int round = AppPreferences.getInstance().getInt("KEY_ROUND_SIZE", 0);
        roundSeekBar.setProgress(round);
        roundSeekBar.setOnSeekBarChangeListener(this);

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();

        // The empty listener keeps taps on blank parts of the panel from reaching views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public MarginFragment setListener(MarginListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both sliders share this method, so the view id picks which value changed; it runs for
        // every change, whether or not it came from the user.
        int id = seekBar.getId();
        if (id == R.id.discreteMargin) {
            // the listener gets the margin inverted against the slider position
            int val = marginSeekBar.getMax() - progress;
            int current = progress;
            int min = 0;
            int max = marginSeekBar.getMax();
            // The preference stores the raw slider position, not the inverted value, so setupViews
            // can restore the slider directly; for example, with a maximum of 20 and progress 5, 5
            // is saved and 15 is reported.
            AppPreferences.getInstance().putInt("KEY_MARGIN_SIZE", current);
            if (listener != null) {
                listener.onMarginSizeChanged(val, min, max);
            }
        } else if (id == R.id.discreteRoundConner) {
            int current = progress;
            AppPreferences.getInstance().putInt("KEY_ROUND_SIZE", current);
            if (listener != null) {
                // Corner rounding is not inverted: the position is both saved and reported as is,
                // with a range of 0 to the slider's maximum.
                listener.onRoundSizeChanged(progress, 0, roundSeekBar.getMax());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface MarginListener {
        void onRoundSizeChanged(int size, int min, int max);

        void onMarginSizeChanged(int size, int min, int max);
    }
}
