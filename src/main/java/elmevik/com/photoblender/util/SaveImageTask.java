/*
 * The file is written on a background thread and the result is handled on the main thread.
 * doInBackground passes its path, or null, to onPostExecute, which either shows save_fail or
 * starts SaveActivity with the path under save_img_file_path and the view type under VIEW_TYPE.
 */
package elmevik.com.photoblender.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.activity.SaveActivity;

/**
 * The end of every editor's Save: writes the picture as a JPEG into MainActivity.SAVE_DIR, has
 * the media scanner add it to MediaStore and opens SaveActivity on it, with the view type given
 * (null from the editors).
 */
public class SaveImageTask extends AsyncTask<Void, Void, String> {
    private final Activity activity;
    private final Bitmap bitmap;
    private final String viewType;

    public SaveImageTask(Activity activity, Bitmap bitmap, String viewType) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.viewType = viewType;
    }

    /**
     * Returns the saved file's path, or null when it could not be written.
     */
    @Override
    protected String doInBackground(Void... voids) {
        File dir = new File(MainActivity.SAVE_DIR);
        // If the folder cannot be made, the failure surfaces as an IOException when the stream is
        // opened.
        dir.mkdirs();
        // The name is FOLDER_NAME, an underscore, the current time in milliseconds and .jpg.
        File file = new File(dir, AppState.FOLDER_NAME + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false on failure instead of throwing, so that case is turned into
            // an IOException and reaches the same cleanup.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException e) {
            // Removes any partly written file so no broken JPEG stays in the folder.
            file.delete();
            return null;
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()},
                new String[]{"image/jpeg"}, null);
        return file.getPath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            Toast.makeText(activity, R.string.save_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, SaveActivity.class);
        intent.putExtra("save_img_file_path", path);
        intent.putExtra("VIEW_TYPE", viewType);
        activity.startActivity(intent);
    }
}
