package com.zennerex.tvoslauncher;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a static holder of translation tables with no instances. All state lives in the shared
 * LANG_MAPS.
 */
public final class I18n {

  // ── Language maps ────────────────────────────────────────────────────────────

  /** Translation maps, keyed by language code. */
  private static final Map<String, Map<String, String>> LANG_MAPS = new HashMap<>();

  /**
   * LANG_MAPS.get("az") is dereferenced directly, so an "az" map must be registered in LANG_MAPS
   * before this runs. Otherwise get returns null and every call throws NullPointerException. A key
   * written twice keeps only the later value, because HashMap.put replaces the earlier one.
   */
  private static void az(String key, String value) { LANG_MAPS.get("az").put(key, value); }
  /**
   * This fills the "az" map with one entry per az call. Keys mix snake_case ids with literal
   * English UI strings, and both kinds are matched exactly.
   */
  private static void initAzerbaijani() {
    // Dashboard section labels
    az("dash_prayer_times",        "Namaz Vaxtları");
    az("dash_football",             "Futbol Oyunları");
    az("dash_latest_releases",      "Çox İzlənənlər");
    az("dash_cricket",              "Canlı Kriket Xalları");
    az("dash_news",                 "Canlı Xəbərlər");
    az("dash_top_media",            "Ən Yaxşı Film və Seriallar");

    // These English-text keys repeat the dash_* values above. A label can then be found by its id
    // or by its displayed English text, so a change to one value needs the same change in its
    // twin.
    az("Live Cricket Scores",        "Canlı Kriket Xalları");
    az("Live News",                  "Canlı Xəbərlər");
    az("Top Movies & Series",        "Ən Yaxşı Film və Seriallar");

    // Weather widget
    az("weather",                    "Hava Proqnozu");

    // Prayer times
    az("prayer_fajr",                "Sübh");
    az("prayer_sunrise",             "Günəş");
    az("prayer_dhuhr",               "Zöhr");
    az("prayer_asr",                 "Əsr");
    az("prayer_maghrib",             "Məğrib");
    az("prayer_isha",                "İşa");
    az("prayer_remaining",           "qaldı");
    az("prayer_method_label",        "Hesablama Metodu");

    // Football
    az("football_loading",           "Oyunlar yüklənir…");
    az("football_fav_teams",         "Sevimli Komandalar");
    az("football_no_matches",        "Hazırda planlaşdırılmış oyun yoxdur");

    // Releases / Most Watched
    az("releases_loading",           "Məzmunlar yüklənir…");

    // Weather widget
    az("weather_updating",           "Yenilənir…");

    // Dates
    az("tomorrow_short",             "Sabah");
    // "tomorrow_short" and "tomorrow" are separate keys. In this language both give the same word.
    az("tomorrow",                   "Sabah");

    az("now",                        "İndi");

    // Inputs overlay
    az("bm_inputs_overlay",          "TV Girişləri Paneli (Ekran Üstü)");

    // Caffeine settings display
    az("caffeine_title",             "Caffeine (Yuxu və Mühit Rejimini Əngəllə)");
    az("caffeine_desc",              "Caffeine Android-in boşda qalma (idle) rejimini rədd edir və Android TV-nin avtomatik Mühit Rejiminin açılmasının qarşısını alaraq TV-ni oyaq saxlayır və yuxu rejiminə keçməsinə mane olur.");

    // Control panel BG mode options
    az("cp_bg_mode",                 "İdarəetmə Paneli fonu");
    az("cp_bg_blurry",               "Bulanıq (Cari məzmun bulanıqlığı)");
    az("cp_bg_transparent",          "Şəffaf");

    // Next wallpaper
    az("next_wallpaper",             "Növbəti Divar Kağızı");

    // Alignment spinner values
    az("align_dynamic",              "Dinamik");
    az("align_left",                 "Sol");
    az("align_center",               "Mərkəz");
    az("align_right",                "Sağ");

    // Settings row labels
    az("settings",                   "Tənzimləmələr");
    az("home_settings",              "Ana Ekran Tənzimləmələri");
    az("tv_settings",                "TV Tənzimləmələri");
    az("sleep_timer",                "Yuxu Taymeri");

    // Greetings
    az("Good morning",   "Sabahınız xeyir");
    az("Good afternoon", "Hər vaxtınız xeyir");
    az("Good evening",   "Axşamınız xeyir");
    az("Good night",     "Gecəniz xeyrə qalsın");

    // Weather conditions
    az("Clear",         "Açıq");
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
    az("Language",                        "Dil");
    az("Location",                        "Məkan");
    az("Weather",                         "Hava Proqnozu");
    az("Weather and location",            "Hava və məkan");
    az("Look and scenes",                 "Görünüş və səhnələr");
    az("Appearance and scenes",           "Görünüş və səhnələr");
    az("Apps",                            "Tətbiqlər");
    az("People",                          "Profillər");
    az("Button Mapper",                   "Düymə Təyinatçısı");
    // Keys are case-sensitive. "Button Mapper" and "Button mapper" are separate entries, and each
    // one must exist for the spelling its caller uses.
    az("Button mapper",                   "Düymə təyinatçısı");
    az("Control Panel",                   "İdarəetmə Paneli");
    az("Control Panel (Overlay)",         "İdarəetmə Paneli (Ekran Üstü)");
    az("Recent Apps Switcher (Overlay)",  "Son Tətbiqlər (Ekran Üstü)");
    az("Home & System",                    "Ana Ekran və Sistem");
    az("Advanced",                        "Təkmil");
    az("Updates",                         "Yeniləmələr");
    // The all-caps key is separate from "Updates". A section header in capitals needs its own
    // entry with a capitalised value.
    az("UPDATES",                         "YENİLƏMƏLƏR");
    az("About",                           "Haqqında");

    // SETTINGS PANEL
    az("LOOK",                            "GÖRÜNÜŞ");
    az("Night scenes",                    "Gecə səhnələri");
    az("A big glass clock, scenes taking turns", "Böyük şüşə saat, növbə ilə dəyişən səhnələr");
    az("Classic",                         "Klassik");
    az("One photo and a grid of app banners", "Tək şəkil və tətbiq afişaları şəbəkəsi");
    az("HOME DASHBOARD",                  "ANA EKRAN PANELİ");
    az("HOME SCREEN WIDGETS",             "ANA EKRAN VİDCETLƏRİ");
    az("Home screen widget settings",     "Ana ekran vidcet tənzimləmələri");
    az("Home Dashboard widgets…",         "Ana Ekran Paneli vidcetləri…");
    az("Home Dashboard",                  "Ana Ekran Paneli");
    az("Enable Home Dashboard",           "Ana Ekran Panelini Aktivləşdir");
    az("Show widgets when selected app has no Continue Watching", "Seçilmiş tətbiqdə İzləməyə Davam Et yoxdursa vidcetləri göstər");
    // This value is left the same as the key. Since it is stored explicitly, a lookup still finds
    // an entry rather than missing.
    az("DOCK",                            "DOCK");
    az("Dock size",                       "Dock ölçüsü");
    az("Show app names",                  "Tətbiq adlarını göstər");
    az("NIGHT SCENES CLOCK",             "GECƏ SƏHNƏLƏRİ SAATI");
    az("CLASSIC CLOCK & WEATHER",         "KLASSİK SAAT VƏ HAVA PROQNOZU");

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
    az("Dynamic",                           "Dinamik");

    az("Each scene stays",                "Hər səhnənin müddəti");
    // The leading space is part of both key and value. A caller appending this to a number keeps
    // the gap, and the lookup must pass " seconds" with the space, which is a different key from
    // "seconds".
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
    az("On",       "Açıq");
    az("Off",      "Bağlı");
    az("Active",   "Aktiv");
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
    az("Scroll for more ›",     "Daha çox üçün sürüşdürün ›");
    az("Other apps",            "Digər tətbiqlər");
    az("Apps using Nuvio",      "Nuvio istifadə edən tətbiqlər");
    az("Official app",          "Rəsmi tətbiq");
    az("Always on",             "Həmişə aktiv");
    az("Not installed",         "Quraşdırılmayıb");
    az("Suggested",             "Tövsiyə olunur");
    // The key is the whole English sentence, so lookups match only on the exact text. Any edit to
    // the English wording, punctuation or spacing must be repeated here, or this translation stops
    // being found.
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
    // Singular and plural keys carry the same value. A caller choosing the key by count, for
    // example 1 "minute" versus 5 "minutes", gets identical text either way.
    az("minute",                 "dəqiqə");
    az("minutes",                "dəqiqə");
    // These space-prefixed keys are separate entries from "minute" and "minutes" above. Each one
    // has to be kept in step with its unspaced twin.
    az(" minute",               " dəqiqə");
    az(" minutes",              " dəqiqə");

  }
  /**
   * This has the same rule as az: a "pl" map must already be in LANG_MAPS, or the put throws
   * NullPointerException on a null map.
   */
  private static void pl(String key, String value) { LANG_MAPS.get("pl").put(key, value); }

}
