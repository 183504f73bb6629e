/*
 * Chooses one of two fixed asset lists and a matching blend type when constructed. Each call to
 * getFilterItem then decodes that entry's texture and wraps it with the blend type as a pickable
 * look.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The overlays of the Overlay tool: paper textures ({@link #TEXTURE}), overlay-blended, or film
 * noise and spots ({@link #NOISE}), screened over the picture. Each entry's picture is its
 * texture.
 */
public class OverlayFilter implements FilterSource {

    public static final int TEXTURE = 5;
    public static final int NOISE = 6;

    private static final String[] TEXTURES = {"filter/art/paper.jpg", "filter/art/oldpaper.jpg",
            "filter/art/oldpaper2.jpg", "filter/art/kraft.jpg", "filter/art/pencil.jpg",
            "filter/art/colorpencil.jpg"};
    private static final String[] NOISES = {"filter/art/spot.jpg", "filter/art/moviespot.jpg",
            "filter/art/blot.jpg", "filter/art/oldmovie.jpg"};

    private final Context context;
    private final String[] paths;
    private final FilterType blend;

    public OverlayFilter(Context context, int type) {
        this.context = context;
        // Any type other than NOISE, TEXTURE included, selects the paper textures with overlay
        // blending.
        paths = type == NOISE ? NOISES : TEXTURES;
        blend = type == NOISE ? FilterType.BLEND_SCREEN : FilterType.BLEND_OVERLAY;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    public FilterItem getFilterItem(int index) {
        // Decodes afresh on every call, so repeated calls give separate bitmaps. An index outside
        // the chosen list throws ArrayIndexOutOfBoundsException, and a file that does not decode
        // gives an entry with a null picture.
        try (InputStream in = context.getAssets().open(paths[index])) {
            Bitmap texture = BitmapFactory.decodeStream(in);
            return new GPUImageFilter(blend, texture);
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable overlay " + paths[index], e);
        }
    }
}
