package com.zennerex.tvoslauncher;

/**
 * Runnable that forwards the captured activity and five strings to the control-panel activities
 * submenu handler when it runs, passing them in capture order.
 */
public final /* synthetic */ class SettingsActivity$$ExternalSyntheticLambda67 implements Runnable {
    public final /* synthetic */ SettingsActivity f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ String f$5;
    public /* synthetic */ SettingsActivity$$ExternalSyntheticLambda67(SettingsActivity settingsActivity, String str, String str2, String str3, String str4, String str5) {
        this.f$0 = settingsActivity; this.f$1 = str; this.f$2 = str2; this.f$3 = str3; this.f$4 = str4; this.f$5 = str5;
    }
    @Override public final void run() {
        this.f$0._lambda$subMenuControlPanelActivities$322$com_zennerex_tvoslauncher_SettingsActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5);
    }
}
