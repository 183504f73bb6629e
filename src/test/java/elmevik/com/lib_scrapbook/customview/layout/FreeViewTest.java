/*
 * Exercises FreeView, a page of movable photo and sticker items, with native graphics at mdpi so
 * that one dp is one pixel. setUp lays the view out at 400 x 400, hands it three solid-coloured
 * photos and composes layout 0. Each test then changes the page through the view's layer, touch
 * events, or its background and border setters. Placement is read back as a pose computed from
 * each item's matrix. Appearance is read as single pixels of the result bitmap, which is rendered
 * afresh for every read.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import elmevik.com.lib_scrapbook.customview.border.BorderProvider;
import elmevik.com.lib_scrapbook.customview.border.FrameResource;
import elmevik.com.photoblender.util.StickerRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class FreeViewTest {
    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;
    private Application app;
    private FreeView view;
    /**
     * The photos are red 200 x 100, green 100 x 200 and blue 150 x 150; their different shapes and
     * colours let each item's fit and place be told apart by pixel.
     */
    private final List<Bitmap> photos = new ArrayList<>();
    /**
     * Counts calls to the delete listener set in setUp.
     */
    private int deleted;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StickerRepository.loadStickers();
        view = new FreeView(app);
        layOut(400, 400);
        photos.add(solid(200, 100, RED));
        photos.add(solid(100, 200, GREEN));
        photos.add(solid(150, 150, BLUE));
        view.bitmapCount = 3;
        view.setBitmapList(photos);
        view.setonDeleteItem(() -> deleted++);
        // Every test starts from layout 0, the grid, on a 400 x 400 page.
        compose(0, 400, 400);
    }

    private void layOut(int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    private void compose(int index, int w, int h) {
        // The index is set first, then the existing items are reset and laid out again for the
        // page size; a new index shows only after all three calls.
        view.setComposeIndex(index);
        view.resetItems();
        view.layoutItems(w, h);
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private StickerItem item(int i) {
        return view.layer.getStickers().get(i);
    }

    /** {centre x, centre y, longer side, degrees} of an item on the page. */
    private static float[] pose(StickerItem item) {
        // Maps the item's centre and the unit vector from (0,0) to (1,0). The mapped vector's
        // length is the scale and its direction the rotation. For example, the red 200 x 100 photo
        // at scale 0.9 gives a longer side of 180.
        float[] p = {item.width / 2f, item.height / 2f, 0, 0, 1, 0};
        item.buildMatrix().mapPoints(p);
        float dx = p[4] - p[2], dy = p[5] - p[3];
        float scale = (float) Math.hypot(dx, dy);
        return new float[]{p[0], p[1], scale * Math.max(item.width, item.height), (float) Math.toDegrees(Math.atan2(dy, dx))};
    }

    private static void assertPose(float[] expected, StickerItem item) {
        float[] actual = pose(item);
        for (int k = 0; k < 4; k++) {
            // A tolerance of 0.05 absorbs float rounding in the matrix mapping.
            assertEquals("value " + k, expected[k], actual[k], 0.05f);
        }
    }

    private int pixel(int x, int y) {
        // Renders the whole page at the view's own width for each read, so the read reflects the
        // current state.
        return view.getResultBitmap(view.getWidth()).getPixel(x, y);
    }

    /**
     * Builds one event with one finger per x,y pair, giving pointer ids 0, 1 and so on in order;
     * the pairs after the first are the other fingers.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, 10, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private void send(int action, float... xy) {
        view.dispatchTouchEvent(touch(action, xy));
    }

    /**
     * Pointer index 1 is shifted into the action, so the second finger goes down or up while the
     * first stays down.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void eachLayoutIndexPlacesThePhotosWhereItsLayoutSays() {
        // page 400 x 500: centres as fractions of 400 and 500, sides as fractions of 400
        float[][][] expected = {
                {{100, 125, 180, 0}, {300, 125, 180, 0}, {200, 375, 180, 0}},
                {{100, 125, 190, -6}, {300, 125, 190, 6}, {200, 375, 190, -6}},
                {{120, 150, 220, 0}, {200, 250, 220, 0}, {280, 350, 220, 0}},
                {{200, 110, 180, 0}, {296.995f, 320, 180, 0}, {103.005f, 320, 180, 0}},
                {{100, 210, 180, -8}, {200, 290, 180, 8}, {300, 210, 180, -8}},
                {{200, 250, 280, -15}, {200, 250, 280, 0}, {200, 250, 280, 15}},
                {{100, 125, 180, 0}, {300, 125, 180, 0}, {200, 375, 180, 0}},
        };
        // For the 400 x 500 page the grid row reads as follows: centres at a quarter and three
        // quarters of the width and height (100 or 300, 125 or 375), and sides of 0.45 of the
        // width, 180. Layout 5 stacks all three at the centre, turned by -15, 0 and 15 degrees.
        for (int index = 0; index < expected.length; index++) {
            compose(index, 400, 500);
            assertEquals(3, view.layer.getStickers().size());
            // Every item is a photo here, so the free count equals the item count.
            assertEquals(3, view.getStickerFreeCount());
            for (int i = 0; i < 3; i++) {
                assertPose(expected[index][i], item(i));
            }
        }
        // in the grid, each photo shows at its place on the rendered page
        compose(0, 400, 400);
        // Back at 400 x 400, the red photo fitted to a 180 side is 180 x 90, centred at (100,
        // 100). The centre point (200, 200) falls between the three photos and stays white.
        assertEquals(RED, pixel(100, 100));
        assertEquals(GREEN, pixel(300, 100));
        assertEquals(BLUE, pixel(200, 300));
        assertEquals(Color.WHITE, pixel(200, 200));
    }

    @Test
    public void aDuplicatedPhotoHasItsOwnPictureFlipAndLock() {
        // A tap on the red photo makes it the current content, which duplicateSticker then copies.
        send(MotionEvent.ACTION_DOWN, 100, 100);
        send(MotionEvent.ACTION_UP, 100, 100);
        ItemContent original = view.layer.getCurrentContent();
        int colour = original.getImage().getPixel(0, 0);
        // The copy becomes current and adds a fourth item. Changing its bitmap, flip and lock and
        // then releasing it must leave the original's pixel, flip and lock unchanged, and the
        // original stays locked.
        view.layer.duplicateSticker();
        ItemContent copy = view.layer.getCurrentContent();
        assertEquals(4, view.layer.getStickerCount());
        copy.setBitmap(solid(50, 50, Color.BLACK));
        copy.setFlipped(true);
        copy.unlock();
        copy.release();
        assertEquals(colour, original.getImage().getPixel(0, 0));
        assertEquals(false, original.isFlipped());
        assertEquals(true, original.isLocked());
    }

    @Test
    public void aFramePhotoNotKeptAtFullResolutionIsFittedIntoTheLimit() {
        // A 2500 x 1000 image comes out at 1250 x 500: halved, with its 5:2 ratio kept.
        ItemContent content = new ItemContent(false, 0);
        content.setImage(solid(2500, 1000, RED));
        assertEquals(1250, content.getWidth());
        assertEquals(500, content.getHeight());
    }

    @Test
    public void aDragMovesThePressedPhotoByTheFingersWay() {
        // The press at (100, 100) hits the red photo. The two moves each add (15, 10), so its
        // centre ends at (130, 120), and the green photo stays at (300, 100).
        send(MotionEvent.ACTION_DOWN, 100, 100);
        send(MotionEvent.ACTION_MOVE, 115, 110);
        send(MotionEvent.ACTION_MOVE, 130, 120);
        send(MotionEvent.ACTION_UP, 130, 120);
        assertPose(new float[]{130, 120, 180, 0}, item(0));
        assertPose(new float[]{300, 100, 180, 0}, item(1));
        assertEquals(RED, pixel(130, 120));
    }

    @Test
    public void aPinchScalesAndARotateGestureTurnsThePhoto() {
        // Fingers at 70 and 130 are 60 apart around the red centre. Spreading them to 55 and 145
        // puts them 90 apart, a factor of 1.5, so the 180 side becomes 270 and the centre stays at
        // (100, 100).
        send(MotionEvent.ACTION_DOWN, 70, 100);
        send(SECOND_DOWN, 70, 100, 130, 100);
        send(MotionEvent.ACTION_MOVE, 55, 100, 145, 100);
        send(SECOND_UP, 55, 100, 145, 100);
        send(MotionEvent.ACTION_UP, 55, 100);
        assertPose(new float[]{100, 100, 270, 0}, item(0));

        // c and s are 45 cos 30° and 45 sin 30°. The fingers stay 90 apart and centred on (100,
        // 100) but turn by 30 degrees, so only the angle changes.
        float c = (float) (45 * Math.cos(Math.PI / 6)), s = 45 * 0.5f;
        send(MotionEvent.ACTION_DOWN, 55, 100);
        send(SECOND_DOWN, 55, 100, 145, 100);
        send(MotionEvent.ACTION_MOVE, 100 - c, 100 - s, 100 + c, 100 + s);
        send(SECOND_UP, 100 - c, 100 - s, 100 + c, 100 + s);
        send(MotionEvent.ACTION_UP, 100 - c, 100 - s);
        assertPose(new float[]{100, 100, 270, 30}, item(0));
    }

    @Test
    public void aBackgroundGoesUnderThePhotosAndItsForegroundOverThem() {
        // The manager built with 9 gives six backgrounds, and the page is white before one is set.
        List<LayoutElement> backgrounds = new BackgroundManager(app, 9).getItems();
        assertEquals(6, backgrounds.size());
        BackgroundItem first = (BackgroundItem) backgrounds.get(0);
        assertEquals(Color.WHITE, pixel(5, 5));

        // setBackgroundRes colours the page corner, while the photo on top stays red.
        view.setBackgroundRes(first, 0);
        assertEquals(0xFFE55B5B, pixel(5, 5));
        assertEquals(RED, pixel(100, 100));

        // Applying the item also paints over the photo, and index 0 and index 1 give different
        // pixels there. A null item takes the overlay away again.
        view.applyBackground(first, 400, 400, 0);
        int square = pixel(100, 100);
        assertNotEquals(RED, square);
        view.applyBackground(first, 400, 400, 1);
        assertNotEquals(square, pixel(100, 100));
        view.applyBackground(null, 400, 400, 2);
        assertEquals(RED, pixel(100, 100));
    }

    @Test
    public void framesAreDrawnAlongEachPhotosEdgesAndRoundThePage() {
        assertEquals(RED, pixel(10, 100));
        // Setting the border from layout item 0 changes the pixel on the red photo's left edge,
        // while its middle stays red.
        view.setStickerBorderRes((LayoutConfig) new BorderProvider(app, 9).getLayoutItem(0));
        // the red photo spans x 10..190, y 55..145; its left edge piece is border_1/3.png
        assertEquals(0xFFE55BBE, pixel(10, 100));
        assertEquals(RED, pixel(100, 100));
        // photos laid out again keep the frame
        compose(0, 400, 400);
        assertEquals(0xFFE55BBE, pixel(10, 100));

        // a nine-part page frame: the top edge along the top, the corner piece in each corner
        FrameResource page = new FrameResource(app);
        // The page frame is a nine-part image built from a top piece and a flip piece. Its pieces
        // show at the top edge and in the opposite corners (5, 5) and (395, 395), while the photo
        // stays uncovered.
        page.setImageType(StickerTemplate.ImageType.NINE);
        page.setTopImagePath("border_1/5.png");
        page.setFlipImagePath("border_1/2.png");
        view.setBorder(page);
        assertEquals(0xFFE55B6C, pixel(200, 5));
        assertEquals(0xFFE25BE5, pixel(5, 5));
        assertEquals(0xFFE25BE5, pixel(395, 395));
        assertEquals(RED, pixel(100, 100));
        // A null border removes the page frame, and white returns at the top edge.
        view.setBorder(null);
        assertEquals(Color.WHITE, pixel(200, 5));
    }

    @Test
    public void aStickerIsDrawnOverThePhotosAndItsDeleteHandleRemovesIt() {
        // Layout 5 stacks the photos at the centre, with blue, the last, drawn on top.
        compose(5, 400, 400);
        assertEquals(BLUE, pixel(200, 200));
        // The new sticker is drawn at the page centre above the photos and stays there when the
        // photos are laid out again.
        view.addSticker(solid(64, 64, Color.YELLOW));
        assertEquals(Color.YELLOW, pixel(200, 200));
        compose(5, 400, 400);
        assertEquals(Color.YELLOW, pixel(200, 200));

        // pressing the sticker selects it; its delete handle is its top left corner
        send(MotionEvent.ACTION_DOWN, 200, 200);
        send(MotionEvent.ACTION_UP, 200, 200);
        // The second press, up and to the left of the selected sticker's centre, lands on its
        // delete handle. The listener runs once and the page is back to three items.
        send(MotionEvent.ACTION_DOWN, 134, 134);
        send(MotionEvent.ACTION_UP, 134, 134);
        assertEquals(1, deleted);
        assertEquals(3, view.layer.getStickers().size());
        assertEquals(BLUE, pixel(200, 200));

        // a deleted photo leaves the bitmap list
        send(MotionEvent.ACTION_DOWN, 200, 200);
        send(MotionEvent.ACTION_UP, 200, 200);
        float[] corner = {0, 0};
        // The tap selects the top photo, item 2. Its local corner (0, 0), mapped through its
        // matrix, is where its delete handle is pressed.
        view.layer.getStickers().get(2).buildMatrix().mapPoints(corner);
        send(MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        send(MotionEvent.ACTION_UP, corner[0], corner[1]);
        assertEquals(2, deleted);
        // Deleting a photo also takes it out of the bitmap list and the free count, which both
        // drop to 2.
        assertEquals(2, view.getCountBitmapFromList());
        assertEquals(2, view.getStickerFreeCount());
    }

    @Test
    public void theRenderedPageHasTheViewsSize() {
        layOut(300, 375);
        compose(0, 300, 375);
        // A 300 x 375 view renders a page of the same size, matching the on-screen drawing at the
        // sampled pixel.
        Bitmap page = view.getResultBitmap(300);
        assertEquals(300, page.getWidth());
        assertEquals(375, page.getHeight());
        Bitmap onScreen = Bitmap.createBitmap(300, 375, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(onScreen));
        assertEquals(onScreen.getPixel(75, 94), page.getPixel(75, 94));
        // A width of 600 scales by 2, so height 375 becomes 750. The red photo's centre at (75,
        // 93.75) in the 300 x 375 grid lands near (150, 188).
        Bitmap twice = view.getResultBitmap(600);
        assertEquals(750, twice.getHeight());
        assertEquals(RED, twice.getPixel(150, 188));
    }
}
