/*
 * Checks the control panel overlay that PowerService hosts. Toggling shows and hides it and closes
 * recents, tiles start a chosen activity or a system settings screen, the sleep tile arms an
 * alarm, and the screen-off target swallows a first key. serviceRuns puts a built but unconnected
 * service in PowerService.instance. closeAll dismisses both overlays and clears instance, so each
 * test starts with none.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The control panel as the accessibility service's overlay: tiles, sleep timer, screen off. */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelOverlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PowerService svc;

    @Before
    public void serviceRuns() {
        svc = Robolectric.buildService(PowerService.class).get();
        PowerService.instance = svc;
    }

    @After
    public void closeAll() {
        ControlPanelOverlay.dismiss();
        RecentAppsOverlay.dismiss();
        PowerService.instance = null;
    }

    /** The newest overlay window that is still attached. */
    private View top() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(svc.getSystemService(WindowManager.class))).getViews();
        // Scans from the newest view back, skipping detached views, whose parent is null.
        for (int i = views.size() - 1; i >= 0; i--) if (views.get(i).getParent() != null) return views.get(i);
        return null;
    }

    private void click(String tile) {
        // Each click opens the panel through its target, then clicks the tile by tag on the newest
        // window.
        ButtonMapper.executeTarget(app, "control_panel");
        top().findViewWithTag(tile).performClick();
    }

    @Test
    public void toggleShowsAndHidesThePanelAndClosesRecents() {
        RecentAppsOverlay.show(app);
        assertTrue(RecentAppsOverlay.isShowing());
        ControlPanelOverlay.toggle(app);
        View panel = top();
        assertNotNull(panel.findViewWithTag("wifi"));
        assertFalse(RecentAppsOverlay.isShowing());
        ControlPanelOverlay.toggle(app);
        assertFalse(panel.isAttachedToWindow());
    }

    @Test
    public void tileStartsTheChosenActivityElseTheSystemScreen() {
        // Stored cp_pkg_wifi and cp_cls_wifi keys make the wifi tile start that activity;
        // bluetooth has no stored keys, so its tile opens the system Bluetooth settings.
        app.getSharedPreferences("controls", 0).edit()
                .putString("cp_pkg_wifi", "com.example.tv").putString("cp_cls_wifi", "com.example.tv.WifiPicker").commit();
        click("wifi");
        assertEquals(new ComponentName("com.example.tv", "com.example.tv.WifiPicker"),
                shadowOf(app).getNextStartedActivity().getComponent());
        click("bluetooth");
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void sleepTimerTileArmsTheAlarm() {
        click("sleep");
        // One tap on the sleep tile leaves 15 on the timer and schedules an alarm.
        assertEquals(15, SleepReceiver.timerLeft(app));
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void screenOffSwallowsTheFirstKeyAndLeavesOnTheNext() {
        ButtonMapper.executeTarget(app, "power_off");
        assertTrue(ControlPanelOverlay.isScreenOffShowing());
        View off = top();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        // A key right after screen-off is consumed by both the key filter and the overlay view,
        // and the overlay stays up.
        assertTrue(ButtonMapper.handleKeyEvent(app, up));
        assertTrue(off.dispatchKeyEvent(up));
        assertTrue(ControlPanelOverlay.isScreenOffShowing());

        // After 700 ms the key filter lets the key through, while the overlay view still consumes
        // it and closes itself.
        ShadowSystemClock.advanceBy(Duration.ofMillis(700));
        assertFalse(ButtonMapper.handleKeyEvent(app, up));
        assertTrue(off.dispatchKeyEvent(up));
        assertFalse(ControlPanelOverlay.isScreenOffShowing());
        assertFalse(off.isAttachedToWindow());
    }
}
