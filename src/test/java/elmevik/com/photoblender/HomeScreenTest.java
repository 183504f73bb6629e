/*
 * Checks that every mode button on the two-page home menu starts FunctionActivity with its mode
 * number in the "0x00" extra.
 */
package elmevik.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import elmevik.com.photoblender.activity.FunctionActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void eachModeButtonStartsFunctionActivityWithItsMode() {
        MainActivity activity = HomeLauncher.launch();
        ViewPager pager = activity.findViewById(R.id.view_pager_menu);
        assertEquals(2, pager.getAdapter().getCount());

        // Each pair holds a button id and the extra it is expected to send. btn_studio and
        // btn_studio_home both expect 7.
        int[][] buttons = {{R.id.btn_blender, 1}, {R.id.btn_square, 2}, {R.id.btn_pip, 3},
                {R.id.btn_scrap_book, 4}, {R.id.btn_collage_view, 5}, {R.id.btn_mirror, 6},
                {R.id.btn_studio, 7}, {R.id.btn_studio_home, 7}};
        for (int[] button : buttons) {
            // btn_studio is looked up on page 1 and every other button on page 0. The page is
            // switched without smooth scrolling and then idled, so findViewById can reach that
            // page's views.
            pager.setCurrentItem(button[0] == R.id.btn_studio ? 1 : 0, false);
            HomeLauncher.idle();
            View view = activity.findViewById(button[0]);
            assertNotNull(view);
            view.performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // start caused by its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(FunctionActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(button[1], started.getIntExtra("0x00", 0));
        }
    }
}
