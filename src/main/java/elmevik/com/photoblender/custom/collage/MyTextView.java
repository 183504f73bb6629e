/*
 * Adds no behaviour to AppCompatTextView; it supplies the code and XML constructors so that
 * layouts can name this type.
 */
package elmevik.com.photoblender.custom.collage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The collage screens' text view.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
