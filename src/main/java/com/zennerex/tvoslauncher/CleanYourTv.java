/*
 * Downloads a debloat archive, indexes per-model package lists from its extracted debloat.txt
 * files, matches the running TV to a model, and disables or re-enables system packages through
 * shell commands sent over a local ADB connection. Data flows from the files through
 * parseDebloatTxtToModelEntry into the model index built by loadIndex. From there it goes through
 * hardware or package-similarity matching and buildChecklistForModel into dialogs, whose choices
 * end in executeDebloatBatch, toggleSinglePackage or enablePackagesBatch. Shared state is a
 * SharedPreferences file holding the selected model and a comma list of disabled packages, a file
 * backup of that list, a model-list cache written under the class lock, and per-package label and
 * safety caches. Network, file and ADB work runs on named background threads that hand results
 * back to the UI with runOnUiThread, skipping the update when the activity is finishing.
 */
package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONObject;

/**
 * Catalogue of per-model package lists read from the extracted CleanYourTV folder, plus the
 * selected model kept in SharedPreferences.
 *
 * Static helpers that fetch the CleanYourTV archive, extract its examples tree into the local
 * folder and later trim it down to one chosen model.
 *
 * CleanYourTV entegrasyonu: TV modelini eşleştirme, paket tarama ve model seçim ekranları.
 *
 * ADB-driven debloat flow: pick a model, read the installed and enabled packages, show a
 * checklist, disable the chosen packages with pm disable-user, and save the list so it can be
 * restored later.
 *
 * Static helpers for restoring packages disabled by debloat, over local ADB shell commands, and
 * for switching the system private DNS. Every user-facing string passes both an English and a
 * Turkish text to tr.
 */
public final class CleanYourTv {

    // ═════════════════════════════════════════════════════════════════
    // PUBLIC TYPES
    // ═════════════════════════════════════════════════════════════════

    /**
     * One parsed debloat.txt. The slug is the folder name, the saved selected slug, or
     * "selected-tv". The packages are in file order with no duplicates.
     * One selectable TV model. The fields are assigned once in the constructor and the list
     * reference is stored as given.
     * The package list is stored as given, not copied.
     * One curated TV model entry from the bundled database.
     */
    public static final class ModelEntry {
        public final String slug;
        public final String title;
        /**
         * Built from header comment lines two to six of debloat.txt, joined by single spaces.
         * Lines starting with Apply: or Undo: are dropped but still count toward that limit of
         * six. The text is empty when the file has only a title line.
         */
        public final String headerMeta;
        /**
         * Package names in file order with duplicates removed. The same list feeds hardware and
         * package matching, the done and status counts, and the model-list restore.
         */
        public final List<String> packages;

        ModelEntry(String slug, String title, String headerMeta, List<String> packages) {
            this.slug = slug;
            this.title = title;
            this.headerMeta = headerMeta;
            this.packages = packages;
        }
    }

    /** A candidate model with its match score and a human-readable reason. */
    public static final class ModelMatch {
        public final ModelEntry entry;
        /**
         * Higher ranks first. findHardwareMatches and findPackageSimilarityMatches compute it with
         * different formulas, so values from the two are compared only within one result list.
         */
        public final int score;
        /**
         * Hardware matching joins its reason strings with " • ". Package matching stores a
         * "matched/total apps (...)" label here instead.
         */
        public final String reason;

        ModelMatch(ModelEntry entry, int score, String reason) {
            this.entry = entry;
            this.score = score;
            this.reason = reason;
        }
    }

    /**
     * Result of findHardwareMatches. exactSingleMatch is set only when exactly one entry scored
     * 100 or more and no entry scored between 35 and 99. candidates holds every strong match,
     * followed by weaker ones while the list is shorter than 25. deviceDescription is a brand,
     * model, device and product line used in dialog titles.
     */
    public static final class HardwareMatchResult {
        public final ModelMatch exactSingleMatch;
        public final List<ModelMatch> candidates;
        public final String deviceDescription;

        HardwareMatchResult(ModelMatch exactSingleMatch, List<ModelMatch> candidates, String deviceDescription) {
            this.exactSingleMatch = exactSingleMatch;
            this.candidates = candidates;
            this.deviceDescription = deviceDescription;
        }
    }

    /** One selectable row of the debloat checklist. */
    public static final class DebloatItem {
        public final String pkg;
        public final String appLabel;
        public final String description;
        /**
         * True for optional checklist rows, which start unchecked.
         * getAllSystemAppsForManualDebloat puts its protected flag here instead, and
         * getInstalledSystemLaunchers always passes false.
         */
        public final boolean optionalChoice;
        /**
         * Mutable. The checklist dialog flips it on a row tap and the Select All / None button
         * overwrites every row. In launcher and manual lists it means the package is shown as
         * enabled, unless the caller supplied checkedPkgs.
         */
        public boolean checked;

        DebloatItem(String pkg, String appLabel, String description, boolean optionalChoice, boolean checked) {
            this.pkg = pkg;
            this.appLabel = appLabel;
            this.description = description;
            this.optionalChoice = optionalChoice;
            this.checked = checked;
        }
    }

    // ---------- Veri modeli ----------

    /** Aralıklı liste satırı: başlık, alt başlık ve seçili durumu. */
    private static final class SpacedRowItem {
        final String title;
        final String subtitle;
        /**
         * Selected rows are drawn with a check-mark prefix and a different title color by
         * createSpacedAdapter.
         */
        final boolean selected;

        SpacedRowItem(String title, String subtitle, boolean selected) {
            this.title = title;
            this.subtitle = subtitle;
            this.selected = selected;
        }
    }

    private static final String BACKUP_FILENAME = "cleanyourtv_disabled_backup.txt";
    private static final String KEY_DEBLOAT_DONE_MODEL = "debloat_done_model";
    private static final String KEY_DISABLED_PKGS = "disabled_pkgs_csv";
    private static final String KEY_LAST_DEBLOAT_TS = "last_debloat_ts";
    private static final String KEY_MODEL_SLUG = "selected_model_slug";
    private static final String KEY_MODEL_TITLE = "selected_model_title";
    /**
     * Name of the preferences file. prefs() opens the same name through a string literal, so both
     * must stay equal.
     */
    private static final String PREFS = "cleanyourtv";

    // ─────────────────────────────────────────────────────────────────
    // PREFS
    // ─────────────────────────────────────────────────────────────────
    private static final String DISABLED_PKGS_CSV = "disabled_pkgs_csv";
    /**
     * Keys of the debloat record. Several methods also write "disabled_pkgs_csv" and the other
     * keys as literals, so renaming one spelling without the others would split the record into
     * separate preference entries.
     */
    private static final String DEBLOAT_DONE_MODEL = "debloat_done_model";
    private static final String LAST_DEBLOAT_TS = "last_debloat_ts";

    /**
     * Only a non-empty list is ever stored here. Callers of loadIndex receive this same instance,
     * so changing it changes the cache.
     * Written from the cleanup thread while holding the lock on CleanYourTv.class.
     */
    private static List<ModelEntry> cachedModels;
    /** Sistemin çekirdek paketleri (devre dışı bırakılmamalı). */
    private static final Pattern CORE_RE = Pattern.compile("^(android|com\\.android\\.(systemui|settings|tv\\.settings|providers\\..*|inputmethod\\..*|server\\..*|permissioncontroller|packageinstaller|vending|defcontainer|shell|bluetooth|nfc|se|keychain|certinstaller|externalstorage|location\\.fused|networkstack.*|wifi.*|captiveportallogin|pacprocessor|proxyhandler|statementservice|companiondevicemanager|mms\\.service|mtp|ons|rkpdapp|sdksandbox|sharedstoragebackup|vpndialogs|wallpapercropper|htmlviewer)|com\\.google\\.android\\.(gms|gsf|gsf\\.login|packageinstaller|permissioncontroller|ext\\.services|ext\\.shared|networkstack.*|captiveportallogin|webview|trichromelibrary|tv\\.frameworkpackagestubs|modulemetadata|ondevicepersonalization\\.services|federatedcompute|sdksandbox|adservices\\.api))$");
    /**
     * com.android.* altında devre dışı bırakılabilecek paketler.
     * Full-match exceptions to the core-package rule; dreams\..* admits any com.android.dreams
     * subpackage.
     */
    private static final Pattern CORE_OK = Pattern.compile("^com\\.android\\.(providers\\.tv|providers\\.calendar|providers\\.contacts|providers\\.userdictionary|dreams\\..*|printspooler|bips|stk|cellbroadcastreceiver|calllogbackup|managedprovisioning|StatementService)$");
    /**
     * Exact names that isSafeToDisable rejects before any pattern check. The first entry keeps
     * this launcher from ever disabling itself.
     */
    private static final Set<String> NEVER_DISABLE_EXACT = new HashSet<>();
    /**
     * Names that isGenericOrStreamingPackage treats as platform-wide. During package-similarity
     * matching they add no OEM signal for a model.
     */
    private static final Set<String> GENERIC_GOOGLE_PKGS;
    /**
     * Maps a package name to its display label and is filled by resolveAppLabel. Nothing in this
     * class removes entries, so a label stays for the life of the process.
     */
    private static final ConcurrentHashMap<String, String> APP_LABEL_CACHE;
    /**
     * Memoizes isSafeToDisable per package. Entries are never removed here, so the first answer
     * for a package, including the permission check, stays fixed for the life of the process.
     */
    private static final ConcurrentHashMap<String, Boolean> SAFE_DISABLE_CACHE;
    /** { paket, görünen ad, açıklama } */
    private static final String[][] KNOWN_SYSTEM_LAUNCHERS;

    static {
        // Rejecting this launcher's own package keeps any debloat path from disabling the app that
        // runs it.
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
        // Each row is {package, fallback label, description}. getInstalledSystemLaunchers passes
        // the description through I18n.t. It uses the label only when the resolved label is just
        // the package name or its friendlyFallbackName text.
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
     * Every user-facing string goes through I18n.s with both languages. The varargs overload
     * forwards format arguments, which getSystemLaunchersSummary fills into %s placeholders.
     */
    private static String tr(Context c, String english, String turkish) {
        return I18n.s(c, english, turkish);
    }

    private static String tr(Context c, String english, String turkish, Object... args) {
        return I18n.s(c, english, turkish, args);
    }

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("cleanyourtv", Context.MODE_PRIVATE);
    }

    /**
     * Every dialog in this class starts from this builder, so all of them share the device-default
     * alert theme and set their title the same way.
     */
    private static AlertDialog.Builder dialog(Context c, String title) {
        return new AlertDialog.Builder(c, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(title);
    }

    /** Download/cleanyourtv; oluşturulamaz veya yazılamazsa filesDir/cleanyourtv. */
    public static File getCleanYourTvDir(Context c) {
        // Tries the shared Download folder first. Each step must pass: the parent exists or is
        // created, the folder exists or is created, and the folder is writable. A failed step or
        // any exception falls through to app-private storage.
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
        // This fallback folder is not created here. The download thread calls mkdirs itself, and
        // readers treat a missing folder as having no files.
        return new File(c.getFilesDir(), "cleanyourtv");
    }

    /**
     * Search order is root/examples, then examples inside any child whose lowercased name starts
     * with cleanyourtv, then examples inside any child directory. Extracted archive entries sit
     * under a top-level folder, which the two nested passes locate. When several children qualify,
     * directory listing order decides.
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
        for (File child : children) {
            if (!child.isDirectory()) continue;
            File nested = new File(child, "examples");
            if (nested.isDirectory()) return nested;
        }
        return null;
    }

    /** Diskte açılmış model klasörü sayısı (cleanyourtv/examples/*); yoksa yalnızca debloat.txt için 1. */
    public static int getExtractedModelCountOnDisk(Context c) {
        // Counts every subdirectory of examples, whether or not it holds a debloat.txt, so the
        // count can differ from the size of loadIndex.
        File root = getCleanYourTvDir(c);
        File examples = findExamplesDir(root);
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
        // After trimming to one model the examples tree is gone and only the copied root
        // debloat.txt remains, which counts as one model.
        if (new File(root, "debloat.txt").isFile()) return 1;
        return 0;
    }

    public static boolean hasFullExamplesExtracted(Context c) {
        // More than one model folder means the full set is on disk. Exactly one is the trimmed
        // state that promptCleanUpUnnecessaryFiles leaves behind.
        return getExtractedModelCountOnDisk(c) > 1;
    }

    public static boolean hasSelectedModelFileOnDisk(Context c) {
        String slug = getSelectedModelSlug(c);
        if (slug.isEmpty()) return false;
        // resolveDebloatFileForModel returns the root debloat.txt first, so any root file
        // satisfies this check whatever the slug.
        File f = resolveDebloatFileForModel(c, slug);
        return f != null && f.isFile();
    }

    public static boolean hasCleanYourTvFiles(Context c) {
        File dir = getCleanYourTvDir(c);
        if (!dir.exists() || !dir.isDirectory()) return false;
        // With a model selected, only that model's file matters. Without one, any model count
        // above zero is enough.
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
        // A count of one is the trimmed state. With no saved slug the text shows selected-tv, the
        // same slug loadIndex gives an entry built from a lone root file.
        if (n == 1 && hasCleanYourTvFiles(c)) {
            String slug = getSelectedModelSlug(c);
            if (slug.isEmpty()) slug = "selected-tv";
            return tr(c, "1 model kept (" + slug + ") · Tap to download all",
                    "1 model korundu (" + slug + ") · Tümünü indirmek için dokunun");
        }
        return tr(c, "Not downloaded · Tap to download ›", "İndirilmedi · İndirmek için dokunun ›");
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete does not
     * remove a non-empty directory. Delete results are not checked.
     */
    private static void deleteRecursive(File f) {
        if (f == null || !f.exists()) return;
        if (f.isDirectory()) {
            File[] kids = f.listFiles();
            if (kids != null) for (File k : kids) deleteRecursive(k);
        }
        f.delete();
    }

    /** İlk "#" satırı başlık, sonraki en fazla 5 yorum satırı açıklama; kalan satırlar paket adları. */
    private static ModelEntry parseDebloatTxtToModelEntry(String slugOrFolderName, File file) {
        // Example: the lines "# My TV", "# Apply: x", "# board abc", "com.a.b # note" and
        // "com.a.b" give the title "My TV", the meta "board abc" and the packages [com.a.b]. Every
        // non-empty "#" line, including a commented-out package name, counts toward the header
        // limit. A read error keeps whatever was parsed so far, and a non-file returns null.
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
                // An inline "#" comment after a package is cut off before the name is validated.
                if (hash >= 0) pkg = pkg.substring(0, hash);
                pkg = pkg.trim();
                if (looksLikePackageName(pkg) && !pkgs.contains(pkg)) pkgs.add(pkg);
            }
        } catch (Throwable ignored) {
        }
        // Falls back to the slug, so the title is empty only when the slug is empty.
        if (title.isEmpty()) title = slugOrFolderName;
        return new ModelEntry(slugOrFolderName, title, meta.toString(), pkgs);
    }

    /** examples/* altındaki modelleri listeler; seçili model listede yoksa cleanyourtv/debloat.txt'den ekler. */
    public static synchronized List<ModelEntry> loadIndex(Context c) {
        // The shared list is returned itself, not a copy. An empty cached list counts as a miss,
        // so the disk is rescanned on every call until at least one model is found.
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
            // Sorted by slug, ignoring case, before any entry from the root file is put at index
            // 0.
            Collections.sort(out, (a, b) -> a.slug.compareToIgnoreCase(b.slug));
        }

        if (root.isDirectory()) {
            File active = new File(root, "debloat.txt");
            String selected = getSelectedModelSlug(c);
            // The trimmed state is a selected slug plus a root debloat.txt. The root file is
            // parsed under the selected slug unless examples already lists that slug, and the
            // result goes first so it leads every list.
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
     * Must be called after the files on disk change. Otherwise loadIndex keeps returning the old
     * non-empty list.
     */
    public static synchronized void invalidateModelCache() {
        cachedModels = null;
    }

    /**
     * Lookup order is the cached list, read without the lock, then a fresh parse of whatever file
     * resolveDebloatFileForModel picks, then a full loadIndex. Because that resolver prefers the
     * root debloat.txt, a slug missing from the cache gets an entry parsed from the root file,
     * labelled with the requested slug, whenever a root file exists.
     */
    public static ModelEntry findModelBySlug(Context c, String slug) {
        if (slug == null || slug.isEmpty()) return null;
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
        // An empty string means no model is selected. Callers test isEmpty, never null.
        return prefs(c).getString("selected_model_slug", "");
    }

    public static String getSelectedModelSummary(Context c) {
        String slug = getSelectedModelSlug(c);
        // Missing files for a saved selection take priority over every other state, so the user
        // sees the re-download hint first.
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
        // The stored title falls back to the slug when absent or empty.
        String title = prefs(c).getString("selected_model_title", slug);
        if (title == null || title.isEmpty()) title = slug;
        return title + " (" + slug + ")";
    }

    /**
     * Holds the same class lock as loadIndex. apply() updates the in-memory preferences at once
     * and writes to disk asynchronously, so reads right after this call see the new slug.
     */
    public static synchronized void setSelectedModel(Context c, ModelEntry entry) {
        if (entry == null) return;
        prefs(c).edit().putString("selected_model_slug", entry.slug)
                .putString("selected_model_title", entry.title).apply();
    }

    /**
     * With no selection, or when the full model set is not on disk, this calls onComplete at once.
     * On Yes, a background thread copies the chosen model's files into the root, writes
     * .selected_slug, and deletes every examples child and then every directory under the root. It
     * then replaces the cache with a one-entry list. onComplete runs after both Yes and No.
     */
    public static void promptCleanUpUnnecessaryFiles(Activity act, ModelEntry selected, Runnable onComplete) {
        if (selected == null) {
            if (onComplete != null) onComplete.run();
            return;
        }

        if (!hasFullExamplesExtracted(act)) {
            if (onComplete != null) onComplete.run();
            return;
        }

        dialog(act, tr(act, "Clean Up Space?", "Alan Temizlensin mi?"))
                .setMessage(tr(
                        act,
                        "Selected TV model:\n" + selected.title
                                + "\n\nWould you like to delete the other unnecessary CleanYourTV model files to clean up storage space?",
                        "Seçilen TV modeli:\n" + selected.title
                                + "\n\nDepolama alanından yer açmak için diğer gereksiz CleanYourTV dosyalarını silmek ister misiniz?"))
                .setPositiveButton(tr(act, "Yes, Delete Unnecessary Files", "Evet, Gereksiz Dosyaları Sil"), (d, w) -> {
                    AlertDialog pd = dialog(act, tr(act, "Cleaning Up Files…", "Dosyalar Temizleniyor…"))
                            .setMessage(tr(act, "Preparing to clean up unnecessary files…", "Gereksiz dosyalar silinmeye hazırlanıyor…"))
                            .setCancelable(false)
                            .create();
                    pd.show();

                    new Thread(() -> {
                        try {
                            File root = getCleanYourTvDir(act);
                            File examplesRoot = findExamplesDir(root);

                            if (examplesRoot != null && examplesRoot.isDirectory()) {
                                // Files from the chosen model's folder are copied flat into the
                                // root, overwriting same-named files. Its debloat.txt thus becomes
                                // the root file that resolveDebloatFileForModel and loadIndex
                                // prefer.
                                File targetModel = new File(examplesRoot, selected.slug);
                                if (targetModel.isDirectory()) {
                                    File[] modelFiles = targetModel.listFiles();
                                    if (modelFiles != null) {
                                        for (File f : modelFiles) {
                                            if (f.isFile()) {
                                                File destFile = new File(root, f.getName());
                                                try (FileInputStream in = new FileInputStream(f);
                                                     FileOutputStream out = new FileOutputStream(destFile)) {
                                                    byte[] buf = new byte[8192];
                                                    int read;
                                                    while ((read = in.read(buf)) != -1) {
                                                        out.write(buf, 0, read);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Written only when the chosen model's folder exists,
                                    // recording the kept slug beside the copied files.
                                    try (FileOutputStream fos = new FileOutputStream(new File(root, ".selected_slug"))) {
                                        fos.write(selected.slug.getBytes(StandardCharsets.UTF_8));
                                    }
                                }

                                // Deletes every entry under examples, including the folder just
                                // copied from. The copy above must therefore finish before this
                                // loop starts.
                                File[] roots = examplesRoot.listFiles();
                                if (roots != null) {
                                    final int totalFiles = roots.length;
                                    long lastEmit = 0;
                                    for (int i = 0; i < totalFiles; i++) {
                                        File f = roots[i];
                                        deleteRecursive(f);

                                        long now = System.currentTimeMillis();
                                        // Progress is throttled to one update per 120 ms, plus the
                                        // last item so the final count always shows. Example: 300
                                        // folders deleted in 50 ms produce a single "300 / 300"
                                        // update.
                                        if (now - lastEmit > 120 || i == totalFiles - 1) {
                                            final int progresStep = i + 1;
                                            act.runOnUiThread(() -> {
                                                if (!act.isFinishing() && pd.isShowing()) {
                                                    pd.setMessage(tr(
                                                            act,
                                                            "Deleting unnecessary model files… (" + progresStep + " / " + totalFiles + ")",
                                                            "Gereksiz model dosyaları siliniyor… (" + progresStep + " / " + totalFiles + ")"
                                                    ));
                                                }
                                            });
                                            lastEmit = now;
                                        }
                                    }
                                }

                                // Removes every directory in the root, which takes the extracted
                                // archive folder and its examples tree with it. Plain files such
                                // as the copied debloat.txt stay.
                                File[] otherFiles = root.listFiles();
                                if (otherFiles != null) {
                                    for (File f : otherFiles) {
                                        if (f.isDirectory()) {
                                            deleteRecursive(f);
                                        }
                                    }
                                }
                            }

                            // Reached only when no step threw. The cache then holds just the kept
                            // model, matching the trimmed layout on disk, and the lock matches the
                            // one loadIndex holds.
                            synchronized (CleanYourTv.class) {
                                cachedModels = Collections.singletonList(selected);
                            }
                        } catch (Throwable ignored) {
                            // Cleanup errors are ignored; the caller continues regardless
                        }

                        // Dismisses the progress dialog and runs onComplete on the UI thread,
                        // skipping both when the activity is finishing.
                        act.runOnUiThread(() -> {
                            if (act.isFinishing()) return;
                            try {
                                pd.dismiss();
                            } catch (Throwable ignored) {
                                // Dialog unavailable
                            }
                            if (onComplete != null) onComplete.run();
                        });
                    }, "cyt-cleanup").start();
                })
                .setNegativeButton(tr(act, "No, Keep All", "Hayır, Tümünü Tut"), (d, w) -> {
                    if (onComplete != null) onComplete.run();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Empties the CleanYourTV folder, asks the GitHub releases API for the latest tag, and
     * downloads that tag's zip. If the lookup fails it downloads the main branch zip instead. Only
     * entries under an examples folder are extracted, then the zip is deleted and the index
     * rebuilt. Success means loadIndex found at least one model; otherwise a dialog shows the
     * error text with a Retry button that calls this method again.
     */
    public static void downloadAndExtractLatestRelease(Activity act, Runnable onComplete) {
        final AlertDialog pd = dialog(act, tr(act, "Downloading CleanYourTV…", "CleanYourTV İndiriliyor…"))
                .setMessage(tr(act, "Downloading to Download folder…", "Download klasörüne indiriliyor…"))
                .setCancelable(false)
                .create();
        pd.show();

        new Thread(() -> {
            File outDir = getCleanYourTvDir(act);
            File outZip = new File(outDir, "cleanyourtv-latest.zip");
            boolean ok = false;
            String err = "";
            try {
                // Needed for the app-private fallback folder, which getCleanYourTvDir does not
                // create.
                if (!outDir.exists()) outDir.mkdirs();

                File[] existingFiles = outDir.listFiles();
                // Everything already in the folder is deleted, including a trimmed model's root
                // debloat.txt. After this step, only the new archive's contents can be present.
                if (existingFiles != null && existingFiles.length > 0) {
                    act.runOnUiThread(() -> {
                        if (!act.isFinishing() && pd.isShowing()) {
                            pd.setMessage(tr(act, "Preparing Download folder…", "Download klasörü hazırlanıyor…"));
                        }
                    });
                    for (File f : existingFiles) {
                        deleteRecursive(f);
                    }
                }

                String zipUrl = null;
                HttpURLConnection c = null;
                // The lookup uses 8-second timeouts. Any exception or a non-200 response leaves
                // zipUrl null, which selects the branch archive below.
                try {
                    URL api = new URL("https://api.github.com/repos/example-user/cleanyourtv/releases/latest");
                    c = (HttpURLConnection) api.openConnection();
                    c.setConnectTimeout(8000);
                    c.setReadTimeout(8000);
                    c.setRequestProperty("User-Agent", "tvOS-Launcher");
                    c.setRequestProperty("Accept", "application/vnd.github+json");
                    if (c.getResponseCode() == 200) {
                        StringBuilder body = new StringBuilder();
                        try (BufferedReader br = new BufferedReader(
                                new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
                            String line;
                            while ((line = br.readLine()) != null) body.append(line);
                        }
                        JSONObject json = new JSONObject(body.toString());
                        String tag = json.optString("tag_name", "").trim();
                        // A non-empty tag_name builds a tag archive URL. Otherwise the API's
                        // zipball_url is used, and optString returns null when that field is
                        // missing too.
                        if (!tag.isEmpty()) {
                            zipUrl = "https://codeload.github.com/example-user/cleanyourtv/zip/refs/tags/" + tag;
                        } else {
                            zipUrl = json.optString("zipball_url", null);
                        }
                    }
                } catch (Throwable ignored) {
                    // Falls back to the main branch archive below
                } finally {
                    if (c != null) c.disconnect();
                }
                if (zipUrl == null || zipUrl.isEmpty()) {
                    zipUrl = "https://codeload.github.com/example-user/cleanyourtv/zip/refs/heads/main";
                }

                URL url = new URL(zipUrl);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                // Redirects are followed. A connect timeout of 12 s and a per-read timeout of 25 s
                // apply to the archive transfer.
                con.setInstanceFollowRedirects(true);
                con.setConnectTimeout(12000);
                con.setReadTimeout(25000);
                con.setRequestProperty("User-Agent", "tvOS-Launcher");
                // getContentLength returns -1 when the server sends no length, and progress then
                // shows only kilobytes.
                int total = con.getContentLength();

                try (InputStream in = con.getInputStream();
                     FileOutputStream fos = new FileOutputStream(outZip)) {
                    byte[] buf = new byte[16384];
                    int r;
                    long downloaded = 0;
                    long lastEmit = 0;
                    while ((r = in.read(buf)) != -1) {
                        fos.write(buf, 0, r);
                        downloaded += r;
                        long now = System.currentTimeMillis();
                        if (now - lastEmit > 120) {
                            // Example: 300000 of 1200000 bytes gives 25 and 292 KB. min caps the
                            // percentage at 100 when the server under-reports the length.
                            int pct = total > 0 ? (int) Math.min(100L, (downloaded * 100L / total)) : -1;
                            final long kb = downloaded / 1024L;
                            final int finalPct = pct;
                            act.runOnUiThread(() -> {
                                if (!act.isFinishing() && pd.isShowing()) {
                                    String details = finalPct >= 0
                                            ? (finalPct + "% · " + kb + " KB")
                                            : (kb + " KB");
                                    pd.setMessage(tr(act, "Downloading to Download folder… (" + details + ")",
                                            "Download klasörüne indiriliyor… (" + details + ")"));
                                }
                            });
                            lastEmit = now;
                        }
                    }
                } finally {
                    con.disconnect();
                }

                // Canonical root path that each extracted file's canonical path must start with,
                // followed by a separator.
                String rootCanonical = outDir.getCanonicalPath();
                try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(outZip)))) {
                    ZipEntry e;
                    byte[] buf = new byte[16384];
                    int extracted = 0;
                    long lastUi = 0;

                    while ((e = zin.getNextEntry()) != null) {
                        String name = e.getName();
                        // Directories are skipped because parents are created for each file. Only
                        // names containing /examples/ are written, so nothing else in the archive
                        // is unpacked.
                        if (e.isDirectory() || !name.contains("/examples/")) continue;

                        // Entry names keep their top-level folder, so files land at
                        // outDir/<top>/examples/<model>/. The nested passes of findExamplesDir
                        // find them there.
                        File outFile = new File(outDir, name);
                        String canonical = outFile.getCanonicalPath();
                        // Only entries inside the target directory are extracted
                        if (!canonical.startsWith(rootCanonical + File.separator)) continue;

                        File parent = outFile.getParentFile();
                        if (parent != null && !parent.exists()) parent.mkdirs();
                        try (FileOutputStream fos = new FileOutputStream(outFile)) {
                            int r;
                            while ((r = zin.read(buf)) != -1) fos.write(buf, 0, r);
                        }

                        extracted++;
                        long now = System.currentTimeMillis();
                        if (now - lastUi > 120) {
                            final int shownCount = extracted;
                            act.runOnUiThread(() -> {
                                if (!act.isFinishing() && pd.isShowing()) {
                                    pd.setMessage(tr(act, "Unzipping TV models in Download folder… (" + shownCount + " files)",
                                            "Download klasöründe TV modelleri çıkartılıyor… (" + shownCount + " dosya)"));
                                }
                            });
                            lastUi = now;
                        }

                        // Closes the current entry before getNextEntry moves to the next one.
                        zin.closeEntry();
                    }
                }

                if (outZip.exists()) outZip.delete();

                act.runOnUiThread(() -> {
                    if (!act.isFinishing() && pd.isShowing()) {
                        pd.setMessage(tr(act, "Loading TV models…", "TV modelleri yükleniyor…"));
                    }
                });
                // The cache is cleared so loadIndex reads the new files. Zero models counts as
                // failure even without an exception, and err then stays empty.
                invalidateModelCache();
                if (loadIndex(act).size() > 0) ok = true;

            } catch (Throwable t) {
                // The exception message, or the exception's own text when it has none, is shown in
                // the failure dialog.
                err = t.getMessage() != null ? t.getMessage() : t.toString();
            } finally {
                // Also runs after an exception, so a partial zip is not left in the folder.
                if (outZip.exists()) outZip.delete();
            }

            final boolean success = ok;
            final String errMsg = err;
            // On failure, Retry starts a whole new download with the same onComplete. Cancel just
            // closes the dialog.
            act.runOnUiThread(() -> {
                if (act.isFinishing()) return;
                try { pd.dismiss(); } catch (Throwable ignored) {}
                if (success) {
                    if (onComplete != null) onComplete.run();
                } else {
                    dialog(act, tr(act, "Download Failed", "İndirme Başarısız"))
                            .setMessage(tr(act,
                                    "Could not download CleanYourTV from GitHub.\n\n" + errMsg,
                                    "CleanYourTV GitHub üzerinden indirilemedi.\n\n" + errMsg))
                            .setPositiveButton(tr(act, "Retry", "Tekrar Dene"), (d, w) -> downloadAndExtractLatestRelease(act, onComplete))
                            .setNegativeButton(tr(act, "Cancel", "İptal"), null)
                            .show();
                }
            });
        }, "cyt-download").start();
    }

    public static void promptDownloadRequired(Activity activity, boolean missingFiles, Runnable onAssetsReady) {
        // Picks one of three texts: files missing, only one model kept (not missing and loadIndex
        // has exactly one entry), or first download. Every choice leads to the same download, with
        // onAssetsReady as its completion.
        int modelCount = loadIndex(activity).size();
        boolean onlySelectedModelKept = !missingFiles && modelCount == 1;
        String title = missingFiles
                ? tr(activity, "⚠️ CleanYourTV Files Missing", "⚠️ CleanYourTV Dosyaları Bulunamadı")
                : onlySelectedModelKept
                    ? tr(activity, "Download All TV Models Again?", "Tüm TV Modelleri Tekrar İndirilsin mi?")
                    : tr(activity, "Download CleanYourTV Required", "CleanYourTV İndirilmesi Gerekli");
        String message = missingFiles
                ? tr(activity,
                        "Your selected TV model's files in the Download folder were deleted.\n\nWould you like to download CleanYourTV again to continue?",
                        "Download klasöründeki seçili TV modelinizin dosyaları silinmiş.\n\nDevam etmek için CleanYourTV'yi tekrar indirmek ister misiniz?")
                : onlySelectedModelKept
                    ? tr(activity,
                            "Only your currently selected TV model is kept in the Download folder.\n\nWould you like to download all CleanYourTV models again to choose a different TV model?",
                            "Download klasöründe yalnızca seçili TV modeliniz tutuluyor.\n\nFarklı bir TV modeli seçmek için tüm CleanYourTV modellerini tekrar indirmek ister misiniz?")
                    : tr(activity,
                        "Please download CleanYourTV first. It will download the latest release to your Download folder and extract the TV profiles.",
                        "Lütfen önce CleanYourTV'yi indirin. En güncel sürüm Download klasörünüze indirilecek ve TV profilleri çıkartılacaktır.");

        dialog(activity, title)
                .setMessage(message)
                .setPositiveButton(tr(activity, "Download CleanYourTV Now", "CleanYourTV'yi Şimdi İndir"), (d, w) -> {
                    downloadAndExtractLatestRelease(activity, onAssetsReady);
                })
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null)
                .show();
    }

    public static List<String> getSavedDisabledPackages(Context ctx) {
        // Reads the comma list, trimming entries and dropping empty ones and duplicates in order.
        // Example: " a.b , c.d,,a.b" gives [a.b, c.d]. Only an empty result falls through to the
        // backup file.
        String csv = prefs(ctx).getString(DISABLED_PKGS_CSV, "");
        List<String> out = new ArrayList<>();
        if (csv != null && !csv.isEmpty()) {
            for (String s : csv.split(",")) {
                String p = s.trim();
                if (!p.isEmpty() && !out.contains(p)) out.add(p);
            }
        }
        if (!out.isEmpty()) return out;
        // Fall back to the file backup when the prefs entry is gone
        File f = new File(ctx.getFilesDir(), "cleanyourtv_disabled_backup.txt");
        if (f.exists()) {
            try (BufferedReader r = new BufferedReader(new FileReader(f))) {
                String line;
                while ((line = r.readLine()) != null) {
                    line = line.trim();
                    // Backup lines that are blank or start with "#" are skipped, which drops the
                    // two header lines saveDisabledPackages writes.
                    if (!line.isEmpty() && !line.startsWith("#") && !out.contains(line)) out.add(line);
                }
            } catch (Throwable ignored) {}
        }
        return out;
    }

    private static void saveDisabledPackages(Context ctx, String model, List<String> pkgs) {
        // Merges new packages into the existing record in first-seen order, so repeated runs only
        // add. Example: saved [a, b] plus [b, c] stores "a,b,c" with the given model and the
        // current time.
        LinkedHashSet<String> set = new LinkedHashSet<>(getSavedDisabledPackages(ctx));
        set.addAll(pkgs);
        String csv = TextUtils.join(",", set);
        prefs(ctx).edit()
                .putString(DISABLED_PKGS_CSV, csv)
                .putString(DEBLOAT_DONE_MODEL, model != null ? model : "")
                .putLong(LAST_DEBLOAT_TS, System.currentTimeMillis())
                .apply();

        // Rewrites the backup with two header lines and then the merged set, so
        // getSavedDisabledPackages can recover the list when the preference entry is empty.
        File f = new File(ctx.getFilesDir(), "cleanyourtv_disabled_backup.txt");
        try (FileOutputStream fos = new FileOutputStream(f, false)) {
            StringBuilder sb = new StringBuilder();
            sb.append("# CleanYourTV disabled packages backup\n");
            sb.append("# Model: ").append(model).append("\n");
            for (String p : set) sb.append(p).append("\n");
            fos.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            fos.flush();
        } catch (Throwable ignored) {}
    }

    private static void clearSavedDisabledPackages(Context ctx) {
        // Removes the list and the model but leaves the last-debloat timestamp in place.
        prefs(ctx).edit().remove(DISABLED_PKGS_CSV).remove(DEBLOAT_DONE_MODEL).apply();
        File f = new File(ctx.getFilesDir(), "cleanyourtv_disabled_backup.txt");
        if (f.exists()) f.delete();
    }

    public static boolean isDebloatDone(Context ctx) {
        String model = getSelectedModelSlug(ctx);
        // No selected model always means not done.
        if (model.isEmpty()) return false;
        String done = prefs(ctx).getString(DEBLOAT_DONE_MODEL, "");
        List<String> saved = getSavedDisabledPackages(ctx);
        // The saved record counts only when it belongs to the selected model, compared ignoring
        // case.
        if (model.equalsIgnoreCase(done) && !saved.isEmpty()) return true;

        ModelEntry entry = findModelBySlug(ctx, model);
        if (entry == null || entry.packages.isEmpty()) return false;

        // Otherwise treat it as done when enough of the model's installed packages are disabled
        PackageManager pm = ctx.getPackageManager();
        int total = 0, disabled = 0;
        for (String p : entry.packages) {
            try {
                ApplicationInfo ai = pm.getApplicationInfo(p, 0);
                if (ai != null) {
                    total++;
                    if (!ai.enabled) disabled++;
                }
            } catch (Throwable ignored) {}
        }
        // Packages that getApplicationInfo cannot resolve are not counted. Example: 10 installed
        // model packages need at least 5 disabled, since max(3, 10/2) = 5. With 4 installed, 3 are
        // needed. With none installed the answer is false.
        return total > 0 && disabled >= Math.max(3, total / 2);
    }

    public static String getDebloatStatusSummary(Context ctx) {
        String model = getSelectedModelSlug(ctx);
        if (model.isEmpty()) {
            return tr(ctx, "Not done (Select TV model first)",
                    "Yapılmadı (Önce TV modelini seçin)");
        }
        ModelEntry entry = findModelBySlug(ctx, model);
        PackageManager pm = ctx.getPackageManager();
        // Same counting as isDebloatDone, repeated here so the summary can show the disabled/total
        // ratio.
        int total = 0, disabled = 0;
        if (entry != null) {
            for (String p : entry.packages) {
                try {
                    ApplicationInfo ai = pm.getApplicationInfo(p, 0);
                    if (ai != null) {
                        total++;
                        if (!ai.enabled) disabled++;
                    }
                } catch (Throwable ignored) {}
            }
        }
        List<String> saved = getSavedDisabledPackages(ctx);
        if (isDebloatDone(ctx)) {
            // Reports the larger of the live disabled count and the saved list size, because the
            // saved list can also hold packages toggled outside the model list.
            int actual = Math.max(disabled, saved.size());
            return tr(ctx, "Done (" + actual + " apps disabled)",
                    "Tamamlandı (" + actual + " uygulama devre dışı)");
        }
        if (disabled > 0) {
            return tr(ctx, "Not done (" + disabled + "/" + total + " disabled)",
                    "Yapılmadı (" + disabled + "/" + total + " devre dışı)");
        }
        return tr(ctx, "Not done", "Yapılmadı");
    }

    public static String getSavedDisabledSummary(Context ctx) {
        List<String> saved = getSavedDisabledPackages(ctx);
        if (saved.isEmpty()) return tr(ctx, "None saved", "Kayıt yok");
        return saved.size() + " " + tr(ctx, "apps", "uygulama");
    }

    public static boolean isCriticalProtectedService(String pkg, String label) {
        if (pkg != null) {
            // Exact names and the two substrings are compared against the lowercased package name.
            String p = pkg.toLowerCase(Locale.US);
            if (p.equals("com.xiaomi.bluetooth")
                    || p.equals("com.mi.bluetooth")
                    || p.equals("com.xiaomi.mitv.bluetooth")
                    || p.equals("com.mitv.bluetooth")
                    || p.contains("mibluetooth")
                    || p.contains("xiaomi.bluetooth")) {
                return true;
            }
        }
        if (label != null) {
            // Spaces are removed before the check, so any label that contains mibluetooth once
            // lowercased and joined matches. Null package and null label both give false.
            String l = label.toLowerCase(Locale.US).replace(" ", "");
            return l.contains("mibluetooth");
        }
        return false;
    }

    public static boolean isSafeToDisable(Context ctx, String pkg) {
        // Empty names and the framework package are rejected before the cache and are never stored
        // in it.
        if (pkg == null || pkg.isEmpty()) return false;
        if ("android".equals(pkg)) return false;
        Boolean cached = SAFE_DISABLE_CACHE.get(pkg);
        if (cached != null) return cached;
        if (NEVER_DISABLE_EXACT.contains(pkg) || isCriticalProtectedService(pkg, null)) {
            SAFE_DISABLE_CACHE.put(pkg, false);
            return false;
        }
        // Example: com.android.providers.tv matches both CORE_RE through providers.* and CORE_OK,
        // so it passes. com.android.providers.media matches only CORE_RE and is rejected.
        if (CORE_RE.matcher(pkg).matches() && !CORE_OK.matcher(pkg).matches()) {
            SAFE_DISABLE_CACHE.put(pkg, false);
            return false;
        }
        // Packages holding TV input hardware access are never disabled
        try {
            int hw = ctx.getPackageManager().checkPermission("android.permission.TV_INPUT_HARDWARE", pkg);
            if (hw == PackageManager.PERMISSION_GRANTED) {
                SAFE_DISABLE_CACHE.put(pkg, false);
                return false;
            }
        } catch (Throwable ignored) {}
        // A failed permission lookup does not block: the package falls through and is cached as
        // safe.
        SAFE_DISABLE_CACHE.put(pkg, true);
        return true;
    }

    private static boolean isGenericOrStreamingPackage(String pkg) {
        // True for empty input, the generic set, the com.android., com.google., android. and
        // fusion.android. prefixes, and the streaming prefixes below. Only what remains counts as
        // an OEM signal during package matching.
        if (pkg == null || pkg.isEmpty()) return true;
        if (GENERIC_GOOGLE_PKGS.contains(pkg)) return true;
        String p = pkg.toLowerCase(Locale.US);
        if (p.startsWith("com.android.") || p.startsWith("com.google.")
                || p.startsWith("android.") || p.startsWith("fusion.android.")
                || p.equals("android")) return true;

        String[] streaming = {
                "com.netflix.", "com.amazon.amazonvideo", "com.amazon.avod",
                "com.disney.", "com.spotify.", "com.apple.atve", "tv.pluto.",
                "com.tubitv", "com.wbd.", "com.hbo.", "com.peacock", "com.fubo",
                "com.hulu.", "in.startv.", "com.tencent.", "com.iqiyi.",
                "com.facebook.", "com.rakuten.", "com.plexapp.", "com.deezer.",
                "com.dazn", "com.crunchyroll.", "air.com.vudu.", "com.cbs.",
                "com.espn.", "com.mlb.", "org.videolan.", "org.smarttube.",
                "com.teamst.vanced", "com.kodi.", "org.xbmc."
        };
        for (String prefix : streaming) {
            if (p.startsWith(prefix)) return true;
        }
        return false;
    }

    private static String detectOemFamilyFromPackage(String pkg) {
        // Maps a package prefix or an embedded segment to a family tag. The first matching rule
        // wins, so rule order matters where patterns overlap. A name such as com.example.app
        // matches nothing and returns empty.
        if (pkg == null || pkg.isEmpty()) return "";
        String p = pkg.toLowerCase(Locale.US);

        if (p.startsWith("com.tcl.") || p.startsWith("cn.tcl.") || p.startsWith("com.falcon.")
                || p.startsWith("com.ffalcon.") || p.startsWith("com.tcltv.") || p.contains(".tcl."))
            return "tcl";
        if (p.startsWith("org.droidtv.") || p.startsWith("com.tpvision.")
                || p.startsWith("com.philips.") || p.contains(".droidtv.") || p.contains(".tpvision."))
            return "philips";
        if (p.startsWith("com.sony.") || p.contains(".bravia.") || p.contains(".sonydtv."))
            return "sony";
        if (p.startsWith("com.xiaomi.") || p.startsWith("com.mitv.") || p.startsWith("com.miui.")
                || p.startsWith("com.mi.tv.") || p.startsWith("com.duokan."))
            return "xiaomi";
        if (p.startsWith("com.hisense.") || p.startsWith("com.jamdeo.") || p.contains(".hisense."))
            return "hisense";
        if (p.startsWith("com.skyworth.") || p.startsWith("com.coocaa.")
                || p.startsWith("com.tianci.") || p.startsWith("com.sdt."))
            return "skyworth";
        if (p.startsWith("com.haier.") || p.startsWith("com.haierubic.") || p.startsWith("com.homwee."))
            return "haier";
        if (p.startsWith("com.changhong.") || p.startsWith("com.gdch.") || p.startsWith("cn.changhong."))
            return "changhong";
        if (p.startsWith("com.vestel.") || p.startsWith("com.cabot.") || p.startsWith("com.beko.")
                || p.startsWith("com.arcelik."))
            return "vestel";
        if (p.startsWith("com.cvte.") || p.startsWith("cn.cvte.") || p.startsWith("com.cultraview."))
            return "cvte";
        if (p.startsWith("com.zeasn.") || p.startsWith("cn.zeasn.") || p.startsWith("com.whaleos."))
            return "zeasn";
        if (p.startsWith("com.sdmc.") || p.startsWith("com.nes.") || p.startsWith("com.sei."))
            return "sdmc";
        if (p.startsWith("com.apps.") || p.startsWith("com.mk.tv.") || p.startsWith("com.oceanwing.")
                || p.startsWith("com.zhixin.")) return "scbc";
        if (p.startsWith("com.amazon.tv.") || p.startsWith("com.amazon.fireos")
                || p.startsWith("com.amazon.device.")) return "amazon";
        if (p.startsWith("com.realtek.") || p.startsWith("com.rtk.")) return "realtek";
        if (p.startsWith("com.droidlogic.") || p.startsWith("com.amlogic.") || p.startsWith("com.meson."))
            return "amlogic";
        if (p.startsWith("com.mediatek.") || p.startsWith("com.mstar.") || p.startsWith("com.mtk."))
            return "mediatek";

        return "";
    }

    private static Set<String> detectOemFamiliesForModel(ModelEntry entry) {
        Set<String> families = new HashSet<>();
        // Combines tags found by keyword in the lowercased slug, title and header text with tags
        // from every listed package, so one model can carry several families.
        String text = (entry.slug + " " + entry.title + " " + entry.headerMeta).toLowerCase(Locale.US);

        if (text.contains("tcl") || text.contains("ffalcon") || text.contains("thomson")
                || text.contains("ifalcon")) families.add("tcl");
        // This rule adds its tag only when one of the three words repeated in its second clause is
        // present. The other words in the first clause are not enough on their own.
        if ((text.contains("philips") || text.contains("tpvision") || text.contains("droidtv")
                || text.contains("pus") || text.contains("pml") || text.contains("oled")) && 
             (text.contains("philips") || text.contains("tpvision") || text.contains("droidtv"))
                ) families.add("philips");
        if (text.contains("sony") || text.contains("bravia")) families.add("sony");
        if (text.contains("xiaomi") || text.contains("mitv") || text.contains("mi-tv")
                || text.contains("mi-box") || text.contains("redmi")) families.add("xiaomi");
        if (text.contains("hisense") || text.contains("toshiba") || text.contains("jamdeo"))
            families.add("hisense");
        if (text.contains("skyworth") || text.contains("coocaa") || text.contains("strong")
                || text.contains("metz")) families.add("skyworth");
        if (text.contains("haier") || text.contains("homwee")) families.add("haier");
        if (text.contains("changhong") || text.contains("chiq")) families.add("changhong");
        if (text.contains("vestel") || text.contains("beko") || text.contains("grundig")
                || text.contains("arcelik") || text.contains("jvc") || text.contains("hitachi")
                || text.contains("telefunken")) families.add("vestel");
        if (text.contains("sharp") || text.contains("onn") || text.contains("walmart"))
            families.add("sdmc");

        for (String pkg : entry.packages) {
            String fam = detectOemFamilyFromPackage(pkg);
            if (!fam.isEmpty()) families.add(fam);
        }
        return families;
    }

    private static List<String> tokenize(String s) {
        if (s == null || s.isEmpty()) return Collections.emptyList();
        // Lowercases the text, turns every run of non-alphanumeric characters into a space, then
        // splits. Example: "Smart TV 55C-645" gives [55c, 645], because smart and tv are stop
        // words. Tokens shorter than two characters are dropped too.
        String clean = s.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", " ").trim();
        if (clean.isEmpty()) return Collections.emptyList();
        String[] parts = clean.split("\\s+");
        List<String> out = new ArrayList<>();
        for (String p : parts) {
            if (p.length() < 2 || isStopWord(p)) continue;
            out.add(p);
        }
        return out;
    }

    private static boolean isStopWord(String w) {
        // Words that appear in many model names and so are kept out of the model tokens that add
        // score.
        return "tv".equals(w) || "smart".equals(w) || "android".equals(w)
                || "google".equals(w) || "4k".equals(w) || "uhd".equals(w)
                || "fhd".equals(w) || "hd".equals(w) || "led".equals(w)
                || "qled".equals(w) || "oled".equals(w) || "pro".equals(w)
                || "max".equals(w) || "plus".equals(w) || "stick".equals(w)
                || "box".equals(w) || "edition".equals(w) || "series".equals(w);
    }

    /**
     * Build bilgileriyle (model, marka, üretici, cihaz, ürün) cihazda yerel olarak yapılan
     * model eşleştirmesi. Tek bir kesin eşleşmeyi ve sıralı aday listesini döndürür.
     */
    public static HardwareMatchResult findHardwareMatches(Context context) {
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        String brand = Build.BRAND == null ? "" : Build.BRAND.trim();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        String device = Build.DEVICE == null ? "" : Build.DEVICE.trim();
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT.trim();
        String modelLower = model.toLowerCase(Locale.US);
        String deviceLower = device.toLowerCase(Locale.US);
        String productLower = product.toLowerCase(Locale.US);

        // Example: brand "Acme" and model "X 55 Pro" give fullSlug "acme-x-55-pro" and modelSlug
        // "x-55-pro". Leading and trailing dashes are stripped.
        String fullSlug = (brand + " " + model).toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        String modelSlug = modelLower.replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");

        List<String> modelTokens = tokenize(model);
        List<String> brandTokens = new ArrayList<>();
        // Brand and manufacturer tokens are merged without duplicates, so a device reporting the
        // same name twice scores its brand once.
        for (String token : tokenize(brand + " " + manufacturer)) {
            if (!brandTokens.contains(token)) {
                brandTokens.add(token);
            }
        }

        List<ModelMatch> exactish = new ArrayList<>();
        List<ModelMatch> fallback = new ArrayList<>();

        // Per entry: 120 when the slug equals the brand-model slug, else 105 when it equals or
        // ends with the model slug (which must have at least 4 characters). Then +90 for the model
        // code in the header or in parentheses in the title, +80 for the product, +65 for the
        // device, +35 for any brand token of 3+ characters, and +25 for each model token of 3+
        // characters.
        for (ModelEntry entry : loadIndex(context)) {
            String entrySlug = entry.slug.toLowerCase(Locale.US);
            String title = entry.title.toLowerCase(Locale.US);
            String meta = entry.headerMeta.toLowerCase(Locale.US);

            int score = 0;
            List<String> reasons = new ArrayList<>();

            if (!fullSlug.isEmpty() && entrySlug.equals(fullSlug)) {
                score += 120;
                reasons.add(tr(context, "Exact model match", "Tam model eşleşmesi"));
            } else if (!modelSlug.isEmpty() && modelSlug.length() >= 4 && (entrySlug.equals(modelSlug) || entrySlug.endsWith("-" + modelSlug))) {
                score += 105;
                reasons.add(tr(context, "Exact model code match", "Tam model kodu eşleşmesi"));
            }
            if (!modelLower.isEmpty() && modelLower.length() >= 3) {
                if (meta.contains("ro.product.model=\"" + modelLower + "\"")
                        || meta.contains("model=\"" + modelLower + "\"")
                        || title.contains("(" + modelLower + ")")) {
                    score += 90;
                    reasons.add(tr(context, "Model: " + model, "Model: " + model));
                }
            }
            if (!productLower.isEmpty() && productLower.length() >= 3) {
                // Scores whenever the product string appears anywhere in the header text, with or
                // without a "product " prefix.
                if (meta.contains("product " + productLower) || meta.contains(productLower)) {
                    score += 80;
                    reasons.add(tr(context, "Product: " + product, "Ürün kodu: " + product));
                }
            }
            if (!deviceLower.isEmpty() && deviceLower.length() >= 3) {
                if (meta.contains("device " + deviceLower) || meta.contains("device: " + deviceLower) || entrySlug.contains("-" + deviceLower)) {
                    score += 65;
                    reasons.add(tr(context, "Board/Device: " + device, "Anakart/Cihaz: " + device));
                }
            }

            boolean brandMatch = false;
            for (String token : brandTokens) {
                if (token.length() < 3) {
                    continue;
                }
                // A brand token anywhere in the header text is enough. Tokens shorter than 3
                // characters are skipped.
                if (entrySlug.startsWith(token + "-") || title.startsWith(token + " ") || meta.contains("brand " + token) || meta.contains("manufacturer " + token) || meta.contains(token)) {
                    brandMatch = true;
                    break;
                }
            }
            if (brandMatch) {
                score += 35;
                reasons.add(tr(context, "Brand/OEM: " + (brand.isEmpty() ? manufacturer : brand), "Marka/Üretici: " + (brand.isEmpty() ? manufacturer : brand)));
            }

            int tokenHits = 0;
            for (String token : modelTokens) {
                if (token.length() < 3) {
                    continue;
                }
                if (entrySlug.contains(token) || title.contains(token) || meta.contains(token)) {
                    tokenHits++;
                }
            }
            // Example: model tokens [55c, 645] found in an entry add 50. The generic reason is
            // added only when nothing else has matched.
            if (tokenHits > 0) {
                score += tokenHits * 25;
                if (reasons.isEmpty()) {
                    reasons.add(tr(context, "Similar model name", "Benzer model adı"));
                }
            }

            // 100 or more counts as a strong match, 35 to 99 as fallback, and anything lower is
            // dropped. Example: a brand hit (35) plus two tokens (50) gives 85, a fallback. A code
            // match alone (105) is strong.
            if (score >= 100) {
                exactish.add(new ModelMatch(entry, score, TextUtils.join(" • ", reasons)));
            } else if (score >= 35) {
                fallback.add(new ModelMatch(entry, score, TextUtils.join(" • ", reasons)));
            }
        }

        Collections.sort(exactish, (a, b) -> Integer.compare(b.score, a.score));
        Collections.sort(fallback, (a, b) -> Integer.compare(b.score, a.score));

        List<ModelMatch> merged = new ArrayList<>();
        merged.addAll(exactish);
        // Strong matches are always kept in full. Fallback matches fill the list only while it is
        // shorter than 25.
        for (ModelMatch match : fallback) {
            if (merged.size() >= 25) {
                break;
            }
            merged.add(match);
        }

        // Example: brand "Acme", model "X1", device "dev" and product "prod" give "Acme X1 (dev /
        // prod)". An empty brand falls back to the manufacturer, and the product shows only with a
        // device.
        String desc = (brand.isEmpty() ? manufacturer : brand) + " " + model
                + (device.isEmpty() ? "" : " (" + device + (product.isEmpty() ? "" : " / " + product) + ")");

        // Tam olarak tek bir eşleşme varsa otomatik seçmek için işaretle
        ModelMatch exactSingleMatch = null;
        // Auto-selection needs one strong match and no weaker candidates at all.
        if (exactish.size() == 1 && fallback.isEmpty()) {
            exactSingleMatch = exactish.get(0);
        }

        return new HardwareMatchResult(exactSingleMatch, merged, desc.trim());
    }

    /**
     * Cihazdaki paket listesi ile model listesindeki paketler arasında UYUM skorlaması yapar.
     * Skorlama: cihazın OEM/vendor paketleri, modelin paketlerine ne kadar benziyor?
     */
    public static List<ModelMatch> findPackageSimilarityMatches(Context context, java.util.Set<String> devicePackages) {
        // Genel/yayın paketleri ayırt edici değildir; OEM/vendor/operatör paketleri ise sinyal taşır.
        java.util.Set<String> deviceOemFamilies = new java.util.HashSet<>();
        java.util.Set<String> deviceOemPackages = new java.util.HashSet<>();
        // Families come from the prefix of each device package that is neither generic nor
        // streaming.
        for (String pkg : devicePackages) {
            if (isGenericOrStreamingPackage(pkg)) {
                continue;
            }
            deviceOemPackages.add(pkg);
            String family = detectOemFamilyFromPackage(pkg);
            if (!family.isEmpty()) {
                deviceOemFamilies.add(family);
            }
        }

        // Build metadata üzerinden TV markasını ek olarak güçlendir
        String brandNow = (Build.BRAND != null ? Build.BRAND : "") + " "
                + (Build.MANUFACTURER != null ? Build.MANUFACTURER : "") + " "
                + (Build.MODEL != null ? Build.MODEL : "") + " "
                + (Build.DEVICE != null ? Build.DEVICE : "") + " "
                + (Build.PRODUCT != null ? Build.PRODUCT : "");
        brandNow = brandNow.toLowerCase(Locale.US);
        // Build strings add families by keyword, partly mirroring the model-side rules in
        // detectOemFamiliesForModel.
        if (brandNow.contains("tcl") || brandNow.contains("ffalcon") || brandNow.contains("thomson")) deviceOemFamilies.add("tcl");
        if (brandNow.contains("philips") || brandNow.contains("tpv") || brandNow.contains("droidtv")) deviceOemFamilies.add("philips");
        if (brandNow.contains("sony") || brandNow.contains("bravia")) deviceOemFamilies.add("sony");
        if (brandNow.contains("xiaomi") || brandNow.contains("mitv") || brandNow.contains("mibox") || brandNow.contains("redmi")) deviceOemFamilies.add("xiaomi");
        if (brandNow.contains("hisense") || brandNow.contains("toshiba") || brandNow.contains("jamdeo")) deviceOemFamilies.add("hisense");
        if (brandNow.contains("skyworth") || brandNow.contains("coocaa") || brandNow.contains("strong") || brandNow.contains("metz")) deviceOemFamilies.add("skyworth");
        if (brandNow.contains("haier") || brandNow.contains("homwee")) deviceOemFamilies.add("haier");
        if (brandNow.contains("changhong") || brandNow.contains("chiq")) deviceOemFamilies.add("changhong");
        if (brandNow.contains("vestel") || brandNow.contains("beko") || brandNow.contains("grundig") || brandNow.contains("arcelik")) deviceOemFamilies.add("vestel");


        String deviceDeviceLower = Build.DEVICE == null ? "" : Build.DEVICE.trim().toLowerCase(Locale.US);
        String deviceProductLower = Build.PRODUCT == null ? "" : Build.PRODUCT.trim().toLowerCase(Locale.US);
        String deviceModelLower = Build.MODEL == null ? "" : Build.MODEL.trim().toLowerCase(Locale.US);

        List<ModelMatch> results = new ArrayList<>();

        // Per model: matchedAll counts its packages present on the device, matchedOem the
        // non-generic ones among them, and deviceOemUnmatched the model's non-generic packages
        // missing from the device.
        for (ModelEntry entry : loadIndex(context)) {
            if (entry.packages.isEmpty()) {
                continue;
            }

            // Modelin paketlerinden kaç tanesi cihazda var?
            int matchedAll = 0;        // cihazda bulunan tüm paketler
            int matchedOem = 0;        // sadece OEM/vendor paketleri
            int modelOemPackageCount = 0;
            int deviceOemUnmatched = 0;
            List<String> oemMatchedSamples = new ArrayList<>();

            for (String pkg : entry.packages) {
                boolean isGeneric = isGenericOrStreamingPackage(pkg);
                if (!isGeneric) {
                    modelOemPackageCount++;
                }
                if (devicePackages.contains(pkg)) {
                    matchedAll++;
                    if (!isGeneric) {
                        matchedOem++;
                        if (oemMatchedSamples.size() < 3) {
                            oemMatchedSamples.add(shortPkgName(pkg));
                        }
                    }
                } else if (!isGeneric) {
                    deviceOemUnmatched++;
                }
            }

            // Models sharing no package with the device are skipped before any family work.
            if (matchedAll == 0) {
                continue;
            }

            Set<String> entryOemFamilies = detectOemFamiliesForModel(entry);
            boolean familyMatch = false;
            String matchedFamily = "";
            for (String family : deviceOemFamilies) {
                if (entryOemFamilies.contains(family)) {
                    familyMatch = true;
                    matchedFamily = family.toUpperCase(Locale.US);
                    break;
                }
            }

            // A model is skipped when both sides have families, none of them overlap and no OEM
            // package matched.
            boolean skipMismatchedOemFamily = !deviceOemFamilies.isEmpty() && !entryOemFamilies.isEmpty() && !familyMatch && matchedOem == 0;
            if (skipMismatchedOemFamily) {
                continue;
            }

            // Skor hesaplaması:
            // 1. OEM paketi overlap'i (platform değil, üretici/operatör paketleri)
            // 2. OEM aile eşleşmesi
            // 3. Tüm paket overlap'i (küçük ağırlık)
            int matchAllRatio = (matchedAll * 100) / Math.max(1, entry.packages.size());
            int matchOemRatio = modelOemPackageCount > 0 ? (matchedOem * 100 / modelOemPackageCount) : 0;

            // Example: a model with 20 packages, 8 of them non-generic, with 10 present including
            // 4 non-generic, 4 non-generic missing and a family match. The score is 4*85 + (50)*2
            // + 140 + 50/2 + 10*2 - 4*12 = 577 before identity bonuses.
            int score = 0;
            score += matchedOem * 85;               // her OEM paketi eşleşme +85
            score += matchOemRatio * 2;                       // OEM oran bonusu (MAKS 200)
            score += familyMatch ? 140 : 0;           // OEM aile eşleşmesi bonusu
            score += matchAllRatio / 2;          // genel uygulama eşleşmesi (küçük ağırlık)
            score += Math.min(matchedAll, 12) * 2;            // eşleşen paket sayısı bonusu (en fazla 12 paket)

            // Cihaz fiziksel kimliğiyle ek bonus
            // Identity bonuses use substring search over slug, title and meta combined,
            // lowercased.
            String searchKey = (entry.slug + " " + entry.title + " " + entry.headerMeta).toLowerCase(Locale.US);
            // Identity bonuses need the build string to be at least 3 characters and to appear in
            // the combined text: +180 for the model, +110 for the device, +90 for the product.
            if (!deviceModelLower.isEmpty() && deviceModelLower.length() >= 3 && searchKey.contains(deviceModelLower)) {
                score += 180;
            }
            if (!deviceDeviceLower.isEmpty() && deviceDeviceLower.length() >= 3 && searchKey.contains(deviceDeviceLower)) {
                score += 110;
            }
            if (!deviceProductLower.isEmpty() && deviceProductLower.length() >= 3 && searchKey.contains(deviceProductLower)) {
                score += 90;
            }

            // Cihazda bulunmayan model OEM paketleri için ceza
            score -= deviceOemUnmatched * 12;

            String reason;
            // The reason names up to three matched OEM packages when any matched, else the family,
            // else a generic profile label.
            if (matchedOem > 0) {
                reason = tr(context,
                        matchedOem + "/" + modelOemPackageCount + " OEM pkgs: " + TextUtils.join(", ", oemMatchedSamples),
                        matchedOem + "/" + modelOemPackageCount + " üretici paketi: " + TextUtils.join(", ", oemMatchedSamples));
            } else if (familyMatch) {
                reason = tr(context, "OEM family: " + matchedFamily, "Üretici ailesi: " + matchedFamily);
            } else {
                reason = tr(context, "Generic Android TV / Google TV profile", "Genel Android TV / Google TV profili");
            }

            // Example label: "10/20 apps (4/8 OEM pkgs: tv.home, a.b)".
            String methodLabel = tr(context,
                    matchedAll + "/" + entry.packages.size() + " apps (" + reason + ")",
                    matchedAll + "/" + entry.packages.size() + " uygulama (" + reason + ")");
            results.add(new ModelMatch(entry, score, methodLabel));
        }

        // Sorted by descending score. Collections.sort is stable, so equal scores keep index
        // order. At most 25 results are returned, as a copy of the top slice.
        Collections.sort(results, (a, b) -> Integer.compare(b.score, a.score));
        if (results.size() > 25) {
            return new ArrayList<>(results.subList(0, 25));
        }
        return results;
    }

    private static String shortPkgName(String pkg) {
        // Keeps the last two dot segments. Example: com.vendor.tv.home gives tv.home. A name with
        // no dot is returned unchanged.
        String[] parts = pkg.split("\\.");
        if (parts.length >= 2) {
            return parts[parts.length - 2] + "." + parts[parts.length - 1];
        }
        return pkg;
    }

    /**
     * Cihazdaki TÜM paket isimlerini toplar; ayrıca hangi paketlerin şu an aktif,
     * hangilerinin pasif olduğunu ayırarak verir:
     * <ul>
     *   <li>{@code outActive} — şu an açık paketler.</li>
     *   <li>{@code outDisabled} — pasif edilmiş paketler.</li>
     * </ul>
     * ADB varsa {@code pm list packages} ile aktif/pasif olarak ayrıştırır (-e=aktif,
     * -d=pasif); ADB'den paket okunamazsa aktif/pasif durumunu cihaz API'sinden
     * (PackageManager) çözer. Paket listesi her iki kaynaktan da toplanır.
     */
    public static java.util.Set<String> fetchInstalledPackages(Context context,
                                                               java.util.Set<String> outActive,
                                                               java.util.Set<String> outDisabled) {
        // Union of the names from ADB and from PackageManager. outActive and outDisabled may be
        // null when only names are needed.
        java.util.Set<String> result = new java.util.HashSet<>();
        boolean statesFromAdb = false;
        try {
            // Tek bir ADB çağrısında hem aktif listesini (-e, '__CYT_DISABLED__' işaretçisine kadar)
            // hem de pasif listesini (-d) alıyoruz.
            String output = LocalAdb.execShellOutput(context,
                    "pm list packages -e --user 0; echo '__CYT_DISABLED__'; pm list packages -d --user 0");
            // Empty output is thrown to reach the catch, leaving package states to PackageManager.
            if (output == null || output.isEmpty()) {
                throw new Exception("empty adb output");
            }
            boolean disabledSection = false;
            // Lines before the marker come from the enabled listing and lines after it from the
            // disabled one. A package seen in both ends up only in the disabled set.
            for (String line : output.split("\\r?\\n")) {
                line = line.trim();
                if ("__CYT_DISABLED__".equals(line)) {
                    disabledSection = true;
                    continue;
                }
                if (line.startsWith("package:")) {
                    String packageName = line.substring("package:".length()).trim();
                    if (!packageName.isEmpty()) {
                        // En az bir paket ADB'den okunduysa durumlar ADB'den bilinir
                        statesFromAdb = true;
                        result.add(packageName);
                        if (disabledSection) {
                            if (outDisabled != null) outDisabled.add(packageName);
                            if (outActive != null) outActive.remove(packageName);
                        } else if (outActive != null) {
                            outActive.add(packageName);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
            // ADB kullanılamıyorsa aşağıdaki cihaz API'si taramasına düş.
        }

        // Cihaz API'siyle paketleri topla; durumlar ADB'den okunamadıysa burada çöz.
        try {
            PackageManager packageManager = context.getPackageManager();
            // The flags include packages with disabled components and uninstalled packages that
            // are still retained, so disabled system apps are listed too.
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(
                    PackageManager.MATCH_UNINSTALLED_PACKAGES
                            | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (installedPackages != null) {
                for (PackageInfo packageInfo : installedPackages) {
                    if (packageInfo != null && packageInfo.packageName != null) {
                        String packageName = packageInfo.packageName;
                        result.add(packageName);
                        // States are taken from here only when ADB produced no package, so ADB's
                        // view wins whenever it gave any result.
                        if (!statesFromAdb && packageInfo.applicationInfo != null) {
                            if (isPackageCurrentlyEnabled(packageManager, packageName, packageInfo.applicationInfo)) {
                                if (outActive != null) outActive.add(packageName);
                            } else if (outDisabled != null) {
                                outDisabled.add(packageName);
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static boolean isPackageCurrentlyEnabled(PackageManager packageManager, String packageName, ApplicationInfo applicationInfo) {
        try {
            // Any of the three disabled settings gives false and an explicit enabled gives true.
            // The default setting, or a failed lookup, falls back to the manifest flag, and a null
            // ApplicationInfo counts as enabled.
            int setting = packageManager.getApplicationEnabledSetting(packageName);
            if (setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
            if (setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return true;
            }
        } catch (Throwable ignored) {
            // Ayar okunamazsa manifest bayrağına düş.
        }
        return applicationInfo == null || applicationInfo.enabled;
    }

    // ---------- Ekranlar ----------

    public static void showChooseModelFlow(Activity activity, Runnable onChanged) {
        // The same flow, but without continuing to the debloat checklist after a model is chosen.
        showChooseModelFlow(activity, onChanged, false);
    }

    /**
     * Model seçim akışı: model henüz seçilmemişse ve tek bir kesin eşleşme varsa onu otomatik seçer;
     * aday yoksa ADB paket benzerliği taramasına, aksi halde aday listesine geçer.
     */
    public static void showChooseModelFlow(Activity activity, Runnable onChanged, boolean continueToDebloat) {
        // Hardware matching runs on the calling thread and reads the whole model index.
        HardwareMatchResult result = findHardwareMatches(activity);
        // Auto-selection happens only when no model is saved yet. An existing selection always
        // leads to the candidate list or the package scan, so the user can change it.
        if (getSelectedModelSlug(activity).isEmpty() && result.exactSingleMatch != null) {
            ModelMatch match = result.exactSingleMatch;
            setSelectedModel(activity, match.entry);
            if (onChanged != null) {
                onChanged.run();
            }
            if (continueToDebloat) {
                startDebloatFlow(activity, onChanged);
            } else {
                dialog(activity, tr(activity, "TV Model Matched", "TV Modeli Eşleşti"))
                        .setMessage(tr(activity,
                                "Exact TV model found and selected automatically:\n\n• "
                                        + match.entry.title + " (" + match.entry.slug + ")\n"
                                        + match.reason,
                                "Tam TV modeli bulundu ve otomatik olarak seçildi:\n\n• "
                                        + match.entry.title + " (" + match.entry.slug + ")\n"
                                        + match.reason))
                        .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                        .setNeutralButton(tr(activity, "Change Model…", "Modeli Değiştir…"),
                                (dialogInterface, which) -> showCandidateMatchesDialog(activity, result, onChanged, false))
                        .show();
            }
            return;
        }
        // With no candidates at all, the package-similarity scan is the only matching left.
        if (result.candidates.isEmpty()) {
            runAdbPackageSimilarityScan(activity, result.deviceDescription, onChanged, continueToDebloat);
            return;
        }
        showCandidateMatchesDialog(activity, result, onChanged, continueToDebloat);
    }

    private static int dp(Context context, float value) {
        // Example: 16 dp at density 2.0 gives 32 px. Math.round picks the nearest whole pixel.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Başlık + alt başlık satırlarını yuvarlatılmış arka planla gösteren liste adaptörü. */
    private static ArrayAdapter<SpacedRowItem> createSpacedAdapter(Activity activity, List<SpacedRowItem> items) {
        // Rows are built in code and reused through convertView. The tag holds the title and
        // subtitle views, so a reused row skips view lookup.
        return new ArrayAdapter<SpacedRowItem>(activity, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int normalTitleColor = 0xFFF4F4F6;
                LinearLayout row;
                TextView titleView;
                TextView subtitleView;
                // A recycled view is reused only when it carries the TextView[] tag set below.
                // Anything else is replaced with a new row.
                if (convertView instanceof LinearLayout && convertView.getTag() instanceof TextView[]) {
                    row = (LinearLayout) convertView;
                    TextView[] holder = (TextView[]) row.getTag();
                    titleView = holder[0];
                    subtitleView = holder[1];
                } else {
                    row = new LinearLayout(activity);
                    row.setOrientation(LinearLayout.VERTICAL);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    int horizontal = CleanYourTv.dp(activity, 16.0F);
                    int vertical = CleanYourTv.dp(activity, 11.0F);
                    row.setPaddingRelative(horizontal, vertical, horizontal, vertical);
                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(CleanYourTv.dp(activity, 10.0F));
                    background.setColor(0x16FFFFFF);
                    row.setBackground(background);

                    titleView = new TextView(activity);
                    titleView.setTypeface(Ui.font(activity, "semibold"));
                    titleView.setTextSize(15.5F);
                    titleView.setTextColor(normalTitleColor);
                    titleView.setSingleLine(true);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    row.addView(titleView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    subtitleView = new TextView(activity);
                    subtitleView.setTypeface(Ui.font(activity, "regular"));
                    subtitleView.setTextSize(12.5F);
                    subtitleView.setTextColor(0xAAFFFFFF);
                    subtitleView.setMaxLines(2);
                    subtitleView.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    subtitleParams.topMargin = CleanYourTv.dp(activity, 4.0F);
                    row.addView(subtitleView, subtitleParams);
                    row.setTag(new TextView[]{titleView, subtitleView});
                }
                SpacedRowItem item = getItem(position);
                if (item != null) {
                    titleView.setText((item.selected ? "✓  " : "") + item.title);
                    titleView.setTextColor(item.selected ? 0xFF6AE08B : normalTitleColor);
                    // An empty subtitle hides the subtitle view, so the row shrinks to the title
                    // alone.
                    if (item.subtitle != null && !item.subtitle.isEmpty()) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(item.subtitle);
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                }
                return row;
            }
        };
    }

    /**
     * Must run after show(), because getButton returns null before the dialog is created. Missing
     * buttons are skipped.
     */
    private static void styleDialogButtons(Activity activity, AlertDialog dialog) {
        if (dialog == null) return;
        int[] ids = new int[] {
                AlertDialog.BUTTON_POSITIVE,
                AlertDialog.BUTTON_NEUTRAL,
                AlertDialog.BUTTON_NEGATIVE
        };
        int inset = dp(activity, 6f);
        int verticalInset = dp(activity, 5f);
        int horizontalPad = dp(activity, 14f);
        int verticalPad = dp(activity, 8f);
        ViewGroup buttonParent = null;
        for (int id : ids) {
            Button b = dialog.getButton(id);
            if (b == null) continue;
            b.setPaddingRelative(horizontalPad, verticalPad, horizontalPad, verticalPad);
            ViewGroup.LayoutParams lpRaw = b.getLayoutParams();
            if (lpRaw instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lpRaw;
                lp.setMargins(inset, verticalInset, inset, verticalInset);
                b.setLayoutParams(lp);
            }
            if (b.getParent() instanceof ViewGroup) {
                buttonParent = (ViewGroup) b.getParent();
            }
        }
        // The last button's parent gets padding and stops clipping, so the margins set on each
        // button stay visible.
        if (buttonParent != null) {
            buttonParent.setPaddingRelative(dp(activity, 12f), dp(activity, 8f),
                    dp(activity, 12f), dp(activity, 8f));
            buttonParent.setClipToPadding(false);
            buttonParent.setClipChildren(false);
        }
    }

    private static void applyDialogListSpacing(Activity activity, AlertDialog dialog) {
        if (dialog == null) return;
        ListView lv = dialog.getListView();
        if (lv != null) {
            // Transparent dividers of 9 dp leave gaps between the rounded row backgrounds.
            lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
            lv.setDividerHeight(dp(activity, 9f));
            int pad = dp(activity, 14f);
            int vPad = dp(activity, 8f);
            lv.setPaddingRelative(pad, vPad, pad, vPad);
            lv.setClipToPadding(false);
        }
        styleDialogButtons(activity, dialog);
    }

    /**
     * Lists the candidate models for this device, plus rows to scan installed apps or browse all models.
     */
    private static void showCandidateMatchesDialog(Activity activity, HardwareMatchResult hw,
                                                    Runnable onModelChanged, boolean startDebloatAfterSelection) {
        List<ModelMatch> list = hw.candidates;
        String selected = getSelectedModelSlug(activity);

        List<SpacedRowItem> candidateRows = new ArrayList<>();
        for (ModelMatch m : list) {
            boolean isSel = m.entry.slug.equalsIgnoreCase(selected);
            String line = "[" + m.entry.slug + "]  •  " + m.reason;
            candidateRows.add(new SpacedRowItem(m.entry.title, line, isSel));
        }
        // The action rows follow the candidates. Their positions are captured so the click handler
        // can tell them apart from candidate rows.
        int scanIdx = candidateRows.size();
        candidateRows.add(new SpacedRowItem(
                tr(activity, "🔍 Scan Installed System Apps via ADB", "🔍 ADB ile Yüklü Sistem Uygulamalarını Tara"),
                tr(activity, "Pull full app list from ADB and match models by system/OEM package names", "ADB'den tam uygulama listesini çek ve sistem/üretici paket adlarına göre eşleştir"),
                false));
        int browseIdx = candidateRows.size();
        candidateRows.add(new SpacedRowItem(
                tr(activity, "📋 Browse All 341 TV Models", "📋 Tüm 341 TV Modeline Göz At"),
                tr(activity, "View or filter the complete list of supported TV models", "Desteklenen tüm TV modellerinin tam listesini görüntüle veya filtrele"),
                false));

        String title = tr(activity, "Choose Closest TV Model — " + hw.deviceDescription,
                "En Yakın TV Modelini Seçin — " + hw.deviceDescription);

        ArrayAdapter<SpacedRowItem> adapter = createSpacedAdapter(activity, candidateRows);

        AlertDialog dialog = dialog(activity, title)
                .setAdapter(adapter, (d, which) -> {
                    if (which == scanIdx) {
                        runAdbPackageSimilarityScan(activity, hw.deviceDescription, onModelChanged, startDebloatAfterSelection);
                    } else if (which == browseIdx) {
                        showBrowseAllModelsDialog(activity, "", onModelChanged, startDebloatAfterSelection);
                    } else if (which >= 0 && which < list.size()) {
                        setSelectedModel(activity, list.get(which).entry);
                        if (onModelChanged != null) onModelChanged.run();
                        // With startDebloatAfterSelection, choosing a model moves straight into
                        // the debloat flow.
                        if (startDebloatAfterSelection) startDebloatFlow(activity, onModelChanged);
                    }
                })
                .setPositiveButton(tr(activity, "🔍 Search…", "🔍 Model Ara…"),
                        (d, w) -> promptFilterQuery(activity, "", onModelChanged, startDebloatAfterSelection))
                .setNeutralButton(tr(activity, "Scan Apps (ADB)", "Uygulamaları Tara"),
                        (d, w) -> runAdbPackageSimilarityScan(activity, hw.deviceDescription, onModelChanged, startDebloatAfterSelection))
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null).create();
        dialog.show();
        applyDialogListSpacing(activity, dialog);
    }

    /**
     * Pull the full installed-package list from ADB and rank models by package-name overlap.
     */
    private static void runAdbPackageSimilarityScan(Activity activity, String deviceDescription,
                                                    Runnable onModelChanged, boolean startDebloatAfterSelection) {
        AlertDialog waitDialog = dialog(activity,
                tr(activity, "Scanning TV System Apps…", "TV Sistem Uygulamaları Taranıyor…"))
                .setMessage(tr(activity, "Pulling full package list from ADB and comparing system/OEM package names across 341 TV models…", "ADB üzerinden tam uygulama listesi çekiliyor ve 341 TV modelinin sistem/üretici paket adlarıyla karşılaştırılıyor…"))
                .setCancelable(false).create();
        waitDialog.show();

        // Fetching and scoring run off the UI thread. The wait dialog is dismissed and results are
        // shown on the UI thread, unless the activity is finishing.
        new Thread(() -> {
            // Null out-sets because only package names are needed for similarity scoring.
            Set<String> installed = fetchInstalledPackages(activity, null, null);
            List<ModelMatch> matches = findPackageSimilarityMatches(activity, installed);
            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) return;
                try { waitDialog.dismiss(); } catch (Throwable ignored) {}
                showPackageSimilarityResultsDialog(activity, deviceDescription, installed.size(),
                        matches, onModelChanged, startDebloatAfterSelection);
            });
        }, "cleanyourtv-pkg-scan").start();
    }

    private static void showPackageSimilarityResultsDialog(Activity activity, String deviceDescription,
                                                           int scannedCount, List<ModelMatch> matches,
                                                           Runnable onModelChanged, boolean startDebloatAfterSelection) {
        String selected = getSelectedModelSlug(activity);
        List<SpacedRowItem> rows = new ArrayList<>();
        for (ModelMatch m : matches) {
            boolean isSel = m.entry.slug.equalsIgnoreCase(selected);
            String line = "[" + m.entry.slug + "]  •  " + m.reason;
            rows.add(new SpacedRowItem(m.entry.title, line, isSel));
        }
        // The browse row goes after the matches, so positions below browseIdx index into matches.
        int browseIdx = rows.size();
        rows.add(new SpacedRowItem(
                tr(activity, "📋 Browse All 341 TV Models", "📋 Tüm 341 TV Modeline Göz At"),
                tr(activity, "View or filter the complete list of supported TV models", "Desteklenen tüm TV modellerinin tam listesini görüntüle veya filtrele"),
                false));

        String title = tr(activity, "Models with Similar System Apps (" + scannedCount + " apps scanned)",
                "Benzer Sistem Uygulamalarına Sahip Modeller (" + scannedCount + " uygulama tarandı)");

        ArrayAdapter<SpacedRowItem> adapter = createSpacedAdapter(activity, rows);

        AlertDialog dialog = dialog(activity, title)
                .setAdapter(adapter, (d, which) -> {
                    if (which == browseIdx) {
                        showBrowseAllModelsDialog(activity, "", onModelChanged, startDebloatAfterSelection);
                    } else if (which >= 0 && which < matches.size()) {
                        setSelectedModel(activity, matches.get(which).entry);
                        if (onModelChanged != null) onModelChanged.run();
                        if (startDebloatAfterSelection) startDebloatFlow(activity, onModelChanged);
                    }
                })
                .setPositiveButton(tr(activity, "🔍 Search…", "🔍 Model Ara…"),
                        (d, w) -> promptFilterQuery(activity, "", onModelChanged, startDebloatAfterSelection))
                .setNeutralButton(tr(activity, "All 341 Models", "Tüm 341 Model"),
                        (d, w) -> showBrowseAllModelsDialog(activity, "", onModelChanged, startDebloatAfterSelection))
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null).create();
        dialog.show();
        applyDialogListSpacing(activity, dialog);
    }

    /** List of all indexed models, filtered by slug, title or header text when a query is given. */
    private static void showBrowseAllModelsDialog(Activity activity, String query,
                                                   Runnable onModelChanged, boolean startDebloatAfterSelection) {
        List<ModelEntry> all = loadIndex(activity);
        String selected = getSelectedModelSlug(activity);
        // The filter is a case-insensitive substring over slug, title and header text. An empty or
        // null query lists every model.
        String q = query == null ? "" : query.trim().toLowerCase(Locale.US);
        List<ModelEntry> filtered = new ArrayList<>();
        for (ModelEntry m : all) {
            if (q.isEmpty()
                    || m.slug.toLowerCase(Locale.US).contains(q)
                    || m.title.toLowerCase(Locale.US).contains(q)
                    || m.headerMeta.toLowerCase(Locale.US).contains(q)) {
                filtered.add(m);
            }
        }
        List<SpacedRowItem> rows = new ArrayList<>(filtered.size());
        for (int i = 0; i < filtered.size(); i++) {
            ModelEntry m = filtered.get(i);
            boolean isSel = m.slug.equalsIgnoreCase(selected);
            String sub = "[" + m.slug + "]  •  " + m.packages.size() + " " + tr(activity, "packages", "paket");
            rows.add(new SpacedRowItem(m.title, sub, isSel));
        }
        // The title shows the query as the user typed it, while filtering uses the trimmed
        // lowercase form.
        String title = q.isEmpty()
                ? tr(activity, "All TV Models (" + filtered.size() + ")", "Tüm TV Modelleri (" + filtered.size() + ")")
                : tr(activity, "Search: \"" + query + "\" (" + filtered.size() + ")", "Arama: \"" + query + "\" (" + filtered.size() + ")");
        ArrayAdapter<SpacedRowItem> adapter = createSpacedAdapter(activity, rows);
        AlertDialog dialog = dialog(activity, title)
                .setAdapter(adapter, (d, which) -> {
                    if (which >= 0 && which < filtered.size()) {
                        setSelectedModel(activity, filtered.get(which));
                        if (onModelChanged != null) onModelChanged.run();
                        if (startDebloatAfterSelection) startDebloatFlow(activity, onModelChanged);
                    }
                })
                .setPositiveButton(tr(activity, "🔍 Search…", "🔍 Model Ara…"),
                        (d, w) -> promptFilterQuery(activity, query, onModelChanged, startDebloatAfterSelection))
                .setNeutralButton(tr(activity, "Scan Apps (ADB)", "Uygulamaları Tara"),
                        (d, w) -> runAdbPackageSimilarityScan(activity, Build.MODEL, onModelChanged, startDebloatAfterSelection))
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null).create();
        dialog.show();
        applyDialogListSpacing(activity, dialog);
    }

    /** Prompt the user for a search filter and re-open the All-Models list with it applied. */
    private static void promptFilterQuery(Activity activity, String initialQuery,
                                          Runnable onModelChanged, boolean startDebloatAfterSelection) {
        EditText et = new EditText(activity);
        et.setSingleLine(true);
        et.setHint(tr(activity, "e.g. tcl, sony, hisense, xiaomi, philips, skyworth…", "örn. tcl, sony, hisense, xiaomi, philips, skyworth…"));
        if (initialQuery != null && !initialQuery.isEmpty()) {
            et.setText(initialQuery);
            et.setSelection(initialQuery.length());
        }
        // 16 dp computed inline, the same value dp(activity, 16f) would give.
        int pad = Math.round(activity.getResources().getDisplayMetrics().density * 16f);
        FrameLayout fl = new FrameLayout(activity);
        fl.setPaddingRelative(pad, pad / 2, pad, 0);
        fl.addView(et);
        AlertDialog prompt = dialog(activity, tr(activity, "Search TV Model or Brand", "TV Modeli veya Markası Ara"))
                .setView(fl)
                .setPositiveButton(tr(activity, "Search", "Ara"), (d, w) -> {
                    // The trimmed text opens a new browse dialog. An empty query there lists every
                    // model.
                    String query = et.getText().toString().trim();
                    showBrowseAllModelsDialog(activity, query, onModelChanged, startDebloatAfterSelection);
                })
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null)
                .create();
        prompt.show();
        Ui.setupDialogEditText(et, prompt);
        styleDialogButtons(activity, prompt);
        // Focus moves to the field so remote-control input goes straight into it.
        et.requestFocus();
    }

    /**
     * Resolve a model's debloat.txt: prefer the one in the CleanYourTV root, then the model's
     * own folder, then the examples folder. Returns null if no file exists.
     */
    private static File resolveDebloatFileForModel(Context ctx, String slug) {
        File root = getCleanYourTvDir(ctx);
        File rootFile = new File(root, "debloat.txt");
        // The root file is returned for any slug, even null or empty. After trimming, every slug
        // therefore resolves to the kept model's file.
        if (rootFile.isFile()) return rootFile;
        if (slug == null || slug.isEmpty()) return null;
        // A model folder directly under the CleanYourTV root is checked before the examples tree.
        File live = new File(new File(root, slug), "debloat.txt");
        if (live.isFile()) return live;
        File examples = findExamplesDir(root);
        if (examples != null) {
            File bundled = new File(new File(examples, slug), "debloat.txt");
            if (bundled.isFile()) return bundled;
        }
        return null;
    }

    /**
     * Build the checklist for ``slug``. Reads debloat.txt if present ("pkg" lines are core,
     * "# pkg" lines are optional); otherwise uses the model's package list. Core items come
     * first and start checked; optional items follow, unchecked.
     */
    public static List<DebloatItem> buildChecklistForModel(Context ctx, String slug,
                                                           Set<String> installed,
                                                           boolean showLauncherAsOptional) {
        // Both maps keep file order and map a package to its description. A later line for the
        // same package replaces the description but keeps the package's first position.
        Map<String, String> activePkgs = new LinkedHashMap<>();
        Map<String, String> commentedPkgs = new LinkedHashMap<>();

        File df = resolveDebloatFileForModel(ctx, slug);
        if (df != null && df.isFile()) {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(
                    new FileInputStream(df), StandardCharsets.UTF_8))) {
                String line;
                // The last plain comment line, used as the description for following packages that
                // have no inline comment. Example: "# Streaming apps" followed by "com.a.b" gives
                // com.a.b the description "Streaming apps".
                String pendingDesc = "";
                while ((line = br.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty()) continue;
                    if (line.startsWith("#")) {
                        String raw = line.substring(1).trim();
                        // A second "#" splits the package from its inline description. Example: "#
                        // com.a.b # Voice" gives the optional package com.a.b with the description
                        // "Voice".
                        int cIdx = raw.indexOf('#');
                        String lineCheckPkg;
                        String currentDesc;
                        if (cIdx >= 0) {
                            lineCheckPkg = raw.substring(0, cIdx).trim();
                            currentDesc = raw.substring(cIdx + 1).trim();
                        } else {
                            lineCheckPkg = raw;
                            currentDesc = "";
                        }
                        if (looksLikePackageName(lineCheckPkg)) {
                            if (currentDesc.isEmpty()) currentDesc = pendingDesc;
                            commentedPkgs.put(lineCheckPkg, currentDesc);
                        } else {
                            // Comment lines starting with these words, or mentioning pm enable,
                            // never become descriptions. pendingDesc keeps its earlier value.
                            if (!raw.startsWith("Disabled ") && !raw.startsWith("Already ")
                                    && !raw.startsWith("System ") && !raw.startsWith("Android ")
                                    && !raw.startsWith("Restore:") && !raw.startsWith("while ")
                                    && !raw.contains("pm enable")) {
                                pendingDesc = raw;
                            }
                        }
                    } else {
                        int cIdx = line.indexOf('#');
                        String lineCheckPkg;
                        String currentDesc;
                        if (cIdx >= 0) {
                            lineCheckPkg = line.substring(0, cIdx).trim();
                            currentDesc = line.substring(cIdx + 1).trim();
                        } else {
                            lineCheckPkg = line;
                            currentDesc = "";
                        }
                        if (looksLikePackageName(lineCheckPkg)) {
                            if (currentDesc.isEmpty()) currentDesc = pendingDesc;
                            activePkgs.put(lineCheckPkg, currentDesc);
                        }
                    }
                }
            } catch (Throwable ignored) {}
        } else {
            // Without a file, every model package becomes an active entry with an empty
            // description.
            ModelEntry entry = findModelBySlug(ctx, slug);
            if (entry != null && entry.packages != null) {
                for (String p : entry.packages) {
                    activePkgs.put(p, "");
                }
            }
        }

        // Six extra packages are offered as optional, with built-in descriptions, unless the file
        // already lists them as active or commented.
        Map<String, String> optionalApps = new LinkedHashMap<>();
        optionalApps.put("com.google.android.katniss", tr(ctx, "Google Assistant / Voice Search (optional)", "Google Asistan / Sesli Arama (isteğe bağlı)"));
        optionalApps.put("com.google.android.youtube.tvmusic", tr(ctx, "YouTube Music (optional)", "YouTube Music (isteğe bağlı)"));
        optionalApps.put("com.google.android.play.games", tr(ctx, "Google Play Games (optional)", "Google Play Oyunlar (isteğe bağlı)"));
        optionalApps.put("com.google.android.marvin.talkback", tr(ctx, "Android Accessibility Suite / TalkBack (optional)", "Erişilebilirlik Paketi / TalkBack (isteğe bağlı)"));
        optionalApps.put("com.google.android.apps.mediashell", tr(ctx, "Chromecast built-in / Google Cast receiver (optional — keep if you Cast from phone)", "Chromecast built-in / Google Cast alıcısı (telefondan ekran yansıtıyorsanız koruyun)"));
        optionalApps.put("com.google.android.tv.remote.service", tr(ctx, "Android TV Remote Service (optional — keep if you use Google TV phone remote)", "Android TV Uzaktan Kumanda Servisi (telefon kumandası kullanıyorsanız koruyun)"));
        for (Map.Entry<String, String> e : optionalApps.entrySet()) {
            if (!activePkgs.containsKey(e.getKey()) && !commentedPkgs.containsKey(e.getKey())) {
                commentedPkgs.put(e.getKey(), e.getValue());
            }
        }

        PackageManager pm = ctx.getPackageManager();
        List<DebloatItem> coreItems = new ArrayList<>();
        List<DebloatItem> optionalItems = new ArrayList<>();

        for (Map.Entry<String, String> e : activePkgs.entrySet()) {
            String pkgName = e.getKey();
            // Active packages must be installed and pass isSafeToDisable. Anything else is left
            // out of the checklist entirely.
            if (!installed.contains(pkgName)) continue;
            if (!isSafeToDisable(ctx, pkgName)) continue;

            boolean isLauncherPkg = "com.google.android.tungsten.setupwraith".equals(pkgName) ||
                    "com.google.android.apps.tv.launcherx".equals(pkgName) ||
                    "com.google.android.leanbacklauncher".equals(pkgName);
            // The three launcher packages become optional only when showLauncherAsOptional is set.
            // The Skip setupwraith choice sets it.
            boolean isOptional = showLauncherAsOptional && isLauncherPkg;

            boolean systemOptional = isOptionalChoicePackage(pkgName, e.getValue());
            String appLabel = resolveAppLabel(pm, pkgName);
            String desc = e.getValue();
            if (desc == null || desc.isEmpty()) desc = defaultDescriptionForPackage(ctx, pkgName);
            // Optional rows start unchecked and core rows start checked, so Disable Selected by
            // default acts on core rows only.
            if (systemOptional || isOptional) {
                optionalItems.add(new DebloatItem(pkgName, appLabel, desc, true, false));
            } else {
                coreItems.add(new DebloatItem(pkgName, appLabel, desc, false, true));
            }
        }

        // Commented packages that are also active are skipped. The rest become optional and
        // unchecked when installed and safe.
        for (Map.Entry<String, String> e : commentedPkgs.entrySet()) {
            String pkg = e.getKey();
            if (activePkgs.containsKey(pkg)) continue;
            if (!installed.contains(pkg)) continue;
            if (!isSafeToDisable(ctx, pkg)) continue;
            String appLabel = resolveAppLabel(pm, pkg);
            String desc = e.getValue();
            if (desc == null || desc.isEmpty()) desc = defaultDescriptionForPackage(ctx, pkg);
            optionalItems.add(new DebloatItem(pkg, appLabel, desc, true, false));
        }

        List<DebloatItem> out = new ArrayList<>(coreItems.size() + optionalItems.size());
        out.addAll(coreItems);
        out.addAll(optionalItems);
        return out;
    }

    private static boolean looksLikePackageName(String s) {
        // Needs at least 5 characters, a dot, no spaces, a letter first and two or more segments
        // of letters, digits or underscores. Example: "com.a" passes, while "Apply: x" and "a.b"
        // fail.
        if (s == null || s.length() < 5 || s.contains(" ") || !s.contains(".")) return false;
        return s.matches("^[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z0-9_]+)+$");
    }

    private static boolean isOptionalChoicePackage(String pkg, String name) {
        if (name != null) {
            String nameLower = name.toLowerCase(Locale.US);
            // A description containing "choice" or "optional" makes any package optional.
            if (nameLower.contains("choice") || nameLower.contains("optional")) {
                return true;
            }
        }
        // Seven packages are optional whatever their description says.
        return "com.google.android.katniss".equals(pkg)
                || "com.google.android.youtube.tvmusic".equals(pkg)
                || "com.google.android.youtube.tv".equals(pkg)
                || "com.google.android.play.games".equals(pkg)
                || "com.google.android.marvin.talkback".equals(pkg)
                || "com.google.android.apps.mediashell".equals(pkg)
                || "com.google.android.tv.remote.service".equals(pkg);
    }

    // =========================================================================
    // SYSTEM LAUNCHERS & DISABLED FILTER LOGIC
    // =========================================================================

    private static String resolveAppLabel(PackageManager pm, String pkg) {
        if (pkg == null || pkg.isEmpty()) return "";
        // Cached per package, including fallback names, so each package is resolved at most once.
        String cached = APP_LABEL_CACHE.get(pkg);
        if (cached != null) return cached;

        String label = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (appInfo != null) {
                CharSequence cs = appInfo.loadLabel(pm);
                if (cs != null && cs.length() > 0) {
                    String l = cs.toString().trim();
                    // A label equal to the package name counts as missing. friendlyFallbackName
                    // then supplies a name, or returns the package name itself for unknown
                    // packages.
                    if (!l.isEmpty() && !l.equals(pkg)) {
                        label = l;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        if (label == null || label.isEmpty()) {
            label = friendlyFallbackName(pkg);
        }
        APP_LABEL_CACHE.put(pkg, label);
        return label;
    }

    public static String resolvePackageLabel(Context context, String pkg) {
        // Public wrapper so other classes share the same label cache.
        return resolveAppLabel(context.getPackageManager(), pkg);
    }

    private static boolean isExcludedFromLauncherList(String pkg, String className) {
        if (pkg == null || pkg.isEmpty()) return true;
        String lower = pkg.toLowerCase(Locale.US);
        // Package names are compared in lowercase. Framework, settings, provisioning, store and
        // services, live-TV and recommendation packages are excluded.
        if ("android".equals(lower)
                || lower.startsWith("com.android.internal")
                || lower.equals("com.android.settings")
                || lower.equals("com.android.tv.settings")
                || lower.equals("com.android.systemui")
                || lower.equals("com.android.provision")
                || lower.equals("com.android.managedprovisioning")
                || lower.equals("com.android.shell")
                || lower.equals("com.android.nfc")
                || lower.equals("com.android.bluetooth")
                || lower.equals("com.android.vending")
                || lower.equals("com.android.tv")
                || lower.equals("com.google.android.tv")
                || lower.equals("com.google.android.gms")
                || lower.equals("com.google.android.gsf")
                || lower.equals("com.google.android.onetimeinitializer")
                || lower.equals("com.google.android.leanbacklauncher.recommendations")
                || lower.equals("com.google.android.tvrecommendations")
                || lower.equals("org.droidtv.playtv")
                || lower.equals("org.droidtv.channels")
                || lower.equals("org.droidtv.tunerservice")
                || lower.equals("org.droidtv.settings")
                || lower.equals("com.sony.dtv.tvx")
                || lower.equals("com.tcl.tv")) {
            return true;
        }
        if (lower.startsWith("com.android.cts.")) return true;

        if (className != null) {
            String lc = className.toLowerCase(Locale.US);
            // Home activities whose class name contains these fragments are excluded even when
            // their package passes.
            if (lc.contains("resolveractivity") || lc.contains("fallbackhome")
                    || lc.contains("cryptkeeper") || lc.contains("provision")
                    || lc.contains("playtv") || lc.contains("livetv")
                    || lc.contains(" uninstaller")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pass one walks the known-launcher table: a row appears when PackageManager resolves the
     * package, dynamicPkgs holds it, or the saved disabled list holds it. Pass two adds system
     * apps that resolve the HOME intent, minus this app and any excluded or unsafe package. The
     * checked flag comes from checkedPkgs when that is non-empty, else from the live state
     * combined with the saved list.
     */
    public static List<DebloatItem> getInstalledSystemLaunchers(Context context, Set<String> dynamicPkgs, Set<String> checkedPkgs) {
        PackageManager pm = context.getPackageManager();

        // Packages the user already disabled, used to pre-compute toggle state
        List<String> savedDisabled = getSavedDisabledPackages(context);
        Set<String> savedDisabledSet = new HashSet<>(savedDisabled);

        Map<String, DebloatItem> found = new LinkedHashMap<>();

        // 1. Check standard stock launchers from the KNOWN_SYSTEM_LAUNCHERS database
        for (String[] entry : KNOWN_SYSTEM_LAUNCHERS) {
            String pkg = entry[0];
            String defaultLabel = entry[1];
            String desc = I18n.t(context, entry[2]);

            // Counts as present even when PackageManager cannot resolve the package, as long as
            // dynamicPkgs or the saved list names it.
            boolean isPresent = (dynamicPkgs != null && dynamicPkgs.contains(pkg)) || savedDisabledSet.contains(pkg);

            Boolean enabled = null;
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
                if (info != null) {
                    isPresent = true;
                    enabled = isPackageCurrentlyEnabled(pm, pkg, info);
                }
            } catch (Throwable ignored) {
            }

            if (isPresent) {
                boolean checked;
                // A non-empty checkedPkgs overrides the live state entirely.
                if (checkedPkgs != null && !checkedPkgs.isEmpty()) {
                    checked = checkedPkgs.contains(pkg);
                } else if (enabled != null) {
                    // A package in the saved disabled list shows unchecked even when the system
                    // reports it enabled.
                    checked = enabled && !savedDisabledSet.contains(pkg);
                } else {
                    // The package was not resolvable, so its state comes from the saved list
                    // alone.
                    checked = !savedDisabledSet.contains(pkg);
                }
                String appLabel = resolveAppLabel(pm, pkg);
                // The table label replaces a resolved label that is only the package name or its
                // built-in fallback name.
                if (appLabel.equals(pkg) || appLabel.equals(friendlyFallbackName(pkg))) {
                    appLabel = defaultLabel;
                }
                found.put(pkg, new DebloatItem(pkg, appLabel, desc, false, checked));
            }
        }

        // 2. Scan for system apps that declare CATEGORY_HOME
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            // The flags include disabled components, so disabled home apps still appear and can be
            // re-enabled.
            List<ResolveInfo> homeApps = pm.queryIntentActivities(homeIntent, PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (homeApps != null) {
                for (ResolveInfo app : homeApps) {
                    if (app == null || app.activityInfo == null || app.activityInfo.packageName == null) continue;
                    String pkg = app.activityInfo.packageName;
                    String cls = app.activityInfo.name;
                    if (pkg.equals(context.getPackageName())) continue; // Skip our own launcher
                    // Table entries found in pass one are not overwritten by the HOME scan.
                    if (!found.containsKey(pkg)) {
                        if (isExcludedFromLauncherList(pkg, cls)) continue;
                        if (!isSafeToDisable(context, pkg)) continue;

                        ApplicationInfo info = app.activityInfo.applicationInfo;
                        // A package counts as system when flagged as a system app or as an updated
                        // system app.
                        boolean isSystemApp = info != null && (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                        if (!isSystemApp) continue; // Strict filter: Only show actual system apps in this submenu

                        boolean checked;
                        if (checkedPkgs != null && !checkedPkgs.isEmpty()) {
                            checked = checkedPkgs.contains(pkg);
                        } else {
                            checked = isPackageCurrentlyEnabled(pm, pkg, info) && !savedDisabledSet.contains(pkg);
                        }

                        String label = resolveAppLabel(pm, pkg);
                        String desc = tr(context, "System home launcher detected on this TV",
                                "Bu TV'de tespit edilen sistem ana ekran başlatıcısı");

                        found.put(pkg, new DebloatItem(pkg, label, desc, false, checked));
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return new ArrayList<>(found.values());
    }

    public static String getSystemLaunchersSummary(Context context) {
        // Counts rows shown as enabled. Example: 3 found with 1 enabled gives "1 active / 3 found
        // ›", and 3 found with none enabled gives "All disabled (3)".
        List<DebloatItem> list = getInstalledSystemLaunchers(context, null, null);
        if (list.isEmpty()) return tr(context, "None found", "Bulunamadı");
        int activeCount = 0;
        for (DebloatItem item : list) {
            if (item.checked) activeCount++;
        }
        if (activeCount == 0) {
            return tr(context, "All disabled (%s)", "Tümü devre dışı (%s)", list.size());
        }
        return tr(context, "%s active / %s found ›", "%s etkin / %s bulundu ›", activeCount, list.size());
    }

    /**
     * Scans all installed system apps (plus any extra packages passed in) for the manual debloat list,
     * sorted by label.
     */
    public static List<DebloatItem> getAllSystemAppsForManualDebloat(Context context, Set<String> dynamicPkgs, Set<String> checkedPkgs) {
        PackageManager pm = context.getPackageManager();
        List<String> savedDisabled = getSavedDisabledPackages(context);
        Set<String> savedDisabledSet = new HashSet<>(savedDisabled);

        Map<String, DebloatItem> found = new LinkedHashMap<>();

        // 1. Scan all installed packages using PackageManager
        try {
            List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (installedPackages != null) {
                for (PackageInfo pi : installedPackages) {
                    if (pi == null || pi.packageName == null) continue;
                    String pkg = pi.packageName;
                    // Skips this app and the framework package.
                    if (pkg.equals(context.getPackageName()) || "android".equals(pkg)) continue;

                    ApplicationInfo info = pi.applicationInfo;
                    boolean isSystemApp = info != null && (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                    if (!isSystemApp) continue; // Strict filter: Only show actual system apps for manual debloating

                    boolean checked;
                    if (checkedPkgs != null && !checkedPkgs.isEmpty()) {
                        checked = checkedPkgs.contains(pkg);
                    } else {
                        checked = isPackageCurrentlyEnabled(pm, pkg, info) && !savedDisabledSet.contains(pkg);
                    }

                    String label = resolveAppLabel(pm, pkg);
                    boolean isCritical = isCriticalProtectedService(pkg, label);
                    // Protected rows are still listed. optionalChoice carries the protected flag
                    // here, and the description says why the row is protected.
                    boolean isProtected = isCritical || !isSafeToDisable(context, pkg);

                    String desc;
                    if (isCritical) {
                        desc = tr(context, "🛑 Critical system service — protected (cannot be disabled)", "🛑 Kritik sistem servisi — korumalı (devre dışı bırakılamaz)");
                    } else if (isProtected) {
                        desc = tr(context, "⚠️ Core system package — disabling may affect system stability", "⚠️ Temel sistem paketi — devre dışı bırakmak sistemi etkileyebilir");
                    } else {
                        desc = defaultDescriptionForPackage(context, pkg);
                    }

                    found.put(pkg, new DebloatItem(pkg, label, desc, isProtected, checked));
                }
            }
        } catch (Throwable ignored) {
        }

        // 2. Append any extra inactive/dynamic packages passed from baselines or lookup
        if (dynamicPkgs != null) {
            for (String pkg : dynamicPkgs) {
                // Dynamic packages already found, empty names, this app and the framework package
                // are skipped.
                if (pkg == null || pkg.isEmpty() || pkg.equals(context.getPackageName()) || "android".equals(pkg) || found.containsKey(pkg))
                    continue;
                try {
                    ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
                    // Skip installed non-system apps; packages that cannot be resolved are kept
                    if (info != null && (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) continue;
                } catch (Throwable ignored) {
                }

                boolean checked;
                if (checkedPkgs != null && !checkedPkgs.isEmpty()) {
                    checked = checkedPkgs.contains(pkg);
                } else {
                    // Dynamic packages have no live state read here, so only the saved list
                    // decides checked.
                    checked = !savedDisabledSet.contains(pkg);
                }

                String label = resolveAppLabel(pm, pkg);
                boolean isCritical = isCriticalProtectedService(pkg, label);
                boolean isProtected = isCritical || !isSafeToDisable(context, pkg);

                String desc;
                if (isCritical) {
                    desc = tr(context, "🛑 Critical system service — protected (cannot be disabled)", "🛑 Kritik sistem servisi — korumalı (devre dışı bırakılamaz)");
                } else if (isProtected) {
                    desc = tr(context, "⚠️ Core system package — disabling may affect system stability", "⚠️ Temel sistem paketi — devre dışı bırakmak sistemi etkileyebilir");
                } else {
                    desc = defaultDescriptionForPackage(context, pkg);
                }

                found.put(pkg, new DebloatItem(pkg, label, desc, isProtected, checked));
            }
        }

        ArrayList<DebloatItem> list = new ArrayList<>(found.values());
        // Sorted by label and then by package name, both ignoring case, so equal labels order
        // stably.
        Collections.sort(list, (a, b) -> {
            int cmp = a.appLabel.compareToIgnoreCase(b.appLabel);
            if (cmp == 0) return a.pkg.compareToIgnoreCase(b.pkg);
            return cmp;
        });
        return list;
    }

    /**
     * Disables or enables a single package via local ADB (making this launcher the home app first when disabling),
     * updates the saved list of disabled packages and invokes the completion callback.
     */
    public static void toggleSinglePackage(final Activity activity, final String pkg, final boolean disableAction, final boolean isProtected, final Runnable onComplete) {
        // Empty names and this app's own package return at once, without running onComplete.
        if (pkg == null || pkg.isEmpty() || pkg.equals(activity.getPackageName())) return;

        String appLabel = resolvePackageLabel(activity, pkg);

        // Critical services are refused for disabling even when the caller passes isProtected.
        if (disableAction && isCriticalProtectedService(pkg, appLabel)) {
            dialog(activity, tr(activity, "🛑 Critical System Service", "🛑 Kritik Sistem Servisi"))
                    .setMessage(tr(activity,
                            appLabel + " (" + pkg + ") is a critical system service required for your TV remote and Bluetooth connectivity.\n\nIt cannot be disabled under any circumstances.",
                            appLabel + " (" + pkg + ") TV kumandanız ve Bluetooth bağlantısı için gerekli kritik bir sistem servisidir.\n\nHiçbir koşulda devre dışı bırakılamaz."))
                    .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                    .show();
            return;
        }

        // isProtected true skips this safety check. Enabling is never checked.
        if (disableAction && !isProtected && !isSafeToDisable(activity, pkg)) {
            dialog(activity, tr(activity, "Protected Core Package", "Korunan Temel Paket"))
                    .setMessage(tr(activity,
                            pkg + " is a protected core system package and cannot be disabled automatically.",
                            pkg + " korunan bir temel sistem paketidir."))
                    .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                    .show();
            return;
        }

        AlertDialog progress = dialog(activity, disableAction
                ? tr(activity, "Disabling Package…", "Paket Devre Dışı Bırakılıyor…")
                : tr(activity, "Enabling Package…", "Paket Etkinleştiriliyor…"))
                .setMessage(pkg)
                .setCancelable(false)
                .create();
        progress.show();

        new Thread(() -> {
            List<String> cmds = new ArrayList<>();
            // Before disabling, this launcher becomes the HOME role holder and the home activity,
            // so a home activity remains when the disabled package was the current home. Enabling
            // needs only pm enable.
            if (disableAction) {
                cmds.add("cmd role add-role-holder --user 0 android.app.role.HOME com.zennerex.tvoslauncher");
                cmds.add("cmd package set-home-activity --user 0 com.zennerex.tvoslauncher/.MainActivity");
                cmds.add("pm disable-user --user 0 " + pkg);
            } else {
                cmds.add("pm enable --user 0 " + pkg);
            }
            cmds.add("sync");

            // Success is the sequential runner's return value. Command output is not inspected
            // here.
            boolean success = LocalAdb.execShellSequential(activity, cmds, null);

            if (success) {
                // Save or remove pkg from diagnostics csv store
                if (disableAction) {
                    String modelSlug = getSelectedModelSlug(activity);
                    // A manual toggle with no selected model is recorded under "manual".
                    saveDisabledPackages(activity, modelSlug.isEmpty() ? "manual" : modelSlug, Collections.singletonList(pkg));
                } else {
                    // Removes the package from the saved list and clears the record when it
                    // becomes empty. Only the preference list is rewritten; the backup file keeps
                    // its previous content until the next save or clear.
                    List<String> currentDisabled = new ArrayList<>(getSavedDisabledPackages(activity));
                    currentDisabled.remove(pkg);
                    if (currentDisabled.isEmpty()) clearSavedDisabledPackages(activity);
                    else prefs(activity).edit()
                            .putString("disabled_pkgs_csv", TextUtils.join(",", currentDisabled))
                            .apply();
                }
            }

            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) return;
                try {
                    progress.dismiss();
                } catch (Throwable ignored) {
                }

                if (!success) {
                    dialog(activity, tr(activity, "ADB Connection Required", "ADB Bağlantısı Gerekli"))
                            .setMessage(tr(activity,
                                    "Could not connect to local ADB on port 5555.\nPlease enable USB / Network Debugging in Developer Options and tap Pair / Repair ADB first.",
                                    "Port 5555 üzerinden yerel ADB'ye bağlanılamadı.\nLütfen Geliştirici Seçenekleri'nden USB / Ağ Hata Ayıklamayı açın ve önce ADB Eşleştir / Onar'a basın."))
                            .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                            .show();
                }

                // Runs after success and failure alike, once the progress dialog is gone.
                if (onComplete != null) {
                    onComplete.run();
                }
            });
        }, "cleanyourtv-single-toggle").start();
    }

    public static void showDisableSystemLaunchersDialog(Activity activity, Runnable onComplete) {
        // Redirect to the system launchers submenu when called from Settings
        if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).openSystemLaunchersSubMenu();
            return;
        }

        List<DebloatItem> items = getInstalledSystemLaunchers(activity, null, null);
        if (items.isEmpty()) {
            dialog(activity, tr(activity, "System Launchers", "Sistem Başlatıcıları"))
                    .setMessage(tr(activity,
                            "No stock Android TV / Google TV launcher packages were detected on this TV.",
                            "Bu TV'de stok Android TV / Google TV başlatıcı paketi tespit edilmedi."))
                    .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                    .show();
            return;
        }

        String[] labels = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            DebloatItem item = items.get(i);
            // A checked row is enabled, so tapping passes item.checked as the disable flag: an
            // enabled row is disabled and a disabled row is enabled.
            String statusLabel = item.checked
                    ? tr(activity, " [Enabled — Tap to Disable]", " [Etkin — Devre Dışı Bırak]")
                    : tr(activity, " [Disabled — Tap to Enable]", " [Devre Dışı — Etkinleştir]");
            labels[i] = item.appLabel + statusLabel + "\n" + item.pkg;
        }

        dialog(activity, tr(activity, "Disable System Launchers", "Sistem Başlatıcılarını Devre Dışı Bırak"))
                .setItems(labels, (d, which) -> {
                    DebloatItem item = items.get(which);
                    toggleSinglePackage(activity, item.pkg, item.checked, false, onComplete);
                })
                .setPositiveButton(tr(activity, "Disable All Stock Launchers", "Tüm Stok Başlatıcıları Devre Dışı Bırak"), (d, w) -> {
                    // Disable All sends only currently enabled launchers through
                    // executeDebloatPackages. They are recorded under the selected model, or
                    // "custom" when none is selected.
                    List<String> toDisable = new ArrayList<>();
                    for (DebloatItem di : items) {
                        if (di.checked) toDisable.add(di.pkg);
                    }
                    if (!toDisable.isEmpty()) {
                        executeDebloatPackages(activity, I18n.t(activity, "System Launchers"), toDisable, onComplete);
                    }
                })
                .setNegativeButton(tr(activity, "Close", "Kapat"), null)
                .show();
    }

    private static String friendlyFallbackName(String pkg) {
        // Built-in names for packages whose system label is missing. Any other package returns its
        // own name, which resolveAppLabel and getInstalledSystemLaunchers compare against.
        switch (pkg) {
            case "com.google.android.tvrecommendations":
                return "Android TV Home Recommendations";
            case "com.google.android.leanbacklauncher.recommendations":
                return "Android TV Recommendations";
            case "com.google.android.leanbacklauncher":
                return "Android TV Home (Leanback)";
            case "com.google.android.apps.tv.launcherx":
                return "Google TV Home (LauncherX)";
            case "com.google.android.videos":
                return "Google TV Movies & TV";
            case "com.google.android.feedback":
                return "Google Feedback";
            case "com.google.android.tv.bugreportsender":
                return "Google TV Bug Report Sender";
            case "com.google.android.marvin.talkback":
                return "Android Accessibility Suite (TalkBack)";
            case "com.google.android.katniss":
                return "Google Assistant";
            case "com.google.android.partnersetup":
                return "Google Partner Setup";
            case "com.google.android.youtube.tvmusic":
                return "YouTube Music";
            case "com.google.android.tungsten.setupwraith":
                return "Google TV Setup (setupwraith)";
            case "com.android.traceur":
                return "System Tracing";
            case "com.android.dreams.basic":
                return "Basic Daydreams";
            case "com.android.bips":
                return "Built-in Print Service";
            case "com.android.printspooler":
                return "Print Spooler";
            case "com.google.android.backdrop":
                return "Ambient Mode / Backdrop";
            case "com.android.providers.tv":
                return "Live Channels Provider";
            case "com.google.android.youtube.tv":
                return "YouTube for Android TV";
            case "com.google.android.play.games":
                return "Google Play Games";
            default:
                return pkg;
        }
    }

    private static String defaultDescriptionForPackage(Context context, String pkg) {
        // Descriptions for a few platform packages. Every other package gets the generic bloatware
        // text.
        switch (pkg) {
            case "com.google.android.tvrecommendations":
            case "com.google.android.leanbacklauncher.recommendations":
            case "com.google.android.leanbacklauncher":
                return tr(context, "Stock Android TV Home & sponsored rows", "Stok Android TV Ana Ekranı ve sponsorlu satırlar");
            case "com.google.android.apps.tv.launcherx":
                return tr(context, "Stock Google TV Home & banner ads", "Stok Google TV Ana Ekranı ve reklamlar");
            case "com.google.android.videos":
                return tr(context, "Google TV store / Movies & TV", "Google TV mağazası / Filmler ve TV");
            case "com.google.android.feedback":
            case "com.google.android.tv.bugreportsender":
                return tr(context, "Google telemetry & diagnostics", "Google telemetri ve hata raporlama");
            case "com.google.android.tungsten.setupwraith":
                return tr(context, "Google TV setup wizard & launcher watchdog", "Google TV kurulum sihirbazı ve başlatıcı bekçisi");
            default:
                return tr(context, "Bloatware / background service", "Gereksiz sistem uygulaması / arka plan servisi");
        }
    }

    public static void startDebloatFlow(Activity host, Runnable onDone) {
        String slug = getSelectedModelSlug(host);
        // Needs a saved model that still resolves. Otherwise selection runs with
        // continueToDebloat, so choosing a model comes back into this method.
        if (slug.isEmpty()) {
            showChooseModelFlow(host, onDone, true);
            return;
        }
        ModelEntry model = findModelBySlug(host, slug);
        if (model == null) {
            showChooseModelFlow(host, onDone, true);
            return;
        }

        AlertDialog prog = dialog(host, tr(host, "Preparing CleanYourTV…", "CleanYourTV Hazırlanıyor…"))
                .setMessage(tr(host,
                        "Checking installed packages and Wi-Fi status over ADB for " + model.title + "…",
                        model.title + " için ADB üzerinden yüklü paketler ve Wi-Fi durumu kontrol ediliyor…"))
                .setCancelable(false)
                .create();
        prog.show();

        new Thread(() -> {
            Set<String> enabledSet = new HashSet<>();
            // enabledSet collects the active packages. The disabled set is only a target for
            // fetchInstalledPackages and is discarded.
            Set<String> installedSet = fetchInstalledPackages(host, enabledSet, new HashSet<>());
            // Google TV builds ship setupwraith or the launcherx home app
            boolean isGoogleTv = installedSet.contains("com.google.android.tungsten.setupwraith")
                    || installedSet.contains("com.google.android.apps.tv.launcherx");
            boolean wifiOwned = false;
            if (isGoogleTv) {
                try {
                    // Greps the wifi dump for cname= tokens. Output naming setupwraith sets the
                    // flag, and any error leaves it false.
                    String out = LocalAdb.execShellOutput(host, "dumpsys wifi | grep -o 'cname=[^ ]*'");
                    if (out != null && out.contains("com.google.android.tungsten.setupwraith")) {
                        wifiOwned = true;
                    }
                } catch (Throwable ignored) {}
            }
            // Effectively final copy for the UI lambda.
            boolean wifiOwnedBySetupwraith = wifiOwned;
            host.runOnUiThread(() -> {
                if (host.isFinishing()) return;
                try { prog.dismiss(); } catch (Throwable ignored) {}
                if (isGoogleTv) {
                    showGoogleTvWifiWarningDialog(host, model, installedSet, enabledSet, wifiOwnedBySetupwraith, onDone);
                } else {
                    showAppChecklistDialog(host, model, installedSet, enabledSet, false, onDone);
                }
            });
        }, "cleanyourtv-prepare").start();
    }

    private static void showGoogleTvWifiWarningDialog(Activity host,
            ModelEntry model,
            Set<String> installedSet,
            Set<String> enabledSet,
            boolean wifiOwnedBySetupwraith,
            Runnable onDone) {
        String messageText;
        // Only the first paragraph depends on the ownership check. The instructions that follow
        // are the same in both cases.
        if (wifiOwnedBySetupwraith) {
            messageText = tr(host,
                    "⚠️ Detected: Your current Wi-Fi network IS owned by setupwraith (cname=com.google.android.tungsten.setupwraith).\n\n",
                    "⚠️ Tespit edildi: Mevcut Wi-Fi ağınız setupwraith tarafından kaydedilmiş (cname=com.google.android.tungsten.setupwraith).\n\n");
        } else {
            messageText = tr(host,
                    "ℹ️ Google TV Notice (setupwraith Wi-Fi check):\n\n",
                    "ℹ️ Google TV Uyarısı (setupwraith Wi-Fi kontrolü):\n\n");
        }
        messageText += tr(host,
                "On Google TV sets, Wi-Fi networks saved during initial setup belong to com.google.android.tungsten.setupwraith. Disabling setupwraith so the stock Google TV launcher stays dead will delete a Wi-Fi network owned by setupwraith.\n\n" +
                "Before disabling setupwraith:\n" +
                "1. Open Wi-Fi Settings → select your Wi-Fi network → Forget network.\n" +
                "2. Re-connect to your Wi-Fi network (it will now belong to com.android.tv.settings).\n" +
                "3. Return here and tap \"I Forgot & Re-added Wi-Fi — Continue\".",
                "Google TV cihazlarda ilk kurulum sırasında kaydedilen Wi-Fi ağı com.google.android.tungsten.setupwraith paketine aittir. Stok Google TV başlatıcısının kapanması için setupwraith devre dışı bırakıldığında bu Wi-Fi ağı silinir.\n\n" +
                "Devam etmeden önce:\n" +
                "1. Wi-Fi Ayarları'nı açın → Wi-Fi ağınızı seçip Ağı Unut deyin.\n" +
                "2. Wi-Fi ağınıza yeniden bağlanın (artık com.android.tv.settings adına kaydedilir).\n" +
                "3. Buraya dönüp \"Wi-Fi'yi Unutup Yeniden Ekledim — Devam Et\"e basın.");

        String btnContinue = tr(host, "✅ Re-added Wi-Fi (Continue)", "✅ Wi-Fi Yenilendi (Devam)");
        String btnOpenWifi = tr(host, "📶 Wi-Fi Settings…", "📶 Wi-Fi Ayarları…");
        String btnSkipWrth = tr(host, "🛡️ Skip setupwraith", "🛡️ setupwraith'i Atla");

        // Continue shows the checklist with the launcher packages as core rows. Skip setupwraith
        // passes true, so the three launcher packages become optional and unchecked. The Wi-Fi
        // button opens Wi-Fi settings, or general settings when that returns false, and the dialog
        // closes, so the flow has to be started again.
        AlertDialog dlg = dialog(host, tr(host, "Google TV Wi-Fi Warning", "Google TV Wi-Fi Uyarısı"))
                .setMessage(messageText)
                .setPositiveButton(btnContinue,
                        (DialogInterface d, int w) -> showAppChecklistDialog(host, model, installedSet, enabledSet, false, onDone))
                .setNeutralButton(btnOpenWifi,
                        (DialogInterface d, int w) -> {
                            if (!Suggestions.start(host, new Intent(Settings.ACTION_WIFI_SETTINGS))) {
                                Suggestions.start(host, new Intent(Settings.ACTION_SETTINGS));
                            }
                        })
                .setNegativeButton(btnSkipWrth,
                        (DialogInterface d, int w) -> showAppChecklistDialog(host, model, installedSet, enabledSet, true, onDone))
                .create();
        dlg.show();
        styleDialogButtons(host, dlg);
    }

    private static void showAppChecklistDialog(Activity host,
            ModelEntry model,
            Set<String> installedSet,
            Set<String> enabledSet,
            boolean excludeSetupwraith,
            Runnable onDone) {
        List<DebloatItem> checklist = buildChecklistForModel(host, model.slug, installedSet, excludeSetupwraith);
        // With an empty checklist the dialog offers a package scan that continues to debloat after
        // selection, using Build.MODEL as the description.
        if (checklist.isEmpty()) {
            AlertDialog emptyDlg = dialog(host, tr(host, "No Matching Apps Found", "Eşleşen Uygulama Bulunamadı"))
                    .setMessage(tr(host,
                            "None of the packages listed in " + model.title + " (" + model.slug + ") are installed on this TV.\n\n" +
                            "Would you like to scan your TV's installed apps over ADB to find the closest matching TV model?",
                            model.title + " (" + model.slug + ") listesindeki paketlerin hiçbiri bu TV'de yüklü değil.\n\n" +
                            "En yakın TV modelini bulmak için ADB üzerinden yüklü uygulamaları taramak ister misiniz?"))
                    .setPositiveButton(tr(host, "Scan Installed Apps", "Yüklü Uygulamaları Tara"),
                            (DialogInterface d, int w) -> runAdbPackageSimilarityScan(host, Build.MODEL, onDone, true))
                    .setNegativeButton(tr(host, "Cancel", "İptal"), null)
                    .create();
            emptyDlg.show();
            styleDialogButtons(host, emptyDlg);
            return;
        }

        String titleText = tr(host,
                "Select Apps to Disable — " + model.title + " (" + checklist.size() + " found)",
                "Devre Dışı Bırakılacak Uygulamaları Seçin — " + model.title + " (" + checklist.size() + " bulundu)");

        ArrayAdapter<DebloatItem> adp = new ArrayAdapter<DebloatItem>(host, 0, checklist) {
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row;
                TextView tvName;
                TextView tvPkg;
                TextView tvCheck;

                // A recycled row is reused only when it carries the three-view tag set below.
                if (convertView instanceof LinearLayout && convertView.getTag() instanceof TextView[]) {
                    row = (LinearLayout) convertView;
                    TextView[] holder = (TextView[]) row.getTag();
                    tvName = holder[0];
                    tvPkg = holder[1];
                    tvCheck = holder[2];
                } else {
                    row = new LinearLayout(host);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    int pd = dp(host, 16);
                    int pdV = dp(host, 11);
                    row.setPaddingRelative(pd, pdV, pd, pdV);

                    GradientDrawable rowBg = new GradientDrawable();
                    rowBg.setCornerRadius(dp(host, 10));
                    rowBg.setColor(0x16FFFFFF);
                    row.setBackground(rowBg);

                    // Inner text column
                    LinearLayout col = new LinearLayout(host);
                    col.setOrientation(LinearLayout.VERTICAL);
                    
                    tvName = new TextView(host);
                    tvName.setTypeface(Ui.font(host, "semibold"));
                    tvName.setTextSize(15);
                    tvName.setTextColor(0xFFF4F4F6);
                    tvName.setSingleLine(true);
                    tvName.setEllipsize(TextUtils.TruncateAt.END);
                    col.addView(tvName, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    
                    tvPkg = new TextView(host);
                    tvPkg.setTypeface(Ui.font(host, "regular"));
                    tvPkg.setTextSize(12);
                    tvPkg.setTextColor(0xAAFFFFFF);
                    tvPkg.setMaxLines(2);
                    tvPkg.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams pkgLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    pkgLp.topMargin = dp(host, 4);
                    col.addView(tvPkg, pkgLp);
                    
                    row.addView(col, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

                    // Checkbox box
                    tvCheck = new TextView(host);
                    tvCheck.setTypeface(Ui.font(host, "semibold"));
                    tvCheck.setTextSize(16);
                    tvCheck.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams checkLp = new LinearLayout.LayoutParams(dp(host, 32), dp(host, 32));
                    checkLp.setMarginStart(dp(host, 12));
                    row.addView(tvCheck, checkLp);
                    
                    row.setTag(new TextView[] { tvName, tvPkg, tvCheck });
                }

                DebloatItem item = getItem(position);
                if (item != null) {
                    // Not among the enabled packages means it is already disabled
                    boolean alreadyDisabled = !enabledSet.isEmpty() && !enabledSet.contains(item.pkg);
                    String statusTag = alreadyDisabled ? tr(host, " [Already disabled]", " [Zaten devre dışı]") : (item.optionalChoice ? tr(host, " [Optional]", " [İsteğe bağlı]") : "");
                    tvName.setText(item.appLabel + statusTag);
                    // Unchecked rows are drawn with a dimmer title color.
                    tvName.setTextColor(item.checked ? 0xFFF4F4F6 : 0xB3F4F4F6);
                    tvPkg.setText(item.pkg + (item.description.isEmpty() ? "" : "  •  " + item.description));
                    
                    GradientDrawable checkBg = new GradientDrawable();
                    checkBg.setCornerRadius(dp(host, 8));
                    if (item.checked) {
                        checkBg.setColor(0xFF2EA043);
                        tvCheck.setText("✓");
                        tvCheck.setTextColor(0xFFFFFFFF);
                    } else {
                        checkBg.setColor(0x22FFFFFF);
                        checkBg.setStroke(Math.max(1, dp(host, 1.5f)), 0x66FFFFFF);
                        tvCheck.setText("");
                    }
                    tvCheck.setBackground(checkBg);
                }
                return row;
            }
        };

        // No list listener is given here. Row taps go to the ListView listener set after show(),
        // so toggling a row does not close the dialog.
        AlertDialog dlg = dialog(host, titleText)
                .setAdapter(adp, null)
                .setPositiveButton(tr(host, "Disable Selected", "Seçilenleri Devre Dışı Bırak"), (DialogInterface d, int w) -> {
                    // Collects checked rows in list order. With nothing checked the dialog closes
                    // without any action.
                    List<String> targets = new ArrayList<>();
                    for (DebloatItem item : checklist) {
                        if (item.checked) targets.add(item.pkg);
                    }
                    if (targets.isEmpty()) return;
                    executeDebloatBatch(host, model, targets, onDone);
                })
                .setNeutralButton(tr(host, "Select All / None", "Tümünü Seç / Kaldır"), null)
                .setNegativeButton(tr(host, "Cancel", "İptal"), null)
                .create();
        dlg.show();
        applyDialogListSpacing(host, dlg);

        ListView lv = dlg.getListView();
        if (lv != null) {
            // Flips the row's checked flag in place and redraws. The list owns the DebloatItem
            // objects, so the Disable button reads the same state.
            lv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                if (position >= 0 && position < checklist.size()) {
                    DebloatItem item = checklist.get(position);
                    item.checked = !item.checked;
                    adp.notifyDataSetChanged();
                }
            });
        }

        // Overridden after show() so the dialog stays open while toggling
        Button btnNeutral = dlg.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (btnNeutral != null) {
            btnNeutral.setOnClickListener((View v) -> {
                // If any row is unchecked, every row becomes checked; otherwise every row becomes
                // unchecked. Example: 3 of 5 checked makes all 5 checked, and a second press
                // clears all 5.
                boolean hasUnchecked = false;
                for (DebloatItem i : checklist) {
                    if (!i.checked) {
                        hasUnchecked = true;
                        break;
                    }
                }
                for (DebloatItem i : checklist) {
                    i.checked = hasUnchecked;
                }
                adp.notifyDataSetChanged();
            });
        }
    }

    public static void executeDebloatPackages(Activity host, String modelTitle, List<String> packages, Runnable onDone) {
        // Uses the selected model when it resolves. Otherwise it builds a new entry whose slug is
        // the selected slug or "custom", with the given title or "TV", so the save still records a
        // model name.
        String slug = getSelectedModelSlug(host);
        ModelEntry model = findModelBySlug(host, slug);
        if (model == null) {
            model = new ModelEntry(slug.isEmpty() ? "custom" : slug, modelTitle == null || modelTitle.isEmpty() ? "TV" : modelTitle, "", packages);
        }
        executeDebloatBatch(host, model, packages, onDone);
    }

    public static void enablePackagesList(Activity host, List<String> packages, boolean clearSavedState, Runnable onDone) {
        // Public entry point to the same batch enable used by the restore dialogs.
        enablePackagesBatch(host, packages, clearSavedState, onDone);
    }

    private static void executeDebloatBatch(Activity host, ModelEntry model, List<String> packages, Runnable onDone) {
        // Packages failing isSafeToDisable are dropped without notice. With none left the method
        // returns before any dialog, and onDone does not run.
        List<String> filtered = new ArrayList<>();
        for (String p : packages) {
            if (isSafeToDisable(host, p)) {
                filtered.add(p);
            }
        }
        if (filtered.isEmpty()) return;
        
        AlertDialog prog = dialog(host, tr(host, "Debloating TV…", "TV Temizleniyor (Debloat)…"))
                .setMessage(tr(host, "Starting ADB debloat for " + filtered.size() + " packages…", filtered.size() + " paket için ADB debloat işlemi başlatılıyor…"))
                .setCancelable(false)
                .create();
        prog.show();

        new Thread(() -> {
            List<String> commands = new ArrayList<>(filtered.size() + 2);
            // This launcher takes the HOME role before any package is disabled.
            commands.add("cmd role add-role-holder --user 0 android.app.role.HOME com.zennerex.tvoslauncher");
            for (String pkg : filtered) {
                commands.add("pm disable-user --user 0 " + pkg);
            }
            commands.add("sync");

            List<String> disabled = new ArrayList<>();
            List<String> fails = new ArrayList<>();

            boolean seqOk = LocalAdb.execShellSequential(host, commands, (int idx, int total, String cmd, String out) -> {
                if (cmd.startsWith("pm disable-user --user 0 ")) {
                    String pkg = cmd.substring("pm disable-user --user 0 ".length()).trim();
                    if (out != null && !out.contains("new state")) {
                        boolean alreadyDisabled = out.contains("disabled-user");
                        if (alreadyDisabled) {
                            disabled.add(pkg);
                        } else {
                            disabled.add(pkg);
                        }
                    } else {
                        disabled.add(pkg);
                    }
                    host.runOnUiThread(() -> {
                        if (!host.isFinishing()) {
                            // total also counts the role and sync commands, and idx counts the
                            // role command, which is why both subtract them.
                            prog.setMessage(tr(host, "Disabling (" + (idx - 1) + "/" + (total - 2) + "):\n" + pkg, "Devre dışı bırakılıyor (" + (idx - 1) + "/" + (total - 2) + "):\n" + pkg));
                        }
                    });
                }
            });

            // Only a fully successful run saves the list, merged with earlier records under
            // model.slug.
            if (seqOk) {
                saveDisabledPackages(host, model.slug, filtered);
            }

            host.runOnUiThread(() -> {
                if (host.isFinishing()) return;
                try { prog.dismiss(); } catch (Throwable ignored) {}
                // onDone runs before the result dialog in both outcomes, unless the activity is
                // finishing.
                if (onDone != null) onDone.run();

                if (!seqOk) {
                    dialog(host, tr(host, "ADB Connection Required", "ADB Bağlantısı Gerekli"))
                            .setMessage(tr(host,
                                    "Could not connect to local ADB on port 5555.\nPlease make sure USB / Network Debugging is enabled in Developer Options and tap Pair / Repair ADB first.",
                                    "Port 5555 üzerinden yerel ADB'ye bağlanılamadı.\nLütfen Geliştirici Seçenekleri'nden USB / Ağ Hata Ayıklamanın açık olduğundan emin olun ve önce ADB Eşleştir / Onar'a dokunun."))
                            .setPositiveButton(tr(host, "OK", "Tamam"), null)
                            .show();
                } else {
                    dialog(host, tr(host, "Debloat Complete", "Debloat Tamamlandı"))
                            .setMessage(tr(host, 
                                    "Successfully disabled " + filtered.size() + " packages for " + model.title + ".\n\n" +
                                    "• Saved disabled app list (" + getSavedDisabledPackages(host).size() + " apps) for one-tap Restore.\n" +
                                    "• Flushed package state to disk (sync).",
                                    model.title + " için " + filtered.size() + " paket başarıyla devre dışı bırakıldı.\n\n" +
                                    "• Tek dokunuşla Geri Yükleme için devre dışı bırakılan uygulama listesi (" + getSavedDisabledPackages(host).size() + " uygulama) kaydedildi.\n" +
                                    "• Paket durumu diske yazıldı (sync)."))
                            .setPositiveButton(tr(host, "Done", "Tamam"), null)
                            .show();
                }
            });
        }, "cleanyourtv-disable").start();
    }

    public static void showSavedDisabledAppsDialog(Activity activity, Runnable afterAction) {
        List<String> saved = getSavedDisabledPackages(activity);
        if (saved.isEmpty()) {
            dialog(activity, tr(activity, "Disabled Apps Record", "Devre Dışı Bırakılan Uygulamalar Kaydı"))
                    .setMessage(tr(activity,
                            "No disabled app list has been saved by CleanYourTV yet.\n\nWhen you run Start Debloat, every disabled package is recorded here so you can inspect or re-enable individual apps or restore all of them.",
                            "CleanYourTV tarafından henüz kaydedilmiş devre dışı uygulama listesi yok.\n\nDebloat Başlat'ı çalıştırdığınızda devre dışı bırakılan her paket buraya kaydedilir; böylece uygulamaları tek tek veya topluca geri yükleyebilirsiniz."))
                    .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                    .show();
            return;
        }

        PackageManager pm = activity.getPackageManager();
        List<SpacedRowItem> rows = new ArrayList<>(saved.size());
        for (int i = 0; i < saved.size(); i++) {
            String pkg = saved.get(i);
            String label = resolveAppLabel(pm, pkg);
            boolean enabled;
            try {
                // Current state comes from ApplicationInfo.enabled. A package that cannot be
                // resolved shows as disabled.
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
                enabled = ai != null && ai.enabled;
            } catch (Throwable ignored) {
                enabled = false;
            }
            String state = enabled
                    ? tr(activity, " [Enabled]", " [Etkin]")
                    : tr(activity, " [Disabled]", " [Devre dışı]");
            // Enabled rows reuse the selected styling, so they show a check mark and the highlight
            // color.
            rows.add(new SpacedRowItem(label + state, pkg, enabled));
        }

        ArrayAdapter<SpacedRowItem> adapter = createSpacedAdapter(activity, rows);
        AlertDialog dialog = dialog(activity, tr(activity,
                        "Disabled Apps (" + saved.size() + " — Tap an app to re-enable)",
                        "Devre Dışı Uygulamalar (" + saved.size() + " — Etkinleştirmek için dokunun)"))
                .setAdapter(adapter, (d, which) -> {
                    if (which < 0 || which >= saved.size()) return;
                    // A tap re-enables just that package and removes it from the record, leaving
                    // the other entries in place.
                    enablePackagesBatch(activity, Collections.singletonList(saved.get(which)), false, afterAction);
                })
                .setPositiveButton(tr(activity, "Restore All", "Tümünü Geri Yükle"), (d, w) -> startRestoreFlow(activity, afterAction))
                .setNegativeButton(tr(activity, "Close", "Kapat"), null)
                .create();
        dialog.show();
        applyDialogListSpacing(activity, dialog);
    }

    public static void startRestoreFlow(Activity activity, Runnable afterAction) {
        // Three branches. A saved list offers restoring it, plus the union of saved and model
        // lists when a model is selected. No saved list and no model sends the user to model
        // selection. Otherwise the model's whole package list is restored. Every full restore
        // clears the saved record on success.
        List<String> saved = getSavedDisabledPackages(activity);
        ModelEntry selectedEntry = findModelBySlug(activity, getSelectedModelSlug(activity));

        if (!saved.isEmpty()) {
            String message = tr(activity,
                    "Found saved disabled-app data (" + saved.size() + " packages).\n\nRe-enable all " + saved.size() + " saved packages over ADB?",
                    "Kaydedilmiş devre dışı uygulama verisi bulundu (" + saved.size() + " paket).\n\nKaydedilen " + saved.size() + " paketin tamamı ADB üzerinden yeniden etkinleştirilsin mi?");

            AlertDialog.Builder builder = dialog(activity, tr(activity, "Restore Debloated Apps", "Uygulamaları Geri Yükle"))
                    .setMessage(message)
                    .setPositiveButton(tr(activity, "Restore Saved (" + saved.size() + ")", "Kaydedilenleri Yükle (" + saved.size() + ")"), (d, w) -> enablePackagesBatch(activity, saved, true, afterAction))
                    .setNegativeButton(tr(activity, "Cancel", "İptal"), null);

            if (selectedEntry != null && !selectedEntry.packages.isEmpty()) {
                builder.setNeutralButton(tr(activity, "Restore Model List (" + selectedEntry.packages.size() + ")", "Model Listesini Yükle (" + selectedEntry.packages.size() + ")"), (d, w) -> {
                    // The union keeps the saved packages first, then adds model packages not
                    // already present.
                    LinkedHashSet<String> merged = new LinkedHashSet<>(saved);
                    merged.addAll(selectedEntry.packages);
                    enablePackagesBatch(activity, new ArrayList<>(merged), true, afterAction);
                });
            }

            AlertDialog alert = builder.create();
            alert.show();
            styleDialogButtons(activity, alert);
            return;
        }

        if (selectedEntry == null) {
            AlertDialog alert = dialog(activity, tr(activity, "Select TV Model First", "Önce TV Modelini Seçin"))
                    .setMessage(tr(activity,
                            "No saved disabled-app backup was found, and no TV model is selected.\n\nPlease select your TV model first so Restore knows which packages to re-enable.",
                            "Kaydedilmiş devre dışı uygulama yedeği bulunamadı ve henüz bir TV modeli seçilmedi.\n\nHangi paketlerin yeniden etkinleştirileceğini belirlemek için lütfen önce TV modelinizi seçin."))
                    .setPositiveButton(tr(activity, "Choose TV Model…", "TV Modeli Seç…"), (d, w) -> showChooseModelFlow(activity, afterAction, false))
                    .setNegativeButton(tr(activity, "Cancel", "İptal"), null)
                    .create();
            alert.show();
            styleDialogButtons(activity, alert);
            return;
        }

        AlertDialog alert = dialog(activity, tr(activity, "Restore by Selected TV Model", "Seçili TV Modeline Göre Geri Yükle"))
                .setMessage(tr(activity,
                        "No saved disabled-app list was found.\n\nRestore will use your selected TV model (" + selectedEntry.title + ") and re-enable its " + selectedEntry.packages.size() + " packages over ADB.",
                        "Kaydedilmiş devre dışı uygulama listesi bulunamadı.\n\nGeri yükleme işlemi seçili TV modelinizi (" + selectedEntry.title + ") kullanacak ve " + selectedEntry.packages.size() + " paketi ADB üzerinden yeniden etkinleştirecek."))
                .setPositiveButton(tr(activity, "Restore (" + selectedEntry.packages.size() + " pkgs)", "Geri Yükle (" + selectedEntry.packages.size() + " paket)"), (d, w) -> enablePackagesBatch(activity, selectedEntry.packages, true, afterAction))
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null)
                .create();
        alert.show();
        styleDialogButtons(activity, alert);
    }

    private static void enablePackagesBatch(Activity activity, List<String> selectedPackages, boolean clearPrefs, Runnable afterAction) {
        // A null or empty list returns without any dialog, and afterAction does not run.
        if (selectedPackages == null || selectedPackages.isEmpty()) return;

        AlertDialog progress = dialog(activity, tr(activity, "Restoring Apps…", "Uygulamalar Geri Yükleniyor…"))
                .setMessage(tr(activity, "Re-enabling " + selectedPackages.size() + " packages over ADB…", selectedPackages.size() + " paket ADB üzerinden yeniden etkinleştiriliyor…"))
                .setCancelable(false)
                .create();
        progress.show();

        new Thread(() -> {
            // A fresh package list is read on the worker thread. If it comes back empty, every
            // package is attempted.
            Set<String> installed = fetchInstalledPackages(activity, null, null);
            List<String> commands = new ArrayList<>();

            // Skip packages not present on the device (when the installed list is known).
            for (String pkg : selectedPackages) {
                if (!installed.isEmpty() && !installed.contains(pkg)) continue;
                commands.add("pm enable --user 0 " + pkg);
            }

            commands.add("sync");

            boolean ok = LocalAdb.execShellSequential(activity, commands, (idx, total, cmd, outBuf) -> {
                if (cmd.startsWith("pm enable --user 0 ")) {
                    String pkg = cmd.substring("pm enable --user 0 ".length()).trim();
                    activity.runOnUiThread(() -> {
                        if (activity.isFinishing()) return;
                        // total - 1 leaves out the trailing sync command and is floored at 1.
                        progress.setMessage(tr(activity, "Enabling (" + idx + "/" + Math.max(1, total - 1) + "):\n" + pkg, "Etkinleştiriliyor (" + idx + "/" + Math.max(1, total - 1) + "):\n" + pkg));
                    });
                }
            });

            if (ok) {
                // clearPrefs wipes the whole record. Otherwise only the restored packages are
                // removed, and the record is cleared when none remain.
                if (clearPrefs) {
                    clearSavedDisabledPackages(activity);
                } else {
                    List<String> left = new ArrayList<>(getSavedDisabledPackages(activity));
                    left.removeAll(selectedPackages);
                    if (left.isEmpty()) clearSavedDisabledPackages(activity);
                    else prefs(activity).edit().putString("disabled_pkgs_csv", TextUtils.join(",", left)).apply();
                }
            }

            // Counts the pm enable commands issued, leaving out sync and skipped packages.
            // Example: 4 selected with 1 not installed gives 4 commands including sync, so 3.
            int enabledCount = Math.max(0, commands.size() - 1);
            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) return;
                try { progress.dismiss(); } catch (Throwable ignored) {}
                // Runs before the result dialog whether the ADB run succeeded or not.
                if (afterAction != null) afterAction.run();
                if (!ok) {
                    dialog(activity, tr(activity, "ADB Connection Required", "ADB Bağlantısı Gerekli"))
                            .setMessage(tr(activity, "Could not connect to local ADB on port 5555.", "Port 5555 üzerinden yerel ADB'ye bağlanılamadı."))
                            .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                            .show();
                    return;
                }
                dialog(activity, tr(activity, "Restore Complete", "Geri Yükleme Tamamlandı"))
                        .setMessage(tr(activity, "Re-enabled " + enabledCount + " packages on this TV and flushed state to disk (sync).", "Bu TV'de " + enabledCount + " paket yeniden etkinleştirildi ve durum diske yazıldı (sync)."))
                        .setPositiveButton(tr(activity, "Done", "Tamam"), null)
                        .show();
            });
        }, "cleanyourtv-restore").start();
    }

    public static boolean isAdguardDnsActive(Context context) {
        try {
            // Active only when the private DNS mode is hostname and the specifier equals the host
            // that toggleAdguardDns writes, ignoring case. Any read error counts as inactive.
            String mode = Settings.Global.getString(context.getContentResolver(), "private_dns_mode");
            String specifier = Settings.Global.getString(context.getContentResolver(), "private_dns_specifier");
            return "hostname".equalsIgnoreCase(mode) && "dns.adguard-dns.com".equalsIgnoreCase(specifier);
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void toggleAdguardDns(Activity activity, Runnable refreshUi) {
        // State is read on the calling thread before the worker starts. Turning off restores
        // opportunistic mode and deletes the specifier. Turning on sets hostname mode with the
        // specifier.
        boolean active = isAdguardDnsActive(activity);
        new Thread(() -> {
            List<String> commands = new ArrayList<>();
            if (active) {
                commands.add("settings put global private_dns_mode opportunistic");
                commands.add("settings delete global private_dns_specifier");
            } else {
                commands.add("settings put global private_dns_mode hostname");
                commands.add("settings put global private_dns_specifier dns.adguard-dns.com");
            }
            // The ADB result is not checked. refreshUi runs either way, and isAdguardDnsActive
            // then reports whatever setting is actually in place.
            LocalAdb.execShellSequential(activity, commands, null);
            activity.runOnUiThread(() -> {
                if (refreshUi != null) refreshUi.run();
            });
        }, "cleanyourtv-dns").start();
    }

}
