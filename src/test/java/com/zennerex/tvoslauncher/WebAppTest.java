/*
 * Runs Search.titles and AppUpdater.checkForUpdates against WebStandIn, which is started before
 * each test with its down set cleared. The search test shows that a title is listed only once the
 * package named in its offer is installed. The update test waits with WebJobsTest.await until the
 * callback has stored its values.
 */
package com.zennerex.tvoslauncher;

import static com.zennerex.tvoslauncher.WebJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import web.WebStandIn;

/** Search.titles and AppUpdater against the JustWatch and GitHub stand-ins in stubs/web (need MainActivity, LocalAdb and I18n). */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before public void standIns() throws Exception {
        WebStandIn.start();
        WebStandIn.down.clear();
    }

    @Test public void searchListsATitleOnlyWhenAnOfferOpensInAnInstalledApp() throws Exception {
        // Before any package is installed the query gives nothing, so the single result below
        // comes from the installed package.
        assertTrue(Search.titles(ctx, "harbour", Search.apps(ctx, new HashMap<>())).isEmpty());
        PackageInfo netflix = new PackageInfo();
        netflix.packageName = "com.netflix.ninja";
        shadowOf(ctx.getPackageManager()).installPackage(netflix);
        List<Search.Title> found = Search.titles(ctx, "harbour", Search.apps(ctx, new HashMap<>()));
        assertEquals(1, found.size());
        assertEquals("The Quiet Harbour", found.get(0).title);
        assertEquals("com.netflix.ninja", found.get(0).offers.get(0).pkg);
    }

    @Test public void appUpdaterFindsTheNewerRelease() throws Exception {
        // Sets the release version that WebStandIn reports.
        WebStandIn.appVersion = "9.1.0";
        AtomicReference<Object[]> result = new AtomicReference<>();
        // The message argument is dropped; ok, latest, url and available go into indexes 0 to 3.
        AppUpdater.checkForUpdates(ctx, (ok, latest, url, available, message) -> result.set(new Object[] {ok, latest, url, available}));
        await(() -> result.get() != null);
        assertEquals(Arrays.asList(true, "9.1.0", true), Arrays.asList(result.get()[0], result.get()[1], result.get()[3]));
        assertTrue(((String) result.get()[2]).endsWith("/v9.1.0/tvos-home-v9.1.0.apk"));
    }
}
