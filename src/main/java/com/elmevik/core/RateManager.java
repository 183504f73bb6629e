/*
 * Decides when to ask the user to rate the app and shows that prompt as a dialog in place of the
 * exit dialog. Progress lives in private SharedPreferences: a launch counter, the first launch
 * time, the last prompt time and a rated flag. Each launch builds a RateManager through with() and
 * the setters, then calls show(). show() counts the launch and publishes the object in a static
 * field. isRated later reads that field and the preferences, so show() must run first or isRated
 * returns false.
 */
package com.elmevik.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;

/**
 * The rate-the-app prompt asked on leaving. with(...).set...().show() sets the prompt up and
 * counts this launch; isRated then shows the prompt, when it is due, instead of the exit dialog.
 * It is due once the app has been launched often enough and installed long enough, at most once
 * per timeout, until the user rates. Its layout holds btn_rate (opens the store listing),
 * btn_later and btn_exit_app (tells the listener).
 */
public class RateManager
{
    private static final String PREFS_NAME = "lib_core_rate";
    private static final String KEY_RATED = "rated";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAST_PROMPT = "last_prompt";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * The manager from the latest show(). It keeps that Activity and its listener until the next
     * show() replaces it.
     */
    private static RateManager instance;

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

    /**
     * Shows the prompt set up by the last show() if it is due.
     *
     * @return true when the prompt is shown
     */
    public static boolean isRated(Activity activity)
    {
        RateManager manager = instance;
        if (manager == null || manager.layoutRes == 0 || activity.isFinishing())
        {
            return false;
        }

        SharedPreferences prefs = prefs(activity);
        long now = System.currentTimeMillis();
        // All four conditions must hold. With launchCount 3, daysUntilPrompt 2 and timeoutSeconds
        // 3600, the prompt comes no earlier than the third counted launch and no sooner than two
        // days after the first, then at most once an hour. A missing last-prompt time reads as 0,
        // so the first prompt never waits on the timeout.
        boolean due = !prefs.getBoolean(KEY_RATED, false)
            && prefs.getInt(KEY_LAUNCHES, 0) >= manager.launchCount
            && now - prefs.getLong(KEY_FIRST_LAUNCH, now) >= manager.daysUntilPrompt * DAY_MS
            && now - prefs.getLong(KEY_LAST_PROMPT, 0L) >= manager.timeoutSeconds * 1000L;

        if (!due)
        {
            return false;
        }

        // Stored before the dialog opens, so closing it by any button or by back still starts the
        // timeout.
        prefs.edit().putLong(KEY_LAST_PROMPT, now).apply();
        View view = LayoutInflater.from(activity).inflate(manager.layoutRes, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(manager.cancelable)
            .create();
        view.findViewById(R.id.btn_rate).setOnClickListener(v -> {
            // Once this flag is set, the first condition of due fails on every later call, so the
            // prompt never comes back.
            prefs(activity).edit().putBoolean(KEY_RATED, true).apply();
            dialog.dismiss();
            IntentHelper.rateApp(activity);
        });
        view.findViewById(R.id.btn_later).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_exit_app).setOnClickListener(v -> {
            dialog.dismiss();
            if (manager.listener != null)
            {
                manager.listener.onExit();
            }
        });
        dialog.show();
        return true;
    }

    /**
     * The "buy pro" prompt is shown until it has been turned down repeat times.
     */
    public static boolean shouldShowBuyPro(int shownCount, int repeat)
    {
        // With repeat 3, counts 0, 1 and 2 show it, and 3 onward do not.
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
     * Makes this the prompt isRated shows and counts this launch; the first one is remembered as
     * the install time.
     */
    public void show()
    {
        SharedPreferences prefs = prefs(activity);
        // The stored first-launch time is read back with the current time only as the default, so
        // only the very first call ever sets it.
        prefs.edit()
            .putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1)
            .putLong(KEY_FIRST_LAUNCH, prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()))
            .apply();
        instance = this;
    }
}
