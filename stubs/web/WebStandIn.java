/*
 * Stand-in for the outside web services the app calls (tests and the TV stand-in only; nothing in
 * src/main knows it). start() runs one JDK HTTP server on 127.0.0.1 at a free port, with one
 * handler per service host, and installs Redirect so the app's http(s) requests for those hosts
 * reach it with the host kept as the first path segment. Every answer is computed from the
 * request and the small data files in stubs/web/ (cities, titles, packages, tvmodels, watch.json).
 *
 * Settings a test may change: appVersion (the release AppUpdater finds), down (hosts that answer
 * 500), approveAfterPolls (sign-in polls after which a QR login counts as approved even when its
 * page was never opened).
 */
package web;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class WebStandIn {
    /** The version of the app release on the GitHub stand-in (tag "v" + appVersion, and its APK). */
    public static volatile String appVersion = "9.0.0";
    /** Hosts that answer 500 to everything while listed. */
    public static final Set<String> down = ConcurrentHashMap.newKeySet();
    /** Polls after which a pending Stremio or Nuvio QR login is approved without its page being opened. */
    public static volatile int approveAfterPolls = 3;

    private static HttpServer server;
    private static final Set<String> hosts = ConcurrentHashMap.newKeySet();
    private static final Pattern IMAGE = Pattern.compile("\\.(jpe?g|png|webp|gif)$");
    private static final Images IMAGES = new Images();

    private WebStandIn() {}

    /** Starts the server once (per class loader), installs the redirect once per JVM and points it here. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "web-stand-in"); t.setDaemon(true); return t; }));
            server = s;
            services();
            s.start();
        }
        Redirect.install();
        System.setProperty(Redirect.HOSTS, String.join(",", hosts));
        System.setProperty(Redirect.PORT, String.valueOf(server.getAddress().getPort()));
        return server.getAddress().getPort();
    }

    private static void services() {
        Forecasts weather = new Forecasts();
        for (String h : new String[] {"ipapi.co", "ipwho.is", "get.geojs.io", "api.open-meteo.com", "geocoding-api.open-meteo.com"}) add(h, weather);
        // The other weather sources are routed here too, so nothing leaves the machine; they answer 404.
        add("api.met.no", null);
        add("wttr.in", null);
        NewsFeeds news = new NewsFeeds();
        for (String h : NewsFeeds.HOSTS) add(h, news);
        Titles titles = new Titles();
        for (String h : new String[] {"apis.justwatch.com", "v3-cinemeta.strem.io", "api.themoviedb.org"}) add(h, titles);
        for (String h : new String[] {"images.justwatch.com", "image.tmdb.org", "images.metahub.space", "static.toiimg.com", "i.redd.it", "preview.redd.it"}) add(h, IMAGES);
        GitHubReleases github = new GitHubReleases();
        for (String h : new String[] {"api.github.com", "github.com", "codeload.github.com"}) add(h, github);
        StremioLink stremio = new StremioLink();
        add("link.stremio.com", stremio);
        add("api.strem.io", stremio);
        NuvioLogin nuvio = new NuvioLogin();
        add("api.nuvio.tv", nuvio);
        add("nuvio.tv", nuvio);
        // Stand-ins written elsewhere (HttpHandlers in package web, registered by class name when their
        // file is present; the request path they see starts with "/<host>"):
        plug("www.reddit.com", "web.RedditHandler");
    }

    private static void plug(String host, String className) {
        try { add(host, (HttpHandler) Class.forName(className).getDeclaredConstructor().newInstance()); }
        catch (ClassNotFoundException absent) { /* not written yet */ }
        catch (ReflectiveOperationException e) { throw new IllegalStateException(className, e); }
    }

    /** Serves host: listed hosts answer 500, image paths get a generated picture, a null handler answers 404. */
    private static void add(String host, HttpHandler h) {
        hosts.add(host);
        server.createContext("/" + host + "/", ex -> {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            if (down.contains(host)) send(ex, 500, "Internal Server Error");
            else if (IMAGE.matcher(path).find() || h == IMAGES) IMAGES.handle(ex);
            else if (h != null) h.handle(ex);
            else send(ex, 404, "No stand-in for " + host);
        });
    }

    private static void send(com.sun.net.httpserver.HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }
}
