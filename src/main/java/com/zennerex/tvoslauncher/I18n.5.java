package com.zennerex.tvoslauncher;

/**
 * Holds static translation tables for the launcher UI. Every member shown is static, so no
 * instance state is involved.
 */
public final class I18n {

    // Polish table, keyed by the English text or by a string id.
    private static void initPolish() {
        // Each call pairs one key with its Polish text. A key is the exact string the caller
        // passes in. Rewording, recasing or respelling a key here stops it matching unless the
        // caller changes too, but the Polish side can be edited freely. Several keys are
        // registered more than once. Which value a repeated key ends up with is decided inside pl,
        // so edit every occurrence of a key together.
        pl("Welcome", "Witaj");
        // The key uses the typographic apostrophe U+2019. That is a different character from the
        // ASCII apostrophe in "Don't Show Weather", so text looked up must carry the same
        // character.
        pl("Let\u2019s set up tvOS Launcher.", "Skonfiguruj tvOS Launcher.");
        pl("Skip Setup", "Pomi\u0144 konfiguracj\u0119");
        // This key is registered again further down with the same Polish text.
        pl("Get Started", "Rozpocznij");
        pl("Create Your Profile", "Utw\u00f3rz sw\u00f3j profil");
        pl("Your name and an avatar. Each profile keeps its own apps, background and Home Screen. Up to three people can have one.", "Twoje imi\u0119 i awatar. Ka\u017cdy profil przechowuje w\u0142asne aplikacje, t\u0142o i ekran g\u0142\u00f3wny. Maksymalnie trzy osoby mog\u0105 mie\u0107 profil.");
        pl("Your name", "Twoje imi\u0119");
        pl("Appearance", "Wygl\u0105d");
        pl("Choose how you want your Home Screen to look.", "Wybierz, jak ma wygl\u0105da\u0107 Tw\u00f3j ekran g\u0142\u00f3wny.");
        pl("Rotating nature scenes with a glass clock and bottom dock", "Obracaj\u0105ce si\u0119 sceny przyrody z szklanym zegarem i dolnym dokiem");
        pl("Top shelf, 6-column app grid and custom wallpapers", "G\u00f3rna p\u00f3\u0142ka, siatka aplikacji 6-kolumnowa i niestandardowe tapety");
        pl("Choose Your Scenes", "Wybierz swoje sceny");
        pl("Choose which scenes take turns behind the glass clock.", "Wybierz, kt\u00f3re sceny b\u0119d\u0105 si\u0119 zmienia\u0107 za szklanym zegarem.");
        pl("Included in rotation", "Uwzgl\u0119dnione w rotacji");
        pl("A small weather display on Home, with a 5-day forecast.", "Ma\u0142y wy\u015bwietlacz pogody na ekranie g\u0142\u00f3wnym, z prognoz\u0105 na 5 dni.");
        pl("Use My Location", "U\u017cyj mojej lokalizacji");
        pl("Choose a City\u2026", "Wybierz miasto\u2026");
        // The trailing space is part of the key, and the Polish value keeps it, so text placed
        // right after it stays separated.
        pl("Looks like ", "Wygl\u0105da na to ");
        pl("Search by name", "Szukaj wed\u0142ug nazwy");
        pl("Don't Show Weather", "Nie pokazuj pogody");
        pl("Presentation", "Prezentacja");
        pl("Images, videos and webpages sent from any phone or computer on the same Wi-Fi. For everyone on this TV.", "Obrazy, filmy i strony internetowe wysy\u0142ane z dowolnego telefonu lub komputera w tej samej sieci Wi-Fi. Dla wszystkich na tym telewizorze.");
        pl("Use Presentation", "U\u017cyj prezentacji");
        pl("Adds a Presentation card to Home", "Dodaje kart\u0119 Prezentacja do ekranu g\u0142\u00f3wnego");
        pl("Start with the TV", "Uruchom z telewizorem");
        pl("Play as soon as the TV turns on (signage)", "Odtwarzaj, gdy tylko telewizor si\u0119 w\u0142\u0105czy (reklama)");
        pl("Keep Screen Awake", "Utrzymuj ekran aktywny");
        pl("No screensaver or skleep while presenting", "Brak wygaszacza ekranu ani u\u015bpienia podczas prezentacji");
        pl("Finish Setting Up", "Zako\u0144cz konfiguracj\u0119");
        pl("Select a usage mode for permissions (Button Mapper Accessibility, Continue Watching, and Wi-Fi). Pick ONE usage mode below:", "Wybierz tryb u\u017cycia dla uprawnie\u0144 (Dost\u0119pno\u015b\u0107 Button Mapper, Kontynuuj ogl\u0105danie i Wi-Fi). Wybierz JEDEN tryb u\u017cycia poni\u017cej:");
        pl("Mode: Secure Auto Setup & Close ADB (Recommended)", "Tryb: Bezpieczna automatyczna konfiguracja i zamkni\u0119cie ADB (zalecane)");
        // WRITE_SECURE_SETTINGS and port 5555 are left verbatim in the value. They are Android and
        // ADB identifiers, not words to translate.
        pl("Grants WRITE_SECURE_SETTINGS once to self-repair Accessibility, then closes port 5555", "Nadaje WRITE_SECURE_SETTINGS raz w celu samonaprawy Dost\u0119pno\u015bci, a nast\u0119pnie zamyka port 5555");
        pl("Mode: Persistent ADB Setup (keep ADB Open)", "Tryb: Utrzymanie konfiguracji ADB (trzymaj ADB otwarte)");
        pl("Keeps network ADB enabled for CleanYourTV debloating (Note: leaves port 5555 open on LAN)", "Utrzymuje sieciowe ADB w\u0142\u0105czone dla odchudzania CleanYourTV (Uwaga: pozostawia port 5555 otwarty w LAN)");
        pl("Mode: Manual Setup (Without ADB)", "Tryb: R\u0119czna konfiguracja (bez ADB)");
        pl("Grant permissions one by one manually through Android TV Settings", "Nadaj uprawnienia jeden po drugim r\u0119cznie w ustawieniach Android TV");
        pl("Make tvOS Launcher Default Home", "Ustaw tvOS Launcher jako domy\u015blny ekran g\u0142\u00f3wny");
        pl("On TCL, Philips, and Google TVs, OEM firmware often forces the stock launcher when pressing Home. Follow the steps below so pressing Home always opens tvOS Launcher, then click Continue.", "Na telewizorach TCL, Philips i Google, oprogramowanie OEM cz\u0119sto wymusza u\u017cycie domy\u015blnego launchera po naci\u015bni\u0119ciu przycisku Home. Post\u0119puj zgodnie z poni\u017cszymi krokami, aby naci\u015bni\u0119cie przycisku Home zawsze otwiera\u0142o tvOS Launcher, a nast\u0119pnie kliknij Kontynuuj.");
        pl("Step 1: Set tvOS Launcher as Default via Local ADB", "Krok 1: Ustaw tvOS Launcher jako domy\u015blny za pomoc\u0105 lokalnego ADB");
        pl("Active \u2014 Set as default home launcher", "Aktywne \u2014 Ustaw jako domy\u015blny launcher ekranu g\u0142\u00f3wnego");
        // ROLE_HOME and set-home-activity name Android and shell commands, so the value keeps them
        // in English. The trailing U+203A chevron is part of the key and is repeated in the value.
        pl("Run ROLE_HOME & set-home-activity over Local ADB \u203a", "Uruchom ROLE_HOME i ustaw aktywno\u015b\u0107 ekranu g\u0142\u00f3wnego za pomoc\u0105 lokalnego ADB \u203a");
        pl("Step 2: Disable System Launchers (Google TV / Android TV / OEM)", "Krok 2: Wy\u0142\u0105cz systemowe launchery (Google TV / Android TV / OEM)");
        pl("Step 3: Fix Home Button via Accessibility (Button Mapper)", "Krok 3: Napraw przycisk Home za pomoc\u0105 dost\u0119pno\u015bci (Button Mapper)");
        // Registered again later with identical key and value.
        pl("On \u2014 Pressing Home launches tvOS Launcher", "W\u0142\u0105czone \u2014 Naci\u015bni\u0119cie przycisku Home uruchamia tvOS Launcher");
        // Registered again later with identical key and value.
        pl("Off \u2014 Tap to enable Home button remap", "Wy\u0142\u0105czone \u2014 Stuknij, aby w\u0142\u0105czy\u0107 mapowanie przycisku Home");
        pl("Step 4: Open Android System Home Settings", "Krok 4: Otw\u00f3rz ustawienia ekranu g\u0142\u00f3wnego systemu Android");
        pl("Open system selector (if supported by TV) \u203a", "Otw\u00f3rz selektor systemu (je\u015bli jest obs\u0142ugiwany przez telewizor) \u203a");
        pl("Proceed to the next setup step when you are done here", "Przejd\u017a do nast\u0119pnego kroku konfiguracji, gdy sko\u0144czysz tutaj");
        pl("Map any button on your remote with Single Tap (1x), Double Tap (2x) and Triple Tap (3x) actions \u2014 open the Control Panel, Recent Apps Switcher, or any app.", "Mapuj dowolny przycisk na pilocie za pomoc\u0105 akcji Pojedyncze stukni\u0119cie (1x), Podw\u00f3jne stukni\u0119cie (2x) i Potr\u00f3jne stukni\u0119cie (3x) \u2014 otw\u00f3rz Panel sterowania, Prze\u0142\u0105cznik ostatnich aplikacji lub dowoln\u0105 aplikacj\u0119.");
        pl("Enable Button Mapper in Accessibility\u2026", "W\u0142\u0105cz Button Mapper w dost\u0119pno\u015bci\u2026");
        pl("Required so mapped buttons work over every app", "Wymagane, aby mapowane przyciski dzia\u0142a\u0142y w ka\u017cdej aplikacji");
        pl("+ Add New Button to Remap\u2026", "+ Dodaj nowy przycisk do mapowania\u2026");
        pl("Assign Single Tap (1x), Double Tap (2x) & Triple Tap (3x) actions", "Przypisz akcje Pojedyncze stukni\u0119cie (1x), Podw\u00f3jne stukni\u0119cie (2x) i Potr\u00f3jne stukni\u0119cie (3x)");
        pl("You can also configure buttons later in Settings", "Mo\u017cesz r\u00f3wnie\u017c skonfigurowa\u0107 przyciski p\u00f3\u017aniej w Ustawieniach");
        pl("You're All Set", "Jeste\u015b gotowy");
        pl("Change any of this later in Settings, from the gear in Control Center.", "Zmie\u0144 dowolne ustawienia p\u00f3\u017aniej w Ustawieniach, korzystaj\u0105c z ikony ko\u0142a z\u0119batego w Centrum sterowania.");
        pl("Go to Home Screen", "Przejd\u017a do ekranu g\u0142\u00f3wnego");
        // The value keeps both %s placeholders in the same order as the key. If this text goes
        // through String.format with "3" and "7", it reads "3 aktywne / 7 znalezione ›". Dropping
        // a placeholder from the value would change which argument lands where.
        pl("%s active / %s found \u203a", "%s aktywne / %s znalezione \u203a");
        pl("Make tvOS Launcher your home screen?", "Ustaw tvOS Launcher jako ekran g\u0142\u00f3wny?");
        // Same key and Polish text as the entry near the top of this table.
        pl("Go to Home Screen", "Przejd\u017a do ekranu g\u0142\u00f3wnego");
        pl("The Home button on the remote will open tvOS Launcher.", "Przycisk Home na pilocie otworzy tvOS Launcher.");
        pl("Make Home Screen", "Ustaw jako ekran g\u0142\u00f3wny");
        pl("Set Default Home Launcher", "Ustaw jako domy\u015blny launcher");
        pl("Set Default via Local ADB", "Ustaw jako domy\u015blny za pomoc\u0105 lokalnego ADB");
        pl("Disable Stock TV Launcher (TCL / Philips / Google TV)", "Wy\u0142\u0105cz domy\u015blny launcher TV (TCL / Philips / Google TV)");
        pl("Enable Home Button Fix (Accessibility Remap)", "W\u0142\u0105cz napraw\u0119 przycisku Home (Mapowanie dost\u0119pno\u015bci)");
        pl("Open Android Default Home Settings", "Otw\u00f3rz domy\u015blne ustawienia ekranu g\u0142\u00f3wnego Androida");
        pl("Other apps", "Inne aplikacje");
        pl("Open", "Otw\u00f3rz");
        pl("Move", "Przenie\u015b");
        pl("Rename", "Zmie\u0144 nazw\u0119");
        pl("Change app icon", "Zmie\u0144 ikon\u0119 aplikacji");
        pl("Move to Other Apps", "Przenie\u015b do innych aplikacji");
        pl("Hide", "Ukryj");
        pl("App Info", "Informacje o aplikacji");
        pl("Reset Layout", "Resetuj uk\u0142ad");
        // From here on, some keys are snake_case string ids rather than English text. These ids
        // have no English counterpart in this table, so the Polish text is the only wording
        // attached to them.
        pl("dash_prayer_times", "Pory modlitw");
        pl("dash_football", "Mecze");
        pl("dash_latest_releases", "Najnowsze wydania");
        pl("weather", "Pogoda");
        // One id per prayer time. The ids stay in English form even though the value is Polish.
        pl("prayer_fajr", "\u015awit");
        pl("prayer_sunrise", "Wsch\u00f3d s\u0142o\u0144ca");
        pl("prayer_dhuhr", "Po\u0142udnie");
        pl("prayer_asr", "Popo\u0142udnie");
        pl("prayer_maghrib", "Zmierzch");
        pl("prayer_isha", "Noc");
        pl("prayer_remaining", "pozosta\u0142o");
        pl("prayer_method_label", "Metoda oblicze\u0144");
        pl("football_loading", "\u0141adowanie mecz\u00f3w\u2026");
        pl("football_fav_teams", "Ulubione dru\u017cyny");
        pl("football_no_matches", "Brak zaplanowanych mecz\u00f3w");
        pl("releases_loading", "\u0141adowanie zawarto\u015bci\u2026");
        pl("weather_updating", "Aktualizacja\u2026");
        // Two distinct ids that happen to share the Polish word "Jutro". Removing either one drops
        // that id from the table, even though the text would be the same.
        pl("tomorrow_short", "Jutro");
        pl("tomorrow", "Jutro");
        // The id "now" and the English key "Now" further down are different strings because of
        // case, so both are registered, each with "Teraz".
        pl("now", "Teraz");
        pl("bm_inputs_overlay", "Nak\u0142adka wej\u015b\u0107 TV (Ekran nak\u0142adki)");
        pl("caffeine_title", "Caffeine (Blokuj tryb u\u015bpienia i tryb otoczenia)");
        pl("caffeine_desc", "Caffeine odrzuca tryb bezczynno\u015bci (idle) Androida i blokuje automatyczne w\u0142\u0105czanie trybu otoczenia na Android TV, utrzymuj\u0105c TV w stanie aktywnym i uniemo\u017cliwiaj\u0105c przej\u015bcie w tryb u\u015bpienia.");
        pl("cp_bg_mode", "T\u0142o panelu sterowania");
        pl("cp_bg_blurry", "Rozmyte (Rozmycie bie\u017c\u0105cej zawarto\u015bci)");
        pl("cp_bg_transparent", "Przezroczyste");
        pl("next_wallpaper", "Nast\u0119pna tapeta");
        pl("align_dynamic", "Dynamiczne");
        pl("align_left", "Lewo");
        pl("align_center", "\u015arodek");
        pl("align_right", "Prawo");
        pl("settings", "Ustawienia");
        pl("home_settings", "Ustawienia ekranu g\u0142\u00f3wnego");
        pl("Language, weather, scenes, apps and people", "J\u0119zyk, pogoda, sceny, aplikacje i profile");
        pl("tv_settings", "Ustawienia TV");
        pl("Wi-Fi, picture, sound and the rest of the TV", "Wi-Fi, obraz, d\u017awi\u0119k i reszta TV");
        pl("sleep_timer", "Timer u\u015bpienia");
        // Both greetings map to "Dzień dobry", because Polish uses one greeting for morning and
        // afternoon. The two keys still have to stay separate.
        pl("Good morning", "Dzie\u0144 dobry");
        pl("Good afternoon", "Dzie\u0144 dobry");
        pl("Good evening", "Dobry wiecz\u00f3r");
        pl("Good night", "Dobranoc");
        pl("Clear", "Bezchmurnie");
        pl("Sunny", "S\u0142onecznie");
        pl("Mostly Sunny", "Przewa\u017cnie s\u0142onecznie");
        pl("Mostly Clear", "Przewa\u017cnie czysto");
        pl("Partly Cloudy", "Cz\u0119\u015bciowo pochmurno");
        pl("Cloudy", "Pochmurno");
        pl("Foggy", "Mglisto");
        pl("Drizzle", "M\u017cawka");
        pl("Rain", "Deszcz");
        pl("Heavy Rain", "Ulewny deszcz");
        pl("Sleet", "Deszcz ze \u015bniegiem");
        pl("Snow", "\u015anieg");
        pl("Heavy Snow", "Obfity \u015bnieg");
        pl("Showers", "Przelotne opady");
        pl("Thunderstorms", "Burze z piorunami");
        pl("HOURLY FORECAST", "Prognoza godzinowa");
        pl("5-DAY FORECAST", "Prognoza 5-dniowa");
        // "Humidity " with a trailing space and "Humidity" without one are different keys. The
        // spaced form keeps its space in the Polish value.
        pl("Humidity ", "Wilgotno\u015b\u0107 ");
        pl("Humidity", "Wilgotno\u015b\u0107");
        // Same pattern as humidity: the spaced and unspaced keys are both registered, and the
        // spaced value keeps its trailing space.
        pl("Wind ", "Wiatr ");
        pl("Wind", "Wiatr");
        pl("Now", "Teraz");
        pl("Today", "Dzisiaj");
        pl("Updated", "Zaktualizowano");
        pl("Audio", "D\u017awi\u0119k");
        pl("TV Speakers", "G\u0142o\u015bniki TV");
        pl("Screensaver", "Wygaszacz ekranu");
        pl("Recent Apps", "Ostatnie aplikacje");
        pl("No recent apps yet", "Brak ostatnich aplikacji");
        // Two placeholders, used amount first and total second, kept in that order in the value.
        // With "1.5 GB" and "2 GB" passed to String.format, it reads "RAM 1.5 GB używane z 2 GB".
        pl("RAM %s used of %s", "RAM %s u\u017cywane z %s");
        pl("Close All", "Zamknij wszystkie");
        pl("Press \u25b2 on an app to close it", "Naci\u015bnij \u25b2 na aplikacji, aby j\u0105 zamkn\u0105\u0107");
        pl("Screen off", "Ekran wy\u0142\u0105czony");
        pl("Search apps, movies and shows", "Szukaj aplikacji, film\u00f3w i program\u00f3w");
        pl("Type to search your apps, settings, movies and shows", "Wpisz, aby wyszuka\u0107 aplikacje, ustawienia, filmy i programy");
        pl("Movies & TV", "Filmy i TV");
        pl("Settings", "Ustawienia");
        pl("Language", "J\u0119zyk");
        pl("Location", "Lokalizacja");
        pl("Weather", "Pogoda");
        pl("Weather and location", "Pogoda i lokalizacja");
        pl("Look and scenes", "Wygl\u0105d i sceny");
        pl("Appearance and scenes", "Wygl\u0105d i sceny");
        pl("Apps", "Aplikacje");
        pl("People", "Profile");
        // Keys are compared with their exact capitalization. "Button Mapper" and "Button mapper"
        // are two entries, and both are listed.
        pl("Button Mapper", "Mapowanie przycisk\u00f3w");
        pl("Button mapper", "Mapowanie przycisk\u00f3w");
        pl("Control Panel", "Panel sterowania");
        pl("Control Panel (Overlay)", "Panel sterowania (Nak\u0142adka)");
        pl("Recent Apps Switcher (Overlay)", "Prze\u0142\u0105cznik ostatnich aplikacji (Nak\u0142adka)");
        pl("Home & System", "Ekran g\u0142\u00f3wny i system");
        pl("Advanced", "Zaawansowane");
        pl("Updates", "Aktualizacje");
        // This upper-case key is registered again in the updates section with the same Polish
        // text.
        pl("UPDATES", "AKTUALIZACJE");
        pl("About", "O aplikacji");
        pl("Ambient colour themes\u2026", "Motywy kolor\u00f3w ambient");
        pl("Prayer calculation method", "Metoda obliczania modlitw");
        pl("Add favorite football team\u2026", "Dodaj ulubion\u0105 dru\u017cyn\u0119 pi\u0142karsk\u0105");
        pl("REGION MODE", "TRYB REGIONU");
        // Trailing space kept in both key and value so appended text stays apart from the colon.
        pl("Currently synced to: ", "Aktualnie zsynchronizowano z: ");
        pl("COUNTRIES (SELECT ONE OR MULTIPLE)", "KRAJE (WYBIERZ JEDEN LUB WIELE)");
        pl("Selected \u2014 press OK to toggle", "Wybrano \u2014 naci\u015bnij OK, aby prze\u0142\u0105czy\u0107");
        pl("Press OK to include releases from this country", "Naci\u015bnij OK, aby uwzgl\u0119dni\u0107 wydania z tego kraju");
        pl("By default, Most Watched automatically syncs with your selected UI language. Selecting any country above switches to custom multi-country mode.", "Domy\u015blnie Most Watched automatycznie synchronizuje si\u0119 z wybranym j\u0119zykiem interfejsu. Wyb\u00f3r dowolnego kraju powy\u017cej prze\u0142\u0105cza na niestandardowy tryb wielokrajowy.");
        pl("Displayed when no app is focused, when focus is on Settings / non-app elements, or when the focused app has no Continue Watching items.", "Wy\u015bwietlane, gdy \u017cadna aplikacja nie jest aktywna, gdy fokus jest na ustawieniach / elementach nieb\u0119d\u0105cych aplikacjami lub gdy aktywna aplikacja nie ma element\u00f3w Kontynuuj ogl\u0105danie.");
        pl("WEATHER", "POGODA");
        pl("Weather on the home screen", "Pogoda na ekranie g\u0142\u00f3wnym");
        pl("Temperature", "Temperatura");
        pl("Update every", "Aktualizuj co");
        pl("Weather source", "\u0179r\u00f3d\u0142o pogody");
        pl("Weather from", "Pogoda z");
        pl("Free forecast service, no account needed", "Bezp\u0142atna prognoza, konto nie jest wymagane");
        pl("LOCATION", "LOKALIZACJA");
        pl("Current place", "Aktualne miejsce");
        pl("Detected automatically", "Wykryto automatycznie");
        pl("Search for a city or town\u2026", "Wyszukaj miasto lub miejscowo\u015b\u0107...");
        pl("Choose City", "Wybierz miasto");
        pl("City name, e.g. Instanbul", "Nazwa miasta, np. Instanbul");
        pl("City name, e.g. Instanbul\u2026", "Nazwa miasta, np. Instanbul...");
        pl("Used for the weather on the home screen and local headlines.", "U\u017cywane do pogody na ekranie g\u0142\u00f3wnym i lokalnych nag\u0142\u00f3wk\u00f3w.");
        pl("\u00b0C (Celsius)", "\u00b0C (Celsjusz)");
        pl("\u00b0F (Fahrenheit)", "\u00b0F (Fahrenheit)");
        pl("Hidden apps", "Ukryte aplikacje");
        pl("Back to Apps", "Powr\u00f3t do aplikacji");
        pl("No hidden apps. Hold OK on any app on the home screen dock and choose Hide.", "Brak ukrytych aplikacji. Przytrzymaj OK na dowolnej aplikacji w docku ekranu g\u0142\u00f3wnego i wybierz Ukryj.");
        pl("Reset app order & unhide all", "Resetuj kolejno\u015b\u0107 aplikacji i poka\u017c wszystkie");
        pl("Show Continue Watching on Home", "Poka\u017c opcj\u0119 Kontynuuj ogl\u0105danie na ekranie g\u0142\u00f3wnym");
        pl("Home screen weather shortcut", "Skr\u00f3t pogody na ekranie g\u0142\u00f3wnym");
        pl("Clear Continue Watching history", "Wyczy\u015b\u0107 histori\u0119 Kontynuuj ogl\u0105danie");
        pl("Manage system apps in TV settings\u2026", "Zarz\u0105dzaj aplikacjami systemowymi w ustawieniach TV");
        pl("Tip: Hold OK on any app on the home screen dock to move or hide it.", "Wskaz\u00f3wka: Przytrzymaj OK na dowolnej aplikacji w docku ekranu g\u0142\u00f3wnego, aby j\u0105 przenie\u015b\u0107 lub ukry\u0107.");
        pl("Continue Watching on dock", "Kontynuuj ogl\u0105danie w docku");
        pl("Account", "Konto");
        pl("Not signed in", "Nie zalogowano");
        pl("PEOPLE", "U\u017bYTKOWNICY");
        pl("Profile", "Profil");
        pl("Watching now \u00b7 OK to switch or rename", "Ogl\u0105da teraz \u00b7 OK, aby prze\u0142\u0105czy\u0107 lub zmieni\u0107 nazw\u0119");
        // Trailing space after the colon is part of the key and is kept in the value.
        pl("Switch: ", "Prze\u0142\u0105cz: ");
        pl("Rename\u2026", "Zmie\u0144 nazw\u0119...");
        pl("Rename person", "Zmie\u0144 nazw\u0119 u\u017cytkownika");
        pl("Add a person\u2026", "Dodaj u\u017cytkownika...");
        pl("Add a person", "Dodaj u\u017cytkownika");
        pl("Name", "Nazwa");
        pl("OPTIONS", "OPCJE");
        pl("Ask who is watching on wake", "Zapytaj, kto ogl\u0105da po w\u0142\u0105czeniu");
        pl("Each person keeps their own Keep Watching row and app order.", "Ka\u017cda osoba ma w\u0142asny wiersz Kontynuuj ogl\u0105danie i kolejno\u015b\u0107 aplikacji.");
        pl("Tip: Blur can't be shown while a video is playing. Android can't blur live video (and DRM video can't be captured), so the video keeps playing behind the panel with a soft shade instead.", "Wskaz\u00f3wka: Rozmycie nie mo\u017ce by\u0107 wy\u015bwietlane podczas odtwarzania wideo. Android nie mo\u017ce rozmywa\u0107 wideo na \u017cywo (a wideo DRM nie mo\u017ce by\u0107 przechwycone), wi\u0119c wideo nadal odtwarzane jest za panelem z mi\u0119kkim odcieniem.");
        pl("UNIVERSAL SHORTCUT ACTIONS", "UNIWERSALNE AKCJE SKR\u00d3T\u00d3W");
        pl("Default (Automatic)", "Domy\u015blne (Automatyczne)");
        pl(" - Choose Action", "- Wybierz akcj\u0119");
        pl("TARGET ACTION / APPLICATION", "CEL AKCJI / APLIKACJA");
        pl("Inputs (Control Panel & Dock)", "Wej\u015bcia (Panel sterowania i Dock)");
        pl("CONTROL PANEL ITEMS (SHOW / HIDE)", "ELEMENTY PANELU STEROWANIA (POKA\u017b / UKRYJ)");
        pl("Memory / Recent Apps", "Pami\u0119\u0107 / Ostatnie aplikacje");
        pl("Audio Output", "Wyj\u015bcie audio");
        pl("Ambient Mode / Lock Screen", "Tryb ambientowy / Ekran blokady");
        pl("Power Off / Screen Off", "Wy\u0142\u0105czanie / Ekran wy\u0142\u0105czony");
        pl("TV Input Shortcut", "Skr\u00f3t wej\u015bcia TV");
        pl("Button Mapper Shortcut", "Skr\u00f3t mapowania przycisk\u00f3w");
        pl("Settings Shortcut", "Skr\u00f3t ustawie\u0144");
        pl("Search / Assistant Shortcut", "Skr\u00f3t wyszukiwania / asystenta");
        pl("Weather Panel (Current & Tomorrow)", "Panel pogody (Bie\u017c\u0105ca i Jutro)");
        pl("INPUTS APP ON DOCK", "PANEL WEJ\u015a\u0106 NA DOCKU");
        pl("Show Inputs app on Dock", "Poka\u017c panel Wej\u015bcia na Docku");
        pl("Reset Control Panel actions to default", "Resetuj akcje panelu sterowania do domy\u015blnych");
        pl("Each TV brand uses different package and activity names for Wi-Fi, Bluetooth, Sound, Inputs, and Ambient Mode. You can also choose Lock Screen for Ambient Mode (for TVs without built-in Ambient Mode) and toggle individual Control Panel items on or off.", "Ka\u017cda marka TV u\u017cywa r\u00f3\u017cnych nazw pakiet\u00f3w i aktywno\u015bci dla Wi-Fi, Bluetooth, D\u017awi\u0119ku, Wej\u015b\u0107 i Trybu ambientowego. Mo\u017cesz r\u00f3wnie\u017c wybra\u0107 Ekran blokady dla Trybu ambientowego (dla telewizor\u00f3w bez wbudowanego Trybu ambientowego) i w\u0142\u0105cza\u0107 lub wy\u0142\u0105cza\u0107 poszczeg\u00f3lne elementy panelu sterowania.");
        pl("ACCESSIBILITY SERVICE", "US\u0141UGA DOST\u0118PNO\u015aCI");
        pl("Button Mapper accessibility service", "Us\u0142uga dost\u0119pno\u015bci mapowania przycisk\u00f3w");
        pl("Enable in Accessibility\u2026", "W\u0142\u0105cz w U\u0142atwieniach dost\u0119pu\u2026");
        pl("Fix Home button (Launch tvOS Launcher)", "Napraw przycisk Home (Uruchom tvOS Launcher)");
        pl("Long-press volume button fix", "Napraw przycisk g\u0142o\u015bno\u015bci przy d\u0142ugim naci\u015bni\u0119ciu");
        pl("Volume button fix mode", "Tryb naprawy przycisku g\u0142o\u015bno\u015bci");
        pl("Volume Button Fix Mode", "Tryb naprawy przycisku g\u0142o\u015bno\u015bci");
        pl("Mode 1 \u2014 Standard (Default, for most Android TVs & IR remotes)", "Tryb 1 - Standardowy (Domy\u015blny, dla wi\u0119kszo\u015bci telewizor\u00f3w Android i pilot\u00f3w IR)");
        pl("Mode 1 (Standard \u00b7 Default)", "Tryb 1 (Standardowy \u00b7 Domy\u015blny)");
        pl("Mode 2 \u2014 HY320 / Projector (AudioService & IR pulse-birst mode)", "Tryb 2 - HY320 / Projektor (tryb AudioService i impulsu IR)");
        pl("Mode 2 (Hy320 / Projector)", "Tryb 2 (Hy320 / Projektor)");
        pl("Mode 3 \u2014 Onn TV Box (Fast release stop, 0 extra steps on release, ADB & Secure mode)", "Tryb 3 - Onn TV Box (Szybkie zatrzymanie zwolnienia, 0 dodatkowych krok\u00f3w przy zwolnieniu, tryb ADB i Bezpieczny)");
        pl("BUTTON REMAPPING", "MAPOWANIE PRZYCISK\u00d3W");
        pl("Add new button to remap", "Dodaj nowy przycisk do mapowania");
        pl("Press the button on your remote that you want to remap", "Naci\u015bnij przycisk na pilocie, kt\u00f3ry chcesz zmapowa\u0107...");
        pl("(D-pad navigation, OK and Back are kept for normal navigation.)", "(Nawigacja D-padem, OK i Wstecz s\u0105 zachowane dla normalnej nawigacji.)");
        pl("TAP ACTIONS", "AKCJE NACISNI\u0118CIA");
        pl("Single Tap (1x)", "Pojedyncze naci\u015bni\u0119cie (1x)");
        pl("Double Tap (2x)", "Podw\u00f3jne naci\u015bni\u0119cie (2x)");
        pl("Triple Tap (3x)", "Potr\u00f3jne naci\u015bni\u0119cie (3x)");
        pl("BUILD-IN ACTIONS", "WBUDOWANE AKCJE");
        pl("None (No action)", "Brak (Brak akcji)");
        pl("Ambient Mode / StandBy", "Tryb ambientowy / Tryb gotowo\u015bci");
        pl("Power Off (Screen Off)", "Wy\u0142\u0105cz (Ekran wy\u0142\u0105czony)");
        pl("Send Key Code (Remote / Media / System)\u2026", "Wy\u015blij kod klawisza (Pilot / Media / System)...");
        pl("Send any Android KeyEvent keycode without 4rd-party apps", "Wy\u015blij dowolny kod klawisza Android KeyEvent bez aplikacji firm trzecich");
        pl("Assign Single Tap (1x), Double Tap (2x) and Triple Tap (3x) actions for each remote button \u2014 such as opening the Control Panel overlay, the Recent Apps Switcher overlay, or any installed app.", "Przypisz akcje Pojedynczego naci\u015bni\u0119cia (1x), Podw\u00f3jnego naci\u015bni\u0119cia (2x) i Potr\u00f3jnego naci\u015bni\u0119cia (3x) dla ka\u017cdego przycisku pilota - na przyk\u0142ad otwieranie nak\u0142adki Panelu sterowania, nak\u0142adki Prze\u0142\u0105cznika ostatnich aplikacji lub dowolnej zainstalowanej aplikacji.");
        pl("Quick settings", "Szybkie ustawienia");
        pl("HOME & PERMISSIONS", "EKRAN G\u0141\u00d3WNY I UPRAWNIENIA");
        pl("Default home screen", "Domy\u015blny ekran g\u0142\u00f3wny");
        pl("Set as default\u2026", "Ustaw jako domy\u015blny\u2026");
        pl("Continue Watching & DND permission", "Uprawnienia Kontynuuj ogl\u0105danie i Nie przeszkadza\u0107");
        // Registered again in the permissions section with the same Polish text.
        pl("Allowed", "Dozwolone");
        pl("Allow\u2026", "Zezw\u00f3l\u2026");
        pl("Navigation click sounds", "D\u017awi\u0119ki klikni\u0119\u0107 nawigacji");
        pl("PRESENTATION & SYSTEM", "PREZENTACJA I SYSTEM");
        pl("Presentation mode", "Tryb prezentacji");
        pl("Presentation address & QR code", "Adres prezentacji i kod QR");
        pl("Turn on first", "W\u0142\u0105cz najpierw");
        pl("Run first-time setup again\u2026", "Uruchom ponownie konfiguracj\u0119 pierwszego uruchomienia\u2026");
        pl("Open Android TV Settings\u2026", "Otw\u00f3rz ustawienia Android TV\u2026");
        // This key, together with "Restore settings from folder…" and "Choose folder ›", is
        // registered again in the About section.
        pl("BACKUP & RESTORE", "KOPIA ZAPASOWA I PRZYWRACANIE");
        pl("Backup settings to Download", "Kopia ustawie\u0144 do pobrania");
        pl("Restore settings from folder\u2026", "Przywr\u00f3\u0107 ustawienia z folderu\u2026");
        pl("Choose folder \u203a", "Wybierz folder \u203a");
        pl("DEFAULT LAUNCHER SETUP (TCL / PHILIPS / GOOGLE TV)", "USTAWIENIA DOMY\u015aLNEGO LAUNCHERA (TCL / PHILIPS / GOOGLE TV)");
        pl("1. Set tvOS Launcher as Default via Local ADB", "1. Ustaw tvOS Launcher jako domy\u015blny za pomoc\u0105 lokalnego ADB");
        pl("Run ROLE_HOME & set-home-activity \u203a", "Uruchom ROLE_HOME i ustaw aktywno\u015b\u0107 domow\u0105 \u203a");
        pl("Setting Default Launcher\u2026", "Ustawianie domy\u015blnego launchera\u2026");
        pl("Setting ROLE_HOME and default home activity over Local ADB\u2026", "Ustawianie ROLE_HOME i domy\u015blnej aktywno\u015bci domowej za pomoc\u0105 lokalnego ADB\u2026");
        // The same pair is registered twice in a row.
        pl("2. Disable System Launchers (Google TV / Android TV / OEM)", "Wy\u0142\u0105cz systemowe launchery (Google TV / Android TV / OEM)");
        pl("2. Disable System Launchers (Google TV / Android TV / OEM)", "Wy\u0142\u0105cz systemowe launchery (Google TV / Android TV / OEM)");
        pl("3. Fix Home Button via Accessibility (Button Mapper)", "Napraw przycisk Home za pomoc\u0105 dost\u0119pno\u015bci (Button Mapper)");
        // Same key and value as the step 3 entry in the setup section.
        pl("On \u2014 Pressing Home launches tvOS Launcher", "W\u0142\u0105czone \u2014 Naci\u015bni\u0119cie przycisku Home uruchamia tvOS Launcher");
        // Same key and value as the step 3 entry in the setup section.
        pl("Off \u2014 Tap to enable Home button remap", "Wy\u0142\u0105czone \u2014 Stuknij, aby w\u0142\u0105czy\u0107 mapowanie przycisku Home");
        pl("Home button fix enabled.", "Naprawa przycisku Home w\u0142\u0105czona.");
        pl("Home button fix disabled.", "Naprawa przycisku Home wy\u0142\u0105czona.");
        pl("4. Open Android System Home Settings", "Otw\u00f3rz ustawienia domowe systemu Android");
        pl("Open system selector (if supported by TV) \u203a", "Otw\u00f3rz selektor systemu (je\u015bli TV go obs\u0142uguje) \u203a");
        pl("On TCL and Philips Android 11/12 TVs, the OEM firmware often hides the Android Default Home UI and forces the stock launcher when pressing Home. Disabling the stock launcher (Option 2) or enabling the Home Button Fix (Option 3) guarantees pressing Home always opens tvOS Launcher.", "W przypadku telewizor\u00f3w TCL i Philips z systemem Android 11/12 oprogramowanie OEM cz\u0119sto ukrywa domy\u015blny interfejs Android Home i wymusza u\u017cycie standardowego launchera po naci\u015bni\u0119ciu przycisku Home. Wy\u0142\u0105czenie standardowego launchera (Opcja 2) lub w\u0142\u0105czenie naprawy przycisku Home (Opcja 3) gwarantuje, \u017ce naci\u015bni\u0119cie przycisku Home zawsze otwiera tvOS Launcher.");
        pl("ADB & SECURITY MODE", "TRYB ADB I BEZPIECZE\u0143STWA");
        pl("ADB operating mode", "Tryb operacyjny ADB");
        pl("ADB connection status", "Status po\u0142\u0105czenia ADB");
        pl("Pair / Repair ADB connection", "Sparuj / Napraw po\u0142\u0105czenie ADB");
        pl("Turn On / Off ADB", "W\u0142\u0105cz / Wy\u0142\u0105cz ADB");
        pl("Check permissions", "Sprawd\u017a uprawnienia");
        pl("Remove / revoke all permissions", "Usu\u0144 / cofnij wszystkie uprawnienia");
        pl("Revoke \u203a", "Cofnij \u203a");
        pl("STARTUP & KEEP ALIVE", "URUCHAMIANIE I UTRZYMYWANIE AKTYWNEGO");
        pl("Launch automatically on system boot", "Uruchamiaj automatycznie przy starcie systemu");
        pl("tvOS Launcher will launch immediately on system boot.", "tvOS Launcher uruchomi si\u0119 natychmiast po starcie systemu");
        pl("Automatic launch on boot disabled.", "Automatyczne uruchamianie przy starcie systemu wy\u0142\u0105czone.");
        pl("Keep Alive (Auto-repair Accessibility)", "Utrzymuj aktywno\u015b\u0107 (Automatyczna naprawa dost\u0119pno\u015bci)");
        pl("Caffeine enabled \u2014 TV will stay awake and block automatic Ambient / sleep mode.", "Caffeine w\u0142\u0105czona \u2014 TV pozostanie aktywne i zablokuje automatyczny tryb Ambient / u\u015bpienia.");
        pl("Caffeine disabled.", "Caffeine wy\u0142\u0105czona.");
        pl("Security Note: Keep Alive is enabled by default. In Secure Mode, tvOS Launcher uses WRITE_SECURE_SETTINGS to restore Accessibility directly in-process without touching ADB (even if ADB is enabled on the TV). In Persistent ADB Mode, Keep Alive can also use Local ADB on port 5555.", "Uwaga bezpiecze\u0144stwa: Utrzymuj aktywno\u015b\u0107 jest domy\u015blnie w\u0142\u0105czona. W trybie bezpiecznym tvOS Launcher u\u017cywa WRITE_SECURE_SETTINGS do przywracania dost\u0119pno\u015bci bezpo\u015brednio w procesie bez dotykania ADB (nawet je\u015bli ADB jest w\u0142\u0105czone na TV). W trybie trwa\u0142ego ADB, Utrzymuj aktywno\u015b\u0107 mo\u017ce r\u00f3wnie\u017c u\u017cywa\u0107 lokalnego ADB na porcie 5555.");
        pl("Choose TV model", "Wybierz model TV");
        pl("Choose TV model\u2026", "Wybierz model TV...");
        pl("Tap to detect / select\u2026", "Stuknij, aby wykry\u0107 / wybra\u0107\u2026");
        pl("Debloat status", "Status debloat");
        pl("Debloat TV\u2026", "Debloat TV\u2026");
        pl("Not done (Select TV model first)", "Nie wykonano (Najpierw wybierz model TV)");
        // Leading space is part of the key and is kept in the value, so the word follows a number
        // without running into it.
        pl(" active", " aktywne");
        // Leading space kept for the same reason as " active".
        pl(" found", " znaleziono");
        pl("Disable system launchers\u2026", "Wy\u0142\u0105cz systemowe launchery\u2026");
        pl("Manual debloat (All system apps)\u2026", "R\u0119czny debloat (Wszystkie aplikacje systemowe)\u2026");
        pl("Advanced \u203a", "Zaawansowane \u203a");
        // Registered again further down with identical key and value.
        pl("Disabled apps backup", "Kopia zapasowa wy\u0142\u0105czonych aplikacji");
        pl("None saved", "Brak zapisanych");
        pl("Restore", "Przywr\u00f3\u0107");
        pl("Restore debloated apps\u2026", "Przywr\u00f3\u0107 usuni\u0119te aplikacje\u2026");
        pl("Ad-blocking Private DNS (AdGuard)", "Blokowanie reklam za pomoc\u0105 prywatnego DNS (AdGuard)");
        pl("CleanYourTV (Beta) runs the CleanYourTV debloat profiles directly on your TV over Local ADB without needing a PC. Choose your TV model (or scan by installed system app packages), disable stock launchers or bloatware, and restore them anytime with one tap.", "CleanYourTV (Beta) uruchamia profile debloat CleanYourTV bezpo\u015brednio na Twoim TV przez Local ADB bez potrzeby u\u017cywania PC. Wybierz model TV (lub zeskanuj wed\u0142ug zainstalowanych pakiet\u00f3w aplikacji systemowych), wy\u0142\u0105cz stockowe launchery lub bloatware i przywr\u00f3\u0107 je w dowolnym momencie jednym klikni\u0119ciem.");
        pl("Disable system launchers", "Wy\u0142\u0105cz systemowe launchery");
        pl("No stock Android TV / Google TV / OEM launcher packages were detected on this TV.", "Nie wykryto pakiet\u00f3w stockowych launcher\u00f3w Android TV / Google TV / OEM na tym TV.");
        pl("ONE-TAP ACTIONS", "JEDNOKLIKOWE AKCJE");
        pl("Disable All Stock Launchers & Set tvOS Launcher as Home", "Wy\u0142\u0105cz wszystkie stockowe launchery i ustaw tvOS Launcher jako domy\u015blny");
        pl("Disable all \u203a", "Wy\u0142\u0105cz wszystkie \u203a");
        pl("System Launchers", "Launchery systemowe");
        pl("Re-enable All Stock Launchers", "W\u0142\u0105cz wszystkie stockowe launchery");
        pl("Enable all \u203a", "W\u0142\u0105cz wszystkie \u203a");
        // One %s placeholder for the count, kept inside the parentheses in the value.
        pl("INSTALLED SYSTEM LAUNCHERS ON THIS TV (%s)", "ZAINSTALOWANE LAUNCHERY SYSTEMOWE NA TYM TV (%s)");
        // Leading space kept so the bracketed state follows a package name with a gap.
        pl(" [Enabled \u2014 Tap to Disable]", " [W\u0142\u0105czone \u2014 Stuknij, aby wy\u0142\u0105czy\u0107]");
        // Leading space kept, matching the enabled variant above.
        pl(" [Disabled \u2014 Tap to Enable]", " [Wy\u0142\u0105czone \u2014 Stuknij, aby w\u0142\u0105czy\u0107]");
        pl("Checked items are currently DISABLED. Disabling the stock system launcher (e.g. Google TV Home / LauncherX + setupwraith, Android TV Home, or TCL/Philips OEM Home) forces Android to use tvOS Launcher when pressing the Home key.", "Zaznaczone elementy s\u0105 obecnie WY\u0141\u0104CZONE. Wy\u0142\u0105czenie stockowego launchera systemowego (np. Google TV Home / LauncherX + setupwraith, Android TV Home lub TCL/Philips OEM Home) wymusza u\u017cycie tvOS Launchera po naci\u015bni\u0119ciu klawisza Home.");
        pl("Manual debloat (All system apps)", "R\u0119czne usuwanie bloatware (Wszystkie aplikacje systemowe)");
        // The symbol at the start is one character written as a UTF-16 surrogate pair. Both halves
        // must stay together and in order in key and value, or the key no longer matches and an
        // unpaired surrogate is left.
        pl("\ud83d\udd0d Filter system apps\u2026", "\ud83d\udd0d Filtruj aplikacje systemowe\u2026");
        pl("Clear filter", "Wyczy\u015b\u0107 filtr");
        pl("\u21bb Refresh system app list", "\u21bb Od\u015bwie\u017c list\u0119 aplikacji systemowych");
        // Leading space kept, like the other bracketed state labels.
        pl(" [Critical System Service \u2014 Protected]", " [Krytyczna us\u0142uga systemowa \u2014 Chronione]");
        pl(" [Enabled]", " [W\u0142\u0105czone]");
        pl(" [Disabled]", " [Wy\u0142\u0105czone]");
        // Another surrogate pair at the start of the key and the value. Both halves are required.
        pl("\ud83d\uded1 Critical System Service", "\ud83d\uded1 Krytyczna us\u0142uga systemowa");
        // U+26A0 is followed by the variation selector U+FE0F, and the selector is part of the
        // key. Text passed in without it is a different string.
        pl("\u26a0\ufe0f Core System Package", "\u26a0\ufe0f Podstawowy pakiet systemowy");
        pl("PAGE NAVIGATION", "NAWIGACJA STRON");
        pl("Next Page", "Nast\u0119pna strona");
        pl("Previous Page", "Poprzednia strona");
        pl("App name or package name\u2026", "Nazwa aplikacji lub pakietu\u2026");
        pl("Filter System Apps", "Filtruj aplikacje systemowe");
        pl("Filter", "Filtruj");
        // Same key and value as the earlier "Disabled apps backup" entry.
        pl("Disabled apps backup", "Kopia zapasowa wy\u0142\u0105czonych aplikacji");
        pl("No disabled packages have been recorded by CleanYourTV yet.", "\u017badne wy\u0142\u0105czone pakiety nie zosta\u0142y jeszcze zapisane przez CleanYourTV.");
        pl("ACTIONS", "AKCJE");
        // One %s placeholder for the count, kept in the same place in the value.
        pl("All (%s)", "Wszystkie (%s)");
        pl("Restore all \u203a", "Przywr\u00f3\u0107 wszystkie \u203a");
        pl("SAVED DISABLED PACKAGES (TAP TO RE-ENABLE)", "ZAPISANE WY\u0141\u0104CZONE PAKIETY (STUKNIJ, ABY PONOWNIE W\u0141\u0104CZY\u0106)");
        pl("Restore debloated apps", "Przywr\u00f3\u0107 usuni\u0119te aplikacje");
        pl("RESTORE OPTIONS", "OPCJE PRZYWRACANIA");
        pl("Re-enable all packages disabled by CleanYourTV over ADB", "Ponownie w\u0142\u0105cz wszystkie pakiety wy\u0142\u0105czone przez CleanYourTV przez ADB");
        pl("No saved disabled-app backup was found, and no TV model is selected yet. Choose a TV model first if you want to restore by model profile.", "Nie znaleziono zapisanej kopii zapasowej wy\u0142\u0105czonych aplikacji i nie wybrano jeszcze modelu TV. Najpierw wybierz model TV, je\u015bli chcesz przywr\u00f3ci\u0107 wed\u0142ug profilu modelu.");
        pl("Tap to toggle in scene rotation \u00b7 Long-press or use actions below", "Stuknij, aby prze\u0142\u0105cza\u0107 w rotacji sceny \u00b7 Przytrzymaj lub u\u017cyj poni\u017cszych akcji");
        pl("Tap to set as active wallpaper", "Stuknij, aby ustawi\u0107 jako aktywn\u0105 tapet\u0119");
        // The %s follows the "#" in both key and value, so a number passed in lands directly after
        // it.
        pl("Added custom wallpaper #%s.", "Dodano niestandardow\u0105 tapet\u0119 #%s.");
        // One %s placeholder for the count, kept inside the parentheses.
        pl("All disabled (%s)", "Wszystkie wy\u0142\u0105czone (%s)");
        pl("Grant All Permissions via Local ADB", "Nadaj wszystkie uprawnienia przez lokalne ADB");
        pl("Grant All \u203a", "Nadaj wszystkie \u203a");
        pl("Default Home Screen", "Domy\u015blny ekran g\u0142\u00f3wny");
        pl("Not set", "Nie ustawiono");
        pl("Button Mapper & Control Panel (Accessibility)", "Mapowanie przycisk\u00f3w i panel sterowania (Dost\u0119pno\u015b\u0107)");
        pl("Disabled", "Wy\u0142\u0105czone");
        pl("Active", "Aktywne");
        pl("Continue Watching & DND (Notification Access)", "Kontynuuj ogl\u0105danie i DND (Dost\u0119p do powiadomie\u0144)");
        // Repeats the earlier "Allowed" entry with the same Polish text.
        pl("Allowed", "Dozwolone");
        pl("Not allowed", "Niedozwolone");
        pl("Wi-Fi Name (Location)", "Nazwa Wi-Fi (Lokalizacja)");
        pl("Pair now", "Paruj teraz");
        pl("Secure Mode Active (ADB Not Used \u00b7 Self-Repair Ready)", "Tryb bezpieczny aktywny (ADB nie u\u017cywane \u00b7 Gotowe do samonaprawy)");
        pl("Secure Mode (Needs One-Time Pair to Grant Permissions)", "Tryb bezpieczny (wymaga jednorazowego sparowania w celu nadania uprawnie\u0144)");
        pl("Connected & Paired (Port 5555 Open)", "Po\u0142\u0105czono i sparowano (Port 5555 otwarty)");
        pl("Port 5555 Open \u00b7 Ready to Pair", "Port 5555 otwarty \u00b7 Gotowe do sparowania");
        pl("Paired \u00b7 ADB Enabled", "Sparowano \u00b7 ADB w\u0142\u0105czone");
        pl("ADB Enabled \u00b7 Not Paired", "ADB w\u0142\u0105czone \u00b7 Nie sparowano");
        pl("Disconnected (ADB Off)", "Roz\u0142\u0105czono (ADB wy\u0142\u0105czone)");
        pl("active", "aktywne");
        // Repeats the earlier "UPDATES" entry with the same Polish text.
        pl("UPDATES", "AKTUALIZACJE");
        pl("Automatic updates", "Automatyczne aktualizacje");
        pl("Automatic updates enabled.", "Automatyczne aktualizacje w\u0142\u0105czone.");
        pl("Automatic updates disabled.", "Automatyczne aktualizacje wy\u0142\u0105czone.");
        pl("Check for updates", "Sprawd\u017a aktualizacje");
        pl("Check now \u203a", "Sprawd\u017a teraz \u203a");
        pl("VERSION INFO", "INFORMACJE O WERSJI");
        pl("Current version", "Aktualna wersja");
        pl("GitHub release latest version", "Najnowsza wersja na GitHub");
        pl("Checking\u2026", "Sprawdzanie\u2026");
        pl("Tap Check for updates", "Stuknij Sprawd\u017a aktualizacje");
        pl("Checks GitHub Releases (example-dev/tvOS-Launcher) for the latest APK and installs updates directly on your TV.", "Sprawdza wydania GitHub (example-dev/tvOS-Launcher) pod k\u0105tem najnowszego APK i instaluje aktualizacje bezpo\u015brednio na Twoim TV.");
        pl("APPLICATION", "APLIKACJA");
        pl("Home screen", "Ekran g\u0142\u00f3wny");
        pl("Developer", "Deweloper");
        pl("Version", "Wersja");
        pl("Settings kept", "Ustawienia zapisane");
        pl("On this TV", "Na tym TV");
        // This key, together with "Restore settings from folder…" and "Choose folder ›", repeats
        // the entries in the earlier backup section with identical Polish text.
        pl("BACKUP & RESTORE", "KOPIA ZAPASOWA I PRZYWRACANIE");
        pl("Backup settings to Download", "Kopia ustawie\u0144 do Pobrania");
        pl("Restore settings from folder\u2026", "Przywr\u00f3\u0107 ustawienia z folderu\u2026");
        pl("Choose folder \u203a", "Wybierz folder \u203a");
        pl("Reset settings to defaults", "Przywr\u00f3\u0107 ustawienia domy\u015blne");
        pl("Reset settings?", "Przywr\u00f3ci\u0107 ustawienia domy\u015blne?");
        pl("This resets look, scenes, clock and language settings back to defaults.", "Przywraca wygl\u0105d, sceny, zegar i ustawienia j\u0119zyka do warto\u015bci domy\u015blnych.");
        // "Cancel" is registered again among the general buttons with the same Polish text.
        pl("Cancel", "Anuluj");
        pl("LOOK", "WYGL\u0104D");
        pl("Night scenes", "Sceny nocne");
        pl("A big glass clock, scenes taking turns", "Du\u017cy szklany zegar, sceny zmieniaj\u0105 si\u0119 kolejno");
        pl("Classic", "Klasyczny");
        pl("One photo and a grid of app banners", "Jedno zdj\u0119cie i siatka baner\u00f3w aplikacji");
        pl("HOME DASHBOARD", "PANEL EKRANU G\u0141\u00d3WNEGO");
        pl("HOME SCREEN WIDGETS", "WID\u017bETY EKRANU G\u0141\u00d3WNEGO");
        pl("Home screen widget settings", "Ustawienia wid\u017cet\u00f3w ekranu g\u0142\u00f3wnego");
        pl("Home Dashboard widgets\u2026", "Wid\u017cety panelu ekranu g\u0142\u00f3wnego\u2026");
        pl("Home Dashboard", "Panel ekranu g\u0142\u00f3wnego");
        pl("Enable Home Dashboard", "W\u0142\u0105cz panel ekranu g\u0142\u00f3wnego");
        pl("Show widgets when selected app has no Continue Watching", "Poka\u017c wid\u017cety, gdy wybrana aplikacja nie ma opcji Kontynuuj ogl\u0105danie");
        pl("DOCK", "DOCK");
        pl("Dock size", "Rozmiar docka");
        pl("Show app names", "Poka\u017c nazwy aplikacji");
        pl("NIGHT SCENES CLOCK", "ZEGAR SCEN NOCNYCH");
        pl("CLASSIC CLOCK & WEATHER", "KLASYCZNY ZEGAR I POGODA");
        pl("Big Clock (Night Scene style)", "Du\u017cy zegar (styl sceny nocnej)");
        pl("Clock", "Zegar");
        pl("Clock font", "Czcionka zegara");
        pl("Clock alignment", "Wyr\u00f3wnanie zegara");
        pl("Default wallpaper clock alignment", "Wyr\u00f3wnanie zegara na domy\u015blnej tapecie");
        pl("Custom wallpaper clock alignment", "Wyr\u00f3wnanie zegara na niestandardowej tapecie");
        pl("Top-right weather shortcut", "Skr\u00f3t pogody w prawym g\u00f3rnym rogu");
        // Polish picks the plural form from the number: 12 takes "godzin" and 24 takes "godziny".
        // Each value is written out whole rather than built from the number.
        pl("12 hour", "12 godzin");
        pl("24 hour", "24 godziny");
        pl("Left", "Lewo");
        pl("Center", "\u015arodek");
        pl("Right", "Prawo");
        pl("Dynamic", "Dynamiczny");
        pl("Each scene stays", "Ka\u017cda scena trwa");
        // Leading space kept so the word follows a number. The Polish form "sekund" does not
        // change with the number placed before it.
        pl(" seconds", " sekund");
        pl("SCENES", "SCENY");
        pl("Night", "Noc");
        pl("Golden hour", "Z\u0142ota godzina");
        pl("Waterline", "Linia wodna");
        pl("Fog", "Mg\u0142a");
        pl("Rainforest dawn", "\u015awit w lesie deszczowym");
        pl("Custom", "Niestandardowy");
        pl("CUSTOM WALLPAPER", "NIESTANDARDOWA TAPETA");
        pl("Custom wallpaper mode", "Tryb niestandardowej tapety");
        pl("Custom wallpaper settings\u2026", "Ustawienia niestandardowej tapety\u2026");
        pl("Single / Multi Wallpapers", "Pojedyncza / Wielokrotna Tapeta");
        pl("Shuffle Folder", "Tasuj folder");
        pl("Reddit Wallpapers", "Tapety Reddit");
        pl("Add new wallpaper\u2026", "Dodaj now\u0105 tapet\u0119\u2026");
        pl("Select wallpaper folder\u2026", "Wybierz folder tapet\u2026");
        pl("Auto-change interval", "Interwa\u0142 automatycznej zmiany");
        pl("Add custom subreddit\u2026", "Dodaj niestandardowy subreddit\u2026");
        // This id, the keys "Keep watching" and "Continue Watching" below, and several labels
        // above all resolve to the same Polish phrase "Kontynuuj oglądanie".
        pl("keep_watching", "Kontynuuj ogl\u0105danie");
        // This id and the English key "Most Watched countries" carry the same Polish text, so a
        // change to one wording should be weighed against the other.
        pl("releases_country_setting", "Najcz\u0119\u015bciej ogl\u0105dane kraje");
        pl("releases_country_auto", "Automatycznie (zgodnie z j\u0119zykiem interfejsu)");
        pl("Most Watched", "Najcz\u0119\u015bciej ogl\u0105dane");
        pl("Most Watched countries", "Najcz\u0119\u015bciej ogl\u0105dane kraje");
        pl("Keep watching", "Kontynuuj ogl\u0105danie");
        pl("Continue Watching", "Kontynuuj ogl\u0105danie");
        pl("More apps", "Wi\u0119cej aplikacji");
        pl("More Apps", "Wi\u0119cej Aplikacji");
        pl("Fewer apps", "Mniej aplikacji");
        pl("Inputs", "Wej\u015bcia");
        // Both capitalizations of "Home settings" are separate keys, and the Polish values differ
        // only in capitalization to match.
        pl("Home settings", "Ustawienia ekranu g\u0142\u00f3wnego");
        pl("Home Settings", "Ustawienia Ekranu G\u0142\u00f3wnego");
        pl("TV settings", "Ustawienia TV");
        pl("TV Settings", "Ustawienia TV");
        pl("Sleep timer", "Timer u\u015bpienia");
        pl("Sleep Timer", "Timer U\u015bpienia");
        // "On" and "Off" use masculine adjective forms. Labels elsewhere built around "Włączone"
        // are separate keys and are not affected by these two.
        pl("On", "W\u0142\u0105czony");
        pl("Off", "Wy\u0142\u0105czony");
        pl("Active", "Aktywny");
        pl("Default", "Domy\u015blny");
        pl("Back", "Wstecz");
        // Repeats the earlier "Cancel" entry with the same Polish text.
        pl("Cancel", "Anuluj");
        pl("Save", "Zapisz");
        pl("Reset", "Resetuj");
        pl("Add", "Dodaj");
        pl("Search", "Szukaj");
        pl("Refresh", "Od\u015bwie\u017c");
        pl("Next", "Dalej");
        pl("Continue", "Kontynuuj");
        pl("Connected", "Po\u0142\u0105czono");
        pl("Not Connected", "Nie po\u0142\u0105czono");
        pl("Memory", "Pami\u0119\u0107");
        pl("Do Not Disturb", "Nie przeszkadza\u0107");
        pl("Audio", "Audio");
        pl("Sound", "D\u017awi\u0119k");
        pl("Ambient Mode", "Tryb Ambient");
        pl("Lock Screen", "Ekran blokady");
        pl("Power Off", "Wy\u0142\u0105cz");
        // These four update keys are already registered in the updates section above with the same
        // Polish text.
        pl("Automatic updates", "Automatyczne aktualizacje");
        pl("Check for updates", "Sprawd\u017a aktualizacje");
        pl("Current version", "Aktualna wersja");
        pl("GitHub release latest version", "Najnowsza wersja na GitHub");
        pl("OK to change, Back to go back", "OK, aby zmieni\u0107, Wstecz, aby wr\u00f3ci\u0107");
        pl("Up and down to browse, OK to change, Back to close", "G\u00f3ra i d\u00f3\u0142, aby przegl\u0105da\u0107, OK, aby zmieni\u0107, Wstecz, aby zamkn\u0105\u0107");
        // The key has two spaces on each side of every middle dot. The value keeps the same
        // spacing, and a lookup must carry those spaces to match.
        pl("OK to open  \u00b7  Hold OK to restore  \u00b7  Back to go back", "OK, aby otworzy\u0107  \u00b7  Przytrzymaj OK, aby przywr\u00f3ci\u0107  \u00b7  Wstecz, aby wr\u00f3ci\u0107");
    }

}
