/*
 * Probes the local network over multicast DNS for the AirPlay receiver's advertised name. When the
 * name is missing, it asks that app to set its server name again, and if the name is still missing
 * eight seconds later it sends the app a boot broadcast. check is the entry point: it throttles
 * and serializes runs, refreshes the stored name through learnName, runs visibleOnNetwork on a
 * worker thread and hands the result back to the main looper for restart and launchBriefly. The
 * name lives in the "airplay" shared preferences, where learnName and restart write it and
 * visibleOnNetwork reads it.
 */
package com.zennerex.tvoslauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

/**
 * Checks whether the AirPlay receiver is still answering on the network, and restarts it
 * when it is not.
 */
final class AirPlayGuard {

    static final String PKG = "io.github.jqssun.airplay";
    /**
     * Receiver component in the AirPlay app that the settings broadcasts in restart and learnName
     * are explicitly addressed to.
     */
    static final String RECEIVER = PKG + ".SettingsReceiver";

    /**
     * Wall-clock milliseconds when a check last started or its follow-up probe finished; it gates
     * the ten-minute throttle.
     */
    private static long lastCheck;
    /**
     * True from the start of a check until its first probe result reaches the main looper, so
     * overlapping calls return at once.
     */
    private static boolean busy;

    private AirPlayGuard() {
    }

    static void check(final Context context, boolean afterConnect) {
        final Context app = context.getApplicationContext();
        long now = System.currentTimeMillis();
        if (busy || !Suggestions.installed(app, PKG)) return;
        // Example: a routine call 5 minutes after the last one returns here (300000 < 600000 ms),
        // while one after 11 minutes proceeds. afterConnect skips this throttle but not the busy
        // guard above.
        if (!afterConnect && now - lastCheck < 10 * 60 * 1000L) return;
        lastCheck = now;
        busy = true;
        // learnName answers asynchronously, so the probe below sees the refreshed name only if
        // that answer has already been stored.
        learnName(app);

        final Handler handler = new Handler(Looper.getMainLooper());
        // The probe blocks on socket I/O, so it runs on a new thread, and its result is posted
        // back to the main looper. After a connection the first probe waits 8 s; otherwise it
        // starts at once.
        handler.postDelayed(() -> new Thread(() -> {
                    boolean reachable = visibleOnNetwork(app);
                    handler.post(() -> {
                        busy = false;
                        if (reachable) return;
                        Log.i("TvHome", "AirPlay not answering on the network; restarting it");
                        restart(app);
                        // A second probe runs eight seconds after the rename, and only a second
                        // miss sends the boot broadcast. lastCheck is reset afterwards, so the
                        // next routine check waits a full ten minutes from this point.
                        handler.postDelayed(() -> new Thread(() -> {
                            if (!visibleOnNetwork(app)) handler.post(() -> launchBriefly(app));
                            lastCheck = System.currentTimeMillis();
                        }).start(), 8000L);
                    });
                }).start(),
                afterConnect ? 8000L : 0L);
    }

    /**
     * Whether an answer to a PTR query for {@code _airplay._tcp.local} on the current
     * network contains the saved AirPlay name.
     */
    static boolean visibleOnNetwork(Context context) {
        String name = context.getSharedPreferences("airplay", Context.MODE_PRIVATE)
                .getString("name", null);
        // Nothing to compare against yet; treated as visible.
        if (name == null) return true;

        // The multicast lock lets the app receive multicast packets that Wi-Fi would otherwise
        // filter out; it is released in the finally block.
        android.net.wifi.WifiManager.MulticastLock lock = context
                .getSystemService(android.net.wifi.WifiManager.class)
                .createMulticastLock("tvos_airplay_check");
        DatagramSocket socket = null;
        try {
            lock.acquire();
            InetAddress group = InetAddress.getByName("224.0.0.251");
            socket = new DatagramSocket();
            // Each receive waits at most 400 ms, so the loop keeps rechecking the 3-second
            // deadline and can resend between waits.
            socket.setSoTimeout(400);

            byte[] query = query("_airplay._tcp.local");
            byte[] wanted = name.getBytes("UTF-8");
            long deadline = System.currentTimeMillis() + 3000L;
            int asked = 0;
            // With no traffic, sends happen at about 0, 400 and 800 ms, and listening continues
            // until 3000 ms. Any datagram that arrives earlier starts the next iteration, and the
            // next send, sooner.
            while (System.currentTimeMillis() < deadline) {
                // The query is sent up to three times.
                if (asked < 3) {
                    socket.send(new DatagramPacket(query, query.length, group, 5353));
                    asked++;
                }
                // A fresh buffer is used each round, and a datagram longer than 9000 bytes is cut
                // to that size.
                byte[] buf = new byte[9000];
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException ignored) {
                    continue;
                }
                // This is a plain byte search for the UTF-8 name anywhere in a datagram from any
                // sender; no DNS parsing is done.
                if (contains(buf, packet.getLength(), wanted)) return true;
            }
            Log.i("TvHome", "AirPlay check: \"" + name + "\" did not answer");
            return false;
        } catch (Exception e) {
            // A check that fails counts as visible.
            Log.w("TvHome", "AirPlay check failed: " + e);
            return true;
        } finally {
            if (socket != null) socket.close();
            // Release only if the lock is held, since acquire may not have been reached.
            if (lock.isHeld()) lock.release();
        }
    }

    /**
     * Writes a fixed header, then each dot-separated label prefixed by its length; for example
     * "_airplay" becomes 8 followed by its eight bytes.
     */
    private static byte[] query(String serviceType) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] header = new byte[]{0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0};
        out.write(header, 0, header.length);
        for (String label : serviceType.split("\\.")) {
            out.write(label.length());
            out.write(label.getBytes(), 0, label.length());
        }
        // question type PTR, class IN
        byte[] end = new byte[]{0, 0, 12, 0, 1};
        // The leading zero of end is the empty root label that closes the name.
        out.write(end, 0, end.length);
        return out.toByteArray();
    }

    /**
     * Naive substring search over the first length bytes; the labelled continue moves to the next
     * start position on any mismatch. Example: needle "ab" in "xab" fails at i=0 and matches at
     * i=1. An empty needle matches at once.
     */
    private static boolean contains(byte[] hay, int length, byte[] needle) {
        search:
        for (int i = 0; i + needle.length <= length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue search;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the AirPlay app's settings and sets its server name again, falling back to the
     * saved name, the device name or "Android TV".
     */
    static void restart(Context context) {
        // An ordered broadcast lets the AirPlay app's receiver hand back its settings as result
        // data, which the anonymous receiver reads last. FLAG_INCLUDE_STOPPED_PACKAGES lets the
        // broadcast reach the app even when it is stopped.
        context.sendOrderedBroadcast(
                new Intent("io.github.jqssun.airplay.LIST_SETTINGS")
                        .setClassName(PKG, RECEIVER).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        // The name is chosen in this order: the app's current setting (also
                        // saved), then the saved name, then the system device_name, then "Android
                        // TV", so the value sent is never null.
                        String name = readName(getResultData());
                        if (name != null) {
                            c.getSharedPreferences("airplay", Context.MODE_PRIVATE)
                                    .edit().putString("name", name).apply();
                        } else {
                            name = c.getSharedPreferences("airplay", Context.MODE_PRIVATE)
                                    .getString("name", null);
                        }
                        if (name == null) {
                            name = android.provider.Settings.Global.getString(
                                    c.getContentResolver(), "device_name");
                        }
                        if (name == null) name = "Android TV";
                        // Writing server_name back, even unchanged, is the only action restart
                        // takes on the app.
                        c.sendBroadcast(new Intent("io.github.jqssun.airplay.SET_SETTING")
                                .setClassName(PKG, RECEIVER)
                                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                                .putExtra("key", "server_name").putExtra("value", name));
                    }
                }, null, 0, null, null);
    }

    /** Keeps the name AirPlay advertises, for use when it has to be restarted. */
    static void learnName(Context context) {
        // Sends the same settings query as restart, but only stores a name when one comes back and
        // changes nothing in the app.
        context.sendOrderedBroadcast(
                new Intent("io.github.jqssun.airplay.LIST_SETTINGS")
                        .setClassName(PKG, RECEIVER).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        String name = readName(getResultData());
                        if (name != null) {
                            c.getSharedPreferences("airplay", Context.MODE_PRIVATE)
                                    .edit().putString("name", name).apply();
                        }
                    }
                }, null, 0, null, null);
    }

    /**
     * Expects result data shaped like {"server_name":{"value":...}}; null, malformed or
     * differently shaped data makes this return null.
     */
    private static String readName(String json) {
        try {
            return new JSONObject(json).getJSONObject("server_name").getString("value");
        } catch (Exception e) {
            return null;
        }
    }

    private static void launchBriefly(Context context) {
        Log.i("TvHome", "AirPlay still hidden; starting it in the background");
        // Delivers a boot action straight to the app's BootReceiver, with the foreground flag
        // giving the broadcast foreground priority.
        context.sendBroadcast(new Intent("android.intent.action.QUICKBOOT_POWERON")
                .setClassName(PKG, "io.github.jqssun.airplay.BootReceiver")
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES | Intent.FLAG_RECEIVER_FOREGROUND));
    }
}
