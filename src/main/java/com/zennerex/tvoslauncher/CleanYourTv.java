package com.zennerex.tvoslauncher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Catalogue of per-model package lists read from the extracted CleanYourTV folder, plus the
 * selected model kept in SharedPreferences.
 */
public final class CleanYourTv {

    /**
     * One parsed debloat.txt. The slug is the folder name, the saved selected slug, or
     * "selected-tv". The packages are in file order with no duplicates.
     */
    public static final class ModelEntry {
        public final String slug;
        public final String title;
        public final String headerMeta;
        public final List<String> packages;

        ModelEntry(String slug, String title, String headerMeta, List<String> packages) {
            this.slug = slug;
            this.title = title;
            this.headerMeta = headerMeta;
            this.packages = packages;
        }
    }

    private static final String BACKUP_FILENAME = "cleanyourtv_disabled_backup.txt";
    private static final String KEY_DEBLOAT_DONE_MODEL = "debloat_done_model";
    private static final String KEY_DISABLED_PKGS = "disabled_pkgs_csv";
    private static final String KEY_LAST_DEBLOAT_TS = "last_debloat_ts";
    private static final String KEY_MODEL_SLUG = "selected_model_slug";
    private static final String KEY_MODEL_TITLE = "selected_model_title";
    private static final String PREFS = "cleanyourtv";
    /**
     * Only a non-empty list is ever stored here. Callers of loadIndex receive this same instance,
     * so changing it changes the cache.
     */
    private static List<ModelEntry> cachedModels;
    /** Sistemin çekirdek paketleri (devre dışı bırakılmamalı). */
    private static final Pattern CORE_RE = Pattern.compile("^(android|com\\.android\\.(systemui|settings|tv\\.settings|providers\\..*|inputmethod\\..*|server\\..*|permissioncontroller|packageinstaller|vending|defcontainer|shell|bluetooth|nfc|se|keychain|certinstaller|externalstorage|location\\.fused|networkstack.*|wifi.*|captiveportallogin|pacprocessor|proxyhandler|statementservice|companiondevicemanager|mms\\.service|mtp|ons|rkpdapp|sdksandbox|sharedstoragebackup|vpndialogs|wallpapercropper|htmlviewer)|com\\.google\\.android\\.(gms|gsf|gsf\\.login|packageinstaller|permissioncontroller|ext\\.services|ext\\.shared|networkstack.*|captiveportallogin|webview|trichromelibrary|tv\\.frameworkpackagestubs|modulemetadata|ondevicepersonalization\\.services|federatedcompute|sdksandbox|adservices\\.api))$");
    /** com.android.* altında devre dışı bırakılabilecek paketler. */
    private static final Pattern CORE_OK = Pattern.compile("^com\\.android\\.(providers\\.tv|providers\\.calendar|providers\\.contacts|providers\\.userdictionary|dreams\\..*|printspooler|bips|stk|cellbroadcastreceiver|calllogbackup|managedprovisioning|StatementService)$");
    private static final Set<String> NEVER_DISABLE_EXACT = new HashSet<>();
    private static final Set<String> GENERIC_GOOGLE_PKGS;
    private static final ConcurrentHashMap<String, String> APP_LABEL_CACHE;
    private static final ConcurrentHashMap<String, Boolean> SAFE_DISABLE_CACHE;
    /** { paket, görünen ad, açıklama } */
    private static final String[][] KNOWN_SYSTEM_LAUNCHERS;

    static {
        NEVER_DISABLE_EXACT.add("com.zennerex.tvoslauncher");
        NEVER_DISABLE_EXACT.add("com.cltv.mal");
        NEVER_DISABLE_EXACT.add("com.mediatek.tis");
        NEVER_DISABLE_EXACT.add("com.mediatek.tv.service");
        NEVER_DISABLE_EXACT.add("com.mediatek.tv.agent");
        NEVER_DISABLE_EXACT.add("com.android.tv.settings");
        NEVER_DISABLE_EXACT.add("com.android.settings");
        NEVER_DISABLE_EXACT.add("com.android.systemui");
        NEVER_DISABLE_EXACT.add("com.android.vending");
        NEVER_DISABLE_EXACT.add("com.google.android.gms");
        NEVER_DISABLE_EXACT.add("com.google.android.gsf");
        NEVER_DISABLE_EXACT.add("com.google.android.webview");
        NEVER_DISABLE_EXACT.add("org.droidtv.playtv");
        NEVER_DISABLE_EXACT.add("org.droidtv.tunerservice");
        NEVER_DISABLE_EXACT.add("org.droidtv.channels");
        NEVER_DISABLE_EXACT.add("com.android.tv");
        NEVER_DISABLE_EXACT.add("com.google.android.tv");
        NEVER_DISABLE_EXACT.add("com.xiaomi.bluetooth");
        NEVER_DISABLE_EXACT.add("com.mi.bluetooth");
        NEVER_DISABLE_EXACT.add("com.xiaomi.mitv.bluetooth");
        NEVER_DISABLE_EXACT.add("com.mitv.bluetooth");
        GENERIC_GOOGLE_PKGS = new HashSet<>();
        Collections.addAll(GENERIC_GOOGLE_PKGS,
                new String[]{"com.android.bips", "com.android.BookmarkProvider", "com.android.calllogbackup",
                "com.android.cts.ctsshim", "com.android.cts.priv.ctsshim", "com.android.dreams.basic",
                "com.android.ManagedProvisioning", "com.android.printspooler", "com.android.providers.calendar",
                "com.android.providers.contacts", "com.android.providers.tv", "com.android.providers.userdictionary",
                "com.android.SimAppDialog", "com.android.stk", "com.android.traceur", "com.android.vpndialogs",
                "com.android.wallpaperbackup", "com.google.android.apps.tv.launcherx", "com.google.android.backdrop",
                "com.google.android.CalendarSyncAdapter", "com.google.android.contacts", "com.google.android.feedback",
                "com.google.android.katniss", "com.google.android.leanbacklauncher",
                "com.google.android.leanbacklauncher.recommendations", "com.google.android.marvin.talkback",
                "com.google.android.partnersetup", "com.google.android.play.games",
                "com.google.android.syncadapters.calendar", "com.google.android.syncadapters.contacts",
                "com.google.android.tts", "com.google.android.tungsten.setupwraith",
                "com.google.android.tv.bugreportsender", "com.google.android.tvrecommendations",
                "com.google.android.videos", "com.google.android.youtube.tv", "com.google.android.youtube.tvmusic"});
        APP_LABEL_CACHE = new ConcurrentHashMap<>();
        SAFE_DISABLE_CACHE = new ConcurrentHashMap<>();
        // Each row is {package, display name, description}, so code reading it must take exactly
        // three columns.
        KNOWN_SYSTEM_LAUNCHERS = new String[][]{{"com.google.android.apps.tv.launcherx", "Google TV Home (LauncherX)",
                "Stock Google TV Home screen & banner ads"},
                {"com.google.android.tungsten.setupwraith", "Google TV Home Watchdog (setupwraith)",
                "Google TV launcher watchdog (disable together with LauncherX)"},
                {"com.google.android.tvlauncher", "Android TV Home (tvlauncher)", "Stock Android TV Home screen"},
                {"com.google.android.leanbacklauncher", "Android TV Home (Leanback)",
                "Stock Android TV Leanback launcher"},
                {"org.droidtv.ui.home", "Philips TV Home UI (org.droidtv.ui.home)", "Philips OEM Home launcher"},
                {"org.droidtv.home", "Philips Home (org.droidtv.home)", "Philips OEM Home screen"},
                {"com.tpvision.home", "Philips / TPVision Home (com.tpvision.home)", "Philips OEM Home screen"},
                {"com.tcl.cyberui", "TCL CyberUI Home (com.tcl.cyberui)", "TCL OEM Home screen"},
                {"com.tcl.tv.launcher", "TCL TV Launcher (com.tcl.tv.launcher)", "TCL OEM TV Home launcher"},
                {"com.tcl.launcher", "TCL Home Launcher (com.tcl.launcher)", "TCL OEM Home launcher"},
                {"com.falcon.launcher", "TCL / Falcon Launcher", "TCL / iFFALCON OEM Home launcher"},
                {"com.ffalcon.launcher", "FFALCON Home Launcher", "FFALCON OEM Home launcher"},
                {"com.hisense.tv.launcher", "Hisense TV Launcher", "Hisense OEM TV Home screen"},
                {"com.mi.tv.launcher", "Xiaomi PatchWall / Mi TV Launcher", "Xiaomi OEM TV Home screen"},
                {"com.mitv.tvhome", "Mi TV Home", "Xiaomi OEM TV Home screen"},
                {"com.sony.dtv.homemenu", "Sony Bravia Home Menu", "Sony OEM TV Home menu"},
                {"com.skyworth.tvos.launcher", "Skyworth TV Launcher", "Skyworth OEM TV Home screen"},
                {"com.coocaa.tv.launcher", "Coocaa TV Launcher", "Coocaa OEM TV Home screen"},
                {"com.haier.tv.launcher", "Haier TV Launcher", "Haier OEM TV Home screen"},
                {"com.homwee.launcher", "Haier / Homwee TV Launcher", "Haier OEM TV Home screen"},
                {"com.zeasn.whaleos.launcher", "WhaleOS / Zeasn TV Launcher", "Zeasn OEM TV Home screen"},
                {"com.sdmc.launcher", "SDMC TV Launcher", "SDMC OEM TV Home screen"},
                {"com.droidlogic.mboxlauncher", "Amlogic / Droidlogic MBox Launcher",
                "Amlogic OEM TV Box Home \u2014 Caution: disabling may bootloop some boxes; try Set Default + Launch on Boot first"},
                {"com.amazon.tv.launcher", "Fire TV Home Launcher", "Amazon OEM TV Home screen"},
                {"com.amazon.firehomestarter", "Fire TV Home Starter", "Amazon Fire OS Home button interceptor"}};
    }

    private CleanYourTv() {}

    /**
     * English text always comes first and Turkish second. Swapping them shows the wrong language.
     */
    private static String tr(Context c, String english, String turkish) {
        return I18n.s(c, english, turkish);
    }

    private static String tr(Context c, String english, String turkish, Object... args) {
        return I18n.s(c, english, turkish, args);
    }

    private static SharedPreferences prefs(Context c) {
        // This literal must stay equal to PREFS. Otherwise reads and writes land in a different
        // preferences file from anything that uses the constant.
        return c.getSharedPreferences("cleanyourtv", 0);
    }

    private static AlertDialog.Builder dialog(Context c, String title) {
        return new AlertDialog.Builder(c, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(title);
    }

    /** Download/cleanyourtv; oluşturulamaz veya yazılamazsa filesDir/cleanyourtv. */
    public static File getCleanYourTvDir(Context c) {
        // Tries the shared Download folder first and uses it only if it exists or can be created
        // and is writable.
        File sd = new File("/storage/emulated/0/Download/cleanyourtv");
        try {
            File parent = sd.getParentFile();
            if (parent != null && (parent.exists() || parent.mkdirs())) {
                if (sd.exists() || sd.mkdirs()) {
                    if (sd.canWrite()) return sd;
                }
            }
        } catch (Throwable ignored) {
        }
        // Fallback for any failure, including exceptions. This directory is not created here, so
        // callers must not assume it exists.
        return new File(c.getFilesDir(), "cleanyourtv");
    }

    /**
     * Search order: extractRoot/examples, then examples under a child whose name starts with
     * "cleanyourtv", then examples under any child. Only one level is searched. Returns null when
     * nothing matches.
     */
    public static File findExamplesDir(File extractRoot) {
        if (extractRoot == null || !extractRoot.exists() || !extractRoot.isDirectory()) return null;
        File direct = new File(extractRoot, "examples");
        if (direct.isDirectory()) return direct;
        File[] children = extractRoot.listFiles();
        if (children == null) return null;
        for (File child : children) {
            if (!child.isDirectory()) continue;
            String name = child.getName().toLowerCase(Locale.US);
            if (name.startsWith("cleanyourtv")) {
                File nested = new File(child, "examples");
                if (nested.isDirectory()) return nested;
            }
        }
        // Which child wins here depends on listFiles order, which is unspecified.
        for (File child : children) {
            if (!child.isDirectory()) continue;
            File nested = new File(child, "examples");
            if (nested.isDirectory()) return nested;
        }
        return null;
    }

    /** Diskte açılmış model klasörü sayısı (cleanyourtv/examples/*); yoksa yalnızca debloat.txt için 1. */
    public static int getExtractedModelCountOnDisk(Context c) {
        File root = getCleanYourTvDir(c);
        File examples = findExamplesDir(root);
        // When an examples folder is listable, its subfolder count is returned even if it is 0. A
        // root debloat.txt counts only when there is no examples folder.
        if (examples != null && examples.isDirectory()) {
            File[] dirs = examples.listFiles();
            if (dirs != null) {
                int n = 0;
                for (File d : dirs) {
                    if (d.isDirectory()) n++;
                }
                return n;
            }
        }
        if (new File(root, "debloat.txt").isFile()) return 1;
        return 0;
    }

    public static boolean hasFullExamplesExtracted(Context c) {
        // The threshold is above 1 because a count of 1 may be a single kept root debloat.txt
        // rather than a full extraction.
        return getExtractedModelCountOnDisk(c) > 1;
    }

    public static boolean hasSelectedModelFileOnDisk(Context c) {
        String slug = getSelectedModelSlug(c);
        if (slug.isEmpty()) return false;
        File f = resolveDebloatFileForModel(c, slug);
        return f != null && f.isFile();
    }

    public static boolean hasCleanYourTvFiles(Context c) {
        File dir = getCleanYourTvDir(c);
        if (!dir.exists() || !dir.isDirectory()) return false;
        // Once a model is selected, only that model's file counts. Other extracted models do not
        // make this true.
        if (!getSelectedModelSlug(c).isEmpty()) {
            return hasSelectedModelFileOnDisk(c);
        }
        return getExtractedModelCountOnDisk(c) > 0;
    }

    public static String getDownloadStatusSummary(Context c) {
        int n = getExtractedModelCountOnDisk(c);
        if (n > 1) {
            return tr(c, "Downloaded (" + n + " TV models ready)", "İndirildi (" + n + " TV modeli hazır)");
        }
        // With n == 1 but the selected model's file gone, this falls through to "Not downloaded".
        if (n == 1 && hasCleanYourTvFiles(c)) {
            String slug = getSelectedModelSlug(c);
            if (slug.isEmpty()) slug = "selected-tv";
            return tr(c, "1 model kept (" + slug + ") · Tap to download all",
                    "1 model korundu (" + slug + ") · Tümünü indirmek için dokunun");
        }
        return tr(c, "Not downloaded · Tap to download ›", "İndirilmedi · İndirmek için dokunun ›");
    }

    private static void deleteRecursive(File f) {
        if (f == null || !f.exists()) return;
        if (f.isDirectory()) {
            // Children are deleted first because File.delete fails on a non-empty directory.
            // Individual failures are ignored.
            File[] kids = f.listFiles();
            if (kids != null) for (File k : kids) deleteRecursive(k);
        }
        f.delete();
    }

    /** İlk "#" satırı başlık, sonraki en fazla 5 yorum satırı açıklama; kalan satırlar paket adları. */
    private static ModelEntry parseDebloatTxtToModelEntry(String slugOrFolderName, File file) {
        if (file == null || !file.isFile()) return null;
        String title = "";
        StringBuilder meta = new StringBuilder();
        List<String> pkgs = new ArrayList<>();
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            int headerComments = 0;
            while ((line = br.readLine()) != null) {
                String trim = line.trim();
                if (trim.isEmpty()) continue;
                if (trim.startsWith("#")) {
                    String c = trim.substring(1).trim();
                    if (!c.isEmpty()) {
                        headerComments++;
                        if (headerComments == 1) title = c;
                        else if (headerComments <= 6 && !c.startsWith("Apply:") && !c.startsWith("Undo:")) {
                            if (meta.length() > 0) meta.append(" ");
                            meta.append(c);
                        }
                    }
                    continue;
                }
                String pkg = trim;
                int hash = pkg.indexOf('#');
                // Strips trailing comments, so "com.a.b # bloat" yields "com.a.b".
                if (hash >= 0) pkg = pkg.substring(0, hash);
                pkg = pkg.trim();
                // Lookup in the List is linear, so deduplication is quadratic. Fine for short
                // lists.
                if (looksLikePackageName(pkg) && !pkgs.contains(pkg)) pkgs.add(pkg);
            }
        } catch (Throwable ignored) {
        }
        if (title.isEmpty()) title = slugOrFolderName;
        return new ModelEntry(slugOrFolderName, title, meta.toString(), pkgs);
    }

    /** examples/* altındaki modelleri listeler; seçili model listede yoksa cleanyourtv/debloat.txt'den ekler. */
    public static synchronized List<ModelEntry> loadIndex(Context c) {
        // An empty result is not cached, so it forces a rescan on every call until something is
        // found.
        if (cachedModels != null && !cachedModels.isEmpty()) return cachedModels;
        List<ModelEntry> out = new ArrayList<>();
        File root = getCleanYourTvDir(c);
        File examples = findExamplesDir(root);
        if (examples != null && examples.isDirectory()) {
            File[] dirs = examples.listFiles();
            if (dirs != null) {
                for (File d : dirs) {
                    if (!d.isDirectory()) continue;
                    File debloat = new File(d, "debloat.txt");
                    if (!debloat.isFile()) continue;
                    ModelEntry e = parseDebloatTxtToModelEntry(d.getName(), debloat);
                    if (e != null) out.add(e);
                }
            }
            // The sort is case-insensitive, matching the case-insensitive slug lookups below.
            Collections.sort(out, (a, b) -> a.slug.compareToIgnoreCase(b.slug));
        }

        if (root.isDirectory()) {
            File active = new File(root, "debloat.txt");
            String selected = getSelectedModelSlug(c);
            // The root debloat.txt is the active copy for the selected model. It is added only
            // when examples has no folder with that slug, and it is placed first.
            if (!selected.isEmpty() && active.isFile()) {
                boolean listed = false;
                Iterator<ModelEntry> it = out.iterator();
                while (it.hasNext()) {
                    if (it.next().slug.equalsIgnoreCase(selected)) { listed = true; break; }
                }
                if (!listed) {
                    ModelEntry synth = parseDebloatTxtToModelEntry(selected, active);
                    if (synth != null) out.add(0, synth);
                }
            } else if (out.isEmpty() && active.isFile()) {
                ModelEntry legacy = parseDebloatTxtToModelEntry(
                        selected.isEmpty() ? "selected-tv" : selected, active);
                if (legacy != null) out.add(legacy);
            }
        }
        cachedModels = out;
        return out;
    }

    /**
     * Must be called after files are extracted or deleted. Otherwise loadIndex keeps returning the
     * old non-empty list.
     */
    public static synchronized void invalidateModelCache() {
        cachedModels = null;
    }

    public static ModelEntry findModelBySlug(Context c, String slug) {
        if (slug == null || slug.isEmpty()) return null;
        // Lookup order: the cached list, then a fresh parse of the model's file, which is not
        // cached, and finally a full loadIndex scan.
        List<ModelEntry> cached = cachedModels;
        if (cached != null) {
            for (ModelEntry e : cached) {
                if (e.slug.equalsIgnoreCase(slug)) return e;
            }
        }
        File debloat = resolveDebloatFileForModel(c, slug);
        if (debloat != null && debloat.isFile()) {
            return parseDebloatTxtToModelEntry(slug, debloat);
        }
        for (ModelEntry e : loadIndex(c)) {
            if (e.slug.equalsIgnoreCase(slug)) return e;
        }
        return null;
    }

    public static String getSelectedModelSlug(Context c) {
        return prefs(c).getString("selected_model_slug", "");
    }

    public static String getSelectedModelSummary(Context c) {
        String slug = getSelectedModelSlug(c);
        // A missing file for a selected model takes priority over the general not-downloaded
        // message, so the user sees which model is affected.
        if (!slug.isEmpty() && !hasSelectedModelFileOnDisk(c)) {
            return tr(c,
                    "⚠️ Selected TV files missing (" + slug + ") — Download CleanYourTV again",
                    "⚠️ Seçili TV dosyaları eksik (" + slug + ") — CleanYourTV'yi tekrar indirin");
        }
        if (!hasCleanYourTvFiles(c)) {
            return tr(c, "Download CleanYourTV first", "Önce CleanYourTV'yi indirin");
        }
        if (slug.isEmpty()) {
            return tr(c, "Tap to detect / select…", "Algılamak / seçmek için dokunun…");
        }
        // The title is stored at selection time so the summary needs no file parsing. It falls
        // back to the slug when absent or empty.
        String title = prefs(c).getString("selected_model_title", slug);
        if (title == null || title.isEmpty()) title = slug;
        return title + " (" + slug + ")";
    }

    /**
     * A null entry leaves the saved selection unchanged. The write uses apply(), so it is
     * asynchronous, and the model cache is not invalidated here.
     */
    public static synchronized void setSelectedModel(Context c, ModelEntry entry) {
        if (entry == null) return;
        prefs(c).edit().putString("selected_model_slug", entry.slug)
                .putString("selected_model_title", entry.title).apply();
    }

}
