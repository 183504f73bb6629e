/*
 * Lists picture-in-picture frame thumbnails given as drawable resource IDs and frames the selected
 * one. Selection changes either through a tap on a thumbnail or through selectItem from outside
 * code. Both paths store the new index and rebind the old and new rows, and onBindViewHolder reads
 * selectedIndex to show or hide the border.
 */
package elmevik.com.photoblender.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.lib_scrapbook.customview.border.BorderImageView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class PipAdapter extends RecyclerView.Adapter<PipAdapter.PipHolder> {

    private Context context;
    private OnPipSelectedListener listener;
    private ArrayList<Integer> pips = new ArrayList<>();
    private int borderColor = Color.rgb(0, 235, 232);
    private int selectedIndex = 0;

    /**
     * selected is stored as given without a range check. A value outside the list leaves every row
     * unframed.
     */
    public PipAdapter(Context context, ArrayList<Integer> pips, int selected) {
        this.context = context;
        this.pips = pips;
        this.selectedIndex = selected;
    }


    /**
     * Lets a host move the highlight without a tap and without calling the listener. Example: with
     * 2 selected, selectItem(5) rebinds rows 2 and 5, so row 5 gains the border and row 2 loses
     * it.
     */
    public void selectItem(int position) {
        int prev = this.selectedIndex;
        this.selectedIndex = position;
        notifyItemChanged(prev);
        notifyItemChanged(this.selectedIndex);
    }

    public PipAdapter setListener(OnPipSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(PipHolder holder, int i) {
        final int position = i;

        // Decoded synchronously from resources on each bind, while the asset-based adapters load
        // through ImageLoader.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), pips.get(i));
        final Bitmap border = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_border_layout);

        holder.image.setImageBitmap(bitmap);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = selectedIndex;
                selectedIndex = position;
                // The listener gets only the new index, and the rows are refreshed only when a
                // listener is set.
                if (listener != null) {
                    listener.onPipSelected(position);
                    notifyItemChanged(previous);
                    notifyItemChanged(selectedIndex);
                }
            }
        });

        if (position == selectedIndex) {
            holder.image.setBorderColor(borderColor);
            holder.image.setShowBorder(true);
            holder.image.setBorderWidth(1.0f);
            holder.image.setBorderBitmap(true, border);
        } else {
            holder.image.setShowBorder(false);
        }
    }

    @Override
    public PipHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.sub_pip_item, viewGroup, false);
        return new PipAdapter.PipHolder(view);
    }

    @Override
    public int getItemCount() {
        return pips.size();
    }

    public interface OnPipSelectedListener {
        void onPipSelected(int index);
    }

    public class PipHolder extends RecyclerView.ViewHolder {
        private BorderImageView image;

        public PipHolder(View itemView) {
            super(itemView);
            image = (BorderImageView) itemView.findViewById(R.id.item_pip);
        }
    }
}
