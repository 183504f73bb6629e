/*
 * Binds layout thumbnail paths to bordered cells in a RecyclerView and tracks one selected layout.
 * A tap stores the new index, reports it to LayoutSelectListener and rebinds the old and new
 * cells, so only the selected one shows a border. No cell is selected until the first tap, and a
 * null item list counts as empty.
 */
package app.decor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.decor.R;
import app.decor.util.ImageUtils;
import elmevik.com.lib_scrapbook.customview.border.BorderImageView;

import java.util.ArrayList;
import java.util.List;

public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.LayoutViewHolder> {

    /**
     * Set on each tap to the prior selection, only so that cell can be redrawn.
     */
    private int previousPosition;
    private List<String> items = new ArrayList<>();
    private Context context;
    private LayoutSelectListener selectListener;
    private int borderColor = Color.rgb(0, 235, 232);
    /**
     * -1 matches no position, so no border shows before the first tap.
     */
    private int selectedPosition = -1;

    public LayoutAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    public LayoutAdapter setSelectListener(LayoutSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    public LayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.free_layout_item, parent, false);
        return new LayoutViewHolder(view);
    }


    @Override
    public void onBindViewHolder(LayoutViewHolder holder, final int position) {
        ImageUtils.loadImage(items.get(position), holder.imageView);
        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: with selectedPosition 1, a tap on 4 sets previousPosition 1 and
                // selectedPosition 4, then cells 1 and 4 rebind. Without a listener the fields
                // still change, but no cell is redrawn.
                previousPosition = selectedPosition;
                selectedPosition = position;
                if (selectListener != null) {
                    selectListener.onLayoutSelected(position);
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(position);
                }

            }
        });


        // Both branches set showBorder so a recycled holder drops any border from its earlier
        // position.
        if (position == selectedPosition) {

            holder.imageView.setBorderColor(borderColor);
            holder.imageView.setShowBorder(true);
            holder.imageView.setBorderWidth(5);


        } else {
            holder.imageView.setShowBorder(false);

        }


    }



    @Override
    public int getItemCount() {
        // A null list reports zero items rather than throwing.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public interface LayoutSelectListener {
        void onLayoutSelected(int position);
    }

    public class LayoutViewHolder extends RecyclerView.ViewHolder {

        private BorderImageView imageView;

        public LayoutViewHolder(View itemView) {
            super(itemView);

            imageView = (BorderImageView) itemView.findViewById(R.id.img_layout);
        }
    }
}
