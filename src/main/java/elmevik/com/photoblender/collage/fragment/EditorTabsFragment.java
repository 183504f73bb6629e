/*
 * Bottom tab bar that opens one blur-settings panel per tab in the activity's fl_editor container
 * and passes the panels' changes on to a Callback. onViewCreated builds one tab per entry in
 * unselectedIcons, and TabLayout then drives onTabSelected. That method clears the container and
 * puts in a RadiusBlurFragment for the first tab or a ColorBlurFragment for the second, with this
 * fragment as the panel's listener. Panel events come back through onRadiusBlurChanged and
 * onColorBlurSelected and go unchanged to the callback, if one is set. onMenuItemSelected closes
 * the open panel, and reselecting a tab reopens it when the container is empty.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;
import elmevik.com.photoblender.util.AppLog;

import elmevik.com.photoblender.fragment.DialogBaseFragment;

public class EditorTabsFragment extends DialogBaseFragment implements BottomMenuFragment.OnMenuSelectedListener,
        TabLayout.OnTabSelectedListener, ColorBlurFragment.ColorBlurListener, RadiusBlurFragment.RadiusBlurListener {


    /**
     * Parallel arrays indexed by tab position: unselectedIcons sets how many tabs are built, and
     * selectedIcons must be at least as long.
     */
    private int[] unselectedIcons = {R.drawable.ic_btn_ratio};
    private int[] selectedIcons = {R.drawable.ic_btn_ratio_blue};
    private TabLayout tabLayout;
    private Callback callback;
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;

    public EditorTabsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAdjustCleared() {

    }

    private void checkArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

    }
    /**
     * Gives the tab at position its selected icon and every other tab its unselected icon; for
     * example, position 0 gives tab 0 selectedIcons[0]. A position outside the array leaves all
     * tabs with unselected icons.
     */
    public void updateTabIcons(int position) {
        for (int i = 0; i < unselectedIcons.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (position == i) {
                    tab.setIcon(selectedIcons[i]);
                } else {
                    tab.setIcon(unselectedIcons[i]);
                }
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editor, container, false);
    }

    // Called when a tab gets selected
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AppLog.logWithTag("onTabSelectedEditor", "onTabSelected: " + tab.getPosition());
        // The previous panel is cleared first, so a tab with no matching case leaves the container
        // empty instead of showing the old panel.
        removeEditorFragment();
        switch (tab.getPosition()){
            case TAB_FIRST: {
                Fragment fragment = RadiusBlurFragment.newInstance().setListener((RadiusBlurFragment.RadiusBlurListener) this);
                // On enter the panel slides up and on exit it has no animation; on a pop it slides
                // up again on enter and slides down on exit.
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up,
                        R.anim.slide_down).replace(R.id.fl_editor, fragment)
                        .commit();
                break;
            }
            case TAB_SECOND: {
                Fragment fragment = new ColorBlurFragment()
                        .setListener((ColorBlurFragment.ColorBlurListener) this);
                fragment.setArguments(new Bundle());

                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up,
                        R.anim.slide_down).replace(R.id.fl_editor, fragment)
                        .commit();
                break;
            }
        }

        updateTabIcons(tab.getPosition());
    }

    /**
     * Looks in the activity's fragment manager, not this fragment's parent, because the panels are
     * added to fl_editor through that manager; the remove is committed asynchronously.
     */
    public void removeEditorFragment() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_editor);
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }


    @Override
    public void onColorBlurSelected(int color) {
        if(callback != null){
            callback.onColorBlurSelected(color);
        }
    }


    @Override
    public void onMenuItemSelected(int position) {
        // A bottom menu choice closes any open blur panel while the tab stays selected, so
        // reselecting the tab reopens the panel.
        removeEditorFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkArguments();
        tabLayout = view.findViewById(R.id.tab_layout_editor);
        // The listener is registered before the tabs are added, so the first addTab, which
        // TabLayout selects automatically, runs onTabSelected and opens the radius panel.
        tabLayout.addOnTabSelectedListener(this);

        for (int i = 0; i < unselectedIcons.length; i++) {
            // Only the icon_tab view from the inflated custom_tab layout becomes the tab's custom
            // view.
            View icon_tab = getActivity().getLayoutInflater().inflate(R.layout.custom_tab, null);
            View imageIcon = icon_tab.findViewById(R.id.icon_tab);
            imageIcon.setBackgroundResource(unselectedIcons[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(imageIcon));
        }
    }



    // Called when a tab gets unselected
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    // Called when the selected tab is selected again
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_editor);
        Log.i("onTabSelectedEditor", "onTabReselected: " + tab.getPosition() + " " + fragment);
        // Rebuilds the tab's panel only when the container is empty, for example after
        // onMenuItemSelected removed it; an open panel is left as it is.
        if(fragment == null) {
            switch (tab.getPosition()) {
                case TAB_FIRST: {
                    Fragment radius = RadiusBlurFragment.newInstance().setListener((RadiusBlurFragment.RadiusBlurListener) this);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up,
                            R.anim.slide_down).replace(R.id.fl_editor, radius)
                            .commit();
                    break;
                }
                case TAB_SECOND: {
                    Fragment color = new ColorBlurFragment()
                            .setListener((ColorBlurFragment.ColorBlurListener) this);
                    color.setArguments(new Bundle());

                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up,
                            R.anim.slide_down).replace(R.id.fl_editor, color)
                            .commit();
                    break;
                }
            }
        }
    }


    @Override
    public void onRadiusBlurChanged(int percent, int subBlur, int eraser){
        // The callback is optional; with none set, radius changes are dropped.
        if(this.callback != null){
            this.callback.onRadiusBlurChanged(percent, subBlur, eraser);
        }
    }

    public static interface Callback{
        void onRadiusBlurChanged(int percent, int subBlur, int eraser);
        void onColorBlurSelected(int color);
    }

    public EditorTabsFragment setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }
}
