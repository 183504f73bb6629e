/*
 * Holds one image item of a scrapbook page, with its transform matrix, alpha, border, shadow and
 * frame settings, and draws it onto a canvas. setImage fits an incoming bitmap inside maxWidth by
 * maxHeight unless fullResolution is set, and recycles the source when it makes a scaled copy.
 * draw maps the item's width by height rectangle through matrix and then takes one of three paths:
 * a lazily built blurred shadow bitmap, the image with a stroked outline when no LayoutConfig is
 * set, or the image plus a frame of corner and tiled edge bitmaps when a config is set and type is
 * MODE_FRAME. setConfig needs a non-null image and current width and height, because it reads the
 * image size and pre-tiles the edges that drawShadow later places. Several methods recycle
 * blurredImage, cache and image, so the bitmaps they refer to are unusable afterwards.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class ItemContent implements Cloneable{
	protected int alpha;
	public float translateX;
	public float translateY;
	public int fixedWidth;
	public int fixedHeight;
	public float width;
	public float height;
	Paint outlinePaint;
	public int borderColor;
	public float borderWidth;
	public float rotation;
	public Matrix matrix;
	protected Paint bitmapPaint;
	/**
	 * When true, getWidth and getHeight report fixedWidth and fixedHeight instead of the image's
	 * pixel size.
	 */
	protected boolean fixedSize;
	private int index;
	/**
	 * setCache resets this to 0, and every setState call recycles and drops the cache before
	 * storing the new value.
	 */
	private int state;
	private boolean fullResolution;
	private boolean outlineEnabled;
	private boolean shadowEnabled;
	private int shadowColor;
	BlurMaskFilter blurFilter;
	Bitmap blurredImage;
	private LayoutConfig config;
	private Bitmap cache;
	Paint shadowPaint;
	private int type;
	protected Bitmap image;
	protected int maxWidth;
	protected int maxHeight;
	public static final int MODE_FRAME = 1;
	public static final int MODE_SHADOW = 2;
	/**
	 * Default size bound used by the boolean constructor, and the target length that computeScale
	 * fits the image into.
	 */
	static int maxDimension = 1250;

	private Paint layerPaint;
	private Matrix tempMatrix;
	private Canvas scratchCanvas;

	private int cornerWidth;
	private int cornerHeight;
	private float topRightWidth;
	private float topRightHeight;
	private float bottomLeftWidth;
	private float bottomLeftHeight;
	private float bottomRightWidth;
	private float bottomRightHeight;

	private float scale;

	private Bitmap topLeftCorner;

    private Bitmap bottomLeftCorner;

    private Bitmap topRightCorner;

    private Bitmap bottomRightCorner;

    private float rightEdgeWidth;
	private float rightEdgeHeight;
	private float leftEdgeWidth;
	private float leftEdgeHeight;
	private float topEdgeWidth;
	private float topEdgeHeight;
	private float bottomEdgeWidth;
	private float bottomEdgeHeight;

	private Bitmap edgeTop;

    private Bitmap edgeRight;

    private Bitmap edgeBottom;

    private Bitmap edgeLeft;

    private Bitmap scaledTop;

    private Bitmap scaledRight;

    private Bitmap scaledBottom;

    private Bitmap scaledLeft;
	/**
	 * Creates an item whose frame is drawn when type is MODE_FRAME and a
	 * config is set.
	 *
	 * @param type the render mode
	 * @param maxWidth the maximum width and height of the image
	 */
	public ItemContent(int type, int maxWidth) {
		this.index = -1;
		this.type = -1;
		this.alpha = 255;
		this.matrix = new Matrix();
		this.bitmapPaint = new Paint();
		this.fixedSize = false;

		this.state = 0;
		this.fullResolution = false;
		this.outlineEnabled = true;
		this.shadowEnabled = false;
		this.shadowColor = 0xFF000000;
		this.outlinePaint = new Paint();
		// A 10-pixel outer blur; createBlurredBitmap pads its output by the same 10 pixels per
		// side so the glow is not cut off.
		blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
		shadowPaint = new Paint();
		this.bitmapPaint.setDither(true);
		this.bitmapPaint.setFilterBitmap(true);
		this.bitmapPaint.setAntiAlias(true);

		this.index = -1;
		this.type = type;
		this.maxWidth = maxWidth;
		// Height uses the width argument too, so the fitting bound is square.
		this.maxHeight = maxWidth;

		layerPaint = new Paint();
		tempMatrix = new Matrix();
		scratchCanvas = new Canvas();
	}
	/**
	 * Creates an item in frame mode.
	 *
	 * @param fullResolution whether images are kept without downscaling; otherwise they are fitted
	 *                       into maxDimension
	 * @param index the item index
	 */
	public ItemContent(boolean fullResolution, int index) {
		this.index = -1;
		// Type 1 equals MODE_FRAME, so this item draws its frame once a config is set.
		this.type = 1;
		this.alpha = 255;
		this.maxWidth = maxDimension;
		this.maxHeight = maxDimension;
		this.matrix = new Matrix();
		this.bitmapPaint = new Paint();
		this.fixedSize = false;
		this.state = 0;
		this.fullResolution = false;
		this.outlineEnabled = true;
		this.shadowEnabled = false;
		this.shadowColor = 0xFF000000;
		this.outlinePaint = new Paint();
		blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
		shadowPaint = new Paint();

		this.fullResolution = fullResolution;
		this.outlineEnabled = true;
		this.index = index;

		layerPaint = new Paint();
		tempMatrix = new Matrix();
		scratchCanvas = new Canvas();
	}

	public ItemContent(int maxWidth, int maxHeight, boolean fullResolution,
			int index) {
		this.index = -1;
		this.type = -1;
		this.alpha = 255;
		this.matrix = new Matrix();
		this.bitmapPaint = new Paint();
		this.fixedSize = false;

		this.state = 0;
		this.fullResolution = false;
		this.outlineEnabled = true;
		this.shadowEnabled = false;
		this.shadowColor = 0xFF000000;
		this.outlinePaint = new Paint();
		blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
		shadowPaint = new Paint();
		this.bitmapPaint.setDither(true);
		this.bitmapPaint.setFilterBitmap(true);
		this.bitmapPaint.setAntiAlias(true);

		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.fullResolution = fullResolution;
		this.outlineEnabled = true;
		this.index = index;

		layerPaint = new Paint();
		tempMatrix = new Matrix();
		scratchCanvas = new Canvas();
	}

	public ItemContent(int maxWidth, int fixedWidth, int fixedHeight) {
		this.index = -1;
		this.type = -1;
		this.alpha = 255;
		this.matrix = new Matrix();
		this.bitmapPaint = new Paint();
		this.fixedSize = false;
		this.state = 0;
		this.fullResolution = false;
		this.outlineEnabled = true;
		this.shadowEnabled = false;
		this.shadowColor = 0xFF000000;
		this.outlinePaint = new Paint();
		blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
		shadowPaint = new Paint();
		this.bitmapPaint.setDither(true);
		this.bitmapPaint.setFilterBitmap(true);
		this.bitmapPaint.setAntiAlias(true);

		this.maxWidth = maxWidth;
		this.maxHeight = maxWidth;
		// Reported by getWidth and getHeight only while fixedSize is true.
		this.fixedWidth = fixedWidth;
		this.fixedHeight = fixedHeight;
	}

	public int getAlpha() {
		return alpha;
	}

	public int getState() {
		return state;
	}

	public int getHeight() {
		// Yields 0 when there is no image, unless fixedSize overrides it.
		int h = image != null ? image.getHeight() : 0;
		return fixedSize ? fixedHeight : h;
	}
	public boolean isFullResolution() {
		return fullResolution;
	}

	public boolean isOutlineEnabled() {
		return outlineEnabled;
	}

	public boolean isShadowEnabled() {
		return shadowEnabled;
	}

	public int getIndex() {
		return index;
	}

	public int getWidth() {
		int w = image != null ? image.getWidth() : 0;
		return fixedSize ? fixedWidth : w;
	}


	public boolean isFixedSize() {
		return fixedSize;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
		this.bitmapPaint.setAlpha(alpha);
	}

	public void setCache(Bitmap bitmap)
	{
		// The previous cache is replaced without being recycled here; setState is what frees it.
		state = 0;
		cache = bitmap;
	}
	public void setState(int state) {
		try{
			// Recycling is guarded by isRecycled, and any exception is printed and ignored so the
			// cache is still cleared and the state set.
			if(cache != null && !cache.isRecycled()){
				cache.recycle();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		cache = null;
		this.state = state;
	}

	public void setFullResolution(boolean fullResolution) {
		this.fullResolution = fullResolution;
	}

	public void setOutlineEnabled(boolean outlineEnabled) {
		this.outlineEnabled = outlineEnabled;
	}

	public void setShadowEnabled(boolean shadowEnabled) {
		this.shadowEnabled = shadowEnabled;
		if (!shadowEnabled) {
			// blurredImage can be the image itself when createBlurredBitmap returns its input
			// unchanged, so it is only recycled when it is a separate bitmap.
			if (blurredImage != null && blurredImage != image
					&& !blurredImage.isRecycled())
				blurredImage.recycle();
			blurredImage = null;
		}
	}
	public void setShadow(boolean enabled, int color) {
		this.shadowEnabled = enabled;
		// The blurred copy is dropped when the shadow is turned off or its color changes, and is
		// rebuilt with the new color on the next draw; enabling with the same color keeps it.
		if (!enabled || enabled && shadowColor != color ) {
			if (blurredImage != null && blurredImage != image && !blurredImage.isRecycled())
				blurredImage.recycle();
			blurredImage = null;
		}
		shadowColor = color;
	}

	public void recycleBlurredImage() {
		if (blurredImage != null && blurredImage != image
				&& !blurredImage.isRecycled()) {
			blurredImage.recycle();
			blurredImage = null;
		}
	}

	public void setImage(Bitmap image) {
		if (image != null && !image.isRecycled()) {
			if (fullResolution) {
				if (blurredImage != null && blurredImage != this.image
						&& !blurredImage.isRecycled()) {
					blurredImage.recycle();
					blurredImage = null;
				}
				this.image = image;
			} else {
				if (blurredImage != null && blurredImage != this.image
						&& !blurredImage.isRecycled())
					blurredImage.recycle();
				blurredImage = null;
				// The comparison is strict, so an image exactly maxWidth wide also goes through
				// scaling.
				if (image.getWidth() < maxWidth && image.getHeight() < maxHeight) {
					this.image = image;
				} else {
					float xScale = (float) image.getWidth() / maxWidth;
					float yScale = (float) image.getHeight() / maxHeight;
					// The larger ratio is used so both sides fit. Example with a 1250 bound: a
					// 2500 by 1000 image gives xScale 2 and yScale 0.8, so scale is 2 and the
					// result is 1250 by 500.
					float scale = (xScale > yScale) ? xScale : yScale;
					Bitmap bitmap = Bitmap.createScaledBitmap(image,
							(int) (image.getWidth() / scale),
							(int) (image.getHeight() / scale), false);
					// createScaledBitmap can return its input when the size is unchanged, and
					// recycling it then would destroy the bitmap just stored.
					if (image != bitmap)
						image.recycle();
					this.image = bitmap;
				}
			}
		}
	}

	/**
	 * A copy with its own image, matrix and paint, so changing or releasing one item leaves the
	 * other as it is; the blurred copy and the cache are rebuilt on demand.
	 */
	@Override
	public ItemContent clone() throws CloneNotSupportedException {
		ItemContent copy = (ItemContent) super.clone();
		copy.matrix = new Matrix(matrix);
		copy.bitmapPaint = new Paint(bitmapPaint);
		copy.image = image != null ? image.copy(image.getConfig(), true) : null;
		copy.blurredImage = null;
		copy.cache = null;
		return copy;
	}

	public Bitmap getImage() {
		return image;
	}

	private boolean removable;
	private boolean flipped;

	/**
	 * A removable item is one of the page's photos: a new layout removes it and lays it out again.
	 * Stickers are not removable. The sticker view calls the same flag "locked".
	 */
	public boolean isRemovable() {
		return removable;
	}

	public void setRemovable(boolean removable) {
		this.removable = removable;
	}

	public boolean isLocked() {
		return removable;
	}

	public void unlock() {
		removable = false;
	}

	/**
	 * Whether the image now shown is the mirrored one; the caller mirrors the bitmap itself.
	 */
	public boolean isFlipped() {
		return flipped;
	}

	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	public void applyFlip(boolean flipped) {
		setFlipped(flipped);
	}

	public void setFlipState(boolean flipped) {
		setFlipped(flipped);
	}

	/**
	 * Sets the render mode (MODE_FRAME or MODE_SHADOW) and whether the shadow is drawn.
	 */
	public void setOptions(boolean enabled, int mode) {
		type = mode;
		// The shadow is only drawn in MODE_SHADOW; choosing MODE_FRAME turns it off and frees the
		// blurred copy.
		setShadowEnabled(enabled && mode == MODE_SHADOW);
	}

	public void applyOption(boolean enabled, int mode) {
		setOptions(enabled, mode);
	}

	/**
	 * Replaces the image; the item takes the new image's size and lays its frame out again.
	 */
	public void setBitmap(Bitmap bitmap) {
		recycleBlurredImage();
		blurredImage = null;
		// The old image is dropped without being recycled here, and with image null, setImage's
		// blur check compares against null.
		image = null;
		setImage(bitmap);
		// width and height must be updated before setConfig, because the edge layouts measure
		// their lengths from these fields.
		width = getWidth();
		height = getHeight();
		if (config != null) {
			setConfig(config);
		}
	}

	public void setCallback(LayoutConfig config) {
		setConfig(config);
	}

	/**
	 * Frees the image, its blurred copy and the cache.
	 */
	public void release() {
		recycleBlurredImage();
		// setState(0) recycles the cache; the image field still refers to the recycled bitmap
		// afterwards.
		setState(0);
		if (image != null && !image.isRecycled()) {
			image.recycle();
		}
	}

	public void draw(Canvas canvas) {
		// The filter adds anti-aliasing and bitmap filtering to every paint drawn on this canvas,
		// including paints passed as null.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// The item's rectangle in its own coordinates, moved into canvas space by matrix; it is
		// built before the null-image check.
		Path path = new Path();
		path.moveTo(0, 0);
		path.lineTo(width, 0);
		path.lineTo(width, height);
		path.lineTo(0, height);
		path.close();
		path.transform(matrix);
		outlinePaint.setAntiAlias(true);
		outlinePaint.setFilterBitmap(true);

		// Corners in order top-left, top-right, bottom-right, bottom-left, mapped to canvas space
		// for the four outline lines.
		float[] points = new float[8];
		points[0] = 0;
		points[1] = 0;
		points[2] = width;
		points[3] = 0;
		points[4] = width;
		points[5] = height + 0;
		points[6] = 0;
		points[7] = height + 0;
		matrix.mapPoints(points);
		if (image == null)
			return;
		// Locks the bitmap so code that synchronizes on the same object cannot recycle it during
		// the checks and draws below.
		synchronized (image) {
			if (image != null && !image.isRecycled()) {
				if (shadowEnabled) {
					// The blurred copy is built once and reused until setShadow, setShadowEnabled
					// or setImage drops it.
					if (blurredImage == null)
						blurredImage = createBlurredBitmap(image, image.getWidth(), image.getHeight(), blurFilter);
					// The blurred bitmap is padded by 10 pixels per side, so its content appears
					// offset by that padding relative to the plain image.
					canvas.drawBitmap(blurredImage, matrix, bitmapPaint);
				} else {
					if (blurredImage != null && blurredImage != image
							&& !blurredImage.isRecycled()) {
						blurredImage.recycle();
						blurredImage = null;
					}
					if(config == null){
						outlinePaint.setStyle(Paint.Style.STROKE);
						// The stroke width is borderWidth/2+1, so a borderWidth of 4 gives a
						// 3-pixel stroke.
						outlinePaint.setStrokeWidth(borderWidth/2+1);
						outlinePaint.setColor(borderColor);
						// The path stroke goes under the image and the four lines go over it, so
						// the image hides the inner half of the path stroke.
						if(outlineEnabled)
							canvas.drawPath(path, outlinePaint);
						canvas.drawBitmap(image, matrix, bitmapPaint);
						if(outlineEnabled){
							outlinePaint.setStyle(Paint.Style.STROKE);
							outlinePaint.setStrokeWidth(borderWidth/2+1);
							canvas.drawLine(points[0], points[1], points[2], points[3], outlinePaint);
							canvas.drawLine(points[2], points[3], points[4], points[5], outlinePaint);
							canvas.drawLine(points[0], points[1], points[6], points[7], outlinePaint);
							canvas.drawLine(points[6], points[7], points[4], points[5], outlinePaint);
						}
					}else{
						canvas.drawBitmap(image, matrix, bitmapPaint);
						if(type == MODE_FRAME){
							// Passes the image's pixel size, not the width and height fields, as
							// the frame's extent.
							drawShadow(image.getWidth(), image.getHeight(), config, canvas, matrix);
						}
					}
				}
			}
		}
	}

	// Repeats src vertically in cells of cell_height to cover size pixels.
	private Bitmap tileBitmap(Bitmap src, int size, int width, int cell_height) {
		// count is the number of whole cells and r the remainder. Example: size 250 with cell 100
		// gives count 2, r 50, a 350-pixel-high bitmap, and three drawn cells covering 300 rows.
		int count = size / cell_height;
		int r = size % cell_height;

		int padded = size;
		if (r != 0) {
			padded += cell_height;
		}

		size = padded > 0 ? padded : size;

		Bitmap bmp =  Bitmap.createBitmap(width, size, Bitmap.Config.ARGB_8888);
		// The shared scratchCanvas is left targeting the returned bitmap until the next tiling
		// call.
		scratchCanvas.setBitmap(bmp);

		Rect rect = new Rect(0, 0, width, size);

		// When size is under one cell, the single source is stretched over the whole bitmap.
		// Example: size 60 with cell 100 gives a 160-pixel-high bitmap.
		if (count == 0) {
			scratchCanvas.drawBitmap(src, null, rect, null);
		} else {
			RectF rectF = new RectF(0, 0, width, cell_height);

			for (int i = 0; i <= count; i++) {
				scratchCanvas.drawBitmap(src, null, rectF, null);
				rectF.top += cell_height;
				rectF.bottom += cell_height;

			}
		}

		return bmp;
	}

	public Bitmap createBlurredBitmap(Bitmap originalImage, int width, int height, BlurMaskFilter blurFilter) {
		// This tests the item's own size, not the arguments. The input is returned unchanged when
		// the item is empty, and the callers' blurredImage != image checks rely on that.
		if (getWidth() < 1 || getHeight() < 1) {
			return originalImage;
		}
		int BORDER_OFFSET = 10;
		Bitmap bitmap = Bitmap.createBitmap(width + (BORDER_OFFSET * 2), height
				+ (BORDER_OFFSET * 2), Bitmap.Config.ARGB_8888);
		shadowPaint.setAntiAlias(true);
		shadowPaint.setFilterBitmap(true);
		shadowPaint.setMaskFilter(blurFilter);
		shadowPaint.setColor(shadowColor);
		Canvas canvas = new Canvas(bitmap);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		// The blur mask on shadowPaint makes extractAlpha return a blurred alpha mask. The array
		// is an output that receives the mask's offset, and the code never reads it.
		Bitmap shadowImage = originalImage.extractAlpha(shadowPaint, new int[] {
				originalImage.getWidth() / 2, originalImage.getHeight() / 2 });
		Bitmap keptImage;
		if (originalImage != shadowImage && originalImage != originalImage
				&& originalImage != null && !originalImage.isRecycled()) {
			originalImage.recycle();
			keptImage = null;
		} else {
			keptImage = originalImage;
		}
		// The mask filter is removed so the already blurred mask is painted once more in flat
		// shadowColor without a second blur.
		shadowPaint.setMaskFilter(null);
		// The image is drawn into the padded area starting one pixel before the 10-pixel offset.
		RectF rectf = new RectF(BORDER_OFFSET - 1, BORDER_OFFSET - 1, width
				+ BORDER_OFFSET, height + BORDER_OFFSET);
		canvas.drawBitmap(originalImage, null, rectf, bitmapPaint);
		// The mask is drawn at the origin after the image, and is then recycled because only the
		// composed bitmap is kept.
		canvas.drawBitmap(shadowImage, 0, 0, shadowPaint);
		if (shadowImage != originalImage)
			shadowImage.recycle();

		if (keptImage != originalImage && keptImage != null
				&& !keptImage.isRecycled())
			keptImage.recycle();

		return bitmap;
	}

	public void setConfig(LayoutConfig config) {
		this.config = config;
		// Order matters: the bitmaps must be loaded before computeDimensions reads their sizes,
		// and scale must exist before the edge layouts use it. A null config only clears the field
		// and keeps the old layout.
		if (config != null) {
			loadShadowBitmaps();
			computeDimensions();
			layoutTopEdge();
			layoutRightEdge();
			layoutBottomEdge();
			layoutLeftEdge();

		}
	}

    private void computeDimensions() {
		// The frame bitmaps are drawn at the inverse of the image's fit factor. With a fit of 2,
		// scale is 0.5 and the corners are drawn at half their pixel size.
		scale = 1f / (computeScale(image.getWidth(), image.getHeight(), config));

		// The top-left size is rounded to whole pixels, while the other corners keep fractional
		// sizes.
		cornerWidth = roundScaled(topLeftCorner.getWidth(), scale);
		cornerHeight = roundScaled(topLeftCorner.getHeight(), scale);

		bottomLeftWidth = scaleValue(bottomLeftCorner.getWidth(), scale);
		bottomLeftHeight = scaleValue(bottomLeftCorner.getHeight(), scale);

		bottomRightWidth = scaleValue(bottomRightCorner.getWidth(), scale);
		bottomRightHeight = scaleValue(bottomRightCorner.getHeight(), scale);

		topRightWidth = scaleValue(topRightCorner.getWidth(), scale);
		topRightHeight = scaleValue(topRightCorner.getHeight(), scale);

	}

	private void layoutLeftEdge() {
		leftEdgeWidth = scaleValue(edgeLeft.getWidth(), scale);
		leftEdgeHeight = scaleValue(edgeLeft.getHeight(), scale);

		// Each corner reaches 60% of its scaled size inside the item. Example: width 400 with two
		// 50-wide corners leaves 340 pixels to tile.
		int w = (int) (width - (bottomLeftWidth / 10 * 6) - (bottomRightWidth / 10 * 6));
		// If the corners use up the whole length, no new strip is made and the previous one stays.
		if (w > 0) {
			this.scaledLeft = tileBitmapWithPadding(edgeLeft, w, (int) leftEdgeWidth, (int) leftEdgeHeight);
		}

	}

	private void layoutTopEdge() {
		topEdgeWidth = scaleValue(edgeTop.getWidth(), scale);
		topEdgeHeight = scaleValue(edgeTop.getHeight(), scale);

		// This strip runs along the height and is tiled vertically, leaving 60% of two corner
		// heights at its ends.
		int h = (int) (this.height - (cornerHeight / 10f * 6f) - (bottomLeftHeight / 10f * 6));
		if (h > 0) {
			this.scaledTop = tileBitmap(edgeTop, h, (int) topEdgeWidth, (int) topEdgeHeight);
		}
	}

	private void layoutBottomEdge() {
		bottomEdgeWidth = scaleValue(edgeBottom.getWidth(), scale);
		bottomEdgeHeight = scaleValue(edgeBottom.getHeight(), scale);

		int h = (int) (this.height - (topRightHeight / 10 * 6) - (bottomRightHeight / 10 * 6));
		if (h > 0) {
			scaledBottom = tileBitmap(edgeBottom, h, (int) bottomEdgeWidth, (int) bottomEdgeHeight);
		}
	}

	private void layoutRightEdge() {
		rightEdgeHeight = scaleValue(edgeRight.getHeight(), scale);
		rightEdgeWidth = scaleValue(edgeRight.getWidth(), scale);

		int w = (int) (width - (cornerWidth / 10f * 6f) - (topRightWidth / 10 * 6));
		if (w > 0) {
			this.scaledRight = tileBitmapWithPadding(edgeRight, w, (int) rightEdgeWidth, (int) rightEdgeHeight);
		}
	}

	private float scaleValue(int n, float scale) {
		return n * scale;
	}

	// Scales n and rounds half up.
	private static int roundScaled(int n, float scale) {

		// For non-negative values this rounds half up: 25 * 0.1 = 2.5 becomes 3, and 2.4 becomes
		// 2.
		float a = n * scale;
		int b = (int) a;
		float c = Math.abs(a - b);

		if (c >= 0.5f) {
			b = b + 1;
		}

		return b;
	}

	private void loadShadowBitmaps() {
		// All eight bitmaps must be non-null, because computeDimensions and the edge layouts read
		// their sizes unguarded.
		topLeftCorner = config.getLeftBitmap();
		bottomLeftCorner = config.getCenterBitmap();
		topRightCorner = config.getTopRightBitmap();
		bottomRightCorner = config.getTopLeftBitmap();

		edgeTop = config.getRightBitmap();
		edgeRight = config.getTopBitmap();
		edgeBottom = config.getBottomBitmap();
		edgeLeft = config.getBgBitmap();
	}
	protected float computeScale(int originalWidth, int originalHeight,
			LayoutConfig config) {

		// Example: with a 1250 bound, insets summing to 50 and a 600 by 400 image, scaleX is
		// 1200/600 = 2 and scaleY is 1200/400 = 3, so 2 is returned.
		float scaleX = (float) (maxDimension - config.getStartX() - config
				.getStartY())
				/ originalWidth;
		float scaleY = (float) (maxDimension - config.getEndX() - config
				.getEndY())
				/ originalHeight;
		return (scaleX < scaleY) ? scaleX : scaleY;
	}

	protected void drawShadow(int width, int height, LayoutConfig config,
			Canvas canvas, Matrix mainMatrix) {


		// Edges have not been laid out.
		if (scaledTop == null) {
			return;
		}


		// This replaces draw's filter, dropping the forced anti-aliasing for the frame pieces.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));

		layerPaint.setAntiAlias(true);
		layerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		try {

			/*
			 * Draw Corners
			 */

			// Draw top left corner
			tempMatrix.set(mainMatrix);
			// The translation runs before the scale, so offsets are in scaled units: the corner
			// starts 40% of its size outside the item, for example -20 for a 50-pixel corner.
			tempMatrix.preTranslate(-cornerWidth / 10f * 4f, -cornerHeight / 10f * 4f);
			tempMatrix.preScale(scale, scale);
            System.currentTimeMillis();
            canvas.drawBitmap(topLeftCorner, tempMatrix, layerPaint);
            System.currentTimeMillis();

			// Draw bottom left corner
            tempMatrix = new Matrix(mainMatrix);
			tempMatrix.preTranslate(-bottomLeftWidth / 10f * 4f, height - (bottomLeftHeight / 10f * 6f));
			tempMatrix.preScale(scale, scale);
			canvas.drawBitmap(bottomLeftCorner, tempMatrix, null);

			// Draw top right corner
			tempMatrix.set(mainMatrix);
			tempMatrix.preTranslate(width - (topRightWidth / 10f * 6f), -topRightHeight / 10f * 4f);
			tempMatrix.preScale(scale, scale);
			canvas.drawBitmap(topRightCorner, tempMatrix, null);

			// Draw bottom right corner
			tempMatrix.set(mainMatrix);
			tempMatrix.preTranslate(width - (bottomRightWidth / 10f * 6f), height - (bottomRightHeight / 10f * 6f));
			tempMatrix.preScale(scale, scale);
			canvas.drawBitmap(bottomRightCorner, tempMatrix, null);

			/*
			 * Draw Edges
			 */

			// Draw top edge
			tempMatrix.set(mainMatrix);
			// The edges are already tiled at frame scale, so only a translation is applied.
			tempMatrix.preTranslate(-topEdgeWidth / 2f, (cornerHeight / 10f * 6f));
			canvas.drawBitmap(scaledTop, tempMatrix, null);

			// Draw right edge
			tempMatrix.set(mainMatrix);
			tempMatrix.preTranslate((cornerWidth / 10f * 6f) + 0f, 0f - rightEdgeHeight / 2f + 0.5f);
			canvas.drawBitmap(scaledRight, tempMatrix, null);

			// Draw bottom edge
			tempMatrix.set(mainMatrix);
			tempMatrix.preTranslate(width - (bottomEdgeWidth / 2f), (topRightHeight / 10f * 6f) + 0f);
			canvas.drawBitmap(scaledBottom, tempMatrix, null);

			// Draw left edge
			tempMatrix.set(mainMatrix);
			tempMatrix.preTranslate((bottomLeftWidth / 10f * 6f) + 0f, height - (leftEdgeHeight / 2f));
			canvas.drawBitmap(scaledLeft, tempMatrix, null);


		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

	}
	// Repeats src horizontally in cells of the given width; the result is 20 pixels wider than size.
	private Bitmap tileBitmapWithPadding(Bitmap src, int size, int width,
			int cell_height) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		// Example: size 250 with tile width 100 gives count 2 and tiledSize 350 on a 270-wide
		// bitmap. Three tiles cover 300 columns, clipped at 270.
		int count = size / width;
		int r = size % width;

		int padded = size;
		if (r != 0) {
			padded += width;
		}

		int tiledSize = padded > 0 ? padded : size;



		Bitmap bmp =  Bitmap.createBitmap(size + 20, cell_height, Bitmap.Config.ARGB_8888);

		scratchCanvas.setBitmap(bmp);

		Rect rect = new Rect(0, 0, tiledSize, cell_height);

		// When size is under one tile, the source is stretched to tiledSize. Example: size 60
		// fills a 160-wide rectangle on an 80-wide bitmap, so the part past column 80 is clipped.
		if (count == 0) {
			scratchCanvas.drawBitmap(src, null, rect, paint);
		} else {
			RectF rectF = new RectF(0, 0, width, cell_height);

			for (int i = 0; i <= count; i++) {
				scratchCanvas.drawBitmap(src, null, rectF, paint);
				rectF.left += width;
				rectF.right += width;
			}
		}

		return bmp;
	}

}
