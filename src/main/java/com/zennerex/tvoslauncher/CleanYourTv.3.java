package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class CleanYourTv {

    // ═════════════════════════════════════════════════════════════════
    // PUBLIC TYPES
    // ═════════════════════════════════════════════════════════════════

    public static final class ModelEntry {
        public final String slug;
        public final String title;
        public final String headerMeta;
        public final List<String> packages;

        ModelEntry(String slug, String title, String headerMeta, List<String> packages) {
            this.slug = slug;
            this.title = title;
            this.headerMeta = headerMeta;
            // The list is stored as given, not copied.
            this.packages = packages;
        }
    }

    // ─────────────────────────────────────────────────────────────────
    // PREFS
    // ─────────────────────────────────────────────────────────────────
    private static final String DISABLED_PKGS_CSV = "disabled_pkgs_csv";
    private static final String DEBLOAT_DONE_MODEL = "debloat_done_model";
    private static final String LAST_DEBLOAT_TS = "last_debloat_ts";

    /**
     * Full-match exceptions to the core-package rule; dreams\..* admits any com.android.dreams
     * subpackage.
     */
    private static final Pattern CORE_OK =
            Pattern.compile("^com\\.android\\.(providers\\.tv|providers\\.calendar|providers\\.contacts|"
                    + "providers\\.userdictionary|dreams\\..*|printspooler|bips|stk|cellbroadcastreceiver|"
                    + "calllogbackup|managedprovisioning|StatementService)$");

    private static final Set<String> NEVER_DISABLE_EXACT = new HashSet<>();
    private static final Set<String> GENERIC_GOOGLE_PKGS;
    private static final ConcurrentHashMap<String, Boolean> SAFE_DISABLE_CACHE;

    public static void promptDownloadRequired(Activity activity, boolean missingFiles, Runnable onAssetsReady) {
        int modelCount = loadIndex(activity).size();
        // Only when files are present and exactly one model remains in the index is the
        // re-download-all wording used.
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

        // Cancel just closes the dialog; onAssetsReady runs only through the download path.
        dialog(activity, title)
                .setMessage(message)
                .setPositiveButton(tr(activity, "Download CleanYourTV Now", "CleanYourTV'yi Şimdi İndir"), (d, w) -> {
                    downloadAndExtractLatestRelease(activity, onAssetsReady);
                })
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null)
                .show();
    }

    public static List<String> getSavedDisabledPackages(Context ctx) {
        String csv = prefs(ctx).getString(DISABLED_PKGS_CSV, "");
        List<String> out = new ArrayList<>();
        if (csv != null && !csv.isEmpty()) {
            // Entries are trimmed and repeated ones dropped, keeping first-seen order.
            for (String s : csv.split(",")) {
                String p = s.trim();
                if (!p.isEmpty() && !out.contains(p)) out.add(p);
            }
        }
        // The backup file is read only when prefs yield no packages; the two sources are never
        // merged here.
        if (!out.isEmpty()) return out;
        // Fall back to the file backup when the prefs entry is gone
        File f = new File(ctx.getFilesDir(), "cleanyourtv_disabled_backup.txt");
        if (f.exists()) {
            try (BufferedReader r = new BufferedReader(new FileReader(f))) {
                String line;
                while ((line = r.readLine()) != null) {
                    line = line.trim();
                    // Lines starting with # are the header lines written by saveDisabledPackages.
                    if (!line.isEmpty() && !line.startsWith("#") && !out.contains(line)) out.add(line);
                }
            } catch (Throwable ignored) {}
        }
        return out;
    }

    private static void saveDisabledPackages(Context ctx, String model, List<String> pkgs) {
        // New packages are merged into what was saved before, including entries recovered from the
        // backup file. Saved "a,b" plus [b, c] becomes "a,b,c".
        LinkedHashSet<String> set = new LinkedHashSet<>(getSavedDisabledPackages(ctx));
        set.addAll(pkgs);
        String csv = TextUtils.join(",", set);
        prefs(ctx).edit()
                .putString(DISABLED_PKGS_CSV, csv)
                .putString(DEBLOAT_DONE_MODEL, model != null ? model : "")
                .putLong(LAST_DEBLOAT_TS, System.currentTimeMillis())
                .apply();

        File f = new File(ctx.getFilesDir(), "cleanyourtv_disabled_backup.txt");
        // false truncates the file, so the backup always mirrors the merged set just written to
        // prefs.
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
        // LAST_DEBLOAT_TS is left in place; only the package list and model marker are cleared.
        prefs(ctx).edit().remove(DISABLED_PKGS_CSV).remove(DEBLOAT_DONE_MODEL).apply();
        File f = new File(ctx.getFilesDir(), "cleanyourtv_disabled_backup.txt");
        if (f.exists()) f.delete();
    }

    public static boolean isDebloatDone(Context ctx) {
        String model = getSelectedModelSlug(ctx);
        if (model.isEmpty()) return false;
        String done = prefs(ctx).getString(DEBLOAT_DONE_MODEL, "");
        List<String> saved = getSavedDisabledPackages(ctx);
        // Fast path: the debloat was recorded for this same model (case ignored) and a saved list
        // still exists.
        if (model.equalsIgnoreCase(done) && !saved.isEmpty()) return true;

        ModelEntry entry = findModelBySlug(ctx, model);
        if (entry == null || entry.packages.isEmpty()) return false;

        // Otherwise treat it as done when enough of the model's installed packages are disabled
        PackageManager pm = ctx.getPackageManager();
        int total = 0, disabled = 0;
        for (String p : entry.packages) {
            try {
                // Packages not installed throw and are skipped, so total counts only installed
                // model packages.
                ApplicationInfo ai = pm.getApplicationInfo(p, 0);
                if (ai != null) {
                    total++;
                    if (!ai.enabled) disabled++;
                }
            } catch (Throwable ignored) {}
        }
        // Integer division with a floor of 3. With 10 installed packages, 5 must be disabled; with
        // 4, 3 must be; with 1 or 2 installed, this check can never pass.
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
            // The saved list can hold packages outside this model's list, so the larger of the
            // live and saved counts is shown.
            int actual = Math.max(disabled, saved.size());
            return tr(ctx, "Done (" + actual + " apps disabled)",
                    "Tamamlandı (" + actual + " uygulama devre dışı)");
        }
        // The partial ratio is shown only once at least one model package is disabled.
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
            String p = pkg.toLowerCase(Locale.US);
            // Matching is on the lowercased package name, so case differences do not bypass the
            // protection.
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
            // Spaces are removed so labels such as "Mi Bluetooth" match.
            String l = label.toLowerCase(Locale.US).replace(" ", "");
            return l.contains("mibluetooth");
        }
        return false;
    }

    public static boolean isSafeToDisable(Context ctx, String pkg) {
        if (pkg == null || pkg.isEmpty()) return false;
        if ("android".equals(pkg)) return false;
        // The null, empty and "android" checks run before the cache, so those inputs are never
        // stored.
        Boolean cached = SAFE_DISABLE_CACHE.get(pkg);
        if (cached != null) return cached;
        if (NEVER_DISABLE_EXACT.contains(pkg) || isCriticalProtectedService(pkg, null)) {
            SAFE_DISABLE_CACHE.put(pkg, false);
            return false;
        }
        // A package matching the core pattern is refused unless it is one of the CORE_OK
        // exceptions, so com.android.providers.tv may be disabled while other com.android packages
        // may not.
        if (CORE_RE.matcher(pkg).matches() && !CORE_OK.matcher(pkg).matches()) {
            SAFE_DISABLE_CACHE.put(pkg, false);
            return false;
        }
        // Packages holding TV input hardware access are never disabled
        try {
            // If this lookup throws, the package falls through and is cached as safe.
            int hw = ctx.getPackageManager().checkPermission("android.permission.TV_INPUT_HARDWARE", pkg);
            if (hw == PackageManager.PERMISSION_GRANTED) {
                SAFE_DISABLE_CACHE.put(pkg, false);
                return false;
            }
        } catch (Throwable ignored) {}
        SAFE_DISABLE_CACHE.put(pkg, true);
        return true;
    }

    private static boolean isGenericOrStreamingPackage(String pkg) {
        // Null or empty names count as generic.
        if (pkg == null || pkg.isEmpty()) return true;
        if (GENERIC_GOOGLE_PKGS.contains(pkg)) return true;
        String p = pkg.toLowerCase(Locale.US);
        // Any platform or Google namespace counts as generic, whatever the rest of the name.
        if (p.startsWith("com.android.") || p.startsWith("com.google.")
                || p.startsWith("android.") || p.startsWith("fusion.android.")
                || p.equals("android")) return true;

        // Entries without a trailing dot, such as com.peacock, match any package name starting
        // with that text.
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
        if (pkg == null || pkg.isEmpty()) return "";
        String p = pkg.toLowerCase(Locale.US);

        // Checks run in order and the first match wins. For example, com.mediatek.tcl.x contains
        // ".tcl." and is reported as tcl, not mediatek.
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

        // An empty string means no family was recognised.
        return "";
    }

    /**
     * A model can map to several families: substring hits in slug, title and header text, plus
     * every family found among its packages.
     */
    private static Set<String> detectOemFamiliesForModel(ModelEntry entry) {
        Set<String> families = new HashSet<>();
        String text = (entry.slug + " " + entry.title + " " + entry.headerMeta).toLowerCase(Locale.US);

        if (text.contains("tcl") || text.contains("ffalcon") || text.contains("thomson")
                || text.contains("ifalcon")) families.add("tcl");
        // A series hint such as pus, pml or oled is not enough on its own; one of the brand words
        // must also appear.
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

        // Package prefixes add families even when the model's text names no brand.
        for (String pkg : entry.packages) {
            String fam = detectOemFamilyFromPackage(pkg);
            if (!fam.isEmpty()) families.add(fam);
        }
        return families;
    }

    private static List<String> tokenize(String s) {
        // Empty or null input gives an immutable empty list.
        if (s == null || s.isEmpty()) return Collections.emptyList();
        // Every run of non-alphanumeric characters becomes one space. "Xiaomi Mi TV 4K (P1)"
        // becomes "xiaomi mi tv 4k p1".
        String clean = s.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", " ").trim();
        if (clean.isEmpty()) return Collections.emptyList();
        String[] parts = clean.split("\\s+");
        List<String> out = new ArrayList<>();
        for (String p : parts) {
            // Single-character tokens and stop words are dropped, so the example above gives
            // [xiaomi, mi, p1].
            if (p.length() < 2 || isStopWord(p)) continue;
            out.add(p);
        }
        return out;
    }

    private static boolean isStopWord(String w) {
        return "tv".equals(w) || "smart".equals(w) || "android".equals(w)
                || "google".equals(w) || "4k".equals(w) || "uhd".equals(w)
                || "fhd".equals(w) || "hd".equals(w) || "led".equals(w)
                || "qled".equals(w) || "oled".equals(w) || "pro".equals(w)
                || "max".equals(w) || "plus".equals(w) || "stick".equals(w)
                || "box".equals(w) || "edition".equals(w) || "series".equals(w);
    }

}
