/*
 * The Home dashboard: a row of four tiles (Prayer Times, Most Watched, Live News, Top Movies &
 * Series) that Home shows when no app is focused or the focused app has nothing to continue, its
 * settings in the "dashboard" prefs, and the prayer times. Prayer times are computed on the device
 * from the date and the weather location by the standard sun-angle method (sun declination and
 * equation of time from the date, Fajr/Isha at a depression angle, Asr by shadow length), with
 * the calculation method chosen in settings. The result is cached per day and method; a location
 * change drops it through invalidatePrayerCache.
 */
package com.zennerex.tvoslauncher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/** Home dashboard tiles, their settings, and on-device prayer times. */
final class HomeDashboard {
    static final String PREFS = "dashboard", K_ENABLED = "enabled", K_COUNTRIES = "releases_countries",
        K_METHOD = "prayer_method", K_PRAYER_AUTO = "prayer_auto", K_PRAYER_LAT = "prayer_lat",
        K_PRAYER_LON = "prayer_lon", K_PRAYER_PLACE = "prayer_place", K_PRAYER_CACHE = "prayer_cache";

    /** I18n keys of the six daily times, in the order of Prayers.times. */
    static final String[] PRAYER_KEYS = {"prayer_fajr", "prayer_sunrise", "prayer_dhuhr", "prayer_asr", "prayer_maghrib", "prayer_isha"};

    /** Calculation methods (ids stored under K_METHOD, names for the settings list). */
    static final String[] METHOD_IDS = {"mwl", "isna", "egypt", "makkah", "karachi", "diyanet"};
    static final String[] METHOD_NAMES = {"Muslim World League", "ISNA (North America)", "Egyptian General Authority",
        "Umm al-Qura, Makkah", "University of Islamic Sciences, Karachi", "Diyanet (Türkiye)"};
    /**
     * Per method: Fajr angle, Isha angle, Isha as minutes after Maghrib (0 = use the angle), then
     * minute offsets for the six times (Diyanet's fixed safety margins).
     */
    private static final double[][] METHOD_PARAMS = {
        {18, 17, 0, 0, 0, 0, 0, 0, 0}, {15, 15, 0, 0, 0, 0, 0, 0, 0}, {19.5, 17.5, 0, 0, 0, 0, 0, 0, 0},
        {18.5, 0, 90, 0, 0, 0, 0, 0, 0}, {18, 18, 0, 0, 0, 0, 0, 0, 0}, {18, 17, 0, 0, -7, 5, 4, 7, 0}};

    /** Countries offered for Most Watched (ISO 3166 alpha-2). */
    static final String[] COUNTRIES = {"US", "GB", "IN", "TR", "AZ", "DE", "FR", "ES", "IT", "PT", "BR", "PL", "SE",
        "RU", "SA", "AE", "EG", "JP", "KR", "CN", "IL", "CA", "AU", "MX", "NL"};

    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "dashboard"); t.setDaemon(true); return t; });

    private HomeDashboard() {}

    static SharedPreferences prefs(Context c) { return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE); }

    // ── Settings ───────────────────────────────────────────────────────────────
    static boolean enabled(Context c) { return prefs(c).getBoolean(K_ENABLED, true); }
    static void setEnabled(Context c, boolean on) { prefs(c).edit().putBoolean(K_ENABLED, on).apply(); }

    /** The countries the user chose for Most Watched; empty means automatic (UI language). */
    static List<String> getReleasesCountries(Context c) {
        List<String> out = new ArrayList<>();
        for (String s : prefs(c).getString(K_COUNTRIES, "").split(",")) {
            String cc = s.trim().toUpperCase(Locale.US);
            if (cc.length() == 2 && !out.contains(cc)) out.add(cc);
        }
        return out;
    }
    /** Saves the chosen countries in order; null or empty switches back to automatic. */
    static void setReleasesCountries(Context c, List<String> countries) {
        prefs(c).edit().putString(K_COUNTRIES, countries == null ? "" : TextUtils.join(",", countries)).apply();
    }
    /** The chosen countries, else the UI language's country. Never empty. */
    static List<String> getEffectiveReleasesCountries(Context c) {
        List<String> chosen = getReleasesCountries(c);
        return chosen.isEmpty() ? Collections.singletonList(defaultCountryForUiLang(c)) : chosen;
    }
    /** The country that goes with the UI language, e.g. tr → TR, he → IL, pt-BR → BR; else US. */
    static String defaultCountryForUiLang(Context c) {
        switch (I18n.getLang(c)) {
            case "tr": return "TR"; case "az": return "AZ"; case "sv": return "SE"; case "hi": return "IN";
            case "es": return "ES"; case "fr": return "FR"; case "de": return "DE"; case "it": return "IT";
            case "ru": return "RU"; case "pt": return "PT"; case "pt-BR": return "BR"; case "pl": return "PL";
            case "ar": return "SA"; case "ja": return "JP"; case "zh": return "CN"; case "ko": return "KR";
            case "he": return "IL"; default: return "US";
        }
    }

    /** The stored method, else the one customary in the UI language's country. */
    static String prayerMethod(Context c) {
        String m = prefs(c).getString(K_METHOD, null);
        if (m != null && Arrays.asList(METHOD_IDS).contains(m)) return m;
        switch (defaultCountryForUiLang(c)) {
            case "TR": case "AZ": return "diyanet"; case "SA": return "makkah"; case "IN": return "karachi";
            case "US": return "isna"; default: return "mwl";
        }
    }
    static void setPrayerMethod(Context c, String id) { prefs(c).edit().putString(K_METHOD, id).remove(K_PRAYER_CACHE).apply(); }

    /** Prayer times follow the weather location (manual city, or the IP location when automatic). */
    static void setPrayerLocationAuto(Context c) {
        prefs(c).edit().putBoolean(K_PRAYER_AUTO, true).remove(K_PRAYER_CACHE).apply();
    }
    /** Prayer times use this place instead of the weather location. */
    static void setPrayerLocation(Context c, Weather.Place p) {
        prefs(c).edit().putBoolean(K_PRAYER_AUTO, false).putString(K_PRAYER_PLACE, p.name)
            .putFloat(K_PRAYER_LAT, (float) p.lat).putFloat(K_PRAYER_LON, (float) p.lon).remove(K_PRAYER_CACHE).apply();
    }
    static boolean isPrayerLocationAuto(Context c) { return prefs(c).getBoolean(K_PRAYER_AUTO, true); }
    static void invalidatePrayerCache(Context c) { prefs(c).edit().remove(K_PRAYER_CACHE).apply(); }

    // ── Prayer times ───────────────────────────────────────────────────────────
    /** One day's times at one place, epoch milliseconds in PRAYER_KEYS order. */
    static final class Prayers {
        String place = "", method, date; double lat, lon; final long[] times = new long[6];
    }
    interface PrayerCallback { void onResult(Prayers p); }

    /**
     * Hands today's times to cb on the main thread (null when the location or the calculation
     * fails). Without force a cached result for today and the current method is used; otherwise
     * the location is resolved and the times computed on a worker thread and cached. cb may be null.
     */
    static void fetchPrayerTimes(Context c, boolean force, PrayerCallback cb) {
        Context app = c.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        Prayers hit = force ? null : cachedPrayers(app);
        if (hit != null) { if (cb != null) main.post(() -> cb.onResult(hit)); return; }
        IO.execute(() -> {
            Prayers p = null;
            try {
                p = new Prayers();
                locate(app, p);
                p.method = prayerMethod(app);
                Calendar day = Calendar.getInstance();
                p.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
                long[] t = compute(p.lat, p.lon, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), p.method);
                System.arraycopy(t, 0, p.times, 0, 6);
                JSONArray ts = new JSONArray(); for (long x : t) ts.put(x);
                prefs(app).edit().putString(K_PRAYER_CACHE, new JSONObject().put("date", p.date).put("method", p.method)
                    .put("place", p.place).put("lat", p.lat).put("lon", p.lon).put("t", ts).toString()).apply();
            } catch (Exception e) { p = null; }
            Prayers r = p;
            if (cb != null) main.post(() -> cb.onResult(r));
        });
    }

    private static Prayers cachedPrayers(Context c) {
        String s = prefs(c).getString(K_PRAYER_CACHE, null);
        if (s == null) return null;
        try {
            JSONObject j = new JSONObject(s);
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            if (!today.equals(j.getString("date")) || !prayerMethod(c).equals(j.getString("method"))) return null;
            Prayers p = new Prayers();
            p.date = today; p.method = j.getString("method"); p.place = j.optString("place");
            p.lat = j.getDouble("lat"); p.lon = j.getDouble("lon");
            JSONArray t = j.getJSONArray("t"); for (int i = 0; i < 6; i++) p.times[i] = t.getLong(i);
            return p;
        } catch (Exception e) { return null; }
    }

    /** Own prayer place, else Weather's manual coordinates, else the IP location. Network: worker only. */
    private static void locate(Context c, Prayers p) throws Exception {
        SharedPreferences d = prefs(c);
        if (!isPrayerLocationAuto(c) && d.contains(K_PRAYER_LAT)) {
            p.lat = d.getFloat(K_PRAYER_LAT, 0); p.lon = d.getFloat(K_PRAYER_LON, 0); p.place = d.getString(K_PRAYER_PLACE, ""); return;
        }
        if (Weather.manual(c)) {
            SharedPreferences w = Weather.prefs(c);
            p.lat = w.getFloat(Weather.K_LAT, 0); p.lon = w.getFloat(Weather.K_LON, 0); p.place = Weather.place(c); return;
        }
        Exception last = null;
        for (String url : new String[]{"https://ipapi.co/json/", "https://ipwho.is/", "https://get.geojs.io/v1/ip/geo.json"}) try {
            JSONObject j = new JSONObject(get(url));
            if (j.has("latitude") && !j.optBoolean("error") && j.optBoolean("success", true)) {
                p.lat = Double.parseDouble(j.getString("latitude")); p.lon = Double.parseDouble(j.getString("longitude"));
                p.place = j.optString("city", ""); return;
            }
        } catch (Exception e) { last = e; }
        throw last == null ? new Exception("No location") : last;
    }

    private static String get(String urlText) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(urlText).openConnection();
        c.setConnectTimeout(8000); c.setReadTimeout(10000); c.setRequestProperty("User-Agent", Weather.UA);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(); byte[] b = new byte[8192]; int n;
            while ((n = in.read(b)) > 0) out.write(b, 0, n); return out.toString("UTF-8");
        } finally { c.disconnect(); }
    }

    /**
     * The six times for a calendar date at lat/lon as epoch milliseconds (rounded to the minute).
     * Times are found in local solar hours and shifted by longitude to UTC, so the result does not
     * depend on any time zone. Where the sun never reaches the Fajr/Isha angle (high latitudes in
     * summer), the time is set a fraction (angle/60) of the night from sunrise/sunset. Throws
     * when the sun does not rise or set that day.
     */
    static long[] compute(double lat, double lon, int year, int month, int day, String method) {
        double[] m = METHOD_PARAMS[Math.max(0, Arrays.asList(METHOD_IDS).indexOf(method))];
        double jd = julian(year, month, day) - lon / (15 * 24.0);
        // fajr, sunrise, dhuhr, asr, sunset, isha; each pass refines with the previous times
        double[] t = {5, 6, 12, 13, 18, 18};
        for (int pass = 0; pass < 2; pass++) {
            t = new double[]{sunAngleTime(jd, m[0], t[0], lat, true), sunAngleTime(jd, 0.833, t[1], lat, true),
                midDay(jd, t[2]), asrTime(jd, t[3], lat), sunAngleTime(jd, 0.833, t[4], lat, false),
                sunAngleTime(jd, m[1], t[5], lat, false)};
            if (Double.isNaN(t[1]) || Double.isNaN(t[4])) throw new IllegalStateException("No sunrise or sunset");
            double night = 24 - (t[4] - t[1]);
            if (Double.isNaN(t[0]) || t[1] - t[0] > m[0] / 60 * night) t[0] = t[1] - m[0] / 60 * night;
            if (m[2] > 0) t[5] = t[4] + m[2] / 60;
            else if (Double.isNaN(t[5]) || t[5] - t[4] > m[1] / 60 * night) t[5] = t[4] + m[1] / 60 * night;
        }
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear(); utc.set(year, month - 1, day);
        long midnight = utc.getTimeInMillis();
        long[] out = new long[6];
        for (int i = 0; i < 6; i++) {
            double hours = t[i] - lon / 15 + m[3 + i] / 60;
            out[i] = Math.round((midnight + hours * 3_600_000) / 60_000) * 60_000;
        }
        return out;
    }

    private static double julian(int y, int m, int d) {
        if (m <= 2) { y--; m += 12; }
        double a = Math.floor(y / 100.0), b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d + b - 1524.5;
    }
    /** {declination in degrees, equation of time in hours} at a Julian date. */
    private static double[] sun(double jd) {
        double d = jd - 2451545.0;
        double g = Math.toRadians(357.529 + 0.98560028 * d), q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
        return new double[]{Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l))), fixHour(q / 15) - fixHour(ra)};
    }
    private static double fixHour(double h) { h = h % 24; return h < 0 ? h + 24 : h; }
    private static double midDay(double jd, double t) {
        double eqt = sun(jd + t / 24)[1];
        return 12 - (eqt > 12 ? eqt - 24 : eqt < -12 ? eqt + 24 : eqt);
    }
    /** Hours when the sun is angle degrees below the horizon, before (ccw) or after noon; NaN if never. */
    private static double sunAngleTime(double jd, double angle, double t, double lat, boolean ccw) {
        double decl = Math.toRadians(sun(jd + t / 24)[0]), la = Math.toRadians(lat);
        double cos = (-Math.sin(Math.toRadians(angle)) - Math.sin(decl) * Math.sin(la)) / (Math.cos(decl) * Math.cos(la));
        if (cos < -1 || cos > 1) return Double.NaN;
        double span = Math.toDegrees(Math.acos(cos)) / 15;
        return midDay(jd, t) + (ccw ? -span : span);
    }
    /** Asr: shadow length equals the object's length plus its noon shadow. */
    private static double asrTime(double jd, double t, double lat) {
        double decl = sun(jd + t / 24)[0];
        double angle = -Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
        return sunAngleTime(jd, angle, t, lat, false);
    }

    // ── The row of tiles ───────────────────────────────────────────────────────
    private static final class Tile {
        FrameLayout root; ImageView image; TextView main, sub;
        List<Suggestions.Item> items = new ArrayList<>(); int index; Prayers prayers;
    }

    /**
     * The dashboard row: four equal tiles, each focusable. Data loads in the background; the item
     * tiles rotate through their items every Suggestions.advanceSeconds while not focused, and
     * OK opens the shown item (in its app like the shelf, else its link). OK on Prayer Times
     * recomputes them.
     */
    static View build(Context c) {
        Handler main = new Handler(Looper.getMainLooper());
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Tile prayer = tile(c, row, "dash_prayer_times"), watched = tile(c, row, "dash_latest_releases"),
            news = tile(c, row, "dash_news"), top = tile(c, row, "dash_top_media");
        prayer.main.setText(I18n.t(c, "weather_updating"));
        PrayerCallback onPrayers = p -> { prayer.prayers = p; showPrayers(c, prayer); };
        prayer.root.setOnClickListener(v -> fetchPrayerTimes(c, true, onPrayers));
        fetchPrayerTimes(c, false, onPrayers);
        for (Tile t : new Tile[]{watched, news, top}) {
            t.main.setText(I18n.t(c, "releases_loading"));
            t.root.setOnClickListener(v -> { if (!t.items.isEmpty()) open(c, t.items.get(t.index)); });
        }
        load(c, main, watched, () -> Suggestions.fetchReleasesForCountries(c, getEffectiveReleasesCountries(c)));
        load(c, main, news, () -> News.fetch(c, 8));
        load(c, main, top, () -> {
            List<Suggestions.Item> recs = new ArrayList<>(), cached = Suggestions.cached(c, true);
            if (cached != null) for (Suggestions.Item it : cached) if (!"news".equals(it.type) && it.pkg.isEmpty()) recs.add(it);
            return recs.isEmpty() ? Suggestions.fetchRecs(c) : recs;
        });
        Runnable tick = new Runnable() {
            @Override public void run() {
                showPrayers(c, prayer);
                for (Tile t : new Tile[]{watched, news, top}) {
                    if (t.items.size() > 1 && !t.root.hasFocus()) { t.index = (t.index + 1) % t.items.size(); showItem(c, main, t); }
                }
                main.postDelayed(this, Suggestions.advanceSeconds(c) * 1000L);
            }
        };
        row.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { main.removeCallbacks(tick); main.postDelayed(tick, Suggestions.advanceSeconds(c) * 1000L); }
            @Override public void onViewDetachedFromWindow(View v) { main.removeCallbacks(tick); }
        });
        return row;
    }

    private static Tile tile(Context c, LinearLayout row, String key) {
        Tile t = new Tile();
        t.root = new FrameLayout(c);
        t.root.setFocusable(true); t.root.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(Ui.px(c, 10)); bg.setColor(0x33FFFFFF);
        t.root.setBackground(bg); t.root.setClipToOutline(true);
        t.image = new ImageView(c);
        t.image.setScaleType(ImageView.ScaleType.CENTER_CROP); t.image.setAlpha(0.55f);
        t.root.addView(t.image, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout text = new LinearLayout(c);
        text.setOrientation(LinearLayout.VERTICAL);
        int pad = Ui.px(c, 10);
        text.setPadding(pad, pad, pad, pad);
        text.addView(label(c, I18n.t(c, key).toUpperCase(I18n.locale(c)), 9, "semibold", 0xCCFFFFFF));
        text.addView(new View(c), new LinearLayout.LayoutParams(0, 0, 1f));
        t.main = label(c, "", 14, "semibold", 0xFFFFFFFF);
        t.sub = label(c, "", 10, "regular", 0xCCFFFFFF);
        text.addView(t.main); text.addView(t.sub);
        t.root.addView(text, new FrameLayout.LayoutParams(-1, -1));
        t.root.setOnFocusChangeListener((v, has) -> {
            bg.setStroke(has ? Ui.px(c, 2) : 0, 0xFFFFFFFF);
            v.animate().scaleX(has ? 1.06f : 1f).scaleY(has ? 1.06f : 1f).setDuration(150).start();
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Ui.px(c, 110), 1f);
        lp.setMargins(Ui.px(c, 6), 0, Ui.px(c, 6), 0);
        row.addView(t.root, lp);
        return t;
    }

    private static TextView label(Context c, String s, float size, String font, int color) {
        TextView v = new TextView(c);
        v.setText(s); v.setTextColor(color); v.setTypeface(Ui.font(c, font));
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, Ui.px(c, size));
        v.setSingleLine(true); v.setEllipsize(TextUtils.TruncateAt.END); v.setGravity(Gravity.START);
        return v;
    }

    /** Next time of the day (after Isha: tomorrow's Fajr) and the time left to it. */
    private static void showPrayers(Context c, Tile t) {
        Prayers p = t.prayers;
        if (p == null) { t.main.setText("—"); t.sub.setText(""); return; }
        long now = System.currentTimeMillis();
        int i = 0;
        while (i < 6 && p.times[i] <= now) i++;
        long at;
        if (i < 6) at = p.times[i];
        else {
            String[] ymd = p.date.split("-");
            Calendar d = Calendar.getInstance();
            d.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            d.add(Calendar.DAY_OF_MONTH, 1);
            at = compute(p.lat, p.lon, d.get(Calendar.YEAR), d.get(Calendar.MONTH) + 1, d.get(Calendar.DAY_OF_MONTH), p.method)[0];
            i = 0;
        }
        String fmt = Scenes.isClock24h(c) ? "HH:mm" : "h:mm a";
        t.main.setText(I18n.t(c, PRAYER_KEYS[i]) + "  " + new SimpleDateFormat(fmt, I18n.locale(c)).format(new Date(at)));
        long min = (at - now + 59_999) / 60_000;
        t.sub.setText(String.format(I18n.locale(c), "%d:%02d %s", min / 60, min % 60, I18n.t(c, "prayer_remaining"))
            + (p.place.isEmpty() ? "" : "  ·  " + p.place));
    }

    private interface Loader { List<Suggestions.Item> load() throws Exception; }

    private static void load(Context c, Handler main, Tile t, Loader loader) {
        IO.execute(() -> {
            List<Suggestions.Item> items;
            try { items = loader.load(); } catch (Exception e) { items = null; }
            List<Suggestions.Item> r = items == null ? new ArrayList<>() : items;
            main.post(() -> { t.items = r; t.index = 0; showItem(c, main, t); });
        });
    }

    private static void showItem(Context c, Handler main, Tile t) {
        if (t.items.isEmpty()) { t.main.setText("—"); t.sub.setText(""); t.image.setImageDrawable(null); return; }
        Suggestions.Item it = t.items.get(t.index);
        t.main.setText(it.title);
        List<String> parts = new ArrayList<>();
        for (String s : new String[]{it.year, it.genres, News.age(it.published)}) if (s != null && !s.isEmpty()) parts.add(s);
        t.sub.setText(TextUtils.join("  ·  ", parts));
        String url = it.backdrop;
        t.image.setTag(url);
        if (url == null) t.image.setImageDrawable(null);
        int width = Ui.px(c, 220);
        IO.execute(() -> {
            Bitmap b = Suggestions.image(c, url, "w780", width);
            main.post(() -> { if (url != null && url.equals(t.image.getTag())) t.image.setImageBitmap(b); });
        });
    }

    /**
     * Opens an item in its provider's app as the shelf does; items without a provider (news,
     * Most Watched) open their link instead, which Suggestions.open would skip.
     */
    private static void open(Context c, Suggestions.Item it) {
        if (it.provider(c) != null) Suggestions.open(c, it);
        else if (it.link != null && !it.link.isEmpty()) Suggestions.start(c, new Intent(Intent.ACTION_VIEW, Uri.parse(it.link)));
    }
}
