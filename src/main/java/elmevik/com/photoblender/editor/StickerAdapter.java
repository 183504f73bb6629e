/*
 * Shows stickers from asset paths as images and reports taps by position through StickerListener.
 * The caller's list is kept as given, so its order defines the positions the listener receives,
 * and the caller looks up the sticker in its own list.
 */
package elmevik.com.photoblender.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.util.AppLog;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    /**
     * The constructor replaces this initial empty list with its argument.
     */
    private ArrayList<String> stickers = new ArrayList<>();
    private Context context;
    public interface StickerListener {
        void onStickerSelected(int position);
    }

    private StickerAdapter.StickerListener stickerListener;

    public StickerAdapter(Context context, ArrayList<String> mains) {
        this.context = context;
        this.stickers = mains;
    }

    public StickerAdapter setStickerListener(StickerAdapter.StickerListener stickerListener) {
        this.stickerListener = stickerListener;
        return this;
    }

    @Override
    public void onBindViewHolder(StickerAdapter.StickerViewHolder holder, final int position) {
        // Entries are paths relative to the assets folder; the prefix turns them into asset URIs
        // for ImageLoader.
        ImageLoader.getInstance().displayImage("assets://" + stickers.get(position), holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog.log("mStickerListener " + stickerListener);
                // The listener is read at click time, so it can be set after binding; without one,
                // the tap is only logged.
                if (stickerListener != null) {
                   stickerListener.onStickerSelected(position);
                }
            }
        });
    }

    @Override
    public StickerAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, so the layout's size attributes are
        // resolved against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycle_sticker, parent, false);
        return new StickerAdapter.StickerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in; changes to that list show only after the adapter
        // is notified.
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayoutCompat container;

        public StickerViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_sticker_img);
            container = view.findViewById(R.id.llItemSticker);
        }
    }
}
