/*
 * Supplies a horizontal RecyclerView with one fixed-width swatch per color, sized so that an odd
 * number of equal cells span the list's width. The constructor copies the colors, chooses the cell
 * count, derives the item width and then pads both ends. That order matters because the padding
 * count divides by the item width. Clicks report list positions, padding included, and callers map
 * them back through getEdgePadding.
 */
package colorpicker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * Shared by all instances and overwritten by each constructor, so callers such as the picker
     * fragment must read it after constructing the adapter.
     */
    public static int cellSize = 23;
    private static final String TAG = "c";
    private Context context;
    private ArrayList<Integer> colors = new ArrayList<>();
    private OnColorClickListener listener;
    private int itemWidth;
    private int edgePadding;

    public ColorAdapter(final Context context, int[] color, int rvWidth) {
        this.context = context;
        colors.clear();
        for (int i = 0; i < color.length; i++) {
            colors.add(color[i]);
        }
        cellSize = computeCellSize(rvWidth);
        // Rounded, so cellSize items of this width can miss the list width by a few pixels; for
        // width 1010, computeCellSize returns 21 and the width becomes 48, leaving 2 pixels.
        itemWidth = Math.round(rvWidth * 1.0f / cellSize);
        addPadding(rvWidth);
    }

    // Picks the first odd cell count in 19..35 that divides the width exactly,
    // otherwise the one leaving the smallest fractional remainder.
    private int computeCellSize(int rvWidth) {
        ArrayList<Integer> tmpListCellSize = new ArrayList<>();
        int minimum = 19;
        float minimumFloat = Float.MAX_VALUE;
        for (int i = 19; i <= 35; i += 2) {
            if (rvWidth % i == 0) {
                tmpListCellSize.add(i);
            }
            float a = rvWidth * 1.0f / i;
            // Integer division here drops the fraction, so residual is only the fractional part of
            // the per-cell width; for 1010 and 21 it is about 0.095, the smallest in range, so 21
            // wins.
            float b = rvWidth / i;
            float residual = a - b;
            if (Float.compare(minimumFloat, residual) > 0) {
                minimum = i;
                minimumFloat = residual;
            }
        }
        return !tmpListCellSize.isEmpty() ? tmpListCellSize.get(0) : minimum;
    }

    public ArrayList<Integer> getColors() {
        return colors;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getCenterPosition() {
        return colors.size() / 2;
    }

    // Pads both ends with empty entries so the first and last colors can reach the center.
    private void addPadding(int width) {
        // Enough cells to fill half the width, e.g. 505 / 48 = 10; each loop inserts a 0 (fully
        // transparent) entry at the front and appends one at the end.
        edgePadding = (width / 2) / itemWidth;
        for (int i = 0; i < edgePadding; i++) {
            colors.add(0, 0);
            colors.add(0);
        }
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, final int position) {
        holder.itemContainer.setBackgroundColor(colors.get(position));
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed at bind time, and taps on padding cells are ignored.
                if (listener != null &&
                        position >= edgePadding &&
                        position < getItemCount() - edgePadding) {
                    listener.onColorClick(position);
                }
            }
        });

    }

    public int findColorPosition(int color) {
        // Returns the first matching index, counting padding, or -1 when the color is absent.
        return colors.indexOf(new Integer(color));
    }

    public ColorAdapter setOnColorClickListener(OnColorClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public int getEdgePadding() {
        return edgePadding;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemContainer;

        public ColorViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.item_view);
            ViewGroup.LayoutParams layoutParams = itemContainer.getLayoutParams();
            // Uses the enclosing adapter's itemWidth, so every cell gets the computed width
            // instead of the layout's own.
            layoutParams.width = itemWidth;
            itemContainer.setLayoutParams(layoutParams);
        }
    }

    public interface OnColorClickListener {
        void onColorClick(int position);
    }

}
