/*
 * Shows a horizontal list of background patterns and passes each choice on to a ColorListener.
 * onViewCreated builds the list only when arguments exist. setupColorList makes this fragment the
 * adapter's callback, so the adapter's label and progress events arrive in onLabel and onProgress.
 * Those methods relay them as a hex color and an alpha change. If setColorListener was never
 * called, both events are dropped. The expand button asks the menu listener, obtained from
 * findEditorFragment, to select menu item 1.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.listener.LabelCallback;
import elmevik.com.photoblender.listener.ProgressCallback;
import elmevik.com.photoblender.editor.BackgroundPatternAdapter;
import elmevik.com.photoblender.editor.SpacingItemDecoration;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;

public class BackgroundEditorFragment extends BottomMenuFragment
        implements ProgressCallback, LabelCallback {

    private static final String TAG = BackgroundEditorFragment.class.getSimpleName();

    /**
     * Receives a picked color as a hex string and alpha changes as a progress value, both relayed
     * unchanged from the adapter.
     */
    public interface ColorListener {
        void onColorHexSelected(String hex);

        void onAlphaChanged(int progress);
    }

    private RecyclerView recyclerView;
    private BackgroundPatternAdapter colorAdapter;
    private ColorListener colorListener;

    public BackgroundEditorFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent and attachToRoot false, so the fragment manager attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_tab_background_editor, null, false);
    }

    /**
     * Needs a created view and non-null arguments; onViewCreated calls it only after its arguments
     * check.
     */
    public void setupColorList() {
        // The fragment returned by findEditorFragment must implement OnMenuSelectedListener, or
        // this cast throws ClassCastException.
        setListener((BottomMenuFragment.OnMenuSelectedListener) findEditorFragment());

        colorAdapter = new BackgroundPatternAdapter(getActivity());
        colorAdapter.setListener(this);
        LinearLayoutManager colorsLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView = getView().findViewById(R.id.listBackgroundEditor);
        recyclerView.addItemDecoration(new SpacingItemDecoration(2));
        recyclerView.setLayoutManager(colorsLayoutManager);
        recyclerView.setAdapter(colorAdapter);


        // getInt returns 0 when the key is missing from the arguments.
        int bgColor = getArguments().getInt("EXTRA_BG_COLLAGEVIEW_COLOR_1");
        AppLog.logWithTag(TAG,
                "onColorSelected prevBgColor=" + bgColor + "_|_NO_COLOR_VALUE=30212");
        getView().findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a menu listener, taps on the expand button do nothing.
                if (getListener() != null) {
                    getListener().onMenuItemSelected(1);
                }
            }
        });
    }

    @Override
    public void onLabel(String name) {
        if (colorListener != null) {
            colorListener.onColorHexSelected(name);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (colorListener != null) {
            colorListener.onAlphaChanged(progress);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, the list and the expand button are never set up.
        if (getArguments() == null) {
            return;
        }
        setupColorList();
        // A click listener makes the root view clickable, so it absorbs taps that would otherwise
        // fall through to views underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public BackgroundEditorFragment setColorListener(ColorListener listener) {
        this.colorListener = listener;
        return this;
    }
}
