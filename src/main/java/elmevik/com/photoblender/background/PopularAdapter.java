package elmevik.com.photoblender.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import elmevik.com.lib_scrapbook.customview.border.BorderImageView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

/**
 * Grid of asset images with single selection; the chosen cell is outlined and its position
 * reported to the listener.
 */
public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.PopularViewHolder> {

    private ArrayList<String> paths = new ArrayList<>();
    private Context context;
    private OnPopularClickListener listener;
    private int borderColor = Color.rgb(0, 235, 232);
    /**
     * -1 means nothing selected yet; notifyItemChanged(-1) on the first tap simply refreshes no
     * row.
     */
    private int selectedPosition = -1;

    public PopularAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public PopularAdapter setListener(OnPopularClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(PopularViewHolder holder, final int position) {
        ImageLoader.getInstance().displayImage("assets://" + this.paths.get(position), holder.imageView);

        // Decoded on every bind and passed as the border icon for the selected cell.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int prePosition = selectedPosition;
                selectedPosition = position;
                // Selection is updated even without a listener, but the old and new cells are only
                // redrawn when a listener is set.
                if (listener != null) {
                    listener.onPopularClick(position);
                    notifyItemChanged(prePosition);
                    notifyItemChanged(selectedPosition);
                }
            }
        });

        // Unselected cells must reset the border explicitly, since recycled holders keep the state
        // of their previous binding.
        if (position == selectedPosition) {
            holder.imageView.setBorderColor(borderColor);
            holder.imageView.setShowBorder(true);
            holder.imageView.setBorderWidth(1.0f);
            holder.imageView.setBorderBitmap(true, bitmap);
        } else {
            holder.imageView.setShowBorder(false);
        }
    }

    @Override
    public PopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular, parent, false);
        return new PopularViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public interface OnPopularClickListener {
        void onPopularClick(int position);

    }

    public class PopularViewHolder extends RecyclerView.ViewHolder {
        private BorderImageView imageView;

        public PopularViewHolder(View view) {
            super(view);
            this.imageView = (BorderImageView) view.findViewById(R.id.img_popular);
        }
    }
}
