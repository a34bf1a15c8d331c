/*
 * STAND-IN for the TV's own adb daemon (adbd, reached by the app as 127.0.0.1:5555). Not a TV:
 * it listens on 127.0.0.1 (a free port unless told one), speaks the ADB wire protocol far enough
 * for dadb (CNXN, AUTH by RSA token signature or public key, OPEN shell:/exec: streams with
 * WRTE/OKAY/CLSE), records each command it is sent and answers it as a TV would: package lists
 * from the packages it is started with, `pm grant` silently, `Success` for set-home-activity and
 * installs, a scripted `getevent -ql` stream of volume keys. `settings put global adb_enabled 0`
 * shuts it down, as debugging off does on a TV. Run alone: java adbd.AdbdStandIn [port] [pkg...]
 */
package adbd;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdbdStandIn implements Closeable {
    static final int CNXN = 0x4e584e43, AUTH = 0x48545541, OPEN = 0x4e45504f,
            OKAY = 0x59414b4f, WRTE = 0x45545257, CLSE = 0x45534c43;
    private static final byte[] SHA1_PREFIX = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e,
            0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};

    /** Every shell/exec command received, in order. */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    /** Lines a `getevent` stream sends (then it stays open). */
    public volatile List<String> getevent = Arrays.asList(
            "/dev/input/event2: EV_KEY       KEY_VOLUMEUP         DOWN",
            "/dev/input/event2: EV_SYN       SYN_REPORT           00000000",
            "/dev/input/event2: EV_KEY       KEY_VOLUMEUP         REPEAT",
            "/dev/input/event2: EV_KEY       KEY_VOLUMEUP         UP",
            "/dev/input/event2: EV_KEY       KEY_VOLUMEDOWN       DOWN",
            "/dev/input/event2: EV_KEY       KEY_VOLUMEDOWN       UP");
    /** The owner answers "Deny" to the "Allow USB debugging?" prompt. */
    public volatile boolean rejectKeys;
    /** The TV this daemon runs on (as on a TV, a command acts on it): each command's words, as run. */
    public volatile java.util.function.Consumer<List<String>> tv;
    /** Where each command received is printed as it comes in (`adb: <command>`), when set. */
    public volatile java.io.PrintStream echo;

    private final Set<String> enabled = new TreeSet<>(), disabled = new TreeSet<>();
    private final Map<String, String> settings = new ConcurrentHashMap<>();
    private final List<PublicKey> trusted = new CopyOnWriteArrayList<>();
    private final List<Socket> open = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private ServerSocket server;
    private Thread acceptor;

    public AdbdStandIn(Collection<String> enabledPackages, Collection<String> disabledPackages) {
        enabled.addAll(enabledPackages);
        disabled.addAll(disabledPackages);
    }

    public static void main(String[] args) throws Exception {
        AdbdStandIn d = new AdbdStandIn(Arrays.asList(args).subList(Math.min(1, args.length), args.length), List.of());
        System.out.println("adbd stand-in on 127.0.0.1:" + d.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    /** Starts listening on 127.0.0.1 (port 0 = a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ServerSocket server = this.server;
        Thread t = acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    open.add(s);
                    Thread c = new Thread(() -> session(s), "adbd-conn");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) { return; }
            }
        }, "adbd-accept");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public synchronized boolean isListening() { return server != null && !server.isClosed(); }

    @Override public synchronized void close() {
        try { if (server != null) server.close(); } catch (IOException ignored) {}
        // The port stays connectable until the thread blocked in accept() has left it.
        try { if (acceptor != null && acceptor != Thread.currentThread()) acceptor.join(2000); } catch (InterruptedException ignored) {}
        for (Socket s : open) try { s.close(); } catch (IOException ignored) {}
    }

    // ---- one transport ----

    private final class Conn {
        final DataInputStream in;
        final OutputStream out;
        final Map<Integer, Stream> streams = new ConcurrentHashMap<>();
        final int[] head = new int[4]; // cmd, arg0, arg1, length of the last message read
        int nextId = 1;

        Conn(Socket s) throws IOException {
            in = new DataInputStream(s.getInputStream());
            out = s.getOutputStream();
        }

        byte[] read() throws IOException {
            byte[] h = new byte[24];
            in.readFully(h);
            ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < 4; i++) head[i] = b.getInt();
            // The header's magic word and data length are taken as sent, with no check against the
            // command or a payload limit, unlike adbd, which rejects a packet whose magic is not
            // the command's complement.
            byte[] data = new byte[head[3]];
            in.readFully(data);
            return data;
        }

        void send(int cmd, int a0, int a1, byte[] data) throws IOException {
            int sum = 0;
            for (byte x : data) sum += x & 0xff;
            ByteBuffer b = ByteBuffer.allocate(24 + data.length).order(ByteOrder.LITTLE_ENDIAN);
            b.putInt(cmd).putInt(a0).putInt(a1).putInt(data.length).putInt(sum).putInt(~cmd).put(data);
            synchronized (out) { out.write(b.array()); out.flush(); }
        }
    }

    private final class Stream {
        final Conn c;
        final int id, peer;
        final BlockingQueue<Boolean> acks = new LinkedBlockingQueue<>();
        final BlockingQueue<byte[]> input = new LinkedBlockingQueue<>();
        volatile boolean closed;

        Stream(Conn c, int id, int peer) { this.c = c; this.id = id; this.peer = peer; }

        void write(String text) throws Exception {
            byte[] all = text.getBytes(StandardCharsets.UTF_8);
            for (int at = 0; at < all.length && !closed; at += 4096) {
                c.send(WRTE, id, peer, Arrays.copyOfRange(all, at, Math.min(all.length, at + 4096)));
                if (acks.poll(10, TimeUnit.SECONDS) == null) throw new IOException("no OKAY");
            }
        }

        void end() throws IOException {
            if (!closed) c.send(CLSE, id, peer, new byte[0]);
            closed = true;
        }
    }

    private void session(Socket s) {
        try (s) {
            Conn c = new Conn(s);
            if (!handshake(c)) return;
            while (true) {
                byte[] data = c.read();
                int cmd = c.head[0], a0 = c.head[1], a1 = c.head[2];
                if (cmd == OPEN) {
                    Stream st = new Stream(c, c.nextId++, a0);
                    c.streams.put(st.id, st);
                    // Every OPEN gets OKAY here, whatever service it names; adbd answers CLSE for
                    // a service it cannot open.
                    c.send(OKAY, st.id, a0, new byte[0]);
                    Thread t = new Thread(() -> service(st, text(data)), "adbd-stream");
                    t.setDaemon(true);
                    t.start();
                } else {
                    Stream st = c.streams.get(a1);
                    if (st == null) continue;
                    if (cmd == OKAY) st.acks.offer(true);
                    else if (cmd == WRTE) { c.send(OKAY, a1, a0, new byte[0]); st.input.offer(data); }
                    else if (cmd == CLSE) { st.closed = true; c.streams.remove(a1); }
                }
            }
        } catch (Exception ignored) {
        } finally { open.remove(s); }
    }

    /** CNXN, then a token; a signature from a trusted key or a new public key (accepted unless rejectKeys) earns CNXN. */
    private boolean handshake(Conn c) throws Exception {
        c.read();
        if (c.head[0] != CNXN) return false;
        byte[] token = token();
        c.send(AUTH, 1, 0, token);
        while (true) {
            byte[] data = c.read();
            if (c.head[0] != AUTH) return false;
            if (c.head[1] == 2) {
                if (signedByTrusted(token, data)) break;
                c.send(AUTH, 1, 0, token = token());
            } else if (c.head[1] == 3) {
                if (rejectKeys) return false;
                trusted.add(parseKey(text(data)));
                break;
            } else return false;
        }
        // The banner is fixed, with made-up product properties, where adbd reports the device's
        // own. It names shell_v2, yet no stream here uses the shell v2 packet framing that adbd
        // wraps a shell,v2: service's output in; every stream carries plain bytes.
        c.send(CNXN, 0x01000001, 256 * 1024, ("device::ro.product.name=standin;ro.product.model=Stand-in TV;"
                + "ro.product.device=standin;features=shell_v2,cmd").getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private byte[] token() { byte[] t = new byte[20]; random.nextBytes(t); return t; }

    private boolean signedByTrusted(byte[] token, byte[] sig) throws Exception {
        byte[] signed = new byte[SHA1_PREFIX.length + token.length];
        System.arraycopy(SHA1_PREFIX, 0, signed, 0, SHA1_PREFIX.length);
        System.arraycopy(token, 0, signed, SHA1_PREFIX.length, token.length);
        for (PublicKey k : trusted) {
            Signature v = Signature.getInstance("NONEwithRSA");
            v.initVerify(k);
            v.update(signed);
            try { if (v.verify(sig)) return true; } catch (Exception ignored) {}
        }
        return false;
    }

    /** Android's RSA key format: len, n0inv, n[len], rr[len], e (little-endian words), base64, then " name". */
    private static PublicKey parseKey(String line) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Base64.getDecoder().decode(line.trim().split("\\s+")[0])).order(ByteOrder.LITTLE_ENDIAN);
        int words = b.getInt();
        b.getInt();
        byte[] n = new byte[words * 4];
        b.get(n);
        for (int i = 0; i < n.length / 2; i++) { byte x = n[i]; n[i] = n[n.length - 1 - i]; n[n.length - 1 - i] = x; }
        b.position(b.position() + words * 4);
        int e = b.getInt();
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(1, n), BigInteger.valueOf(e)));
    }

    private static String text(byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        return s.endsWith("\0") ? s.substring(0, s.length() - 1) : s;
    }

    // ---- services ----

    private void service(Stream st, String dest) {
        try {
            boolean pty = dest.startsWith("shell:");
            // A bare "shell:" gives an empty command, so no prompt appears and the stream is
            // answered with nothing and closed, unlike adbd, which opens an interactive shell.
            String cmd = dest.substring(dest.indexOf(':') + 1).trim();
            commands.add(cmd);
            if (echo != null) echo.println("adb: " + cmd);
            Matcher install = Pattern.compile("cmd package install .*-S (\\d+).*").matcher(cmd);
            if (cmd.startsWith("getevent")) {
                for (String l : getevent) { st.write(l + "\r\n"); Thread.sleep(20); }
                while (!st.closed && isListening()) Thread.sleep(50);
                return;
            } else if (install.matches()) {
                long left = Long.parseLong(install.group(1));
                while (left > 0) {
                    byte[] part = st.input.poll(10, TimeUnit.SECONDS);
                    if (part == null) throw new IOException("upload stalled");
                    left -= part.length;
                }
                st.write("Success\n");
            } else {
                String out;
                try { out = answer(cmd); } catch (RuntimeException e) { out = e + "\n"; } // e.g. too few arguments
                st.write(pty ? out.replace("\n", "\r\n") : out);
            }
            st.end();
            if (cmd.equals("settings put global adb_enabled 0")) close();
        } catch (Exception ignored) {}
    }

    /** What a TV's shell prints for the commands the app sends (`;` lists and `| grep` filters included). */
    synchronized String answer(String line) {
        StringBuilder all = new StringBuilder();
        // The line splits on every ; and | even inside quotes, unlike the device's sh, so a quoted
        // argument holding one of them is cut apart.
        for (String part : line.split(";")) {
            String[] pipe = part.split("\\|");
            String out = one(pipe[0].trim());
            for (int i = 1; i < pipe.length; i++) out = grep(out, pipe[i].trim());
            all.append(out);
        }
        return all.toString();
    }

    private String one(String cmd) {
        List<String> t = new ArrayList<>();
        Matcher m = Pattern.compile("'([^']*)'|\"([^\"]*)\"|(\\S+)").matcher(cmd);
        while (m.find()) t.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3));
        if (t.isEmpty()) return "";
        if (tv != null) tv.accept(t);
        String pkg = t.get(t.size() - 1), head = t.get(0) + (t.size() > 1 ? " " + t.get(1) : "");
        switch (head) {
            case "pm list":
                StringBuilder b = new StringBuilder();
                Set<String> pick = new TreeSet<>();
                if (!t.contains("-d")) pick.addAll(enabled);
                if (!t.contains("-e")) pick.addAll(disabled);
                for (String p : pick) b.append("package:").append(p).append('\n');
                return b.toString();
            case "pm disable-user": case "pm enable":
                boolean off = head.equals("pm disable-user");
                if (!enabled.contains(pkg) && !disabled.contains(pkg))
                    return "Exception occurred while executing '" + t.get(1) + "':\njava.lang.IllegalArgumentException: Unknown package: " + pkg + "\n";
                (off ? enabled : disabled).remove(pkg);
                (off ? disabled : enabled).add(pkg);
                return "Package " + pkg + " new state: " + (off ? "disabled-user" : "enabled") + "\n";
            case "pm install": case "cmd package":
                return t.contains("set-home-activity") || t.contains("install") ? "Success\n" : "";
            case "settings put": settings.put(t.get(2) + "/" + t.get(3), t.size() > 4 ? t.get(4) : ""); return "";
            case "settings get": return settings.getOrDefault(t.get(2) + "/" + t.get(3), "null") + "\n";
            case "settings delete": return "Deleted " + (settings.remove(t.get(2) + "/" + t.get(3)) != null ? 1 : 0) + " rows\n";
            default:
                if (t.get(0).equals("echo")) return String.join(" ", t.subList(1, t.size())) + "\n";
                if (Arrays.asList("pm grant", "pm revoke", "cmd role", "cmd notification", "am force-stop", "input keyevent").contains(head)
                        || t.get(0).equals("sync") || t.get(0).equals("dumpsys")) return "";
        }
        return "/system/bin/sh: " + t.get(0) + ": inaccessible or not found\n";
    }

    private static String grep(String in, String filter) {
        Matcher g = Pattern.compile("grep(?: -o)? '([^']*)'").matcher(filter);
        // A filter other than grep with a single-quoted pattern, with or without -o, leaves the
        // text unfiltered here, where the device's shell would run it or fail.
        if (!g.matches()) return in;
        Pattern p = Pattern.compile(g.group(1));
        StringBuilder b = new StringBuilder();
        for (String l : in.split("\n")) {
            Matcher m = p.matcher(l);
            if (filter.contains("-o")) { while (m.find()) b.append(m.group()).append('\n'); }
            else if (m.find()) b.append(l).append('\n');
        }
        return b.toString();
    }
}
