/*
 * Builds the collage editing menu bar, choosing which buttons are visible from the collage type
 * and from the fragment that occupies content_main. Both newInstance factories store the type
 * under EXTRA_COLLAGE_TYPE and keep the caller's click listener. onViewCreated attaches that
 * listener to the menu buttons, so all click handling happens in the caller. onViewCreated first
 * reads the arguments, which may clear the collage view and swap the template and background
 * buttons. It then looks up the content fragment to decide whether the edit button shows. The
 * listener lives only in a field, so only instances built through newInstance carry it.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import elmevik.com.photoblender.fragment.CollageFragment;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.sticker.text.BackgroundColorFragment;
import elmevik.com.photoblender.sticker.text.TextEditorFragment;
import elmevik.com.photoblender.sticker.text.TextFontFragment;
import elmevik.com.photoblender.sticker.text.TextSizeFragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

public class EditorMenuFragment2 extends DialogBaseFragment {

    /**
     * Shared by all menu buttons; each button's id is what lets the caller tell them apart.
     */
    View.OnClickListener clickListener = null;

    public EditorMenuFragment2() {
        // Required empty public constructor
    }

    public static EditorMenuFragment2 newInstance(int type, View.OnClickListener listener) {
        EditorMenuFragment2 fragment = new EditorMenuFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_COLLAGE_TYPE", type);
        fragment.setArguments(bundle);
        fragment.clickListener = listener;
        return fragment;
    }

    /**
     * Writes the type into the caller's bundle itself, so b must be non-null and the caller's
     * bundle is modified.
     */
    public static EditorMenuFragment2 newInstance(int type, Bundle b, View.OnClickListener listener) {
        EditorMenuFragment2 fragment = new EditorMenuFragment2();
        b.putInt("EXTRA_COLLAGE_TYPE", type);
        fragment.setArguments(b);
        fragment.clickListener = listener;
        return fragment;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays -1 when there are no arguments. Then no type branch runs, the four template and
        // background buttons keep their layout visibility, and the check for 18 below fails.
        int collageType = -1;
        if (getArguments() != null) {
            // When this flag is true and content_main holds a CollageFragment, its collage view is
            // cleared before the menu is laid out.
            boolean getEditringViewState = getArguments().getBoolean("EXTRA_EDITORING_VIEW_STATE", false);
            if (getEditringViewState) { // hide editoring view
                Fragment contentFragment = getActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.content_main);
                if (contentFragment != null
                        && (contentFragment instanceof CollageFragment)) {
                    ((CollageFragment) contentFragment).clearCollageView();
                }
            }
            collageType = getArguments().getInt("EXTRA_COLLAGE_TYPE");
            // Type 19 hides the template and sticker buttons and shows the background gallery and
            // editor buttons; every other type does the reverse.
            if (collageType == 19) {
                view.findViewById(R.id.btn_template).setVisibility(View.GONE);
                view.findViewById(R.id.btn_collage_sticker).setVisibility(View.GONE);

                view.findViewById(R.id.btn_bg_gallery).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_bg_editor).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.btn_template).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_collage_sticker).setVisibility(View.VISIBLE);

                view.findViewById(R.id.btn_bg_gallery).setVisibility(View.GONE);
                view.findViewById(R.id.btn_bg_editor).setVisibility(View.GONE);
            }
        }
        // Listeners are attached whether or not the button is currently visible.
        view.findViewById(R.id.btn_template).setOnClickListener(clickListener);

        view.findViewById(R.id.btn_collage_text).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_collage_sticker).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_bg_gallery).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_bg_editor).setOnClickListener(clickListener);

        // Looks up content_main again, this time to decide the edit button's visibility.
        Fragment contentFragment = getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        if (contentFragment != null
                && (contentFragment instanceof CollageFragment)) {

            CollageFragment collageFragment = (CollageFragment) contentFragment;
            // A CollageFragment whose template type is 8466 hides the edit button. A null template
            // falls to the else branch and shows it.
            if (collageFragment.getTemplate() != null
                    && collageFragment.getTemplate().getType() == 8466) {
                view.findViewById(R.id.btn_edit).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_edit).setOnClickListener(clickListener);
            }
        } else if (contentFragment != null && (contentFragment instanceof TextFontFragment
                || contentFragment instanceof BackgroundColorFragment
                || contentFragment instanceof TextSizeFragment
                || contentFragment instanceof TextEditorFragment)) {
            // When content_main holds a text editing fragment, the edit button is hidden only for
            // type 18. For example, type -1 (no arguments) shows it.
            if (collageType == 18) {
                view.findViewById(R.id.btn_edit).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_edit).setOnClickListener(clickListener);
            }
        } else {
            // Any other content fragment, or none at all, shows the edit button with the listener
            // attached.
            view.findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_edit).setOnClickListener(clickListener);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_parent, container, false);
    }

    @Override
    public void onAdjustCleared() {
    }
}
