/*
 * Picker of icons shown as a grid, with a button that closes the panel. The asset paths and icon
 * listener from newInstance go to an IconAdapter, which reports picks directly to the listener.
 * The close button pops the back stack after a brief pressed-icon flash. initViews, called from
 * BaseToolFragment.onViewCreated, finds the grid before this class's onViewCreated attaches the
 * adapter.
 */
package app.collage.free;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.decor.R;
import app.decor.adapter.IconAdapter;

import java.util.ArrayList;

public class IconFragment extends BaseToolFragment implements View.OnClickListener {

    private ArrayList<String> items = new ArrayList<>();
    private GridView gridView;
    private IconAdapter.IconSelectListener listener = null;
    private ImageView exitImage;
    /**
     * Created along with the fragment, so it posts to the looper of the thread that built the
     * fragment; one instance serves every click.
     */
    private Handler handler = new Handler();


    private void setupGrid() {
        IconAdapter adapter = new IconAdapter(getActivity(), this.items).setSelectListener(this.listener);
        this.gridView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        this.gridView = (GridView) this.getView().findViewById(R.id.sticker_gridview);
        // The click target is btn_icon_exit, while the feedback image is the separate
        // img_icon_exit view.
        this.getView().findViewById(R.id.btn_icon_exit).setOnClickListener(this);
        exitImage = (ImageView) findViewCompat(R.id.img_icon_exit);

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only btn_icon_exit is registered, so any click closes the panel: the down icon shows pressed
     * for 100 ms, then the pop runs.
     */
    @Override
    public void onClick(View v) {

        exitImage.setImageResource(R.drawable.ic_down_press);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitImage.setImageResource(R.drawable.ic_down);
                // Pops the back stack of the manager that getFragmentManager returns.
                getFragmentManager().popBackStack();
            }
        }, 100);
    }


    public void onReady() {

    }


    /**
     * listener and items are plain fields; only args goes into the arguments bundle.
     */
    public static IconFragment newInstance(Bundle args, ArrayList<String> items, IconAdapter.IconSelectListener listener) {
        IconFragment fragment = new IconFragment();
        fragment.listener = listener;
        fragment.items = items;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.free_fragment_icon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupGrid();
    }
}
