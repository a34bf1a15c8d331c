package com.zennerex.tvoslauncher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Top-shelf recommendations for Netflix/Prime/Hotstar/Apple TV/ZEE5/SonyLIV, taken from
 *  JustWatch's GraphQL API, TMDB discover or Stremio's Cinemeta catalogs, mixed with news. */
final class Suggestions {
    /** Home-screen shelf contents: recommendations, news, both, or neither. */
    static final String SHELF_NONE = "none", SHELF_RECS = "recs", SHELF_NEWS = "news", SHELF_BOTH = "both";
    /**
     * The per-Home value wins. Otherwise the app-wide value in the "suggestions" prefs is used,
     * and with neither set the mode is SHELF_NONE.
     */
    static String shelf(Context context) {
        String forHome = Profiles.homePrefs(context).getString(K_SHELF, null);
        if (forHome != null) {
            return forHome;
        }
        SharedPreferences legacy = prefs(context);
        if (!legacy.contains(K_SHELF)) {
            return SHELF_NONE;
        }
        // Fall back to the app-wide value stored in the suggestions prefs.
        return legacy.getString(K_SHELF, SHELF_NONE);
    }
    /** Writes this Home preference and drops the cached list. */
    static void setShelf(Context context, String value) {
        Profiles.homePrefs(context).edit().putString(K_SHELF, value).apply();
        // This runs after the write, so cacheFile resolves to the new mode's file and deletes that
        // one; the file cached for the previous mode stays on disk.
        changed(context);
    }
    /** Writes this Home preference from the two recs/news switches. */
    static void setShelf(Context context, boolean recs, boolean news) {
        // Both switches on give "both", only recs gives "recs", only news gives "news", and
        // neither gives "none".
        setShelf(context, recs && news ? SHELF_BOTH : recs ? SHELF_RECS : news ? SHELF_NEWS : SHELF_NONE);
    }
    static boolean showRecs(Context context) {
        String value = shelf(context);
        return value.equals(SHELF_RECS) || value.equals(SHELF_BOTH);
    }
    static boolean showNews(Context context) {
        String value = shelf(context);
        return value.equals(SHELF_NEWS) || value.equals(SHELF_BOTH);
    }
    static boolean enabled(Context context) { return !shelf(context).equals(SHELF_NONE); }

    /**
     * Where the "Recommended for you" items come from:
     *   - justwatch (default): per-app popular titles from JustWatch's GraphQL API.
     *   - tmdb: per-service popular titles from TMDB discover (needs the user's stored token).
     *   - stremio: Cinemeta's top-titles catalogs (no key; links open the installed
     *     Stremio app). Per-service filtering doesn't apply — one shared set for all apps.
     * News items are fetched separately by [News] regardless of this setting.
     */
    static final String SRC_JUSTWATCH = "justwatch", SRC_TMDB = "tmdb", SRC_STREMIO = "stremio";
    static String source(Context c) { return prefs(c).getString(K_SOURCE, SRC_JUSTWATCH); }
    /**
     * The Stremio-protocol client to open for a Stremio recommendation: the first installed one
     * (Stremio, then the installed Nuvio apps), else plain com.stremio.one so the shelf still
     * renders and the open flow can offer to install it.
     */
    static Provider stremioApp(Context c) {
        List<Provider> apps = stremioApps(c);
        return apps.isEmpty() ? STREMIO : apps.get(0);
    }

    static List<Provider> stremioApps(Context c) {
        List<Provider> out = new ArrayList<>();
        if (installed(c, STREMIO.pkg)) out.add(STREMIO);
        for (String pkg : NuvioCloud.installedApps(c)) out.add(nuvioProvider(c, pkg));
        return out;
    }

    /**
     * Returns the installed client with this package. An unknown or uninstalled package falls back
     * to stremioApp, which may be the not-installed STREMIO.
     */
    static Provider stremioAppFor(Context c, String pkg) {
        for (Provider provider : stremioApps(c)) {
            if (provider.pkg.equals(pkg)) return provider;
        }
        return stremioApp(c);
    }

    /**
     * The canonical package returns the shared NUVIO constant. Other packages get a new Provider
     * with NUVIO_ID and their installed label, keeping "Nuvio" when the lookup fails or the label
     * is blank.
     */
    private static Provider nuvioProvider(Context c, String pkg) {
        if (pkg.equals(NUVIO.pkg)) return NUVIO;
        String name = NUVIO.name;
        try {
            PackageManager manager = c.getPackageManager();
            name = manager.getApplicationLabel(manager.getApplicationInfo(pkg, 0)).toString().trim();
        } catch (Exception ignored) {}
        return new Provider(NUVIO_ID, name.isEmpty() ? NUVIO.name : name, pkg, "", "");
    }
    static String sourceName(String v) {
        return v.equals(SRC_TMDB) ? "TMDB" : v.equals(SRC_STREMIO) ? "Stremio" : "JustWatch";
    }
    /** JustWatch mode always has recommendations; TMDB recommendations need an API token, but
     *  news can still work without one. */
    static boolean ready(Context c) {
        // Ready when news is on (token or not), when the source isn't TMDB, or when a token is
        // stored. A whitespace-only token counts as missing.
        return showNews(c) || !source(c).equals(SRC_TMDB) || hasToken(c);
    }
    static boolean hasToken(Context c) {
        return !prefs(c).getString(K_TOKEN, "").trim().isEmpty();
    }

    static final String K_TOKEN = "tmdb_token", K_TYPES = "types", K_PROVIDERS = "providers";
    static final String K_LANGS = "languages", K_ADVANCE = "advance_sec";
    static final String K_ENABLED = "enabled";
    static final String K_SHELF = "shelf";
    static final String K_VERSION = "version";
    static final String K_SOURCE = "source";

    static SharedPreferences prefs(Context c) { return c.getSharedPreferences(PREFS, 0); }
    static String types(Context c) { return prefs(c).getString(K_TYPES, "both"); }

    static final class Provider {
        final int id; final String name, pkg;
        /** JustWatch GraphQL identifiers for the same service (short code + technicalName). */
        final String jwShort, jwTech;
        Provider(int id, String n, String p, String shortCode, String technical) {
            this.id = id; name = n; pkg = p; jwShort = shortCode; jwTech = technical;
        }
    }
    /** Sentinel ids for the Stremio-protocol apps, kept in the same Provider/id scheme so the
     *  cache and the open flow work unchanged. */
    static final int STREMIO_ID = -1, NUVIO_ID = -2;
    static final Provider STREMIO = new Provider(STREMIO_ID, "Stremio", "com.stremio.one", "", "");
    static final Provider NUVIO = new Provider(NUVIO_ID, "Nuvio", "com.nuvio.tv", "", "");
    /**
     * Supported streaming services: TMDB watch-provider id, display name, Android TV package,
     * and JustWatch's short code and technicalName for the same service.
     */
    static final List<Provider> PROVIDERS = Arrays.asList(
            new Provider(8,    "Netflix",       "com.netflix.ninja",               "nfx", "netflix"),
            new Provider(119,  "Prime Video",   "com.amazon.amazonvideo.livingroom", "prv", "amazonprimevideo"),
            new Provider(2336, "JioHotstar",    "in.startv.hotstar",               "jhs", "jiohotstar"),
            new Provider(350,  "Apple TV",      "com.apple.atve.androidtv.appletv", "atp", "appletvplus"),
            new Provider(232,  "ZEE5",          "com.graymatrix.did",              "zee", "zee5"),
            new Provider(237,  "SonyLIV",       "com.sonyliv",                     "snl", "sonyliv")
    );
    /**
     * Ids are stored as strings. The copy is needed because the set from getStringSet must not be
     * modified.
     */
    static Set<String> providers(Context c) {   // default: all of them selected
        Set<String> all = new HashSet<>();
        for (Provider p : PROVIDERS) all.add(String.valueOf(p.id));
        return new HashSet<>(prefs(c).getStringSet(K_PROVIDERS, all));
    }

    static Set<String> languages(Context c) {    // empty = no language filter
        return new HashSet<>(prefs(c).getStringSet(K_LANGS, new HashSet<>()));
    }
    static int advanceSeconds(Context c) { return prefs(c).getInt(K_ADVANCE, 8); }

    /** A content-relevant setting changed: bump the version, drop the current list. */
    static void changed(Context c) {
        // The version starts at 0 and rises by one per change.
        SharedPreferences p = prefs(c);
        p.edit().putInt(K_VERSION, p.getInt(K_VERSION, 0) + 1).apply();
        cacheFile(c).delete();
    }
    static int version(Context c) { return prefs(c).getInt(K_VERSION, 0); }

    /** One cache file per shelf mode. */
    static File cacheFile(Context c) { return new File(c.getFilesDir(), "suggestions_" + shelf(c) + ".json"); }
    static List<Item> cached(Context c, boolean ignoreAge) {
        File file = cacheFile(c);
        if (!file.exists()) return null;
        // With news on, the limit is the lesser of the news refresh interval and 2 h. A 30-minute
        // refresh gives 1,800,000 ms, and 180 minutes is capped at 7,200,000.
        long maxAge = showNews(c) ? Math.min(News.refreshMinutes(c) * 60_000L, MAX_AGE_MS) : MAX_AGE_MS;
        // ignoreAge returns the list whatever its age.
        if (!ignoreAge && System.currentTimeMillis() - file.lastModified() > maxAge) return null;
        try {
            JSONArray arr = new JSONArray(new String(readAll(new FileInputStream(file)), StandardCharsets.UTF_8));
            List<Item> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) items.add(Item.fromJson(arr.getJSONObject(i)));
            // An empty array or any read/parse failure returns null, the same as a missing file.
            return items.isEmpty() ? null : items;
        } catch (Exception e) { return null; }
    }

    /** Fetches a fresh list (network), caches it, and returns it. Throws on failure. */
    static List<Item> fetch(Context c) throws Exception {
        List<Item> recs = new ArrayList<>(), news = new ArrayList<>();
        Exception recsException = null;
        // Recommendations are skipped for TMDB without a token. A failure is kept so news can
        // still be fetched.
        if (showRecs(c) && (!source(c).equals(SRC_TMDB) || hasToken(c))) {
            try { recs = fetchRecs(c); } catch (Exception e) { recsException = e; }
        }
        if (showNews(c)) {
            // Fewer news items when they share the shelf with recommendations.
            news = News.fetch(c, showRecs(c) ? 6 : 12);
        }
        // Interleave — when one source is missing or sparse the other still flows in.
        List<Item> items = new ArrayList<>();
        // For example, 3 recs and 6 news give r0 n0 r1 n1 r2 n2 n3 n4 n5.
        for (int i = 0; i < Math.max(recs.size(), news.size()); i++) {
            if (i < recs.size()) items.add(recs.get(i));
            if (i < news.size()) items.add(news.get(i));
        }
        Log.i("TvHome", "top shelf: " + recs.size() + " recommendations, " + news.size() + " news");
        // Throws only when nothing at all came back. If news arrived, the recommendations error is
        // dropped and the partial list is cached.
        if (items.isEmpty() && recsException != null) throw recsException;   // don't cache an error as "no results"
        JSONArray arr = new JSONArray();
        for (Item it : items) arr.put(it.toJson());
        // Overwrites the cache, and the file's mtime becomes the age that cached() checks. An
        // empty list is written too, but cached() treats an empty array as a miss.
        try (OutputStream out = new FileOutputStream(cacheFile(c))) {
            out.write(arr.toString().getBytes(StandardCharsets.UTF_8));
        }
        return items;
    }
    static List<Item> fetchRecs(Context c) throws Exception {
        String source = source(c);
        List<List<Item>> pools = source.equals(SRC_TMDB) ? fetchTmdb(c)
                : source.equals(SRC_STREMIO) ? fetchStremio(c) : fetchJustWatch(c);
        // Shuffle within each pool and order the pools randomly too, then round-robin, so the
        // shelf spreads across services and varies across refreshes.
        Random rng = new Random();
        // Shuffles the fetchers' lists in place.
        for (List<Item> pool : pools) Collections.shuffle(pool, rng);
        Collections.shuffle(pools, rng);
        // Each provider sends one query per selected type ("both" = tv+movie), and the pools
        // are interleaved, so the shelf shows a mix of series and movies.
        List<Item> items = new ArrayList<>();
        Set<String> shown = new HashSet<>();
        // Round-robin that takes item i from every pool before item i+1, at most PER_SOURCE (3)
        // per pool and MAX_ITEMS (10) in all. With 6 providers and "both" there are 12 pools, so
        // the first pass fills 10 slots and stops. A duplicate title loses that pool's slot for
        // that round.
        for (int i = 0; i < PER_SOURCE && items.size() < MAX_ITEMS; i++) {
            for (List<Item> pool : pools) {
                if (i < pool.size() && items.size() < MAX_ITEMS) {
                    Item it = pool.get(i);
                    if (shown.add(it.title.toLowerCase())) items.add(it);
                }
            }
        }
        return items;
    }

    /** JustWatch GraphQL: popular titles with a streaming offer on the given
     *  provider, one query per selected type. No auth. Returns one pool per query
     *  for round-robin interleaving. */
    static List<List<Item>> fetchJustWatch(Context c) throws Exception {
        String type = types(c);
        List<String> types = type.equals("both") ? Arrays.asList("tv", "movie") : Arrays.asList(type);
        Set<String> onlyProviders = providers(c);
        List<List<Item>> pools = new ArrayList<>();
        for (Provider provider : PROVIDERS) {
            if (!onlyProviders.contains(String.valueOf(provider.id))) continue;
            for (String t : types) {
                // Filters by the provider's short code, SHOW or MOVIE, and only subscription, free
                // or ad-supported offers.
                JSONObject filter = new JSONObject()
                        .put("packages", new JSONArray().put(provider.jwShort))
                        .put("objectTypes", new JSONArray().put(t.equals("tv") ? "SHOW" : "MOVIE"))
                        .put("monetizationTypes", new JSONArray()
                                .put("FLATRATE").put("FREE").put("ADS"));
                // Region and language are fixed to India and English, with 20 results per query.
                JSONObject variables = new JSONObject()
                        .put("country", "IN").put("language", "en").put("first", 20).put("filter", filter);
                JSONObject response = post("https://apis.justwatch.com/graphql",
                        new JSONObject().put("query", JW_QUERY).put("variables", variables).toString());
                // A response lacking data, popularTitles or edges throws here and ends the whole
                // JustWatch fetch, because this loop has no per-query catch.
                JSONArray edges = response.getJSONObject("data").getJSONObject("popularTitles")
                        .getJSONArray("edges");
                List<Item> pool = new ArrayList<>();
                for (int i = 0; i < edges.length() && pool.size() < POOL; i++) {
                    JSONObject node = edges.getJSONObject(i).getJSONObject("node");
                    JSONObject content = node.getJSONObject("content");
                    JSONArray backdrops = content.optJSONArray("backdrops");
                    if (backdrops == null || backdrops.length() == 0) continue;
                    Item it = new Item();
                    // Derived from the node id string, so the same title keeps the same id across
                    // refreshes.
                    it.id = Math.abs(node.optString("id").hashCode());   // stable dedupe key
                    it.type = t;
                    it.providerId = provider.id;
                    it.title = content.optString("title");
                    it.overview = content.optString("shortDescription");
                    it.backdrop = "https://images.justwatch.com"
                            + backdrops.getJSONObject(0).getString("backdropUrl")
                            .replace("{profile}", "s1440").replace("{format}", "jpg");
                    // "" means "no logo" in memory. After a cache round-trip fromJson turns it
                    // into null, and logoFor then returns "" again for non-TMDB sources.
                    it.logo = "";   // no logo lookup for JustWatch items
                    int year = content.optInt("originalReleaseYear", 0);
                    it.year = year > 0 ? String.valueOf(year) : "";
                    JSONObject scoring = content.optJSONObject("scoring");
                    it.rating = scoring != null ? scoring.optDouble("imdbScore", 0) : 0;
                    it.genres = jwGenres(content.optJSONArray("genres"));
                    JSONArray offers = node.optJSONArray("offers");
                    // link comes from the first offer whose package technicalName matches this
                    // provider's jwTech. Otherwise it stays "", and open() falls back to search.
                    for (int j = 0; offers != null && j < offers.length(); j++) {
                        JSONObject offer = offers.getJSONObject(j);
                        if (provider.jwTech.equals(
                                offer.getJSONObject("package").optString("technicalName"))) {
                            it.link = offer.optString("standardWebURL");
                            break;
                        }
                    }
                    pool.add(it);
                }
                pools.add(pool);
            }
        }
        return pools;
    }

    /** Popular streaming titles for the given regions (default US) from JustWatch, in the
     *  app's language; "AZ" falls back to "TR" when it returns nothing. Items without a
     *  backdrop are dropped, and a failing query is skipped. When nothing comes back at all,
     *  the regular recommendations are returned instead. */
    static List<Item> fetchReleasesForCountries(Context c, List<String> countries) {
        List<String> geo = (countries == null || countries.isEmpty())
                ? Arrays.asList("US") : countries;
        final int wanted = 20;
        final int perCountryRaw = 12;
        String lang = I18n.getLang(c);
        // "az" becomes "tr" before the other checks. A region tag is cut at the dash ("pt-BR" →
        // "pt"), and anything that is null or not two letters falls back to "en".
        if ("az".equals(lang)) lang = "tr";
        if (lang != null && lang.contains("-")) lang = lang.substring(0, lang.indexOf('-'));
        if (lang == null || lang.length() != 2) lang = "en";
        List<List<Item>> pools = new ArrayList<>();
        for (String country : geo) {
            if (country == null || country.trim().isEmpty()) continue;
            String clean = country.trim().toUpperCase(Locale.US);
            String[] countryCodes = "AZ".equals(clean) ? new String[] {"AZ", "TR"} : new String[] {clean};
            List<Item> pool = new ArrayList<>();
            for (String countryCode : countryCodes) {
                // AZ's movie and tv queries both run. TR is queried only when AZ yielded nothing
                // at all.
                if (!pool.isEmpty()) break;
                for (String type : new String[] {"movie", "tv"}) {
                    try {
                        JSONObject filter = new JSONObject()
                                .put("objectTypes", new JSONArray().put(type.equals("tv") ? "SHOW" : "MOVIE"))
                                .put("monetizationTypes", new JSONArray()
                                        .put("FLATRATE").put("FREE").put("ADS"));
                        JSONObject variables = new JSONObject()
                                .put("country", countryCode).put("language", lang).put("first", perCountryRaw)
                                .put("filter", filter);
                        JSONObject response = post("https://apis.justwatch.com/graphql",
                                new JSONObject().put("query", JW_QUERY).put("variables", variables).toString());
                        JSONArray edges = response.getJSONObject("data").getJSONObject("popularTitles")
                                .getJSONArray("edges");
                        // The cap of 20 spans both the movie and the tv query for one country, and
                        // movies fill first. With perCountryRaw at 12, that is up to 12 movies and
                        // then up to 8 shows.
                        for (int i = 0; i < edges.length() && pool.size() < wanted; i++) {
                            JSONObject node = edges.getJSONObject(i).getJSONObject("node");
                            JSONObject content = node.getJSONObject("content");
                            JSONArray backdrops = content.optJSONArray("backdrops");
                            if (backdrops == null || backdrops.length() == 0) continue;
                            Item it = new Item();
                            it.id = Math.abs(node.optString("id").hashCode());
                            it.type = type;
                            // providerId is not set and stays 0.
                            it.country = clean;
                            it.title = content.optString("title");
                            it.overview = content.optString("shortDescription");
                            it.backdrop = "https://images.justwatch.com"
                                    + backdrops.getJSONObject(0).getString("backdropUrl")
                                            .replace("{profile}", "s1440").replace("{format}", "jpg");
                            it.logo = "";
                            int year = content.optInt("originalReleaseYear", 0);
                            it.year = year > 0 ? String.valueOf(year) : "";
                            JSONObject scoring = content.optJSONObject("scoring");
                            it.rating = scoring != null ? scoring.optDouble("imdbScore", 0) : 0;
                            it.genres = jwGenres(content.optJSONArray("genres"));
                            JSONArray offers = node.optJSONArray("offers");
                            if (offers != null && offers.length() > 0) {
                                // Takes the first offer's URL whatever service it belongs to,
                                // since no provider is selected here.
                                it.link = offers.getJSONObject(0).optString("standardWebURL", "");
                            }
                            pool.add(it);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            if (!pool.isEmpty()) pools.add(pool);
        }
        List<Item> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // Round-robin across countries, up to 20 items, deduplicated by title lowercased in
        // Locale.ROOT. Items without a title are dropped.
        for (int i = 0; i < wanted && out.size() < wanted; i++) {
            for (List<Item> pool : pools) {
                if (i < pool.size() && out.size() < wanted) {
                    Item it = pool.get(i);
                    if (it.title != null && !it.title.isEmpty() && seen.add(it.title.toLowerCase(Locale.ROOT))) {
                        out.add(it);
                    }
                }
            }
        }
        // Falls back to the regular recommendations. If that fails too, the empty list is
        // returned, so this path does not throw.
        if (out.isEmpty()) {
            try {
                return fetchRecs(c);
            } catch (Throwable ignored) {
                return out;
            }
        }
        return out;
    }

    /** JustWatch short genre codes → plain names (anything unmapped is
     *  dropped — the card shows at most two). */
    static String jwGenres(JSONArray genres) {
        Map<String, String> names = new LinkedHashMap<>();
        for (String[] g : new String[][] {
                {"act", "Action"}, {"ani", "Animation"}, {"cmy", "Comedy"}, {"crm", "Crime"},
                {"doc", "Documentary"}, {"drm", "Drama"}, {"fml", "Family"}, {"fnt", "Fantasy"},
                {"hst", "History"}, {"hrr", "Horror"}, {"msc", "Music"}, {"trl", "Thriller"},
                {"rma", "Romance"}, {"scf", "Sci-Fi"}, {"spt", "Sport"}, {"war", "War"},
                {"wsn", "Western"}, {"rly", "Reality"}}) names.put(g[0], g[1]);
        List<String> out = new ArrayList<>();
        // Returns at most two mapped names in input order. Unknown codes don't count toward the
        // two, and null or empty input gives "".
        for (int i = 0; genres != null && i < genres.length() && out.size() < 2; i++) {
            String name = names.get(genres.optJSONObject(i).optString("shortName"));
            if (name != null) out.add(name);
        }
        return TextUtils.join(" · ", out);
    }
    static final String JW_QUERY =
            "query P($country: Country!, $language: Language!, $first: Int!, $filter: TitleFilter) { "
            + "popularTitles(country: $country, filter: $filter, first: $first, sortBy: POPULAR, sortRandomSeed: 0) { "
            + "edges { node { id objectType content(country: $country, language: $language) "
            + "{ title originalReleaseYear shortDescription genres { shortName } backdrops { backdropUrl } "
            + "scoring { imdbScore } } offers(country: $country, platform: WEB) { standardWebURL "
            + "package { technicalName } } } } } }";

    /** POST with a JSON body; returns the parsed JSON response, throws on a non-200 status. */
    static JSONObject post(String urlString, String body) throws Exception {
        // Connect timeout 8 s, read timeout 12 s. A non-200 status throws with the code, and the
        // connection is disconnected on every path.
        HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
        conn.setConnectTimeout(8_000);
        conn.setReadTimeout(12_000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android TV)");
        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code != 200) throw new IllegalStateException("HTTP " + code);
            // Only the body of a 200 response is read.
            return new JSONObject(new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8));
        } finally {
            conn.disconnect();
        }
    }

    /** Stremio's Cinemeta v3 — no API key, plain GET of the "top" catalog per type.
     *  Ids are IMDb ids (ttXXXXXXX), which is what stremio:///detail/{movie,series}/{id} needs,
     *  so `link` is the id. One pool per selected type, same shape as [fetchJustWatch]. */
    static List<List<Item>> fetchStremio(Context c) throws Exception {
        // Provider and language selections don't apply to this source.
        String type = types(c);
        List<String> types = type.equals("both") ? Arrays.asList("tv", "movie") : Arrays.asList(type);
        List<List<Item>> pools = new ArrayList<>();
        for (String t : types) {
            String cat = t.equals("tv") ? "series" : "movie";
            HttpURLConnection conn = (HttpURLConnection)
                    new URL("https://v3-cinemeta.strem.io/catalog/" + cat + "/top.json").openConnection();
            conn.setConnectTimeout(8_000);
            conn.setReadTimeout(20_000);
            JSONArray metas;
            try {
                if (conn.getResponseCode() != 200) throw new IllegalStateException("Cinemeta HTTP " + conn.getResponseCode());
                JSONObject data = new JSONObject(new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8));
                // With no "metas" array the pool is empty rather than failing.
                metas = data.optJSONArray("metas");
            } finally {
                conn.disconnect();
            }
            List<Item> pool = new ArrayList<>();
            for (int i = 0; metas != null && i < metas.length() && pool.size() < POOL; i++) {
                JSONObject meta = metas.getJSONObject(i);
                String imdbId = meta.optString("id");
                String backdrop = meta.optString("background");
                // No usable backdrop → the card has nothing to show; skip rather than render a black tile.
                if (!imdbId.startsWith("tt") || backdrop.isEmpty()) continue;
                Item it = new Item();
                // Raw hashCode, without Math.abs, so this id can be negative.
                it.id = imdbId.hashCode();                 // stable dedupe key
                it.type = t;
                it.providerId = STREMIO_ID;
                it.title = meta.optString("name");
                it.overview = meta.optString("description");
                it.backdrop = backdrop;
                it.logo = meta.optString("logo");
                // Prefers releaseInfo and falls back to "year", keeping the first four characters
                // ("2019–2022" → "2019"). Anything shorter yields "".
                String year = meta.optString("releaseInfo", meta.optString("year"));
                it.year = year.length() >= 4 ? year.substring(0, 4) : "";
                it.rating = meta.optDouble("imdbRating", 0);
                JSONArray genres = meta.optJSONArray("genres");
                List<String> genreList = new ArrayList<>();
                // Takes the first two genre names as given and joins them with ", ", not the " · "
                // used by the other sources.
                for (int g = 0; genres != null && g < genres.length() && genreList.size() < 2; g++) {
                    genreList.add(genres.optString(g));
                }
                it.genres = TextUtils.join(", ", genreList);
                it.link = imdbId;                          // stremio:///detail/{cat}/{id}
                pool.add(it);
            }
            pools.add(pool);
        }
        return pools;
    }

    /** Shelf size, and how many items per pool the round-robin takes at most. */
    static final int MAX_ITEMS = 10, PER_SOURCE = 3;
    /** Upper bound of items kept per pool. */
    static final int POOL = 20;
    /** TMDB discover: popular flatrate titles in India per selected provider and type,
     *  optionally filtered by the selected original languages. One pool per query. */
    static List<List<Item>> fetchTmdb(Context c) throws Exception {
        // genres() swallows its own failures and returns an empty map, and then every item gets
        // genres "".
        Map<Integer, String> movieGenres = genres(c, "movie");
        Map<Integer, String> tvGenres = genres(c, "tv");
        String type = types(c);
        List<String> types = type.equals("both") ? Arrays.asList("tv", "movie") : Arrays.asList(type);

        Set<String> onlyProviders = providers(c);
        Set<String> onlyLangs = languages(c);
        List<List<Item>> pools = new ArrayList<>();
        for (Provider provider : PROVIDERS) {
            if (!onlyProviders.contains(String.valueOf(provider.id))) continue;
            for (String t : types) {
                // with_watch_providers takes the provider's id from PROVIDERS.
                String path = "/discover/" + t
                        + "?watch_region=IN&with_watch_monetization_types=flatrate"
                        + "&sort_by=popularity.desc&language=en-IN&include_adult=false"
                        + "&with_watch_providers=" + provider.id;
                if (!onlyLangs.isEmpty()) {
                    // Selected languages are joined with "|" and URL-encoded, e.g. "hi|ta" →
                    // "hi%7Cta".
                    path += "&with_original_language=" + URLEncoder.encode(TextUtils.join("|", onlyLangs), "UTF-8");
                }
                JSONArray results = get(c, path).optJSONArray("results");
                List<Item> pool = new ArrayList<>();
                for (int i = 0; results != null && i < results.length() && pool.size() < POOL; i++) {
                    JSONObject r = results.getJSONObject(i);
                    String backdrop = r.optString("backdrop_path", "");
                    // For a JSON null, Android's optString returns the text "null", so that is
                    // checked next to the empty string.
                    if (backdrop.isEmpty() || backdrop.equals("null")) continue;   // unusable without art
                    Item it = new Item();
                    // getInt throws when "id" is missing, which ends the whole TMDB fetch.
                    it.id = r.getInt("id");
                    it.type = t;
                    it.providerId = provider.id;
                    it.title = r.optString(t.equals("tv") ? "name" : "title");
                    it.overview = r.optString("overview");
                    it.backdrop = backdrop;
                    String date = r.optString(t.equals("tv") ? "first_air_date" : "release_date", "");
                    it.year = date.length() >= 4 ? date.substring(0, 4) : "";
                    it.rating = r.optDouble("vote_average", 0);
                    Map<Integer, String> names = t.equals("tv") ? tvGenres : movieGenres;
                    it.genres = genreNames(r.optJSONArray("genre_ids"), names);
                    pool.add(it);
                }
                pools.add(pool);
            }
        }
        return pools;
    }

    /**
     * The item's logo path, fetched from TMDB on first use (TMDB source only), preferring the
     * English logo and otherwise taking the first one listed. "" when there is none.
     */
    static String logoFor(Context c, Item it) {
        // null means "not fetched yet". Any non-null value, including "", is returned unchanged.
        if (it.logo != null) return it.logo;
        if (!source(c).equals(SRC_TMDB)) return "";
        try {
            JSONArray logos = get(c, "/" + it.type + "/" + it.id
                    + "/images?include_image_language=en,hi,null").optJSONArray("logos");
            String best = "";
            for (int i = 0; logos != null && i < logos.length(); i++) {
                JSONObject logo = logos.getJSONObject(i);
                // Keeps the first logo until an English one appears, then stops. For example, [hi,
                // null, en] picks en and [hi, null] picks hi.
                if (best.isEmpty() || "en".equals(logo.optString("iso_639_1"))) {
                    best = logo.optString("file_path");
                    if ("en".equals(logo.optString("iso_639_1"))) break;
                }
            }
            it.logo = best;
        } catch (Exception e) { it.logo = ""; }
        return it.logo;
    }
    /** TMDB GET. A v4 read-access token goes in the Bearer header; a v3 key goes in the query. */
    static JSONObject get(Context c, String path) throws Exception {
        String token = prefs(c).getString(K_TOKEN, "").trim();
        if (token.isEmpty()) throw new IllegalStateException("No TMDB token");
        String url = "https://api.themoviedb.org/3" + path;
        boolean isJwt = token.startsWith("eyJ");   // v4 read-access tokens are JWTs
        // A v3 key is appended with "?" or "&" depending on whether the path already has a query.
        if (!isJwt) url += (url.contains("?") ? "&" : "?") + "api_key=" + URLEncoder.encode(token, "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(8_000);
        conn.setReadTimeout(10_000);
        conn.setRequestProperty("Accept", "application/json");
        if (isJwt) conn.setRequestProperty("Authorization", "Bearer " + token);
        try {
            int code = conn.getResponseCode();
            if (code != 200) throw new IllegalStateException("TMDB HTTP " + code);
            return new JSONObject(new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8));
        } finally {
            conn.disconnect();
        }
    }
    static final String PREFS = "suggestions";
    static final long MAX_AGE_MS = 7_200_000;   // cached list is stale after 2h

    /** Decode a shelf-item image with inSampleSize so a large image never materialises in
     *  memory. Remote images (TMDB paths or full URLs) are cached in the app's cache dir. */
    static Bitmap image(Context c, String value, String backdropSize, int width) {
        if (value == null || value.isEmpty()) return null;
        if (value.startsWith("file://")) {
            value = Uri.parse(value).getPath();
            if (value == null || value.isEmpty()) return null;
        }
        if (value.startsWith("/") && new File(value).exists()) {   // else a TMDB path
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(value, o);
            o.inSampleSize = 1;
            while ((o.outWidth / (o.inSampleSize * 2)) >= width) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(value, o);
        }
        if (value.startsWith("content://") || value.startsWith("android.resource://")) {
            try (InputStream in = c.getContentResolver().openInputStream(Uri.parse(value))) {
                if (in == null) return null;
                byte[] b = readAll(in);
                if (b == null || b.length == 0) return null;
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(b, 0, b.length, o);
                o.inSampleSize = 1;
                while ((o.outWidth / (o.inSampleSize * 2)) >= width) o.inSampleSize *= 2;
                o.inJustDecodeBounds = false;
                return BitmapFactory.decodeByteArray(b, 0, b.length, o);
            } catch (Exception e) { return null; }
        }
        try {
            File dir = new File(c.getCacheDir(), "tmdb");
            dir.mkdirs();
            boolean url = value.startsWith("http");
            // URLs are keyed by a hex hash with a "u" prefix. TMDB paths are keyed by size plus
            // the path without slashes: "w780" and "/abc.jpg" give "w780_abc.jpg.img", so each
            // size is cached separately.
            String key = url ? "u" + Integer.toHexString(value.hashCode())
                    : backdropSize + "_" + value.replace("/", "");
            File file = new File(dir, key + ".img");
            // An existing cache file is reused as is. Nothing in this method expires it.
            if (!file.exists()) {
                HttpURLConnection conn = (HttpURLConnection) new URL(
                        !url ? "https://image.tmdb.org/t/p/" + backdropSize + value : value).openConnection();
                conn.setInstanceFollowRedirects(true);
                conn.setConnectTimeout(8_000);
                conn.setReadTimeout(15_000);
                conn.setRequestProperty("User-Agent",
                        "Mozilla/5.0 (Linux; Android 11; Android TV) AppleWebKit/537.36 "
                                + "(KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36");
                try {
                    // A non-200 response returns null and caches nothing.
                    if (conn.getResponseCode() != 200) return null;
                    byte[] b = readAll(conn.getInputStream());
                    // The body is written under ".part" and then renamed, so a failed write never
                    // leaves a partial file under the final name.
                    File tmp = new File(dir, file.getName() + ".part");
                    try (OutputStream out = new FileOutputStream(tmp)) { out.write(b); }
                    tmp.renameTo(file);   // never a half-written image under the final name
                } finally {
                    conn.disconnect();
                }
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), o);
            o.inSampleSize = 1;
            while ((o.outWidth / (o.inSampleSize * 2)) >= width) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(file.getPath(), o);
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the whole stream and closes it. */
    static byte[] readAll(InputStream in) throws Exception {
        // Closes the passed stream even when reading fails. The result is never null, and is empty
        // for an empty stream.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int read;
            while ((read = stream.read(buffer)) > 0) out.write(buffer, 0, read);
            return out.toByteArray();
        }
    }

    /**
     * Unknown ids are skipped, at most two names are kept, and TMDB's combined genre names are
     * shortened.
     */
    static String genreNames(JSONArray ids, Map<Integer, String> names) {
        List<String> out = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length() && out.size() < 2; i++) {
            String name = names.get(ids.optInt(i));
            if (name != null) {
                out.add(name.replace("Action & Adventure", "Action")
                        .replace("Sci-Fi & Fantasy", "Sci-Fi"));
            }
        }
        return TextUtils.join(" · ", out);
    }
    /** TMDB genre id → name for a media type, cached in a file after the first fetch. */
    static Map<Integer, String> genres(Context c, String type) {
        // The genre file is written only after a successful fetch and then reused indefinitely.
        // Any failure, including an unreadable file, yields an empty map.
        File file = new File(c.getFilesDir(), "genres_" + type + ".json");
        try {
            JSONObject all;
            if (file.exists()) {
                all = new JSONObject(new String(readAll(new FileInputStream(file)), StandardCharsets.UTF_8));
            } else {
                all = get(c, "/genre/" + type + "/list?language=en");
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(all.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            Map<Integer, String> map = new LinkedHashMap<>();
            JSONArray arr = all.optJSONArray("genres");
            for (int i = 0; arr != null && i < arr.length(); i++) {
                map.put(arr.getJSONObject(i).getInt("id"), arr.getJSONObject(i).getString("name"));
            }
            return map;
        } catch (Exception e) {
            return new LinkedHashMap<>();
        }
    }
    static final class Item {
        int id;
        /** Which provider surfaced this item — drives where the card opens, so a
         *  Netflix title opens in Netflix. */
        int providerId;
        String type;              // "movie" | "tv"
        String title, overview, backdrop, logo, year, genres;   // genres: ≤2 names, "Action · Sci-Fi"
        double rating;
        /** Deep link for the card: a JustWatch offer URL, or the IMDb id for Stremio items.
         *  Empty = open via the provider's search instead. */
        String link = "", pkg = "";
        String country = "";
        String key = "";
        /** Watch position 0..1, or -1 = untracked. */
        float progress = -1f;
        /** Estimated minutes left; -1 = not set. */
        int remainingMin = -1;
        /** Publish time, stored as "pub"; 0 = unknown. */
        long published;

        /**
         * progress, remainingMin, pkg and key are not written, so cached items come back with
         * their defaults.
         */
        JSONObject toJson() throws Exception {
            return new JSONObject().put("id", id).put("providerId", providerId)
                    .put("type", type).put("title", title).put("overview", overview)
                    .put("backdrop", backdrop).put("logo", logo != null ? logo : "")
                    .put("year", year).put("genres", genres).put("rating", rating)
                    .put("link", link).put("pub", published)
                    .put("country", country != null ? country : "");
        }

        static Item fromJson(JSONObject j) {
            Item it = new Item();
            it.id = j.optInt("id");
            it.providerId = j.optInt("providerId");
            it.type = j.optString("type");
            it.title = j.optString("title");
            it.overview = j.optString("overview");
            it.backdrop = j.optString("backdrop");
            it.logo = j.optString("logo");
            if (it.logo.isEmpty()) it.logo = null;   // null = "not fetched yet"
            it.year = j.optString("year");
            it.genres = j.optString("genres");
            it.rating = j.optDouble("rating", 0);
            it.link = j.optString("link");
            it.published = j.optLong("pub");
            it.country = j.optString("country", "");
            return it;
        }
        /** The PROVIDERS entry for this item, or null. */
        Provider provider() {
            // Returns null for STREMIO_ID, NUVIO_ID and 0.
            for (Provider p : PROVIDERS) if (p.id == providerId) return p;
            return null;
        }

        Provider provider(Context context) {
            // Stremio items resolve to whichever Stremio-protocol client is installed when the
            // card is opened.
            return providerId == STREMIO_ID ? stremioApp(context) : provider();
        }
    }

    /** Original-language choices for the TMDB language filter. */
    static final String[] LANG_CODES = {"hi", "en", "ta", "te", "ml", "kn", "bn", "mr"};
    /**
     * Parallel to LANG_CODES by index, so both must keep the same length and order.
     */
    static final String[] LANG_NAMES = {
            "Hindi", "English", "Tamil", "Telugu", "Malayalam", "Kannada", "Bengali", "Marathi"};

    static boolean installed(Context c, String pkg) {
        try {
            c.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /** Open the item in its provider's app, or send the user to the Play Store if it's missing. */
    static void open(Context c, Item item) {
        Provider app = item.provider(c);
        if (app == null) return;
        // For a Stremio item this is com.stremio.one when no client is installed. start() returns
        // false quietly if no store handles the link.
        if (!installed(c, app.pkg)) {                 // not installed — send to Play Store
            start(c, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + app.pkg)));
            return;
        }
        if (item.providerId == STREMIO_ID) {
            openStremio(c, item, app);
            return;
        }
        String name = item.title;
        List<Intent> options = new ArrayList<>();
        // Best: a direct deep link into the installed app.
        if (item.link != null && !item.link.isEmpty()) {
            options.add(view(item.link, app.pkg));
        }
        // Fallback: the app's own search screen.
        options.add(new Intent(Intent.ACTION_SEARCH).setPackage(app.pkg)
                .putExtra("query", name));
        // Encoded after the search intent took the raw title. If encoding fails, the raw title is
        // used.
        try { name = URLEncoder.encode(name, "UTF-8"); } catch (Exception ignored) { }
        // These case ids are the PROVIDERS ids.
        switch (app.id) {
            case 8 -> options.add(view("https://www.netflix.com/search?q=" + name, app.pkg));
            case 119 -> options.add(view("https://www.primevideo.com/search/?phrase=" + name, app.pkg));
            case 2336 -> options.add(view("https://www.hotstar.com/in/search?q=" + name, app.pkg));
            case 350 -> options.add(view("https://tv.apple.com/search?term=" + name, app.pkg));
            case 232 -> options.add(view("https://www.zee5.com/search?q=" + name, app.pkg));
            case 237 -> options.add(view("https://www.sonyliv.com/search?searchTerm=" + name, app.pkg));
            default -> { }
        }
        PackageManager pm = c.getPackageManager();
        // Tried in order: deep link, the app's search screen, then the web search URL. The first
        // one that resolves and starts wins.
        for (Intent intent : options) {
            if (intent.resolveActivity(pm) == null) continue;
            if (start(c, intent)) return;
        }
        // Last resort: launch the app, trying the leanback launcher entry first.
        Intent launch = pm.getLeanbackLaunchIntentForPackage(app.pkg);
        if (launch == null) launch = pm.getLaunchIntentForPackage(app.pkg);
        if (launch != null) start(c, launch);
    }

    /**
     * Open a title in the given Stremio-protocol app: Nuvio gets its own title links, Stremio a
     * stremio:///detail/{type}/{id} link (movies repeat the id). Falls back to launching the app.
     */
    static void openStremio(Context c, Item item, Provider app) {
        String type = item.type.equals("tv") ? "series" : "movie";
        List<String> links = app.id == NUVIO_ID
                ? NuvioCloud.titleLinks(type.equals("series"), item.link)
                : Collections.singletonList("stremio:///detail/" + type + "/" + item.link
                        + (type.equals("movie") ? "/" + item.link : ""));
        openLinks(c, app.pkg, links);
    }

    /**
     * Returns true once any link or the app launch has started.
     */
    static boolean openLinks(Context c, String pkg, List<String> links) {
        PackageManager pm = c.getPackageManager();
        for (String link : links) {
            Intent intent = view(link, pkg);
            if (intent.resolveActivity(pm) != null && start(c, intent)) return true;
        }
        Intent launch = pm.getLeanbackLaunchIntentForPackage(pkg);
        if (launch == null) launch = pm.getLaunchIntentForPackage(pkg);
        return launch != null && start(c, launch);
    }

    /** A VIEW intent targeting a specific package. */
    static Intent view(String uri, String pkg) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg);
    }

    static boolean start(Context c, Intent intent) {
        try {
            // NEW_TASK is required when starting from a non-Activity context. This also changes
            // the caller's Intent.
            c.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
