package com.elmevik.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;

/**
 * The rate-the-app prompt. Each show() counts a launch; the prompt appears once the app has been
 * launched often enough and installed long enough, at most once per timeout, until the user rates.
 * Its layout holds btn_rate (opens the store listing), btn_later and btn_exit_app.
 */
public class RateManager
{
    private static final String PREFS_NAME = "lib_core_rate";
    private static final String KEY_RATED = "rated";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAST_PROMPT = "last_prompt";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Activity activity;
    private int launchCount;
    private int daysUntilPrompt;
    private int timeoutSeconds;
    private boolean cancelable = true;
    private int layoutRes;
    private ExitListener listener;

    private RateManager(Activity activity)
    {
        this.activity = activity;
    }

    public static RateManager with(Activity activity)
    {
        return new RateManager(activity);
    }

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isRated(Context context)
    {
        return prefs(context).getBoolean(KEY_RATED, false);
    }

    /**
     * The "buy pro" prompt is shown until it has been turned down repeat times.
     */
    public static boolean shouldShowBuyPro(int shownCount, int repeat)
    {
        return shownCount < repeat;
    }

    public RateManager setLaunchCount(int launchCount)
    {
        this.launchCount = launchCount;
        return this;
    }

    public RateManager setDaysUntilPrompt(int daysUntilPrompt)
    {
        this.daysUntilPrompt = daysUntilPrompt;
        return this;
    }

    public RateManager setTimeoutSeconds(int timeoutSeconds)
    {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public RateManager setCancelable(boolean cancelable)
    {
        this.cancelable = cancelable;
        return this;
    }

    public RateManager setLayoutRes(@LayoutRes int layoutRes)
    {
        this.layoutRes = layoutRes;
        return this;
    }

    public RateManager setListener(ExitListener listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * Counts this launch, then shows the prompt if it is due. Returns whether it was shown.
     */
    public boolean show()
    {
        SharedPreferences prefs = prefs(activity);
        long now = System.currentTimeMillis();
        int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, now);
        prefs.edit().putInt(KEY_LAUNCHES, launches).putLong(KEY_FIRST_LAUNCH, firstLaunch).apply();

        boolean due = !isRated(activity) && layoutRes != 0
            && launches >= launchCount
            && now - firstLaunch >= daysUntilPrompt * DAY_MS
            && now - prefs.getLong(KEY_LAST_PROMPT, 0L) >= timeoutSeconds * 1000L;

        if (!due || activity.isFinishing())
        {
            return false;
        }

        prefs.edit().putLong(KEY_LAST_PROMPT, now).apply();
        View view = LayoutInflater.from(activity).inflate(layoutRes, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(cancelable)
            .create();
        view.findViewById(R.id.btn_rate).setOnClickListener(v -> {
            prefs(activity).edit().putBoolean(KEY_RATED, true).apply();
            dialog.dismiss();
            IntentHelper.rateApp(activity);
        });
        view.findViewById(R.id.btn_later).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_exit_app).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null)
            {
                listener.onExit();
            }
        });
        dialog.show();
        return true;
    }
}
