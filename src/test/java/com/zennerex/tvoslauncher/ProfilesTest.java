/*
 * Follows one added profile, Ada, from creation to deletion. It checks that she gets her own home
 * prefs, separate from p1's wallpaper, and her own Continue Watching file, which a poll writes
 * while she is current. It then checks that deleting her returns to p1 and leaves neither her file
 * nor any stored prefs.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Profiles: a second person gets their own home settings and Continue Watching file, and deleting them removes both. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void aDeletedProfileTakesItsHomeAndContinueWatchingWithIt() {
        // The wallpaper is set while p1 is current and before Ada exists.
        Profiles.homePrefs(ctx).edit().putString("wallpaper", "photo:p1.jpg").commit();
        Profiles.Profile ada = Profiles.add(ctx, "Ada");
        Profiles.setCurrent(ctx, ada.id);
        // Ada's home prefs do not inherit p1's wallpaper.
        assertNull(Profiles.homePrefs(ctx).getString("wallpaper", null));
        Profiles.homePrefs(ctx).edit().putString("wallpaper", "photo:ada.jpg").commit();

        // Ada watches something: the media watcher writes it to her file.
        shadowOf(ctx.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(ctx, MediaWatchService.class), true);
        // The controller uses a real MediaSession token. Its shadow then gets a package, a title
        // and a paused state at 5_000 ms; no duration is set.
        MediaController mc = new MediaController(ctx, new MediaSession(ctx, "t").getSessionToken());
        shadowOf(mc).setPackageName("com.example.player");
        shadowOf(mc).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Ep 1").build());
        shadowOf(mc).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 5_000, 1f).build());
        shadowOf(ctx.getSystemService(MediaSessionManager.class)).addController(mc);
        MediaWatchService.pollActiveSessionsImmediate(ctx);
        // continueFile(ada.id) gives the file name under getFilesDir. The file exists because Ada
        // was current at the poll.
        File adaFile = new File(ctx.getFilesDir(), Profiles.continueFile(ada.id));
        assertTrue(adaFile.exists());

        Profiles.setCurrent(ctx, "p1");
        assertEquals("photo:p1.jpg", Profiles.homePrefs(ctx).getString("wallpaper", null));
        Profiles.setCurrent(ctx, ada.id);
        assertEquals("photo:ada.jpg", Profiles.homePrefs(ctx).getString("wallpaper", null));

        // After deletion only one profile remains, p1 becomes current with its wallpaper
        // unchanged, Ada's file is gone and her prefs file, named by prefsName, holds nothing.
        Profiles.delete(ctx, ada.id);
        assertEquals(1, Profiles.list(ctx).size());
        assertEquals("p1", Profiles.current(ctx).id);
        assertEquals("photo:p1.jpg", Profiles.homePrefs(ctx).getString("wallpaper", null));
        assertFalse(adaFile.exists());
        assertTrue(ctx.getSharedPreferences(Profiles.prefsName(ada.id), Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
