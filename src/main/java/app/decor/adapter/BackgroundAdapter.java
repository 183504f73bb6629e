/*
 * Binds background thumbnail paths to bordered image cells and keeps one selected position. A tap
 * records the new selection, reports its index to BackgroundSelectListener, and rebinds the old
 * and new cells. Afterwards only the selected cell draws a border. Selection starts at index 0, so
 * the first background is highlighted before any tap.
 */
package app.decor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.decor.R;
import app.decor.util.ImageUtils;
import elmevik.com.lib_scrapbook.customview.border.BorderImageView;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    private List<String> items = new ArrayList<>();
    private Context context;
    private BackgroundSelectListener selectListener;
    /**
     * Holds the index selected before the latest tap, used only to know which cell to redraw.
     */
    private int previousPosition = -1;
    /**
     * Starts at 0, so item 0 is bordered from the first bind.
     */
    private int selectedPosition = 0;
    private int borderColor = Color.rgb(0, 235, 232);

    public BackgroundAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public BackgroundAdapter setSelectListener(BackgroundSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }


    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.free_bg_item, parent, false);
        return new BackgroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, final int position) {
        Log.d("loadimage ", " " + items.get(position));
        ImageUtils.loadImage(items.get(position), holder.imageView);
        BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_border_layout);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with selectedPosition 0, a tap on 3 gives previousPosition 0 and
                // selectedPosition 3; rebinding 0 clears its border and 3 gets one. The fields
                // change even with no listener, but the cells are redrawn only when a listener is
                // set.
                previousPosition = selectedPosition;
                selectedPosition = position;
                if (selectListener != null) {
                    selectListener.onBackgroundSelected(selectedPosition);
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(selectedPosition);
                }
            }
        });

        // Both branches set showBorder, because a recycled holder may still carry a border from an
        // earlier bind.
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
        return items.size();
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {

        private BorderImageView imageView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);

            imageView = (BorderImageView) itemView.findViewById(R.id.img_bg);

        }
    }

    public interface BackgroundSelectListener {
        void onBackgroundSelected(int position);
    }

}
