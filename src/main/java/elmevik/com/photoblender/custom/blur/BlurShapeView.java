/*
 * Renders a blurred copy of a photo with a sharp region of the original showing through a mask
 * that the user can move, scale and rotate. setImage stores the source, builds a downscaled
 * blurred copy and fits the mask to the image, while setShape swaps the mask and shadow bitmaps
 * and refits them. drawContent and drawScaled paint the blurred layer first. In shape mode they
 * then draw the shadow and an offscreen layer where the source is drawn over the mask with
 * srcInMode. onTouchEvent turns one-finger drags into translation and two-finger gestures into
 * scale and rotation of the mask matrix, and also traces touchPath for touch mode.
 */
package elmevik.com.photoblender.custom.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import app.decor.effect.FastBlur;

import elmevik.com.photoblender.custom.splash.ReDrawView;
import elmevik.com.photoblender.util.BitmapUtils;

/**
 * Blur using a static shape image mask
 */
public class BlurShapeView extends ReDrawView {

    // mask mode that defines how the mask is used
    public enum MaskMode {
        /**
         * shape draws the source through the mask bitmap; touch draws it through the path traced
         * by the finger.
         */
        shape, touch
    }

    /**
     * Save count from the touch branch of drawScaled, used to restore that layer.
     */
    private int layerCount;
    private Path touchPath;
    /**
     * Minimum movement in pixels on either axis before moveTouchPath extends the path, which
     * filters small jitter.
     */
    private static final float TOUCH_TOLERANCE = 4;

    /**
     * End of the last accepted path point, used as the control point of the next curve segment.
     */
    private float lastX, lastY;

    /**
     * Region where the sharp source shows; for shape 1 it is a white circle of radius 185 centred
     * in a 400 by 400 bitmap.
     */
    private Bitmap maskBitmap;
    /**
     * Drawn under the masked source with the same matrix, giving the region its outline.
     */
    private Bitmap shadowBitmap;
    /**
     * Blurred copy of the downscaled source, stretched over the whole view when drawn.
     */
    private Bitmap blurredBitmap;

    private Bitmap sourceBitmap;
    /**
     * Scales the source by the factor given to setImage; it is created only there.
     */
    private Matrix sourceMatrix;

    private MaskMode maskMode = MaskMode.shape;

    // 1 is the built-in circle shape, 3 is the rotated frame
    private int shapeType = 1;

    /**
     * Places mask and shadow on the canvas; rebuilt by fitMaskToImage, then changed in place by
     * the gesture methods.
     */
    private Matrix matrix;
    /**
     * Last scale from setImage, applied after fitting so the mask lines up with the source drawn
     * through sourceMatrix.
     */
    private float imageScale = 1f;

    public BlurShapeView(Context context) {
        this(context,null);
    }

    public BlurShapeView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public BlurShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchPath = new Path();

        // Builds the default circle; through fitMaskToImage this also creates matrix, so gesture
        // methods never find it null.
        setShape(1);
    }

    /**
     * Rebuilds matrix from identity, first placing the mask in source pixels and then multiplying
     * by imageScale; without both a source and a mask only that scale remains. Shape 3 is scaled
     * so that its width, or its height for landscape sources, matches the matching source side
     * divided by 1.3, then centred and turned 15 degrees about the source centre: a 1000 by 1500
     * source with a 400-wide mask gives s = 1000 / 1.3 / 400 ≈ 1.92.
     */
    private void fitMaskToImage()
    {
        matrix = new Matrix();

        if( sourceBitmap != null && ! sourceBitmap.isRecycled())
        {
            if( maskBitmap != null && ! maskBitmap.isRecycled() )
            {
                int width = sourceBitmap.getWidth();
                int height = sourceBitmap.getHeight();

                if( shapeType == 3)
                {
                    // width is less than height
                    float s;
                    if( width < height)
                    {
                        s = width / 1.3f / maskBitmap.getWidth();
                        matrix.postScale(s, s);

                    } else {
                        // height is not greater than width
                        s = height / 1.3f / maskBitmap.getHeight();
                        matrix.postScale(s, s);
                    }

                    // Mapping the far corner after scale alone yields the scaled mask size, used
                    // for centring.
                    float[] points = new float[]{maskBitmap.getWidth(), maskBitmap.getHeight()};

                    matrix.mapPoints(points);


                    matrix.postTranslate( (width - points[0]) / 2.0f, (height - points[1]) / 2.0f);
                    matrix.postRotate(15f, width / 2, height / 2);

                } else {

                    // Portrait sources match the mask width to the source width, others the mask
                    // height to the source height; the other axis is centred.
                    if (width < height) {
                        float s = (float) width / maskBitmap.getWidth();

                        // to fit the width
                        matrix.postScale(s, s);

                        // With x at 0, points[0] stays 0 and there is no horizontal shift; a 1000
                        // by 2000 source and 400 by 400 mask give s = 2.5, a scaled height of 1000
                        // and a vertical shift of (2000 - 1000) / 2 = 500.
                        float[] points = new float[]{0f, maskBitmap.getHeight()};

                        matrix.mapPoints(points);

                        // center vertically on the source bitmap
                        matrix.postTranslate(points[0], (height - points[1]) / 2.0f);
                    } else {
                        float s = (float) height / maskBitmap.getHeight();
                        matrix.postScale(s, s);

                        // Here y is 0, so only the horizontal centring shift is non-zero.
                        float[] points = new float[]{maskBitmap.getWidth(), 0f};

                        matrix.mapPoints(points);

                        // center horizontally on the source bitmap
                        matrix.postTranslate((width - points[0]) / 2.0f, points[1]);
                    }
                }
            }
        }
        // Applied last so the placement, worked out in source pixels, lands in the same space as
        // the scaled source.
        matrix.postScale(imageScale,imageScale);
    }

    /**
     * Nulls the fields after recycling so the null checks in the draw methods skip them; the
     * blurred bitmap is kept.
     */
    private void recycleMasks() {
        if (maskBitmap!=null && !maskBitmap.isRecycled()){
            maskBitmap.recycle();
        }
        maskBitmap = null;
        if (shadowBitmap!=null && !shadowBitmap.isRecycled()){
            shadowBitmap.recycle();
        }
        shadowBitmap = null;
    }

    /**
     * Shape 1 is drawn in code; any other number loads n_mask.png and n_shadow.png from the
     * blur/blur_frame assets. shapeType is stored before fitMaskToImage because the fit depends on
     * it, and any earlier gesture changes to matrix are lost.
     */
    public void setShape(int shapeType) {

        recycleMasks();

        if (shapeType == 1) {

            maskBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            shadowBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);

            Canvas canvasMask = new Canvas(maskBitmap);
            Canvas canvasShadow = new Canvas(shadowBitmap);

            paint.setColor(Color.WHITE);
            canvasMask.drawCircle(200f, 200f, 185f, paint);

            paint.setColor(Color.BLACK);
            paint.setShadowLayer(12.0f, 0, 0, Color.BLACK);
            canvasShadow.drawCircle(200f, 200f, 185f, paint);
            // The shadow layer is cleared at once because paint is shared with all later drawing.
            paint.setShadowLayer(0f, 0, 0, 0);

        } else {
            maskBitmap = BitmapUtils.loadFromAssets(getResources(), "blur/blur_frame/"+shapeType+"_mask.png");
            shadowBitmap = BitmapUtils.loadFromAssets(getResources(), "blur/blur_frame/"+shapeType+"_shadow.png");
        }

        this.shapeType = shapeType;

        fitMaskToImage();
        invalidate();
    }

    /**
     * The order matters: blurred background, then shadow, then the masked source in its own layer,
     * so the srcInMode drawing meets only the mask in that layer and not the background.
     */
    @Override
    public void drawContent(Canvas canvas) {
        if (blurredBitmap != null && !blurredBitmap.isRecycled())
            canvas.drawBitmap(blurredBitmap, null, bounds, paint);

        paint.setAlpha(255);

        if (maskMode == MaskMode.shape) {

            if (maskBitmap != null && !maskBitmap.isRecycled()) {

                if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
                    // draw shadow
                    canvas.drawBitmap(shadowBitmap, matrix, paint);
                }

                // The offscreen layer holds just the mask while the source is drawn over it;
                // restoreToCount merges the result onto the canvas.
                int layer = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

                if (maskBitmap != null && !maskBitmap.isRecycled())
                    canvas.drawBitmap(maskBitmap, matrix, paint);

                paint.setXfermode(srcInMode);

                if (sourceBitmap != null && !sourceBitmap.isRecycled())
                    canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);

                // The transfer mode is cleared before restoring so later draws with the shared
                // paint draw normally.
                paint.setXfermode(null);

                canvas.restoreToCount(layer);
            }
        }
        // Same compositing with the current finger path as the mask; finishTouchPath empties the
        // path on finger up, so this shows only while a stroke is in progress.
        if (maskMode==MaskMode.touch){
            int layer = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawPath(touchPath, paint);
            paint.setXfermode(srcInMode);
            canvas.drawBitmap(sourceBitmap,sourceMatrix,paint);
            paint.setXfermode(null);
            canvas.restoreToCount(layer);
        }
    }

    // draws the result scaled to the size of the given canvas
    public void drawScaled(Canvas canvas) {
        // Works on copies of both matrices so the on-screen placement stays as it is. The scale
        // comes from width alone: a view 1000 wide drawn onto a 2000-wide canvas doubles both
        // copies, while the blurred layer stretches to the full canvas.
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        float scale =  (float) w / width;

        Matrix newSourceMatrix = new Matrix();
        newSourceMatrix.set(sourceMatrix);

        Matrix newMatrix = new Matrix();
        newMatrix.set(matrix);

        newSourceMatrix.postScale(scale,scale);
        newMatrix.postScale(scale,scale);

        if (blurredBitmap != null && !blurredBitmap.isRecycled())
            canvas.drawBitmap(blurredBitmap, null, new Rect(0, 0, w, h), paint);

        if (maskMode == MaskMode.shape) {

            if (maskBitmap != null && !maskBitmap.isRecycled()) {

                canvas.drawBitmap(shadowBitmap, newMatrix, paint);

                int layer = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);

                canvas.drawBitmap(maskBitmap, newMatrix, paint);

                paint.setXfermode(srcInMode);

                canvas.drawBitmap(sourceBitmap, newSourceMatrix, paint);

                paint.setXfermode(null);

                canvas.restoreToCount(layer);
            }
        }
        if (maskMode==MaskMode.touch){
            layerCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawPath(touchPath, paint);
            paint.setXfermode(srcInMode);
            canvas.drawBitmap(sourceBitmap,sourceMatrix,paint);
            paint.setXfermode(null);
            canvas.restoreToCount(layerCount);
        }
    }

    /**
     * Frees mask, shadow and blurred bitmaps; sourceBitmap is not recycled here.
     */
    public void recycleAll() {
        if (maskBitmap!=null && !maskBitmap.isRecycled()){
            maskBitmap.recycle();
        }
        maskBitmap = null;

        if (shadowBitmap!=null && !shadowBitmap.isRecycled()){
            shadowBitmap.recycle();
        }
        shadowBitmap = null;

        if (blurredBitmap!=null && !blurredBitmap.isRecycled()){
            blurredBitmap.recycle();
        }
        blurredBitmap = null;
    }

    /**
     * Stores the source and its display scale, builds the first blur with radius 15, then refits
     * the mask. The blur runs on a reduced copy: widths over 400 go to 400 wide, so 1600 by 1200
     * becomes 400 by 300. Otherwise heights over 400 go to 400 tall, so 300 by 800 becomes 150 by
     * 400, and aspect is kept in both cases.
     */
    public void setImage(Bitmap bitmap, float scale) {

        this.sourceBitmap = bitmap;

        sourceMatrix = new Matrix();
        sourceMatrix.postScale(scale,scale);

        this.imageScale = scale;

        if (sourceBitmap!=null && !sourceBitmap.isRecycled()){
            int width =  sourceBitmap.getWidth();
            int height =  sourceBitmap.getHeight();

            Bitmap bitmap1;

            if (width<=400 && height<=400){
                bitmap1 =  sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else if (width>400){
                bitmap1 = Bitmap.createScaledBitmap(sourceBitmap,400, (int) (height * (400f/width)),true);
            } else {
                bitmap1 = Bitmap.createScaledBitmap(sourceBitmap,(int) (width * (400f/height)), 400,true);
            }
            long start = System.currentTimeMillis();
            blurredBitmap = FastBlur.blur(bitmap1, 15, true);
        }
        fitMaskToImage();
        invalidate();
    }

    /**
     * Maps a percentage to a radius from 5 to 55; 50 gives 30.
     */
    private float blurRadius( int percent )
    {
        return lerp( percent, 5f, 55f );
    }

    /**
     * Rebuilds the blurred bitmap at the new radius, recycling the old one and downscaling the
     * same way as setImage; with no usable source it only redraws.
     */
    public void setBlurLevel(int percent, Context contex) {

        // The fractional radius is truncated: 33 gives 21.5, used as 21.
        int radius = (int) blurRadius(percent);

        if (sourceBitmap!=null && !sourceBitmap.isRecycled()){
            int width =  sourceBitmap.getWidth();
            int height =  sourceBitmap.getHeight();

            if (blurredBitmap!=null && ! blurredBitmap.isRecycled()){
                blurredBitmap.recycle();
            }
            blurredBitmap = null;
            Bitmap bitmap1;
            if (width<=400 && height<=400){
                bitmap1 =  sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else if (width>400){
                bitmap1 = Bitmap.createScaledBitmap(sourceBitmap,400, (int) (height * (400f/width)),true);
            } else {
                bitmap1 = Bitmap.createScaledBitmap(sourceBitmap,(int) (width * (400f/height)), 400,true);
            }
            blurredBitmap = FastBlur.blur(bitmap1, radius, true);
        }

        invalidate();
    }

    /**
     * Always consumes the event, and every event also feeds the touch path whatever the mask mode.
     * One finger moves the mask by the delta since the last move. A second finger records spacing,
     * angle and midpoint, and later moves scale by the spacing ratio and rotate by the angle
     * change about the midpoint.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentPoint.set(event.getX(), event.getY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("action down ","");
                startTouchPath(currentPoint);
                touchState = SINGLE_FINGER;
                startPoint.set(currentPoint.x, currentPoint.y);
                break;


            case MotionEvent.ACTION_POINTER_DOWN:

                Log.d("ACTION_POINTER_DOWN ","ACTION_POINTER_DOWN "+event.getActionIndex());

                // Only the step to exactly two pointers starts a pinch; a third finger changes
                // nothing.
                if (event.getPointerCount()==2){
                    if (event.getActionIndex() < 1) {
                        startPoint.set(currentPoint.x, currentPoint.y); // second finger occupies index=0. We want to find the first finger again.
                    }
                    lastDistance = (float) spacing(event);
                    lastAngle = angle(event);
                    touchState = MULTIPLE_FINGER;
                    midPoint(midPoint, event);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // After a finger lifts, the next move re-anchors startPoint at the current
                // position instead of translating, so the mask does not jump.
                touchState = TWO_FINGER;
                break;

            case MotionEvent.ACTION_UP:
                Log.d("ACTION_POINTER_DOWN up ","");
                finishTouchPath();
                touchState = NONE_FINGER;

                break;

            case MotionEvent.ACTION_MOVE:
                Log.d("ACTION_POINTER move ","");
                moveTouchPath(currentPoint);
                float tx = currentPoint.x - startPoint.x;
                float ty = currentPoint.y - startPoint.y;
                if (touchState == SINGLE_FINGER) {
                    Log.d("ACTION_POINTER ","1111");
                    translateImage(tx, ty);
                    startPoint.set(currentPoint.x, currentPoint.y);
                }
                if (touchState == TWO_FINGER){
                    Log.d("ACTION_POINTER ","222");
                    touchState = SINGLE_FINGER;
                    startPoint.set(currentPoint.x, currentPoint.y);
                }
                Log.d("MOVE ", " "+touchState);
                if (touchState != MULTIPLE_FINGER) {
                    Log.d("ACTION_POINTER ","333");
                    break;
                }
                Log.d("ACTION_POINTER ","444");
                float newDistance = (float) spacing(event);
                midPoint(midPoint, event);
                Log.d("SACLE ", " "+newDistance / lastDistance);
                // Ratio of finger spacings: fingers going from 200 to 300 pixels apart scale the
                // mask by 1.5.
                scaleImage(newDistance / lastDistance);
                lastDistance = newDistance;

                float newAngle = angle(event);
                rotateImage(newAngle - lastAngle);
                lastAngle = newAngle;
                break;
        }

        return true;
    }

    private void startTouchPath(PointF point){
        touchPath.reset();
        touchPath.moveTo(point.x, point.y);
        lastX = point.x;
        lastY = point.y;
    }

    /**
     * Adds a quadratic curve ending midway between the last accepted point and the new one, using
     * the last point as control, which smooths the stroke.
     */
    private void moveTouchPath(PointF point){
        float dx = Math.abs(point.x - lastX);
        float dy = Math.abs(point.y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            touchPath.quadTo(lastX, lastY, (point.x + lastX) / 2, (point.y + lastY) / 2);
            lastX = point.x;
            lastY = point.y;
        }
    }

    private void finishTouchPath(){
        touchPath.lineTo(lastX, lastY);
        touchPath.reset();
    }

    /**
     * Gesture changes are post-multiplied onto matrix, so they act in view coordinates after the
     * fitted placement; the next setShape or setImage rebuilds matrix and discards them.
     */
    public void translateImage(float tx, float ty) {
        matrix.postTranslate(tx, ty);
        invalidate();
    }

    public void scaleImage(float scale) {
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        invalidate();
    }

    public void rotateImage(float ra) {
        matrix.postRotate(ra, midPoint.x, midPoint.y);
        invalidate();
    }

    protected float lastAngle;

    /**
     * Reads pointers 0 and 1, so the event must carry at least two pointers.
     */
    private double spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180.
     */
    private float angle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y,  delta_x);
        return (float) Math.toDegrees(radians);
    }
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2f, y / 2f);
    }

    // maps a percentage to a value between min and max
    private float lerp(int percent, float min, float max) {
        return (max - min) * percent / 100.0f + min;
    }

    /**
     * TWO_FINGER marks that a finger lifted during a pinch; MULTIPLE_FINGER marks an active pinch.
     */
    protected final static int NONE_FINGER = 0;
    protected final static int SINGLE_FINGER = 1;
    protected final static int TWO_FINGER = 2;
    protected final static int MULTIPLE_FINGER = 3;
    protected int touchState = NONE_FINGER;
    /**
     * Previous single-finger position, from which each drag delta is taken.
     */
    protected PointF startPoint = new PointF();
    protected PointF midPoint = new PointF();
    protected PointF currentPoint = new PointF();
    /**
     * Finger spacing at the last pinch step, the divisor for the next scale factor.
     */
    protected float lastDistance;
}
