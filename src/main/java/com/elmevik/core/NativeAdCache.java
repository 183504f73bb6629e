/*
 * An eager singleton whose methods all lock the instance, so one thread can add ads while another
 * copies the list.
 */
package com.elmevik.core;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ads loaded ahead of time, shared by the screens that show them.
 */
public class NativeAdCache
{
    private static final NativeAdCache instance = new NativeAdCache();
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    private NativeAdCache()
    {
    }

    public static NativeAdCache getInstance()
    {
        return instance;
    }

    public synchronized void add(UnifiedNativeAd nativeAd)
    {
        nativeAds.add(nativeAd);
    }

    /**
     * A copy, so later loads do not change a list a screen is showing.
     */
    public synchronized List<UnifiedNativeAd> getNativeAds()
    {
        return new ArrayList<>(nativeAds);
    }

    public synchronized void clear()
    {
        // Copies returned earlier share these ad objects, so the ads in those copies are destroyed
        // too.
        for (UnifiedNativeAd nativeAd : nativeAds)
        {
            nativeAd.destroy();
        }
        nativeAds.clear();
    }
}
