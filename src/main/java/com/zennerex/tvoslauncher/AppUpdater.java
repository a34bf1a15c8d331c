/*
 * Checks the latest release through the GitHub Releases API and caches its version, APK asset URL
 * and notes in the "updates" preferences file. It also runs the download-and-install flow for this
 * launcher's own package. checkForUpdates does its network work on a worker thread and posts
 * results through a main-looper Handler; checkAutoUpdateIfNeeded and manualCheckAndPrompt call it
 * and may open a themed dialog whose Install button leads to downloadAndInstall. That method
 * downloads to a .part file and renames it, checks the package, version and signing certificates,
 * then tries LocalAdb before falling back to a PackageInstaller session that reports to
 * InstallStatusReceiver. The volatile checking and downloading flags are shared by all entry
 * points, which read them to avoid starting a second check or download.
 */
package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so the flags, cached preferences and tracked dialog reference are shared
 * by all activities in the process that call in.
 */
public final class AppUpdater {

    // Direct raw APK fallback (latest release asset). Last resort only.
    public static final String GITHUB_FALLBACK_APK =
            "https://github.com/example-owner/tvOS-Launcher/releases/latest/download/tvos-home.apk";

    // Preferred: GitHub Releases API (gives tag_name + asset download URL + release body notes).
    public static final String GITHUB_API_LATEST =
            "https://api.github.com/repos/example-owner/tvOS-Launcher/releases/latest";

    /**
     * Every key below, plus the last_cleaned_installed_ver key written by the startup cleanup,
     * lives in this one private preferences file.
     */
    private static final String PREF_NAME = "updates";
    private static final String KEY_AUTO_UPDATE = "auto_update";
    /**
     * Wall-clock milliseconds of the last successful check. Only the success path of
     * checkForUpdates writes it, and checkAutoUpdateIfNeeded compares it against its 15-minute
     * interval.
     */
    private static final String KEY_LAST_CHECK = "last_check_ms";
    private static final String KEY_LATEST_VER = "latest_version";
    /**
     * Holds the APK download URL picked from the release assets, or the fixed fallback link when
     * no .apk asset was found.
     */
    private static final String KEY_LATEST_URL = "latest_apk_url";
    private static final String KEY_LATEST_CHANGELOG = "latest_changelog";
    /**
     * Holds the version whose download failed the signature check. The automatic check will not
     * prompt for exactly this version, and a later download that passes the check removes the key.
     */
    private static final String KEY_INCOMPATIBLE_VER = "incompatible_sig_version";

    /**
     * Worker threads use this Handler to post callbacks, toasts, dialogs and the installer start
     * onto the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * checkForUpdates sets this on the caller's thread and clears it on both its success and
     * failure paths. It is volatile so that UI-thread readers see the worker's write.
     */
    private static volatile boolean checking = false;
    /**
     * downloadAndInstall sets this before its worker starts and returns early while it is true.
     * The worker clears it before each return and in its catch block.
     */
    private static volatile boolean downloading = false;

    private AppUpdater() {
    }

    /**
     * Always invoked on the main thread. On success message is null. On failure ok and
     * updateAvailable are false, message holds the error text, and latestVersion and apkUrl come
     * from the cache.
     */
    public static interface CheckCallback {
        void onResult(boolean ok, String latestVersion, String apkUrl, boolean updateAvailable, String message);
    }

    /**
     * All preference reads and writes in this class go through this private-mode file named by
     * PREF_NAME.
     */
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Auto-update counts as enabled when the key has never been written.
     */
    public static boolean isAutoUpdateEnabled(Context ctx) {
        return prefs(ctx).getBoolean(KEY_AUTO_UPDATE, true);
    }

    public static void setAutoUpdateEnabled(Context ctx, boolean enabled) {
        prefs(ctx).edit().putBoolean(KEY_AUTO_UPDATE, enabled).apply();
    }

    /**
     * Returns the installed versionName. A fixed fallback version string is returned when the
     * context is null, the lookup throws, or the name is null or empty.
     */
    public static String getCurrentVersion(Context ctx) {
        if (ctx == null) return "2.2.5";
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            if (pi != null && pi.versionName != null && !pi.versionName.isEmpty()) return pi.versionName;
        } catch (Throwable ignored) {
        }
        return "2.2.5";
    }

    public static String getCachedLatestVersion(Context ctx) {
        // Empty until the first successful check. An empty cached version is never treated as
        // newer by isNewerVersion.
        return prefs(ctx).getString(KEY_LATEST_VER, "");
    }

    public static String getCachedDownloadUrl(Context ctx) {
        // Falls back to the fixed latest-release download link when no check has succeeded yet.
        return prefs(ctx).getString(KEY_LATEST_URL, GITHUB_FALLBACK_APK);
    }

    public static String getCachedChangelog(Context ctx) {
        // Holds the trimmed release body from the last successful check, or empty if there is
        // none.
        return prefs(ctx).getString(KEY_LATEST_CHANGELOG, "");
    }

    public static boolean isChecking() {
        return checking;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    // -------------------- Version compare --------------------

    public static String cleanVersion(String v) {
        // Null becomes empty. Whitespace and any number of leading v or V characters are stripped,
        // while trailing suffixes are kept; e.g. " v 2.3" gives "2.3" and "2.3-beta" stays
        // "2.3-beta".
        if (v == null) return "";
        String s = v.trim();
        // Strip leading "v"/"V" repeatedly, e.g. "v2.2.3", "V2.2.3", "vv2.2.3"
        while (s.startsWith("v") || s.startsWith("V")) {
            s = s.substring(1).trim();
        }
        return s;
    }

    /**
     * Returns true only if 'candidate' is strictly newer than 'current'.
     * Compares by dot-separated numeric segments.
     * NEVER returns true for an empty/invalid candidate.
     */
    public static boolean isNewerVersion(String current, String candidate) {
        String cur = cleanVersion(current);
        String cand = cleanVersion(candidate);

        if (cand.isEmpty()) return false;          // empty/invalid → never update
        if (cur.isEmpty()) return true;            // unknown current, valid candidate → update
        if (cur.equals(cand)) return false;        // same version → no update

        // Splitting on runs of non-digits turns "2.10.1-rc2" into 2, 10, 1, 2, so suffix numbers
        // act as extra segments. A string starting with a non-digit produces an empty first
        // element, which the parse guards read as 0.
        String[] c = cur.split("[^0-9]+");
        String[] n = cand.split("[^0-9]+");
        // Missing segments count as zero. So "2.3" against "2.3.0" compares equal, while current
        // "2.3" against candidate "2.3.1" reaches index 2 with 0 versus 1 and reports newer.
        int len = Math.max(c.length, n.length);
        for (int i = 0; i < len; i++) {
            int a = 0, b = 0;
            // Segments too large for an int throw NumberFormatException and stay 0 instead of
            // aborting the comparison.
            try {
                if (i < c.length && !c[i].isEmpty()) a = Integer.parseInt(c[i]);
            } catch (NumberFormatException ignored) {}
            try {
                if (i < n.length && !n[i].isEmpty()) b = Integer.parseInt(n[i]);
            } catch (NumberFormatException ignored) {}
            // The first differing segment decides, numerically rather than as text. Current 2.9
            // against candidate 2.10 compares 9 with 10 at index 1 and returns true.
            if (b > a) return true;
            if (b < a) return false;
        }
        return false; // fully equal numeric
    }

    // -------------------- Version check --------------------

    public static void checkForUpdates(final Context ctx, final CheckCallback cb) {
        // A null context returns immediately: the checking flag is not set and the callback is
        // never invoked.
        if (ctx == null) return;
        // The worker thread uses the application context for preference and version lookups
        // instead of the context that was passed in.
        final Context app = ctx.getApplicationContext();
        // The flag is set before the thread starts, so isChecking() already returns true when this
        // method returns.
        checking = true;

        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(GITHUB_API_LATEST);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // 10-second connect and read timeouts limit how long checking can stay true on a
                // stalled network.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // Requests the GitHub JSON media type and sends a fixed User-Agent header with the
                // API call.
                conn.setRequestProperty("Accept", "application/vnd.github+json");
                conn.setRequestProperty("User-Agent", "tvOS-Launcher-Updater");

                int code = conn.getResponseCode();
                // Any status other than 200 becomes an exception, so it takes the catch path with
                // the message "HTTP " followed by the code.
                if (code != 200) throw new Exception("HTTP " + code);

                StringBuilder sb = new StringBuilder();
                try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = br.readLine()) != null) sb.append(line).append('\n');
                }

                // The whole body is parsed as one JSON object. The optString and optJSONArray
                // calls return empty defaults instead of throwing when a field is missing.
                JSONObject json = new JSONObject(sb.toString());
                String tagName = json.optString("tag_name", "").trim();
                String releaseName = json.optString("name", "").trim();
                // The tag name is preferred, with the release name used when the tag is empty.
                // e.g. tag "v2.3.0" is cleaned to "2.3.0" before it is cached and compared.
                String latest = tagName.isEmpty() ? releaseName : tagName;
                latest = cleanVersion(latest);
                String body = json.optString("body", "").trim();

                // Starts from the fixed fallback link. The first asset whose lowercased name ends
                // in .apk and that has a download URL replaces it; later APK assets are ignored.
                String apkUrl = GITHUB_FALLBACK_APK;
                JSONArray assets = json.optJSONArray("assets");
                if (assets != null) {
                    for (int i = 0; i < assets.length(); i++) {
                        JSONObject asset = assets.optJSONObject(i);
                        if (asset == null) continue;
                        String name = asset.optString("name", "").toLowerCase();
                        String dl = asset.optString("browser_download_url", "");
                        if (name.endsWith(".apk") && !dl.isEmpty()) {
                            apkUrl = dl;
                            break;
                        }
                    }
                }

                // The cache is written before availability is computed. So a release that is not
                // newer than the installed app still overwrites the cached version, URL, notes and
                // check time.
                prefs(app).edit()
                        .putString(KEY_LATEST_VER, latest)
                        .putString(KEY_LATEST_URL, apkUrl)
                        .putString(KEY_LATEST_CHANGELOG, body)
                        .putLong(KEY_LAST_CHECK, System.currentTimeMillis())
                        .apply();

                // Compares the installed versionName with the cleaned release version. An empty
                // release version never counts as newer.
                boolean available = isNewerVersion(getCurrentVersion(app), latest);
                // Cleared before the callback is posted, so code inside the callback can start a
                // download or another check without being blocked by this flag.
                checking = false;

                if (cb != null) {
                    final String latestF = latest;
                    final String urlF = apkUrl;
                    MAIN.post(() -> cb.onResult(true, latestF, urlF, available, null));
                }
            } catch (Throwable t) {
                // Any failure, including malformed JSON, lands here. The cached values and the
                // last-check time are left as they were, so the automatic check retries on its
                // next call.
                checking = false;
                // Exceptions without a message are reported as "Network error".
                final String msg = (t.getMessage() == null) ? "Network error" : t.getMessage();
                if (cb != null) {
                    MAIN.post(() -> cb.onResult(
                            false,
                            getCachedLatestVersion(app),
                            getCachedDownloadUrl(app),
                            false,
                            msg
                    ));
                }
            } finally {
                // The connection is released on both the success and the failure path.
                if (conn != null) {
                    try { conn.disconnect(); } catch (Throwable ignored) {}
                }
            }
        }, "github-update-check").start();
    }

    // -------------------- Storage helpers --------------------

    public static File getUpdatesFolder(Context ctx) {
        // Try the fixed Download path first.
        File preferred = new File("/storage/emulated/0/Download/tvOSLauncherUpdates");

        // The fixed Download subfolder on primary storage is tried first. It is returned only if,
        // after mkdirs, it exists as a writable directory.
        try {
            if (!preferred.exists()) preferred.mkdirs();
            if (preferred.exists() && preferred.isDirectory() && preferred.canWrite()) {
                return preferred;
            }
        } catch (Throwable ignored) {}

        // Fallback to public Downloads, then app cache
        try {
            // Next tries the public Downloads directory reported by Environment, with the same
            // existence and writability checks.
            File pub = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (pub != null) {
                File f = new File(pub, "tvOSLauncherUpdates");
                if (!f.exists()) f.mkdirs();
                if (f.exists() && f.isDirectory() && f.canWrite()) return f;
            }
        } catch (Throwable ignored) {}

        // The app cache subfolder is the last choice and is returned whether or not mkdirs
        // succeeded.
        File cache = new File(ctx.getCacheDir(), "tvOSLauncherUpdates");
        if (!cache.exists()) cache.mkdirs();
        return cache;
    }

    /**
     * Cleans the update folders on a background thread.
     *
     * Rules implemented:
     *  A) Always wipe downloaded launcher .apk files whose version is older than or equal to the installed version.
     *  B) Always wipe .part/.tmp leftovers.
     *  C) If the installed version has CHANGED since the last cleanup, wipe every file in the update folders.
     */
    public static void cleanupUpdatesFolderOnStartup(Context ctx) {
        if (ctx == null) return;
        final Context app = ctx.getApplicationContext();

        new Thread(() -> {
            try {
                String currentInstalled = getCurrentVersion(app);
                SharedPreferences sp = prefs(app);
                // Records the installed version at which the last full wipe ran. It is empty on
                // first use, so the first run after install counts as a version change and wipes
                // every file.
                String lastCleanedForVersion = sp.getString("last_cleaned_installed_ver", "");

                // Any difference from the recorded version, including a downgrade, counts as a
                // change and wipes every file in the listed folders.
                boolean versionChanged = !currentInstalled.equals(lastCleanedForVersion);

                // Candidate folders.
                File[] folders = new File[]{
                        new File("/storage/emulated/0/Download/tvOSLauncherUpdates"),
                        new File("/sdcard/Download/tvOSLauncherUpdates"),
                        new File(app.getCacheDir(), "tvOSLauncherUpdates")
                };

                // The list covers the fixed Download path, its /sdcard spelling and the cache
                // subfolder used by getUpdatesFolder. Folders that are missing or cannot be listed
                // are skipped.
                for (File folder : folders) {
                    if (folder == null || !folder.exists() || !folder.isDirectory()) continue;

                    File[] files = folder.listFiles();
                    if (files == null) continue;

                    for (File f : files) {
                        // Only regular files are considered; subdirectories are left alone.
                        if (f == null || !f.isFile()) continue;
                        String name = f.getName();

                        // Partial/temp leftovers always go; everything goes once the installed version changed.
                        boolean shouldDelete = versionChanged || name.endsWith(".part") || name.endsWith(".tmp");

                        // APKs we download are named like: tvOS-Launcher-v2.3.4.apk
                        if (!shouldDelete && name.startsWith("tvOS-Launcher-v") && name.endsWith(".apk")) {
                            // Takes the text between the prefix and the .apk extension, e.g.
                            // tvOS-Launcher-v2.3.4.apk gives 2.3.4. A file named with "latest"
                            // splits into no numeric segments, so it compares as all zeros and is
                            // deleted whenever the installed version has a non-zero segment.
                            String fileVer = name.substring(
                                    "tvOS-Launcher-v".length(),
                                    name.length() - ".apk".length()
                            );
                            fileVer = cleanVersion(fileVer);

                            // Rule A: delete if file version is NOT strictly newer than installed.
                            if (!isNewerVersion(currentInstalled, fileVer)) {
                                shouldDelete = true;
                            }
                        }

                        if (shouldDelete) {
                            // Delete failures are ignored; such a file stays until a later run
                            // removes it.
                            try { f.delete(); } catch (Throwable ignored) {}
                        }
                    }
                }

                // Also purge old single-file update leftovers.
                try {
                    // Removes two fixed-name files that sit outside the versioned naming scheme:
                    // one in the app cache and one in the public Download folder.
                    File oldPartial = new File(app.getCacheDir(), "tvos-update.apk");
                    if (oldPartial.exists()) oldPartial.delete();
                } catch (Throwable ignored) {}
                try {
                    File oldPub = new File("/storage/emulated/0/Download/tvos-update.apk");
                    if (oldPub.exists()) oldPub.delete();
                } catch (Throwable ignored) {}

                // The marker is written only after both loops finish. If an exception escapes
                // earlier, the outer catch skips this write and the next start wipes everything
                // again.
                if (versionChanged) {
                    sp.edit().putString("last_cleaned_installed_ver", currentInstalled).apply();
                }
            } catch (Throwable ignored) {
            }
        }, "updater-cleanup").start();
    }

    /**
     * Decides whether an APK already at the target path can be reused. It must exist, be at least
     * 100000 bytes, and parse as an archive of this same package. When an expected version is
     * known and the archive has a versionName, the two must also match after cleaning. Any
     * exception means not valid.
     */
    private static boolean isValidDownloadedApk(Context ctx, File apk, String latestVer) {
        try {
            if (ctx == null) return false;
            if (apk == null || !apk.exists()) return false;
            if (apk.length() < 100000L) return false; // too small

            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            if (pi == null) return false;

            // Package sanity: must be this launcher package.
            if (!ctx.getPackageName().equals(pi.packageName)) return false;

            // If latestVer known, ensure downloaded apk is exactly that version.
            if (latestVer != null && !latestVer.isEmpty() && pi.versionName != null) {
                String want = cleanVersion(latestVer);
                String got = cleanVersion(pi.versionName);
                // e.g. expected "2.3.0" and archive versionName "v2.3.0" both clean to "2.3.0", so
                // the file is reused.
                return want.equals(got);
            }

            // Reached when no expected version was given or the archive has no versionName, so
            // only the size and package checks applied.
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    // -------------------- UI --------------------

    public static void checkAutoUpdateIfNeeded(final Activity act) {
        // The startup cleanup always runs first, even when auto-update is off, a check ran
        // recently or a download is in progress.
        if (act == null || act.isFinishing()) return;
        // Startup sanity cleanup every single launch, independent of version-change logic.
        cleanupUpdatesFolderOnStartup(act);

        // Everything after the cleanup stops here when auto-update is disabled or a check or
        // download is already in flight.
        if (!isAutoUpdateEnabled(act)) return;
        if (checking || downloading) return;

        // 15 × 60 × 1000 = 900000 ms. Only successful checks update the timestamp, so a failed
        // check is retried on the next call without waiting.
        final int checkIntervalMs = 15 * 60 * 1000;
        long lastCheck = prefs(act).getLong(KEY_LAST_CHECK, 0L);
        // A never-written timestamp of 0 always passes. A clock set backwards gives a negative
        // difference, which suppresses checks until the clock is 15 minutes past the stored time
        // again.
        if ((System.currentTimeMillis() - lastCheck) < checkIntervalMs) {
            return;
        }

        // Errors and up-to-date results stay silent here. The dialog opens only for an available
        // version that differs from the recorded signature-incompatible one, using the changelog
        // the check just cached.
        checkForUpdates(act, (ok, latest, url, avail, msg) -> {
            if (!ok || !avail) return;
            // The result arrives asynchronously, so the Activity may already be finishing by then.
            if (act.isFinishing()) return;
            
            String skipVer = prefs(act).getString(KEY_INCOMPATIBLE_VER, "");
            if (latest != null && latest.equals(skipVer)) return;
            
            showUpdateAvailableDialog(act, latest, url, getCachedChangelog(act), null);
        });
    }

    public static void manualCheckAndPrompt(final Activity act, final Runnable onFinished) {
        if (act == null || act.isFinishing()) return;
        if (checking || downloading) return;

        // Unlike the automatic path, this ignores the auto-update setting, the interval and the
        // incompatible-version marker, and reports both failure and up-to-date results with
        // toasts.
        checkForUpdates(act, (ok, latest, url, avail, msg) -> {
            // onFinished runs as soon as the result arrives, before any toast or dialog. It is
            // also passed to the dialog as the hook that downloadAndInstall posts.
            if (onFinished != null) onFinished.run();
            if (act.isFinishing()) return;

            if (!ok) {
                Toast.makeText(act,
                        I18n.s(act, "Could not check for updates.", "Güncellemeler kontrol edilemedi."),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Read here so the up-to-date toast shows the installed versionName, e.g. "You are up
            // to date (v2.3.0)".
            String cur = getCurrentVersion(act);
            if (avail) {
                showUpdateAvailableDialog(act, latest, url, getCachedChangelog(act), onFinished);
            } else {
                Toast.makeText(act,
                        I18n.s(act, "You are up to date (v" + cur + ")",
                                "Sürümünüz güncel (v" + cur + ")"),
                        Toast.LENGTH_SHORT).show();
            }
        });
        // onFinished also runs right after the check is started, before its result arrives.
        if (onFinished != null) onFinished.run();
    }

    /**
     * Called by the update check flow. Shows a proper themed modal, matching the launcher's glass-card style.
     * ALWAYS offers an "Install" button (which silently installs if ADB is open & working, or installs via the 
     * standard Android system package installer if ADB is closed).
     */
    private static volatile java.lang.ref.WeakReference<android.app.Dialog> activeUpdateDialogRef = null;

    /**
     * Builds the dialog entirely in code: a rounded card with a title, the current and new
     * versions, text describing the install route, and Show Changelog and Install buttons. Install
     * dismisses the dialog and calls downloadAndInstall; Show Changelog swaps to
     * showChangelogDialog, which can swap back.
     */
    public static void showUpdateAvailableDialog(final Activity act, final String latestVer, final String url, final String changelog, final Runnable onRefresh) {
        if (act == null || act.isFinishing()) return;

        // Close any older existing update dialog seamlessly before showing a new one or overwriting the browse view
        try {
            // Only one update dialog is tracked. A previous one that is still showing is dismissed
            // first, and the weak reference does not keep a dismissed dialog reachable.
            if (activeUpdateDialogRef != null) {
                android.app.Dialog old = activeUpdateDialogRef.get();
                if (old != null && old.isShowing()) {
                    old.dismiss();
                }
            }
        } catch (Throwable ignored) {}

        final String current = getCurrentVersion(act);
        // Only the text depends on this value, which uses the LocalAdb setting or its
        // portReachable field. downloadAndInstall chooses the actual install route separately,
        // with its own conditions.
        final boolean localAdbIsActive = LocalAdb.isAdbSettingEnabled(act) || LocalAdb.portReachable;

        android.app.Dialog dialog = new android.app.Dialog(act);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the rounded card drawable define the visible
            // shape instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // Sizes are written in dp and multiplied by density, e.g. 28dp of padding at density 2.0
        // becomes 56 px.
        float density = act.getResources().getDisplayMetrics().density;

        android.widget.LinearLayout root = new android.widget.LinearLayout(act);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        int pad = Math.round(28f * density);
        int vPad = Math.round(24f * density);
        root.setPaddingRelative(pad, vPad, pad, vPad);

        // Glassmorphism card background
        android.graphics.drawable.GradientDrawable glassBg = new android.graphics.drawable.GradientDrawable();
        glassBg.setColor(0xF2181A22); // semi-transparent dark glass (#F2181A22)
        glassBg.setCornerRadius(22f * density);
        // The stroke is at least 1 px wide. At density 0.4, 1.2dp rounds to 0, and Math.max raises
        // it to 1.
        glassBg.setStroke(Math.max(1, Math.round(1.2f * density)), 0x38FFFFFF);
        root.setBackground(glassBg);

        // Title
        android.widget.TextView title = new android.widget.TextView(act);
        // latestVer is shown as passed in. The check callers pass the cleaned version, so the
        // title reads e.g. "— v2.3.0".
        title.setText(I18n.s(act, "Update Available", "Güncelleme Mevcut") + " — v" + latestVer);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 20f);
        title.setTypeface(android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.BOLD));
        root.addView(title);

        // Message
        android.widget.TextView descTv = new android.widget.TextView(act);
        String adbStatusLocal = localAdbIsActive 
                ? I18n.s(act, "ADB is active — selecting Install will download and install the update automatically.", "ADB aktif — Yükle'yi seçtiğinizde güncelleme otomatik olarak indirilip kurulacaktır.")
                : I18n.s(act, "ADB is turned off (Secure Mode) — selecting Install will download the update and open the system package installer.", "ADB kapalı (Güvenli Mod) — Yükle'yi seçtiğinizde güncelleme indirilecek ve sistem paket yükleyicisi açılacaktır.");
        descTv.setText(I18n.s(act,
                "A new version of tvOS Launcher is available on GitHub.\nCurrent version: v" + current + "  →  New version: v" + latestVer + "\n\n" + adbStatusLocal,
                "GitHub'da yeni bir tvOS Launcher sürümü mevcut.\nMevcut sürüm: v" + current + "  →  Yeni sürüm: v" + latestVer + "\n\n" + adbStatusLocal));
        descTv.setTextColor(0xCCFFFFFF);
        descTv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14f);
        descTv.setTypeface(android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL));
        descTv.setLineSpacing(0f, 1.18f);
        android.widget.LinearLayout.LayoutParams descLp = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        );
        descLp.topMargin = Math.round(12f * density);
        descLp.bottomMargin = Math.round(22f * density);
        root.addView(descTv, descLp);

        // Row of buttons (right-aligned)
        android.widget.LinearLayout buttonRow = new android.widget.LinearLayout(act);
        buttonRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        buttonRow.setGravity(android.view.Gravity.END /* right */);

        // 1) Changelog Button (secondary action)
        android.widget.TextView browseBtn = createDialogActionButton(act, I18n.s(act, "Show Changelog", "Değişiklik Günlüğü"), false, () -> {
            // The update dialog is closed before the changelog dialog opens, so only one card is
            // on screen at a time.
            dialog.dismiss();
            showChangelogDialog(act, latestVer, url, changelog, onRefresh);
        });
        android.widget.LinearLayout.LayoutParams browseLp = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        );
        browseLp.setMarginEnd(Math.round(12f * density));
        buttonRow.addView(browseBtn, browseLp);

        // 2) Install Button (primary highlighted action, auto-focuses)
        android.widget.TextView installBtn = createDialogActionButton(act, I18n.s(act, "Install", "Yükle"), true, () -> {
            dialog.dismiss();
            // isAsymmetric is passed as false. onRefresh reaches downloadAndInstall, which posts
            // it when the download starts and again when it ends.
            downloadAndInstall(act, url, latestVer, false, onRefresh);
        });
        buttonRow.addView(installBtn);

        android.widget.LinearLayout.LayoutParams btnRowLp = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        );
        root.addView(buttonRow, btnRowLp);

        android.widget.FrameLayout frame = new android.widget.FrameLayout(act);
        // The card is 520dp wide with its height wrapped, centered inside a FrameLayout that
        // becomes the dialog content.
        android.widget.FrameLayout.LayoutParams cardLp = new android.widget.FrameLayout.LayoutParams(
                Math.round(520f * density), android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        );
        cardLp.gravity = android.view.Gravity.CENTER;
        frame.addView(root, cardLp);

        dialog.setContentView(frame);
        // Stored before show() so that a later call can find and dismiss this dialog.
        activeUpdateDialogRef = new java.lang.ref.WeakReference<>(dialog);
        dialog.show();
        // Focus is requested in a posted runnable, after the dialog is attached, so the Install
        // button starts focused.
        installBtn.post(installBtn::requestFocus);
    }

    /**
     * Uses the same card styling at 580dp wide and shows the release notes in a 280dp scroll area.
     * Back rebuilds the update dialog with the same arguments, and Install behaves exactly as it
     * does there. This dialog is not stored in activeUpdateDialogRef.
     */
    private static void showChangelogDialog(final Activity act, final String latestVer, final String url, final String changelog, final Runnable onRefresh) {
        if (act == null || act.isFinishing()) return;

        android.app.Dialog dialog = new android.app.Dialog(act);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        float density = act.getResources().getDisplayMetrics().density;

        android.widget.LinearLayout root = new android.widget.LinearLayout(act);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        int pad = Math.round(26f * density);
        int vPad = Math.round(22f * density);
        root.setPaddingRelative(pad, vPad, pad, vPad);

        android.graphics.drawable.GradientDrawable glassBg = new android.graphics.drawable.GradientDrawable();
        glassBg.setColor(0xF2181A22);
        glassBg.setCornerRadius(22f * density);
        glassBg.setStroke(Math.max(1, Math.round(1.2f * density)), 0x38FFFFFF);
        root.setBackground(glassBg);

        // Title
        android.widget.TextView title = new android.widget.TextView(act);
        title.setText(I18n.s(act, "Changelog — v" + latestVer, "Değişiklik Günlüğü — v" + latestVer));
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 19f);
        title.setTypeface(android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.BOLD));
        root.addView(title);

        // Scrollable text view
        android.widget.ScrollView scroller = new android.widget.ScrollView(act);
        // The ScrollView is focusable so that key focus can move into it and scroll the notes.
        scroller.setFocusable(true);

        android.widget.TextView note = new android.widget.TextView(act);
        // Null or blank notes are replaced by a placeholder message. Otherwise the trimmed release
        // body is shown as plain text, without markdown rendering.
        String changelogText = (changelog != null && !changelog.trim().isEmpty()) ? changelog.trim()
                : I18n.s(act, "No changelog text provided for this release.", "Bu sürüm için değişiklik günlüğü metni bulunamadı.");

        note.setText(changelogText);
        note.setTextColor(0xDDFFFFFF);
        note.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 13f);
        note.setTypeface(android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL));
        note.setLineSpacing(0f, 1.18f);
        int noteP = Math.round(12f * density);
        note.setPaddingRelative(noteP, noteP, noteP, noteP);

        scroller.addView(note);

        android.graphics.drawable.GradientDrawable scrollBg = new android.graphics.drawable.GradientDrawable();
        scrollBg.setColor(0x18FFFFFF); // inner transparent white glass overlay
        scrollBg.setCornerRadius(12f * density);
        scroller.setBackground(scrollBg);

        android.widget.LinearLayout.LayoutParams scrollLp = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, Math.round(280f * density)
        );
        scrollLp.topMargin = Math.round(12f * density);
        scrollLp.bottomMargin = Math.round(18f * density);
        root.addView(scroller, scrollLp);

        // Dialog row with buttons (right-aligned)
        android.widget.LinearLayout buttonRow = new android.widget.LinearLayout(act);
        buttonRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        buttonRow.setGravity(android.view.Gravity.END /* right */);

        // 1) Back Button
        android.widget.TextView backBtn = createDialogActionButton(act, I18n.s(act, "Back", "Geri"), false, () -> {
            dialog.dismiss();
            // Going back builds a new update dialog rather than reshowing the dismissed one, and
            // that call records the new dialog as the active one.
            showUpdateAvailableDialog(act, latestVer, url, changelog, onRefresh);
        });
        android.widget.LinearLayout.LayoutParams backLp = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        );
        backLp.setMarginEnd(Math.round(12f * density));
        buttonRow.addView(backBtn, backLp);

        // 2) Install Button (auto-focuses)
        android.widget.TextView installBtn = createDialogActionButton(act, I18n.s(act, "Install", "Yükle"), true, () -> {
            dialog.dismiss();
            downloadAndInstall(act, url, latestVer, false, onRefresh);
        });
        buttonRow.addView(installBtn);

        android.widget.LinearLayout.LayoutParams btnRowLp = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        );
        root.addView(buttonRow, btnRowLp);

        android.widget.FrameLayout frame = new android.widget.FrameLayout(act);
        android.widget.FrameLayout.LayoutParams cardLp = new android.widget.FrameLayout.LayoutParams(
                Math.round(580f * density), android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        );
        cardLp.gravity = android.view.Gravity.CENTER;
        frame.addView(root, cardLp);

        dialog.setContentView(frame);
        dialog.show();
        installBtn.post(installBtn::requestFocus);
    }

    /**
     * Returns a focusable, clickable TextView used as a button. Its look is recomputed on every
     * focus change: focused buttons get a solid fill, dark text and a 1.05 scale, while unfocused
     * ones get a translucent fill and an outline that is stronger for the primary button.
     */
    private static android.widget.TextView createDialogActionButton(Context ctx, String label, boolean isPrimary, Runnable onAction) {
        float density = ctx.getResources().getDisplayMetrics().density;
        android.widget.TextView btn = new android.widget.TextView(ctx);
        btn.setText(label);
        btn.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14f);
        btn.setTypeface(android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.BOLD));
        btn.setGravity(android.view.Gravity.CENTER);
        int padH = Math.round(22f * density);
        int padV = Math.round(11f * density);
        btn.setPaddingRelative(padH, padV, padH, padV);
        btn.setFocusable(true);
        btn.setClickable(true);

        // A fresh drawable is built on each call instead of using a state list, so the runnable
        // must run once immediately and again on every focus change.
        final Runnable applyStyle = () -> {
            boolean focused = btn.isFocused();
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setCornerRadius(12f * density);

            if (focused) {
                bg.setColor(0xFFFFFFFF);
                btn.setTextColor(0xFF11131A); // Dark Text
            } else {
                if (isPrimary) {
                    bg.setColor(0x38FFFFFF); // highlight gray/primary
                    bg.setStroke(Math.max(1, Math.round(1f * density)), 0x55FFFFFF);
                    btn.setTextColor(0xFFFFFFFF);
                } else {
                    bg.setColor(0x1FFFFFFF);
                    bg.setStroke(Math.max(1, Math.round(1f * density)), 0x33FFFFFF);
                    btn.setTextColor(0xDDFFFFFF);
                }
            }
            btn.setBackground(bg);
            // The 120 ms scale animation moves the button between normal size and 1.05 as focus
            // enters or leaves it.
            btn.animate().scaleX(focused ? 1.05f : 1f).scaleY(focused ? 1.05f : 1f).setDuration(120).start();
        };

        applyStyle.run();
        btn.setOnFocusChangeListener((v, hasFocus) -> applyStyle.run());

        // A null action makes the click do nothing.
        btn.setOnClickListener(v -> {
            if (onAction != null) onAction.run();
        });
        return btn;
    }

    /**
     * Either reuses a valid cached APK or downloads a new one, then checks signature
     * compatibility. After that it tries an ADB install and otherwise hands the file to the system
     * package installer. All file and network work runs on one worker thread.
     */
    public static void downloadAndInstall(final Activity act, final String apkUrl, final String latestVer, final boolean isAsymmetric, final Runnable onFinishedRefresh) {
        // A call made while a download is running is ignored without feedback. The flag is set on
        // the caller's thread before the worker starts.
        if (act == null || downloading) return;
        downloading = true;

        // onFinishedRefresh is posted here at the start and again on every exit path, so the
        // caller can redraw its UI as the downloading flag changes.
        if (onFinishedRefresh != null) MAIN.post(onFinishedRefresh);

        final Context app = act.getApplicationContext();
        final String safeVer = cleanVersion(latestVer);

        new Thread(() -> {
            File updatesFolder = getUpdatesFolder(app);
            // e.g. latestVer "v2.3.0" becomes tvOS-Launcher-v2.3.0.apk, the same pattern the
            // startup cleanup parses. An empty version produces tvOS-Launcher-vlatest.apk.
            String finalName = "tvOS-Launcher-v" + (safeVer.isEmpty() ? "latest" : safeVer) + ".apk";
            File finalApk = new File(updatesFolder, finalName);

            HttpURLConnection conn = null;

            try {
                // 1) Clean older versions FIRST, even if a file with same name exists.
                //    We keep only the target APK path and delete everything else.
                File[] oldFiles = updatesFolder.listFiles();
                // Every other file in the chosen folder, including other versions and stale .part
                // files, is deleted before anything else, so at most the target APK survives.
                if (oldFiles != null) {
                    for (File f : oldFiles) {
                        if (f == null || !f.isFile()) continue;
                        if (finalName.equals(f.getName())) continue;
                        try { f.delete(); } catch (Throwable ignored) {}
                    }
                }

                // A file already at the target name is reused only if isValidDownloadedApk accepts
                // it. With an empty version, only its size and package name are checked.
                final boolean shouldReuseDirectInstall = isValidDownloadedApk(app, finalApk, safeVer);
                if (!shouldReuseDirectInstall) {
                    // 2) Remove invalid cached APK if present.
                    if (finalApk.exists()) {
                        try { finalApk.delete(); } catch (Throwable ignored) {}
                    }

                    // Announce the download.
                    MAIN.post(() -> Toast.makeText(app,
                            I18n.s(app, "Downloading update v" + latestVer + "…", "Güncelleme indiriliyor v" + latestVer + "…"),
                            Toast.LENGTH_SHORT).show());

                    // 3) Download to a temporary file first, then rename to final APK name.
                    File temp = new File(updatesFolder, finalName + ".part");
                    // Writing to a .part file and renaming afterwards means the final name only
                    // ever holds a finished download. Leftover .part files are removed by the
                    // startup cleanup.
                    if (temp.exists()) {
                        try { temp.delete(); } catch (Throwable ignored) {}
                    }

                    // A null or empty URL uses the fixed latest-release download link.
                    String dl = (apkUrl == null || apkUrl.isEmpty()) ? GITHUB_FALLBACK_APK : apkUrl;
                    int redirects = 0;
                    HttpURLConnection cur = null;

                    // Follows at most 6 redirects with status 301, 302, 303, 307 or 308, taking
                    // care of hops the connection did not follow itself, such as protocol changes.
                    // A missing Location header stops the loop and leaves that response for the
                    // check below.
                    while (redirects < 6) {
                        cur = (HttpURLConnection) new URL(dl).openConnection();
                        // conn always refers to the newest connection, so the finally block
                        // disconnects whichever one was opened last.
                        conn = cur;
                        cur.setInstanceFollowRedirects(true);
                        cur.setConnectTimeout(15000);
                        cur.setReadTimeout(30000);
                        cur.setRequestProperty("User-Agent", "tvOS-Launcher-Updater");

                        int code = cur.getResponseCode();
                        if (code == HttpURLConnection.HTTP_MOVED_TEMP
                                || code == HttpURLConnection.HTTP_MOVED_PERM
                                || code == HttpURLConnection.HTTP_SEE_OTHER
                                || code == 307 || code == 308) {
                            String loc = cur.getHeaderField("Location");
                            // Each redirected connection is closed before the next URL is opened.
                            cur.disconnect();
                            if (loc == null || loc.isEmpty()) break;
                            dl = loc;
                            redirects++;
                            continue;
                        }
                        break;
                    }

                    // Anything other than a final 200 response, including an unfollowed redirect,
                    // throws and takes the catch path.
                    if (cur == null || cur.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new Exception("Download failed");
                    }

                    // Here conn and cur are the same connection. The body is streamed into the
                    // .part file in 32 KB chunks.
                    try (InputStream is = conn.getInputStream();
                         FileOutputStream fos = new FileOutputStream(temp)) {
                        byte[] buf = new byte[32768];
                        int r;
                        while ((r = is.read(buf)) > 0) fos.write(buf, 0, r);
                        fos.flush();
                    }

                    // A result smaller than 10000 bytes is treated as a failed download; it is
                    // deleted and the flow ends in the catch path.
                    if (!temp.exists() || temp.length() < 10000) {
                        try { temp.delete(); } catch (Throwable ignored) {}
                        throw new Exception("Downloaded APK invalid");
                    }

                    // 4) Persist final launcher-version filename.
                    if (!temp.renameTo(finalApk)) {
                        // Fallback copy if rename fails on this FS
                        copyFile(temp, finalApk);
                        // After a successful copy the .part file is deleted. If copyFile throws,
                        // the catch path runs instead.
                        try { temp.delete(); } catch (Throwable ignored) {}
                    }
                }

                // Applies to both the reused file and the fresh download; anything under 10000
                // bytes aborts through the catch path.
                if (!finalApk.exists() || finalApk.length() < 10000) {
                    throw new Exception("Downloaded APK invalid");
                }

                try {
                    // Makes the folder traversable and the APK readable by all users, so processes
                    // other than this app can read the file. Failures are ignored.
                    updatesFolder.setExecutable(true, false);
                    updatesFolder.setReadable(true, false);
                    finalApk.setReadable(true, false);
                } catch (Throwable ignored) {}

                // Verify new APK signature matches currently installed signature prior to install attempts
                if (!isSignatureCompatible(app, finalApk)) {
                    // Mismatch path: the APK is deleted and the version is recorded so the
                    // automatic check stops prompting for it. An explanation dialog is shown on
                    // the Activity, or a toast when it is finishing.
                    downloading = false;
                    // Delete the downloaded file to be clean
                    try { if (finalApk.exists()) finalApk.delete(); } catch (Throwable ignored) {}
                    
                    // Store it so the auto-check systems never retry it endlessly
                    prefs(app).edit().putString(KEY_INCOMPATIBLE_VER, latestVer).apply();

                    if (onFinishedRefresh != null) MAIN.post(onFinishedRefresh);

                    MAIN.post(() -> {
                        // The Activity may have finished during the download, in which case a long
                        // toast is shown through the application context instead.
                        if (act != null && !act.isFinishing()) {
                            new android.app.AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                    .setTitle(I18n.s(act, "Update Signature Mismatch", "Güncelleme İmza Uyuşmazlığı"))
                                    .setMessage(I18n.s(act,
                                            "The downloaded update (v" + latestVer + ") is signed with a different key than your installed app.\n\n" +
                                            "Android requires existing installs to be uninstalled before switching signatures. " +
                                            "To install, please backup your settings in Settings -> Backup & Restore, then reinstall.",
                                            "İndirilen güncelleme (v" + latestVer + "), yüklü uygulamanızdan farklı bir anahtarla imzalanmış.\n\n" +
                                            "Android farklı imzalar arasında güncellemeyi engeller. Yüklemek için Ayarlar -> Yedekle ve Geri Yükle bölümünden yedek alıp uygulamayı yeniden kurun."))
                                    .setPositiveButton(I18n.s(act, "OK", "Tamam"), null)
                                    .show();
                        } else {
                            Toast.makeText(app, 
                                    I18n.s(app, "Update signature mismatch: cannot update in-place.", "Güncelleme imza uyuşmazlığı."),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                    // Returns before any install attempt is made.
                    return;
                }

                // Valid signature or we couldn't verify signature (allow installer to try) -> clear skip flag
                prefs(app).edit().remove(KEY_INCOMPATIBLE_VER).apply();

                // 5) Try local ADB install when ADB mode 1 allows it or the ADB port is already open.
                boolean canAttemptAdbInstall =
                        (LocalAdb.getAdbMode(app) == 1 &&
                                (LocalAdb.isAdbPortCurrentlyOpen(app) || LocalAdb.isAdbSettingEnabled(app)))
                                || LocalAdb.isAdbPortCurrentlyOpen(app);

                // The condition reduces to: ADB port open, or mode 1 with the ADB setting enabled.
                // e.g. mode 0 with the setting on but the port closed goes straight to the package
                // installer.
                if (canAttemptAdbInstall) {
                    MAIN.post(() -> Toast.makeText(app,
                            I18n.s(app, "Installing update v" + latestVer + " automatically via ADB…", "v" + latestVer + " güncellemesi ADB ile otomatik kuruluyor…"),
                            Toast.LENGTH_LONG).show());

                    // installApkViaAdb runs on this worker thread. A true result ends the flow
                    // without opening the system installer.
                    boolean adbOk = LocalAdb.installApkViaAdb(app, finalApk);
                    if (adbOk) {
                        downloading = false;
                        if (onFinishedRefresh != null) MAIN.post(onFinishedRefresh);
                        return;
                    }

                    // On ADB failure the flow continues to the system installer with the same
                    // file.
                    MAIN.post(() -> Toast.makeText(app,
                            I18n.s(app, "ADB install failed, opening package installer…", "ADB kurulumu başarısız, paket yükleyici açılıyor…"),
                            Toast.LENGTH_SHORT).show());
                }

                // downloading is cleared before the installer is started on the main thread, so
                // the installer session is no longer covered by the flag.
                downloading = false;
                if (onFinishedRefresh != null) MAIN.post(onFinishedRefresh);
                // installWithPackageInstaller needs the Activity to show toasts, open settings and
                // create the session.
                MAIN.post(() -> installWithPackageInstaller(act, finalApk));

            } catch (Throwable t) {
                // Any exception from folder cleanup, download, rename or the size checks ends here
                // with one generic failure toast.
                downloading = false;
                if (onFinishedRefresh != null) MAIN.post(onFinishedRefresh);
                MAIN.post(() -> Toast.makeText(app,
                        I18n.s(app, "Update download failed.", "Güncelleme indirilemedi."),
                        Toast.LENGTH_SHORT).show());
            } finally {
                // Disconnects the last connection opened in the redirect loop, if there was one.
                if (conn != null) conn.disconnect();
            }
        }, "github-apk-download").start();
    }

    /**
     * Streams src into dst in 32 KB chunks, overwriting dst. downloadAndInstall uses it when
     * renameTo fails.
     */
    private static void copyFile(File src, File dst) throws Exception {
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            byte[] b = new byte[32768];
            int n;
            while ((n = in.read(b)) > 0) out.write(b, 0, n);
            out.flush();
        }
    }

    /**
     * Writes the APK into a PackageInstaller session for this package and commits it. The system
     * reports the outcome to InstallStatusReceiver through a broadcast PendingIntent.
     */
    private static void installWithPackageInstaller(Activity act, File apk) {
        if (act == null || !apk.exists()) return;

        try {
            // Open install sources if needed (Android 8+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !act.getPackageManager().canRequestPackageInstalls()) {
                // On API 26+ without the install-unknown-apps permission, the user is sent to the
                // per-app settings screen and the method returns. The install is not resumed
                // afterwards; Install must be chosen again.
                Toast.makeText(act,
                        I18n.s(act, "Please allow 'Install unknown apps' for tvOS Launcher.", "Lütfen tvOS Launcher için 'Bilinmeyen uygulamaları yükle' iznini verin."),
                        Toast.LENGTH_LONG).show();
                try {
                    Intent settings = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                            Uri.parse("package:" + act.getPackageName()));
                    act.startActivity(settings);
                } catch (Throwable ignored) {
                }
                return;
            }

            PackageManager pm = act.getPackageManager();
            PackageInstaller installer = pm.getPackageInstaller();

            PackageInstaller.SessionParams params =
                    new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // Restricts the session to this launcher's own package name.
            params.setAppPackageName(act.getPackageName());

            int sessionId = installer.createSession(params);
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                // The entry name inside the session is fixed. The length passed is the APK size,
                // and fsync flushes the written bytes before commit.
                try (OutputStream out = session.openWrite("tvos-update.apk", 0, apk.length());
                     FileInputStream in = new FileInputStream(apk)) {
                    byte[] buf = new byte[32768];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    session.fsync(out);
                }

                Intent callbackIntent = new Intent(act, InstallStatusReceiver.class);
                // API 31+ requires an explicit mutability flag, and FLAG_MUTABLE lets the
                // installer add status extras to the broadcast. Using the session id as the
                // request code gives each session its own PendingIntent.
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION.SDK_INT >= 31) flags |= PendingIntent.FLAG_MUTABLE;

                PendingIntent pi = PendingIntent.getBroadcast(act, sessionId, callbackIntent, flags);
                // commit returns at once. The result, including a request for user confirmation,
                // arrives later as a broadcast.
                session.commit(pi.getIntentSender());
            }

        } catch (Throwable t) {
            // Any error here, such as session creation or a file read or write failure, is
            // reported with one generic toast.
            Toast.makeText(act,
                    I18n.s(act, "Could not start installer.", "Yükleyici başlatılamadı."),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles two kinds of intent: the package-replaced broadcast after an update, if the manifest
     * routes it here, and the status broadcast from the PackageInstaller commit.
     */
    public static final class InstallStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            // After the app was replaced: clean up update leftovers and relaunch the launcher.
            if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
                // After the app has been replaced, cleanup runs and MainActivity is started in a
                // new task with CLEAR_TOP.
                try {
                    AppUpdater.cleanupUpdatesFolderOnStartup(context);
                    Intent launch = new Intent(context, MainActivity.class);
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(launch);
                } catch (Throwable ignored) {}
                return;
            }
            // A missing status extra reads as -1 and matches neither branch below.
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1);
            // The pending-user-action status carries the system confirmation screen in
            // EXTRA_INTENT, and the install only proceeds once that screen is started. NEW_TASK is
            // needed because the receiver's context has no task.
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                Intent confirm = (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(confirm);
                    } catch (Throwable ignored) {
                    }
                }
            } else if (status == PackageInstaller.STATUS_SUCCESS) {
                // Only success is reported to the user; failure statuses produce no message.
                Toast.makeText(context,
                        I18n.s(context, "Update installed!", "Güncelleme yüklendi!"),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // -------------------- Signature Compatibility Checks --------------------

    public static boolean isSignatureCompatible(Context ctx, File apkFile) {
        // Null inputs or a missing file return true, and so do lookup errors in the catch below.
        // As a result, only a found mismatch makes downloadAndInstall stop.
        if (ctx == null || apkFile == null || !apkFile.exists()) return true; // Fail-safe: allow install if verification fails
        try {
            PackageManager pm = ctx.getPackageManager();
            // API 28+ uses SigningInfo. With multiple signers it compares the current signer set;
            // otherwise it compares the certificate history, which includes past rotated keys.
            if (Build.VERSION.SDK_INT >= 28) {
                // Android 9+ (API 28) modern signing certificate comparison using SigningInfo
                android.content.pm.PackageInfo installedPI = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                android.content.pm.PackageInfo archivePI = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNING_CERTIFICATES);
                
                if (installedPI != null && installedPI.signingInfo != null && archivePI != null && archivePI.signingInfo != null) {
                    Signature[] installedSigners = installedPI.signingInfo.hasMultipleSigners() 
                            ? installedPI.signingInfo.getApkContentsSigners() 
                            : installedPI.signingInfo.getSigningCertificateHistory();
                            
                    Signature[] archiveSigners = archivePI.signingInfo.hasMultipleSigners()
                            ? archivePI.signingInfo.getApkContentsSigners()
                            : archivePI.signingInfo.getSigningCertificateHistory();
                            
                    // One matching certificate between the two arrays is enough. e.g. installed
                    // history A, B and archive history B match on B.
                    if (installedSigners != null && archiveSigners != null && installedSigners.length > 0 && archiveSigners.length > 0) {
                        // Pass as long as at least one signing certificate key entry matches (supports keys rotation)
                        for (Signature iSig : installedSigners) {
                            for (Signature aSig : archiveSigners) {
                                if (iSig.equals(aSig)) return true;
                            }
                        }
                        return false; // No matched keys found
                    }
                }
            }
            
            // Legacy signature comparison (also used when SigningInfo is unavailable)
            android.content.pm.PackageInfo installedPI = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            // Reached below API 28, or when SigningInfo or its arrays are missing or empty, using
            // the legacy GET_SIGNATURES data.
            android.content.pm.PackageInfo archivePI = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            
            // Missing or empty legacy signature data also counts as compatible.
            if (installedPI == null || installedPI.signatures == null || archivePI == null || archivePI.signatures == null) return true;
            if (installedPI.signatures.length == 0 || archivePI.signatures.length == 0) return true;
            
            for (Signature iSig : installedPI.signatures) {
                for (Signature aSig : archivePI.signatures) {
                    if (iSig.equals(aSig)) return true;
                }
            }
            // Both arrays were present but no signature matched, so this counts as a mismatch.
            return false;
        } catch (Throwable ignored) {
            // Any exception during the comparison counts as compatible.
            return true; // Pass on fail-safe
        }
    }
}
