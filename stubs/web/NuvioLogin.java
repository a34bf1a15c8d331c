/*
 * Stand-in for Nuvio's account service (api.nuvio.tv, any apikey accepted): the TV device login
 * (start a session, poll it: pending until https://nuvio.tv/link?code=<user code> is opened or
 * enough polls passed, then approved; expired when asked; exchange it once for tokens), token
 * refresh with rotation, logout, and the sync RPCs (profiles, watch progress, watched history
 * paged, library) computed from watch.json and titles.txt. RPCs need a live access token (else
 * 401), refresh needs a known refresh token (else 400).
 */
package web;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class NuvioLogin extends Service {
    private final Map<String, Login> sessions = new ConcurrentHashMap<>();   // by device code
    private final Map<String, Long> access = new ConcurrentHashMap<>();      // token -> expiry
    private final Map<String, String> refresh = new ConcurrentHashMap<>();   // refresh token -> its access token

    @Override Reply answer(Req q) throws Exception {
        if (q.host.equals("nuvio.tv")) {
            for (Login l : sessions.values()) if (q.path.equals("/link") && l.code.equals(q.q("code", ""))) return l.open(q);
            return Reply.status(404);
        }
        // Only the presence of the apikey header is checked and its value is never compared,
        // unlike the real service, which rejects a key it does not know.
        if (q.headers.getFirst("apikey") == null) return Reply.json(401, new JSONObject().put("message", "No API key found in request"));
        JSONObject b = q.json();
        switch (q.path) {
            case "/rest/v1/rpc/start_device_login_session": {
                if (b.optString("p_device_nonce").isEmpty()) return Reply.json(400, new JSONObject().put("message", "p_device_nonce is required"));
                String device = UUID.randomUUID().toString(), user = token(4) + "-" + token(4);
                sessions.put(device, new Login(user, b.getString("p_device_nonce")));
                String page = b.optString("p_redirect_base_url", "https://nuvio.tv/link");
                return Reply.json(new JSONArray().put(new JSONObject().put("device_code", device).put("user_code", user)
                    .put("verification_uri", page).put("verification_uri_complete", page + "?code=" + user).put("poll_interval_seconds", 3)));
            }
            case "/rest/v1/rpc/poll_tv_login_session": {
                Login l = sessions.get(b.optString("p_code"));
                if (l == null) return Reply.json(new JSONArray());
                if (!l.nonce.equals(b.optString("p_device_nonce"))) return Reply.json(400, new JSONObject().put("message", "Invalid device nonce"));
                return Reply.json(new JSONArray().put(new JSONObject().put("status", l.poll()).put("poll_interval_seconds", 3)));
            }
            case "/functions/v1/tv-logins-exchange": {
                Login l = sessions.get(b.optString("code"));
                if (l == null || !l.nonce.equals(b.optString("device_nonce")) || !l.state().equals("approved"))
                    return Reply.json(400, new JSONObject().put("error", "invalid_grant"));
                synchronized (l) { l.used = true; }
                return Reply.json(session());
            }
            case "/auth/v1/token":
                if (!q.q("grant_type", "").equals("refresh_token") || refresh.remove(b.optString("refresh_token")) == null)
                    return Reply.json(400, new JSONObject().put("error", "invalid_grant").put("error_description", "Invalid Refresh Token: Refresh Token Not Found"));
                return Reply.json(session());
            case "/auth/v1/logout":
                access.remove(q.bearer());
                refresh.values().removeIf(q.bearer()::equals);
                return Reply.status(204);
            default:
                return rpc(q, b);
        }
    }

    private JSONObject session() throws Exception {
        String a = "access-" + token(24), r = token(32);
        // Access tokens here are random strings held in a map rather than signed JWTs, so code
        // that decodes the token's claims finds none.
        access.put(a, System.currentTimeMillis() + 3_600_000L);
        refresh.put(r, a);
        return new JSONObject().put("access_token", a).put("token_type", "bearer").put("expires_in", 3600).put("refresh_token", r)
            .put("user", new JSONObject().put("id", UUID.nameUUIDFromBytes(r.getBytes()).toString()));
    }

    private Reply rpc(Req q, JSONObject b) throws Exception {
        String fn = q.path.replace("/rest/v1/rpc/", "");
        if (!java.util.List.of("sync_pull_profiles", "sync_pull_watch_progress", "sync_pull_watched_items", "sync_pull_library").contains(fn)) return Reply.json(404, new JSONObject().put("code", "PGRST202").put("message", "Could not find the function public." + fn));
        Long expiry = access.get(q.bearer());
        if (expiry == null || expiry < System.currentTimeMillis()) return Reply.json(401, new JSONObject().put("code", "PGRST301").put("message", "JWT expired"));
        JSONObject data = new JSONObject(resource("watch.json"));
        if (fn.equals("sync_pull_profiles")) return Reply.json(data.getJSONArray("profiles"));
        int profile = b.optInt("p_profile_id", 1);
        JSONArray items = data.getJSONArray("items"), out = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject w = items.getJSONObject(i);
            String[] t = Titles.find(w.getString("id"));
            if (t == null || w.getInt("profile") != profile || !w.optString("only", "nuvio").equals("nuvio")) continue;
            long last = System.currentTimeMillis() - w.getLong("ago_min") * 60_000L;
            String type = Titles.series(t) ? "series" : "movie";
            if (fn.equals("sync_pull_watch_progress")) {
                out.put(new JSONObject().put("content_id", t[0]).put("content_type", type)
                    .put("video_id", t[0] + (w.has("season") ? ":" + w.getInt("season") + ":" + w.getInt("episode") : ""))
                    .put("season", w.has("season") ? w.get("season") : JSONObject.NULL).put("episode", w.has("episode") ? w.get("episode") : JSONObject.NULL)
                    .put("position", (long) (w.getDouble("watched") * Titles.runtime(t))).put("duration", Titles.runtime(t)).put("last_watched", last));
            } else if (fn.equals("sync_pull_library")) {
                out.put(new JSONObject().put("content_id", t[0]).put("content_type", type).put("name", t[2]).put("poster", Titles.poster(t)));
            } else {
                // Every episode before the one in progress, a day apart; a film once nearly all watched.
                int season = w.optInt("season", 0), episode = w.optInt("episode", 0), per = Titles.series(t) ? Titles.seasons(t)[1] : 0, back = 0;
                for (int s = season; s >= 1; s--) for (int e = s == season ? episode - 1 : per; e >= 1; e--)
                    out.put(new JSONObject().put("content_id", t[0]).put("content_type", type).put("season", s).put("episode", e).put("watched_at", last - ++back * 86_400_000L));
                if (!Titles.series(t) && w.getDouble("watched") >= 0.9) out.put(new JSONObject().put("content_id", t[0]).put("content_type", type).put("watched_at", last));
            }
        }
        if (fn.equals("sync_pull_watch_progress")) return Reply.json(page(out, 0, b.optInt("p_limit", 200)));
        if (fn.equals("sync_pull_library")) return Reply.json(page(out, b.optInt("p_offset", 0), b.optInt("p_limit", 500)));
        int size = b.optInt("p_page_size", 100);
        return Reply.json(page(out, (b.optInt("p_page", 1) - 1) * size, size));
    }

    private static JSONArray page(JSONArray all, int from, int count) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, from); i < all.length() && out.length() < count; i++) out.put(all.opt(i));
        return out;
    }
}
