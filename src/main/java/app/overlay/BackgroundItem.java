/*
 * Placeholder overlay with an empty name, zero sizes and a draw step that renders nothing.
 */
package app.overlay;

public class BackgroundItem extends Overlay {

    @Override
    public void draw() {
    }

    public BackgroundItem() {
        super("", 0, 0,0,0);
    }
}
