/*
 * Builds a shared static list of bag icon file names. loadBagIcons fills it and clearBagIcons
 * empties it and drops it, so loadBagIcons must run again after a clear before the list is read.
 */
package elmevik.com.photoblender.util;

import java.util.ArrayList;
import java.util.List;

public class BagIconRegistry {
    public static List<String> bagIconNames=new ArrayList<>();
    public static final int BAG_ICON_COUNT=16;
    public static final String ICON_NAME_FORMAT ="ic_bag_%d.png";
    public static String BG_FOLDER="bg/";
    private static final String TAG="m";

    public static void loadBagIcons(){
        // clearBagIcons leaves the list null, so it is rebuilt here.
        if(null==bagIconNames){
            bagIconNames=new ArrayList<>();
        }
        bagIconNames.removeAll(bagIconNames);
        // Indexes 0 to 15 give ic_bag_0.png through ic_bag_15.png.
        for(int i=0;i<BAG_ICON_COUNT;++i){
            bagIconNames.add(String.format(ICON_NAME_FORMAT,i));
        }
    }

    public static void clearBagIcons(){
        if(null!=bagIconNames){
            bagIconNames.clear();
            bagIconNames=null;
        }
    }
}
