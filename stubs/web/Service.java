/*
 * Stand-in plumbing (tests only): the base of every web stand-in's handler. It reads one request
 * that Redirect sent here (http://127.0.0.1:<port>/<host>/<path>?<query>) into a Req, asks the
 * service for the Reply it computes, and writes it back. A service that throws answers 500.
 */
package web;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

abstract class Service implements HttpHandler {
    static final Random RANDOM = new Random();

    abstract Reply answer(Req q) throws Exception;

    @Override public void handle(HttpExchange ex) throws IOException {
        Reply r;
        try { r = answer(new Req(ex)); } catch (Exception e) { r = Reply.text(500, "text/plain", e.toString()); }
        r.send(ex);
    }

    /** One request: the original host, its path and query, headers and body. */
    static final class Req {
        final String method, host, path, client, body;
        final Map<String, String> query = new LinkedHashMap<>();
        final Headers headers;

        Req(HttpExchange ex) throws IOException {
            URI u = ex.getRequestURI();
            String p = u.getPath();
            int slash = p.indexOf('/', 1);
            host = slash < 0 ? p.substring(1) : p.substring(1, slash);
            path = slash < 0 ? "/" : p.substring(slash);
            method = ex.getRequestMethod();
            client = ex.getRemoteAddress().getAddress().getHostAddress();
            headers = ex.getRequestHeaders();
            if (u.getRawQuery() != null) for (String kv : u.getRawQuery().split("&")) {
                int eq = kv.indexOf('=');
                query.put(dec(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : dec(kv.substring(eq + 1)));
            }
            body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        }

        String q(String key, String def) { String v = query.get(key); return v == null ? def : v; }
        int q(String key, int def) { try { return Integer.parseInt(query.get(key)); } catch (Exception e) { return def; } }
        /** The JSON body; an empty body reads as {}. */
        JSONObject json() throws Exception { return new JSONObject(body.isEmpty() ? "{}" : body); }
        /** The path split on '/', without empty parts. */
        List<String> parts() {
            List<String> out = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
            return out;
        }
        /** The bearer token of the Authorization header, or "". */
        String bearer() {
            String a = headers.getFirst("Authorization");
            return a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : "";
        }
    }

    /** What a service answers: status, content type, body and extra headers. */
    static final class Reply {
        final int status; final String type; final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Reply json(Object o) { return json(200, o); }
        static Reply json(int status, Object o) { return text(status, "application/json; charset=utf-8", o.toString()); }
        static Reply text(int status, String type, String s) { return new Reply(status, type, s.getBytes(StandardCharsets.UTF_8)); }
        static Reply status(int status) { return new Reply(status, "text/plain", new byte[0]); }

        void send(HttpExchange ex) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
    }

    /**
     * One QR / device sign-in: pending until its page is opened or it has been polled
     * WebStandIn.approveAfterPolls times; expired when its page is opened with ?expire, or five
     * minutes after it began; used once its token was handed out for good.
     */
    static final class Login {
        final String code, nonce; final long created = System.currentTimeMillis();
        int polls; boolean opened, expired, used; String token;

        Login(String code, String nonce) { this.code = code; this.nonce = nonce; }
        synchronized String poll() { polls++; return state(); }
        synchronized String state() {
            if (expired || System.currentTimeMillis() - created > 300_000L) return "expired";
            return used ? "used" : opened || polls >= WebStandIn.approveAfterPolls ? "approved" : "pending";
        }
        /** The page the QR code shows, as the user's phone opens it. */
        synchronized Reply open(Req q) {
            if (q.query.containsKey("expire")) expired = true; else opened = true;
            return Reply.text(200, "text/html; charset=utf-8", "<html><body><h1>" + (expired ? "This code has expired" : "Device linked") + "</h1><p>Code " + code + "</p></body></html>");
        }
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(); byte[] b = new byte[8192]; int n;
            while ((n = s.read(b)) > 0) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** A data file next to these classes (stubs/web/ is on the test class path). */
    static String resource(String name) {
        try { return new String(readAll(Service.class.getResourceAsStream(name)), StandardCharsets.UTF_8); }
        catch (IOException | NullPointerException e) { throw new IllegalStateException("stand-in data " + name, e); }
    }

    /** A "|"-separated data file as rows, without blank and # comment lines. */
    static List<String[]> table(String name) {
        List<String[]> rows = new ArrayList<>();
        for (String line : resource(name).split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] cells = line.split("\\|", -1);
            for (int i = 0; i < cells.length; i++) cells[i] = cells[i].trim();
            rows.add(cells);
        }
        return rows;
    }

    /** A stable non-negative number from any text, so computed answers repeat for the same request. */
    static int hash(Object... parts) {
        int h = 17;
        for (Object p : parts) h = h * 31 + String.valueOf(p).hashCode();
        h ^= h >>> 16; h *= 0x45d9f3b; h ^= h >>> 16;
        return h & 0x7fffffff;
    }

    static String token(int len) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return b.toString();
    }
}
