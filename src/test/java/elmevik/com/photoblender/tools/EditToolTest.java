/*
 * Robolectric tests that put a picture of four coloured quadrants into EditFragment, click its
 * tool buttons and sample one pixel per quadrant to see where rotate, flip and crop moved the
 * colours. Native graphics mode gives real pixels, so getPixel reads what was drawn. A save is
 * checked through the Bundle the fragment hands to the results list and the bitmap left in
 * ImageHolder.pendingBitmap; after saving, the fragment is gone from content_main.
 */
package elmevik.com.photoblender.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import elmevik.com.photoblender.data.ImageHolder;
import elmevik.com.photoblender.fragment.CropFragment;
import elmevik.com.photoblender.fragment.EditFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditToolTest {

    private static final int R_ = Color.RED, B_ = Color.BLUE, G_ = Color.GREEN, Y_ = Color.YELLOW;

    /** Quadrants: red top left, blue top right, green bottom left, yellow bottom right. */
    private static Bitmap quadrants() {
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        int[] colors = {R_, B_, G_, Y_};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            // i % 2 picks the column and i / 2 the row of 80x60 cells: i = 1 fills x 80..160, y
            // 0..60 in blue, and i = 2 fills x 0..80, y 60..120 in green.
            canvas.drawRect(i % 2 * 80, i / 2 * 60, i % 2 * 80 + 80, i / 2 * 60 + 60, paint);
        }
        return photo;
    }

    private static void assertQuadrants(Bitmap bitmap, int tl, int tr, int bl, int br) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Samples at the quarter points of the bitmap's own size, the centre of each quadrant, so
        // it still works after a rotation changes the shape: 160x120 gives (40,30), (120,30),
        // (40,90) and (120,90).
        assertEquals(tl, bitmap.getPixel(w / 4, h / 4));
        assertEquals(tr, bitmap.getPixel(w * 3 / 4, h / 4));
        assertEquals(bl, bitmap.getPixel(w / 4, h * 3 / 4));
        assertEquals(br, bitmap.getPixel(w * 3 / 4, h * 3 / 4));
    }

    private static Bitmap shown(View root) {
        // Reads the bitmap the img_edit view shows at this moment; the cast needs its drawable to
        // be a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) root.findViewById(R.id.img_edit)).getDrawable()).getBitmap();
    }

    @Test
    public void rotateFlipAndCropMoveTheColoursAndSaveHandsTheResultOn() {
        ToolHost host = ToolHost.start();
        List<Bundle> results = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString("crop_image", "unused.png");
        EditFragment edit = EditFragment.newInstance(args, results::add, quadrants());
        host.open(edit);
        View root = edit.getView();
        assertQuadrants(shown(root), R_, B_, G_, Y_);

        root.findViewById(R.id.btn_rotate_right).performClick();
        // A right turn is clockwise: red moves from top left to top right and green from bottom
        // left to top left, and the 160x120 picture becomes 120 wide.
        assertQuadrants(shown(root), G_, R_, Y_, B_);
        assertEquals(120, shown(root).getWidth());
        root.findViewById(R.id.btn_rotate_left).performClick();
        root.findViewById(R.id.btn_rotate_left).performClick();
        // One right turn and two left turns leave one left turn, which brings blue to the top
        // left.
        assertQuadrants(shown(root), B_, Y_, R_, G_);
        root.findViewById(R.id.btn_rotate_right).performClick();
        assertQuadrants(shown(root), R_, B_, G_, Y_);

        // A left-right mirror swaps the two columns.
        root.findViewById(R.id.btn_flip_left).performClick();
        assertQuadrants(shown(root), B_, R_, Y_, G_);
        // The top flip swaps the rows of the already mirrored picture, so the two flips together
        // turn it half round.
        root.findViewById(R.id.btn_flip_top).performClick();
        assertQuadrants(shown(root), Y_, G_, B_, R_);

        // Crop to 16:9 on the crop screen, which comes back to the edit screen with the result.
        root.findViewById(R.id.btn_crop).performClick();
        // Runs the main looper so the crop screen's fragment transaction is committed before it is
        // looked up.
        ToolHost.idle();
        CropFragment crop = (CropFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_main);
        crop.getView().findViewById(R.id.button16_9).performClick();
        crop.getView().findViewById(R.id.btn_crop_done).performClick();
        ToolHost.idle();
        assertEquals(edit, host.getSupportFragmentManager().findFragmentById(R.id.content_main));
        Bitmap cropped = shown(root);
        // The ratio is matched within 0.02, leaving room for whole-pixel rounding of the cropped
        // size.
        assertEquals(16 / 9f, cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
        // The quarter points still hit the same colours, so the 16:9 crop kept the layout of the
        // flipped picture.
        assertQuadrants(cropped, Y_, G_, B_, R_);

        root.findViewById(R.id.btn_edit_save).performClick();
        ToolHost.idle();
        assertEquals(1, results.size());
        assertEquals("EDIT", results.get(0).getString("fun_fragment"));
        assertNotNull(ImageHolder.pendingBitmap);
        assertQuadrants(ImageHolder.pendingBitmap, Y_, G_, B_, R_);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.content_main) == null);
    }

    @Test
    public void saveAfterRotateKeepsThePictureSizeNotTheViewSize() {
        ToolHost host = ToolHost.start();
        List<Bundle> results = new ArrayList<>();
        EditFragment edit = EditFragment.newInstance(new Bundle(), results::add, quadrants());
        host.open(edit);
        View root = edit.getView();

        // The 160x120 picture is shown scaled to fit the view; the saved one keeps its pixels.
        root.findViewById(R.id.btn_rotate_right).performClick();
        ToolHost.idle();
        root.findViewById(R.id.btn_edit_save).performClick();
        ToolHost.idle();
        assertEquals(1, results.size());
        // A right turn of the 160x120 photo gives 120x160 at full resolution, whatever size the
        // view drew it at.
        assertEquals(120, ImageHolder.pendingBitmap.getWidth());
        assertEquals(160, ImageHolder.pendingBitmap.getHeight());
        assertQuadrants(ImageHolder.pendingBitmap, G_, R_, Y_, B_);
    }
}
