/*
 * Shows an int array of colors as a list of rounded swatches and reports a tapped swatch's color
 * to one registered listener. Binding and clicking both index the same array by adapter position,
 * so the array's length sets the item count. The first two positions draw fixed backgrounds, but a
 * tap on them still reports colors[0] or colors[1] from the array.
 */
package elmevik.com.photoblender.collage.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.custom.collage.RoundedCornerLayout;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    /**
     * Set once by the constructor; the inflater in onCreateViewHolder is built from this context,
     * not from the parent view.
     */
    private Context context = null;
    /**
     * Read by getItemCount, binding and clicks; a null array passed to the constructor makes
     * getItemCount throw.
     */
    private int[] colors = null;
    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    private OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        public void onColorPicked(int color);
    }

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;

    }

    /**
     * Runs for every bind of a recycled holder, so each step resets the swatch and replaces the
     * click listener rather than relying on earlier state.
     */
    @Override
    public void onBindViewHolder(ColorAdapter.ColorViewHolder holder, final int position) {

        // The first two items show fixed white backgrounds instead of their color
        if(position == 0) {
            holder.colorButton.setBackgroundColor(Color.WHITE);
        }
        else if(position == 1) {
            holder.colorButton.setBackgroundResource(R.drawable.item_color_white);
        }
        else {
            holder.colorButton.setBackgroundColor(colors[position]);
        }

        // Reset on every bind because a recycled holder may carry a background from another
        // position.
        holder.insideButton.setBackgroundColor(Color.WHITE);

        holder.colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // Uses the captured position, so a tap on position 0 reports colors[0] even
                    // though that swatch is drawn white.
                    listener.onColorPicked(colors[position]);
                }
            }
        });
    }

    @Override
    public ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewGroup argument is not used as the parent, so the layout is inflated detached
        // from the list.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_frame_color, null, false);

        return new ColorViewHolder(itemView);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        private RoundedCornerLayout colorButton;
        private RoundedCornerLayout insideButton;

        public ColorViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused across binds.
            this.colorButton = itemView.findViewById(R.id.btn_color);
            this.insideButton = itemView.findViewById(R.id.btn_inside);
        }
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }
}
