/*
 * Keeps an ordered list of sticker items for one page and draws, hit-tests and edits them, working
 * with a ScrapbookHost that holds the current item and the touch handles. List order is stacking
 * order: draw paints items from first to last, so later items appear on top. The hit tests scan
 * from last to first, so the topmost touchable item wins. Touch input enters through
 * handleTouchEvent, which selects the item under a down event and then passes every event to a
 * gesture detector and to the host. Most editing methods read the host without a null check, so
 * setController must run before them.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class ScrapbookLayer extends StickerView{

    private ScrapbookHost host;
    /**
     * Order matters: index 0 is drawn first (bottom) and the last element is drawn on top. The add
     * and remove methods cast this to LinkedList, so any list given to setItems must be a
     * LinkedList.
     */
    private List<StickerItem> items = new LinkedList<StickerItem>();;
    /**
     * Starts false, so draw paints nothing until resumeDrawing or setVisible(true) is called.
     */
    private boolean visible;
    private GestureDetector gestureDetector2;
    private LayoutConfig transform;
    /**
     * Set only by handleTouchEvent on a down event, to the item found under the finger or to null
     * on empty space.
     */
    StickerItem selected;

    private PageBackground pageBackground;
    private BitmapDrawable backgroundDrawable;
    private StickerListener listener2;

    @Override
    public void removeSticker(StickerItem sticker_one){
        ((LinkedList<StickerItem>) items).remove(sticker_one);
    }
    @Override
    public void removeAll(){
        // The new list keeps only items whose content reports isRemovable() as false; all others
        // are dropped without calling release on their content. For example, three items with one
        // non-removable leave a one-item list.
        int size = items.size();
        if(items != null && size > 0) {
            List<StickerItem> temp = new LinkedList<StickerItem>();
            for (int k = 0; k < size; ++k) {
                if (items.get(k).getContent().isRemovable() == false)
                    temp.add(items.get(k));
            }
            items.clear();
            items = null;
            items = temp;
        }
    }
    @Override
    public void duplicateSticker(){
        // The clone is appended to the end of the list, so it is drawn above every existing
        // sticker and becomes the host's current item.
        StickerItem currentItem = host.getCurrentItem();
        if(currentItem != null) {
            StickerItem temp = null;
            try {
                temp = currentItem.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            addSticker(temp);
            host.setCurrentItem(temp);
        }
    }
    @Override
    public Bitmap createFrameBitmap(){

        Log.d("createFrameBitmap","11");
        // Clearing the host's touching flag before drawing lets host.draw, which runs inside
        // this.draw, see the page as not being touched while the frame is captured.
        if(host != null) {
            if(host.touching)
                host.touching = false;
        }
        int width = pageBackground.getWidth();
        int height = pageBackground.getHeight();
        // The bitmap has the background's pixel size, and the canvas is scaled from logical to
        // pixel units. For example, a 1000x800 page with logical size 500x400 gives scales of 2
        // and 2. If drawing is paused, draw paints nothing and the bitmap stays blank.
        float xscale = (float)width / pageBackground.getLogicalWidth();
        float yscale = (float)height / pageBackground.getLogicalHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(xscale, yscale);
        this.draw(canvas);
        return bitmap;
    }
    @Override
    public ItemContent getCurrentContent(){
        StickerItem currentItem = host.getCurrentItem();
        if (currentItem != null) {
            return currentItem.getContent();
        }
        return null;
    }
    @Override
    public StickerItem getSelectedSticker(){
        return selected;
    }
    @Override
    public List<StickerItem> getStickers(){
        return items;
    }
    @Override
    public int getStickerCount(){
        return items.size();
    }
    @Override
    public int countUnlocked() {
        int n = 0;
        // Counts the same items that removeAll keeps: those whose content reports isRemovable() as
        // false.
        if(items != null && items.size() > 0) {
            for (int k = 0; k < items.size(); ++k)
                if (items.get(k).getContent().isRemovable() == false)
                    ++n;
        }
        return n;
    }
    @Override
    public void refreshCurrent(){
        // The returned item is discarded, so this call changes no state in this class.
        host.getCurrentItem();
    }
    @Override
    public void pauseDrawing(){
        this.visible = false;
    }
    @Override
    public void resumeDrawing(){
        this.visible =true;
    }
    @Override
    public void removeCurrentSticker(){
        // Clears the host's current item but leaves the selected field as it is.
        StickerItem currentItem = host.getCurrentItem();
        if (currentItem != null) {
            items.remove(currentItem);
            host.setCurrentItem(null);
        }
    }

    protected BitmapDrawable getBackgroundDrawable(){
        return backgroundDrawable;
    }
    protected PageBackground getPageBackground(){
        return pageBackground;
    }
    protected StickerListener getListener(){
        return listener2;
    }
    protected GestureDetector getGestureDetector(){
        return gestureDetector2;
    }
    protected List<StickerItem> getItemsList(){
        return items;
    }
    protected ScrapbookHost getHost(){
        return host;
    }
    protected boolean isVisible(){
        return visible;
    }

    @Override
    public void addSticker(StickerItem sticker_item){
        ((LinkedList<StickerItem>) items).addLast(sticker_item);
    }
    @Override
    public void clearStickers(){
        // First releases content for every removable item, then empties the whole list, including
        // non-removable items, while holding the list's lock.
        if(items != null) {
            if (items.size() > 0) {
                StickerItem temp;
                for (int k = 0; k < items.size(); ++k) {
                    temp = items.get(k);
                    if (temp.getContent().isRemovable() == true)
                        temp.getContent().release();
                }
            }
            synchronized(items) {
                items.clear();
            }
        }
    }
    @Override
    public void setListener(LayoutConfig inset){
        // Only items already in the list get this callback; addSticker does not apply it to items
        // added later.
        transform = inset;
        for(int k = 0; k < items.size(); k++)
            items.get(k).setCallback(transform);
    }
    @Override
    public void setSurface(PageBackground sc){
        pageBackground = sc;
    }
    @Override
    public void setBackground(BitmapDrawable bg){
        backgroundDrawable = bg;
    }
    @Override
    public void setController(ScrapbookHost controller){
        host = controller;
        // The detector is built only once, from the first host's context; later calls replace the
        // host but keep this detector. Its callbacks read listener2 when an event arrives, so a
        // listener set afterwards still receives events.
        if(gestureDetector2 == null) {
            gestureDetector2 = new GestureDetector(host.getContext(), new GestureDetector.SimpleOnGestureListener(){
                @Override
                public void onLongPress(MotionEvent e){ }
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
                    return false;
                }
                @Override
                public void onShowPress(MotionEvent ev){ }
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
                    return false;
                }
                @Override
                public boolean onDown(MotionEvent e) {
                    // The down event here is the same one handleTouchEvent has already used to
                    // select an item, so the listener learns whether that press hit a sticker or
                    // empty space.
                    StickerItem sticker = findStickerAt(e.getX(), e.getY());
                    if (sticker != null) {
                        if (listener2 != null)
                            listener2.onItemPressed(sticker.getContent());
                    } else if (listener2 != null) {
                        listener2.onEmptyPressed();
                    }
                    // Returning false from onDown does not stop tap detection; onSingleTapUp and
                    // onDoubleTap still fire for the same gesture.
                    return false;
                }
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (listener2 != null)
                        listener2.onDoubleTap();
                    return false;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Removing and re-adding moves the tapped sticker to the end of the list,
                    // which brings it to the front for drawing and for later hit tests.
                    StickerItem taped_sticker_item = tapStickerAt(e.getX(), e.getY());
                    if (taped_sticker_item != null) {
                        removeSticker(taped_sticker_item);
                        addSticker(taped_sticker_item);
                    }
                    return true;
                }
            });
        }
    }
    @Override
    public void deactivateController(){
        if (host != null)
            host.touching = false;
    }
    @Override
    public void resizeCurrent(int w, int h){
        StickerItem currentItem = host.getCurrentItem();
        // The size is left unchanged when the content is locked.
        if (currentItem != null && currentItem.getContent().isLocked() == false) {
            currentItem.width = w;
            currentItem.height = h;
        }
    }
    @Override
    public void setCurrentBitmap(Bitmap bitmap){
        if (bitmap != null && bitmap.isRecycled() == false && host != null) {
            StickerItem currentItem = host.getCurrentItem();
            if (currentItem != null) {
                ItemContent itemContent = currentItem.getContent();
                if (itemContent != null) {
                    itemContent.setBitmap(bitmap);
                    // The sticker takes the bitmap's pixel size, so a 200x100 bitmap makes the
                    // current item 200 wide and 100 high.
                    currentItem.width = bitmap.getWidth();
                    currentItem.height = bitmap.getHeight();
                }
            }
        }
    }
    @Override
    public void replaceCurrentBitmap(Bitmap bitmap){
        StickerItem currentItem = host.getCurrentItem();
        ItemContent itemContent = currentItem.getContent();
        itemContent.setBitmap(bitmap);
        // Each call toggles the flip flag, so two replacements in a row leave it as it was.
        itemContent.setFlipped(itemContent.isFlipped() == false);
        currentItem.width = bitmap.getWidth();
        currentItem.height = bitmap.getHeight();
    }
    @Override
    public StickerItem findStickerAt(float px, float py){
        // Scanning from the end finds the topmost touchable item that contains the point; items
        // with touchable false are skipped even when they are on top.
        for(int k = getStickerCount() - 1; k >= 0; k--) {
            StickerItem item = items.get(k);
            if(item.touchable && item.containsPoint(px, py)){
                return item;
            }
        }
        return null;
    }
    @Override
    public StickerItem tapStickerAt(float px, float py){
        // Works like findStickerAt, but also notifies the listener with the hit item's content
        // before returning it.
        for(int k = getStickerCount() - 1; k >= 0; k--) {
            StickerItem item = items.get(k);
            if(item.touchable && item.containsPoint(px, py)){
                if (listener2 == null)
                    return item;
                else {
                    listener2.onItemTapped(item.getContent());
                    return item;
                }
            }
        }
        return null;
    }
    @Override
    public boolean handleTouchEvent(MotionEvent event){
        // Delete and flip handles are checked before any sticker. When one is hit, the event goes
        // straight to the host and the gesture detector never sees that down event.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if (host.hitsDelete((int) event.getX(), (int) event.getY())) {
                return host.handleTouch(event);
            }
            if (host.hitsFlip((int) event.getX(), (int) event.getY())) {
                if (listener2 != null)
                    listener2.onFlipRequested();
                return host.handleTouch(event);
            }
            // A hit selects the item in both this layer and the host and sets touching. A miss
            // clears both.
            final StickerItem item = findStickerAt(event.getX(), event.getY());
            if(item != null){
                host.touching = true;
                selected = item;
                host.setCurrentItem(item);
            }else{
                host.setCurrentItem(null);
                selected = null;
                // When a detector exists, its onDown already reports empty presses, so this call
                // only runs when no detector has been set, which avoids reporting the press twice.
                if(listener2 != null && gestureDetector2 == null) listener2.onEmptyPressed();
            }
        }
        // Every event, including moves and ups, reaches the detector first and then the host,
        // whose return value becomes the result.
        if (gestureDetector2 != null)
            gestureDetector2.onTouchEvent(event);
        return host.handleTouch(event);
    }

    protected void setBackgroundDrawable(BitmapDrawable bg){
        backgroundDrawable = bg;
    }
    protected void setPageBackground(PageBackground sc){
        pageBackground = sc;
    }
    protected void setHost(ScrapbookHost controller){
        host = controller;
    }
    protected void setVisible(boolean set_visible){
        this.visible = set_visible;
    }
    protected void setListener2(StickerListener listener){
        listener2 = listener;
    }

    @Override
    public void draw(Canvas canvas){
        // Paint order is page background, items from bottom to top, host overlay, and then
        // backgroundDrawable last, so that drawable covers everything drawn before it.
        if(visible) {
            if (pageBackground != null)
                pageBackground.draw(canvas);
            if(items != null) {
                int len = items.size();
                for (int k = 0; k < len; ++k) {
                    items.get(k).draw(canvas);
                }
            }
            if(host != null)
                host.draw(canvas);
            if (backgroundDrawable != null)
                backgroundDrawable.draw(canvas);
        }
    }

    @Override
    public void setSize(int w, int h){
        // Changes only the logical size that createFrameBitmap divides by; the pixel size used
        // there is left unchanged.
        if(pageBackground != null) {
            pageBackground.setLogicalWidth(w);
            pageBackground.setLogicalHeight(h);
        }
    }

    @Override
    public void onStart(){ }
    @Override
    public void onStop(){ }
    @Override
    public void setStickerListener(StickerListener listener){
        listener2 = listener;
    }
    @Override
    public void setAllFlipped(boolean set_flipped){
        if(items != null) {
            // Only items with removable content are changed, and the list's lock is held during
            // the loop.
            synchronized(items) {
                if (items.size() > 0) {
                    StickerItem temp;
                    for (int k = 0; k < items.size(); ++k) {
                        temp = items.get(k);
                        if (temp.getContent().isRemovable() == true) {
                            temp.getContent().setFlipState(set_flipped);
                        }
                    }
                }
            }
        }
    }
    @Override
    public void setAllOptions(boolean set_flipped, int set_mode) {
        if(items != null) {
            synchronized(items) {
                if (items.size() > 0) {
                    StickerItem temp;
                    for (int k = 0; k < items.size(); ++k) {
                        temp = items.get(k);
                        if (temp.getContent().isRemovable() == true) {
                            temp.getContent().setOptions(set_flipped, set_mode);
                        }
                    }
                }
            }
        }
    }
    protected void setItems(List<StickerItem> aList){
        items = aList;
    }
    protected void setGestureDetector(GestureDetector detector){
        gestureDetector2 = detector;
    }
}
