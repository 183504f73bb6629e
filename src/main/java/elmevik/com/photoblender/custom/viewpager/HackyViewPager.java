/*
 * A ViewPager whose touch interception swallows the IllegalArgumentException it can throw on a
 * pinch and answers false instead.
 */
package elmevik.com.photoblender.custom.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of zoomable pages: a pinch on a page can leave the pager with a pointer index it no
 * longer has, which ViewPager answers with an IllegalArgumentException; such an event is simply
 * not intercepted.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the page, so the pinch carries on there.
            return false;
        }
    }
}
