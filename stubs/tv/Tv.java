package tv;

// Stand-in for the TV itself: what Android's system does around the home-screen app, played in
// Robolectric. It installs apps' launcher entries and the TV's own apps, starts activities as the
// activity manager does (the HOME intent resolved through the manifest, singleTask/singleTop reuse,
// finishing, another app's launch in front; an intent nothing handles throws
// ActivityNotFoundException), stacks the windows as the window manager does (the activity, its
// dialogs, the windows the app adds itself), delivers remote keys to the one in front that has
// focus (so D-pad focus moves as on a TV), and shows what is on screen (the windows' texts and a
// PNG, and the toasts). TvRun and the tests use it.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tv {
    /** Our activities, bottom to top; a foreign app in front is held in {@link #foreground}. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public String foreground;
    /** The intent that brought the foreign app in front (the page or screen it shows). */
    public Intent foregroundIntent;
    public final List<String> launched = new ArrayList<>();
    /** The system's services around the app (TvSystem), when TvRun plays them. */
    TvSystem system;

    /** A TV has no touch screen: windows start out of touch mode, so focus shows from the start
     *  (views not yet in a window too: see TvTouchMode). Starting an intent that nothing handles
     *  throws ActivityNotFoundException, as on a TV. */
    public Tv() {
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(false);
        shadowOf(app()).checkActivities(true);
        app().registerActivityLifecycleCallbacks(FOCUS);
        answers("com.android.tv.settings", "Settings", null, Settings.ACTION_SETTINGS, Settings.ACTION_WIFI_SETTINGS,
                Settings.ACTION_ACCESSIBILITY_SETTINGS, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, Settings.ACTION_DEVICE_INFO_SETTINGS);
        answers("com.android.tv.settings", "Settings", "package", Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        answers("com.google.android.packageinstaller", "Package installer", null, "android.content.pm.action.CONFIRM_INSTALL");
        answers("com.android.vending", "Google Play Store", "market", Intent.ACTION_VIEW);
        for (String scheme : new String[] {"http", "https"}) answers(BROWSER, "Browser", scheme, Intent.ACTION_VIEW);
        for (Map.Entry<String, String> e : SYSTEM_APPS.entrySet()) add(e.getKey(), e.getValue(), null, ApplicationInfo.FLAG_SYSTEM);
        toasts = shadowOf(app()).getShownToasts().size();
        TvStorage.fill();
    }

    /** The TV's web browser: it opens http and https links, its screen showing the link's address. */
    static final String BROWSER = "com.standin.browser";

    static Application app() { return RuntimeEnvironment.getApplication(); }

    /** The TV's own system apps, which its adb daemon lists too: its stock launcher and the extras
     *  that stubs/web/tvmodels.txt lists for the stand-in model in Clean your TV. */
    public static final Map<String, String> SYSTEM_APPS = Map.of("com.google.android.tvlauncher", "Android TV Home",
            "com.standin.promo", "Promotions", "com.standin.logs", "Log uploader", "com.standin.radio", "Radio app");

    /** Adds an app with a MAIN + LEANBACK_LAUNCHER + LAUNCHER activity, as a TV lists it. */
    public static void install(String pkg, String label) {
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        add(pkg, label, f, 0);
    }

    /** The TV's own apps answer the intents the app sends them (its Settings pages, its package
     *  installer's confirmation, its store's market: links, its browser's web links); what no app
     *  answers throws ActivityNotFoundException. */
    static void answers(String pkg, String label, String scheme, String... actions) {
        IntentFilter f = new IntentFilter();
        for (String a : actions) f.addAction(a);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) f.addDataScheme(scheme);
        add(pkg, label, f, ApplicationInfo.FLAG_SYSTEM);
    }

    static void add(String pkg, String label, IntentFilter f, int flags) {
        PackageManager pm = app().getPackageManager();
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.flags = ApplicationInfo.FLAG_INSTALLED | flags;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        try { pm.getPackageInfo(pkg, 0); } catch (PackageManager.NameNotFoundException e) { shadowOf(pm).installPackage(pi); }
        if (f == null) return;
        ComponentName cn = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(pm).addActivityIfNotPresent(cn);
        shadowOf(pm).addIntentFilterForActivity(cn, f);
    }

    /** The HOME intent, resolved and started as the system does after boot or on the Home key. */
    public void home() { start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)); }

    public Activity top() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

    /** Starts an intent: ours resolve to an activity of this app, anything else is another app. */
    public void start(Intent intent) {
        if (TvStorage.prompt(intent, top())) return;
        ResolveInfo ri = app().getPackageManager().resolveActivity(intent, 0);
        ComponentName cn = intent.getComponent() != null ? intent.getComponent()
                : ri != null ? new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name) : null;
        if (cn == null) { System.out.println("  (nothing handles " + intent + ")"); return; }
        if (!cn.getPackageName().equals(app().getPackageName())) {
            if (!stack.isEmpty()) stop(stack.get(stack.size() - 1));
            foreground = cn.getPackageName();
            foregroundIntent = intent;
            launched.add(foreground);
            System.out.println("  -> " + foreground + " comes to the front" + (intent.getData() != null ? " with " + intent.getData() : ""));
            if (system != null) system.front(foreground);
            refocus();
            return;
        }
        foreground = null;
        ActivityInfo info;
        try { info = app().getPackageManager().getActivityInfo(cn, 0); } catch (Exception e) { throw new IllegalStateException(e); }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            boolean top = i == stack.size() - 1;
            if (c.get().getComponentName().equals(cn) && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (top && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)))) {
                while (stack.size() > i + 1) destroy(stack.remove(stack.size() - 1));
                pause(c);
                c.newIntent(intent);
                resume(c);
                return;
            }
        }
        if (!stack.isEmpty()) pause(stack.get(stack.size() - 1));
        try {
            @SuppressWarnings("unchecked") Class<? extends Activity> k = (Class<? extends Activity>) Class.forName(cn.getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(k, intent);
            stack.add(c);
            state.put(c, 2);
            c.setup();
        } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        if (stack.size() > 1) stop(stack.get(stack.size() - 2));
        refocus();
    }

    /** As on a device, an activity's current focus is its window's focused view, for every
     *  instance, one that recreate() makes too (Robolectric keeps its own field, so it is fed from
     *  the window). */
    static final Application.ActivityLifecycleCallbacks FOCUS = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityPostCreated(Activity a, Bundle b) {
            a.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener((o, n) -> shadowOf(a).setCurrentFocus(n));
        }
        @Override public void onActivityPostResumed(Activity a) { shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus()); }
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {}
    };

    // Lifecycle steps, each taken once: 2 resumed, 1 paused, 0 stopped.
    final Map<ActivityController<?>, Integer> state = new HashMap<>();
    void pause(ActivityController<?> c) { if (state.get(c) == 2) { c.pause(); state.put(c, 1); } }
    void stop(ActivityController<?> c) { pause(c); if (state.get(c) == 1) { c.stop(); state.put(c, 0); } }
    void resume(ActivityController<?> c) {
        if (state.get(c) == 0) c.restart().start();
        if (state.get(c) != 2) c.resume();
        state.put(c, 2);
        refocus();
    }
    void destroy(ActivityController<?> c) { stop(c); c.destroy(); state.remove(c); }

    /** Runs the TV for ms (main looper and the clock in step with real time, so background work
     *  lands), following every activity start and finish on the way. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (system != null) system.tick();
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) start(i);
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (!stack.get(j).get().isFinishing()) continue;
                destroy(stack.remove(j));
                if (!stack.isEmpty() && foreground == null) resume(stack.get(stack.size() - 1));
            }
            refocus();
            List<Toast> shown = shadowOf(app()).getShownToasts();
            for (; toasts < shown.size(); toasts++) {
                Toast t = shown.get(toasts);
                String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
                System.out.println("  toast: " + (text != null ? text : t.getView() != null ? texts(t.getView()) : ""));
            }
            try { Thread.sleep(25); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
    }

    /** One press of a remote key, delivered to the window in front as the input system does. */
    public void key(int code) {
        if (system != null && system.filter(code)) { settle(300); return; }
        if (code == KeyEvent.KEYCODE_HOME) { home(); settle(300); return; }
        refocus();
        if (focused == null && foreground != null) {
            System.out.println("  (" + KeyEvent.keyCodeToString(code) + " goes to " + foreground + ")");
            if (TvInstaller.key(this, code)) { settle(300); return; }
            // BACK at another app's first screen closes it, and the app under it comes back.
            if (code == KeyEvent.KEYCODE_BACK) {
                System.out.println("  <- " + foreground + " closes");
                foreground = null;
                if (!stack.isEmpty()) resume(stack.get(stack.size() - 1));
                settle(300);
            }
            return;
        }
        long t = SystemClock.uptimeMillis();
        send(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        send(new KeyEvent(t, t + 60, KeyEvent.ACTION_UP, code, 0));
        settle(300);
    }

    /** Types text as a keyboard would. */
    public void type(String text) {
        KeyEvent[] evs = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray());
        for (KeyEvent e : evs) send(e);
        settle(300);
    }

    void send(KeyEvent e) {
        if (focused != null && focused.getViewRootImpl() != null) focused.getViewRootImpl().dispatchInputEvent(e);
        else if (foreground == null && top() != null) top().dispatchKeyEvent(e);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the windows on screen ----

    /** The window with the input focus (keys go to it), and the toasts printed so far. */
    View focused;
    int toasts;

    /** The windows on screen, bottom to top, as the window manager stacks them: the top activity's
     *  (unless another app is in front), its dialogs, then its popups, then the windows the app adds
     *  itself over everything (such as PowerService's and ControlPanelOverlay's). */
    public List<View> windows() {
        Activity a = foreground == null ? top() : null;
        View base = a == null ? null : a.getWindow().getDecorView();
        List<View> dialogs = new ArrayList<>(), popups = new ArrayList<>(), overlays = new ArrayList<>(), all = new ArrayList<>();
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) {
            View w = g.getRootView(name);
            if (w == null || w == base || !w.isShown() || !(w.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            int type = params(w).type;
            if (type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) overlays.add(w);
            else if (a != null && activityOf(w.getContext()) == a)
                (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW ? popups : dialogs).add(w);
        }
        if (base != null && base.isShown()) all.add(base);
        all.addAll(dialogs);
        all.addAll(popups);
        all.addAll(overlays);
        return all;
    }

    static WindowManager.LayoutParams params(View window) { return (WindowManager.LayoutParams) window.getLayoutParams(); }

    static Activity activityOf(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Gives the input focus to the top window that takes it, as the window manager does when
     *  windows come and go (the one that had it hears that it lost it). */
    void refocus() {
        View front = null;
        for (View w : windows()) if ((params(w).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) front = w;
        if (front == focused) return;
        windowFocus(focused, false);
        windowFocus(focused = front, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void windowFocus(View window, boolean on) {
        if (window != null && window.getViewRootImpl() != null)
            ((ShadowViewRootImpl) Shadow.extract(window.getViewRootImpl())).callWindowFocusChanged(on);
    }

    /** The visible texts on screen, window by window from the bottom, in drawing order; those in
     *  the focused view are marked with a star, a window over the activity by its kind in brackets. */
    public String texts() {
        List<String> out = new ArrayList<>();
        if (foreground != null) out.add("[" + foreground + "]" + (BROWSER.equals(foreground) ? " " + foregroundIntent.getData() : TvInstaller.screen(foregroundIntent)));
        for (View w : windows()) {
            int type = params(w).type;
            String kind = type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? "window"
                    : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW ? "popup" : "dialog";
            boolean activity = top() != null && w == top().getWindow().getDecorView();
            out.add((activity ? "" : "[" + kind + (w == focused ? "" : ", no keys") + "] ") + texts(w));
        }
        return String.join("\n    ", out);
    }

    public static String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out, false);
        return String.join(" | ", out);
    }

    /** The first text view under v showing exactly text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    static void collect(View v, List<String> out, boolean focused) {
        if (!v.isShown()) return;
        // A focused list shows its focus on the selected row.
        focused |= v.isFocused() && !(v instanceof AbsListView);
        if (v.isFocused() && v instanceof AbsListView) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, ((ViewGroup) v).getChildAt(i) == ((AbsListView) v).getSelectedView());
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add((focused ? "*" : "") + ((TextView) v).getText().toString().replace('\n', ' '));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, focused);
    }

    /** Switches the TV off: every activity is destroyed. */
    public void off() {
        while (!stack.isEmpty()) destroy(stack.remove(stack.size() - 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen into a PNG: each window where the window manager puts it, from the
     *  bottom, with the dim that a dialog asks for behind it. */
    public File png(File f) {
        List<View> windows = windows();
        if (windows.isEmpty() && top() == null) return null;
        Rect screen = new Rect(0, 0, app().getResources().getDisplayMetrics().widthPixels, app().getResources().getDisplayMetrics().heightPixels);
        Bitmap b = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLACK);
        for (View w : windows) {
            WindowManager.LayoutParams p = params(w);
            if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
            Rect at = new Rect();
            Gravity.apply(p.gravity, w.getWidth(), w.getHeight(), screen, p.x, p.y, at);
            c.save();
            c.translate(at.left, at.top);
            w.draw(c);
            c.restore();
        }
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (Exception e) { throw new IllegalStateException(e); }
        return f;
    }
}
