package com.zennerex.tvoslauncher;

public final class I18n {

    // Korean translations, keyed by the English text.
    private static void initKorean() {
        // Each key is the English string exactly as written. Case, spaces at either end and the
        // exact punctuation character all make one key different from another. Nearly every entry
        // below depends on that.
        ko("Good morning", "\uc88b\uc740 \uc544\uce68\uc785\ub2c8\ub2e4");
        ko("Good afternoon", "\uc88b\uc740 \uc624\ud6c4\uc785\ub2c8\ub2e4");
        ko("Good evening", "\uc88b\uc740 \uc800\ub141\uc785\ub2c8\ub2e4");
        ko("Good night", "\uc548\ub155\ud788 \uc8fc\ubb34\uc138\uc694");
        ko("Welcome", "\ud658\uc601\ud569\ub2c8\ub2e4");
        ko("Clear", "\ub9d1\uc74c");
        ko("Sunny", "\ud654\ucc3d\ud568");
        ko("Mostly Sunny", "\ub300\uccb4\ub85c \ud654\ucc3d\ud568");
        ko("Mostly Clear", "\ub300\uccb4\ub85c \ub9d1\uc74c");
        ko("Partly Cloudy", "\uad6c\ub984 \uc870\uae08");
        ko("Cloudy", "\ud750\ub9bc");
        ko("Foggy", "\uc548\uac1c");
        ko("Drizzle", "\uc774\uc2ac\ube44");
        ko("Rain", "\ube44");
        ko("Heavy Rain", "\ud3ed\uc6b0");
        ko("Sleet", "\uc9c4\ub208\uae68\ube44");
        ko("Snow", "\ub208");
        ko("Heavy Snow", "\ud3ed\uc124");
        ko("Showers", "\uc18c\ub098\uae30");
        ko("Thunderstorms", "\ub1cc\uc6b0");
        ko("Settings", "\uc124\uc815");
        ko("Home settings", "\ud648 \uc124\uc815");
        // Both capitalisations are listed, with identical values. The same is done for
        // Updates/UPDATES, More apps/More Apps, Other apps/Other Apps, TV settings/TV Settings,
        // Sleep timer/Sleep Timer and Check permissions/Check Permissions. Nothing here folds
        // case, so a new casing needs its own line.
        ko("Home Settings", "\ud648 \uc124\uc815");
        ko("Language", "\uc5b8\uc5b4");
        ko("Location", "\uc704\uce58");
        ko("Weather", "\ub0a0\uc528");
        ko("Weather and location", "\ub0a0\uc528 \ubc0f \uc704\uce58");
        ko("Look and scenes", "\uc678\uad00 \ubc0f \uc7a5\uba74");
        // These two different English wordings share one value. So do "People"/"Profiles", "Quick
        // settings"/"Quick buttons" and "Keep watching"/"Continue Watching". Editing one
        // translation without its twin makes the two labels read differently.
        ko("Appearance and scenes", "\uc678\uad00 \ubc0f \uc7a5\uba74");
        ko("Apps", "\uc571");
        ko("People", "\ud504\ub85c\ud544");
        ko("Profiles", "\ud504\ub85c\ud544");
        ko("Control Panel", "\uc81c\uc5b4\ud310");
        ko("Control Panel (Overlay)", "\uc81c\uc5b4\ud310 (\uc624\ubc84\ub808\uc774)");
        ko("Button Mapper", "\ubc84\ud2bc \ub9e4\ud37c");
        ko("Button mapper", "\ubc84\ud2bc \ub9e4\ud37c");
        ko("Quick settings", "\ube60\ub978 \uc124\uc815");
        ko("Quick buttons", "\ube60\ub978 \uc124\uc815");
        ko("Home & System", "\ud648 \ubc0f \uc2dc\uc2a4\ud15c");
        ko("Advanced", "\uace0\uae09 \uc124\uc815");
        ko("Updates", "\uc5c5\ub370\uc774\ud2b8");
        ko("UPDATES", "\uc5c5\ub370\uc774\ud2b8");
        ko("About", "\uc815\ubcf4");
        ko("LOOK", "\uc678\uad00");
        ko("Night scenes", "\uc57c\uac04 \uc7a5\uba74");
        ko("A big glass clock, scenes taking turns",
                "\ucee4\ub2e4\ub780 \uae00\ub798\uc2a4 \uc2dc\uacc4\uc640 \ubc88\uac08\uc544 \ubc14\ub00c\ub294 \ubc30\uacbd \uc7a5\uba74");
        ko("Classic", "\ud074\ub798\uc2dd");
        ko("One photo and a grid of app banners",
                "\ubc30\uacbd \uc0ac\uc9c4\uacfc \uc571 \ubc30\ub108 \uadf8\ub9ac\ub4dc");
        ko("SCENES", "\uc7a5\uba74");
        ko("Night", "\ubc24");
        ko("Golden hour", "\uace8\ub4e0 \uc544\uc6cc");
        ko("Waterline", "\uc218\ud3c9\uc120");
        // "Fog" carries the same value as the weather condition "Foggy" above.
        ko("Fog", "\uc548\uac1c");
        ko("Rainforest dawn", "\uc5f4\ub300\uc6b0\ub9bc\uc758 \uc0c8\ubcbd");
        ko("Custom", "\uc0ac\uc6a9\uc790 \uc9c0\uc815");
        ko("Custom 2", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 2");
        ko("Custom 3", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 3");
        ko("Custom 4", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 4");
        ko("Custom 5", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 5");
        ko("Clock position", "\uc2dc\uacc4 \uc704\uce58");
        ko("Left", "\uc67c\ucabd");
        ko("Center", "\uac00\uc6b4\ub370");
        ko("Right", "\uc624\ub978\ucabd");
        ko("Each scene stays", "\uc7a5\uba74 \uc804\ud658 \uac04\uaca9");
        // The key starts with a space but the value does not. By contrast, " free" further down
        // keeps its leading space in the value. So the spacing before each fragment is decided
        // here, entry by entry.
        ko(" seconds", "\ucd08");
        ko("Clock", "\uc2dc\uacc4");
        ko("Clock font", "\uc2dc\uacc4 \uae00\uaf34");
        ko("Clock style", "\uc2dc\uacc4 \uc2a4\ud0c0\uc77c");
        ko("Glass", "\uae00\ub798\uc2a4");
        ko("Rounded", "\ub465\uadfc \uae00\uaf34");
        ko("Modern", "\ubaa8\ub358");
        ko("Serif", "\uba85\uc870(\uc138\ub9ac\ud504)");
        ko("Stencil", "\uc2a4\ud150\uc2e4");
        // The digits are kept as digits in both hour-format values.
        ko("12 hour", "12\uc2dc\uac04\uc81c");
        ko("24 hour", "24\uc2dc\uac04\uc81c");
        ko("One scene has to stay on.",
                "\ucd5c\uc18c \ud558\ub098\uc758 \uc7a5\uba74\uc774 \ucf1c\uc838 \uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
        // The upper-case heading and the sentence-case label share one value.
        ko("CLASSIC BACKGROUND", "\ud074\ub798\uc2dd \ubc30\uacbd");
        ko("Classic background", "\ud074\ub798\uc2dd \ubc30\uacbd");
        ko("Ambient colour themes\u2026", "\uc570\ube44\uc5b8\ud2b8 \uceec\ub7ec \ud14c\ub9c8\u2026");
        ko("Turn on Custom scene", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc7a5\uba74 \ucf1c\uae30");
        ko("Turn off Custom scene", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc7a5\uba74 \ub044\uae30");
        ko("Use custom background", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \ubc30\uacbd \uc0ac\uc6a9");
        ko("Choose image\u2026", "\uc774\ubbf8\uc9c0 \uc120\ud0dd\u2026");
        ko("Choose new image\u2026", "\uc0c8 \uc774\ubbf8\uc9c0 \uc120\ud0dd\u2026");
        ko("Choose custom scene image", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc7a5\uba74 \uc774\ubbf8\uc9c0 \uc120\ud0dd");
        ko("Choose custom background image", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \ubc30\uacbd \uc774\ubbf8\uc9c0 \uc120\ud0dd");
        ko("Custom scene wallpaper updated.", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc7a5\uba74 \ubc30\uacbd\ud654\uba74\uc774 \uc5c5\ub370\uc774\ud2b8\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        ko("Custom background updated.", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \ubc30\uacbd\ud654\uba74\uc774 \uc5c5\ub370\uc774\ud2b8\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        ko("Could not load selected image.", "\uc120\ud0dd\ud55c \uc774\ubbf8\uc9c0\ub97c \ubd88\ub7ec\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
        ko("Change app icon", "\uc571 \uc544\uc774\ucf58 \ubcc0\uacbd");
        // The trailing space is part of the key. The value also ends in a space, so whatever is
        // placed after it stays separated.
        ko("Choose icon for ", "\uc544\uc774\ucf58 \uc120\ud0dd: ");
        ko("Choose new icon file\u2026", "\uc0c8 \uc544\uc774\ucf58 \ud30c\uc77c \uc120\ud0dd\u2026");
        ko("Reset to default icon", "\uae30\ubcf8 \uc544\uc774\ucf58\uc73c\ub85c \ucd08\uae30\ud654");
        ko("App icon updated", "\uc571 \uc544\uc774\ucf58\uc774 \uc5c5\ub370\uc774\ud2b8\ub418\uc5c8\uc2b5\ub2c8\ub2e4");
        ko("Default icon restored", "\uae30\ubcf8 \uc544\uc774\ucf58\uc73c\ub85c \ubcf5\uc6d0\ub418\uc5c8\uc2b5\ub2c8\ub2e4");
        ko("Could not decode image file", "\uc774\ubbf8\uc9c0 \ud30c\uc77c\uc744 \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4");
        ko("System file picker\u2026", "\uc2dc\uc2a4\ud15c \ud30c\uc77c \uc120\ud0dd\uae30\u2026");
        ko("Grant storage permission", "\uc800\uc7a5\uc18c \uad8c\ud55c \ud5c8\uc6a9");
        ko("Storage folders", "\uc800\uc7a5\uc18c \ud3f4\ub354");
        ko("Open", "\uc5f4\uae30");
        ko("Rename", "\uc774\ub984 \ubcc0\uacbd");
        ko("Rename App", "\uc571 \uc774\ub984 \ubcc0\uacbd");
        ko("Move left in dock", "\ub3c5\uc5d0\uc11c \uc67c\ucabd\uc73c\ub85c \uc774\ub3d9");
        ko("Move right in dock", "\ub3c5\uc5d0\uc11c \uc624\ub978\ucabd\uc73c\ub85c \uc774\ub3d9");
        ko("Remove from dock", "\ub3c5\uc5d0\uc11c \uc81c\uac70");
        ko("Pin to Home", "\ud648\uc5d0 \uace0\uc815");
        ko("Unpin from Home", "\ud648\uc5d0\uc11c \uace0\uc815 \ud574\uc81c");
        ko("Move", "\uc774\ub3d9");
        ko("Hide", "\uc228\uae30\uae30");
        ko("Hide from All Apps", "\ubaa8\ub4e0 \uc571\uc5d0\uc11c \uc228\uae30\uae30");
        ko("Move to Other Apps", "\uae30\ud0c0 \uc571\uc73c\ub85c \uc774\ub3d9");
        ko("App info", "\uc571 \uc815\ubcf4");
        ko("Uninstall", "\uc124\uce58 \uc0ad\uc81c");
        ko("Automatic updates", "\uc790\ub3d9 \uc5c5\ub370\uc774\ud2b8");
        ko("Automatic updates enabled.", "\uc790\ub3d9 \uc5c5\ub370\uc774\ud2b8\uac00 \ud65c\uc131\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        ko("Automatic updates disabled.", "\uc790\ub3d9 \uc5c5\ub370\uc774\ud2b8\uac00 \ube44\ud65c\uc131\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        ko("Check for updates", "\uc5c5\ub370\uc774\ud2b8 \ud655\uc778");
        ko("Check now \u203a", "\uc9c0\uae08 \ud655\uc778 \u203a");
        ko("VERSION INFO", "\ubc84\uc804 \uc815\ubcf4");
        ko("Current version", "\ud604\uc7ac \ubc84\uc804");
        // Brand and technical names (GitHub, APK, ADB, TV, Wi-Fi) stay in Latin script inside the
        // values. Keep them that way when editing, so they match the English keys.
        ko("GitHub release latest version", "GitHub \ucd5c\uc2e0 \ub9b4\ub9ac\uc2a4 \ubc84\uc804");
        ko("Checking\u2026", "\ud655\uc778 \uc911\u2026");
        ko("Checking for Updates", "\uc5c5\ub370\uc774\ud2b8 \ud655\uc778 \uc911");
        ko("Checking GitHub releases for the latest version\u2026",
                "GitHub\uc5d0\uc11c \ucd5c\uc2e0 \ubc84\uc804\uc744 \ud655\uc778\ud558\ub294 \uc911\u2026");
        ko("Tap Check for updates", "\uc5c5\ub370\uc774\ud2b8 \ud655\uc778\uc744 \ub204\ub974\uc138\uc694");
        ko("Update Check Failed", "\uc5c5\ub370\uc774\ud2b8 \ud655\uc778 \uc2e4\ud328");
        ko("Could not reach GitHub Releases. Please check your internet connection.",
                "GitHub Releases\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc778\ud130\ub137 \uc5f0\uacb0\uc744 \ud655\uc778\ud558\uc138\uc694.");
        ko("Update Available", "\uc5c5\ub370\uc774\ud2b8 \uac00\ub2a5");
        // The key ends in "v", and the value keeps that same trailing "v". Whatever follows is
        // joined straight onto it, so keep the "v" at the end of both sides.
        ko("Current version: v", "\ud604\uc7ac \ubc84\uc804: v");
        ko("Latest GitHub version: v", "\ucd5c\uc2e0 GitHub \ubc84\uc804: v");
        ko("Download & Install", "\ub2e4\uc6b4\ub85c\ub4dc \ubc0f \uc124\uce58");
        ko("Up to Date", "\ucd5c\uc2e0 \uc0c1\ud0dc");
        ko("You are running the latest version.",
                "\ucd5c\uc2e0 \ubc84\uc804\uc744 \uc0ac\uc6a9 \uc911\uc785\ub2c8\ub2e4.");
        ko("Updating tvOS Launcher", "tvOS Launcher \uc5c5\ub370\uc774\ud2b8 \uc911");
        ko("Downloading latest APK from GitHub\u2026",
                "GitHub\uc5d0\uc11c \ucd5c\uc2e0 APK\ub97c \ub2e4\uc6b4\ub85c\ub4dc\ud558\ub294 \uc911\u2026");
        ko("Installing update\u2026", "\uc5c5\ub370\uc774\ud2b8 \uc124\uce58 \uc911\u2026");
        ko("Update Failed", "\uc5c5\ub370\uc774\ud2b8 \uc2e4\ud328");
        // The repository path appears word for word in both the key and the value. Renaming it
        // means editing both sides. If only the key changes, the Korean text keeps naming the old
        // path.
        ko("Checks GitHub Releases (example-dev/tvOS-Launcher) for the latest APK and installs updates directly on your TV.",
                "GitHub Releases(example-dev/tvOS-Launcher)\uc5d0\uc11c \ucd5c\uc2e0 APK\ub97c \ud655\uc778\ud558\uace0 TV\uc5d0 \uc9c1\uc811 \uc5c5\ub370\uc774\ud2b8\ub97c \uc124\uce58\ud569\ub2c8\ub2e4.");
        ko("Keep watching", "\uc774\uc5b4\ubcf4\uae30");
        ko("Continue Watching", "\uc774\uc5b4\ubcf4\uae30");
        ko("More apps", "\ub354 \ub9ce\uc740 \uc571");
        ko("More Apps", "\ub354 \ub9ce\uc740 \uc571");
        ko("Fewer apps", "\uc571 \uc811\uae30");
        ko("Other apps", "\uae30\ud0c0 \uc571");
        ko("Other Apps", "\uae30\ud0c0 \uc571");
        ko("Hidden apps", "\uc228\uaca8\uc9c4 \uc571");
        ko("Back to Apps", "\uc571\uc73c\ub85c \ub3cc\uc544\uac00\uae30");
        ko("Inputs", "\uc678\ubd80 \uc785\ub825");
        ko("Presentation", "\ud504\ub808\uc820\ud14c\uc774\uc158");
        ko("TV settings", "TV \uc124\uc815");
        ko("TV Settings", "TV \uc124\uc815");
        ko("Language, weather, scenes, apps and people",
                "\uc5b8\uc5b4, \ub0a0\uc528, \uc7a5\uba74, \uc571 \ubc0f \ud504\ub85c\ud544");
        ko("Wi-Fi, picture, sound and the rest of the TV",
                "Wi-Fi, \ud654\uba74, \uc18c\ub9ac \ubc0f \uae30\ud0c0 TV \uc124\uc815");
        ko("Sleep timer", "\ucde8\uce68 \uc608\uc57d");
        ko("Sleep Timer", "\ucde8\uce68 \uc608\uc57d");
        ko("Turn the TV off after", "\ub2e4\uc74c \uc2dc\uac04 \ud6c4 TV \ub044\uae30:");
        ko("Off", "\uaebc\uc9d0");
        ko("On", "\ucf1c\uc9d0");
        ko("Search", "\uac80\uc0c9");
        ko("Refresh", "\uc0c8\ub85c\uace0\uce68");
        ko("Cancel", "\ucde8\uc18c");
        ko("Next", "\ub2e4\uc74c");
        ko("Continue", "\uacc4\uc18d");
        ko("Get Started", "\uc2dc\uc791\ud558\uae30");
        ko("Skip Setup", "\uc124\uc815 \uac74\ub108\ub6f0\uae30");
        ko("Select your language to begin",
                "\uc2dc\uc791\ud558\ub824\uba74 \uc5b8\uc5b4\ub97c \uc120\ud0dd\ud558\uc138\uc694");
        // This key uses the curly apostrophe U+2019, while "Don't Show Weather" and "You're All
        // Set" use the straight one. A key written with the other apostrophe is a different
        // string.
        ko("Let\u2019s set up tvOS Launcher.", "tvOS Launcher \uc124\uc815\uc744 \uc2dc\uc791\ud569\ub2c8\ub2e4.");
        ko("Choose a look", "\uc678\uad00 \uc120\ud0dd");
        ko("Choose how you want your Home Screen to look.",
                "\ud648 \ud654\uba74\uc758 \uc2a4\ud0c0\uc77c\uc744 \uc120\ud0dd\ud558\uc138\uc694.");
        ko("Choose Your Scenes", "\uc7a5\uba74 \uc120\ud0dd");
        ko("Choose which scenes take turns behind the glass clock.",
                "\uae00\ub798\uc2a4 \uc2dc\uacc4 \ub4a4\uc5d0\uc11c \ubc88\uac08\uc544 \ud45c\uc2dc\ud560 \uc7a5\uba74\uc744 \uc120\ud0dd\ud558\uc138\uc694.");
        ko("Choose a Background", "\ubc30\uacbd \uc120\ud0dd");
        ko("Choose a photo or ambient colour theme behind your apps.",
                "\uc571 \ub4a4\uc5d0 \ud45c\uc2dc\ud560 \uc0ac\uc9c4\uc774\ub098 \uceec\ub7ec \ud14c\ub9c8\ub97c \uc120\ud0dd\ud558\uc138\uc694.");
        ko("Use My Location", "\ub0b4 \uc704\uce58 \uc0ac\uc6a9");
        ko("Choose a City\u2026", "\ub3c4\uc2dc \uc120\ud0dd\u2026");
        ko("Search by name", "\uc774\ub984\uc73c\ub85c \uac80\uc0c9");
        ko("Don't Show Weather", "\ub0a0\uc528 \ud45c\uc2dc \uc548 \ud568");
        ko("Finish Setting Up", "\uc124\uc815 \uc644\ub8cc");
        ko("Automatic Setup", "\uc790\ub3d9 \uc124\uc815");
        ko("Choose how to grant permissions",
                "\uad8c\ud55c \ud5c8\uc6a9 \ubc29\uc2dd\uc744 \uc120\ud0dd\ud558\uc138\uc694");
        ko("Easy Setup (Automatic via ADB)", "\uac04\ud3b8 \uc124\uc815 (ADB \uc790\ub3d9 \uad8c\ud55c \ubd80\uc5ec)");
        ko("Grants all required permissions automatically at once",
                "\ud544\uc694\ud55c \ubaa8\ub4e0 \uad8c\ud55c\uc744 \ud55c \ubc88\uc5d0 \uc790\ub3d9\uc73c\ub85c \ubd80\uc5ec\ud569\ub2c8\ub2e4");
        ko("Manual Setup", "\uc218\ub3d9 \uc124\uc815");
        ko("Manual Permissions", "\uc218\ub3d9 \uad8c\ud55c \uc124\uc815");
        ko("Grant permissions one by one manually",
                "\uad8c\ud55c\uc744 \ud558\ub098\uc529 \uc218\ub3d9\uc73c\ub85c \ud5c8\uc6a9\ud569\ub2c8\ub2e4");
        ko("Enable ADB Debugging", "ADB \ub514\ubc84\uae45 \ud65c\uc131\ud654");
        ko("Grant Permissions Now", "\uc9c0\uae08 \uad8c\ud55c \ubd80\uc5ec");
        ko("Switch to Manual Setup", "\uc218\ub3d9 \uc124\uc815\uc73c\ub85c \uc804\ud658");
        ko("Make tvOS Launcher the Home Screen",
                "tvOS Launcher\ub97c \uae30\ubcf8 \ud648 \ud654\uba74\uc73c\ub85c \uc124\uc815");
        ko("Button Mapper & Control Panel", "\ubc84\ud2bc \ub9e4\ud37c \ubc0f \uc81c\uc5b4\ud310");
        ko("Active in Accessibility", "\uc811\uadfc\uc131\uc5d0\uc11c \ud65c\uc131\ud654\ub428");
        ko("Enable in Accessibility so remapped buttons work in all apps",
                "\ubaa8\ub4e0 \uc571\uc5d0\uc11c \ub9ac\ubaa8\ucee8 \ubc84\ud2bc \ub9e4\ud551\uc774 \uc791\ub3d9\ud558\ub3c4\ub85d \uc811\uadfc\uc131\uc5d0\uc11c \ud65c\uc131\ud654\ud558\uc138\uc694");
        ko("Setup Complete", "\uc124\uc815 \uc644\ub8cc");
        ko("You're All Set", "\ubaa8\ub4e0 \uc900\ube44\uac00 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4");
        ko("Go to Home Screen", "\ud648 \ud654\uba74\uc73c\ub85c \uc774\ub3d9");
        ko("Save", "\uc800\uc7a5");
        ko("Reset", "\ucd08\uae30\ud654");
        ko("Close", "\ub2eb\uae30");
        ko("Close All", "\ubaa8\ub450 \ub2eb\uae30");
        ko("Done", "\uc644\ub8cc");
        ko("WEATHER", "\ub0a0\uc528");
        ko("LOCATION", "\uc704\uce58");
        ko("Weather on the home screen", "\ud648 \ud654\uba74 \ub0a0\uc528 \ud45c\uc2dc");
        ko("Temperature", "\uc628\ub3c4 \ub2e8\uc704");
        ko("Update every", "\uc5c5\ub370\uc774\ud2b8 \uc8fc\uae30");
        ko(" minutes", "\ubd84");
        ko("Weather source", "\ub0a0\uc528 \uc815\ubcf4 \uc81c\uacf5\ucc98");
        ko("Weather from", "\ub0a0\uc528 \uc81c\uacf5:");
        ko("Free forecast service, no account needed",
                "\uacc4\uc815\uc774 \ud544\uc694 \uc5c6\ub294 \ubb34\ub8cc \uc77c\uae30\uc608\ubcf4 \uc11c\ube44\uc2a4");
        ko("Current place", "\ud604\uc7ac \uc704\uce58");
        ko("Automatic (from internet)", "\uc790\ub3d9 (\uc778\ud130\ub137 \uae30\ubc18)");
        ko("Set manually", "\uc218\ub3d9 \uc124\uc815\ub428");
        ko("Detected automatically", "\uc790\ub3d9 \uac10\uc9c0\ub428");
        ko("Search for a city or town\u2026", "\ub3c4\uc2dc \ub610\ub294 \uc9c0\uc5ed \uac80\uc0c9\u2026");
        ko("Use automatic location", "\uc790\ub3d9 \uc704\uce58 \uc0ac\uc6a9");
        ko("Used for the weather on the home screen and local headlines.",
                "\ud648 \ud654\uba74\uc758 \ub0a0\uc528 \ubc0f \uc9c0\uc5ed \ub274\uc2a4\uc5d0 \uc0ac\uc6a9\ub429\ub2c8\ub2e4.");
        ko("Connected", "\uc5f0\uacb0\ub428");
        ko("Settings \u203a", "\uc124\uc815 \u203a");
        ko("Accessories", "\uc561\uc138\uc11c\ub9ac");
        ko("Memory", "\uba54\ubaa8\ub9ac");
        ko("Clean", "\uc815\ub9ac");
        ko("Cleaned \u00b7 ", "\uc815\ub9ac \uc644\ub8cc \u00b7 ");
        ko(" free", " \uc5ec\uc720");
        ko("Do Not Disturb", "\ubc29\ud574 \uae08\uc9c0 \ubaa8\ub4dc");
        ko("Audio", "\uc624\ub514\uc624");
        ko("Sound", "\uc18c\ub9ac");
        ko("Output", "\ucd9c\ub825");
        ko("Ambient Mode", "\uc570\ube44\uc5b8\ud2b8 \ubaa8\ub4dc");
        ko("Screensaver", "\ud654\uba74 \ubcf4\ud638\uae30");
        ko("Power Off", "\uc804\uc6d0 \ub044\uae30");
        ko("Sleep", "\uc808\uc804");
        ko("Grant \u203a", "\ud5c8\uc6a9 \u203a");
        ko("No recent apps", "\ucd5c\uadfc \uc2e4\ud589\ud55c \uc571 \uc5c6\uc74c");
        ko("Recent Apps", "\ucd5c\uadfc \uc571");
        ko("Recent Apps Switcher", "\ucd5c\uadfc \uc571 \uc804\ud658\uae30");
        ko("Recent Apps Switcher (Overlay)", "\ucd5c\uadfc \uc571 \uc804\ud658\uae30 (\uc624\ubc84\ub808\uc774)");
        ko("No recent apps yet", "\uc544\uc9c1 \ucd5c\uadfc \uc2e4\ud589\ud55c \uc571\uc774 \uc5c6\uc2b5\ub2c8\ub2e4");
        ko("Press \u25b2 on an app to close it",
                "\uc571\uc5d0\uc11c \u25b2 \ubc84\ud2bc\uc744 \ub20c\ub7ec \uc885\ub8cc");
        ko("Up and down to move, OK when done",
                "\uc704/\uc544\ub798\ub85c \uc774\ub3d9, \uc644\ub8cc\ub418\uba74 \ud655\uc778(OK)");
        ko("Up and down to browse, OK to change, Back to close",
                "\uc704/\uc544\ub798\ub85c \ud0d0\uc0c9, \ud655\uc778(OK)\uc73c\ub85c \ubcc0\uacbd, \ub4a4\ub85c \ubc84\ud2bc\uc73c\ub85c \ub2eb\uae30");
        ko("OK to change, hold OK to move, Back to go back",
                "\ud655\uc778(OK)\uc73c\ub85c \ubcc0\uacbd, \uae38\uac8c \ub20c\ub7ec \uc774\ub3d9, \ub4a4\ub85c \ubc84\ud2bc\uc73c\ub85c \ub3cc\uc544\uac00\uae30");
        ko("OK to change, Back to go back",
                "\ud655\uc778(OK)\uc73c\ub85c \ubcc0\uacbd, \ub4a4\ub85c \ubc84\ud2bc\uc73c\ub85c \ub3cc\uc544\uac00\uae30");
        ko("OK to open  \u00b7  Hold OK to restore  \u00b7  Back to go back",
                "\ud655\uc778(OK)\uc73c\ub85c \uc5f4\uae30  \u00b7  \uae38\uac8c \ub20c\ub7ec \ubcf5\uc6d0  \u00b7  \ub4a4\ub85c \ub3cc\uc544\uac00\uae30");
        ko("Changes the words on the home screen, date, weather and settings.",
                "\ud648 \ud654\uba74, \ub0a0\uc9dc, \ub0a0\uc528 \ubc0f \uc124\uc815\uc758 \ud45c\uc2dc \uc5b8\uc5b4\ub97c \ubcc0\uacbd\ud569\ub2c8\ub2e4.");
        ko("Active", "\ud65c\uc131");
        ko("Switch", "\uc804\ud658");
        ko("PROFILES", "\ud504\ub85c\ud544");
        ko("+ Add a person", "+ \ud504\ub85c\ud544 \ucd94\uac00");
        ko("Add a person", "\ud504\ub85c\ud544 \ucd94\uac00");
        ko("Each person gets their own pinned apps and Continue Watching list.",
                "\uac01 \ud504\ub85c\ud544\ub9c8\ub2e4 \uace0\uc815\ub41c \uc571\uacfc \uc774\uc5b4\ubcf4\uae30 \ubaa9\ub85d\uc774 \ubcc4\ub3c4\ub85c \uc800\uc7a5\ub429\ub2c8\ub2e4.");
        ko("Rename\u2026", "\uc774\ub984 \ubcc0\uacbd\u2026");
        ko("Avatar color\u2026", "\uc544\ubc14\ud0c0 \uc0c9\uc0c1\u2026");
        ko("Delete profile", "\ud504\ub85c\ud544 \uc0ad\uc81c");
        ko("None", "\uc5c6\uc74c");
        ko("None (Clear action)", "\uc5c6\uc74c (\ub3d9\uc791 \uc9c0\uc6b0\uae30)");
        // The tap counts "(1x)", "(2x)" and "(3x)" are carried over unchanged into each value.
        ko("Single Tap (1x)", "\ud55c \ubc88 \ub204\ub974\uae30 (1x)");
        ko("Double Tap (2x)", "\ub450 \ubc88 \ub204\ub974\uae30 (2x)");
        ko("Triple Tap (3x)", "\uc138 \ubc88 \ub204\ub974\uae30 (3x)");
        ko("ACCESSIBILITY SERVICE", "\uc811\uadfc\uc131 \uc11c\ube44\uc2a4");
        ko("Button Mapper service", "\ubc84\ud2bc \ub9e4\ud37c \uc11c\ube44\uc2a4");
        ko("Enable in Accessibility\u2026", "\uc811\uadfc\uc131\uc5d0\uc11c \ud65c\uc131\ud654\u2026");
        ko("REMAPPED BUTTONS", "\ub9e4\ud551\ub41c \ub9ac\ubaa8\ucee8 \ubc84\ud2bc");
        ko("+ Add new button to remap", "+ \ub9e4\ud551\ud560 \uc0c8 \ubc84\ud2bc \ucd94\uac00");
        ko("Listen for a remote key press", "\ub9ac\ubaa8\ucee8 \ubc84\ud2bc \uc785\ub825 \ub300\uae30");
        ko("REMOTE FIXES", "\ub9ac\ubaa8\ucee8 \uc218\uc815");
        ko("Long-press volume button fix", "\ubcfc\ub968 \ubc84\ud2bc \uae38\uac8c \ub204\ub974\uae30 \uc218\uc815");
        ko("Clear all button mappings", "\ubaa8\ub4e0 \ubc84\ud2bc \ub9e4\ud551 \ucd08\uae30\ud654");
        ko("ADB & PERMISSIONS", "ADB \ubc0f \uad8c\ud55c");
        ko("ADB connection status", "ADB \uc5f0\uacb0 \uc0c1\ud0dc");
        ko("Pair / Repair ADB connection", "ADB \uc5f0\uacb0 \ud398\uc5b4\ub9c1 / \ubcf5\uad6c");
        ko("Check permissions", "\uad8c\ud55c \ud655\uc778");
        ko("Check Permissions", "\uad8c\ud55c \ud655\uc778");
        ko("Grant All via ADB", "ADB\ub85c \ubaa8\ub4e0 \uad8c\ud55c \ubd80\uc5ec");
        ko("Repair", "\ubcf5\uad6c");
        ko("Pair now", "\uc9c0\uae08 \ud398\uc5b4\ub9c1");
        ko("Paired & Ready", "\ud398\uc5b4\ub9c1 \uc644\ub8cc");
        ko("Not paired (ADB off)", "\ud398\uc5b4\ub9c1 \uc548 \ub428 (ADB \uaebc\uc9d0)");
        // Lower-case "active" is a separate key from "Active" above, and it has the same value.
        ko("active", "\ud65c\uc131");
        // The value keeps the English words "KEEP ALIVE" and adds a parenthetical after them. The
        // next line likewise keeps "Keep Alive" in Latin script.
        ko("KEEP ALIVE", "KEEP ALIVE (\uc790\ub3d9 \uad8c\ud55c \ubcf5\uad6c)");
        ko("Keep Alive (Auto-repair permissions)", "Keep Alive (\uad8c\ud55c \uc790\ub3d9 \ubcf5\uad6c)");
        ko("CLEANYOURTV (BETA)", "CLEANYOURTV (\ubca0\ud0c0)");
        ko("Choose TV model", "TV \ubaa8\ub378 \uc120\ud0dd");
        ko("Debloat status", "\ub514\ube14\ub85c\ud2b8 \uc0c1\ud0dc");
        ko("Debloat TV\u2026", "TV \ucd5c\uc801\ud654 (Debloat)\u2026");
        ko("Start \u203a", "\uc2dc\uc791 \u203a");
        ko("Disabled apps backup", "\ube44\ud65c\uc131\ud654\ub41c \uc571 \ubc31\uc5c5");
        ko("Restore debloated apps\u2026", "\ube44\ud65c\uc131\ud654\ub41c \uc571 \ubcf5\uc6d0\u2026");
        ko("Restore \u203a", "\ubcf5\uc6d0 \u203a");
        ko("Ad-blocking Private DNS (AdGuard)", "\uad11\uace0 \ucc28\ub2e8 \ud504\ub77c\uc774\ube57 DNS (AdGuard)");
        ko("APPLICATION", "\uc560\ud50c\ub9ac\ucf00\uc774\uc158");
        ko("Home screen", "\ud648 \ud654\uba74");
        ko("Developer", "\uac1c\ubc1c\uc790");
        ko("Version", "\ubc84\uc804");
        ko("Settings kept", "\uc124\uc815 \uc800\uc7a5 \uc704\uce58");
        ko("On this TV", "\uc774 TV\uc5d0 \uc800\uc7a5\ub428");
        ko("BACKUP & RESTORE", "\ubc31\uc5c5 \ubc0f \ubcf5\uc6d0");
        ko("Backup settings to Download", "Download \ud3f4\ub354\uc5d0 \uc124\uc815 \ubc31\uc5c5");
        ko("Restore settings from folder\u2026", "\ud3f4\ub354\uc5d0\uc11c \uc124\uc815 \ubcf5\uc6d0\u2026");
        ko("Choose folder \u203a", "\ud3f4\ub354 \uc120\ud0dd \u203a");
        ko("RESET", "\ucd08\uae30\ud654");
        ko("Reset settings to defaults", "\uc124\uc815\uc744 \uae30\ubcf8\uac12\uc73c\ub85c \ucd08\uae30\ud654");
        ko("Reset settings?", "\uc124\uc815\uc744 \ucd08\uae30\ud654\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");
        ko("This resets look, scenes, clock and language settings back to defaults.",
                "\uc678\uad00, \uc7a5\uba74, \uc2dc\uacc4 \ubc0f \uc5b8\uc5b4 \uc124\uc815\uc744 \uae30\ubcf8\uac12\uc73c\ub85c \ub418\ub3cc\ub9bd\ub2c8\ub2e4.");
        ko("App Icon Editor", "\uc571 \uc544\uc774\ucf58 \ud3b8\uc9d1\uae30");
        ko("Preview", "\ubbf8\ub9ac\ubcf4\uae30");
        ko("Background color", "\ubc30\uacbd \uc0c9\uc0c1");
        ko("Zoom", "\ud655\ub300/\ucd95\uc18c");
        ko("Zoom in", "\ud655\ub300");
        ko("Zoom out", "\ucd95\uc18c");
        ko("Move icon", "\uc544\uc774\ucf58 \uc774\ub3d9");
        ko("Up", "\uc704");
        ko("Down", "\uc544\ub798");
        ko("Apply", "\uc801\uc6a9");
        ko("Auto", "\uc790\ub3d9");
        ko("Dark", "\ub2e4\ud06c");
        ko("Black", "\uac80\uc815");
        ko("White", "\ud770\uc0c9");
        ko("Gray", "\ud68c\uc0c9");
        ko("Red", "\ube68\uac15");
        ko("Orange", "\uc8fc\ud669");
        ko("Yellow", "\ub178\ub791");
        ko("Green", "\ucd08\ub85d");
        ko("Teal", "\uccad\ub85d");
        ko("Blue", "\ud30c\ub791");
        ko("Indigo", "\ub0a8\uc0c9");
        ko("Purple", "\ubcf4\ub77c");
        ko("Pink", "\ubd84\ud64d");
        ko("Done", "\uc644\ub8cc");
        ko("Not done", "\ubbf8\uc644\ub8cc");
        // "apps" and "packages" are lower-case count words with no leading space in either the key
        // or the value. "apps" is a different key from "Apps" above.
        ko("apps", "\uac1c \uc571");
        ko("packages", "\uac1c \ud328\ud0a4\uc9c0");
        ko("Scroll for more \u203a", "\ub354 \ubcf4\ub824\uba74 \uc2a4\ud06c\ub864 \u203a");
        ko("Apps using Nuvio", "Nuvio \uc0ac\uc6a9 \uc571");
        ko("Official app", "\uacf5\uc2dd \uc571");
        ko("Always on", "\ud56d\uc0c1 \ucf1c\uc9d0");
        ko("Not installed", "\uc124\uce58\ub418\uc9c0 \uc54a\uc74c");
        ko("Suggested", "\ucd94\ucc9c");
        // This whole paragraph is a single key. Any change to the English wording, even one comma,
        // has to be copied here exactly, or the entry stops matching.
        ko("Link Nuvio forks (like Nuvio Native Legacy) that sign in to the same Nuvio account. Their dock tile then shows Nuvio's Continue Watching, and Search opens titles in them.",
                "\uac19\uc740 Nuvio \uacc4\uc815\uc73c\ub85c \ub85c\uadf8\uc778\ud558\ub294 Nuvio \ud3ec\ud06c(\uc608: Nuvio Native Legacy)\ub97c \uc5f0\uacb0\ud558\uc138\uc694. \ud574\ub2f9 \uc571\uc758 \ub3c5 \ud0c0\uc77c\uc5d0 Nuvio\uc758 \uc774\uc5b4\uc11c \ubcf4\uae30\uac00 \ud45c\uc2dc\ub418\uace0, \uac80\uc0c9\uc5d0\uc11c \uc791\ud488\uc774 \uadf8 \uc571\uc73c\ub85c \uc5f4\ub9bd\ub2c8\ub2e4.");
        ko("Most Watched", "\uc778\uae30 \ucf58\ud150\uce20");
        // These three keys are identifiers, not English text, and each has the same value as the
        // readable title a few lines below it: dash_cricket with "Live Cricket Scores", dash_news
        // with "Live News", dash_top_media with "Top Movies & Series". Change a pair together, or
        // the identifier and the title end up with different Korean labels.
        ko("dash_cricket", "\uc2e4\uc2dc\uac04 \ud06c\ub9ac\ucf13 \uc2a4\ucf54\uc5b4");
        ko("dash_news", "\uc2e4\uc2dc\uac04 \ub274\uc2a4");
        ko("dash_top_media", "\uc778\uae30 \uc601\ud654 \ubc0f \uc2dc\ub9ac\uc988");
        ko("Live Cricket Scores", "\uc2e4\uc2dc\uac04 \ud06c\ub9ac\ucf13 \uc2a4\ucf54\uc5b4");
        ko("Live News", "\uc2e4\uc2dc\uac04 \ub274\uc2a4");
        ko("Top Movies & Series", "\uc778\uae30 \uc601\ud654 \ubc0f \uc2dc\ub9ac\uc988");
        ko("Loading titles\u2026", "\ucf58\ud150\uce20 \ubd88\ub7ec\uc624\ub294 \uc911\u2026");
        ko("Most Watched countries", "\uc778\uae30 \ucf58\ud150\uce20 \uad6d\uac00");
        ko("Automatic (Sync with UI language)", "\uc790\ub3d9 (UI \uc5b8\uc5b4\uc640 \ub3d9\uae30\ud654)");
        ko("Dock rows", "\ub3c5 \uc904 \uc218");
        ko("Small clock", "\uc791\uc740 \uc2dc\uacc4");
        ko("Applications", "\uc560\ud50c\ub9ac\ucf00\uc774\uc158");
        ko("Show on Home Screen", "\ud648 \ud654\uba74\uc5d0 \ud45c\uc2dc");
        ko("UNINSTALL", "\uc124\uce58 \uc0ad\uc81c");
        ko("Uninstall tvOS Launcher", "tvOS Launcher \uc124\uce58 \uc0ad\uc81c");
        ko("Hide input", "\uc785\ub825 \uc228\uae30\uae30");
        ko("Custom label", "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \uc774\ub984");
        ko("Change name of input", "\uc785\ub825 \uc774\ub984 \ubcc0\uacbd");
        ko("Reset to default", "\uae30\ubcf8\uac12\uc73c\ub85c \uc7ac\uc124\uc815");
        ko("Disable", "\uc0ac\uc6a9 \uc548 \ud568");
        ko("Download CleanYourTV", "CleanYourTV \ub2e4\uc6b4\ub85c\ub4dc");
        ko("Re-download CleanYourTV", "CleanYourTV \ub2e4\uc2dc \ub2e4\uc6b4\ub85c\ub4dc");
        // The four forms of minute (singular and plural, with and without a leading space) all
        // share one value, and that value has no leading space. Adding a new form means copying
        // that value, not writing a plural.
        ko("minute", "\ubd84");
        ko("minutes", "\ubd84");
        ko(" minute", "\ubd84");
        ko(" minutes", "\ubd84");
    }
}
