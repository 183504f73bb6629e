/*
 * Base view for splash drawing: each draw pass first refreshes the cached width, height and
 * full-view bounds, then hands the canvas to a subclass's drawContent, which can use the shared
 * paint and the prebuilt Porter-Duff transfer modes.
 */
package elmevik.com.photoblender.custom.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public abstract class ReDrawView extends View {

	protected Paint paint = new Paint();
	protected PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	protected PorterDuffXfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	protected PorterDuffXfermode xorMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
	protected PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	protected PorterDuffXfermode dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
	protected PorterDuffXfermode srcOutMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
	protected int width = 0;
	protected int height = 0;
	protected Rect bounds = new Rect();

	public ReDrawView(Context context) {
		super(context);
		initPaint();
	}
	
	/**
	 * All three constructors call this, so the shared paint is set up before any draw pass.
	 */
	public void initPaint() {
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		// Make sure onDraw is called for this view
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		
		// This is recomputed on every pass, so it follows size changes; for example, a 1080x1920
		// view gives bounds (0,0,1080,1920).
		bounds.set(0,0,width,height);
		
		drawContent(canvas);
	}

	/**
	 * Subclasses draw here, and width, height and bounds are already current when it runs.
	 */
	public abstract void drawContent(Canvas canvas);

	public ReDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initPaint();
	}

	public ReDrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initPaint();
	}

}
