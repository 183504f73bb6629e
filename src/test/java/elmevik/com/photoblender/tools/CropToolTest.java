/*
 * Exercises the crop screen on a 400 by 300 photo that is red on the left and blue on the right.
 * Each ratio button followed by done must hand back a bitmap of that ratio, centred on the middle
 * line. The circle button must give a square with transparent corners, and exit must leave
 * content_main empty. A second test shows the progress dialog ignoring back presses until the crop
 * screen dismisses it itself.
 */
package elmevik.com.photoblender.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import elmevik.com.photoblender.fragment.CropFragment;
import elmevik.com.photoblender.fragment.ProgressDialogFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropToolTest {

    @Test
    public void eachRatioButtonCropsToItsRatioAndCircleClearsTheCorners() {
        ToolHost host = ToolHost.start();
        List<Bitmap> results = new ArrayList<>();
        CropFragment crop = CropFragment.newInstance(ToolHost.redBlue(400, 300), results::add);
        host.open(crop);
        View root = crop.getView();

        int[] buttons = {R.id.buttonFitImage, R.id.button1_1, R.id.button2_3, R.id.button3_2, R.id.button3_4,
                R.id.button4_3, R.id.button4_5, R.id.button5_4, R.id.button5_7, R.id.button7_5,
                R.id.button9_16, R.id.button16_9};
        // This array is parallel to buttons. Fit image keeps the photo's own 400 by 300 shape,
        // hence 4/3.
        float[] ratios = {4 / 3f, 1f, 2 / 3f, 3 / 2f, 3 / 4f, 4 / 3f, 4 / 5f, 5 / 4f, 5 / 7f, 7 / 5f, 9 / 16f, 16 / 9f};
        for (int i = 0; i < buttons.length; i++) {
            root.findViewById(buttons[i]).performClick();
            // Each done adds one bitmap to results, so index i holds button i's result.
            root.findViewById(R.id.btn_crop_done).performClick();
            Bitmap cropped = results.get(i);
            // The 0.01 tolerance allows for whole-pixel rounding. For example, a 9:16 crop 300
            // tall is 168.75 wide; rounded to 169, that gives 0.563 against 0.5625.
            assertEquals(ratios[i], cropped.getWidth() / (float) cropped.getHeight(), 0.01f);
            // The frame is centred: the photo's middle line stays in the middle.
            assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 2 - 2, cropped.getHeight() / 2));
            assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() / 2 + 2, cropped.getHeight() / 2));
        }

        root.findViewById(R.id.buttonCircle).performClick();
        root.findViewById(R.id.btn_crop_done).performClick();
        Bitmap circle = results.get(buttons.length);
        // The circle crop is a square whose side is the photo's shorter side, 300.
        assertEquals(300, circle.getWidth());
        assertEquals(300, circle.getHeight());
        // Points near opposite corners lie outside the inscribed circle and must be cleared.
        assertEquals(Color.TRANSPARENT, circle.getPixel(2, 2));
        assertEquals(Color.TRANSPARENT, circle.getPixel(297, 297));
        // These points sit 50 pixels either side of the centre on the middle row, inside the
        // circle, and keep the photo's colours.
        assertEquals(Color.RED, circle.getPixel(100, 150));
        assertEquals(Color.BLUE, circle.getPixel(200, 150));

        root.findViewById(R.id.btn_crop_exit).performClick();
        // Fragment transactions may be committed later, so the looper is run before checking that
        // the fragment is gone.
        ToolHost.idle();
        assertNull(host.getSupportFragmentManager().findFragmentById(R.id.content_main));
    }

    @Test
    public void theProgressDialogIgnoresBackUntilTheCropScreenDismissesIt() {
        ToolHost host = ToolHost.start();
        // The callback is null because this test never presses done.
        CropFragment crop = CropFragment.newInstance(ToolHost.redBlue(40, 30), null);
        host.open(crop);
        crop.showProgress();
        // The dialog fragment is looked up by its tag only after idle, once its transaction has
        // run.
        ToolHost.idle();
        ProgressDialogFragment progress = (ProgressDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("ProgressDialog");
        Dialog dialog = progress.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please wait…", ((TextView) progress.getView().findViewById(R.id.crop_tv)).getText().toString());
        // A full down-and-up back press is sent. The dialog must still be showing once queued work
        // has run.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ToolHost.idle();
        assertTrue(dialog.isShowing());

        crop.dismissProgress();
        ToolHost.idle();
        assertFalse(dialog.isShowing());
        // Dismissing through the crop screen closes the dialog and also removes its fragment.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));
    }
}
