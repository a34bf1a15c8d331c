package com.zennerex.tvoslauncher;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A cloud watch-progress account: QR sign-in, profiles, the popup setting and a
 * local "continue watching" cache kept per profile slot.
 */
abstract class WatchCloud {

    static final class Profile {
        /** Profile slot index. */
        int index;
        /** Display name. */
        String name;
    }

    final Context ctx;
    final SharedPreferences prefs;

    WatchCloud(Context context, String prefsName) {
        // The application context is kept so a long-lived instance does not hold on to an
        // Activity.
        this.ctx = context.getApplicationContext();
        this.prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    // --- identity -------------------------------------------------------------

    /** Human-facing service name. */
    abstract String name();

    /** Package to fall back to when opening an item. */
    abstract String defaultPackage();

    /** True when the app package belongs to this service. */
    abstract boolean ownsPackage(String pkg);

    /** Deep links that open the given item, best first. */
    abstract List<String> deepLinks(Item item);

    /** True when an account is connected. */
    abstract boolean isSignedIn();

    /** Start a QR/device sign-in. */
    abstract QrLogin startQrLogin(String deviceName) throws Exception;

    /** One sign-in poll: true once approved, false while still pending. */
    abstract boolean pollQrLogin(QrLogin qr) throws Exception;

    /** Drop the connected account's credentials. */
    abstract void signOut();

    /** Fetch the in-progress items. Network. */
    abstract List<Item> continueWatching(int profile, int max) throws Exception;

    /** The user's profile roster, when the host supports multiple profiles. */
    List<Profile> profiles() throws Exception {
        // An empty roster means the service has a single profile.
        return new ArrayList<>();
    }

    /** Persisted profile roster. */
    List<Profile> loadProfilesCache() {
        return new ArrayList<>();
    }

    // --- popup setting --------------------------------------------------------

    /** Shared settings key for this service's popup toggle. */
    abstract String popupPrefKey();

    boolean popupEnabled() {
        // The toggle lives in the shared "settings" file, not in this service's prefs. It is on
        // until the user turns it off.
        return ctx.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean(popupPrefKey(), true);
    }

    void setPopupEnabled(boolean enabled) {
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean(popupPrefKey(), enabled).apply();
    }

    // --- local continue-watching cache (offline boot) -------------------------

    static final int MAX_CACHED_PROFILES = 6;
    private static final String CACHE_KEY = "cw_cache";

    /** Active profile's cache slot. */
    int profile() {
        // Providers without profiles always use slot 1, which is the first slot clearCache
        // removes.
        return 1;
    }

    /** Set the active profile slot for profile-scoped providers. */
    void setProfile(int slot) {
    }

    void clearCache(SharedPreferences.Editor editor) {
        editor.remove(CACHE_KEY);
        // Removes the unslotted key and slots 1 to MAX_CACHED_PROFILES only. Slots outside that
        // range are kept. Nothing is written until the caller commits or applies the editor.
        for (int i = 1; i <= MAX_CACHED_PROFILES; i++) editor.remove(cacheKey(i));
    }

    /** Dedicated key per slot, so one profile's list never overwrites another's. */
    private static String cacheKey(int slot) {
        // Slot 3 gives "cw_cache_3".
        return CACHE_KEY + '_' + slot;
    }

    /** Last persisted {@link Item} list for a slot, or {@code null} if nothing is cached. */
    List<Item> loadCache(int slot) {
        // A missing key and an empty stored string both read as "nothing cached" and return null.
        // An empty list is saved as "[]", so it loads back as an empty list rather than null.
        String json = prefs.getString(cacheKey(slot), "");
        if (json.isEmpty()) return null;
        try {
            JSONArray a = new JSONArray(json);
            List<Item> out = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                Item it = new Item();
                // "id" is the only required field. One entry without it throws, and the whole slot
                // then loads as null, not just that entry.
                it.contentId = o.getString("id");
                it.type = o.optString("type", "movie");
                it.videoId = o.optString("video", it.contentId);
                it.title = o.optString("title", "");
                it.poster = o.optString("poster", "");
                it.season = o.optInt("s", -1);
                it.episode = o.optInt("e", -1);
                it.position = o.optLong("pos");
                it.duration = o.optLong("dur");
                it.lastWatched = o.optLong("at");
                it.upNext = o.optBoolean("next", false);
                out.add(it);
            }
            return out;
        } catch (Exception e) {
            // Any parse failure counts as no cache, so a corrupt slot looks the same as an empty
            // one.
            return null;
        }
    }

    void saveCache(int slot, List<Item> items) {
        try {
            JSONArray a = new JSONArray();
            for (Item it : items) {
                // org.json drops a key whose value is null. A null title or poster loads back as
                // "", and a null contentId makes the whole slot fail to load.
                a.put(new JSONObject()
                        .put("id", it.contentId)
                        .put("type", it.type)
                        .put("video", it.videoId)
                        .put("title", it.title)
                        .put("poster", it.poster)
                        .put("s", it.season)
                        .put("e", it.episode)
                        .put("pos", it.position)
                        .put("dur", it.duration)
                        .put("at", it.lastWatched)
                        .put("next", it.upNext));
            }
            // apply() writes in the background. Serialisation errors are swallowed, so a failed
            // save leaves the previous list in place.
            prefs.edit().putString(cacheKey(slot), a.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    // --- one in-progress item -------------------------------------------------

    /** One in-progress item. */
    static final class Item {
        /** Provider id of the movie or episode. */
        String contentId;
        /** "movie" or "series". */
        String type;
        /** Stream/subtitle id; defaults to {@link #contentId}. */
        String videoId;
        String title;
        /** Poster URL. */
        String poster;
        /** Episode label, or -1 for a movie. */
        int season = -1;
        int episode = -1;
        /** Where playback left off, and the item's length. */
        long position;
        long duration;
        /** When last watched. */
        long lastWatched;
        /** A finished episode the user is poised to start next. */
        boolean upNext;

        /** 0…1 progress through, for the card's progress bar. */
        double fraction() {
            // A duration of 0 or less gives 0. The result is not clamped, so a position past the
            // duration gives more than 1. For example, 1800000 of 3600000 gives 0.5.
            return duration > 0 ? (double) position / duration : 0;
        }

        boolean isSeries() {
            return "series".equals(type);
        }

        /**
         * Base id for resolving a different episode's streams: "tmdb:123:3" →
         * "tmdb:123"; other ids are cut at their first colon.
         */
        String baseId() {
            // Ids with the "tmdb:" prefix keep it and are cut at the next colon. "tmdb:123:3"
            // becomes "tmdb:123", and "abc:1:2" becomes "abc". An id with no colon is returned
            // unchanged.
            if (contentId.startsWith("tmdb:")) {
                String rest = contentId.substring(5);
                int colon = rest.indexOf(':');
                return "tmdb:" + (colon < 0 ? rest : rest.substring(0, colon));
            }
            int colon = contentId.indexOf(':');
            return colon < 0 ? contentId : contentId.substring(0, colon);
        }
    }

    // --- device pairing (the shared QR sign-in) ------------------------------

    /** A pairing in progress, in a service-agnostic shape. */
    static final class QrLogin {
        /** The hand-typable pairing/activation code. */
        String userCode;
        /** The site the user types {@link #userCode} into. */
        String verificationUrl;
        /** Where the QR code points. */
        String qrUrl;
        /** Opaque per-flow id handed back to {@link WatchCloud#pollQrLogin}. */
        String deviceCode;
        /** Service-specific nonce for polling. */
        String nonce;
        /** Suggested poll interval, in milliseconds. */
        long intervalMs;
        /** Epoch ms past which the code is dead and a fresh one must be fetched. */
        long expiresAt;

        boolean expired() {
            // An expiry exactly equal to the current time already counts as expired.
            return System.currentTimeMillis() >= expiresAt;
        }
    }

    /** The device code died without approval. */
    static final class QrExpiredException extends Exception {
        QrExpiredException(String why) {
            super("QR login " + why);
        }
    }

    /** No signed-in account to fetch in-progress items for. */
    static final class NotSignedInException extends Exception {
        NotSignedInException(String name) {
            super("Not signed in to " + name);
        }
    }

    // --- transport ------------------------------------------------------------

    /** One blocking GET expecting JSON. Any status other than 200 is a failure. */
    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 8 s to connect and 10 s between reads. A stalled server surfaces as an exception
            // rather than a hang.
            c.setConnectTimeout(8000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Accept", "application/json");
            int code = c.getResponseCode();
            if (code != 200) {
                // The error body is not read, so the message carries only the status.
                throw new HttpException(code, "");
            }
            // read() closes the stream.
            return read(c.getInputStream());
        } finally {
            // Runs on success and on failure alike.
            c.disconnect();
        }
    }

    /** Drains a stream to a UTF-8 string and closes it. */
    static String read(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            // read() returns -1 at end of stream. The buffer is never empty, so 0 does not occur.
            for (int n; (n = input.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** A non-200 response, carrying its status code. */
    static final class HttpException extends Exception {
        final int code;

        HttpException(int code, String body) {
            // The body is cut to its first 200 characters to keep the message short.
            super("HTTP " + code + ": " + (body.length() > 200 ? body.substring(0, 200) : body));
            this.code = code;
        }
    }
}
