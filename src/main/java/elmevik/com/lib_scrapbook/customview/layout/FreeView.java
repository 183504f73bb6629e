/*
 * Owns the page model: a layer holding photos and stickers, a PageBackground under them, a host
 * that moves the current item by touch, and a frame view drawn on top. Callers set bitmapList,
 * bitmapCount and the layout index, then call layoutItems. sources ties each placed photo to its
 * list bitmap, so filtering and deleting keep the list in step with the page. The layer reports
 * presses through the StickerListener methods, which pick the photo that getBitmapFilter and
 * setFilter act on. getResultBitmap renders the page at a chosen width with the frame added.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.decor.common.graphics.ImageScaler;
import elmevik.com.lib_scrapbook.customview.border.FrameResource;
import elmevik.com.lib_scrapbook.customview.border.FramesViewProcess;

/**
 * The scrapbook page. The photos of the bitmap list are laid out on it by a layout index, under
 * the stickers added later; the current item is moved with one finger and scaled and turned with
 * two (ScrapbookHost). The page has a background (an image or a blur) under the items, an optional
 * foreground over them, and an optional page frame over everything.
 *
 * The layouts (index modulo 6), for n photos on a page of w x h; a photo's centre is given as a
 * fraction of the page, its longer side as a fraction of the page's shorter side:
 * 0 grid: ceil(sqrt(n)) columns, a short last row centred; side 0.9 / max(columns, rows).
 * 1 tilted grid: the same cells, side 0.95 / max(columns, rows), turned -6 and 6 degrees in turn.
 * 2 cascade: centres from (0.3, 0.3) to (0.7, 0.7) along the diagonal; side 0.55.
 * 3 circle: centres on a circle of radius 0.28 round the middle, the first at the top; side 0.45.
 * 4 row: centres at x = (i + 1) / (n + 1), y 0.42 and 0.58 in turn; side min(0.5, 1.8 / (n + 1)),
 *   turned -8 and 8 degrees in turn.
 * 5 stack: all in the middle, side 0.7, turned from -15 to 15 degrees.
 */
public class FreeView extends View implements StickerListener {

    /**
     * Told when an item was deleted with its delete handle, so a menu that depends on the number
     * of photos can close.
     */
    public interface OnDeleteItemListener {
        void onBottomBarClosed();
    }

    /**
     * The number of layouts slot knows. Layout indices are taken modulo this, so index 7 selects
     * layout 1.
     */
    public static final int LAYOUT_COUNT = 6;

    /** The number of photos of the bitmap list that are laid out. */
    public int bitmapCount;

    /**
     * Holds photos and stickers in one list, returned by getStickers. layoutItems inserts photos
     * at the front of that list to put them under the stickers.
     */
    final ScrapbookLayer layer = new ScrapbookLayer();
    /**
     * Given to the layer as its surface. FreeView sets its pixel size and its drawable.
     */
    private final PageBackground page = new PageBackground();
    private ScrapbookHost host;
    private FramesViewProcess frameView;
    private final Paint framePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private List<Bitmap> bitmapList = new ArrayList<>();
    /** The list bitmap each photo on the page was made from. */
    private final Map<ItemContent, Bitmap> sources = new HashMap<>();
    /**
     * Given to each photo that layoutItems creates; null leaves photos with their default config.
     */
    private LayoutConfig stickerBorder;
    /**
     * Chooses the layout in slot. A change takes effect on the next layoutItems, not on photos
     * already placed.
     */
    private int composeIndex;
    private OnDeleteItemListener deleteListener;
    /**
     * The photo last pressed. onStickerDown sets it only for removable content; a background
     * press, resetItems or that photo's deletion clears it.
     */
    private ItemContent selectedPhoto;

    public FreeView(Context context) {
        super(context);
        init();
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The host and the layer refer to each other, so the host is built first and then handed
        // to the layer. The page becomes the layer's surface, and this view listens for presses.
        host = new ScrapbookHost(this, layer);
        layer.setController(host);
        layer.setSurface(page);
        layer.setStickerListener(this);
        layer.resumeDrawing();
        frameView = new FramesViewProcess(getContext());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the layer and the page's pixel size at the view's size. getResultBitmap later
        // overwrites the page size for a render.
        layer.setSize(w, h);
        page.setWidth(w);
        page.setHeight(h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is drawn after the layer, so it covers the items.
        layer.draw(canvas);
        drawFrame(canvas, getWidth(), getHeight());
    }

    private void drawFrame(Canvas canvas, int width, int height) {
        Bitmap frame = frameView.getBitmap();
        // Stretches the frame to width x height; a missing or recycled frame draws nothing. Used
        // both on screen and on a rendered page.
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, width, height), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Redraws after every event, whether or not the layer used it, so moves show at once.
        boolean handled = layer.handleTouchEvent(event);
        invalidate();
        return handled;
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
        // The list is kept, not copied. setFilter and deletions change it in place, so the caller
        // sees those changes.
        bitmapList = bitmaps;
    }

    public int getCountBitmapFromList() {
        return bitmapList.size();
    }

    public void setComposeIndex(int composeIndex) {
        this.composeIndex = composeIndex;
    }

    public int getComposeIndex() {
        return composeIndex;
    }

    public void setonDeleteItem(OnDeleteItemListener listener) {
        deleteListener = listener;
    }

    /**
     * Removes the photos from the page; the stickers stay.
     */
    public void resetItems() {
        // The host's current item, the pressed photo and the source map are cleared too, so
        // nothing keeps pointing at a removed photo.
        layer.removeAll();
        host.setCurrentItem(null);
        selectedPhoto = null;
        sources.clear();
    }

    /**
     * Lays the first bitmapCount photos of the list out on a page of the given size by the
     * current layout index, under the stickers.
     */
    public void layoutItems(int width, int height) {
        layer.setSize(width, height);
        List<StickerItem> items = layer.getStickers();
        // Reads list entries 0 to bitmapCount-1, so bitmapCount must not exceed the list size.
        // Photos already on the page are kept, so call resetItems first when laying out again.
        for (int i = 0; i < bitmapCount; i++) {
            Bitmap bitmap = bitmapList.get(i);
            ItemContent content = new ItemContent(true, i);
            content.setImage(bitmap);
            content.width = content.getWidth();
            content.height = content.getHeight();
            content.setRemovable(true);
            // Only photos get the sticker border config; addSticker never sets one.
            if (stickerBorder != null) {
                content.setConfig(stickerBorder);
            }
            StickerItem item = new StickerItem(content);
            float[] slot = slot(composeIndex, i, bitmapCount);
            // Fractions become pixels. On a 1000 x 800 page, a slot of (0.5, 0.25, 0.3) centres
            // the photo at (500, 200) with its longer side 0.3 * 800 = 240.
            place(item, slot[0] * width, slot[1] * height, slot[2] * Math.min(width, height), slot[3]);
            // Inserting at i puts photo i after the photos just placed and before everything that
            // was already in the list, stickers included.
            items.add(i, item);
            // Remembers which list bitmap the photo shows, for setFilter and onItemDeleted.
            sources.put(content, bitmap);
        }
        invalidate();
    }

    /**
     * Centres the item at (cx, cy) with its longer side `side` long, turned by `degrees`.
     */
    private static void place(StickerItem item, float cx, float cy, float side, float degrees) {
        // Uniform scale from the longer side. An 800 x 600 item with side 240 gets scale 0.3,
        // becoming 240 x 180.
        float scale = side / Math.max(item.width, item.height);
        item.getScaleMatrix().setScale(scale, scale);
        item.getRotateMatrix().setRotate(degrees);
        // The translation places the unscaled item so that its centre would sit at (cx, cy).
        item.getOutputMatrix().setTranslate(cx - item.width / 2f, cy - item.height / 2f);
    }

    /**
     * {centre x, centre y, longer side, degrees} of photo i of n in layout `index` (see the class
     * comment), the first two as fractions of the page, the side as a fraction of its shorter side.
     */
    private static float[] slot(int index, int i, int n) {
        // Grid cells. With n = 5 there are 3 columns and 2 rows. The last row holds 2 photos,
        // shifted half a cell each, so photos 3 and 4 sit at x 1/3 and 2/3, y 0.75. In layout 0
        // their side is 0.9 / 3 = 0.3.
        int columns = (int) Math.ceil(Math.sqrt(n));
        int rows = (n + columns - 1) / columns;
        int row = i / columns;
        int inRow = Math.min(columns, n - row * columns);
        float gridX = (i % columns + 0.5f + (columns - inRow) / 2f) / columns;
        float gridY = (row + 0.5f) / rows;
        // t runs from 0 for the first photo to 1 for the last. With one photo it is 0.5, which
        // avoids dividing by zero.
        float t = n == 1 ? 0.5f : (float) i / (n - 1);
        boolean even = i % 2 == 0;
        // A negative index gives a negative remainder in Java and falls to the grid in default.
        switch (index % LAYOUT_COUNT) {
            case 1:
                return new float[]{gridX, gridY, 0.95f / Math.max(columns, rows), even ? -6 : 6};
            case 2:
                return new float[]{0.3f + 0.4f * t, 0.3f + 0.4f * t, 0.55f, 0};
            case 3: {
                if (n == 1) {
                    return new float[]{0.5f, 0.5f, 0.45f, 0};
                }
                // The angle starts at -90 degrees, and since y grows downward, photo 0 sits at
                // (0.5, 0.22), the top. With 4 photos the others follow at right (0.78, 0.5),
                // bottom (0.5, 0.78) and left (0.22, 0.5).
                double angle = Math.toRadians(-90 + 360.0 * i / n);
                return new float[]{0.5f + 0.28f * (float) Math.cos(angle), 0.5f + 0.28f * (float) Math.sin(angle), 0.45f, 0};
            }
            case 4:
                // With n = 3, centres are at x 0.25, 0.5 and 0.75, and the side is min(0.5, 0.45)
                // = 0.45.
                return new float[]{(i + 1f) / (n + 1), even ? 0.42f : 0.58f, Math.min(0.5f, 1.8f / (n + 1)), even ? -8 : 8};
            case 5:
                // With n = 3, the photos turn -15, 0 and 15 degrees, all centred.
                return new float[]{0.5f, 0.5f, 0.7f, n == 1 ? 0 : -15 + 30 * t};
            default:
                return new float[]{gridX, gridY, 0.9f / Math.max(columns, rows), 0};
        }
    }

    /**
     * The nine-part frame drawn round each photo; null draws none.
     */
    public void setStickerBorderRes(LayoutConfig config) {
        stickerBorder = config;
        layer.setListener(config);
        invalidate();
    }

    /**
     * The page frame drawn over everything, at the view's size; null removes it.
     */
    public void setBorder(FrameResource resource) {
        // The frame takes the view's current size. Before the view is laid out, getWidth and
        // getHeight are 0.
        frameView.width = getWidth();
        frameView.height = getHeight();
        frameView.setResource(resource);
        invalidate();
    }

    /**
     * The background image of the item, stretched over the page under the items.
     */
    public void setBackgroundRes(BackgroundItem item, int scaleType) {
        Bitmap bitmap = ImageScaler.loadAssetBitmap(getResources(), item.getImageName());
        // Replaces the page's drawable; PageBackground stretches it to its logical size each time
        // it draws.
        page.setDrawable(new BitmapDrawable(getResources(), bitmap));
        invalidate();
    }

    /**
     * The item's foreground for the page ratio, over the items: scale type 0 (1:1) takes the
     * foreground image, 1 (4:5) the overlay image, 2 (the blur) none; a null item or an empty
     * name removes it.
     */
    public void applyBackground(BackgroundItem item, int width, int height, int scaleType) {
        String name = null;
        if (item != null) {
            // Scale type 0 takes the foreground, 1 takes the overlay, and any other value takes
            // none.
            name = scaleType == 0 ? item.getForegroundImage() : scaleType == 1 ? item.getOverlayImage() : null;
        }
        BitmapDrawable foreground = null;
        if (name != null && !name.isEmpty()) {
            foreground = new BitmapDrawable(getResources(), ImageScaler.loadAssetBitmap(getResources(), name));
            // Bounds use the given width and height, not the view's, and are set once here.
            foreground.setBounds(0, 0, width, height);
        }
        layer.setBackground(foreground);
        invalidate();
    }

    /**
     * The blurred drawable (made from the bitmap) stretched over the page as its background.
     */
    public void setBlurBackground(BitmapDrawable drawable, Bitmap bitmap) {
        page.setDrawable(drawable);
        invalidate();
    }

    /**
     * Adds a sticker in the middle of the page, its longer side a third of the page's shorter
     * side, over everything, and makes it the current item.
     */
    public void addSticker(Bitmap bitmap) {
        ItemContent content = new ItemContent(ItemContent.MODE_SHADOW, ItemContent.maxDimension);
        content.setImage(bitmap);
        content.width = content.getWidth();
        content.height = content.getHeight();
        StickerItem item = new StickerItem(content);
        int width = page.getLogicalWidth();
        int height = page.getLogicalHeight();
        // Uses the page's logical size, the one it draws at, not its render size.
        place(item, width / 2f, height / 2f, Math.min(width, height) / 3f, 0);
        layer.addSticker(item);
        host.setCurrentItem(item);
        // Shows the outline and handles at once, without waiting for a touch.
        host.touching = true;
        invalidate();
    }

    /**
     * The number of photos on the page.
     */
    public int getStickerFreeCount() {
        int count = 0;
        for (StickerItem item : layer.getStickers()) {
            // Counts removable content, which layoutItems sets on every photo it makes.
            if (item.getContent().isRemovable()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The image of the photo last pressed, to be filtered; null when none is.
     */
    public Bitmap getBitmapFilter() {
        return selectedPhoto != null ? selectedPhoto.getImage() : null;
    }

    /**
     * Shows the filtered image in place of the pressed photo's, also in the bitmap list.
     */
    public void setFilter(Bitmap filtered) {
        if (selectedPhoto == null) {
            return;
        }
        // Finds the list bitmap this photo was made from and puts the filtered image at its index.
        // The map is then updated, so a later filter or delete finds the new bitmap.
        Bitmap source = sources.get(selectedPhoto);
        bitmapList.set(bitmapList.indexOf(source), filtered);
        sources.put(selectedPhoto, filtered);
        selectedPhoto.setBitmap(filtered);
        for (StickerItem item : layer.getStickers()) {
            if (item.getContent() == selectedPhoto) {
                // Hands the updated content back to each item that shows it.
                item.setContent(selectedPhoto);
            }
        }
        invalidate();
    }

    /**
     * The page rendered `width` pixels wide, at the view's ratio, without the selection.
     */
    public Bitmap getResultBitmap(int width) {
        page.setWidth(width);
        // The height keeps the view's ratio. A 1080 x 1350 view rendered at width 2000 gives 2000
        // * 1350 / 1080 = 2500.
        page.setHeight(Math.round(width * (float) getHeight() / getWidth()));
        Bitmap result = layer.createFrameBitmap();
        // The frame is added over the layer's output at the result's own size.
        drawFrame(new Canvas(result), result.getWidth(), result.getHeight());
        return result;
    }

    /**
     * Called by the host once it removed an item; a deleted photo leaves the bitmap list too.
     */
    void onItemDeleted(StickerItem item) {
        ItemContent content = item.getContent();
        // Drops the pressed photo if it was the one deleted, so setFilter cannot act on it.
        if (content == selectedPhoto) {
            selectedPhoto = null;
        }
        // Only photos have a source entry, so deleting a sticker leaves the list alone. After a
        // photo deletion, bitmapCount follows the list's new size.
        Bitmap source = sources.remove(content);
        if (source != null) {
            bitmapList.remove(source);
            bitmapCount = bitmapList.size();
        }
        if (deleteListener != null) {
            // The listener is told after every deletion, photo or sticker.
            deleteListener.onBottomBarClosed();
        }
        invalidate();
    }

    @Override
    public void onStickerDown(ItemContent sticker) {
        // Only removable content, that is photos, becomes the filter target; pressing a sticker
        // clears it.
        selectedPhoto = sticker.isRemovable() ? sticker : null;
    }

    @Override
    public void onBackgroundDown() {
        selectedPhoto = null;
    }

    /**
     * Taps and double taps need no action here; the filter target follows presses instead.
     */
    @Override
    public void onStickerTap(ItemContent sticker) {
    }

    @Override
    public void onBackgroundTap() {
    }

    @Override
    public void onDoubleTap() {
    }
}
