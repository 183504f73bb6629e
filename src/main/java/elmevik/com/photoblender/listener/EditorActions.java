/*
 * Listener contract for the editor's no-argument commands, covering applying and resetting
 * changes, moving between items, zoom, rotation, flipping, visibility and clearing.
 */
package elmevik.com.photoblender.listener;

public interface EditorActions {
    public void onApply();

    public void onReset();

    public void onNext();

    public void onPrevious();

    public void onZoomIn();

    public void onZoomOut();

    public void onRotateLeft();

    public void onRotateRight();

    public void onFlipHorizontal();

    public void onFlipVertical();

    public void onShow();

    public void onHide();

    public void onClear();

}
