/*
 * Drives the launcher's self-update on the Tv helper. A home start, or the Settings Updates page,
 * finds the release that WebStandIn reports as appVersion. Install in the dialog downloads the APK
 * into AppUpdater's updates folder. From there either the adbd server receives one install command
 * or, with adbd closed, a PackageInstaller session opens and the user confirms it. up() must run
 * first: it starts the web server, fixes English strings, stores the adbd port under local_adb and
 * marks setup done.
 */
package com.zennerex.tvoslauncher;

import static com.zennerex.tvoslauncher.WebJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbdStandIn;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.Tv;
import tv.TvInstaller;
import tv.TvTouchMode;
import web.WebStandIn;

/** The update's download and install (over ADB, else the system installer) and InstallStatusReceiver, with the GitHub, adbd and TV stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = {TvTouchMode.class, TvInstaller.class})
public class AppUpdaterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Tv tv = new Tv();
    private AdbdStandIn adbd;

    @Before public void up() throws Exception {
        WebStandIn.start();
        // The release version the web server reports; the second test replaces it with 9.2.0
        // before any check runs.
        WebStandIn.appVersion = "9.1.0";
        I18n.setLang(app, "en");
        // The adbd server lists the stock launcher as its one package, and start(0)'s return value
        // is stored as the port the app reads from the local_adb preferences.
        adbd = new AdbdStandIn(List.of("com.google.android.tvlauncher"), List.of());
        app.getSharedPreferences("local_adb", 0).edit().putInt("port", adbd.start(0)).commit();
        // With setup_done true, a home start goes to the launcher rather than first-run setup.
        app.getSharedPreferences("setup", Context.MODE_PRIVATE).edit().putBoolean("setup_done", true).commit();
    }

    /** The updater writes to the TV's Download folder, which is this machine's /storage when it may. */
    @After public void down() {
        tv.off();
        adbd.close();
        // Deletes the APK of each version these tests request, named tvOS-Launcher-v<version>.apk,
        // so the next run downloads afresh.
        for (String v : new String[] {"9.1.0", "9.2.0"}) new File(AppUpdater.getUpdatesFolder(app), "tvOS-Launcher-v" + v + ".apk").delete();
    }

    private void clickInstall() throws Exception {
        // Waits for a showing update dialog first, so the center key lands on Install and not on
        // whatever had focus before.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tv.key(KeyEvent.KEYCODE_DPAD_CENTER);   // Install, focused in the update dialog, which has the keys
    }

    @Test public void homeStartOffersTheReleaseAndPersistentAdbInstallsIt() throws Exception {
        LocalAdb.setAdbMode(app, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        tv.home();
        clickInstall();
        // Done once adbd has logged a command and the download has finished.
        await(() -> !adbd.commands.isEmpty() && !AppUpdater.isDownloading());
        File apk = new File(AppUpdater.getUpdatesFolder(app), "tvOS-Launcher-v9.1.0.apk");
        // The expected command carries the downloaded file's length after -S, so it only matches
        // if that length equals what was sent; the list being exactly one entry means nothing else
        // ran.
        assertEquals(List.of("cmd package install -S " + apk.length() + " -r"), adbd.commands);
        // More than 100 000 bytes rules out an empty or error body saved as the APK.
        assertTrue(apk.length() > 100_000);
    }

    @Test public void withAdbClosedTheSystemInstallerTakesItAndTheReceiverFinishes() throws Exception {
        // A release the stand-in has not built yet: its answer takes a moment, as over a real network.
        WebStandIn.appVersion = "9.2.0";
        // Closing adbd before any check leaves the system installer as the only route; the last
        // assertion confirms no ADB command was sent.
        adbd.close();
        // Lets the app request package installs, so the installer path can open a session.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        tv.start(new Intent(app, SettingsActivity.class));
        Activity settings = tv.top();
        ((View) Tv.find(settings.getWindow().getDecorView(), "Updates").getParent()).performClick();
        ((View) Tv.find(settings.getWindow().getDecorView(), "Check for updates").getParent()).performClick();
        assertNotNull("the page shows the check running", Tv.find(settings.getWindow().getDecorView(), "Checking…"));
        clickInstall();
        PackageInstaller installer = settings.getPackageManager().getPackageInstaller();
        // Download and session creation run in the background, so this polls until a session
        // exists.
        await(() -> !installer.getAllSessions().isEmpty());
        PackageInstaller.SessionInfo session = installer.getAllSessions().get(0);
        assertEquals(app.getPackageName(), session.getAppPackageName());

        // The TV's installer asks the user to confirm; OK on its screen installs: the app, started again, hears it.
        tv.settle(300);
        // After settling, the package installer is in front, waiting for the user to confirm.
        assertEquals("com.google.android.packageinstaller", tv.foreground);
        tv.key(KeyEvent.KEYCODE_ENTER);
        // The toast and MainActivity on top show that InstallStatusReceiver heard the result in
        // the restarted app.
        assertEquals("Update installed!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, tv.top().getClass());
        assertTrue(adbd.commands.isEmpty());
    }
}
