/*
 * Shows a horizontal list of image-editing tools and forwards each EditorActions callback the list
 * raises, such as rotate, flip, zoom, apply and reset, to an outer listener. The fragment is the
 * adapter's listener, so events go adapter, then this fragment, then the listener from
 * setListener, and are dropped while that listener is null. getListHeight reports the list's
 * measured height for callers that lay out around it.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.editor.EditorToolAdapter;
import elmevik.com.photoblender.editor.SpacingItemDecoration;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.listener.EditorActions;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class EditorOptionsFragment extends DialogBaseFragment implements EditorActions {

    public static EditorOptionsFragment newInstance()
    {
        EditorOptionsFragment fragment = new EditorOptionsFragment();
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
     * Created fresh in each onViewCreated.
     */
    private EditorToolAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Kept as a field so the same horizontal manager stays attached to the list.
     */
    private LinearLayoutManager layoutManager;
    /**
     * While null, every forwarded callback below is dropped.
     */
    private EditorActions listener;

    /**
     * Must be called only once the view exists, since getView() is dereferenced; before the first
     * layout pass the height is 0, and -1 means the list view was not found.
     */
    public int getListHeight()
    {
        View v = getView().findViewById(R.id.listEditor);
        if(v == null)
        {
            return -1;
        }
        return v.getHeight();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The list is found through getView() rather than the passed view. Both point to the same
        // inflated layout, so calling this before the view exists would fail.
        recyclerView = getView().findViewById(R.id.listEditor);
        // A new adapter per created view, with this fragment as its listener so tool taps reach
        // the forwarding methods.
        adapter = new EditorToolAdapter(getActivity());

        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is added to a list inflated in this view's creation, so it is applied
        // once per list.
        recyclerView.addItemDecoration(new SpacingItemDecoration(35));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each action below is forwarded only when a listener is set.
     */
    @Override
    public void onRotateLeft() {
        if(this.listener != null)
            this.listener.onRotateLeft();
    }

    @Override
    public void onRotateRight() {
        if(this.listener != null)
            this.listener.onRotateRight();
    }

    @Override
    public void onFlipHorizontal() {
        if(this.listener != null)
            this.listener.onFlipHorizontal();
    }

    @Override
    public void onFlipVertical() {
        if(this.listener != null)
            this.listener.onFlipVertical();
    }

    @Override
    public void onShow() {
        if(this.listener != null)
            this.listener.onShow();
    }

    @Override
    public void onHide() {
        if(this.listener != null)
            this.listener.onHide();
    }

    @Override
    public void onClear() {
        if(this.listener != null)
            this.listener.onClear();
    }

    @Override
    public void onApply() {
        if(this.listener != null)
            this.listener.onApply();
    }

    @Override
    public void onReset() {
        if(this.listener != null)
            this.listener.onReset();
    }

    @Override
    public void onNext() {
        if(this.listener != null)
            this.listener.onNext();
    }

    @Override
    public void onPrevious() {
        if(this.listener != null)
            this.listener.onPrevious();
    }

    @Override
    public void onZoomIn() {
        if(this.listener != null)
            this.listener.onZoomIn();
    }

    @Override
    public void onZoomOut() {
        if(this.listener != null)
            this.listener.onZoomOut();
    }

    /**
     * Deliberately empty; this callback is not forwarded.
     */
    @Override
    public void onAdjustCleared() {

    }

    /**
     * Only stores the field and returns this, so it can be chained onto newInstance().
     */
    public EditorOptionsFragment setListener(EditorActions listener) {
        this.listener = listener;
        return this;
    }
}
