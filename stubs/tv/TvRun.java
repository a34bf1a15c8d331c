package tv;

// Stand-in for the TV: runs the app in Robolectric as Android does. It starts the web stand-in
// (with the request redirect) and the adb stand-in, installs the apps it is given, delivers the
// HOME intent, then plays the remote's keys; after each step it prints the texts on screen (the
// activity's, then each window over it: [dialog], [popup], [window]) and writes a PNG of it to
// target/tv/. Toasts (`toast: ...`) and the commands the adb stand-in receives (`adb: ...`) are
// printed as they come.
//
//   mvn -B test -Dtest=TvRun -Dtv.apps=com.netflix.ninja=Netflix,com.google.android.youtube.tv=YouTube \
//       -Dtv.keys=DPAD_DOWN,ENTER,HOME,SEARCH,text:you,wait:2000,BACK [-Dtv.setup=done]
//
// Keys: any KEYCODE_ name without the prefix (DPAD_UP, DPAD_CENTER, ENTER, BACK, HOME, SEARCH,
// MENU, ...), text:<chars> to type, wait:<ms> to let time pass, adb:off / adb:on to switch the
// TV's USB debugging (the adb stand-in stops / starts). tv.setup=done starts past the first-run
// setup.

import android.content.Context;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import adbd.AdbdStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = {TvTouchMode.class, TvAlarms.class, TvAudio.class, TvInjection.class, TvInstaller.class})
public class TvRun {

    @Test public void run() throws Exception {
        int port = web.WebStandIn.start();
        System.out.println("web stand-in on 127.0.0.1:" + port);
        Context app = RuntimeEnvironment.getApplication();
        List<String> pkgs = new ArrayList<>();
        for (String a : System.getProperty("tv.apps", "com.netflix.ninja=Netflix,com.google.android.youtube.tv=YouTube").split(",")) {
            if (a.isEmpty()) continue;
            String[] kv = a.split("=", 2);
            Tv.install(kv[0], kv.length > 1 ? kv[1] : kv[0]);
            pkgs.add(kv[0]);
        }
        // The TV's adb daemon, and LocalAdb's port setting pointed at it.
        pkgs.addAll(Tv.SYSTEM_APPS.keySet());
        AdbdStandIn adbd = new AdbdStandIn(pkgs, Collections.emptyList());
        adbd.echo = System.out;
        int adbPort = adbd.start(0);
        app.getSharedPreferences("local_adb", Context.MODE_PRIVATE).edit().putInt("port", adbPort).commit();
        System.out.println("adb stand-in on 127.0.0.1:" + adbPort);
        if ("done".equals(System.getProperty("tv.setup")))
            app.getSharedPreferences("setup", Context.MODE_PRIVATE).edit().putBoolean("setup_done", true).commit();
        Tv tv = new Tv();
        TvSystem system = new TvSystem(tv, adbd, adbPort);
        tv.home();
        tv.settle(1500);
        show(tv, 0, "HOME");
        String[] steps = System.getProperty("tv.keys", "").split(",");
        for (int i = 0; i < steps.length; i++) {
            String s = steps[i].trim();
            if (s.isEmpty()) continue;
            if (s.startsWith("text:")) tv.type(s.substring(5));
            else if (s.startsWith("wait:")) tv.settle(Long.parseLong(s.substring(5)));
            else if (system.step(s)) tv.settle(0);
            else if (s.equals("adb:off") || s.equals("adb:on")) {       // USB debugging switched in the TV's settings
                Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, s.equals("adb:on") ? 1 : 0);
                tv.settle(300);
            }
            else {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + s.toUpperCase());
                if (code == KeyEvent.KEYCODE_UNKNOWN) { System.out.println("unknown key " + s); continue; }
                tv.key(code);
            }
            show(tv, i + 1, s);
        }
    }

    static void show(Tv tv, int n, String step) {
        File png = tv.png(new File("target/tv", String.format("%02d-%s.png", n, step.replaceAll("[^A-Za-z0-9_]", "_"))));
        System.out.println("[" + n + "] " + step + "  (" + (tv.foreground != null ? tv.foreground
                : tv.top() == null ? "-" : tv.top().getClass().getSimpleName()) + ")");
        System.out.println("    " + tv.texts());
        if (png != null) System.out.println("    " + png.getPath());
    }

}
