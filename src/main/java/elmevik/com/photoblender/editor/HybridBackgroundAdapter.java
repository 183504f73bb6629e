package elmevik.com.photoblender.editor;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.custom.collage.CustomRoundImage;
import elmevik.com.photoblender.listener.PathCallback;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.BagIconRegistry;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bag icon assets except the first registry entry, and reports the tapped name through
 * PathCallback.
 */
public class HybridBackgroundAdapter extends RecyclerView.Adapter<HybridBackgroundAdapter.HybridViewHolder> {
    private Context context = null;
    private List<String> paths = new ArrayList<>();
    private PathCallback listener = null;

    public HybridBackgroundAdapter(Context context) {
        this.context = context;
        this.paths.clear();
        this.paths.addAll(BagIconRegistry.bagIconNames);
        // Drops the first name from the copied list; the registry itself is left unchanged, and an
        // empty registry would throw here.
        this.paths.remove(0);

    }

    public HybridBackgroundAdapter setListener(PathCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(HybridViewHolder holder, int position) {

        String imagePath = "assets://" + Uri.parse(BagIconRegistry.BG_FOLDER + this.paths.get(position));
        ImageLoader.getInstance().displayImage(String.valueOf(imagePath), holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HybridBackgroundAdapter.this.listener != null) {
                    // The position captured at bind time is used, so a list changed without a
                    // rebind would report a stale name.
                    Log.i("onBindViewHolderHybrid", "onBindViewHolder: " + ((String) HybridBackgroundAdapter.this.paths.get(position)));
                    HybridBackgroundAdapter.this.listener.onPath((String) HybridBackgroundAdapter.this.paths.get(position));
                }
            }
        });
    }

    @Override
    public HybridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_background_pattern, null, false);
        return new HybridViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public class HybridViewHolder extends RecyclerView.ViewHolder {
        private CustomRoundImage imageView;

        public HybridViewHolder(View view) {
            super(view);
            this.imageView = (CustomRoundImage) view.findViewById(R.id.iv_hybrid_bg);
        }
    }
}
