/*
 * blur() shrinks the photo to a fixed working size, scales the radius by the slider level and
 * hands the small copy to FastBlur. crop() is a separate helper that cuts a region out of a
 * bitmap. The only state kept between calls is the starting radius of the last blur.
 */
package elmevik.com.photoblender.custom.square;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.decor.effect.FastBlur;

/**
 * Builds the blurred background of the square screen from a photo.
 */
public class BlurHelper {
    /** The radius used when the caller gives none. */
    public static final int DEFAULT_RADIUS = 14;
    /** The longer side the source is reduced to before blurring, which keeps the cost fixed. */
    private static final int WORK_SIZE = 400;

    private int radius = DEFAULT_RADIUS;

    /**
     * Blurs a reduced copy of the source. The radius (DEFAULT_RADIUS when 0 or less) is scaled by
     * the level from the blur slider, 15 giving the radius itself: radius 14 with level 30 blurs
     * with 28. Returns null for a null source.
     */
    public Bitmap blur(Bitmap source, int radius, int level) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        this.radius = radius > 0 ? radius : DEFAULT_RADIUS;
        // The scale is capped at 1, so small photos are never enlarged. A 2000x1000 photo gets 0.2
        // and becomes a 400x200 working copy.
        float scale = Math.min(1f, (float) WORK_SIZE / Math.max(source.getWidth(), source.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        // createScaledBitmap can return the source itself when the size does not change. A copy is
        // made so the blur below never receives the caller's bitmap.
        if (small == source) {
            small = source.copy(Bitmap.Config.ARGB_8888, true);
        }
        // This is integer arithmetic. Radius 14 with level 1 gives 14 / 15 = 0, and max lifts that
        // to 1; level 0 also ends at 1.
        int effective = Math.max(1, this.radius * level / 15);
        Bitmap blurred = FastBlur.blur(small, effective, true);
        // If the blur yields null, the reduced copy is returned unblurred.
        return blurred != null ? blurred : small;
    }

    /**
     * The radius the last blur started from.
     */
    public int getRadius() {
        return radius;
    }

    /**
     * Cuts width x height at (left, top) out of the source, a mutable copy when asked.
     */
    public static Bitmap crop(Bitmap source, int left, int top, int width, int height, boolean mutable) {
        Bitmap cut = Bitmap.createBitmap(source, left, top, width, height, new Matrix(), true);
        // createBitmap may return an immutable bitmap. A copy is made only when a mutable one was
        // requested and the cut is not already mutable.
        return mutable && !cut.isMutable() ? cut.copy(Bitmap.Config.ARGB_8888, true) : cut;
    }
}
