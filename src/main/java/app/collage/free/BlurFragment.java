/*
 * Panel for adjusting the collage background blur: a seek bar sets the strength, a preview image
 * shows the bitmap handed in, and a save button ends the step. The seek bar starts from
 * FreeCollageFragment.blurPercent and reports to BlurCallback only when the user lets go, not on
 * every tick. Taps on the preview and the save button also go to the callback, so every effect of
 * this panel happens in the host. BaseToolFragment.onViewCreated triggers initViews, which sets up
 * the views and loads the preview.
 */
package app.collage.free;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.decor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class BlurFragment extends BaseToolFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private BlurCallback callback;
    private Bitmap bitmap;
    private ImageView previewImage;
    private AppCompatSeekBar seekBar;
    private ImageView exitImage;
    private Handler handler;

    protected void initViews() {
        seekBar = (AppCompatSeekBar) findViewCompat(R.id.free_blur_seekbar);
        previewImage = (ImageView) findViewCompat(R.id.img_preview);
        previewImage.setOnClickListener(this);
        exitImage=(ImageView)findViewCompat(R.id.btn_exit_blur);
        exitImage.setOnClickListener(this);

        // set custom thumb for seekbar
        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        // set progressbar color
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.seekbar), PorterDuff.Mode.SRC_IN);
        // The starting position comes from FreeCollageFragment's static blurPercent, not from the
        // arguments.
        seekBar.setProgress(FreeCollageFragment.blurPercent);
        // Attached after setProgress, so setting the starting position reports nothing; values
        // reach the host only through onStopTrackingTouch.
        seekBar.setOnSeekBarChangeListener(this);
        // Passes the bitmap field given to newInstance; loadPreview's own parameter shadows that
        // field.
        loadPreview(bitmap);


    }

    /**
     * Can be called again with another bitmap to refresh the preview. requireContext throws if the
     * fragment is not attached.
     */
    public void loadPreview(Bitmap bitmap) {
        // Loads the bitmap into the preview through Glide, centre-cropped.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(requireContext()).asBitmap();
        ((RequestBuilder<Bitmap>) requestBuilder.load(bitmap).transform(new CenterCrop())).into(previewImage);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Fires once per drag, on release, with the final progress, so the host gets one value per
        // gesture. Only the blur seek bar's id leads to onBlurChanged.
        switch (seekBar.getId()) {
            case R.id.free_blur_seekbar:
                if (callback != null) {
                    callback.onBlurChanged(seekBar.getProgress());
                }
                break;
            default:
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // A new Handler is made on each click, bound to the calling thread's looper, which for
        // clicks is the main thread.
        handler=new Handler();
        switch (view.getId()) {
            case R.id.img_preview:
                if (callback != null) {
                    callback.onPreviewClicked();
                }
                break;
            // Save shows the pressed icon for 100 ms, then restores the normal icon and calls
            // onBlurSaved.
            case R.id.btn_exit_blur:
                exitImage.setImageResource(R.drawable.ic_save_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitImage.setImageResource(R.drawable.ic_save);
                        if (callback != null) {
                            callback.onBlurSaved();
                        }
                    }
                },100);
                break;
            default:
                break;
        }
    }

    public void onReady() {

    }


    /**
     * bitmap and callback are set as plain fields; only args goes into the fragment's arguments
     * bundle.
     */
    public static BlurFragment newInstance(Bundle args, BlurCallback callback, Bitmap bitmap) {
        BlurFragment fragment = new BlurFragment();
        fragment.bitmap = bitmap;
        fragment.callback = callback;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.free_fragment_blur, container, false);
    }

    /**
     * Receives blur changes, preview clicks and the save action.
     */
    public interface BlurCallback {
        /**
         * Receives the seek bar progress at the end of a drag, as read in onStopTrackingTouch.
         */
        void onBlurChanged(int blurRadius);

        void onPreviewClicked();

        void onBlurSaved();

    }


}
