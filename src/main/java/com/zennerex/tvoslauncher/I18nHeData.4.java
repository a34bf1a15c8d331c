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
 * Holds only private static fill methods and no fields, so it keeps no state of its own. All
 * results go into whichever map is passed in.
 */
final class I18nHeData {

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
