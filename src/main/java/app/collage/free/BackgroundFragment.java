/*
 * Shows a horizontal strip of background thumbnails with a done button for the free collage
 * editor. The caller passes the thumbnail paths, a selection listener and a done callback through
 * newInstance. The fragment hands the paths and listener to a BackgroundAdapter and keeps the
 * callback for the button. BaseToolFragment.onViewCreated runs initViews before this class's
 * onViewCreated builds the adapter, so recyclerView is already set when setupRecycler reads it.
 * Picks go straight from the adapter to the listener; only the done button passes through this
 * fragment.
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
import app.decor.adapter.BackgroundAdapter;

import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends BaseToolFragment {
    private List<String> items = new ArrayList<>();
    private BackgroundAdapter adapter;
    private RecyclerView recyclerView;
    private BackgroundCallback callback;
    private BackgroundAdapter.BackgroundSelectListener selectListener;
    private ImageView exitImage;
    private Handler handler;

    /**
     * Called from onViewCreated after initViews has looked up recyclerView. The adapter receives
     * the same items list reference passed to newInstance.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManger);
        adapter = new BackgroundAdapter(getActivity(), items).setSelectListener(selectListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {

        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_bg);

        findViewCompat(R.id.btn_exit_bg).setOnClickListener(this);
        exitImage = (ImageView) findViewCompat(R.id.img_exit_bg);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // A new Handler is made on each click, bound to the looper of the calling thread, which
        // for click events is the main thread.
        handler = new Handler();
        switch (view.getId()) {
            // Done shows the pressed icon, then after 100 ms restores the normal icon and calls
            // onBackgroundDone, so the press is visible before the host reacts.
            case R.id.btn_exit_bg:
                exitImage.setImageResource(R.drawable.ic_save_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitImage.setImageResource(R.drawable.ic_save);
                        if (callback != null) {
                            callback.onBackgroundDone();
                        }
                    }
                }, 100);

                break;
            default:
                break;
        }
    }

    @Override
    public void onReady() {

    }

    /**
     * items, callback and selectListener are set as plain fields; only args goes into the
     * fragment's arguments bundle.
     */
    public static BackgroundFragment newInstance(Bundle args, List<String> items,
                                                 BackgroundCallback callback,
                                                 BackgroundAdapter.BackgroundSelectListener selectListener) {
        BackgroundFragment fragment = new BackgroundFragment();
        fragment.items = items;
        fragment.callback = callback;
        fragment.selectListener = selectListener;
        fragment.setArguments(args);
        return fragment;


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.free_fragment_bg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super must run first: it calls initViews, which assigns the recyclerView that
        // setupRecycler uses.
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }

    public interface BackgroundCallback {
        void onBackgroundDone();
    }
}
