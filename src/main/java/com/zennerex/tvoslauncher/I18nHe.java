/*
 * Translates English UI strings built at runtime into Hebrew. A caller first registers the
 * exact-match table through init, then passes a finished English string to dynamic. That method
 * tries the closed-apps pattern and otherwise walks an ordered list of regex rules, built on first
 * use. The first rule that matches the whole string supplies a Hebrew template, and fill completes
 * it from the captured groups. The static dict map is shared by init, fill's {k:Key} lookups and
 * tr, so exact-table lookups inside templates only work once init has run.
 */
package com.zennerex.tvoslauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runtime Hebrew translator for dynamic UI strings:
 *   - closed-app messages with an optional freed-memory suffix
 *   - parametric regex rules for version messages, model/package/status
 *     lines, counters and templated strings
 *
 * The exact HE table itself is filled by {@link I18nHeData}.
 */
final class I18nHe {
    /**
     * Every member is static; the private constructor keeps the class from being instantiated.
     */
    private I18nHe() {}

    /**
     * Holds the very map passed to init, not a copy, so fill and tr see any entries added to it
     * after init. While it is still null, {k:Key} placeholders fall back to the bare key and tr
     * skips straight to the dynamic rules.
     */
    private static Map<String, String> dict;

    /**
     * Group 1 is the count and group 2 the optional megabytes. The whole suffix is optional, so
     * "Closed 1 app" and "Closed 3 apps · freed 120 MB" both match, with group 2 null in the
     * first.
     */
    private static final Pattern CLOSED = Pattern.compile("Closed (\\d+) apps?(?: · freed (\\d+) MB)?");

    /**
     * Each entry holds a compiled Pattern at index 0 and its Hebrew template String at index 1. It
     * stays null until the first dynamic call that gets past the closed-apps check.
     */
    private static List<Object[]> rules;

    /** Registers the exact table and lets I18nHeData fill it. */
    static void init(Map<String, String> exactTable) {
        // The field is assigned before the load call, so any lookup made after this line reads the
        // same map the loader receives.
        dict = exactTable;
        I18nHeData.load(exactTable);
    }

    /**
     * Closed-apps message first, then the dynamic rules. Returns null when
     * nothing matches.
     */
    static String dynamic(String src) {
        // Null and empty input return null at once, so neither the closed-apps pattern nor any
        // rule is run on them.
        if (src == null || src.isEmpty()) return null;
        // This case is handled in code rather than as a rule because the Hebrew text needs a
        // separate singular form, which a template with plain group substitution cannot choose.
        String n = closedApps(src);
        if (n != null) return n;
        // The rule list is compiled lazily on the first call that reaches this point and is then
        // reused for every later call.
        if (rules == null) rules = buildRules();
        for (Object[] r : rules) {
            Matcher m = ((Pattern) r[0]).matcher(src);
            // matches() needs the whole string to fit, so a rule that only covers a prefix is
            // skipped. Because the first full match wins, more specific rules must come before
            // general ones that could also match.
            if (m.matches()) return fill((String) r[1], m);
        }
        return null;
    }

    /**
     * Returns the Hebrew closed-apps message, or null when the text is not in that form.
     */
    private static String closedApps(String src) {
        Matcher m = CLOSED.matcher(src);
        if (!m.matches()) return null;
        int n;
        // A digit run too long for an int throws here; the method then reports no match, and
        // dynamic goes on to the rule list.
        try { n = Integer.parseInt(m.group(1)); } catch (NumberFormatException e) { return null; }
        // Example: n = 1 gives the singular sentence, while n = 4 gives the plural form with 4
        // inserted. n = 0 also takes the plural form.
        String base = n == 1 ? "נסגרה אפליקציה אחת" : "נסגרו " + n + " אפליקציות";
        String mb = m.group(2);
        // The megabyte figure is copied as the captured digits, without parsing, so its length is
        // not limited.
        return mb != null ? base + " · שוחררו " + mb + " MB" : base;
    }

    /** Substitution engine: {N} group, {tN} tr(group N), {k:Key} exact key. */
    private static String fill(String tpl, Matcher m) {
        // Scans the template one character at a time, copying literal text and expanding brace
        // placeholders. Example: template "לא בוצע ({1}/{2} הושבתו)" matched against "Not done
        // (3/5 disabled)" yields "לא בוצע (3/5 הושבתו)".
        StringBuilder b = new StringBuilder();
        int i = 0;
        while (i < tpl.length()) {
            char c = tpl.charAt(i);
            if (c == '{') {
                // Takes the first closing brace after the opening one. With no closing brace, end
                // is -1, the test below fails and the '{' is copied literally. "{}" gives an empty
                // key, which falls into the unrecognized branch.
                int end = tpl.indexOf('}', i);
                if (end > i) {
                    String key = tpl.substring(i + 1, end);
                    String val;
                    boolean ok = true;
                    if (key.startsWith("k:")) {
                        String k = key.substring(2);
                        // Example: "{k:Clean}" yields the table's entry for "Clean" when one
                        // exists, and otherwise the English word "Clean" itself.
                        val = dict != null && dict.containsKey(k) ? dict.get(k) : k;
                    } else if (key.startsWith("t") && key.length() > 1 && Character.isDigit(key.charAt(1))) {
                        // The captured English fragment goes through tr, so it is translated too.
                        // Example: for "Switch to X", group 1 is looked up in the exact table and
                        // then in the rules before insertion.
                        val = tr(grp(m, Integer.parseInt(key.substring(1))));
                    } else if (!key.isEmpty() && Character.isDigit(key.charAt(0))) {
                        val = grp(m, Integer.parseInt(key));
                    } else {
                        // Unrecognized keys such as "{abc}" fall through. Only the '{' is copied
                        // at this step, and scanning resumes at the next character, so the key
                        // text and closing brace also pass through literally.
                        ok = false;
                        val = null;
                    }
                    if (ok) {
                        // A null value, from an optional group that did not take part in the match
                        // or an index beyond the pattern's groups, becomes an empty string.
                        // Example: the optional second group of the "Could not write to Download/"
                        // rule.
                        b.append(val != null ? val : "");
                        i = end + 1;
                        continue;
                    }
                }
            }
            // Literal characters, and braces that did not form a placeholder, are copied
            // unchanged.
            b.append(c);
            i++;
        }
        return b.toString();
    }

    private static String grp(Matcher m, int g) {
        // Guards against indexes past groupCount, which Matcher.group would reject with
        // IndexOutOfBoundsException; such placeholders expand to nothing instead.
        return g <= m.groupCount() ? m.group(g) : null;
    }

    /** Translates a captured fragment: exact dict, then dynamic, else as-is. */
    private static String tr(String s) {
        // Lookup order is the exact table first, then the dynamic rules, and finally the fragment
        // unchanged. A fragment can therefore itself be a templated message, such as a counter
        // line nested inside another rule's group.
        if (s == null) return null;
        if (dict != null) {
            String t = dict.get(s);
            if (t != null) return t;
        }
        // This calls back into dynamic, so a fragment is matched against the closed-apps pattern
        // and the full rule list just like a top-level string.
        String d = dynamic(s);
        return d != null ? d : s;
    }

    private static void add(List<Object[]> list, String en, String he) {
        // DOTALL lets '.' match newlines. Multi-line messages need this so groups like (.*) can
        // capture a trailing paragraph, such as the changelog text after the blank line in the
        // new-version rule.
        list.add(new Object[] {Pattern.compile(en, Pattern.DOTALL), he});
    }

    /** Rules are tried in order; the first full match wins. */
    private static List<Object[]> buildRules() {
        // Patterns are case-sensitive and must match in full. Order only matters where two rules
        // can fit the same text; those cases are noted at the rules concerned.
        List<Object[]> L = new ArrayList<>();
        add(L, "You are up to date \\(v(.+)\\)", "הגרסה המותקנת היא העדכנית ביותר (v{1})");
        // The two version groups are lazy so they stop at the arrow and the line break. Group 3
        // takes everything after the blank line and is passed through tr via {t3}.
        add(L, "A new version of tvOS Launcher is available on GitHub\\.\nCurrent version: v(.+?)  →  New version: v(.+?)\n\n(.*)",
                "גרסה חדשה של tvOS Launcher זמינה ב-GitHub.\nהגרסה הנוכחית: v{1}  ←  הגרסה החדשה: v{2}\n\n{t3}");
        add(L, "Changelog — v(.+)", "רשימת שינויים — v{1}");
        add(L, "Downloading update v(.+)…", "מתבצעת הורדה של עדכון v{1}…");
        add(L, "Installing update v(.+) automatically via ADB…",
                "מתבצעת התקנה אוטומטית של עדכון v{1} באמצעות ADB…");
        // This rule sits above the general "Removed (.+)" rule. Reversed, "Removed remap for X."
        // would come out as "הוסר: remap for X." with the English left in.
        add(L, "Removed remap for (.+)\\.", "המיפוי של {t1} הוסר.");
        add(L, "Done \\((\\d+) apps disabled\\)", "בוצע ({1} אפליקציות הושבתו)");
        add(L, "Not done \\((\\d+)/(\\d+) disabled\\)", "לא בוצע ({1}/{2} הושבתו)");
        add(L, "Model: (.*)", "דגם: {1}");
        add(L, "Product: (.*)", "מוצר: {1}");
        add(L, "Board/Device: (.*)", "לוח/מכשיר: {1}");
        add(L, "Brand/OEM: (.*)", "מותג/יצרן: {1}");
        add(L, "(\\d+)/(\\d+) OEM pkgs: (.*)", "{1}/{2} חבילות יצרן: {3}");
        add(L, "OEM family: (.*)", "משפחת יצרן: {1}");
        // Group 3 is translated through {t3}, so the text in parentheses can be an exact-table key
        // or another templated string.
        add(L, "(\\d+)/(\\d+) apps \\((.*)\\)", "{1}/{2} אפליקציות ({t3})");
        add(L, "Exact TV model found and selected automatically:\n\n• (.*)",
                "דגם הטלוויזיה המדויק זוהה ונבחר אוטומטית:\n\n• {1}");
        add(L, "Choose Closest TV Model — (.*)", "בחירת דגם הטלוויזיה הקרוב ביותר — {1}");
        add(L, "Models with Similar System Apps \\((\\d+) apps scanned\\)",
                "דגמים עם אפליקציות מערכת דומות (נסרקו {1} אפליקציות)");
        add(L, "All TV Models \\((\\d+)\\)", "כל דגמי הטלוויזיה ({1})");
        add(L, "Search: \"(.*)\" \\((\\d+)\\)", "חיפוש: \"{1}\" ({2})");
        add(L, "All disabled \\((\\d+)\\)", "כולן מושבתות ({1})");
        add(L, "(\\d+) active / (\\d+) found ›", "{1} פעילות / {2} נמצאו ‹");
        add(L, "(.+) \\((.+)\\) is a critical system service required for your TV remote and Bluetooth connectivity\\.\n\nIt cannot be disabled under any circumstances\\.",
                "{1} ({2}) הוא שירות מערכת קריטי הנדרש לפעולת השלט ולחיבור ה-Bluetooth של הטלוויזיה.\n\nאי אפשר להשבית אותו בשום מצב.");
        add(L, "(.+) \\((.+)\\) is a core system package\\.\n\nDisabling it may break system settings, TV inputs, or cause instability\\. Disable anyway\\?",
                "{1} ({2}) היא חבילת ליבה של המערכת.\n\nהשבתה שלה עלולה לשבש את הגדרות המערכת או את מקורות הקלט של הטלוויזיה, או לגרום לחוסר יציבות. להשבית בכל זאת?");
        add(L, "(.+) is a protected core system package and cannot be disabled automatically\\.",
                "{1} היא חבילת ליבה מוגנת של המערכת, ואי אפשר להשבית אותה באופן אוטומטי.");
        add(L, "Checking installed packages and Wi-Fi status over ADB for (.+)…",
                "מתבצעת בדיקה של החבילות המותקנות ושל מצב ה-Wi-Fi באמצעות ADB עבור {1}…");
        add(L, "Checking installed packages over ADB for (.+)…",
                "מתבצעת בדיקה של החבילות המותקנות באמצעות ADB עבור {1}…");
        add(L, "None of the packages listed in (.+) \\((.+)\\) are installed on this TV\\.\n\nWould you like to scan your TV's installed apps over ADB to find the closest matching TV model\\?",
                "אף אחת מהחבילות ברשימה של {1} ({2}) אינה מותקנת בטלוויזיה זו.\n\nלסרוק את האפליקציות המותקנות בטלוויזיה באמצעות ADB כדי למצוא את הדגם התואם ביותר?");
        add(L, "None of the packages listed in (.+) are installed on this TV\\.",
                "אף אחת מהחבילות ברשימה של {1} אינה מותקנת בטלוויזיה זו.");
        add(L, "Select Apps to Disable — (.+) \\((\\d+) found\\)", "בחירת אפליקציות להשבתה — {1} (נמצאו {2})");
        add(L, "Starting ADB debloat for (\\d+) packages…", "מתחילה הסרה של אפליקציות מיותרות באמצעות ADB עבור {1} חבילות…");
        add(L, "Disabling \\((\\d+)/(\\d+)\\):\n(.*)", "השבתה ({1}/{2}):\n{3}");
        add(L, "Successfully disabled (\\d+) packages for (.+)\\.\n\n• Saved disabled app list \\((\\d+) apps\\) for one-tap Restore\\.\n• Flushed package state to disk \\(sync\\)\\.",
                "{1} חבילות הושבתו בהצלחה עבור {2}.\n\n• רשימת האפליקציות המושבתות ({3} אפליקציות) נשמרה לשחזור בלחיצה אחת.\n• מצב החבילות נכתב לדיסק (sync).");
        add(L, "Disabled Apps \\((\\d+) — Tap an app to re-enable\\)", "אפליקציות מושבתות ({1} — בחירה באפליקציה מפעילה אותה מחדש)");
        add(L, "Found saved disabled-app data \\((\\d+) packages\\)\\.\n\nRe-enable all (\\d+) saved packages over ADB\\?",
                "נמצאו נתונים שמורים של אפליקציות מושבתות ({1} חבילות).\n\nלהפעיל מחדש באמצעות ADB את כל {2} החבילות השמורות?");
        add(L, "Restore Saved \\((\\d+)\\)", "שחזור הרשימה השמורה ({1})");
        add(L, "Restore Model List \\((\\d+)\\)", "שחזור רשימת הדגם ({1})");
        add(L, "No saved disabled-app list was found\\.\n\nRestore will use your selected TV model \\((.+)\\) and re-enable its (\\d+) packages over ADB\\.",
                "לא נמצאה רשימה שמורה של אפליקציות מושבתות.\n\nהשחזור ייעשה לפי דגם הטלוויזיה שנבחר ({1}), ו-{2} החבילות שלו יופעלו מחדש באמצעות ADB.");
        add(L, "Restore \\((\\d+) pkgs\\)", "שחזור ({1} חבילות)");
        add(L, "Re-enabling (\\d+) packages over ADB…", "מתבצעת הפעלה מחדש של {1} חבילות באמצעות ADB…");
        add(L, "Enabling \\((\\d+)/(\\d+)\\):\n(.*)", "הפעלה ({1}/{2}):\n{3}");
        add(L, "Re-enabled (\\d+) packages on this TV and flushed state to disk \\(sync\\)\\.",
                "{1} חבילות הופעלו מחדש בטלוויזיה זו, והמצב נכתב לדיסק (sync).");
        add(L, "Added custom wallpaper #(\\d+)\\.", "נוספה תמונת רקע מותאמת אישית מס' {1}.");
        add(L, "Added favorite team: (.+)", "נוספה קבוצה מועדפת: {1}");
        add(L, "No image files \\((.+)\\) in this folder", "אין בתיקייה זו קובצי תמונה ({1})");
        add(L, "Select this folder & shuffle \\((\\d+) images\\)", "בחירת התיקייה והצגה אקראית ({1} תמונות)");
        add(L, "Your current tvOS Launcher settings have been saved to:\n\n(.*)",
                "ההגדרות הנוכחיות של tvOS Launcher נשמרו בנתיב:\n\n{1}");
        // The optional group 2 includes its own leading blank line and is lazy, so the fixed
        // closing sentence still matches. When the group is absent, {2} expands to nothing.
        add(L, "Could not write to Download/([^\n]+)(\n\n.*?)?\n\nPlease allow storage access and try again\\.",
                "לא ניתן היה לכתוב לקובץ Download/{1}{2}\n\nיש לאשר גישה לאחסון ולנסות שוב.");
        add(L, "Restore from Download/(.+)", "שחזור מ-Download/{1}");
        add(L, "Restore from this folder \\((.+)\\)", "שחזור מתיקייה זו ({1})");
        add(L, "Settings were successfully restored from:\n(.*)", "ההגדרות שוחזרו בהצלחה מהקובץ:\n{1}");
        add(L, "Could not restore settings from:\n(.*)", "לא ניתן היה לשחזר את ההגדרות מהקובץ:\n{1}");
        add(L, "Folder shuffle enabled: (.+)", "הצגה אקראית מתיקייה הופעלה: {1}");
        add(L, "Lock Screen folder shuffle enabled: (.+)", "הצגה אקראית מתיקייה הופעלה במסך הנעילה: {1}");
        add(L, "Custom (\\d+)", "מותאם אישית {1}");
        add(L, "Can't open (.+)", "לא ניתן לפתוח את {1}");
        add(L, "Can't switch to (.+)", "לא ניתן לעבור אל {1}");
        add(L, "(.+) moved to Other Apps", "{1} הועברה לאפליקציות נוספות");
        add(L, "(.+) hidden \\(Settings > Apps > Hidden apps\\)", "{1} הוסתרה (הגדרות > אפליקציות > אפליקציות מוסתרות)");
        add(L, "(.+) is back on Home", "{1} חזרה למסך הבית");
        add(L, "(.+) restored to Home Screen\\.", "{1} הוחזרה למסך הבית.");
        add(L, "(.+) is not installed on this TV", "{1} אינה מותקנת בטלוויזיה זו");
        add(L, "Delete “(.+)”\\?", "למחוק את \"{1}\"?");
        add(L, "Move (.+)  ·  Left/Right, OK when done", "הזזת {1}  ·  חצים ימינה/שמאלה, OK לסיום");
        add(L, "Off in (\\d+) min", "כיבוי בעוד {1} דק׳");
        add(L, "(\\d+) min left", "נותרו {1} דק׳");
        add(L, "(\\d+) h (\\d+) min left", "נותרו {1} שע׳ ו-{2} דק׳");
        // This is the catch-all for any text after "Removed ", which is why the more specific
        // remap rule must stay earlier in the list.
        add(L, "Removed (.+)", "הוסר: {1}");
        add(L, "(\\d+) min ago", "לפני {1} דק׳");
        add(L, "(\\d+) h ago", "לפני {1} שע׳");
        add(L, "(\\d+) days ago", "לפני {1} ימים");
        // The label after the percentage comes from the exact table through {k:...}; without an
        // entry the English label is kept.
        add(L, "(\\d+)% used · Recent Apps", "{1}% בשימוש · {k:Recent Apps}");
        add(L, "(\\d+)% used · Clean", "{1}% בשימוש · {k:Clean}");
        add(L, "RAM (.+) used of (.+)", "RAM: {1} בשימוש מתוך {2}");
        add(L, "▶  Open in (.+)", "▶  פתיחה ב-{1}");
        add(L, "Get (.+)", "התקנת {1}");
        add(L, "To sign in, focus the (.+) tile on the Home screen and scan the QR code\\.",
                "כדי להתחבר, יש לסמן במסך הבית את האריח של {1} ולסרוק את קוד ה-QR.");
        add(L, "Sign out of (.+)\\?", "להתנתק מ-{1}?");
        add(L, "Continue watching on the dock will stop showing your (.+) titles\\. The (.+) app itself stays signed in\\.",
                "שורת \"המשך צפייה\" ב-Dock תפסיק להציג תכנים מ-{1}. האפליקציה {2} עצמה תישאר מחוברת.");
        add(L, "Signed out of (.+)\\.", "בוצעה התנתקות מ-{1}.");
        add(L, "Sign in to (.+)", "התחברות ל-{1}");
        // Listed before the bare "Couldn't reach (.+)" rule, which would otherwise capture the
        // retry sentence as part of the name.
        add(L, "Couldn't reach (.+)\\. Focus the tile again to retry\\.",
                "אין תקשורת עם {1}. כדי לנסות שוב, יש לסמן את האריח מחדש.");
        add(L, "Couldn't reach (.+)", "אין תקשורת עם {1}");
        add(L, "Dock size set to (\\d+)%\\.", "גודל ה-Dock הוגדר ל-{1}%.");
        // Unlike most name rules, the target is passed through tr, so a target that is itself a
        // table key or a templated string is translated.
        add(L, "Switch to (.+)", "מעבר אל {t1}");
        add(L, "No direct model name match for (.+)\\. Use Scan Installed System Apps via ADB above to find the closest TV profile\\.",
                "לא נמצאה התאמה ישירה לשם הדגם {1}. כדי למצוא את פרופיל הטלוויזיה הקרוב ביותר, יש להשתמש בסריקת אפליקציות המערכת המותקנות באמצעות ADB שמופיעה למעלה.");
        add(L, "Selected model: (.+)", "הדגם שנבחר: {1}");
        add(L, "CLOSEST MATCHES \\((\\d+) APPS SCANNED\\)", "ההתאמות הקרובות ביותר (נסרקו {1} אפליקציות)");
        // Matching is case-sensitive, so this uppercase heading and the mixed-case "Page N of M"
        // rule never overlap.
        add(L, "PAGE (\\d+) OF (\\d+) \\((\\d+)–(\\d+) OF (\\d+)\\)", "עמוד {1} מתוך {2} ({3}–{4} מתוך {5})");
        add(L, "MODELS \\((\\d+)\\)", "דגמים ({1})");
        add(L, "Page (\\d+) of (\\d+)", "עמוד {1} מתוך {2}");
        add(L, "✅ Disable Selected Packages \\((\\d+)\\)", "✅ השבתת החבילות שנבחרו ({1})");
        add(L, "PACKAGES ON THIS TV \\((\\d+)\\)", "חבילות בטלוויזיה זו ({1})");
        add(L, "INSTALLED SYSTEM LAUNCHERS ON THIS TV \\((\\d+)\\)", "מסכי בית של המערכת שמותקנים בטלוויזיה זו ({1})");
        add(L, "All \\((\\d+)\\)", "הכול ({1})");
        add(L, "ALL SYSTEM APPS \\((\\d+) — TAP TO DISABLE / ENABLE\\)", "כל אפליקציות המערכת ({1} — בחירה להשבתה / להפעלה)");
        add(L, "Restore All Saved Packages \\((\\d+)\\)", "שחזור כל החבילות השמורות ({1})");
        add(L, "Restore Saved Disabled Apps \\((\\d+) packages\\)", "שחזור האפליקציות המושבתות השמורות ({1} חבילות)");
        add(L, "Restore Selected Model Profile \\((.+) — (\\d+) packages\\)", "שחזור פרופיל הדגם שנבחר ({1} — {2} חבילות)");
        add(L, "Re-enable all packages in (.+)", "הפעלה מחדש של כל החבילות ב-{1}");
        add(L, "No place found for “(.+)”\\.", "לא נמצא מקום בשם \"{1}\".");
        add(L, "Location set to (.+)\\.", "המיקום הוגדר: {1}.");
        // The two setup-step rules differ only in the parenthetical of step 3. The button name in
        // both comes from the exact table via {k:Grant Permissions Now}.
        add(L, "1\\. Open TV Settings → System → About and click Build 7 times to unlock Developer Options\\.\n2\\. Open Settings → System → Developer Options and enable USB Debugging / Network Debugging\\.\n3\\. Return here and select Grant Permissions Now \\(ADB port 5555 will be closed automatically right after setup\\)\\.",
                "1. יש לפתוח את הגדרות הטלוויזיה ← מערכת ← מידע כללי וללחוץ 7 פעמים על \"מספר Build\" כדי להפעיל את האפשרויות למפתחים.\n2. יש לפתוח את הגדרות ← מערכת ← אפשרויות למפתחים ולהפעיל ניפוי באגים ב-USB או ניפוי באגים ברשת.\n3. יש לחזור לכאן ולבחור \"{k:Grant Permissions Now}\" (פורט 5555 של ADB ייסגר אוטומטית מיד בסיום ההגדרה).");
        add(L, "1\\. Open TV Settings → System → About and click Build 7 times to unlock Developer Options\\.\n2\\. Open Settings → System → Developer Options and enable USB Debugging / Network Debugging\\.\n3\\. Return here and select Grant Permissions Now \\(ADB will remain enabled for CleanYourTV\\)\\.",
                "1. יש לפתוח את הגדרות הטלוויזיה ← מערכת ← מידע כללי וללחוץ 7 פעמים על \"מספר Build\" כדי להפעיל את האפשרויות למפתחים.\n2. יש לפתוח את הגדרות ← מערכת ← אפשרויות למפתחים ולהפעיל ניפוי באגים ב-USB או ניפוי באגים ברשת.\n3. יש לחזור לכאן ולבחור \"{k:Grant Permissions Now}\" (ADB יישאר מופעל לשימוש ב-CleanYourTV).");
        // The caller keeps this list in the rules field, so the patterns are compiled only once.
        return L;
    }
}
