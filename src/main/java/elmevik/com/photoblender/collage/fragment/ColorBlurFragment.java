/*
 * Shows the color-blur tab of a bottom menu. It inflates its layout, registers the tab host found
 * by findTabsFragment as the menu listener, and makes the expand button report menu item 1 to that
 * listener.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class ColorBlurFragment extends BottomMenuFragment {
    private static final String TAG = ColorBlurFragment.class.getSimpleName();

    private ColorBlurListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_color_blur, null, false);
        return v;
    }

    public void setupViews() {
        // The tab host is registered through the OnMenuSelectedListener setter chosen by the cast,
        // which is the listener the expand click below checks.
        setListener((OnMenuSelectedListener) findTabsFragment());


        this.getView().findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ColorBlurFragment.this.getListener() != null) {
                    ColorBlurFragment.this.getListener().onMenuItemSelected(1);

                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews reads getView(), so it runs only once a view exists.
        if (view == null) return;

        setupViews();

        // An empty listener makes the root clickable, so taps on blank parts of the panel stop
        // here instead of reaching views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public ColorBlurFragment setListener(ColorBlurListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ColorBlurListener {
        void onColorBlurSelected(int color);
    }
}
