/*
 * create returns a builder that remembers the activity and the container. load builds the AdView,
 * sizes it, attaches it and starts the request in one pass, then returns the view to the caller.
 */
package com.elmevik.core;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an adaptive banner as wide as the screen into a container. The container is hidden when
 * loading fails and shown when an ad loads.
 */
public class AdBannerBuilder
{
    private final Activity activity;
    private final FrameLayout container;
    private String adUnitId;

    private AdBannerBuilder(Activity activity, FrameLayout container)
    {
        this.activity = activity;
        this.container = container;
    }

    public static AdBannerBuilder create(Activity activity, FrameLayout container)
    {
        return new AdBannerBuilder(activity, container);
    }

    public AdBannerBuilder setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
        return this;
    }

    public AdView load()
    {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        // Adaptive sizes take a width in dp: 1080 pixels at density 2.75 gives 392 after
        // truncation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
            (int) (metrics.widthPixels / metrics.density)));
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                container.setVisibility(View.GONE);
            }
        });
        // Clearing first means that calling load again replaces the banner instead of adding a
        // second one.
        container.removeAllViews();
        container.addView(adView);
        // The listener is set before the request, so the first load result reaches it.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
