/*
 * Lists splash shape thumbnails from asset paths. The selected row swaps its thumbnail for an
 * active-border image and shows a style button that cycles through B_W, MOSAIC and POLKA_DOT. All
 * rows share selectedIndex, styleCycle and styleType, and applyStyle turns styleCycle into
 * styleType and the button icon. Taps reach OnSplashListener as a selection change, a style change
 * or a change request. The adapter never rebinds rows itself, so the selected row's look updates
 * only after the host notifies the adapter.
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

import elmevik.com.photoblender.custom.splash.SplashShapeView;
import elmevik.com.photoblender.util.ShareUtils;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.SplashHolder> {

    private Context context;
    private OnSplashListener listener = null;
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Defaults to 0, so the first splash row is shown as selected before any tap.
     */
    private int selectedIndex;
    /**
     * Null until applyStyle first runs, which happens when the selected row is bound or the style
     * button is tapped.
     */
    private SplashShapeView.SplashStyle styleType;

    /**
     * Holds 1 to 3 and maps to a style in applyStyle. The style applies to the whole adapter, not
     * to a single row.
     */
    private int styleCycle = 1;

    public SplashAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public void onBindViewHolder(SplashHolder holder, final int i) {
        final int position = i;

        // This first load uses the ShareUtils display options, and the unselected branch below
        // reloads the same asset without them.
        ImageLoader.getInstance().displayImage("assets://" + paths.get(position),
                holder.splashImage, ShareUtils.getDisplayOptions());
        holder.splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other handlers, this one changes selectedIndex only when a listener
                // is set.
                if (listener != null) {
                    int previous = selectedIndex;
                    selectedIndex = position;
                    listener.onSplashSelected(previous, position);
                }
            }
        });

        // Cycles through the three splash styles
        holder.styleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps after 3: 1 becomes 2, 2 becomes 3, and 3 resets to 0 and then increments
                // to 1. styleCycle therefore stays in 1 to 3.
                if (styleCycle == 3) {
                    styleCycle = 0;
                }
                styleCycle++;
                // applyStyle runs before the listener, so styleType already holds the new style
                // when onStyleChanged receives it.
                applyStyle(holder);

                if (listener != null) {
                    listener.onStyleChanged(styleType);
                }
            }
        });

        holder.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChangeClicked(position);
                }
            }
        });

        // The selected row hides its thumbnail behind the active-border image and shows the style
        // controls. Other rows do the reverse, which also undoes this state on recycled holders.
        if (position == selectedIndex) {
            applyStyle(holder);
            holder.styleContainer.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.border_splash_shape_active, holder.pressImage);
            holder.splashImage.setVisibility(View.INVISIBLE);
            holder.pressImage.setVisibility(View.VISIBLE);
        } else {
            holder.styleContainer.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("assets://" + paths.get(position),
                    holder.splashImage);
            holder.splashImage.setVisibility(View.VISIBLE);
            holder.pressImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public SplashHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =
                LayoutInflater.from(context).inflate(R.layout.splash_item, parent, false);

        return new SplashHolder(view);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public SplashAdapter setListener(OnSplashListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A styleCycle outside 1 to 3 leaves styleType and the icon unchanged.
     */
    private void applyStyle(SplashHolder holder) {
        if (styleCycle == 1) {
            styleType = SplashShapeView.SplashStyle.B_W;
            holder.styleImage.setImageResource(R.drawable.img_splash_style_1);
        } else if (styleCycle == 2) {
            styleType = SplashShapeView.SplashStyle.MOSAIC;
            holder.styleImage.setImageResource(R.drawable.img_splash_style_2);
        } else if (styleCycle == 3) {
            styleType = SplashShapeView.SplashStyle.POLKA_DOT;
            holder.styleImage.setImageResource(R.drawable.img_splash_style_3);
        }
    }

    public interface OnSplashListener {
        void onChangeClicked(int index);
        void onStyleChanged(SplashShapeView.SplashStyle style);
        void onSplashSelected(int previous, int current);
    }

    public class SplashHolder extends RecyclerView.ViewHolder {
        private ImageView splashImage;
        private ImageView pressImage;
        private ImageView changeButton;
        private ImageView styleImage;
        private LinearLayout styleContainer;

        public SplashHolder(View itemView) {
            super(itemView);
            splashImage = (ImageView) itemView.findViewById(R.id.img_splash);
            pressImage = (ImageView) itemView.findViewById(R.id.img_splash_press);
            styleImage = (ImageView) itemView.findViewById(R.id.img_stype);
            changeButton = (ImageView) itemView.findViewById(R.id.img_change);
            styleContainer = (LinearLayout) itemView.findViewById(R.id.container_stype);
        }
    }
}
