/*
 * Reads a user's Stremio library to build a continue-watching row, after signing in through a
 * link-code flow. startQrLogin asks the link service for a code, and pollQrLogin is called
 * repeatedly until the service returns an authKey, which is stored in prefs. Every library request
 * then goes through call, which attaches that key and reads errors out of the JSON body.
 * continueWatching pulls recent records through recentLibrary, filters them with
 * inContinueWatching, parses times and episode numbers, sorts them newest first and saves the list
 * to the profile cache. Both signOut and a session-gone error remove the key and clear the cache
 * in one edit.
 */
package com.zennerex.tvoslauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Stremio cloud library, read over Stremio's JSON API with an authKey obtained through
 * the link-device flow.
 */
final class StremioCloud extends WatchCloud {
    static final String PREFS = "stremio_cloud";
    private static final String API  = "https://api.strem.io/api/";
    private static final String LINK = "https://link.stremio.com/api/v2/";
    private static final String K_AUTH = "auth_key";
    private static final int LINK_PENDING = 101;   // link code not confirmed by the user yet

    StremioCloud(Context c) { super(c, PREFS); }

    @Override String popupPrefKey() { return "stremio_popup"; }
    @Override String name() { return "Stremio"; }
    @Override boolean ownsPackage(String pkg) { return pkg != null && pkg.startsWith("com.stremio."); }
    @Override String defaultPackage() { return Suggestions.STREMIO.pkg; }
    // Detail deep link opening the title's page inside the app; videoId carries the episode
    // for series, else the content id is used.
    @Override List<String> deepLinks(Item it) {
        String vid = (it.videoId != null && !it.videoId.isEmpty()) ? it.videoId : it.contentId;
        return Collections.singletonList("stremio:///detail/" + Uri.encode(it.type) + "/"
            + Uri.encode(it.contentId, ":") + "/" + Uri.encode(vid, ":"));
    }

    @Override boolean isSignedIn() { return !prefs.getString(K_AUTH, "").isEmpty(); }
    @Override synchronized void signOut() {
        String key = prefs.getString(K_AUTH, "");
        // Logout is best effort: any failure is swallowed, so the local key and cache are still
        // removed below.
        if (!key.isEmpty()) try { post(API + "logout", new JSONObject().put("authKey", key)); }
                            catch (Exception ignored) {}
        SharedPreferences.Editor e = prefs.edit().remove(K_AUTH);
        clearCache(e);
        e.apply();
    }

    // -- linking: Stremio's "link device" flow --

    @Override QrLogin startQrLogin(String deviceName) throws Exception {
        JSONObject res = new JSONObject(get(LINK + "create?type=Create"))
            .optJSONObject("result");
        if (res == null) res = new JSONObject();
        String linkCode = res.optString("code", "");
        if (linkCode.isEmpty()) throw new IllegalStateException("Stremio returned no link code");
        QrLogin s = new QrLogin();
        // One link code serves both roles: it is polled with as the device code and shown to the
        // user.
        s.deviceCode = s.userCode = linkCode;
        s.verificationUrl = "https://link.stremio.com";
        // When the response has no "link", the QR points at the verification page plus the code.
        s.qrUrl = res.optString("link", s.verificationUrl + "/" + s.userCode);
        s.intervalMs = 3000L;
        // Polls every 3 seconds, and the code is treated as expired 5 minutes (300000 ms) after
        // creation.
        s.expiresAt  = System.currentTimeMillis() + 300_000L;
        return s;
    }

    @Override synchronized boolean pollQrLogin(QrLogin s) throws Exception {
        // Expiry is checked before any network request, so a stale code never reaches the service.
        if (s.expired()) throw new QrExpiredException("expired");
        JSONObject res = new JSONObject(get(LINK + "read?type=Read&code=" + Uri.encode(s.deviceCode)));
        JSONObject result = res.optJSONObject("result");
        String key = result != null ? result.optString("authKey", "") : "";
        if (!key.isEmpty()) {
            prefs.edit().putString(K_AUTH, key).apply();
            return true;
        }
        JSONObject err = res.optJSONObject("error");
        // Still waiting on the user is not an error; any other error code is a real failure.
        if (err != null && err.optInt("code") != LINK_PENDING)
            throw new IllegalStateException("Stremio link: " + err.optString("message"));
        return false;
    }

    // -- library --

    private static final int SESSION_GONE = 1;   // API error code for an invalid authKey
    /**
     * Caps how many library ids recentLibrary asks full records for.
     */
    private static final int RECENT_ITEMS = 60;

    @Override List<Item> continueWatching(int profile, int limit) throws Exception {
        JSONArray items = recentLibrary();
        // Ordered by modification time, newest first.
        List<Item> out = new ArrayList<>(); List<Long> keys = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.optJSONObject(i);
            // The filter rejects items without a state object, so the st reads below always have
            // one.
            if (it == null || !inContinueWatching(it)) continue;
            JSONObject st = it.optJSONObject("state");
            Item x = new Item();
            x.contentId = it.optString("_id", "");
            x.type      = it.optString("type", "movie");
            x.title     = it.optString("name", "");
            x.poster    = it.isNull("poster") ? "" : it.optString("poster", "");
            x.videoId   = st.isNull("video_id") ? "" : st.optString("video_id", "");
            x.position  = st.optLong("timeOffset");
            x.duration  = st.optLong("duration");
            // An offset of 1000 ms or less counts as not started: 800 ms marks the item upNext and
            // resets its position to 0.
            x.upNext    = x.position <= 1000;
            if (x.upNext) x.position = 0;
            long mtime  = time(it.opt("_mtime"));
            long lw     = time(st.opt("lastWatched"));
            // Prefers the state's lastWatched and falls back to the record's _mtime when that is
            // missing or unparsable.
            x.lastWatched = lw > 0 ? lw : mtime;
            episode(x);
            // Records without an id are dropped only after parsing, since episode needs contentId
            // as its prefix.
            if (x.contentId.isEmpty()) continue;
            // Sorting uses _mtime, not lastWatched. Equal keys go after existing ones: with keys
            // [50, 30], a new 30 lands at index 2, keeping response order for ties.
            long key = mtime;
            int at = 0;   // insert sorted by mtime desc
            while (at < keys.size() && keys.get(at) >= key) at++;
            out.add(at, x); keys.add(at, key);
        }
        // Trimming after the sort keeps the newest limit items, and only that trimmed list is
        // cached.
        if (out.size() > limit) out = new ArrayList<>(out.subList(0, limit));
        saveCache(profile, out);
        return out;
    }

    // Valid state, not live TV / other, not removed unless "temp", timeOffset > 0.
    private static boolean inContinueWatching(JSONObject it) {
        JSONObject st = it.optJSONObject("state");
        if (st == null) return false;
        String type = it.optString("type", "");
        if (type.equals("other") || type.equals("tv")) return false;
        JSONObject bh = it.optJSONObject("behaviorHints");
        if (bh != null && bh.optBoolean("isLive", false)) return false;
        boolean removed = it.optBoolean("removed", false);
        boolean temp    = it.optBoolean("temp", false);
        return (!removed || temp) && st.optLong("timeOffset") > 0;
    }

    private static void episode(Item x) {
        // Only ids of the form contentId plus ":" are parsed; with contentId "tt1", "tt1:2:5"
        // gives season 2, episode 5, and "tt1:7" gives episode 7 only. Other part counts leave
        // both fields unchanged.
        if (x.videoId.isEmpty() || !x.videoId.startsWith(x.contentId + ":")) return;
        String[] parts = x.videoId.substring(x.contentId.length() + 1).split(":");
        try {   // malformed ids get season/episode -1 instead of failing the whole list
            if (parts.length == 2) { x.season = Integer.parseInt(parts[0]); x.episode = Integer.parseInt(parts[1]); }
            else if (parts.length == 1) x.episode = Integer.parseInt(parts[0]);
        } catch (NumberFormatException ignored) { x.season = -1; x.episode = -1; }
    }

    /** The newest libraryItem ids by modification time, then only those items' full records.
     *  If the meta call fails for any reason other than being signed out, falls back to
     *  pulling the whole collection. */
    private JSONArray recentLibrary() throws Exception {
        JSONArray ids = null;
        try {
            // Each meta row is read as [id, time]; rows shorter than two entries are skipped.
            JSONArray rows = (JSONArray) call("datastoreMeta",
                new JSONObject().put("collection", "libraryItem"));
            List<String> keep = new ArrayList<>(); List<Long> times = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.optJSONArray(i);
                if (row == null || row.length() < 2) continue;
                long t = time(row.opt(1));   // missing time sorts oldest
                int at = 0;
                while (at < times.size() && times.get(at) >= t) at++;
                // A position at or past RECENT_ITEMS means the row is older than every kept one,
                // so it is skipped without insertion.
                if (at >= RECENT_ITEMS) continue;
                // keep only the RECENT_ITEMS newest
                keep.add(at, row.optString(0)); times.add(at, t);
                // After an insert pushes the list to RECENT_ITEMS + 1, the oldest entry is dropped
                // so both lists stay at the cap.
                if (keep.size() > RECENT_ITEMS) { keep.remove(RECENT_ITEMS); times.remove(RECENT_ITEMS); }
            }
            ids = new JSONArray();
            for (String id : keep) ids.put(id);
        } catch (NotSignedInException e) { throw e; }
        catch (Exception e) { ids = null; }
        // No recent ids: fetch nothing, not everything.
        if (ids != null && ids.length() == 0) return new JSONArray();
        // When the meta call failed, ids is null, so this sends an empty id list with all=true and
        // receives the whole collection.
        Object got = call("datastoreGet", new JSONObject().put("collection", "libraryItem")
            .put("ids", ids != null ? ids : new JSONArray()).put("all", ids == null));
        // Any non-array result is treated as an empty library rather than an error.
        return got instanceof JSONArray ? (JSONArray) got : new JSONArray();
    }

    // Epoch millis from a number or an ISO 8601 UTC string (optional fraction, up to
    // millisecond precision); 0 when missing or malformed.
    private static long time(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        if (!(v instanceof String) || ((String) v).isEmpty()) return 0;
        String s = (String) v;
        try {
            // Parsing reads from the start and ignores trailing text, so the fraction and zone
            // suffix are skipped here and UTC is assumed.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            long ms = f.parse(s).getTime();
            // A fraction is only read when the dot sits at index 19, directly after the seconds
            // field.
            int dot = s.indexOf('.', 19), e = dot + 1;
            if (dot == 19) {
                while (e < s.length() && e < dot + 4 && Character.isDigit(s.charAt(e))) e++;
                // Up to three digits are taken and right-padded: ".5" adds 500 ms, and ".123456"
                // adds 123 ms.
                ms += Integer.parseInt((s.substring(dot + 1, e) + "000").substring(0, 3));
            }
            return ms;
        } catch (Exception ignore) { return 0; }
    }

    // -- plumbing --

    private Object call(String method, JSONObject args) throws Exception {
        String key = prefs.getString(K_AUTH, "");
        // Without a stored key, no request is made and the caller sees NotSignedInException.
        if (key.isEmpty()) throw new NotSignedInException(name());
        JSONObject res = new JSONObject(post(API + method, args.put("authKey", key)));
        JSONObject err = res.optJSONObject("error");   // errors arrive in the body of a 2xx reply
        if (err != null) {
            // An invalid session clears the key and cache before throwing, so isSignedIn reports
            // false afterwards.
            if (err.optInt("code") == SESSION_GONE) {
                SharedPreferences.Editor ed = prefs.edit().remove(K_AUTH);
                clearCache(ed);
                ed.apply();
                throw new NotSignedInException(name());
            }
            throw new IllegalStateException("Stremio " + method + ": " + err.optString("message"));
        }
        return res.opt("result");
    }

    private static String post(String url, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setConnectTimeout(10_000); c.setReadTimeout(20_000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Accept", "application/json");
            try (OutputStream os = c.getOutputStream()) { os.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
            int code = c.getResponseCode();
            // Replies of 400 or above are read from the error stream, so their body still reaches
            // HttpException.
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            String text = in == null ? "" : read(in);
            // Any status outside 2xx, redirects included, is thrown with the status code and body
            // text.
            if (code < 200 || code >= 300) throw new HttpException(code, text);
            return text;
        } finally {
            // The connection is released in finally, on success and on every thrown path alike.
            c.disconnect();
        }
    }
}
