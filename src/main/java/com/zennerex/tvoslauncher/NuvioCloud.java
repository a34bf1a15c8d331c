/*
 * Connects the launcher to the Nuvio cloud. It signs in through a device QR flow and keeps access
 * and refresh tokens in shared preferences. It then calls Nuvio RPCs to build a continue-watching
 * row for a chosen profile. continueWatching merges in-progress rows with watched history and
 * keeps the newest row per title. It turns finished series into next-episode prompts resolved from
 * Cinemeta, and enrich then fills titles and posters from a persistent cache, the profile library,
 * Cinemeta or TMDB. Every RPC gets its token through accessToken, with one refresh on a 401.
 * Static helpers decide which packages count as Nuvio apps and which links launch a title.
 */
package com.zennerex.tvoslauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nuvio service plumbing: token lifecycle, the sync RPCs, next-up
 * resolution and title enrichment → {@link WatchCloud.Item} rows.
 */
final class NuvioCloud extends WatchCloud {

    // Nuvio API endpoint and publishable project key.
    static final String BASE = "https://api.nuvio.tv";
    /**
     * Sent as the apikey header on every request, and as the bearer token when no user token is
     * passed, as in the login and refresh calls.
     */
    static final String KEY = "YOUR_NUVIO_PUBLISHABLE_KEY";

    /**
     * Profile indexes run from 1 to this value; setProfile clamps to it and profiles() drops rows
     * outside it.
     */
    static final int MAX_PROFILES = 6;

    /**
     * watchedItems asks for this many rows per page and stops early when a page comes back
     * shorter.
     */
    private static final int WATCHED_PAGE_SIZE = 900;
    /**
     * Caps watched history at three pages, so at most 2700 rows are read per continueWatching
     * call.
     */
    private static final int MAX_WATCHED_PAGES = 3;
    /**
     * Limits Cinemeta next-episode fetches per continueWatching call, bounding network work when
     * many titles are finished.
     */
    private static final int MAX_NEXT_UP_LOOKUPS = 8;

    /** Progress fraction at which an item counts as watched. */
    static final double WATCHED_FRACTION = 0.9;

    /**
     * Session keys: access token, refresh token, and access expiry stored as absolute epoch
     * milliseconds.
     */
    private static final String K_ACCESS = "access";
    private static final String K_REFRESH = "refresh";
    private static final String K_EXPIRES = "expires_at";
    /**
     * Selected profile index; profile() returns 1 when it is absent.
     */
    private static final String K_PROFILE = "profile";

    /** Pulled profile list cache: JSONArray of {i, n}. */
    private static final String K_PROFILES = "profiles_cache";
    /** Title metadata cache: base id → {t, p}. */
    private static final String K_META = "meta_cache";

    /** Next-episode lookups keyed by series:season:episode. */
    private final Map<String, WatchCloud.Item> nextUpCache = new HashMap<>();

    NuvioCloud(Context ctx) {
        // Passes PREFS, so the session, the caches and the profile choice all live in the
        // nuvio_cloud preferences file.
        super(ctx, PREFS);
    }

    // ── Identity ───────────────────────────────────────────────────────

    @Override
    boolean ownsPackage(String pkg) {
        return isNuvioApp(ctx, pkg);
    }

    @Override
    String defaultPackage() {
        // Prefers an installed Nuvio app and falls back to the official package name even when
        // that isn't installed.
        String installed = installedApp(ctx);
        return installed != null ? installed : OFFICIAL_PKG;
    }

    @Override
    List<String> deepLinks(WatchCloud.Item item) {
        return titleLinks(item.isSeries(), item.contentId);
    }

    static final String OFFICIAL_PKG = "com.nuvio.tv";
    static final String PREFS = "nuvio_cloud";

    // ── App family ───────────────────────────────────────────────────
    // Packages treated as Nuvio apps: official ones plus user-linked ones.
    static final String PREF_LINKED = "nuvio_linked_apps";

    /** Whether the package is an official Nuvio app. */
    static boolean isOfficial(String pkg) {
        // Any package under the com.nuvio. prefix counts, not just OFFICIAL_PKG.
        return pkg != null && pkg.startsWith("com.nuvio.");
    }

    /** User-linked packages. */
    static java.util.Set<String> linkedApps(Context ctx) {
        // Returns a new set so callers can change it without touching the one SharedPreferences
        // holds; an absent key yields an empty set.
        java.util.Set<String> stored = ctx.getSharedPreferences(
                "settings", Context.MODE_PRIVATE).getStringSet(PREF_LINKED, null);
        return stored == null ? new java.util.HashSet<>()
                : new java.util.HashSet<>(stored);
    }

    static void setLinked(Context ctx, String pkg, boolean on) {
        // Read-modify-write on a copy, then the whole set is stored; adding a present package or
        // removing an absent one leaves it unchanged.
        java.util.Set<String> apps = linkedApps(ctx);
        if (on) apps.add(pkg); else apps.remove(pkg);
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putStringSet(PREF_LINKED, apps).apply();
    }

    /** Official, or a user-linked package. */
    static boolean isNuvioApp(Context ctx, String pkg) {
        // A null package is never a Nuvio app.
        return isOfficial(pkg) || (pkg != null && linkedApps(ctx).contains(pkg));
    }

    /** The first installed Nuvio app — official first, then any installed
     *  linked app. Null if none is installed. */
    static String installedApp(Context ctx) {
        List<String> apps = installedApps(ctx);
        return apps.isEmpty() ? null : apps.get(0);
    }

    /** All installed Nuvio apps (official first, then linked, deduped). */
    static List<String> installedApps(Context ctx) {
        List<String> out = new ArrayList<>();
        // OFFICIAL_PKG is the only official app checked here; other com.nuvio. packages are listed
        // only if they are also linked.
        if (Suggestions.installed(ctx, OFFICIAL_PKG)) out.add(OFFICIAL_PKG);
        // Sort for a stable order — linkedApps() returns a HashSet.
        List<String> linked = new ArrayList<>(NuvioCloud.linkedApps(ctx));
        java.util.Collections.sort(linked);
        for (String p : linked) {
            // Skips a linked package already added as official, so it isn't listed twice.
            if (!out.contains(p) && Suggestions.installed(ctx, p)) out.add(p);
        }
        return out;
    }

    /** Launch candidates for an item, best first: the app's deep link, then
     *  the IMDb title page for imdb ids. */
    static List<String> titleLinks(boolean series, String contentId) {
        List<String> links = new ArrayList<>();
        links.add("nuvio://detail/" + (series ? "series" : "movie")
                + "/" + Uri.encode(contentId, ":"));
        String base = contentId;
        // Strips any suffix from the first colon: tt0903747:2:3 gives base tt0903747 and an IMDb
        // link, while tmdb:1399 gives base tmdb and no IMDb link.
        int colon = base.indexOf(':');
        if (colon >= 0) base = base.substring(0, colon);
        if (base.startsWith("tt")) links.add("https://www.imdb.com/title/" + base + "/");
        return links;
    }

    // ── State ──────────────────────────────────────────────────────────

    @Override boolean isSignedIn()     { return !prefs.getString(K_REFRESH, "").isEmpty(); }
    /**
     * Defaults to profile 1 when nothing is stored.
     */
    @Override int profile()            { return prefs.getInt(K_PROFILE, 1); }

    @Override
    void setProfile(int index) {
        // Clamps to 1..MAX_PROFILES, so 0 stores 1 and 9 stores 6.
        prefs.edit().putInt(K_PROFILE, Math.max(1, Math.min(MAX_PROFILES, index))).apply();
    }

    // ── Profiles ───────────────────────────────────────────────────────

    /**
     * Profiles pulled from the cloud (sync_pull_profiles), sorted by index
     * and cached for {@link #loadProfilesCache()}.
     */
    @Override
    List<WatchCloud.Profile> profiles() throws Exception {
        // Goes through rpc, so it needs a session and throws NotSignedInException without one.
        JSONArray rows = new JSONArray(rpc("sync_pull_profiles", new JSONObject()));
        List<WatchCloud.Profile> out = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject o = rows.optJSONObject(i);
            if (o == null) continue;
            // Rows with a missing or out-of-range index are dropped rather than clamped.
            int idx = o.optInt("profile_index", -1);
            if (idx < 1 || idx > MAX_PROFILES) continue;
            WatchCloud.Profile p = new WatchCloud.Profile();
            p.index = idx;
            // A JSON null name becomes an empty string instead of the text null that optString
            // would give.
            p.name = o.isNull("name") ? "" : o.optString("name", "").trim();
            out.add(p);
        }
        Collections.sort(out, (a, b) -> Integer.compare(a.index, b.index));
        JSONArray cache = new JSONArray();
        for (WatchCloud.Profile p : out)
            cache.put(new JSONObject().put("i", p.index).put("n", p.name));
        // Overwrites the cache in the compact {i, n} form that loadProfilesCache reads back.
        prefs.edit().putString(K_PROFILES, cache.toString()).apply();
        return out;
    }

    @Override
    List<WatchCloud.Profile> loadProfilesCache() {
        List<WatchCloud.Profile> out = new ArrayList<>();
        try {
            // A missing cache parses as an empty array; a malformed entry ends the loop and
            // returns the profiles read so far.
            JSONArray a = new JSONArray(prefs.getString(K_PROFILES, "[]"));
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                WatchCloud.Profile p = new WatchCloud.Profile();
                p.index = o.getInt("i");
                p.name = o.optString("n", "");
                out.add(p);
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    // ── Login ──────────────────────────────────────────────────────────

    @Override
    synchronized void signOut() {
        // Best-effort server logout with the stored access token; failures are ignored so local
        // sign-out always proceeds.
        String access = prefs.getString(K_ACCESS, "");
        if (!access.isEmpty()) {
            try {
                post("/auth/v1/logout?scope=local", null, access);
            } catch (Exception ignored) {
            }
        }
        // clearCache adds its removals to this same editor, so a single apply commits the whole
        // sign-out.
        SharedPreferences.Editor e = prefs.edit()
                .remove(K_ACCESS).remove(K_REFRESH).remove(K_EXPIRES).remove(K_PROFILES);
        clearCache(e);
        e.apply();
    }

    @Override
    QrLogin startQrLogin(String deviceName) throws Exception {
        // 24 random bytes give a 32-character URL-safe nonce without padding; the same nonce must
        // accompany every poll and the final exchange.
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        String nonce = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        JSONObject body = new JSONObject()
                .put("p_device_nonce", nonce)
                .put("p_redirect_base_url", "https://nuvio.tv/link")
                .put("p_device_type", "tv")
                .put("p_device_name", deviceName);
        // No bearer is passed, so the publishable key authorizes the call.
        JSONArray rpc = new JSONArray(post("/rest/v1/rpc/start_device_login_session", body, null));
        JSONObject row = rpc.optJSONObject(0);
        if (row == null) throw new IllegalStateException("Nuvio returned no login session");
        QrLogin qr = new QrLogin();
        qr.nonce = nonce;
        qr.deviceCode = row.getString("device_code");
        qr.userCode = row.getString("user_code");
        // A null verification URI falls back to the default link page.
        qr.verificationUrl = row.isNull("verification_uri") ? "https://nuvio.tv/link" : row.optString("verification_uri");
        String complete = row.isNull("verification_uri_complete") ? "" : row.optString("verification_uri_complete");
        // Without a complete URI the QR encodes verificationUrl?code=userCode.
        qr.qrUrl = complete.isEmpty() ? qr.verificationUrl + "?code=" + qr.userCode : complete;
        // The poll interval is floored at 2 seconds: a server value of 1 gives 2000 ms, and a
        // missing value gives 3000 ms.
        qr.intervalMs = Math.max(2, row.optLong("poll_interval_seconds", 3)) * 1000L;
        // Assume a five-minute session and stop 5 s before it ends.
        qr.expiresAt = System.currentTimeMillis() + 5 * 60_000L - 5_000L;
        return qr;
    }

    /**
     * Raises {@link QrExpiredException} once the session can't continue; a
     * false return just means "not approved yet".
     */
    @Override
    synchronized boolean pollQrLogin(QrLogin qr) throws Exception {
        // Checks local expiry before any network call.
        if (qr.expired()) throw new QrExpiredException("expired");
        JSONObject body = new JSONObject()
                .put("p_code", qr.deviceCode).put("p_device_nonce", qr.nonce);
        JSONArray rpc = new JSONArray(post("/rest/v1/rpc/poll_tv_login_session", body, null));
        JSONObject row = rpc.optJSONObject(0);
        // An empty reply counts as not approved yet.
        if (row == null) return false;
        long server = row.optLong("poll_interval_seconds", 0);
        // A positive server interval replaces the current one, still floored at 2 s.
        if (server > 0) qr.intervalMs = Math.max(2, server) * 1000L;
        String status = row.optString("status", "").toLowerCase();
        if ("approved".equals(status)) {
            JSONObject ex = new JSONObject().put("code", qr.deviceCode).put("device_nonce", qr.nonce);
            // Exchanges the device code and nonce for a session; saveSession demands a refresh
            // token, so a reply without one throws instead of signing in.
            saveSession(new JSONObject(post("/functions/v1/tv-logins-exchange", ex, null)));
            return true;
        }
        // These statuses end the flow; any other status, including an empty one, keeps polling.
        if ("expired".equals(status) || "used".equals(status) || "cancelled".equals(status))
            throw new QrExpiredException(status);
        return false;
    }

    // ── Continue watching ───────────────────────────────────────────────

    @Override
    List<WatchCloud.Item> continueWatching(int profileId, int max) throws Exception {
        // Pulls up to 200 progress rows whatever max is; trimming to max happens after merging and
        // sorting.
        JSONObject body = new JSONObject().put("p_profile_id", profileId).put("p_limit", 200);
        JSONArray rows = new JSONArray(rpc("sync_pull_watch_progress", body));
        // Keyed by content_id, so all episodes of a series collapse into one row; insertion order
        // is kept until the sort below.
        Map<String, WatchCloud.Item> bestBySeries = new LinkedHashMap<>();
        // Furthest finished episode per series, the starting point for next-up resolution.
        Map<String, WatchCloud.Item> finishedEpisodesBySeries = new HashMap<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            WatchCloud.Item it = new WatchCloud.Item();
            it.contentId = r.optString("content_id", "");
            it.type = normalizeType(r.optString("content_type", "movie"));
            // Rows without a video_id reuse the content id.
            it.videoId = r.optString("video_id", it.contentId);
            // A JSON null or missing season or episode is stored as -1, which consider never
            // treats as a finished episode.
            it.season = r.isNull("season") ? -1 : r.optInt("season", -1);
            it.episode = r.isNull("episode") ? -1 : r.optInt("episode", -1);
            it.position = r.optLong("position");
            it.duration = r.optLong("duration");
            it.lastWatched = r.optLong("last_watched");
            consider(it, bestBySeries, finishedEpisodesBySeries);
        }
        // Watched-history rows for titles already in progress also feed
        // the latest-row and finished-episode tracking.
        Set<String> seenSeries = new HashSet<>(bestBySeries.keySet());
        for (WatchCloud.Item watched : watchedItems(profileId))
            if (seenSeries.contains(watched.contentId))
                consider(watched, bestBySeries, finishedEpisodesBySeries);
        List<WatchCloud.Item> in = new ArrayList<>(bestBySeries.values());
        // Newest activity first, so the max cutoff drops the oldest titles.
        Collections.sort(in, (a, b) -> Long.compare(b.lastWatched, a.lastWatched));

        List<WatchCloud.Item> out = new ArrayList<>();
        int nextUpLookups = 0;
        for (WatchCloud.Item it : in) {
            // With max of 0 or less the loop adds nothing and an empty list is enriched and
            // cached.
            if (out.size() >= max) break;
            if (!finished(it)) {
                // Unfinished rows with no saved position are left out.
                if (it.position > 0) out.add(it);
                continue;
            }
            // A finished title: prompt for the next aired episode, if any.
            WatchCloud.Item last = finishedEpisodesBySeries.get(it.contentId);
            if (last != null && last.baseId().startsWith("tt")
                    && nextUpLookups < MAX_NEXT_UP_LOOKUPS) {
                nextUpLookups++;
                // The prompt takes the finished title's lastWatched, keeping its place in the
                // sorted order.
                WatchCloud.Item nxt = nextUp(last, it.lastWatched);
                if (nxt != null) out.add(nxt);
            }
        }
        // Enrichment runs after trimming, so only rows that will be shown cost metadata lookups.
        enrich(profileId, out);
        saveCache(profileId, out);
        return out;
    }

    /** Keeps the newest row per title, ties broken by episode order. Also
     *  independently remembers the furthest *finished* episode per series,
     *  which is what next-up resolution starts from. */
    private static void consider(WatchCloud.Item it,
                                 Map<String, WatchCloud.Item> latestBySeries,
                                 Map<String, WatchCloud.Item> lastFinishedBySeries) {
        // Rows without a content id are ignored.
        if (it.contentId.isEmpty()) return;
        WatchCloud.Item held = latestBySeries.get(it.contentId);
        // On equal lastWatched the later episode wins: between S1E3 and S2E1, S2E1 is kept because
        // episodeOrder compares season first.
        if (held == null || it.lastWatched > held.lastWatched
                || (it.lastWatched == held.lastWatched && episodeOrder(it, held) > 0))
            latestBySeries.put(it.contentId, it);
        // Only series rows with season above 0 and an episode of at least 0 that count as finished
        // qualify; specials in season 0 are excluded.
        if (it.isSeries() && it.season > 0 && it.episode >= 0 && finished(it)) {
            WatchCloud.Item heldFinished = lastFinishedBySeries.get(it.contentId);
            // The furthest episode by season then episode wins, whatever its lastWatched.
            if (heldFinished == null || episodeOrder(it, heldFinished) > 0)
                lastFinishedBySeries.put(it.contentId, it);
        }
    }

    private static String normalizeType(String rawType) {
        // tv maps to series and other types are lowercased, so Movie becomes movie.
        return "tv".equalsIgnoreCase(rawType) ? "series" : rawType.toLowerCase(java.util.Locale.ROOT);
    }

    /** The profile's watched history, paged, as fully watched items. */
    private List<WatchCloud.Item> watchedItems(int profileId) throws Exception {
        List<WatchCloud.Item> out = new ArrayList<>();
        for (int page = 1; page <= MAX_WATCHED_PAGES; page++) {
            try {
                JSONObject body = new JSONObject()
                        .put("p_profile_id", profileId)
                        .put("p_page", page)
                        .put("p_page_size", WATCHED_PAGE_SIZE);
                JSONArray rows = new JSONArray(rpc("sync_pull_watched_items", body));
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject r = rows.getJSONObject(i);
                    WatchCloud.Item it = new WatchCloud.Item();
                    it.contentId = r.optString("content_id", "");
                    it.type = normalizeType(r.optString("content_type", "movie"));
                    it.season = r.isNull("season") ? -1 : r.optInt("season", -1);
                    it.episode = r.isNull("episode") ? -1 : r.optInt("episode", -1);
                    // Episodes get a contentId:season:episode video id; movies and rows without
                    // season or episode reuse the content id.
                    it.videoId = it.isSeries() && it.season >= 0 && it.episode >= 0
                            ? it.contentId + ":" + it.season + ":" + it.episode
                            : it.contentId;
                    // Position and duration are both 1, giving the row a positive duration and
                    // full progress for finished().
                    it.position = it.duration = 1;
                    it.lastWatched = r.optLong("watched_at");
                    out.add(it);
                }
                // A short page means history is exhausted; a full page of 900 triggers the next
                // page, up to three pages.
                if (rows.length() < WATCHED_PAGE_SIZE) break;
            } catch (NotSignedInException e) {
                throw e;
            } catch (Exception e) {
                Log.w("NuvioCloud", "Couldn't load watched items", e);
                break;
            }
        }
        return out;
    }

    private static boolean finished(WatchCloud.Item it) {
        // Needs a positive duration, so rows of unknown length never count as finished however far
        // the position runs.
        return it.duration > 0 && it.fraction() >= WATCHED_FRACTION;
    }

    private static int episodeOrder(WatchCloud.Item a, WatchCloud.Item b) {
        // Compares season first and episode only within the same season; a positive result means a
        // is later.
        return a.season != b.season ? Integer.compare(a.season, b.season)
                : Integer.compare(a.episode, b.episode);
    }

    // ── Next up ────────────────────────────────────────────────────────

    /**
     * Resolve the following regular episode from Cinemeta metadata (cached
     * per series:season:episode): specials, unaired and undated episodes
     * are skipped.
     */
    private WatchCloud.Item nextUp(WatchCloud.Item finished, long touchedAt) {
        String base = finished.baseId();
        // Keyed by the finished episode, for example tt0903747:2:3; the cache lasts only as long
        // as this instance.
        String videoKey = base + ":" + finished.season + ":" + finished.episode;
        WatchCloud.Item found;
        // The map is guarded by its own lock while the fetch runs outside it, so two callers may
        // fetch the same key and the later put wins.
        synchronized (nextUpCache) {
            found = nextUpCache.get(videoKey);
        }
        if (found == null) {
            try {
                found = fetchNextEpisode(base, finished.season, finished.episode);
            } catch (Exception e) {
                return null;  // metadata hiccup: just skip the prompt this cycle
            }
            // With no aired successor there is no prompt; misses aren't cached, so they are
            // retried on the next call.
            if (found == null) return null;
            synchronized (nextUpCache) {
                nextUpCache.put(videoKey, found);
            }
        }
        // A new item is built on each call, so enrich filling fields on returned rows never alters
        // the cached entry.
        WatchCloud.Item out = new WatchCloud.Item();
        out.contentId = base;
        out.type = "series";
        out.videoId = found.videoId;
        out.season = found.season;
        out.episode = found.episode;
        out.title = found.title;
        out.poster = found.poster;
        // Marks the row as a next-episode prompt rather than resumable progress.
        out.upNext = true;
        out.lastWatched = touchedAt;
        return out;
    }

    /** The following regular episode that has already aired, from Cinemeta. */
    private static WatchCloud.Item fetchNextEpisode(String base, int season, int episode)
            throws Exception {
        String url = "https://v3-cinemeta.strem.io/meta/series/" + base + ".json";
        JSONObject root = new JSONObject(get(url));
        JSONObject meta = root.optJSONObject("meta");
        if (meta == null) return null;
        JSONArray videos = meta.optJSONArray("videos");
        if (videos == null) return null;
        // Today's date in UTC as yyyy-MM-dd, compared as text with the first ten characters of
        // each release date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String today = dateFormat.format(new Date());
        JSONObject best = null;
        int bestSeason = 0, bestEpisode = 0;
        for (int i = 0; i < videos.length(); i++) {
            JSONObject ep = videos.optJSONObject(i);
            if (ep == null) continue;
            int s = ep.optInt("season", -1);
            // The episode number comes from episode, or from number when that key is absent.
            int e = ep.optInt(ep.has("episode") ? "episode" : "number", -1);
            // Season 0 specials and entries without a usable number are skipped.
            if (s <= 0 || e < 0) continue;
            boolean after = s > season || (s == season && e > episode);
            if (!after) continue;
            String released = ep.optString("released", "");
            // Release values shorter than ten characters count as undated; fixed-width ISO dates
            // order correctly as strings, so a greater string means not yet aired.
            if (released.length() < 10 || released.substring(0, 10).compareTo(today) > 0)
                continue;
            // Keeps the earliest qualifying episode: after S2E3, candidates S2E5 and S3E1 yield
            // S2E5.
            if (best == null || s < bestSeason
                    || (s == bestSeason && e < bestEpisode)) {
                best = ep;
                bestSeason = s;
                bestEpisode = e;
            }
        }
        if (best == null) return null;
        WatchCloud.Item out = new WatchCloud.Item();
        // Falls back to base:season:episode when the video has no id.
        out.videoId = best.optString("id", base + ":" + bestSeason + ":" + bestEpisode);
        out.season = bestSeason;
        out.episode = bestEpisode;
        // Title and poster are the series', not the episode's.
        out.title = meta.optString("name", "");
        out.poster = meta.optString("poster", "");
        return out;
    }

    // ── Title enrichment ───────────────────────────────────────────────

    /**
     * Fills title + poster per item: persistent cache → the profile's library
     * → Cinemeta for imdb ids → TMDB for tmdb ids.
     */
    private void enrich(int profileId, List<WatchCloud.Item> items) {
        JSONObject meta;
        try {
            // A corrupt cache string is replaced by an empty object, which is written back only if
            // something new is found.
            meta = new JSONObject(prefs.getString(K_META, "{}"));
        } catch (Exception e) {
            meta = new JSONObject();
        }
        boolean changed = false;
        Map<String, String[]> library = null;  // lazily filled
        for (WatchCloud.Item it : items) {
            String base = it.baseId();
            JSONObject cached = meta.optJSONObject(base);
            // A cached entry with a title ends the search; one with an empty title still sets the
            // fields but falls through to the lookups.
            if (cached != null) {
                it.title = cached.optString("t", "");
                it.poster = cached.optString("p", "");
                if (!it.title.isEmpty()) continue;
            }
            // The library RPC runs at most once per call, and only when some item misses the
            // cache.
            if (library == null) library = libraryIndex(profileId);
            String[] got = library.get(base);
            // Network metadata is tried when the library has no entry or lacks a poster; a fetched
            // result replaces the library entry, and a failure or null keeps it.
            if (got == null || got[1].isEmpty()) {
                try {
                    String[] fetched = null;
                    if (base.startsWith("tt")) fetched = cinemeta(it.isSeries(), base);
                    else if (base.startsWith("tmdb:")) fetched = tmdb(it.isSeries(), base.substring(5));
                    if (fetched != null) got = fetched;
                } catch (Exception ignored) {
                }
            }
            // Results are cached even with an empty title, and such entries fall through to
            // lookups again on the next call, as handled above.
            if (got != null) {
                it.title = got[0];
                it.poster = got[1];
                try {
                    meta.put(base, new JSONObject().put("t", it.title).put("p", it.poster));
                    changed = true;
                } catch (Exception ignored) {
                }
            }
        }
        // One preferences write per call, and only when an entry was added.
        if (changed) prefs.edit().putString(K_META, meta.toString()).apply();
    }

    /** content_id → {name, poster} from the profile's library. */
    private Map<String, String[]> libraryIndex(int profileId) {
        Map<String, String[]> out = new HashMap<>();
        try {
            // Reads only the first 500 library entries; a failure part-way returns whatever was
            // collected.
            JSONObject body = new JSONObject()
                    .put("p_profile_id", profileId).put("p_limit", 500).put("p_offset", 0);
            JSONArray rows = new JSONArray(rpc("sync_pull_library", body));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.getJSONObject(i);
                out.put(r.optString("content_id"),
                        new String[]{r.optString("name", ""),
                                r.isNull("poster") ? "" : r.optString("poster", "")});
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    private static String[] cinemeta(boolean series, String imdbId) throws Exception {
        String url = "https://v3-cinemeta.strem.io/meta/"
                + (series ? "series" : "movie") + "/" + imdbId + ".json";
        JSONObject meta = new JSONObject(get(url)).optJSONObject("meta");
        if (meta == null) return null;
        return new String[]{meta.optString("name", ""), meta.optString("poster", "")};
    }

    private String[] tmdb(boolean series, String numericId) throws Exception {
        // Without a TMDB token no request is made and enrich keeps any library result.
        if (!Suggestions.hasToken(ctx)) return null;
        JSONObject j = Suggestions.get(ctx, (series ? "/tv/" : "/movie/") + numericId);
        String title = j.optString(series ? "name" : "title", "");
        String path = j.isNull("poster_path") ? "" : j.optString("poster_path", "");
        // TMDB returns a relative poster path, which is prefixed with the w342 image base; an
        // empty path stays empty.
        return new String[]{title, path.isEmpty() ? "" : "https://image.tmdb.org/t/p/w342" + path};
    }

    // ── HTTP / session ──────────────────────────────────────────────────

    /** Calls an RPC with the access token, refreshing once on a 401. */
    private String rpc(String fn, JSONObject body) throws Exception {
        // A 401 means the token was rejected despite its recorded expiry; one refresh and retry is
        // made, and a second failure propagates.
        String token = accessToken();
        try {
            return post("/rest/v1/rpc/" + fn, body, token);
        } catch (HttpException e) {
            if (e.code != 401) throw e;
            return post("/rest/v1/rpc/" + fn, body, refresh());
        }
    }

    private synchronized String accessToken() throws Exception {
        if (!isSignedIn()) throw new NotSignedInException("Nuvio");
        String access = prefs.getString(K_ACCESS, "");
        // Reuses the token until 60 s before its recorded expiry: an expiry at 3600000 ms triggers
        // a refresh from 3540000 ms on.
        if (!access.isEmpty() && System.currentTimeMillis() <= prefs.getLong(K_EXPIRES, 0) - 60_000)
            return access;
        return refresh();
    }

    /**
     * Synchronized on the instance like accessToken, so a token check and a refresh never
     * interleave.
     */
    private synchronized String refresh() throws Exception {
        String refresh = prefs.getString(K_REFRESH, "");
        if (refresh.isEmpty()) throw new NotSignedInException("Nuvio");
        try {
            JSONObject body = new JSONObject().put("refresh_token", refresh);
            JSONObject session = new JSONObject(post("/auth/v1/token?grant_type=refresh_token", body, null));
            saveSession(session);
            return session.getString("access_token");
        } catch (HttpException e) {
            if (e.code == 400 || e.code == 401) {  // refresh token revoked/invalid
                // Clears the same keys as signOut, so isSignedIn turns false.
                SharedPreferences.Editor ed = prefs.edit().remove(K_ACCESS).remove(K_REFRESH).remove(K_EXPIRES).remove(K_PROFILES);
                clearCache(ed);
                ed.apply();
                throw new NotSignedInException("Nuvio");
            }
            // Other errors, such as server failures, leave the session intact for a later retry.
            throw e;
        }
    }

    private void saveSession(JSONObject session) throws Exception {
        String access = session.getString("access_token");
        String refresh = session.optString("refresh_token", "");
        // Keeps the previous refresh token when the reply omits one.
        if (refresh.isEmpty()) refresh = prefs.getString(K_REFRESH, "");
        if (refresh.isEmpty()) throw new IllegalStateException("Nuvio returned no refresh token");
        // expires_in defaults to one hour, and the expiry is stored as absolute epoch
        // milliseconds.
        long seconds = session.optLong("expires_in", 3600);
        prefs.edit().putString(K_ACCESS, access).putString(K_REFRESH, refresh)
                .putLong(K_EXPIRES, System.currentTimeMillis() + seconds * 1000).apply();
    }

    private static String post(String path, JSONObject body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setConnectTimeout(10_000);
            c.setReadTimeout(15_000);
            c.setDoOutput(true);
            c.setRequestProperty("apikey", KEY);
            c.setRequestProperty("Authorization",
                    "Bearer " + (bearer == null ? KEY : bearer));
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Accept", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                // A null body is sent as {} so every POST carries JSON.
                os.write((body == null ? new JSONObject() : body)
                        .toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            // Error responses are read from the error stream so their body reaches HttpException.
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            String text = in == null ? "" : read(in);
            if (code < 200 || code >= 300) throw new HttpException(code, text);
            // An empty success body becomes the literal null, which callers that build a JSONArray
            // or JSONObject from it reject with an exception.
            return text.isEmpty() ? "null" : text;
        } finally {
            // Runs even when the request or the read throws.
            c.disconnect();
        }
    }

    @Override String name()         { return "Nuvio"; }
    @Override String popupPrefKey() { return "nuvio_popup"; }
}
