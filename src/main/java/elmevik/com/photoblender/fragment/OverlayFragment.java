/*
 * Lets the user pick a TEXTURE or NOISE overlay, preview it live and save the blended result.
 * onViewCreated binds the views, takes ImageHolder.shownBitmap as the base image and then builds
 * the overlay list, in that order, because initFilter needs both the GPU view and the recycler.
 * The GPU view previews the selected item's filter at the slider's intensity. Picking a list item
 * swaps the filter and keeps the intensity. Save rebuilds the same filter at that intensity,
 * applies it asynchronously to the base bitmap and passes the result to onBitmapSaved, which
 * publishes it, notifies the listener and closes the dialog.
 */
package elmevik.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.lib_filter.filter.gpu.FilterItem;
import elmevik.com.lib_filter.filter.gpu.FilterSource;
import elmevik.com.lib_filter.filter.gpu.FilterUtils;
import elmevik.com.lib_filter.filter.gpu.GPUImageFilter;
import elmevik.com.lib_filter.filter.gpu.GPUImageView;
import elmevik.com.lib_filter.filter.gpu.OverlayFilter;
import elmevik.com.lib_filter.filter.gpu.filters.FilterConfig;
import elmevik.com.photoblender.listener.BitmapCallback;
import elmevik.com.photoblender.adapter.OverlayAdapter;
import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.util.AppState;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

/**
 * Dialog that previews a texture or noise overlay over ImageHolder.shownBitmap and, on save,
 * hands the blended result back through ImageHolder.pendingBitmap.
 */
public class OverlayFragment extends DialogBaseFragment implements View.OnClickListener, OverlayAdapter.OnOverlaySelectedListener, SeekBar.OnSeekBarChangeListener {

    private RecyclerView recyclerView;
    private AppCompatSeekBar seekBar;
    private GPUImageView gpuView;
    /**
     * The selected overlay item; set in initFilter and onOverlaySelected, and read again on save
     * to rebuild its filter.
     */
    private GPUImageFilter filterItem;
    /**
     * The selected item's bitmap, passed to FilterUtils.createFilter for both preview and save.
     */
    private Bitmap filterBitmap;
    private Bitmap originalBitmap;
    /**
     * Set only by newInstance and not kept in the arguments, so a fragment rebuilt by the system
     * has it null; onBitmapSaved then publishes the bitmap but neither notifies nor closes.
     */
    private OnOverlaySavedListener savedListener;
    private String overlayName;
    private ArrayList<FilterItem> filterItems;
    private OverlayAdapter overlayAdapter;
    /**
     * Starts at 0.4 to match the slider's initial progress of 40 out of 100.
     */
    private float intensity = 0.4f;
    private OverlayFilter overlayFilter;


    /**
     * The bundle must carry an "overlay" string, either TEXTURE or NOISE, which initFilter reads.
     */
    public static OverlayFragment newInstance(Bundle bundle, OnOverlaySavedListener savedListener) {
        OverlayFragment fragment = new OverlayFragment();
        fragment.savedListener = savedListener;
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAdjustCleared() {

    }

    private void initFilter() {
        // Only TEXTURE and NOISE build a list; for any other value filterItems is never filled,
        // and the get(0) below has nothing to read.
        overlayName = getArguments().getString("overlay", null);
        if ("TEXTURE".equals(overlayName)) {
            // Both branches differ only in the integer passed to OverlayFilter, which selects the
            // overlay set it supplies.
            overlayFilter = new OverlayFilter(getActivity(), 5);
            setupAdapter(overlayFilter);
        } else if ("NOISE".equals(overlayName)) {
            overlayFilter = new OverlayFilter(getActivity(), 6);
            setupAdapter(overlayFilter);
        }

        // The first item is previewed until the user picks another.
        filterItem = (GPUImageFilter) filterItems.get(0);
        filterBitmap = filterItem.getBitmap();
        gpuView.setFilter(FilterUtils.createFilter(getActivity(), filterItem.getFilterType(), filterBitmap));
        // The literal 0.4 equals the initial value of intensity, so the preview and the slider
        // agree at start.
        gpuView.getFilter().setIntensity(0.4f);
        gpuView.requestRender();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onOverlaySelected(int type, int position) {

        // Adapter positions index filterItems, which setupAdapter filled in source order, so
        // position i is the source's item i.
        filterItem = (GPUImageFilter) filterItems.get(position);
        filterBitmap = filterItem.getBitmap();
        gpuView.setFilter(FilterUtils.createFilter(getActivity(), filterItem.getFilterType(), filterBitmap));
        // The current slider value is reapplied to the new filter, so switching items keeps the
        // chosen strength.
        gpuView.getFilter().setIntensity(intensity);
        gpuView.requestRender();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_overlay_exit:
                // Exit only pops the dialog; ImageHolder.pendingBitmap is left untouched.
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btn_overlay_save:
                // A fresh filter config is built instead of reusing the preview filter, and it is
                // applied to the full base bitmap off the preview path; the result comes back
                // through the callback.
                FilterConfig config = FilterUtils.createFilter(getActivity(), filterItem.getFilterType(), filterBitmap);
                config.setIntensity(intensity);
                FilterUtils.applyFilterAsync(originalBitmap, config, new BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap result) {
                        onBitmapSaved(result);
                    }
                });
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skips slider events while the view has no filter; for example, progress 75 becomes
        // intensity 0.75.
        if (gpuView.getFilter() != null) {
            intensity = progress / 100.0f;
            gpuView.getFilter().setIntensity(intensity);
            gpuView.requestRender();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_overlay, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppState.prepareOverlayData();
        AppState.prepareOverlayState();
        // bindViews must run first, since loadBaseImage and initFilter use gpuView and
        // recyclerView.
        bindViews();
        loadBaseImage();
        initFilter();

    }

    private void loadBaseImage() {
        // This is the same object as ImageHolder.shownBitmap; onBitmapSaved compares against it by
        // identity.
        originalBitmap = ImageHolder.shownBitmap;
        gpuView.setImage(originalBitmap);
    }

    private void bindViews() {
        recyclerView = getView().findViewById(R.id.overlay_recycler);
        seekBar = getView().findViewById(R.id.overlay_seekbar);
        gpuView = getView().findViewById(R.id.img_overlay_gpu);
        getView().findViewById(R.id.btn_overlay_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_overlay_save).setOnClickListener(this);

        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        seekBar.setMax(100);
        // Progress is set before the listener is attached, so this initial 40 triggers no
        // onProgressChanged.
        seekBar.setProgress(40);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Only a distinct, live bitmap is published; getting the original back or a recycled one
     * leaves ImageHolder.pendingBitmap unchanged.
     */
    protected void onBitmapSaved(Bitmap filtered) {
        if (filtered != originalBitmap && filtered != null && !filtered.isRecycled()) {
            ImageHolder.pendingBitmap = filtered;
            // Without a listener, the bitmap is published but the dialog stays open.
            if (savedListener != null) {
                savedListener.onSaved();
                // The result arrives through an asynchronous callback, when the fragment may
                // already be detached; in that case the pop is skipped.
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    private void setupAdapter(FilterSource source) {
        // The count comes from source while the items come from overlayFilter; both callers pass
        // overlayFilter, so the two agree.
        int filterCount = source.getCount();
        filterItems = new ArrayList<>();

        for (int i = 0; i < filterCount; i++) {
            filterItems.add(overlayFilter.getFilterItem(i));
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // setListener returns the adapter, so it can be assigned and configured in one line.
        overlayAdapter = new OverlayAdapter(getContext(), filterItems).setListener(this);
        recyclerView.setAdapter(overlayAdapter);

    }

    public interface OnOverlaySavedListener {
        void onSaved();
    }


}
