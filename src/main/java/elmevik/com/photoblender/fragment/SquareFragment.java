/*
 * Runs the square editor: it loads a photo off the main thread, then shows it in the inner
 * SquareView, which draws a background (a color, a tiled texture or a BlurHelper overlay,
 * optionally repeated as a cascade of shrinking rects), the photo under a matrix the user drags,
 * pinches and rotates, an optional frame, and a white mask around the square. Tool buttons open
 * panels in the bottom bar or content areas, passing this fragment as their listener, and the
 * panel callbacks change the view or the collage's sticker and text layers; showTopBar closes a
 * panel by popping the back stack. Photo effects share state through fragment fields: filterBitmap
 * is the base, currentBitmap the drawn result, and the hasShadow, hasBorder and hasBlur flags
 * decide which effects are rebuilt when the base changes. Save renders the square and the collage
 * layers into one bitmap and hands it to SaveImageTask. squareView exists only after the load task
 * finishes, so callbacks that touch it depend on that order.
 */
package elmevik.com.photoblender.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.lib_gallery.model.PhotoModel;
import elmevik.com.lib_filter.filter.FilterFragment;
import elmevik.com.photoblender.background.BgAdapter;
import elmevik.com.photoblender.background.PopularAdapter;
import elmevik.com.photoblender.background.SframeAdapter;
import elmevik.com.photoblender.background.SquareAdapter;
import elmevik.com.photoblender.panel.FontAdapter;
import elmevik.com.photoblender.sticker.StickerAdapter;
import elmevik.com.photoblender.sticker.StickerIconAdapter;
import elmevik.com.photoblender.custom.square.BlurHelper;
import elmevik.com.photoblender.custom.square.GestureHelper;
import elmevik.com.photoblender.custom.square.SquareUtils;
import elmevik.com.photoblender.custom.text.BaseLayerView;
import elmevik.com.photoblender.custom.text.CollageView;
import elmevik.com.photoblender.custom.text.StickerLayer;
import elmevik.com.photoblender.custom.text.TextItem;
import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.editor.fragments.CropFragment;
import elmevik.com.photoblender.editor.fragments.TextEditFragment;
import elmevik.com.photoblender.editor.fragments.TextSettingFragment;
import elmevik.com.photoblender.square.CascadeFragment;
import elmevik.com.photoblender.square.PopularFragment;
import elmevik.com.photoblender.square.SquareBackgroundFragment;
import elmevik.com.photoblender.square.SquareBlurFragment;
import elmevik.com.photoblender.square.SquareFrameFragment;
import elmevik.com.photoblender.square.SquareToolsFragment;
import elmevik.com.photoblender.sticker2.EditorFragment;
import elmevik.com.photoblender.sticker2.OpacityFragment;
import elmevik.com.photoblender.sticker2.StickerIconFragment;
import elmevik.com.photoblender.model.StickerRenderItem;
import elmevik.com.photoblender.model.TextRenderItem;
import elmevik.com.photoblender.ui.dialog.LoadingDialog;
import elmevik.com.photoblender.helper.dialog.ProgressDialogHelper;
import elmevik.com.photoblender.util.AppLog;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.BitmapUtils;
import elmevik.com.photoblender.util.DisplayUtils;
import elmevik.com.photoblender.util.IntentKeys;
import elmevik.com.photoblender.util.SaveImageTask;
import elmevik.com.photoblender.util.ScaleUtils;
import elmevik.com.photoblender.util.SharedPrefs;
import app.decor.ItemCatalog;
import app.decor.effect.FastBlur;
import app.util.BitmapLoader;
import app.decor.common.util.FilePathHelper;

import com.elmevik.core.AdManager;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces of the panels it opens and passes itself to each panel's
 * newInstance, so panel events arrive here as plain method calls on the main thread.
 */
public class SquareFragment extends DialogBaseFragment implements View.OnClickListener, PopularAdapter.OnPopularClickListener, SquareBlurFragment.SquareBlurListener, BgAdapter.OnBgSelectedListener, SframeAdapter.OnSframeSelectedListener, PopularFragment.PopularListener, CascadeFragment.CascadeListener, SquareBackgroundFragment.SquareBackgroundListener, SquareFrameFragment.SquareFrameListener, SquareToolsFragment.SquareToolsListener, FlaresFragment.FlaresCallback, AdjustFragment.AdjustListener, OverlayFragment.OnOverlaySavedListener, StickerIconAdapter.IconSelectListener, BaseLayerView.LayerListener, StickerAdapter.StickerActionListener, OpacityFragment.OpacityListener, FontAdapter.FontSelectListener, TextSettingFragment.TextSettingListener, LoadingDialog.LoadingListener, SquareAdapter.SquareSource, FilterFragment.OnFilterSaveListener, CropFragment.OnCropListener {
    public static final int DEFAULT_MAX_SIZE = 200;
    public static final int DEFAULT_STEP = 5;
    public static final int MODE_ORIGINAL = 1;
    public static final int MODE_SHADOW_LIMIT = 6;
    public static final int MODE_MOVE = 3;
    public static final int MODE_ROTATE = 4;
    private static final float TEXT_DENSITY = 30.0f;
    /**
     * Static, so the value is shared by all instances and survives fragment recreation. It is the
     * count handed to BlurHelper.blur, starts at 15 and is overwritten by both blur sliders, where
     * a slider value of 0 becomes 1.
     */
    public static int cascadeCount = 15;
    /**
     * Request code for the gallery screen started by openGallery; onActivityResult answers it by
     * cropping the first changed photo.
     */
    public static final int REQUEST_PHOTO_EDIT = 1879;
    /**
     * Photo chosen through openImagePicker; once loaded it replaces sourceBitmap, and
     * prepareBlurSource prefers it after its first call.
     */
    private Bitmap pickedBitmap;
    private float leftOffset;
    private float rightOffset;
    private int bitmapSize;
    private float topOffset;
    private float bottomOffset;
    private ScaleGestureDetector scaleDetector;
    /**
     * Result of the last shadow effect; applyFilterFrame reuses the previous value when
     * currentBitmap is missing or recycled.
     */
    private Bitmap blurredBitmap;
    private SquareView squareView;
    private String imagePath;
    /**
     * Frame image redrawn at currentBitmap's size and drawn with imageMatrix, so it follows the
     * photo when the photo is moved.
     */
    private Bitmap borderBitmap;
    private RelativeLayout topBar;
    private CollageView collageView;
    /**
     * Height of the bottom scroll strip, measured after layout and saved to preferences when the
     * text tool opens; it stays 0 until the posted measurement runs.
     */
    private int textHeight;
    private HorizontalScrollView scrollView;
    private StickerLayer renderSticker;
    private ImageView originalImage;
    private TextView originalLabel;
    /**
     * Base photo after filter, adjust or overlay results; the effect rebuilds in
     * applyCurrentBitmap and onPopularClick start again from it rather than from the effected
     * image.
     */
    private Bitmap filterBitmap;
    private ImageView adsImage;
    private Animation shakeAnimation;
    private RelativeLayout contentLayout;
    private HorizontalScrollView squareScroll;
    private RelativeLayout squareTopBar;
    private ProgressDialog progressDialog;
    /**
     * Free height for the square, compared with squareSize (the screen width in pixels) to pick
     * the container side.
     */
    private int viewSize;
    private int squareSize;
    private FrameLayout frameContainer;
    private DisplayMetrics displayMetrics;
    /**
     * Image that BlurHelper turns into the background overlay: first the loaded photo, later a
     * picked photo, a background asset or a fitted cropped image.
     */
    private Bitmap sourceBitmap;
    /**
     * Bitmap that SquareView draws as the photo; effect methods replace it with derived bitmaps,
     * and restoreOriginal and applyCurrentBitmap point it back at filterBitmap.
     */
    private Bitmap currentBitmap;
    private Bitmap blurSourceBitmap;
    private OnBundleListener optionsListener;
    private ImageView adsButton;
    /**
     * Request code for the system image chooser; a successful result replaces the blur source.
     */
    private final int PICK_IMAGE_REQUEST = 1888;
    private final int REQUEST_SECONDARY = 101;
    private Matrix displayMatrix = new Matrix();
    /**
     * Aspect factors read by computeCropRect; with both at their starting 1.0 the overlay crop is
     * the largest centered square.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    /**
     * True while the photo fills the square (style 1); the original button flips between fill and
     * fit.
     */
    private boolean isOriginal = false;
    // the three effect flags tell whether shadow, border and fade are currently applied
    private boolean hasShadow = false;
    private boolean hasBorder = false;
    private boolean hasBlur = false;
    private boolean hasFrame = false;
    private ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
    /**
     * Set by SquareView.onTouchEvent while a sticker, editor, opacity or text panel is open, so
     * the photo stays still; cleared when the bottom bar is empty or a background panel button is
     * pressed.
     */
    private boolean isTouchBlocked = false;
    private ArrayList<TextItem> textItems = new ArrayList<>();
    /**
     * Snapshots of the collage layers rebuilt by collectLayers on each renderToBitmap call,
     * holding matrices rescaled to the rendered width.
     */
    private ArrayList<TextRenderItem> textLayers = new ArrayList<>();
    private ArrayList<StickerRenderItem> stickerLayers = new ArrayList<>();
    /**
     * Slots sent to the gallery screen; they are filled with nulls only while the list is empty,
     * so the size is fixed by the first openGallery call.
     */
    private ArrayList<PhotoModel> photoModels = new ArrayList<>();
    /**
     * Set by onLayerTouched and consumed by onLayerSelected, where it makes the next selection add
     * its editor panel directly and is then reset.
     */
    private boolean isStickerMode = false;
    private int defaultLevel = 30;
    private Handler handler = new Handler();

    private void addEmptyPhotos(int limit) {
        for (int i = 0; i < limit; i++) {
            photoModels.add(null);
        }
    }

    /**
     * Pops the top back-stack entry, normally the open panel, and slides the top bar back in
     * before making it visible.
     */
    private void showTopBar() {
        AppLog.logWithTag("curFragment ", " 333333");
        requireActivity().getSupportFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Arguments are needed: without them imagePath stays null, doInBackground loads nothing, and
     * the load ends with the error toast and the activity finishing.
     */
    private void initDisplayMetrics() {
        if (getArguments() != null) {
            displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            imagePath = getArguments().getString(IntentKeys.SQUARE_PIC_IMAGE_KEY, null);
        }
    }

    /**
     * The bundle must carry the image path under IntentKeys.SQUARE_PIC_IMAGE_KEY;
     * initDisplayMetrics reads it in onViewCreated.
     */
    public static SquareFragment newInstance(Bundle params) {
        SquareFragment fragment = new SquareFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Compute the sample size according to the maxSize and bounds.
     */
    private int computeSize(int pixelCount, float maxSize) {
        // Truncates maxSize divided by the square root of pixelCount: computeSize(40000, 200)
        // gives 200 / 200 = 1, and any quotient below 1 becomes 0.
        return (int) (maxSize / Math.sqrt(pixelCount));
    }

    /**
     * Decodes an asset in two passes: the first reads only the bounds, then the sample size
     * doubles while half the larger side still exceeds targetSize. A failed second open returns
     * null.
     */
    private Bitmap decodeSampledAsset(Resources res, String assetPath, int targetSize) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        int resizeScale = 1;
        bitmapOptions.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        // The asset is opened twice because the bounds pass consumes the stream;
        // try-with-resources closes each stream.
        try (InputStream in = res.getAssets().open(assetPath)) {
            BitmapFactory.decodeStream(in, null, bitmapOptions);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int origWidth = bitmapOptions.outWidth;
        int origHeight = bitmapOptions.outHeight;

        // For a 4000x3000 asset and target 1000, one halving gives 2000, and 2000 / 2 is not above
        // 1000, so inSampleSize 2 yields about 2000x1500.
        while (Math.max(origWidth, origHeight) / 2 > targetSize) {
            origWidth /= 2;
            origHeight /= 2;
            resizeScale *= 2;
        }

        BitmapFactory.Options bitmapOptions1 = new BitmapFactory.Options();
        bitmapOptions1.inSampleSize = resizeScale;
        Log.d("decodeFile ", " " + resizeScale);

        try (InputStream in = res.getAssets().open(assetPath)) {
            bitmap = BitmapFactory.decodeStream(in, null, bitmapOptions1);
        } catch (IOException e) {
        }

        return bitmap;
    }

    /**
     * Launches the gallery for numOfImages photos starting at currentIndex, with the ad-free flag
     * and the current photo slots; the answer returns to onActivityResult under
     * REQUEST_PHOTO_EDIT.
     */
    private void openGallery(int currentIndex, int numOfImages) {
        Intent intent = new Intent(getContext(), GalleryActivity.class);
        intent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", currentIndex);
        intent.putExtra("EXTRA_NUM_OF_PHOTOS", numOfImages);
        intent.putExtra("EXTRA_PHOTO_STYPE", 0);
        intent.putExtra("EXTRA_REMOVE_ADS", SharedPrefs.isAdFreeActive(getContext()));

        if (photoModels.isEmpty()) {
            addEmptyPhotos(numOfImages);
        }

        intent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", photoModels);
        startActivityForResult(intent, REQUEST_PHOTO_EDIT);
    }

    // largest side that fits into the free memory, capped by computeSize
    private int computeMaxSize(Context context, int maxSize, float scale) {
        double freeMemory = freeMemoryBytes();
        // Divides the free bytes by maxSize * 30 and takes the square root: 60,000,000 free bytes
        // with maxSize 200 give sqrt(10,000) = 100. A result of 0 or less falls back to
        // computeSize(maxSize, scale), and the smaller of the two is returned.
        double bytesPerPixel = maxSize * 30.0f;
        int newMaxSize = (int) Math.sqrt(freeMemory / bytesPerPixel);
        return Math.min(newMaxSize <= 0 ? computeSize(maxSize, scale) : newMaxSize, computeSize(maxSize, scale));
    }

    /**
     * Restarts from filterBitmap and reapplies the enabled effects in the order shadow, border,
     * fade; each step reads the currentBitmap the step before left, so the order decides which
     * effect wraps which.
     */
    private void applyCurrentBitmap() {
        currentBitmap = filterBitmap;
        if (hasShadow) {
            squareView.applyFilterFrame(15, false);
        }

        if (hasBorder) {
            squareView.applyOverlay(currentBitmap, false);
        }

        if (hasBlur) {
            squareView.applyFilterImage(200, false);
        }
    }

    /**
     * Estimates spare memory in bytes as the VM's heap limit minus the Java heap in use (total
     * minus free) minus the native heap allocation; the logs also print a smaller figure that
     * subtracts the whole reserved heap.
     */
    private double freeMemoryBytes() {
        double maxMemory = Double.valueOf(Runtime.getRuntime().maxMemory());
        double heapAllocated = Double.valueOf(Runtime.getRuntime().totalMemory());
        double nativeAllocated = Double.valueOf(Debug.getNativeHeapAllocatedSize());

        double usedMemory = heapAllocated - Double.valueOf(Runtime.getRuntime().freeMemory());

        Log.e("heapAllocated", " " + Runtime.getRuntime().totalMemory());
        Log.e("nativeAllocated", " " + Debug.getNativeHeapAllocatedSize());
        Log.e("getNativeHeapFreeSize", " " + Debug.getNativeHeapFreeSize());
        Log.e("usedMemory", " " + usedMemory);
        Log.e("old free memory ", " " + (maxMemory - heapAllocated - nativeAllocated));

        return maxMemory - usedMemory - nativeAllocated;
    }

    public interface OnBundleListener {
        void onBundleReady(Bundle bundle);
    }

    /**
     * Looks up the views, wires the tool buttons to onClick, hides the ads button in ad-free mode,
     * sizes the container and starts ImageLoadTask; it needs getView(), so it runs from
     * onViewCreated.
     */
    private void initSquareViews() {
        squareTopBar = getView().findViewById(R.id.square_topbar);
        squareScroll = getView().findViewById(R.id.square_scroll);
        contentLayout = getView().findViewById(R.id.content_square);
        originalImage = getView().findViewById(R.id.img_square_original);
        originalLabel = getView().findViewById(R.id.tv_square);
        // topBar and squareTopBar are the same view.
        topBar = getView().findViewById(R.id.square_topbar);
        collageView = getView().findViewById(R.id.collageview_square);
        getView().findViewById(R.id.btn_square_original).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_popular).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_blur).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_bg).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_cascade).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_frame).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_tools).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_sticker).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_text).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_save).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_exit).setOnClickListener(this);
        if (SharedPrefs.isAdFreeActive(getContext())) {
            getView().findViewById(R.id.square_btn_ads).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.square_btn_ads).setOnClickListener(this);
        }
        getView().findViewById(R.id.btn_square_filter).setOnClickListener(this);
        adsImage = getView().findViewById(R.id.square_img_ads);
        adsImage.startAnimation(shakeAnimation);
        frameContainer = getView().findViewById(R.id.container_square);

        // Posted so the height is read after layout, when getHeight() no longer returns 0.
        squareScroll.post(new Runnable() {
            @Override
            public void run() {
                textHeight = squareScroll.getHeight();
            }
        });

        // Screen height in dp minus 210, converted to pixels; below API 9 only 160 are taken off.
        viewSize = DisplayUtils.dpToPx(requireActivity(), DisplayUtils.getScreenHeightDp(requireActivity()) - 210);

        if (!supportsApi9()) {
            viewSize = DisplayUtils.dpToPx(requireActivity(), DisplayUtils.getScreenHeightDp(requireActivity()) - 160);
        }

        squareSize = DisplayUtils.getScreenWidthPx(requireActivity());

        // The container becomes a square of the smaller of viewSize and the screen width. A
        // 1080-pixel-wide screen 800 dp tall at density 3 gives viewSize (800 - 210) * 3 = 1770,
        // so the side is 1080.
        if (viewSize > squareSize) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameContainer.getLayoutParams();
            params.height = params.width = squareSize;
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameContainer.getLayoutParams();
            params.height = params.width = viewSize;
        }

        // squareView is created only when this task finishes, so the handlers that use squareView
        // need the load to be done.
        new ImageLoadTask(requireActivity()).execute();
    }

    private boolean supportsApi9() {
        return Build.VERSION.SDK_INT >= 9;
    }

    /**
     * Scales the bitmap to fit inside squareView keeping its aspect: the side with the larger
     * ratio to the view becomes the view's side. A 2000x1000 bitmap in a 1000x1000 view has ratios
     * 2 and 1, so it becomes 1000x500. squareView must already be laid out.
     */
    public Bitmap scaleToFit(Bitmap bitmapbg) {
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        if ((float) bitmapbg.getWidth() / squareView.getWidth() > (float) bitmapbg.getHeight() / squareView.getHeight()) {
            return Bitmap.createScaledBitmap(bitmapbg, squareView.getWidth(), bitmapbg.getHeight() * squareView.getWidth() / bitmapbg.getWidth(), false);
        }
        int height = squareView.getHeight();
        return Bitmap.createScaledBitmap(bitmapbg, bitmapbg.getWidth() * squareView.getHeight() / bitmapbg.getHeight(), height, false);
    }

    /**
     * Redraws the frame stretched to currentBitmap's size, scaling each axis separately, so a
     * 500x500 frame over a 1000x800 photo is scaled by 2 and 1.6. A null frame leaves borderBitmap
     * transparent. onDraw draws it only while hasFrame is set.
     */
    public void setBorderBitmap(Bitmap frameBitmap) {
        borderBitmap = Bitmap.createBitmap(currentBitmap.getWidth(),
                currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Paint wallpaperPaint = new Paint();
        Matrix m2 = new Matrix();
        if (frameBitmap != null) {
            float scale = (float) currentBitmap.getWidth() / frameBitmap.getWidth();
            float scale2 = (float) currentBitmap.getHeight() / frameBitmap.getHeight();

            m2.reset();
            m2.postScale(scale, scale2);

            Log.d("setBorderBitmap ", " " + scale + "__" + scale2);
        }
        Canvas wallCanvas = new Canvas(borderBitmap);

        if (frameBitmap != null) {
            wallCanvas.drawBitmap(frameBitmap, m2, wallpaperPaint);
        }

        squareView.postInvalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_square, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // Order matters here: shakeAnimation must exist before initSquareViews starts it on the
        // ads image, and initDisplayMetrics must set imagePath before ImageLoadTask reads it.
        super.onViewCreated(rootView, savedInstanceState);
        requireActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        shakeAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake);

        initDisplayMetrics();

        initSquareViews();
    }

    /**
     * Loads the photo in the background scaled to the display size, then on the main thread sets
     * the shared bitmaps, creates the SquareView and shows the blurred background.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
        private Context context;

        public ImageLoadTask(Context context) {
            this.context = context;
            // The dialog is kept in the fragment's progressDialog field, shown in onPreExecute and
            // dismissed in onPostExecute.
            progressDialog = ProgressDialogHelper.create(this.context, this.context.getString(R.string.Please));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A null path leaves sourceBitmap null, which onPostExecute treats as a load failure.
            if (imagePath != null) {
                sourceBitmap = new BitmapLoader(context).loadBitmap(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A screen left while the picture loaded has nothing to show it in.
            if (getActivity() == null) return;

            if (sourceBitmap == null) {
                Toast.makeText(context, R.string.imgerror, Toast.LENGTH_SHORT).show();
                requireActivity().finish();
            } else {
                // The loaded photo becomes the shared image, the filter base and the drawn bitmap
                // at once; SquareView's constructor reads currentBitmap's size, so this must come
                // first.
                ImageHolder.shownBitmap = sourceBitmap;
                filterBitmap = ImageHolder.shownBitmap;
                currentBitmap = filterBitmap;

                // The view gets the screen width as both sides, even when the container was made
                // smaller.
                squareView = new SquareView(requireActivity(), squareSize, squareSize);
                frameContainer.addView(squareView);

                // Starts in single mode with radius 0 and the stored cascadeCount, so the first
                // frame already shows the BlurHelper overlay behind the photo.
                squareView.applyBlur(0, false, cascadeCount);
            }
        }
    }

    /**
     * The first call uses sourceBitmap; later calls prefer pickedBitmap when one was chosen. The
     * source is center-cropped to 400x400 and, for a nonzero radius, blurred with radius * 55
     * truncated, so 0.5 gives 27.
     */
    private void prepareBlurSource(float radius) {
        if (blurSourceBitmap == null) {
            blurSourceBitmap = sourceBitmap;
        } else {
            if (pickedBitmap != null) {
                blurSourceBitmap = pickedBitmap;
            } else {
                blurSourceBitmap = sourceBitmap;
            }
        }

        blurSourceBitmap = SquareUtils.centerCrop(blurSourceBitmap, 400, 400);

        if (radius != 0) {
            blurSourceBitmap = FastBlur.blur(blurSourceBitmap, (int) (radius * 55), true);
        }
    }

    /**
     * Custom view that draws the square composition: background fill or blurred overlay, the photo
     * under imageMatrix, frames, snap guides and a white mask around the square. It moves the
     * photo by drag, pinch and two-finger rotation, and reads the fragment's bitmaps and flags
     * directly.
     */
    class SquareView extends View {

        /**
         * Background modes: MODE_NONE fills the square with texturePaint, MODE_SINGLE draws
         * overlayBitmap under pendingMatrix, and MODE_MULTI also draws the cropped overlay into
         * each cascade rect.
         */
        public static final int MODE_SINGLE = 1;
        public static final int MODE_MULTI = 2;
        public static final int MODE_NONE = 0;
        public static final int NO_TEXTURE = -1;
        /**
         * VIEW_MODE_SQUARE uses a square of the smaller view side; VIEW_MODE_FIT shapes the drawn
         * area to the photo's aspect.
         */
        public static final int VIEW_MODE_FIT = 1;
        public static final int VIEW_MODE_SQUARE = 0;
        private static final int INVALID_POINTER = -1;
        /**
         * Passed to ScaleUtils.computeScale in renderToBitmap to bound the size of the rendered
         * image.
         */
        private static final int MAX_TEXTURE_SIZE = 2048;

        Bitmap frameOverlayBitmap;
        float lastTouchX;
        float lastTouchY;
        int offsetX; // left offset of view
        int offsetY; // top offset of view
        Bitmap textureBitmap;
        /**
         * Result of BlurHelper.blur on sourceBitmap, drawn behind the photo in the single and
         * multi modes.
         */
        Bitmap overlayBitmap;
        BlurHelper blurHelper;
        /**
         * mode of square operation
         */
        int mode;
        // guides
        Paint guidePaint;
        /**
         * Receive the guide paths mapped through imageMatrix on each draw, so the guides turn with
         * the photo.
         */
        Path rotatedGuide;
        Path rotatedGuideV;
        boolean showGuide;
        float cellWidth;
        float cellHeight;
        /**
         * overlayRects and cellRects are assigned the same four-element array, so applyOverlay and
         * the MODE_MULTI layout in onDraw write into the same rects; cascadeNumber has to stay
         * within these four entries for the loops that index them.
         */
        RectF[] cellRects;
        RectF[] overlayRects;
        int cascadeNumber;
        int viewMode;
        /**
         * Part of overlayBitmap drawn into each cascade rect, set by computeCropRect or
         * computeFitRect.
         */
        Rect srcRect;
        /**
         * Radius reported by BlurHelper after each blur; the fragment passes it back when it
         * switches to cascade mode.
         */
        private int blurRadius;
        float[] touchPoints;
        PointF centerPoint;
        /**
         * Pointer whose movement drags the photo; INVALID_POINTER between gestures.
         */
        private int activePointerId;
        private RectF boundsRect;
        private RectF mappedRect;
        float[] mapPoints;
        Matrix tmpMatrix;
        float[] matrixValues;
        float scaleFactor;
        /**
         * Last angle received from the rotation gesture; each callback turns the photo by the
         * change since it, and a lifted second finger resets it to 0.
         */
        float rotation;
        /**
         * Degrees within which a rotation snaps to a right angle and shows the guides.
         */
        float snapThreshold;
        /**
         * this callback is called on onTouch with 2 fingers action
         */
        GestureHelper.RotationListener rotationListener;
        int viewWidth; // width allocated to this widget
        int viewHeight; // height allocated to this widget
        /**
         * Full height passed in; the white mask is drawn down to it.
         */
        int viewSide;
        Paint bitmapPaint;
        /**
         * Maps photo pixels to view pixels; dragging, pinching, rotating and applyTransform all
         * change it, and the border, frame overlay and guides are drawn with it.
         */
        Matrix imageMatrix;
        Matrix baseMatrix;
        int viewWidthPx; // actual width displayed on screen
        int viewHeightPx; // actual height displayed on screen
        float imageWidth;
        float imageHeight;
        Path verticalGuide;
        Path horizontalGuide;
        private GestureHelper gestureHelper;
        Paint whitePaint;
        Paint yellowPaint;
        /**
         * Places overlayBitmap so it covers the square, set by centerMatrix.
         */
        Matrix pendingMatrix;
        /**
         * Fill for MODE_NONE: a plain color, or a repeating shader for textures.
         */
        Paint texturePaint;

        /**
         * Needs currentBitmap already set, since the photo size is read from it; the layout comes
         * from updateViewSize before the gesture detectors are created.
         */
        public SquareView(Context context, int width, int height) {
            super(context);
            mode = MODE_NONE;
            guidePaint = new Paint();
            rotatedGuide = new Path();
            rotatedGuideV = new Path();
            showGuide = false;
            cellWidth = 120.0f;
            cellHeight = 120.0f;
            overlayRects = cellRects = new RectF[]{new RectF(), new RectF(), new RectF(), new RectF()};
            cascadeNumber = 4;
            viewMode = VIEW_MODE_SQUARE;
            srcRect = new Rect();
            blurRadius = 14;
            touchPoints = new float[2];
            centerPoint = new PointF();
            activePointerId = INVALID_POINTER;
            boundsRect = new RectF();
            mappedRect = new RectF();
            mapPoints = new float[2];
            tmpMatrix = new Matrix();
            matrixValues = new float[9];
            scaleFactor = 1.0f;
            rotation = 0.0f;
            snapThreshold = 4.0f;
            rotationListener = new GestureHelper.RotationListener() {
                @Override
                public void onRotate(GestureHelper gestureDetector) {
                    // getRotation reports the negative of a postRotate angle, so (currentRotate -
                    // rotation) + newRotation below is the angle the photo would report after this
                    // step turns it by rotation - newRotation.
                    float newRotation = gestureDetector.getAngle();
                    float currentRotate = getRotation(imageMatrix);
                    //snapping guide
                    if (currentRotate == 0 || currentRotate == 90 || currentRotate == 180 || currentRotate == -180
                            || currentRotate == -90) {
                        // Already on a right angle: twists under the threshold are absorbed
                        // without moving the photo and without updating rotation, so the twist
                        // must build up past 4 degrees before the photo leaves the snap.
                        if (Math.abs(rotation - newRotation) < snapThreshold) {
                            showGuide = true;
                            return;
                        }
                    }
                    // Each branch chooses newRotation so the predicted angle lands exactly on 0,
                    // 90, 180, -180 or -90. With currentRotate 3, rotation 10 and newRotation 8
                    // the prediction is 1, under 4, so newRotation becomes 7 and the photo turns
                    // by 3 to report 0.
                    if (Math.abs((currentRotate - rotation) + newRotation) < snapThreshold) {
                        newRotation = rotation - currentRotate;
                        showGuide = true;
                    } else if (Math.abs((currentRotate - rotation) + newRotation - 90) < snapThreshold) {
                        newRotation = rotation + 90 - currentRotate;
                        showGuide = true;
                    } else if (Math.abs((currentRotate - rotation) + newRotation - 180) < snapThreshold) {
                        newRotation = rotation + 180 - currentRotate;
                        showGuide = true;
                    } else if (Math.abs((currentRotate - rotation) + newRotation + 180) < snapThreshold) {
                        newRotation = rotation - 180 - currentRotate;
                        showGuide = true;
                    } else if (Math.abs((currentRotate - rotation) + newRotation + 90) < snapThreshold) {
                        newRotation = rotation - 90 - currentRotate;
                        showGuide = true;
                    } else {
                        showGuide = false;
                    }

                    PointF pointF = getCenterPoint();
                    imageMatrix.postRotate(rotation - newRotation, pointF.x, pointF.y);

                    rotation = newRotation;
                    invalidate();
                }
            };

            // viewHeight leaves out bottomOffset, while viewSide keeps the full height for the
            // mask.
            viewWidth = width;
            viewHeight = (int) (height - bottomOffset);

            viewSide = height;

            bitmapPaint = new Paint();
            imageMatrix = new Matrix();
            baseMatrix = new Matrix();

            bitmapPaint.setColor(Color.WHITE);

            viewHeightPx = viewWidthPx = Math.min(width, height);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            imageWidth = currentBitmap.getWidth();
            imageHeight = currentBitmap.getHeight();

            Log.d("bitmapWidth ", " " + imageWidth + "__" + imageHeight);
            boundsRect.set(0, 0, imageWidth, imageHeight);

            // The guide stroke is one 120th of the view width, or 5 pixels if that is 0 or less;
            // the dash uses the same length on and off, so a 1080-pixel view gives 9-pixel dashes
            // and gaps.
            float guideStrokeWidth = viewWidth / 120.0f;
            if (guideStrokeWidth <= 0) {
                guideStrokeWidth = 5;
            }

            guidePaint.setStrokeWidth(guideStrokeWidth);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{guideStrokeWidth, guideStrokeWidth}, 0));
            verticalGuide = new Path();
            horizontalGuide = new Path();

            updateViewSize();

            scaleDetector = new ScaleGestureDetector(context, new GestureScaleListener());

            gestureHelper = new GestureHelper(rotationListener);

            whitePaint = new Paint();
            whitePaint.setColor(Color.WHITE);
            yellowPaint = new Paint();
            yellowPaint.setColor(Color.YELLOW);
            yellowPaint.setStrokeWidth(20f);
            pendingMatrix = new Matrix();

            texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            texturePaint.setColor(Color.WHITE);
            guidePaint.setColor(Color.WHITE);
            guidePaint.setStyle(Paint.Style.STROKE);
            resetGuides();
        }

        /**
         * Renders the square area into a new bitmap for saving. The scale is
         * ScaleUtils.computeScale(MAX_TEXTURE_SIZE) divided by the larger on-screen side, and the
         * canvas matrix first subtracts the offsets and then scales, so the square's top-left
         * corner becomes the output's origin.
         */
        private Bitmap renderToBitmap() {
            bitmapPaint.setAntiAlias(true);
            float maxSelection = Math.max(viewHeightPx, viewWidthPx);

            float scale = ScaleUtils.computeScale(MAX_TEXTURE_SIZE) / maxSelection; // here to limit max output file size

            int newBtmWidth = (int) (viewWidthPx * scale);
            int newBtmHeight = (int) (viewHeightPx * scale);

            // A scale that makes a side 0 or less falls back to the on-screen size.
            if (newBtmWidth <= 0) newBtmWidth = viewWidthPx;
            if (newBtmHeight <= 0) newBtmHeight = viewHeightPx;

            Bitmap result = Bitmap.createBitmap(newBtmWidth, newBtmHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            //apply scale and translate to directly transfer content of baseImageView to it
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.postTranslate(-offsetX, -offsetY);
            matrix.postScale(scale, scale);
            canvas.setMatrix(matrix);

            // Same background logic as onDraw, reusing the cascade rects that onDraw last laid
            // out.
            if (mode == MODE_NONE) {
                canvas.drawRect(offsetX, offsetY, offsetX + viewWidthPx, offsetY + viewHeightPx, texturePaint);
            }

            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                if (mode == MODE_SINGLE || mode == MODE_MULTI) {
                    canvas.drawBitmap(overlayBitmap, pendingMatrix, bitmapPaint);
                    if (mode == MODE_MULTI) {
                        for (int i = 0; i < cascadeNumber; ++i) {
                            canvas.drawBitmap(overlayBitmap, srcRect, cellRects[i], bitmapPaint);
                        }
                    }
                }
            }

            // The border is drawn whenever borderBitmap exists and is not recycled, without
            // checking hasFrame; the guides, frameOverlayBitmap and the white mask are not part of
            // the output.
            canvas.drawBitmap(currentBitmap, imageMatrix, bitmapPaint);

            if (borderBitmap != null && !borderBitmap.isRecycled()) {
                canvas.drawBitmap(borderBitmap, imageMatrix, bitmapPaint);
            }

            AppLog.log("newBtmWidth " + viewWidthPx);

            // Layers are snapshotted for viewWidthPx so their matrices match the view; stickers
            // are drawn before text, each sticker with its own alpha.
            collectLayers(viewWidthPx);

            TextPaint paint = new TextPaint();

            for (int i = 0; i < stickerLayers.size(); i++) {
                Paint p = new Paint();
                p.setAlpha(stickerLayers.get(i).getAlpha());
                canvas.drawBitmap(stickerLayers.get(i).getBitmap(), stickerLayers.get(i).getMatrix(), p);
            }

            for (int i = 0; i < textLayers.size(); i++) {
                // Color, typeface and shader of each text layer's paint are copied onto one reused
                // TextPaint before its bitmap is drawn.
                paint.setColor(textLayers.get(i).getPaint().getColor());
                paint.setTypeface(textLayers.get(i).getPaint().getTypeface());
                paint.setShader(textLayers.get(i).getPaint().getShader());
                canvas.drawBitmap(textLayers.get(i).getBitmap(), textLayers.get(i).getMatrix(), paint);
            }

            return result;
        }

        /**
         * Guide lines are defined in photo pixels through the center and run a fifth of the photo
         * past each edge; for a 1000x800 photo the horizontal guide spans x from -200 to 1200 at y
         * 400.
         */
        private void resetGuides() {
            verticalGuide.reset();
            horizontalGuide.reset();

            verticalGuide.moveTo(imageWidth / 2, -imageHeight / 5);
            verticalGuide.lineTo(imageWidth / 2, 6 * imageHeight / 5);

            horizontalGuide.moveTo(-imageWidth / 5, imageHeight / 2);
            horizontalGuide.lineTo(6 * imageWidth / 5, imageHeight / 2);
        }

        /**
         * Drops every applied effect at once by pointing currentBitmap back at filterBitmap.
         */
        private void restoreOriginal() {
            currentBitmap = filterBitmap;
            postInvalidate();
        }

        /**
         * Recomputes the drawn area and refits the photo inside it. In fit mode a 1080x1080 view
         * and a 1600x1200 photo give min(0.675, 0.9) = 0.675, an area of 1080x810, offsetX 0 and
         * offsetY topOffset plus 135.
         */
        public void updateViewSize() {
            if (viewMode == VIEW_MODE_SQUARE) {
                viewHeightPx = viewWidthPx = Math.min(viewWidth, viewHeight);
            } else if (viewMode == VIEW_MODE_FIT) {
                float scaleFactor = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
                viewWidthPx = (int) (imageWidth * scaleFactor);
                viewHeightPx = (int) (imageHeight * scaleFactor);
            }

            //set offsets
            offsetX = Math.abs(viewWidth - viewWidthPx) / 2;
            Log.d("setViewSize ", " " + offsetX + "__" + viewWidth + "___" + viewWidthPx);
            offsetY = (int) (topOffset + Math.abs(viewHeight - viewHeightPx) / 2);
            Log.d("setViewSize ", " 11111111 " + offsetY + "__" + viewHeight + "___" + viewHeightPx + "__" + topOffset);

            // Fits the whole photo in the area and centers it, discarding any drag, zoom or
            // rotation.
            float scale = Math.min(viewWidthPx / imageWidth, viewHeightPx / imageHeight);
            float transX = offsetX + (viewWidthPx - imageWidth * scale) / 2;
            float transY = offsetY + (viewHeightPx - imageHeight * scale) / 2;
            imageMatrix.reset();
            imageMatrix.postScale(scale, scale);
            imageMatrix.postTranslate(transX, transY);

            resetGuides();

            // The overlay is re-covered and its crop recomputed for the new area.
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                centerMatrix(pendingMatrix, overlayBitmap.getWidth(), overlayBitmap.getHeight());
                computeFitRect(overlayBitmap.getWidth(), overlayBitmap.getHeight());
            }

            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Cell sizes are a quarter of the area from integer division. With cascadeNumber 4 and
            // a 1080 side the gap is 270 / 5 = 54, so the cascade rects are inset by 54, 108, 162
            // and 216 pixels.
            cellWidth = viewWidthPx / 4;
            cellHeight = viewHeightPx / 4;

            if (mode == MODE_NONE) {
                canvas.drawRect(offsetX, offsetY, offsetX + viewWidthPx, offsetY + viewHeightPx, texturePaint);
            }

            Log.d("aaaaaaaa ", " " + offsetX + "__" + offsetY + "__" + cellWidth + "___" + cellHeight + "__" + viewWidthPx + "___" + viewHeightPx);
            if (mode == MODE_MULTI) {
                float gapX = cellWidth / (cascadeNumber + 1);
                float gapY = cellHeight / (cascadeNumber + 1);
                for (int i = 0; i < cascadeNumber; ++i) {
                    cellRects[i].set(offsetX + ((i + 1) * gapX), offsetY + ((i + 1) * gapY), offsetX + viewWidthPx - (i + 1) * gapX, offsetY + viewHeightPx - (i + 1) * gapY);
                }
            }

            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                if (mode == MODE_SINGLE || mode == MODE_MULTI) {
                    canvas.drawBitmap(overlayBitmap, pendingMatrix, bitmapPaint);
                    if (mode == MODE_MULTI) {
                        for (int i = 0; i < cascadeNumber; ++i) {
                            canvas.drawBitmap(overlayBitmap, srcRect, cellRects[i], bitmapPaint);
                        }
                    }
                }
            }

            // The photo goes above the background and below the frame, the frame overlay and the
            // guides.
            canvas.drawBitmap(currentBitmap, imageMatrix, bitmapPaint);

            if (hasFrame) {
                canvas.drawBitmap(borderBitmap, imageMatrix, bitmapPaint);
            }

            if (frameOverlayBitmap != null && !frameOverlayBitmap.isRecycled()) {
                canvas.drawBitmap(frameOverlayBitmap, imageMatrix, bitmapPaint);
            }

            if (showGuide) {
                verticalGuide.transform(imageMatrix, rotatedGuide);
                horizontalGuide.transform(imageMatrix, rotatedGuideV);

                canvas.drawPath(rotatedGuide, guidePaint);
                canvas.drawPath(rotatedGuideV, guidePaint);
            }

            // cover everything outside the square area
            canvas.drawRect(0, 0, viewWidth, offsetY, whitePaint);
            // The other three strips cover below, left and right of the area down to viewSide, so
            // a photo dragged past the edges is hidden.
            canvas.drawRect(offsetX, offsetY + viewHeightPx, viewWidth, viewSide, whitePaint);
            canvas.drawRect(0, 0, offsetX, viewSide, whitePaint);
            canvas.drawRect(offsetX + viewWidthPx, offsetY, viewWidth, viewSide, whitePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The bottom panel is checked first: no panel clears the block, a sticker, editor,
            // opacity or text panel sets it, and any other panel leaves it as it was. While
            // blocked, each event is consumed without moving the photo.
            Fragment curFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
            if (curFragment == null) {
                isTouchBlocked = false;
            } else if (curFragment instanceof StickerFragment || curFragment instanceof EditorFragment || curFragment instanceof OpacityFragment || curFragment instanceof TextEditFragment) {
                AppLog.log("onTouchEvent " + curFragment + "__" + isTouchBlocked);
                isTouchBlocked = true;
            }

            if (isTouchBlocked) {
                return true;
            }

            AppLog.log("onTouchEvent ");
            // Both detectors see each event, including a down that is rejected just below.
            scaleDetector.onTouchEvent(ev);

            gestureHelper.handleTouch(ev);

            final int action = ev.getAction();

            int actionCode = action & MotionEvent.ACTION_MASK;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN: {
                    final float x = ev.getX();
                    final float y = ev.getY();
                    // A down outside the photo's mapped bounds returns false, so the rest of that
                    // gesture is not delivered to this view. The bounds are an axis-aligned box,
                    // so for a rotated photo the box's empty corners also count as inside.
                    if (!containsPoint(x, y)) {
                        return false;
                    }

                    lastTouchX = x;
                    lastTouchY = y;

                    activePointerId = ev.getPointerId(0);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    try {
                        // If the active pointer is gone, findPointerIndex returns -1, getX throws
                        // and the catch skips this move.
                        final int pointerIndex = ev.findPointerIndex(activePointerId);

                        final float x = ev.getX(pointerIndex);
                        final float y = ev.getY(pointerIndex);

                        // Moves the photo by the pointer's travel since the last event.
                        imageMatrix.postTranslate(x - lastTouchX, y - lastTouchY);

                        lastTouchX = x;
                        lastTouchY = y;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }

                case MotionEvent.ACTION_UP: {
                    showGuide = false;
                    activePointerId = INVALID_POINTER;
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    showGuide = false;
                    // Resetting rotation makes the next two-finger gesture measure its change from
                    // 0.
                    rotation = 0;

                    // Extracts the index of the pointer that went up from the action bits.
                    final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = ev.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastTouchX = ev.getX(newPointerIndex);
                        lastTouchY = ev.getY(newPointerIndex);
                        activePointerId = ev.getPointerId(newPointerIndex);
                    }
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    showGuide = false;
                    activePointerId = INVALID_POINTER;
                    break;
                }
            }

            postInvalidate();
            return true;
        }

        /**
         * Switches between square and fit layout; updateViewSize then refits the photo, so any
         * move or zoom is lost.
         */
        public void toggleViewMode() {
            if (viewMode == VIEW_MODE_SQUARE) {
                viewMode = VIEW_MODE_FIT;
            } else {
                viewMode = VIEW_MODE_SQUARE;
            }

            updateViewSize();
        }

        /**
         * Clears the shader first, since a set shader would be drawn instead of the color.
         */
        void applyPaintColor(int color) {
            if (texturePaint == null) {
                texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            texturePaint.setShader(null);
            texturePaint.setColor(color);

            postInvalidate();
        }

        /**
         * With emp set, drops the effects through restoreOriginal. Otherwise builds a bitmap of
         * the source's size holding four copies of it, each inset one step further, where a step
         * is a quarter of the area divided by 6: a 1080 side gives 270 / 6 = 45 pixels. The result
         * replaces currentBitmap.
         */
        public void applyOverlay(Bitmap filterBitmap, boolean emp) {
            if (emp) {
                restoreOriginal();
                return;
            }

            Bitmap tempBorder = Bitmap.createBitmap(filterBitmap.getWidth(),
                    filterBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tempBorder);

            float newGap = viewWidthPx / 4;
            float newGap2 = viewHeightPx / 4;

            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setAntiAlias(true);
            canvas.drawRect(0, 0, filterBitmap.getWidth(), filterBitmap.getHeight(), paint);

            new RectF().set(0, 0, filterBitmap.getWidth(), filterBitmap.getHeight());

            newGap = newGap / 6;
            newGap2 = newGap2 / 6;

            Log.d("cascadeNumber ", " " + cascadeNumber);
            for (int i = 0; i < 4; ++i) {
                overlayRects[i].set(i * newGap, offsetX + i * newGap2, filterBitmap.getWidth() - i * newGap, filterBitmap.getHeight() - i * newGap2);
                AppLog.log("overlayArray " + overlayRects[i]);
            }

            if (filterBitmap != null && !filterBitmap.isRecycled()) {
                for (int i = 0; i < 4; ++i) {
                    canvas.drawBitmap(filterBitmap, null, overlayRects[i], new Paint());
                }
            }

            currentBitmap = tempBorder;
            postInvalidate();
        }

        /**
         * Returns a copy of srcBitmap whose four edges fade to transparent over fadeDistance
         * pixels; a null or recycled source is returned as is. If allocating the full size throws,
         * half and then a quarter of the size are tried.
         */
        private Bitmap applyGradientFade(int fadeDistance, Bitmap srcBitmap) {
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                Bitmap output;

                try {
                    output = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                } catch (Exception exception) {
                    try {
                        output = Bitmap.createBitmap(srcBitmap.getWidth() / 2, srcBitmap.getHeight() / 2, Bitmap.Config.ARGB_8888);
                    } catch (Exception exception2) {
                        output = Bitmap.createBitmap(srcBitmap.getWidth() / 4, srcBitmap.getHeight() / 4, Bitmap.Config.ARGB_8888);
                    }
                }

                Canvas canvas = new Canvas(output);

                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                Rect rect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());

                // The white fill under the photo fills its transparent pixels and is faded along
                // with it.
                canvas.drawRect(rect, paint);

                // draw source bitmap to canvas
                canvas.drawBitmap(srcBitmap, null, rect, paint);

                // DST_IN keeps what is already drawn, scaled by the gradient's alpha: with a fade
                // of 200 the outer column becomes fully transparent, the column 100 pixels in
                // about half, and pixels beyond 200 are untouched. Corners pass through two
                // gradients, so they fade faster.
                Paint alphaPaint = new Paint();
                alphaPaint.setShader(new LinearGradient(0, 0, fadeDistance, 0, 0x00ffffff, 0xffffffff, Shader.TileMode.CLAMP));
                alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawRect(0, 0, fadeDistance, srcBitmap.getHeight(), alphaPaint);

                alphaPaint.setShader(new LinearGradient(srcBitmap.getWidth() - fadeDistance, 0, srcBitmap.getWidth(), 0, 0xffffffff, 0x00ffffff, Shader.TileMode.CLAMP));
                canvas.drawRect(srcBitmap.getWidth() - fadeDistance, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), alphaPaint);

                alphaPaint.setShader(new LinearGradient(0, 0, 0, fadeDistance, 0x00ffffff, 0xffffffff, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, srcBitmap.getWidth(), fadeDistance, alphaPaint);

                alphaPaint.setShader(new LinearGradient(0, srcBitmap.getHeight() - fadeDistance, 0, srcBitmap.getHeight(), 0xffffffff, 0x00ffffff, Shader.TileMode.CLAMP));
                canvas.drawRect(0, srcBitmap.getHeight() - fadeDistance, srcBitmap.getWidth(), srcBitmap.getHeight(), alphaPaint);

                return output;
            }

            return srcBitmap;
        }

        /**
         * Ratio of a width to the collage view's width, used as the scale for layer matrices;
         * equal widths give 1.
         */
        private float toRelativeX(int x) {
            return x * 1f / collageView.getWidth();
        }

        /**
         * Resource id -1 resets to plain white; any other id is decoded and tiled as a repeating
         * shader, and if decoding gives null the old shader stays.
         */
        public void applyTexture(int resId) {
            if (texturePaint == null) {
                texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                texturePaint.setColor(Color.WHITE);
            }
            if (resId == -1) {
                texturePaint.setShader(null);
                texturePaint.setColor(Color.WHITE);
                postInvalidate();
                return;
            }
            textureBitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (textureBitmap != null) {
                texturePaint.setShader(new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
            postInvalidate();
        }

        /**
         * Computes the source rectangle of the overlay bitmap from the scale ratio.
         */
        void computeCropRect(float imWidth, float imHeight) {
            float cropWidth;
            float cropHeight;
            // Picks the largest centered rect of ratio scaleX to scaleY. With both 1.0, a 400x600
            // overlay gives 400x400 starting 100 pixels down, and an 800x600 one gives 600x600
            // starting 100 pixels in.
            if ((scaleX * imWidth) / scaleY < imHeight) {
                cropHeight = (scaleX * imWidth) / scaleY;
                cropWidth = imWidth;
            } else {
                cropWidth = (scaleY * imHeight) / scaleX;
                cropHeight = imHeight;
            }
            int wOff = (int) ((imWidth - cropWidth) / 2); //left
            int hOff = (int) ((imHeight - cropHeight) / 2); //top
            srcRect.set(wOff, hOff, (int) (wOff + cropWidth), (int) (hOff + cropHeight));
        }

        /**
         * 0 fits the image, 1 fills the square, 2 and 3 rotate, 4 and 5 flip.
         */
        public void applyTransform(int style) {
            // Rotations and flips act about the photo's current mapped center and add to earlier
            // moves, while styles 0 and 1 rebuild the matrix from scratch; any other value only
            // redraws.
            PointF center = getCenterPoint();
            if (style == 0) {
                imageMatrix.reset();

                float scale = Math.min(viewWidthPx / imageWidth, viewHeightPx / imageHeight);
                float transX = offsetX + (viewWidthPx - imageWidth * scale) / 2;
                float transY = offsetY + (viewHeightPx - imageHeight * scale) / 2;

                imageMatrix.postScale(scale, scale);
                imageMatrix.postTranslate(transX, transY);
            } else if (style == 1) {
                centerMatrix(imageMatrix, imageWidth, imageHeight);
            } else if (style == 3) {
                imageMatrix.postRotate(-90, center.x, center.y);
            } else if (style == 2) {
                imageMatrix.postRotate(90, center.x, center.y);
            } else if (style == 4) {
                imageMatrix.postScale(-1, 1, center.x, center.y);
            } else if (style == 5) {
                imageMatrix.postScale(1, -1, center.x, center.y);
            }
            postInvalidate();
        }

        /**
         * A radius above 0 without emp draws currentBitmap inset on a white card with a dark gray
         * shadow of that radius, reusing the previous blurredBitmap if currentBitmap is missing or
         * recycled. Otherwise it falls back to restoreOriginal.
         */
        public void applyFilterFrame(int radius, boolean emp) {
            if (radius > 0 && !emp) {
                if (currentBitmap != null && !currentBitmap.isRecycled()) {
                    blurredBitmap = createRoundedBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), 0, radius, 0, 0, Color.DKGRAY, Color.WHITE);
                }

                currentBitmap = blurredBitmap;
                postInvalidate();
                return;
            }
            restoreOriginal();
        }

        /**
         * Returns a copy of matrix whose scale part and translation are both multiplied by factor,
         * the same as scaling about the origin afterwards. preScale keeps the translation, so the
         * added shift of trans * (factor - 1) scales it: a translation of 200 with factor 0.5
         * becomes 100.
         */
        private Matrix scaleMatrix(Matrix matrix, float factor) {
            Matrix newMatrix = new Matrix(matrix);

            float[] matrixV = new float[9];
            matrix.getValues(matrixV);
            float transX = matrixV[Matrix.MTRANS_X];
            float transY = matrixV[Matrix.MTRANS_Y];

            newMatrix.preScale(factor, factor);
            Matrix matrix2 = new Matrix();
            matrix2.setTranslate(transX * factor - transX, transY * factor - transY);

            newMatrix.postConcat(matrix2);
            return newMatrix;
        }

        /**
         * In square mode the rect is the centered square of the overlay. In fit mode it is the
         * centered rect of the photo's aspect: a 400x400 overlay with an 800x600 photo (ratio
         * 1.33) gives height 400 / 1.33 = 300, rows 50 to 350 across the full width.
         */
        void computeFitRect(float width, float height) {
            if (viewMode == VIEW_MODE_SQUARE) {
                float newSide = Math.min(width, height);
                int wOff = (int) ((width - newSide) / 2);
                int hOff = (int) ((height - newSide) / 2);
                srcRect.set(wOff, hOff, (int) (wOff + newSide), (int) (hOff + newSide));
                return;
            }

            float aspectRatio = imageWidth / imageHeight;

            int left, right, top, bottom;

            if (aspectRatio < width / height) {
                float newWidth = aspectRatio * height;
                left = (int) ((width - newWidth) / 2); //left
                right = (int) (left + newWidth);
                bottom = (int) height;
                top = 0;
            } else {
                float newHeight = width / aspectRatio;
                top = (int) ((height - newHeight) / 2); //top
                bottom = (int) (top + newHeight);
                right = (int) width;
                left = 0;
            }

            srcRect.set(left, top, right, bottom);
        }

        /**
         * Rebuilds stickerLayers and textLayers from the collage items in order, scaling each
         * matrix by width over the collage width; items of other types are skipped.
         */
        private void collectLayers(int width) {
            ArrayList listItem = collageView.getListItem();
            renderSticker = new StickerLayer(collageView);
            textLayers.clear();
            stickerLayers.clear();
            for (int i = 0; i < listItem.size(); i++) {
                BaseLayerView item = (BaseLayerView) listItem.get(i);
                if (item instanceof StickerLayer) {
                    stickerLayers.add(new StickerRenderItem(item.getBitmap(), scaleMatrix(item.getMatrix(), toRelativeX(width)),
                            ((StickerLayer) item).getAlpha()));
                } else if (item instanceof TextItem) {
                    textLayers.add(new TextRenderItem(item.getBitmap(), scaleMatrix(item.getMatrix(), toRelativeX(width)),
                            ((TextItem) item).getTextPaint()));
                }
            }
        }

        /**
         * Maps the photo's center through imageMatrix. The same PointF is returned on each call,
         * so a caller must read it before calling again.
         */
        PointF getCenterPoint() {
            if (centerPoint == null) {
                centerPoint = new PointF();
            }
            if (touchPoints == null) {
                touchPoints = new float[2];
            }
            float imageY = imageHeight / 2;
            touchPoints[0] = imageWidth / 2;
            touchPoints[1] = imageY;

            imageMatrix.mapPoints(touchPoints);
            centerPoint.set(touchPoints[0], touchPoints[1]);

            return centerPoint;
        }

        /**
         * Like applyTexture but tiles a given bitmap: any id other than -1 uses the bitmap, and a
         * null or recycled bitmap changes nothing.
         */
        void applyImageTexture(int resId, Bitmap bitmap) {
            if (texturePaint == null) {
                texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                texturePaint.setColor(Color.WHITE);
            }
            if (resId == -1) {
                texturePaint.setShader(null);
                texturePaint.setColor(Color.WHITE);
                postInvalidate();
            } else if (bitmap != null && !bitmap.isRecycled()) {
                texturePaint.setAntiAlias(true);
                textureBitmap = bitmap;
                texturePaint.setShader(new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                postInvalidate();
            }
        }

        /**
         * Fades the edges of currentBitmap by fade pixels, on top of whatever effects it already
         * carries; emp drops the effects instead.
         */
        public void applyFilterImage(int fade, boolean emp) {
            if (emp) {
                restoreOriginal();
                return;
            }
            Bitmap bitmap = applyGradientFade(fade, currentBitmap);
            currentBitmap = bitmap;
            postInvalidate();
        }

        /**
         * The content rect is inset by shadowRadius on each side and further by the absolute
         * shadow offsets on both opposite sides: 1000x800 with radius 15 and no offset gives 15 to
         * 985 by 15 to 785. The shadow layer is left out in the layout editor preview, and the
         * same paint draws the photo into that rect.
         */
        private Bitmap createRoundedBitmap(int width, int height, float cornerRadius, float shadowRadius, float shadowDx, float shadowDy, int shadowColor, int fillColor) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            RectF rect = new RectF(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);
            if (shadowDy > 0) {
                rect.top += shadowDy;
                rect.bottom -= shadowDy;
            } else if (shadowDy < 0) {
                rect.top += Math.abs(shadowDy);
                rect.bottom -= Math.abs(shadowDy);
            }
            if (shadowDx > 0) {
                rect.left += shadowDx;
                rect.right -= shadowDx;
            } else if (shadowDx < 0) {
                rect.left += Math.abs(shadowDx);
                rect.right -= Math.abs(shadowDx);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            if (!isInEditMode()) {
                paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            canvas.drawBitmap(currentBitmap, null, rect, paint);
            return bitmap;
        }

        public SquareView(@Nullable Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SquareView(@Nullable Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * Sets single or multi mode, rebuilds overlayBitmap from sourceBitmap through BlurHelper
         * and keeps the radius the helper reports. When the helper returns null, nothing is drawn
         * behind the photo in these modes.
         */
        public void applyBlur(int radius, boolean multiMode, int count) {
            if (blurHelper == null) {
                blurHelper = new BlurHelper();
            }

            if (multiMode) {
                mode = MODE_MULTI;
            } else {
                mode = MODE_SINGLE;
            }

            overlayBitmap = blurHelper.blur(sourceBitmap, radius, count);
            blurRadius = blurHelper.getRadius();

            if (overlayBitmap != null) {
                centerMatrix(pendingMatrix, overlayBitmap.getWidth(), overlayBitmap.getHeight());
                computeCropRect(overlayBitmap.getWidth(), overlayBitmap.getHeight());
                postInvalidate();
            }
        }

        /**
         * Crops the current bitmap to the given bounds.
         */
        public void cropTo(int left, int top, int right, int bottom) {
            // Only right and bottom are clamped to the photo, so left and top must already lie
            // inside it; a width or height of 0 or less changes nothing.
            Bitmap source = currentBitmap;
            if (right > imageWidth) right = (int) imageWidth;
            if (bottom > imageHeight) bottom = (int) imageHeight;

            int mWidth = right - left;
            int mHeight = bottom - top;

            if (mWidth > 0 && mHeight > 0) {
                if (Build.VERSION.SDK_INT < 12) {
                    currentBitmap = BlurHelper.crop(source, left, top, mWidth, mHeight, false);
                } else {
                    currentBitmap = Bitmap.createBitmap(source, left, top, mWidth, mHeight);
                }
                // createBitmap may return the source itself when the subset is the whole image, so
                // the source is recycled only when a different bitmap came back.
                if (source != currentBitmap) source.recycle();

                imageHeight = currentBitmap.getHeight();
                imageWidth = currentBitmap.getWidth();
                boundsRect.set(0, 0, imageWidth, imageHeight);

                // Layout, guides and fit are refreshed for the new photo size.
                updateViewSize();

                resetGuides();

                applyTransform(0);
            }
        }

        /**
         * Scales the image to cover the area using the larger ratio and centers it, so the
         * overflow is cut off. A 400x400 image in a 1080x810 area gets scale 2.7, becomes
         * 1080x1080 and starts 135 pixels above offsetY.
         */
        void centerMatrix(Matrix matrix, float width, float height) {
            matrix.reset();
            float scale = Math.max(viewWidthPx / width, viewHeightPx / height);
            float transX = offsetX + (viewWidthPx - width * scale) / 2;
            float transY = offsetY + (viewHeightPx - height * scale) / 2;
            Log.d("setMatrixCenter ", " " + transX + "__" + transY);

            matrix.postScale(scale, scale);
            matrix.postTranslate(transX, transY);
        }

        public boolean containsPoint(float x, float y) {
            // boundsRect is reset on each call because mapRect overwrites it in place.
            boundsRect.set(0, 0, imageWidth, imageHeight);

            mapPoints[0] = x;
            mapPoints[1] = y;
            imageMatrix.mapRect(boundsRect);
            if (boundsRect.contains(x, y)) {
                return true;
            }
            return false;
        }

        /**
         * Reads the angle from the skew and scale entries in whole degrees; after postRotate(90)
         * these are -1 and 0, so it reports -90. A uniform positive scale does not change the
         * result.
         */
        float getRotation(Matrix matrix) {
            matrix.getValues(matrixValues);
            return Math.round(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
        }

        private class GestureScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Both branches do the same: the step factor is clamped to 0.1 to 5 and applied
                // about the photo's center rather than the fingers' focus, so a factor of 1.02
                // grows the photo 2 percent in place.
                scaleFactor = detector.getScaleFactor();

                if (detector.isInProgress()) {
                    scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
                    PointF center = getCenterPoint();
                    imageMatrix.postScale(scaleFactor, scaleFactor, center.x, center.y);

                    invalidate();
                } else {
                    scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
                    PointF center = getCenterPoint();
                    imageMatrix.postScale(scaleFactor, scaleFactor, center.x, center.y);

                    invalidate();
                }

                return true;
            }
        }
    }

    /**
     * Asks for any image through the system chooser; the result arrives in onActivityResult under
     * PICK_IMAGE_REQUEST.
     */
    private void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), PICK_IMAGE_REQUEST);
    }

    /**
     * Creates a text layer in the accent color, registers this fragment for its events, keeps it
     * in textItems and adds it at half the collage height, then clears the selection and refreshes
     * the collage.
     */
    private void addTextToCollage() {
        TextItem item = new TextItem(collageView);
        item.setLayerListener(this);
        item.setTextColor(requireActivity().getResources().getColor(R.color.colorAccent));
        textItems.add(item);
        CollageView view = collageView;
        view.addLayer(item, view.getHeight() / 2);
        collageView.clearSelection();
        collageView.invalidate();
        collageView.refreshLayout();
    }

    /**
     * Commits pending layer edits; a NullPointerException from the collage is printed and ignored.
     */
    public void hideCollageControls() {
        try {
            collageView.commitEdits();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Most tool buttons hide the top bar and add a panel to the bottom bar with a back-stack
        // entry, which showTopBar later pops; isTouchBlocked is cleared first so the photo can be
        // moved while those panels are open.
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        Fragment curFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        switch (v.getId()) {
            case R.id.btn_square_original:
                // The button flips between fit (style 0) and fill (style 1), and its icon and
                // label show the choice the next press makes.
                if (isOriginal) {
                    squareView.applyTransform(0);
                    originalImage.setImageResource(R.drawable.ic_insquare);
                    originalLabel.setText(getString(R.string.original));
                    isOriginal = false;
                    break;
                }
                squareView.applyTransform(1);
                originalImage.setImageResource(R.drawable.ic_original);
                originalLabel.setText(getString(R.string.insquare));
                isOriginal = true;
                break;
            case R.id.btn_square_popular:
                isTouchBlocked = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down, R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, PopularFragment.newInstance(this, this))
                        // Name can be null.
                        .addToBackStack(PopularFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();
                break;
            case R.id.btn_square_blur:
                isTouchBlocked = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                // The blur panel receives sourceBitmap for its preview.
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down, R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, SquareBlurFragment.newInstance(this, sourceBitmap))
                        // Name can be null.
                        .addToBackStack(PopularFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();
                break;
            case R.id.btn_square_bg:
                isTouchBlocked = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down, R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, SquareBackgroundFragment.newInstance(this, this, this))
                        // Name can be null.
                        .addToBackStack(SquareBackgroundFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();
                break;
            case R.id.btn_square_cascade:
                isTouchBlocked = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                // Switches the background to cascade mode with the last blur radius before the
                // panel opens, so the cascade shows at once.
                squareView.applyBlur(squareView.blurRadius, true, cascadeCount);
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down, R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, CascadeFragment.newInstance((CascadeFragment.CascadeListener) this))
                        // Name can be null.
                        .addToBackStack(CascadeFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();
                break;
            case R.id.btn_square_frame:
                isTouchBlocked = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down, R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, SquareFrameFragment.newInstance(this, this, filterBitmap))
                        // Name can be null.
                        .addToBackStack(SquareFrameFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();
                break;
            case R.id.btn_square_tools:
                // The tools menu opens over the main content without hiding the top bar; its
                // choices pop it before opening their own screens.
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_main, SquareToolsFragment.newInstance((SquareToolsFragment.SquareToolsListener) this))
                        // Name can be null.
                        .addToBackStack(SquareToolsFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();
                break;

            case R.id.square_btn_ads:
                AdManager.showInterstitial();
                break;

            case R.id.btn_square_sticker:
                ArrayList<String> stickers = new ArrayList<>();
                ArrayList<String> stickerPath = new ArrayList<>();

                // The sticker panel's icons are the first item of each category named sticker1 to
                // sticker15.
                for (int i = 1; i <= 15; i++) {
                    stickers.add(ItemCatalog.itemsByCategory.get("sticker" + i).get(0));
                }

                isStickerMode = false;

                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, StickerFragment.newInstance(null, stickers, this, R.id.content_square))
                        .addToBackStack(StickerFragment.class.getSimpleName())
                        .commit();

                break;
            case R.id.btn_square_text:
                isStickerMode = false;
                collageView.clearSelection();

                // Stores the measured strip height for the text panel before opening it; a new
                // text layer is then added at once.
                PreferenceManager.getDefaultSharedPreferences(requireActivity())
                        .edit()
                        .putString("txt_height", String.valueOf(textHeight))
                        .apply();
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, TextEditFragment.newInstance(R.id.collageview_square, this, this))
                        // Name can be null.
                        .addToBackStack(TextEditFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();

                addTextToCollage();
                break;

            case R.id.btn_square_filter:
                isTouchBlocked = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                // The filter screen starts from ImageHolder.shownBitmap, which the load set to the
                // photo, and reports back through onFilterSaved.
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit)
                        .add(R.id.content_square, FilterFragment.newInstance(ImageHolder.shownBitmap, SharedPrefs.isAdFreeActive(getContext()), this))
                        .addToBackStack("SquareFragment")
                        .commit();

                break;
            case R.id.btn_square_save:
                // Edits are committed first. An open text, sticker or editor panel is popped, and
                // an opacity panel is popped together with the editor panel beneath it; the render
                // then goes to SaveImageTask.
                collageView.commitEdits();
                if (fragment != null && curFragment != null) {
                    if (curFragment instanceof TextEditFragment) {
                        collageView.clearSelection();
                        requireActivity().getSupportFragmentManager().popBackStack();
                        new SaveImageTask(requireActivity(), squareView.renderToBitmap(), null).execute();

                        return;
                    } else if (curFragment instanceof StickerFragment || curFragment instanceof EditorFragment) {
                        requireActivity().getSupportFragmentManager().popBackStack();
                        new SaveImageTask(requireActivity(), squareView.renderToBitmap(), null).execute();

                        return;
                    } else if (curFragment instanceof OpacityFragment) {
                        requireActivity().getSupportFragmentManager().popBackStack();
                        requireActivity().getSupportFragmentManager().popBackStack();
                        new SaveImageTask(requireActivity(), squareView.renderToBitmap(), null).execute();

                        return;
                    }
                }

                new SaveImageTask(requireActivity(), squareView.renderToBitmap(), null).execute();

                break;
            case R.id.btn_square_exit:
                // Exit works as a back step: it closes the open panel, or asks to leave when none
                // is open.
                onAdjustCleared();
                break;
        }
    }

    @Override
    public void onAdjustCleared() {
        // Closes the bottom panel, except that the background panel returns to its pattern list
        // after a pattern pick. A filter screen in the content area is popped. With nothing open
        // it shows LoadingDialog, whose confirmation reaches onExitConfirmed.
        Fragment curFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        Fragment contentFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_square);
        if (curFragment != null) {
            if (curFragment instanceof PopularFragment) {
                showTopBar();
            } else if (curFragment instanceof SquareBlurFragment) {
                showTopBar();
            } else if (curFragment instanceof SquareBackgroundFragment) {
                SquareBackgroundFragment backgroundFragment = (SquareBackgroundFragment) curFragment;
                if (backgroundFragment.patternSelected) {
                    backgroundFragment.loadPatterns(AppState.backgroundItems, true);
                    backgroundFragment.patternSelected = false;
                } else {
                    showTopBar();
                }
            } else if (curFragment instanceof CascadeFragment) {
                showTopBar();
            } else if (curFragment instanceof SquareFrameFragment) {
                showTopBar();
            } else if (curFragment instanceof StickerFragment) {
                isTouchBlocked = false;
                hideCollageControls();
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (curFragment instanceof EditorFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (curFragment instanceof TextEditFragment) {
                isTouchBlocked = false;
                collageView.clearSelection();
                hideCollageControls();
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (curFragment instanceof OpacityFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (contentFragment instanceof FilterFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            showTopBar();
        }
        if (curFragment == null && contentFragment == null) {
            Dialog dialog = new LoadingDialog(requireContext(), this);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onResult2(Bundle bundle) {
        // Takes ImageHolder.pendingBitmap as the new base and reapplies the enabled effects on it.
        filterBitmap = ImageHolder.pendingBitmap;
        applyCurrentBitmap();
        squareView.invalidate();
    }

    @Override
    public void onSaveComplete() {
        // Like onResult2, rebuilds the effects on the base held in ImageHolder.pendingBitmap.
        filterBitmap = ImageHolder.pendingBitmap;
        applyCurrentBitmap();
        squareView.invalidate();
    }

    @Override
    public void onAdjustClicked() {
        // Pops the tools menu, then opens the adjust screen in content_main with its own
        // back-stack entry.
        requireActivity().getSupportFragmentManager().popBackStack();
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit
                , R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit).add(R.id.content_main, AdjustFragment.newInstance((AdjustFragment.AdjustListener) this)).addToBackStack("AdjustFragment").commit();
    }

    @Override
    public void onFlareClicked() {
        // Same pattern as onAdjustClicked, for the flares screen.
        requireActivity().getSupportFragmentManager().popBackStack();
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit
                , R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit).add(R.id.content_main, FlaresFragment.newInstance((FlaresFragment.FlaresCallback) this)).addToBackStack("FlaresFragment").commit();
    }

    @Override
    public void onNoiseClicked() {
        // The overlay screen reads its kind from the "overlay" argument; this one opens it as
        // NOISE, and onTextureClicked as TEXTURE.
        requireActivity().getSupportFragmentManager().popBackStack();
        Bundle bundle = new Bundle();
        bundle.putString("overlay", "NOISE");
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit).add(R.id.content_main, OverlayFragment.newInstance(bundle, this)).addToBackStack("OverlayFragment").commit();
    }

    @Override
    public void onTextureClicked() {
        requireActivity().getSupportFragmentManager().popBackStack();
        Bundle bundle = new Bundle();
        bundle.putString("overlay", "TEXTURE");
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit).add(R.id.content_main, OverlayFragment.newInstance(bundle, this)).addToBackStack("OverlayFragment").commit();
    }

    @Override
    public void onSaved() {
        // Rebuilds the effects on the overlay result stored in ImageHolder.pendingBitmap and
        // redraws from any thread.
        filterBitmap = ImageHolder.pendingBitmap;
        applyCurrentBitmap();
        squareView.postInvalidate();
    }

    @Override
    public void onExit() {
        // Closes the open panel and brings the top bar back, as do the menu handlers below.
        showTopBar();
    }

    @Override
    public void onExitClicked() {
        showTopBar();
    }

    public void onMenuBack() {
        showTopBar();
    }

    public void onPanelDone() {
        showTopBar();
    }

    public void onMenuClose() {
        showTopBar();
    }

    @Override
    public void onPreviewClicked() {
        // Picks a new photo for the blur background.
        openImagePicker();
    }

    @Override
    public void onIconSelected(String path) {
        // Closes the icon picker if it fills the content area, then adds the sticker.
        if (requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_square) instanceof StickerIconFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        addStickerFromPath(path);
    }

    /**
     * The asset is decoded twice: one copy is kept in stickerBitmaps and one given to the layer.
     * The layer is added at the collage's full height, and its alpha is stored in
     * AppState.stickerOpacity so the opacity panel starts from it.
     */
    private void addStickerFromPath(String path) {
        StickerLayer layer = new StickerLayer(collageView);
        layer.setLayerListener(this);
        stickerBitmaps.add(BitmapUtils.loadFromAssets(getResources(), path));
        layer.setBitmap(BitmapUtils.loadFromAssets(getResources(), path));
        CollageView view = collageView;
        view.addLayer(layer, view.getHeight());
        AppState.stickerOpacity = layer.getAlpha();
        collageView.invalidate();
    }

    @Override
    public void onFontChanged(String path) {
        // Fills the selected text with a tiled image from the asset path; does nothing when the
        // selection is not text.
        if (!(collageView.getCurrentItem() instanceof TextItem)) {
            return;
        }
        Bitmap textureBitmap = BitmapUtils.loadFromAssets(getResources(), path);
        Shader shader = new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        ((TextItem) collageView.getCurrentItem()).setShader(shader);
        collageView.invalidate();
    }

    @Override
    public void onColorChanged(@ColorInt int color) {
        // The shader is removed so the plain color shows; a NullPointerException from the lookup,
        // as with no selection, leaves everything unchanged.
        try {
            if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
                return;
            }

            TextItem item = (TextItem) collageView.getCurrentItem();
            item.setShader(null);
            item.setTextColor(color);

            collageView.invalidate();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void moveUp() {
        // Nudges step 5 pixels, the first argument being a direction code from 1 to 4 for up,
        // down, left and right. The current item is cast to StickerLayer, so a sticker must be
        // selected.
        StickerLayer layer = (StickerLayer) collageView.getCurrentItem();
        layer.move(1, 0f, -5f);
        collageView.invalidate();
    }

    @Override
    public void moveDown() {
        StickerLayer layer = (StickerLayer) collageView.getCurrentItem();
        layer.move(2, 0f, 5f);
        collageView.invalidate();
    }

    @Override
    public void moveLeft() {
        StickerLayer layer = (StickerLayer) collageView.getCurrentItem();
        layer.move(3, -5f, 0f);
        collageView.invalidate();
    }

    @Override
    public void moveRight() {
        StickerLayer layer = (StickerLayer) collageView.getCurrentItem();
        layer.move(4, 5f, 0f);
        collageView.invalidate();
    }

    @Override
    public void zoomIn() {
        // Zoom steps are 5 percent per press and rotation steps 2 degrees.
        StickerLayer layer = (StickerLayer) collageView.getCurrentItem();
        layer.scale(1.05f);
        collageView.invalidate();
    }

    @Override
    public void zoomOut() {
        StickerLayer layer = (StickerLayer) collageView.getCurrentItem();
        layer.scale(0.95f);
        collageView.invalidate();
    }

    @Override
    public void rotateLeft() {
        StickerLayer layer = (StickerLayer) collageView.getCurrentItem();
        layer.rotate(-2f);
        collageView.invalidate();
    }

    @Override
    public void adjustOpacity() {
        // Opens the opacity panel on top of the editor panel, which is why closing it elsewhere
        // pops two entries.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                // Set custom animations for fragment transaction.
                .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                .add(R.id.square_bottombar, OpacityFragment.newInstance(null, this))
                // Name can be null.
                .addToBackStack(OpacityFragment.class.getSimpleName())
                // Commit the transaction.
                .commit();
    }

    @Override
    public void rotateRight() {
        StickerLayer layer = (StickerLayer) collageView.getCurrentItem();
        layer.rotate(2f);
        collageView.invalidate();
    }

    @Override
    public void onBlurChanged(int radius) {
        // A slider value of 0 becomes 1; the value is stored as cascadeCount and used as the blur
        // count with radius 0 in single mode.
        if (radius == 0) {
            radius++;
        }
        cascadeCount = radius;
        squareView.applyBlur(0, false, radius);
    }

    @Override
    public void onCascadeBlurChanged(int radius) {
        // Same clamp, but rebuilds in multi mode with the last radius BlurHelper reported.
        if (radius == 0) {
            radius++;
        }
        cascadeCount = radius;
        squareView.applyBlur(squareView.blurRadius, true, radius);
    }

    @Override
    public void onCountChanged(int level) {
        // Level 0 gives one cascade copy; the onDraw loops index cellRects with this count.
        squareView.cascadeNumber = level + 1;
        squareView.postInvalidate();
    }

    @Override
    public void onBackgroundColorSelected(int color) {
        // MODE_NONE makes onDraw fill the area with the new color instead of the blurred overlay.
        squareView.mode = SquareView.MODE_NONE;
        squareView.applyPaintColor(color);
        squareView.invalidate();
    }

    @Override
    public void onSframeSelected(int position) {
        // hasFrame is set before the frame is drawn into borderBitmap; position indexes the asset
        // paths of the "square_frame" category.
        hasFrame = true;
        ArrayList<String> frames = new ArrayList<>();
        List<String> frameList = ItemCatalog.itemsByCategory.get("square_frame");
        if (frameList != null) {
            frames.addAll(frameList);
        }
        setBorderBitmap(BitmapUtils.loadFromAssets(requireActivity().getResources(), frames.get(position)));
    }

    @Override
    public void onPopularClick(int position) {
        // 0 gives a white background, 1 the single blur background, and 2, 3 and 4 toggle shadow,
        // border and edge fade. Each toggle restarts from filterBitmap and reapplies the others,
        // but the order differs: shadow on runs shadow, border, fade; border on runs shadow, fade,
        // border; fade on runs border, shadow, fade.
        AppLog.log("onItemPopularClick " + position);
        switch (position) {
            case 0:
                squareView.mode = SquareView.MODE_NONE;
                squareView.applyPaintColor(Color.WHITE);
                squareView.invalidate();
                break;
            case 1:
                squareView.applyBlur(0, false, cascadeCount);
                break;
            case 2:
                if (!hasShadow) {
                    AppLog.logWithTag("setShadow", "222222");
                    currentBitmap = filterBitmap;
                    squareView.applyFilterFrame(15, false);
                    if (hasBorder) {
                        squareView.applyOverlay(currentBitmap, false);
                    }
                    if (hasBlur) {
                        squareView.applyFilterImage(200, false);
                    }
                    hasShadow = true;
                } else {
                    // Turning shadow off resets to filterBitmap through restoreOriginal, then
                    // reapplies border and fade.
                    squareView.applyFilterFrame(0, true);
                    if (hasBorder) {
                        currentBitmap = filterBitmap;
                        squareView.applyOverlay(currentBitmap, false);
                    }
                    if (hasBlur) {
                        squareView.applyFilterImage(200, false);
                    }
                    hasShadow = false;
                }
                break;
            case 3:
                if (!hasBorder) {
                    currentBitmap = filterBitmap;
                    if (hasShadow) {
                        squareView.applyFilterFrame(15, false);
                    }
                    if (hasBlur) {
                        squareView.applyFilterImage(200, false);
                    }
                    squareView.applyOverlay(currentBitmap, false);
                    hasBorder = true;
                } else {
                    currentBitmap = filterBitmap;
                    // emp restores filterBitmap, then shadow and fade are reapplied without the
                    // border.
                    squareView.applyOverlay(currentBitmap, true);
                    if (hasShadow) {
                        squareView.applyFilterFrame(15, false);
                    }
                    if (hasBlur) {
                        squareView.applyFilterImage(200, false);
                    }
                    hasBorder = false;
                }
                break;
            case 4:
                if (!hasBlur) {
                    currentBitmap = filterBitmap;
                    if (hasBorder) {
                        squareView.applyOverlay(currentBitmap, false);
                    }
                    if (hasShadow) {
                        squareView.applyFilterFrame(15, false);
                    }
                    squareView.applyFilterImage(200, false);
                    hasBlur = true;
                } else {
                    currentBitmap = filterBitmap;
                    squareView.applyFilterImage(200, true);
                    if (hasBorder) {
                        squareView.applyOverlay(currentBitmap, false);
                    }
                    if (hasShadow) {
                        squareView.applyFilterFrame(15, false);
                    }
                    hasBlur = false;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSizeChanged(int size) {
        // Applies only to a selected text layer; a NullPointerException, as with no selection, is
        // ignored.
        try {
            if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
                return;
            }

            TextItem item = (TextItem) collageView.getCurrentItem();
            item.setTextSize(size);

            collageView.invalidate();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onPaddingChanged(int padding) {
        // Same guard as onSizeChanged, applied to the text padding.
        try {
            if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
                return;
            }

            TextItem item = (TextItem) collageView.getCurrentItem();
            item.setPadding(padding);

            collageView.invalidate();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onTypefaceSelected(Typeface typeface) {
        // Checks for a missing selection explicitly instead of catching the exception.
        if (collageView.getCurrentItem() == null || collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
            return;
        }

        TextItem item = (TextItem) collageView.getCurrentItem();

        item.setTypeface(typeface);
        collageView.invalidate();
    }

    @Override
    public void onOpacityChanged(int alpha) {
        // Stores the alpha globally and applies it to the selected sticker.
        StickerLayer layer = (StickerLayer) collageView.getCurrentItem();
        AppState.stickerOpacity = alpha;
        layer.setAlpha(AppState.stickerOpacity);
        collageView.invalidate();
    }

    @Override
    public void onLayerDeleted(BaseLayerView layer) {
        // Closes the panel tied to the deleted layer: the text panel after clearing the selection,
        // the sticker or editor panel, or the opacity panel together with the editor panel under
        // it.
        Fragment curFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        if (curFragment instanceof TextEditFragment) {
            collageView.clearSelection();
            requireActivity().getSupportFragmentManager().popBackStack();
        }

        if (curFragment instanceof StickerFragment || curFragment instanceof EditorFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (curFragment instanceof OpacityFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onLayerEdit(BaseLayerView layer) {
        // Only text layers react; with the text panel on its first tab, that tab is selected
        // again.
        if (!(layer instanceof TextItem)) {
            return;
        }

        Fragment curFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        collageView.clearSelection();
        if (curFragment instanceof TextEditFragment) {
            TextEditFragment fragment = (TextEditFragment) curFragment;
            if (fragment.getCurrentTab() == 0) {
                fragment.selectTab(0);
            }
        }
    }

    @Override
    public void onLayerMoved(BaseLayerView layer) {
    }

    @Override
    public void onLayerTouched(BaseLayerView layer) {
        // Marks that a layer was touched, so the next onLayerSelected adds the matching editor
        // panel directly, and closes the open layer panel, two entries for the opacity panel.
        isStickerMode = true;
        Fragment curFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        if (curFragment instanceof TextEditFragment) {
            collageView.clearSelection();
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }

        if (curFragment instanceof StickerFragment || curFragment instanceof EditorFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (curFragment instanceof OpacityFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onLayerSelected(BaseLayerView layer, boolean isEffectTextPanel) {
        // Closes a background panel first. A sticker ends on the editor panel with its alpha
        // recorded for the opacity panel; text opens the text panel with the layer's size and
        // padding, expanded unless isEffectTextPanel is set.
        Fragment curFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        if (curFragment != null) {
            if (curFragment instanceof PopularFragment || curFragment instanceof SquareBlurFragment || curFragment instanceof SquareBackgroundFragment || curFragment instanceof CascadeFragment || curFragment instanceof SquareFrameFragment) {
                showTopBar();
            }
        }

        if (layer instanceof StickerLayer) {
            if (!isStickerMode && curFragment instanceof StickerFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }

            // With the opacity panel open, selecting a sticker only pops it back to the editor
            // panel beneath.
            if (curFragment instanceof OpacityFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
                return;
            }

            if (isStickerMode) {
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, EditorFragment.newInstance(null, this))
                        // Name can be null.
                        .addToBackStack(EditorFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();
                try {
                    if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.STICKER) {
                        return;
                    }

                    StickerLayer item = (StickerLayer) collageView.getCurrentItem();

                    AppState.stickerOpacity = item.getAlpha();
                } catch (NullPointerException e) {
                }

                isStickerMode = false;
                return;
            }

            // Without the touch flag, the editor panel is added only if it is not already shown.
            if (!(curFragment instanceof EditorFragment)) {
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, EditorFragment.newInstance(null, this))
                        // Name can be null.
                        .addToBackStack(EditorFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();

                if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.STICKER) {
                    return;
                }

                StickerLayer item = (StickerLayer) collageView.getCurrentItem();

                AppState.stickerOpacity = item.getAlpha();

                isStickerMode = false;
            }
        } else if (layer instanceof TextItem) {
            if (isStickerMode) {
                TextItem item = (TextItem) layer;
                Fragment fragment = TextEditFragment.newInstance(R.id.collageview_square, this, this);
                Bundle args = new Bundle();
                // EXPAND_KEY, TEXT_SIZE and PADDING_TEXT let the text panel start from this
                // layer's values.
                args.putBoolean("EXPAND_KEY", !isEffectTextPanel);
                args.putFloat("TEXT_SIZE", item.getTextSize());
                args.putFloat("PADDING_TEXT", item.getPadding());
                fragment.setArguments(args);
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, fragment)
                        // Name can be null.
                        .addToBackStack(TextEditFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();
                isStickerMode = false;
                return;
            }

            if (curFragment instanceof StickerFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }

            if (!(curFragment instanceof TextEditFragment)) {
                TextItem item = (TextItem) layer;

                Fragment fragment = TextEditFragment.newInstance(R.id.collageview_square, this, this);

                Bundle args = new Bundle();
                args.putBoolean("EXPAND_KEY", !isEffectTextPanel);
                args.putFloat("TEXT_SIZE", item.getTextSize());
                args.putFloat("PADDING_TEXT", item.getPadding());
                fragment.setArguments(args);
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        // Set custom animations for fragment transaction.
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, fragment)
                        // Name can be null.
                        .addToBackStack(TextEditFragment.class.getSimpleName())
                        // Commit the transaction.
                        .commit();
            }
        }
    }

    @Override
    public void onBgSelected(String assetPath) {
        // The asset, fitted to the view, becomes both the tiled background and sourceBitmap, so a
        // later blur or cascade is built from it rather than from the photo.
        squareView.mode = SquareView.MODE_NONE;
        Bitmap bitmap = sourceBitmap = loadAssetBitmap(assetPath);
        squareView.applyImageTexture(0, bitmap);
    }

    @Override
    public void onExitConfirmed() {
        // Pops the top entry and finishes the activity.
        showTopBar();
        requireActivity().finish();
    }

    @Override
    public void onFilterSaved(Bitmap bitmap) {
        // Pops the filter screen, stores the result as the pending and base bitmap and reapplies
        // the effects; showTopBar then pops one more entry and shows the top bar.
        requireActivity().getSupportFragmentManager().popBackStack();
        ImageHolder.pendingBitmap = bitmap;

        filterBitmap = ImageHolder.pendingBitmap;
        applyCurrentBitmap();
        squareView.invalidate();
        showTopBar();
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        // The fitted copy becomes sourceBitmap for later blurs, while the tile uses the cropped
        // bitmap at its own size.
        squareView.mode = SquareView.MODE_NONE;
        sourceBitmap = scaleToFit(bitmap);
        squareView.applyImageTexture(0, bitmap);
    }

    /**
     * Decodes the asset at full size, then fits it to the view with scaleToFit.
     */
    private Bitmap loadAssetBitmap(String path) {
        AssetManager assetManager = requireContext().getAssets();
        InputStream istr;
        try {
            istr = assetManager.open(path);
        } catch (IOException e) {
            e.printStackTrace();
            istr = null;
        }

        return scaleToFit(BitmapFactory.decodeStream(istr));
    }

    @Override
    public void onCreate(Bundle params) {
        super.onCreate(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked image is loaded scaled to the screen width, becomes the blur source and
        // rebuilds the single blur; an open blur panel also gets it for its preview. A failed load
        // leaves everything unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST) {
            String path = FilePathHelper.getPath(requireActivity(), data.getData());

            displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            pickedBitmap = new BitmapLoader(requireActivity()).loadBitmap(path, displayMetrics.widthPixels);

            if (pickedBitmap != null) {
                sourceBitmap = pickedBitmap;

                squareView.applyBlur(0, false, cascadeCount);
                squareView.invalidate();

                Fragment curFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
                if (curFragment instanceof SquareBlurFragment) {
                    ((SquareBlurFragment) curFragment).loadPreview(pickedBitmap);
                }
            }
        }
        // Only missing data is checked here, not resultCode; the first changed photo is loaded at
        // screen size and handed to the crop screen, whose result comes back through onCropped.
        if (requestCode == REQUEST_PHOTO_EDIT) {
            if (data == null) {
                return;
            }

            ArrayList<PhotoModel> changedPhotos = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");

            Bitmap bitmap = new BitmapLoader(getContext()).loadBitmap(changedPhotos.get(0).path, DisplayUtils.getScreenWidthPx(getContext()), DisplayUtils.getScreenHeightPx(getContext()));

            requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit
                    , R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit).add(R.id.container_main_square, CropFragment.newInstance(bitmap, this, false)).addToBackStack(CropFragment.class.getSimpleName()).commit();
        }
    }

    @Override
    public void onPause() {
        // Clears the layer selection whenever the screen is paused.
        super.onPause();

        collageView.clearSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNoPattern() {
        // With no pattern chosen, opens the gallery for one photo, which is then cropped and used
        // as the background.
        openGallery(0, 1);
    }
}
