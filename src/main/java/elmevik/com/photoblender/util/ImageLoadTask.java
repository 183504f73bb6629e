/*
 * Decodes an image file into a Bitmap on a background thread while a non-cancelable loading dialog
 * covers the screen. The result goes to an optional listener, together with the position given at
 * construction and whether decoding ran out of memory. execute must be given the file path first
 * and the target size second.
 */
package elmevik.com.photoblender.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

public class ImageLoadTask extends AsyncTask<Object,Void, Bitmap> {
    private static final String LOG_TAG =ImageLoadTask.class.getSimpleName();
    private Context context;
    private ProgressDialog progressDialog;
    private ImageLoadListener listener;
    private int position=-1;
    private boolean outOfMemory;
    private int targetSize;

    public ImageLoadTask(Context context,int position,int targetSize) {
        this.context = context;
        this.position=position;
        this.targetSize=targetSize;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The dialog is dismissed only if it is still showing, and the field is cleared either
        // way.
        if(null!=progressDialog && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog=null;

        // With no listener set, the loaded bitmap is dropped.
        if(null!=listener){
            AppLog.logWithTag(LOG_TAG,"outofmemory error: "+outOfMemory);
            listener.onImageLoaded(position,bitmap,outOfMemory);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown on the UI thread before doInBackground starts, so the user cannot
        // interact during decoding.
        progressDialog=ProgressDialog.show(context,"","Loading...",true);
        progressDialog.setCancelable(false);
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        // params[0] must be a String path and params[1] an Integer size. A null path or a missing
        // file returns a null bitmap without touching outOfMemory.
        String imagePath=(String)params[0];
        AppLog.logWithTag(LOG_TAG,"path="+imagePath);
        Bitmap bitmap=null;
        if(null!=imagePath){
            File file=new File(imagePath);
            if(file.exists()){
              int targetSize=((Integer)params[1]).intValue();
                outOfMemory=false;
                try{
                    bitmap=BitmapUtils.decodeBitmap(imagePath,targetSize);
                }catch (OutOfMemoryError e){
                    e.printStackTrace();
                    outOfMemory=true;
                }
                // Rotation runs on whatever decoding produced, including after an out-of-memory
                // failure.
                bitmap=BitmapUtils.rotateIfRequired(imagePath,bitmap);

            }
        }
        return bitmap;
    }

    /**
     * Returns this so the listener can be set in the same chain as execute.
     */
    public ImageLoadTask setListener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ImageLoadListener{
        void onImageLoaded(int position,Bitmap loadedImage,boolean outOfMemeory);
    }
}
