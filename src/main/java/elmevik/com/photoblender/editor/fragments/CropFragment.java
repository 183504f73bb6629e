/*
 * Shows an ARGB_8888 copy of a bitmap in a CropImageView whose crop frame is held to a square,
 * with the handles always visible. Rotate turns the image by 90 degrees. Save passes the cropped
 * bitmap to the OnCropListener and pops the back stack. Exit goes through onAdjustCleared. All
 * state is put in place by newInstance before the fragment is attached, and the buttons are wired
 * in onViewCreated once the view exists.
 */
package elmevik.com.photoblender.editor.fragments;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import elmevik.com.photoblender.fragment.DialogBaseFragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.isseiaoki.simplecropview.CropImageView;

public class CropFragment extends DialogBaseFragment implements View.OnClickListener {
    private static final String FRAME_RECT = "FrameRect";
    private CropImageView cropImageView;
    private Uri imageUri;
    private Bitmap bitmap;
    private CropFragment.OnCropListener listener;
    private RectF cropRect = null;
    /**
     * Defaults to true, but newInstance always overwrites it with the caller's choice.
     */
    private boolean finishOnBack = true;

    /**
     * Uses getView(), so it must run after onCreateView has returned a view; only onViewCreated
     * calls it.
     */
    private void initViews() {
        cropImageView = getView().findViewById(R.id.cropImageView);
        getView().findViewById(R.id.btn_save).setOnClickListener(this);
        getView().findViewById(R.id.btn_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_rotate).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_crop_replace_pip, container, false);
        return rootView;
    }

    /**
     * Does nothing when the fragment is no longer attached and getActivity() returns null.
     */
    @Override
    public void onAdjustCleared() {
        if (getActivity() == null) {
            return;
        }
        // Either close the hosting activity or just pop this fragment
        if (finishOnBack) {
            getActivity().finish();
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view without one of these three ids are ignored.
        switch (view.getId()) {
            // Exit follows finishOnBack, so it may close the whole activity.
            case R.id.btn_exit:
                onAdjustCleared();
                break;
            case R.id.btn_rotate:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.btn_save:
                if (listener != null) {
                    // Without a listener the crop result is dropped, but the fragment still
                    // closes.
                    listener.onCropped(cropImageView.getCroppedBitmap());
                }
                // Save always just pops this fragment, whatever finishOnBack says.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment recreated by the system has no picture to crop, so it closes.
        if (bitmap == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        initViews();
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        // A 1:1 custom ratio keeps the crop frame square as the user drags the handles.
        cropImageView.setCustomRatio(1, 1);
    }


    /**
     * The source must be non-null, since copy is called on it directly; the copy is immutable
     * (isMutable false), so the caller's bitmap is never changed.
     */
    public static CropFragment newInstance(Bitmap source, OnCropListener onCropListener, boolean finishOnBack) {
        CropFragment cropFragment = new CropFragment();
        cropFragment.listener = onCropListener;
        // The copy is held only in this instance field and is not kept in the arguments Bundle, so
        // a fragment recreated by the system starts with a null bitmap and closes.
        cropFragment.bitmap = source.copy(Bitmap.Config.ARGB_8888, false);
        cropFragment.finishOnBack = finishOnBack;
        return cropFragment;
    }

    public interface OnCropListener {
        void onCropped(Bitmap bitmap);
    }


}
