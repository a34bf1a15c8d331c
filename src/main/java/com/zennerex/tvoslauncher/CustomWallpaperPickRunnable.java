package com.zennerex.tvoslauncher;

/**
 * Runnable that forwards the captured activity, two strings, an int and a flag to the
 * custom-wallpaper submenu handler when it runs.
 */
public final class CustomWallpaperPickRunnable implements Runnable {
    public final SettingsActivity activity;
    public final String target;
    public final String title;
    public final int slot;
    public final boolean isNew;
    public CustomWallpaperPickRunnable(SettingsActivity activity, String target, String title, int slot, boolean isNew) {
        this.activity = activity; this.target = target; this.title = title; this.slot = slot; this.isNew = isNew;
    }
    @Override public final void run() {
        this.activity.pickCustomWallpaper(this.target, this.title, this.slot, this.isNew);
    }
}
