/*
 * Shows the frame-pattern tab: a horizontal list of frame patterns with a spacing of 2, and an
 * expand button that reports menu item 0 to the editor fragment. The fragment is the list
 * adapter's callback and forwards what it receives to its own FramePatternListener: a chosen
 * pattern name goes to onPatternChanged and a picked color to onIndexSelected. setupViews wires
 * everything once the view exists.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.editor.FrameAdapter;
import elmevik.com.photoblender.editor.SpacingItemDecoration;
import elmevik.com.photoblender.listener.NameCallback;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;

public class FramePatternFragment extends BottomMenuFragment implements NameCallback, ColorAdapter.OnColorSelectedListener {
    private static final String TAG = FramePatternFragment.class.getSimpleName();

    private FramePatternListener listener;
    private RecyclerView recyclerView;
    private FrameAdapter adapter;

    /**
     * A picked color arrives as an int and is passed on unchanged; nothing happens until a
     * listener is set.
     */
    @Override
    public void onColorPicked(int selectedColor) {
        if (listener != null) {
            listener.onIndexSelected(selectedColor);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_frame_editor, null, false);
        AppLog.log("TABBORDER ");
        return v;
    }

    public void setupViews() {
        // The editor fragment is registered as the menu listener that the expand click below
        // checks.
        setListener((OnMenuSelectedListener) findEditorFragment());

        adapter = new FrameAdapter(getActivity());
        // The adapter receives this fragment as its callback, which is how a chosen pattern
        // reaches onName.
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        // getView() returns the created view, so this must run only after inflation, which is why
        // setupViews is called from the view-created callback.
        recyclerView = this.getView().findViewById(R.id.listFramePattern);
        recyclerView.addItemDecoration(new SpacingItemDecoration(2));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        this.getView().findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FramePatternFragment.this.getListener() != null) {
                    FramePatternFragment.this.getListener().onMenuItemSelected(0);
                }
            }
        });
        if (getArguments() == null) return;

        getArguments().getInt("EXTRA_COLOR_FRAME_COLLAGEVIEW");
    }

    @Override
    public void onName(String name) {
        if (listener != null) {
            listener.onPatternChanged(name);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppLog.logWithTag(TAG, "1 view=" + view);
        // setupViews reads getView(), so it is skipped when no view was created.
        if (view == null) return;

        setupViews();

        // The empty listener keeps taps on blank parts of the panel from reaching views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public FramePatternFragment setListener(FramePatternListener listener) {
        this.listener = listener;
        return this;
    }

    public interface FramePatternListener {
        void onPatternChanged(String name);

        void onIndexSelected(int selectedColor);
    }
}
