/*
 * Stand-in for the title catalogues, all read from titles.txt and packages.txt: JustWatch's GraphQL
 * popularTitles (popular titles filtered by country, object types, packages and monetization
 * types, or a search by the query's text, with offers naming packages; image fields filled with
 * the profile and format the query asks for), Stremio's Cinemeta (top and search catalogs, meta
 * with episodes dated around today) and TMDB (discover, genre lists, logos, details; a key or
 * bearer token is required).
 */
package web;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

final class Titles extends Service {
    static final List<String[]> TITLES = table("titles.txt"), PACKAGES = table("packages.txt");
    /** JustWatch genre code, display name, TMDB movie genre "id:name", TMDB tv genre "id:name" ("-" = none). */
    private static final String[][] GENRES = {
        {"act", "Action", "28:Action", "10759:Action & Adventure"}, {"cmy", "Comedy", "35:Comedy", "35:Comedy"},
        {"crm", "Crime", "80:Crime", "80:Crime"}, {"doc", "Documentary", "99:Documentary", "99:Documentary"},
        {"drm", "Drama", "18:Drama", "18:Drama"}, {"fml", "Family", "10751:Family", "10751:Family"},
        {"fnt", "Fantasy", "14:Fantasy", "10765:Sci-Fi & Fantasy"}, {"rma", "Romance", "10749:Romance", "-"},
        {"scf", "Sci-Fi", "878:Science Fiction", "10765:Sci-Fi & Fantasy"}, {"spt", "Sport", "-", "-"},
        {"trl", "Thriller", "53:Thriller", "9648:Mystery"}};

    static {
        TITLES.sort(Comparator.comparingDouble((String[] t) -> -Double.parseDouble(t[5])));   // most popular first
    }

    @Override Reply answer(Req q) throws Exception {
        if (q.host.equals("apis.justwatch.com")) return q.path.equals("/graphql") && q.method.equals("POST") ? justWatch(q) : Reply.status(404);
        return q.host.equals("v3-cinemeta.strem.io") ? cinemeta(q) : tmdb(q);
    }

    static String[] find(String imdb) {
        for (String[] t : TITLES) if (t[0].equals(imdb)) return t;
        return null;
    }
    static boolean series(String[] t) { return t[1].equals("series"); }
    static int num(String[] t) { return Integer.parseInt(t[0].substring(2)); }
    static String poster(String[] t) { return "https://images.metahub.space/poster/medium/" + t[0] + "/img"; }
    /** Runtime in ms: 45 min episodes, 110 min films. */
    static long runtime(String[] t) { return (series(t) ? 45 : 110) * 60_000L; }
    /** Seasons and episodes per season of a series ("3x8"). */
    static int[] seasons(String[] t) { String[] s = t[9].split("x"); return new int[] {Integer.parseInt(s[0]), Integer.parseInt(s[1])}; }

    private static String[] pkg(String shortCode) {
        for (String[] p : PACKAGES) if (p[0].equals(shortCode)) return p;
        throw new IllegalStateException("titles.txt names unknown package " + shortCode);
    }
    private static boolean sells(String[] t, String country) { return t[7].equals("*") || Arrays.asList(t[7].split(",")).contains(country); }
    private static Set<String> set(JSONArray a) {
        Set<String> s = new HashSet<>();
        for (int i = 0; a != null && i < a.length(); i++) s.add(a.optString(i));
        return s;
    }

    // ---- JustWatch GraphQL ----

    private static Reply justWatch(Req q) throws Exception {
        JSONObject body = q.json(), v = body.optJSONObject("variables");
        if (v == null || !v.has("country")) return Reply.json(new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", "Variable \"$country\" of required type \"Country!\" was not provided."))));
        String query = body.optString("query");
        JSONObject filter = v.optJSONObject("filter") != null ? v.optJSONObject("filter") : new JSONObject();
        String text = v.optString("q", filter.optString("searchQuery", "")).trim().toLowerCase(Locale.ROOT);
        Set<String> types = set(filter.optJSONArray("objectTypes")), packages = set(filter.optJSONArray("packages")), money = set(filter.optJSONArray("monetizationTypes"));
        JSONArray edges = new JSONArray();
        for (String[] t : TITLES) {
            if (edges.length() >= v.optInt("first", 10) || !sells(t, v.getString("country"))) continue;
            if (!types.isEmpty() && !types.contains(series(t) ? "SHOW" : "MOVIE")) continue;
            if (!text.isEmpty() && !t[2].toLowerCase(Locale.ROOT).contains(text)) continue;
            JSONArray offers = new JSONArray();
            for (String o : t[8].split(";")) {
                String[] so = o.split(":"), p = pkg(so[0]);
                if ((!packages.isEmpty() && !packages.contains(p[0])) || (!money.isEmpty() && !money.contains(so[1]))) continue;
                String web = p[5] + num(t);
                offers.put(new JSONObject().put("monetizationType", so[1]).put("standardWebURL", web)
                    .put("deeplinkURL", "intent://" + web.substring(8) + "#Intent;scheme=https;package=" + p[3] + ";end")
                    .put("package", new JSONObject().put("clearName", p[2]).put("technicalName", p[1])
                        .put("icon", fill(query, "icon", "/icon/" + p[4] + "/{profile}/" + p[1] + ".{format}"))));
            }
            if (offers.length() == 0 && (!packages.isEmpty() || !money.isEmpty())) continue;
            String slug = t[2].toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
            JSONArray genres = new JSONArray();
            for (String g : t[4].split(",")) genres.put(new JSONObject().put("shortName", g).put("translation", genre(g)[1]));
            JSONObject content = new JSONObject().put("title", t[2]).put("originalReleaseYear", Integer.parseInt(t[3])).put("shortDescription", t[10])
                .put("posterUrl", fill(query, "posterUrl", "/poster/" + num(t) + "/{profile}/" + slug + ".{format}"))
                .put("backdrops", new JSONArray().put(new JSONObject().put("backdropUrl", fill(query, "backdrops", "/backdrop/" + num(t) + "/{profile}/" + slug + ".{format}"))))
                .put("genres", genres).put("externalIds", new JSONObject().put("imdbId", t[0]))
                .put("scoring", new JSONObject().put("imdbScore", Double.parseDouble(t[5])));
            edges.put(new JSONObject().put("node", new JSONObject().put("id", (series(t) ? "ts" : "tm") + num(t))
                .put("objectType", series(t) ? "SHOW" : "MOVIE").put("content", content).put("offers", offers)));
        }
        return Reply.json(new JSONObject().put("data", new JSONObject().put("popularTitles", new JSONObject().put("totalCount", edges.length()).put("edges", edges))));
    }

    /** Fills {profile} and {format} when the query gives them to this field, e.g. backdrops(profile: S1440, format: JPG). */
    private static String fill(String query, String field, String url) {
        Matcher m = Pattern.compile(field + "\\(profile: (\\w+), format: (\\w+)\\)").matcher(query);
        return m.find() ? url.replace("{profile}", m.group(1).toLowerCase(Locale.ROOT)).replace("{format}", m.group(2).toLowerCase(Locale.ROOT)) : url;
    }

    private static String[] genre(String code) {
        for (String[] g : GENRES) if (g[0].equals(code)) return g;
        throw new IllegalStateException("titles.txt names unknown genre " + code);
    }

    // ---- Cinemeta ----

    private static Reply cinemeta(Req q) throws Exception {
        List<String> p = q.parts();
        if (p.size() < 3 || !p.get(p.size() - 1).endsWith(".json")) return Reply.status(404);
        boolean wantSeries = p.get(1).equals("series");
        if (p.get(0).equals("meta") && p.size() == 3) {
            String[] t = find(p.get(2).replace(".json", ""));
            return Reply.json(t == null || series(t) != wantSeries ? new JSONObject() : new JSONObject().put("meta", meta(t, true)));
        }
        if (!p.get(0).equals("catalog") || !p.get(2).startsWith("top")) return Reply.status(404);
        String search = p.size() == 4 && p.get(3).startsWith("search=") ? p.get(3).substring(7).replace(".json", "").toLowerCase(Locale.ROOT) : "";
        JSONArray metas = new JSONArray();
        // All matching titles come back in one reply, and any skip segment is ignored; real
        // Cinemeta catalogs are paged in blocks of 100.
        for (String[] t : TITLES) if (series(t) == wantSeries && t[2].toLowerCase(Locale.ROOT).contains(search)) metas.put(meta(t, false));
        return Reply.json(new JSONObject().put("metas", metas));
    }

    private static JSONObject meta(String[] t, boolean videos) throws Exception {
        JSONArray genres = new JSONArray();
        for (String g : t[4].split(",")) genres.put(genre(g)[1]);
        String art = "https://images.metahub.space/%s/medium/" + t[0] + "/img";
        JSONObject m = new JSONObject().put("id", t[0]).put("imdb_id", t[0]).put("type", t[1]).put("name", t[2])
            .put("releaseInfo", series(t) ? t[3] + "–" : t[3]).put("year", t[3]).put("description", t[10])
            .put("poster", String.format(art, "poster")).put("background", String.format(art, "background")).put("logo", String.format(art, "logo"))
            .put("imdbRating", t[5]).put("genres", genres);
        if (!videos || !series(t)) return m;
        // Weekly episodes: the next to last aired today, the last airs in a week.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        int[] se = seasons(t); int total = se[0] * se[1], i = 0;
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis();
        for (int s = 1; s <= se[0]; s++) for (int e = 1; e <= se[1]; e++, i++)
            list.put(new JSONObject().put("id", t[0] + ":" + s + ":" + e).put("season", s).put("episode", e).put("number", e)
                .put("name", "Episode " + e).put("released", iso.format(now + (i - (total - 2)) * 7 * 86_400_000L)));
        return m.put("videos", list);
    }

    // ---- TMDB ----

    private static Reply tmdb(Req q) throws Exception {
        // Any non-empty api_key or bearer token is accepted here. TMDB checks the key and answers
        // 401 with status_code 7 for an invalid one too.
        if (q.q("api_key", "").isEmpty() && q.bearer().isEmpty())
            return Reply.json(401, new JSONObject().put("success", false).put("status_code", 7).put("status_message", "Invalid API key: You must be granted a valid key."));
        List<String> p = q.parts();
        JSONObject notFound = new JSONObject().put("success", false).put("status_code", 34).put("status_message", "The resource you requested could not be found.");
        if (p.size() < 3 || !p.get(0).equals("3")) return Reply.json(404, notFound);
        if (p.get(1).equals("discover")) return discover(q, p.get(2).equals("tv"));
        if (p.get(1).equals("genre") && p.size() == 4) {
            JSONArray list = new JSONArray();
            for (String[] g : GENRES) {
                String idName = g[p.get(2).equals("tv") ? 3 : 2];
                if (!idName.equals("-")) list.put(new JSONObject().put("id", Integer.parseInt(idName.split(":")[0])).put("name", idName.split(":")[1]));
            }
            return Reply.json(new JSONObject().put("genres", list));
        }
        String[] t = find("tt" + p.get(2));
        if (t == null || series(t) != p.get(1).equals("tv")) return Reply.json(404, notFound);
        if (p.size() == 4 && p.get(3).equals("images")) {
            JSONArray logos = new JSONArray().put(new JSONObject().put("iso_639_1", t[6]).put("file_path", "/l" + num(t) + t[6] + ".png").put("aspect_ratio", 3.2));
            if (!t[6].equals("en")) logos.put(new JSONObject().put("iso_639_1", "en").put("file_path", "/l" + num(t) + "en.png").put("aspect_ratio", 3.2));
            return Reply.json(new JSONObject().put("id", num(t)).put("backdrops", new JSONArray()).put("logos", logos));
        }
        // Details carry only id, title or name, overview and poster_path, far fewer fields than
        // TMDB returns.
        return Reply.json(new JSONObject().put("id", num(t)).put(series(t) ? "name" : "title", t[2]).put("overview", t[10]).put("poster_path", "/p" + num(t) + ".jpg"));
    }

    private static Reply discover(Req q, boolean tv) throws Exception {
        Set<String> providers = new HashSet<>(Arrays.asList(q.q("with_watch_providers", "").split("[|,]")));
        Set<String> langs = new HashSet<>(Arrays.asList(q.q("with_original_language", "").split("[|,]")));
        Set<String> money = new HashSet<>(Arrays.asList(q.q("with_watch_monetization_types", "").toUpperCase(Locale.ROOT).split("[|,]")));
        JSONArray results = new JSONArray();
        for (String[] t : TITLES) {
            if (series(t) != tv || !sells(t, q.q("watch_region", "US")) || (!langs.contains("") && !langs.contains(t[6]))) continue;
            boolean offered = providers.contains("");
            for (String o : t[8].split(";")) {
                String[] so = o.split(":");
                offered |= providers.contains(pkg(so[0])[4]) && (money.contains("") || money.contains(so[1]));
            }
            if (!offered) continue;
            JSONArray genreIds = new JSONArray();
            for (String g : t[4].split(",")) { String idName = genre(g)[tv ? 3 : 2]; if (!idName.equals("-")) genreIds.put(Integer.parseInt(idName.split(":")[0])); }
            results.put(new JSONObject().put("id", num(t)).put(tv ? "name" : "title", t[2]).put(tv ? "original_name" : "original_title", t[2])
                .put("overview", t[10]).put("backdrop_path", "/b" + num(t) + ".jpg").put("poster_path", "/p" + num(t) + ".jpg")
                .put(tv ? "first_air_date" : "release_date", t[3] + "-03-14").put("vote_average", Double.parseDouble(t[5]))
                .put("genre_ids", genreIds).put("original_language", t[6]).put("popularity", Double.parseDouble(t[5]) * 100));
        }
        // All results are sent as page 1 of 1 and the page parameter is ignored, unlike TMDB
        // discover, which returns 20 results per page.
        return Reply.json(new JSONObject().put("page", 1).put("results", results).put("total_pages", 1).put("total_results", results.length()));
    }
}
