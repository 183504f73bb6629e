/*
 * Lists flare thumbnails from asset paths, frames the selected row and reports each selection
 * change as a pair of previous and current indices. onBindViewHolder loads the image and decides
 * the border from selectedIndex. The click handler only updates selectedIndex and tells the
 * listener, so a row's border changes only when that row is bound again.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import elmevik.com.lib_scrapbook.customview.border.BorderImageView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class FlaresAdapter extends RecyclerView.Adapter<FlaresAdapter.FlareHolder> {

    private OnFlareSelectedListener listener;
    private Context context;
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Tint of the frame drawn around the selected thumbnail.
     */
    private int borderColor = Color.rgb(0, 235, 232);

    /**
     * Starts at 0, so the first flare is framed before any tap.
     */
    private int selectedIndex = 0;

    public FlaresAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public FlaresAdapter setListener(OnFlareSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(FlareHolder holder, int i) {

        final int position = i;

        ImageLoader.getInstance().displayImage("assets://" + paths.get(i), holder.image);

        // Decoded from resources on every bind, and passed to the view only when this row is the
        // selected one.
        Bitmap border = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with flare 0 selected, tapping row 4 sets selectedIndex to 4 and calls
                // onFlareSelected(0, 4). Rows 0 and 4 must be rebound, for example by the listener
                // calling notifyItemChanged, before the frame moves.
                int previous = selectedIndex;
                selectedIndex = position;
                if (listener != null) {
                    listener.onFlareSelected(previous, position);
                }
            }
        });

        if (position == selectedIndex) {
            holder.image.setBorderColor(borderColor);
            holder.image.setShowBorder(true);
            holder.image.setBorderWidth(1.0f);
            holder.image.setBorderBitmap(true, border);
        } else {
            // Hiding the border here clears a frame left on a recycled holder by an earlier
            // selected row.
            holder.image.setShowBorder(false);
        }
    }

    @Override
    public FlareHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.flares_item, viewGroup, false);
        return new FlaresAdapter.FlareHolder(view);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface OnFlareSelectedListener {
        void onFlareSelected(int previous, int current);
    }

    public class FlareHolder extends RecyclerView.ViewHolder {
        private BorderImageView image;
        private LinearLayout button;

        public FlareHolder(View itemView) {
            super(itemView);
            image = (BorderImageView) itemView.findViewById(R.id.img_flares);
            button = (LinearLayout) itemView.findViewById(R.id.btn_item_flare);
        }
    }

}
