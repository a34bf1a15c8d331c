/*
 * Tests HomeDashboard's prayer times, their cache and its tie to the weather location, the
 * release-country list, and the Most Watched tile. Prayer times come as six epoch-millisecond
 * values. The tests use index 1 for sunrise, 2 for noon, 4 for sunset and 5 for Isha, checked with
 * utc, near and ordered. fetch and waitFor turn the dashboard's callbacks into plain return values
 * by idling the main looper until the callback has run.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    private final Application c = RuntimeEnvironment.getApplication();

    /**
     * English is set before each test so fixed labels such as "MOST WATCHED" compare as written.
     */
    @Before public void english() { I18n.setLang(c, "en"); }

    /**
     * m is 1-based and converted to Calendar's 0-based month. clear() zeroes the seconds and
     * milliseconds, so the value is an exact minute.
     */
    private static long utc(int y, int m, int d, int h, int min) {
        Calendar k = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        k.clear(); k.set(y, m - 1, d, h, min);
        return k.getTimeInMillis();
    }
    /**
     * Allows 3 minutes either way; the message gives the gap in whole minutes, rounded toward
     * zero.
     */
    private static void near(long expected, long actual) {
        assertTrue("off by " + (actual - expected) / 60000 + " min", Math.abs(actual - expected) <= 3 * 60000);
    }
    /**
     * All six times must be strictly increasing and lie in the 24 hours from dayStart.
     */
    private static void ordered(long[] t, long dayStart) {
        assertTrue(t[0] >= dayStart && t[5] < dayStart + 86_400_000L);
        for (int i = 1; i < 6; i++) assertTrue(Arrays.toString(t), t[i - 1] < t[i]);
    }

    @Test public void prayerTimesFollowTheSunForPlaceAndDate() {
        // London at midsummer: no true Fajr/Isha at 18°/17°, so the high-latitude rule places them
        long[] london = HomeDashboard.compute(51.5074, -0.1278, 2024, 6, 21, "mwl");
        ordered(london, utc(2024, 6, 21, 0, 0));
        near(utc(2024, 6, 21, 3, 43), london[1]);   // sunrise
        near(utc(2024, 6, 21, 12, 2), london[2]);   // solar noon
        near(utc(2024, 6, 21, 20, 21), london[4]);  // sunset
        // Jakarta in December: the local day starts about 7 h before UTC's
        long[] jakarta = HomeDashboard.compute(-6.2, 106.85, 2024, 12, 21, "makkah");
        // The local day begins at 17:00 UTC the evening before, and every time must fall in that
        // day.
        ordered(jakarta, utc(2024, 12, 20, 17, 0));
        near(utc(2024, 12, 21, 4, 51), jakarta[2]);
        assertEquals(90 * 60000L, jakarta[5] - jakarta[4]);   // Umm al-Qura: Isha 90 min after Maghrib
        // midnight sun: no sunrise or sunset, no times
        assertThrows(IllegalStateException.class, () -> HomeDashboard.compute(69.65, 18.96, 2024, 6, 21, "mwl"));
    }

    /**
     * Blocks until the callback runs and returns what it delivered, which may be null. force is
     * passed through unchanged.
     */
    private HomeDashboard.Prayers fetch(boolean force) {
        HomeDashboard.Prayers[] out = new HomeDashboard.Prayers[1];
        boolean[] done = {false};
        HomeDashboard.fetchPrayerTimes(c, force, p -> { out[0] = p; done[0] = true; });
        waitFor(() -> done[0]);
        return out[0];
    }
    /**
     * Idles the main looper before each check so callbacks posted there can run; fails with "timed
     * out" after 30 seconds.
     */
    private static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30_000;
        while (!cond.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
    private void weatherAt(double lat, double lon) {
        // A manual weather location is the place the prayer times are computed for. apply() writes
        // asynchronously, but the new value can be read back at once.
        Weather.prefs(c).edit().putBoolean(Weather.K_MANUAL, true).putFloat(Weather.K_LAT, (float) lat).putFloat(Weather.K_LON, (float) lon).apply();
    }

    @Test public void prayerCacheHoldsUntilInvalidatedAndFollowsWeatherPlace() {
        weatherAt(41.01, 28.97);                         // Istanbul
        // force=true skips any cached times.
        long istanbulDhuhr = fetch(true).times[2];
        weatherAt(-6.2, 106.85);                         // Jakarta, without telling the dashboard
        // Without invalidation, the cached Istanbul times come back even though the location has
        // moved.
        assertEquals(istanbulDhuhr, fetch(false).times[2]);
        HomeDashboard.invalidatePrayerCache(c);
        // 106.85 − 28.97 = 77.88° further east, so noon should come 77.88/15 ≈ 5.19 hours earlier.
        long jakartaDhuhr = fetch(false).times[2];
        // 77.9° further east: noon about 5 h 12 min earlier
        assertEquals(-(77.88 / 15) * 3_600_000, jakartaDhuhr - istanbulDhuhr, 4 * 60000);
        // the app's own path: a new weather place re-targets prayer times
        Weather.Place p = new Weather.Place(); p.name = "Istanbul"; p.detail = ""; p.lat = 41.01; p.lon = 28.97;
        // Auto location is switched on before setPlace, so the place change reaches the prayer
        // times without any explicit invalidation.
        HomeDashboard.setPrayerLocationAuto(c);
        Weather.setPlace(c, p);
        HomeDashboard.Prayers after = fetch(false);
        assertEquals(istanbulDhuhr, after.times[2]);
        assertEquals("Istanbul", after.place);
    }

    @Test public void releasesCountriesFallBackToUiLanguage() {
        I18n.setLang(c, "tr");
        // With no stored list, the Turkish interface gives TR.
        assertEquals(Arrays.asList("TR"), HomeDashboard.getEffectiveReleasesCountries(c));
        HomeDashboard.setReleasesCountries(c, Arrays.asList("de", " us", "DE"));
        // The stored list is trimmed and upper-cased, duplicates are dropped, and the first order
        // is kept: "de", " us", "DE" become DE, US.
        assertEquals(Arrays.asList("DE", "US"), HomeDashboard.getEffectiveReleasesCountries(c));
        // null clears the list, so the interface language decides again, and pt-BR gives its
        // region BR.
        HomeDashboard.setReleasesCountries(c, null);
        I18n.setLang(c, "pt-BR");
        assertEquals(Arrays.asList("BR"), HomeDashboard.getEffectiveReleasesCountries(c));
    }

    @Test public void mostWatchedTileFillsFromStandInAndOpensItsLink() throws Exception {
        web.WebStandIn.start();
        // Fetched directly to learn which item the tile should show first.
        Suggestions.Item first = Suggestions.fetchReleasesForCountries(c, HomeDashboard.getEffectiveReleasesCountries(c)).get(0);
        ViewGroup row = (ViewGroup) HomeDashboard.build(c);
        // Child indexes follow the tile's layout: the second tile, its text column, and in it the
        // heading at 0 and the title at 2.
        ViewGroup tile = (ViewGroup) row.getChildAt(1);
        ViewGroup text = (ViewGroup) tile.getChildAt(1);
        assertEquals("MOST WATCHED", ((TextView) text.getChildAt(0)).getText().toString());
        TextView title = (TextView) text.getChildAt(2);
        // The title fills in asynchronously, so the test waits until it matches.
        waitFor(() -> first.title.contentEquals(title.getText()));
        tile.performClick();
        // The click starts an activity whose data is the item's link.
        Intent opened = shadowOf(c).getNextStartedActivity();
        assertEquals(first.link, opened.getDataString());
    }
}
