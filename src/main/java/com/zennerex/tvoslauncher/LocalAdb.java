package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import dadb.AdbKeyPair;
import dadb.AdbStream;
import dadb.Dadb;

/**
 * The app's client of the TV's own adb daemon: 127.0.0.1, port 5555 unless the {@code port}
 * setting (prefs {@code local_adb}) points elsewhere. It speaks the ADB wire protocol through
 * dadb with this app's RSA key pair (files dir, {@code adbkey}/{@code adbkey.pub}); the TV owner
 * accepts that key once ("Always allow"), after which the connection counts as paired.
 *
 * <p>ADB mode: 0 = secure (grant once, then turn debugging off), 1 = persistent (port stays
 * open for the watcher, force-stop, key injection and installs).
 */
final class LocalAdb {

    /** Result of an asynchronous job; may run off the main thread. */
    interface ResultCb { void done(boolean ok, String msg); }

    /** One step of {@link #execShellSequential}: 1-based index, the command verbatim, its output (null if it failed). */
    interface StepCb { void step(int idx, int total, String cmd, String out); }

    /** A volume key from getevent: dir +1 up / -1 down. */
    interface KeyCb { void key(int dir, boolean isDown, boolean isRepeat); }

    /** Polled by the volume watcher; false ends it. */
    interface KeepCb { boolean keep(); }

    /** Whether the last probe or connection reached the adb port. */
    static volatile boolean portReachable;
    /** True while the getevent stream of {@link #watchVolumeKeys} is up. */
    static volatile boolean volWatchConnected;

    private static final String PREFS = "local_adb";
    private static final String HOST = "127.0.0.1";
    private static final int TIMEOUT_MS = 30_000; // room for the "Allow USB debugging?" prompt
    private static final long KEEP_ALIVE_MS = 60_000L;
    private static final String[] GRANTS = {"WRITE_SECURE_SETTINGS", "DUMP",
            "SET_VOLUME_KEY_LONG_PRESS_LISTENER", "ACCESS_FINE_LOCATION"};
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static AdbKeyPair keys;
    private static Runnable keepAliveTick;

    private LocalAdb() {}

    // ---- settings ----

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int port(Context c) { return prefs(c).getInt("port", 5555); }

    static int getAdbMode(Context c) { return prefs(c).getInt("adb_mode", 0) == 1 ? 1 : 0; }

    static void setAdbMode(Context c, int mode) {
        prefs(c).edit().putInt("adb_mode", mode == 1 ? 1 : 0).apply();
    }

    static boolean isPaired(Context c) { return prefs(c).getBoolean("paired", false); }

    static boolean shouldAutoRepairAccessibility(Context c) {
        return prefs(c).getBoolean("keep_alive", true);
    }

    // ---- permissions held by this app ----

    static boolean hasWriteSecureSettings(Context c) { return held(c, "android.permission.WRITE_SECURE_SETTINGS"); }

    static boolean hasDumpPermission(Context c) { return held(c, "android.permission.DUMP"); }

    static boolean hasVolumeLongPressPermission(Context c) {
        return held(c, "android.permission.SET_VOLUME_KEY_LONG_PRESS_LISTENER");
    }

    private static boolean held(Context c, String perm) {
        try { return c.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED; }
        catch (Throwable t) { return false; }
    }

    /** In-process repair (needs WRITE_SECURE_SETTINGS): turns on PowerService and the MediaWatchService listener. */
    static boolean repairPermissionsViaSecureSettings(Context c) {
        try {
            ContentResolver cr = c.getContentResolver();
            String pkg = c.getPackageName();
            boolean ok = Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    withEntry(Settings.Secure.getString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), pkg, "PowerService"));
            ok &= Settings.Secure.putInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
            ok &= Settings.Secure.putString(cr, "enabled_notification_listeners",
                    withEntry(Settings.Secure.getString(cr, "enabled_notification_listeners"), pkg, "MediaWatchService"));
            return ok;
        } catch (Throwable t) { return false; }
    }

    // ---- port ----

    /** The USB / network debugging switch. */
    static boolean isAdbSettingEnabled(Context c) {
        try { return Settings.Global.getInt(c.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1; }
        catch (Throwable t) { return false; }
    }

    /** Blocking probe of the adb port; refreshes {@link #portReachable}. */
    static boolean isAdbPortCurrentlyOpen(Context c) {
        return portReachable = probe(port(c));
    }

    private static boolean probe(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(HOST, port), 1500);
            return true;
        } catch (IOException e) { return false; }
    }

    /** Turns debugging on when this app may (WRITE_SECURE_SETTINGS), then waits up to 6 s for the port. */
    static void enableAdbPort(Activity a, ResultCb cb) {
        Context app = a.getApplicationContext();
        bg(() -> {
            if (!isAdbSettingEnabled(app) && hasWriteSecureSettings(app)) {
                try { Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1); }
                catch (Throwable ignored) {}
            }
            boolean open = isAdbPortCurrentlyOpen(app);
            for (int i = 0; i < 12 && !open && pause(500); i++) open = isAdbPortCurrentlyOpen(app);
            result(cb, open, open ? "ADB port open" : noAdb(app));
        });
    }

    // ---- shell ----

    /** Runs one shell command; its whole output (CRLF through a PTY), or null when ADB is unreachable or unauthorised. */
    static String execShellOutput(Context c, String cmd) {
        Dadb d = connect(c, TIMEOUT_MS);
        if (d == null) return null;
        try { return run(d, cmd); }
        catch (Throwable t) { return null; }
        finally { close(d); }
    }

    /**
     * Runs the commands in order over one connection, reporting each to cb. False only when ADB
     * is unreachable or the key is not accepted; a failed command reaches cb as its output
     * (or null).
     */
    static boolean execShellSequential(Context c, List<String> cmds, StepCb cb) {
        Dadb d = connect(c, TIMEOUT_MS);
        if (d == null) return false;
        try {
            int total = cmds.size();
            for (int i = 0; i < total; i++) {
                String cmd = cmds.get(i), out;
                try { out = run(d, cmd); } catch (Throwable t) { out = null; }
                if (cb != null) cb.step(i + 1, total, cmd, out);
            }
            return true;
        } finally { close(d); }
    }

    /** ROLE_HOME and the preferred home activity; ok when either took. */
    static void setDefaultLauncherViaAdb(Activity a, ResultCb cb) {
        Context app = a.getApplicationContext();
        String pkg = app.getPackageName();
        bg(() -> {
            String[] outs = new String[2];
            boolean reached = execShellSequential(app, Arrays.asList(
                    "cmd role add-role-holder --user 0 android.app.role.HOME " + pkg,
                    "cmd package set-home-activity --user 0 " + pkg + "/.MainActivity"),
                    (i, n, cmd, out) -> outs[i - 1] = out);
            boolean ok = reached && (!failed(outs[0]) || (outs[1] != null && outs[1].contains("Success")));
            result(cb, ok, !reached ? noAdb(app) : ok ? "Default home set" : String.valueOf(outs[1]).trim());
        });
    }

    /** As the 3-argument form; secure mode (0) turns debugging off afterwards. */
    static void grantAllPermissions(Activity a, ResultCb cb) {
        grantAllPermissions(a, getAdbMode(a) == 0, cb);
    }

    /**
     * Grants the app's ADB-only permissions, allows the notification listener and turns on the
     * accessibility service; with canClose, turns debugging off last (port 5555 closes). ok when
     * WRITE_SECURE_SETTINGS was granted.
     */
    static void grantAllPermissions(Activity a, boolean canClose, ResultCb cb) {
        Context app = a.getApplicationContext();
        String pkg = app.getPackageName();
        bg(() -> {
            List<String> cmds = new ArrayList<>();
            for (String p : GRANTS) cmds.add("pm grant " + pkg + " android.permission." + p);
            cmds.add("cmd notification allow_listener " + pkg + "/" + pkg + ".MediaWatchService");
            cmds.addAll(accessibilityCmds(app));
            if (canClose) cmds.add("settings put global adb_enabled 0");
            String[] first = new String[1];
            boolean reached = execShellSequential(app, cmds, (i, n, cmd, out) -> { if (i == 1) first[0] = out; });
            boolean ok = reached && !failed(first[0]);
            if (ok && canClose) portReachable = false;
            result(cb, ok, !reached ? noAdb(app) : ok ? "Permissions granted" : String.valueOf(first[0]).trim());
        });
    }

    /** Grants the volume long-press and DUMP permissions that are missing; runs onGranted when one took. */
    static void grantVolumeLongPressPermissionIfNeeded(Context c, Runnable onGranted) {
        Context app = c.getApplicationContext();
        String pkg = app.getPackageName();
        bg(() -> {
            List<String> cmds = new ArrayList<>();
            if (!hasVolumeLongPressPermission(app)) cmds.add("pm grant " + pkg + " android.permission.SET_VOLUME_KEY_LONG_PRESS_LISTENER");
            if (!hasDumpPermission(app)) cmds.add("pm grant " + pkg + " android.permission.DUMP");
            boolean[] took = {cmds.isEmpty()};
            if (!cmds.isEmpty()) execShellSequential(app, cmds, (i, n, cmd, out) -> { if (!failed(out)) took[0] = true; });
            if (took[0] && onGranted != null) onGranted.run();
        });
    }

    static void forceStopPackagesAsync(Context c, List<String> pkgs) {
        Context app = c.getApplicationContext();
        List<String> cmds = new ArrayList<>();
        for (String p : pkgs) if (p != null && p.matches("[A-Za-z0-9_.]+")) cmds.add("am force-stop " + p);
        if (!cmds.isEmpty()) bg(() -> execShellSequential(app, cmds, null));
    }

    static void sendKeyEventViaAdbAsync(Context c, int keyCode) {
        Context app = c.getApplicationContext();
        bg(() -> execShellOutput(app, "input keyevent " + keyCode));
    }

    /** Streams the APK to {@code cmd package install -r}; true on "Success". */
    static boolean installApkViaAdb(Context c, File apk) {
        Dadb d = connect(c, 120_000);
        if (d == null) return false;
        try { d.install(apk, "-r"); return true; }
        catch (Throwable t) { return false; }
        finally { close(d); }
    }

    // ---- volume keys ----

    /**
     * Blocks while keep says so: streams {@code getevent -ql} and reports volume keys as
     * (+1 up / -1 down, isDown, isRepeat). Reconnects after a drop; an interrupt of the calling
     * thread or keep returning false ends it.
     */
    static void watchVolumeKeys(Context c, KeyCb cb, KeepCb keep) {
        Context app = c.getApplicationContext();
        if (!keep.keep()) return;
        Thread watcher = Thread.currentThread();
        AtomicBoolean stop = new AtomicBoolean();
        AtomicReference<Dadb> live = new AtomicReference<>();
        // Reads block without a timeout, so a guard closes the connection when the watch must end.
        Thread guard = new Thread(() -> {
            while (!stop.get()) {
                if (watcher.isInterrupted() || !keep.keep()) stop.set(true);
                else if (!pause(250)) return;
            }
            close(live.get());
        }, "vol-watch-guard");
        guard.setDaemon(true);
        guard.start();
        try {
            while (!stop.get()) {
                Dadb d = connect(app, 0);
                live.set(d);
                if (d != null) {
                    try (AdbStream s = d.open("shell:getevent -ql")) {
                        volWatchConnected = true;
                        String line;
                        while (!stop.get() && (line = s.getSource().readUtf8Line()) != null) volumeKey(line, cb);
                    } catch (Throwable ignored) {
                    } finally {
                        volWatchConnected = false;
                        close(d);
                    }
                }
                for (int i = 0; i < 12 && !stop.get(); i++) if (!pause(250)) return;
            }
        } finally {
            stop.set(true);
            volWatchConnected = false;
        }
    }

    /** "/dev/input/event2: EV_KEY KEY_VOLUMEUP DOWN" (or raw values 1/2/0). */
    private static void volumeKey(String line, KeyCb cb) {
        String[] t = line.trim().split("\\s+");
        if (t.length < 3 || !"EV_KEY".equals(t[t.length - 3])) return;
        String key = t[t.length - 2], v = t[t.length - 1];
        int dir = "KEY_VOLUMEUP".equals(key) ? 1 : "KEY_VOLUMEDOWN".equals(key) ? -1 : 0;
        if (dir == 0) return;
        if ("DOWN".equals(v) || "00000001".equals(v)) cb.key(dir, true, false);
        else if ("REPEAT".equals(v) || "00000002".equals(v)) cb.key(dir, true, true);
        else if ("UP".equals(v) || "00000000".equals(v)) cb.key(dir, false, false);
    }

    // ---- keep alive ----

    /** Starts (once) a periodic check that the accessibility service is still on, repairing it when Keep Alive is on. */
    static void ensureKeepAliveWatchdog(Context c) {
        Context app = c.getApplicationContext();
        synchronized (LocalAdb.class) {
            if (keepAliveTick != null) return;
            keepAliveTick = new Runnable() {
                @Override public void run() {
                    if (shouldAutoRepairAccessibility(app)) repairAccessibility(app);
                    MAIN.postDelayed(this, KEEP_ALIVE_MS);
                }
            };
        }
        MAIN.postDelayed(keepAliveTick, KEEP_ALIVE_MS);
    }

    /** A repair after delayMs on the process's main looper, outliving the service that asks. */
    static void scheduleKeepAliveRepair(Context c, long delayMs) {
        Context app = c.getApplicationContext();
        MAIN.postDelayed(() -> repairAccessibility(app), delayMs);
    }

    private static void repairAccessibility(Context app) {
        try {
            ContentResolver cr = app.getContentResolver();
            String list = Settings.Secure.getString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (hasEntry(list, app.getPackageName(), "PowerService")
                    && Settings.Secure.getInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1) return;
        } catch (Throwable ignored) {}
        if (hasWriteSecureSettings(app)) repairPermissionsViaSecureSettings(app);
        else if (getAdbMode(app) == 1) bg(() -> execShellSequential(app, accessibilityCmds(app), null));
    }

    private static List<String> accessibilityCmds(Context app) {
        String list = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return Arrays.asList(
                "settings put secure enabled_accessibility_services " + quote(withEntry(list, app.getPackageName(), "PowerService")),
                "settings put secure accessibility_enabled 1");
    }

    // ---- helpers ----

    /** A ':'-separated component list with pkg/pkg.cls in it (its short form pkg/.cls counts). */
    private static String withEntry(String list, String pkg, String cls) {
        if (hasEntry(list, pkg, cls)) return list;
        String full = pkg + "/" + pkg + "." + cls;
        return list == null || list.trim().isEmpty() || "null".equals(list) ? full : list + ":" + full;
    }

    private static boolean hasEntry(String list, String pkg, String cls) {
        if (list == null) return false;
        for (String e : list.split(":"))
            if (e.equals(pkg + "/" + pkg + "." + cls) || e.equals(pkg + "/." + cls)) return true;
        return false;
    }

    /** Connects and completes the key handshake; null when the port is closed or the key is not accepted. */
    private static Dadb connect(Context c, int soTimeoutMs) {
        int port = port(c);
        if (!(portReachable = probe(port))) return null;
        Dadb d = null;
        try {
            d = Dadb.create(HOST, port, keyPair(c), 3000, soTimeoutMs);
            d.supportsFeature("shell_v2"); // the first use opens the connection: CNXN + AUTH
            setPaired(c, true);
            return d;
        } catch (Throwable t) {
            close(d);
            setPaired(c, false);
            return null;
        }
    }

    private static void setPaired(Context c, boolean paired) {
        if (isPaired(c) != paired) prefs(c).edit().putBoolean("paired", paired).apply();
    }

    private static synchronized AdbKeyPair keyPair(Context c) {
        if (keys == null) {
            File priv = new File(c.getFilesDir(), "adbkey"), pub = new File(c.getFilesDir(), "adbkey.pub");
            if (!priv.exists() || !pub.exists()) AdbKeyPair.generate(priv, pub);
            keys = AdbKeyPair.read(priv, pub);
        }
        return keys;
    }

    private static String run(Dadb d, String cmd) throws Exception {
        try (AdbStream s = d.open("shell:" + cmd)) { return s.getSource().readUtf8(); }
    }

    /** A shell error text: pm/cmd/am report failures in their output, not by the stream. */
    private static boolean failed(String out) {
        if (out == null) return true;
        String o = out.toLowerCase(Locale.ROOT);
        return o.contains("exception") || o.contains("error") || o.contains("failure") || o.contains("not found")
                || o.contains("can't find service") || o.contains("unknown") || o.contains("denied");
    }

    private static String quote(String s) { return "'" + s.replace("'", "'\\''") + "'"; }

    private static String noAdb(Context c) { return "Could not connect to local ADB on port " + port(c); }

    private static void result(ResultCb cb, boolean ok, String msg) { if (cb != null) cb.done(ok, msg); }

    private static void close(AutoCloseable x) {
        try { if (x != null) x.close(); } catch (Throwable ignored) {}
    }

    /** Sleeps; false when interrupted. */
    private static boolean pause(long ms) {
        try { Thread.sleep(ms); return true; }
        catch (InterruptedException e) { Thread.currentThread().interrupt(); return false; }
    }

    private static void bg(Runnable r) {
        Thread t = new Thread(r, "local-adb");
        t.setDaemon(true);
        t.start();
    }
}
