/*
 * Gives the text-sticker tabs a shared listener field and back handling: subclasses call
 * fragmentListener for entered text and the expand button, and back pops the parent manager's back
 * stack.
 */
package elmevik.com.photoblender.sticker.text;

import elmevik.com.photoblender.fragment.DialogBaseFragment;

/**
 * A text-sticker tab shown over the collage (font, background, size, editor); it tells the text
 * panel when its expand button closes it.
 */
public abstract class SubTextFragment extends DialogBaseFragment {

    /**
     * May be null; callers check it before use.
     */
    protected SubFragmentListener fragmentListener;

    public SubTextFragment setListener(SubFragmentListener listener) {
        this.fragmentListener = listener;
        return this;
    }

    /**
     * Back closes the tab.
     */
    @Override
    public void onAdjustCleared() {
        getParentFragmentManager().popBackStack();
    }

    public interface SubFragmentListener {
        void onTextEntered(String text);

        void onExpandClick(int tabIndex);
    }
}
