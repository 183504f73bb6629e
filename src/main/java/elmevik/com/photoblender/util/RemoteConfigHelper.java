/*
 * Wraps Firebase Remote Config and Analytics. fetchConfig initialises Firebase, sets a 60-second
 * minimum fetch interval and defaults from XML, then fetches and activates remote values. On
 * success it loads an interstitial ad with one of two ad unit ids, chosen by a remote flag, and
 * asks a MainActivity host to load rewarded ads. The getters read the currently active value each
 * time they are called, so before activation they return defaults. logEvent sends an analytics
 * event tagged with an item id.
 */
package elmevik.com.photoblender.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import elmevik.com.photoblender.MainActivity;

import com.elmevik.core.AdManager;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigHelper {

    private static final String TAG = "FirebaseConfig";
    private static final String KEY_REWARDED_AD_REMOVED = "has_rewarded_ad_to_remove_ad";
    private static final String KEY_INTERSTITIAL_OPTIMIZE = "interstitial_optimize";
    private static final String KEY_INTERSTITIAL_INTERVAL = "interstitial_interval";

    public static void fetchConfig(final Activity mainActivity) {
        FirebaseApp.initializeApp(mainActivity);
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings configSetting = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();
        // Both settings calls are asynchronous and are not waited on before fetchAndActivate
        // starts.
        remoteConfig.setConfigSettingsAsync(configSetting);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default);
        // picks the interstitial ad id once the remote values are available
        remoteConfig.fetchAndActivate().addOnCompleteListener(mainActivity, (OnCompleteListener<Boolean>) task -> {
            if (task.isSuccessful()) {
                AppLog.logWithTag(TAG, "Fetch and activate succeeded");

                if (isInterstitialOptimized()) {
                    AdManager.loadInterstitial(mainActivity,
                            mainActivity.getString(R.string.admob_full_id_optimize));
                } else {
                    AdManager.loadInterstitial(mainActivity,
                            mainActivity.getString(R.string.admob_full_id));
                }
                // Rewarded ads are requested only when the host is a MainActivity; other
                // activities get only the interstitial.
                if(mainActivity instanceof MainActivity)
                {
                    ((MainActivity)mainActivity).loadRewardAds();
                }
            } else {
                // On failure only a log line is written here, and neither ad type is loaded.
                AppLog.logWithTag(TAG, "Fetch failed");
            }
        });
    }

    public static boolean hasRewardedAdRemoval() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        final boolean enable = remoteConfig.getBoolean(KEY_REWARDED_AD_REMOVED);
        return enable;
    }

    public static boolean isInterstitialOptimized() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        final boolean enable = remoteConfig.getBoolean(KEY_INTERSTITIAL_OPTIMIZE);
        return enable;
    }

    /**
     * Returns the remote long as stored, with no unit conversion.
     */
    public static long getInterstitialInterval() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        final long sec = remoteConfig.getLong(KEY_INTERSTITIAL_INTERVAL);
        return sec;
    }

    public static long cachedInterval = 0l;


    /**
     * Sends one analytics event with the item id under the standard ITEM_ID parameter; exceptions
     * are caught and printed rather than thrown to the caller.
     */
    public static void logEvent(final Context context, final String event,
                                final String itemId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

            final FirebaseAnalytics analytics =
                    FirebaseAnalytics.getInstance(context);
            analytics.logEvent(event, bundle);
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

}
