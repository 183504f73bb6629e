/*
 * Runs a free-form collage editor. A background task decodes the chosen image paths into bitmaps
 * and hands them to a FreeView canvas. The user can then change the layout, background, blurred
 * background, border, stickers, filter and canvas ratio. Each top-bar button hides the bar and
 * opens one menu fragment in the bottom bar; the menu reports back through the listener interfaces
 * and is closed by popping the child back stack, which brings the top bar back. Canvas size,
 * background scale type, blur mode and current background are shared fields read by the layout,
 * ratio and blur routines.
 */
package app.collage.free;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.collage.free.R;
import app.decor.ItemCatalog;
import app.decor.adapter.BackgroundAdapter;
import app.decor.adapter.FrameAdapter;
import app.decor.adapter.IconAdapter;
import app.decor.adapter.LayoutAdapter;
import app.decor.effect.FastBlur;
import app.util.BitmapLoader;
import app.decor.common.util.FilePathHelper;
import app.decor.common.graphics.ImageScaler;
import elmevik.com.photoblender.util.DisplayUtils;

import elmevik.com.lib_filter.filter.FilterFragment;
import elmevik.com.lib_scrapbook.customview.border.BorderProvider;
import elmevik.com.lib_scrapbook.customview.border.FrameResource;
import elmevik.com.lib_scrapbook.customview.indicators.LoadingDialog;
import elmevik.com.lib_scrapbook.customview.layout.BackgroundItem;
import elmevik.com.lib_scrapbook.customview.layout.BackgroundManager;
import elmevik.com.lib_scrapbook.customview.layout.BitmapScaleUtil;
import elmevik.com.lib_scrapbook.customview.layout.FreeView;
import elmevik.com.lib_scrapbook.customview.layout.IgnoreRecycleImageView;
import elmevik.com.lib_scrapbook.customview.layout.LayoutElement;
import elmevik.com.lib_scrapbook.customview.layout.LayoutConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the callback target for every child menu (background, layout, border, sticker, blur,
 * filter) and as the click listener for all toolbar buttons. State changes therefore all flow back
 * into this one fragment, which then drives freeView.
 */
public class FreeCollageFragment extends BaseToolFragment implements
        BackgroundFragment.BackgroundCallback,
        LayoutFragment.LayoutCallback,
        FrameFragment.FrameCallback,
        LayoutAdapter.LayoutSelectListener,
        BackgroundAdapter.BackgroundSelectListener,
        FrameAdapter.FrameSelectListener,
        StickerFragment.StickerCallback,
        IconAdapter.IconSelectListener,
        BlurFragment.BlurCallback,
        FreeView.OnDeleteItemListener,
        FilterFragment.OnFilterSaveListener {


    /**
     * Toolbar icons; on click, each is swapped to a pressed drawable and restored 100 ms later by
     * a post on handler.
     */
    private ImageView bgIcon, layoutIcon, frameIcon, blurIcon, stickerIcon, scaleIcon, saveIcon, exitIcon, randomIcon, filterIcon;
    /**
     * Runs the 100 ms press-feedback posts in onClick.
     */
    private Handler handler = new Handler();
    /**
     * Replaced with a new Handler on every applyRatio call; it only posts the delayed border
     * update.
     */
    private Handler delayHandler;
    private RelativeLayout topBar, loadingLayout;
    private ExitListener exitListener;
    private FreeView freeView;
    private FrameLayout containerLayout;

    /**
     * Captured in initViews, where its top margin is set to 50 dp before the canvas is sized.
     */
    private RelativeLayout.LayoutParams containerParams;   // layout params of the wrapper layout
    /**
     * Border configuration from BorderProvider; set on freeView when a border is chosen and again
     * when the loaded bitmaps are applied, at which point it may still be null.
     */
    private LayoutConfig stickerBorder;
    /**
     * Current canvas size in pixels, set by initViews and applyRatio and passed to every layout
     * and background call on freeView.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * Pixel height available for the canvas: the screen height in dp minus 250 dp, converted by
     * DisplayUtils.dpToPx.
     */
    private int availableSize;
    /**
     * Canvas width used when the height fits: the screen width minus 8 dp.
     */
    private int canvasSize;
    /**
     * Height-to-width ratio of the canvas; only 1 and 1.25 are ever assigned, and toggleRatio
     * switches between them.
     */
    private float ratio;

    private IgnoreRecycleImageView bgImageView;
    protected final int maxBlur = 100;
    /**
     * Scale type handed to freeView with the background: 0 for ratio 1, 1 for ratio 1.25, reset to
     * 0 in onViewCreated.
     */
    private int bgScaleType;
    /**
     * Last background item picked; refreshBlur only reapplies it when it is non-null.
     */
    private BackgroundItem currentBackground;

    /**
     * Decoded photos, filled by LoadBitmapTask. Entry 0 is the fallback blur source when no
     * backgroundBitmap exists.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private ArrayList<String> pathList;
    /**
     * Replaced by the list passed to newInstance; loadBitmaps decodes one bitmap per entry.
     */
    private List<String> imagePaths = new ArrayList<>();

    private List<String> layoutList;
    private List<String> bgList;
    private List<String> borderList;
    private List<String> stickerList;
    /**
     * Bitmap that applyBlur starts from; also passed to BlurFragment as its preview.
     */
    private Bitmap blurSource;
    private Bitmap blurredBitmap;           // blurred background bitmap
    protected List<String> imageList;


    private FrameLayout adsContainer;           // container for the banner ad
    private boolean noAds;

    private FrameResource borderLayer; // the border instance
    private BorderProvider borderFactory; // provides the border items

    private DisplayMetrics displayMetrics;

    /**
     * Decoded image of the chosen background item or of a gallery pick; applyBlur prefers it over
     * the first photo.
     */
    private Bitmap backgroundBitmap;
    private final int pickRequestCode = 1889;            // request code for picking a picture
    private SaveListener saveListener;

    private final int secondaryCode = 65303;

    /**
     * Set by showBlurMenu and cleared by selectBackground; refreshBlur and toggleRatio check it to
     * choose between re-blurring and re-applying the background item.
     */
    private Boolean blurMode = false;                       // true if the current background mode is blur
    /**
     * Blur fraction refreshBlur applies after a ratio change: 0.2 gives a radius of (int)(0.2 *
     * 55) = 11.
     */
    private Float defaultBlur = 0.2f;                       // blur value used when the ratio changes
    /**
     * Static, so it is shared by all instances; onViewCreated resets it to 30 and onBlurChanged
     * overwrites it.
     */
    public static int blurPercent = 30;                 // blur strength in percent

    /**
     * Per-photo decode size for a single photo on a device with more than 32 MB memory class,
     * returned by getCanvasSize.
     */
    private final int maxDimension = 960;

    private ArrayList<Integer> indexList = new ArrayList<>();

    /**
     * Switches freeView to arrangement layoutIndex. Items are reset before they are laid out at
     * the current canvas size, and invalidate redraws the result. Called from the delayed post in
     * showComposeIndex.
     */
    private void applyComposeIndex(final int layoutIndex) {
        freeView.setComposeIndex(layoutIndex);
        freeView.resetItems();
        freeView.layoutItems(canvasWidth, canvasHeight);
        freeView.invalidate();
    }


    /**
     * Sets a 50 dp top margin on the canvas container. The bottom margin is 50 dp when indexCount
     * is 0 and 120 dp for any other value.
     */
    private void updateMargins(int indexCount) {
        if (null != containerLayout) {
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
            if (indexCount == 0)
                containerParams.setMargins(0, DisplayUtils.dpToPx(requireActivity(), 50), 0, DisplayUtils.dpToPx(requireActivity(), 50));
            else
                containerParams.setMargins(0, DisplayUtils.dpToPx(requireActivity(), 50), 0, DisplayUtils.dpToPx(requireActivity(), 120));
            containerLayout.setLayoutParams(containerParams);
        }
    }


    /**
     * Builds the background menu icons from entry index 4 of categories bg_1 to bg_6. It shows
     * background 0 right away, hides the top bar, then adds BackgroundFragment on the back stack.
     */
    private void showBackgroundMenu() {

        List<String> allIcons = new ArrayList<>();

        for (int v = 1; v <= 6; v++) {
            bgList = ItemCatalog.itemsByCategory.get("bg_" + v);
            // Each of the six background lists must hold at least five entries. The loop leaves
            // bgList pointing at bg_6.
            allIcons.add(bgList.get(4));
        }

        // Applying item 0 before the menu opens gives the canvas a background and turns blur mode
        // off.
        selectBackground(0);
        topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        // The empty-named back stack entry lets showTopBar and showTopBarAfterPop close this menu
        // with a plain popBackStack.
        getChildFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.free_menu_up,
                R.anim.free_menu_down,
                R.anim.free_menu_pop_enter,
                R.anim.free_menu_pop_exit
        ).add(
                R.id.bottombar_free,
                BackgroundFragment.newInstance(null, allIcons, this, this)
        ).addToBackStack("").commit();
    }

    /**
     * Looks up item indexBackground from a fresh BackgroundManager built with getBorderCount(). It
     * leaves blur mode, applies the item with the current scale type, and decodes the item's image
     * into backgroundBitmap so a later blur starts from it.
     */
    private void selectBackground(int indexBackground) {
        blurMode = false;
        LayoutElement element = new BackgroundManager(requireActivity(), getBorderCount()).getItems().get(indexBackground);
        currentBackground = (BackgroundItem) element;
        applyBackgroundScale();
        Log.d("setBGIteam ", " " + bgScaleType);
        freeView.setBackgroundRes(currentBackground, bgScaleType);
        // Only when the item has a non-empty foreground image name is applyBackground called again
        // with the canvas size.
        if (null != currentBackground.getForegroundImage() && !"".equals(currentBackground.getForegroundImage())) {
            freeView.applyBackground(currentBackground, canvasWidth, canvasHeight, bgScaleType);
        }
        backgroundBitmap = ImageScaler.decodeResource(getResources(), currentBackground.getImageName());
    }

    /**
     * Turns on blur mode and blurs at blurPercent. applyBlur must run before the menu is created,
     * because it sets the blurSource that BlurFragment receives. Then the top bar is hidden and
     * the blur menu is pushed on the back stack.
     */
    private void showBlurMenu() {
        blurMode = true;
        applyBlur(blurPercent / 100f);
        // Gives freeView a null background item with scale type 2 rather than bgScaleType.
        freeView.applyBackground(null, canvasWidth, canvasHeight, 2);
        topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.free_menu_up,
                R.anim.free_menu_down,
                R.anim.free_menu_pop_enter,
                R.anim.free_menu_pop_exit
        ).add(
                R.id.bottombar_free,
                BlurFragment.newInstance(null, this, blurSource)
        ).addToBackStack("").commit();

    }

    /**
     * Creates a BorderProvider with 9 items and takes item borderIndex. If the provider returns
     * null, the current border stays as it is.
     */
    private void selectBorder(int borderIndex) {

        borderFactory = new BorderProvider(requireActivity(), 9);
        LayoutElement element = null;
        if (null != borderFactory)
            element = borderFactory.getLayoutItem(borderIndex);

        if (null != element) {
            stickerBorder = (LayoutConfig) element;
            freeView.setStickerBorderRes(stickerBorder);
        }
    }

    /**
     * Collects entry index 1 of border_1 to border_9 as icons, one per border, matching the 9
     * items BorderProvider is built with.
     */
    private void showBorderMenu() {
        List<String> allIcons = new ArrayList<>();
        for (int b = 1; b <= 9; b++) {
            borderList = ItemCatalog.itemsByCategory.get("border_" + b);
            String strID = borderList.get(1);
            allIcons.add(strID);
        }

        topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);

        getChildFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.free_menu_up,
                R.anim.free_menu_down,
                R.anim.free_menu_pop_enter,
                R.anim.free_menu_pop_exit
        ).add(
                R.id.bottombar_free,
                FrameFragment.newInstance(null, this, this, allIcons)
        ).addToBackStack("").commit();
    }

    /**
     * Loads the layout list named after the photo count before opening the menu; for example, 3
     * photos on the canvas reads "layout_3".
     */
    private void showLayoutMenu() {
        setLayoutIndex(freeView.getCountBitmapFromList());

        topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.free_menu_up,
                R.anim.free_menu_down,
                R.anim.free_menu_pop_enter,
                R.anim.free_menu_pop_exit
        ).add(
                R.id.bottombar_free,
                LayoutFragment.newInstance(null, this, this, layoutList)
        ).addToBackStack("").commit();
    }

    /**
     * Sticker categories are keyed "sticker1" to "sticker15" with no underscore; the first entry
     * of each becomes its menu icon.
     */
    private void showStickerMenu() {

        List<String> allIcons = new ArrayList<>();
        for (int s = 1; s <= 15; s++) {
            stickerList = ItemCatalog.itemsByCategory.get("sticker" + s);
            String strId = stickerList.get(0);
            allIcons.add(strId);
        }

        topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.free_menu_up,
                R.anim.free_menu_down,
                R.anim.free_menu_pop_enter,
                R.anim.free_menu_pop_exit
        ).add(
                R.id.bottombar_free,
                StickerFragment.newInstance(null, allIcons, this, this)
        ).addToBackStack("").commit();
    }

    /**
     * Called after a ratio change. In blur mode it re-blurs at defaultBlur; otherwise it reapplies
     * the current background item with the new bgScaleType, doing nothing if no item was picked
     * yet.
     */
    private void refreshBlur() {
        if (blurMode) {
            applyBlur(defaultBlur);
        } else {
            if (currentBackground != null) {
                applyBackgroundScale();
            }
        }
    }

    /**
     * Pushes currentBackground to freeView with bgScaleType and the current canvas size. Callers
     * must make sure currentBackground is non-null.
     */
    private void applyBackgroundScale() {
        Log.d("current_bgScaleType ", " " + bgScaleType);
        freeView.setBackgroundRes(currentBackground, bgScaleType);
        if ((null != currentBackground.getForegroundImage() && !"".equals(currentBackground.getForegroundImage())) || (null != currentBackground.getOverlayImage() && !"".equals(currentBackground.getOverlayImage()))) {
            freeView.applyBackground(currentBackground, canvasWidth, canvasHeight, bgScaleType);
        } else {
            freeView.applyBackground(currentBackground, canvasWidth, canvasHeight, bgScaleType);
        }
    }

    private boolean highMemory = false;

    /**
     * getMemoryClass reports the per-app heap limit in megabytes; 32 or less counts as low memory,
     * which makes getCanvasSize pick smaller decode sizes.
     */
    private void checkMemoryClass() {
        ActivityManager activityManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);

        int memoryClass = activityManager.getMemoryClass();
        if (memoryClass <= 32) {
            highMemory = false;
        } else {
            highMemory = true;
        }
    }

    /**
     * Closes the open menu by popping the child back stack, then animates the top bar back into
     * view.
     */
    private void showTopBar() {
        getChildFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Converts the screen width to dp for the adaptive banner; for example, 1080 px at density 3.0
     * gives a 360 dp wide ad.
     */
    private AdSize getAdSize() {
        // Ad width in dp, taken from the screen width.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }


    /**
     * Arrangement index last requested through the layout menu or the random button; -1 until
     * then.
     */
    private int composeIndex = -1;

    /**
     * Handles a back request in priority order. An IconFragment in the child content area is
     * popped first. Otherwise a FilterFragment in the activity's manager is popped. Otherwise one
     * of the five bottom menus is closed and the top bar is restored. With none of these, the exit
     * listener is told to close. A non-icon fragment in the content area, or an unknown bottom-bar
     * fragment, makes this do nothing.
     */
    @Override
    public void onReady() {


        Fragment fragmentIcon = getChildFragmentManager().findFragmentById(R.id.content_main_free);
        // FilterFragment is added through the activity's fragment manager in onClick, so it has to
        // be looked up there, not in the child manager.
        Fragment filterOptionFrag = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main_free);
        Fragment fragmentBottomBar = getChildFragmentManager().findFragmentById(R.id.bottombar_free);
        if (null != fragmentIcon) {
            if (fragmentIcon instanceof IconFragment) {
                getChildFragmentManager().popBackStack();
            }
        } else if (filterOptionFrag instanceof FilterFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (fragmentBottomBar != null) {
            if (fragmentBottomBar instanceof BackgroundFragment) {
                showTopBarAfterPop();
            } else if (fragmentBottomBar instanceof LayoutFragment) {
                showTopBarAfterPop();
            } else if (fragmentBottomBar instanceof FrameFragment) {
                showTopBarAfterPop();
            } else if (fragmentBottomBar instanceof BlurFragment) {
                showTopBarAfterPop();
            } else if (fragmentBottomBar instanceof StickerFragment) {
                showTopBarAfterPop();
            }
        } else if (null != exitListener) {
            exitListener.close();
        }

    }

    @Override
    public void onBlurSaved() {
        showTopBar();
    }

    /**
     * Same steps as showTopBar; used by the back handling and by onBottomBarClosed.
     */
    private void showTopBarAfterPop() {
        getChildFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a banner sized by getAdSize and adds it to the ad container. The listener shows the
     * container once an ad loads and makes it INVISIBLE on failure, so the space it takes stays
     * reserved. getView() must already exist, which holds when this runs from onViewCreated.
     */
    private void loadAds() {
        adsContainer = (FrameLayout) getView().findViewById(R.id.free_containerAds);
        AdView adView = new AdView(requireContext());
        adView.setAdUnitId(getString(app.collage.common.R.string.admob_banner_ad));
        adView.setAdSize(getAdSize());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adsContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adsContainer.setVisibility(View.VISIBLE);
            }
        });
        adsContainer.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    /**
     * Opens a chooser for any openable image; the pick comes back to onActivityResult under
     * pickRequestCode.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(
                Intent.createChooser(intent, getString(R.string.select_picture)),
                pickRequestCode);
    }


    /**
     * Wires every toolbar button to onClick and sizes the canvas as a square. For example, with
     * availableSize 1100 and canvasSize 784 the canvas is 784 x 784; with availableSize 700 it
     * becomes 700 x 700. The layout params are edited in place.
     */
    @Override
    protected void initViews() {

        View filterComponent = findViewCompat(R.id.btn_free_filter);

        findViewCompat(R.id.free_btn_bg).setOnClickListener(this);
        findViewCompat(R.id.free_btn_layout).setOnClickListener(this);
        findViewCompat(R.id.btn_frame).setOnClickListener(this);
        findViewCompat(R.id.btn_blur).setOnClickListener(this);
        findViewCompat(R.id.btn_sticker).setOnClickListener(this);
        findViewCompat(R.id.btn_scale).setOnClickListener(this);
        filterComponent.setOnClickListener(this);

        loadingLayout = (RelativeLayout) findViewCompat(R.id.free_container_loading);

        filterIcon = (ImageView) findViewCompat(R.id.img_free_filter);
        exitIcon = (ImageView) findViewCompat(R.id.free_exit);
        saveIcon = (ImageView) findViewCompat(R.id.free_save);
        randomIcon = (ImageView) findViewCompat(R.id.img_random);
        freeView = (FreeView) findViewCompat(R.id.free_view);
        containerLayout = (FrameLayout) findViewCompat(R.id.container_free);
        bgIcon = (ImageView) findViewCompat(R.id.img_free_bg);
        layoutIcon = (ImageView) findViewCompat(R.id.img_free_layout);
        frameIcon = (ImageView) findViewCompat(R.id.img_free_frame);
        blurIcon = (ImageView) findViewCompat(R.id.img_free_blur);
        stickerIcon = (ImageView) findViewCompat(R.id.img_free_sticker);
        scaleIcon = (ImageView) findViewCompat(R.id.img_free_scale);
        exitIcon.setOnClickListener(this);
        saveIcon.setOnClickListener(this);

        randomIcon.setOnClickListener(this);

        topBar = (RelativeLayout) findViewCompat(R.id.topbar);

        scaleIcon.setImageResource(R.drawable.ic_ratio_45);


        containerParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        availableSize = DisplayUtils.dpToPx(requireActivity(), DisplayUtils.getScreenHeightDp(requireActivity()) - 250);
        canvasSize = DisplayUtils.getScreenWidth(requireActivity()) - DisplayUtils.dpToPx(requireActivity(), 8);
        // ratio is 1:1
        if (availableSize > (int) (canvasSize + 0.5f)) {
            containerParams.topMargin = DisplayUtils.dpToPx(requireActivity(), 50);
            FrameLayout.LayoutParams freeParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            freeParams.width = canvasSize;
            freeParams.height = (int) (canvasSize + 0.5f);
            ratio = 1;
            canvasWidth = (int) freeParams.width;
            canvasHeight = (int) freeParams.height;
        } else {
            containerParams.topMargin = DisplayUtils.dpToPx(requireActivity(), 50);
            FrameLayout.LayoutParams freeParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            freeParams.width = (int) (availableSize + 0.5f);
            freeParams.height = availableSize;
            ratio = 1;
            canvasWidth = (int) freeParams.width;
            canvasHeight = (int) freeParams.height;
        }

        // Registers this fragment to hear when the user deletes an item on the canvas.
        freeView.setonDeleteItem(this);

    }

    /**
     * Only the layout menu is closed through this callback; other bottom-bar fragments are left
     * open.
     */
    @Override
    public void onBottomBarClosed() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.bottombar_free);
        if (fragment instanceof LayoutFragment) {
            showTopBarAfterPop();
        }
    }

    @Override
    public void onBackgroundDone() {
        showTopBar();
    }

    @Override
    public void onFrameSaved() {
        showTopBar();
    }

    @Override
    public void onMenuDismissed() {
        showTopBar();
    }

    @Override
    public void onMenuExit() {
        showTopBar();
    }

    public interface ExitListener {
        void close();
    }

    @Override
    public void onBackgroundSelected(int i) {
        selectBackground(i);
    }

    /**
     * The blur menu's preview tap lets the user pick a custom photo as the blur background.
     */
    @Override
    public void onPreviewClicked() {
        openGallery();
    }

    /**
     * Decodes the photos off the main thread into the shared bitmaps list, with the loading
     * overlay visible until onPostExecute applies them to freeView on the main thread.
     */
    class LoadBitmapTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            loadBitmaps();
            Log.d("LoadBitmapFromPath ", " 111");
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void bitmap) {
            super.onPostExecute(bitmap);
            Log.d("LoadBitmapFromPath ", " 222");
            applyLoadedBitmaps();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The save listener, paths and ad flag are stored straight into fields; only the given bundle
     * becomes the fragment's arguments.
     */
    public static FreeCollageFragment newInstance(Bundle bundle, ArrayList<String> paths, boolean noAds,
                                                  SaveListener listener) {
        FreeCollageFragment fragment = new FreeCollageFragment();
        fragment.saveListener = listener;
        fragment.imagePaths = paths;
        fragment.noAds = noAds;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFrameSelected(int i) {
        selectBorder(i);
    }

    /**
     * Returns the maximum per-photo decode size, which shrinks as the photo count grows and is
     * smaller on low-memory devices. For example, 4 photos gives 600 with high memory and 400
     * without. Counts outside 1 to 9 get 612. The local canvasSize shadows the field, which stays
     * unchanged.
     */
    public int getCanvasSize(int indexCount) {
        int canvasSize = 612;
        switch (indexCount) {
            case 1:
                if (highMemory)
                    canvasSize = maxDimension;
                else
                    canvasSize = 800;
                break;
            case 2:
                if (highMemory)
                    canvasSize = 800;
                else
                    canvasSize = 600;
                break;
            case 3:
                if (highMemory)
                    canvasSize = 700;
                else
                    canvasSize = 500;
                break;
            case 4:
                if (highMemory)
                    canvasSize = 600;
                else
                    canvasSize = 400;
                break;
            case 5:
                if (highMemory)
                    canvasSize = 520;
                else
                    canvasSize = 340;
                break;
            case 6:
                if (highMemory)
                    canvasSize = 460;
                else
                    canvasSize = 300;
                break;
            case 7:
                if (highMemory)
                    canvasSize = 450;
                else
                    canvasSize = 300;
                break;
            case 8:
                if (highMemory)
                    canvasSize = 430;
                else
                    canvasSize = 280;
                break;
            case 9:
                if (highMemory)
                    canvasSize = 400;
                else
                    canvasSize = 260;
                break;

        }
        return canvasSize;
    }

    /**
     * Shows a loading dialog and makes the window ignore touches. After 300 ms it applies the
     * layout; 100 ms later it dismisses the dialog and clears FLAG_NOT_TOUCHABLE. If the second
     * post never ran, the window would stay untouchable. The local handler shadows the field.
     */
    private void showComposeIndex(int composeIndex) {
        final int layoutIndex = composeIndex;
        final ProgressDialog progress = LoadingDialog.create(requireActivity());
        progress.show();
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyComposeIndex(layoutIndex);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // hide progress.
                        progress.dismiss();
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }, 100);
            }
        }, 300);
    }

    @Override
    public void onLayoutSelected(int i) {
        composeIndex = i;
        showComposeIndex(composeIndex);
    }

    /**
     * Decodes the chosen sticker drawable by name, adds it to the canvas, and pops the top entry
     * of the child back stack.
     */
    @Override
    public void onIconSelected(String drawable) {
        Bitmap bitmap = ImageScaler.decodeResource(getResources(), drawable);
        freeView.addSticker(bitmap);
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free, container, false);
    }


    /**
     * Resets the static blur percent and the scale type each time a view is created. Loads ads
     * unless noAds is set. checkMemoryClass must run before the load task starts, because
     * loadBitmaps reads highMemory through getCanvasSize.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blurPercent = 30;
        bgScaleType = 0;

        if (!noAds) {
            loadAds();
        }

        checkMemoryClass();
        initImageLoader(requireActivity());
        new LoadBitmapTask().execute();

    }

    /**
     * Most buttons show their pressed icon and run their action 100 ms later from the restoring
     * post. Ratio toggle, save and random act at once; only their icon restore is delayed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.free_btn_bg) {
            bgIcon.setImageResource(R.drawable.ic_bg_press);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bgIcon.setImageResource(R.drawable.ic_bg);
                    showBackgroundMenu();
                }
            }, 100);
        } else if (id == R.id.free_btn_layout) {
            layoutIcon.setImageResource(R.drawable.ic_layout_press);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutIcon.setImageResource(R.drawable.ic_layout);
                    showLayoutMenu();
                }
            }, 100);
        } else if (id == R.id.btn_frame) {
            frameIcon.setImageResource(R.drawable.ic_frame_press);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameIcon.setImageResource(R.drawable.ic_frame);
                    showBorderMenu();
                }
            }, 100);

        } else if (id == R.id.btn_blur) {
            blurIcon.setImageResource(R.drawable.ic_blur_press);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    blurIcon.setImageResource(R.drawable.ic_blur);
                    showBlurMenu();
                }
            }, 100);

        } else if (id == R.id.btn_sticker) {
            stickerIcon.setImageResource(R.drawable.ic_sticker_press);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stickerIcon.setImageResource(R.drawable.ic_sticker);
                    showStickerMenu();
                }
            }, 100);
        } else if (v.getId() == R.id.btn_scale) {
            toggleRatio();
        } else if (id == R.id.btn_free_filter) {
            // The filter screen needs a bitmap from freeView; without one, a toast is shown
            // instead of opening it.
            if (freeView.getBitmapFilter() != null) {
                filterIcon.setImageResource(R.drawable.ic_filter_free_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        filterIcon.setImageResource(R.drawable.ic_filter_free);
                        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                R.anim.free_slide_right_enter,
                                R.anim.free_slide_left_exit,
                                R.anim.free_slide_left_enter,
                                R.anim.free_slide_left_exit
                        ).add(
                                R.id.content_main_free,
                                FilterFragment.newInstance(freeView.getBitmapFilter(),
                                        noAds, FreeCollageFragment.this)
                        ).addToBackStack(FilterFragment.class.getSimpleName()).commit();
                    }
                }, 100);


            } else
                Toast.makeText(requireActivity(), R.string.done_select, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.free_save) {
            saveIcon.setImageResource(R.drawable.ic_save_press);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveIcon.setImageResource(R.drawable.ic_save);
                }
            }, 100);
            // Renders the collage at the screen width in pixels and hands it to the save listener,
            // if one is set.
            Bitmap bmp = freeView.getResultBitmap(DisplayUtils.getScreenWidthPx(requireContext()));
            if (null != saveListener)
                saveListener.save(bmp);
        } else if (id == R.id.free_exit) {
            exitIcon.setImageResource(R.drawable.ic_back_press);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitIcon.setImageResource(R.drawable.ic_back_free);
                    if (null != exitListener)
                        exitListener.close();
                }
            }, 100);
        } else if (id == R.id.img_random) {

            randomIcon.setImageResource(R.drawable.bt_random_press);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    randomIcon.setImageResource(R.drawable.bt_random);
                }
            }, 100);
            // Picks a different arrangement at random. With more than one item (stickerNum > 1) it
            // draws 0 to 4; a draw equal to the current index is bumped by one, so 2 becomes 3 and
            // 4 becomes 5. Otherwise it draws 0 or 1; a match is bumped, so 0 becomes 1 and 1
            // becomes 2.
            Random obj = new Random();
            int selected = 0;
            int stickerNum = freeView.getStickerFreeCount();
            int dfIndex = freeView.getComposeIndex();
            if (stickerNum > 1) {
                selected = obj.nextInt(5);
                if (selected == dfIndex) {
                    selected += 1;
                    if (selected > 5)
                        selected = selected - 2;
                }
            } else {
                selected = obj.nextInt(2);
                if (selected == dfIndex) {
                    selected += 1;
                    if (selected > 2)
                        selected = selected - 2;
                }
            }

            composeIndex = selected;

            showComposeIndex(composeIndex);


        }
    }


    /**
     * Flips the ratio between 1 and 1.25 and sets the matching icon. In blur mode it then re-blurs
     * at blurPercent, replacing the defaultBlur result that refreshBlur applied inside applyRatio.
     * Finally, items are reset and laid out for the new canvas size.
     */
    private void toggleRatio() {
        if (ratio == 1) {
            scaleIcon.setImageResource(R.drawable.ic_ratio_press_11);
            applyRatio(1.25f);
        } else if (ratio == 1.25f) {
            scaleIcon.setImageResource(R.drawable.ic_ratio_45);
            applyRatio(1);
        }
        if (blurMode)
            applyBlur(blurPercent / 100f);
        freeView.resetItems();
        freeView.layoutItems(canvasWidth, canvasHeight);
    }


    /**
     * Resizes the canvas to height = width * ratio. For example, canvasSize 784 with ratio 1.25
     * needs (int)(980 + 0.5) = 980; if availableSize is 1100 the canvas is 784 x 980. If
     * availableSize is 900, width becomes (int)(900 / 1.25 + 0.5) = 720 and height 900. The border
     * is then reapplied through a 5 ms post.
     */
    private void applyRatio(final float ratioPrams) {
        delayHandler = new Handler();
        ratio = ratioPrams;
        if (blurMode) {

        }
        if (ratioPrams == 1) {
            bgScaleType = 0;
        } else {
            bgScaleType = 1;
        }
        //adjust freeView.
        FrameLayout.LayoutParams freeParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
        if (availableSize > (int) (canvasSize * ratio + 0.5f)) {
            freeParams.width = canvasSize;
            freeParams.height = (int) (canvasSize * ratio + 0.5f);
        } else {
            freeParams.width = (int) (availableSize / ratio + 0.5f);
            freeParams.height = availableSize;
        }
        canvasWidth = (int) freeParams.width;
        canvasHeight = (int) freeParams.height;
        freeView.setLayoutParams(freeParams);
        refreshBlur();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                freeView.setBorder(borderLayer);
            }
        }, 5);
    }

    /**
     * Always 9, the same count used for border_1 to border_9 and for BorderProvider; it is also
     * passed to BackgroundManager.
     */
    public int getBorderCount() {
        return 9;
    }


    /**
     * Chooses backgroundBitmap as the source when it exists; otherwise the first photo scaled to
     * 400 x 400, if that photo is present and not recycled. The source is scaled to 400 x 400 and
     * blurred with radius (int)(percen * 55), so 0.3 gives 16. A fraction of 0 skips blurring and
     * keeps the scaled copy. Nothing happens when no photos are loaded.
     */
    private void applyBlur(float percen) {
        if (bitmaps != null && bitmaps.size() > 0) {
            Log.i("luca", "bgBitmap == null || bgBitmap.isRecycled()");
            if (backgroundBitmap == null) {
                if (bitmaps.get(0) == null || bitmaps.get(0).isRecycled()) {
                } else {
                    blurSource = BitmapScaleUtil.scale(bitmaps.get(0), 400, 400);
                }
            } else {
                blurSource = backgroundBitmap;
            }

            Log.d("blurBitmap ", " 1111" + blurSource.getHeight() + "__" + blurSource.getWidth());
            blurredBitmap = BitmapScaleUtil.scale(blurSource, 400, 400);

            if (percen != 0) {
                blurredBitmap = FastBlur.blur(blurredBitmap,
                        (int) (percen * 55), true);

            }
            // Only a live bitmap is wrapped in a dithered drawable and set as the canvas
            // background.
            if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
                final BitmapDrawable drawable = new BitmapDrawable(getResources(), blurredBitmap);
                drawable.setDither(true);
                freeView.setBlurBackground(drawable, blurredBitmap);
            }

        }
    }

    /**
     * Layout lists are keyed by photo count, for example "layout_4" for four photos.
     */
    public void setLayoutIndex(int indexLayout) {
        layoutList = ItemCatalog.itemsByCategory.get("layout_" + indexLayout);
    }

    /**
     * A null result from the filter screen leaves the canvas filter unchanged.
     */
    @Override
    public void onFilterSaved(Bitmap filtered) {
        if (filtered != null)
            freeView.setFilter(filtered);
    }


    /**
     * Receives the slider value in percent and keeps it for later ratio changes and gallery picks;
     * 50 becomes 0.5, giving a radius of 27.
     */
    @Override
    public void onBlurChanged(int i) {
        blurPercent = i;
        applyBlur(i / 100f);
    }

    public enum BackgroundType {
        BG_11, BG_54, BG_NOFG;
    }

    /**
     * Runs on the background thread. A single photo is decoded bounded by the screen size in
     * pixels; with two or more, each is bounded by getCanvasSize(count), so 3 photos on a
     * low-memory device use 500. An empty path list adds nothing.
     */
    private void loadBitmaps() {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.size() < 2) {
                bitmaps.add(new BitmapLoader(requireContext()).loadBitmap(imagePaths.get(i), DisplayUtils.getScreenWidthPx(requireContext()),
                        DisplayUtils.getScreenHeightPx(requireContext())));
            } else {
                bitmaps.add(new BitmapLoader(getContext()).loadBitmap(imagePaths.get(i), getCanvasSize(imagePaths.size())));
            }
        }
    }

    /**
     * Runs on the main thread after loading. With no bitmaps the canvas is left untouched.
     * Otherwise it gives freeView the count, the list and the border, then resets the items and
     * lays them out in arrangement 0 at the current canvas size.
     */
    private void applyLoadedBitmaps() {
        if (bitmaps.size() > 0) {
            freeView.bitmapCount = bitmaps.size();

            freeView.setBitmapList(bitmaps);

            freeView.setStickerBorderRes(stickerBorder);

            freeView.resetItems();

            freeView.setComposeIndex(0);

            freeView.layoutItems(canvasWidth, canvasHeight);
            freeView.invalidate();
        }
    }

    /**
     * Handles only a successful gallery pick. Any failure to resolve a path, including a null
     * result intent, is caught and ends with an early return. The picked image is decoded bounded
     * by the screen size, re-blurred at blurPercent, and shown in the blur menu's preview if that
     * menu is open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == pickRequestCode) {
                String path = null;
                try {
                    path = FilePathHelper.getPath(requireActivity(), data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (path == null) {
                    return;
                }
                displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay()
                        .getMetrics(displayMetrics);

                backgroundBitmap = new BitmapLoader(
                        requireActivity()).loadBitmap(path,
                        displayMetrics.widthPixels,
                        displayMetrics.heightPixels);

                if (backgroundBitmap == null) {
                    return;
                }

                applyBlur(blurPercent / 100f);
                Fragment f = getChildFragmentManager().findFragmentById(R.id.bottombar_free);
                if (f instanceof BlurFragment) {
                    ((BlurFragment) f).loadPreview(backgroundBitmap);
                }
            }
        }
    }


    /**
     * Returns this so the listener can be chained onto newInstance.
     */
    public FreeCollageFragment setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
        return this;
    }

    /**
     * Receives the rendered collage when the save button is pressed.
     */
    public interface SaveListener {
        void save(Bitmap bmp);
    }

}
