/*
 * Shared harness for the tool tests. A photo is built and, for tools that read it from
 * preferences, stored with its path. The activity is then built and resumed, and the tool fragment
 * committed into content_main. The paused main looper is run after each click, so transactions and
 * posted work take effect before the test reads views or results.
 */
package elmevik.com.photoblender.tools;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import elmevik.com.photoblender.activity.BaseActivity;

/**
 * Hosts a tool the way the single-photo editor opens it: replaced into content_main and put on
 * the back stack, with the picture's path stored under "img_path".
 */
public class ToolHost extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        initImageLoader();
    }

    static ToolHost start() {
        // setup() takes the activity through create, start and resume, so its layout exists on
        // return.
        return Robolectric.buildActivity(ToolHost.class).setup().get();
    }

    void open(Fragment tool) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main, tool).addToBackStack(null).commit();
        // Runs the committed transaction at once, so the caller can read the tool's getView()
        // straight after.
        idle();
    }

    /**
     * Draws the screen once, as the display would.
     */
    void drawScreen() {
        View root = getWindow().getDecorView();
        // The decor view must already have a size, since a zero-sized bitmap cannot be created.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * A photo whose left half is red and right half blue, written to a PNG file whose path goes
     * under "img_path".
     */
    static Bitmap redBlue(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Canvas left = new Canvas(photo);
        // Only the left width / 2 columns are painted red; an odd width such as 41 leaves 20 red
        // columns and 21 blue.
        left.clipRect(0, 0, width / 2, height);
        left.drawColor(Color.RED);
        return photo;
    }

    static String storePhoto(Bitmap photo) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("img_path", file.getAbsolutePath()).commit();
        return file.getAbsolutePath();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, letting background work go on meanwhile.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 s in all; the sleep lets other threads work, and
        // running out of rounds throws nothing, leaving the caller's asserts to fail.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        // One last pass runs work posted as the condition became true.
        idle();
    }
}
