/*
 * Tracks launches and install time in a private preference file and decides when to show the
 * rating dialog. A caller configures the shared instance through with() and the setters, calls
 * monitor() on each launch, then calls showRateDialogIfMeetsConditions(). The dialog's buttons
 * write the opt-out flag or the remind date, which later checks read.
 */
package com.telrotro.apprater;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * Asks for a store rating once the app has been installed for some days and launched some times.
 * monitor() counts a launch (and notes the install date the first time); the dialog offers rate
 * now (opens the store, never asks again), later (asks again after the remind interval in days)
 * and no thanks (never asks again). State lives in its own preference file.
 */
public class AppRater {
    private static final String PREFS = "app_rater";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_REMIND_DATE = "remind_date";
    private static final String KEY_OPT_OUT = "opt_out";
    /**
     * One day in milliseconds, held as a long so that day counts multiply without int overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * There is one instance per process. The first activity passed to with() creates it, and later
     * setters change that same instance.
     */
    private static AppRater singleton;
    private final Context context;
    private String title;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;

    private AppRater(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.title = context.getString(R.string.app_rater_title);
    }

    public static AppRater with(Activity activity) {
        if (singleton == null) {
            singleton = new AppRater(activity);
        }
        return singleton;
    }

    public AppRater setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The setters take bytes, so each count or day value lies between -128 and 127.
     */
    public AppRater setInstallDays(byte days) {
        installDays = days;
        return this;
    }

    public AppRater setLaunchTimes(byte times) {
        launchTimes = times;
        return this;
    }

    public AppRater setRemindInterval(byte days) {
        remindInterval = days;
        return this;
    }

    public void monitor() {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Zero means no install date has been recorded yet. The first monitor() call records the
        // current time, and later calls leave it unchanged.
        if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        // Both writes go out in a single apply, with the launch count raised by one.
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    /**
     * Shows the dialog when all conditions hold; returns whether it was shown.
     */
    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        AppRater rater = with(activity);
        if (!rater.shouldShowRateDialog()) {
            return false;
        }
        rater.showRateDialog(activity);
        return true;
    }

    private boolean shouldShowRateDialog() {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        // All four conditions must hold: not opted out, enough launches, enough days since
        // install, and enough days since the last "later". With the defaults 10, 10 and 1, ten
        // launches spread over ten days show the dialog. A missing install date reads as now, so
        // it fails the day test; a missing remind date reads as 0, so it passes.
        return !prefs.getBoolean(KEY_OPT_OUT, false)
                && prefs.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes
                && now - prefs.getLong(KEY_INSTALL_DATE, now) >= installDays * DAY
                && now - prefs.getLong(KEY_REMIND_DATE, 0) >= remindInterval * DAY;
    }

    private void showRateDialog(final Activity activity) {
        final SharedPreferences prefs = prefs(activity);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(R.string.app_rater_message)
                .setPositiveButton(R.string.app_rater_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rating opts out for good before the store opens, so the dialog is not
                        // offered again.
                        prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                        String id = activity.getPackageName();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                        }
                    }
                })
                .setNeutralButton(R.string.app_rater_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Later only stamps the remind date, so the dialog returns once
                        // remindInterval days have passed, provided the other conditions still
                        // hold.
                        prefs.edit().putLong(KEY_REMIND_DATE, System.currentTimeMillis()).apply();
                    }
                })
                .setNegativeButton(R.string.app_rater_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
