/*
 * Sends boot broadcasts to the app and reads which activity the receiver started from
 * Robolectric's shadow application. broadcast idles the main looper after each send, so the
 * receiver has run before anything is checked. Two settings gate the starts: the launch-on-boot
 * flag for the home screen, and Presenter's enabled and boot keys for the player, which opens once
 * even though three boot broadcasts arrive.
 */
package com.zennerex.tvoslauncher.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zennerex.tvoslauncher.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The boot broadcasts as Android sends them to the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presenter keeps its singletons and its boot guard per process; each test is a fresh boot. */
    @After public void freshProcess() {
        // Turning presentation off first keeps the next test from starting with it on.
        Presenter.set(app, Presenter.KEY_ENABLED, false);
        tv.TvSystem.newProcess();
    }

    @Test public void launchOnBootOpensHomeOnlyWhenOn() {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // With launch on boot off, the broadcast starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        BootReceiver.setLaunchOnBootEnabled(app, true); // Settings' "Launch automatically on system boot"
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test public void presentationOnBootOpensThePlayerOncePerBoot() {
        Presenter.set(app, Presenter.KEY_ENABLED, true);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // Enabled alone starts nothing; KEY_BOOT must also be set.
        assertNull(shadowOf(app).getNextStartedActivity());

        Presenter.set(app, Presenter.KEY_BOOT, true); // setup's "Start with the TV"
        broadcast(Intent.ACTION_LOCKED_BOOT_COMPLETED);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        broadcast(Intent.ACTION_USER_UNLOCKED);
        assertEquals(PresentationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Three broadcasts but one start: a second read finds no further started activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
