/*
 * Finds the rectangle the shown drawable covers inside the view by mapping the drawable's
 * intrinsic bounds through the image matrix and then shifting the result by the view's padding.
 */
package elmevik.com.photoblender.custom.flares;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that tells where in it the picture is drawn, so that a view laid over it can
 * take the picture's size.
 */
public class TagImageView extends AppCompatImageView {

    public TagImageView(Context context) {
        super(context);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The picture's rectangle in this view's coordinates; empty without a picture.
     */
    public RectF getDrawImageRect() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The image matrix places the drawable within the padded content area. Mapping the
            // intrinsic bounds through it gives the picture's scaled and moved rectangle, still
            // measured from the padding edge.
            getImageMatrix().mapRect(rect);
            // The padding is added last because the image matrix leaves it out. For example, a
            // 100x50 drawable scaled by 2, with left padding 8 and no translation, spans x 8..208.
            rect.offset(getPaddingLeft(), getPaddingTop());
        }
        return rect;
    }
}
