/*
 * Hosts a horizontal color strip whose center slot marks the selected color, shows it in an
 * indicator and a highlight view, and reports it to an OnColorChangedListener. show or attach
 * stores the previous color and a transparency flag as arguments. Once the view exists,
 * setupPicker picks a color array and waits until the RecyclerView has been laid out. That
 * deferred run builds the adapter, trims margins so whole cells fill the width, sizes the
 * indicator and highlight to one cell, scrolls to the previous color and attaches a scroll
 * listener.
 */
package colorpicker.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A simple {@link Fragment} subclass.
 */
public class ColorPickerFragment extends Fragment implements ColorAdapter.OnColorClickListener {
    public static final String ARG_PREV_BORDER_COLOR = "EXTRA_PREV_BORDER_COLOR";
    public static final String ARG_HAS_TRANSPARENT_COLOR = "EXTRA_HAS_TRANSPARENT_COLOR";
    private static final String TAG = ColorPickerFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private ImageView indicatorView;
    private View highlightView;
    private ColorAdapter adapter;
    private int childWidth;
    /**
     * Half the pixels left over after cellSize cells of itemWidth, applied as each side margin;
     * written in the deferred layout run and read by scrollToColor.
     */
    private float remainWidth;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onViewCreated calls setupPicker.
     */
    private Context context;
    private OnColorChangedListener colorListener = null;

    /**
     * construct the Picker.
     */
    private void setupPicker() {
        int[] getColors = context.getResources().getIntArray(R.array.color_design_picker);
        if (getArguments() != null) {
            boolean hasTransparentColor = getArguments().getBoolean(ARG_HAS_TRANSPARENT_COLOR);
            Log.d(TAG, "hasTransparentColor=" + hasTransparentColor);
            // Missing arguments or a false flag keep the default array.
            if (hasTransparentColor) {
                getColors = context.getResources().getIntArray(R.array.color_design_picker_trans);
            }
        }
        recyclerView = getView().findViewById(R.id.rv_picker);
        indicatorView = getView().findViewById(R.id.iv_indicator);
        highlightView = getView().findViewById(R.id.view_highlight);
        final int[] colors = getColors;
        // Posting delays the work until after layout, when getWidth returns the real width instead
        // of 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "recyclerview: width=" + recyclerView.getWidth() + "_height=" + recyclerView.getHeight());
                adapter = new ColorAdapter(context, colors, recyclerView.getWidth()).setOnColorClickListener(ColorPickerFragment.this);
                // Reads cellSize only after the adapter constructor has set it. For width 1010:
                // 1010 / 21 = 48.095, minus item width 48, times 21, halved, gives 1 pixel per
                // side, so 21 cells of 48 fill the remaining 1008.
                float tmpSize = recyclerView.getWidth() * 1.0f / ColorAdapter.cellSize;
                float widthChild = adapter.getItemWidth();
                remainWidth = ((tmpSize - widthChild) * ColorAdapter.cellSize) / 2;
                Log.d(TAG, "remainWidth=" + remainWidth);
                // The cast requires the rv_picker view to sit in a FrameLayout.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
                lp.setMargins(Math.round(remainWidth), 0, Math.round(remainWidth), 0);
                recyclerView.setLayoutParams(lp);
                Log.d(TAG, "adapter.getWidthItem()=" + adapter.getItemWidth());
                ViewGroup.LayoutParams layoutParams = highlightView.getLayoutParams();
                layoutParams.width = adapter.getItemWidth();
                highlightView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParamsIndicator = indicatorView.getLayoutParams();
                layoutParamsIndicator.width = adapter.getItemWidth();
                layoutParamsIndicator.height = adapter.getItemWidth();
                indicatorView.setLayoutParams(layoutParamsIndicator);
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                // Without arguments the picker neither scrolls to a previous color nor attaches
                // the scroll listener.
                if (getArguments() == null) {
                    return;
                }
                int prevColor = getArguments().getInt(ARG_PREV_BORDER_COLOR);
                Log.d(TAG, "prevColor=" + prevColor);
                // Runs after the layout manager and adapter are in place, which scrollToColor
                // needs.
                scrollToColor(prevColor);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        Log.d(TAG, "onScrolled dx=" + dx + "_dy=" + dy);
                        super.onScrolled(recyclerView, dx, dy);
                        Log.d(TAG, "getChildCount=" + recyclerView.getChildCount());
                        Log.d(TAG, "getItemCount=" + layoutManager.getItemCount());
                        Log.d(TAG, "findFirstVisibleItemPosition=" + layoutManager.findFirstVisibleItemPosition());
                        if (dx != 0) {
                            // First visible index plus half the child count gives the middle cell;
                            // with 21 cells showing, first visible 3 gives position 13.
                            int position = layoutManager.findFirstVisibleItemPosition() + (recyclerView.getChildCount() / 2);
                            int color = adapter.getColors().get(position);
                            Log.d(TAG, "CODE COLOR=" + color);
                            // Drops the alpha byte; the result is only logged.
                            String hexColor = String.format("#%06X", (0xFFFFFF & color));
                            Log.d(TAG, "aaa hexColor2=" + hexColor);
                            indicatorView.setColorFilter(color);
                            highlightView.setBackgroundColor(color);
                            if (colorListener != null) {
                                colorListener.onColorChanged(color);
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Log.d(TAG, "newState=" + newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Log.d(TAG, "SCROLL_STATE_IDLE findFirstVisibleItemPosition=" + layoutManager.findFirstVisibleItemPosition());
                            int position = layoutManager.findFirstVisibleItemPosition() + (recyclerView.getChildCount() / 2);
                            // Snaps to whole cells: making position - edgePadding the first item
                            // at offset 0 puts position edgePadding cells from the left edge, the
                            // center slot when edgePadding * 2 + 1 cells fit, as with 10 and 21.
                            layoutManager.scrollToPositionWithOffset(position - adapter.getEdgePadding(), 0);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onColorClick(int position) {
        if (recyclerView == null || indicatorView == null || highlightView == null) {
            return;
        }
        // Ignores clicks that arrive before the deferred setup has built the adapter and layout
        // manager, and positions outside the list.
        if (adapter == null || layoutManager == null || position < 0 || position >= adapter.getColors().size()) {
            return;
        }
        Log.d(TAG, "onItemClicked at " + position);
        int prevColor = adapter.getColors().get(position);
        Log.d(TAG, "prevColor=" + prevColor);
        // Uses the same centering as the idle snap to move the tapped cell to the middle slot,
        // then pushes its color to the indicator, highlight and listener.
        layoutManager.scrollToPositionWithOffset(position - adapter.getEdgePadding(), 0);
        indicatorView.setColorFilter(prevColor);
        highlightView.setBackgroundColor(prevColor);
        if (colorListener != null) {
            colorListener.onColorChanged(prevColor);
        }
    }

    /**
     * Requires adapter, layoutManager and remainWidth from the deferred setup. Unlike scrolling or
     * tapping, it updates the indicator and highlight without calling the color listener.
     */
    public void scrollToColor(int prevColor) {
        Log.d(TAG, "xxx = " + adapter.findColorPosition(prevColor));
        Log.d(TAG, "xxx2 = " + prevColor);
        childWidth = context.getResources().getDimensionPixelSize(R.dimen.item_width);
        Log.d(TAG, "sizeWidthChild=" + childWidth);
        childWidth = 0;
        // findColorPosition returns -1 for an unknown color, so prevIdx is negative and the else
        // branch shows the list from its start.
        int prevIdx = adapter.findColorPosition(prevColor) - adapter.getEdgePadding();
        Log.d(TAG, "prevIdx=" + prevIdx);
        if (prevIdx >= 0 && prevIdx < adapter.getItemCount()) {
            layoutManager.scrollToPositionWithOffset(prevIdx, Math.round(remainWidth));
        } else {
            layoutManager.scrollToPositionWithOffset(0, Math.round(remainWidth));
        }
        indicatorView.setColorFilter(prevColor);
        highlightView.setBackgroundColor(prevColor);
    }

    /**
     * show a Picker in the given container.
     */
    public static void show(FragmentActivity activity, int resId, int prevColor, boolean hasTransparentColor, OnColorChangedListener listener) {
        Fragment fragment = new ColorPickerFragment().setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PREV_BORDER_COLOR, prevColor);
        bundle.putBoolean(ARG_HAS_TRANSPARENT_COLOR, hasTransparentColor);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(resId, fragment).commit();
    }

    /**
     * Like show but for an existing fragment, whose listener must be set separately through
     * setListener.
     */
    public static void attach(ColorPickerFragment fragment, FragmentActivity activity, int resId, int prevColor, boolean hasTransparentColor) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PREV_BORDER_COLOR, prevColor);
        bundle.putBoolean(ARG_HAS_TRANSPARENT_COLOR, hasTransparentColor);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(resId, fragment).commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color_picker, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPicker();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Returns this so it can chain after the constructor, as show does.
     */
    public ColorPickerFragment setListener(OnColorChangedListener listener) {
        this.colorListener = listener;
        return this;
    }
}
