/*
 * Runs the collage editing screen. It reads the collage type, template and SVG layout from its
 * arguments, sets up a CollageView, and then serves as the listener for the panel fragments it
 * swaps into the bottom_menu and content_main containers. User actions from those panels arrive
 * through the implemented callbacks and are forwarded to the CollageView, to its current sticker
 * or to its selected PhotoView. A list of PhotoModel entries, one per template slot with null for
 * an empty slot, is kept in step with the view: the gallery result rewrites it, swaps and hides
 * update it, and template changes rebalance it while surplus photos wait in a second list.
 * collageView is set in onViewCreated and released in onDestroyView, and many handlers use it
 * without a check, so they rely on running between those two calls.
 */
package elmevik.com.photoblender.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import elmevik.com.lib_filter.filter.FilterFragment;
import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.lib_gallery.model.PhotoModel;
import elmevik.com.lib_gallery.util.DisplayUtils;
import elmevik.com.lib_gallery.util.FileUtils;
import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.activity.SaveActivity;
import elmevik.com.photoblender.sticker.StickerIconAdapter;
import elmevik.com.photoblender.custom.collage.AlertDialogHelper;
import elmevik.com.photoblender.custom.collage.CustomToast;
import elmevik.com.photoblender.custom.collage.MyCardView;
import elmevik.com.photoblender.custom.collage.MyTextView;
import elmevik.com.photoblender.collage.fragment.EditorFragment;
import elmevik.com.photoblender.collage.fragment.EditorMenuFragment;
import elmevik.com.photoblender.collage.fragment.EditorMenuFragment2;
import elmevik.com.photoblender.collage.fragment.EditorOptionsFragment;
import elmevik.com.photoblender.collage.fragment.EditorTabsFragment;
import elmevik.com.photoblender.collage.fragment.HomeFragment;
import elmevik.com.photoblender.collage.fragment.OpacityStickerFragment;
import elmevik.com.photoblender.collage.fragment.PathBorderFragment;
import elmevik.com.photoblender.collage.fragment.StickerFragment;
import elmevik.com.photoblender.collage.fragment.TemplatePickerFragment;
import elmevik.com.photoblender.sticker.text.BackgroundColorFragment;
import elmevik.com.photoblender.sticker.text.SubTextFragment;
import elmevik.com.photoblender.sticker.text.TextEditorFragment;
import elmevik.com.photoblender.sticker.text.TextFontFragment;
import elmevik.com.photoblender.sticker.text.TextInputFragment;
import elmevik.com.photoblender.sticker.text.TextSizeFragment;
import elmevik.com.photoblender.sticker.text.TextStickerFragment;
import elmevik.com.photoblender.sticker2.StickerIconFragment;
import elmevik.com.photoblender.listener.BitmapCallback;
import elmevik.com.photoblender.listener.EditorActions;
import elmevik.com.photoblender.listener.PanelActions;
import elmevik.com.photoblender.listener.TemplateCallback;
import elmevik.com.photoblender.template.TemplateLoader;
import elmevik.com.photoblender.model.TemplateModel;
import elmevik.com.photoblender.util.AppPreferences;
import elmevik.com.photoblender.util.BlurTask;
import elmevik.com.photoblender.util.ImageLoadTask;
import elmevik.com.photoblender.util.ShareUtils;
import elmevik.com.photoblender.util.SharedPrefs;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.CollageView;
import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.listener.CollageViewListener;
import com.lib.collageview.photo.list.PhotoViewList;
import com.lib.collageview.photo.view.PhotoView;
import com.lib.collageview.sticker.Sticker;
import com.lib.collageview.sticker.image.ImageSticker;
import com.lib.collageview.sticker.text.TextDefaults;
import elmevik.com.photoblender.util.AppLog;
import com.lib.collageview.utils.bitmap.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The fragment implements every panel callback itself, so each panel it creates is handed this
 * same object as its listener. As a result, one instance receives sticker, border, text, filter,
 * template, ratio and blur events and routes them to the shared CollageView.
 */
public class CollageFragment extends DialogBaseFragment implements EditorActions, CollageViewListener,
        PanelActions,
        OpacityStickerFragment.OpacityListener,
        View.OnClickListener,
        PathBorderFragment.BorderListener,
        TextStickerFragment.StickerTextListener,
        EditorFragment.EditorListener,
        ImageLoadTask.ImageLoadListener, EditorTabsFragment.Callback, TemplateCallback, BitmapCallback, StickerIconAdapter.IconSelectListener, FilterFragment.OnFilterSaveListener {

    /**
     * Sent as the VIEW_TYPE extra to SaveActivity in onSaveSuccess, so the save screen can tell
     * this flow apart from others.
     */
    public static final String VIEW_TYPE_COLLAGE = "Collage";
    public static final String KEY_URI_FILE_SAVE = "key_uri_file_save";
    private static final String TAG = CollageFragment.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult in openGallery. onActivityResult only applies
     * gallery results that carry this code.
     */
    public static final int REQUEST_GALLERY = 2017;

    /**
     * Set only in onViewCreated and released and nulled in onDestroyView. It also stays null when
     * onViewCreated returns early because the arguments are missing or the type is -1.
     */
    private CollageView collageView = null;
    /**
     * Layout from the arguments. applyTemplate replaces it with the chosen template's own SVG
     * item.
     */
    private SVGItem svgItem = null;
    /**
     * Supplies the image count that sizes photoModels and the full path that onOpacityChanged uses
     * to build ratio-specific layout names.
     */
    private TemplateModel templateModel = null;
    /**
     * Index i is meant to match PhotoView i in the collage's photo list, as applyChangedPhotos,
     * onHide and onPhotosSwapped assume. The list starts empty and is filled with nulls on the
     * first gallery open.
     */
    private ArrayList<PhotoModel> photoModels = new ArrayList<>();
    /**
     * Holds photos dropped when a template with fewer slots is applied. rebalancePhotoList appends
     * to it when shrinking and empties it after it puts photos back when growing.
     */
    private ArrayList<PhotoModel> removedPhotoModels = new ArrayList<>();
    /**
     * Recursion counter for dismissFocusAndPop. It is reset to 0 only when that method finds
     * EditorMenuFragment2 in bottom_menu.
     */
    private int retryCount = 0;
    /**
     * Stays -1 until onViewCreated reads it. If the argument itself is -1, setup stops before the
     * view is configured.
     */
    private int collageType = -1;
    private int unusedCount = 0;
    /**
     * Card that wraps the collage. Its aspect ratio is set alongside the collage's own ratio in
     * onViewCreated, applyTemplate and onOpacityChanged.
     */
    private MyCardView parentCard;

    /**
     * Packs the type, template and layout into the arguments under the keys that onViewCreated
     * reads back. The template and SVG item travel as Parcelables, so the fragment receives
     * restored copies through its Bundle.
     */
    public static CollageFragment newInstance(int collageType, TemplateModel templateModel, SVGItem currentSVG) {
        CollageFragment fragment = new CollageFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_COLLAGE_TYPE", collageType);
        args.putParcelable("EXTRA_CURRENT_SVG_ITEM", currentSVG);
        args.putParcelable("EXTRA_CURRENT_TEMPLATE_MODEL", templateModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends imageNum null slots. It is only called when the list is empty, so the result has
     * exactly one entry per slot; for a four-image template it gives [null, null, null, null].
     */
    private void padPhotoList(int imageNum) {
        for (int i = 0; i < imageNum; i++) {
            photoModels.add(null);
        }
    }

    /**
     * Does nothing when the index is outside 0 to imageCount-1, so a selected index of -1 (nothing
     * selected) opens no gallery. The whole slot list goes to the gallery, and the edited list
     * comes back through onActivityResult and applyChangedPhotos.
     */
    private void openGallery(int currentImageIndex) {
        Intent intent = new Intent(requireActivity(), GalleryActivity.class);
        int imageNum = templateModel.getImageCount();
        if (currentImageIndex < imageNum && currentImageIndex >= 0) {
            intent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", currentImageIndex);
            intent.putExtra("EXTRA_NUM_OF_PHOTOS", imageNum);
            intent.putExtra("EXTRA_REMOVE_ADS", SharedPrefs.isAdFreeActive(getContext()));
            // Filling the empty list first means the gallery always receives one entry per slot,
            // which applyChangedPhotos later needs when it compares sizes.
            if (photoModels.isEmpty()) padPhotoList(imageNum);
            intent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", photoModels);
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    /**
     * Opens the border panel only while the options panel is showing in bottom_menu; otherwise it
     * is a no-op. The panel starts from getPhotoBorderColor, and the back-stack entry lets Back
     * return to the options panel.
     */
    private void showBorderColorMenu() {
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragment != null && fragment instanceof EditorOptionsFragment) {
            Fragment pathBorderFragment = new PathBorderFragment().setListener(this);
            Bundle args = new Bundle();
            args.putInt("EXTRA_BORDER_PHOTO_COLOR", getPhotoBorderColor());
            pathBorderFragment.setArguments(args);
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                    .replace(R.id.bottom_menu, pathBorderFragment).addToBackStack(PathBorderFragment.class.getSimpleName()).commit();
        }
    }

    /**
     * Clears all selection, then presses Back and calls itself again after each press until
     * bottom_menu shows EditorMenuFragment2. retryCount allows at most 11 presses. Once the
     * counter is past 10, later calls only clear the selection and return, because the counter is
     * then reset only by reaching that menu.
     */
    private void dismissFocusAndPop() {
        if (collageView.getStickerViewList().getSelectedIndex() != -1)
            AppLog.log("onFocusedViewType Select " + collageView.getStickerViewList().getSelectedIndex());
        else AppLog.log("onFocusedViewType Select back " + collageView.getStickerViewList().getSelectedIndex());

        collageView.unselectAll();
        collageView.setFocusedViewtype(-1);
        collageView.invalidate();
        // This check runs after the selection is cleared, so even a call that stops at the cap
        // still unselects everything and redraws.
        if (retryCount > 10) return;
        retryCount++;
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragment != null && fragment instanceof EditorMenuFragment2) {
            retryCount = 0;
        } else {
            // Each Back press can pop a bottom panel, and the recursive call then looks up
            // bottom_menu again to see what is now showing.
            requireActivity().onBackPressed();
            dismissFocusAndPop();
        }
    }

    /**
     * Returns the tallest image height among slots whose path names an existing file, clamped to
     * 1280. For example, heights 900 and 2000 give 2000, which is above the cap, so the result is
     * 1280; heights 700 and 900 give 900; no readable file leaves 0, which also becomes 1280.
     */
    private int computeMaxResolution() {
        if (photoModels == null) return 0;
        AppLog.logWithTag(TAG, "getMaxResolution=" + photoModels.size());
        int maxHeight = 0;
        for (int i = 0; i < photoModels.size(); i++) {
            PhotoModel model = photoModels.get(i);
            if (model != null) {
                AppLog.logWithTag(TAG, "path at " + i + " :" + model.path);
                // An empty path or a missing file is skipped. A file that exists but cannot be
                // decoded reports a height of -1 and so never raises the maximum.
                if (!model.path.isEmpty() && new File(model.path).exists()) {
                    int[] size = readImageSize(model.path);
                    AppLog.logWithTag(TAG, "size: w=" + size[0] + "_h=" + size[1]);
                    if (maxHeight < size[1]) {
                        maxHeight = size[1];
                    }
                } else {
                    AppLog.logWithTag(TAG, "path at " + i + " is invalid");
                }
            } else {
                AppLog.logWithTag(TAG, "model at " + i + " is null");
            }
        }
        // A result of 0 or less covers both the case with no usable photo and the case where every
        // size read failed.
        if (maxHeight <= 0 || maxHeight > 1280) maxHeight = 1280;
        return maxHeight;
    }


    /**
     * Indices of the slots that hold no photo.
     */
    private int[] findEmptyPhotoSlots() {
        // Makes two passes: the first counts the nulls so the array is sized exactly, and the
        // second fills it in ascending order. For [A, null, B, null] it returns [1, 3].
        // rebalancePhotoList removes these indices from the last one backwards, which keeps the
        // earlier ones valid.
        int nullPhotoNum = 0;
        for (int i = 0; i < photoModels.size(); i++) {
            PhotoModel model = photoModels.get(i);
            if (model == null) nullPhotoNum++;
        }
        int[] nullPhotoSlots = new int[nullPhotoNum];
        int nullPhotoIndex = 0;
        for (int i = 0; i < photoModels.size(); i++) {
            PhotoModel model = photoModels.get(i);
            if (model == null) {
                nullPhotoSlots[nullPhotoIndex] = i;
                nullPhotoIndex++;
            }
        }
        return nullPhotoSlots;
    }

    /**
     * Acts only while a text sub-panel covers content_main. For each back-stack entry named
     * TextStickerFragment or SubTextFragment it queues a pop back to the TextStickerFragment
     * entry. The flag 0 keeps that named entry itself, and if no entry has that name nothing is
     * popped.
     */
    private void popGalleryFragments() {
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment instanceof TextFontFragment
                || fragment instanceof BackgroundColorFragment
                || fragment instanceof TextSizeFragment
                || fragment instanceof TextEditorFragment
                ) {
            int entryNum = requireActivity().getSupportFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < entryNum; i++) {
                String entryName = requireActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
                if (entryName.equals(TextStickerFragment.class.getSimpleName())
                        || entryName.equals(SubTextFragment.class.getSimpleName())) {
                    requireActivity().getSupportFragmentManager().popBackStack(TextStickerFragment.class.getSimpleName(), 0);
                }
            }
        }
    }

    /**
     * Loads a banner into adParent unless ad-free is active. getView() must already exist, which
     * holds when this is called from onViewCreated.
     */
    private void loadBannerAd() {
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            FrameLayout adParent = getView().findViewById(R.id.adParent);
            AdBannerBuilder.create(requireActivity(), adParent)
                    .setAdUnitId(getString(R.string.admob_banner_ad)).load();
        }
    }

    /**
     * Clears the selection even when it returns early. When EditorMenuFragment2 is already showing
     * nothing else happens, so repeated touches do not rebuild it. The replacement is not added to
     * the back stack, and the text sub-panels are removed only when the menu is actually replaced.
     */
    private void showCollageMenu() {
        clearCollageView();
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragment instanceof EditorMenuFragment2) return;
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, EditorMenuFragment2.newInstance(collageType, this))
                .commit();
        removeSubFragments();
    }

    /**
     * Removes the text sub-panels before the early return, so they close even when the options
     * panel is already shown. commitAllowingStateLoss lets the change go through after the state
     * has been saved, at the cost of the change being lost if the state is later restored.
     */
    private void showBackgroundMenu() {
        removeSubFragments();
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragment instanceof EditorOptionsFragment) return;
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, EditorOptionsFragment.newInstance()
                        .setListener((EditorActions) this))
                .addToBackStack(EditorOptionsFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Skips the change when the sticker menu is already in bottom_menu. Otherwise it pushes the
     * menu on the back stack and then removes any text sub-panel from content_main.
     */
    private void showStickerEditor() {
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragment instanceof EditorMenuFragment) return;
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, EditorMenuFragment.newInstance().setListener((PanelActions) CollageFragment.this))
                .addToBackStack(EditorMenuFragment.class.getSimpleName())
                .commit();
        removeSubFragments();
    }

    /**
     * First stores the current sticker's background color under KEY_BG_COLOR_TEXT; this is 30212
     * when no text sticker is selected. If neither the text panel nor the opacity panel is
     * showing, it opens TextStickerFragment seeded with the text sticker's size progress, padding
     * progress and color, and it does so only for a TextDefaults sticker. Otherwise it refreshes
     * whichever panel is open.
     */
    private void refreshStickerMenu() {
        AppPreferences.getInstance().putInt("KEY_BG_COLOR_TEXT", getStickerColor());
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        Sticker sticker = collageView.getCurrentSticker();
        if (!(fragment instanceof TextStickerFragment)
                && !(fragment instanceof OpacityStickerFragment)) {
            // An image sticker, or no sticker at all, opens no text panel.
            if (!(sticker instanceof TextDefaults)) return;
            TextDefaults stickerText = ((TextDefaults) sticker);
            int sizeProgress = stickerText.getSizeProgress();
            int paddingProgress = stickerText.getPaddingProgress();
            Fragment newFragment = TextStickerFragment.newInstance(collageView)
                    .setListener((TextStickerFragment.StickerTextListener) CollageFragment.this)
                    .setCallback((PanelActions) CollageFragment.this);
            Bundle args4 = new Bundle();
            args4.putInt("EXTRA_SIZE_PROGRESS", sizeProgress);
            args4.putInt("EXTRA_PADDING_PROGRESS", paddingProgress);
            args4.putInt("EXTRA_TEXT_COLOR_2", getStickerColor());
            newFragment.setArguments(args4);
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bottom_menu, newFragment, TextStickerFragment.class.getSimpleName())
                    .addToBackStack(TextStickerFragment.class.getSimpleName())
                    .commit();
        } else {
            if (fragment instanceof OpacityStickerFragment && sticker != null) {
                // The opacity panel is updated only while a sticker is selected.
                int opacity = sticker.getOpacity();
                ((OpacityStickerFragment) fragment).setOpacity(opacity);
            }
            // Runs in the branch where the text or opacity panel is already open, so the
            // content_main sub-panel follows the newly current sticker.
            syncTextStickerFragment();
        }
    }

    /**
     * Removes whichever of the four text sub-panels occupies content_main. It does this in its own
     * transaction rather than by popping the back stack.
     */
    private void removeSubFragments() {
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment instanceof TextFontFragment
                || fragment instanceof BackgroundColorFragment
                || fragment instanceof TextSizeFragment
                || fragment instanceof TextEditorFragment
                ) requireActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * Pushes the current text sticker's values into whichever panel content_main shows: size and
     * padding progress for the size panel, opacity into the bottom_menu opacity panel when the
     * editor panel is up, and the background color for the color panel. It does nothing for
     * non-text stickers or an empty container.
     */
    private void syncTextStickerFragment() {
        Sticker sticker = collageView.getCurrentSticker();
        if (!(sticker instanceof TextDefaults)) return;
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment == null) return;
        if (fragment instanceof TextSizeFragment) {
            int size = ((TextDefaults) sticker).getSizeProgress();
            ((TextSizeFragment) fragment).setSizeProgress(size);
            int paddingProgress = ((TextDefaults) sticker).getPaddingProgress();
            ((TextSizeFragment) fragment).setPaddingProgress(paddingProgress);
        } else if (fragment instanceof TextEditorFragment) {
            Fragment subFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
            if (subFragment instanceof OpacityStickerFragment) {
                int opacity = sticker.getOpacity();
                ((OpacityStickerFragment) subFragment).setOpacity(opacity);
            }
        } else if (fragment instanceof BackgroundColorFragment) {
            int color = ((TextDefaults) sticker).getBackgroundPaint().getColor();
            ((BackgroundColorFragment) fragment).setPaletteProgress(color);
        }
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the header and return no bitmap, so no pixel
     * memory is allocated. The result is {width, height}, and both are -1 when the file cannot be
     * decoded.
     */
    private int[] readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Fits the photo list to the template's photo count; surplus photos are kept aside
     * and put back when a later template has room for them.
     */
    private void rebalancePhotoList() {
        // Shrink example: [A, null, B, C, D] for a 2-slot template gives extraNum 3 and empty
        // slots [1]. The empty slot is removed to give [A, B, C, D], and the 2 still extra are
        // taken from the end, so D and then C are parked. The list becomes [A, B] and
        // removedPhotoModels becomes [D, C].
        int listSize = photoModels.size();
        int imageNum = templateModel.getImageCount();
        if (listSize > imageNum) {
            int extraNum = listSize - imageNum;
            int[] emptySlots = findEmptyPhotoSlots();
            if (extraNum >= emptySlots.length) {
                for (int i = emptySlots.length - 1; i >= 0; i--) {
                    photoModels.remove(emptySlots[i]);
                }
                extraNum -= emptySlots.length;
                for (int i = 0; i < extraNum; i++) {
                    int pos = photoModels.size() - 1;
                    PhotoModel model = photoModels.get(pos);
                    removedPhotoModels.add(model);
                    photoModels.remove(pos);
                }
            } else {
                // When there are more empty slots than surplus entries, only the last extraNum
                // empty slots are removed and no photo is parked. For example, [A, null, B, null,
                // null] for 3 slots removes indices 4 and 3, giving [A, null, B].
                for (int i = emptySlots.length - 1; i > emptySlots.length - 1 - extraNum; i--) {
                    photoModels.remove(emptySlots[i]);
                }
            }
        } else if (listSize < imageNum) {
            // Grow example: [A, B] with parked [D, C] and a 5-slot template gives unusedNum 3,
            // which is at least 2. The parked photos are read from the end, giving C then D in
            // their original order, and then one null pads the list to [A, B, C, D, null].
            int unusedNum = imageNum - listSize;
            if (unusedNum >= removedPhotoModels.size()) {
                for (int i = removedPhotoModels.size() - 1; i >= 0; i--) {
                    PhotoModel model = removedPhotoModels.get(i);
                    photoModels.add(model);
                }
                for (int i = listSize + removedPhotoModels.size(); i < imageNum; i++) {
                    photoModels.add(null);
                }
            } else {
                // When the parked photos outnumber the free slots, only the last unusedNum parked
                // entries come back. With [A, B], parked [D, C] and 3 slots, only C is added.
                for (int i = removedPhotoModels.size() - 1; i >= removedPhotoModels.size() - unusedNum; i--) {
                    PhotoModel model = removedPhotoModels.get(i);
                    photoModels.add(model);
                }
            }
            // Both grow branches clear the parked list, so parked photos that did not fit are
            // dropped. When the sizes are equal, the parked photos stay for a later template.
            removedPhotoModels.clear();
        }
    }

    /**
     * The item id is ignored: any selection opens the background options panel and redraws.
     */
    @Override
    public void onPanelSelected(int itemId) {
        showBackgroundMenu();
        if (collageView != null) collageView.invalidate();
    }

    /**
     * Resets the shared preference keys and releases the collage view. After this, photoModels and
     * removedPhotoModels are null, so the list-handling methods depend on being called while the
     * view exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppPreferences.resetKeys();
        if (collageView != null) {
            collageView.release();
            collageView = null;
        }

        if (this.templateModel != null) {
            this.templateModel = null;
        }

        if (this.photoModels != null) {
            this.photoModels.clear();
            this.photoModels = null;
        }

        if (this.removedPhotoModels != null) {
            this.removedPhotoModels.clear();
            this.removedPhotoModels = null;
        }

        if (this.parentCard != null) {
            this.parentCard = null;
        }
    }


    /**
     * Forwards to setStickerOpacity, which ignores the value when no sticker is selected.
     */
    @Override
    public void onOpacityChanged(int opacity) {
        setStickerOpacity(opacity);
    }

    /**
     * This and the other sticker forwarders below call getCurrentSticker() without a null check,
     * so they rely on a sticker being selected when their panel fires.
     */
    @Override
    public void onPanelAttach() {
        collageView.getCurrentSticker().attach();
    }

    @Override
    public void onReset() {
        collageView.reset();
    }

    @Override
    public void onPanelDetach() {
        collageView.getCurrentSticker().detach();
    }

    @Override
    public void onOpen() {
        collageView.getCurrentSticker().open();
    }

    /**
     * An out-of-range index is ignored. Marking the slot null means the next gallery open and
     * applyChangedPhotos treat it as empty. The toast appends the slot index, and the matching
     * PhotoView is reset, which assumes the view list covers that index.
     */
    @Override
    public void onPhotoLoadFailed(final int index) {
        if (index < 0 || index >= photoModels.size()) {
            return;
        }
        photoModels.set(index, null);
        CustomToast.showToast(requireActivity(), requireActivity(), getString(R.string.load_fail) + " " + index);
        collageView.getPhotoViewList().get(index).reset();
    }

    /**
     * Opens the border menu, which itself does nothing unless the options panel is currently
     * shown.
     */
    @Override
    public void onNext() {
        showBorderColorMenu();
    }

    /**
     * Opens the filter screen on the selected photo's bitmap; the result returns through
     * onFilterSaved.
     */
    @Override
    public void onPrevious() {
        // Needs a selected photo with a PhotoView. A selected index of -1 ends here before any
        // fragment is created.
        if (collageView == null) return;
        PhotoViewList photoViewList = collageView.getPhotoViewList();
        if (photoViewList == null) return;
        if (photoViewList == null || photoViewList.getSelectedIndex() == -1) return;

        if (photoViewList.get(photoViewList.getSelectedIndex()) == null) return;
        // The selected view's bitmap goes to the filter screen together with the ad-free flag. The
        // filtered bitmap comes back through onFilterSaved.
        FilterFragment fragment = FilterFragment.newInstance(
                collageView.getPhotoViewList().get(photoViewList.getSelectedIndex()).getBitmap(),
                SharedPrefs.isAdFreeActive(getContext()),
                CollageFragment.this);
        // The filter screen is added over content_main rather than replacing it, so the collage
        // stays underneath and a pop of the named entry returns to it.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
                .add(R.id.content_main, fragment)
                .addToBackStack("FilterFragment")
                .commit();
    }

    /**
     * When the selected slot already holds a bitmap, nothing happens. An empty slot, or no valid
     * selection, clears the selection and brings back the main collage menu.
     */
    @Override
    public void onPhotoSelected() {
        int selectedIndex = collageView.getPhotoViewList().getSelectedIndex();
        if (selectedIndex >= 0 && selectedIndex < collageView.getPhotoViewList().size()) {
            PhotoView photoView = collageView.getPhotoViewList().get(selectedIndex);
            if (photoView != null && photoView.getBitmap() != null) {
                return;
            }
        }
        showCollageMenu();

    }

    @Override
    public void onZoomIn() {
        collageView.zoomIn();
    }

    @Override
    public void onZoomOut() {
        collageView.zoomOut();
    }

    /**
     * The sticker list's selected index is -1 when nothing is selected, and in that case the
     * opacity is left unchanged.
     */
    public void setStickerOpacity(int opacity) {
        int selectedIndex = collageView.getStickerViewList().getSelectedIndex();
        if (selectedIndex != -1) {
            collageView.getCurrentSticker().setOpacity(opacity);
        }
    }

    /**
     * Passes the value to setTextMode of a text sticker; a null or non-text sticker is ignored.
     * onTextDone, onShadowCleared and onTextCleared call this with 18, 19 and 17.
     */
    public void setStickerSize(int size) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextDefaults)) return;
        ((TextDefaults) sticker).setTextMode(size);
    }

    public void setStickerColor(@ColorInt int color) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextDefaults)) return;
        ((TextDefaults) sticker).setTextColor(color);
    }

    /**
     * Hands the saved file path and the collage view type to SaveActivity. This fragment stays in
     * place underneath it.
     */
    @Override
    public void onSaveSuccess(String filePath) {
        Intent intent = new Intent(requireActivity(), SaveActivity.class);
        intent.putExtra("save_img_file_path", filePath);
        intent.putExtra("VIEW_TYPE", VIEW_TYPE_COLLAGE);
        startActivity(intent);

    }

    public void setStickerPadding(int padding) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextDefaults)) return;
        ((TextDefaults) sticker).setPadding(padding);
    }

    /**
     * Replaces bottom_menu with the sticker menu without a back-stack entry and without the
     * already-showing check that showStickerEditor makes.
     */
    public void showStickerTools() {
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, EditorMenuFragment
                        .newInstance().setListener((PanelActions) CollageFragment.this))
                .commit();
    }

    /**
     * Mirrors a swap in the view onto the model list so slot indices keep matching; for example,
     * swapping 0 and 2 on [A, B, C] gives [C, B, A]. A negative or out-of-range index, or an empty
     * list, is ignored.
     */
    @Override
    public void onPhotosSwapped(int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex < 0 || photoModels.isEmpty()
                || fromIndex >= photoModels.size() || toIndex >= photoModels.size())
            return;
        PhotoModel model = photoModels.get(fromIndex);
        photoModels.set(fromIndex, photoModels.get(toIndex));
        photoModels.set(toIndex, model);
    }

    public void setStickerShadow(int shadow) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextDefaults)) return;
        ((TextDefaults) sticker).setShadow(shadow);
    }

    public int getBackgroundColor() {
        int color = collageView.getBackgroundColor();
        return color;
    }

    /**
     * Returns the selected photo's border color. It falls back to 30212 when there is no photo
     * list, no valid selection, no view or no border paint, or when the paint carries a shader.
     */
    public int getPhotoBorderColor() {
        if (collageView.getPhotoViewList() == null || collageView.getPhotoViewList().isEmpty())
            return 30212;
        int selectedIndex = collageView.getPhotoViewList().getSelectedIndex();
        if (selectedIndex < 0 || selectedIndex >= collageView.getPhotoViewList().size())
            return 30212;
        PhotoView photoView = collageView.getPhotoViewList().get(selectedIndex);
        if (photoView == null) return 30212;
        if (photoView.getBorderPaint() == null || photoView.getBorderPaint().getShader() != null)
            return 30212;
        return photoView.getBorderPaint().getColor();
    }

    /**
     * code is an index into the sticker list; a non-text sticker there is ignored. The input
     * screen opens in state 1, prefilled with the sticker's current text, over content_main with a
     * back-stack entry.
     */
    @Override
    public void onTextStickerEdit(int code) {
        if (collageView == null || code < 0 || code >= collageView.getStickerViewList().size())
            return;

        Sticker sticker = collageView.getStickerViewList().get(code);
        if (sticker == null || !(sticker instanceof TextDefaults)) return;

        String content = ((TextDefaults) sticker).getText();
        Fragment fragment = new TextInputFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_COLLAGE_TYPE", collageType);
        args.putInt("EXTRA_TEXT_INPUT_STATE", 1);
        args.putString("EXTRA_CURRENT_TEXT_STICKER", content);
        fragment.setArguments(args);
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.content_main, fragment)
                .addToBackStack(TextInputFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Applies the text to the current text sticker and then refreshes the panels through
     * setStickerText.
     */
    @Override
    public void onTextEntered(String text) {
        setStickerText(text);
    }

    /**
     * The value is an asset name under bg/. setStickerBitmap casts without checking, so a text
     * sticker must be current.
     */
    @Override
    public void onTextBackgroundChosen(String sticker) {
        setStickerBitmap(sticker);
    }

    @Override
    public void onRotateLeft() {
        collageView.rotateLeft();
    }

    public TemplateModel getTemplate() {
        return templateModel;
    }

    /**
     * The code is ignored; the menu is rebuilt from whichever sticker is current.
     */
    @Override
    public void onStickerChanged(int code) {
        refreshStickerMenu();
    }

    public int getFrameBorderColor() {
        return collageView.getFrameBorderColor();
    }

    /**
     * Returns 30212 unless a text sticker is selected.
     */
    public int getStickerColor() {
        // The value comes from the sticker's background paint, not from its text color, and it is
        // what refreshStickerMenu stores and hands to the text panel.
        Sticker sticker = collageView.getCurrentSticker();
        if(!(sticker instanceof TextDefaults)) return 30212;
        return ((TextDefaults) sticker).getBackgroundPaint().getColor();
    }

    /**
     * Sets the selected photo's border from an asset. The name ic_bag_0.png sets the color -1,
     * which is opaque white as an ARGB int. Any other name is decoded from bg/ and applied as a
     * border pattern.
     */
    @Override
    public void onPathSelected(String assetPath) {
        if (collageView == null) return;
        PhotoViewList photoViewList = collageView.getPhotoViewList();
        if (photoViewList == null) return;
        if (photoViewList == null || photoViewList.isEmpty()) return;

        int selectedIndex = photoViewList.getSelectedIndex();
        if (selectedIndex < 0 || selectedIndex >= photoViewList.size()) return;

        PhotoView pv = photoViewList.get(selectedIndex);
        if (pv == null) return;
        if (assetPath.equals("ic_bag_0.png")) {
            pv.setBorderColor(-1);
            collageView.invalidate();
            return;
        }
        // The try-with-resources block closes the asset stream on every path. A bitmap that fails
        // to decode leaves the border unchanged, and an IO or out-of-memory error is only logged.
        try (InputStream background = requireActivity().getResources()
                    .getAssets().open("bg/" + assetPath)) {

            if (background == null) return;
            Bitmap bg = BitmapFactory.decodeStream(background);
            if (bg == null) return;
            pv.setBorderPattern(bg);

            collageView.invalidate();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back pops the top of the back stack (a bottom menu, or this screen itself).
     */
    @Override
    public void onAdjustCleared() {
        // popBackStackImmediate pops synchronously, before returning, and does nothing when the
        // back stack is empty.
        requireActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Safe to call before setup or after release; showCollageMenu uses it to drop the selection.
     */
    public void clearCollageView() {
        if (collageView == null) return;
        collageView.unselectAll();
        collageView.invalidate();
    }


    /**
     * The panel value goes to the text sticker's shadow through setStickerShadow.
     */
    @Override
    public void onColorChanged(int color) {
        setStickerShadow(color);
    }

    @Override
    public void onRotateRight() {
        collageView.rotateRight();
    }

    /**
     * The value becomes the text sticker's text color through setStickerColor.
     */
    @Override
    public void onStrokeChanged(int strokeColor) {
        setStickerColor(strokeColor);
    }

    /**
     * Empties the selected slot. The model list and the view list must have equal length so that
     * the selected index names the same slot in both; otherwise the call returns early.
     */
    @Override
    public void onHide() {
        if (collageView == null) return;
        if (collageView.getPhotoViewList() == null || collageView.getPhotoViewList().isEmpty())
            return;

        int selectedIndex = collageView.getPhotoViewList().getSelectedIndex();
        if (selectedIndex < 0 || photoModels.size() != collageView.getPhotoViewList().size()
                || selectedIndex >= collageView.getPhotoViewList().size())
            return;

        PhotoView pv = collageView.getPhotoViewList().get(selectedIndex);
        if (pv == null) return;
        // Empties the selected slot and reopens the collage menu
        Bitmap bitmap = BitmapUtils.createEmptyCopy(pv.getBitmap());

        // The view gets the empty copy and a black border, and the slot's model becomes null, so
        // the next gallery open treats it as free.
        pv.setBitmap(bitmap);
        pv.setBorderColor(Color.BLACK);
        photoModels.set(selectedIndex, null);
        collageView.invalidate();
        showCollageMenu();
    }

    @Override
    public void onMarginSizeChanged(int size, int min, int max) {
        // Passes the margin and its range to the collage.
        collageView.setMargin(size, min, max);
    }

    @Override
    public void onMarginChanged(int margin) {
        // The value is used as the collage's frame color and then redrawn.
        collageView.setFrameColor(margin);
        collageView.invalidate();
    }

    @Override
    public void onCollapse() {
        // Opens the opacity panel seeded with the current sticker's opacity. It does nothing when
        // bottom_menu is empty or already shows that panel.
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragment != null && !(fragment instanceof OpacityStickerFragment)) {
            int opacity = collageView.getCurrentSticker().getOpacity();
            Fragment newFragment = new OpacityStickerFragment().setOpacityListener(CollageFragment.this);
            Bundle args = new Bundle();
            args.putInt("OPACITY", opacity);
            newFragment.setArguments(args);
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                    .replace(R.id.bottom_menu, newFragment)
                    .addToBackStack(OpacityStickerFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onRatioChanged(int ratio) {
        // Writes 1 under KEY_RADIUS_BLUR, as onFrameColorChosen and onImageLoaded also do, and
        // then uses the value as the background color.
        AppPreferences.getInstance().putInt("KEY_RADIUS_BLUR", 1);
        collageView.setBackgroundColor(ratio);
        collageView.invalidate();
    }

    @Override
    public void onEnable() {
        collageView.getCurrentSticker().enable();
    }

    @Override
    public void onColorBlurSelected(int color) {
        // Blurs the current gallery background with a color in mode 4 and skips a missing or
        // recycled bitmap. onRadiusBlurChanged instead starts from the original bitmap.
        Bitmap bitmap = collageView.getBgGalleryBmp();
        if (bitmap == null || bitmap.isRecycled()) return;
        new BlurTask(requireActivity())
                .setColor(color)
                .setMode(4)
                .setListener(this)
                .execute(bitmap);
    }

    @Override
    public void onTextDone() {
        setStickerSize(18);
    }

    @Override
    public void onClick(View v) {
        // Only btn_back and btn_save are given this listener in onViewCreated. Each case either
        // presses Back, saves, or opens one panel in bottom_menu or content_main.
        switch (v.getId()) {
            case R.id.btn_back:
                requireActivity().onBackPressed();
                break;
            // EditorTabsFragment replaces bottom_menu under its class name, so findFragmentByTag
            // and the back stack both know it by that name.
            case R.id.btn_bg_editor:
                Fragment fragment = new EditorTabsFragment().setCallback(this);
                fragment.setArguments(new Bundle());
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.bottom_menu, fragment, EditorTabsFragment.class.getSimpleName())
                        .addToBackStack(EditorTabsFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_collage_sticker:
                // The back-stack entry is named after StickerIconFragment. onIconSelected pops the
                // top entry after a sticker is added.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.bottom_menu, StickerFragment.newInstance(this))
                        .addToBackStack(StickerIconFragment.class.getSimpleName())
                        .commit();
                break;
            // Opens text input in state 2 for a new sticker; onTextStickerEdit uses state 1 with
            // existing text.
            case R.id.btn_collage_text:
                Fragment newFragment = new TextInputFragment();
                Bundle args = new Bundle();
                args.putInt("EXTRA_TEXT_INPUT_STATE", 2);
                args.putInt("EXTRA_COLLAGE_TYPE", collageType);
                newFragment.setArguments(args);
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .add(R.id.content_main, newFragment)
                        .addToBackStack(TextInputFragment.class.getSimpleName())
                        .commit();
                break;
            // The editor panel is seeded with the current frame color and background color so its
            // controls start from those values.
            case R.id.btn_edit:
                Fragment newFragment1 = new EditorFragment()
                        .setListener(CollageFragment.this);
                Bundle args1 = new Bundle();
                args1.putInt("EXTRA_COLOR_FRAME_COLLAGEVIEW", collageView.getFrameBorderColor());
                args1.putInt("EXTRA_BG_COLLAGEVIEW_COLOR_2", getBackgroundColor());
                newFragment1.setArguments(args1);
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.bottom_menu, newFragment1, EditorFragment.class.getSimpleName())
                        .addToBackStack(EditorFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_save:
                // On low storage, a dialog formatted with the number 2 is shown and the method
                // returns before saving or setting shareRequested.
                if (FileUtils.isLowStorage()) {
                    AlertDialogHelper.showAlertDialog(requireActivity(),
                            String.format(getResources().getString(R.string.no_space_left_on_device),
                                    2),
                            (dialog, which) -> {
                                dialog.dismiss();
                            });
                    return;
                }
                // The collage is rendered at the screen's width and height. shareRequested is
                // raised after the save call is issued.
                int width = DisplayUtils.getScreenSize(requireActivity())[0];
                int height = DisplayUtils.getScreenSize(requireActivity())[1];
                collageView.saveCollage(width, height);
                ShareUtils.shareRequested = true;
                break;
            case R.id.btn_template:
                // The picker receives the current template. Its choice comes back through
                // onTemplateSelected and applyTemplate.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.bottom_menu, TemplatePickerFragment.newInstance(this.templateModel))
                        .addToBackStack(TemplatePickerFragment.class.getSimpleName())
                        .commit();
                break;
        }
    }

    @Override
    public void onAlphaChanged(int alpha) {
        setStickerPadding(alpha);
    }

    /**
     * Builds an image sticker from the named asset and adds it to the collage.
     */
    public void addAssetSticker(String iconName) {
        ImageSticker sticker = new ImageSticker(collageView);
        sticker.setBitmap(BitmapUtils.loadAssetBitmap(requireActivity(), iconName));
        collageView.addSticker(sticker);
    }


    @Override
    public void onRefresh() {
        collageView.getCurrentSticker().restore();
    }

    /**
     * The sticker is added first and its text set afterwards. refreshStickerMenu then opens or
     * updates the text panel if the current sticker is a text sticker.
     */
    public void addTextSticker(String text) {
        TextDefaults textSticker = new TextDefaults(collageView);
        collageView.addSticker(textSticker);
        textSticker.setText(text);
        refreshStickerMenu();
    }

    /**
     * Uses the same guards as onPathSelected: no list, an empty list, an invalid selection or a
     * null view returns without change.
     */
    @Override
    public void onBorderColorChanged(int color) {
        if (collageView == null) return;
        PhotoViewList photoViewList = collageView.getPhotoViewList();
        if (photoViewList == null) return;
        if (photoViewList.isEmpty()) return;
        int selectedIndex = photoViewList.getSelectedIndex();
        if (selectedIndex < 0 || selectedIndex >= photoViewList.size()) return;
        PhotoView pv = photoViewList.get(selectedIndex);
        if (pv == null) return;
        pv.setBorderColor(color);

        collageView.invalidate();
    }


    /**
     * Loads a bg/ asset as the text background. The cast needs a TextDefaults sticker to be
     * current.
     */
    public void setStickerBitmap(String sticker) {
        Sticker textSticker = collageView.getCurrentSticker();
        Bitmap bitmap = BitmapUtils.loadAssetBitmap(requireActivity(), "bg/" + sticker);
        ((TextDefaults) textSticker).setBackgroundBitmap(bitmap);
    }

    /**
     * Applies the text only to a text sticker and then refreshes the panels so they reflect the
     * sticker.
     */
    public void setStickerText(String text) {
        collageView.getStickerViewList().getSelectedIndex();
        Sticker textSticker = collageView.getCurrentSticker();
        if (textSticker == null || !(textSticker instanceof TextDefaults)) return;
        ((TextDefaults) textSticker).setText(text);
        refreshStickerMenu();
    }

    @Override
    public void onFlipVertical() {
        collageView.flipVertical();
    }

    /**
     * Replaces bottom_menu with the main menu without a back-stack entry.
     */
    @Override
    public void onShowMainMenu() {
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, EditorMenuFragment2.newInstance(collageType, this)).commit();
    }

    /**
     * Opens the gallery at the selected slot, or does nothing when nothing is selected.
     */
    @Override
    public void onShow() {
        openGallery(collageView.getPhotoViewList().getSelectedIndex());
    }

    /**
     * Action ids map to screens: -1 shows the collage menu, 274 refreshes the sticker panel, 306
     * opens the gallery and restores the main menu, and 258 opens the sticker editor. Any other id
     * is ignored.
     */
    @Override
    public void onMenuAction(int actionId) {
        if (actionId == -1) {
            showCollageMenu();
        } else if (actionId == 274) {
            refreshStickerMenu();
        } else if (actionId == 306) {
            // The gallery launch and the main menu replacement happen together, so the main menu
            // is in place when the gallery result returns.
            openGallery(collageView.getPhotoViewList().getSelectedIndex());
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bottom_menu, EditorMenuFragment2.newInstance(collageType, this)).commit();
        } else if (actionId == 258) {
            showStickerEditor();
        }
    }

    @Override
    public void onDisable() {
        collageView.getCurrentSticker().disable();
    }

    @Override
    public void onExpandClicked() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onClear() {
        collageView.clear();
    }

    /**
     * Shows a failure toast. When MainActivity.selectedIndex is 17, content_main is also replaced
     * with HomeFragment.
     */
    @Override
    public void onSaveFailed() {
        CustomToast.showToast(requireActivity(), requireActivity(), getString(R.string.save_fail));
        if (MainActivity.selectedIndex == 17) {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, HomeFragment.newInstance()).commit();
        }
    }

    /**
     * Adds the chosen sticker, then pops the top back-stack entry, which is the picker pushed from
     * the sticker button.
     */
    @Override
    public void onIconSelected(String iconName) {
        addAssetSticker(iconName);
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClose() {
        collageView.getCurrentSticker().close();
    }

    @Override
    public void onApply() {
        collageView.apply();
    }

    @Override
    public void onShadowCleared() {
        // Passes 19 to setStickerSize, which applies it only to a text sticker.
        setStickerSize(19);
    }

    /**
     * The gallery must return as many entries as there are slots, or the whole result is ignored.
     * A slot counts as changed when exactly one side is null, when the trimmed paths differ, or
     * when its view was filtered, so a filtered photo is reloaded from its file.
     */
    public void applyChangedPhotos(Intent data) {
        ArrayList<PhotoModel> newPhotoModels = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
        if (photoModels.size() != newPhotoModels.size()) return;
        int listSize = newPhotoModels.size();
        ArrayList<Integer> indexList = new ArrayList<>();
        ArrayList<String> pathList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            PhotoModel newModel = newPhotoModels.get(i);
            PhotoModel oldModel = photoModels.get(i);
            if (newModel == null && oldModel == null) continue;
            // Example: old [A, null, B], new [A, C, B], with slot 2 filtered, gives indexList [1,
            // 2] and pathList [C.path, B.path]. A slot cleared in the gallery adds a null path.
            if (newModel == null || oldModel == null
                    || !newModel.path.trim().equals(oldModel.path.trim())
                    || collageView.getPhotoViewList().get(i).isFiltered()) {
                indexList.add(i);
                pathList.add((newModel != null) ? newModel.path : null);
            }
        }
        // The model list is replaced before the view is told which slots changed, so both describe
        // the same state afterwards.
        photoModels.clear();
        photoModels.addAll(newPhotoModels);
        collageView.setChangedPhotos(indexList, pathList);
    }

    /**
     * Sets the typeface only on a text sticker.
     */
    public void applyTypeface(Typeface typeface) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextDefaults)) return;
        ((TextDefaults) sticker).setTypeface(typeface);
    }

    @Override
    public void onTextCleared() {
        // Passes 17 to setStickerSize, which applies it only to a text sticker.
        setStickerSize(17);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments, or a type of -1, stop setup here and leave collageView null.
        if (getArguments() == null) return;
        collageType = getArguments().getInt("EXTRA_COLLAGE_TYPE");
        if (collageType == -1) return;

        loadBannerAd();

        // Types 19, 17 and 18 each set a title string; any other type keeps the layout's title.
        if (collageType == 19) {
            ((MyTextView) getView().findViewById(R.id.tv_title)).setText(requireActivity().getString(R.string.collage_text));
        } else if (collageType == 17) {
            ((MyTextView) getView().findViewById(R.id.tv_title)).setText(requireActivity().getString(R.string.collage_photo));
        } else if (collageType == 18) {
            ((MyTextView) getView().findViewById(R.id.tv_title)).setText(requireActivity().getString(R.string.collage_magazine));
        }

        svgItem = getArguments().getParcelable("EXTRA_CURRENT_SVG_ITEM");
        templateModel = (TemplateModel) getArguments().getParcelable("EXTRA_CURRENT_TEMPLATE_MODEL");
        // The preferences must be initialised before handlers later call
        // AppPreferences.getInstance().
        AppPreferences.init(requireActivity());

        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        parentCard = (MyCardView) view.findViewById(R.id.parent_collageview);
        // Starts at a 1.0 ratio; a magazine template or a ratio change overrides it later.
        parentCard.setCollageViewRatio(1.0f);
        collageView = (CollageView) view.findViewById(R.id.collageview);
        collageView.setScreenSize(DisplayUtils.getScreenSize(requireActivity())[0], DisplayUtils.getScreenSize(requireActivity())[1]);
        collageView.setTypeCollage(collageType);
        // Type 19 loads a layout right away without a template. The other types load one only when
        // both the SVG item and the template are present.
        if (collageType == 19) {
            collageView.setCollageListener(this);
            collageView.loadLayout();
        }

        // Any touch on the main area brings back the collage menu. Returning false lets the touch
        // continue to the views beneath.
        view.findViewById(R.id.main_collage_view).setOnTouchListener((v, event) -> {
            showCollageMenu();
            return false;
        });
        // Stays true only when an exception or out-of-memory error escapes the block. A missing
        // layout or template, or a caught IO failure for the magazine image, shows no toast.
        boolean isNonSupport = true;
        try {
            if (svgItem != null && templateModel != null) {
                // Type 8466 reads its picture from magazine/picture/<imageCount>/<iconName>. Its
                // width-to-height ratio is applied to both the view and the card, so 1080 by 1350
                // gives 0.8. A picture that fails to decode throws at getWidth and reaches the
                // outer catch, which leads to the failure toast.
                if (templateModel.getType() == 8466) {
                    String code = templateModel.iconName;
                    try (InputStream mgzStream = getResources().getAssets().open("magazine/picture/" + templateModel
                                .getImageCount() + "/" + code)) {
                        Bitmap magazine = BitmapFactory.decodeStream(mgzStream);
                        collageView.setMagazine(magazine);
                        float ratio = ((float) 1f * magazine.getWidth() / magazine.getHeight());
                        AppLog.logWithTag(TAG, "ratio=" + ratio);
                        collageView.setCollageViewRatio(ratio);
                        parentCard.setCollageViewRatio(ratio);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The layout is set and loaded after any magazine image, so the ratio is already
                // in place when the layout loads.
                collageView.setLayoutStyle(svgItem);
                collageView.setCollageListener(this);
                collageView.loadLayout();
            }
            isNonSupport = false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        if (isNonSupport) {
            CustomToast.showToast(requireActivity(), requireActivity(), getString(R.string.load_fail));
        }
    }

    @Override
    public void onFrameColorChosen(String assetPath) {
        // Writes 1 under KEY_RADIUS_BLUR. The name ic_bag_0.jpg sets a white background; any other
        // name loads a bg/ asset as the background pattern.
        AppPreferences.getInstance().putInt("KEY_RADIUS_BLUR", 1);
        if (!assetPath.equals("ic_bag_0.jpg")) {
            try (InputStream stream = getResources().getAssets().open("bg/" + assetPath)) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                collageView.setBackgroundPattern(bitmap);
                collageView.invalidate();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            collageView.setBackgroundColor(Color.WHITE);
            collageView.invalidate();
        }

    }

    @Override
    public void onFlipHorizontal() {
        collageView.mirror();
    }

    @Override
    public void onExpand() {
        collageView.getCurrentSticker().expand();
    }

    /**
     * The name ic_bag_0.png sets the frame color 0, which is fully transparent as an ARGB int; any
     * other name loads a bg/ asset as the frame pattern.
     */
    @Override
    public void onBackgroundChosen(String assetPath) {
        if (assetPath.equals("ic_bag_0.png")) {
            collageView.setFrameColor(0);
            collageView.invalidate();
            return;
        }
        try (InputStream background = getResources().getAssets().open("bg/" + assetPath)) {
            Bitmap bg = BitmapFactory.decodeStream(background);
            collageView.setFramePattern(bg);
            collageView.invalidate();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onColorChanged(int red, int green, int blue) {
        // Passes the three channel values to the collage's color adjustment.
        collageView.adjustColor(red, green, blue);
    }

    public void onOptionSelected(int code) {
    }

    public void onCancel() {
    }

    @Override
    public void onRadiusBlurChanged(int radius, int min, int max) {
        // The min and max values are ignored. The blur starts from the original gallery bitmap, so
        // each radius change applies to the unblurred source rather than to the last result.
        if (collageView == null) return;
        Bitmap bitmap = collageView.getOriginBgGalleryBmp();
        if (bitmap == null || bitmap.isRecycled()) return;
        new BlurTask(requireActivity())
                .setRadius(radius)
                .setMode(4)
                .setListener(this)
                .execute(bitmap);
    }

    @Override
    public void onFilterSaved(Bitmap bitmap) {
        // Needs a valid selected slot. The model list is left unchanged; only the view's bitmap
        // and its filtered flag change.
        if (collageView == null || collageView.getPhotoViewList() == null) return;
        int selectedIndex = collageView.getPhotoViewList().getSelectedIndex();
        if (selectedIndex < 0 || selectedIndex >= collageView.getPhotoViewList()
                .size()) return;
        Bitmap oldBitmap = collageView.getPhotoViewList().get(selectedIndex).getBitmap();
        for (int i = 0; i < photoModels.size(); i++) AppLog.logWithTag(TAG, i + "=" + photoModels.get(i));
        AppLog.logWithTag(TAG, "--------------------------");
        // An unchanged bitmap object means nothing was filtered. Otherwise the filtered flag makes
        // applyChangedPhotos reload this slot even when its path stays the same.
        if (bitmap != oldBitmap) {
            collageView.getPhotoViewList().get(selectedIndex).setFiltered(true);
            collageView.getPhotoViewList().get(selectedIndex).setBitmap(bitmap);
            collageView.invalidate();
        }
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished() {
    }

    /**
     * The template picker's choice replaces the layout; the photos stay.
     */
    @Override
    public void onTemplateSelected(TemplateModel template) {
        // Forwards the picker's choice to applyTemplate.
        applyTemplate(template);
    }

    public void applyTemplate(TemplateModel templateModel) {
        // The new layout and template are stored before the magazine image loads. An out-of-memory
        // error then returns before the layout change and the rebalance, while an IO error only
        // logs and continues.
        if (this.collageView == null || templateModel == null) return;
        this.svgItem = templateModel.getSvgItem();
        this.templateModel = templateModel;
        if (templateModel.getType() == 8466) {
            String code = templateModel.iconName;
            try (InputStream mgzStream = getResources().getAssets().open("magazine/picture/" + templateModel
                        .getImageCount() + "/" + code)) {
                Bitmap magazine = BitmapFactory.decodeStream(mgzStream);
                collageView.setMagazine(magazine);
                float ratio = ((float) 1f * magazine.getWidth() / magazine.getHeight());
                AppLog.logWithTag(TAG, "ratio=" + ratio);
                collageView.setCollageViewRatio(ratio);
                parentCard.setCollageViewRatio(ratio);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                CustomToast.showToast(requireActivity(), requireActivity(), getString(R.string.load_fail));
                return;
            }
        }

        // The layout changes first, and then rebalancePhotoList sizes the model list to the new
        // template's image count.
        if (this.svgItem != null) {
            collageView.setChangedLayout(this.svgItem);
        }
        rebalancePhotoList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery result is applied; a cancelled one leaves both photo lists as
        // they were.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            applyChangedPhotos(data);
        }
    }

    @Override
    public void onTextSizeChanged(float progress) {
        // Sets the text size only on a text sticker.
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextDefaults)) return;
        ((TextDefaults) sticker).setTextSize(progress);
    }

    @Override
    public void onTypefaceChanged(Typeface typeface) {
        applyTypeface(typeface);
    }

    @Override
    public void onRangeChanged(int minRange, int maxRange, int distanceRange) {
        // Passes the range values to the collage.
        collageView.setRange(minRange, maxRange, distanceRange);
    }

    @Override
    public void onOpacityChanged(int transform, float sizeRatio) {
        // Handles a new aspect ratio. The card takes the ratio first. Type 19, or a transform
        // other than 1, 4 or 6, only stretches the current layout.
        parentCard.setCollageViewRatio(sizeRatio);
        if (collageType == 19) {
            collageView.setChangedRatioLayout(sizeRatio);
            return;
        }
        if (!isRatioSupported(transform)) {
            collageView.setChangedRatioLayout(sizeRatio);
            return;
        }
        if (this.templateModel == null) return;
        try {
            // Builds the layout name from the ratio code and the part of the template path from
            // its first slash onward; for example, "a/b" with transform 4 gives "34/b". A path
            // without a slash makes substring(-1) throw, and the catch falls back to stretching.
            String fullPath = this.templateModel.getFullPath();
            String ext = fullPath.substring(fullPath.indexOf("/"));
            String code = getRatioCode(transform) + ext;
            SVGItem svgItem = TemplateLoader.loadSvgItem(requireActivity(), code);
            collageView.setRatioLayout(svgItem, sizeRatio);
        } catch (Exception e) {
            e.printStackTrace();
            collageView.setChangedRatioLayout(sizeRatio);
        }
    }

    @Override
    public void onImageLoaded(int id, Bitmap bitmap, boolean stop) {
        // A stopped or unusable result is ignored. A good bitmap becomes both the original and the
        // displayed gallery background, and the blur handlers start from it.
        if (!stop && bitmap != null && !bitmap.isRecycled()) {
            AppPreferences.getInstance().putInt("KEY_RADIUS_BLUR", 1);
            collageView.setOriginBgGalleryBmp(bitmap);
            collageView.setBgGallery(bitmap);
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // Replaces only the displayed background. The original kept by onImageLoaded stays, and
        // onRadiusBlurChanged blurs from it.
        collageView.setBgGallery(bitmap);
    }

    private boolean isRatioSupported(int transform) {
        // True only for 1, 4 and 6, so getRatioCode is reached only for those three transforms.
        return transform == 1 || transform == 4 || transform == 6;
    }

    /**
     * Maps transforms 1 to 9 to fixed code strings; any other value gives "".
     */
    private String getRatioCode(int transformCode) {
        switch (transformCode) {
            case 1:
                return "11";
            case 2:
                return "23";
            case 3:
                return "32";
            case 4:
                return "34";
            case 5:
                return "43";
            case 6:
                return "45";
            case 7:
                return "54";
            case 8:
                return "916";
            case 9:
                return "169";
        }
        return "";
    }

}
