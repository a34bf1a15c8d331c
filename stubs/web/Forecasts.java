/*
 * Stand-in for the weather side: IP location (ipapi.co, ipwho.is, get.geojs.io, each in its own
 * shape, the city picked from cities.txt by the caller's address), Open-Meteo's forecast (every
 * asked-for current/hourly/daily variable computed from latitude, longitude and the present time,
 * in the location's time zone) and Open-Meteo's geocoding (name search of cities.txt).
 */
package web;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

final class Forecasts extends Service {
    static final List<String[]> CITIES = table("cities.txt");
    private static final int[] CODES = {0, 1, 2, 3, 45, 61, 63, 80, 95, 2, 1, 0};

    @Override Reply answer(Req q) throws Exception {
        switch (q.host) {
            case "ipapi.co": return q.path.equals("/json/") ? located(q, "ipapi") : Reply.status(404);
            case "ipwho.is": return q.path.equals("/") ? located(q, "ipwho") : Reply.status(404);
            case "get.geojs.io": return q.path.equals("/v1/ip/geo.json") ? located(q, "geojs") : Reply.status(404);
            case "geocoding-api.open-meteo.com": return q.path.equals("/v1/search") ? search(q) : Reply.status(404);
            default: return q.path.equals("/v1/forecast") ? forecast(q) : Reply.status(404);
        }
    }

    private static Reply located(Req q, String shape) throws Exception {
        // The city comes from cities.txt by a hash of the client address, not from a real address
        // lookup as on these services, so the same address always gets the same city.
        String[] c = CITIES.get(hash(q.client) % CITIES.size());
        double lat = Double.parseDouble(c[4]), lon = Double.parseDouble(c[5]);
        JSONObject j = new JSONObject().put("ip", q.client).put("city", c[0]).put("region", c[1]);
        if (shape.equals("ipapi")) return Reply.json(j.put("country_name", c[2]).put("country_code", c[3]).put("latitude", lat).put("longitude", lon).put("timezone", c[6]));
        if (shape.equals("ipwho")) return Reply.json(j.put("success", true).put("country", c[2]).put("country_code", c[3]).put("latitude", lat).put("longitude", lon).put("timezone", new JSONObject().put("id", c[6])));
        return Reply.json(j.put("country", c[2]).put("country_code", c[3]).put("latitude", c[4]).put("longitude", c[5]).put("timezone", c[6]));
    }

    private static Reply search(Req q) throws Exception {
        String name = fold(q.q("name", "")); int count = q.q("count", 10);
        JSONArray results = new JSONArray();
        for (String[] c : CITIES) {
            if (name.length() < 2 || results.length() >= count || !fold(c[0]).startsWith(name)) continue;
            results.put(new JSONObject().put("id", hash(c[0]) % 10000000).put("name", c[0]).put("latitude", Double.parseDouble(c[4]))
                .put("longitude", Double.parseDouble(c[5])).put("feature_code", "PPLA").put("country_code", c[3])
                .put("timezone", c[6]).put("country", c[2]).put("admin1", c[1]));
        }
        JSONObject out = new JSONObject().put("generationtime_ms", 0.4);
        return Reply.json(results.length() == 0 ? out : out.put("results", results));   // the service leaves "results" out when nothing matches
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static Reply forecast(Req q) throws Exception {
        double lat = Double.parseDouble(q.q("latitude", "x")), lon = Double.parseDouble(q.q("longitude", "x"));
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) return Reply.json(400, new JSONObject().put("error", true).put("reason", "Latitude must be in range of -90 to 90°."));
        String zone = q.q("timezone", "GMT");
        TimeZone tz = TimeZone.getTimeZone(zone.equals("auto") ? zoneAt(lat, lon) : zone);
        boolean f = q.q("temperature_unit", "").equals("fahrenheit"), mph = q.q("wind_speed_unit", "").equals("mph");
        int days = q.q("forecast_days", 7), hours = q.q("forecast_hours", days * 24);
        SimpleDateFormat iso = fmt("yyyy-MM-dd'T'HH:mm", tz), day = fmt("yyyy-MM-dd", tz);
        // All values below are built from latitude, longitude and time by fixed formulas and
        // hashes, not from a weather model as Open-Meteo's are, so repeated requests for the same
        // hour agree.
        long now = System.currentTimeMillis();
        JSONObject out = new JSONObject().put("latitude", lat).put("longitude", lon).put("timezone", tz.getID())
            .put("utc_offset_seconds", tz.getOffset(now) / 1000);
        if (q.query.containsKey("current")) {
            long t = now - now % 900_000L;
            JSONObject cur = new JSONObject().put("time", iso.format(t)).put("interval", 900);
            for (String v : q.q("current", "").split(",")) cur.put(v, value(v, lat, lon, t, tz, f, mph));
            out.put("current", cur);
        }
        Calendar c = Calendar.getInstance(tz); c.setTimeInMillis(now);
        c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        if (!q.query.containsKey("forecast_hours")) c.set(Calendar.HOUR_OF_DAY, 0);
        if (q.query.containsKey("hourly")) out.put("hourly", series(q.q("hourly", ""), (Calendar) c.clone(), Calendar.HOUR_OF_DAY, hours, iso, lat, lon, tz, f, mph));
        c.set(Calendar.HOUR_OF_DAY, 0);
        if (q.query.containsKey("daily")) out.put("daily", series(q.q("daily", ""), c, Calendar.DAY_OF_MONTH, days, day, lat, lon, tz, f, mph));
        return Reply.json(out);
    }

    private static JSONObject series(String vars, Calendar c, int step, int n, SimpleDateFormat fmt, double lat, double lon, TimeZone tz, boolean f, boolean mph) throws Exception {
        JSONObject s = new JSONObject(); JSONArray time = new JSONArray(); s.put("time", time);
        for (String v : vars.split(",")) s.put(v, new JSONArray());
        for (int i = 0; i < n; i++, c.add(step, 1)) {
            long t = c.getTimeInMillis(); time.put(fmt.format(t));
            for (String v : vars.split(",")) s.getJSONArray(v).put(step == Calendar.HOUR_OF_DAY ? value(v, lat, lon, t, tz, f, mph) : daily(v, lat, lon, t, tz, f));
        }
        return s;
    }

    /** One variable at one time; a variable this model doesn't know is null, as the service gives for missing data. */
    private static Object value(String v, double lat, double lon, long t, TimeZone tz, boolean f, boolean mph) {
        double temp = temp(lat, lon, t, tz), wind = 4 + hash(lat, lon, t / 3_600_000L, "w") % 25;
        switch (v) {
            case "temperature_2m": return deg(temp, f);
            case "apparent_temperature": return deg(temp - wind / 8, f);
            case "weather_code": return code(lat, lon, t, tz);
            case "is_day": int h = hourOf(t, tz); return h >= 6 && h < 19 ? 1 : 0;
            case "relative_humidity_2m": return 35 + hash(lat, lon, t / 3_600_000L, "h") % 55;
            case "wind_speed_10m": return round1(mph ? wind / 1.609 : wind);
            case "precipitation_probability": return rain(code(lat, lon, t, tz), lat, lon, t);
            // A variable name this stub does not know gives null at every time, where Open-Meteo
            // answers an unknown variable with a 400 error.
            default: return JSONObject.NULL;
        }
    }

    /** A day's values from its 24 hours: code at noon, the extremes, the highest rain chance. */
    private static Object daily(String v, double lat, double lon, long midnight, TimeZone tz, boolean f) {
        double max = -999, min = 999; int rain = 0;
        for (int h = 0; h < 24; h++) {
            long t = midnight + h * 3_600_000L; double temp = temp(lat, lon, t, tz);
            max = Math.max(max, temp); min = Math.min(min, temp); rain = Math.max(rain, rain(code(lat, lon, t, tz), lat, lon, t));
        }
        switch (v) {
            case "weather_code": return code(lat, lon, midnight + 12 * 3_600_000L, tz);
            case "temperature_2m_max": return deg(max, f);
            case "temperature_2m_min": return deg(min, f);
            case "precipitation_probability_max": return rain;
            default: return JSONObject.NULL;
        }
    }

    /** °C: colder away from the equator, a seasonal swing by hemisphere, a daily swing peaking mid-afternoon. */
    private static double temp(double lat, double lon, long t, TimeZone tz) {
        Calendar c = Calendar.getInstance(tz); c.setTimeInMillis(t);
        double season = Math.cos(2 * Math.PI * (c.get(Calendar.DAY_OF_YEAR) - 196) / 365.0) * Math.signum(lat) * Math.abs(lat) * 0.3;
        double daily = 5 * Math.sin(2 * Math.PI * (c.get(Calendar.HOUR_OF_DAY) - 9) / 24.0);
        return 28 - 0.4 * Math.abs(lat) + season + daily + hash(lat, lon, c.get(Calendar.DAY_OF_YEAR)) % 40 / 10.0 - 2;
    }

    /** WMO code per six-hour block; rain turns to snow below freezing. */
    private static int code(double lat, double lon, long t, TimeZone tz) {
        Calendar c = Calendar.getInstance(tz); c.setTimeInMillis(t);
        int code = CODES[hash(lat, lon, c.get(Calendar.DAY_OF_YEAR), c.get(Calendar.HOUR_OF_DAY) / 6) % CODES.length];
        return code >= 61 && temp(lat, lon, t, tz) < 1 ? (code == 95 ? 75 : 71) : code;
    }

    private static int rain(int code, double lat, double lon, long t) {
        return code >= 51 ? 55 + hash(lat, lon, t / 3_600_000L, "r") % 45 : hash(lat, lon, t / 3_600_000L, "r") % 20;
    }

    /** The time zone of the nearest city within three degrees, else GMT (as the service does at sea). */
    private static String zoneAt(double lat, double lon) {
        // With timezone=auto, the zone is that of the nearest listed city within a squared
        // distance of 9 (three degrees). Open-Meteo finds the zone from the coordinates
        // themselves.
        String best = "GMT"; double d = 9;
        for (String[] c : CITIES) {
            double dl = Math.pow(lat - Double.parseDouble(c[4]), 2) + Math.pow(lon - Double.parseDouble(c[5]), 2);
            if (dl < d) { d = dl; best = c[6]; }
        }
        return best;
    }

    private static int hourOf(long t, TimeZone tz) { Calendar c = Calendar.getInstance(tz); c.setTimeInMillis(t); return c.get(Calendar.HOUR_OF_DAY); }
    private static double deg(double c, boolean f) { return round1(f ? c * 9 / 5 + 32 : c); }
    private static double round1(double v) { return Math.round(v * 10) / 10.0; }
    private static SimpleDateFormat fmt(String p, TimeZone tz) { SimpleDateFormat f = new SimpleDateFormat(p, Locale.US); f.setTimeZone(tz); return f; }
}
