/*
 * Exercises News, Suggestions and the QR sign-ins of StremioCloud and NuvioCloud against
 * WebStandIn, restarted with no hosts down before each test. await and read are shared helpers
 * that other test classes import statically: await drives the main looper where jobs post their
 * results, and read fetches a URL as UTF-8 text. Each sign-in test follows one order:
 * startQrLogin, then pollQrLogin until approved, then continueWatching, profiles or the caches,
 * and last signOut, after which calls throw NotSignedInException.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import web.WebStandIn;

/** News, the top shelf and the Stremio / Nuvio sign-ins against the stand-ins in stubs/web (no outside host is reached). */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before public void standIns() throws Exception {
        WebStandIn.start();
        WebStandIn.down.clear();
    }

    /** Runs the main looper until done holds (the jobs post their results there). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of idle plus a 10 ms sleep, about 10 s in all; the sleep gives
        // background threads time between idles.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String read(String url) throws Exception {
        // Reads the whole body and decodes it as UTF-8; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    @Test public void newsMixesTheTickedOutlets() {
        News.setSources(ctx, new HashSet<>(Arrays.asList("toi", "ndtv")));
        // Asks for 12 items from the two chosen outlets; the first two come one from each, in the
        // order the assert checks.
        List<Suggestions.Item> items = News.fetch(ctx, 12);
        assertEquals(12, items.size());
        assertTrue(items.get(0).genres.endsWith("Times of India") && items.get(1).genres.endsWith("NDTV"));
        // Each item needs a backdrop and a publish time within two days, 2 × 86,400,000 =
        // 172,800,000 ms.
        for (Suggestions.Item it : items) assertTrue(!it.backdrop.isEmpty() && System.currentTimeMillis() - it.published < 2 * 86_400_000L);
    }

    @Test public void suggestionsFillTheShelfFromJustWatch() throws Exception {
        Suggestions.setShelf(ctx, true, false);
        List<Suggestions.Item> shelf = Suggestions.fetch(ctx);
        // The shelf is filled to MAX_ITEMS, and the same number is kept where cached(ctx, false)
        // reads it.
        assertEquals(Suggestions.MAX_ITEMS, shelf.size());
        assertNotNull(shelf.get(0).provider());
        assertEquals(shelf.size(), Suggestions.cached(ctx, false).size());
        assertNotNull(Suggestions.image(ctx, shelf.get(0).backdrop, "", 320));
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real decoding: a path with no file gives no picture
    @Test public void tmdbShelfImagesLoadFromTheirPaths() throws Exception {
        // Switches the shelf source to SRC_TMDB and gives it a token before the fetch.
        Suggestions.prefs(ctx).edit().putString(Suggestions.K_SOURCE, Suggestions.SRC_TMDB).putString(Suggestions.K_TOKEN, "key").apply();
        Suggestions.setShelf(ctx, true, false);
        String backdrop = Suggestions.fetch(ctx).get(0).backdrop;
        assertTrue(backdrop.startsWith("/"));   // TMDB gives "/<file>.jpg", fetched from image.tmdb.org
        assertNotNull(Suggestions.image(ctx, backdrop, "w780", 320));
    }

    private static List<String> ids(List<WatchCloud.Item> items) {
        List<String> out = new ArrayList<>();
        for (WatchCloud.Item it : items) out.add(it.contentId);
        return out;
    }

    @Test public void stremioSignsInByQrListsContinueWatchingAndSignsOut() throws Exception {
        StremioCloud stremio = new StremioCloud(ctx);
        WatchCloud.QrLogin qr = stremio.startQrLogin("");
        // Polling says not approved until the QR page has been read; reading qr.qrUrl approves it.
        assertFalse(stremio.pollQrLogin(qr));
        read(qr.qrUrl);   // the phone opens the QR code's page
        assertTrue(stremio.pollQrLogin(qr));
        List<WatchCloud.Item> items = stremio.continueWatching(1, 10);
        // The expected ids are in exactly the returned order, so any change in ordering fails
        // here.
        assertEquals(Arrays.asList("tt9000001", "tt9000004", "tt9000005", "tt9000003", "tt9000009"), ids(items));
        assertEquals(2, items.get(0).season);
        assertEquals(3, items.get(0).episode);
        stremio.signOut();
        assertFalse(stremio.isSignedIn());
        // After signOut the same call throws rather than returning an empty list.
        assertThrows(WatchCloud.NotSignedInException.class, () -> stremio.continueWatching(1, 10));
    }

    private NuvioCloud nuvioSignedIn() throws Exception {
        NuvioCloud nuvio = new NuvioCloud(ctx);
        WatchCloud.QrLogin qr = nuvio.startQrLogin("tvOS Launcher");
        boolean approved = false;
        // Polls at most WebStandIn.approveAfterPolls times and stops at the first approval.
        for (int i = 0; i < WebStandIn.approveAfterPolls && !approved; i++) approved = nuvio.pollQrLogin(qr);
        assertTrue(approved);
        return nuvio;
    }

    @Test public void nuvioSignsInByQrListsContinueWatchingAndSignsOut() throws Exception {
        WatchCloud.QrLogin expired = new NuvioCloud(ctx).startQrLogin("tvOS Launcher");
        // Reading the QR page with expire=1 expires that code, so a poll from a new NuvioCloud
        // throws QrExpiredException.
        read(expired.qrUrl + "&expire=1");
        assertThrows(WatchCloud.QrExpiredException.class, () -> new NuvioCloud(ctx).pollQrLogin(expired));
        NuvioCloud nuvio = nuvioSignedIn();
        assertEquals(2, nuvio.profiles().size());
        List<WatchCloud.Item> items = nuvio.continueWatching(1, 10);
        assertEquals(Arrays.asList("tt9000001", "tt9000004", "tt9000009", "tt9000012"), ids(items));
        // The third item is an up-next entry, not a resume point.
        WatchCloud.Item next = items.get(2);
        assertTrue(next.upNext);
        assertEquals("Desk Seven", next.title);
        assertEquals(6, next.episode);
        nuvio.signOut();
        assertFalse(nuvio.isSignedIn());
    }

    @Test public void nuvioRejectedRefreshLeavesNothingForTheNextAccount() throws Exception {
        NuvioCloud nuvio = nuvioSignedIn();
        nuvio.profiles();
        nuvio.saveCache(1, nuvio.continueWatching(1, 10));   // as the popup keeps it
        // Makes the saved session look expired with a refresh value that is refused; the asserts
        // then show that the cache for profile 1 and the profiles cache are cleared with it.
        nuvio.prefs.edit().putString("refresh", "revoked").putLong("expires_at", 0).apply();
        assertThrows(WatchCloud.NotSignedInException.class, () -> nuvio.continueWatching(1, 10));
        assertNull(nuvio.loadCache(1));
        assertTrue(nuvio.loadProfilesCache().isEmpty());
    }

    @Test public void nuvioQrFallsBackWhenTheLinkFieldsAreNull() throws Exception {
        // A device-code row whose two link fields are both null.
        byte[] row = "[{\"device_code\":\"d\",\"user_code\":\"U\",\"verification_uri\":null,\"verification_uri_complete\":null}]".getBytes(StandardCharsets.UTF_8);
        HttpServer nulls = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        nulls.createContext("/", ex -> { ex.sendResponseHeaders(200, row.length); try (OutputStream o = ex.getResponseBody()) { o.write(row); } });
        nulls.start();
        // Only this property changes which server is reached; the finally block stops this server
        // and calls WebStandIn.start() so later tests get the usual handlers.
        System.setProperty("web.standin.port", String.valueOf(nulls.getAddress().getPort()));   // the redirect now reaches this server
        // With no link from the server, qrUrl is built from the user code U.
        try { assertEquals("https://nuvio.tv/link?code=U", new NuvioCloud(ctx).startQrLogin("").qrUrl); }
        finally { nulls.stop(0); WebStandIn.start(); }
    }
}
