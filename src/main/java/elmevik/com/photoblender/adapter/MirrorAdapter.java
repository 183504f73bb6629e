/*
 * Lists mirror layout thumbnails from asset paths and marks the selected one, with the marking
 * style chosen from how many thumbnails were given. The constructor turns the list size into
 * layoutMode. onBindViewHolder paints each row's background from layoutMode and selectedIndex. A
 * tap records the new index and reports previous and current to the listener without refreshing
 * any rows itself.
 */
package elmevik.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class MirrorAdapter extends RecyclerView.Adapter<MirrorAdapter.MirrorHolder> {

    private Context context;
    private OnMirrorSelectedListener listener;
    private ArrayList<String> paths = new ArrayList<>();

    /**
     * Replaced by the constructor argument in every branch, so this default never survives
     * construction.
     */
    private int selectedIndex = 1 ;
    private int layoutMode = 1 ;

    public MirrorAdapter(Context context , ArrayList<String> paths , int selectedIndex) {
        this.context = context;
        this.paths = paths;

        // The list size picks the mode: 15 entries give mode 1, 11 give mode 3, and any other size
        // gives mode 2. For example, a 6-entry list uses mode 2 and frames the selected row with
        // the ic_mirror_border drawable.
        if (this.paths.size() == 15) {
            layoutMode = 1 ;
            this.selectedIndex = selectedIndex;
        } else if (this.paths.size() == 11) {
            this.selectedIndex = selectedIndex;
            layoutMode = 3 ;
        } else {
            layoutMode = 2 ;
            this.selectedIndex = selectedIndex;
        }
    }

    public MirrorAdapter setListener(OnMirrorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(MirrorHolder holder, int i) {
        final int position = i ;

        ImageLoader.getInstance().displayImage("assets://" + paths.get(i),holder.image);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are repainted only when rebound, so the listener must notify the adapter
                // before rows previous and current swap highlights.
                int previous = selectedIndex ;
                selectedIndex = position ;
                if (listener != null) {
                    listener.onMirrorSelected(previous, position);
                }
            }
        });

        if (selectedIndex == 1) {
            holder.button.setBackgroundColor(context.getResources().getColor(R.color.colorAccent)) ;
        }

        // Every row that is not selected is reset to color_bg, so recycled holders lose an old
        // highlight. Modes 1 and 3 fill the selected row with colorAccent instead of a drawable.
        switch (layoutMode) {
            case 2:
                if (position == selectedIndex) {
                    holder.button.setBackground(context.getResources()
                            .getDrawable(R.drawable.ic_mirror_border));
                } else {
                    holder.button.setBackgroundColor(context.getResources().getColor(R.color.color_bg)) ;
                }
                break;
            case 1:
            case 3:
                if (position == selectedIndex) {
                    holder.button.setBackgroundColor(context.getResources().getColor(R.color.colorAccent)) ;
                } else {
                    holder.button.setBackgroundColor(context.getResources().getColor(R.color.color_bg)) ;
                }
                break;
        }
    }

    @Override
    public MirrorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mirror_item,viewGroup , false);
        return new MirrorHolder(view);
    }



    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface  OnMirrorSelectedListener {
        void onMirrorSelected(int previous , int current);
    }

    public class MirrorHolder extends RecyclerView.ViewHolder {
        private ImageView image ;
        private LinearLayout button ;
        public MirrorHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_mirror);
            button = (LinearLayout) itemView.findViewById(R.id.btn_mirror);
        }
    }
}
