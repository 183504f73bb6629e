// Stand-in for Google Mobile Ads (play-services-ads): the listener of a banner, interstitial or
// native ad load.
package com.google.android.gms.ads;

/**
 * All three callbacks are empty, and the library's onAdOpened and onAdClicked are absent here.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
