/*
 * Runs the main photo-editing screen. It decodes a picked image into an ImageView, lays a
 * CollageView of movable sticker and text layers over it, and opens tool screens (overlay, adjust,
 * blur, edit, filter, flares, mirror, splash) by replacing R.id.content_main on the back stack.
 * Most tool callbacks take the result from ImageHolder.pendingBitmap, keep currentBitmap and
 * ImageHolder.shownBitmap in step, show it and re-center the collage. Layer callbacks open, swap
 * or pop the sticker, text and opacity menus in R.id.container_menu_bottom, with isAddingItem
 * carrying a touch into the next selection. Saving draws the base bitmap and every layer, with
 * matrices scaled from view to bitmap size, into one new bitmap for SaveImageTask.
 */
package elmevik.com.photoblender.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.decor.ItemCatalog;
import app.util.BitmapLoader;

import elmevik.com.photoblender.panel.FontAdapter;
import elmevik.com.photoblender.sticker.StickerAdapter;
import elmevik.com.photoblender.sticker.StickerIconAdapter;
import elmevik.com.photoblender.custom.text.BaseLayerView;
import elmevik.com.photoblender.custom.text.CollageView;
import elmevik.com.photoblender.custom.text.StickerLayer;
import elmevik.com.photoblender.custom.text.TextItem;
import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.sticker2.EditorFragment;
import elmevik.com.photoblender.sticker2.OpacityFragment;
import elmevik.com.photoblender.sticker2.StickerIconFragment;
import elmevik.com.photoblender.editor.fragments.TextEditFragment;
import elmevik.com.photoblender.editor.fragments.TextSettingFragment;
import elmevik.com.photoblender.model.BitmapTransform;
import elmevik.com.photoblender.model.RenderState;
import elmevik.com.photoblender.ui.dialog.LoadingDialog;
import elmevik.com.photoblender.helper.dialog.ProgressDialogHelper;
import elmevik.com.photoblender.util.AppLog;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.BitmapUtils;
import elmevik.com.photoblender.util.RemoteConfigHelper;
import elmevik.com.photoblender.util.SaveImageTask;
import elmevik.com.photoblender.util.SharedPrefs;
import elmevik.com.lib_filter.filter.FilterFragment;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.core.AdManager;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements each listener interface itself, so every tool and menu it opens is handed `this` as
 * its callback and reports straight back here.
 */
public class CollageEditorFragment extends DialogBaseFragment implements View.OnClickListener, StickerIconAdapter.IconSelectListener, BaseLayerView.LayerListener, StickerAdapter.StickerActionListener, OpacityFragment.OpacityListener, TextSettingFragment.TextSettingListener, FontAdapter.FontSelectListener, SplashFragment.OnSplashResultListener, BlurFragment.BlurListener, MirrorFragment.MirrorCallback, SquareFragment.OnBundleListener, FlaresFragment.FlaresCallback, OverlayFragment.OnOverlaySavedListener, AdjustFragment.AdjustListener, EditFragment.EditCallback, LoadingDialog.LoadingListener, FilterFragment.OnFilterSaveListener{
    /**
     * Set from the "pick_image" argument, or from the "img_path" preference on reset. It is handed
     * to the edit and splash tools, and onClick requires this file to exist before opening most
     * tools.
     */
    private String imagePath;
    /**
     * Full-resolution base image. Its width sets the view-to-bitmap scale when saving, and its
     * size sets the size of the saved output.
     */
    private Bitmap currentBitmap;
    private ImageView photoView;
    private LinearLayout overlayMenu;
    private Animation shakeAnimation;
    private HorizontalScrollView scrollView;
    private LinearLayoutCompat slashButton;
    private DisplayMetrics displayMetrics;
    private CollageView collageView;
    private ProgressDialog progressDialog;
    private ImageView adsImage;
    private LinearLayoutCompat blurButton;
    private FrameLayout adContainer;
    private LinearLayoutCompat mirrorButton;
    /**
     * True while the texture/noise sub-menu is shown. btn_Overlay toggles it, the other tool
     * buttons clear it, and the back handler closes this menu before showing the exit dialog.
     */
    public boolean overlayVisible;
    private RelativeLayout libraryContainer;
    /**
     * Height of the horizontal tool strip, measured in centerCollage after layout. It stays 0
     * until that posted task has run, and it is written to the "txt_height" preference when the
     * text menu opens.
     */
    private int textHeight = 0;
    /**
     * Replaced on each pass of the sticker-category loop, so after the loop it holds the list for
     * category 15.
     */
    private List<String> stickerPaths = new ArrayList<>();
    /**
     * Both lists are cleared and rebuilt by collectStickerItems on every save, one entry per
     * sticker or text layer.
     */
    private ArrayList<BitmapTransform> stickerItems = new ArrayList<>();
    private ArrayList<RenderState> textItems = new ArrayList<>();
    private ArrayList<Bitmap> stickerBitmaps= new ArrayList<>();
    /**
     * Each TextItem made by addTextView is appended here as well as being added to the collage.
     */
    private ArrayList<TextItem> textViews = new ArrayList<>();
    /**
     * Set by onLayerTouched and read by onLayerSelected to pick between opening a fresh menu and
     * keeping the one already shown. The text and sticker buttons and the menu-opening branches
     * set it back to false.
     */
    private boolean isAddingItem = false;

    /**
     * The bundle carries "pick_image", the source path, and "photo_type".
     */
    public static CollageEditorFragment newInstance(Bundle bundle) {
        CollageEditorFragment fragment = new CollageEditorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before bindViews because bindViews starts this animation on the ad icon.
        shakeAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake);
        bindViews(view);
        // bindViews must run first, since loadImageFromPath writes to photoView and schedules
        // centerCollage on views found there.
        readPhotoType();
        loadImageFromPath();
        loadBannerAd();
        // Keeps the soft keyboard hidden when the editor opens, even while the text tools are on
        // screen.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Finds the views and points every tool button at onClick, whose switch on the view id decides
     * what each one does.
     */
    private void bindViews(View view) {
        photoView = view.findViewById(R.id.img_photo);
        slashButton = view.findViewById(R.id.btn_Slash);
        blurButton = view.findViewById(R.id.btn_Blur);
        mirrorButton = view.findViewById(R.id.btn_Mirror);
        adContainer = view.findViewById(R.id.lib_adView);

        view.findViewById(R.id.btn_Overlay).setOnClickListener(this);
        view.findViewById(R.id.btn_Filter).setOnClickListener(this);
        view.findViewById(R.id.btn_Adjust).setOnClickListener(this);
        view.findViewById(R.id.btn_Edit).setOnClickListener(this);

        view.findViewById(R.id.overlay_texture).setOnClickListener(this);
        view.findViewById(R.id.overlay_noise).setOnClickListener(this);

        view.findViewById(R.id.btn_Flare).setOnClickListener(this);
        view.findViewById(R.id.btn_sticker).setOnClickListener(this);
        view.findViewById(R.id.btn_text).setOnClickListener(this);

        view.findViewById(R.id.btn_library_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_library_reset).setOnClickListener(this);
        view.findViewById(R.id.btn_library_save).setOnClickListener(this);

        // With ad-free active the ad button is hidden and gets no click listener, so its case in
        // onClick can only come from an ad-enabled session.
        if (SharedPrefs.isAdFreeActive(getContext())){
            view.findViewById(R.id.app_btn_ads).setVisibility(View.GONE);
        }else  view.findViewById(R.id.app_btn_ads).setOnClickListener(this);
        adsImage = view.findViewById(R.id.img_ads);
        adsImage.startAnimation(shakeAnimation);

        slashButton.setOnClickListener(this);
        blurButton.setOnClickListener(this);
        mirrorButton.setOnClickListener(this);

        scrollView = view.findViewById(R.id.hscrollView);
        overlayMenu = view.findViewById(R.id.overlay_menu);
        // On first creation the field is null. When the view is rebuilt after a tool screen is
        // popped, the field still holds the previous CollageView with its layers.
        CollageView kept = collageView;
        collageView = view.findViewById(R.id.collageview_photo);
        if (kept != null) {
            // Back from a tool: the layers placed before it stay, in the view that holds them.
            ViewGroup frame = (ViewGroup) collageView.getParent();
            ((ViewGroup) kept.getParent()).removeView(kept);
            // It goes in at the new view's index and with its layout params, so stacking order and
            // placement match the layout. Then the freshly inflated, empty CollageView is dropped.
            frame.addView(kept, frame.indexOfChild(collageView), collageView.getLayoutParams());
            frame.removeView(collageView);
            collageView = kept;
        }
        libraryContainer = view.findViewById(R.id.container_library);

    }

    private void readPhotoType() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt("photo_type");
        }
    }

    /**
     * The banner is requested only without ad-free, using the banner unit id from resources and
     * adContainer as its host.
     */
    private void loadBannerAd() {
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            AdBannerBuilder.create(requireActivity(), adContainer)
                    .setAdUnitId(getString(R.string.admob_banner_ad))
                    .load();
        }
    }

    @Override
    public void onResult2(Bundle bundle) {
        readPhotoType();

        // The tool leaves its output in ImageHolder.pendingBitmap instead of the bundle. Copying
        // it to shownBitmap lets loadImageFromPath show it if the view is rebuilt later.
        currentBitmap = ImageHolder.pendingBitmap;
        ImageHolder.shownBitmap = currentBitmap;
        // Recreated by the system behind the tool, the editor has no view yet: it shows the
        // picture when it comes back.
        if (photoView == null) return;

        photoView.setImageBitmap(currentBitmap);

        centerCollage();
    }

    @Override
    public void onResult(Bundle bundle) {
        readPhotoType();

        currentBitmap = ImageHolder.pendingBitmap;
        ImageHolder.shownBitmap = currentBitmap;

        // Unlike onResult2, there is no check for a missing view here, so the view must already be
        // bound when this is called.
        photoView.setImageBitmap(currentBitmap);

        centerCollage();
    }
    @Override
    public void moveUp(){
        ((StickerLayer)collageView.getCurrentItem()).move(1, 0.0f, -5.0f);
        // Each nudge invalidates the collage so the change is drawn at once.
        collageView.invalidate();
    }
    @Override
    public void onMirrorResult(Bundle bundle) {
        readPhotoType();
        // The mirror tool's result is passed through a file named "img_mirror" in the app cache
        // directory, not through ImageHolder. It is decoded at full size with BitmapFactory.
        File cacheDir = requireActivity().getCacheDir();
        String path = new File(cacheDir, "img_mirror").getAbsolutePath();
        currentBitmap = BitmapFactory.decodeFile(path);
        // A missing or undecodable file shows the image-error toast and finishes the activity.
        if (currentBitmap == null) {
            Toast.makeText(requireActivity(), R.string.imgerror, Toast.LENGTH_SHORT).show();
            requireActivity().finish();
        }
        showCurrentBitmap();
    }
    @Override
    public void moveDown(){
        ((StickerLayer)collageView.getCurrentItem()).move(2, 0.0f, 5.0f);
        collageView.invalidate();
    }
    @Override
    public void moveLeft(){
        ((StickerLayer)collageView.getCurrentItem()).move(3, -5.0f, 0.0f);
        collageView.invalidate();
    }
    @Override
    public void moveRight(){
        ((StickerLayer)collageView.getCurrentItem()).move(4, 5.0f, 0.0f);
        collageView.invalidate();
    }
    @Override
    public void zoomIn(){
        ((StickerLayer)collageView.getCurrentItem()).scale(1.05f);
        collageView.invalidate();
    }
    @Override
    public void zoomOut(){
        ((StickerLayer)collageView.getCurrentItem()).scale(0.95f);
        collageView.invalidate();
    }
    @Override
    public void rotateLeft(){
        ((StickerLayer)collageView.getCurrentItem()).rotate(-2.0f);
        collageView.invalidate();
    }
    @Override
    public void rotateRight(){
        ((StickerLayer)collageView.getCurrentItem()).rotate(2.0f);
        collageView.invalidate();
    }
    /**
     * Decodes imagePath off the main thread, sized against the screen width and height.
     * displayMetrics must be filled before execute, as loadImageFromPath does.
     */
    public class BitmapLoadTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        public BitmapLoadTask(Context context) {
            this.context = context;
            // The dialog is stored in the fragment's field rather than the task, so onDestroyView
            // can dismiss it if the screen goes away mid-load.
            progressDialog = ProgressDialogHelper.create(this.context, context.getString(R.string.Please));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A null path leaves currentBitmap null, and onPostExecute then treats that as a load
            // failure.
            if (imagePath != null) {
                currentBitmap = new BitmapLoader(context).loadBitmap(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is up for the whole
            // decode.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onDestroyView may already have dismissed the dialog and set the field to null, hence
            // both checks.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A screen left while the picture loaded has nothing to show it in.
            if (getActivity() == null) return;
            // A failed decode ends the activity with a toast. Otherwise the bitmap is shown and
            // mirrored into ImageHolder.shownBitmap.
            if (currentBitmap == null) {
                Toast.makeText(context, R.string.imgerror, Toast.LENGTH_SHORT).show();
                requireActivity().finish();
            } else {
                showCurrentBitmap();
            }
        }
    }

    // Ratio between the full-size bitmap and the on-screen collage view.
    private float calculateScale() {
        // Multiplying by 1.0f keeps the division in float: a 3000 px wide bitmap on a 1000 px view
        // gives 3.0, and 1500 over 1000 gives 1.5 rather than 1. A view width of 0 would give
        // Infinity.
        return currentBitmap.getWidth() * 1.0f / collageView.getWidth();
    }

    private void centerCollage() {
        // Posted so it runs after the next layout pass, when scrollView has a measured height to
        // store in textHeight.
        libraryContainer.post(() -> {
            textHeight = scrollView.getHeight();
            // -2 is WRAP_CONTENT in both directions, and gravity 17 is Gravity.CENTER
            // (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16). The collage therefore sizes to its
            // content and sits in the middle.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = 17;
            collageView.setLayoutParams(params);
            collageView.invalidate();
        });
    }

    /**
     * Shared ending for the image loader and the mirror result: show the bitmap, record it as the
     * shown one, re-center.
     */
    private void showCurrentBitmap() {
        photoView.setImageBitmap(currentBitmap);
        ImageHolder.shownBitmap = currentBitmap;
        centerCollage();
    }

    @Override
    public void onClick(View v) {
       // Both lookups are made up front but are used only by the save branch, to learn which menu
       // is open.
       Fragment containerLibrary = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        Fragment containerMenu = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        int id = v.getId();
        // The six listed buttons work without the source file. For any other id, short-circuit
        // evaluation reaches the File check, and a missing file gives a toast instead of opening
        // the tool.
        if(id == R.id.btn_sticker || v.getId() == R.id.btn_text || v.getId() == R.id.app_btn_ads || v.getId() == R.id.btn_library_exit || v.getId() == R.id.btn_library_reset || v.getId() == R.id.btn_library_save || new File(imagePath).exists()){
            switch (v.getId()){
                case R.id.app_btn_ads:
                    AdManager.showInterstitial();
                    break;
                case R.id.overlay_noise:{
                        Bundle bundle = new Bundle();
                        bundle.putString("overlay", "NOISE");
                        // Every full-screen tool replaces content_main with the same slide
                        // animations and adds a back-stack entry, so going back destroys the tool
                        // and rebuilds this editor's view.
                        FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        beginTransaction.setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit);
                        beginTransaction.replace(R.id.content_main, OverlayFragment.newInstance(bundle, this)).addToBackStack("OverlayFragment").commit();
                    }
                    break;
                case R.id.overlay_texture: {
                        Bundle bundle = new Bundle();
                        bundle.putString("overlay", "TEXTURE");
                        FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        beginTransaction.setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit);
                        beginTransaction.replace(R.id.content_main, OverlayFragment.newInstance(bundle, this)).addToBackStack("OverlayFragment").commit();
                    }
                    break;
                case R.id.btn_Adjust:
                    // Adjust only hides the overlay menu and leaves overlayVisible as it was,
                    // unlike the other tools.
                    overlayMenu.setVisibility(View.INVISIBLE);
                    FragmentTransaction adjustTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    adjustTransaction.setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit);
                    adjustTransaction.replace(R.id.content_main, AdjustFragment.newInstance(this)).addToBackStack("AdjustFragment").commit();
                    break;
                case R.id.btn_Blur:
                    overlayVisible = false;
                    overlayMenu.setVisibility(View.INVISIBLE);
                    FragmentTransaction blurTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    blurTransaction.setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit);
                    blurTransaction.replace(R.id.content_main, BlurFragment.newInstance(this)).addToBackStack("BlurFragment").commit();
                    // Passes true for roughly one click in three, depending on the current
                    // millisecond. The flag only matters when the remote config's optimized mode
                    // is off.
                    showInterstitialAd(System.currentTimeMillis()%3 == 0);
                    break;
                case R.id.btn_Edit: {
                        overlayVisible = false;
                        overlayMenu.setVisibility(View.INVISIBLE);
                        Bundle bundle2 = new Bundle();
                        // The edit tool gets the source path under "crop_image" and the current
                        // bitmap itself, so it can work from either one.
                        bundle2.putString("crop_image", imagePath);
                        FragmentTransaction editTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        editTransaction.setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit);
                        editTransaction.replace(R.id.content_main, EditFragment.newInstance(bundle2, this, currentBitmap)).addToBackStack(EditFragment.class.getSimpleName()).commit();
                        break;
                    }
                case R.id.btn_Filter:
                    overlayVisible = false;
                    overlayMenu.setVisibility(View.INVISIBLE);
                    FragmentTransaction filterTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    filterTransaction.setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit);
                    filterTransaction.replace(R.id.content_main, FilterFragment.newInstance(currentBitmap, SharedPrefs.isAdFreeActive(getContext()), this)).addToBackStack("SquareFragment").commit();
                    showInterstitialAd(System.currentTimeMillis()%3 == 0);
                    break;
                case R.id.btn_Flare:
                    overlayVisible = false;
                    overlayMenu.setVisibility(View.INVISIBLE);
                    FragmentTransaction flaresTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    flaresTransaction.setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit);
                    flaresTransaction.replace(R.id.content_main, FlaresFragment.newInstance(this)).addToBackStack("FlaresFragment").commit();
                    break;
                case R.id.btn_Mirror:
                    overlayVisible = false;
                    overlayMenu.setVisibility(View.INVISIBLE);
                    FragmentTransaction mirrorTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    mirrorTransaction.setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit);
                    mirrorTransaction.replace(R.id.content_main, MirrorFragment.newInstance(this)).addToBackStack("MirrorFragment").commit();
                    showInterstitialAd(System.currentTimeMillis()%3 == 0);
                    break;
                case R.id.btn_Overlay:
                    // Overlay toggles between VISIBLE and GONE. The other tools use INVISIBLE,
                    // which keeps the menu's layout space.
                    overlayVisible = !overlayVisible;
                    overlayMenu.setVisibility(overlayVisible ? View.VISIBLE : View.GONE);
                    break;
                case R.id.btn_Slash:
                    overlayVisible = false;
                    overlayMenu.setVisibility(View.INVISIBLE);
                    FragmentTransaction splashTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    splashTransaction.setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit);
                    splashTransaction.replace(R.id.content_main, SplashFragment.newInstance(this, imagePath)).addToBackStack("SplashFragment").commit();
                    showInterstitialAd(System.currentTimeMillis()%3 == 0);
                    break;
                case R.id.btn_library_exit:
                    // Exit goes through the same back handler as the system back button, so open
                    // menus close before the exit dialog.
                    onAdjustCleared();
                    break;
                case R.id.btn_library_reset:{
                    // Reset reloads the original picture from the path stored at first open. It
                    // refreshes displayMetrics so the reload is sized to the current screen.
                    imagePath = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("img_path", null);
                    displayMetrics = new DisplayMetrics();
                    requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    showAlertDialog(getString(R.string.Confirm), getString(R.string.reset), (DialogInterface.OnClickListener) (dialogInterface, i) -> {
                        // On "yes" the image is decoded again in the dialog callback on the main
                        // thread. Sticker and text layers on the collage are left as they are.
                        ImageHolder.shownBitmap = new BitmapLoader(requireActivity().getApplicationContext()).loadBitmap(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
                        currentBitmap = ImageHolder.shownBitmap;
                        photoView.setImageBitmap(currentBitmap);
                    }, getString(R.string.yes), (dialogInterface, i) -> dialogInterface.dismiss(), getString(R.string.no));
                    break;
                }
                case R.id.btn_library_save:
                    // Pending edits on the selected layer are committed first, so the flattened
                    // image includes them.
                    collageView.commitEdits();
                    if (containerLibrary != null && containerMenu != null){
                        if (containerMenu instanceof TextEditFragment && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1){
                            collageView.clearSelection();
                            requireActivity().getSupportFragmentManager().popBackStack();
                            // popBackStack is queued, not run at once. createFinalBitmap is
                            // evaluated here, on the main thread, before SaveImageTask starts.
                            new SaveImageTask(requireActivity(), createFinalBitmap(), null).execute();
                        }else if ((containerMenu instanceof StickerFragment || containerMenu instanceof EditorFragment) && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1){
                            requireActivity().getSupportFragmentManager().popBackStack();
                            new SaveImageTask(requireActivity(), createFinalBitmap(), null).execute();
                        } else if (containerMenu instanceof OpacityFragment){
                            requireActivity().getSupportFragmentManager().popBackStack();
                            requireActivity().getSupportFragmentManager().popBackStack();
                            new SaveImageTask(requireActivity(), createFinalBitmap(), null).execute();
                        } else new SaveImageTask(requireActivity(), createFinalBitmap(), null).execute();
                    }else new SaveImageTask(requireActivity(), createFinalBitmap(), null).execute();
                    break;
                case R.id.btn_text: {
                    overlayVisible = false;
                    // Cleared so that the selection callback coming from the new layer does not
                    // count as a touch-driven reopen of the menu.
                    isAddingItem = false;
                    overlayMenu.setVisibility(View.INVISIBLE);
                    collageView.deselectAll();
                    // The strip height is stored as a string under "txt_height" before the text
                    // menu is created, so the menu can read it.
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString("txt_height", String.valueOf(textHeight)).apply();
                    FragmentTransaction textTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    textTransaction.setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit);
                    // The text menu is added rather than replacing the bottom container, with a
                    // back-stack entry, and only then is the new text layer created.
                    textTransaction.add(R.id.container_menu_bottom, TextEditFragment.newInstance(R.id.collageview_photo, this, this)).addToBackStack(TextEditFragment.class.getSimpleName()).commit();
                    addTextView();
                }
                    break;
                case R.id.btn_sticker: {
                    overlayVisible = false;
                    overlayMenu.setVisibility(View.INVISIBLE);
                    ArrayList<String> list = new ArrayList<>();
                    // Builds the tab list from categories "sticker1" to "sticker15" in
                    // ItemCatalog, using the first path of each as its icon, so the list has 15
                    // entries.
                    for(int i = 1; i <= 15; ++i) {
                        this.stickerPaths = ItemCatalog.itemsByCategory.get("sticker" + i);
                        list.add(this.stickerPaths.get(0));
                    }

                    FragmentTransaction stickerTransaction =
                            this.requireActivity().getSupportFragmentManager().beginTransaction();
                    stickerTransaction.setCustomAnimations(R.anim.menu_up,
                            R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit);
                    // The sticker menu gets R.id.container_library as the container where it can
                    // show its icon picker.
                    stickerTransaction.replace(R.id.container_menu_bottom, StickerFragment.newInstance(null, list, this, R.id.container_library)).addToBackStack(StickerFragment.class.getSimpleName()).commit();
                    this.isAddingItem = false;
                    break;
                }
            }
        }else  Toast.makeText(getContext(), getString(R.string.file_not_exits), Toast.LENGTH_SHORT).show();
    }


    /**
     * Creates an empty text layer in the accent color at index 0 of the collage's layers.
     * deselectAll, invalidate and refreshLayout then redraw the collage with nothing selected.
     */
    private void addTextView() {
        TextItem view = new TextItem(collageView);
        view.setLayerListener(this);
        view.setTextColor(requireActivity().getResources().getColor(R.color.colorAccent));
        textViews.add(view);
        collageView.addLayer(view, 0);
        collageView.deselectAll();
        collageView.invalidate();
        collageView.refreshLayout();

    }

    private Bitmap createFinalBitmap() {
        // Layers are gathered first, with their matrices already scaled to bitmap coordinates.
        collectStickerItems();
        TextPaint paint = new TextPaint();
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, the same as the setAntiAlias call above.
        paint2.setFlags(1);
        // The output matches currentBitmap's pixel size, not the view's, so the save keeps the
        // full resolution.
        Bitmap createBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Adds flag 2, Paint.FILTER_BITMAP_FLAG, to every draw, so layer bitmaps stretched by the
        // scaled matrices are smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 2));
        int i;
        // The base is drawn before the loop changes paint2's alpha, so it goes down at the Paint's
        // default full opacity.
        canvas.drawBitmap(currentBitmap, 0.0f, 0.0f, paint2);
        String TAG = "createFinalImage ";
        AppLog.logWithTag(TAG, " size " + stickerItems.size());
        for (i = 0; i < stickerItems.size(); i++) {
            // One Paint serves all stickers, so its alpha is set anew for each before drawing.
            paint2.setAlpha(stickerItems.get(i).getRotation());
            canvas.drawBitmap(stickerItems.get(i).getBitmap(), stickerItems.get(i).getMatrix(), paint2);
        }
        // Text is drawn after every sticker, whatever their order in the collage, so text always
        // ends up on top in the saved image.
        for (i = 0; i < textItems.size(); i++) {
            // Each layer's color, typeface and shader are copied into one shared TextPaint before
            // its bitmap is drawn.
            paint.setColor(textItems.get(i).getPaint().getColor());
            paint.setTypeface(textItems.get(i).getPaint().getTypeface());
            paint.setShader(textItems.get(i).getPaint().getShader());
            canvas.drawBitmap(textItems.get(i).getBitmap(), textItems.get(i).getMatrix(), paint);
        }
        return createBitmap;
    }


    /**
     * Returns src scaled about the origin, so both the linear part and the translation grow by
     * scale. For a translate of (100, 50) and scale 3, a point at (10, 0) maps to (110, 50) in the
     * view and to (330, 150) here.
     */
    private Matrix scaleMatrix(Matrix src, float scale) {
        Matrix nm = new Matrix(src);

        float[] srcValues = new float[9];
        src.getValues(srcValues);

        float TX = srcValues[Matrix.MTRANS_X];
        float TY = srcValues[Matrix.MTRANS_Y];

        // preScale alone scales the linear part but leaves the translation as it was.
        nm.preScale(scale, scale);

        Matrix matrix2 = new Matrix();
        // This adds tx·(scale−1) and ty·(scale−1), bringing the translation up to tx·scale and
        // ty·scale: 100·3−100 = 200 takes 100 to 300.
        matrix2.setTranslate(TX * scale - TX, TY * scale - TY);

        nm.postConcat(matrix2);
        return nm;
    }

    private void collectStickerItems() {
        // Layers are taken in the collage's list order, and that order is kept inside each output
        // list.
        ArrayList<BaseLayerView> layers = collageView.getListItem();
        textItems.clear();
        stickerItems.clear();

        for (int i = 0; i < layers.size(); i++) {
            BaseLayerView layer = layers.get(i);
            AppLog.logWithTag("savedStickerView ", " size0 " + layer.getMatrix());
            AppLog.logWithTag("savedStickerView ", " size1 " + scaleMatrix(layer.getMatrix(), calculateScale()));
            if (layer instanceof StickerLayer) {
                // Stickers keep their alpha and text items keep their TextPaint. Any other layer
                // type is skipped and does not appear in the save.
                stickerItems.add(new BitmapTransform(layer.getBitmap(), scaleMatrix(layer.getMatrix(), calculateScale()), ((StickerLayer) layer).getAlpha()));
            } else if (layer instanceof TextItem) {
                textItems.add(new RenderState(layer.getBitmap(), scaleMatrix(layer.getMatrix(), calculateScale()), ((TextItem) layer).getTextPaint()));
            }
        }
    }

    /**
     * The sticker's initial alpha is copied to AppState.stickerOpacity, which the opacity menu starts
     * from.
     */
    private void addStickerView(String path) {
        StickerLayer stickerView = new StickerLayer(collageView);
        stickerView.setLayerListener(this);
        stickerBitmaps.add(BitmapUtils.loadFromAssets(getResources(), path));
        AppLog.logWithTag("addStickerView ", " " + BitmapUtils.loadFromAssets(getResources(), path));
        stickerView.setBitmap(BitmapUtils.loadFromAssets(getResources(), path));
        // The new sticker goes in at index 0 of the collage's layers, as new text layers do.
        collageView.addLayer(stickerView, 0);
        AppState.stickerOpacity = stickerView.getAlpha();
        collageView.invalidate();
    }

    /**
     * Acts as the screen's back handler. Open sub-menus are closed first, then the overlay menu is
     * hidden; only when nothing is open does the exit dialog appear, whose onExitConfirmed finishes the
     * activity.
     */
    @Override
    public void onAdjustCleared() {
        // container_library is checked first. Any fragment there ends handling here, and it is
        // popped only when it is a StickerIconFragment with more than one back-stack entry.
        Fragment container = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_library);
        Fragment containerMenu = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        if (container != null){
            if (container instanceof StickerIconFragment && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1){
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (containerMenu != null){
            // The "> 1" checks leave the last back-stack entry in place, so a menu opened as the
            // first entry is not popped here.
            if (containerMenu instanceof StickerFragment && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1){
                requireActivity().getSupportFragmentManager().popBackStack();

                // Pending edits are committed after the menu pop has been queued.
                removeSelectedItem();

            }else if (containerMenu instanceof EditorFragment && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1){
                requireActivity().getSupportFragmentManager().popBackStack();

                removeSelectedItem();

            }else if (containerMenu instanceof TextEditFragment && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1){
                collageView.clearSelection();
                removeSelectedItem();
                requireActivity().getSupportFragmentManager().popBackStack();
                // Besides the pop, the text menu is removed in its own transaction, so it leaves
                // the bottom container even if the pop does not cover it.
                requireActivity().getSupportFragmentManager().beginTransaction().remove(containerMenu).commit();

            } else if (containerMenu instanceof OpacityFragment && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1){
                requireActivity().getSupportFragmentManager().popBackStack();
            }

        }else if (overlayVisible){
            hideOverlayMenu();
            // Always false after this line, since this branch runs only while overlayVisible is
            // true.
            overlayVisible = !overlayVisible;
        }else {
            LoadingDialog loadingDialog = new LoadingDialog(requireContext(), this);
            // The exit dialog cannot be cancelled by back or an outside tap; only its own buttons
            // end it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * With arguments and no picture yet, this is the first open: the path is stored under
     * "img_path" for a later reset, and the image is decoded in the background. Otherwise (the
     * view made anew on the way back from a tool), it reuses the bitmap already in ImageHolder.
     */
    public void loadImageFromPath() {
        if (getArguments() != null && currentBitmap == null) {
            imagePath = getArguments().getString("pick_image", null);
            // The path is saved before decoding so the reset button can reload the same file
            // later.
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString("img_path", imagePath).apply();
            displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // This returns at once, and the bitmap appears from the task's onPostExecute.
            new BitmapLoadTask(requireActivity()).execute();
            return;
        }

        // This branch runs when arguments are missing or a bitmap already exists, and shows the
        // last shown bitmap.
        currentBitmap = ImageHolder.shownBitmap;
        // An editor recreated behind a tool took the tool's result before it had a view, so its
        // path is read here.
        if (imagePath == null) imagePath = getArguments().getString("pick_image", null);
        photoView.setImageBitmap(currentBitmap);

        centerCollage();
    }

    public void hideOverlayMenu() {
        overlayMenu.setVisibility(View.INVISIBLE);
    }

    public void removeSelectedItem(){
        try {
            // A NullPointerException from the commit is caught and printed, so the back-handler
            // paths that call this carry on.
            collageView.commitEdits();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same result path as onResult: read the pending bitmap, record it as shown, display it,
     * re-center.
     */
    @Override
    public void onSaveComplete() {
        readPhotoType();

        currentBitmap = ImageHolder.pendingBitmap;
        ImageHolder.shownBitmap = currentBitmap;
        photoView.setImageBitmap(currentBitmap);
        centerCollage();
    }

    @Override
    public void onSaved() {
        readPhotoType();
        currentBitmap = ImageHolder.pendingBitmap;
        ImageHolder.shownBitmap = currentBitmap;
        photoView.setImageBitmap(currentBitmap);
        centerCollage();
    }

    @Override
    public void onLayerEdit(BaseLayerView layerXC) {
        // Only text layers react. The selection is cleared, and if the text menu is open on tab 0,
        // tab 0 is selected again.
        if (layerXC instanceof TextItem) {
            Fragment supportFragmentManager = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
            collageView.clearSelection();
            if (supportFragmentManager instanceof TextEditFragment) {
                final TextEditFragment textEditFragment = (TextEditFragment) supportFragmentManager;
                if (textEditFragment.getCurrentTab() == 0) {
                    textEditFragment.selectTab(0);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int textSize) {
        try {
            // Applies only when the selected layer is text. With nothing selected,
            // getCurrentItem() returns null, and the NullPointerException is caught and printed.
            if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
                return;
            }
            TextItem textView = (TextItem) collageView.getCurrentItem();

            textView.setTextSize(textSize);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onColorChanged(@ColorInt int color) {
        AppLog.log("onColorClickListener " + color);

        try {
            if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
                return;
            }
            TextItem textView = (TextItem) collageView.getCurrentItem();

            // The shader is removed first because a Paint's shader takes precedence over its
            // color. Without this, a pattern set by onFontChanged would hide the new color.
            textView.setShader(null);
            textView.setTextColor(color);

            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaddingChanged(int i) {
        try {
            // Same rule as the size and color handlers: text layers only, and a missing selection
            // is caught.
            if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
                return;
            }
            TextItem textView = (TextItem) collageView.getCurrentItem();
            textView.setPadding(i);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFontChanged(String path) {
        // instanceof is false for null, so with no selection this simply returns.
        if (!(collageView.getCurrentItem() instanceof TextItem)) {
            return;
        }
        Bitmap bitmap = BitmapUtils.loadFromAssets(getResources(), path);
        // The asset at path is a pattern image, tiled in both directions (REPEAT) across the text
        // as its fill.
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        ((TextItem) collageView.getCurrentItem()).setShader(shader);
        collageView.invalidate();
    }

    @Override
    public void onTypefaceSelected(Typeface typeface) {
        // Checks null directly instead of catching the exception, then rejects non-text layers.
        if (collageView.getCurrentItem() == null || collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
            return;
        }
        TextItem textView = (TextItem) collageView.getCurrentItem();
        textView.setTypeface(typeface);
        collageView.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The collage outlives the view, since bindViews reuses it, so its selection is cleared
        // before the view goes.
        collageView.clearSelection();
        AppLog.log("onDestroy 111 ");
        // Dismissing and nulling the dialog here means a loader finishing later finds no dialog to
        // close.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        AppLog.log("onDestroy ");
        super.onDestroy();
    }

    /**
     * The value is kept in AppState.stickerOpacity as well as on the layer, so the next opacity menu
     * opens at the same level.
     */
    @Override
    public void onOpacityChanged(int opacity) {
        // The cast assumes the current layer is a sticker, as it is while the opacity menu is
        // open.
        StickerLayer item = (StickerLayer) collageView.getCurrentItem();
        AppState.stickerOpacity = opacity;
        item.setAlpha(AppState.stickerOpacity);
        collageView.invalidate();
    }

    @Override
    public void onExitConfirmed() {
        requireActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void showInterstitialAd(boolean show) {
        if (SharedPrefs.isAdFreeActive(getContext())) return;
        // In optimized mode clicks are throttled by time. With an interval of 60, delay is 60,000
        // ms, so an ad shown at time t allows the next one from t+60000 onward. The static
        // cachedInterval holds the time of the last shown ad.
        if (RemoteConfigHelper.isInterstitialOptimized()) {
            long time = System.currentTimeMillis();
            // 1000L makes the product a long, so large intervals cannot overflow int.
            long delay = RemoteConfigHelper.getInterstitialInterval() * 1000L;
            if (time - RemoteConfigHelper.cachedInterval >= delay) {
                AdManager.showInterstitial();
                RemoteConfigHelper.cachedInterval = time;
            }
        }else if (show) AdManager.showInterstitial();
    }

    @Override
    public void onFilterSaved(Bitmap bitmap) {
        // The filter hands over its bitmap directly. Storing it as pendingBitmap first lets the
        // shared result path below run unchanged.
        ImageHolder.pendingBitmap = bitmap;
        readPhotoType();
        currentBitmap = ImageHolder.pendingBitmap;
        ImageHolder.shownBitmap = currentBitmap;
        photoView.setImageBitmap(currentBitmap);
        centerCollage();
    }

    @Override
    public void onResult3(Bundle bundle) {
        readPhotoType();
        currentBitmap = ImageHolder.pendingBitmap;
        ImageHolder.shownBitmap = currentBitmap;
        // As in onResult2, a screen rebuilt behind the tool only records the bitmap, and
        // loadImageFromPath shows it once the view exists.
        if (photoView == null) return;
        photoView.setImageBitmap(currentBitmap);
        centerCollage();
    }

    @Override
    public void onBlurApplied(Bundle bundle) {
        readPhotoType();
        currentBitmap = ImageHolder.pendingBitmap;
        ImageHolder.shownBitmap = currentBitmap;
        if (photoView == null) return;
        photoView.setImageBitmap(currentBitmap);
        centerCollage();
    }

    @Override
    public void onBundleReady(Bundle bundle) {
        readPhotoType();
        currentBitmap = ImageHolder.pendingBitmap;
        ImageHolder.shownBitmap = currentBitmap;
        photoView.setImageBitmap(currentBitmap);
        centerCollage();
    }

    @Override
    public void onIconSelected(String iconName) {
        Fragment lib = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_library);
        AppLog.log("mIconFragment " + lib);
        // The icon picker is popped when shown, and the pop is queued. The sticker is added at
        // once either way.
        if (lib instanceof StickerIconFragment)  requireActivity().getSupportFragmentManager().popBackStack();
        addStickerView(iconName);
    }

    @Override
    public void onLayerSelected(BaseLayerView layerXC, boolean z) {
        // Any layer selection hides the overlay menu, and the menu pushed below moves into its
        // place.
        overlayMenu.setVisibility(View.INVISIBLE);
        Fragment currentOverlay = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        if (layerXC instanceof StickerLayer) {
            // Without a preceding touch, an open sticker menu is popped. An open opacity menu is
            // popped and the method ends, so no editor is opened.
            if (!isAddingItem){
                if (currentOverlay instanceof StickerFragment)
                requireActivity().getSupportFragmentManager().popBackStack();
                if (currentOverlay instanceof OpacityFragment) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
            }

            // After a touch, the sticker editor menu is always pushed anew, and the layer's alpha
            // becomes the starting opacity.
            if (isAddingItem) {
                FragmentTransaction var = requireActivity().getSupportFragmentManager().beginTransaction();
                var.setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit);
                var.replace(R.id.container_menu_bottom, EditorFragment.newInstance(null, this)).addToBackStack(EditorFragment.class.getSimpleName()).commit();
                try {
                    if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.STICKER) {
                        return;
                    }
                    StickerLayer stickerView = (StickerLayer) collageView.getCurrentItem();
                    AppState.stickerOpacity = stickerView.getAlpha();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                isAddingItem = false;
            } else if (!(currentOverlay instanceof EditorFragment)) {
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit);
                transaction.replace(R.id.container_menu_bottom, EditorFragment.newInstance(null, this)).addToBackStack(EditorFragment.class.getSimpleName()).commit();
                if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.STICKER) {
                    return;
                }
                StickerLayer stickerView = (StickerLayer) collageView.getCurrentItem();
                AppState.stickerOpacity = stickerView.getAlpha();
                isAddingItem = false;
            }
        } else if (layerXC instanceof TextItem) {
            if (isAddingItem){
                overlayMenu.setVisibility(View.INVISIBLE);
                TextItem textItem = (TextItem) layerXC;
                TextEditFragment textEditFragment = TextEditFragment.newInstance(R.id.collageview_photo, this, this);
                Bundle bundle = new Bundle();
                // EXPAND_KEY carries the inverse of the selection flag. The layer's size and
                // padding are passed so the text menu's controls start at the layer's values.
                bundle.putBoolean("EXPAND_KEY", !z);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                textEditFragment.setArguments(bundle);
                FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                beginTransaction.setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit);
                beginTransaction.replace(R.id.container_menu_bottom, textEditFragment).addToBackStack(TextEditFragment.class.getSimpleName()).commit();
                isAddingItem = false;
            }else {
                // Without a touch, an open sticker menu is popped, and the text menu is opened
                // only when it is not already on screen.
                if (currentOverlay instanceof StickerFragment) requireActivity().getSupportFragmentManager().popBackStack();
                if (!(currentOverlay instanceof TextEditFragment)) {
                    overlayMenu.setVisibility(View.INVISIBLE);
                    TextItem textItem = (TextItem) layerXC;
                    TextEditFragment textEditFragment = TextEditFragment.newInstance(R.id.collageview_photo, this, this);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("EXPAND_KEY", !z);
                    bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                    bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                    textEditFragment.setArguments(bundle);
                    FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    beginTransaction.setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit);
                    beginTransaction.replace(R.id.container_menu_bottom, textEditFragment).addToBackStack(TextEditFragment.class.getSimpleName()).commit();
                }
            }
        }
    }

    @Override
    public void onLayerMoved(BaseLayerView layerXC) {
    }

    @Override
    public void onLayerTouched(BaseLayerView layerXC) {
        // Marks the next onLayerSelected as coming from a touch, so it opens a fresh menu after
        // the one closed here.
        isAddingItem = true;
        Fragment Editor = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        // An open text menu is closed with the selection cleared, and the method returns at once.
        if (Editor instanceof TextEditFragment) {
            collageView.clearSelection();
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
       else if (Editor instanceof StickerFragment || Editor instanceof EditorFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (Editor instanceof OpacityFragment) {
            // The opacity menu needs two pops to close it together with the menu beneath it.
            requireActivity().getSupportFragmentManager().popBackStack();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void adjustOpacity() {
        // The opacity menu replaces the bottom menu with its own back-stack entry, so one pop
        // returns to the menu it replaced.
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).replace(R.id.container_menu_bottom, OpacityFragment.newInstance(null, this)).addToBackStack(OpacityFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onLayerDeleted(BaseLayerView layerXC) {
        Fragment currentOverlay = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        // Deleting while the text menu is open clears the selection and pops once. The next check
        // then returns without a second pop.
        if (currentOverlay instanceof TextEditFragment){
            collageView.clearSelection();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        // An editor menu takes one pop and the opacity menu two. With no matching menu, nothing is
        // popped.
        if (!(currentOverlay instanceof StickerFragment)){
            if (currentOverlay instanceof EditorFragment){
                requireActivity().getSupportFragmentManager().popBackStack();
            }else if (currentOverlay instanceof OpacityFragment){
                requireActivity().getSupportFragmentManager().popBackStack();
                requireActivity().getSupportFragmentManager().popBackStack();
            }
            return;
        }
        // Reached only when the sticker menu is shown, which is closed with a single pop.
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
