/*
 * Stand-in for GitHub: the releases/latest JSON of a repository and its downloads.
 * - An app repository's latest release is "v" + WebStandIn.appVersion with one APK asset; the APK
 *   (github.com/<o>/<r>/releases/download/<tag>/<name>.apk or .../releases/latest/download/...)
 *   is built by aapt for the app's package with that version, padded past 100 kB.
 * - The "cleanyourtv" repository's release, zipball and codeload archives are a zip of
 *   <repo>-<ref>/examples/<slug>/debloat.txt lists made from tvmodels.txt.
 */
package web;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

final class GitHubReleases extends Service {
    static final String APP_PACKAGE = "com.zennerex.tvoslauncher";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final List<String[]> MODELS = table("tvmodels.txt");
    private static final Map<String, byte[]> APKS = new ConcurrentHashMap<>();

    @Override Reply answer(Req q) throws Exception {
        List<String> p = q.parts();
        JSONObject notFound = new JSONObject().put("message", "Not Found").put("documentation_url", "https://docs.github.com/rest");
        if (q.host.equals("api.github.com")) {
            // Any owner and repository get a release here, whereas GitHub answers 404 for a
            // repository that does not exist or has no published release.
            if (p.size() == 5 && p.get(0).equals("repos") && p.get(3).equals("releases") && p.get(4).equals("latest")) return Reply.json(release(p.get(1), p.get(2)));
            if (p.size() == 5 && p.get(0).equals("repos") && p.get(3).equals("zipball") && lists(p.get(2))) return zip(p.get(2), p.get(4));
            return Reply.json(404, notFound);
        }
        if (q.host.equals("codeload.github.com")) {   // /<o>/<r>/zip/refs/(tags|heads)/<ref>
            return p.size() == 6 && p.get(2).equals("zip") && lists(p.get(1)) ? zip(p.get(1), p.get(5)) : Reply.text(404, "text/plain", "404: Not Found");
        }
        // github.com/<o>/<r>/releases/download/<tag>/<file> or /releases/latest/download/<file>
        boolean download = p.size() == 6 && p.get(2).equals("releases") && (p.get(3).equals("download") || p.get(4).equals("download"));
        if (!download || !p.get(5).endsWith(".apk") || lists(p.get(1))) return Reply.text(404, "text/plain", "Not Found");
        // Any tag in the path yields an APK, versioned as the tag with its leading v's removed,
        // where GitHub answers 404 for a tag or asset name that does not exist.
        String version = p.get(3).equals("latest") ? appVersion() : p.get(4).replaceFirst("^[vV]+", "");
        // The APK comes straight back with 200, while GitHub answers a release download with a
        // redirect to a separate download host.
        return new Reply(200, "application/vnd.android.package-archive", apk(version));
    }

    private static boolean lists(String repo) { return repo.equalsIgnoreCase("cleanyourtv"); }
    private static String appVersion() { return WebStandIn.appVersion.replaceFirst("^[vV]+", ""); }

    private static JSONObject release(String owner, String repo) throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String tag = lists(repo) ? "v1." + MODELS.size() : "v" + appVersion();
        // The release carries only a handful of the fields GitHub returns (no id or html_url, for
        // example), so code that reads other fields finds nothing here.
        JSONObject r = new JSONObject().put("tag_name", tag).put("name", repo + " " + tag).put("draft", false).put("prerelease", false)
            .put("published_at", iso.format(System.currentTimeMillis() - 86_400_000L))
            .put("zipball_url", "https://api.github.com/repos/" + owner + "/" + repo + "/zipball/" + tag);
        if (lists(repo)) return r.put("body", "Debloat lists for " + MODELS.size() + " TV models.").put("assets", new JSONArray());
        String name = "tvos-home-" + tag + ".apk";
        return r.put("body", "## What's new in " + tag + "\n- Faster home screen\n- Fixes for the " + tag + " release")
            .put("assets", new JSONArray().put(new JSONObject().put("name", name).put("content_type", "application/vnd.android.package-archive")
                .put("size", apk(appVersion()).length)
                .put("browser_download_url", "https://github.com/" + owner + "/" + repo + "/releases/download/" + tag + "/" + name)));
    }

    private static Reply zip(String repo, String ref) throws Exception {
        String top = repo + "-" + ref.replaceFirst("^v", "") + "/";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            put(z, top + "README.md", ("# " + repo + "\nDebloat lists per TV model under examples/.\n").getBytes(StandardCharsets.UTF_8));
            for (String[] m : MODELS) put(z, top + "examples/" + m[0] + "/debloat.txt", debloat(m).getBytes(StandardCharsets.UTF_8));
        }
        Reply r = new Reply(200, "application/zip", bytes.toByteArray());
        r.headers.put("Content-Disposition", "attachment; filename=" + top.substring(0, top.length() - 1) + ".zip");
        return r;
    }

    /** The list format: title, header facts, Apply/Undo lines, then packages (core) and "# package" (optional) under headings. */
    static String debloat(String[] m) {
        StringBuilder b = new StringBuilder("# ").append(m[1]).append("\n# brand ").append(m[2]).append("\n# manufacturer ").append(m[2])
            .append("\n# ro.product.model=\"").append(m[3]).append("\"\n# device ").append(m[4])
            .append("\n# Apply: adb shell pm disable-user --user 0 <package>\n# Undo: adb shell pm enable <package>\n\n# Vendor extras\n");
        for (String s : m[5].split(",")) { String[] pd = s.trim().split("#"); b.append(pd[0]).append(" # ").append(pd[1]).append('\n'); }
        b.append("\n# Optional\n");
        for (String s : m[6].split(",")) { String[] pd = s.trim().split("#"); b.append("# ").append(pd[0]).append(" # ").append(pd[1]).append('\n'); }
        return b.append("\n# Restore: adb shell cmd package install-existing <package>\n").toString();
    }

    /** A real (unsigned) APK of the app's package at this version, built once per version with aapt. */
    static byte[] apk(String version) throws Exception {
        byte[] cached = APKS.get(version);
        if (cached != null) return cached;
        File dir = Files.createTempDirectory("stand-in-apk").toFile(), manifest = new File(dir, "AndroidManifest.xml"), out = new File(dir, "app.apk");
        String[] parts = version.split("[^0-9]+");
        int code = 0;   // 2.9.1 -> 20901
        for (int i = 0; i < 3; i++) code = code * 100 + (i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i].substring(Math.max(0, parts[i].length() - 2))) : 0);
        Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + APP_PACKAGE
            + "\" android:versionCode=\"" + code + "\" android:versionName=\"" + version + "\"><application android:label=\"tvOS Launcher\"/></manifest>");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", FRAMEWORK, "-F", out.getPath()).redirectErrorStream(true).start();
        String log = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!aapt.waitFor(60, TimeUnit.SECONDS) || aapt.exitValue() != 0) throw new IllegalStateException("aapt: " + log);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipFile in = new ZipFile(out); ZipOutputStream z = new ZipOutputStream(bytes)) {
            for (ZipEntry e : java.util.Collections.list(in.entries())) put(z, e.getName(), in.getInputStream(e).readAllBytes());
            byte[] pad = new byte[120_000];
            new Random(version.hashCode()).nextBytes(pad);
            put(z, "assets/update.bin", pad);
        }
        for (File f : new File[] {manifest, out, dir}) f.delete();
        APKS.put(version, bytes.toByteArray());
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream z, String name, byte[] data) throws Exception {
        ZipEntry e = new ZipEntry(name);
        e.setMethod(ZipEntry.STORED); e.setSize(data.length);
        CRC32 crc = new CRC32(); crc.update(data); e.setCrc(crc.getValue());
        z.putNextEntry(e); z.write(data); z.closeEntry();
    }
}
