/*
 * Checks SleepReceiver's timer against Robolectric's shadow AlarmManager. A number of minutes
 * schedules one alarm that far ahead, 0 cancels it, and firing the alarm brings up
 * ControlPanelOverlay's screen-off view through the PowerService instance. The @After method
 * clicks the newest window view to dismiss that view if it shows, then clears
 * PowerService.instance.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The sleep timer: armed, cleared, and when the alarm fires the screen goes off. */
@RunWith(RobolectricTestRunner.class)
public class SleepReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built but not created: only its context and window manager are used, and the test assigns it
     * to PowerService.instance itself.
     */
    private final PowerService svc = Robolectric.buildService(PowerService.class).get();

    @After
    public void wake() {
        if (ControlPanelOverlay.isScreenOffShowing()) {
            List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(svc.getSystemService(WindowManager.class))).getViews();
            // The screen-off view is taken to be the last view added to the window manager.
            views.get(views.size() - 1).performClick();
        }
        PowerService.instance = null;
    }

    @Test
    public void timerArmsClearsAndFiresIntoScreenOff() {
        PowerService.instance = svc;
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        long before = System.currentTimeMillis();
        SleepReceiver.setTimer(app, 30);
        assertEquals(30, SleepReceiver.timerLeft(app));
        // The delay is measured from a time read before setTimer: 30 minutes is 1,800,000 ms, and
        // the 5 s allowance covers the gap between the two clock reads.
        long in = alarms.peekNextScheduledAlarm().getTriggerAtMs() - before;
        assertTrue(in >= 30 * 60000L && in < 30 * 60000L + 5000);

        SleepReceiver.setTimer(app, 0);
        assertEquals(0, SleepReceiver.timerLeft(app));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        SleepReceiver.setTimer(app, 15);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarms.fireAlarm(alarm);
        // Idles the main looper so anything the fired alarm posted there has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ControlPanelOverlay.isScreenOffShowing());
        assertEquals(0, SleepReceiver.timerLeft(app));
    }
}
