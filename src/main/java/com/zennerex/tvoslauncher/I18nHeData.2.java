/*
 * Fills a caller-supplied map with Hebrew display text, one put per entry. Each key is an exact
 * English interface string and each value is the Hebrew text shown in its place. The class holds
 * no state of its own, so the map passed in is the only thing written. Entries run in rough
 * alphabetical order of key, which makes casing variants and gaps easy to spot. A lookup only
 * succeeds when its English text matches a key exactly in case, spacing, punctuation and special
 * characters.
 */
package com.zennerex.tvoslauncher;

import java.util.Map;

/**
 * Declared final and package-private, so it cannot be subclassed or named from outside this
 * package. Its only shown member is static, so no instance is needed to fill a map.
 */
final class I18nHeData {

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
        m.put("Drizzle", "תמונת רקעוף");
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
}
