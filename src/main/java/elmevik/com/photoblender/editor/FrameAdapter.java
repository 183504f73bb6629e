/*
 * Lists the registry's background names as frame thumbnails loaded from the assets folder and
 * reports the tapped name through NameCallback.onName. It keeps the registry's list object itself
 * rather than a copy, and it reads and logs the standard icon size when built.
 */
package elmevik.com.photoblender.editor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.custom.collage.CustomRoundImage;
import elmevik.com.photoblender.listener.NameCallback;
import elmevik.com.photoblender.util.BagIconRegistry;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.util.AppLog;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    private Context context = null;
    private List<String> items;
    private NameCallback listener;
    private int itemSize;

    public FrameAdapter(Context context) {
        this.context = context;
        // Shares the registry list object, so the count and names follow that list.
        items = BagIconRegistry.bagIconNames;
        // getDimension returns pixels as a float, and the cast truncates it, so 48.75 px becomes
        // 48.
        itemSize = (int) this.context.getResources().getDimension(R.dimen.icon_size_standard);
        AppLog.log("onTabSelectedEditor len " + itemSize);
    }

    public void setListener(NameCallback listener) {
        this.listener = listener;
    }

    @Override
    public FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_frame_pattern, null, false);
        return new FrameAdapter.FrameViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(FrameAdapter.FrameViewHolder holder, final int position) {
         ImageLoader.getInstance().displayImage(String.valueOf(Uri.parse("assets://" + BagIconRegistry.BG_FOLDER + items.get(position))), holder.borderImage);

        holder.borderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked at click time, and the position is the one captured when
                // the row was bound.
                if (listener != null) {
                    listener.onName(items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        private CustomRoundImage borderImage;
        private CustomRoundImage insideImage;

        public FrameViewHolder(View itemView) {
            super(itemView);
            borderImage = itemView.findViewById(R.id.iv_border_editor);
            insideImage = itemView.findViewById(R.id.iv_inside);
        }
    }
}
