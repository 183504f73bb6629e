/*
 * Lets a ViewPager declared with wrap_content height take the measured height of its first child
 * view instead of the height ViewPager's own measuring gives it.
 */
package elmevik.com.photoblender.custom.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {
    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Writing the measured height into the layout params makes later passes fail this check,
        // so the height stays fixed at the first measurement even if pages change size.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Use the height of the first page as the pager's height
            View tab = getChildAt(0);
            if (tab != null) {
                // The child is measured with the pager's own specs. If no child is attached yet,
                // the default measurement from super stands.
                tab.measure(widthMeasureSpec, heightMeasureSpec);
                int height = tab.getMeasuredHeight();
                setMeasuredDimension(getMeasuredWidth(), height);
                getLayoutParams().height = height;
            }
        }
    }
}
