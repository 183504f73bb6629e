/*
 * Draws the caller's slot list as a row of thumbnails and holds the list by reference, so photos
 * put into it show on the next redraw. The caller owns both the list and the current index: taps
 * go to OnSlotClickListener, and the caller moves the frame by calling setCurrent.
 */
package elmevik.com.lib_gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.lib_gallery.model.PhotoModel;

import java.io.File;
import java.util.List;

/**
 * The caller's slots, one per photo to pick (null = empty); the current slot, which the next
 * picked photo fills, is framed, and a tap makes a slot the current one.
 */
public class SlotAdapter extends RecyclerView.Adapter<SlotAdapter.SlotHolder> {

    public interface OnSlotClickListener {
        void onSlotClick(int index);
    }

    /**
     * Shared with the caller, which writes into it; this adapter only reads.
     */
    private final List<PhotoModel> slots;
    private final OnSlotClickListener listener;
    private int current;

    public SlotAdapter(List<PhotoModel> slots, int current, OnSlotClickListener listener) {
        this.slots = slots;
        this.current = current;
        this.listener = listener;
    }

    public void setCurrent(int current) {
        this.current = current;
        // Redraws every slot, which moves the frame and also shows any photo set since the last
        // redraw.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlotHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_item_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlotHolder holder, final int position) {
        PhotoModel photo = slots.get(position);
        holder.itemView.setSelected(position == current);
        if (photo == null) {
            // An empty slot clears the image, so a recycled view doesn't keep another slot's
            // photo.
            Glide.with(holder.image).clear(holder.image);
        } else {
            Glide.with(holder.image).load(new File(photo.path)).centerCrop().into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position bound here; the adapter doesn't change current by itself.
                listener.onSlotClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    static class SlotHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        SlotHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gallery_slot_image);
        }
    }
}
