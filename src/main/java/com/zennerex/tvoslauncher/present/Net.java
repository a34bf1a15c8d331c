package com.zennerex.tvoslauncher.present;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** This TV's own addresses, as the admin page's URLs. */
final class Net {
    private Net() {}

    /**
     * "http://<ipv4>:<port>" for every up, non-loopback IPv4 address; site-local (LAN) ones come
     * first. Never empty: with no usable interface the loopback address is returned.
     */
    static List<String> urls(int port) {
        List<String> lan = new ArrayList<>(), other = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                    if (!(a instanceof Inet4Address) || a.isLoopbackAddress() || a.isLinkLocalAddress()) continue;
                    String url = "http://" + a.getHostAddress() + ":" + port;
                    List<String> into = a.isSiteLocalAddress() ? lan : other;
                    if (!lan.contains(url) && !other.contains(url)) into.add(url);
                }
            }
        } catch (Exception ignored) {
            // no interface list (no permission or no network): fall back below
        }
        lan.addAll(other);
        if (lan.isEmpty()) lan.add("http://127.0.0.1:" + port);
        return lan;
    }
}
