package com.zennerex.tvoslauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomMediaTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Activity a;

    @Before public void setUp() {
        System.setProperty("robolectric.createActivityContexts", "true");   // Ui.px reads the activity's display
        a = Robolectric.buildActivity(Activity.class).setup().get(); }

    private static void png(File dir, String name, int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream o = new FileOutputStream(new File(dir, name))) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    /** Clicks the row of the open browser whose label ends with text. */
    private static void click(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] rows = shadowOf(d).getItems();
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].toString().endsWith(text)) { shadowOf(d).clickOnItem(i); return; }
        }
        fail(text + " not listed");
    }

    @Test public void pickedImageJoinsRotationAndReplacingBumpsStamp() throws Exception {
        File dir = tmp.getRoot();
        png(dir, "a.png", Color.RED);
        png(dir, "b.png", Color.BLUE);
        CustomMedia.showDirectoryBrowser(a, "scene:2", dir, false, 1920, 1080, "Choose custom scene image", null, null);
        click("a.png");
        assertEquals(Collections.singletonList("custom_2"), Scenes.getEnabledSceneIds(a));
        long ts = CustomMedia.getCustomSceneTimestamp(a, 2);
        assertTrue(ts > 0);

        CustomMedia.showDirectoryBrowser(a, "scene:2", dir, false, 1920, 1080, "Choose custom scene image", null, null);
        click("b.png");
        assertNotEquals(ts, CustomMedia.getCustomSceneTimestamp(a, 2));
        int p = CustomMedia.getCustomSceneWallpaper(a, 2, 1920, 1080).getPixel(5, 5);
        assertTrue(Color.blue(p) > 200 && Color.red(p) < 60);
    }

    @Test public void folderShuffleAlternatesEnabledImagesAndNoneWhenAllDisabled() throws Exception {
        File dir = tmp.newFolder("walls");
        png(dir, "1.png", Color.RED);
        png(dir, "2.png", Color.GREEN);
        png(dir, "3.png", Color.BLUE);
        CustomMedia.showDirectoryBrowser(a, "scene", dir, true, 1920, 1080, "Select Wallpaper Folder", null, null);
        click("(3)");
        assertEquals(Collections.singletonList(Scenes.FOLDER_SHUFFLE_ID), Scenes.getEnabledSceneIds(a));
        CustomMedia.showDirectoryBrowser(a, "scene", dir, true, 1920, 1080, "Select Wallpaper Folder", null, null);
        click("☑  3.png");   // disable blue; the listing opens again with its new state
        int prev = 0;
        for (int i = 0; i < 6; i++) {
            int p = CustomMedia.getNextShuffledFolderBitmap(a, "scene", 1920, 1080, true).getPixel(0, 0);
            assertTrue(p == Color.RED || p == Color.GREEN);
            assertNotEquals(prev, p);
            prev = p;
        }
        click("☑  1.png");
        click("☑  2.png");
        assertNull(CustomMedia.getNextShuffledFolderBitmap(a, "scene", 1920, 1080, true));
    }

    @Test public void redditFetchStoresImageAndCallsBackOnlyOnSuccess() throws Exception {
        web.WebStandIn.start();
        CustomMedia.setRedditSettings(a, "lock", "missing_sub", 30);
        int[] ok = {0}, failed = {0};
        CustomMedia.fetchNextRedditWallpaperAsync(a, "lock", () -> failed[0]++);
        CustomMedia.fetchNextRedditWallpaperAsync(a, "scene", () -> ok[0]++);
        // One worker runs the fetches in order: once "scene" called back, "lock" has ended too.
        for (long end = System.currentTimeMillis() + 10_000; ok[0] == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ok[0]);
        assertEquals(0, failed[0]);
        assertNotNull(CustomMedia.getRedditWallpaperBitmap(a, "scene", 1920, 1080));
        assertTrue(CustomMedia.getRedditWallpaperTimestamp(a, "scene") > 0);
        assertEquals(0, CustomMedia.getRedditWallpaperTimestamp(a, "lock"));
    }

    private static Button button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    @Test public void iconEditorApplyHandsBackIconOfAskedSize() {
        Bitmap src = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Bitmap[] got = {null};
        CustomMedia.showAppIconEditor(a, src, 320, 180, (b, path) -> got[0] = b);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        button(d.getWindow().getDecorView(), "Background color").performClick();   // Auto -> Dark
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(320, got[0].getWidth());
        assertEquals(180, got[0].getHeight());
        assertEquals(0xFF1C1C1E, got[0].getPixel(2, 2));   // 100x50 fits as 320x160: bands above/below
        assertEquals(Color.RED, got[0].getPixel(160, 90));
        assertFalse(d.isShowing());
    }
}
