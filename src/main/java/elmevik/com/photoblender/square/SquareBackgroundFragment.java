/*
 * Shows the square editor's background picker as a horizontal list. The list starts with the
 * categories and, when a category is tapped, is replaced by that category's patterns. The fragment
 * receives category taps through BgAdapter.OnBgClickListener, while selections are handed to the
 * patternSource given to newInstance. Category 0 asks the SquareBackgroundListener to clear the
 * pattern, categories 1 to 8 load pattern paths from ItemCatalog, and the exit button calls
 * onExit.
 */
package elmevik.com.photoblender.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import app.decor.ItemCatalog;
import elmevik.com.photoblender.background.BgAdapter;
import elmevik.com.photoblender.background.SquareAdapter;
import elmevik.com.photoblender.util.AppState;

import java.util.ArrayList;
import java.util.List;

public class SquareBackgroundFragment extends Fragment implements BgAdapter.OnBgClickListener, View.OnClickListener {

    public interface SquareBackgroundListener {
        void onNoPattern();
        void onExit();
    }

    /**
     * Registered as the selection listener on every BgAdapter built in loadPatterns.
     */
    private BgAdapter.OnBgSelectedListener patternSource;
    private SquareAdapter.SquareSource squareSource;

    private SquareBackgroundListener listener;

    /**
     * Dependencies are stored directly on the new instance, and callbacks check the listener for
     * null before use.
     */
    public static SquareBackgroundFragment newInstance(BgAdapter.OnBgSelectedListener patternSource, SquareBackgroundListener listener, SquareAdapter.SquareSource squareSource) {
        SquareBackgroundFragment fragment = new SquareBackgroundFragment();
        fragment.patternSource = patternSource;
        fragment.listener = listener;
        fragment.squareSource = squareSource;
        return fragment;
    }

    private void setupViews() {
        recyclerView = getView().findViewById(R.id.recycler_square_bg);
        getView().findViewById(R.id.btn_exit_sbg).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exit_sbg) {
            if (listener != null) listener.onExit();
        }
    }

    private RecyclerView recyclerView;
    /**
     * Public flag set once any category other than 0 is tapped. Nothing here resets it, so it
     * stays true after a later tap on 0.
     */
    public boolean patternSelected = false;

    @Override
    public void onBgClick(int id) {

        if(id != 0) patternSelected = true;

        ArrayList<String> patternImagesList = new ArrayList<>();
        List<String> pathsList = new ArrayList<>();

        // Id 0 only notifies the listener and leaves the current list on screen; no new adapter is
        // built in that case.
        switch (id) {
            case 0:
                if (listener != null) listener.onNoPattern();
                break;
            case 1:
                patternImagesList.clear();
                pathsList.clear();
                // The catalog entry is cast to a List of String and copied element by element into
                // an ArrayList, because loadPatterns takes an ArrayList.
                pathsList = (List<String>) ItemCatalog.itemsByCategory.get("pattern1");
                for (int i = 0;i < pathsList.size();i++){
                    patternImagesList.add(pathsList.get(i));
                }
                loadPatterns(patternImagesList,false);
                break;
            case 2:
                patternImagesList.clear();
                pathsList.clear();
                pathsList = (List<String>) ItemCatalog.itemsByCategory.get("pattern2");
                for (int i = 0;i < pathsList.size();i++){
                    patternImagesList.add(pathsList.get(i));
                }
                loadPatterns(patternImagesList,false);
                break;
            case 3:
                patternImagesList.clear();
                pathsList.clear();
                pathsList = (List<String>) ItemCatalog.itemsByCategory.get("pattern3");
                for (int i = 0;i < pathsList.size();i++){
                    patternImagesList.add(pathsList.get(i));
                }
                loadPatterns(patternImagesList,false);
                break;
            case 4:
                patternImagesList.clear();
                pathsList.clear();
                pathsList = (List<String>) ItemCatalog.itemsByCategory.get("pattern4");
                for (int i = 0;i < pathsList.size();i++){
                    patternImagesList.add(pathsList.get(i));
                }
                loadPatterns(patternImagesList,false);
                break;
            case 5:
                patternImagesList.clear();
                pathsList.clear();
                pathsList = (List<String>) ItemCatalog.itemsByCategory.get("pattern5");
                for (int i = 0;i < pathsList.size();i++){
                    patternImagesList.add(pathsList.get(i));
                }
                loadPatterns(patternImagesList,false);
                break;
            case 6:
                patternImagesList.clear();
                pathsList.clear();
                pathsList = (List<String>) ItemCatalog.itemsByCategory.get("pattern6");
                for (int i = 0;i < pathsList.size();i++){
                    patternImagesList.add(pathsList.get(i));
                }
                loadPatterns(patternImagesList,false);
                break;
            case 7:
                patternImagesList.clear();
                pathsList.clear();
                pathsList = (List<String>) ItemCatalog.itemsByCategory.get("pattern7");
                for (int i = 0;i < pathsList.size();i++){
                    patternImagesList.add(pathsList.get(i));
                }
                loadPatterns(patternImagesList,false);
                break;
            case 8:
                patternImagesList.clear();
                pathsList.clear();
                pathsList = (List<String>) ItemCatalog.itemsByCategory.get("pattern8");
                for (int i = 0;i < pathsList.size();i++){
                    patternImagesList.add(pathsList.get(i));
                }
                loadPatterns(patternImagesList,false);
                break;
            default:
                // any other id shows an empty list
                loadPatterns(patternImagesList,false);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sbackgroud, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Background items must load before loadPatterns reads AppState.backgroundItems.
        // setupViews must run first so that recyclerView is assigned.
        AppState.loadBackgroundItems();
        setupViews();
        // The first list passes hasNone as true, telling the adapter to include a none entry;
        // pattern lists loaded later pass false.
        loadPatterns(AppState.backgroundItems,true);
    }

    /**
     * Each call replaces both the layout manager and the adapter, so the previous list and its
     * scroll position are discarded. This fragment is registered as the click listener and
     * patternSource as the selection listener. A call before onViewCreated finds recyclerView
     * still null.
     */
    public void loadPatterns(ArrayList<String> items, boolean hasNone) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        BgAdapter bgAdapter = new BgAdapter(getActivity(), items, hasNone)
                .setListeners(this, patternSource);
        recyclerView.setAdapter(bgAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
