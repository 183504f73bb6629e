/*
 * Shows a full-screen swipeable pager over the shared ShareUtils.images list, opening at the
 * position given to newInstance. A page listener keeps currentPath and currentPosition in step
 * with the visible page, and the buttons act on them. Delete asks for confirmation, removes the
 * file, reports request code 69 with RESULT_OK to the target fragment and shows a new
 * StudioFragment. Exit also shows a new StudioFragment. Gallery and Share hand the current file to
 * other apps. A banner ad loads unless the ad-free state is active.
 */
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class PreviewFragment extends DialogBaseFragment implements View.OnClickListener {
    private HackyViewPager viewPager;
    /**
     * Set only by newInstance and not kept in arguments, so a system-recreated fragment starts at
     * 0.
     */
    private int startPosition;
    /**
     * Path of the visible page; Gallery and Share read it.
     */
    private String currentPath;

    /**
     * The position must be a valid index into ShareUtils.images, because onViewCreated reads that
     * entry at once.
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
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            AdBannerBuilder.create(requireActivity(), (FrameLayout) getView().findViewById(R.id.preview_adView))
                    .setAdUnitId(getString(R.string.admob_banner_ad))
                    .load();
        }
    }

    /**
     * Pages come straight from ShareUtils.images, so the count and the paths reflect the list at
     * the time each page is built.
     */
    class PreviewPagerAdapter extends PagerAdapter {
        private Context context;

        public PreviewPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return ShareUtils.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches pages.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page gets a new zoomable PhotoView, which destroyItem removes again when the
            // page leaves.
            final PhotoView photoView = new PhotoView(container.getContext());
            // The file path is turned into a file URI string for the image loader.
            ImageLoader.getInstance().displayImage("file:///" + ShareUtils.images.get(position).getPath(), photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
    }

    private void bindViews() {
        viewPager = getView().findViewById(R.id.view_pager);
        getView().findViewById(R.id.btn_preview_delete).setOnClickListener(this);
        getView().findViewById(R.id.btn_preview_gallery).setOnClickListener(this);
        getView().findViewById(R.id.btn_preview_share).setOnClickListener(this);
        getView().findViewById(R.id.btn_preview_exit).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_preview_delete:
                showAlertDialog(getString(R.string.Confirm), getString(R.string.delete_image), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // currentPosition is read when Yes is pressed, so the page visible at that
                        // moment is deleted.
                        FileUtils.deleteFile(requireContext(), ShareUtils.images.get(currentPosition).getPath());
                        Intent intent = new Intent();
                        // The caller must have set a target fragment; it receives request code 69
                        // with RESULT_OK and an empty intent.
                        getTargetFragment().onActivityResult(69, Activity.RESULT_OK, intent);
                        Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
                        // Instead of popping, a new StudioFragment replaces the content and is
                        // added to the back stack.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
                    }
                }, getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, getString(R.string.no));
                break;
            case R.id.btn_preview_exit:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
                break;
            case R.id.btn_preview_gallery:
                ShareUtils.openInGallery(getActivity(), new File(currentPath));
                break;
            case R.id.btn_preview_share:
                // The image is shared through a URI from ShareUtils.getShareUri rather than a raw
                // file path.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, ShareUtils.getShareUri(new File(currentPath), getContext()));
                getActivity().startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pre_view, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden while the preview is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setHasOptionsMenu(true);
        bindViews();
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getActivity());
        viewPager.setAdapter(adapter);
        // The start page is set before the page listener is attached, so onPageSelected does not
        // report it; the next two lines set the current path and position by hand.
        viewPager.setCurrentItem(startPosition);
        currentPath = ShareUtils.images.get(startPosition).getPath();
        currentPosition = startPosition;

        // Every page change updates the path and position that the buttons act on.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPath = ShareUtils.images.get(position).getPath();
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadAd();
    }

    /**
     * Starts at 0 and is set to startPosition in onViewCreated before any button can be pressed.
     */
    private int currentPosition = 0;
}
