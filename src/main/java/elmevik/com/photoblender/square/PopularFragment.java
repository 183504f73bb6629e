/*
 * Shows a horizontal list of popular items for the square editor, built from
 * AppState.popularItems, with an exit button. Item taps go to the OnPopularClickListener given to
 * newInstance. The exit button goes to a PopularListener. onViewCreated loads the items, finds the
 * views and then builds the list, in that order.
 */
package elmevik.com.photoblender.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.background.PopularAdapter;
import elmevik.com.photoblender.util.AppState;

public class PopularFragment extends Fragment implements View.OnClickListener {

    public interface PopularListener {
        void onExit();
    }

    private RecyclerView recyclerView;

    private PopularAdapter.OnPopularClickListener adapterSource;

    private PopularListener listener;

    /**
     * Both listeners are stored directly on the new instance; a null exit listener makes the exit
     * button do nothing.
     */
    public static PopularFragment newInstance(PopularAdapter.OnPopularClickListener adapterSource, PopularListener listener) {
        PopularFragment fragment = new PopularFragment();
        fragment.adapterSource = adapterSource;
        fragment.listener = listener;
        return fragment;
    }

    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter reads AppState.popularItems, so loadPopularItems must run before this in
        // onViewCreated.
        PopularAdapter popularAdapter = new PopularAdapter(getActivity(), AppState.popularItems)
                .setListener(adapterSource);
        recyclerView.setAdapter(popularAdapter);
    }

    private void setupViews() {
        recyclerView = getView().findViewById(R.id.recycler_popular);
        getView().findViewById(R.id.btn_exit_popular).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only the exit button is given this listener, so any call here means exit.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) listener.onExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popular, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Items load first. setupViews must run before setupRecycler because recyclerView is null
        // until setupViews assigns it.
        AppState.loadPopularItems();
        setupViews();
        setupRecycler();
    }
}
