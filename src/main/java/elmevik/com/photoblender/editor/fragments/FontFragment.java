/*
 * Builds the list for the text panel's font tab: a default entry with a null path, then one entry
 * per asset under fonts, labelled with the file name minus its extension and holding its asset
 * path. The list goes to a horizontal RecyclerView through FontAdapter, together with the asset
 * file count and the listener that newInstance stored.
 */
package elmevik.com.photoblender.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.model.KeyValuePair;
import elmevik.com.photoblender.panel.FontAdapter;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The font tab of the text panel: the system default, then every font file in assets/fonts,
 * named after its file. A tap hands the typeface to the listener.
 */
public class FontFragment extends ToolFragment {
    private static final String FONT_DIR = "fonts";

    /**
     * Set only by newInstance, so a fragment the system recreates has no listener.
     */
    private FontAdapter.FontSelectListener fontListener;

    public static FontFragment newInstance(FontAdapter.FontSelectListener listener) {
        FontFragment fragment = new FontFragment();
        fragment.fontListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_font, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<KeyValuePair> fonts = new ArrayList<>();
        // The null value marks the system default typeface.
        fonts.add(new KeyValuePair(getString(R.string.font_default), null));
        String[] files;
        try {
            files = getResources().getAssets().list(FONT_DIR);
        } catch (IOException e) {
            // An unreadable fonts folder leaves only the default entry.
            files = new String[0];
        }
        for (String file : files) {
            // E.g. "Sample.ttf" becomes the label "Sample" with the path "fonts/Sample.ttf".
            fonts.add(new KeyValuePair(file.substring(0, file.lastIndexOf('.')), FONT_DIR + "/" + file));
        }
        RecyclerView recycler = view.findViewById(R.id.font_rview);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Passes files.length rather than fonts.size(), so the count leaves out the default entry.
        recycler.setAdapter(new FontAdapter(getActivity(), fonts, files.length).setListener(fontListener));
    }
}
