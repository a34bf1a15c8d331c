/*
 * Checks that Clicks plays nothing while its setting is off, and plays the Click, Navigate and
 * Back clips for select, move and back once it is on. SoundPool is replaced by the Pool shadow,
 * which records each played clip by its asset's start offset inside the apk. The test therefore
 * compares offsets read from the same asset files rather than sound ids.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Navigation sounds: the launcher's own clips play while the setting is on, and nothing while it is off. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClicksTest.Pool.class)
public class ClicksTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** SoundPool stand-in: decodes an asset clip at once and logs which clip (by its place in the apk) plays. */
    @Implements(SoundPool.class)
    public static class Pool {
        /**
         * Static, so the test can read what any Pool instance played.
         */
        static final List<Long> played = new ArrayList<>();
        private final List<Long> clips = new ArrayList<>();
        private SoundPool.OnLoadCompleteListener done;
        @RealObject private SoundPool real;

        @Implementation protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener l) { done = l; }

        @Implementation protected int load(AssetFileDescriptor afd, int priority) {
            // Records the offset, then calls the load listener at once with the new 1-based id, so
            // the clip counts as ready without waiting.
            clips.add(afd.getStartOffset());
            done.onLoadComplete(real, clips.size(), 0);
            return clips.size();
        }

        @Implementation protected int _play(int id, float l, float r, int priority, int loop, float rate, int player) {
            // Maps the 1-based id back to its recorded offset; returning 1 gives a nonzero stream
            // id.
            played.add(clips.get(id - 1));
            return 1;
        }
    }

    private long clip(String name) throws Exception {
        try (AssetFileDescriptor afd = ctx.getAssets().openFd("sounds/" + name + ".wav")) { return afd.getStartOffset(); }
    }

    @Test
    public void clipsPlayOnlyWhileTheSettingIsOn() throws Exception {
        ReflectionHelpers.setStaticField(Clicks.class, "sPool", null); // a pool left by another test's sandbox run
        Clicks.select(ctx);
        assertTrue(Pool.played.isEmpty());

        Clicks.setEnabled(ctx, true);
        Clicks.select(ctx);
        Clicks.move(ctx, 1);
        Clicks.back(ctx);
        assertEquals(List.of(clip("Click"), clip("Navigate"), clip("Back")), Pool.played);

        Clicks.setEnabled(ctx, false);
        // A move after the setting is turned off adds nothing, leaving the three earlier plays.
        Clicks.move(ctx, -1);
        assertEquals(3, Pool.played.size());
    }
}
