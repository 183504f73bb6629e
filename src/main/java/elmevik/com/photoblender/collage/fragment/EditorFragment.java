/*
 * Hosts a four-tab bar (frame, background, ratio, margin) whose selection swaps one panel fragment
 * into R.id.fl_editor through the activity's fragment manager, and relays each panel's callbacks
 * to a single EditorListener, often under a different method name. Values from this fragment's
 * arguments bundle are copied into the frame and background panels' own arguments. onViewCreated
 * must run before any tab callback, since it sets tabLayout and creates the tabs. Because the tab
 * listener is attached before the tabs are added, TabLayout's automatic selection of the first
 * added tab opens the frame panel without a tap.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.fragment.DialogBaseFragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;
import elmevik.com.photoblender.util.AppLog;

public class EditorFragment extends DialogBaseFragment implements TabLayout.OnTabSelectedListener , BottomMenuFragment.OnMenuSelectedListener, BackgroundEditorFragment.ColorListener, FramePatternFragment.FramePatternListener, MarginFragment.MarginListener, RatioFragment.RatioListener {
    /**
     * Tab positions, which must match the order onViewCreated adds tabs and the indexes of both
     * icon arrays.
     */
    public static final int TAB_FRAME = 0;
    public static final int TAB_BACKGROUND = 1;
    public static final int TAB_RATIO = 2;
    public static final int TAB_MARGIN = 3;
    private TabLayout tabLayout;
    /**
     * While null, every relayed panel callback is dropped silently.
     */
    private EditorListener listener;

    /**
     * Without arguments, frameColor keeps its field default; with arguments but no such key,
     * Bundle.getInt yields 0.
     */
    private void readFrameColor()
    {
        if(this.getArguments() == null )
        {
            return;
        }
        Bundle myBundle = this.getArguments();
        frameColor = myBundle.getInt("EXTRA_COLOR_FRAME_COLLAGEVIEW");
        AppLog.log("frameColorCode=" + frameColor);
    }

    /**
     * Its length drives both the tab count in onViewCreated and the loop in updateTabIcons, so it
     * must stay parallel to tabIconsSelected.
     */
    private int[] tabIcons = {
            R.drawable.ic_collage_frame,
            R.drawable.ic_btn_bg,
            R.drawable.ic_btn_ratio,
            R.drawable.ic_btn_margin
    };
    private int[] tabIconsSelected = {
            R.drawable.ic_frame_blue,
            R.drawable.ic_btn_bg_blue,
            R.drawable.ic_btn_ratio_blue,
            R.drawable.ic_btn_margin_blue
    };
    /**
     * Default passed to the frame panel when this fragment has no arguments.
     */
    private int frameColor =  30212;
    /**
     * For example, with four tabs and selectedTab 2, tab 2 gets ic_btn_ratio_blue while tabs 0, 1
     * and 3 get their plain icons; indexes with no tab are skipped.
     */
    public void updateTabIcons(int selectedTab) {
        int count = tabIcons.length;
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab != null) {
                if(selectedTab == i) {
                    tab.setIcon(tabIconsSelected[i]);
                }
                else
                {
                    tab.setIcon(tabIcons[i]);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_editor, container, false);
    }
    /**
     * Passed through to the listener unchanged.
     */
    @Override
    public void onMarginSizeChanged(int size, int min, int max) {
        if(this.listener != null) {
            this.listener.onMarginSizeChanged(size, min, max);
        }
    }

    /**
     * Relayed as onRangeChanged, with min, max and p landing in from, to and type.
     */
    @Override
    public void onRoundSizeChanged(int min, int max, int p) {
        if(this.listener != null) {
            this.listener.onRangeChanged(min, max, p);
        }
    }

    /**
     * Relayed with start, end and angle landing in the listener's color, sampling and angle
     * parameters.
     */
    public void onColorChanged(int start, int end, int angle) {
        if(this.listener != null) {
            this.listener.onColorChanged(start, end, angle);
        }
    }

    /**
     * The ratio panel's position and ratio are relayed as onOpacityChanged's type and value.
     */
    @Override
    public void onRatioChanged(int position, float ratio) {
        if(this.listener != null) {
            this.listener.onOpacityChanged(position,ratio);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AppLog.logWithTag("onTabSelectedEditor", "onTabSelected: " + tab.getPosition());
        // Clears the current panel first; both transactions are queued in order, so the removal is
        // applied before the replace below.
        removeEditorFragment();
        switch (tab.getPosition()) {
            case TAB_FRAME:
                // The frame panel reads the frame color from its own arguments, so it is copied
                // under the same key used in readFrameColor.
                Fragment frameFragment = new FramePatternFragment().setListener((FramePatternFragment.FramePatternListener) this);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_COLOR_FRAME_COLLAGEVIEW", frameColor);
                frameFragment.setArguments(bundle);

                // Tagged with the class name so the frame panel can later be found by tag.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations( R.anim.slide_in_up,
                                R.anim.no_anim,
                                R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.fl_editor, frameFragment, FramePatternFragment.class.getSimpleName())
                        .commit();
                break;
            case TAB_BACKGROUND:
                // Without arguments no background panel is opened, yet the container was already
                // cleared and the icons still update below.
                if(this.getArguments() != null)
                {
                    // Read under the COLOR_2 key and handed to the panel under COLOR_1; a missing
                    // key gives 0.
                    int previousColor = getArguments().getInt("EXTRA_BG_COLLAGEVIEW_COLOR_2");
                    Fragment backgroundFragment = new BackgroundEditorFragment().setColorListener(this);
                    Bundle bundleBg = new Bundle();
                    bundleBg.putInt("EXTRA_BG_COLLAGEVIEW_COLOR_1", previousColor);
                    backgroundFragment.setArguments(bundleBg);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations( R.anim.slide_in_up,
                                    R.anim.no_anim,
                                    R.anim.slide_in_up, R.anim.slide_down)
                            .replace(R.id.fl_editor, backgroundFragment)
                            .commit();
                }

                break;
            case TAB_RATIO:
                // Unlike the reselect path, the ratio and margin panels opened here carry no tag.
                Fragment fragment = RatioFragment.newInstance().setListener((RatioFragment.RatioListener) this);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations( R.anim.slide_in_up,
                                R.anim.no_anim,
                                R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.fl_editor, fragment)
                        .commit();
                break;
            case TAB_MARGIN:
                Fragment marginFragment = MarginFragment.newInstance().setListener((MarginFragment.MarginListener) this);;
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations( R.anim.slide_in_up,
                                R.anim.no_anim,
                                R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.fl_editor, marginFragment)
                        .commit();
                break;
        }
        // Runs for every position, including the background tab when no panel opened.
        updateTabIcons(tab.getPosition());
    }

    /**
     * Removes whatever panel sits in fl_editor; needs the fragment to be attached, since
     * getActivity() is dereferenced directly.
     */
    public void removeEditorFragment()
    {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_editor);
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Rebuilds the panel only when the container is empty, for example after onMenuItemSelected
     * removed it; a panel already showing is left alone, and icons are not updated here.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_editor);

        Log.i("onTabSelectedEditor",  "onTabReselected: " + tab.getPosition() + " " + fragment);

        if(fragment == null) {
            switch (tab.getPosition()) {
                // Same panel setup as in onTabSelected, but here the ratio and margin panels are
                // also tagged with their class names.
                case TAB_FRAME:
                    Fragment frameFragment = new FramePatternFragment().setListener((FramePatternFragment.FramePatternListener) this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("EXTRA_COLOR_FRAME_COLLAGEVIEW", frameColor);
                    frameFragment.setArguments(bundle);

                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations( R.anim.slide_in_up,
                                    R.anim.no_anim,
                                    R.anim.slide_in_up, R.anim.slide_down)
                            .replace(R.id.fl_editor, frameFragment, FramePatternFragment.class.getSimpleName())
                            .commit();
                    break;
                case TAB_BACKGROUND:

                    if(this.getArguments() != null)
                    {
                        // As in onTabSelected, the stored COLOR_2 value is forwarded under
                        // COLOR_1.
                        int previousColor = getArguments().getInt("EXTRA_BG_COLLAGEVIEW_COLOR_2");
                        Fragment backgroundFragment = new BackgroundEditorFragment().setColorListener(this);
                        Bundle bundleBg = new Bundle();
                        bundleBg.putInt("EXTRA_BG_COLLAGEVIEW_COLOR_1", previousColor);
                        backgroundFragment.setArguments(bundleBg);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations( R.anim.slide_in_up,
                                        R.anim.no_anim,
                                        R.anim.slide_in_up, R.anim.slide_down)
                                .replace(R.id.fl_editor, backgroundFragment)
                                .commit();
                    }
                    break;
                case TAB_RATIO:
                    Fragment ratioFragment = RatioFragment.newInstance().setListener((RatioFragment.RatioListener) this);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations( R.anim.slide_in_up,
                                    R.anim.no_anim,
                                    R.anim.slide_in_up, R.anim.slide_down)
                            .replace(R.id.fl_editor, ratioFragment, RatioFragment.class.getSimpleName())
                            .commit();
                    break;
                case TAB_MARGIN:
                    Fragment marginFragment = MarginFragment.newInstance().setListener((MarginFragment.MarginListener) this);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations( R.anim.slide_in_up,
                                    R.anim.no_anim,
                                    R.anim.slide_in_up, R.anim.slide_down)
                            .replace(R.id.fl_editor, marginFragment, MarginFragment.class.getSimpleName())
                            .commit();
                    break;
            }
        }
    }

    /**
     * Frame panel's picked hex string is relayed as the frame color choice.
     */
    @Override
    public void onColorHexSelected(String pickedColorHex) {
        if(this.listener != null) {
            this.listener.onFrameColorChosen(pickedColorHex);
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the fragment.
     */
    public EditorFragment setListener(EditorListener listener) {
        this.listener = listener;
        return this;
    }

    public interface EditorListener {
        public void onOpacityChanged(int type, float value);
        public void onRangeChanged(int from, int to, int type);
        public void onColorChanged(int color, int sampling,int angle);
        public void onFrameColorChosen(String hex);
        public void onBackgroundChosen(String background);
        public void onMarginChanged(int margin);
        public void onMarginSizeChanged(int size, int min, int max);

        public void onRatioChanged(int ratio);
    }

    /**
     * The panel's alpha value is relayed as onRatioChanged.
     */
    @Override
    public void onAlphaChanged(int i) {
        if(this.listener != null)
        {
            listener.onRatioChanged(i);
        }
    }

    /**
     * Intentionally empty; nothing is relayed.
     */
    @Override
    public void onAdjustCleared() {

    }

    /**
     * The menu index is ignored; any selection just closes the open panel.
     */
    @Override
    public void onMenuItemSelected(int i) {

        removeEditorFragment();
    }

    /**
     * A pattern name is relayed as the background choice.
     */
    @Override
    public void onPatternChanged(String patternName) {
        if(this.listener != null) {
            this.listener.onBackgroundChosen(patternName);
        }
    }

    /**
     * The margin panel's index is relayed as onMarginChanged.
     */
    @Override
    public void onIndexSelected(int index) {
        if(this.listener != null) {
            this.listener.onMarginChanged(index);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the tabs are added, because adding the first tab opens the frame panel,
        // which reads frameColor.
        readFrameColor();
        tabLayout = view.findViewById(R.id.tab_layout_editor);
        // Attached before addTab so the automatic selection of the first tab reaches
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        // Index 19 shows no margin tab
        if(MainActivity.selectedIndex == 19)
        {
            // Both arrays shrink to three entries together, so no margin tab is created and
            // updateTabIcons loops only three times.
            tabIcons = new int []{
                    R.drawable.ic_collage_frame,
                    R.drawable.ic_btn_bg,
                    R.drawable.ic_btn_ratio
            };

            tabIconsSelected = new int [] {
                    R.drawable.ic_frame_blue,
                    R.drawable.ic_btn_bg_blue,
                    R.drawable.ic_btn_ratio_blue
            };
        }

        // One tab per icon, added in the order of the TAB_ constants.
        for(int tabIndex = 0; tabIndex < tabIcons.length; ++tabIndex) {
            View customTabView = getActivity().getLayoutInflater().inflate(R.layout.custom_tab, null);
            // The inner icon_tab view, not the inflated root, becomes the tab's custom view, and
            // its background shows the plain icon.
            View mainLayout = customTabView.findViewById(R.id.icon_tab);
            mainLayout.setBackgroundResource(tabIcons[tabIndex]);
            this.tabLayout.addTab(this.tabLayout.newTab().setCustomView(mainLayout));
        }
    }
}
