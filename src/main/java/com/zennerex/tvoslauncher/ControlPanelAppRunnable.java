/*
 * Captures a SettingsActivity with a tile, package and two labels, and on run passes them
 * unchanged to its setControlPanelApp.
 */
package com.zennerex.tvoslauncher;

public final class ControlPanelAppRunnable implements Runnable {
    public final SettingsActivity activity;
    public final String tile;
    public final String pkg;
    public final String appLabel;
    public final String tileLabel;
    public ControlPanelAppRunnable(SettingsActivity activity, String tile, String pkg, String appLabel, String tileLabel) {
        this.activity = activity; this.tile = tile; this.pkg = pkg; this.appLabel = appLabel; this.tileLabel = tileLabel;
    }
    /**
     * Each run repeats the same call, because the fields are final.
     */
    @Override public final void run() {
        this.activity.setControlPanelApp(this.tile, this.pkg, this.appLabel, this.tileLabel);
    }
}
