/*
 * Base for editor tool panels. It holds an optional ToolListener for confirm, index, reset and
 * cancel events and makes onAdjustCleared do nothing.
 */
package elmevik.com.photoblender.editor.fragments;

import elmevik.com.photoblender.fragment.DialogBaseFragment;

public class ToolFragment extends DialogBaseFragment {

    public interface ToolListener {
        void onConfirm();

        void onIndexSelected(int index);

        void onReset();

        void onCancel();
    }

    protected ToolListener listener = null;

    @Override
    public void onAdjustCleared() {

    }
}
