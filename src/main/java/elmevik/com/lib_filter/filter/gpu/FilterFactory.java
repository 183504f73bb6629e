/*
 * Loads assets through the Context's AssetManager and turns them into ImageFilter instances. Curve
 * files and curve tables become tone curves, and images become the second input of two-input
 * filters. Filter classes are built by reflection, from a no-argument constructor or, for
 * vignettes, from a (PointF, float, float) one. Any unreadable asset or unbuildable class surfaces
 * as an IllegalArgumentException that carries the cause. Filters left without a texture are
 * finished later by bindSource, which must run with the picture before rendering; FilterRenderer
 * and GPUImageView both do this.
 */
package elmevik.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import elmevik.com.lib_filter.filter.gpu.core.ImageFilterGroup;
import elmevik.com.lib_filter.filter.gpu.curve.CurveMixFilter;
import elmevik.com.lib_filter.filter.gpu.levels.AutoLevelsFilter;
import elmevik.com.lib_filter.filter.gpu.vignette.DatVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Builds filters from the curve files, curve tables and textures under assets/filter.
 *
 * <p>A two-input filter made without a texture (a blend or vignette without a path) blends the
 * picture with itself: {@link #bindSource} hands it the picture before rendering.
 */
public class FilterFactory {

    /**
     * A tone curve from a Photoshop curve file (.acv), at full strength.
     */
    public static ImageFilter createCurveFilter(Context context, String path) {
        return createCurveFilter(context, path, 1f, CurveMixFilter.class);
    }

    /**
     * A tone curve from a Photoshop curve file, mixed with the picture by {@code mix}.
     */
    public static ImageFilter createCurveFilter(Context context, String path, float mix) {
        return createCurveFilter(context, path, mix, CurveMixFilter.class);
    }

    /**
     * A tone curve from a Photoshop curve file, as the given curve filter class.
     */
    public static ImageFilter createCurveFilter(Context context, String path,
                                                Class<? extends CurveMixFilter> type) {
        return createCurveFilter(context, path, 1f, type);
    }

    /**
     * Builds the curve filter by reflection, parses the asset into four curves and sets them, then
     * applies the mix. Try-with-resources closes the stream even when parsing fails, and an
     * IOException becomes an IllegalArgumentException that names the path.
     */
    public static ImageFilter createCurveFilter(Context context, String path, float mix,
                                                Class<? extends CurveMixFilter> type) {
        CurveMixFilter filter = newInstance(type);
        try (InputStream in = context.getAssets().open(path)) {
            filter.setCurves(readCurves(in));
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable curve file " + path, e);
        }
        // The mix is set only after the curves were read, so a failed read throws before a
        // half-configured filter could be returned.
        filter.setIntensity(mix);
        return filter;
    }

    /**
     * Channel curves from a curve-table file (.dat, see {@link #readDatTables}), over the whole
     * picture.
     */
    public static ImageFilter createDatFilter(Context context, String path) {
        DatVignetteFilter filter = new DatVignetteFilter(new PointF(0.5f, 0.5f), 0f, 1f);
        try {
            // Unlike the other loaders, this opens the stream without try-with-resources and
            // passes it on still open, so closing it is left to the filter.
            filter.setCurveStream(context.getAssets().open(path));
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable curve table " + path, e);
        }
        filter.setFileType("dat");
        return filter;
    }

    /**
     * A two-input filter (a lookup table, a colour map, a blend) whose second input is the image
     * at {@code path}.
     */
    public static <T extends GPUImageTwoInputFilter & ImageFilter> ImageFilter createTextureFilter(
            Context context, String path, Class<T> type) {
        // The class needs an accessible no-argument constructor; the texture is loaded only after
        // construction succeeds.
        T filter = newInstance(type);
        filter.setBitmap(loadBitmap(context, path));
        return filter;
    }

    /**
     * A blend of the picture with itself.
     */
    public static <T extends GPUImageTwoInputFilter & ImageFilter> ImageFilter createBlendFilter(
            Context context, Class<T> type) {
        // No bitmap is set, so the filter lacks its second input until bindSource supplies the
        // picture.
        return newInstance(type);
    }

    /**
     * A blend of the image at {@code path} over the picture.
     */
    public static <T extends GPUImageTwoInputFilter & ImageFilter> ImageFilter createBlendFilter(
            Context context, Class<T> type, String path) {
        return createTextureFilter(context, path, type);
    }

    /**
     * A blend of one colour (a packed ARGB int, alpha included) over the picture.
     */
    public static <T extends GPUImageTwoInputFilter & ImageFilter> ImageFilter createColorBlendFilter(
            Context context, int color, Class<T> type) {
        T filter = newInstance(type);
        // A 4x4 bitmap suffices because every pixel has the same colour, so any texture coordinate
        // samples that colour.
        Bitmap solid = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        solid.eraseColor(color);
        filter.setBitmap(solid);
        return filter;
    }

    /**
     * A vignette that works with the image at {@code path} (or with the picture itself for an
     * empty path) between {@code start} and {@code end} from {@code center}. The class needs a
     * (PointF, float, float) constructor.
     */
    public static <T extends GPUImageTwoInputFilter & ImageFilter> ImageFilter createVignetteFilter(
            Context context, String path, PointF center, float start, float end, Class<T> type) {
        T filter;
        try {
            // The constructor is looked up by exact parameter types, so one taking Float objects
            // would not match. A missing or failing constructor becomes an
            // IllegalArgumentException.
            filter = type.getConstructor(PointF.class, float.class, float.class)
                    .newInstance(center, start, end);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No vignette filter " + type.getName(), e);
        }
        // An empty path leaves the second input unset for bindSource to fill with the picture. The
        // path must not be null, since isEmpty is called on it.
        if (!path.isEmpty()) {
            filter.setBitmap(loadBitmap(context, path));
        }
        return filter;
    }

    /**
     * Gives the picture to the steps that work from it: two-input filters still without a
     * texture, which then blend the picture with itself, and auto levels.
     */
    public static void bindSource(ImageFilter filter, Bitmap source) {
        // Groups are walked recursively, so the steps of nested groups are reached too.
        if (filter instanceof ImageFilterGroup) {
            for (ImageFilter step : ((ImageFilterGroup) filter).getFilters()) {
                bindSource(step, source);
            }
        } else if (filter instanceof GPUImageTwoInputFilter) {
            GPUImageTwoInputFilter twoInput = (GPUImageTwoInputFilter) filter;
            // Only an empty second input is filled, so a texture the factory loaded is never
            // replaced by the picture.
            if (twoInput.getBitmap() == null) {
                twoInput.setBitmap(source);
            }
        } else if (filter instanceof AutoLevelsFilter) {
            ((AutoLevelsFilter) filter).analyse(source);
        }
    }

    /**
     * Reads a Photoshop curve file: big-endian 16-bit numbers, a version, the number of curves,
     * then for each curve its point count and its points as (output, input) pairs from 0 to 255.
     * Returns four curves, composite, red, green and blue, with points from 0 to 1; a curve the
     * file lacks is a straight line.
     */
    public static PointF[][] readCurves(InputStream in) throws IOException {
        // Every number is a signed big-endian short, as DataInputStream reads it. The first number
        // is the version and is skipped unchecked. A truncated file ends in an EOFException from
        // whichever read runs short.
        DataInputStream data = new DataInputStream(in);
        data.readShort();
        int count = data.readShort();
        PointF[][] curves = new PointF[4][];
        // Curves past the fourth are read but dropped. A count of zero or less reads no curve,
        // leaving all four curves straight.
        for (int c = 0; c < count; c++) {
            int points = data.readShort();
            PointF[] curve = new PointF[points];
            for (int p = 0; p < points; p++) {
                // Points are stored output first, so y is read before x; for example, a stored
                // pair (191, 64) becomes the point (0.251, 0.749).
                float y = data.readShort() / 255f;
                float x = data.readShort() / 255f;
                curve[p] = new PointF(x, y);
            }
            if (c < 4) {
                curves[c] = curve;
            }
        }
        // Missing curves become the line from (0,0) to (1,1), so a file holding only a composite
        // curve leaves the three colour curves neutral.
        for (int c = 0; c < 4; c++) {
            if (curves[c] == null) {
                curves[c] = new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)};
            }
        }
        return curves;
    }

    /**
     * Reads a curve-table file: 768 bytes, the red, green and blue tables one after another, each
     * giving the output level (0 to 255) for each input level 0 to 255.
     */
    public static int[][] readDatTables(InputStream in) throws IOException {
        // The file must hold at least 768 bytes. Fewer ends in an EOFException, and bytes past 768
        // are never read.
        DataInputStream data = new DataInputStream(in);
        int[][] tables = new int[3][256];
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < 256; i++) {
                // The byte is read unsigned, so a stored 200 gives 200 rather than -56.
                tables[c][i] = data.readUnsignedByte();
            }
        }
        return tables;
    }

    /**
     * decodeStream returns null rather than throwing for data it cannot decode, so null is turned
     * into an IllegalArgumentException here. That exception is not caught by the IOException
     * handler and passes out unchanged.
     */
    private static Bitmap loadBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("Not an image: " + path);
            }
            return bitmap;
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable texture " + path, e);
        }
    }

    /**
     * Uses getDeclaredConstructor, so the class needs a no-argument constructor. A missing,
     * inaccessible or throwing constructor becomes an IllegalArgumentException naming the class.
     */
    private static <T> T newInstance(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot build " + type.getName(), e);
        }
    }
}
