/*
 * Lists the background pattern names from BagIconRegistry as round thumbnails loaded from the
 * app's assets, and hands the tapped name to a BackgroundListener. The names are copied into this
 * adapter's own list at construction, and that list drives both binding and getItemCount.
 */
package elmevik.com.photoblender.editor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.custom.collage.CustomRoundImage;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.BagIconRegistry;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.util.AppLog;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    private static final String TAG = "e";
    private Context context = null;
    private List<String> items = new ArrayList<>();
    private BackgroundListener listener;

    public BackgroundAdapter(Context context) {
        this.context = context;
        // addAll copies the names present now, so later additions to the registry list do not
        // reach this adapter.
        items.clear();
        items.addAll(BagIconRegistry.bagIconNames);
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, final int position) {
        // Uses BagIconRegistry.BG_FOLDER, not BG_FOLDER, so the names must also exist under that folder.
        ImageLoader.getInstance().displayImage(String.valueOf("assets://" + Uri.parse(BagIconRegistry.BG_FOLDER + items.get(position))), holder.image);

        // The click uses the position captured at bind time and sends only the bare name, without
        // the asset folder prefix.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    AppLog.logWithTag(TAG, "onBindViewHolder: " + items.get(position));
                    listener.onBackgroundSelected(items.get(position));
                }
            }
        });
    }

    public interface BackgroundListener {
            void onBackgroundSelected(String path);
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public BackgroundAdapter setListener(BackgroundListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the XML root's layout_ attributes are not applied to
        // the item view.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_background_pattern, null, false);
        return new BackgroundViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        private CustomRoundImage image;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_hybrid_bg);
        }
    }
}
