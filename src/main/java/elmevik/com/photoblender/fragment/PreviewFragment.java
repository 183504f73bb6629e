package elmevik.com.photoblender.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import elmevik.com.photoblender.custom.viewpager.HackyViewPager;
import elmevik.com.photoblender.util.FileUtils;
import elmevik.com.photoblender.util.ShareUtils;
import elmevik.com.photoblender.util.SharedPrefs;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

/**
 * Full-screen pager over ShareUtils.images with delete, gallery, share and exit actions for the
 * shown image.
 */
public class PreviewFragment extends DialogBaseFragment implements View.OnClickListener {
    private HackyViewPager viewPager;
    private int startPosition;
    private String currentPath;

    /**
     * startPosition must be a valid index into ShareUtils.images; onViewCreated reads that entry
     * directly.
     */
    public static PreviewFragment newInstance(int fistPosition) {
        PreviewFragment fragment = new PreviewFragment();
        fragment.startPosition = fistPosition;
        return fragment;
    }

    @Override
    public void onAdjustCleared() {

    }

    private void loadAd() {
        if (!SharedPrefs.isAdFreeActive(I0())) {
            AdBannerBuilder.create(S1(), (FrameLayout) h1().findViewById(R.id.preview_adView))
                    .setAdUnitId(U(R.string.admob_banner_ad))
                    .load();
        }
    }

    class PreviewPagerAdapter extends PagerAdapter {
        private Context context;

        public PreviewPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int a() {
            return ShareUtils.images.size();
        }

        @Override
        public boolean a(View view, Object o) {
            return view == o;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View b(ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            // Images are loaded by file URI built from the stored path.
            c.c.a.c.d_2.m().a("file:///" + ShareUtils.images.get(position).getPath(), photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
    }

    private void bindViews() {
        viewPager = h1().findViewById(R.id.view_pager);
        h1().findViewById(R.id.btn_preview_delete).setOnClickListener(this);
        h1().findViewById(R.id.btn_preview_gallery).setOnClickListener(this);
        h1().findViewById(R.id.btn_preview_share).setOnClickListener(this);
        h1().findViewById(R.id.btn_preview_exit).setOnClickListener(this);
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_preview_delete:
                showAlertDialog(U(R.string.Confirm), U(R.string.delete_image), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses currentPosition, which the page listener keeps in step with the
                        // visible page.
                        FileUtils.deleteFile(U1(), ShareUtils.images.get(currentPosition).getPath());
                        Intent intent = new Intent();
                        // Reports RESULT_OK with request code 69 to the target fragment so it can
                        // refresh after a delete.
                        e1().a(69, Activity.RESULT_OK, intent);
                        Toast.makeText(B0(), U(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
                        // Replaces this screen with a new StudioFragment and adds it to the back
                        // stack rather than popping.
                        B0().J().a().b(R.id.content_main, new StudioFragment()).a("StudioFragment").a();
                    }
                }, U(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, U(R.string.no));
                break;
            case R.id.btn_preview_exit:
                B0().J().a().b(R.id.content_main, new StudioFragment()).a("StudioFragment").a();
                break;
            case R.id.btn_preview_gallery:
                ShareUtils.openInGallery(B0(), new File(currentPath));
                break;
            case R.id.btn_preview_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, ShareUtils.getShareUri(new File(currentPath), I0()));
                B0().startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                break;
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pre_view, container, false);
        return root;
    }

    @Override
    public void a(View view, @Nullable Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        B0().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        j(true);
        bindViews();
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(B0());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition);
        // Set here because the page-change callback does not fire for the initial setCurrentItem.
        currentPath = ShareUtils.images.get(startPosition).getPath();
        currentPosition = startPosition;

        viewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                currentPath = ShareUtils.images.get(position).getPath();
                currentPosition = position;
            }

            @Override
            public void a(int state) {

            }
        });

        loadAd();
    }

    /**
     * Declared after use but initialised at construction, so it reads 0 until onViewCreated sets
     * it.
     */
    private int currentPosition = 0;
}
