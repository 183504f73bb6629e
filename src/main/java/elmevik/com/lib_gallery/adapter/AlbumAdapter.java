/*
 * Lists album names as rows and turns each name into its photos with photosOf, which reads
 * PhotoLoader's static lists directly and keeps no copy. setBuckets rebuilds the rows from the
 * bucket names the loader reports, and a row tap passes the name to the listener. Counts and
 * covers are read afresh from PhotoLoader on every bind.
 */
package elmevik.com.lib_gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.lib_gallery.loader.PhotoLoader;
import elmevik.com.lib_gallery.model.PhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The albums PhotoLoader found, after one album of all photos (PhotoLoader.ALL_BUCKET_NAME); each
 * row shows the album's newest photo, its name and how many photos it holds.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {

    public interface OnAlbumClickListener {
        void onAlbumClick(String album);
    }

    /**
     * The all-photos entry first, then the bucket names in the order given.
     */
    private final List<String> albums = new ArrayList<>();
    private final OnAlbumClickListener listener;

    public AlbumAdapter(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    /**
     * The photos of an album, newest first; the all-photos album holds every bucket's photos.
     */
    public static List<PhotoModel> photosOf(String album) {
        // A name with no bucket gives an empty list, never null.
        List<PhotoModel> photos = PhotoLoader.ALL_BUCKET_NAME.equals(album)
                ? PhotoLoader.allPhotos : PhotoLoader.photosByBucket.get(album);
        return photos != null ? photos : Collections.<PhotoModel>emptyList();
    }

    public void setBuckets(List<String> buckets) {
        albums.clear();
        // With no buckets the list stays empty, with no all-photos row either.
        if (!buckets.isEmpty()) {
            albums.add(PhotoLoader.ALL_BUCKET_NAME);
            albums.addAll(buckets);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumHolder holder, int position) {
        final String album = albums.get(position);
        List<PhotoModel> photos = photosOf(album);
        holder.name.setText(album);
        // The count line is a string resource formatted with the photo count.
        holder.count.setText(holder.itemView.getContext().getString(R.string.gallery_album_count, photos.size()));
        // The first photo is the cover; an empty album loads none.
        if (!photos.isEmpty()) {
            Glide.with(holder.cover).load(new File(photos.get(0).path)).centerCrop().into(holder.cover);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is captured at bind, so the tap reports this row's album.
                listener.onAlbumClick(album);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        AlbumHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.gallery_album_cover);
            name = itemView.findViewById(R.id.gallery_album_name);
            count = itemView.findViewById(R.id.gallery_album_count);
        }
    }
}
