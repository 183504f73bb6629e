/*
 * Lists frames in a horizontal row, each drawn over a small copy of the supplied bitmap, and
 * passes frame picks to the selection listener and exit taps to a SquareFrameListener.
 * onViewCreated fixes the order: AppState.loadFrames fills the shared frame list, bindViews finds
 * the RecyclerView, then setupAdapter builds the adapter from AppState.frameList. With no bitmap
 * the list gets a layout manager but no adapter, so it shows nothing.
 */
package elmevik.com.photoblender.square;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.background.SframeAdapter;
import elmevik.com.photoblender.util.AppState;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class SquareFrameFragment extends Fragment implements View.OnClickListener {

    /**
     * Passed unchanged to the SframeAdapter through setListener; this fragment never calls it.
     */
    private SframeAdapter.OnSframeSelectedListener stickers;
    private RecyclerView recyclerView;
    private SquareFrameListener listener;
    private Bitmap bitmap;

    public interface SquareFrameListener {
        void onExitClicked();
    }

    public static SquareFrameFragment newInstance(SframeAdapter.OnSframeSelectedListener stickers,
                                                  SquareFrameListener listener, Bitmap bitmap) {
        SquareFrameFragment fragment = new SquareFrameFragment();
        fragment.stickers = stickers;
        fragment.listener = listener;
        fragment.bitmap = bitmap;
        return fragment;
    }

    /** setup adapter for frame list */
    private void setupAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The layout manager is set before this check, so the RecyclerView always has one even
        // when no adapter is attached.
        if (bitmap == null) return;

        SframeAdapter adapter = new SframeAdapter(getActivity(),
                AppState.frameList,
                scaleBitmap(bitmap)).setListener(stickers);
        recyclerView.setAdapter(adapter);
    }

    /** initialize controls */
    private void bindViews() {
        recyclerView = getView().findViewById( R.id.recycler_square_frame);
        getView().findViewById(R.id.img_exit_square_frame).setOnClickListener(this);
    }

    /**
     * Scales to a fixed width of 200 pixels and keeps the aspect ratio. For example, a 1000x1500
     * bitmap gives h = 1500*200/1000 = 300, so the result is 200x300. Multiplying before dividing
     * keeps integer truncation to the last step. The false flag turns off filtering.
     */
    private Bitmap scaleBitmap(Bitmap b) {
        int w = 200;
        int h = b.getHeight() * w / b.getWidth();
        return Bitmap.createScaledBitmap(b, w, h, false);
    }


    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_exit_square_frame:
                if(listener != null) listener.onExitClicked();
                break;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sframe, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupAdapter, which reads AppState.frameList.
        AppState.loadFrames();
        bindViews();
        setupAdapter();
    }
}
