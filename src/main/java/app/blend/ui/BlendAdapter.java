/*
 * Binds each asset path to a row's ImageView, decoding its bitmap through AppUtils on every bind,
 * and passes taps to a listener that may be set after construction.
 */
package app.blend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.R;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * The blender's thumbnail strip: one asset image per blend, in the order of the fragment's
 * operation list. A tap hands the row's position to the listener.
 */
public class BlendAdapter extends RecyclerView.Adapter<BlendAdapter.BlendHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so its order fixes the positions the listener
     * receives.
     */
    private ArrayList<String> imagePaths;
    private BlendItemListener listener;

    public BlendAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public void setListener(BlendItemListener listener) {
        this.listener = listener;
    }

    @Override
    public BlendHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.blend_item, viewGroup, false);
        return new BlendHolder(view);
    }

    @Override
    public void onBindViewHolder(BlendHolder holder, int position) {
        // There is no cache here, so a row scrolled back into view reads and decodes its asset
        // again.
        holder.image.setImageBitmap(AppUtils.getInstance(context).loadAssetBitmap(imagePaths.get(position)));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener are dropped.
                if (listener != null) {
                    // The position is read at tap time, not captured at bind, so it stays right
                    // after rows move; it can be RecyclerView.NO_POSITION while the row is being
                    // removed.
                    listener.onBlendSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public interface BlendItemListener {
        void onBlendSelected(int position);
    }

    /**
     * Caches the row's one ImageView so binding does not look it up again.
     */
    public static class BlendHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public BlendHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.blend_item_image);
        }
    }
}
