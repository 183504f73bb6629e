/*
 * Robolectric tests that go from the home screen into collage mode and check the template tabs,
 * filling a two-photo square template's slots, the photo, text, sticker, template and ratio
 * panels, and the saved picture. The helpers build on one another through the shared fields:
 * startCollageMode sets controller and function, openTwoPhotoTemplate sets collage, and pick and
 * fillBothSlots read that collage, so they must run in that order. Gallery answers are sent
 * straight back as activity results rather than by running the gallery. After each change,
 * layout() lays the screen out at 480 x 800, and bounds and sizes are read only after that. save()
 * taps Save and looks for the SaveActivity intent, whose file path the tests decode and sample.
 */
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;
import com.lib.collageview.CollageView;
import com.lib.collageview.photo.view.PhotoView;
import com.lib.collageview.sticker.image.ImageSticker;
import com.lib.collageview.sticker.text.TextDefaults;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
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
import elmevik.com.photoblender.collage.fragment.EditorFragment;
import elmevik.com.photoblender.collage.fragment.EditorMenuFragment;
import elmevik.com.photoblender.collage.fragment.EditorMenuFragment2;
import elmevik.com.photoblender.collage.fragment.EditorOptionsFragment;
import elmevik.com.photoblender.collage.fragment.FrameListFragment;
import elmevik.com.photoblender.collage.fragment.HomeFragment;
import elmevik.com.photoblender.collage.fragment.OpacityStickerFragment;
import elmevik.com.photoblender.collage.fragment.TemplatePickerFragment;
import elmevik.com.photoblender.fragment.CollageFragment;
import elmevik.com.photoblender.fragment.StudioFragment;
import elmevik.com.photoblender.model.TemplateModel;
import elmevik.com.photoblender.sticker.text.TextFontFragment;
import elmevik.com.photoblender.sticker.text.TextInputFragment;
import elmevik.com.photoblender.sticker.text.TextSizeFragment;
import elmevik.com.photoblender.sticker.text.TextStickerFragment;
import elmevik.com.photoblender.template.TemplateLoader;
import elmevik.com.photoblender.util.AppState;

/**
 * Collage mode (5) from the home screen: the template tabs, a two-photo template whose slots are
 * filled from the gallery, the panels, and saving.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageModeTest {

    /**
     * Holds the PNGs that photo() and the marked-photo test write; JUnit gives each test a fresh
     * folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The app is pointed at this directory through MainActivity.SAVE_DIR. The first test checks
     * that the saved file lands here, and the low-storage test checks that nothing does.
     */
    private File saveDir;
    /**
     * Kept so recreate() can rebuild the activity; function is replaced each time that happens.
     */
    private ActivityController<FunctionActivity> controller;
    private FunctionActivity function;
    /**
     * Set only by openTwoPhotoTemplate, so every helper that reads it needs a template opened
     * first.
     */
    private CollageView collage;

    @Before
    public void storage() {
        // The external Pictures directory plus the app's folder name.
        saveDir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + AppState.FOLDER_NAME);
        MainActivity.SAVE_DIR = saveDir.getPath();
        // Storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Arguments are path, block count, free blocks and available blocks: 10000 of each here.
        // The low-storage test later registers 100 free and available blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
    }

    /** Home screen, btn_collage_view, then the FunctionActivity it starts. */
    private void startCollageMode() {
        MainActivity home = HomeLauncher.launch();
        home.findViewById(R.id.btn_collage_view).performClick();
        // The intent the home screen queued when the button was clicked. The default of 0 makes a
        // missing mode extra fail the check.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(5, intent.getIntExtra(FunctionActivity.EXTRA_MODE, 0));
        // setup() takes the activity through create, start and resume, so its first fragments
        // exist.
        controller = Robolectric.buildActivity(FunctionActivity.class, intent).setup();
        function = controller.get();
        HomeLauncher.idle();
    }

    /** The system recreates the screen, as after a configuration change. */
    private void recreate() {
        // recreate() destroys the current instance and returns the new one, so function must be
        // reassigned. The new views are unsized until they are laid out again.
        function = controller.recreate().get();
        HomeLauncher.idle();
        layout();
    }

    private Fragment content() {
        // content_main holds the current screen: the home tabs, the collage, text panels or the
        // studio.
        return function.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** The list of the template tab for the given type (258 shape, 259 square, 260 circle). */
    private RecyclerView tabList(int type) {
        // Tabs are matched by the TAB_INDEX_KEY argument rather than by pager position. Only pages
        // the pager has created appear here, which is why callers make page 1 current first, so
        // its neighbours on both sides exist too.
        for (Fragment page : content().getChildFragmentManager().getFragments()) {
            if (page instanceof FrameListFragment
                    && page.getArguments().getInt(FrameListFragment.TAB_INDEX_KEY) == type) {
                return page.getView().findViewById(R.id.recycle_view);
            }
        }
        // Reached when no created page carries the asked type.
        throw new AssertionError("no tab " + type);
    }

    /** Opens the first two-photo square template. */
    private void openTwoPhotoTemplate() {
        ((ViewPager) function.findViewById(R.id.view_pager)).setCurrentItem(1);
        HomeLauncher.idle();
        // The square tab's data, taken from the same "4369" group its item count is checked
        // against. The loop stops at the first template with two images and throws
        // IndexOutOfBoundsException if there is none. It assumes the tab lists templates in this
        // order.
        List<TemplateModel> squares = TemplateLoader.templates.get("4369");
        int position = 0;
        while (squares.get(position).getImageCount() != 2) position++;
        // item() lays the list out first so the row at that position has a view holder.
        item(tabList(FrameListFragment.TYPE_SQUARE), position).performClick();
        HomeLauncher.idle();
        layout();
        // Read after layout so the collage view and its slot bounds have their 480 x 800 sizes.
        collage = function.findViewById(R.id.collageview);
    }

    /** Lays the screen out at 480 x 800 px, as a frame would. */
    private void layout() {
        View root = function.getWindow().getDecorView();
        // Both specs are EXACTLY, so the decor view takes exactly 480 x 800 whatever its layout
        // asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Taps the slot, answers the gallery it opens with path in that slot, and gives the intent. */
    private Intent pick(int slot, ArrayList<PhotoModel> photos) {
        // Slot bounds are in collage coordinates, which is what the tap dispatched to the collage
        // needs.
        RectF bounds = collage.getPhotoViewList().get(slot).getBounds();
        tap(collage, bounds.centerX(), bounds.centerY());
        HomeLauncher.idle();
        // The tap starts the gallery for a result. The test checks that it was started and answers
        // it itself.
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
        // The answer lists a photo for every slot, with null for an empty one, under the key the
        // app reads.
        Intent result = new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", photos);
        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, result);
        HomeLauncher.idle();
        return pick;
    }

    /**
     * Fills slot 0 with red, then slot 1 with blue. For example, the first answer [red, null]
     * loads only slot 0, and the second answer [red, blue] keeps slot 0's bitmap object and loads
     * slot 1.
     */
    private void fillBothSlots() throws Exception {
        String red = photo("red.png", Color.RED);
        String blue = photo("blue.png", Color.BLUE);
        Intent first = pick(0, models(red, null));
        // The gallery is told the template has two slots; the -1 default makes a missing index
        // fail.
        assertEquals(2, first.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));
        assertEquals(0, first.getIntExtra("EXTRA_CURRENT_INDEX_SELECTED", -1));
        Bitmap left = collage.getPhotoViewList().get(0).getBitmap();
        assertNotNull(left);
        assertNull(collage.getPhotoViewList().get(1).getBitmap());

        Intent second = pick(1, models(red, blue));
        assertEquals(1, second.getIntExtra("EXTRA_CURRENT_INDEX_SELECTED", -1));
        // Only the slot that changed is loaded again.
        assertSame(left, collage.getPhotoViewList().get(0).getBitmap());
        // Slot 1 now holds a bitmap, so both slots are filled.
        assertNotNull(collage.getPhotoViewList().get(1).getBitmap());
    }

    @Test
    public void tabsListTheTemplatesAndATwoPhotoCollageIsFilledAndSaved() throws Exception {
        startCollageMode();
        assertTrue(content() instanceof HomeFragment);
        // Three tabs: shape, square and circle.
        assertEquals(3, ((TabLayout) function.findViewById(R.id.tab_layout)).getTabCount());
        ((ViewPager) function.findViewById(R.id.view_pager)).setCurrentItem(1);
        HomeLauncher.idle();
        // Each tab shows every template of its group, as TemplateLoader counts them.
        assertEquals(TemplateLoader.getCount(4113), tabList(FrameListFragment.TYPE_SHAPE).getAdapter().getItemCount());
        assertEquals(TemplateLoader.getCount(4369), tabList(FrameListFragment.TYPE_SQUARE).getAdapter().getItemCount());
        assertEquals(TemplateLoader.getCount(4097), tabList(FrameListFragment.TYPE_CIRCLE).getAdapter().getItemCount());

        openTwoPhotoTemplate();
        assertTrue(content() instanceof CollageFragment);
        assertEquals(2, collage.getPhotoViewList().size());
        fillBothSlots();

        // save() returns null if SaveActivity never started, and the next line then fails.
        Intent saved = save();
        File file = new File(saved.getStringExtra("save_img_file_path"));
        assertEquals(saveDir, file.getParentFile());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        RectF left = collage.getPhotoViewList().get(0).getBounds();
        RectF right = collage.getPhotoViewList().get(1).getBounds();
        // The saved picture need not be the view's size, so slot centres are scaled into file
        // pixels. For example, a 480-wide view saved 1080 wide gives sx = 2.25, and a centre at x
        // 120 is read at x 270.
        float sx = bitmap.getWidth() / (float) collage.getWidth();
        float sy = bitmap.getHeight() / (float) collage.getHeight();
        // assertColor allows a difference of up to 39 per channel, so the check survives
        // smoothing.
        assertColor(Color.RED, bitmap.getPixel((int) (left.centerX() * sx), (int) (left.centerY() * sy)));
        assertColor(Color.BLUE, bitmap.getPixel((int) (right.centerX() * sx), (int) (right.centerY() * sy)));
    }


    private Fragment bottom() {
        // bottom_menu holds the panel under the collage: the menu, the photo tools, the text and
        // opacity panels and the template picker.
        return function.getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
    }

    /**
     * Clicks, runs pending work, then lays out again, since a new panel can change the collage's
     * size.
     */
    private void click(int id) {
        function.findViewById(id).performClick();
        HomeLauncher.idle();
        layout();
    }

    @Test
    public void photoToolsRotateAndFlipAndTheEditTabsChangeMarginAndRatio() throws Exception {
        startCollageMode();
        openTwoPhotoTemplate();
        fillBothSlots();

        // A tapped photo gets its tools: the right arrow turns it right, the down arrow flips it.
        PhotoView photo = collage.getPhotoViewList().get(0);
        // Tapping a filled slot selects that photo and swaps the bottom panel for its tools.
        tap(collage, photo.getBounds().centerX(), photo.getBounds().centerY());
        HomeLauncher.idle();
        layout();
        assertTrue(bottom() instanceof EditorOptionsFragment);
        RecyclerView tools = bottom().getView().findViewById(R.id.listEditor);
        // item() lays the tool list out on each call, so both rows exist when they are clicked.
        item(tools, 8).performClick();
        item(tools, 6).performClick();
        // The photo's top-left corner now lies right of and below the slot centre.
        float[] corner = {0, 0};
        // Maps the image's own origin through the photo's current matrix into collage coordinates.
        photo.getImageMatrix().mapPoints(corner);
        assertTrue(corner[0] > photo.getBounds().centerX() && corner[1] > photo.getBounds().centerY());

        // Back leaves the photo tools for the collage menu.
        function.onBackPressed();
        HomeLauncher.idle();
        assertTrue(bottom() instanceof EditorMenuFragment2);
        click(R.id.btn_edit);
        TabLayout tabs = function.findViewById(R.id.tab_layout_editor);
        // The slot's left edge is taken before the margin changes, and a full margin must push it
        // right.
        float left = photo.getBounds().left;
        tabs.getTabAt(EditorFragment.TAB_MARGIN).select();
        HomeLauncher.idle();
        SeekBar margin = function.findViewById(R.id.discreteMargin);
        margin.setProgress(margin.getMax());
        assertTrue(photo.getBounds().left > left);

        tabs.getTabAt(EditorFragment.TAB_RATIO).select();
        HomeLauncher.idle();
        layout();
        // Ratio row 3; the next check expects it to make the collage 3:4.
        item(function.findViewById(R.id.rv_ratios), 3).findViewById(R.id.parent_ratio_view).performClick();
        HomeLauncher.idle();
        layout();
        // 0.75 = width / height with a tolerance of 0.01; for example, a 480-wide collage would be
        // 640 high.
        assertEquals(0.75f, collage.getWidth() / (float) collage.getHeight(), 0.01f);
        // Changing the ratio keeps both slots and the second photo.
        assertEquals(2, collage.getPhotoViewList().size());
        assertNotNull(collage.getPhotoViewList().get(1).getBitmap());
    }

    @Test
    public void textAndImageStickersAreAddedFromTheirPanels() throws Exception {
        startCollageMode();
        openTwoPhotoTemplate();
        fillBothSlots();

        click(R.id.btn_collage_text);
        assertTrue(content() instanceof TextInputFragment);
        ((EditText) function.findViewById(R.id.ed_input)).setText("iiii");
        int width = collage.getCurrentSticker() == null ? 0 : -1;
        // OK turns the typed text into a sticker, which becomes the collage's current sticker.
        click(R.id.btn_ok);
        // The text panel opens on its font tab, over the collage.
        TextDefaults text = (TextDefaults) collage.getCurrentSticker();
        assertEquals("iiii", text.getText());
        assertTrue(bottom() instanceof TextStickerFragment);
        assertTrue(content() instanceof TextFontFragment);

        // A monospaced font widens the narrow letters.
        TabLayout tabs = function.findViewById(R.id.tab_layout_text);
        // The width with the starting font, compared after font 2 is applied.
        width = text.getWidth();
        ViewGroup fonts = function.findViewById(R.id.ll_fonts);
        // Font rows are direct children of ll_fonts; child 2 is the third.
        fonts.getChildAt(2).performClick();
        assertTrue(text.getWidth() > width);

        // The size tab: the slider runs from size 14.
        tabs.getTabAt(2).select();
        HomeLauncher.idle();
        assertTrue(content() instanceof TextSizeFragment);
        ((SeekBar) function.findViewById(R.id.sb_size_text)).setProgress(20);
        assertEquals(34, text.getTextSize());

        // Back closes the size tab, then the text panel; the sticker panel adds an icon.
        function.onBackPressed();
        HomeLauncher.idle();
        function.onBackPressed();
        HomeLauncher.idle();
        assertTrue(bottom() instanceof EditorMenuFragment2);
        assertTrue(content() instanceof CollageFragment);
        click(R.id.btn_collage_sticker);
        // The first sticker category opens its icon grid.
        item(function.findViewById(R.id.collage_recycler_sticker), 0).findViewById(R.id.item_sticker_img).performClick();
        HomeLauncher.idle();
        GridView icons = function.findViewById(R.id.sticker_gridview);
        // The grid's row is built through its adapter, since the GridView itself may have no
        // laid-out children.
        icons.getAdapter().getView(0, null, icons).findViewById(R.id.img_icon).performClick();
        HomeLauncher.idle();
        // Two stickers: the text added first and the new icon.
        assertEquals(2, collage.getStickerViewList().size());
        assertTrue(collage.getCurrentSticker() instanceof ImageSticker);
        // A width above 0 shows that the icon's image was loaded.
        assertTrue(collage.getCurrentSticker().getWidth() > 0);
    }


    @Test
    public void aSquareAndA3To4CollageAreSavedInTheirShapeWithThePhotosAndStickersWhereTheScreenShowsThem()
            throws Exception {
        startCollageMode();
        openTwoPhotoTemplate();
        // The left photo is green with a white band down its left side, which its slot's crop shows.
        Bitmap marked = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        marked.eraseColor(Color.GREEN);
        Canvas band = new Canvas(marked);
        // The clip covers columns 0 to 59 of the 200-pixel width, so the band is the left 30% of
        // the photo.
        band.clipRect(0, 0, 60, 300);
        band.drawColor(Color.WHITE);
        File markedFile = folder.newFile("marked.png");
        try (FileOutputStream out = new FileOutputStream(markedFile)) {
            marked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String blue = photo("blue.png", Color.BLUE);
        // The marked photo goes into slot 0, and the second answer keeps it there while slot 1
        // gets blue.
        pick(0, models(markedFile.getPath(), null));
        pick(1, models(markedFile.getPath(), blue));
        // Adds the text "Collage"; the two backs close its size and text panels, as in the text
        // test.
        click(R.id.btn_collage_text);
        ((EditText) function.findViewById(R.id.ed_input)).setText("Collage");
        click(R.id.btn_ok);
        function.onBackPressed();
        HomeLauncher.idle();
        function.onBackPressed();
        HomeLauncher.idle();
        // Adds the first icon of the first sticker category, which becomes sticker 1 after the
        // text.
        click(R.id.btn_collage_sticker);
        item(function.findViewById(R.id.collage_recycler_sticker), 0).findViewById(R.id.item_sticker_img).performClick();
        HomeLauncher.idle();
        GridView icons = function.findViewById(R.id.sticker_gridview);
        icons.getAdapter().getView(0, null, icons).findViewById(R.id.img_icon).performClick();
        HomeLauncher.idle();

        // Saved as the template shows (square), then after the ratio tab's 3:4.
        for (float ratio : new float[]{1f, 0.75f}) {
            // The first pass saves the template's own square; the second goes through the edit
            // menu's ratio tab first.
            if (ratio != 1f) {
                function.onBackPressed();
                HomeLauncher.idle();
                click(R.id.btn_edit);
                ((TabLayout) function.findViewById(R.id.tab_layout_editor)).getTabAt(EditorFragment.TAB_RATIO).select();
                HomeLauncher.idle();
                layout();
                item(function.findViewById(R.id.rv_ratios), 3).findViewById(R.id.parent_ratio_view).performClick();
                HomeLauncher.idle();
                layout();
            }
            Intent saved = save();
            Bitmap file = BitmapFactory.decodeFile(saved.getStringExtra("save_img_file_path"));
            // Renders the collage view as the screen shows it, for comparison with the file.
            Bitmap screen = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
            collage.draw(new Canvas(screen));
            assertEquals(ratio, collage.getWidth() / (float) collage.getHeight(), 0.01f);
            assertEquals(ratio, file.getWidth() / (float) file.getHeight(), 0.01f);
            // The white band, the green and blue photos and the round sticker's middle, as fractions.
            RectF icon = collage.getStickerViewList().get(1).getBounds();
            // Each point is given as a fraction of the picture, so the same spot is read from the
            // screen render and the file whatever their pixel sizes.
            float[][] points = {{0.06f, 0.5f}, {0.3f, 0.8f}, {0.8f, 0.2f},
                    {icon.centerX() / screen.getWidth(), icon.centerY() / screen.getHeight()}};
            for (float[] at : points) {
                // The screen's colour is the expected one and the file's is the actual one, each
                // within 40 per channel.
                assertColor(screen.getPixel((int) (at[0] * screen.getWidth()), (int) (at[1] * screen.getHeight())),
                        file.getPixel((int) (at[0] * file.getWidth()), (int) (at[1] * file.getHeight())));
            }
            // The text's letters darken about as many points of its box in the file as on the screen.
            RectF text = collage.getStickerViewList().get(0).getBounds();
            // Index 0 counts dark samples on the screen and index 1 counts them in the file.
            int[] dark = new int[2];
            for (int i = 0; i < 400; i++) {
                // A 20 x 20 grid of cell centres over the text box. For example, i = 21 gives
                // column 1 and row 1, so a point 1.5/20 of the way across and 1.5/20 of the way
                // down.
                float fx = (text.left + text.width() * (i % 20 + 0.5f) / 20) / screen.getWidth();
                float fy = (text.top + text.height() * (i / 20 + 0.5f) / 20) / screen.getHeight();
                for (Bitmap picture : new Bitmap[]{screen, file}) {
                    int pixel = picture.getPixel((int) (fx * picture.getWidth()), (int) (fy * picture.getHeight()));
                    // Red, green and blue summing below 150 counts as a dark letter pixel.
                    if (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 150) dark[picture == screen ? 0 : 1]++;
                }
            }
            // At least 21 dark samples on screen, and the file within a quarter of that count. For
            // example, 40 on screen accepts 31 to 49 in the file.
            assertTrue(dark[0] + " dark points, " + dark[1] + " in the file",
                    dark[0] > 20 && Math.abs(dark[0] - dark[1]) < dark[0] / 4);
        }
    }

    @Test
    public void tappingAnImageStickerOpensItsToolsAndItsOpacitySliderFadesIt() throws Exception {
        startCollageMode();
        openTwoPhotoTemplate();
        fillBothSlots();
        click(R.id.btn_collage_sticker);
        item(function.findViewById(R.id.collage_recycler_sticker), 0).findViewById(R.id.item_sticker_img).performClick();
        HomeLauncher.idle();
        GridView icons = function.findViewById(R.id.sticker_gridview);
        icons.getAdapter().getView(0, null, icons).findViewById(R.id.img_icon).performClick();
        HomeLauncher.idle();
        // The icon just added is the current sticker; its bounds are read before any tap.
        ImageSticker sticker = (ImageSticker) collage.getCurrentSticker();
        RectF bounds = sticker.getBounds();

        // Tapping the sticker's centre selects it, and the bottom panel becomes the sticker's own
        // menu.
        tap(collage, bounds.centerX(), bounds.centerY());
        HomeLauncher.idle();
        layout();
        assertTrue(bottom() instanceof EditorMenuFragment);
        // Row 0 of the sticker menu opens the opacity slider.
        item(bottom().getView().findViewById(R.id.listEditor), 0).performClick();
        HomeLauncher.idle();
        assertTrue(bottom() instanceof OpacityStickerFragment);
        // Over the red photo, the sticker shows at full opacity and lets the photo through at 0.
        Bitmap screen = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(screen));
        // A quarter of the way into the sticker at mid height; the checks below treat that point
        // as lying over the red photo.
        int x = (int) (bounds.left + bounds.width() / 4);
        int y = (int) bounds.centerY();
        // Pure red has no green, so green above 80 means the sticker covers the photo at that
        // point.
        assertTrue(Color.green(screen.getPixel(x, y)) > 80);
        ((SeekBar) function.findViewById(R.id.sb_opacity_sticker)).setProgress(0);
        // Progress 0 sets the sticker's opacity to 0.
        assertEquals(0, sticker.getOpacity());
        // Redrawn into the same bitmap, which now has to show the photo's red through the sticker.
        collage.draw(new Canvas(screen));
        assertColor(Color.RED, screen.getPixel(x, y));
    }

    /** Picks the first template of the group with count photos in the template panel. */
    private void chooseTemplate(int count) {
        // main_list groups templates by photo count, and its row count - 1 is the group for that
        // count. The first template of the group is then taken from sub_list.
        item(function.findViewById(R.id.main_list), count - 1).findViewById(R.id.frame_item).performClick();
        item(function.findViewById(R.id.sub_list), 0).findViewById(R.id.frame_item).performClick();
        HomeLauncher.idle();
        layout();
    }

    @Test
    public void anotherTemplateKeepsThePhotosAndLowStorageStopsTheSave() throws Exception {
        startCollageMode();
        openTwoPhotoTemplate();
        fillBothSlots();
        // The bitmap objects are kept so later checks can prove they were reused, not decoded
        // again.
        Bitmap red = collage.getPhotoViewList().get(0).getBitmap();
        Bitmap blue = collage.getPhotoViewList().get(1).getBitmap();

        click(R.id.btn_template);
        chooseTemplate(1);
        // A one-photo template keeps only slot 0, with the same red bitmap object.
        assertEquals(1, collage.getPhotoViewList().size());
        assertSame(red, collage.getPhotoViewList().get(0).getBitmap());
        // The photo set aside comes back when a template has room; the new slot asks the
        // gallery with the photos kept in their slots.
        chooseTemplate(3);
        assertEquals(3, collage.getPhotoViewList().size());
        // With three slots, the blue photo is back in slot 1 as the same object.
        assertSame(blue, collage.getPhotoViewList().get(1).getBitmap());
        RectF empty = collage.getPhotoViewList().get(2).getBounds();
        tap(collage, empty.centerX(), empty.centerY());
        HomeLauncher.idle();
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        // The gallery gets one entry per slot, with the photos kept in their slots and null for
        // the empty third one.
        List<PhotoModel> kept = pick.getParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST");
        assertEquals(3, kept.size());
        assertTrue(kept.get(0).path.endsWith("red.png"));
        assertTrue(kept.get(1).path.endsWith("blue.png"));
        assertNull(kept.get(2));

        // 100 free and available blocks out of 10000 make storage look nearly full for the save.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 100, 100);
        function.findViewById(R.id.btn_save).performClick();
        HomeLauncher.idle();
        // A dialog appears in place of the save.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String[] saved = saveDir.list();
        // list() gives null if the folder was never created, so both null and empty count as
        // nothing saved.
        assertTrue(saved == null || saved.length == 0);
    }


    @Test
    public void aTemplatePickerTheSystemRecreatesStartsOnItsTemplate() throws Exception {
        startCollageMode();
        openTwoPhotoTemplate();
        click(R.id.btn_template);
        // The template picker is open in the bottom panel when the system recreates the screen.
        assertTrue(bottom() instanceof TemplatePickerFragment);
        // The recreated picker starts on its template; the collage then brings back its menu.
        recreate();
        click(R.id.btn_template);
        RecyclerView templates = function.findViewById(R.id.sub_list);
        // The picker's second list holds the templates of the current template's group, the square
        // templates with two photos.
        assertEquals(TemplateLoader.getTemplates(4369, 2).size(), templates.getAdapter().getItemCount());
    }

    @Test
    public void toolbarOpensTheOtherAppsTheShareAndTheStudio() {
        startCollageMode();
        click(R.id.btn_share);
        // The share starts a chooser, and the share intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(function).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(function.getPackageName()));
        click(R.id.btn_info);
        // Info opens a dialog fragment under this tag.
        assertNotNull(function.getSupportFragmentManager().findFragmentByTag("crsDialogFragment"));
        click(R.id.btn_folder);
        // The folder button shows the studio in content_main, and back returns to the home tabs.
        assertTrue(content() instanceof StudioFragment);
        function.onBackPressed();
        HomeLauncher.idle();
        assertTrue(content() instanceof HomeFragment);
    }

    /**
     * Alpha is ignored, and each colour channel may differ by up to 39, which allows for smoothing
     * in the render and the saved file.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 40
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    /**
     * A solid 200 x 300 PNG in the temporary folder; the path is returned for a gallery answer.
     */
    private String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * One model per path in order, with null for a null path, as the gallery's answer marks an
     * empty slot.
     */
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

    /**
     * A down and an up at the same time and point, with no move between them, make a tap. Each
     * event is recycled after dispatch.
     */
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
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps Save and waits for the save screen's intent. */
    private Intent save() {
        function.findViewById(R.id.btn_save).performClick();
        Intent saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            HomeLauncher.idle();
            for (Intent next; (next = shadowOf(function).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(SaveActivity.class.getName())) saved = next;
            }
        }
        return saved;
    }
}
