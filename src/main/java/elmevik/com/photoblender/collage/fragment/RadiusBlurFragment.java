/*
 * Shows the radius-blur tab: one slider from 0 to 40 whose value is stored in preferences and sent
 * to a RadiusBlurListener. The value is saved and reported only when the user releases the slider,
 * not while it moves. setupViews, run once the view exists, restores the slider from preferences
 * and makes the expand button report menu item 0 to the tab host found by findTabsFragment.
 */
package elmevik.com.photoblender.collage.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import elmevik.com.photoblender.util.AppPreferences;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;

public class RadiusBlurFragment extends BottomMenuFragment implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = RadiusBlurFragment.class.getSimpleName();

    private RadiusBlurListener listener;

    private AppCompatSeekBar radiusSeekBar;

    public static RadiusBlurFragment newInstance() {
        RadiusBlurFragment instance = new RadiusBlurFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_radius_blur, null, false);
        return v;
    }

    public void setupViews() {
        setListener((OnMenuSelectedListener) findTabsFragment());


        this.getView().findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RadiusBlurFragment.this.getListener() != null) {
                    RadiusBlurFragment.this.getListener().onMenuItemSelected(0);
                }
            }
        });

        radiusSeekBar = this.getView().findViewById(R.id.discreteRadiusBlur);
        radiusSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
        radiusSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
        // The maximum is set before the saved value is applied, so a stored value above 40 is
        // clamped to 40.
        radiusSeekBar.setMax(40);

        // With nothing stored the slider starts at 0.
        int marginSaved = AppPreferences.getInstance().getInt("KEY_RADIUS_BLUR", 0);
        radiusSeekBar.setProgress(marginSaved);
        radiusSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Acting on release means one save and one callback per drag, however many steps it
        // passed; the id check limits this to the radius slider.
        int progress = seekBar.getProgress();
        AppLog.logWithTag(TAG, "onStopTrackingTouch=" + progress);
        if (seekBar.getId() == R.id.discreteRadiusBlur) {
            AppPreferences.getInstance().putInt("KEY_RADIUS_BLUR", progress);
            if (listener != null) {
                // The listener receives the radius with its range, 0 to the slider's maximum of
                // 40.
                listener.onRadiusBlurChanged(progress, 0, radiusSeekBar.getMax());
            }
        }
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

    public RadiusBlurFragment setListener(RadiusBlurListener listener) {
        this.listener = listener;
        return this;
    }

    public interface RadiusBlurListener {
        void onRadiusBlurChanged(int radius, int min, int max);
    }


    /**
     * Intermediate positions are ignored; the value is handled in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
}
