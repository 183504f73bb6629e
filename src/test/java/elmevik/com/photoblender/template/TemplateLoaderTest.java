/*
 * Checks the SVG collage templates shipped under src/main/assets, running under Robolectric with
 * native graphics. The first test walks every template file in the 11, 34, 45 and magazine/path
 * folders and parses each one through TemplateLoader.loadSvgItem. It checks the slot count against
 * the count folder's name and each slot against the item's box. The second test starts the app
 * through HomeLauncher and checks that TemplateLoader's per-type and per-count lists, totals and
 * groups match that same folder layout. It then sends one magazine item through a Parcel and reads
 * it back.
 */
package elmevik.com.photoblender.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.os.Parcel;

import com.lib.collageview.helpers.svg.SVGItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import elmevik.com.photoblender.HomeLauncher;
import elmevik.com.photoblender.model.TemplateModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateLoaderTest {

    /**
     * This path is relative to the process working directory, so the tests must run from the
     * module root. The asset folders are read straight from disk to learn what the loader should
     * have produced.
     */
    private static final File ASSETS = new File("src/main/assets");

    @Test
    public void everyTemplateFileParsesIntoOneSlotPerPhotoInsideItsBox() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int files = 0;
        // The layout is group/type/count/file, where count is the number of photos the template
        // holds. The path is rebuilt as the asset-relative name that loadSvgItem takes.
        for (String group : new String[]{"11", "34", "45", "magazine"}) {
            for (File typeDir : new File(ASSETS, group).listFiles()) {
                // Under magazine only the path folder is parsed. Sibling folders such as picture
                // and thumb hold image files, not templates.
                if (group.equals("magazine") && !typeDir.getName().equals("path")) continue;
                for (File countDir : typeDir.listFiles()) {
                    for (File file : countDir.listFiles()) {
                        String path = group + "/" + typeDir.getName() + "/" + countDir.getName() + "/" + file.getName();
                        SVGItem item = TemplateLoader.loadSvgItem(context, path);
                        // The path is the failure message, so the bad file is named. For example,
                        // every file in a count folder named 3 must report 3 photos.
                        assertEquals(path, Integer.parseInt(countDir.getName()), item.getPhotoCount());
                        RectF box = new RectF(0, 0, item.getWidth(), item.getHeight());
                        for (int i = 0; i < item.getPhotoCount(); i++) {
                            RectF bounds = new RectF();
                            // Bounds are computed exactly from the slot's path. Each slot must be
                            // more than 10 units wide and tall, so an empty or collapsed slot
                            // fails.
                            item.getPath(i, 1, 1).computeBounds(bounds, true);
                            assertTrue(path + " slot " + i, bounds.width() > 10 && bounds.height() > 10);
                            // Shrinking each side by half a unit tolerates edges that sit a
                            // fraction past the box. For example, a right edge at width + 0.4
                            // becomes width - 0.1 and still passes.
                            bounds.inset(0.5f, 0.5f);
                            assertTrue(path + " slot " + i, box.contains(bounds));
                        }
                        files++;
                    }
                }
            }
        }
        // This keeps an empty or missing-but-listed asset tree from passing with no checks made.
        assertTrue(files > 100);
    }

    @Test
    public void appStartLoadsTheShippedTemplatesByTypeAndPhotoCount() {
        // Nothing else in this test loads templates, so every lookup below reads what launch left
        // in TemplateLoader.
        HomeLauncher.launch();
        int[] types = {TemplateModel.TYPE_CIRCLE, TemplateModel.TYPE_SHAPE, TemplateModel.TYPE_SQUARE,
                TemplateModel.TYPE_MAGAZINE};
        for (int type : types) {
            // Only the folder matters, not which template the arguments name. Its children are
            // parsed as photo counts below, so this parent must be the type folder.
            File typeDir = new File(ASSETS, TemplateModel.buildPath(17, type, 1)).getParentFile();
            File[] countDirs = typeDir.listFiles();
            int total = 0;
            for (File countDir : countDirs) {
                int count = Integer.parseInt(countDir.getName());
                List<TemplateModel> models = TemplateLoader.getTemplates(type, count);
                // Every file in a count folder must become exactly one model of that count.
                assertEquals(countDir.getPath(), countDir.list().length, models.size());
                for (TemplateModel model : models) {
                    assertEquals(count, model.getSvgItem().getPhotoCount());
                }
                total += models.size();
            }
            // The per-type count and the templates map, keyed by the type as a decimal string,
            // must both equal the sum over all count folders.
            assertEquals(total, TemplateLoader.getCount(type));
            assertEquals(total, TemplateLoader.templates.get(String.valueOf(type)).size());
            List<TemplateModel> groups = TemplateLoader.getTemplateGroups(type);
            // There must be one group per count folder, numbered 1, 2, 3 in order. So count
            // folders must run from 1 with no gaps.
            assertEquals(countDirs.length, groups.size());
            for (int i = 0; i < groups.size(); i++) assertEquals(i + 1, groups.get(i).getImageCount());
        }
        // This is the second two-photo magazine template. Its icon name must have both a picture
        // and a thumb file on disk.
        TemplateModel magazine = TemplateLoader.getTemplates(TemplateModel.TYPE_MAGAZINE, 2).get(1);
        assertEquals("magazine_2.png", magazine.iconName);
        assertTrue(new File(ASSETS, "magazine/picture/2/" + magazine.iconName).isFile());
        assertTrue(new File(ASSETS, "magazine/thumb/2/" + magazine.iconName).isFile());

        // The template travels to the collage screen in a Parcel.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(magazine.getSvgItem(), 0);
        // Without rewinding to 0, the read would start after the data just written.
        parcel.setDataPosition(0);
        SVGItem copy = parcel.readParcelable(SVGItem.class.getClassLoader());
        assertEquals(2, copy.getPhotoCount());
        // The height is compared exactly, so the parcel must carry the item's size as well as its
        // slot count.
        assertEquals(400f, copy.getHeight(), 0f);
        parcel.recycle();
    }
}
