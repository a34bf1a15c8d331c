package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * CleanYourTV entegrasyonu: TV modelini eşleştirme, paket tarama ve model seçim ekranları.
 */
public final class CleanYourTv {

    // ---------- Veri modeli ----------

    /** Aralıklı liste satırı: başlık, alt başlık ve seçili durumu. */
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

    /**
     * The package list is stored as given, not copied.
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

    /**
     * exactSingleMatch is null unless auto-selection applies. Candidates list near-exact matches
     * first, then fallbacks, each sorted by descending score.
     */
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

    /**
     * Build bilgileriyle (model, marka, üretici, cihaz, ürün) cihazda yerel olarak yapılan
     * model eşleştirmesi. Tek bir kesin eşleşmeyi ve sıralı aday listesini döndürür.
     */
    public static HardwareMatchResult findHardwareMatches(Context context) {
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        String brand = Build.BRAND == null ? "" : Build.BRAND.trim();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        String device = Build.DEVICE == null ? "" : Build.DEVICE.trim();
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT.trim();
        String modelLower = model.toLowerCase(Locale.US);
        String deviceLower = device.toLowerCase(Locale.US);
        String productLower = product.toLowerCase(Locale.US);

        // Runs of non-alphanumerics become one hyphen and edge hyphens are removed, e.g. brand
        // "Ab", model "X-100 Pro" gives "ab-x-100-pro".
        String fullSlug = (brand + " " + model).toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        String modelSlug = modelLower.replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");

        List<String> modelTokens = tokenize(model);
        List<String> brandTokens = new ArrayList<>();
        // Brand and manufacturer tokens are merged with duplicates dropped and order kept.
        for (String token : tokenize(brand + " " + manufacturer)) {
            if (!brandTokens.contains(token)) {
                brandTokens.add(token);
            }
        }

        List<ModelMatch> exactish = new ArrayList<>();
        List<ModelMatch> fallback = new ArrayList<>();

        for (ModelEntry entry : loadIndex(context)) {
            String entrySlug = entry.slug.toLowerCase(Locale.US);
            String title = entry.title.toLowerCase(Locale.US);
            String meta = entry.headerMeta.toLowerCase(Locale.US);

            int score = 0;
            List<String> reasons = new ArrayList<>();

            // Only one of the two slug bonuses can apply. The model-code form needs at least 4
            // characters so short codes don't match many slug suffixes.
            if (!fullSlug.isEmpty() && entrySlug.equals(fullSlug)) {
                score += 120;
                reasons.add(tr(context, "Exact model match", "Tam model eşleşmesi"));
            } else if (!modelSlug.isEmpty() && modelSlug.length() >= 4 && (entrySlug.equals(modelSlug) || entrySlug.endsWith("-" + modelSlug))) {
                score += 105;
                reasons.add(tr(context, "Exact model code match", "Tam model kodu eşleşmesi"));
            }
            // Values shorter than 3 characters are ignored here and below because substring checks
            // on them would hit almost every entry.
            if (!modelLower.isEmpty() && modelLower.length() >= 3) {
                if (meta.contains("ro.product.model=\"" + modelLower + "\"")
                        || meta.contains("model=\"" + modelLower + "\"")
                        || title.contains("(" + modelLower + ")")) {
                    score += 90;
                    reasons.add(tr(context, "Model: " + model, "Model: " + model));
                }
            }
            if (!productLower.isEmpty() && productLower.length() >= 3) {
                if (meta.contains("product " + productLower) || meta.contains(productLower)) {
                    score += 80;
                    reasons.add(tr(context, "Product: " + product, "Ürün kodu: " + product));
                }
            }
            if (!deviceLower.isEmpty() && deviceLower.length() >= 3) {
                if (meta.contains("device " + deviceLower) || meta.contains("device: " + deviceLower) || entrySlug.contains("-" + deviceLower)) {
                    score += 65;
                    reasons.add(tr(context, "Board/Device: " + device, "Anakart/Cihaz: " + device));
                }
            }

            boolean brandMatch = false;
            for (String token : brandTokens) {
                if (token.length() < 3) {
                    continue;
                }
                if (entrySlug.startsWith(token + "-") || title.startsWith(token + " ") || meta.contains("brand " + token) || meta.contains("manufacturer " + token) || meta.contains(token)) {
                    brandMatch = true;
                    break;
                }
            }
            // The brand adds at most 35 once, however many tokens match.
            if (brandMatch) {
                score += 35;
                reasons.add(tr(context, "Brand/OEM: " + (brand.isEmpty() ? manufacturer : brand), "Marka/Üretici: " + (brand.isEmpty() ? manufacturer : brand)));
            }

            int tokenHits = 0;
            for (String token : modelTokens) {
                if (token.length() < 3) {
                    continue;
                }
                if (entrySlug.contains(token) || title.contains(token) || meta.contains(token)) {
                    tokenHits++;
                }
            }
            if (tokenHits > 0) {
                // Each model token of 3 or more characters found anywhere adds 25, e.g. two hits
                // add 50.
                score += tokenHits * 25;
                // The generic reason is used only when no stronger reason was recorded.
                if (reasons.isEmpty()) {
                    reasons.add(tr(context, "Similar model name", "Benzer model adı"));
                }
            }

            // A score of 100 or more counts as near-exact, 35 to 99 is a fallback, and anything
            // below 35 is dropped. An exact slug (120) or model code (105) reaches near-exact on
            // its own. A model hit (90) needs more, e.g. 90 + 35 brand = 125.
            if (score >= 100) {
                exactish.add(new ModelMatch(entry, score, TextUtils.join(" • ", reasons)));
            } else if (score >= 35) {
                fallback.add(new ModelMatch(entry, score, TextUtils.join(" • ", reasons)));
            }
        }

        Collections.sort(exactish, (a, b) -> Integer.compare(b.score, a.score));
        Collections.sort(fallback, (a, b) -> Integer.compare(b.score, a.score));

        List<ModelMatch> merged = new ArrayList<>();
        merged.addAll(exactish);
        // The cap of 25 applies only while adding fallbacks. Every near-exact match is kept, so
        // the list can exceed 25 when there are more than 25 of them.
        for (ModelMatch match : fallback) {
            if (merged.size() >= 25) {
                break;
            }
            merged.add(match);
        }

        // Brand falls back to manufacturer, and product is shown only when device is non-empty,
        // e.g. "Ab X1 (dev / prod)". The trim below drops the leading space when both brand and
        // manufacturer are empty.
        String desc = (brand.isEmpty() ? manufacturer : brand) + " " + model
                + (device.isEmpty() ? "" : " (" + device + (product.isEmpty() ? "" : " / " + product) + ")");

        // Tam olarak tek bir eşleşme varsa otomatik seçmek için işaretle
        ModelMatch exactSingleMatch = null;
        // Auto-selection needs exactly one candidate at 100 or more and no fallback candidate at
        // all. A single weak brand-only hit (35) is enough to block it.
        if (exactish.size() == 1 && fallback.isEmpty()) {
            exactSingleMatch = exactish.get(0);
        }

        return new HardwareMatchResult(exactSingleMatch, merged, desc.trim());
    }

    /**
     * Cihazdaki paket listesi ile model listesindeki paketler arasında UYUM skorlaması yapar.
     * Skorlama: cihazın OEM/vendor paketleri, modelin paketlerine ne kadar benziyor?
     */
    public static List<ModelMatch> findPackageSimilarityMatches(Context context, java.util.Set<String> devicePackages) {
        // Genel/yayın paketleri ayırt edici değildir; OEM/vendor/operatör paketleri ise sinyal taşır.
        java.util.Set<String> deviceOemFamilies = new java.util.HashSet<>();
        java.util.Set<String> deviceOemPackages = new java.util.HashSet<>();
        // Generic or streaming packages never contribute a family.
        for (String pkg : devicePackages) {
            if (isGenericOrStreamingPackage(pkg)) {
                continue;
            }
            deviceOemPackages.add(pkg);
            String family = detectOemFamilyFromPackage(pkg);
            if (!family.isEmpty()) {
                deviceOemFamilies.add(family);
            }
        }

        // Build metadata üzerinden TV markasını ek olarak güçlendir
        String brandNow = (Build.BRAND != null ? Build.BRAND : "") + " "
                + (Build.MANUFACTURER != null ? Build.MANUFACTURER : "") + " "
                + (Build.MODEL != null ? Build.MODEL : "") + " "
                + (Build.DEVICE != null ? Build.DEVICE : "") + " "
                + (Build.PRODUCT != null ? Build.PRODUCT : "");
        brandNow = brandNow.toLowerCase(Locale.US);
        // These are substring checks over brand, manufacturer, model, device and product joined
        // together, so one device can add several families.
        if (brandNow.contains("tcl") || brandNow.contains("ffalcon") || brandNow.contains("thomson")) deviceOemFamilies.add("tcl");
        if (brandNow.contains("philips") || brandNow.contains("tpv") || brandNow.contains("droidtv")) deviceOemFamilies.add("philips");
        if (brandNow.contains("sony") || brandNow.contains("bravia")) deviceOemFamilies.add("sony");
        if (brandNow.contains("xiaomi") || brandNow.contains("mitv") || brandNow.contains("mibox") || brandNow.contains("redmi")) deviceOemFamilies.add("xiaomi");
        if (brandNow.contains("hisense") || brandNow.contains("toshiba") || brandNow.contains("jamdeo")) deviceOemFamilies.add("hisense");
        if (brandNow.contains("skyworth") || brandNow.contains("coocaa") || brandNow.contains("strong") || brandNow.contains("metz")) deviceOemFamilies.add("skyworth");
        if (brandNow.contains("haier") || brandNow.contains("homwee")) deviceOemFamilies.add("haier");
        if (brandNow.contains("changhong") || brandNow.contains("chiq")) deviceOemFamilies.add("changhong");
        if (brandNow.contains("vestel") || brandNow.contains("beko") || brandNow.contains("grundig") || brandNow.contains("arcelik")) deviceOemFamilies.add("vestel");


        String deviceDeviceLower = Build.DEVICE == null ? "" : Build.DEVICE.trim().toLowerCase(Locale.US);
        String deviceProductLower = Build.PRODUCT == null ? "" : Build.PRODUCT.trim().toLowerCase(Locale.US);
        String deviceModelLower = Build.MODEL == null ? "" : Build.MODEL.trim().toLowerCase(Locale.US);

        List<ModelMatch> results = new ArrayList<>();

        for (ModelEntry entry : loadIndex(context)) {
            if (entry.packages.isEmpty()) {
                continue;
            }

            // Modelin paketlerinden kaç tanesi cihazda var?
            int matchedAll = 0;        // cihazda bulunan tüm paketler
            int matchedOem = 0;        // sadece OEM/vendor paketleri
            int modelOemPackageCount = 0;
            int deviceOemUnmatched = 0;
            List<String> oemMatchedSamples = new ArrayList<>();

            for (String pkg : entry.packages) {
                boolean isGeneric = isGenericOrStreamingPackage(pkg);
                if (!isGeneric) {
                    modelOemPackageCount++;
                }
                if (devicePackages.contains(pkg)) {
                    matchedAll++;
                    if (!isGeneric) {
                        matchedOem++;
                        // At most three short names go into the label, in the order the model
                        // lists them.
                        if (oemMatchedSamples.size() < 3) {
                            oemMatchedSamples.add(shortPkgName(pkg));
                        }
                    }
                } else if (!isGeneric) {
                    // This counts model OEM packages absent from the device; each one costs 12
                    // points later.
                    deviceOemUnmatched++;
                }
            }

            // Entries sharing no package with the device are left out entirely.
            if (matchedAll == 0) {
                continue;
            }

            Set<String> entryOemFamilies = detectOemFamiliesForModel(entry);
            boolean familyMatch = false;
            String matchedFamily = "";
            for (String family : deviceOemFamilies) {
                if (entryOemFamilies.contains(family)) {
                    familyMatch = true;
                    matchedFamily = family.toUpperCase(Locale.US);
                    break;
                }
            }

            // The entry is skipped only when both sides have known families, none overlap, and no
            // OEM package is shared. If either family set is empty, nothing is skipped.
            boolean skipMismatchedOemFamily = !deviceOemFamilies.isEmpty() && !entryOemFamilies.isEmpty() && !familyMatch && matchedOem == 0;
            if (skipMismatchedOemFamily) {
                continue;
            }

            // Skor hesaplaması:
            // 1. OEM paketi overlap'i (platform değil, üretici/operatör paketleri)
            // 2. OEM aile eşleşmesi
            // 3. Tüm paket overlap'i (küçük ağırlık)
            int matchApkCount = (matchedAll * 100) / Math.max(1, entry.packages.size());
            // Ranges from 0 to 100, so the ratio bonus on the next line is at most 200.
            int matchOemRatio = modelOemPackageCount > 0 ? (matchedOem * 100 / modelOemPackageCount) : 0;

            int score = 0;
            score += matchedOem * 85;               // her OEM paketi eşleşme +85
            score += matchOemRatio * 2;                       // OEM oran bonusu (MAKS 200)
            score += familyMatch ? 140 : 0;           // OEM aile eşleşmesi bonusu
            score += matchApkCount / 2;          // genel uygulama eşleşmesi (küçük ağırlık)
            score += Math.min(matchedAll, 12) * 2;            // eşleşen paket sayısı bonusu (en fazla 12 paket)

            // Cihaz fiziksel kimliğiyle ek bonus
            String entrySlug = entry.slug;
            String title = entry.title;
            String meta = entry.headerMeta;
            // Identity bonuses use substring search over slug, title and meta combined,
            // lowercased.
            String searchKey = (entrySlug + " " + title + " " + meta).toLowerCase(Locale.US);
            if (!deviceModelLower.isEmpty() && deviceModelLower.length() >= 3 && searchKey.contains(deviceModelLower)) {
                score += 180;
            }
            if (!deviceDeviceLower.isEmpty() && deviceDeviceLower.length() >= 3 && searchKey.contains(deviceDeviceLower)) {
                score += 110;
            }
            if (!deviceProductLower.isEmpty() && deviceProductLower.length() >= 3 && searchKey.contains(deviceProductLower)) {
                score += 90;
            }

            // Cihazda bulunmayan model OEM paketleri için ceza
            score -= deviceOemUnmatched * 12;

            String reason;
            if (matchedOem > 0) {
                reason = tr(context,
                        matchedOem + "/" + modelOemPackageCount + " OEM pkgs: " + TextUtils.join(", ", oemMatchedSamples),
                        matchedOem + "/" + modelOemPackageCount + " üretici paketi: " + TextUtils.join(", ", oemMatchedSamples));
            } else if (familyMatch) {
                reason = tr(context, "OEM family: " + matchedFamily, "Üretici ailesi: " + matchedFamily);
            } else {
                reason = tr(context, "Generic Android TV / Google TV profile", "Genel Android TV / Google TV profili");
            }

            String methodLabel = tr(context,
                    matchedAll + "/" + entry.packages.size() + " apps (" + reason + ")",
                    matchedAll + "/" + entry.packages.size() + " uygulama (" + reason + ")");
            ModelMatch match = new ModelMatch(entry, score, methodLabel);
            results.add(match);
        }

        // There is no lower score limit, so the penalty can leave negative scores in the list.
        // After sorting by descending score, only the top 25 are returned, as a copy.
        Collections.sort(results, (a, b) -> Integer.compare(b.score, a.score));
        if (results.size() > 25) {
            return new ArrayList<>(results.subList(0, 25));
        }
        return results;
    }

    private static String shortPkgName(String pkg) {
        // Keeps the last two dot segments, e.g. "com.example.tv.settings" gives "tv.settings".
        // Names with no dot come back unchanged.
        String[] parts = pkg.split("\\.");
        if (parts.length >= 2) {
            return parts[parts.length - 2] + "." + parts[parts.length - 1];
        }
        return pkg;
    }

    /**
     * Cihazdaki TÜM paket isimlerini toplar; ayrıca hangi paketlerin şu an aktif,
     * hangilerinin pasif olduğunu ayırarak verir:
     * <ul>
     *   <li>{@code outActive} — şu an açık paketler.</li>
     *   <li>{@code outDisabled} — pasif edilmiş paketler.</li>
     * </ul>
     * ADB varsa {@code pm list packages} ile aktif/pasif olarak ayrıştırır (-e=aktif,
     * -d=pasif); ADB'den paket okunamazsa aktif/pasif durumunu cihaz API'sinden
     * (PackageManager) çözer. Paket listesi her iki kaynaktan da toplanır.
     */
    public static java.util.Set<String> fetchInstalledPackages(Context context,
                                                               java.util.Set<String> outActive,
                                                               java.util.Set<String> outDisabled) {
        java.util.Set<String> result = new java.util.HashSet<>();
        boolean states = false;
        // One shell call returns both lists; the marker line separates enabled packages (before
        // it) from disabled ones (after it).
        try {
            // Tek bir ADB çağrısında hem aktif listesini (-e, '__CYT_DISABLED__' işaretçisine kadar)
            // hem de pasif listesini (-d) alıyoruz.
            String output = LocalAdb.execShellOutput(context,
                    "pm list packages -e --user 0; echo '__CYT_DISABLED__'; pm list packages -d --user 0");
            // Throwing sends empty output into the same catch as a failed ADB call, so the
            // PackageManager pass does all the work.
            if (output == null || output.isEmpty()) {
                throw new Exception("empty adb output");
            }
            boolean disabledSection = false;
            // Accepts both LF and CRLF line endings.
            for (String line : output.split("\\r?\\n")) {
                line = line.trim();
                if ("__CYT_DISABLED__".equals(line)) {
                    disabledSection = true;
                    continue;
                }
                if (line.startsWith("package:")) {
                    String packageName = line.substring("package:".length()).trim();
                    if (!packageName.isEmpty()) {
                        // En az bir paket ADB'den okunduysa durumlar ADB'den bilinir
                        states = true;
                        result.add(packageName);
                        // A package in the disabled section is also removed from outActive,
                        // including entries the caller passed in. Neither caller set is cleared
                        // first.
                        if (disabledSection) {
                            if (outDisabled != null) outDisabled.add(packageName);
                            if (outActive != null) outActive.remove(packageName);
                        } else if (outActive != null) {
                            outActive.add(packageName);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
            // ADB kullanılamıyorsa aşağıdaki cihaz API'si taramasına düş.
        }

        // Cihaz API'siyle paketleri topla; durumlar ADB'den okunamadıysa burada çöz.
        try {
            PackageManager packageManager = context.getPackageManager();
            // Also includes packages uninstalled with data kept and disabled packages, so both
            // appear in the returned set.
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(
                    PackageManager.MATCH_UNINSTALLED_PACKAGES
                            | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (installedPackages != null) {
                for (PackageInfo packageInfo : installedPackages) {
                    if (packageInfo != null && packageInfo.packageName != null) {
                        String packageName = packageInfo.packageName;
                        result.add(packageName);
                        // States come from only one source. Once ADB supplied any package, this
                        // pass only widens the returned set and leaves outActive/outDisabled
                        // untouched.
                        if (!states && packageInfo.applicationInfo != null) {
                            if (isPackageCurrentlyEnabled(packageManager, packageName, packageInfo.applicationInfo)) {
                                if (outActive != null) outActive.add(packageName);
                            } else if (outDisabled != null) {
                                outDisabled.add(packageName);
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static boolean isPackageCurrentlyEnabled(PackageManager packageManager, String packageName, ApplicationInfo applicationInfo) {
        try {
            // DEFAULT and unknown values fall through to the manifest flag. Any failure, such as
            // an unknown package name, does the same.
            int setting = packageManager.getApplicationEnabledSetting(packageName);
            if (setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
            if (setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return true;
            }
        } catch (Throwable ignored) {
            // Ayar okunamazsa manifest bayrağına düş.
        }
        // A null ApplicationInfo is treated as enabled.
        return applicationInfo == null || applicationInfo.enabled;
    }

    // ---------- Ekranlar ----------

    public static void showChooseModelFlow(Activity activity, Runnable onChanged) {
        showChooseModelFlow(activity, onChanged, false);
    }

    /**
     * Model seçim akışı: model henüz seçilmemişse ve tek bir kesin eşleşme varsa onu otomatik seçer;
     * aday yoksa ADB paket benzerliği taramasına, aksi halde aday listesine geçer.
     */
    public static void showChooseModelFlow(Activity activity, Runnable onChanged, boolean continueToDebloat) {
        HardwareMatchResult result = findHardwareMatches(activity);
        // An existing selection always leads to the candidate list rather than a silent change.
        if (getSelectedModelSlug(activity).isEmpty() && result.exactSingleMatch != null) {
            ModelMatch match = result.exactSingleMatch;
            setSelectedModel(activity, match.entry);
            // Listeners are notified before the debloat step or the confirmation dialog.
            if (onChanged != null) {
                onChanged.run();
            }
            if (continueToDebloat) {
                startDebloatFlow(activity, onChanged);
            } else {
                dialog(activity, tr(activity, "TV Model Matched", "TV Modeli Eşleşti"))
                        .setMessage(tr(activity,
                                "Exact TV model found and selected automatically:\n\n• "
                                        + match.entry.title + " (" + match.entry.slug + ")\n"
                                        + match.reason,
                                "Tam TV modeli bulundu ve otomatik olarak seçildi:\n\n• "
                                        + match.entry.title + " (" + match.entry.slug + ")\n"
                                        + match.reason))
                        .setPositiveButton(tr(activity, "OK", "Tamam"), null)
                        .setNeutralButton(tr(activity, "Change Model…", "Modeli Değiştir…"),
                                (dialogInterface, which) -> showCandidateMatchesDialog(activity, result, onChanged, false))
                        .show();
            }
            return;
        }
        // With no hardware candidates at all, package similarity is the only remaining signal.
        if (result.candidates.isEmpty()) {
            runAdbPackageSimilarityScan(activity, result.deviceDescription, onChanged, continueToDebloat);
            return;
        }
        showCandidateMatchesDialog(activity, result, onChanged, continueToDebloat);
    }

    private static int dp(Context context, float value) {
        // Rounded to whole pixels, e.g. 16 dp at density 1.5 gives 24 px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Başlık + alt başlık satırlarını yuvarlatılmış arka planla gösteren liste adaptörü. */
    private static ArrayAdapter<SpacedRowItem> createSpacedAdapter(Activity activity, List<SpacedRowItem> items) {
        return new ArrayAdapter<SpacedRowItem>(activity, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Must stay equal to the initial title color set when a row is created.
                int normalTitleColor = 0xFFF4F4F6;
                LinearLayout row;
                TextView titleView;
                TextView subtitleView;
                // Only rows this adapter built carry the TextView[] tag, so other convertViews are
                // never reused.
                if (convertView instanceof LinearLayout && convertView.getTag() instanceof TextView[]) {
                    row = (LinearLayout) convertView;
                    TextView[] holder = (TextView[]) row.getTag();
                    titleView = holder[0];
                    subtitleView = holder[1];
                } else {
                    row = new LinearLayout(activity);
                    row.setOrientation(LinearLayout.VERTICAL);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    int horizontal = CleanYourTv.dp(activity, 16.0F);
                    int vertical = CleanYourTv.dp(activity, 11.0F);
                    row.setPaddingRelative(horizontal, vertical, horizontal, vertical);
                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(CleanYourTv.dp(activity, 10.0F));
                    background.setColor(0x16FFFFFF);
                    row.setBackground(background);

                    titleView = new TextView(activity);
                    titleView.setTypeface(Ui.font(activity, "semibold"));
                    titleView.setTextSize(15.5F);
                    titleView.setTextColor(0xFFF4F4F6);
                    titleView.setSingleLine(true);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    row.addView(titleView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    subtitleView = new TextView(activity);
                    subtitleView.setTypeface(Ui.font(activity, "regular"));
                    subtitleView.setTextSize(12.5F);
                    subtitleView.setTextColor(0xAAFFFFFF);
                    subtitleView.setMaxLines(2);
                    subtitleView.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    subtitleParams.topMargin = CleanYourTv.dp(activity, 4.0F);
                    row.addView(subtitleView, subtitleParams);
                    row.setTag(new TextView[]{titleView, subtitleView});
                }
                SpacedRowItem item = getItem(position);
                if (item != null) {
                    titleView.setText((item.selected ? "✓  " : "") + item.title);
                    // The color is set on every bind because a recycled row may still carry the
                    // selected green.
                    titleView.setTextColor(item.selected ? 0xFF6AE08B : normalTitleColor);
                    // Visibility is restored on every bind because a recycled row may have its
                    // subtitle hidden.
                    if (item.subtitle != null && !item.subtitle.isEmpty()) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(item.subtitle);
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                }
                return row;
            }
        };
    }

}
