/*
 * Binds frame thumbnail paths to bordered image cells and tracks one selected frame. A tap reports
 * the index to FrameSelectListener and rebinds the old and new cells. The selected cell draws a
 * coloured border plus a border bitmap decoded from ic_border_layout. Nothing is selected at
 * first, since both indexes start at -1.
 */
package app.decor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {


    private List<String> items = new ArrayList<>();
    private Context context;
    private FrameAdapter.FrameSelectListener selectListener;
    private int borderColor = Color.rgb(0, 235, 232);
    /**
     * In this class previousPosition holds the current selection and selectedPosition the one
     * before it; the click handler keeps that order.
     */
    private int selectedPosition = -1;
    private int previousPosition = -1;

    public FrameAdapter(Context context, List<String> items) {

        this.context = context;
        this.items = items;
    }

    public FrameAdapter setSelectListener(FrameAdapter.FrameSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    ;

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.free_frame_item, parent, false);
        return new FrameAdapter.FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, final int position) {
        ImageUtils.loadImage(items.get(position), holder.imageView);
        // Decoded on every bind, and used only for the selected cell's border bitmap.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with previousPosition 2, a tap on 5 gives selectedPosition 2 and
                // previousPosition 5. The listener gets 5, cell 2 is rebound without a border and
                // cell 5 with one.
                selectedPosition = previousPosition;
                previousPosition = position;
                if (selectListener != null) {
                    selectListener.onFrameSelected(previousPosition);
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(previousPosition);
                }
            }
        });

        // Compares against previousPosition, which holds the current selection; the else branch
        // clears borders left on recycled holders.
        if (position == previousPosition) {
            holder.imageView.setBorderColor(borderColor);
            holder.imageView.setShowBorder(true);
            holder.imageView.setBorderWidth(5);
            holder.imageView.setBorderBitmap(true, bmp);

        } else {
            holder.imageView.setShowBorder(false);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface FrameSelectListener {
        void onFrameSelected(int position);
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        private BorderImageView imageView;

        public FrameViewHolder(View itemView) {
            super(itemView);

            imageView = (BorderImageView) itemView.findViewById(R.id.img_frame);

        }

    }
}
