/*
 * Sticker category strip: one thumbnail per category, and tapping one opens an icon fragment for
 * that category. onViewCreated binds the recycler, collects the first item of categories sticker1
 * to sticker15 from ItemCatalog and sets the adapter with this fragment as its listener.
 * onStickerSelected maps position p to category sticker(p+1) and adds a StickerIconFragment that
 * receives the listener given to newInstance.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.decor.ItemCatalog;
import elmevik.com.photoblender.editor.StickerAdapter;
import elmevik.com.photoblender.sticker.StickerIconAdapter;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.sticker2.StickerIconFragment;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;

public class StickerFragment extends DialogBaseFragment implements StickerAdapter.StickerListener{

    private RecyclerView stickerList;
    private ArrayList<String> stickerNames;
    private StickerIconAdapter.IconSelectListener listener;
    private List<String> currentStickers = new ArrayList();
    public StickerFragment() {
        // Required empty public constructor
    }

    /**
     * The listener is kept in a field, not in the Bundle, so only instances made through this
     * method have it.
     */
    public static StickerFragment newInstance(StickerIconAdapter.IconSelectListener listener) {
        StickerFragment fragment = new StickerFragment();
        fragment.listener = listener;
        fragment.setArguments(new Bundle());

        return fragment;
    }

    private void setupStickerList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        stickerList.setLayoutManager(manager);
        StickerAdapter adapter = new StickerAdapter(getActivity(), stickerNames).setStickerListener(this);
        stickerList.setAdapter(adapter);
    }

    private void bindViews() {
        // Searches the activity's view hierarchy rather than this fragment's own view.
        stickerList = getActivity().findViewById(R.id.collage_recycler_sticker);
    }




    /**
     * Each of the 15 categories must exist in ItemCatalog with at least one item, because that
     * first item serves as its thumbnail; thumbnail index i-1 holds category i.
     */
    private void loadStickerNames() {
        stickerNames = new ArrayList<>();
        for (int i = 1; i <= 15; i++) {

            currentStickers = ItemCatalog.itemsByCategory.get("sticker" + i);
            stickerNames.add(currentStickers.get(0));
        }
    }

    @Override
    public void onStickerSelected(int position) {
        AppLog.log("onItemStickerClickListener ");
        List<String> paths = new ArrayList<>();
        ArrayList<String> path = new ArrayList<>();
        paths.clear();
        path.clear();
        // Position 0 maps to sticker1, so the list order matches loadStickerNames; the items are
        // copied into an ArrayList for newInstance.
        paths = ItemCatalog.itemsByCategory.get("sticker" + (position + 1));
        for (int j = 0; j < paths.size(); j++) {
            path.add(paths.get(j));
        }

        // The fragment is added over view_parent and put on the back stack, so Back pops the icon
        // fragment and returns to this strip.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                .add(R.id.view_parent, StickerIconFragment.newInstance(null, path, this.listener))
                .addToBackStack(StickerIconFragment.class.getSimpleName()).commit();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_collage_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        loadStickerNames();
        setupStickerList();
    }



    @Override
    public void onAdjustCleared() {

    }
}
