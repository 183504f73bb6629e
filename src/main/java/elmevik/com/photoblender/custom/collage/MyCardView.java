/*
 * Overrides measurement to shrink one side of the offered space so that the card matches the ratio
 * from setCollageViewRatio, then measures exactly.
 */
package elmevik.com.photoblender.custom.collage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card that keeps a width-to-height ratio, taking the largest such size that fits.
 */
public class MyCardView extends CardView {

    private float ratio = 1f;

    public MyCardView(Context context) {
        super(context);
    }

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollageViewRatio(float ratio) {
        this.ratio = ratio;
        // Requesting layout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero size, such as from an unspecified spec, or a non-positive ratio falls back to the
        // normal measure.
        if (ratio > 0 && width > 0 && height > 0) {
            // For example, 1000 x 800 with ratio 1.5: 1000 > 1200 is false, so the height becomes
            // round(1000 / 1.5) = 667, giving 1000 x 667.
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
