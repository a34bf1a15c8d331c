/*
 * Talks to the app's admin server over real HTTP on loopback, as a browser page would. turnOn
 * enables Presenter before each test and checks that the server runs. turnOff disables it and
 * nulls Presenter's static server, repo, pairing and player fields by reflection. Each test pairs
 * with the TV's PIN for a bearer token and sends requests with call() to AdminServer.PORT. The
 * playback tests save media and a playlist through Repo, open PresentationActivity with
 * Robolectric, and idle the main looper after each command so the player has acted before status
 * is read.
 */
package com.zennerex.tvoslauncher.present;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The admin server as a browser uses it: real HTTP on loopback against the app's own server. */
@RunWith(RobolectricTestRunner.class)
public class PresentTest {
    private Context ctx;

    // Activities get a display-bound context (Ui.screen asks the Activity for its display on API 30+).
    static { System.setProperty("robolectric.createActivityContexts", "true"); }

    @Before public void turnOn() {
        ctx = RuntimeEnvironment.getApplication();
        Presenter.set(ctx, Presenter.KEY_ENABLED, true); // as setup's "Presentation mode" switch does
        assertTrue("admin server on :8080", Presenter.serverRunning());
    }

    @After public void turnOff() throws Exception {
        Presenter.set(ctx, Presenter.KEY_ENABLED, false);
        // Presenter keeps its singletons per process; each test is a fresh process here.
        for (String f : new String[] {"server", "repo", "pairing", "player"}) {
            java.lang.reflect.Field field = Presenter.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test public void pageLoadsAndPairsWithTheTvPinOnly() throws Exception {
        // The page's static files all answer 200 without any token.
        for (String file : new String[] {"/", "/app.css", "/app.js", "/logo.png", "/icon.svg"}) {
            assertEquals(file, 200, call("GET", file, null, null).status);
        }
        // Picks a PIN sure to differ from the TV's: 000000 if the TV's PIN is 999999, otherwise
        // 999999.
        Reply wrong = call("POST", "/api/pair", null, json("pin", "999999".equals(Presenter.pin(ctx)) ? "000000" : "999999"));
        assertEquals(403, wrong.status);
        assertEquals("That PIN doesn’t match the one on the TV.", wrong.json().getString("error"));
        // A bad token gives 401, while a wrong PIN gives 403.
        assertEquals(401, call("GET", "/api/media", "not-a-token", null).status);

        String token = pair();
        assertEquals(72, token.length());
        assertEquals(200, call("GET", "/api/media", token, null).status);
    }

    @Test public void uploadAndPlaylistSurviveAReloadThroughRepo() throws Exception {
        String token = pair();
        byte[] png = asset("logo.png");
        // The file name is sent percent-encoded and is stored decoded, as the last assert shows
        // with "my logo.png".
        Reply up = call("POST", "/api/media", token, png, "X-File-Name", "my%20logo.png", "X-File-Type", "image/png");
        assertEquals(201, up.status);
        String mediaId = up.json().getJSONObject("media").getString("id");
        // The file endpoint takes the token as a query parameter and must return the uploaded
        // bytes unchanged.
        assertArrayEquals(png, call("GET", "/api/media/" + mediaId + "/file?token=" + token, null, null).body);

        JSONObject image = new JSONObject().put("type", "image").put("mediaId", mediaId).put("durationSec", 5);
        JSONObject web = new JSONObject().put("type", "webpage").put("url", "http://localhost:8080/").put("durationSec", 0);
        // The webpage slide has durationSec 0; errors count slides from 1, so it is reported as
        // "Slide 2".
        Reply bad = call("PUT", "/api/playlist", token, body(image, web));
        assertEquals(400, bad.status);
        assertEquals("Slide 2 duration must be between 1 second and 24 hours", bad.json().getJSONArray("errors").getString(0));
        // A rejected playlist saves nothing, read back through a new Repo.
        assertTrue(new Repo(ctx).playlist().slides.isEmpty());
        // An unknown slide type is also a 400.
        assertEquals(400, call("PUT", "/api/playlist", token, body(new JSONObject().put("type", "gif"))).status);

        web.put("durationSec", 30);
        // At 30 s the webpage slide passes, and the saved order follows the request: webpage
        // first, image second.
        assertEquals(200, call("PUT", "/api/playlist", token, body(web, image)).status);
        List<Model.Slide> saved = Model.sortedByOrder(new Repo(ctx).playlist().slides);
        assertEquals(2, saved.size());
        assertEquals("webpage", saved.get(0).type);
        assertEquals(mediaId, saved.get(1).mediaId);
        assertEquals("my logo.png", new Repo(ctx).getMedia(mediaId).displayName);
    }

    @Test public void controlAnswers409WithNoPlayerAndActsWithOne() throws Exception {
        String token = pair();
        Reply none = call("POST", "/api/playback/control", token, json("command", "next"));
        assertEquals(409, none.status);
        assertFalse(status(token).getBoolean("available"));

        // a saved two-slide playlist, then the player opens
        Repo repo = Presenter.repo(ctx);
        java.io.File tmp = new java.io.File(ctx.getCacheDir(), "a.png");
        java.nio.file.Files.write(tmp.toPath(), asset("logo.png"));
        Model.Media m = repo.saveUpload(tmp, "a.png", null);
        repo.savePlaylist(Model.slidesFromRequest(slides(
                new JSONObject().put("type", "image").put("mediaId", m.id),
                new JSONObject().put("type", "webpage").put("url", "http://localhost:8080/"))));
        // setup() takes the activity through create, start and resume; the idle then lets posted
        // work finish before status is read.
        ActivityController<PresentationActivity> player = Robolectric.buildActivity(PresentationActivity.class).setup();
        idle();
        assertEquals(0, status(token).getInt("slideIndex"));
        assertEquals("address/PIN card at start", View.VISIBLE, player.get().connectionCard.getVisibility());

        assertEquals(200, call("POST", "/api/playback/control", token, json("command", "next")).status);
        idle();
        JSONObject s = status(token);
        assertEquals(1, s.getInt("slideIndex"));
        assertEquals("webpage", s.getString("slideType"));
        // Upper-case PAUSE is accepted, so commands are matched without regard to case.
        assertEquals(200, call("POST", "/api/playback/control", token, json("command", "PAUSE")).status);
        idle();
        assertEquals("paused", status(token).getString("state"));
        // An unknown command gives 400, and once the player is destroyed even play gives 409
        // again.
        assertEquals(400, call("POST", "/api/playback/control", token, json("command", "rewind")).status);
        player.destroy();
        assertEquals(409, call("POST", "/api/playback/control", token, json("command", "play")).status);
    }

    @Test public void aFailedVideoSlideAdvancesOncePlayResumes() throws Exception {
        String token = pair();
        Repo repo = Presenter.repo(ctx);
        java.io.File tmp = new java.io.File(ctx.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(tmp.toPath(), asset("logo.png")); // no video in it: the player fails
        Model.Media m = repo.saveUpload(tmp, "clip.mp4", "video/mp4");
        repo.savePlaylist(Model.slidesFromRequest(slides(
                new JSONObject().put("type", "video").put("mediaId", m.id),
                new JSONObject().put("type", "webpage").put("url", "http://localhost:8080/"))));
        ActivityController<PresentationActivity> player = Robolectric.buildActivity(PresentationActivity.class).setup();
        // Paused, a restart shows the failed video's error card; play then moves on after it.
        for (String command : new String[] {"pause", "restart", "play"}) {
            assertEquals(200, call("POST", "/api/playback/control", token, json("command", command)).status);
            idle();
        }
        // Advances the looper clock by ERROR_ADVANCE_MS, so the error card's delayed advance runs
        // and the player moves to slide index 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(PresentationActivity.ERROR_ADVANCE_MS));
        assertEquals(1, status(token).getInt("slideIndex"));
        player.destroy();
    }

    // ---- plumbing ----

    private String pair() throws Exception {
        // Pairs with the TV's real PIN; the returned token is sent as the bearer in later calls.
        Reply r = call("POST", "/api/pair", null, json("pin", Presenter.pin(ctx)));
        assertEquals(200, r.status);
        return r.json().getString("token");
    }

    private JSONObject status(String token) throws Exception {
        // Returns only the playback object of the status reply.
        return call("GET", "/api/playback/status", token, null).json().getJSONObject("playback");
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = ctx.getAssets().open("present/" + name)) { return in.readAllBytes(); }
    }

    /**
     * Builds a one-field JSON body as UTF-8 bytes.
     */
    private static byte[] json(String key, String value) throws Exception {
        return new JSONObject().put(key, value).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject slides(JSONObject... slides) throws Exception {
        return new JSONObject().put("slides", new JSONArray(java.util.Arrays.asList(slides)));
    }

    private static byte[] body(JSONObject... slides) throws Exception {
        return slides(slides).toString().getBytes(StandardCharsets.UTF_8);
    }

    static final class Reply {
        /**
         * Holds the status, raw body and content type of one response; json() parses the body on
         * demand.
         */
        int status; byte[] body; String type;
        JSONObject json() throws Exception { return new JSONObject(new String(body, StandardCharsets.UTF_8)); }
    }

    /** One request to the TV's admin server over loopback, as the page's fetch() sends it. */
    static Reply call(String method, String path, String token, byte[] body, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + AdminServer.PORT + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends no Authorization header, which is how the pairing call and the
        // static-file requests go out.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // headers come as name, value pairs: index i is a name and i + 1 its value, so an odd
        // count throws at the last name.
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        if (body != null) {
            c.setDoOutput(true);
            // Fixed-length mode sends a Content-Length of body.length and streams the bytes
            // without buffering them.
            c.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = c.getOutputStream()) { out.write(body); }
        }
        Reply r = new Reply();
        r.status = c.getResponseCode();
        r.type = c.getContentType();
        // HttpURLConnection throws from getInputStream on a 4xx or 5xx status, so those replies
        // are read from getErrorStream, which may return null.
        InputStream in = r.status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // try (in) closes the stream after copying; a null stream leaves the body empty.
        if (in != null) try (in) { in.transferTo(all); }
        r.body = all.toByteArray();
        return r;
    }
}
