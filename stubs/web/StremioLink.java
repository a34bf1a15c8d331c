/*
 * Stand-in for Stremio: the link-device flow on link.stremio.com (create a code, read it: pending
 * (error 101) until the page https://link.stremio.com/<code> is opened or enough polls passed,
 * then the authKey; expired when asked) and the account API on api.strem.io (datastoreMeta and
 * datastoreGet of the libraryItem collection built from watch.json, logout; an unknown authKey
 * gets error 1, "session does not exist", in a 200 reply as the service does).
 */
package web;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class StremioLink extends Service {
    private final Map<String, Login> links = new ConcurrentHashMap<>();
    private final Set<String> keys = ConcurrentHashMap.newKeySet();

    @Override Reply answer(Req q) throws Exception {
        if (q.host.equals("link.stremio.com")) {
            if (q.path.equals("/api/v2/create")) {
                String code = token(4);
                links.put(code, new Login(code, ""));
                return Reply.json(new JSONObject().put("result", new JSONObject().put("code", code).put("link", "https://link.stremio.com/" + code)));
            }
            if (q.path.equals("/api/v2/read")) {
                Login l = links.get(q.q("code", ""));
                String state = l == null ? "missing" : l.poll();
                if (state.equals("approved")) {
                    synchronized (l) { if (l.token == null) { l.token = token(32); keys.add(l.token); } }
                    return Reply.json(new JSONObject().put("result", new JSONObject().put("authKey", l.token)));
                }
                return error(state.equals("pending") ? 101 : state.equals("expired") ? 103 : 102,
                    state.equals("pending") ? "Link not confirmed yet" : state.equals("expired") ? "Link expired" : "Link not found");
            }
            Login l = q.parts().size() == 1 ? links.get(q.parts().get(0).toUpperCase(Locale.ROOT)) : null;
            return l != null ? l.open(q) : Reply.status(404);
        }
        if (!q.method.equals("POST") || !q.path.startsWith("/api/")) return Reply.status(404);
        JSONObject b = q.json();
        String method = q.path.substring(5);
        if (!keys.contains(b.optString("authKey"))) return error(1, "Session does not exist");
        if (method.equals("logout")) { keys.remove(b.optString("authKey")); return Reply.json(new JSONObject().put("result", new JSONObject().put("success", true))); }
        if (!method.equals("datastoreMeta") && !method.equals("datastoreGet")) return error(9, "Method not found");
        JSONArray out = new JSONArray();
        if (!b.optString("collection").equals("libraryItem")) return Reply.json(new JSONObject().put("result", out));
        Set<String> ids = new HashSet<>();
        JSONArray asked = b.optJSONArray("ids");
        for (int i = 0; asked != null && i < asked.length(); i++) ids.add(asked.optString(i));
        // Every call reads the same watch.json, and every valid authKey shares one key set, so all
        // sessions see one identical library; the real Stremio account API keeps a separate
        // library for each account.
        JSONArray items = new JSONObject(resource("watch.json")).getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject w = items.getJSONObject(i);
            if (w.optString("only", "stremio").equals("stremio") && (method.equals("datastoreMeta") || b.optBoolean("all") || ids.contains(w.getString("id"))))
                out.put(method.equals("datastoreMeta") ? metaRow(w, i) : libraryItem(w));
        }
        return Reply.json(new JSONObject().put("result", out));
    }

    private static Reply error(int code, String message) throws Exception {
        return Reply.json(new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)));
    }

    private static long at(JSONObject w) throws Exception { return System.currentTimeMillis() - w.getLong("ago_min") * 60_000L; }

    private static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(t);
    }

    /** [id, mtime]; the service gives the time as milliseconds or as ISO text, so rows alternate. */
    private static JSONArray metaRow(JSONObject w, int i) throws Exception {
        return new JSONArray().put(w.getString("id")).put(i % 2 == 0 ? (Object) at(w) : iso(at(w)));
    }

    private static JSONObject libraryItem(JSONObject w) throws Exception {
        String[] t = Titles.find(w.getString("id"));
        String type = t != null ? t[1] : w.getString("type");
        // Durations are fixed in this stub (45 or 110 minutes from Titles, else one hour), not
        // each title's real runtime as Stremio reports it.
        long duration = t != null ? Titles.runtime(t) : 3_600_000L, last = at(w);
        String video = w.getString("id") + (w.has("season") ? ":" + w.getInt("season") + ":" + w.getInt("episode") : "");
        return new JSONObject().put("_id", w.getString("id")).put("type", type).put("name", t != null ? t[2] : w.getString("name"))
            .put("poster", t != null ? Titles.poster(t) : JSONObject.NULL).put("removed", w.optBoolean("removed")).put("temp", false)
            .put("_ctime", iso(last - 30 * 86_400_000L)).put("_mtime", iso(last))
            .put("behaviorHints", new JSONObject().put("isLive", type.equals("tv")).put("defaultVideoId", video))
            .put("state", new JSONObject().put("lastWatched", iso(last)).put("timeOffset", (long) (w.getDouble("watched") * duration))
                .put("duration", duration).put("video_id", video)
                .put("season", w.optInt("season")).put("episode", w.optInt("episode")).put("timesWatched", 1));
    }
}
