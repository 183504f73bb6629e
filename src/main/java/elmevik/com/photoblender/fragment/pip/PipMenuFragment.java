/*
 * Lists PiP frames in a horizontal RecyclerView through PipAdapter and passes the done and random
 * buttons to a PipListener. newInstance stores the items, adapter listener and starting index in
 * fields; onViewCreated finds the views and builds the adapter from them. Later highlight changes
 * go to the adapter through setSelectedPosition.
 */
package elmevik.com.photoblender.fragment.pip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.adapter.PipAdapter;

import java.util.ArrayList;

/**
 * Horizontal picker for PiP frames, plus done and random buttons reported through PipListener.
 */
public class PipMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Either call is skipped while no listener is set.
     */
    public interface PipListener {
        void onDoneClick();
        void onRandomClick();
    }

    /**
     * Starts empty, so a fragment made without newInstance gives the adapter an empty list rather
     * than null.
     */
    private ArrayList<Integer> items = new ArrayList<>();

    private RecyclerView recyclerView;

    private PipAdapter.OnPipSelectedListener adapterListener;

    private PipAdapter adapter;
    /**
     * Read only when the adapter is built; later selections go straight to the adapter.
     */
    private int selectedIndex = 0;

    /**
     * State is passed through fields rather than arguments, so it is not restored if the system
     * recreates the fragment; the items list is shared with the caller, not copied.
     */
    public static PipMenuFragment newInstance(ArrayList<Integer> pipItems, PipAdapter.OnPipSelectedListener listener, int selectedIndex) {
        PipMenuFragment fragment = new PipMenuFragment();
        fragment.items = pipItems;
        fragment.adapterListener = listener;
        fragment.selectedIndex = selectedIndex;
        return fragment;
    }

    /**
     * Depends on setupViews having assigned recyclerView first; the adapter starts with
     * selectedIndex highlighted.
     */
    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PipAdapter(getActivity(), items, selectedIndex)
                .setListener(adapterListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * onClick reads it at click time, so a listener set after the view exists still receives
     * clicks.
     */
    private PipListener listener;

    private void setupViews() {
        // getView() is already set here, since this runs from onViewCreated.
        recyclerView = getView().findViewById(R.id.recycler_pip);
        getView().findViewById(R.id.btn_random_pip).setOnClickListener(this);
        getView().findViewById(R.id.btn_done_pip).setOnClickListener(this);
    }

    /**
     * Has no effect before onViewCreated has built the adapter.
     */
    public void setSelectedPosition(int position) {
        if (adapter != null)
            adapter.selectItem(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.btn_done_pip:
                if (listener != null) listener.onDoneClick();
                break;
            case R.id.btn_random_pip:
                if (listener != null) listener.onRandomClick();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_pip, container, false);
    }

    /**
     * Order matters: setupViews finds recyclerView, which setupRecycler then uses.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        setupRecycler();
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public PipMenuFragment setListener(PipListener listener) {
        this.listener = listener;
        return this;
    }
}
