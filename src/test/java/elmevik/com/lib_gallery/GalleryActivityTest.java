/*
 * Drives the photo picker across activities under Robolectric. A mode button on MainActivity
 * starts FunctionActivity, which asks GalleryActivity for photos, and the picker's result is fed
 * back through receiveResult. Before each test, four images go into the media store with set
 * modification times, and the file paths of the JPEGs are kept in a, b and c to compare with the
 * picked PhotoModel paths. Rows are clicked through item(), which lays a list out first. The album
 * list and the photo list live in the same activity, and back presses move between them.
 */
package elmevik.com.lib_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elmevik.com.lib_gallery.loader.PhotoLoader;
import elmevik.com.lib_gallery.model.PhotoModel;
import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.activity.FunctionActivity;

/**
 * Picking pictures: the media store holds two albums, DCIM (a, b) and Pictures (c and a GIF), the
 * GIF being the newest picture.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * These are file paths as the media store reports them; the GIF's path is not kept because it
     * never appears in a result.
     */
    private String a, b, c;

    @Before
    public void insertPictures() throws Exception {
        // The times order photos inside a list, newest first, so a (300) is row 0 and b (200) is
        // row 1 in DCIM.
        a = insert("DCIM/", "a.jpg", "image/jpeg", 300);
        b = insert("DCIM/", "b.jpg", "image/jpeg", 200);
        c = insert("Pictures/", "c.jpg", "image/jpeg", 100);
        // The GIF has the latest time, so it would be row 0 of every list that included it.
        insert("Pictures/", "d.gif", "image/gif", 400);
    }

    @Test
    public void blenderPicksThreePhotosInOrderFromTwoAlbums() {
        // The blender button leads to a FunctionActivity that straight away asks the picker for
        // photos.
        FunctionActivity function = startMode(R.id.btn_blender);
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        assertEquals(3, pick.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));
        GalleryActivity gallery = startGallery(pick);

        RecyclerView albums = gallery.findViewById(R.id.gallery_rv_albums);
        // Row 0 is the all-photos bucket, followed by the two folders named from RELATIVE_PATH
        // without the slash.
        assertEquals(Arrays.asList(PhotoLoader.ALL_BUCKET_NAME, "DCIM", "Pictures"), albumNames(albums));
        // Opening DCIM fills the photo list with that album's two pictures.
        item(albums, 1).performClick();
        RecyclerView photos = gallery.findViewById(R.id.gallery_rv_photos);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Taps go b then a, and the result keeps tap order rather than list order.
        item(photos, 1).performClick();
        item(photos, 0).performClick();
        // Back from the photo list returns to the albums without finishing, and the picks made so
        // far stay.
        gallery.onBackPressed();
        item(albums, 2).performClick();
        // This third pick reaches EXTRA_NUM_OF_PHOTOS, and the picker finishes without Done being
        // pressed.
        item(photos, 0).performClick();

        ShadowActivity result = shadowOf(gallery);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(Arrays.asList(b, a, c), paths(result.getResultIntent()));
        // Hands the picker's result to FunctionActivity as the framework would.
        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, result.getResultIntent());
        // FunctionActivity stores the first picked path, b, under img_path.
        assertEquals(b, PreferenceManager.getDefaultSharedPreferences(function).getString("img_path", null));
    }

    @Test
    public void backingOutOfThePickerGoesHome() {
        FunctionActivity function = startMode(R.id.btn_mirror);
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));
        GalleryActivity gallery = startGallery(pick);
        RecyclerView albums = gallery.findViewById(R.id.gallery_rv_albums);
        item(albums, 1).performClick();

        // The first back closes the photo list and shows the albums again.
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertFalse(gallery.isFinishing());
        // The second back, pressed from the album list, cancels the picker.
        gallery.onBackPressed();

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
        assertNull(shadowOf(gallery).getResultIntent());
        shadowOf(function).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick finishes the mode as well and stores no path.
        assertTrue(function.isFinishing());
        assertNull(PreferenceManager.getDefaultSharedPreferences(function).getString("img_path", null));
    }

    @Test
    public void gifsAreSkipped() {
        // A bare intent carries no photo count and no model list.
        GalleryActivity gallery = startGallery(new Intent());
        RecyclerView albums = gallery.findViewById(R.id.gallery_rv_albums);
        RecyclerView photos = gallery.findViewById(R.id.gallery_rv_photos);
        item(albums, 0).performClick();
        // The all-photos list shows the three JPEGs out of four images.
        assertEquals(3, photos.getAdapter().getItemCount());
        gallery.onBackPressed();
        item(albums, 2).performClick();
        // Pictures holds c and the GIF but lists only c.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void collageReplacesOnlyTheSelectedSlot() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_NUM_OF_PHOTOS", 3);
        // Slot 1 is the one being replaced, and the incoming list fills every slot with a.
        intent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", 1);
        intent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", models(a, a, a));
        GalleryActivity gallery = startGallery(intent);
        item(gallery.findViewById(R.id.gallery_rv_albums), 0).performClick();
        // Newest first gives a, b, c, so row 2 of the all-photos list is c.
        item(gallery.findViewById(R.id.gallery_rv_photos), 2).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Only slot 1 changes; slots 0 and 2 keep a.
        assertEquals(Arrays.asList(a, c, a), paths(shadowOf(gallery).getResultIntent()));
    }

    @Test
    public void blenderWithOnePhotoPickedAsksForMore() {
        // FunctionActivity is started directly with the mode extra set to 1, not through
        // MainActivity.
        Intent mode = new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class).putExtra("0x00", 1);
        FunctionActivity function = Robolectric.buildActivity(FunctionActivity.class, mode).setup().get();
        Intent pick = shadowOf(function).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = startGallery(pick);
        item(gallery.findViewById(R.id.gallery_rv_albums), 0).performClick();
        item(gallery.findViewById(R.id.gallery_rv_photos), 0).performClick();
        // Done after one pick returns every slot, with the unfilled ones as null.
        gallery.findViewById(R.id.gallery_btn_done).performClick();
        assertEquals(Arrays.asList(a, null, null), paths(shadowOf(gallery).getResultIntent()));

        shadowOf(function).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // With slots still empty, FunctionActivity opens the picker again instead of finishing.
        Intent again = shadowOf(function).getNextStartedActivityForResult().intent;
        assertFalse(function.isFinishing());
        // The new request points at slot 1, the first empty one, and carries the partial list.
        assertEquals(1, again.getIntExtra("EXTRA_CURRENT_INDEX_SELECTED", -1));
        assertEquals(Arrays.asList(a, null, null),
                paths(again.<PhotoModel>getParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST")));
    }

    /**
     * Clicks a mode button on the home screen and builds FunctionActivity from the intent that
     * click started.
     */
    private static FunctionActivity startMode(int button) {
        MainActivity home = HomeLauncher.launch();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
    }

    private static GalleryActivity startGallery(Intent intent) {
        // The intent often comes from FunctionActivity's request, so only its target class is set
        // here and its extras pass through unchanged.
        intent.setClass(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Tests read album and photo counts right away, so the picker is idled first.
        HomeLauncher.idle();
        return gallery;
    }

    /** Lays the list out so its rows exist, then gives the row at position. */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Only rows inside the 1600-pixel height get holders; a position past them gives null and
        // a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> albumNames(RecyclerView albums) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            names.add(((TextView) item(albums, i).findViewById(R.id.gallery_album_name)).getText().toString());
        }
        return names;
    }

    private static List<String> paths(Intent result) {
        // The picker returns its slots under EXTRA_CHANGED_PHOTOS.
        return paths(result.<PhotoModel>getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS"));
    }

    private static List<String> paths(List<PhotoModel> models) {
        List<String> paths = new ArrayList<>();
        for (PhotoModel model : models) {
            // Empty slots stay as null entries, so positions still line up with slots.
            paths.add(model == null ? null : model.path);
        }
        return paths;
    }

    private static ArrayList<PhotoModel> models(String... paths) {
        ArrayList<PhotoModel> models = new ArrayList<>();
        for (String path : paths) {
            // Only path is set; the other model fields keep their defaults.
            PhotoModel model = new PhotoModel();
            model.path = path;
            models.add(model);
        }
        return models;
    }

    /** Adds a picture to the media store as a camera or a download would, and gives its file path. */
    private static String insert(String dir, String name, String mime, long modified) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // The gallery shows RELATIVE_PATH as the album name.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime);
        // DATE_MODIFIED sets the newest-first order the tests rely on.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Writing gives the new entry a file behind it.
            out.write(new byte[]{1, 2, 3});
        }
        // DATA holds the file path that PhotoModel.path is later compared with.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
