/*
 * Keeps integer settings in one private SharedPreferences file behind a single shared instance.
 * init must run once, with any Context, before getInstance, getInt or putInt are used; getInstance
 * returns null until then, and resetKeys does nothing if init never ran.
 */
package elmevik.com.photoblender.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The collage editor's slider values (margin, corner, background blur, text background colour),
 * kept while one collage is edited and cleared when it closes.
 */
public class AppPreferences {

    private static final String NAME = "collage_prefs";
    private static AppPreferences instance;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        // The application context is held instead of the caller's, so the shared instance does not
        // keep an activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    /**
     * Forgets every stored value, so the next collage starts from the defaults.
     */
    public static void resetKeys() {
        if (instance != null) {
            instance.prefs.edit().clear().apply();
        }
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
