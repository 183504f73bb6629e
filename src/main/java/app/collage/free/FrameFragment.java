/*
 * Panel listing frame thumbnails in a horizontal strip with a save button. The thumbnail paths and
 * selection listener from newInstance go to a FrameAdapter, which reports picks directly. This
 * fragment only handles the save button and tells FrameCallback when it is pressed. initViews, run
 * by BaseToolFragment.onViewCreated, looks up the views before this class's onViewCreated builds
 * the adapter.
 */
package app.collage.free;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.R;
import app.decor.adapter.FrameAdapter;

import java.util.ArrayList;
import java.util.List;

public class FrameFragment extends BaseToolFragment implements View.OnClickListener {

    private FrameCallback callback;
    private List<String> items = new ArrayList<>();

    private FrameAdapter adapter;

    private RecyclerView recyclerView;
    private FrameAdapter.FrameSelectListener selectListener;
    private ImageView exitImage;
    private Handler handler;

    /**
     * Called from onViewCreated once initViews has set recyclerView. The adapter gets the same
     * items list reference passed to newInstance.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManger);
        adapter = new FrameAdapter(getActivity(), items).setSelectListener(selectListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {

        recyclerView = (RecyclerView) findViewCompat(R.id.recycler_frame);
        exitImage = (ImageView) findViewCompat(R.id.btn_exit_frame);
        exitImage.setOnClickListener(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only exitImage has this fragment as its click listener, so every click here is the save
     * button and no id check is needed. The pressed icon shows for 100 ms, then the normal icon
     * returns and onFrameSaved fires.
     */
    @Override
    public void onClick(View view) {
        handler = new Handler();
        exitImage.setImageResource(R.drawable.ic_save_press);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitImage.setImageResource(R.drawable.ic_save);
                if (callback != null) {
                    callback.onFrameSaved();
                }
            }
        }, 100);
    }

    public void onReady() {

    }

    ;

    /**
     * selectListener, items and callback are plain fields; only args is stored with setArguments.
     */
    public static FrameFragment newInstance(Bundle args, FrameCallback callback,
                                            FrameAdapter.FrameSelectListener selectListener, List<String>
                                                    items) {
        FrameFragment fragment = new FrameFragment();
        fragment.selectListener = selectListener;
        fragment.items = items;
        fragment.callback = callback;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.free_fragment_frame, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super must run first, since it calls initViews, which assigns recyclerView.
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }


    /**
     * Notified when the frame selection is saved.
     */
    public interface FrameCallback {
        void onFrameSaved();
    }
}
