package app.overlay.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * Process-wide wrapper over the default SharedPreferences. One editor is shared by every setter,
 * and each setter commits before returning.
 */
public class CameraPrefs {
    private static final String CAMERA_ID_KEY = "PREF_CAMERA_ID";
    private static CameraPrefs instance;

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Gets a singleton instance of the CameraPrefs object.
     *
     * @param context The context to use.
     */
    public static CameraPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (CameraPrefs.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton never holds the Activity or
                    // other short-lived context the caller passed in.
                    instance = new CameraPrefs(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Gets the existing CameraPrefs object without initing a new one.
     *
     * @return null if the CameraPrefs has not been properly initialized.
     */
    public static CameraPrefs peekInstance() {
        // Returns null until getInstance has run once. BlendRenderer dereferences the result
        // directly, so getInstance must be called before its fillMode shader is built.
        return instance;
    }

    /**
     * Initializes a new CameraPrefs object.
     *
     * @param context The context to use.
     */
    @SuppressLint("CommitPrefEdits")
    private CameraPrefs(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // The lint suppression covers creating the editor without committing here; the commits
        // happen in each setter.
        editor = preferences.edit();
    }

    /**
     * Stores a persisted boolean variable.
     *
     * @param key          The identifier associated with the given value.
     * @param defaultValue The value to store.
     */
    public void putBoolean(String key, boolean defaultValue) {
        // Despite its name, defaultValue is the value written, not a fallback. The same holds for
        // every put method below.
        editor.putBoolean(key, defaultValue);
        // commit() writes synchronously on the calling thread, so the value is persisted before
        // this returns.
        editor.commit();
    }

    /**
     * Gets a persisted boolean variable.
     *
     * @param key          The identifier associated with the desired value.
     * @param defaultValue The value to return if one cannot be found.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Stores a persisted integer variable.
     *
     * @param key          The identifier associated with the given value.
     * @param defaultValue The value to store.
     */
    public void putInt(String key, int defaultValue) {
        editor.putInt(key, defaultValue);
        editor.commit();
    }

    /**
     * Gets a persisted integer variable.
     *
     * @param key          The identifier associated with the desired integer.
     * @param defaultValue The value to return if one cannot be found.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Stores a persisted long variable.
     *
     * @param key          The identifier associated with the given value.
     * @param defaultValue The value to store.
     */
    public void putLong(String key, long defaultValue) {
        editor.putLong(key, defaultValue);
        editor.commit();
    }

    /**
     * Gets a persisted long variable.
     *
     * @param key          The identifier associated with the desired value.
     * @param defaultValue The value to return if one cannot be found.
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Stores a persisted float variable.
     *
     * @param key          The identifier associated with the given value.
     * @param defaultValue The value to store.
     */
    public void putFloat(String key, float defaultValue) {
        editor.putFloat(key, defaultValue);
        editor.commit();
    }

    /**
     * Gets a persisted float variable.
     *
     * @param key          The identifier associated with the desired value.
     * @param defaultValue The value to return if one cannot be found.
     */
    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * Stores a persisted String Set variable.
     *
     * @param key          The identifier associated with the given value.
     * @param defaultValue The value to store.
     */
    public void putStringSet(String key, Set<String> defaultValue) {
        editor.putStringSet(key, defaultValue);
        editor.commit();
    }

    /**
     * Gets a persisted String Set variable.
     *
     * @param key          The identifier associated with the desired value.
     * @param defaultValue The value to return if one cannot be found.
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    /**
     * Stores a persisted String variable.
     *
     * @param key          The identifier associated with the given value.
     * @param defaultValue The value to store.
     */
    public void putString(String key, String defaultValue) {
        editor.putString(key, defaultValue);
        editor.commit();
    }

    /**
     * Gets a persisted String variable.
     *
     * @param key          The identifier associated with the desired value.
     * @param defaultValue The value to return if one cannot be found.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Gets the stored camera ID.
     */
    public int getCameraId() {
        // Returns 0 when nothing is stored. BlendRenderer compares this with CAMERA_FACING_FRONT
        // (1), so the default takes its non-front branch.
        return preferences.getInt(CAMERA_ID_KEY, 0);
    }

    /**
     * Sets a new camera ID to be persisted.
     *
     * @param id The new id to enter.
     */
    public void setCameraId(int id) {
        editor.putInt(CAMERA_ID_KEY, id);
        editor.commit();
    }
}
