/*
 * Lets the user tune the shared image with seven adjustment tools and hand back the rendered
 * result. The image comes from ImageHolder.shownBitmap and is shown in a GPU view whose filter is
 * a single ImageFilterGroup. Tapping a tool icon selects that tool, highlights it and loads the
 * tool's saved value into the seek bar. Each seek bar change converts the value through
 * AdjustLevels, then either updates that tool's filter already in the group or adds a new one, and
 * asks the view to redraw. Saving renders the bitmap through the whole group, stores the result in
 * ImageHolder.pendingBitmap, tells the listener and closes the fragment.
 */
package elmevik.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.lib_filter.filter.AdjustLevels;
import elmevik.com.photoblender.listener.BitmapCallback;
import elmevik.com.lib_filter.filter.gpu.FilterRenderer;
import elmevik.com.lib_filter.filter.gpu.GPUImageView;
import elmevik.com.lib_filter.filter.gpu.adjust.EighthToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.FifthToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.FirstToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.FourthToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SecondToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.SixthToolFilter;
import elmevik.com.lib_filter.filter.gpu.adjust.ThirdToolFilter;
import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.lib_filter.filter.gpu.effect.SeventhToolFilter;
import elmevik.com.photoblender.data.ImageHolder;

import java.util.LinkedList;
import java.util.List;

/**
 * Listens to its own clicks and seek bar changes, so all tool input arrives through onClick,
 * onProgressChanged and onStopTrackingTouch.
 */
public class AdjustFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView adjustIcon1, adjustIcon2, adjustIcon3, adjustIcon4, adjustIcon5, adjustIcon6, adjustIcon7;
    private AdjustListener listener;
    private GPUImageView gpuView;
    private Bitmap bitmap;
    private ImageFilterGroup filterGroup;
    private AppCompatSeekBar seekBar;
    /**
     * Index of the active tool, 1 to 7 after an icon tap; the starting 0 is handled like 1 in both
     * seek bar callbacks, so dragging before any tap edits tool 1.
     */
    private int selectedTool = 0;
    /**
     * Last released seek bar position for each tool, restored when its icon is tapped; tools 1 to
     * 4 start at 50, the middle of the 0 to 100 range the bar starts with.
     */
    private int toolProgress1 = 50, toolProgress2 = 50, toolProgress3 = 50, toolProgress4 = 50;
    /**
     * Tools 5 to 7 start at 0; tool 5 later uses a range capped at 50.
     */
    private int toolProgress5 = 0, toolProgress6 = 0, toolProgress7 = 0;
    /**
     * Callback to the host, fired after the saved bitmap has been put into
     * ImageHolder.pendingBitmap.
     */
    public interface AdjustListener {
        void onSaveComplete();
    }

    /**
     * The listener field is private and only assigned here, so a fragment built any other way has
     * no listener.
     */
    public static AdjustFragment newInstance(AdjustListener listener) {
        AdjustFragment fragment = new AdjustFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_adjust, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it creates the filter group and looks up the GPU view that
        // loadImage draws into.
        initViews();
        loadImage();
    }

    private void initViews() {
        adjustIcon1 = (ImageView) getView().findViewById(R.id.img_adjust_1);
        adjustIcon2 = (ImageView) getView().findViewById(R.id.img_adjust_2);
        adjustIcon3 = (ImageView) getView().findViewById(R.id.img_adjust_3);
        adjustIcon4 = (ImageView) getView().findViewById(R.id.img_adjust_4);
        adjustIcon5 = (ImageView) getView().findViewById(R.id.img_adjust_5);
        adjustIcon6 = (ImageView) getView().findViewById(R.id.img_adjust_6);
        adjustIcon7 = (ImageView) getView().findViewById(R.id.img_adjust_7);

        // Exit and save share onClick with the tool icons and are told apart by view id.
        getView().findViewById(R.id.btn_adjust_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_adjust_save).setOnClickListener(this);

        adjustIcon1.setOnClickListener(this);
        adjustIcon2.setOnClickListener(this);
        adjustIcon3.setOnClickListener(this);
        adjustIcon4.setOnClickListener(this);
        adjustIcon5.setOnClickListener(this);
        adjustIcon6.setOnClickListener(this);
        adjustIcon7.setOnClickListener(this);

        // Tool 1 is shown as pressed from the start, matching selectedTool 0 being treated as tool
        // 1.
        adjustIcon1.setImageResource(R.drawable.ic_adjust_1_press);

        gpuView = (GPUImageView) getView().findViewById(R.id.img_adjust_gpu);
        // The group starts with a FirstToolFilter at level 0, so the view's filter is an
        // ImageFilterGroup from the start, which every applyFilterStep method casts it to.
        List<ImageFilter> filters = new LinkedList<>();
        filters.add(new FirstToolFilter(0.0F));
        filterGroup = new ImageFilterGroup(filters);
        gpuView.setFilter(filterGroup);

        seekBar = (AppCompatSeekBar) getView().findViewById(R.id.adjust_seekbar);
        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // The bar starts at 50 of 100, the same value toolProgress1 starts with.
        seekBar.setMax(100);
        seekBar.setProgress(50);
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void loadImage() {
        // The same bitmap reference is passed to the renderer on save, so the saved image is built
        // from it rather than read back from the view.
        bitmap = ImageHolder.shownBitmap;
        gpuView.setImage(bitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is stored only when the finger is lifted, so positions passed during a drag
        // change the preview but not the stored value; setProgress called in code does not reach
        // this method.
        int progress = seekBar.getProgress();
        switch (selectedTool) {
            case 0:
                toolProgress1 = progress;
                break;
            case 1:
                toolProgress1 = progress;
                break;
            case 2:
                toolProgress2 = progress;
                break;
            case 3:
                toolProgress3 = progress;
                break;
            case 4:
                toolProgress4 = progress;
                break;
            case 5:
                toolProgress5 = progress;
                break;
            case 6:
                toolProgress6 = progress;
                break;
            case 7:
                toolProgress7 = progress;
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Runs for user drags and also when setSeekRange changes the progress in code; in that
        // case the newly selected tool's stored value is re-applied to its filter, but only if the
        // value actually changed.
        switch (selectedTool) {
            case 0:
                applyFilterStep1(i);
                break;
            case 1:
                applyFilterStep1(i);
                break;
            case 2:
                applyFilterStep2(i);
                break;
            case 3:
                applyFilterStep3(i);
                break;
            case 4:
                applyFilterStep4(i);
                break;
            case 5:
                applyFilterStep5(i);
                break;
            case 6:
                applyFilterStep6(i);
                break;
            case 7:
                applyFilterStep7(i);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_adjust_exit:
                // Leaves without saving; the adjustments existed only in the preview.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.img_adjust_1:
                selectedTool = 1;
                highlightIcon(1);
                // Every tool except 5 gets the full 0 to 100 range back, which matters after tool
                // 5 has lowered the max to 50.
                setSeekRange(100, 0, toolProgress1);
                break;
            case R.id.img_adjust_2:
                selectedTool = 2;
                highlightIcon(2);
                setSeekRange(100, 0, toolProgress2);
                break;
            case R.id.img_adjust_3:
                selectedTool = 3;
                highlightIcon(3);
                setSeekRange(100, 0, toolProgress3);
                break;
            case R.id.img_adjust_4:
                selectedTool = 4;
                highlightIcon(4);
                setSeekRange(100, 0, toolProgress4);
                break;
            case R.id.img_adjust_5:
                selectedTool = 5;
                highlightIcon(5);
                // Example: tapping icon 5 with toolProgress5 still 0 sets max 50 and progress 0;
                // if the bar was at 50, onProgressChanged then calls applyFilterStep5(0).
                setSeekRange(50, 25, toolProgress5);
                break;

            case R.id.img_adjust_6:
                selectedTool = 6;
                highlightIcon(6);
                setSeekRange(100, 0, toolProgress6);
                break;
            case R.id.img_adjust_7:
                selectedTool = 7;
                highlightIcon(7);
                setSeekRange(100, 0, toolProgress7);
                break;
            case R.id.btn_adjust_save:
                // Renders with the view's current group, so every tool touched so far is applied
                // together in one pass.
                saveFilteredBitmap(
                        bitmap,
                        gpuView.getFilter(),
                        new BitmapCallback() {
                            @Override
                            public void onBitmapReady(Bitmap result) {
                                // pendingBitmap is set even with no listener; the back stack is
                                // popped only when a listener exists and the fragment still has an
                                // activity when the result arrives.
                                ImageHolder.pendingBitmap = result;
                                if (listener != null) {
                                    listener.onSaveComplete();
                                    if (getActivity() != null) {
                                        getActivity().getSupportFragmentManager().popBackStack();
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Sets the chosen tool's icon to its pressed image and every other icon to its normal image;
     * an index outside 1 to 7 changes nothing.
     */
    private void highlightIcon(int toolIndex) {
        switch (toolIndex) {
            case 1:
                adjustIcon1.setImageResource(R.drawable.ic_adjust_1_press);
                adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
                adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
                adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
                adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
                adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
                adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            case 2:
                adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
                adjustIcon2.setImageResource(R.drawable.ic_adjust_2_press);
                adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
                adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
                adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
                adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
                adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            case 3:
                adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
                adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
                adjustIcon3.setImageResource(R.drawable.ic_adjust_3_press);
                adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
                adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
                adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
                adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            case 4:
                adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
                adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
                adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
                adjustIcon4.setImageResource(R.drawable.ic_adjust_4_press);
                adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
                adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
                adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            case 5:
                adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
                adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
                adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
                adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
                adjustIcon5.setImageResource(R.drawable.ic_adjust_5_press);
                adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
                adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            case 6:
                adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
                adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
                adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
                adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
                adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
                adjustIcon6.setImageResource(R.drawable.ic_adjust_6_press);
                adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            case 7:
                adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
                adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
                adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
                adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
                adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
                adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
                adjustIcon7.setImageResource(R.drawable.ic_adjust_7_press);
                break;
        }
    }

    // min is not applied; only max and progress are set on the seek bar
    private void setSeekRange(int max, int min, int progress) {
        // Max is set before progress so the new value is not clamped by the old max: going from
        // tool 5 (max 50) to tool 1 with toolProgress1 at 80 gives 80, whereas the reverse order
        // would give 50.
        seekBar.setMax(max);
        seekBar.setProgress(progress);
    }

    /**
     * Find or add: sets the new level on every FirstToolFilter in the view's group; only if none
     * is found is a new one appended to filterGroup and the group set on the view again. The other
     * applyFilterStep methods repeat this pattern for their own filter class.
     */
    private void applyFilterStep1(int value) {
        float convert_value = AdjustLevels.firstToolLevel(value);
        Boolean isAdded = false;
        // APPLY
        ImageFilterGroup groupFilter = (ImageFilterGroup) gpuView.getFilter();
        List<ImageFilter> lstFilter = groupFilter.getFilters();
        // The loop does not stop at the first match, so every filter of this class in the group
        // gets the level.
        for (ImageFilter f : lstFilter) {
            if (f instanceof FirstToolFilter) {
                ((FirstToolFilter) f).setLevel(convert_value);
                isAdded = true;
            }
        }

        if (!isAdded) {
            filterGroup.addFilter(new FirstToolFilter(convert_value));
            gpuView.setFilter(filterGroup);
        }

        // A redraw is requested on every change, whether the filter was updated or newly added.
        gpuView.requestRender();
    }

    private void applyFilterStep2(int value) {
        float convert_value = AdjustLevels.secondToolLevel(value);
        Boolean isAdded = false;
        // APPLY
        ImageFilterGroup groupFilter = (ImageFilterGroup) gpuView.getFilter();
        List<ImageFilter> lstFilter = groupFilter.getFilters();
        for (ImageFilter f : lstFilter) {
            if (f instanceof SecondToolFilter) {
                ((SecondToolFilter) f).setLevel(convert_value);
                isAdded = true;
            }
        }

        if (!isAdded) {
            filterGroup.addFilter(new SecondToolFilter(convert_value));
            gpuView.setFilter(filterGroup);
        }

        gpuView.requestRender();
    }

    private void applyFilterStep3(int value) {
        float convert_value = AdjustLevels.thirdToolLevel(value);
        Boolean isAdded = false;
        // APPLY
        ImageFilterGroup groupFilter = (ImageFilterGroup) gpuView.getFilter();
        List<ImageFilter> lstFilter = groupFilter.getFilters();
        for (ImageFilter f : lstFilter) {
            if (f instanceof ThirdToolFilter) {
                ((ThirdToolFilter) f).setLevel(convert_value);
                isAdded = true;
            }
        }

        if (!isAdded) {
            filterGroup.addFilter(new ThirdToolFilter(convert_value));
            gpuView.setFilter(filterGroup);
        }

        gpuView.requestRender();
    }

    private void applyFilterStep4(int value) {
        float convert_value = AdjustLevels.fourthToolLevel(value);
        Boolean isAdded = false;
        // APPLY
        ImageFilterGroup groupFilter = (ImageFilterGroup) gpuView.getFilter();
        List<ImageFilter> lstFilter = groupFilter.getFilters();
        for (ImageFilter f : lstFilter) {
            if (f instanceof FourthToolFilter) {
                ((FourthToolFilter) f).setLevel(convert_value);
                isAdded = true;
            }
        }

        if (!isAdded) {
            filterGroup.addFilter(new FourthToolFilter(convert_value));
            gpuView.setFilter(filterGroup);
        }

        gpuView.requestRender();
    }

    protected void applyFilterStep5(int value) {
        float convert_value = AdjustLevels.fifthToolLevel(value);
        Boolean isAdded = false;
        // APPLY
        ImageFilterGroup groupFilter = (ImageFilterGroup) gpuView.getFilter();
        List<ImageFilter> lstFilter = groupFilter.getFilters();
        for (ImageFilter f : lstFilter) {
            if (f instanceof FifthToolFilter) {
                ((FifthToolFilter) f).setLevel(convert_value);
                isAdded = true;
            }
        }

        if (!isAdded) {
            // Only the first constructor argument follows the seek bar; the other two are fixed at
            // 1.0.
            filterGroup.addFilter(new FifthToolFilter(convert_value, 1.0f, 1.0f));
            gpuView.setFilter(filterGroup);
        }

        gpuView.requestRender();
    }

    private void applyFilterStep6(int value) {
        float convert_value = AdjustLevels.sixthToolLevel(value);
        Boolean isAdded = false;
        // APPLY
        ImageFilterGroup groupFilter = (ImageFilterGroup) gpuView.getFilter();
        List<ImageFilter> lstFilter = groupFilter.getFilters();
        for (ImageFilter f : lstFilter) {
            if (f instanceof SixthToolFilter) {
                ((SixthToolFilter) f).setLevel(convert_value);
                isAdded = true;
            }
        }

        if (!isAdded) {
            // The second constructor argument is fixed at 1.0; only the level tracks the seek bar.
            filterGroup.addFilter(new SixthToolFilter(convert_value, 1.0f));
            gpuView.setFilter(filterGroup);
        }

        gpuView.requestRender();
    }

    protected void applyFilterStep7(int value) {
        float convert_value = AdjustLevels.seventhToolLevel(value);
        Boolean isAdded = false;
        // APPLY
        ImageFilterGroup groupFilter = (ImageFilterGroup) gpuView.getFilter();
        List<ImageFilter> lstFilter = groupFilter.getFilters();
        for (ImageFilter f : lstFilter) {
            if (f instanceof SeventhToolFilter) {
                ((SeventhToolFilter) f).setLevel(convert_value);
                isAdded = true;
            }
        }

        if (!isAdded) {
            // This filter has no level constructor, so the level is set before it joins the group
            // and the first redraw already uses it.
            SeventhToolFilter filter = new SeventhToolFilter();
            filter.setLevel(convert_value);

            filterGroup.addFilter(filter);
            gpuView.setFilter(filterGroup);
        }

        gpuView.requestRender();
    }

    private void applyFilterStep8(int value) {
        // Same find-or-add pattern for EighthToolFilter, with its level taken from
        // AdjustLevels.eighthToolLevel.
        float convert_value = AdjustLevels.eighthToolLevel(value);
        Boolean isAdded = false;
        // APPLY
        ImageFilterGroup groupFilter = (ImageFilterGroup) gpuView.getFilter();
        List<ImageFilter> lstFilter = groupFilter.getFilters();
        for (ImageFilter f : lstFilter) {
            if (f instanceof EighthToolFilter) {
                ((EighthToolFilter) f).setLevel(convert_value);
                isAdded = true;
            }
        }

        if (!isAdded) {
            filterGroup.addFilter(new EighthToolFilter(convert_value));
            gpuView.setFilter(filterGroup);
        }

        gpuView.requestRender();
    }

    private void saveFilteredBitmap(Bitmap bitmap, final ImageFilter filter, final BitmapCallback callback) {
        // The rendered bitmap reaches the caller's callback through a SaveCallback wrapper.
        FilterRenderer.render(bitmap, filter, new SaveCallback(filter, callback));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAdjustCleared() {
    }

    /**
     * Wraps the caller's callback and passes the rendered bitmap straight through to it.
     */
    class SaveCallback implements BitmapCallback {
        private final ImageFilter filter;
        private final BitmapCallback callback;

        SaveCallback(final ImageFilter filter, final BitmapCallback callback) {
            this.filter = filter;
            this.callback = callback;
        }

        @Override
        public void onBitmapReady(final Bitmap bitmap) {
            callback.onBitmapReady(bitmap);
        }
    }
}
