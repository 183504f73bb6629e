/*
 * Callback the picker invokes with each color chosen by scroll or tap.
 */
package colorpicker.ui;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
