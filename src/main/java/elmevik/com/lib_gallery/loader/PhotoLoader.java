/*
 * Reads images from the device media store into process-wide static caches and reports the bucket
 * (folder) names back through a PhotoListener. loadBuckets either answers at once from the cache
 * or runs a background task. That task calls queryPhotos, sorts the names and fills the cache,
 * then on the main thread refreshes allPhotos and calls back. queryPhotos fills photosByBucket and
 * bucketNames as it goes. clearCache empties all four collections together, so the next
 * loadBuckets queries again.
 */
package elmevik.com.lib_gallery.loader;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import elmevik.com.lib_gallery.model.PhotoModel;
import elmevik.com.lib_gallery.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoLoader {
    private static final String LOG_TAG = "b";
    public static String ALL_BUCKET_NAME = "ALL";
    public static final int GRID_COLUMNS = 4;
    /**
     * The four collections are public, static and mutable, so every caller in the process reads
     * and can change the same data.
     */
    public static List<PhotoModel> allPhotos;
    public static List<PhotoModel> cachedPhotos;
    public static Map<String, List<PhotoModel>> photosByBucket;
    public static List<String> bucketNames;

   static {
        // Creates the collections at class load; the fields have no initializers, so each null
        // check is true here.
        if(allPhotos == null)
            allPhotos = new ArrayList<PhotoModel>();
        if(cachedPhotos == null)
            cachedPhotos = new ArrayList<PhotoModel>();
        if(photosByBucket == null)
            photosByBucket = new HashMap<String, List<PhotoModel>>();
        if(bucketNames == null)
            bucketNames = new ArrayList<String>();
    }


    /**
     * @return the non-GIF photos found on external storage, newest first
     */
    private static ArrayList<PhotoModel> queryPhotos(Activity listener) {
        // Besides returning the list, this appends every kept photo to its bucket in
        // photosByBucket and each newly seen non-null bucket name to bucketNames; nothing is
        // cleared first.
        ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();

        final String[] projection = new String[] { MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.ORIENTATION};
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = listener.getContentResolver();
        // With no selection, all external images come back. DATE_MODIFIED DESC puts the newest
        // first, and that order carries into the list and into the first-seen order of bucket
        // names.
        Cursor cur = cr.query(images,
                projection, // Which columns to return
                null,       // Which rows to return (all rows)
                null,       // Selection arguments (none)
                // Put the results in descending order by modification date
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");


        // A null cursor ends the query with an empty list and leaves the caches untouched.
        if (cur == null) {
            return photos;
        }
        
        int columnData = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int columnBucketName = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cur.moveToNext()) {
            
            PhotoModel photo = new PhotoModel();
            String filePath = cur.getString(columnData);
            photo.bucketName = cur.getString(columnBucketName);
            photo.path = filePath;
            photo.orientation = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.ORIENTATION));

            File file = new File(filePath);
            // A row is kept only when the file exists and its name has an extension other than GIF
            // in any case: IMG_1.jpg is kept, while IMG_2.GIF and a dot-less name such as README
            // (extension null) are dropped.
            if (file.exists()) {
                if(file.getName()!=null
                        && FileUtils.getExtension(file.getName())!=null
                        && !FileUtils.getExtension(file.getName()).equalsIgnoreCase("GIF")){
                    // GIF files are skipped
                    List<PhotoModel> bucketPhotos = photosByBucket.get(photo.bucketName);
                    // The first photo of a bucket creates its list, and only then is the name
                    // added to bucketNames, so names stay unique. A null bucket name still gets a
                    // map entry under the null key but never enters bucketNames.
                    if(bucketPhotos == null) {
                        bucketPhotos = new ArrayList<PhotoModel>();
                        bucketPhotos.add(photo);
                        photosByBucket.put(photo.bucketName, bucketPhotos);

                            if(photo.bucketName!= null) {
                                bucketNames.add(photo.bucketName);
                            }
                    } else {
                        bucketPhotos.add(photo);
                    }
                    photos.add(photo);
                }

            }

        }
        // Releases the cursor once the last row has been read.
        if (cur != null) {
            cur.close();
            cur = null;
        }

        return photos;
    }


    /**
     * Load photo data and callback listener to display photos, buckets name
     * @param activity
     * @param listener callback
     */
    public static void loadBuckets(final Activity activity, final elmevik.com.lib_gallery.listener.PhotoListener listener) {
        // On a cache hit the callback runs immediately on the calling thread with the shared
        // bucketNames list, and allPhotos stays as the earlier load set it.
        if(cachedPhotos.size() > 0 && !cachedPhotos.isEmpty()) {
            if(listener != null) {
                listener.onBucketsLoaded(bucketNames);
            }
        } else {
            // On a cache miss the query runs on the thread pool executor, so it runs alongside
            // other AsyncTasks instead of queueing behind them.
            new AsyncTask<Void, Void, List<PhotoModel>>() {
                @Override
                protected List<PhotoModel> doInBackground(Void... params) {
                    // The class lock serializes concurrent loads. A task that waited while another
                    // filled the cache returns a copy of it instead of querying again, which would
                    // append duplicate photos to the lists in photosByBucket.
                    synchronized (PhotoLoader.class) {
                    if (!cachedPhotos.isEmpty()) {
                        return new ArrayList<PhotoModel>(cachedPhotos);
                    }
                    List<PhotoModel> photos;

                    photos = queryPhotos(activity);

                    //sort names
                    Collections.sort(bucketNames, new Comparator<String>() {
                        @Override
                        public int compare(String lhs, String rhs) {
                            return lhs.compareTo(rhs);
                        }
                    });

                        // The cache is filled only after the query and the sort, so a non-empty
                        // cachedPhotos marks a finished load.
                        cachedPhotos.addAll(photos);
                    return photos;
                    }
                }

                @Override
                protected void onPostExecute(List<PhotoModel> photos) {
                    super.onPostExecute(photos);
                    // Runs on the main thread; allPhotos is replaced rather than appended to, so
                    // repeated loads don't stack.
                    allPhotos.clear();
                    allPhotos.addAll(photos);

                    if(listener != null) {
                        listener.onBucketsLoaded(bucketNames);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
    /**
     * Empties the cache and the bucket data together, so the next loadBuckets re-queries and
     * rebuilds bucketNames from scratch.
     */
    public static void clearCache() {
        if(cachedPhotos != null) {
            cachedPhotos.clear();
        }
        if(photosByBucket != null) {
            photosByBucket.clear();
        }
        if(bucketNames!= null) {
            bucketNames.clear();
        }
        if(allPhotos != null) {
            allPhotos.clear();
        }
    }
}
