/*
 * Runs the collage home screen: an optional ad banner, a three-page ViewPager of frame lists tied
 * to a TabLayout, and toolbar buttons for back, a cross-app dialog, sharing the app and opening
 * the studio. Selecting a tab calls updateTabIcons, which gives each tab either its NORMAL_ICONS
 * or its SELECTED_ICONS entry by position. Both arrays must therefore stay index-aligned with the
 * pager pages. The folder button may show an interstitial before adding a StudioFragment over
 * content_main.
 */
package elmevik.com.photoblender.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import elmevik.com.photoblender.listener.TemplateCallback;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.fragment.StudioFragment;
import elmevik.com.photoblender.util.RemoteConfigHelper;
import elmevik.com.photoblender.util.ShareUtils;
import elmevik.com.photoblender.util.SharedPrefs;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.core.AdManager;
import com.elmevik.core.CrossAppsDialog;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;
import elmevik.com.photoblender.util.AppLog;

public class HomeFragment extends DialogBaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private static final String TAG = HomeFragment.class.getSimpleName();
    public static int lastTabIndex = -1;

    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    private TemplateCallback actionListener = null;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void refreshView() {

    }

    /**
     * Back on the template list closes the collage mode.
     */
    @Override
    public void onAdjustCleared() {
        requireActivity().finish();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Iterates over the icon array length rather than the tab count, and skips indices where
     * getTabAt returns null. For example, position 1 gives tab 0 the plain shape icon, tab 1 the
     * blue square icon and tab 2 the plain circle icon.
     */
    private void updateTabIcons(int curPosition) {
        int iconsCount = HomePagerAdapter.NORMAL_ICONS.length;
        for (int i = 0; i < iconsCount; i++) {
            TabLayout.Tab tabNew = tabLayout.getTabAt(i);
            if (tabNew != null) {
                if (curPosition == i) {
                    tabNew.setIcon(HomePagerAdapter.SELECTED_ICONS[i]);
                } else {
                    tabNew.setIcon(HomePagerAdapter.NORMAL_ICONS[i]);
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AppLog.logWithTag("onTabSelectedEditor", "onTabSelected: aasasa " + tab.getPosition());
        int position = tab.getPosition();
        updateTabIcons(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Needs the view to exist, since the banner goes into its collage_adView frame. It is skipped
     * entirely when ad-free is active.
     */
    private void loadAdBanner() {
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            AdBannerBuilder
                    .create(this.requireActivity(),
                            (FrameLayout) getView().findViewById(R.id.collage_adView))
                    .setAdUnitId(this.getString(
                            R.string.admob_banner_ad)).load();
        }
    }

    /**
     * Ad-free users never see an interstitial. In optimized mode a time gate applies and showAd is
     * ignored. With a 60-second interval and a last show at time t, a call at t+45s shows nothing,
     * while one at t+60s shows and moves the stamp to now. The stamp is a field on
     * RemoteConfigHelper, so the gate is shared with any other code that updates it. Otherwise
     * showAd alone decides.
     */
    public void showInterstitialIfReady(boolean showAd) {
        if (SharedPrefs.isAdFreeActive(getContext())) {
            return;
        }
        if (RemoteConfigHelper.isInterstitialOptimized()) {
            long currentTimeMs = System.currentTimeMillis();
            if ((currentTimeMs - RemoteConfigHelper.cachedInterval) >= RemoteConfigHelper.getInterstitialInterval() * 1000L) {
                AdManager.showInterstitial();
                RemoteConfigHelper.cachedInterval = currentTimeMs;
            }
        } else if (showAd) {
            AdManager.showInterstitial();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAdBanner();

        tabLayout = getView().findViewById(R.id.tab_layout);
        viewPager = getView().findViewById(R.id.view_pager);

        // Uses the child fragment manager because the page fragments are nested inside this
        // fragment.
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page. The loop below then replaces each tab's view with
        // item_home_tab and sets starting icons, with page 0 shown as selected.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);

        for (int i = 0; i < HomePagerAdapter.PAGE_COUNT; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_home_tab);
            }
            if (i == 0) {
                tab.setIcon(HomePagerAdapter.SELECTED_ICONS[i]);
            } else {
                tab.setIcon(HomePagerAdapter.NORMAL_ICONS[i]);
            }
        }
        getView().findViewById(R.id.btn_folder).setOnClickListener(this);
        getView().findViewById(R.id.btn_info).setOnClickListener(this);
        getView().findViewById(R.id.btn_share).setOnClickListener(this);
        getView().findViewById(R.id.btn_back).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_info:
                // Create an instance of the dialog fragment and show it
                CrossAppsDialog dialog = new CrossAppsDialog();
                dialog.setCancelable(true);
                dialog.show(getActivity().getSupportFragmentManager(), "crsDialogFragment");
                break;
            case R.id.btn_share:
                if (actionListener != null) {
                    actionListener.onLoadFinished();
                }
                ShareUtils.shareApp(getActivity(), getResources().getString(R.string.app_name));
                break;
            case R.id.btn_folder:
                // Calls with showAd true, so outside optimized mode every folder tap tries to show
                // an interstitial.
                showInterstitialIfReady(true);
                Bundle arg = new Bundle();
                arg.putBoolean("KEY_CHECK_STUDIO", true);
                // Adds rather than replaces, and records a back stack entry, so back removes the
                // studio and shows this screen again.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_main,
                                StudioFragment.newInstance(arg))
                        .addToBackStack(StudioFragment.class.getSimpleName())
                        .commit();

                break;

        }
    }

    /**
     * Supplies three pages, matching both icon arrays. Each page is a FrameListFragment built with
     * 17 and 258 plus its position, so pages 0, 1 and 2 receive 258, 259 and 260.
     * FragmentPagerAdapter calls getItem only when the page's fragment is not already in the
     * fragment manager. currentFragment therefore holds the last one created, not necessarily the
     * visible page.
     */
    private static class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private static int PAGE_COUNT = 3;
        private Fragment currentFragment = null;

        private static int[] NORMAL_ICONS = {
                R.drawable.ic_btn_shape,
                R.drawable.ic_btn_square,
                R.drawable.ic_btn_circle,
        };

        private static int[] SELECTED_ICONS = {
                R.drawable.ic_btn_shape_blue,
                R.drawable.ic_btn_square_blue,
                R.drawable.ic_btn_circle_blue,
        };

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            currentFragment = FrameListFragment.newInstance(17, 258 + position);
            return currentFragment;
        }

    }
}
