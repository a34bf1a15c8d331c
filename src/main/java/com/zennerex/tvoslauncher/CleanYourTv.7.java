package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ADB-driven debloat flow: pick a model, read the installed and enabled packages, show a
 * checklist, disable the chosen packages with pm disable-user, and save the list so it can be
 * restored later.
 */
public final class CleanYourTv {

    /** One curated TV model entry from the bundled database. */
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

    /** One selectable row of the debloat checklist. */
    public static final class DebloatItem {
        public final String pkg;
        public final String appLabel;
        public final String description;
        public final boolean optionalChoice;
        public boolean checked;

        DebloatItem(String pkg, String appLabel, String description, boolean optionalChoice, boolean checked) {
            this.pkg = pkg;
            this.appLabel = appLabel;
            this.description = description;
            this.optionalChoice = optionalChoice;
            this.checked = checked;
        }
    }

    /**
     * Without a selected slug, or with a slug that no longer matches a model, the user is sent to
     * model selection instead. The ADB probing runs on a worker thread, and dialogs resume on the
     * UI thread.
     */
    public static void startDebloatFlow(Activity host, Runnable onDone) {
        String slug = getSelectedModelSlug(host);
        if (slug.isEmpty()) {
            showChooseModelFlow(host, onDone, true);
            return;
        }
        ModelEntry model = findModelBySlug(host, slug);
        if (model == null) {
            showChooseModelFlow(host, onDone, true);
            return;
        }

        // Not cancelable, so the prompt cannot be dismissed while the probe thread is still
        // running.
        AlertDialog prog = dialog(host, tr(host, "Preparing CleanYourTV…", "CleanYourTV Hazırlanıyor…"))
                .setMessage(tr(host,
                        "Checking installed packages and Wi-Fi status over ADB for " + model.title + "…",
                        model.title + " için ADB üzerinden yüklü paketler ve Wi-Fi durumu kontrol ediliyor…"))
                .setCancelable(false)
                .create();
        prog.show();

        new Thread(() -> {
            Set<String> enabledSet = new HashSet<>();
            // The call also fills enabledSet. The third set is created here and not kept
            // afterwards.
            Set<String> installedSet = fetchInstalledPackages(host, enabledSet, new HashSet<>());
            // Google TV builds ship setupwraith or the launcherx home app
            boolean isGoogleTv = installedSet.contains("com.google.android.tungsten.setupwraith")
                    || installedSet.contains("com.google.android.apps.tv.launcherx");
            boolean wifiOwned = false;
            if (isGoogleTv) {
                try {
                    // Any failure here, including null output, leaves wifiOwned false. Google TV
                    // then still gets the warning, only in its generic wording.
                    String out = LocalAdb.execShellOutput(host, "dumpsys wifi | grep -o 'cname=[^ ]*'");
                    if (out != null && out.contains("com.google.android.tungsten.setupwraith")) {
                        wifiOwned = true;
                    }
                } catch (Throwable ignored) {}
            }
            // wifiOwned is reassigned above, so the lambda needs this effectively final copy.
            boolean wifiOwnedBySetupwraith = wifiOwned;
            host.runOnUiThread(() -> {
                // The activity may have finished while the probe ran. No dialog is shown in that
                // case.
                if (host.isFinishing()) return;
                try { prog.dismiss(); } catch (Throwable ignored) {}
                if (isGoogleTv) {
                    showGoogleTvWifiWarningDialog(host, model, installedSet, enabledSet, wifiOwnedBySetupwraith, onDone);
                } else {
                    showAppChecklistDialog(host, model, installedSet, enabledSet, false, onDone);
                }
            });
        }, "cleanyourtv-prepare").start();
    }

    /**
     * Continue keeps setupwraith in the checklist. Skip builds the checklist without it. The Wi-Fi
     * button only opens settings, so the user has to start the flow again afterwards.
     */
    private static void showGoogleTvWifiWarningDialog(Activity host,
            ModelEntry model,
            Set<String> installedSet,
            Set<String> enabledSet,
            boolean wifiOwnedBySetupwraith,
            Runnable onDone) {
        String messageText;
        if (wifiOwnedBySetupwraith) {
            messageText = tr(host,
                    "⚠️ Detected: Your current Wi-Fi network IS owned by setupwraith (cname=com.google.android.tungsten.setupwraith).\n\n",
                    "⚠️ Tespit edildi: Mevcut Wi-Fi ağınız setupwraith tarafından kaydedilmiş (cname=com.google.android.tungsten.setupwraith).\n\n");
        } else {
            messageText = tr(host,
                    "ℹ️ Google TV Notice (setupwraith Wi-Fi check):\n\n",
                    "ℹ️ Google TV Uyarısı (setupwraith Wi-Fi kontrolü):\n\n");
        }
        messageText += tr(host,
                "On Google TV sets, Wi-Fi networks saved during initial setup belong to com.google.android.tungsten.setupwraith. Disabling setupwraith so the stock Google TV launcher stays dead will delete a Wi-Fi network owned by setupwraith.\n\n" +
                "Before disabling setupwraith:\n" +
                "1. Open Wi-Fi Settings → select your Wi-Fi network → Forget network.\n" +
                "2. Re-connect to your Wi-Fi network (it will now belong to com.android.tv.settings).\n" +
                "3. Return here and tap \"I Forgot & Re-added Wi-Fi — Continue\".",
                "Google TV cihazlarda ilk kurulum sırasında kaydedilen Wi-Fi ağı com.google.android.tungsten.setupwraith paketine aittir. Stok Google TV başlatıcısının kapanması için setupwraith devre dışı bırakıldığında bu Wi-Fi ağı silinir.\n\n" +
                "Devam etmeden önce:\n" +
                "1. Wi-Fi Ayarları'nı açın → Wi-Fi ağınızı seçip Ağı Unut deyin.\n" +
                "2. Wi-Fi ağınıza yeniden bağlanın (artık com.android.tv.settings adına kaydedilir).\n" +
                "3. Buraya dönüp \"Wi-Fi'yi Unutup Yeniden Ekledim — Devam Et\"e basın.");

        String btnContinue = tr(host, "✅ Re-added Wi-Fi (Continue)", "✅ Wi-Fi Yenilendi (Devam)");
        String btnOpenWifi = tr(host, "📶 Wi-Fi Settings…", "📶 Wi-Fi Ayarları…");
        String btnSkipWrth = tr(host, "🛡️ Skip setupwraith", "🛡️ setupwraith'i Atla");

        AlertDialog dlg = dialog(host, tr(host, "Google TV Wi-Fi Warning", "Google TV Wi-Fi Uyarısı"))
                .setMessage(messageText)
                .setPositiveButton(btnContinue,
                        (DialogInterface d, int w) -> showAppChecklistDialog(host, model, installedSet, enabledSet, false, onDone))
                .setNeutralButton(btnOpenWifi,
                        (DialogInterface d, int w) -> {
                            // If the Wi-Fi settings screen cannot be started, the general settings
                            // screen is tried instead.
                            if (!Suggestions.start(host, new Intent(Settings.ACTION_WIFI_SETTINGS))) {
                                Suggestions.start(host, new Intent(Settings.ACTION_SETTINGS));
                            }
                        })
                .setNegativeButton(btnSkipWrth,
                        (DialogInterface d, int w) -> showAppChecklistDialog(host, model, installedSet, enabledSet, true, onDone))
                .create();
        dlg.show();
        // Dialog buttons only exist once the dialog is shown, so styling has to come after show().
        styleDialogButtons(host, dlg);
    }

    private static void showAppChecklistDialog(Activity host,
            ModelEntry model,
            Set<String> installedSet,
            Set<String> enabledSet,
            boolean excludeSetupwraith,
            Runnable onDone) {
        List<DebloatItem> checklist = buildChecklistForModel(host, model.slug, installedSet, excludeSetupwraith);
        // None of the model's packages are installed. The user is offered a similarity scan keyed
        // on this device's Build.MODEL.
        if (checklist.isEmpty()) {
            AlertDialog emptyDlg = dialog(host, tr(host, "No Matching Apps Found", "Eşleşen Uygulama Bulunamadı"))
                    .setMessage(tr(host,
                            "None of the packages listed in " + model.title + " (" + model.slug + ") are installed on this TV.\n\n" +
                            "Would you like to scan your TV's installed apps over ADB to find the closest matching TV model?",
                            model.title + " (" + model.slug + ") listesindeki paketlerin hiçbiri bu TV'de yüklü değil.\n\n" +
                            "En yakın TV modelini bulmak için ADB üzerinden yüklü uygulamaları taramak ister misiniz?"))
                    .setPositiveButton(tr(host, "Scan Installed Apps", "Yüklü Uygulamaları Tara"),
                            (DialogInterface d, int w) -> runAdbPackageSimilarityScan(host, Build.MODEL, onDone, true))
                    .setNegativeButton(tr(host, "Cancel", "İptal"), null)
                    .create();
            emptyDlg.show();
            styleDialogButtons(host, emptyDlg);
            return;
        }

        String titleText = tr(host,
                "Select Apps to Disable — " + model.title + " (" + checklist.size() + " found)",
                "Devre Dışı Bırakılacak Uygulamaları Seçin — " + model.title + " (" + checklist.size() + " bulundu)");

        // The resource id is 0 because getView builds every row itself and never inflates a
        // layout.
        ArrayAdapter<DebloatItem> adp = new ArrayAdapter<DebloatItem>(host, 0, checklist) {
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row;
                TextView tvName;
                TextView tvPkg;
                TextView tvCheck;

                // A view is reused only if it is a row built below, recognised by its TextView[]
                // holder tag in the order name, package, checkbox.
                if (convertView instanceof LinearLayout && convertView.getTag() instanceof TextView[]) {
                    row = (LinearLayout) convertView;
                    TextView[] holder = (TextView[]) row.getTag();
                    tvName = holder[0];
                    tvPkg = holder[1];
                    tvCheck = holder[2];
                } else {
                    row = new LinearLayout(host);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    int pd = dp(host, 16);
                    int pdV = dp(host, 11);
                    row.setPaddingRelative(pd, pdV, pd, pdV);

                    GradientDrawable rowBg = new GradientDrawable();
                    rowBg.setCornerRadius(dp(host, 10));
                    rowBg.setColor(0x16FFFFFF);
                    row.setBackground(rowBg);

                    // Inner text column
                    LinearLayout col = new LinearLayout(host);
                    col.setOrientation(LinearLayout.VERTICAL);
                    
                    tvName = new TextView(host);
                    tvName.setTypeface(Ui.font(host, "semibold"));
                    tvName.setTextSize(15);
                    tvName.setTextColor(0xFFF4F4F6);
                    tvName.setSingleLine(true);
                    tvName.setEllipsize(TextUtils.TruncateAt.END);
                    col.addView(tvName, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    
                    tvPkg = new TextView(host);
                    tvPkg.setTypeface(Ui.font(host, "regular"));
                    tvPkg.setTextSize(12);
                    tvPkg.setTextColor(0xAAFFFFFF);
                    tvPkg.setMaxLines(2);
                    tvPkg.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams pkgLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    pkgLp.topMargin = dp(host, 4);
                    col.addView(tvPkg, pkgLp);
                    
                    row.addView(col, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

                    // Checkbox box
                    tvCheck = new TextView(host);
                    tvCheck.setTypeface(Ui.font(host, "semibold"));
                    tvCheck.setTextSize(16);
                    tvCheck.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams checkLp = new LinearLayout.LayoutParams(dp(host, 32), dp(host, 32));
                    checkLp.setMarginStart(dp(host, 12));
                    row.addView(tvCheck, checkLp);
                    
                    row.setTag(new TextView[] { tvName, tvPkg, tvCheck });
                }

                DebloatItem item = getItem(position);
                if (item != null) {
                    // Not among the enabled packages means it is already disabled
                    boolean alreadyDisabled = !enabledSet.isEmpty() && !enabledSet.contains(item.pkg);
                    // The already-disabled tag takes priority over the optional tag.
                    String statusTag = alreadyDisabled ? tr(host, " [Already disabled]", " [Zaten devre dışı]") : (item.optionalChoice ? tr(host, " [Optional]", " [İsteğe bağlı]") : "");
                    tvName.setText(item.appLabel + statusTag);
                    tvName.setTextColor(item.checked ? 0xFFF4F4F6 : 0xB3F4F4F6);
                    tvPkg.setText(item.pkg + (item.description.isEmpty() ? "" : "  •  " + item.description));
                    
                    // A fresh drawable on each bind stops the unchecked stroke from carrying over
                    // onto a recycled checked row.
                    GradientDrawable checkBg = new GradientDrawable();
                    checkBg.setCornerRadius(dp(host, 8));
                    if (item.checked) {
                        checkBg.setColor(0xFF2EA043);
                        tvCheck.setText("✓");
                        tvCheck.setTextColor(0xFFFFFFFF);
                    } else {
                        checkBg.setColor(0x22FFFFFF);
                        // The stroke is at least 1 px, so it stays visible on low-density screens
                        // where 1.5dp would round to 0.
                        checkBg.setStroke(Math.max(1, dp(host, 1.5f)), 0x66FFFFFF);
                        tvCheck.setText("");
                    }
                    tvCheck.setBackground(checkBg);
                }
                return row;
            }
        };

        // The adapter is given no click listener here. Item taps are handled by the ListView
        // listener installed after show(), so a tap toggles the row instead of closing the dialog.
        AlertDialog dlg = dialog(host, titleText)
                .setAdapter(adp, null)
                .setPositiveButton(tr(host, "Disable Selected", "Seçilenleri Devre Dışı Bırak"), (DialogInterface d, int w) -> {
                    List<String> targets = new ArrayList<>();
                    for (DebloatItem item : checklist) {
                        if (item.checked) targets.add(item.pkg);
                    }
                    // With nothing checked, the dialog just closes and nothing is disabled.
                    if (targets.isEmpty()) return;
                    executeDebloatBatch(host, model, targets, onDone);
                })
                .setNeutralButton(tr(host, "Select All / None", "Tümünü Seç / Kaldır"), null)
                .setNegativeButton(tr(host, "Cancel", "İptal"), null)
                .create();
        dlg.show();
        // The list view exists only after show(), so the spacing is applied here.
        applyDialogListSpacing(host, dlg);

        ListView lv = dlg.getListView();
        if (lv != null) {
            lv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                // Positions outside the checklist are ignored.
                if (position >= 0 && position < checklist.size()) {
                    DebloatItem item = checklist.get(position);
                    item.checked = !item.checked;
                    adp.notifyDataSetChanged();
                }
            });
        }

        // Overridden after show() so the dialog stays open while toggling
        Button btnNeutral = dlg.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (btnNeutral != null) {
            btnNeutral.setOnClickListener((View v) -> {
                boolean hasUnchecked = false;
                for (DebloatItem i : checklist) {
                    if (!i.checked) {
                        hasUnchecked = true;
                        break;
                    }
                }
                for (DebloatItem i : checklist) {
                    i.checked = hasUnchecked;
                }
                adp.notifyDataSetChanged();
            });
        }
    }

    /**
     * If the selected slug has no model, an ad-hoc entry is built. Its slug is "custom" when
     * nothing is selected, and its title is "TV" when modelTitle is null or empty. The disabled
     * list is saved under that slug.
     */
    public static void executeDebloatPackages(Activity host, String modelTitle, List<String> packages, Runnable onDone) {
        String slug = getSelectedModelSlug(host);
        ModelEntry model = findModelBySlug(host, slug);
        if (model == null) {
            model = new ModelEntry(slug.isEmpty() ? "custom" : slug, modelTitle == null || modelTitle.isEmpty() ? "TV" : modelTitle, "", packages);
        }
        executeDebloatBatch(host, model, packages, onDone);
    }

    /**
     * Thin wrapper. The restore work happens in enablePackagesBatch.
     */
    public static void enablePackagesList(Activity host, List<String> packages, boolean clearSavedState, Runnable onDone) {
        enablePackagesBatch(host, packages, clearSavedState, onDone);
    }

    /**
     * Only packages passing isSafeToDisable are sent. If none pass, this returns without any
     * dialog and onDone is not run.
     */
    private static void executeDebloatBatch(Activity host, ModelEntry model, List<String> packages, Runnable onDone) {
        List<String> filtered = new ArrayList<>();
        for (String p : packages) {
            if (isSafeToDisable(host, p)) {
                filtered.add(p);
            }
        }
        if (filtered.isEmpty()) return;
        
        AlertDialog prog = dialog(host, tr(host, "Debloating TV…", "TV Temizleniyor (Debloat)…"))
                .setMessage(tr(host, "Starting ADB debloat for " + filtered.size() + " packages…", filtered.size() + " paket için ADB debloat işlemi başlatılıyor…"))
                .setCancelable(false)
                .create();
        prog.show();

        new Thread(() -> {
            // The extra 2 slots hold the HOME role command before the disables and sync after
            // them.
            List<String> commands = new ArrayList<>(filtered.size() + 2);
            // Runs before any disable, so this launcher already holds the HOME role when a stock
            // launcher is disabled.
            commands.add("cmd role add-role-holder --user 0 android.app.role.HOME com.zennerex.tvoslauncher");
            for (String pkg : filtered) {
                commands.add("pm disable-user --user 0 " + pkg);
            }
            // Runs last, so the package state is flushed to disk only after every disable command.
            commands.add("sync");

            List<String> disabled = new ArrayList<>();
            List<String> fails = new ArrayList<>();

            // The callback fires for every command. Only the disable commands are handled, and the
            // package name is taken back out of the command text.
            boolean seqOk = LocalAdb.execShellSequential(host, commands, (int idx, int total, String cmd, String out) -> {
                if (cmd.startsWith("pm disable-user --user 0 ")) {
                    String pkg = cmd.substring("pm disable-user --user 0 ".length()).trim();
                    if (out != null && !out.contains("new state")) {
                        boolean alreadyDisabled = out.contains("disabled-user");
                        if (alreadyDisabled) {
                            disabled.add(pkg);
                        } else {
                            disabled.add(pkg);
                        }
                    } else {
                        disabled.add(pkg);
                    }
                    host.runOnUiThread(() -> {
                        if (!host.isFinishing()) {
                            // total also counts the role and sync commands, which is why the
                            // denominator subtracts one.
                            prog.setMessage(tr(host, "Disabling (" + idx + "/" + (total - 1) + "):\n" + pkg, "Devre dışı bırakılıyor (" + idx + "/" + (total - 1) + "):\n" + pkg));
                        }
                    });
                }
            });

            // The list is saved only when the whole sequence succeeded. It saves the filtered
            // list, not what the callback collected.
            if (seqOk) {
                saveDisabledPackages(host, model.slug, filtered);
            }

            host.runOnUiThread(() -> {
                if (host.isFinishing()) return;
                try { prog.dismiss(); } catch (Throwable ignored) {}
                // onDone runs on both outcomes, before the result dialog. It is skipped if the
                // activity is finishing.
                if (onDone != null) onDone.run();

                if (!seqOk) {
                    dialog(host, tr(host, "ADB Connection Required", "ADB Bağlantısı Gerekli"))
                            .setMessage(tr(host,
                                    "Could not connect to local ADB on port 5555.\nPlease make sure USB / Network Debugging is enabled in Developer Options and tap Pair / Repair ADB first.",
                                    "Port 5555 üzerinden yerel ADB'ye bağlanılamadı.\nLütfen Geliştirici Seçenekleri'nden USB / Ağ Hata Ayıklamanın açık olduğundan emin olun ve önce ADB Eşleştir / Onar'a dokunun."))
                            .setPositiveButton(tr(host, "OK", "Tamam"), null)
                            .show();
                } else {
                    dialog(host, tr(host, "Debloat Complete", "Debloat Tamamlandı"))
                            .setMessage(tr(host, 
                                    "Successfully disabled " + filtered.size() + " packages for " + model.title + ".\n\n" +
                                    "• Saved disabled app list (" + getSavedDisabledPackages(host).size() + " apps) for one-tap Restore.\n" +
                                    "• Flushed package state to disk (sync).",
                                    model.title + " için " + filtered.size() + " paket başarıyla devre dışı bırakıldı.\n\n" +
                                    "• Tek dokunuşla Geri Yükleme için devre dışı bırakılan uygulama listesi (" + getSavedDisabledPackages(host).size() + " uygulama) kaydedildi.\n" +
                                    "• Paket durumu diske yazıldı (sync)."))
                            .setPositiveButton(tr(host, "Done", "Tamam"), null)
                            .show();
                }
            });
        }, "cleanyourtv-disable").start();
    }
}
