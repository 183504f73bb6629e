/*
 * Hosts the screen that blends two or three image files on a GL surface and lets the user pick,
 * randomize, move and save a blend. newInstance hands over the files, the ad flag and the
 * callback, and onCreate restores the files from the arguments. onViewCreated then loads an
 * optional banner, looks up views, builds the operation list from the file count together with the
 * surface view, and fills the thumbnail strip. Thumbnail taps and the random button set
 * currentOperation and push it to the surface through applyOperation. Saving asks the surface for
 * a capture, which comes back through onBitmapCreated and reaches BlendCallback.onBitmapReady on
 * the UI thread.
 */
package app.blend;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blend.ui.BlendAdapter;
import app.editor.gl.BlenderEditorSurfaceView;
import app.editor.gl.EditOperation;
import app.blend.editor.gl.callback.EditorCallback;
import app.editor.gl.view.CmGLSurfaceView;
import app.editor.gl.view.EditableGLSurfaceView;
import app.filter.blend.AntiDiagonalSplitBlend;
import app.blend.editor.gl.filter.BubbleBlend;
import app.blend.editor.gl.filter.CheckerBlend;
import app.blend.editor.gl.filter.CornerBlend;
import app.filter.blend.CrossBlend;
import app.filter.blend.DiagonalSplitBlend;
import app.filter.blend.DiamondBlend;
import app.blend.editor.gl.filter.DotBlend;
import app.blend.editor.gl.filter.FlowBlend;
import app.blend.editor.gl.filter.GradientBlend;
import app.filter.blend.HorizontalBandBlend;
import app.filter.blend.HorizontalSmoothBlend;
import app.filter.blend.HorizontalWaveBlend;
import app.filter.blend.HyperbolaBlend;
import app.filter.blend.LinearMixBlend;
import app.blend.editor.gl.filter.NoiseBlend;
import app.blend.editor.gl.filter.PinwheelBlend;
import app.filter.blend.RadialBlend;
import app.blend.editor.gl.filter.RingBlend;
import app.blend.editor.gl.filter.RippleBlend;
import app.blend.editor.gl.filter.SpiralBlend;
import app.filter.blend.SquareBlend;
import app.filter.blend.StarBlend;
import app.blend.editor.gl.filter.StripeBlend;
import app.blend.editor.gl.filter.TwistBlend;
import app.filter.blend.VerticalBandBlend;
import app.filter.blend.VerticalSmoothBlend;
import app.filter.blend.VerticalWaveBlend;
import app.blend.editor.gl.filter.WaveSplitBlend;
import app.blend.editor.gl.filter.ZoomBlend;
import app.blend.editor.gl.filter.triple.SpecialBlend;
import app.overlay.Overlay;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlendFragment extends BlendHostFragment implements EditorCallback, View.OnClickListener, BlendAdapter.BlendItemListener {
    /**
     * Position of the operation shown first when more than one exists; with two files that is
     * VerticalWaveBlend.
     */
    public final static int INITIAL_INDEX = 1;
    public final static int BLEND_COUNT = 30;
    private ArrayList<File> imageFiles = new ArrayList<>();

    /**
     * Static thumbnail asset paths shared by every instance, filled once when the class loads, in
     * the same order as the two-file operations.
     */
    private static ArrayList<String> blendImagePaths = new ArrayList<>();

    static {
        blendImagePaths.clear();
        // Runs from 1 while i is below 30, giving 29 paths: blend/blend_1.jpg through
        // blend/blend_29.jpg.
        for(int i = 1; i < BLEND_COUNT; ++i){
            String ms = "blend_" + i + ".jpg";
            ms = "blend/" + ms;
            blendImagePaths.add(ms);
        }

    }

    private EditOperation currentOperation;
    private CmGLSurfaceView operationView;
    /**
     * Raw list of EditOperation objects from createOperations; a thumbnail's adapter position is
     * its index here.
     */
    private List operations;
    /**
     * Pick which blended item the user drags; onClick keeps at most one checked by unchecking the
     * other two.
     */
    private RadioButton moveRadio1, moveRadio2, moveRadio3;
    private FrameLayout containerSurface;
    private RecyclerView recyclerView;


    private boolean adDisabled;
    private Bitmap bitmap;

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.75 gives 392.7, truncated to 392 dp.
     */
    private com.google.android.gms.ads.AdSize createAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

    /**
     * Called from onViewCreated, where getView is already non-null; each call adds a new AdView to
     * the container.
     */
    private void loadBannerAd(){
        FrameLayout adContainerView = getView().findViewById(R.id.blend_adView);
        AdView adView = new AdView(requireContext());
        adView.setAdUnitId(getString(R.string.blend_admob_banner_ad));
        adView.setAdSize(createAdSize());

        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    private void bindViews() {
        getView().findViewById(R.id.blend_btn_exit).setOnClickListener(this);
        getView().findViewById(R.id.blend_btn_save).setOnClickListener(this);
        getView().findViewById(R.id.blend_btn_random).setOnClickListener(this);
        getView().findViewById(R.id.blend_btn_swap).setOnClickListener(this);

        moveRadio1 = getView().findViewById(R.id.blend_move1);
        moveRadio2 = getView().findViewById(R.id.blend_move2);
        moveRadio3 = getView().findViewById(R.id.blend_move3);

        moveRadio1.setOnClickListener(this);
        moveRadio2.setOnClickListener(this);
        moveRadio3.setOnClickListener(this);

        containerSurface = getView().findViewById(R.id.container_suface);
        recyclerView = getView().findViewById(R.id.blend_recycler);

    }


    private void setupRecycler(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Thumbnail positions are passed back through onBlendSelected and used directly as indexes
        // into operations, so the strip offers no more thumbnails than there are operations.
        BlendAdapter adapter = new BlendAdapter(getActivity(), new ArrayList<>(blendImagePaths.subList(0, Math.min(blendImagePaths.size(), operations.size()))));
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBlendSelected(int i) {

        // Index is valid because setupRecycler never offers more thumbnails than there are
        // operations.
        currentOperation = (EditOperation) operations.get(i);
        applyOperation();
    }

    /**
     * Builds operations before the surface view so that currentOperation is set by the time
     * onSurfaceCreated applies it.
     */
    private void setupCanvas(){


        operations = createOperations();
        // Three files give a single operation, shown from the start.
        currentOperation = (EditOperation) operations.get(operations.size() > INITIAL_INDEX ? INITIAL_INDEX : 0);

        // The surface reports back through this fragment's EditorCallback methods; setMovingId(2)
        // starts with the same moving id the third radio button sets.
        operationView = new BlenderEditorSurfaceView(getActivity(), this, 2);
        ((BlenderEditorSurfaceView) operationView).setMovingId(2);
        ((EditableGLSurfaceView) operationView).clearItems();
        ((EditableGLSurfaceView) operationView).addFiles(imageFiles);
        // Index 0 puts the GL view behind any other children of containerSurface; WRAP_CONTENT
        // holds only until adjustSize sets exact pixel sizes in onReady.
        containerSurface.addView(operationView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Chooses the set from the number of files: two files give 30 two-image blends, three give the
     * single SpecialBlend, and any other count gives an empty list.
     */
    private List createOperations() {
        List ops = new ArrayList();

        int fileCount = imageFiles.size();
        if (fileCount == 2) {
            ops.add(new HorizontalWaveBlend());
            ops.add(new VerticalWaveBlend());
            ops.add(new VerticalSmoothBlend());
            ops.add(new HorizontalSmoothBlend());
            ops.add(new DiagonalSplitBlend());
            ops.add(new AntiDiagonalSplitBlend());
            ops.add(new HyperbolaBlend());
            ops.add(new CheckerBlend());
            ops.add(new SpiralBlend());
            ops.add(new NoiseBlend());
            ops.add(new HorizontalBandBlend());
            ops.add(new VerticalBandBlend());
            ops.add(new StarBlend());
            ops.add(new CrossBlend());
            ops.add(new RadialBlend());
            ops.add(new SquareBlend());
            ops.add(new DiamondBlend());
            ops.add(new LinearMixBlend());
            ops.add(new ZoomBlend());
            ops.add(new CornerBlend());
            ops.add(new FlowBlend());
            ops.add(new RippleBlend());
            ops.add(new DotBlend());
            ops.add(new GradientBlend());
            ops.add(new PinwheelBlend());
            ops.add(new RingBlend());
            ops.add(new TwistBlend());
            ops.add(new WaveSplitBlend());
            ops.add(new BubbleBlend());
            ops.add(new StripeBlend());
        } else if (fileCount == 3) {
            ops.add(new SpecialBlend());
        }

        return ops;
    }

    /**
     * Draws uniformly from every operation and may repeat the current one; with two files it can
     * also reach the 30th operation, which has no thumbnail.
     */
    private void randomizeOperation() {
        currentOperation = pickRandomOperation(operations);
        applyOperation();
    }

    /**
     * Only hands currentOperation to the view; it runs on thumbnail selection, on randomizing and
     * again once the surface exists.
     */
    public void applyOperation() {
        operationView.setOperation(currentOperation);
    }

    /**
     * This and the following EditorCallback notifications are not used by this screen.
     */
    @Override
    public void onLockChanged(boolean locked) { }


    @Override
    public void onOperationAdded(Overlay op) {

    }

    @Override
    public void onOperationChanged(Overlay op) {

    }

    @Override
    public void onOperationRemoved(Overlay op) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSurfaceCreated() {
        // Pushes the operation chosen in setupCanvas to the view now that its GL surface exists.
        applyOperation();
        Log.d("SurfaceCreated ", "11111 ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the list set by newInstance with the copy in the arguments; after the system
        // recreates the fragment, this is the only way the files return.
        if (getArguments() != null && getArguments().getSerializable("image_files") != null) {
            imageFiles = (ArrayList<File>) getArguments().getSerializable("image_files");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each radio sets moving id 0, 1 or 2 on the surface and clears the other two buttons.
        if (id == R.id.blend_move1) {

            ((BlenderEditorSurfaceView) operationView).setMovingId(0);

            moveRadio2.setChecked(false);
            moveRadio3.setChecked(false);

        } else if (id == R.id.blend_move2) {

            ((BlenderEditorSurfaceView) operationView).setMovingId(1);

            moveRadio1.setChecked(false);
            moveRadio3.setChecked(false);

        } else if (id == R.id.blend_move3) {

            ((BlenderEditorSurfaceView) operationView).setMovingId(2);

            moveRadio2.setChecked(false);
            moveRadio1.setChecked(false);
        } else if (id == R.id.blend_btn_swap) {

            ((BlenderEditorSurfaceView) operationView).fitItemsToScreen();

        } else if (id == R.id.blend_btn_random) {
            randomizeOperation();

        } else if (id == R.id.blend_btn_save) {
            // The capture arrives later in onBitmapCreated, so it is requested only when there is
            // a callback to receive it.
            if(callback != null){
                operationView.requestCapture();
            }
        } else if (id == R.id.blend_btn_exit){
            // callback is set only in newInstance, so on a fragment the system recreated it is
            // null, and exit and save do nothing.
            if(callback != null) {
                callback.onExit();
            }
        }
    }

    @Override
    public void onReady() {
        // Posted to the UI thread because this changes view layout params and requests a layout.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ratio 1 makes the canvas square.
                operationView.setWhRatio(1);
                adjustSize(operationView,1);
            }
        });
    }

    private BlendCallback callback;

    /**
     * Everything is handed over through fields, and imageFiles is also kept in the arguments so
     * that it is restored when the system recreates the fragment. The size of imageFiles
     * decides which operations are offered.
     */
    public static BlendFragment newInstance(ArrayList<File> imageFiles, boolean adDisabled, BlendCallback callback) {
        BlendFragment blendFragment = new BlendFragment();

        // adDisabled and callback are not put in the arguments, so on recreation they fall back to
        // false and null.
        blendFragment.imageFiles = imageFiles;
        blendFragment.adDisabled = adDisabled;
        blendFragment.callback = callback;

        Bundle args = new Bundle();
        args.putSerializable("image_files", imageFiles);
        blendFragment.setArguments(args);

        return blendFragment;
    }

    @Override
    public void onBitmapCreated(Bitmap bitmap) {
        // Kept in a field that the posted runnable reads; a null bitmap delivers nothing.
        this.bitmap = bitmap;

        if(this.bitmap != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onBitmapReady(BlendFragment.this.bitmap);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blend, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ads are skipped entirely when disabled; the container view is left empty.
        if(!adDisabled){
            loadBannerAd();
        }

        // This must come before setupCanvas and setupRecycler, which use the containerSurface and
        // recyclerView it looks up; setupRecycler sizes the strip to the operations setupCanvas builds.
        bindViews();

        setupCanvas();

        setupRecycler();
    }

    /**
     * Fits the largest box of the given width-to-height ratio inside the container. For a
     * 1080x1600 container and ratio 1, 0.675 is not above 1, so height becomes 1080, giving
     * 1080x1080. For 1600x1080, 1.48 is above 1, so width becomes 1080. Ratio 0 keeps the full
     * container size.
     */
    public void adjustSize(CmGLSurfaceView view, float ratio) {

        float width = (float) containerSurface.getWidth();
        Log.d("mContainerSuface ", "  "+ containerSurface.getWidth());
        float height = (float) containerSurface.getHeight();

        if (ratio != 0.0f) {
            if (((float) width) / ((float) height) > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }

        // Compares the int params with the float targets and relayouts only on a change, so
        // repeated calls with the same size do not trigger layout passes.
        if (view.getLayoutParams().height != height || view.getLayoutParams().width != width) {
            view.getLayoutParams().height = (int) height;
            view.getLayoutParams().width  = (int) width;
            containerSurface.requestLayout();
        }
    }

    /**
     * With one list, the index is the floor of random times its size; for example, 0.42 times 30
     * gives 12.6, so index 12. With several lists, a list is picked first and then an item, so
     * items in shorter lists come up more often. An empty list makes get throw
     * IndexOutOfBoundsException.
     */
    private EditOperation pickRandomOperation(List... operationSets) {
        if (operationSets == null) {
            return null;
        }

        List opGroup;

        if (operationSets.length == 1) {
            opGroup = operationSets[0];
            return (EditOperation) opGroup.get((int) (Math.random() * operationSets[0].size()));
        }


        opGroup = operationSets[(int) (Math.random() * operationSets.length)];
        return (EditOperation) opGroup.get((int) (Math.random() * opGroup.size()));

    }


    /**
     * onBitmapReady receives the captured blend on the UI thread; onExit is invoked by the exit
     * button.
     */
    public interface BlendCallback {
        void onBitmapReady(Bitmap bitmap);
        void onExit();
    }
}
