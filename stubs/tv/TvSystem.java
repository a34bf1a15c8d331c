package tv;

// Stand-in for the TV's system services around the home-screen app, played in Robolectric: it
// binds the accessibility services that Settings.Secure enabled_accessibility_services names and
// the notification listeners that are allowed (and hands each remote key to a bound key filter
// first: steps <KEY>, <KEY>*<n>, hold:<KEY>:<ms>), plays other apps' media sessions (steps
// play:/stop:), switches the TV off and boots it (step boot), brings a network up (step net),
// moves the clock on and fires the alarms that fall due (step clock:+<minutes>; the app's own
// System.currentTimeMillis stays this machine's), and carries out what the adb daemon stand-in is
// told (settings, grants, package states, the listener, force-stop, key events). Tv and TvRun
// hook it in.

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import adbd.AdbdStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TvSystem {
    static final String LISTENERS = "enabled_notification_listeners";
    final Tv tv;
    final AdbdStandIn adbd;
    final int adbPort;
    final Application app = Tv.app();
    /** Bound services by component ("pkg/class"). */
    final Map<String, Service> bound = new LinkedHashMap<>();
    final Map<String, MediaController> playing = new LinkedHashMap<>();
    final Set<ConnectivityManager.NetworkCallback> heard = new HashSet<>();
    Network network = ShadowNetwork.newInstance(100);
    String a11y = "", listeners = "";
    /** How far the TV's wall clock runs ahead of this machine's (step clock:). */
    long clock;
    /** Commands that act on the windows, run from the TV's loop (TvInjection adds from other threads). */
    final java.util.Queue<List<String>> later = new java.util.concurrent.ConcurrentLinkedQueue<>();
    /** The TV that TvRun plays, for the shadows it installs. */
    static volatile TvSystem running;

    public TvSystem(Tv tv, AdbdStandIn adbd, int adbPort) {
        this.tv = tv;
        this.adbd = adbd;
        this.adbPort = adbPort;
        tv.system = this;
        running = this;
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Handler main = new Handler(Looper.getMainLooper());
        adbd.tv = t -> main.post(() -> adb(t));
        TvInputs.install();
        android.app.ActivityManager.MemoryInfo ram = new android.app.ActivityManager.MemoryInfo();
        ram.totalMem = 2L << 30;
        ram.availMem = 900L << 20;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setMemoryInfo(ram);
        app.getSystemService(android.media.AudioManager.class).setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 8, 0);
        AirPlayApp.installIfListed();
    }

    /** Run on each turn of the TV's loop: binds or unbinds services as their settings changed,
     *  tells newly registered default-network callbacks of the network, follows adb_enabled. */
    void tick() {
        for (List<String> t; (t = later.poll()) != null; ) act(t);
        bindChanged();
        for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()))
            if (heard.add(cb)) cb.onAvailable(network);
        boolean on = Settings.Global.getInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
        if (on != adbd.isListening()) {
            if (on) try { adbd.start(adbPort); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
            else adbd.close();
            System.out.println("  (adb daemon " + (on ? "listening" : "stopped") + ")");
        }
    }

    /** Binds or unbinds the services whose settings changed. */
    void bindChanged() {
        String a = secure(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), l = secure(LISTENERS);
        if (a.equals(a11y) && l.equals(listeners)) return;
        a11y = a;
        listeners = l;
        bind(AccessibilityService.SERVICE_INTERFACE, a);
        bind(NotificationListenerService.SERVICE_INTERFACE, l);
    }

    String secure(String key) { return Objects.toString(Settings.Secure.getString(app.getContentResolver(), key), ""); }

    /** Binds the services of this kind that the colon-separated setting names, unbinds the rest. */
    void bind(String kind, String setting) {
        List<String> want = new ArrayList<>();
        for (String s : setting.split(":")) {
            ComponentName cn = ComponentName.unflattenFromString(s.trim());
            if (cn != null) want.add(cn.flattenToString());
        }
        for (ResolveInfo ri : app.getPackageManager().queryIntentServices(new Intent(kind).setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
            String cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name).flattenToString();
            boolean on = want.contains(cn);
            if (on == bound.containsKey(cn)) continue;
            if (on) {
                try {
                    @SuppressWarnings("unchecked") Class<? extends Service> k = (Class<? extends Service>) Class.forName(ri.serviceInfo.name);
                    Service s = Robolectric.buildService(k).create().get();
                    bound.put(cn, s);
                    if (s instanceof NotificationListenerService) {
                        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(ComponentName.unflattenFromString(cn), true);
                        ((NotificationListenerService) s).onListenerConnected();
                    } else ReflectionHelpers.callInstanceMethod(AccessibilityService.class, s, "onServiceConnected");
                } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
            } else unbind(cn);
            System.out.println("  (" + (on ? "bound " : "unbound ") + cn + ")");
        }
    }

    void unbind(String cn) {
        Service s = bound.remove(cn);
        s.onUnbind(new Intent());
        s.onDestroy();
    }

    /** A bound key filter sees a press (down, then up 60 ms later) first; true when it consumed it. */
    boolean filter(int code) {
        long t = SystemClock.uptimeMillis();
        boolean taken = filter(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        return filter(new KeyEvent(t, t + 60, KeyEvent.ACTION_UP, code, 0)) | taken;
    }

    boolean filter(KeyEvent e) {
        for (Service s : new ArrayList<>(bound.values()))
            if (s instanceof AccessibilityService && (Boolean) ReflectionHelpers.callInstanceMethod(AccessibilityService.class, s, "onKeyEvent",
                    ClassParameter.from(KeyEvent.class, e))) return true;
        return false;
    }

    /** A key held down for ms (a remote that sends no repeats), then let go. The TV itself steps
     *  the volume once for a volume key that no filter took. */
    void hold(int code, long ms) {
        android.media.AudioManager am = app.getSystemService(android.media.AudioManager.class);
        int before = am.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
        long t = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0);
        if (!filter(down)) {
            if (code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_VOLUME_DOWN)
                am.adjustSuggestedStreamVolume(code == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1, android.media.AudioManager.USE_DEFAULT_STREAM_TYPE, 0);
            else tv.send(down);
        }
        tv.settle(ms);
        KeyEvent up = new KeyEvent(t, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0);
        if (!filter(up) && code != KeyEvent.KEYCODE_VOLUME_UP && code != KeyEvent.KEYCODE_VOLUME_DOWN) tv.send(up);
        tv.settle(300);
        System.out.println("  (volume " + before + " -> " + am.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) + ")");
    }

    /** Another app's window came to the front: the accessibility services hear it. */
    void front(String pkg) {
        for (Service s : new ArrayList<>(bound.values())) if (s instanceof AccessibilityService) {
            AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            e.setPackageName(pkg);
            e.setClassName(pkg + ".MainActivity");
            ((AccessibilityService) s).onAccessibilityEvent(e);
        }
    }

    /** The steps this part plays; false for any other. */
    public boolean step(String s) {
        if (s.matches("[A-Z0-9_]+\\*\\d+")) {      // KEY*n: n quick presses, 100 ms apart (a double tap)
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + s.substring(0, s.indexOf('*')));
            for (int i = Integer.parseInt(s.substring(s.indexOf('*') + 1)); i > 0; i--) {
                long t = SystemClock.uptimeMillis();
                if (!filter(code)) { tv.send(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0)); tv.send(new KeyEvent(t, t + 60, KeyEvent.ACTION_UP, code, 0)); }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            }
            tv.settle(500);
            return true;
        }
        String[] p = s.split(":");
        switch (p[0]) {
            case "play": play(p[1], p[2], p[3]); break;
            case "stop": stop(p[1]); break;
            case "hold": hold(KeyEvent.keyCodeFromString("KEYCODE_" + p[1]), Long.parseLong(p[2])); break;
            case "boot": boot(); break;
            case "net": net(); break;
            case "clock":
                long min = Long.parseLong(p[1].replace("+", ""));
                clock += min * 60_000;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(min));
                System.out.println("  (clock moves on " + min + " min; " + TvAlarms.fireDue(System.currentTimeMillis() + clock, SystemClock.elapsedRealtime()) + " alarms fire)");
                tv.settle(300);
                break;
            default: return false;
        }
        return true;
    }

    /** An installed app plays a media session: title at played/long minutes. */
    void play(String pkg, String title, String at) {
        String[] m = at.split("/");
        MediaController mc = session(pkg, title, Long.parseLong(m[0]) * 60_000, Long.parseLong(m[1]) * 60_000);
        playing.put(pkg, mc);
        sessions();
        System.out.println("  (" + pkg + " plays \"" + title + "\" at " + at + " min)");
        tv.settle(600);
    }

    /** The controller of an app's media session playing title at pos of dur ms. */
    public static MediaController session(String pkg, String title, long pos, long dur) {
        MediaController mc = new MediaController(Tv.app(), new MediaSession(Tv.app(), pkg).getSessionToken());
        shadowOf(mc).setPackageName(pkg);
        shadowOf(mc).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putLong(MediaMetadata.METADATA_KEY_DURATION, dur).build());
        shadowOf(mc).setPlaybackState(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PLAYING, pos, 1f, SystemClock.elapsedRealtime()).build());
        return mc;
    }

    void stop(String pkg) {
        if (playing.remove(pkg) != null) System.out.println("  (" + pkg + " ends its session)");
        sessions();
        tv.settle(600);
    }

    /** The media sessions now active, as the session service lists them. */
    void sessions() {
        MediaSessionManager msm = app.getSystemService(MediaSessionManager.class);
        shadowOf(msm).clearControllers();
        for (MediaController mc : playing.values()) shadowOf(msm).addController(mc);
    }

    /** Off (every activity, window and service gone, and the app's process with them), then on as
     *  Android comes up: the home app starts, then the boot broadcasts in their order. */
    void boot() {
        tv.off();
        for (String cn : new ArrayList<>(bound.keySet())) unbind(cn);
        android.view.WindowManager wm = app.getSystemService(android.view.WindowManager.class);
        for (android.view.View v : new ArrayList<>(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()))
            if (v.getParent() != null) wm.removeViewImmediate(v);
        newProcess();
        playing.clear();
        sessions();
        a11y = listeners = "";
        System.out.println("  (TV off; on again)");
        tv.home();
        tv.settle(300);
        for (String action : new String[] {Intent.ACTION_LOCKED_BOOT_COMPLETED, Intent.ACTION_USER_UNLOCKED, Intent.ACTION_BOOT_COMPLETED}) {
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).peekNextStartedActivity();
            System.out.println("  (" + action.substring(action.lastIndexOf('.') + 1) + (next != null ? " starts " + next.getComponent().getShortClassName() : "") + ")");
            tick();
            tv.settle(300);
        }
        tv.settle(1200);
    }

    /** A new process for the app: its classes' static fields start again from their defaults. */
    public static void newProcess() {
        java.nio.file.Path root = java.nio.file.Paths.get("target/classes");
        try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(root)) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) all.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                Class<?> k = Class.forName(name, false, TvSystem.class.getClassLoader());
                for (java.lang.reflect.Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m)) continue;
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    f.set(null, !t.isPrimitive() ? null : t == boolean.class ? (Object) false : t == char.class ? (Object) (char) 0
                            : t == long.class ? (Object) 0L : t == float.class ? (Object) 0f : t == double.class ? (Object) 0d
                            : t == byte.class ? (Object) (byte) 0 : t == short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** A network comes up: the callbacks registered hear it. */
    void net() {
        network = ShadowNetwork.newInstance(network.getNetId() + 1);
        heard.clear();
        System.out.println("  (network up)");
        AirPlayApp.networkChanged();
        tick();
        tv.settle(300);
    }

    /** An adb command that acts on the windows, run from the TV's loop. */
    void act(List<String> t) {
        String last = t.get(t.size() - 1);
        if (t.get(0).equals("input")) { tv.key(Integer.parseInt(last)); return; }
        playing.remove(last);
        sessions();
        if (last.equals(tv.foreground)) {
            System.out.println("  (" + last + " is stopped)");
            tv.foreground = null;
            if (tv.stack.isEmpty()) tv.home(); else tv.resume(tv.stack.get(tv.stack.size() - 1));
        }
    }

    /** What the TV's adbd does for a command (its words, quotes taken off). */
    void adb(List<String> t) {
        if (t.size() < 2) return;
        String head = t.get(0) + " " + t.get(1), last = t.get(t.size() - 1);
        PackageManager pm = app.getPackageManager();
        if (head.equals("settings put") && t.size() > 4 || head.equals("settings delete")) {
            String v = head.equals("settings put") ? t.get(4) : null;
            switch (t.get(2)) {
                case "secure": Settings.Secure.putString(app.getContentResolver(), t.get(3), v); break;
                case "global": Settings.Global.putString(app.getContentResolver(), t.get(3), v); break;
                default: Settings.System.putString(app.getContentResolver(), t.get(3), v);
            }
        } else if (head.equals("pm grant") && t.get(2).equals(app.getPackageName())) {
            shadowOf(app).grantPermissions(last);
        } else if (head.equals("pm disable-user") || head.equals("pm enable")) {
            try {
                pm.setApplicationEnabledSetting(last, head.equals("pm enable") ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
            } catch (IllegalArgumentException unknown) {}
        } else if (head.equals("cmd notification") && t.size() > 3 && t.get(2).equals("allow_listener")) {
            String l = secure(LISTENERS);
            if (!Arrays.asList(l.split(":")).contains(t.get(3)))
                Settings.Secure.putString(app.getContentResolver(), LISTENERS, l.isEmpty() ? t.get(3) : l + ":" + t.get(3));
        } else if (head.equals("am force-stop") || head.equals("input keyevent")) {
            later.add(t);   // acts on the windows: from the TV's loop, not inside the app's
            return;
        } else return;
        bindChanged();
    }
}
