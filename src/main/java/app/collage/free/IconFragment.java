package app.collage.free;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.i0;

import app.decor.R;
import app.decor.adapter.IconAdapter;

import java.util.ArrayList;

public class IconFragment extends BaseToolFragment implements View.OnClickListener {

    private ArrayList<String> items = new ArrayList<>();
    private GridView gridView;
    private IconAdapter.IconSelectListener listener = null;
    private ImageView exitImage;
    /**
     * Created when the fragment is constructed, so it binds to the constructing thread's looper.
     */
    private Handler handler = new Handler();


    private void setupGrid() {
        IconAdapter adapter = new IconAdapter(B0(), this.items).setSelectListener(this.listener);
        this.gridView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        this.gridView = (GridView) this.h1().findViewById(R.id.sticker_gridview);
        this.h1().findViewById(R.id.btn_icon_exit).setOnClickListener(this);
        exitImage = (ImageView) findViewCompat(R.id.img_icon_exit);

    }

    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);
    }

    /**
     * Any click, which here can only come from btn_icon_exit, closes the fragment after 100 ms.
     */
    @Override
    public void onClick(View v) {

        exitImage.setImageResource(R.drawable.ic_down_press);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitImage.setImageResource(R.drawable.ic_down);
                // Pops the back stack of the manager that N0 returns.
                N0().j();
            }
        }, 100);
    }


    public void onReady() {

    }


    public static IconFragment newInstance(Bundle args, ArrayList<String> items, IconAdapter.IconSelectListener listener) {
        IconFragment fragment = new IconFragment();
        fragment.listener = listener;
        fragment.items = items;
        fragment.s(args);

        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.free_fragment_icon, container, false);
    }

    @Override
    public void a(View view, @i0 Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The grid is filled only after initViews has found the GridView.
        this.setupGrid();
    }
}
