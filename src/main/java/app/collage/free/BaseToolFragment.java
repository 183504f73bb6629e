/*
 * Shared base for the collage tool panels: it ties each subclass's view lookups to the fragment
 * lifecycle and offers helpers for permissions, alert dialogs and image-loader setup.
 * onViewCreated calls the subclass's initViews once the layout exists, and findViewCompat reads
 * from that same view. Lookups therefore work only while the fragment's view exists. Subclasses
 * get an empty onClick to override and must supply initViews and onReady.
 */
package app.collage.free;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.decor.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public abstract class BaseToolFragment extends Fragment implements View.OnClickListener {

    protected static final int REQUEST_CODE_RATIONALE = 101;
    protected final int permissionCode = 100;
    private AlertDialog dialog;


    /**
     * Runs from onViewCreated, where getView() is already non-null, so subclasses can call
     * findViewCompat here.
     */
    protected abstract void initViews();

    /**
     * Returns null if the id is not in the layout; getView() is null before onCreateView returns,
     * so calling this earlier throws.
     */
    protected View findViewCompat(int viewId) {

        return getView().findViewById(viewId);
    }

    /**
     * Empty default so subclasses that register click listeners override only the clicks they
     * handle.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * When Android reports that a rationale should be shown, a dialog with the rationale text
     * appears first and its OK button re-requests. Cancel has no listener and just closes the
     * dialog. Otherwise the request goes straight to the system. The result is delivered to the
     * activity, since requestPermissions is given getActivity().
     */
    protected void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {

            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Request the permission again
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {

            // Request permission directly
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initViews();
    }

    /**
     * Configures the app-wide Universal Image Loader singleton. New images fade in over 200 ms and
     * are cached in memory and on disk, loader threads run at priority 3, and the newest queued
     * request is served first (LIFO). Only one size of each image is kept in memory. displayImage
     * calls such as IconAdapter's need this init to have run first.
     */
    public void initImageLoader(Context context) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        ImageLoaderConfiguration.Builder imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context);
        imageLoaderConfiguration.threadPriority(3);
        imageLoaderConfiguration.denyCacheImageMultipleSizesInMemory();
        imageLoaderConfiguration.tasksProcessingOrder(QueueProcessingType.LIFO);
        imageLoaderConfiguration.defaultDisplayImageOptions(options);
        ImageLoader.getInstance().init(imageLoaderConfiguration.build());

    }

    /**
     * Builds and shows the dialog at once and keeps it in the dialog field. A null listener makes
     * that button just dismiss.
     */
    protected void showAlertDialog(@Nullable String title, @Nullable String message,
                                   @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   @NonNull String positiveText,
                                   @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        dialog = builder.show();
    }

    ;

    public abstract void onReady();

}
