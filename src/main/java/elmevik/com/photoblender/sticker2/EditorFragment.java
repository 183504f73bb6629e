package elmevik.com.photoblender.sticker2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.i0;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.sticker.StickerAdapter;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Shows the sticker list in a horizontal row with an edit bottom bar that can be hidden.
 */
public class EditorFragment extends Fragment {

    private RecyclerView recyclerView;
    private RelativeLayout bottomBar;
    private StickerAdapter.StickerActionListener listener;

    /**
     * Arguments go through the bundle, but the listener is a field and does not survive
     * recreation.
     */
    public static EditorFragment newInstance(Bundle bundle,
                                             StickerAdapter.StickerActionListener listener) {

        EditorFragment fragment = new EditorFragment();
        fragment.listener = listener;
        fragment.s(bundle);
        return fragment;
    }

    /** setup adapter for sticker list */
    private void setupAdapter() {

        // Horizontal and not reversed, so stickers scroll left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(I0(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        StickerAdapter adapter = new StickerAdapter(B0()).setListener(listener);
        recyclerView.setAdapter(adapter);
    }

    /** initialize controls */
    private void bindViews() {
        recyclerView = h1().findViewById( R.id.editer_rview);
        bottomBar = h1().findViewById(R.id.bottombar_edit_sticker);
    }

    /**
     * Only valid after onViewCreated; before that bottomBar is null and this throws.
     */
    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }


    @Override public void i(Bundle bundle) {
        super.i(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_editer, container, false);

    }

    @Override
    public void onViewCreated(View view, @i0 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before the adapter is built, since setupAdapter needs recyclerView.
        bindViews();
        setupAdapter();
    }
}
