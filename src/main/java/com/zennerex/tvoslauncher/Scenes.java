/*
 * Defines the catalogue of wallpaper scenes, the settings that pick and lay them out, and the View
 * that draws them with a glass-styled clock, greeting and date. The static methods read and write
 * a "settings" SharedPreferences file, mostly as comma-joined id lists and short string or int
 * values. SceneView.syncSettings turns those lists into its rotation list, loads scenes into a
 * cache keyed by id, and renders each frame into an offscreen bitmap whose string key covers every
 * input that changes the output. On rotation the next scene is loaded and pre-rendered on a single
 * background executor, then crossfaded in on the main thread. A generation counter makes stale
 * background results drop themselves, and ids may carry a "#suffix" that baseSceneId strips.
 */
package com.zennerex.tvoslauncher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static-only holder; the private constructor at the end blocks instances, and all per-view state
 * lives in the nested SceneView.
 */
public final class Scenes {

    /**
     * Immutable description of one scene: asset paths, alignment flags and clock and date layout
     * values in artboard units. drawScene multiplies these units by a scale factor derived from
     * the frame size.
     */
    public static final class Spec {
        public final String id;
        public final String nameEn;
        public final String nameTr;
        /**
         * Null for custom, shuffle, Reddit and gradient specs, whose backgrounds come from other
         * sources in loadSceneForId.
         */
        public final String bgAsset;
        /**
         * When set, this image is loaded at 480x270 and baked into the clock fill texture; when
         * null, the glass is baked from the background instead.
         */
        public final String glassAsset;
        /** Optional transparent foreground image drawn above the clock. */
        public final String fgAsset;
        /**
         * Makes drawScene draw the clock twice, clipped at 55% of the frame height, with the lower
         * half using the wet glass texture.
         */
        public final boolean waterSplit;
        /**
         * Consulted only in the dynamic layout, where clockLeftU and dateLeftU become x positions
         * instead of centering.
         */
        public final boolean leftAlign;
        /**
         * Selects the dimmer glass bake and the darker frost and stroke gradients; drawScene
         * ignores it in classic-clock-only mode.
         */
        public final boolean darkClock;
        // Artboard coordinates in the 960x540 design space.
        public final float clockTopU, clockSizeU, clockLeftU;
        public final float dateTopU, dateLeftU;
        /**
         * Turns the greeting and date text dark and removes their shadow, for scenes with light
         * areas behind the text.
         */
        public final boolean darkDate;

        /**
         * Argument order matters for the table below: the trailing floats are clock top, clock
         * size, clock left, date top and date left, followed by darkDate.
         */
        Spec(String id, String nameEn, String nameTr, String bgAsset, String glassAsset, String fgAsset,
                boolean waterSplit, boolean leftAlign, boolean darkClock,
                float clockTopU, float clockSizeU, float clockLeftU,
                float dateTopU, float dateLeftU, boolean darkDate) {
            this.id = id; this.nameEn = nameEn; this.nameTr = nameTr;
            this.bgAsset = bgAsset; this.glassAsset = glassAsset; this.fgAsset = fgAsset;
            this.waterSplit = waterSplit; this.leftAlign = leftAlign;
            this.darkClock = darkClock;
            this.clockTopU = clockTopU; this.clockSizeU = clockSizeU; this.clockLeftU = clockLeftU;
            this.dateTopU = dateTopU; this.dateLeftU = dateLeftU; this.darkDate = darkDate;
        }

        /**
         * Passes the nameEn and nameTr pair to I18n.s, which receives the context to choose
         * between them.
         */
        public String title(Context c) { return I18n.s(c, nameEn, nameTr); }
    }

    public static final String CUSTOM_ID = "custom";
    /**
     * Entries match customId(1..5): slot 1 is the bare "custom" id and later slots add "_N". The
     * static block below reads this array up to MAX_CUSTOM_SCENES, so both must keep the same
     * length.
     */
    public static final String[] CUSTOM_IDS = {
            CUSTOM_ID,
            "custom_2",
            "custom_3",
            "custom_4",
            "custom_5"
    };
    public static final int MAX_CUSTOM_SCENES = 5;
    public static final String FOLDER_SHUFFLE_ID = "folder_shuffle";
    public static final String LOCK_CUSTOM_ID = "lock_custom";
    public static final String LOCK_FOLDER_SHUFFLE_ID = "lock_folder_shuffle";
    /** Online Reddit backdrop mode. */
    public static final String REDDIT_WALLPAPER_ID = "reddit_wall";
    /**
     * Dynamic means the Spec's own layout is used; it is absent from CLOCK_POSITIONS, so only the
     * default position can cycle to it, and only while the small clock is off.
     */
    public static final String CLOCK_POS_DYNAMIC = "dynamic";
    public static final String CLOCK_POS_LEFT = "left";
    public static final String CLOCK_POS_CENTER = "center";
    public static final String CLOCK_POS_RIGHT = "right";
    public static final String[] CLOCK_POSITIONS = { CLOCK_POS_LEFT, CLOCK_POS_CENTER, CLOCK_POS_RIGHT };
    public static final String[] DEFAULT_CLOCK_POSITIONS = {
            CLOCK_POS_DYNAMIC, CLOCK_POS_LEFT, CLOCK_POS_CENTER, CLOCK_POS_RIGHT };
    /**
     * Rotation intervals in seconds for cycleStaySeconds; a stored value that is not in this list
     * makes the cycle restart at 10.
     */
    public static final int[] STAY_OPTIONS = { 10, 15, 20, 30, 45, 60, 120, 180, 300, 600, 900, 1200, 1500, 1800, 3600 };
    /** Lock-screen idle timeout choices in minutes; 0 means off. */
    public static final int[] LOCK_IDLE_OPTIONS = { 0, 1, 2, 3, 5, 10, 15, 20, 25, 30, 60 };

    // Artboard mapping: 960x540 -> this setup 1920x1080 = exact 2x.
    public static final Spec[] ALL = new Spec[] {
        new Spec("night", "Night", "Gece", "backgrounds/scene-night.jpg",
                "backgrounds/scene-night-glass.jpg", "backgrounds/scene-night-fg.webp", false, false, false,
                62f, 178f, 0f, 42f, 0f, false),
        new Spec("golden", "Golden hour", "Altın saat", "backgrounds/scene-golden.jpg",
                "backgrounds/scene-golden-glass.jpg", "backgrounds/scene-golden-fg.webp", false, false, false,
                76f, 195f, 0f, 53f, 0f, false),
        new Spec("water", "Waterline", "Su çizgisi", "backgrounds/scene-water.jpg",
                "backgrounds/scene-water-glass.jpg", null, true, false, false,
                134f, 210f, 0f, 108f, 0f, false),
        new Spec("fog", "Fog", "Sis", "backgrounds/scene-fog.jpg",
                "backgrounds/scene-fog-glass.jpg", "backgrounds/scene-fog-fg.webp", false, true, true,
                86f, 235f, 48f, 58f, 52f, true),
        new Spec("dawn", "Rainforest dawn", "Yağmur ormanı şafağı", "backgrounds/scene-dawn.jpg",
                "backgrounds/scene-dawn-glass.jpg", "backgrounds/scene-dawn-fg.webp", false, false, false,
                115f, 200f, 0f, 88f, 0f, false),
    };

    /**
     * These layout values (top 68, size 190, left 48, date top 45, date left 52) are repeated in
     * every spec that has no asset, including the ones byId builds on demand.
     */
    public static final Spec CUSTOM_SPEC =
            new Spec(CUSTOM_ID, "Custom", "Özel", null, null, null,
                    false, false, false, 68f, 190f, 48f, 45f, 52f, false);

    public static final Spec[] CUSTOM_SPECS = new Spec[MAX_CUSTOM_SCENES];
    static {
        for (int i = 0; i < MAX_CUSTOM_SCENES; i++) {
            if (i == 0) {
                CUSTOM_SPECS[i] = CUSTOM_SPEC;
                continue;
            }
            String id = CUSTOM_IDS[i];
            String en = "Custom " + (i + 1);
            String tr = "Özel " + (i + 1);
            CUSTOM_SPECS[i] = new Spec(id, en, tr, null, null, null,
                    false, false, false, 68f, 190f, 48f, 45f, 52f, false);
        }
    }

    public static final Spec FOLDER_SHUFFLE_SPEC =
            new Spec(FOLDER_SHUFFLE_ID, "Folder Shuffle", "Klasör Karıştırma", null, null, null,
                    false, false, false, 68f, 190f, 48f, 45f, 52f, false);

    public static final Spec REDDIT_WALLPAPER_SPEC =
            new Spec(REDDIT_WALLPAPER_ID, "Reddit Wallpapers", "Reddit Duvar Kağıtları", null, null, null,
                    false, false, false, 68f, 190f, 48f, 45f, 52f, false);

    public static final Spec LOCK_CUSTOM_SPEC =
            new Spec(LOCK_CUSTOM_ID, "Custom Lock Image", "Özel Kilit Görseli", null, null, null,
                    false, false, false, 68f, 190f, 48f, 45f, 52f, false);

    /**
     * Shares its labels with FOLDER_SHUFFLE_SPEC but keeps a separate id, so lock-screen and home
     * shuffle scenes never share cache entries or folder targets.
     */
    public static final Spec LOCK_FOLDER_SHUFFLE_SPEC =
            new Spec(LOCK_FOLDER_SHUFFLE_ID, "Folder Shuffle", "Klasör Karıştırma", null, null, null,
                    false, false, false, 68f, 190f, 48f, 45f, 52f, false);

    // Classic gradients: ids are "grad:<key>"; renderer is code, not assets.
    public static final String[][] CLASSIC_GRADIENTS = {
        { "grad:aurora",   "Aurora",   "Kuzey Işığı" },
        { "grad:midnight", "Midnight", "Gece Yarısı" },
        { "grad:ocean",    "Ocean",    "Okyanus" },
        { "grad:sunset",   "Sunset",   "Gün Batımı" },
        { "grad:graphite", "Graphite", "Grafit" }
    };

    // Natural wallpapers shipped in assets/backgrounds.
    // ids are "photo:<filename>"; renderer draws the image as a center-crop.
    public static final String[][] CLASSIC_PHOTOS = {
        { "tessellated-pavement.jpg", "Tessellated Pavement", "Mozaik Kıyı" },
        { "grose-valley.jpg",         "Grose Valley",         "Grose Vadisi" },
        { "albury-storm.jpg",         "Albury Storm",         "Albury Fırtınası" },
        { "aresquiers-beach.jpg",     "Aresquiers Beach",     "Aresquiers Plajı" },
        { "vang-vieng-sunset.jpg",    "Vang Vieng Sunset",    "Vang Vieng Gün Batımı" },
    };

    /**
     * Any slot of 1 or less collapses to the bare id. For example, 0 and 1 both give "custom", 3
     * gives "custom_3", and 7 gives "custom_7" even though CUSTOM_IDS stops at 5.
     */
    public static String customId(int slot) {
        int s = Math.max(1, slot);
        return (s == 1) ? CUSTOM_ID : CUSTOM_ID + "_" + s;
    }

    public static String customSlotToId(int slot) {
        return customId(slot);
    }

    /**
     * Returns 0 for anything that is not a custom slot id. It does not strip a "#" suffix.
     * Examples: "custom" gives 1, "custom_4" gives 4, "custom_0" and "custom_-3" are clamped to 1,
     * and "custom_x" or "custom_2#1" fail to parse and give 0.
     */
    public static int customSlotFromId(String id) {
        if (id == null) return 0;
        if (CUSTOM_ID.equals(id)) return 1;
        if (id.startsWith(CUSTOM_ID + "_")) {
            try {
                int n = Integer.parseInt(id.substring((CUSTOM_ID + "_").length()));
                return Math.max(1, n);
            } catch (NumberFormatException ignored) {}
        }
        return 0;
    }

    /**
     * Strips any "#" suffix first. Besides the custom slots, the shuffle, Reddit and lock ids and
     * every "photo:" or "grad:" id also count. drawScene uses this to switch those scenes to the
     * custom clock position, while the five built-in ids return false.
     */
    public static boolean isCustomId(String id) {
        if (id == null) return false;
        String base = baseSceneId(id);
        return customSlotFromId(base) > 0
                || FOLDER_SHUFFLE_ID.equals(base)
                || REDDIT_WALLPAPER_ID.equals(base)
                || LOCK_CUSTOM_ID.equals(base)
                || LOCK_FOLDER_SHUFFLE_ID.equals(base)
                || base.startsWith("photo:")
                || base.startsWith("grad:");
    }

    /**
     * Checks the raw stored list, so a slot counts as selected even if its wallpaper has not been
     * set.
     */
    public static boolean isCustomWallpaperSelected(Context c) {
        if (c == null) return false;
        for (String id : getEnabledSceneIdsRaw(c)) {
            if (customSlotFromId(id) > 0) return true;
        }
        return false;
    }

    public static boolean isFolderShuffleSelected(Context c) {
        if (c == null) return false;
        return getEnabledSceneIdsRaw(c).contains(FOLDER_SHUFFLE_ID);
    }

    public static boolean isRedditWallpaperSelected(Context c) {
        if (c == null) return false;
        return getEnabledSceneIdsRaw(c).contains(REDDIT_WALLPAPER_ID);
    }

    /** Select one pool/custom entry and make it visible immediately. */
    public static void setSelected(Context c, Object idOrIndex) {
        if (c == null || idOrIndex == null) return;
        if (idOrIndex instanceof Integer) {
            int idx = (Integer) idOrIndex;
            if (idx >= 0 && idx < ALL.length) {
                prefs(c).edit().putString("prefer_scene_id", ALL[idx].id).apply();
            }
            return;
        }
        String id = String.valueOf(idOrIndex);
        List<String> enabled = new ArrayList<>(getEnabledSceneIdsRaw(c));
        if (!enabled.contains(id)) enabled.add(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < enabled.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(enabled.get(i));
        }
        prefs(c).edit()
                .putString("scene_enabled", sb.toString())
                .putString("prefer_scene_id", id)
                .apply();
    }

    /**
     * Drops everything from the first '#', so "folder_shuffle#1" becomes "folder_shuffle". Null
     * becomes an empty string, which matches no known id.
     */
    public static String baseSceneId(String id) {
        if (id == null) return "";
        int hash = id.indexOf('#');
        return hash >= 0 ? id.substring(0, hash) : id;
    }

    /**
     * Resolves in this order: custom slots, the four fixed mode ids, known photo files, known
     * gradients, built-in scenes, and finally ALL[0]. Callers check byId(id).id.equals(id) to tell
     * known ids from ones that fell back to "night". Custom slots above 5, photos and gradients
     * get a new Spec on each call.
     */
    public static Spec byId(String id) {
        String baseId = baseSceneId(id);

        int custom = customSlotFromId(baseId);
        if (custom > 0) {
            if (custom <= CUSTOM_SPECS.length) return CUSTOM_SPECS[custom - 1];
            return new Spec(customId(custom), "Custom " + custom, "Özel " + custom,
                    null, null, null, false, false, false,
                    68f, 190f, 48f, 45f, 52f, false);
        }

        if (FOLDER_SHUFFLE_ID.equals(baseId)) return FOLDER_SHUFFLE_SPEC;
        if (REDDIT_WALLPAPER_ID.equals(baseId)) return REDDIT_WALLPAPER_SPEC;
        if (LOCK_CUSTOM_ID.equals(baseId)) return LOCK_CUSTOM_SPEC;
        if (LOCK_FOLDER_SHUFFLE_ID.equals(baseId)) return LOCK_FOLDER_SHUFFLE_SPEC;

        if (baseId.startsWith("photo:")) {
            String file = baseId.substring("photo:".length());
            for (String[] p : CLASSIC_PHOTOS) {
                if (p[0].equals(file)) {
                    return new Spec(baseId, p[1], p[2], "backgrounds/" + file, null, null,
                            false, false, false, 68f, 190f, 48f, 45f, 52f, false);
                }
            }
        }

        if (baseId.startsWith("grad:")) {
            for (String[] g : CLASSIC_GRADIENTS) {
                if (g[0].equals(baseId)) {
                    return new Spec(baseId, g[1], g[2], null, null, null,
                            false, false, false, 68f, 190f, 48f, 45f, 52f, false);
                }
            }
        }

        for (Spec s : ALL) if (s.id.equals(baseId)) return s;
        return ALL[0];
    }

    /**
     * Unknown ids fall through to the last colour set, which is also the one "grad:aurora" gets.
     * Stops at 0, 0.52 and 1 place the middle colour just past the centre of the diagonal running
     * from the top-left corner to the bottom-right corner.
     */
    public static Bitmap createGradientBitmap(String gradId, int targetW, int targetH) {
        int[] colors;
        if ("grad:midnight".equals(gradId))
            colors = new int[] { 0xFF07080F, 0xFF0E1326, 0xFF06070B };
        else if ("grad:ocean".equals(gradId))
            colors = new int[] { 0xFF051824, 0xFF0B354D, 0xFF071B2B };
        else if ("grad:sunset".equals(gradId))
            colors = new int[] { 0xFF230E24, 0xFF3E1828, 0xFF150E1E };
        else if ("grad:graphite".equals(gradId))
            colors = new int[] { 0xFF141519, 0xFF22242B, 0xFF0D0E11 };
        else
            colors = new int[] { 0xFF0E1629, 0xFF1E1535, 0xFF0B1C28 };
        // The bitmap is at least 64 pixels on each side, while the shader and the filled rect use
        // the requested size.
        Bitmap bmp = Bitmap.createBitmap(Math.max(64, targetW), Math.max(64, targetH), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new LinearGradient(0, 0, targetW, targetH, colors,
                new float[] { 0f, 0.52f, 1f }, Shader.TileMode.CLAMP));
        c.drawRect(0, 0, targetW, targetH, p);
        return bmp;
    }

    public static final String LOOK_CLASSIC = "classic";
    public static final String LOOK_SCENES = "scenes";

    /**
     * Every setting in this class lives in the private "settings" preferences file, which
     * SceneView also reads for the one-shot preferred-scene keys.
     */
    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String getLook(Context c) {
        return prefs(c).getString("look_mode", LOOK_SCENES);
    }

    public static boolean isScenesLook(Context c) {
        return LOOK_SCENES.equals(getLook(c));
    }

    /**
     * Any value other than LOOK_CLASSIC is stored as LOOK_SCENES, so only these two values ever
     * reach the preference.
     */
    public static void setLook(Context c, String look) {
        prefs(c).edit().putString("look_mode",
                LOOK_CLASSIC.equals(look) ? LOOK_CLASSIC : LOOK_SCENES).apply();
    }

    /** Dock scale percent, clamped to 50..150. */
    public static int getDockScalePercent(Context c) {
        if (c == null) return 100;
        // Values outside 50..150 that may already be stored are clamped on read as well as on
        // write.
        int pct = prefs(c).getInt("dock_scale_pct", 100);
        return Math.max(50, Math.min(150, pct));
    }

    public static void setDockScalePercent(Context c, int pct) {
        if (c == null) return;
        pct = Math.max(50, Math.min(150, pct));
        prefs(c).edit().putInt("dock_scale_pct", pct).apply();
    }

    /**
     * Clamped to 1..3 on read; a missing value gives 1, and a null context also gives 1.
     */
    public static int getDockRows(Context c) {
        if (c == null) return 1;
        int rows = prefs(c).getInt("dock_rows", 1);
        return Math.max(1, Math.min(3, rows));
    }

    public static void setDockRows(Context c, int rows) {
        if (c == null) return;
        rows = Math.max(1, Math.min(3, rows));
        prefs(c).edit().putInt("dock_rows", rows).apply();
    }

    /** 1 row -> 2 rows -> 3 rows -> 1 row. */
    public static int cycleDockRows(Context c) {
        // Wraps 3 back to 1: (3 % 3) + 1 = 1, while 1 becomes 2 and 2 becomes 3.
        int next = (getDockRows(c) % 3) + 1;
        setDockRows(c, next);
        return next;
    }

    public static String dockRowsLabel(Context c) {
        int rows = getDockRows(c);
        // Only the English text switches between "row" and "rows"; the other language string is
        // the same for every count.
        String unit = I18n.s(c,
                rows == 1 ? "row" : "rows",
                "sat\u0131r");
        return rows + " " + unit;
    }

    public static boolean isSmallClockEnabled(Context c) {
        if (c == null) return false;
        return prefs(c).getBoolean("scene_small_clock", false);
    }

    /**
     * Reads the stored default position directly, with a missing value counting as dynamic.
     * Turning the small clock off again leaves the centered value in place.
     */
    public static void setSmallClockEnabled(Context c, boolean enabled) {
        if (c == null) return;
        // Enabling the small clock turns a dynamic position into a centered one.
        SharedPreferences.Editor editor = prefs(c).edit().putBoolean("scene_small_clock", enabled);
        if (enabled && CLOCK_POS_DYNAMIC.equals(
                prefs(c).getString("default_clock_pos", CLOCK_POS_DYNAMIC))) {
            editor.putString("default_clock_pos", CLOCK_POS_CENTER);
        }
        editor.apply();
    }

    /** Stored 50..150, exposed as factor 0.50..1.50. */
    public static float getDockScaleFactor(Context c) {
        return getDockScalePercent(c) / 100f;
    }

    /**
     * The minus sign of a negative delta comes from the number itself. For example, 120 gives
     * "120% (+20%)", 80 gives "80% (-20%)", and 100 gives the localised default label.
     */
    public static String dockScaleLabel(Context c) {
        int pct = getDockScalePercent(c);
        int delta = pct - 100;
        if (delta == 0) return "100% (" + I18n.s(c, "Default", "Varsayılan") + ")";
        if (delta > 0) return pct + "% (+" + delta + "%)";
        return pct + "% (" + delta + "%)";
    }

    /**
     * Parses the stored order, then appends anything it does not mention: built-ins, custom slots
     * up to the larger of 5 and the stored slot count, folder shuffle and Reddit. The result
     * therefore always lists every one of these ids once. For example, a stored "fog,bogus,fog"
     * yields fog first, then night, golden, water, dawn and the rest.
     */
    public static List<String> getSceneOrder(Context c) {
        String raw = prefs(c).getString("scene_order",
                "night,golden,water,fog,dawn,custom,custom_2,custom_3,custom_4,custom_5,folder_shuffle,reddit_wall");
        List<String> out = new ArrayList<>();
        for (String part : raw.split(",")) {
            String id = part.trim();
            if (id.isEmpty()) continue;
            // Drops ids that byId does not resolve to themselves. "bogus" resolves to "night" and
            // "custom_0" to "custom", so both are dropped, while "custom_9" gets its own Spec and
            // is kept.
            if (!byId(id).id.equals(id)) continue;
            if (!out.contains(id)) out.add(id);
        }

        for (Spec s : ALL) {
            if (!out.contains(s.id)) out.add(s.id);
        }

        int slots = Math.max(MAX_CUSTOM_SCENES, CustomMedia.getCustomSlotCount(c, "scene"));
        for (int i = 1; i <= slots; i++) {
            String id = customId(i);
            if (!out.contains(id)) out.add(id);
        }
        if (!out.contains(FOLDER_SHUFFLE_ID)) out.add(FOLDER_SHUFFLE_ID);
        if (!out.contains(REDDIT_WALLPAPER_ID)) out.add(REDDIT_WALLPAPER_ID);
        return out;
    }

    /**
     * Stores the list exactly as given; getSceneOrder filters and completes it when it is read
     * back.
     */
    public static void setSceneOrder(Context c, List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(ids.get(i));
        }
        prefs(c).edit().putString("scene_order", sb.toString()).apply();
    }

    /**
     * Defaults to the five built-ins. It trims spaces and removes empty parts and duplicates, but
     * does not check that an id is known or that its wallpaper exists.
     */
    private static List<String> getEnabledSceneIdsRaw(Context c) {
        String raw = prefs(c).getString("scene_enabled", "night,golden,water,fog,dawn");
        List<String> out = new ArrayList<>();
        for (String part : raw.split(",")) {
            String id = part.trim();
            if (!id.isEmpty() && !out.contains(id)) out.add(id);
        }
        return out;
    }

    /**
     * Turns the raw list into what the home screen rotates through. With custom wallpaper on,
     * sub-mode 2 yields only Reddit, and sub-mode 1 yields only folder shuffle when a folder is
     * set. Sub-mode 0 yields custom slots that have images, falling back to the active slot. In
     * every other case, custom, shuffle and Reddit ids are removed and the remainder is ordered by
     * getSceneOrder. The result is never empty.
     */
    public static List<String> getEnabledSceneIds(Context c) {
        boolean customWallpaperEnabled = CustomMedia.isCustomWallpaperEnabled(c, "scene");
        int customSubmode = CustomMedia.getCustomWallpaperSubMode(c, "scene");

        if (customWallpaperEnabled) {
            // Sub-modes: 0 = custom images, 1 = folder shuffle, 2 = Reddit.
            if (customSubmode == 2) {
                return Collections.singletonList(REDDIT_WALLPAPER_ID);
            }
            // Sub-mode 1 with no folder set falls through, and the filters below then drop custom,
            // shuffle and Reddit ids, leaving only the built-in scenes.
            if (customSubmode == 1
                    && CustomMedia.hasWallpaperShuffleFolder(c, "scene")) {
                return Collections.singletonList(FOLDER_SHUFFLE_ID);
            }
        }

        List<String> out = new ArrayList<>();
        for (String id : getEnabledSceneIdsRaw(c)) {
            int custom = customSlotFromId(id);
            // Each custom slot is kept only in sub-mode 0 and only while its image exists, so
            // turning custom wallpaper off hides the slots without changing scene_enabled.
            if (custom > 0 && (!customWallpaperEnabled || customSubmode != 0
                    || !CustomMedia.hasCustomSceneWallpaper(c, custom))) continue;
            if (FOLDER_SHUFFLE_ID.equals(id) && (!customWallpaperEnabled
                    || !CustomMedia.hasWallpaperShuffleFolder(c, "scene"))) continue;
            if (REDDIT_WALLPAPER_ID.equals(id) && (!customWallpaperEnabled
                    || customSubmode != 2)) continue;
            if (!id.isEmpty() && byId(id).id.equals(id) && !out.contains(id)) out.add(id);
        }

        // In sub-mode 0, custom slots replace the whole list and are returned in raw stored order
        // rather than in getSceneOrder's order.
        if (customWallpaperEnabled && customSubmode == 0) {
            List<String> customOnly = new ArrayList<>();
            for (String id : out) {
                if (customSlotFromId(id) > 0) customOnly.add(id);
            }
            if (customOnly.isEmpty()) {
                // When no slot is enabled, the slot currently marked active is shown instead, if
                // it has an image; otherwise the built-ins below take over.
                int active = CustomMedia.getActiveCustomSlot(c, "scene");
                if (CustomMedia.hasCustomSceneWallpaper(c, active)) {
                    customOnly.add(customId(active));
                }
            }
            if (!customOnly.isEmpty()) return customOnly;
        }

        if (out.isEmpty()) out.add("night");

        // The output follows getSceneOrder, so any id that the order list does not contain is left
        // out here, and "night" is used if nothing remains.
        List<String> ordered = new ArrayList<>();
        for (String id : getSceneOrder(c)) {
            if (out.contains(id)) ordered.add(id);
        }
        if (ordered.isEmpty()) ordered.add("night");
        return ordered;
    }

    /**
     * A custom slot without an image, or folder shuffle without a folder, is never enabled.
     * Otherwise it checks both the filtered and the raw list, so a built-in still counts while
     * custom mode is hiding it.
     */
    public static boolean isSceneEnabled(Context c, String id) {
        int custom = customSlotFromId(id);
        if (custom > 0 && !CustomMedia.hasCustomSceneWallpaper(c, custom)) return false;
        if (FOLDER_SHUFFLE_ID.equals(id) && !CustomMedia.hasWallpaperShuffleFolder(c, "scene")) {
            return false;
        }
        return getEnabledSceneIds(c).contains(id) || getEnabledSceneIdsRaw(c).contains(id);
    }

    /**
     * True whenever custom wallpaper mode is on, even if no custom image or folder exists yet.
     */
    public static boolean isAnyCustomSceneEnabled(Context c) {
        if (CustomMedia.isCustomWallpaperEnabled(c, "scene")) return true;
        for (String id : getEnabledSceneIds(c)) {
            if (customSlotFromId(id) > 0 || FOLDER_SHUFFLE_ID.equals(id) || REDDIT_WALLPAPER_ID.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Enabling also records folder shuffle as the preferred scene, so the next syncSettings jumps
     * straight to it. Disabling does nothing when it is the only stored entry, which keeps
     * scene_enabled non-empty.
     */
    public static void enableFolderShuffleScene(Context c, boolean enabled) {
        List<String> list = new ArrayList<>(getEnabledSceneIdsRaw(c));
        if (enabled) {
            if (!list.contains(FOLDER_SHUFFLE_ID)) list.add(FOLDER_SHUFFLE_ID);
            prefs(c).edit().putString("prefer_scene_id", FOLDER_SHUFFLE_ID).apply();
        } else {
            if (list.size() <= 1 && list.contains(FOLDER_SHUFFLE_ID)) return;
            list.remove(FOLDER_SHUFFLE_ID);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(list.get(i));
        }
        prefs(c).edit().putString("scene_enabled", sb.toString()).apply();
    }

    /**
     * The slot-less form acts on slot 1, the bare "custom" id.
     */
    public static void enableCustomScene(Context c, boolean enabled) {
        enableCustomScene(c, 1, enabled);
    }

    /**
     * Same pattern as enableFolderShuffleScene, applied to a slot id. Enabling marks the slot
     * preferred, and the last remaining entry is never removed.
     */
    public static void enableCustomScene(Context c, int slot, boolean enabled) {
        String id = customId(slot);
        List<String> list = new ArrayList<>(getEnabledSceneIdsRaw(c));
        if (enabled) {
            if (!list.contains(id)) list.add(id);
            prefs(c).edit().putString("prefer_scene_id", id).apply();
        } else {
            if (list.size() <= 1 && list.contains(id)) return;
            list.remove(id);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(list.get(i));
        }
        prefs(c).edit().putString("scene_enabled", sb.toString()).apply();
    }

    /**
     * Only left, center and right are returned as stored. Anything else, including a missing value
     * or "dynamic", becomes center while the small clock is on and dynamic otherwise.
     */
    public static String getDefaultClockPos(Context c) {
        String pos = prefs(c).getString("default_clock_pos", CLOCK_POS_DYNAMIC);
        if (CLOCK_POS_LEFT.equals(pos) || CLOCK_POS_CENTER.equals(pos) || CLOCK_POS_RIGHT.equals(pos)) return pos;
        return isSmallClockEnabled(c) ? CLOCK_POS_CENTER : CLOCK_POS_DYNAMIC;
    }

    /**
     * Stores the string unchanged; getDefaultClockPos maps unrecognised values when reading.
     */
    public static void setDefaultClockPos(Context c, String pos) {
        prefs(c).edit().putString("default_clock_pos", pos).apply();
    }

    /**
     * Cycles three positions with the small clock on and four positions (starting at dynamic) with
     * it off. For example, with the small clock off, "right" sits at index 3 and wraps to (3+1)%4
     * = 0, which is dynamic. A value not found in the list restarts at its first entry.
     */
    public static String cycleDefaultClockPos(Context c) {
        String[] positions = isSmallClockEnabled(c) ? CLOCK_POSITIONS : DEFAULT_CLOCK_POSITIONS;
        String current = getDefaultClockPos(c);
        String next = positions[0];
        for (int i = 0; i < positions.length; i++) {
            if (positions[i].equals(current)) {
                next = positions[(i + 1) % positions.length];
                break;
            }
        }
        setDefaultClockPos(c, next);
        return next;
    }

    public static String defaultClockPosLabel(Context c) {
        String pos = getDefaultClockPos(c);
        if (CLOCK_POS_LEFT.equals(pos)) return I18n.t(c, "align_left");
        if (CLOCK_POS_CENTER.equals(pos)) return I18n.t(c, "align_center");
        if (CLOCK_POS_RIGHT.equals(pos)) return I18n.t(c, "align_right");
        return I18n.t(c, "align_dynamic");
    }

    /**
     * Defaults to center, and any value other than left or right is read as center.
     */
    public static String getCustomClockPos(Context c) {
        String pos = prefs(c).getString("custom_clock_pos", CLOCK_POS_CENTER);
        if (CLOCK_POS_LEFT.equals(pos) || CLOCK_POS_RIGHT.equals(pos)) return pos;
        return CLOCK_POS_CENTER;
    }

    public static void setCustomClockPos(Context c, String pos) {
        prefs(c).edit().putString("custom_clock_pos", pos).apply();
    }

    /**
     * Cycles left, center, right and back to left; for example, center (index 1) becomes right.
     */
    public static String cycleCustomClockPos(Context c) {
        String current = getCustomClockPos(c);
        String next = CLOCK_POS_LEFT;
        for (int i = 0; i < CLOCK_POSITIONS.length; i++) {
            if (CLOCK_POSITIONS[i].equals(current)) {
                next = CLOCK_POSITIONS[(i + 1) % CLOCK_POSITIONS.length];
                break;
            }
        }
        setCustomClockPos(c, next);
        return next;
    }

    public static String customClockPosLabel(Context c) {
        String pos = getCustomClockPos(c);
        if (CLOCK_POS_LEFT.equals(pos)) return I18n.t(c, "align_left");
        if (CLOCK_POS_RIGHT.equals(pos)) return I18n.t(c, "align_right");
        return I18n.t(c, "align_center");
    }

    /**
     * The big classic clock is on unless it has been explicitly turned off.
     */
    public static boolean isClassicBigClockEnabled(Context c) {
        return prefs(c).getBoolean("classic_big_clock", true);
    }

    public static void setClassicBigClockEnabled(Context c, boolean enabled) {
        prefs(c).edit().putBoolean("classic_big_clock", enabled).apply();
    }

    /**
     * Same defaulting as the custom position, using its own key for the classic-clock-only mode.
     */
    public static String getClassicClockPos(Context c) {
        String pos = prefs(c).getString("classic_clock_pos", CLOCK_POS_CENTER);
        if (CLOCK_POS_LEFT.equals(pos) || CLOCK_POS_RIGHT.equals(pos)) return pos;
        return CLOCK_POS_CENTER;
    }

    public static void setClassicClockPos(Context c, String pos) {
        prefs(c).edit().putString("classic_clock_pos", pos).apply();
    }

    /**
     * Same left, center, right cycle as cycleCustomClockPos, written to the classic key.
     */
    public static String cycleClassicClockPos(Context c) {
        String current = getClassicClockPos(c);
        String next = CLOCK_POS_LEFT;
        for (int i = 0; i < CLOCK_POSITIONS.length; i++) {
            if (CLOCK_POSITIONS[i].equals(current)) {
                next = CLOCK_POSITIONS[(i + 1) % CLOCK_POSITIONS.length];
                break;
            }
        }
        setClassicClockPos(c, next);
        return next;
    }

    public static String classicClockPosLabel(Context c) {
        String pos = getClassicClockPos(c);
        if (CLOCK_POS_LEFT.equals(pos)) return I18n.t(c, "align_left");
        if (CLOCK_POS_RIGHT.equals(pos)) return I18n.t(c, "align_right");
        return I18n.t(c, "align_center");
    }

    /**
     * Starts from the filtered list, so the string written back holds only what getEnabledSceneIds
     * returned, with id added or removed. Returns false without writing when removing id would
     * empty the list.
     */
    public static boolean toggleScene(Context c, String id) {
        List<String> list = new ArrayList<>(getEnabledSceneIds(c));
        if (list.contains(id)) {
            if (list.size() <= 1) return false;
            list.remove(id);
        } else list.add(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) { if (i > 0) sb.append(','); sb.append(list.get(i)); }
        prefs(c).edit().putString("scene_enabled", sb.toString()).apply();
        return true;
    }

    /**
     * Fixed order: 5 built-ins, 5 photo ids, 5 gradient ids, 5 custom slot ids, then the lock
     * custom and lock shuffle ids, for 22 entries.
     */
    public static List<String> getAllLockSceneCandidates() {
        List<String> all = new ArrayList<>();
        for (Spec s : ALL) all.add(s.id);
        for (String[] p : CLASSIC_PHOTOS) all.add("photo:" + p[0]);
        for (String[] g : CLASSIC_GRADIENTS) all.add(g[0]);
        for (String id : CUSTOM_IDS) all.add(id);
        all.add(LOCK_CUSTOM_ID);
        all.add(LOCK_FOLDER_SHUFFLE_ID);
        return all;
    }

    /**
     * Defaults to the built-ins plus all bundled photos. Entries whose source is missing are
     * dropped (custom slot images, the lock image, the lock shuffle folder), but unknown ids are
     * not checked. Stored order is kept, and "night" is used if nothing remains.
     */
    public static List<String> getEnabledLockSceneIds(Context c) {
        String raw = prefs(c).getString("lock_scene_enabled",
                "night,golden,water,fog,dawn,"
                        + "photo:tessellated-pavement.jpg,photo:grose-valley.jpg,"
                        + "photo:albury-storm.jpg,photo:aresquiers-beach.jpg,"
                        + "photo:vang-vieng-sunset.jpg");
        List<String> out = new ArrayList<>();
        for (String part : raw.split(",")) {
            String id = part.trim();
            if (!id.isEmpty()) {
                int custom = customSlotFromId(id);
                if (custom > 0 && !CustomMedia.hasCustomSceneWallpaper(c, custom)) continue;
                if (LOCK_CUSTOM_ID.equals(id) && !CustomMedia.hasCustomLockWallpaper(c)) continue;
                if (LOCK_FOLDER_SHUFFLE_ID.equals(id)
                        && !CustomMedia.hasWallpaperShuffleFolder(c, "lock")) continue;
                if (!out.contains(id)) out.add(id);
            }
        }
        if (out.isEmpty()) out.add("night");
        return out;
    }

    /**
     * Repeats the source checks so a missing image reads as disabled even before the list is
     * consulted.
     */
    public static boolean isLockSceneEnabled(Context c, String id) {
        int custom = customSlotFromId(id);
        if (custom > 0 && !CustomMedia.hasCustomSceneWallpaper(c, custom)) return false;
        if (LOCK_CUSTOM_ID.equals(id) && !CustomMedia.hasCustomLockWallpaper(c)) return false;
        if (LOCK_FOLDER_SHUFFLE_ID.equals(id)
                && !CustomMedia.hasWallpaperShuffleFolder(c, "lock")) return false;
        return getEnabledLockSceneIds(c).contains(id);
    }

    /**
     * Writes the full filtered lock list back; the last remaining entry cannot be removed, in
     * which case it returns false.
     */
    public static boolean toggleLockScene(Context c, String id) {
        List<String> list = new ArrayList<>(getEnabledLockSceneIds(c));
        if (list.contains(id)) {
            if (list.size() <= 1) return false;
            list.remove(id);
        } else list.add(id);
        saveLockScenes(c, list);
        return true;
    }

    /**
     * Enabling marks the id as the preferred lock scene, which syncSettings reads once in
     * lock-screen mode.
     */
    public static void enableLockScene(Context c, String id, boolean enabled) {
        List<String> list = new ArrayList<>(getEnabledLockSceneIds(c));
        if (enabled) {
            if (!list.contains(id)) list.add(id);
            prefs(c).edit().putString("prefer_lock_scene_id", id).apply();
        } else {
            if (list.size() <= 1 && list.contains(id)) return;
            list.remove(id);
        }
        saveLockScenes(c, list);
    }

    /**
     * Comma-joins the list without trimming or checking; getEnabledLockSceneIds cleans the list
     * when reading it.
     */
    private static void saveLockScenes(Context c, List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) { if (i > 0) sb.append(','); sb.append(list.get(i)); }
        prefs(c).edit().putString("lock_scene_enabled", sb.toString()).apply();
    }

    /**
     * Defaults to center; unrecognised values are read as center.
     */
    public static String getLockClockPos(Context c) {
        String pos = prefs(c).getString("lock_clock_pos", CLOCK_POS_CENTER);
        if (CLOCK_POS_LEFT.equals(pos) || CLOCK_POS_RIGHT.equals(pos)) return pos;
        return CLOCK_POS_CENTER;
    }

    public static void setLockClockPos(Context c, String pos) {
        prefs(c).edit().putString("lock_clock_pos", pos).apply();
    }

    public static String cycleLockClockPos(Context c) {
        String current = getLockClockPos(c);
        String next = CLOCK_POS_LEFT;
        for (int i = 0; i < CLOCK_POSITIONS.length; i++) {
            if (CLOCK_POSITIONS[i].equals(current)) {
                next = CLOCK_POSITIONS[(i + 1) % CLOCK_POSITIONS.length];
                break;
            }
        }
        setLockClockPos(c, next);
        return next;
    }

    /**
     * Uses literal English and nameTr-style pairs through I18n.s rather than the I18n.t keys used
     * by the other position labels.
     */
    public static String lockClockPosLabel(Context c) {
        String pos = getLockClockPos(c);
        if (CLOCK_POS_LEFT.equals(pos)) return I18n.s(c, "Left", "Sol");
        if (CLOCK_POS_RIGHT.equals(pos)) return I18n.s(c, "Right", "Sağ");
        return I18n.s(c, "Center", "Orta");
    }

    public static int getLockIdleMinutes(Context c) {
        // Negative stored values read as 0, and 0 means the lock timeout is off.
        return Math.max(0, prefs(c).getInt("lock_idle_minutes", 0));
    }

    public static void setLockIdleMinutes(Context c, int minutes) {
        prefs(c).edit().putInt("lock_idle_minutes", Math.max(0, minutes)).apply();
    }

    /**
     * Steps to the next listed option and wraps from 60 back to 0. For example, 5 becomes 10, and
     * a stored 7 that is not listed becomes 0.
     */
    public static int cycleLockIdleMinutes(Context c) {
        int cur = getLockIdleMinutes(c);
        int next = LOCK_IDLE_OPTIONS[0];
        for (int i = 0; i < LOCK_IDLE_OPTIONS.length; i++) {
            if (LOCK_IDLE_OPTIONS[i] == cur) {
                next = LOCK_IDLE_OPTIONS[(i + 1) % LOCK_IDLE_OPTIONS.length];
                break;
            }
        }
        setLockIdleMinutes(c, next);
        return next;
    }

    /**
     * Formats as the number followed by a localised unit, for example "5 min".
     */
    public static String lockIdleLabel(Context c) {
        int m = getLockIdleMinutes(c);
        if (m <= 0) return I18n.s(c, "Off", "Kapalı");
        return m + " " + I18n.s(c, "min", "dk");
    }

    /**
     * The migration flag is written even when the value is left unchanged, so the check runs only
     * once. Because apply updates SharedPreferences in memory at once, the getInt below already
     * sees 60. Stored values below 5 are read as 60.
     */
    public static int getStaySeconds(Context c) {
        SharedPreferences p = prefs(c);
        // One-time migration: a missing or 20-second setting becomes 60 seconds.
        boolean migrated = p.getBoolean("scene_seconds_default_60", false);
        if (!migrated) {
            SharedPreferences.Editor editor = p.edit().putBoolean("scene_seconds_default_60", true);
            if (!p.contains("scene_seconds") || p.getInt("scene_seconds", 20) == 20) {
                editor.putInt("scene_seconds", 60);
            }
            editor.apply();
        }
        int s = p.getInt("scene_seconds", 60);
        return s < 5 ? 60 : s;
    }

    /**
     * For example, 60 becomes 120 and 3600 wraps to 10. A value that is not listed, such as 25,
     * also becomes 10.
     */
    public static int cycleStaySeconds(Context c) {
        int cur = getStaySeconds(c);
        int next = STAY_OPTIONS[0];
        for (int i = 0; i < STAY_OPTIONS.length; i++) {
            if (STAY_OPTIONS[i] == cur) { next = STAY_OPTIONS[(i + 1) % STAY_OPTIONS.length]; break; }
        }
        prefs(c).edit().putInt("scene_seconds", next).apply();
        return next;
    }

    /**
     * Whole minutes are shown as minutes: 60 gives "1 minute" and 120 gives "2 minutes" in
     * English. Anything else stays in seconds, such as 45 or 90 seconds.
     */
    public static String getStayIntervalLabel(Context c) {
        int s = getStaySeconds(c);
        if (s >= 60 && s % 60 == 0) {
            int m = s / 60;
            return m + " " + I18n.s(c, m == 1 ? "minute" : "minutes", "dakika");
        }
        return s + I18n.s(c, " seconds", " saniye");
    }

    public static boolean isDockNamesShown(Context c) {
        return prefs(c).getBoolean("dock_names", true);
    }

    public static void setDockNamesShown(Context c, boolean shown) {
        prefs(c).edit().putBoolean("dock_names", shown).apply();
    }

    /**
     * Defaults to the 12-hour format used by formatTime.
     */
    public static boolean isClock24h(Context c) {
        return prefs(c).getBoolean("clock_24h", false);
    }

    public static void setClock24h(Context c, boolean on) {
        prefs(c).edit().putBoolean("clock_24h", on).apply();
    }

    public static final String CLOCK_STYLE_DUO = "duo";
    public static final String CLOCK_STYLE_ROUNDED = "rounded";
    public static final String CLOCK_STYLE_TALL = "tall";
    public static final String[] CLOCK_STYLES = { CLOCK_STYLE_DUO, CLOCK_STYLE_ROUNDED, CLOCK_STYLE_TALL };

    /**
     * Returns the stored string as is. drawScene and clockStyleLabel treat any value other than
     * duo or rounded as the tall style.
     */
    public static String getClockStyle(Context c) {
        return prefs(c).getString("clock_style", CLOCK_STYLE_DUO);
    }

    public static void setClockStyle(Context c, String style) {
        prefs(c).edit().putString("clock_style", style).apply();
    }

    /**
     * Cycles duo, rounded, tall and back to duo; an unknown stored style restarts at duo.
     */
    public static String cycleClockStyle(Context c) {
        String cur = getClockStyle(c);
        String next = CLOCK_STYLES[0];
        for (int i = 0; i < CLOCK_STYLES.length; i++) {
            if (CLOCK_STYLES[i].equals(cur)) { next = CLOCK_STYLES[(i + 1) % CLOCK_STYLES.length]; break; }
        }
        setClockStyle(c, next);
        return next;
    }

    public static String clockStyleLabel(Context c) {
        String s = getClockStyle(c);
        if (CLOCK_STYLE_ROUNDED.equals(s)) return I18n.s(c, "iPhone Rounded", "iPhone Yuvarlak");
        if (CLOCK_STYLE_TALL.equals(s)) return I18n.s(c, "Tall Glass", "Uzun Cam");
        return I18n.s(c, "iPhone Duo", "iPhone Duo");
    }

    /**
     * If the path cannot be opened, it retries once with backslash separators, and an IOException
     * from that second attempt goes to the caller.
     */
    private static InputStream openAssetStream(Context ctx, String asset) throws IOException {
        try { return ctx.getAssets().open(asset); }
        catch (IOException first) {
            return ctx.getAssets().open(asset.replace('/', '\\'));
        }
    }

    /**
     * Decodes in two passes because the first pass, which reads only the bounds, consumes its
     * stream. The sample size doubles while the halved image still covers the request. For
     * example, 3840x2160 with a 1920x1080 request gets sample 2, because 3840/4 is below 1920.
     * JPEG files decode as RGB_565 and others as ARGB_8888, which keeps the foreground images'
     * transparency. Any failure returns null.
     */
    public static Bitmap loadAssetBitmap(Context ctx, String asset, int reqW, int reqH) {
        if (asset == null) return null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            try (InputStream is = openAssetStream(ctx, asset)) {
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, o);
                int sample = 1;
                while (o.outWidth / (sample * 2) >= reqW && o.outHeight / (sample * 2) >= reqH) {
                    sample *= 2;
                }
                o.inJustDecodeBounds = false;
                o.inSampleSize = sample;
                String lowerAsset = asset.toLowerCase(Locale.US);
                boolean backgroundPhoto = lowerAsset.endsWith(".jpg") || lowerAsset.endsWith(".jpeg");
                o.inPreferredConfig = backgroundPhoto ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            }
            try (InputStream is = openAssetStream(ctx, asset)) {
                return BitmapFactory.decodeStream(is, null, o);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Holds one scene's bitmaps and the glass shaders derived from them. customTs and customFgTs
     * record the source version that ensureLoaded compares with the current one, and clockLum
     * keeps its 0.35 default unless a light glass bake measures it.
     */
    private static final class LoadedScene {
        Bitmap bg;
        Bitmap fg;
        Bitmap glassBaked;
        BitmapShader glassShader;
        Bitmap glassWetBaked;
        BitmapShader glassWetShader;
        /**
         * Set only by the light branch of bakeLoadedGlassFromBg. drawScene and drawStylizedClock
         * then switch to the dock-glass clock look when no foreground covers the clock.
         */
        boolean dockGlass;
        float clockLum = 0.35f;
        long customTs;
        long customFgTs;
        // Whether recycle() may free bg / fg; shared bitmaps are not owned.
        boolean ownsBg = true;
        boolean ownsFg = true;
        final Spec spec;

        LoadedScene(Spec spec) {
            this.spec = spec;
        }

        /**
         * The glass bitmaps are always created here and so always freed. Nulling the fields makes
         * later ensureLoaded calls see a missing background and load the scene again.
         */
        void recycle() {
            if (ownsBg && bg != null && !bg.isRecycled()) bg.recycle();
            if (ownsFg && fg != null && !fg.isRecycled()) fg.recycle();
            if (glassBaked != null && !glassBaked.isRecycled()) glassBaked.recycle();
            if (glassWetBaked != null && !glassWetBaked.isRecycled()) glassWetBaked.recycle();
            bg = fg = null;
            glassBaked = glassWetBaked = null;
            glassShader = glassWetShader = null;
        }
    }

    /**
     * Draws the current scene through a cached frame bitmap and rotates scenes on a timer with a
     * crossfade. Call start after syncSettings to begin ticking, stop to pause, and releaseCache
     * to free all bitmaps.
     */
    public static final class SceneView extends View {
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Horizontal squeeze for duo glyph paths; measureClockWidth and the colon placement use
         * the same factor so the parts line up.
         */
        private static final float DUO_SCALE_X = 0.86f;

        /**
         * Keys are full ids including any "#0" or "#1" suffix, plus the "__classic_wall__" entry.
         * evictUnusedScenes keeps only currentId and prevId.
         */
        private final Map<String, LoadedScene> cache = new HashMap<>();
        private List<String> activeIds = new ArrayList<>();
        /**
         * Index of the current base id in activeIds; advanceScene steps it modulo the list size.
         */
        private int activeIdx = 0;

        /**
         * For shuffle and Reddit scenes this carries a "#0" or "#1" suffix, so the outgoing and
         * incoming images stay in separate cache entries during a fade.
         */
        private String currentId = "night";
        private String prevId = null;
        /**
         * 1 means no fade is running; onDraw blends frames only while prevId is set and this is
         * below 1.
         */
        private float crossfade = 1f;
        /**
         * Incremented by syncSettings, stop and each advanceScene. Background loads and Reddit
         * callbacks capture the value and give up if it has changed by the time they run.
         */
        private int advanceGen = 0;
        private ValueAnimator fadeAnim;

        private String weatherTemp, weatherDesc;
        private int weatherCode = -1;
        private boolean lockScreenMode = false;
        private boolean classicClockOnlyMode = false;
        /**
         * Alternates between 0 and 1 to build the "#" suffix for each new shuffle or Reddit image.
         */
        private int folderFlipCounter = 0;
        private Bitmap classicWallBmp;

        private OnSceneChangedListener listener;
        private String lastTickSignature;

        private final Paint bmpPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        private final Paint crossfadePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint clockFillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint clockWetPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint clockFrostPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint clockStrokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint clockShadowPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint datePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint greetPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        private final Rect srcRect = new Rect();
        private final Rect fullDstRect = new Rect();
        private final Rect digitBounds = new Rect();
        private final RectF dstRect = new RectF();
        private final Matrix shaderMatrix = new Matrix();

        /**
         * cachedFrameBmp is what onDraw shows, and nextFrameBmp is the pre-rendered incoming frame
         * during a fade. Both are created and swapped on the main thread, and the view owns both.
         */
        private Bitmap cachedFrameBmp;
        private String cachedFrameKey;
        private Bitmap nextFrameBmp;
        private String nextFrameKey;
        /**
         * Holds the last background passed to the listener, so the same bitmap is not reported
         * twice.
         */
        private Bitmap lastNotifiedBg;

        private final Runnable rotateTick = new Runnable() {
            @Override public void run() { advanceScene(); }
        };

        /**
         * Redraws only when the formatted time or the greeting text changes. It then reschedules
         * for the next 15-second wall-clock boundary, waiting at least one second; for example, at
         * 14,500 ms into a 15 s window the remainder of 500 is raised to 1000.
         */
        private final Runnable clockTick = new Runnable() {
            @Override public void run() {
                Context ctx = getContext();
                String sig = formatTime(ctx) + "|" + buildGreeting(ctx);
                if (!sig.equals(lastTickSignature)) {
                    lastTickSignature = sig;
                    invalidate();
                }
                long rem = 15000 - (System.currentTimeMillis() % 15000);
                handler.postDelayed(this, Math.max(1000, rem));
            }
        };

        /**
         * Only fixed styles and the text typefaces are set here; the clock typeface, size and
         * shaders are reset on every drawScene because they depend on settings.
         */
        public SceneView(Context ctx) {
            super(ctx);
            bmpPaint.setDither(true);
            clockFillPaint.setStyle(Paint.Style.FILL);
            clockWetPaint.setStyle(Paint.Style.FILL);
            clockFrostPaint.setStyle(Paint.Style.FILL);
            clockStrokePaint.setStyle(Paint.Style.STROKE);
            clockStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            clockStrokePaint.setStrokeJoin(Paint.Join.ROUND);
            clockShadowPaint.setStyle(Paint.Style.FILL);
            datePaint.setTypeface(Ui.font(ctx, "semibold"));
            greetPaint.setTypeface(Ui.font(ctx, "semibold"));
        }

        public void setOnSceneChangedListener(OnSceneChangedListener l) {
            this.listener = l;
        }

        /**
         * Invalidates only on a real change; buildFrameKey includes the weather values, so the
         * cached frame is then rebuilt.
         */
        public void setWeather(String temp, String desc, int code) {
            boolean changed = !Objects.equals(weatherTemp, temp)
                    || !Objects.equals(weatherDesc, desc)
                    || weatherCode != code;
            weatherTemp = temp;
            weatherDesc = desc;
            weatherCode = code;
            if (changed) invalidate();
        }

        /**
         * Lock mode uses a different enabled list, preferred-scene key and clock position, so the
         * frame key is cleared and everything is re-synced.
         */
        public void setLockScreenMode(boolean isLock) {
            if (this.lockScreenMode != isLock) {
                this.lockScreenMode = isLock;
                cachedFrameKey = null;
                syncSettings();
            }
        }

        public boolean isLockScreenMode() { return lockScreenMode; }

        /**
         * In this mode no background or foreground is drawn, and frames switch to ARGB_8888 so the
         * clock can sit over whatever is behind the view.
         */
        public void setClassicClockOnlyMode(boolean on) {
            if (classicClockOnlyMode != on) {
                classicClockOnlyMode = on;
                cachedFrameKey = null;
                invalidate();
            }
        }

        public boolean isClassicClockOnlyMode() { return classicClockOnlyMode; }

        /**
         * The old cache entry never owns the caller's bitmap (ownsBg is false), so recycling it
         * frees only its baked glass. ensureLoaded rebuilds the entry on the next draw.
         */
        public void setClassicWallpaperBitmap(Bitmap bmp) {
            if (classicWallBmp != bmp) {
                classicWallBmp = bmp;
                LoadedScene old = cache.remove("__classic_wall__");
                if (old != null) old.recycle();
                cachedFrameKey = null;
                invalidate();
            }
        }

        /**
         * Removes every Reddit entry, including the bare id and both "#" variants, then reloads
         * the current scene so the newly fetched image is picked up and reported.
         */
        public void onRedditWallpaperUpdated() {
            Iterator<Map.Entry<String, LoadedScene>> it = cache.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, LoadedScene> e = it.next();
                if (REDDIT_WALLPAPER_ID.equals(baseSceneId(e.getKey()))) {
                    LoadedScene s = e.getValue();
                    if (s != null) s.recycle();
                    it.remove();
                }
            }
            ensureLoaded(currentId);
            notifySceneBackdrop();
            cachedFrameKey = null;
            invalidate();
        }

        /**
         * Bumping the generation first cancels any rotation still loading. The preferred id is
         * applied once and then removed, but only if it is in the new list. If the current base id
         * left the list, the first entry takes over. Shuffle and Reddit scenes are reloaded so a
         * settings change shows a fresh image.
         */
        public void syncSettings() {
            advanceGen++;
            Context c = getContext();
            // Both list methods always return at least one id, so activeIds.get(0) below always
            // has an element to return.
            activeIds = lockScreenMode ? Scenes.getEnabledLockSceneIds(c) : Scenes.getEnabledSceneIds(c);

            String preferKey = lockScreenMode ? "prefer_lock_scene_id" : "prefer_scene_id";
            String preferId = prefs(c).getString(preferKey, null);
            if (preferId != null) {
                prefs(c).edit().remove(preferKey).apply();
                if (activeIds.contains(preferId)) {
                    currentId = preferId;
                    prevId = null;
                    crossfade = 1f;
                }
            }

            String currentBase = baseSceneId(currentId);
            // Compares the base id, so a current "folder_shuffle#1" stays current while
            // "folder_shuffle" remains enabled.
            if (!activeIds.contains(currentBase)) {
                currentId = activeIds.get(0);
                activeIdx = 0;
                prevId = null;
                crossfade = 1f;
            } else {
                activeIdx = activeIds.indexOf(currentBase);
            }

            if (FOLDER_SHUFFLE_ID.equals(baseSceneId(currentId)) || LOCK_FOLDER_SHUFFLE_ID.equals(baseSceneId(currentId))
                    || REDDIT_WALLPAPER_ID.equals(baseSceneId(currentId))) {
                LoadedScene s = cache.remove(currentId);
                if (s != null) s.recycle();
                cachedFrameKey = null;
            }
            ensureLoaded(currentId);
            evictUnusedScenes();
            notifySceneBackdrop();
            scheduleNextRotation();
            invalidate();
        }

        /**
         * Recycles every cached scene except the current and the fading-out one, keeping loaded
         * bitmaps to at most those two plus the classic entry while it is current.
         */
        private void evictUnusedScenes() {
            Iterator<Map.Entry<String, LoadedScene>> it = cache.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, LoadedScene> e = it.next();
                String id = e.getKey();
                if (!id.equals(currentId) && !id.equals(prevId)) {
                    LoadedScene s = e.getValue();
                    if (s != null) s.recycle();
                    it.remove();
                }
            }
        }

        /**
         * Stops the ticks first, so no pending rotation runs against the emptied cache; a
         * background load still running sees the new generation and discards itself.
         */
        public void releaseCache() {
            stop();
            for (LoadedScene s : cache.values()) {
                if (s != null) s.recycle();
            }
            cache.clear();
            if (cachedFrameBmp != null && !cachedFrameBmp.isRecycled()) {
                cachedFrameBmp.recycle();
            }
            cachedFrameBmp = null;
            cachedFrameKey = null;
            if (nextFrameBmp != null && !nextFrameBmp.isRecycled()) {
                nextFrameBmp.recycle();
            }
            nextFrameBmp = null;
            nextFrameKey = null;
            lastNotifiedBg = null;
        }

        /**
         * May load the scene synchronously on the calling thread if it is not cached yet.
         */
        public Bitmap getCurrentBgBitmap() {
            LoadedScene s = ensureLoaded(currentId);
            return s != null ? s.bg : null;
        }

        /**
         * Notifies only when a different background bitmap becomes current, so repeated syncs and
         * redraws with the same image stay silent.
         */
        private void notifySceneBackdrop() {
            if (listener == null) return;
            LoadedScene scene = ensureLoaded(currentId);
            if (scene == null || scene.bg == null) return;
            if (scene.bg == lastNotifiedBg) return;
            lastNotifiedBg = scene.bg;
            listener.onSceneChanged(scene.bg);
        }

        /**
         * Removing clockTick first means a repeated start does not leave two tick chains running.
         */
        public void start() {
            handler.removeCallbacks(clockTick);
            handler.post(clockTick);
            scheduleNextRotation();
        }

        /**
         * Cancelling the animator keeps the old cached frame, so the pre-rendered next frame is
         * freed here and prevId is cleared. That way onDraw does not try to blend, and the
         * outgoing scene can be evicted.
         */
        public void stop() {
            advanceGen++;
            handler.removeCallbacks(clockTick);
            handler.removeCallbacks(rotateTick);
            if (fadeAnim != null) fadeAnim.cancel();
            if (nextFrameBmp != null && !nextFrameBmp.isRecycled()) {
                nextFrameBmp.recycle();
            }
            nextFrameBmp = null;
            nextFrameKey = null;
            if (prevId != null) {
                prevId = null;
                crossfade = 1f;
                evictUnusedScenes();
            }
        }

        /**
         * A single shuffle or Reddit entry still rotates, because each step fetches a new image,
         * while a single fixed scene does not. Classic-clock-only mode never rotates.
         */
        private boolean canRotate() {
            if (classicClockOnlyMode) return false;
            if (activeIds.size() > 1) return true;
            for (String id : activeIds) {
                String base = baseSceneId(id);
                if (FOLDER_SHUFFLE_ID.equals(base) || LOCK_FOLDER_SHUFFLE_ID.equals(base)
                        || REDDIT_WALLPAPER_ID.equals(base)) return true;
            }
            return false;
        }

        /**
         * Reddit scenes use their own interval in minutes, with a one-minute floor. For example, 0
         * minutes gives 60,000 ms and 30 gives 1,800,000 ms; other scenes use the stay seconds
         * times 1000.
         */
        private void scheduleNextRotation() {
            handler.removeCallbacks(rotateTick);
            if (canRotate()) {
                long delayMs = Scenes.getStaySeconds(getContext()) * 1000L;
                if (REDDIT_WALLPAPER_ID.equals(baseSceneId(currentId))) {
                    int minutes = CustomMedia.getRedditIntervalMinutes(getContext(),
                            "scene");
                    delayMs = Math.max(60_000L, minutes * 60_000L);
                }
                handler.postDelayed(rotateTick, delayMs);
            }
        }

        /**
         * With one entry the index stays 0, since anything modulo 1 is 0, so the same id is loaded
         * again. This is how shuffle and Reddit move on to a new image.
         */
        public void advanceScene() {
            if (!canRotate()) return;

            final int gen = ++advanceGen;
            activeIdx = (activeIdx + 1) % activeIds.size();
            String nextId = activeIds.get(activeIdx);

            // For Reddit, the next rotation is scheduled straight away, while the crossfade waits
            // for the fetch callback. That callback checks the generation and attachment before
            // building its alternating slot id.
            if (REDDIT_WALLPAPER_ID.equals(nextId)) {
                CustomMedia.fetchNextRedditWallpaperAsync(getContext(), "scene",
                        () -> {
                            if (gen != advanceGen || !isAttachedToWindow()) return;
                            String slotId = REDDIT_WALLPAPER_ID + "#"
                                    + (folderFlipCounter = (folderFlipCounter + 1) % 2);
                            prepareAndCrossfade(slotId, gen);
                        });
                scheduleNextRotation();
                return;
            }

            String targetId = nextId;
            if (FOLDER_SHUFFLE_ID.equals(nextId) || LOCK_FOLDER_SHUFFLE_ID.equals(nextId)) {
                // The entry under the new suffix is the one from two steps ago. Dropping it makes
                // loadSceneForId pull the next folder image instead of reusing the old one.
                targetId = nextId + "#" + (folderFlipCounter = (folderFlipCounter + 1) % 2);
                LoadedScene old = cache.remove(targetId);
                if (old != null) old.recycle();
            }

            prepareAndCrossfade(targetId, gen);
            scheduleNextRotation();
        }

        /**
         * Renders at the view size capped to 1920x1080, or at 1920x1080 before layout. It uses the
         * application context because the work runs on SCENE_IO, away from the main thread.
         */
        private void prepareAndCrossfade(String targetId, int gen) {
            int vw = getWidth(), vh = getHeight();
            int rendW = Math.max(1, Math.min(vw > 0 ? vw : 1920, 1920));
            int rendH = Math.max(1, Math.min(vh > 0 ? vh : 1080, 1080));
            Context ctx = getContext().getApplicationContext();

            // drawScene is synchronized because it changes the shared Paint objects and can run
            // here while onDraw runs on the main thread.
            SCENE_IO.execute(() -> {
                if (gen != advanceGen) return;
                LoadedScene scene = loadSceneForId(ctx, targetId);
                if (gen != advanceGen || scene == null || scene.bg == null) return;

                // The key is built now, so onDraw will treat the pre-rendered bitmap as current
                // until the minute or a setting changes.
                String frameKey = buildFrameKey(ctx, targetId, rendW, rendH);
                Bitmap bmp = Bitmap.createBitmap(rendW, rendH, frameBitmapConfig());
                Canvas c = new Canvas(bmp);
                drawScene(c, scene, rendW, rendH, 1f);

                handler.post(() -> {
                    // If the generation changed, the frame and any scene that no one cached are
                    // freed, and the newer request takes over.
                    if (gen != advanceGen || !isAttachedToWindow()) {
                        if (!bmp.isRecycled()) bmp.recycle();
                        if (!cache.containsValue(scene)) scene.recycle();
                        return;
                    }

                    // The scene is cached under targetId before currentId moves, so the next
                    // ensureLoaded finds it instead of loading it a second time.
                    cache.put(targetId, scene);
                    // The old current id becomes prevId, so evictUnusedScenes keeps its bitmaps
                    // alive until the fade completes.
                    prevId = currentId;
                    currentId = targetId;

                    if (nextFrameBmp != null && !nextFrameBmp.isRecycled()) {
                        nextFrameBmp.recycle();
                    }
                    nextFrameBmp = bmp;
                    nextFrameKey = frameKey;
                    notifySceneBackdrop();

                    // A fade is possible only when a current frame exists; otherwise the new frame
                    // is swapped in at once.
                    if (cachedFrameBmp != null && !cachedFrameBmp.isRecycled()) {
                        if (fadeAnim != null) fadeAnim.cancel();
                        crossfade = 0f;
                        fadeAnim = ValueAnimator.ofFloat(0f, 1f);
                        fadeAnim.setDuration(1200);
                        fadeAnim.addUpdateListener(a -> {
                            crossfade = (float) a.getAnimatedValue();
                            // When the animation reaches 1, the incoming frame becomes the cached
                            // frame and the outgoing scene is evicted; onDraw then goes back to
                            // the cached-frame path.
                            if (crossfade >= 1f) {
                                if (cachedFrameBmp != null && !cachedFrameBmp.isRecycled()) {
                                    cachedFrameBmp.recycle();
                                }
                                cachedFrameBmp = nextFrameBmp;
                                cachedFrameKey = nextFrameKey;
                                nextFrameBmp = null;
                                nextFrameKey = null;
                                prevId = null;
                                evictUnusedScenes();
                            }
                            invalidate();
                        });
                        fadeAnim.start();
                    } else {
                        cachedFrameBmp = nextFrameBmp;
                        cachedFrameKey = nextFrameKey;
                        nextFrameBmp = null;
                        nextFrameKey = null;
                        prevId = null;
                        crossfade = 1f;
                        evictUnusedScenes();
                        invalidate();
                    }
                });
            });
        }

        /**
         * Builds a fresh LoadedScene without touching the cache, so it can run on SCENE_IO. Every
         * branch falls back to the "night" background when its own source gives no bitmap. Only
         * bitmaps this method decodes itself are marked as owned.
         */
        private LoadedScene loadSceneForId(Context c, String id) {
            String baseId = baseSceneId(id);
            int customSlot = customSlotFromId(baseId);
            if (customSlot > 0) {
                long ts = CustomMedia.getCustomSceneTimestamp(c, customSlot);
                long fgTs = CustomMedia.getCustomSceneForegroundTimestamp(c, customSlot);
                LoadedScene s = new LoadedScene(byId(baseId));
                s.customTs = ts;
                s.customFgTs = fgTs;
                // Custom slot images come from CustomMedia and are not owned, so recycle leaves
                // them alone; only the asset fallback sets ownsBg back to true.
                s.ownsBg = false;
                s.ownsFg = false;
                s.bg = CustomMedia.getCustomSceneWallpaper(c, customSlot, 1920, 1080);
                if (s.bg == null) {
                    s.ownsBg = true;
                    s.bg = loadAssetBitmap(c, ALL[0].bgAsset, 1920, 1080);
                }
                s.fg = CustomMedia.getCustomSceneForeground(c, customSlot, 1920, 1080);
                bakeLoadedGlassFromBg(s, false);
                return s;
            }

            if (REDDIT_WALLPAPER_ID.equals(baseId)) {
                Bitmap online = CustomMedia.getRedditWallpaperBitmap(c, "scene",
                        1920, 1080);
                long ts = CustomMedia.getRedditWallpaperTimestamp(c, "scene");
                LoadedScene s = new LoadedScene(REDDIT_WALLPAPER_SPEC);
                if (online != null && !online.isRecycled()) {
                    s.customTs = ts;
                    s.ownsBg = false;
                    s.bg = online;
                } else {
                    // -1 marks the asset fallback, so ensureLoaded rebuilds the entry once an
                    // online image exists.
                    s.customTs = -1L;
                    s.ownsBg = true;
                    s.bg = loadAssetBitmap(c, ALL[0].bgAsset, 1920, 1080);
                }
                bakeLoadedGlassFromBg(s, false);
                return s;
            }

            if (LOCK_CUSTOM_ID.equals(baseId)) {
                long ts = CustomMedia.getCustomLockTimestamp(c);
                LoadedScene s = new LoadedScene(LOCK_CUSTOM_SPEC);
                s.customTs = ts;
                s.ownsBg = false;
                s.bg = CustomMedia.getCustomLockWallpaper(c, 1920, 1080);
                if (s.bg == null) {
                    s.ownsBg = true;
                    s.bg = loadAssetBitmap(c, ALL[0].bgAsset, 1920, 1080);
                }
                bakeLoadedGlassFromBg(s, false);
                return s;
            }

            if (FOLDER_SHUFFLE_ID.equals(baseId) || LOCK_FOLDER_SHUFFLE_ID.equals(baseId)) {
                String folderTarget = LOCK_FOLDER_SHUFFLE_ID.equals(baseId)
                        ? "lock" : "scene";
                Spec spec = LOCK_FOLDER_SHUFFLE_ID.equals(baseId)
                        ? LOCK_FOLDER_SHUFFLE_SPEC : FOLDER_SHUFFLE_SPEC;
                LoadedScene s = new LoadedScene(spec);
                // The load time is used as the stamp. Each call also advances the folder, and the
                // bitmap is treated as owned whether it came from the folder or the fallback.
                s.customTs = System.currentTimeMillis();
                s.ownsBg = true;
                s.bg = CustomMedia.getNextShuffledFolderBitmap(c, folderTarget, 1920, 1080, true);
                if (s.bg == null) {
                    s.bg = loadAssetBitmap(c, ALL[0].bgAsset, 1920, 1080);
                }
                bakeLoadedGlassFromBg(s, false);
                return s;
            }

            Spec spec = byId(baseId);
            LoadedScene s = new LoadedScene(spec);
            // Gradient ids have no asset, so their background is drawn in code at full size.
            if (baseId.startsWith("grad:")) s.bg = createGradientBitmap(baseId, 1920, 1080);
            else s.bg = loadAssetBitmap(c, spec.bgAsset, 1920, 1080);
            if (spec.fgAsset != null) s.fg = loadAssetBitmap(c, spec.fgAsset, 1920, 1080);

            if (spec.glassAsset != null) {
                // The glass source is decoded small, because it is only blurred into a 480x270
                // texture. The source is recycled once the dry texture (and the wet one for
                // waterline scenes) has been baked from it.
                Bitmap glass = loadAssetBitmap(c, spec.glassAsset, 480, 270);
                if (glass != null) {
                    s.glassBaked = bakeGlassTexture(glass, spec.darkClock, false);
                    s.glassShader = new BitmapShader(s.glassBaked, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    if (spec.waterSplit) {
                        s.glassWetBaked = bakeGlassTexture(glass, false, true);
                        s.glassWetShader = new BitmapShader(s.glassWetBaked, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    }
                    glass.recycle();
                }
            } else {
                // Scenes without a glass asset (photos and gradients) bake their glass from the
                // background, dark when the spec asks for a dark clock.
                bakeLoadedGlassFromBg(s, spec.darkClock);
            }
            return s;
        }

        /**
         * Classic-clock-only mode ignores id and serves the caller's wallpaper. The bitmap's
         * generation id is stored in customTs, so a redrawn wallpaper rebakes the glass. For other
         * ids, each kind of source has its own test for when the cached entry is stale.
         */
        private LoadedScene ensureLoaded(String id) {
            Context c = getContext();

            if (classicClockOnlyMode && classicWallBmp != null && !classicWallBmp.isRecycled()) {
                LoadedScene s = cache.get("__classic_wall__");
                int genId = classicWallBmp.getGenerationId();
                if (s == null || s.bg != classicWallBmp || s.customTs != genId || s.glassBaked == null) {
                    if (s != null) s.recycle();
                    s = new LoadedScene(ALL[0]);
                    s.customTs = genId;
                    s.ownsBg = false;
                    s.bg = classicWallBmp;
                    bakeLoadedGlassFromBg(s, false);
                    cache.put("__classic_wall__", s);
                }
                return s;
            }

            LoadedScene s = cache.get(id);
            String baseId = baseSceneId(id);
            int customSlot = customSlotFromId(baseId);

            if (customSlot > 0) {
                long currentTs = CustomMedia.getCustomSceneTimestamp(c, customSlot);
                long currentFgTs = CustomMedia.getCustomSceneForegroundTimestamp(c, customSlot);
                // A custom entry is reloaded when its bitmaps are gone, or when either the
                // background or the foreground timestamp no longer matches what was loaded.
                if (s == null || s.bg == null || s.bg.isRecycled()
                        || s.customTs != currentTs
                        || s.customFgTs != currentFgTs
                        || (s.fg != null && s.fg.isRecycled())) {
                    if (s != null) s.recycle();
                    s = loadSceneForId(c, id);
                    cache.put(id, s);
                }
                return s;
            }

            if (REDDIT_WALLPAPER_ID.equals(baseId)) {
                Bitmap online = CustomMedia.getRedditWallpaperBitmap(c, "scene",
                        1920, 1080);
                long currentTs = CustomMedia.getRedditWallpaperTimestamp(c, "scene");
                // Reloads when the online bitmap or its timestamp changed, or when an image has
                // arrived while the entry still holds the fallback stamp of -1.
                if (s == null || s.bg == null || s.bg.isRecycled()
                        || (online != null && s.bg != online)
                        || (online != null && s.customTs != currentTs)
                        || (online == null && s.customTs != -1L)) {
                    if (s != null) s.recycle();
                    s = new LoadedScene(REDDIT_WALLPAPER_SPEC);
                    if (online != null && !online.isRecycled()) {
                        s.customTs = currentTs;
                        s.ownsBg = false;
                        s.bg = online;
                    } else {
                        s.customTs = -1L;
                        s.ownsBg = true;
                        s.bg = loadAssetBitmap(c, ALL[0].bgAsset, 1920, 1080);
                        // While showing the fallback, a fetch is started; its callback drops this
                        // entry and clears the frame key, so the next draw loads the fetched
                        // image.
                        CustomMedia.fetchNextRedditWallpaperAsync(c, "scene", () -> {
                            cache.remove(id);
                            cachedFrameKey = null;
                            notifySceneBackdrop();
                            invalidate();
                        });
                    }
                    bakeLoadedGlassFromBg(s, false);
                    cache.put(id, s);
                }
                return s;
            }

            if (LOCK_CUSTOM_ID.equals(baseId)) {
                long currentTs = CustomMedia.getCustomLockTimestamp(c);
                // The custom lock image is reloaded when its stored timestamp differs from the
                // loaded one.
                if (s == null || s.bg == null || s.bg.isRecycled() || s.customTs != currentTs) {
                    if (s != null) s.recycle();
                    s = loadSceneForId(c, id);
                    cache.put(id, s);
                }
                return s;
            }

            if (FOLDER_SHUFFLE_ID.equals(baseId) || LOCK_FOLDER_SHUFFLE_ID.equals(baseId)) {
                // Shuffle entries are kept until their bitmap is gone; only advanceScene and
                // syncSettings remove them to move on to a new image.
                if (s == null || s.bg == null || s.bg.isRecycled()) {
                    s = loadSceneForId(c, id);
                    cache.put(id, s);
                }
                return s;
            }

            if (s == null || s.bg == null || s.bg.isRecycled()) {
                s = loadSceneForId(c, id);
                cache.put(id, s);
            }
            return s;
        }

        /**
         * Center-crops the background into 480x270. It averages luminance over 21 rows by 45
         * columns, 945 samples of the upper middle area, using Rec. 709 weights. Then it blurs and
         * colour-grades the result into the clock glass. The light branch also sets dockGlass and
         * clockLum, which drive the dock-glass clock look.
         */
        private static void bakeLoadedGlassFromBg(LoadedScene s, boolean darkMask) {
            if (s.bg == null || s.bg.isRecycled()) return;
            Bitmap tmp = Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(tmp);
            int srcW = s.bg.getWidth(), srcH = s.bg.getHeight();
            // For a 1920x1080 source the scale is 0.25 and the crop is the whole image. For
            // 1080x1080 the scale is 0.444, so a 1080x607.5 band starting at y 236 is used.
            float scale = Math.max(480f / Math.max(1, srcW), 270f / Math.max(1, srcH));
            float sw = 480f / scale, sh = 270f / scale;
            int sx = Math.max(0, Math.round((srcW - sw) * 0.5f));
            int sy = Math.max(0, Math.round((srcH - sh) * 0.5f));
            Rect src = new Rect(sx, sy, Math.min(srcW, Math.round(sx + sw)), Math.min(srcH, Math.round(sy + sh)));
            c.drawBitmap(s.bg, src, new Rect(0, 0, 480, 270), new Paint(Paint.FILTER_BITMAP_FLAG));

            float lumSum = 0f;
            int samples = 0;
            for (int row = 27; row < 148; row += 6) {
                for (int col = 60; col < 420; col += 8) {
                    int px = tmp.getPixel(col, row);
                    lumSum += ((px >> 16) & 0xFF) / 255f * 0.2126f
                            + ((px >> 8) & 0xFF) / 255f * 0.7152f
                            + (px & 0xFF) / 255f * 0.0722f;
                    samples++;
                }
            }
            // If no samples were read, the same 0.35 default as LoadedScene is used.
            float lum = samples > 0 ? lumSum / samples : 0.35f;

            Bitmap blurred = Ui.blur(tmp, 160, 90, 8, 3);
            // Scales back to 480x270 whatever size the blur returned, and uses the unblurred crop
            // if the blur gave nothing.
            Bitmap finalBmp = Bitmap.createScaledBitmap(blurred != null ? blurred : tmp, 480, 270, true);
            if (blurred != null && blurred != finalBmp && blurred != tmp) blurred.recycle();
            tmp.recycle();

            Bitmap baked = Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888);
            Canvas bc = new Canvas(baked);
            ColorMatrix cm = new ColorMatrix();
            if (darkMask) {
                cm.setSaturation(0.95f);
                // The dark mask keeps saturation near normal and scales every channel to 48%,
                // dimming the glass behind a dark clock.
                cm.postConcat(new ColorMatrix(new float[]{0.48f,0,0,0,0, 0,0.48f,0,0,0, 0,0,0.48f,0,0, 0,0,0,1,0}));
            } else {
                cm.setSaturation(1.6f);
                // The light grade raises saturation to 1.6, then applies a 1.05 gain plus 14 on
                // each colour channel.
                cm.postConcat(new ColorMatrix(new float[]{1.05f,0,0,0,14, 0,1.05f,0,0,14, 0,0,1.05f,0,14, 0,0,0,1,0}));
            }
            Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
            p.setColorFilter(new ColorMatrixColorFilter(cm));
            bc.drawBitmap(finalBmp, 0, 0, p);
            if (finalBmp != baked) finalBmp.recycle();

            if (!darkMask) {
                int fill;
                // Bright backgrounds get a black veil and dark ones a white veil. For example, lum
                // 0.65 gives black at alpha round(31 + 61 x 0.2 / 0.4) = 62, lum 0.25 gives white
                // at 18, and the extremes are capped at 92 black and 36 white.
                if (lum >= 0.45f) fill = Color.argb(Math.round(31f + (61f * (Math.min(lum, 0.85f) - 0.45f) / 0.4f)), 0, 0, 0);
                else fill = Color.argb(Math.round(36f * (0.45f - Math.max(lum, 0.05f)) / 0.4f), 255, 255, 255);
                bc.drawColor(fill);
                s.dockGlass = true;
                s.clockLum = lum;
            } else {
                Paint sp = new Paint(Paint.ANTI_ALIAS_FLAG);
                sp.setShader(new LinearGradient(0, 0, 480 * 0.45f, 270,
                        new int[]{ Color.argb(46,255,255,255), Color.argb(22,255,255,255),
                                Color.argb(10,255,255,255), Color.argb(26,255,255,255) },
                        new float[]{ 0f, 0.35f, 0.65f, 1f }, Shader.TileMode.CLAMP));
                bc.drawRect(0, 0, 480, 270, sp);
            }
            s.glassBaked = baked;
            s.glassShader = new BitmapShader(s.glassBaked, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }

        /**
         * Bakes a supplied glass image into a 480x270 texture. It blurs it, with the water texture
         * passing 4 instead of 2, colour-grades it as dark or light, then lays a diagonal white
         * sheen that fades in the middle. The caller keeps ownership of src.
         */
        private static Bitmap bakeGlassTexture(Bitmap src, boolean darkMask, boolean water) {
            Bitmap blurred = Ui.blur(src, 480, 270, water ? 4 : 2, 2);
            Bitmap baked = Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(baked);
            ColorMatrix cm = new ColorMatrix();
            if (darkMask) {
                cm.setSaturation(0.90f);
                cm.postConcat(new ColorMatrix(new float[]{0.46f,0,0,0,0, 0,0.46f,0,0,0, 0,0,0.46f,0,0, 0,0,0,1,0}));
            } else {
                cm.setSaturation(1.25f);
                cm.postConcat(new ColorMatrix(new float[]{1.08f,0,0,0,10, 0,1.08f,0,0,8, 0,0,1.08f,0,10, 0,0,0,1,0}));
            }
            Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
            p.setColorFilter(new ColorMatrixColorFilter(cm));
            c.drawBitmap(blurred, 0, 0, p);
            if (blurred != src) blurred.recycle();
            Paint sheen = new Paint(Paint.ANTI_ALIAS_FLAG);
            int[] tint = darkMask
                    ? new int[]{ Color.argb(65,255,255,255), Color.argb(28,255,255,255), Color.argb(10,255,255,255), Color.argb(25,255,255,255) }
                    : new int[]{ Color.argb(68,255,255,255), Color.argb(28,255,255,255), Color.argb(10,255,255,255), Color.argb(26,255,255,255) };
            sheen.setShader(new LinearGradient(0, 0, 480 * 0.45f, 270, tint,
                    new float[]{ 0f, 0.35f, 0.65f, 1f }, Shader.TileMode.CLAMP));
            c.drawRect(0, 0, 480, 270, sheen);
            return baked;
        }

        /**
         * RGB_565 halves frame memory but has no alpha. Classic-clock-only frames need ARGB_8888
         * because no opaque background is drawn under the clock.
         */
        private Bitmap.Config frameBitmapConfig() {
            return classicClockOnlyMode ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        }

        /**
         * Joins every input that changes the rendered frame, so any difference forces a rebuild.
         * The time text changes the key each minute. Weather is blanked in lock mode, and ids that
         * are not custom slots still include slot 1's timestamps.
         */
        private String buildFrameKey(Context ctx, String id, int rendW, int rendH) {
            int slot = Math.max(1, customSlotFromId(baseSceneId(id)));
            boolean lockMode = lockScreenMode;
            boolean classic = classicClockOnlyMode;
            boolean dayOnly = Scenes.isSmallClockEnabled(ctx);
            String time = formatTime(ctx);
            String day = I18n.formatSceneDate(ctx, new Date());
            String weatherTemp = lockMode ? "" : (this.weatherTemp != null ? this.weatherTemp : "");
            String weatherDesc = lockMode ? "" : (this.weatherDesc != null ? this.weatherDesc : "");
            int code = lockMode ? -1 : weatherCode;
            String clockStyle = Scenes.getClockStyle(ctx);
            String defaultPos = Scenes.getDefaultClockPos(ctx);
            String customPos = Scenes.getCustomClockPos(ctx);
            String classicPos = Scenes.getClassicClockPos(ctx);
            String lockPos = Scenes.getLockClockPos(ctx);
            long customTs = CustomMedia.getCustomSceneTimestamp(ctx, slot);
            long customFgTs = CustomMedia.getCustomSceneForegroundTimestamp(ctx, slot);
            long redditTs = CustomMedia.getRedditWallpaperTimestamp(ctx, "scene");
            int classicWallId = (classicWallBmp != null && !classicWallBmp.isRecycled())
                    ? classicWallBmp.getGenerationId()
                    : 0;
            long lockCustomTs = CustomMedia.getCustomLockTimestamp(ctx);
            String greeting = buildGreeting(ctx);

            return id + "|" + lockMode + "|" + classic + "|" + dayOnly + "|"
                    + time + "|" + day + "|" + weatherTemp + "|" + weatherDesc + "|" + code + "|"
                    + clockStyle + "|" + defaultPos + "|" + customPos + "|" + classicPos + "|" + lockPos + "|"
                    + customTs + "|" + customFgTs + "|" + redditTs + "|" + classicWallId + "|" + lockCustomTs + "|" + greeting + "|"
                    + rendW + "x" + rendH;
        }

        /**
         * During a fade it draws the two pre-rendered frames stretched to the view. Otherwise it
         * rebuilds the cached frame when its key, size or config differs, then draws it stretched
         * to the view.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            int vw = getWidth(), vh = getHeight();
            if (vw <= 0 || vh <= 0) return;

            fullDstRect.set(0, 0, vw, vh);

            // The blend needs both frames alive, and it is skipped in classic-clock-only mode,
            // which never rotates.
            if (prevId != null && crossfade < 1f && !classicClockOnlyMode
                    && cachedFrameBmp != null && !cachedFrameBmp.isRecycled()
                    && nextFrameBmp != null && !nextFrameBmp.isRecycled()) {
                canvas.drawBitmap(cachedFrameBmp, null, fullDstRect, null);
                crossfadePaint.setAlpha(Math.round(crossfade * 255f));
                canvas.drawBitmap(nextFrameBmp, null, fullDstRect, crossfadePaint);
                return;
            }

            LoadedScene scene = ensureLoaded(currentId);
            if (scene == null) return;

            // Rendering is capped at 1920x1080, so larger views show an upscaled frame; drawBitmap
            // into fullDstRect does the scaling.
            int rendW = Math.min(vw, 1920);
            int rendH = Math.min(vh, 1080);
            Bitmap.Config frameConfig = frameBitmapConfig();
            String frameKey = buildFrameKey(getContext(), currentId, rendW, rendH);
            boolean needRebuild = !frameKey.equals(cachedFrameKey)
                    || cachedFrameBmp == null
                    || cachedFrameBmp.isRecycled()
                    || cachedFrameBmp.getWidth() != rendW
                    || cachedFrameBmp.getHeight() != rendH
                    || cachedFrameBmp.getConfig() != frameConfig;

            if (needRebuild) {
                // A bitmap with the same size and config is reused. ARGB frames are cleared first
                // because classic drawing leaves areas uncovered, while RGB_565 frames are fully
                // covered by the background.
                boolean canReuse = cachedFrameBmp != null
                        && !cachedFrameBmp.isRecycled()
                        && cachedFrameBmp.getWidth() == rendW
                        && cachedFrameBmp.getHeight() == rendH
                        && cachedFrameBmp.getConfig() == frameConfig;
                if (canReuse) {
                    if (frameConfig == Bitmap.Config.ARGB_8888) {
                        cachedFrameBmp.eraseColor(Color.TRANSPARENT);
                    }
                } else {
                    if (cachedFrameBmp != null && !cachedFrameBmp.isRecycled()) {
                        cachedFrameBmp.recycle();
                    }
                    cachedFrameBmp = Bitmap.createBitmap(rendW, rendH, frameConfig);
                }
                drawScene(new Canvas(cachedFrameBmp), scene, rendW, rendH, 1f);
                cachedFrameKey = frameKey;
            }
            canvas.drawBitmap(cachedFrameBmp, null, fullDstRect, null);
        }

        /**
         * Layers are drawn in order: background and bottom shade, glass-filled clock (split for
         * waterline), foreground, greeting, then date with weather, plus the small time row if
         * enabled. Both callers pass alpha 1, so no extra layer is used.
         */
        private synchronized void drawScene(Canvas canvas, LoadedScene scene, int vw, int vh, float alpha) {
            if (scene.bg == null) return;

            int layerAlpha = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
            boolean useLayer = layerAlpha < 255;
            if (useLayer) canvas.saveLayerAlpha(0, 0, vw, vh, layerAlpha);

            Spec spec = scene.spec;

            if (!classicClockOnlyMode) {
                drawCenterCrop(canvas, scene.bg, vw, vh);

                // Waterline and dawn get tinted top shades; every scene darkens toward the bottom
                // to alpha 128 for the text and dock.
                if ("water".equals(spec.id)) {
                    shadePaint.setShader(new LinearGradient(0, 0, 0, vh,
                            new int[]{Color.argb(56,14,22,40), Color.argb(15,14,22,40), Color.argb(128,0,0,0)},
                            new float[]{0f, 0.45f, 1f}, Shader.TileMode.CLAMP));
                } else if ("dawn".equals(spec.id)) {
                    shadePaint.setShader(new LinearGradient(0, 0, 0, vh,
                            new int[]{Color.argb(66,30,18,12), Color.argb(20,30,18,12), Color.argb(128,0,0,0)},
                            new float[]{0f, 0.42f, 1f}, Shader.TileMode.CLAMP));
                } else {
                    shadePaint.setShader(new LinearGradient(0, 0, 0, vh,
                            new int[]{0, 0, Color.argb(128,0,0,0)},
                            new float[]{0f, 0.60f, 1f}, Shader.TileMode.CLAMP));
                }
                canvas.drawRect(0, 0, vw, vh, shadePaint);
            }

            // Artboard scale: 1920x1080 gives 2, 1280x720 gives 1.333, and 1920x1200 gives min(2,
            // 2.222) = 2, which keeps the 960x540 layout in proportion.
            float S = Math.min(vw / 960f, vh / 540f);
            Context c = getContext();

            String style = Scenes.getClockStyle(c);
            boolean isDuo = CLOCK_STYLE_DUO.equals(style);
            boolean isRounded = CLOCK_STYLE_ROUNDED.equals(style);
            Typeface targetTf = isDuo ? Ui.font(c, "clock_duo")
                    : (isRounded ? Ui.font(c, "clock_rounded") : Ui.font(c, "clock"));

            clockFillPaint.setTypeface(targetTf);
            clockWetPaint.setTypeface(targetTf);
            clockFrostPaint.setTypeface(targetTf);
            clockStrokePaint.setTypeface(targetTf);
            clockShadowPaint.setTypeface(targetTf);

            // Font variation settings need API 26. Passing null resets the axes when switching
            // away from duo.
            if (Build.VERSION.SDK_INT >= 26) {
                String fvSetting = isDuo ? "'wght' 345, 'wdth' 75" : null;
                clockFillPaint.setFontVariationSettings(fvSetting);
                clockWetPaint.setFontVariationSettings(fvSetting);
                clockFrostPaint.setFontVariationSettings(fvSetting);
                clockStrokePaint.setFontVariationSettings(fvSetting);
                clockShadowPaint.setFontVariationSettings(fvSetting);
            }

            // The corner effect is set only for duo, and measureClockWidth uses the presence of a
            // path effect to apply the duo spacing.
            CornerPathEffect pathEffect = isDuo ? new CornerPathEffect(3.8f * S) : null;
            clockFillPaint.setPathEffect(pathEffect);
            clockWetPaint.setPathEffect(pathEffect);
            clockFrostPaint.setPathEffect(pathEffect);
            clockStrokePaint.setPathEffect(pathEffect);
            clockShadowPaint.setPathEffect(pathEffect);

            String timeStr = formatTime(c);

            // For example, night at 178 units times 0.84 for duo is 149.52 units, or about 299 px
            // at scale 2; classic mode uses 186 units instead of the spec size.
            float baseSizeU = classicClockOnlyMode ? 186f : spec.clockSizeU;
            if (isRounded) baseSizeU *= 0.78f;
            else if (isDuo) baseSizeU *= 0.84f;
            float clockSize = baseSizeU * S;

            float heightMultiplier = (isRounded || isDuo) ? 1.24f : 1.0f;
            // Duo tracks slightly wider, while rounded and tall pull letters together.
            float letterSpacing = isDuo ? 0.01f : (isRounded ? -0.01f : -0.02f);

            clockFillPaint.setTextSize(clockSize);
            clockFillPaint.setLetterSpacing(letterSpacing);
            clockWetPaint.setTextSize(clockSize);
            clockWetPaint.setLetterSpacing(letterSpacing);
            clockFrostPaint.setTextSize(clockSize);
            clockFrostPaint.setLetterSpacing(letterSpacing);
            clockStrokePaint.setTextSize(clockSize);
            clockStrokePaint.setLetterSpacing(letterSpacing);
            clockShadowPaint.setTextSize(clockSize);
            clockShadowPaint.setLetterSpacing(letterSpacing);

            float greetSize = 12.5f * S;
            float dateSize = 13.5f * S;

            // Picks the position source by mode: lock, classic and custom-type scenes use their
            // own setting. Built-ins use the default setting, where dynamic means the spec layout,
            // with center assumed for the greeting and date.
            String pos = Scenes.getDefaultClockPos(c);
            boolean customLayout;
            if (lockScreenMode) {
                customLayout = true;
                pos = Scenes.getLockClockPos(c);
            } else if (classicClockOnlyMode) {
                customLayout = true;
                pos = Scenes.getClassicClockPos(c);
            } else if (isCustomId(spec.id)) {
                customLayout = true;
                pos = Scenes.getCustomClockPos(c);
            } else {
                customLayout = !CLOCK_POS_DYNAMIC.equals(pos);
                if (!customLayout) pos = CLOCK_POS_CENTER;
            }
            boolean combinedTimeDate = !classicClockOnlyMode && !lockScreenMode && Scenes.isSmallClockEnabled(c);
            // Right alignment is never used on the lock screen; when it applies, the text block
            // moves down from 19 to 62 units.
            boolean alignRight = !lockScreenMode && customLayout && CLOCK_POS_RIGHT.equals(pos);
            float topOffsetU = alignRight ? 62f : 19f;
            float dateTopU = classicClockOnlyMode || combinedTimeDate ? 45f : spec.dateTopU;
            float clockTopU = classicClockOnlyMode ? 68f : spec.clockTopU;
            // For night at scale 2, the date baseline is max(65, 61) x 2 = 130 and the greeting
            // sits 37 px above it, at 93.
            float dateBaseline = Math.max((topOffsetU + 46f) * S, (topOffsetU + dateTopU) * S);
            float greetBaseline = dateBaseline - 18.5f * S;

            clockFillPaint.getTextBounds("0847", 0, 4, digitBounds);
            // At least 68% of the text size is used as cap height, even if the font's measured
            // digit bounds are shorter.
            float capHeight = Math.max(clockSize * 0.68f, -digitBounds.top);
            float capPad = capHeight * heightMultiplier;
            // The clock sits below the date by at least 14 units. For night at scale 2, max(162,
            // 158) = 162, then capPad is added to give the baseline.
            float clockBaseline = Math.max((clockTopU + topOffsetU) * S, 14f * S + dateBaseline) + capPad;
            boolean tracking = isDuo || isRounded;
            float timeW = measureClockWidth(timeStr, clockFillPaint, S, tracking);

            float x;
            if (customLayout) {
                if (CLOCK_POS_LEFT.equals(pos)) x = 48f * S;
                else if (CLOCK_POS_RIGHT.equals(pos)) x = vw - timeW - 48f * S;
                else x = (vw - timeW) * 0.5f;
            } else if (spec.leftAlign) {
                x = spec.clockLeftU * S;
            } else {
                x = (vw - timeW) * 0.5f;
            }

            // The 480x270 glass texture is stretched across the whole frame, so each glyph is
            // filled with the blurred backdrop from behind its own position.
            if (scene.glassShader != null && scene.glassBaked != null) {
                shaderMatrix.reset();
                shaderMatrix.setScale(vw / (float)scene.glassBaked.getWidth(), vh / (float)scene.glassBaked.getHeight());
                scene.glassShader.setLocalMatrix(shaderMatrix);
                clockFillPaint.setShader(scene.glassShader);
            }

            boolean darkClock = !classicClockOnlyMode && spec.darkClock;
            float top = clockBaseline - capPad;
            clockFrostPaint.setShader(new LinearGradient(0, top, 0, clockBaseline,
                    darkClock ? new int[]{ Color.argb(38,255,255,255), Color.argb(68,255,255,255), Color.argb(118,255,255,255) }
                            : new int[]{ Color.argb(52,218,224,255), Color.argb(86,236,232,255), Color.argb(138,255,242,252) },
                    new float[]{ 0f, 0.52f, 1f }, Shader.TileMode.CLAMP));

            clockStrokePaint.setStrokeWidth(Math.max(1.7f, (isDuo ? 2.1f : 1.2f) * S));
            clockStrokePaint.setShader(new LinearGradient(0, top, 0, clockBaseline,
                    darkClock ? new int[]{ Color.argb(210,255,255,255), Color.argb(160,255,255,255), Color.argb(230,255,255,255) }
                            : new int[]{ Color.argb(228,244,248,255), Color.argb(185,232,236,255), Color.argb(250,255,255,255) },
                    new float[]{ 0f, 0.50f, 1f }, Shader.TileMode.CLAMP));

            clockShadowPaint.setColor(Color.argb(42,0,0,0));

            // With dock glass and nothing drawn over the clock, frost becomes a faint top
            // highlight and the stroke a diagonal sheen across the clock width. Bright backgrounds
            // use stroke peak 255 and a lighter shadow, dark ones peak 235.
            if (scene.dockGlass && (classicClockOnlyMode || scene.fg == null)) {
                clockFrostPaint.setShader(new LinearGradient(0, top, 0, top + capPad * 0.55f,
                        Color.argb(31,255,255,255), Color.argb(0,255,255,255), Shader.TileMode.CLAMP));
                boolean brightBg = scene.clockLum >= 0.45f;
                int strokePeak = brightBg ? 255 : 235;
                clockStrokePaint.setStrokeWidth(Math.max(1.6f, (isDuo ? 2.0f : 1.6f) * S));
                clockStrokePaint.setShader(new LinearGradient(x, top, x + timeW, clockBaseline,
                        new int[]{
                                Color.argb(strokePeak,255,255,255),
                                Color.argb(Math.round(strokePeak * 0.55f),255,255,255),
                                Color.argb(Math.round(strokePeak * 0.32f),255,255,255),
                                Color.argb(Math.round(strokePeak * 0.42f),255,255,255),
                                Color.argb(Math.round(strokePeak * 0.85f),255,255,255)
                        },
                        new float[]{ 0f, 0.22f, 0.50f, 0.78f, 1f }, Shader.TileMode.CLAMP));
                clockShadowPaint.setColor(Color.argb(brightBg ? 34 : 46,0,0,0));
            }

            // With the small clock enabled, the big clock is skipped entirely and the time is
            // drawn under the date instead.
            if (!combinedTimeDate) {
            if (!classicClockOnlyMode && spec.waterSplit) {
                // Above 55% of the height the dry fill is used, below it the wet fill. If no wet
                // texture exists, the wet paint keeps whatever shader it already had.
                float split = vh * 0.55f;

                canvas.save();
                canvas.clipRect(0, 0, vw, split);
                drawStylizedClock(canvas, timeStr, x, clockBaseline, heightMultiplier, capHeight, clockSize, S, isDuo, isRounded, false, scene, darkClock);
                canvas.restore();

                canvas.save();
                canvas.clipRect(0, split, vw, vh);
                if (scene.glassWetShader != null && scene.glassWetBaked != null) {
                    shaderMatrix.reset();
                    shaderMatrix.setScale(vw / (float)scene.glassWetBaked.getWidth(), vh / (float)scene.glassWetBaked.getHeight());
                    scene.glassWetShader.setLocalMatrix(shaderMatrix);
                    clockWetPaint.setShader(scene.glassWetShader);
                }
                drawStylizedClock(canvas, timeStr, x, clockBaseline, heightMultiplier, capHeight, clockSize, S, isDuo, isRounded, true, scene, darkClock);
                canvas.restore();
            } else {
                drawStylizedClock(canvas, timeStr, x, clockBaseline, heightMultiplier, capHeight, clockSize, S, isDuo, isRounded, false, scene, darkClock);
            }
            }

            // The foreground goes over the clock so scene elements can cover the digits, and the
            // greeting and date are drawn after it so they stay on top.
            if (!classicClockOnlyMode && scene.fg != null) {
                drawCenterCrop(canvas, scene.fg, vw, vh);
            }

            boolean fgDark = !classicClockOnlyMode && spec.darkDate;
            String greeting = buildGreeting(c);
            greetPaint.setTextSize(greetSize);
            greetPaint.setLetterSpacing(0.015f);
            if (fgDark) { greetPaint.setColor(Color.argb(185, 22, 32, 29)); greetPaint.clearShadowLayer(); }
            else { greetPaint.setColor(Color.argb(215, 240, 242, 248)); greetPaint.setShadowLayer(7f * S, 0, 1.5f * S, Color.argb(135, 0, 0, 0)); }
            float greetW = greetPaint.measureText(greeting);
            float greetX;
            // Greeting and date follow the chosen position with a 52-unit margin, while the
            // dynamic layout uses the spec's left value or centering.
            if (customLayout || combinedTimeDate) {
                greetX = CLOCK_POS_LEFT.equals(pos) ? 52f * S : CLOCK_POS_RIGHT.equals(pos) ? (vw - greetW - 52f * S) : (vw - greetW) * 0.5f;
            } else greetX = spec.leftAlign ? spec.dateLeftU * S : (vw - greetW) * 0.5f;
            canvas.drawText(greeting, greetX, greetBaseline, greetPaint);

            String dateStr = I18n.formatSceneDate(c, new Date());
            // Weather is appended only off the lock screen and when a temperature is set; the
            // description is optional.
            if (!lockScreenMode && weatherTemp != null && !weatherTemp.isEmpty()) {
                String weatherLabel = weatherDesc != null && !weatherDesc.isEmpty()
                        ? " " + I18n.t(c, weatherDesc) : "";
                dateStr += "   ·   " + weatherTemp + weatherLabel;
            }
            datePaint.setTextSize(dateSize);
            datePaint.setLetterSpacing(0.01f);
            if (fgDark) { datePaint.setColor(Color.argb(225, 22, 32, 29)); datePaint.clearShadowLayer(); }
            else { datePaint.setColor(Color.argb(246, 248, 248, 252)); datePaint.setShadowLayer(8f * S, 0, 1.5f * S, Color.argb(145, 0, 0, 0)); }
            float dateW = datePaint.measureText(dateStr);
            float dateX;
            if (customLayout || combinedTimeDate) {
                dateX = CLOCK_POS_LEFT.equals(pos) ? 52f * S : CLOCK_POS_RIGHT.equals(pos) ? (vw - dateW - 52f * S) : (vw - dateW) * 0.5f;
            } else dateX = spec.leftAlign ? spec.dateLeftU * S : (vw - dateW) * 0.5f;
            canvas.drawText(dateStr, dateX, dateBaseline, datePaint);

            // The small time is 2 units larger and 21 units below the date. The date paint is then
            // restored because the next frame reuses it.
            if (combinedTimeDate) {
                datePaint.setTextSize(dateSize + 2f * S);
                datePaint.setLetterSpacing(0.02f);
                float smallTimeW = datePaint.measureText(timeStr);
                float timeX = CLOCK_POS_LEFT.equals(pos) ? 52f * S
                        : CLOCK_POS_RIGHT.equals(pos) ? (vw - smallTimeW - 52f * S) : (vw - smallTimeW) * 0.5f;
                canvas.drawText(timeStr, timeX, dateBaseline + 21f * S, datePaint);
                datePaint.setTextSize(dateSize);
                datePaint.setLetterSpacing(0.01f);
            }

            if (useLayer) canvas.restore();
        }

        /**
         * Hours 5 to 11 are morning, 12 to 17 afternoon, 18 to 21 evening, and all others night. A
         * non-blank profile name is appended after a comma, and a failing profile lookup still
         * leaves the plain greeting.
         */
        private static String buildGreeting(Context c) {
            Calendar cal = Calendar.getInstance();
            int h = cal.get(Calendar.HOUR_OF_DAY);
            String g;
            if (h >= 5 && h < 12) g = I18n.s(c, "Good morning", "Günaydın");
            else if (h >= 12 && h < 18) g = I18n.s(c, "Good afternoon", "İyi günler");
            else if (h >= 18 && h < 22) g = I18n.s(c, "Good evening", "İyi akşamlar");
            else g = I18n.s(c, "Good night", "İyi geceler");
            try {
                Profiles.Profile prof = Profiles.current(c);
                if (prof != null && prof.name != null) {
                    String nm = I18n.profileName(c, prof.name).trim();
                    if (!nm.isEmpty()) g += ", " + nm;
                }
            } catch (Exception ignored) {}
            return g;
        }

        private final Path duoClockPath = new Path();
        private final Path duoSubPath = new Path();
        private final Path duoCharPath = new Path();
        private final Matrix duoScaleMatrix = new Matrix();

        /**
         * Builds each character path at its measured advance. For digits other than 0 and 8 that
         * have several contours, the contours are unioned into one outline; for 6 and 9, the
         * smallest contour is cut back out as a hole. The segment is built at x 0, scaled about
         * (0, baseline), then moved to segmentX so the scale does not shift it.
         */
        private void appendDuoTextPath(TextPaint paint, String textSegment, float segmentX, float baseline, float yHeightMultiplier, Path outPath) {
            duoSubPath.reset();
            int len = textSegment.length();
            RectF loopBounds = new RectF();
            for (int j = 0; j < len; j++) {
                float ox = j == 0 ? 0f : paint.measureText(textSegment, 0, j);
                char ch = textSegment.charAt(j);
                duoCharPath.reset();
                paint.getTextPath(textSegment, j, j + 1, ox, baseline, duoCharPath);
                if (ch != '0' && ch != '8') {
                    try {
                        PathMeasure measure = new PathMeasure(duoCharPath, false);
                        List<Path> contours = new ArrayList<>();
                        int smallestIdx = -1;
                        // smallestArea ends up holding the smallest nonzero bounding-box area, and
                        // smallestIdx the index of that contour.
                        float smallestArea = Float.MAX_VALUE;
                        boolean foundFirst = false;
                        do {
                            Path contour = new Path();
                            float contLen = measure.getLength();
                            if (measure.getSegment(0f, contLen, contour, true)) {
                                contour.close();
                                contour.computeBounds(loopBounds, true);
                                float area = loopBounds.width() * loopBounds.height();
                                if (area > 0f && area < smallestArea) {
                                    smallestArea = area;
                                    smallestIdx = contours.size();
                                }
                                contours.add(contour);
                            }
                        } while (measure.nextContour());

                        if (contours.size() > 1) {
                            boolean isSixOrNine = ch == '6' || ch == '9';
                            Path combined = new Path();
                            for (int k = 0; k < contours.size(); k++) {
                                if (isSixOrNine && k == smallestIdx) continue;
                                if (!foundFirst) {
                                    combined.set(contours.get(k));
                                    foundFirst = true;
                                } else {
                                    combined.op(contours.get(k), Path.Op.UNION);
                                }
                            }
                            // The hole is cut after the union, because unioning it in first would
                            // fill the counter of the 6 or 9.
                            if (isSixOrNine && smallestIdx >= 0) {
                                combined.op(contours.get(smallestIdx), Path.Op.DIFFERENCE);
                            }
                            if (foundFirst) {
                                duoCharPath.set(combined);
                            }
                        }
                    } catch (Exception ignored) {}
                }
                duoSubPath.addPath(duoCharPath);
            }
            duoScaleMatrix.reset();
            // The X squeeze and the vertical stretch share the baseline pivot, so digits grow
            // upward and stay on the baseline.
            duoScaleMatrix.setScale(DUO_SCALE_X, yHeightMultiplier, 0f, baseline);
            duoScaleMatrix.postTranslate(segmentX, 0f);
            duoSubPath.transform(duoScaleMatrix);
            outPath.addPath(duoSubPath);
        }

        /**
         * Width of the clock text. The last argument is true for both duo and rounded. With a path
         * effect (set only for duo), the parts are scaled by DUO_SCALE_X with a 20-unit gap.
         * Otherwise they are unscaled with a 24-unit gap. Text without a colon is measured whole.
         */
        private float measureClockWidth(String text, TextPaint paint, float S, boolean tracking) {
            // At scale 2, duo "10:42" measures (w("10") + w("42")) x 0.86 + 40, and rounded
            // measures w("10") + w("42") + 48.
            if (!tracking) return paint.measureText(text);
            int colon = text.indexOf(':');
            if (colon < 0) return paint.measureText(text);
            String h = text.substring(0, colon);
            String m = text.substring(colon + 1);
            boolean hasEffect = paint.getPathEffect() != null;
            float hMul = hasEffect ? DUO_SCALE_X : 1.0f;
            float hGap = (hasEffect ? 20f : 24f) * S;
            return (paint.measureText(h) + paint.measureText(m)) * hMul + hGap;
        }

        /**
         * Draws shadow, fill, frost and stroke layers, with alphas depending on wet and
         * foreground-covered cases. Duo builds one combined path. Rounded splits at the colon and
         * draws round dots; other styles draw the text directly with a vertical stretch.
         */
        private void drawStylizedClock(Canvas canvas, String text, float x, float baseline,
                                       float heightMultiplier, float capHeight, float clockSize, float S,
                                       boolean isDuo, boolean isRounded, boolean isWet, LoadedScene scene, boolean darkClock) {
            TextPaint p = isWet ? clockWetPaint : clockFillPaint;
            int colon = (isDuo || isRounded) ? text.indexOf(':') : -1;
            // True when a foreground layer is drawn over the clock.
            boolean over = !classicClockOnlyMode && scene != null && scene.fg != null;
            // Dry clocks on dock-glass scenes with nothing over them take the single-path glass
            // look instead.
            if (!isWet && !over && scene != null && scene.dockGlass) {
                drawDockGlassClock(canvas, text, x, baseline, heightMultiplier, capHeight, clockSize, S, isDuo, colon, p);
                return;
            }

            if (isDuo && colon >= 0) {
                String h = text.substring(0, colon), m = text.substring(colon + 1);
                float hMul = DUO_SCALE_X;
                float hGap = 20f * S;
                float hW = p.measureText(h) * hMul;
                float sepX = x + hW + hGap * 0.5f;
                float minuteX = x + hW + hGap;

                duoClockPath.reset();
                appendDuoTextPath(p, h, x, baseline, heightMultiplier, duoClockPath);
                appendDuoTextPath(p, m, minuteX, baseline, heightMultiplier, duoClockPath);
                // The two dots sit at 65% and 36% of the stretched cap height above the baseline,
                // with a radius of 4.8% of that height.
                float dotSpan = capHeight * heightMultiplier;
                float dotR = 0.048f * dotSpan;
                duoClockPath.addCircle(sepX, baseline - 0.65f * dotSpan, dotR, Path.Direction.CW);
                duoClockPath.addCircle(sepX, baseline - dotSpan * 0.36f, dotR, Path.Direction.CW);

                if (!isWet) {
                    clockShadowPaint.setAlpha(over ? 38 : 74);
                    canvas.save();
                    canvas.translate(0, 3f * S);
                    canvas.drawPath(duoClockPath, clockShadowPaint);
                    canvas.restore();
                }

                // A clock under a foreground gets a lighter fill but a strong frost, and the
                // stroke is skipped there so the foreground edge stays clean.
                p.setAlpha(isWet ? 155 : (over ? 215 : 242));
                canvas.drawPath(duoClockPath, p);

                clockFrostPaint.setAlpha(isWet ? 120 : (over ? 235 : 152));
                canvas.drawPath(duoClockPath, clockFrostPaint);

                if (!over && !isWet) {
                    clockStrokePaint.setStrokeWidth(Math.max(1.4f, 1.55f * S));
                    clockStrokePaint.setAlpha(150);
                    canvas.drawPath(duoClockPath, clockStrokePaint);
                }
                return;
            }

            canvas.save();
            // Stretching about the baseline makes rounded and tall digits grow upward without
            // moving their baseline.
            if (heightMultiplier != 1.0f) canvas.scale(1.0f, heightMultiplier, x, baseline);
            if (colon < 0) {
                if (!isWet) {
                    clockShadowPaint.setAlpha(over ? 42 : 68);
                    canvas.drawText(text, x, baseline + 4f * S, clockShadowPaint);
                }

                p.setAlpha(isWet ? 158 : 255);
                canvas.drawText(text, x, baseline, p);

                if (!over && !isWet) {
                    clockFrostPaint.setAlpha(120);
                    canvas.drawText(text, x, baseline, clockFrostPaint);
                }

                clockStrokePaint.setAlpha(isWet ? 60 : (over ? 140 : 145));
                canvas.drawText(text, x, baseline, clockStrokePaint);
            } else {
                String h = text.substring(0, colon), m = text.substring(colon + 1);
                float hW = p.measureText(h);
                float hGap = 24f * S;
                float minuteX = x + hW + hGap;
                float sepX = x + hW + hGap * 0.5f;
                // Here the dot radius follows the text size, while the duo branch uses the
                // stretched cap height.
                float dotR = 0.048f * clockSize;
                float upperDotY = baseline - 0.68f * capHeight;
                float lowerDotY = baseline - 0.42f * capHeight;

                if (!isWet) {
                    clockShadowPaint.setAlpha(over ? 46 : 70);
                    canvas.drawText(h, x, baseline + 3.5f * S, clockShadowPaint);
                    canvas.drawText(m, minuteX, baseline + 3.5f * S, clockShadowPaint);
                }

                p.setAlpha(isWet ? 158 : 255);
                canvas.drawText(h, x, baseline, p);
                canvas.drawText(m, minuteX, baseline, p);
                canvas.drawCircle(sepX, upperDotY, dotR, p);
                canvas.drawCircle(sepX, lowerDotY, dotR, p);

                if (!over && !isWet) {
                    clockFrostPaint.setAlpha(120);
                    canvas.drawText(h, x, baseline, clockFrostPaint);
                    canvas.drawText(m, minuteX, baseline, clockFrostPaint);
                    canvas.drawCircle(sepX, upperDotY, dotR, clockFrostPaint);
                    canvas.drawCircle(sepX, lowerDotY, dotR, clockFrostPaint);
                }

                clockStrokePaint.setStrokeWidth(Math.max(1.5f, 1.5f * S));
                clockStrokePaint.setAlpha(isWet ? 65 : (over ? 165 : 155));
                canvas.drawText(h, x, baseline, clockStrokePaint);
                canvas.drawText(m, minuteX, baseline, clockStrokePaint);
                canvas.drawCircle(sepX, upperDotY, dotR, clockStrokePaint);
                canvas.drawCircle(sepX, lowerDotY, dotR, clockStrokePaint);
            }
            canvas.restore();
        }

        /** Draws the whole clock as one path on dock-glass backgrounds. */
        private void drawDockGlassClock(Canvas canvas, String text, float x, float baseline,
                                        float heightMultiplier, float capHeight, float clockSize, float S,
                                        boolean isDuo, int colon, TextPaint p) {
            Path clockPath = new Path();
            // Reads the alpha that drawScene set on the shadow colour (42, or 34 and 46 for dock
            // glass); it is raised to at least 24.
            int shadowAlpha = clockShadowPaint.getColor() >>> 24;
            if (isDuo && colon >= 0) {
                String h = text.substring(0, colon), m = text.substring(colon + 1);
                float hMul = DUO_SCALE_X, hGap = 20f * S;
                float hW = p.measureText(h) * hMul;
                float sepX = x + hW + hGap * 0.5f, minuteX = x + hW + hGap;
                appendDuoTextPath(p, h, x, baseline, heightMultiplier, clockPath);
                appendDuoTextPath(p, m, minuteX, baseline, heightMultiplier, clockPath);
                float dotSpan = capHeight * heightMultiplier;
                float dotR = 0.048f * dotSpan;
                clockPath.addCircle(sepX, baseline - 0.65f * dotSpan, dotR, Path.Direction.CW);
                clockPath.addCircle(sepX, baseline - dotSpan * 0.36f, dotR, Path.Direction.CW);
            } else if (colon >= 0) {
                String h = text.substring(0, colon), m = text.substring(colon + 1);
                float hW = p.measureText(h), hGap = 24f * S, minuteX = x + hW + hGap;
                Path t = new Path();
                float sepX = x + hW + hGap * 0.5f;
                p.getTextPath(h, 0, h.length(), x, baseline, t);
                clockPath.addPath(t); t.reset();
                p.getTextPath(m, 0, m.length(), minuteX, baseline, t);
                clockPath.addPath(t);
                float dotR = 0.048f * clockSize;
                clockPath.addCircle(sepX, baseline - 0.68f * capHeight, dotR, Path.Direction.CW);
                clockPath.addCircle(sepX, baseline - 0.42f * capHeight, dotR, Path.Direction.CW);
                // Non-duo paths are stretched after building, matching the canvas scale used in
                // drawStylizedClock.
                if (heightMultiplier != 1.0f) {
                    Matrix mtx = new Matrix();
                    mtx.setScale(1.0f, heightMultiplier, x, baseline);
                    clockPath.transform(mtx);
                }
            } else {
                p.getTextPath(text, 0, text.length(), x, baseline, clockPath);
                if (heightMultiplier != 1.0f) {
                    Matrix mtx = new Matrix();
                    mtx.setScale(1.0f, heightMultiplier, x, baseline);
                    clockPath.transform(mtx);
                }
            }

            // The shadow keeps at least alpha 24.
            clockShadowPaint.setAlpha(Math.max(24, shadowAlpha));
            canvas.save();
            canvas.translate(0, 3f * S);
            canvas.drawPath(clockPath, clockShadowPaint);
            canvas.restore();

            // All layers are drawn at full alpha, leaving the look to the shaders set in
            // drawScene.
            p.setAlpha(255);
            canvas.drawPath(clockPath, p);
            clockFrostPaint.setAlpha(255);
            canvas.drawPath(clockPath, clockFrostPaint);
            clockStrokePaint.setAlpha(255);
            canvas.drawPath(clockPath, clockStrokePaint);
        }

        /**
         * Scales to cover the target and crops the overflow evenly. For example, a 1080x1920 image
         * into 1920x1080 gives scale 1.778 and uses a 1080x607.5 band starting at y 656.
         */
        private void drawCenterCrop(Canvas c, Bitmap b, int vw, int vh) {
            int bw = b.getWidth(), bh = b.getHeight();
            float s = Math.max(vw / (float)bw, vh / (float)bh);
            float sw = vw / s, sh = vh / s;
            int sx = Math.max(0, Math.round((bw - sw) * 0.5f));
            int sy = Math.max(0, Math.round((bh - sh) * 0.5f));
            srcRect.set(sx, sy, Math.min(bw, Math.round(sx + sw)), Math.min(bh, Math.round(sy + sh)));
            dstRect.set(0, 0, vw, vh);
            bmpPaint.setAlpha(255);
            c.drawBitmap(b, srcRect, dstRect, bmpPaint);
        }

        private static String formatTime(Context c) {
            // Locale.US keeps ASCII digits. The 12-hour form has no AM/PM marker, so 9:05 in the
            // morning or evening shows as "9:05", and in 24-hour form as "09:05".
            String pat = isClock24h(c) ? "HH:mm" : "h:mm";
            return new SimpleDateFormat(pat, Locale.US).format(new Date());
        }

        /**
         * Receives each newly current background bitmap; notifySceneBackdrop skips calls when the
         * bitmap is the same one as last time.
         */
        public interface OnSceneChangedListener {
            void onSceneChanged(Bitmap base);
        }
    }

    /**
     * One thread shared by every SceneView, so scene loads and pre-renders run one at a time away
     * from the main thread.
     */
    private static final ExecutorService SCENE_IO =
            Executors.newSingleThreadExecutor();

    private Scenes() {}
}
