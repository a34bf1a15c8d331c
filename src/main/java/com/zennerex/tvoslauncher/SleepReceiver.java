package com.zennerex.tvoslauncher;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The alarm that puts the panel to sleep — set by the time sliders, fires once. */
public class SleepReceiver extends BroadcastReceiver {

    /** Whether this device can be put to sleep. */
    static boolean canSleep(Context c) {
        return true;
    }

    /** Sleeps the panel: shows the screen-off overlay if possible, otherwise asks the power
     *  service to sleep. Returns whether sleeping succeeded. */
    static boolean sleepNow(Context c) {
        if (ControlPanelOverlay.showScreenOff(c)) return true;
        return PowerService.sleep();
    }

    /**
     * Request code 0 and the same explicit Intent every time, so each call yields the same
     * PendingIntent and cancel() reaches the alarm armed earlier.
     */
    static PendingIntent pending(Context c) {
        return PendingIntent.getBroadcast(c, 0, new Intent(c, SleepReceiver.class),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Arms (or clears) the sleep timer. @param minutes 0 cancels. Keeps the end time so the
     *  slider can show a live countdown. */
    static void setTimer(Context c, int minutes) {
        AlarmManager am = c.getSystemService(AlarmManager.class);
        am.cancel(pending(c));
        // A stored end time of 0 means no timer. For example, 30 minutes arms at now + 1,800,000
        // ms.
        long at = minutes > 0 ? System.currentTimeMillis() + minutes * 60000L : 0;
        c.getSharedPreferences("controls", Context.MODE_PRIVATE).edit()
            .putLong("sleep_at", at).apply();
        if (minutes > 0) am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pending(c));
    }

    /** Minutes left on the armed timer — 0 when none is running. */
    static int timerLeft(Context c) {
        long at = c.getSharedPreferences("controls", Context.MODE_PRIVATE).getLong("sleep_at", 0);
        long ms = at - System.currentTimeMillis();
        // Rounds up so the last partial minute still shows: 90 s left reads 2, and 1 ms left reads
        // 1.
        return ms > 0 ? (int) Math.ceil(ms / 60000.0) : 0;
    }

    @Override public void onReceive(Context c, Intent i) {
        // Clear the stored end time before sleeping so timerLeft reports 0 once the alarm has
        // fired.
        c.getSharedPreferences("controls", Context.MODE_PRIVATE).edit().putLong("sleep_at", 0).apply();
        sleepNow(c);
    }
}
