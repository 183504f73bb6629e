/*
 * Shows one album's photos in a grid of square cells sized once from the screen, and forwards each
 * tap together with the tapped ImageView.
 */
package elmevik.com.lib_gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.lib_gallery.listener.PhotoListener;
import elmevik.com.lib_gallery.loader.PhotoLoader;
import elmevik.com.lib_gallery.model.PhotoModel;
import elmevik.com.lib_gallery.util.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The square cells of one album's photos, PhotoLoader.GRID_COLUMNS to a row; a tap goes to
 * PhotoListener.onPhotoClick.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    /**
     * Its own list, filled by setPhotos, so later changes to the list passed in only show after
     * setPhotos is called again.
     */
    private final List<PhotoModel> photos = new ArrayList<>();
    private final PhotoListener listener;
    private final int cellSize;

    public PhotoAdapter(Context context, PhotoListener listener) {
        this.listener = listener;
        // Worked out once as the first entry of DisplayUtils.getScreenSize split over
        // GRID_COLUMNS; with 1080 and 4 columns a cell is 270.
        this.cellSize = DisplayUtils.getScreenSize(context)[0] / PhotoLoader.GRID_COLUMNS;
    }

    public void setPhotos(List<PhotoModel> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item_photo, parent, false);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Takes the side margins off so the height matches the image's width within its cell: 270
        // with margins of 2 and 2 gives 266.
        params.height = cellSize - params.leftMargin - params.rightMargin;
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        final PhotoModel photo = photos.get(position);
        // centerCrop fills the square with the middle of the photo.
        Glide.with(holder.image).load(new File(photo.path)).centerCrop().into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the tapped ImageView along with the photo.
                listener.onPhotoClick(photo, holder.image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gallery_photo_image);
        }
    }
}
