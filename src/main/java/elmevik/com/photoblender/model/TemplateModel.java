/*
 * Describes a collage template by group, shape type, image count and name, and builds the file
 * names and relative folder paths that locate its layout. buildPath picks a group folder and a
 * type folder, or a fixed magazine folder, then appends a number. getFullPath calls buildPath with
 * the image count, appends the name and stores the result in path. The model is Parcelable: it
 * writes group, image count, type, path, name and icon name in that order, and the Parcel
 * constructor reads them back in the same order; the attached SVGItem is not written to the
 * parcel.
 */
package elmevik.com.photoblender.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lib.collageview.helpers.svg.SVGItem;

public class TemplateModel implements Parcelable {

    public static final int GROUP_ONE = 17;
    public static final int GROUP_TWO = 52;
    public static final int GROUP_THREE = 69;

    public static final int DEFAULT_SIZE = 25;

    public static int count = 6;

    public static final String ASSET_PREFIX = "file:///android_asset";
    public static final String CIRCLE_FILE_FORMAT = "circle_%d.xml";
    public static final String SHAPE_FILE_FORMAT = "shape_%d.xml";
    public static final String SQUARE_FILE_FORMAT = "square_%d.xml";

    public static final int KIND_DEFAULT = 1;

    /**
     * Type codes are compared by equality in buildFileName and buildPath; any other value falls
     * through to the square case.
     */
    public static final int TYPE_CIRCLE = 0x001001;
    public static final int TYPE_SHAPE = 0x001011;
    public static final int TYPE_SQUARE = 0x001111;
    public static final int TYPE_MAGAZINE = 0x002112;

    private int group = GROUP_ONE;
    private int imageCount = 1;
    private int type = TYPE_SHAPE;
    private String path = "";
    private String name = "";
    private SVGItem svgItem = null;

    /**
     * Default icon name, kept unless the five-argument constructor supplies another.
     */
    public String iconName = "ic_magazine_1.png";


    public TemplateModel(int group, int type, int count, String name, String iconName) {
        this.group = group;
        this.type = type;
        this.imageCount = count;
        this.name = name;
        this.iconName = iconName;
    }

    public TemplateModel(int group, int type, int count, String name) {
        this.group = group;
        this.type = type;
        this.imageCount = count;
        this.name = name;
    }


    /**
     * Maps a type code to its layout file name; for example, TYPE_CIRCLE with 3 gives
     * "circle_3.xml", while TYPE_SQUARE or any unrecognised code gives "square_" followed by the
     * number.
     */
    public static String buildFileName(final int type, final int number) {
        if (type == TYPE_CIRCLE) {
            return "circle_" + number + ".xml";
        }
        if (type == TYPE_SHAPE) {
            return "shape_" + number + ".xml";
        }
        if (type == TYPE_MAGAZINE) {
            return "magazine_" + number + ".xml";
        }

        return "square_" + number + ".xml";

    }

    /**
     * Builds a relative folder path. TYPE_MAGAZINE ignores the group and returns "magazine/path/"
     * followed by the number. Otherwise the group maps to a numbered folder and the type to a
     * named folder; for example, GROUP_TWO, TYPE_CIRCLE and 4 give "34/Circle/4".
     */
    public static String buildPath(final int group, final int type, final int number) {
        StringBuilder builder = new StringBuilder();

        if (type == TYPE_MAGAZINE) {
            return new StringBuilder()
                    .append("magazine")
                    .append("/").append("path")
                    .append("/").append(number).toString();
        }

        // Any group other than GROUP_ONE or GROUP_TWO, including unknown values, lands in the same
        // "45/" folder as GROUP_THREE.
        if (group == GROUP_ONE)
            builder.append("11/");
        else if (group == GROUP_TWO)
            builder.append("34/");
        else builder.append("45/");

        if (type == TYPE_CIRCLE)
            builder.append("Circle/");
        else if (type == TYPE_SHAPE)
            builder.append("Shape/");
        else builder.append("Square/");

        builder.append(number);

        return builder.toString();
    }

    public String getName() {
        return this.name;
    }

    /**
     * Recomputes path and overwrites it on every call, so the stored field only reflects the
     * current fields after this runs; for example, GROUP_ONE, TYPE_SHAPE, 2 images and name "t1"
     * give "11/Shape/2/t1".
     */
    public String getFullPath() {
        path = new StringBuilder(buildPath(group, type, imageCount))
                .append("/")
                .append(name).toString();

        return path;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "number of image: " + imageCount;
    }

    /**
     * Returns 0 because no file descriptors are written, so no special content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor exactly; path holds whatever
     * getFullPath last stored, or the initial empty string if it has not run.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.group);
        dest.writeInt(this.imageCount);
        dest.writeInt(this.type);
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeString(this.iconName);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; svgItem stays null after
     * unparceling.
     */
    protected TemplateModel(Parcel in) {
        this.group = in.readInt();
        this.imageCount = in.readInt();
        this.type = in.readInt();
        this.path = in.readString();
        this.name = in.readString();
        this.iconName = in.readString();
    }

    /**
     * Factory that Parcelable requires so the platform can rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<TemplateModel> CREATOR = new Creator<TemplateModel>() {
        @Override
        public TemplateModel createFromParcel(Parcel source) {
            return new TemplateModel(source);
        }

        @Override
        public TemplateModel[] newArray(int size) {
            return new TemplateModel[size];
        }
    };

    public void setSvgItem(SVGItem item) {
        this.svgItem = item;
    }

    public SVGItem getSvgItem() {
        return svgItem;
    }
}
