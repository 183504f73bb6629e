/*
 * Gives every item the same gap: spacing pixels above and below, and one and a half times that on
 * each side, truncated to whole pixels; a spacing of 5 gives 5 at top and bottom and 7 at left and
 * right.
 */
package elmevik.com.photoblender.editor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        outRect.left = (int)(spacing * 1.5);
        outRect.right = (int)(spacing * 1.5);
        outRect.top = spacing;
    }
}
