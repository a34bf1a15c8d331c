package com.zennerex.tvoslauncher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The user's own wallpapers: numbered scene slots (background plus optional foreground layer), a
 * lock image, a shuffled folder of images and the Reddit wallpaper, each per target ("scene",
 * "lock"). Images are copied into filesDir/custom_media; each file has a change stamp in prefs
 * "custom_media" (key "ts_" + file name, 0 = none), so the per-frame reads stay cheap.
 * Bitmaps from the get* methods are shared and memory-cached (callers never recycle them), except
 * getNextShuffledFolderBitmap, whose result the caller owns. Also the storage browser that picks
 * those images and folders, the app icon editor and the icons it made (one PNG per app).
 */
public final class CustomMedia {
    private CustomMedia() {}

    /** Receives a pick: the browser passes the decoded image (null for a folder; shared, not to
     *  be recycled, when dest stored it) and its path; the icon editor passes the finished icon
     *  and a null path. */
    public interface ImagePickedCallback { void onImagePicked(Bitmap bitmap, String path); }

    private static final String UA = "Mozilla/5.0 (Linux; Android TV) tvOSLauncher";
    /** Background colours of the icon editor, in the order of its labels; index 0 (Auto) is
     *  taken from the image's edges. */
    private static final int[] PALETTE = { 0, 0xFF1C1C1E, 0xFF000000, 0xFFFFFFFF, 0xFF8E8E93,
            0xFFFF3B30, 0xFFFF9500, 0xFFFFCC00, 0xFF34C759, 0xFF30B0C7, 0xFF007AFF, 0xFF5856D6,
            0xFFAF52DE, 0xFFFF2D55 };
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "custom-media");
        t.setDaemon(true);
        return t;
    });
    /** Callbacks waiting on the Reddit fetch in flight, per target. */
    private static final Map<String, List<Runnable>> REDDIT_WAITING = new HashMap<>();

    private static final class Cached {
        final long ts; final Bitmap bmp;
        Cached(long ts, Bitmap bmp) { this.ts = ts; this.bmp = bmp; }
    }
    /** File name -> last decode; a bitmap replaced here is left to the GC, never recycled,
     *  because a scene may still be drawing it. */
    private static final Map<String, Cached> CACHE = new HashMap<>();

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("custom_media", Context.MODE_PRIVATE);
    }

    private static File dir(Context c) { return new File(c.getFilesDir(), "custom_media"); }

    private static long ts(Context c, String name) { return prefs(c).getLong("ts_" + name, 0L); }

    private static String slotFile(int slot, boolean fg) { return "scene_" + slot + (fg ? "_fg.png" : ".jpg"); }

    // ---- modes and slots ---------------------------------------------------------------------

    public static boolean isCustomWallpaperEnabled(Context c, String target) {
        return prefs(c).getBoolean(target + "_enabled", false);
    }

    /** 0 = custom images, 1 = folder shuffle, 2 = Reddit. */
    public static int getCustomWallpaperSubMode(Context c, String target) {
        return prefs(c).getInt(target + "_submode", 0);
    }

    /** For the settings menu: turns the custom wallpaper mode on or off and picks its sub-mode. */
    public static void setCustomWallpaperMode(Context c, String target, boolean enabled, int subMode) {
        prefs(c).edit().putBoolean(target + "_enabled", enabled)
                .putInt(target + "_submode", Math.max(0, Math.min(2, subMode))).apply();
    }

    /** Highest slot number that ever held an image (slots are not renumbered on removal). */
    public static int getCustomSlotCount(Context c, String target) {
        return prefs(c).getInt(target + "_slots", 0);
    }

    public static int getActiveCustomSlot(Context c, String target) {
        return Math.max(1, prefs(c).getInt(target + "_active", 1));
    }

    /** "Tap to set as active wallpaper". */
    public static void setActiveCustomSlot(Context c, String target, int slot) {
        prefs(c).edit().putInt(target + "_active", Math.max(1, slot)).apply();
    }

    public static boolean hasCustomSceneWallpaper(Context c, int slot) {
        return getCustomSceneTimestamp(c, slot) > 0;
    }

    public static long getCustomSceneTimestamp(Context c, int slot) { return ts(c, slotFile(slot, false)); }

    public static long getCustomSceneForegroundTimestamp(Context c, int slot) { return ts(c, slotFile(slot, true)); }

    public static Bitmap getCustomSceneWallpaper(Context c, int slot, int w, int h) {
        return cached(c, slotFile(slot, false), w, h);
    }

    public static Bitmap getCustomSceneForeground(Context c, int slot, int w, int h) {
        return cached(c, slotFile(slot, true), w, h);
    }

    public static boolean hasCustomLockWallpaper(Context c) { return getCustomLockTimestamp(c) > 0; }

    public static long getCustomLockTimestamp(Context c) { return ts(c, "lock.jpg"); }

    public static Bitmap getCustomLockWallpaper(Context c, int w, int h) { return cached(c, "lock.jpg", w, h); }

    /** The icon the user chose for pkg's home tile, null for the app's own. */
    public static Bitmap getAppIcon(Context c, String pkg) { return cached(c, fileFor("icon:" + pkg), 320, 180); }

    /** Keeps icon as pkg's tile image, until removeCustomImage(c, "icon:" + pkg) resets it. */
    public static boolean setAppIcon(Context c, String pkg, Bitmap icon) { return store(c, fileFor("icon:" + pkg), icon); }

    /** "Remove Wallpaper #": dest as in showDirectoryBrowser ("scene:N", "scene_fg:N", "lock", "icon:PKG"). */
    public static void removeCustomImage(Context c, String dest) {
        String name = fileFor(dest);
        if (name == null) return;
        prefs(c).edit().remove("ts_" + name).apply();
        synchronized (CACHE) { CACHE.remove(name); }
        new File(dir(c), name).delete();
    }

    /** Decodes the stored file once per change stamp; null when there is none. */
    private static Bitmap cached(Context c, String name, int w, int h) {
        long ts = ts(c, name);
        if (ts <= 0) return null;
        synchronized (CACHE) {
            Cached e = CACHE.get(name);
            if (e != null && e.ts == ts) return e.bmp;
        }
        Bitmap b = decode(new File(dir(c), name), w, h);
        if (b != null) synchronized (CACHE) { CACHE.put(name, new Cached(ts, b)); }
        return b;
    }

    /** Writes bmp as the named file, bumps its stamp and caches it. */
    private static boolean store(Context c, String name, Bitmap bmp) {
        File d = dir(c), tmp = new File(d, name + ".tmp");
        if (!d.isDirectory() && !d.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(tmp)) {
            boolean png = name.endsWith(".png");
            if (!bmp.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 92, out)) return false;
        } catch (IOException e) {
            return false;
        }
        if (!tmp.renameTo(new File(d, name))) return false;
        long ts = Math.max(System.currentTimeMillis(), ts(c, name) + 1);
        prefs(c).edit().putLong("ts_" + name, ts).apply();
        synchronized (CACHE) { CACHE.put(name, new Cached(ts, bmp)); }
        return true;
    }

    /** "scene:N" -> slot N background, "scene_fg:N" -> its foreground, "lock" -> lock image,
     *  "icon:PKG" -> that app's icon. */
    private static String fileFor(String dest) {
        if ("lock".equals(dest)) return "lock.jpg";
        if (dest != null && dest.startsWith("icon:")) return "icon_" + dest.substring(5) + ".png";
        if (dest == null || !dest.startsWith("scene:") && !dest.startsWith("scene_fg:")) return null;
        try {
            int slot = Integer.parseInt(dest.substring(dest.indexOf(':') + 1));
            return slot >= 1 ? slotFile(slot, dest.startsWith("scene_fg:")) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Sampled decode: halves while both sides stay at or above w x h; JPEGs as RGB_565. */
    private static Bitmap decode(File f, int w, int h) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(f)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        int sample = 1;
        while (o.outWidth / (sample * 2) >= w && o.outHeight / (sample * 2) >= h) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        String n = f.getName().toLowerCase(Locale.US);
        o.inPreferredConfig = n.endsWith(".jpg") || n.endsWith(".jpeg")
                ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        try (InputStream in = new FileInputStream(f)) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    private static boolean isImage(File f) {
        String n = f.getName().toLowerCase(Locale.US);
        return f.isFile() && !n.startsWith(".") && (n.endsWith(".jpg") || n.endsWith(".jpeg")
                || n.endsWith(".png") || n.endsWith(".webp") || n.endsWith(".bmp"));
    }

    private static List<File> list(File d, boolean images) {
        List<File> out = new ArrayList<>();
        File[] all = d == null ? null : d.listFiles();
        if (all != null) for (File f : all) {
            if (images ? isImage(f) : f.isDirectory() && !f.getName().startsWith(".")) out.add(f);
        }
        Collections.sort(out);
        return out;
    }

    // ---- folder shuffle ----------------------------------------------------------------------

    public static boolean hasWallpaperShuffleFolder(Context c, String target) {
        File f = folder(c, target);
        return f != null && f.isDirectory();
    }

    private static File folder(Context c, String target) {
        String p = prefs(c).getString(target + "_folder", null);
        return p == null ? null : new File(p);
    }

    private static Set<String> disabled(Context c, String target) {
        return prefs(c).getStringSet(target + "_folder_off", Collections.emptySet());
    }

    /**
     * Decodes a random enabled image of the target's folder, never the last one shown while
     * another is enabled; advance records it as shown (false re-decodes the last one when it is
     * still enabled). The caller owns and recycles the result; null when none is enabled or
     * none decodes.
     */
    public static Bitmap getNextShuffledFolderBitmap(Context c, String target, int w, int h, boolean advance) {
        Set<String> off = disabled(c, target);
        List<File> pool = new ArrayList<>();
        for (File f : list(folder(c, target), true)) if (!off.contains(f.getName())) pool.add(f);
        Collections.shuffle(pool);
        String last = prefs(c).getString(target + "_folder_last", "");
        for (int i = 0; i < pool.size(); i++) {
            if (pool.get(i).getName().equals(last)) {
                File f = pool.remove(i);
                pool.add(advance ? pool.size() : 0, f);
                break;
            }
        }
        for (File f : pool) {
            Bitmap b = decode(f, w, h);
            if (b == null) continue;
            if (advance) prefs(c).edit().putString(target + "_folder_last", f.getName()).apply();
            return b;
        }
        return null;
    }

    // ---- Reddit ------------------------------------------------------------------------------

    public static int getRedditIntervalMinutes(Context c, String target) {
        return prefs(c).getInt(target + "_reddit_minutes", 30);
    }

    /** The target's subreddits, comma separated. */
    public static String getRedditSubreddits(Context c, String target) {
        return prefs(c).getString(target + "_reddit_subs", "wallpaper,wallpapers");
    }

    /** Every subreddit the target's settings have listed, selected or not, in the order added. */
    public static List<String> getRedditKnownSubreddits(Context c, String target) {
        Set<String> known = new LinkedHashSet<>();
        for (String s : (prefs(c).getString(target + "_reddit_known", "") + "," + getRedditSubreddits(c, target)).split(","))
            if (!s.isEmpty()) known.add(s);
        return new ArrayList<>(known);
    }

    /** For the settings menu: the selected subreddits (comma separated, without "r/") and the interval. */
    public static void setRedditSettings(Context c, String target, String subreddits, int minutes) {
        prefs(c).edit().putString(target + "_reddit_known", TextUtils.join(",", getRedditKnownSubreddits(c, target)))
                .putString(target + "_reddit_subs", subreddits)
                .putInt(target + "_reddit_minutes", Math.max(1, minutes)).apply();
    }

    public static long getRedditWallpaperTimestamp(Context c, String target) {
        return ts(c, "reddit_" + target + ".jpg");
    }

    public static Bitmap getRedditWallpaperBitmap(Context c, String target, int w, int h) {
        return cached(c, "reddit_" + target + ".jpg", w, h);
    }

    /**
     * Fetches the next unseen image post of the target's subreddits in the background and stores
     * it; onReady then runs on the main thread, and only on success (Scenes re-fetches whenever
     * no image exists, so a failure callback would loop). Calls made while a fetch for the same
     * target is running wait for that fetch.
     */
    public static void fetchNextRedditWallpaperAsync(Context c, String target, Runnable onReady) {
        Context app = c.getApplicationContext();
        synchronized (REDDIT_WAITING) {
            List<Runnable> waiting = REDDIT_WAITING.get(target);
            boolean running = waiting != null;
            if (!running) REDDIT_WAITING.put(target, waiting = new ArrayList<>());
            if (onReady != null) waiting.add(onReady);
            if (running) return;
        }
        IO.execute(() -> {
            boolean ok = false;
            List<Runnable> done;
            try {
                ok = fetchReddit(app, target);
            } finally {
                synchronized (REDDIT_WAITING) { done = REDDIT_WAITING.remove(target); }
            }
            if (!ok) return;
            Handler main = new Handler(Looper.getMainLooper());
            for (Runnable r : done) main.post(r);
        });
    }

    private static boolean fetchReddit(Context c, String target) {
        StringBuilder subs = new StringBuilder();
        for (String s : getRedditSubreddits(c, target).split(",")) {
            s = s.trim();
            if (s.startsWith("r/")) s = s.substring(2);
            if (!s.matches("[A-Za-z0-9_]{2,21}")) continue;
            if (subs.length() > 0) subs.append('+');
            subs.append(s);
        }
        if (subs.length() == 0) return false;
        try {
            String body = WatchCloud.read(open("https://www.reddit.com/r/" + subs + "/hot.json?limit=50&raw_json=1"));
            JSONArray posts = new JSONObject(body).getJSONObject("data").getJSONArray("children");
            String seenKey = target + "_reddit_seen";
            List<String> seen = new ArrayList<>(Arrays.asList(prefs(c).getString(seenKey, "").split("\n")));
            List<String> fresh = new ArrayList<>(), old = new ArrayList<>();
            for (int i = 0; i < posts.length(); i++) {
                JSONObject p = posts.getJSONObject(i).optJSONObject("data");
                if (p == null || p.optBoolean("over_18") || p.optBoolean("is_video")) continue;
                String url = p.optString("url", "");
                String path = url.split("\\?")[0].toLowerCase(Locale.US);
                if (!url.startsWith("http") || !(path.endsWith(".jpg") || path.endsWith(".jpeg")
                        || path.endsWith(".png") || path.endsWith(".webp"))) continue;
                (seen.contains(url) ? old : fresh).add(url);
            }
            // Every image seen already: start the round again from the top of the listing.
            if (fresh.isEmpty()) { fresh = old; seen.clear(); }
            File tmp = new File(c.getCacheDir(), "reddit_" + target + ".part");
            for (String url : fresh.subList(0, Math.min(3, fresh.size()))) {
                try (InputStream in = open(url); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[16384];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (IOException e) {
                    continue;
                }
                Bitmap b = decode(tmp, 1920, 1080);
                tmp.delete();
                if (b == null || !store(c, "reddit_" + target + ".jpg", b)) continue;
                seen.add(url);
                List<String> keep = seen.subList(Math.max(0, seen.size() - 100), seen.size());
                prefs(c).edit().putString(seenKey, TextUtils.join("\n", keep)).apply();
                return true;
            }
        } catch (Exception e) {
            // Offline, a missing subreddit or an unexpected answer: no new image this time.
        }
        return false;
    }

    /** GET with the app's User-Agent; any status but 200 is an IOException. */
    private static InputStream open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(15000);
        conn.setRequestProperty("User-Agent", UA);
        int code = conn.getResponseCode();
        if (code != 200) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " " + url);
        }
        return conn.getInputStream();
    }

    // ---- storage browser ---------------------------------------------------------------------

    /**
     * Lists the storage folders (dir null) or dir: back to the storage list, parent, sub-folders
     * and images. dest says where a pick goes: "scene:N" (slot N, which is then shown: custom
     * mode on, sub-mode 0, slot enabled and active), "scene_fg:N" (its foreground), "lock" (the
     * lock image, enabled as a lock scene) or, with pickFolder, "scene"/"lock" (that target's
     * shuffle folder); null stores nothing. In folder mode the images of the target's current
     * folder are listed with their enabled state and toggled by a click. A pick is decoded at
     * about w x h, handed to cb (may be null), then onDone runs.
     */
    public static void showDirectoryBrowser(Activity a, String dest, File dir, boolean pickFolder,
            int w, int h, String title, Runnable onDone, ImagePickedCallback cb) {
        List<CharSequence> labels = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        String perm = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (a.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
            labels.add(I18n.s(a, "Grant storage permission", "Depolama izni ver"));
            actions.add(() -> a.requestPermissions(new String[]{perm}, 0));
        }
        if (dir == null) {
            List<File> roots = new ArrayList<>();
            roots.add(Environment.getExternalStorageDirectory());
            for (File v : list(new File("/storage"), false)) {
                if (!v.getName().equals("self") && !v.getName().equals("emulated") && v.canRead()) roots.add(v);
            }
            for (File r : roots) {
                labels.add("💾  " + r.getPath());
                actions.add(new DirectoryBrowseRunnable(a, dest, r, pickFolder, w, h, title, onDone, cb));
            }
        } else {
            labels.add(I18n.s(a, "⬅  Back to storage folders", "⬅  Depolama klasörlerine dön"));
            actions.add(new DirectoryBrowseRunnable(a, dest, null, pickFolder, w, h, title, onDone, cb));
            File parent = dir.getParentFile();
            if (parent != null && parent.canRead()) {
                labels.add(I18n.s(a, "⬅  .. (Parent folder)", "⬅  .. (Üst klasör)"));
                actions.add(new DirectoryBrowseRunnable(a, dest, parent, pickFolder, w, h, title, onDone, cb));
            }
            List<File> images = list(dir, true);
            if (pickFolder) {
                labels.add("✓  " + I18n.s(a, "Choose folder ›", "Klasörü seç ›") + "  (" + images.size() + ")");
                actions.add(() -> picked(a, dest, dir, null, onDone, cb));
            }
            for (File sub : list(dir, false)) {
                labels.add("📁  " + sub.getName());
                actions.add(new DirectoryBrowseRunnable(a, dest, sub, pickFolder, w, h, title, onDone, cb));
            }
            boolean current = pickFolder && dir.equals(folder(a, dest));
            Set<String> off = current ? disabled(a, dest) : Collections.emptySet();
            for (File img : images) {
                if (pickFolder && !current) break;
                if (pickFolder) {
                    labels.add((off.contains(img.getName()) ? "☐  " : "☑  ") + img.getName());
                    actions.add(new DirectoryBrowseRefreshRunnable(a, dest, img, true, w, h, title, onDone, cb));
                } else {
                    labels.add("🖼  " + img.getName());
                    actions.add(() -> {
                        Bitmap b = decode(img, w, h);
                        if (b == null) {
                            Toast.makeText(a, I18n.s(a, "Could not decode image file", "Görüntü dosyası çözülemedi"),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            picked(a, dest, img, b, onDone, cb);
                        }
                    });
                }
            }
        }
        new AlertDialog.Builder(a, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(dir == null ? title + " · " + I18n.s(a, "Storage folders", "Depolama klasörleri")
                        : title + "\n" + dir.getPath())
                .setItems(labels.toArray(new CharSequence[0]), (d, i) -> actions.get(i).run())
                .setNegativeButton(I18n.s(a, "Cancel", "İptal"), null)
                .show();
    }

    /** Stores a picked image (bmp) or folder (bmp null) at dest, puts it on screen, reports it. */
    private static void picked(Activity a, String dest, File f, Bitmap bmp, Runnable onDone, ImagePickedCallback cb) {
        if (bmp == null && dest != null) {
            prefs(a).edit().putString(dest + "_folder", f.getPath()).remove(dest + "_folder_off")
                    .remove(dest + "_folder_last").apply();
            if ("lock".equals(dest)) Scenes.enableLockScene(a, Scenes.LOCK_FOLDER_SHUFFLE_ID, true);
            else setCustomWallpaperMode(a, dest, true, 1);
        } else if (bmp != null && fileFor(dest) != null) {
            if (!store(a, fileFor(dest), bmp)) {
                Toast.makeText(a, I18n.s(a, "Could not load selected image.", "Seçilen görüntü yüklenemedi."),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if ("lock".equals(dest)) {
                Scenes.enableLockScene(a, Scenes.LOCK_CUSTOM_ID, true);
            } else if (dest.startsWith("scene:")) {
                int slot = Integer.parseInt(dest.substring(6));
                SharedPreferences p = prefs(a);
                p.edit().putInt("scene_slots", Math.max(slot, p.getInt("scene_slots", 0))).apply();
                setCustomWallpaperMode(a, "scene", true, 0);
                setActiveCustomSlot(a, "scene", slot);
                Scenes.enableCustomScene(a, slot, true);
            }
        }
        if (cb != null) cb.onImagePicked(bmp, f.getPath());
        if (onDone != null) onDone.run();
    }

    /** Opens the browser at dir (storage list when null). */
    static void browseDirectory(Activity a, String dest, File dir, boolean pickFolder,
            int w, int h, String title, Runnable onDone, ImagePickedCallback cb) {
        showDirectoryBrowser(a, dest, dir, pickFolder, w, h, title, onDone, cb);
    }

    /** Folder mode: enables or disables image for dest's shuffle, then lists its folder again. */
    static void toggleFolderImage(Activity a, String dest, File image, boolean pickFolder,
            int w, int h, String title, Runnable onDone, ImagePickedCallback cb) {
        Set<String> off = new HashSet<>(disabled(a, dest));
        if (!off.remove(image.getName())) off.add(image.getName());
        prefs(a).edit().putStringSet(dest + "_folder_off", off).apply();
        showDirectoryBrowser(a, dest, image.getParentFile(), pickFolder, w, h, title, onDone, cb);
    }

    // ---- app icon editor ---------------------------------------------------------------------

    /**
     * Places src on a w x h icon: move, zoom and background colour, with a live preview; Apply
     * hands the icon to cb.
     */
    public static void showAppIconEditor(Activity a, Bitmap src, int w, int h, ImagePickedCallback cb) {
        float fit = Math.min(w / (float) src.getWidth(), h / (float) src.getHeight());
        int[] colour = {0};
        int[] auto = {edgeColour(src)};
        float[] zoom = {1f}, dx = {0f}, dy = {0f};
        String[] en = {"Auto", "Dark", "Black", "White", "Gray", "Red", "Orange", "Yellow", "Green",
                "Teal", "Blue", "Indigo", "Purple", "Pink"};
        String[] tr = {"Otomatik", "Koyu", "Siyah", "Beyaz", "Gri", "Kırmızı", "Turuncu", "Sarı", "Yeşil",
                "Camgöbeği", "Mavi", "Çivit", "Mor", "Pembe"};
        String[] labels = new String[en.length];
        for (int i = 0; i < en.length; i++) labels[i] = I18n.s(a, en[i], tr[i]);

        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Ui.px(a, 12);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(Ui.px(a, 10));
        frame.setStroke(Math.max(1, Ui.px(a, 1)), 0x55FFFFFF);
        ImageView preview = new ImageView(a);
        preview.setBackground(frame);
        int pw = Ui.px(a, 160);
        preview.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        caption(a, root, I18n.s(a, "Preview", "Önizleme"));
        root.addView(preview, new LinearLayout.LayoutParams(pw, pw * h / w + pad));
        TextView colourText = label(a, 15), zoomText = label(a, 13);
        root.addView(colourText);
        root.addView(zoomText);

        Runnable refresh = new AppIconEditorRunnable(w, h, fit, src, colour, auto, zoom, dx, dy,
                preview, frame, colourText, labels, zoomText);
        LinearLayout move = buttons(a, root, I18n.s(a, "Move icon", "Simgeyi taşı"));
        button(a, move, "◀", () -> { dx[0] -= 0.05f; refresh.run(); });
        button(a, move, "▲ " + I18n.s(a, "Up", "Yukarı"), () -> { dy[0] -= 0.05f; refresh.run(); });
        button(a, move, "▼ " + I18n.s(a, "Down", "Aşağı"), () -> { dy[0] += 0.05f; refresh.run(); });
        button(a, move, "▶", () -> { dx[0] += 0.05f; refresh.run(); });
        LinearLayout more = buttons(a, root, I18n.s(a, "Zoom", "Yakınlaştırma"));
        button(a, more, I18n.s(a, "Zoom in", "Yakınlaştır"), () -> { zoom[0] = Math.min(4f, zoom[0] * 1.1f); refresh.run(); });
        button(a, more, I18n.s(a, "Zoom out", "Uzaklaştır"), () -> { zoom[0] = Math.max(0.3f, zoom[0] / 1.1f); refresh.run(); });
        button(a, more, I18n.s(a, "Background color", "Arka plan rengi"),
                () -> { colour[0] = (colour[0] + 1) % PALETTE.length; refresh.run(); });

        AlertDialog dialog = new AlertDialog.Builder(a, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(I18n.s(a, "App Icon Editor", "Uygulama Simgesi Düzenleyici"))
                .setView(root)
                .setNegativeButton(I18n.s(a, "Cancel", "İptal"), null)
                .create();
        Runnable apply = new AppIconEditorConfirmRunnable(w, h, fit, src, colour, auto, zoom, dx, dy, dialog, cb);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, I18n.s(a, "Apply", "Uygula"), (d, i) -> apply.run());
        refresh.run();
        dialog.show();
    }

    private static TextView label(Activity a, float size) {
        TextView t = new TextView(a);
        t.setTypeface(Ui.font(a, "medium"));
        Ui.textSize(t, size);
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private static void caption(Activity a, LinearLayout root, String text) {
        TextView t = label(a, 12);
        t.setTextColor(0xAAFFFFFF);
        t.setText(text);
        root.addView(t);
    }

    private static LinearLayout buttons(Activity a, LinearLayout root, String caption) {
        caption(a, root, caption);
        LinearLayout row = new LinearLayout(a);
        row.setGravity(Gravity.CENTER);
        root.addView(row);
        return row;
    }

    private static void button(Activity a, LinearLayout row, String text, Runnable r) {
        Button b = new Button(a);
        b.setText(text);
        b.setAllCaps(false);
        b.setTypeface(Ui.font(a, "medium"));
        Ui.textSize(b, 13);
        b.setOnClickListener(v -> r.run());
        row.addView(b);
    }

    /** Preview: state arrays are colour index {labels/PALETTE}, auto colour, zoom, x and y
     *  offsets (fractions of the icon size). */
    static void refreshIconPreview(int w, int h, float fit, Bitmap src, int[] colour, int[] auto,
            float[] zoom, float[] dx, float[] dy, ImageView preview, GradientDrawable frame,
            TextView colourText, String[] labels, TextView zoomText) {
        preview.setImageBitmap(renderIcon(w, h, fit, src, colour, auto, zoom, dx, dy));
        frame.setColor(colour[0] == 0 ? auto[0] : PALETTE[colour[0]]);
        Context c = preview.getContext();
        colourText.setText(I18n.s(c, "Background color", "Arka plan rengi") + ": " + labels[colour[0]]);
        zoomText.setText(I18n.s(c, "Zoom", "Yakınlaştırma") + ": " + Math.round(zoom[0] * 100) + "%");
    }

    /** Apply: renders the final w x h icon, closes the editor and hands the icon over. */
    static void applyAppIcon(int w, int h, float fit, Bitmap src, int[] colour, int[] auto,
            float[] zoom, float[] dx, float[] dy, AlertDialog dialog, ImagePickedCallback cb) {
        Bitmap icon = renderIcon(w, h, fit, src, colour, auto, zoom, dx, dy);
        dialog.dismiss();
        if (cb != null) cb.onImagePicked(icon, null);
    }

    private static Bitmap renderIcon(int w, int h, float fit, Bitmap src, int[] colour, int[] auto,
            float[] zoom, float[] dx, float[] dy) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(out);
        cv.drawColor(colour[0] == 0 ? auto[0] : PALETTE[colour[0]]);
        float s = fit * zoom[0], iw = src.getWidth() * s, ih = src.getHeight() * s;
        float left = (w - iw) / 2f + dx[0] * w, top = (h - ih) / 2f + dy[0] * h;
        cv.drawBitmap(src, null, new RectF(left, top, left + iw, top + ih), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Mean of the opaque edge pixels; Dark when the edges are transparent. */
    private static int edgeColour(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        long r = 0, g = 0, bl = 0, n = 0;
        for (int i = 0; i < 64; i++) {
            int x = i * (w - 1) / 63, y = i * (h - 1) / 63;
            for (int p : new int[]{b.getPixel(x, 0), b.getPixel(x, h - 1), b.getPixel(0, y), b.getPixel(w - 1, y)}) {
                if (Color.alpha(p) < 128) continue;
                r += Color.red(p); g += Color.green(p); bl += Color.blue(p); n++;
            }
        }
        return n == 0 ? PALETTE[1] : Color.rgb((int) (r / n), (int) (g / n), (int) (bl / n));
    }
}
