package com.zennerex.tvoslauncher;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Plays the launcher's navigation sounds while the {@code nav_sounds} setting (off by default) is on.
 */
final class Clicks {

    private Clicks() {
    }

    /**
     * Sample ids whose decode SoundPool has confirmed as successful. Synchronized because it is
     * filled from the load callback and read by playSample.
     */
    private static final Set<Integer> sReadySamples = Collections.synchronizedSet(new HashSet<Integer>());

    // Opt-in: navigation sounds are off by default.
    static boolean enabled(Context context) {
        // A null context counts as off.
        return context != null
                && context.getSharedPreferences("sounds", Context.MODE_PRIVATE).getBoolean("nav_sounds", false);
    }

    static void setEnabled(Context context, boolean on) {
        if (context == null) return;
        context.getSharedPreferences("sounds", Context.MODE_PRIVATE).edit().putBoolean("nav_sounds", on).apply();
        // Only turning the setting on triggers loading.
        if (on) init(context); // loads the sounds ahead of the first click
    }

    static final float VOLUME = 0.85f;

    private static AudioManager sAudio;
    // Pool for the custom clips, built lazily.
    private static SoundPool sPool;
    /**
     * 0 means the clip did not load; playSample then uses the system effect.
     */
    private static int sNav, sClick, sBack;

    // Lazily gets the AudioManager, creates a sonification SoundPool and loads the WAV clips.
    static synchronized void init(Context context) {
        if (context == null) return;
        Context app = context.getApplicationContext();
        if (sAudio == null) {
            sAudio = app.getSystemService(AudioManager.class);
        }
        if (sPool == null) {
            try {
                AudioAttributes attrs = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                // Up to 4 clips can overlap.
                sPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attrs).build();
                sPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                        if (status == 0) sReadySamples.add(sampleId);
                    }
                });
                sNav = loadAssetSound(app, "sounds/Navigate.wav");
                sClick = loadAssetSound(app, "sounds/Click.wav");
                sBack = loadAssetSound(app, "sounds/Back.wav");
            } catch (Throwable ignored) {
            }
        }
    }

    // Returns the sample id, or 0 when the asset can't be loaded.
    private static int loadAssetSound(Context context, String path) {
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(path);
            // The descriptor is closed right after load() is queued.
            int id = sPool.load(afd, 1);
            afd.close();
            return id;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    // Plays the custom clip, or the given system sound effect when the clip isn't ready.
    private static void playSample(Context context, int sampleId, int system) {
        if (!enabled(context)) return;
        init(context);
        // Custom clips are used only after SoundPool has confirmed that this clip's decode finished.
        if (sPool != null && sampleId != 0 && sReadySamples.contains(sampleId)) {
            sPool.play(sampleId, VOLUME, VOLUME, 1, 0, 1f);
            return;
        }
        // sAudio may be null when init got no context.
        if (sAudio != null) sAudio.playSoundEffect(system, VOLUME);
    }

    static void move(Context context, int dir) {
        playSample(context, sNav, AudioManager.FX_FOCUS_NAVIGATION_RIGHT);
    }

    static void select(Context context) {
        playSample(context, sClick, AudioManager.FX_KEY_CLICK);
    }

    static void back(Context context) {
        playSample(context, sBack, AudioManager.FX_KEY_CLICK);
    }
}
