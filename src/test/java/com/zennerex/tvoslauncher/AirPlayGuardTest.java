package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tv.AirPlayApp;

/** AirPlay guard: an installed AirPlay receiver that no longer answers mDNS is renamed, then woken by a boot broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AirPlayGuardTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Runs the main looper until a broadcast with this action has been sent (the probes run in real time). */
    private Intent await(String action) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
                if (action.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void anUnseenAirPlayIsRestartedThenWokenByBoot() throws Exception {
        tv.Tv.install(AirPlayGuard.PKG, "AirPlay");
        AirPlayApp.installIfListed();
        AirPlayApp.networkChanged();
        ctx.getSharedPreferences("airplay", Context.MODE_PRIVATE).edit().putString("name", "Living Room").commit();

        AirPlayGuard.check(ctx, false);
        Intent set = await("io.github.jqssun.airplay.SET_SETTING");
        assertNotNull(set);
        // The name the app's settings receiver answered, sent back to it.
        assertEquals("server_name", set.getStringExtra("key"));
        assertEquals("Living Room TV", set.getStringExtra("value"));
        assertEquals(AirPlayGuard.RECEIVER, set.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent boot = await("android.intent.action.QUICKBOOT_POWERON");
        assertNotNull(boot);
        assertEquals(AirPlayGuard.PKG + ".BootReceiver", boot.getComponent().getClassName());
    }
}
