/*
 * Binds sticker image paths to plain image cells in a RecyclerView and reports which one was
 * tapped. There is no selection state: each tap sends the cell's index to StickerSelectListener.
 */
package app.decor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.decor.R;
import app.decor.util.ImageUtils;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    private Context context;
    private ArrayList<String> items = new ArrayList<>();
    private StickerAdapter.StickerSelectListener selectListener;

    public StickerAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    public StickerAdapter setSelectListener(StickerAdapter.StickerSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    public StickerAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.free_sticker_item, parent, false);
        return new StickerAdapter.StickerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerAdapter.StickerViewHolder holder, final int position) {

        ImageUtils.loadImage(items.get(position), holder.imageView);
        // position is the index at bind time, captured by the listener; a null listener makes taps
        // do nothing.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onStickerSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so items must not be null.
        return items.size();
    }

    public interface StickerSelectListener {
        void onStickerSelected(int position);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_sticker);

        }
    }
}
