/*
 * Contract for objects that draw onto a canvas and accept a size.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.graphics.Canvas;

public interface Renderer {
	public void draw(Canvas canvas);
	public void setSize(int width, int height);
}
