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
import elmevik.com.photoblender.util.PremiumUtils;

import e.a.q0;
import e.a.s0.e.a_2;
import e.a.u0.c_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Crop screen for a bitmap handed in at creation. The Done button reports the cropped bitmap to
 * the listener; the Exit button leaves without a result.
 */
public class CropFragment extends DialogBaseFragment implements View.OnClickListener {

    public interface CropListener {
        void onCropped(Bitmap result);
    }

    private CropListener listener;

    private static final String PROGRESS_DIALOG_TAG = "ProgressDialog";
    private static final String FRAME_RECT_KEY = "FrameRect";

    private CropImageView cropImageView;
    private Bitmap sourceBitmap;

    private RectF cropRect = null;
    private Uri outputUri = null;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;




    /**
     * The bitmap and the listener are kept only in fields. After the system recreates the fragment
     * both are null, so the view shows no image and Done reports nothing.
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

        // Reads back the crop rectangle that k stored under FRAME_RECT_KEY.
        if (savedInstanceState != null) {
            cropRect = savedInstanceState.getParcelable(FRAME_RECT_KEY);
        }
        cropImageView.setImageBitmap(sourceBitmap);
    }

    @Override
    public void i(@Nullable Bundle savedInstanceState) {
        super.i(savedInstanceState);
    }

    @Override
    public void k(Bundle outState) {
        super.k(outState);
        // Saves the crop rectangle so it survives recreation; it is read back in onViewCreated.
        outState.putParcelable(FRAME_RECT_KEY, cropImageView.getActualCropRect());
    }

    private void loadBannerAd() {
        if (!PremiumUtils.isAdFreeActive(I0())) {
            FrameLayout adContainer = (FrameLayout) h1()
                    .findViewById(R.id.crop_adView);
            AdBannerBuilder.with(S1(), adContainer)
                    .setAdUnitId(U(R.string.admob_banner_ad)).load();
        }
    }

    private void bindViews() {
        cropImageView = (CropImageView) h1().findViewById(R.id.cropImageView);
        h1().findViewById(R.id.buttonFitImage).setOnClickListener(this);
        h1().findViewById(R.id.button1_1).setOnClickListener(this);
        h1().findViewById(R.id.button2_3).setOnClickListener(this);
        h1().findViewById(R.id.button3_2).setOnClickListener(this);
        h1().findViewById(R.id.button3_4).setOnClickListener(this);
        h1().findViewById(R.id.button4_3).setOnClickListener(this);
        h1().findViewById(R.id.button4_5).setOnClickListener(this);
        h1().findViewById(R.id.button5_4).setOnClickListener(this);
        h1().findViewById(R.id.button5_7).setOnClickListener(this);
        h1().findViewById(R.id.button7_5).setOnClickListener(this);
        h1().findViewById(R.id.button9_16).setOnClickListener(this);
        h1().findViewById(R.id.button16_9).setOnClickListener(this);
        h1().findViewById(R.id.buttonCircle).setOnClickListener(this);
        h1().findViewById(R.id.btn_crop_exit).setOnClickListener(this);
        h1().findViewById(R.id.btn_crop_done).setOnClickListener(this);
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
                cropImageView.a(2, 3);
                break;
            case R.id.button3_2:
                cropImageView.a(3, 2);
                break;
            case R.id.button3_4:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button4_3:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button4_5:
                cropImageView.a(4, 5);
                break;
            case R.id.button5_4:
                cropImageView.a(5, 4);
                break;
            case R.id.button5_7:
                cropImageView.a(5, 7);
                break;
            case R.id.button7_5:
                cropImageView.a(7, 5);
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
                B0().J().j();
                break;
            case R.id.btn_crop_done:
                // Done only notifies the listener. Unlike Exit, it does not remove the fragment
                // here.
                if (listener != null)
                    listener.onCropped(cropImageView.getCroppedBitmap());
                break;
        }
    }

    /**
     * The progress dialog is shown when the chain starts and dismissed when it ends. Errors reach
     * an empty handler, so a failed save shows no message.
     */
    private c_2 cropAndSave() {
        Log.d("cropImage ", " " + outputUri);
        return cropImageView.a(outputUri)
                .a()
                .a(new e.a.x0.o<Bitmap, q0<Uri>>() {
                    @Override
                    public q0<Uri> a(@e.a.t0.f_2 Bitmap bitmap) throws Exception {
                        return cropImageView.b(bitmap).a(compressFormat).a(getOutputUri());
                    }
                })
                .c(new e.a.x0.g<c_2>() {
                    @Override
                    public void a(@e.a.t0.f_2 c_2 disposable) throws Exception {
                        showProgress();
                    }
                })
                .b(new e.a.x0.a_2() {
                    @Override
                    public void run() throws Exception {
                        dismissProgress();
                    }
                })
                .b(e.a.e1.b_2.c())
                .a(a_2.a())
                .a(new e.a.x0.g<Uri>() {
                    @Override
                    public void a(@e.a.t0.f_2 Uri uri) throws Exception {
                        FilePathHelper.getPath(B0(), uri);
                        AppLog.log("mCropListener " + String.valueOf(listener));
                        CropListener currentListener = listener;
                    }
                }, new e.a.x0.g<Throwable>() {
                    @Override
                    public void a(@e.a.t0.f_2 Throwable throwable) throws Exception {
                        // errors are ignored
                    }
                });
    }

    public Uri getOutputUri() {
        return createOutputUri(I0(), compressFormat);
    }

    /**
     * Returns "" when external storage or the folder cannot be written. createOutputUri then
     * builds a path starting with "/", for example "/scv<timestamp>.png".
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
        // Names have one-second resolution, so two saves within the same second get the same file
        // name.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
        String filepath = getSaveDirectory();
        // The file name always has the form "scv" + timestamp + extension.
        String filename = "scv" + name + "." + getFileExtension(saveCompressFormat);
        String fullPath = filepath + "/" + filename;
        File file = new File(fullPath);
        // Add an entry to the MediaStore
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, name);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + getFileExtension(saveCompressFormat));
        values.put(MediaStore.Images.ImageColumns.DATA, fullPath);
        // MediaStore date columns take seconds, so the milliseconds are divided by 1000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken / 1000);
        // SIZE is set only when a file already exists at that path; a new name normally has none
        // yet.
        if (file.exists()) {
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        }
        ContentResolver resolver = context.getContentResolver();
        // The insert result is returned unchecked and may be null.
        Uri saveUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        com.isseiaoki.simplecropview.h.a_2.b("SaveUri = " + saveUri);
        return saveUri;
    }

    /**
     * Any format other than PNG or JPEG falls back to "png", so the name and MIME type can
     * disagree with the real encoding.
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
        // Returns early when v1() is false or there is no fragment manager, so a late call after
        // the chain ends does nothing.
        if (!v1()) return;
        FragmentManager fm = N0();
        if (fm == null) return;
        ProgressDialogFragment fragment = (ProgressDialogFragment) fm.findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (fragment != null) {
            N0().a().d(fragment).g();
        }
    }

    /**
     * The tag is how dismissProgress finds this dialog again. A second call adds a second dialog
     * under the same tag.
     */
    public void showProgress() {
        ProgressDialogFragment progress = ProgressDialogFragment.newInstance();
        N0().a().a(progress, PROGRESS_DIALOG_TAG).g();
    }

    @Override
    public void onAdjustCleared() {

    }
}
