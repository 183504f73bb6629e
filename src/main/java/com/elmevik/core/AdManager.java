/*
 * One static slot, replaced by each loadInterstitial call. Only the ad currently in the slot can
 * be shown, and destroy empties it.
 */
package com.elmevik.core;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app's one interstitial ad: loaded with an ad unit id, shown when it is ready, and
 * loaded again after it closes.
 */
public final class AdManager
{
    private static InterstitialAd interstitialAd;

    private AdManager()
    {
    }

    public static void loadInterstitial(Context context, String adUnitId)
    {
        // The application context keeps the ad from holding on to an activity.
        final InterstitialAd ad = new InterstitialAd(context.getApplicationContext());
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                // The same ad object reloads, so the next showInterstitial finds it ready once
                // that request completes.
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
        interstitialAd = ad;
    }

    /**
     * Shows the interstitial only when one has loaded; otherwise nothing happens.
     */
    public static void showInterstitial()
    {
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    public static void destroy()
    {
        // Only the reference is dropped. showInterstitial then does nothing until the next load.
        interstitialAd = null;
    }
}
