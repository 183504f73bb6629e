/*
 * Lays a chosen flare group over the image shown elsewhere in the app, lets the user set its
 * opacity, and merges it into a new bitmap on save. onViewCreated prepares the shared flare items,
 * binds views, loads a banner unless ad-free mode is on, takes ImageHolder.shownBitmap as the
 * source and fills the thumbnail strip. When FlareView reports a size change, a delayed step
 * resizes it to the image's drawn rectangle and shows the first group. Thumbnail picks and the
 * seek bar then change the group and its opacity. Save draws FlareView's bitmap over a copy of the
 * source, stores it in ImageHolder.pendingBitmap and reports it to the callback tagged FLARE.
 */
package elmevik.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.custom.flares.FlareView;
import elmevik.com.photoblender.custom.flares.TagImageView;
import elmevik.com.photoblender.custom.flares.Flare;
import elmevik.com.photoblender.custom.flares.FlareGroup;
import elmevik.com.photoblender.custom.flares.FlareGroupAdapter;
import elmevik.com.photoblender.adapter.FlaresAdapter;
import elmevik.com.photoblender.data.ImageHolder;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.SharedPrefs;

public class FlaresFragment extends Fragment implements FlareView.SizeChangedListener, FlaresAdapter.OnFlareSelectedListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private Bitmap sourceBitmap;
    private FlaresCallback resultCallback;
    private FlaresAdapter thumbAdapter;
    private FrameLayout adContainer;
    private AppCompatSeekBar alphaSeekBar;
    private RecyclerView flaresList;
    /**
     * Source of flare groups: the groupIndex from a thumbnail pick selects the group, and index 0
     * is the one shown first.
     */
    private FlareGroupAdapter flareAdapter;
    private FlareView flareView;
    private TagImageView flareImage;
    /**
     * Opacity from the seek bar, 0 to 100, starting at full; kept here so a newly picked group
     * gets the current value.
     */
    private int groupAlpha = 100;

    public interface FlaresCallback {
        void onResult2(Bundle bundle);
    }

    /**
     * Needs the inflated view, so it runs from onViewCreated; in ad-free mode nothing loads and
     * adContainer stays null.
     */
    private void initBannerAd() {
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            final String bannerId = getString(R.string.admob_banner_ad);
            adContainer = getView().findViewById(R.id.flares_adView);
            AdBannerBuilder.create(requireActivity(), adContainer)
                    .setAdUnitId(bannerId)
                    .load();
        }
    }

    /**
     * Horizontal strip of thumbnails built from AppState.flareItems, so AppState.initFlares must
     * run first; picks come back through onFlareSelected.
     */
    private void initFlaresList() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        flaresList.setLayoutManager(llm);
        thumbAdapter = new FlaresAdapter(getActivity(), AppState.flareItems).setListener(this);
        flaresList.setAdapter(thumbAdapter);
    }

    private void bindViews() {
        alphaSeekBar = getView().findViewById(R.id.flares_seekbar);
        flaresList = getView().findViewById(R.id.flares_rview);
        flareView = getView().findViewById(R.id.flare_view);
        flareImage = getView().findViewById(R.id.flare_image);

        getView().findViewById(R.id.btn_flares_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_flares_save).setOnClickListener(this);

        // The thumb gets an oval image, and the track is tinted white with SRC_IN, which keeps the
        // track's shape and replaces its colour.
        alphaSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        alphaSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        alphaSeekBar.setMax(100);
        // Setting the progress before the listener is attached keeps this first value from
        // reaching onProgressChanged.
        alphaSeekBar.setProgress(groupAlpha);
        alphaSeekBar.setOnSeekBarChangeListener(this);
        flareView.setSizeChangedListener(this);

        flareAdapter = new FlareGroupAdapter(getActivity());
        final Flare[] flares = new Flare[flareAdapter.getCount()];
        for (int i = 0; i < flareAdapter.getCount(); i++) {
            flares[i] = flareAdapter.getFlare(i);
        }
    }

    /**
     * Waits 100 ms so the image view has laid out its picture, then sizes FlareView to the
     * rectangle the picture is drawn in. Sizes are rounded to the nearest pixel, so a 719.6-pixel
     * height becomes 720, and the overlay covers the picture exactly. Every size change then shows
     * group 0 again, replacing any group the user chose.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        //width & height of flareView / image position
        new Handler().postDelayed(new Runnable() {

            public void run() {
                if (flareView != null && flareImage != null) {
                    flareImage.invalidate();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flareView.getLayoutParams();
                    if (layoutParams != null) {
                        RectF bounds = flareImage.getDrawImageRect();
                        layoutParams.height = (int) (bounds.height() + 0.5f);
                        layoutParams.width = (int) (bounds.width() + 0.5f);
                        flareView.setLayoutParams(layoutParams);
                    }
                }

                flareView.setFlareGroup(((FlareGroup) flareAdapter.getFlare(0)).getGroup());
            }
        }, 100);
    }

    /**
     * Uses the shared bitmap object itself; save copies it before drawing, so the shared bitmap is
     * left unchanged.
     */
    private void loadSourceImage() {
        sourceBitmap = ImageHolder.shownBitmap;
        flareImage.setImageBitmap(sourceBitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flares, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initFlares comes before initFlaresList, which reads AppState.flareItems. bindViews comes
        // before loadSourceImage, which draws into flareImage.
        AppState.initFlares();
        bindViews();
        initBannerAd();
        loadSourceImage();
        initFlaresList();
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
    public void onFlareSelected(int flareIndex, int groupIndex) {
        flareView.setFlareGroup(((FlareGroup) flareAdapter.getFlare(groupIndex)).getGroup());
        flareView.setGroupAlpha(groupAlpha);
        this.thumbAdapter.notifyItemChanged(flareIndex);
        this.thumbAdapter.notifyItemChanged(groupIndex);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The value is already within 0 to 100 because setMax(100) caps the seek bar.
        groupAlpha = i;
        flareView.setGroupAlpha(groupAlpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flares_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_flares_save:
                // Canvas needs a mutable copy to draw into. The flare bitmap, whatever its size,
                // is stretched over the whole copy, so a 720x540 overlay on a 1440x1080 source is
                // drawn twice as large. Without a usable flare bitmap the output is a plain copy.
                Bitmap output = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(output);
                Bitmap flare = flareView.getFlareBitmap();
                if (flare != null && !flare.isRecycled()) {
                    canvas.drawBitmap(flare, null, new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), null);
                }
                Bundle bundle = new Bundle();
                bundle.putString("fun_fragment", "FLARE");
                // If the copy is unusable, the method returns without publishing anything and the
                // screen stays open.
                if (output == null || output == sourceBitmap || output.isRecycled())
                    return;

                ImageHolder.pendingBitmap = output;
                // After the system recreates the fragment, the callback is the host it was given.
                if (resultCallback == null && getTargetFragment() instanceof FlaresCallback) {
                    resultCallback = (FlaresCallback) getTargetFragment();
                }
                // Without a callback the result is still left in ImageHolder, but the screen stays
                // open.
                if (resultCallback != null) {
                    resultCallback.onResult2(bundle);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the callback in a field. When the callback is a Fragment, it is also registered as the
     * target fragment with request code 0, which onClick reads back.
     */
    public static FlaresFragment newInstance(FlaresCallback callback) {
        FlaresFragment fragment = new FlaresFragment();
        fragment.resultCallback = callback;
        if (callback instanceof Fragment) fragment.setTargetFragment((Fragment) callback, 0);
        return fragment;
    }
}
