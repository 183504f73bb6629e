/*
 * Fetches a single unified native ad and shows it inside a host FrameLayout. A Builder collects
 * the context, container, layout and ad unit id, and setListener is optional. load() starts a
 * request. On success the layout is inflated, its three text assets are filled, it replaces
 * whatever the container held, and onAdLoaded is reported. A failure only passes on its error
 * code. Nothing is checked at build time, so a missing container, layout or id shows up only when
 * the request is made or an ad arrives.
 */
package com.elmevik.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads one native ad into a container, drawn with the given layout, whose root is a
 * UnifiedNativeAdView holding the ad_headline, ad_body and ad_call_to_action texts.
 */
public class NativeAdLoader
{
    private final Context context;
    private final FrameLayout container;
    private final int layoutRes;
    private final String adUnitId;
    /**
     * May stay null; both callbacks check it, so a load with no listener still shows the ad
     * silently.
     */
    private Listener listener;

    private NativeAdLoader(Builder builder)
    {
        this.context = builder.context;
        this.container = builder.container;
        this.layoutRes = builder.layoutRes;
        this.adUnitId = builder.adUnitId;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public void load()
    {
        // A new AdLoader is built on every call, so calling load() again makes another request,
        // and a later success replaces the ad already shown.
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
            .forUnifiedNativeAd(this::show)
            .withAdListener(new AdListener()
            {
                @Override
                public void onAdFailedToLoad(int errorCode)
                {
                    if (listener != null)
                    {
                        listener.onAdFailedToLoad(errorCode);
                    }
                }
            })
            .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void show(UnifiedNativeAd nativeAd)
    {
        // Inflated against the container for its layout params but not attached, because it is
        // added below only after its assets are filled. The root is cast, so the layout must have
        // a UnifiedNativeAdView at its root.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
            .inflate(layoutRes, container, false);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Called after the headline, body and call-to-action views are registered and filled, so
        // the ad is bound to the finished view.
        adView.setNativeAd(nativeAd);
        // Clears any earlier ad or placeholder, so afterwards the container holds only this ad
        // view.
        container.removeAllViews();
        container.addView(adView);

        if (listener != null)
        {
            listener.onAdLoaded();
        }
    }

    public interface Listener
    {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);
    }

    public static class Builder
    {
        private final Context context;
        private FrameLayout container;
        private int layoutRes;
        private String adUnitId;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder setContainer(FrameLayout container)
        {
            this.container = container;
            return this;
        }

        public Builder setLayout(@LayoutRes int layoutRes)
        {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setAdUnitId(String adUnitId)
        {
            this.adUnitId = adUnitId;
            return this;
        }

        public NativeAdLoader build()
        {
            return new NativeAdLoader(this);
        }
    }
}
