package elmevik.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class BlurAdapter extends RecyclerView.Adapter < BlurAdapter.BlurHolder> {

    private Context context ;
    private ArrayList<String> paths = new ArrayList<>() ;
    /**
     * Null until setListener is called, and taps are ignored while it stays null.
     */
    private BlurAdapter.OnBlurSelectedListener listener = null;

    public BlurAdapter(Context context , ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public  interface OnBlurSelectedListener {
        void onBlurSelected(int index);
    }

    /**
     * Returns this so construction and listener setup can be chained in one expression.
     */
    public BlurAdapter setListener(BlurAdapter.OnBlurSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(BlurHolder holder, int i) {
        // Captured for the click handler as the position at bind time, so the reported index is
        // only current until the list changes without a rebind.
        final int position = i ;

        ImageLoader.getInstance().displayImage("assets://" + paths.get(i), holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBlurSelected(position);
                }
            }
        });
    }

    @Override
    public BlurHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.blur_item , viewGroup , false);
        return new BlurAdapter.BlurHolder(view);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class BlurHolder extends RecyclerView.ViewHolder {
        private ImageView image ;
        public BlurHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_blur);
        }
    }

}
