/*
 * Backs the launcher's search screen: it keeps a short list of recent queries, looks titles up on
 * two web catalogs, matches each streaming offer to an installed app, and finds installed apps
 * that can take a query or return suggestions. For title search, apps() must run first, because it
 * snapshots launchable apps and browsers and clears the RESOLVED cache. titles() then posts a
 * GraphQL query, builds Title objects and passes their offers through group(), which uses
 * resolve() and byName() to attach package names. The static current connection lets cancel()
 * abort a running title request from another thread. open() and get() act on a chosen Offer, while
 * discoverSearchableApps(), appSearchTargets() and queryAppSearchProviders() feed per-app rows
 * that openAppSearch() and openInAppResult() launch, each with fallbacks.
 */
package com.zennerex.tvoslauncher;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class Search {

    /**
     * Holds the latest POST connection so cancel() can disconnect it from another thread; volatile
     * so that thread sees the newest one. Only post() sets it.
     */
    static volatile HttpURLConnection current;
    static final String JW_SEARCH = "query S($q: String!, $first: Int!, $country: Country!, $lang: Language!) { popularTitles(country: $country, first: $first, filter: {searchQuery: $q}) { edges { node { objectType content(country: $country, language: $lang) { title originalReleaseYear shortDescription posterUrl(profile: S332, format: JPG) backdrops(profile: S1440, format: JPG) { backdropUrl } genres { translation(language: $lang) } externalIds { imdbId } scoring { imdbScore } } offers(country: $country, platform: WEB) { monetizationType standardWebURL deeplinkURL(platform: ANDROID_TV) package { clearName technicalName icon(profile: S100, format: PNG) } } } } } }";
    static final String JW_IMG = "https://images.justwatch.com";
    static final String APP_ICON = "app:";
    /**
     * K_APP is a prefix: resolve() stores the chosen package under K_APP plus the offer's service
     * code, and reads it back on later searches.
     */
    static final String K_RECENT = "search_recent", K_TITLES = "search_titles", K_APP = "search_app_";
    /**
     * MAX_RECENT caps the stored recent-query list; MAX_TITLES is sent as the "first" variable, so
     * it caps how many titles the catalog returns.
     */
    static final int MAX_RECENT = 8, MAX_TITLES = 20;
    /**
     * Cache of service code to "pkg|getPkg", filled by resolve() and cleared by apps().
     * Synchronized because it is static and may be reached from several search threads.
     */
    static final Map<String, String> RESOLVED = Collections.synchronizedMap(new HashMap<>());

    /**
     * One search hit from either catalog. Fields default to empty strings so callers can test
     * isEmpty() without null checks; type is "movie" or "tv".
     */
    static final class Title {
        String title = "", type = "movie", year = "", overview = "", genres = "", poster = "", backdrop = "", imdb = "";
        double rating;
        List<Offer> offers = new ArrayList<>();
    }

    static final class Offer {
        /**
         * pkg is the installed app that will open the offer (empty means none found); getPkg is
         * the package get() sends the user to in the store, filled even when nothing is installed.
         */
        String service = "", tech = "", monetization = "", web = "", deeplink = "", icon = "", pkg = "", getPkg = "";
        boolean installed() { return !pkg.isEmpty(); }

        /**
         * Lower rank is preferred when group() merges offers for one app and when it sorts them:
         * subscription 0, free 1, ads 2, rent 3, buy 4, anything else (including STREMIO) 5.
         */
        int rank() {
            switch (monetization) {
                case "FLATRATE": return 0;
                case "FREE": return 1;
                case "ADS": return 2;
                case "RENT": return 3;
                case "BUY": return 4;
                default: return 5;
            }
        }

        /**
         * Short user-facing text for the monetization type. STREMIO, set only by addStremio(),
         * gets its own label but the default rank.
         */
        String label() {
            switch (monetization) {
                case "FLATRATE": return "Subscription";
                case "FREE": return "Free";
                case "ADS": return "Free with ads";
                case "BUY": return "Buy";
                case "RENT": return "Rent";
                case "STREMIO": return "Add-ons";
                default: return "";
            }
        }
    }

    /**
     * Offer-to-app choices and the titles toggle live in Suggestions' preferences, while recent
     * queries use Profiles.homePrefs, so the two are stored separately.
     */
    static SharedPreferences prefs(Context context) { return Suggestions.prefs(context); }

    /**
     * Title search is on unless the user has stored false under K_TITLES.
     */
    static boolean titlesEnabled(Context context) { return prefs(context).getBoolean(K_TITLES, true); }

    /**
     * Reads the JSON array stored by remember(). A missing key parses as "[]"; malformed JSON is
     * swallowed, so the caller gets whatever was read before the error, possibly an empty list.
     */
    static List<String> recent(Context context) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(Profiles.homePrefs(context).getString(K_RECENT, "[]"));
            for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        } catch (Exception ignored) {}
        return list;
    }

    /**
     * Moves the query to the front of the recent list, drops earlier copies that differ only in
     * case, and keeps at most MAX_RECENT. With ["Dune","Alien"], remembering "alien" stores
     * ["alien","Dune"]. Queries under two characters after trimming are ignored.
     */
    static void remember(Context context, String query) {
        query = query.trim();
        if (query.length() < 2) return;
        List<String> list = recent(context);
        for (int i = list.size() - 1; i >= 0; i--)
            if (list.get(i).equalsIgnoreCase(query)) list.remove(i);
        list.add(0, query);
        JSONArray array = new JSONArray();
        for (int i = 0; i < Math.min(MAX_RECENT, list.size()); i++) array.put(list.get(i));
        Profiles.homePrefs(context).edit().putString(K_RECENT, array.toString()).apply();
    }

    static void clearRecent(Context context) { Profiles.homePrefs(context).edit().remove(K_RECENT).apply(); }

    /**
     * Lower-cases and keeps only letters and digits, so "Spider-Man: No Way" becomes
     * "spidermannoway". isLetterOrDigit also keeps non-Latin letters, so norm of a non-Latin title
     * is not empty.
     */
    static String norm(String value) {
        StringBuilder builder = new StringBuilder();
        for (char c : value.toLowerCase(Locale.ROOT).toCharArray())
            if (Character.isLetterOrDigit(c)) builder.append(c);
        return builder.toString();
    }

    /**
     * Returns 0 for a title prefix, 1 for a word prefix, 2 for an inner match and 3 for an
     * app-name word match; -1 means no match or a blank query. A query of punctuation only
     * matches only a title that starts with it as typed. With title "The Office", "the"
     * scores 0, "off" scores 1 and "heoff" scores 2.
     */
    static int score(String title, String app, String query) {
        String titleLower = title.toLowerCase(Locale.ROOT);
        String queryLower = query.toLowerCase(Locale.ROOT).trim();
        if (queryLower.isEmpty()) return -1;
        // The raw prefix test lets punctuation queries match; the normalized test lets "spiderman"
        // match "Spider-Man". The normalized test is skipped when norm(query) is empty, because
        // every string starts with "".
        if (titleLower.startsWith(queryLower) || (!norm(queryLower).isEmpty() && norm(titleLower).startsWith(norm(queryLower)))) return 0;
        // Splits the title on runs of anything other than letters and digits; the query is
        // compared as typed (lower-cased), so a query that contains a space never matches a single
        // word here.
        for (String word : titleLower.split("[^\\p{L}\\p{N}]+"))
            if (!word.isEmpty() && word.startsWith(queryLower)) return 1;
        // Requires at least two normalized characters, so a one-letter query such as "f" against
        // "The Office" skips the inner match and falls through to the app-name check.
        if (norm(titleLower).contains(norm(queryLower)) && norm(queryLower).length() >= 2) return 2;
        // Matches words of the app name split on single spaces: with title "Severance", app
        // "Example TV" and query "exa", the title checks fail and "example" gives 3.
        if (app != null) for (String word : app.toLowerCase(Locale.ROOT).split(" ")) if (word.startsWith(queryLower)) return 3;
        return -1;
    }

    /**
     * Runs the network request on the calling thread and throws on network, HTTP or JSON-shape
     * errors. apps must come from apps() so browsers and labels are current. Titles whose offer
     * list ends up empty are dropped.
     */
    static List<Title> titles(Context context, String query, Apps apps) throws Exception {
        List<String> releaseCc = HomeDashboard.getEffectiveReleasesCountries(context);
        // Country comes from the first effective releases country, otherwise the default for the
        // UI language, otherwise "US". It is then trimmed and upper-cased.
        String cc = (releaseCc != null && !releaseCc.isEmpty()) ? releaseCc.get(0) : HomeDashboard.defaultCountryForUiLang(context);
        if (cc == null || cc.trim().isEmpty()) cc = "US";
        cc = cc.trim().toUpperCase(Locale.US);
        // "AZ" is replaced with "TR" and the "az" language with "tr", so such requests use Turkish
        // data instead.
        if ("AZ".equals(cc)) cc = "TR";
        String lang = I18n.getLang(context);
        if ("az".equals(lang)) lang = "tr";
        // Strips a region suffix, so "pt-BR" becomes "pt"; anything that is still not two letters,
        // such as "fil", falls back to "en".
        if (lang != null && lang.contains("-")) lang = lang.substring(0, lang.indexOf('-'));
        if (lang == null || lang.length() != 2) lang = "en";
        JSONObject variables = new JSONObject().put("q", query).put("first", MAX_TITLES).put("country", cc).put("lang", lang);
        // The chained getters throw if data, popularTitles or edges is missing, which aborts the
        // whole search rather than returning a partial list.
        JSONArray edges = post("https://apis.justwatch.com/graphql",
            new JSONObject().put("query", JW_SEARCH).put("variables", variables).toString())
            .getJSONObject("data").getJSONObject("popularTitles").getJSONArray("edges");
        List<Title> out = new ArrayList<>();
        for (int i = 0; i < edges.length(); i++) {
            JSONObject node = edges.getJSONObject(i).getJSONObject("node");
            JSONObject content = node.optJSONObject("content");
            if (content == null) continue;
            Title title = new Title();
            // The catalog marks series as "SHOW"; everything else is treated as a movie.
            title.title = content.optString("title"); title.type = "SHOW".equals(node.optString("objectType")) ? "tv" : "movie";
            int releaseYear = content.optInt("originalReleaseYear");
            title.year = releaseYear > 0 ? String.valueOf(releaseYear) : "";
            // clean() turns JSON nulls, which optString returns as the text "null", into empty
            // strings so they are not shown or prefixed with the image host.
            title.overview = clean(content.optString("shortDescription"));
            String posterUrl = clean(content.optString("posterUrl"));
            // The catalog returns image paths relative to JW_IMG, so the host is prepended only
            // when a path exists.
            if (!posterUrl.isEmpty()) title.poster = JW_IMG + posterUrl;
            JSONArray backdrops = content.optJSONArray("backdrops");
            if (backdrops != null && backdrops.length() > 0) title.backdrop = JW_IMG + backdrops.getJSONObject(0).optString("backdropUrl");
            JSONArray genres = content.optJSONArray("genres"); List<String> genreNames = new ArrayList<>();
            // Keeps at most the first two translated genre names, joined as "Drama, Crime".
            for (int j = 0; genres != null && j < genres.length() && genreNames.size() < 2; j++) genreNames.add(genres.getJSONObject(j).optString("translation"));
            title.genres = TextUtils.join(", ", genreNames);
            JSONObject externalIds = content.optJSONObject("externalIds");
            if (externalIds != null) title.imdb = clean(externalIds.optString("imdbId"));
            JSONObject scoring = content.optJSONObject("scoring");
            if (scoring != null) title.rating = scoring.optDouble("imdbScore", 0);
            // optDouble can yield NaN for a non-numeric score, so NaN is forced to 0 to keep
            // rating display and sorting numeric.
            if (Double.isNaN(title.rating)) title.rating = 0;
            JSONArray offers = node.optJSONArray("offers"); List<Offer> offerList = new ArrayList<>();
            for (int j = 0; offers != null && j < offers.length(); j++) {
                JSONObject offer = offers.getJSONObject(j); JSONObject pkg = offer.optJSONObject("package");
                // Offers without a package object have no service name or code to resolve, so they
                // are skipped.
                if (pkg == null) continue;
                Offer mapped = new Offer(); mapped.service = tidyService(pkg.optString("clearName")); mapped.tech = pkg.optString("technicalName");
                mapped.monetization = offer.optString("monetizationType"); mapped.web = clean(offer.optString("standardWebURL")); mapped.deeplink = clean(offer.optString("deeplinkURL"));
                String icon = clean(pkg.optString("icon")); mapped.icon = icon.isEmpty() ? "" : JW_IMG + icon;
                offerList.add(mapped);
            }
            // Offers are resolved and merged first; app offers are then appended after them, but
            // only for titles with an IMDb id, since those apps open titles by that id.
            title.offers = group(context, offerList, apps); if (!title.imdb.isEmpty()) addStremio(context, title);
            // Because group() keeps only offers with an installed app, a title survives only if
            // some installed app can open it or an app offer was added.
            if (!title.offers.isEmpty()) out.add(title);
        }
        return out;
    }

    /**
     * Searches the movie and series catalogs in turn and keeps up to ten results from each whose
     * id starts with "tt". Unlike titles(), every result is kept even when no app offers are
     * added.
     */
    static List<Title> stremio(Context context, String query) throws Exception {
        List<Title> out = new ArrayList<>();
        // URLEncoder encodes spaces as "+", which is literal in a URL path, so they are rewritten:
        // "The Office" becomes "The%20Office".
        String encoded = URLEncoder.encode(query, "UTF-8").replace("+", "%20");
        for (String type : new String[]{"movie", "series"}) {
            JSONArray metas = get("https://v3-cinemeta.strem.io/catalog/" + type + "/top/search=" + encoded + ".json").optJSONArray("metas");
            for (int i = 0; metas != null && i < metas.length() && i < 10; i++) {
                JSONObject meta = metas.getJSONObject(i); String imdb = meta.optString("id"); if (!imdb.startsWith("tt")) continue;
                Title title = new Title(); title.title = meta.optString("name"); title.type = type.equals("series") ? "tv" : "movie";
                // releaseInfo falls back to year; only the first four characters are kept, so
                // "2016–2025" gives "2016" and a shorter value gives an empty year.
                String year = meta.optString("releaseInfo", meta.optString("year")); title.year = year.length() >= 4 ? year.substring(0, 4) : ""; title.overview = meta.optString("description");
                title.poster = meta.optString("poster"); title.backdrop = meta.optString("background"); title.imdb = imdb; title.rating = meta.optDouble("imdbRating", 0); if (Double.isNaN(title.rating)) title.rating = 0;
                JSONArray genres = meta.optJSONArray("genres"); List<String> genreNames = new ArrayList<>(); for (int j = 0; genres != null && j < genres.length() && genreNames.size() < 2; j++) genreNames.add(genres.optString(j)); title.genres = TextUtils.join(", ", genreNames); addStremio(context, title); out.add(title);
            }
        }
        return out;
    }

    /**
     * True when either the package named by Suggestions.STREMIO or the NuvioCloud app is
     * installed.
     */
    static boolean hasStremioApp(Context context) { return Suggestions.installed(context, Suggestions.STREMIO.pkg) || NuvioCloud.installedApp(context) != null; }
    /**
     * Adds one offer per installed app from Suggestions.stremioApps(). The "app:" icon prefix
     * marks it as an installed-app icon rather than a URL; pkg is already set, so these offers
     * count as installed without resolve().
     */
    static void addStremio(Context context, Title title) { for (Suggestions.Provider provider : Suggestions.stremioApps(context)) { Offer offer = new Offer(); offer.service = provider.name; offer.icon = APP_ICON + provider.pkg; offer.tech = "stremio"; offer.monetization = "STREMIO"; offer.pkg = provider.pkg; title.offers.add(offer); } }

    /**
     * " Free with Ads" is removed before " with Ads"; in the other order "X Free with Ads" would
     * leave "X Free".
     */
    static String tidyService(String name) { return name.replace(" Free with Ads", "").replace(" with Ads", "").replace(" Amazon Channel", "").trim(); }
    static String clean(String value) { return value == null || value.equals("null") ? "" : value; }

    /**
     * byLabel maps normalized app labels to package names in the order the entries were seen;
     * browsers holds packages that open a generic https link.
     */
    static final class Apps {
        final Map<String, String> byLabel = new LinkedHashMap<>(); final Set<String> browsers = new HashSet<>();
    }

    /**
     * Clears the resolve cache and takes a fresh snapshot. Entries without a package or launch
     * intent, and keys starting with "special:", are skipped; a later app with the same normalized
     * label replaces the earlier one.
     */
    static Apps apps(Context context, Map<String, MainActivity.AppEntry> all) {
        RESOLVED.clear(); Apps apps = new Apps();
        for (MainActivity.AppEntry entry : all.values()) if (entry.pkg != null && entry.launch != null && !entry.key.startsWith("special:")) apps.byLabel.put(norm(entry.label), entry.pkg);
        // Any package that answers a plain https VIEW intent is treated as a browser, so resolve()
        // does not assign an offer to it.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/")), 0)) apps.browsers.add(info.activityInfo.packageName);
        return apps;
    }

    /**
     * Resolves each offer, drops those with no installed app, and keeps one offer per package. If
     * one app has both a subscription (rank 0) and a rent (rank 3) offer, the subscription wins;
     * on equal rank the first one seen stays.
     */
    static List<Offer> group(Context context, List<Offer> offers, Apps apps) {
        Map<String, Offer> byApp = new LinkedHashMap<>();
        for (Offer offer : offers) { resolve(context, offer, apps); if (!offer.installed()) continue; String key = !offer.pkg.isEmpty() ? offer.pkg : (!offer.getPkg.isEmpty() ? offer.getPkg : norm(offer.service)); Offer existing = byApp.get(key); if (existing == null || offer.rank() < existing.rank()) byApp.put(key, offer); }
        ArrayList<Offer> out = new ArrayList<>(byApp.values());
        // Orders by the installed flag and then by rank. The sort is stable, so offers of equal
        // rank keep the catalog's order.
        Collections.sort(out, (a, b) -> a.installed() != b.installed() ? (a.installed() ? -1 : 1) : Integer.compare(a.rank(), b.rank()));
        return out;
    }

    /**
     * Chooses an installed package for the offer in this order: cache, deep link, web link,
     * remembered choice, label match, provider table. The result is written back to preferences
     * and to RESOLVED, so later offers with the same service code reuse it.
     */
    static void resolve(Context context, Offer offer, Apps apps) {
        String cached = RESOLVED.get(offer.tech);
        // split with limit -1 keeps empty fields, so "|com.x" gives ["", "com.x"] and "com.x|"
        // gives ["com.x", ""], and parts[1] always exists.
        if (cached != null) { String[] parts = cached.split("\\|", -1); offer.pkg = parts[0]; offer.getPkg = parts[1]; return; }
        PackageManager packageManager = context.getPackageManager(); String suggested = "";
        // Uses the package named in the deep link, or else the app that would resolve it unless
        // that app is a browser. A malformed URI leaves suggested empty.
        if (!offer.deeplink.isEmpty()) try { Intent intent = Intent.parseUri(offer.deeplink, Intent.URI_INTENT_SCHEME); suggested = intent.getPackage() != null ? intent.getPackage() : ""; if (suggested.isEmpty()) { ResolveInfo info = packageManager.resolveActivity(intent, 0); if (info != null && !apps.browsers.contains(info.activityInfo.packageName)) suggested = info.activityInfo.packageName; } } catch (Exception ignored) {}
        // The suggested package becomes pkg only when it is installed; otherwise it may still end
        // up in getPkg below.
        if (!suggested.isEmpty() && Suggestions.installed(context, suggested)) offer.pkg = suggested;
        // "android" is rejected as well as browsers because the system package answers when a
        // chooser would be shown instead of a single app.
        if (offer.pkg.isEmpty() && !offer.web.isEmpty()) { ResolveInfo info = packageManager.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.web)), 0); if (info != null && !apps.browsers.contains(info.activityInfo.packageName) && !"android".equals(info.activityInfo.packageName)) offer.pkg = info.activityInfo.packageName; }
        // A package remembered for this service code from an earlier search is reused only while
        // it is still installed.
        if (offer.pkg.isEmpty()) { String remembered = prefs(context).getString(K_APP + offer.tech, ""); if (!remembered.isEmpty() && Suggestions.installed(context, remembered)) offer.pkg = remembered; }
        if (offer.pkg.isEmpty()) offer.pkg = byName(offer.service, apps);
        if (offer.pkg.isEmpty()) for (Suggestions.Provider provider : Suggestions.PROVIDERS) if (provider.jwTech.equals(offer.tech) && Suggestions.installed(context, provider.pkg)) offer.pkg = provider.pkg;
        if (!offer.pkg.isEmpty()) prefs(context).edit().putString(K_APP + offer.tech, offer.pkg).apply();
        // getPkg falls back from the installed package to the deep-link package, then to the
        // provider table, so get() can open a store page even when nothing is installed.
        offer.getPkg = !offer.pkg.isEmpty() ? offer.pkg : suggested; if (offer.getPkg.isEmpty()) for (Suggestions.Provider provider : Suggestions.PROVIDERS) if (provider.jwTech.equals(offer.tech)) offer.getPkg = provider.pkg;
        RESOLVED.put(offer.tech, offer.pkg + "|" + offer.getPkg);
    }

    /**
     * Matches a service name to an installed app by normalized label. Names under three normalized
     * characters match nothing. An exact label wins; otherwise the first label of at least three
     * characters where one is a prefix of the other, e.g. "exampletvplus" against "exampletv".
     */
    static String byName(String name, Apps apps) {
        String target = norm(name); if (target.length() < 3) return ""; String exact = apps.byLabel.get(target); if (exact != null) return exact;
        for (Map.Entry<String, String> entry : apps.byLabel.entrySet()) { String label = entry.getKey(); if (label.length() >= 3 && (label.startsWith(target) || target.startsWith(label))) return entry.getValue(); }
        return "";
    }

    /**
     * Offers from addStremio() open the title by IMDb id in the chosen app. Other offers try, in
     * order, the web link bound to the offer's app, its deep link, then an in-app search for the
     * title; the first that resolves and starts wins. If none do, the app is simply launched.
     */
    static void open(Context context, Title title, Offer offer) {
        if (offer.monetization.equals("STREMIO")) { Suggestions.Item item = new Suggestions.Item(); item.type = title.type; item.link = title.imdb; item.providerId = -1; Suggestions.openStremio(context, item, Suggestions.stremioAppFor(context, offer.pkg)); return; }
        PackageManager packageManager = context.getPackageManager(); List<Intent> candidates = new ArrayList<>();
        if (!offer.web.isEmpty()) candidates.add(Suggestions.view(offer.web, offer.pkg));
        // Selector and component are cleared so the parsed URI cannot target a different
        // component, and setPackage keeps resolution inside offer.pkg.
        if (!offer.deeplink.isEmpty()) try { Intent intent = Intent.parseUri(offer.deeplink, Intent.URI_INTENT_SCHEME); intent.setSelector(null); intent.setComponent(null); intent.setPackage(offer.pkg); candidates.add(intent); } catch (Exception ignored) {}
        candidates.add(new Intent(Intent.ACTION_SEARCH).setPackage(offer.pkg).putExtra(SearchManager.QUERY, title.title));
        for (Intent intent : candidates) if (intent.resolveActivity(packageManager) != null && Suggestions.start(context, intent)) return;
        Intent launch = packageManager.getLeanbackLaunchIntentForPackage(offer.pkg); if (launch == null) launch = packageManager.getLaunchIntentForPackage(offer.pkg); if (launch != null) Suggestions.start(context, launch);
    }

    static void get(Context context, Offer offer) {
        // Opens the store page of getPkg when known, otherwise a store search for the service
        // name; if no app handles the market: link, the same search opens on the web store.
        Uri uri = !offer.getPkg.isEmpty() ? Uri.parse("market://details?id=" + offer.getPkg) : Uri.parse("market://search?q=" + Uri.encode(offer.service) + "&c=apps");
        if (!Suggestions.start(context, new Intent(Intent.ACTION_VIEW, uri))) Suggestions.start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(offer.service) + "&c=apps")));
    }

    /**
     * Disconnecting makes a blocked post() throw on its own thread; get() never sets current, so
     * catalog GET requests are not cancelled this way.
     */
    static void cancel() { HttpURLConnection connection = current; if (connection != null) connection.disconnect(); }
    /**
     * Timeouts are 4 s to connect and 6 s to read. Any status other than 200 throws, and the
     * finally block disconnects whether parsing succeeds or fails.
     */
    static JSONObject post(String url, String body) throws Exception { HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(); c.setConnectTimeout(4000); c.setReadTimeout(6000); c.setRequestMethod("POST"); c.setDoOutput(true); c.setRequestProperty("Content-Type", "application/json"); current = c; try { c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8)); if (c.getResponseCode() != 200) throw new IllegalStateException("HTTP " + c.getResponseCode()); return new JSONObject(new String(Suggestions.readAll(c.getInputStream()), StandardCharsets.UTF_8)); } finally { c.disconnect(); } }
    /**
     * Same timeouts and status check as post(), but the connection is not published to current.
     */
    static JSONObject get(String url) throws Exception { HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(); c.setConnectTimeout(4000); c.setReadTimeout(6000); try { if (c.getResponseCode() != 200) throw new IllegalStateException("HTTP " + c.getResponseCode()); return new JSONObject(new String(Suggestions.readAll(c.getInputStream()), StandardCharsets.UTF_8)); } finally { c.disconnect(); } }

    // ════════════════════════════════════════════════════════════════════════════════
    // Smarter search: discover installed apps that can accept a search query.
    // ════════════════════════════════════════════════════════════════════════════════

    private static final String[][] KNOWN_SEARCH_APPS = {
        {"com.google.android.youtube.tv", "YouTube", "https://www.youtube.com/results?search_query="},
        {"org.smarttube.stable", "SmartTube", "https://www.youtube.com/results?search_query="},
        {"com.liskovsoft.smarttubetv.beta", "SmartTube", "https://www.youtube.com/results?search_query="},
        {"com.teamsmart.videomanager.tv", "SmartTube", "https://www.youtube.com/results?search_query="},
        {"com.netflix.ninja", "Netflix", "https://www.netflix.com/search?q="},
        {"com.netflix.mediaclient", "Netflix", "https://www.netflix.com/search?q="},
        {"com.spotify.tv.android", "Spotify", "spotify:search:"},
        {"com.spotify.music", "Spotify", "spotify:search:"},
        {"com.amazon.amazonvideo.livingroom", "Prime Video", ""},
        {"com.amazon.avod.thirdpartyclient", "Prime Video", ""},
        {"com.disney.disneyplus", "Disney+", ""},
        {"in.startv.hotstar", "Disney+", ""},
        {"tv.twitch.android.app", "Twitch", "twitch://search?query="},
        {"tv.twitch.android.viewer", "Twitch", "twitch://search?query="},
        {"com.stremio.one", "Stremio", "stremio:///search?search="},
        {"com.stremio.tv", "Stremio", "stremio:///search?search="},
        {"com.android.vending", "Google Play", "market://search?q="},
    };

    /** Searchable app = installed + known or SEARCH intent. */
    static final class AppSearchEntry {
        /**
         * Package to open; seen sets in discoverSearchableApps() keep it unique in the returned
         * list.
         */
        String pkg = "";
        String label = "";
        /**
         * Empty means no deep-link search pattern; openAppSearch() then falls back to
         * ACTION_SEARCH and a plain launch.
         */
        String deepLinkPrefix = "";
    }

    /** Result destination for one app search query. */
    static final class AppSearchTarget {
        String pkg = "";
        String label = "";
        /**
         * Either the prefix with the encoded query appended, or empty when the app has no prefix.
         */
        String deepLinkUrl = "";
        /**
         * The trimmed, unencoded query, used as the ACTION_SEARCH extra and saved to recent
         * searches.
         */
        String query = "";
    }

    /**
     * Returns known apps that are installed, in table order, followed by other launchable apps
     * that handle ACTION_SEARCH. A null context yields an empty list, and any failure in the
     * second pass keeps the known apps found so far.
     */
    static List<AppSearchEntry> discoverSearchableApps(Context context) {
        List<AppSearchEntry> out = new ArrayList<>();
        if (context == null) return out;
        PackageManager pm = context.getPackageManager();
        Set<String> seen = new HashSet<>();
        final String ourPkg = context.getPackageName();

        // 1) Known apps first (preferred; explicit deep search URL patterns).
        for (String[] row : KNOWN_SEARCH_APPS) {
            String pkg = row[0];
            // Several table rows can name the same package; seen keeps only the first row's label
            // and prefix.
            if (seen.contains(pkg)) continue;
            if (!Suggestions.installed(context, pkg)) continue;
            seen.add(pkg);
            AppSearchEntry e = new AppSearchEntry();
            e.pkg = pkg;
            // The installed app's own label is preferred; the table name is used only if the label
            // can't be read.
            e.label = resolveAppLabel(pm, pkg, row[1]);
            e.deepLinkPrefix = row[2];
            out.add(e);
        }

        // 2) Other launchable apps that handle the generic SEARCH intent.
        try {
            Intent search = new Intent(Intent.ACTION_SEARCH);
            List<android.content.pm.ResolveInfo> byAction = pm.queryIntentActivities(search, 0);
            if (byAction != null) {
                for (android.content.pm.ResolveInfo info : byAction) {
                    if (info.activityInfo == null || info.activityInfo.packageName == null) continue;
                    String pkg = info.activityInfo.packageName;
                    if (seen.contains(pkg)) continue;
                    if (pkg.equals(ourPkg)) continue;
                    // These system and test packages answer ACTION_SEARCH but are not apps a user
                    // would search in, so they are left out.
                    if (pkg.startsWith("com.android.cts") || pkg.equals("com.google.android.gms")
                            || pkg.equals("com.google.android.katniss") || pkg.equals("com.android.settings")) continue;
                    // Only apps with a TV or a regular launcher entry are kept, so openAppSearch()
                    // has a final fallback for each entry.
                    boolean launchable = (pm.getLeanbackLaunchIntentForPackage(pkg) != null)
                            || (pm.getLaunchIntentForPackage(pkg) != null);
                    if (!launchable) continue;
                    seen.add(pkg);
                    AppSearchEntry e = new AppSearchEntry();
                    e.pkg = pkg;
                    CharSequence lbl = info.loadLabel(pm);
                    // Prefers the search activity's label, then the application label, then the
                    // package name.
                    e.label = (lbl != null && lbl.length() > 0) ? lbl.toString() : resolveAppLabel(pm, pkg, pkg);
                    e.deepLinkPrefix = "";
                    out.add(e);
                }
            }
        } catch (Throwable ignored) {}
        return out;
    }

    /**
     * Builds one target per app for the same query; a null or empty app list, a null query or one
     * that is blank after trimming gives an empty list.
     */
    static List<AppSearchTarget> appSearchTargets(List<AppSearchEntry> apps, String query) {
        List<AppSearchTarget> out = new ArrayList<>();
        if (apps == null || apps.isEmpty() || query == null) return out;
        String q = query.trim();
        if (q.isEmpty()) return out;
        String encoded;
        // Spaces become "%20" rather than "+": a prefix ending in "?q=" with "star wars" gives
        // "?q=star%20wars". If encoding fails, the raw query is appended instead.
        try { encoded = URLEncoder.encode(q, "UTF-8").replace("+", "%20"); }
        catch (Exception e) { encoded = q; }
        for (AppSearchEntry e : apps) {
            AppSearchTarget t = new AppSearchTarget();
            t.pkg = e.pkg;
            t.label = e.label;
            t.deepLinkUrl = e.deepLinkPrefix.isEmpty() ? "" : e.deepLinkPrefix + encoded;
            t.query = q;
            out.add(t);
        }
        return out;
    }

    /**
     * Convenience form that rescans installed apps on every call.
     */
    static List<AppSearchTarget> appSearchTargets(Context context, String query) {
        return appSearchTargets(discoverSearchableApps(context), query);
    }

    /**
     * Returns the installed application's label, or fallback when the package is missing or its
     * label is empty.
     */
    private static String resolveAppLabel(PackageManager pm, String pkg, String fallback) {
        try {
            android.content.pm.ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
            CharSequence lbl = pm.getApplicationLabel(ai);
            if (lbl != null && lbl.length() > 0) return lbl.toString();
        } catch (Throwable ignored) {}
        return fallback;
    }

    /**
     * Saves the query to recent searches, prepares the activity, then tries the deep link bound to
     * the app, an ACTION_SEARCH carrying the query, and finally a plain launch. Each success plays
     * the open animation; false means nothing started or the arguments were missing.
     */
    static boolean openAppSearch(MainActivity activity, AppSearchTarget target) {
        if (activity == null || target == null || target.pkg.isEmpty()) return false;
        remember(activity, target.query);
        activity.prepareForAppLaunch();
        if (!target.deepLinkUrl.isEmpty()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.deepLinkUrl)).setPackage(target.pkg);
                if (Suggestions.start(activity, intent)) {
                    activity.overridePendingTransition(R.anim.app_open_enter, R.anim.app_open_exit);
                    return true;
                }
            } catch (Throwable ignored) {}
        }
        try {
            Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(target.pkg)
                    .putExtra(SearchManager.QUERY, target.query);
            if (Suggestions.start(activity, search)) {
                activity.overridePendingTransition(R.anim.app_open_enter, R.anim.app_open_exit);
                return true;
            }
        } catch (Throwable ignored) {}
        try {
            PackageManager pm = activity.getPackageManager();
            Intent launch = pm.getLeanbackLaunchIntentForPackage(target.pkg);
            if (launch == null) launch = pm.getLaunchIntentForPackage(target.pkg);
            if (launch != null && Suggestions.start(activity, launch)) {
                activity.overridePendingTransition(R.anim.app_open_enter, R.anim.app_open_exit);
                return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }

    // ── Live in-app search ──────────────────────────────────────────────────────────────

    static final class InAppResult {
        String pkg = "";
        String appName = "";
        String title = "";
        String subtitle = "";
        String art = "";
        String intentAction = "";
        String intentData = "";
        String intentExtra = "";
    }

    // ── Search suggestion column names ──
    private static final String COL_TEXT1       = "suggest_text_1";
    private static final String COL_TEXT2       = "suggest_text_2";
    private static final String COL_RESULT_CARD = "suggest_result_card_image";
    private static final String COL_ICON1       = "suggest_icon_1";
    private static final String COL_INTENT_ACTN = "suggest_intent_action";
    private static final String COL_INTENT_DATA = "suggest_intent_data";
    private static final String COL_INTENT_EXTR = "suggest_intent_extra_data";
    private static final String COL_INTENT_DID  = "suggest_intent_data_id";

    /**
     * Asks apps that publish search suggestions in global search for results. Each provider
     * contributes at most eight rows and the total stops at maxResults; a failing provider is
     * skipped. Returns an empty list on null or blank input, a non-positive limit, or no
     * searchables.
     */
    static List<InAppResult> queryAppSearchProviders(Context context, String query, int maxResults) {
        List<InAppResult> out = new ArrayList<>();
        if (context == null || query == null || query.trim().isEmpty() || maxResults <= 0) return out;
        final String q = query.trim();
        try {
            SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
            if (searchManager == null) return out;
            List<SearchableInfo> searchables = searchManager.getSearchablesInGlobalSearch();
            if (searchables == null || searchables.isEmpty()) return out;

            PackageManager pm = context.getPackageManager();
            final String ourPkg = context.getPackageName();
            final int PER_PROVIDER = 8;
            Set<String> seenKeys = new HashSet<>();

            for (SearchableInfo info : searchables) {
                // Once the total is reached, the remaining searchables are passed over by continue
                // rather than a break.
                if (out.size() >= maxResults || info == null) continue;
                String authority = info.getSuggestAuthority();
                if (authority == null || authority.isEmpty()) continue;
                String pkg = info.getSearchActivity() != null ? info.getSearchActivity().getPackageName() : "";
                if (pkg.isEmpty() || pkg.equals(ourPkg)) continue;
                // System, store and assistant packages are skipped along with the launcher itself,
                // so only third-party app content appears.
                if (pkg.startsWith("com.android.cts") || pkg.equals("com.google.android.gms")
                        || pkg.equals("com.android.vending") || pkg.equals("com.google.android.katniss")
                        || pkg.startsWith("com.android.providers")) continue;

                String appName = resolveAppLabel(pm, pkg, pkg);
                Cursor cursor = null;
                try {
                    Uri.Builder b = new Uri.Builder().scheme("content").authority(authority);
                    String path = info.getSuggestPath();
                    if (path != null && !path.isEmpty()) {
                        if (path.startsWith("/")) path = path.substring(1);
                        b.appendEncodedPath(path);
                    }
                    b.appendPath("search_suggest_query");
                    String selection = info.getSuggestSelection();
                    String[] selArgs = null;
                    // When the searchable declares a selection, the query goes in as its argument
                    // instead of as a path segment.
                    if (selection == null) b.appendPath(q);
                    else selArgs = new String[] { q };
                    b.appendQueryParameter("limit", String.valueOf(PER_PROVIDER));
                    Uri uri = b.build();

                    cursor = context.getContentResolver().query(uri, null, selection, selArgs, null);
                    if (cursor == null) continue;
                    int added = 0;

                    while (cursor.moveToNext() && added < PER_PROVIDER && out.size() < maxResults) {
                        String text1 = colStr(cursor, COL_TEXT1);
                        // Rows without a title are skipped and do not count towards the
                        // per-provider limit.
                        if (text1.isEmpty()) continue;
                        // Dedup by (pkg + lowercase title) so providers that mirror the same content
                        // (e.g. two authorities both returning "Stranger Things") don't show twice.
                        String dedupKey = pkg + "|" + text1.toLowerCase(java.util.Locale.ROOT);
                        if (!seenKeys.add(dedupKey)) continue;
                        InAppResult r = new InAppResult();
                        r.pkg = pkg;
                        r.appName = appName;
                        r.title = text1;
                        r.subtitle = colStr(cursor, COL_TEXT2);
                        r.art = colStr(cursor, COL_RESULT_CARD);
                        // A result-card image is preferred; the small icon is used only when no
                        // card image is given.
                        if (r.art.isEmpty()) r.art = colStr(cursor, COL_ICON1);

                        r.intentAction = colStr(cursor, COL_INTENT_ACTN);
                        // Action falls back from the row's own value to the searchable's default,
                        // then to VIEW.
                        if (r.intentAction.isEmpty()) r.intentAction =
                                info.getSuggestIntentAction() != null ? info.getSuggestIntentAction() : "";
                        if (r.intentAction.isEmpty()) r.intentAction = Intent.ACTION_VIEW;

                        String rawData = colStr(cursor, COL_INTENT_DATA);
                        if (rawData.isEmpty() && info.getSuggestIntentData() != null) rawData = info.getSuggestIntentData();
                        String did = colStr(cursor, COL_INTENT_DID);
                        if (!did.isEmpty()) r.intentData = (rawData.isEmpty() ? "" : (rawData.endsWith("/") ? rawData : rawData + "/")) + did;
                        else r.intentData = rawData;
                        r.intentExtra = colStr(cursor, COL_INTENT_EXTR);

                        out.add(r);
                        added++;
                    }
                } catch (Throwable perProvider) {
                    // Skip this provider on any SQL/permission/IO error.
                } finally {
                    if (cursor != null) try { cursor.close(); } catch (Throwable ignored) {}
                }
            }
        } catch (Throwable ignored) {}
        return out;
    }

    /**
     * Returns the trimmed column value, or "" when the column is absent, null or unreadable, so
     * callers need no null checks.
     */
    private static String colStr(Cursor c, String column) {
        try {
            int idx = c.getColumnIndex(column);
            if (idx >= 0 && !c.isNull(idx)) { String v = c.getString(idx); return v == null ? "" : v.trim(); }
        } catch (Throwable ignored) {}
        return "";
    }

    /**
     * Rebuilds the suggestion intent and tries it inside the result's app, then lets any app
     * handle it, then launches the app itself. Each success plays the open animation; false means
     * nothing could be started.
     */
    static boolean openInAppResult(MainActivity activity, InAppResult r) {
        if (activity == null || r == null || r.pkg.isEmpty()) return false;
        activity.prepareForAppLaunch();
        try {
            String action = r.intentAction.isEmpty() ? Intent.ACTION_VIEW : r.intentAction;
            Intent intent = new Intent(action);
            if (!r.intentData.isEmpty()) intent.setData(Uri.parse(r.intentData));
            // The key is the value of SearchManager.EXTRA_DATA_KEY, which is where search
            // suggestions normally carry their extra data.
            if (!r.intentExtra.isEmpty()) intent.putExtra("intent_extra_data_key", r.intentExtra);
            intent.setPackage(r.pkg);
            if (Suggestions.start(activity, intent)) {
                activity.overridePendingTransition(R.anim.app_open_enter, R.anim.app_open_exit);
                return true;
            }
            // Without the package restriction, a suggestion whose data belongs to another app can
            // still open.
            intent.setPackage(null);
            if (Suggestions.start(activity, intent)) {
                activity.overridePendingTransition(R.anim.app_open_enter, R.anim.app_open_exit);
                return true;
            }
        } catch (Throwable ignored) {}
        try {
            PackageManager pm = activity.getPackageManager();
            Intent launch = pm.getLeanbackLaunchIntentForPackage(r.pkg);
            if (launch == null) launch = pm.getLaunchIntentForPackage(r.pkg);
            if (launch != null && Suggestions.start(activity, launch)) {
                activity.overridePendingTransition(R.anim.app_open_enter, R.anim.app_open_exit);
                return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }
}
