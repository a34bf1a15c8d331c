/*
 * Checks PowerService's key filter on remote keys. Single, double and triple presses of mapped
 * buttons run their targets, a held volume key keeps stepping under each fix mode, a Lock Screen
 * target locks home, and caffeine keeps the home window on. Each test gets a connected service
 * from serviceConnects() and ends in unbind(), which dismisses both overlays so no window carries
 * into the next test. Time moves only through the main looper's idleFor, so tap spacing and the
 * multi-tap window are exact.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Remote keys through PowerService's key filter, as the system delivers them once the service is on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = tv.TvAudio.class)
public class ButtonMapperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PowerService svc;

    @Before
    public void serviceConnects() {
        // setupService creates the service, and onServiceConnected is then called by hand, as the
        // system would once the service is on; idle(0) runs anything it posted.
        svc = Robolectric.setupService(PowerService.class);
        svc.onServiceConnected();
        idle(0);
    }

    @After
    public void unbind() {
        ControlPanelOverlay.dismiss();
        RecentAppsOverlay.dismiss();
        // Unbinding here, after the overlays are dismissed, ends the service that each test's
        // setup connected.
        svc.onUnbind(new Intent());
    }

    private static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    private boolean key(int action, int code) {
        // Both event times are the current uptime. The return value tells whether the filter
        // consumed the key (true) or let it through to the app (false).
        long t = SystemClock.uptimeMillis();
        return svc.onKeyEvent(new KeyEvent(t, t, action, code, 0));
    }

    /** Presses a key n times, 100 ms apart, then waits out the multi-tap window. */
    private void press(int code, int n) {
        for (int i = 0; i < n; i++) {
            // Each down and up must be consumed; 60 ms held plus 40 ms released gives the 100 ms
            // spacing between presses.
            assertTrue(key(KeyEvent.ACTION_DOWN, code));
            idle(60);
            assertTrue(key(KeyEvent.ACTION_UP, code));
            idle(40);
        }
        idle(400);
    }

    private boolean panelShows() {
        // The panel is recognised among the service's window views by its wifi tile; a view whose
        // parent is null has been removed and does not count.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(svc.getSystemService(WindowManager.class))).getViews();
        for (View v : views) if (v.getParent() != null && v.findViewWithTag("wifi") != null) return true;
        return false;
    }

    @Test
    public void singleDoubleTriplePressRunTheirTargets() {
        tv.Tv.install("com.netflix.ninja", "Netflix");
        int red = KeyEvent.KEYCODE_PROG_RED, green = KeyEvent.KEYCODE_PROG_GREEN;
        ButtonMapper.setTarget(app, red, ButtonMapper.TAP_SINGLE, "app:com.netflix.ninja");
        ButtonMapper.setTarget(app, red, ButtonMapper.TAP_DOUBLE, "keycode:" + KeyEvent.KEYCODE_HOME);
        ButtonMapper.setTarget(app, red, ButtonMapper.TAP_TRIPLE, "recent_apps");
        ButtonMapper.setTarget(app, green, ButtonMapper.TAP_SINGLE, "control_panel");

        press(red, 1);
        assertEquals("com.netflix.ninja", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // A double press performs only the HOME global action: the red single press already
        // consumed its started activity, so none is left to find.
        press(red, 2);
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(svc).getGlobalActionsPerformed());
        assertNull(shadowOf(app).getNextStartedActivity());
        press(red, 3);
        assertTrue(RecentAppsOverlay.isShowing());
        // Showing the control panel closes the recents overlay.
        press(green, 1);
        assertFalse(RecentAppsOverlay.isShowing());
        assertTrue(panelShows());
        // Unmapped keys reach the app in front.
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_BLUE));
    }

    @Test
    public void holdingVolumeKeepsSteppingInEachFixMode() {
        AudioManager am = app.getSystemService(AudioManager.class);
        for (int mode = 1; mode <= 3; mode++) {
            ButtonMapper.setVolumeHoldFixMode(app, mode);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
            // The volume key is not consumed, yet the volume still climbs. From 2, a 700 ms hold
            // must reach at least 5, and 500 ms after release it must not have moved.
            assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            idle(700);
            assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
            int held = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            assertTrue("mode " + mode + ": " + held, held >= 5);
            idle(500);
            assertEquals("mode " + mode, held, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        // The label reflects the last mode set, 3.
        assertEquals("Mode 3 (Onn TV Box)", ButtonMapper.getVolumeHoldFixModeLabel(app));
        // Clearing the button mappings keeps the chosen fix mode.
        ButtonMapper.clearAll(app);
        assertEquals("Mode 3 (Onn TV Box)", ButtonMapper.getVolumeHoldFixModeLabel(app));
    }

    /** Home, past the first-run setup, as the TV starts it. */
    private MainActivity home(tv.Tv tv) {
        app.getSharedPreferences("setup", 0).edit().putBoolean("setup_done", true).commit();
        tv.home();
        tv.settle(200);
        return (MainActivity) tv.top();
    }

    @Test
    public void theLockScreenTargetIsOfferedAndLocksHome() {
        tv.Tv tv = new tv.Tv();
        try {
            MainActivity home = home(tv);
            // Selects the Lock Screen entry by its exact label's position among the picker's
            // items, so the label, emoji included, must match character for character.
            ButtonMapper.showTargetPickerForKeyTap(home, KeyEvent.KEYCODE_PROG_RED, ButtonMapper.TAP_SINGLE, null);
            android.app.AlertDialog picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(picker).clickOnItem(java.util.Arrays.asList(shadowOf(picker).getItems()).indexOf("🔒  Lock Screen"));
            press(KeyEvent.KEYCODE_PROG_RED, 1);
            assertTrue(home.locked());
        } finally {
            // tv.off() in finally shuts the TV down even when an assertion fails.
            tv.off();
        }
    }

    @Test
    public void caffeineKeepsTheHomeWindowOn() {
        tv.Tv tv = new tv.Tv();
        try {
            MainActivity home = home(tv);
            int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            PowerService.setCaffeineEnabled(svc, true);
            // idle(0) lets the change reach the home window; both the FLAG_KEEP_SCREEN_ON bit and
            // the latest wake lock are then checked.
            idle(0);
            assertEquals(keepOn, home.getWindow().getAttributes().flags & keepOn);
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
            PowerService.setCaffeineEnabled(svc, false);
            idle(0);
            assertEquals(0, home.getWindow().getAttributes().flags & keepOn);
        } finally {
            tv.off();
        }
    }
}
