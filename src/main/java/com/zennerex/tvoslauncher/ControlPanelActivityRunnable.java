/*
 * Defers a call to SettingsActivity.setControlPanelActivity: the constructor keeps the activity
 * and five strings in final fields, and run passes the strings back unchanged and in the same
 * order.
 */
package com.zennerex.tvoslauncher;

public final class ControlPanelActivityRunnable implements Runnable {
    public final SettingsActivity activity;
    public final String tile;
    public final String pkg;
    public final String activityName;
    public final String activityLabel;
    public final String appLabel;
    public ControlPanelActivityRunnable(SettingsActivity activity, String tile, String pkg, String activityName, String activityLabel, String appLabel) {
        this.activity = activity; this.tile = tile; this.pkg = pkg; this.activityName = activityName; this.activityLabel = activityLabel; this.appLabel = appLabel;
    }
    /**
     * Each run repeats the same call with the same values, on whatever thread executes this
     * runnable.
     */
    @Override public final void run() {
        this.activity.setControlPanelActivity(this.tile, this.pkg, this.activityName, this.activityLabel, this.appLabel);
    }
}
