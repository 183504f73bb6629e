/*
 * Shows a source bitmap above a horizontal list of ten filter groups, runs the chosen GPU filter
 * on that source through GPUImageProcessor, and shows each result in place. The source bitmap and
 * the listener come only from newInstance. resultBitmap starts as the source and is replaced by
 * each filter result, and the save button hands the listener a copy of it before popping the back
 * stack. onViewCreated fixes the setup order: icon paths before groups, views before the image and
 * the list, and the list before onViewStateRestored reads its adapter.
 */
package elmevik.com.lib_filter.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.filter.R;

import elmevik.com.lib_filter.filter.callback.FilterApplyCallback;
import elmevik.com.lib_filter.filter.event.FilterEvents;
import elmevik.com.lib_filter.filter.gpu.GPUFilterList;
import elmevik.com.lib_filter.filter.gpu.GPUImageFilter;
import elmevik.com.lib_filter.filter.gpu.GPUImageProcessor;
import elmevik.com.lib_filter.filter.model.FilterGroup;
import elmevik.com.lib_filter.filter.model.FilterItem;
import elmevik.com.lib_filter.filter.ui.adapter.FilterAdapter;
import elmevik.com.photoblender.listener.BitmapCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterFragment extends Fragment implements
        FilterEvents.FilterSelectListener, FilterAdapter.FilterClickListener, View.OnClickListener {
    /**
     * Set only by newInstance, not stored in arguments; every filter is applied to this bitmap,
     * never to an earlier result.
     */
    private Bitmap sourceBitmap;
    private LinearLayoutCompat saveButton;
    private FrameLayout adContainer;
    private RelativeLayout contentLayout;
    private ImageView imageView, exitButton;
    /**
     * What the screen shows and what save copies: the source until a filter result arrives, then
     * the latest result.
     */
    private Bitmap resultBitmap;
    private RecyclerView recyclerView;
    private FilterAdapter adapter;
    /**
     * When true, setupAds is never called and adContainer stays null.
     */
    private boolean skipAds=false;
    /**
     * Scratch list that buildFilterGroups reassigns for each group; afterwards it holds group 9's
     * items.
     */
    List<FilterItem> filterItems;
    private OnFilterSaveListener callback;
    private ArrayList<FilterGroup> filterGroups;
    public ArrayList<String> iconPaths = new ArrayList<String>();
    /**
     * Set by onFilterSelected just before applyFilter reads it.
     */
    private GPUImageFilter gpuFilter;
    private GPUFilterList filterList;
    private Map<Integer, ArrayList<GPUImageFilter>> filterCache = new HashMap<>();
    /**
     * loadFilters replaces this on every call, so after buildFilterGroups it holds group 9's
     * filters, and that list is what setupRecycler passes to the adapter.
     */
    private ArrayList<GPUImageFilter> filters = new ArrayList<>();

    /**
     * Values are written straight into fields, so a fragment created any other way has a null
     * source and callback.
     */
    public static FilterFragment newInstance(Bitmap bitmap,
                                             boolean skipAds,
                                             OnFilterSaveListener callback) {
        FilterFragment filterFragment = new FilterFragment();
        filterFragment.sourceBitmap = bitmap;
        filterFragment.callback = callback;
        filterFragment.skipAds=skipAds;
        return filterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupImageLoader();
        // Must run before setupRecycler, because buildFilterGroups reads iconPaths.get(i) for i
        // from 0 to 9.
        loadIconPaths();
        // Looks up the views that showSourceImage and setupRecycler use.
        findViews();
        showSourceImage();
        if(!skipAds){
            setupAds();
        }
        setupRecycler();

    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // adapter is created in setupRecycler during onViewCreated, which the Fragment lifecycle
        // runs before this; the Bundle may be null and is passed on as it is.
        adapter.restoreState(savedInstanceState);
    }

    private void loadFilters(int groupId) {
        filters = new ArrayList<>();
        filters.clear();
        // Builds the list for this group and copies each filter, index 0 to getCount minus 1, into
        // the new filters list; each is cast to GPUImageFilter, so any other filter type would
        // throw ClassCastException.
        filterList = new GPUFilterList(getContext(), groupId, "");
        int count = filterList.getCount();
        for (int j = 0; j < count; j++) {
            filters.add((GPUImageFilter) filterList.getFilter(j));
        }
    }

    private AdSize createAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Banner width in dp, truncated: 1080 px at density 2.625 gives 411.43, so 411.
        int adWidth = (int) (widthPixels / density);
        // The anchored adaptive banner chooses its height for this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    private void setupAds() {
        adContainer = getView().findViewById(R.id.adView_filter);
        final AdView adViewSmall = new AdView(requireContext());
        adViewSmall.setAdUnitId(getString(R.string.admob_banner_ad));
        adViewSmall.setAdSize(createAdSize());
        // Container visibility follows the load result: hidden on failure, shown once an ad has
        // loaded.
        adViewSmall.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        // The view is added to the container before the request, so it is already in place when
        // onAdLoaded shows the container.
        adContainer.addView(adViewSmall);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewSmall.loadAd(adRequest);
    }

    private void setupImageLoader() {
        // Displayed images fade in over 200 ms and are not cached on disk or in memory.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheOnDisk(false)
                .cacheInMemory(false).build();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getActivity());
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        // LIFO processing runs the most recently requested load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(defaultOptions);
        // Initialises the app-wide ImageLoader singleton each time the view is created.
        ImageLoader.getInstance().init(config.build());
    }

    private void setupRecycler() {
        filterGroups = buildFilterGroups();
        // Both click and select events come back to this fragment, and the list scrolls
        // horizontally.
        adapter = new FilterAdapter(getActivity(), filterGroups, filters)
                .setFilterClickListener((FilterAdapter.FilterClickListener) this);
        adapter.setFilterSelectListener((FilterEvents.FilterSelectListener) this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void findViews() {
        // getView is non-null only after onCreateView has returned the inflated layout, so this
        // runs from onViewCreated.
        recyclerView = getView().findViewById(R.id.recycle_filter);
        imageView = getView().findViewById(R.id.img_filter);
        contentLayout = getView().findViewById(R.id.content_main_filter);
        exitButton = getView().findViewById(R.id.btn_filter_exit);
        saveButton = getView().findViewById(R.id.btn_filter_save);
        exitButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_filter_exit) {
            // Leaves without calling the listener.
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (viewId == R.id.btn_filter_save && resultBitmap != null) {
            // Hand the listener a separate ARGB_8888 copy of the current result.
            Bitmap immutableResult = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // The new bitmap has the result's size, and the result is drawn at 0,0 with a default
            // Paint, so every pixel is copied.
            Canvas canvas = new Canvas(immutableResult);
            canvas.drawBitmap(resultBitmap, 0f, 0f, new Paint());
            if (immutableResult != resultBitmap && immutableResult != null && !immutableResult.isRecycled()) {
                // With no listener the copy is dropped and the screen stays open.
                if (callback != null) {
                    callback.onFilterSaved(immutableResult);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    private void showSourceImage() {
        imageView.setImageBitmap(sourceBitmap);
        // Saving before any filter is chosen therefore hands the listener a copy of the untouched
        // source.
        resultBitmap = sourceBitmap;
    }

    public void loadIconPaths() {
        // Cleared first so that repeated calls keep exactly ten entries, f0 to f9, where index i
        // is the icon of group i.
        iconPaths.clear();
        for (int i = 0; i <= 9; i++) {
            iconPaths.add("filter/icon/f" + i + ".png");
        }
    }

    @NonNull
    private ArrayList<FilterGroup> buildFilterGroups() {
        ArrayList<FilterGroup> filterGroups = new ArrayList<>();
        // Each of the ten cases does the same work with group id i: it loads that group's filters
        // and wraps each one in a FilterItem.
        for (int i = 0; i <= 9; i++) {
            filterItems = new ArrayList<>();
            switch (i) {
                case 0:
                    loadFilters(0);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 1:
                    loadFilters(1);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 2:
                    loadFilters(2);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 3:
                    loadFilters(3);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 4:
                    loadFilters(4);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 5:
                    loadFilters(5);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 6:
                    loadFilters(6);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 7:
                    loadFilters(7);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 8:
                    loadFilters(8);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 9:
                    loadFilters(9);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
            }
            FilterGroup filterGroup = new FilterGroup();
            filterGroup.setFilterItems(filterItems);
            // Fails with IndexOutOfBoundsException if loadIconPaths has not run first.
            filterGroup.setIconPath(iconPaths.get(i));
            filterGroups.add(filterGroup);
        }
        return filterGroups;
    }

    @Override
    public void onFilterSelected(int filterGroupId, int filterId) {
        // Rebuilds the group's filter list and takes the filter at index filterId; the empty
        // callback means nothing extra happens when the result arrives.
        filterList = new GPUFilterList(getContext(), filterGroupId, "");
        gpuFilter = (GPUImageFilter) filterList.getFilter(filterId);
        applyFilter(new FilterApplyCallback() {
            @Override
            public void onFilterApplied() {

            }
        });
    }

    private void applyFilter(FilterApplyCallback callback) {
        // Does nothing when there is no source or it has been recycled; the filter always runs on
        // the original source, so choosing a second filter replaces the first instead of stacking
        // on it.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            GPUImageProcessor.applyFilter(getActivity(),
                    sourceBitmap, gpuFilter, null, null,
                    new FilterResultCallback(callback));
        }
    }

    @Override
    public void onFilterGroupSelected(int filterGroupId) {

    }

    @Override
    public void onItemClicked(int position) {

    }

    public interface OnFilterSaveListener {
        /**
         * Receives the ARGB_8888 copy made in onClick, never resultBitmap itself.
         */
        public void onFilterSaved(Bitmap bitmap);
    }

    /**
     * Bridges the processor's BitmapCallback to a FilterApplyCallback and shows the result.
     */
    class FilterResultCallback implements BitmapCallback {

        private FilterApplyCallback callback;

        FilterResultCallback(FilterApplyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // Runs the wrapped callback before storing and showing the new result, so that
            // callback must not be null.
            callback.onFilterApplied();
            // From here on, save copies this bitmap.
            resultBitmap = bitmap;
            imageView.setImageBitmap(resultBitmap);
        }
    }
}
