/*
 * Set up through chained setters before execute is called. It reads only the first bitmap it is
 * given.
 */
package elmevik.com.photoblender.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;

import app.decor.effect.FastBlur;
import elmevik.com.photoblender.listener.BitmapCallback;

/**
 * Blurs a collage background off the main thread: the picture is shrunk by the mode (the sample
 * size), blurred with the radius, tinted with the colour if one is set, and handed to the
 * listener.
 */
public class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {

    private static final int DEFAULT_RADIUS = 10;

    private final Context context;
    private int radius = DEFAULT_RADIUS;
    private int color = Color.TRANSPARENT;
    private int mode = 1;
    private BitmapCallback listener;

    public BlurTask(Context context) {
        this.context = context;
    }

    public BlurTask setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public BlurTask setColor(int color) {
        this.color = color;
        return this;
    }

    public BlurTask setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BlurTask setListener(BitmapCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        Bitmap source = bitmaps[0];
        // Mode and radius below 1 are raised to 1. For example, a 1080×1920 source with mode 4 is
        // shrunk to 270×480 before blurring, and each side is kept at least one pixel.
        int sample = Math.max(1, mode);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / sample),
                Math.max(1, source.getHeight() / sample), true);
        Bitmap blurred = FastBlur.blur(small, Math.max(1, radius), false);
        if (blurred != null && color != Color.TRANSPARENT) {
            // The tint keeps the colour's red, green and blue but always draws at alpha 128, about
            // half strength, over the blur. A fully transparent colour means no tint at all.
            new Canvas(blurred).drawColor(Color.argb(128, Color.red(color), Color.green(color), Color.blue(color)));
        }
        return blurred;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the main thread. A null blur result is dropped and the listener is not called.
        if (listener != null && bitmap != null) {
            listener.onBitmapReady(bitmap);
        }
    }
}
