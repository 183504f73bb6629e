/*
 * Shows one photo as a mirrored composition. An inner custom view draws a crop of the bitmap
 * several times into adjacent rectangles, each through its own flip matrix, using a layout picked
 * from a 21-entry table. A horizontal list offers three menus: mirror layout, 3D overlay frame and
 * aspect ratio. A tap on a list item reaches onMirrorSelected, which branches on the open menu,
 * changes the layout index, overlay or ratio, and then rebuilds every rectangle, matrix and layer
 * through updateLayout. Dragging on the view shifts the current layer's source crop along its
 * mirror axis. Saving renders at a larger size to a PNG in the cache directory, restores the
 * screen layout and reports back through the callback.
 */
package elmevik.com.photoblender.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.adapter.MirrorAdapter;
import elmevik.com.photoblender.helper.dialog.ProgressDialogHelper;
import elmevik.com.photoblender.geometry.LayerGeometry;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.DisplayUtils;
import elmevik.com.photoblender.util.SharedPrefs;
import app.util.BitmapLoader;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MirrorFragment extends Fragment implements View.OnClickListener, MirrorAdapter.OnMirrorSelectedListener {

    /**
     * These constants serve as layout indices into the view's shapes table, as menu codes in
     * currentMode, and as orientation codes passed to LayerGeometry, so a value's meaning depends
     * on where it is used.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_FIVE = 5;
    public static final int MODE_THREE = 3;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_FOUR = 4;
    public static final int MODE_TWO = 2;
    public static final int MODE_SIX = 6;
    /**
     * Filled from display metrics in onViewCreated. Used as the view's layout size and as the
     * midpoint test in touch handling.
     */
    int screenHeight;
    int screenWidth;
    private MirrorAdapter adapter;
    private FrameLayout bannerContainer;
    /**
     * Read from the default shared preferences under "img_path" by loadSourceBitmap.
     */
    private String imagePath;
    private DisplayMetrics displayMetrics;
    /**
     * Set only by newInstance. SaveMirrorTask checks it for null before reporting.
     */
    private MirrorCallback callback;
    private RelativeLayout topBar;
    private FrameLayout adContainer;
    private LinearLayout bottomBar;
    /**
     * Both margins are density-scaled in onViewCreated, so density 3 gives 276 px on top and 420
     * px below. Only layout 0 uses them, through fitMatrix and the first branch of renderMirror.
     */
    private float topMargin;
    private float bottomMargin;

    public static MirrorFragment newInstance(MirrorCallback callback) {
        MirrorFragment fragment = new MirrorFragment();
        // The callback is held in a plain field, not in the fragment arguments.
        fragment.callback = callback;
        return fragment;
    }

    /**
     * Called from onViewCreated, where getView() already returns the inflated view, so the
     * getView() lookups and the view parameter search the same hierarchy.
     */
    private void bindViews(View view) {
        recyclerView = getView().findViewById(R.id.mirror_recycler);
        photoLayout = getView().findViewById(R.id.mirror_photo);
        adContainer = getView().findViewById(R.id.mirror_adView);
        bottomBar = getView().findViewById(R.id.mirror_bottombar);
        topBar = getView().findViewById(R.id.mirror_topbar);
        view.findViewById(R.id.btn_mirror1).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_3d).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_rario).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_save).setOnClickListener(this);
        // Recomputes the mirror geometry whenever the bottom bar is laid out, using the height
        // left over after the three bars. For example, a 1920 px screen with a 150 px top bar, a
        // 150 px ad and a 200 px bottom bar gives 1420 px. Passing false skips postInvalidate.
        bottomBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int availableHeight = screenHeight - topBar.getHeight() - adContainer.getHeight() - bottomBar.getHeight();
                mirrorView.updateLayout(screenWidth, availableHeight, false);
            }
        });
    }

    /**
     * Builds a fresh adapter each time a menu opens, so the list shows that menu's paths with
     * selectedIndex highlighted. Item taps return through onMirrorSelected, because setListener
     * returns the adapter and registers this fragment.
     */
    private void setupPhotoList(ArrayList<String> paths, int selectedIndex) {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new MirrorAdapter(getActivity(), paths, selectedIndex).setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Also sets the imagePath and displayMetrics fields as side effects. The bitmap is loaded
     * bounded by the screen's pixel size. The result must be non-null before MirrorView is built,
     * because its constructor reads the bitmap's width and height.
     */
    private Bitmap loadSourceBitmap() {
        imagePath = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("img_path", null);
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        BitmapLoader loader = new BitmapLoader(getActivity());
        return loader.loadBitmap(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Turns off the 3D overlay, so picking a plain mirror removes any frame. It then recomputes
     * the geometry with the height left below the bars and passes true so the view redraws.
     */
    private void applyMirror1(int modeIndex) {
        mirrorView.setModeIndex(modeIndex);
        mirrorView.hasOverlay = false;
        int height = (screenHeight - topBar.getHeight() - adContainer.getHeight() - bottomBar.getHeight());
        mirrorView.updateLayout(screenWidth, height, true);
    }

    /**
     * Holds 24 entries indexed by the 3D menu position, matching mirror3dCount. Neighbouring
     * positions share a drawable because applyMirror3d sends even and odd positions 0-15 to
     * different layouts. Positions 16-23 use the last two drawables, each repeated.
     */
    private int[] mirror3dDrawables = new int[]{
            R.drawable.mirror_3d_1, R.drawable.mirror_3d_1,
            R.drawable.mirror_3d_2, R.drawable.mirror_3d_2,
            R.drawable.mirror_3d_3, R.drawable.mirror_3d_3,
            R.drawable.mirror_3d_4, R.drawable.mirror_3d_4,
            R.drawable.mirror_3d_5, R.drawable.mirror_3d_5,
            R.drawable.mirror_3d_6, R.drawable.mirror_3d_6,
            R.drawable.mirror_3d_7, R.drawable.mirror_3d_7,
            R.drawable.mirror_3d_8, R.drawable.mirror_3d_8,
            R.drawable.mirror_3d_9, R.drawable.mirror_3d_9,
            R.drawable.mirror_3d_9, R.drawable.mirror_3d_9,

            R.drawable.mirror_3d_10, R.drawable.mirror_3d_10,
            R.drawable.mirror_3d_10, R.drawable.mirror_3d_10
    };

    /**
     * Maps the list position to a layout index. Positions 16-19 keep their value, 20-23 drop by 4
     * so they land on 16-19 again, and positions 0-15 use layout 1 when even and layout 2 when
     * odd. For example, position 21 gives layout 17 and position 6 gives layout 1.
     */
    private void applyMirror3d(int type) {
        mirrorView.hasOverlay = true;
        if (type > 15 && type < 20) {
            mirrorView.setModeIndex(type);
        } else if (type > 19) {
            mirrorView.setModeIndex(type - 4);
        } else if (type % 2 == 0) {
            mirrorView.setModeIndex(1);
        } else {
            mirrorView.setModeIndex(2);
        }
        // Lays out with the full screen height, unlike applyMirror1, and passes false, so the
        // postInvalidate at the end of this method does the redraw.
        mirrorView.updateLayout(screenWidth, screenHeight, false);
        // Below API 11 a fresh bitmap is decoded after the old one is recycled. Newer levels go
        // through loadResourceBitmap, which tries to decode into the existing overlay bitmap.
        if (Build.VERSION.SDK_INT < 11) {
            if (mirrorView.secondaryBitmap != null && !mirrorView.secondaryBitmap.isRecycled()) {
                mirrorView.secondaryBitmap.recycle();
            }
            mirrorView.secondaryBitmap = BitmapFactory.decodeResource(getResources(), mirror3dDrawables[type]);
        } else {
            loadResourceBitmap(mirror3dDrawables[type]);
        }
        mirrorView.postInvalidate();
    }

    // Decodes the resource into the existing overlay bitmap when possible
    @SuppressLint("NewApi")
    private void loadResourceBitmap(int resId) {
        // The options object is shared by the bounds probe and the real decode, so
        // inJustDecodeBounds must be switched back to false before the second decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap currentBitmap = mirrorView.secondaryBitmap;
        // With no usable overlay bitmap, a bounds-only decode fills outWidth and outHeight without
        // allocating pixels. An ARGB_8888 bitmap of that size is then created to act as the reuse
        // target.
        if (currentBitmap == null || currentBitmap.isRecycled()) {
            options.inJustDecodeBounds = true;
            options.inMutable = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            int width = options.outWidth;
            int height = options.outHeight;
            mirrorView.secondaryBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // inBitmap asks BitmapFactory to write the pixels into the existing bitmap. If that bitmap
        // cannot hold the new image, BitmapFactory throws IllegalArgumentException, and the catch
        // below recycles the old bitmap and decodes a fresh one.
        options.inBitmap = mirrorView.secondaryBitmap;
        try {
            mirrorView.secondaryBitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        } catch (Exception e) {
            if (mirrorView.secondaryBitmap != null && !mirrorView.secondaryBitmap.isRecycled()) {
                mirrorView.secondaryBitmap.recycle();
            }
            mirrorView.secondaryBitmap = BitmapFactory.decodeResource(getResources(), resId);
        }
    }

    /**
     * Sets the width:height ratio from the menu index; index 9, for example, gives 16:9. Indices
     * outside 0-10 keep the previous ratio. Layout 0 draws the plain fitted photo, which ignores
     * the ratio, so it is switched to layout 1 to make the change visible. The layout is then
     * rebuilt at full screen height and redrawn.
     */
    private void applyRatio(int menuIndex) {
        if (menuIndex == 0) {
            aspectWidth = 1.0f;
            aspectHeight = 1.0f;
        } else if (menuIndex == 1) {
            aspectWidth = 2.0f;
            aspectHeight = 1.0f;
        } else if (menuIndex == 2) {
            aspectWidth = 1.0f;
            aspectHeight = 2.0f;
        } else if (menuIndex == 3) {
            aspectWidth = 3.0f;
            aspectHeight = 2.0f;
        } else if (menuIndex == 4) {
            aspectWidth = 2.0f;
            aspectHeight = 3.0f;
        } else if (menuIndex == 5) {
            aspectWidth = 4.0f;
            aspectHeight = 3.0f;
        } else if (menuIndex == 6) {
            aspectWidth = 3.0f;
            aspectHeight = 4.0f;
        } else if (menuIndex == 7) {
            aspectWidth = 4.0f;
            aspectHeight = 5.0f;
        } else if (menuIndex == 8) {
            aspectWidth = 5.0f;
            aspectHeight = 7.0f;
        } else if (menuIndex == 9) {
            aspectWidth = 16.0f;
            aspectHeight = 9.0f;
        } else if (menuIndex == 10) {
            aspectWidth = 9.0f;
            aspectHeight = 16.0f;
        }
        if (mirrorView.modeIndex == MODE_ZERO) {
            mirrorView.setModeIndex(MODE_ONE);
        }
        mirrorView.updateLayout(screenWidth, screenHeight, true);
    }

    int unusedCount = 5;
    /**
     * Converts the screen width to density-independent units for the adaptive banner. For example,
     * 1080 px at density 2.75 gives 392 dp, and the SDK returns an anchored banner size for the
     * current orientation.
     */
    private AdSize getAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    /**
     * Renders the mirror at output resolution on the UI thread before the background step, then
     * reports "MIRROR" through the callback once rendering is done.
     */
    private class SaveMirrorTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in the task's constructor, so it exists before execute() calls onPreExecute.
         */
        ProgressDialog progressDialog;
        String message = null;

        private SaveMirrorTask() {
            progressDialog = ProgressDialogHelper.create(getActivity(), getString(R.string.Please));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // AsyncTask.execute calls onPreExecute synchronously on the calling thread. The render
            // and file write therefore finish before execute() returns to onClick.
            mirrorView.renderMirror(true, screenWidth, screenHeight);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Rendering reads and rebuilds the view's shared rects and shapes, so it runs on the
            // UI thread in onPreExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The result bundle carries "MIRROR" under "fun_fragment" so the receiver can tell
            // which editor produced the cached image.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Bundle bundle = new Bundle();
            bundle.putString("fun_fragment", "MIRROR");
            if (callback != null) {
                callback.onMirrorResult(bundle);
            }
        }
    }

    private void loadBannerAd() {
        // Users with ad-free status get no banner, so the container keeps its layout state and its
        // height counts toward the available-height math as it stands.
        if (SharedPrefs.isAdFreeActive(getContext())) {
            return;
        }
        // This is the same view as adContainer, because both use mirror_adView. Hiding it on
        // failure lets its height drop to zero in later available-height calculations.
        bannerContainer = getView().findViewById(R.id.mirror_adView);
        AdView adView = new AdView(requireContext());
        adView.setAdUnitId(getString(R.string.admob_banner_ad));
        adView.setAdSize(getAdSize());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerContainer.setVisibility(View.VISIBLE);
            }
        });
        bannerContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Receives the result bundle once the mirror image has been written to the cache directory.
     */
    public interface MirrorCallback {
        void onMirrorResult(Bundle bundle);
    }

    /**
     * currentMode records which menu the list shows: 1 for mirror, 2 for 3D, 3 for ratio. Each
     * menu keeps its last selected position so reopening it highlights that item. mode3dIndex
     * starts at -1 because no frame is chosen at first.
     */
    private int currentMode = MODE_ONE;
    private int mode1Index = MODE_ONE;
    private int mode3dIndex = -1;
    private int ratioIndex = MODE_ZERO;

    /**
     * Opening a menu only swaps the list's contents. Nothing changes in the view until an item is
     * picked in onMirrorSelected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mirror1:
                currentMode = MODE_ONE;
                setupPhotoList(AppState.mirror1Paths, mode1Index);
                break;
            case R.id.btn_mirror_3d:
                currentMode = MODE_TWO;
                setupPhotoList(AppState.mirror3dPaths, mode3dIndex);
                break;
            case R.id.btn_mirror_exit:
                getActivity().onBackPressed();
                break;
            case R.id.btn_mirror_save:
                // The render and save run inside execute() through onPreExecute, so the image is
                // on disk before the back stack pops. onPostExecute then dismisses the dialog and
                // calls back later.
                new SaveMirrorTask().execute();
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            case R.id.btn_mirror_rario:
                currentMode = MODE_THREE;
                setupPhotoList(AppState.ratioPaths, ratioIndex);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Inner class that reads fragment state directly: sourceBitmap, editedBitmap, the aspect ratio
     * fields, yOffset, the margins and the shared flip matrices. Each layout pass produces screen
     * rectangles in view pixels, source crops in bitmap pixels and a table of layers built from
     * both.
     */
    class MirrorView extends View {
        /**
         * Rebuilt by initShapes on every layout pass. Layers built with MODE_FOUR as their first
         * argument use the quadrant or strip rectangles, and those built with MODE_TWO use the
         * half rectangles.
         */
        LayerGeometry layerFullA;
        LayerGeometry layerFullB;
        LayerGeometry layerFullC;
        LayerGeometry layerFullD;
        LayerGeometry layerFullE;
        LayerGeometry layerFullF;
        LayerGeometry layerFullG;
        LayerGeometry layerHalfA;
        LayerGeometry layerHalfB;
        LayerGeometry layerHalfC;
        LayerGeometry layerHalfD;
        LayerGeometry layerHalfE;
        LayerGeometry layerHalfF;
        LayerGeometry layerHalfG;
        LayerGeometry layerHalfH;
        LayerGeometry layerQuarterA;
        LayerGeometry layerQuarterB;
        LayerGeometry layerQuarterC;
        LayerGeometry layerQuarterD;
        LayerGeometry layerQuarterE;

        /**
         * Outer bounds of the side-by-side, stacked and quadrant arrangements, in view pixels.
         */
        RectF rectFullA;
        RectF rectFullB;
        RectF rectFullC;

        /**
         * Source crops in bitmap pixels, each centred in the photo and shaped like the panel it
         * feeds. fitRectB is the left half of fitRectA and feeds the four strips.
         */
        RectF fitRectA;
        RectF fitRectB;
        RectF fitRectC;
        RectF fitRectD;

        RectF rectTopLeft;
        RectF rectTopRight;
        RectF rectBottomLeft;
        RectF rectBottomRight;

        RectF rectLeftHalf;
        RectF rectRightHalf;
        RectF rectTopHalf;
        RectF rectBottomHalf;

        RectF rectQuarter1;
        RectF rectQuarter2;
        RectF rectQuarter3;
        RectF rectTileD;

        /**
         * Record which axis each crop was centred on, and are passed into the layers. orientationA
         * is MODE_ONE or MODE_FIVE, orientationB is MODE_ZERO or MODE_SIX, and orientationC is
         * MODE_ONE or MODE_ZERO.
         */
        int orientationA;
        int orientationB;
        int orientationC;

        /**
         * Indexed directly by modeIndex in drawing, touch handling and rendering, so valid layouts
         * are 0-20.
         */
        LayerGeometry[] shapes;
        int defaultMode = MODE_ONE;
        /**
         * Layout 0 draws the whole photo through fitMatrix without mirroring. Every other value
         * draws the panels of shapes[modeIndex].
         */
        int modeIndex = MODE_ONE;
        boolean unusedFlag = false;
        /**
         * When true, onDraw and renderMirror stretch secondaryBitmap over the current layer's
         * padding rect on top of the mirrored photo.
         */
        boolean hasOverlay = false;
        Paint paint;
        Paint bitmapPaint;
        int unusedIndex = -1;
        boolean unusedFlagJ = false;
        float unusedFloat;
        /**
         * Last touch position. It is updated after each move, so every nudge uses only the delta
         * since the previous event.
         */
        float touchStartX;
        float touchStartY;
        int viewWidth;
        int viewHeight;
        /**
         * Set on ACTION_DOWN when the touch starts in the left or top half of the screen. They
         * reverse the drag direction so a drag feels natural on either panel.
         */
        boolean flipHorizontal;
        boolean flipVertical;
        /**
         * Maps bitmap pixels into the area between topMargin and the bottom margin. It is set once
         * in the constructor and used only for layout 0.
         */
        Matrix fitMatrix;
        /**
         * Stays the identity, since resetMatrices only resets it. Layers use it for panels drawn
         * without flipping.
         */
        Matrix shapeMatrix = new Matrix();
        /**
         * Scratch matrices reused on every draw. Each one combines a layer matrix with the
         * caller's matrix so drawShape allocates nothing per frame.
         */
        Matrix shapeMatrixK = new Matrix();
        Matrix shapeMatrixL = new Matrix();
        Matrix shapeMatrixM = new Matrix();
        /**
         * Scratch rectangle for placing the top overlay over the fitted photo in layout 0.
         */
        RectF destRect = new RectF();
        Bitmap overlayBitmap;
        Bitmap secondaryBitmap;
        /**
         * Source size captured once in the constructor. Every crop, and the clamps in nudgeRect,
         * work in these pixels.
         */
        int bitmapWidth;
        int bitmapHeight;

        /**
         * sourceBitmap, the aspect ratio and both margins must be set before construction. The
         * flip matrices and the three rectangle passes run before initShapes because the layers
         * hold the rects, matrices and orientation codes produced by those steps.
         */
        public MirrorView(Context context, int width, int height) {
            super(context);
            paint = new Paint();
            shapes = new LayerGeometry[21];
            bitmapPaint = new Paint();
            bitmapWidth = sourceBitmap.getWidth();
            bitmapHeight = sourceBitmap.getHeight();
            viewWidth = width;
            viewHeight = height;
            resetMatrices(viewWidth, viewHeight);
            computeSplitRects(viewWidth, viewHeight);
            computeFitRects(viewWidth, viewHeight);
            computeFlipRects(viewWidth, viewHeight);
            initShapes();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // Fits the bitmap into the area above the bottom margin and centres it. For example, a
            // 1080x1920 view with a 420 px margin leaves 1080x1500. A 1000x2000 bitmap then scales
            // by min(1.08, 0.75) = 0.75 to 750x1500, with x offset 165 and y offset topMargin.
            float availableWidth = viewWidth;
            float availableHeight = viewHeight - bottomMargin;
            float scale = Math.min(availableWidth / bitmapWidth, availableHeight / bitmapHeight);
            if (fitMatrix == null) {
                fitMatrix = new Matrix();
            }
            fitMatrix.reset();
            fitMatrix.postScale(scale, scale);
            float offsetX = (availableWidth - bitmapWidth * scale) / 2.0f;
            float offsetY = topMargin + (availableHeight - bitmapHeight * scale) / 2.0f;
            fitMatrix.postTranslate(offsetX, offsetY);
        }

        // Left and right halves, the four vertical strips and their source areas
        private void computeSplitRects(int width, int height) {
            // Content height for the full side-by-side area at this width. For example, width 1080
            // at 1:1 needs 1080 px, which fits in 1500, so each half is 540 wide starting at x 0
            // with top 210. At 1:2 it would need 2160 px, so each half shrinks to 375 wide from
            // left 165, filling the height with top 0.
            float viewW = width;
            float contentHeight = aspectHeight / aspectWidth * viewW;
            float halfWidth = viewW / 2.0f;
            float availableHeight = height;
            float srcTop = 0.0f;
            float partWidth;
            float left;
            if (contentHeight > availableHeight) {
                partWidth = aspectWidth / aspectHeight * availableHeight / 2.0f;
                left = halfWidth - partWidth;
                contentHeight = availableHeight;
            } else {
                partWidth = halfWidth;
                left = 0.0f;
            }
            float top = yOffset + (availableHeight - contentHeight) / 2.0f;
            float srcRight = bitmapWidth;
            float srcBottom = bitmapHeight;
            float middle = partWidth + left;
            float bottom = contentHeight + top;
            rectLeftHalf = new RectF(left, top, middle, bottom);
            float right = partWidth + middle;
            rectRightHalf = new RectF(middle, top, right, bottom);
            rectFullA = new RectF(left, top, right, bottom);
            orientationA = MODE_ONE;
            float srcLeft;
            // Each half shows a crop of ratio aspectWidth / (2 * aspectHeight). The test asks
            // whether the photo is at least that wide. A 1000x2000 photo at 1:1 passes exactly, so
            // the crop spans the full width. A 500x2000 photo at 2:1 fails, so the crop becomes
            // the 500x500 band from y 750 to 1250.
            if (bitmapHeight * aspectWidth <= aspectHeight * 2.0f * bitmapWidth) {
                srcLeft = (bitmapWidth - aspectWidth / aspectHeight * bitmapHeight / 2.0f) / 2.0f;
                srcRight = srcLeft + aspectWidth / aspectHeight * bitmapHeight / 2.0f;
            } else {
                srcTop = (bitmapHeight - bitmapWidth * 2 * (aspectHeight / aspectWidth)) / 2.0f;
                orientationA = MODE_FIVE;
                srcBottom = srcTop + bitmapWidth * 2 * (aspectHeight / aspectWidth);
                srcLeft = 0.0f;
            }
            fitRectA = new RectF(srcLeft, srcTop, srcRight, srcBottom);
            // The left half of the crop, from which all four strip panels draw.
            fitRectB = new RectF(srcLeft, srcTop, (srcRight - srcLeft) / 2.0f + srcLeft, srcBottom);
            // Splits the side-by-side area into four strips of a quarter of its width each. For
            // example, 1080 px gives 270 px strips at x 0, 270, 540 and 810.
            float quarterWidth = partWidth / 2.0f;
            float firstEdge = quarterWidth + left;
            rectQuarter1 = new RectF(left, top, firstEdge, bottom);
            float secondEdge = quarterWidth + firstEdge;
            rectQuarter2 = new RectF(firstEdge, top, secondEdge, bottom);
            float thirdEdge = quarterWidth + secondEdge;
            rectQuarter3 = new RectF(secondEdge, top, thirdEdge, bottom);
            rectTileD = new RectF(thirdEdge, top, quarterWidth + thirdEdge, bottom);
        }

        // Top and bottom halves and their source area
        private void computeFitRects(int width, int height) {
            // Half height of the stacked arrangement. For example, width 1080 at 16:9 gives 303.75
            // per half. The 607.5 px total fits in 1500, so both halves span the full width and
            // start at top 446.25, meeting at y 750.
            float viewW = width;
            float partHeight = aspectHeight / aspectWidth * viewW / 2.0f;
            float availableHeight = height;
            float srcTop = 0.0f;
            float partWidth;
            float left;
            if (partHeight * 2.0f > availableHeight) {
                partWidth = aspectWidth / aspectHeight * availableHeight;
                left = viewW / 2.0f - partWidth / 2.0f;
                partHeight = availableHeight / 2.0f;
            } else {
                partWidth = viewW;
                left = 0.0f;
            }
            float top = yOffset + (availableHeight - partHeight * 2.0f) / 2.0f;
            float right = partWidth + left;
            float middle = partHeight + top;
            rectTopHalf = new RectF(left, top, right, middle);
            float bottom = partHeight + middle;
            rectBottomHalf = new RectF(left, middle, right, bottom);
            rectFullB = new RectF(left, top, right, bottom);
            float srcRight = bitmapWidth;
            float srcBottom = bitmapHeight;
            orientationB = MODE_ZERO;
            float srcLeft;
            // Each stacked half has a crop of ratio 2 * aspectWidth / aspectHeight. When that is
            // wider than the photo, the crop keeps the full width and centres vertically. A
            // 1000x2000 photo at 1:1 gives the band from y 750 to 1250. Otherwise the crop keeps
            // the full height and centres horizontally.
            if (aspectWidth * 2.0f * bitmapHeight > bitmapWidth * aspectHeight) {
                srcTop = (bitmapHeight - aspectHeight / aspectWidth * bitmapWidth / 2.0f) / 2.0f;
                srcBottom = srcTop + aspectHeight / aspectWidth * bitmapWidth / 2.0f;
                srcLeft = 0.0f;
            } else {
                srcLeft = (bitmapWidth - bitmapHeight * 2 * (aspectWidth / aspectHeight)) / 2.0f;
                srcRight = bitmapHeight * 2 * (aspectWidth / aspectHeight) + srcLeft;
                orientationB = MODE_SIX;
            }
            fitRectC = new RectF(srcLeft, srcTop, srcRight, srcBottom);
        }

        // The four quadrants and their source area
        private void computeFlipRects(int width, int height) {
            // Each quadrant has the aspect of the whole arrangement. For example, width 1080 at
            // 1:1 gives 540x540 quadrants with top 210 in a 1500 px height. Content taller than
            // the height is shrunk and centred horizontally.
            float viewW = width;
            float partHeight = aspectHeight / aspectWidth * viewW / 2.0f;
            float halfWidth = viewW / 2.0f;
            float availableHeight = height;
            float srcTop = 0.0f;
            float partWidth;
            float left;
            if (partHeight * 2.0f > availableHeight) {
                partWidth = aspectWidth / aspectHeight * availableHeight / 2.0f;
                left = halfWidth - partWidth;
                partHeight = availableHeight / 2.0f;
            } else {
                partWidth = halfWidth;
                left = 0.0f;
            }
            float top = yOffset + (availableHeight - partHeight * 2.0f) / 2.0f;
            float srcRight = bitmapWidth;
            float srcBottom = bitmapHeight;
            float middleX = partWidth + left;
            float middleY = partHeight + top;
            rectTopLeft = new RectF(left, top, middleX, middleY);
            float right = partWidth + middleX;
            rectTopRight = new RectF(middleX, top, right, middleY);
            float bottom = partHeight + middleY;
            rectBottomLeft = new RectF(left, middleY, middleX, bottom);
            rectBottomRight = new RectF(middleX, middleY, right, bottom);
            rectFullC = new RectF(left, top, right, bottom);
            float srcLeft;
            // Crops the photo to the arrangement's aspect. A 2000x1000 photo at 1:1 is wider than
            // needed, so the crop is the centred square from x 500 to 1500.
            if (bitmapHeight * aspectWidth <= bitmapWidth * aspectHeight) {
                srcLeft = (bitmapWidth - aspectWidth / aspectHeight * bitmapHeight) / 2.0f;
                srcRight = srcLeft + aspectWidth / aspectHeight * bitmapHeight;
                orientationC = MODE_ONE;
            } else {
                srcTop = (bitmapHeight - bitmapWidth * (aspectHeight / aspectWidth)) / 2.0f;
                srcBottom = srcTop + bitmapWidth * (aspectHeight / aspectWidth);
                orientationC = MODE_ZERO;
                srcLeft = 0.0f;
            }
            fitRectD = new RectF(srcLeft, srcTop, srcRight, srcBottom);
        }

        /**
         * Draws in three layers: the mirrored photo, preferring editedBitmap when set, then the 3D
         * frame, then the top overlay. setMatrix replaces the canvas matrix, so each layer resets
         * it to the identity shapeMatrix.
         */
        @Override
        public void onDraw(Canvas canvas) {
            if (editedBitmap == null) {
                drawShape(canvas, sourceBitmap, shapes[modeIndex], shapeMatrix);
            } else {
                drawShape(canvas, editedBitmap, shapes[modeIndex], shapeMatrix);
            }
            if (hasOverlay) {
                if (secondaryBitmap != null && !secondaryBitmap.isRecycled()) {
                    canvas.setMatrix(shapeMatrix);
                    canvas.drawBitmap(secondaryBitmap, null, shapes[modeIndex].padding, paint);
                }
            }
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                // In layout 0 the top overlay covers the fitted photo rectangle, found by mapping
                // the bitmap bounds through fitMatrix. Other layouts stretch it over the current
                // layer's padding rect.
                if (modeIndex == 0) {
                    destRect.set(0.0f, 0.0f, bitmapWidth, bitmapHeight);
                    fitMatrix.mapRect(destRect);
                    canvas.setMatrix(shapeMatrix);
                    canvas.drawBitmap(overlayBitmap, null, destRect, paint);
                } else {
                    canvas.setMatrix(shapeMatrix);
                    canvas.drawBitmap(overlayBitmap, null, shapes[modeIndex].padding, paint);
                }
            }
            super.onDraw(canvas);
        }

        /**
         * Copies the drawing cache into a new bitmap before the cache is disabled and released.
         */
        public Bitmap captureBitmap() {
            setDrawingCacheEnabled(true);
            buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
            setDrawingCacheEnabled(false);
            return bitmap;
        }

        /**
         * Recycles and drops the top overlay. Both branches request a redraw, whatever type is.
         */
        public void clearOverlay(int type) {
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                overlayBitmap.recycle();
                overlayBitmap = null;
            }
            if (type == 0) {
                postInvalidate();
                return;
            }
            postInvalidate();
        }

        /**
         * onDraw and onTouchEvent index shapes with the value directly, so it must lie within
         * 0-20.
         */
        private void setModeIndex(int newModeIndex) {
            modeIndex = newModeIndex;
        }

        /**
         * Builds a new set of layers from the rects and matrices current at the time of the call,
         * so it must run after resetMatrices and the three rect passes, as updateLayout and the
         * constructor order them.
         */
        private void initShapes() {
            layerFullA = new LayerGeometry(MODE_FOUR, fitRectD, rectTopLeft,
                    rectTopLeft, rectBottomLeft, rectBottomLeft,
                    flipXMatrix, shapeMatrix, flipXMatrix, orientationC, rectFullC);
            layerFullB = new LayerGeometry(MODE_FOUR, fitRectD, rectTopLeft,
                    rectBottomRight, rectTopLeft, rectBottomRight,
                    flipXMatrix, flipXMatrix, shapeMatrix, orientationC, rectFullC);
            layerFullC = new LayerGeometry(MODE_FOUR, fitRectD, rectBottomLeft,
                    rectTopRight, rectBottomLeft, rectTopRight,
                    flipXMatrix, flipXMatrix, shapeMatrix, orientationC, rectFullC);

            layerFullD = new LayerGeometry(MODE_FOUR, fitRectD, rectTopLeft,
                    rectTopLeft, rectTopLeft, rectTopLeft,
                    flipXMatrix, flipYMatrix, flipXYMatrix, orientationC, rectFullC);
            layerFullE = new LayerGeometry(MODE_FOUR, fitRectD, rectTopRight,
                    rectTopRight, rectTopRight, rectTopRight,
                    flipXMatrix, flipYMatrix, flipXYMatrix, orientationC == MODE_ZERO ? MODE_ZERO : MODE_FOUR, rectFullC);
            layerFullF = new LayerGeometry(MODE_FOUR, fitRectD, rectBottomLeft,
                    rectBottomLeft, rectBottomLeft, rectBottomLeft,
                    flipXMatrix, flipYMatrix, flipXYMatrix, orientationC == MODE_ONE ? MODE_ONE : MODE_THREE, rectFullC);
            layerFullG = new LayerGeometry(MODE_FOUR, fitRectD, rectBottomRight,
                    rectBottomRight, rectBottomRight, rectBottomRight,
                    flipXMatrix, flipYMatrix, flipXYMatrix, orientationC == MODE_ZERO ? MODE_THREE : MODE_FOUR, rectFullC);

            layerHalfA = new LayerGeometry(MODE_TWO, fitRectA, rectLeftHalf,
                    rectLeftHalf, flipXMatrix,
                    orientationA, rectFullA);
            layerHalfB = new LayerGeometry(MODE_TWO, fitRectA, rectRightHalf,
                    rectRightHalf, flipXMatrix,
                    orientationA == MODE_ZERO ? MODE_ZERO : orientationA == MODE_FIVE ? MODE_FIVE : MODE_FOUR, rectFullA);
            layerHalfC = new LayerGeometry(MODE_TWO, fitRectC, rectTopHalf,
                    rectTopHalf, flipYMatrix,
                    orientationB, rectFullB);
            layerHalfD = new LayerGeometry(MODE_TWO, fitRectC, rectBottomHalf,
                    rectBottomHalf, flipYMatrix,
                    orientationB == MODE_ONE ? MODE_ONE : orientationB == MODE_SIX ? MODE_SIX : MODE_THREE, rectFullB);

            layerHalfE = new LayerGeometry(MODE_TWO, fitRectA, rectLeftHalf, rectRightHalf, mirrorMatrix,
                    orientationA, rectFullA);
            layerHalfF = new LayerGeometry(MODE_TWO, fitRectC, rectTopHalf, rectBottomHalf, mirrorMatrix,
                    orientationB, rectFullB);
            layerHalfG = new LayerGeometry(MODE_TWO, fitRectA, rectLeftHalf,
                    rectLeftHalf, flipXYMatrix,
                    orientationA, rectFullA);
            layerHalfH = new LayerGeometry(MODE_TWO, fitRectC, rectTopHalf,
                    rectTopHalf, flipXYMatrix,
                    orientationB, rectFullB);

            layerQuarterA = new LayerGeometry(MODE_FOUR, fitRectB, rectQuarter1, rectQuarter2, rectQuarter3, rectTileD,
                    flipXMatrix, flipXMatrix, shapeMatrix, orientationA, rectFullA);
            layerQuarterB = new LayerGeometry(MODE_FOUR, fitRectB, rectQuarter1,
                    rectQuarter3, rectQuarter3, rectQuarter1,
                    shapeMatrix, flipXMatrix, flipXMatrix, orientationA, rectFullA);
            layerQuarterC = new LayerGeometry(MODE_FOUR, fitRectB, rectQuarter2,
                    rectTileD, rectQuarter2, rectTileD,
                    shapeMatrix, flipXMatrix, flipXMatrix, orientationA, rectFullA);
            layerQuarterD = new LayerGeometry(MODE_FOUR, fitRectB, rectQuarter1,
                    rectQuarter2, rectQuarter2, rectQuarter1,
                    shapeMatrix, flipXMatrix, flipXMatrix, orientationA, rectFullA);
            layerQuarterE = new LayerGeometry(MODE_FOUR, fitRectB, rectTileD,
                    rectQuarter3, rectQuarter3, rectTileD,
                    shapeMatrix, flipXMatrix, flipXMatrix, orientationA, rectFullA);

            // Entries 0 and 1 share layerHalfA; in layout 0 drawShape ignores the layer and draws
            // through fitMatrix. Entries 4 and 16 share layerHalfD. 3D menu positions 16-23 map
            // onto entries 16-19.
            shapes[MODE_ZERO] = layerHalfA;
            shapes[MODE_ONE] = layerHalfA;
            shapes[MODE_TWO] = layerHalfB;
            shapes[MODE_THREE] = layerHalfC;
            shapes[MODE_FOUR] = layerHalfD;
            shapes[MODE_FIVE] = layerFullD;
            shapes[MODE_SIX] = layerFullE;
            shapes[MODE_SEVEN] = layerFullF;
            shapes[8] = layerFullG;
            shapes[9] = layerHalfE;
            shapes[10] = layerHalfF;
            shapes[11] = layerHalfG;
            shapes[12] = layerHalfH;
            shapes[13] = layerFullA;
            shapes[14] = layerFullB;
            shapes[15] = layerFullC;
            shapes[16] = layerHalfD;
            shapes[17] = layerQuarterB;
            shapes[18] = layerQuarterC;
            shapes[19] = layerQuarterD;
            shapes[20] = layerQuarterE;
        }

        /**
         * Each flip mirrors about the view centre. flipXMatrix sends x to width - x, so with width
         * 1080 a point at 200 lands at 880. Because every arrangement is centred horizontally, a
         * left-half rect from 165 to 540 flips exactly onto 540 to 915. mirrorMatrix is not
         * changed here, and a new Matrix is the identity.
         */
        private void resetMatrices(int width, int height) {
            shapeMatrix.reset();
            flipXMatrix.reset();
            flipXMatrix.postScale(-1.0f, 1.0f);
            flipXMatrix.postTranslate((float) width, 0.0f);
            flipYMatrix.reset();
            flipYMatrix.postScale(1.0f, -1.0f);
            flipYMatrix.postTranslate(0.0f, (float) height);
            flipXYMatrix.reset();
            flipXYMatrix.postScale(-1.0f, -1.0f);
            flipXYMatrix.postTranslate((float) width, (float) height);
        }

        /**
         * Every panel draws the same source crop, getRoundedBounds(). Only the destination rect
         * and matrix differ. Each panel matrix is the layer matrix followed by the caller's
         * matrix, so the flip happens in view space before any output scaling. Layers with index 4
         * add two more panels through startMatrix and endMatrix.
         */
        private void drawShape(Canvas canvas, Bitmap bitmap, LayerGeometry layerGeometry, Matrix matrix) {
            Log.d("canvass ", " " + canvas + "__" + bitmap + "__" + layerGeometry + "__" + matrix);
            canvas.setMatrix(matrix);
            if (modeIndex != 0) {
                Log.d("currentModeIndex ", "1");
                if (bitmap != null && !bitmap.isRecycled()) {
                    Log.d("currentModeIndex ", "xxxxxxxxxxxxxxx" + layerGeometry.getRoundedBounds());
                    canvas.drawBitmap(bitmap, layerGeometry.getRoundedBounds(), layerGeometry.sourceRect, paint);
                }

                shapeMatrixK.set(layerGeometry.matrix);
                shapeMatrixK.postConcat(matrix);
                canvas.setMatrix(shapeMatrixK);
                if ((bitmap != null) && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, layerGeometry.getRoundedBounds(), layerGeometry.targetRect, paint);
                }
                if (layerGeometry.index == 4) {
                    Log.d("currentModeIndex ", "4");
                    shapeMatrixL.set(layerGeometry.startMatrix);
                    shapeMatrixL.postConcat(matrix);
                    canvas.setMatrix(shapeMatrixL);
                    if ((bitmap != null) && !bitmap.isRecycled()) {
                        canvas.drawBitmap(bitmap, layerGeometry.getRoundedBounds(), layerGeometry.startRect, paint);
                    }
                    shapeMatrixM.set(layerGeometry.endMatrix);
                    shapeMatrixM.postConcat(matrix);
                    canvas.setMatrix(shapeMatrixM);
                    if ((bitmap != null) && !bitmap.isRecycled()) {
                        canvas.drawBitmap(bitmap, layerGeometry.getRoundedBounds(), layerGeometry.endRect, paint);
                    }
                }
            } else {
                if ((bitmap != null) && !bitmap.isRecycled()) {
                    Log.d("currentModeIndex ", "5");
                    // drawBitmap with a matrix applies fitMatrix after the canvas matrix set
                    // above, so in renderMirror the output transform still applies.
                    canvas.drawBitmap(bitmap, fitMatrix, paint);
                }
            }
        }

        // Moves the source rect along the shape's mirror axis, clamped to the bitmap
        void nudgeRect(RectF rect, float x, float y) {
            // Flags 1, 4 and 6 shift the crop horizontally; flags 0, 3 and 5 shift it vertically;
            // any other flag ignores the drag. Flags 4 and 3 reverse the drag, and a touch begun
            // in the left or top half reverses it again except for flags 6 and 5.
            if (shapes[modeIndex].flags == 1 || shapes[modeIndex].flags == 4 || shapes[modeIndex].flags == 6) {
                if (shapes[modeIndex].flags == 4) {
                    x *= -1.0f;
                }
                if ((flipHorizontal) && (shapes[modeIndex].flags != 6)) {
                    x *= -1.0f;
                }
                // Clamps so the crop stays inside the bitmap while keeping its size. With width
                // 1000 and a crop from 50 to 550, a drag of -80 becomes -50 and gives 0 to 500. A
                // crop from 400 to 900 dragged by 150 becomes 100 and gives 500 to 1000.
                if (rect.left + x < 0.0f) {
                    x = -rect.left;
                }
                if (rect.right + x >= (float) bitmapWidth) {
                    x = bitmapWidth - rect.right;
                }
                rect.left += x;
                rect.right += x;
            } else if ((shapes[modeIndex].flags == 0) || (shapes[modeIndex].flags == 3) || (shapes[modeIndex].flags == 5)) {
                if (shapes[modeIndex].flags == 3) {
                    y *= -1.0f;
                }
                if ((flipVertical) && (shapes[modeIndex].flags != 5)) {
                    y *= -1.0f;
                }
                // The vertical clamp works the same way against bitmapHeight.
                if (rect.top + y < 0.0f) {
                    y = -rect.top;
                }
                if (rect.bottom + y >= bitmapHeight) {
                    y = bitmapHeight - rect.bottom;
                }
                rect.top += y;
                rect.bottom += y;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float mirrorX = event.getX();
            float mirrorY = event.getY();

            // getAction includes pointer-index bits, so secondary-pointer events match neither
            // case and only trigger a redraw.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Compares against half the screen size in integer division, so 1080 gives
                    // 540.
                    if (mirrorX < screenWidth / 2) {
                        flipHorizontal = true;
                    } else {
                        flipHorizontal = false;
                    }
                    if (mirrorY < screenHeight / 2) {
                        flipVertical = true;
                    } else {
                        flipVertical = false;
                    }
                    touchStartX = mirrorX;
                    touchStartY = mirrorY;

                    break;
                case MotionEvent.ACTION_MOVE:
                    // After moving the bounds, roundBounds refreshes the rounded crop that
                    // drawShape reads through getRoundedBounds.
                    nudgeRect(shapes[modeIndex].getBounds(), (mirrorX - touchStartX), (mirrorY - touchStartY));
                    shapes[modeIndex].roundBounds();
                    touchStartX = mirrorX;
                    touchStartY = mirrorY;
                    break;
            }

            postInvalidate();
            // Returning true keeps the gesture's later move events coming to this view.
            return true;
        }

        /**
         * Repeats the constructor's geometry steps for a new size. viewWidth, viewHeight and
         * fitMatrix keep their constructor values. Pass changed as false when the caller redraws
         * itself or is rendering off-screen.
         */
        private void updateLayout(int width, int height, boolean changed) {
            resetMatrices(width, height);
            computeSplitRects(width, height);
            computeFitRects(width, height);
            computeFlipRects(width, height);
            initShapes();
            if (changed) {
                postInvalidate();
            }
        }

        public LayerGeometry getCurrentShape() {
            return shapes[modeIndex];
        }

        // Renders the current mirror at output size and optionally writes it to the cache dir
        private void renderMirror(boolean save, int width, int height) {
            Matrix matrix = new Matrix();

            Canvas canvas;
            Bitmap bitmap;
            // Layout 0 crops the output to the fitted photo and scales it so its longer side
            // equals DisplayUtils.getMaxSize(). With a fitted 750x1500 area and a max size of
            // 3000, outputScale is 2 and the output is 1500x3000. The matrix first shifts the
            // fitted area to the origin, then scales it.
            if (modeIndex == MODE_ZERO) {
                float srcWidth = (float) bitmapWidth;
                float srcHeight = (float) bitmapHeight;
                int availableWidth = viewWidth;
                int availableHeight = (int) ((float) viewHeight - bottomMargin);
                float availWidth = (float) availableWidth;
                float availHeight = (float) availableHeight;
                float scale = Math.min(availWidth / srcWidth, availHeight / srcHeight);
                float scaledWidth = srcWidth * scale;
                float offsetX = (availWidth - scaledWidth) / 2.0f;
                float scaledHeight = srcHeight * scale;
                float offsetY = topMargin + (availHeight - scaledHeight) / 2.0f;
                int fittedWidth = (int) scaledWidth;
                int fittedHeight = (int) scaledHeight;
                float largestSide = Math.max((float) fittedHeight, (float) fittedWidth);
                float outputScale = DisplayUtils.getMaxSize() / largestSide;
                int outputWidth = (int) ((float) fittedWidth * outputScale);
                int outputHeight = (int) ((float) fittedHeight * outputScale);
                // A non-positive scaled size falls back to the fitted size, so createBitmap always
                // receives positive dimensions.
                bitmap = Bitmap.createBitmap(outputWidth > 0 ? outputWidth : fittedWidth,
                        outputHeight > 0 ? outputHeight : fittedHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                matrix.reset();
                matrix.postTranslate(-offsetX, -offsetY);
                matrix.postScale(outputScale, outputScale);
                canvas.setMatrix(matrix);
                LayerGeometry shape = shapes[modeIndex];
                if (editedBitmap != null && !editedBitmap.isRecycled()) {
                    drawShape(canvas, editedBitmap, shape, matrix);
                }
                drawShape(canvas, sourceBitmap, shape, matrix);
            } else {
                // Scales the layout so its shorter side reaches the max size. Taller ratios divide
                // further by aspectHeight, and the scale never goes below 1. With 1080x1920 and a
                // max size of 2160, a 1:1 ratio gives 2.0 and a 2160x3840 layout, while 1:2 gives
                // 1.0.
                float shortSide = Math.min((float) width, (float) height);
                float outputScale = DisplayUtils.getMaxSize() / shortSide;
                if (aspectHeight > aspectWidth) {
                    outputScale = outputScale * 1.0f / aspectHeight;
                }

                if (outputScale <= 1.0f) {
                    outputScale = 1.0f;
                }

                int scaledWidth = Math.round((float) width * outputScale);
                int scaledHeight = Math.round((float) height * outputScale);
                // The bounds are in bitmap pixels, so they stay valid at the new layout size. They
                // are saved before updateLayout builds new layers and put back with setBounds so a
                // drag survives into the output.
                RectF bounds = shapes[modeIndex].getBounds();
                updateLayout(scaledWidth, scaledHeight, false);
                // The output size is the current layer's padding rect at the scaled layout,
                // rounded down to even numbers: 1083 becomes 1082.
                int outputWidth = Math.round(mirrorView.getCurrentShape().padding.width());
                int outputHeight = Math.round(mirrorView.getCurrentShape().padding.height());
                if (outputWidth % 2 == 1) {
                    outputWidth--;
                }

                if (outputHeight % 2 == 1) {
                    outputHeight--;
                }

                bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                matrix.reset();
                // Moves the centred content area to the bitmap origin. For example, a 2160x3840
                // layout with a 2160x2160 output shifts by 0 horizontally and -840 vertically.
                matrix.postTranslate(-(scaledWidth - outputWidth) / 2.0f, -(scaledHeight - outputHeight) / 2.0f);
                LayerGeometry shape = shapes[modeIndex];
                shape.setBounds(bounds);
                if (editedBitmap == null) {
                    drawShape(canvas, sourceBitmap, shape, matrix);
                } else {
                    drawShape(canvas, editedBitmap, shape, matrix);
                }

                if (hasOverlay) {
                    if (secondaryBitmap != null && !secondaryBitmap.isRecycled()) {
                        canvas.setMatrix(matrix);
                        canvas.drawBitmap(secondaryBitmap, null, shapes[modeIndex].padding, paint);
                    }
                }
            }

            // The top overlay is placed as in onDraw, but under the output matrix.
            RectF overlayRect;
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                if (modeIndex == 0) {
                    overlayRect = new RectF();
                    overlayRect.set(0.0f, 0.0f, (float) bitmapWidth, (float) bitmapHeight);
                    fitMatrix.mapRect(overlayRect);
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(overlayBitmap, null, overlayRect, paint);
                } else {
                    overlayRect = new RectF();
                    overlayRect.set(shapes[modeIndex].padding);
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(overlayBitmap, null, overlayRect, paint);
                }
            }

            // Writes a PNG named img_mirror into the cache directory, replacing any earlier one;
            // PNG ignores the quality value. I/O errors are only printed, so onPostExecute still
            // reports the result.
            if (save) {
                // The cache folder is reached through the view's own context.
                File cacheDir = getContext().getCacheDir();
                FileOutputStream stream = null;
                File file = new File(cacheDir, "img_mirror");

                try {
                    try {
                        stream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.isRecycled();
            }

            // Rebuilds the layers at the size passed in so the on-screen view no longer uses the
            // enlarged geometry.
            updateLayout(width, height, false);
            RectF currentBounds = shapes[modeIndex].getBounds();
            shapes[modeIndex].setBounds(currentBounds);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it; the fragment manager adds it to the container.
        return inflater.inflate(R.layout.fragment_mirror, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The steps are ordered because MirrorView's constructor reads sourceBitmap, the margins
        // and the screen size, so all of these are set before the view is created at the end.
        super.onViewCreated(view, savedInstanceState);
        AppState.resetMirror1();
        AppState.resetMirror3d();
        AppState.resetRatio();
        AppState.resetState();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        bindViews(view);
        loadBannerAd();
        setupPhotoList(AppState.mirror1Paths, mode1Index);

        sourceBitmap = loadSourceBitmap();
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth1;
        int screenHeight1;
        // Display.getSize needs API 13 or later; older devices fall back to getWidth and
        // getHeight. These values replace the metrics only when the metrics report a non-positive
        // size.
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            display.getSize(size);
            screenWidth1 = size.x;
            screenHeight1 = size.y;
        } else {
            screenWidth1 = display.getWidth();
            screenHeight1 = display.getHeight();
        }

        // Example: density 2.75 gives a 253 px top margin and a 385 px bottom margin.
        float density = metrics.density;
        topMargin = density * 92.0f;
        bottomMargin = density * 140.0f;
        if (screenWidth <= 0) {
            screenWidth = screenWidth1;
        }

        if (screenHeight <= 0) {
            screenHeight = screenHeight1;
        }

        // Created at full screen size. The bottom bar's layout listener then recomputes the
        // geometry at the height left below the bars.
        this.mirrorView = new MirrorView(getActivity(), screenWidth, screenHeight);
        this.photoLayout.addView(this.mirrorView);

    }

    @Override
    public void onMirrorSelected(int previousPosition, int position) {
        // Branches on the open menu. The mirror menu lays out at the available height without a
        // redraw, and applyMirror1 lays out again and redraws. The chosen position is saved per
        // menu so reopening the menu highlights it.
        int mode = currentMode;
        if (mode == 1) {
            int availableHeight = screenHeight - topBar.getHeight() - adContainer.getHeight() - bottomBar.getHeight();
            mirrorView.updateLayout(screenWidth, availableHeight, false);
            applyMirror1(position);
            mode1Index = position;
        } else if (mode == 2) {
            applyMirror3d(position);
            mode3dIndex = position;
        } else if (mode == 3) {
            applyRatio(position);
            ratioIndex = position;
        }
        // Rebinds the old and the new item so the adapter can move its highlight.
        this.adapter.notifyItemChanged(previousPosition);
        this.adapter.notifyItemChanged(position);
    }

    private RelativeLayout photoLayout;
    private RecyclerView recyclerView;
    private MirrorView mirrorView;
    private Bitmap sourceBitmap;
    /**
     * When non-null, drawn in place of sourceBitmap in onDraw and in the non-zero layouts of
     * renderMirror.
     */
    Bitmap editedBitmap;
    /**
     * Reset by resetMatrices on every layout pass and shared by reference with the layers, so the
     * layers always see the current flips.
     */
    Matrix flipXMatrix = new Matrix();
    Matrix flipYMatrix = new Matrix();
    Matrix flipXYMatrix = new Matrix();
    Matrix mirrorMatrix = new Matrix();
    /**
     * Added to the top of every arrangement. At 0 the content is centred vertically in the given
     * height.
     */
    int yOffset = 0;
    /**
     * mirror3dCount matches the 24 entries of mirror3dDrawables.
     */
    int mirror3dCount = 24;
    int mirrorCount = 16;
    int ratioCount = 11;
    int selectedPosition = -1;
    /**
     * Read by all three rect passes as a width:height ratio. The initial 16:16 behaves like 1:1
     * until applyRatio sets a menu value.
     */
    float aspectWidth = 16.0f;
    float aspectHeight = 16.0f;
}
