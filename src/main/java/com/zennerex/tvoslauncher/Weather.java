/*
 * Fetches current conditions, hourly and daily forecasts from one of three weather services,
 * caches the result as JSON in SharedPreferences and turns it into display-ready data and icons.
 * refresh runs on a background thread: it takes coordinates from saved settings or IP geolocation,
 * tries the preferred source and then the others, and stores the first success with a key built
 * from units, source and location. cached rebuilds that JSON through present, which drops past
 * slots, caps list lengths and adds labels. A static busy flag keeps two refreshes from
 * overlapping, and stale decides when a refresh is due.
 */
package com.zennerex.tvoslauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/** Weather data: fetching from several sources, caching and presentation helpers. */
final class Weather {
    /**
     * Preference file name and the keys for the user's settings, all read through prefs.
     */
    static final String PREFS = "weather", K_ENABLED = "enabled", K_UNITS = "units", K_MANUAL = "manual";
    static final String K_PLACE = "place", K_LAT = "lat", K_LON = "lon";
    static final String K_SOURCE = "source", K_REFRESH = "refresh_min";

    /**
     * Source identifiers saved under K_SOURCE; the order of SOURCES is the fallback order after
     * the preferred one.
     */
    static final String SRC_OPEN_METEO = "openmeteo", SRC_MET = "met", SRC_WTTR = "wttr";
    static final String[] SOURCES = {SRC_OPEN_METEO, SRC_MET, SRC_WTTR};
    /**
     * Refresh interval choices in minutes, read back by refreshMinutes.
     */
    static final int[] REFRESH_CHOICES = {10, 15, 30, 60};

    /**
     * Cache keys: the serialized Data, when it was written in epoch milliseconds, and the settings
     * key it was fetched under.
     */
    static final String K_CACHE = "cache2", K_CACHE_AT = "cache_at", K_CACHE_KEY = "cache_key";

    /**
     * Icon kinds returned by iconType and drawn by WeatherIconView.
     */
    static final int ICON_SUN = 0, ICON_PARTLY = 1, ICON_CLOUD = 2, ICON_RAIN = 3, ICON_SNOW = 4, ICON_STORM = 5;

    /**
     * Sent as the User-Agent header on every request made by get.
     */
    static final String UA = "tvOSLauncher/2.0 (Android TV launcher)";
    /**
     * True while a refresh thread runs. It is set before the thread starts and cleared on the main
     * looper once the thread finishes, so a refresh requested in between returns at once.
     */
    private static boolean busy;

    private Weather() {}

    static SharedPreferences prefs(Context c) { return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE); }
    static boolean enabled(Context c) { return prefs(c).getBoolean(K_ENABLED, true); }
    /**
     * Returns "c" or "f". The stored default is "c", so the country check runs only when some
     * other value was saved; then locales whose country is US, LR or MM get "f" and all others
     * "c".
     */
    static String units(Context c) {
        SharedPreferences p = prefs(c);
        String u = p.getString(K_UNITS, "c");
        if (u.equals("c") || u.equals("f")) return u;
        String country = Locale.getDefault().getCountry();
        return country.equals("US") || country.equals("LR") || country.equals("MM") ? "f" : "c";
    }
    static boolean manual(Context c) { return prefs(c).getBoolean(K_MANUAL, false); }
    static String place(Context c) { return prefs(c).getString(K_PLACE, ""); }
    static String source(Context c) { return prefs(c).getString(K_SOURCE, SRC_OPEN_METEO); }
    /**
     * Unknown identifiers fall through to the Open-Meteo name, the same way refresh treats them.
     */
    static String sourceName(String s) {
        return s.equals(SRC_MET) ? "MET Norway" : s.equals(SRC_WTTR) ? "wttr.in" : "Open-Meteo";
    }
    static int refreshMinutes(Context c) { return prefs(c).getInt(K_REFRESH, 15); }

    /**
     * Clears the cached data, its time and its key, so cached returns null and stale returns true
     * until the next successful refresh.
     */
    static void changed(Context c) { prefs(c).edit().remove(K_CACHE_AT).remove(K_CACHE).remove(K_CACHE_KEY).apply(); }

    /**
     * Returns null when nothing is cached or the JSON cannot be parsed, so callers must handle a
     * missing forecast.
     */
    static Data cached(Context c) {
        String s = prefs(c).getString(K_CACHE, null);
        if (s == null) return null;
        try { return present(c, Data.fromJson(new JSONObject(s))); } catch (Exception e) { return null; }
    }

    /**
     * Builds the view data from a round-trip copy of raw. The Hour and Day objects placed in the
     * copy are those of raw itself, so their labels, and the first hour's values, are also written
     * into raw. Max and min are not serialized, so they are always recomputed here.
     */
    private static Data present(Context c, Data raw) throws Exception {
        Data d = Data.fromJson(raw.toJson());
        d.hours.clear();
        d.days.clear();
        long localNow = localHourStart();
        // The hour format follows the device's 24-hour setting. In 12-hour mode the space is
        // removed and the text upper-cased, so 3 PM becomes "3PM" in English.
        SimpleDateFormat hf = new SimpleDateFormat(DateFormat.is24HourFormat(c) ? "HH" : "h a", I18n.locale(c));
        for (Hour src : raw.hours) {
            // Skips slots that start before the current hour and keeps at most six. Sources must
            // therefore give absolute epoch times, and fetchWttr moves its first slot forward for
            // this check.
            if (src.time < localNow || d.hours.size() >= 6) continue;
            Hour h = src;
            // The first kept slot becomes "Now" and shows the current conditions instead of its
            // forecast values.
            if (d.hours.isEmpty()) { h.label = I18n.s(c, "Now", "Şimdi"); h.temp = d.temp; h.code = d.code; h.day = d.day; }
            else h.label = hf.format(new Date(h.time)).replace(" ", "").toUpperCase(I18n.locale(c));
            d.hours.add(h);
        }
        // yyyy-MM-dd strings sort in date order, so compareTo drops days before today. Today is
        // taken from the device clock and time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        SimpleDateFormat ds = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat ls = new SimpleDateFormat("EEE", I18n.locale(c));
        for (Day src : raw.days) {
            // At most five days are kept, and the first kept day is labelled as today.
            if (src.date.compareTo(today) < 0 || d.days.size() >= 5) continue;
            Day day = src;
            day.label = d.days.isEmpty() ? I18n.s(c, "Today", "Bugün") : ls.format(ds.parse(day.date));
            d.days.add(day);
        }
        // Today's range is widened to include the current temperature. For example, a day max of
        // 18 with a current 20 gives max 20. With no days left, both bounds equal the current
        // temperature.
        if (!d.days.isEmpty()) { d.max = Math.max(d.days.get(0).max, d.temp); d.min = Math.min(d.days.get(0).min, d.temp); }
        else { d.max = d.temp; d.min = d.temp; }
        return d;
    }

    /**
     * A cache is stale when it is older than the refresh interval or was fetched under other
     * settings. With the default 15 minutes the limit is 900000 ms. A missing K_CACHE_AT reads as
     * 0, so a cache that was never written is always stale.
     */
    static boolean stale(Context c) {
        SharedPreferences p = prefs(c);
        return System.currentTimeMillis() - p.getLong(K_CACHE_AT, 0) > refreshMinutes(c) * 60000L
            || !key(c).equals(p.getString(K_CACHE_KEY, ""));
    }
    /**
     * Identifies the settings a cache belongs to, such as "c|openmeteo|auto" or "f|met|" followed
     * by the saved coordinates when the location is manual. Changing units, source or manual
     * coordinates therefore makes stale true.
     */
    private static String key(Context c) {
        return units(c) + "|" + source(c) + (manual(c) ? "|" + prefs(c).getFloat(K_LAT, 0) + "," + prefs(c).getFloat(K_LON, 0) : "|auto");
    }

    /**
     * Does nothing when weather is disabled, a refresh is already running, or the cache is still
     * fresh and force is false. The application context is kept so the thread does not hold the
     * caller. after runs on the main thread whether or not the fetch succeeded, but not when the
     * call returns early.
     */
    static void refresh(Context c, boolean force, Runnable after) {
        Context app = c.getApplicationContext();
        if (!enabled(app) || busy || (!force && !stale(app))) return;
        busy = true;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                SharedPreferences p = prefs(app);
                String cacheKey = key(app);
                double lat, lon; String place;
                // In automatic mode, a failing locate throws to the outer catch, so nothing is
                // fetched or stored for this round.
                if (manual(app)) { lat = p.getFloat(K_LAT, 0); lon = p.getFloat(K_LON, 0); place = p.getString(K_PLACE, ""); }
                else { double[] ll = new double[2]; place = locate(ll); lat = ll[0]; lon = ll[1]; }
                boolean f = units(app).equals("f");
                // Preferred source first, then the remaining ones as fallbacks
                List<String> sources = new ArrayList<>();
                sources.add(source(app));
                for (String s : SOURCES) if (!sources.contains(s)) sources.add(s);
                Data d = null;
                for (String s : sources) {
                    try {
                        // Any exception, including a parse error, moves on to the next source. d
                        // stays null only when all three fail, and then the old cache is kept.
                        d = s.equals(SRC_MET)? fetchMet(lat, lon, f) : s.equals(SRC_WTTR)? fetchWttr(lat, lon, f) : fetchOpenMeteo(lat, lon, f);
                        d.source = s; break;
                    } catch (Exception ignored) {}
                }
                if (d != null) {
                    // A non-empty place from settings or geolocation wins. Otherwise the name the
                    // source returned is kept, which only fetchWttr sets.
                    if (!place.isEmpty() || d.place.isEmpty()) d.place = place;
                    d.fetchedAt = System.currentTimeMillis();
                    // The stored place is overwritten too, so later manual-mode reads see this
                    // name, unless the settings changed meanwhile. The cache key is the one taken
                    // before the settings were read.
                    p.edit()
                        .putString(K_CACHE, d.toJson().toString())
                        .putString(K_PLACE, cacheKey.equals(key(app)) ? d.place : p.getString(K_PLACE, ""))
                        .putLong(K_CACHE_AT, d.fetchedAt)
                        .putString(K_CACHE_KEY, cacheKey)
                        .apply();
                }
            } catch (Exception ignored) {}
            // busy is cleared on the main looper so that it and after always run there, even after
            // a failure.
            main.post(() -> { busy = false; if (after != null) after.run(); });
        }).start();
    }

    /**
     * Temperatures and wind come back already in the chosen units. forecast_hours=24 limits the
     * hourly series, and timezone=auto makes the times local to the location.
     */
    private static Data fetchOpenMeteo(double lat, double lon, boolean f) throws Exception {
        String url = "https://api.open-meteo.com/v1/forecast?latitude=" + lat + "&longitude=" + lon
            + "&current=temperature_2m,apparent_temperature,weather_code,is_day,relative_humidity_2m,wind_speed_10m"
            + "&hourly=temperature_2m,weather_code,is_day&daily=weather_code,temperature_2m_max,temperature_2m_min,precipitation_probability_max"
            + "&timezone=auto&forecast_days=6&forecast_hours=24" + (f ? "&temperature_unit=fahrenheit&wind_speed_unit=mph" : "");
        JSONObject j = new JSONObject(get(url));
        Data d = new Data(); d.windUnit = f ? "mph" : "km/h";
        JSONObject cur = j.getJSONObject("current");
        d.temp = round(cur.getDouble("temperature_2m")); d.feels = round(cur.getDouble("apparent_temperature"));
        d.code = cur.getInt("weather_code"); d.day = cur.optInt("is_day", 1) == 1;
        d.humidity = cur.optInt("relative_humidity_2m"); d.wind = round(cur.optDouble("wind_speed_10m", 0));

        SimpleDateFormat isoFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
        // Hourly times carry no offset, so they are parsed in the time zone the response reports,
        // which gives absolute epoch milliseconds that present can compare with the device clock.
        isoFmt.setTimeZone(TimeZone.getTimeZone(j.optString("timezone", "UTC")));
        JSONObject hr = j.getJSONObject("hourly");
        JSONArray times = hr.getJSONArray("time");
        for (int i = 0; i < times.length(); i++) {
            Hour h = new Hour(); h.time = isoFmt.parse(times.getString(i)).getTime();
            h.temp = round(hr.getJSONArray("temperature_2m").getDouble(i));
            h.code = hr.getJSONArray("weather_code").getInt(i);
            h.day = hr.getJSONArray("is_day").getInt(i) == 1; d.hours.add(h);
        }

        JSONObject dy = j.getJSONObject("daily");
        JSONArray dt = dy.getJSONArray("time");
        // The precipitation array may be absent or hold nulls, and a missing value is stored as
        // -1.
        JSONArray rain = dy.optJSONArray("precipitation_probability_max");
        for (int i = 0; i < dt.length(); i++) {
            Day y = new Day(); y.date = dt.getString(i);
            y.code = dy.getJSONArray("weather_code").getInt(i);
            y.max = round(dy.getJSONArray("temperature_2m_max").getDouble(i));
            y.min = round(dy.getJSONArray("temperature_2m_min").getDouble(i));
            y.rain = rain == null || rain.isNull(i) ? -1 : rain.getInt(i); d.days.add(y);
        }
        return d;
    }

    /**
     * Converts this service's compact forecast into Data. Temperatures are Celsius and converted
     * by temp, and wind is converted from metres per second. The current conditions come from the
     * first entry no more than an hour ahead; without one it throws so refresh tries the next
     * source.
     */
    private static Data fetchMet(double lat, double lon, boolean f) throws Exception {
        String url = String.format(Locale.US,
            "https://api.met.no/weatherapi/locationforecast/2.0/compact?lat=%.4f&lon=%.4f", lat, lon);
        JSONArray series = new JSONObject(get(url)).getJSONObject("properties").getJSONArray("timeseries");
        // Entry times are UTC timestamps ending in 'Z', so the parser is fixed to UTC.
        SimpleDateFormat isoFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        isoFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        // No time zone is set, so day keys group entries by the device's local date.
        SimpleDateFormat dayFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Data d = new Data(); d.windUnit = f ? "mph" : "km/h";
        long now = System.currentTimeMillis(); boolean first = true;
        Map<String, Day> byDay = new LinkedHashMap<>(); Map<String, Long> dayH = new LinkedHashMap<>();
        for (int i = 0; i < series.length(); i++) {
            JSONObject t = series.getJSONObject(i);
            long time = isoFmt.parse(t.getString("time")).getTime();
            JSONObject data = t.getJSONObject("data");
            JSONObject det = data.getJSONObject("instant").getJSONObject("details");
            double c = det.getDouble("air_temperature");
            // Uses the one-hour symbol and falls back to the six-hour one when the entry lacks it.
            String sym = symbol(data, "next_1_hours"); if (sym == null) sym = symbol(data, "next_6_hours");
            if (first && time <= now + 3600000L) {
                double wind = det.optDouble("wind_speed", 0), hum = det.optDouble("relative_humidity", 50);
                // Feels-like is computed from temperature, humidity and raw wind speed because
                // this source gives none. The wind factors are 2.237 for mph and 3.6 for km/h.
                d.temp = temp(c, f); d.feels = temp(apparent(c, hum, wind), f);
                d.humidity = (int) Math.round(hum); d.wind = (int) Math.round(wind * (f ? 2.237 : 3.6));
                d.code = metCode(sym); d.day = sym == null || !sym.contains("night"); first = false;
            }
            // Hourly slots span from an hour ago to a day ahead and need a one-hour block. present
            // later drops those before the current hour.
            if (time >= now - 3600000L && time <= now + 86400000L && data.has("next_1_hours")) {
                Hour h = new Hour(); h.time = time; h.temp = temp(c, f); h.code = metCode(sym);
                h.day = sym == null || !sym.contains("night"); d.hours.add(h);
            }
            String key = dayFmt.format(new Date(time));
            Day y = byDay.get(key);
            // A new day starts with extreme bounds so the first temperature sets both, and with
            // code 3 until a symbol is found. Days from this source keep rain at -1.
            if (y == null) { y = new Day(); y.date = key; y.max = Integer.MIN_VALUE; y.min = Integer.MAX_VALUE; y.code = 3; byDay.put(key, y); }
            y.max = Math.max(y.max, temp(c, f)); y.min = Math.min(y.min, temp(c, f));
            // The day's icon comes from the entry closest to noon
            Calendar cal = Calendar.getInstance(); cal.setTimeInMillis(time);
            // The strict less-than keeps the earlier entry on a tie. If entries at 11:00 and 13:00
            // both differ by 1, the 11:00 symbol stays.
            long diff = Math.abs(cal.get(Calendar.HOUR_OF_DAY) - 12); Long best = dayH.get(key);
            String daySym = symbol(data, "next_6_hours");
            if (daySym == null) daySym = sym;
            if (daySym != null && (best == null || diff < best)) { dayH.put(key, diff); y.code = metCode(daySym); }
        }
        if (first) throw new Exception("No current data");
        d.days.addAll(byDay.values()); return d;
    }

    /**
     * Returns the block's summary symbol_code, or null when the block, its summary or the code is
     * missing.
     */
    private static String symbol(JSONObject data, String key) {
        JSONObject b = data.optJSONObject(key);
        return b == null || b.optJSONObject("summary") == null ? null : b.optJSONObject("summary").optString("symbol_code", null);
    }

    /**
     * Maps a symbol name onto the numeric codes used by describe and iconType, which
     * fetchOpenMeteo stores directly. The checks run in order, so thunder beats snow or rain and
     * snow beats sleet. For example "heavyrainshowers_day" becomes "heavyrainshowers", which gives
     * 82. null and unknown names give 3.
     */
    static int metCode(String s) {
        if (s == null) return 3;
        String base = s.replace("_day", "").replace("_night", "").replace("_polartwilight", "");
        if (base.contains("thunder")) return 95;
        if (base.contains("snow")) return base.startsWith("heavy") ? 75 : base.startsWith("light") ? 71 : 73;
        if (base.contains("sleet")) return 66;
        if (base.contains("rain")) return base.contains("showers") ? (base.startsWith("heavy") ? 82 : 80) : (base.startsWith("heavy") ? 65 : base.startsWith("light") ? 61 : 63);
        switch (base) {
            case "clearsky": return 0; case "fair": return 1; case "partlycloudy": return 2;
            case "fog": return 45; default: return 3;
        }
    }

    /**
     * Estimates an apparent temperature from air temperature, humidity in percent and wind, where
     * e is a vapour-pressure term. For t=20, h=50 and wind=0, e is about 11.66, so the result is
     * about 19.85.
     */
    static double apparent(double t, double h, double wind) {
        double e = h / 100 * 6.105 * Math.exp(17.27 * t / (237.7 + t));
        return t + 0.33 * e - 0.7 * wind - 4;
    }
    /**
     * Start of the current hour in the device's time zone, in epoch milliseconds.
     */
    static long localHourStart() { Calendar c = Calendar.getInstance(); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0); return c.getTimeInMillis(); }
    private static int temp(double c, boolean f) { return round(f ? c * 9 / 5 + 32 : c); }
    private static int round(double v) { return (int) Math.round(v); }

    /**
     * Reads the j1 JSON format, which gives values in both unit systems, so the matching field is
     * picked and nothing is converted. Day or night for now comes from the device clock, between
     * 06:00 and 18:00.
     */
    private static Data fetchWttr(double lat, double lon, boolean f) throws Exception {
        String url = String.format(Locale.US, "https://wttr.in/%.4f,%.4f?format=j1", lat, lon);
        JSONObject j = new JSONObject(get(url));
        JSONObject cur = j.getJSONArray("current_condition").getJSONObject(0);
        Data d = new Data(); d.windUnit = f ? "mph" : "km/h";
        d.temp = cur.getInt(f ? "temp_F" : "temp_C"); d.feels = cur.optInt(f ? "FeelsLikeF" : "FeelsLikeC", d.temp);
        d.humidity = cur.optInt("humidity"); d.wind = cur.optInt(f ? "windspeedMiles" : "windspeedKmph");
        d.code = wwoCode(cur.optInt("weatherCode", 116));
        int hr = Calendar.getInstance().get(Calendar.HOUR_OF_DAY); d.day = hr >= 6 && hr < 18;
        // The area name is optional, so any failure leaves place empty.
        try { d.place = j.getJSONArray("nearest_area").getJSONObject(0).getJSONArray("areaName").getJSONObject(0).getString("value"); } catch (Exception ignored) {}
        SimpleDateFormat slotFmt = new SimpleDateFormat("yyyy-MM-dd HHmm", Locale.US);
        JSONArray forecast = j.getJSONArray("weather");
        for (int i = 0; i < forecast.length(); i++) {
            JSONObject w = forecast.getJSONObject(i);
            Day y = new Day(); y.date = w.getString("date");
            y.max = w.getInt(f ? "maxtempF" : "maxtempC"); y.min = w.getInt(f ? "mintempF" : "mintempC"); JSONArray hrs = w.getJSONArray("hourly");
            // A day's code defaults to 3 unless a 1200 slot exists, and rain becomes the highest
            // hourly chance.
            y.code = 3; y.rain = 0;
            for (int h = 0; h < hrs.length(); h++) {
                JSONObject hh = hrs.getJSONObject(h);
                int t = hh.getInt("time");
                int code = wwoCode(hh.optInt("weatherCode", 116));
                if (t == 1200) y.code = code;
                y.rain = Math.max(y.rain, hh.optInt("chanceofrain", 0));
                Hour hour = new Hour();
                // Slot times are integers such as 0 or 900, padded to "0000" or "0900" and parsed
                // in the device's time zone together with the day's date.
                hour.time = slotFmt.parse(y.date + " " + String.format(Locale.US, "%04d", t)).getTime();
                hour.temp = hh.getInt(f ? "tempF" : "tempC"); hour.code = code; hour.day = t >= 600 && t < 1800; d.hours.add(hour);
            }
            d.days.add(y);
        }
        // Keep only 3-hour slots that have not ended yet
        long now = System.currentTimeMillis(); List<Hour> upcoming = new ArrayList<>();
        // A slot is kept while its three hours have not passed. At 10:20, the 09:00 slot ends at
        // 12:00 and stays.
        for (Hour h : d.hours) if (h.time + 3 * 3600000L > now) upcoming.add(h);
        // The first kept slot is moved up to the current hour start, 10:00 in that example,
        // because present drops any slot that starts earlier.
        if (!upcoming.isEmpty()) upcoming.get(0).time = Math.max(upcoming.get(0).time, localHourStart());
        d.hours.clear(); d.hours.addAll(upcoming);
        return d;
    }

    /**
     * Translates this service's condition numbers into the code set describe and iconType
     * understand. Anything not listed becomes 3, and a missing value is read as 116, which maps to
     * 2.
     */
    static int wwoCode(int c) {
        switch (c) {
            case 113: return 0; case 116: return 2; case 143: case 248: case 260: return 45;
            case 176: case 263: case 266: case 293: case 296: case 353: return 61;
            case 179: case 227: case 323: case 326: case 368: return 71;
            case 182: case 185: case 281: case 284: case 311: case 314: case 317: case 320: case 350: case 362: case 365: case 374: case 377: return 66;
            case 200: case 386: case 389: return 95;
            case 230: case 338: case 392: case 395: return 75;
            case 299: case 302: case 356: return 63;
            case 305: case 308: case 359: return 65;
            case 329: case 332: case 335: case 371: return 73;
            default: return 3;
        }
    }

    /**
     * Tries three IP-geolocation services in order and writes latitude and longitude into out. A
     * reply counts only if it has latitude, no true error flag, and a success flag that is not
     * false. It returns the city or "". If every service fails it throws the last error, or "No
     * location" if they answered without usable data.
     */
    private static String locate(double[] out) throws Exception {
        String[] urls = {"https://ipapi.co/json/", "https://ipwho.is/", "https://get.geojs.io/v1/ip/geo.json"};
        Exception last = null;
        for (String url : urls) try {
            JSONObject j = new JSONObject(get(url));
            if (j.has("latitude") && !j.optBoolean("error") && j.optBoolean("success", true)) {
                out[0] = Double.parseDouble(j.getString("latitude")); out[1] = Double.parseDouble(j.getString("longitude"));
                return j.optString("city", ""); }
        } catch (Exception e) { last = e; }
        throw last == null ? new Exception("No location") : last;
    }

    static final class Place { String name, detail; double lat, lon; }
    /**
     * Looks up places by name, up to eight English results, with the query trimmed and
     * URL-encoded. A response without results gives an empty list. detail joins the region and
     * country with ", " and skips empty parts.
     */
    static List<Place> search(String q) throws Exception {
        JSONObject j = new JSONObject(get("https://geocoding-api.open-meteo.com/v1/search?count=8&language=en&name=" + URLEncoder.encode(q.trim(), "UTF-8")));
        List<Place> out = new ArrayList<>(); JSONArray r = j.optJSONArray("results"); if (r == null) return out;
        for (int i = 0; i < r.length(); i++) { JSONObject o = r.getJSONObject(i); Place p = new Place(); p.name = o.optString("name"); StringBuilder d = new StringBuilder();
            for (String k : new String[]{"admin1", "country"}) { String v = o.optString(k, ""); if (!v.isEmpty()) d.append(d.length()>0? ", " : "").append(v); }
            p.detail = d.toString(); p.lat = o.getDouble("latitude"); p.lon = o.getDouble("longitude"); out.add(p); }
        return out;
    }
    /**
     * A null place switches back to automatic location and keeps the saved name and coordinates.
     * Only K_CACHE_AT is removed, which makes stale true while the old cache can still be shown
     * until replaced.
     */
    static void setPlace(Context c, Place p) {
        SharedPreferences.Editor e = prefs(c).edit(); if (p == null) e.putBoolean(K_MANUAL, false); else e.putBoolean(K_MANUAL, true).putString(K_PLACE, p.name).putFloat(K_LAT, (float) p.lat).putFloat(K_LON, (float) p.lon);
        e.remove(K_CACHE_AT).apply();
        // When HomeDashboard.isPrayerLocationAuto is true, it also calls
        // HomeDashboard.invalidatePrayerCache and then HomeDashboard.fetchPrayerTimes with force
        // set.
        if (HomeDashboard.isPrayerLocationAuto(c)) { HomeDashboard.invalidatePrayerCache(c); HomeDashboard.fetchPrayerTimes(c, true, null); }
    }

    /**
     * For Turkish it uses its own strings. Otherwise it passes the English text below through
     * I18n.t. Unknown codes give "".
     */
    static String describe(Context c, int code, boolean day) {
        if (!I18n.isTr(c)) return I18n.t(c, describe(code, day));
        switch (code) { case 0: return day?"Güneşli":"Açık"; case 1: return day?"Çoğunlukla Güneşli":"Çoğunlukla Açık"; case 2: return "Parçalı Bulutlu"; case 3: return "Bulutlu";
            case 45: case 48: return "Sisli"; case 51: case 53: case 55: case 56: case 57: return "Çiseleme";
            case 61: case 63: case 80: case 81: return "Yağmurlu"; case 65: case 82: return "Şiddetli Yağmur";
            case 66: case 67: return "Karla Karışık Yağmur"; case 71: case 73: case 75: case 77: case 85: case 86: return "Karlı";
            case 95: case 96: case 99: return "Fırtına"; default: return ""; }
    }

    static String describe(int code, boolean day) {
        switch (code) { case 0: return day?"Sunny":"Clear"; case 1: return day?"Mostly Sunny":"Mostly Clear"; case 2: return "Partly Cloudy"; case 3: return "Cloudy";
            case 45: case 48: return "Foggy"; case 51: case 53: case 55: case 56: case 57: return "Drizzle";
            case 61: case 63: case 80: case 81: return "Rain"; case 65: case 82: return "Heavy Rain";
            case 66: case 67: return "Sleet"; case 71: case 73: case 75: case 77: case 85: case 86: return "Snow";
            case 95: case 96: case 99: return "Thunderstorms"; default: return ""; }
    }
    /**
     * Groups codes into the six icon kinds, and unknown codes draw as partly cloudy.
     */
    static int iconType(int code) {
        switch (code) { case 0: case 1: return ICON_SUN; case 2: return ICON_PARTLY; case 3: case 45: case 48: return ICON_CLOUD;
            case 51: case 53: case 55: case 56: case 57: case 61: case 63: case 65: case 80: case 81: case 82: return ICON_RAIN;
            case 66: case 67: case 71: case 73: case 75: case 77: case 85: case 86: return ICON_SNOW; case 95: case 96: case 99: return ICON_STORM;
            default: return ICON_PARTLY; }
    }
    /**
     * Appends only a degree sign, and the unit letter is never shown.
     */
    static String formatTemp(Context c, int temp) { return temp + "°"; }
    /**
     * Always uses the daytime wording, so codes 0 and 1 read as sunny.
     */
    static String codeText(Context c, int code) { return describe(c, code, true); }

    /**
     * Reads the whole response body as UTF-8 with an 8 s connect and 10 s read timeout.
     * HttpURLConnection throws for error statuses when the stream is opened, which callers treat
     * as a failed source.
     */
    private static String get(String urlText) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(urlText).openConnection();
        c.setConnectTimeout(8000); c.setReadTimeout(10000); c.setRequestProperty("User-Agent", UA);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(); byte[] b = new byte[8192]; int n;
            while ((n = in.read(b)) > 0) out.write(b, 0, n); return out.toString("UTF-8");
        } finally { c.disconnect(); }
    }

    /**
     * Forecast data in the form both cached and shown. Labels, max and min are not serialized and
     * are filled in by present.
     */
    static final class Data {
        String place = "", source = SRC_OPEN_METEO, windUnit = "km/h"; long fetchedAt;
        int temp, feels, code, humidity, wind, max, min; boolean day = true;
        final List<Hour> hours = new ArrayList<>(); final List<Day> days = new ArrayList<>();
        JSONObject toJson() throws Exception {
            JSONObject j = new JSONObject(); j.put("place", place).put("source", source).put("windUnit", windUnit).put("fetchedAt", fetchedAt)
                .put("temp", temp).put("feels", feels).put("code", code).put("humidity", humidity).put("wind", wind).put("day", day);
            JSONArray h = new JSONArray(); for (Hour x:hours) h.put(new JSONObject().put("t", x.time).put("temp", x.temp).put("code", x.code).put("day", x.day));
            JSONArray y = new JSONArray(); for (Day x:days) y.put(new JSONObject().put("date", x.date).put("code", x.code).put("max", x.max).put("min", x.min).put("rain", x.rain));
            return j.put("hours", h).put("days", y);
        }
        /**
         * temp, code, hours and days are required and throw if absent, which makes cached return
         * null. Other fields fall back to defaults.
         */
        static Data fromJson(JSONObject j) throws Exception {
            Data d = new Data(); d.place = j.optString("place"); d.source = j.optString("source", SRC_OPEN_METEO); d.windUnit = j.optString("windUnit", "km/h"); d.fetchedAt = j.optLong("fetchedAt");
            d.temp = j.getInt("temp"); d.feels = j.optInt("feels", d.temp); d.code = j.getInt("code"); d.humidity = j.optInt("humidity"); d.wind = j.optInt("wind"); d.day = j.optBoolean("day", true);
            JSONArray h = j.getJSONArray("hours"); for (int i = 0; i < h.length(); i++) { JSONObject o = h.getJSONObject(i); Hour x = new Hour(); x.time = o.getLong("t"); x.temp = o.getInt("temp"); x.code = o.getInt("code"); x.day = o.optBoolean("day", true); d.hours.add(x); }
            JSONArray y = j.getJSONArray("days"); for (int i = 0; i < y.length(); i++) { JSONObject o = y.getJSONObject(i); Day x = new Day(); x.date = o.getString("date"); x.code = o.getInt("code"); x.max = o.getInt("max"); x.min = o.getInt("min"); x.rain = o.optInt("rain", -1); d.days.add(x); }
            return d;
        }
    }
    /**
     * time is the slot start in epoch milliseconds, and label is set only by present.
     */
    static final class Hour { long time; String label; int temp, code; boolean day; }
    /**
     * date is yyyy-MM-dd, and rain is a percent chance or -1 when unknown.
     */
    static final class Day { String date, label; int code, max, min, rain = -1; }

    /** Simple weather icon drawn from circles, rounded rects and lines. */
    static final class WeatherIconView extends View {
        private int type = ICON_PARTLY;
        private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        WeatherIconView(Context c) { super(c); }
        void setType(int t) { type = t; invalidate(); }
        @Override protected void onDraw(Canvas canvas) {
            // Nothing is drawn before layout gives the view a size.
            super.onDraw(canvas); float w = getWidth(), h = getHeight(); if (w <= 0 || h <= 0) return;
            // Every shape is sized from r, 28% of the shorter side, so the icon keeps its
            // proportions.
            float cx = w * .5f, cy = h * .5f, r = Math.min(w, h) * .28f; p.setStyle(Paint.Style.FILL);
            if (type == ICON_SUN) { p.setColor(0xFFFFCC00); canvas.drawCircle(cx, cy, r * 1.15f, p); return; }
            // The sun is moved up-left and the cloud rectangle is drawn over its lower part.
            if (type == ICON_PARTLY) { p.setColor(0xFFFFCC00); canvas.drawCircle(cx - r * .35f, cy - r * .25f, r * .85f, p); p.setColor(0xFFE5E7EB); canvas.drawRoundRect(cx - r * .9f, cy - r * .1f, cx + r * 1.1f, cy + r * .85f, r * .5f, r * .5f, p); return; }
            // Every other kind draws a cloud from a rounded rectangle and two circles, darker for
            // storms.
            p.setColor(type == ICON_STORM ? 0xFF9CA3AF : 0xFFE5E7EB); canvas.drawRoundRect(cx - r * 1.05f, cy - r * .45f, cx + r * 1.05f, cy + r * .45f, r * .5f, r * .5f, p);
            canvas.drawCircle(cx - r * .3f, cy - r * .35f, r * .55f, p); canvas.drawCircle(cx + r * .3f, cy - r * .25f, r * .45f, p);
            if (type == ICON_RAIN || type == ICON_STORM) {
                // Three slanted lines under the cloud, coloured differently for storm and rain,
                // with a stroke of at least 2 pixels.
                p.setColor(type == ICON_STORM ? 0xFFFBBF24 : 0xFF38BDF8); p.setStrokeWidth(Math.max(2, r * .18f));
                canvas.drawLine(cx - r * .4f, cy + r * .55f, cx - r * .55f, cy + r * 1.0f, p);
                canvas.drawLine(cx + r * .1f, cy + r * .55f, cx - r * .05f, cy + r * 1.0f, p);
                canvas.drawLine(cx + r * .6f, cy + r * .55f, cx + r * .45f, cy + r * 1.0f, p);
            } else if (type == ICON_SNOW) {
                // Snow adds three small dots below the cloud.
                p.setColor(0xFFFFFFFF); canvas.drawCircle(cx - r * .4f, cy + r * .78f, r * .15f, p); canvas.drawCircle(cx + r * .1f, cy + r * .82f, r * .15f, p); canvas.drawCircle(cx + r * .6f, cy + r * .78f, r * .15f, p);
            }
        }
    }
}
