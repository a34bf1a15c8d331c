package tv;

// Stand-in for the TV itself: what Android's system does around the home-screen app, played in
// Robolectric. It installs apps' launcher entries, starts activities as the activity manager does
// (the HOME intent resolved through the manifest, singleTask/singleTop reuse, finishing, another
// app's launch in front), delivers remote keys through the window (so D-pad focus moves as on a
// TV), and shows what is on screen (its texts and a PNG). TvRun and the tests use it.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
    public final List<String> launched = new ArrayList<>();
    /** The system's services around the app (TvSystem), when TvRun plays them. */
    TvSystem system;

    /** A TV has no touch screen: windows start out of touch mode, so focus shows from the start. */
    public Tv() { android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(false); TvStorage.fill(); }

    static Application app() { return RuntimeEnvironment.getApplication(); }

    /** Adds an app with a MAIN + LEANBACK_LAUNCHER + LAUNCHER activity, as a TV lists it. */
    public static void install(String pkg, String label) {
        PackageManager pm = app().getPackageManager();
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(pm).installPackage(pi);
        ComponentName cn = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(pm).addActivityIfNotPresent(cn);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        f.addCategory(Intent.CATEGORY_DEFAULT);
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
            launched.add(foreground);
            System.out.println("  -> " + foreground + " comes to the front" + (intent.getData() != null ? " with " + intent.getData() : ""));
            if (system != null) system.front(foreground);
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
            trackFocus(c.get());
        } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        if (stack.size() > 1) stop(stack.get(stack.size() - 2));
    }

    /** As on a device, the activity's current focus is its window's focused view (Robolectric
     *  keeps its own field, so it is fed from the window). */
    static void trackFocus(Activity a) {
        View d = a.getWindow().getDecorView();
        shadowOf(a).setCurrentFocus(d.findFocus());
        d.getViewTreeObserver().addOnGlobalFocusChangeListener((o, n) -> shadowOf(a).setCurrentFocus(n));
        windowFocus(a, true);
    }

    /** The window in front has the input focus, so keys reach it (and only it). */
    static void windowFocus(Activity a, boolean on) {
        View d = a.getWindow().getDecorView();
        if (d.getViewRootImpl() != null)
            ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(d.getViewRootImpl())).callWindowFocusChanged(on);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lifecycle steps, each taken once: 2 resumed, 1 paused, 0 stopped.
    final Map<ActivityController<?>, Integer> state = new HashMap<>();
    void pause(ActivityController<?> c) { if (state.get(c) == 2) { windowFocus(c.get(), false); c.pause(); state.put(c, 1); } }
    void stop(ActivityController<?> c) { pause(c); if (state.get(c) == 1) { c.stop(); state.put(c, 0); } }
    void resume(ActivityController<?> c) {
        if (state.get(c) == 0) c.restart().start();
        if (state.get(c) != 2) { c.resume(); windowFocus(c.get(), true); }
        state.put(c, 2);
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
            try { Thread.sleep(25); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
    }

    /** One press of a remote key, delivered to the window as the input system does. */
    public void key(int code) {
        if (system != null && system.filter(code)) { settle(300); return; }
        if (code == KeyEvent.KEYCODE_HOME) { home(); settle(300); return; }
        if (foreground != null) { System.out.println("  (" + KeyEvent.keyCodeToString(code) + " goes to " + foreground + ")"); return; }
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
        Activity a = top();
        if (a == null) return;
        View decor = a.getWindow().getDecorView();
        if (decor.getViewRootImpl() != null) decor.getViewRootImpl().dispatchInputEvent(e);
        else a.dispatchKeyEvent(e);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of the top screen, in drawing order; those in the focused view are
     *  marked with a star. */
    public String texts() {
        if (foreground != null) return "[" + foreground + "]";
        Activity a = top();
        return a == null ? "" : texts(a.getWindow().getDecorView());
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
        focused |= v.isFocused();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add((focused ? "*" : "") + ((TextView) v).getText().toString().replace('\n', ' '));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, focused);
    }

    /** Switches the TV off: every activity is destroyed. */
    public void off() {
        while (!stack.isEmpty()) destroy(stack.remove(stack.size() - 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the top screen into a PNG. */
    public File png(File f) {
        Activity a = top();
        if (a == null) return null;
        View d = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (Exception e) { throw new IllegalStateException(e); }
        return f;
    }
}
