// Stand-in for Google Mobile Ads (play-services-ads): the rewarded video. With no ad network, a
// load fails and the listener hears it, so isLoaded stays false. Only a test's own call to
// deliverLoadedAd and watchToTheEnd hands it an ad and a reward.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opens the loaded video; the user then watches it or closes it. */
    public void show() {
        if (loaded && listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }
    }

    /**
     * Empty in this stub, as are pause and resume; the library pauses and resumes the ad's extra
     * processing here.
     */
    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }

    /** Test hook: an ad arrives for the pending load. */
    public void deliverLoadedAd() {
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    /** Test hook: the user watches the shown video to its end, earns the reward and closes it. */
    public void watchToTheEnd(RewardItem reward) {
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(reward);
            listener.onRewardedVideoAdClosed();
        }
    }
}
