/*
 * Shows the registry's background names as round asset thumbnails and reports the tapped name
 * through LabelCallback.onLabel. The adapter keeps the registry's list object itself, so its count
 * and bindings follow whatever that list holds when it is bound.
 */
package elmevik.com.photoblender.editor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.custom.collage.CustomRoundImage;
import elmevik.com.photoblender.listener.LabelCallback;
import elmevik.com.photoblender.util.BagIconRegistry;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BackgroundPatternAdapter extends RecyclerView.Adapter<BackgroundPatternAdapter.BackgroundPatternViewHolder> {
    private Context context = null;

    private List<String> items;
    private LabelCallback listener;

    public BackgroundPatternAdapter(Context context) {
        this.context = context;
        // Same list object as BagIconRegistry.bagIconNames; changes to it appear here once the
        // adapter is notified.
        items = BagIconRegistry.bagIconNames;
    }

    @Override
    public void onBindViewHolder(BackgroundPatternViewHolder holder, final int position) {
        ImageLoader.getInstance().displayImage(String.valueOf("assets://"+Uri.parse(BagIconRegistry.BG_FOLDER + items.get(position))), holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setListener also works after rows are
                // bound.
                if (listener != null) {
                    listener.onLabel(items.get(position));
                }
            }
        });
    }

    public void setListener(LabelCallback listener) {
        this.listener = listener;
    }

    @Override
    public BackgroundPatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout and image id as BackgroundAdapter.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_background_pattern, null, false);
        return new BackgroundPatternViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BackgroundPatternViewHolder extends RecyclerView.ViewHolder {
        private CustomRoundImage image;
        public BackgroundPatternViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_hybrid_bg);
        }
    }

}
