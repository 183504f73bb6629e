/*
 * Renders a photo collage and edits it by touch. A template gives one path per slot. layoutSlots
 * scales those paths to a target size and hands each one to the PhotoView at the same list index.
 * Because of this, any change of size, margin, template or photo order must be followed by a new
 * layout. drawCollage paints background, clipped photos, frame, magazine and stickers in that
 * order. onDraw and saveCollage both use it, the latter after laying slots out at the output size.
 * Touch handling keeps the two lists' selection indices and focusedViewType in step and reports
 * menus and edits to the listener.
 */
package com.lib.collageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.listener.CollageViewListener;
import com.lib.collageview.photo.list.PhotoViewList;
import com.lib.collageview.photo.view.PhotoView;
import com.lib.collageview.sticker.Sticker;
import com.lib.collageview.sticker.list.StickerViewList;
import com.lib.collageview.sticker.text.TextDefaults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.util.AppLog;
import elmevik.com.photoblender.util.BitmapUtils;

/**
 * A collage from a template: one photo per slot of the SVGItem, laid over a background (colour,
 * pattern or a picture such as a blurred photo), with optional margins, rounded corners, a frame
 * line round the slots, a magazine picture on top and image and text stickers over all.
 * <p>
 * Touch: a drag moves the touched photo inside its slot, or swaps it with the photo of the slot it
 * is dropped on; two fingers zoom and turn it. Stickers are moved, zoomed and turned the same way.
 * Taps are reported to the {@link CollageViewListener}.
 */
public class CollageView extends View {

    private static final String TAG = CollageView.class.getSimpleName();

    /**
     * Collage types: photos in a template, a magazine page, text over a picture (no slots).
     */
    public static final int TYPE_PHOTO = 17;
    public static final int TYPE_MAGAZINE = 18;
    public static final int TYPE_TEXT = 19;

    /**
     * FOCUS_* values tell moveFocused and transformFocused which list's selection a gesture acts
     * on.
     */
    public static final int FOCUS_NONE = -1;
    public static final int FOCUS_PHOTO = 0;
    public static final int FOCUS_STICKER = 1;

    /**
     * Codes passed to onMenuAction so the host can switch its menu.
     */
    public static final int ACTION_MAIN_MENU = -1;
    public static final int ACTION_IMAGE_STICKER = 258;
    public static final int ACTION_TEXT_STICKER = 274;
    public static final int ACTION_PICK_PHOTO = 306;

    /**
     * The widest margin and corner radius, and the line widths, as parts of the shorter side.
     */
    private static final float MAX_MARGIN = 0.05f;
    private static final float MAX_CORNER = 0.1f;
    private static final float FRAME_WIDTH = 0.01f;
    private static final float BORDER_WIDTH = 0.015f;

    /**
     * One zoomIn multiplies the selected photo's scale by 1.1 and one zoomOut by its inverse;
     * rotation steps are quarter turns.
     */
    private static final float ZOOM_STEP = 1.1f;
    private static final float ROTATE_STEP = 90f;
    private static final long DOUBLE_TAP_TIMEOUT = 300;
    /**
     * Longest decoded photo side, used when setScreenSize was never called.
     */
    private static final int DEFAULT_MAX_PHOTO_SIZE = 1280;

    private SVGItem svgItem;
    private int typeCollage = TYPE_PHOTO;
    /**
     * Width over height; 0 follows the template.
     */
    private float ratio;
    private int screenWidth;
    private int screenHeight;
    private CollageViewListener listener;

    /**
     * The photo at index i is drawn in template slot i. Reordering this list moves photos between
     * slots once layoutSlots runs again.
     */
    private final PhotoViewList photoViewList = new PhotoViewList();
    /**
     * Photos pushed out by a template with fewer slots, put back when one has room.
     */
    private final ArrayList<PhotoView> removedPhotoViews = new ArrayList<>();
    private final StickerViewList stickerViewList = new StickerViewList();
    /**
     * Set on ACTION_DOWN from what was hit, by addSticker, or by the host through
     * setFocusedViewtype.
     */
    private int focusedViewType = FOCUS_NONE;

    private float marginFraction;
    private float cornerFraction;
    private int backgroundColor = Color.WHITE;
    private Bitmap backgroundPattern;
    private Bitmap bgGalleryBmp;
    private Bitmap originBgGalleryBmp;
    private int frameColor = Color.TRANSPARENT;
    private Bitmap framePattern;
    private Bitmap magazine;
    private final ColorMatrix colorAdjust = new ColorMatrix();

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Touch state
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private float lastSpan;
    private float lastAngle;
    private boolean moved;
    /**
     * pinched marks a gesture that had a second finger down. It blocks a swap on release even if
     * the fingers ended over another slot.
     */
    private boolean pinched;
    private long lastTapTime;
    /**
     * Index of the sticker tapped last, and when, for double-tap detection in tap(); -1 matches no
     * index.
     */
    private int lastTapSticker = -1;

    /**
     * Delivers save results on the UI thread from the saving thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.BLACK);
        // SRC_IN keeps the photo, and below the grey empty-slot fill, only where pixels are
        // already drawn. A mask painted first with maskPaint therefore clips them to the slot
        // shape.
        photoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        emptyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        emptyPaint.setColor(Color.LTGRAY);
        framePaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        // A 3 dp dashed outline, scaled by screen density.
        selectionPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        selectionPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    // ---- Setup and layout ----

    public void setCollageListener(CollageViewListener listener) {
        this.listener = listener;
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public void setTypeCollage(int type) {
        this.typeCollage = type;
    }

    public void setLayoutStyle(SVGItem svgItem) {
        this.svgItem = svgItem;
    }

    /**
     * Builds one empty photo slot per template path (none for a text collage) and asks the host
     * for its main menu.
     */
    public void loadLayout() {
        // Photos set aside by earlier templates are dropped too, so a new layout starts with no
        // photos.
        photoViewList.clear();
        photoViewList.setSelectedIndex(-1);
        removedPhotoViews.clear();
        if (typeCollage != TYPE_TEXT && svgItem != null) {
            for (int i = 0; i < svgItem.getPhotoCount(); i++) photoViewList.add(new PhotoView());
        }
        requestLayout();
        // Called directly because onSizeChanged fires only when the size changes. Before the first
        // layout the size is 0, so layoutSlots returns at once and onSizeChanged does the work
        // later.
        layoutSlots(getWidth(), getHeight());
        invalidate();
        if (listener != null) listener.onShowMainMenu();
    }

    /**
     * Switches to another template, keeping the photos in slot order. Photos beyond its slots are
     * set aside and come back, last set aside first, when a later template has room.
     */
    public void setChangedLayout(SVGItem svgItem) {
        this.svgItem = svgItem;
        int count = svgItem.getPhotoCount();
        // Going from four slots to two sets aside photo 3, then photo 2. Going back to four takes
        // photo 2, then photo 3, so each returns to its old slot.
        while (photoViewList.size() > count) {
            removedPhotoViews.add(photoViewList.remove(photoViewList.size() - 1));
        }
        while (photoViewList.size() < count) {
            photoViewList.add(removedPhotoViews.isEmpty() ? new PhotoView()
                    : removedPhotoViews.remove(removedPhotoViews.size() - 1));
        }
        // A selection past the new slot count would point at no photo, so it is cleared.
        if (photoViewList.getSelectedIndex() >= count) photoViewList.setSelectedIndex(-1);
        requestLayout();
        layoutSlots(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The template drawn for another width-to-height ratio.
     */
    public void setRatioLayout(SVGItem svgItem, float ratio) {
        this.ratio = ratio;
        setChangedLayout(svgItem);
    }

    /**
     * Stretches the current template to another width-to-height ratio.
     */
    public void setChangedRatioLayout(float ratio) {
        setCollageViewRatio(ratio);
    }

    public void setCollageViewRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        invalidate();
    }

    private float currentRatio() {
        // An explicit ratio wins over the template's own width over height; 1 is the fallback with
        // no template.
        if (ratio > 0) return ratio;
        if (svgItem != null) return svgItem.getWidth() / svgItem.getHeight();
        return 1f;
    }

    /**
     * Takes the largest size of the collage's ratio that fits the space given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero size gives nothing to fit into, so the default measuring is used.
        if (width <= 0 || height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float r = currentRatio();
        // Trims whichever side is too long. With 1080 x 1500 and ratio 1.5, 1080 is not wider than
        // 2250, so the height becomes round(1080 / 1.5) = 720.
        if (width > height * r) {
            width = Math.round(height * r);
        } else {
            height = Math.round(width / r);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Slot paths are in pixels, so every size change lays them out again.
        layoutSlots(w, h);
    }

    /**
     * Places every slot for a collage of width x height: the template scaled to that size, each
     * slot shrunk by the margin on every side.
     */
    private void layoutSlots(int width, int height) {
        if (svgItem == null || width <= 0 || height <= 0) return;
        // The margin is in pixels: with marginFraction 0.04 and a 1000 x 800 view it is 32 px.
        float margin = marginFraction * Math.min(width, height);
        float sx = width / svgItem.getWidth();
        float sy = height / svgItem.getHeight();
        // Stops at whichever runs out first, the photo list or the template's slots.
        for (int i = 0; i < photoViewList.size() && i < svgItem.getPhotoCount(); i++) {
            Path path = svgItem.getPath(i, sx, sy);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // A slot no more than two margins wide or tall is left unshrunk, since the scale would
            // reach zero or flip the path.
            if (margin > 0 && bounds.width() > 2 * margin && bounds.height() > 2 * margin) {
                Matrix shrink = new Matrix();
                // Scales around the slot centre. A 300 px wide slot with a 20 px margin becomes
                // 260 px wide, 20 px in from each side.
                shrink.setScale((bounds.width() - 2 * margin) / bounds.width(),
                        (bounds.height() - 2 * margin) / bounds.height(), bounds.centerX(), bounds.centerY());
                path.transform(shrink);
            }
            photoViewList.get(i).setSlot(path);
        }
    }

    // ---- Photos ----

    public PhotoViewList getPhotoViewList() {
        return photoViewList;
    }

    /**
     * Loads the photo files into the slots at the given indices; a null path empties its slot. A
     * file that cannot be read empties its slot and is reported by onPhotoLoadFailed.
     */
    public void setChangedPhotos(ArrayList<Integer> indexList, ArrayList<String> pathList) {
        // Photos are decoded no larger than the screen's longer side, or 1280 px when
        // setScreenSize was never called.
        int maxSize = Math.max(screenWidth, screenHeight);
        if (maxSize <= 0) maxSize = DEFAULT_MAX_PHOTO_SIZE;
        for (int i = 0; i < indexList.size(); i++) {
            int index = indexList.get(i);
            // pathList is read at the same position as indexList, so both must have the same
            // length. Indices outside the slots are skipped.
            if (index < 0 || index >= photoViewList.size()) continue;
            PhotoView photoView = photoViewList.get(index);
            String path = pathList.get(i);
            if (path == null) {
                photoView.reset();
                continue;
            }
            Bitmap bitmap = null;
            try {
                // An OutOfMemoryError leaves bitmap null and is then handled like an unreadable
                // file.
                bitmap = BitmapUtils.rotateIfRequired(path, BitmapUtils.decodeBitmap(path, maxSize));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // The slot is emptied whatever the outcome, so a failed load does not leave the old
            // photo in it.
            photoView.reset();
            if (bitmap == null) {
                AppLog.logWithTag(TAG, "cannot load " + path);
                if (listener != null) listener.onPhotoLoadFailed(index);
            } else {
                photoView.setBitmap(bitmap);
            }
        }
        invalidate();
    }

    private PhotoView selectedPhoto() {
        int index = photoViewList.getSelectedIndex();
        // Guards a stale index, for example after the list shrank.
        return index >= 0 && index < photoViewList.size() ? photoViewList.get(index) : null;
    }

    public void zoomIn() {
        PhotoView photo = selectedPhoto();
        if (photo != null) photo.zoom(ZOOM_STEP);
        invalidate();
    }

    public void zoomOut() {
        PhotoView photo = selectedPhoto();
        // The inverse step, so one zoomIn followed by one zoomOut returns to the same scale.
        if (photo != null) photo.zoom(1f / ZOOM_STEP);
        invalidate();
    }

    public void rotateLeft() {
        PhotoView photo = selectedPhoto();
        if (photo != null) photo.rotate(-ROTATE_STEP);
        invalidate();
    }

    public void rotateRight() {
        PhotoView photo = selectedPhoto();
        if (photo != null) photo.rotate(ROTATE_STEP);
        invalidate();
    }

    public void flipVertical() {
        PhotoView photo = selectedPhoto();
        if (photo != null) photo.flipVertical();
        invalidate();
    }

    /**
     * Flips the selected photo left to right.
     */
    public void mirror() {
        PhotoView photo = selectedPhoto();
        if (photo != null) photo.flipHorizontal();
        invalidate();
    }

    /**
     * Puts the selected photo back as it was loaded: not moved, zoomed, turned or flipped.
     */
    public void reset() {
        PhotoView photo = selectedPhoto();
        if (photo != null) photo.resetTransform();
        invalidate();
    }

    /**
     * Empties the selected slot.
     */
    public void clear() {
        PhotoView photo = selectedPhoto();
        if (photo != null) photo.reset();
        invalidate();
    }

    /**
     * Ends the editing of the selected photo and goes back to the main menu.
     */
    public void apply() {
        unselectAll();
        // Clears both selections first, so the outlines disappear along with the menu change.
        if (listener != null) listener.onMenuAction(ACTION_MAIN_MENU);
    }

    /**
     * Shifts the red, green and blue of every photo by the given amounts (-255 to 255).
     */
    public void adjustColor(int red, int green, int blue) {
        // The last column adds the offsets. With red 40, a pixel whose red is 200 becomes 240.
        // Results past 255 or below 0 are clamped when drawn.
        colorAdjust.set(new float[]{
                1, 0, 0, 0, red,
                0, 1, 0, 0, green,
                0, 0, 1, 0, blue,
                0, 0, 0, 1, 0});
        // Set on the shared photoPaint, so it changes every photo. The magazine and background
        // picture use a plain paint and are not affected.
        photoPaint.setColorFilter(new ColorMatrixColorFilter(colorAdjust));
        invalidate();
    }

    // ---- Margins, corners, background, frame ----

    /**
     * Rounds the slot corners: value from min (square corners) to max (the roundest).
     */
    public void setRange(int value, int min, int max) {
        // Maps value linearly onto 0 to MAX_CORNER of the shorter side, clamped. With 0 to 100 and
        // value 50 it is 0.05, a 50 px radius on a 1000 px side. An empty range gives square
        // corners.
        cornerFraction = max > min ? MAX_CORNER * clamp((value - min) / (float) (max - min)) : 0;
        invalidate();
    }

    /**
     * Sets the margin round every slot. size runs from max (no margin) down to min (the widest),
     * as the margin slider reports it.
     */
    public void setMargin(int size, int min, int max) {
        // A reversed mapping: with 0 to 100, size 100 gives no margin, size 25 gives 0.05 x 0.75 =
        // 0.0375 of the shorter side, and size 0 the full 0.05.
        marginFraction = max > min ? MAX_MARGIN * clamp((max - size) / (float) (max - min)) : 0;
        // Margins change the slot paths, so the slots are laid out again. Corners only affect
        // drawing and need no new layout.
        layoutSlots(getWidth(), getHeight());
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        // Clearing the pattern and picture lets the colour take effect, since drawBackground
        // prefers the picture, then the pattern, then the colour.
        backgroundPattern = null;
        bgGalleryBmp = null;
        invalidate();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Tiles pattern behind the photos.
     */
    public void setBackgroundPattern(Bitmap pattern) {
        backgroundPattern = pattern;
        // The colour is kept as the fallback for when the pattern is cleared.
        bgGalleryBmp = null;
        invalidate();
    }

    /**
     * Fills the background with bitmap, centre-cropped (e.g. a blurred photo).
     */
    public void setBgGallery(Bitmap bitmap) {
        // The pattern is not cleared, but the picture is drawn in its place while set.
        bgGalleryBmp = bitmap;
        invalidate();
    }

    public Bitmap getBgGalleryBmp() {
        return bgGalleryBmp;
    }

    /**
     * The background picture before any blur, kept to blur again from.
     */
    public void setOriginBgGalleryBmp(Bitmap bitmap) {
        originBgGalleryBmp = bitmap;
    }

    public Bitmap getOriginBgGalleryBmp() {
        return originBgGalleryBmp;
    }

    /**
     * The colour of the line round every slot; 0 (transparent) draws none.
     */
    public void setFrameColor(int color) {
        frameColor = color;
        // Clears the pattern, which would otherwise be drawn instead of the colour.
        framePattern = null;
        invalidate();
    }

    public int getFrameBorderColor() {
        return frameColor;
    }

    public void setFramePattern(Bitmap pattern) {
        framePattern = pattern;
        invalidate();
    }

    /**
     * A picture drawn over the photos, over the whole collage; its slots are see-through.
     */
    public void setMagazine(Bitmap magazine) {
        this.magazine = magazine;
        invalidate();
    }

    // ---- Stickers ----

    public StickerViewList getStickerViewList() {
        return stickerViewList;
    }

    public Sticker getCurrentSticker() {
        int index = stickerViewList.getSelectedIndex();
        return index >= 0 && index < stickerViewList.size() ? stickerViewList.get(index) : null;
    }

    /**
     * Adds the sticker in the middle of the collage, a third of its width wide at most, and
     * selects it.
     */
    public void addSticker(Sticker sticker) {
        // Sizes of at least 1 keep the scale division finite for an empty sticker.
        float width = Math.max(1, sticker.getWidth());
        float height = Math.max(1, sticker.getHeight());
        // Only shrinks. A 600 px wide sticker in a 900 px view gets 900 / 3 / 600 = 0.5, while a
        // 200 px one stays at 1. Before layout the width is 0 and the scale is 1.
        float scale = getWidth() > 0 ? Math.min(1f, getWidth() / 3f / width) : 1f;
        sticker.getMatrix().setScale(scale, scale);
        // Centres the scaled sticker in the view.
        sticker.getMatrix().postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
        stickerViewList.add(sticker);
        // The photo selection is dropped so only the new sticker shows an outline and takes
        // gestures.
        photoViewList.setSelectedIndex(-1);
        stickerViewList.setSelectedIndex(stickerViewList.size() - 1);
        focusedViewType = FOCUS_STICKER;
        invalidate();
    }

    public void unselectAll() {
        photoViewList.setSelectedIndex(-1);
        stickerViewList.setSelectedIndex(-1);
        invalidate();
    }

    /**
     * What a drag acts on: FOCUS_PHOTO, FOCUS_STICKER or FOCUS_NONE.
     */
    public void setFocusedViewtype(int type) {
        focusedViewType = type;
    }

    /**
     * Drops the photos, stickers and pictures; the view is not used afterwards.
     */
    public void release() {
        // Drops references only; no bitmap is recycled here. With the listener gone, a pending
        // save result is not delivered.
        listener = null;
        photoViewList.clear();
        removedPhotoViews.clear();
        stickerViewList.clear();
        backgroundPattern = null;
        bgGalleryBmp = null;
        originBgGalleryBmp = null;
        framePattern = null;
        magazine = null;
    }

    // ---- Drawing and saving ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCollage(canvas, getWidth(), getHeight());
        PhotoView photo = selectedPhoto();
        // Outlines are drawn after the collage so they sit on top. They never reach a saved image,
        // since saveCollage calls drawCollage alone.
        if (photo != null) canvas.drawPath(photo.getSlot(), selectionPaint);
        Sticker sticker = getCurrentSticker();
        if (sticker != null) canvas.drawRect(sticker.getBounds(), selectionPaint);
    }

    /**
     * Draws the collage at width x height, the slots laid out for that size; stickers are placed
     * in view coordinates and scaled along.
     */
    private void drawCollage(Canvas canvas, int width, int height) {
        float shortSide = Math.min(width, height);
        drawBackground(canvas, width, height);
        float corner = cornerFraction * shortSide;
        // One CornerPathEffect for the whole pass rounds every slot mask. The frame below reuses
        // it, so the line follows the same rounded corners.
        maskPaint.setPathEffect(corner > 0 ? new CornerPathEffect(corner) : null);
        for (PhotoView photo : photoViewList) {
            // The border width scales with the output, at 1.5% of the shorter side.
            photo.draw(canvas, maskPaint, photoPaint, emptyPaint, BORDER_WIDTH * shortSide);
        }
        if (Color.alpha(frameColor) != 0 || framePattern != null) {
            // With a pattern, the shader supplies the colours. Opaque black keeps the paint's
            // alpha at full, which matters because frameColor may be transparent.
            framePaint.setColor(framePattern != null ? Color.BLACK : frameColor);
            framePaint.setShader(framePattern == null ? null
                    : new BitmapShader(framePattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            framePaint.setStrokeWidth(FRAME_WIDTH * shortSide);
            framePaint.setPathEffect(maskPaint.getPathEffect());
            for (PhotoView photo : photoViewList) canvas.drawPath(photo.getSlot(), framePaint);
        }
        if (magazine != null && !magazine.isRecycled()) {
            // Drawn with a fresh plain paint, so neither the colour shift nor SRC_IN applies. It
            // covers the whole output, and its see-through slots let the photos show.
            canvas.drawBitmap(magazine, null, new RectF(0, 0, width, height), photoPaintPlain());
        }
        // Sticker matrices are in view pixels. Scaling the canvas by output size over view size
        // places them on a saved bitmap, and the factor is 1 on screen. Stickers are skipped while
        // the view has no size.
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.save();
            canvas.scale(width / (float) getWidth(), height / (float) getHeight());
            for (Sticker sticker : stickerViewList) sticker.draw(canvas);
            canvas.restore();
        }
    }

    private static Paint photoPaintPlain() {
        return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private void drawBackground(Canvas canvas, int width, int height) {
        if (bgGalleryBmp != null && !bgGalleryBmp.isRecycled()) {
            // Centre-crop: the larger scale makes the picture cover both sides. A 500 x 1000
            // picture on 1000 x 1000 takes scale 2, becomes 1000 x 2000 and is shifted up 500 px.
            float scale = Math.max(width / (float) bgGalleryBmp.getWidth(), height / (float) bgGalleryBmp.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - bgGalleryBmp.getWidth() * scale) / 2f,
                    (height - bgGalleryBmp.getHeight() * scale) / 2f);
            // White first, so any transparent parts of the picture show white.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bgGalleryBmp, matrix, photoPaintPlain());
        } else if (backgroundPattern != null && !backgroundPattern.isRecycled()) {
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(backgroundPattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(0, 0, width, height, paint);
        } else {
            canvas.drawColor(backgroundColor);
        }
    }

    /**
     * Draws the collage at the largest size of its ratio within width x height and writes it as a
     * JPEG to the app's picture folder off the main thread; the listener then hears
     * onSaveSuccess(path) or onSaveFailed().
     */
    public void saveCollage(int width, int height) {
        // Same fit as onMeasure: asking for 3000 x 3000 at ratio 0.75 gives 2250 x 3000.
        float r = currentRatio();
        if (width > height * r) width = Math.round(height * r);
        else height = Math.round(width / r);
        final Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Slots are laid out at the output size for this drawing. The finally block lays them
            // out at the view size again, whether drawing worked or not.
            layoutSlots(width, height);
            drawCollage(canvas, width, height);
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            e.printStackTrace();
            notifySaved(null);
            return;
        } finally {
            layoutSlots(getWidth(), getHeight());
        }
        // Taken before the thread starts; only the media scan uses it.
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            File dir = new File(MainActivity.SAVE_DIR);
            File file = new File(dir, "Collage_" + System.currentTimeMillis() + ".jpg");
            String path = null;
            // A folder that is missing and cannot be created leaves path null, and the save is
            // reported as failed.
            if (dir.isDirectory() || dir.mkdirs()) {
                try (OutputStream out = new FileOutputStream(file)) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) path = file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This thread is the bitmap's last user and recycles it whether or not writing worked.
            bitmap.recycle();
            // Registers the new file with the media store so gallery apps list it.
            if (path != null) MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            notifySaved(path);
        }).start();
    }

    private void notifySaved(final String path) {
        // Posted to the main looper so listener callbacks run on the UI thread. The listener is
        // read when the post runs, so after release() nothing is reported.
        mainHandler.post(() -> {
            if (listener == null) return;
            if (path != null) listener.onSaveSuccess(path);
            else listener.onSaveFailed();
        });
    }

    // ---- Touch ----

    private int stickerAt(float x, float y) {
        // Searches from the end, the sticker drawn last, so the topmost one under the finger wins.
        for (int i = stickerViewList.size() - 1; i >= 0; i--) {
            if (stickerViewList.get(i).contains(x, y)) return i;
        }
        return -1;
    }

    private int photoAt(float x, float y) {
        // Returns the first slot in list order that contains the point.
        for (int i = 0; i < photoViewList.size(); i++) {
            if (photoViewList.get(i).contains(x, y)) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                pinched = false;
                // Stickers are tested first because they are drawn over the photos. A photo is
                // looked for only when no sticker is hit.
                int sticker = stickerAt(x, y);
                int photo = sticker == -1 ? photoAt(x, y) : -1;
                stickerViewList.setSelectedIndex(sticker);
                photoViewList.setSelectedIndex(photo);
                focusedViewType = sticker != -1 ? FOCUS_STICKER : photo != -1 ? FOCUS_PHOTO : FOCUS_NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of the second finger starts a pinch. Setting moved and pinched
                // makes the release neither a tap nor a swap.
                if (event.getPointerCount() == 2) {
                    lastSpan = span(event);
                    lastAngle = angle(event);
                    moved = true;
                    pinched = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    float angle = angle(event);
                    // lastSpan is 0 right after a finger lifts, so that first frame only sets a
                    // new baseline instead of applying a jump. For example, a span going from 100
                    // to 150 zooms by 1.5, and an angle going from 10 to 40 degrees turns by 30.
                    if (lastSpan > 0) transformFocused(span / lastSpan, angle - lastAngle);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    // Touch slop of 8 dp. Once the finger has gone that far from the down point,
                    // the rest of the gesture counts as a drag.
                    float touchSlop = 8 * getResources().getDisplayMetrics().density;
                    if (Math.hypot(x - downX, y - downY) > touchSlop) moved = true;
                    // lastX and lastY are updated on every move, even before the slop is passed,
                    // so the drag starts from where it was recognised and does not jump by the
                    // slop distance.
                    if (moved) moveFocused(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    dropPhoto(x, y);
                } else {
                    tap();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger becomes the drag anchor, so one-finger moving after a pinch
                // does not jump. With exactly two fingers, this picks the one not lifted.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                // Forces the next two-finger move to set a fresh baseline.
                lastSpan = 0;
                return true;
            default:
                return true;
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Direction in degrees of the line from finger 0 to finger 1; the change between moves is
        // the turn applied.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    private void moveFocused(float dx, float dy) {
        if (focusedViewType == FOCUS_STICKER && getCurrentSticker() != null) {
            getCurrentSticker().move(dx, dy);
        } else if (focusedViewType == FOCUS_PHOTO && selectedPhoto() != null) {
            selectedPhoto().move(dx, dy);
        }
    }

    private void transformFocused(float scale, float degrees) {
        if (focusedViewType == FOCUS_STICKER && getCurrentSticker() != null) {
            getCurrentSticker().transform(scale, degrees);
        } else if (focusedViewType == FOCUS_PHOTO && selectedPhoto() != null) {
            selectedPhoto().zoom(scale);
            selectedPhoto().rotate(degrees);
        }
    }

    /**
     * A photo dragged onto another slot changes places with that slot's photo; one dragged inside
     * its own slot, or pinched, just stays moved.
     */
    private void dropPhoto(float x, float y) {
        int from = photoViewList.getSelectedIndex();
        if (focusedViewType != FOCUS_PHOTO || from == -1) return;
        int to = photoAt(x, y);
        if (to != -1 && to != from && !pinched) {
            PhotoView dragged = photoViewList.get(from);
            // Undoes the offset the photo gained while following the finger, so it keeps its
            // framing in its new slot.
            dragged.move(downX - x, downY - y);
            photoViewList.set(from, photoViewList.get(to));
            photoViewList.set(to, dragged);
            photoViewList.setSelectedIndex(to);
            // Each PhotoView holds its own slot path. After swapping list positions, the slots
            // must be handed out again, or both photos would still draw in their old places.
            layoutSlots(getWidth(), getHeight());
            if (listener != null) listener.onPhotosSwapped(from, to);
        }
        // Sent after every drag release of a photo, swapped or not.
        if (listener != null) listener.onPhotoSelected();
    }

    private void tap() {
        if (listener == null) return;
        int sticker = stickerViewList.getSelectedIndex();
        int photo = photoViewList.getSelectedIndex();
        if (focusedViewType == FOCUS_STICKER && sticker != -1) {
            long now = SystemClock.uptimeMillis();
            boolean text = stickerViewList.get(sticker) instanceof TextDefaults;
            // A double tap is two taps on the same sticker index within 300 ms, timed on uptime so
            // wall-clock changes do not affect it.
            boolean doubleTap = sticker == lastTapSticker && now - lastTapTime < DOUBLE_TAP_TIMEOUT;
            lastTapSticker = sticker;
            lastTapTime = now;
            // Text stickers report their index before the menu change, and a double tap then also
            // asks for editing.
            if (text) listener.onStickerChanged(sticker);
            listener.onMenuAction(text ? ACTION_TEXT_STICKER : ACTION_IMAGE_STICKER);
            if (text && doubleTap) listener.onTextStickerEdit(sticker);
        } else if (focusedViewType == FOCUS_PHOTO && photo != -1) {
            // A filled slot opens its panel; an empty one asks for a photo.
            if (photoViewList.get(photo).getBitmap() != null) {
                listener.onPanelSelected(photo);
            } else {
                listener.onMenuAction(ACTION_PICK_PHOTO);
            }
        } else {
            // A tap on nothing clears both selections and returns to the main menu.
            unselectAll();
            listener.onMenuAction(ACTION_MAIN_MENU);
        }
    }
}
