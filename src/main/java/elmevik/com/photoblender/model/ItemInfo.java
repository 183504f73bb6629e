/*
 * Mutable record of a listed item's title, path, position index and key. Title, path and key stay
 * null and index stays 0 until their setters run.
 */
package elmevik.com.photoblender.model;

public class ItemInfo {
    private String title;
    private String path;
    private int index = 0;

    private String key = null;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return this.path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {

        return this.title;
    }

    public String getKey() {
        return this.key;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIndex() {
        return this.index;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
