/*
 * Inflates the text_keyboard_fragment layout as a ToolFragment and adds no behaviour of its own;
 * onCreate only defers to the superclass.
 */
package elmevik.com.photoblender.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class TextKeyboardFragment extends ToolFragment {
    private static final String TAG = TextKeyboardFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.text_keyboard_fragment, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
