/*
 * Holds the settings of one layout element: its type and image count, start and end coordinates,
 * border width, and background mode with gradient orientation, colors or a background image. It
 * also keeps asset paths for the left, center and right slots and for the background, top,
 * top-left, top-right and bottom slots. Setters only store values. Each Bitmap getter checks its
 * path and, when one is set, decodes that file from the app's assets through loadAssetBitmap,
 * using the context field inherited from BaseLayout.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class LayoutConfig extends BaseLayout {
    private LayoutType layoutType;

    private int startX, startY, endX, endY;
    private int imageCount;
    private int borderWidth;

    //3 Layout(left - center - right)
    private String leftImage, rightImage, centerImage;

    //9 Layout
    private String bgImage;
    private String topLeftImage, topRightImage, bottomImage, topImage;

    /**
     * Defaults to LEFT_RIGHT, so a config whose orientation is never set still reports a
     * horizontal gradient direction.
     */
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;//gradient of background
    private List<Integer> colors;

    /**
     * Starts as NORMAL; GRADIENT or BGIMAGE only take effect once setBackgroundMode is called.
     */
    private BackgroundMode backgroundMode = BackgroundMode.NORMAL;
    private String label;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The image the element itself shows (its thumbnail), read by getSourceBitmap.
     */
    public void setSourceImage(String sourceImage) {
        setResourcePath(sourceImage);
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public GradientDrawable.Orientation getOrientation() {
        return orientation;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getEndX() {
        return endX;
    }

    public int getEndY() {
        return endY;
    }

    /**
     * Decodes the asset again on every call, with no caching, so a caller that draws repeatedly
     * should keep the returned bitmap; a null path returns null without opening the assets.
     */
    public Bitmap getRightBitmap() {
        return (rightImage != null)
                ? loadAssetBitmap(context, rightImage) : null;
    }

    public Bitmap getCenterBitmap() {
        return (centerImage != null)
                ? loadAssetBitmap(context, centerImage) : null;
    }

    public String getCenterImage() {
        return centerImage;
    }

    public Bitmap getLeftBitmap() {
        return (leftImage != null)
                ? loadAssetBitmap(context, leftImage)
                : null;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public String getRightImage() {
        return rightImage;
    }

    public int getImageCount() {
        return imageCount;
    }

    public Bitmap getBottomBitmap() {
        return (bottomImage != null)
                ? loadAssetBitmap(context, bottomImage) : null;
    }

    public Bitmap getTopLeftBitmap() {

        return (topLeftImage != null)
                ? loadAssetBitmap(context, topLeftImage) : null;
    }

    public String getTopLeftImage() {
        return topLeftImage;
    }

    public Bitmap getTopRightBitmap() {
        return (topRightImage != null)
                ? loadAssetBitmap(context, topRightImage) : null;
    }

    public String getTopRightImage() {
        return topRightImage;
    }

    public String getBottomImage() {
        return bottomImage;
    }

    /**
     * Logs the stored path before loading. Like the other bitmap getters, it returns null both
     * when no path is set and when loading fails.
     */
    public Bitmap getTopBitmap() {
        Log.d("getTopBitmap ", " " + topImage);
        return (topImage != null)
                ? loadAssetBitmap(context, topImage) : null;
    }

    public String getTopImage() {
        return topImage;
    }


    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;

    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCenterImage(String centerImage) {
        this.centerImage = centerImage;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;

    }

    public void setTopLeftImage(String topLeftImage) {
        this.topLeftImage = topLeftImage;
    }

    public void setTopRightImage(String topRightImage) {
        this.topRightImage = topRightImage;
    }

    public void setBottomImage(String bottomImage) {
        this.bottomImage = bottomImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }


    public BackgroundMode getBackgroundMode() {
        return backgroundMode;
    }

    public String getLabel() {
        return label;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    /**
     * Loads the background asset whatever the current background mode is; the mode is not checked
     * here.
     */
    public Bitmap getBgBitmap() {
        return (bgImage != null)
                ? loadAssetBitmap(context, bgImage) : null;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setBackgroundMode(BackgroundMode backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show through
     * getColors.
     */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }


    /**
     * Returns null when the asset cannot be opened, with the IOException only printed, and also
     * when BitmapFactory cannot decode the stream.
     */
    protected Bitmap loadAssetBitmap(Context context, String assetsName) {
        Log.d("readFromAssert ", " ");
        Bitmap bitmap = null;
        // try-with-resources closes the asset stream once decoding ends, whether or not a bitmap
        // was produced.
        try (InputStream stream = context.getAssets().open(assetsName)) {
            bitmap = BitmapFactory.decodeStream(stream);

        } catch (IOException e) {
            // handles an IOException
            e.printStackTrace();
        }
        return bitmap;
    }

    public enum BackgroundMode {
        NORMAL,
        GRADIENT,
        BGIMAGE
    }

    public enum LayoutType {
        IMAGE,
        NINE
    }

}
