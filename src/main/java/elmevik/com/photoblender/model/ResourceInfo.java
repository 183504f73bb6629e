/*
 * Mutable description of a resource entry: icon path, label, display order, timestamp, visibility,
 * version, count and lock state. The two constructors fill different fields. One sets only the
 * version. The other sets icon path, label, order and timestamp, and version keeps its default of
 * "1".
 */
package elmevik.com.photoblender.model;

public class ResourceInfo {
    private String iconPath = null;
    private String label = null;
    private int order = 0;
    private long timestamp = 0;
    public boolean visible = false;
    public String version = "1";
    public int count = 0;
    private boolean locked = false;

    /**
     * Sets only the version; icon path and label stay null, order and timestamp stay 0, and
     * visible and locked stay false.
     */
    public ResourceInfo(String version) {
        this.version = version;
    }


    public void setLocked(boolean lock) {
        this.locked = lock;
    }

    public void setIconPath(String path) {
        this.iconPath = path;
    }

    public int getOrder() {
        return this.order;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getTimestamp() {
        return this.timestamp;
    }


    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stores the labelId argument as the label, as given; visible, count and locked keep their
     * defaults.
     */
    public ResourceInfo(String iconPath, String labelId, int order, long timestamp) {
        this.iconPath = iconPath;
        this.label = labelId;
        this.order = order;
        this.timestamp = timestamp;
    }
}
