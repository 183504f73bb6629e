package com.elmevik.core;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Owns the exit flow: a rate prompt set up at construction and an optional ad dialog consulted on
 * back press. Build it through Builder.
 */
public class ExitDialogManager
{
    private AppCompatActivity activity;
    private AdDialog adDialog;
    private ExitListener listener;
    public static final String DIALOG_TAG = "BottomDialogExit";
    private boolean skipAdDialog = false;
    private boolean useRateDialog = false;

    private ExitDialogManager(Builder builder)
    {
        this.activity = builder.activity;
        this.listener = builder.listener;
        this.skipAdDialog = builder.skipAdDialog;
        this.useRateDialog = builder.useRateDialog;

        // The ad id is stored before the ad dialog is built so the activity-level settings match
        // the dialog's ad id.
        ActivityUtils.setAdId(builder.activity, builder.adId);

        // Refreshes the cached cross-apps list in the background on every construction. Download
        // failures are swallowed, and the bundled list is used instead.
        CrossAppsDialog.downloadAppsList(activity);

        // The rate prompt is configured and this launch counted; a back press shows it once it is
        // due. The exit message layout is used only when useRateDialog is false, and it defaults
        // to 0.
        RateManager.with(activity)
            .setLaunchCount(0)
            .setDaysUntilPrompt(1)
            .setTimeoutSeconds(90)
            .setCancelable(false)
            .setLayoutRes(useRateDialog ? R.layout.lib_core_dialog_rate_app : builder.exitMessageResId)
            .setListener(listener)
            .show();

        // With skipAdDialog set, adDialog stays null and showAdOrCallback goes straight to the
        // exit callback.
        if (!skipAdDialog)
        {
            adDialog = new AdDialog.Builder(activity)
                .setAdId(builder.adId)
                .setExitOnBack(builder.exitOnBack)
                .setTitleResId(builder.titleResId)
                .setRateLayoutEnabled(builder.rateLayoutEnabled)
                .setCallback(() -> {
                    if (listener != null)
                    {
                        listener.onExit();
                    }
                })
                .build();
        }
    }

    /**
     * Handles back button press.
     *
     * @return true: dialog is shown so don't exit
     *         false: exit
     */
    public boolean handleBackPress()
    {
        // Ad-free users and rate-dialog mode share this branch. When the rate prompt is due it is
        // shown instead of the ad dialog: rate-dialog mode then returns false, while ad-free mode
        // returns true and keeps the user in the app.
        if (useRateDialog || ActivityUtils.isAdFree(activity))
        {
            if (RateManager.isRated(activity))
            {
                return !useRateDialog;
            }
            else
            {
                return showAdOrCallback();
            }
        }

        return showAdOrCallback();
    }

    /**
     * For ad-free users, shows the rate prompt when it is due and says whether it did. Always
     * false otherwise.
     */
    public boolean isRateReady()
    {
        if (ActivityUtils.isAdFree(activity))
        {
            return RateManager.isRated(activity);
        }

        return false;
    }

    /**
     * Returns false and fires onExit when there is no ad dialog. Otherwise the return value of
     * showIfReady decides whether the exit is held back.
     */
    private boolean showAdOrCallback()
    {
        if (adDialog == null || skipAdDialog)
        {
            if (listener != null)
            {
                listener.onExit();
            }

            return false;
        }
        else
        {
            return adDialog.showIfReady();
        }
    }

    /**
     * Does nothing when activity is null.
     */
    public void setDismissible(boolean dismissible)
    {
        if (activity != null)
        {
            ActivityUtils.setDismissible(activity, dismissible);
        }
    }

    /**
     * Every constructor leaves unset values at their defaults: exitOnBack true, and layout ids 0.
     * Only the single-argument constructor sets the exit title layout.
     */
    public static class Builder
    {
        private AppCompatActivity activity;
        private String adId;
        private ExitListener listener;
        private boolean skipAdDialog = false;
        private boolean exitOnBack = true;
        private boolean rateLayoutEnabled;
        private @LayoutRes
        int titleResId = 0;

        private @LayoutRes
        int exitMessageResId = 0;
        private boolean useRateDialog = false;

        public Builder(AppCompatActivity activity)
        {
            this.activity = activity;
            this.titleResId = R.layout.lib_core_dialog_exit_app;
        }

        /**
         * The ad id is set only by this constructor. The other constructors leave it null.
         */
        public Builder(AppCompatActivity activity, String adId, ExitListener listener)
        {
            this.activity = activity;
            this.adId = adId;
            this.listener = listener;
        }

        public Builder(AppCompatActivity activity, ExitListener listener)
        {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder setExitOnBack(boolean exitOnBack)
        {
            this.exitOnBack = exitOnBack;
            return this;
        }

        /**
         * Lets you skip showing the ad dialog.
         */
        public Builder setSkipAdDialog(boolean skipAdDialog)
        {
            this.skipAdDialog = skipAdDialog;
            return this;
        }

        public Builder setUseRateDialog(boolean useRateDialog)
        {
            this.useRateDialog = useRateDialog;
            return this;
        }

        /**
         * {@link AdDialog.Builder#setRateLayoutEnabled(boolean)}
         */
        public Builder setRateLayoutEnabled(boolean rateLayoutEnabled)
        {
            this.rateLayoutEnabled = rateLayoutEnabled;
            return this;
        }

        /*
         * Controls how the app responds on rate, exit, etc.
         */
        public Builder setListener(ExitListener listener)
        {
            this.listener = listener;
            return this;
        }

        public Builder setExitMessage(@LayoutRes int exitMessageResId)
        {
            this.exitMessageResId = exitMessageResId;
            return this;
        }

        public Builder setTitleResId(@LayoutRes int titleResId)
        {
            this.titleResId = titleResId;
            return this;
        }

        public ExitDialogManager build()
        {
            return new ExitDialogManager(this);
        }
    }
}
