package com.zennerex.tvoslauncher;

import android.app.Activity;

import java.io.File;

/**
 * Holds the arguments for one CustomMedia._lambda$showDirectoryBrowser$18 call and makes it when
 * run. Fields are passed in constructor order.
 */
public final class DirectoryBrowseRunnable implements Runnable {
    public final Activity activity;
    public final String path;
    public final File dir;
    public final boolean flag;
    public final int first;
    public final int second;
    public final String label;
    public final Runnable onDone;
    public final CustomMedia.ImagePickedCallback callback;

    public DirectoryBrowseRunnable(
        Activity activity,
        String path,
        File dir,
        boolean flag,
        int first,
        int second,
        String label,
        Runnable onDone,
        CustomMedia.ImagePickedCallback callback
    ) {
        this.activity = activity;
        this.path = path;
        this.dir = dir;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.label = label;
        this.onDone = onDone;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CustomMedia._lambda$showDirectoryBrowser$18(activity, path, dir, flag, first, second, label, onDone, callback);
    }
}
