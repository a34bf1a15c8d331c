/*
 * Drives CustomMedia under Robolectric with native drawing on a fixed television screen: picking a
 * single image or a whole folder through the directory browser dialog, cycling through a folder's
 * enabled images, fetching subreddit wallpapers in the background, and the app icon editor. The
 * png helper writes solid-colour images into a temporary folder, and click presses a row of the
 * latest AlertDialog by the end of its label. The last two tests start from the home screen and
 * press remote keys through Tv, keys and tilePixel, then check drawn pixels and stored media.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import tv.Tv;
import tv.TvTouchMode;

/**
 * The qualifiers fix a 960×540 dp landscape television screen at mdpi, and the key paths in the
 * later tests count rows on that layout; TvTouchMode is installed as a shadow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = TvTouchMode.class)
public class CustomMediaTest {
    /**
     * Each test gets a fresh directory that is deleted afterwards, so image files written by one
     * test never show up in another's listing.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Built anew in setUp for every test and passed to CustomMedia as its Context.
     */
    private Activity a;

    @Before public void setUp() {
        // Set before buildActivity runs, so the activity built on the next line already gets its
        // own activity context.
        System.setProperty("robolectric.createActivityContexts", "true");   // Ui.px reads the activity's display
        a = Robolectric.buildActivity(Activity.class).setup().get(); }

    /**
     * Writes a 32×18 image filled with one colour. PNG is lossless and ignores the quality
     * argument, so a decoded pixel matches colour exactly.
     */
    private static void png(File dir, String name, int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream o = new FileOutputStream(new File(dir, name))) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    /** Clicks the row of the open browser whose label ends with text. */
    private static void click(String text) {
        // Only the most recently shown dialog is searched, so the browser must have been opened or
        // reopened just before.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] rows = shadowOf(d).getItems();
        for (int i = 0; i < rows.length; i++) {
            // Matching by suffix skips whatever comes before the name in a row, such as the check
            // box in "☑  3.png" or the folder name before "(3)". The first match wins.
            if (rows[i].toString().endsWith(text)) { shadowOf(d).clickOnItem(i); return; }
        }
        fail(text + " not listed");
    }

    /**
     * "scene:2" aims at custom slot 2, which reads back as the scene id custom_2 and as slot 2 in
     * the timestamp and wallpaper getters.
     */
    @Test public void pickedImageJoinsRotationAndReplacingBumpsStamp() throws Exception {
        File dir = tmp.getRoot();
        png(dir, "a.png", Color.RED);
        png(dir, "b.png", Color.BLUE);
        // The false argument lists the PNG files to be picked one at a time; the folder test
        // passes true and picks the folder's own row.
        CustomMedia.showDirectoryBrowser(a, "scene:2", dir, false, 1920, 1080, "Choose custom scene image", null, null);
        click("a.png");
        assertEquals(Collections.singletonList("custom_2"), Scenes.getEnabledSceneIds(a));
        long ts = CustomMedia.getCustomSceneTimestamp(a, 2);
        assertTrue(ts > 0);

        CustomMedia.showDirectoryBrowser(a, "scene:2", dir, false, 1920, 1080, "Choose custom scene image", null, null);
        click("b.png");
        // A second pick into the same slot must move the stamp, or anything keyed on it would keep
        // showing the red image.
        assertNotEquals(ts, CustomMedia.getCustomSceneTimestamp(a, 2));
        // A 32×18 image is scaled up to 1920×1080, so the check asks for a clearly blue pixel
        // instead of an exact value.
        int p = CustomMedia.getCustomSceneWallpaper(a, 2, 1920, 1080).getPixel(5, 5);
        assertTrue(Color.blue(p) > 200 && Color.red(p) < 60);
    }

    /**
     * Three images go into a subfolder, since the folder row is found by its "(3)" count.
     */
    @Test public void folderShuffleAlternatesEnabledImagesAndNoneWhenAllDisabled() throws Exception {
        File dir = tmp.newFolder("walls");
        png(dir, "1.png", Color.RED);
        png(dir, "2.png", Color.GREEN);
        png(dir, "3.png", Color.BLUE);
        CustomMedia.showDirectoryBrowser(a, "scene", dir, true, 1920, 1080, "Select Wallpaper Folder", null, null);
        // The folder row ends with its image count, three here. Picking it makes folder shuffle
        // the single enabled scene.
        click("(3)");
        assertEquals(Collections.singletonList(Scenes.FOLDER_SHUFFLE_ID), Scenes.getEnabledSceneIds(a));
        CustomMedia.showDirectoryBrowser(a, "scene", dir, true, 1920, 1080, "Select Wallpaper Folder", null, null);
        click("☑  3.png");   // disable blue; the listing opens again with its new state
        // Starts at 0, a fully transparent value that no opaque image colour can equal, so the
        // first comparison always passes.
        int prev = 0;
        for (int i = 0; i < 6; i++) {
            // With red and green the only enabled images, six draws in a row must alternate; a
            // repeat or blue fails the loop.
            int p = CustomMedia.getNextShuffledFolderBitmap(a, "scene", 1920, 1080, true).getPixel(0, 0);
            assertTrue(p == Color.RED || p == Color.GREEN);
            assertNotEquals(prev, p);
            prev = p;
        }
        // Each click reopens the listing, so the second click finds the refreshed dialog. With
        // every image unchecked there is nothing to shuffle and the getter returns null.
        click("☑  1.png");
        click("☑  2.png");
        assertNull(CustomMedia.getNextShuffledFolderBitmap(a, "scene", 1920, 1080, true));
    }

    /**
     * "lock" is set to a subreddit named missing_sub with a 30-minute interval, while "scene"
     * keeps its defaults. Only the scene fetch may call back, and only the scene slot gets an
     * image and a timestamp.
     */
    @Test public void redditFetchStoresImageAndCallsBackOnlyOnSuccess() throws Exception {
        web.WebStandIn.start();
        CustomMedia.setRedditSettings(a, "lock", "missing_sub", 30);
        int[] ok = {0}, failed = {0};
        CustomMedia.fetchNextRedditWallpaperAsync(a, "lock", () -> failed[0]++);
        CustomMedia.fetchNextRedditWallpaperAsync(a, "scene", () -> ok[0]++);
        // One worker runs the fetches in order: once "scene" called back, "lock" has ended too.
        for (long end = System.currentTimeMillis() + 10_000; ok[0] == 0 && System.currentTimeMillis() < end; ) {
            // The callback is posted to the main looper, so it runs only when the looper is idled;
            // the loop gives up after 10 seconds.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ok[0]);
        assertEquals(0, failed[0]);
        assertNotNull(CustomMedia.getRedditWallpaperBitmap(a, "scene", 1920, 1080));
        assertTrue(CustomMedia.getRedditWallpaperTimestamp(a, "scene") > 0);
        // A zero timestamp means the failed fetch stored nothing for the lock slot.
        assertEquals(0, CustomMedia.getRedditWallpaperTimestamp(a, "lock"));
    }

    /**
     * Depth-first search for a Button whose text equals text exactly. It returns the first one in
     * child order, or null.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    /**
     * A red 100×50 source is asked for as a 320×180 icon, so the result has to be letterboxed.
     */
    @Test public void iconEditorApplyHandsBackIconOfAskedSize() {
        Bitmap src = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Bitmap[] got = {null};
        CustomMedia.showAppIconEditor(a, src, 320, 180, (b, path) -> got[0] = b);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        button(d.getWindow().getDecorView(), "Background color").performClick();   // Auto -> Dark
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Apply's result is delivered through the main looper, so it has to be idled before got[0]
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(320, got[0].getWidth());
        assertEquals(180, got[0].getHeight());
        assertEquals(0xFF1C1C1E, got[0].getPixel(2, 2));   // 100x50 fits as 320x160: bands above/below
        // Scale is min(320/100, 180/50) = 3.2, giving a 160-pixel-high picture with a 10-pixel
        // band above and below, so (2, 2) falls in a band and the centre (160, 90) falls inside
        // the red source.
        assertEquals(Color.RED, got[0].getPixel(160, 90));
        // Apply also closes the dialog.
        assertFalse(d.isShowing());
    }

    // ---- the jobs, from Home by the remote's keys (stubs/tv) ----

    /** Plays keys as TvRun does: KEYCODE names without the prefix, text:<chars>, wait:<ms>. */
    private static void keys(Tv tv, String steps) {
        // Steps are split on commas, so typed text can't contain one. A name that isn't a key code
        // becomes KEYCODE_UNKNOWN instead of failing.
        for (String k : steps.split(",")) {
            if (k.startsWith("text:")) tv.type(k.substring(5));
            else if (k.startsWith("wait:")) tv.settle(Long.parseLong(k.substring(5)));
            else tv.key(KeyEvent.keyCodeFromString("KEYCODE_" + k));
        }
    }

    /** From Home to Settings: up to the top bar, right to its last button. */
    private static final String SETTINGS = "DPAD_UP,DPAD_UP,DPAD_RIGHT,DPAD_RIGHT,DPAD_RIGHT,DPAD_RIGHT,DPAD_RIGHT,DPAD_RIGHT,DPAD_RIGHT,ENTER";
    /** From the Appearance page to the custom wallpaper page (Night scenes look). */
    private static final String CUSTOM = "DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,ENTER";

    /**
     * Shared start for the end-to-end tests: it makes sure no update dialog or setup screen opens,
     * and installs two apps so the dock has tiles to act on.
     */
    private static Tv home() throws Exception {
        web.WebStandIn.start();
        Context app = RuntimeEnvironment.getApplication();
        web.WebStandIn.appVersion = AppUpdater.getCurrentVersion(app);   // no update offer on the way
        // Committed synchronously before tv.home(). Without it, HOME opens SetupActivity, as
        // MainActivityTest's firstRunGoesToSetup shows.
        app.getSharedPreferences("setup", 0).edit().putBoolean("setup_done", true).commit();
        Tv tv = new Tv();
        Tv.install("com.netflix.ninja", "Netflix");
        Tv.install("com.google.android.youtube.tv", "YouTube");
        tv.home();
        // Gives the home screen 500 ms to lay out and load before any key is sent.
        tv.settle(500);
        return tv;
    }

    /** The centre pixel of the image on the home tile named label. */
    private static int tilePixel(Tv tv, String label) {
        // This relies on the tile's layout: the label's parent is the cell, and the cell's first
        // child holds the ImageView as its own first child. A view that hasn't been laid out has
        // zero width, and createBitmap then throws.
        ViewGroup cell = (ViewGroup) Tv.find(tv.top().getWindow().getDecorView(), label).getParent();
        ImageView iv = (ImageView) ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
        Bitmap b = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
        iv.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test public void iconChosenInSettingsShowsOnTheTileUntilReset() throws Exception {
        Tv tv = home();
        // The app's own icon colour is saved so the reset at the end can be checked against it.
        int own = tilePixel(tv, "Netflix");
        // Change app icon > Netflix > Choose new icon file…: the storage permission first, then
        // storage > Pictures > sunset.png (an orange photo with a purple disc).
        keys(tv, SETTINGS + ",ENTER," + CUSTOM + ",DPAD_DOWN,ENTER,ENTER,ENTER,ENTER,ENTER,ENTER");
        keys(tv, "DPAD_DOWN,DPAD_DOWN,ENTER,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,ENTER");
        // tv.texts() doubles as the failure message, so a wrong path shows the screen it reached.
        assertTrue(tv.texts(), tv.texts().contains("[dialog] App Icon Editor | Preview | Background color: Auto | Zoom: 100%"));
        keys(tv, "DPAD_DOWN,DPAD_DOWN,DPAD_LEFT,ENTER");   // Zoom in is skipped: straight to Apply
        // Apply returns to the app's icon menu, and the asterisk marks the row with focus.
        assertTrue(tv.texts(), tv.texts().contains("Choose icon for Netflix | *Choose new icon file… | Reset to default icon"));
        keys(tv, "HOME");
        // The tile's centre now shows the chosen picture's colour, not the app's own icon.
        assertEquals(0xFF5A2A6E, tilePixel(tv, "Netflix"));
        // The classic grid shows it too.
        keys(tv, SETTINGS + ",ENTER,ENTER,HOME");
        assertEquals(0xFF5A2A6E, tilePixel(tv, "Netflix"));
        // Reset to default icon from the classic look's page.
        keys(tv, SETTINGS + ",ENTER," + "DPAD_DOWN,".repeat(6) + "ENTER,ENTER,DPAD_DOWN,ENTER");
        assertTrue(tv.texts(), tv.texts().contains("Choose icon for Netflix | *Choose new icon file… | Up and down"));
        keys(tv, "HOME");
        // After the reset the tile draws exactly the colour saved at the start.
        assertEquals(own, tilePixel(tv, "Netflix"));
        // Shuts the Tv down so nothing started here carries into the next test.
        tv.off();
    }

    /**
     * Goes through the settings pages by remote keys, then reads the stored wallpaper straight
     * from CustomMedia.
     */
    @Test public void subredditAddedInSettingsGivesTheNextWallpaper() throws Exception {
        Tv tv = home();
        // Use custom background: on; mode: Reddit Wallpapers; Next Wallpaper until every image
        // of the default subreddits was shown.
        keys(tv, SETTINGS + ",ENTER," + CUSTOM + ",ENTER,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,ENTER,DPAD_DOWN");
        // Each press waits 1.5 seconds so its fetch can finish before the next one.
        for (int i = 0; i < 4; i++) keys(tv, "ENTER,wait:1500");
        keys(tv, "DPAD_DOWN,ENTER,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,ENTER,text:mysub,DPAD_DOWN,ENTER,DPAD_DOWN,ENTER,text:missingpics,DPAD_DOWN,ENTER");
        // The settings list now shows the 60-minute interval and all four subreddits ticked, with
        // focus on the last one.
        assertTrue(tv.texts(), tv.texts().contains("60 minutes | SUBREDDITS (SELECT SINGLE OR MULTIPLE) | r/wallpaper | ✓ | r/wallpapers | ✓ | r/mysub | ✓ | *r/missingpics | *✓ | Add"));
        // Read through the test's activity, not the Tv's, and it still sees the value chosen on
        // screen.
        assertEquals(60, CustomMedia.getRedditIntervalMinutes(a, "scene"));
        // A missing subreddit fails the one request for all, until it is unselected.
        keys(tv, "DPAD_UP,".repeat(5) + "ENTER,wait:1500");
        // The missing subreddit makes the whole request fail, so the toast never gets past
        // "Fetching".
        assertEquals("Fetching next Reddit wallpaper…", ShadowToast.getTextOfLatestToast());
        keys(tv, "DPAD_DOWN,".repeat(5) + "ENTER," + "DPAD_UP,".repeat(5) + "ENTER,wait:1500");
        // After the missing subreddit is unticked, the same Next Wallpaper press succeeds.
        assertEquals("Reddit wallpaper updated.", ShadowToast.getTextOfLatestToast());
        Bitmap want;
        // The expected picture is read from the image URL the fetch is expected to have saved.
        try (InputStream in = new URL("https://i.redd.it/mysub-i2.png").openStream()) { want = BitmapFactory.decodeStream(in); }
        // Shifts 0, 8 and 16 compare blue, green and red, each within 10 steps; alpha is not
        // compared.
        int got = CustomMedia.getRedditWallpaperBitmap(a, "scene", 1920, 1080).getPixel(5, 5), w = want.getPixel(5, 5);
        for (int shift = 0; shift < 24; shift += 8)   // stored as a JPEG: each channel within a few steps
            assertEquals(w >> shift & 0xFF, got >> shift & 0xFF, 10);
        tv.off();
    }
}
