/*
 * Scans a template group's asset folders, parses every XML template into an SVGItem and keeps the
 * results in the static map, one list per type. Each list is ordered by photo count, then by file
 * name within a count, which getTemplateGroups relies on to pick the first template of each count.
 * init empties the map, load fills or replaces each type's list, and the getters only read it.
 */
package elmevik.com.photoblender.template;

import android.content.Context;

import com.lib.collageview.helpers.svg.SVGItem;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elmevik.com.photoblender.model.TemplateModel;

/**
 * Indexes the collage templates that ship in assets, by type: the key is the type as a decimal
 * string ("4097" circle, "4113" shape, "4369" square, "8466" magazine).
 */
public class TemplateLoader {

    /**
     * The types that load walks; each gets its own map entry, even an empty one.
     */
    private static final int[] TYPES = {TemplateModel.TYPE_CIRCLE, TemplateModel.TYPE_SHAPE,
            TemplateModel.TYPE_SQUARE, TemplateModel.TYPE_MAGAZINE};

    /**
     * The most photos a template holds.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    /**
     * Static and shared; each load replaces a type's whole list, so templates from another group
     * are overwritten rather than merged.
     */
    public static Map<String, List<TemplateModel>> templates = new HashMap<>();

    public static void init() {
        templates.clear();
    }

    /**
     * Lists the template files of the group for each type and photo count, in name order, and
     * parses each into its SVGItem. A magazine template's picture and thumbnail are named after
     * it, with ".png" for ".xml".
     */
    public static void load(Context context, int group) throws IOException, XmlPullParserException {
        for (int type : TYPES) {
            List<TemplateModel> models = new ArrayList<>();
            for (int count = 1; count <= MAX_IMAGE_COUNT; count++) {
                String[] names = context.getAssets().list(TemplateModel.buildPath(group, type, count));
                // A null listing skips that photo count.
                if (names == null) {
                    continue;
                }
                // Sorted as strings, so "shape_10.xml" comes before "shape_2.xml".
                Arrays.sort(names);
                for (String name : names) {
                    // Other files, such as a magazine's pictures, are skipped.
                    if (name.endsWith(".xml")) {
                        TemplateModel model = type == TemplateModel.TYPE_MAGAZINE
                                ? new TemplateModel(group, type, count, name, name.replace(".xml", ".png"))
                                : new TemplateModel(group, type, count, name);
                        // Parsed eagerly; a failure ends load with the exception, types already
                        // stored stay in the map and the failing type keeps its previous list.
                        model.setSvgItem(loadSvgItem(context, model.getFullPath()));
                        models.add(model);
                    }
                }
            }
            // Stored only after all photo counts of the type have been read.
            templates.put(String.valueOf(type), models);
        }
    }

    public static int getCount(int type) {
        List<TemplateModel> models = templates.get(String.valueOf(type));
        // 0 for a type that has not been loaded.
        return models == null ? 0 : models.size();
    }

    /**
     * The loaded templates of the type that hold imageCount photos.
     */
    public static List<TemplateModel> getTemplates(int type, int imageCount) {
        List<TemplateModel> result = new ArrayList<>();
        List<TemplateModel> models = templates.get(String.valueOf(type));
        if (models == null) return result;
        for (TemplateModel model : models) {
            if (model.getImageCount() == imageCount) result.add(model);
        }
        return result;
    }

    /**
     * One template per photo count of the type (the first of each), in photo-count order.
     */
    public static List<TemplateModel> getTemplateGroups(int type) {
        List<TemplateModel> result = new ArrayList<>();
        List<TemplateModel> models = templates.get(String.valueOf(type));
        if (models == null) return result;
        for (TemplateModel model : models) {
            // Compares only with the last kept model, so it depends on load grouping by count:
            // counts 1,1,2,2,2,3 keep the first 1, the first 2 and the 3.
            if (result.isEmpty() || result.get(result.size() - 1).getImageCount() != model.getImageCount()) {
                result.add(model);
            }
        }
        return result;
    }

    /**
     * Parses the template asset at path, e.g. "34/Shape/2/shape_1.xml".
     */
    public static SVGItem loadSvgItem(Context context, String path) throws IOException, XmlPullParserException {
        InputStream in = context.getAssets().open(path);
        try {
            return SVGItem.parse(in);
        } finally {
            // Runs whether parsing returns or throws, so the asset stream is always closed.
            in.close();
        }
    }
}
