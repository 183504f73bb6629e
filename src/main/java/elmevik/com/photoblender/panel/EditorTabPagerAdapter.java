/*
 * Builds the three pages of a text-editing pager and gives MaterialTabs an icon view for each tab.
 * getCount, getItem and getCustomTabView all index by position: 0 is the keyboard page, 1 the font
 * list and 2 the text settings. The font and settings listeners passed to the constructor go into
 * newly created fragments. Only the settings page receives the constructor's Bundle as its
 * arguments.
 */
package elmevik.com.photoblender.panel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import elmevik.com.photoblender.editor.fragments.FontFragment;
import elmevik.com.photoblender.editor.fragments.TextKeyboardFragment;
import elmevik.com.photoblender.editor.fragments.TextSettingFragment;
import elmevik.com.photoblender.editor.fragments.ToolFragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import io.karim.MaterialTabs;

public class EditorTabPagerAdapter extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider {

    /**
     * Its length is the page count, and getCustomTabView reads icons by position, so the order
     * here must follow the cases in getItem.
     */
    private final int[] tabIcons = new int[]{
            R.drawable.ic_keyboard_white_24px,
            R.drawable.ic_font_download_white_24px,
            R.drawable.ic_settings_black_24dp
    };
    /**
     * Holds only the fragment most recently built by getItem, which is not necessarily the one on
     * screen.
     */
    private ToolFragment currentFragment = null;
    private ToolFragment.ToolListener fragmentListener = null;
    private Bundle arguments = null;

    private FontAdapter.FontSelectListener firstListener;
    private TextSettingFragment.TextSettingListener secondListener;

    /**
     * bundle is kept by reference and later set as the settings fragment's arguments each time
     * that page is built.
     */
    public EditorTabPagerAdapter(FragmentManager fm,
                                 Bundle bundle,
                                 FontAdapter.FontSelectListener firstListener,
                                 TextSettingFragment.TextSettingListener secondListener) {
        super(fm);
        this.arguments = bundle;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    @Override
    public int getCount() {
        return tabIcons.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls getItem only when it needs a new page instance, so each
        // call builds a fresh fragment instead of returning a cached one.
        switch (position) {
            case 0:
                currentFragment = new TextKeyboardFragment();
                break;
            case 1:
                currentFragment = FontFragment.newInstance(firstListener);
                break;
            case 2:
                currentFragment = TextSettingFragment.newInstance(secondListener);
                // The settings fragment is the only page given the constructor's Bundle as
                // arguments; the keyboard and font pages get none.
                currentFragment.setArguments(arguments);
                break;
        }

        return currentFragment;
    }

    @Override
    public View getCustomTabView(ViewGroup container, int position) {
        // Each tab is a fresh image_tab view whose image is the tabIcons entry at the same
        // position as its page.
        View tab = View.inflate(container.getContext(), R.layout.image_tab, null);
        ImageView icon = (ImageView) tab.findViewById(R.id.image);
        icon.setImageResource(tabIcons[position]);
        return tab;
    }
}
