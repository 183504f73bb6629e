/*
 * Shows the result after a save, previewing the image whose URI arrives under key_uri_file_save.
 * It offers delete, share, open in gallery and back. onViewCreated reads the URI into photoUri,
 * which each click handler then uses. Delete waits for confirmation, then resolves the URI to a
 * file path, deletes the file, shows a toast and goes back.
 */
package elmevik.com.photoblender.collage.fragment;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import elmevik.com.photoblender.custom.collage.CustomToast;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.util.FileUtils;
import elmevik.com.photoblender.util.ShareUtils;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;

public class SaveFragment extends DialogBaseFragment
        implements View.OnClickListener {

    /**
     * The bundle is expected to carry the saved image's URI under key_uri_file_save.
     */
    public static SaveFragment newInstance(Bundle bundle) {
        SaveFragment fragment = new SaveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String TAG = SaveFragment.class.getSimpleName();

    private Uri photoUri;
    private AppCompatImageView previewImage;

    public void showDeleteDialog() {
        // The dialog cannot be cancelled, so one of its two buttons must be pressed; keep editing
        // only closes it.
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(false)
                .setMessage(R.string.dialog_message)
                .setNegativeButton(R.string.keep_editing, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The file is deleted by path, so the URI must first resolve to a path
                        // through FilePathHelper.
                        String filePath = app.decor.common.util.FilePathHelper.getPath(getActivity(), photoUri);
                        FileUtils.deleteFile(getContext(), filePath);
                        CustomToast.showToast(getActivity(), getActivity(), getString(R.string.delete_photo_success));
                        // Goes back right after deleting, so this screen is never left showing an
                        // image that no longer exists.
                        getActivity().onBackPressed();
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_delete:
                showDeleteDialog();
                break;
            case R.id.bt_share:
                ShareUtils.share(getActivity(), ShareUtils.fromUri(photoUri), true);
                break;
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.iv_gallery:
                ShareUtils.openInGallery(getActivity(), photoUri);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_save, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.bt_delete).setOnClickListener(this);
        view.findViewById(R.id.bt_share).setOnClickListener(this);
        view.findViewById(R.id.iv_gallery).setOnClickListener(this);

        // Arguments must be non-null. The URI may be missing; then no preview loads, and the click
        // handlers receive a null photoUri.
        photoUri = getArguments().getParcelable("key_uri_file_save");

        AppLog.logWithTag(TAG, "mUriPhoto=" + (photoUri != null ? photoUri.getPath() : null));
        previewImage = getView().findViewById(R.id.save_image);
        if (photoUri != null) {
            // The URI is turned into a string because the image loader is given the image address
            // as text.
            ImageLoader.getInstance().displayImage(photoUri + "", previewImage);
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onAdjustCleared() {
        // Pops the top back stack entry of the parent fragment manager.
        getParentFragmentManager().popBackStack();
    }
}
