/*
 * Holds one flare element's bitmap, its place along the line from the light, and its size factor,
 * which FlareView reads when drawing.
 */
package elmevik.com.photoblender.custom.flares;

import android.graphics.Bitmap;

/**
 * One element of a lens flare: its picture, where it sits on the line from the light through the
 * centre of the photo (0 at the light, 1 at the point opposite it) and its size as a share of the
 * flare's size.
 */
public class Flare {

    private final Bitmap bitmap;
    private final float position;
    /**
     * For example, scale 0.5 on a flare 200 px across draws this element 100 px wide.
     */
    private final float scale;

    public Flare(Bitmap bitmap, float position, float scale) {
        this.bitmap = bitmap;
        this.position = position;
        this.scale = scale;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getPosition() {
        return position;
    }

    public float getScale() {
        return scale;
    }
}
