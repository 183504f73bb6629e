/*
 * Shows a fixed row of eleven tool icons and turns a tap on each into one EditorActions call
 * chosen by the icon's position. toolIcons sets both the item count and the icon at each position,
 * while the switch in onBindViewHolder maps the same positions to listener methods, so the two
 * must change together. A click handler is attached only when a listener is already set at bind
 * time.
 */
package elmevik.com.photoblender.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.listener.EditorActions;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.util.AppLog;

public class EditorToolAdapter extends RecyclerView.Adapter<EditorToolAdapter.ToolViewHolder> {
    private static final String TAG = "f";

    private Context context;
    private EditorActions listener;

    /** Positions of the tools in the list **/
    private static final int TOOL_EFFECT = 0;
    private static final int TOOL_FIND_REPLACE = 1;
    private static final int TOOL_DELETE = 2;
    private static final int TOOL_FRAME = 3;
    private static final int TOOL_ROTATE = 4;
    private static final int TOOL_UP = 5;
    private static final int TOOL_DOWN = 6;
    private static final int TOOL_LEFT = 7;
    private static final int TOOL_RIGHT = 8;
    private static final int TOOL_ZOOM_IN = 9;
    private static final int TOOL_ZOOM_OUT = 10;

    /**
     * Array order is position order, and the TOOL_ constants are indexes into this array.
     */
    private final int[] toolIcons = {
            R.drawable.ic_effect_app,
            R.drawable.ic_find_replace_white_24px1,
            R.drawable.ic_delete_button,
            R.drawable.ic_collage_frame,
            R.drawable.ic_correct_rotate,
            R.drawable.ic_arrow_upward_white_24px,
            R.drawable.ic_arrow_down_white_24px,
            R.drawable.ic_arrow_left_white_24px,
            R.drawable.ic_arrow_right_white_24px,
            R.drawable.ic_zoom_in_24px,
            R.drawable.ic_zoom_out_24px,
    };

    public EditorToolAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows bound before this call get no click handler from it until they are bound again.
     */
    public void setListener(EditorActions listener) {
        this.listener = listener;
        AppLog.logWithTag(TAG, "setListenerPhotoEditor=" + listener);
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_editor_layout, null, false);
        return new ToolViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, final int position) {

        // getItemCount keeps position below toolIcons.length, so this index is always in range.
        holder.icon.setImageResource(toolIcons[position]);
        AppLog.logWithTag(TAG, "mListener=" + listener);

        // With no listener at bind time, this bind sets no click handler.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each position calls the action its icon shows.
                    switch (position) {
                        // The action is chosen from the position captured at bind time, not from
                        // the holder's current position.
                        case TOOL_EFFECT:
                            listener.onPrevious();
                            break;
                        case TOOL_FIND_REPLACE:
                            listener.onShow();
                            break;
                        case 2:
                            listener.onHide();
                            break;
                        case TOOL_FRAME:
                            listener.onNext();
                            break;
                        case TOOL_ROTATE:
                            listener.onReset();
                            break;
                        case TOOL_UP:
                            listener.onFlipVertical();
                            break;
                        case TOOL_DOWN:
                            listener.onFlipHorizontal();
                            break;
                        case TOOL_LEFT:
                            listener.onRotateLeft();
                            break;
                        case TOOL_RIGHT:
                            listener.onRotateRight();
                            break;
                        case TOOL_ZOOM_IN:
                            listener.onZoomIn();
                            break;
                        case TOOL_ZOOM_OUT:
                            listener.onZoomOut();
                            break;
                        // This adapter produces no positions outside 0 to 10, so the default does
                        // nothing.
                        default:
                            break;
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Eleven entries, so positions run from 0 to 10.
        return toolIcons.length;
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icon;

        public ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivItemEditor);
        }
    }
}
