/*
 * Runs BlenderEditorSurfaceView outside any GL thread: setUp builds it with two blank PNGs (400 ×
 * 300 and 300 × 400) and itself makes the created, changed (400 × 400) and draw-frame calls. Host
 * records each callback into the lists events, items, changed and bitmaps, and, like
 * BlendFragment, sets a LinearMixBlend once the surface exists. The tests read those lists and the
 * overlays in items to check fitting, the blend shader compiled into ShadowLog, a capture, and
 * which overlay a touch moves for each moving id.
 */
package app.editor.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.blend.editor.gl.callback.EditorCallback;
import app.filter.blend.LinearMixBlend;
import app.filter.blend.RadialBlend;
import app.overlay.BlendRenderer;
import app.overlay.Overlay;

/**
 * The blender's surface as BlendFragment.setupCanvas sets it up with two photos; the GL thread's
 * renderer calls, which Robolectric never makes, are made here.
 */
@RunWith(RobolectricTestRunner.class)
public class BlenderEditorSurfaceViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Callback names in the order they came; the touch test compares the whole list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Overlays in the order they were added, so index 0 is the landscape photo and index 1 the
     * portrait one.
     */
    private final List<Overlay> items = new ArrayList<>();
    private final List<Overlay> changed = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private BlenderEditorSurfaceView view;

    @Before
    public void setUp() throws IOException {
        ArrayList<File> files = new ArrayList<>();
        files.add(png("landscape.png", 400, 300));
        files.add(png("portrait.png", 300, 400));
        view = new BlenderEditorSurfaceView(RuntimeEnvironment.getApplication(), new Host(), 2);
        // Id 2 is past the two photos (0 and 1), so touches first go to the blend.
        view.setMovingId(2);
        view.clearItems();
        // Added after clearItems, so items holds exactly these two photos at indices 0 and 1.
        view.addFiles(files);
        // Host's onSurfaceCreated sets the operation during this call, before the size is known
        // and before the first frame.
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 400, 400);
        view.onDrawFrame(null);
    }

    @Test
    public void blendsTheFittedPhotosWithTheOperationAndHandsTheCaptureOver() {
        // Surface creation is reported, then readiness; no lock or finish has happened yet.
        assertEquals(List.of("surfaceCreated", "ready"), events);
        // Each photo fits inside the square surface.
        assertFit(items.get(0), 400, 300, 1f, 0.75f);
        assertFit(items.get(1), 300, 400, 0.75f, 1f);
        // The operation set when the surface came up is in the blend's fragment shader.
        String shader = lastBlendShader();
        // The linear mix operation set by Host shows up in the compiled fragment shader as a mix
        // of the two photos' texels.
        assertTrue(shader.contains("vec3 midTexel=texture2D(inputImageTexture1, vec2(s3,t3)).rgb; \n"
                + "texel= mix(srcTexel, desTexel, ptX);\n gl_FragColor= vec4(texel, 1.0);"));
        assertTrue(shader.contains("uniform sampler2D inputImageTexture7;"));

        view.setOperation(new RadialBlend());
        // A capture asked for now comes out as one bitmap at the surface size after the next two
        // frames.
        view.requestCapture();
        view.onDrawFrame(null);
        view.onDrawFrame(null);
        assertTrue(lastBlendShader().contains("float radius=length(textureCoordinate-vec2(ptX,ptY));"));
        assertEquals(1, bitmaps.size());
        assertEquals(400, bitmaps.get(0).getWidth());
        assertEquals(400, bitmaps.get(0).getHeight());
    }

    @Test
    public void theMovingIdPicksWhatTouchMovesScalesAndTurns() {
        Overlay landscape = items.get(0);
        Overlay portrait = items.get(1);
        // Id 2, past the photos, moves the blend's centre point.
        drag(200, 200, 300, 100);
        assertTrue(changed.get(0) instanceof BlendRenderer);
        assertEquals(0f, portrait.getOffsetX(), 0f);

        view.setMovingId(1);
        // Id 1 is the portrait photo; a drag of (+50, +20) becomes its offset, and the landscape
        // photo does not move.
        drag(200, 200, 250, 220);
        assertEquals(50f, portrait.getOffsetX(), 0.01f);
        assertEquals(20f, portrait.getOffsetY(), 0.01f);
        assertEquals(0f, landscape.getOffsetX(), 0f);

        // Two fingers 200 px apart end 300 px apart and turned a quarter clockwise.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 50, 200, 350));
        // Scale 300 / 200 = 1.5 on both axes and a turn from 0 to π/2; the midpoint stays at (200,
        // 200), so the offset stays 50.
        assertEquals(1.5f, portrait.getUserScaleX(), 0.01f);
        assertEquals(1.5f, portrait.getUserScaleY(), 0.01f);
        assertEquals(Math.PI / 2, portrait.getRotation(), 0.001);
        assertEquals(50f, portrait.getOffsetX(), 0.01f);

        // Undoes the user's offset, scale and turn, keeps the fit scales and reports onReset.
        view.fitItemsToScreen();
        assertEquals(0f, portrait.getOffsetX(), 0f);
        assertEquals(1f, portrait.getUserScaleX(), 0f);
        assertEquals(0f, portrait.getRotation(), 0f);
        assertFit(portrait, 300, 400, 0.75f, 1f);
        assertTrue(events.contains("reset"));
    }

    @Test
    public void aMoveThatWouldPushThePhotoOffScreenIsRefused() {
        view.setMovingId(0);
        Overlay landscape = items.get(0);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        // Id 0 is the 400 px wide landscape photo; a 400 px move right would push it fully off the
        // 400 px surface, so its offset stays 0.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600, 200));
        assertEquals(0f, landscape.getOffsetX(), 0f);
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 600, 200));
        // A touch locks on down, unlocks on up and then reports that it is finished, even though
        // the move was refused.
        assertEquals(List.of("surfaceCreated", "ready", "locked true", "locked false", "finished"), events);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, fromY));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, toY));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, toX, toY));
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds x, y pairs, one pair per pointer, and pointer ids are their indices.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    private static void assertFit(Overlay item, float width, float height, float fitX, float fitY) {
        // Content size is checked to half a pixel, fit scales to 0.01.
        assertEquals(width, item.getContentWidth(), 0.5f);
        assertEquals(height, item.getContentHeight(), 0.5f);
        assertEquals(fitX, item.getFitScaleX(), 0.01f);
        assertEquals(fitY, item.getFitScaleY(), 0.01f);
    }

    /** The last fragment shader FileItem.setOperations compiled for the blend. */
    private static String lastBlendShader() {
        String shader = null;
        // The tag is matched with its trailing space; of the messages that start with "11111" and
        // mention srcTexel, the last one logged wins, so null means none was compiled.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("setOperations ")) {
            if (item.msg.startsWith("11111") && item.msg.contains("srcTexel")) {
                shader = item.msg;
            }
        }
        return shader;
    }

    private File png(String name, int width, int height) throws IOException {
        File file = folder.newFile(name);
        // A blank RGB image: only its size matters to these tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Plays BlendFragment's part: applies the operation once the surface exists. */
    private class Host implements EditorCallback {
        /**
         * Each callback only records into the lists above, except onSurfaceCreated.
         */
        @Override public void onLockChanged(boolean locked) { events.add("locked " + locked); }
        @Override public void onOperationAdded(Overlay op) { items.add(op); }
        @Override public void onOperationChanged(Overlay op) { changed.add(op); }
        @Override public void onOperationRemoved(Overlay op) { items.remove(op); }
        @Override public void onReset() { events.add("reset"); }
        @Override public void onFinished() { events.add("finished"); }
        @Override public void onSurfaceCreated() {
            events.add("surfaceCreated");
            // The operation is set from inside the created callback, so it is in place before the
            // first frame.
            view.setOperation(new LinearMixBlend());
        }
        @Override public void onReady() { events.add("ready"); }
        @Override public void onBitmapCreated(Bitmap bitmap) { bitmaps.add(bitmap); }
    }
}
