package com.zennerex.tvoslauncher;

import java.util.HashMap;
import java.util.Map;

public final class I18n {
    /**
     * Outer key is a language code such as "ko"; inner map goes from the English text to its
     * translation. The outer map starts empty, so a language's inner map has to be put here before
     * entries are added. ko() calls get("ko") and then put, so it throws NullPointerException
     * while no "ko" map exists. A repeated key there overwrites the earlier value, as Map.put
     * does.
     */
    private static final Map<String, Map<String, String>> LANG_MAPS = new HashMap<>();

    /**
     * Pairs of exact English text and Swedish text. Keys differ by case, spacing and punctuation,
     * so each variant that appears is listed as its own pair ("Home settings" and "Home Settings"
     * both appear).
     */
    private static void initSwedish() {
        sv("Good morning", "God morgon");
        sv("Good afternoon", "God eftermiddag");
        sv("Good evening", "God kväll");
        sv("Good night", "God natt");
        sv("Welcome", "Välkommen");
        
        // Weather descriptions
        sv("Clear", "Klart");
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
        // Same Swedish text under two casings of the key; keep both values in step when changing
        // one.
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
        sv("Quick buttons", "Snabbinställningar");
        sv("Home & System", "Hem och system");
        sv("Advanced", "Avancerat");
        sv("Updates", "Uppdateringar");
        // Upper-case headers have their own keys; the title-case pair on the line above does not
        // cover them.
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
        sv("Center", "Mitten");
        sv("Right", "Höger");
        // These two fragments are worded to read with a number between them, e.g. "Varje scen
        // visas i 30 sekunder". The leading space of " seconds" is kept in the Swedish half too.
        sv("Each scene stays", "Varje scen visas i");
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
        // This key ends in the single ellipsis character, not three dots; text built with "..." is
        // a different key.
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
        // The trailing space is part of the key and is kept in the Swedish half.
        sv("Choose icon for ", "Välj ikon för ");
        sv("Choose new icon file…", "Välj ny ikonfil…");
        sv("Reset to default icon", "Återställ till standardikon");
        sv("App icon updated", "Appikon uppdaterad");
        sv("Default icon restored", "Standardikon återställd");
        sv("Could not decode image file", "Kunde inte läsa bildfilen");
        sv("System file picker…", "Systemets filväljare…");
        sv("Grant storage permission", "Ge lagringsbehörighet");
        sv("Storage folders", "Lagringsmappar");
        // The arrow is followed by two spaces in both halves; a key typed with one space would not
        // match.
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
        // The key ends in "v" with no space, and the Swedish half keeps that "v" at the end.
        sv("Current version: v", "Nuvarande version: v");
        sv("Latest GitHub version: v", "Senaste GitHub-version: v");
        sv("Download & Install", "Ladda ner och installera");
        sv("Up to Date", "Uppdaterad");
        sv("You are running the latest version.", "Du använder den senaste versionen.");
        sv("Updating tvOS Launcher", "Uppdaterar tvOS Launcher");
        sv("Downloading latest APK from GitHub…", "Laddar ner senaste APK från GitHub…");
        sv("Installing update…", "Installerar uppdatering…");
        sv("Update Failed", "Uppdatering misslyckades");
        // The repository path in parentheses appears unchanged in both halves.
        sv("Checks GitHub Releases (exampledev/tvOS-Launcher) for the latest APK and installs updates directly on your TV.", "Söker på GitHub Releases (exampledev/tvOS-Launcher) efter den senaste APK-filen och installerar uppdateringar direkt på din TV.");
        
        // Content row names
        sv("Keep watching", "Fortsätt titta");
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
        // This key uses a typographic apostrophe, while "Don't Show Weather" and "You're All Set"
        // below use the plain ASCII one. Each key has to keep its own apostrophe character.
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
        // The key has no trailing space; the next fragment supplies its own leading space.
        sv("Update every", "Uppdatera var");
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
        sv("Clean", "Rensa");
        // "Cleaned · " ends with a space after the middle dot and " free" starts with one. Both
        // Swedish halves keep that spacing.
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
        sv("Recent Apps", "Senaste appar");
        sv("Recent Apps Switcher", "Senaste appväxlare");
        sv("Recent Apps Switcher (Overlay)", "Senaste appväxlare (överlägg)");
        sv("No recent apps yet", "Inga senaste appar ännu");
        // The ▲ character is part of both the key and the value.
        sv("Press ▲ on an app to close it", "Tryck ▲ på en app för att stänga den");

        sv("Up and down to move, OK when done", "Upp och ner för att flytta, OK när du är klar");

        sv("Up and down to browse, OK to change, Back to close", "Upp och ner för att bläddra, OK för att ändra, Tillbaka för att stänga");
        sv("OK to change, hold OK to move, Back to go back", "OK för att ändra, håll in OK för att flytta, Tillbaka för att gå tillbaka");
        sv("OK to change, Back to go back", "OK för att ändra, Tillbaka för att gå tillbaka");

        // The double spaces around each middle dot are part of the key.
        sv("OK to open  ·  Hold OK to restore  ·  Back to go back", "OK för att öppna  ·  Håll in OK för att återställa  ·  Tillbaka");

        
        // Other setting status descriptions
        sv("Changes the words on the home screen, date, weather and settings.", "Ändrar språket på hemskärmen, datum, väder och inställningar.");
        sv("Active", "Aktiv");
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
        // The "(1x)" suffix is kept unchanged in the Swedish text, as are "(2x)" and "(3x)" below.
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
        sv("active", "aktiva");
        // The Swedish value keeps the English term in capitals and adds a Swedish gloss in
        // parentheses.
        sv("KEEP ALIVE", "KEEP ALIVE (AUTOMATISK REPARATION)");
        sv("Keep Alive (Auto-repair permissions)", "Keep Alive (reparera behörigheter automatiskt)");
        // Key and value are identical. The pair is still listed, like "Modern", "Serif" and
        // "Version".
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

        // Identifier-style keys map to the same Swedish text as the English row titles listed just
        // below them. Keep each identifier and its title in step.
        sv("dash_cricket", "Live-cricketresultat");
        sv("dash_news", "Livenyheter");
        sv("dash_top_media", "Toppfilmer och serier");
        
        // These English titles match the identifier keys above in Swedish output.
        sv("Live Cricket Scores", "Live-cricketresultat");
        sv("Live News", "Livenyheter");
        sv("Top Movies & Series", "Toppfilmer och serier");
        sv("Loading titles…", "Laddar titlar…");
        
        sv("Most Watched countries", "Mest sedda länder");

        sv("Automatic (Sync with UI language)", "Automatisk (synka med gränssnittsspråk)");

        
        // Row names in Settings
        sv("Dock rows", "Dockrader");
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
        // Singular and plural, with and without a leading space, are four separate keys.
        sv("minute", "minut");
        sv("minutes", "minuter");
        sv(" minute", " minut");
        sv(" minutes", " minuter");
    }

    // Adds one entry to the Korean translation table.
    private static void ko(String key, String value) { LANG_MAPS.get("ko").put(key, value); }

}
