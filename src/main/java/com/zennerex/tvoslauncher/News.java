package com.zennerex.tvoslauncher;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Live news. Pulls RSS from a set of outlets, in three sections per outlet -- India (national),
 * the user's own city, and World -- and interleaves them round-robin so the list opens with a
 * balanced mix. Each article becomes a Suggestions.Item of type "news": the headline as title,
 * the article image as backdrop, the section + outlet as genres ("India  ·  Times of India"),
 * the cleaned description as overview, and the article link as link.
 *
 * The ticked outlets and the refresh cadence persist in Suggestions' shared prefs. The city
 * section uses Weather.place; the other two sections work with no location at all.
 *
 * Everything is best-effort: a feed that's down, a parse error, no picture, or no location
 * just means that section is skipped.
 */
final class News {

    private News() {}

    // Prefs keys, stored in Suggestions' shared prefs.
    static final String K_REFRESH = "news_refresh_min";
    static final String K_SOURCES = "news_sources";

    /** Section keys, in display priority order. */
    static final String INDIA = "india", LOCAL = "local", WORLD = "world";
    static final String[] SECTIONS = {INDIA, LOCAL, WORLD};

    /** One outlet: per-section feed templates. "{toi}"/"{ie}"/"{ht}" in the local template get
     *  the matching city slug; a null local means "no known local feed on this outlet". */
    static final class Source {
        final String id, name, india, world, local;
        Source(String id, String name, String india, String world, String local) {
            this.id = id; this.name = name; this.india = india; this.world = world; this.local = local;
        }
    }

    static final List<Source> SOURCES = new ArrayList<>();
    static {
        SOURCES.add(new Source("toi", "Times of India",
                "https://timesofindia.indiatimes.com/rssfeeds/-2128936835.cms",     // top stories
                "https://timesofindia.indiatimes.com/rssfeeds/296589292.cms",       // world
                "https://timesofindia.indiatimes.com/rssfeeds/{toi}.cms"));         // city (id table)
        SOURCES.add(new Source("ht", "Hindustan Times",
                "https://www.hindustantimes.com/feeds/rss/india-news/rssfeed.xml",
                "https://www.hindustantimes.com/feeds/rss/world-news/rssfeed.xml",
                "https://www.hindustantimes.com/feeds/rss/cities/{ht}-news/rssfeed.xml"));
        SOURCES.add(new Source("ie", "The Indian Express",
                "https://indianexpress.com/section/india/feed/",
                "https://indianexpress.com/section/world/feed/",
                "https://indianexpress.com/section/cities/{ie}/feed/"));
        SOURCES.add(new Source("indiatoday", "India Today",
                "https://www.indiatoday.in/rss/1206578",
                "https://www.indiatoday.in/rss/1206577",
                null));
        SOURCES.add(new Source("news18", "News18",
                "https://www.news18.com/commonfeeds/v1/eng/rss/india.xml",
                "https://www.news18.com/commonfeeds/v1/eng/rss/world.xml",
                null));
        SOURCES.add(new Source("ndtv", "NDTV",
                "https://feeds.feedburner.com/ndtvnews-india-news",
                "https://feeds.feedburner.com/ndtvnews-world-news",
                null));
        SOURCES.add(new Source("hindu", "The Hindu",
                "https://www.thehindu.com/news/national/feeder/default.rss",
                "https://www.thehindu.com/news/international/feeder/default.rss",
                null));
    }

    /** Times of India city-feed ids. */
    static final Map<String, String> TOI_CITIES = new HashMap<>();
    static {
        String[][] kv = {{"delhi", "-2128839596"}, {"mumbai", "-2128838597"},
                {"bengaluru", "-2128833038"}, {"chennai", "2950623"},
                {"kolkata", "-2128830821"}, {"hyderabad", "-2128816011"},
                {"pune", "-2128821991"}, {"ahmedabad", "-2128821153"},
                {"lucknow", "-2128819658"}, {"chandigarh", "-2128816762"},
                {"jaipur", "3012544"}, {"patna", "-2128817995"},
                {"noida", "8021716"}, {"gurugram", "6547154"},
                {"nagpur", "442002"}, {"thiruvananthapuram", "878156304"}};
        for (String[] e : kv) TOI_CITIES.put(e[0], e[1]);
    }

    /** Refresh-cadence choices (minutes). */
    static final int[] REFRESH_CHOICES = {15, 30, 60};

    /** City for the local section. */
    static String city(Context c) {
        return Weather.place(c);
    }

    static int refreshMinutes(Context c) {
        // The default of 30 is one of REFRESH_CHOICES.
        return Suggestions.prefs(c).getInt(K_REFRESH, 30);
    }

    static Set<String> sources(Context c) {
        Set<String> def = new HashSet<>(Arrays.asList("toi", "ht", "ie", "indiatoday", "news18"));
        // The set from getStringSet must not be modified, so callers get their own copy.
        return new HashSet<>(Suggestions.prefs(c).getStringSet(K_SOURCES, def));
    }

    static void setSources(Context c, Set<String> ids) {
        Suggestions.prefs(c).edit().putStringSet(K_SOURCES, ids).apply();
    }

    /** Synchronous fetch (call from a worker thread) — the balanced, deduped stream (up to limit). */
    static List<Suggestions.Item> fetch(Context c, int limit) {
        List<List<Suggestions.Item>> lanes = new ArrayList<>();
        Set<String> on = sources(c);
        String city = city(c);
        for (String section : SECTIONS) {
            if (section.equals(LOCAL) && city.isEmpty()) continue;       // no location → skip the local section
            for (Source src : SOURCES) {
                if (!on.contains(src.id)) continue;                      // user unticked this outlet
                String url = section.equals(INDIA) ? src.india
                        : section.equals(WORLD) ? src.world : src.local;
                if (url == null) continue;                               // outlet has no such section
                // The {toi} template takes a numeric id rather than a slug. A city missing from
                // TOI_CITIES skips this outlet's local feed.
                if (url.contains("{toi}")) {
                    String toi = TOI_CITIES.get(slug(city, false));
                    if (toi == null) continue;                           // no TOI city feed for this place
                    url = url.replace("{toi}", toi);
                }
                // This is a no-op for the india/world templates, which carry no placeholders.
                url = url.replace("{ie}", slug(city, true)).replace("{ht}", slug(city, false));
                String genre = section.equals(LOCAL) ? city
                        : (section.equals(WORLD) ? "World" : "India");
                try {
                    List<Suggestions.Item> lane = read(url, genre + "  ·  " + src.name,
                            section.equals(LOCAL) ? 7L * 86_400_000L : 2L * 86_400_000L);
                    // Empty lanes are dropped so they take no part in the interleave.
                    if (!lane.isEmpty()) lanes.add(lane);
                } catch (Exception e) {
                    Log.w("TvHome", "news feed " + url + ": " + e);
                }
            }
        }
        // Interleave the lanes so each outlet/section shows up near the top.
        List<Suggestions.Item> mixed = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // Round-robin pass: round i takes the i-th item of every lane, in SECTIONS then SOURCES
        // order. So with three lanes, the first three picks are each lane's newest item. A limit
        // of 0 or less returns an empty list.
        for (int i = 0; mixed.size() < limit; i++) {
            boolean any = false;
            for (List<Suggestions.Item> lane : lanes) {
                if (i >= lane.size()) continue;
                any = true;
                Suggestions.Item it = lane.get(i);
                // Duplicates are matched by case-insensitive title across all lanes. The lane that
                // comes first keeps the headline.
                if (mixed.size() < limit && seen.add(it.title.toLowerCase(Locale.ROOT)))
                    mixed.add(it);
            }
            // Stops once every lane is exhausted. Without this the loop would never end when the
            // lanes hold fewer unique titles than limit.
            if (!any) break;
        }
        return mixed;
    }

    /** Outlet city names → the slugs their feed URLs use. */
    private static String slug(String place, boolean ie) {
        // Letters and spaces only, spaces to hyphens. Example: " New Delhi " → "new-delhi" →
        // "delhi".
        String s = place.toLowerCase(Locale.ROOT).trim().replaceAll("[^a-z ]", "").replace(' ', '-');
        if (s.equals("new-delhi")) s = "delhi";
        if (ie) {                      // Indian Express's older slugs
            switch (s) {
                case "bengaluru": return "bangalore";
                case "mysuru": return "mysore";
                case "gurugram": return "gurgaon";
                case "thiruvananthapuram": return "thiruvananthapuram";
            }
        } else {                       // Hindustan Times
            switch (s) {
                case "bangalore": return "bengaluru";
                case "gurgaon": return "gurugram";
                case "bombay": return "mumbai";
            }
        }
        return s;
    }

    /** Parse a news RSS feed into items, newest first (at most 8). {@code maxAgeMillis} drops
     *  stale articles. */
    private static List<Suggestions.Item> read(String url, String genre, long maxAgeMillis)
            throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Feeds are fetched one after another on the calling thread, so each unreachable feed can
        // hold it up to these timeouts.
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(12000);
        conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android TV) tvOSLauncher");
        List<Suggestions.Item> items = new ArrayList<>();
        try (InputStream in = conn.getInputStream()) {
            XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
            // With namespaces off, prefixed names like "media:content" come back verbatim and
            // match the string compares below.
            p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser take it from the XML declaration.
            p.setInput(in, null);
            Suggestions.Item cur = null;
            String tag = null, descHtml = "";
            int itemCount = 0;      // <item> elements seen, kept or not
            // Caps the parse at 30 kept items or 80 items seen, so a huge feed is cut short before
            // sorting trims it to 8.
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT
                    && items.size() < 30 && itemCount < 80; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = p.getName();
                    if (tag.equals("item")) {
                        itemCount++;
                        cur = new Suggestions.Item();
                        cur.type = "news"; cur.year = ""; cur.backdrop = ""; cur.overview = "";
                        cur.title = ""; cur.genres = genre; cur.logo = "";
                        descHtml = "";
                    } else if (cur != null && (tag.equals("media:content") || tag.equals("media:thumbnail")
                            || tag.equals("enclosure"))) {
                        String u = p.getAttributeValue(null, "url");
                        String ty = p.getAttributeValue(null, "type");
                        // The first image-like URL wins. A missing type attribute is accepted as
                        // an image.
                        if (u != null && (ty == null || ty.startsWith("image")) && cur.backdrop.isEmpty())
                            cur.backdrop = bigger(u);
                    }
                } else if (ev == XmlPullParser.TEXT && cur != null && tag != null) {
                    String t = p.getText();
                    switch (tag) {
                        // One element's text can arrive in several TEXT events, for example around
                        // entities or CDATA, so the pieces are concatenated.
                        case "title": cur.title = cur.title + t; break;
                        case "link": cur.link = cur.link + t.trim(); break;      // fragments join up
                        // descHtml keeps the raw markup for the <img> fallback, while overview is
                        // cleaned at </item>.
                        case "description": cur.overview = cur.overview + t; descHtml = descHtml + t; break;
                        case "pubDate": cur.published = parseDate(t.trim()); break;
                    }
                } else if (ev == XmlPullParser.END_TAG) {
                    if (p.getName().equals("item") && cur != null) {
                        cur.title = clean(cur.title);
                        cur.overview = clean(cur.overview);
                        if (cur.backdrop.isEmpty()) {                        // fall back to the first <img> in the HTML
                            // Only double-quoted src attributes match, and &amp; in them is
                            // unescaped before use.
                            Matcher im = Pattern.compile("<img[^>]+src=\"([^\"]+)\"").matcher(descHtml);
                            if (im.find()) cur.backdrop = bigger(im.group(1).replace("&amp;", "&"));
                        }
                        // Undated articles (published 0, including unparseable pubDates) always
                        // count as fresh. Otherwise an article must be younger than maxAgeMillis.
                        boolean fresh = cur.published == 0 || System.currentTimeMillis() - cur.published < maxAgeMillis;
                        if (!cur.title.isEmpty() && !cur.backdrop.isEmpty() && fresh)
                            items.add(cur);   // items without a picture are skipped
                        cur = null;
                    }
                    // Any end tag clears tag, so whitespace or text between elements is not
                    // appended to the last field.
                    tag = null;
                }
            }
        } finally {
            conn.disconnect();
        }
        // Newest first. Undated items (0) sort to the end.
        Collections.sort(items, (a, b) -> Long.compare(b.published, a.published));
        // The sublist is copied so the returned list does not hold a view of the larger one.
        return items.size() > 8 ? new ArrayList<>(items.subList(0, 8)) : items;
    }

    /** Ask for a wider rendition of known outlet image URLs. */
    private static String bigger(String url) {
        // Example: "…toiimg.com/photo/msid-12345.cms" becomes the 1280×720 thumb URL for msid
        // 12345.
        Matcher m = Pattern.compile("toiimg\\.com/photo/msid-(\\d+)").matcher(url);
        if (m.find()) return "https://static.toiimg.com/thumb/msid-" + m.group(1)
                + ",width-1280,height-720,resizemode-4/photo.jpg";
        // Other URLs have any "/LANDSCAPE_<n>/" segment rewritten to width 1200, e.g.
        // "/LANDSCAPE_640/" becomes "/LANDSCAPE_1200/".
        return url.replaceAll("/LANDSCAPE_\\d+/", "/LANDSCAPE_1200/");
    }

    /** Strip markup + common HTML entities, collapse whitespace, cap at 260 chars. */
    static String clean(String s) {
        // Tags become spaces so adjacent words don't fuse, then all whitespace runs collapse to
        // one space.
        s = s.replaceAll("(?s)<[^>]*>", " ").replace("&nbsp;", " ").replace("&amp;", "&")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replaceAll("\\s+", " ").trim();
        // Example: a 300-char text becomes its first 257 chars, trimmed, plus "…".
        return s.length() > 260 ? s.substring(0, 257).trim() + "…" : s;
    }

    /** Parse an RSS pubDate (RFC 822 / a few variants) → epoch millis, or 0 if unparseable. */
    static long parseDate(String s) {
        // Locale.US so English day and month names parse whatever the device locale is.
        String[] fmts = {"EEE, dd MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm:ss Z",
                "EEE, dd MMM yyyy HH:mm:ss zzz", "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"};
        for (String f : fmts) {
            try {
                // A failed parse throws and the next format is tried.
                return new SimpleDateFormat(f, Locale.US).parse(s).getTime();
            } catch (Exception ignored) { }
        }
        return 0;
    }

    /** A coarse "3 min ago" / "2 h ago" / "Yesterday" / "4 days ago" label. */
    static String age(long pub) {
        // 0 means the date is unknown, and no label is shown.
        if (pub <= 0) return "";
        long m = (System.currentTimeMillis() - pub) / 60000;
        // A pubDate in the future gives a negative m and reads "Just now".
        if (m < 1) return "Just now";
        if (m < 60) return m + " min ago";
        // Example: 150 min gives "2 h ago". From 1440 to 2879 min shows "Yesterday", and 4320 min
        // shows "3 days ago".
        if (m < 1440) return (m / 60) + " h ago";
        if (m < 2880) return "Yesterday";
        return (m / 1440) + " days ago";
    }
}
