/*
 * Fills a map supplied by the caller with Hebrew translations of user-facing English text, so that
 * looking up an exact English string returns its Hebrew form. The only entry point, load, calls
 * five private helpers in a fixed order. Each helper only calls put on that same map, so the map
 * is the only state they share. Keys must match the source text character for character, including
 * spacing, punctuation, embedded line breaks and letter case, because Map lookups compare whole
 * strings with equals. Nothing is cached or returned, and the caller's map holds all the data
 * afterwards.
 */
package com.zennerex.tvoslauncher;

import java.util.Map;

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
}
