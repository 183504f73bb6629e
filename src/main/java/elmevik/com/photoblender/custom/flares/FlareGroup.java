/*
 * Copies the first element's bitmap, position and scale into itself so that the group can stand
 * for its light, and keeps the whole list for drawing.
 */
package elmevik.com.photoblender.custom.flares;

import java.util.List;

/**
 * A whole lens flare: it is its own light (the first element, at the light's place and full size)
 * and holds the elements drawn with it, the light first.
 */
public class FlareGroup extends Flare {

    private final List<Flare> group;

    public FlareGroup(List<Flare> group) {
        // An empty list throws here, because get(0) has no element.
        super(group.get(0).getBitmap(), group.get(0).getPosition(), group.get(0).getScale());
        this.group = group;
    }

    public List<Flare> getGroup() {
        return group;
    }
}
