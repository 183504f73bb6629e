/*
 * Decodes the two shared ring pictures and one light picture per flare from assets when it is
 * constructed. It then builds COUNT flare groups, which all reuse the same two ring bitmaps.
 */
package elmevik.com.photoblender.custom.flares;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The lens flares the Flares tool offers, in the order of their thumbnails
 * (AppState.flareItems): flare n is the light flares/light_n.png followed by the rings
 * flares/ring_1.png and flares/ring_2.png along the line through the centre.
 */
public class FlareGroupAdapter {

    /**
     * As many as AppState.initFlares lists.
     */
    public static final int COUNT = 4;

    /**
     * The entries are FlareGroup objects, so a caller can take one as a Flare or cast it to reach
     * its elements.
     */
    private final List<Flare> flares = new ArrayList<>();

    public FlareGroupAdapter(Context context) {
        Bitmap ring1 = load(context, "flares/ring_1.png");
        Bitmap ring2 = load(context, "flares/ring_2.png");
        for (int i = 1; i <= COUNT; i++) {
            Bitmap light = load(context, String.format(Locale.US, "flares/light_%d.png", i));
            // Each group has its light at the light's place and full size, ring 1 60% of the way
            // to the opposite point at 0.3 of the size, and ring 2 at the opposite point at half
            // size.
            flares.add(new FlareGroup(Arrays.asList(new Flare(light, 0f, 1f),
                    new Flare(ring1, 0.6f, 0.3f), new Flare(ring2, 1f, 0.5f))));
        }
    }

    private static Bitmap load(Context context, String path) {
        // A missing asset throws IllegalStateException, so construction fails instead of building
        // a flare without its picture.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalStateException("Missing flare picture " + path, e);
        }
    }

    public int getCount() {
        return flares.size();
    }

    public Flare getFlare(int index) {
        // index must lie in 0 to COUNT - 1; outside that range, get throws
        // IndexOutOfBoundsException.
        return flares.get(index);
    }
}
