package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.DatagramSocketImpl;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AirPlay guard: an installed AirPlay receiver that no longer answers mDNS is renamed, then woken by a boot broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AirPlayGuardTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Stand-in for the LAN's mDNS: every UDP socket of this JVM gets this impl, which logs the
     * queries sent to 224.0.0.251:5353 and never answers (nothing leaves the machine).
     */
    static final class SilentMdns extends DatagramSocketImpl {
        static volatile int queries;
        private int timeout;

        static void install() {
            try { DatagramSocket.setDatagramSocketImplFactory(SilentMdns::new); } catch (IOException alreadySet) {}
        }

        @Override protected void send(DatagramPacket p) throws IOException {
            if (!"224.0.0.251".equals(p.getAddress().getHostAddress()) || p.getPort() != 5353) throw new IOException("mDNS only");
            queries++;
        }
        @Override protected void receive(DatagramPacket p) throws IOException {
            try { Thread.sleep(timeout); } catch (InterruptedException e) { throw new IOException(e); }
            throw new SocketTimeoutException();
        }
        @Override public void setOption(int id, Object v) { if (id == SO_TIMEOUT) timeout = (Integer) v; }
        @Override public Object getOption(int id) { return id == SO_TIMEOUT ? timeout : null; }
        @Override protected void create() {}
        @Override protected void bind(int port, InetAddress a) {}
        @Override protected int peek(InetAddress i) throws IOException { throw new SocketException("unsupported"); }
        @Override protected int peekData(DatagramPacket p) throws IOException { throw new SocketException("unsupported"); }
        @Override protected void setTTL(byte ttl) {}
        @Override protected byte getTTL() { return 1; }
        @Override protected void setTimeToLive(int ttl) {}
        @Override protected int getTimeToLive() { return 1; }
        @Override protected void join(InetAddress i) {}
        @Override protected void leave(InetAddress i) {}
        @Override protected void joinGroup(SocketAddress s, NetworkInterface n) {}
        @Override protected void leaveGroup(SocketAddress s, NetworkInterface n) {}
        @Override protected void close() {}
    }

    /** Runs the main looper until a broadcast with this action has been sent (the probes run in real time). */
    private Intent await(String action) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
                if (action.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void anUnseenAirPlayIsRestartedThenWokenByBoot() throws Exception {
        SilentMdns.install();
        PackageInfo airplay = new PackageInfo();
        airplay.packageName = AirPlayGuard.PKG;
        shadowOf(ctx.getPackageManager()).installPackage(airplay);
        ctx.getSharedPreferences("airplay", Context.MODE_PRIVATE).edit().putString("name", "Living Room").commit();
        // The AirPlay app's settings receiver answers LIST_SETTINGS with its current server name.
        ctx.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { setResultData("{\"server_name\":{\"value\":\"Den TV\"}}"); }
        }, new IntentFilter("io.github.jqssun.airplay.LIST_SETTINGS"), Context.RECEIVER_EXPORTED);

        AirPlayGuard.check(ctx, false);
        Intent set = await("io.github.jqssun.airplay.SET_SETTING");
        assertNotNull(set);
        assertEquals(3, SilentMdns.queries);
        assertEquals("server_name", set.getStringExtra("key"));
        assertEquals("Den TV", set.getStringExtra("value"));
        assertEquals(AirPlayGuard.RECEIVER, set.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent boot = await("android.intent.action.QUICKBOOT_POWERON");
        assertNotNull(boot);
        assertEquals(6, SilentMdns.queries);
        assertEquals(AirPlayGuard.PKG + ".BootReceiver", boot.getComponent().getClassName());
    }
}
