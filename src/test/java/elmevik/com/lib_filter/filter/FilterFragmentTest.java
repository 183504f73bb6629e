/*
 * Drives the filter tool end to end under Robolectric. A FilterFragment is placed in a bare
 * activity's content container, and its strip is checked against GPUFilterList counts. The test
 * then taps a group row and presses Save. The listener passed to newInstance writes into a
 * one-slot array, so the test can read what Save handed back once the looper has been idled.
 */
package elmevik.com.lib_filter.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.filter.R;
import elmevik.com.lib_filter.filter.gpu.GPUFilterList;
import elmevik.com.lib_filter.filter.gpu.GPUImageFilter;
import elmevik.com.photoblender.HomeLauncher;

@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {

    /**
     * The tool opens on the last group's looks; tapping the first group's icon shows that group's
     * looks from GPUFilterList after it; Save hands the listener a copy and closes the tool.
     */
    @Test
    public void showsEachGroupsLooksAndSavesACopy() {
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // below commits into a live view hierarchy.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        // The fragment is replaced into this id, and the id comes from the app's R rather than the
        // filter library's R.
        content.setId(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.id.content_main);
        activity.setContentView(content);
        // The width 40 is asserted again on the saved bitmap, so changing it means changing that
        // check too.
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A lambda can capture only effectively final locals, so the saved bitmap goes into a
        // one-element array.
        final Bitmap[] saved = new Bitmap[1];
        activity.getSupportFragmentManager().beginTransaction()
                .replace(content.getId(), FilterFragment.newInstance(source, true, bitmap -> saved[0] = bitmap))
                .addToBackStack("filter").commit();
        // commit() only schedules the transaction, so the strip is looked up after idling.
        HomeLauncher.idle();

        RecyclerView strip = activity.findViewById(R.id.recycle_filter);
        // With N looks in group 9, the last group, the strip holds 10 + N rows, which matches ten
        // group rows plus that group's looks.
        assertEquals(10 + new GPUFilterList(activity, 9, "").getCount(), strip.getAdapter().getItemCount());

        // Position 0 is the first group's row, and clicking it swaps the strip to group 0's looks.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The adapter has changed, but the new rows get view holders only after a measure and
        // layout pass.
        layout(strip);
        GPUFilterList first = new GPUFilterList(activity, 0, "");
        assertEquals(10 + first.getCount(), strip.getAdapter().getItemCount());
        for (int look = 0; look < 3; look++) {
            // Looks follow the tapped group's row, so look i sits at adapter position 1 + i.
            TextView label = strip.findViewHolderForAdapterPosition(1 + look).itemView.findViewById(R.id.tv_filter_item);
            assertEquals(((GPUImageFilter) first.getFilter(look)).getFilterType().name(), label.getText().toString());
        }

        // Saving also finishes through the looper, hence the idle before the listener and back
        // stack are checked.
        activity.findViewById(R.id.btn_filter_save).performClick();
        HomeLauncher.idle();
        assertNotNull(saved[0]);
        // The listener gets a new bitmap, never the source instance.
        assertNotSame(source, saved[0]);
        assertEquals(40, saved[0].getWidth());
        // A count of zero shows that Save popped the "filter" entry added above.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Gives the view an exact 1080 by 200 size so findViewHolderForAdapterPosition finds bound
     * rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 200);
    }
}
