/*
 * Builds a text styling panel from two seek bars, a colour list and a pattern list. Each change is
 * reported to the TextSettingListener given to newInstance. onViewCreated resets AppState, then
 * runs initSeekBars, initColorPicker and initPatterns in that order. initPatterns needs the
 * recycler that initSeekBars looks up. The seek bars start from values in the arguments Bundle.
 * Both adapters get this fragment as their listener and report back through onColor and onText.
 */
package elmevik.com.photoblender.editor.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.panel.ColorAdapter;
import elmevik.com.photoblender.panel.PatternAdapter;
import elmevik.com.photoblender.listener.TextColorCallback;
import elmevik.com.photoblender.util.AppState;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Text styling panel. Size, padding, colour and font changes are forwarded to
 * textSettingListener, never to the inherited listener.
 */
public class TextSettingFragment extends ToolFragment implements TextColorCallback, SeekBar.OnSeekBarChangeListener {
    /**
     * May be null; every forwarding callback checks it first and drops the event if it is missing.
     */
    private TextSettingListener textSettingListener;
    private RecyclerView colorRecycler = null;
    private ColorAdapter colorAdapter = null;
    private RecyclerView patternRecycler;
    private AppCompatSeekBar sizeSeekBar, paddingSeekBar;

    /**
     * Sets no arguments, yet initSeekBars reads getArguments(), so the caller has to supply a
     * Bundle with setArguments before the view is created.
     */
    public static TextSettingFragment newInstance(TextSettingFragment.TextSettingListener listener) {
        TextSettingFragment fragment = new TextSettingFragment();
        fragment.textSettingListener = listener;
        return fragment;
    }

    private void initColorPicker() {
        // The palette comes from the color_picker integer array resource, one colour int per
        // entry.
        int[] paletteColors = getActivity().getResources().getIntArray(R.array.color_picker);
        colorAdapter = new ColorAdapter(getActivity(), paletteColors).setListener(this);

        colorRecycler = getView().findViewById(R.id.recycle_view);
        colorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setAdapter(colorAdapter);
    }

    private void initPatterns() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        patternRecycler.setLayoutManager(manager);
        // Reads the AppState path lists right after onViewCreated has called AppState.reset().
        PatternAdapter adapter = new PatternAdapter(getActivity(), AppState.primaryPaths, AppState.secondaryPaths).setListener(this);
        patternRecycler.setAdapter(adapter);
    }

    private void initSeekBars() {
        // The pattern recycler is looked up here rather than in initPatterns, which is why
        // initSeekBars must run first.
        patternRecycler = getView().findViewById(R.id.recycle_view_pattenr);
        sizeSeekBar = getView().findViewById(R.id.sb_size_text);
        paddingSeekBar = getView().findViewById(R.id.sb_padding_text);
        sizeSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        sizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        paddingSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        paddingSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // With a max of 50 and the offset of 14, sizes from 14 to 64 can be chosen.
        sizeSeekBar.setMax(50);
        // Size seek bar progress is offset by the minimum text size of 14
        sizeSeekBar.setProgress((int) getArguments().getFloat("TEXT_SIZE", 22) - 14);
        Log.d("sixxxxxxxxxxxxx ", " " + (int) getArguments().getFloat("TEXT_SIZE"));
        paddingSeekBar.setMax(50);
        // Padding maps one to one onto progress, so 0 to 50, with any fraction cut off by the int
        // cast.
        paddingSeekBar.setProgress((int) getArguments().getFloat("PADDING_TEXT", 0.0F));

        // The listeners are attached after the initial setProgress calls, so setting the starting
        // values sends no change events to textSettingListener.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        paddingSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onText(String text) {
        if (textSettingListener != null) {
            textSettingListener.onFontChanged(text);
        }
    }

    @Override
    public void onColor(@ColorInt int color) {
        if (textSettingListener != null) {
            textSettingListener.onColorChanged(color);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_size_text:
                if (textSettingListener != null) {
                    // Undoes the offset used in initSeekBars: progress 8 reports size 22.
                    textSettingListener.onSizeChanged(progress + 14);
                }
                break;
            case R.id.sb_padding_text:
                if (textSettingListener != null) {
                    textSettingListener.onPaddingChanged(progress);
                }
                break;
        }
    }

    /**
     * Only live progress changes matter, so the touch start and stop callbacks stay empty.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.text_setting_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done before initPatterns so the pattern adapter is built from the reset AppState lists.
        AppState.reset();
        initSeekBars();
        initColorPicker();
        initPatterns();
    }

    public interface TextSettingListener {
        void onSizeChanged(int size);

        void onPaddingChanged(int padding);

        void onColorChanged(@ColorInt int color);

        void onFontChanged(String text);
    }
}
