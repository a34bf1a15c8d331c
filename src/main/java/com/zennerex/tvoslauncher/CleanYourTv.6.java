package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CleanYourTv {

    public static final class DebloatItem {
        public final String pkg;
        public final String appLabel;
        public final String description;
        public final boolean optionalChoice;
        public boolean checked;

        DebloatItem(String pkg, String appLabel, String description, boolean optionalChoice, boolean checked) {
            this.pkg = pkg;
            this.appLabel = appLabel;
            this.description = description;
            this.optionalChoice = optionalChoice;
            this.checked = checked;
        }
    }

    private static boolean isOptionalChoicePackage(String pkg, String name) {
        if (name != null) {
            String nameLower = name.toLowerCase(Locale.US);
            if (nameLower.contains("choice") || nameLower.contains("optional")) {
                return true;
            }
        }
        // The name check runs first and is case-insensitive; the fixed package list applies only
        // when it does not match.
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

    private static final ConcurrentHashMap<String, String> APP_LABEL_CACHE;
    private static final String[][] KNOWN_SYSTEM_LAUNCHERS;

    private static String resolveAppLabel(PackageManager pm, String pkg) {
        if (pkg == null || pkg.isEmpty()) return "";
        // Both resolved labels and fallback names are cached, and the cache entry is never
        // replaced here, so a later label change is not picked up. Empty names return "" and are
        // never cached.
        String cached = APP_LABEL_CACHE.get(pkg);
        if (cached != null) return cached;

        String label = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (appInfo != null) {
                CharSequence cs = appInfo.loadLabel(pm);
                if (cs != null && cs.length() > 0) {
                    String l = cs.toString().trim();
                    // A label identical to the package name counts as no label, so the friendly
                    // fallback name is used.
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
        return resolveAppLabel(context.getPackageManager(), pkg);
    }

    private static boolean isExcludedFromLauncherList(String pkg, String className) {
        if (pkg == null || pkg.isEmpty()) return true;
        // Matching is done on the lower-cased name. Null or empty names are always excluded.
        String lower = pkg.toLowerCase(Locale.US);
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

        // Class names are matched by lower-cased substring, so any activity whose name contains
        // one of these fragments is excluded.
        if (className != null) {
            String lc = className.toLowerCase(Locale.US);
            if (lc.contains("resolveractivity") || lc.contains("fallbackhome")
                    || lc.contains("cryptkeeper") || lc.contains("provision")
                    || lc.contains("playtv") || lc.contains("livetv")
                    || lc.contains(" uninstaller")) {
                return true;
            }
        }
        return false;
    }

    public static List<DebloatItem> getInstalledSystemLaunchers(Context context, Set<String> dynamicPkgs, Set<String> checkedPkgs) {
        PackageManager pm = context.getPackageManager();

        // Packages the user already disabled, used to pre-compute toggle state
        List<String> savedDisabled = getSavedDisabledPackages(context);
        Set<String> savedDisabledSet = new HashSet<>(savedDisabled);

        Map<String, DebloatItem> found = new LinkedHashMap<>();

        // 1. Check standard stock launchers from the KNOWN_SYSTEM_LAUNCHERS database
        for (String[] entry : KNOWN_SYSTEM_LAUNCHERS) {
            // Entry layout: [0] package, [1] default label, [2] description text passed to I18n.t.
            String pkg = entry[0];
            String defaultLabel = entry[1];
            String desc = I18n.t(context, entry[2]);

            // A table entry counts as present if it is in the dynamic set or was saved as
            // disabled, even when PackageManager cannot resolve it.
            boolean isML = (dynamicPkgs != null && dynamicPkgs.contains(pkg)) || savedDisabledSet.contains(pkg);

            Boolean enabled = null;
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
                if (info != null) {
                    isML = true;
                    enabled = isPackageCurrentlyEnabled(pm, pkg, info);
                }
            } catch (Throwable ignored) {
            }

            if (isML) {
                boolean checked;
                // A non-empty checkedPkgs overrides everything; an empty set is treated like null,
                // so it cannot express "nothing checked".
                if (checkedPkgs != null && !checkedPkgs.isEmpty()) {
                    checked = checkedPkgs.contains(pkg);
                } else if (enabled != null) {
                    // When the enabled state is known, the item is checked only if it is enabled
                    // and not in the saved disabled list.
                    checked = enabled && !savedDisabledSet.contains(pkg);
                } else {
                    // If the package could not be resolved, the saved list alone decides: for
                    // example, a package absent from it is shown as checked.
                    checked = !savedDisabledSet.contains(pkg);
                }
                String appLabel = resolveAppLabel(pm, pkg);
                // When label resolution produced only the package name or the built-in fallback
                // name, the table's default label is used instead.
                if (appLabel.equals(pkg) || appLabel.equals(friendlyFallbackName(pkg))) {
                    appLabel = defaultLabel;
                }
                found.put(pkg, new DebloatItem(pkg, appLabel, desc, false, checked));
            }
        }

        // 2. Scan for system apps that declare CATEGORY_HOME
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            // These flags include disabled components, so launchers that are already disabled
            // still appear and can be re-enabled.
            List<ResolveInfo> homeApps = pm.queryIntentActivities(homeIntent, PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (homeApps != null) {
                for (ResolveInfo app : homeApps) {
                    if (app == null || app.activityInfo == null || app.activityInfo.packageName == null) continue;
                    String pkg = app.activityInfo.packageName;
                    String cls = app.activityInfo.name;
                    if (pkg.equals(context.getPackageName())) continue; // Skip our own launcher
                    // Packages already added from the table keep their entry; the home scan only
                    // adds new ones.
                    if (!found.containsKey(pkg)) {
                        if (isExcludedFromLauncherList(pkg, cls)) continue;
                        if (!isSafeToDisable(context, pkg)) continue;

                        ApplicationInfo info = app.activityInfo.applicationInfo;
                        // FLAG_UPDATED_SYSTEM_APP is included so system apps that received updates
                        // still count as system apps.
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

        // LinkedHashMap keeps table entries first, in table order, followed by home-scan finds in
        // query order.
        return new ArrayList<>(found.values());
    }

    public static String getSystemLaunchersSummary(Context context) {
        List<DebloatItem> list = getInstalledSystemLaunchers(context, null, null);
        if (list.isEmpty()) return tr(context, "None found", "Bulunamadı");
        // Counts enabled items; for example, 1 enabled out of 3 found gives "1 active / 3 found
        // ›".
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
                    // This launcher and the "android" framework package are never listed.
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
                    // Labels are resolved before this check because it inspects the label as well
                    // as the package.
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

                    // The optionalChoice slot carries isProtected here, covering both critical and
                    // core packages.
                    found.put(pkg, new DebloatItem(pkg, label, desc, isProtected, checked));
                }
            }
        } catch (Throwable ignored) {
        }

        // 2. Append any extra inactive/dynamic packages passed from baselines or lookup
        if (dynamicPkgs != null) {
            for (String pkg : dynamicPkgs) {
                // Packages already found by the full scan keep that entry; the dynamic set only
                // adds packages the scan missed.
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
                    // No enabled check here because the package may not be installed; only the
                    // saved disabled list decides.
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
        // Sorted by label ignoring case, with the package name as tie-breaker so equal labels keep
        // a stable order.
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
        // Null or empty names and this launcher's own package are ignored without any dialog or
        // callback.
        if (pkg == null || pkg.isEmpty() || pkg.equals(activity.getPackageName())) return;

        String appLabel = resolvePackageLabel(activity, pkg);

        // The critical-service check comes first and ignores isProtected, so such a package is
        // refused even when the caller already flagged it. Enabling is never blocked here.
        if (disableAction && isCriticalProtectedService(pkg, appLabel)) {
            dialog(activity, tr(activity, "🛑 Critical System Service", "🛑 Kritik Sistem Servisi"))
                    .setMessage(tr(activity,
                            appLabel + " (" + pkg + ") is a critical system service required for your TV remote and Bluetooth connectivity.\n\nIt cannot be disabled under any circumstances.",
                            appLabel + " (" + pkg + ") TV kumandanız ve Bluetooth bağlantısı için gerekli kritik bir sistem servisidir.\n\nHiçbir koşulda devre dışı bırakılamaz."))
                    .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                    .show();
            return;
        }

        // A caller that passes isProtected true skips this re-check; callers passing false get
        // isSafeToDisable evaluated again at tap time.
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
            if (disableAction) {
                // Make this launcher the HOME role holder and the home activity before the stock
                // package is disabled, so a home activity still resolves afterwards; moving the
                // disable command ahead of these two would break that order.
                cmds.add("cmd role add-role-holder --user 0 android.app.role.HOME com.zennerex.tvoslauncher");
                cmds.add("cmd package set-home-activity --user 0 com.zennerex.tvoslauncher/.MainActivity");
                cmds.add("pm disable-user --user 0 " + pkg);
            } else {
                cmds.add("pm enable --user 0 " + pkg);
            }
            // The sync runs last in both sequences, after the pm command has completed.
            cmds.add("sync");

            // This runs on the worker thread; a false result is shown below as the ADB connection
            // dialog.
            boolean success = LocalAdb.execShellSequential(activity, cmds, null);

            // The saved disabled list changes only when the whole command sequence reports
            // success, so a failed ADB run leaves the stored state untouched.
            if (success) {
                // Save or remove pkg from diagnostics csv store
                if (disableAction) {
                    String modelSlug = getSelectedModelSlug(activity);
                    // An empty model slug is saved under the "manual" bucket instead.
                    saveDisabledPackages(activity, modelSlug.isEmpty() ? "manual" : modelSlug, Collections.singletonList(pkg));
                } else {
                    List<String> currentDisabled = new ArrayList<>(getSavedDisabledPackages(activity));
                    // List.remove drops only the first match, so a package stored twice would
                    // still be listed once after enabling.
                    currentDisabled.remove(pkg);
                    prefs(activity).edit()
                            .putString("disabled_pkgs_csv", TextUtils.join(",", currentDisabled))
                            .apply();
                }
            }

            activity.runOnUiThread(() -> {
                // If the activity is finishing, the progress dialog is not dismissed and
                // onComplete is never run.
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

        // No dynamic or checked overrides are passed, so checked reflects the live enabled state
        // and the saved disabled list.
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
            String statusLabel = item.checked
                    ? tr(activity, " [Enabled — Tap to Disable]", " [Etkin — Devre Dışı Bırak]")
                    : tr(activity, " [Disabled — Tap to Enable]", " [Devre Dışı — Etkinleştir]");
            labels[i] = item.appLabel + statusLabel + "\n" + item.pkg;
        }

        dialog(activity, tr(activity, "Disable System Launchers", "Sistem Başlatıcılarını Devre Dışı Bırak"))
                .setItems(labels, (d, which) -> {
                    DebloatItem item = items.get(which);
                    // checked means the package is currently enabled, so tapping an enabled item
                    // disables it and tapping a disabled one enables it.
                    toggleSinglePackage(activity, item.pkg, item.checked, false, onComplete);
                })
                .setPositiveButton(tr(activity, "Disable All Stock Launchers", "Tüm Stok Başlatıcıları Devre Dışı Bırak"), (d, w) -> {
                    // Only items still enabled are collected; if none are, nothing runs and
                    // onComplete is not called.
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
        // Callers must not pass null because switching on a null String throws; resolveAppLabel
        // checks for null before calling. Unknown packages return their name unchanged.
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
        // Packages not listed here get the generic bloatware description.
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
}
