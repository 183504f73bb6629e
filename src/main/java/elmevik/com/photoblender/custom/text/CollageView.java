/*
 * Holds a LayerList and routes input to it. Touches reach the list through onTouchEvent. The view
 * also presents itself as a text editor, so the soft keyboard's commits and deletions and hardware
 * keys edit the current TextItem. onMeasure shrinks a wrap-content view to the picture's fitted
 * size, and onSizeChanged passes each new size to the layers, as addLayer does for new ones. To
 * end editing, clearSelection hides the keyboard and then calls deselectAll; commitEdits does the
 * same and also drops empty texts.
 */
package elmevik.com.photoblender.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The canvas of sticker and text layers laid over a photo. The last layer is on top. The current
 * item is the one last added or touched; deselecting hides its handles but keeps it current, so
 * the panels and the keyboard still act on it.
 */
public class CollageView extends View {

    private final LayerList layers = new LayerList();

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being focusable in touch mode lets startTyping's requestFocus succeed, so the keyboard
        // can attach to this view.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Puts the layer on top, makes it the current item and places it: height 0 is the origin,
     * otherwise centred across and within the given height.
     */
    public void addLayer(BaseLayerView layer, int height) {
        // The size is set before centerImage so the layer is placed against the view's current
        // size.
        layer.viewWidth = getWidth();
        layer.viewHeight = getHeight();
        layers.add(layer);
        layers.setSelectedIndex(layers.size() - 1);
        layer.centerImage(height);
        invalidate();
    }

    public BaseLayerView getCurrentItem() {
        return layers.getSelectedItem();
    }

    public LayerList getListItem() {
        return layers;
    }

    /**
     * Hides every layer's handles; the current item stays current.
     */
    public void deselectAll() {
        layers.deselectAll();
        invalidate();
    }

    /**
     * Ends typing into the current text (the keyboard goes away) and hides the handles.
     */
    public void clearSelection() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Using this window's token closes the keyboard no matter which view in the window opened
        // it.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        deselectAll();
    }

    /**
     * Ends the editing before the picture is saved or a menu closes: typing stops, handles are
     * hidden and a text layer left without text is dropped.
     */
    public void commitEdits() {
        clearSelection();
        // Empty layers are collected first and removed in a second loop, so the list is not
        // changed while it is being iterated.
        ArrayList<BaseLayerView> empty = new ArrayList<>();
        for (BaseLayerView layer : layers) {
            // trim makes a text of only spaces or newlines count as empty.
            if (layer instanceof TextItem && ((TextItem) layer).getText().trim().isEmpty()) {
                empty.add(layer);
            }
        }
        for (BaseLayerView layer : empty) {
            layers.remove(layer);
            layer.recycle();
        }
        invalidate();
    }

    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /**
     * Shows the keyboard for typing into the current text layer.
     */
    public void startTyping() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, 0);
    }

    /**
     * Wrapping its content, the view stands over the picture that the image view beneath it shows
     * fitted and centred, so that the layers' coordinates start at the picture's top left.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measurement runs first. The picture's size replaces it only when the width
        // is wrap-content and an image view with a picture sits just below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup parent = (ViewGroup) getParent();
        // The previous sibling is taken as the picture view. If this view is the first child, the
        // index is -1, getChildAt returns null, and the instanceof test fails.
        View below = parent.getChildAt(parent.indexOfChild(this) - 1);
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && below instanceof ImageView
                && ((ImageView) below).getDrawable() != null) {
            Drawable picture = ((ImageView) below).getDrawable();
            // Fits the picture inside the measured size. Measured 1080x1500 with a 2000x1000
            // picture gives min(0.54, 1.5) = 0.54, so the view becomes 1080x540.
            float scale = Math.min(getMeasuredWidth() / (float) picture.getIntrinsicWidth(),
                    getMeasuredHeight() / (float) picture.getIntrinsicHeight());
            setMeasuredDimension(Math.round(picture.getIntrinsicWidth() * scale), Math.round(picture.getIntrinsicHeight() * scale));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Existing layers get the new size, so their stored size matches the view.
        for (BaseLayerView layer : layers) {
            layer.viewWidth = w;
            layer.viewHeight = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layers.draw(canvas);
    }

    /**
     * A touch-down selects the topmost layer under it; a touch that hits no layer is not taken, so
     * it reaches the view below. The rest of the gesture goes to the selected layer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down is tested. Returning false when no layer takes it means this view gets no
        // further events from that gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !layers.handleTouch(event)) {
            invalidate();
            return false;
        }
        boolean handled = layers.handleSelectedTouch(event);
        // The view is redrawn after every event, so drags, resizes and handle changes show at
        // once.
        invalidate();
        return handled;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input method that this view accepts text, so showSoftInput in startTyping can
        // open a keyboard for it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The input is multi-line text. With no extract UI, the keyboard does not open its own
        // full-screen edit field.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // The overrides send committed text and deletions to type and deleteBack. The cursor
        // position and the after-length are ignored, so every edit happens at the end of the text.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                return type(text.toString());
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                return deleteBack(beforeLength);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Backspace removes one character and Enter adds a newline, but only while the current
            // item is text.
            return deleteBack(1);
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return type("\n");
        }
        // getUnicodeChar is 0 for keys with no character. Those keys, and any key pressed while no
        // text is current, fall through to the default handling.
        int unicode = event.getUnicodeChar();
        if (unicode != 0 && type(String.valueOf((char) unicode))) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Appends to the current text layer; false when the current item is no text.
     */
    private boolean type(String typed) {
        if (!(getCurrentItem() instanceof TextItem)) {
            return false;
        }
        TextItem item = (TextItem) getCurrentItem();
        // Typed text is always added at the end, and the layer is redrawn with the new text.
        item.setText(item.getText() + typed);
        invalidate();
        return true;
    }

    private boolean deleteBack(int count) {
        if (!(getCurrentItem() instanceof TextItem)) {
            return false;
        }
        TextItem item = (TextItem) getCurrentItem();
        String text = item.getText();
        // max keeps the end index from going negative, so a count longer than the text clears it:
        // "abc" with count 5 gives "".
        item.setText(text.substring(0, Math.max(0, text.length() - count)));
        invalidate();
        return true;
    }
}
