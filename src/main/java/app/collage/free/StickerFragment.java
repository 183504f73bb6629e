/*
 * Shows a horizontal list of sticker categories and, on a tap, opens that category's stickers in
 * an IconFragment on the back stack. Category positions map to catalogue keys by numbering:
 * position i reads ItemCatalog.itemsByCategory under STICKER_DIR + (i + 1). The exit button shows
 * its pressed icon, waits 100 ms on the handler, then restores it and tells the callback.
 */
package app.collage.free;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.ItemCatalog;
import app.decor.R;
import app.decor.adapter.IconAdapter;
import app.decor.adapter.StickerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker menu of the bottom bar: one icon per sticker category ("sticker1", "sticker2", …)
 * in a row. A tap on a category opens its stickers in an IconFragment over the page
 * (content_main_free of the same fragment manager), whose taps go to the icon listener; the exit
 * button closes the menu through the callback.
 */
public class StickerFragment extends BaseToolFragment implements StickerAdapter.StickerSelectListener {

    /**
     * Starts empty so the adapter has a list even before newInstance fills it with a copy.
     */
    private ArrayList<String> items = new ArrayList<>();
    private StickerCallback callback;
    /**
     * Passed unchanged to every IconFragment opened, so sticker taps skip this fragment.
     */
    private IconAdapter.IconSelectListener iconListener;
    private RecyclerView recyclerView;
    private ImageView exitImage;
    /**
     * The no-argument Handler uses the creating thread's looper, so the delayed exit runs on that
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewCompat(R.id.recycler_sticker);
        exitImage = (ImageView) findViewCompat(R.id.btn_exit_sticker);
        exitImage.setOnClickListener(this);
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // This fragment is the category listener, through onStickerSelected.
        recyclerView.setAdapter(new StickerAdapter(getActivity(), items).setSelectListener(this));
    }

    @Override
    public void onStickerSelected(int position) {
        // Position 0 maps to STICKER_DIR + 1; e.g. the third icon reads STICKER_DIR + 3. A key not
        // in the map gives null, and the ArrayList copy below then throws NullPointerException.
        List<String> stickers = ItemCatalog.itemsByCategory.get(ItemCatalog.STICKER_DIR + (position + 1));
        // The icon list is added over content_main_free rather than replacing it, and the
        // back-stack entry lets Back remove it with the pop animations; IconFragment gets its own
        // copy of the category list.
        getParentFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.free_menu_up,
                R.anim.free_menu_down,
                R.anim.free_menu_pop_enter,
                R.anim.free_menu_pop_exit
        ).add(
                R.id.content_main_free,
                IconFragment.newInstance(null, new ArrayList<>(stickers), iconListener)
        ).addToBackStack("").commit();
    }

    /**
     * Only the exit button listens; its pressed icon shows for 100 ms before the menu closes.
     */
    @Override
    public void onClick(View view) {
        exitImage.setImageResource(R.drawable.ic_save_press);
        // Delaying the callback lets the pressed icon be drawn before the menu closes; the icon is
        // restored first, so it looks normal if the menu is shown again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitImage.setImageResource(R.drawable.ic_save);
                // The callback is set only by newInstance; without it the click just restores the
                // icon.
                if (callback != null) {
                    callback.onMenuExit();
                }
            }
        }, 100);
    }

    @Override
    public void onReady() {
    }

    public static StickerFragment newInstance(Bundle args, List<String> items, StickerCallback callback,
                                              IconAdapter.IconSelectListener iconListener) {
        StickerFragment fragment = new StickerFragment();
        // Copied, so later changes to the caller's list never reach the adapter.
        fragment.items = new ArrayList<>(items);
        fragment.callback = callback;
        fragment.iconListener = iconListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.free_fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, since the list is set up in views found from it.
        setupRecycler();
    }

    /**
     * Told when the sticker menu is closed.
     */
    public interface StickerCallback {
        void onMenuExit();
    }
}
