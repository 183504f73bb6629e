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

import elmevik.com.photoblender.custom.collage.CustomToast;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.util.FileUtils;
import elmevik.com.photoblender.util.ShareUtils;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;

/**
 * Screen shown after saving: previews the saved image and offers delete, share, open in gallery
 * and back, all acting on the URI passed in the arguments.
 */
public class SaveFragment extends DialogBaseFragment
        implements View.OnClickListener {

    public static SaveFragment newInstance(Bundle bundle) {
        SaveFragment fragment = new SaveFragment();
        fragment.s(bundle);
        return fragment;
    }

    private static final String TAG = SaveFragment.class.getSimpleName();

    private Uri photoUri;
    private AppCompatImageView previewImage;

    /**
     * Dialog that cannot be cancelled. Keep editing only closes it; OK deletes the file at the
     * path resolved from the URI, shows a toast and leaves the screen.
     */
    public void showDeleteDialog() {
        new AlertDialog.Builder(B0(), R.style.AlertDialogCustom)
                .a(false)
                .c(R.string.dialog_message)
                .b(R.string.keep_editing, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .d(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String filePath = app.decor.common.util.FilePathHelper.getPath(B0(), photoUri);
                        FileUtils.deleteFile(I0(), filePath);
                        CustomToast.showToast(B0(), B0(), U(R.string.delete_photo_success));
                        B0().onBackPressed();
                    }
                }).c();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_delete:
                showDeleteDialog();
                break;
            case R.id.bt_share:
                ShareUtils.shareImage(B0(), photoUri);
                break;
            case R.id.iv_back:
                B0().onBackPressed();
                break;
            case R.id.iv_gallery:
                ShareUtils.openInGallery(B0(), photoUri);
                break;

        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_save, container, false);
    }

    @Override
    public void a(View view, @Nullable Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.bt_delete).setOnClickListener(this);
        view.findViewById(R.id.bt_share).setOnClickListener(this);
        view.findViewById(R.id.iv_gallery).setOnClickListener(this);

        // The URI comes from the arguments under key_uri_file_save; every button action uses it.
        photoUri = G0().getParcelable("key_uri_file_save");

        AppLog.logWithTag(TAG, "mUriPhoto=" + photoUri.getPath());
        previewImage = h1().findViewById(R.id.save_image);
        if (photoUri != null) {
            // The image is loaded from the URI converted to a string, and only when the URI is not
            // null.
            c.c.a.c.d_2.m().a(photoUri + "", previewImage);
        }
    }

    @Override
    public void refreshView() {

    }
}
