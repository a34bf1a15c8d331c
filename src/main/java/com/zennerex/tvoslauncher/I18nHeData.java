/*
 * Fills a map supplied by the caller with Hebrew translations of user-facing English text, so that
 * looking up an exact English string returns its Hebrew form. The only entry point, load, calls
 * five private helpers in a fixed order. Each helper only calls put on that same map, so the map
 * is the only state they share. Keys must match the source text character for character, including
 * spacing, punctuation, embedded line breaks and letter case, because Map lookups compare whole
 * strings with equals. Nothing is cached or returned, and the caller's map holds all the data
 * afterwards.
 */
/*
 * Fills a caller-supplied map with Hebrew display text, one put per entry. Each key is an exact
 * English interface string and each value is the Hebrew text shown in its place. The class holds
 * no state of its own, so the map passed in is the only thing written. Entries run in rough
 * alphabetical order of key, which makes casing variants and gaps easy to spot. A lookup only
 * succeeds when its English text matches a key exactly in case, spacing, punctuation and special
 * characters.
 */
/*
 * Fills a map with fixed pairs that link English interface text to its Hebrew wording. The one
 * private static method takes the caller's map and stores one pair per put call. It returns
 * nothing, so its whole effect is the change it makes to that shared map. Because put replaces any
 * earlier value for an equal key, the key written last wins, and the order in which this method
 * and any other writer fill the same map decides the final wording. Keys are plain strings, so a
 * lookup only finds an entry when its text is equal character for character, including case,
 * spaces, punctuation and embedded newlines.
 */
/*
 * Supplies Hebrew translations for the launcher's user-interface text as entries in a
 * caller-supplied map, keyed by the exact English source string. Each method only calls put on the
 * map it receives, so the map must be mutable: an unmodifiable map throws
 * UnsupportedOperationException, and a null map fails with NullPointerException on the first put.
 * Lookups against such a map are exact and case-sensitive. Every space, dash, quote style, escape
 * and format specifier in a key has to match the English text character for character, or that
 * text will not find its Hebrew value.
 */
package com.zennerex.tvoslauncher;

import java.util.Map;

/**
 * Declared final and package-private, so it cannot be subclassed or named from outside this
 * package. Its only shown member is static, so no instance is needed to fill a map.
 */
/**
 * The class is package-private and final, so only code in this package can name it and nothing can
 * subclass it. Its one shown method is private, so only code inside this class body can call it.
 */
/**
 * Holds only private static fill methods and no fields, so it keeps no state of its own. All
 * results go into whichever map is passed in.
 */
/**
 * Hebrew interface strings, keyed by their English source text.
 */
final class I18nHeData {
    /**
     * With this private constructor and the final modifier, the class is never instantiated or
     * subclassed, so it is used only through the static load method.
     */
    private I18nHeData() {}

    /**
     * Adds every translation to the given map and returns nothing. The map must be non-null and
     * must accept put, or the first put throws. An existing entry with the same English key is
     * replaced and unrelated entries are left alone. The same map can therefore be filled from
     * several sources, and the last load of a key decides its value.
     */
    static void load(Map<String, String> map) {
        // The helpers run in this order and all write to one map. If two of them put the same key,
        // the value from the later call is the one that remains.
        part0(map);
        part1(map);
        part2(map);
        part3(map);
        part4(map);
    }

    /**
     * Loads one block of entries. The keys run in ascending UTF-16 code-unit order. That is why a
     * leading space sorts before digits, uppercase sorts before lowercase, and "Cancel" comes
     * before "Can’t". Keeping that order makes it easy to see where a new key belongs and to spot
     * a duplicate, though it has no effect on lookups.
     */
    private static void part0(Map<String, String> map) {
        map.put("", "");
        // Keys that begin with a space look like suffixes that are joined onto other text. The
        // space is part of the key, so a lookup must include it, and the Hebrew value keeps a
        // matching leading space so the joined text stays separated.
        map.put(" [Already disabled]", " [כבר מושבת]");
        map.put(" [Critical System Service — Protected]", " [שירות מערכת קריטי — מוגן]");
        map.put(" [Disabled — Tap to Enable]", " [מושבת — לחיצה להפעלה]");
        map.put(" [Disabled]", " [מושבת]");
        map.put(" [Enabled — Tap to Disable]", " [מופעל — לחיצה להשבתה]");
        map.put(" [Enabled]", " [מופעל]");
        map.put(" [Optional]", " [אופציונלי]");
        map.put(" and enter:", " ולהזין:");
        map.put(" free", " פנוי");
        // " min" and " min left" are separate keys. A lookup matches the whole string and never a
        // prefix, so each fragment variant needs its own entry.
        map.put(" min", " דק׳");
        map.put(" min left", " דק׳ נותרו");
        map.put(" minutes", " דקות");
        map.put(" paired", " מצומדים");
        map.put(" seconds", " שניות");
        // The spacing around the middle dot differs between this key, with two spaces on each
        // side, and the next one, with one space. Each value copies its key's spacing, and text
        // with different spacing finds no match.
        map.put("% used  ·  Clean", "% בשימוש  ·  ניקוי");
        map.put("% used · Recent Apps", "% בשימוש · אפליקציות אחרונות");
        // This key and the lowercase "+ Add new button to remap" below differ in case and in the
        // trailing ellipsis, so they are distinct entries even though they read the same.
        map.put("+ Add New Button to Remap…", "+ הוספת לחצן חדש למיפוי…");
        map.put("+ Add a person", "+ הוספת אדם");
        map.put("+ Add new button to remap", "+ הוספת לחצן חדש למיפוי");
        // Step numbers and names such as tvOS Launcher and ADB stay in Latin script inside the
        // Hebrew value, so the numbering the user sees matches the English steps.
        map.put("1. Set tvOS Launcher as Default via Local ADB", "1. הגדרת tvOS Launcher כברירת מחדל דרך ADB מקומי");
        map.put("12 hour", "12 שעות");
        map.put("2. Disable System Launchers (Google TV / Android TV / OEM)", "2. השבתת מסכי הבית של המערכת (Google TV / Android TV / OEM)");
        map.put("24 hour", "24 שעות");
        map.put("3 days", "3 ימים");
        map.put("3. Fix Home Button via Accessibility (Button Mapper)", "3. תיקון לחצן הבית באמצעות נגישות (מיפוי לחצנים)");
        map.put("4. Open Android System Home Settings", "4. פתיחת הגדרות מסך הבית של מערכת Android");
        // All-caps keys are separate from their mixed-case forms, for example "ACCESSIBILITY
        // SERVICE" and "Accessibility Service". Hebrew has no letter case, so such pairs can map
        // to the same text.
        map.put("5-DAY FORECAST", "תחזית ל-5 ימים");
        map.put("A big glass clock, scenes taking turns", "שעון זכוכית גדול וסצנות מתחלפות");
        map.put("A small weather display on Home, with a 5-day forecast.", "תצוגת מזג אוויר קטנה במסך הבית, עם תחזית ל-5 ימים.");
        map.put("ACCESSIBILITY SERVICE", "שירות נגישות");
        map.put("ACTIONS", "פעולות");
        // The trailing space shows that this key is a prefix that more text follows, and the
        // Hebrew value also ends in a space so the joined words do not run together.
        map.put("ACTIVITIES IN ", "פעילויות (Activities) באפליקציה ");
        map.put("ADB & PERMISSIONS", "ADB והרשאות");
        map.put("ADB & SECURITY MODE", "ADB ומצב אבטחה");
        map.put("ADB Connection Required", "נדרש חיבור ADB");
        map.put("ADB Debugging Needed", "נדרש ניפוי באגים ב-ADB");
        map.put("ADB Enabled · Not Paired", "ADB מופעל · לא מצומד");
        map.put("ADB Mode Required", "נדרש מצב ADB");
        // "ADB Operating Mode" and "ADB operating mode" below differ only in case. Both are needed
        // because keys are compared case-sensitively, and both map to the same Hebrew.
        map.put("ADB Operating Mode", "מצב הפעולה של ADB");
        map.put("ADB connection status", "סטטוס החיבור ל-ADB");
        map.put("ADB debugging enabled.", "ניפוי הבאגים ב-ADB הופעל.");
        // The key contains two newline escapes. The caller's string must hold the same pair of
        // line breaks at the same place to match, and the value keeps its break in the matching
        // position.
        map.put("ADB debugging is currently turned off. Persistent ADB Mode requires ADB to be enabled.\n\nWould you like to enable ADB and switch to Persistent ADB Mode?", "ניפוי הבאגים ב-ADB כבוי כרגע. מצב ADB קבוע מחייב ש-ADB יהיה מופעל.\n\nלהפעיל את ADB ולעבור למצב ADB קבוע?");
        map.put("ADB enabled and switched to Persistent ADB Mode.", "ADB הופעל והמעבר למצב ADB קבוע הושלם.");
        map.put("ADB install failed, opening package installer…", "ההתקנה דרך ADB נכשלה. מתקין החבילות נפתח…");
        // The escaped double quotes are Java string escapes, so the stored Hebrew contains literal
        // quote marks around the quoted button label.
        map.put("ADB is active — selecting Install will download and install the update automatically.", "ADB פעיל — בחירה ב\"התקנה\" תוריד ותתקין את העדכון באופן אוטומטי.");
        map.put("ADB is turned off (Secure Mode) — selecting Install will download the update and open the system package installer.", "ADB כבוי (מצב מאובטח) — בחירה ב\"התקנה\" תוריד את העדכון ותפתח את מתקין החבילות של המערכת.");
        map.put("ADB operating mode", "מצב הפעולה של ADB");
        map.put("ADB paired and all permissions granted!", "ה-ADB צומד וכל ההרשאות הועניקו!");
        map.put("AMBIENT THEMES", "ערכות אווירה");
        map.put("APPLICATION", "אפליקציה");
        map.put("APPLICATIONS", "אפליקציות");
        map.put("About", "מידע כללי");
        map.put("Accessibility", "נגישות");
        map.put("Accessibility Service", "שירות נגישות");
        map.put("Accessories", "אביזרים");
        map.put("Account", "חשבון");
        map.put("Active", "פעיל");
        map.put("Active (works in all apps)", "פעיל (עובד בכל האפליקציות)");
        map.put("Active in Accessibility", "פעיל בהגדרות הנגישות");
        map.put("Active — Set as default home launcher", "פעיל — מוגדר כמסך הבית המוגדר כברירת מחדל");
        map.put("Ad-blocking Private DNS (AdGuard)", "DNS פרטי לחסימת פרסומות (AdGuard)");
        map.put("Add", "הוספה");
        map.put("Add Favorite Football Team", "הוספת קבוצת כדורגל מועדפת");
        map.put("Add Subreddit", "הוספת subreddit");
        map.put("Add User", "הוספת משתמש");
        map.put("Add a person", "הוספת אדם");
        map.put("Add a person…", "הוספת אדם…");
        map.put("Add as many custom wallpapers as you want without any limit", "אפשר להוסיף תמונות רקע מותאמות אישית ללא הגבלה");
        map.put("Add custom subreddit…", "הוספת subreddit מותאם אישית…");
        map.put("Add favorite football team…", "הוספת קבוצת כדורגל מועדפת…");
        map.put("Add images, videos or webpages from a phone or computer on the same Wi-Fi.", "אפשר להוסיף תמונות, סרטונים או דפי אינטרנט מטלפון או ממחשב שמחוברים לאותה רשת Wi-Fi.");
        map.put("Add new button to remap", "הוספת לחצן חדש למיפוי");
        map.put("Add new wallpaper…", "הוספת תמונת רקע חדשה…");
        map.put("Add-ons", "תוספים");
        map.put("Adds a Presentation card to Home", "הוספת כרטיס מצגת למסך הבית");
        map.put("Advanced", "מתקדם");
        // The right-pointing › in the key becomes a left-pointing ‹ in the value, so the arrow
        // points along the reading direction of right-to-left text. The same swap is used for
        // every key here that ends in ›.
        map.put("Advanced ›", "מתקדם ‹");
        map.put("Albury Storm", "סערה באלבורי");
        map.put("Alien", "חייזר");
        // The number in parentheses is part of the key and is copied unchanged into the value.
        // Text carrying any other number will not match this entry.
        map.put("All (341)", "הכול (341)");
        map.put("All 341 Models", "כל 341 הדגמים");
        map.put("All 341 TV Models", "כל 341 דגמי הטלוויזיה");
        map.put("All button mappings cleared.", "כל מיפויי הלחצנים נוקו.");
        map.put("All permissions granted automatically!", "כל ההרשאות ניתנו באופן אוטומטי!");
        map.put("Allowed", "מותרת");
        // The trailing … is the single ellipsis character, not three periods. "Allow..." written
        // with dots would be a different key.
        map.put("Allow…", "מתן הרשאה…");
        map.put("Amazon Fire OS Home button interceptor", "רכיב יירוט לחצן הבית של Amazon Fire OS");
        map.put("Amazon OEM TV Home screen", "מסך הבית של יצרן Amazon");
        map.put("Ambient Mode", "מצב אווירה");
        map.put("Ambient Mode / Lock Screen", "מצב אווירה / מסך נעילה");
        map.put("Ambient Mode / StandBy", "מצב אווירה / המתנה");
        map.put("Ambient colour themes", "ערכות צבעי אווירה");
        map.put("Ambient colour themes…", "ערכות צבעים לאווירה…");
        map.put("Android Accessibility Suite / TalkBack (optional)", "Android Accessibility Suite / TalkBack (אופציונלי)");
        map.put("Android TV Remote Service (optional — keep if you use Google TV phone remote)", "Android TV Remote Service (אופציונלי — מומלץ להשאיר אם משתמשים בשלט של Google TV בטלפון)");
        map.put("App Icon Editor", "עורך סמלי אפליקציות");
        map.put("App Info", "פרטי האפליקציה");
        map.put("App Switch / Recents (187)", "מעבר בין אפליקציות / אחרונות (187)");
        map.put("App icon reset to default", "סמל האפליקציה אופס לברירת המחדל");
        map.put("App icon updated", "סמל האפליקציה עודכן");
        map.put("App info", "פרטי האפליקציה");
        map.put("App layout reset to default.", "פריסת האפליקציות אופסה לברירת המחדל.");
        map.put("App name or package name…", "שם האפליקציה או שם החבילה…");
        map.put("Appearance", "מראה");
        map.put("Appearance and scenes", "מראה וסצנות");
        map.put("Apply", "החלה");
        map.put("Apps", "אפליקציות");
        map.put("Apps & Settings", "אפליקציות והגדרות");
        map.put("Aresquiers Beach", "חוף אַרֶסְקְיֶיה");
        map.put("Ask who is watching on wake", "הצגת \"מי צופה?\" ביציאה ממצב שינה");
        map.put("Asr", "עצר");
        map.put("Assign Single Tap (1x), Double Tap (2x) & Triple Tap (3x) actions", "הקצאת פעולות ללחיצה אחת (1x), ללחיצה כפולה (2x) וללחיצה משולשת (3x)");
        map.put("Assign Single Tap (1x), Double Tap (2x) and Triple Tap (3x) actions for each remote button — such as opening the Control Panel overlay, the Recent Apps Switcher overlay, or any installed app.", "אפשר להקצות פעולות ללחיצה אחת (1x), ללחיצה כפולה (2x) וללחיצה משולשת (3x) לכל לחצן בשלט — למשל פתיחת שכבת לוח הבקרה, פתיחת שכבת המעבר בין אפליקציות אחרונות או פתיחת כל אפליקציה מותקנת.");
        map.put("Audio", "שמע");
        map.put("Audio Output", "פלט שמע");
        map.put("Audio Track (222)", "רצועת שמע (222)");
        map.put("Aurora", "זוהר צפוני");
        map.put("Auto", "אוטומטי");
        map.put("Auto-change interval", "מרווח ההחלפה האוטומטית");
        map.put("Auto-changing 1080p/4K wallpapers from your selected subreddits", "תמונות רקע ברזולוציית 1080p/4K שמתחלפות אוטומטית מתוך ה-subreddits שנבחרו");
        map.put("Auto-launch Lock Screen when idle", "הפעלה אוטומטית של מסך הנעילה בזמן חוסר פעילות");
        map.put("Automatic", "אוטומטי");
        map.put("Automatic (Sync with UI language)", "אוטומטי (לפי שפת הממשק)");
        map.put("Automatic (from internet)", "אוטומטי (לפי האינטרנט)");
        map.put("Automatic Setup", "הגדרה אוטומטית");
        map.put("Automatic launch on boot disabled.", "ההפעלה האוטומטית עם הדלקת המערכת הושבתה.");
        map.put("Automatic updates", "עדכונים אוטומטיים");
        map.put("Automatic updates disabled.", "העדכונים האוטומטיים הושבתו.");
        map.put("Automatic updates enabled.", "העדכונים האוטומטיים הופעלו.");
        map.put("Avatar Color", "צבע הדמות");
        map.put("Avatar color…", "צבע הדמות…");
        map.put("BACKGROUND MODE", "מצב הרקע");
        map.put("BACKUP & RESTORE", "גיבוי ושחזור");
        map.put("BUILT-IN ACTIONS", "פעולות מובנות");
        map.put("BUTTON REMAPPING", "מיפוי לחצנים מחדש");
        map.put("Back", "חזרה");
        map.put("Back (4)", "חזרה (4)");
        map.put("Back to Apps", "חזרה לאפליקציות");
        map.put("Back to Usage Mode Selection", "חזרה לבחירת מצב השימוש");
        map.put("Back to folders", "חזרה לתיקיות");
        map.put("Back to parent folder", "חזרה לתיקיית האב");
        // The runs of three spaces around the dot are kept exactly in both the key and the value,
        // because the lookup compares every space.
        map.put("Back to return   ·   Hold OK for options", "חזרה למסך הקודם   ·   החזקת OK לאפשרויות");
        map.put("Background color", "צבע רקע");
        map.put("Backup Failed", "הגיבוי נכשל");
        map.put("Backup settings to Download", "גיבוי ההגדרות לתיקיית Download");
        map.put("Bear", "דוב");
        map.put("Big Clock (Night Scene style)", "שעון גדול (בסגנון סצנות הלילה)");
        map.put("Black", "שחור");
        map.put("Bloatware / background service", "אפליקציה מיותרת / שירות רקע");
        map.put("Blue", "כחול");
        map.put("Blue Button", "לחצן כחול");
        // The value equals the key. Names such as Bluetooth stay untranslated but still have an
        // explicit entry.
        map.put("Bluetooth", "Bluetooth");
        map.put("Blurry (Current content blur)", "מטושטש (טשטוש התוכן המוצג)");
        map.put("Bookmark / Favorite", "סימנייה / מועדפים");
        map.put("Bunny", "ארנב");
        map.put("Button Mapper", "מיפוי לחצנים");
        map.put("Button Mapper & Control Panel", "מיפוי לחצנים ולוח הבקרה");
        map.put("Button Mapper & Control Panel (Accessibility)", "מיפוי לחצנים ולוח הבקרה (נגישות)");
        map.put("Button Mapper Shortcut", "קיצור דרך למיפוי לחצנים");
        map.put("Button Mapper accessibility service", "שירות הנגישות של מיפוי הלחצנים");
        map.put("Button Mapper service", "שירות מיפוי הלחצנים");
        map.put("Button mapper", "מיפוי לחצנים");
        map.put("Buy", "רכישה");
        map.put("By default, Most Watched automatically syncs with your selected UI language. Selecting any country above switches to custom multi-country mode.", "כברירת מחדל, רשימת הנצפים ביותר מסונכרנת אוטומטית עם שפת הממשק שנבחרה. בחירת מדינה כלשהי למעלה מעבירה למצב מותאם אישית עם כמה מדינות.");
        map.put("CLASSIC BACKGROUND", "רקע קלאסי");
        map.put("CLASSIC CLOCK & WEATHER", "השעון ומזג האוויר בתצוגה הקלאסית");
        map.put("CLASSIC WALLPAPERS", "תמונות רקע קלאסיות");
        // The key is all capitals, but the value writes the name in mixed case with a Hebrew
        // label. Only the key's exact characters matter for matching.
        map.put("CLEANYOURTV (BETA)", "CleanYourTV (בטא)");
        map.put("CONTROL PANEL ITEMS (SHOW / HIDE)", "פריטי לוח הבקרה (הצגה / הסתרה)");
        map.put("COUNTRIES (SELECT ONE OR MULTIPLE)", "מדינות (אפשר לבחור אחת או יותר)");
        map.put("CUSTOM & FOLDER SHUFFLE", "מותאם אישית והצגה אקראית מתיקייה");
        map.put("CUSTOM WALLPAPER", "תמונת רקע מותאמת אישית");
        map.put("CUSTOM WALLPAPER MODE", "מצב תמונת הרקע המותאמת אישית");
        map.put("CUSTOM WALLPAPERS (UNLIMITED)", "תמונות רקע מותאמות אישית (ללא הגבלה)");
        map.put("Caffeine (Prevent Sleep & Ambient Mode)", "Caffeine (מניעת שינה ומצב אווירה)");
        map.put("Caffeine denies Android's idle mode and prevents Android TV's automatic Ambient Mode from turning on, keeping your TV awake and preventing it from going to sleep.", "Caffeine חוסם את מצב ההמתנה (idle) של Android ומונע את ההפעלה האוטומטית של מצב האווירה ב-Android TV, כך שהטלוויזיה נשארת ערה ואינה עוברת למצב שינה.");
        map.put("Caffeine disabled.", "Caffeine כובה.");
        map.put("Caffeine enabled — TV will stay awake and block automatic Ambient / sleep mode.", "Caffeine הופעל — הטלוויזיה תישאר ערה, ומצב האווירה או השינה האוטומטי ייחסם.");
        map.put("Calculation Method", "שיטת חישוב");
        map.put("Cancel", "ביטול");
        // This key uses the typographic apostrophe ’, while "Couldn't search…" below uses the
        // plain ASCII one. Each lookup must use the exact character its key contains.
        map.put("Can’t reach the internet", "אין חיבור לאינטרנט");
        map.put("Cat", "חתול");
        map.put("Center", "מרכז");
        map.put("Change Colour", "שינוי צבע");
        map.put("Change Emoji", "שינוי אמוג׳י");
        map.put("Change Model…", "החלפת דגם…");
        map.put("Change any of this later in Settings, from the gear in Control Center.", "אפשר לשנות כל אחת מההגדרות האלה מאוחר יותר בהגדרות, דרך גלגל השיניים בלוח הבקרה.");
        map.put("Change app icon", "שינוי סמל האפליקציה");
        map.put("Change what this button opens…", "שינוי מה שהלחצן הזה פותח…");
        map.put("Changes the words on the home screen, date, weather and settings.", "קובעת את שפת הטקסטים במסך הבית, בתאריך, במזג האוויר ובהגדרות.");
        map.put("Channel Down", "ערוץ למטה");
        map.put("Channel Up", "ערוץ למעלה");
        map.put("Channels", "ערוצים");
        map.put("Check Permissions", "בדיקת הרשאות");
        map.put("Check for updates", "בדיקת עדכונים");
        map.put("Check now ›", "בדיקה עכשיו ‹");
        map.put("Check permissions", "בדיקת הרשאות");
        map.put("Checked items are currently DISABLED. Disabling the stock system launcher (e.g. Google TV Home / LauncherX + setupwraith, Android TV Home, or TCL/Philips OEM Home) forces Android to use tvOS Launcher when pressing the Home key.", "הפריטים המסומנים מושבתים כעת. השבתת מסך הבית המקורי של המערכת (למשל Google TV Home / LauncherX + setupwraith, \u200fAndroid TV Home או מסך הבית של TCL/Philips) מאלצת את Android להשתמש ב-tvOS Launcher בלחיצה על לחצן הבית.");
        map.put("Checking GitHub releases for the latest version…", "מתבצעת בדיקה ב-GitHub Releases אם יש גרסה חדשה…");
        map.put("Checking for Updates", "מתבצעת בדיקת עדכונים");
        map.put("Checking…", "מתבצעת בדיקה…");
        map.put("Checks GitHub Releases (exampledev/tvOS-Launcher) for the latest APK and installs updates directly on your TV.", "בדיקה ב-GitHub Releases (exampledev/tvOS-Launcher) אם יש APK חדש יותר, והתקנת העדכונים ישירות בטלוויזיה.");
        map.put("Choose Action", "בחירת פעולה");
        map.put("Choose Activity", "בחירת פעילות (Activity)");
        map.put("Choose City", "בחירת עיר");
        map.put("Choose Folder to Restore Settings", "בחירת תיקייה לשחזור ההגדרות");
        map.put("Choose Lock Screen folder to shuffle", "בחירת תיקייה להצגה אקראית במסך הנעילה");
        map.put("Choose Lock Screen image", "בחירת תמונה למסך הנעילה");
        map.put("Choose TV Model…", "בחירת דגם טלוויזיה…");
        map.put("Choose TV model", "בחירת דגם הטלוויזיה");
        map.put("Choose TV model…", "בחירת דגם טלוויזיה…");
        map.put("Choose Your Scenes", "בחירת סצנות");
        map.put("Choose a Background", "בחירת רקע");
        map.put("Choose a City…", "בחירת עיר…");
        map.put("Choose a look", "בחירת מראה");
        map.put("Choose a photo or ambient colour theme behind your apps.", "אפשר לבחור תמונה או ערכת צבעי אווירה שתוצג מאחורי האפליקציות.");
        map.put("Choose background folder to shuffle", "בחירת תיקיית רקעים להצגה אקראית");
        map.put("Choose custom background image", "בחירת תמונת רקע מותאמת אישית");
        map.put("Choose custom scene image", "בחירת תמונה לסצנה המותאמת אישית");
        map.put("Choose folder ›", "בחירת תיקייה ‹");
        map.put("Choose folder…", "בחירת תיקייה…");
        map.put("Choose how to grant permissions", "בחירת אופן מתן ההרשאות");
        map.put("Choose how you want your Home Screen to look.", "אפשר לבחור את המראה של מסך הבית.");
        // Like "ACTIVITIES IN ", this key ends in a space and is a prefix for a name that follows.
        // The Hebrew value keeps the trailing space.
        map.put("Choose icon for ", "בחירת סמל עבור ");
        map.put("Choose image ›", "בחירת תמונה ‹");
        map.put("Choose image…", "בחירת תמונה…");
        map.put("Choose new icon file…", "בחירת קובץ סמל חדש…");
        map.put("Choose new image…", "בחירת תמונה חדשה…");
        map.put("Choose tvOS Launcher when asked", "יש לבחור ב-tvOS Launcher כשתופיע השאלה");
        map.put("Choose wallpaper folder to shuffle", "בחירת תיקיית תמונות רקע להצגה אקראית");
        map.put("Choose which scenes take turns behind the glass clock.", "אפשר לבחור אילו סצנות יתחלפו מאחורי שעון הזכוכית.");
        map.put("Chromecast built-in / Google Cast receiver (optional — keep if you Cast from phone)", "Chromecast built-in / מקלט Google Cast (אופציונלי — מומלץ להשאיר אם מבצעים Cast מהטלפון)");
        map.put("City name, e.g. Istanbul", "שם העיר, לדוגמה: תל אביב");
        map.put("Classic", "קלאסי");
        map.put("Classic Custom Wallpaper", "תמונת רקע מותאמת אישית לתצוגה הקלאסית");
        map.put("Classic Top Shelf", "המדף העליון הקלאסי");
        map.put("Classic Top Shelf content", "תוכן המדף העליון הקלאסי");
        map.put("Classic Top Shelf suggestions", "הצעות למדף העליון הקלאסי");
        map.put("Classic background", "רקע קלאסי");
        map.put("Classic look", "מראה קלאסי");
        map.put("Classic photo", "תמונה קלאסית");
        map.put("Clean", "ניקוי");
        // This key and the next share their opening sentences but end differently, so each needs
        // its own entry. Any change of wording in the English text makes it a new key.
        map.put("CleanYourTV (Beta) runs the CleanYourTV debloat profiles directly on your TV over Local ADB without needing a PC. Choose your TV model (or scan by installed system app packages), disable stock launchers or bloatware, and restore them anytime with one tap.", "CleanYourTV (בטא) מריץ את פרופילי הסרת האפליקציות המיותרות של CleanYourTV ישירות בטלוויזיה באמצעות ADB מקומי, ללא צורך במחשב. אפשר לבחור את דגם הטלוויזיה (או לסרוק לפי חבילות אפליקציות המערכת המותקנות), להשבית את מסכי הבית המקוריים של היצרן או אפליקציות מיותרות, ולשחזר אותם בכל עת בלחיצה אחת.");
        map.put("CleanYourTV (Beta) runs the CleanYourTV debloat profiles directly on your TV over Local ADB without needing a PC. Choose your TV model (or scan by installed system app packages), pick which bloatware and telemetry apps to disable, and restore them anytime with one tap.", "הכלי CleanYourTV (בטא) מריץ את פרופילי הסרת האפליקציות המיותרות של CleanYourTV ישירות בטלוויזיה דרך ADB מקומי, ללא צורך במחשב. יש לבחור את דגם הטלוויזיה (או לסרוק לפי חבילות אפליקציות המערכת המותקנות), לבחור אילו אפליקציות מיותרות ואפליקציות טלמטריה להשבית, ואפשר לשחזר אותן בכל עת בלחיצה אחת.");
        map.put("Cleaned · ", "נוקה · ");
        map.put("Clear", "ניקוי");
        map.put("Clear Continue Watching history", "ניקוי היסטוריית המשך הצפייה");
        map.put("Clear all button mappings", "ניקוי כל מיפויי הלחצנים");
        map.put("Clear all remapped buttons", "ניקוי כל הלחצנים הממופים");
        map.put("Clear filter", "ניקוי הסינון");
        map.put("Clear filter (Show all)", "ניקוי הסינון (הצגת הכול)");
        map.put("Clock", "שעון");
        map.put("Clock alignment", "יישור השעון");
        map.put("Clock font", "גופן השעון");
        map.put("Clock position", "מיקום השעון");
        map.put("Clock style", "סגנון שעון");
        map.put("Close", "סגירה");
        // Port numbers and similar literals appear in the Hebrew values exactly as in the keys. A
        // change to such a number in the English text needs the same change in the value.
        map.put("Close ADB (Disable Port 5555)", "סגירת ADB (השבתת פורט 5555)");
        map.put("Close ADB Now", "סגירת ADB עכשיו");
        map.put("Close All", "סגירת הכול");
        map.put("Closing ADB…", "סגירת ADB…");
        map.put("Cloudy", "מעונן");
        map.put("Colour", "צבע");
        map.put("Connected", "מחובר");
        map.put("Connected & Paired (Port 5555 Open)", "מחובר ומצומד (פורט 5555 פתוחה)");
        // The curly quotation marks in the key become escaped straight quotes in the value. Only
        // the key's characters affect matching, so the value's quote style is free to differ.
        map.put("Connecting to local ADB on port 5555 and granting permissions…\n\nIf an “Allow USB debugging?” prompt appears, check “Always allow” and press Allow.", "מתחבר ל-ADB המקומי בפורט 5555 ומעניק הרשאות…\n\nאם תופיע הבקשה \"לאפשר ניפוי באגים ב-USB?\", יש לסמן \"לאפשר תמיד\" וללחוץ על \"אישור\".");
        map.put("Continue", "המשך");
        map.put("Continue Watching", "המשך צפייה");
        map.put("Continue Watching & DND (Notification Access)", "המשך צפייה ונא לא להפריע (גישה להתראות)");
        map.put("Continue Watching & DND permission", "הרשאה להמשך צפייה ולמצב נא לא להפריע");
        map.put("Continue Watching & Do Not Disturb", "המשך צפייה ונא לא להפריע");
        map.put("Continue Watching cleared.", "היסטוריית המשך הצפייה נוקתה.");
        map.put("Continue Watching isn't available on this TV (Android limits it on low-memory TVs).", "\"המשך צפייה\" אינו זמין בטלוויזיה זו (מערכת Android מגבילה אותו בטלוויזיות עם זיכרון נמוך).");
        map.put("Continue Watching on dock", "המשך צפייה ב-Dock");
        map.put("Continue watching", "המשך צפייה");
        // "Control Center" and "Control Panel" map to the same Hebrew text. The mapping is
        // many-to-one, so the map cannot be inverted to recover a unique English key.
        map.put("Control Center", "לוח הבקרה");
        map.put("Control Panel", "לוח הבקרה");
        map.put("Control Panel (Overlay)", "לוח הבקרה (שכבת-על)");
        map.put("Control Panel actions and items reset to default.", "הפעולות והפריטים של לוח הבקרה אופסו לברירת המחדל.");
        map.put("Control Panel background", "הרקע של לוח הבקרה");
        map.put("Coocaa OEM TV Home screen", "מסך הבית של יצרן Coocaa");
        map.put("Cool", "קול");
        map.put("Could not check for updates.", "לא ניתן היה לבדוק אם יש עדכונים.");
        map.put("Could not connect to ADB — enable USB/Network Debugging or use Step 3 / Step 4.", "לא ניתן להתחבר ל-ADB — יש להפעיל ניפוי באגים ב-USB / ברשת, או להשתמש בשלב 3 / שלב 4.");
        map.put("Could not connect to local ADB on port 5555.", "לא ניתן היה להתחבר ל-ADB המקומי בפורט 5555.");
        // The → separators in the menu path become ← in the value, mirroring the path for
        // right-to-left reading. The numbered list and the embedded line breaks are kept in place.
        map.put("Could not connect to local ADB on port 5555.\n\n1. Open Settings → System → About and click Build 7 times.\n2. Open Developer Options and turn on USB Debugging / Network Debugging.\n3. Return here and tap Pair / Repair again.", "לא ניתן להתחבר ל-ADB המקומי בפורט 5555.\n\n1. יש לפתוח את הגדרות ← מערכת ← מידע כללי וללחוץ 7 פעמים על \"מספר Build\".\n2. יש לפתוח את \"אפשרויות למפתחים\" ולהפעיל ניפוי באגים ב-USB / ניפוי באגים ברשת.\n3. יש לחזור לכאן וללחוץ שוב על \"צימוד / תיקון\".");
        map.put("Could not connect to local ADB on port 5555.\n\nPlease make sure USB Debugging / Network Debugging is turned ON in Developer Options, then try again — or choose Manual Setup.", "לא ניתן להתחבר ל-ADB המקומי בפורט 5555.\n\nיש לוודא שניפוי באגים ב-USB / ניפוי באגים ברשת מופעל באפשרויות למפתחים ולנסות שוב — או לבחור בהגדרה ידנית.");
        map.put("Could not connect to local ADB on port 5555.\nPlease enable USB / Network Debugging in Developer Options and tap Pair / Repair ADB first.", "לא ניתן היה להתחבר ל-ADB המקומי בפורט 5555.\nיש להפעיל ניפוי באגים ב-USB / ברשת באפשרויות למפתחים, ולאחר מכן ללחוץ על \"צימוד / תיקון ADB\".");
        map.put("Could not connect to local ADB on port 5555.\nPlease make sure USB / Network Debugging is enabled in Developer Options and tap Pair / Repair ADB first.", "לא ניתן היה להתחבר ל-ADB המקומי בפורט 5555.\nיש לוודא שניפוי באגים ב-USB / ברשת מופעל באפשרויות למפתחים, ולאחר מכן ללחוץ על \"צימוד / תיקון ADB\".");
        map.put("Could not decode image file", "לא ניתן לפענח את קובץ התמונה");
        map.put("Could not decode image file.", "לא ניתן היה לפענח את קובץ התמונה.");
        map.put("Could not load selected image.", "לא ניתן היה לטעון את התמונה שנבחרה.");
        map.put("Could not reach GitHub Releases. Please check your internet connection.", "לא ניתן להתחבר ל-GitHub Releases. יש לבדוק את החיבור לאינטרנט.");
        map.put("Could not start installer.", "לא ניתן היה להפעיל את המתקין.");
        // This key uses a straight ASCII apostrophe, unlike "Can’t reach the internet" above. A
        // caller must pass that exact character for this entry to match.
        map.put("Couldn't search. Check the internet connection.", "לא ניתן לבצע חיפוש. יש לבדוק את החיבור לאינטרנט.");
        map.put("Cowboy", "קאובוי");
        map.put("Create Your Profile", "יצירת פרופיל");
        map.put("Current place", "המיקום הנוכחי");
        // Last entry of this block. A new key placed at its sorted position, rather than simply
        // appended, keeps the code-unit ordering useful for finding duplicates.
        map.put("Current version", "הגרסה הנוכחית");
    }

    // Hebrew translations of interface labels and messages, keyed by their English text.
    private static void part1(Map<String, String> m) {
        // The key ends in a bare Latin 'v' and the value keeps that 'v' at its end. Text appended
        // after the looked-up label, such as '1.2', therefore reads 'v1.2' in either language.
        m.put("Current version: v", "הגרסה הנוכחית: v");
        // Both key and value end in a space, so a lookup with the trimmed text 'Currently synced
        // to:' finds nothing. The value's trailing space keeps any appended text separated from
        // the label.
        m.put("Currently synced to: ", "מסונכרן כעת ל: ");
        m.put("Custom", "מותאם אישית");
        // Numbered variants are separate keys, from 'Custom 2' to 'Custom 5'. A label such as
        // 'Custom 6' has no entry in this method and so gets no Hebrew text from it.
        m.put("Custom 2", "מותאם אישית 2");
        m.put("Custom 3", "מותאם אישית 3");
        m.put("Custom 4", "מותאם אישית 4");
        m.put("Custom 5", "מותאם אישית 5");
        // The ellipsis here is the single character U+2026, not three periods. The same holds for
        // every key ending in '…', and a lookup written with three dots would miss.
        m.put("Custom Key Code (Enter Number…)", "קוד מקש מותאם אישית (הזנת מספר…)");
        m.put("Custom Lock Image", "תמונת נעילה מותאמת אישית");
        m.put("Custom Lock Screen image updated.", "התמונה המותאמת אישית של מסך הנעילה עודכנה.");
        // The key ends with '#' and no space, while the value ends with an abbreviation followed
        // by a space. A number joined directly after the looked-up text therefore stays separated
        // in Hebrew.
        m.put("Custom Wallpaper #", "תמונת רקע מותאמת אישית מס' ");
        m.put("Custom background updated.", "הרקע המותאם אישית עודכן.");
        m.put("Custom image", "תמונה מותאמת אישית");
        m.put("Custom scene wallpaper updated.", "תמונת הרקע של הסצנה המותאמת אישית עודכנה.");
        m.put("Custom wallpaper clock alignment", "יישור השעון בתמונת רקע מותאמת אישית");
        m.put("Custom wallpaper mode", "מצב תמונת הרקע המותאמת אישית");
        m.put("Custom wallpaper settings…", "הגדרות תמונת הרקע המותאמת אישית…");
        // All-caps keys are distinct from any mixed-case form because String.equals compares case.
        // Hebrew has no letter case, so the header form and the body form of a label can map to
        // the same kind of text.
        m.put("DASHBOARD WIDGETS (4 HORIZONTAL TILES)", "ווידג'טים בלוח המידע (4 אריחים בשורה)");
        m.put("DEFAULT LAUNCHER SETUP (TCL / PHILIPS / GOOGLE TV)", "הגדרת מסך הבית כברירת מחדל (TCL / PHILIPS / GOOGLE TV)");
        // The value keeps the Latin word unchanged. The dock size entries below embed the same
        // Latin word after a Hebrew prefix letter and hyphen.
        m.put("DOCK", "Dock");
        m.put("DOCK SCALE (-50% TO +50%)", "גודל ה-Dock (הקטנה או הגדלה של עד 50%)");
        m.put("Dark", "כהה");
        m.put("Date & Time", "תאריך ושעה");
        m.put("Debloat Complete", "הסרת האפליקציות המיותרות הושלמה");
        // Key and value both end with an em dash and a space. Only a lookup that uses that exact
        // dash character, not a hyphen, matches this entry.
        m.put("Debloat TV — ", "הסרת אפליקציות מיותרות — ");
        m.put("Debloat TV…", "הסרת אפליקציות מיותרות מהטלוויזיה…");
        m.put("Debloat status", "סטטוס הסרת האפליקציות המיותרות");
        m.put("Debloating TV…", "מתבצעת הסרה של אפליקציות מיותרות מהטלוויזיה…");
        m.put("Default", "ברירת מחדל");
        m.put("Default (Ambient Mode)", "ברירת מחדל (מצב אווירה)");
        m.put("Default (Automatic)", "ברירת מחדל (אוטומטי)");
        m.put("Default App Launch (Main Activity)", "הפעלת האפליקציה כברירת מחדל (Main Activity)");
        m.put("Default Home Screen", "מסך הבית המוגדר כברירת מחדל");
        m.put("Default home launcher set via ADB!", "מסך הבית הוגדר כברירת מחדל דרך ADB!");
        // Differs from the 'Default Home Screen' key only by letter case and maps to the identical
        // value. Both entries are needed because Map.get does not ignore case.
        m.put("Default home screen", "מסך הבית המוגדר כברירת מחדל");
        m.put("Default icon restored", "סמל ברירת המחדל שוחזר");
        m.put("Default playlist cannot be deleted", "אי אפשר למחוק את פלייליסט ברירת המחדל");
        m.put("Default wallpaper clock alignment", "יישור השעון בתמונת הרקע המובנית");
        m.put("Delete", "מחיקה");
        m.put("Delete profile", "מחיקת הפרופיל");
        m.put("Detected automatically", "זוהה אוטומטית");
        m.put("Developer", "מפתח");
        m.put("Developer Options…", "אפשרויות למפתחים…");
        m.put("Dhuhr", "ט'והר");
        // The apostrophe in this key is the curly U+2019 character, unlike the straight apostrophe
        // in the 'Don't Show Weather' key. A lookup must use the same apostrophe that appears
        // here.
        m.put("Didn’t catch that — press the mic to try again", "הדיבור לא זוהה — יש ללחוץ על המיקרופון כדי לנסות שוב");
        m.put("Disable All Stock Launchers", "השבתת כל מסכי הבית המקוריים");
        m.put("Disable All Stock Launchers & Set tvOS Launcher as Home", "השבתת כל מסכי הבית המקוריים והגדרת tvOS Launcher כמסך הבית");
        m.put("Disable Anyway", "השבתה בכל זאת");
        m.put("Disable Selected", "השבתת הפריטים שנבחרו");
        m.put("Disable Stock TV Launchers (TCL / Philips / Google TV)", "השבתת מסכי הבית המקוריים של הטלוויזיה (TCL / Philips / Google TV)");
        m.put("Disable System Launchers", "השבתת מסכי הבית של המערכת");
        // The chevron '›' in the key becomes '‹' in the value, so the arrow points the other way
        // in right-to-left text. The same swap appears in every key below that ends in '›'.
        m.put("Disable all ›", "השבתת הכול ‹");
        // A case-only twin of 'Disable System Launchers' two lines up, mapped to the same Hebrew
        // text, so either capitalisation finds a value.
        m.put("Disable system launchers", "השבתת מסכי הבית של המערכת");
        m.put("Disable system launchers…", "השבתת מסכי הבית של המערכת…");
        m.put("Disabled", "מושבת");
        m.put("Disabled Apps Record", "רשומת האפליקציות שהושבתו");
        m.put("Disabled apps backup", "גיבוי האפליקציות שהושבתו");
        m.put("Disabling Package…", "מתבצעת השבתה של החבילה…");
        m.put("Disconnected (ADB Off)", "מנותק (ADB כבוי)");
        m.put("Display", "תצוגה");
        // The backslash-quote escapes put literal double-quote characters around the Hebrew phrase
        // in the value; the key itself contains no quotes.
        m.put("Displayed when no app is focused, when focus is on Settings / non-app elements, or when the focused app has no Continue Watching items.", "מוצג כשאף אפליקציה אינה מסומנת, כשהסימון נמצא על ההגדרות או על רכיב שאינו אפליקציה, או כשלאפליקציה המסומנת אין פריטים ב\"המשך צפייה\".");
        m.put("Do Not Disturb", "נא לא להפריע");
        m.put("Dock size", "גודל ה-Dock");
        m.put("Dog", "כלב");
        m.put("Don't Show Weather", "ללא הצגת מזג אוויר");
        m.put("Done", "סיום");
        // Key and value keep the Latin '2x', so the tap count reads the same in both languages.
        // This method has no separate key for the single or triple tap labels; those appear only
        // inside the longer mapping sentence further down.
        m.put("Double Tap (2x)", "לחיצה כפולה (2x)");
        m.put("Down", "למטה");
        m.put("Download", "הורדות");
        m.put("Download & Install", "הורדה והתקנה");
        m.put("Downloading latest APK from GitHub…", "מתבצעת הורדה של קובץ ה-APK העדכני מ-GitHub…");
        m.put("Drizzle", "טפטוף");
        m.put("Dynamic", "דינמי");
        m.put("Each TV brand uses different package and activity names for Wi-Fi, Bluetooth, Sound, Inputs, and Ambient Mode. You can also choose Lock Screen for Ambient Mode (for TVs without built-in Ambient Mode) and toggle individual Control Panel items on or off.", "כל יצרן טלוויזיות משתמש בשמות חבילות ופעילויות שונים עבור Wi-Fi, Bluetooth, שמע, מקורות קלט ומצב אווירה. אפשר גם לבחור במסך הנעילה במקום מצב אווירה (לטלוויזיות ללא מצב אווירה מובנה), ולהפעיל או לכבות כל פריט בלוח הבקרה בנפרד.");
        m.put("Each TV brand uses different package and activity names for Wi-Fi, Bluetooth, Sound, and Inputs. Choose an app and then pick the exact activity to launch from the Control Panel (and from the Inputs app on the dock).", "כל יצרן טלוויזיות משתמש בשמות חבילות ופעילויות שונים עבור Wi-Fi, \u200fBluetooth, שמע ומקורות קלט. יש לבחור אפליקציה ואז את הפעילות המדויקת שתיפתח מלוח הבקרה (ומאפליקציית מקורות הקלט ב-Dock).");
        m.put("Each person gets their own pinned apps and Continue Watching list.", "לכל אדם יש אפליקציות מוצמדות ורשימת המשך צפייה משלו.");
        m.put("Each person keeps their own Keep Watching row and app order.", "לכל אדם יש שורת המשך צפייה וסדר אפליקציות משלו.");
        m.put("Each scene stays", "משך הצגת כל סצנה");
        m.put("Each wallpaper stays", "משך הצגת כל תמונת רקע");
        m.put("Easy Setup (Automatic via ADB)", "הגדרה קלה (אוטומטית דרך ADB)");
        m.put("Emoji", "אמוג׳י");
        m.put("Enable ADB & Switch", "הפעלת ADB ומעבר");
        m.put("Enable ADB Debugging", "הפעלת ניפוי באגים ב-ADB");
        m.put("Enable ADB Now", "הפעלת ADB עכשיו");
        m.put("Enable ADB for Persistent Mode?", "להפעיל ADB עבור המצב הקבוע?");
        m.put("Enable Button Mapper in Accessibility…", "הפעלת מיפוי לחצנים בהגדרות הנגישות…");
        m.put("Enable Home Button Fix (Accessibility Remap)", "הפעלת תיקון ללחצן הבית (מיפוי דרך שירות הנגישות)");
        m.put("Enable Home Dashboard", "הפעלת לוח המידע במסך הבית");
        m.put("Enable Keep Alive", "הפעלת שמירה על פעילות");
        m.put("Enable Keep Alive?", "להפעיל שמירה על פעילות?");
        m.put("Enable USB / Network Debugging in Developer Options", "יש להפעיל ניפוי באגים ב-USB / ברשת באפשרויות למפתחים");
        m.put("Enable all ›", "הפעלת הכול ‹");
        m.put("Enable in Accessibility so remapped buttons work in all apps", "יש להפעיל בהגדרות הנגישות כדי שהלחצנים הממופים יפעלו בכל האפליקציות");
        m.put("Enable in Accessibility…", "הפעלה בהגדרות הנגישות…");
        m.put("Enable tvOS Launcher in Android TV Accessibility Settings so remapped remote buttons and the Control Panel overlay work over any app.", "יש להפעיל את tvOS Launcher בהגדרות הנגישות של Android TV כדי שלחצני השלט הממופים ושכבת לוח הבקרה יפעלו מעל כל אפליקציה.");
        m.put("Enable via ADB", "הפעלה באמצעות ADB");
        m.put("Enabled in shuffle", "מופעלת בהצגה האקראית");
        m.put("Enabling ADB debugging and switching to Persistent ADB Mode…", "מתבצעת הפעלה של ניפוי באגים ב-ADB ומעבר למצב ADB קבוע…");
        m.put("Enabling ADB debugging…", "מתבצעת הפעלה של ניפוי באגים ב-ADB…");
        m.put("Enabling ADB…", "הפעלת ADB…");
        m.put("Enabling Package…", "מתבצעת הפעלה של החבילה…");
        m.put("Endpoint not found", "נקודת הקצה לא נמצאה");
        m.put("Enter Android Key Code", "הזנת קוד מקש של Android");
        m.put("Exact model code match", "התאמה מדויקת לקוד הדגם");
        m.put("Exact model match", "התאמה מדויקת לדגם");
        m.put("FFALCON OEM Home launcher", "מסך הבית של יצרן FFALCON");
        m.put("FORECAST PROVIDER", "ספק התחזית");
        m.put("Fajr", "פג'ר");
        m.put("Fast Forward", "הרצה קדימה");
        m.put("Favorite Teams", "קבוצות מועדפות");
        m.put("Fetching next Reddit wallpaper…", "הורדת תמונת הרקע הבאה מ-Reddit…");
        m.put("Fewer apps", "פחות אפליקציות");
        m.put("Filter", "סינון");
        m.put("Filter System Apps", "סינון אפליקציות מערכת");
        m.put("Filter TV Models", "סינון דגמי טלוויזיה");
        m.put("Filter ›", "סינון ‹");
        m.put("Finish Setting Up", "השלמת ההגדרה");
        m.put("Fix Home button (Launch tvOS Launcher)", "תיקון לחצן הבית (פתיחת tvOS Launcher)");
        m.put("Fog", "ערפל");
        m.put("Foggy", "ערפילי");
        // 'Folder Shuffle' and 'Folder shuffle' are two keys that differ only in case and map to
        // the same Hebrew text, so either casing finds a value.
        m.put("Folder Shuffle", "הצגה אקראית מתיקייה");
        m.put("Folder shuffle", "הצגה אקראית מתיקייה");
        m.put("Football Matches", "משחקי כדורגל");
        m.put("Found from your internet connection", "מזוהה לפי חיבור האינטרנט");
        m.put("Fox", "שועל");
        m.put("Free", "חינם");
        m.put("Free forecast service, no account needed", "שירות תחזית חינמי, ללא צורך בחשבון");
        m.put("Free with ads", "חינם עם פרסומות");
        m.put("Frog", "צפרדע");
        m.put("GOOGLE TV WI-FI NOTICE", "הודעה בנושא Wi-Fi ב-Google TV");
        m.put("Generic Android TV / Google TV profile", "פרופיל כללי ל-Android TV / Google TV");
        // Distinct keys may share a value: 'Get' here and 'Install' further down both map to the
        // same Hebrew word. The map therefore cannot be inverted from Hebrew back to English
        // without losing one of them.
        m.put("Get", "התקנה");
        m.put("Get Started", "התחלה");
        m.put("Getting the weather…", "טעינת נתוני מזג האוויר…");
        m.put("Ghost", "רוח רפאים");
        m.put("GitHub release latest version", "הגרסה האחרונה ב-GitHub");
        m.put("Glass", "זכוכית");
        m.put("Go to Home Screen", "מעבר למסך הבית");
        m.put("Golden hour", "שעת זהב");
        m.put("Good afternoon", "צהריים טובים");
        m.put("Good evening", "ערב טוב");
        m.put("Good morning", "בוקר טוב");
        m.put("Good night", "לילה טוב");
        m.put("Google Assistant / Voice Search (optional)", "Google Assistant / חיפוש קולי (אופציונלי)");
        m.put("Google Play Games (optional)", "Google Play Games (אופציונלי)");
        m.put("Google TV Wi-Fi Warning", "אזהרת Wi-Fi של Google TV");
        m.put("Google TV launcher watchdog (disable together with LauncherX)", "רכיב הניטור של מסך הבית של Google TV (יש להשבית יחד עם LauncherX)");
        m.put("Google TV setup wizard & launcher watchdog", "אשף ההגדרה של Google TV ורכיב הניטור של מסך הבית");
        m.put("Google TV store / Movies & TV", "חנות Google TV / סרטים ותוכניות טלוויזיה");
        m.put("Google telemetry & diagnostics", "טלמטריה ואבחון של Google");
        m.put("Grant All Files Access…", "מתן גישה לכל הקבצים…");
        m.put("Grant All Permissions via Local ADB", "הענקת כל ההרשאות דרך ADB מקומי");
        m.put("Grant All via ADB", "מתן כל ההרשאות דרך ADB");
        m.put("Grant All ›", "הענקת הכול ‹");
        m.put("Grant Permissions & Close ADB Now", "מתן הרשאות וסגירת ADB עכשיו");
        m.put("Grant Permissions Now", "מתן הרשאות עכשיו");
        m.put("Grant Permissions Now (Keep ADB Open)", "מתן הרשאות עכשיו (ADB נשאר פתוח)");
        m.put("Grant Storage Access…", "מתן גישה לאחסון…");
        m.put("Grant permissions one by one manually", "מתן הרשאות אחת-אחת באופן ידני");
        m.put("Grant permissions one by one manually through Android TV Settings", "מתן הרשאות אחת-אחת באופן ידני דרך הגדרות Android TV");
        m.put("Grant storage permission", "מתן הרשאת אחסון");
        m.put("Grant ›", "מתן הרשאה ‹");
        // The key holds two newline escapes and curly opening and closing quotes, and all of them
        // must match exactly. The value keeps the same blank-line break but uses escaped straight
        // quotes; only the key's characters matter for lookup.
        m.put("Granting permissions via local ADB…\n\nIf an “Allow USB debugging?” prompt appears on screen, check “Always allow” and press Allow.", "מעניק הרשאות דרך ADB מקומי…\n\nאם מופיעה על המסך השאלה \"לאשר ניפוי באגים ב-USB?\", יש לסמן \"אפשר תמיד\" וללחוץ על \"אישור\".");
        // Technical tokens such as the permission constant name and the port number are copied
        // unchanged into the value, so they read the same in both languages.
        m.put("Grants WRITE_SECURE_SETTINGS & closes port 5555 when done", "מעניק את WRITE_SECURE_SETTINGS וסוגר את פורט 5555 בסיום");
        m.put("Grants WRITE_SECURE_SETTINGS once to self-repair Accessibility, then closes port 5555", "מעניק פעם אחת את ההרשאה WRITE_SECURE_SETTINGS לתיקון עצמי של הנגישות, ואז סוגר את פורט 5555");
        m.put("Grants all required permissions automatically at once", "מעניק את כל ההרשאות הנדרשות באופן אוטומטי בבת אחת");
        m.put("Graphite", "גרפיט");
        m.put("Gray", "אפור");
        m.put("Green", "ירוק");
        m.put("Green Button", "לחצן ירוק");
        m.put("Grin", "חיוך");
        m.put("Grose Valley", "עמק גרוס");
        m.put("Guide Button", "לחצן מדריך שידורים");
        // Short keys ending in a colon map to values that also end in a colon with no trailing
        // space, and 'L:' below follows the same form. Any space before appended text must come
        // from the text that follows.
        m.put("H:", "מקס׳:");
        m.put("HOME & PERMISSIONS", "מסך הבית והרשאות");
        m.put("HOME DASHBOARD", "לוח המידע במסך הבית");
        m.put("HOME SCREEN WIDGETS", "ווידג'טים במסך הבית");
        m.put("HOURLY FORECAST", "תחזית שעתית");
        m.put("HOW TO WATCH", "איפה לצפות");
        m.put("Haier OEM TV Home screen", "מסך הבית של יצרן Haier");
        m.put("Headlines from your city and the world", "כותרות מהעיר שלך ומהעולם");
        m.put("Heavy Rain", "גשם כבד");
        m.put("Heavy Snow", "שלג כבד");
        m.put("Hidden apps", "אפליקציות מוסתרות");
        m.put("Hidden from dock · press OK to show", "מוסתר מה-Dock · לחיצה על OK תציג");
        m.put("Hide", "הסתרה");
        m.put("Hide from All Apps", "הסתרה מכל האפליקציות");
        m.put("Hisense OEM TV Home screen", "מסך הבית של יצרן Hisense");
        m.put("Home & System", "מסך הבית ומערכת");
        m.put("Home (3)", "מסך הבית (3)");
        m.put("Home Button Fix & Accessibility enabled!", "תיקון ללחצן הבית ושירות הנגישות הופעלו!");
        m.put("Home Button Fix enabled!", "תיקון ללחצן הבית הופעל!");
        m.put("Home Dashboard", "לוח המידע במסך הבית");
        m.put("Home Dashboard widgets…", "ווידג'טים בלוח המידע במסך הבית…");
        m.put("Home Settings", "הגדרות מסך הבית");
        m.put("Home button fix disabled.", "תיקון ללחצן הבית הושבת.");
        m.put("Home button fix enabled — please also enable Accessibility service above so Home key can be intercepted.", "תיקון ללחצן הבית הופעל — יש להפעיל גם את שירות הנגישות שלמעלה כדי שניתן יהיה ליירט את מקש הבית.");
        m.put("Home button fix enabled — pressing Home will launch tvOS Launcher.", "תיקון ללחצן הבית הופעל — לחיצה על לחצן הבית תפתח את tvOS Launcher.");
        m.put("Home button fix enabled.", "תיקון ללחצן הבית הופעל.");
        m.put("Home screen", "מסך הבית");
        m.put("Home screen weather shortcut", "קיצור דרך למזג האוויר במסך הבית");
        m.put("Home screen widget settings", "הגדרות הווידג'טים במסך הבית");
        m.put("Home settings", "הגדרות מסך הבית");
        // The trailing space in key and value separates the label from text placed after it. A
        // lookup of 'Humidity' without the space finds nothing.
        m.put("Humidity ", "לחות ");
        m.put("I Understand — Open Manual Debloat", "הבנתי — פתיחת ההסרה הידנית");
        m.put("INPUTS APP ON DOCK", "אפליקציית מקורות הקלט ב-Dock");
        m.put("INSTALLED APPS", "אפליקציות מותקנות");
        m.put("Image slide is missing media", "בשקופית התמונה חסר קובץ מדיה");
        m.put("Images, videos and webpages sent from any phone or computer on the same Wi-Fi. For everyone on this TV.", "תמונות, סרטונים ודפי אינטרנט שנשלחים מכל טלפון או מחשב באותה רשת Wi-Fi. לכל מי שמשתמש בטלוויזיה הזו.");
        m.put("In Control Center (needs location access)", "בלוח הבקרה (נדרשת גישה למיקום)");
        m.put("Included in rotation", "כלולה בסבב");
        m.put("Indigo", "אינדיגו");
        m.put("Info Button", "לחצן מידע");
        m.put("Input", "מקור קלט");
        m.put("Inputs", "מקורות קלט");
        m.put("Inputs (Control Panel & Dock)", "מקורות קלט (לוח הבקרה ו-Dock)");
        m.put("Install", "התקנה");
        m.put("Installing update…", "מתבצעת התקנה של העדכון…");
        m.put("Internal Storage", "אחסון פנימי");
        m.put("Isha", "עשאא");
        m.put("Its layout and Continue Watching list will be removed.", "הפריסה ורשימת \"המשך צפייה\" של הפרופיל יוסרו.");
        m.put("Just now", "עכשיו");
        m.put("Just your background for now", "בינתיים רק תמונת הרקע");
        m.put("KEEP ALIVE", "שמירה על פעילות");
        m.put("Keep Alive (Auto-repair Accessibility)", "שמירה על פעילות (תיקון אוטומטי של הנגישות)");
        m.put("Keep Alive (Auto-repair permissions)", "שמירה על פעילות (תיקון אוטומטי של הרשאות)");
        m.put("Keep Alive disabled.", "השמירה על פעילות כבויה.");
        m.put("Keep Alive enabled.", "השמירה על פעילות הופעלה.");
        // A multi-paragraph entry: the value reproduces the key's two newline escapes and the
        // check mark. Line breaks in the displayed message therefore fall in the same place in
        // both languages.
        m.put("Keep Alive monitors the Accessibility Service and automatically restores it if your TV turns it off.\n\n✓ Because WRITE_SECURE_SETTINGS is granted on this TV, Keep Alive repairs Accessibility directly in-process without needing Network ADB (port 5555) to stay open.", "השמירה על פעילות עוקבת אחר שירות הנגישות ומשחזרת אותו אוטומטית אם הטלוויזיה מכבה אותו.\n\n✓ מכיוון שההרשאה WRITE_SECURE_SETTINGS הוענקה בטלוויזיה הזו, השמירה על פעילות מתקנת את שירות הנגישות ישירות מתוך האפליקציה, בלי צורך להשאיר את ADB ברשת (פורט 5555) פתוח.");
        m.put("Keep Screen Awake", "מסך פעיל ללא כיבוי");
        m.put("Keep typing to search movies and shows", "אפשר להמשיך להקליד כדי לחפש סרטים וסדרות");
        m.put("Keep watching", "המשך צפייה");
        m.put("Keeps network ADB enabled for CleanYourTV debloating (Note: leaves port 5555 open on LAN)", "משאיר את ADB ברשת פעיל לצורך הסרת אפליקציות מיותרות ב-CleanYourTV (לתשומת לבך: פורט 5555 נשארת פתוחה ברשת המקומית)");
        // Key and value both keep the colon and trailing space, so text joined after the lookup
        // result sits one space away.
        m.put("Key: ", "מקש: ");
        m.put("Koala", "קואלה");
        m.put("L:", "מינ׳:");
        // 'LOCATION' here and 'Location' further down are separate keys that map to the same word,
        // another pair that differs only in case.
        m.put("LOCATION", "מיקום");
        m.put("LOCK SCREEN OPTIONS", "אפשרויות מסך הנעילה");
        m.put("LOOK", "מראה");
        m.put("Language", "שפה");
        m.put("Language, weather, scenes, apps and people", "שפה, מזג אוויר, סצנות, אפליקציות ואנשים");
        m.put("Larger dock — extra apps automatically move to Other apps if needed", "Dock גדול יותר — אפליקציות עודפות יועברו אוטומטית לאפליקציות נוספות במקרה הצורך");
        m.put("Last Channel", "הערוץ הקודם");
        m.put("Latest GitHub version: v", "הגרסה העדכנית ב-GitHub: v");
        m.put("Launch automatically on system boot", "הפעלה אוטומטית עם הדלקת המערכת");
        m.put("Lavender", "לבנדר");
        m.put("Left", "שמאלה");
        m.put("Lemon", "לימון");
        // Uses the curly U+2019 apostrophe, like the 'Didn’t catch that' key above, so a
        // straight-apostrophe lookup misses it.
        m.put("Let’s set up tvOS Launcher.", "נתחיל בהגדרת tvOS Launcher.");
        m.put("Lion", "אריה");
        m.put("Listen for a remote key press", "האזנה ללחיצת מקש בשלט");
        m.put("Listening…", "האזנה…");
        m.put("Loading matches…", "טעינת המשחקים…");
        m.put("Loading next Reddit wallpaper…", "טעינת תמונת הרקע הבאה מ-Reddit…");
        m.put("Loading titles…", "טעינת התכנים…");
        m.put("Location", "מיקום");
        m.put("Lock Now", "נעילה עכשיו");
        m.put("Lock Screen", "מסך נעילה");
        m.put("Lock screen settings", "הגדרות מסך הנעילה");
        m.put("Lock screen settings…", "הגדרות מסך הנעילה…");
        m.put("Long-press volume button fix", "תיקון ללחיצה ארוכה על לחצני עוצמת הקול");
        m.put("Long-press volume fix disabled (using native TV volume).", "תיקון הלחיצה הארוכה על עוצמת הקול הושבת (נעשה שימוש בעוצמת הקול המקורית של הטלוויזיה).");
        m.put("Long-press volume fix enabled (for TVs where holding volume stops repeating).", "תיקון הלחיצה הארוכה על עוצמת הקול הופעל (לטלוויזיות שבהן החזקת לחצן עוצמת הקול מפסיקה לחזור).");
        m.put("Look and scenes", "מראה וסצנות");
        // The key ends with a space and the value ends with a colon and a space, so text appended
        // after either form still has a separator.
        m.put("Looks like ", "ככל הנראה: ");
        // An uppercase prefix with a trailing space. The value also ends in a space, so an
        // appended model name stays separated.
        m.put("MATCHING MODELS FOR ", "דגמים תואמים עבור ");
        m.put("Maghrib", "מע'רב");
        m.put("Make Home Screen", "הגדרה כמסך הבית");
        m.put("Make tvOS Launcher Default Home", "הגדרת tvOS Launcher כמסך הבית המוגדר כברירת מחדל");
        m.put("Make tvOS Launcher the Home Screen", "הגדרת tvOS Launcher כמסך הבית");
        m.put("Make tvOS Launcher your home screen?", "להגדיר את tvOS Launcher כמסך הבית?");
        m.put("Manage system apps in TV settings…", "ניהול אפליקציות מערכת בהגדרות הטלוויזיה…");
        m.put("Manual Permissions", "הרשאות ידניות");
        m.put("Manual Setup", "הגדרה ידנית");
        m.put("Manual debloat (All system apps)", "הסרה ידנית של אפליקציות מיותרות (כל אפליקציות המערכת)");
        m.put("Manual debloat (All system apps)…", "הסרה ידנית של אפליקציות מיותרות (כל אפליקציות המערכת)…");
        m.put("Map any button on your remote with Single Tap (1x), Double Tap (2x) and Triple Tap (3x) actions — open the Control Panel, Recent Apps Switcher, or any app.", "מיפוי כל לחצן בשלט לפעולות של לחיצה אחת (1x), לחיצה כפולה (2x) ולחיצה משולשת (3x) — פתיחת לוח הבקרה, מעבר בין אפליקציות אחרונות או כל אפליקציה אחרת.");
        m.put("Matching places", "מקומות תואמים");
        m.put("Media file is missing for slide", "קובץ המדיה של השקופית חסר");
        m.put("Media item not found", "פריט המדיה לא נמצא");
        m.put("Memory", "זיכרון");
        m.put("Memory / Recent Apps", "זיכרון / אפליקציות אחרונות");
        m.put("Menu Button", "לחצן תפריט");
        m.put("Midnight", "חצות");
        m.put("Mint", "מנטה");
        // The middle dot and em dash in these mode labels are literal characters in the keys and
        // must be matched exactly. The values keep them in the same positions, along with the
        // Latin model codes.
        m.put("Mode 1 (Standard · Default)", "מצב 1 (רגיל · ברירת מחדל)");
        m.put("Mode 1 — Standard (Default, for most Android TVs & IR remotes)", "מצב 1 — רגיל (ברירת מחדל, לרוב טלוויזיות Android TV ושלטי IR)");
        m.put("Mode 2 (HY320 / Projector)", "מצב 2 (HY320 / מקרן)");
        m.put("Mode 2 — HY320 / Projector (AudioService & IR pulse-burst mode)", "מצב 2 — HY320 / מקרן (מצב AudioService ופרצי פולסים של IR)");
        m.put("Mode 3 — Onn TV Box (Fast release stop, 0 extra steps on release, ADB & Secure mode)", "מצב 3 — Onn TV Box (עצירה מהירה בשחרור, ללא צעדים נוספים בשחרור, מצב ADB ומצב מאובטח)");
        m.put("Mode: Manual Setup (Without ADB)", "מצב: הגדרה ידנית (ללא ADB)");
        m.put("Mode: Persistent ADB Setup (Keep ADB Open)", "מצב: הגדרת ADB קבוע (ADB נשאר פתוח)");
        m.put("Mode: Secure Auto Setup & Close ADB (Recommended)", "מצב: הגדרה אוטומטית מאובטחת וסגירת ADB (מומלץ)");
        m.put("Models by System App Similarity", "דגמים לפי דמיון באפליקציות המערכת");
        m.put("Modern", "מודרני");
        m.put("Monkey", "קוף");
        // 'More Apps' and 'More apps' differ only in case and both map to the same value.
        m.put("More Apps", "אפליקציות נוספות");
        m.put("More apps", "אפליקציות נוספות");
        m.put("Most Watched", "הנצפים ביותר");
        // Last entry of the method. No key appears twice within it, so the order of these puts
        // does not change what the map holds afterwards.
        m.put("Most Watched countries", "מדינות לרשימת הנצפים ביותר");
    }

    // Hebrew translations of UI strings, keyed by their English text.
    private static void part2(Map<String, String> map) {
        // Entries are ordered by character code, not by dictionary order. That is why capitalised
        // headings such as "NIGHT SCENES" come before "Name", and "OK" and "OPTIONS" come before
        // "Ocean". The order does not affect lookups. It only matters when a key repeats, because
        // each put silently replaces the earlier value and the returned old value is thrown away.
        // A null map makes this first call throw NullPointerException before anything is stored.
        map.put("Mostly Clear", "בהיר ברובו");
        map.put("Mostly Sunny", "שמשי ברובו");
        map.put("Move", "הזזה");
        map.put("Move icon", "הזזת הסמל");
        // "Dock" stays in Latin letters inside the Hebrew value, joined to the Hebrew preposition
        // by a hyphen. The entries that follow keep that term the same way.
        map.put("Move left in dock", "הזזה שמאלה ב-Dock");
        map.put("Move right in dock", "הזזה ימינה ב-Dock");
        map.put("Move to Other Apps", "העברה לאפליקציות נוספות");
        map.put("Movie", "סרט");
        map.put("Movies & TV", "סרטים וטלוויזיה");
        // The number in parentheses is copied unchanged into the value. Whatever the English text
        // shows in that position, the Hebrew text shows as well.
        map.put("Mute / Unmute (164)", "השתקה / ביטול השתקה (164)");
        map.put("My Location", "המיקום שלי");
        map.put("NIGHT SCENES", "סצנות לילה");
        map.put("NIGHT SCENES CLOCK", "השעון בסצנות הלילה");
        map.put("Name", "שם");
        map.put("Navigation click sounds", "צלילי לחיצה בניווט");
        map.put("New Profile", "פרופיל חדש");
        map.put("News", "חדשות");
        map.put("Next", "הבא");
        map.put("Next Page", "הדף הבא");
        map.put("Next Track", "הרצועה הבאה");
        // Keys that differ only in letter case, like this one and the next, are separate entries.
        // Each spelling needs its own put to be translated, even though both store the same Hebrew
        // text.
        map.put("Next Wallpaper", "תמונת הרקע הבאה");
        map.put("Next wallpaper", "תמונת הרקע הבאה");
        map.put("Night", "לילה");
        map.put("Night Scenes Custom Wallpaper", "תמונת רקע מותאמת אישית לסצנות הלילה");
        map.put("Night scenes", "סצנות לילה");
        map.put("No Matching Apps Found", "לא נמצאו אפליקציות תואמות");
        map.put("No apps to close", "אין אפליקציות לסגירה");
        map.put("No changelog text provided for this release.", "לא צורפה רשימת שינויים לגרסה זו.");
        // The \n\n escapes are part of the key, so a caller must pass the same two newlines to
        // match. Inside the value, quotation marks are escaped with \" so the Java literal stays
        // intact.
        map.put("No disabled app list has been saved by CleanYourTV yet.\n\nWhen you run Start Debloat, every disabled package is recorded here so you can inspect or re-enable individual apps or restore all of them.", "עדיין לא נשמרה ב-CleanYourTV רשימה של אפליקציות שהושבתו.\n\nבכל הפעלה של \"התחלת הסרת אפליקציות מיותרות\", כל חבילה שמושבתת נרשמת כאן, כך שאפשר לבדוק או להפעיל מחדש אפליקציות בודדות, או לשחזר את כולן.");
        map.put("No disabled packages have been recorded by CleanYourTV yet.", "עדיין לא נרשמו ב-CleanYourTV חבילות מושבתות.");
        map.put("No enabled slides in the active playlist", "אין שקופיות מופעלות בפלייליסט הפעיל");
        // "OK" is left in Latin inside sentences and names the remote button. The key "OK" on its
        // own maps to a Hebrew word further down, so the two uses are treated differently.
        map.put("No hidden apps. Hold OK on any app on the home screen dock and choose Hide.", "אין אפליקציות מוסתרות. אפשר להחזיק OK על אפליקציה כלשהי ב-Dock במסך הבית ולבחור \"הסתרה\".");
        map.put("No images in this folder (open a subfolder below)", "אין תמונות בתיקייה זו (אפשר לפתוח תיקיית משנה למטה)");
        map.put("No internet", "אין חיבור לאינטרנט");
        map.put("No matches scheduled right now", "אין כרגע משחקים מתוכננים");
        map.put("No movies or shows found", "לא נמצאו סרטים או סדרות");
        map.put("No recent apps", "אין אפליקציות אחרונות");
        map.put("No recent apps yet", "אין עדיין אפליקציות אחרונות");
        map.put("No results", "אין תוצאות");
        map.put("No saved disabled-app backup was found, and no TV model is selected yet. Choose a TV model first if you want to restore by model profile.", "לא נמצא גיבוי שמור של אפליקציות מושבתות, ועדיין לא נבחר דגם טלוויזיה. לשחזור לפי פרופיל הדגם, יש לבחור קודם דגם טלוויזיה.");
        map.put("No saved disabled-app backup was found, and no TV model is selected.\n\nPlease select your TV model first so Restore knows which packages to re-enable.", "לא נמצא גיבוי של אפליקציות שהושבתו, ולא נבחר דגם טלוויזיה.\n\nיש לבחור תחילה את דגם הטלוויזיה, כדי שהשחזור יידע אילו חבילות להפעיל מחדש.");
        map.put("No screensaver or sleep while presenting", "ללא שומר מסך או שינה בזמן הצגה");
        // The value spells the extension "json." rather than ".json". Its characters differ from
        // the key, so copying the key's spelling into the value would change the text that is
        // shown.
        map.put("No settings backup (.json) found in this folder", "לא נמצא בתיקייה זו גיבוי הגדרות (קובץ json.)");
        // This key and the next one differ by a single phrase and map to separately worded values.
        // Both must stay, because a lookup matches only the exact sentence.
        map.put("No stock Android TV / Google TV / OEM launcher packages were detected on this TV.", "לא זוהו בטלוויזיה הזו חבילות של מסך בית מקורי (Android TV / Google TV / יצרן).");
        map.put("No stock Android TV / Google TV launcher packages were detected on this TV.", "לא זוהו בטלוויזיה זו חבילות של מסך הבית המקורי של Android TV / Google TV.");
        map.put("No system file picker available on this TV.", "אין בטלוויזיה זו בוחר קבצים של המערכת.");
        map.put("None", "ללא");
        map.put("None (Clear action)", "ללא (ניקוי הפעולה)");
        map.put("None (No action)", "ללא (אין פעולה)");
        map.put("None found", "לא נמצא");
        map.put("None saved", "לא נשמר דבר");
        map.put("Not Connected", "לא מחובר");
        map.put("Not Now", "לא עכשיו");
        map.put("Not allowed", "לא מורשה");
        map.put("Not available on this TV", "לא זמין בטלוויזיה זו");
        map.put("Not connected", "לא מחובר");
        map.put("Not done", "לא בוצע");
        map.put("Not done (Select TV model first)", "לא בוצע (יש לבחור תחילה דגם טלוויזיה)");
        map.put("Not installed", "לא מותקנת");
        map.put("Not on this TV", "לא זמין בטלוויזיה זו");
        map.put("Not paired (ADB off)", "לא מצומד (ADB כבוי)");
        map.put("Not selected", "לא נבחר");
        map.put("Not set", "לא מוגדר");
        map.put("Not signed in", "לא מחובר");
        map.put("Not streaming right now.", "לא זמין כרגע בסטרימינג.");
        map.put("Nothing to continue yet", "אין עדיין מה להמשיך");
        map.put("Nothing to present yet", "אין עדיין תוכן להצגה");
        map.put("Notifications (83)", "התראות (83)");
        map.put("Now", "עכשיו");
        // Standalone "OK" becomes a Hebrew word here. The instruction strings just below keep the
        // Latin "OK" because they name the button.
        map.put("OK", "אישור");
        map.put("OK to change, Back to go back", "OK לשינוי, חזרה למסך הקודם");
        map.put("OK to change, hold OK to move, Back to go back", "OK לשינוי, החזקת OK להזזה, חזרה למסך הקודם");
        // The two spaces on each side of the middle dot are part of the key. A caller that builds
        // the string with single spaces would miss this entry.
        map.put("OK to open  ·  Hold OK to restore", "OK לפתיחה  ·  החזקת OK לשחזור");
        map.put("OK to open  ·  Hold OK to restore  ·  Back to go back", "OK לפתיחה  ·  החזקת OK לשחזור  ·  חזרה למסך הקודם");
        map.put("OK to switch or edit", "OK להחלפה או לעריכה");
        map.put("ONE-TAP ACTIONS", "פעולות בלחיצה אחת");
        map.put("OPTIONS", "אפשרויות");
        map.put("Ocean", "אוקיינוס");
        map.put("Off", "כבוי");
        // The key uses an em dash with spaces around it, and the value keeps the same dash. A
        // hyphen in the looked-up text would not match.
        map.put("Off — Tap to enable Home button remap", "כבוי — לחיצה תפעיל את המיפוי מחדש של לחצן הבית");
        map.put("Offline", "לא מחובר");
        map.put("On", "מופעל");
        // The key keeps a trailing space but the value ends in a hyphen with no space. The Hebrew
        // prefix is built to attach directly to whatever text follows it. The trailing space must
        // be present in the looked-up string or the entry is missed.
        map.put("On ", "ב-");
        map.put("On (Default)", "מופעל (ברירת מחדל)");
        // The key carries newlines, numbered steps, an arrow character and a quoted button label.
        // The value words the quoted label differently from the English. Any change to the English
        // text, even to punctuation, breaks the match.
        map.put("On Google TV sets, Wi-Fi networks saved during initial setup belong to com.google.android.tungsten.setupwraith. Disabling setupwraith so the stock Google TV launcher stays dead will delete a Wi-Fi network owned by setupwraith.\n\nBefore disabling setupwraith:\n1. Open Wi-Fi Settings → select your Wi-Fi network → Forget network.\n2. Re-connect to your Wi-Fi network (it will now belong to com.android.tv.settings).\n3. Return here and tap \"I Forgot & Re-added Wi-Fi — Continue\".", "בטלוויזיות Google TV, רשתות Wi-Fi שנשמרו במהלך ההגדרה הראשונית שייכות ל-com.google.android.tungsten.setupwraith. השבתת setupwraith, כדי שמסך הבית המקורי של Google TV יישאר מושבת, תמחק רשת Wi-Fi השייכת ל-setupwraith.\n\nלפני השבתת setupwraith:\n1. יש לפתוח את הגדרות ה-Wi-Fi ← לבחור את רשת ה-Wi-Fi שלך ← \"שכחת הרשת\".\n2. יש להתחבר מחדש לרשת ה-Wi-Fi (מעכשיו היא תהיה שייכת ל-com.android.tv.settings).\n3. יש לחזור לכאן וללחוץ על \"רשת ה-Wi-Fi נוספה מחדש (המשך)\".");
        map.put("On Google TV, if you disable setupwraith, make sure your Wi-Fi network was re-added in Wi-Fi Settings.", "ב-Google TV, אם setupwraith מושבת, יש לוודא שרשת ה-Wi-Fi נוספה מחדש בהגדרות ה-Wi-Fi.");
        map.put("On TCL and Philips Android 11/12 TVs, the OEM firmware often hides the Android Default Home UI and forces the stock launcher when pressing Home. Disabling the stock launcher (Option 2) or enabling the Home Button Fix (Option 3) guarantees pressing Home always opens tvOS Launcher.", "בטלוויזיות TCL ו-Philips עם Android 11/12, הקושחה של היצרן מסתירה לעיתים קרובות את ממשק בחירת מסך הבית של Android, ולחיצה על לחצן הבית פותחת את מסך הבית המקורי של היצרן. השבתת מסך הבית המקורי (אפשרות 2) או הפעלת תיקון לחצן הבית (אפשרות 3) מבטיחות שלחיצה על לחצן הבית תפתח תמיד את tvOS Launcher.");
        map.put("On TCL, Philips, and Google TVs, OEM firmware often forces the stock launcher when pressing Home. Follow the steps below so pressing Home always opens tvOS Launcher, then click Continue.", "בטלוויזיות של TCL, \u200fPhilips ו-Google TV, הקושחה של היצרן מחזירה פעמים רבות את מסך הבית המקורי בלחיצה על לחצן הבית. יש לבצע את השלבים הבאים כדי שלחיצה על לחצן הבית תפתח תמיד את tvOS Launcher, ולאחר מכן ללחוץ על \"המשך\".");
        map.put("On the Lock Screen, only Clock, Date, and Greeting are shown above your selected backgrounds. Pressing any remote button returns to where you were before.", "במסך הנעילה מוצגים רק השעון, התאריך והברכה מעל הרקעים שנבחרו. לחיצה על לחצן כלשהו בשלט מחזירה למסך הקודם.");
        map.put("On this TV", "בטלוויזיה זו");
        map.put("On — Pressing Home launches tvOS Launcher", "מופעל — לחיצה על לחצן הבית פותחת את tvOS Launcher");
        map.put("One photo and a grid of app banners", "תמונה אחת ורשת של באנרים של אפליקציות");
        map.put("One scene has to stay on.", "סצנה אחת לפחות חייבת להישאר מופעלת.");
        map.put("One wallpaper has to stay on.", "תמונת רקע אחת לפחות חייבת להישאר מופעלת.");
        map.put("Online", "מחובר לאינטרנט");
        map.put("Open", "פתיחה");
        map.put("Open Android Default Home Settings", "פתיחת הגדרות מסך הבית של Android");
        // The trailing "…" is the single ellipsis character, not three periods. Keys ending in
        // three dots would be different strings, and every "…" key in this method uses the single
        // character.
        map.put("Open Android TV Settings…", "פתיחת הגדרות Android TV…");
        map.put("Open Developer Options / TV Settings…", "פתיחת אפשרויות למפתחים / הגדרות הטלוויזיה…");
        map.put("Open Developer Options and turn on USB Debugging / Network Debugging to complete switching to Persistent ADB Mode.", "יש לפתוח את \"אפשרויות למפתחים\" ולהפעיל את \"ניפוי באגים ב-USB\" / \"ניפוי באגים ברשת\" כדי להשלים את המעבר למצב ADB קבוע.");
        map.put("Open Developer Options and turn on USB Debugging / Network Debugging.", "יש לפתוח את \"אפשרויות למפתחים\" ולהפעיל את \"ניפוי באגים ב-USB\" / \"ניפוי באגים ברשת\".");
        map.put("Open Developer Options…", "פתיחת אפשרויות למפתחים…");
        map.put("Open System File Picker…", "פתיחת בוחר הקבצים של המערכת…");
        map.put("Open TV Ambient Mode / Screensaver (or built-in fallback)", "פתיחת מצב האווירה / שומר המסך של הטלוויזיה (או החלופה המובנית)");
        map.put("Open on a phone or computer on the same Wi-Fi:\n\n", "יש לפתוח בטלפון או במחשב שמחוברים לאותה רשת Wi-Fi:\n\n");
        // The right-pointing chevron in the English becomes a left-pointing one in the value. The
        // same swap appears in every entry here that ends with it, such as the restore and revoke
        // actions.
        map.put("Open system selector (if supported by TV) ›", "פתיחת הבורר של המערכת (אם הטלוויזיה תומכת) ‹");
        // Like "On " above, this key is a fragment with a trailing space. Its value also ends in a
        // space, so text joined after it stays separated.
        map.put("Or open ", "או לפתוח את ");
        map.put("Orange", "כתום");
        map.put("Other Apps", "אפליקציות נוספות");
        map.put("Other apps", "אפליקציות נוספות");
        map.put("Output", "פלט");
        map.put("PAGE NAVIGATION", "ניווט בין דפים");
        map.put("PAIRING CODE", "קוד צימוד");
        map.put("PEOPLE", "אנשים");
        map.put("PERMISSION STATUS", "מצב ההרשאות");
        map.put("PRESENTATION & SYSTEM", "הצגה ומערכת");
        map.put("PRESENTATION &CLASSIC SHELF", "מצגת ומדף קלאסי");
        map.put("PROFILES", "פרופילים");
        map.put("Pair / Repair ADB", "צימוד / תיקון ADB");
        map.put("Pair / Repair ADB connection", "צימוד / תיקון של חיבור ה-ADB");
        map.put("Pair now", "צימוד עכשיו");
        map.put("Pair with the TV PIN first", "יש לבצע תחילה צימוד עם קוד ה-PIN שמוצג בטלוויזיה");
        map.put("Paired & Ready", "מצומד ומוכן");
        map.put("Paired · ADB Enabled", "מצומד · ADB מופעל");
        map.put("Pairing code\n", "קוד צימוד\n");
        map.put("Panda", "פנדה");
        map.put("Partly Cloudy", "מעונן חלקית");
        map.put("Party", "מסיבה");
        map.put("Pause", "השהיה");
        map.put("Paused", "מושהה");
        map.put("Peach", "אפרסק");
        map.put("People", "אנשים");
        map.put("Permissions Granted & ADB Closed", "ההרשאות ניתנו ו-ADB נסגר");
        // The port number is copied into both strings. It has no meaning to the map, but key and
        // value must stay consistent with each other.
        map.put("Persistent ADB Mode (Keep port 5555 open)", "מצב ADB קבוע (השארת פורט 5555 פתוחה)");
        map.put("Persistent ADB Mode selected — Port 5555 stays open for CleanYourTV & ADB tools.", "נבחר מצב ADB קבוע — פורט 5555 יישאר פתוח עבור CleanYourTV וכלי ADB.");
        map.put("Persistent ADB Mode — Keep Network ADB Open (Optional)", "מצב ADB קבוע — השארת ADB ברשת פתוח (אופציונלי)");
        map.put("Persistent ADB Setup", "הגדרת ADB קבוע");
        map.put("Philips OEM Home launcher", "מסך הבית של יצרן Philips");
        map.put("Philips OEM Home screen", "מסך הבית של יצרן Philips");
        map.put("Pictures", "תמונות");
        map.put("Pin to Home", "הצמדה למסך הבית");
        map.put("Pink", "ורוד");
        map.put("Play", "הפעלה");
        map.put("Play / Pause", "הפעלה / השהיה");
        map.put("Play as soon as the TV turns on (signage)", "הצגה מיד עם הדלקת הטלוויזיה (שילוט דיגיטלי)");
        map.put("Playing", "מוצג");
        map.put("Playlist name is required", "יש להזין שם לפלייליסט");
        // The character limit lives only inside these two strings. Changing the number means
        // editing the key and the value together. Editing only one of them leaves the lookup key
        // unmatched or the Hebrew text stale.
        map.put("Playlist name must be 80 characters or less", "שם הפלייליסט יכול להכיל עד 80 תווים");
        map.put("Please allow 'Install unknown apps' for tvOS Launcher.", "יש לאשר את ההרשאה \"התקנת אפליקציות לא מוכרות\" עבור tvOS Launcher.");
        map.put("Please enable USB Debugging / Network Debugging in Developer Options, then return here to run this step.", "יש להפעיל ניפוי באגים ב-USB / ניפוי באגים ברשת באפשרויות למפתחים, ואז לחזור לכאן כדי להריץ את השלב הזה.");
        map.put("Popular movies and series on your streaming services", "סרטים וסדרות פופולריים בשירותי הסטרימינג שלך");
        map.put("Port 5555 Open · Ready to Pair", "פורט 5555 פתוחה · מוכן לצימוד");
        map.put("Port 5555 open (Tap to pair)", "פורט 5555 פתוחה (לחיצה לצימוד)");
        map.put("Power Off", "כיבוי");
        map.put("Power Off & Sleep Timer permission", "הרשאה לכיבוי ולטיימר שינה");
        map.put("Power Off (Screen Off)", "כיבוי (כיבוי המסך)");
        map.put("Power Off / Screen Off", "כיבוי / כיבוי המסך");
        map.put("Prayer Calculation Method", "שיטת החישוב של זמני התפילה");
        map.put("Prayer Times", "זמני תפילה");
        map.put("Prayer calculation method", "שיטת החישוב של זמני התפילה");
        map.put("Preparing CleanYourTV…", "מתבצעת הכנה של CleanYourTV…");
        map.put("Preparing QR code…", "קוד ה-QR בהכנה…");
        map.put("Presentation", "מצגת");
        map.put("Presentation address & QR code", "כתובת המצגת וקוד QR");
        // The apostrophe here and the quotes on the next line are typographic characters, not
        // ASCII ones. A lookup with a straight apostrophe or straight quotes finds nothing.
        map.put("Presentation isn’t on screen", "המצגת אינה מוצגת על המסך");
        map.put("Presentation isn’t on screen. Start it from the TV or turn on “Start on boot”.", "המצגת אינה מוצגת על המסך. יש להפעיל אותה מהטלוויזיה או להפעיל את האפשרות \"הפעלה עם הדלקת המכשיר\".");
        map.put("Presentation mode", "מצב מצגת");
        map.put("Press Back again to exit", "יש ללחוץ שוב על \"חזרה\" כדי לצאת");
        map.put("Press OK on an app to show or hide it from the home screen dock.", "יש ללחוץ על OK על אפליקציה כדי להציג אותה ב-Dock של מסך הבית או להסתיר אותה ממנו.");
        map.put("Press OK to include releases from this country", "לחיצה על OK תוסיף תכנים ממדינה זו");
        map.put("Press the button on your remote that you want to remap…\n\n(D-pad navigation, OK and Back are kept for normal navigation.)", "יש ללחוץ בשלט על הלחצן שברצונך למפות מחדש…\n\n(לחצני הניווט, OK וחזרה נשמרים לניווט רגיל.)");
        map.put("Press ▲ on an app to close it", "לסגירת אפליקציה יש ללחוץ על ▲");
        map.put("Preview", "תצוגה מקדימה");
        map.put("Preview Lock Screen now", "תצוגה מקדימה של מסך הנעילה");
        map.put("Previous Page", "הדף הקודם");
        map.put("Previous Track", "הרצועה הקודמת");
        map.put("Proceed to the next setup step when you are done here", "מעבר לשלב ההגדרה הבא בסיום הפעולות כאן");
        // This fragment keeps its trailing space on both sides. Text appended after the looked-up
        // value stays separated by a space.
        map.put("Profile ", "פרופיל ");
        map.put("Profiles", "פרופילים");
        map.put("Protected Core Package", "חבילת ליבה מוגנת");
        map.put("Pull full app list from ADB and match models by OEM/system packages", "שליפת רשימת האפליקציות המלאה דרך ADB והתאמת דגמים לפי חבילות היצרן/המערכת");
        map.put("Pull full app list from ADB and match models by system/OEM package names", "שליפת רשימת האפליקציות המלאה דרך ADB והתאמת דגמים לפי שמות חבילות המערכת/OEM");
        // The model count appears as digits in both key and value. A key containing a different
        // count would be a new string with no Hebrew entry.
        map.put("Pulling full package list from ADB and comparing system/OEM package names across 341 TV models…", "מתבצעת שליפה של רשימת החבילות המלאה דרך ADB והשוואה של שמות חבילות המערכת/OEM מול 341 דגמי טלוויזיה…");
        map.put("Pumpkin", "דלעת");
        map.put("Purple", "סגול");
        map.put("QUICK BRAND FILTERS", "סינון מהיר לפי יצרן");
        map.put("Quick buttons", "לחצנים מהירים");
        map.put("Quick settings", "הגדרות מהירות");
        map.put("REDDIT WALLPAPER OPTIONS", "אפשרויות תמונות הרקע מ-Reddit");
        map.put("REGION MODE", "מצב אזור");
        map.put("REMAPPED BUTTONS", "לחצנים ממופים");
        // The tap labels "1X / 2X / 3X" stay in Latin letters inside the Hebrew value, matching
        // how they appear in the key.
        map.put("REMAPPED BUTTONS (1X / 2X / 3X TAP)", "לחצנים ממופים (לחיצה 1X / 2X / 3X)");
        map.put("REMOTE FIXES", "תיקונים לשלט");
        map.put("REMOVE", "הסרה");
        map.put("RESET", "איפוס");
        map.put("RESTORE OPTIONS", "אפשרויות שחזור");
        map.put("Rain", "גשם");
        map.put("Rainforest dawn", "שחר ביער הגשם");
        map.put("Re-enable All Stock Launchers", "הפעלה מחדש של כל מסכי הבית המקוריים");
        map.put("Re-enable all packages disabled by CleanYourTV over ADB", "הפעלה מחדש דרך ADB של כל החבילות שהושבתו על ידי CleanYourTV");
        map.put("Recent Apps", "אפליקציות אחרונות");
        map.put("Recent Apps Switcher", "מעבר בין אפליקציות אחרונות");
        map.put("Recent Apps Switcher (Overlay)", "מעבר בין אפליקציות אחרונות (שכבת-על)");
        map.put("Recent Searches", "חיפושים אחרונים");
        map.put("Recommendations", "המלצות");
        map.put("Recommendations & News", "המלצות וחדשות");
        map.put("Record Button", "לחצן הקלטה");
        map.put("Red", "אדום");
        map.put("Red Button", "לחצן אדום");
        map.put("Reddit Wallpapers", "תמונות רקע מ-Reddit");
        map.put("Reddit wallpaper updated.", "תמונת הרקע מ-Reddit עודכנה.");
        map.put("Refresh", "רענון");
        map.put("Refresh Carousel", "רענון הקרוסלה");
        map.put("Refresh weather now", "רענון מזג האוויר עכשיו");
        map.put("Refreshing", "מתבצע רענון");
        map.put("Remember what you play in each app", "שמירת מה שהופעל בכל אפליקציה");
        map.put("Remove", "הסרה");
        map.put("Remove / Revoke All Permissions", "הסרה / ביטול של כל ההרשאות");
        map.put("Remove / revoke all permissions", "הסרה / ביטול של כל ההרשאות");
        // The "#" fragment becomes a Hebrew abbreviation ending in a space. A number appended to
        // the value still reads correctly. The same pattern repeats for "Replace Wallpaper #".
        map.put("Remove Wallpaper #", "הסרת תמונת רקע מס' ");
        map.put("Remove button remap", "הסרת מיפוי לחצן");
        // Two different keys, this one and the next, map to the same Hebrew value. The map only
        // goes from English to Hebrew, so values never need to be unique.
        map.put("Remove from Continue Watching", "הסרה מ\"המשך צפייה\"");
        map.put("Remove from Keep Watching", "הסרה מ\"המשך צפייה\"");
        map.put("Remove from dock", "הסרה מה-Dock");
        // The value drops the object of the action, so it is identical to the value stored for
        // "Remove". A caller cannot tell these two translations apart.
        map.put("Remove person", "הסרה");
        map.put("Remove this wallpaper", "הסרת תמונת רקע זו");
        map.put("Rename", "שינוי שם");
        map.put("Rename App", "שינוי שם האפליקציה");
        map.put("Rename Profile", "שינוי שם הפרופיל");
        map.put("Rename person", "שינוי שם");
        map.put("Rename…", "שינוי שם…");
        map.put("Rent", "השכרה");
        map.put("Repair", "תיקון");
        map.put("Replace Wallpaper #", "החלפת תמונת רקע מס' ");
        map.put("Required so mapped buttons work over every app", "נדרש כדי שהלחצנים הממופים יפעלו מעל כל אפליקציה");
        map.put("Reset", "איפוס");
        map.put("Reset Control Panel actions to default", "איפוס פעולות לוח הבקרה לברירת המחדל");
        map.put("Reset Layout", "איפוס הפריסה");
        map.put("Reset app order & unhide all", "איפוס סדר האפליקציות והצגת כל המוסתרות");
        map.put("Reset settings to defaults", "איפוס ההגדרות לברירות המחדל");
        map.put("Reset settings?", "לאפס את ההגדרות?");
        map.put("Reset to default icon", "איפוס לסמל ברירת המחדל");
        map.put("Restore All", "שחזור הכול");
        map.put("Restore Complete", "השחזור הושלם");
        map.put("Restore Debloated Apps", "שחזור האפליקציות שהושבתו");
        map.put("Restore Failed", "השחזור נכשל");
        map.put("Restore all ›", "שחזור הכול ‹");
        map.put("Restore by Selected TV Model", "שחזור לפי דגם הטלוויזיה שנבחר");
        map.put("Restore debloated apps", "שחזור אפליקציות שהושבתו");
        map.put("Restore debloated apps…", "שחזור אפליקציות שהושבתו…");
        map.put("Restore settings from folder…", "שחזור הגדרות מתיקייה…");
        map.put("Restore ›", "שחזור ‹");
        map.put("Restoring Apps…", "מתבצע שחזור של האפליקציות…");
        map.put("Resume", "המשך");
        map.put("Resume playback", "המשך הפעלה");
        map.put("Revoke All Permissions", "ביטול כל ההרשאות");
        map.put("Revoke ›", "ביטול ‹");
        map.put("Revoking Permissions…", "ביטול הרשאות…");
        map.put("Revoking all permissions…", "מתבצע ביטול של כל ההרשאות…");
        map.put("Rewind", "הרצה אחורה");
        map.put("Right", "ימינה");
        map.put("Robot", "רובוט");
        map.put("Rotating nature scenes with a glass clock and bottom dock", "סצנות טבע מתחלפות עם שעון זכוכית ו-Dock בתחתית המסך");
        map.put("Rounded", "מעוגל");
        map.put("Run ROLE_HOME & set-home-activity over Local ADB ›", "הרצת ROLE_HOME ו-set-home-activity דרך ADB מקומי ‹");
        map.put("Run ROLE_HOME & set-home-activity ›", "הרצת ROLE_HOME ו-set-home-activity ‹");
        map.put("Run first-time setup again…", "הפעלה מחדש של ההגדרה הראשונית…");
        map.put("Run via ADB ›", "הרצה דרך ADB ‹");
        // The shell command inside the key is copied unchanged into the value so it reads exactly
        // the same. The rest of the sentence is reworded around it.
        map.put("Running settings put global adb_enabled 0 and verifying port 5555…", "מתבצעת הרצה של הפקודה settings put global adb_enabled 0 ובדיקה שפורט 5555 סגור…");
        map.put("SAVED DISABLED PACKAGES (TAP TO RE-ENABLE)", "חבילות מושבתות שמורות (לחיצה תפעיל מחדש)");
        map.put("SCENES", "סצנות");
        map.put("SDMC OEM TV Home screen", "מסך הבית של יצרן SDMC");
        map.put("SHUFFLE FOLDER", "הצגה אקראית מתיקייה");
        map.put("STARTUP & KEEP ALIVE", "הפעלה ושמירה על פעילות");
        // The uppercase heading word stays in Latin letters, and only the note in parentheses is
        // translated.
        map.put("SUBREDDITS (SELECT SINGLE OR MULTIPLE)", "SUBREDDITS (אפשר לבחור אחד או יותר)");
        map.put("Save", "שמירה");
        map.put("Say a movie, show or app", "אפשר לומר שם של סרט, סדרה או אפליקציה");
        map.put("Scan Apps (ADB)", "סריקת אפליקציות (ADB)");
        map.put("Scan Installed Apps", "סריקת האפליקציות המותקנות");
        map.put("Scan the code or open this address on a phone or computer on the same Wi-Fi.", "יש לסרוק את הקוד או לפתוח את הכתובת הזו בטלפון או במחשב שמחוברים לאותה רשת Wi-Fi.");
        map.put("Scan with your phone and approve.", "יש לסרוק בטלפון ולאשר.");
        map.put("Scanning TV System Apps…", "מתבצעת סריקה של אפליקציות המערכת בטלוויזיה…");
        map.put("Scanning installed system packages over ADB and comparing across 341 TV models…", "מתבצעת סריקה של חבילות המערכת המותקנות דרך ADB והשוואה מול 341 דגמי טלוויזיה…");
        map.put("Screen Off", "כיבוי המסך");
        map.put("Screen Saver", "שומר מסך");
        map.put("Screensaver", "שומר מסך");
        map.put("Search", "חיפוש");
        map.put("Search / Assistant Shortcut", "קיצור דרך לחיפוש / ל-Assistant");
        map.put("Search Button", "לחצן חיפוש");
        map.put("Search TV Model or Brand", "חיפוש דגם טלוויזיה או יצרן");
        map.put("Search apps, movies and shows", "חיפוש אפליקציות, סרטים וסדרות");
        map.put("Search by name", "חיפוש לפי שם");
        map.put("Search for a city or town…", "חיפוש עיר או יישוב…");
        map.put("Searching…", "מתבצע חיפוש…");
        map.put("Secure Mode (Needs One-Time Pair to Grant Permissions)", "מצב מאובטח (נדרש צימוד חד-פעמי למתן הרשאות)");
        map.put("Secure Mode Active (ADB Not Used · Self-Repair Ready)", "מצב מאובטח פעיל (ללא שימוש ב-ADB · תיקון עצמי זמין)");
        // The Android permission name WRITE_SECURE_SETTINGS is kept verbatim in Latin letters. It
        // is a fixed identifier, and it appears unchanged in the neighbouring entries as well.
        map.put("Secure Mode selected — ADB will grant WRITE_SECURE_SETTINGS and close port 5555 when paired.", "נבחר מצב מאובטח — לאחר הצימוד, ADB יעניק את ההרשאה WRITE_SECURE_SETTINGS ויסגור את פורט 5555.");
        map.put("Secure Mode — Grant WRITE_SECURE_SETTINGS & Close ADB (Recommended)", "מצב מאובטח — מתן WRITE_SECURE_SETTINGS וסגירת ADB (מומלץ)");
        map.put("Secure Mode — WRITE_SECURE_SETTINGS & Close ADB (Recommended)", "מצב מאובטח — WRITE_SECURE_SETTINGS וסגירת ADB (מומלץ)");
        // The two keys just above differ only by the word "Grant" and map to values with matching
        // wording. Each key is matched on its own, so both entries must be kept.
        map.put("Secure Setup (ADB)", "הגדרה מאובטחת (ADB)");
    }

    /**
     * Adds one alphabetical slice of the table, from "Security Note…" through the
     * magnifier-prefixed scan entries. Each put replaces any value already stored under the same
     * key, so if another slice puts an identical key, the one that runs later wins.
     */
    private static void part3(Map<String, String> map) {
        // The whole paragraph is a single key, so rewording any part of the English text, even one
        // comma, makes this entry miss. Identifiers such as WRITE_SECURE_SETTINGS and the port
        // number stay unchanged in the Hebrew value.
        map.put("Security Note: Keep Alive is enabled by default. In Secure Mode, tvOS Launcher uses WRITE_SECURE_SETTINGS to restore Accessibility directly in-process without touching ADB (even if ADB is enabled on the TV). In Persistent ADB Mode, Keep Alive can also use Local ADB on port 5555.", "הערת אבטחה: השמירה על פעילות מופעלת כברירת מחדל. במצב מאובטח, tvOS Launcher משתמש בהרשאה WRITE_SECURE_SETTINGS כדי לשחזר את שירות הנגישות ישירות מתוך האפליקציה, בלי לגעת ב-ADB (גם אם ADB מופעל בטלוויזיה). במצב ADB קבוע, השמירה על פעילות יכולה להשתמש גם ב-ADB מקומי בפורט 5555.");
        map.put("Select All / None", "בחירת הכול / ביטול הבחירה");
        // This key differs from the previous one only by the extra word "Select". Because lookup
        // is exact, both spellings need their own entry, even though they share one Hebrew value.
        map.put("Select All / Select None", "בחירת הכול / ביטול הבחירה");
        map.put("Select Home App", "בחירת אפליקציית מסך הבית");
        map.put("Select TV Model First", "יש לבחור תחילה דגם טלוויזיה");
        map.put("Select Wallpaper Folder", "בחירת תיקיית תמונות רקע");
        map.put("Select Wallpaper Image", "בחירת תמונת רקע");
        map.put("Select a folder and enable or disable individual wallpapers inside it", "בחירת תיקייה והפעלה או כיבוי של כל תמונת רקע בתוכה בנפרד");
        map.put("Select a usage mode for permissions (Button Mapper Accessibility, Continue Watching, and Wi-Fi). Pick ONE usage mode below:", "יש לבחור מצב שימוש להרשאות (שירות הנגישות של מיפוי הלחצנים, המשך צפייה ו-Wi-Fi). יש לבחור מצב שימוש אחד מהאפשרויות הבאות:");
        map.put("Select at least one package first.", "יש לבחור קודם חבילה אחת לפחות.");
        map.put("Select wallpaper folder…", "בחירת תיקיית תמונות רקע…");
        map.put("Select your language to begin", "יש לבחור שפה כדי להתחיל");
        map.put("Selected", "נבחר");
        // The em dash in the key is part of the match, so a plain hyphen in the English text would
        // not find this entry.
        map.put("Selected — press OK to toggle", "נבחרה — לחיצה על OK תבטל את הבחירה");
        map.put("Send Key Code", "שליחת קוד מקש");
        map.put("Send Key Code (Remote / Media / System)…", "שליחת קוד מקש (שלט / מדיה / מערכת)…");
        map.put("Send Key Code…", "שליחת קוד מקש…");
        // KeyEvent is left in Latin letters inside the Hebrew value because it is an Android class
        // name, not ordinary prose.
        map.put("Send any Android KeyEvent keycode without 3rd-party apps", "שליחת כל קוד מקש KeyEvent של Android ללא אפליקציות צד שלישי");
        map.put("Send to this TV", "שליחה לטלוויזיה הזו");
        map.put("Series", "סדרה");
        map.put("Serif", "סריף");
        map.put("Set Default Home Launcher", "הגדרת מסך הבית כברירת מחדל");
        map.put("Set Default via Local ADB (Recommended)", "הגדרה כברירת מחדל דרך ADB מקומי (מומלץ)");
        map.put("Set as default…", "הגדרה כברירת מחדל…");
        map.put("Set manually", "הוגדר ידנית");
        map.put("Setting Default Launcher…", "הגדרת מסך הבית כברירת מחדל…");
        map.put("Setting ROLE_HOME and default home activity over Local ADB…", "מתבצעת הגדרה של ROLE_HOME ושל פעילות מסך הבית המוגדרת כברירת מחדל דרך ADB מקומי…");
        map.put("Settings", "הגדרות");
        map.put("Settings Backed Up", "ההגדרות גובו");
        map.put("Settings Button", "לחצן הגדרות");
        map.put("Settings Restored", "ההגדרות שוחזרו");
        map.put("Settings Shortcut", "קיצור דרך להגדרות");
        map.put("Settings kept", "מיקום שמירת ההגדרות");
        map.put("Settings reset to defaults.", "ההגדרות אופסו לברירת המחדל.");
        // The English chevron points right, but the Hebrew value uses the opposite chevron so it
        // still points forward in right-to-left text. The same swap appears in "Skip now ›" and
        // "Start ›".
        map.put("Settings ›", "הגדרות ‹");
        map.put("Setup Complete", "ההגדרה הושלמה");
        map.put("Show Changelog", "הצגת רשימת השינויים");
        map.put("Show Clock, Date & Greeting over your chosen wallpaper (press any key to return)", "הצגת השעון, התאריך והברכה מעל תמונת הרקע שנבחרה (לחיצה על מקש כלשהו תחזיר אחורה)");
        map.put("Show Continue Watching on Home", "הצגת המשך צפייה במסך הבית");
        map.put("Show Inputs app on Dock", "הצגת אפליקציית מקורות הקלט ב-Dock");
        map.put("Show app names", "הצגת שמות האפליקציות");
        map.put("Show in dock · press OK to hide", "מוצג ב-Dock · לחיצה על OK תסתיר");
        map.put("Show on Home Screen", "הצגה במסך הבית");
        map.put("Show the Wi-Fi Name", "הצגת שם רשת ה-Wi-Fi");
        // The escaped double quotes become literal quotation marks around the feature name in the
        // Hebrew string. They do not end the Java literal.
        map.put("Show widgets when selected app has no Continue Watching", "הצגת וידג'טים כשאין לאפליקציה שנבחרה פריטים ב\"המשך צפייה\"");
        map.put("Showers", "ממטרים");
        map.put("Shows and movies you play will appear here.", "סדרות וסרטים שמופעלים יופיעו כאן.");
        map.put("Shuffle Folder", "הצגה אקראית מתיקייה");
        map.put("Sign out", "התנתקות");
        map.put("Signed in · Sign out", "מחובר · התנתקות");
        map.put("Silver", "כסוף");
        map.put("Similar model name", "שם דגם דומה");
        map.put("Single / Multi Wallpapers", "תמונת רקע אחת / כמה תמונות רקע");
        map.put("Single Tap (1x)", "לחיצה אחת (1x)");
        map.put("Skip Setup", "דילוג על ההגדרה");
        map.put("Skip This Step", "דילוג על השלב הזה");
        map.put("Skip now ›", "דילוג עכשיו ‹");
        map.put("Skip to the next Reddit wallpaper", "מעבר לתמונת הרקע הבאה מ-Reddit");
        map.put("Skipping this slide", "דילוג על השקופית הזו");
        map.put("Sky", "תכלת");
        map.put("Skyworth OEM TV Home screen", "מסך הבית של יצרן Skyworth");
        map.put("Sleep", "שינה");
        // The number in parentheses is copied unchanged from the key into the value, like the
        // other numbered key labels below.
        map.put("Sleep / Standby (223)", "שינה / המתנה (223)");
        map.put("Sleep Timer", "טיימר שינה");
        // This lower-case variant is separate from "Sleep Timer" above because keys are
        // case-sensitive. Both map to the same Hebrew text.
        map.put("Sleep timer", "טיימר שינה");
        map.put("Sleet", "גשם מעורב בשלג");
        // The %1$d specifier must survive in the value for String.format-style use. Its explicit
        // index lets the Hebrew sentence put the number anywhere. For example, formatting with 3
        // gives "משך השקופית 3 חייב…". Passing a non-integer argument to %d throws
        // IllegalFormatConversionException.
        map.put("Slide %1$d duration must be between 1 second and 24 hours", "משך השקופית %1$d חייב להיות בין שנייה אחת ל-24 שעות");
        map.put("Slide %1$d has a duplicate id", "לשקופית %1$d יש מזהה כפול");
        map.put("Slide %1$d order must not be negative", "המיקום של שקופית %1$d לא יכול להיות שלילי");
        map.put("Slide %1$d requires a media item", "לשקופית %1$d נדרש פריט מדיה");
        map.put("Slide %1$d webpage URL must start with http:// or https://", "כתובת דף האינטרנט בשקופית %1$d חייבת להתחיל ב-http:// או ב-https://");
        // The limits 5 and 1000 and the "per second" unit are part of the key. Changing them in
        // the English string means updating both sides of this entry.
        map.put("Slide %1$d webpage scroll speed must be between 5 and 1000 pixels per second", "מהירות הגלילה של דף האינטרנט בשקופית %1$d חייבת להיות בין 5 ל-1000 פיקסלים לשנייה");
        // As with the two entries above, the range 0 to 300 seconds is embedded in both key and
        // value, so both must stay in step with the English wording.
        map.put("Slide %1$d webpage wait time must be between 0 and 300 seconds", "זמן ההמתנה בדף האינטרנט בשקופית %1$d חייב להיות בין 0 ל-300 שניות");
        map.put("Slide type is required", "יש לציין את סוג השקופית");
        map.put("Smaller, more compact dock", "Dock קטן וקומפקטי יותר");
        map.put("Snow", "שלג");
        map.put("Some TVs disable Accessibility or other permissions automatically in the background. When Keep Alive is on, tvOS Launcher lightly checks permission status in the background without extra RAM or CPU load and automatically restores any disabled permissions via ADB.", "יש טלוויזיות שמשביתות את הנגישות או הרשאות אחרות באופן אוטומטי ברקע. כשהאפשרות \"שמירה על פעילות\" מופעלת, tvOS Launcher בודק את מצב ההרשאות ברקע באופן קל, ללא עומס נוסף על ה-RAM או ה-CPU, ומשחזר באופן אוטומטי דרך ADB כל הרשאה שהושבתה.");
        map.put("Sony OEM TV Home menu", "תפריט הבית של יצרן Sony");
        map.put("Sound", "שמע");
        map.put("Standard Apple tvOS dock size", "גודל Dock סטנדרטי כמו ב-Apple tvOS");
        map.put("Start with the TV", "הפעלה יחד עם הטלוויזיה");
        map.put("Start ›", "התחלה ‹");
        map.put("Stencil", "סטנסיל");
        map.put("Step 1 complete: Default home launcher set via ADB!", "שלב 1 הושלם: מסך הבית המוגדר כברירת מחדל נקבע דרך ADB!");
        map.put("Step 1: Set tvOS Launcher as Default via Local ADB", "שלב 1: הגדרת tvOS Launcher כברירת מחדל דרך ADB מקומי");
        map.put("Step 2: Disable System Launchers (Google TV / Android TV / OEM)", "שלב 2: השבתת מסכי הבית של המערכת (Google TV / Android TV / יצרן)");
        map.put("Step 3: Fix Home Button via Accessibility (Button Mapper)", "שלב 3: תיקון לחצן הבית דרך הנגישות (מיפוי לחצנים)");
        map.put("Step 4: Open Android System Home Settings", "שלב 4: פתיחת הגדרות מסך הבית של מערכת Android");
        map.put("Stock Android TV Home & sponsored rows", "מסך הבית המקורי של Android TV ושורות ממומנות");
        map.put("Stock Android TV Home screen", "מסך הבית המקורי של Android TV");
        map.put("Stock Android TV Leanback launcher", "מסך הבית המקורי של Android TV \u200f(Leanback)");
        map.put("Stock Google TV Home & banner ads", "מסך הבית המקורי של Google TV ופרסומות באנרים");
        map.put("Stock Google TV Home screen & banner ads", "מסך הבית המקורי של Google TV ופרסומות באנרים");
        map.put("Stop", "עצירה");
        map.put("Storage", "אחסון");
        map.put("Storage folders", "תיקיות אחסון");
        map.put("Subscription", "מנוי");
        map.put("Subtitles / CC", "כתוביות / CC");
        map.put("Suggestions", "הצעות");
        map.put("Sunny", "שמשי");
        map.put("Sunrise", "זריחה");
        map.put("Sunset", "שקיעה");
        map.put("Switch", "מעבר");
        map.put("Switch Profile", "החלפת פרופיל");
        map.put("Switch TV / HDMI inputs on screen even if Google TV Launcher is disabled", "החלפת מקור קלט (טלוויזיה / HDMI) על המסך גם כשמסך הבית של Google TV מושבת");
        map.put("Switch between Secure Auto Setup, Persistent ADB, or Manual Setup", "מעבר בין הגדרה אוטומטית מאובטחת, ADB קבוע או הגדרה ידנית");
        map.put("Switch to Manual Setup", "מעבר להגדרה ידנית");
        map.put("System Launchers", "מסכי בית של המערכת");
        map.put("System file picker…", "בוחר הקבצים של המערכת…");
        map.put("System home launcher detected on this TV", "זוהה בטלוויזיה זו מסך בית של המערכת");
        // All-caps keys are distinct from mixed-case ones. Hebrew has no letter case, so these
        // values are ordinary Hebrew with no case difference.
        map.put("TAP ACTIONS", "פעולות לחיצה");
        map.put("TARGET ACTION / APPLICATION", "פעולה / אפליקציה לביצוע");
        map.put("TCL / iFFALCON OEM Home launcher", "מסך הבית של יצרן TCL / iFFALCON");
        map.put("TCL OEM Home launcher", "מסך הבית של יצרן TCL");
        map.put("TCL OEM Home screen", "מסך הבית של יצרן TCL");
        map.put("TCL OEM TV Home launcher", "מסך הבית של יצרן TCL");
        map.put("TMDB connected", "TMDB מחובר");
        map.put("TOP SHELF CONTENT", "תוכן המדף העליון");
        map.put("TV Input / Source", "מקור קלט / Source");
        map.put("TV Inputs Panel (Overlay)", "לוח מקורות הקלט (שכבת-על)");
        map.put("TV Inputs Shortcut", "קיצור דרך למקורות קלט");
        map.put("TV Model Matched", "נמצאה התאמה לדגם הטלוויזיה");
        map.put("TV Settings", "הגדרות הטלוויזיה");
        map.put("TV Speakers", "רמקולי הטלוויזיה");
        map.put("TV settings", "הגדרות הטלוויזיה");
        map.put("Tall Glass", "זכוכית גבוהה");
        map.put("Tap Check for updates", "יש לבחור \"בדיקת עדכונים\"");
        map.put("Tap to detect / select…", "לחיצה לזיהוי / בחירה…");
        map.put("Tap to include", "לחיצה תוסיף לרשימה");
        map.put("Tap to set as active wallpaper", "לחיצה תגדיר כתמונת הרקע הפעילה");
        map.put("Tap to toggle in scene rotation · Long-press or use actions below", "לחיצה תוסיף או תסיר מהחלפת הסצנות · לחיצה ארוכה או הפעולות שלמטה לאפשרויות נוספות");
        map.put("Teal", "טורקיז");
        map.put("Temperature", "טמפרטורה");
        map.put("Tessellated Pavement", "מדרכת האבן המשובצת");
        // The key uses a typographic right single quote in "doesn’t". A straight apostrophe in the
        // English text would not match this entry.
        map.put("That PIN doesn’t match the one on the TV.", "קוד ה-PIN אינו תואם לקוד שמוצג בטלוויזיה.");
        map.put("The Home button on the remote will open tvOS Launcher.", "לחצן הבית בשלט יפתח את tvOS Launcher.");
        map.put("The Home button opens tvOS Launcher", "לחצן הבית פותח את tvOS Launcher");
        map.put("This TV does not have a built-in Accessibility Settings screen. You can enable the Button Mapper & Control Panel service automatically via Local ADB.", "בטלוויזיה זו אין מסך מובנה של הגדרות נגישות. אפשר להפעיל את השירות של מיפוי הלחצנים ולוח הבקרה באופן אוטומטי באמצעות ADB מקומי.");
        map.put("This TV has no inputs", "אין לטלוויזיה זו מקורות קלט");
        // The key and value both end in two newlines, which suggests further text is appended
        // after this sentence. Dropping the newlines from either side changes the layout or breaks
        // the match.
        map.put("This TV's settings have no switch for this permission. Whoever set up the TV can turn it on once from a computer on the same network:\n\n", "בהגדרות של טלוויזיה זו אין מתג להרשאה הזו. מי שהגדיר את הטלוויזיה יכול להפעיל אותה פעם אחת ממחשב באותה רשת:\n\n");
        map.put("This resets look, scenes, clock and language settings back to defaults.", "פעולה זו מאפסת את הגדרות המראה, הסצנות, השעון והשפה לברירות המחדל.");
        // The quoted shell command and the permission name are copied verbatim into the value so
        // the user sees the exact command. The \n\n paragraph breaks are kept in the same
        // positions.
        map.put("This runs 'settings put global adb_enabled 0' over Local ADB and verifies that port 5555 is closed on your home network.\n\nIf WRITE_SECURE_SETTINGS is already granted, tvOS Launcher will continue repairing Accessibility in-process without needing ADB!\n\nTip: For maximum security, you can also open Developer Options and click 'Revoke USB debugging authorizations'.", "פעולה זו מריצה את הפקודה 'settings put global adb_enabled 0' באמצעות ADB מקומי ומוודאת שפורט 5555 סגור ברשת הביתית.\n\nאם ההרשאה WRITE_SECURE_SETTINGS כבר ניתנה, tvOS Launcher ימשיך לתקן את שירות הנגישות מתוך האפליקציה, ללא צורך ב-ADB!\n\nטיפ: לאבטחה מרבית, אפשר גם לפתוח את \"אפשרויות למפתחים\" ולבחור \"ביטול הרשאות לניפוי באגים ב-USB\".");
        // A long message key, so its English punctuation, including the parenthesised phrase, must
        // match the source text exactly.
        map.put("This will disable Keep Alive and remove Accessibility Service, Notification Access, Default Home Role, and launcher permissions (both locally and via ADB).", "פעולה זו תכבה את השמירה על פעילות ותסיר את שירות הנגישות, את הגישה להתראות, את תפקיד מסך הבית המוגדר כברירת מחדל ואת הרשאות מסך הבית (גם באופן מקומי וגם דרך ADB).");
        map.put("Thunderstorms", "סופות רעמים");
        map.put("Tiger", "נמר");
        // The DRM aside in parentheses stays a parenthetical in the Hebrew. Only the surrounding
        // prose is translated.
        map.put("Tip: Blur can't be shown while a video is playing. Android can't blur live video (and DRM video can't be captured), so the video keeps playing behind the panel with a soft shade instead.", "טיפ: לא ניתן להציג טשטוש בזמן הפעלת וידאו. מערכת Android אינה יכולה לטשטש וידאו בזמן אמת (ואי אפשר לצלם וידאו המוגן ב-DRM), ולכן הווידאו ממשיך לפעול מאחורי הלוח עם הצללה עדינה במקום טשטוש.");
        map.put("Tip: Hold OK on any app on the home screen dock to move or hide it.", "טיפ: החזקת OK על אפליקציה כלשהי ב-Dock במסך הבית מאפשרת להזיז אותה או להסתיר אותה.");
        // The right-pointing arrow in the key becomes a left-pointing arrow in the value so the
        // menu path reads in right-to-left order.
        map.put("To see what you watch here, allow it in Settings → Permissions.", "כדי להציג כאן את מה שצופים בו, יש לאשר זאת בהגדרות ← הרשאות.");
        map.put("Today", "היום");
        map.put("Tomorrow", "מחר");
        map.put("Top shelf, 6-column app grid and custom wallpapers", "מדף עליון, רשת אפליקציות בת 6 עמודות ותמונות רקע מותאמות אישית");
        map.put("Top-right weather shortcut", "קיצור דרך למזג האוויר בפינה הימנית העליונה");
        map.put("Transparent", "שקוף");
        map.put("Trending", "פופולרי עכשיו");
        map.put("Triple Tap (3x)", "לחיצה משולשת (3x)");
        map.put("Turn On / Off ADB", "הפעלה / כיבוי של ADB");
        map.put("Turn On ADB Debugging", "הפעלת ניפוי באגים ב-ADB");
        map.put("Turn off Custom image", "כיבוי התמונה המותאמת אישית");
        map.put("Turn off Custom scene", "כיבוי הסצנה המותאמת אישית");
        map.put("Turn off Folder shuffle", "כיבוי הצגה אקראית מתיקייה");
        map.put("Turn on Custom image", "הפעלת התמונה המותאמת אישית");
        map.put("Turn on Custom scene", "הפעלת הסצנה המותאמת אישית");
        map.put("Turn on Folder shuffle", "הפעלת הצגה אקראית מתיקייה");
        map.put("Turn on Presentation mode first", "יש להפעיל קודם את מצב המצגת");
        map.put("Turn on first", "יש להפעיל קודם");
        map.put("Turn the TV off after", "כיבוי הטלוויזיה בעוד");
        map.put("Turning On ADB…", "הפעלת ADB…");
        map.put("Turning on ADB debugging for this troubleshooting step…", "מתבצעת הפעלה של ניפוי באגים ב-ADB עבור שלב פתרון הבעיות הזה…");
        map.put("Type to search your apps, settings, movies and shows", "אפשר להקליד כדי לחפש אפליקציות, הגדרות, סרטים וסדרות");
        map.put("UNIVERSAL SHORTCUT ACTIONS", "פעולות קיצור דרך אוניברסליות");
        map.put("UPDATES", "עדכונים");
        map.put("USB / Storage", "USB / אחסון");
        map.put("Unexpected server error", "אירעה שגיאה לא צפויה בשרת");
        map.put("Unicorn", "חד-קרן");
        map.put("Uninstall", "הסרת התקנה");
        map.put("Unpin from Home", "ביטול ההצמדה למסך הבית");
        map.put("Unsupported playback command", "פקודת הפעלה לא נתמכת");
        map.put("Up", "למעלה");
        map.put("Up and down to browse, OK to change, Back to close", "למעלה ולמטה לדפדוף, OK לשינוי, חזרה לסגירה");
        map.put("Up and down to move, OK when done", "למעלה ולמטה להזזה, OK לסיום");
        map.put("Up next", "הפרק הבא");
        map.put("Up to Date", "מעודכן");
        map.put("Update Available", "יש עדכון זמין");
        map.put("Update Check Failed", "בדיקת העדכונים נכשלה");
        map.put("Update Failed", "העדכון נכשל");
        map.put("Update download failed.", "הורדת העדכון נכשלה.");
        map.put("Update every", "עדכון כל");
        map.put("Update installed!", "העדכון הותקן!");
        // "Updated" without a trailing space and "Updated " on the next line are different keys.
        // The spaced version keeps its trailing space in the value so text joined after it stays
        // separated, for example "עודכן " followed by a date.
        map.put("Updated", "עודכן");
        map.put("Updated ", "עודכן ");
        map.put("Updates", "עדכונים");
        map.put("Updating tvOS Launcher", "העדכון של tvOS Launcher מתבצע");
        map.put("Updating…", "מתבצע עדכון…");
        // The word "file" stays in Latin in the value because it names the form field literally,
        // not a generic file.
        map.put("Upload form field named file is required", "בטופס ההעלאה חסר שדה בשם file");
        map.put("Use My Location", "שימוש במיקום שלי");
        map.put("Use Presentation", "שימוש במצגת");
        map.put("Use arrows to move · OK when done", "הזזה בעזרת החצים · OK לסיום");
        map.put("Use automatic location", "שימוש במיקום אוטומטי");
        map.put("Use built-in Android TV shortcut", "שימוש בקיצור הדרך המובנה של Android TV");
        map.put("Use custom background", "שימוש ברקע מותאם אישית");
        map.put("Use folder shuffle background", "שימוש ברקע בהצגה אקראית מתיקייה");
        map.put("Used for the weather on the home screen and local headlines.", "משמש להצגת מזג האוויר במסך הבית ולכותרות חדשות מקומיות.");
        map.put("Uses local ADB to grant permissions and keeps ADB open", "משתמש ב-ADB מקומי למתן הרשאות ומשאיר את ADB פתוח");
        map.put("VERSION INFO", "פרטי גרסה");
        map.put("Vang Vieng Sunset", "שקיעה בוואנג ויאנג");
        map.put("Version", "גרסה");
        // Two string placeholders and a newline are preserved. With arguments "clip.mp4" and
        // "timeout", the first line shows the name after the colon and the second line shows
        // "timeout".
        map.put("Video failed: %1$s\n%2$s", "הפעלת הסרטון נכשלה: %1$s\n%2$s");
        // The key mixes %1$s with two integer placeholders, %2$d and %3$d, and the value keeps the
        // same indices and types. Reordering the types would make formatting throw.
        map.put("Video failed: %1$s\nMedia error %2$d (%3$d)", "הפעלת הסרטון נכשלה: %1$s\nשגיאת מדיה %2$d (%3$d)");
        map.put("Video slide is missing media", "בשקופית הסרטון חסר קובץ מדיה");
        map.put("View or filter the complete list of supported TV models", "הצגה או סינון של הרשימה המלאה של דגמי הטלוויזיה הנתמכים");
        map.put("Voice input isn't available on this TV", "קלט קולי אינו זמין בטלוויזיה זו");
        map.put("Voice needs the internet", "חיפוש קולי דורש חיבור לאינטרנט");
        map.put("Volume Button Fix Mode", "מצב תיקון ללחצני עוצמת הקול");
        map.put("Volume Down (25)", "הנמכת עוצמת הקול (25)");
        map.put("Volume Fix Mode 1 (Standard) selected.", "נבחר מצב 1 (רגיל) לתיקון עוצמת הקול.");
        map.put("Volume Fix Mode 2 (HY320 / Projector) selected.", "נבחר מצב 2 (HY320 / מקרן) לתיקון עוצמת הקול.");
        map.put("Volume Fix Mode 3 (Onn TV Box) selected.", "נבחר מצב 3 (Onn TV Box) לתיקון עוצמת הקול.");
        map.put("Volume Up (24)", "הגברת עוצמת הקול (24)");
        map.put("Volume button fix mode", "מצב תיקון ללחצני עוצמת הקול");
        map.put("WALLPAPER", "תמונת רקע");
        map.put("WALLPAPERS IN FOLDER (TAP TO ENABLE / DISABLE)", "תמונות הרקע בתיקייה (לחיצה להפעלה או לכיבוי)");
        // The bullet characters and blank lines are part of the key. The value rebuilds the same
        // paragraph and bullet structure so both render alike.
        map.put("WARNING: Manual Debloat lists ALL system apps installed on your TV.\n\n• Only disable packages if you know exactly what you are doing.\n• Disabling core Android system services, TV input/tuner services, or Settings packages can break HDMI inputs, Wi-Fi, remote control, or cause a bootloop.\n\nProceed at your own risk?", "אזהרה: ההסרה הידנית של אפליקציות מיותרות מציגה את כל אפליקציות המערכת המותקנות בטלוויזיה.\n\n• יש להשבית חבילות רק אם ידוע בדיוק מה הן עושות.\n• השבתה של שירותי ליבה של מערכת Android, של שירותי מקורות הקלט/הטיונר או של חבילות ההגדרות עלולה לשבש את כניסות ה-HDMI, את ה-Wi-Fi ואת השלט, או לגרום ללולאת הפעלה מחדש.\n\nלהמשיך על אחריותך?");
        map.put("WEATHER", "מזג אוויר");
        map.put("WIDGET SETTINGS", "הגדרות הווידג'טים");
        // The curly quotes around the option name are part of the key, while the Hebrew value uses
        // escaped straight quotes instead. Only the key side has to match the English text.
        map.put("WRITE_SECURE_SETTINGS and all launcher permissions are now active, and ADB (port 5555) has been closed for your security.\n\nTip: For maximum security, you can also select “Revoke USB debugging authorizations” in Developer Options.", "ההרשאה WRITE_SECURE_SETTINGS וכל ההרשאות של מסך הבית פעילות עכשיו, ו-ADB (פורט 5555) נסגר לשמירה על האבטחה.\n\nטיפ: לאבטחה מרבית, אפשר לבחור גם \"ביטול הרשאות ניפוי באגים ב-USB\" באפשרויות למפתחים.");
        map.put("Waiting for approval…", "בהמתנה לאישור…");
        map.put("Watching now · OK to switch or rename", "הפרופיל הפעיל · OK להחלפה או לשינוי שם");
        map.put("Waterline", "קו המים");
        map.put("Weather", "מזג אוויר");
        map.put("Weather Forecast", "תחזית מזג האוויר");
        map.put("Weather Panel (Current & Tomorrow)", "לוח מזג אוויר (עכשיו ומחר)");
        map.put("Weather and location", "מזג אוויר ומיקום");
        map.put("Weather from", "מקור נתוני מזג האוויר");
        map.put("Weather on the home screen", "מזג אוויר במסך הבית");
        map.put("Weather source", "מקור נתוני מזג האוויר");
        map.put("Webpage failed to load: %1$s", "טעינת דף האינטרנט נכשלה: %1$s");
        map.put("Webpage slide is missing a URL", "בשקופית דף האינטרנט חסרה כתובת");
        map.put("Welcome", "ברוכים הבאים");
        map.put("What appears at the top of Home, behind your apps. Choose any, all or none.", "מה שמוצג בחלק העליון של מסך הבית, מאחורי האפליקציות. אפשר לבחור חלק מהאפשרויות, את כולן או אף אחת.");
        map.put("What you were watching, mixed into the carousel", "מה שצפית בו, משולב בקרוסלה");
        map.put("White", "לבן");
        // "Who’s" uses a typographic apostrophe, so the match depends on that exact character.
        map.put("Who’s Watching?", "מי צופה?");
        map.put("Wi-Fi", "Wi-Fi");
        map.put("Wi-Fi Name (Location)", "שם רשת ה-Wi-Fi (מיקום)");
        map.put("Wi-Fi, picture, sound and the rest of the TV", "Wi-Fi, תמונה, שמע וכל שאר הגדרות הטלוויזיה");
        // The trailing space in "Wind " is part of both key and value, which keeps a gap before
        // whatever text follows.
        map.put("Wind ", "רוח ");
        map.put("Xiaomi OEM TV Home screen", "מסך הבית של יצרן Xiaomi");
        map.put("Yellow", "צהוב");
        map.put("Yellow Button", "לחצן צהוב");
        map.put("Yesterday", "אתמול");
        map.put("You are running the latest version.", "הגרסה המותקנת היא העדכנית ביותר.");
        map.put("You can also configure buttons later in Settings", "אפשר להגדיר את הלחצנים גם מאוחר יותר בהגדרות");
        map.put("You need the ADB mode enabled for this troubleshooting step. You can always change the ADB mode from Settings later.\n\nWould you like to enable ADB now or skip this step?", "שלב פתרון הבעיות הזה מחייב הפעלה של מצב ADB. תמיד אפשר לשנות את מצב ה-ADB מאוחר יותר בהגדרות.\n\nלהפעיל את ADB עכשיו או לדלג על השלב הזה?");
        map.put("You're All Set", "הכול מוכן");
        map.put("YouTube Music (optional)", "YouTube Music (אופציונלי)");
        map.put("Your Home Screen", "מסך הבית שלך");
        map.put("Your name", "השם שלך");
        // This is a multi-sentence key. The limit of three people appears as a word in both
        // languages, so changing the limit means editing both.
        map.put("Your name and an avatar. Each profile keeps its own apps, background and Home Screen. Up to three people can have one.", "שם ותמונת פרופיל. לכל פרופיל יש אפליקציות, רקע ומסך בית משלו. אפשר ליצור פרופילים לעד שלושה אנשים.");
        map.put("Zeasn OEM TV Home screen", "מסך הבית של יצרן Zeasn");
        map.put("Zoom", "זום");
        map.put("Zoom in", "הגדלה");
        map.put("Zoom out", "הקטנה");
        // Keys that start with a lower-case letter come after all upper-case ones because entries
        // are listed in ascending String order, where every capital precedes every lower-case
        // letter. Keeping that order makes duplicates easy to spot when adding keys.
        map.put("active", "פעילות");
        map.put("apps", "אפליקציות");
        map.put("clear", "ניקוי");
        // The sample key code numbers are copied unchanged into the Hebrew value, so the example
        // stays valid whichever language is shown.
        map.put("e.g. 85 (Play/Pause), 164 (Mute), 178 (TV Input)", "לדוגמה: 85 (הפעלה/השהיה), 164 (השתקה), 178 (מקור קלט)");
        map.put("e.g. tcl, philips, sony, hisense, xiaomi…", "לדוגמה: tcl, philips, sony, hisense, xiaomi…");
        map.put("e.g. tcl, sony, hisense, xiaomi, philips, skyworth…", "לדוגמה: tcl, sony, hisense, xiaomi, philips, skyworth…");
        map.put("hour", "שעה");
        map.put("hours", "שעות");
        map.put("iPhone Duo", "iPhone כפול");
        map.put("iPhone Rounded", "iPhone מעוגל");
        map.put("images", "תמונות");
        // Unlike "min" below, the value for "m" starts with a space. Whatever text is placed
        // before this unit therefore gets a gap before the Hebrew abbreviation.
        map.put("m", " דק׳");
        map.put("min", "דק׳");
        map.put("minute", "דקה");
        map.put("minutes", "דקות");
        map.put("packages", "חבילות");
        // A single word that is likely combined with a number or phrase elsewhere. The lower-case
        // key is distinct from any capitalised form.
        map.put("remaining", "נותרו");
        map.put("space", "רווח");
        map.put("tvOS Launcher will launch immediately on system boot.", "tvOS Launcher ייפתח מיד עם הדלקת המערכת.");
        map.put("tvOS Launcher works best as the home screen. Allow these once; anything this TV doesn't support is skipped.", "האפליקציה tvOS Launcher פועלת בצורה הטובה ביותר כמסך הבית. יש לאשר את ההרשאות האלה פעם אחת; כל מה שהטלוויזיה הזו לא תומכת בו ידולג.");
        map.put("ℹ️ Google TV Notice (setupwraith Wi-Fi check):\n\n", "ℹ️ הודעת Google TV (בדיקת Wi-Fi של setupwraith):\n\n");
        map.put("↻ Refresh system app list", "↻ ריענון רשימת אפליקציות המערכת");
        map.put("⚠️ Core System Package", "⚠️ חבילת ליבה של המערכת");
        map.put("⚠️ Core system package — disabling may affect system stability", "⚠️ חבילת ליבה של המערכת — השבתה עלולה לפגוע ביציבות המערכת");
        // The component name inside the parentheses is copied verbatim. Only the surrounding
        // sentence is translated.
        map.put("⚠️ Detected: Your current Wi-Fi network IS owned by setupwraith (cname=com.google.android.tungsten.setupwraith).\n\n", "⚠️ זוהה: רשת ה-Wi-Fi הנוכחית שלך שייכת ל-setupwraith (cname=com.google.android.tungsten.setupwraith).\n\n");
        map.put("⚠️ Manual Debloat Warning", "⚠️ אזהרה: הסרה ידנית של אפליקציות מיותרות");
        // The longest warning key. Its emoji prefix, \n\n breaks and final question all belong to
        // the match string.
        map.put("⚠️ Security Warning:\n\nKeep Alive monitors and restores permissions if your TV turns them off in the background.\n\nWithout WRITE_SECURE_SETTINGS, Keep Alive requires Network Debugging (ADB on port 5555) to stay enabled on your home network. For better security, run Pair / Repair ADB in Secure Mode first so WRITE_SECURE_SETTINGS is granted and port 5555 can be closed.\n\nEnable Keep Alive anyway?", "⚠️ אזהרת אבטחה:\n\nהשמירה על פעילות עוקבת אחר ההרשאות ומשחזרת אותן אם הטלוויזיה מכבה אותן ברקע.\n\nללא ההרשאה WRITE_SECURE_SETTINGS, השמירה על פעילות מחייבת להשאיר את ניפוי הבאגים ברשת (ADB בפורט 5555) מופעל ברשת הביתית. לאבטחה טובה יותר, מומלץ להריץ קודם את \"צימוד / תיקון ADB\" במצב מאובטח, כדי שההרשאה WRITE_SECURE_SETTINGS תוענק ואפשר יהיה לסגור את פורט 5555.\n\nלהפעיל שמירה על פעילות בכל זאת?");
        map.put("⚠️ Your Wi-Fi network is currently owned by setupwraith. Before disabling setupwraith, open Wi-Fi Settings, Forget your Wi-Fi network, and re-connect so Wi-Fi stays saved.", "⚠️ רשת ה-Wi-Fi שלך משויכת כרגע ל-setupwraith. לפני השבתת setupwraith, יש לפתוח את הגדרות ה-Wi-Fi, לבחור \"שכחת הרשת\" ולהתחבר אליה מחדש, כדי שרשת ה-Wi-Fi תישאר שמורה.");
        map.put("✅ Re-added Wi-Fi (Continue)", "✅ רשת ה-Wi-Fi נוספה מחדש (המשך)");
        // The left arrow in the key becomes a right arrow in the value so "back" still points
        // toward the start of a right-to-left line. The two spaces after the arrow are kept on
        // both sides.
        map.put("⬅  .. (Parent folder)", "➡  .. (תיקיית האב)");
        map.put("⬅  Back to storage folders", "➡  חזרה לתיקיות האחסון");
        // The model count appears as a literal inside both key and value. If the English label's
        // count changes, this entry must be edited on both sides to keep matching.
        map.put("📋 Browse / Search All 341 TV Models", "📋 עיון / חיפוש בכל 341 דגמי הטלוויזיה");
        map.put("📋 Browse All 341 TV Models", "📋 עיון בכל 341 דגמי הטלוויזיה");
        map.put("📶 Open Wi-Fi Settings…", "📶 פתיחת הגדרות ה-Wi-Fi…");
        map.put("📶 Wi-Fi Settings…", "📶 הגדרות Wi-Fi…");
        map.put("🔍 Filter system apps…", "🔍 סינון אפליקציות מערכת…");
        // The magnifier prefix sorts these keys after plain text under String ordering, which is
        // why they sit at the end of this slice.
        map.put("🔍 Scan Installed System Apps to Find Matching Model", "🔍 סריקת אפליקציות המערכת המותקנות לאיתור דגם תואם");
        map.put("🔍 Scan Installed System Apps via ADB", "🔍 סריקת אפליקציות המערכת המותקנות דרך ADB");
    }

    /**
     * Adds the last few symbol-prefixed entries to the same caller-supplied map, using the same
     * put semantics as part3. The keys continue the ascending order from where part3 stops.
     */
    private static void part4(Map<String, String> map) {
        map.put("🔍 Search / Filter by brand or model…", "🔍 חיפוש / סינון לפי יצרן או דגם…");
        map.put("🔍 Search…", "🔍 חיפוש…");
        map.put("\ud83d\uded1 Critical System Service", "\ud83d\uded1 שירות מערכת קריטי");
        // The same escaped prefix as the previous line. The em dash and parenthesised note must
        // match the English text exactly.
        map.put("\ud83d\uded1 Critical system service — protected (cannot be disabled)", "\ud83d\uded1 שירות מערכת קריטי — מוגן (לא ניתן להשבית)");
        // The escaped prefix here is three UTF-16 units. The value copies all three so the symbol
        // renders the same in Hebrew, and only the words after it are translated.
        map.put("\ud83d\udee1\ufe0f Skip setupwraith", "\ud83d\udee1\ufe0f דילוג על setupwraith");
    }
}
