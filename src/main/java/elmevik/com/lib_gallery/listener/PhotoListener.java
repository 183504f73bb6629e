/*
 * Callbacks that deliver the loaded bucket names, and a tapped photo together with its view.
 */
package elmevik.com.lib_gallery.listener;

import android.view.View;

import elmevik.com.lib_gallery.model.PhotoModel;

import java.util.List;

public interface PhotoListener {
    void onBucketsLoaded(List<String> buckets);
    void onPhotoClick(PhotoModel photo, View sharedImage);
}
