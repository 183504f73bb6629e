// Stand-in for SimpleCropView (com.isseiaoki:simplecropview), which no registry here serves: an
// ImageView that shows the picture with a crop frame of the chosen ratio, the largest that fits,
// centred, and crops the picture to it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Single;

public class CropImageView extends ImageView {

    public enum CropMode {
        /**
         * Lacks the library's FREE and CIRCLE_SQUARE modes.
         */
        FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, CUSTOM, CIRCLE
    }

    public enum RotateDegrees {
        /**
         * Only a quarter turn here; the library also offers 180 and 270 degrees and the
         * counter-clockwise turns.
         */
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ShowMode {
        /**
         * The library also has SHOW_ON_TOUCH and NOT_SHOW.
         */
        SHOW_ALWAYS
    }

    private Bitmap source;
    private CropMode cropMode = CropMode.SQUARE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    private int angle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
        overlayPaint.setColor(0xBB000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    /**
     * The frame here has no handles to show, so every mode looks the same.
     */
    public void setHandleShowMode(ShowMode mode) {
    }

    /**
     * Turns the picture; the frame keeps its ratio and is fitted again.
     */
    public void rotateImage(RotateDegrees degrees) {
        angle = (angle + degrees.getValue()) % 360;
        if (source != null) {
            setImageBitmap(rotate(source, degrees.getValue()));
        }
    }

    /**
     * The frame in the picture's pixels.
     */
    public RectF getActualCropRect() {
        return source == null ? null : frameFor(source.getWidth(), source.getHeight());
    }

    /**
     * The picture cut to the frame; in CIRCLE mode the corners outside the circle are transparent.
     */
    public Bitmap getCroppedBitmap() {
        return source == null ? null : cropOf(source);
    }

    /**
     * Crops the picture at sourceUri at its full size, or the shown picture when it is null.
     */
    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(sourceUri);
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    public class CropRequest {
        private final Uri sourceUri;

        CropRequest(Uri sourceUri) {
            this.sourceUri = sourceUri;
        }

        public Single<Bitmap> executeAsSingle() {
            return Single.fromCallable(() -> {
                if (sourceUri == null) {
                    return getCroppedBitmap();
                }
                try (InputStream in = getContext().getContentResolver().openInputStream(sourceUri)) {
                    return cropOf(rotate(BitmapFactory.decodeStream(in), angle));
                }
            });
        }
    }

    public class SaveRequest {
        private final Bitmap bitmap;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

        SaveRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /**
         * Writes the bitmap to saveUri and hands the Uri on.
         */
        public Single<Uri> executeAsSingle(Uri saveUri) {
            return Single.fromCallable(() -> {
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    bitmap.compress(format, 100, out);
                }
                return saveUri;
            });
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private float[] ratio(int width, int height) {
        switch (cropMode) {
            case RATIO_4_3:
                return new float[]{4, 3};
            case RATIO_3_4:
                return new float[]{3, 4};
            case RATIO_16_9:
                return new float[]{16, 9};
            case RATIO_9_16:
                return new float[]{9, 16};
            case CUSTOM:
                return new float[]{customRatioX, customRatioY};
            case SQUARE:
            case CIRCLE:
                return new float[]{1, 1};
            default:
                return new float[]{width, height};
        }
    }

    /**
     * The largest rect of the mode's ratio inside width x height, centred.
     */
    private RectF frameFor(int width, int height) {
        float[] r = ratio(width, height);
        float frameWidth = width;
        float frameHeight = width * r[1] / r[0];
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * r[0] / r[1];
        }
        float left = (width - frameWidth) / 2f;
        float top = (height - frameHeight) / 2f;
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    private Bitmap cropOf(Bitmap bitmap) {
        Rect frame = new Rect();
        frameFor(bitmap.getWidth(), bitmap.getHeight()).round(frame);
        Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, circle.getWidth(), circle.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        RectF frame = frameFor(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        // Dims the picture outside the frame, then outlines it.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE) {
            outside.addOval(frame, Path.Direction.CW);
            canvas.drawPath(outside, overlayPaint);
            canvas.drawOval(frame, framePaint);
        } else {
            outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, overlayPaint);
            canvas.drawRect(frame, framePaint);
        }
    }
}
