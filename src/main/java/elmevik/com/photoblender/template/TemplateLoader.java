package elmevik.com.photoblender.template;

import android.content.Context;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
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

    private static final int[] TYPES = {TemplateModel.TYPE_CIRCLE, TemplateModel.TYPE_SHAPE,
            TemplateModel.TYPE_SQUARE, TemplateModel.TYPE_MAGAZINE};

    /**
     * The most photos a template holds.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    public static Map<String, List<TemplateModel>> templates = new HashMap<>();

    public static void init() {
        templates.clear();
    }

    /**
     * Lists the template files of the group for each type and photo count, in name order.
     */
    public static void load(Context context, int group) throws IOException, XmlPullParserException {
        for (int type : TYPES) {
            List<TemplateModel> models = new ArrayList<>();
            for (int count = 1; count <= MAX_IMAGE_COUNT; count++) {
                String[] names = context.getAssets().list(TemplateModel.buildPath(group, type, count));
                if (names == null) {
                    continue;
                }
                Arrays.sort(names);
                for (String name : names) {
                    if (name.endsWith(".xml")) {
                        models.add(new TemplateModel(group, type, count, name));
                    }
                }
            }
            templates.put(String.valueOf(type), models);
        }
    }
}
