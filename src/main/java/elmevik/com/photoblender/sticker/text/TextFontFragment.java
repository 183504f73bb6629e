/*
 * Builds the text-sticker font tab in code: for each entry of FONTS it inflates a sample TextView
 * with the name from FONT_NAMES at the same index, set in that typeface, and adds it to the row.
 * Taps go to a TextFontListener, the expand button reports tab 0 to the SubFragmentListener, and
 * after layout the view is moved vertically using a height passed in the arguments.
 */
package elmevik.com.photoblender.sticker.text;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.utils.ScreenUtils;

/**
 * The font tab of the text panel: one sample per typeface; a tap sets it on the selected text
 * sticker.
 */
public class TextFontFragment extends SubTextFragment {

    /**
     * Must stay the same length as FONTS and in the same order, since the loop runs over
     * FONTS.length and reads names by the same index.
     */
    static final String[] FONT_NAMES = {"Sans", "Serif", "Mono", "Bold", "Italic"};
    static final Typeface[] FONTS = {Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE,
            Typeface.DEFAULT_BOLD, Typeface.create(Typeface.SERIF, Typeface.ITALIC)};

    private TextFontListener listener;

    /**
     * A listener separate from the inherited SubFragmentListener; both can be set, and each is
     * checked for null before use.
     */
    public TextFontFragment setListener(TextFontListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_font_text, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout fonts = view.findViewById(R.id.ll_fonts);
        for (int i = 0; i < FONTS.length; i++) {
            final Typeface typeface = FONTS[i];
            // Inflated without attaching, so it gets the row's layout params, then added by
            // addView below.
            TextView sample = (TextView) getLayoutInflater().inflate(R.layout.item_font_text, fonts, false);
            sample.setText(FONT_NAMES[i]);
            sample.setTypeface(typeface);
            // The final local gives each sample its own typeface in the click lambda.
            sample.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTypefaceChanged(typeface);
                }
            });
            fonts.addView(sample);
        }
        view.findViewById(R.id.ivExpand).setOnClickListener(v -> {
            if (fragmentListener != null) {
                fragmentListener.onExpandClick(0);
            }
        });
        // Sits just above the text panel's tabs, as the other tabs do.
        view.post(() -> {
            // Without arguments the view keeps its layout position.
            if (getArguments() == null) return;
            // E.g. a 2000 px screen, a 600 px view and a 300 px tab height give 1100, and a 60 px
            // status bar brings the translation to 1040 px.
            float height = ScreenUtils.getScreenHeight(getContext()) - view.getHeight()
                    - getArguments().getFloat("EXTRA_TAB_LAYOUT_HEIGHT");
            view.setTranslationY(height - ScreenUtils.getStatusBarHeight(getContext()));
        });
        // An empty click listener makes the view take taps itself, so they do not pass through to
        // what lies below.
        view.setOnClickListener(v -> {
        });
    }

    public interface TextFontListener {
        void onTextSizeChanged(float textSize);

        void onTypefaceChanged(Typeface typeface);
    }
}
