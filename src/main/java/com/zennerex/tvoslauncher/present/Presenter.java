/*
 * Keeps the presentation feature's on/off settings in the "presentation" shared preferences and
 * owns process-wide singletons: one Repo, one Pairing and one AdminServer, each created lazily
 * under the class lock. The server never holds a player directly; its Gateway forwards each call
 * to the volatile player field, so attach and detach can swap the on-screen player without
 * rebuilding the server. Writing the enabled flag through set starts or stops the server at once.
 * open and openOnBootOnce both go through ensureRunning before launching PresentationActivity.
 */
package com.zennerex.tvoslauncher.present;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.zennerex.tvoslauncher.I18n;

/** Public facade over the presentation service. */
public final class Presenter {
  public static final String KEY_ENABLED = "enabled", KEY_BOOT = "start_on_boot", KEY_AWAKE = "keep_awake", KEY_INFO = "show_info_on_start";
  static final String PREFS = "presentation";
  static final String K_ENABLED = "enabled", K_BOOT = "start_on_boot", K_AWAKE = "keep_awake", K_INFO = "show_info_on_start";

  private Presenter() {}
  static SharedPreferences prefs(Context c) { return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE); }
  public static boolean enabled(Context c) { return prefs(c).getBoolean(K_ENABLED, false); }
  public static boolean startOnBoot(Context c) { return prefs(c).getBoolean(K_BOOT, false); }
  /**
   * Unlike the enabled and start-on-boot flags, keep-awake counts as on until a value has been
   * stored.
   */
  public static boolean keepAwake(Context c) { return prefs(c).getBoolean(K_AWAKE, true); }
  public static boolean showInfoOnStart(Context c) { return true; }

  /**
   * apply writes in the background but updates the in-memory preferences at once, so the enabled
   * check inside ensureRunning already sees the new value.
   */
  public static void set(Context c, String key, boolean value) {
    prefs(c).edit().putBoolean(key, value).apply();
    if (K_ENABLED.equals(key)) { if (value) ensureRunning(c); else stop(); }
  }

  private static Repo repo;
  private static Pairing pairing;
  private static AdminServer server;
  private static volatile AdminServer.Gateway player;

  /**
   * Runs its body once per process, since later calls return while repo is set; the application
   * context keeps the singletons from holding an activity.
   */
  static synchronized void init(Context c) {
    if (repo != null) return;
    Context app = c.getApplicationContext();
    repo = new Repo(app);
    pairing = new Pairing(app);
  }

  static Repo repo(Context c) { init(c); return repo; }

  /**
   * Does nothing while the feature is disabled. The server is built once and then reused, start is
   * attempted on every call, and a start failure is only logged, never thrown to the caller.
   */
  public static synchronized void ensureRunning(Context c) {
    if (!enabled(c)) return;
    init(c);
    if (server == null) {
      final Context app = c.getApplicationContext();
      server = new AdminServer(c, repo, pairing, new AdminServer.Gateway() {
        // Each method copies the volatile field to a local first, so the null check and the call
        // use the same gateway even if detach runs in between.
        @Override public void reload() { AdminServer.Gateway p = player; if (p != null) p.reload(); }
        @Override public boolean control(String action) { AdminServer.Gateway p = player; return p != null && p.control(action); }
        // With no player attached, status is still answered: unavailable, state "not_on_screen",
        // and a translated message.
        @Override public Model.Status status() {
          AdminServer.Gateway p = player;
          if (p != null) return p.status();
          Model.Status s = new Model.Status();
          s.available = false;
          s.state = "not_on_screen";
          s.error = I18n.t(app, "Presentation isn’t on screen");
          return s;
        }
      });
    }
    try { server.start(); } catch (Exception e) { Log.w("tvOSPresent", "server start: " + e); }
  }

  static synchronized void stop() { AdminServer s = server; if (s != null) s.stop(); }
  public static boolean serverRunning() { AdminServer s = server; return s != null && s.running(); }
  /**
   * Returns the first entry of the list Net.urls builds for AdminServer.PORT.
   */
  public static String address() { return Net.urls(AdminServer.PORT).get(0); }
  public static String pin(Context c) { init(c); return pairing.pin; }
  public static Bitmap qr(int size) { return Qr.bitmap(address(), size); }

  static void attach(AdminServer.Gateway gateway) { player = gateway; }
  /**
   * Clears the field only if it still holds this gateway, so a late detach from an old player
   * leaves a newer one attached.
   */
  static void detach(AdminServer.Gateway gateway) { if (player == gateway) player = null; }

  // One-shot guard: opens the player only if the feature is on and
  // start-on-boot is enabled.
  private static boolean bootHandled = false;
  /**
   * bootHandled is set before the settings are read, so only the first call in a process can open
   * the player, even if the feature was off at that moment.
   */
  public static synchronized void openOnBootOnce(Context c) {
    if (bootHandled) return;
    bootHandled = true;
    if (enabled(c) && startOnBoot(c)) open(c);
  }

  // True within the first five minutes after boot.
  public static boolean justBooted() { return SystemClock.elapsedRealtime() < 5 * 60 * 1000L; }

  /** Starts the server and opens the presentation activity. */
  public static void open(Context c) {
    // FLAG_ACTIVITY_NEW_TASK lets this start the activity from a non-activity context such as a
    // receiver or service.
    ensureRunning(c);
    c.startActivity(new Intent(c, PresentationActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
