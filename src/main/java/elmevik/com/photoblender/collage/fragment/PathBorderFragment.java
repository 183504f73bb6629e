/*
 * Border panel that shows a horizontal list of backgrounds and forwards each pick, and each tap on
 * an expand button, to a BorderListener. onViewCreated calls setupViews, which builds the adapter
 * with this fragment as its listener and wires the button. onBackgroundSelected then passes the
 * chosen string to onPathSelected.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;

import elmevik.com.photoblender.editor.BackgroundAdapter;
import elmevik.com.photoblender.editor.SpacingItemDecoration;
import elmevik.com.photoblender.fragment.DialogBaseFragment;

public class PathBorderFragment extends DialogBaseFragment implements BackgroundAdapter.BackgroundListener {
    private static final String TAG = PathBorderFragment.class.getSimpleName();

    private BorderListener listener;
    private BackgroundAdapter adapter;
    private RecyclerView recyclerView;
    private AppCompatImageView expandButton;

    @Override
    public void onAdjustCleared() {

    }

    public static interface BorderListener {
        void onBorderColorChanged(int svgColor);

        void onPathSelected(String path);

        void onExpandClicked();
    }


    /**
     * Views are looked up through getView(), so this must run only after the view exists, as it does
     * from onViewCreated.
     */
    public void setupViews() {
        adapter = new BackgroundAdapter(getActivity()).setListener(this);
        recyclerView = getView().findViewById(R.id.recycle_view_backgound);
        recyclerView.addItemDecoration(new SpacingItemDecoration(2));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        expandButton =  getView().findViewById(R.id.ivExpand);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.logWithTag(TAG, "on click expand button");
                // The listener is optional; with none set, a tap on expand is only logged.
                if (listener != null) {
                    listener.onExpandClicked();
                }
            }
        });
        // Arguments are optional; without them, setup ends here, after the list and the button are
        // already wired.
        if (getArguments() == null) {

            return;
        }
        // getInt returns 0 when the key is absent; the color is only logged here, not applied.
        int borderColor = getArguments().getInt("EXTRA_BORDER_PHOTO_COLOR");
        AppLog.logWithTag(TAG, "borderColor="+borderColor);
    }


    @Override
    public void onBackgroundSelected(String bg) {
        // The selected background string is passed on as the path.
        if (this.listener != null) {
            this.listener.onPathSelected(bg);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_tab_path_border_editor, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // An empty click listener makes the root view clickable, so taps on blank areas of the
        // panel are consumed instead of reaching views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PathBorderFragment setListener(BorderListener listener) {
        this.listener = listener;
        return this;
    }
}
