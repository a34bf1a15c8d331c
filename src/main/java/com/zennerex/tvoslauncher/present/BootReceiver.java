/*
 * Handles boot-related and package-replaced broadcasts by starting Present or bringing
 * MainActivity to the front, and stores the launch-on-boot flag that picks between them. onReceive
 * sorts out the action, lets Presenter's open-on-boot path go first, falls back to
 * triggerFastBootSequenceIfNeeded when the flag is set, and otherwise only asks Presenter to keep
 * running. The flag is written to regular storage and, from API 24, to device-protected storage,
 * and isLaunchOnBootEnabled prefers the device-protected copy.
 */
package com.zennerex.tvoslauncher.present;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import com.zennerex.tvoslauncher.MainActivity;
import com.zennerex.tvoslauncher.PowerService;

/**
 * Starts Present on boot or package update and holds the "launch on boot"
 * preference.
 *
 * The preference is mirrored into device-protected storage so it can be read
 * in Direct Boot mode; a true value found only in regular storage is copied
 * there the first time it is read.
 */
public class BootReceiver extends BroadcastReceiver {

    private static final String PREF_BOOT = "boot_prefs";
    private static final String KEY_LAUNCH_ON_BOOT = "launch_on_boot";

    /**
     * Set by the first launch sequence and never cleared in this process. It blocks a new sequence
     * only once uptime passes 180 s.
     */
    private static volatile boolean bootLaunchTriggeredThisSession = false;

    /**
     * Below API 24, or if creating the device-protected context throws, this returns the regular
     * file, so both stores are then one file.
     */
    private static SharedPreferences getDeviceBootPrefs(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Context deviceContext = context.createDeviceProtectedStorageContext();
                return deviceContext.getSharedPreferences(PREF_BOOT, Context.MODE_PRIVATE);
            } catch (Throwable ignored) {
            }
        }
        return context.getSharedPreferences(PREF_BOOT, Context.MODE_PRIVATE);
    }

    public static boolean isLaunchOnBootEnabled(Context context) {
        if (context == null) return false;

        try {
            SharedPreferences deviceProtectedPrefs = getDeviceBootPrefs(context);
            if (deviceProtectedPrefs.contains(KEY_LAUNCH_ON_BOOT)) {
                return deviceProtectedPrefs.getBoolean(KEY_LAUNCH_ON_BOOT, false);
            }
        } catch (Throwable ignored) {
        }

        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_BOOT, Context.MODE_PRIVATE);
            boolean enabled = prefs.getBoolean(KEY_LAUNCH_ON_BOOT, false);

            // Only true is copied. A false or missing value leaves the device-protected key
            // absent, so later calls read regular storage again.
            if (enabled) {
                getDeviceBootPrefs(context).edit().putBoolean(KEY_LAUNCH_ON_BOOT, true).apply();
            }

            return enabled;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void setLaunchOnBootEnabled(Context context, boolean enabled) {
        if (context == null) return;

        try {
            context.getSharedPreferences(PREF_BOOT, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(KEY_LAUNCH_ON_BOOT, enabled)
                    .apply();
        } catch (Throwable ignored) {
        }

        try {
            getDeviceBootPrefs(context)
                    .edit()
                    .putBoolean(KEY_LAUNCH_ON_BOOT, enabled)
                    .apply();
        } catch (Throwable ignored) {
        }
    }

    public static void launchHomeImmediately(Context context) {
        if (context == null) return;

        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A non-interactive screen skips the launch. If the power service lookup throws, the
            // launch goes ahead.
            if (powerManager != null && !powerManager.isInteractive()) {
                return;
            }
        } catch (Throwable ignored) {
        }

        try {
            Context uiContext = PowerService.getActiveContextOr(context);
            Intent intent = new Intent(uiContext, MainActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION
            );
            uiContext.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    public static void triggerFastBootSequenceIfNeeded(Context context) {
        if (context == null || !isLaunchOnBootEnabled(context)) return;

        long uptimeMs = SystemClock.elapsedRealtime();
        // Example: a second call at 60 s uptime runs a new sequence because 60,000 is not above
        // 180,000. A second call at 200 s returns here.
        if (uptimeMs > 180_000L && bootLaunchTriggeredThisSession) return;

        bootLaunchTriggeredThisSession = true;
        Context appContext = context.getApplicationContext();

        launchHomeImmediately(appContext);

        Handler handler = new Handler(Looper.getMainLooper());
        // Each delay counts from now, not from the previous retry, so the eight checks land
        // between 80 ms and 5.2 s after this call.
        long[] retryDelays = {80L, 250L, 550L, 1000L, 1600L, 2500L, 3800L, 5200L};

        for (long delay : retryDelays) {
            handler.postDelayed(() -> {
                // A retry relaunches only while no instance is recorded or the recorded one is not
                // resumed, so once it resumes the remaining retries do nothing.
                if (MainActivity.activeInstance == null || !MainActivity.activeInstance.resumed) {
                    launchHomeImmediately(appContext);
                }
            }, delay);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;

        String action = intent.getAction();
        boolean directBootComplete = Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action);
        boolean isBoot = directBootComplete
                || Intent.ACTION_BOOT_COMPLETED.equals(action)
                || "android.intent.action.QUICKBOOT_POWERON".equals(action)
                || "com.htc.intent.action.QUICKBOOT_POWERON".equals(action);
        // Unlock and user-present broadcasts count as a boot only within 150 s of uptime. An
        // unlock at 90 s qualifies, while one at 200 s is ignored.
        isBoot = isBoot
                || (Intent.ACTION_USER_UNLOCKED.equals(action)
                && SystemClock.elapsedRealtime() < 150_000L)
                || (Intent.ACTION_USER_PRESENT.equals(action)
                && SystemClock.elapsedRealtime() < 150_000L);
        // A package replacement acts without counting as a boot, so it skips both launch paths and
        // only reaches ensureRunning.
        boolean shouldAct = isBoot
                || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action);
        if (!shouldAct) return;

        if (isBoot) {
            try {
                // When Presenter is enabled and set to start on boot, it takes over and returns,
                // which skips the launcher sequence. If any of these calls throws, control falls
                // through to that sequence.
                if (Presenter.enabled(context) && Presenter.startOnBoot(context)) {
                    Presenter.openOnBootOnce(context);
                    Presenter.ensureRunning(context);
                    return;
                }
            } catch (Throwable ignored) {
            }
        }
        if (isBoot && isLaunchOnBootEnabled(context)) {
            triggerFastBootSequenceIfNeeded(context);
        }

        try {
            Presenter.ensureRunning(context);
        } catch (Throwable ignored) {
        }
    }
}
