/*
 * Built once through Builder and shown through showIfReady, whose result tells the caller whether
 * to wait. The alert calls Callback.onClose when the user chooses to exit, and the bottom sheet is
 * handed the same callback.
 */
package com.elmevik.core;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

/**
 * The exit dialog. With a native ad in NativeAdCache it is the ExitBottomSheet showing that ad;
 * otherwise it is an alert built from the title layout (lib_core_dialog_exit_app when none is
 * given), which holds btn_exit_app, btn_no and btn_rate (shown when the rate layout is enabled).
 */
public class AdDialog
{
    private final AppCompatActivity activity;
    private final boolean exitOnBack;
    private final int titleResId;
    private final boolean rateLayoutEnabled;
    private final Callback callback;

    private AdDialog(Builder builder)
    {
        this.activity = builder.activity;
        this.exitOnBack = builder.exitOnBack;
        this.titleResId = builder.titleResId;
        this.rateLayoutEnabled = builder.rateLayoutEnabled;
        this.callback = builder.callback;
    }

    /**
     * Shows the exit dialog unless the activity is going away or the dialog is already up.
     *
     * @return true when the dialog is shown, so the caller must not exit yet
     */
    public boolean showIfReady()
    {
        // The tag check finds only the bottom sheet, since the alert form is not added to the
        // fragment manager. Both early exits return false, so the caller may leave.
        if (activity.isFinishing()
            || activity.getSupportFragmentManager().findFragmentByTag(ExitDialogManager.DIALOG_TAG) != null)
        {
            return false;
        }

        // This is a copy from the cache, and only its first ad is shown.
        List<UnifiedNativeAd> nativeAds = NativeAdCache.getInstance().getNativeAds();

        if (!nativeAds.isEmpty())
        {
            ExitBottomSheet.newInstance(nativeAds.get(0), callback)
                .show(activity.getSupportFragmentManager(), ExitDialogManager.DIALOG_TAG);
            // Returns true here too, since the sheet is now showing.
            return true;
        }

        View view = LayoutInflater.from(activity)
            .inflate(titleResId != 0 ? titleResId : R.layout.lib_core_dialog_exit_app, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(ActivityUtils.isDismissible(activity))
            .create();
        // A custom layout must contain btn_exit_app, btn_no and btn_rate, since each lookup is
        // used without a null check.
        view.findViewById(R.id.btn_exit_app).setOnClickListener(v -> {
            dialog.dismiss();
            // Dismissed first, so the dialog is gone before the caller acts on onClose.
            close();
        });
        view.findViewById(R.id.btn_no).setOnClickListener(v -> dialog.dismiss());
        View rateButton = view.findViewById(R.id.btn_rate);
        rateButton.setVisibility(rateLayoutEnabled ? View.VISIBLE : View.GONE);
        rateButton.setOnClickListener(v -> {
            dialog.dismiss();
            IntentHelper.rateApp(activity);
        });
        // Back on the open dialog leaves the app when exitOnBack is set; otherwise it only closes
        // the dialog.
        dialog.setOnCancelListener(d -> {
            if (exitOnBack)
            {
                close();
            }
        });
        dialog.show();
        return true;
    }

    private void close()
    {
        // The callback is optional; without one, choosing exit only dismisses the dialog.
        if (callback != null)
        {
            callback.onClose();
        }
    }

    public interface Callback
    {
        void onClose();
    }

    public static class Builder
    {
        private final AppCompatActivity activity;
        private String adId;
        /**
         * Back on the alert exits unless this is turned off.
         */
        private boolean exitOnBack = true;
        /**
         * 0 keeps the default exit layout.
         */
        private int titleResId;
        private boolean rateLayoutEnabled;
        private Callback callback;

        public Builder(AppCompatActivity activity)
        {
            this.activity = activity;
        }

        public Builder setAdId(String adId)
        {
            this.adId = adId;
            return this;
        }

        public Builder setExitOnBack(boolean exitOnBack)
        {
            this.exitOnBack = exitOnBack;
            return this;
        }

        public Builder setTitleResId(@LayoutRes int titleResId)
        {
            this.titleResId = titleResId;
            return this;
        }

        /**
         * Shows a rate button in the exit dialog.
         */
        public Builder setRateLayoutEnabled(boolean rateLayoutEnabled)
        {
            this.rateLayoutEnabled = rateLayoutEnabled;
            return this;
        }

        public Builder setCallback(Callback callback)
        {
            this.callback = callback;
            return this;
        }

        public AdDialog build()
        {
            return new AdDialog(this);
        }
    }
}
