/*
 * Shows a horizontal list of editor tools and passes each PanelActions callback raised by that
 * list on to an outer listener. The fragment registers itself as the adapter's listener, so every
 * tool event travels adapter, then this fragment, then the listener set through setListener.
 * Forwarded callbacks are dropped while no listener is set, and onAdjustCleared is not forwarded
 * at all.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.editor.EditorToolAdapter2;
import elmevik.com.photoblender.editor.SpacingItemDecoration;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.listener.PanelActions;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class EditorMenuFragment extends DialogBaseFragment implements PanelActions {


    public static EditorMenuFragment newInstance()
    {
        EditorMenuFragment fragment = new EditorMenuFragment();
        // An empty bundle is attached so getArguments() is non-null from the start.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {

        View view = inflater.inflate(R.layout.fragment_menu_editor, container, false);
        return view;
    }

    /**
     * Recreated on each onViewCreated, so a new view gets a fresh adapter.
     */
    private EditorToolAdapter2 adapter = null;
    private RecyclerView recyclerView;
    private PanelActions listener;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
         super.onViewCreated(view, savedInstanceState);

        // The fragment, not the outer listener, is the adapter's listener, so events pass through
        // the forwarding methods below.
        adapter = new EditorToolAdapter2(getActivity());
        adapter.setListener(this);

        // getView() returns the same root as the view parameter at this point.
        recyclerView = getView().findViewById(R.id.listEditor);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // The spacing value is passed as is; because recyclerView is new for each created view,
        // the decoration is added once per list.
        recyclerView.addItemDecoration(new SpacingItemDecoration(35));
    }

    /**
     * Each callback below follows the same rule: forward only when a listener is set.
     */
    @Override
     public void onOpen() {
        if(listener != null)
            listener.onOpen();
    }

    @Override
    public void onExpand() {
        if(listener != null)
            listener.onExpand();
    }

    @Override
    public void onCollapse() {
        if(listener != null)
            listener.onCollapse();
    }

    @Override
    public void onEnable() {
        if(listener != null)
            listener.onEnable();
    }

    @Override
    public void onDisable() {
        if(listener != null)
            listener.onDisable();
    }

    @Override
    public void onClose() {
        if(listener != null)
            listener.onClose();
    }

    /**
     * Only stores the field, so it can be called before the view is created; returns this for
     * chaining.
     */
    public EditorMenuFragment setListener(PanelActions listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onPanelDetach() {
        if(listener != null)
            listener.onPanelDetach();
    }

    @Override
    public void onPanelAttach() {
        if(listener != null)
            listener.onPanelAttach();
    }

    @Override
    public void onRefresh() {
        if(listener != null)
            listener.onRefresh();
    }

    /**
     * Deliberately not forwarded, unlike every other callback.
     */
    @Override
    public void onAdjustCleared() {

    }
}
