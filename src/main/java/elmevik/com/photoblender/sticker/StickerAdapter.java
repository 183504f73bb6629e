/*
 * Shows a fixed toolbar of nine sticker edit buttons and turns a tap into a call on an optional
 * StickerActionListener. Position links three things: the icon in stickerIcons, the case in the
 * click switch, and the listener method called. Index 0 adjusts opacity, 1 and 2 rotate, 3 to 6
 * move and 7 and 8 zoom. The item count is the icon array's length, so every bound position has a
 * matching case.
 */
package elmevik.com.photoblender.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder>{
    private Context context = null;

    /**
     * The order must match the switch cases in onBindViewHolder, since both are keyed by the same
     * position; reordering one without the other sends taps to the wrong action.
     */
    private final int[] stickerIcons = new int[]{
            R.drawable.ic_sticker_opacity,
            R.drawable.ic_sticker_rotate_right,
            R.drawable.ic_sticker_rotate_left,
            R.drawable.ic_sticker_up,
            R.drawable.ic_sticker_down,
            R.drawable.ic_sticker_left,
            R.drawable.ic_sticker_right,
            R.drawable.ic_sticker_zoom_in,
            R.drawable.ic_sticker_zoom_out
    };

    /**
     * Stays null until setListener is called; each switch case checks it, so taps with no listener
     * are ignored.
     */
    private StickerActionListener listener = null;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    public StickerAdapter setListener(final StickerActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder viewHolder, final int position) {
        // The icon is looked up by position, so this array's order decides what each button shows.
        viewHolder.imageView.setImageResource(stickerIcons[position]);
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; for example, tapping the button bound at
                // position 3 shows ic_sticker_up and calls moveUp.
                switch (position){
                    case 0:
                        if (listener != null){
                            listener.adjustOpacity();
                        }
                        break;
                    case 1:
                        if (listener != null){
                            listener.rotateRight();
                        }
                        break;
                    case 2:
                        if (listener != null){
                            listener.rotateLeft();
                        }
                        break;
                    case 3:
                        if (listener != null){
                            listener.moveUp();
                        }
                        break;
                    case 4:
                        if (listener != null){
                            listener.moveDown();
                        }
                        break;
                    case 5:
                        if (listener != null){
                            listener.moveLeft();
                        }
                        break;
                    case 6:
                        if (listener != null){
                            listener.moveRight();
                        }
                        break;
                    case 7:
                        if (listener != null){
                            listener.zoomIn();
                        }
                        break;
                    case 8:
                        if (listener != null){
                            listener.zoomOut();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching applies the item layout's params and lets the
        // RecyclerView add the view.
        View view = LayoutInflater.from(context).inflate(R.layout.editer_sticker_item, parent, false);

        return new StickerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Nine icons give nine buttons, one per listener method.
        return stickerIcons.length;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView = null;
        private LinearLayoutCompat button = null;

        public StickerViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.editer_sticker);
            button = (LinearLayoutCompat) itemView.findViewById(R.id.btn_editer_icon);
        }
    }

    /**
     * The adapter passes no arguments, so any step size, angle or opacity value comes from the
     * implementer.
     */
    public interface StickerActionListener{
        void adjustOpacity();
        void rotateRight();
        void rotateLeft();
        void moveUp();
        void moveDown();
        void moveLeft();
        void moveRight();
        void zoomIn();
        void zoomOut();
    }
}
