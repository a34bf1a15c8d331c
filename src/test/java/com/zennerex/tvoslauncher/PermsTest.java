package com.zennerex.tvoslauncher;

import static com.zennerex.tvoslauncher.WebJobsTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbdStandIn;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import tv.Tv;

/** Perms: the location prompt and the listener grant from the permissions page; default-home detection and its four-way dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermsTest {
    // Activity contexts with a display, as on a TV: Ui.screen reads Activity.getDisplay() on API 30+.
    static { System.setProperty("robolectric.createActivityContexts", "true"); }
    /**
     * The app's own package, used to build the component names and shell commands that the tests
     * expect.
     */
    private static final String PKG = "com.zennerex.tvoslauncher";
    private final Application app = RuntimeEnvironment.getApplication();
    private AdbdStandIn adbd;

    /**
     * English labels are needed because rows are found by their visible text.
     */
    @Before public void up() throws Exception {
        I18n.setLang(app, "en");
        adbd = new AdbdStandIn(List.of("com.google.android.tvlauncher"), List.of());
        app.getSharedPreferences("local_adb", 0).edit().putInt("port", adbd.start(0)).commit();
    }

    @After public void down() { adbd.close(); }

    private static void click(Activity a, String label) {
        // Rows are found by label, and the click goes to the label's parent, the row view. Idling
        // the main looper afterwards lets posted work and dialogs appear before the test reads
        // them.
        View t = Tv.find(a.getWindow().getDecorView(), label);
        assertNotNull("no row " + label, t);
        ((View) t.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another package with one activity per {action, category (or null)}: a HOME filter makes a launcher. */
    private void install(String pkg, String[]... filters) {
        // Filter i becomes activity pkg.Screen{i}. For example, {MAIN, HOME} for the tv launcher
        // yields com.google.android.tvlauncher.Screen0, which answers MAIN with HOME and DEFAULT.
        ApplicationInfo ai = new ApplicationInfo(); ai.packageName = pkg; ai.enabled = true;
        PackageInfo pi = new PackageInfo(); pi.packageName = pkg; pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        for (int i = 0; i < filters.length; i++) {
            String[] f = filters[i];
            ComponentName cn = new ComponentName(pkg, pkg + ".Screen" + i);
            IntentFilter filter = new IntentFilter(f[0]);
            // CATEGORY_DEFAULT goes on every filter because implicit activity starts only resolve
            // to activities that declare it.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (f[1] != null) filter.addCategory(f[1]);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
        }
    }

    @Test public void permissionsPageAsksForLocationAndGrantsTheListener() {
        // Advanced, then Check permissions, then the location row must end in a runtime request
        // with REQ_LOCATION for fine location alone.
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        click(s, "Advanced");
        click(s, "Check permissions");
        click(s, "Wi-Fi Name (Location)");
        ShadowActivity.PermissionsRequest asked = shadowOf(s).getLastRequestedPermission();
        assertEquals(Perms.REQ_LOCATION, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);

        // This TV has no listener settings screen: the manual command is shown.
        click(s, "Continue Watching & DND permission");
        String msg = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The message must end with the allow_listener command for PKG/PKG.MediaWatchService, the
        // same component that the grant checks.
        assertTrue(msg, msg.endsWith("adb shell cmd notification allow_listener " + PKG + "/" + PKG + ".MediaWatchService"));
        // Once ADB has granted WRITE_SECURE_SETTINGS, the same row grants it silently.
        shadowOf(app).grantPermissions("android.permission.WRITE_SECURE_SETTINGS");
        click(s, "Continue Watching & DND permission");
        assertTrue(MediaWatchService.granted(app));
        // "Allowed" is searched only inside that row, so the text must belong to it and not to
        // another row.
        View row = (View) Tv.find(s.getWindow().getDecorView(), "Continue Watching & DND permission").getParent();
        assertNotNull("the row shows the grant", Tv.find(row, "Allowed"));
    }

    /** SettingsActivity and SetupActivity show their own submenu instead, so the dialog is opened on a plain activity. */
    @Test public void defaultHomeIsDetectedAndEachOfTheFourActionsRuns() throws Exception {
        // With no other home app installed, the app counts as default home.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Perms.isDefaultHome(a));
        // A second package with a HOME filter makes isDefaultHome false. The settings package
        // supplies targets for the accessibility and default-apps actions that items 2 and 3
        // start.
        install("com.google.android.tvlauncher", new String[] {Intent.ACTION_MAIN, Intent.CATEGORY_HOME});
        install("com.android.tv.settings", new String[] {Settings.ACTION_ACCESSIBILITY_SETTINGS, null},
                new String[] {Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, null});
        assertFalse(Perms.isDefaultHome(a));

        pick(a, 0);   // local ADB, then the offer to disable the stock launcher that is still on
        // The follow-up dialog appears only after the ADB step finishes, so the test waits for it
        // with await.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The order of the commands is checked: first the HOME role is given to PKG, then the home
        // activity is set to .MainActivity.
        assertEquals(List.of("cmd role add-role-holder --user 0 android.app.role.HOME " + PKG,
                "cmd package set-home-activity --user 0 " + PKG + "/.MainActivity"), adbd.commands);
        assertEquals("Disable System Launchers", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        pick(a, 1);   // disable stock launchers
        assertEquals("Disable System Launchers", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Turning the fix off first makes item 2 visibly turn it on.
        ButtonMapper.setHomeFixEnabled(app, false);
        pick(a, 2);   // home-button fix: on, and the accessibility screen opens for its service
        assertTrue(ButtonMapper.isHomeFixEnabled(app));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // Listing PowerService among the enabled accessibility services makes isDefaultHome true
        // again, although the stock launcher is still installed.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, PKG + "/" + PKG + ".PowerService");
        assertTrue(Perms.isDefaultHome(a));

        pick(a, 3);   // the system's default-apps screen
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    private static void pick(Activity a, int which) {
        // The first reset makes getLatestAlertDialog return the fresh four-item dialog. The second
        // reset means any dialog opened by the clicked item becomes the latest one, and idling
        // runs that item's posted work.
        ShadowAlertDialog.reset();
        Perms.requestDefaultHome(a);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, shadowOf(d).getItems().length);
        ShadowAlertDialog.reset();
        shadowOf(d).clickOnItem(which);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
