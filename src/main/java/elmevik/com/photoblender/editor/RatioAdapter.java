/*
 * Offers nine aspect ratios, each drawn as a rectangle of that shape with its label, and reports a
 * tap as a 1-based index. ratioLabels and ratioValues are parallel arrays: the same position gives
 * the text and the width-to-height value, and the label array sets the item count.
 */
package elmevik.com.photoblender.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.custom.collage.MyRatioRectView;
import elmevik.com.photoblender.custom.collage.MyTextView;
import elmevik.com.photoblender.listener.IndexSelectListener;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    private Context context = null;
    private String[] ratioLabels = new String[]{"1:1",
            "2:3", "3:2",
            "3:4", "4:3",
            "4:5", "5:4",
            "9:16", "16:9"};

    /**
     * Each value is the label's first number divided by its second, so 9:16 is 0.5625 and 16:9 is
     * about 1.78; a new ratio has to be added to both arrays at the same index.
     */
    private float[] ratioValues = new float[]{1.0f,
            (float) 2 / 3, 3.0f / 2,
            3.0f / 4, 4.0f / 3,
            4.0f / 5, 5.0f / 4,
            9.0f / 16, 16.0f /9};
    private static final String TAG = "g";
    private IndexSelectListener listener;

    public RatioAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, final int position) {
        holder.ratioView.setRatio(ratioValues[position]);
        holder.ratioLabel.setText(ratioLabels[position]);
        holder.ratioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The index is 1-based: tapping 3:2 at position 2 reports 3, and 1:1 reports
                    // 1.
                    listener.onIndexSelected(position + 1);
                }
            }
        });
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_ratio, null, false);
        return new RatioViewHolder(convertView);
    }

    public RatioAdapter setListener(IndexSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        // The count comes from the labels, so ratioValues must be at least as long as ratioLabels.
        return ratioLabels.length;
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder {
        private MyRatioRectView ratioView;
        private MyTextView ratioLabel;

        public RatioViewHolder(View itemView) {
            super(itemView);
            ratioView = itemView.findViewById(R.id.parent_ratio_view);
            ratioLabel = itemView.findViewById(R.id.tv_ratio);
        }
    }
}
