package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Where a permission-needing feature should open settings, and how to ask for a standard
 * permission.
 *
 * <p>Helpers for stable ComponentNames, standard-permission prompts, the notification-listener
 * grant and the default-home setup.
 */
final class Perms {

    /** Request code for the location permission prompt. */
    static final int REQ_LOCATION = 41;

    private Perms() {}

    /** Component registered for the relay notification listener, for cmd-style commands. */
    static ComponentName listener(Activity a) {
        // Flattened, this is "package/full.class.Name", the form the Android 11 listener detail
        // screen reads from its extra.
        return new ComponentName(a, com.zennerex.tvoslauncher.MediaWatchService.class);
    }

    /**
     * Any non-null activity counts as supported; no device check is made.
     */
    static boolean listenerSupported(Activity activity) { return activity != null; }

    static boolean hasLocation(Activity a) {
        // A null activity, or any exception from the check, reads as not granted.
        try { return a != null
                && a.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED; }
        catch (Throwable t) { return false; }
    }

    /** The accessibility settings screen, if it resolves to a real (non-stub) activity. */
    static Intent accessibilityScreen(Activity a) {
        if (a == null) return null;
        try {
            Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            android.content.ComponentName cn = i.resolveActivity(a.getPackageManager());
            // A resolved class whose name contains "Stub" is treated like no screen at all, so
            // callers move on to another route instead of opening a placeholder.
            if (cn == null || cn.getClassName() == null || cn.getClassName().contains("Stub")) return null;
            return i;
        } catch (Throwable t) { return null; }
    }

    static boolean hasListener(Activity a) {
        // Any exception from the service check reads as not granted, so the caller goes on to
        // request it.
        try { return MediaWatchService.granted(a); } catch (Throwable t) { return false; }
    }

    /** Show the system prompt for a standard permission. (The relay listener can't be
     *  prompted — it's granted in Settings, with a silent ADB fallback; see requestListener.) */
    static void requestLocation(Activity a) {
        // Prompts only when not already granted; the answer arrives in the activity's
        // onRequestPermissionsResult under REQ_LOCATION.
        if (!hasLocation(a)) {
            a.requestPermissions(new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION },
                    REQ_LOCATION);
        }
    }

    // ---- Notification-listener (relay / media contract) ----------------------------------

    /**
     * Grant the relay listener; silent where the TV allows it. With WRITE_SECURE_SETTINGS the
     * setting is repaired directly. Otherwise the settings screens are tried in turn, and
     * {@link #lastResort} shows the manual ADB command when none of them resolves.
     */
    static void requestListener(final Activity a) {
        // Already granted: no screen is opened, but session tracking is still ensured.
        if (hasListener(a)) {
            com.zennerex.tvoslauncher.MediaWatchService.ensureSessionTracking(a);
            return;
        }
        // Quietly repair the permission through secure settings when that is allowed.
        if (com.zennerex.tvoslauncher.LocalAdb.hasWriteSecureSettings(a)
                && com.zennerex.tvoslauncher.LocalAdb.repairPermissionsViaSecureSettings(a)
                && hasListener(a)) {
            // Reached only when the repair reported success and the grant check now passes. A
            // repair that returns true without granting falls through to the screens below.
            com.zennerex.tvoslauncher.MediaWatchService.ensureSessionTracking(a);
            return;
        }
        // Android 11+ has a per-app detail page for this exact permission. Prefer it over the
        // generic listener list.
        if (android.os.Build.VERSION.SDK_INT >= 30 && tryStart(a,
                new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                        .putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                                listener(a).flattenToString()))) {
            // Opening a screen ends this call. The grant itself is not confirmed here; the user
            // still has to switch it on.
            return;
        }
        // Fallbacks in order: the generic listener list, then the Do Not Disturb access list. Each
        // is skipped if it does not resolve or resolves to a stub.
        if (tryStart(a, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))) return;
        if (tryStart(a, new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))) return;
        // Reached only when none of the screens above could be started.
        lastResort(a, I18n.s(a, "Continue Watching & Do Not Disturb",
                "İzlemeye Devam Et ve Rahatsız Etmeyin"),
                "adb shell cmd notification allow_listener "
                + "com.zennerex.tvoslauncher/com.zennerex.tvoslauncher.MediaWatchService");
    }

    /** startActivity guarded so a missing screen returns false instead of crashing, and a
     *  resolved stub class is also treated as missing without trying to start it. */
    private static boolean tryStart(Activity a, Intent i) {
        // Null input gives false without throwing.
        if (a == null || i == null) return false;
        try {
            android.content.ComponentName cn = i.resolveActivity(a.getPackageManager());
            if (cn == null || cn.getClassName() == null || cn.getClassName().contains("Stub")) {
                return false;
            }
            // startActivity can still throw, for example ActivityNotFoundException or
            // SecurityException. The catch turns that into false so the caller tries its next
            // route.
            a.startActivity(i);
            return true;
        } catch (Throwable t) { return false; }
    }

    // ---- Default home launcher ------------------------------------------------------------

    /** Stock Google TV, OEM TV and common TV-box launcher packages. */
    private static final String[] STOCK_TV_HOME_PACKAGES = {
            "com.google.android.tvlauncher",        // Google TV (Android TV / newer)
            "com.google.android.apps.tv.launcherx", // Google TV (some builds)
            "com.google.android.leanbacklauncher",  // older Leanback
            // Philips / TPVision:
            "org.droidtv.ui.home",
            "org.droidtv.home",
            "com.tpvision.home",
            // TCL:
            "com.tcl.cyberui",
            "com.tcl.tv.launcher",
            "com.tcl.launcher",
            // Hisense / Vidda:
            "com.falcon.launcher",
            "com.ffalcon.launcher",
            "com.hisense.tv.launcher",
            // Xiaomi:
            "com.mi.tv.launcher",
            "com.mitv.tvhome",
            // Sony BRAVIA:
            "com.sony.dtv.homemenu",
            // Various smart-TV / Android-TV OEM launchers
            "com.skyworth.tvos.launcher",
            "com.coocaa.tv.launcher",
            "com.haier.tv.launcher",
            "com.homwee.launcher",
            "com.zeasn.whaleos.launcher",
            "com.sdmc.launcher",
            // TV box / media-ROM launchers
            "com.droidlogic.mboxlauncher",
            "com.amazon.tv.launcher",
            "com.amazon.firehomestarter",
    };

    /** The stock launcher package list, for other classes that need the same definition. */
    static String[] getStockTvHomePackages() { return STOCK_TV_HOME_PACKAGES; }

    /**
     * Whether {@code pkg} should be treated as a system launcher. Checks the explicit
     * {@link #STOCK_TV_HOME_PACKAGES} list first, then falls back to a query of all
     * home-category activities on the device. This app and settings packages never count.
     */
    public static boolean isAnySystemLauncherPackage(android.content.Context c, String pkg) {
        // A null context, or a null or empty package name, is never a launcher.
        if (c == null || pkg == null || pkg.isEmpty()) return false;
        // This app registers a home activity too, but is never counted as a system launcher.
        if (pkg.equals(c.getPackageName())) return false;
        // A plain, case-sensitive substring test: any package whose name contains "settings" is
        // excluded, here and in the cached query below.
        if (pkg.contains("settings")) return false;
        // Listed packages count even when not installed; no PackageManager call is made for them.
        for (String known : STOCK_TV_HOME_PACKAGES) if (known.equals(pkg)) return true;
        // Uptime is monotonic, so changing the wall clock cannot keep a stale cache alive or force
        // extra queries.
        long nowMs = android.os.SystemClock.uptimeMillis();
        // The volatile field is read once, so this call works on one set even if another thread
        // refreshes it meanwhile.
        java.util.Set<String> cached = cachedHomePackages;
        // Rebuilt when absent or older than 60 000 ms: a set built at uptime 10 000 is reused
        // through 70 000 and rebuilt from 70 001.
        if (cached == null || nowMs - cachedHomePackagesTimeMs > 60_000L) {
            // A fresh set is filled and then published, so other threads never see a half-built
            // one.
            cached = new java.util.HashSet<>();
            try {
                java.util.List<android.content.pm.ResolveInfo> homes = c.getPackageManager()
                        .queryIntentActivities(
                                new android.content.Intent(android.content.Intent.ACTION_MAIN)
                                        .addCategory(android.content.Intent.CATEGORY_HOME),
                                android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
                if (homes != null) {
                    for (android.content.pm.ResolveInfo ri : homes) {
                        if (ri != null && ri.activityInfo != null
                                && ri.activityInfo.packageName != null) {
                            String p = ri.activityInfo.packageName;
                            if (!p.equals(c.getPackageName()) && !p.contains("settings")) {
                                cached.add(p);
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {}
            // A failed query still publishes the empty or partial set with a new timestamp, so the
            // query is not retried for another 60 s.
            cachedHomePackages = cached;
            cachedHomePackagesTimeMs = nowMs;
        }
        return cached.contains(pkg);
    }

    /** Home-activity packages, refreshed at most every 60 s. */
    private static volatile java.util.Set<String> cachedHomePackages;
    private static volatile long cachedHomePackagesTimeMs;

    /** Whether at least one stock launcher in {@link #STOCK_TV_HOME_PACKAGES} is currently enabled. */
    static boolean hasEnabledStockLauncher(android.content.Context c) {
        if (c == null) return false;
        android.content.pm.PackageManager pm = c.getPackageManager();
        for (String p : STOCK_TV_HOME_PACKAGES) {
            try {
                // getApplicationInfo throws NameNotFoundException for packages that are not
                // installed. That is caught and the next package is tried.
                android.content.pm.ApplicationInfo ai =
                        pm.getApplicationInfo(p, 0);
                // Both must agree: ApplicationInfo.enabled, and an enabled setting that is neither
                // DISABLED nor DISABLED_USER. DEFAULT and ENABLED both count, and the first match
                // returns.
                if (ai != null && ai.enabled) {
                    int s = pm.getApplicationEnabledSetting(p);
                    if (s != android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                            && s != android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                        return true;
                    }
                }
            } catch (Throwable ignored) {}
        }
        return false;
    }

    /**
     * Whether this is a Philips/TPVision or TCL TV, judged by build brand, manufacturer or model,
     * or by one of their vendor home/settings packages being installed.
     */
    private static boolean isOemLockedHomeTv(android.content.Context c) {
        String brand = android.os.Build.BRAND != null ? android.os.Build.BRAND : "";
        // Locale.US keeps the match independent of the device language. Under a Turkish locale,
        // "PHILIPS" would lower-case with a dotless ı and miss "philips".
        brand = brand.toLowerCase(java.util.Locale.US);
        String manufacturer = android.os.Build.MANUFACTURER != null
                ? android.os.Build.MANUFACTURER : "";
        manufacturer = manufacturer.toLowerCase(java.util.Locale.US);
        String model = android.os.Build.MODEL != null ? android.os.Build.MODEL : "";
        model = model.toLowerCase(java.util.Locale.US);
        // "tpv" matches any brand or manufacturer containing those three letters, not only
        // TPVision.
        if (brand.contains("philips") || manufacturer.contains("philips")
                || brand.contains("tpvision") || manufacturer.contains("tpvision")
                || brand.contains("tpv") || manufacturer.contains("tpv")) return true;
        // Only the TCL test also looks at the model string.
        if (brand.contains("tcl") || manufacturer.contains("tcl") || model.contains("tcl")) return true;
        if (c != null) {
            android.content.pm.PackageManager pm = c.getPackageManager();
            String[] vendorPackages = {
                    "org.droidtv.ui.home", "org.droidtv.home", "org.droidtv.settings",
                    "com.tpvision.home", "com.tcl.cyberui", "com.tcl.tv.launcher"
            };
            for (String pkg : vendorPackages) {
                try {
                    // Any one of these packages being installed is enough; whether it is enabled
                    // is not checked here.
                    if (pm.getApplicationInfo(pkg, 0) != null) return true;
                } catch (Throwable ignored) {}
            }
        }
        return false;
    }

    /** True when this launcher is the device's default HOME activity right now. */
    static boolean isDefaultHome(Activity a) { return isDefaultHome((android.content.Context) a); }

    static boolean isDefaultHome(android.content.Context context) {
        if (context == null) return false;
        try {
            // An enabled home-button fix with its accessibility service running counts as set up.
            if (ButtonMapper.isHomeFixEnabled(context) && ButtonMapper.isServiceEnabled(context)) {
                return true;
            }
            // When no default is chosen, HOME resolves to the system chooser rather than this app,
            // which counts as not set up.
            android.content.pm.ResolveInfo ri = context.getPackageManager().resolveActivity(
                    new android.content.Intent(android.content.Intent.ACTION_MAIN)
                            .addCategory(android.content.Intent.CATEGORY_HOME),
                    android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
            boolean resolvesHere = ri != null && ri.activityInfo != null
                    && context.getPackageName().equals(ri.activityInfo.packageName);
            if (!resolvesHere) return false;

            // Only report "set up" when RoleManager is not saying that this app lacks the
            // home role.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                android.app.role.RoleManager rm =
                        context.getSystemService(android.app.role.RoleManager.class);
                // With no RoleManager, or no home role on the device, the resolution result above
                // decides alone.
                if (rm != null && rm.isRoleAvailable(android.app.role.RoleManager.ROLE_HOME)) {
                    boolean held = rm.isRoleHeld(android.app.role.RoleManager.ROLE_HOME);
                    if (!held) return false;
                }
            }
            // On Android 11+ Philips/TCL TVs, an enabled stock launcher means it is not set up.
            return android.os.Build.VERSION.SDK_INT < 30
                    || !isOemLockedHomeTv(context)
                    || !hasEnabledStockLauncher(context);
        } catch (Throwable t) { return false; }
    }

    /**
     * Make this launcher the default home. The settings and setup screens open their own
     * submenu; elsewhere a dialog offers local ADB, disabling stock launchers, the home-button
     * fix, or the system's default-home settings.
     */
    static void requestDefaultHome(final Activity a) {
        if (a == null) return;
        // These two screens show their own submenu instead of the dialog below.
        if (a instanceof com.zennerex.tvoslauncher.SettingsActivity) {
            ((com.zennerex.tvoslauncher.SettingsActivity) a).openDefaultHomeSubMenu();
            return;
        }
        if (a instanceof com.zennerex.tvoslauncher.SetupActivity) {
            ((com.zennerex.tvoslauncher.SetupActivity) a).openDefaultHomeSubMenu();
            return;
        }
        // Order matters: the click handler maps index w 0..3 to these entries.
        final String[] opts = {
            I18n.s(a, "Set Default via Local ADB (Recommended)", "Yerel ADB ile Varsayılan Yap (Önerilen)"),
            I18n.s(a, "Disable Stock TV Launchers (TCL / Philips / Google TV)", "Stok TV Başlatıcılarını Devre Dışı Bırak (TCL / Philips / Google TV)"),
            I18n.s(a, "Enable Home Button Fix (Accessibility Remap)", "Ana Ekran Tuşu Düzeltmesini Aç (Erişilebilirlik)"),
            I18n.s(a, "Open Android Default Home Settings", "Android Varsayılan Ana Ekran Ayarlarını Aç")
        };
        new android.app.AlertDialog.Builder(a, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            .setTitle(I18n.s(a, "Set Default Home Launcher", "Varsayılan Ana Ekran Yap"))
            .setItems(opts, (d, w) -> {
                if (w == 0) {
                    // 1. Local ADB
                    com.zennerex.tvoslauncher.LocalAdb.setDefaultLauncherViaAdb(a, (success, msg) -> {
                        // The ADB callback may arrive off the main thread. Toasts and dialogs are
                        // posted to it, and skipped once the activity is finishing.
                        a.runOnUiThread(() -> {
                            if (a.isFinishing()) return;
                            if (success) {
                                android.widget.Toast.makeText(a,
                                        I18n.s(a, "Default home launcher set via ADB!",
                                                "Varsayılan ana ekran ADB ile ayarlandı!"),
                                        android.widget.Toast.LENGTH_SHORT).show();
                                // Offer to disable stock launchers that are still enabled.
                                if (Perms.hasEnabledStockLauncher(a)) {
                                    // Stock launchers still enabled after a successful ADB run are
                                    // offered for disabling.
                                    com.zennerex.tvoslauncher.CleanYourTv.showDisableSystemLaunchersDialog(a, null);
                                }
                            } else {
                                // On failure, the commands are shown so they can be run by hand
                                // from a computer.
                                lastResort(a, I18n.s(a, "Home screen", "Ana ekran"),
                                        "adb shell cmd role add-role-holder --user 0 android.app.role.HOME"
                                                + " com.zennerex.tvoslauncher\n"
                                                + "adb shell cmd package set-home-activity"
                                                + " com.zennerex.tvoslauncher/.MainActivity\n"
                                                + "adb shell pm disable-user --user 0"
                                                + " com.google.android.tvlauncher");
                            }
                        });
                    });
                } else if (w == 1) {
                    // 2. Disable stock launchers
                    com.zennerex.tvoslauncher.CleanYourTv.showDisableSystemLaunchersDialog(a, null);
                } else if (w == 2) {
                    // 3. Home key remapping through the accessibility service
                    ButtonMapper.setHomeFixEnabled(a, true);
                    // The flag is already stored before this check, so it stays on even if the
                    // service is never enabled. isDefaultHome needs both.
                    if (!ButtonMapper.isServiceEnabled(a)) {
                        // Try the silent secure-settings grant first.
                        if (com.zennerex.tvoslauncher.LocalAdb.hasWriteSecureSettings(a)
                                && com.zennerex.tvoslauncher.LocalAdb.repairPermissionsViaSecureSettings(a)) {
                            android.widget.Toast.makeText(a, I18n.s(a, "Home Button Fix & Accessibility enabled!", "Ana Ekran Tuşu Düzeltmesi ve Erişilebilirlik etkinleştirildi!"), android.widget.Toast.LENGTH_SHORT).show();
                            // Returning here skips the generic toast below.
                            return;
                        }
                        Intent i = accessibilityScreen(a);
                        // accessibilityScreen already drops stub screens. tryStart repeats that
                        // check and also catches a failed start.
                        if (i != null && tryStart(a, i)) return;
                        com.zennerex.tvoslauncher.LocalAdb.grantAllPermissions(a, null);
                    }
                    android.widget.Toast.makeText(a,
                            I18n.s(a, "Home Button Fix enabled!", "Ana Ekran Tuşu Düzeltmesi etkinleştirildi!"),
                            android.widget.Toast.LENGTH_SHORT).show();
                } else if (w == 3) {
                    // 4. Open Android Default Home Settings
                    openSystemHomeSettingsUi(a);
                }
            })
            .setNegativeButton(I18n.s(a, "Cancel", "İptal"), null)
            .show();
    }

    /** Openable system screens that expose default-home configuration (never their stubs). */
    static void openSystemHomeSettingsUi(Activity a) {
        if (a == null) return;
        // Tried in order until one opens: the Home settings page, the default-apps page (API 24+),
        // the home-role request, the chooser, then this app's details page.
        if (tryStart(a, new Intent("android.settings.HOME_SETTINGS"))) return;
        if (android.os.Build.VERSION.SDK_INT >= 24
                && tryStart(a, new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))) return;
        // The system's own home-role prompt.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            try {
                android.app.role.RoleManager rm =
                        a.getSystemService(android.app.role.RoleManager.class);
                // The role is requested only when it exists and is not already held, so
                // createRequestRoleIntent is never reached for an unavailable role.
                if (rm != null && rm.isRoleAvailable(android.app.role.RoleManager.ROLE_HOME)
                        && !rm.isRoleHeld(android.app.role.RoleManager.ROLE_HOME)) {
                    android.content.Intent i = rm.createRequestRoleIntent(
                            android.app.role.RoleManager.ROLE_HOME);
                    if (i != null) {
                        // The result returns to the activity's onActivityResult with request code
                        // 42, distinct from REQ_LOCATION.
                        a.startActivityForResult(i, REQ_DEFAULT_HOME);
                        return;
                    }
                }
            } catch (Throwable ignored) {}
        }
        // The system chooser: launching Home prompts which launcher to use.
        Intent chooser = Intent.createChooser(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                I18n.s(a, "Select Home App", "Ana Ekran Uygulamasını Seçin"));
        if (tryStart(a, chooser)) return;
        // Last resort: this app's details screen.
        tryStart(a, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + a.getPackageName())));
    }

    private static final int REQ_DEFAULT_HOME = 42;

    /**
     * Last resort when no settings screen can grant a permission: shows the manual ADB command,
     * with a button to this app's details screen.
     */
    private static void lastResort(Activity a, String capability, String adb) {
        // Builds and shows a dialog directly, so it must run on the main thread while the activity
        // is alive. The ADB path posts to the main thread first.
        new AlertDialog.Builder(a, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(capability)
                .setMessage(I18n.s(a,
                        "This TV's settings have no switch for this permission. "
                                + "Whoever set up the TV can turn it on once from a computer "
                                + "on the same network:\n\n",
                        "Bu TV'nin ayarlarında bu izin için bir seçenek yok. "
                                + "TV'yi kuran kişi aynı ağdaki bir bilgisayardan bir kez "
                                + "etkinleştirebilir:\n\n") + adb)
                .setPositiveButton(I18n.s(a, "OK", "Tamam"), null)
                .setNeutralButton(I18n.s(a, "App info", "Uygulama bilgisi"),
                        (d, w) -> tryStart(a, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + a.getPackageName()))))
                .show();
    }
}
