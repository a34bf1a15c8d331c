/*
 * Stand-in plumbing (tests only): the URL redirect. A URLStreamHandlerFactory, installed once per
 * JVM, whose http and https handlers send each request for a host that WebStandIn serves to
 * http://127.0.0.1:<port>/<host><path>?<query>, so the app keeps its own addresses. Other hosts
 * open through the JDK's own handlers (https stays https).
 *
 * Robolectric loads this class once per sandbox class loader while java.net.URL is shared by all,
 * so the factory reads the port and the host list from system properties, which the newest
 * WebStandIn.start() writes: whichever sandbox installed it, requests reach the running test's server.
 */
package web;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Locale;

final class Redirect extends URLStreamHandler {
    static final String PORT = "web.standin.port", HOSTS = "web.standin.hosts", INSTALLED = "web.standin.redirect";

    /** URLs made before the factory, so they carry the JDK's handler for their protocol. */
    private final URL own, http;

    private Redirect(URL own, URL http) { this.own = own; this.http = http; }

    static synchronized void install() throws IOException {
        if (System.getProperty(INSTALLED) != null) return;
        URL http = new URL("http://127.0.0.1/"), https = new URL("https://127.0.0.1/");
        URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new Redirect(http, http)
                : "https".equals(protocol) ? new Redirect(https, http) : null);
        System.setProperty(INSTALLED, "true");
    }

    @Override protected URLConnection openConnection(URL u) throws IOException { return openConnection(u, null); }

    @Override protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
        String host = u.getHost().toLowerCase(Locale.ROOT), port = System.getProperty(PORT);
        boolean served = port != null && ("," + System.getProperty(HOSTS, "") + ",").contains("," + host + ",");
        URL to = served ? new URL(http, "http://127.0.0.1:" + port + "/" + host + (u.getFile().isEmpty() ? "/" : u.getFile()))
                : new URL(own, u.toExternalForm());
        return served || proxy == null ? to.openConnection() : to.openConnection(proxy);
    }

    @Override protected int getDefaultPort() { return own.getDefaultPort(); }
}
