/*
 * Shows a seek bar for a blur amount and a rounded, center-cropped preview of a bitmap, and
 * reports exit taps, preview taps and the chosen blur value to a listener. newInstance stores the
 * listener and bitmap in fields. onViewCreated runs setupViews, which finds the views, loads the
 * preview, styles the bar and sets its starting position from SquareFragment.cascadeCount before
 * attaching the listeners. A blur value is reported only when the user releases the thumb, not
 * while dragging.
 */
package elmevik.com.photoblender.square;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import elmevik.com.photoblender.fragment.SquareFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class SquareBlurFragment extends Fragment implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    /**
     * May be null; every callback below checks it first, so a null listener turns taps and drags
     * into no-ops.
     */
    private SquareBlurListener listener;
    private AppCompatSeekBar blurSeekBar;
    private ImageView previewImage;
    private Bitmap bitmap;

    public interface SquareBlurListener {
        void onExitClicked();

        void onPreviewClicked();

        void onBlurChanged(int blurValue);
    }

    /**
     * The bitmap given here is not drawn until setupViews passes it to loadPreview after the view
     * exists.
     */
    public static SquareBlurFragment newInstance(SquareBlurListener listener, Bitmap bitmap) {
        SquareBlurFragment fragment = new SquareBlurFragment();
        fragment.listener = listener;
        fragment.bitmap = bitmap;
        return fragment;
    }

    /** initialize controls */
    private void setupViews() {
        // Called from onViewCreated, so getView() returns the inflated layout and these lookups
        // succeed.
        blurSeekBar = getView().findViewById(R.id.square_blur_seekbar);
        previewImage = getView().findViewById(R.id.img_square_preview);
        getView().findViewById(R.id.btn_exit_square_blur).setOnClickListener(this);

        // Must come after previewImage is assigned, because loadPreview uses it as the Glide
        // target.
        loadPreview(bitmap);

        blurSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        blurSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_IN);

        // The progress is set before the change listener is attached at the next step, so this
        // starting value produces no callback.
        blurSeekBar.setProgress(SquareFragment.cascadeCount);

        blurSeekBar.setOnSeekBarChangeListener(this);
        previewImage.setOnClickListener(this);
    }

    /**
     * Public so the host can swap the preview later, but only after the view is created, since
     * previewImage is assigned in setupViews and requireContext throws if the fragment is not
     * attached.
     */
    public void loadPreview(Bitmap bitmap) {
        // CenterCrop runs first so the 7 pixel corner rounding applies to the cropped square, not
        // to the full image.
        Glide.with(requireContext()).asBitmap().load(bitmap).transform(new CenterCrop(), new RoundedCorners(7))
                .into(previewImage);
    }


    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override public void onClick(View v) {

        // Dispatches by view id; a click from any other view matches no case and is ignored.
        switch (v.getId()) {
            case R.id.btn_exit_square_blur:
                if(listener != null) listener.onExitClicked();
                break;
            case R.id.img_square_preview:
                if(listener != null) listener.onPreviewClicked();
                break;
        }
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Fires once per drag with the final position, so the host sees one value per gesture rather
     * than every intermediate step.
     */
    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        if(listener != null) listener.onBlurChanged(seekBar.getProgress());
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sblur, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }
}
