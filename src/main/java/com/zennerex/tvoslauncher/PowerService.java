/*
 * Runs as an accessibility service that filters hardware keys, turns held volume keys into
 * continuous volume steps, keeps the screen awake in Caffeine mode, sends system launchers back to
 * this app's home, and force-stops apps by clicking through the Settings app-details screen.
 * Volume input comes from four sources: onKeyEvent, a reflective long-press listener, an ADB
 * key-watch thread and an audio/input dump polling thread. All of them post onVolumeKeyState or
 * stepVolume to the main-looper handler and share volDir and the timing fields. Force stop is a
 * static queue walked by next(): onAccessibilityEvent clicks the stop and confirm buttons, and the
 * timeout Runnable moves on. The static instance is set on connect and cleared on unbind or
 * destroy; static entry points fall back or report failure while it is null.
 */
package com.zennerex.tvoslauncher;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import static android.accessibilityservice.AccessibilityServiceInfo.FLAG_REQUEST_FILTER_KEY_EVENTS;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.zennerex.tvoslauncher.present.BootReceiver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PowerService extends AccessibilityService {

    /**
     * The live connected service. Teardown clears it only when it still points at the object being
     * torn down, so an older instance cannot null out a newer one. The watcher threads keep
     * looping only while instance == this.
     */
    static PowerService instance;

    /**
     * Package names still waiting to be force-stopped. forceStop replaces the contents and next()
     * removes them from the front, one per step.
     */
    private static final List<String> queue     = new ArrayList<>();
    /**
     * Main-looper handler shared by the repeat runnable, the force-stop timeout, the Caffeine
     * heartbeat and every event posted by the watcher threads, so onVolumeKeyState always runs
     * serially on the main thread.
     */
    private static final Handler       handler  = new Handler(Looper.getMainLooper());
    /**
     * Package whose details screen is being handled right now. Null means no force stop is in
     * progress, and onAccessibilityEvent then skips the button search.
     */
    private static String              current;
    /**
     * Set once the force-stop button of current has been clicked; next() resets it for each
     * package.
     */
    private static boolean             clickedStop;
    /**
     * Set once the confirm button has been clicked, so the dialog is confirmed only once per
     * package.
     */
    private static boolean             clickedOk;
    /**
     * Callback for the end of the queue. next() clears the field before running it, so it runs at
     * most once per forceStop call.
     */
    private static Runnable            onDone;
    /**
     * The force-stop button that was clicked. It is kept so the confirm search skips that node,
     * because the label "force stop" appears in both label lists.
     */
    private static AccessibilityNodeInfo stopNode;

    /**
     * Posted after every force-stop step. If no accessibility event advances the flow in time, it
     * moves on to the next package whatever state the clicks are in. The delays are 2500 ms after
     * opening a screen, 1500 ms after the stop click and 250 ms after the confirm click.
     */
    private static final Runnable timeout = PowerService::advance;

    /** Screen wake lock held while Caffeine mode is enabled. */
    private static PowerManager.WakeLock caffeineWakeLock;
    /** Periodic heartbeat that re-asserts the Caffeine wake lock. */
    private static final Runnable caffeineHeartbeat = new Runnable() {
        @Override
        public void run() {
            // Prefers the connected service and falls back to the visible activity. With neither
            // available, or with Caffeine off, the heartbeat stops rescheduling, so the chain ends
            // on its own.
            Context c = (instance != null) ? instance : MainActivity.activeInstance;
            if (c == null) return;
            if (!isCaffeineEnabled(c)) return;
            // Re-acquires the lock if something released it since the last beat; when it is
            // already held this is a no-op.
            ensureCaffeineWakeLock(c, true);
            // Runs again every 45 s. syncCaffeine removes pending beats before posting, so at most
            // one chain stays alive.
            handler.postDelayed(this, 45_000L);
        }
    };

    /**
     * Fetched lazily, in stepVolume and in the post from onServiceConnected.
     */
    private AudioManager audioManager;

    /** Reflection proxy for {@code android.media.session.MediaSessionManager.OnVolumeKeyLongPressListener}. */
    private Object volLongPressProxy;
    /**
     * Direction of the current hold. Zero makes volRepeatRunnable stop on its next run. It is
     * written from the watcher threads and the main thread, hence volatile.
     */
    private volatile int volDir = 0; // -1 lower, 0 none, +1 raise
    /**
     * Uptime at which the current hold started, or at which the last long-press Down arrived. It
     * is also the start point for measuring pulse length.
     */
    private volatile long volDownTime = 0L;
    /**
     * Latest moment any source confirmed the key was still down. volRepeatRunnable stops once
     * neither this nor volDownTime is within the last 4.5 s.
     */
    private volatile long lastKeyActiveTime = 0L;

    // Pulse detection state for the default volume-hold mode.
    private volatile long lastDownTime = 0L;
    /**
     * Direction of the previous fresh or pulse Down, compared in the default mode's pulse check.
     */
    private volatile int lastDownDir = 0;
    /**
     * Starts at 999 so the very first press can never pass the pulse check, which needs a duration
     * under 110 ms.
     */
    private volatile long lastPulseDuration = 999L;
    /**
     * Uptime of the last volume step, used to keep repeat-driven steps at least 70 ms apart.
     */
    private volatile long lastStepTime = 0L;
    // Mode 3 only: ignore spurious short pulses immediately after an actual key release.
    private volatile long mode3LastReleaseMs = 0L;

    // Background threads for dumpsys-based volume hold detection
    private Thread volWatchThread;
    /**
     * Input-service binder published by the audio dump watcher. volRepeatRunnable reads it to
     * check key state in mode 3, and it stays null until the watcher has looked it up.
     */
    private volatile IBinder cachedInputBinder = null;
    /**
     * Cleared by stopVolumeWatcher. The watch predicate reads it and ends the ADB watch.
     */
    private volatile boolean volWatchActive = false;
    /**
     * True only after a reflective registration succeeded, which makes registration idempotent and
     * lets unregistration skip work.
     */
    private volatile boolean volLongPressRegistered = false;
    private Thread audioDumpWatchThread;
    /**
     * Loop condition of the audio dump thread. stopAudioDumpVolumeWatcher clears it together with
     * interrupting the thread.
     */
    private volatile boolean audioDumpWatchActive = false;
    // Time the service connected; used to send system launchers back to home
    // shortly after boot.
    private volatile long serviceConnectedElapsedMs = 0L;
    /**
     * Written on every D-pad arrow; the audio dump watcher idles for 600 ms after it unless a hold
     * is active.
     */
    private volatile long lastDpadEventUptimeMs = 0L;

    // Foreground-package tracking (updated on TYPE_WINDOW_STATE_CHANGED).
    // When a game / emulator is in the foreground we suspend key interception
    // so physical D-pad / gamepad keys reach the emulator normally.
    private volatile boolean foregroundIsGame = false;
    /**
     * Starts true to match the flags requested in onServiceConnected, so the first non-game window
     * does not call setServiceInfo again.
     */
    private volatile boolean keyFilterCurrentlyEnabled = true;

    /** Returns a context suitable for launching activities (prefers the live AccessibilityService). */
    public static Context getActiveContextOr(Context fallback) {
        // Reads the field once so a concurrent clear between the check and the return cannot
        // produce null.
        PowerService svc = instance;
        return svc != null ? svc : fallback;
    }

    private void setKeyFilteringEnabled(boolean enabled) {
        // Returns early when nothing changes, because this runs on every window-state event.
        if (this.keyFilterCurrentlyEnabled == enabled) return;
        try {
            android.accessibilityservice.AccessibilityServiceInfo info = getServiceInfo();
            if (info == null) return;
            // Enabling also re-requests interactive windows; disabling removes only the key-filter
            // flag, so window retrieval stays on.
            if (enabled) info.flags |= FLAG_REQUEST_FILTER_KEY_EVENTS
                    | AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
            else info.flags &= ~FLAG_REQUEST_FILTER_KEY_EVENTS;
            setServiceInfo(info);
            // The cached state changes only after setServiceInfo returned. If it throws, the old
            // value stays and the next window event tries again.
            this.keyFilterCurrentlyEnabled = enabled;
        } catch (Throwable ignored) {}
    }

    private static boolean isGameOrEmulatorPackage(Context context, String pkg) {
        // Null or empty input counts as not a game, and this app's own package never counts.
        if (context == null || pkg == null || pkg.isEmpty()) return false;
        if (pkg.equals(context.getPackageName())) return false;
        // Lowercases with Locale.US so matching does not depend on the device language.
        String lower = pkg.toLowerCase(java.util.Locale.US);
        // Substring match against a fixed list of names, so any package containing one of them, in
        // any position, counts as a game or emulator.
        if (lower.contains("ppsspp")
                || lower.contains("retroarch")
                || lower.contains("dolphinemu")
                || lower.contains("aethersx2")
                || lower.contains("duckstation")
                || lower.contains("epsxe")
                || lower.contains("citra")
                || lower.contains("lime3ds")
                || lower.contains("lemuroid")
                || lower.contains("mupen64")
                || lower.contains("drastic")
                || lower.contains("redream")
                || lower.contains("flycast")
                || lower.contains("vita3k")
                || lower.contains("yuzu")
                || lower.contains("sudachi")
                || lower.contains("skyline")
                || lower.contains("winlator")
                || lower.contains("steamlink")
                || lower.contains("limelight")
                || lower.contains("moonlight")
                || lower.contains("geforcenow")) {
            return true;
        }
        try {
            // Otherwise falls back to the package's manifest metadata. An unknown package throws,
            // is caught and yields false.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkg, 0);
            if (ai == null) return false;
            if ((ai.flags & ApplicationInfo.FLAG_IS_GAME) != 0) return true;
            // The category field exists from API 26; older systems rely on FLAG_IS_GAME alone.
            if (Build.VERSION.SDK_INT >= 26
                    && ai.category == ApplicationInfo.CATEGORY_GAME) {
                return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }

    /** Persisted toggle for Caffeine mode (keep screen + app alive). */
    public static boolean isCaffeineEnabled(Context context) {
        if (context == null) return false;
        // Stored in the "settings" preferences under "caffeine_mode" and off by default.
        return context.getSharedPreferences("settings", MODE_PRIVATE)
                .getBoolean("caffeine_mode", false);
    }

    public static void setCaffeineEnabled(Context context, boolean enabled) {
        if (context == null) return;
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // the syncCaffeine call below already sees the new value.
        context.getSharedPreferences("settings", MODE_PRIVATE)
                .edit().putBoolean("caffeine_mode", enabled).apply();
        syncCaffeine(context);
    }

    /**
     * Apply the current Caffeine state: acquire/release the wake lock,
     * manage the heartbeat and update the activity window flag.
     */
    public static void syncCaffeine(Context context) {
        if (context == null) return;
        boolean on = isCaffeineEnabled(context);
        // Uses the application context so the wake lock is not tied to an activity or to this
        // service's lifetime.
        ensureCaffeineWakeLock(context.getApplicationContext(), on);
        // Manage the heartbeat.
        handler.removeCallbacks(caffeineHeartbeat);
        if (on) handler.postDelayed(caffeineHeartbeat, 45_000L);
        // Post window flag update to the UI thread if we have an instance of MainActivity.
        if (MainActivity.activeInstance != null) {
            MainActivity.activeInstance.runOnUiThread(() -> {
                // Checked again inside the runnable because the activity may have gone between
                // posting and running.
                if (MainActivity.activeInstance != null) {
                    MainActivity.activeInstance.syncCaffeineWindowFlag();
                }
            });
        }
    }

    /**
     * Synchronized on the class because the heartbeat, syncCaffeine and accessibility events can
     * all reach it. The lock is created once, lazily, and then reused.
     */
    private static synchronized void ensureCaffeineWakeLock(Context appCtx, boolean enabled) {
        try {
            if (enabled) {
                if (caffeineWakeLock == null) {
                    PowerManager pm = (PowerManager) appCtx.getSystemService(POWER_SERVICE);
                    if (pm != null) {
                        caffeineWakeLock = pm.newWakeLock(
                                PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                        | PowerManager.ON_AFTER_RELEASE,
                                "tvoslauncher:CaffeineWakeLock");
                        // Without reference counting a single release frees the lock however many
                        // times it was acquired, and the isHeld checks below avoid redundant
                        // calls.
                        caffeineWakeLock.setReferenceCounted(false);
                    }
                }
                if (caffeineWakeLock != null && !caffeineWakeLock.isHeld()) {
                    // Acquired with no timeout, so the screen stays lit until Caffeine is turned
                    // off and this method releases the lock.
                    try { caffeineWakeLock.acquire(); } catch (Throwable ignored) {}
                }
            } else {
                if (caffeineWakeLock != null && caffeineWakeLock.isHeld()) {
                    try { caffeineWakeLock.release(); } catch (Throwable ignored) {}
                }
            }
        } catch (Throwable ignored) {}
    }


    private void stepVolume(int dir) {
        // Zero means no direction, so nothing is adjusted and lastStepTime stays as it is.
        if (dir == 0) return;
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (audioManager != null) {
            // Stamped before adjusting; the 70 ms throttle in onVolumeKeyState compares against
            // this value.
            lastStepTime = SystemClock.uptimeMillis();
            int direction = dir > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
            try {
                int before = -1;
                // On API 28 and lower the music stream level is read before the suggested
                // adjustment, so the code can tell whether that adjustment changed it.
                if (Build.VERSION.SDK_INT <= 28) {
                    try { before = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); } catch (Throwable ignored) {}
                }

                // Lets the system choose the active stream and show its volume panel.
                audioManager.adjustSuggestedStreamVolume(
                        direction,
                        AudioManager.USE_DEFAULT_STREAM_TYPE,
                        AudioManager.FLAG_SHOW_UI
                );

                if (Build.VERSION.SDK_INT <= 28) {
                    int after = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // If the music level did not move, adjusts music directly. For example, 7
                    // before and 7 after triggers one explicit raise to 8. A failed first read
                    // leaves before at -1 and skips this.
                    if (before >= 0 && after == before) {
                        audioManager.adjustStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                direction,
                                AudioManager.FLAG_SHOW_UI
                        );
                    }
                }
            } catch (Throwable ignored) {
                try {
                    // If the suggested adjustment threw, falls back to adjusting the music stream.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
                } catch (Throwable ignored2) {}
            }
        }
    }

    /**
     * Does one volume step per run and re-posts itself every VOL_REPEAT_INTERVAL_MS while volDir
     * keeps the same direction. Setting volDir to 0 or removing the callback ends the loop.
     */
    private final Runnable volRepeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Snapshot of the direction, compared again before stepping because watcher threads
            // can change volDir at any time.
            int dir = volDir;
            if (dir == 0) return;
            // The mode is read again on every run, so a settings change takes effect on the next
            // step.
            int volHoldFixMode = ButtonMapper.getVolumeHoldFixMode(PowerService.this);
            
            // Mode 3: stop repeating right after a release, or once the input
            // dump reports that no key is held down.
            if (volHoldFixMode == ButtonMapper.VOLUME_FIX_MODE_3) {
                // A run arriving within 240 ms of a mode 3 release is treated as stale and ends
                // the hold.
                if (SystemClock.uptimeMillis() - mode3LastReleaseMs < 240L) {
                    volDir = 0;
                    return;
                }
                IBinder b = cachedInputBinder;
                if (b != null) {
                    // Only a definite "no key down" (0) ends the hold; an unknown result (-1) lets
                    // stepping go on.
                    int state = checkHardwareKeyDownState(b);
                    if (state == 0) {
                        volDir = 0;
                        mode3LastReleaseMs = SystemClock.uptimeMillis();
                        return;
                    }
                }
            }

            // Ends a hold that nothing has confirmed for 4.5 s. For example, a Down at t=0 with no
            // later activity stops at the first run after t=4500.
            long ref = Math.max(volDownTime, lastKeyActiveTime);
            if (SystemClock.uptimeMillis() - ref > 4_500L) {
                volDir = 0;
                return;
            }
            if (volDir != dir) return;
            stepVolume(dir);
            // Re-arms only if no other thread cleared or changed the direction during the step.
            if (volDir == dir) {
                handler.postDelayed(this, VOL_REPEAT_INTERVAL_MS);
            }
        }
    };

    /**
     * First repeat of a fresh default-mode press comes 280 ms after the Down; later repeats are 85
     * ms apart, about 11 to 12 steps per second.
     */
    private static final long VOL_REPEAT_INITIAL_MS = 280L;
    private static final long VOL_REPEAT_INTERVAL_MS = 85L;

    @Override
    protected boolean onKeyEvent(KeyEvent ev) {
        // Returning false passes a key on to the system; returning true consumes it.
        if (ev == null) return false;
        int code = ev.getKeyCode();

        // D-pad keys always pass through; remember when the last one arrived so
        // the audio-dump watcher can pause polling during navigation.
        if (code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN
                || code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT) {
            lastDpadEventUptimeMs = SystemClock.uptimeMillis();
            return false;
        }
        // Gamepad buttons pass through untouched.
        if (code >= KeyEvent.KEYCODE_BUTTON_A && code <= KeyEvent.KEYCODE_BUTTON_MODE) return false;

        // Refresh media session state on navigation and media keys.
        if (ev.getAction() == KeyEvent.ACTION_DOWN && ev.getRepeatCount() == 0) {
            if (code == KeyEvent.KEYCODE_BACK
                    || code == KeyEvent.KEYCODE_HOME
                    || code == KeyEvent.KEYCODE_ESCAPE
                    || code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || code == KeyEvent.KEYCODE_MEDIA_STOP
                    || code == KeyEvent.KEYCODE_MEDIA_PAUSE
                    || code == KeyEvent.KEYCODE_DPAD_CENTER) {
                MediaWatchService.pollActiveSessionsImmediate(this);
            }
        }

        int volHoldFixMode = ButtonMapper.getVolumeHoldFixMode(PowerService.this);
        // Volume keys are handled here only while the ADB key watcher is not connected, which
        // would report the same presses, and only in modes 1 and 3 or when the dump permission is
        // missing and the audio dump watcher cannot detect holds.
        boolean handleVolInAccessibility = !LocalAdb.volWatchConnected && (volHoldFixMode == ButtonMapper.VOLUME_FIX_MODE_1 || volHoldFixMode == ButtonMapper.VOLUME_FIX_MODE_3 || !LocalAdb.hasDumpPermission(this));

        // Custom-mapped volume keys skip the hold logic and reach ButtonMapper.handleKeyEvent
        // below.
        if (handleVolInAccessibility && (code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_VOLUME_DOWN)
                && ButtonMapper.isVolumeHoldFixEnabled(this)
                && !ButtonMapper.isKeyCustomMapped(this, code)) {
            int dir = code == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1;
            int action = ev.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                boolean repeat = ev.getRepeatCount() > 0;
                onVolumeKeyState(dir, true, repeat);
            } else if (action == KeyEvent.ACTION_UP) {
                // In mode 3 the release is applied right here, before onVolumeKeyState runs, so a
                // queued repeat sees volDir == 0 and the release time at once.
                if (volHoldFixMode == ButtonMapper.VOLUME_FIX_MODE_3) {
                    volDir = 0;
                    mode3LastReleaseMs = SystemClock.uptimeMillis();
                    handler.removeCallbacks(volRepeatRunnable);
                }
                onVolumeKeyState(dir, false, false);
            }
            // Returning false lets the system make its own step for each press; the hold logic
            // only adds the repeated steps.
            return false; // Pass volume keys on to the system.
        }

        // Media, gamepad and system keys (optional ButtonMapper mappings).
        if (ButtonMapper.handleKeyEvent(this, ev)) return true;
        // Keys that ButtonMapper does not consume go to the default handling.
        return super.onKeyEvent(ev);
    }

    @Override
    protected void onServiceConnected() {
        // Set first so that the boot sequence and the handler post below can already reach the
        // service through instance.
        instance = this;
        // Remember when the service connected; onAccessibilityEvent uses it
        // for the boot-time home redirect.
        serviceConnectedElapsedMs = SystemClock.elapsedRealtime();

        // Shortly after boot, run the fast boot sequence when launch on boot is enabled.
        if (SystemClock.elapsedRealtime() < 150_000L) {
            try {
                if (BootReceiver.isLaunchOnBootEnabled(this)) {
                    BootReceiver.triggerFastBootSequenceIfNeeded(this);
                }
            } catch (Throwable ignored) {}
        }

        // Request key event filtering and interactive window retrieval.
        try {
            android.accessibilityservice.AccessibilityServiceInfo info = getServiceInfo();
            if (info != null) {
                // Sets the same flags that setKeyFilteringEnabled toggles later, matching the true
                // starting value of keyFilterCurrentlyEnabled.
                info.flags |= FLAG_REQUEST_FILTER_KEY_EVENTS
                           |  AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
                setServiceInfo(info);
            }
        } catch (Throwable ignored) {}

        // Volume hold handling, Caffeine, keep-alive and media tracking on the main handler.
        handler.post(() -> {
            try {
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                syncVolumeHoldFix();
                syncCaffeine(PowerService.this);
                // Keep-alive + media watching.
                LocalAdb.ensureKeepAliveWatchdog(PowerService.this);
                MediaWatchService.ensureSessionTracking(PowerService.this);
            } catch (Throwable ignored) {}
        });
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Remove every system-level listener when the service is unbound.
        unregisterVolumeLongPressListener();
        stopVolumeWatcher();
        stopAudioDumpVolumeWatcher();
        // Cleared only if this object is still the registered instance; that also ends the watcher
        // loops that check instance == this.
        if (instance == this) instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        unregisterVolumeLongPressListener();
        stopVolumeWatcher();
        stopAudioDumpVolumeWatcher();
        if (instance == this) instance = null;
        // Schedule an accessibility repair when auto-repair is enabled.
        Context ctx = getApplicationContext();
        // After teardown, asks LocalAdb to schedule a keep-alive repair 1 s later when auto-repair
        // is enabled.
        if (LocalAdb.shouldAutoRepairAccessibility(ctx)) {
            LocalAdb.scheduleKeepAliveRepair(ctx, 1_000L);
        }
        super.onDestroy();
    }

    /**
     * (Re)configures volume-hold handling: the hidden long-press listener and
     * the ADB and audio-dump watchers. Called from {@link #onServiceConnected()}.
     */
    void syncVolumeHoldFix() {
        // Any running hold is dropped first, so reconfiguring never leaves a repeat loop running.
        volDir = 0;
        handler.removeCallbacks(volRepeatRunnable);
        // With the volume-hold setting off, every listener and watcher is torn down.
        if (!ButtonMapper.isVolumeHoldFixEnabled(this)) {
            unregisterVolumeLongPressListener();
            stopVolumeWatcher();
            stopAudioDumpVolumeWatcher();
            return;
        }

        int volHoldFixMode = ButtonMapper.getVolumeHoldFixMode(PowerService.this);
        // An ADB mode value of 1 is what enables the ADB key watcher path here and in that
        // watcher's keep-running check.
        boolean useAdb = LocalAdb.getAdbMode(this) == 1;

        // Always try to register the hidden long-press listener.
        registerVolumeLongPressListener();

        // Over ADB, grant the missing permissions, then register and start the watchers again.
        if (useAdb && !(LocalAdb.hasDumpPermission(this) && LocalAdb.hasVolumeLongPressPermission(this))) {
            // The callback can run later, so it first checks that this is still the live instance
            // and the setting is still on. Then it retries registration and starts the dump
            // watcher, which can use the newly granted dump permission.
            LocalAdb.grantVolumeLongPressPermissionIfNeeded(this, () -> {
                if (instance != this || !ButtonMapper.isVolumeHoldFixEnabled(this)) return;
                registerVolumeLongPressListener();
                // Re-sync now that dump is available.
                startAudioDumpVolumeWatcher();
                // In mode 2 with dump permission the audio dump watcher detects holds, so the ADB
                // key watcher is no longer needed.
                if (ButtonMapper.getVolumeHoldFixMode(this) == ButtonMapper.VOLUME_FIX_MODE_2 && LocalAdb.hasDumpPermission(this)) {
                    stopVolumeWatcher();
                }
            });
        }

        // Mode 2 always runs the audio dump watcher and keeps the ADB key watcher only as a
        // fallback while ADB mode is on and the dump permission is missing.
        if (volHoldFixMode == ButtonMapper.VOLUME_FIX_MODE_2) {
            startAudioDumpVolumeWatcher();
            if (useAdb && !LocalAdb.hasDumpPermission(this)) {
                startVolumeWatcher();
            } else {
                stopVolumeWatcher();
            }
        } else {
            // Other modes run the ADB watcher only in ADB mode and still start the dump watcher,
            // which idles on its own while it cannot help.
            if (useAdb) {
                startVolumeWatcher();
            } else {
                stopVolumeWatcher(); 
            }
            startAudioDumpVolumeWatcher();
        }
    }

    // ================================================================
    // Hidden long-press listener (MediaSessionManager)
    // ================================================================

    /**
     * Reflection-based registration of
     * {@code MediaSessionManager.setOnVolumeKeyLongPressListener(...)}.
     * Requires the volume long-press permission; returns false on any failure.
     */
    private synchronized boolean registerVolumeLongPressListener() {
        // Already registered: nothing to do. Without the permission the framework call is not
        // attempted.
        if (volLongPressRegistered) return true;
        if (!LocalAdb.hasVolumeLongPressPermission(this)) return false;

        try {
            // With secure-settings access, the three global hidden-API policy settings are written
            // before the reflective lookup; failures there are ignored and the lookup goes ahead.
            if (LocalAdb.hasWriteSecureSettings(this)) {
                try {
                    ContentResolver cr = getContentResolver();
                    Settings.Global.putInt(cr, "hidden_api_policy", 1);
                    Settings.Global.putInt(cr, "hidden_api_policy_p_apps", 1);
                    Settings.Global.putInt(cr, "hidden_api_policy_pre_p_apps", 1);
                } catch (Throwable ignored) {
                }
            }

            MediaSessionManager msm = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
            if (msm == null) return false;
            Class<?> cls = MediaSessionManager.class;
            // The listener interface and its setter are looked up by name at run time rather than
            // compiled against.
            Class<?> listener = Class.forName("android.media.session.MediaSessionManager$OnVolumeKeyLongPressListener");
            java.lang.reflect.Method setter = cls.getMethod("setOnVolumeKeyLongPressListener", listener, Handler.class);

            if (volLongPressProxy == null) {
                // The proxy is built once and reused on later registrations. It implements the
                // listener interface through a dynamic proxy.
                volLongPressProxy = java.lang.reflect.Proxy.newProxyInstance(
                        listener.getClassLoader(),
                        new Class<?>[]{listener},
                        (proxy, method, args) -> {
                            String name = method.getName();
                            // Only a single-KeyEvent onVolumeKeyLongPress call is forwarded.
                            if ("onVolumeKeyLongPress".equals(name) && args != null && args.length == 1
                                    && args[0] instanceof KeyEvent) {
                                onSystemVolumeKeyLongPress((KeyEvent) args[0]);
                                return null;
                            }
                            // equals, hashCode and toString answer by identity so the framework
                            // can store and compare the proxy; other methods return null.
                            if ("equals".equals(name) && args != null && args.length == 1) {
                                return proxy == args[0];
                            }
                            if ("hashCode".equals(name)) return System.identityHashCode(proxy);
                            if ("toString".equals(name)) return "PowerServiceVolumeKeyLongPressListener";
                            return null;
                        });
            }
            // Passing the main-looper handler delivers the long-press callbacks on the main
            // thread.
            setter.invoke(msm, volLongPressProxy, handler);
            volLongPressRegistered = true;
            return true;
        } catch (Throwable ignored) {
            // Any failure, such as a missing class or method or a denied permission, leaves the
            // flag false so the next sync retries.
            volLongPressRegistered = false;
            return false;
        }
    }

    private synchronized void unregisterVolumeLongPressListener() {
        // A running hold is dropped even when no listener is registered.
        volDir = 0;
        handler.removeCallbacks(volRepeatRunnable);
        if (!volLongPressRegistered) return;
        // Cleared before the framework call, so a failing unregistration is not retried.
        volLongPressRegistered = false;
        try {
            MediaSessionManager msm = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
            if (msm == null) return;
            Class<?> cls = MediaSessionManager.class;
            Class<?> listener = Class.forName("android.media.session.MediaSessionManager$OnVolumeKeyLongPressListener");
            // Passing null for both the listener and the handler clears the registration.
            cls.getMethod("setOnVolumeKeyLongPressListener", listener, Handler.class)
                    .invoke(msm, null, null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Callback from {@code MediaSessionManager} hidden long-press listener.
     * Fires on each Down/Up for Vol+/Vol-. We drive continuous adjust ourselves
     * (smooth hold-to-change). Respects custom mappings for volume keys.
     */
    private void onSystemVolumeKeyLongPress(KeyEvent ev) {
        if (ev == null || !ButtonMapper.isVolumeHoldFixEnabled(this)) {
            volDir = 0;
            handler.removeCallbacks(volRepeatRunnable);
            return;
        }
        int code = ev.getKeyCode();
        // Custom-mapped keys are left alone and any running hold goes on unchanged.
        if (ButtonMapper.isKeyCustomMapped(this, code)) {
            return;
        }
        int dir = 0;
        if (code == KeyEvent.KEYCODE_VOLUME_UP) dir = 1;
        else if (code == KeyEvent.KEYCODE_VOLUME_DOWN) dir = -1;
        if (dir == 0) return;

        int action = ev.getAction();
        int mode = ButtonMapper.getVolumeHoldFixMode(this);
        if (action == KeyEvent.ACTION_DOWN) {
            // In mode 3 a Down arriving within 180 ms of a release is ignored.
            if (mode == ButtonMapper.VOLUME_FIX_MODE_3 && SystemClock.uptimeMillis() - mode3LastReleaseMs < 180L) return;
            volDownTime = SystemClock.uptimeMillis();
            // Only a new direction steps at once and starts repeating 85 ms later; another Down in
            // the same direction just refreshes volDownTime, which keeps the 4.5 s timeout from
            // expiring.
            if (volDir != dir) {
                volDir = dir;
                stepVolume(dir);
                handler.removeCallbacks(volRepeatRunnable);
                handler.postDelayed(volRepeatRunnable, VOL_REPEAT_INTERVAL_MS);
            }
        } else if (action == KeyEvent.ACTION_UP) {
            volDir = 0;
            if (mode == ButtonMapper.VOLUME_FIX_MODE_3) mode3LastReleaseMs = SystemClock.uptimeMillis();
            handler.removeCallbacks(volRepeatRunnable);
        }
    }

    // ================================================================
    // ADB-based volume hold watcher
    // ================================================================

    private synchronized void startVolumeWatcher() {
        // A live thread means the watcher is already running, so this call does nothing.
        if (volWatchActive && volWatchThread != null && volWatchThread.isAlive()) return;
        volWatchActive = true;
        Context appCtx = getApplicationContext();
        volWatchThread = new Thread(() -> {
            // The first callback gets each key event on the watcher thread and posts it to the
            // main thread; the second answers whether watching should go on.
            LocalAdb.watchVolumeKeys(appCtx, (dir, isDown, isRepeat) -> {
                // Mode 3: handle key release immediately on the background
                // thread to clear volDir and stamp the release time before any
                // repeat timer checks, preventing phantom continuous adjustments.
                if (!isDown && ButtonMapper.getVolumeHoldFixMode(appCtx) == ButtonMapper.VOLUME_FIX_MODE_3) {
                    volDir = 0;
                    mode3LastReleaseMs = SystemClock.uptimeMillis();
                    handler.removeCallbacks(volRepeatRunnable);
                }
                handler.post(() -> onVolumeKeyState(dir, isDown, isRepeat));
            }, () -> {
                // Returns false once the service was replaced or stopped, ADB mode changed, or the
                // volume-hold setting was turned off.
                if (instance != this || !volWatchActive) return false;
                if (LocalAdb.getAdbMode(appCtx) != 1) return false;
                if (!ButtonMapper.isVolumeHoldFixEnabled(appCtx)) return false;
                // Modes 1 and 3 always keep the ADB watch; other modes keep it only while the dump
                // permission is missing.
                if (ButtonMapper.getVolumeHoldFixMode(appCtx) == ButtonMapper.VOLUME_FIX_MODE_1 || ButtonMapper.getVolumeHoldFixMode(appCtx) == ButtonMapper.VOLUME_FIX_MODE_3) return true;
                return !LocalAdb.hasDumpPermission(appCtx);
            });

        }, "vol-hold-watch");
        // A daemon thread does not keep the process alive.
        volWatchThread.setDaemon(true);
        volWatchThread.start();
    }

    private synchronized void stopVolumeWatcher() {
        volWatchActive = false;
        volDir = 0;
        handler.removeCallbacks(volRepeatRunnable);
        if (volWatchThread != null) {
            // Interrupts the thread and drops the reference; with volWatchActive false the
            // keep-running check also returns false.
            volWatchThread.interrupt();
            volWatchThread = null;
        }
    }

    // ================================================================
    // Shared volume state machine
    // ================================================================

    /**
     * Volume-hold state machine, run on the main handler thread for key
     * events from the accessibility key filter, the ADB key watcher and the
     * audio-dump watcher.
     *
     * <ul>
     *   <li>Modes 1 and 3 start repeating after a fixed delay on the first Down and stop on Up.</li>
     *   <li>The default mode also treats repeats and quick same-direction pulses as a hold.</li>
     *   <li>{@link #volRepeatRunnable} re-arms itself while the hold lasts.</li>
     * </ul>
     */
    private void onVolumeKeyState(int dir, boolean isDown, boolean hasRepeat) {
        // Turning the setting off ends any hold, even one that is mid-repeat.
        if (!ButtonMapper.isVolumeHoldFixEnabled(this)) {
            volDir = 0;
            handler.removeCallbacks(volRepeatRunnable);
            return;
        }
        int mode = ButtonMapper.getVolumeHoldFixMode(this);
        if (mode == ButtonMapper.VOLUME_FIX_MODE_3) {
            // Mode 3 ignores key repeats and starts holds only from the first Down.
            if (hasRepeat) return; // repeats are ignored in mode 3
            if (!isDown) {
                volDir = 0;
                mode3LastReleaseMs = SystemClock.uptimeMillis();
                handler.removeCallbacks(volRepeatRunnable);
                return;
            }
            long now = SystemClock.uptimeMillis();
            // If we JUST stopped within 180ms, ignore ANY direction change or re-press
            if (now - mode3LastReleaseMs < 180L) {
                return;
            }
            // A Down in the direction already active is ignored.
            if (volDir == dir) return; // already active in this direction
            
            // Start repeating after the initial delay.
            handler.removeCallbacks(volRepeatRunnable);
            volDir = dir;
            volDownTime = now;
            lastKeyActiveTime = now;
            // No immediate step in mode 3: the system makes the first step from the passed-through
            // key, and repeating begins 270 ms later.
            handler.postDelayed(volRepeatRunnable, 270L);
            return;
        }
        long now = SystemClock.uptimeMillis();

        // Mode 1 starts repeats only from the first Down and ignores every repeat and every Down
        // in the same direction until a matching release.
        if (mode == ButtonMapper.VOLUME_FIX_MODE_1) {
            // Mode 1 (delay strategy): ignore every long-press repeat
            // AND intermediate Down edges of pulse sequences. We only drive
            // repeat from the first Down and clear only on Up.
            if (hasRepeat) return;
            if (!isDown) {
                handler.removeCallbacks(volRepeatRunnable);
                // A dir of 0 is the watchers' release for any direction. A release for the
                // other direction leaves the current hold running.
                if (dir == 0 || volDir == dir) {
                    volDir = 0;
                }
                return;
            }
            if (volDir == dir) return; // pulse intermediate Down, ignore.
            
            handler.removeCallbacks(volRepeatRunnable);
            volDir = dir;
            volDownTime = SystemClock.uptimeMillis();
            lastKeyActiveTime = volDownTime;
            // Mode 1 waits 320 ms before the first repeat.
            handler.postDelayed(volRepeatRunnable, 320L);
            return;
        }

        if (isDown) {
            lastKeyActiveTime = now;

            // Always record a baseline timestamp when the user switches buttons.
            // Otherwise a long hold from one direction can make the next pulse
            // look like an immediate hold and the pulse fallback gets skipped.
            if (volDir != dir) volDownTime = now;

            if (hasRepeat) {
                // A system key repeat means the key is held: step now unless a step happened
                // within 70 ms, then repeat every 85 ms.
                if (now - lastStepTime >= 70L) stepVolume(dir);
                volDir = dir;
                handler.removeCallbacks(volRepeatRunnable);
                handler.postDelayed(volRepeatRunnable, VOL_REPEAT_INTERVAL_MS);
            } else {
                // A short earlier press followed quickly by another in the same direction counts
                // as a hold. Example: Down at 1000, Up at 1080 (80 ms), Down at 1200: 80 < 110 and
                // 200 < 240, so stepping starts at once.
                boolean rapidPulse = lastDownDir == dir
                        && lastPulseDuration < 110L
                        && (now - lastDownTime) < 240L;
                if (rapidPulse) {
                    lastDownTime = now;
                    if (now - lastStepTime >= 70L) stepVolume(dir);
                    volDir = dir;
                    handler.removeCallbacks(volRepeatRunnable);
                    handler.postDelayed(volRepeatRunnable, VOL_REPEAT_INTERVAL_MS);
                } else {
                    // Fresh press: baseline + initial delay before repeating
                    lastDownDir = dir;
                    lastDownTime = now;
                    if (volDir != dir) {
                        volDir = dir;
                        volDownTime = now;
                        handler.removeCallbacks(volRepeatRunnable);
                        handler.postDelayed(volRepeatRunnable, VOL_REPEAT_INITIAL_MS);
                    }
                }
            }
        } else {
            // UP
            if (volDownTime > 0L) {
                // Records how long the press lasted for the next pulse check; the clamp guards
                // against a volDownTime later than now.
                lastPulseDuration = Math.max(0L, now - volDownTime);
            }
            // Releases of the other direction leave a running hold alone, while dir 0 from the
            // watchers ends any hold.
            if (dir == 0 || volDir == dir) {
                volDir = 0;
                handler.removeCallbacks(volRepeatRunnable);
            }
        }
    }

    static boolean sleep() {
        PowerService s = instance;
        // The lock-screen global action exists from API 28, so on older systems this returns false
        // without trying it.
        return s != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && s.performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
    }

    static boolean showPowerDialog() {
        PowerService s = instance;
        return s != null && s.performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
    }

    /** Exposes performGlobalAction for other classes. */
    static boolean sendGlobalAction(int action) {
        PowerService s = instance;
        return s != null && s.performGlobalAction(action);
    }

    static void forceStop(Context context, List<String> pkgs, Runnable runDone) {
        // With no connected service or an empty list, the callback runs at once; otherwise any
        // earlier queue and callback are replaced.
        if (instance == null || pkgs.isEmpty()) { if (runDone != null) runDone.run(); return; }
        queue.clear();
        queue.addAll(pkgs);
        onDone = runDone;
        next(context);
    }

    private static void next(Context c) {
        // Removes any pending timeout first so only one is ever scheduled.
        handler.removeCallbacks(timeout);
        // When the queue is empty or the service is gone, brings MainActivity back to the front
        // and then runs the stored callback.
        if (queue.isEmpty() || instance == null) {
            current = null;
            Runnable d = onDone; onDone = null;
            if (c != null) c.startActivity(new Intent(c, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            if (d != null) d.run();
            return;
        }
        // Takes the next package and resets the click state for it.
        current = queue.remove(0);
        clickedStop = false; clickedOk = false; stopNode = null;
        try {
            // Opens the Settings details screen for the package. The accessibility events from
            // that screen drive the clicks in onAccessibilityEvent.
            c.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + current))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
            // Allows 2.5 s for the stop button to be found and clicked before the package is
            // skipped.
            handler.postDelayed(timeout, 2500);
        } catch (Exception e) { next(c); }
    }

    /**
     * Uses the live service as the context for the next launch; without it the timeout does
     * nothing.
     */
    private static void advance() { if (instance != null) next(instance); }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent e) {
        // Frontmost-app tracking: when the package name in a window state
        // change changes to a game/emulator, pause key interception so the
        // emulator receives physical keys normally. Otherwise interception is re-enabled.
        if (e != null && e.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                && e.getPackageName() != null) {
            String evPkg = e.getPackageName().toString();
            String evCls = e.getClassName() != null ? e.getClassName().toString() : "";
            // Ignore SystemUI and the android system package.
            boolean isSystemOverlay = "com.android.systemui".equals(evPkg)
                    || "android".equals(evPkg);
            if (!isSystemOverlay) {
                boolean isGame = isGameOrEmulatorPackage(this, evPkg);
                foregroundIsGame = isGame;
                setKeyFilteringEnabled(!isGame);
            }
            // Record the app as recently used.
            RecentAppsOverlay.recordAppUsed(this, evPkg);
            MediaWatchService.pollActiveSessionsAsync(this);

            // With Caffeine on, a screensaver or dream window is dismissed with Back after the
            // wake lock is re-asserted; returning here skips the force-stop step for this event.
            if (isCaffeineEnabled(this) && ("com.google.android.backdrop".equals(evPkg) || evCls.contains("Somnambulator") || evCls.contains("DreamService"))) {
                // Caffeine mode: dismiss the screensaver right away.
                Context app = getApplicationContext();
                ensureCaffeineWakeLock(app, true);
                performGlobalAction(GLOBAL_ACTION_BACK);
                return;
            } else if (ButtonMapper.isHomeFixEnabled(this) && Perms.isAnySystemLauncherPackage(this, evPkg)) {
                CharSequence cls = e.getClassName();
                // For one particular launcher package only its HomeActivity windows count as home;
                // any window of another system launcher counts.
                boolean isHomeEvent = !"com.google.android.apps.tv.launcherx".equals(evPkg)
                        || (cls != null && cls.toString().contains("HomeActivity"));
                if (isHomeEvent) {
                    // A system launcher came to the front: show our home instead.
                    BootReceiver.launchHomeImmediately(this);
                    return;
                }
            }
            // Shortly after boot and service connect, send a system launcher
            // back to our home when launch on boot is enabled.
            if (SystemClock.elapsedRealtime() < 180_000L
                    && SystemClock.elapsedRealtime() - serviceConnectedElapsedMs < 60_000L
                    && BootReceiver.isLaunchOnBootEnabled(this)
                    && Perms.isAnySystemLauncherPackage(this, evPkg)) {
                CharSequence cls = e.getClassName();
                boolean isHomeEvent = !"com.google.android.apps.tv.launcherx".equals(evPkg)
                        || (cls != null && cls.toString().contains("HomeActivity"));
                if (isHomeEvent) {
                    BootReceiver.launchHomeImmediately(this);
                    return;
                }
            }
        }

        // The rest of this method only runs while a force stop is in progress.
        if (current == null) return;

        // The app details screen must be available as the active window.
        AccessibilityNodeInfo root = getRootInActiveWindow();
        // Without an active-window root there is nothing to search; the pending timeout will still
        // advance.
        if (root == null) return;

       try {
            // Force stop button labels in several languages.
            String[] forceStopKeys = { "force stop", "force_stop", "forcestop", "zorla durdur", "durdurmaya zorla", 
                    "arrêter", "forzar detención", "beenden erzwingen", "强行停止", "אילוץ עצירה", "עצירה בכפייה", "עצירה מאולצת" };

            // Click the force stop button on the app details screen.
            if (!clickedStop) {
                // Finds the force-stop button by resource id or exact label in one of several
                // languages.
                AccessibilityNodeInfo b = findButton(root, forceStopKeys);
                if (b != null) {
                    // A disabled button means the app is not running, so the flow moves on to the
                    // next package at once.
                    if (!b.isEnabled()) { advance(); return; } // Already stopped/greyed out
                    b.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    clickedStop = true;
                    stopNode = b;
                    handler.removeCallbacks(timeout);
                    // Waits 1.5 s for the confirm dialog; later events during that window try to
                    // click its button.
                    handler.postDelayed(timeout, 1500); // Give UI time to prompt the dialog
                    return;
                }
            }
            
            // Keep parsing active windows so we can trigger the OK button in the new dialog
            if (clickedStop && !clickedOk) {
                String[] okKeys = { "android:id/button1", "ok", "tamam", "force stop", "zorla durdur", "אישור" };
                AccessibilityNodeInfo b = findButton(root, okKeys);
                // Clicks only an enabled button that is not the stop button itself, since "force
                // stop" is also in the confirm list.
                if (b != null && b.isEnabled() && !b.equals(stopNode)) {
                    b.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    clickedOk = true;
                    handler.removeCallbacks(timeout);
                    // After confirming, the next package follows after 250 ms.
                    handler.postDelayed(timeout, 250); // fast advance
                }
            }
        } finally {
            // Recycles the root node once it has been searched.
            root.recycle();
        }
    }

    /**
     * Depth-first search. At each node, a label matches if the resource id contains it or the
     * lowercased text or content description equals it exactly. The result is the nearest
     * clickable node, starting at the match and walking up through its parents.
     */
    private static AccessibilityNodeInfo findButton(AccessibilityNodeInfo root, String... labels) {
        if (root == null) return null;
        String id   = root.getViewIdResourceName() != null ? root.getViewIdResourceName().toLowerCase() : "";
        String text = root.getText()                != null ? root.getText().toString().toLowerCase()   : "";
        String cd   = root.getContentDescription()  != null ? root.getContentDescription().toString().toLowerCase() : "";
        
        for (String l : labels) {
            if (id.contains(l) || text.equals(l) || cd.equals(l)) {
                // Walk up the tree to find the nearest clickable ancestor
                AccessibilityNodeInfo n = root;
                // A match with no clickable ancestor is passed over, and the search goes on with
                // the remaining labels and the children.
                while (n != null) { 
                    if (n.isClickable()) return n; 
                    n = n.getParent(); 
                }
            }
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            AccessibilityNodeInfo f = findButton(root.getChild(i), labels);
            if (f != null) return f;
        }
        return null;
    }

    // ================================================================
    // Dumpsys-based volume-hold detection
    // ================================================================

    /**
     * Reads the input service dump: 1 if a key is down, 0 if none is,
     * -1 if the state could not be determined.
     */
    private static int checkHardwareKeyDownState(IBinder inputService) {
        // Without a binder the state is unknown, so the result is -1.
        if (inputService == null) return -1;
        android.os.ParcelFileDescriptor[] pipe = null;
        try {
            pipe = android.os.ParcelFileDescriptor.createPipe();
            final android.os.ParcelFileDescriptor readEnd = pipe[0];
            final android.os.ParcelFileDescriptor writeEnd = pipe[1];
            final IBinder binder = inputService;
            // The binder writes its dump on a separate thread while this one drains the pipe,
            // since writing and reading on one thread could stall once the pipe buffer fills.
            Thread writer = new Thread(() -> {
                try { binder.dump(writeEnd.getFileDescriptor(), new String[0]); }
                catch (Throwable ignored) {}
                // Closing the write end gives the reader end of file once the dump is complete.
                try { writeEnd.close(); } catch (Throwable ignored) {}
            }, "input-dump-writer");
            writer.setDaemon(true);
            writer.start();

            try (BufferedReader r = new BufferedReader(
                    new InputStreamReader(new ParcelFileDescriptor.AutoCloseInputStream(readEnd),
                            java.nio.charset.StandardCharsets.UTF_8), 4096)) {
                String line;
                boolean found = false;
                while ((line = r.readLine()) != null) {
                    if (line.contains("KeyDowns:")) {
                        found = true;
                        // Any KeyDowns line that does not read "KeyDowns: 0 " means a key is held.
                        // For example, "KeyDowns: 1 ..." gives 1 immediately.
                        if (!line.contains("KeyDowns: 0 ")) return 1;
                    } else if (line.startsWith("Input Dispatcher State:")) {
                        // The dispatcher section ends the scan: 0 if KeyDowns lines were seen, all
                        // showing zero, otherwise -1.
                        return found ? 0 : -1;
                    }
                }
                if (found) return 0; 
            }
        } catch (Throwable ignored) {
            // On failure both pipe ends are closed and the result is -1.
            if (pipe != null) {
                try { pipe[0].close(); } catch (Throwable a) {}
                try { pipe[1].close(); } catch (Throwable a) {}
            }
        }
        return -1;
    }

    private synchronized void startAudioDumpVolumeWatcher() {
        // A live thread means the watcher is already running, so this call does nothing.
        if (audioDumpWatchActive && audioDumpWatchThread != null && audioDumpWatchThread.isAlive()) return;
        audioDumpWatchActive = true;
        Context appCtx = getApplicationContext();
        audioDumpWatchThread = new Thread(() -> {
            android.os.PowerManager pm = (android.os.PowerManager) appCtx.getSystemService(POWER_SERVICE);
            IBinder audio = null, inputCached = null;
            // Loop state: holding is the watcher's own view of the hold; cached is the last
            // volume-adjust line already handled; primed marks that the baseline was taken;
            // lastLoggedDir and lastLogMs time repeated adjust lines; stopDebounce counts
            // consecutive "not down" results.
            boolean holding = false;
            String cached = null;
            boolean primed = false;
            int lastLoggedDir = 0;
            long lastLogMs = 0;
            int stopDebounce = 0;
            // Runs until this service is replaced, the watcher is stopped or interrupted, or the
            // volume-hold setting is off.
            while (instance == this && audioDumpWatchActive) {
                if (!ButtonMapper.isVolumeHoldFixEnabled(appCtx)) break;
                try {
                    // Skip all heavy binder/pipe polling during games.
                    if (foregroundIsGame) {
                        Thread.sleep(250L);
                        continue;
                    }

                    // Also avoid polling the dumpsys service briefly after a D-Pad
                    // key press to keep menu scrolling smooth.
                    if (!holding && SystemClock.uptimeMillis() - lastDpadEventUptimeMs < 600L) {
                        Thread.sleep(250L);
                        continue;
                    }

                    int mode = ButtonMapper.getVolumeHoldFixMode(appCtx);
                    // In modes 1 and 3 with the ADB watcher connected, that watcher supplies the
                    // key events, so this thread ends any hold, drops its baseline and idles 1 s.
                    if ((mode == ButtonMapper.VOLUME_FIX_MODE_1 || mode == ButtonMapper.VOLUME_FIX_MODE_3) && LocalAdb.volWatchConnected) {
                        if (holding) { holding = false; volDir = 0; handler.removeCallbacks(volRepeatRunnable); handler.post(() -> onVolumeKeyState(0, false, false)); }
                        cached = null;
                        primed = false;
                        Thread.sleep(1000L);
                        continue;
                    }

                    // Without dump permission or with the screen off, any hold is ended and the
                    // baseline dropped, because the dumps cannot be used; it checks again after
                    // 1.2 s.
                    if (!LocalAdb.hasDumpPermission(appCtx) || (pm != null && !pm.isInteractive())) {
                        if (holding) { holding = false; volDir = 0; handler.removeCallbacks(volRepeatRunnable); handler.post(() -> onVolumeKeyState(0, false, false)); }
                        primed = false; cached = null;
                        Thread.sleep(1200L);
                        continue;
                    }

                    // Looks up the audio and input service binders by reflection and caches them.
                    // The input binder is also published for volRepeatRunnable, and a missing
                    // audio binder means another try 2 s later.
                    if (audio == null || inputCached == null) {
                        try {
                            Class<?> c = Class.forName("android.os.ServiceManager");
                            java.lang.reflect.Method gs = c.getMethod("getService", String.class);
                            if (audio == null) {
                                audio = (IBinder) gs.invoke(null, "audio");
                            }
                            if (inputCached == null) {
                                inputCached = (IBinder) gs.invoke(null, "input");
                                cachedInputBinder = inputCached;
                            }
                        } catch (Throwable ignored) {}
                        if (audio == null) {
                            Thread.sleep(2000L);
                            continue;
                        }
                    }

                    // During a mode 3 hold only the input dump is polled. 0 ends the hold, 1
                    // extends it and polls again after 10 ms, and -1 falls through to the audio
                    // dump.
                    if (mode == ButtonMapper.VOLUME_FIX_MODE_3 && (holding || volDir != 0)) {
                        int state = checkHardwareKeyDownState(inputCached);
                        if (state == 0) {
                            holding = false; stopDebounce = 0;
                            volDir = 0; mode3LastReleaseMs = SystemClock.uptimeMillis(); handler.removeCallbacks(volRepeatRunnable);
                            handler.post(() -> onVolumeKeyState(0, false, false));
                            Thread.sleep(25L);
                            continue;
                        } else if (state == 1) {
                            lastKeyActiveTime = SystemClock.uptimeMillis();
                            Thread.sleep(10L);
                            continue;
                        }
                    }

                    // Reads the audio service dump through a pipe, with a writer thread as in
                    // checkHardwareKeyDownState.
                    ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
                    final ParcelFileDescriptor readEnd = pipe[0];
                    final ParcelFileDescriptor writeEnd = pipe[1];
                    final IBinder binder = audio;
                    Thread writer = new Thread(() -> {
                        try { binder.dump(writeEnd.getFileDescriptor(), new String[0]); }
                        catch (Throwable ignored) {}
                        try { writeEnd.close(); } catch (Throwable ignored) {}
                    }, "audio-dump-writer");
                    writer.setDaemon(true);
                    writer.start();

                    // Last and second-to-last volume adjustment lines from the window manager.
                    String lastVolAdjLine = null, prevVolAdjLine = null;
                    try (BufferedReader r = new BufferedReader(
                            new InputStreamReader(new ParcelFileDescriptor.AutoCloseInputStream(readEnd),
                                    java.nio.charset.StandardCharsets.UTF_8), 8192)) {
                        String line;
                        boolean inVolLines = false;
                        while ((line = r.readLine()) != null) {
                            // Skips to the "volume changes" section, collects volume adjustments
                            // made by the window manager and stops at the next log section,
                            // keeping the last two lines.
                            if (!inVolLines) { if (line.contains("volume changes")) inVolLines = true; continue; }
                            if (line.contains("from android/WindowManager") && line.contains("adjustSuggestedStreamVolume")) {
                                prevVolAdjLine = lastVolAdjLine; lastVolAdjLine = line;
                            } else if (line.startsWith("Events log:") || line.startsWith("Audio event log:")) break;
                        }
                    } catch (Throwable ignored) {}

                    // The first successful pass only takes a baseline, so old log lines never
                    // count as presses.
                    if (!primed) { primed = true; cached = lastVolAdjLine; }
                    else if (lastVolAdjLine == null) { 
                        // Don't null-out cached while a hold is active.
                        if (!holding) cached = null; 
                    } else if (!lastVolAdjLine.equals(cached)) {
                        // The direction comes from the ADJUST_RAISE or ADJUST_LOWER token;
                        // anything else gives 0.
                        int dir = lastVolAdjLine.contains("dir:ADJUST_RAISE") ? 1 : (lastVolAdjLine.contains("dir:ADJUST_LOWER") ? -1 : 0);

                        // ── Mode 3 ────────────────────────────────────────
                        if (mode == ButtonMapper.VOLUME_FIX_MODE_3) {
                            // Ignore changes shortly after a release.
                            if (SystemClock.uptimeMillis() - mode3LastReleaseMs < 260L) {
                                cached = lastVolAdjLine;
                            } else if (dir == 0) {
                                if (holding || volDir != 0) {
                                    holding = false; volDir = 0; mode3LastReleaseMs = SystemClock.uptimeMillis();
                                    handler.removeCallbacks(volRepeatRunnable);
                                    handler.post(() -> onVolumeKeyState(0, false, false));
                                }
                                cached = lastVolAdjLine;
                            } else {
                                // A new line starts a mode 3 hold only when the input dump
                                // confirms a key is down; otherwise any running hold ends.
                                int shellState = checkHardwareKeyDownState(inputCached);
                                if (shellState == 1) {
                                    holding = true; stopDebounce = 0; lastKeyActiveTime = SystemClock.uptimeMillis();
                                    handler.post(() -> onVolumeKeyState(dir, true, false));
                                } else if (holding || volDir != 0) {
                                    holding = false; volDir = 0; mode3LastReleaseMs = SystemClock.uptimeMillis();
                                    handler.removeCallbacks(volRepeatRunnable);
                                    handler.post(() -> onVolumeKeyState(0, false, false));
                                }
                                cached = lastVolAdjLine;
                            }
                        }
                        // ── Mode 2 (and other modes except 1) ─────────────
                        else if (mode != ButtonMapper.VOLUME_FIX_MODE_1) {
                            int keyState = checkHardwareKeyDownState(inputCached);
                            // Acts when the adjustment has a direction and the key is not reported
                            // up: a confirmed Down starts the hold once and then only refreshes
                            // lastKeyActiveTime.
                            if (dir != 0 && keyState != 0) {
                                if (keyState == 1) {
                                    stopDebounce = 0; lastKeyActiveTime = SystemClock.uptimeMillis();
                                    if (!holding) {
                                        holding = true;
                                        handler.post(() -> onVolumeKeyState(dir, true, false));
                                    }
                                } else if (holding) {
                                    // Key state unknown while holding: stop.
                                    holding = false; stopDebounce = 0;
                                    handler.post(() -> onVolumeKeyState(0, false, false));
                                } else {
                                    // No new line since the last poll apart from this one: treat it as a new press.
                                    boolean fresh = (cached == null && prevVolAdjLine == null)
                                            || (cached != null && prevVolAdjLine != null && prevVolAdjLine.equals(cached));
                                    if (fresh) {
                                        holding = true; stopDebounce = 0; lastKeyActiveTime = SystemClock.uptimeMillis();
                                        handler.post(() -> onVolumeKeyState(dir, true, false));
                                    } else {
                                        long nowMs = SystemClock.uptimeMillis();
                                        // Several new lines at once step only when the same
                                        // direction was seen within 250 ms. For example,
                                        // detections at 1000 and 1100 ms post one extra step at
                                        // 1100.
                                        if (lastLoggedDir == dir && nowMs - lastLogMs < 250L) handler.post(() -> stepVolume(dir));
                                        lastLoggedDir = dir; lastLogMs = nowMs;
                                    }
                                }
                            } else {
                                // Key reported up, or no direction: ends the hold if there is one;
                                // otherwise, same-direction lines within 220 ms post one extra
                                // step.
                                if (holding) {
                                    holding = false; stopDebounce = 0;
                                    handler.post(() -> onVolumeKeyState(0, false, false));
                                } else if (dir != 0) {
                                    long nowMs = SystemClock.uptimeMillis();
                                    if (lastLoggedDir == dir && nowMs - lastLogMs < 220L) handler.post(() -> stepVolume(dir));
                                    lastLoggedDir = dir; lastLogMs = nowMs;
                                }
                            }
                            // The newest line becomes the baseline after every mode 2 decision.
                            cached = lastVolAdjLine;
                        }
                        // ── Mode 1 ────────────────────────────────────────
                        else {
                            boolean fresh = (cached == null && prevVolAdjLine == null)
                                    || (cached != null && prevVolAdjLine != null && prevVolAdjLine.equals(cached));
                            if (dir != 0) {
                                int keyState = checkHardwareKeyDownState(inputCached);
                                // Mode 1 starts a hold on a confirmed Down, or on an unknown key
                                // state when this is one fresh line and no hold is running;
                                // otherwise any hold ends.
                                if (keyState == 1 || (keyState == -1 && !holding && fresh)) {
                                    holding = true; stopDebounce = 0; lastKeyActiveTime = SystemClock.uptimeMillis();
                                    handler.post(() -> onVolumeKeyState(dir, true, false));
                                } else if (holding) {
                                    holding = false; stopDebounce = 0;
                                    handler.post(() -> onVolumeKeyState(0, false, false));
                                }
                            } else if (holding) {
                                holding = false; stopDebounce = 0;
                                handler.post(() -> onVolumeKeyState(0, false, false));
                            }
                            cached = lastVolAdjLine;
                        }
                    }

                    // While holding, the input dump is checked on every loop, whether or not a new
                    // line appeared.
                    if (holding) {
                        IBinder b = inputCached;
                        if (b != null) {
                            int state = checkHardwareKeyDownState(b);
                            if (state == 0) {
                                // Mode 3 and mode 1 stop on the first "not down" result;
                                // other modes need 2 consecutive results.
                                stopDebounce++;
                                if (mode == ButtonMapper.VOLUME_FIX_MODE_3) {
                                    stopDebounce = 0; holding = false;
                                    volDir = 0; mode3LastReleaseMs = SystemClock.uptimeMillis();
                                    handler.removeCallbacks(volRepeatRunnable);
                                    handler.post(() -> onVolumeKeyState(0, false, false));
                                } else if (mode == ButtonMapper.VOLUME_FIX_MODE_1 || stopDebounce >= 2) {
                                    stopDebounce = 0; holding = false;
                                    handler.post(() -> onVolumeKeyState(0, false, false));
                                }
                            } else if (state == 1) {
                                // A confirmed Down resets the count and extends the 4.5 s timeout
                                // in volRepeatRunnable.
                                stopDebounce = 0; lastKeyActiveTime = SystemClock.uptimeMillis();
                            }
                        }
                    }

                    // Poll faster while a hold is active.
                    long sleepInterval = (mode == ButtonMapper.VOLUME_FIX_MODE_3) ? (holding ? 12L : 35L) : (holding ? 45L : 60L);
                    Thread.sleep(sleepInterval);
                } catch (InterruptedException e) {
                    // An interrupt from stopAudioDumpVolumeWatcher ends the loop.
                    break;
                } catch (Throwable ignored) {
                    // Other errors back off for 500 ms before the next poll.
                    try { Thread.sleep(500L); } catch (InterruptedException e) { break; }
                }
            }
            // On exit, any hold this thread started is released so the repeat loop stops.
            if (holding) handler.post(() -> onVolumeKeyState(0, false, false));
        }, "vol-audio-dump-watch");
        audioDumpWatchThread.setDaemon(true);
        audioDumpWatchThread.start();
    }

    private synchronized void stopAudioDumpVolumeWatcher() {
        // Clearing the flag and interrupting the thread both end the loop; any running hold is
        // cancelled here as well.
        audioDumpWatchActive = false;
        volDir = 0;
        handler.removeCallbacks(volRepeatRunnable);
        if (audioDumpWatchThread != null) { audioDumpWatchThread.interrupt(); audioDumpWatchThread = null; }
    }

    /**
     * Required by AccessibilityService; there is no feedback for this service to interrupt.
     */
    @Override
    public void onInterrupt() {}
}
