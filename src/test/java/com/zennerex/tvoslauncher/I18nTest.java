/*
 * Checks I18n: translated labels for the chosen language, translated profile names and
 * scene-interval labels, falling back to English, right-to-left layout for Hebrew and Arabic, and
 * the language choice kept after the in-memory cache is dropped.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The language job: setup's labels in the chosen language, RTL, and the choice kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class I18nTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private String getStarted() { return I18n.s(ctx, "Get Started", "Başla"); }

    @Test
    public void setupLabelFollowsTheLanguageAndSurvivesRestart() {
        I18n.setLang(ctx, "tr");
        assertEquals("Başla", getStarted());
        // Only the word "Profile" is translated; the number stays as it is.
        assertEquals("Profil 2", I18n.profileName(ctx, "Profile 2"));
        I18n.setLang(ctx, "sv");
        assertEquals("Kom igång", getStarted());
        // Both preferences are committed together so the label reflects 30 seconds.
        ctx.getSharedPreferences("settings", 0).edit().putBoolean("scene_seconds_default_60", true).putInt("scene_seconds", 30).commit();
        assertEquals("30 sekunder", Scenes.getStayIntervalLabel(ctx));
        I18n.setLang(ctx, "es");
        assertEquals("Empezar", getStarted());
        // For an unknown label the English text comes back in Spanish, even though a Turkish one
        // was given.
        assertEquals("No such label here", I18n.s(ctx, "No such label here", "Yok"));
        assertFalse(I18n.isRtl(ctx));

        // Drops what is held in memory, so the next getLang must read the stored choice.
        I18n.resetCache();
        assertEquals("es", I18n.getLang(ctx));
        assertEquals("Empezar", getStarted());

        I18n.setLang(ctx, "he");
        assertTrue(I18n.isRtl(ctx));
        I18n.setLang(ctx, "ar");
        assertTrue(I18n.isRtl(ctx));
        I18n.setLang(ctx, "xx");
        // An unsupported code falls back to "en".
        assertEquals("en", I18n.getLang(ctx));
    }
}
