/*
 * Runs one editing mode chosen by the launching intent. Modes that start from photos (blender,
 * square, PiP, scrapbook, mirror) first open GalleryActivity for a result. onActivityResult then
 * collects the picked paths and reopens the gallery while too few are picked, and showPicked puts
 * the mode's fragment into content_main. Collage and studio skip the gallery and go through
 * showMode instead. Blend and mirror results reach CollageEditorFragment through a cache file, and
 * back presses go first to the tool fragment on screen.
 */
package elmevik.com.photoblender.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import app.blend.BlendFragment;
import app.collage.free.BaseToolFragment;
import app.collage.free.FreeCollageFragment;
import elmevik.com.lib_gallery.GalleryActivity;
import elmevik.com.lib_gallery.model.PhotoModel;
import elmevik.com.lib_gallery.util.GalleryExtras;
import elmevik.com.photoblender.collage.fragment.HomeFragment;
import elmevik.com.photoblender.fragment.CollageEditorFragment;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.fragment.MirrorFragment;
import elmevik.com.photoblender.fragment.PipFragment;
import elmevik.com.photoblender.fragment.SquareFragment;
import elmevik.com.photoblender.fragment.StudioFragment;
import elmevik.com.photoblender.util.IntentKeys;
import elmevik.com.photoblender.util.RemoteConfigHelper;
import elmevik.com.photoblender.util.SaveImageTask;
import elmevik.com.photoblender.util.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Hosts the editor modes in content_main. The mode comes in the "0x00" extra: 1 blender,
 * 2 square, 3 PiP, 4 scrapbook, 5 collage, 6 mirror, 7 studio.
 */
public class FunctionActivity extends BaseActivity implements MirrorFragment.MirrorCallback {

    /**
     * This is the key of the int mode extra. A missing extra reads as 0, which no case handles, so
     * the activity finishes.
     */
    public static final String EXTRA_MODE = "0x00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        // This call does nothing once an earlier activity has set the loader up.
        initImageLoader();
        setLightStatusBar(this);
        RemoteConfigHelper.fetchConfig(this);

        // The gallery is opened and a fragment chosen only on first creation; after a restore, the
        // fragment manager brings back the fragment that was shown.
        if (savedInstanceState == null) {
            int mode = getIntent().getIntExtra(EXTRA_MODE, 0);
            // A mode with a pick table goes through the gallery; modes 5 and 7, and unknown modes,
            // go to showMode.
            if (picks(mode) != null) {
                pickPhotos(null);
            } else {
                showMode(mode);
            }
        }
    }

    // ---- Pick step: the modes that start from pictures pick them in GalleryActivity first. ----

    public static final int REQUEST_PICK = 2000;

    /**
     * {how many the gallery offers, the fewest the mode takes}, or null for a mode that picks none.
     */
    private static int[] picks(int mode) {
        // For example, mode 1 returns {3, 2}: the gallery offers three slots, and onActivityResult
        // sends the user back while fewer than two are filled.
        switch (mode) {
            case 1: return new int[]{3, 2};   // blender: two photos, or three
            case 4: return new int[]{9, 1};   // scrapbook: up to nine
            // Square, PiP and mirror each take exactly one photo.
            case 2: case 3: case 6: return new int[]{1, 1};
            default: return null;
        }
    }

    /**
     * picked is null on the first visit, or holds the earlier picks when the gallery is reopened
     * to go on with them.
     */
    private void pickPhotos(ArrayList<PhotoModel> picked) {
        Intent intent = new Intent(this, GalleryActivity.class);
        // picks(...) is non-null here, because only modes with a pick table reach this method.
        intent.putExtra(GalleryExtras.NUM_OF_PHOTOS_KEY, picks(getIntent().getIntExtra(EXTRA_MODE, 0))[0]);
        intent.putExtra(GalleryExtras.REMOVE_ADS_KEY, SharedPrefs.isAdFreeActive(this));
        if (picked != null) {
            // indexOf(null) is the first empty slot, where the gallery resumes; it is -1 when no
            // slot is empty.
            intent.putExtra(GalleryExtras.CURRENT_INDEX_KEY, picked.indexOf(null));
            intent.putParcelableArrayListExtra(GalleryExtras.PHOTO_MODEL_LIST_KEY, picked);
        }
        // The answer comes back to onActivityResult under REQUEST_PICK.
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Nothing picked goes back to the home screen; fewer than the mode takes goes back to the
     * gallery with the picks kept. Otherwise the first path is stored where the editors read it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of any other request are left to super.
        if (requestCode != REQUEST_PICK) {
            return;
        }
        int mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        // A cancelled gallery or a missing extra gives null, which leaves paths empty and finishes
        // the activity.
        ArrayList<PhotoModel> picked = resultCode == RESULT_OK && data != null
                ? data.<PhotoModel>getParcelableArrayListExtra(GalleryExtras.CHANGED_PHOTOS_KEY) : null;
        ArrayList<String> paths = new ArrayList<>();
        // Empty slots come back as null entries and are skipped, so paths holds only real picks,
        // in slot order.
        for (int i = 0; picked != null && i < picked.size(); i++) {
            if (picked.get(i) != null) {
                paths.add(picked.get(i).path);
            }
        }
        if (paths.isEmpty()) {
            finish();
        } else if (paths.size() < picks(mode)[1]) {
            pickPhotos(picked);
        } else {
            // apply() writes in the background, but the new value can be read from the preferences
            // at once.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(IntentKeys.IMG_PATH_KEY, paths.get(0)).apply();
            showPicked(mode, paths);
        }
    }

    /**
     * Shows the mode with its picked paths in content_main.
     */
    private void showPicked(int mode, ArrayList<String> paths) {
        switch (mode) {
            case 1: {
                // BlendFragment takes File objects, so the picked paths are wrapped.
                ArrayList<File> files = new ArrayList<>();
                for (String path : paths) {
                    files.add(new File(path));
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.content_main,
                        BlendFragment.newInstance(files, SharedPrefs.isAdFreeActive(this), new BlendFragment.BlendCallback() {
                            /**
                             * The blend goes to the single-photo editor, which opens on a file.
                             */
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                // Every blend overwrites the same cache file; the PNG is lossless,
                                // and the quality argument has no effect for PNG.
                                File file = new File(getCacheDir(), "img_blend");
                                try (FileOutputStream out = new FileOutputStream(file)) {
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                } catch (IOException e) {
                                    // A failed write ends the activity rather than open the editor
                                    // on a missing or partial file.
                                    finish();
                                    return;
                                }
                                // showEditor puts the editor on the back stack above this blend
                                // screen.
                                showEditor(file);
                            }

                            @Override
                            public void onExit() {
                                finish();
                            }
                        })).commit();
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                // The square editor reads its single path under SQUARE_PIC_IMAGE_KEY.
                bundle.putString(IntentKeys.SQUARE_PIC_IMAGE_KEY, paths.get(0));
                getSupportFragmentManager().beginTransaction().replace(R.id.content_main,
                        SquareFragment.newInstance(bundle)).commit();
                break;
            }
            case 3: {
                Bundle bundle = new Bundle();
                // PiP gets its path under PICK_IMAGE_ACTION, the same key that showEditor uses for
                // the editor.
                bundle.putString(IntentKeys.PICK_IMAGE_ACTION, paths.get(0));
                getSupportFragmentManager().beginTransaction().replace(R.id.content_main,
                        PipFragment.newInstance(bundle)).commit();
                break;
            }
            // The scrapbook receives every picked path. Saving hands the bitmap to SaveImageTask,
            // and closing ends the activity.
            case 4:
                getSupportFragmentManager().beginTransaction().replace(R.id.content_main,
                        FreeCollageFragment.newInstance(null, paths, SharedPrefs.isAdFreeActive(this),
                                new FreeCollageFragment.SaveListener() {
                                    @Override
                                    public void save(Bitmap bmp) {
                                        new SaveImageTask(FunctionActivity.this, bmp, null).execute();
                                    }
                                }).setExitListener(new FreeCollageFragment.ExitListener() {
                                    @Override
                                    public void close() {
                                        finish();
                                    }
                                })).commit();
                break;
            // MirrorFragment gets this activity as its MirrorCallback, so its result comes back in
            // onMirrorResult.
            case 6:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_main, MirrorFragment.newInstance(this)).commit();
                break;
            // Reached only by a mode that has a pick table but no case here.
            default:
                finish();
                break;
        }
    }

    /**
     * The mirror tool wrote its picture to the cache file "img_mirror": the editor opens on it.
     */
    @Override
    public void onMirrorResult(Bundle bundle) {
        showEditor(new File(getCacheDir(), "img_mirror"));
    }

    /**
     * The editor is the first back-stack entry: its menus, entries above it, close on back.
     */
    private void showEditor(File picture) {
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.PICK_IMAGE_ACTION, picture.getAbsolutePath());
        // replace plus addToBackStack means that back pops the editor and brings back the fragment
        // it replaced in content_main.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main, CollageEditorFragment.newInstance(bundle))
                .addToBackStack(CollageEditorFragment.class.getSimpleName()).commit();
    }

    /**
     * Handles the modes without a pick step; any other value, including the default 0, finishes
     * the activity.
     */
    private void showMode(int mode) {
        switch (mode) {
            case 5:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_main, HomeFragment.newInstance())
                        .commit();
                break;
            case 7:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_main, StudioFragment.newInstance(getIntent().getExtras()))
                        .commit();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Back goes to the screen shown in content_main.
     */
    @Override
    public void onBackPressed() {
        // A DialogBaseFragment clears its adjustment and a BaseToolFragment runs onReady; in both
        // cases back is consumed and nothing is popped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment instanceof DialogBaseFragment) {
            ((DialogBaseFragment) fragment).onAdjustCleared();
        } else if (fragment instanceof BaseToolFragment) {
            ((BaseToolFragment) fragment).onReady();
        } else {
            // Any other fragment takes the normal path, which pops the back stack or finishes the
            // activity.
            super.onBackPressed();
        }
    }
}
