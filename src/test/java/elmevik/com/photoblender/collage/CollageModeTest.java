package elmevik.com.photoblender.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;
import com.lib.collageview.CollageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.lib_gallery.model.PhotoModel;
import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.activity.SaveActivity;
import elmevik.com.photoblender.collage.fragment.FrameListFragment;
import elmevik.com.photoblender.collage.fragment.HomeFragment;
import elmevik.com.photoblender.fragment.CollageFragment;
import elmevik.com.photoblender.model.TemplateModel;
import elmevik.com.photoblender.template.TemplateLoader;
import elmevik.com.photoblender.util.AppState;

/**
 * Collage mode (5) from the home screen: the template tabs, a two-photo template whose slots are
 * filled from the gallery, the panels, and saving.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageModeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File saveDir;
    private FunctionActivity function;
    private CollageView collage;

    @Before
    public void storage() {
        saveDir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + AppState.FOLDER_NAME);
        MainActivity.SAVE_DIR = saveDir.getPath();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
    }

    /** Home screen, btn_collage_view, then the FunctionActivity it starts. */
    private void startCollageMode() {
        MainActivity home = HomeLauncher.launch();
        home.findViewById(R.id.btn_collage_view).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(5, intent.getIntExtra(FunctionActivity.EXTRA_MODE, 0));
        function = Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
        HomeLauncher.idle();
    }

    private Fragment content() {
        return function.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** The list of the template tab for the given type (258 shape, 259 square, 260 circle). */
    private RecyclerView tabList(int type) {
        for (Fragment page : content().getChildFragmentManager().getFragments()) {
            if (page instanceof FrameListFragment
                    && page.getArguments().getInt(FrameListFragment.TAB_INDEX_KEY) == type) {
                return page.getView().findViewById(R.id.recycle_view);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Opens the first two-photo square template. */
    private void openTwoPhotoTemplate() {
        ((ViewPager) function.findViewById(R.id.view_pager)).setCurrentItem(1);
        HomeLauncher.idle();
        List<TemplateModel> squares = TemplateLoader.templates.get("4369");
        int position = 0;
        while (squares.get(position).getImageCount() != 2) position++;
        item(tabList(FrameListFragment.TYPE_SQUARE), position).performClick();
        HomeLauncher.idle();
        layout();
        collage = function.findViewById(R.id.collageview);
    }

    /** Lays the screen out at 480 x 800 px, as a frame would. */
    private void layout() {
        View root = function.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Taps the slot, answers the gallery it opens with path in that slot, and gives the intent. */
    private Intent pick(int slot, ArrayList<PhotoModel> photos) {
        RectF bounds = collage.getPhotoViewList().get(slot).getBounds();
        tap(collage, bounds.centerX(), bounds.centerY());
        HomeLauncher.idle();
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
        Intent result = new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", photos);
        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, result);
        HomeLauncher.idle();
        return pick;
    }

    private void fillBothSlots() throws Exception {
        String red = photo("red.png", Color.RED);
        String blue = photo("blue.png", Color.BLUE);
        Intent first = pick(0, models(red, null));
        assertEquals(2, first.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));
        assertEquals(0, first.getIntExtra("EXTRA_CURRENT_INDEX_SELECTED", -1));
        Bitmap left = collage.getPhotoViewList().get(0).getBitmap();
        assertNotNull(left);
        assertNull(collage.getPhotoViewList().get(1).getBitmap());

        Intent second = pick(1, models(red, blue));
        assertEquals(1, second.getIntExtra("EXTRA_CURRENT_INDEX_SELECTED", -1));
        // Only the slot that changed is loaded again.
        assertSame(left, collage.getPhotoViewList().get(0).getBitmap());
        assertNotNull(collage.getPhotoViewList().get(1).getBitmap());
    }

    @Test
    public void tabsListTheTemplatesAndATwoPhotoCollageIsFilledAndSaved() throws Exception {
        startCollageMode();
        assertTrue(content() instanceof HomeFragment);
        assertEquals(3, ((TabLayout) function.findViewById(R.id.tab_layout)).getTabCount());
        ((ViewPager) function.findViewById(R.id.view_pager)).setCurrentItem(1);
        HomeLauncher.idle();
        assertEquals(TemplateLoader.getCount(4113), tabList(FrameListFragment.TYPE_SHAPE).getAdapter().getItemCount());
        assertEquals(TemplateLoader.getCount(4369), tabList(FrameListFragment.TYPE_SQUARE).getAdapter().getItemCount());
        assertEquals(TemplateLoader.getCount(4097), tabList(FrameListFragment.TYPE_CIRCLE).getAdapter().getItemCount());

        openTwoPhotoTemplate();
        assertTrue(content() instanceof CollageFragment);
        assertEquals(2, collage.getPhotoViewList().size());
        fillBothSlots();

        function.findViewById(R.id.btn_save).performClick();
        Intent saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            HomeLauncher.idle();
            for (Intent next; (next = shadowOf(function).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(SaveActivity.class.getName())) saved = next;
            }
        }
        File file = new File(saved.getStringExtra("save_img_file_path"));
        assertEquals(saveDir, file.getParentFile());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        RectF left = collage.getPhotoViewList().get(0).getBounds();
        RectF right = collage.getPhotoViewList().get(1).getBounds();
        float sx = bitmap.getWidth() / (float) collage.getWidth();
        float sy = bitmap.getHeight() / (float) collage.getHeight();
        assertColor(Color.RED, bitmap.getPixel((int) (left.centerX() * sx), (int) (left.centerY() * sy)));
        assertColor(Color.BLUE, bitmap.getPixel((int) (right.centerX() * sx), (int) (right.centerY() * sy)));
    }

    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 40
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    private String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static ArrayList<PhotoModel> models(String... paths) {
        ArrayList<PhotoModel> models = new ArrayList<>();
        for (String path : paths) {
            PhotoModel model = null;
            if (path != null) {
                model = new PhotoModel();
                model.path = path;
            }
            models.add(model);
        }
        return models;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Lays the list out so its rows exist, then gives the row at position. */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3200);
        list.scrollToPosition(position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
