/*
 * Fills a map with fixed pairs that link English interface text to its Hebrew wording. The one
 * private static method takes the caller's map and stores one pair per put call. It returns
 * nothing, so its whole effect is the change it makes to that shared map. Because put replaces any
 * earlier value for an equal key, the key written last wins, and the order in which this method
 * and any other writer fill the same map decides the final wording. Keys are plain strings, so a
 * lookup only finds an entry when its text is equal character for character, including case,
 * spaces, punctuation and embedded newlines.
 */
package com.zennerex.tvoslauncher;

import java.util.Map;

/**
 * The class is package-private and final, so only code in this package can name it and nothing can
 * subclass it. Its one shown method is private, so only code inside this class body can call it.
 */
final class I18nHeData {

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
}
