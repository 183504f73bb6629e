/*
 * Shows a horizontal list of layouts built from the list and select listener passed to
 * newInstance, and closes itself through the exit button. The adapter is built in onViewCreated,
 * once the view exists; a tap on exit shows the pressed icon, waits 100 ms on the handler, then
 * restores the icon and tells the callback.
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
import androidx.recyclerview.widget.RecyclerView;

import app.decor.R;
import app.decor.adapter.LayoutAdapter;

import java.util.List;

/**
 * The layout menu of the bottom bar: the layouts for the number of photos on the page, in a row.
 * A tap on one goes to the select listener; the exit button closes the menu through the callback.
 */
public class LayoutFragment extends BaseToolFragment {

    /**
     * Set only by newInstance; a fragment made any other way has none.
     */
    private LayoutCallback callback;
    private LayoutAdapter.LayoutSelectListener selectListener;
    private List<String> items;
    private RecyclerView recyclerView;
    private ImageView exitImage;
    /**
     * The no-argument Handler uses the creating thread's looper, so the delayed exit runs on that
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewCompat(R.id.recycler_layout);
        exitImage = (ImageView) findViewCompat(R.id.btn_exit_layout);
        // The fragment itself handles the click, in onClick.
        exitImage.setOnClickListener(this);
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the items and the select listener exactly as newInstance received them;
        // setSelectListener returns the adapter so the call chains.
        recyclerView.setAdapter(new LayoutAdapter(getActivity(), items).setSelectListener(selectListener));
    }

    /**
     * Only the exit button listens; its pressed icon shows for 100 ms before the menu closes.
     */
    @Override
    public void onClick(View view) {
        exitImage.setImageResource(R.drawable.ic_save_press);
        // Delaying the callback lets the pressed icon be drawn before the menu closes; the icon is
        // restored first, so it looks normal if the menu is shown again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitImage.setImageResource(R.drawable.ic_save);
                if (callback != null) {
                    callback.onMenuDismissed();
                }
            }
        }, 100);
    }

    @Override
    public void onReady() {
    }

    /**
     * The collaborators go into fields, not the Bundle, so they belong only to this instance; args
     * are passed on unchanged.
     */
    public static LayoutFragment newInstance(Bundle args, LayoutCallback callback,
                                             LayoutAdapter.LayoutSelectListener selectListener,
                                             List<String> items) {
        LayoutFragment fragment = new LayoutFragment();
        fragment.callback = callback;
        fragment.selectListener = selectListener;
        fragment.items = items;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.free_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, since the list is set up in views found from it.
        setupRecycler();
    }

    /**
     * Told when the layout menu is closed.
     */
    public interface LayoutCallback {
        void onMenuDismissed();
    }
}
