package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.i0;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Bottom-menu tab for blur colour; its ColorBlurListener is stored but not called from this class.
 */
public class ColorBlurFragment extends BottomMenuFragment {
    private static final String TAG = ColorBlurFragment.class.getSimpleName();

    private ColorBlurListener listener;

    @i0
    @Override
    public View a(LayoutInflater inflater, @i0 ViewGroup container, @i0 Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_color_blur, null, false);
        return v;
    }

    public void setupViews() {
        // Uses the tabs fragment, not the editor fragment, as the menu listener; the cast fails if
        // it does not implement OnMenuSelectedListener.
        setListener((OnMenuSelectedListener) findTabsFragment());


        this.h1().findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ColorBlurFragment.this.getListener() != null) {
                    // Reports menu slot 1 for this tab.
                    ColorBlurFragment.this.getListener().onMenuItemSelected(1);

                }
            }
        });
    }


    @Override
    public void a(View view, @i0 Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        if (view == null) return;

        setupViews();

        // The empty listener keeps taps on the panel from passing through.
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
