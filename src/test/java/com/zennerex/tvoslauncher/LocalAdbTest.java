/*
 * Runs LocalAdb's jobs against the adbd from AdbdStandIn, started fresh on a free port for every
 * test. The port is stored in the "local_adb" preferences for LocalAdb to connect to, and after
 * each job the test compares adbd.commands, the shell commands that adbd received, with the
 * expected list. await and within wait for asynchronous jobs, through a callback or by polling a
 * condition.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adbd.AdbdStandIn;
import android.app.Activity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LocalAdb's jobs against the stand-in adbd: grants, default home, force-stop, command steps, the ADB mode, volume keys. */
@RunWith(RobolectricTestRunner.class)
public class LocalAdbTest {
    private static final String PKG = "com.zennerex.tvoslauncher";
    private AdbdStandIn adbd;
    private Activity act;

    @Before
    public void startAdbd() throws Exception {
        // Given a list of enabled and a list of disabled packages, which `pm list packages -e` and
        // `-d` return.
        adbd = new AdbdStandIn(Arrays.asList("com.google.android.tvlauncher", "com.netflix.ninja"), List.of("com.example.off"));
        // Port 0 lets the system pick a free port; the real port is then committed to "local_adb"
        // before any job reads it.
        int port = adbd.start(0);
        act = Robolectric.buildActivity(Activity.class).setup().get();
        act.getSharedPreferences("local_adb", 0).edit().putInt("port", port).commit();
    }

    @After
    public void stopAdbd() { adbd.close(); }

    /** Runs an async LocalAdb job and returns {ok, msg}. */
    private static Object[] await(java.util.function.Consumer<LocalAdb.ResultCb> job) throws Exception {
        // Wraps the callback in a latch. r[0] holds the Boolean ok and r[1] the message, and the
        // test fails if nothing arrives within 20 seconds.
        Object[] r = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        job.accept((ok, msg) -> { r[0] = ok; r[1] = msg; done.countDown(); });
        assertTrue("no result", done.await(20, TimeUnit.SECONDS));
        return r;
    }

    /**
     * Polls up to 100 times, 50 ms apart, about 5 seconds, and then checks once more for the
     * result.
     */
    private static boolean within(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) Thread.sleep(50);
        return cond.getAsBoolean();
    }

    @Test
    public void secureGrantSendsTheGrantsThenClosesAdb() throws Exception {
        // The true argument makes the job finish by switching adb off, which is the last command
        // sent; the port then closes some time later, hence the poll.
        Object[] r = await(cb -> LocalAdb.grantAllPermissions(act, true, cb));
        assertEquals(true, r[0]);
        assertEquals(Arrays.asList(
                "pm grant " + PKG + " android.permission.WRITE_SECURE_SETTINGS",
                "pm grant " + PKG + " android.permission.DUMP",
                "pm grant " + PKG + " android.permission.SET_VOLUME_KEY_LONG_PRESS_LISTENER",
                "pm grant " + PKG + " android.permission.ACCESS_FINE_LOCATION",
                "cmd notification allow_listener " + PKG + "/" + PKG + ".MediaWatchService",
                "settings put secure enabled_accessibility_services '" + PKG + "/" + PKG + ".PowerService'",
                "settings put secure accessibility_enabled 1",
                "settings put global adb_enabled 0"), adbd.commands);
        assertTrue(within(() -> !LocalAdb.isAdbPortCurrentlyOpen(act)));
    }

    @Test
    public void persistentModeGrantKeepsAdbOpen() throws Exception {
        // The mode starts at 0. In mode 1 the same grants run without the closing adb_enabled 0
        // command, and the port stays open.
        assertEquals(0, LocalAdb.getAdbMode(act));
        LocalAdb.setAdbMode(act, 1);
        assertEquals(1, LocalAdb.getAdbMode(act));
        Object[] r = await(cb -> LocalAdb.grantAllPermissions(act, cb));
        assertEquals(true, r[0]);
        assertFalse(adbd.commands.contains("settings put global adb_enabled 0"));
        assertTrue(LocalAdb.isAdbPortCurrentlyOpen(act));
    }

    @Test
    public void defaultLauncherSetsRoleAndHomeActivity() throws Exception {
        // The role is set before the home activity, and success also marks the device as paired.
        Object[] r = await(cb -> LocalAdb.setDefaultLauncherViaAdb(act, cb));
        assertEquals(true, r[0]);
        assertEquals(Arrays.asList("cmd role add-role-holder --user 0 android.app.role.HOME " + PKG,
                "cmd package set-home-activity --user 0 " + PKG + "/.MainActivity"), adbd.commands);
        assertTrue(LocalAdb.isPaired(act));
    }

    @Test
    public void refusedKeyFailsAndIsNotPaired() throws Exception {
        // With the key refused, no command is sent, the job reports false and nothing is marked
        // paired.
        adbd.rejectKeys = true;
        Object[] r = await(cb -> LocalAdb.setDefaultLauncherViaAdb(act, cb));
        assertEquals(false, r[0]);
        assertTrue(adbd.commands.isEmpty());
        assertFalse(LocalAdb.isPaired(act));
    }

    @Test
    public void forceStopStopsEachPackage() throws Exception {
        // Reports back nothing, so the test polls for two commands; they arrive in the order the
        // list gives.
        LocalAdb.forceStopPackagesAsync(act, Arrays.asList("com.netflix.ninja", "com.google.android.youtube.tv"));
        assertTrue(within(() -> adbd.commands.size() == 2));
        assertEquals(Arrays.asList("am force-stop com.netflix.ninja", "am force-stop com.google.android.youtube.tv"), adbd.commands);
    }

    @Test
    public void sequentialReportsEachStepOneBased() {
        List<String> steps = new ArrayList<>();
        // Steps are numbered from 1 of the total, with raw output including \r\n; a command that
        // prints nothing reports an empty string.
        assertTrue(LocalAdb.execShellSequential(act, Arrays.asList("pm disable-user --user 0 com.netflix.ninja", "sync"),
                (int idx, int total, String cmd, String out) -> steps.add(idx + "/" + total + " " + cmd + " -> " + out)));
        assertEquals(Arrays.asList(
                "1/2 pm disable-user --user 0 com.netflix.ninja -> Package com.netflix.ninja new state: disabled-user\r\n",
                "2/2 sync -> "), steps);
        // The first command disabled the package, so it now appears after the marker among the
        // disabled packages, while the other one stays enabled.
        assertEquals("package:com.google.android.tvlauncher\r\n__CYT_DISABLED__\r\npackage:com.example.off\r\npackage:com.netflix.ninja\r\n",
                LocalAdb.execShellOutput(act, "pm list packages -e --user 0; echo '__CYT_DISABLED__'; pm list packages -d --user 0"));
    }

    @Test
    public void sequentialIsFalseWhenThePortIsClosed() {
        // adbd is closed before the call, so nothing can connect: no step runs, the call returns
        // false and portReachable is cleared.
        adbd.close();
        List<String> steps = new ArrayList<>();
        assertFalse(LocalAdb.execShellSequential(act, List.of("sync"), (idx, total, cmd, out) -> steps.add(cmd)));
        assertTrue(steps.isEmpty());
        assertFalse(LocalAdb.portReachable);
    }

    @Test
    public void updateApkIsStreamedToPackageInstall() throws Exception {
        java.io.File apk = new java.io.File(act.getCacheDir(), "update.apk");
        // 100,000 zero bytes; the install command carries this length as its -S size.
        java.nio.file.Files.write(apk.toPath(), new byte[100_000]);
        assertTrue(LocalAdb.installApkViaAdb(act, apk));
        assertEquals(List.of("cmd package install -S 100000 -r"), adbd.commands);
    }

    @Test
    public void volumeWatchReportsDirections() {
        List<String> keys = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 20_000;
        // Directions come as 1 and −1. The stop condition ends the watch after five events or 20
        // seconds. Any event received while volWatchConnected was false would carry the
        // not-connected suffix, so the expected list proves it was true for each one, and false
        // once the watch returned.
        LocalAdb.watchVolumeKeys(act, (dir, down, repeat) -> {
            synchronized (keys) { keys.add(dir + (repeat ? " repeat" : down ? " down" : " up") + (LocalAdb.volWatchConnected ? "" : " (not connected)")); }
        }, () -> { synchronized (keys) { return keys.size() < 5 && System.currentTimeMillis() < deadline; } });
        assertEquals(Arrays.asList("1 down", "1 repeat", "1 up", "-1 down", "-1 up"), keys);
        assertFalse(LocalAdb.volWatchConnected);
        // The whole watch runs as a single getevent -ql command.
        assertEquals(List.of("getevent -ql"), adbd.commands);
    }
}
