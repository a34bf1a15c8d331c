package tv;

// Stand-in for the TV's shared storage and its permission prompt: the storage holds a Pictures
// folder with a few photos (plain placeholders: one coloured disc on another colour each), and an
// app's runtime-permission request is answered as a user pressing "Allow" on the system prompt.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

final class TvStorage {
    private TvStorage() {}

    /** Name, background and disc colour of each photo. */
    private static final Object[][] PHOTOS = {
        {"beach.png", 0xFF3A8FD0, 0xFFF2D16B}, {"forest.png", 0xFF2E6B3A, 0xFFB8E07A}, {"sunset.png", 0xFFE0703A, 0xFF5A2A6E}};

    private static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Puts the photos in the storage's Pictures folder; the system's permission prompt answers
     *  the app's requests (see prompt). */
    static void fill() {
        Tv.answers(Tv.app().getPackageManager().getPermissionControllerPackageName(), "Permissions", null, REQUEST);
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        for (Object[] p : PHOTOS) {
            Bitmap b = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            b.eraseColor((int) p[1]);
            Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
            disc.setColor((int) p[2]);
            new Canvas(b).drawCircle(640, 360, 250, disc);
            try (FileOutputStream o = new FileOutputStream(new File(dir, (String) p[0]))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            } catch (Exception e) { throw new IllegalStateException(e); }
        }
    }

    /** The system's permission prompt, which an app's requestPermissions starts: answered Allow. */
    static boolean prompt(Intent intent, Activity a) {
        if (a == null || !REQUEST.equals(intent.getAction())) return false;
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        System.out.println("  (system asks: allow " + Arrays.toString(r.requestedPermissions) + "? Allow)");
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        return true;
    }
}
