/*
 * Renders the home screen in the Robolectric sandbox so a person can read it, without asserting
 * anything. start launches the app through HomeLauncher and walks the decor view tree with print,
 * which outputs views that have an id or text as an indented outline. It then draws the same tree
 * into a bitmap and writes it out as a PNG. The size qualifier in the config fixes the size of
 * that image.
 */
package elmevik.com.photoblender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Not a test: `mvn -q test -Dtest=AppStart` starts the app as its launcher does, prints what the
 * home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        MainActivity activity = HomeLauncher.launch();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Setup has already laid out the decor view, so its width and height give the window size.
        // The qualifier asks for 360 by 640 dp, which is 720 by 1280 pixels at xhdpi's density of
        // 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/home.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A hidden view, or one that has not been laid out, is skipped together with all its
        // children, so the outline lists only what is drawn.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
            return;
        }
        // A view with no id prints an empty name. A view with neither a name nor text is not
        // printed, but its children are still walked, one indent deeper.
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
