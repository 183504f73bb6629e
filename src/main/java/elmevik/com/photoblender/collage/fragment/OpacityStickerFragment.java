/*
 * Shows a slider that sets sticker opacity in the range 0 to 255. onViewCreated styles the seek
 * bar, sets its maximum and starts it at KEY_OPACITY from the arguments, with 255 as the default.
 * Every progress change, whether from the user or from code, goes to OpacityListener. setOpacity
 * needs the view to exist first, because seekBar is assigned only in onViewCreated.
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

import elmevik.com.photoblender.fragment.DialogBaseFragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;

public class OpacityStickerFragment extends DialogBaseFragment implements SeekBar.OnSeekBarChangeListener {
    private OpacityListener opacityListener;
    public static final String KEY_OPACITY = "OPACITY";

    public interface OpacityListener {
        void onOpacityChanged(int opacity);
    }

    private AppCompatSeekBar seekBar;

    public OpacityStickerFragment() {
    }

    /**
     * Moving the bar here also fires onProgressChanged, so the listener hears programmatic changes
     * too.
     */
    public void setOpacity(int opacity) {
        seekBar.setProgress(opacity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opacity_sticker_editor, container, false);
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (opacityListener != null) {
            opacityListener.onOpacityChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be non-null. A missing key means full opacity, 255.
        int opacity = getArguments().getInt(KEY_OPACITY, 255);
        seekBar = view.findViewById(R.id.sb_opacity_sticker);
        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_text),
                PorterDuff.Mode.SRC_IN);
        AppLog.log("Opacity " + opacity);
        // The listener is attached before the progress is set. A starting opacity of 255 therefore
        // moves the bar from 0 and is reported at once; only a starting value of 0 produces no
        // callback.
        seekBar.setOnSeekBarChangeListener(this);
        // The maximum is set before the progress; with the default maximum of 100, a value of 200
        // would be clamped to 100.
        seekBar.setMax(255);
        seekBar.setProgress(opacity);
    }

    public OpacityStickerFragment setOpacityListener(OpacityListener opacityListener) {
        this.opacityListener = opacityListener;
        return this;
    }

    @Override
    public void onAdjustCleared() {
    }
}
