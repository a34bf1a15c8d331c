/*
 * Defines the slide, playlist, media and status records that Present passes around, and converts
 * them to and from JSON. Slide parsing is lenient: unknown fit modes become contain, blank ids get
 * a new UUID, and missing numbers take per-type defaults. A missing or unknown type still throws.
 * validate collects translated, 1-based messages instead of throwing. The order field sets slide
 * sequence in output, parsing and normalized, all through sortedByOrder.
 */
package com.zennerex.tvoslauncher.present;

import android.content.Context;

import com.zennerex.tvoslauncher.I18n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Value types and domain logic for Present. */
public final class Model {
    static final String IMAGE = "image", VIDEO = "video", WEBPAGE = "webpage";
    static final int DEFAULT_IMAGE_DURATION_SEC = 10;
    static final int DEFAULT_VIDEO_DURATION_SEC = 0;
    static final int DEFAULT_WEBPAGE_DURATION_SEC = 20;
    static final int DEFAULT_WEBPAGE_SCROLL_SPEED_PX_PER_SEC = 40;
    static final int DEFAULT_WEBPAGE_SCROLL_PAUSE_SEC = 5;
    static final String CONTAIN = "contain", COVER = "cover", FILL = "fill";

    private Model() {}

    public static final class Slide {
        /**
         * Each new Slide gets a random id, and fromJson replaces it with a stored non-blank id.
         */
        String id = UUID.randomUUID().toString(), type, mediaId, url;
        int durationSec;
        String fitMode = Model.CONTAIN;
        boolean muted = true, loop = false, enabled = true;
        boolean webpageAutoScroll = true;
        int webpageScrollSpeedPxPerSec = Model.DEFAULT_WEBPAGE_SCROLL_SPEED_PX_PER_SEC;
        int webpageScrollPauseSec = Model.DEFAULT_WEBPAGE_SCROLL_PAUSE_SEC;
        int order = 0;

        JSONObject toJson() throws JSONException { return new JSONObject().put("id", id).put("type", type).put("durationSec", durationSec).put("mediaId", mediaId == null ? JSONObject.NULL : mediaId).put("url", url == null ? JSONObject.NULL : url).put("fitMode", fitMode).put("muted", muted).put("loop", loop).put("webpageAutoScroll", webpageAutoScroll).put("webpageScrollSpeedPxPerSec", webpageScrollSpeedPxPerSec).put("webpageScrollPauseSec", webpageScrollPauseSec).put("enabled", enabled).put("order", order); }
        /**
         * The default duration is 10 s for image, 0 s for video and 20 s for webpage. A kept id is
         * stored untrimmed, and order falls back to the array position.
         */
        static Slide fromJson(JSONObject o, int fallback) { String t = typeFromWire(o.optString("type")); if (t == null) throw new IllegalArgumentException("Slide type is required"); int defaultDuration = Model.IMAGE.equals(t) ? Model.DEFAULT_IMAGE_DURATION_SEC : Model.VIDEO.equals(t) ? Model.DEFAULT_VIDEO_DURATION_SEC : Model.DEFAULT_WEBPAGE_DURATION_SEC; Slide s = new Slide(); s.id = o.optString("id").trim().isEmpty() ? UUID.randomUUID().toString() : o.optString("id"); s.type = t; s.durationSec = o.optInt("durationSec", defaultDuration); s.mediaId = Model.optNullableString(o, "mediaId"); s.url = Model.optNullableString(o, "url"); s.fitMode = Model.fitFromWire(o.optString("fitMode")); s.muted = o.optBoolean("muted", true); s.loop = o.optBoolean("loop", false); s.webpageAutoScroll = o.optBoolean("webpageAutoScroll", true); s.webpageScrollSpeedPxPerSec = o.optInt("webpageScrollSpeedPxPerSec", Model.DEFAULT_WEBPAGE_SCROLL_SPEED_PX_PER_SEC); s.webpageScrollPauseSec = o.optInt("webpageScrollPauseSec", Model.DEFAULT_WEBPAGE_SCROLL_PAUSE_SEC); s.enabled = o.optBoolean("enabled", true); s.order = o.optInt("order", fallback); return s; }
    }

    public static final class Playlist {
        String id, name; List<Slide> slides = new ArrayList<>(); long createdAt, updatedAt; boolean active;
        /**
         * Slides are written sorted by order, and the stored list itself is not reordered.
         */
        JSONObject toJson() throws JSONException { JSONArray a = new JSONArray(); for (Slide s : Model.sortedByOrder(slides)) a.put(s.toJson()); return new JSONObject().put("id", id).put("name", name).put("slides", a).put("createdAt", createdAt).put("updatedAt", updatedAt).put("active", active); }
    }

    public static final class Media {
        String id, fileName, displayName, mimeType; long sizeBytes, createdAt;
        JSONObject toJson() throws JSONException { return new JSONObject().put("id", id).put("fileName", fileName).put("displayName", displayName).put("mimeType", mimeType).put("sizeBytes", sizeBytes).put("createdAt", createdAt); }
        /**
         * The MIME prefix wins. Failing that, the extension of displayName, or of fileName when
         * displayName is null, decides. Example: a null mimeType with the name "Clip.MOV" gives
         * video, and an unknown extension gives "".
         */
        String kind() { if (mimeType != null && mimeType.startsWith("image/")) return IMAGE; if (mimeType != null && mimeType.startsWith("video/")) return VIDEO; switch (extension(displayName == null ? fileName : displayName)) { case "jpg": case "jpeg": case "png": case "gif": case "webp": return IMAGE; case "mp4": case "mkv": case "mov": case "webm": case "avi": case "3gp": case "3gpp": case "m4v": return VIDEO; default: return ""; } }
    }

    public static final class Status {
        /**
         * The defaults describe nothing playing: state idle, slideIndex -1 and slideCount 0.
         */
        boolean available = true; String state = "idle", playlistId, playlistName, slideId, slideType, mediaName, url, error; int slideIndex = -1, slideCount = 0;
        /**
         * Every field is a primitive or a String, so the copy shares nothing mutable with the
         * original.
         */
        Status copy() { Status s = new Status(); s.available = available; s.state = state; s.playlistId = playlistId; s.playlistName = playlistName; s.slideId = slideId; s.slideType = slideType; s.mediaName = mediaName; s.url = url; s.error = error; s.slideIndex = slideIndex; s.slideCount = slideCount; return s; }
        /**
         * Null strings are written as JSON null through nul, so every key is present.
         */
        JSONObject toJson() throws JSONException { return new JSONObject().put("available", available).put("state", state).put("playlistId", nul(playlistId)).put("playlistName", nul(playlistName)).put("slideId", nul(slideId)).put("slideIndex", slideIndex).put("slideCount", slideCount).put("slideType", nul(slideType)).put("mediaName", nul(mediaName)).put("url", nul(url)).put("error", nul(error)); }
    }

    /**
     * A JSONException is rethrown unchecked as IllegalStateException.
     */
    static String slidesToJson(List<Slide> slides) { JSONArray a = new JSONArray(); try { for (Slide s : sortedByOrder(slides)) a.put(s.toJson()); } catch (JSONException e) { throw new IllegalStateException(e); } return a.toString(); }
    /**
     * Null or blank input gives an empty list. Malformed JSON, a non-object element or a slide
     * without a valid type throws IllegalArgumentException.
     */
    static List<Slide> slidesFromJson(String json) { List<Slide> r = new ArrayList<>(); if (json == null || json.trim().isEmpty()) return r; try { JSONArray a = new JSONArray(json); for (int i = 0; i < a.length(); i++) r.add(Slide.fromJson(a.getJSONObject(i), i)); return sortedByOrder(r);} catch (JSONException e) { throw new IllegalArgumentException(e); } }
    /**
     * Unlike slidesFromJson, array position always overwrites order, so the request's sequence
     * wins. Non-object elements become empty objects, which then throw because they have no type.
     */
    static List<Slide> slidesFromRequest(JSONObject body) { JSONArray a = body.optJSONArray("slides"); List<Slide> r = new ArrayList<>(); if (a == null) return r; for (int i = 0; i < a.length(); i++) { Slide s = Slide.fromJson(a.optJSONObject(i) == null ? new JSONObject() : a.optJSONObject(i), i); s.order = i; r.add(s); } return r; }
    /**
     * Returns every problem found, and an empty list when the playlist is valid. Video slides skip
     * the duration check, and any type other than image or video is checked as a webpage. Example:
     * a second slide reusing the first's id adds "Slide 2 has a duplicate id", left untranslated
     * when context is null.
     */
    static List<String> validate(Context context, String name, List<Slide> slides) { List<String> e = new ArrayList<>(); String n = name == null ? "" : name.trim(); if (n.isEmpty()) e.add(tr(context, "Playlist name is required")); if (n.length() > 80) e.add(tr(context, "Playlist name must be 80 characters or less")); Set<String> ids = new HashSet<>(); for (int i = 0; i < slides.size(); i++) { Slide s = slides.get(i); if (!ids.add(s.id)) e.add(fmt(context, "Slide %1$d has a duplicate id", i + 1)); if (!Model.VIDEO.equals(s.type) && (s.durationSec < 1 || s.durationSec > 86400)) e.add(fmt(context, "Slide %1$d duration must be between 1 second and 24 hours", i + 1)); if (s.order < 0) e.add(fmt(context, "Slide %1$d order must not be negative", i + 1)); if (Model.IMAGE.equals(s.type) || Model.VIDEO.equals(s.type)) { if (s.mediaId == null || s.mediaId.trim().isEmpty()) e.add(fmt(context, "Slide %1$d requires a media item", i + 1)); } else { String u = s.url == null ? "" : s.url; if (!u.startsWith("http://") && !u.startsWith("https://")) e.add(fmt(context, "Slide %1$d webpage URL must start with http:// or https://", i + 1)); if (s.webpageScrollSpeedPxPerSec < 5 || s.webpageScrollSpeedPxPerSec > 1000) e.add(fmt(context, "Slide %1$d webpage scroll speed must be between 5 and 1000 pixels per second", i + 1)); if (s.webpageScrollPauseSec < 0 || s.webpageScrollPauseSec > 300) e.add(fmt(context, "Slide %1$d webpage wait time must be between 0 and 300 seconds", i + 1)); } } return e; }
    static String tr(Context context, String message) { return context != null ? I18n.t(context, message) : message; }
    /**
     * The pattern is translated before formatting, and Locale.US keeps the slide number in ASCII
     * digits.
     */
    private static String fmt(Context context, String pattern, int index) { return String.format(Locale.US, tr(context, pattern), index); }
    /**
     * Renumbers the shared Slide objects in place. Example: orders 5, 2, 9 are sorted to 2, 5, 9
     * and become 0, 1, 2.
     */
    static List<Slide> normalized(List<Slide> input) { List<Slide> s = sortedByOrder(input); for (int i = 0; i < s.size(); i++) s.get(i).order = i; return s; }
    /**
     * Returns a new list. The sort is stable, so slides with equal order keep their input
     * sequence.
     */
    static List<Slide> sortedByOrder(List<Slide> input) { ArrayList<Slide> s = new ArrayList<>(input); Collections.sort(s, (a, b) -> Integer.compare(a.order, b.order)); return s; }
    /**
     * The value is trimmed and lower-cased. Anything other than the three types, including null or
     * empty, gives null.
     */
    static String typeFromWire(String value) { if (value == null) return null; String n = value.trim().toLowerCase(Locale.US); return Model.IMAGE.equals(n) || Model.VIDEO.equals(n) || Model.WEBPAGE.equals(n) ? n : null; }
    static String fitFromWire(String value) { String n = value == null ? "" : value.trim().toLowerCase(Locale.US); return CONTAIN.equals(n) || COVER.equals(n) || FILL.equals(n) ? n : CONTAIN; }
    /**
     * Missing, JSON null and blank values all become null, and other values are returned
     * untrimmed.
     */
    static String optNullableString(JSONObject o, String key) { return !o.has(key) || o.isNull(key) || o.optString(key).trim().isEmpty() ? null : o.optString(key); }
    /**
     * Example: "a.b.PNG" gives "png", and a name without a dot gives "".
     */
    static String extension(String name) { if (name == null) return ""; int d = name.lastIndexOf('.'); return d < 0 ? "" : name.substring(d + 1).toLowerCase(Locale.US); }
    static Object nul(Object value) { return value == null ? JSONObject.NULL : value; }
}
