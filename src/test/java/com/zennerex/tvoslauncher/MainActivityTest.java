package com.zennerex.tvoslauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tv.Tv;
import tv.TvTouchMode;

/** Home jobs through MainActivity as the TV's HOME intent starts it (stubs/tv). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = TvTouchMode.class)
public class MainActivityTest {
    static final String NETFLIX = "com.netflix.ninja", YOUTUBE = "com.google.android.youtube.tv";
    Context app;
    Tv tv;

    @Before public void up() throws Exception {
        web.WebStandIn.start();
        app = RuntimeEnvironment.getApplication();
        tv = new Tv();
        AppUpdater.setAutoUpdateEnabled(app, false);   // no update dialog over the home screen
        Tv.install(NETFLIX, "Netflix");
        Tv.install(YOUTUBE, "YouTube");
    }

    @After public void down() { tv.off(); RecentAppsOverlay.dismiss(); I18n.resetCache(); }

    MainActivity home() {
        app.getSharedPreferences("setup", Context.MODE_PRIVATE).edit().putBoolean("setup_done", true).commit();
        tv.home();
        tv.settle(200);
        return (MainActivity) tv.top();
    }

    @Test public void firstRunGoesToSetup() {
        tv.home();
        tv.settle(200);
        assertTrue(tv.top() instanceof SetupActivity);
        assertEquals(1, tv.stack.size());
    }

    @Test public void dockListsAppsAndEnterLaunchesOne() {
        MainActivity m = home();
        assertTrue(tv.texts(), tv.texts().contains("*Netflix | YouTube"));
        tv.key(KeyEvent.KEYCODE_BACK);              // Home stays where it is
        assertSame(m, tv.top());
        tv.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.key(KeyEvent.KEYCODE_ENTER);
        assertEquals(Collections.singletonList(YOUTUBE), tv.launched);
        assertEquals(YOUTUBE, m.lastLaunchedPkg);
        assertEquals(YOUTUBE, app.getSharedPreferences("recents", Context.MODE_PRIVATE).getString("order", ""));
        tv.key(KeyEvent.KEYCODE_HOME);
        assertSame(m, tv.top());
        assertTrue(m.resumed);
        // HOME with a dashboard card focused: the shelf is rebuilt under the focus, once.
        tv.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(SearchPanel.isInside(m.getCurrentFocus(), m.home.shelf));
        tv.key(KeyEvent.KEYCODE_HOME);
        assertEquals(1, m.home.shelf.getChildCount());
    }

    @Test public void searchKeyOpensSearchAndTypingFindsAnApp() {
        MainActivity m = home();
        tv.key(KeyEvent.KEYCODE_SEARCH);
        assertNotNull(m.search);
        tv.type("--");    // punctuation alone matches no app or action
        assertFalse(Tv.texts(m.search.list).contains("Apps & Settings"));
        tv.key(KeyEvent.KEYCODE_DEL);
        tv.key(KeyEvent.KEYCODE_DEL);
        tv.type("net");
        String found = Tv.texts(m.search.list);
        assertTrue(found, found.startsWith("Apps & Settings | Netflix | "));
        tv.key(KeyEvent.KEYCODE_BACK);
        assertNull(m.search);
        tv.key(KeyEvent.KEYCODE_SEARCH);
        tv.key(KeyEvent.KEYCODE_HOME);    // HOME at home: the clean home screen
        assertNull(m.search);
    }

    /** Natively drawn, as the TV stand-in draws, so the views lie where the start puts them. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void overlaysKeepTheFocusOffTheHomeBehind() {
        MainActivity m = home();
        // Search: DOWN past the last result row stays in the popup.
        tv.key(KeyEvent.KEYCODE_SEARCH);
        tv.type("harbour");
        for (int i = 0; i < 40 && !Tv.texts(m.search.list).contains("The Quiet Harbour"); i++) tv.settle(100);
        for (int i = 0; i < 4; i++) tv.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(SearchPanel.isInside(m.getCurrentFocus(), m.search.layer));
        tv.key(KeyEvent.KEYCODE_BACK);
        // Control panel: RIGHT from Screen off is Sleep Timer, not the dashboard card behind.
        for (int k : new int[] { KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT }) tv.key(k);
        View sleep = m.getCurrentFocus();
        assertEquals("sleep", sleep.getTag());
        // OK sets the timer; its state line has the room of a whole line in the tile.
        tv.key(KeyEvent.KEYCODE_ENTER);
        TextView state = (TextView) Tv.find(sleep, "15 min");
        assertTrue(state.getHeight() >= state.getLineHeight());
        tv.key(KeyEvent.KEYCODE_BACK);
        // Its Inputs page holds the focus, inputs or none, so BACK closes it.
        for (int k : new int[] { KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_ENTER }) tv.key(k);
        assertFalse(SearchPanel.isInside(m.getCurrentFocus(), m.ui));
        tv.key(KeyEvent.KEYCODE_BACK);
        assertTrue(SearchPanel.isInside(m.getCurrentFocus(), m.ui));
        // The weather sheet: nothing beside it takes the focus.
        tv.key(KeyEvent.KEYCODE_DPAD_UP);
        tv.key(KeyEvent.KEYCODE_DPAD_UP);
        tv.key(KeyEvent.KEYCODE_ENTER);
        tv.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(SearchPanel.isInside(m.getCurrentFocus(), m.sheet));
        tv.key(KeyEvent.KEYCODE_BACK);
    }

    @Test public void arabicChosenInSettingsTurnsHomeRightToLeft() {
        home();
        // The gear (the top bar's last button), Settings' Language row, then العربية, fourteenth.
        tv.key(KeyEvent.KEYCODE_DPAD_UP);
        tv.key(KeyEvent.KEYCODE_DPAD_UP);
        for (int i = 0; i < 6; i++) tv.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.key(KeyEvent.KEYCODE_ENTER);
        tv.key(KeyEvent.KEYCODE_DPAD_DOWN);
        tv.key(KeyEvent.KEYCODE_ENTER);
        for (int i = 0; i < 13; i++) tv.key(KeyEvent.KEYCODE_DPAD_DOWN);
        tv.key(KeyEvent.KEYCODE_ENTER);
        assertEquals("ar", I18n.getLang(app));
        tv.key(KeyEvent.KEYCODE_BACK);
        tv.key(KeyEvent.KEYCODE_BACK);
        MainActivity m = (MainActivity) tv.top();
        assertEquals(View.LAYOUT_DIRECTION_RTL, m.root.getLayoutDirection());
        int[] netflix = new int[2], youtube = new int[2];
        Tv.find(m.home.dock, "Netflix").getLocationOnScreen(netflix);
        Tv.find(m.home.dock, "YouTube").getLocationOnScreen(youtube);
        assertTrue(netflix[0] > youtube[0]);
    }

    @Test public void panelRecentsOpensTheDeck() {
        app.getSharedPreferences("setup", Context.MODE_PRIVATE).edit().putBoolean("setup_done", true).commit();
        LocalAdb.setAdbMode(app, 1);
        Tv.install("com.plexapp.android", "Plex");
        for (String p : new String[] { "com.plexapp.android", YOUTUBE, NETFLIX }) RecentAppsOverlay.recordAppUsed(app, p);
        tv.start(new Intent(app, MainActivity.class).putExtra("panel", "recents")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        tv.settle(200);
        assertTrue(RecentAppsOverlay.isShowing());
        // With the third card focused, the two left of it fan out behind it, 12% of a card apart.
        tv.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.settle(500);
        ViewGroup row = (ViewGroup) tv.top().getCurrentFocus().getParent();
        View a = row.getChildAt(0), b = row.getChildAt(1);
        assertEquals(0.12f * a.getWidth(), b.getX() - a.getX(), 2);
        tv.key(KeyEvent.KEYCODE_BACK);
        assertFalse(RecentAppsOverlay.isShowing());
    }

    @Test public void lockScreenShowsAndAnyKeyLeavesIt() {
        MainActivity m = home();
        MainActivity.triggerLockScreen(app);
        tv.settle(100);
        assertTrue(m.scene.isLockScreenMode());
        assertEquals(View.GONE, m.ui.getVisibility());
        tv.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(m.scene.isLockScreenMode());
        assertEquals(View.VISIBLE, m.ui.getVisibility());
        // Idle timeout: a minute without keys locks again.
        Scenes.setLockIdleMinutes(app, 1);
        tv.key(KeyEvent.KEYCODE_DPAD_LEFT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(m.scene.isLockScreenMode());
    }

    @Test public void carouselFillsFromTheStandIn() {
        Scenes.setLook(app, Scenes.LOOK_CLASSIC);
        Suggestions.setShelf(app, Suggestions.SHELF_RECS);
        MainActivity m = home();
        for (int i = 0; i < 40 && (m.heroItems == null || m.heroItems.isEmpty()); i++) tv.settle(250);
        assertFalse(m.heroItems.isEmpty());
        assertEquals(View.VISIBLE, m.hero.getVisibility());
        assertTrue(Tv.texts(m.hero).contains(m.heroItems.get(m.heroIdx).title));
    }

    /** Natively drawn, as the TV stand-in draws, so a clipped focus ring shows. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void classicLookHonoursShowAppNamesAndKeepsTheChipOffTheClock() {
        Scenes.setLook(app, Scenes.LOOK_CLASSIC);
        Scenes.setDockNamesShown(app, false);
        MainActivity m = home();
        assertFalse(tv.texts(), Tv.texts(m.grid).contains("Netflix"));
        // The big clock's date line carries the weather; the chip, which would cover it, gives way to a button.
        for (int i = 0; i < 40 && Weather.cached(app) == null; i++) tv.settle(100);
        assertEquals(View.VISIBLE, m.scene.getVisibility());
        assertEquals(View.GONE, m.chip.getVisibility());
        assertEquals(View.VISIBLE, m.cloud.getVisibility());
        // The first column's focused tile shows the left edge of its ring too.
        View img = ((ViewGroup) m.getCurrentFocus()).getChildAt(0), decor = m.getWindow().getDecorView();
        tv.settle(300);
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        int[] at = new int[2];
        img.getLocationInWindow(at);
        assertTrue(Color.blue(shot.getPixel(at[0] + 1, at[1] + img.getHeight() / 2)) > 150);    // not the brown or the tile
        // Big Clock off: the chip shows, clear of the search button beside it, focused (1.1×) too.
        Scenes.setClassicBigClockEnabled(app, false);
        m.renderHero();
        tv.settle(100);
        ViewGroup bar = (ViewGroup) m.chip.getParent();
        assertEquals(View.VISIBLE, m.chip.getVisibility());
        assertTrue(m.chip.getRight() + m.chip.getWidth() * 0.05f < bar.getChildAt(bar.indexOfChild(m.chip) + 1).getLeft());
    }

    @Test public void continueWatchingRecordedByMediaWatchServiceShows() {
        ComponentName listener = new ComponentName(app, MediaWatchService.class);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(listener, true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        MediaController c = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        shadowOf(c).setPackageName(NETFLIX);
        shadowOf(c).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Dark")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 3_600_000).build());
        shadowOf(c).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 1_200_000, 1f).build());
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(c);
        MediaWatchService.pollActiveSessionsImmediate(app);

        MainActivity m = home();
        // Netflix, the first dock tile, has focus: its Continue Watching shows above the dock.
        assertTrue(tv.texts(), Tv.texts(m.home.shelf).contains("Dark"));
        Profiles.homePrefs(app).edit().putBoolean("cw_enabled", false).commit();
        tv.key(KeyEvent.KEYCODE_HOME);
        assertFalse(Tv.texts(m.home.shelf).contains("Dark"));
    }
}
