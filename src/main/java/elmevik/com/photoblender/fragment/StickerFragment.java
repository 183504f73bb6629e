/*
 * Shows a horizontal strip of sticker categories and, when one is tapped, swaps in a
 * StickerIconFragment listing that category's items in the same container. The sticker list,
 * container id and icon listener come in through newInstance, and onCreate restores them from the
 * arguments and target fragment when the instance was recreated without them. Views are looked up
 * only in onViewCreated, so hideBottomBar works only after the view exists.
 */
package elmevik.com.photoblender.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.adapter.StickerAdapter;
import elmevik.com.photoblender.sticker.StickerIconAdapter;
import elmevik.com.photoblender.sticker2.StickerIconFragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import app.decor.ItemCatalog;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends DialogBaseFragment implements StickerAdapter.OnStickerSelectedListener {

    private RecyclerView stickerRecycler;
    /**
     * Passed on unchanged to each StickerIconFragment this screen opens; it is never called here.
     */
    private StickerIconAdapter.IconSelectListener listener;
    /**
     * Id of the layout the category fragment is replaced into, so the icon fragment takes this
     * fragment's place.
     */
    private int containerId;
    private RelativeLayout bottomBar;
    private ArrayList<String> stickers;

    /**
     * Fields are set directly on the instance; the list and container id are kept in the
     * arguments and the listener as target fragment, for a fragment the system recreates.
     */
    public static StickerFragment newInstance(Bundle bundle,
                                              ArrayList<String> stickers,
                                              StickerIconAdapter.IconSelectListener listener,
                                              int containerId) {

        StickerFragment stickerFragment = new StickerFragment();
        stickerFragment.containerId = containerId;
        stickerFragment.listener = listener;
        stickerFragment.stickers = stickers;
        Bundle args = bundle != null ? bundle : new Bundle();
        args.putStringArrayList("stickers", stickers);
        args.putInt("container_id", containerId);
        stickerFragment.setArguments(args);
        if (listener instanceof Fragment) stickerFragment.setTargetFragment((Fragment) listener, 0);
        return stickerFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null list means the fields set in newInstance were lost, so both values are read back
        // from the arguments written there.
        if (stickers == null) {
            stickers = getArguments().getStringArrayList("stickers");
            containerId = getArguments().getInt("container_id");
        }
        // Filled from the target fragment only when that fragment implements the listener;
        // otherwise it stays null and is passed on as null.
        if (listener == null && getTargetFragment() instanceof StickerIconAdapter.IconSelectListener) {
            listener = (StickerIconAdapter.IconSelectListener) getTargetFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View frm = inflater.inflate(R.layout.fragment_sticker, container, false);
        return frm;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls read getView(), which is set only once onCreateView has returned, so they run
        // here and not earlier.
        bindViews();
        setupRecycler();


    }


    private void setupRecycler() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(llm);
        // The adapter reports taps back through onStickerSelected.
        StickerAdapter adapter = new StickerAdapter(getActivity(), this.stickers).setListener(this);
        stickerRecycler.setAdapter(adapter);

    }


    private void bindViews() {
        stickerRecycler = getView().findViewById(R.id.sticker_rview);
        bottomBar = getView().findViewById(R.id.sticker_bottombar);

    }


    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onAdjustCleared() {

    }

    @Override
    public void onStickerSelected(int pos) {
        List stickers = new ArrayList<>();
        ArrayList sstickers = new ArrayList<>();
        // Positions are zero-based while catalog keys start at one: tapping position 0 looks up
        // "sticker1", position 2 looks up "sticker3".
        String name = "sticker" + (pos + 1);
        stickers.clear();
        sstickers.clear();
        List categoryItems = ItemCatalog.itemsByCategory.get(name);
        // Items are copied into a new ArrayList, so the icon fragment gets its own list and not
        // the catalog's.
        for (int i = 0; i < categoryItems.size(); i++) {
            sstickers.add(categoryItems.get(i));
        }
        StickerIconFragment stickerIconFragment = StickerIconFragment
                .newInstance(null, sstickers, listener);

        // Replacing rather than adding, with a back-stack entry, lets Back pop the icon list and
        // bring this category strip back.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                .replace(containerId, stickerIconFragment)
                .addToBackStack(StickerIconFragment.class.getSimpleName())
                .commit();
    }
}
