package tv;

// Stand-in for the TV's package installer and its Settings page "Install unknown apps" (a
// Robolectric shadow of the install session, which TvRun installs): on that page ENTER allows the
// app to install apps; a committed session is answered as the TV's installer does for an app
// without INSTALL_PACKAGES: STATUS_PENDING_USER_ACTION with the confirm screen's intent, where ENTER
// installs (the app's process ends as its package is replaced, then STATUS_SUCCESS and
// MY_PACKAGE_REPLACED) and BACK cancels (STATUS_FAILURE_ABORTED). Tv hands it the keys.

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@Implements(PackageInstaller.Session.class)
public class TvInstaller extends ShadowPackageInstaller.ShadowSession {
    static final String CONFIRM = "android.content.pm.action.CONFIRM_INSTALL";
    /** Sessions waiting on the user's confirmation, with their status receivers. */
    static final Map<Integer, IntentSender> waiting = new HashMap<>();

    @Implementation
    protected void commit(IntentSender status) {
        int id = ReflectionHelpers.getField(this, "sessionId");
        waiting.put(id, status);
        System.out.println("  (package installer: session " + id + " committed; the user must confirm)");
        new Handler(Looper.getMainLooper()).post(() -> send(status, PackageInstaller.STATUS_PENDING_USER_ACTION,
                new Intent().putExtra(Intent.EXTRA_INTENT, new Intent(CONFIRM).putExtra(PackageInstaller.EXTRA_SESSION_ID, id))));
    }

    static void send(IntentSender to, int status, Intent extras) {
        try { to.sendIntent(Tv.app(), 0, extras.putExtra(PackageInstaller.EXTRA_STATUS, status), null, null); }
        catch (IntentSender.SendIntentException e) { throw new IllegalStateException(e); }
    }

    /** What the TV's own screen in front shows, for the texts on screen. */
    static String screen(Intent i) {
        if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(i.getAction()))
            return " Install unknown apps | " + i.getData().getSchemeSpecificPart() + " | *" + (Tv.app().getPackageManager().canRequestPackageInstalls() ? "Allowed" : "Not allowed");
        return CONFIRM.equals(i.getAction()) ? " Do you want to install this update? | Cancel | *Install" : "";
    }

    /** A key on those screens; false when the key does nothing there (BACK then closes the screen). */
    static boolean key(Tv tv, int code) {
        Intent i = tv.foregroundIntent;
        boolean ok = code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_DPAD_CENTER;
        if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(i.getAction()) && ok) {
            shadowOf(Tv.app().getPackageManager()).setCanRequestPackageInstalls(true);
            System.out.println("  (Settings: " + i.getData().getSchemeSpecificPart() + " may install unknown apps)");
            return true;
        }
        IntentSender status = CONFIRM.equals(i.getAction()) && (ok || code == KeyEvent.KEYCODE_BACK)
                ? waiting.remove(i.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1)) : null;
        if (status == null) return false;
        if (!ok) {
            System.out.println("  (package installer: cancelled)");
            send(status, PackageInstaller.STATUS_FAILURE_ABORTED, new Intent());
            return false;
        }
        String pkg = Tv.app().getPackageName();
        System.out.println("  (package installer: " + pkg + " installed; its process ends and it is told)");
        tv.foreground = null;
        tv.off();
        TvSystem.newProcess();
        send(status, PackageInstaller.STATUS_SUCCESS, new Intent().putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, pkg));
        Tv.app().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(pkg));
        return true;
    }
}
