/*
 * Base dialog fragment for bottom menus. It holds an item-selection listener and lets subclasses
 * fetch the fragment that now sits in the bottom_menu container, cast to the tabs or editor type.
 */
package elmevik.com.photoblender.collage.fragment;

import androidx.fragment.app.Fragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.fragment.DialogBaseFragment;

public class BottomMenuFragment extends DialogBaseFragment {

    private OnMenuSelectedListener listener;
    public void setListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }

    public BottomMenuFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the fragment in the parent manager's bottom_menu container only when it is an
     * EditorTabsFragment; an empty container or any other type gives null.
     */
    protected EditorTabsFragment findTabsFragment() {
        Fragment fragment = getParentFragmentManager().findFragmentById(R.id.bottom_menu);
        if(fragment instanceof EditorTabsFragment){
            return (EditorTabsFragment) fragment;
        }
        return null;
    }

    protected EditorFragment findEditorFragment() {
        Fragment fragment = getParentFragmentManager().findFragmentById(R.id.bottom_menu);
        if(fragment instanceof EditorFragment){
            return (EditorFragment) fragment;
        }
        return null;
    }

    @Override
    public void onAdjustCleared() {

    }

    public interface OnMenuSelectedListener{
        void onMenuItemSelected(int position);
    }

    public OnMenuSelectedListener getListener() {
        return listener;
    }
}
