/*
 * Exercises the CleanYourTV settings page against the web server for the lists and the AdbdStandIn
 * for the TV's package manager. The tests cover downloading lists and matching a model, debloating
 * and restoring apps, toggling AdGuard private DNS, and disabling and re-enabling the stock
 * launcher. Each test opens a fresh SettingsActivity through open(), clicks rows by their label
 * text and presses dialog buttons found by title. It polls the main looper while background work
 * finishes and then compares the commands adbd recorded.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbdStandIn;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import tv.Tv;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Clean your TV from its settings page, against the GitHub stand-in (the lists) and the adbd stand-in (the TV's package manager). */
@RunWith(RobolectricTestRunner.class)
public class CleanYourTvTest {
    static { System.setProperty("robolectric.createActivityContexts", "true"); }
    private final Application app = RuntimeEnvironment.getApplication();
    private AdbdStandIn adbd;
    private SettingsActivity act;

    /** The lists land in /storage/emulated/0/Download/cleanyourtv when it can be written, which outlives a test here. */
    private void clearLists() throws Exception {
        File dir = CleanYourTv.getCleanYourTvDir(app);
        // Paths are deleted deepest first (reverse order), so every directory is already empty
        // when its turn comes; the folder itself is kept.
        if (dir.exists()) try (Stream<Path> all = Files.walk(dir.toPath())) {
            all.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(dir.toPath())).forEach(p -> p.toFile().delete());
        }
        // Also resets CleanYourTv's model cache, so a model from the previous test does not carry
        // over.
        CleanYourTv.invalidateModelCache();
    }

    @Before public void standIns() throws Exception {
        clearLists();
        I18n.setLang(app, "en");
        web.WebStandIn.start();
        // Four installed packages: three that the debloat dialog can offer, plus the stock
        // launcher that the System Launchers test uses.
        adbd = new AdbdStandIn(Arrays.asList("com.standin.promo", "com.standin.logs", "com.standin.radio", "com.google.android.tvlauncher"), List.of());
        app.getSharedPreferences("local_adb", 0).edit().putInt("port", adbd.start(0)).commit();
    }

    @After public void stop() throws Exception { adbd.close(); clearLists(); }

    private void open() {
        // setup() brings the activity up to resumed, after which the CleanYourTV (Beta) row opens
        // its page.
        act = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        click("CleanYourTV (Beta)");
    }

    private void click(String label) {
        View t = Tv.find(act.getWindow().getDecorView(), label);
        assertNotNull("no row " + label, t);
        ((View) t.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value shown beside a row's label. */
    private String value(String label) {
        // Child 1 of the row is the value view beside the label.
        return ((TextView) ((ViewGroup) Tv.find(act.getWindow().getDecorView(), label).getParent()).getChildAt(1)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1500 times, 10 ms apart (about 15 s), running the main looper each round so
        // posted UI updates land; the assert then reports a timeout.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static AlertDialog dialog(String title) {
        // Searches every dialog shown so far, not only open ones, for an AlertDialog with exactly
        // this title; callers check isShowing where that matters.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && title.contentEquals(shadowOf((AlertDialog) d).getTitle())) return (AlertDialog) d;
        return null;
    }

    private static void press(String title, int button) throws InterruptedException {
        // Dialogs open after background work, so this waits until the titled dialog is showing
        // before clicking.
        await(() -> dialog(title) != null && dialog(title).isShowing());
        dialog(title).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void downloadChooseModelDebloatAndRestore() throws Exception {
        open();
        click("Download CleanYourTV");
        await(() -> Tv.find(act.getWindow().getDecorView(), "Re-download CleanYourTV") != null);
        // The downloaded index holds three models.
        assertEquals(3, CleanYourTv.loadIndex(app).size());
        click("Choose TV model");
        assertEquals("robolectric-robolectric", CleanYourTv.getSelectedModelSlug(app));   // matched on Build.MODEL
        // Negative declines the space clean-up prompt, then positive accepts the matched model.
        press("Clean Up Space?", AlertDialog.BUTTON_NEGATIVE);
        press("TV Model Matched", AlertDialog.BUTTON_POSITIVE);
        click("Debloat TV…");
        press("Select Apps to Disable — Stand-in TV (robolectric) (3 found)", AlertDialog.BUTTON_POSITIVE);   // the optional radio app stays unticked
        await(() -> dialog("Debloat Complete") != null);
        // subList(1, …) skips the first command, the package listing. Then the HOME role goes to
        // this launcher, each ticked package is disabled in order, and sync ends the batch.
        assertEquals(Arrays.asList("cmd role add-role-holder --user 0 android.app.role.HOME com.zennerex.tvoslauncher",
            "pm disable-user --user 0 com.standin.promo", "pm disable-user --user 0 com.standin.logs", "sync"),
            adbd.commands.subList(1, adbd.commands.size()));   // after the package listing
        // The progress dialog keeps its last message, step 2 of 2.
        assertEquals("Disabling (2/2):\ncom.standin.logs", shadowOf(dialog("Debloating TV…")).getMessage().toString());   // the last of 2
        // The disabled packages are saved in order, which is what restore later enables.
        assertEquals(Arrays.asList("com.standin.promo", "com.standin.logs"), CleanYourTv.getSavedDisabledPackages(app));
        press("Debloat Complete", AlertDialog.BUTTON_POSITIVE);
        // Cleared so the restore's commands are checked on their own; they again start after one
        // listing.
        adbd.commands.clear();
        click("Restore debloated apps…");
        press("Restore Debloated Apps", AlertDialog.BUTTON_POSITIVE);
        await(() -> dialog("Restore Complete") != null);
        assertEquals(Arrays.asList("pm enable --user 0 com.standin.promo", "pm enable --user 0 com.standin.logs", "sync"),
            adbd.commands.subList(1, adbd.commands.size()));
        // Restoring empties the saved list.
        assertTrue(CleanYourTv.getSavedDisabledPackages(app).isEmpty());
    }

    @Test public void adguardDnsRowTurnsPrivateDnsOnAndOff() throws Exception {
        open();
        click("Ad-blocking Private DNS (AdGuard)");
        // The first click turns the DNS on with two settings commands.
        await(() -> adbd.commands.size() == 2);
        assertEquals(Arrays.asList("settings put global private_dns_mode hostname",
            "settings put global private_dns_specifier dns.adguard-dns.com"), adbd.commands);
        // The TV's settings now hold them, as the app reads them.
        Settings.Global.putString(app.getContentResolver(), "private_dns_mode", "hostname");
        Settings.Global.putString(app.getContentResolver(), "private_dns_specifier", "dns.adguard-dns.com");
        // refresh() rereads settings, so the row now sees the DNS on and the second click turns it
        // off: mode back to opportunistic and the specifier deleted.
        act.refresh();
        click("Ad-blocking Private DNS (AdGuard)");
        await(() -> adbd.commands.size() == 4);
        assertEquals(Arrays.asList("settings put global private_dns_mode opportunistic",
            "settings delete global private_dns_specifier"), adbd.commands.subList(2, 4));
    }

    @Test public void stockLauncherTurnedOffAndOnAgainShowsEnabled() throws Exception {
        // Registering the stock launcher as an enabled system app makes the System Launchers page
        // list it as Enabled.
        ApplicationInfo ai = new ApplicationInfo(); ai.packageName = "com.google.android.tvlauncher"; ai.flags = ApplicationInfo.FLAG_SYSTEM; ai.enabled = true;
        PackageInfo pi = new PackageInfo(); pi.packageName = ai.packageName; pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        open();
        click("System Launchers");
        String row = "Android TV Home (tvlauncher)";
        click(row);   // Enabled: OK disables it
        await(() -> adbd.commands.contains("sync"));
        // Disabling first gives this launcher the HOME role and home activity, then disables the
        // stock launcher, then syncs.
        assertEquals(Arrays.asList("cmd role add-role-holder --user 0 android.app.role.HOME com.zennerex.tvoslauncher",
            "cmd package set-home-activity --user 0 com.zennerex.tvoslauncher/.MainActivity",
            "pm disable-user --user 0 com.google.android.tvlauncher", "sync"), adbd.commands);
        // The row's value changes only after the commands finish, so it is polled.
        await(() -> "Disabled".equals(value(row)));
        adbd.commands.clear();
        click(row);   // Disabled: OK enables it again
        // Waits until the enabling dialog has been shown and closed again, after which the row
        // reads Enabled.
        await(() -> adbd.commands.contains("sync") && dialog("Enabling Package…") != null && !dialog("Enabling Package…").isShowing());
        assertEquals("pm enable --user 0 com.google.android.tvlauncher", adbd.commands.get(0));
        assertEquals("Enabled", value(row));
        // The stock-launcher dialog, as Perms opens it outside Settings, lists it as enabled again and disables all.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CleanYourTv.showDisableSystemLaunchersDialog(home, null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A bare Activity is enough to host the dialog; its first item joins the row label, the
        // state and, on a second line, the package name.
        assertEquals(row + " [Enabled — Tap to Disable]\ncom.google.android.tvlauncher", shadowOf(d).getItems()[0].toString());
        adbd.commands.clear();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> dialog("Debloat Complete") != null);
        assertTrue(adbd.commands.contains("pm disable-user --user 0 com.google.android.tvlauncher"));
    }
}
