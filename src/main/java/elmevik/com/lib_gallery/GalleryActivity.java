/*
 * Runs a two-level picker, an album list and one album's photo grid, with a strip of slots shown
 * when more than one photo is wanted. The slots list is shared by everything: SlotAdapter draws it
 * by reference, photo taps write into it at currentIndex, and it is what goes back to the caller.
 * Albums come from PhotoLoader through onBucketsLoaded, and an album tap fills the grid from
 * PhotoLoader's lists through AlbumAdapter.photosOf. Both slots and currentIndex survive
 * re-creation through the saved state.
 */
package elmevik.com.lib_gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.lib_gallery.adapter.AlbumAdapter;
import elmevik.com.lib_gallery.adapter.PhotoAdapter;
import elmevik.com.lib_gallery.adapter.SlotAdapter;
import elmevik.com.lib_gallery.listener.PhotoListener;
import elmevik.com.lib_gallery.loader.PhotoLoader;
import elmevik.com.lib_gallery.model.PhotoModel;
import elmevik.com.lib_gallery.util.GalleryExtras;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the media store into the caller's slots. The caller gives the number of
 * slots (EXTRA_NUM_OF_PHOTOS), the slot to fill first (EXTRA_CURRENT_INDEX_SELECTED) and may give
 * the slots' current photos (EXTRA_PHOTO_MODEL_LIST, null = empty). Each picked photo fills the
 * current slot and the next empty slot becomes current; once every slot is filled, or on Done, the
 * slots go back as EXTRA_CHANGED_PHOTOS with RESULT_OK. Backing out returns RESULT_CANCELED and no
 * data.
 */
public class GalleryActivity extends AppCompatActivity implements PhotoListener,
        AlbumAdapter.OnAlbumClickListener, SlotAdapter.OnSlotClickListener {

    /**
     * One entry per slot, null for empty; entries are only ever set, so its size stays as onCreate
     * made it.
     */
    private ArrayList<PhotoModel> slots;
    private int currentIndex;

    private TextView titleView;
    private TextView doneButton;
    private RecyclerView albumList;
    private RecyclerView photoGrid;
    private AlbumAdapter albumAdapter;
    private PhotoAdapter photoAdapter;
    private SlotAdapter slotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        Intent intent = getIntent();
        // The default is a single slot, which goes back on the first pick.
        int numOfPhotos = intent.getIntExtra(GalleryExtras.NUM_OF_PHOTOS_KEY, 1);
        currentIndex = intent.getIntExtra(GalleryExtras.CURRENT_INDEX_KEY, 0);
        slots = intent.getParcelableArrayListExtra(GalleryExtras.PHOTO_MODEL_LIST_KEY);
        // The saved state wins over the intent, so picks made before re-creation are kept.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(GalleryExtras.CURRENT_INDEX_KEY, currentIndex);
            slots = savedInstanceState.getParcelableArrayList(GalleryExtras.PHOTO_MODEL_LIST_KEY);
        }
        // The slot count is used only when no list came in; a list that is passed keeps its own
        // size.
        if (slots == null) {
            slots = new ArrayList<>();
            for (int i = 0; i < numOfPhotos; i++) {
                slots.add(null);
            }
        }

        titleView = findViewById(R.id.gallery_tv_title);
        doneButton = findViewById(R.id.gallery_btn_done);
        albumList = findViewById(R.id.gallery_rv_albums);
        photoGrid = findViewById(R.id.gallery_rv_photos);
        RecyclerView slotList = findViewById(R.id.gallery_rv_slots);

        findViewById(R.id.gallery_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });

        albumAdapter = new AlbumAdapter(this);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setAdapter(albumAdapter);

        photoAdapter = new PhotoAdapter(this, this);
        photoGrid.setLayoutManager(new GridLayoutManager(this, PhotoLoader.GRID_COLUMNS));
        photoGrid.setAdapter(photoAdapter);

        // One photo to pick goes back on the first tap, so only several slots are shown, with Done.
        slotAdapter = new SlotAdapter(slots, currentIndex, this);
        slotList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        slotList.setAdapter(slotAdapter);
        if (slots.size() > 1) {
            slotList.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
        }
        // The count text is set even while the button is hidden.
        updateDoneButton();

        // The banner loads unless the caller sets the remove-ads flag to true.
        if (!intent.getBooleanExtra(GalleryExtras.REMOVE_ADS_KEY, false)) {
            AdBannerBuilder.create(this, (FrameLayout) findViewById(R.id.gallery_ad_view))
                    .setAdUnitId(getString(R.string.admob_banner_ad)).load();
        }

        // The loader keeps what it found until cleared: a new visit reads the media store anew,
        // while a re-created screen reuses it.
        if (savedInstanceState == null) {
            PhotoLoader.clearCache();
        }
        // Results arrive through onBucketsLoaded.
        PhotoLoader.loadBuckets(this, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(GalleryExtras.CURRENT_INDEX_KEY, currentIndex);
        // Read back in onCreate, which prefers these over the intent's values.
        outState.putParcelableArrayList(GalleryExtras.PHOTO_MODEL_LIST_KEY, slots);
    }

    @Override
    public void onBucketsLoaded(List<String> buckets) {
        albumAdapter.setBuckets(buckets);
    }

    @Override
    public void onAlbumClick(String album) {
        // The grid keeps its own copy of the album's photos, and scrolling to the top keeps a new
        // album from opening at the last one's offset.
        photoAdapter.setPhotos(AlbumAdapter.photosOf(album));
        photoGrid.scrollToPosition(0);
        titleView.setText(album);
        albumList.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPhotoClick(PhotoModel photo, View sharedImage) {
        // Overwrites the current slot even when it already holds a photo.
        slots.set(currentIndex, photo);
        int next = nextEmptySlot();
        // No empty slot left means every slot is filled, so the picks go straight back without
        // Done.
        if (next < 0) {
            returnSlots();
            return;
        }
        currentIndex = next;
        // setCurrent redraws every slot, which also shows the photo just placed.
        slotAdapter.setCurrent(currentIndex);
        updateDoneButton();
    }

    @Override
    public void onSlotClick(int index) {
        // Choosing a filled slot makes the next picked photo replace it.
        currentIndex = index;
        slotAdapter.setCurrent(currentIndex);
    }

    /**
     * The first empty slot after the current one, going round to the start; -1 when all are full.
     */
    private int nextEmptySlot() {
        // Starts at the slot after the current one and wraps, checking the current slot last: with
        // four slots, current 2, slot 3 filled and slot 0 empty, i = 1 checks 3 and i = 2 returns
        // 0.
        for (int i = 1; i <= slots.size(); i++) {
            int index = (currentIndex + i) % slots.size();
            if (slots.get(index) == null) {
                return index;
            }
        }
        return -1;
    }

    private int filledSlots() {
        int count = 0;
        for (PhotoModel photo : slots) {
            if (photo != null) {
                count++;
            }
        }
        return count;
    }

    private void updateDoneButton() {
        // The string is formatted with the filled count and the slot count, for example 2 and 4.
        doneButton.setText(getString(R.string.gallery_done, filledSlots(), slots.size()));
    }

    /**
     * Done with no photo in any slot is the same as backing out.
     */
    private void onDone() {
        // Nothing to send back, so no data Intent is set.
        if (filledSlots() == 0) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            returnSlots();
        }
    }

    private void returnSlots() {
        Intent data = new Intent();
        // Empty slots go back as null entries.
        data.putParcelableArrayListExtra(GalleryExtras.CHANGED_PHOTOS_KEY, slots);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Back from an album's photos shows the albums again; back from the albums cancels.
     */
    @Override
    public void onBackPressed() {
        // The grid's visibility alone tells which level is showing.
        if (photoGrid.getVisibility() == View.VISIBLE) {
            photoGrid.setVisibility(View.GONE);
            albumList.setVisibility(View.VISIBLE);
            titleView.setText(R.string.gallery_albums);
        } else {
            setResult(RESULT_CANCELED);
            // The result is set before the default back handling finishes the activity.
            super.onBackPressed();
        }
    }
}
