/*
 * Holds the layout settings for a sticker built from one image or from several part images, plus
 * margins and item size, spacing and count. Every load method decodes its path from assets through
 * the inherited decodeAsset, using the Context passed to the constructor. It returns null when the
 * path is unset or the decode fails. The setters only store values and check nothing against the
 * image type.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Configuration for a sticker made of a single image or of nine image parts loaded from assets,
 * with margin values, item size and item spacing.*/

public class StickerTemplate extends StickerAsset {
    /**
     * How images should be set on the sticker: SCALE or TILE.
     */
    public enum ResizeMode {
        /**
         * getResizeMode falls back to SCALE when no mode was set.
         */
        SCALE,
        TILE
    }

    /**
     * Unlike the resize mode, this has no default: getImageType returns null until setImageType is
     * called.
     */
    public enum ImageType {
        IMAGE,
        NINE
    }

    /**
     * The margins default to 0 and are stored as given, negative values included.
     */
    private int marginRight;
    private int marginBottom;
    private int marginLeft;
    private int marginTop;

    private ResizeMode resizeMode;
    private ImageType imageType;
    /**
     * Every load call needs this context, and the template holds it for as long as the template
     * lives.
     */
    private Context context;

    private String imagePath;
    private String flipImagePath;

    /**
     * The front, back and four side paths each feed the load method of the same name, and any of
     * them may stay null.
     */
    private String frontImagePath;
    private String backImagePath;
    private String topImagePath;
    private String bottomImagePath;
    private String leftImagePath;
    private String rightImagePath;

    public String getTopImagePath() {
        return topImagePath;
    }

    public String getBottomImagePath() {
        return bottomImagePath;
    }

    public String getLeftImagePath() {
        return leftImagePath;
    }

    public String getRightImagePath() {
        return rightImagePath;
    }

    /**
     * These default to 0 until set, and this class does not use them itself.
     */
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    private int itemCount;

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    
    public StickerTemplate(Context context) {
        this.context = context;
    }

    /**
     * The asset is decoded again on each call, so each call returns a new Bitmap and the caller
     * owns it.
     */
    public Bitmap loadImage() {
        return imagePath != null ? this.decodeAsset(context, imagePath) : null;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public Bitmap loadFlipImage(){
        return flipImagePath != null ? this.decodeAsset(context, flipImagePath) : null;
    }

    public Bitmap loadFrontImage(){
        return frontImagePath != null ? this.decodeAsset(context, frontImagePath) : null;
    }

    public String getFrontImagePath() {
        return frontImagePath;
    }

    public Bitmap loadBackImage() {
        return backImagePath != null ? this.decodeAsset(context, backImagePath) : null;
    }

    public String getBackImagePath() {
        return backImagePath;
    }


    public String getFlipImagePath() {
        return flipImagePath;
    }

    /**
     * The SCALE fallback is written back into the field, so after the first read the field is
     * non-null even if the setter was never called.
     */
    public ResizeMode getResizeMode() {
        if(this.resizeMode == null){
            this.resizeMode = ResizeMode.SCALE;
        }
        return resizeMode;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    /**
     * Same pattern as loadImage: a null path gives null without opening any asset.
     */
    public Bitmap loadLeftImage() {
        return leftImagePath != null ? this.decodeAsset(context, leftImagePath) : null;
    }

    public Bitmap loadTopImage() {
        return topImagePath != null ? this.decodeAsset(context, topImagePath) : null;
    }

    public Bitmap loadBottomImage() {
        return bottomImagePath != null ? this.decodeAsset(context, bottomImagePath) : null;
    }

    public Bitmap loadRightImage() {
        return rightImagePath != null ? this.decodeAsset(context, rightImagePath) : null;
    }

    public void setResizeMode(ResizeMode resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    /**
     * Unlike the fixed-path loaders, this one also rejects a zero-length path before it touches
     * the assets.
     */
    public Bitmap loadImageFromPath(String imagePath) {
        if(imagePath!=null && imagePath.length() > 0){
            return decodeAsset(context, imagePath);
        }
        return null;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setFrontImagePath(String frontImagePath) {
        this.frontImagePath = frontImagePath;
    }

    public void setBackImagePath(String backImagePath) {
        this.backImagePath = backImagePath;
    }

    public void setFlipImagePath(String flipImagePath) {
        this.flipImagePath = flipImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public void setBottomImagePath(String bottomImagePath) {
        this.bottomImagePath = bottomImagePath;
    }

    public void setLeftImagePath(String leftImagePath) {
        this.leftImagePath = leftImagePath;
    }

    public void setRightImagePath(String rightImagePath) {
        this.rightImagePath = rightImagePath;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }
}
