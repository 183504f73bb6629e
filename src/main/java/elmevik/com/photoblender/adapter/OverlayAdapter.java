/*
 * Lists overlay filters as thumbnails taken from each FilterItem's bitmap and frames the selected
 * one. A tap stores the new selectedIndex, reports previous and current to the listener, then
 * rebinds both rows so the frame moves. onBindViewHolder reads selectedIndex to decide whether to
 * show or hide the border.
 */
package elmevik.com.photoblender.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.lib_filter.filter.gpu.FilterItem;
import elmevik.com.lib_scrapbook.customview.border.BorderImageView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayHolder> {

    private Context context;
    private ArrayList<FilterItem> overlays = new ArrayList<>();
    private OnOverlaySelectedListener listener = null;
    /**
     * Tint of the frame drawn on the selected thumbnail.
     */
    private int borderColor = Color.rgb(0, 235, 232);

    /**
     * 0 frames the first overlay until the user taps another.
     */
    private int selectedIndex = 0;

    public OverlayAdapter(Context context, ArrayList<FilterItem> overlays) {
        this.context = context;
        this.overlays = overlays;
    }

    public OverlayAdapter setListener(OnOverlaySelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(OverlayHolder holder, int i) {
        final int position = i;
        // Uses the bitmap the FilterItem already holds, so nothing is loaded asynchronously here.
        Bitmap bitmap = overlays.get(position).getBitmap();
        holder.image.setImageBitmap(bitmap);
        // Decoded again on each bind and handed to the view only for the selected row.
        final Bitmap border = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_border_layout);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = selectedIndex;
                selectedIndex = position;

                // The refresh sits inside the null check. With no listener, selectedIndex still
                // changes but no row is rebound. Example: with 1 selected, tapping 3 gives the
                // listener (1, 3), rebinds rows 1 and 3, and frames row 3.
                if (listener != null) {
                    listener.onOverlaySelected(previous, position);
                    notifyItemChanged(previous);
                    notifyItemChanged(position);
                }
            }
        });

        if (position == selectedIndex) {
            holder.image.setBorderColor(borderColor);
            holder.image.setShowBorder(true);
            holder.image.setBorderWidth(1.0f);
            holder.image.setBorderBitmap(true, border);
        } else {
            // Clears a frame that a recycled holder kept from the old selection.
            holder.image.setShowBorder(false);
        }
    }

    @Override
    public OverlayHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.overlay_item, viewGroup, false);
        return new OverlayHolder(view);
    }

    @Override
    public int getItemCount() {
        return overlays.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public interface OnOverlaySelectedListener {
        void onOverlaySelected(int previous, int current);
    }

    public class OverlayHolder extends RecyclerView.ViewHolder {
        private BorderImageView image;
        private LinearLayout button;

        public OverlayHolder(View itemView) {
            super(itemView);
            image = (BorderImageView) itemView.findViewById(R.id.img_overlay);
            button = (LinearLayout) itemView.findViewById(R.id.btn_item_overlay);
        }
    }

}
