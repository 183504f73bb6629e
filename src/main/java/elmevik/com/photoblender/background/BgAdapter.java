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
 * Background picker with two modes: direct select reports the position at once, otherwise the path
 * is reported and the choice highlighted.
 */
public class BgAdapter extends RecyclerView.Adapter<BgAdapter.BgViewHolder> {

    private ArrayList<String> paths = new ArrayList<>();
    private Context context;
    private OnBgClickListener listener;
    private OnBgSelectedListener selectListener;
    private int borderColor = Color.rgb(0, 235, 232);
    /**
     * -1 marks no selection; the first tap's notifyItemChanged(-1) refreshes no row.
     */
    private int selectedPosition = -1;
    private boolean directSelect;

    public BgAdapter(Context context, ArrayList<String> paths, boolean isDirectSelect) {
        this.context = context;
        this.paths = paths;
        this.directSelect = isDirectSelect;
    }

    public BgAdapter setListeners(OnBgClickListener listener, OnBgSelectedListener select) {
        this.listener = listener;
        this.selectListener = select;
        return this;
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bg, parent, false);
        return new BgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BgViewHolder holder, final int position) {
        ImageLoader.getInstance().displayImage("assets://" + this.paths.get(position), holder.imageView);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int prePosition = selectedPosition;
                selectedPosition = position;

                // In direct mode selectedPosition still changes but no rows are redrawn, matching
                // the absent highlight.
                if (directSelect) {
                    if (listener != null) {
                        listener.onBgClick(position);
                    }
                } else {
                    if (selectListener != null) {
                        // Passes the path string rather than the index, unlike the direct-select
                        // callback.
                        selectListener.onBgSelected(paths.get(selectedPosition));
                        notifyItemChanged(prePosition);
                        notifyItemChanged(selectedPosition);
                    }
                }
            }
        });

        // Selection highlight is only shown when items are not picked directly.
        if (!directSelect) {
            // Recycled holders keep old border state, so the else branch clears it for every
            // non-selected cell.
            if (position == selectedPosition) {
                holder.imageView.setBorderColor(borderColor);
                holder.imageView.setShowBorder(true);
                holder.imageView.setBorderWidth(1.0f);
                holder.imageView.setBorderBitmap(true, bitmap);
            } else {
                holder.imageView.setShowBorder(false);
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public interface OnBgClickListener {
        void onBgClick(int position);
    }

    public interface OnBgSelectedListener {
        void onBgSelected(String path);
    }

    public class BgViewHolder extends RecyclerView.ViewHolder {
        private BorderImageView imageView;

        public BgViewHolder(View view) {
            super(view);
            this.imageView = (BorderImageView) view.findViewById(R.id.img_bg);
        }
    }
}
