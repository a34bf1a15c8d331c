package com.zennerex.tvoslauncher;

/**
 * Runnable that forwards the captured activity, two strings, an int and a flag to the
 * custom-wallpaper submenu handler when it runs.
 */
public final /* synthetic */ class SettingsActivity$$ExternalSyntheticLambda320 implements Runnable {
    public final /* synthetic */ SettingsActivity f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ boolean f$4;
    public /* synthetic */ SettingsActivity$$ExternalSyntheticLambda320(SettingsActivity settingsActivity, String str, String str2, int i, boolean z) {
        this.f$0 = settingsActivity; this.f$1 = str; this.f$2 = str2; this.f$3 = i; this.f$4 = z;
    }
    @Override public final void run() {
        this.f$0._lambda$subMenuCustomWallpaper$285$com_zennerex_tvoslauncher_SettingsActivity(this.f$1, this.f$2, this.f$3, this.f$4);
    }
}
