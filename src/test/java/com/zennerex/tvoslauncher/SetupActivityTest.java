/*
 * Drives SetupActivity with remote-control key presses through the Tv harness. Each page is
 * checked by its title in tv.texts(), and the results are checked in preferences, Profiles,
 * Presenter and the AdbdStandIn command log. up() starts WebStandIn, stores a freshly started
 * AdbdStandIn's port in the "local_adb" preferences and creates a new Tv. down() undoes all of
 * that and nulls Presenter's static fields, so no test sees another's instances. The helpers keys,
 * until and on are how every step waits: until polls a condition, and on then asserts that the
 * page was reached.
 */
package com.zennerex.tvoslauncher;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import adbd.AdbdStandIn;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zennerex.tvoslauncher.present.Presenter;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import tv.Tv;
import tv.TvTouchMode;

/** First-run setup as the TV starts it (HOME on a fresh install), driven with the remote (stubs/tv). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = TvTouchMode.class)
public class SetupActivityTest {
    /**
     * Host names that the walk-through test adds to WebStandIn.down just before the weather page
     * opens, so that page's location lookup fails.
     */
    static final String[] LOCATE = {"ipapi.co", "ipwho.is", "get.geojs.io"};
    Context app;
    Tv tv;
    AdbdStandIn adbd;

    @Before public void up() throws Exception {
        web.WebStandIn.start();
        app = RuntimeEnvironment.getApplication();
        adbd = new AdbdStandIn(Collections.singletonList("com.google.android.tvlauncher"), Collections.emptyList());
        // start(0) gives the port adbd listens on, and it is stored where the app's local ADB
        // client looks for it; commit() writes synchronously, so the port is in place before any
        // activity reads it.
        app.getSharedPreferences("local_adb", 0).edit().putInt("port", adbd.start(0)).commit();
        tv = new Tv();
    }

    @After public void down() throws Exception {
        tv.off();
        adbd.close();
        // Hosts marked down would otherwise stay down for whichever test runs next.
        web.WebStandIn.down.clear();
        I18n.resetCache();                                         // the "lang" extra's choice stays with this test
        // Presentation is switched off before the static fields are nulled, so the next test finds
        // none of this test's server, repo, pairing or player instances.
        Presenter.set(app, Presenter.KEY_ENABLED, false);
        // Presenter keeps its singletons per class loader, as PresentTest notes.
        for (String f : new String[] {"server", "repo", "pairing", "player"}) {
            java.lang.reflect.Field field = Presenter.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    void keys(int... codes) { for (int c : codes) tv.key(c); }
    /**
     * Checks c at most 50 times, settling the Tv 100 ms between checks, so it gives up after about
     * 5 s; it never fails by itself, so callers assert after it.
     */
    void until(BooleanSupplier c) { for (int i = 0; i < 50 && !c.getAsBoolean(); i++) tv.settle(100); }
    /**
     * A title must be the first field of tv.texts() followed by " |", so "Welcome" matches
     * "Welcome | Get Started" but not a page whose first text is "Welcome Back".
     */
    void on(String title) { until(() -> tv.texts().startsWith(title + " |")); assertTrue(tv.texts(), tv.texts().startsWith(title + " |")); }
    /**
     * The 300 ms settle lets a dialog opened by the last key show before the latest dialog is
     * taken.
     */
    AlertDialog dialog() { tv.settle(300); return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(); }
    SharedPreferences setup() { return app.getSharedPreferences("setup", 0); }

    @Test public void getStartedWalksEveryStepToHome() {
        tv.home();
        tv.settle(300);
        on("Welcome");
        keys(KEYCODE_DPAD_CENTER);                                 // Get Started, focused as the page opens
        on("Create Your Profile");
        keys(KEYCODE_DPAD_CENTER);                                 // Name: its dialog has the keys
        // Deletes one character for each of the 8 in the default "Person 1", which empties the
        // field before the new name is typed.
        for (int i = 0; i < "Person 1".length(); i++) keys(KEYCODE_DEL);
        tv.type("Ada");
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);   // OK
        // Leaves the name row and confirms the emoji choice; the asserts below show this picks 😎.
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
        Profiles.Profile me = Profiles.current(app);
        assertEquals("Ada", me.name);
        assertEquals("😎", me.emoji);

        on("Appearance");
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);              // Classic
        on("Choose a Background");
        // Weather comes next, with the IP-location hosts down: the failed lookup leaves the page (and focus) alone.
        web.WebStandIn.down.addAll(Arrays.asList(LOCATE));
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);              // Grose Valley
        assertFalse(Scenes.isScenesLook(app));
        assertEquals("photo:grose-valley.jpg", Profiles.homePrefs(app).getString("wallpaper", ""));
        on("Weather");
        keys(KEYCODE_DPAD_DOWN);
        // Gives the failing location lookup 1.5 s to finish; the * before an item in tv.texts()
        // marks focus, as the later "*Next" check also relies on.
        tv.settle(1500);
        assertTrue(tv.texts(), tv.texts().contains("*Choose a City…"));
        keys(KEYCODE_DPAD_CENTER);
        AlertDialog search = dialog();
        tv.type("Berlin");
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);              // Search
        // The search dialog is replaced by a results dialog, so the test waits for a different
        // latest dialog before pressing CENTER on the first match.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != search);
        keys(KEYCODE_DPAD_CENTER);                                 // the first match
        assertTrue(tv.texts(), tv.texts().contains("Choose a City… | Berlin | ✓ | *Next"));
        keys(KEYCODE_DPAD_CENTER);

        on("Presentation");
        keys(KEYCODE_DPAD_CENTER);                                 // Use Presentation
        // Choosing presentation turns Presenter on and starts its server, which is why down()
        // switches it off and clears its fields.
        assertTrue(Presenter.enabled(app) && Presenter.serverRunning());
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);

        on("Finish Setting Up");
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);              // Persistent ADB setup
        on("Enable ADB Debugging");
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);              // Grant Permissions Now (Keep ADB Open)
        on("Make tvOS Launcher Default Home");
        // The grant goes over local ADB, so the exact pm command must be in adbd.commands; the
        // whole list is printed if it is not.
        assertTrue(adbd.commands.toString(), adbd.commands.contains("pm grant com.zennerex.tvoslauncher android.permission.WRITE_SECURE_SETTINGS"));

        keys(KEYCODE_DPAD_CENTER);                                 // Step 1 over local ADB
        String setHome = "cmd package set-home-activity --user 0 com.zennerex.tvoslauncher/.MainActivity";
        // The set-home command does not arrive at once, so the test polls the command list before
        // asserting.
        until(() -> adbd.commands.contains(setHome));
        assertTrue(adbd.commands.toString(), adbd.commands.contains(setHome));
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);

        on("Button Mapper");
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);              // + Add New Button to Remap…
        // PROG_RED is the button captured; after Done the page lists it as "Red Button".
        keys(KEYCODE_PROG_RED);                                    // the capture dialog takes it
        keys(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_CENTER);            // Single Tap, Control Panel
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);  // Done
        assertTrue(tv.texts(), tv.texts().contains("Red Button"));
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);

        on("You're All Set");
        keys(KEYCODE_DPAD_CENTER);                                 // Go to Home Screen
        // Finishing leaves MainActivity as the only activity, sets setup_done and puts cur_step
        // back to 0.
        assertTrue(tv.top() instanceof MainActivity);
        assertEquals(1, tv.stack.size());
        assertTrue(setup().getBoolean("setup_done", false));
        assertEquals(0, setup().getInt("cur_step", -1));
    }

    @Test public void extrasAndSkipSetupReachHome() {
        tv.start(new Intent(app, SetupActivity.class).putExtra("lang", "ar"));   // a right-to-left language turns the page
        assertEquals(View.LAYOUT_DIRECTION_RTL, ((SetupActivity) tv.top()).root.getLayoutDirection());
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);                       // English: the page turns back
        // The direction does not turn within the key press, so the test polls for LTR.
        until(() -> ((SetupActivity) tv.top()).root.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR);
        assertEquals("en", I18n.getLang(app));
        // Step 3 opens the weather page directly, titled in Turkish, and Turkish keeps the layout
        // left to right.
        tv.start(new Intent(app, SetupActivity.class).putExtra("lang", "tr").putExtra("step", 3));
        on("Hava Durumu");
        assertEquals(View.LAYOUT_DIRECTION_LTR, ((SetupActivity) tv.top()).root.getLayoutDirection());
        tv.start(new Intent(app, SetupActivity.class).putExtra("step", 0));  // singleTop: the same screen
        assertEquals(1, tv.stack.size());
        on("Hoş Geldiniz");
        keys(KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER);                         // from Başla up to "Kurulumu Atla"
        assertTrue(tv.top() instanceof MainActivity);
        assertTrue(setup().getBoolean("setup_done", false));

        // Clears the flag, so only the skip extra can set it again.
        setup().edit().putBoolean("setup_done", false).commit();
        // With skip set, a single 300 ms settle is enough to land on MainActivity with setup
        // marked done.
        tv.start(new Intent(app, SetupActivity.class).putExtra("skip", true));
        tv.settle(300);
        assertTrue(tv.top() instanceof MainActivity);
        assertTrue(setup().getBoolean("setup_done", false));
    }
}
