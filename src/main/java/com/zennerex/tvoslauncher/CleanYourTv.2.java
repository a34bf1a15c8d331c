package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * Static helpers that fetch the CleanYourTV archive, extract its examples tree into the local
 * folder and later trim it down to one chosen model.
 */
public final class CleanYourTv {

    /**
     * One selectable TV model. The fields are assigned once in the constructor and the list
     * reference is stored as given.
     */
    public static final class ModelEntry {
        public final String slug;
        public final String title;
        public final String headerMeta;
        public final List<String> packages;

        ModelEntry(String slug, String title, String headerMeta, List<String> packages) {
            this.slug = slug;
            this.title = title;
            this.headerMeta = headerMeta;
            this.packages = packages;
        }
    }

    /**
     * Written from the cleanup thread while holding the lock on CleanYourTv.class.
     */
    private static List<ModelEntry> cachedModels;

    /**
     * onComplete runs on every path: null selection, nothing extracted, "No", and after cleanup.
     * The one exception is when the activity is finishing once cleanup ends; then it is skipped.
     */
    public static void promptCleanUpUnnecessaryFiles(Activity act, ModelEntry selected, Runnable onComplete) {
        if (selected == null) {
            if (onComplete != null) onComplete.run();
            return;
        }

        if (!hasFullExamplesExtracted(act)) {
            if (onComplete != null) onComplete.run();
            return;
        }

        dialog(act, tr(act, "Clean Up Space?", "Alan Temizlensin mi?"))
                .setMessage(tr(
                        act,
                        "Selected TV model:\n" + selected.title
                                + "\n\nWould you like to delete the other unnecessary CleanYourTV model files to clean up storage space?",
                        "Seçilen TV modeli:\n" + selected.title
                                + "\n\nDepolama alanından yer açmak için diğer gereksiz CleanYourTV dosyalarını silmek ister misiniz?"))
                .setPositiveButton(tr(act, "Yes, Delete Unnecessary Files", "Evet, Gereksiz Dosyaları Sil"), (d, w) -> {
                    // Not cancelable, so the dialog stays up until the worker thread dismisses it
                    // on the UI thread.
                    AlertDialog pd = dialog(act, tr(act, "Cleaning Up Files…", "Dosyalar Temizleniyor…"))
                            .setMessage(tr(act, "Preparing to clean up unnecessary files…", "Gereksiz dosyalar silinmeye hazırlanıyor…"))
                            .setCancelable(false)
                            .create();
                    pd.show();

                    new Thread(() -> {
                        try {
                            File root = getCleanYourTvDir(act);
                            File examplesRoot = findExamplesDir(root);

                            if (examplesRoot != null && examplesRoot.isDirectory()) {
                                // Only regular files directly inside the selected model folder are
                                // copied, flattened into root. Subfolders are not copied, and a
                                // file with the same name in root is overwritten.
                                File targetModel = new File(examplesRoot, selected.slug);
                                if (targetModel.isDirectory()) {
                                    File[] modelFiles = targetModel.listFiles();
                                    if (modelFiles != null) {
                                        for (File f : modelFiles) {
                                            if (f.isFile()) {
                                                File destFile = new File(root, f.getName());
                                                try (FileInputStream in = new FileInputStream(f);
                                                     FileOutputStream out = new FileOutputStream(destFile)) {
                                                    byte[] buf = new byte[8192];
                                                    int read;
                                                    while ((read = in.read(buf)) != -1) {
                                                        out.write(buf, 0, read);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // The marker file is written only when the selected model
                                    // folder exists.
                                    try (FileOutputStream fos = new FileOutputStream(new File(root, ".selected_slug"))) {
                                        fos.write(selected.slug.getBytes(StandardCharsets.UTF_8));
                                    }
                                }

                                // This deletes every entry under examplesRoot, including the
                                // selected model's own folder. That is why its files are copied
                                // out first.
                                File[] roots = examplesRoot.listFiles();
                                if (roots != null) {
                                    final int totalFiles = roots.length;
                                    // Progress updates are throttled to one per 120 ms, and the
                                    // last entry always posts one. For example, 300 entries
                                    // deleted over 1 s give about 8 updates plus the final "300 /
                                    // 300".
                                    long lastEmit = 0;
                                    for (int i = 0; i < totalFiles; i++) {
                                        File f = roots[i];
                                        deleteRecursive(f);

                                        long now = System.currentTimeMillis();
                                        if (now - lastEmit > 120 || i == totalFiles - 1) {
                                            // The shown count is 1-based, and it is copied into a
                                            // final local so the lambda can capture it.
                                            final int progresStep = i + 1;
                                            act.runOnUiThread(() -> {
                                                if (!act.isFinishing() && pd.isShowing()) {
                                                    pd.setMessage(tr(
                                                            act,
                                                            "Deleting unnecessary model files… (" + progresStep + " / " + totalFiles + ")",
                                                            "Gereksiz model dosyaları siliniyor… (" + progresStep + " / " + totalFiles + ")"
                                                    ));
                                                }
                                            });
                                            lastEmit = now;
                                        }
                                    }
                                }

                                // After the examples are gone, every directory directly under root
                                // is removed. Only top-level files remain, such as the copied
                                // model files and .selected_slug.
                                File[] otherFiles = root.listFiles();
                                if (otherFiles != null) {
                                    for (File f : otherFiles) {
                                        if (f.isDirectory()) {
                                            deleteRecursive(f);
                                        }
                                    }
                                }
                            }

                            // The cache becomes just the selected entry, even when examplesRoot
                            // was missing and nothing was copied. It is left unchanged only if an
                            // exception was thrown above.
                            synchronized (CleanYourTv.class) {
                                cachedModels = Collections.singletonList(selected);
                            }
                        } catch (Throwable ignored) {
                            // Cleanup errors are ignored; the caller continues regardless
                        }

                        // This also runs after a caught failure, so the caller always continues.
                        act.runOnUiThread(() -> {
                            if (act.isFinishing()) return;
                            try {
                                pd.dismiss();
                            } catch (Throwable ignored) {
                                // Dialog unavailable
                            }
                            if (onComplete != null) onComplete.run();
                        });
                    }, "cyt-cleanup").start();
                })
                .setNegativeButton(tr(act, "No, Keep All", "Hayır, Tümünü Tut"), (d, w) -> {
                    if (onComplete != null) onComplete.run();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Wipes the local folder, downloads the latest release archive, extracts its examples and
     * reports success only if at least one model loads.
     */
    public static void downloadAndExtractLatestRelease(Activity act, Runnable onComplete) {
        final AlertDialog pd = dialog(act, tr(act, "Downloading CleanYourTV…", "CleanYourTV İndiriliyor…"))
                .setMessage(tr(act, "Downloading to Download folder…", "Download klasörüne indiriliyor…"))
                .setCancelable(false)
                .create();
        pd.show();

        new Thread(() -> {
            File outDir = getCleanYourTvDir(act);
            File outZip = new File(outDir, "cleanyourtv-latest.zip");
            boolean ok = false;
            String err = "";
            try {
                if (!outDir.exists()) outDir.mkdirs();

                // Everything already in the folder is deleted before downloading, including any
                // earlier .selected_slug and copied model files.
                File[] existingFiles = outDir.listFiles();
                if (existingFiles != null && existingFiles.length > 0) {
                    act.runOnUiThread(() -> {
                        if (!act.isFinishing() && pd.isShowing()) {
                            pd.setMessage(tr(act, "Preparing Download folder…", "Download klasörü hazırlanıyor…"));
                        }
                    });
                    for (File f : existingFiles) {
                        deleteRecursive(f);
                    }
                }

                String zipUrl = null;
                try {
                    // GitHub's API rejects requests without a User-Agent. A non-200 reply or any
                    // exception leaves zipUrl null.
                    URL api = new URL("https://api.github.com/repos/example-user/cleanyourtv/releases/latest");
                    HttpURLConnection c = (HttpURLConnection) api.openConnection();
                    c.setConnectTimeout(8000);
                    c.setReadTimeout(8000);
                    c.setRequestProperty("User-Agent", "tvOS-Launcher");
                    c.setRequestProperty("Accept", "application/vnd.github+json");
                    if (c.getResponseCode() == 200) {
                        StringBuilder body = new StringBuilder();
                        try (BufferedReader br = new BufferedReader(
                                new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
                            String line;
                            while ((line = br.readLine()) != null) body.append(line);
                        }
                        JSONObject json = new JSONObject(body.toString());
                        // The tag archive URL is preferred. zipball_url is used only when tag_name
                        // is empty.
                        String tag = json.optString("tag_name", "").trim();
                        if (!tag.isEmpty()) {
                            zipUrl = "https://codeload.github.com/example-user/cleanyourtv/zip/refs/tags/" + tag;
                        } else {
                            zipUrl = json.optString("zipball_url", null);
                        }
                    }
                    c.disconnect();
                } catch (Throwable ignored) {
                    // Falls back to the main branch archive below
                }
                // If the lookup fails for any reason, the archive of the main branch is used
                // instead.
                if (zipUrl == null || zipUrl.isEmpty()) {
                    zipUrl = "https://codeload.github.com/example-user/cleanyourtv/zip/refs/heads/main";
                }

                URL url = new URL(zipUrl);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setInstanceFollowRedirects(true);
                con.setConnectTimeout(12000);
                con.setReadTimeout(25000);
                con.setRequestProperty("User-Agent", "tvOS-Launcher");
                // This is -1 when the server gives no length. The percentage is then -1 and only
                // kilobytes are shown.
                int total = con.getContentLength();

                try (InputStream in = con.getInputStream();
                     FileOutputStream fos = new FileOutputStream(outZip)) {
                    byte[] buf = new byte[16384];
                    int r;
                    long downloaded = 0;
                    long lastEmit = 0;
                    while ((r = in.read(buf)) != -1) {
                        fos.write(buf, 0, r);
                        downloaded += r;
                        long now = System.currentTimeMillis();
                        if (now - lastEmit > 120) {
                            // Capped at 100 in case more bytes arrive than were announced. For
                            // example, 524288 of 1048576 bytes shows "50% · 512 KB".
                            int pct = total > 0 ? (int) Math.min(100L, (downloaded * 100L / total)) : -1;
                            final long kb = downloaded / 1024L;
                            final int finalPct = pct;
                            act.runOnUiThread(() -> {
                                if (!act.isFinishing() && pd.isShowing()) {
                                    String details = finalPct >= 0
                                            ? (finalPct + "% · " + kb + " KB")
                                            : (kb + " KB");
                                    pd.setMessage(tr(act, "Downloading to Download folder… (" + details + ")",
                                            "Download klasörüne indiriliyor… (" + details + ")"));
                                }
                            });
                            lastEmit = now;
                        }
                    }
                } finally {
                    con.disconnect();
                }

                // A separator is appended before the prefix check, so a sibling folder whose name
                // merely starts with the same text does not pass.
                String rootCanonical = outDir.getCanonicalPath();
                try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(outZip)))) {
                    ZipEntry e;
                    byte[] buf = new byte[16384];
                    int extracted = 0;
                    long lastUi = 0;

                    while ((e = zin.getNextEntry()) != null) {
                        String name = e.getName();
                        // Only file entries whose path contains "/examples/" are kept, which means
                        // they must sit under a top-level folder. Directory entries are skipped,
                        // and parents are created on demand.
                        if (e.isDirectory() || !name.contains("/examples/")) continue;

                        // Entry names are joined to outDir. A name containing ".." can resolve
                        // outside it and is then skipped.
                        File outFile = new File(outDir, name);
                        String canonical = outFile.getCanonicalPath();
                        // Only entries inside the target directory are extracted
                        if (!canonical.startsWith(rootCanonical + File.separator)) continue;

                        File parent = outFile.getParentFile();
                        if (parent != null && !parent.exists()) parent.mkdirs();
                        try (FileOutputStream fos = new FileOutputStream(outFile)) {
                            int r;
                            while ((r = zin.read(buf)) != -1) fos.write(buf, 0, r);
                        }

                        extracted++;
                        long now = System.currentTimeMillis();
                        if (now - lastUi > 120) {
                            final int shownCount = extracted;
                            act.runOnUiThread(() -> {
                                if (!act.isFinishing() && pd.isShowing()) {
                                    pd.setMessage(tr(act, "Unzipping TV models in Download folder… (" + shownCount + " files)",
                                            "Download klasöründe TV modelleri çıkartılıyor… (" + shownCount + " dosya)"));
                                }
                            });
                            lastUi = now;
                        }

                        zin.closeEntry();
                    }
                }

                if (outZip.exists()) outZip.delete();

                act.runOnUiThread(() -> {
                    if (!act.isFinishing() && pd.isShowing()) {
                        pd.setMessage(tr(act, "Loading TV models…", "TV modelleri yükleniyor…"));
                    }
                });
                // An index with no models counts as failure with an empty error text, so the
                // failure dialog shows no detail.
                invalidateModelCache();
                List<ModelEntry> models = loadIndex(act);
                if (models.size() > 0) ok = true;

            } catch (Throwable t) {
                // Falls back to toString for exceptions that carry no message.
                err = t.getMessage() != null ? t.getMessage() : t.toString();
            } finally {
                // The archive is removed whether extraction succeeded or not.
                if (outZip.exists()) outZip.delete();
            }

            final boolean success = ok;
            final String errMsg = err;
            act.runOnUiThread(() -> {
                if (act.isFinishing()) return;
                try { pd.dismiss(); } catch (Throwable ignored) {}
                if (success) {
                    if (onComplete != null) onComplete.run();
                } else {
                    dialog(act, tr(act, "Download Failed", "İndirme Başarısız"))
                            .setMessage(tr(act,
                                    "Could not download CleanYourTV from GitHub.\n\n" + errMsg,
                                    "CleanYourTV GitHub üzerinden indirilemedi.\n\n" + errMsg))
                            .setPositiveButton(tr(act, "Retry", "Tekrar Dene"), (d, w) -> downloadAndExtractLatestRelease(act, onComplete))
                            .setNegativeButton(tr(act, "Cancel", "İptal"), null)
                            .show();
                }
            });
        }, "cyt-download").start();
    }
}
