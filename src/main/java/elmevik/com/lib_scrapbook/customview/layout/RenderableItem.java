/*
 * Base for page items: public size fields and a touchable flag, true by default, that other
 * classes read and write directly.
 */
package elmevik.com.lib_scrapbook.customview.layout;

/**
 * Something drawn on the page with a size in its own pixels; only touchable items are hit by
 * touches.
 */
public abstract class RenderableItem {
    public float width;
    public float height;
    public boolean touchable = true;
}
