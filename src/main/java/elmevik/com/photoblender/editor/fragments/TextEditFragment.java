/*
 * Runs the text panel's tab pager, which EditorTabPagerAdapter fills from the arguments and the
 * two listeners. Page changes drive the keyboard: the keyboard tab raises it through the
 * CollageView found by id in the activity, and any other tab lowers it. The view id and listeners
 * live in fields set by newInstance, and the arguments bundle starts empty for callers to fill.
 */
package elmevik.com.photoblender.editor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import elmevik.com.photoblender.custom.text.CollageView;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.panel.EditorTabPagerAdapter;
import elmevik.com.photoblender.panel.FontAdapter;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import io.karim.MaterialTabs;

/**
 * The text panel: tabs for the keyboard, the fonts and the text settings over a pager. On the
 * keyboard tab the typed text goes into the current text layer of the CollageView with the given
 * id. Arguments: EXPAND_KEY (false opens with the keyboard down), TEXT_SIZE and PADDING_TEXT
 * (passed on to the settings tab). The pager takes the height kept in the "txt_height"
 * preference.
 */
public class TextEditFragment extends DialogBaseFragment {
    /**
     * Pager position that onPageSelected and selectTab compare against.
     */
    public static final int TAB_KEYBOARD = 0;

    /**
     * Looked up in the activity on every showKeyboard call rather than kept as a view.
     */
    private int collageViewId;
    private FontAdapter.FontSelectListener fontListener;
    private TextSettingFragment.TextSettingListener settingListener;
    private ViewPager pager;

    public static TextEditFragment newInstance(int collageViewId,
                                               FontAdapter.FontSelectListener fontListener,
                                               TextSettingFragment.TextSettingListener settingListener) {
        TextEditFragment fragment = new TextEditFragment();
        fragment.collageViewId = collageViewId;
        fragment.fontListener = fontListener;
        fragment.settingListener = settingListener;
        // Starts with an empty bundle, so onViewCreated has arguments to read and callers can add
        // keys to it.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.text_pager);
        // The preference is a string parsed as an int; when it is missing, "0" leaves the layout's
        // own height.
        int height = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("txt_height", "0"));
        if (height > 0) {
            pager.getLayoutParams().height = height;
        }
        pager.setAdapter(new EditorTabPagerAdapter(getChildFragmentManager(), getArguments(), fontListener, settingListener));
        MaterialTabs tabs = view.findViewById(R.id.text_tabs);
        tabs.setViewPager(pager);
        // Adding the listener does not report the page already shown, which is why the first
        // keyboard call below is made by hand.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showKeyboard(position == TAB_KEYBOARD);
            }
        });
        // The keyboard comes up unless the key is present and false.
        if (getArguments().getBoolean("EXPAND_KEY", true)) {
            showKeyboard(true);
        }
    }

    /**
     * Raises the keyboard for the collage view, or puts it down.
     */
    private void showKeyboard(boolean show) {
        // requireActivity throws if the fragment is detached, so this runs only while it is
        // attached.
        CollageView collageView = requireActivity().findViewById(collageViewId);
        if (show) {
            collageView.startTyping();
        } else {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the collage view's window token.
            imm.hideSoftInputFromWindow(collageView.getWindowToken(), 0);
        }
    }

    public int getCurrentTab() {
        return pager.getCurrentItem();
    }

    /**
     * Shows the tab; the keyboard tab raises the keyboard again even when it is already shown.
     */
    public void selectTab(int tab) {
        // setCurrentItem on the page already shown fires no onPageSelected, so the keyboard call
        // below covers that case.
        pager.setCurrentItem(tab);
        if (tab == TAB_KEYBOARD) {
            showKeyboard(true);
        }
    }

    /**
     * Back does nothing on this panel.
     */
    @Override
    public void onAdjustCleared() {
    }
}
