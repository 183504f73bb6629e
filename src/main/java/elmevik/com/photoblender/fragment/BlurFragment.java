/*
 * Loads the image at the stored path, scaled to the display width, and fits a BlurShapeView built
 * in code into the space left for the preview, centred in blurContainer. onViewCreated creates
 * that view and binds the layout views before setupRecycler and setupBlurPreview use them. Picking
 * a list item and releasing the intensity slider pass the choice on to the view. Save draws the
 * view into a fresh bitmap the size of the source and calls the listener with a Bundle tagged
 * "BLUR". onDestroyView clears the view's image and recycles the source bitmap.
 */
package elmevik.com.photoblender.fragment;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BitmapLoader;

import elmevik.com.photoblender.adapter.BlurAdapter;
import elmevik.com.photoblender.custom.blur.BlurShapeView;
import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.util.AppLog;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.DisplayUtils;
import elmevik.com.photoblender.util.SharedPrefs;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Shows the image whose path is stored under "img_path" in a BlurShapeView, lets the user pick a
 * shape and an intensity, and on save renders the result into a new bitmap that is passed on
 * through ImageHolder.pendingBitmap.
 */
public class BlurFragment extends Fragment implements BlurAdapter.OnBlurSelectedListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Upper bound of the seek bar, so progress and intensity both stay in 0..100.
     */
    public static final int MAX_INTENSITY = 100;
    private RecyclerView blurRecycler;
    private BlurShapeView blurView;

    private FrameLayout blurContainer;
    private AppCompatSeekBar intensitySeekBar;

    private BlurListener listener;
    private DisplayMetrics displayMetrics;

    private String imagePath;
    private BlurAdapter adapter;

    /**
     * Shape index given to the view, equal to list position + 1, so the first item gives 1; it
     * stays 0 until the user picks an item.
     */
    private int blurRadius = 0;
    /**
     * Starting seek bar progress; it reaches the view only when the user lets go of the slider, so
     * the view keeps its own level until then.
     */
    private int intensity = 70;
    /**
     * Screen sizes are kept in dp; the preview sizes below are in px.
     */
    private int screenWidth;
    private int screenHeight;
    private int previewWidth;
    private int previewHeight;

    /**
     * Owned by this fragment: it is recycled in onDestroyView, and on save its size sets the size
     * of the output bitmap.
     */
    private Bitmap sourceBitmap;
    private FrameLayout adContainer;

    /**
     * The listener lives only in a field, not in the arguments Bundle. A fragment recreated by the
     * system through the empty constructor takes it back from its target fragment on save.
     */
    public static BlurFragment newInstance(BlurListener listener) {
        BlurFragment adjustFragment = new BlurFragment();
        adjustFragment.listener = listener;
        // The target fragment is set only when the listener is itself a Fragment; any other
        // listener is lost if the system recreates this fragment.
        if (listener instanceof Fragment) adjustFragment.setTargetFragment((Fragment) listener, 0);
        return adjustFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blur, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        AppState.getInstance();
        AppLog.log("onViewCreated ");
        blurView = new BlurShapeView(getActivity());
        // Must run before setupRecycler and setupBlurPreview, which use the recycler and container
        // it assigns.
        bindViews();
        loadBannerAd();
        setupRecycler();
        setupBlurPreview();
    }

    @Override
    public void onDestroyView() {
        if (blurView != null) {
            // Takes the image out of the view before the source bitmap is recycled below, so the
            // view no longer holds a recycled bitmap.
            blurView.setImage(null, 0);
            blurView.initPaint();
        }

        // The isRecycled check keeps a second pass from recycling the same bitmap twice.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }

        sourceBitmap = null;

        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        AppLog.log("onDestroy ");
        super.onDestroy();
        AppLog.log("onDestroy ");
    }

    private Bitmap loadSourceBitmap() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        imagePath = sharedPref.getString("img_path", null);
        AppLog.log("mImageBlur " + imagePath);

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Decodes with the display width as target; a null result is handled by setupBlurPreview.
        return new BitmapLoader(getActivity().getApplicationContext()).loadBitmap(imagePath, displayMetrics.widthPixels);
    }

    private void setupBlurPreview() {
        sourceBitmap = loadSourceBitmap();
        // A failed load closes the fragment instead of building the preview.
        if (sourceBitmap == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        int newWidth = sourceBitmap.getWidth();
        int newHeight = sourceBitmap.getHeight();
        final float imageWidth = newWidth;
        final float imageHeight = newHeight;
        float scale;

        screenWidth = DisplayUtils.getScreenWidthDp(getActivity());
        screenHeight = DisplayUtils.getScreenHeightDp(getActivity());

        // The preview takes the full screen width and the screen height less 210 dp in total,
        // converted to px.
        previewWidth = DisplayUtils.dpToPx(getActivity(), screenWidth);
        previewHeight = DisplayUtils.dpToPx(getActivity(), screenHeight - 50 - 160);

        FrameLayout.LayoutParams params;
        // fit the image inside the preview area, keeping its aspect ratio
        if ((imageWidth) / imageHeight <= (float) previewWidth /
                previewHeight) {
            scale = (previewHeight) / imageHeight;
            newWidth = (int) (imageWidth * scale);
            newHeight = previewHeight;
        } else {
            scale = (previewWidth) / imageWidth;
            newWidth = previewWidth;
            newHeight = (int) (imageHeight * scale);
        }

        params = new FrameLayout.LayoutParams(newWidth, newHeight);
        // Starts on shape 1, the same value onBlurSelected gives for the first list item.
        blurView.setShape(1);
        long mStartTime = (int) System.currentTimeMillis();
        // The bitmap goes in at its loaded size, together with the display scale worked out above.
        blurView.setImage(sourceBitmap, scale);
        AppLog.log("time blur " + (System.currentTimeMillis() - mStartTime));
        params.gravity = Gravity.CENTER;
        blurContainer.addView(blurView, params);
    }

    private void loadBannerAd() {

        if (!SharedPrefs.isAdFreeActive(getContext())) {
            adContainer = (FrameLayout) getView()
                    .findViewById(R.id.blur_adView);
            AdBannerBuilder.create(requireActivity(), adContainer)
                    .setAdUnitId(getString(R.string.admob_banner_ad)).load();
        }

    }


    private void setupRecycler() {
        LinearLayoutManager txtLayoutManager = new LinearLayoutManager(getContext()
                , LinearLayoutManager.HORIZONTAL, false);
        blurRecycler.setLayoutManager(txtLayoutManager);
        // The list is built from the shared AppState.blurShapes, and its selection callbacks come
        // back to onBlurSelected.
        adapter = new BlurAdapter(getActivity(), AppState.blurShapes).setListener(this);
        blurRecycler.setAdapter(adapter);
    }


    private void bindViews() {
        blurRecycler = (RecyclerView) getView().findViewById(R.id.blur_recycler);
        blurContainer = (FrameLayout) getView().findViewById(R.id.blur_container);
        intensitySeekBar = (AppCompatSeekBar) getView().findViewById(R.id.blur_intencity);

        getView().findViewById(R.id.btn_blur_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_blur_save).setOnClickListener(this);

        intensitySeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        intensitySeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // The max is set before the progress, so the starting 70 lies within range.
        intensitySeekBar.setMax(MAX_INTENSITY);
        intensitySeekBar.setProgress(intensity);
        intensitySeekBar.setOnSeekBarChangeListener(this);
    }


    @Override
    public void onBlurSelected(int position) {
        // For example, position 2 sends shape 3 to the view.
        blurRadius = position + 1;
        blurView.setShape(blurRadius);
        adapter.notifyItemChanged(position);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_blur_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_blur_save:
                AppLog.logWithTag("onDestroy ", "btn_splash_save");
                // ARGB_8888 at the source's full size, not the on-screen preview size.
                Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                blurView.drawScaled(canvas);

                Bundle args = new Bundle();
                args.putString("fun_fragment", "BLUR");
                // When the result is missing, is the source itself, or has been recycled, nothing
                // is passed on and the fragment stays open.
                if (bitmap == sourceBitmap || bitmap == null) {
                    return;
                }
                if (bitmap.isRecycled()) {
                    return;
                }
                // Stored before the listener is called so the listener can read it. With no
                // listener, the bitmap stays here and the fragment is not popped.
                ImageHolder.pendingBitmap = bitmap;
                // After the system recreates the fragment, the listener is the host it was given.
                if (listener == null && getTargetFragment() instanceof BlurListener) {
                    listener = (BlurListener) getTargetFragment();
                }
                if (listener != null) {
                    listener.onBlurApplied(args);
                    // Popped only after the listener has taken the result.
                    getActivity().getSupportFragmentManager().popBackStack();
                }

                break;
        }

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only stores the value; the view is not updated while the user drags.
        intensity = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.blur_intencity) {
            blurView.setBlurLevel(intensity, getActivity());
        }
    }

    /**
     * The callback's Bundle carries only "fun_fragment" = "BLUR"; the image itself is handed over
     * through ImageHolder.pendingBitmap.
     */
    public interface BlurListener {
        void onBlurApplied(Bundle fragmentArgs);
    }

}
