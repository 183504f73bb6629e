/*
 * Renders off screen. render starts a named thread that calls renderNow, then posts the bitmap to
 * the main looper through a shared Handler. renderNow binds the picture into the filter, wraps it
 * as a group, draws it once into a PixelBuffer the size of the picture and frees the GL objects
 * afterwards. The filter object is shared with its caller, so its GL state is reset before drawing
 * and destroyed again after.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.photoblender.listener.BitmapCallback;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * Renders a picture through a filter off screen, into a new bitmap of the picture's size.
 */
public class FilterRenderer {

    private static final String TAG = "FilterRenderer";
    /**
     * Created once for the class on the main looper, so every result is delivered on the main
     * thread, whichever thread rendered it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Renders on a background thread and hands the result to the callback on the main thread.
     */
    public static void render(final Bitmap bitmap, final ImageFilter filter, final BitmapCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap result = renderNow(bitmap, filter);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapReady(result);
                        }
                    });
                } catch (RuntimeException e) {
                    Log.e(TAG, "rendering failed", e);
                }
            }
        }, TAG).start();
    }

    /**
     * Renders on the calling thread, in a GL context of its own.
     */
    static Bitmap renderNow(Bitmap bitmap, ImageFilter filter) {
        // Binding comes first, so that two-input steps without a texture, and auto levels, have
        // the picture before the filter is set up in the new context.
        FilterFactory.bindSource(filter, bitmap);
        // A filter still set up in another GL context (a view's) is set up again in this one.
        if (ImageFilterGroup.gl(filter).isInitialized()) {
            ImageFilterGroup.gl(filter).destroy();
        }
        ImageFilterGroup drawable = drawable(filter);
        GPUImageRenderer renderer = new GPUImageRenderer(drawable);
        // The third argument flips the image vertically for the off-screen read-back.
        renderer.setRotation(Rotation.NORMAL, false, true);
        PixelBuffer buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        try {
            buffer.setRenderer(renderer);
            renderer.setImageBitmap(bitmap, false);
            // getBitmap draws the frame in the buffer's own GL context and reads it back, so the
            // result has the picture's width and height.
            return buffer.getBitmap();
        } finally {
            // Runs even if drawing throws, so the filter's GL state, the image texture and the
            // buffer's context are released; the next render sets the filter up afresh.
            drawable.destroy();
            renderer.deleteImage();
            buffer.destroy();
        }
    }

    /**
     * The filter as a group, so that a single filter's intensity applies too.
     */
    static ImageFilterGroup drawable(ImageFilter filter) {
        // An existing group is used as it is; anything else gets a new one-element wrapper group
        // on every call.
        return filter instanceof ImageFilterGroup ? (ImageFilterGroup) filter
                : new ImageFilterGroup(Collections.singletonList(filter));
    }
}
