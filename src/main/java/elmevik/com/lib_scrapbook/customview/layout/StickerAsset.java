package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base configuration class for an image used on a sticker, loaded from the assets folder.
 */
public class StickerAsset extends BaseLayout {
    public enum SourceType{
        /** (using a file in assets folder)**/
        ASSET,
        /** (using a resource id)**/
        RES
    }

    public int zIndex;
    public boolean locked;
    public boolean timed;

    public Boolean active;

    public String tag;
    public String description;
    private long startTime;

    protected SourceType sourceType;
    private String assetPath;
    public long expireTime;
    public int baseWidth;
    public int baseHeight;

    public boolean needsUpdate = false;

    public long lastUpdated;

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public long getStartTime() {
        return startTime;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public String getAssetPath() {
        return assetPath;
    }

    /**
     * Only timed items with a positive expireTime can be valid. expireTime is in seconds and is
     * compared after multiplying by 1000 against the millisecond clock.
     */
    public boolean isValid() {
        boolean result = false;
        if(timed && expireTime > 0){
            long expire = System.currentTimeMillis();
            if((expireTime *1000) >= expire){
                result = true;
            }
        }
        return result;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    protected Bitmap decodeAsset(Context context, String path) {
        Bitmap bitmap = null;
        try (InputStream in = context.getAssets().open(path)) {
            // An IOException is logged and null is returned, and the opened stream is closed
            // here.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
