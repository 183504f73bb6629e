/*
 * Provides static wrappers over one private SharedPreferences file, plus an ad-free check built on
 * a stored start time. Writes use apply, so the in-memory value changes at once while the disk
 * write happens later.
 */
package elmevik.com.photoblender.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private static final String PREFS_NAME="PIP_Photo";
    public static final String AD_FREE_START_TIME_KEY="KEY_REMOVE_ADS_START_TIME";
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    public static final int AD_FREE_DURATION_MS=10*60*1000;

    private static SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
    }

    public static void setBoolean(Context context,String key,boolean isSilent) {
        getPrefs(context).edit().putBoolean(key,isSilent).apply();
    }

    public static boolean getBoolean2(Context context,String key,boolean defValue){
        return getPrefs(context).getBoolean(key,defValue);
    }

    public static void setInt(Context context,String key,int value) {
        getPrefs(context).edit().putInt(key,value).apply();
    }

    public static int getInt2(Context context,String key,int defValue){
        return getPrefs(context).getInt(key,defValue);
    }

    public static void setLong(Context context,String key,long value) {
        getPrefs(context).edit().putLong(key,value).apply();
    }

    public static long getLong2(Context context,String key,long defValue){
        return getPrefs(context).getLong(key,defValue);
    }


    public static boolean isAdFreeActive(Context context){
        // With no start time stored, the start is 0, so the difference is the whole current epoch
        // time, far over 600000, and the check is false.
        long startTime=getLong2(context,SharedPrefs.AD_FREE_START_TIME_KEY,0);
        // A start five minutes ago gives 300000, which is ≤ 600000, so the check is true. At
        // exactly ten minutes it is still true because of ≤.
        return (System.currentTimeMillis()-startTime)<= AD_FREE_DURATION_MS;
    }


    public static void setString(Context context,String key,String s){
        getPrefs(context).edit().putString(key,s).apply();
    }

    /**
     * Returns null when the key has never been stored.
     */
    public static String getString2(Context context,String key){
        return getPrefs(context).getString(key,null);
    }
}
