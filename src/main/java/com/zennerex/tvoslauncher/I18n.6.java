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
 * Static helpers for the launcher's UI language: choosing and storing the language, translating
 * English text or keys, and formatting dates and layout direction to match.
 */
public final class I18n {

    private I18n() {}

    /**
     * Codes that may be stored under "lang". "pt-BR" is the only region-qualified entry, so stored
     * values and switch cases must match it exactly, including case.
     */
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
        "en", "tr", "az", "sv", "hi", "es", "fr", "de", "it", "ru", "pt", "pt-BR", "pl",
        "ar", "ja", "zh", "ko", "he"));

    /**
     * Key or English text to English text. t() uses it to turn keys such as "dash_news" into
     * readable English.
     */
    private static final Map<String, String> EN_MAP = new HashMap<>();
    /**
     * Key or English text to Turkish. For Turkish, t() checks this first and falls back to EN_MAP.
     */
    private static final Map<String, String> TR_MAP = new HashMap<>();

    // ── Per-language map.
    private static final Map<String, Map<String, String>> LANG_MAPS = new HashMap<>();

    /**
     * Both English sentences and short keys are registered, so the same translation is reached
     * whichever form the caller passes.
     */
    private static void ptBr(String en, String v) {
        LANG_MAPS.get("pt-BR").put(en, v);
    }

    private static void initPortugueseBrazil() {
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
        ptBr("Automatic (Sync with UI language)", "Automático (Sincronizar com o idioma)");
        ptBr("Loading titles…", "Carregando títulos…");
        ptBr("releases_loading", "Carregando títulos…");
        ptBr("Loading matches…", "Carregando partidas…");
        ptBr("football_loading", "Carregando partidas…");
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
        ptBr("Done", "Concluído");
        ptBr("Not done", "Não concluído");
        ptBr("Selected", "Selecionado");
        ptBr("REGION MODE", "MODO DE REGIÃO");
        ptBr("COUNTRY", "PAÍS");
        ptBr("Currently synced to: ", "Sincronizado atualmente com: ");
        ptBr("Press OK to select this country", "Pressione OK para selecionar este país");
        ptBr("WIDGET SETTINGS", "CONFIGURAÇÕES DE WIDGETS");
    }

    private static String cachedLang;

    /** System UI language → supported code (java.util.Locale based), "en" if unsupported. */
    public static String detectSystemLang(Context ctx) {
        // The locale stays null if the configuration is unreadable or throws, and the JVM default
        // locale is used instead.
        Locale loc = null;
        try {
            if (ctx != null && ctx.getResources() != null
                    && ctx.getResources().getConfiguration() != null) {
                // Before API 24 only the single deprecated locale field exists. From 24 on, the
                // first entry of the locale list is the primary UI language.
                if (Build.VERSION.SDK_INT < 24) {
                    loc = ctx.getResources().getConfiguration().locale;
                } else {
                    LocaleList list = ctx.getResources().getConfiguration().getLocales();
                    if (list != null && !list.isEmpty()) loc = list.get(0);
                }
            }
        } catch (Throwable ignored) {}
        if (loc == null) loc = Locale.getDefault();
        String lang = loc != null ? loc.getLanguage() : null;
        if (lang == null || lang.isEmpty()) return "en";
        lang = lang.trim().toLowerCase(Locale.US);
        // getLanguage() normally has no region part. The cut only trims a tag like "pt-br" or
        // "pt_br" to "pt". It requires cut > 0, so a leading separator is left alone.
        int dash = lang.indexOf('-');
        int under = lang.indexOf('_');
        int cut = Math.max(dash, under);
        if (cut > 0) lang = lang.substring(0, cut);
        // Java reports Hebrew with the legacy code "iw", so it is mapped to the "he" used
        // everywhere here.
        if ("iw".equals(lang)) lang = "he";
        // This runs before the SUPPORTED check, because only the country separates Brazilian from
        // European Portuguese.
        if ("pt".equals(lang) && loc != null && "BR".equalsIgnoreCase(loc.getCountry())) {
            return "pt-BR";
        }
        if (SUPPORTED.contains(lang)) return lang;
        return "en";
    }

    public static void resetCache() { cachedLang = null; }

    public static String getLang(Context ctx) {
        // The cached value wins over preferences until resetCache() or setLang() changes it.
        if (cachedLang != null) return cachedLang;
        SharedPreferences prefs = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String l = prefs.getString("lang", null);
        // A missing or unsupported stored code is replaced by the detected one and saved. The
        // clock default is written only if the user has never set clock_24h.
        if (l == null || !SUPPORTED.contains(l)) {
            l = detectSystemLang(ctx);
            prefs.edit().putString("lang", l).apply();
            if (!prefs.contains("clock_24h")) {
                Scenes.setClock24h(ctx, isDefault24hForLang(l));
            }
        }
        cachedLang = l;
        return cachedLang;
    }

    /**
     * Only English, Arabic and Hindi default to a 12-hour clock. A null language also gives false,
     * so 12-hour.
     */
    public static boolean isDefault24hForLang(String lang) {
        if (lang == null) return false;
        return !("en".equals(lang) || "ar".equals(lang) || "hi".equals(lang));
    }

    /**
     * Unlike getLang(), this always overwrites the clock format with the language default, even if
     * the user picked one.
     */
    public static void setLang(Context ctx, String code) {
        if (code == null || !SUPPORTED.contains(code)) code = "en";
        cachedLang = code;
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putString("lang", code).apply();
        Scenes.setClock24h(ctx, isDefault24hForLang(code));
    }

    /** Is the user language Turkish? */
    public static boolean isTr(Context ctx) { return "tr".equals(getLang(ctx)); }

    /**
     * English and any unlisted code use Locale.US. Plain "pt" means Portugal.
     */
    public static Locale locale(Context ctx) {
        String l = getLang(ctx);
        switch (l) {
            case "tr":    return Locale.forLanguageTag("tr-TR");
            case "de":    return Locale.forLanguageTag("de-DE");
            case "fr":    return Locale.forLanguageTag("fr-FR");
            case "es":    return Locale.forLanguageTag("es-ES");
            case "it":    return Locale.forLanguageTag("it-IT");
            case "ru":    return Locale.forLanguageTag("ru-RU");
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
            default:      return Locale.US;
        }
    }

    /**
     * Translate from English text; Turkish uses the given Turkish text (falling back to English),
     * other languages go through their maps and dynamic patterns.
     */
    public static String s(Context ctx, String english, String turkish) {
        if (english == null) return "";
        String lang = getLang(ctx);
        if ("en".equals(lang)) return english;
        // A null Turkish text falls back to the English one instead of returning null.
        if ("tr".equals(lang)) return turkish != null ? turkish : english;
        return translateOther(lang, english);
    }

    /** s() + format arguments */
    public static String s(Context ctx, String en, String tr, Object... args) {
        String s = s(ctx, en, tr);
        // With no arguments the text is not passed through String.format, so a literal '%' in it
        // stays intact.
        if (args == null || args.length == 0) return s;
        // Numbers and dates are formatted with the UI language's locale, not the device default.
        return String.format(locale(ctx), s, args);
    }

    /** Translate a single key or text: English and Turkish via their maps, others via translateOther. */
    public static String t(Context ctx, String text) {
        if (text == null) return "";
        String lang = getLang(ctx);
        if ("en".equals(lang)) {
            String en = EN_MAP.get(text);
            return en != null ? en : text;
        }
        if ("tr".equals(lang)) {
            String tr = TR_MAP.get(text);
            if (tr != null) return tr;
            String en = EN_MAP.get(text);
            return en != null ? en : text;
        }
        String out = translateOther(lang, text);
        // If the text came back unchanged, it may be a key, for example "dash_news". The key is
        // resolved to English and translated from there. An untranslatable key is returned as the
        // key itself.
        if (!out.equals(text)) return out;
        String en = EN_MAP.get(text);
        if (en != null) return translateOther(lang, en);
        return text;
    }

    public static String[] tAll(Context ctx, String[] arr) {
        // A null array throws. Null elements become "".
        String[] out = new String[arr.length];
        for (int i = 0; i < arr.length; i++) out[i] = t(ctx, arr[i]);
        return out;
    }

    /** Other languages: static map + dynamic patterns. */
    private static String translateOther(String lang, String s) {
        // Order: the static map first, then Hebrew's dynamic rules, then the generic suffix and
        // prefix patterns below. Any earlier hit wins.
        Map<String, String> m = LANG_MAPS.get(lang);
        if (m != null) {
            String hit = m.get(s);
            if (hit != null) return hit;
        }
        if ("he".equals(lang)) {
            String hc = I18nHe.dynamic(s);
            if (hc != null) return hc;
        }
        // 20 is the length of "% used · Recent Apps". For example, "42% used · Recent Apps"
        // becomes "42% · " plus the translated "Recent Apps".
        if (s.endsWith("% used · Recent Apps") && m != null)
            return s.substring(0, s.length() - 20) + "% · " + mapGet(m, "Recent Apps", "Recent Apps");
        // 14 is the length of "% used · Clean".
        if (s.endsWith("% used · Clean") && m != null)
            return s.substring(0, s.length() - 14) + "% · " + mapGet(m, "Clean", "Clean");
        // This pattern does not need a language map. "5 min left" becomes "5 min".
        if (s.endsWith(" min left")) return s.substring(0, s.length() - 9) + " min";
        if (s.startsWith("Move ") && m != null) {
            String key = s.substring(5);
            // These two dock phrases are excluded so that, without a direct map entry, they stay
            // fully in English rather than half translated.
            if (!key.equals("left in dock") && !key.equals("right in dock"))
                return mapGet(m, "Move", "Move") + " " + key;
        }
        if (s.startsWith("Switch to ") && m != null)
            return mapGet(m, "Switch", "Switch") + ": " + s.substring(10);
        if (s.startsWith("Done (") && s.endsWith(" apps disabled)") && m != null) {
            // 6 and 15 are the lengths of "Done (" and " apps disabled)". In "Done (3 apps
            // disabled)" n is "3".
            String n = s.substring(6, s.length() - 15);
            return mapGet(m, "Done", "Done") + " (" + n + " " + mapGet(m, "apps", "apps") + ")";
        }
        if (s.startsWith("Not done (") && s.endsWith(" disabled)") && m != null) {
            // 10 is the length of both "Not done (" and " disabled)".
            String n = s.substring(10, s.length() - 10);
            return mapGet(m, "Not done", "Not done") + " (" + n + ")";
        }
        return s;
    }

    private static String mapGet(Map<String, String> m, String key, String def) {
        String v = m != null ? m.get(key) : null;
        return v != null ? v : def;
    }

    public static String formatSceneDate(Context ctx, Date d) {
        String l = getLang(ctx);
        Locale loc = locale(ctx);
        String pat;
        switch (l) {
            case "ar": case "hi": case "fr": case "es": case "it":
            case "ru": case "pt": case "pl": case "sv":
                // SimpleDateFormat treats only ASCII letters as pattern letters, so the Korean,
                // CJK and Hebrew characters below act as literal text without quotes.
                pat = "EEEE d MMMM"; break;
            case "pt-BR":
                pat = "EEEE, d 'de' MMMM"; break;
            case "de":
                pat = "EEEE, d. MMMM"; break;
            case "ko":
                pat = "M월 d일 EEEE"; break;
            case "zh":
            case "ja":
                pat = "M月d日 EEEE"; break;
            case "he":
                pat = "EEEE, d בMMMM"; break;
            case "az":
            case "tr":
                pat = "d MMMM EEEE"; break;
            default:
                // English uses the UK locale so day-first order gets English month and day names.
                pat = "EEEE d MMMM"; loc = Locale.UK;
        }
        // A new formatter per call, since SimpleDateFormat instances are not shareable across
        // threads.
        return new SimpleDateFormat(pat, loc).format(d);
    }

    public static boolean isRtl(Context ctx) {
        String l = getLang(ctx);
        return "he".equals(l) || "ar".equals(l);
    }

    public static Context wrap(Context ctx) {
        if (ctx == null) return null;
        try {
            Configuration cfg = new Configuration(ctx.getResources().getConfiguration());
            // Only the layout direction changes. The context's locale and resources are left as
            // they were.
            cfg.setLayoutDirection(isRtl(ctx) ? locale(ctx) : Locale.US);
            return ctx.createConfigurationContext(cfg);
        } catch (Throwable t) {
            // If the configuration cannot be copied, the unwrapped context is returned, so the
            // result is never null for non-null input.
            return ctx;
        }
    }

    /** For activities with setContentView — layout direction follows the language. */
    public static void applyDirection(Context ctx, final View root) {
        if (root == null) return;
        final boolean rtl = isRtl(ctx);
        root.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        root.setTextDirection(rtl ? View.TEXT_DIRECTION_ANY_RTL : View.TEXT_DIRECTION_FIRST_STRONG);
        if (rtl) {
            // This runs after every layout pass, so text views added later are also realigned.
            root.getViewTreeObserver().addOnGlobalLayoutListener(() -> alignToStart(root));
        }
    }

    // Right-aligns gravity-aligned text views whose horizontal gravity is start or left.
    private static void alignToStart(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // The relative mask keeps the START bit, so START and LEFT can both be detected.
            int h = tv.getGravity() & android.view.Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            if (tv.getTextAlignment() == View.TEXT_ALIGNMENT_GRAVITY
                    && (h == android.view.Gravity.START || h == android.view.Gravity.LEFT)) {
                // The absolute RIGHT replaces start/left. After that the view no longer matches,
                // so repeated layout passes leave it alone.
                tv.setGravity((tv.getGravity()
                        & ~android.view.Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
                        | android.view.Gravity.RIGHT);
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) alignToStart(g.getChildAt(i));
        }
    }

    /** For content whose layout should not flip RTL (date, clock, numbers). */
    public static void keepLtr(Context ctx, View v) {
        if (v == null) return;
        v.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // The layout stays LTR, but the text direction still follows RTL scripts, so Hebrew or
        // Arabic text inside renders in the right order.
        v.setTextDirection(isRtl(ctx) ? View.TEXT_DIRECTION_ANY_RTL : View.TEXT_DIRECTION_FIRST_STRONG);
    }

    public static String profileName(Context ctx, String raw) {
        if (raw == null) return "";
        String lg = getLang(ctx);
        if ("he".equals(lg)) {
            if (raw.equals("Default") || raw.equals("Varsayılan")) return "ברירת מחדל";
            // The prefix lengths are 7 for "Person ", 5 for "Kişi ", 8 for "Profile " and 7 for
            // "Profil ". The number after the prefix is kept as is.
            if (raw.startsWith("Person ")) return "פרופיל " + raw.substring(7);
            if (raw.startsWith("Kişi ")) return "פרופיל " + raw.substring(5);
            if (raw.startsWith("Profile ")) return "פרופיל " + raw.substring(8);
            if (raw.startsWith("Profil ")) return "פרופיל " + raw.substring(7);
            if (raw.equals("Kids") || raw.equals("Çocuklar")) return "ילדים";
            return raw;
        }
        if (isTr(ctx)) {
            if (raw.equals("Default")) return "Varsayılan";
            if (raw.startsWith("Person ")) return "Kişi " + raw.substring(7);
            if (raw.startsWith("Profile ")) return "Profile " + raw.substring(8);
            if (raw.equals("Kids")) return "Çocuklar";
            return raw;
        }
        if ("az".equals(getLang(ctx))) {
            if (raw.equals("Default") || raw.equals("Varsayılan")) return "Varsayılan";
            if (raw.startsWith("Person ")) return "Şəxs " + raw.substring(7);
            if (raw.equals("Kids")) return "Uşaqlar";
            return raw;
        }
        // Other languages map Turkish default names back to English. Any other names pass through
        // unchanged.
        if (raw.equals("Varsayılan")) return "Default";
        if (raw.startsWith("Kişi ")) return "Person " + raw.substring(5);
        if (raw.startsWith("Profil ")) return "Profile " + raw.substring(7);
        return raw;
    }
}
