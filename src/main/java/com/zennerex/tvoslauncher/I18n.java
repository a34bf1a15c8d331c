package com.zennerex.tvoslauncher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Translation tables for the launcher's UI labels.
 *
 * English labels and dashboard keys serve as lookup keys; each supported
 * language has its own table keyed by them.
 */
public final class I18n {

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
     * The only code with a region suffix. As a key it is the whole string "pt-BR", distinct from
     * "pt", and its table starts as a copy of the Portuguese one.
     */
    public static final String LANG_PT_BR = "pt-BR";
    public static final String LANG_PL = "pl";
    public static final String LANG_AR = "ar";
    public static final String LANG_JA = "ja";
    public static final String LANG_KO = "ko";
    public static final String LANG_ZH = "zh";
    public static final String LANG_HE = "he";

    private static String cachedLang;

    /**
     * Each row is {code, name in that language, one-line prompt in that language}. The rows are
     * not in the order of the constants: zh comes before ko.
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
     * Lists the same 18 codes as LANGUAGES. en and tr are served by their own maps, and the other
     * 16 get a table in the static block below.
     */
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
        LANG_EN, LANG_TR, LANG_AZ, LANG_SV, LANG_HI, LANG_ES, LANG_FR, LANG_DE, LANG_IT, LANG_RU, LANG_PT, LANG_PT_BR, LANG_PL, LANG_AR, LANG_JA, LANG_ZH, LANG_KO, LANG_HE
    ));

    // English texts for keys that are not themselves English labels.
    private static final Map<String, String> EN_MAP = new HashMap<>();

    /**
     * Turkish entries live here rather than in LANG_MAPS. This one table mixes English-label keys
     * such as "Settings" with dashboard keys such as "dash_news".
     */
    private static final Map<String, String> TR_MAP = new HashMap<>();
    private static final Map<String, Map<String, String>> LANG_MAPS = new HashMap<>();

    static {
        TR_MAP.put("Look and scenes", "Görünüm ve sahneler");
        // Lookup is an exact string match, so each variant of one label needs its own entry even
        // when the Turkish is the same. Examples are "Look and scenes" and "Appearance and
        // scenes", "TV settings" and "TV Settings", and "Sleep timer" and "Sleep Timer".
        TR_MAP.put("Appearance and scenes", "Görünüm ve sahneler");
        TR_MAP.put("Weather and location", "Hava durumu ve konum");
        TR_MAP.put("Quick settings", "Hızlı ayarlar");
        TR_MAP.put("Language", "Dil");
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
        TR_MAP.put("UPDATES", "GÜNCELLEMELER");
        TR_MAP.put("Automatic updates", "Otomatik güncellemeler");
        TR_MAP.put("Check for updates", "Güncellemeleri kontrol et");
        TR_MAP.put("Current version", "Mevcut sürüm");
        TR_MAP.put("GitHub release latest version", "GitHub son sürüm");
        TR_MAP.put("Each scene stays", "Her sahne süresi");
        TR_MAP.put("Clock", "Saat");
        TR_MAP.put("12 hour", "12 saat");
        TR_MAP.put("24 hour", "24 saat");
        // The trailing period is part of the key, so the same sentence without it finds no entry.
        TR_MAP.put("One scene has to stay on.", "En az bir sahne açık kalmalıdır.");
        TR_MAP.put("Keep watching", "İzlemeye devam et");
        TR_MAP.put("Continue Watching", "İzlemeye Devam Et");
        TR_MAP.put("More apps", "Diğer uygulamalar");
        TR_MAP.put("Fewer apps", "Daha az uygulama");
        TR_MAP.put("Settings", "Ayarlar");
        TR_MAP.put("Home settings", "Ana ekran ayarları");
        TR_MAP.put("Language, weather, scenes, apps and people", "Dil, hava durumu, sahneler, uygulamalar ve kişiler");
        TR_MAP.put("TV settings", "TV ayarları");
        TR_MAP.put("TV Settings", "TV Ayarları");
        TR_MAP.put("Wi-Fi, picture, sound and the rest of the TV", "Wi-Fi, görüntü, ses ve diğer TV ayarları");
        TR_MAP.put("Sleep timer", "Uyku zamanlayıcısı");
        TR_MAP.put("Sleep Timer", "Uyku Zamanlayıcısı");
        // The Turkish text ends with a colon that the English key does not have.
        TR_MAP.put("Turn the TV off after", "TV'yi şu süreden sonra kapat:");
        TR_MAP.put("Off", "Kapalı");
        TR_MAP.put("Search", "Ara");
        TR_MAP.put("Refresh", "Yenile");
        // This key sits with the weather conditions and maps to the sky sense. Since it is a
        // single key, this is the Turkish for every "Clear" label looked up in this table.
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
        EN_MAP.put("dash_football", "Football Matches");
        EN_MAP.put("dash_latest_releases", "Most Watched");
        EN_MAP.put("dash_cricket", "Live Cricket Scores");
        EN_MAP.put("dash_news", "Live News");
        EN_MAP.put("dash_top_media", "Top Movies & Series");
        EN_MAP.put("weather", "Weather");
        EN_MAP.put("prayer_fajr", "Fajr");
        EN_MAP.put("prayer_sunrise", "Sunrise");
        EN_MAP.put("prayer_dhuhr", "Dhuhr");
        EN_MAP.put("prayer_asr", "Asr");
        EN_MAP.put("prayer_maghrib", "Maghrib");
        EN_MAP.put("prayer_isha", "Isha");
        EN_MAP.put("prayer_remaining", "remaining");
        EN_MAP.put("prayer_method_label", "Calculation Method");
        EN_MAP.put("football_loading", "Loading matches…");
        EN_MAP.put("football_fav_teams", "Favorite Teams");
        EN_MAP.put("football_no_matches", "No matches scheduled right now");
        EN_MAP.put("releases_loading", "Loading titles…");
        EN_MAP.put("weather_updating", "Updating…");
        EN_MAP.put("tomorrow_short", "Tomorrow");
        // "tomorrow" and "tomorrow_short" currently hold the same text in English and Turkish.
        // They stay separate keys so either can diverge without touching the other.
        EN_MAP.put("tomorrow", "Tomorrow");
        EN_MAP.put("now", "Now");
        EN_MAP.put("bm_inputs_overlay", "TV Inputs Panel (Overlay)");
        EN_MAP.put("caffeine_title", "Caffeine (Prevent Sleep & Ambient Mode)");
        EN_MAP.put("caffeine_desc", "Caffeine denies Android's idle mode and prevents Android TV's automatic Ambient Mode from turning on, keeping your TV awake and preventing it from going to sleep.");
        
        // Control Panel background settings
        EN_MAP.put("cp_bg_mode", "Control Panel background");
        EN_MAP.put("cp_bg_blurry", "Blurry (Current content blur)");
        EN_MAP.put("cp_bg_transparent", "Transparent");
        
        EN_MAP.put("next_wallpaper", "Next Wallpaper");
        EN_MAP.put("align_dynamic", "Dynamic");
        // The align_ keys carry the same words as the "Left", "Center" and "Right" labels but are
        // separate entries, so changing one does not change the other.
        EN_MAP.put("align_left", "Left");
        EN_MAP.put("align_center", "Center");
        EN_MAP.put("align_right", "Right");
        EN_MAP.put("settings", "Settings");
        EN_MAP.put("home_settings", "Home Settings");
        EN_MAP.put("tv_settings", "TV Settings");
        EN_MAP.put("sleep_timer", "Sleep Timer");
        EN_MAP.put("keep_watching", "Keep watching");

        // Country selection settings
        EN_MAP.put("releases_country_setting", "Most Watched countries");
        // The releases and news "auto" keys share one English text. Each still needs its own
        // entry, here and in every language table.
        EN_MAP.put("releases_country_auto", "Automatic (Sync with UI language)");
        EN_MAP.put("news_country_setting", "Live News country");
        EN_MAP.put("news_country_auto", "Automatic (Sync with UI language)");

        TR_MAP.put("dash_prayer_times", "Namaz Vakitleri");
        TR_MAP.put("dash_football", "Futbol Maçları");
        TR_MAP.put("dash_latest_releases", "Çok İzlenenler");
        TR_MAP.put("dash_cricket", "Canlı Kriket Skorları");
        TR_MAP.put("dash_news", "Canlı Haberler");
        TR_MAP.put("dash_top_media", "En İyi Film ve Diziler");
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
        TR_MAP.put("now", "Şimdi");
        TR_MAP.put("bm_inputs_overlay", "TV Girişleri Paneli (Ekran Üstü)");
        TR_MAP.put("caffeine_title", "Caffeine (Uyku ve Ortam Modunu Engelle)");
        TR_MAP.put("caffeine_desc", "Caffeine, Android'in boşta kalma (idle) modunu reddeder ve Android TV'nin otomatik Ortam Modu'nun açılmasını engelleyerek TV'nizi uyanık tutar ve uykuya geçmesini önler.");
        
        // Control Panel background settings
        TR_MAP.put("cp_bg_mode", "Denetim Paneli arka planı");
        TR_MAP.put("cp_bg_blurry", "Bulanık (Mevcut içerik bulanıklığı)");
        TR_MAP.put("cp_bg_transparent", "Şeffaf");
        
        TR_MAP.put("next_wallpaper", "Sonraki Duvar Kağıdı");
        TR_MAP.put("align_dynamic", "Dinamik");
        TR_MAP.put("align_left", "Sol");
        TR_MAP.put("align_center", "Orta");
        TR_MAP.put("align_right", "Sağ");
        TR_MAP.put("settings", "Ayarlar");
        TR_MAP.put("home_settings", "Ana Ekran Ayarları");
        TR_MAP.put("tv_settings", "TV Ayarları");
        TR_MAP.put("sleep_timer", "Uyku Zamanlayıcısı");
        TR_MAP.put("keep_watching", "İzlemeye devam et");

        // Country selection settings
        TR_MAP.put("releases_country_setting", "Çok İzlenenler ülkeleri");
        TR_MAP.put("releases_country_auto", "Otomatik (Arayüz diliyle eşitle)");
        TR_MAP.put("news_country_setting", "Canlı Haberler ülkesi");
        TR_MAP.put("news_country_auto", "Otomatik (Arayüz diliyle eşitle)");

        // One table per remaining language; Brazilian Portuguese starts from European Portuguese.
        for (String lang : new String[]{"az", "sv", "hi", "es", "fr", "de", "it", "ru", "pt", "pt-BR", "pl", "ar", "ja", "zh", "ko", "he"}) {
            // LANG_MAPS holds no table for en or tr, which use EN_MAP and TR_MAP instead. These
            // literals must match the LANG_ constants, because the get calls below and in add()
            // use the result directly and would throw a NullPointerException for a code missing
            // here.
            LANG_MAPS.put(lang, new HashMap<>());
        }
        initTranslations();
        // Order matters here. The copy runs after initTranslations, so pt-BR starts with every
        // Portuguese entry. It also runs before initPortugueseBrazil, so Brazilian entries put
        // later replace the copied ones. putAll copies only the entries present now, so anything
        // added to the pt table afterwards does not reach pt-BR.
        LANG_MAPS.get(LANG_PT_BR).putAll(LANG_MAPS.get(LANG_PT));
        initPortugueseBrazil();
        initSwedish();
        initKorean();
        initAzerbaijani();
        initPolish();
        // I18nHe fills the Hebrew table first and the puts below run afterwards, so for any key
        // they share, the values below win.
        I18nHe.init(LANG_MAPS.get(LANG_HE));

        // Several of these Hebrew entries pair a dashboard key with its English-label twin, such
        // as dash_news and "Live News", so both lookups give the same text.
        LANG_MAPS.get(LANG_HE).put("dash_cricket", "\u05ea\u05D5\u05E6\u05D0\u05D5\u05EA \u05E7\u05E8\u05D9\u05E7\u05D8 \u05D1\u05E9\u05D9\u05D3\u05D5\u05E8 \u05D7\u05D9");
        LANG_MAPS.get(LANG_HE).put("dash_news", "\u05D7\u05D3\u05E9\u05D5\u05EA \u05D1\u05E9\u05D9\u05D3\u05D5\u05E8 \u05D7\u05D9");
        LANG_MAPS.get(LANG_HE).put("dash_top_media", "\u05E1\u05E8\u05D8\u05D9\u05DD \u05D5\u05E1\u05D3\u05E8\u05D5\u05EA \u05DE\u05D5\u05D1\u05D9\u05DC\u05D9\u05DD");
        LANG_MAPS.get(LANG_HE).put("Live Cricket Scores", "\u05ea\u05d5\u05e6\u05d0\u05d5\u05ea \u05e7\u05e8\u05d9\u05e7\u05d8 \u05d1\u05e9\u05d9\u05d3\u05d5\u05e8 \u05d7\u05d9");
        LANG_MAPS.get(LANG_HE).put("Live News", "\u05d7\u05d3\u05e9\u05d5\u05ea \u05d1\u05e9\u05d9\u05d3\u05d5\u05e8 \u05d7\u05d9");
        LANG_MAPS.get(LANG_HE).put("Live News country", "\u05de\u05d3\u05d9\u05e0\u05ea \u05d7\u05d3\u05e9\u05d5\u05ea \u05d1\u05e9\u05d9\u05d3\u05d5\u05e8 \u05d7\u05d9");
        LANG_MAPS.get(LANG_HE).put("news_country_setting", "\u05de\u05d3\u05d9\u05e0\u05ea \u05d7\u05d3\u05e9\u05d5\u05ea \u05d1\u05e9\u05d9\u05d3\u05d5\u05e8 \u05d7\u05d9");
        LANG_MAPS.get(LANG_HE).put("news_country_auto", "\u05d0\u05d5\u05d8\u05d5\u05de\u05d8\u05d9 (\u05e1\u05e0\u05db\u05e8\u05d5\u05df \u05e2\u05dd \u05e9\u05e4\u05ea \u05d4\u05de\u05de\u05e9\u05e7)");
        LANG_MAPS.get(LANG_HE).put("Top Movies & Series", "\u05e1\u05e8\u05d8\u05d9\u05dd \u05d5\u05e1\u05d3\u05e8\u05d5\u05ea \u05de\u05d5\u05d1\u05d9\u05dc\u05d9\u05dd");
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
        // Keys are matched exactly, so the forms with a leading space are separate entries from
        // "minute" and "minutes". Both spellings are present so either lookup finds a Hebrew text,
        // with the space kept in front of it.
        LANG_MAPS.get(LANG_HE).put(" minute", " \u05d3\u05e7\u05d4");
        LANG_MAPS.get(LANG_HE).put(" minutes", " \u05d3\u05e7\u05d5\u05ea");
    }

    /**
     * Writes one key into ten tables at once. The arguments run hi, es, fr, de, it, ru, pt, ar,
     * ja, zh, which is not the order of the LANG_ constants, so a swapped argument silently lands
     * in the wrong language. The az, sv, pt-BR, pl, ko and he tables are not filled here. It must
     * only run after the loop above has created the tables.
     */
    private static void add(String key, String hi, String es, String fr, String de, String it, String ru, String pt, String ar, String ja, String zh) {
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

}
