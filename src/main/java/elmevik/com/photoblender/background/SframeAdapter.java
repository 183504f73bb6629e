package elmevik.com.photoblender.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.lib_scrapbook.customview.border.BorderImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

/**
 * Frame picker: each cell draws an asset image through Glide with the shared overlay bitmap on
 * top, and outlines the tapped frame.
 */
public class SframeAdapter extends RecyclerView.Adapter<SframeAdapter.SframeViewHolder> {

    private ArrayList<String> paths = new ArrayList<>();
    private Context context;
    /**
     * The same bitmap is set on every cell's overlay view; it is not copied per row.
     */
    private Bitmap overlayBitmap;
    private OnSframeSelectedListener listener;
    private int borderColor = Color.rgb(0, 235, 232);
    /**
     * -1 means no frame chosen; the first tap's notifyItemChanged(-1) refreshes no row.
     */
    private int selectedPosition = -1;

    public SframeAdapter(Context context, ArrayList<String> paths, Bitmap overlay) {
        this.context = context;
        this.paths = paths;
        this.overlayBitmap = overlay;
    }

    public SframeAdapter setListener(OnSframeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(SframeViewHolder holder, final int position) {
        String imagePath = "file:///android_asset/" + this.paths.get(position);
        ((RequestBuilder) Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .transform(new CenterCrop()))
                .into(holder.imageView);
        holder.overlayView.setImageBitmap(overlayBitmap);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int prePosition = selectedPosition;
                selectedPosition = position;

                // Without a listener the selection moves silently and no rows are redrawn, so the
                // highlight lags until the next rebind.
                if (listener != null) {
                    listener.onSframeSelected(position);
                    notifyItemChanged(prePosition);
                    notifyItemChanged(selectedPosition);
                }
            }
        });

        // Both branches are needed because recycled holders would otherwise keep the previous
        // cell's border.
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
    public SframeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sframe, parent, false);
        return new SframeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public interface OnSframeSelectedListener {
        void onSframeSelected(int position);
    }

    public class SframeViewHolder extends RecyclerView.ViewHolder {
        private BorderImageView imageView;
        private ImageView overlayView;

        public SframeViewHolder(View view) {
            super(view);
            this.imageView = (BorderImageView) view.findViewById(R.id.img_sframe);
            // The overlay view reuses the img_bg id, so item_sframe must declare a view with that
            // id.
            this.overlayView = (ImageView) view.findViewById(R.id.img_bg);
        }
    }
}
