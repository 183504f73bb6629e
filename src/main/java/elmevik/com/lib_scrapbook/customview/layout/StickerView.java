/*
 * Keeps the stickers on a page and draws them as a layer: the surface, then the stickers in list
 * order, then the controller, then the background drawable. List order is the z-order, so the last
 * item is drawn on top and is hit-tested first. handleTouchEvent picks the topmost touchable
 * sticker on a press, shares that selection with the ScrapbookHost controller, and passes events
 * on to a GestureDetector and the controller. setController must run before any touch handling or
 * selection method, because those methods dereference the controller. Most list changes lock on
 * the list itself.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class StickerView implements Renderer {
    /**
     * Set only by handleTouchEvent. duplicateSticker and removeCurrentSticker update only the
     * controller's selection, so this field can differ from it.
     */
    StickerItem selectedSticker;

    /**
     * addSticker casts this to LinkedList, so it must stay a LinkedList.
     */
    private List<StickerItem> stickers = new LinkedList<StickerItem>();
    /**
     * Starts false, so draw only clears the canvas until resumeDrawing is called.
     */
    private boolean drawEnabled;
    private StickerListener listener;
    private BitmapDrawable background;
    private PageBackground surface;


    public void removeSticker(final StickerItem renderable) {
        synchronized (stickers) {
            stickers.remove(renderable);
        }
    }

    public void removeAll() {
        synchronized (stickers) {
            stickers.clear();
        }
    }

    /**
     * The copy is appended to the end of the list, so it is drawn on top, and it becomes the
     * controller's selection.
     */
    public void duplicateSticker() {
        StickerItem can = controller.getSelectedSticker();
        if(can != null){
            StickerItem clone = null;

            try {
                clone = can.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            addSticker(clone);
            controller.setSelectedSticker(clone);
        }
    }

    /**
     * Controller touch is switched off before the page is rendered. The canvas is scaled from base
     * size to surface size, so items laid out in base coordinates fill the bitmap. Example: a
     * 1080×1920 surface with a 540×960 base gives a scale of 2 on each axis. While drawing is
     * paused, the result is a transparent bitmap.
     */
    public Bitmap createFrameBitmap(){
        Log.d("createFrameBitmap ","");
        if(controller != null){
            if(controller.touchable){
                controller.touchable = false;
            }
        }

        int bitmapWidth = surface.getWidth();
        int bitmapHeight = surface.getHeight();

        float scaleX = (float) bitmapWidth / surface.getBaseWidth();
        float scaleY = (float) bitmapHeight / surface.getBaseHeight();

        Bitmap frameBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frameBitmap);

        canvas.scale(scaleX, scaleY);

        draw(canvas);
        return frameBitmap;
    }

    public ItemContent getCurrentContent(){
        ItemContent result = null;
        StickerItem can = controller.getSelectedSticker();
        if(can != null){
            result = can.getContent();
        }
        return result;
    }


    public StickerItem getSelectedSticker() {
        return selectedSticker;
    }
    public List<StickerItem> getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }
    /**
     * Counts the stickers whose content is not locked; an empty list gives 0.
     */
    public int countUnlocked() {
        int result = 0;
        if(this.stickers != null && this.stickers.size() > 0){

            for (int i = 0; i < this.stickers.size(); i++) {
                StickerItem can = this.stickers.get(i);

                if(!can.getContent().isLocked()){
                    result += 1;
                }
            }
        }
        return result;
    }

    public void refreshCurrent() {
        controller.getSelectedSticker();
    }

    public void pauseDrawing(){
        synchronized (this){
            drawEnabled = false;
        }
    }

    public void resumeDrawing(){
        synchronized (this){
            drawEnabled = true;
        }
    }


    /**
     * Does nothing when nothing is selected. Otherwise it clears the selection after the removal
     * so the controller does not keep a removed sticker.
     */
    public void removeCurrentSticker() {
        StickerItem sticker = controller.getSelectedSticker();
        if (sticker != null) {
            synchronized (stickers) {
                stickers.remove(sticker);
            }
            controller.setSelectedSticker(null);
        }
    }

    /**
     * Appending puts the new sticker at the top of both drawing and hit testing.
     */
    public void addSticker(final StickerItem renderable) {

        synchronized (stickers) {
            ((LinkedList<StickerItem>) stickers).addLast(renderable);
        }
    }

    /**
     * Each locked content is unlocked before the list is emptied.
     */
    public void clearStickers() {
        if (this.stickers != null) {
            if(stickers.size()>0){
                android.util.Log.d("clearStickers "," "+this.stickers.size());
                for (int i = 0; i < this.stickers.size(); i++) {
                    StickerItem can = this.stickers.get(i);

                    if(can.getContent().isLocked()){
                        can.getContent().unlock();
                    }

                }
            }
            synchronized (this.stickers) {
                this.stickers.clear();

            }
        }
    }
    /**
     * setListener stores a LayoutConfig here and does not touch the StickerListener that receives
     * touch events.
     */
    private LayoutConfig callback;

    public void setListener(LayoutConfig listener) {
        this.callback = listener;
    }

    /**
     * Only locked stickers receive the flip; unlocked ones keep their state.
     */
    public void setAllFlipped(boolean value) {
        if (this.stickers != null) {
            synchronized (this.stickers) {
                if (this.stickers.size() > 0) {
                    for (int i = 0; i < this.stickers.size(); i++) {
                        StickerItem can = this.stickers.get(i);

                        if(can.getContent().isLocked()){
                            can.getContent().applyFlip(value);
                        }
                    }
                }
            }
        }
    }

    /**
     * As with setAllFlipped, only locked stickers receive the option.
     */
    public void setAllOptions(boolean value, int f) {
        if (this.stickers != null) {
            synchronized (this.stickers) {
                if (this.stickers.size() > 0) {

                    for (int i = 0; i < this.stickers.size(); i++) {
                        StickerItem can = this.stickers.get(i);

                        if(can.getContent().isLocked()){
                            can.getContent().applyOption(value,f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixed-size content ignores the request. Otherwise the new size moves the centre that
     * buildMatrix rotates and scales about, and it changes the hit-test bounds.
     */
    public void resizeCurrent(int w, int h) {
        StickerItem sticker = controller.getSelectedSticker();
        if (sticker != null) {
            if(sticker.getContent().isFixedSize()){
                return;
            }
            sticker.width = w;
            sticker.height = h;
        }
    }

    /**
     * Unlike setCurrentBitmap, this also toggles the content's flipped flag on every call, and the
     * sticker takes the new bitmap's size.
     */
    public void replaceCurrentBitmap(final Bitmap bitmap) {
        StickerItem sticker = controller.getSelectedSticker();
            ItemContent content = sticker.getContent();
            content.setBitmap(bitmap);
            boolean f = content.isFlipped();
            content.setFlipped(!f);
            sticker.width = bitmap.getWidth();
            sticker.height = bitmap.getHeight();

    }

    public void setSurface(PageBackground surface) {
        this.surface = surface;
    }

    public void setBackground(BitmapDrawable sea) {
        background = sea;
    }
    private ScrapbookHost controller;
    private GestureDetector gestureDetector;

    /**
     * The detector is built only once, from the first controller's context; later calls swap the
     * controller but keep the detector. An empty-area press reaches onBackgroundDown both from
     * handleTouchEvent and from this detector's onDown.
     */
    public void setController(ScrapbookHost controller) {
        this.controller = controller;
        if(this.gestureDetector == null){
            gestureDetector = new GestureDetector(this.controller.getContext(),new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if(listener!=null){
                        listener.onDoubleTap();
                    }
                    return false;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    StickerItem found = findStickerAt(e.getX(),e.getY());
                    if(found != null){
                        if(listener!=null){
                            listener.onStickerDown(found.getContent());
                        }
                    }else {
                        if(listener!=null){
                            listener.onBackgroundDown();
                        }
                    }

                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                // Removing and re-adding moves the tapped sticker to the end of the list, bringing
                // it to the front.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    StickerItem found = tapStickerAt(e.getX(),e.getY());
                    if(found != null){
                        removeSticker(found);
                        addSticker(found);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            });
        }
    }

    /**
     * Scans from the last sticker down and returns the first touchable one that contains the
     * point, after telling the listener. Example: with stickers [A, B, C] all under the point, C
     * is returned.
     */
    public StickerItem tapStickerAt(float x, float y) {
        int id = getStickerCount() - 1;
        StickerItem can = null;
        Boolean found = false;
        while ((!found) && (id >= 0)) {
            can = stickers.get(id);

            if (can.touchable && can.containsPoint(x, y)) {
                found = true;
                if(listener == null){
                    return can;
                }
                listener.onStickerTap(can.getContent());
                return can;
            }
            id--;
        }
        return null;
    }


    public void onStart() {

    }

    public void onStop() {

    }

    public void deactivateController() {
        if(controller!=null){
            controller.touchable =false;
        }
    }

    /**
     * Nothing happens for a null or recycled bitmap, a missing controller or no selection.
     * Otherwise the sticker takes the bitmap's size.
     */
    public void setCurrentBitmap(Bitmap bitmap) {
        if(bitmap!= null && !bitmap.isRecycled()){
            if(controller != null){
                StickerItem can = controller.getSelectedSticker();

                if(can != null){
                    ItemContent content = can.getContent();
                    if(content != null){
                        content.setBitmap(bitmap);
                        can.width = bitmap.getWidth();
                        can.height = bitmap.getHeight();
                    }
                }
            }
        }
    }

    /**
     * Same top-down scan as tapStickerAt, but the listener is not notified. The found sticker is
     * kept in can even though id moves on.
     */
    public StickerItem findStickerAt(float x, float y) {
        // find the sticker that contains the given coordinates
        int id = getStickerCount() - 1;
        StickerItem can = null;
        Boolean found = false;
        while ((!found) && (id >= 0)) {
            can = stickers.get(id);
            if (can.touchable && can.containsPoint(x, y)) {
                found = true;
            }
            id--;
        }
        if (found) {
            return can;
        } else {
            return null;
        }
    }

    /**
     * On a press, the controller's own controls are checked before any sticker, so a handle lying
     * over a sticker wins. The flip control also reports a background tap. Events other than a
     * press skip selection and go straight to the gesture detector and the controller, whose
     * result is returned.
     */
    public boolean handleTouchEvent(MotionEvent event){
        Log.d("mmmmmmmmm","");
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(controller.isOnControl((int)event.getX(),(int)event.getY())){
                return controller.handleTouch(event);
            }

            if(controller.isOnFlipControl((int)event.getX(),(int)event.getY())){
                if(listener!=null){
                    listener.onBackgroundTap();
                }
                return controller.handleTouch(event);
            }

            StickerItem found = findStickerAt(event.getX(),event.getY());

            if(found != null){



                controller.touchable = true;
                selectedSticker = found;
                controller.setSelectedSticker(found);

            }else {
                controller.setSelectedSticker(null);
                selectedSticker = null;
                if(listener!=null){
                    listener.onBackgroundDown();
                }
            }
        }

        if(gestureDetector != null){
            gestureDetector.onTouchEvent(event);
        }


        return controller.handleTouch(event);
    }

    @Override
    public void draw(Canvas canvas) {
        Log.d("getCuRenderable","33333333");
            // The CLEAR mode wipes the canvas to transparent on every frame, even while drawing is
            // paused.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if(drawEnabled){
                if (this.surface != null) {
                    this.surface.draw(canvas);
                }
                synchronized (this.stickers) {
                    if(stickers != null){
                        for (int i = 0; i < this.stickers.size(); i++) {
                            StickerItem can = this.stickers.get(i);
                            can.draw(canvas);
                        }
                    }
                }

                if (this.controller != null) {
                    controller.draw(canvas);
                }

                // The background drawable is drawn last, over the stickers and the controller
                // overlay.
                if (this.background != null) {
                    this.background.draw(canvas);
                }
            }
    }


    /**
     * Only the surface is resized, and nothing happens without one. This size sets the scale used
     * by createFrameBitmap.
     */
    @Override
    public void setSize(int width, int height) {
        if (this.surface != null) {
            this.surface.setWidth(width);
            this.surface.setHeight(height);

        }
    }

    public void setStickerListener(StickerListener listener) {
        this.listener = listener;
    }
}
