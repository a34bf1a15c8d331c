/*
 * Stand-in for the news outlets' RSS feeds: an RSS 2.0 document whose items are made from the
 * feed asked for (outlet, section or city from the path), dated back from the present time, with
 * pictures given the ways feeds give them (media:content, media:thumbnail, enclosure, an <img> in
 * the description). One item has no picture and one is four days old, as real feeds have.
 */
package web;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NewsFeeds extends Service {
    static final String[] HOSTS = {"timesofindia.indiatimes.com", "www.hindustantimes.com", "indianexpress.com",
        "www.indiatoday.in", "www.news18.com", "feeds.feedburner.com", "www.thehindu.com"};
    private static final Pattern CITY = Pattern.compile("cities/([a-z-]+?)(?:-news)?/");
    private static final String[] WHAT = {"metro line", "budget plan", "monsoon outlook", "tech summit", "film festival",
        "water project", "cricket series", "school reform", "startup fund", "heritage walk", "port expansion"};
    private static final String[] HOW = {"opens to the public", "gets the nod", "draws big crowds", "sees fresh delay",
        "moves ahead", "wins praise", "faces questions", "sets a record"};

    @Override Reply answer(Req q) {
        String p = q.path.toLowerCase(Locale.ROOT);
        Matcher city = CITY.matcher(p);
        String section = p.matches(".*(world|international|296589292|1206577).*") ? "World"
            : p.matches(".*(india|national|-2128936835|1206578).*") ? "India"
            : city.find() ? cap(city.group(1)) : "City";
        SimpleDateFormat rfc = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US), iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        long now = System.currentTimeMillis();
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>")
            .append("<title>").append(esc(q.host + " " + section)).append("</title><link>https://").append(q.host).append("/</link>");
        for (int i = 0; i < 10; i++) {
            int h = hash(q.host, q.path, i);
            String title = section + ": " + WHAT[h % WHAT.length] + " " + HOW[(h / 16) % HOW.length];
            String link = "https://" + q.host + "/news/" + section.toLowerCase(Locale.ROOT) + "/" + (h % 900000 + 100000) + ".html";
            String img = "https://" + q.host + "/images/" + section.toLowerCase(Locale.ROOT) + "/" + (h % 900000) + ".jpg";
            long at = i == 8 ? now - 4 * 86_400_000L : now - (i * 53 + 7) * 60_000L;
            x.append("<item><title><![CDATA[").append(title).append("]]></title><link>").append(link).append("</link>")
                .append("<pubDate>").append(i % 4 == 3 ? iso.format(at) : rfc.format(at)).append("</pubDate>");
            String desc = "Report from " + section + " & around: " + title + ".";
            switch (i == 9 ? -1 : i % 4) {
                case 0: x.append("<media:content url=\"").append(img).append("\" type=\"image/jpeg\" medium=\"image\"/>"); break;
                case 1: x.append("<enclosure url=\"").append(img).append("\" type=\"image/jpeg\" length=\"0\"/>"); break;
                case 2: x.append("<media:thumbnail url=\"").append(img).append("\"/>"); break;
                case 3: desc = "<img src=\"" + img + "\" alt=\"\"/> " + desc; break;
                default: break;   // no picture
            }
            x.append("<description>").append(esc(desc)).append("</description></item>");
        }
        // Every path on every host answers 200 with a feed here, so an address that a real outlet
        // does not serve still gets items.
        return Reply.text(200, "application/rss+xml; charset=utf-8", x.append("</channel></rss>").toString());
    }

    private static String cap(String slug) {
        StringBuilder b = new StringBuilder();
        for (String w : slug.split("-")) if (!w.isEmpty()) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString();
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
