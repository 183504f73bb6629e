/*
 * Shows a given bitmap in a CropImageView, with buttons for fixed and custom aspect ratios and a
 * circle mode. On done, the cropped bitmap goes straight to the CropListener. The bitmap and the
 * listener live only in fields set by newInstance, while the crop rectangle goes through the
 * instance state Bundle. A second path, cropAndSave, runs crop and then save as an RxJava chain on
 * a new thread, shows a ProgressDialogFragment while it runs, and writes to a MediaStore entry
 * that createOutputUri makes under a time-stamped file name.
 */
package elmevik.com.photoblender.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.decor.common.util.FilePathHelper;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.isseiaoki.simplecropview.CropImageView;

import elmevik.com.photoblender.util.AppLog;
import elmevik.com.photoblender.util.SharedPrefs;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropFragment extends DialogBaseFragment implements View.OnClickListener {

    /**
     * Gets the result of getCroppedBitmap when done is pressed; the exit button pops the back
     * stack without calling it.
     */
    public interface CropListener {
        void onCropped(Bitmap result);
    }

    private CropListener listener;

    private static final String PROGRESS_DIALOG_TAG = "ProgressDialog";
    /**
     * Key under which onSaveInstanceState stores the crop rectangle.
     */
    private static final String FRAME_RECT_KEY = "FrameRect";

    private CropImageView cropImageView;
    private Bitmap sourceBitmap;

    private RectF cropRect = null;
    private Uri outputUri = null;
    /**
     * Sets the save format and also picks the file extension and MIME type in createOutputUri.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;




    /**
     * Neither value goes into the arguments Bundle, so a fragment the system recreates through the
     * empty constructor has both fields null.
     */
    public static CropFragment newInstance(Bitmap sourceBitmap, CropListener listener) {
        CropFragment cropFragment = new CropFragment();
        cropFragment.listener = listener;
        cropFragment.sourceBitmap = sourceBitmap;
        return cropFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        loadBannerAd();

        // Reads back the crop rectangle that onSaveInstanceState stored under FRAME_RECT_KEY.
        if (savedInstanceState != null) {
            cropRect = savedInstanceState.getParcelable(FRAME_RECT_KEY);
        }
        // Runs after bindViews, which assigns cropImageView.
        cropImageView.setImageBitmap(sourceBitmap);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the crop rectangle as getActualCropRect reports it at that moment.
        outState.putParcelable(FRAME_RECT_KEY, cropImageView.getActualCropRect());
    }

    private void loadBannerAd() {
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            FrameLayout adContainer = (FrameLayout) getView()
                    .findViewById(R.id.crop_adView);
            AdBannerBuilder.create(requireActivity(), adContainer)
                    .setAdUnitId(getString(R.string.admob_banner_ad)).load();
        }
    }

    /**
     * Sends every ratio, exit and done button to onClick on this fragment.
     */
    private void bindViews() {
        cropImageView = (CropImageView) getView().findViewById(R.id.cropImageView);
        getView().findViewById(R.id.buttonFitImage).setOnClickListener(this);
        getView().findViewById(R.id.button1_1).setOnClickListener(this);
        getView().findViewById(R.id.button2_3).setOnClickListener(this);
        getView().findViewById(R.id.button3_2).setOnClickListener(this);
        getView().findViewById(R.id.button3_4).setOnClickListener(this);
        getView().findViewById(R.id.button4_3).setOnClickListener(this);
        getView().findViewById(R.id.button4_5).setOnClickListener(this);
        getView().findViewById(R.id.button5_4).setOnClickListener(this);
        getView().findViewById(R.id.button5_7).setOnClickListener(this);
        getView().findViewById(R.id.button7_5).setOnClickListener(this);
        getView().findViewById(R.id.button9_16).setOnClickListener(this);
        getView().findViewById(R.id.button16_9).setOnClickListener(this);
        getView().findViewById(R.id.buttonCircle).setOnClickListener(this);
        getView().findViewById(R.id.btn_crop_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_crop_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonFitImage:
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.button1_1:
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.button2_3:
                // 2:3, 3:2, 4:5, 5:4, 5:7 and 7:5 go through setCustomRatio, width first; the
                // other buttons use CropMode constants.
                cropImageView.setCustomRatio(2, 3);
                break;
            case R.id.button3_2:
                cropImageView.setCustomRatio(3, 2);
                break;
            case R.id.button3_4:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button4_3:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button4_5:
                cropImageView.setCustomRatio(4, 5);
                break;
            case R.id.button5_4:
                cropImageView.setCustomRatio(5, 4);
                break;
            case R.id.button5_7:
                cropImageView.setCustomRatio(5, 7);
                break;
            case R.id.button7_5:
                cropImageView.setCustomRatio(7, 5);
                break;
            case R.id.button9_16:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.button16_9:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonCircle:
                cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.btn_crop_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_crop_done:
                // With no listener, done does nothing and the fragment stays open.
                if (listener != null)
                    listener.onCropped(cropImageView.getCroppedBitmap());
                break;
        }
    }

    /**
     * Crops, then in flatMap saves the cropped bitmap to a fresh MediaStore URI. doOnSubscribe
     * shows the progress dialog and doFinally removes it after success, error or disposal. Work
     * starts on a new thread, and the result is delivered on the main thread. The caller holds the
     * returned Disposable to cancel the chain.
     */
    private Disposable cropAndSave() {
        Log.d("cropImage ", " " + outputUri);
        return cropImageView.crop(outputUri)
                .executeAsSingle()
                .flatMap(new Function<Bitmap, SingleSource<Uri>>() {
                    @Override
                    public SingleSource<Uri> apply(@NonNull Bitmap bitmap) throws Exception {
                        // getOutputUri is called inside flatMap, so each run gets its own new
                        // MediaStore entry and file name.
                        return cropImageView.save(bitmap).compressFormat(compressFormat)
                                .executeAsSingle(getOutputUri());
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissProgress();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(@NonNull Uri uri) throws Exception {
                        FilePathHelper.getPath(getActivity(), uri);
                        AppLog.log("mCropListener " + String.valueOf(listener));
                        CropListener currentListener = listener;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // errors are ignored
                    }
                });
    }

    public Uri getOutputUri() {
        // Uses getContext, so the fragment must be attached when this is called.
        return createOutputUri(getContext(), compressFormat);
    }

    /**
     * Uses the "simplecropview" folder under external storage, creating it when missing. Returns
     * its path only when the root and the folder can be written, and an empty string otherwise.
     */
    public static String getSaveDirectory() {
        File root = Environment.getExternalStorageDirectory();
        File file;
        if (root.canWrite()) {
            file = new File(root.getPath() + "/simplecropview");
        } else {
            file = null;
        }

        if (file != null) {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.canWrite()) {
                return file.getPath();
            }
        }
        return "";
    }

    public static Uri createOutputUri(Context context, Bitmap.CompressFormat saveCompressFormat) {
        long dateTaken = System.currentTimeMillis();
        Date date = new Date(dateTaken);
        // The name is the current local time in yyyyMMdd_HHmmss form; the file name becomes "scv"
        // + that stamp + "." + the extension.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
        String filepath = getSaveDirectory();
        String filename = "scv" + name + "." + getFileExtension(saveCompressFormat);
        String fullPath = filepath + "/" + filename;
        File file = new File(fullPath);
        // Add an entry to the MediaStore
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, name);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
        // Gives "image/png" or "image/jpeg", matching the extension.
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + getFileExtension(saveCompressFormat));
        values.put(MediaStore.Images.ImageColumns.DATA, fullPath);
        // MediaStore date columns hold seconds, so the millisecond time is divided by 1000; for
        // example, 1,500 ms becomes 1.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken / 1000);
        // The size is filled in only if a file already exists at that path.
        if (file.exists()) {
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        }
        ContentResolver resolver = context.getContentResolver();
        // insert can return null, and that value is returned as is.
        Uri saveUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        com.isseiaoki.simplecropview.util.Logger.i("SaveUri = " + saveUri);
        return saveUri;
    }

    /**
     * Any format other than PNG or JPEG falls back to "png".
     */
    public static String getFileExtension(Bitmap.CompressFormat format) {
        String extension;
        switch (format) {
            case PNG:
                extension = "png";
                break;
            case JPEG:
                extension = "jpeg";
                break;
            default:
                extension = "png";
                break;
        }
        return extension;
    }

    public void dismissProgress() {
        // Returns early when isResumed() is false or there is no fragment manager, so a late call
        // after the chain ends does nothing.
        if (!isResumed()) return;
        FragmentManager fm = getFragmentManager();
        if (fm == null) return;
        ProgressDialogFragment fragment = (ProgressDialogFragment) fm.findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (fragment != null) {
            // commitAllowingStateLoss keeps the removal from throwing if the state has already
            // been saved.
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void showProgress() {
        // Adds the dialog under the tag that dismissProgress looks up. Unlike dismissProgress, it
        // does not check isResumed or a null fragment manager.
        ProgressDialogFragment progress = ProgressDialogFragment.newInstance();
        getFragmentManager().beginTransaction().add(progress, PROGRESS_DIALOG_TAG).commitAllowingStateLoss();
    }

    @Override
    public void onAdjustCleared() {

    }
}
