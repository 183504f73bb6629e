/*
 * Keeps layer views of a canvas in drawing order and tracks which one is selected. draw paints
 * entries from first to last, so later entries sit on top. handleTouch searches from last to
 * first, so the topmost layer that is hit wins. selectedIndex is shared by the selection methods
 * and is -1 when nothing is selected. Null entries are skipped by every loop.
 */
package elmevik.com.photoblender.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import elmevik.com.photoblender.util.AppLog;

import java.util.ArrayList;

public class LayerList extends ArrayList<BaseLayerView> {

    private Context context ;
    private int selectedIndex = -1;

    public void draw(Canvas canvas) {
        for (BaseLayerView item: this) {
            if (item != null)
                item.draw(canvas);
        }
    }

    /**
     * Example: with layers 0, 1 and 2, where 0 and 2 both contain the touch, layer 2 is selected
     * and reported, layers 0 and 1 are deselected, and true is returned.
     */
    public boolean handleTouch(MotionEvent event) {
        boolean handled = false;
            // Topmost layer first; only the first hit layer gets selected
            for (int i = size() -1 ; i >= 0 ; i--) {
                BaseLayerView item = get(i);
                AppLog.logWithTag("met" , "item " + i + "_" + item);
                if (item != null && item.hitTest(event) && !handled) {
                    selectedIndex = i ;
                    item.setSelected(true);
                    // Posted to the calling thread's Looper, so the listener runs after this touch
                    // handling returns rather than inside it. That thread must have a Looper for
                    // new Handler() to work.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (item.getListener() != null) {
                                item.getListener().onLayerSelected(item, true);
                            }
                        }
                    });
                    handled = true;
                } else {
                    if (item != null) {
                        item.setSelected(false);
                    }
                }
            }
            if (!handled) {
                selectedIndex = -1;
            }
        return handled;
    }

    public BaseLayerView getSelectedItem() {
        // The range check covers removals that shrank the list after a selection was made. An
        // out-of-range index yields null.
        if (selectedIndex >= 0 && selectedIndex < size()) {
            return get(selectedIndex);
        }
        return null;
    }

    /**
     * Out-of-range values are ignored, leaving the selection and each layer's selected state as
     * they were.
     */
    public void setSelectedIndex(int i) {
        if (i >= 0 && i < size()) {
            selectedIndex = i ;
            for (int j = 0 ; j < size() ; j ++ ) {
                BaseLayerView layer = get(j);
                if (j != i && layer != null) {
                    layer.setSelected(false);
                } else if (j == i && layer != null) {
                    layer.setSelected(true);
                }
            }
        }
    }

    public void recycleAll() {
        for (BaseLayerView item: this) {
            if (item != null)
                item.recycle();
        }

    }

    /**
     * Leaves selectedIndex untouched. After removing an entry before the selected one, the index
     * points at the entry that shifted into its place.
     */
    @Override
    public boolean remove(Object o) {
        boolean res = super.remove(o) ;
        return res;
    }

    /**
     * An empty list counts as ready.
     */
    public boolean allReady() {
        for (BaseLayerView item : this) {
            if (item != null && ! item.isReady())
                return false;
        }
        return true;
    }

    public boolean anyVisible() {
        for (BaseLayerView item: this) {
            if (item != null && item.isVisible())
                return true;
        }
        return false;
    }

    /**
     * Also true for an empty list, where anyVisible returns false.
     */
    public boolean noneVisible() {
        for (BaseLayerView item: this) {
            if (item != null && item.isVisible())
                return false;
        }
        return true;
    }

    public void deselectAll() {
        for (BaseLayerView item: this) {
            if (item != null)
                item.setSelected(false);
        }
    }

    /**
     * Forwards the event only to the selected layer, and returns false when none is selected.
     */
    public boolean handleSelectedTouch(MotionEvent event) {
        BaseLayerView item = getSelectedItem();
        return item != null && item.onTouch(event);
    }
}
