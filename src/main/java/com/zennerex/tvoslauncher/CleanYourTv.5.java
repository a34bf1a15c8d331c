package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CleanYourTv {

    private static final class SpacedRowItem {
        final String title;
        final String subtitle;
        final boolean selected;

        SpacedRowItem(String title, String subtitle, boolean selected) {
            this.title = title;
            this.subtitle = subtitle;
            this.selected = selected;
        }
    }

    /** A candidate model with its match score and a human-readable reason. */
    public static final class ModelMatch {
        public final ModelEntry entry;
        public final int score;
        public final String reason;
        ModelMatch(ModelEntry entry, int score, String reason) {
            this.entry = entry; this.score = score; this.reason = reason;
        }
    }

    public static final class ModelEntry {
        public final String slug;
        public final String title;
        public final String headerMeta;
        public final List<String> packages;
        ModelEntry(String slug, String title, String headerMeta, List<String> packages) {
            this.slug = slug; this.title = title; this.headerMeta = headerMeta;
            this.packages = packages;
        }
    }

    public static final class HardwareMatchResult {
        public final ModelMatch exactSingleMatch;
        public final List<ModelMatch> candidates;
        public final String deviceDescription;
        HardwareMatchResult(ModelMatch exactSingleMatch, List<ModelMatch> candidates, String deviceDescription) {
            this.exactSingleMatch = exactSingleMatch; this.candidates = candidates;
            this.deviceDescription = deviceDescription;
        }
    }

    public static final class DebloatItem {
        public final String pkg;
        public final String appLabel;
        public final String description;
        public final boolean optionalChoice;
        public boolean checked;
        DebloatItem(String pkg, String appLabel, String description, boolean optionalChoice, boolean checked) {
            this.pkg = pkg; this.appLabel = appLabel; this.description = description;
            this.optionalChoice = optionalChoice; this.checked = checked;
        }
    }

    private static void styleDialogButtons(Activity activity, AlertDialog dialog) {
        if (dialog == null) return;
        int[] ids = new int[] {
                AlertDialog.BUTTON_POSITIVE,
                AlertDialog.BUTTON_NEUTRAL,
                AlertDialog.BUTTON_NEGATIVE
        };
        int inset = dp(activity, 6f);
        int verticalInset = dp(activity, 5f);
        int horizontalPad = dp(activity, 14f);
        int verticalPad = dp(activity, 8f);
        ViewGroup buttonParent = null;
        for (int id : ids) {
            Button b = dialog.getButton(id);
            if (b == null) continue;
            b.setPaddingRelative(horizontalPad, verticalPad, horizontalPad, verticalPad);
            ViewGroup.LayoutParams lpRaw = b.getLayoutParams();
            if (lpRaw instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lpRaw;
                lp.setMargins(inset, verticalInset, inset, verticalInset);
                b.setLayoutParams(lp);
            }
            // All three buttons share one container, so the last non-null button's parent stands
            // for it.
            if (b.getParent() instanceof ViewGroup) {
                buttonParent = (ViewGroup) b.getParent();
            }
        }
        if (buttonParent != null) {
            buttonParent.setPaddingRelative(dp(activity, 12f), dp(activity, 8f),
                    dp(activity, 12f), dp(activity, 8f));
            buttonParent.setClipToPadding(false);
            // Turning off clipping lets the buttons' new margins and any drawing beyond their
            // bounds stay visible inside the padded container.
            buttonParent.setClipChildren(false);
        }
    }

    private static void applyDialogListSpacing(Activity activity, AlertDialog dialog) {
        if (dialog == null) return;
        ListView lv = dialog.getListView();
        if (lv != null) {
            lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
            lv.setDividerHeight(dp(activity, 9f));
            int pad = dp(activity, 14f);
            int vPad = dp(activity, 8f);
            lv.setPaddingRelative(pad, vPad, pad, vPad);
            lv.setClipToPadding(false);
        }
        styleDialogButtons(activity, dialog);
    }

    /**
     * Lists the candidate models for this device, plus rows to scan installed apps or browse all models.
     */
    private static void showCandidateMatchesDialog(Activity activity, HardwareMatchResult hw,
                                                    Runnable onModelChanged, boolean startDebloatAfterSelection) {
        List<ModelMatch> list = hw.candidates;
        String selected = getSelectedModelSlug(activity);

        List<SpacedRowItem> candidateRows = new ArrayList<>();
        for (ModelMatch m : list) {
            // With no saved selection, equalsIgnoreCase(null) is false, so no row is marked.
            boolean isSel = m.entry.slug.equalsIgnoreCase(selected);
            String line = "[" + m.entry.slug + "]  •  " + m.reason;
            candidateRows.add(new SpacedRowItem(m.entry.title, line, isSel));
        }
        // The scan and browse rows are appended after the candidates. Their indices equal the
        // candidate count and the count plus one, so a click index below list.size() always means
        // a candidate.
        int scanIdx = candidateRows.size();
        candidateRows.add(new SpacedRowItem(
                tr(activity, "🔍 Scan Installed System Apps via ADB", "🔍 ADB ile Yüklü Sistem Uygulamalarını Tara"),
                tr(activity, "Pull full app list from ADB and match models by system/OEM package names", "ADB'den tam uygulama listesini çek ve sistem/üretici paket adlarına göre eşleştir"),
                false));
        int browseIdx = candidateRows.size();
        candidateRows.add(new SpacedRowItem(
                tr(activity, "📋 Browse All 341 TV Models", "📋 Tüm 341 TV Modeline Göz At"),
                tr(activity, "View or filter the complete list of supported TV models", "Desteklenen tüm TV modellerinin tam listesini görüntüle veya filtrele"),
                false));

        String title = tr(activity, "Choose Closest TV Model — " + hw.deviceDescription,
                "En Yakın TV Modelini Seçin — " + hw.deviceDescription);

        ArrayAdapter<SpacedRowItem> adapter = createSpacedAdapter(activity, candidateRows);

        AlertDialog dialog = dialog(activity, title)
                .setAdapter(adapter, (d, which) -> {
                    if (which == scanIdx) {
                        runAdbPackageSimilarityScan(activity, hw.deviceDescription, onModelChanged, startDebloatAfterSelection);
                    } else if (which == browseIdx) {
                        showBrowseAllModelsDialog(activity, "", onModelChanged, startDebloatAfterSelection);
                    } else if (which >= 0 && which < list.size()) {
                        setSelectedModel(activity, list.get(which).entry);
                        if (onModelChanged != null) onModelChanged.run();
                        if (startDebloatAfterSelection) startDebloatFlow(activity, onModelChanged);
                    }
                })
                .setPositiveButton(tr(activity, "🔍 Search…", "🔍 Model Ara…"),
                        (d, w) -> promptFilterQuery(activity, "", onModelChanged, startDebloatAfterSelection))
                .setNeutralButton(tr(activity, "Scan Apps (ADB)", "Uygulamaları Tara"),
                        (d, w) -> runAdbPackageSimilarityScan(activity, hw.deviceDescription, onModelChanged, startDebloatAfterSelection))
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null).create();
        // The buttons and list view are only built once the dialog is shown, so styling must come
        // after show(). Called earlier, getButton and getListView would find nothing to style.
        dialog.show();
        applyDialogListSpacing(activity, dialog);
    }

    /**
     * Pull the full installed-package list from ADB and rank models by package-name overlap.
     */
    private static void runAdbPackageSimilarityScan(Activity activity, String deviceDescription,
                                                    Runnable onModelChanged, boolean startDebloatAfterSelection) {
        AlertDialog waitDialog = dialog(activity,
                tr(activity, "Scanning TV System Apps…", "TV Sistem Uygulamaları Taranıyor…"))
                .setMessage(tr(activity, "Pulling full package list from ADB and comparing system/OEM package names across 341 TV models…", "ADB üzerinden tam uygulama listesi çekiliyor ve 341 TV modelinin sistem/üretici paket adlarıyla karşılaştırılıyor…"))
                .setCancelable(false).create();
        waitDialog.show();

        // Fetching and matching packages runs off the UI thread. Only the dialog work is posted
        // back.
        new Thread(() -> {
            Set<String> installed = fetchInstalledPackages(activity, null, null);
            List<ModelMatch> matches = findPackageSimilarityMatches(activity, installed);
            activity.runOnUiThread(() -> {
                // The activity may have closed during the scan. In that case no result dialog is
                // shown.
                if (activity.isFinishing()) return;
                // Dismissing can throw if the window is already gone. That failure is ignored so
                // the results still open.
                try { waitDialog.dismiss(); } catch (Throwable ignored) {}
                showPackageSimilarityResultsDialog(activity, deviceDescription, installed.size(),
                        matches, onModelChanged, startDebloatAfterSelection);
            });
        }, "cleanyourtv-pkg-scan").start();
    }

    private static void showPackageSimilarityResultsDialog(Activity activity, String deviceDescription,
                                                           int scannedCount, List<ModelMatch> matches,
                                                           Runnable onModelChanged, boolean startDebloatAfterSelection) {
        String selected = getSelectedModelSlug(activity);
        List<SpacedRowItem> rows = new ArrayList<>();
        for (ModelMatch m : matches) {
            boolean isSel = m.entry.slug.equalsIgnoreCase(selected);
            String line = "[" + m.entry.slug + "]  •  " + m.reason;
            rows.add(new SpacedRowItem(m.entry.title, line, isSel));
        }
        int browseIdx = rows.size();
        rows.add(new SpacedRowItem(
                tr(activity, "📋 Browse All 341 TV Models", "📋 Tüm 341 TV Modeline Göz At"),
                tr(activity, "View or filter the complete list of supported TV models", "Desteklenen tüm TV modellerinin tam listesini görüntüle veya filtrele"),
                false));

        String title = tr(activity, "Models with Similar System Apps (" + scannedCount + " apps scanned)",
                "Benzer Sistem Uygulamalarına Sahip Modeller (" + scannedCount + " uygulama tarandı)");

        ArrayAdapter<SpacedRowItem> adapter = createSpacedAdapter(activity, rows);

        AlertDialog dialog = dialog(activity, title)
                .setAdapter(adapter, (d, which) -> {
                    // Only the browse row is appended here, so its index equals matches.size().
                    if (which == browseIdx) {
                        showBrowseAllModelsDialog(activity, "", onModelChanged, startDebloatAfterSelection);
                    } else if (which >= 0 && which < matches.size()) {
                        setSelectedModel(activity, matches.get(which).entry);
                        if (onModelChanged != null) onModelChanged.run();
                        if (startDebloatAfterSelection) startDebloatFlow(activity, onModelChanged);
                    }
                })
                .setPositiveButton(tr(activity, "🔍 Search…", "🔍 Model Ara…"),
                        (d, w) -> promptFilterQuery(activity, "", onModelChanged, startDebloatAfterSelection))
                .setNeutralButton(tr(activity, "All 341 Models", "Tüm 341 Model"),
                        (d, w) -> showBrowseAllModelsDialog(activity, "", onModelChanged, startDebloatAfterSelection))
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null).create();
        dialog.show();
        applyDialogListSpacing(activity, dialog);
    }

    /** List of all indexed models, filtered by slug, title or header text when a query is given. */
    private static void showBrowseAllModelsDialog(Activity activity, String query,
                                                   Runnable onModelChanged, boolean startDebloatAfterSelection) {
        List<ModelEntry> all = loadIndex(activity);
        String selected = getSelectedModelSlug(activity);
        // Matching is case-insensitive. Locale.US keeps lowercasing independent of the device
        // language, because under a Turkish locale "I" would become a dotless "ı" and miss
        // matches. A null or blank query lists every model.
        String q = query == null ? "" : query.trim().toLowerCase(Locale.US);
        List<ModelEntry> filtered = new ArrayList<>();
        for (ModelEntry m : all) {
            if (q.isEmpty()
                    || m.slug.toLowerCase(Locale.US).contains(q)
                    || m.title.toLowerCase(Locale.US).contains(q)
                    || m.headerMeta.toLowerCase(Locale.US).contains(q)) {
                filtered.add(m);
            }
        }
        List<SpacedRowItem> rows = new ArrayList<>(filtered.size());
        // Rows are built in the same order as filtered, so a click index maps straight back to
        // filtered.get(which).
        for (int i = 0; i < filtered.size(); i++) {
            ModelEntry m = filtered.get(i);
            boolean isSel = m.slug.equalsIgnoreCase(selected);
            String sub = "[" + m.slug + "]  •  " + m.packages.size() + " " + tr(activity, "packages", "paket");
            rows.add(new SpacedRowItem(m.title, sub, isSel));
        }
        String title = q.isEmpty()
                ? tr(activity, "All TV Models (" + filtered.size() + ")", "Tüm TV Modelleri (" + filtered.size() + ")")
                : tr(activity, "Search: \"" + query + "\" (" + filtered.size() + ")", "Arama: \"" + query + "\" (" + filtered.size() + ")");
        ArrayAdapter<SpacedRowItem> adapter = createSpacedAdapter(activity, rows);
        AlertDialog dialog = dialog(activity, title)
                .setAdapter(adapter, (d, which) -> {
                    if (which >= 0 && which < filtered.size()) {
                        setSelectedModel(activity, filtered.get(which));
                        if (onModelChanged != null) onModelChanged.run();
                        if (startDebloatAfterSelection) startDebloatFlow(activity, onModelChanged);
                    }
                })
                .setPositiveButton(tr(activity, "🔍 Search…", "🔍 Model Ara…"),
                        (d, w) -> promptFilterQuery(activity, query, onModelChanged, startDebloatAfterSelection))
                .setNeutralButton(tr(activity, "Scan Apps (ADB)", "Uygulamaları Tara"),
                        (d, w) -> runAdbPackageSimilarityScan(activity, Build.MODEL, onModelChanged, startDebloatAfterSelection))
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null).create();
        dialog.show();
        applyDialogListSpacing(activity, dialog);
    }

    /** Prompt the user for a search filter and re-open the All-Models list with it applied. */
    private static void promptFilterQuery(Activity activity, String initialQuery,
                                          Runnable onModelChanged, boolean startDebloatAfterSelection) {
        EditText et = new EditText(activity);
        et.setSingleLine(true);
        et.setHint(tr(activity, "e.g. tcl, sony, hisense, xiaomi, philips, skyworth…", "örn. tcl, sony, hisense, xiaomi, philips, skyworth…"));
        if (initialQuery != null && !initialQuery.isEmpty()) {
            et.setText(initialQuery);
            // Places the cursor after the prefilled text so typing extends the query.
            et.setSelection(initialQuery.length());
        }
        // 16dp converted to pixels, so at density 2.0 this gives 32px. The top padding is half of
        // that and the bottom is 0.
        int pad = Math.round(activity.getResources().getDisplayMetrics().density * 16f);
        FrameLayout fl = new FrameLayout(activity);
        fl.setPaddingRelative(pad, pad / 2, pad, 0);
        fl.addView(et);
        AlertDialog prompt = dialog(activity, tr(activity, "Search TV Model or Brand", "TV Modeli veya Markası Ara"))
                .setView(fl)
                .setPositiveButton(tr(activity, "Search", "Ara"), (d, w) -> {
                    // The query is trimmed before use. An empty query reopens the full unfiltered
                    // list.
                    String query = et.getText().toString().trim();
                    showBrowseAllModelsDialog(activity, query, onModelChanged, startDebloatAfterSelection);
                })
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null)
                .create();
        prompt.show();
        // Ui.setupDialogEditText and focus are applied after show(), once the prompt's window
        // exists.
        Ui.setupDialogEditText(et, prompt);
        styleDialogButtons(activity, prompt);
        et.requestFocus();
    }

    /**
     * Resolve a model's debloat.txt: prefer the one in the CleanYourTV root, then the model's
     * own folder, then the examples folder. Returns null if no file exists.
     */
    private static File resolveDebloatFileForModel(Context ctx, String slug) {
        File root = getCleanYourTvDir(ctx);
        File rootFile = new File(root, "debloat.txt");
        // A debloat.txt in the root overrides every model, even when slug is null or empty.
        if (rootFile.isFile()) return rootFile;
        // Without a slug, only the root file can be used.
        if (slug == null || slug.isEmpty()) return null;
        File live = new File(new File(root, slug), "debloat.txt");
        if (live.isFile()) return live;
        File examples = findExamplesDir(root);
        if (examples != null) {
            File bundled = new File(new File(examples, slug), "debloat.txt");
            if (bundled.isFile()) return bundled;
        }
        return null;
    }

    /**
     * Build the checklist for ``slug``. Reads debloat.txt if present ("pkg" lines are core,
     * "# pkg" lines are optional); otherwise uses the model's package list. Core items come
     * first and start checked; optional items follow, unchecked.
     */
    public static List<DebloatItem> buildChecklistForModel(Context ctx, String slug,
                                                           Set<String> installed,
                                                           boolean showLauncherAsOptional) {
        Map<String, String> activePkgs = new LinkedHashMap<>();
        Map<String, String> commentedPkgs = new LinkedHashMap<>();

        File df = resolveDebloatFileForModel(ctx, slug);
        if (df != null && df.isFile()) {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(
                    new FileInputStream(df), StandardCharsets.UTF_8))) {
                String str;
                String pendingDesc = "";
                while ((str = br.readLine()) != null) {
                    str = str.trim();
                    if (str.isEmpty()) continue;
                    // A "#" line is either an optional package or a heading. Inside it, a second
                    // '#' separates the package from its description, so "# com.a.b # Voice"
                    // yields package "com.a.b" with description "Voice".
                    if (str.startsWith("#")) {
                        String raw = str.substring(1).trim();
                        int cIdx = raw.indexOf('#');
                        String lineCheckPkg;
                        String currentDesc;
                        if (cIdx >= 0) {
                            lineCheckPkg = raw.substring(0, cIdx).trim();
                            currentDesc = raw.substring(cIdx + 1).trim();
                        } else {
                            lineCheckPkg = raw;
                            currentDesc = "";
                        }
                        if (looksLikePackageName(lineCheckPkg)) {
                            // A package with no inline description takes the most recent heading.
                            // pendingDesc is never cleared, so one heading covers every later
                            // package line, active or commented, until another heading replaces
                            // it.
                            if (currentDesc.isEmpty()) currentDesc = pendingDesc;
                            commentedPkgs.put(lineCheckPkg, currentDesc);
                        } else {
                            // Lines that start with these words or mention "pm enable" never
                            // become a heading. Such lines are still dropped as packages because
                            // they fail looksLikePackageName.
                            if (!raw.startsWith("Disabled ") && !raw.startsWith("Already ")
                                    && !raw.startsWith("System ") && !raw.startsWith("Android ")
                                    && !raw.startsWith("Restore:") && !raw.startsWith("while ")
                                    && !raw.contains("pm enable")) {
                                pendingDesc = raw;
                            }
                        }
                    } else {
                        // Uncommented lines use the same split on '#'. Lines that aren't package
                        // names, such as shell commands, are skipped and don't change pendingDesc.
                        int cIdx = str.indexOf('#');
                        String lineCheckPkg;
                        String currentDesc;
                        if (cIdx >= 0) {
                            lineCheckPkg = str.substring(0, cIdx).trim();
                            currentDesc = str.substring(cIdx + 1).trim();
                        } else {
                            lineCheckPkg = str;
                            currentDesc = "";
                        }
                        if (looksLikePackageName(lineCheckPkg)) {
                            if (currentDesc.isEmpty()) currentDesc = pendingDesc;
                            // A duplicate package keeps its first position in the LinkedHashMap,
                            // but its description becomes the one from the last occurrence.
                            activePkgs.put(lineCheckPkg, currentDesc);
                        }
                    }
                }
            } catch (Throwable ignored) {}
        } else {
            // With no debloat.txt anywhere, every package in the model's index entry is treated as
            // core with an empty description. The fallback descriptions are then filled in below.
            ModelEntry entry = findModelBySlug(ctx, slug);
            if (entry != null && entry.packages != null) {
                for (String p : entry.packages) {
                    activePkgs.put(p, "");
                }
            }
        }

        Map<String, String> optionalApps = new LinkedHashMap<>();
        optionalApps.put("com.google.android.katniss", tr(ctx, "Google Assistant / Voice Search (optional)", "Google Asistan / Sesli Arama (isteğe bağlı)"));
        optionalApps.put("com.google.android.youtube.tvmusic", tr(ctx, "YouTube Music (optional)", "YouTube Music (isteğe bağlı)"));
        optionalApps.put("com.google.android.play.games", tr(ctx, "Google Play Games (optional)", "Google Play Oyunlar (isteğe bağlı)"));
        optionalApps.put("com.google.android.marvin.talkback", tr(ctx, "Android Accessibility Suite / TalkBack (optional)", "Erişilebilirlik Paketi / TalkBack (isteğe bağlı)"));
        optionalApps.put("com.google.android.apps.mediashell", tr(ctx, "Chromecast built-in / Google Cast receiver (optional — keep if you Cast from phone)", "Chromecast built-in / Google Cast alıcısı (telefondan ekran yansıtıyorsanız koruyun)"));
        optionalApps.put("com.google.android.tv.remote.service", tr(ctx, "Android TV Remote Service (optional — keep if you use Google TV phone remote)", "Android TV Uzaktan Kumanda Servisi (telefon kumandası kullanıyorsanız koruyun)"));
        // These packages are offered as optional only when the file doesn't mention them at all.
        // If the file lists one as active, it stays core. If the file comments it out, the file's
        // description wins.
        for (Map.Entry<String, String> e : optionalApps.entrySet()) {
            if (!activePkgs.containsKey(e.getKey()) && !commentedPkgs.containsKey(e.getKey())) {
                commentedPkgs.put(e.getKey(), e.getValue());
            }
        }

        PackageManager pm = ctx.getPackageManager();
        List<DebloatItem> coreItems = new ArrayList<>();
        List<DebloatItem> optionalItems = new ArrayList<>();

        for (Map.Entry<String, String> e : activePkgs.entrySet()) {
            String pkgName = e.getKey();
            // Packages that aren't installed or are refused by isSafeToDisable are dropped
            // entirely, not shown unchecked.
            if (!installed.contains(pkgName)) continue;
            if (!isSafeToDisable(ctx, pkgName)) continue;

            boolean isLauncherPkg = "com.google.android.tungsten.setupwraith".equals(pkgName) ||
                    "com.google.android.apps.tv.launcherx".equals(pkgName) ||
                    "com.google.android.leanbacklauncher".equals(pkgName);
            // The launcher packages become optional only when the caller asks. Otherwise they are
            // core and start checked like any other active line.
            boolean isOptional = showLauncherAsOptional && isLauncherPkg;

            // isOptionalChoicePackage sees the file's description, not the fallback, so a
            // description can change the bucket.
            boolean systemOptional = isOptionalChoicePackage(pkgName, e.getValue());
            String appLabel = resolveAppLabel(pm, pkgName);
            String desc = e.getValue();
            if (desc == null || desc.isEmpty()) desc = defaultDescriptionForPackage(ctx, pkgName);
            if (systemOptional || isOptional) {
                optionalItems.add(new DebloatItem(pkgName, appLabel, desc, true, false));
            } else {
                coreItems.add(new DebloatItem(pkgName, appLabel, desc, false, true));
            }
        }

        for (Map.Entry<String, String> e : commentedPkgs.entrySet()) {
            String pkg = e.getKey();
            // A package listed both active and commented appears once, as the active entry.
            if (activePkgs.containsKey(pkg)) continue;
            if (!installed.contains(pkg)) continue;
            if (!isSafeToDisable(ctx, pkg)) continue;
            String appLabel = resolveAppLabel(pm, pkg);
            String desc = e.getValue();
            if (desc == null || desc.isEmpty()) desc = defaultDescriptionForPackage(ctx, pkg);
            optionalItems.add(new DebloatItem(pkg, appLabel, desc, true, false));
        }

        // Core items start checked and optional items start unchecked. Core items are placed
        // first, and each group keeps file order.
        List<DebloatItem> out = new ArrayList<>(coreItems.size() + optionalItems.size());
        out.addAll(coreItems);
        out.addAll(optionalItems);
        return out;
    }

    private static boolean looksLikePackageName(String s) {
        if (s == null || s.length() < 5 || s.contains(" ") || !s.contains(".")) return false;
        // Requires a leading letter and at least two dot-separated segments. Later segments may
        // start with a digit or underscore. "com.x" passes, while "a.b" fails the 5-character
        // minimum.
        return s.matches("^[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z0-9_]+)+$");
    }

}
