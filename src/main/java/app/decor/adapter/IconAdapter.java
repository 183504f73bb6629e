/*
 * Supplies grid cells for a list of asset paths, loading each image through the Universal Image
 * Loader singleton, which must already be initialised. A tap passes the path string itself, not
 * its index, to IconSelectListener.
 */
package app.decor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.decor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class IconAdapter extends BaseAdapter {

    private ArrayList<String> items = new ArrayList<>();
    private Context context;
    /**
     * Overwritten on each getView call; each cell's click listener is attached right after
     * assignment and uses the local item, so the field matters only within one call.
     */
    private ImageView imageView;
    private IconSelectListener selectListener;

    public IconAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid = inflater.inflate(R.layout.free_icon_item, null);

        imageView = (ImageView) grid.findViewById(R.id.img_icon);
        final String item = items.get(position);

        ImageLoader.getInstance().displayImage("assets://" + items.get(position), imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (selectListener != null) {
                    selectListener.onIconSelected(item);
                }
            }
        });

        return grid;
    }

    public IconAdapter setSelectListener(IconSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public interface IconSelectListener {
        void onIconSelected(String iconPath);
    }

}
