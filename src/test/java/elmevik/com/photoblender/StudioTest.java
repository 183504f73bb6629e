/*
 * Tests the studio that lists saved pictures, its preview, and the save screen, all inside
 * FunctionActivity and SaveActivity. Each test writes JPEG files with chosen modification times
 * into the pictures folder named by AppState.FOLDER_NAME, then opens the studio from the home
 * screen with studio(). It taps rows and toolbar buttons and checks the files, the list rows and
 * the started intents. storage runs before every test, because the sandbox gives fresh storage but
 * keeps static fields, so SAVE_DIR and FileProvider's root cache would otherwise point at the
 * previous test's directory.
 */
package elmevik.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.activity.SaveActivity;
import elmevik.com.photoblender.collage.fragment.HomeFragment;
import elmevik.com.photoblender.fragment.PreviewFragment;
import elmevik.com.photoblender.fragment.StudioFragment;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.SaveImageTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudioTest {
    /**
     * Folder of saved pictures for the current test. storage sets it, and picture and the asserts
     * use it.
     */
    private File dir;

    /**
     * Each test has its own storage, but the sandbox keeps statics: point SAVE_DIR and the
     * FileProvider's cached roots at this test's storage.
     */
    @Before
    public void storage() throws Exception {
        // The path built here sits under this test's external storage root.
        dir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + AppState.FOLDER_NAME);
        MainActivity.SAVE_DIR = dir.getPath();
        // sCache is FileProvider's private static map of path roots per authority. Clearing it
        // makes content URIs resolve against the new storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private File picture(String name, long modified) throws Exception {
        // mkdirs runs on every call, so whichever picture comes first creates the folder.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 JPEG is enough, because the tests check names, order and presence,
            // not content.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The modification time decides list order: a later time is listed earlier.
        file.setLastModified(modified);
        return file;
    }

    /** Home screen, btn_studio_home, then the FunctionActivity it starts. */
    private FunctionActivity studio() {
        MainActivity home = HomeLauncher.launch();
        home.findViewById(R.id.btn_studio_home).performClick();
        // Robolectric does not start activities itself, so the intent the click produced is built
        // into a new FunctionActivity.
        Intent started = shadowOf(home).getNextStartedActivity();
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class, started).setup().get();
        HomeLauncher.idle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rc_studio);
    }

    private static View row(Activity activity, int position) {
        // Only rows that are laid out have a holder, so the positions used must be on screen.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeLauncher.idle();
    }

    private static Intent sent(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void listsSavedPicturesNewestFirstAndOpensThePreviewOnTheTappedOne() throws Exception {
        // Written out of time order so the list must sort them. The times 1.7e12 for new, 1.5e12
        // for mid and 1.0e12 for old give new, mid, old.
        picture("old.jpg", 1_000_000_000_000L);
        picture("new.jpg", 1_700_000_000_000L);
        picture("mid.jpg", 1_500_000_000_000L);
        FunctionActivity activity = studio();

        assertEquals(3, list(activity).getAdapter().getItemCount());
        String[] names = {"new.jpg", "mid.jpg", "old.jpg"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(activity, i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Row 0 is an ad row; with no ad loaded its ad view stays hidden.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.ad_view).getVisibility());
        // Tapping row 1, mid.jpg, puts PreviewFragment in content_main with its pager on the same
        // index.
        row(activity, 1).findViewById(R.id.btn_item_studio).performClick();
        HomeLauncher.idle();
        Object preview = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(preview instanceof PreviewFragment);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void shareOfOneSelectedPictureSendsItsContentUri() throws Exception {
        picture("a.jpg", 1_000_000_000_000L);
        picture("b.jpg", 1_100_000_000_000L);
        FunctionActivity activity = studio();

        // b.jpg is newer (1.1e12 against 1.0e12), so a.jpg is row 1. Flipping it selects it.
        row(activity, 1).findViewById(R.id.btn_flip).performClick();
        assertEquals("1 selected", ((TextView) activity.findViewById(R.id.tv_studio)).getText().toString());
        activity.findViewById(R.id.btn_studio_share).performClick();
        Intent send = sent(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI from FileProvider, not a file URI, whose path ends with the file name.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("/a.jpg"));
    }

    @Test
    public void selectAllThenShareSendsEveryPicture() throws Exception {
        for (int i = 0; i < 3; i++) {
            picture(i + ".jpg", 1_000_000_000_000L + i);
        }
        FunctionActivity activity = studio();

        // A long press enters selection mode, and select all then marks all three pictures.
        row(activity, 0).findViewById(R.id.btn_item_studio).performLongClick();
        activity.findViewById(R.id.btn_studio_select_all).performClick();
        assertEquals("3 selected", ((TextView) activity.findViewById(R.id.tv_studio)).getText().toString());
        activity.findViewById(R.id.btn_studio_share).performClick();
        Intent send = sent(activity);
        // With more than one picture selected, the action becomes ACTION_SEND_MULTIPLE with a list
        // of URIs.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        assertEquals("content", uris.get(2).getScheme());
    }

    @Test
    public void deleteRemovesTheSelectedFileAndItsRow() throws Exception {
        File kept = picture("kept.jpg", 1_000_000_000_000L);
        File gone = picture("gone.jpg", 1_100_000_000_000L);
        FunctionActivity activity = studio();

        // gone.jpg is newer, so it is row 0.
        row(activity, 0).findViewById(R.id.btn_flip).performClick();
        activity.findViewById(R.id.btn_studio_delete).performClick();
        confirm();
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("kept.jpg", ((TextView) row(activity, 0).findViewById(R.id.tv_name)).getText().toString());
        // After the delete, nothing is selected and the delete button hides again.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_studio_delete).getVisibility());
    }

    @Test
    public void deletingTheLastPictureLeavesOnlyCreateNew() throws Exception {
        File last = picture("last.jpg", 1_000_000_000_000L);
        FunctionActivity activity = studio();
        // While a picture exists, the create-new button starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_create_new).getVisibility());

        row(activity, 0).findViewById(R.id.btn_flip).performClick();
        activity.findViewById(R.id.btn_studio_delete).performClick();
        confirm();
        assertFalse(last.exists());
        // getChildCount counts laid-out rows, so 0 means no row is drawn.
        assertEquals(0, list(activity).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_create_new).getVisibility());
    }

    @Test
    public void emptyFolderShowsCreateNewWhichOpensPip() {
        FunctionActivity activity = studio();

        assertEquals(0, list(activity).getChildCount());
        View create = activity.findViewById(R.id.btn_create_new);
        assertEquals(View.VISIBLE, create.getVisibility());
        create.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), started.getComponent().getClassName());
        // Create new starts mode 3, the same value btn_pip sends on the home screen.
        assertEquals(3, started.getIntExtra("0x00", 0));
    }

    @Test
    public void previewSharesOpensAndDeletesTheShownPicture() throws Exception {
        picture("first.jpg", 1_100_000_000_000L);
        File second = picture("second.jpg", 1_000_000_000_000L);
        FunctionActivity activity = studio();
        // first.jpg is newer, so row 1 is second.jpg, and the preview opens on it.
        row(activity, 1).findViewById(R.id.btn_item_studio).performClick();
        HomeLauncher.idle();

        activity.findViewById(R.id.btn_preview_share).performClick();
        Uri shared = sent(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertTrue(shared.getPath().endsWith("/second.jpg"));
        activity.findViewById(R.id.btn_preview_gallery).performClick();
        // The gallery button views the same content URI that was shared.
        assertEquals(shared, shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.btn_preview_delete).performClick();
        confirm();
        assertFalse(second.exists());
        // After a delete from the preview, the studio returns with one row left.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof StudioFragment);
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void saveImageTaskWritesThePictureAndOpensSaveActivityOnIt() throws Exception {
        FunctionActivity studio = studio();
        // Saves a 120 by 80 bitmap with null as the third argument. idle lets the background save
        // finish and SaveActivity start.
        new SaveImageTask(studio, Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888), null).execute();
        HomeLauncher.idle();

        Intent started = shadowOf(studio).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), started.getComponent().getClassName());
        // save_img_file_path carries the saved file's path, which must lie in dir.
        File file = new File(started.getStringExtra("save_img_file_path"));
        assertEquals(dir, file.getParentFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, so the size is known without decoding
        // pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        assertEquals(120, size.outWidth);
        assertEquals(80, size.outHeight);
        // The saved path must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));

        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class, started).setup();
        SaveActivity save = controller.get();
        save.findViewById(R.id.ib_share).performClick();
        Uri shared = sent(save).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        save.findViewById(R.id.btn_save_gallry).performClick();
        Intent view = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(shared, view.getData());
        save.findViewById(R.id.btn_save_home).performClick();
        Intent home = shadowOf(save).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home starts as a new task that clears the old one, and SaveActivity finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(save.isFinishing());

        // Closing it sends message 123: the studio below lists the new picture.
        controller.pause().stop().destroy();
        HomeLauncher.idle();
        assertEquals(1, list(studio).getAdapter().getItemCount());
    }

    @Test
    public void saveActivityDeleteRemovesThePictureAndCloses() throws Exception {
        File file = picture("saved.jpg", 1_000_000_000_000L);
        FunctionActivity studio = studio();
        // Opens SaveActivity directly on an existing file, without running the save task.
        Intent intent = new Intent(studio, SaveActivity.class).putExtra("save_img_file_path", file.getPath());
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();

        save.findViewById(R.id.ib_del).performClick();
        confirm();
        assertFalse(file.exists());
        assertTrue(save.isFinishing());
    }

    @Test
    public void exitWithASelectionInTheCollageStudioStillLeadsBackToCollageHome() throws Exception {
        picture("a.jpg", 1_000_000_000_000L);
        MainActivity home = HomeLauncher.launch();
        home.findViewById(R.id.btn_collage_view).performClick();
        // Collage mode starts FunctionActivity on HomeFragment, and btn_folder opens the studio
        // inside it.
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        HomeLauncher.idle();
        activity.findViewById(R.id.btn_folder).performClick();
        HomeLauncher.idle();

        // The first exit clears the selection on a fresh studio; the ones after it go back, as
        // exit does with nothing selected, and never close the collage screen.
        row(activity, 0).findViewById(R.id.btn_flip).performClick();
        // idle after each exit lets fragment changes run before the check.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_studio_exit).performClick();
            HomeLauncher.idle();
            assertFalse(activity.isFinishing());
        }
        // Ending on HomeFragment shows that the back exits returned to the collage home screen.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof HomeFragment);
    }
}
