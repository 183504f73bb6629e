/*
 * Mutable list entry that holds a name, an integer size and selected and enabled flags. Both flags
 * are false when an entry is created, and only name and size are set by the constructor.
 */
package elmevik.com.photoblender.model;

public class ListItem {

    private String name = null;
    private int size = 0;
    private boolean selected = false;
    /**
     * Public, unlike selected, so it can be changed directly without setEnabled; isEnabled reads
     * this same field.
     */
    public boolean enabled = false;

    public ListItem(String name, int size) {
        this.name = name;
        this.size = size;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return this.name;
    }

    public int getSize() {
        return this.size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
