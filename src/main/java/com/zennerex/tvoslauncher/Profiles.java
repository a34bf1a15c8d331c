package com.zennerex.tvoslauncher;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Profiles — per-person continue-watching rows and home settings on a shared TV.
 *
 * <p>Names are display-only; the ID is what storage keys are built from, so renaming a profile
 * changes nothing else. Profile 1 uses the original storage names ("home", "continue.json").
 */
final class Profiles {

    /** The most profiles that can exist. */
    static final int MAX = 3;

    /** Avatar emojis, in picker order. */
    static final String[] EMOJIS = {"😀", "😎", "🤠", "🥳",
            "🦊", "🐼", "🐯", "🦁", "🐸", "🐵", "🐨", "🦄",
            "🐶", "🐱", "🐻", "🐰", "👻", "🤖", "👽", "🎃"};

    /** English names for EMOJIS, index-matched (the store keeps the glyph, not a name). */
    static final String[] EMOJI_NAMES = {"Grin", "Cool",
            "Cowboy", "Party", "Fox", "Panda", "Tiger", "Lion", "Frog", "Monkey", "Koala",
            "Unicorn", "Dog", "Cat", "Bear", "Bunny", "Ghost", "Robot", "Alien", "Pumpkin"};

    /** [background, foreground] of the avatar. Index is what the store keeps, not the colors. */
    static final int[][] COLORS = {
            {0xFFA9D8F5, 0xFF1F5A82}, {0xFFF8B9CF, 0xFF8A2A51},
            {0xFFB4E8C2, 0xFF1E6B3A}, {0xFFF6E59A, 0xFF7A5A07},
            {0xFFD3C4F7, 0xFF4B2E99}, {0xFFFFCFA8, 0xFF8A4512},
            {0xFFD9DCE3, 0xFF3A3D45}};
    /**
     * Index-matched to COLORS; both hold seven entries.
     */
    static final String[] COLOR_NAMES = {"Sky", "Pink", "Mint", "Lemon",
            "Lavender", "Peach", "Silver"};

    private Profiles() {}

    /**
     * Mutable holder. id is "p" plus a number and keys all storage. color is an index into COLORS,
     * and an empty emoji means initials are drawn.
     */
    static final class Profile {
        String id;
        String name;
        int color;
        String emoji = "";
    }

    /** Whether one more person may be added. */
    static boolean canAdd(Context c) {
        // list never returns fewer than one profile, so at most two can be added beside the
        // default.
        return list(c).size() < MAX;
    }

    /** Emojis not held by any profile other than {@code exclude_id}, in grid order. */
    static java.util.List<String> freeEmojis(Context c, String exclude_id) {
        java.util.Set<String> owned = new java.util.HashSet<>();
        // The excluded profile's own emoji stays in the result, so an editor can keep it. A null
        // exclude_id counts every profile.
        for (Profile p : list(c)) if (!p.id.equals(exclude_id)) owned.add(p.emoji);
        java.util.List<String> free = new java.util.ArrayList<>();
        for (String e : EMOJIS) if (!owned.contains(e)) free.add(e);
        return free;
    }

    static String emojiName(String emoji) {
        // Unknown or empty emojis yield "".
        for (int i = 0; i < EMOJIS.length; i++) if (EMOJIS[i].equals(emoji)) return EMOJI_NAMES[i];
        return "";
    }

    static SharedPreferences store(Context c) {
        return c.getSharedPreferences("profiles", Context.MODE_PRIVATE);
    }

    static java.util.List<Profile> list(Context c) {
        java.util.List<Profile> out = new java.util.ArrayList<>();
        try {
            // Parsing stops at the first bad entry and keeps the earlier ones. An entry without
            // "id" or "name" throws, dropping itself and everything after it. Unreadable JSON
            // yields no profiles, and so the default below.
            org.json.JSONArray a = new org.json.JSONArray(
                    store(c).getString("list", "[]"));
            for (int i = 0; i < a.length(); i++) {
                org.json.JSONObject o = a.getJSONObject(i);
                Profile p = new Profile();
                p.id = o.getString("id");
                p.name = o.getString("name");
                p.color = o.optInt("color", 0);
                p.emoji = o.optString("emoji", "");
                out.add(p);
            }
        } catch (Exception ignored) {}
        if (out.isEmpty()) {
            // First run: the default profile, where the original single-user data lives.
            Profile p1 = new Profile();
            p1.id = "p1";
            p1.name = "Person 1";
            p1.color = 0;
            out.add(p1);
        }
        // Give anyone who lacks an emoji, or repeats an earlier one, a distinct one. Emojis that
        // a later profile already holds are skipped rather than duplicated.
        java.util.Set<String> taken = new java.util.HashSet<>();
        boolean changed = false;
        for (Profile p : out) {
            // Example [A 😀, B 😀, C 😎]: A keeps 😀. B repeats it, so it skips 😀 (taken) and 😎 (held
            // later by C), and gets 🤠. C keeps 😎.
            if (p.emoji.isEmpty() || taken.contains(p.emoji)) {
                for (String e : EMOJIS) {
                    if (!taken.contains(e) && !emojiTakenLater(out, p, e)) {
                        p.emoji = e;
                        changed = true;
                        break;
                    }
                }
            }
            taken.add(p.emoji);
        }
        // Reading can write: the list is saved when emojis changed or when nothing was stored yet,
        // so the first-run default is persisted.
        if (changed || store(c).getString("list", "").isEmpty()) save(c, out);
        return out;
    }

    /** Whether a profile after {@code p} already carries {@code emoji}. */
    private static boolean emojiTakenLater(java.util.List<Profile> all, Profile p, String emoji) {
        boolean seen = false;
        for (Profile q : all) {
            // Identity, not id, locates p, so duplicate ids do not confuse the search.
            if (q == p) { seen = true; continue; }
            if (seen && emoji.equals(q.emoji)) return true;
        }
        return false;
    }

    static void save(Context c, java.util.List<Profile> profiles) {
        org.json.JSONArray a = new org.json.JSONArray();
        try {
            for (Profile p : profiles) {
                a.put(new org.json.JSONObject()
                        .put("id", p.id)
                        .put("name", p.name)
                        .put("color", p.color)
                        .put("emoji", p.emoji));
            }
        } catch (Exception ignored) {}
        // apply writes to disk asynchronously, but a list() right after in this process already
        // sees the new value.
        store(c).edit().putString("list", a.toString()).apply();
    }

    static Profile current(Context c) {
        // A stored id that no longer exists falls back to the first profile; the list is never
        // empty.
        String id = store(c).getString("current", "p1");
        java.util.List<Profile> all = list(c);
        for (Profile p : all) if (p.id.equals(id)) return p;
        return all.get(0);
    }

    static void setCurrent(Context c, String id) {
        store(c).edit().putString("current", id).apply();
    }

    /** Next id is one past the highest existing one, so a deleted person's storage is not
     *  inherited by whoever is created after them. */
    static Profile add(Context c, String name) {
        java.util.List<Profile> all = list(c);
        if (all.size() >= MAX) return null;
        int n = 1;
        for (Profile p : all) {
            try {
                // With p1 and p3 present, n becomes 4. Ids whose number does not parse are
                // skipped.
                n = Math.max(n, Integer.parseInt(p.id.substring(1)) + 1);
            } catch (NumberFormatException ignored) {}
        }
        Profile p = new Profile();
        p.id = "p" + n;
        p.name = name;
        // Colors cycle by count: with two existing profiles the new one gets index 2 (Mint). After
        // deletions, colors can repeat.
        p.color = all.size() % COLORS.length;
        // First emoji no existing profile holds.
        java.util.Set<String> taken = new java.util.HashSet<>();
        for (Profile q : all) taken.add(q.emoji);
        // With MAX at 3 and 20 emojis, a free one always exists.
        for (String e : EMOJIS) if (!taken.contains(e)) { p.emoji = e; break; }
        all.add(p);
        save(c, all);
        return p;
    }

    static void update(Context c, Profile p) {
        java.util.List<Profile> all = list(c);
        for (Profile q : all) {
            // An id not in the list changes nothing, but the list is still saved.
            if (q.id.equals(p.id)) {
                q.name = p.name;
                q.color = p.color;
                q.emoji = p.emoji;
            }
        }
        save(c, all);
    }

    /** Deletes a profile together with its data. The last remaining profile is never deleted. */
    static void delete(Context c, String id) {
        java.util.List<Profile> all = list(c);
        // The last profile is kept, so list() never has to invent a new default.
        if (all.size() <= 1) return;
        java.util.List<Profile> kept = new java.util.ArrayList<>();
        for (Profile p : all) if (!p.id.equals(id)) kept.add(p);
        save(c, kept);
        // For p1 this clears the original "home" prefs. The result of the file delete is ignored.
        c.getSharedPreferences(prefsName(id), Context.MODE_PRIVATE).edit().clear().apply();
        new java.io.File(c.getFilesDir(), continueFile(id)).delete();
        // current(c) already falls back to the first profile once the id is gone, so the stored-id
        // test is what catches a deleted current profile. kept is non-empty because at least two
        // profiles existed.
        if (current(c).id.equals(id) || store(c).getString("current", "p1").equals(id)) {
            setCurrent(c, kept.get(0).id);
        }
    }

    /** Whether to ask which person is watching at launch. Off by default. */
    static boolean askOnWake(Context c) {
        return store(c).getBoolean("ask_on_wake", false);
    }

    static void setAskOnWake(Context c, boolean on) {
        store(c).edit().putBoolean("ask_on_wake", on).apply();
    }

    /** Profile 1 maps to the original names so upgrading users keep their data. */
    static String prefsName(String id) {
        // "p2" maps to "home_p2".
        return id.equals("p1") ? "home" : "home_" + id;
    }

    static String continueFile(String id) {
        // "p2" maps to "continue_p2.json".
        return id.equals("p1") ? "continue.json" : "continue_" + id + ".json";
    }

    /** The current profile's home prefs. */
    static SharedPreferences homePrefs(Context c) {
        // Reads the profile list on every call.
        return c.getSharedPreferences(prefsName(current(c).id), Context.MODE_PRIVATE);
    }

    /** Leading characters of the name's words, up to two, upper-cased; "?" when there are none. */
    static String initials(String name) {
        // "ada  lovelace king" gives "AL". A blank name splits to one empty word and gives "?".
        // appendCodePoint keeps a surrogate pair whole.
        String[] words = name.trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String w : words) {
            if (w.isEmpty() || sb.length() >= 2) continue;
            sb.appendCodePoint(w.codePointAt(0));
        }
        return sb.length() == 0 ? "?" : sb.toString().toUpperCase();
    }

    /**
     * The avatar as a bitmap: a filled circle with the profile's emoji, or its initials when it
     * has no emoji.
     */
    static android.graphics.Bitmap avatar(Context c, Profile p, int px) {
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(
                px, px, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas cv = new android.graphics.Canvas(bm);
        android.graphics.Paint pt = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG
                | android.graphics.Paint.DITHER_FLAG);
        // A stored index outside 0..6 is clamped: 9 draws as Silver (6), and -1 as Sky (0).
        int[] col = COLORS[Math.max(0, Math.min(COLORS.length - 1, p.color))];
        pt.setColor(col[0]);
        float half = px / 2f;
        cv.drawCircle(half, half, half, pt);

        pt.setColor(col[1]);
        pt.setTextAlign(android.graphics.Paint.Align.CENTER);
        String mark;
        if (!p.emoji.isEmpty()) {
            mark = p.emoji;
            pt.setTypeface(android.graphics.Typeface.DEFAULT);
            // At px 120 the emoji text size is 67.2. Initials use 45.6 for two letters and 55.2
            // for one.
            pt.setTextSize(px * 0.56f);
        } else {
            mark = initials(p.name);
            pt.setTypeface(Ui.font(c, "semibold"));
            pt.setTextSize(px * (mark.length() > 1 ? 0.38f : 0.46f));
        }
        android.graphics.Paint.FontMetrics fm = pt.getFontMetrics();
        // Centre the text vertically between ascent and descent.
        float baseline = half - (fm.ascent + fm.descent) / 2f;
        cv.drawText(mark, half, baseline, pt);
        return bm;
    }
}
