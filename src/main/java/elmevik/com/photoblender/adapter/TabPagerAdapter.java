/*
 * Feeds a ViewPager with fragments kept in insertion order, so page i is the i-th fragment added.
 * Fragments should be added before the pager reads the count. Adding them later requires
 * notifyDataSetChanged, as FragmentStatePagerAdapter expects.
 */
package elmevik.com.photoblender.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.karim.MaterialTabs;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider {

    private Fragment currentFragment = null;
    private List<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        if (fragments != null) {
            fragments.clear();
        }
    }

    /**
     * Appends at the end without checking for duplicates.
     */
    public void addFragment(Fragment f) {
        fragments.add(f);

    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments == null ? 2 : fragments.size();
    }

    @Override
    public View getCustomTabView(ViewGroup container, int i) {
        return null;
    }
}
