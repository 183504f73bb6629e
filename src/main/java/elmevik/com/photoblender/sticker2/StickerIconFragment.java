package elmevik.com.photoblender.sticker2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;

import elmevik.com.photoblender.sticker.StickerIconAdapter;
import elmevik.com.photoblender.fragment.DialogBaseFragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

/**
 * Dialog-style grid for choosing a sticker icon from the given paths.
 */
public class StickerIconFragment extends DialogBaseFragment implements View.OnClickListener {

    private GridView gridView;
    /**
     * Starts as an empty list so the adapter never gets null when newInstance is bypassed;
     * newInstance replaces it with the caller's list without copying.
     */
    private ArrayList<String> stickerPaths = new ArrayList<>();
    private StickerIconAdapter.IconSelectListener listener = null;

    public static StickerIconFragment newInstance(Bundle bundle, ArrayList<String> stickerPaths,
                                                  StickerIconAdapter.IconSelectListener listener) {
        StickerIconFragment fragment = new StickerIconFragment();
        fragment.listener = listener;
        fragment.stickerPaths = stickerPaths;
        fragment.setArguments(bundle);
        return fragment;
    }

    /** setup adapter for sticker list */
    private void setupAdapter() {

        StickerIconAdapter adapter = new StickerIconAdapter(getActivity(), stickerPaths).setListener(listener);
        gridView.setAdapter(adapter);
    }

    /** initialize controls */
    private void bindViews() {
        gridView = getView().findViewById( R.id.sticker_gridview);
        getView().findViewById(R.id.btn_icon_exit).setOnClickListener(this);
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The only click source is the exit button, so any click pops the back stack with getParentFragmentManager().popBackStack().
     */
    @Override public void onClick(View v) {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Has no adjustment state, so there is nothing to reset.
     */
    @Override public void onAdjustCleared() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_icon, container, false);

    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must run before the adapter is set, or gridView is still null.
        bindViews();
        setupAdapter();
    }
}
