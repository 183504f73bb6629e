/*
 * Holds the three asset names of a page background, set once in the constructor and only read
 * afterwards. The other element data, such as context, source, asset and title, lives in
 * LayoutElement.
 */
package elmevik.com.lib_scrapbook.customview.layout;

/**
 * A page background: the image drawn under the items, and the foreground images drawn over them
 * on the 1:1 page (foreground) and on the 4:5 page (overlay). An empty name means none.
 */
public class BackgroundItem extends LayoutElement {
    private String imageName;
    private String foregroundImage;
    private String overlayImage;

    /**
     * Any name may be empty. FreeView.applyBackground treats a null or empty foreground name as no
     * foreground.
     */
    public BackgroundItem(String imageName, String foregroundImage, String overlayImage) {
        this.imageName = imageName;
        this.foregroundImage = foregroundImage;
        this.overlayImage = overlayImage;
    }

    public String getImageName() {
        return imageName;
    }

    public String getForegroundImage() {
        return foregroundImage;
    }

    public String getOverlayImage() {
        return overlayImage;
    }
}
