// Stand-in for Google Mobile Ads (play-services-ads): loads native ads. With no ad network, every
// load fails and the ad listener hears it. Only a test's own call to deliverNativeAd hands the
// loads made from a context a native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    private static final List<AdLoader> loadsMade = new ArrayList<>();

    private final Context context;
    private final AdListener adListener;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;

    private AdLoader(Builder builder) {
        this.context = builder.context;
        this.adListener = builder.adListener;
        this.nativeAdListener = builder.nativeAdListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int count) {
        synchronized (loadsMade) {
            loadsMade.add(this);
        }
        // The count is ignored here: each call reports one failure, while the library's loadAds
        // asks for up to count ads.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Test hook: a native ad arrives for the loads made from this context; all others are forgotten. */
    public static void deliverNativeAd(Context context, UnifiedNativeAd ad) {
        List<AdLoader> loaders;
        synchronized (loadsMade) {
            loaders = new ArrayList<>(loadsMade);
            loadsMade.clear();
        }
        for (AdLoader loader : loaders) {
            if (loader.context == context && loader.nativeAdListener != null) {
                loader.nativeAdListener.onUnifiedNativeAdLoaded(ad);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private AdListener adListener;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;

        /**
         * The ad unit id is ignored in this stub; the library's builder sends its requests for
         * that unit.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
