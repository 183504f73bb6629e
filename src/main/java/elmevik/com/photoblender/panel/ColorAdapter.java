/*
 * Shows one swatch per entry of an int color array in a RecyclerView and reports a tapped swatch's
 * color to an optional TextColorCallback. The row count is the array length. Each bound row tints
 * its image with the color at its position, and the callback can be attached after construction
 * through the chainable setListener.
 */
package elmevik.com.photoblender.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.listener.TextColorCallback;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder>{
    private Context context = null;
    private int[] colors = null;
    private TextColorCallback listener = null;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    public ColorAdapter setListener(final TextColorCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder viewHolder, final int position) {
        // setColorFilter(int) tints the row's image with this packed ARGB value, so one drawable
        // serves every swatch.
        viewHolder.colorView.setColorFilter(colors[position]);
        viewHolder.colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one attached after binding still
                // receives taps; with none set, taps do nothing.
                if (listener != null) {
                    listener.onColor(colors[position]);
                }
            }
        });
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the RecyclerView supplies its own layout params
        // when it attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.menu_item_color_bg, null, false);

        return new ColorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder{
        private ImageView colorView = null;

        public ColorViewHolder(View itemView) {
            super(itemView);

            colorView = (ImageView) itemView.findViewById(R.id.btn_color);
        }
    }
}
