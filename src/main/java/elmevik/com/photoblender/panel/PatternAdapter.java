/*
 * Shows rows of two asset images, one from primaryPaths and one from secondaryPaths at the same
 * index. A tap on either image reports its asset path through the onText method of an optional
 * TextColorCallback. The row count is primaryPaths.size(), so secondaryPaths needs at least that
 * many entries or binding throws IndexOutOfBoundsException. Images load asynchronously through
 * Universal Image Loader's singleton, which must already be initialised with a configuration
 * before the first bind.
 */
package elmevik.com.photoblender.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import elmevik.com.photoblender.listener.TextColorCallback;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder>{
    private Context context = null;
    /**
     * The constructor replaces both initial lists with the caller's lists, which are kept by
     * reference.
     */
    private ArrayList<String> primaryPaths = new ArrayList<>();
    private ArrayList<String> secondaryPaths = new ArrayList<>();
    private TextColorCallback listener = null;

    public PatternAdapter(Context context, ArrayList<String> primaryPaths, ArrayList<String> secondaryPaths) {
        this.context = context;
        this.primaryPaths = primaryPaths;
        this.secondaryPaths = secondaryPaths;
    }

    public PatternAdapter setListener(final TextColorCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(PatternViewHolder viewHolder, final int position) {
        ImageLoader.getInstance().displayImage("assets://" + primaryPaths.get(position), viewHolder.firstView);
        ImageLoader.getInstance().displayImage("assets://" + secondaryPaths.get(position), viewHolder.secondView);

        // The paths are copied into finals so each click listener reports the path of the row it
        // was bound to.
        final String primaryPath = primaryPaths.get(position);
        final String secondaryPath = secondaryPaths.get(position);

        viewHolder.firstView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onText(primaryPath);
                }
            }
        });

        viewHolder.secondView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onText(secondaryPath);
                }
            }
        });
    }

    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the layout's params while
        // leaving the attach to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.pattern_item, parent, false);

        return new PatternViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Only primaryPaths sets the count; the second column relies on secondaryPaths having a
        // matching entry for every row.
        return primaryPaths.size();
    }

    public class PatternViewHolder extends RecyclerView.ViewHolder{
        private ImageView firstView = null;
        private ImageView secondView = null;

        public PatternViewHolder(View itemView) {
            super(itemView);

            firstView = (ImageView) itemView.findViewById(R.id.img_pattern_1);
            secondView = (ImageView) itemView.findViewById(R.id.img_pattern_2);
        }
    }
}
