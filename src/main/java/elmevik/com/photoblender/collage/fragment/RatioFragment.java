/*
 * Shows the aspect-ratio tab: a horizontal list of ratio choices whose selected index is turned
 * into a ratio number and sent, with the index, to a RatioListener. onViewCreated builds the list,
 * registers this fragment as the adapter's callback, and makes the expand button report menu item
 * 2 to the editor fragment.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.editor.RatioAdapter;
import elmevik.com.photoblender.editor.SpacingItemDecoration;
import elmevik.com.photoblender.listener.IndexSelectListener;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;

public class RatioFragment extends BottomMenuFragment implements IndexSelectListener {
    private static final String TAG = RatioFragment.class.getSimpleName();

    private RatioListener listener;
    private RatioAdapter adapter;
    private RecyclerView recyclerView;

    public static RatioFragment newInstance() {
        RatioFragment instance = new RatioFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onIndexSelected(int index) {
        // An index without a ratio, such as 0 or anything above 9, maps to 0 and is dropped here,
        // so the listener only ever receives a positive ratio.
        float ratio = getRatioValue(index);
        AppLog.logWithTag(TAG, "onRatioChanged=" + ratio);
        if (Float.compare(ratio, 0) == 0) {
            return;
        }
        if (listener != null) {
            listener.onRatioChanged(index, ratio);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_ratio_editor, null, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_ratios);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(15));
        // The adapter reports taps back to this fragment through onIndexSelected.
        adapter = new RatioAdapter(getActivity()).setListener(this);
        recyclerView.setAdapter(adapter);

        // The editor fragment is registered as the menu listener the expand click checks;
        // getView() already returns the view passed in here.
        setListener((OnMenuSelectedListener) findEditorFragment());
        getView().findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RatioFragment.this.getListener() != null) {
                    RatioFragment.this.getListener().onMenuItemSelected(2);
                }
            }
        });

        // The empty listener keeps taps on blank parts of the panel from reaching views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public RatioFragment setListener(RatioListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Index 1 is square, and from 2 on each pair gives a ratio and its reciprocal: 2 and 3 give
     * 2/3 and 3/2, up to 8 and 9, which give 9/16 (0.5625) and 16/9 (about 1.778). Index 0 and any
     * other value fall to default and return 0.
     */
    private float getRatioValue(int index) {
        switch (index) {
            default: return 0;
            case 1: return 1;
            case 2: return 2.f/3;
            case 3: return 3f/2;
            case 4: return 3.f/4;
            case 5: return 4f/3;
            case 6: return 4.f/5;
            case 7: return 5f/4;
            case 8: return 9f/16;
            case 9: return 16f/9;
        }
    }

    public interface RatioListener {
        void onRatioChanged(int index, float ratio);
    }
}
