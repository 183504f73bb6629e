/*
 * Shows four tool buttons and maps each click, by view id, to the matching one of the four
 * callbacks on the listener given to newInstance. The click handlers are attached in onViewCreated
 * once the layout is inflated, and no click is reported when the listener is null.
 */
package elmevik.com.photoblender.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class SquareToolsFragment extends Fragment implements View.OnClickListener {

    /**
     * Set only through newInstance; when it is null, every button tap is dropped.
     */
    private SquareToolsListener listener;

    public interface SquareToolsListener {
        void onFlareClicked();
        void onNoiseClicked();
        void onTextureClicked();
        void onAdjustClicked();

    }

    public static SquareToolsFragment newInstance(SquareToolsListener listener) {
        SquareToolsFragment fragment = new SquareToolsFragment();
        fragment.listener = listener;
        return fragment;
    }

    /** initialize controls */
    private void setupListeners() {
        // Safe to call getView here because this runs from onViewCreated, after onCreateView has
        // returned the layout.
        getView().findViewById(R.id.img_sflare).setOnClickListener(this);
        getView().findViewById(R.id.img_sadjust).setOnClickListener(this);
        getView().findViewById(R.id.img_tools_noise).setOnClickListener(this);
        getView().findViewById(R.id.img_tools_texture).setOnClickListener(this);
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override public void onClick(View v) {

        // Each id handled here must match one registered in setupListeners; this fragment is
        // attached as the click listener of no other view.
        switch (v.getId()) {
            case R.id.img_sflare:
                if(listener != null) listener.onFlareClicked();
                break;
            case R.id.img_sadjust:
                if(listener != null) listener.onAdjustClicked();
                break;
            case R.id.img_tools_noise:
                if(listener != null) listener.onNoiseClicked();
                break;
            case R.id.img_tools_texture:
                if(listener != null) listener.onTextureClicked();
                break;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {
        // The container is used only for layout parameters; the fragment manager attaches the
        // view.
        return inflater.inflate(R.layout.fragment_tools, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupListeners();
    }
}
