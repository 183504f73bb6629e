/*
 * Base state for an item shown in a layout list: its title, id, selection, check and pin flags,
 * list position and order, and where its bitmap comes from. getBitmap picks a loader by source,
 * using resId for RES and assetName for ASSERT. Resources come from the context given to
 * setContext, so that call must happen before any load.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import app.decor.common.graphics.ImageScaler;

public abstract class LayoutElement {
    public enum ElementType {
        RES, ASSERT, FILTERED, ONLINE, CACHE
    }
    /**
     * Boxed Boolean that starts at false; isEnabled returns it as is, and nothing in this class
     * changes it.
     */
    protected Boolean enabled = false;
    private boolean selected = false;
    private String title;
    private ElementType source;
    private String assetName;
    private int resId;

    private boolean checked=false;

    protected Context context;

    private String itemId;
    private int order=0;

    private int position=0;
    private boolean pinned=false;

    /**
     * Position and pinned are always set together; pinAt is the shortcut that always pins.
     */
    public void setPositionAndPinned(int position,boolean pinned){
        this.position=position;
        this.pinned=pinned;
    }

    public void pinAt(int position){
        setPositionAndPinned(position,true);
    }


    public void setChecked(boolean checked){
        this.checked=checked;
    }

    /**
     * Only a flag set through setLoaded; getBitmap neither reads nor changes it.
     */
    private boolean loaded=false;

    private Bitmap cachedBitmap;

    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ElementType getSource() {
        return source;
    }

    public boolean isSelected() {
        return selected;
    }

    public Boolean isChecked(){
        return checked;
    }

    public String getTitle() {
        return title;
    }

    public String getItemId() {
        return itemId;
    }

    public Resources getResources() {
        // Without a context this returns null, and that null is then handed to the ImageScaler
        // loaders.
        if (context != null) {
            return context.getResources();
        } else {
            return null;
        }
    }


    public String getTag() {
        return tag;
    }

    public int getPosition(){
        return position;
    }

    public int getOrder(){
        return order;
    }

    public boolean isLoaded(){
        return this.loaded;
    }

    public boolean isPinned(){
        return this.pinned;
    }


    /**
     * Returns null whenever assetName is null, except for RES, which loads by resId instead.
     */
    public Bitmap getBitmap(){
        // With a null source and a non-null assetName this check passes, and the method falls to
        // the last branch and returns cachedBitmap. For example, source FILTERED with assetName
        // set also returns cachedBitmap.
        if(assetName==null && source!=ElementType.RES){
            return null;
        }
        if(source==ElementType.RES){
            return ImageScaler.loadResourceBitmap(getResources(),resId);
        }else if(source==ElementType.ASSERT){
            return ImageScaler.loadAssetBitmap(getResources(), assetName);
        }else {
            return cachedBitmap;
        }
    }

    public void setOrder(int order){
        this.order=order;
    }

    public int getResId(){
        return resId;

    }

    public void setLoaded(boolean loaded){
        this.loaded=loaded;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setContext(Context context){
        this.context=context;
    }

    public String getAssetName() {
        return this.assetName;

    }

    public void setAssetName(String assetName){
        this.assetName=assetName;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSource(ElementType source) {
        this.source = source;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same fixed name for every instance; BaseLayout does not override it.
     */
    public String getTypeName() {
        return "TRes";
    }
}
