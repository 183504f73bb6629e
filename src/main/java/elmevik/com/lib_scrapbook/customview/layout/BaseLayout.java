/*
 * A layout element that loads its bitmap from the source held in source2. RES and ASSERT read
 * resourcePath through ImageScaler, while ONLINE reads a file cached under the app's files
 * directory. loadImage delivers the result through a BitmapLoadListener, getSourceBitmap returns
 * it directly, and isAvailable reports whether the image can be loaded without a download. The
 * element's context must be set first, because getResources and the cached path both depend on it.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.decor.common.graphics.ImageScaler;

/**
 * Element whose image comes from resources, assets
 * or the downloaded "material" folder.
 */
public class BaseLayout extends LayoutElement {


    public enum ImageFitMode  {
        TITLE, SCALE ;

    }

    public static final String JSON_INFO_FILE = "JSONInfo.txt";
    private ImageFitMode displayMode;
    /**
     * Image source for this class, kept apart from the inherited source set by setSource;
     * loadImage, getSourceBitmap and isAvailable read only this field.
     */
    protected ElementType source2;
    protected String resourcePath;
    private int resId2;


    public static final String MATERIAL_DIR = "material";
    public static final String ICON_SUFFIX = "_icon";
    public static final String ICON_NAME = "icon";
    public static final String GROUP_ICONS_DIR = "group_icons";

    public interface BitmapLoadListener {

        void onLoaded(Bitmap bitmap);

        void onFailure();

    }


    public interface PathLoadListener {
        void onLoaded(String path);

        void onFailure();
    }

    /**
     * Builds <filesDir>/material/<itemId>/<itemId> and returns it only if that file exists, else
     * null; for itemId 42 it checks files/material/42/42. As a side effect, the material folder is
     * created when it is missing.
     */
    private String findCachedIconPath(Context context) {
        String appDir = context.getFilesDir().getAbsolutePath();
        File materialDir = new File(appDir + "/" + MATERIAL_DIR);
        if (!materialDir.exists()) {
            materialDir.mkdir();
        }
        File resDir = new File(appDir + "/" + MATERIAL_DIR + "/" + getItemId());
        if (resDir.exists()) {
            String filePath = appDir + "/" + MATERIAL_DIR + "/" + getItemId() + "/" + getItemId();
            File file = new File(filePath);
            if (file.exists()) {
                return filePath;
            }
        }
        return null;
    }

    public void loadImage(Context context, final BitmapLoadListener listener) {
        // A null source reports failure, and none of the branches below match null, so no second
        // callback follows.
        if (source2 == null && listener != null) {
            listener.onFailure();
        }
        if (source2 == ElementType.RES) {
            if (listener != null)
                listener.onLoaded(ImageScaler.loadAssetBitmap(getResources(), resourcePath));
        }else if (source2==ElementType.ASSERT){
            if (listener != null)
                listener.onLoaded(ImageScaler.loadAssetBitmap(getResources(),resourcePath));
        } else if (source2 == ElementType.ONLINE) {
            String iconPath = findCachedIconPath(context);
            Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
            if (listener != null)
                listener.onLoaded(bitmap);
        }
    }

    public void setImageSource(ElementType source){
        source2=source;
    }


    public void setResourcePath(String resourcePath) {
        this.resourcePath=resourcePath;
    }

    public ImageFitMode getDisplayMode() {
        return displayMode;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public ElementType getImageSource() {
        return source2;
    }

    /**
     * RES and ASSERT load by resourcePath. ONLINE, FILTERED, CACHE and null all return
     * null.
     */
    public Bitmap getSourceBitmap() {
        if (source2 == null) {
            return null;
        } else if (source2 == ElementType.RES) {
            return ImageScaler.loadAssetBitmap(getResources(),resourcePath);
        } else if (source2 == ElementType.ASSERT) {
            return ImageScaler.loadAssetBitmap(getResources(),resourcePath);
        } else {
            return null;
        }
    }

    public ImageFitMode getFitMode() {
        return displayMode;
    }



    public boolean isAvailable(Context context) {
        // Sources that need no download count as available. ONLINE depends on the cached file
        // existing, and FILTERED, the only remaining case, returns false.
        if (source2 == ElementType.RES || source2 == ElementType.ASSERT || source2 == null
                || source2 == ElementType.CACHE) {
            return true;
        } else if (source2 == ElementType.ONLINE) {
            String cachePath = findCachedIconPath(context);
            return cachePath != null;
        }
        return false;
    }

    public void setDisplayMode(ImageFitMode displayMode){
        this.displayMode=displayMode;
    }
}
