/*
 * Lets the user turn, mirror and crop a private copy of a bitmap, then hands the result back to
 * the screen that opened it. newInstance stores the copy and the callback. onViewCreated then
 * binds the views, loads a banner unless ad-free mode is on, and shows the bitmap. Every tool
 * click flashes its icon and replaces the bitmap field with a new, transformed bitmap, so each
 * step builds on the last result. Cropping goes through CropFragment, which comes back through
 * onCropped. Save puts the bitmap in ImageHolder.pendingBitmap, tells the callback with a bundle
 * tagged EDIT, and closes this screen.
 */
package elmevik.com.photoblender.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.BitmapLoader;

import elmevik.com.photoblender.data.ImageHolder;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.util.SharedPrefs;

import java.io.ByteArrayOutputStream;

public class EditFragment extends DialogBaseFragment implements View.OnClickListener, CropFragment.CropListener {

    private static final String TAG = "SampleCropImage";
    private FrameLayout adContainer;
    private DisplayMetrics metrics;

    private EditCallback resultCallback;

    private ImageView editImage, cropImage, rotateLeftImage, rotateRightImage, flipHorizontalImage, flipVerticalImage;
    private Bitmap bitmap;
    /**
     * Scratch transform that each rotate or flip rebuilds and then resets to identity; the crop
     * and save paths also pass it to createBitmap.
     */
    private Matrix matrix = new Matrix();
    /**
     * Bound to the looper of the thread that creates the fragment; flashButton posts its delayed
     * icon restores here.
     */
    private Handler handler = new Handler();

    private int editMode;
    private String savedPath;
    private String pendingPath;
    private String cropPath;

    /**
     * Receives only a tag bundle whose fun_fragment key is EDIT; the edited bitmap itself travels
     * through ImageHolder.pendingBitmap.
     */
    public interface EditCallback {
        void onResult(Bundle bundle);
    }

    /**
     * Shows one tool's pressed icon for 100 ms, then posts the normal icon back: 1 is crop, 2
     * rotate left, 3 rotate right, 4 the img_edit_flipR icon and 5 the img_edit_flipT icon. Any
     * other value does nothing.
     */
    private void flashButton(int what) {
        switch (what) {
            case 1:
                cropImage.setImageResource(R.drawable.ic_edit_crop_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropImage.setImageResource(R.drawable.ic_edit_crop);
                    }
                }, 100);
                break;
            case 2:
                rotateLeftImage.setImageResource(R.drawable.ic_edit_rotate1_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rotateLeftImage.setImageResource(R.drawable.ic_edit_rotate1);
                    }
                }, 100);
                break;
            case 3:
                rotateRightImage.setImageResource(R.drawable.ic_edit_rotate2_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rotateRightImage.setImageResource(R.drawable.ic_edit_rotate2);
                    }
                }, 100);
                break;
            case 4:
                flipHorizontalImage.setImageResource(R.drawable.ic_edit_flip1_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flipHorizontalImage.setImageResource(R.drawable.ic_edit_flip1);
                    }
                }, 100);
                break;
            case 5:
                flipVerticalImage.setImageResource(R.drawable.ic_edit_flip2_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flipVerticalImage.setImageResource(R.drawable.ic_edit_flip2);
                    }
                }, 100);
                break;
        }
    }

    /**
     * Needs the inflated view, so it runs from onViewCreated; in ad-free mode nothing loads and
     * adContainer stays null.
     */
    private void initBannerAd() {
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            final String bannerId = getString(R.string.admob_banner_ad);
            adContainer = getView().findViewById(R.id.edit_adView);
            AdBannerBuilder.create(requireActivity(), adContainer)
                    .setAdUnitId(bannerId)
                    .load();
        }
    }

    /**
     * Caches the preview and the five tool icons that flashButton swaps, and routes all seven
     * buttons to onClick. It must run before anything touches those fields.
     */
    private void bindViews() {
        editImage = getView().findViewById(R.id.img_edit);
        cropImage = getView().findViewById(R.id.img_edit_crop);
        rotateLeftImage = getView().findViewById(R.id.img_edit_rotateL);
        rotateRightImage = getView().findViewById(R.id.img_edit_rotateR);
        flipHorizontalImage = getView().findViewById(R.id.img_edit_flipR);
        flipVerticalImage = getView().findViewById(R.id.img_edit_flipT);

        getView().findViewById(R.id.btn_crop).setOnClickListener(this);
        getView().findViewById(R.id.btn_rotate_left).setOnClickListener(this);
        getView().findViewById(R.id.btn_rotate_right).setOnClickListener(this);
        getView().findViewById(R.id.btn_flip_left).setOnClickListener(this);
        getView().findViewById(R.id.btn_flip_top).setOnClickListener(this);
        getView().findViewById(R.id.btn_edit_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_edit_save).setOnClickListener(this);
    }

    /**
     * Turns the image a quarter turn counter-clockwise into a new bitmap. createBitmap sizes the
     * result to the turned bounds, so an 800x600 image comes back 600x800; filtering is on to
     * smooth the resampled pixels.
     */
    private void rotateLeft() {
        this.matrix = new Matrix();
        this.matrix.postRotate(-90, this.bitmap.getWidth() / 2, this.bitmap.getHeight() / 2);
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), this.matrix, true);
        this.editImage.setImageBitmap(this.bitmap);
        // After this, the field holds an identity matrix, so the crop and save paths leave the
        // pixels as they are.
        this.matrix.reset();
    }

    /**
     * Same as rotateLeft but with +90 degrees, a quarter turn clockwise; width and height swap in
     * the same way.
     */
    private void rotateRight() {
        this.matrix = new Matrix();
        this.matrix.postRotate(90, this.bitmap.getWidth() / 2, this.bitmap.getHeight() / 2);
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), this.matrix, true);
        this.editImage.setImageBitmap(this.bitmap);
        this.matrix.reset();
    }

    /**
     * Mirroring x about the centre and then turning 180 degrees cancels the x mirror and leaves
     * only y mirrored. The new bitmap therefore has top and bottom swapped and keeps its size.
     * onClick runs this for btn_flip_top.
     */
    private void flipHorizontal() {
        this.matrix = new Matrix();
        Bitmap bitmap = this.bitmap;
        this.matrix.postScale(-1.0f, 1.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        this.matrix.postRotate(180.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), this.matrix, true);
        editImage.setImageBitmap(this.bitmap);
        this.matrix.reset();
    }

    /**
     * Mirroring y and then turning 180 degrees leaves only x mirrored, so left and right swap and
     * the size stays the same; onClick runs this for btn_flip_left.
     */
    private void flipVertical() {
        this.matrix = new Matrix();
        Bitmap bitmap = this.bitmap;
        this.matrix.postScale(1.0f, -1.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        this.matrix.postRotate(180.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), this.matrix, true);
        this.editImage.setImageBitmap(this.bitmap);
        this.matrix.reset();
    }

    /**
     * Stores the bitmap in the device's image media store under the title Title and parses the
     * returned content string into a Uri.
     */
    public Uri saveToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Shows the bitmap from newInstance when there is one. Otherwise the field starts out null, as
     * after the system recreates the fragment. In that case it decodes the file named by the
     * crop_image argument through BitmapLoader, passing the screen width and height in pixels.
     */
    public void loadCropImage() {
        if (bitmap == null) {
            cropPath = getArguments().getString("crop_image", null);
            metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            BitmapLoader decoder = new BitmapLoader(getActivity());
            bitmap = decoder.loadBitmap(cropPath, metrics.widthPixels, metrics.heightPixels);
        }
        editImage.setImageBitmap(bitmap);
    }

    /**
     * Scales a bitmap to the largest size with the same aspect ratio that fits the screen, scaling
     * up if needed. Example: a 2000x1000 crop on a 1080x1920 screen has ratio 2.0 against 0.5625.
     * So y is scaled by 0.28125, and the result is 1080x540.
     */
    public Bitmap fitToScreen(Bitmap bitmap) {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float widthRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        float displayRatio = (float) metrics.widthPixels / metrics.heightPixels;
        float xScale = 1.0f, yScale = 1.0f;
        if (widthRatio > displayRatio) {
            yScale = displayRatio / widthRatio;
        } else {
            xScale = widthRatio / displayRatio;
        }
        xScale *= metrics.widthPixels;
        yScale *= metrics.heightPixels;
        // The casts truncate, and filter is false, so scaling samples the nearest pixels instead
        // of blending them.
        return Bitmap.createScaledBitmap(bitmap, (int) xScale, (int) yScale, false);
    }


    // *********************************************************************************************
    // ******************************************* Lifecycle Methods *******************************
    // *********************************************************************************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // bindViews must come first because loadCropImage draws into editImage, which bindViews
        // sets.
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initBannerAd();
        loadCropImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAdjustCleared() {
    }

    @Override
    public void onCropped(Bitmap croppedImage) {
        // Removes the CropFragment that onClick pushed onto the back stack, then shows its result
        // fitted to the screen.
        this.requireActivity().getSupportFragmentManager().popBackStack();
        this.bitmap = fitToScreen(croppedImage);
        editImage.setImageBitmap(this.bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_crop:
                flashButton(1);
                // The edits are already in the pixels; the identity matrix leaves them as they are.
                Bitmap croppedBmp = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), this.matrix, true);
                this.bitmap = croppedBmp;
                // CropFragment is added on top of this fragment rather than replacing it, and goes
                // on the back stack. That lets onCropped, or Back, pop it and return here with
                // this fragment's state intact.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.lidow_slide_right_enter,
                                R.anim.lidow_slide_left_exit,
                                R.anim.lidow_slide_left_enter,
                                R.anim.lidow_slide_left_exit)
                        .add(R.id.content_main, CropFragment.newInstance(bitmap, this))
                        .addToBackStack(CropFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_rotate_left:
                flashButton(2);
                rotateLeft();
                break;
            case R.id.btn_rotate_right:
                flashButton(3);
                rotateRight();
                break;
            // btn_flip_left runs flipVertical, which swaps left and right; btn_flip_top below runs
            // flipHorizontal, which swaps top and bottom.
            case R.id.btn_flip_left:
                flashButton(4);
                flipVertical();
                break;
            case R.id.btn_flip_top:
                flashButton(5);
                flipHorizontal();
                break;
            case R.id.btn_edit_exit:
                // Leaves without touching ImageHolder or the callback, so the edits are dropped.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_edit_save:
                // The edits are already in the pixels; the result is published through the shared
                // ImageHolder.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ImageHolder.pendingBitmap = bitmap;
                Bundle bundle = new Bundle();
                // The fun_fragment tag tells the receiver which tool produced
                // ImageHolder.pendingBitmap.
                bundle.putString("fun_fragment", "EDIT");
                // Without a callback the bitmap is still placed in ImageHolder, but the screen
                // stays open.
                if (resultCallback != null) {
                    resultCallback.onResult(bundle);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only drops this fragment's reference; the bitmap is not recycled, so
        // ImageHolder.pendingBitmap can keep using it after a save.
        if (this.bitmap != null) {
            this.bitmap = null;
        }
    }

    /**
     * Copies the bitmap as an immutable ARGB_8888 bitmap, so edits never change the caller's
     * bitmap. The callback and the copy live only in fields. The bundle becomes the arguments,
     * which loadCropImage falls back on.
     */
    public static EditFragment newInstance(Bundle bundle, EditCallback callback, Bitmap bitmap) {
        EditFragment fragment = new EditFragment();
        fragment.resultCallback = callback;
        fragment.setArguments(bundle);
        fragment.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        return fragment;
    }
}
