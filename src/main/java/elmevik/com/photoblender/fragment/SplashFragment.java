/*
 * Lets the user lay a splash shape over a photo and save the drawn result. onCreate prepares the
 * style list, and onViewCreated then binds views, loads the ad, fills the horizontal style list
 * and finally builds the shape view. The shape view is sized to fit the area left for it while
 * keeping the photo's aspect ratio. Style callbacks change the shape index, with a one-based
 * offset, or the style mode. Save draws the shape into a new bitmap the size of the source,
 * publishes it, calls onResult3 with a SPLASH tag and pops. onDestroyView releases the shape and
 * recycles the source bitmap.
 */
package elmevik.com.photoblender.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BitmapLoader;

import elmevik.com.photoblender.adapter.SplashAdapter;
import elmevik.com.photoblender.custom.splash.SplashShapeView;
import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.util.AppLog;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.BitmapUtils;
import elmevik.com.photoblender.util.DisplayUtils;
import elmevik.com.photoblender.util.SharedPrefs;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Edits the image at the "img_path" preference with a splash shape and returns the drawn result
 * via ImageHolder.pendingBitmap.
 */
public class SplashFragment extends Fragment implements SplashAdapter.OnSplashListener, View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * One-based shape index: the adapter's zero-based splash index plus 1.
     */
    private int selectedIndex;
    private SplashAdapter splashAdapter;
    /**
     * newInstance sets this, but loadSplashBitmap overwrites it from the "img_path" preference
     * before use.
     */
    private String imagePath;
    /**
     * Not kept in arguments; onAttach recovers it from the target fragment after recreation.
     */
    private OnSplashResultListener resultListener;
    private SplashShapeView splashShape;
    private FrameLayout shapeContainer;
    /**
     * screenWidth and screenHeight hold dp values, while shapeWidth and shapeHeight hold the pixel
     * size of the area left for the shape.
     */
    private int screenHeight;
    private int screenWidth;
    private int shapeWidth;
    private int shapeHeight;
    private Bitmap splashBitmap;
    private DisplayMetrics metrics;
    private FrameLayout adContainer;

    public static SplashFragment newInstance(OnSplashResultListener listener, String imagePath) {
        SplashFragment fragment = new SplashFragment();
        fragment.resultListener = listener;
        // Registering the listener as target fragment lets onAttach restore it when the system
        // rebuilds this fragment.
        if (listener instanceof Fragment) fragment.setTargetFragment((Fragment) listener, 0);
        fragment.imagePath = imagePath;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After the system recreates the fragment, the listener is the host it was given.
        if (resultListener == null && getTargetFragment() instanceof OnSplashResultListener) {
            resultListener = (OnSplashResultListener) getTargetFragment();
        }
    }

    private void fitSplashShape() {
        splashBitmap = loadSplashBitmap();
        // The view is created before the null check, so onDestroyView can still release it after a
        // failed load.
        splashShape = new SplashShapeView(getActivity());
        // A failed load closes the fragment instead of building the shape, as Blur does.
        if (splashBitmap == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        int vwBitmap = splashBitmap.getWidth();
        int vhBitmap = splashBitmap.getHeight();
        // For example, a 1000x2000 bitmap gives 0.5.
        float bScaleXY = vwBitmap / (float) vhBitmap;
        screenWidth = DisplayUtils.getScreenWidthDp(getActivity());
        screenHeight = DisplayUtils.getScreenHeightDp(getActivity());
        shapeWidth = DisplayUtils.dpToPx(getActivity(), screenWidth);
        // The available height is the screen height minus 210 dp (50 + 160), converted to pixels.
        shapeHeight = DisplayUtils.dpToPx(getActivity(), screenHeight - 50 - 160);

        float vsScaleXY = shapeWidth / (float) shapeHeight;
        int vwCanvas = shapeWidth;
        int vhCanvas = shapeHeight;

        // Fit the bitmap inside the available area, keeping its aspect ratio
        if (bScaleXY <= vsScaleXY) {
            float sCaleXY = vhCanvas / (float) vhBitmap;
            vwCanvas = (int) (vwBitmap * sCaleXY);
            // Both branches start at shape index 1, the first style.
            splashShape.setShapeIndex(1);
            splashShape.setBitmap(splashBitmap, sCaleXY);
        } else {
            float sCaleXY = vwCanvas / (float) vwBitmap;
            vhCanvas = (int) (vhBitmap * sCaleXY);
            splashShape.setShapeIndex(1);
            splashShape.setBitmap(splashBitmap, sCaleXY);
        }

        // The shape view takes exactly the scaled bitmap size and is centered in the container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(vwCanvas, vhCanvas);
        lp.gravity = Gravity.CENTER;
        shapeContainer.addView(splashShape, lp);
    }

    private Bitmap loadSplashBitmap() {
        imagePath = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(
                "img_path", null);
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        BitmapLoader decoder = new BitmapLoader(getActivity().getApplicationContext());
        // Decodes the path, passing the screen's pixel width to BitmapLoader; fitSplashShape
        // handles a null result.
        return decoder.loadBitmap(imagePath, metrics.widthPixels);
    }


    private void loadAd() {
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            // The ad container is looked up only when an ad is actually loaded.
            adContainer = getView().findViewById(R.id.splash_adView);
            AdBannerBuilder.create(requireActivity(), adContainer)
                    .setAdUnitId(getString(R.string.admob_banner_ad))
                    .load();
        }
    }

    private void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // AppState.splashStyles was filled in onCreate, which runs before onViewCreated calls
        // this.
        splashAdapter = new SplashAdapter(getActivity(), AppState.splashStyles).setListener(this);
        recyclerView.setAdapter(splashAdapter);
    }

    private void bindViews() {
        recyclerView = getView().findViewById(R.id.splash_rview);
        shapeContainer = getView().findViewById(R.id.splash_container);
        getView().findViewById(R.id.btn_splash_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_splash_save).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        splashShape.release();
        // After this the source bitmap can no longer be drawn; a saved result is a separate
        // bitmap.
        BitmapUtils.recycle(splashBitmap);
        AppLog.log("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onChangeClicked(int index) {
        // The adapter index is zero-based and the shape index one-based, so 0 selects shape 1.
        splashShape.setShapeIndex(index +1);
    }


    @Override
    public void onSplashSelected(int index, int splashIndex) {
        // Same one-based offset; both adapter positions passed in are refreshed so their rows
        // redraw.
        selectedIndex = splashIndex + 1;
        splashShape.setShapeIndex(selectedIndex);
        splashAdapter.notifyItemChanged(splashIndex);
        splashAdapter.notifyItemChanged(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prepares the style list that setupAdapter hands to the adapter.
        AppState.prepareSplashData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_splash_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_splash_save:
                // The output matches the source bitmap's pixel size, not the on-screen view size,
                // and drawTo renders the shape onto it.
                Bitmap shapeBitmap = Bitmap.createBitmap(splashBitmap.getWidth(), splashBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(shapeBitmap);
                splashShape.drawTo(c);
                Bundle b = new Bundle();
                // Tells the listener which tool produced ImageHolder.pendingBitmap.
                b.putString("fun_fragment", "SPLASH");
                if (shapeBitmap != splashBitmap && shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    ImageHolder.pendingBitmap = shapeBitmap;
                    // Without a listener, the bitmap is published but the fragment stays open.
                    if (resultListener != null) {
                        resultListener.onResult3(b);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
        }

    }
    public interface OnSplashResultListener {
        void onResult3(Bundle bundle);
    }

    @Override
    public void onDestroy() {
        AppLog.log("onDestroyView 111");
        super.onDestroy();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_splash, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first, because the ad, the adapter and fitSplashShape all use them;
        // fitSplashShape runs last and needs shapeContainer.
        bindViews();
        loadAd();
        setupAdapter();
        fitSplashShape();
    }

    @Override
    public void onStyleChanged(SplashShapeView.SplashStyle style) {
        // The chosen style is applied to the existing shape view without rebuilding it.
        splashShape.setStyleMode(style);
    }
}
