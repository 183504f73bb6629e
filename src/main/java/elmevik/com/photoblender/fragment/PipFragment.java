/*
 * Builds a picture-in-picture editor: a picked photo is decoded, a square crop of it is blurred
 * into a backdrop, and the photo is shown again through a mask window over that backdrop, with an
 * outline drawn on top. The inner CanvasView draws the picture, handles pan and pinch, and renders
 * the export. Its matrices must be rebuilt by updateMatrices whenever the template, the photo or
 * the backdrop changes. Sticker and text layers live in the separate collageView, and the bottom
 * panels, dialogs and filter screen report back through the listener methods here. Template index
 * 0 is a plain mode that shows only the photo, fitted to the free area.
 */
package elmevik.com.photoblender.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import elmevik.com.lib_filter.filter.FilterFragment;
import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.lib_gallery.model.PhotoModel;
import elmevik.com.photoblender.adapter.PipAdapter;
import elmevik.com.photoblender.panel.FontAdapter;
import elmevik.com.photoblender.sticker.StickerAdapter;
import elmevik.com.photoblender.sticker.StickerIconAdapter;
import elmevik.com.photoblender.custom.square.SquareCropper;
import elmevik.com.photoblender.custom.text.BaseLayerView;
import elmevik.com.photoblender.custom.text.CollageView;
import elmevik.com.photoblender.custom.text.StickerLayer;
import elmevik.com.photoblender.custom.text.TextItem;
import elmevik.com.photoblender.fragment.pip.PipMenuFragment;
import elmevik.com.photoblender.square.PopularFragment;
import elmevik.com.photoblender.sticker2.EditorFragment;
import elmevik.com.photoblender.sticker2.OpacityFragment;
import elmevik.com.photoblender.sticker2.StickerIconFragment;
import elmevik.com.photoblender.editor.fragments.TextEditFragment;
import elmevik.com.photoblender.editor.fragments.TextSettingFragment;
import elmevik.com.photoblender.model.BitmapTransform;
import elmevik.com.photoblender.model.MaskItem;
import elmevik.com.photoblender.model.RenderState;
import elmevik.com.photoblender.ui.dialog.LoadingDialog;
import elmevik.com.photoblender.util.AppLog;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.BitmapUtils;
import elmevik.com.photoblender.util.MaskCatalog;
import elmevik.com.photoblender.util.RemoteConfigHelper;
import elmevik.com.photoblender.util.SaveImageTask;
import elmevik.com.photoblender.util.SharedPrefs;
import elmevik.com.photoblender.util.UiUtils;

import app.decor.ItemCatalog;
import app.decor.effect.FastBlur;
import app.util.BitmapLoader;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.core.AdManager;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Panels and dialogs hand state to later callbacks through fields: menuSelection tells
 * onFilterSaved which bitmap a filter result replaces, pickTarget tells onActivityResult which
 * bitmap a gallery pick replaces, and textSelected tells onLayerSelected to open a fresh editor
 * panel after a touch.
 */
public class PipFragment extends DialogBaseFragment
        implements
        View.OnClickListener,
        PipAdapter.OnPipSelectedListener, LoadingDialog.LoadingListener,
        StickerIconAdapter.IconSelectListener,
        BaseLayerView.LayerListener,
        StickerAdapter.StickerActionListener, TextSettingFragment.TextSettingListener,
        OpacityFragment.OpacityListener, FontAdapter.FontSelectListener,
        FilterFragment.OnFilterSaveListener, PipMenuFragment.PipListener {

    /**
     * Request code for the gallery activity started by openGallery; onActivityResult reacts to any
     * returned intent that has data.
     */
    public static final int REQUEST_GALLERY = 1888;
    /**
     * These are the item positions in the dialogs built by showFilterPicker and
     * showBackgroundPicker, so they must stay in the same order as the options are added there
     * (foreground, background, exit).
     */
    public static final int OPTION_FOREGROUND = 0;
    public static final int OPTION_BACKGROUND = 1;
    public static final int OPTION_EXIT = 2;
    private Bitmap backgroundBitmap; // final processed background
    private Bitmap overlayBitmap;    // template outline
    private Bitmap templateBitmap;   // alpha mask for cropping
    private Matrix foregroundMatrix; // foreground scale/translate
    private Matrix overlayMatrix;    // template to local
    private Matrix backgroundMatrix; // background to local
    private Matrix templateMatrix;   // mask to local
    /**
     * Position picked in the filter dialog; it is still read when FilterFragment later calls
     * onFilterSaved, so a result goes to the bitmap that was chosen when the filter screen opened.
     */
    private int menuSelection;
    private String pickedPath;
    /**
     * While null, drawContent and renderExport fall back to sourceBitmap and backgroundBitmap.
     * Each is reset to null when a new photo is picked for that role, so the new picture shows
     * without the old filter.
     */
    private Bitmap filteredForeground;
    private Bitmap filteredBackground;
    /**
     * Position picked in the replace dialog; onActivityResult uses it to route the decoded photo
     * to the foreground or to the backdrop.
     */
    private int pickTarget;
    /**
     * Pixel heights kept free above and below the picture area; onViewCreated sets them from 140dp
     * and 92dp using the screen density.
     */
    private float bottomMargin;
    private float topMargin;
    /**
     * Index into templateList. Index 0 is the plain mode where no backdrop, mask or outline is
     * drawn and the photo is fitted to the free area.
     */
    private int currentIndex;
    private int screenWidth;
    private int screenHeight;
    /**
     * Reassigned for every category while the sticker menu is built, so after that loop it holds
     * the last category's list.
     */
    private List<String> stickerPaths = new ArrayList<>();
    /**
     * Decoded photo, capped to the display size by BitmapLoader; it is the source for the
     * foreground and, through setForegroundBitmap, for the first backdrop.
     */
    private Bitmap sourceBitmap;
    private FrameLayout bottomFrame;
    private ArrayList<BitmapTransform> stickerItems = new ArrayList<>();
    private ArrayList<RenderState> textItems = new ArrayList<>();
    private RelativeLayout topBar;
    private RelativeLayout container;
    private CollageView collageView;
    /**
     * Bitmaps loaded for stickers; only added to here, never read in this class.
     */
    private ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
    private ArrayList<TextItem> textViews = new ArrayList<>();
    /**
     * Position in the template menu, equal to the template index minus one, passed to
     * PipMenuFragment so the menu can mark the current template.
     */
    private int pageIndex = 0;
    /**
     * List handed to the gallery activity; it is filled with null slots once, on the first
     * openGallery call.
     */
    private ArrayList<PhotoModel> photoModels = new ArrayList<>();
    /**
     * Set by onLayerTouched and cleared by onLayerSelected once it has opened a new panel for the
     * touched layer.
     */
    private boolean textSelected = false;
    private ArrayList<MaskItem> templateList;
    private CanvasView canvasView;
    /**
     * Measured height of the bottom panel frame; the text button saves it to preferences before
     * opening the text panel.
     */
    private int textHeight;
    /**
     * Filled by loadPickedImage and reused by onActivityResult, so a later pick is decoded to the
     * same size limit as the first photo.
     */
    private DisplayMetrics displayMetrics;
    /**
     * 0 after the foreground filter was chosen, 1 after the background filter; drawContent reads
     * it to decide which bitmaps to draw.
     */
    private int filterMode = 0;

    /**
     * The bundle becomes the fragment arguments; loadPickedImage reads the photo path from its
     * "pick_image" entry.
     */
    public static PipFragment newInstance(Bundle savedInstanceState) {
        PipFragment galleryFragment = new PipFragment();
        galleryFragment.setArguments(savedInstanceState);
        return galleryFragment;
    }

    /**
     * Appends size null entries so the gallery activity gets one slot per photo it may fill; with
     * size 1 the list becomes [null].
     */
    private void reserveSlots(int size) {
        for (int i = 0; i < size; i++) {
            photoModels.add(null);
        }
    }

    /**
     * Takes a template index; pageIndex is set to i - 1 before clamping, which matches the menu
     * position (menu item p shows template p + 1). The index is clamped into 0 to
     * templateList.size() - 1, and the outline and mask for that entry are loaded. During
     * onViewCreated canvasView is still null, so the first matrices are built in the CanvasView
     * constructor instead.
     */
    private void setCurrentIndex(int i) {
        pageIndex = i - 1;
        if (i < 0) {
            i = 0;
        }
        // Index 0 still falls through to the loading below, so templateList.get(0) is loaded and
        // the template bitmaps are never null. That keeps updateMatrices from returning early when
        // plain mode is shown.
        if (i == 0) {
            currentIndex = i;
            if (canvasView != null) {
                canvasView.updateMatrices();
                canvasView.invalidate();
            }
        }
        if (i > templateList.size() - 1) {
            i = templateList.size() - 1;
        }
        currentIndex = i;

        // The old bitmaps are recycled before being replaced so each template switch frees their
        // memory; the outline is kept in full colour, while the mask keeps only its alpha through
        // loadBitmapResource.
        if (this.overlayBitmap != null) this.overlayBitmap.recycle();
        this.overlayBitmap = BitmapFactory.decodeResource(getResources(), templateList.get(currentIndex).rows);
        if (this.templateBitmap != null) this.templateBitmap.recycle();
        this.templateBitmap = loadBitmapResource(templateList.get(currentIndex).columns);
        if (canvasView != null) {
            canvasView.updateMatrices(); // Recalculate matrices for new template
            canvasView.invalidate();
        }
        UiUtils.refresh(getActivity());
    }

    /**
     * Pops the top back stack entry (the template menu, when called from its callbacks) and slides
     * the top bar back in, undoing what the menu button did.
     */
    private void showTopBar() {
        getActivity().getSupportFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Without arguments sourceBitmap and displayMetrics stay null, and onViewCreated then fails in
     * setForegroundBitmap, so this fragment must be created through newInstance with a path.
     */
    private void loadPickedImage() {
        if (getArguments() != null) {
            this.pickedPath = getArguments().getString("pick_image", null);

            displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            BitmapLoader bitmapDecoder = new BitmapLoader(getActivity());
            sourceBitmap = bitmapDecoder.loadBitmap(pickedPath, displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
    }

    /**
     * The banner is only requested when the ad-free flag is off; the ad view sits inside this
     * fragment's layout, so this must run after onCreateView.
     */
    private void loadAd() {
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            FrameLayout adFrame = getView().findViewById(R.id.pip_adView);
            AdBannerBuilder.create(getActivity(), adFrame)
                    .setAdUnitId(getString(R.string.admob_banner_ad))
                    .load();
        }
    }

    /**
     * Wires the seven top and bottom buttons to onClick; container is looked up in the activity
     * rather than in this fragment's view, and CanvasView is added to it later.
     */
    private void bindViews() {
        bottomFrame = getView().findViewById(R.id.pip_bottom);
        collageView = getView().findViewById(R.id.collage_pip);
        topBar = getView().findViewById(R.id.pip_topBar);
        container = getActivity().findViewById(R.id.container_pip);
        getView().findViewById(R.id.btn_sub_pip).setOnClickListener(this);
        getView().findViewById(R.id.btn_replace).setOnClickListener(this);
        getView().findViewById(R.id.btn_pip_filter).setOnClickListener(this);
        getView().findViewById(R.id.btn_pip_sticker).setOnClickListener(this);
        getView().findViewById(R.id.btn_pip_text).setOnClickListener(this);
        getView().findViewById(R.id.btn_pip_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_pip_save).setOnClickListener(this);
        // The height is read in a posted runnable because the frame has no size until after
        // layout; a text click before that stores 0.
        bottomFrame.post(() -> textHeight = bottomFrame.getHeight());
    }

    /**
     * The new text layer goes to two thirds of the layers view's height and is added deselected,
     * so it only gets an editor panel when the user touches it.
     */
    private void addTextItem() {
        AppLog.log("setTextClick " + collageView.getWidth() + "__" + collageView.getHeight());
        TextItem tv = new TextItem(collageView);
        tv.setLayerListener(this);
        tv.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        textViews.add(tv);
        collageView.addLayer(tv, collageView.getHeight() * 2 / 3);
        collageView.deselectAll();
        collageView.invalidate();
        collageView.refreshLayout();
    }

    /**
     * getCurrentItem() may be null when nothing is selected; the resulting NullPointerException is
     * caught and the change is dropped. The same applies to onPaddingChanged and onColorChanged.
     */
    @Override
    public void onSizeChanged(int progress) {
        try {
            if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
                return;
            }
            ((TextItem) collageView.getCurrentItem()).setTextSize(progress);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears any layer selection on return to the screen; if the text panel is on its first tab,
     * selecting that tab again makes the panel refresh it.
     */
    @Override
    public void onResume() {
        super.onResume();
        collageView.clearSelection();
        Fragment bottomFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (bottomFragment instanceof TextEditFragment) {
            TextEditFragment textEditFragment = (TextEditFragment) bottomFragment;
            if (textEditFragment.getCurrentTab() == 0) {
                textEditFragment.selectTab(0);
            }
        }
    }

    /**
     * This and the other move, rotate and zoom handlers cast getCurrentItem() to StickerLayer, so
     * they require a selected sticker layer and redraw the layers view after each step.
     */
    @Override
    public void rotateLeft() {
        ((StickerLayer) collageView.getCurrentItem()).rotate(-2);
        collageView.invalidate();
    }

    /**
     * i is the menu position. Adding 1 skips template 0, so picking from the menu never enters
     * plain mode; setCurrentIndex then sets currentIndex again and sets pageIndex back to i.
     */
    @Override
    public void onPipSelected(int i) {
        currentIndex = i + 1;
        setCurrentIndex(currentIndex);
    }

    /**
     * The value is stored in AppState.stickerOpacity before it is applied, so reopening the
     * opacity panel starts from the last value chosen.
     */
    @Override
    public void onOpacityChanged(int opacity) {
        StickerLayer currentItem = (StickerLayer) collageView.getCurrentItem();
        AppState.stickerOpacity = opacity;
        currentItem.setAlpha(AppState.stickerOpacity);
        collageView.invalidate();
    }

    @Override
    public void rotateRight() {
        ((StickerLayer) collageView.getCurrentItem()).rotate(2);
        collageView.invalidate();
    }

    @Override
    public void onPaddingChanged(int progress) {
        try {
            if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
                return;
            }
            ((TextItem) collageView.getCurrentItem()).setPadding(progress);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The shader is cleared first because a shader set by onFontChanged fills the text instead of
     * the plain colour.
     */
    @Override
    public void onColorChanged(@ColorInt int color) {
        try {
            if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
                return;
            }
            TextItem mCurrentTextLayer = (TextItem) collageView.getCurrentItem();
            mCurrentTextLayer.setShader(null);
            mCurrentTextLayer.setTextColor(color);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moveLeft() {
        ((StickerLayer) collageView.getCurrentItem()).move(3, -5, 0);
        collageView.invalidate();
    }

    @Override
    public void moveDown() {
        ((StickerLayer) collageView.getCurrentItem()).move(2, 0, 5);
        collageView.invalidate();
    }

    /**
     * Each call scales by 1.05; zoomOut scales by 0.95, which is not an exact inverse: one zoom in
     * then one zoom out leaves 1.05 * 0.95 = 0.9975 of the size.
     */
    @Override
    public void zoomIn() {
        ((StickerLayer) collageView.getCurrentItem()).scale(1.05f);
        collageView.invalidate();
    }

    /**
     * Decodes a drawable and keeps only its alpha. The result is the template mask, where only
     * coverage matters for SRC_IN compositing.
     */
    Bitmap loadBitmapResource(int id) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), id);
        return toAlpha8(bmp);
    }

    /**
     * Back or exit handling depends on the panel shown in the bottom frame: the menu closes and
     * the top bar returns, sticker and text panels commit layer edits before closing, and the
     * editor and opacity panels just close. With no panel open it asks to leave through a dialog.
     */
    @Override
    public void onAdjustCleared() {
        Fragment bottomFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (bottomFragment != null) {
            if (bottomFragment instanceof PipMenuFragment) {
                showTopBar();
            } else if (bottomFragment instanceof StickerFragment) {
                saveCollage();
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (bottomFragment instanceof EditorFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (bottomFragment instanceof TextEditFragment) {
                collageView.clearSelection();
                saveCollage();
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (bottomFragment instanceof OpacityFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            // The dialog cannot be cancelled by back or outside touch; its listener is this
            // fragment, whose onExitConfirmed finishes the activity.
            Dialog dialog = new LoadingDialog(getActivity(), this);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void moveUp() {
        ((StickerLayer) collageView.getCurrentItem()).move(1, 0, -5);
        collageView.invalidate();
    }

    /**
     * The foreground and background choices open FilterFragment over the whole screen with a
     * filtered copy, which is created on first use. The result comes back through onFilterSaved.
     */
    public void showFilterPicker() {
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.foreground));
        options.add(getString(R.string.background));
        options.add(getString(R.string.dialog_exit));
        CharSequence[] prompts = options.toArray(new String[options.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.select_img));
        builder.setItems(prompts, (dialog, which) -> {
            // menuSelection decides which bitmap onFilterSaved replaces when the filter screen
            // returns.
            menuSelection = which;
            switch (menuSelection) {
                case OPTION_FOREGROUND:
                    filterMode = 0;
                    // The copy is made once per photo and then reused, so filters can be applied
                    // on top of earlier filtered results; onActivityResult clears it when a new
                    // foreground is picked.
                    if (this.filteredForeground == null) {
                        this.filteredForeground = sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    }

                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit)
                            .add(R.id.content_main, FilterFragment.newInstance(this.filteredForeground, SharedPrefs.isAdFreeActive(getContext()), this))
                            .addToBackStack(FilterFragment.class.getSimpleName()).commit();
                    break;
                case OPTION_BACKGROUND:
                    filterMode = 1;
                    // The filter works on a copy of the blurred backdrop, so backgroundBitmap
                    // stays unfiltered as the fallback when filteredBackground is null.
                    if (this.filteredBackground == null) {
                        this.filteredBackground = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    }

                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit)
                            .add(R.id.content_main, FilterFragment.newInstance(this.filteredBackground, SharedPrefs.isAdFreeActive(getContext()), this))
                            .addToBackStack(FilterFragment.class.getSimpleName()).commit();
                    break;
                case OPTION_EXIT:
                    dialog.dismiss();
                    break;
            }
        });
        builder.create().show();
    }

    /**
     * Either the foreground or the background choice opens the gallery for a single photo;
     * pickTarget keeps the choice until onActivityResult.
     */
    public void showBackgroundPicker() {
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.foreground));
        options.add(getString(R.string.background));
        options.add(getString(R.string.dialog_exit));
        CharSequence[] prompts = options.toArray(new String[options.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.select_img));
        builder.setItems(prompts, (dialog, which) -> {
            pickTarget = which;
            if (pickTarget == OPTION_EXIT) {
                dialog.dismiss();
            } else {
                openGallery(0, 1);
            }
        });
        builder.create().show();
    }

    /**
     * Commits pending layer edits; a NullPointerException thrown inside commitEdits is caught and
     * only printed.
     */
    public void saveCollage() {
        try {
            collageView.commitEdits();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moveRight() {
        ((StickerLayer) collageView.getCurrentItem()).move(4, 5, 0);
        collageView.invalidate();
    }

    /**
     * Both fragment lookups are made before the switch, so the save branch sees which panels were
     * open when the button was pressed.
     */
    @Override
    public void onClick(View v) {
        Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        Fragment bottomFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        switch (v.getId()) {
            case R.id.btn_replace:
                showBackgroundPicker();
                break;
            // Edits are committed and the open panels are popped so no layer stays selected. The
            // opacity panel is stacked on the editor panel through adjustOpacity's add, so two
            // entries are popped for it.
            case R.id.btn_pip_save:
                collageView.commitEdits();
                if (currentFragment != null && bottomFragment != null) {
                    if (bottomFragment instanceof TextEditFragment) {
                        collageView.clearSelection();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    if (bottomFragment instanceof StickerFragment || bottomFragment instanceof EditorFragment) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    if (bottomFragment instanceof OpacityFragment) {
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }

                // The export is rendered from the current state; renderExport uses the
                // picture-only path or the template path depending on currentIndex.
                Bitmap bitmap = canvasView.renderExport();
                new SaveImageTask(getActivity(), bitmap, null).execute();
                break;
            case R.id.btn_pip_exit:
                onAdjustCleared();
                break;
            case R.id.btn_pip_filter:
                showFilterPicker();
                break;
            // The menu receives the spacing values from template 1 onward, so menu position p
            // stands for template p + 1, and pageIndex marks the current one.
            case R.id.btn_sub_pip:
                topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                ArrayList<Integer> spacings = new ArrayList<>();
                for (int i = 1; i < templateList.size(); i++) {
                    spacings.add(templateList.get(i).spacing);
                }
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down, R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                        .add(R.id.pip_bottom, PipMenuFragment.newInstance(spacings, this, pageIndex).setListener(this))
                        .addToBackStack(PopularFragment.class.getSimpleName()).commit();
                // The flag is true when the current millisecond count is even; showInterstitialAd
                // only uses it when the optimized interval mode is off.
                showInterstitialAd((System.currentTimeMillis() % 2 == 0));
                break;
            case R.id.btn_pip_sticker:
                ArrayList<String> stickers = new ArrayList<>();
                // The thumbnails are the first path of each of the fifteen categories "sticker1"
                // to "sticker15"; a category missing from ItemCatalog would make stickerPaths null
                // here.
                for (int i = 1; i <= 15; i++) {
                    stickerPaths = ItemCatalog.itemsByCategory.get("sticker" + i);
                    stickers.add(stickerPaths.get(0));
                }
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.pip_bottom, StickerFragment.newInstance(null, stickers, this, R.id.content_pip))
                        .addToBackStack(StickerFragment.class.getSimpleName()).commit();
                textSelected = false;
                showInterstitialAd((System.currentTimeMillis() % 2 == 0));
                break;
            case R.id.btn_pip_text:
                collageView.deselectAll();
                textSelected = false;
                // The stored height is a string under "txt_height" in the default shared
                // preferences.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("txt_height",
                        String.valueOf(textHeight)).apply();
                // replace rather than add is used, so any panel already in the bottom frame is
                // removed before the text panel opens; the new text layer is then added.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .replace(R.id.pip_bottom, TextEditFragment.newInstance(R.id.collage_pip, this, this))
                        .addToBackStack(TextEditFragment.class.getSimpleName()).commit();
                addTextItem();
                break;
        }
    }

    /**
     * The random value r lies in 0 to templateList.size() - 2; the menu marks position r, and
     * template r + 1 is shown, so a random pick never lands on plain mode.
     */
    @Override
    public void onRandomClick() {
        currentIndex = new Random().nextInt(templateList.size() - 1);
        Fragment fragmentAtPos0 = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (fragmentAtPos0 instanceof PipMenuFragment) {
            ((PipMenuFragment) fragmentAtPos0).setSelectedPosition(currentIndex);
        }
        setCurrentIndex(currentIndex + 1);
    }

    /**
     * Pops the menu entry, and showTopBar pops the back stack once more before showing the top
     * bar.
     */
    @Override
    public void onDoneClick() {
        getActivity().getSupportFragmentManager().popBackStack();
        showTopBar();
    }

    /**
     * Drawing onto an ALPHA_8 bitmap keeps only the alpha channel of the source. The source is
     * recycled here, so callers must not use it afterwards.
     */
    private Bitmap toAlpha8(Bitmap source) {
        Bitmap alpha8 = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ALPHA_8);

        Canvas canvas = new Canvas(alpha8);
        canvas.drawBitmap(source, 0, 0, null);
        source.recycle();
        return alpha8;
    }

    /**
     * In optimized mode the flag is ignored and an ad is shown only when the configured interval
     * has passed since the last one; with an interval of 60 seconds, a call 45000 ms after the
     * last ad shows nothing. RemoteConfigHelper.cachedInterval holds the time of the last ad.
     */
    private void showInterstitialAd(boolean forceExport) {
        if (SharedPrefs.isAdFreeActive(getContext())) return;

        if (RemoteConfigHelper.isInterstitialOptimized()) {
            long currentTime = System.currentTimeMillis();
            long intervalMs = RemoteConfigHelper.getInterstitialInterval() * 1000L;
            if (currentTime - RemoteConfigHelper.cachedInterval >= intervalMs) {
                AdManager.showInterstitial();
                RemoteConfigHelper.cachedInterval = currentTime;
            }
        } else {
            if (forceExport) {
                AdManager.showInterstitial();
            }
        }
    }

    /**
     * The asset is decoded twice: one bitmap goes into stickerBitmaps and the other to the layer.
     * The layer's alpha is saved as the starting value for the opacity panel.
     */
    private void addStickerItem(String path) {
        StickerLayer st = new StickerLayer(collageView);
        st.setLayerListener(this);
        stickerBitmaps.add(BitmapUtils.loadFromAssets(getResources(), path));
        st.setBitmap(BitmapUtils.loadFromAssets(getResources(), path));
        collageView.addLayer(st, collageView.getHeight());
        AppState.stickerOpacity = st.getAlpha();
        collageView.invalidate();
    }

    /**
     * The gallery list gets its null slots only while it is empty, so later calls reuse the list
     * and its length from the first call.
     */
    private void openGallery(int primaryCount, int totalCount) {
        Intent intent = new Intent(getContext(), GalleryActivity.class);
        intent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", primaryCount);
        intent.putExtra("EXTRA_NUM_OF_PHOTOS", totalCount);
        intent.putExtra("EXTRA_PHOTO_STYPE", 0);
        intent.putExtra("EXTRA_REMOVE_ADS", SharedPrefs.isAdFreeActive(getContext()));
        if (photoModels.isEmpty()) {
            reserveSlots(totalCount);
        }
        intent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", photoModels);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The icon grid panel is closed if it is showing in content_pip before the sticker is added.
     */
    @Override
    public void onIconSelected(String path) {
        Fragment stickerIconFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_pip);
        AppLog.log("mIconFragment " + stickerIconFragment);
        if (stickerIconFragment instanceof StickerIconFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        addStickerItem(path);
    }

    /**
     * The opacity panel is added on top of the panel already in the bottom frame, so closing both
     * takes two pops, as the save, touch and delete handlers do.
     */
    @Override
    public void adjustOpacity() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                .add(R.id.pip_bottom, OpacityFragment.newInstance(null, this))
                .addToBackStack(OpacityFragment.class.getSimpleName()).commit();
    }

    @Override
    public void zoomOut() {
        ((StickerLayer) collageView.getCurrentItem()).scale(0.95f);
        collageView.invalidate();
    }

    /**
     * Builds the blurred backdrop from the photo rather than setting a foreground. The photo is
     * centre-cropped to a square, scaled to the screen and blurred with radius 5. For a 1200x800
     * photo the crop starts at x = 600 - 400 = 200 and is 800x800.
     */
    public void setForegroundBitmap(Bitmap foreBitmap) {
        Bitmap bgBitMap;
        if (foreBitmap.getWidth() > foreBitmap.getHeight()) {
            bgBitMap = cropBitmap(foreBitmap, foreBitmap.getWidth() / 2 - foreBitmap.getHeight() / 2, 0, foreBitmap.getHeight(),
                    foreBitmap.getHeight(), false);
        } else {
            bgBitMap = cropBitmap(foreBitmap, 0, foreBitmap.getHeight() / 2 - foreBitmap.getWidth() / 2, foreBitmap.getWidth(),
                    foreBitmap.getWidth(), false);
        }

        this.backgroundBitmap = bgBitMap;
        this.backgroundBitmap = FastBlur.blur(scaleToScreen(this.backgroundBitmap), 5, true);
    }

    /**
     * Scales the bitmap to the largest size with its own aspect ratio that fits the screen. On a
     * 1080x1920 screen the ratio is 0.5625; a square bitmap has ratio 1, which is larger, so
     * scaleY = 0.5625 and the result is 1080x1080.
     */
    public Bitmap scaleToScreen(Bitmap input) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        float bitmapRatio = (float) input.getWidth() / (float) input.getHeight();
        float screenRatio = (float) dm.widthPixels / (float) dm.heightPixels;
        float scaleX, scaleY;
        if (bitmapRatio > screenRatio) {
            scaleX = 1.0f;
            scaleY = screenRatio / bitmapRatio;
        } else {
            scaleX = bitmapRatio / screenRatio;
            scaleY = 1.0f;
        }

        int targetWidth = (int) (dm.widthPixels * scaleX);
        int targetHeight = (int) (dm.heightPixels * scaleY);

        return Bitmap.createScaledBitmap(input, targetWidth, targetHeight, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onExitConfirmed() {
        getActivity().finish();
    }

    /**
     * The chosen asset image is tiled in both directions as the text's shader, so it fills the
     * glyphs in place of the colour; only a selected TextItem is changed.
     */
    @Override
    public void onFontChanged(String path) {
        if (!(collageView.getCurrentItem() instanceof TextItem)) return;
        Bitmap processedBitmap = BitmapUtils.loadFromAssets(getResources(), path);
        BitmapShader bitmapShader = new BitmapShader(processedBitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        ((TextItem) collageView.getCurrentItem()).setShader(bitmapShader);
        collageView.invalidate();
    }

    /**
     * The old backdrop is recycled even when bgBitmap is null, in which case the method returns
     * with that recycled bitmap still in the field. Otherwise the new photo is centre-cropped to a
     * square, scaled and blurred with radius 15.
     */
    private void setBackgroundBitmap(Bitmap bgBitmap) {
        if (this.backgroundBitmap != null) this.backgroundBitmap.recycle();
        if (bgBitmap == null) return;
        this.backgroundBitmap = bgBitmap;

        Bitmap bgBitMap = null;
        if (this.backgroundBitmap.getWidth() > this.backgroundBitmap.getHeight()) {
            bgBitMap = SquareCropper.crop(this.backgroundBitmap, this.backgroundBitmap.getWidth() / 2 - this.backgroundBitmap.getHeight() / 2, 0, this.backgroundBitmap.getHeight(),
                    this.backgroundBitmap.getHeight(), false);
        } else if (this.backgroundBitmap.getWidth() < this.backgroundBitmap.getHeight()) {
            bgBitMap = SquareCropper.crop(this.backgroundBitmap, 0, this.backgroundBitmap.getHeight() / 2 - this.backgroundBitmap.getWidth() / 2, this.backgroundBitmap.getWidth(),
                    this.backgroundBitmap.getWidth(), false);
        }
        // Only a crop that returned a new bitmap replaces the uncropped photo, which is then
        // recycled; a square photo skips the crop and bgBitMap stays null.
        if (bgBitMap != null && this.backgroundBitmap != bgBitMap) {
            if (this.backgroundBitmap != null) this.backgroundBitmap.recycle();
            this.backgroundBitmap = bgBitMap;
        }

        // The filtered backdrop belonged to the old photo, so it is dropped and drawContent falls
        // back to the new blurred backdrop.
        if (this.filteredBackground != null) this.filteredBackground.recycle();
        this.filteredBackground = null;

        this.backgroundBitmap = FastBlur.blur(scaleToScreen(this.backgroundBitmap), 15, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pip, container, false);
    }

    /**
     * Sets the flag that onLayerSelected reads to open a fresh editor panel for the touched layer,
     * and then clears it.
     */
    @Override
    public void onLayerTouched(BaseLayerView baseLayerView) {
        textSelected = true;

        if (getActivity() == null) return;

        // Any open bottom panel is closed so onLayerSelected, which reads textSelected, can open a
        // fresh one for the touched layer; the opacity panel sits on the editor panel, so it takes
        // two pops.
        Fragment bottomFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (bottomFragment instanceof TextEditFragment) {
            collageView.clearSelection();
            getActivity().getSupportFragmentManager().popBackStack();
        }
        if (bottomFragment instanceof StickerFragment || bottomFragment instanceof EditorFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        if (bottomFragment instanceof OpacityFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Closes whatever panel was editing a layer when a layer is deleted, with the same two pops
     * for the stacked opacity panel.
     */
    @Override
    public void onLayerDeleted(BaseLayerView baseLayerView) {
        Fragment bottomFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);

        if (bottomFragment instanceof TextEditFragment) {
            collageView.clearSelection();
            getActivity().getSupportFragmentManager().popBackStack();
        }
        if (bottomFragment instanceof StickerFragment || bottomFragment instanceof EditorFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        if (bottomFragment instanceof OpacityFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onLayerMoved(BaseLayerView baseLayerView) {

    }

    /**
     * The order matters: views are bound before anything uses them, the photo is decoded before
     * setForegroundBitmap reads its size, and the screen size and templates are set before
     * CanvasView's constructor runs updateMatrices.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
        loadAd();
        loadPickedImage();
        // On a density of 3 this gives 276 px above and 420 px below the picture area.
        topMargin = 92 * getResources().getDisplayMetrics().density;
        bottomMargin = 140 * getResources().getDisplayMetrics().density;
        setForegroundBitmap(sourceBitmap);

        WindowManager wm = getActivity().getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // Catalog entry 0 is left out, so templateList index i holds MaskCatalog.masks[i + 1].
        templateList = new ArrayList<>();
        for (int i2 = 1; i2 < MaskCatalog.masks.length; i2++) {
            templateList.add(MaskCatalog.masks[i2]);
        }
        // Random.nextInt throws when its bound is not positive, so templateList needs at least two
        // entries. The start index lies in 0 to size - 2 and may be 0, the plain mode.
        currentIndex = new Random().nextInt(templateList.size() - 1);
        setCurrentIndex(currentIndex);

        // The canvas is centred in the activity's container; after this, onActivityResult and
        // onFilterSaved can rely on canvasView being set.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        canvasView = new CanvasView(getActivity());
        container.addView(canvasView, p);
    }

    /**
     * For a text layer the selection is cleared and, if the text panel is on its first tab, that
     * tab is selected again so the panel refreshes it.
     */
    @Override
    public void onLayerEdit(BaseLayerView baseLayerView) {
        if (baseLayerView instanceof TextItem) {
            Fragment bottomFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
            collageView.clearSelection();
            if (bottomFragment instanceof TextEditFragment) {
                TextEditFragment textEditFragment = (TextEditFragment) bottomFragment;
                if (textEditFragment.getCurrentTab() == 0) {
                    textEditFragment.selectTab(0);
                }
            }
        }
    }

    /**
     * The filtered bitmap replaces the copy picked in showFilterPicker, and the canvas is redrawn;
     * drawContent prefers the filtered copies when they are set.
     */
    @Override
    public void onFilterSaved(Bitmap bitmap) {
        switch (menuSelection) {
            case OPTION_FOREGROUND:
                this.filteredForeground = bitmap;
                break;
            case OPTION_BACKGROUND:
                this.filteredBackground = bitmap;
                break;
        }

        canvasView.invalidate();
    }

    /**
     * Unlike the size, padding and colour handlers, this one checks for a null selection itself
     * instead of catching the exception.
     */
    @Override
    public void onTypefaceSelected(Typeface typeface) {
        if (collageView.getCurrentItem() == null || collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.TEXT) {
            return;
        }
        ((TextItem) collageView.getCurrentItem()).setTypeface(typeface);
        collageView.invalidate();
    }

    /**
     * Only a null intent stops processing; the request and result codes are not checked, so any
     * returned intent with data is treated as a gallery result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        List<String> selectedPaths = new ArrayList<>();
        List<PhotoModel> pms = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
        // Null slots from reserveSlots may come back unchanged and are skipped; only real paths
        // are collected.
        for (int i = 0; i < pms.size(); i++) {
            PhotoModel pm = pms.get(i);
            if (pm != null) {
                selectedPaths.add(pm.path);
            }
        }

        // The first selected path is used; this relies on the gallery returning at least one
        // photo.
        pickedPath = selectedPaths.get(0);
        BitmapLoader bitmapDecoder = new BitmapLoader(getActivity());
        // Decoding uses the display size saved by loadPickedImage; an undecodable file shows a
        // toast and leaves both bitmaps unchanged.
        Bitmap bmp = bitmapDecoder.loadBitmap(pickedPath, displayMetrics.widthPixels, displayMetrics.heightPixels);
        if (bmp == null) {
            Toast.makeText(getContext(), "Do not support this file!", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new foreground drops its filtered copy and rebuilds the matrices, since the fit and
        // cover scales depend on the photo size. A new backdrop goes through setBackgroundBitmap.
        switch (pickTarget) {
            case OPTION_FOREGROUND:
                this.sourceBitmap = bmp;
                if (this.filteredForeground != null) this.filteredForeground.recycle();
                this.filteredForeground = null;

                canvasView.updateMatrices();
                canvasView.invalidate();
                break;
            case OPTION_BACKGROUND:
                setBackgroundBitmap(bmp);

                if (canvasView != null) {
                    canvasView.updateMatrices();
                    canvasView.invalidate();
                }
                break;
        }
    }

    /**
     * Copies a crop_w by crop_h region starting at (x, y) into a new ARGB_8888 bitmap by drawing
     * the source shifted by (-x, -y). The scale of 1 leaves pixel sizes unchanged.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int crop_w, int crop_h, boolean highQuality) {
        Matrix matrix = new Matrix();
        matrix.setScale(1, 1);
        matrix.postTranslate(x * -1 * 1, y * -1 * 1);

        int newScaleW = (int) (crop_w * 1f);
        int newScaleH = (int) (crop_h * 1f);
        // A zero or negative size is raised to 1 because createBitmap rejects sizes below 1.
        Bitmap rsBitmap = Bitmap.createBitmap(newScaleW > 0 ? newScaleW : 1,
                newScaleH > 0 ? newScaleH : 1,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rsBitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(highQuality);
        canvas.drawBitmap(bitmap, matrix, paint);

        return rsBitmap;
    }

    /**
     * Shows the editor panel that fits the selected layer type. When textSelected is set, the
     * touch already closed the old panel, so a new one is added; otherwise a panel is added only
     * when the same kind is not already open.
     */
    @Override
    public void onLayerSelected(BaseLayerView layer, boolean isDoubleClicked) {
        Fragment pipFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (pipFragment instanceof PipMenuFragment) {
            showTopBar();
        }

        // For stickers an open sticker picker is closed unless a touch already closed it, and an
        // open opacity panel is only popped, leaving the editor panel beneath it in place.
        if (layer instanceof StickerLayer) {
            if (!textSelected && pipFragment instanceof StickerFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            if (pipFragment instanceof OpacityFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            }

            // After a touch-down on a sticker, a new editor panel is opened and the sticker's
            // alpha is stored in AppState.stickerOpacity so the opacity panel starts from it.
            if (textSelected) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.pip_bottom, EditorFragment.newInstance(null, this))
                        .addToBackStack(EditorFragment.class.getSimpleName()).commit();

                try {
                    if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.STICKER) {
                        return;
                    }
                    AppState.stickerOpacity = ((StickerLayer) collageView.getCurrentItem()).getAlpha();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                textSelected = false;
                return;
            }

            // When the editor panel is already open, selecting another sticker only changes which
            // layer it edits and no new panel is added.
            if (!(pipFragment instanceof EditorFragment)) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.pip_bottom, EditorFragment.newInstance(null, this))
                        .addToBackStack(EditorFragment.class.getSimpleName()).commit();

                if (collageView.getCurrentItem().getItemType() != BaseLayerView.ItemType.STICKER) {
                    return;
                }
                AppState.stickerOpacity = ((StickerLayer) collageView.getCurrentItem()).getAlpha();
                textSelected = false;
            }
        } else if (layer instanceof TextItem) { // if text view
            // The text panel gets the layer's size and padding so its controls start from the
            // current values; "EXPAND_KEY" is true for a single tap and false for a double tap.
            if (textSelected) {
                TextItem textItem = (TextItem) layer;
                Fragment textFragment = TextEditFragment.newInstance(R.id.collage_pip, this, this);

                Bundle bundle = new Bundle();
                bundle.putBoolean("EXPAND_KEY", !isDoubleClicked);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                textFragment.setArguments(bundle);

                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.pip_bottom, textFragment)
                        .addToBackStack(TextEditFragment.class.getSimpleName()).commit();
                textSelected = false;
                return;
            }

            // An open sticker picker is closed before a text panel is added for a text layer.
            if (pipFragment instanceof StickerFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            if (!(pipFragment instanceof TextEditFragment)) {
                TextItem textItem = (TextItem) layer;
                Fragment textFragment = TextEditFragment.newInstance(R.id.collage_pip, this, this);

                Bundle bundle = new Bundle();
                bundle.putBoolean("EXPAND_KEY", !isDoubleClicked);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                textFragment.setArguments(bundle);

                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.pip_bottom, textFragment)
                        .addToBackStack(TextEditFragment.class.getSimpleName()).commit();
            }
        }
    }

    /**
     * Draws the backdrop, the masked photo and the outline, handles pan and pinch of the photo
     * inside the mask window, and renders the export. Its matrices map each bitmap to screen
     * pixels and must be rebuilt by updateMatrices after any bitmap changes.
     */
    class CanvasView extends View {
        private static final int NO_POINTER = -1;

        /**
         * viewWidth and viewHeight describe the free area between the margins; viewSize is the
         * side of the square composition, equal to the screen width. cropX and cropY are that
         * square's top-left corner on screen.
         */
        float viewWidth;
        float viewHeight;
        float viewSize;
        float cropX, cropY;
        float lastX, lastY;
        /**
         * Smallest on-screen scale the pinch may reach; updateMatrices sets it in template mode so
         * the photo still covers the mask window.
         */
        float minScale = 1f;

        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * SRC_IN keeps the photo only where the layer already holds the mask's alpha, which cuts
         * the photo to the window shape.
         */
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF cropRect = new RectF();
        RectF frameRect = new RectF();
        /**
         * Set on every touch from whether an editing panel is open; only written in this class.
         */
        private boolean blocked = false;

        /**
         * computeViewBounds must run before updateMatrices, which reads the free area; screenWidth
         * and screenHeight must already be set by onViewCreated.
         */
        public CanvasView(Context context) {
            super(context);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            viewSize = screenWidth;
            computeViewBounds();
            updateMatrices();
            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        }

        /**
         * With a 1080x1920 screen and margins of 420 and 276, the free area is 1080 wide and 1920
         * - 420 - 276 = 1224 high.
         */
        void computeViewBounds() {
            viewWidth = screenWidth;
            viewHeight = screenHeight - bottomMargin - topMargin;
        }

        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);
        }

        /**
         * Shifts the photo so its mapped bounds cover frameRect on every side. If its left edge
         * maps to 20 while the frame starts at 0, dx = -20 moves it back. sourceBitmap's size is
         * used even when the filtered copy is drawn, and that copy has the same size.
         */
        private void clampTranslation() {
            // frameRect is where the templateBitmap occupies on screen
            imageRect.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            foregroundMatrix.mapRect(imageRect);

            float dx = 0, dy = 0;
            if (imageRect.left > frameRect.left) dx = frameRect.left - imageRect.left;
            if (imageRect.top > frameRect.top) dy = frameRect.top - imageRect.top;
            if (imageRect.right < frameRect.right) dx = frameRect.right - imageRect.right;
            if (imageRect.bottom < frameRect.bottom) dy = frameRect.bottom - imageRect.bottom;

            foregroundMatrix.postTranslate(dx, dy);
        }

        /**
         * Pan and pinch apply only when no editing panel is open; returning false then lets the
         * touch fall through to the layers.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Fragment bottomFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
            boolean condition = bottomFragment instanceof StickerFragment || bottomFragment instanceof EditorFragment ||
                    bottomFragment instanceof OpacityFragment || bottomFragment instanceof TextEditFragment;
            blocked = condition;
            AppLog.log("onTouchEvent " + bottomFragment + "__" + blocked);
            if (condition) return false;

            // The scale detector sees the event before the plain-mode check. In plain mode the
            // false return on ACTION_DOWN means Android sends no more events of that gesture, so
            // no pan follows.
            scaleDetector.onTouchEvent(event);

            int action = event.getAction();
            if (currentIndex == 0) {
                return false;
            }
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    float x = event.getX();
                    float y = event.getY();
                    lastX = x;
                    lastY = y;
                    activePointerId = event.getPointerId(0);
                    // A drag only counts when it starts inside the mask window on screen;
                    // outsideFrame starts as true, so moves without a recorded down are ignored.
                    if (x >= frameRect.left && x <= frameRect.right && y >= frameRect.top && y <= frameRect.bottom) {
                        outsideFrame = false;
                    } else {
                        outsideFrame = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (outsideFrame) {
                        return false;
                    }

                    int pointerIndex = event.findPointerIndex(activePointerId);
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);

                    float offX = x - lastX;
                    float offY = y - lastY;

                    // The photo moves by the finger's travel since the last event and is then
                    // clamped so the window never shows past its edges.
                    foregroundMatrix.postTranslate(offX, offY);

                    clampTranslation();

                    lastX = x;
                    lastY = y;

                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP:
                    activePointerId = NO_POINTER;
                    break;
                // When the tracked finger lifts during a two-finger gesture, tracking switches to
                // the other pointer and its position becomes the new reference, so the photo does
                // not jump.
                case MotionEvent.ACTION_POINTER_UP:
                    int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(index);
                    if (pointerId == activePointerId) {
                        int newIndex = index == 0 ? 1 : 0;
                        lastX = event.getX(newIndex);
                        lastY = event.getY(newIndex);
                        activePointerId = event.getPointerId(newIndex);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = NO_POINTER;
                    break;
            }

            return true;
        }

        /**
         * In template mode the layers are drawn in order: backdrop, then the photo masked inside
         * an offscreen layer, then the outline. Plain mode draws only the photo through its fit
         * matrix, with the filtered copy whenever one is set.
         */
        private void drawContent(Canvas canvas) {
            Log.d("filterMode ", "11111 " + filterMode);

            if (currentIndex != 0) {
                // The condition reads as (backdrop usable) or (filterMode == 1). The filtered
                // backdrop is drawn whenever it is set and not recycled, otherwise the blurred
                // one.
                if (backgroundBitmap != null && !backgroundBitmap.isRecycled() || filterMode == 1) {
                    Log.d("filterMode ", "222222 " + filteredBackground);

                    if (filteredBackground != null && !filteredBackground.isRecycled()) {
                        Log.d("filterMode ", "4444444 " + filterMode);

                        canvas.drawBitmap(filteredBackground, backgroundMatrix, bitmapPaint);
                    } else {
                        Log.d("filterMode ", "333333 " + filterMode);
                        canvas.drawBitmap(backgroundBitmap, backgroundMatrix, bitmapPaint);
                    }
                }

                cropRect.set(0, 0, screenWidth, screenHeight);

                if (templateBitmap != null && !templateBitmap.isRecycled()) {
                    Log.d("filterMode ", "555555 " + filterMode);
                    // The offscreen layer is needed because SRC_IN compares against what is
                    // already drawn; without it the photo would be kept wherever the opaque
                    // backdrop is, instead of only inside the mask.
                    int saved = canvas.saveLayer(cropRect, null, Canvas.ALL_SAVE_FLAG);
                    canvas.drawBitmap(templateBitmap, templateMatrix, bitmapPaint);

                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        // filteredForeground is drawn whenever it is set; sourceBitmap is drawn
                        // only while the filtered copy is null.
                        if ((filterMode == 0 || filterMode == 2) && (filteredForeground != null && !filteredForeground.isRecycled())) {
                            Log.d("filterMode ", "777777 " + filterMode);

                            canvas.drawBitmap(filteredForeground, foregroundMatrix, maskPaint);
                        } else if (filteredForeground == null) {
                            Log.d("filterMode ", "666666 " + filteredForeground);
                            canvas.drawBitmap(sourceBitmap, foregroundMatrix, maskPaint);
                        } else {
                            canvas.drawBitmap(filteredForeground, foregroundMatrix, maskPaint);
                        }
                    }

                    canvas.restoreToCount(saved);
                }

                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    canvas.drawBitmap(overlayBitmap, overlayMatrix, bitmapPaint);
                }
            } else {
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    Log.d("yyyyyyyyyy ", "1111111 ");

                    if (filteredForeground != null && !filteredForeground.isRecycled()) {
                        canvas.drawBitmap(filteredForeground, foregroundMatrix, bitmapPaint);
                    } else {
                        Log.d("yyyyyyyyyy ", "2222222 " + sourceBitmap);

                        canvas.drawBitmap(sourceBitmap, foregroundMatrix, bitmapPaint);
                    }
                }
            }
        }

        /**
         * Does nothing until the mask, photo and backdrop all exist. It rebuilds every matrix from
         * scratch, so it can be called again after any bitmap change or template switch.
         */
        public void updateMatrices() {
            if (templateBitmap == null || sourceBitmap == null || backgroundBitmap == null) {
                return;
            }

            computeViewBounds();

            // cropX is 0 here, since viewWidth equals the screen width. With the 1080x1920
            // example, cropY = 276 + (1920 - 420 - 1080) / 2 = 486, which centres the square in
            // the free area.
            cropX = (int) ((screenWidth - viewWidth) / 2f);
            Log.d("setMatrices ", " " + cropX + "__" + screenWidth + "__" + viewWidth);

            cropY = (int) (topMargin + (float) (screenHeight - bottomMargin - screenWidth) / 2f);
            viewSize = screenWidth;
            float templateW = templateBitmap.getWidth();
            float templateH = templateBitmap.getHeight();

            float imageW = sourceBitmap.getWidth();
            float imageH = sourceBitmap.getHeight();

            // This is the cover scale of the photo over the mask in mask pixels. A 900x600 photo
            // on a 600x600 mask gives max(600/900, 600/600) = 1.
            final float minFillScale = Math.max(templateW / imageW, templateH / imageH);
            final float s;
            // Plain mode fits the whole photo inside the free area instead. A 2000x1000 photo in
            // 1080x1224 gives min(0.54, 1.224) = 0.54, so it is shown at 1080x540.
            if (currentIndex == 0) {
                final float safeScaleX = viewWidth / imageW;
                final float safeScaleY = viewHeight / imageH;
                s = Math.min(safeScaleX, safeScaleY);
            } else {
                s = minFillScale;
                minScale = minFillScale;
            }

            if (foregroundMatrix == null) {
                foregroundMatrix = new Matrix();
            }

            foregroundMatrix.reset();
            foregroundMatrix.postScale(s, s);
            // renderExport draws the layers over sourceBitmap in index 0 and over the square
            // otherwise, so the layers view stands over the picture as shown, or over the whole
            // canvas. Its layers are moved by the view's shift, so they stay where they are shown.
            RelativeLayout.LayoutParams layerBounds = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (currentIndex == 0) {
                // Center the whole picture inside the free area
                float fitX = (viewWidth - imageW * s) / 2f;
                // In that example fitX = 0 and fitY = 276 + (1224 - 540) / 2 = 618, and the layers
                // view is sized and placed to cover exactly that 1080x540 picture.
                float fitY = topMargin + (viewHeight - imageH * s) / 2f;
                Log.d("offX ", " " + fitX + "__" + viewWidth + "__" + s);
                foregroundMatrix.postTranslate(fitX, fitY);
                layerBounds = new RelativeLayout.LayoutParams(Math.round(imageW * s), Math.round(imageH * s));
                layerBounds.setMargins(Math.round(fitX), Math.round(fitY), 0, 0);
            }
            RelativeLayout.LayoutParams shown = (RelativeLayout.LayoutParams) collageView.getLayoutParams();
            // Each layer is shifted by the old margin minus the new one, so it keeps its on-screen
            // position when the layers view moves between the picture and the full canvas.
            for (BaseLayerView layer : collageView.getListItem()) {
                layer.getMatrix().postTranslate(shown.leftMargin - layerBounds.leftMargin, shown.topMargin - layerBounds.topMargin);
            }
            collageView.setLayoutParams(layerBounds);

            // These offsets centre the cover-scaled picture on the template. In the 900x600
            // example, dx = -(900 - 600) / 2 = -150 and dy = 0. They are in template pixels, so
            // they are scaled by maskScale when applied with the template offset further down.
            float dx = -(imageW * minFillScale - templateW) / 2f;
            float dy = -(imageH * minFillScale - templateH) / 2f;

            // maskScale maps outline pixels to the screen square; a 720-px-wide outline on a 1080
            // square gives 1.5. The same factor is applied to the mask, so outline and mask must
            // share the same pixel space.
            float maskScale = viewSize / overlayBitmap.getWidth();

            overlayMatrix = new Matrix();
            overlayMatrix.reset();
            overlayMatrix.postScale(maskScale, maskScale);
            overlayMatrix.postTranslate(cropX, cropY);

            // The blurred backdrop is stretched so its width fills the square and is placed at the
            // square's corner.
            float backgroundBitmapWidth = backgroundBitmap.getWidth();
            float scaleBackground = viewSize / backgroundBitmapWidth;
            backgroundMatrix = new Matrix();
            backgroundMatrix.reset();
            backgroundMatrix.postScale(scaleBackground, scaleBackground);
            backgroundMatrix.postTranslate(cropX, cropY);

            templateMatrix = new Matrix();
            templateMatrix.reset();
            // In template mode minScale becomes minFillScale * maskScale, the on-screen scale at
            // which the photo just covers the window, which is the floor the pinch keeps.
            minScale *= maskScale;
            templateMatrix.postScale(maskScale, maskScale);
            if (currentIndex != 0) {
                // The photo gets the same outline-to-screen factor as the mask, so its cover
                // scale, worked out in mask pixels, stays true on screen.
                foregroundMatrix.postScale(maskScale, maskScale);
            }
            float maskDx = viewSize / overlayBitmap.getWidth();
            // The catalog entry's width and height (the window's left and top) are in outline
            // pixels, so they are scaled by the same factor before cropX and cropY are added.
            float offX = cropX + templateList.get(currentIndex).width * maskDx;
            float offY = cropY + templateList.get(currentIndex).height * maskDx;
            Log.d("xxxxxxxxx ", " " + maskDx);

            templateMatrix.postTranslate(offX, offY);
            if (currentIndex != 0) {
                foregroundMatrix.postTranslate(offX + dx * maskScale, offY + dy * maskScale);
            }

            // frameRect is the mask's bounds on screen; touches, clampTranslation and the pinch
            // pivot all work against it.
            frameRect.set(0, 0, templateBitmap.getWidth(), templateBitmap.getHeight());
            templateMatrix.mapRect(frameRect);
        }

        float[] touchPoint = new float[2];

        /**
         * Returns the screen position of the mask's centre, used as the pinch pivot. The same
         * array is reused and overwritten on every call.
         */
        float[] mapCenter() {
            touchPoint[0] = templateBitmap.getWidth() / 2f;
            touchPoint[1] = templateBitmap.getHeight() / 2f;
            templateMatrix.mapPoints(touchPoint);
            return touchPoint;
        }

        /**
         * Rebuilds the sticker and text lists from the layers view on each export, scaling every
         * layer's matrix by exportWidth over the layers view's width.
         */
        private void collectItems(final int exportWidth) {
            // Clear existing items
            List<BaseLayerView> layerItems = collageView.getListItem();
            textItems.clear();
            stickerItems.clear();

            // Loop through items by type
            for (int i2 = 0; i2 < layerItems.size(); i2++) {
                BaseLayerView baseLayerView = layerItems.get(i2);

                if (baseLayerView instanceof StickerLayer) {
                    stickerItems.add(new BitmapTransform(baseLayerView.getBitmap(), scaleMatrix(baseLayerView.getMatrix(), toFraction(exportWidth)),
                            ((StickerLayer) baseLayerView).getAlpha()));
                } else if (baseLayerView instanceof TextItem) {
                    textItems.add(new RenderState(baseLayerView.getBitmap(), scaleMatrix(baseLayerView.getMatrix(), toFraction(exportWidth)),
                            ((TextItem) baseLayerView).getTextPaint()));
                }
            }
        }

        /**
         * The result equals the layer transform followed by a uniform scale about the origin:
         * preScale scales the linear part, and the added shift turns translation t into t * scale.
         * With a translation of (100, 50) and scale 2 it becomes (200, 100).
         */
        private Matrix scaleMatrix(Matrix m, float scale) {
            Matrix scaled = new Matrix(m);
            float[] values = new float[9];
            m.getValues(values);
            float transX = values[Matrix.MTRANS_X];
            float transY = values[Matrix.MTRANS_Y];

            // Scale the matrix manually
            scaled.preScale(scale, scale);

            // Adjust translation to match scale
            Matrix translation = new Matrix();
            translation.setTranslate(transX * scale - transX, transY * scale - transY);
            scaled.postConcat(translation);

            return scaled;
        }

        /**
         * The longer side of the export is set to the maxDimension from UiUtils.toPixels(1280).
         * Plain mode draws only the photo, while template mode redraws the on-screen square
         * through drawContent. Stickers and text are then drawn through the same canvas matrix.
         */
        private Bitmap renderExport() {
            int maxDimension = UiUtils.toPixels(getActivity(), 1280f);
            Bitmap exportBitmap;
            Canvas exportCanvas;

            int exportWidth;
            int exportHeight;
            if (currentIndex == 0) {
                exportWidth = sourceBitmap.getWidth();
                exportHeight = sourceBitmap.getHeight();
                float scaleFactor = (float) 1.0f;
                exportWidth = (int) (exportWidth * scaleFactor);
                exportHeight = (int) (exportHeight * scaleFactor);

                // Calculate final export scale to fit maxDimension
                float exportScale = (float) maxDimension / Math.max(exportHeight, exportWidth);

                // For a 2000x1000 photo and a maxDimension of 2560, exportScale is 1.28 and the
                // bitmap is 2560x1280. If a size rounds down to 0, the unscaled size is used
                // instead.
                int finalWidth = (int) (exportWidth * exportScale);
                int finalHeight = (int) (exportHeight * exportScale);

                exportBitmap = Bitmap.createBitmap(
                        finalWidth > 0 ? finalWidth : exportWidth,
                        finalHeight > 0 ? finalHeight : exportHeight,
                        Bitmap.Config.ARGB_8888
                );

                exportCanvas = new Canvas(exportBitmap);

                // The canvas matrix stays set for the layer drawing below, so layer positions,
                // which are in photo pixels after collectItems, are scaled to export pixels as
                // well.
                Matrix overrideMatrix = new Matrix();
                overrideMatrix.reset();
                overrideMatrix.postScale(exportScale, exportScale);
                exportCanvas.setMatrix(overrideMatrix);
                exportCanvas.drawBitmap(filteredForeground != null && !filteredForeground.isRecycled() ? filteredForeground : sourceBitmap, 0, 0, null);
            } else {
                exportWidth = (int) viewSize;
                exportHeight = (int) viewSize;
                float exportScale = (float) maxDimension / Math.max(exportHeight, exportWidth);
                int finalWidth = (int) (exportWidth * exportScale);
                int finalHeight = (int) (exportHeight * exportScale);

                exportBitmap = Bitmap.createBitmap(
                        finalWidth > 0 ? finalWidth : exportWidth,
                        finalHeight > 0 ? finalHeight : exportHeight,
                        Bitmap.Config.ARGB_8888
                );

                exportCanvas = new Canvas(exportBitmap);

                // Shifting by the square's corner moves on-screen square coordinates to the
                // origin, and the scale then maps the viewSize square onto the export bitmap.
                Matrix overrideMatrix = new Matrix();
                overrideMatrix.reset();
                overrideMatrix.postTranslate(-cropX, -cropY);
                overrideMatrix.postScale(exportScale, exportScale);
                exportCanvas.setMatrix(overrideMatrix);
                drawContent(exportCanvas);
            }

            // Collect items from the collage view and scale the transforms accordingly to match the image export
            collectItems(exportWidth);

            // One TextPaint is reused for every text layer, copying its colour, typeface and
            // shader. Each sticker is drawn with a new paint whose alpha comes from getRotation()
            // of its entry.
            TextPaint textPaint = new TextPaint();
            for (int i2 = 0; i2 < stickerItems.size(); i2++) {
                Paint alphaPaint = new Paint();
                alphaPaint.setAlpha(stickerItems.get(i2).getRotation());
                exportCanvas.drawBitmap(stickerItems.get(i2).getBitmap(), stickerItems.get(i2).getMatrix(), alphaPaint);
            }

            for (int i2 = 0; i2 < textItems.size(); i2++) {
                textPaint.setColor(textItems.get(i2).getPaint().getColor());
                textPaint.setTypeface(textItems.get(i2).getPaint().getTypeface());
                textPaint.setShader(textItems.get(i2).getPaint().getShader());
                exportCanvas.drawBitmap(textItems.get(i2).getBitmap(), textItems.get(i2).getMatrix(), textPaint);
            }

            // bitmapPaint is left fully opaque for the next on-screen draw.
            bitmapPaint.setAlpha(255);
            return exportBitmap;
        }

        /**
         * In plain mode the layers view has the shown picture's width, so for the 2000x1000
         * example this gives 2000 / 1080, which maps layer positions to photo pixels.
         */
        private float toFraction(int exportWidth) {
            return (exportWidth * 1.0f) / collageView.getWidth();
        }

        /**
         * Id of the finger that drives the drag; NO_POINTER when no gesture is active.
         */
        private int activePointerId = NO_POINTER;
        boolean outsideFrame = true;
        private ScaleGestureDetector scaleDetector;

        /**
         * Both branches do the same thing: scale the photo about the mask centre by the gesture
         * factor, then scale back up if the x scale fell below minScale, and finally clamp the
         * position so the window stays covered.
         */
        private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                final float factor = detector.getScaleFactor();

                if (detector.isInProgress()) {
                    float[] center = mapCenter();
                    // Each step is held between 0.1 and 5. If minScale is 1.5 and a step leaves
                    // the scale at 1.2, an extra factor of 1.25 restores 1.5.
                    float clamped = Math.max(0.1f, Math.min(factor, 5f));
                    foregroundMatrix.postScale(clamped, clamped, center[0], center[1]);

                    foregroundMatrix.getValues(matrixValues);
                    float currentScale = matrixValues[Matrix.MSCALE_X];

                    if (currentScale < minScale) {
                        foregroundMatrix.postScale(minScale / currentScale, minScale / currentScale, center[0], center[1]);
                    }
                } else {
                    float[] center = mapCenter();
                    float clamped = Math.max(0.1f, Math.min(factor, 5f));
                    foregroundMatrix.postScale(clamped, clamped, center[0], center[1]);

                    foregroundMatrix.getValues(matrixValues);
                    float currentScale = matrixValues[Matrix.MSCALE_X];

                    if (currentScale < minScale) {
                        foregroundMatrix.postScale(minScale / currentScale, minScale / currentScale, center[0], center[1]);
                    }
                }

                clampTranslation();
                invalidate();
                return true;
            }
        }

        /**
         * Field initializers run before the constructor body whatever their place in the class, so
         * these buffers already exist when updateMatrices and the touch handlers first use them.
         */
        float[] matrixValues = new float[9];
        RectF imageRect = new RectF();
    }

}
