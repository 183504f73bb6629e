/*
 * An ImageView that remembers the last bitmap passed to setImageBitmap in currentBitmap. It also
 * swallows any Throwable thrown while drawing, so a failed draw leaves the view blank instead of
 * propagating.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView{

    public Bitmap currentBitmap;

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing an already recycled bitmap must not crash the view
        try{
            super.onDraw(canvas);
        }catch (Throwable e){
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Only this setter updates currentBitmap; images set through the other ImageView setters
        // leave it unchanged.
        currentBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }
}
