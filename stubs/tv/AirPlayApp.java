package tv;

// Stand-in for the AirPlay receiver app (io.github.jqssun.airplay) on the TV, played when tv.apps
// lists it, and for the LAN's mDNS as far as that app is seen on it (nothing leaves the machine:
// every UDP socket of this JVM goes to this stand-in, which takes only mDNS queries). Its settings
// receiver answers LIST_SETTINGS with its server name and takes SET_SETTING; its boot receiver
// restarts it. It answers a _airplay._tcp query with its name while it announces itself; when a
// new network comes up it keeps announcing on the old one until it restarts.

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.DatagramSocketImpl;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AirPlayApp {
    public static final String PKG = "io.github.jqssun.airplay";
    static volatile String name = "Living Room TV";
    static volatile boolean installed, announcing = true;

    /** Plays the app when it is installed (tests call this too). */
    public static void installIfListed() {
        try { Tv.app().getPackageManager().getPackageInfo(PKG, 0); } catch (Exception absent) { return; }
        installed = true;
        try { DatagramSocket.setDatagramSocketImplFactory(Mdns::new); } catch (IOException alreadySet) {}
        Context app = Tv.app();
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { setResultData("{\"server_name\":{\"value\":\"" + name + "\"}}"); }
        }, new IntentFilter(PKG + ".LIST_SETTINGS"), Context.RECEIVER_EXPORTED);
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) {
                if (!"server_name".equals(i.getStringExtra("key"))) return;
                name = i.getStringExtra("value");
                System.out.println("  (AirPlay: server_name set to \"" + name + "\")");
            }
        }, new IntentFilter(PKG + ".SET_SETTING"), Context.RECEIVER_EXPORTED);
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) {
                announcing = true;
                System.out.println("  (AirPlay: started by " + i.getAction() + ", announces \"" + name + "\")");
            }
        }, filter("android.intent.action.QUICKBOOT_POWERON", Intent.ACTION_BOOT_COMPLETED), Context.RECEIVER_EXPORTED);
    }

    static IntentFilter filter(String... actions) {
        IntentFilter f = new IntentFilter();
        for (String a : actions) f.addAction(a);
        return f;
    }

    /** A new network: the app still announces itself on the old one. */
    public static void networkChanged() {
        if (!installed) return;
        announcing = false;
        System.out.println("  (AirPlay: still announcing on the old network)");
    }

    /** A UDP socket on the TV's LAN, where only the AirPlay app answers mDNS. */
    static final class Mdns extends DatagramSocketImpl {
        private final BlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
        private int timeout;

        @Override protected void send(DatagramPacket p) throws IOException {
            if (!"224.0.0.251".equals(p.getAddress().getHostAddress()) || p.getPort() != 5353) throw new IOException("mDNS only");
            String q = new String(p.getData(), p.getOffset(), p.getLength(), StandardCharsets.ISO_8859_1);
            boolean answer = announcing && q.contains("_airplay\u0004_tcp\u0005local");
            System.out.println("  (mDNS query for _airplay._tcp: " + (answer ? "\"" + name + "\" answers" : "no answer") + ")");
            if (answer) replies.add(("\u0000\u0000\u0084\u0000" + name + "._airplay._tcp.local").getBytes(StandardCharsets.UTF_8));
        }
        @Override protected void receive(DatagramPacket p) throws IOException {
            byte[] r;
            try { r = replies.poll(timeout > 0 ? timeout : 60_000, TimeUnit.MILLISECONDS); } catch (InterruptedException e) { throw new IOException(e); }
            if (r == null) throw new SocketTimeoutException();
            System.arraycopy(r, 0, p.getData(), p.getOffset(), Math.min(r.length, p.getLength()));
            p.setLength(Math.min(r.length, p.getLength()));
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
}
