/*
 * Shows a bottom sheet holding a native ad and an exit button. newInstance stores the loaded ad
 * and the close callback in plain fields. onViewCreated binds the ad into the layout's ad view and
 * wires the button, which dismisses the sheet and then calls onClose. bindNativeAd registers each
 * child view with the ad view, fills in the text, shows or hides the optional parts, and calls
 * setNativeAd only after every slot is set.
 */
package com.elmevik.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ExitBottomSheet extends BottomSheetDialogFragment
{
    /**
     * Both fields are set only by newInstance; a null nativeAd means the sheet was not built
     * through it.
     */
    private AdDialog.Callback exitCallback;
    private UnifiedNativeAd nativeAd;

    /**
     * Callers must use this factory, because a sheet made with the plain constructor has no ad and
     * dismisses itself in onViewCreated.
     */
    static ExitBottomSheet newInstance(UnifiedNativeAd nativeAd, AdDialog.Callback callback)
    {
        ExitBottomSheet dialog = new ExitBottomSheet();
        dialog.exitCallback = callback;
        dialog.nativeAd = nativeAd;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.lib_core_dialog_exit_app_bottom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A sheet the system recreates has lost its ad and callback, so it closes; back opens a
        // new one.
        if (nativeAd == null)
        {
            dismiss();
            return;
        }

        // The layout's ad_view must be a UnifiedNativeAdView containing every child view that
        // bindNativeAd looks up.
        UnifiedNativeAdView adView = view.findViewById(R.id.ad_view);

        bindNativeAd(nativeAd, adView);

        View exitButton = view.findViewById(R.id.btn_exit_app);
        exitButton.setOnClickListener(v -> {
            // The sheet is dismissed before onClose runs; with a null callback the button only
            // closes the sheet.
            dismiss();

            if (exitCallback != null)
            {
                exitCallback.onClose();
            }
        });
    }

    /**
     * Order matters here: each asset view is registered with adView before its text is set through
     * adView's getters, and setNativeAd comes last.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView)
    {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // CENTER_CROP fills the media area and crops any overflow instead of leaving empty bands.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets are hidden when absent.
        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null)
        {
            // GONE frees the icon's space when the ad has no icon.
            adView.getIconView().setVisibility(View.GONE);
        }
        else
        {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Rating and advertiser share one slot: the advertiser is considered only when there is no
        // star rating, and while a rating shows, the advertiser view keeps whatever visibility the
        // layout gave it.
        if (nativeAd.getStarRating() == null)
        {
            adView.getStarRatingView().setVisibility(View.GONE);

            if (nativeAd.getAdvertiser() == null)
            {
                // INVISIBLE rather than GONE keeps the advertiser's space, so the surrounding
                // layout does not shift.
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            }
            else
            {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        else
        {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // This method tells the library that the ad is ready to be rendered.
        adView.setNativeAd(nativeAd);
    }
}
