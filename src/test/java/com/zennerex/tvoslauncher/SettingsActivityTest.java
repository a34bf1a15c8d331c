/*
 * Starts SettingsActivity in English and reaches a page by clicking rows found through their
 * visible text. It then checks what that page changed: a stored setting, the UI language, a
 * started activity, or a row showing a fetched result. start keeps the controller and the activity
 * in fields, so tests can send a new intent, press back, or read the title. install fakes a
 * package either as a launcher entry or as an app that lists one exported activity. Tests that
 * depend on web.WebStandIn poll with short sleeps and main-looper idles until the result appears.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Each settings page's job, driven through the rows of the running screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    // Activity contexts with a display, as on a TV: Ui.screen reads Activity.getDisplay() on API 30+.
    static { System.setProperty("robolectric.createActivityContexts", "true"); }
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so a test can deliver a new intent to the running activity.
     */
    private ActivityController<SettingsActivity> ctl;
    private SettingsActivity act;

    /**
     * Labels such as "Advanced" only match with the language set to English.
     */
    @Before public void english() { I18n.setLang(app, "en"); }

    private SettingsActivity start() {
        ctl = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup();
        return act = ctl.get();
    }

    /**
     * Takes the first TextView found depth-first in the decor view, which these tests treat as the
     * page title.
     */
    private String title() { return ((TextView) find(act.getWindow().getDecorView(), null, true)).getText().toString(); }

    /** The first TextView (title) when text is null, else the TextView showing exactly text. */
    private static View find(View v, String text, boolean first) {
        // When first is true, text is never read and may be null. When first is false, text must
        // be non-null and must match the whole shown text exactly.
        if (v instanceof TextView && (first || text.contentEquals(((TextView) v).getText()))) return v;
        // The search goes depth-first in child order and returns the first match, so the earliest
        // of two rows with the same text wins.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text, first);
            if (hit != null) return hit;
        }
        return null;
    }

    /**
     * As in the other tests, the click goes to the row that is the label's parent, and then the
     * main looper is idled.
     */
    private void click(String label) {
        View t = find(act.getWindow().getDecorView(), label, false);
        assertNotNull("no row " + label, t);
        ((View) t.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String pkg, String appLabel, String cls, String actLabel, boolean launcher) {
        ApplicationInfo ai = new ApplicationInfo(); ai.packageName = pkg; ai.nonLocalizedLabel = appLabel; ai.enabled = true;
        ActivityInfo a = new ActivityInfo(); a.packageName = pkg; a.name = cls; a.nonLocalizedLabel = actLabel;
        a.exported = true; a.enabled = true; a.applicationInfo = ai;
        // A launcher package gets no activities array and is found only through its
        // MAIN/LAUNCHER/DEFAULT filter. Any other package lists its one exported activity in
        // PackageInfo.activities and has no intent filter.
        PackageInfo pi = new PackageInfo(); pi.packageName = pkg; pi.applicationInfo = ai; if (!launcher) pi.activities = new ActivityInfo[]{a};
        shadowOf(app.getPackageManager()).installPackage(pi);
        if (launcher) {
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN); f.addCategory(Intent.CATEGORY_LAUNCHER); f.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(pkg, cls));
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, cls), f);
        }
    }

    @Test public void pageAdvancedOpensAdvancedAndChangesAdbMode() {
        // adb_enabled is set before the activity starts.
        Settings.Global.putInt(app.getContentResolver(), "adb_enabled", 1);
        start();
        assertEquals("Settings", title());
        // A new intent with page=advanced switches the running activity to the Advanced page.
        ctl.newIntent(new Intent(app, SettingsActivity.class).putExtra("page", "advanced"));
        assertEquals("Advanced", title());
        int before = LocalAdb.getAdbMode(app);
        click("ADB operating mode");
        // The row is expected to flip the mode between 0 and 1; for example, 0 becomes 1.
        assertEquals(1 - before, LocalAdb.getAdbMode(app));
        // Back returns from the Advanced page to the main Settings page.
        act.onBackPressed();
        assertEquals("Settings", title());
    }

    @Test public void lookRowChangesWhatScenesReads() {
        start();
        click("Appearance and scenes");
        assertTrue(Scenes.isScenesLook(app));
        click("Choose a look");
        assertEquals(Scenes.LOOK_CLASSIC, Scenes.getLook(app));
        click("Dock rows");
        assertEquals(2, Scenes.getDockRows(app));
    }

    @Test public void languageRowSwitchesTheUiAndBack() {
        start();
        click("Language");
        // After Deutsch is chosen, the title reads Sprache, so the page is rebuilt in the new
        // language. The test then clicks "English" by that label while the page is in German.
        click("Deutsch");
        assertEquals("de", I18n.getLang(app));
        assertEquals("Sprache", title());
        click("English");
        assertEquals("Language", title());
        act.onBackPressed();
        assertEquals("Settings", title());
    }

    @Test public void controlPanelActivityChosenThroughLambda322IsWhatTheTileStarts() {
        // The activity is installed as a listed exported activity rather than a launcher entry.
        install("com.example.tvsettings", "TV Settings", "com.example.tvsettings.DreamPicker", "Screensaver", false);
        start();
        click("Control Panel");
        click("Ambient Mode");
        click("TV Settings");
        click("Screensaver");
        // Choosing the activity returns to the Control Panel page.
        assertEquals("Control Panel", title());
        // startAmbientMode must then start exactly the activity that was chosen.
        ControlPanelOverlay.startAmbientMode(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.tvsettings", "com.example.tvsettings.DreamPicker"), started.getComponent());
    }

    @Test public void checkForUpdatesFindsTheStandInsNewerRelease() throws Exception {
        web.WebStandIn.start();
        start();
        click("Updates");
        click("Check for updates");
        // Waits up to 100 × 50 ms, 5 s, for the latest version to be cached, then up to 40 × 50
        // ms, 2 s, with idles, for the dialog to appear.
        for (int i = 0; i < 100 && AppUpdater.getCachedLatestVersion(app).isEmpty(); i++) Thread.sleep(50);
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() == null; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        String latest = AppUpdater.getCachedLatestVersion(app);
        assertTrue(latest, AppUpdater.isNewerVersion(AppUpdater.getCurrentVersion(app), latest));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The row shows the fetched version with a "v" in front of it.
        assertNotNull(find(act.getWindow().getDecorView(), "v" + latest, false));
    }

    @Test public void prayerPlaceSearchedByNameShowsOnItsRow() throws Exception {
        web.WebStandIn.start();
        start();
        click("Weather and location");
        click("Search by name · Prayer Times");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(ask).getView()).getChildAt(0)).setText("Istanbul");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 5 s, idling each time, until a different dialog has replaced the prompt; the
        // test then picks its first item.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == ask; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertNotNull(find(act.getWindow().getDecorView(), "Istanbul", false));
    }

    @Test public void buttonKeySubMenuStoresAMappingThatButtonMapperDispatches() {
        install("com.example.player", "Player", "com.example.player.Main", "Player", true);
        int key = KeyEvent.KEYCODE_PROG_RED;
        // The submenu for a single key is opened directly, and its title is that key's label.
        start().openButtonKeySubMenu(key);
        assertEquals(ButtonMapper.keyLabel(app, key), title());
        click(ButtonMapper.tapTypeLabel(app, ButtonMapper.TAP_SINGLE));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Player is located by its label, so the test does not depend on where it sits in the
        // picker list.
        int at = Arrays.asList(shadowOf(picker).getItems()).indexOf("Player");
        shadowOf(picker).clickOnItem(at);
        // The mapping is stored as "app:" followed by the package name.
        assertEquals("app:com.example.player", ButtonMapper.getTarget(app, key, ButtonMapper.TAP_SINGLE));
        // handleKeyEvent reports the mapped key as handled. After an idle, the started activity
        // belongs to that package.
        assertTrue(ButtonMapper.handleKeyEvent(app, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.player", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
