/*
 * Lists sticker thumbnails loaded from asset paths through Universal Image Loader and reports the
 * tapped index to an optional listener. Taps are caught on the row container rather than on the
 * image itself. The adapter keeps no selection and changes no row on a tap, leaving any reaction
 * to the listener.
 */
package elmevik.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    private Context context;
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Null until setListener is called, and taps before then do nothing.
     */
    private OnStickerSelectedListener listener ;

    public StickerAdapter(Context context , ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    /**
     * Returns this to allow chaining after the constructor.
     */
    public StickerAdapter setListener(OnStickerSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(StickerHolder stickerHolder, int i) {

        // Position at bind time. The handler reports this value, which stays correct only while
        // the list is unchanged or is rebound after changes.
        final int position = i;
        ImageLoader.getInstance().displayImage("assets://" + paths.get(position),stickerHolder.image);
        stickerHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStickerSelected(position);
                }
            }
        });
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.sticker_item , viewGroup , false);
        return new StickerAdapter.StickerHolder(view);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface OnStickerSelectedListener {
        void onStickerSelected(int position);
    }

    public class StickerHolder extends RecyclerView.ViewHolder {
        private ImageView image ;
        private LinearLayoutCompat button;
        public StickerHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_sticker);
            button = (LinearLayoutCompat) itemView.findViewById(R.id.btn_icon_sticker);
        }
    }

}
