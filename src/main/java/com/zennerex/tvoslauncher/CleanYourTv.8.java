package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers for restoring packages disabled by debloat, over local ADB shell commands, and
 * for switching the system private DNS. Every user-facing string passes both an English and a
 * Turkish text to tr.
 */
public final class CleanYourTv {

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

    public static final class ModelMatch {
        public final ModelEntry entry;
        public final int score;
        public final String reason;

        ModelMatch(ModelEntry entry, int score, String reason) {
            this.entry = entry;
            this.score = score;
            this.reason = reason;
        }
    }

    public static final class HardwareMatchResult {
        public final ModelMatch exactSingleMatch;
        public final List<ModelMatch> candidates;
        public final String deviceDescription;

        HardwareMatchResult(ModelMatch exactSingleMatch, List<ModelMatch> candidates, String deviceDescription) {
            this.exactSingleMatch = exactSingleMatch;
            this.candidates = candidates;
            this.deviceDescription = deviceDescription;
        }
    }

    public static final class DebloatItem {
        public final String pkg;
        public final String appLabel;
        public final String description;
        public final boolean optionalChoice;
        /**
         * This is the only mutable field, so the selection can be toggled in place.
         */
        public boolean checked;

        DebloatItem(String pkg, String appLabel, String description, boolean optionalChoice, boolean checked) {
            this.pkg = pkg;
            this.appLabel = appLabel;
            this.description = description;
            this.optionalChoice = optionalChoice;
            this.checked = checked;
        }
    }

    private static final class SpacedRowItem {
        final String title;
        final String subtitle;
        /**
         * Set from the package's current enabled state when a row is built for the saved-apps
         * list.
         */
        final boolean selected;

        SpacedRowItem(String title, String subtitle, boolean selected) {
            this.title = title;
            this.subtitle = subtitle;
            this.selected = selected;
        }
    }

    /**
     * Lists each saved package with its live enabled state. Tapping a row re-enables only that
     * package and keeps the rest of the record.
     */
    public static void showSavedDisabledAppsDialog(Activity activity, Runnable afterAction) {
        List<String> saved = getSavedDisabledPackages(activity);
        if (saved.isEmpty()) {
            dialog(activity, tr(activity, "Disabled Apps Record", "Devre Dışı Bırakılan Uygulamalar Kaydı"))
                    .setMessage(tr(activity,
                            "No disabled app list has been saved by CleanYourTV yet.\n\nWhen you run Start Debloat, every disabled package is recorded here so you can inspect or re-enable individual apps or restore all of them.",
                            "CleanYourTV tarafından henüz kaydedilmiş devre dışı uygulama listesi yok.\n\nDebloat Başlat'ı çalıştırdığınızda devre dışı bırakılan her paket buraya kaydedilir; böylece uygulamaları tek tek veya topluca geri yükleyebilirsiniz."))
                    .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                    .show();
            return;
        }

        PackageManager pm = activity.getPackageManager();
        List<SpacedRowItem> rows = new ArrayList<>(saved.size());
        for (int i = 0; i < saved.size(); i++) {
            String pkg = saved.get(i);
            String label = resolveAppLabel(pm, pkg);
            boolean enabled;
            try {
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
                // A package that is no longer installed makes getApplicationInfo throw, so it is
                // shown as disabled.
                enabled = ai != null && ai.enabled;
            } catch (Throwable ignored) {
                enabled = false;
            }
            String state = enabled
                    ? tr(activity, " [Enabled]", " [Etkin]")
                    : tr(activity, " [Disabled]", " [Devre dışı]");
            rows.add(new SpacedRowItem(label + state, pkg, enabled));
        }

        ArrayAdapter<SpacedRowItem> adapter = createSpacedAdapter(activity, rows);
        AlertDialog dialog = dialog(activity, tr(activity,
                        "Disabled Apps (" + saved.size() + " — Tap an app to re-enable)",
                        "Devre Dışı Uygulamalar (" + saved.size() + " — Etkinleştirmek için dokunun)"))
                .setAdapter(adapter, (d, which) -> {
                    // Guards against an index outside the saved list before it is used to pick a
                    // package.
                    if (which < 0 || which >= saved.size()) return;
                    enablePackagesBatch(activity, Collections.singletonList(saved.get(which)), false, afterAction);
                })
                .setPositiveButton(tr(activity, "Restore All", "Tümünü Geri Yükle"), (d, w) -> startRestoreFlow(activity, afterAction))
                .setNegativeButton(tr(activity, "Close", "Kapat"), null)
                .create();
        dialog.show();
        applyDialogListSpacing(activity, dialog);
    }

    /**
     * Picks the restore source. A saved record wins, with the selected model's list as an extra
     * option. With no record, the selected model's list is used. With neither, the user is sent to
     * choose a model.
     */
    public static void startRestoreFlow(Activity activity, Runnable afterAction) {
        List<String> saved = getSavedDisabledPackages(activity);
        ModelEntry selectedEntry = findModelBySlug(activity, getSelectedModelSlug(activity));

        if (!saved.isEmpty()) {
            String message = tr(activity,
                    "Found saved disabled-app data (" + saved.size() + " packages).\n\nRe-enable all " + saved.size() + " saved packages over ADB?",
                    "Kaydedilmiş devre dışı uygulama verisi bulundu (" + saved.size() + " paket).\n\nKaydedilen " + saved.size() + " paketin tamamı ADB üzerinden yeniden etkinleştirilsin mi?");

            AlertDialog.Builder builder = dialog(activity, tr(activity, "Restore Debloated Apps", "Uygulamaları Geri Yükle"))
                    .setMessage(message)
                    .setPositiveButton(tr(activity, "Restore Saved (" + saved.size() + ")", "Kaydedilenleri Yükle (" + saved.size() + ")"), (d, w) -> enablePackagesBatch(activity, saved, true, afterAction))
                    .setNegativeButton(tr(activity, "Cancel", "İptal"), null);

            // The model option only appears when the model actually lists packages.
            if (selectedEntry != null && !selectedEntry.packages.isEmpty()) {
                builder.setNeutralButton(tr(activity, "Restore Model List (" + selectedEntry.packages.size() + ")", "Model Listesini Yükle (" + selectedEntry.packages.size() + ")"), (d, w) -> {
                    // The saved packages come first and duplicates are dropped. For example, saved
                    // [a,b] and model [b,c] become [a,b,c].
                    LinkedHashSet<String> merged = new LinkedHashSet<>(saved);
                    merged.addAll(selectedEntry.packages);
                    enablePackagesBatch(activity, new ArrayList<>(merged), true, afterAction);
                });
            }

            AlertDialog alert = builder.create();
            alert.show();
            styleDialogButtons(activity, alert);
            return;
        }

        if (selectedEntry == null) {
            AlertDialog alert = dialog(activity, tr(activity, "Select TV Model First", "Önce TV Modelini Seçin"))
                    .setMessage(tr(activity,
                            "No saved disabled-app backup was found, and no TV model is selected.\n\nPlease select your TV model first so Restore knows which packages to re-enable.",
                            "Kaydedilmiş devre dışı uygulama yedeği bulunamadı ve henüz bir TV modeli seçilmedi.\n\nHangi paketlerin yeniden etkinleştirileceğini belirlemek için lütfen önce TV modelinizi seçin."))
                    .setPositiveButton(tr(activity, "Choose TV Model…", "TV Modeli Seç…"), (d, w) -> showChooseModelFlow(activity, afterAction, false))
                    .setNegativeButton(tr(activity, "Cancel", "İptal"), null)
                    .create();
            alert.show();
            styleDialogButtons(activity, alert);
            return;
        }

        // If the model's list is empty, enablePackagesBatch returns at once and nothing is shown.
        AlertDialog alert = dialog(activity, tr(activity, "Restore by Selected TV Model", "Seçili TV Modeline Göre Geri Yükle"))
                .setMessage(tr(activity,
                        "No saved disabled-app list was found.\n\nRestore will use your selected TV model (" + selectedEntry.title + ") and re-enable its " + selectedEntry.packages.size() + " packages over ADB.",
                        "Kaydedilmiş devre dışı uygulama listesi bulunamadı.\n\nGeri yükleme işlemi seçili TV modelinizi (" + selectedEntry.title + ") kullanacak ve " + selectedEntry.packages.size() + " paketi ADB üzerinden yeniden etkinleştirecek."))
                .setPositiveButton(tr(activity, "Restore (" + selectedEntry.packages.size() + " pkgs)", "Geri Yükle (" + selectedEntry.packages.size() + " paket)"), (d, w) -> enablePackagesBatch(activity, selectedEntry.packages, true, afterAction))
                .setNegativeButton(tr(activity, "Cancel", "İptal"), null)
                .create();
        alert.show();
        styleDialogButtons(activity, alert);
    }

    /**
     * Runs "pm enable" for each package on a worker thread and then updates the saved record. An
     * empty or null list does nothing.
     */
    private static void enablePackagesBatch(Activity activity, List<String> selectedPackages, boolean clearPrefs, Runnable afterAction) {
        if (selectedPackages == null || selectedPackages.isEmpty()) return;

        // Not cancelable, so it cannot be dismissed while the worker thread is still updating it.
        AlertDialog progress = dialog(activity, tr(activity, "Restoring Apps…", "Uygulamalar Geri Yükleniyor…"))
                .setMessage(tr(activity, "Re-enabling " + selectedPackages.size() + " packages over ADB…", selectedPackages.size() + " paket ADB üzerinden yeniden etkinleştiriliyor…"))
                .setCancelable(false)
                .create();
        progress.show();

        new Thread(() -> {
            Set<String> installed = fetchInstalledPackages(activity, null, null);
            List<String> commands = new ArrayList<>();

            // Skip packages not present on the device (when the installed list is known).
            for (String pkg : selectedPackages) {
                // An empty installed set is read as "unknown", not "nothing installed", so every
                // package is attempted.
                if (!installed.isEmpty() && !installed.contains(pkg)) continue;
                commands.add("pm enable --user 0 " + pkg);
            }

            // Added last so the enable results are flushed to disk. It is left out of the progress
            // total and the final count.
            commands.add("sync");

            boolean ok = LocalAdb.execShellSequential(activity, commands, (idx, total, cmd, outBuf) -> {
                if (cmd.startsWith("pm enable --user 0 ")) {
                    String pkg = cmd.substring("pm enable --user 0 ".length()).trim();
                    activity.runOnUiThread(() -> {
                        // The activity may be closing by the time this runs, and then the dialog
                        // is left alone.
                        if (activity.isFinishing()) return;
                        progress.setMessage(tr(activity, "Enabling (" + idx + "/" + Math.max(1, total - 1) + "):\n" + pkg, "Etkinleştiriliyor (" + idx + "/" + Math.max(1, total - 1) + "):\n" + pkg));
                    });
                }
            });

            if (ok) {
                // This wipes the whole record, including packages that were skipped as not
                // installed.
                if (clearPrefs) {
                    clearSavedDisabledPackages(activity);
                } else {
                    // Partial restore: only the packages just enabled leave the record, and an
                    // emptied record is removed entirely.
                    List<String> left = new ArrayList<>(getSavedDisabledPackages(activity));
                    left.removeAll(selectedPackages);
                    if (left.isEmpty()) clearSavedDisabledPackages(activity);
                    else prefs(activity).edit().putString("disabled_pkgs_csv", TextUtils.join(",", left)).apply();
                }
            }

            // Counts the commands issued, not confirmed results. If every package was skipped,
            // only "sync" ran and this is 0.
            int enabledCount = Math.max(0, commands.size() - 1);
            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) return;
                try { progress.dismiss(); } catch (Throwable ignored) {}
                // This runs on failure too, before the error dialog appears.
                if (afterAction != null) afterAction.run();
                if (!ok) {
                    dialog(activity, tr(activity, "ADB Connection Required", "ADB Bağlantısı Gerekli"))
                            .setMessage(tr(activity, "Could not connect to local ADB on port 5555.", "Port 5555 üzerinden yerel ADB'ye bağlanılamadı."))
                            .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                            .show();
                    return;
                }
                dialog(activity, tr(activity, "Restore Complete", "Geri Yükleme Tamamlandı"))
                        .setMessage(tr(activity, "Re-enabled " + enabledCount + " packages on this TV and flushed state to disk (sync).", "Bu TV'de " + enabledCount + " paket yeniden etkinleştirildi ve durum diske yazıldı (sync)."))
                        .setPositiveButton(tr(activity, "Done", "Tamam"), null)
                        .show();
            });
        }, "cleanyourtv-restore").start();
    }

    /**
     * Active only when both settings match exactly, ignoring case. A missing setting or any
     * exception gives false.
     */
    public static boolean isAdguardDnsActive(Context context) {
        try {
            String mode = Settings.Global.getString(context.getContentResolver(), "private_dns_mode");
            String specifier = Settings.Global.getString(context.getContentResolver(), "private_dns_specifier");
            return "hostname".equalsIgnoreCase(mode) && "dns.adguard-dns.com".equalsIgnoreCase(specifier);
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void toggleAdguardDns(Activity activity, Runnable refreshUi) {
        // The current state is read once, before the thread starts, and decides which direction
        // the toggle goes.
        boolean active = isAdguardDnsActive(activity);
        new Thread(() -> {
            List<String> commands = new ArrayList<>();
            if (active) {
                // Turning it off falls back to opportunistic mode and removes the hostname.
                commands.add("settings put global private_dns_mode opportunistic");
                commands.add("settings delete global private_dns_specifier");
            } else {
                commands.add("settings put global private_dns_mode hostname");
                commands.add("settings put global private_dns_specifier dns.adguard-dns.com");
            }
            // The result is ignored. refreshUi runs anyway and is expected to re-read the real
            // state.
            LocalAdb.execShellSequential(activity, commands, null);
            activity.runOnUiThread(() -> {
                if (refreshUi != null) refreshUi.run();
            });
        }, "cleanyourtv-dns").start();
    }

}
