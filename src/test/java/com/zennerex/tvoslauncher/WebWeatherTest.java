/*
 * Tests Weather.refresh and Weather.search through WebStandIn; refreshWeather wraps the
 * asynchronous refresh and waits for its completion callback with WebJobsTest.await. One test
 * compares the cached forecast with the city named in the IP-location JSON. The other pins a
 * searched place and shows that a failed refresh leaves the cached forecast and its timestamp as
 * they were.
 */
package com.zennerex.tvoslauncher;

import static com.zennerex.tvoslauncher.WebJobsTest.await;
import static com.zennerex.tvoslauncher.WebJobsTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import web.WebStandIn;

/** Weather.refresh and search against the weather stand-ins in stubs/web (needs HomeDashboard and I18n). */
@RunWith(RobolectricTestRunner.class)
public class WebWeatherTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before public void standIns() throws Exception {
        WebStandIn.start();
        WebStandIn.down.clear();
    }

    private void refreshWeather() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // The callback sets done, which await polls while it idles the main looper.
        Weather.refresh(ctx, true, () -> done.set(true));
        await(done::get);
    }

    @Test public void weatherForecastsTheIpCity() throws Exception {
        // Reads the expected city from the location JSON instead of fixing it in the test.
        String city = new JSONObject(read("https://ipapi.co/json/")).getString("city");
        refreshWeather();
        Weather.Data d = Weather.cached(ctx);
        assertEquals(city, d.place);
        assertEquals(6, d.hours.size());
        assertEquals(5, d.days.size());
        // The current temperature must lie between the first day's min and max.
        assertTrue(d.days.get(0).max >= d.temp && d.days.get(0).min <= d.temp);
    }

    @Test public void weatherForASearchedCityKeepsItsCacheWhenTheServiceFails() throws Exception {
        // Surrounding spaces and a partial name still find the place; the first result is used.
        Weather.Place london = Weather.search(" lond ").get(0);
        assertEquals("England, United Kingdom", london.detail);
        Weather.setPlace(ctx, london);
        refreshWeather();
        assertEquals("London", Weather.cached(ctx).place);
        SharedPreferences p = Weather.prefs(ctx);
        long at = p.getLong(Weather.K_CACHE_AT, 0);
        // Marks the forecast host down, so the second refresh fails.
        WebStandIn.down.add("api.open-meteo.com");
        refreshWeather();
        // An unchanged K_CACHE_AT shows that the failed refresh wrote nothing.
        assertEquals(at, p.getLong(Weather.K_CACHE_AT, 0));
        assertFalse(Weather.cached(ctx).hours.isEmpty());
    }
}
