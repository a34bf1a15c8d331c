/*
 * Checks that a media session of another app, put in place on the shadow MediaSessionManager, is
 * stored in the Continue Watching list of whichever profile is current. Each test sets the
 * listener grant, installs a single session with playing, polls through MediaWatchService and
 * reads the list back with continueWatching. The tests also cover the deferred poll, which stores
 * nothing until the clock moves and the loopers drain, and a poll made without the grant.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Continue Watching: what plays in another app is kept per profile, and only with the grant. */
@RunWith(RobolectricTestRunner.class)
public class MediaWatchServiceTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final MediaSessionManager msm = ctx.getSystemService(MediaSessionManager.class);

    /**
     * Turns notification listener access for the MediaWatchService component on or off in the
     * shadow NotificationManager, so each test chooses the grant before it polls.
     */
    private void grant(boolean on) {
        shadowOf(ctx.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(ctx, MediaWatchService.class), on);
    }

    /** A session of another app playing {@code title} at {@code pos} ms. */
    private void playing(String pkg, String title, long pos) {
        // Clearing first leaves exactly one controller, so a second call replaces the session
        // instead of adding another one beside it.
        shadowOf(msm).clearControllers();
        // The last argument, 3_600_000 ms, is the duration that the first test reads back as
        // Entry.duration.
        shadowOf(msm).addController(tv.TvSystem.session(pkg, title, pos, 3_600_000));
    }

    @Test
    public void pollRecordsTheItemInTheCurrentProfileOnly() {
        grant(true);
        playing("com.example.player", "Episode 4", 754_000);
        MediaWatchService.pollActiveSessionsImmediate(ctx);

        List<MediaWatchService.Entry> p1 = MediaWatchService.continueWatching(ctx);
        assertEquals(1, p1.size());
        assertEquals("com.example.player", p1.get(0).pkg);
        assertEquals("Episode 4", p1.get(0).title);
        assertEquals(754_000, p1.get(0).position);
        assertEquals(3_600_000, p1.get(0).duration);

        // A freshly added profile must start with an empty list, because the Episode 4 entry
        // belongs to the profile that was current when it was polled.
        Profiles.setCurrent(ctx, Profiles.add(ctx, "Ada").id);
        assertTrue(MediaWatchService.continueWatching(ctx).isEmpty());
        playing("com.example.films", "A Film", 60_000);
        MediaWatchService.pollActiveSessionsImmediate(ctx);
        assertEquals("A Film", MediaWatchService.continueWatching(ctx).get(0).title);

        // The test treats p1 as the profile in use before Ada was added. Its list still holds only
        // Episode 4, so Ada's A Film went into her list alone.
        Profiles.setCurrent(ctx, "p1");
        p1 = MediaWatchService.continueWatching(ctx);
        assertEquals(1, p1.size());
        assertEquals("Episode 4", p1.get(0).title);
        // With cw_enabled false in the current profile's home prefs, continueWatching returns
        // empty even though an entry was stored.
        Profiles.homePrefs(ctx).edit().putBoolean("cw_enabled", false).commit();
        assertTrue(MediaWatchService.continueWatching(ctx).isEmpty());
    }

    @Test
    public void aWindowChangeRecordsOnceTheBurstSettles() {
        grant(true);
        playing("com.example.player", "Episode 5", 1_000);
        // Two quick calls stand in for a burst of window changes. Directly after them nothing is
        // stored, so the asynchronous poll does not run inline.
        MediaWatchService.pollActiveSessionsAsync(ctx);
        MediaWatchService.pollActiveSessionsAsync(ctx);
        assertTrue(MediaWatchService.continueWatching(ctx).isEmpty());
        // Moving the clock by a second and idling every looper lets the delayed poll run, and the
        // entry then shows up.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        for (Looper l : ShadowLooper.getAllLoopers()) shadowOf(l).idle();
        assertEquals("Episode 5", MediaWatchService.continueWatching(ctx).get(0).title);
    }

    @Test
    public void nothingIsRecordedWithoutTheGrant() {
        grant(false);
        playing("com.example.player", "Episode 4", 754_000);
        // Neither starting session tracking nor an immediate poll stores anything while the grant
        // is off.
        MediaWatchService.ensureSessionTracking(ctx);
        MediaWatchService.pollActiveSessionsImmediate(ctx);
        assertTrue(MediaWatchService.continueWatching(ctx).isEmpty());
    }
}
