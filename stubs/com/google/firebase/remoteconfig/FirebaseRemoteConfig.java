// Stand-in for Firebase Remote Config (firebase-config). There is no config server here: values
// come from the defaults XML (<defaultsMap><entry><key/><value/></entry>…), and a fetch always
// completes unsuccessfully.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FirebaseRemoteConfig {
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        // Needs no FirebaseApp here, unlike the library, whose getInstance throws when none is
        // initialized.
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Task.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext()
                .getResources().getXml(resourceId)) {
            Map<String, String> defaults = new HashMap<>();
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText().trim();
                    } else if (tag.equals("value") && key != null) {
                        defaults.put(key, parser.getText().trim());
                    }
                }
            }
            synchronized (values) {
                values.putAll(defaults);
            }
            return Task.forResult(null);
        } catch (XmlPullParserException | IOException e) {
            return Task.forException(e);
        }
    }

    /** No server is reachable, so nothing is fetched and the defaults stay active. */
    public Task<Boolean> fetchAndActivate() {
        return Task.forException(new IOException("no remote config server"));
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        // Only "true", in any case, counts here; the library also takes 1, t, yes, y and on.
        return value == null ? DEFAULT_VALUE_FOR_BOOLEAN : value.equalsIgnoreCase("true");
    }

    public long getLong(String key) {
        String value = getValue(key);
        try {
            return value == null ? DEFAULT_VALUE_FOR_LONG : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    private String getValue(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }
}
