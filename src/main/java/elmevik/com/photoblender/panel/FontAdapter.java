/*
 * Lists fonts as rows whose label is drawn in that font, and hands the chosen Typeface to an
 * optional FontSelectListener. Each KeyValuePair supplies the label in key and a location in
 * value. The row's position decides how value is read. The click handler repeats the same
 * three-way choice, so the listener gets a Typeface built at the moment of the tap.
 */
package elmevik.com.photoblender.panel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.model.KeyValuePair;
import elmevik.com.photoblender.util.AppLog;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    private static final String TAG = "d";
    /**
     * Count of trailing entries in fonts whose value is an asset path rather than a file path; it
     * sets where file loading stops.
     */
    private int assetFontCount = 0;
    private Context context = null;
    private List<KeyValuePair> fonts = null;
    private FontSelectListener listener = null;
    /**
     * Reused across binds, so it holds only the typeface of the row bound most recently; clicks do
     * not read it.
     */
    private Typeface typeface;

    public FontAdapter(Context context, List<KeyValuePair> fonts, int assetFontCount) {
        this.context = context;
        this.fonts = fonts;
        this.assetFontCount=assetFontCount;
    }

    public FontAdapter setListener(final FontSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(FontViewHolder viewHolder, final int position) {
        // Rows are read by position from the caller's list, so getItemCount and these reads follow
        // whatever that list holds at bind time.
        final KeyValuePair font = fonts.get(position);

        viewHolder.textView.setText(font.key);

        // Position 0 is the system default, the last assetFontCount entries are bundled assets,
        // everything in between is loaded from a font file.
        if (position == 0) {
            typeface = Typeface.DEFAULT;
         }else if (position < fonts.size() - assetFontCount) {
            // Example: with 10 fonts and assetFontCount 3, the bound is 10 - 3 = 7, so positions 1
            // to 6 load value as a file path and 7 to 9 take this asset branch.
            typeface = Typeface.createFromFile(font.value);
        }else {
            AppLog.log("mTypeFace " + font.value);
            AppLog.logWithTag("mTypeFace ", "11111 " + fonts.size());
            typeface = Typeface.createFromAsset(context.getAssets(), font.value);
        }
        // The label is drawn in the font it names, giving the row its preview.
        viewHolder.textView.setTypeface(typeface);
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A Typeface is built anew on each tap because the shared typeface field may
                    // already hold a later row's font by then.
                    Typeface mTypeFace = null;
                    if (position == 0) {
                        mTypeFace = Typeface.DEFAULT;
                    } else if (position < fonts.size() - assetFontCount) {
                        mTypeFace = Typeface.createFromFile(font.value);
                    } else {
                        mTypeFace = Typeface.createFromAsset(context.getAssets(), font.value);
                    }
                    listener.onTypefaceSelected(mTypeFace);
                }
            }
        });
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the row's root layout params come from the
        // RecyclerView rather than from the layout file.
        View view = LayoutInflater.from(context).inflate(R.layout.text_font_item, null, false);

        return new FontViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    /**
     * Receives only the finished Typeface, not its position or name.
     */
    public interface FontSelectListener {
        void onTypefaceSelected(final Typeface typeface);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat button = null;
        TextView textView = null;

        public FontViewHolder(View itemView) {
            super(itemView);

            button = (LinearLayoutCompat) itemView.findViewById(R.id.btn_font);
            textView = (TextView) itemView.findViewById(R.id.preview_font);
        }
    }
}
