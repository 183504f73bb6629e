/*
 * Feeds a BaseAdapter-backed widget one asset icon per path and reports a tapped icon's path to an
 * optional IconSelectListener. getItem returns the path string, and getItemId returns 0 for every
 * row. getView inflates a new row on each call rather than reusing convertView.
 */
package elmevik.com.photoblender.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class StickerIconAdapter extends BaseAdapter{

    private Context context = null;
    /**
     * Replaced by the caller's list in the constructor and kept by reference, so getCount follows
     * later changes to it.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private StickerIconAdapter.IconSelectListener listener = null;
    /**
     * Reassigned in every getView call, so it holds only the icon of the row built last.
     */
    private ImageView iconView;

    public StickerIconAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, and convertView is not used, so every call builds a new row
        // view.
        View view = layoutInflater.inflate(R.layout.icon_sticker_item, null);

        iconView = (ImageView) view.findViewById(R.id.img_icon);
        final String iconPath = paths.get(position);
        ImageLoader.getInstance().displayImage("assets://" + paths.get(position), iconView);

        // The click reports the final iconPath captured for this row, not anything read from the
        // shared iconView field.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onIconSelected(iconPath);
                }
            }
        });

        return view;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public StickerIconAdapter setListener(StickerIconAdapter.IconSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface IconSelectListener{
        void onIconSelected(String iconPath);
    }
}
