/*
 * Holds the launcher's translation tables and picks one by a language code kept under "lang" in
 * the "settings" preferences. The static initializer fills the Turkish table and the English key
 * table, creates an empty map for each other language, then fills those through per-language
 * helpers in a fixed order, so a later put for a key replaces an earlier one. getLang resolves and
 * caches the code. s and t look text up with it, and translateOther adds suffix and prefix
 * rewrites when no exact entry exists. The other methods derive a Locale, a date pattern, layout
 * direction and profile names from that code.
 */
package com.zennerex.tvoslauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Translation tables for the launcher's UI labels.
 *
 * English labels and dashboard keys serve as lookup keys; each supported
 * language has its own table keyed by them.
 */
public final class I18n {

    /**
     * Empty private constructor. Every member is static and the class is final, so no code outside
     * can create or extend an instance, and callers reach the tables only through the static
     * methods.
     */
    private I18n() {}

    /**
     * Language codes. These exact strings are the keys of SUPPORTED and LANG_MAPS, the value
     * stored under "lang" in the "settings" preferences, and the case labels in locale and
     * formatSceneDate. Matching is exact and case sensitive. A stored "EN" or "pt-br" therefore
     * fails the SUPPORTED check in getLang and is replaced by the detected system language.
     */
    public static final String LANG_EN = "en";
    public static final String LANG_TR = "tr";
    public static final String LANG_AZ = "az";
    public static final String LANG_SV = "sv";
    public static final String LANG_HI = "hi";
    public static final String LANG_ES = "es";
    public static final String LANG_FR = "fr";
    public static final String LANG_DE = "de";
    public static final String LANG_IT = "it";
    public static final String LANG_RU = "ru";
    public static final String LANG_PT = "pt";
    /**
     * This is the only code with a region part, joined by a hyphen. detectSystemLang returns it
     * for a Portuguese locale whose country is BR. The static initializer builds its table by
     * copying the "pt" table and then overriding entries, so a label with no Brazilian entry shows
     * the European Portuguese text.
     */
    public static final String LANG_PT_BR = "pt-BR";
    public static final String LANG_PL = "pl";
    public static final String LANG_AR = "ar";
    public static final String LANG_JA = "ja";
    public static final String LANG_KO = "ko";
    public static final String LANG_ZH = "zh";
    /**
     * Hebrew is stored as "he". Older Java runtimes report Hebrew locales with the legacy code
     * "iw", which detectSystemLang rewrites to this value before the SUPPORTED check. Without that
     * step a Hebrew system would fall back to "en".
     */
    public static final String LANG_HE = "he";

    /**
     * Holds the code last resolved by getLang or chosen by setLang. It is null at class load and
     * after resetCache. While it is non-null, getLang returns it without reading the Context or
     * the preferences, so a value written to the "lang" preference by other code is not seen until
     * resetCache runs. It is a plain static field, written without locking.
     */
    private static String cachedLang;

    /**
     * One row per selectable language, 18 rows in all. Column 0 is the code passed to setLang,
     * column 1 a display name and column 2 a one-line caption. Every code here is also in
     * SUPPORTED; a row whose code were missing there would be turned into "en" by setLang. Nothing
     * in this class reads the array, so its row order (zh before ko, unlike SUPPORTED) matters
     * only to whatever lists it.
     */
    public static final String[][] LANGUAGES = {
        {LANG_EN, "English", "Use tvOS Launcher in English"},
        {LANG_TR, "T\u00fcrk\u00e7e", "tvOS Launcher'\u0131 T\u00fcrk\u00e7e kullan\u0131n"},
        {LANG_AZ, "Az\u0259rbaycan dili", "tvOS Launcher-i Az\u0259rbaycan dilind\u0259 istifad\u0259 edin"},
        {LANG_SV, "Svenska", "Anv\u00e4nd tvOS Launcher p\u00e5 svenska"},
        {LANG_HI, "\u0939\u093f\u0928\u094d\u0926\u0940 (Indian)", "tvOS Launcher \u0915\u093e \u0909\u092a\u092f\u094b\u0917 \u0939\u093f\u0928\u094d\u0926\u0940 \u092e\u0947\u0902 \u0915\u0930\u0947\u0902"},
        {LANG_ES, "Espa\u00f1ol", "Usar tvOS Launcher en espa\u00f1ol"},
        {LANG_FR, "Fran\u00e7ais", "Utiliser tvOS Launcher en fran\u00e7ais"},
        {LANG_DE, "Deutsch", "tvOS Launcher auf Deutsch verwenden"},
        {LANG_IT, "Italiano", "Usa tvOS Launcher in italiano"},
        {LANG_RU, "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c tvOS Launcher \u043d\u0430 \u0440\u0443\u0441\u0441\u043a\u043e\u043c"},
        {LANG_PT, "Portugu\u00eas (Portugal)", "Usar o tvOS Launcher em portugu\u00eas (Portugal)"},
        {LANG_PT_BR, "Portugu\u00eas (Brasil)", "Usar o tvOS Launcher em portugu\u00eas do Brasil"},
        {LANG_PL, "Polski", "U\u017cyj tvOS Launcher w j\u0119zyku polskim"},
        {LANG_AR, "\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "\u0627\u0633\u062a\u062e\u062f\u0645 tvOS Launcher \u0628\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629"},
        {LANG_JA, "\u65e5\u672c\u8a9e", "tvOS Launcher \u3092\u65e5\u672c\u8a9e\u3067\u4f7f\u7528\u3059\u308b"},
        {LANG_ZH, "\u4e2d\u6587", "\u4f7f\u7528\u4e2d\u6587\u7248 tvOS Launcher"},
        {LANG_KO, "\ud55c\uad6d\uc5b4", "tvOS Launcher\ub97c \ud55c\uad6d\uc5b4\ub85c \uc0ac\uc6a9"},
        {LANG_HE, "\u05e2\u05d1\u05e8\u05d9\u05ea", "\u05e9\u05d9\u05de\u05d5\u05e9 \u05d1-tvOS Launcher \u05d1\u05e2\u05d1\u05e8\u05d9\u05ea"},
    };

    /**
     * The set of the 18 accepted codes, checked by detectSystemLang, getLang and setLang before a
     * code is used. getLang never returns a code outside it, so the default branches in locale and
     * formatSceneDate only ever receive "en". Adding a language means adding it here, to
     * LANGUAGES, to the map-creation loop in the static initializer and to both switches. isRtl or
     * isDefault24hForLang also need it when the language differs from their defaults.
     */
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
        LANG_EN, LANG_TR, LANG_AZ, LANG_SV, LANG_HI, LANG_ES, LANG_FR, LANG_DE, LANG_IT, LANG_RU, LANG_PT, LANG_PT_BR, LANG_PL, LANG_AR, LANG_JA, LANG_ZH, LANG_KO, LANG_HE
    ));

    /**
     * Key or English text to English text. t() uses it to turn keys such as "dash_news" into
     * readable English.
     */
    // English texts for keys that are not themselves English labels.
    private static final Map<String, String> EN_MAP = new HashMap<>();

    /**
     * Turkish table, read only by t(), keyed by English labels and by dashboard keys such as
     * "dash_news". s() never reads it: for Turkish, s() returns the Turkish text its caller
     * passes. The table is filled entirely inside the static initializer and nothing writes to it
     * afterwards.
     */
    private static final Map<String, String> TR_MAP = new HashMap<>();
    /**
     * Outer key is a language code such as "ko"; inner map goes from the English text to its
     * translation. The outer map starts empty, so a language's inner map has to be put here before
     * entries are added. ko() calls get("ko") and then put, so it throws NullPointerException
     * while no "ko" map exists. A repeated key there overwrites the earlier value, as Map.put
     * does.
     */
  // ── Language maps ────────────────────────────────────────────────────────────
  /** Translation maps, keyed by language code. */
    // ── Per-language map.
    private static final Map<String, Map<String, String>> LANG_MAPS = new HashMap<>();

    static {
        // English interface labels mapped to Turkish. When a label is missing here, t() tries
        // EN_MAP and then returns the label itself, so a Turkish user sees English text rather
        // than a blank. Keys are exact and case sensitive: "Settings" here and the EN_MAP key
        // "settings" are different entries.
        TR_MAP.put("Look and scenes", "Görünüm ve sahneler");
        // Two English wordings of one label map to the same Turkish text. Each wording is its own
        // key, so whichever form a caller passes finds a translation. Removing either line leaves
        // that form in English.
        TR_MAP.put("Appearance and scenes", "Görünüm ve sahneler");
        TR_MAP.put("Weather and location", "Hava durumu ve konum");
        TR_MAP.put("Quick settings", "Hızlı ayarlar");
        TR_MAP.put("Language", "Dil");
        // Upper-case headings are keys of their own, separate from title-case forms such as "Look
        // and scenes". HashMap lookups do not fold case, so "LOOK" and "Look" would need one entry
        // each.
        TR_MAP.put("LOOK", "GÖRÜNÜM");
        TR_MAP.put("Night scenes", "Gece sahneleri");
        TR_MAP.put("A big glass clock, scenes taking turns", "Büyük cam saat, sırayla değişen sahneler");
        TR_MAP.put("Classic", "Klasik");
        TR_MAP.put("One photo and a grid of app banners", "Tek fotoğraf ve uygulama afişleri ızgarası");
        TR_MAP.put("SCENES", "SAHNELER");
        TR_MAP.put("Night", "Gece");
        TR_MAP.put("Golden hour", "Altın saat");
        TR_MAP.put("Waterline", "Su çizgisi");
        TR_MAP.put("Fog", "Sis");
        TR_MAP.put("Rainforest dawn", "Yağmur ormanı şafağı");
        TR_MAP.put("Custom", "Özel");
        TR_MAP.put("Clock position", "Saat konumu");
        TR_MAP.put("Left", "Sol");
        TR_MAP.put("Center", "Orta");
        TR_MAP.put("Right", "Sağ");
        TR_MAP.put("Change app icon", "Uygulama simgesini değiştir");
        TR_MAP.put("Reset to default icon", "Varsayılan simgeye sıfırla");
        TR_MAP.put("Updates", "Güncellemeler");
        // "Updates" and "UPDATES" are both listed because the two spellings are distinct keys. The
        // add, sv, ko, az and pl tables pair them the same way.
        TR_MAP.put("UPDATES", "GÜNCELLEMELER");
        TR_MAP.put("Automatic updates", "Otomatik güncellemeler");
        TR_MAP.put("Check for updates", "Güncellemeleri kontrol et");
        TR_MAP.put("Current version", "Mevcut sürüm");
        TR_MAP.put("GitHub release latest version", "GitHub son sürüm");
        TR_MAP.put("Each scene stays", "Her sahne süresi");
        TR_MAP.put("Clock", "Saat");
        TR_MAP.put("12 hour", "12 saat");
        TR_MAP.put("24 hour", "24 saat");
        // Whole sentences are keys too, including the final full stop. A caller passing the
        // sentence without the stop, or with different spacing, misses this entry, and t() returns
        // the English sentence.
        TR_MAP.put("One scene has to stay on.", "En az bir sahne açık kalmalıdır.");
        TR_MAP.put("Keep watching", "İzlemeye devam et");
        // "Keep watching" and "Continue Watching" are separate English keys whose Turkish texts
        // differ only in case. t("keep_watching") in Turkish does not use this entry: it finds
        // "keep_watching" in TR_MAP first.
        TR_MAP.put("Continue Watching", "İzlemeye Devam Et");
        TR_MAP.put("More apps", "Diğer uygulamalar");
        TR_MAP.put("Fewer apps", "Daha az uygulama");
        TR_MAP.put("Settings", "Ayarlar");
        TR_MAP.put("Home settings", "Ana ekran ayarları");
        TR_MAP.put("Language, weather, scenes, apps and people", "Dil, hava durumu, sahneler, uygulamalar ve kişiler");
        TR_MAP.put("TV settings", "TV ayarları");
        // Another case pair: "TV settings" and "TV Settings". EN_MAP's "tv_settings" yields the
        // capitalised form. That matters for the other languages, where t() looks up the English
        // text after turning the key into English.
        TR_MAP.put("TV Settings", "TV Ayarları");
        TR_MAP.put("Wi-Fi, picture, sound and the rest of the TV", "Wi-Fi, görüntü, ses ve diğer TV ayarları");
        TR_MAP.put("Sleep timer", "Uyku zamanlayıcısı");
        TR_MAP.put("Sleep Timer", "Uyku Zamanlayıcısı");
        TR_MAP.put("Turn the TV off after", "TV'yi şu süreden sonra kapat:");
        TR_MAP.put("Off", "Kapalı");
        TR_MAP.put("Search", "Ara");
        TR_MAP.put("Refresh", "Yenile");
        // Weather condition labels from here to "Thunderstorms", fifteen in all. The add, sv, ko,
        // az and pl tables list the same fifteen English labels, and pt-BR inherits them from pt.
        // A condition name produced in English can therefore be passed to t() or s() and comes
        // back in the active language.
        TR_MAP.put("Clear", "Açık");
        TR_MAP.put("Sunny", "Güneşli");
        TR_MAP.put("Mostly Sunny", "Çoğunlukla Güneşli");
        TR_MAP.put("Mostly Clear", "Çoğunlukla Açık");
        TR_MAP.put("Partly Cloudy", "Parçalı Bulutlu");
        TR_MAP.put("Cloudy", "Bulutlu");
        TR_MAP.put("Foggy", "Sisli");
        TR_MAP.put("Drizzle", "Çiseleme");
        TR_MAP.put("Rain", "Yağmurlu");
        TR_MAP.put("Heavy Rain", "Şiddetli Yağmur");
        TR_MAP.put("Sleet", "Karla Karışık Yağmur");
        TR_MAP.put("Snow", "Karlı");
        TR_MAP.put("Heavy Snow", "Yoğun Karlı");
        TR_MAP.put("Showers", "Sağanak");
        TR_MAP.put("Thunderstorms", "Fırtına");

        // Dashboard and settings keys, in English and Turkish.
        EN_MAP.put("dash_prayer_times", "Prayer Times");
        // Keys that are not English text, mapped to English. t() uses them to show English to an
        // English user. For other languages it first turns such a key into English and then looks
        // that English up. Example: t("dash_football") in Swedish finds no "dash_football" in the
        // sv map, gets "Football Matches" here, finds no Swedish entry for that either, and
        // returns "Football Matches".
        EN_MAP.put("dash_football", "Football Matches");
        // The key name and its English text differ. The translation tables key this label as "Most
        // Watched", so in German t("dash_latest_releases") misses the de map, becomes "Most
        // Watched" here and then resolves to "Meistgesehen".
        EN_MAP.put("dash_latest_releases", "Most Watched");
        EN_MAP.put("dash_cricket", "Live Cricket Scores");
        EN_MAP.put("dash_news", "Live News");
        EN_MAP.put("dash_top_media", "Top Movies & Series");
        // The lower-case "weather" key is distinct from the label "Weather". In Swedish,
        // t("weather") misses the sv map, becomes "Weather" here, and the sv map turns that into
        // "Väder".
        EN_MAP.put("weather", "Weather");
        // Prayer keys. The add tables have neither these keys nor the English names, so in Hindi
        // or French t("prayer_fajr") ends with the English "Fajr". The az and pl tables hold the
        // keys directly and resolve them on the first lookup.
        EN_MAP.put("prayer_fajr", "Fajr");
        EN_MAP.put("prayer_sunrise", "Sunrise");
        EN_MAP.put("prayer_dhuhr", "Dhuhr");
        EN_MAP.put("prayer_asr", "Asr");
        EN_MAP.put("prayer_maghrib", "Maghrib");
        EN_MAP.put("prayer_isha", "Isha");
        // The value is a lower-case fragment, unlike the capitalised labels around it. In tables
        // without "prayer_remaining" or "remaining", t() returns this English word.
        EN_MAP.put("prayer_remaining", "remaining");
        EN_MAP.put("prayer_method_label", "Calculation Method");
        // These values end in a single ellipsis character, not three full stops. pt-BR has both
        // "football_loading" and the English "Loading matches…" as keys, so either form resolves
        // there on the first lookup.
        EN_MAP.put("football_loading", "Loading matches…");
        EN_MAP.put("football_fav_teams", "Favorite Teams");
        EN_MAP.put("football_no_matches", "No matches scheduled right now");
        EN_MAP.put("releases_loading", "Loading titles…");
        EN_MAP.put("weather_updating", "Updating…");
        // Two keys share one English value. TR_MAP, the az table and the pl table also give both
        // keys the same text.
        EN_MAP.put("tomorrow_short", "Tomorrow");
        EN_MAP.put("tomorrow", "Tomorrow");
        // The English value is "Now" with a capital. The pl table holds both "now" and "Now". The
        // add tables hold neither, so in those languages t("now") ends with "Now".
        EN_MAP.put("now", "Now");
        EN_MAP.put("bm_inputs_overlay", "TV Inputs Panel (Overlay)");
        // Of the tables filled in this class, TR_MAP, az and pl hold these two keys. In the other
        // languages t() ends with this English text unless the language's table has the English
        // sentence itself as a key.
        EN_MAP.put("caffeine_title", "Caffeine (Prevent Sleep & Ambient Mode)");
        EN_MAP.put("caffeine_desc", "Caffeine denies Android's idle mode and prevents Android TV's automatic Ambient Mode from turning on, keeping your TV awake and preventing it from going to sleep.");
        
        // Control Panel background settings
        EN_MAP.put("cp_bg_mode", "Control Panel background");
        // Control Panel background keys. In the add tables t("cp_bg_mode") misses, becomes
        // "Control Panel background" here, misses again and stays English. pt-BR has both the keys
        // and their English texts, and az and pl have the keys directly.
        EN_MAP.put("cp_bg_blurry", "Blurry (Current content blur)");
        EN_MAP.put("cp_bg_transparent", "Transparent");
        
        // pt-BR holds both "next_wallpaper" and "Next Wallpaper", so that table resolves either
        // form; az and pl hold the key only.
        EN_MAP.put("next_wallpaper", "Next Wallpaper");
        // The English values equal the plain labels "Left", "Center" and "Right", which most
        // tables translate. So t("align_left") in French resolves through this map to "Left" and
        // then to "Gauche". "align_dynamic" yields "Dynamic", which az and pl translate and the
        // add tables do not.
        EN_MAP.put("align_dynamic", "Dynamic");
        EN_MAP.put("align_left", "Left");
        EN_MAP.put("align_center", "Center");
        EN_MAP.put("align_right", "Right");
        // Lower-case settings keys. Their English values match capitalised labels in the add
        // tables. For example, t("home_settings") in French becomes "Home Settings" and then
        // "Paramètres de l'accueil", while the lower-case "Home settings" is a different key.
        EN_MAP.put("settings", "Settings");
        EN_MAP.put("home_settings", "Home Settings");
        EN_MAP.put("tv_settings", "TV Settings");
        EN_MAP.put("sleep_timer", "Sleep Timer");
        // The value "Keep watching" is an add-table key, so in German t("keep_watching") resolves
        // to "Weiterschauen" through this map.
        EN_MAP.put("keep_watching", "Keep watching");

        // Country selection settings
        EN_MAP.put("releases_country_setting", "Most Watched countries");
        // Both "releases_country_auto" and "news_country_auto" yield the same English text. That
        // text is an add-table key, so in Italian either key becomes "Automatico (sincronizza con
        // la lingua dell'interfaccia)".
        EN_MAP.put("releases_country_auto", "Automatic (Sync with UI language)");
        // Of the tables written in this class, only the Hebrew and Brazilian ones hold "Live News
        // country" or "news_country_setting". Elsewhere t("news_country_setting") ends with this
        // English text.
        EN_MAP.put("news_country_setting", "Live News country");
        EN_MAP.put("news_country_auto", "Automatic (Sync with UI language)");

        // Turkish texts for the same keys. t() checks TR_MAP before EN_MAP, so for a Turkish user
        // these keys resolve directly; t("dash_news") returns "Canlı Haberler". A key added to
        // EN_MAP but not here shows its English text to Turkish users.
        TR_MAP.put("dash_prayer_times", "Namaz Vakitleri");
        TR_MAP.put("dash_football", "Futbol Maçları");
        TR_MAP.put("dash_latest_releases", "Çok İzlenenler");
        TR_MAP.put("dash_cricket", "Canlı Kriket Skorları");
        TR_MAP.put("dash_news", "Canlı Haberler");
        TR_MAP.put("dash_top_media", "En İyi Film ve Diziler");
        // Only the lower-case key is here. The capitalised label "Weather" is not a TR_MAP key, so
        // t("Weather") in Turkish finds nothing in TR_MAP or EN_MAP and returns "Weather".
        TR_MAP.put("weather", "Hava Durumu");
        TR_MAP.put("prayer_fajr", "İmsak");
        TR_MAP.put("prayer_sunrise", "Güneş");
        TR_MAP.put("prayer_dhuhr", "Öğle");
        TR_MAP.put("prayer_asr", "İkindi");
        TR_MAP.put("prayer_maghrib", "Akşam");
        TR_MAP.put("prayer_isha", "Yatsı");
        TR_MAP.put("prayer_remaining", "kaldı");
        TR_MAP.put("prayer_method_label", "Hesaplama Yöntemi");
        TR_MAP.put("football_loading", "Maçlar yükleniyor…");
        TR_MAP.put("football_fav_teams", "Favori Takımlar");
        TR_MAP.put("football_no_matches", "Şu anda planlanmış maç yok");
        TR_MAP.put("releases_loading", "İçerikler yükleniyor…");
        TR_MAP.put("weather_updating", "Güncelleniyor…");
        TR_MAP.put("tomorrow_short", "Yarın");
        TR_MAP.put("tomorrow", "Yarın");
        // The lower-case "now" key. TR_MAP has no "Now" label, so the capitalised form passes
        // through t() unchanged for Turkish.
        TR_MAP.put("now", "Şimdi");
        TR_MAP.put("bm_inputs_overlay", "TV Girişleri Paneli (Ekran Üstü)");
        TR_MAP.put("caffeine_title", "Caffeine (Uyku ve Ortam Modunu Engelle)");
        TR_MAP.put("caffeine_desc", "Caffeine, Android'in boşta kalma (idle) modunu reddeder ve Android TV'nin otomatik Ortam Modu'nun açılmasını engelleyerek TV'nizi uyanık tutar ve uykuya geçmesini önler.");
        
        // Control Panel background settings
        TR_MAP.put("cp_bg_mode", "Denetim Paneli arka planı");
        // The Turkish Control Panel background keys, matching the three EN_MAP keys, so t() never
        // needs the English fallback for them in Turkish.
        TR_MAP.put("cp_bg_blurry", "Bulanık (Mevcut içerik bulanıklığı)");
        TR_MAP.put("cp_bg_transparent", "Şeffaf");
        
        TR_MAP.put("next_wallpaper", "Sonraki Duvar Kağıdı");
        TR_MAP.put("align_dynamic", "Dinamik");
        TR_MAP.put("align_left", "Sol");
        TR_MAP.put("align_center", "Orta");
        TR_MAP.put("align_right", "Sağ");
        // The lower-case key and the label "Settings" added earlier carry the same Turkish text,
        // so both spellings give one result.
        TR_MAP.put("settings", "Ayarlar");
        TR_MAP.put("home_settings", "Ana Ekran Ayarları");
        TR_MAP.put("tv_settings", "TV Ayarları");
        TR_MAP.put("sleep_timer", "Uyku Zamanlayıcısı");
        TR_MAP.put("keep_watching", "İzlemeye devam et");

        // Country selection settings
        TR_MAP.put("releases_country_setting", "Çok İzlenenler ülkeleri");
        // Both automatic-country keys give the same Turkish text, matching their shared English
        // value.
        TR_MAP.put("releases_country_auto", "Otomatik (Arayüz diliyle eşitle)");
        TR_MAP.put("news_country_setting", "Canlı Haberler ülkesi");
        TR_MAP.put("news_country_auto", "Otomatik (Arayüz diliyle eşitle)");

        // One table per remaining language; Brazilian Portuguese starts from European Portuguese.
        for (String lang : new String[]{"az", "sv", "hi", "es", "fr", "de", "it", "ru", "pt", "pt-BR", "pl", "ar", "ja", "zh", "ko", "he"}) {
            // Runs for 16 codes: all of SUPPORTED except "en" and "tr", which use EN_MAP and
            // TR_MAP instead. It must run before any helper that calls LANG_MAPS.get(code).put,
            // because get returns null for a code with no map yet. The codes are written here as
            // literals, so each must match its LANG_ constant character for character.
            LANG_MAPS.put(lang, new HashMap<>());
        }
        // initTranslations fills the ten add() languages. It must come before the pt-BR copy on
        // the next line, because that copy takes whatever the pt map holds at that moment.
        initTranslations();
        // Seeds Brazilian Portuguese with every European Portuguese entry present now. Later
        // changes to the pt map do not reach pt-BR. initPortugueseBrazil runs next, so its puts
        // replace copied values. For example, "Settings" starts as "Definições" and ends as
        // "Configurações", while a label with no Brazilian entry keeps the European text.
        LANG_MAPS.get(LANG_PT_BR).putAll(LANG_MAPS.get(LANG_PT));
        initPortugueseBrazil();
        // The Swedish, Korean, Azerbaijani and Polish helpers each write only their own map and
        // none of the ten add() maps, so their order among themselves and after initTranslations
        // does not change any result.
        initSwedish();
        initKorean();
        initAzerbaijani();
        initPolish();
        // Passes the Hebrew map to I18nHe.init. The explicit Hebrew puts that follow run
        // afterwards, so for any key both write, the value below is the one that stays.
        I18nHe.init(LANG_MAPS.get(LANG_HE));

        // Hebrew entries for dashboard keys. Each key and its English text, such as "dash_news"
        // and "Live News", map to the same value, so t() hits on its first lookup whether the
        // caller passes the key or the English label.
        LANG_MAPS.get(LANG_HE).put("dash_cricket", "\u05ea\u05D5\u05E6\u05D0\u05D5\u05EA \u05E7\u05E8\u05D9\u05E7\u05D8 \u05D1\u05E9\u05D9\u05D3\u05D5\u05E8 \u05D7\u05D9");
        LANG_MAPS.get(LANG_HE).put("dash_news", "\u05D7\u05D3\u05E9\u05D5\u05EA \u05D1\u05E9\u05D9\u05D3\u05D5\u05E8 \u05D7\u05D9");
        LANG_MAPS.get(LANG_HE).put("dash_top_media", "\u05E1\u05E8\u05D8\u05D9\u05DD \u05D5\u05E1\u05D3\u05E8\u05D5\u05EA \u05DE\u05D5\u05D1\u05D9\u05DC\u05D9\u05DD");
        // English-text forms of the same three dashboard labels, written so that s(), which looks
        // up English text only, also finds them in Hebrew.
        LANG_MAPS.get(LANG_HE).put("Live Cricket Scores", "\u05ea\u05d5\u05e6\u05d0\u05d5\u05ea \u05e7\u05e8\u05d9\u05e7\u05d8 \u05d1\u05e9\u05d9\u05d3\u05d5\u05e8 \u05d7\u05d9");
        LANG_MAPS.get(LANG_HE).put("Live News", "\u05d7\u05d3\u05e9\u05d5\u05ea \u05d1\u05e9\u05d9\u05d3\u05d5\u05e8 \u05d7\u05d9");
        LANG_MAPS.get(LANG_HE).put("Live News country", "\u05de\u05d3\u05d9\u05e0\u05ea \u05d7\u05d3\u05e9\u05d5\u05ea \u05d1\u05e9\u05d9\u05d3\u05d5\u05e8 \u05d7\u05d9");
        // Only this table and pt-BR write "news_country_setting" and "news_country_auto" directly.
        // Other languages reach those keys only through EN_MAP.
        LANG_MAPS.get(LANG_HE).put("news_country_setting", "\u05de\u05d3\u05d9\u05e0\u05ea \u05d7\u05d3\u05e9\u05d5\u05ea \u05d1\u05e9\u05d9\u05d3\u05d5\u05e8 \u05d7\u05d9");
        LANG_MAPS.get(LANG_HE).put("news_country_auto", "\u05d0\u05d5\u05d8\u05d5\u05de\u05d8\u05d9 (\u05e1\u05e0\u05db\u05e8\u05d5\u05df \u05e2\u05dd \u05e9\u05e4\u05ea \u05d4\u05de\u05de\u05e9\u05e7)");
        LANG_MAPS.get(LANG_HE).put("Top Movies & Series", "\u05e1\u05e8\u05d8\u05d9\u05dd \u05d5\u05e1\u05d3\u05e8\u05d5\u05ea \u05de\u05d5\u05d1\u05d9\u05dc\u05d9\u05dd");
        // Interface labels placed after I18nHe.init, so these values are present in the final
        // Hebrew map whatever that call wrote for the same keys.
        LANG_MAPS.get(LANG_HE).put("Dock rows", "\u05e9\u05d5\u05e8\u05d5\u05ea \u05d1\u05d3\u05d5\u05e7");
        LANG_MAPS.get(LANG_HE).put("Small clock", "\u05e9\u05e2\u05d5\u05df \u05e7\u05d8\u05df");
        LANG_MAPS.get(LANG_HE).put("Applications", "\u05d9\u05d9\u05e9\u05d5\u05de\u05d9\u05dd");
        LANG_MAPS.get(LANG_HE).put("Show on Home Screen", "\u05d4\u05e6\u05d2 \u05d1\u05de\u05e1\u05da \u05d4\u05d1\u05d9\u05ea");
        LANG_MAPS.get(LANG_HE).put("UNINSTALL", "\u05d4\u05e1\u05e8\u05ea \u05d4\u05ea\u05e7\u05e0\u05d4");
        LANG_MAPS.get(LANG_HE).put("Uninstall tvOS Launcher", "\u05d4\u05e1\u05e8 \u05d4\u05ea\u05e7\u05e0\u05ea tvOS Launcher");
        LANG_MAPS.get(LANG_HE).put("Hide input", "\u05d4\u05e1\u05ea\u05e8 \u05db\u05e0\u05d9\u05e1\u05d4");
        LANG_MAPS.get(LANG_HE).put("Custom label", "\u05e9\u05dd \u05de\u05d5\u05ea\u05d0\u05dd \u05d0\u05d9\u05e9\u05d9\u05ea");
        LANG_MAPS.get(LANG_HE).put("Change name of input", "\u05e9\u05e0\u05d4 \u05e9\u05dd \u05db\u05e0\u05d9\u05e1\u05d4");
        LANG_MAPS.get(LANG_HE).put("Reset to default", "\u05d0\u05e4\u05e1 \u05dc\u05d1\u05e8\u05d9\u05e8\u05ea \u05de\u05d7\u05d3\u05dc");
        LANG_MAPS.get(LANG_HE).put("Disable", "\u05d4\u05e9\u05d1\u05ea");
        LANG_MAPS.get(LANG_HE).put("Download CleanYourTV", "\u05d4\u05d5\u05e8\u05d3 CleanYourTV");
        LANG_MAPS.get(LANG_HE).put("Re-download CleanYourTV", "\u05d4\u05d5\u05e8\u05d3 \u05de\u05d7\u05d3\u05e9 CleanYourTV");
        LANG_MAPS.get(LANG_HE).put("minute", "\u05d3\u05e7\u05d4");
        LANG_MAPS.get(LANG_HE).put("minutes", "\u05d3\u05e7\u05d5\u05ea");
        // The leading space is part of the key, so " minute" and "minute" are separate entries and
        // each needs its own line; the Hebrew values keep the space too.
        LANG_MAPS.get(LANG_HE).put(" minute", " \u05d3\u05e7\u05d4");
        LANG_MAPS.get(LANG_HE).put(" minutes", " \u05d3\u05e7\u05d5\u05ea");
    }

    /**
     * Positional helper. The argument order is hi, es, fr, de, it, ru, pt, ar, ja, zh, and each
     * value goes only into that code's map, so swapping two arguments swaps two languages without
     * any error. It writes nothing for sv, ko, az, pl, he or pt-BR; pt-BR gets these entries only
     * through the later copy from pt. Each call needs the ten maps created by the loop in the
     * static initializer, or put throws NullPointerException.
     */
    private static void add(String key, String hi, String es, String fr, String de, String it, String ru, String pt, String ar, String ja, String zh) {
        // Looks up each table by a literal code. A typo here would make get return null and throw
        // on the first call.
        LANG_MAPS.get("hi").put(key, hi);
        LANG_MAPS.get("es").put(key, es);
        LANG_MAPS.get("fr").put(key, fr);
        LANG_MAPS.get("de").put(key, de);
        LANG_MAPS.get("it").put(key, it);
        LANG_MAPS.get("ru").put(key, ru);
        LANG_MAPS.get("pt").put(key, pt);
        LANG_MAPS.get("ar").put(key, ar);
        LANG_MAPS.get("ja").put(key, ja);
        LANG_MAPS.get("zh").put(key, zh);
    }

    // Fills the hi, es, fr, de, it, ru, pt, ar, ja and zh tables through add().
    private static void initTranslations() {
        // Each add call writes one English key into ten tables at once. Keys are the whole visible
        // strings, so a caller must pass the English text exactly as written here, including case,
        // spacing and punctuation. Otherwise the lookup misses and the English text is shown.
        add("Good morning", "सुप्रभात", "Buenos días", "Bonjour", "Guten Morgen", "Buongiorno", "Доброе утро", "Bom dia", "صباح الخير", "おはようございます", "早上好");
        add("Good afternoon", "शुभ दोपहर", "Buenas tardes", "Bon après-midi", "Guten Tag", "Buon pomeriggio", "Добрый день", "Boa tarde", "نهارك سعيد", "こんにちは", "下午好");
        add("Good evening", "शुभ संध्या", "Buenas noches", "Bonsoir", "Guten Abend", "Buonasera", "Добрый вечер", "Boa noite", "مساء الخير", "こんばんは", "晚上好");
        add("Good night", "शुभ रात्रि", "Buenas noches", "Bonne nuit", "Gute Nacht", "Buonanotte", "Доброй ночи", "Boa noite", "تصبح على خير", "おやすみなさい", "晚安");
        add("Welcome", "स्वागत है", "Bienvenido", "Bienvenue", "Willkommen", "Benvenuto", "Добро пожаловать", "Bem-vindo", "مرحبًا", "ようこそ", "欢迎");
        // Weather conditions for the ten add languages. "Clear" here is the weather label; the
        // same key serves any caller that passes "Clear", since one key can have only one value
        // per table.
        add("Clear", "साफ़ आसमान", "Despejado", "Dégagé", "Klar", "Sereno", "Ясно", "Céu limpo", "صافٍ", "快晴", "晴朗");
        add("Sunny", "धूप", "Soleado", "Ensoleillé", "Sonnig", "Soleggiato", "Солнечно", "Sol", "مشمس", "晴れ", "晴");
        add("Mostly Sunny", "ज़्यादातर धूप", "Mayormente soleado", "Plutôt ensoleillé", "Überwiegend sonnig", "Prevalentemente soleggiato", "Преимущественно солнечно", "Sol na maior parte do tempo", "مشمس في الغالب", "おおむね晴れ", "大部晴");
        add("Mostly Clear", "ज़्यादातर साफ़", "Mayormente despejado", "Plutôt dégagé", "Überwiegend klar", "Prevalentemente sereno", "Преимущественно ясно", "Céu geralmente limpo", "صافٍ في الغالب", "ほぼ快晴", "大部晴朗");
        add("Partly Cloudy", "आंशिक रूप से बादल", "Parcialmente nublado", "Partiellement nuageux", "Teilweise bewölkt", "Parzialmente nuvoloso", "Переменная облачность", "Parcialmente nublado", "غائم جزئيًا", "晴れ時々曇り", "局部多云");
        add("Cloudy", "बादल छाए हुए", "Nublado", "Nuageux", "Bewölkt", "Nuvoloso", "Облачно", "Nublado", "غائم", "曇り", "多云");
        add("Foggy", "कोहरा", "Niebla", "Brouillard", "Neblig", "Nebbia", "Туман", "Nevoeiro", "ضبابي", "霧", "有雾");
        add("Drizzle", "बूंदाबांदी", "Llovizna", "Bruine", "Nieselregen", "Pioviggine", "Морось", "Chuvisco", "رذاذ", "霧雨", "毛毛雨");
        add("Rain", "बारिश", "Lluvia", "Pluie", "Regen", "Pioggia", "Дождь", "Chuva", "مطر", "雨", "雨");
        add("Heavy Rain", "भारी बारिश", "Lluvia intensa", "Forte pluie", "Starker Regen", "Pioggia forte", "Сильный дождь", "Chuva forte", "مطر غزير", "大雨", "大雨");
        add("Sleet", "बर्फ़ मिली बारिश", "Aguanieve", "Neige fondue", "Schneeregen", "Nevischio", "Мокрый снег", "Água-neve", "مطر مختلط بالثلج", "みぞれ", "雨夹雪");
        add("Snow", "बर्फ़बारी", "Nieve", "Neige", "Schnee", "Neve", "Снег", "Neve", "ثلج", "雪", "雪");
        add("Heavy Snow", "भारी बर्फ़बारी", "Nevada intensa", "Fortes chutes de neige", "Starker Schneefall", "Nevicata intensa", "Сильный снегопад", "Neve forte", "ثلوج كثيفة", "大雪", "大雪");
        add("Showers", "बौछारें", "Chubascos", "Averses", "Schauer", "Rovesci", "Ливни", "Aguaceiros", "زخات مطر", "にわか雨", "阵雨");
        add("Thunderstorms", "आंधी-तूफ़ान", "Tormentas", "Orages", "Gewitter", "Temporali", "Грозы", "Trovoada", "عواصف رعدية", "雷雨", "雷阵雨");
        // Settings labels. "Settings" here and the EN_MAP key "settings" both end at these values.
        // t("settings") reaches them through EN_MAP because the add tables hold only the
        // capitalised form.
        add("Settings", "सेटिंग्स", "Ajustes", "Paramètres", "Einstellungen", "Impostazioni", "Настройки", "Definições", "الإعدادات", "設定", "设置");
        add("Home settings", "होम सेटिंग्स", "Ajustes de inicio", "Paramètres de l'accueil", "Startbildschirm-Einstellungen", "Impostazioni Home", "Настройки главного экрана", "Definições do ecrã principal", "إعدادات الشاشة الرئيسية", "ホーム設定", "主屏幕设置");
        // The capitalised "Home Settings" is the English value of EN_MAP's "home_settings", so
        // this line is what t("home_settings") finds in the ten add languages.
        add("Home Settings", "होम सेटिंग्स", "Ajustes de inicio", "Paramètres de l'accueil", "Startbildschirm-Einstellungen", "Impostazioni Home", "Настройки главного экрана", "Definições do ecrã principal", "إعدادات الشاشة الرئيسية", "ホーム設定", "主屏幕设置");
        add("Language", "भाषा", "Idioma", "Langue", "Sprache", "Lingua", "Язык", "Idioma", "اللغة", "言語", "语言");
        add("Location", "स्थान", "Ubicación", "Localisation", "Standort", "Posizione", "Местоположение", "Localização", "الموقع", "地域", "位置");
        // "Weather" is the target of EN_MAP's "weather" key. Without this line, t("weather") in
        // these languages would end in English.
        add("Weather", "मौसम", "Tiempo", "Météo", "Wetter", "Meteo", "Погода", "Meteorologia", "الطقس", "天気", "天气");
        add("Weather and location", "मौसम और स्थान", "Tiempo y ubicación", "Météo et localisation", "Wetter und Standort", "Meteo e posizione", "Погода и местоположение", "Meteorologia e localização", "الطقس والموقع", "天気と地域", "天气和位置");
        add("Look and scenes", "रूप और दृश्य", "Aspecto y escenas", "Apparence et scènes", "Aussehen und Szenen", "Aspetto e scene", "Внешний вид и сцены", "Aspeto e cenas", "المظهر والمشاهد", "外観とシーン", "外观和场景");
        add("Appearance and scenes", "रूप और दृश्य", "Aspecto y escenas", "Apparence et scènes", "Aussehen und Szenen", "Aspetto e scene", "Внешний вид и сцены", "Aspeto e cenas", "المظهر والمشاهد", "外観とシーン", "外观和场景");
        // One-word labels like "Apps" are matched exactly. "apps" in lower case is a separate key,
        // used by translateOther's "Done (…)" rule, and it is not written by add.
        add("Apps", "ऐप्स", "Aplicaciones", "Applications", "Apps", "App", "Приложения", "Aplicações", "التطبيقات", "アプリ", "应用");
        add("People", "लोग", "Personas", "Personnes", "Personen", "Persone", "Люди", "Pessoas", "الأشخاص", "ユーザー", "用户");
        add("Profiles", "प्रोफ़ाइल", "Perfiles", "Profils", "Profile", "Profili", "Профили", "Perfis", "الملفات الشخصية", "プロフィール", "个人资料");
        add("Control Panel", "कंट्रोल पैनल", "Panel de control", "Panneau de contrôle", "Bedienfeld", "Pannello di controllo", "Панель управления", "Painel de controlo", "لوحة التحكم", "コントロールパネル", "控制面板");
        // The parenthesised suffix is part of the key, so "Control Panel" and "Control Panel
        // (Overlay)" need separate entries.
        add("Control Panel (Overlay)", "कंट्रोल पैनल (ओवरले)", "Panel de control (superposición)", "Panneau de contrôle (superposition)", "Bedienfeld (Overlay)", "Pannello di controllo (overlay)", "Панель управления (оверлей)", "Painel de controlo (sobreposição)", "لوحة التحكم (تراكب)", "コントロールパネル（オーバーレイ）", "控制面板（悬浮层）");
        add("Button Mapper", "बटन मैपर", "Asignación de botones", "Mappage des boutons", "Tastenbelegung", "Mappatura pulsanti", "Назначение кнопок", "Mapeamento de botões", "تعيين الأزرار", "ボタン割り当て", "按键映射");
        add("Button mapper", "बटन मैपर", "Asignación de botones", "Mappage des boutons", "Tastenbelegung", "Mappatura pulsanti", "Назначение кнопок", "Mapeamento de botões", "تعيين الأزرار", "ボタン割り当て", "按键映射");
        add("Quick settings", "त्वरित सेटिंग्स", "Ajustes rápidos", "Paramètres rapides", "Schnelleinstellungen", "Impostazioni rapide", "Быстрые настройки", "Definições rápidas", "الإعدادات السريعة", "クイック設定", "快捷设置");
        // A second English wording with its own values. Other tables, such as sv and ko, give
        // "Quick buttons" the same text as "Quick settings".
        add("Quick buttons", "त्वरित बटन", "Botones rápidos", "Boutons rapides", "Schnelltasten", "Pulsanti rapidi", "Быстрые кнопки", "Botões rápidos", "الأزرار السريعة", "クイックボタン", "快捷按钮");
        add("Home & System", "होम और सिस्टम", "Inicio y sistema", "Accueil et système", "Startbildschirm & System", "Home e sistema", "Главный экран и система", "Ecrã principal e sistema", "الشاشة الرئيسية والنظام", "ホームとシステム", "主屏幕与系统");
        add("Advanced", "उन्नत", "Avanzado", "Avancé", "Erweitert", "Avanzate", "Дополнительно", "Avançado", "متقدم", "詳細設定", "高级");
        add("Updates", "अपडेट", "Actualizaciones", "Mises à jour", "Updates", "Aggiornamenti", "Обновления", "Atualizações", "التحديثات", "アップデート", "更新");
        // The upper-case heading is a separate key from "Updates" two lines above. Some values are
        // identical in both, since some scripts have no case.
        add("UPDATES", "अपडेट", "ACTUALIZACIONES", "MISES À JOUR", "UPDATES", "AGGIORNAMENTI", "ОБНОВЛЕНИЯ", "ATUALIZAÇÕES", "التحديثات", "アップデート", "更新");
        add("About", "परिचय", "Acerca de", "À propos", "Info", "Informazioni", "О приложении", "Acerca de", "حول", "アプリについて", "关于");
        // Upper-case headings are translated as separate keys, typically to upper-case forms where
        // the script has case.
        add("LOOK", "रूप", "ASPECTO", "APPARENCE", "AUSSEHEN", "ASPETTO", "ВНЕШНИЙ ВИД", "ASPETO", "المظهر", "外観", "外观");
        add("Night scenes", "रात्रि दृश्य", "Escenas nocturnas", "Scènes nocturnes", "Nachtszenen", "Scene notturne", "Ночные сцены", "Cenas noturnas", "مشاهد ليلية", "ナイトシーン", "夜间场景");
        add("A big glass clock, scenes taking turns", "एक बड़ी काँच की घड़ी, बारी-बारी से बदलते दृश्य", "Un gran reloj de cristal con escenas que se alternan", "Une grande horloge en verre et des scènes qui se succèdent", "Eine große Glasuhr mit wechselnden Szenen", "Un grande orologio di vetro con scene che si alternano", "Большие стеклянные часы и сменяющиеся сцены", "Um grande relógio de vidro com cenas que se alternam", "ساعة زجاجية كبيرة ومشاهد تتناوب", "大きなガラスの時計と、切り替わるシーン", "大号玻璃时钟，场景轮流切换");
        add("Classic", "क्लासिक", "Clásico", "Classique", "Klassisch", "Classico", "Классический", "Clássico", "كلاسيكي", "クラシック", "经典");
        add("One photo and a grid of app banners", "एक फ़ोटो और ऐप बैनरों का ग्रिड", "Una foto y una cuadrícula de banners de aplicaciones", "Une photo et une grille de bannières d'applications", "Ein Foto und ein Raster aus App-Bannern", "Una foto e una griglia di banner delle app", "Одно фото и сетка баннеров приложений", "Uma fotografia e uma grelha de banners de aplicações", "صورة واحدة وشبكة من لافتات التطبيقات", "1枚の写真とアプリバナーのグリッド", "一张照片和应用横幅网格");
        add("SCENES", "दृश्य", "ESCENAS", "SCÈNES", "SZENEN", "SCENE", "СЦЕНЫ", "CENAS", "المشاهد", "シーン", "场景");
        add("Night", "रात", "Noche", "Nuit", "Nacht", "Notte", "Ночь", "Noite", "الليل", "夜", "夜晚");
        add("Golden hour", "सुनहरा समय", "Hora dorada", "Heure dorée", "Goldene Stunde", "Ora d'oro", "Золотой час", "Hora dourada", "الساعة الذهبية", "ゴールデンアワー", "黄金时刻");
        add("Waterline", "जलरेखा", "Línea de agua", "Ligne d'eau", "Wasserlinie", "Linea d'acqua", "Кромка воды", "Linha de água", "خط الماء", "ウォーターライン", "水岸线");
        // "Fog" as a scene name and "Foggy" as a weather condition are different keys, so each
        // gets its own line even where the translations coincide.
        add("Fog", "कोहरा", "Niebla", "Brouillard", "Nebel", "Nebbia", "Туман", "Nevoeiro", "ضباب", "霧", "雾");
        add("Rainforest dawn", "वर्षावन में भोर", "Amanecer en la selva", "Aube sur la forêt tropicale", "Regenwald im Morgengrauen", "Alba nella foresta pluviale", "Рассвет в тропическом лесу", "Amanhecer na floresta tropical", "فجر الغابة المطيرة", "熱帯雨林の夜明け", "雨林黎明");
        add("Custom", "कस्टम", "Personalizado", "Personnalisé", "Benutzerdefiniert", "Personalizzato", "Пользовательская", "Personalizado", "مخصص", "カスタム", "自定义");
        // Position labels. "Left", "Center" and "Right" below are also the English values behind
        // EN_MAP's "align_left", "align_center" and "align_right" keys.
        add("Clock position", "घड़ी की स्थिति", "Posición del reloj", "Position de l'horloge", "Uhrposition", "Posizione dell'orologio", "Положение часов", "Posição do relógio", "موضع الساعة", "時計の位置", "时钟位置");
        add("Left", "बाएँ", "Izquierda", "Gauche", "Links", "Sinistra", "Слева", "Esquerda", "يسار", "左", "左");
        add("Center", "बीच में", "Centro", "Centre", "Mitte", "Centro", "По центру", "Centro", "الوسط", "中央", "居中");
        add("Right", "दाएँ", "Derecha", "Droite", "Rechts", "Destra", "Справа", "Direita", "يمين", "右", "右");
        add("Each scene stays", "हर दृश्य की अवधि", "Cada escena dura", "Chaque scène dure", "Anzeigedauer pro Szene", "Ogni scena dura", "Каждая сцена длится", "Cada cena dura", "مدة عرض كل مشهد", "各シーンの表示時間", "每个场景显示");
        // Keys with a leading space are separate from the bare word: " seconds" matches only with
        // the space. Every add value here also starts with a space, while the Korean table maps
        // this key to a value without a leading space.
        add(" seconds", " सेकंड", " segundos", " secondes", " Sekunden", " secondi", " сек.", " segundos", " ثانية", " 秒", " 秒");
        add("Clock", "घड़ी", "Reloj", "Horloge", "Uhr", "Orologio", "Часы", "Relógio", "الساعة", "時計", "时钟");
        add("Clock font", "घड़ी का फ़ॉन्ट", "Fuente del reloj", "Police de l'horloge", "Uhr-Schriftart", "Carattere dell'orologio", "Шрифт часов", "Tipo de letra do relógio", "خط الساعة", "時計のフォント", "时钟字体");
        add("Clock style", "घड़ी की शैली", "Estilo del reloj", "Style de l'horloge", "Uhrstil", "Stile dell'orologio", "Стиль часов", "Estilo do relógio", "نمط الساعة", "時計のスタイル", "时钟样式");
        add("Rounded", "गोलाकार", "Redondeado", "Arrondi", "Abgerundet", "Arrotondato", "Округлый", "Arredondado", "مستدير", "ラウンド", "圆润");
        add("Modern", "आधुनिक", "Moderno", "Moderne", "Modern", "Moderno", "Современный", "Moderno", "عصري", "モダン", "现代");
        add("Serif", "सेरिफ़", "Serif", "Serif", "Serif", "Serif", "С засечками", "Serifa", "سيريف", "セリフ", "衬线");
        add("Stencil", "स्टेंसिल", "Esténcil", "Pochoir", "Schablone", "Stencil", "Трафарет", "Stencil", "استنسل", "ステンシル", "镂空");
        // "12 hour" and "24 hour" are whole keys, number included. Another number, such as "6
        // hour", would not match and would stay English.
        add("12 hour", "12 घंटे", "12 horas", "12 heures", "12 Stunden", "12 ore", "12-часовой", "12 horas", "12 ساعة", "12時間制", "12小时制");
        add("24 hour", "24 घंटे", "24 horas", "24 heures", "24 Stunden", "24 ore", "24-часовой", "24 horas", "24 ساعة", "24時間制", "24小时制");
        // A full sentence key ending in a full stop, matched only with that stop.
        add("One scene has to stay on.", "कम से कम एक दृश्य चालू रहना चाहिए।", "Al menos una escena debe estar activada.", "Au moins une scène doit rester activée.", "Mindestens eine Szene muss aktiviert bleiben.", "Almeno una scena deve restare attiva.", "Хотя бы одна сцена должна быть включена.", "Pelo menos uma cena tem de estar ativada.", "يجب أن يبقى مشهد واحد على الأقل مفعّلاً.", "少なくとも1つのシーンをオンにしておく必要があります。", "至少需要开启一个场景。");
        add("CLASSIC BACKGROUND", "क्लासिक पृष्ठभूमि", "FONDO CLÁSICO", "ARRIÈRE-PLAN CLASSIQUE", "KLASSISCHER HINTERGRUND", "SFONDO CLASSICO", "КЛАССИЧЕСКИЙ ФОН", "FUNDO CLÁSSICO", "الخلفية الكلاسيكية", "クラシック背景", "经典背景");
        add("Classic background", "क्लासिक पृष्ठभूमि", "Fondo clásico", "Arrière-plan classique", "Klassischer Hintergrund", "Sfondo classico", "Классический фон", "Fundo clássico", "الخلفية الكلاسيكية", "クラシック背景", "经典背景");
        // The key ends in an ellipsis character. A caller passing three full stops does not match.
        // Java unicode escapes in other tables produce the same character, so escaped and literal
        // forms are the same key.
        add("Ambient colour themes…", "परिवेशी रंग थीम…", "Temas de color ambientales…", "Thèmes de couleurs d'ambiance…", "Stimmungsvolle Farbthemen…", "Temi di colore d'atmosfera…", "Атмосферные цветовые темы…", "Temas de cores ambiente…", "سمات ألوان محيطية…", "アンビエントカラーテーマ…", "氛围配色主题…");
        add("Turn on Custom scene", "कस्टम दृश्य चालू करें", "Activar escena personalizada", "Activer la scène personnalisée", "Benutzerdefinierte Szene einschalten", "Attiva scena personalizzata", "Включить пользовательскую сцену", "Ativar cena personalizada", "تشغيل المشهد المخصص", "カスタムシーンをオンにする", "开启自定义场景");
        add("Turn off Custom scene", "कस्टम दृश्य बंद करें", "Desactivar escena personalizada", "Désactiver la scène personnalisée", "Benutzerdefinierte Szene ausschalten", "Disattiva scena personalizzata", "Выключить пользовательскую сцену", "Desativar cena personalizada", "إيقاف المشهد المخصص", "カスタムシーンをオフにする", "关闭自定义场景");
        add("Use custom background", "कस्टम पृष्ठभूमि का उपयोग करें", "Usar fondo personalizado", "Utiliser un arrière-plan personnalisé", "Eigenen Hintergrund verwenden", "Usa sfondo personalizzato", "Использовать свой фон", "Usar fundo personalizado", "استخدام خلفية مخصصة", "カスタム背景を使用", "使用自定义背景");
        // "Choose image…" and "Choose new image…" are separate keys, so the two texts can differ
        // per language.
        add("Choose image…", "छवि चुनें…", "Elegir imagen…", "Choisir une image…", "Bild auswählen…", "Scegli immagine…", "Выбрать изображение…", "Escolher imagem…", "اختيار صورة…", "画像を選択…", "选择图片…");
        add("Choose new image…", "नई छवि चुनें…", "Elegir nueva imagen…", "Choisir une nouvelle image…", "Neues Bild auswählen…", "Scegli nuova immagine…", "Выбрать новое изображение…", "Escolher nova imagem…", "اختيار صورة جديدة…", "新しい画像を選択…", "选择新图片…");
        add("Choose custom scene image", "कस्टम दृश्य के लिए छवि चुनें", "Elegir imagen para la escena personalizada", "Choisir l'image de la scène personnalisée", "Bild für benutzerdefinierte Szene auswählen", "Scegli immagine per la scena personalizzata", "Выбрать изображение для пользовательской сцены", "Escolher imagem para a cena personalizada", "اختيار صورة للمشهد المخصص", "カスタムシーンの画像を選択", "选择自定义场景图片");
        add("Choose custom background image", "कस्टम पृष्ठभूमि के लिए छवि चुनें", "Elegir imagen para el fondo personalizado", "Choisir l'image de l'arrière-plan personnalisé", "Bild für eigenen Hintergrund auswählen", "Scegli immagine per lo sfondo personalizzato", "Выбрать изображение для своего фона", "Escolher imagem para o fundo personalizado", "اختيار صورة للخلفية المخصصة", "カスタム背景の画像を選択", "选择自定义背景图片");
        add("Custom scene wallpaper updated.", "कस्टम दृश्य का वॉलपेपर अपडेट हो गया।", "Fondo de la escena personalizada actualizado.", "Fond d'écran de la scène personnalisée mis à jour.", "Hintergrundbild der benutzerdefinierten Szene aktualisiert.", "Sfondo della scena personalizzata aggiornato.", "Обои пользовательской сцены обновлены.", "Imagem de fundo da cena personalizada atualizada.", "تم تحديث خلفية المشهد المخصص.", "カスタムシーンの壁紙を更新しました。", "自定义场景壁纸已更新。");
        add("Custom background updated.", "कस्टम पृष्ठभूमि अपडेट हो गई।", "Fondo personalizado actualizado.", "Arrière-plan personnalisé mis à jour.", "Eigener Hintergrund aktualisiert.", "Sfondo personalizzato aggiornato.", "Свой фон обновлён.", "Fundo personalizado atualizado.", "تم تحديث الخلفية المخصصة.", "カスタム背景を更新しました。", "自定义背景已更新。");
        add("Could not load selected image.", "चुनी गई छवि लोड नहीं हो सकी।", "No se pudo cargar la imagen seleccionada.", "Impossible de charger l'image sélectionnée.", "Das ausgewählte Bild konnte nicht geladen werden.", "Impossibile caricare l'immagine selezionata.", "Не удалось загрузить выбранное изображение.", "Não foi possível carregar a imagem selecionada.", "تعذّر تحميل الصورة المحددة.", "選択した画像を読み込めませんでした。", "无法加载所选图片。");
        add("Change app icon", "ऐप आइकन बदलें", "Cambiar icono de la aplicación", "Changer l'icône de l'application", "App-Symbol ändern", "Cambia icona dell'app", "Изменить значок приложения", "Alterar ícone da aplicação", "تغيير أيقونة التطبيق", "アプリアイコンを変更", "更改应用图标");
        // The trailing space is part of the key. Most values keep a trailing space; a few end in a
        // colon followed by a space instead.
        add("Choose icon for ", "आइकन चुनें: ", "Elegir icono para ", "Choisir une icône pour ", "Symbol auswählen für ", "Scegli icona per ", "Выбрать значок для ", "Escolher ícone para ", "اختيار أيقونة لـ ", "アイコンを選択: ", "选择图标: ");
        add("Choose new icon file…", "नई आइकन फ़ाइल चुनें…", "Elegir nuevo archivo de icono…", "Choisir un nouveau fichier d'icône…", "Neue Symboldatei auswählen…", "Scegli nuovo file icona…", "Выбрать новый файл значка…", "Escolher novo ficheiro de ícone…", "اختيار ملف أيقونة جديد…", "新しいアイコンファイルを選択…", "选择新图标文件…");
        add("Reset to default icon", "डिफ़ॉल्ट आइकन पर रीसेट करें", "Restablecer icono predeterminado", "Rétablir l'icône par défaut", "Auf Standardsymbol zurücksetzen", "Ripristina icona predefinita", "Вернуть стандартный значок", "Repor ícone predefinido", "إعادة التعيين إلى الأيقونة الافتراضية", "デフォルトのアイコンに戻す", "恢复默认图标");
        add("App icon updated", "ऐप आइकन अपडेट हो गया", "Icono de la aplicación actualizado", "Icône de l'application mise à jour", "App-Symbol aktualisiert", "Icona dell'app aggiornata", "Значок приложения обновлён", "Ícone da aplicação atualizado", "تم تحديث أيقونة التطبيق", "アプリアイコンを更新しました", "应用图标已更新");
        add("Default icon restored", "डिफ़ॉल्ट आइकन वापस आ गया", "Icono predeterminado restaurado", "Icône par défaut rétablie", "Standardsymbol wiederhergestellt", "Icona predefinita ripristinata", "Стандартный значок восстановлен", "Ícone predefinido reposto", "تمت استعادة الأيقونة الافتراضية", "デフォルトのアイコンに戻しました", "已恢复默认图标");
        add("Could not decode image file", "छवि फ़ाइल डिकोड नहीं हो सकी", "No se pudo decodificar el archivo de imagen", "Impossible de décoder le fichier image", "Bilddatei konnte nicht dekodiert werden", "Impossibile decodificare il file immagine", "Не удалось декодировать файл изображения", "Não foi possível descodificar o ficheiro de imagem", "تعذّر فك ترميز ملف الصورة", "画像ファイルをデコードできませんでした", "无法解码图片文件");
        add("System file picker…", "सिस्टम फ़ाइल पिकर…", "Selector de archivos del sistema…", "Sélecteur de fichiers du système…", "System-Dateiauswahl…", "Selettore file di sistema…", "Системный выбор файлов…", "Seletor de ficheiros do sistema…", "منتقي ملفات النظام…", "システムのファイル選択…", "系统文件选择器…");
        add("Grant storage permission", "स्टोरेज अनुमति दें", "Conceder permiso de almacenamiento", "Accorder l'autorisation de stockage", "Speicherberechtigung erteilen", "Concedi autorizzazione di archiviazione", "Предоставить доступ к хранилищу", "Conceder permissão de armazenamento", "منح إذن التخزين", "ストレージへのアクセスを許可", "授予存储权限");
        add("Storage folders", "स्टोरेज फ़ोल्डर", "Carpetas de almacenamiento", "Dossiers de stockage", "Speicherordner", "Cartelle di archiviazione", "Папки хранилища", "Pastas de armazenamento", "مجلدات التخزين", "ストレージフォルダ", "存储文件夹");
        // These keys start with an arrow and two spaces. All of that must match exactly, and the
        // values keep the same arrow and spacing.
        add("⬅  Back to storage folders", "⬅  स्टोरेज फ़ोल्डर पर वापस जाएँ", "⬅  Volver a las carpetas de almacenamiento", "⬅  Retour aux dossiers de stockage", "⬅  Zurück zu den Speicherordnern", "⬅  Torna alle cartelle di archiviazione", "⬅  Назад к папкам хранилища", "⬅  Voltar às pastas de armazenamento", "⬅  العودة إلى مجلدات التخزين", "⬅  ストレージフォルダに戻る", "⬅  返回存储文件夹");
        add("⬅  .. (Parent folder)", "⬅  .. (मूल फ़ोल्डर)", "⬅  .. (Carpeta superior)", "⬅  .. (Dossier parent)", "⬅  .. (Übergeordneter Ordner)", "⬅  .. (Cartella superiore)", "⬅  .. (Родительская папка)", "⬅  .. (Pasta superior)", "⬅  .. (المجلد الأعلى)", "⬅  .. (親フォルダ)", "⬅  .. (上级文件夹)");
        // Short verbs such as "Open" are exact keys and do not match longer texts that merely
        // start with them.
        add("Open", "खोलें", "Abrir", "Ouvrir", "Öffnen", "Apri", "Открыть", "Abrir", "فتح", "開く", "打开");
        add("Rename", "नाम बदलें", "Cambiar nombre", "Renommer", "Umbenennen", "Rinomina", "Переименовать", "Mudar o nome", "إعادة التسمية", "名前を変更", "重命名");
        add("Rename App", "ऐप का नाम बदलें", "Cambiar nombre de la aplicación", "Renommer l'application", "App umbenennen", "Rinomina app", "Переименовать приложение", "Mudar o nome da aplicação", "إعادة تسمية التطبيق", "アプリ名を変更", "重命名应用");
        add("Move left in dock", "डॉक में बाएँ ले जाएँ", "Mover a la izquierda en el dock", "Déplacer vers la gauche dans le dock", "Im Dock nach links verschieben", "Sposta a sinistra nel dock", "Переместить влево в доке", "Mover para a esquerda na dock", "نقل إلى اليسار في شريط التطبيقات", "ドック内で左へ移動", "在程序坞中左移");
        add("Move right in dock", "डॉक में दाएँ ले जाएँ", "Mover a la derecha en el dock", "Déplacer vers la droite dans le dock", "Im Dock nach rechts verschieben", "Sposta a destra nel dock", "Переместить вправо в доке", "Mover para a direita na dock", "نقل إلى اليمين في شريط التطبيقات", "ドック内で右へ移動", "在程序坞中右移");
        add("Remove from dock", "डॉक से हटाएँ", "Quitar del dock", "Retirer du dock", "Aus dem Dock entfernen", "Rimuovi dal dock", "Убрать из дока", "Remover da dock", "إزالة من شريط التطبيقات", "ドックから削除", "从程序坞移除");
        add("Pin to Home", "होम पर पिन करें", "Fijar en la pantalla de inicio", "Épingler à l'écran d'accueil", "An Startbildschirm anheften", "Fissa nella schermata Home", "Закрепить на главном экране", "Fixar no ecrã principal", "تثبيت على الشاشة الرئيسية", "ホームに固定", "固定到主屏幕");
        add("Unpin from Home", "होम से अनपिन करें", "Dejar de fijar en la pantalla de inicio", "Détacher de l'écran d'accueil", "Vom Startbildschirm lösen", "Rimuovi dalla schermata Home", "Открепить от главного экрана", "Desafixar do ecrã principal", "إلغاء التثبيت من الشاشة الرئيسية", "ホームから固定解除", "从主屏幕取消固定");
        // This value is also read by translateOther's "Move " prefix rule. For a text such as
        // "Move Photos" with no exact entry, the result is this translation, a space and the rest
        // unchanged; in German that gives "Verschieben Photos".
        add("Move", "ले जाएँ", "Mover", "Déplacer", "Verschieben", "Sposta", "Переместить", "Mover", "نقل", "移動", "移动");
        add("Hide", "छिपाएँ", "Ocultar", "Masquer", "Ausblenden", "Nascondi", "Скрыть", "Ocultar", "إخفاء", "非表示", "隐藏");
        add("Hide from All Apps", "सभी ऐप्स से छिपाएँ", "Ocultar en Todas las aplicaciones", "Masquer dans Toutes les applications", "In „Alle Apps“ ausblenden", "Nascondi da Tutte le app", "Скрыть из «Все приложения»", "Ocultar em Todas as aplicações", "إخفاء من كل التطبيقات", "「すべてのアプリ」から非表示", "从“所有应用”中隐藏");
        add("Move to Other Apps", "अन्य ऐप्स में ले जाएँ", "Mover a Otras aplicaciones", "Déplacer vers Autres applications", "Nach „Andere Apps“ verschieben", "Sposta in Altre app", "Переместить в «Другие приложения»", "Mover para Outras aplicações", "نقل إلى تطبيقات أخرى", "「その他のアプリ」に移動", "移至“其他应用”");
        // "App info" in lower case differs from the Polish table's "App Info" key; each table
        // answers only for the exact casing it lists.
        add("App info", "ऐप जानकारी", "Información de la app", "Infos sur l'app", "App-Info", "Info app", "О приложении", "Informações da app", "معلومات التطبيق", "アプリ情報", "应用信息");
        add("Uninstall", "अनइंस्टॉल करें", "Desinstalar", "Désinstaller", "Deinstallieren", "Disinstalla", "Удалить", "Desinstalar", "إلغاء التثبيت", "アンインストール", "卸载");
        add("Automatic updates", "स्वचालित अपडेट", "Actualizaciones automáticas", "Mises à jour automatiques", "Automatische Updates", "Aggiornamenti automatici", "Автоматические обновления", "Atualizações automáticas", "التحديثات التلقائية", "自動アップデート", "自动更新");
        add("Automatic updates enabled.", "स्वचालित अपडेट चालू किए गए।", "Actualizaciones automáticas activadas.", "Mises à jour automatiques activées.", "Automatische Updates aktiviert.", "Aggiornamenti automatici attivati.", "Автоматические обновления включены.", "Atualizações automáticas ativadas.", "تم تفعيل التحديثات التلقائية.", "自動アップデートを有効にしました。", "已启用自动更新。");
        add("Automatic updates disabled.", "स्वचालित अपडेट बंद किए गए।", "Actualizaciones automáticas desactivadas.", "Mises à jour automatiques désactivées.", "Automatische Updates deaktiviert.", "Aggiornamenti automatici disattivati.", "Автоматические обновления отключены.", "Atualizações automáticas desativadas.", "تم تعطيل التحديثات التلقائية.", "自動アップデートを無効にしました。", "已停用自动更新。");
        add("Check for updates", "अपडेट की जाँच करें", "Buscar actualizaciones", "Rechercher des mises à jour", "Nach Updates suchen", "Verifica aggiornamenti", "Проверить обновления", "Procurar atualizações", "التحقق من وجود تحديثات", "アップデートを確認", "检查更新");
        add("Check now ›", "अभी जाँचें ›", "Buscar ahora ›", "Vérifier maintenant ›", "Jetzt suchen ›", "Verifica ora ›", "Проверить сейчас ›", "Procurar agora ›", "تحقق الآن ›", "今すぐ確認 ›", "立即检查 ›");
        add("VERSION INFO", "संस्करण जानकारी", "INFORMACIÓN DE VERSIÓN", "INFORMATIONS DE VERSION", "VERSIONSINFORMATIONEN", "INFORMAZIONI SULLA VERSIONE", "ИНФОРМАЦИЯ О ВЕРСИИ", "INFORMAÇÕES DA VERSÃO", "معلومات الإصدار", "バージョン情報", "版本信息");
        add("Current version", "वर्तमान संस्करण", "Versión actual", "Version actuelle", "Aktuelle Version", "Versione attuale", "Текущая версия", "Versão atual", "الإصدار الحالي", "現在のバージョン", "当前版本");
        add("GitHub release latest version", "GitHub पर नवीनतम संस्करण", "Última versión en GitHub", "Dernière version sur GitHub", "Neueste GitHub-Version", "Ultima versione su GitHub", "Последняя версия на GitHub", "Versão mais recente no GitHub", "أحدث إصدار على GitHub", "GitHub の最新バージョン", "GitHub 最新版本");
        add("Checking…", "जाँच हो रही है…", "Comprobando…", "Vérification…", "Wird geprüft…", "Verifica in corso…", "Проверка…", "A verificar…", "جارٍ التحقق…", "確認中…", "正在检查…");
        add("Checking for Updates", "अपडेट की जाँच हो रही है", "Buscando actualizaciones", "Recherche de mises à jour", "Suche nach Updates", "Ricerca aggiornamenti", "Проверка обновлений", "A procurar atualizações", "جارٍ البحث عن تحديثات", "アップデートを確認中", "正在检查更新");
        add("Checking GitHub releases for the latest version…", "नवीनतम संस्करण के लिए GitHub रिलीज़ की जाँच हो रही है…", "Buscando la última versión en GitHub Releases…", "Recherche de la dernière version sur GitHub Releases…", "GitHub Releases werden nach der neuesten Version durchsucht…", "Ricerca dell'ultima versione su GitHub Releases…", "Поиск последней версии в GitHub Releases…", "A procurar a versão mais recente no GitHub Releases…", "جارٍ البحث في GitHub Releases عن أحدث إصدار…", "GitHub Releases で最新バージョンを確認中…", "正在 GitHub Releases 中检查最新版本…");
        add("Tap Check for updates", "‘अपडेट की जाँच करें’ दबाएँ", "Pulsa «Buscar actualizaciones»", "Appuyez sur « Rechercher des mises à jour »", "Drücken Sie auf „Nach Updates suchen“", "Premi «Verifica aggiornamenti»", "Нажмите «Проверить обновления»", "Prima «Procurar atualizações»", "اضغط على «التحقق من وجود تحديثات»", "「アップデートを確認」を押してください", "点击“检查更新”");
        add("Update Check Failed", "अपडेट की जाँच विफल रही", "Error al buscar actualizaciones", "Échec de la recherche de mises à jour", "Updateprüfung fehlgeschlagen", "Verifica aggiornamenti non riuscita", "Не удалось проверить обновления", "Falha ao procurar atualizações", "فشل التحقق من التحديثات", "アップデートの確認に失敗しました", "检查更新失败");
        add("Could not reach GitHub Releases. Please check your internet connection.", "GitHub Releases तक नहीं पहुँच सके। कृपया अपना इंटरनेट कनेक्शन जाँचें।", "No se pudo conectar con GitHub Releases. Comprueba tu conexión a Internet.", "Impossible de joindre GitHub Releases. Veuillez vérifier votre connexion Internet.", "GitHub Releases ist nicht erreichbar. Bitte überprüfen Sie Ihre Internetverbindung.", "Impossibile raggiungere GitHub Releases. Controlla la connessione a Internet.", "Не удалось подключиться к GitHub Releases. Проверьте подключение к интернету.", "Não foi possível aceder ao GitHub Releases. Verifique a sua ligação à Internet.", "تعذّر الوصول إلى GitHub Releases. يُرجى التحقق من اتصالك بالإنترنت.", "GitHub Releases に接続できませんでした。インターネット接続を確認してください。", "无法连接到 GitHub Releases。请检查您的网络连接。");
        add("Update Available", "अपडेट उपलब्ध है", "Actualización disponible", "Mise à jour disponible", "Update verfügbar", "Aggiornamento disponibile", "Доступно обновление", "Atualização disponível", "يتوفر تحديث", "アップデートがあります", "有可用更新");
        // The trailing "v" is kept in every value, so text placed after the translation still
        // reads as a version.
        add("Current version: v", "वर्तमान संस्करण: v", "Versión actual: v", "Version actuelle : v", "Aktuelle Version: v", "Versione attuale: v", "Текущая версия: v", "Versão atual: v", "الإصدار الحالي: v", "現在のバージョン: v", "当前版本：v");
        add("Latest GitHub version: v", "GitHub पर नवीनतम संस्करण: v", "Última versión en GitHub: v", "Dernière version sur GitHub : v", "Neueste GitHub-Version: v", "Ultima versione su GitHub: v", "Последняя версия на GitHub: v", "Versão mais recente no GitHub: v", "أحدث إصدار على GitHub: v", "GitHub の最新バージョン: v", "GitHub 最新版本：v");
        add("Download & Install", "डाउनलोड और इंस्टॉल करें", "Descargar e instalar", "Télécharger et installer", "Herunterladen und installieren", "Scarica e installa", "Скачать и установить", "Transferir e instalar", "تنزيل وتثبيت", "ダウンロードしてインストール", "下载并安装");
        add("Up to Date", "अप-टू-डेट", "Actualizado", "À jour", "Auf dem neuesten Stand", "Aggiornato", "Актуальная версия", "Atualizado", "محدَّث", "最新の状態です", "已是最新版本");
        add("You are running the latest version.", "आप नवीनतम संस्करण का उपयोग कर रहे हैं।", "Tienes la versión más reciente.", "Vous utilisez la dernière version.", "Sie verwenden die neueste Version.", "Stai usando la versione più recente.", "У вас установлена последняя версия.", "Está a utilizar a versão mais recente.", "أنت تستخدم أحدث إصدار.", "最新バージョンを使用しています。", "您使用的是最新版本。");
        add("Updating tvOS Launcher", "tvOS Launcher अपडेट हो रहा है", "Actualizando tvOS Launcher", "Mise à jour de tvOS Launcher", "tvOS Launcher wird aktualisiert", "Aggiornamento di tvOS Launcher", "Обновление tvOS Launcher", "A atualizar o tvOS Launcher", "جارٍ تحديث tvOS Launcher", "tvOS Launcher をアップデート中", "正在更新 tvOS Launcher");
        add("Downloading latest APK from GitHub…", "GitHub से नवीनतम APK डाउनलोड हो रहा है…", "Descargando el APK más reciente de GitHub…", "Téléchargement du dernier APK depuis GitHub…", "Neueste APK wird von GitHub heruntergeladen…", "Download dell'APK più recente da GitHub…", "Загрузка последнего APK с GitHub…", "A transferir o APK mais recente do GitHub…", "جارٍ تنزيل أحدث APK من GitHub…", "GitHub から最新の APK をダウンロード中…", "正在从 GitHub 下载最新 APK…");
        add("Installing update…", "अपडेट इंस्टॉल हो रहा है…", "Instalando actualización…", "Installation de la mise à jour…", "Update wird installiert…", "Installazione dell'aggiornamento…", "Установка обновления…", "A instalar a atualização…", "جارٍ تثبيت التحديث…", "アップデートをインストール中…", "正在安装更新…");
        add("Update Failed", "अपडेट विफल रहा", "Error en la actualización", "Échec de la mise à jour", "Update fehlgeschlagen", "Aggiornamento non riuscito", "Не удалось обновить", "Falha na atualização", "فشل التحديث", "アップデートに失敗しました", "更新失败");
        add("Checks GitHub Releases (exampledev/tvOS-Launcher) for the latest APK and installs updates directly on your TV.", "नवीनतम APK के लिए GitHub Releases (exampledev/tvOS-Launcher) की जाँच करता है और अपडेट सीधे आपके TV पर इंस्टॉल करता है।", "Busca el APK más reciente en GitHub Releases (exampledev/tvOS-Launcher) e instala las actualizaciones directamente en tu TV.", "Recherche le dernier APK sur GitHub Releases (exampledev/tvOS-Launcher) et installe les mises à jour directement sur votre téléviseur.", "Sucht auf GitHub Releases (exampledev/tvOS-Launcher) nach der neuesten APK und installiert Updates direkt auf Ihrem Fernseher.", "Cerca l'APK più recente su GitHub Releases (exampledev/tvOS-Launcher) e installa gli aggiornamenti direttamente sulla TV.", "Проверяет GitHub Releases (exampledev/tvOS-Launcher) на наличие последнего APK и устанавливает обновления прямо на телевизор.", "Procura o APK mais recente no GitHub Releases (exampledev/tvOS-Launcher) e instala as atualizações diretamente na sua TV.", "يبحث في GitHub Releases (exampledev/tvOS-Launcher) عن أحدث APK ويثبّت التحديثات مباشرةً على تلفازك.", "GitHub Releases (exampledev/tvOS-Launcher) で最新の APK を確認し、アップデートをテレビに直接インストールします。", "在 GitHub Releases (exampledev/tvOS-Launcher) 中检查最新 APK，并直接在电视上安装更新。");
        // "Keep watching" and "Continue Watching" get identical values here, so the two English
        // wordings display alike in these languages.
        add("Keep watching", "देखना जारी रखें", "Seguir viendo", "Continuer à regarder", "Weiterschauen", "Continua a guardare", "Продолжить просмотр", "Continuar a ver", "متابعة المشاهدة", "視聴を続ける", "继续观看");
        add("Continue Watching", "देखना जारी रखें", "Seguir viendo", "Continuer à regarder", "Weiterschauen", "Continua a guardare", "Продолжить просмотр", "Continuar a ver", "متابعة المشاهدة", "視聴を続ける", "继续观看");
        // "More apps" and "More Apps" are case variants and both are listed.
        add("More apps", "और ऐप्स", "Más apps", "Plus d'apps", "Mehr Apps", "Più app", "Больше приложений", "Mais apps", "مزيد من التطبيقات", "アプリをもっと表示", "更多应用");
        add("More Apps", "और ऐप्स", "Más apps", "Plus d'apps", "Mehr Apps", "Più app", "Больше приложений", "Mais apps", "مزيد من التطبيقات", "アプリをもっと表示", "更多应用");
        add("Fewer apps", "कम ऐप्स", "Menos apps", "Moins d'apps", "Weniger Apps", "Meno app", "Меньше приложений", "Menos apps", "تطبيقات أقل", "アプリを少なく表示", "更少应用");
        add("Other apps", "अन्य ऐप्स", "Otras apps", "Autres apps", "Andere Apps", "Altre app", "Другие приложения", "Outras apps", "تطبيقات أخرى", "その他のアプリ", "其他应用");
        add("Other Apps", "अन्य ऐप्स", "Otras apps", "Autres apps", "Andere Apps", "Altre app", "Другие приложения", "Outras apps", "تطبيقات أخرى", "その他のアプリ", "其他应用");
        add("Hidden apps", "छिपे हुए ऐप्स", "Apps ocultas", "Apps masquées", "Ausgeblendete Apps", "App nascoste", "Скрытые приложения", "Apps ocultas", "التطبيقات المخفية", "非表示のアプリ", "隐藏的应用");
        add("Back to Apps", "ऐप्स पर वापस जाएँ", "Volver a Apps", "Retour aux apps", "Zurück zu Apps", "Torna alle app", "Назад к приложениям", "Voltar às apps", "العودة إلى التطبيقات", "アプリに戻る", "返回应用");
        add("Inputs", "इनपुट", "Entradas", "Entrées", "Eingänge", "Ingressi", "Входы", "Entradas", "مصادر الإدخال", "入力切替", "信号源");
        add("Presentation", "प्रेज़ेंटेशन", "Presentación", "Présentation", "Präsentation", "Presentazione", "Презентация", "Apresentação", "العرض التقديمي", "プレゼンテーション", "演示");
        // "TV settings" and "TV Settings" again appear as two keys; EN_MAP's "tv_settings"
        // resolves to the capitalised one.
        add("TV settings", "TV सेटिंग्स", "Ajustes de la TV", "Paramètres du téléviseur", "TV-Einstellungen", "Impostazioni TV", "Настройки ТВ", "Definições da TV", "إعدادات التلفزيون", "テレビの設定", "电视设置");
        add("TV Settings", "TV सेटिंग्स", "Ajustes de la TV", "Paramètres du téléviseur", "TV-Einstellungen", "Impostazioni TV", "Настройки ТВ", "Definições da TV", "إعدادات التلفزيون", "テレビの設定", "电视设置");
        add("Language, weather, scenes, apps and people", "भाषा, मौसम, दृश्य, ऐप्स और लोग", "Idioma, tiempo, escenas, apps y personas", "Langue, météo, scènes, apps et personnes", "Sprache, Wetter, Szenen, Apps und Personen", "Lingua, meteo, scene, app e persone", "Язык, погода, сцены, приложения и пользователи", "Idioma, meteorologia, cenas, apps e pessoas", "اللغة والطقس والمشاهد والتطبيقات والأشخاص", "言語、天気、シーン、アプリ、ユーザー", "语言、天气、场景、应用和用户");
        add("Wi-Fi, picture, sound and the rest of the TV", "Wi-Fi, तस्वीर, ध्वनि और TV की बाकी सेटिंग्स", "Wi-Fi, imagen, sonido y el resto de la TV", "Wi-Fi, image, son et le reste du téléviseur", "Wi-Fi, Bild, Ton und alles Weitere am Fernseher", "Wi-Fi, immagine, audio e il resto della TV", "Wi-Fi, изображение, звук и другие настройки ТВ", "Wi-Fi, imagem, som e o resto da TV", "Wi-Fi والصورة والصوت وبقية إعدادات التلفزيون", "Wi-Fi、画質、音声などテレビ全般の設定", "Wi-Fi、画面、声音及其他电视设置");
        add("Sleep timer", "स्लीप टाइमर", "Temporizador de apagado", "Minuterie de mise en veille", "Sleep-Timer", "Timer di spegnimento", "Таймер сна", "Temporizador de suspensão", "مؤقت النوم", "スリープタイマー", "睡眠定时器");
        add("Sleep Timer", "स्लीप टाइमर", "Temporizador de apagado", "Minuterie de mise en veille", "Sleep-Timer", "Timer di spegnimento", "Таймер сна", "Temporizador de suspensão", "مؤقت النوم", "スリープタイマー", "睡眠定时器");
        // Some values end without a noun, matching an English label that is followed by a separate
        // value on screen.
        add("Turn the TV off after", "इतने समय बाद TV बंद करें", "Apagar la TV después de", "Éteindre le téléviseur après", "Fernseher ausschalten nach", "Spegni la TV dopo", "Выключить ТВ через", "Desligar a TV após", "إيقاف تشغيل التلفزيون بعد", "テレビをオフにするまでの時間", "关闭电视的时间");
        // "Off" and "On" are short keys that several tables share. pt-BR overrides both later,
        // after the copy from pt.
        add("Off", "बंद", "Desactivado", "Désactivé", "Aus", "Disattivato", "Выкл.", "Desativado", "إيقاف", "オフ", "关闭");
        add("On", "चालू", "Activado", "Activé", "Ein", "Attivato", "Вкл.", "Ativado", "تشغيل", "オン", "开启");
        add("Search", "खोजें", "Buscar", "Rechercher", "Suchen", "Cerca", "Поиск", "Pesquisar", "بحث", "検索", "搜索");
        add("Refresh", "रीफ़्रेश करें", "Actualizar", "Actualiser", "Aktualisieren", "Aggiorna", "Обновить", "Atualizar", "تحديث", "更新", "刷新");
        add("Cancel", "रद्द करें", "Cancelar", "Annuler", "Abbrechen", "Annulla", "Отмена", "Cancelar", "إلغاء", "キャンセル", "取消");
        add("Next", "आगे", "Siguiente", "Suivant", "Weiter", "Avanti", "Далее", "Seguinte", "التالي", "次へ", "下一步");
        add("Continue", "जारी रखें", "Continuar", "Continuer", "Fortfahren", "Continua", "Продолжить", "Continuar", "متابعة", "続ける", "继续");
        add("Get Started", "शुरू करें", "Empezar", "Commencer", "Los geht's", "Inizia", "Начать", "Começar", "ابدأ", "はじめる", "开始使用");
        add("Skip Setup", "सेटअप छोड़ें", "Omitir configuración", "Ignorer la configuration", "Einrichtung überspringen", "Salta configurazione", "Пропустить настройку", "Ignorar configuração", "تخطي الإعداد", "セットアップをスキップ", "跳过设置");
        // Setup texts. Each is an exact English sentence, so changing the sentence where it is
        // used requires the same change here and in every other table.
        add("Select your language to begin", "शुरू करने के लिए अपनी भाषा चुनें", "Selecciona tu idioma para empezar", "Sélectionnez votre langue pour commencer", "Wählen Sie Ihre Sprache, um zu beginnen", "Seleziona la lingua per iniziare", "Выберите язык, чтобы начать", "Selecione o seu idioma para começar", "اختر لغتك للبدء", "言語を選択して開始してください", "选择您的语言以开始");
        add("Let’s set up tvOS Launcher.", "आइए tvOS Launcher सेट अप करें।", "Vamos a configurar tvOS Launcher.", "Configurons tvOS Launcher.", "Richten wir tvOS Launcher ein.", "Configuriamo tvOS Launcher.", "Давайте настроим tvOS Launcher.", "Vamos configurar o tvOS Launcher.", "لنبدأ بإعداد tvOS Launcher.", "tvOS Launcher をセットアップしましょう。", "让我们来设置 tvOS Launcher。");
        add("Choose a look", "एक रूप चुनें", "Elige un estilo", "Choisissez un style", "Wählen Sie ein Design", "Scegli un aspetto", "Выберите оформление", "Escolha um aspeto", "اختر مظهرًا", "デザインを選択", "选择外观");
        add("Choose how you want your Home Screen to look.", "चुनें कि आपकी होम स्क्रीन कैसी दिखे।", "Elige cómo quieres que se vea tu pantalla de inicio.", "Choisissez l'apparence de votre écran d'accueil.", "Wählen Sie, wie Ihr Home-Bildschirm aussehen soll.", "Scegli l'aspetto della schermata Home.", "Выберите, как будет выглядеть главный экран.", "Escolha o aspeto do seu ecrã principal.", "اختر الشكل الذي تريده لشاشتك الرئيسية.", "ホーム画面の見た目を選択してください。", "选择主屏幕的外观。");
        add("Choose Your Scenes", "अपने दृश्य चुनें", "Elige tus escenas", "Choisissez vos scènes", "Wählen Sie Ihre Szenen", "Scegli le tue scene", "Выберите сцены", "Escolha as suas cenas", "اختر مشاهدك", "シーンを選択", "选择场景");
        add("Choose which scenes take turns behind the glass clock.", "चुनें कि काँच की घड़ी के पीछे कौन-से दृश्य बारी-बारी से दिखें।", "Elige qué escenas se alternan detrás del reloj de cristal.", "Choisissez les scènes qui défilent derrière l'horloge en verre.", "Wählen Sie, welche Szenen sich hinter der Glasuhr abwechseln.", "Scegli quali scene si alternano dietro l'orologio di vetro.", "Выберите сцены, которые будут сменять друг друга за стеклянными часами.", "Escolha que cenas se alternam atrás do relógio de vidro.", "اختر المشاهد التي تتناوب خلف الساعة الزجاجية.", "ガラスの時計の背景に順番に表示するシーンを選択してください。", "选择在玻璃时钟后方轮换显示的场景。");
        add("Choose a Background", "पृष्ठभूमि चुनें", "Elige un fondo", "Choisissez un arrière-plan", "Wählen Sie einen Hintergrund", "Scegli uno sfondo", "Выберите фон", "Escolha um fundo", "اختر خلفية", "背景を選択", "选择背景");
        add("Choose a photo or ambient colour theme behind your apps.", "अपने ऐप्स के पीछे कोई फ़ोटो या एम्बिएंट रंग थीम चुनें।", "Elige una foto o un tema de color ambiental para el fondo de tus apps.", "Choisissez une photo ou un thème de couleur d'ambiance derrière vos apps.", "Wählen Sie ein Foto oder ein Ambient-Farbthema für den Hintergrund Ihrer Apps.", "Scegli una foto o un tema di colore d'atmosfera dietro le tue app.", "Выберите фото или цветовую тему для фона ваших приложений.", "Escolha uma fotografia ou um tema de cor ambiente para o fundo das suas apps.", "اختر صورة أو سمة ألوان محيطية خلف تطبيقاتك.", "アプリの背景に表示する写真またはアンビエントカラーテーマを選択してください。", "选择显示在应用后方的照片或氛围色彩主题。");
        add("Use My Location", "मेरा स्थान उपयोग करें", "Usar mi ubicación", "Utiliser ma position", "Meinen Standort verwenden", "Usa la mia posizione", "Использовать моё местоположение", "Usar a minha localização", "استخدام موقعي", "現在地を使用", "使用我的位置");
        add("Choose a City…", "शहर चुनें…", "Elegir una ciudad…", "Choisir une ville…", "Stadt auswählen…", "Scegli una città…", "Выбрать город…", "Escolher uma cidade…", "اختر مدينة…", "都市を選択…", "选择城市…");
        add("Search by name", "नाम से खोजें", "Buscar por nombre", "Rechercher par nom", "Nach Namen suchen", "Cerca per nome", "Поиск по названию", "Pesquisar por nome", "البحث بالاسم", "名前で検索", "按名称搜索");
        add("Don't Show Weather", "मौसम न दिखाएँ", "No mostrar el tiempo", "Ne pas afficher la météo", "Wetter nicht anzeigen", "Non mostrare il meteo", "Не показывать погоду", "Não mostrar a meteorologia", "عدم عرض الطقس", "天気を表示しない", "不显示天气");
        add("Finish Setting Up", "सेटअप पूरा करें", "Finalizar configuración", "Terminer la configuration", "Einrichtung abschließen", "Completa la configurazione", "Завершить настройку", "Concluir configuração", "إنهاء الإعداد", "セットアップを完了", "完成设置");
        add("Automatic Setup", "स्वचालित सेटअप", "Configuración automática", "Configuration automatique", "Automatische Einrichtung", "Configurazione automatica", "Автоматическая настройка", "Configuração automática", "الإعداد التلقائي", "自動セットアップ", "自动设置");
        add("Choose how to grant permissions", "अनुमतियाँ देने का तरीका चुनें", "Elige cómo conceder los permisos", "Choisissez comment accorder les autorisations", "Wählen Sie, wie Berechtigungen erteilt werden", "Scegli come concedere le autorizzazioni", "Выберите способ предоставления разрешений", "Escolha como conceder as permissões", "اختر طريقة منح الأذونات", "権限の付与方法を選択", "选择授予权限的方式");
        add("Easy Setup (Automatic via ADB)", "आसान सेटअप (ADB के ज़रिए स्वचालित)", "Configuración fácil (automática mediante ADB)", "Configuration facile (automatique via ADB)", "Einfache Einrichtung (automatisch über ADB)", "Configurazione facile (automatica tramite ADB)", "Быстрая настройка (автоматически через ADB)", "Configuração fácil (automática via ADB)", "الإعداد السهل (تلقائي عبر ADB)", "かんたんセットアップ（ADB で自動）", "简易设置（通过 ADB 自动）");
        add("Grants all required permissions automatically at once", "सभी आवश्यक अनुमतियाँ एक साथ स्वचालित रूप से देता है", "Concede todos los permisos necesarios automáticamente de una vez", "Accorde automatiquement toutes les autorisations requises en une seule fois", "Erteilt alle erforderlichen Berechtigungen automatisch auf einmal", "Concede automaticamente tutte le autorizzazioni necessarie in una volta", "Автоматически предоставляет все необходимые разрешения сразу", "Concede automaticamente todas as permissões necessárias de uma só vez", "يمنح جميع الأذونات المطلوبة تلقائيًا دفعة واحدة", "必要な権限をすべて自動で一度に付与します", "一次性自动授予所有必需权限");
        add("Manual Setup", "मैन्युअल सेटअप", "Configuración manual", "Configuration manuelle", "Manuelle Einrichtung", "Configurazione manuale", "Ручная настройка", "Configuração manual", "الإعداد اليدوي", "手動セットアップ", "手动设置");
        add("Manual Permissions", "मैन्युअल अनुमतियाँ", "Permisos manuales", "Autorisations manuelles", "Manuelle Berechtigungen", "Autorizzazioni manuali", "Разрешения вручную", "Permissões manuais", "الأذونات اليدوية", "手動で権限を付与", "手动授权");
        add("Grant permissions one by one manually", "अनुमतियाँ एक-एक करके मैन्युअल रूप से दें", "Concede los permisos uno a uno manualmente", "Accordez les autorisations une par une manuellement", "Berechtigungen einzeln manuell erteilen", "Concedi le autorizzazioni manualmente una alla volta", "Предоставить разрешения вручную по одному", "Conceder as permissões manualmente, uma a uma", "منح الأذونات يدويًا واحدًا تلو الآخر", "権限を1つずつ手動で付与します", "逐个手动授予权限");
        add("Enable ADB Debugging", "ADB डीबगिंग चालू करें", "Activar depuración ADB", "Activer le débogage ADB", "ADB-Debugging aktivieren", "Attiva debug ADB", "Включить отладку ADB", "Ativar depuração ADB", "تفعيل تصحيح أخطاء ADB", "ADB デバッグを有効にする", "启用 ADB 调试");
        add("Grant Permissions Now", "अभी अनुमतियाँ दें", "Conceder permisos ahora", "Accorder les autorisations maintenant", "Berechtigungen jetzt erteilen", "Concedi autorizzazioni ora", "Предоставить разрешения сейчас", "Conceder permissões agora", "منح الأذونات الآن", "今すぐ権限を付与", "立即授予权限");
        add("Switch to Manual Setup", "मैन्युअल सेटअप पर जाएँ", "Cambiar a configuración manual", "Passer à la configuration manuelle", "Zur manuellen Einrichtung wechseln", "Passa alla configurazione manuale", "Перейти к ручной настройке", "Mudar para configuração manual", "التبديل إلى الإعداد اليدوي", "手動設定に切り替える", "切换到手动设置");
        add("Make tvOS Launcher the Home Screen", "tvOS Launcher को होम स्क्रीन बनाएँ", "Establecer tvOS Launcher como pantalla de inicio", "Faire de tvOS Launcher l'écran d'accueil", "tvOS Launcher als Startbildschirm festlegen", "Imposta tvOS Launcher come schermata Home", "Сделать tvOS Launcher главным экраном", "Definir o tvOS Launcher como ecrã inicial", "اجعل tvOS Launcher الشاشة الرئيسية", "tvOS Launcherをホーム画面にする", "将 tvOS Launcher 设为主屏幕");
        add("Button Mapper & Control Panel", "बटन मैपर और कंट्रोल पैनल", "Asignador de botones y panel de control", "Mappage des boutons et panneau de contrôle", "Tastenbelegung & Kontrollzentrum", "Mappatura tasti e pannello di controllo", "Переназначение кнопок и панель управления", "Mapeador de botões e painel de controlo", "مُعيِّن الأزرار ولوحة التحكم", "ボタンマッパーとコントロールパネル", "按键映射与控制面板");
        add("Active in Accessibility", "सुलभता में सक्रिय", "Activo en Accesibilidad", "Actif dans Accessibilité", "In Bedienungshilfen aktiv", "Attivo in Accessibilità", "Активно в Спец. возможностях", "Ativo em Acessibilidade", "نشط في إمكانية الوصول", "ユーザー補助で有効", "已在无障碍中启用");
        add("Enable in Accessibility so remapped buttons work in all apps", "सुलभता में चालू करें ताकि रीमैप किए गए बटन सभी ऐप्स में काम करें", "Actívalo en Accesibilidad para que los botones reasignados funcionen en todas las apps", "Activez-le dans Accessibilité pour que les boutons réassignés fonctionnent dans toutes les applis", "In den Bedienungshilfen aktivieren, damit neu belegte Tasten in allen Apps funktionieren", "Attivalo in Accessibilità perché i tasti rimappati funzionino in tutte le app", "Включите в Спец. возможностях, чтобы переназначенные кнопки работали во всех приложениях", "Ative em Acessibilidade para que os botões remapeados funcionem em todas as apps", "فعِّله في إمكانية الوصول لتعمل الأزرار المُعاد تعيينها في جميع التطبيقات", "ユーザー補助で有効にすると、割り当てたボタンがすべてのアプリで使えます", "在无障碍中启用，让重新映射的按键在所有应用中生效");
        add("Setup Complete", "सेटअप पूरा हुआ", "Configuración completada", "Configuration terminée", "Einrichtung abgeschlossen", "Configurazione completata", "Настройка завершена", "Configuração concluída", "اكتمل الإعداد", "セットアップ完了", "设置完成");
        add("You're All Set", "सब तैयार है", "Todo listo", "Tout est prêt", "Alles bereit", "Tutto pronto", "Всё готово", "Está tudo pronto", "كل شيء جاهز", "準備完了", "一切就绪");
        add("Go to Home Screen", "होम स्क्रीन पर जाएँ", "Ir a la pantalla de inicio", "Aller à l'écran d'accueil", "Zum Startbildschirm", "Vai alla schermata Home", "На главный экран", "Ir para o ecrã inicial", "الانتقال إلى الشاشة الرئيسية", "ホーム画面へ", "前往主屏幕");
        // Generic button labels. "Save", "Reset", "Close" and "Done" are reused across screens,
        // since one key has one value per language.
        add("Save", "सहेजें", "Guardar", "Enregistrer", "Speichern", "Salva", "Сохранить", "Guardar", "حفظ", "保存", "保存");
        add("Reset", "रीसेट करें", "Restablecer", "Réinitialiser", "Zurücksetzen", "Ripristina", "Сбросить", "Repor", "إعادة تعيين", "リセット", "重置");
        add("Close", "बंद करें", "Cerrar", "Fermer", "Schließen", "Chiudi", "Закрыть", "Fechar", "إغلاق", "閉じる", "关闭");
        add("Close All", "सभी बंद करें", "Cerrar todo", "Tout fermer", "Alle schließen", "Chiudi tutto", "Закрыть все", "Fechar tudo", "إغلاق الكل", "すべて閉じる", "全部关闭");
        // This value is read by translateOther's rule for "Done (N apps disabled)". The add tables
        // have no "apps" key, so that rule keeps the English word. In German, "Done (12 apps
        // disabled)" becomes "Fertig (12 apps)".
        add("Done", "हो गया", "Listo", "Terminé", "Fertig", "Fatto", "Готово", "Concluído", "تم", "完了", "完成");
        // Upper-case section headings; "WEATHER" and "Weather" are different keys with their own
        // values.
        add("WEATHER", "मौसम", "TIEMPO", "MÉTÉO", "WETTER", "METEO", "ПОГОДА", "METEOROLOGIA", "الطقس", "天気", "天气");
        add("LOCATION", "स्थान", "UBICACIÓN", "EMPLACEMENT", "STANDORT", "POSIZIONE", "МЕСТОПОЛОЖЕНИЕ", "LOCALIZAÇÃO", "الموقع", "場所", "位置");
        add("Weather on the home screen", "होम स्क्रीन पर मौसम", "Tiempo en la pantalla de inicio", "Météo sur l'écran d'accueil", "Wetter auf dem Startbildschirm", "Meteo nella schermata Home", "Погода на главном экране", "Meteorologia no ecrã inicial", "الطقس على الشاشة الرئيسية", "ホーム画面の天気", "主屏幕天气");
        add("Temperature", "तापमान", "Temperatura", "Température", "Temperatur", "Temperatura", "Температура", "Temperatura", "درجة الحرارة", "気温", "温度");
        add("Update every", "अपडेट करें हर", "Actualizar cada", "Mettre à jour toutes les", "Aktualisieren alle", "Aggiorna ogni", "Обновлять каждые", "Atualizar a cada", "التحديث كل", "更新間隔", "更新间隔");
        // The space-prefixed " minutes" is set here. The bare "minutes", " minute" and "minute"
        // forms are written at the end of this method.
        add(" minutes", " मिनट", " minutos", " minutes", " Minuten", " minuti", " мин", " minutos", " دقيقة", " 分", " 分钟");
        add("Weather source", "मौसम स्रोत", "Fuente del tiempo", "Source météo", "Wetterquelle", "Fonte meteo", "Источник погоды", "Fonte meteorológica", "مصدر الطقس", "天気の提供元", "天气来源");
        add("Weather from", "मौसम स्रोत:", "Tiempo de", "Météo fournie par", "Wetter von", "Meteo da", "Погода от", "Meteorologia de", "الطقس من", "天気情報:", "天气来自");
        add("Free forecast service, no account needed", "मुफ़्त मौसम पूर्वानुमान सेवा, खाते की ज़रूरत नहीं", "Servicio de previsión gratuito, sin necesidad de cuenta", "Service de prévisions gratuit, sans compte", "Kostenloser Vorhersagedienst, kein Konto nötig", "Servizio di previsioni gratuito, nessun account richiesto", "Бесплатный сервис прогнозов, аккаунт не нужен", "Serviço de previsão gratuito, sem necessidade de conta", "خدمة توقعات مجانية، دون الحاجة إلى حساب", "無料の天気予報サービス、アカウント不要", "免费天气预报服务，无需账户");
        add("Current place", "वर्तमान स्थान", "Ubicación actual", "Lieu actuel", "Aktueller Ort", "Luogo attuale", "Текущее место", "Local atual", "المكان الحالي", "現在の場所", "当前位置");
        add("Automatic (from internet)", "स्वचालित (इंटरनेट से)", "Automática (desde internet)", "Automatique (via Internet)", "Automatisch (aus dem Internet)", "Automatica (da internet)", "Автоматически (из интернета)", "Automático (a partir da internet)", "تلقائي (من الإنترنت)", "自動(インターネットから)", "自动（通过互联网）");
        add("Set manually", "मैन्युअल रूप से सेट", "Establecida manualmente", "Défini manuellement", "Manuell festgelegt", "Impostata manualmente", "Задано вручную", "Definido manualmente", "مُعيَّن يدويًا", "手動で設定", "手动设置");
        add("Detected automatically", "स्वचालित रूप से पता लगाया गया", "Detectada automáticamente", "Détecté automatiquement", "Automatisch erkannt", "Rilevata automaticamente", "Определено автоматически", "Detetado automaticamente", "تم اكتشافه تلقائيًا", "自動検出", "自动检测");
        add("Search for a city or town…", "कोई शहर या कस्बा खोजें…", "Busca una ciudad o localidad…", "Rechercher une ville ou une commune…", "Nach einer Stadt oder einem Ort suchen…", "Cerca una città o un paese…", "Найти город или населённый пункт…", "Procurar uma cidade ou localidade…", "ابحث عن مدينة أو بلدة…", "市区町村を検索…", "搜索城市或城镇…");
        add("Use automatic location", "स्वचालित स्थान का उपयोग करें", "Usar ubicación automática", "Utiliser la localisation automatique", "Automatischen Standort verwenden", "Usa posizione automatica", "Использовать автоопределение местоположения", "Usar localização automática", "استخدام الموقع التلقائي", "自動で位置を取得", "使用自动定位");
        add("Used for the weather on the home screen and local headlines.", "होम स्क्रीन पर मौसम और स्थानीय सुर्ख़ियों के लिए उपयोग किया जाता है।", "Se usa para el tiempo en la pantalla de inicio y los titulares locales.", "Utilisé pour la météo sur l'écran d'accueil et les actualités locales.", "Wird für das Wetter auf dem Startbildschirm und lokale Schlagzeilen verwendet.", "Usata per il meteo nella schermata Home e le notizie locali.", "Используется для погоды на главном экране и местных новостей.", "Usada para a meteorologia no ecrã inicial e as notícias locais.", "يُستخدم للطقس على الشاشة الرئيسية والعناوين المحلية.", "ホーム画面の天気と地域のニュースに使用されます。", "用于主屏幕天气和本地头条新闻。");
        add("Connected", "कनेक्टेड", "Conectado", "Connecté", "Verbunden", "Connesso", "Подключено", "Ligado", "متصل", "接続済み", "已连接");
        add("Settings ›", "सेटिंग्स ›", "Ajustes ›", "Paramètres ›", "Einstellungen ›", "Impostazioni ›", "Настройки ›", "Definições ›", "الإعدادات ›", "設定 ›", "设置 ›");
        add("Accessories", "एक्सेसरीज़", "Accesorios", "Accessoires", "Zubehör", "Accessori", "Аксессуары", "Acessórios", "الملحقات", "アクセサリ", "配件");
        add("Memory", "मेमोरी", "Memoria", "Mémoire", "Arbeitsspeicher", "Memoria", "Память", "Memória", "الذاكرة", "メモリ", "内存");
        add("Clean", "साफ़ करें", "Liberar", "Nettoyer", "Bereinigen", "Pulisci", "Очистить", "Limpar", "تنظيف", "クリーンアップ", "清理");
        // The key ends in a middle dot and a space, and each value keeps that separator.
        add("Cleaned · ", "साफ़ किया गया · ", "Liberado · ", "Nettoyé · ", "Bereinigt · ", "Pulita · ", "Очищено · ", "Limpo · ", "تم التنظيف · ", "クリーンアップ済み · ", "已清理 · ");
        // The leading-space fragment " free" is a separate key from any "free" without the space.
        add(" free", " खाली", " libres", " libres", " frei", " liberi", " свободно", " livres", " متاح", " 空き", " 可用");
        add("Do Not Disturb", "परेशान न करें", "No molestar", "Ne pas déranger", "Nicht stören", "Non disturbare", "Не беспокоить", "Não incomodar", "عدم الإزعاج", "サイレントモード", "勿扰模式");
        add("Audio", "ऑडियो", "Audio", "Audio", "Audio", "Audio", "Аудио", "Áudio", "الصوت", "オーディオ", "音频");
        add("Sound", "ध्वनि", "Sonido", "Son", "Ton", "Suono", "Звук", "Som", "الصوت", "サウンド", "声音");
        add("Output", "आउटपुट", "Salida", "Sortie", "Ausgabe", "Uscita", "Выход", "Saída", "الإخراج", "出力", "输出");
        add("Ambient Mode", "एम्बिएंट मोड", "Modo ambiente", "Mode Ambiant", "Ambient-Modus", "Modalità Ambient", "Фоновый режим", "Modo ambiente", "الوضع المحيط", "アンビエントモード", "氛围模式");
        add("Screensaver", "स्क्रीनसेवर", "Salvapantallas", "Économiseur d'écran", "Bildschirmschoner", "Salvaschermo", "Заставка", "Proteção de ecrã", "شاشة التوقف", "スクリーンセーバー", "屏幕保护程序");
        add("Power Off", "बंद करें", "Apagar", "Éteindre", "Ausschalten", "Spegni", "Выключить", "Desligar", "إيقاف التشغيل", "電源を切る", "关机");
        add("Sleep", "स्लीप", "Suspender", "Veille", "Standby", "Sospendi", "Спящий режим", "Suspender", "سكون", "スリープ", "睡眠");
        add("Grant ›", "अनुमति दें ›", "Conceder ›", "Autoriser ›", "Erlauben ›", "Concedi ›", "Разрешить ›", "Conceder ›", "منح الإذن ›", "許可 ›", "授权 ›");
        add("No recent apps", "कोई हालिया ऐप नहीं", "No hay apps recientes", "Aucune appli récente", "Keine zuletzt verwendeten Apps", "Nessuna app recente", "Нет недавних приложений", "Nenhuma app recente", "لا توجد تطبيقات حديثة", "最近使ったアプリはありません", "没有最近使用的应用");
        add("Recent Apps", "हालिया ऐप्स", "Apps recientes", "Applis récentes", "Zuletzt verwendete Apps", "App recenti", "Недавние приложения", "Apps recentes", "التطبيقات الحديثة", "最近使ったアプリ", "最近使用的应用");
        add("Recent Apps Switcher", "हालिया ऐप्स स्विचर", "Selector de apps recientes", "Sélecteur d'applis récentes", "App-Umschalter für zuletzt verwendete Apps", "Selettore app recenti", "Переключатель недавних приложений", "Seletor de apps recentes", "مبدِّل التطبيقات الحديثة", "最近使ったアプリの切り替え", "最近应用切换器");
        add("Recent Apps Switcher (Overlay)", "हालिया ऐप्स स्विचर (ओवरले)", "Selector de apps recientes (superpuesto)", "Sélecteur d'applis récentes (superposition)", "App-Umschalter für zuletzt verwendete Apps (Overlay)", "Selettore app recenti (overlay)", "Переключатель недавних приложений (оверлей)", "Seletor de apps recentes (sobreposição)", "مبدِّل التطبيقات الحديثة (طبقة علوية)", "最近使ったアプリの切り替え(オーバーレイ)", "最近应用切换器（悬浮层）");
        add("No recent apps yet", "अभी तक कोई हालिया ऐप नहीं", "Aún no hay apps recientes", "Aucune appli récente pour l'instant", "Noch keine zuletzt verwendeten Apps", "Ancora nessuna app recente", "Пока нет недавних приложений", "Ainda não há apps recentes", "لا توجد تطبيقات حديثة بعد", "最近使ったアプリはまだありません", "暂无最近使用的应用");
        add("Press ▲ on an app to close it", "किसी ऐप को बंद करने के लिए उस पर ▲ दबाएँ", "Pulsa ▲ sobre una app para cerrarla", "Appuyez sur ▲ sur une appli pour la fermer", "Drücke ▲ auf einer App, um sie zu schließen", "Premi ▲ su un'app per chiuderla", "Нажмите ▲ на приложении, чтобы закрыть его", "Prima ▲ numa app para a fechar", "اضغط ▲ على تطبيق لإغلاقه", "アプリで▲を押すと閉じます", "在应用上按 ▲ 即可关闭");
        add("Up and down to move, OK when done", "खिसकाने के लिए ऊपर और नीचे, हो जाने पर OK", "Arriba y abajo para mover, OK al terminar", "Haut et bas pour déplacer, OK pour terminer", "Auf und ab zum Verschieben, OK wenn fertig", "Su e giù per spostare, OK per finire", "Вверх и вниз для перемещения, OK для завершения", "Cima e baixo para mover, OK quando terminar", "أعلى وأسفل للنقل، وOK عند الانتهاء", "上下で移動、終わったらOK", "上下移动，完成后按 OK");
        add("Up and down to browse, OK to change, Back to close", "ब्राउज़ करने के लिए ऊपर और नीचे, बदलने के लिए OK, बंद करने के लिए बैक", "Arriba y abajo para navegar, OK para cambiar, Atrás para cerrar", "Haut et bas pour parcourir, OK pour modifier, Retour pour fermer", "Auf und ab zum Blättern, OK zum Ändern, Zurück zum Schließen", "Su e giù per scorrere, OK per modificare, Indietro per chiudere", "Вверх и вниз для просмотра, OK для изменения, Назад для закрытия", "Cima e baixo para navegar, OK para alterar, Voltar para fechar", "أعلى وأسفل للتصفح، وOK للتغيير، ورجوع للإغلاق", "上下で選択、OKで変更、戻るで閉じる", "上下浏览，按 OK 更改，按返回关闭");
        add("OK to change, hold OK to move, Back to go back", "बदलने के लिए OK, खिसकाने के लिए OK दबाए रखें, वापस जाने के लिए बैक", "OK para cambiar, mantén OK para mover, Atrás para volver", "OK pour modifier, maintenez OK pour déplacer, Retour pour revenir", "OK zum Ändern, OK gedrückt halten zum Verschieben, Zurück zum Zurückgehen", "OK per modificare, tieni premuto OK per spostare, Indietro per tornare", "OK для изменения, удерживайте OK для перемещения, Назад для возврата", "OK para alterar, mantenha OK premido para mover, Voltar para regressar", "OK للتغيير، واضغط مطولًا على OK للنقل، ورجوع للعودة", "OKで変更、OK長押しで移動、戻るで戻る", "按 OK 更改，长按 OK 移动，按返回返回");
        add("OK to change, Back to go back", "बदलने के लिए OK, वापस जाने के लिए बैक", "OK para cambiar, Atrás para volver", "OK pour modifier, Retour pour revenir", "OK zum Ändern, Zurück zum Zurückgehen", "OK per modificare, Indietro per tornare", "OK для изменения, Назад для возврата", "OK para alterar, Voltar para regressar", "OK للتغيير، ورجوع للعودة", "OKで変更、戻るで戻る", "按 OK 更改，按返回返回");
        add("OK to open  ·  Hold OK to restore  ·  Back to go back", "खोलने के लिए OK  ·  पुनर्स्थापित करने के लिए OK दबाए रखें  ·  वापस जाने के लिए बैक", "OK para abrir  ·  Mantén OK para restaurar  ·  Atrás para volver", "OK pour ouvrir  ·  Maintenez OK pour restaurer  ·  Retour pour revenir", "OK zum Öffnen  ·  OK gedrückt halten zum Wiederherstellen  ·  Zurück zum Zurückgehen", "OK per aprire  ·  Tieni premuto OK per ripristinare  ·  Indietro per tornare", "OK — открыть  ·  Удерживайте OK — восстановить  ·  Назад — вернуться", "OK para abrir  ·  Mantenha OK premido para restaurar  ·  Voltar para regressar", "OK للفتح  ·  اضغط مطولًا على OK للاستعادة  ·  رجوع للعودة", "OKで開く  ·  OK長押しで復元  ·  戻るで戻る", "按 OK 打开  ·  长按 OK 恢复  ·  按返回返回");
        add("Changes the words on the home screen, date, weather and settings.", "होम स्क्रीन, तारीख, मौसम और सेटिंग्स की भाषा बदलता है।", "Cambia el idioma de la pantalla de inicio, la fecha, el tiempo y los ajustes.", "Modifie la langue de l'écran d'accueil, de la date, de la météo et des paramètres.", "Ändert die Sprache von Startbildschirm, Datum, Wetter und Einstellungen.", "Cambia la lingua della schermata Home, della data, del meteo e delle impostazioni.", "Меняет язык главного экрана, даты, погоды и настроек.", "Altera o idioma do ecrã inicial, da data, da meteorologia e das definições.", "يغيّر لغة الشاشة الرئيسية والتاريخ والطقس والإعدادات.", "ホーム画面、日付、天気、設定の言語を変更します。", "更改主屏幕、日期、天气和设置的语言。");
        // "Active" with a capital differs from the lower-case "active" further down; both are
        // listed.
        add("Active", "सक्रिय", "Activo", "Actif", "Aktiv", "Attivo", "Активен", "Ativo", "نشط", "使用中", "当前");
        // translateOther builds "Switch to X" texts from this value plus a colon. In Spanish,
        // "Switch to Kids" becomes "Cambiar: Kids".
        add("Switch", "बदलें", "Cambiar", "Changer", "Wechseln", "Cambia", "Переключить", "Mudar", "تبديل", "切り替え", "切换");
        add("PROFILES", "प्रोफ़ाइल", "PERFILES", "PROFILS", "PROFILE", "PROFILI", "ПРОФИЛИ", "PERFIS", "الملفات الشخصية", "プロフィール", "个人资料");
        add("+ Add a person", "+ व्यक्ति जोड़ें", "+ Añadir una persona", "+ Ajouter une personne", "+ Person hinzufügen", "+ Aggiungi una persona", "+ Добавить человека", "+ Adicionar uma pessoa", "+ إضافة شخص", "+ ユーザーを追加", "+ 添加成员");
        add("Add a person", "व्यक्ति जोड़ें", "Añadir una persona", "Ajouter une personne", "Person hinzufügen", "Aggiungi una persona", "Добавить человека", "Adicionar uma pessoa", "إضافة شخص", "ユーザーを追加", "添加成员");
        add("Each person gets their own pinned apps and Continue Watching list.", "हर व्यक्ति को अपने पिन किए गए ऐप्स और 'देखना जारी रखें' सूची मिलती है।", "Cada persona tiene sus propias apps fijadas y su lista de Seguir viendo.", "Chaque personne a ses propres applis épinglées et sa liste « Reprendre la lecture ».", "Jede Person erhält eigene angeheftete Apps und eine eigene „Weiterschauen“-Liste.", "Ogni persona ha le proprie app fissate e il proprio elenco Continua a guardare.", "У каждого человека свои закреплённые приложения и список «Продолжить просмотр».", "Cada pessoa tem as suas próprias apps afixadas e lista Continuar a ver.", "يحصل كل شخص على تطبيقاته المثبتة وقائمة متابعة المشاهدة الخاصة به.", "ユーザーごとに固定したアプリと「続きを観る」リストが分かれます。", "每位成员都有自己的固定应用和“继续观看”列表。");
        add("Rename…", "नाम बदलें…", "Cambiar nombre…", "Renommer…", "Umbenennen…", "Rinomina…", "Переименовать…", "Mudar o nome…", "إعادة التسمية…", "名前を変更…", "重命名…");
        add("Avatar color…", "अवतार का रंग…", "Color del avatar…", "Couleur de l'avatar…", "Avatarfarbe…", "Colore avatar…", "Цвет аватара…", "Cor do avatar…", "لون الصورة الرمزية…", "アバターの色…", "头像颜色…");
        add("Delete profile", "प्रोफ़ाइल हटाएँ", "Eliminar perfil", "Supprimer le profil", "Profil löschen", "Elimina profilo", "Удалить профиль", "Eliminar perfil", "حذف الملف الشخصي", "プロフィールを削除", "删除个人资料");
        // "None" and "None (Clear action)" are separate keys, so the longer form is translated as
        // a whole rather than word by word.
        add("None", "कोई नहीं", "Ninguno", "Aucun", "Keine", "Nessuno", "Нет", "Nenhum", "لا شيء", "なし", "无");
        add("None (Clear action)", "कोई नहीं (क्रिया हटाएँ)", "Ninguno (borrar acción)", "Aucun (effacer l'action)", "Keine (Aktion löschen)", "Nessuno (cancella azione)", "Нет (очистить действие)", "Nenhum (limpar ação)", "لا شيء (مسح الإجراء)", "なし(アクションを解除)", "无（清除操作）");
        // The tap count labels keep their "(1x)" style suffix in every value.
        add("Single Tap (1x)", "एक बार दबाएँ (1x)", "Pulsación simple (1x)", "Appui simple (1x)", "Einmal drücken (1x)", "Pressione singola (1x)", "Одиночное нажатие (1x)", "Toque simples (1x)", "ضغطة واحدة (1x)", "シングルタップ(1x)", "单击 (1x)");
        add("Double Tap (2x)", "दो बार दबाएँ (2x)", "Pulsación doble (2x)", "Double appui (2x)", "Zweimal drücken (2x)", "Doppia pressione (2x)", "Двойное нажатие (2x)", "Toque duplo (2x)", "ضغطتان (2x)", "ダブルタップ(2x)", "双击 (2x)");
        add("Triple Tap (3x)", "तीन बार दबाएँ (3x)", "Pulsación triple (3x)", "Triple appui (3x)", "Dreimal drücken (3x)", "Tripla pressione (3x)", "Тройное нажатие (3x)", "Toque triplo (3x)", "ثلاث ضغطات (3x)", "トリプルタップ(3x)", "三击 (3x)");
        add("ACCESSIBILITY SERVICE", "सुलभता सेवा", "SERVICIO DE ACCESIBILIDAD", "SERVICE D'ACCESSIBILITÉ", "BEDIENUNGSHILFEN-DIENST", "SERVIZIO DI ACCESSIBILITÀ", "СЛУЖБА СПЕЦ. ВОЗМОЖНОСТЕЙ", "SERVIÇO DE ACESSIBILIDADE", "خدمة إمكانية الوصول", "ユーザー補助サービス", "无障碍服务");
        add("Button Mapper service", "बटन मैपर सेवा", "Servicio del asignador de botones", "Service de mappage des boutons", "Tastenbelegungsdienst", "Servizio di mappatura tasti", "Служба переназначения кнопок", "Serviço do mapeador de botões", "خدمة مُعيِّن الأزرار", "ボタンマッパーサービス", "按键映射服务");
        add("Enable in Accessibility…", "सुलभता में चालू करें…", "Activar en Accesibilidad…", "Activer dans Accessibilité…", "In Bedienungshilfen aktivieren…", "Attiva in Accessibilità…", "Включить в Спец. возможностях…", "Ativar em Acessibilidade…", "التفعيل في إمكانية الوصول…", "ユーザー補助で有効にする…", "在无障碍中启用…");
        add("REMAPPED BUTTONS", "रीमैप किए गए बटन", "BOTONES REASIGNADOS", "BOUTONS RÉASSIGNÉS", "NEU BELEGTE TASTEN", "TASTI RIMAPPATI", "ПЕРЕНАЗНАЧЕННЫЕ КНОПКИ", "BOTÕES REMAPEADOS", "الأزرار المُعاد تعيينها", "割り当て済みのボタン", "已重新映射的按键");
        add("+ Add new button to remap", "+ रीमैप करने के लिए नया बटन जोड़ें", "+ Añadir un botón para reasignar", "+ Ajouter un bouton à réassigner", "+ Neue Taste zum Belegen hinzufügen", "+ Aggiungi un nuovo tasto da rimappare", "+ Добавить кнопку для переназначения", "+ Adicionar novo botão para remapear", "+ إضافة زر جديد لإعادة تعيينه", "+ 割り当てるボタンを追加", "+ 添加要重新映射的按键");
        add("Listen for a remote key press", "रिमोट के बटन दबाने की प्रतीक्षा करें", "Esperar a que se pulse un botón del mando", "Détecter l'appui sur une touche de la télécommande", "Auf Tastendruck der Fernbedienung warten", "Rileva la pressione di un tasto del telecomando", "Ожидать нажатия кнопки на пульте", "Aguardar o premir de uma tecla do comando", "انتظار الضغط على زر في جهاز التحكم", "リモコンのボタン入力を待機", "等待遥控器按键");
        add("REMOTE FIXES", "रिमोट सुधार", "CORRECCIONES DEL MANDO", "CORRECTIFS TÉLÉCOMMANDE", "FERNBEDIENUNGS-FIXES", "CORREZIONI TELECOMANDO", "ИСПРАВЛЕНИЯ ДЛЯ ПУЛЬТА", "CORREÇÕES DO COMANDO", "إصلاحات جهاز التحكم", "リモコンの修正", "遥控器修复");
        add("Long-press volume button fix", "वॉल्यूम बटन लंबे समय तक दबाने का सुधार", "Corrección de pulsación larga del botón de volumen", "Correctif de l'appui long sur le bouton de volume", "Fix für langes Drücken der Lautstärketaste", "Correzione pressione lunga tasto volume", "Исправление долгого нажатия кнопки громкости", "Correção do toque longo no botão de volume", "إصلاح الضغط المطوّل على زر الصوت", "音量ボタン長押しの修正", "音量键长按修复");
        add("Clear all button mappings", "सभी बटन मैपिंग हटाएँ", "Borrar todas las asignaciones de botones", "Effacer tous les mappages de boutons", "Alle Tastenbelegungen löschen", "Cancella tutte le mappature dei tasti", "Сбросить все назначения кнопок", "Limpar todos os mapeamentos de botões", "مسح جميع تعيينات الأزرار", "ボタンの割り当てをすべて解除", "清除所有按键映射");
        add("ADB & PERMISSIONS", "ADB और अनुमतियाँ", "ADB Y PERMISOS", "ADB ET AUTORISATIONS", "ADB & BERECHTIGUNGEN", "ADB E AUTORIZZAZIONI", "ADB И РАЗРЕШЕНИЯ", "ADB E PERMISSÕES", "ADB والأذونات", "ADBと権限", "ADB 与权限");
        add("ADB connection status", "ADB कनेक्शन स्थिति", "Estado de la conexión ADB", "État de la connexion ADB", "ADB-Verbindungsstatus", "Stato connessione ADB", "Состояние подключения ADB", "Estado da ligação ADB", "حالة اتصال ADB", "ADB接続状態", "ADB 连接状态");
        add("Pair / Repair ADB connection", "ADB कनेक्शन पेयर / रिपेयर करें", "Vincular / reparar conexión ADB", "Associer / réparer la connexion ADB", "ADB-Verbindung koppeln / reparieren", "Associa / ripara connessione ADB", "Сопряжение / восстановление подключения ADB", "Emparelhar / reparar ligação ADB", "إقران / إصلاح اتصال ADB", "ADB接続のペアリング / 修復", "配对 / 修复 ADB 连接");
        add("Check permissions", "अनुमतियाँ जाँचें", "Comprobar permisos", "Vérifier les autorisations", "Berechtigungen prüfen", "Controlla autorizzazioni", "Проверить разрешения", "Verificar permissões", "التحقق من الأذونات", "権限を確認", "检查权限");
        add("Check Permissions", "अनुमतियाँ जाँचें", "Comprobar permisos", "Vérifier les autorisations", "Berechtigungen prüfen", "Controlla autorizzazioni", "Проверить разрешения", "Verificar permissões", "التحقق من الأذونات", "権限を確認", "检查权限");
        add("Grant All via ADB", "ADB से सभी अनुमतियाँ दें", "Conceder todos vía ADB", "Tout accorder via ADB", "Alle über ADB erteilen", "Concedi tutte tramite ADB", "Выдать все через ADB", "Conceder todas via ADB", "منح الكل عبر ADB", "ADBですべて許可", "通过 ADB 全部授予");
        add("Repair", "रिपेयर करें", "Reparar", "Réparer", "Reparieren", "Ripara", "Восстановить", "Reparar", "إصلاح", "修復", "修复");
        add("Pair now", "अभी पेयर करें", "Vincular ahora", "Associer maintenant", "Jetzt koppeln", "Associa ora", "Выполнить сопряжение", "Emparelhar agora", "إقران الآن", "今すぐペアリング", "立即配对");
        add("Paired & Ready", "पेयर्ड और तैयार", "Vinculado y listo", "Associé et prêt", "Gekoppelt und bereit", "Associato e pronto", "Сопряжено и готово", "Emparelhado e pronto", "مقترن وجاهز", "ペアリング済み・準備完了", "已配对，准备就绪");
        add("Not paired (ADB off)", "पेयर नहीं है (ADB बंद)", "No vinculado (ADB desactivado)", "Non associé (ADB désactivé)", "Nicht gekoppelt (ADB aus)", "Non associato (ADB disattivato)", "Не сопряжено (ADB выключен)", "Não emparelhado (ADB desligado)", "غير مقترن (ADB متوقف)", "未ペアリング（ADBオフ）", "未配对（ADB 已关闭）");
        // The lower-case "active" is separate from "Active" above. HashMap keys are case sensitive
        // in every table.
        add("active", "सक्रिय", "activos", "actives", "aktiv", "attive", "активны", "ativas", "نشطة", "有効", "已启用");
        // A key's value can be longer than the key; here every value adds a parenthesised note
        // after the English heading.
        add("KEEP ALIVE", "KEEP ALIVE (स्वचालित मरम्मत)", "KEEP ALIVE (REPARACIÓN AUTOMÁTICA)", "KEEP ALIVE (RÉPARATION AUTOMATIQUE)", "KEEP ALIVE (AUTOMATISCHE REPARATUR)", "KEEP ALIVE (RIPARAZIONE AUTOMATICA)", "KEEP ALIVE (АВТОВОССТАНОВЛЕНИЕ)", "KEEP ALIVE (REPARAÇÃO AUTOMÁTICA)", "KEEP ALIVE (إصلاح تلقائي)", "KEEP ALIVE（自動修復）", "KEEP ALIVE（自动修复）");
        add("Keep Alive (Auto-repair permissions)", "Keep Alive (अनुमतियाँ स्वचालित रूप से ठीक करें)", "Keep Alive (reparar permisos automáticamente)", "Keep Alive (réparer automatiquement les autorisations)", "Keep Alive (Berechtigungen automatisch reparieren)", "Keep Alive (ripara automaticamente le autorizzazioni)", "Keep Alive (автовосстановление разрешений)", "Keep Alive (reparar permissões automaticamente)", "Keep Alive (إصلاح الأذونات تلقائيًا)", "Keep Alive（権限を自動修復）", "Keep Alive（自动修复权限）");
        add("CLEANYOURTV (BETA)", "CLEANYOURTV (बीटा)", "CLEANYOURTV (BETA)", "CLEANYOURTV (BÊTA)", "CLEANYOURTV (BETA)", "CLEANYOURTV (BETA)", "CLEANYOURTV (БЕТА)", "CLEANYOURTV (BETA)", "CLEANYOURTV (تجريبي)", "CLEANYOURTV（ベータ）", "CLEANYOURTV（测试版）");
        add("Choose TV model", "TV मॉडल चुनें", "Elegir modelo de TV", "Choisir le modèle de TV", "TV-Modell wählen", "Scegli modello TV", "Выберите модель ТВ", "Escolher modelo de TV", "اختر طراز التلفاز", "テレビのモデルを選択", "选择电视型号");
        add("Debloat status", "डीब्लोट स्थिति", "Estado de limpieza (debloat)", "État du nettoyage (debloat)", "Debloat-Status", "Stato debloat", "Статус очистки (debloat)", "Estado da limpeza (debloat)", "حالة التنظيف (Debloat)", "不要アプリ削除の状態", "精简状态");
        add("Debloat TV…", "TV डीब्लोट करें…", "Limpiar TV (debloat)…", "Nettoyer la TV (debloat)…", "TV entschlacken (Debloat)…", "Ripulisci TV (debloat)…", "Очистить ТВ (debloat)…", "Limpar TV (debloat)…", "تنظيف التلفاز (Debloat)…", "テレビの不要アプリを削除…", "精简电视…");
        add("Start ›", "शुरू करें ›", "Iniciar ›", "Démarrer ›", "Starten ›", "Avvia ›", "Начать ›", "Iniciar ›", "ابدأ ›", "開始 ›", "开始 ›");
        add("Disabled apps backup", "अक्षम ऐप्स का बैकअप", "Copia de seguridad de apps desactivadas", "Sauvegarde des applis désactivées", "Sicherung deaktivierter Apps", "Backup delle app disattivate", "Резервная копия отключённых приложений", "Cópia de segurança das apps desativadas", "نسخة احتياطية للتطبيقات المعطّلة", "無効化したアプリのバックアップ", "已停用应用备份");
        add("Restore debloated apps…", "अक्षम ऐप्स पुनर्स्थापित करें…", "Restaurar apps desactivadas…", "Restaurer les applis désactivées…", "Deaktivierte Apps wiederherstellen…", "Ripristina app disattivate…", "Восстановить отключённые приложения…", "Restaurar apps desativadas…", "استعادة التطبيقات المعطّلة…", "無効化したアプリを復元…", "恢复已停用的应用…");
        add("Restore ›", "पुनर्स्थापित करें ›", "Restaurar ›", "Restaurer ›", "Wiederherstellen ›", "Ripristina ›", "Восстановить ›", "Restaurar ›", "استعادة ›", "復元 ›", "恢复 ›");
        add("Ad-blocking Private DNS (AdGuard)", "विज्ञापन रोकने वाला प्राइवेट DNS (AdGuard)", "DNS privado con bloqueo de anuncios (AdGuard)", "DNS privé anti-pub (AdGuard)", "Werbeblockierendes privates DNS (AdGuard)", "DNS privato con blocco annunci (AdGuard)", "Частный DNS с блокировкой рекламы (AdGuard)", "DNS privado com bloqueio de anúncios (AdGuard)", "DNS خاص لحظر الإعلانات (AdGuard)", "広告ブロック用プライベートDNS（AdGuard）", "屏蔽广告的私人 DNS（AdGuard）");
        add("APPLICATION", "ऐप्लिकेशन", "APLICACIÓN", "APPLICATION", "ANWENDUNG", "APPLICAZIONE", "ПРИЛОЖЕНИЕ", "APLICAÇÃO", "التطبيق", "アプリケーション", "应用程序");
        add("Home screen", "होम स्क्रीन", "Pantalla de inicio", "Écran d'accueil", "Startbildschirm", "Schermata Home", "Главный экран", "Ecrã inicial", "الشاشة الرئيسية", "ホーム画面", "主屏幕");
        add("Developer", "डेवलपर", "Desarrollador", "Développeur", "Entwickler", "Sviluppatore", "Разработчик", "Programador", "المطوّر", "開発者", "开发者");
        add("Version", "संस्करण", "Versión", "Version", "Version", "Versione", "Версия", "Versão", "الإصدار", "バージョン", "版本");
        add("Settings kept", "सेटिंग्स कहाँ सहेजी जाती हैं", "Ajustes guardados", "Paramètres conservés", "Einstellungen gespeichert", "Impostazioni salvate", "Настройки хранятся", "Definições guardadas", "مكان حفظ الإعدادات", "設定の保存先", "设置保存位置");
        add("On this TV", "इसी TV पर", "En este televisor", "Sur ce téléviseur", "Auf diesem TV", "Su questa TV", "На этом телевизоре", "Nesta TV", "على هذا التلفاز", "このテレビ", "在此电视上");
        add("RESET", "रीसेट", "RESTABLECER", "RÉINITIALISER", "ZURÜCKSETZEN", "RIPRISTINO", "СБРОС", "REPOR", "إعادة التعيين", "リセット", "重置");
        add("Reset settings to defaults", "सेटिंग्स को डिफ़ॉल्ट पर रीसेट करें", "Restablecer ajustes predeterminados", "Rétablir les paramètres par défaut", "Einstellungen auf Standard zurücksetzen", "Ripristina impostazioni predefinite", "Сбросить настройки по умолчанию", "Repor definições predefinidas", "إعادة الإعدادات إلى الوضع الافتراضي", "設定を初期値にリセット", "将设置恢复为默认值");
        add("Reset settings?", "सेटिंग्स रीसेट करें?", "¿Restablecer ajustes?", "Réinitialiser les paramètres ?", "Einstellungen zurücksetzen?", "Ripristinare le impostazioni?", "Сбросить настройки?", "Repor definições?", "إعادة تعيين الإعدادات؟", "設定をリセットしますか？", "重置设置？");
        add("This resets look, scenes, clock and language settings back to defaults.", "इससे रूप, दृश्य, घड़ी और भाषा की सेटिंग्स डिफ़ॉल्ट पर वापस आ जाएँगी।", "Esto restablece la apariencia, las escenas, el reloj y el idioma a sus valores predeterminados.", "Cela rétablit l'apparence, les scènes, l'horloge et la langue à leurs valeurs par défaut.", "Dadurch werden Aussehen, Szenen, Uhr und Sprache auf die Standardwerte zurückgesetzt.", "Questo ripristina aspetto, scene, orologio e lingua ai valori predefiniti.", "Внешний вид, сцены, часы и язык будут сброшены к значениям по умолчанию.", "Isto repõe a aparência, as cenas, o relógio e o idioma para os valores predefinidos.", "سيؤدي هذا إلى إعادة المظهر والمشاهد والساعة واللغة إلى الإعدادات الافتراضية.", "外観、シーン、時計、言語の設定を初期値に戻します。", "这会将外观、场景、时钟和语言设置恢复为默认值。");
        // One key per numbered label. "Custom 6" would match nothing and stay English.
        add("Custom 2", "कस्टम 2", "Personalizado 2", "Personnalisé 2", "Benutzerdefiniert 2", "Personalizzato 2", "Пользовательский 2", "Personalizado 2", "مخصّص 2", "カスタム 2", "自定义 2");
        add("Custom 3", "कस्टम 3", "Personalizado 3", "Personnalisé 3", "Benutzerdefiniert 3", "Personalizzato 3", "Пользовательский 3", "Personalizado 3", "مخصّص 3", "カスタム 3", "自定义 3");
        add("Custom 4", "कस्टम 4", "Personalizado 4", "Personnalisé 4", "Benutzerdefiniert 4", "Personalizzato 4", "Пользовательский 4", "Personalizado 4", "مخصّص 4", "カスタム 4", "自定义 4");
        add("Custom 5", "कस्टम 5", "Personalizado 5", "Personnalisé 5", "Benutzerdefiniert 5", "Personalizzato 5", "Пользовательский 5", "Personalizado 5", "مخصّص 5", "カスタム 5", "自定义 5");
        add("App Icon Editor", "ऐप आइकन एडिटर", "Editor de iconos de apps", "Éditeur d'icônes d'applis", "App-Symbol-Editor", "Editor icone app", "Редактор значков приложений", "Editor de ícones de apps", "محرر أيقونات التطبيقات", "アプリアイコンエディター", "应用图标编辑器");
        add("Preview", "पूर्वावलोकन", "Vista previa", "Aperçu", "Vorschau", "Anteprima", "Предпросмотр", "Pré-visualização", "معاينة", "プレビュー", "预览");
        add("Background color", "पृष्ठभूमि रंग", "Color de fondo", "Couleur d'arrière-plan", "Hintergrundfarbe", "Colore di sfondo", "Цвет фона", "Cor de fundo", "لون الخلفية", "背景色", "背景颜色");
        add("Zoom", "ज़ूम", "Zoom", "Zoom", "Zoom", "Zoom", "Масштаб", "Zoom", "التكبير", "ズーム", "缩放");
        add("Zoom in", "ज़ूम इन", "Acercar", "Agrandir", "Vergrößern", "Ingrandisci", "Увеличить", "Ampliar", "تكبير", "拡大", "放大");
        add("Zoom out", "ज़ूम आउट", "Alejar", "Réduire", "Verkleinern", "Riduci", "Уменьшить", "Reduzir", "تصغير", "縮小", "缩小");
        add("Move icon", "आइकन खिसकाएँ", "Mover icono", "Déplacer l'icône", "Symbol verschieben", "Sposta icona", "Переместить значок", "Mover ícone", "نقل الأيقونة", "アイコンを移動", "移动图标");
        // "Up" and "Down" are short keys. They do not affect longer texts that contain the same
        // words.
        add("Up", "ऊपर", "Arriba", "Haut", "Hoch", "Su", "Вверх", "Cima", "أعلى", "上", "上");
        add("Down", "नीचे", "Abajo", "Bas", "Runter", "Giù", "Вниз", "Baixo", "أسفل", "下", "下");
        add("Apply", "लागू करें", "Aplicar", "Appliquer", "Übernehmen", "Applica", "Применить", "Aplicar", "تطبيق", "適用", "应用");
        add("Auto", "स्वचालित", "Automático", "Auto", "Auto", "Auto", "Авто", "Automático", "تلقائي", "自動", "自动");
        // Colour names, each its own key.
        add("Dark", "गहरा", "Oscuro", "Sombre", "Dunkel", "Scuro", "Тёмный", "Escuro", "داكن", "ダーク", "深色");
        add("Black", "काला", "Negro", "Noir", "Schwarz", "Nero", "Чёрный", "Preto", "أسود", "黒", "黑色");
        add("White", "सफ़ेद", "Blanco", "Blanc", "Weiß", "Bianco", "Белый", "Branco", "أبيض", "白", "白色");
        add("Gray", "स्लेटी", "Gris", "Gris", "Grau", "Grigio", "Серый", "Cinzento", "رمادي", "グレー", "灰色");
        add("Red", "लाल", "Rojo", "Rouge", "Rot", "Rosso", "Красный", "Vermelho", "أحمر", "赤", "红色");
        add("Orange", "नारंगी", "Naranja", "Orange", "Orange", "Arancione", "Оранжевый", "Laranja", "برتقالي", "オレンジ", "橙色");
        add("Yellow", "पीला", "Amarillo", "Jaune", "Gelb", "Giallo", "Жёлтый", "Amarelo", "أصفر", "黄", "黄色");
        add("Green", "हरा", "Verde", "Vert", "Grün", "Verde", "Зелёный", "Verde", "أخضر", "緑", "绿色");
        add("Teal", "टील", "Verde azulado", "Bleu sarcelle", "Petrol", "Verde acqua", "Бирюзовый", "Azul-petróleo", "أزرق مخضر", "ティール", "青色");
        add("Blue", "नीला", "Azul", "Bleu", "Blau", "Blu", "Синий", "Azul", "أزرق", "青", "蓝色");
        add("Indigo", "इंडिगो", "Índigo", "Indigo", "Indigo", "Indaco", "Индиго", "Índigo", "نيلي", "インディゴ", "靛蓝色");
        add("Purple", "बैंगनी", "Morado", "Violet", "Lila", "Viola", "Фиолетовый", "Roxo", "بنفسجي", "紫", "紫色");
        add("Pink", "गुलाबी", "Rosa", "Rose", "Rosa", "Rosa", "Розовый", "Rosa", "وردي", "ピンク", "粉色");
        // A heading whose key contains an ampersand, matched as written.
        add("BACKUP & RESTORE", "बैकअप और पुनर्स्थापना", "COPIA DE SEGURIDAD Y RESTAURACIÓN", "SAUVEGARDE ET RESTAURATION", "SICHERN & WIEDERHERSTELLEN", "BACKUP E RIPRISTINO", "РЕЗЕРВНОЕ КОПИРОВАНИЕ И ВОССТАНОВЛЕНИЕ", "CÓPIA DE SEGURANÇA E RESTAURO", "النسخ الاحتياطي والاستعادة", "バックアップと復元", "备份与恢复");
        add("Backup settings to Download", "सेटिंग्स का बैकअप Download में लें", "Guardar copia de los ajustes en Download", "Sauvegarder les paramètres dans Download", "Einstellungen in Download sichern", "Backup delle impostazioni in Download", "Сохранить копию настроек в Download", "Guardar cópia das definições em Download", "نسخ الإعدادات احتياطيًا إلى Download", "設定をDownloadにバックアップ", "将设置备份到 Download");
        add("Restore settings from folder…", "फ़ोल्डर से सेटिंग्स पुनर्स्थापित करें…", "Restaurar ajustes desde una carpeta…", "Restaurer les paramètres depuis un dossier…", "Einstellungen aus Ordner wiederherstellen…", "Ripristina impostazioni da una cartella…", "Восстановить настройки из папки…", "Restaurar definições de uma pasta…", "استعادة الإعدادات من مجلد…", "フォルダから設定を復元…", "从文件夹恢复设置…");
        add("Choose folder ›", "फ़ोल्डर चुनें ›", "Elegir carpeta ›", "Choisir un dossier ›", "Ordner wählen ›", "Scegli cartella ›", "Выбрать папку ›", "Escolher pasta ›", "اختر مجلدًا ›", "フォルダを選択 ›", "选择文件夹 ›");
        add("Scroll for more ›", "और देखने के लिए स्क्रॉल करें ›", "Desplázate para ver más ›", "Faites défiler pour en voir plus ›", "Für mehr scrollen ›", "Scorri per vedere altro ›", "Прокрутите, чтобы увидеть больше ›", "Deslize para ver mais ›", "مرّر لعرض المزيد ›", "スクロールしてさらに表示 ›", "滚动查看更多 ›");
        add("Apps using Nuvio", "Nuvio का उपयोग करने वाले ऐप्स", "Apps que usan Nuvio", "Applis utilisant Nuvio", "Apps, die Nuvio nutzen", "App che usano Nuvio", "Приложения, использующие Nuvio", "Apps que usam o Nuvio", "التطبيقات التي تستخدم Nuvio", "Nuvioを使用するアプリ", "使用 Nuvio 的应用");
        add("Official app", "आधिकारिक ऐप", "App oficial", "Appli officielle", "Offizielle App", "App ufficiale", "Официальное приложение", "App oficial", "التطبيق الرسمي", "公式アプリ", "官方应用");
        add("Always on", "हमेशा चालू", "Siempre activado", "Toujours activé", "Immer an", "Sempre attivo", "Всегда включено", "Sempre ativo", "مفعّل دائمًا", "常にオン", "始终开启");
        add("Not installed", "इंस्टॉल नहीं है", "No instalada", "Non installée", "Nicht installiert", "Non installata", "Не установлено", "Não instalada", "غير مثبّت", "未インストール", "未安装");
        add("Suggested", "सुझाया गया", "Sugerida", "Suggérée", "Empfohlen", "Consigliata", "Рекомендуется", "Sugerida", "مقترح", "おすすめ", "推荐");
        add("Link Nuvio forks (like Nuvio Native Legacy) that sign in to the same Nuvio account. Their dock tile then shows Nuvio's Continue Watching, and Search opens titles in them.", "उन Nuvio फ़ोर्क्स (जैसे Nuvio Native Legacy) को लिंक करें जो उसी Nuvio खाते में साइन इन करते हैं। फिर उनकी डॉक टाइल में Nuvio का 'देखना जारी रखें' दिखेगा, और खोज टाइटल उन्हीं में खोलेगी।", "Vincula forks de Nuvio (como Nuvio Native Legacy) que inicien sesión en la misma cuenta de Nuvio. Su icono en el dock mostrará entonces «Seguir viendo» de Nuvio, y la búsqueda abrirá los títulos en ellos.", "Liez les forks de Nuvio (comme Nuvio Native Legacy) connectés au même compte Nuvio. Leur vignette dans le dock affichera alors « Reprendre la lecture » de Nuvio, et la recherche y ouvrira les titres.", "Verknüpfe Nuvio-Forks (wie Nuvio Native Legacy), die sich mit demselben Nuvio-Konto anmelden. Ihre Kachel im Dock zeigt dann Nuvios „Weiterschauen“, und die Suche öffnet Titel darin.", "Collega i fork di Nuvio (come Nuvio Native Legacy) che accedono allo stesso account Nuvio. Il loro riquadro nel dock mostrerà «Continua a guardare» di Nuvio e la ricerca aprirà i titoli al loro interno.", "Свяжите форки Nuvio (например, Nuvio Native Legacy), которые входят в тот же аккаунт Nuvio. Их плитка в доке будет показывать «Продолжить просмотр» из Nuvio, а поиск будет открывать в них фильмы и сериалы.", "Associe forks do Nuvio (como o Nuvio Native Legacy) que iniciem sessão na mesma conta Nuvio. O respetivo mosaico na dock passa a mostrar o «Continuar a ver» do Nuvio, e a Pesquisa abre os títulos neles.", "اربط نسخ Nuvio المشتقة (مثل Nuvio Native Legacy) التي تسجّل الدخول إلى حساب Nuvio نفسه. عندها ستعرض مربعاتها في شريط التطبيقات قائمة «متابعة المشاهدة» من Nuvio، وسيفتح البحث العناوين فيها.", "同じNuvioアカウントでサインインするNuvioのフォーク（Nuvio Native Legacyなど）をリンクします。ドックのタイルにNuvioの「視聴を続ける」が表示され、検索したタイトルはそのアプリで開きます。", "关联登录同一 Nuvio 账户的 Nuvio 分支应用（如 Nuvio Native Legacy）。之后其在程序坞中的磁贴将显示 Nuvio 的“继续观看”，搜索结果也会在其中打开。");
        // "Most Watched" is EN_MAP's value for "dash_latest_releases", so t() reaches this line
        // from that key as well as from the English label.
        add("Most Watched", "सबसे ज़्यादा देखे गए", "Lo más visto", "Les plus regardés", "Meistgesehen", "I più visti", "Самое популярное", "Mais vistos", "الأكثر مشاهدة", "人気ランキング", "最多观看");
        // Dashboard keys added here as keys alongside their English texts a few lines below. In
        // each of the ten columns the key and the English text map to the same value, so t()
        // resolves either form on its first lookup.
        add("dash_cricket", "लाइव क्रिकेट स्कोर", "Resultados de críquet en directo", "Scores de cricket en direct", "Live-Cricket-Ergebnisse", "Risultati del cricket in diretta", "Крикет: счёт в реальном времени", "Resultados de críquete em direto", "نتائج الكريكيت المباشرة", "クリケットのライブスコア", "板球实时比分");
        add("dash_news", "लाइव समाचार", "Noticias en directo", "Actualités en direct", "Live-Nachrichten", "Notizie in diretta", "Новости в прямом эфире", "Notícias em direto", "أخبار مباشرة", "ライブニュース", "实时新闻");
        add("dash_top_media", "टॉप फ़िल्में और सीरीज़", "Películas y series destacadas", "Meilleurs films et séries", "Top-Filme & -Serien", "Film e serie TV più popolari", "Лучшие фильмы и сериалы", "Filmes e séries em destaque", "أفضل الأفلام والمسلسلات", "人気の映画とシリーズ", "热门电影和剧集");
        // English-text forms of the three dashboard labels, needed by s(), which looks up English
        // text only.
        add("Live Cricket Scores", "लाइव क्रिकेट स्कोर", "Resultados de críquet en directo", "Scores de cricket en direct", "Live-Cricket-Ergebnisse", "Risultati del cricket in diretta", "Крикет: счёт в реальном времени", "Resultados de críquete em direto", "نتائج الكريكيت المباشرة", "クリケットのライブスコア", "板球实时比分");
        add("Live News", "लाइव समाचार", "Noticias en directo", "Actualités en direct", "Live-Nachrichten", "Notizie in diretta", "Новости в прямом эфире", "Notícias em direto", "أخبار مباشرة", "ライブニュース", "实时新闻");
        add("Top Movies & Series", "टॉप फ़िल्में और सीरीज़", "Películas y series destacadas", "Meilleurs films et séries", "Top-Filme & -Serien", "Film e serie TV più popolari", "Лучшие фильмы и сериалы", "Filmes e séries em destaque", "أفضل الأفلام والمسلسلات", "人気の映画とシリーズ", "热门电影和剧集");
        // "Loading titles…" is EN_MAP's value for "releases_loading". In Italian,
        // t("releases_loading") resolves through that map to "Caricamento titoli…".
        add("Loading titles…", "टाइटल लोड हो रहे हैं…", "Cargando títulos…", "Chargement des titres…", "Titel werden geladen…", "Caricamento titoli…", "Загрузка фильмов и сериалов…", "A carregar títulos…", "جارٍ تحميل العناوين…", "タイトルを読み込み中…", "正在加载影片…");
        // EN_MAP's "releases_country_setting" resolves to this English text, so the key is
        // translated in all ten add languages without being listed here.
        add("Most Watched countries", "'सबसे ज़्यादा देखे गए' के देश", "Países de Lo más visto", "Pays des plus regardés", "Länder für Meistgesehen", "Paesi per I più visti", "Страны для раздела «Самое популярное»", "Países dos Mais vistos", "دول قائمة الأكثر مشاهدة", "人気ランキングの国", "最多观看的国家/地区");
        // Shared target of EN_MAP's "releases_country_auto" and "news_country_auto" keys.
        add("Automatic (Sync with UI language)", "स्वचालित (UI भाषा के साथ सिंक)", "Automático (sincronizar con el idioma de la interfaz)", "Automatique (synchronisé avec la langue de l'interface)", "Automatisch (wie Sprache der Oberfläche)", "Automatico (sincronizza con la lingua dell'interfaccia)", "Автоматически (как язык интерфейса)", "Automático (sincronizar com o idioma da interface)", "تلقائي (مزامنة مع لغة الواجهة)", "自動（UIの言語に合わせる）", "自动（与界面语言同步）");
        // Labels that the Hebrew block in the static initializer also writes, keyed identically in
        // both places.
        add("Dock rows", "डॉक पंक्तियाँ", "Filas del dock", "Rangées du dock", "Dock-Reihen", "Righe del dock", "Ряды дока", "Linhas da dock", "صفوف شريط التطبيقات", "ドックの行数", "程序坞行数");
        add("Small clock", "छोटी घड़ी", "Reloj pequeño", "Petite horloge", "Kleine Uhr", "Orologio piccolo", "Маленькие часы", "Relógio pequeno", "ساعة صغيرة", "小さい時計", "小时钟");
        add("Applications", "ऐप्लिकेशन", "Aplicaciones", "Applications", "Anwendungen", "Applicazioni", "Приложения", "Aplicações", "التطبيقات", "アプリケーション", "应用程序");
        add("Show on Home Screen", "होम स्क्रीन पर दिखाएँ", "Mostrar en la pantalla de inicio", "Afficher sur l'écran d'accueil", "Auf dem Startbildschirm anzeigen", "Mostra nella schermata Home", "Показывать на главном экране", "Mostrar no ecrã inicial", "إظهار على الشاشة الرئيسية", "ホーム画面に表示", "在主屏幕上显示");
        add("UNINSTALL", "अनइंस्टॉल", "DESINSTALAR", "DÉSINSTALLER", "DEINSTALLIEREN", "DISINSTALLA", "УДАЛЕНИЕ", "DESINSTALAR", "إلغاء التثبيت", "アンインストール", "卸载");
        add("Uninstall tvOS Launcher", "tvOS Launcher अनइंस्टॉल करें", "Desinstalar tvOS Launcher", "Désinstaller tvOS Launcher", "tvOS Launcher deinstallieren", "Disinstalla tvOS Launcher", "Удалить tvOS Launcher", "Desinstalar o tvOS Launcher", "إلغاء تثبيت tvOS Launcher", "tvOS Launcherをアンインストール", "卸载 tvOS Launcher");
        // Input labels, keyed by their English text.
        add("Hide input", "इनपुट छिपाएँ", "Ocultar entrada", "Masquer l'entrée", "Eingang ausblenden", "Nascondi ingresso", "Скрыть источник", "Ocultar entrada", "إخفاء مصدر الإدخال", "入力を非表示", "隐藏输入源");
        add("Custom label", "कस्टम नाम", "Etiqueta personalizada", "Libellé personnalisé", "Eigene Bezeichnung", "Etichetta personalizzata", "Своё название", "Etiqueta personalizada", "تسمية مخصّصة", "カスタムラベル", "自定义标签");
        add("Change name of input", "इनपुट का नाम बदलें", "Cambiar nombre de la entrada", "Renommer l'entrée", "Eingang umbenennen", "Rinomina ingresso", "Переименовать источник", "Mudar o nome da entrada", "تغيير اسم مصدر الإدخال", "入力の名前を変更", "更改输入源名称");
        add("Reset to default", "डिफ़ॉल्ट पर रीसेट करें", "Restablecer valor predeterminado", "Rétablir par défaut", "Auf Standard zurücksetzen", "Ripristina predefinito", "Сбросить по умолчанию", "Repor predefinição", "إعادة التعيين إلى الافتراضي", "デフォルトに戻す", "恢复默认");
        add("Disable", "अक्षम करें", "Desactivar", "Désactiver", "Deaktivieren", "Disattiva", "Отключить", "Desativar", "تعطيل", "無効にする", "停用");
        add("Download CleanYourTV", "CleanYourTV डाउनलोड करें", "Descargar CleanYourTV", "Télécharger CleanYourTV", "CleanYourTV herunterladen", "Scarica CleanYourTV", "Скачать CleanYourTV", "Transferir CleanYourTV", "تنزيل CleanYourTV", "CleanYourTVをダウンロード", "下载 CleanYourTV");
        add("Re-download CleanYourTV", "CleanYourTV फिर से डाउनलोड करें", "Volver a descargar CleanYourTV", "Retélécharger CleanYourTV", "CleanYourTV erneut herunterladen", "Scarica di nuovo CleanYourTV", "Скачать CleanYourTV заново", "Transferir CleanYourTV novamente", "إعادة تنزيل CleanYourTV", "CleanYourTVを再ダウンロード", "重新下载 CleanYourTV");
        // "minute" and "minutes" without a space and " minute" with one are three separate keys; "
        // minutes" was added earlier in this method.
        add("minute", "मिनट", "minuto", "minute", "Minute", "minuto", "минута", "minuto", "دقيقة", "分", "分钟");
        add("minutes", "मिनट", "minutos", "minutes", "Minuten", "minuti", "минут", "minutos", "دقائق", "分", "分钟");
        // Space-prefixed form; the values keep the leading space.
        add(" minute", " मिनट", " minuto", " minute", " Minute", " minuto", " минута", " minuto", " دقيقة", " 分", " 分钟");
    }

    // Adds one entry to the Swedish translation table.
    private static void sv(String key, String value) { LANG_MAPS.get("sv").put(key, value); }

    /**
     * Fills the Swedish map through sv(). It is called once from the static initializer after the
     * map-creation loop. It is independent of add(), so a label added to initTranslations gets no
     * Swedish text unless it is also added here. A key written twice keeps the later value.
     */
    private static void initSwedish() {
        // Greetings, keyed by the English phrase.
        sv("Good morning", "God morgon");
        sv("Good afternoon", "God eftermiddag");
        sv("Good evening", "God kväll");
        sv("Good night", "God natt");
        sv("Welcome", "Välkommen");
        
        // Weather descriptions
        sv("Clear", "Klart");
        // The same fifteen weather labels as the other tables. A condition missing here would pass
        // through translateOther unchanged and show in English.
        sv("Sunny", "Soligt");
        sv("Mostly Sunny", "Mestadels soligt");
        sv("Mostly Clear", "Mestadels klart");
        sv("Partly Cloudy", "Halvklart");
        sv("Cloudy", "Molnigt");
        sv("Foggy", "Dimmigt");
        sv("Drizzle", "Duggregn");
        sv("Rain", "Regn");
        sv("Heavy Rain", "Kraftigt regn");
        sv("Sleet", "Snöblandat regn");
        sv("Snow", "Snö");
        sv("Heavy Snow", "Kraftigt snöfall");
        sv("Showers", "Regnskurar");
        sv("Thunderstorms", "Åska");

        // Settings screen main structure
        sv("Settings", "Inställningar");
        // "Home settings" and "Home Settings" share one Swedish text; both keys are listed because
        // lookups are case sensitive.
        sv("Home settings", "Heminställningar");
        sv("Home Settings", "Heminställningar");
        sv("Language", "Språk");
        sv("Location", "Plats");
        sv("Weather", "Väder");
        sv("Weather and location", "Väder och plats");
        sv("Look and scenes", "Utseende och scener");
        sv("Appearance and scenes", "Utseende och scener");
        sv("Apps", "Appar");
        sv("People", "Personer");
        sv("Profiles", "Profiler");
        sv("Control Panel", "Kontrollpanel");
        sv("Control Panel (Overlay)", "Kontrollpanel (överlägg)");
        sv("Button Mapper", "Knappmappare");
        sv("Button mapper", "Knappmappare");
        sv("Quick settings", "Snabbinställningar");
        // "Quick buttons" gets the same Swedish text as "Quick settings" on the line before.
        sv("Quick buttons", "Snabbinställningar");
        sv("Home & System", "Hem och system");
        sv("Advanced", "Avancerat");
        sv("Updates", "Uppdateringar");
        sv("UPDATES", "UPPDATERINGAR");
        sv("About", "Om");
        sv("LOOK", "UTSEENDE");
        sv("Night scenes", "Nattscener");
        sv("A big glass clock, scenes taking turns", "En stor glasklocka med scener som turas om");
        sv("Classic", "Klassisk");
        sv("One photo and a grid of app banners", "Ett foto och ett rutnät med appbanderoller");
        sv("SCENES", "SCENER");
        sv("Night", "Natt");
        sv("Golden hour", "Gyllene timmen");
        sv("Waterline", "Vattenlinje");
        sv("Fog", "Dimma");
        sv("Rainforest dawn", "Regnskogsgryning");
        sv("Custom", "Anpassad");
        sv("Clock position", "Klockposition");
        sv("Left", "Vänster");
        // "Center" is also the English value of EN_MAP's "align_center", so t("align_center") in
        // Swedish resolves to this text.
        sv("Center", "Mitten");
        sv("Right", "Höger");
        sv("Each scene stays", "Varje scen visas i");
        // The leading-space key keeps the space in its Swedish value.
        sv(" seconds", " sekunder");
        sv("Clock", "Klocka");
        sv("Clock font", "Klocktypsnitt");
        sv("Clock style", "Klockstil");
        sv("Rounded", "Rundad");
        sv("Modern", "Modern");
        sv("Serif", "Serif");
        sv("Stencil", "Schablon");
        sv("12 hour", "12 timmar");
        sv("24 hour", "24 timmar");
        sv("One scene has to stay on.", "Minst en scen måste vara aktiverad.");
        sv("CLASSIC BACKGROUND", "KLASSISK BAKGRUND");
        sv("Classic background", "Klassisk bakgrund");
        sv("Ambient colour themes…", "Stämningsfulla färgteman…");
        sv("Turn on Custom scene", "Slå på anpassad scen");
        sv("Turn off Custom scene", "Stäng av anpassad scen");
        sv("Use custom background", "Använd anpassad bakgrund");
        sv("Choose image…", "Välj bild…");
        sv("Choose new image…", "Välj ny bild…");
        sv("Choose custom scene image", "Välj bild för anpassad scen");
        sv("Choose custom background image", "Välj bild för anpassad bakgrund");
        sv("Custom scene wallpaper updated.", "Anpassad scenbakgrund uppdaterad.");
        sv("Custom background updated.", "Anpassad bakgrund uppdaterad.");
        sv("Could not load selected image.", "Kunde inte läsa in den valda bilden.");
        sv("Change app icon", "Ändra appikon");
        sv("Choose icon for ", "Välj ikon för ");
        sv("Choose new icon file…", "Välj ny ikonfil…");
        sv("Reset to default icon", "Återställ till standardikon");
        sv("App icon updated", "Appikon uppdaterad");
        sv("Default icon restored", "Standardikon återställd");
        sv("Could not decode image file", "Kunde inte läsa bildfilen");
        sv("System file picker…", "Systemets filväljare…");
        sv("Grant storage permission", "Ge lagringsbehörighet");
        sv("Storage folders", "Lagringsmappar");
        sv("⬅  Back to storage folders", "⬅  Tillbaka till lagringsmappar");
        sv("⬅  .. (Parent folder)", "⬅  .. (Överordnad mapp)");
        sv("Open", "Öppna");
        sv("Rename", "Byt namn");
        sv("Rename App", "Byt namn på app");
        sv("Move left in dock", "Flytta åt vänster i dockan");
        sv("Move right in dock", "Flytta åt höger i dockan");
        sv("Remove from dock", "Ta bort från dockan");
        sv("Pin to Home", "Fäst på hemskärmen");
        sv("Unpin from Home", "Lossa från hemskärmen");
        sv("Move", "Flytta");
        sv("Hide", "Dölj");
        sv("Hide from All Apps", "Dölj från Alla appar");
        sv("Move to Other Apps", "Flytta till Andra appar");
        sv("App info", "Appinfo");
        sv("Uninstall", "Avinstallera");
        sv("Automatic updates", "Automatiska uppdateringar");
        sv("Automatic updates enabled.", "Automatiska uppdateringar aktiverade.");
        sv("Automatic updates disabled.", "Automatiska uppdateringar inaktiverade.");
        sv("Check for updates", "Sök efter uppdateringar");
        sv("Check now ›", "Sök nu ›");
        sv("VERSION INFO", "VERSIONSINFORMATION");
        sv("Current version", "Nuvarande version");
        sv("GitHub release latest version", "Senaste GitHub-version");
        sv("Checking…", "Söker…");
        sv("Checking for Updates", "Söker efter uppdateringar");
        sv("Checking GitHub releases for the latest version…", "Söker på GitHub efter den senaste versionen…");
        sv("Tap Check for updates", "Tryck på Sök efter uppdateringar");
        sv("Update Check Failed", "Uppdateringssökning misslyckades");
        sv("Could not reach GitHub Releases. Please check your internet connection.", "Kunde inte nå GitHub Releases. Kontrollera din internetanslutning.");
        sv("Update Available", "Uppdatering tillgänglig");
        sv("Current version: v", "Nuvarande version: v");
        sv("Latest GitHub version: v", "Senaste GitHub-version: v");
        sv("Download & Install", "Ladda ner och installera");
        sv("Up to Date", "Uppdaterad");
        sv("You are running the latest version.", "Du använder den senaste versionen.");
        sv("Updating tvOS Launcher", "Uppdaterar tvOS Launcher");
        sv("Downloading latest APK from GitHub…", "Laddar ner senaste APK från GitHub…");
        sv("Installing update…", "Installerar uppdatering…");
        sv("Update Failed", "Uppdatering misslyckades");
        sv("Checks GitHub Releases (exampledev/tvOS-Launcher) for the latest APK and installs updates directly on your TV.", "Söker på GitHub Releases (exampledev/tvOS-Launcher) efter den senaste APK-filen och installerar uppdateringar direkt på din TV.");
        
        // Content row names
        sv("Keep watching", "Fortsätt titta");
        // Both English wordings map to one Swedish text.
        sv("Continue Watching", "Fortsätt titta");
        sv("More apps", "Fler appar");
        sv("More Apps", "Fler appar");
        sv("Fewer apps", "Färre appar");
        sv("Other apps", "Andra appar");
        sv("Other Apps", "Andra appar");
        sv("Hidden apps", "Dolda appar");
        sv("Back to Apps", "Tillbaka till Appar");
        
        // System settings screen
        sv("Inputs", "Ingångar");
        sv("Presentation", "Presentation");
        sv("TV settings", "TV-inställningar");
        sv("TV Settings", "TV-inställningar");
        sv("Language, weather, scenes, apps and people", "Språk, väder, scener, appar och personer");
        sv("Wi-Fi, picture, sound and the rest of the TV", "Wi-Fi, bild, ljud och resten av TV:n");
        sv("Sleep timer", "Insomningstimer");
        sv("Sleep Timer", "Insomningstimer");
        sv("Turn the TV off after", "Stäng av TV:n efter");
        // "Off" and "On" appear next to each other as plain keys.
        sv("Off", "Av");
        sv("On", "På");
        sv("Search", "Sök");
        sv("Refresh", "Uppdatera");
        sv("Cancel", "Avbryt");
        sv("Next", "Nästa");

        sv("Continue", "Fortsätt");
        sv("Get Started", "Kom igång");
        sv("Skip Setup", "Hoppa över inställning");
        sv("Select your language to begin", "Välj ditt språk för att börja");
        sv("Let’s set up tvOS Launcher.", "Låt oss ställa in tvOS Launcher.");
        sv("Choose a look", "Välj ett utseende");
        sv("Choose how you want your Home Screen to look.", "Välj hur du vill att hemskärmen ska se ut.");
        sv("Choose Your Scenes", "Välj dina scener");
        sv("Choose which scenes take turns behind the glass clock.", "Välj vilka scener som turas om bakom glasklockan.");
        sv("Choose a Background", "Välj en bakgrund");
        sv("Choose a photo or ambient colour theme behind your apps.", "Välj ett foto eller ett färgtema bakom dina appar.");
        sv("Use My Location", "Använd min plats");
        sv("Choose a City…", "Välj en stad…");
        sv("Search by name", "Sök efter namn");
        sv("Don't Show Weather", "Visa inte väder");
        sv("Finish Setting Up", "Slutför inställning");
        sv("Automatic Setup", "Automatisk inställning");
        sv("Choose how to grant permissions", "Välj hur behörigheter ska ges");
        sv("Easy Setup (Automatic via ADB)", "Enkel inställning (automatiskt via ADB)");
        sv("Grants all required permissions automatically at once", "Ger alla nödvändiga behörigheter automatiskt på en gång");
        sv("Manual Setup", "Manuell inställning");
        sv("Manual Permissions", "Manuella behörigheter");
        sv("Grant permissions one by one manually", "Ge behörigheter en efter en manuellt");
        sv("Enable ADB Debugging", "Aktivera ADB-felsökning");
        sv("Grant Permissions Now", "Ge behörigheter nu");
        sv("Switch to Manual Setup", "Byt till manuell inställning");
        sv("Make tvOS Launcher the Home Screen", "Gör tvOS Launcher till hemskärm");
        sv("Button Mapper & Control Panel", "Knappmappare och kontrollpanel");
        sv("Active in Accessibility", "Aktiv i Tillgänglighet");
        sv("Enable in Accessibility so remapped buttons work in all apps", "Aktivera i Tillgänglighet så att omprogrammerade knappar fungerar i alla appar");
        sv("Setup Complete", "Inställning klar");
        sv("You're All Set", "Allt är klart");
        sv("Go to Home Screen", "Gå till hemskärmen");
        sv("Save", "Spara");
        sv("Reset", "Återställ");
        sv("Close", "Stäng");
        sv("Close All", "Stäng alla");
        sv("Done", "Klar");

        // Weather, connectivity and status descriptions
        sv("WEATHER", "VÄDER");
        sv("LOCATION", "PLATS");
        sv("Weather on the home screen", "Väder på hemskärmen");
        sv("Temperature", "Temperatur");
        sv("Update every", "Uppdatera var");
        // " minutes" is put again at the end of this method with " minuter". The later put
        // replaces this one, so the map ends up with " minuter".
        sv(" minutes", " minut");
        sv("Weather source", "Väderkälla");
        sv("Weather from", "Väder från");
        sv("Free forecast service, no account needed", "Gratis vädertjänst, inget konto behövs");
        sv("Current place", "Nuvarande plats");
        sv("Automatic (from internet)", "Automatisk (från internet)");
        sv("Set manually", "Angiven manuellt");
        sv("Detected automatically", "Identifierad automatiskt");
        sv("Search for a city or town…", "Sök efter en stad eller ort…");
        sv("Use automatic location", "Använd automatisk plats");
        sv("Used for the weather on the home screen and local headlines.", "Används för vädret på hemskärmen och lokala nyheter.");
        sv("Connected", "Ansluten");
        sv("Settings ›", "Inställningar ›");
        sv("Accessories", "Tillbehör");
        sv("Memory", "Minne");
        // translateOther reads this value for the "% used · Clean" rule: "45% used · Clean"
        // becomes "45% · Rensa".
        sv("Clean", "Rensa");
        sv("Cleaned · ", "Rensat · ");
        sv(" free", " ledigt");
        sv("Do Not Disturb", "Stör ej");
        sv("Audio", "Ljud");
        sv("Sound", "Ljud");
        sv("Output", "Utgång");
        sv("Ambient Mode", "Viloläge");
        sv("Screensaver", "Skärmsläckare");
        sv("Power Off", "Stäng av");
        sv("Sleep", "Vila");
        sv("Grant ›", "Tillåt ›");
        sv("No recent apps", "Inga senaste appar");
        // translateOther reads this value for the "% used · Recent Apps" rule: "45% used · Recent
        // Apps" becomes "45% · Senaste appar".
        sv("Recent Apps", "Senaste appar");
        sv("Recent Apps Switcher", "Senaste appväxlare");
        sv("Recent Apps Switcher (Overlay)", "Senaste appväxlare (överlägg)");
        sv("No recent apps yet", "Inga senaste appar ännu");
        sv("Press ▲ on an app to close it", "Tryck ▲ på en app för att stänga den");

        sv("Up and down to move, OK when done", "Upp och ner för att flytta, OK när du är klar");

        sv("Up and down to browse, OK to change, Back to close", "Upp och ner för att bläddra, OK för att ändra, Tillbaka för att stänga");
        sv("OK to change, hold OK to move, Back to go back", "OK för att ändra, håll in OK för att flytta, Tillbaka för att gå tillbaka");
        sv("OK to change, Back to go back", "OK för att ändra, Tillbaka för att gå tillbaka");

        // A key with middle dots and double spaces. The spacing must match exactly.
        sv("OK to open  ·  Hold OK to restore  ·  Back to go back", "OK för att öppna  ·  Håll in OK för att återställa  ·  Tillbaka");

        
        // Other setting status descriptions
        sv("Changes the words on the home screen, date, weather and settings.", "Ändrar språket på hemskärmen, datum, väder och inställningar.");
        sv("Active", "Aktiv");
        // Source for the "Switch to " rule: "Switch to Kids" becomes "Byt: Kids" in Swedish.
        sv("Switch", "Byt");
        sv("PROFILES", "PROFILER");
        sv("+ Add a person", "+ Lägg till en person");
        sv("Add a person", "Lägg till en person");
        sv("Each person gets their own pinned apps and Continue Watching list.", "Varje person får sina egna fästa appar och Fortsätt titta-lista.");
        sv("Rename…", "Byt namn…");
        sv("Avatar color…", "Avatarfärg…");
        sv("Delete profile", "Ta bort profil");
        
        sv("None", "Ingen");
        sv("None (Clear action)", "Ingen (rensa åtgärd)");
        sv("Single Tap (1x)", "Enkeltryck (1x)");
        sv("Double Tap (2x)", "Dubbeltryck (2x)");
        sv("Triple Tap (3x)", "Trippeltryck (3x)");
        sv("ACCESSIBILITY SERVICE", "TILLGÄNGLIGHETSTJÄNST");
        sv("Button Mapper service", "Knappmappartjänst");
        sv("Enable in Accessibility…", "Aktivera i Tillgänglighet…");
        sv("REMAPPED BUTTONS", "OMPROGRAMMERADE KNAPPAR");
        sv("+ Add new button to remap", "+ Lägg till ny knapp att mappa");
        sv("Listen for a remote key press", "Lyssna efter ett knapptryck på fjärrkontrollen");
        sv("REMOTE FIXES", "FJÄRRKONTROLLFIXAR");
        sv("Long-press volume button fix", "Fix för långt tryck på volymknappen");
        sv("Clear all button mappings", "Rensa alla knappmappningar");
        sv("ADB & PERMISSIONS", "ADB OCH BEHÖRIGHETER");
        sv("ADB connection status", "ADB-anslutningsstatus");
        sv("Pair / Repair ADB connection", "Parkoppla / reparera ADB-anslutning");
        sv("Check permissions", "Kontrollera behörigheter");
        sv("Check Permissions", "Kontrollera behörigheter");
        sv("Grant All via ADB", "Ge alla via ADB");
        sv("Repair", "Reparera");
        sv("Pair now", "Parkoppla nu");
        sv("Paired & Ready", "Parkopplad och redo");
        sv("Not paired (ADB off)", "Inte parkopplad (ADB av)");
        // Lower-case "active", distinct from "Active" earlier.
        sv("active", "aktiva");
        sv("KEEP ALIVE", "KEEP ALIVE (AUTOMATISK REPARATION)");
        sv("Keep Alive (Auto-repair permissions)", "Keep Alive (reparera behörigheter automatiskt)");
        sv("CLEANYOURTV (BETA)", "CLEANYOURTV (BETA)");
        sv("Choose TV model", "Välj TV-modell");
        sv("Debloat status", "Debloat-status");
        sv("Debloat TV…", "Rensa TV (Debloat)…");
        sv("Start ›", "Starta ›");
        sv("Disabled apps backup", "Säkerhetskopia av inaktiverade appar");
        sv("Restore debloated apps…", "Återställ inaktiverade appar…");
        sv("Restore ›", "Återställ ›");
        sv("Ad-blocking Private DNS (AdGuard)", "Annonsblockerande privat DNS (AdGuard)");
        sv("APPLICATION", "APPLIKATION");
        sv("Home screen", "Hemskärm");
        sv("Developer", "Utvecklare");
        sv("Version", "Version");
        sv("Settings kept", "Inställningar sparas");
        sv("On this TV", "På denna TV");
        sv("RESET", "ÅTERSTÄLL");
        sv("Reset settings to defaults", "Återställ inställningar till standard");
        sv("Reset settings?", "Återställa inställningar?");
        sv("This resets look, scenes, clock and language settings back to defaults.", "Detta återställer utseende, scener, klocka och språk till standardvärden.");
        
        // App Icon Editor terms
        sv("Custom 2", "Anpassad 2");
        // One entry per numbered custom label, as in the add tables.
        sv("Custom 3", "Anpassad 3");
        sv("Custom 4", "Anpassad 4");
        sv("Custom 5", "Anpassad 5");
        sv("App Icon Editor", "Appikonredigerare");
        sv("Preview", "Förhandsgranskning");
        sv("Background color", "Bakgrundsfärg");
        sv("Zoom", "Zoom");
        sv("Zoom in", "Zooma in");
        sv("Zoom out", "Zooma ut");
        sv("Move icon", "Flytta ikon");
        sv("Up", "Upp");
        sv("Down", "Ner");
        sv("Apply", "Tillämpa");
        sv("Auto", "Auto");
        sv("Dark", "Mörk");
        sv("Black", "Svart");
        sv("White", "Vit");
        sv("Gray", "Grå");
        sv("Red", "Röd");
        sv("Orange", "Orange");
        sv("Yellow", "Gul");
        sv("Green", "Grön");
        sv("Teal", "Turkos");
        sv("Blue", "Blå");
        sv("Indigo", "Indigo");
        sv("Purple", "Lila");
        sv("Pink", "Rosa");
        
        // Backup and Restore Translations
        sv("BACKUP & RESTORE", "SÄKERHETSKOPIERING OCH ÅTERSTÄLLNING");
        sv("Backup settings to Download", "Säkerhetskopiera inställningar till Download");
        sv("Restore settings from folder…", "Återställ inställningar från mapp…");
        sv("Choose folder ›", "Välj mapp ›");

        sv("Scroll for more ›", "Skrolla för mer ›");

        
        // Nuvio-compatible apps linker
        sv("Apps using Nuvio", "Appar som använder Nuvio");
        sv("Official app", "Officiell app");
        sv("Always on", "Alltid på");
        sv("Not installed", "Inte installerad");
        sv("Suggested", "Föreslagen");
        sv("Link Nuvio forks (like Nuvio Native Legacy) that sign in to the same Nuvio account. Their dock tile then shows Nuvio's Continue Watching, and Search opens titles in them.", "Länka Nuvio-forkar (som Nuvio Native Legacy) som loggar in med samma Nuvio-konto. Deras ruta i dockan visar då Nuvios Fortsätt titta, och Sök öppnar titlar i dem.");
        
        // Dashboard Rows
        sv("Most Watched", "Mest sedda");

        // Dashboard keys written directly, so t() does not need EN_MAP for them in Swedish.
        sv("dash_cricket", "Live-cricketresultat");
        sv("dash_news", "Livenyheter");
        sv("dash_top_media", "Toppfilmer och serier");
        
        // English-text forms of the dashboard labels, for s().
        sv("Live Cricket Scores", "Live-cricketresultat");
        sv("Live News", "Livenyheter");
        sv("Top Movies & Series", "Toppfilmer och serier");
        sv("Loading titles…", "Laddar titlar…");
        
        sv("Most Watched countries", "Mest sedda länder");

        // Target of both automatic-country keys through EN_MAP.
        sv("Automatic (Sync with UI language)", "Automatisk (synka med gränssnittsspråk)");

        
        // Row names in Settings
        sv("Dock rows", "Dockrader");
        // Settings labels shared with the Hebrew, Korean, Azerbaijani, Polish and add tables.
        sv("Small clock", "Liten klocka");
        sv("Applications", "Applikationer");
        
        // TV page and input screens
        sv("Show on Home Screen", "Visa på hemskärmen");
        sv("UNINSTALL", "AVINSTALLERA");
        sv("Uninstall tvOS Launcher", "Avinstallera tvOS Launcher");
        sv("Hide input", "Dölj ingång");
        sv("Custom label", "Anpassad etikett");
        sv("Change name of input", "Ändra namn på ingång");
        sv("Reset to default", "Återställ till standard");
        sv("Disable", "Inaktivera");
        sv("Download CleanYourTV", "Ladda ner CleanYourTV");
        sv("Re-download CleanYourTV", "Ladda ner CleanYourTV igen");
        sv("minute", "minut");
        sv("minutes", "minuter");
        sv(" minute", " minut");
        // This final put sets " minutes" to " minuter", replacing the value set in the weather
        // section.
        sv(" minutes", " minuter");
    }

    // Adds one entry to the Korean translation table.
    private static void ko(String key, String value) { LANG_MAPS.get("ko").put(key, value); }

    // Korean translations, keyed by the English text.
    private static void initKorean() {
        // Korean values are written as Unicode escapes, and so are some keys. Java turns escapes
        // into characters before compiling, so an escaped key equals the same text typed
        // literally, and matching is unaffected.
        ko("Good morning", "\uc88b\uc740 \uc544\uce68\uc785\ub2c8\ub2e4");
        ko("Good afternoon", "\uc88b\uc740 \uc624\ud6c4\uc785\ub2c8\ub2e4");
        ko("Good evening", "\uc88b\uc740 \uc800\ub141\uc785\ub2c8\ub2e4");
        ko("Good night", "\uc548\ub155\ud788 \uc8fc\ubb34\uc138\uc694");
        ko("Welcome", "\ud658\uc601\ud569\ub2c8\ub2e4");
        ko("Clear", "\ub9d1\uc74c");
        ko("Sunny", "\ud654\ucc3d\ud568");
        ko("Mostly Sunny", "\ub300\uccb4\ub85c \ud654\ucc3d\ud568");
        ko("Mostly Clear", "\ub300\uccb4\ub85c \ub9d1\uc74c");
        ko("Partly Cloudy", "\uad6c\ub984 \uc870\uae08");
        ko("Cloudy", "\ud750\ub9bc");
        ko("Foggy", "\uc548\uac1c");
        ko("Drizzle", "\uc774\uc2ac\ube44");
        ko("Rain", "\ube44");
        ko("Heavy Rain", "\ud3ed\uc6b0");
        ko("Sleet", "\uc9c4\ub208\uae68\ube44");
        ko("Snow", "\ub208");
        ko("Heavy Snow", "\ud3ed\uc124");
        ko("Showers", "\uc18c\ub098\uae30");
        ko("Thunderstorms", "\ub1cc\uc6b0");
        ko("Settings", "\uc124\uc815");
        ko("Home settings", "\ud648 \uc124\uc815");
        ko("Home Settings", "\ud648 \uc124\uc815");
        ko("Language", "\uc5b8\uc5b4");
        ko("Location", "\uc704\uce58");
        ko("Weather", "\ub0a0\uc528");
        ko("Weather and location", "\ub0a0\uc528 \ubc0f \uc704\uce58");
        ko("Look and scenes", "\uc678\uad00 \ubc0f \uc7a5\uba74");
        ko("Appearance and scenes", "\uc678\uad00 \ubc0f \uc7a5\uba74");
        ko("Apps", "\uc571");
        // "People" and "Profiles" map to one Korean value.
        ko("People", "\ud504\ub85c\ud544");
        ko("Profiles", "\ud504\ub85c\ud544");
        ko("Control Panel", "\uc81c\uc5b4\ud310");
        ko("Control Panel (Overlay)", "\uc81c\uc5b4\ud310 (\uc624\ubc84\ub808\uc774)");
        ko("Button Mapper", "\ubc84\ud2bc \ub9e4\ud37c");
        ko("Button mapper", "\ubc84\ud2bc \ub9e4\ud37c");
        ko("Quick settings", "\ube60\ub978 \uc124\uc815");
        ko("Quick buttons", "\ube60\ub978 \uc124\uc815");
        ko("Home & System", "\ud648 \ubc0f \uc2dc\uc2a4\ud15c");
        ko("Advanced", "\uace0\uae09 \uc124\uc815");
        ko("Updates", "\uc5c5\ub370\uc774\ud2b8");
        ko("UPDATES", "\uc5c5\ub370\uc774\ud2b8");
        ko("About", "\uc815\ubcf4");
        ko("LOOK", "\uc678\uad00");
        ko("Night scenes", "\uc57c\uac04 \uc7a5\uba74");
        // A long call split over two lines; the key is still the exact English sentence on the
        // first line.
        ko("A big glass clock, scenes taking turns",
                "\ucee4\ub2e4\ub780 \uae00\ub798\uc2a4 \uc2dc\uacc4\uc640 \ubc88\uac08\uc544 \ubc14\ub00c\ub294 \ubc30\uacbd \uc7a5\uba74");
        ko("Classic", "\ud074\ub798\uc2dd");
        ko("One photo and a grid of app banners",
                "\ubc30\uacbd \uc0ac\uc9c4\uacfc \uc571 \ubc30\ub108 \uadf8\ub9ac\ub4dc");
        ko("SCENES", "\uc7a5\uba74");
        ko("Night", "\ubc24");
        ko("Golden hour", "\uace8\ub4e0 \uc544\uc6cc");
        ko("Waterline", "\uc218\ud3c9\uc120");
        ko("Fog", "\uc548\uac1c");
        ko("Rainforest dawn", "\uc5f4\ub300\uc6b0\ub9bc\uc758 \uc0c8\ubcbd");
        ko("Custom", "\uc0ac\uc6a9\uc790 \uc9c0\uc815");
        // Korean lists the numbered custom labels right after "Custom", each as its own key.
        ko("Custom 2", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 2");
        ko("Custom 3", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 3");
        ko("Custom 4", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 4");
        ko("Custom 5", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 5");
        ko("Clock position", "\uc2dc\uacc4 \uc704\uce58");
        ko("Left", "\uc67c\ucabd");
        ko("Center", "\uac00\uc6b4\ub370");
        ko("Right", "\uc624\ub978\ucabd");
        ko("Each scene stays", "\uc7a5\uba74 \uc804\ud658 \uac04\uaca9");
        // The key keeps its leading space, but the Korean value has none.
        ko(" seconds", "\ucd08");
        ko("Clock", "\uc2dc\uacc4");
        ko("Clock font", "\uc2dc\uacc4 \uae00\uaf34");
        ko("Clock style", "\uc2dc\uacc4 \uc2a4\ud0c0\uc77c");
        // "Glass" is a key here only. The add, sv, az and pl tables lack it, so those languages
        // show it in English.
        ko("Glass", "\uae00\ub798\uc2a4");
        ko("Rounded", "\ub465\uadfc \uae00\uaf34");
        ko("Modern", "\ubaa8\ub358");
        ko("Serif", "\uba85\uc870(\uc138\ub9ac\ud504)");
        ko("Stencil", "\uc2a4\ud150\uc2e4");
        ko("12 hour", "12\uc2dc\uac04\uc81c");
        ko("24 hour", "24\uc2dc\uac04\uc81c");
        ko("One scene has to stay on.",
                "\ucd5c\uc18c \ud558\ub098\uc758 \uc7a5\uba74\uc774 \ucf1c\uc838 \uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
        ko("CLASSIC BACKGROUND", "\ud074\ub798\uc2dd \ubc30\uacbd");
        ko("Classic background", "\ud074\ub798\uc2dd \ubc30\uacbd");
        // Key and value both end in an escaped ellipsis, the same character the add table writes
        // literally.
        ko("Ambient colour themes\u2026", "\uc570\ube44\uc5b8\ud2b8 \uceec\ub7ec \ud14c\ub9c8\u2026");
        ko("Turn on Custom scene", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc7a5\uba74 \ucf1c\uae30");
        ko("Turn off Custom scene", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc7a5\uba74 \ub044\uae30");
        ko("Use custom background", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \ubc30\uacbd \uc0ac\uc6a9");
        ko("Choose image\u2026", "\uc774\ubbf8\uc9c0 \uc120\ud0dd\u2026");
        ko("Choose new image\u2026", "\uc0c8 \uc774\ubbf8\uc9c0 \uc120\ud0dd\u2026");
        ko("Choose custom scene image", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc7a5\uba74 \uc774\ubbf8\uc9c0 \uc120\ud0dd");
        ko("Choose custom background image", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \ubc30\uacbd \uc774\ubbf8\uc9c0 \uc120\ud0dd");
        ko("Custom scene wallpaper updated.", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc7a5\uba74 \ubc30\uacbd\ud654\uba74\uc774 \uc5c5\ub370\uc774\ud2b8\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        ko("Custom background updated.", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \ubc30\uacbd\ud654\uba74\uc774 \uc5c5\ub370\uc774\ud2b8\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        ko("Could not load selected image.", "\uc120\ud0dd\ud55c \uc774\ubbf8\uc9c0\ub97c \ubd88\ub7ec\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
        ko("Change app icon", "\uc571 \uc544\uc774\ucf58 \ubcc0\uacbd");
        // The key ends in a space; the value ends in a colon and a space.
        ko("Choose icon for ", "\uc544\uc774\ucf58 \uc120\ud0dd: ");
        ko("Choose new icon file\u2026", "\uc0c8 \uc544\uc774\ucf58 \ud30c\uc77c \uc120\ud0dd\u2026");
        ko("Reset to default icon", "\uae30\ubcf8 \uc544\uc774\ucf58\uc73c\ub85c \ucd08\uae30\ud654");
        ko("App icon updated", "\uc571 \uc544\uc774\ucf58\uc774 \uc5c5\ub370\uc774\ud2b8\ub418\uc5c8\uc2b5\ub2c8\ub2e4");
        ko("Default icon restored", "\uae30\ubcf8 \uc544\uc774\ucf58\uc73c\ub85c \ubcf5\uc6d0\ub418\uc5c8\uc2b5\ub2c8\ub2e4");
        ko("Could not decode image file", "\uc774\ubbf8\uc9c0 \ud30c\uc77c\uc744 \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4");
        ko("System file picker\u2026", "\uc2dc\uc2a4\ud15c \ud30c\uc77c \uc120\ud0dd\uae30\u2026");
        ko("Grant storage permission", "\uc800\uc7a5\uc18c \uad8c\ud55c \ud5c8\uc6a9");
        ko("Storage folders", "\uc800\uc7a5\uc18c \ud3f4\ub354");
        ko("Open", "\uc5f4\uae30");
        ko("Rename", "\uc774\ub984 \ubcc0\uacbd");
        ko("Rename App", "\uc571 \uc774\ub984 \ubcc0\uacbd");
        ko("Move left in dock", "\ub3c5\uc5d0\uc11c \uc67c\ucabd\uc73c\ub85c \uc774\ub3d9");
        ko("Move right in dock", "\ub3c5\uc5d0\uc11c \uc624\ub978\ucabd\uc73c\ub85c \uc774\ub3d9");
        ko("Remove from dock", "\ub3c5\uc5d0\uc11c \uc81c\uac70");
        ko("Pin to Home", "\ud648\uc5d0 \uace0\uc815");
        ko("Unpin from Home", "\ud648\uc5d0\uc11c \uace0\uc815 \ud574\uc81c");
        ko("Move", "\uc774\ub3d9");
        ko("Hide", "\uc228\uae30\uae30");
        ko("Hide from All Apps", "\ubaa8\ub4e0 \uc571\uc5d0\uc11c \uc228\uae30\uae30");
        ko("Move to Other Apps", "\uae30\ud0c0 \uc571\uc73c\ub85c \uc774\ub3d9");
        ko("App info", "\uc571 \uc815\ubcf4");
        ko("Uninstall", "\uc124\uce58 \uc0ad\uc81c");
        ko("Automatic updates", "\uc790\ub3d9 \uc5c5\ub370\uc774\ud2b8");
        ko("Automatic updates enabled.", "\uc790\ub3d9 \uc5c5\ub370\uc774\ud2b8\uac00 \ud65c\uc131\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        ko("Automatic updates disabled.", "\uc790\ub3d9 \uc5c5\ub370\uc774\ud2b8\uac00 \ube44\ud65c\uc131\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        ko("Check for updates", "\uc5c5\ub370\uc774\ud2b8 \ud655\uc778");
        ko("Check now \u203a", "\uc9c0\uae08 \ud655\uc778 \u203a");
        ko("VERSION INFO", "\ubc84\uc804 \uc815\ubcf4");
        ko("Current version", "\ud604\uc7ac \ubc84\uc804");
        ko("GitHub release latest version", "GitHub \ucd5c\uc2e0 \ub9b4\ub9ac\uc2a4 \ubc84\uc804");
        ko("Checking\u2026", "\ud655\uc778 \uc911\u2026");
        ko("Checking for Updates", "\uc5c5\ub370\uc774\ud2b8 \ud655\uc778 \uc911");
        ko("Checking GitHub releases for the latest version\u2026",
                "GitHub\uc5d0\uc11c \ucd5c\uc2e0 \ubc84\uc804\uc744 \ud655\uc778\ud558\ub294 \uc911\u2026");
        ko("Tap Check for updates", "\uc5c5\ub370\uc774\ud2b8 \ud655\uc778\uc744 \ub204\ub974\uc138\uc694");
        ko("Update Check Failed", "\uc5c5\ub370\uc774\ud2b8 \ud655\uc778 \uc2e4\ud328");
        ko("Could not reach GitHub Releases. Please check your internet connection.",
                "GitHub Releases\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc778\ud130\ub137 \uc5f0\uacb0\uc744 \ud655\uc778\ud558\uc138\uc694.");
        ko("Update Available", "\uc5c5\ub370\uc774\ud2b8 \uac00\ub2a5");
        ko("Current version: v", "\ud604\uc7ac \ubc84\uc804: v");
        ko("Latest GitHub version: v", "\ucd5c\uc2e0 GitHub \ubc84\uc804: v");
        ko("Download & Install", "\ub2e4\uc6b4\ub85c\ub4dc \ubc0f \uc124\uce58");
        ko("Up to Date", "\ucd5c\uc2e0 \uc0c1\ud0dc");
        ko("You are running the latest version.",
                "\ucd5c\uc2e0 \ubc84\uc804\uc744 \uc0ac\uc6a9 \uc911\uc785\ub2c8\ub2e4.");
        ko("Updating tvOS Launcher", "tvOS Launcher \uc5c5\ub370\uc774\ud2b8 \uc911");
        ko("Downloading latest APK from GitHub\u2026",
                "GitHub\uc5d0\uc11c \ucd5c\uc2e0 APK\ub97c \ub2e4\uc6b4\ub85c\ub4dc\ud558\ub294 \uc911\u2026");
        ko("Installing update\u2026", "\uc5c5\ub370\uc774\ud2b8 \uc124\uce58 \uc911\u2026");
        ko("Update Failed", "\uc5c5\ub370\uc774\ud2b8 \uc2e4\ud328");
        ko("Checks GitHub Releases (example-dev/tvOS-Launcher) for the latest APK and installs updates directly on your TV.",
                "GitHub Releases(example-dev/tvOS-Launcher)\uc5d0\uc11c \ucd5c\uc2e0 APK\ub97c \ud655\uc778\ud558\uace0 TV\uc5d0 \uc9c1\uc811 \uc5c5\ub370\uc774\ud2b8\ub97c \uc124\uce58\ud569\ub2c8\ub2e4.");
        ko("Keep watching", "\uc774\uc5b4\ubcf4\uae30");
        ko("Continue Watching", "\uc774\uc5b4\ubcf4\uae30");
        ko("More apps", "\ub354 \ub9ce\uc740 \uc571");
        ko("More Apps", "\ub354 \ub9ce\uc740 \uc571");
        ko("Fewer apps", "\uc571 \uc811\uae30");
        ko("Other apps", "\uae30\ud0c0 \uc571");
        ko("Other Apps", "\uae30\ud0c0 \uc571");
        ko("Hidden apps", "\uc228\uaca8\uc9c4 \uc571");
        ko("Back to Apps", "\uc571\uc73c\ub85c \ub3cc\uc544\uac00\uae30");
        ko("Inputs", "\uc678\ubd80 \uc785\ub825");
        ko("Presentation", "\ud504\ub808\uc820\ud14c\uc774\uc158");
        ko("TV settings", "TV \uc124\uc815");
        ko("TV Settings", "TV \uc124\uc815");
        ko("Language, weather, scenes, apps and people",
                "\uc5b8\uc5b4, \ub0a0\uc528, \uc7a5\uba74, \uc571 \ubc0f \ud504\ub85c\ud544");
        ko("Wi-Fi, picture, sound and the rest of the TV",
                "Wi-Fi, \ud654\uba74, \uc18c\ub9ac \ubc0f \uae30\ud0c0 TV \uc124\uc815");
        ko("Sleep timer", "\ucde8\uce68 \uc608\uc57d");
        ko("Sleep Timer", "\ucde8\uce68 \uc608\uc57d");
        ko("Turn the TV off after", "\ub2e4\uc74c \uc2dc\uac04 \ud6c4 TV \ub044\uae30:");
        ko("Off", "\uaebc\uc9d0");
        ko("On", "\ucf1c\uc9d0");
        ko("Search", "\uac80\uc0c9");
        ko("Refresh", "\uc0c8\ub85c\uace0\uce68");
        ko("Cancel", "\ucde8\uc18c");
        ko("Next", "\ub2e4\uc74c");
        ko("Continue", "\uacc4\uc18d");
        ko("Get Started", "\uc2dc\uc791\ud558\uae30");
        ko("Skip Setup", "\uc124\uc815 \uac74\ub108\ub6f0\uae30");
        ko("Select your language to begin",
                "\uc2dc\uc791\ud558\ub824\uba74 \uc5b8\uc5b4\ub97c \uc120\ud0dd\ud558\uc138\uc694");
        // The key contains an escaped curly apostrophe. A caller using a straight apostrophe would
        // not match.
        ko("Let\u2019s set up tvOS Launcher.", "tvOS Launcher \uc124\uc815\uc744 \uc2dc\uc791\ud569\ub2c8\ub2e4.");
        ko("Choose a look", "\uc678\uad00 \uc120\ud0dd");
        ko("Choose how you want your Home Screen to look.",
                "\ud648 \ud654\uba74\uc758 \uc2a4\ud0c0\uc77c\uc744 \uc120\ud0dd\ud558\uc138\uc694.");
        ko("Choose Your Scenes", "\uc7a5\uba74 \uc120\ud0dd");
        ko("Choose which scenes take turns behind the glass clock.",
                "\uae00\ub798\uc2a4 \uc2dc\uacc4 \ub4a4\uc5d0\uc11c \ubc88\uac08\uc544 \ud45c\uc2dc\ud560 \uc7a5\uba74\uc744 \uc120\ud0dd\ud558\uc138\uc694.");
        ko("Choose a Background", "\ubc30\uacbd \uc120\ud0dd");
        ko("Choose a photo or ambient colour theme behind your apps.",
                "\uc571 \ub4a4\uc5d0 \ud45c\uc2dc\ud560 \uc0ac\uc9c4\uc774\ub098 \uceec\ub7ec \ud14c\ub9c8\ub97c \uc120\ud0dd\ud558\uc138\uc694.");
        ko("Use My Location", "\ub0b4 \uc704\uce58 \uc0ac\uc6a9");
        ko("Choose a City\u2026", "\ub3c4\uc2dc \uc120\ud0dd\u2026");
        ko("Search by name", "\uc774\ub984\uc73c\ub85c \uac80\uc0c9");
        ko("Don't Show Weather", "\ub0a0\uc528 \ud45c\uc2dc \uc548 \ud568");
        ko("Finish Setting Up", "\uc124\uc815 \uc644\ub8cc");
        ko("Automatic Setup", "\uc790\ub3d9 \uc124\uc815");
        ko("Choose how to grant permissions",
                "\uad8c\ud55c \ud5c8\uc6a9 \ubc29\uc2dd\uc744 \uc120\ud0dd\ud558\uc138\uc694");
        ko("Easy Setup (Automatic via ADB)", "\uac04\ud3b8 \uc124\uc815 (ADB \uc790\ub3d9 \uad8c\ud55c \ubd80\uc5ec)");
        ko("Grants all required permissions automatically at once",
                "\ud544\uc694\ud55c \ubaa8\ub4e0 \uad8c\ud55c\uc744 \ud55c \ubc88\uc5d0 \uc790\ub3d9\uc73c\ub85c \ubd80\uc5ec\ud569\ub2c8\ub2e4");
        ko("Manual Setup", "\uc218\ub3d9 \uc124\uc815");
        ko("Manual Permissions", "\uc218\ub3d9 \uad8c\ud55c \uc124\uc815");
        ko("Grant permissions one by one manually",
                "\uad8c\ud55c\uc744 \ud558\ub098\uc529 \uc218\ub3d9\uc73c\ub85c \ud5c8\uc6a9\ud569\ub2c8\ub2e4");
        ko("Enable ADB Debugging", "ADB \ub514\ubc84\uae45 \ud65c\uc131\ud654");
        ko("Grant Permissions Now", "\uc9c0\uae08 \uad8c\ud55c \ubd80\uc5ec");
        ko("Switch to Manual Setup", "\uc218\ub3d9 \uc124\uc815\uc73c\ub85c \uc804\ud658");
        ko("Make tvOS Launcher the Home Screen",
                "tvOS Launcher\ub97c \uae30\ubcf8 \ud648 \ud654\uba74\uc73c\ub85c \uc124\uc815");
        ko("Button Mapper & Control Panel", "\ubc84\ud2bc \ub9e4\ud37c \ubc0f \uc81c\uc5b4\ud310");
        ko("Active in Accessibility", "\uc811\uadfc\uc131\uc5d0\uc11c \ud65c\uc131\ud654\ub428");
        ko("Enable in Accessibility so remapped buttons work in all apps",
                "\ubaa8\ub4e0 \uc571\uc5d0\uc11c \ub9ac\ubaa8\ucee8 \ubc84\ud2bc \ub9e4\ud551\uc774 \uc791\ub3d9\ud558\ub3c4\ub85d \uc811\uadfc\uc131\uc5d0\uc11c \ud65c\uc131\ud654\ud558\uc138\uc694");
        ko("Setup Complete", "\uc124\uc815 \uc644\ub8cc");
        ko("You're All Set", "\ubaa8\ub4e0 \uc900\ube44\uac00 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4");
        ko("Go to Home Screen", "\ud648 \ud654\uba74\uc73c\ub85c \uc774\ub3d9");
        ko("Save", "\uc800\uc7a5");
        ko("Reset", "\ucd08\uae30\ud654");
        ko("Close", "\ub2eb\uae30");
        ko("Close All", "\ubaa8\ub450 \ub2eb\uae30");
        ko("Done", "\uc644\ub8cc");
        ko("WEATHER", "\ub0a0\uc528");
        ko("LOCATION", "\uc704\uce58");
        ko("Weather on the home screen", "\ud648 \ud654\uba74 \ub0a0\uc528 \ud45c\uc2dc");
        ko("Temperature", "\uc628\ub3c4 \ub2e8\uc704");
        ko("Update every", "\uc5c5\ub370\uc774\ud2b8 \uc8fc\uae30");
        // Space-prefixed key, value without a leading space, as with " seconds".
        ko(" minutes", "\ubd84");
        ko("Weather source", "\ub0a0\uc528 \uc815\ubcf4 \uc81c\uacf5\ucc98");
        ko("Weather from", "\ub0a0\uc528 \uc81c\uacf5:");
        ko("Free forecast service, no account needed",
                "\uacc4\uc815\uc774 \ud544\uc694 \uc5c6\ub294 \ubb34\ub8cc \uc77c\uae30\uc608\ubcf4 \uc11c\ube44\uc2a4");
        ko("Current place", "\ud604\uc7ac \uc704\uce58");
        ko("Automatic (from internet)", "\uc790\ub3d9 (\uc778\ud130\ub137 \uae30\ubc18)");
        ko("Set manually", "\uc218\ub3d9 \uc124\uc815\ub428");
        ko("Detected automatically", "\uc790\ub3d9 \uac10\uc9c0\ub428");
        ko("Search for a city or town\u2026", "\ub3c4\uc2dc \ub610\ub294 \uc9c0\uc5ed \uac80\uc0c9\u2026");
        ko("Use automatic location", "\uc790\ub3d9 \uc704\uce58 \uc0ac\uc6a9");
        ko("Used for the weather on the home screen and local headlines.",
                "\ud648 \ud654\uba74\uc758 \ub0a0\uc528 \ubc0f \uc9c0\uc5ed \ub274\uc2a4\uc5d0 \uc0ac\uc6a9\ub429\ub2c8\ub2e4.");
        ko("Connected", "\uc5f0\uacb0\ub428");
        ko("Settings \u203a", "\uc124\uc815 \u203a");
        ko("Accessories", "\uc561\uc138\uc11c\ub9ac");
        ko("Memory", "\uba54\ubaa8\ub9ac");
        ko("Clean", "\uc815\ub9ac");
        // The key ends with an escaped middle dot and a space, the same text as the literal form
        // in the add table.
        ko("Cleaned \u00b7 ", "\uc815\ub9ac \uc644\ub8cc \u00b7 ");
        ko(" free", " \uc5ec\uc720");
        ko("Do Not Disturb", "\ubc29\ud574 \uae08\uc9c0 \ubaa8\ub4dc");
        ko("Audio", "\uc624\ub514\uc624");
        ko("Sound", "\uc18c\ub9ac");
        ko("Output", "\ucd9c\ub825");
        ko("Ambient Mode", "\uc570\ube44\uc5b8\ud2b8 \ubaa8\ub4dc");
        ko("Screensaver", "\ud654\uba74 \ubcf4\ud638\uae30");
        ko("Power Off", "\uc804\uc6d0 \ub044\uae30");
        ko("Sleep", "\uc808\uc804");
        ko("Grant \u203a", "\ud5c8\uc6a9 \u203a");
        ko("No recent apps", "\ucd5c\uadfc \uc2e4\ud589\ud55c \uc571 \uc5c6\uc74c");
        // Read by translateOther's "% used · Recent Apps" rule for Korean.
        ko("Recent Apps", "\ucd5c\uadfc \uc571");
        ko("Recent Apps Switcher", "\ucd5c\uadfc \uc571 \uc804\ud658\uae30");
        ko("Recent Apps Switcher (Overlay)", "\ucd5c\uadfc \uc571 \uc804\ud658\uae30 (\uc624\ubc84\ub808\uc774)");
        ko("No recent apps yet", "\uc544\uc9c1 \ucd5c\uadfc \uc2e4\ud589\ud55c \uc571\uc774 \uc5c6\uc2b5\ub2c8\ub2e4");
        ko("Press \u25b2 on an app to close it",
                "\uc571\uc5d0\uc11c \u25b2 \ubc84\ud2bc\uc744 \ub20c\ub7ec \uc885\ub8cc");
        ko("Up and down to move, OK when done",
                "\uc704/\uc544\ub798\ub85c \uc774\ub3d9, \uc644\ub8cc\ub418\uba74 \ud655\uc778(OK)");
        ko("Up and down to browse, OK to change, Back to close",
                "\uc704/\uc544\ub798\ub85c \ud0d0\uc0c9, \ud655\uc778(OK)\uc73c\ub85c \ubcc0\uacbd, \ub4a4\ub85c \ubc84\ud2bc\uc73c\ub85c \ub2eb\uae30");
        ko("OK to change, hold OK to move, Back to go back",
                "\ud655\uc778(OK)\uc73c\ub85c \ubcc0\uacbd, \uae38\uac8c \ub20c\ub7ec \uc774\ub3d9, \ub4a4\ub85c \ubc84\ud2bc\uc73c\ub85c \ub3cc\uc544\uac00\uae30");
        ko("OK to change, Back to go back",
                "\ud655\uc778(OK)\uc73c\ub85c \ubcc0\uacbd, \ub4a4\ub85c \ubc84\ud2bc\uc73c\ub85c \ub3cc\uc544\uac00\uae30");
        ko("OK to open  \u00b7  Hold OK to restore  \u00b7  Back to go back",
                "\ud655\uc778(OK)\uc73c\ub85c \uc5f4\uae30  \u00b7  \uae38\uac8c \ub20c\ub7ec \ubcf5\uc6d0  \u00b7  \ub4a4\ub85c \ub3cc\uc544\uac00\uae30");
        ko("Changes the words on the home screen, date, weather and settings.",
                "\ud648 \ud654\uba74, \ub0a0\uc9dc, \ub0a0\uc528 \ubc0f \uc124\uc815\uc758 \ud45c\uc2dc \uc5b8\uc5b4\ub97c \ubcc0\uacbd\ud569\ub2c8\ub2e4.");
        ko("Active", "\ud65c\uc131");
        // Read by translateOther's "Switch to " rule, which appends a colon and the rest of the
        // text.
        ko("Switch", "\uc804\ud658");
        ko("PROFILES", "\ud504\ub85c\ud544");
        ko("+ Add a person", "+ \ud504\ub85c\ud544 \ucd94\uac00");
        ko("Add a person", "\ud504\ub85c\ud544 \ucd94\uac00");
        ko("Each person gets their own pinned apps and Continue Watching list.",
                "\uac01 \ud504\ub85c\ud544\ub9c8\ub2e4 \uace0\uc815\ub41c \uc571\uacfc \uc774\uc5b4\ubcf4\uae30 \ubaa9\ub85d\uc774 \ubcc4\ub3c4\ub85c \uc800\uc7a5\ub429\ub2c8\ub2e4.");
        ko("Rename\u2026", "\uc774\ub984 \ubcc0\uacbd\u2026");
        ko("Avatar color\u2026", "\uc544\ubc14\ud0c0 \uc0c9\uc0c1\u2026");
        ko("Delete profile", "\ud504\ub85c\ud544 \uc0ad\uc81c");
        ko("None", "\uc5c6\uc74c");
        ko("None (Clear action)", "\uc5c6\uc74c (\ub3d9\uc791 \uc9c0\uc6b0\uae30)");
        ko("Single Tap (1x)", "\ud55c \ubc88 \ub204\ub974\uae30 (1x)");
        ko("Double Tap (2x)", "\ub450 \ubc88 \ub204\ub974\uae30 (2x)");
        ko("Triple Tap (3x)", "\uc138 \ubc88 \ub204\ub974\uae30 (3x)");
        ko("ACCESSIBILITY SERVICE", "\uc811\uadfc\uc131 \uc11c\ube44\uc2a4");
        ko("Button Mapper service", "\ubc84\ud2bc \ub9e4\ud37c \uc11c\ube44\uc2a4");
        ko("Enable in Accessibility\u2026", "\uc811\uadfc\uc131\uc5d0\uc11c \ud65c\uc131\ud654\u2026");
        ko("REMAPPED BUTTONS", "\ub9e4\ud551\ub41c \ub9ac\ubaa8\ucee8 \ubc84\ud2bc");
        ko("+ Add new button to remap", "+ \ub9e4\ud551\ud560 \uc0c8 \ubc84\ud2bc \ucd94\uac00");
        ko("Listen for a remote key press", "\ub9ac\ubaa8\ucee8 \ubc84\ud2bc \uc785\ub825 \ub300\uae30");
        ko("REMOTE FIXES", "\ub9ac\ubaa8\ucee8 \uc218\uc815");
        ko("Long-press volume button fix", "\ubcfc\ub968 \ubc84\ud2bc \uae38\uac8c \ub204\ub974\uae30 \uc218\uc815");
        ko("Clear all button mappings", "\ubaa8\ub4e0 \ubc84\ud2bc \ub9e4\ud551 \ucd08\uae30\ud654");
        ko("ADB & PERMISSIONS", "ADB \ubc0f \uad8c\ud55c");
        ko("ADB connection status", "ADB \uc5f0\uacb0 \uc0c1\ud0dc");
        ko("Pair / Repair ADB connection", "ADB \uc5f0\uacb0 \ud398\uc5b4\ub9c1 / \ubcf5\uad6c");
        ko("Check permissions", "\uad8c\ud55c \ud655\uc778");
        ko("Check Permissions", "\uad8c\ud55c \ud655\uc778");
        ko("Grant All via ADB", "ADB\ub85c \ubaa8\ub4e0 \uad8c\ud55c \ubd80\uc5ec");
        ko("Repair", "\ubcf5\uad6c");
        ko("Pair now", "\uc9c0\uae08 \ud398\uc5b4\ub9c1");
        ko("Paired & Ready", "\ud398\uc5b4\ub9c1 \uc644\ub8cc");
        ko("Not paired (ADB off)", "\ud398\uc5b4\ub9c1 \uc548 \ub428 (ADB \uaebc\uc9d0)");
        // Lower-case "active", separate from "Active".
        ko("active", "\ud65c\uc131");
        ko("KEEP ALIVE", "KEEP ALIVE (\uc790\ub3d9 \uad8c\ud55c \ubcf5\uad6c)");
        ko("Keep Alive (Auto-repair permissions)", "Keep Alive (\uad8c\ud55c \uc790\ub3d9 \ubcf5\uad6c)");
        ko("CLEANYOURTV (BETA)", "CLEANYOURTV (\ubca0\ud0c0)");
        ko("Choose TV model", "TV \ubaa8\ub378 \uc120\ud0dd");
        ko("Debloat status", "\ub514\ube14\ub85c\ud2b8 \uc0c1\ud0dc");
        ko("Debloat TV\u2026", "TV \ucd5c\uc801\ud654 (Debloat)\u2026");
        ko("Start \u203a", "\uc2dc\uc791 \u203a");
        ko("Disabled apps backup", "\ube44\ud65c\uc131\ud654\ub41c \uc571 \ubc31\uc5c5");
        ko("Restore debloated apps\u2026", "\ube44\ud65c\uc131\ud654\ub41c \uc571 \ubcf5\uc6d0\u2026");
        ko("Restore \u203a", "\ubcf5\uc6d0 \u203a");
        ko("Ad-blocking Private DNS (AdGuard)", "\uad11\uace0 \ucc28\ub2e8 \ud504\ub77c\uc774\ube57 DNS (AdGuard)");
        ko("APPLICATION", "\uc560\ud50c\ub9ac\ucf00\uc774\uc158");
        ko("Home screen", "\ud648 \ud654\uba74");
        ko("Developer", "\uac1c\ubc1c\uc790");
        ko("Version", "\ubc84\uc804");
        ko("Settings kept", "\uc124\uc815 \uc800\uc7a5 \uc704\uce58");
        ko("On this TV", "\uc774 TV\uc5d0 \uc800\uc7a5\ub428");
        ko("BACKUP & RESTORE", "\ubc31\uc5c5 \ubc0f \ubcf5\uc6d0");
        ko("Backup settings to Download", "Download \ud3f4\ub354\uc5d0 \uc124\uc815 \ubc31\uc5c5");
        ko("Restore settings from folder\u2026", "\ud3f4\ub354\uc5d0\uc11c \uc124\uc815 \ubcf5\uc6d0\u2026");
        ko("Choose folder \u203a", "\ud3f4\ub354 \uc120\ud0dd \u203a");
        // The upper-case "RESET" gets the same Korean value as "Reset".
        ko("RESET", "\ucd08\uae30\ud654");
        ko("Reset settings to defaults", "\uc124\uc815\uc744 \uae30\ubcf8\uac12\uc73c\ub85c \ucd08\uae30\ud654");
        ko("Reset settings?", "\uc124\uc815\uc744 \ucd08\uae30\ud654\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");
        ko("This resets look, scenes, clock and language settings back to defaults.",
                "\uc678\uad00, \uc7a5\uba74, \uc2dc\uacc4 \ubc0f \uc5b8\uc5b4 \uc124\uc815\uc744 \uae30\ubcf8\uac12\uc73c\ub85c \ub418\ub3cc\ub9bd\ub2c8\ub2e4.");
        ko("App Icon Editor", "\uc571 \uc544\uc774\ucf58 \ud3b8\uc9d1\uae30");
        ko("Preview", "\ubbf8\ub9ac\ubcf4\uae30");
        ko("Background color", "\ubc30\uacbd \uc0c9\uc0c1");
        ko("Zoom", "\ud655\ub300/\ucd95\uc18c");
        ko("Zoom in", "\ud655\ub300");
        ko("Zoom out", "\ucd95\uc18c");
        ko("Move icon", "\uc544\uc774\ucf58 \uc774\ub3d9");
        ko("Up", "\uc704");
        ko("Down", "\uc544\ub798");
        ko("Apply", "\uc801\uc6a9");
        ko("Auto", "\uc790\ub3d9");
        ko("Dark", "\ub2e4\ud06c");
        ko("Black", "\uac80\uc815");
        ko("White", "\ud770\uc0c9");
        ko("Gray", "\ud68c\uc0c9");
        ko("Red", "\ube68\uac15");
        ko("Orange", "\uc8fc\ud669");
        ko("Yellow", "\ub178\ub791");
        ko("Green", "\ucd08\ub85d");
        ko("Teal", "\uccad\ub85d");
        ko("Blue", "\ud30c\ub791");
        ko("Indigo", "\ub0a8\uc0c9");
        ko("Purple", "\ubcf4\ub77c");
        ko("Pink", "\ubd84\ud64d");
        // "Done" was already set earlier in this method with the same value; this second put
        // leaves the map unchanged.
        ko("Done", "\uc644\ub8cc");
        // The "Not done" and "apps" keys exist in this table and, for "Not done", in pt-BR.
        // translateOther's Done and Not done rules therefore fill every slot from this table,
        // while other languages keep English words in those slots.
        ko("Not done", "\ubbf8\uc644\ub8cc");
        // Read by translateOther as the word placed after the count in "Done (N apps disabled)".
        ko("apps", "\uac1c \uc571");
        // "packages" is a key here, but translateOther does not read it.
        ko("packages", "\uac1c \ud328\ud0a4\uc9c0");
        ko("Scroll for more \u203a", "\ub354 \ubcf4\ub824\uba74 \uc2a4\ud06c\ub864 \u203a");
        ko("Apps using Nuvio", "Nuvio \uc0ac\uc6a9 \uc571");
        ko("Official app", "\uacf5\uc2dd \uc571");
        ko("Always on", "\ud56d\uc0c1 \ucf1c\uc9d0");
        ko("Not installed", "\uc124\uce58\ub418\uc9c0 \uc54a\uc74c");
        ko("Suggested", "\ucd94\ucc9c");
        ko("Link Nuvio forks (like Nuvio Native Legacy) that sign in to the same Nuvio account. Their dock tile then shows Nuvio's Continue Watching, and Search opens titles in them.",
                "\uac19\uc740 Nuvio \uacc4\uc815\uc73c\ub85c \ub85c\uadf8\uc778\ud558\ub294 Nuvio \ud3ec\ud06c(\uc608: Nuvio Native Legacy)\ub97c \uc5f0\uacb0\ud558\uc138\uc694. \ud574\ub2f9 \uc571\uc758 \ub3c5 \ud0c0\uc77c\uc5d0 Nuvio\uc758 \uc774\uc5b4\uc11c \ubcf4\uae30\uac00 \ud45c\uc2dc\ub418\uace0, \uac80\uc0c9\uc5d0\uc11c \uc791\ud488\uc774 \uadf8 \uc571\uc73c\ub85c \uc5f4\ub9bd\ub2c8\ub2e4.");
        // Korean lists "Most Watched" and the dashboard keys together.
        ko("Most Watched", "\uc778\uae30 \ucf58\ud150\uce20");
        // Dashboard keys written directly, with the English-text forms just below mapped to the
        // same values.
        ko("dash_cricket", "\uc2e4\uc2dc\uac04 \ud06c\ub9ac\ucf13 \uc2a4\ucf54\uc5b4");
        ko("dash_news", "\uc2e4\uc2dc\uac04 \ub274\uc2a4");
        ko("dash_top_media", "\uc778\uae30 \uc601\ud654 \ubc0f \uc2dc\ub9ac\uc988");
        ko("Live Cricket Scores", "\uc2e4\uc2dc\uac04 \ud06c\ub9ac\ucf13 \uc2a4\ucf54\uc5b4");
        ko("Live News", "\uc2e4\uc2dc\uac04 \ub274\uc2a4");
        ko("Top Movies & Series", "\uc778\uae30 \uc601\ud654 \ubc0f \uc2dc\ub9ac\uc988");
        ko("Loading titles\u2026", "\ucf58\ud150\uce20 \ubd88\ub7ec\uc624\ub294 \uc911\u2026");
        ko("Most Watched countries", "\uc778\uae30 \ucf58\ud150\uce20 \uad6d\uac00");
        ko("Automatic (Sync with UI language)", "\uc790\ub3d9 (UI \uc5b8\uc5b4\uc640 \ub3d9\uae30\ud654)");
        ko("Dock rows", "\ub3c5 \uc904 \uc218");
        ko("Small clock", "\uc791\uc740 \uc2dc\uacc4");
        ko("Applications", "\uc560\ud50c\ub9ac\ucf00\uc774\uc158");
        ko("Show on Home Screen", "\ud648 \ud654\uba74\uc5d0 \ud45c\uc2dc");
        ko("UNINSTALL", "\uc124\uce58 \uc0ad\uc81c");
        ko("Uninstall tvOS Launcher", "tvOS Launcher \uc124\uce58 \uc0ad\uc81c");
        ko("Hide input", "\uc785\ub825 \uc228\uae30\uae30");
        ko("Custom label", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc774\ub984");
        ko("Change name of input", "\uc785\ub825 \uc774\ub984 \ubcc0\uacbd");
        ko("Reset to default", "\uae30\ubcf8\uac12\uc73c\ub85c \uc7ac\uc124\uc815");
        ko("Disable", "\uc0ac\uc6a9 \uc548 \ud568");
        ko("Download CleanYourTV", "CleanYourTV \ub2e4\uc6b4\ub85c\ub4dc");
        ko("Re-download CleanYourTV", "CleanYourTV \ub2e4\uc2dc \ub2e4\uc6b4\ub85c\ub4dc");
        // All four minute forms get the same Korean value, with no leading space even for the
        // spaced keys.
        ko("minute", "\ubd84");
        ko("minutes", "\ubd84");
        ko(" minute", "\ubd84");
        ko(" minutes", "\ubd84");
    }

  /**
   * Adds one entry to the Azerbaijani map. Like the other helpers, it needs the map created by the
   * static initializer's loop.
   */
  private static void az(String key, String value) { LANG_MAPS.get("az").put(key, value); }
  /**
   * Fills the Azerbaijani map. Unlike initTranslations, it writes dashboard and prayer keys
   * directly, so t() finds them on the first lookup instead of going through EN_MAP.
   */
  private static void initAzerbaijani() {
    // Dashboard section labels
    az("dash_prayer_times",        "Namaz Vaxtları");
    // Dashboard keys, including "dash_prayer_times", "dash_football" and "dash_latest_releases",
    // which the add tables lack.
    az("dash_football",             "Futbol Oyunları");
    az("dash_latest_releases",      "Çox İzlənənlər");
    az("dash_cricket",              "Canlı Kriket Xalları");
    az("dash_news",                 "Canlı Xəbərlər");
    az("dash_top_media",            "Ən Yaxşı Film və Seriallar");

    // English-text forms of three dashboard labels, for s() and for t() after the EN_MAP step.
    az("Live Cricket Scores",        "Canlı Kriket Xalları");
    az("Live News",                  "Canlı Xəbərlər");
    az("Top Movies & Series",        "Ən Yaxşı Film və Seriallar");

    // Weather widget
    az("weather",                    "Hava Proqnozu");

    // Prayer times
    az("prayer_fajr",                "Sübh");
    // Prayer names keyed by the EN_MAP keys, not by the English names "Fajr" and so on.
    az("prayer_sunrise",             "Günəş");
    az("prayer_dhuhr",               "Zöhr");
    az("prayer_asr",                 "Əsr");
    az("prayer_maghrib",             "Məğrib");
    az("prayer_isha",                "İşa");
    az("prayer_remaining",           "qaldı");
    az("prayer_method_label",        "Hesablama Metodu");

    // Football
    az("football_loading",           "Oyunlar yüklənir…");
    // Football keys mirror the EN_MAP set.
    az("football_fav_teams",         "Sevimli Komandalar");
    az("football_no_matches",        "Hazırda planlaşdırılmış oyun yoxdur");

    // Releases / Most Watched
    az("releases_loading",           "Məzmunlar yüklənir…");

    // Weather widget
    az("weather_updating",           "Yenilənir…");

    // Dates
    az("tomorrow_short",             "Sabah");
    // Both "tomorrow" keys share one value, as in EN_MAP.
    az("tomorrow",                   "Sabah");

    // Only the lower-case key is written here.
    az("now",                        "İndi");

    // Inputs overlay
    az("bm_inputs_overlay",          "TV Girişləri Paneli (Ekran Üstü)");

    // Caffeine settings display
    az("caffeine_title",             "Caffeine (Yuxu və Mühit Rejimini Əngəllə)");
    // The long description is a single key and value.
    az("caffeine_desc",              "Caffeine Android-in boşda qalma (idle) rejimini rədd edir və Android TV-nin avtomatik Mühit Rejiminin açılmasının qarşısını alaraq TV-ni oyaq saxlayır və yuxu rejiminə keçməsinə mane olur.");

    // Control panel BG mode options
    az("cp_bg_mode",                 "İdarəetmə Paneli fonu");
    // Control Panel background keys, written directly.
    az("cp_bg_blurry",               "Bulanıq (Cari məzmun bulanıqlığı)");
    az("cp_bg_transparent",          "Şəffaf");

    // Next wallpaper
    az("next_wallpaper",             "Növbəti Divar Kağızı");

    // Alignment spinner values
    az("align_dynamic",              "Dinamik");
    // Alignment keys are written directly, so t("align_left") does not need the EN_MAP step
    // through "Left".
    az("align_left",                 "Sol");
    az("align_center",               "Mərkəz");
    az("align_right",                "Sağ");

    // Settings row labels
    az("settings",                   "Tənzimləmələr");
    // Lower-case settings keys.
    az("home_settings",              "Ana Ekran Tənzimləmələri");
    az("tv_settings",                "TV Tənzimləmələri");
    az("sleep_timer",                "Yuxu Taymeri");

    // Greetings
    az("Good morning",   "Sabahınız xeyir");
    // Greetings; four keys.
    az("Good afternoon", "Hər vaxtınız xeyir");
    az("Good evening",   "Axşamınız xeyir");
    az("Good night",     "Gecəniz xeyrə qalsın");

    // Weather conditions
    az("Clear",         "Açıq");
    // The fifteen weather labels.
    az("Sunny",         "Günəşli");
    az("Mostly Sunny",  "Əsasən Günəşli");
    az("Mostly Clear",  "Əsasən Açıq");
    az("Partly Cloudy", "Qismən Buludlu");
    az("Cloudy",        "Buludlu");
    az("Foggy",         "Dumanlı");
    az("Drizzle",       "Çiskin");
    az("Rain",          "Yağışlı");
    az("Heavy Rain",    "Güclü Yağış");
    az("Sleet",         "Sulopa");
    az("Snow",          "Qarlı");
    az("Heavy Snow",    "Güclü Qar");
    az("Showers",       "Leysan");
    az("Thunderstorms", "Şimşəkli Fırtına");

    // Settings list & groups
    az("Settings",                        "Tənzimləmələr");
    // Settings labels keyed by English text.
    az("Language",                        "Dil");
    az("Location",                        "Məkan");
    az("Weather",                         "Hava Proqnozu");
    az("Weather and location",            "Hava və məkan");
    az("Look and scenes",                 "Görünüş və səhnələr");
    az("Appearance and scenes",           "Görünüş və səhnələr");
    az("Apps",                            "Tətbiqlər");
    az("People",                          "Profillər");
    az("Button Mapper",                   "Düymə Təyinatçısı");
    az("Button mapper",                   "Düymə təyinatçısı");
    az("Control Panel",                   "İdarəetmə Paneli");
    az("Control Panel (Overlay)",         "İdarəetmə Paneli (Ekran Üstü)");
    // The overlay switcher label with its parenthesised suffix.
    az("Recent Apps Switcher (Overlay)",  "Son Tətbiqlər (Ekran Üstü)");
    az("Home & System",                    "Ana Ekran və Sistem");
    az("Advanced",                        "Təkmil");
    az("Updates",                         "Yeniləmələr");
    az("UPDATES",                         "YENİLƏMƏLƏR");
    az("About",                           "Haqqında");

    // SETTINGS PANEL
    az("LOOK",                            "GÖRÜNÜŞ");
    // "LOOK" is listed right after the section marker, as in the other tables.
    az("Night scenes",                    "Gecə səhnələri");
    az("A big glass clock, scenes taking turns", "Böyük şüşə saat, növbə ilə dəyişən səhnələr");
    az("Classic",                         "Klassik");
    az("One photo and a grid of app banners", "Tək şəkil və tətbiq afişaları şəbəkəsi");
    // Dashboard headings and widget labels. These keys appear in the az and pl tables but not in
    // the add tables.
    az("HOME DASHBOARD",                  "ANA EKRAN PANELİ");
    az("HOME SCREEN WIDGETS",             "ANA EKRAN VİDCETLƏRİ");
    az("Home screen widget settings",     "Ana ekran vidcet tənzimləmələri");
    az("Home Dashboard widgets…",         "Ana Ekran Paneli vidcetləri…");
    az("Home Dashboard",                  "Ana Ekran Paneli");
    az("Enable Home Dashboard",           "Ana Ekran Panelini Aktivləşdir");
    az("Show widgets when selected app has no Continue Watching", "Seçilmiş tətbiqdə İzləməyə Davam Et yoxdursa vidcetləri göstər");
    az("DOCK",                            "DOCK");
    az("Dock size",                       "Dock ölçüsü");
    az("Show app names",                  "Tətbiq adlarını göstər");
    az("NIGHT SCENES CLOCK",             "GECƏ SƏHNƏLƏRİ SAATI");
    az("CLASSIC CLOCK & WEATHER",         "KLASSİK SAAT VƏ HAVA PROQNOZU");

    // Clock labels, including alignment labels that the add tables lack.
    az("Big Clock (Night Scene style)",   "Böyük Saat (Gecə Səhnəsi üslubu)");
    az("Clock",                           "Saat");
    az("Clock font",                      "Saat şrifti");
    az("Clock alignment",                 "Saat düzləndirilməsi");
    az("Default wallpaper clock alignment", "Varsayılan divar kağızı saat düzləndirilməsi");
    az("Custom wallpaper clock alignment",  "Xüsusi divar kağızı saat düzləndirilməsi");
    az("Top-right weather shortcut",        "Sağ üst hava proqnozu qısayolu");
    az("12 hour",                           "12 saat");
    az("24 hour",                           "24 saat");
    az("Left",                              "Sol");
    az("Center",                            "Mərkəz");
    az("Right",                             "Sağ");
    // "Dynamic" is the English value of EN_MAP's "align_dynamic".
    az("Dynamic",                           "Dinamik");

    az("Each scene stays",                "Hər səhnənin müddəti");
    az(" seconds",                        " saniyə");
    az("SCENES",                          "SƏHNƏLƏR");
    az("Night",                           "Gecə");
    az("Golden hour",                     "Qızıl saat");
    az("Waterline",                       "Su xətti");
    az("Fog",                             "Duman");
    az("Rainforest dawn",                 "Tropik meşə şəfəqi");
    az("Custom",                          "Xüsusi");
    az("CUSTOM WALLPAPER",                "XÜSUSİ DİVAR KAĞIZI");
    az("Custom wallpaper mode",           "Xüsusi divar kağızı rejimi");
    az("Custom wallpaper settings…",      "Xüsusi divar kağızı tənzimləmələri…");
    az("Single / Multi Wallpapers",       "Təkli / Çoxlu Divar Kağızı");
    az("Shuffle Folder",                  "Qovluğu Qarışdır");
    az("Reddit Wallpapers",               "Reddit Divar Kağızları");
    az("Add new wallpaper…",              "Yeni divar kağızı əlavə et…");
    az("Select wallpaper folder…",        "Divar kağızı qovluğunu seç…");
    az("Auto-change interval",            "Avtomatik dəyişmə müddəti");
    az("Add custom subreddit…",           "Xüsusi subreddit əlavə et…");
    // keep_watching is written directly, beside its English forms below.
    az("keep_watching",                   "İzləməyə davam et");
    az("releases_country_setting",        "Çox İzlənənlər ölkələri");
    az("releases_country_auto",           "Avtomatik (İnterfeys dili ilə eyniləşdir)");
    az("Most Watched",                    "Çox İzlənənlər");
    az("Most Watched countries",          "Çox İzlənənlər ölkələri");
    az("Keep watching",                   "İzləməyə davam et");
    az("Continue Watching",               "İzləməyə Davam Et");
    az("More apps",                       "Digər tətbiqlər");
    az("More Apps",                       "Digər Tətbiqlər");
    az("Fewer apps",                      "Daha az tətbiq");
    az("Inputs",                          "Girişlər");
    az("Home settings",                   "Ana ekran tənzimləmələri");
    az("Home Settings",                   "Ana Ekran Tənzimləmələri");
    az("TV settings",                     "TV tənzimləmələri");
    az("TV Settings",                     "TV Tənzimləmələri");
    az("Sleep timer",                     "Yuxu taymeri");
    az("Sleep Timer",                     "Yuxu Taymeri");
    // Short status words.
    az("On",       "Açıq");
    az("Off",      "Bağlı");
    az("Active",   "Aktiv");
    // "Default" is also handled by profileName, which returns a fixed Azerbaijani word for stored
    // default profile names.
    az("Default",  "Varsayılan");
    az("Back",         "Geri");
    az("Cancel",       "Ləğv et");
    az("Save",         "Yadda saxla");
    az("Reset",        "Sıfırla");
    az("Add",          "Əlavə et");
    az("Search",       "Axtar");
    az("Refresh",      "Yenilə");
    az("Next",         "Növbəti");
    az("Continue",     "Davam et");
    az("Connected",    "Qoşulub");
    az("Not Connected","Qoşulmayıb");
    az("Memory",               "Yaddaş");
    az("Do Not Disturb",       "Narahat Etməyin");
    az("Audio",                "Səs");
    az("Sound",                "Səs");
    az("Ambient Mode",         "Mühit Rejimi");
    az("Lock Screen",          "Kilid Ekranı");
    az("Power Off",            "Söndür");
    az("Automatic updates",    "Avtomatik yeniləmələr");
    az("Check for updates",    "Yeniləmələri yoxla");
    az("Current version",      "Cari versiya");
    az("GitHub release latest version", "GitHub son versiyası");
    // Mixed labels at the end of the table.
    az("Scroll for more ›",     "Daha çox üçün sürüşdürün ›");
    az("Other apps",            "Digər tətbiqlər");
    az("Apps using Nuvio",      "Nuvio istifadə edən tətbiqlər");
    az("Official app",          "Rəsmi tətbiq");
    az("Always on",             "Həmişə aktiv");
    az("Not installed",         "Quraşdırılmayıb");
    az("Suggested",             "Tövsiyə olunur");
    az("Link Nuvio forks (like Nuvio Native Legacy) that sign in to the same Nuvio account. Their dock tile then shows Nuvio's Continue Watching, and Search opens titles in them.",
        "Eyni Nuvio hesabı ilə daxil olan Nuvio versiyalarını (Nuvio Native Legacy kimi) əlaqələndirin. Onda onların dock plitəsi Nuvio-nun İzləməyə davam et siyahısını göstərəcək, Axtarış isə başlıqları onlarda açacaq.");
    az("Dock rows",             "Dock sətirləri");
    az("Small clock",           "Kiçik saat");
    az("Applications",          "Tətbiqlər");
    az("Show on Home Screen",   "Ana ekranda göstər");
    az("UNINSTALL",             "SİL");
    az("Uninstall tvOS Launcher", "tvOS Launcher-i sil");
    az("Hide input",            "Girişi gizlət");
    az("Custom label",          "Xüsusi ad");
    az("Change name of input",  "Girişin adını dəyiş");
    az("Reset to default",      "Varsayılana sıfırla");
    az("Disable",               "Deaktiv et");
    az("Download CleanYourTV",  "CleanYourTV yüklə");
    az("Re-download CleanYourTV","CleanYourTV yenidən yüklə");
    // The four minute forms; the spaced keys keep a space in their values.
    az("minute",                 "dəqiqə");
    az("minutes",                "dəqiqə");
    az(" minute",               " dəqiqə");
    az(" minutes",              " dəqiqə");

  }
  /**
   * Adds one entry to the Polish map. Polish is written entirely through this helper and is not
   * part of add(), so none of the add tables' entries reach it.
   */
  private static void pl(String key, String value) { LANG_MAPS.get("pl").put(key, value); }

    // Polish table, keyed by the English text or by a string id.
    private static void initPolish() {
        // The Polish table opens with first-run setup texts. Many keys are long sentences, and a
        // lookup succeeds only if the caller's English is identical, so editing such a sentence
        // where it is used needs the same edit here.
        pl("Welcome", "Witaj");
        pl("Let\u2019s set up tvOS Launcher.", "Skonfiguruj tvOS Launcher.");
        pl("Skip Setup", "Pomi\u0144 konfiguracj\u0119");
        pl("Get Started", "Rozpocznij");
        pl("Create Your Profile", "Utw\u00f3rz sw\u00f3j profil");
        // A sentence key containing full stops; the whole sentence is one key.
        pl("Your name and an avatar. Each profile keeps its own apps, background and Home Screen. Up to three people can have one.", "Twoje imi\u0119 i awatar. Ka\u017cdy profil przechowuje w\u0142asne aplikacje, t\u0142o i ekran g\u0142\u00f3wny. Maksymalnie trzy osoby mog\u0105 mie\u0107 profil.");
        pl("Your name", "Twoje imi\u0119");
        pl("Appearance", "Wygl\u0105d");
        pl("Choose how you want your Home Screen to look.", "Wybierz, jak ma wygl\u0105da\u0107 Tw\u00f3j ekran g\u0142\u00f3wny.");
        pl("Rotating nature scenes with a glass clock and bottom dock", "Obracaj\u0105ce si\u0119 sceny przyrody z szklanym zegarem i dolnym dokiem");
        pl("Top shelf, 6-column app grid and custom wallpapers", "G\u00f3rna p\u00f3\u0142ka, siatka aplikacji 6-kolumnowa i niestandardowe tapety");
        pl("Choose Your Scenes", "Wybierz swoje sceny");
        pl("Choose which scenes take turns behind the glass clock.", "Wybierz, kt\u00f3re sceny b\u0119d\u0105 si\u0119 zmienia\u0107 za szklanym zegarem.");
        pl("Included in rotation", "Uwzgl\u0119dnione w rotacji");
        pl("A small weather display on Home, with a 5-day forecast.", "Ma\u0142y wy\u015bwietlacz pogody na ekranie g\u0142\u00f3wnym, z prognoz\u0105 na 5 dni.");
        pl("Use My Location", "U\u017cyj mojej lokalizacji");
        pl("Choose a City\u2026", "Wybierz miasto\u2026");
        // The key ends with a space, so the text placed after the translation is separated.
        pl("Looks like ", "Wygl\u0105da na to ");
        pl("Search by name", "Szukaj wed\u0142ug nazwy");
        pl("Don't Show Weather", "Nie pokazuj pogody");
        pl("Presentation", "Prezentacja");
        pl("Images, videos and webpages sent from any phone or computer on the same Wi-Fi. For everyone on this TV.", "Obrazy, filmy i strony internetowe wysy\u0142ane z dowolnego telefonu lub komputera w tej samej sieci Wi-Fi. Dla wszystkich na tym telewizorze.");
        pl("Use Presentation", "U\u017cyj prezentacji");
        pl("Adds a Presentation card to Home", "Dodaje kart\u0119 Prezentacja do ekranu g\u0142\u00f3wnego");
        pl("Start with the TV", "Uruchom z telewizorem");
        pl("Play as soon as the TV turns on (signage)", "Odtwarzaj, gdy tylko telewizor si\u0119 w\u0142\u0105czy (reklama)");
        pl("Keep Screen Awake", "Utrzymuj ekran aktywny");
        pl("No screensaver or skleep while presenting", "Brak wygaszacza ekranu ani u\u015bpienia podczas prezentacji");
        pl("Finish Setting Up", "Zako\u0144cz konfiguracj\u0119");
        pl("Select a usage mode for permissions (Button Mapper Accessibility, Continue Watching, and Wi-Fi). Pick ONE usage mode below:", "Wybierz tryb u\u017cycia dla uprawnie\u0144 (Dost\u0119pno\u015b\u0107 Button Mapper, Kontynuuj ogl\u0105danie i Wi-Fi). Wybierz JEDEN tryb u\u017cycia poni\u017cej:");
        pl("Mode: Secure Auto Setup & Close ADB (Recommended)", "Tryb: Bezpieczna automatyczna konfiguracja i zamkni\u0119cie ADB (zalecane)");
        pl("Grants WRITE_SECURE_SETTINGS once to self-repair Accessibility, then closes port 5555", "Nadaje WRITE_SECURE_SETTINGS raz w celu samonaprawy Dost\u0119pno\u015bci, a nast\u0119pnie zamyka port 5555");
        pl("Mode: Persistent ADB Setup (keep ADB Open)", "Tryb: Utrzymanie konfiguracji ADB (trzymaj ADB otwarte)");
        pl("Keeps network ADB enabled for CleanYourTV debloating (Note: leaves port 5555 open on LAN)", "Utrzymuje sieciowe ADB w\u0142\u0105czone dla odchudzania CleanYourTV (Uwaga: pozostawia port 5555 otwarty w LAN)");
        pl("Mode: Manual Setup (Without ADB)", "Tryb: R\u0119czna konfiguracja (bez ADB)");
        pl("Grant permissions one by one manually through Android TV Settings", "Nadaj uprawnienia jeden po drugim r\u0119cznie w ustawieniach Android TV");
        pl("Make tvOS Launcher Default Home", "Ustaw tvOS Launcher jako domy\u015blny ekran g\u0142\u00f3wny");
        pl("On TCL, Philips, and Google TVs, OEM firmware often forces the stock launcher when pressing Home. Follow the steps below so pressing Home always opens tvOS Launcher, then click Continue.", "Na telewizorach TCL, Philips i Google, oprogramowanie OEM cz\u0119sto wymusza u\u017cycie domy\u015blnego launchera po naci\u015bni\u0119ciu przycisku Home. Post\u0119puj zgodnie z poni\u017cszymi krokami, aby naci\u015bni\u0119cie przycisku Home zawsze otwiera\u0142o tvOS Launcher, a nast\u0119pnie kliknij Kontynuuj.");
        pl("Step 1: Set tvOS Launcher as Default via Local ADB", "Krok 1: Ustaw tvOS Launcher jako domy\u015blny za pomoc\u0105 lokalnego ADB");
        pl("Active \u2014 Set as default home launcher", "Aktywne \u2014 Ustaw jako domy\u015blny launcher ekranu g\u0142\u00f3wnego");
        pl("Run ROLE_HOME & set-home-activity over Local ADB \u203a", "Uruchom ROLE_HOME i ustaw aktywno\u015b\u0107 ekranu g\u0142\u00f3wnego za pomoc\u0105 lokalnego ADB \u203a");
        pl("Step 2: Disable System Launchers (Google TV / Android TV / OEM)", "Krok 2: Wy\u0142\u0105cz systemowe launchery (Google TV / Android TV / OEM)");
        pl("Step 3: Fix Home Button via Accessibility (Button Mapper)", "Krok 3: Napraw przycisk Home za pomoc\u0105 dost\u0119pno\u015bci (Button Mapper)");
        pl("On \u2014 Pressing Home launches tvOS Launcher", "W\u0142\u0105czone \u2014 Naci\u015bni\u0119cie przycisku Home uruchamia tvOS Launcher");
        pl("Off \u2014 Tap to enable Home button remap", "Wy\u0142\u0105czone \u2014 Stuknij, aby w\u0142\u0105czy\u0107 mapowanie przycisku Home");
        pl("Step 4: Open Android System Home Settings", "Krok 4: Otw\u00f3rz ustawienia ekranu g\u0142\u00f3wnego systemu Android");
        pl("Open system selector (if supported by TV) \u203a", "Otw\u00f3rz selektor systemu (je\u015bli jest obs\u0142ugiwany przez telewizor) \u203a");
        pl("Proceed to the next setup step when you are done here", "Przejd\u017a do nast\u0119pnego kroku konfiguracji, gdy sko\u0144czysz tutaj");
        pl("Map any button on your remote with Single Tap (1x), Double Tap (2x) and Triple Tap (3x) actions \u2014 open the Control Panel, Recent Apps Switcher, or any app.", "Mapuj dowolny przycisk na pilocie za pomoc\u0105 akcji Pojedyncze stukni\u0119cie (1x), Podw\u00f3jne stukni\u0119cie (2x) i Potr\u00f3jne stukni\u0119cie (3x) \u2014 otw\u00f3rz Panel sterowania, Prze\u0142\u0105cznik ostatnich aplikacji lub dowoln\u0105 aplikacj\u0119.");
        pl("Enable Button Mapper in Accessibility\u2026", "W\u0142\u0105cz Button Mapper w dost\u0119pno\u015bci\u2026");
        pl("Required so mapped buttons work over every app", "Wymagane, aby mapowane przyciski dzia\u0142a\u0142y w ka\u017cdej aplikacji");
        pl("+ Add New Button to Remap\u2026", "+ Dodaj nowy przycisk do mapowania\u2026");
        pl("Assign Single Tap (1x), Double Tap (2x) & Triple Tap (3x) actions", "Przypisz akcje Pojedyncze stukni\u0119cie (1x), Podw\u00f3jne stukni\u0119cie (2x) i Potr\u00f3jne stukni\u0119cie (3x)");
        pl("You can also configure buttons later in Settings", "Mo\u017cesz r\u00f3wnie\u017c skonfigurowa\u0107 przyciski p\u00f3\u017aniej w Ustawieniach");
        pl("You're All Set", "Jeste\u015b gotowy");
        pl("Change any of this later in Settings, from the gear in Control Center.", "Zmie\u0144 dowolne ustawienia p\u00f3\u017aniej w Ustawieniach, korzystaj\u0105c z ikony ko\u0142a z\u0119batego w Centrum sterowania.");
        pl("Go to Home Screen", "Przejd\u017a do ekranu g\u0142\u00f3wnego");
        // Keys containing %s are format patterns. s() with arguments formats the translated value,
        // so each value must keep the same number of %s as its key. "%s active / %s found ›" with
        // 3 and 9 becomes "3 aktywne / 9 znalezione ›".
        pl("%s active / %s found \u203a", "%s aktywne / %s znalezione \u203a");
        pl("Make tvOS Launcher your home screen?", "Ustaw tvOS Launcher jako ekran g\u0142\u00f3wny?");
        // This key was written a few lines up with the same value. The second put leaves the map
        // unchanged.
        pl("Go to Home Screen", "Przejd\u017a do ekranu g\u0142\u00f3wnego");
        pl("The Home button on the remote will open tvOS Launcher.", "Przycisk Home na pilocie otworzy tvOS Launcher.");
        pl("Make Home Screen", "Ustaw jako ekran g\u0142\u00f3wny");
        pl("Set Default Home Launcher", "Ustaw jako domy\u015blny launcher");
        pl("Set Default via Local ADB", "Ustaw jako domy\u015blny za pomoc\u0105 lokalnego ADB");
        pl("Disable Stock TV Launcher (TCL / Philips / Google TV)", "Wy\u0142\u0105cz domy\u015blny launcher TV (TCL / Philips / Google TV)");
        pl("Enable Home Button Fix (Accessibility Remap)", "W\u0142\u0105cz napraw\u0119 przycisku Home (Mapowanie dost\u0119pno\u015bci)");
        pl("Open Android Default Home Settings", "Otw\u00f3rz domy\u015blne ustawienia ekranu g\u0142\u00f3wnego Androida");
        pl("Other apps", "Inne aplikacje");
        pl("Open", "Otw\u00f3rz");
        pl("Move", "Przenie\u015b");
        pl("Rename", "Zmie\u0144 nazw\u0119");
        pl("Change app icon", "Zmie\u0144 ikon\u0119 aplikacji");
        pl("Move to Other Apps", "Przenie\u015b do innych aplikacji");
        pl("Hide", "Ukryj");
        pl("App Info", "Informacje o aplikacji");
        pl("Reset Layout", "Resetuj uk\u0142ad");
        // Dashboard and prayer keys written directly. Dashboard keys not written here, such as
        // "dash_news", go through EN_MAP and stay English unless that English text has a Polish
        // entry.
        pl("dash_prayer_times", "Pory modlitw");
        pl("dash_football", "Mecze");
        pl("dash_latest_releases", "Najnowsze wydania");
        pl("weather", "Pogoda");
        pl("prayer_fajr", "\u015awit");
        pl("prayer_sunrise", "Wsch\u00f3d s\u0142o\u0144ca");
        pl("prayer_dhuhr", "Po\u0142udnie");
        pl("prayer_asr", "Popo\u0142udnie");
        pl("prayer_maghrib", "Zmierzch");
        pl("prayer_isha", "Noc");
        pl("prayer_remaining", "pozosta\u0142o");
        pl("prayer_method_label", "Metoda oblicze\u0144");
        pl("football_loading", "\u0141adowanie mecz\u00f3w\u2026");
        pl("football_fav_teams", "Ulubione dru\u017cyny");
        pl("football_no_matches", "Brak zaplanowanych mecz\u00f3w");
        pl("releases_loading", "\u0141adowanie zawarto\u015bci\u2026");
        pl("weather_updating", "Aktualizacja\u2026");
        pl("tomorrow_short", "Jutro");
        pl("tomorrow", "Jutro");
        pl("now", "Teraz");
        pl("bm_inputs_overlay", "Nak\u0142adka wej\u015b\u0107 TV (Ekran nak\u0142adki)");
        pl("caffeine_title", "Caffeine (Blokuj tryb u\u015bpienia i tryb otoczenia)");
        pl("caffeine_desc", "Caffeine odrzuca tryb bezczynno\u015bci (idle) Androida i blokuje automatyczne w\u0142\u0105czanie trybu otoczenia na Android TV, utrzymuj\u0105c TV w stanie aktywnym i uniemo\u017cliwiaj\u0105c przej\u015bcie w tryb u\u015bpienia.");
        pl("cp_bg_mode", "T\u0142o panelu sterowania");
        pl("cp_bg_blurry", "Rozmyte (Rozmycie bie\u017c\u0105cej zawarto\u015bci)");
        pl("cp_bg_transparent", "Przezroczyste");
        pl("next_wallpaper", "Nast\u0119pna tapeta");
        pl("align_dynamic", "Dynamiczne");
        pl("align_left", "Lewo");
        pl("align_center", "\u015arodek");
        pl("align_right", "Prawo");
        pl("settings", "Ustawienia");
        pl("home_settings", "Ustawienia ekranu g\u0142\u00f3wnego");
        // A settings description placed among the key-style entries.
        pl("Language, weather, scenes, apps and people", "J\u0119zyk, pogoda, sceny, aplikacje i profile");
        pl("tv_settings", "Ustawienia TV");
        pl("Wi-Fi, picture, sound and the rest of the TV", "Wi-Fi, obraz, d\u017awi\u0119k i reszta TV");
        pl("sleep_timer", "Timer u\u015bpienia");
        pl("Good morning", "Dzie\u0144 dobry");
        pl("Good afternoon", "Dzie\u0144 dobry");
        pl("Good evening", "Dobry wiecz\u00f3r");
        pl("Good night", "Dobranoc");
        pl("Clear", "Bezchmurnie");
        pl("Sunny", "S\u0142onecznie");
        pl("Mostly Sunny", "Przewa\u017cnie s\u0142onecznie");
        pl("Mostly Clear", "Przewa\u017cnie czysto");
        pl("Partly Cloudy", "Cz\u0119\u015bciowo pochmurno");
        pl("Cloudy", "Pochmurno");
        pl("Foggy", "Mglisto");
        pl("Drizzle", "M\u017cawka");
        pl("Rain", "Deszcz");
        pl("Heavy Rain", "Ulewny deszcz");
        pl("Sleet", "Deszcz ze \u015bniegiem");
        pl("Snow", "\u015anieg");
        pl("Heavy Snow", "Obfity \u015bnieg");
        pl("Showers", "Przelotne opady");
        pl("Thunderstorms", "Burze z piorunami");
        // Forecast headings in upper case keyed separately from any title-case forms.
        pl("HOURLY FORECAST", "Prognoza godzinowa");
        pl("5-DAY FORECAST", "Prognoza 5-dniowa");
        // "Humidity " with a trailing space and "Humidity" without are two keys; so are "Wind "
        // and "Wind".
        pl("Humidity ", "Wilgotno\u015b\u0107 ");
        pl("Humidity", "Wilgotno\u015b\u0107");
        pl("Wind ", "Wiatr ");
        pl("Wind", "Wiatr");
        pl("Now", "Teraz");
        pl("Today", "Dzisiaj");
        pl("Updated", "Zaktualizowano");
        // "Audio" is put again further down in this method. That later value replaces this one in
        // the map.
        pl("Audio", "D\u017awi\u0119k");
        pl("TV Speakers", "G\u0142o\u015bniki TV");
        pl("Screensaver", "Wygaszacz ekranu");
        pl("Recent Apps", "Ostatnie aplikacje");
        pl("No recent apps yet", "Brak ostatnich aplikacji");
        // A two-placeholder pattern: formatted by s() with two arguments, in order.
        pl("RAM %s used of %s", "RAM %s u\u017cywane z %s");
        pl("Close All", "Zamknij wszystkie");
        pl("Press \u25b2 on an app to close it", "Naci\u015bnij \u25b2 na aplikacji, aby j\u0105 zamkn\u0105\u0107");
        pl("Screen off", "Ekran wy\u0142\u0105czony");
        pl("Search apps, movies and shows", "Szukaj aplikacji, film\u00f3w i program\u00f3w");
        pl("Type to search your apps, settings, movies and shows", "Wpisz, aby wyszuka\u0107 aplikacje, ustawienia, filmy i programy");
        pl("Movies & TV", "Filmy i TV");
        pl("Settings", "Ustawienia");
        pl("Language", "J\u0119zyk");
        pl("Location", "Lokalizacja");
        pl("Weather", "Pogoda");
        pl("Weather and location", "Pogoda i lokalizacja");
        pl("Look and scenes", "Wygl\u0105d i sceny");
        pl("Appearance and scenes", "Wygl\u0105d i sceny");
        pl("Apps", "Aplikacje");
        pl("People", "Profile");
        pl("Button Mapper", "Mapowanie przycisk\u00f3w");
        pl("Button mapper", "Mapowanie przycisk\u00f3w");
        pl("Control Panel", "Panel sterowania");
        pl("Control Panel (Overlay)", "Panel sterowania (Nak\u0142adka)");
        pl("Recent Apps Switcher (Overlay)", "Prze\u0142\u0105cznik ostatnich aplikacji (Nak\u0142adka)");
        pl("Home & System", "Ekran g\u0142\u00f3wny i system");
        pl("Advanced", "Zaawansowane");
        pl("Updates", "Aktualizacje");
        pl("UPDATES", "AKTUALIZACJE");
        pl("About", "O aplikacji");
        // Key with an escaped ellipsis.
        pl("Ambient colour themes\u2026", "Motywy kolor\u00f3w ambient");
        pl("Prayer calculation method", "Metoda obliczania modlitw");
        pl("Add favorite football team\u2026", "Dodaj ulubion\u0105 dru\u017cyn\u0119 pi\u0142karsk\u0105");
        pl("REGION MODE", "TRYB REGIONU");
        pl("Currently synced to: ", "Aktualnie zsynchronizowano z: ");
        pl("COUNTRIES (SELECT ONE OR MULTIPLE)", "KRAJE (WYBIERZ JEDEN LUB WIELE)");
        pl("Selected \u2014 press OK to toggle", "Wybrano \u2014 naci\u015bnij OK, aby prze\u0142\u0105czy\u0107");
        pl("Press OK to include releases from this country", "Naci\u015bnij OK, aby uwzgl\u0119dni\u0107 wydania z tego kraju");
        // A long explanatory sentence key.
        pl("By default, Most Watched automatically syncs with your selected UI language. Selecting any country above switches to custom multi-country mode.", "Domy\u015blnie Most Watched automatycznie synchronizuje si\u0119 z wybranym j\u0119zykiem interfejsu. Wyb\u00f3r dowolnego kraju powy\u017cej prze\u0142\u0105cza na niestandardowy tryb wielokrajowy.");
        pl("Displayed when no app is focused, when focus is on Settings / non-app elements, or when the focused app has no Continue Watching items.", "Wy\u015bwietlane, gdy \u017cadna aplikacja nie jest aktywna, gdy fokus jest na ustawieniach / elementach nieb\u0119d\u0105cych aplikacjami lub gdy aktywna aplikacja nie ma element\u00f3w Kontynuuj ogl\u0105danie.");
        pl("WEATHER", "POGODA");
        pl("Weather on the home screen", "Pogoda na ekranie g\u0142\u00f3wnym");
        pl("Temperature", "Temperatura");
        pl("Update every", "Aktualizuj co");
        pl("Weather source", "\u0179r\u00f3d\u0142o pogody");
        pl("Weather from", "Pogoda z");
        pl("Free forecast service, no account needed", "Bezp\u0142atna prognoza, konto nie jest wymagane");
        pl("LOCATION", "LOKALIZACJA");
        pl("Current place", "Aktualne miejsce");
        pl("Detected automatically", "Wykryto automatycznie");
        pl("Search for a city or town\u2026", "Wyszukaj miasto lub miejscowo\u015b\u0107...");
        pl("Choose City", "Wybierz miasto");
        pl("City name, e.g. Instanbul", "Nazwa miasta, np. Instanbul");
        pl("City name, e.g. Instanbul\u2026", "Nazwa miasta, np. Instanbul...");
        pl("Used for the weather on the home screen and local headlines.", "U\u017cywane do pogody na ekranie g\u0142\u00f3wnym i lokalnych nag\u0142\u00f3wk\u00f3w.");
        pl("\u00b0C (Celsius)", "\u00b0C (Celsjusz)");
        pl("\u00b0F (Fahrenheit)", "\u00b0F (Fahrenheit)");
        pl("Hidden apps", "Ukryte aplikacje");
        pl("Back to Apps", "Powr\u00f3t do aplikacji");
        pl("No hidden apps. Hold OK on any app on the home screen dock and choose Hide.", "Brak ukrytych aplikacji. Przytrzymaj OK na dowolnej aplikacji w docku ekranu g\u0142\u00f3wnego i wybierz Ukryj.");
        pl("Reset app order & unhide all", "Resetuj kolejno\u015b\u0107 aplikacji i poka\u017c wszystkie");
        pl("Show Continue Watching on Home", "Poka\u017c opcj\u0119 Kontynuuj ogl\u0105danie na ekranie g\u0142\u00f3wnym");
        pl("Home screen weather shortcut", "Skr\u00f3t pogody na ekranie g\u0142\u00f3wnym");
        pl("Clear Continue Watching history", "Wyczy\u015b\u0107 histori\u0119 Kontynuuj ogl\u0105danie");
        pl("Manage system apps in TV settings\u2026", "Zarz\u0105dzaj aplikacjami systemowymi w ustawieniach TV");
        pl("Tip: Hold OK on any app on the home screen dock to move or hide it.", "Wskaz\u00f3wka: Przytrzymaj OK na dowolnej aplikacji w docku ekranu g\u0142\u00f3wnego, aby j\u0105 przenie\u015b\u0107 lub ukry\u0107.");
        pl("Continue Watching on dock", "Kontynuuj ogl\u0105danie w docku");
        pl("Account", "Konto");
        pl("Not signed in", "Nie zalogowano");
        pl("PEOPLE", "U\u017bYTKOWNICY");
        pl("Profile", "Profil");
        pl("Watching now \u00b7 OK to switch or rename", "Ogl\u0105da teraz \u00b7 OK, aby prze\u0142\u0105czy\u0107 lub zmieni\u0107 nazw\u0119");
        pl("Switch: ", "Prze\u0142\u0105cz: ");
        pl("Rename\u2026", "Zmie\u0144 nazw\u0119...");
        pl("Rename person", "Zmie\u0144 nazw\u0119 u\u017cytkownika");
        pl("Add a person\u2026", "Dodaj u\u017cytkownika...");
        pl("Add a person", "Dodaj u\u017cytkownika");
        pl("Name", "Nazwa");
        pl("OPTIONS", "OPCJE");
        pl("Ask who is watching on wake", "Zapytaj, kto ogl\u0105da po w\u0142\u0105czeniu");
        pl("Each person keeps their own Keep Watching row and app order.", "Ka\u017cda osoba ma w\u0142asny wiersz Kontynuuj ogl\u0105danie i kolejno\u015b\u0107 aplikacji.");
        pl("Tip: Blur can't be shown while a video is playing. Android can't blur live video (and DRM video can't be captured), so the video keeps playing behind the panel with a soft shade instead.", "Wskaz\u00f3wka: Rozmycie nie mo\u017ce by\u0107 wy\u015bwietlane podczas odtwarzania wideo. Android nie mo\u017ce rozmywa\u0107 wideo na \u017cywo (a wideo DRM nie mo\u017ce by\u0107 przechwycone), wi\u0119c wideo nadal odtwarzane jest za panelem z mi\u0119kkim odcieniem.");
        pl("UNIVERSAL SHORTCUT ACTIONS", "UNIWERSALNE AKCJE SKR\u00d3T\u00d3W");
        pl("Default (Automatic)", "Domy\u015blne (Automatyczne)");
        // The key starts with a space and a dash. The exact spacing must match.
        pl(" - Choose Action", "- Wybierz akcj\u0119");
        pl("TARGET ACTION / APPLICATION", "CEL AKCJI / APLIKACJA");
        pl("Inputs (Control Panel & Dock)", "Wej\u015bcia (Panel sterowania i Dock)");
        pl("CONTROL PANEL ITEMS (SHOW / HIDE)", "ELEMENTY PANELU STEROWANIA (POKA\u017b / UKRYJ)");
        pl("Memory / Recent Apps", "Pami\u0119\u0107 / Ostatnie aplikacje");
        pl("Audio Output", "Wyj\u015bcie audio");
        pl("Ambient Mode / Lock Screen", "Tryb ambientowy / Ekran blokady");
        pl("Power Off / Screen Off", "Wy\u0142\u0105czanie / Ekran wy\u0142\u0105czony");
        pl("TV Input Shortcut", "Skr\u00f3t wej\u015bcia TV");
        pl("Button Mapper Shortcut", "Skr\u00f3t mapowania przycisk\u00f3w");
        pl("Settings Shortcut", "Skr\u00f3t ustawie\u0144");
        pl("Search / Assistant Shortcut", "Skr\u00f3t wyszukiwania / asystenta");
        pl("Weather Panel (Current & Tomorrow)", "Panel pogody (Bie\u017c\u0105ca i Jutro)");
        pl("INPUTS APP ON DOCK", "PANEL WEJ\u015a\u0106 NA DOCKU");
        pl("Show Inputs app on Dock", "Poka\u017c panel Wej\u015bcia na Docku");
        pl("Reset Control Panel actions to default", "Resetuj akcje panelu sterowania do domy\u015blnych");
        pl("Each TV brand uses different package and activity names for Wi-Fi, Bluetooth, Sound, Inputs, and Ambient Mode. You can also choose Lock Screen for Ambient Mode (for TVs without built-in Ambient Mode) and toggle individual Control Panel items on or off.", "Ka\u017cda marka TV u\u017cywa r\u00f3\u017cnych nazw pakiet\u00f3w i aktywno\u015bci dla Wi-Fi, Bluetooth, D\u017awi\u0119ku, Wej\u015b\u0107 i Trybu ambientowego. Mo\u017cesz r\u00f3wnie\u017c wybra\u0107 Ekran blokady dla Trybu ambientowego (dla telewizor\u00f3w bez wbudowanego Trybu ambientowego) i w\u0142\u0105cza\u0107 lub wy\u0142\u0105cza\u0107 poszczeg\u00f3lne elementy panelu sterowania.");
        pl("ACCESSIBILITY SERVICE", "US\u0141UGA DOST\u0118PNO\u015aCI");
        pl("Button Mapper accessibility service", "Us\u0142uga dost\u0119pno\u015bci mapowania przycisk\u00f3w");
        pl("Enable in Accessibility\u2026", "W\u0142\u0105cz w U\u0142atwieniach dost\u0119pu\u2026");
        pl("Fix Home button (Launch tvOS Launcher)", "Napraw przycisk Home (Uruchom tvOS Launcher)");
        pl("Long-press volume button fix", "Napraw przycisk g\u0142o\u015bno\u015bci przy d\u0142ugim naci\u015bni\u0119ciu");
        pl("Volume button fix mode", "Tryb naprawy przycisku g\u0142o\u015bno\u015bci");
        pl("Volume Button Fix Mode", "Tryb naprawy przycisku g\u0142o\u015bno\u015bci");
        pl("Mode 1 \u2014 Standard (Default, for most Android TVs & IR remotes)", "Tryb 1 - Standardowy (Domy\u015blny, dla wi\u0119kszo\u015bci telewizor\u00f3w Android i pilot\u00f3w IR)");
        pl("Mode 1 (Standard \u00b7 Default)", "Tryb 1 (Standardowy \u00b7 Domy\u015blny)");
        pl("Mode 2 \u2014 HY320 / Projector (AudioService & IR pulse-birst mode)", "Tryb 2 - HY320 / Projektor (tryb AudioService i impulsu IR)");
        pl("Mode 2 (Hy320 / Projector)", "Tryb 2 (Hy320 / Projektor)");
        pl("Mode 3 \u2014 Onn TV Box (Fast release stop, 0 extra steps on release, ADB & Secure mode)", "Tryb 3 - Onn TV Box (Szybkie zatrzymanie zwolnienia, 0 dodatkowych krok\u00f3w przy zwolnieniu, tryb ADB i Bezpieczny)");
        pl("BUTTON REMAPPING", "MAPOWANIE PRZYCISK\u00d3W");
        pl("Add new button to remap", "Dodaj nowy przycisk do mapowania");
        pl("Press the button on your remote that you want to remap", "Naci\u015bnij przycisk na pilocie, kt\u00f3ry chcesz zmapowa\u0107...");
        pl("(D-pad navigation, OK and Back are kept for normal navigation.)", "(Nawigacja D-padem, OK i Wstecz s\u0105 zachowane dla normalnej nawigacji.)");
        pl("TAP ACTIONS", "AKCJE NACISNI\u0118CIA");
        pl("Single Tap (1x)", "Pojedyncze naci\u015bni\u0119cie (1x)");
        pl("Double Tap (2x)", "Podw\u00f3jne naci\u015bni\u0119cie (2x)");
        pl("Triple Tap (3x)", "Potr\u00f3jne naci\u015bni\u0119cie (3x)");
        pl("BUILD-IN ACTIONS", "WBUDOWANE AKCJE");
        pl("None (No action)", "Brak (Brak akcji)");
        pl("Ambient Mode / StandBy", "Tryb ambientowy / Tryb gotowo\u015bci");
        pl("Power Off (Screen Off)", "Wy\u0142\u0105cz (Ekran wy\u0142\u0105czony)");
        pl("Send Key Code (Remote / Media / System)\u2026", "Wy\u015blij kod klawisza (Pilot / Media / System)...");
        pl("Send any Android KeyEvent keycode without 4rd-party apps", "Wy\u015blij dowolny kod klawisza Android KeyEvent bez aplikacji firm trzecich");
        pl("Assign Single Tap (1x), Double Tap (2x) and Triple Tap (3x) actions for each remote button \u2014 such as opening the Control Panel overlay, the Recent Apps Switcher overlay, or any installed app.", "Przypisz akcje Pojedynczego naci\u015bni\u0119cia (1x), Podw\u00f3jnego naci\u015bni\u0119cia (2x) i Potr\u00f3jnego naci\u015bni\u0119cia (3x) dla ka\u017cdego przycisku pilota - na przyk\u0142ad otwieranie nak\u0142adki Panelu sterowania, nak\u0142adki Prze\u0142\u0105cznika ostatnich aplikacji lub dowolnej zainstalowanej aplikacji.");
        pl("Quick settings", "Szybkie ustawienia");
        pl("HOME & PERMISSIONS", "EKRAN G\u0141\u00d3WNY I UPRAWNIENIA");
        pl("Default home screen", "Domy\u015blny ekran g\u0142\u00f3wny");
        pl("Set as default\u2026", "Ustaw jako domy\u015blny\u2026");
        pl("Continue Watching & DND permission", "Uprawnienia Kontynuuj ogl\u0105danie i Nie przeszkadza\u0107");
        pl("Allowed", "Dozwolone");
        pl("Allow\u2026", "Zezw\u00f3l\u2026");
        pl("Navigation click sounds", "D\u017awi\u0119ki klikni\u0119\u0107 nawigacji");
        pl("PRESENTATION & SYSTEM", "PREZENTACJA I SYSTEM");
        pl("Presentation mode", "Tryb prezentacji");
        pl("Presentation address & QR code", "Adres prezentacji i kod QR");
        pl("Turn on first", "W\u0142\u0105cz najpierw");
        pl("Run first-time setup again\u2026", "Uruchom ponownie konfiguracj\u0119 pierwszego uruchomienia\u2026");
        pl("Open Android TV Settings\u2026", "Otw\u00f3rz ustawienia Android TV\u2026");
        pl("BACKUP & RESTORE", "KOPIA ZAPASOWA I PRZYWRACANIE");
        pl("Backup settings to Download", "Kopia ustawie\u0144 do pobrania");
        pl("Restore settings from folder\u2026", "Przywr\u00f3\u0107 ustawienia z folderu\u2026");
        pl("Choose folder \u203a", "Wybierz folder \u203a");
        pl("DEFAULT LAUNCHER SETUP (TCL / PHILIPS / GOOGLE TV)", "USTAWIENIA DOMY\u015aLNEGO LAUNCHERA (TCL / PHILIPS / GOOGLE TV)");
        pl("1. Set tvOS Launcher as Default via Local ADB", "1. Ustaw tvOS Launcher jako domy\u015blny za pomoc\u0105 lokalnego ADB");
        pl("Run ROLE_HOME & set-home-activity \u203a", "Uruchom ROLE_HOME i ustaw aktywno\u015b\u0107 domow\u0105 \u203a");
        pl("Setting Default Launcher\u2026", "Ustawianie domy\u015blnego launchera\u2026");
        pl("Setting ROLE_HOME and default home activity over Local ADB\u2026", "Ustawianie ROLE_HOME i domy\u015blnej aktywno\u015bci domowej za pomoc\u0105 lokalnego ADB\u2026");
        // The same key appears twice in a row with the same value; the second put changes nothing.
        pl("2. Disable System Launchers (Google TV / Android TV / OEM)", "Wy\u0142\u0105cz systemowe launchery (Google TV / Android TV / OEM)");
        pl("2. Disable System Launchers (Google TV / Android TV / OEM)", "Wy\u0142\u0105cz systemowe launchery (Google TV / Android TV / OEM)");
        pl("3. Fix Home Button via Accessibility (Button Mapper)", "Napraw przycisk Home za pomoc\u0105 dost\u0119pno\u015bci (Button Mapper)");
        pl("On \u2014 Pressing Home launches tvOS Launcher", "W\u0142\u0105czone \u2014 Naci\u015bni\u0119cie przycisku Home uruchamia tvOS Launcher");
        pl("Off \u2014 Tap to enable Home button remap", "Wy\u0142\u0105czone \u2014 Stuknij, aby w\u0142\u0105czy\u0107 mapowanie przycisku Home");
        pl("Home button fix enabled.", "Naprawa przycisku Home w\u0142\u0105czona.");
        pl("Home button fix disabled.", "Naprawa przycisku Home wy\u0142\u0105czona.");
        pl("4. Open Android System Home Settings", "Otw\u00f3rz ustawienia domowe systemu Android");
        pl("Open system selector (if supported by TV) \u203a", "Otw\u00f3rz selektor systemu (je\u015bli TV go obs\u0142uguje) \u203a");
        pl("On TCL and Philips Android 11/12 TVs, the OEM firmware often hides the Android Default Home UI and forces the stock launcher when pressing Home. Disabling the stock launcher (Option 2) or enabling the Home Button Fix (Option 3) guarantees pressing Home always opens tvOS Launcher.", "W przypadku telewizor\u00f3w TCL i Philips z systemem Android 11/12 oprogramowanie OEM cz\u0119sto ukrywa domy\u015blny interfejs Android Home i wymusza u\u017cycie standardowego launchera po naci\u015bni\u0119ciu przycisku Home. Wy\u0142\u0105czenie standardowego launchera (Opcja 2) lub w\u0142\u0105czenie naprawy przycisku Home (Opcja 3) gwarantuje, \u017ce naci\u015bni\u0119cie przycisku Home zawsze otwiera tvOS Launcher.");
        pl("ADB & SECURITY MODE", "TRYB ADB I BEZPIECZE\u0143STWA");
        pl("ADB operating mode", "Tryb operacyjny ADB");
        pl("ADB connection status", "Status po\u0142\u0105czenia ADB");
        pl("Pair / Repair ADB connection", "Sparuj / Napraw po\u0142\u0105czenie ADB");
        pl("Turn On / Off ADB", "W\u0142\u0105cz / Wy\u0142\u0105cz ADB");
        pl("Check permissions", "Sprawd\u017a uprawnienia");
        pl("Remove / revoke all permissions", "Usu\u0144 / cofnij wszystkie uprawnienia");
        pl("Revoke \u203a", "Cofnij \u203a");
        pl("STARTUP & KEEP ALIVE", "URUCHAMIANIE I UTRZYMYWANIE AKTYWNEGO");
        pl("Launch automatically on system boot", "Uruchamiaj automatycznie przy starcie systemu");
        pl("tvOS Launcher will launch immediately on system boot.", "tvOS Launcher uruchomi si\u0119 natychmiast po starcie systemu");
        pl("Automatic launch on boot disabled.", "Automatyczne uruchamianie przy starcie systemu wy\u0142\u0105czone.");
        pl("Keep Alive (Auto-repair Accessibility)", "Utrzymuj aktywno\u015b\u0107 (Automatyczna naprawa dost\u0119pno\u015bci)");
        pl("Caffeine enabled \u2014 TV will stay awake and block automatic Ambient / sleep mode.", "Caffeine w\u0142\u0105czona \u2014 TV pozostanie aktywne i zablokuje automatyczny tryb Ambient / u\u015bpienia.");
        pl("Caffeine disabled.", "Caffeine wy\u0142\u0105czona.");
        pl("Security Note: Keep Alive is enabled by default. In Secure Mode, tvOS Launcher uses WRITE_SECURE_SETTINGS to restore Accessibility directly in-process without touching ADB (even if ADB is enabled on the TV). In Persistent ADB Mode, Keep Alive can also use Local ADB on port 5555.", "Uwaga bezpiecze\u0144stwa: Utrzymuj aktywno\u015b\u0107 jest domy\u015blnie w\u0142\u0105czona. W trybie bezpiecznym tvOS Launcher u\u017cywa WRITE_SECURE_SETTINGS do przywracania dost\u0119pno\u015bci bezpo\u015brednio w procesie bez dotykania ADB (nawet je\u015bli ADB jest w\u0142\u0105czone na TV). W trybie trwa\u0142ego ADB, Utrzymuj aktywno\u015b\u0107 mo\u017ce r\u00f3wnie\u017c u\u017cywa\u0107 lokalnego ADB na porcie 5555.");
        pl("Choose TV model", "Wybierz model TV");
        pl("Choose TV model\u2026", "Wybierz model TV...");
        pl("Tap to detect / select\u2026", "Stuknij, aby wykry\u0107 / wybra\u0107\u2026");
        pl("Debloat status", "Status debloat");
        pl("Debloat TV\u2026", "Debloat TV\u2026");
        pl("Not done (Select TV model first)", "Nie wykonano (Najpierw wybierz model TV)");
        // Space-prefixed " active" and " found" are separate from the lower-case "active" later in
        // this method.
        pl(" active", " aktywne");
        pl(" found", " znaleziono");
        pl("Disable system launchers\u2026", "Wy\u0142\u0105cz systemowe launchery\u2026");
        pl("Manual debloat (All system apps)\u2026", "R\u0119czny debloat (Wszystkie aplikacje systemowe)\u2026");
        pl("Advanced \u203a", "Zaawansowane \u203a");
        pl("Disabled apps backup", "Kopia zapasowa wy\u0142\u0105czonych aplikacji");
        pl("None saved", "Brak zapisanych");
        pl("Restore", "Przywr\u00f3\u0107");
        pl("Restore debloated apps\u2026", "Przywr\u00f3\u0107 usuni\u0119te aplikacje\u2026");
        pl("Ad-blocking Private DNS (AdGuard)", "Blokowanie reklam za pomoc\u0105 prywatnego DNS (AdGuard)");
        pl("CleanYourTV (Beta) runs the CleanYourTV debloat profiles directly on your TV over Local ADB without needing a PC. Choose your TV model (or scan by installed system app packages), disable stock launchers or bloatware, and restore them anytime with one tap.", "CleanYourTV (Beta) uruchamia profile debloat CleanYourTV bezpo\u015brednio na Twoim TV przez Local ADB bez potrzeby u\u017cywania PC. Wybierz model TV (lub zeskanuj wed\u0142ug zainstalowanych pakiet\u00f3w aplikacji systemowych), wy\u0142\u0105cz stockowe launchery lub bloatware i przywr\u00f3\u0107 je w dowolnym momencie jednym klikni\u0119ciem.");
        pl("Disable system launchers", "Wy\u0142\u0105cz systemowe launchery");
        pl("No stock Android TV / Google TV / OEM launcher packages were detected on this TV.", "Nie wykryto pakiet\u00f3w stockowych launcher\u00f3w Android TV / Google TV / OEM na tym TV.");
        pl("ONE-TAP ACTIONS", "JEDNOKLIKOWE AKCJE");
        pl("Disable All Stock Launchers & Set tvOS Launcher as Home", "Wy\u0142\u0105cz wszystkie stockowe launchery i ustaw tvOS Launcher jako domy\u015blny");
        pl("Disable all \u203a", "Wy\u0142\u0105cz wszystkie \u203a");
        pl("System Launchers", "Launchery systemowe");
        pl("Re-enable All Stock Launchers", "W\u0142\u0105cz wszystkie stockowe launchery");
        pl("Enable all \u203a", "W\u0142\u0105cz wszystkie \u203a");
        // A heading pattern with one %s, formatted by s() with one argument.
        pl("INSTALLED SYSTEM LAUNCHERS ON THIS TV (%s)", "ZAINSTALOWANE LAUNCHERY SYSTEMOWE NA TYM TV (%s)");
        pl(" [Enabled \u2014 Tap to Disable]", " [W\u0142\u0105czone \u2014 Stuknij, aby wy\u0142\u0105czy\u0107]");
        pl(" [Disabled \u2014 Tap to Enable]", " [Wy\u0142\u0105czone \u2014 Stuknij, aby w\u0142\u0105czy\u0107]");
        pl("Checked items are currently DISABLED. Disabling the stock system launcher (e.g. Google TV Home / LauncherX + setupwraith, Android TV Home, or TCL/Philips OEM Home) forces Android to use tvOS Launcher when pressing the Home key.", "Zaznaczone elementy s\u0105 obecnie WY\u0141\u0104CZONE. Wy\u0142\u0105czenie stockowego launchera systemowego (np. Google TV Home / LauncherX + setupwraith, Android TV Home lub TCL/Philips OEM Home) wymusza u\u017cycie tvOS Launchera po naci\u015bni\u0119ciu klawisza Home.");
        pl("Manual debloat (All system apps)", "R\u0119czne usuwanie bloatware (Wszystkie aplikacje systemowe)");
        pl("\ud83d\udd0d Filter system apps\u2026", "\ud83d\udd0d Filtruj aplikacje systemowe\u2026");
        pl("Clear filter", "Wyczy\u015b\u0107 filtr");
        pl("\u21bb Refresh system app list", "\u21bb Od\u015bwie\u017c list\u0119 aplikacji systemowych");
        pl(" [Critical System Service \u2014 Protected]", " [Krytyczna us\u0142uga systemowa \u2014 Chronione]");
        pl(" [Enabled]", " [W\u0142\u0105czone]");
        pl(" [Disabled]", " [Wy\u0142\u0105czone]");
        pl("\ud83d\uded1 Critical System Service", "\ud83d\uded1 Krytyczna us\u0142uga systemowa");
        pl("\u26a0\ufe0f Core System Package", "\u26a0\ufe0f Podstawowy pakiet systemowy");
        pl("PAGE NAVIGATION", "NAWIGACJA STRON");
        pl("Next Page", "Nast\u0119pna strona");
        pl("Previous Page", "Poprzednia strona");
        pl("App name or package name\u2026", "Nazwa aplikacji lub pakietu\u2026");
        pl("Filter System Apps", "Filtruj aplikacje systemowe");
        pl("Filter", "Filtruj");
        pl("Disabled apps backup", "Kopia zapasowa wy\u0142\u0105czonych aplikacji");
        pl("No disabled packages have been recorded by CleanYourTV yet.", "\u017badne wy\u0142\u0105czone pakiety nie zosta\u0142y jeszcze zapisane przez CleanYourTV.");
        pl("ACTIONS", "AKCJE");
        // One placeholder. s(ctx, "All (%s)", tr, 7) in Polish returns "Wszystkie (7)".
        pl("All (%s)", "Wszystkie (%s)");
        pl("Restore all \u203a", "Przywr\u00f3\u0107 wszystkie \u203a");
        pl("SAVED DISABLED PACKAGES (TAP TO RE-ENABLE)", "ZAPISANE WY\u0141\u0104CZONE PAKIETY (STUKNIJ, ABY PONOWNIE W\u0141\u0104CZY\u0106)");
        pl("Restore debloated apps", "Przywr\u00f3\u0107 usuni\u0119te aplikacje");
        pl("RESTORE OPTIONS", "OPCJE PRZYWRACANIA");
        pl("Re-enable all packages disabled by CleanYourTV over ADB", "Ponownie w\u0142\u0105cz wszystkie pakiety wy\u0142\u0105czone przez CleanYourTV przez ADB");
        pl("No saved disabled-app backup was found, and no TV model is selected yet. Choose a TV model first if you want to restore by model profile.", "Nie znaleziono zapisanej kopii zapasowej wy\u0142\u0105czonych aplikacji i nie wybrano jeszcze modelu TV. Najpierw wybierz model TV, je\u015bli chcesz przywr\u00f3ci\u0107 wed\u0142ug profilu modelu.");
        pl("Tap to toggle in scene rotation \u00b7 Long-press or use actions below", "Stuknij, aby prze\u0142\u0105cza\u0107 w rotacji sceny \u00b7 Przytrzymaj lub u\u017cyj poni\u017cszych akcji");
        pl("Tap to set as active wallpaper", "Stuknij, aby ustawi\u0107 jako aktywn\u0105 tapet\u0119");
        // The placeholder follows a literal "#"; both key and value keep it.
        pl("Added custom wallpaper #%s.", "Dodano niestandardow\u0105 tapet\u0119 #%s.");
        pl("All disabled (%s)", "Wszystkie wy\u0142\u0105czone (%s)");
        pl("Grant All Permissions via Local ADB", "Nadaj wszystkie uprawnienia przez lokalne ADB");
        pl("Grant All \u203a", "Nadaj wszystkie \u203a");
        pl("Default Home Screen", "Domy\u015blny ekran g\u0142\u00f3wny");
        pl("Not set", "Nie ustawiono");
        pl("Button Mapper & Control Panel (Accessibility)", "Mapowanie przycisk\u00f3w i panel sterowania (Dost\u0119pno\u015b\u0107)");
        pl("Disabled", "Wy\u0142\u0105czone");
        // "Active" is written again near the end of this method with "Aktywny", which replaces
        // this "Aktywne".
        pl("Active", "Aktywne");
        pl("Continue Watching & DND (Notification Access)", "Kontynuuj ogl\u0105danie i DND (Dost\u0119p do powiadomie\u0144)");
        pl("Allowed", "Dozwolone");
        pl("Not allowed", "Niedozwolone");
        pl("Wi-Fi Name (Location)", "Nazwa Wi-Fi (Lokalizacja)");
        pl("Pair now", "Paruj teraz");
        pl("Secure Mode Active (ADB Not Used \u00b7 Self-Repair Ready)", "Tryb bezpieczny aktywny (ADB nie u\u017cywane \u00b7 Gotowe do samonaprawy)");
        pl("Secure Mode (Needs One-Time Pair to Grant Permissions)", "Tryb bezpieczny (wymaga jednorazowego sparowania w celu nadania uprawnie\u0144)");
        pl("Connected & Paired (Port 5555 Open)", "Po\u0142\u0105czono i sparowano (Port 5555 otwarty)");
        pl("Port 5555 Open \u00b7 Ready to Pair", "Port 5555 otwarty \u00b7 Gotowe do sparowania");
        pl("Paired \u00b7 ADB Enabled", "Sparowano \u00b7 ADB w\u0142\u0105czone");
        pl("ADB Enabled \u00b7 Not Paired", "ADB w\u0142\u0105czone \u00b7 Nie sparowano");
        pl("Disconnected (ADB Off)", "Roz\u0142\u0105czono (ADB wy\u0142\u0105czone)");
        // Lower-case "active", separate from "Active" and " active".
        pl("active", "aktywne");
        // A repeated key; this put writes the same value again.
        pl("UPDATES", "AKTUALIZACJE");
        pl("Automatic updates", "Automatyczne aktualizacje");
        pl("Automatic updates enabled.", "Automatyczne aktualizacje w\u0142\u0105czone.");
        pl("Automatic updates disabled.", "Automatyczne aktualizacje wy\u0142\u0105czone.");
        pl("Check for updates", "Sprawd\u017a aktualizacje");
        pl("Check now \u203a", "Sprawd\u017a teraz \u203a");
        pl("VERSION INFO", "INFORMACJE O WERSJI");
        pl("Current version", "Aktualna wersja");
        pl("GitHub release latest version", "Najnowsza wersja na GitHub");
        pl("Checking\u2026", "Sprawdzanie\u2026");
        pl("Tap Check for updates", "Stuknij Sprawd\u017a aktualizacje");
        pl("Checks GitHub Releases (example-dev/tvOS-Launcher) for the latest APK and installs updates directly on your TV.", "Sprawdza wydania GitHub (example-dev/tvOS-Launcher) pod k\u0105tem najnowszego APK i instaluje aktualizacje bezpo\u015brednio na Twoim TV.");
        pl("APPLICATION", "APLIKACJA");
        pl("Home screen", "Ekran g\u0142\u00f3wny");
        pl("Developer", "Deweloper");
        pl("Version", "Wersja");
        pl("Settings kept", "Ustawienia zapisane");
        pl("On this TV", "Na tym TV");
        pl("BACKUP & RESTORE", "KOPIA ZAPASOWA I PRZYWRACANIE");
        // Second put for "Backup settings to Download". Its value replaces the one written earlier
        // in this method.
        pl("Backup settings to Download", "Kopia ustawie\u0144 do Pobrania");
        pl("Restore settings from folder\u2026", "Przywr\u00f3\u0107 ustawienia z folderu\u2026");
        pl("Choose folder \u203a", "Wybierz folder \u203a");
        pl("Reset settings to defaults", "Przywr\u00f3\u0107 ustawienia domy\u015blne");
        pl("Reset settings?", "Przywr\u00f3ci\u0107 ustawienia domy\u015blne?");
        pl("This resets look, scenes, clock and language settings back to defaults.", "Przywraca wygl\u0105d, sceny, zegar i ustawienia j\u0119zyka do warto\u015bci domy\u015blnych.");
        // "Cancel" is written twice with the same value.
        pl("Cancel", "Anuluj");
        pl("LOOK", "WYGL\u0104D");
        pl("Night scenes", "Sceny nocne");
        pl("A big glass clock, scenes taking turns", "Du\u017cy szklany zegar, sceny zmieniaj\u0105 si\u0119 kolejno");
        pl("Classic", "Klasyczny");
        pl("One photo and a grid of app banners", "Jedno zdj\u0119cie i siatka baner\u00f3w aplikacji");
        pl("HOME DASHBOARD", "PANEL EKRANU G\u0141\u00d3WNEGO");
        pl("HOME SCREEN WIDGETS", "WID\u017bETY EKRANU G\u0141\u00d3WNEGO");
        pl("Home screen widget settings", "Ustawienia wid\u017cet\u00f3w ekranu g\u0142\u00f3wnego");
        pl("Home Dashboard widgets\u2026", "Wid\u017cety panelu ekranu g\u0142\u00f3wnego\u2026");
        pl("Home Dashboard", "Panel ekranu g\u0142\u00f3wnego");
        pl("Enable Home Dashboard", "W\u0142\u0105cz panel ekranu g\u0142\u00f3wnego");
        pl("Show widgets when selected app has no Continue Watching", "Poka\u017c wid\u017cety, gdy wybrana aplikacja nie ma opcji Kontynuuj ogl\u0105danie");
        pl("DOCK", "DOCK");
        pl("Dock size", "Rozmiar docka");
        pl("Show app names", "Poka\u017c nazwy aplikacji");
        pl("NIGHT SCENES CLOCK", "ZEGAR SCEN NOCNYCH");
        pl("CLASSIC CLOCK & WEATHER", "KLASYCZNY ZEGAR I POGODA");
        pl("Big Clock (Night Scene style)", "Du\u017cy zegar (styl sceny nocnej)");
        pl("Clock", "Zegar");
        pl("Clock font", "Czcionka zegara");
        pl("Clock alignment", "Wyr\u00f3wnanie zegara");
        pl("Default wallpaper clock alignment", "Wyr\u00f3wnanie zegara na domy\u015blnej tapecie");
        pl("Custom wallpaper clock alignment", "Wyr\u00f3wnanie zegara na niestandardowej tapecie");
        pl("Top-right weather shortcut", "Skr\u00f3t pogody w prawym g\u00f3rnym rogu");
        pl("12 hour", "12 godzin");
        pl("24 hour", "24 godziny");
        pl("Left", "Lewo");
        pl("Center", "\u015arodek");
        pl("Right", "Prawo");
        pl("Dynamic", "Dynamiczny");
        pl("Each scene stays", "Ka\u017cda scena trwa");
        pl(" seconds", " sekund");
        pl("SCENES", "SCENY");
        pl("Night", "Noc");
        pl("Golden hour", "Z\u0142ota godzina");
        pl("Waterline", "Linia wodna");
        pl("Fog", "Mg\u0142a");
        pl("Rainforest dawn", "\u015awit w lesie deszczowym");
        pl("Custom", "Niestandardowy");
        pl("CUSTOM WALLPAPER", "NIESTANDARDOWA TAPETA");
        pl("Custom wallpaper mode", "Tryb niestandardowej tapety");
        pl("Custom wallpaper settings\u2026", "Ustawienia niestandardowej tapety\u2026");
        pl("Single / Multi Wallpapers", "Pojedyncza / Wielokrotna Tapeta");
        pl("Shuffle Folder", "Tasuj folder");
        pl("Reddit Wallpapers", "Tapety Reddit");
        pl("Add new wallpaper\u2026", "Dodaj now\u0105 tapet\u0119\u2026");
        pl("Select wallpaper folder\u2026", "Wybierz folder tapet\u2026");
        pl("Auto-change interval", "Interwa\u0142 automatycznej zmiany");
        pl("Add custom subreddit\u2026", "Dodaj niestandardowy subreddit\u2026");
        // keep_watching written directly, so t() does not go through EN_MAP.
        pl("keep_watching", "Kontynuuj ogl\u0105danie");
        pl("releases_country_setting", "Najcz\u0119\u015bciej ogl\u0105dane kraje");
        pl("releases_country_auto", "Automatycznie (zgodnie z j\u0119zykiem interfejsu)");
        pl("Most Watched", "Najcz\u0119\u015bciej ogl\u0105dane");
        pl("Most Watched countries", "Najcz\u0119\u015bciej ogl\u0105dane kraje");
        pl("Keep watching", "Kontynuuj ogl\u0105danie");
        pl("Continue Watching", "Kontynuuj ogl\u0105danie");
        pl("More apps", "Wi\u0119cej aplikacji");
        pl("More Apps", "Wi\u0119cej Aplikacji");
        pl("Fewer apps", "Mniej aplikacji");
        pl("Inputs", "Wej\u015bcia");
        pl("Home settings", "Ustawienia ekranu g\u0142\u00f3wnego");
        pl("Home Settings", "Ustawienia Ekranu G\u0142\u00f3wnego");
        pl("TV settings", "Ustawienia TV");
        pl("TV Settings", "Ustawienia TV");
        pl("Sleep timer", "Timer u\u015bpienia");
        pl("Sleep Timer", "Timer U\u015bpienia");
        pl("On", "W\u0142\u0105czony");
        pl("Off", "Wy\u0142\u0105czony");
        // This later put makes "Aktywny" the final value of "Active".
        pl("Active", "Aktywny");
        pl("Default", "Domy\u015blny");
        pl("Back", "Wstecz");
        // A repeat of the earlier "Cancel" entry.
        pl("Cancel", "Anuluj");
        pl("Save", "Zapisz");
        pl("Reset", "Resetuj");
        pl("Add", "Dodaj");
        pl("Search", "Szukaj");
        pl("Refresh", "Od\u015bwie\u017c");
        pl("Next", "Dalej");
        pl("Continue", "Kontynuuj");
        pl("Connected", "Po\u0142\u0105czono");
        pl("Not Connected", "Nie po\u0142\u0105czono");
        pl("Memory", "Pami\u0119\u0107");
        pl("Do Not Disturb", "Nie przeszkadza\u0107");
        // Second "Audio" entry. The map keeps this value, replacing the one set in the forecast
        // section.
        pl("Audio", "Audio");
        pl("Sound", "D\u017awi\u0119k");
        pl("Ambient Mode", "Tryb Ambient");
        pl("Lock Screen", "Ekran blokady");
        pl("Power Off", "Wy\u0142\u0105cz");
        pl("Automatic updates", "Automatyczne aktualizacje");
        pl("Check for updates", "Sprawd\u017a aktualizacje");
        pl("Current version", "Aktualna wersja");
        pl("GitHub release latest version", "Najnowsza wersja na GitHub");
        // Navigation hints keyed by the full English sentence with its commas.
        pl("OK to change, Back to go back", "OK, aby zmieni\u0107, Wstecz, aby wr\u00f3ci\u0107");
        pl("Up and down to browse, OK to change, Back to close", "G\u00f3ra i d\u00f3\u0142, aby przegl\u0105da\u0107, OK, aby zmieni\u0107, Wstecz, aby zamkn\u0105\u0107");
        pl("OK to open  \u00b7  Hold OK to restore  \u00b7  Back to go back", "OK, aby otworzy\u0107  \u00b7  Przytrzymaj OK, aby przywr\u00f3ci\u0107  \u00b7  Wstecz, aby wr\u00f3ci\u0107");
    }

    /**
     * Writes into the pt-BR map, which already holds a copy of every pt entry when this runs. A
     * put here replaces the copied European value for that key; keys not written here keep the
     * European text.
     */
    private static void ptBr(String en, String v) {
        LANG_MAPS.get("pt-BR").put(en, v);
    }

    /**
     * Brazilian overrides, called once from the static initializer right after the pt copy. It
     * writes both dashboard keys and their English texts, such as "dash_news" and "Live News", so
     * t() and s() find them on the first lookup.
     */
    private static void initPortugueseBrazil() {
        // Replaces the copied European "Definições" for "Settings".
        ptBr("Settings", "Configurações");
        ptBr("Home settings", "Configurações da tela inicial");
        ptBr("Home Settings", "Configurações da Tela Inicial");
        ptBr("TV settings", "Configurações da TV");
        ptBr("TV Settings", "Configurações da TV");
        ptBr("Quick settings", "Configurações rápidas");
        ptBr("Quick buttons", "Configurações rápidas");
        ptBr("Language, weather, scenes, apps and people", "Idioma, clima, cenas, aplicativos e pessoas");
        ptBr("Wi-Fi, picture, sound and the rest of the TV", "Wi-Fi, imagem, som e configurações da TV");
        ptBr("Apps", "Aplicativos");
        ptBr("Applications", "Aplicativos");
        ptBr("More apps", "Mais aplicativos");
        ptBr("Fewer apps", "Menos aplicativos");
        ptBr("One photo and a grid of app banners", "Uma foto e uma grade de aplicativos");
        // Key and English text pairs share one value.
        ptBr("dash_news", "Notícias ao Vivo");
        ptBr("Live News", "Notícias ao Vivo");
        ptBr("dash_cricket", "Placar de Críquete ao Vivo");
        ptBr("Live Cricket Scores", "Placar de Críquete ao Vivo");
        ptBr("dash_top_media", "Melhores Filmes e Séries");
        ptBr("Top Movies & Series", "Melhores Filmes e Séries");
        ptBr("dash_latest_releases", "Mais Assistidos");
        ptBr("Most Watched", "Mais Assistidos");
        ptBr("Most Watched countries", "Países de Mais Assistidos");
        ptBr("Live News country", "País das Notícias ao Vivo");
        ptBr("news_country_setting", "País das Notícias ao Vivo");
        ptBr("news_country_auto", "Automático (Sincronizar com o idioma)");
        ptBr("releases_country_auto", "Automático (Sincronizar com o idioma)");
        // The English text behind both automatic-country keys.
        ptBr("Automatic (Sync with UI language)", "Automático (Sincronizar com o idioma)");
        ptBr("Loading titles…", "Carregando títulos…");
        ptBr("releases_loading", "Carregando títulos…");
        ptBr("Loading matches…", "Carregando partidas…");
        ptBr("football_loading", "Carregando partidas…");
        // Both the English label and the EN_MAP key are written.
        ptBr("Updating…", "Atualizando…");
        ptBr("weather_updating", "Atualizando…");
        ptBr("Continue Watching", "Continuar Assistindo");
        ptBr("Keep watching", "Continuar assistindo");
        ptBr("keep_watching", "Continuar assistindo");
        ptBr("Recent Apps", "Aplicativos Recentes");
        ptBr("No recent apps yet", "Nenhum aplicativo recente ainda");
        ptBr("Press ▲ on an app to close it", "Pressione ▲ em um aplicativo para fechá-lo");
        ptBr("Persistent ADB Mode Required", "Modo ADB Persistente Necessário");
        ptBr("Open Settings", "Abrir Configurações");
        ptBr("Close", "Fechar");
        ptBr("Show on Home Screen", "Mostrar na Tela Inicial");
        ptBr("Control Panel background", "Fundo do Painel de Controle");
        ptBr("cp_bg_mode", "Fundo do Painel de Controle");
        ptBr("Blurry (Current content blur)", "Desfocado (Desfoque do conteúdo atual)");
        ptBr("cp_bg_blurry", "Desfocado (Desfoque do conteúdo atual)");
        ptBr("Transparent", "Transparente");
        ptBr("cp_bg_transparent", "Transparente");
        ptBr("Next Wallpaper", "Próximo Papel de Parede");
        ptBr("next_wallpaper", "Próximo Papel de Parede");
        ptBr("Sleep Timer", "Temporizador de Desligamento");
        ptBr("sleep_timer", "Temporizador de Desligamento");
        ptBr("Sleep timer", "Temporizador de desligamento");
        // "Screen" and "Home Screen" share one value.
        ptBr("Screen", "Tela Inicial");
        ptBr("Home Screen", "Tela Inicial");
        ptBr("Download", "Baixar");
        ptBr("Download CleanYourTV", "Baixar CleanYourTV");
        ptBr("Re-download CleanYourTV", "Baixar CleanYourTV novamente");
        ptBr("Uninstall", "Desinstalar");
        ptBr("Uninstall tvOS Launcher", "Desinstalar tvOS Launcher");
        ptBr("Updates", "Atualizações");
        ptBr("UPDATES", "ATUALIZAÇÕES");
        ptBr("Automatic updates", "Atualizações automáticas");
        ptBr("Check for updates", "Verificar atualizações");
        ptBr("Current version", "Versão atual");
        ptBr("Refresh", "Atualizar");
        ptBr("Search", "Pesquisar");
        ptBr("Foggy", "Neblina");
        ptBr("Thunderstorms", "Tempestades");
        ptBr("Sleet", "Chuva congelante");
        // "On" and "Off" replace the copied European values.
        ptBr("On", "Ativado");
        ptBr("Off", "Desativado");
        ptBr("Enabled", "Ativado");
        ptBr("Disabled", "Desativado");
        ptBr("Enable", "Ativar");
        ptBr("Disable", "Desativar");
        ptBr("Cancel", "Cancelar");
        ptBr("Delete", "Excluir");
        ptBr("Remove", "Remover");
        ptBr("Save", "Salvar");
        ptBr("Back", "Voltar");
        ptBr("Next", "Próximo");
        // Read by translateOther: "Done (12 apps disabled)" becomes "Concluído (12 apps)". Neither
        // pt nor pt-BR has an "apps" key, so that word stays English.
        ptBr("Done", "Concluído");
        // Read by translateOther's rule for "Not done (N disabled)": "Not done (3 disabled)"
        // becomes "Não concluído (3)".
        ptBr("Not done", "Não concluído");
        ptBr("Selected", "Selecionado");
        ptBr("REGION MODE", "MODO DE REGIÃO");
        ptBr("COUNTRY", "PAÍS");
        ptBr("Currently synced to: ", "Sincronizado atualmente com: ");
        ptBr("Press OK to select this country", "Pressione OK para selecionar este país");
        // The last override. Entries added after the pt copy do not flow back into pt.
        ptBr("WIDGET SETTINGS", "CONFIGURAÇÕES DE WIDGETS");
    }

    /** System UI language → supported code (java.util.Locale based), "en" if unsupported. */
    public static String detectSystemLang(Context ctx) {
        // Resolution order: the Context's configuration, then the JVM default locale, then "en".
        // loc stays null until one source yields a Locale.
        Locale loc = null;
        // Any Throwable from the resource calls is caught and ignored, leaving loc null so the
        // default-locale fallback below applies.
        try {
            // A null Context, Resources or Configuration skips straight to the default locale.
            if (ctx != null && ctx.getResources() != null
                    && ctx.getResources().getConfiguration() != null) {
                // Before API 24 the Configuration exposes a single locale field. From API 24 it
                // has a LocaleList, of which only entry 0, the most preferred, is used.
                if (Build.VERSION.SDK_INT < 24) {
                    loc = ctx.getResources().getConfiguration().locale;
                } else {
                    // An empty list leaves loc null, and Locale.getDefault is used.
                    LocaleList list = ctx.getResources().getConfiguration().getLocales();
                    if (list != null && !list.isEmpty()) loc = list.get(0);
                }
            }
        } catch (Throwable ignored) {}
        // The JVM default is the second source; a null here makes lang null.
        if (loc == null) loc = Locale.getDefault();
        // getLanguage returns the language part only. An empty result, as for Locale.ROOT, returns
        // "en" on the next line.
        String lang = loc != null ? loc.getLanguage() : null;
        if (lang == null || lang.isEmpty()) return "en";
        // Lower-cases the value in a fixed locale so case mapping does not depend on the device
        // locale.
        lang = lang.trim().toLowerCase(Locale.US);
        // Strips any region part, should the value carry one. cut is the larger of the two
        // separator indexes, or -1 when neither is present, so "pt_br" and "pt-br" both become
        // "pt".
        int dash = lang.indexOf('-');
        int under = lang.indexOf('_');
        int cut = Math.max(dash, under);
        // cut > 0 means a separator at index 0 leaves the string unchanged.
        if (cut > 0) lang = lang.substring(0, cut);
        // Maps the legacy Hebrew code to the one in SUPPORTED.
        if ("iw".equals(lang)) lang = "he";
        // The region is read from the original Locale, since lang has already lost it. A
        // Portuguese locale with country "BR", in any case, returns "pt-BR"; any other Portuguese
        // locale falls through to "pt".
        if ("pt".equals(lang) && loc != null && "BR".equalsIgnoreCase(loc.getCountry())) {
            return "pt-BR";
        }
        // Example: a German locale for Austria yields "de"; Dutch yields "nl", which is not in
        // SUPPORTED, so "en" is returned.
        if (SUPPORTED.contains(lang)) return lang;
        return "en";
    }

    /**
     * Clears the cache so the next getLang reads the "lang" preference again. setLang updates the
     * cache itself and needs no reset.
     */
    public static void resetCache() { cachedLang = null; }

    /**
     * Returns the active code, which is always in SUPPORTED. The first call reads the "settings"
     * preferences. Once cached, ctx is not read at all, but while the cache is empty ctx must be
     * non-null, since getSharedPreferences is called on it.
     */
    public static String getLang(Context ctx) {
        // A cached code wins over the preference, even if the preference changed since.
        if (cachedLang != null) return cachedLang;
        SharedPreferences prefs = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String l = prefs.getString("lang", null);
        // The stored value is used only if it is in SUPPORTED, so an unknown code such as "nl"
        // triggers detection again.
        if (l == null || !SUPPORTED.contains(l)) {
            l = detectSystemLang(ctx);
            // Writes the detected code back with apply, which queues the write without blocking,
            // so later calls and restarts use it without detecting again.
            prefs.edit().putString("lang", l).apply();
            // The 24-hour default is set only on this detection path and only when the preferences
            // hold no "clock_24h" key, so a clock choice already saved is kept. Scenes.setClock24h
            // receives true unless the detected code is en, ar or hi.
            if (!prefs.contains("clock_24h")) {
                Scenes.setClock24h(ctx, isDefault24hForLang(l));
            }
        }
        // Both paths end here, so every later call returns this value until resetCache or setLang.
        cachedLang = l;
        return cachedLang;
    }

    /**
     * Gives the default clock style for a language code: false (12-hour) for en, ar, hi and for
     * null, true for every other string, including codes outside SUPPORTED. Example: "sv" gives
     * true, "hi" false.
     */
    public static boolean isDefault24hForLang(String lang) {
        if (lang == null) return false;
        // Any code not listed here gets the 24-hour default.
        return !("en".equals(lang) || "ar".equals(lang) || "hi".equals(lang));
    }

    /**
     * Stores a chosen language. Unlike getLang, it always calls Scenes.setClock24h with the
     * language default, replacing any earlier clock choice.
     */
    public static void setLang(Context ctx, String code) {
        // Null or unsupported codes become "en" instead of being rejected.
        if (code == null || !SUPPORTED.contains(code)) code = "en";
        // The cache is set before the preference write, so getLang returns the new code at once
        // even though apply writes asynchronously.
        cachedLang = code;
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putString("lang", code).apply();
        // Called on every setLang, also when the code is unchanged.
        Scenes.setClock24h(ctx, isDefault24hForLang(code));
    }

    /** Is the user language Turkish? */
    public static boolean isTr(Context ctx) { return "tr".equals(getLang(ctx)); }

    /**
     * Maps the active code to a Locale with a fixed region, used by s() for formatting, by
     * formatSceneDate and by wrap. pt gives Portugal, pt-BR Brazil, ar Saudi Arabia and zh
     * mainland China.
     */
    public static Locale locale(Context ctx) {
        String l = getLang(ctx);
        // Switching on a String compares with equals, so the case labels must match the codes
        // exactly.
        switch (l) {
            case "tr":    return Locale.forLanguageTag("tr-TR");
            case "de":    return Locale.forLanguageTag("de-DE");
            case "fr":    return Locale.forLanguageTag("fr-FR");
            case "es":    return Locale.forLanguageTag("es-ES");
            case "it":    return Locale.forLanguageTag("it-IT");
            case "ru":    return Locale.forLanguageTag("ru-RU");
            // pt and pt-BR differ only in region here; both use the Portuguese language subtag.
            case "pt":    return Locale.forLanguageTag("pt-PT");
            case "pt-BR": return Locale.forLanguageTag("pt-BR");
            case "pl":    return Locale.forLanguageTag("pl-PL");
            case "sv":    return Locale.forLanguageTag("sv-SE");
            case "az":    return Locale.forLanguageTag("az-AZ");
            case "hi":    return Locale.forLanguageTag("hi-IN");
            case "ar":    return Locale.forLanguageTag("ar-SA");
            case "ja":    return Locale.forLanguageTag("ja-JP");
            case "zh":    return Locale.forLanguageTag("zh-CN");
            case "ko":    return Locale.forLanguageTag("ko-KR");
            case "he":    return Locale.forLanguageTag("he-IL");
            // "en" and any unlisted code give Locale.US. formatSceneDate replaces it with the UK
            // locale for its own default.
            default:      return Locale.US;
        }
    }

    /**
     * Translate from English text; Turkish uses the given Turkish text (falling back to English),
     * other languages go through their maps and dynamic patterns.
     */
    public static String s(Context ctx, String english, String turkish) {
        // Null English text gives an empty string, never null.
        if (english == null) return "";
        String lang = getLang(ctx);
        // English returns the argument as given. EN_MAP is not read here, unlike in t(), so a key
        // such as "dash_news" passed to s() is shown raw in English.
        if ("en".equals(lang)) return english;
        // Turkish uses only the caller's text; TR_MAP is not read. A null Turkish argument falls
        // back to the English text.
        if ("tr".equals(lang)) return turkish != null ? turkish : english;
        // Every other language looks up the English text, so the caller's English must match a
        // table key exactly. On a miss, translateOther applies its pattern rules and otherwise
        // returns the English text.
        return translateOther(lang, english);
    }

    /** s() + format arguments */
    public static String s(Context ctx, String en, String tr, Object... args) {
        // Translates first and formats second, so the table values act as the format patterns. A
        // call with exactly three arguments binds to the overload above, not this one, because
        // Java prefers a match without varargs.
        String s = s(ctx, en, tr);
        // With no arguments or a null array the text is returned unformatted, so a literal % is
        // not treated as a specifier.
        if (args == null || args.length == 0) return s;
        // Formats with the active language's Locale. Polish "All (%s)" with 7 becomes "Wszystkie
        // (7)". A value with fewer %s than arguments ignores the extras; one with more throws
        // MissingFormatArgumentException.
        return String.format(locale(ctx), s, args);
    }

    /** Translate a single key or text: English and Turkish via their maps, others via translateOther. */
    public static String t(Context ctx, String text) {
        // Null input gives an empty string.
        if (text == null) return "";
        String lang = getLang(ctx);
        // English: a key such as "dash_news" becomes "Live News". Text not in EN_MAP, such as
        // "Settings", is returned as given.
        if ("en".equals(lang)) {
            String en = EN_MAP.get(text);
            return en != null ? en : text;
        }
        // Turkish: TR_MAP first, then EN_MAP, then the text itself. "dash_news" gives "Canlı
        // Haberler"; "Location" is in neither map and stays "Location".
        if ("tr".equals(lang)) {
            String tr = TR_MAP.get(text);
            if (tr != null) return tr;
            String en = EN_MAP.get(text);
            return en != null ? en : text;
        }
        // Other languages try the text itself first. If translateOther changes it, that result is
        // used; otherwise the text is treated as a key, turned into English through EN_MAP and
        // looked up again.
        String out = translateOther(lang, text);
        // A translation identical to its source, such as Swedish "Modern" for "Modern", also
        // counts as no change. The EN_MAP step then finds nothing and the same text is returned,
        // so the outcome is unchanged.
        if (!out.equals(text)) return out;
        String en = EN_MAP.get(text);
        // Example in Swedish: "weather" is not in the sv map, EN_MAP gives "Weather", and this
        // call returns "Väder". If the English has no entry either, the English text is returned,
        // not the key.
        if (en != null) return translateOther(lang, en);
        // Neither lookup matched, so the text is returned as given: an unknown key is shown raw.
        return text;
    }

    /**
     * Translates each element with t() into a new array of the same length, leaving the input
     * array as it was. A null element becomes "", and a null array throws NullPointerException on
     * arr.length.
     */
    public static String[] tAll(Context ctx, String[] arr) {
        String[] out = new String[arr.length];
        for (int i = 0; i < arr.length; i++) out[i] = t(ctx, arr[i]);
        return out;
    }

    /** Other languages: static map + dynamic patterns. */
    private static String translateOther(String lang, String s) {
        // m is null for "en", "tr" and any code with no table. s() and t() never pass "en" or "tr"
        // here, and getLang returns no other code lacking a map.
        Map<String, String> m = LANG_MAPS.get(lang);
        if (m != null) {
            // An exact entry wins over every rule below, so a full sentence listed in the table is
            // never rewritten by a suffix or prefix rule.
            String hit = m.get(s);
            if (hit != null) return hit;
        }
        // Hebrew gets a second lookup through I18nHe.dynamic. Only a non-null result is used, and
        // it takes priority over the generic rules below.
        if ("he".equals(lang)) {
            String hc = I18nHe.dynamic(s);
            if (hc != null) return hc;
        }
        // The suffix "% used · Recent Apps" is 20 characters long. "45% used · Recent Apps"
        // becomes "45" plus "% · " plus the translated "Recent Apps"; in Swedish, "45% · Senaste
        // appar". A missing entry keeps the English words.
        if (s.endsWith("% used · Recent Apps") && m != null)
            return s.substring(0, s.length() - 20) + "% · " + mapGet(m, "Recent Apps", "Recent Apps");
        // The suffix "% used · Clean" is 14 characters long: "45% used · Clean" becomes "45% ·
        // Rensa" in Swedish.
        if (s.endsWith("% used · Clean") && m != null)
            return s.substring(0, s.length() - 14) + "% · " + mapGet(m, "Clean", "Clean");
        // Applies even without a map. The suffix " min left" is 9 characters long, so "12 min
        // left" becomes "12 min", dropping "left" and keeping "min" untranslated.
        if (s.endsWith(" min left")) return s.substring(0, s.length() - 9) + " min";
        // Rewrites "Move X" as the translated "Move", a space and X unchanged. "Move " alone gives
        // the translation followed by a trailing space.
        if (s.startsWith("Move ") && m != null) {
            String key = s.substring(5);
            // The two dock texts are excluded. In a table lacking them, such as Polish, they stay
            // fully English instead of mixing a translated "Move" with "left in dock".
            if (!key.equals("left in dock") && !key.equals("right in dock"))
                return mapGet(m, "Move", "Move") + " " + key;
        }
        // "Switch to " is 10 characters long, so "Switch to Kids" becomes the translated "Switch",
        // a colon and "Kids"; in Spanish, "Cambiar: Kids".
        if (s.startsWith("Switch to ") && m != null)
            return mapGet(m, "Switch", "Switch") + ": " + s.substring(10);
        if (s.startsWith("Done (") && s.endsWith(" apps disabled)") && m != null) {
            // "Done (" is 6 characters long and " apps disabled)" 15, so "Done (12 apps disabled)"
            // yields n = "12".
            String n = s.substring(6, s.length() - 15);
            // Rebuilds the text from the translated "Done" and "apps". A table without "apps"
            // keeps that word in English.
            return mapGet(m, "Done", "Done") + " (" + n + " " + mapGet(m, "apps", "apps") + ")";
        }
        if (s.startsWith("Not done (") && s.endsWith(" disabled)") && m != null) {
            // "Not done (" and " disabled)" are both 10 characters long, so "Not done (3
            // disabled)" yields n = "3".
            String n = s.substring(10, s.length() - 10);
            return mapGet(m, "Not done", "Not done") + " (" + n + ")";
        }
        // No rule matched. Returning the input unchanged is what t() checks with equals to decide
        // on the EN_MAP step.
        return s;
    }

    /**
     * Null-tolerant lookup that returns def when the map is null or has no entry. The rules above
     * pass the English word as def, so a missing entry leaves that word in English inside the
     * rebuilt text.
     */
    private static String mapGet(Map<String, String> m, String key, String def) {
        String v = m != null ? m.get(key) : null;
        return v != null ? v : def;
    }

    /**
     * Formats a date with a per-language SimpleDateFormat pattern and the Locale from locale().
     * SimpleDateFormat treats only ASCII letters as pattern letters, so non-Latin characters in a
     * pattern print as they are. A new formatter is built on each call, so no instance is shared
     * between callers.
     */
    public static String formatSceneDate(Context ctx, Date d) {
        String l = getLang(ctx);
        // The Locale controls the language of the weekday and month names; the default branch
        // replaces it.
        Locale loc = locale(ctx);
        String pat;
        // The 17 non-English codes of SUPPORTED each have a case here, so only "en" reaches
        // default.
        switch (l) {
            // EEEE prints the full weekday name, d the day number without padding and MMMM the
            // full month name, in that order, in the language's own locale.
            case "ar": case "hi": case "fr": case "es": case "it":
            case "ru": case "pt": case "pl": case "sv":
                pat = "EEEE d MMMM"; break;
            case "pt-BR":
                // The Latin "de" must be quoted. Unquoted, d would print the day number, and e is
                // not a SimpleDateFormat letter, so the constructor would throw
                // IllegalArgumentException.
                pat = "EEEE, d 'de' MMMM"; break;
            case "de":
                // The full stop after d is not a letter and is copied literally after the day
                // number.
                pat = "EEEE, d. MMMM"; break;
            case "ko":
                // Month number, day number, then weekday; the Korean characters are not pattern
                // letters and are copied after each number.
                pat = "M월 d일 EEEE"; break;
            case "zh":
            case "ja":
                // Chinese and Japanese share one pattern with CJK characters after the month and
                // day numbers.
                pat = "M月d日 EEEE"; break;
            case "he":
                // The Hebrew letter directly before MMMM is copied literally in front of the month
                // name.
                pat = "EEEE, d בMMMM"; break;
            case "az":
            case "tr":
                // Day, month name, then weekday, for Azerbaijani and Turkish.
                pat = "d MMMM EEEE"; break;
            default:
                // English uses the UK locale instead of locale()'s Locale.US for the names, with
                // the same weekday, day, month order as the first group.
                pat = "EEEE d MMMM"; loc = Locale.UK;
        }
        // SimpleDateFormat uses the JVM default time zone, so the day shown follows the device's
        // time zone.
        return new SimpleDateFormat(pat, loc).format(d);
    }

    /**
     * True only for Hebrew and Arabic. wrap, applyDirection and keepLtr all branch on it.
     */
    public static boolean isRtl(Context ctx) {
        String l = getLang(ctx);
        return "he".equals(l) || "ar".equals(l);
    }

    public static Context wrap(Context ctx) {
        // A null Context gives null rather than throwing.
        if (ctx == null) return null;
        try {
            // Copies the current configuration, so the original Context's configuration is not
            // modified.
            Configuration cfg = new Configuration(ctx.getResources().getConfiguration());
            // Only the layout direction changes. RTL languages pass he-IL or ar-SA, which
            // setLayoutDirection turns into right-to-left, and all others pass Locale.US, which
            // gives left-to-right. The resource locale is left as it was.
            cfg.setLayoutDirection(isRtl(ctx) ? locale(ctx) : Locale.US);
            // Returns a new Context built from the adjusted configuration.
            return ctx.createConfigurationContext(cfg);
        } catch (Throwable t) {
            // Any Throwable returns the original Context, keeping its existing layout direction.
            return ctx;
        }
    }

    /** For activities with setContentView — layout direction follows the language. */
    public static void applyDirection(Context ctx, final View root) {
        // A null root returns without doing anything.
        if (root == null) return;
        // Computed once per call. The listener below does not read the language again.
        final boolean rtl = isRtl(ctx);
        // Children left at the default inherit setting follow the root's direction.
        root.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // With ANY_RTL, a paragraph containing any strong right-to-left character is laid out
        // right-to-left. With FIRST_STRONG, the first strong character decides.
        root.setTextDirection(rtl ? View.TEXT_DIRECTION_ANY_RTL : View.TEXT_DIRECTION_FIRST_STRONG);
        if (rtl) {
            // A listener is registered on every RTL call and never removed, so alignToStart runs
            // after every layout pass and also reaches text views added later. Calling this twice
            // on one root registers two listeners.
            root.getViewTreeObserver().addOnGlobalLayoutListener(() -> alignToStart(root));
        }
    }

    // Right-aligns gravity-aligned text views whose horizontal gravity is start or left.
    private static void alignToStart(View v) {
        // Matches TextView and its subclasses, such as Button and EditText. A TextView is not a
        // ViewGroup, so the two branches never both apply.
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // The relative mask keeps the horizontal bits plus the relative flag, so START and
            // LEFT come out as different values and both are matched. CENTER_HORIZONTAL, END and
            // RIGHT are left alone.
            int h = tv.getGravity() & android.view.Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            // Views whose text alignment is not GRAVITY do not place text by gravity, so they are
            // skipped.
            if (tv.getTextAlignment() == View.TEXT_ALIGNMENT_GRAVITY
                    && (h == android.view.Gravity.START || h == android.view.Gravity.LEFT)) {
                // Clears only the horizontal bits, sets absolute RIGHT and keeps vertical gravity,
                // so START combined with CENTER_VERTICAL becomes RIGHT combined with
                // CENTER_VERTICAL. Afterwards h is RIGHT, so later layout passes leave the view as
                // it is.
                tv.setGravity((tv.getGravity()
                        & ~android.view.Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
                        | android.view.Gravity.RIGHT);
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Recurses depth-first through every child of each group.
            for (int i = 0; i < g.getChildCount(); i++) alignToStart(g.getChildAt(i));
        }
    }

    /** For content whose layout should not flip RTL (date, clock, numbers). */
    public static void keepLtr(Context ctx, View v) {
        // A null view returns without doing anything.
        if (v == null) return;
        // Forces left-to-right layout so child order and alignment do not mirror, for clocks,
        // dates and numbers.
        v.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Text direction still follows the language, so in Hebrew or Arabic a run of right-to-left
        // characters inside the view keeps its reading order.
        v.setTextDirection(isRtl(ctx) ? View.TEXT_DIRECTION_ANY_RTL : View.TEXT_DIRECTION_FIRST_STRONG);
    }

    /**
     * Shows stored default profile names in the active language. The built-in names are matched in
     * English and Turkish forms and rewritten; any other name, such as one a user typed, is
     * returned unchanged. Null gives an empty string.
     */
    public static String profileName(Context ctx, String raw) {
        if (raw == null) return "";
        String lg = getLang(ctx);
        // Hebrew accepts both the English and the Turkish forms. The substring offsets are the
        // prefix lengths: 7 for "Person ", 5 for "Kişi ", 8 for "Profile ", 7 for "Profil ".
        // "Profile 2" does not start with "Profil " because its seventh character is "e", so the
        // two checks never both match.
        if ("he".equals(lg)) {
            if (raw.equals("Default") || raw.equals("Varsayılan")) return "ברירת מחדל";
            if (raw.startsWith("Person ")) return "פרופיל " + raw.substring(7);
            if (raw.startsWith("Kişi ")) return "פרופיל " + raw.substring(5);
            if (raw.startsWith("Profile ")) return "פרופיל " + raw.substring(8);
            if (raw.startsWith("Profil ")) return "פרופיל " + raw.substring(7);
            if (raw.equals("Kids") || raw.equals("Çocuklar")) return "ילדים";
            // Any other Hebrew-mode name is shown as stored.
            return raw;
        }
        // Turkish turns the English forms into Turkish: "Person 2" becomes "Kişi 2" and "Profile
        // 2" becomes "Profil 2". Names already in Turkish are returned unchanged.
        if (isTr(ctx)) {
            if (raw.equals("Default")) return "Varsayılan";
            if (raw.startsWith("Person ")) return "Kişi " + raw.substring(7);
            if (raw.startsWith("Profile ")) return "Profil " + raw.substring(8);
            if (raw.equals("Kids")) return "Çocuklar";
            return raw;
        }
        // Azerbaijani maps both default names to "Varsayılan", "Person N" to its own prefix and
        // "Kids" to its own word. The Turkish "Kişi N" and the "Profile N" forms are returned
        // unchanged.
        if ("az".equals(getLang(ctx))) {
            if (raw.equals("Default") || raw.equals("Varsayılan")) return "Varsayılan";
            if (raw.startsWith("Person ")) return "Şəxs " + raw.substring(7);
            if (raw.equals("Kids")) return "Uşaqlar";
            return raw;
        }
        // Every other language, English included, turns the Turkish built-in names back into
        // English: "Kişi 4" becomes "Person 4" and "Profil 4" becomes "Profile 4". English-form
        // names are kept, so German or Japanese users see the English forms.
        if (raw.equals("Varsayılan")) return "Default";
        if (raw.startsWith("Kişi ")) return "Person " + raw.substring(5);
        if (raw.startsWith("Profil ")) return "Profile " + raw.substring(7);
        return raw;
    }
}
