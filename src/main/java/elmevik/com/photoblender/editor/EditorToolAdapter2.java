package elmevik.com.photoblender.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.listener.PanelActions;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Horizontal strip of nine editing tools; each row shows one icon and forwards its tap to the
 * PanelActions listener.
 */
public class EditorToolAdapter2 extends RecyclerView.Adapter<EditorToolAdapter2.EditorViewHolder> {

    private final Context context;
    private PanelActions listener;
    /**
     * Order matters: the click switch in onBindViewHolder maps each index to one action, so
     * reordering or inserting an icon here must be matched there.
     */
    private int[] iconIds = {
            R.drawable.ic_opacity,
            R.drawable.ic_forward_5_24dp,
            R.drawable.ic_replay_5_24dp,
            R.drawable.ic_arrow_upward_white_24px,
            R.drawable.ic_arrow_down_white_24px,
            R.drawable.ic_arrow_left_white_24px,
            R.drawable.ic_arrow_right_white_24px,
            R.drawable.ic_zoom_in_24px,
            R.drawable.ic_zoom_out_24px
    };
    private View rootView;

    public EditorToolAdapter2(Context context) {
        this.context = context;
    }

    public void setListener(PanelActions listener) {
        this.listener = listener;
    }

    @Override
    public EditorToolAdapter2.EditorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the item layout's root layout params are not resolved
        // against the RecyclerView.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.item_editor_layout, null, false);
        return new EditorToolAdapter2.EditorViewHolder(this.rootView);
    }

    @Override
    public void onBindViewHolder(EditorViewHolder holder, int position) {
        holder.imageView.setImageResource(iconIds[position]);

        // The listener is read at bind time; rows bound before setListener is called get no click
        // handler until they are rebound.
        if (this.listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions follow the order of iconIds.
                    switch (position) {
                        case 0:
                            listener.onCollapse();
                            break;
                        case 1:
                            listener.onPanelAttach();
                            break;
                        case 2:
                            listener.onPanelDetach();
                            break;
                        case 3:
                            listener.onOpen();
                            break;
                        case 4:
                            listener.onClose();
                            break;
                        case 5:
                            listener.onEnable();
                            break;
                        case 6:
                            listener.onDisable();
                            break;
                        case 7:
                            listener.onExpand();
                            break;
                        case 8:
                            listener.onRefresh();
                            break;
                        // Unreachable while iconIds has nine entries, since getItemCount limits
                        // positions to 0..8.
                        default:
                            break;
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.iconIds.length;
    }

    public class EditorViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imageView;

        public EditorViewHolder(View itemView) {
            super(itemView);
            this.imageView = (AppCompatImageView) itemView.findViewById(R.id.ivItemEditor);

        }
    }
}
